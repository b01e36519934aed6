/*
 * A Retrofit converter that turns any request object into an octet-stream request body, sent as
 * plain JSON text or as encoded bytes.
 */
package com.sg.cynovan.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.sg.cynovan.utils.EncryUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * Serialises the request to JSON with Gson. When isEncrypt is set, the bytes are passed through
 * EncryUtil.encode.
 */
public class JsonRequestBodyConverter implements Converter<Object, RequestBody> {

    /**
     * The body is labelled as octet-stream even when it holds plain JSON text.
     */
    private static final MediaType MEDIA_TYPE = MediaType.parse("application/octet-stream");

    static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter adapter;
    private boolean isEncrypt;

    JsonRequestBodyConverter(Gson gson, TypeAdapter adapter, boolean isEncrypt) {
        this.gson = gson;
        this.adapter = adapter;
        this.isEncrypt = isEncrypt;
    }

    /**
     * 请求参数转换 并且加密
     */
    @Override
    public RequestBody convert(Object value) throws IOException {
        // Gson serialises the value by its runtime type, so a Map<String, String> from ApiService
        // becomes a flat JSON object.
        String req = gson.toJson(value);
        if (!this.isEncrypt) {
            return RequestBody.create(MEDIA_TYPE, req);
        } else {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            return RequestBody.create(MEDIA_TYPE, EncryUtil.encode(req.getBytes(), null));
        }
    }
}
