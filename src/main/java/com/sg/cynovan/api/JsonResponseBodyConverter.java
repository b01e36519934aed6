/*
 * A Retrofit converter that turns a response body into T with the Gson type adapter. When
 * isEncrypt is set, it first decodes the bytes with EncryUtil and turns any decode failure into an
 * IOException.
 */
package com.sg.cynovan.api;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.sg.cynovan.utils.EncryUtil;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.ResponseBody;

import retrofit2.Converter;

public class JsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {
    static final Charset UTF_8 = Charset.forName("UTF-8");

    private final Gson gson;
    private final TypeAdapter<T> adapter;
    private boolean isEncrypt;

    JsonResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, boolean isEncrypt) {
        this.gson = gson;
        this.adapter = adapter;
        this.isEncrypt = isEncrypt;
    }

    /**
     * 解密 返回
     */
    @Override
    public T convert(ResponseBody value) throws IOException {
        // bytes() reads the whole body into memory and closes it, so the body can be consumed only
        // once.
        byte[] bytes = value.bytes();
        if (!this.isEncrypt) {
            return adapter.fromJson(new String(bytes, UTF_8));
        }
        byte[] decoded;
        try {
            decoded = EncryUtil.decode(bytes, null);
        } catch (Exception e) {
            // The exception is wrapped so a decode error reaches the caller as an I/O failure of
            // the call, not as an unchecked crash.
            throw new IOException(e);
        }
        // A null result becomes an error here rather than being passed on as text to fromJson.
        if (decoded == null) {
            throw new IOException("response could not be decoded");
        }
        String resp = new String(decoded, UTF_8);
        Log.d("gcquery", "convert: resp:"+ resp);
        return adapter.fromJson(resp);
    }
}
