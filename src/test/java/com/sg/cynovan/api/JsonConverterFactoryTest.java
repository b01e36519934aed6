/*
 * Checks JsonConverterFactory's two converters directly, without a network. The request converter
 * turns a map into JSON and encrypts it with EncryUtil.encode; the response converter decrypts and
 * parses the reply, throwing IOException when the body does not decrypt. The Retrofit instance is
 * only an argument the factory asks for, and its base URL is never contacted.
 */
package com.sg.cynovan.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;

import com.sg.cynovan.data.Percentage;
import com.sg.cynovan.utils.EncryUtil;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * The API's bodies: requests go out encrypted, replies are decrypted, and a reply that does not
 * decrypt fails the call.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonConverterFactoryTest {
    private static final Annotation[] NONE = new Annotation[0];
    private final JsonConverterFactory factory = JsonConverterFactory.create();
    private final Retrofit retrofit = new Retrofit.Builder().baseUrl("https://api.service.example:8443").build();

    @SuppressWarnings("unchecked")
    private <T> T reply(Class<T> type, byte[] body) throws IOException {
        Converter<ResponseBody, T> converter = (Converter<ResponseBody, T>) factory.responseBodyConverter(type, NONE, retrofit);
        return converter.convert(ResponseBody.create(body, null));
    }

    private static byte[] encrypted(String json) {
        // Encrypted the same way the converter's requests are, as the decode in
        // requestIsSentEncrypted confirms.
        return EncryUtil.encode(json.getBytes(StandardCharsets.UTF_8), null);
    }

    @Test
    public void requestIsSentEncrypted() throws IOException {
        @SuppressWarnings("unchecked")
        Converter<Object, RequestBody> converter = (Converter<Object, RequestBody>) factory.requestBodyConverter(Map.class, NONE, NONE, retrofit);
        Buffer sent = new Buffer();
        converter.convert(Collections.singletonMap("name", "纸箱")).writeTo(sent);
        byte[] bytes = sent.readByteArray();
        assertFalse(new String(bytes, StandardCharsets.UTF_8).contains("纸箱"));
        assertEquals("{\"name\":\"纸箱\"}", new String(EncryUtil.decode(bytes, null), StandardCharsets.UTF_8));
    }

    @Test
    public void replyIsDecryptedIntoShares() throws IOException {
        Percentage shares = reply(ResponsePercentage.class,
                encrypted("{\"err\":0,\"resp\":{\"recyc\":1,\"kitchen\":1,\"other\":1,\"hazardous\":0}}")).getResp();
        // One vote each for three categories gives 1/3, which is 33.3%, stored as 33, so the
        // shares need not add up to 100.
        assertEquals(33, shares.getRecycTotal());
        assertEquals(33, shares.getOtherTotal());
        assertEquals(0, shares.getHazardousTotal());
        // no votes at all: no share, not a failure
        assertEquals(0, reply(ResponsePercentage.class, encrypted("{\"err\":0,\"resp\":{}}")).getResp().getKitchenTotal());
    }

    @Test
    public void replyThatDoesNotDecryptFails() {
        byte[] tampered = encrypted("{\"err\":0}");
        // Flipping the lowest bit of the last byte must be enough for the reply to be rejected.
        tampered[tampered.length - 1] ^= 1;
        assertThrows(IOException.class, () -> reply(VoteitResponse.class, tampered));
        // Plain JSON that was never encrypted and an empty body fail in the same way.
        assertThrows(IOException.class, () -> reply(VoteitResponse.class, "{\"err\":0}".getBytes(StandardCharsets.UTF_8)));
        assertThrows(IOException.class, () -> reply(VoteitResponse.class, new byte[0]));
    }
}
