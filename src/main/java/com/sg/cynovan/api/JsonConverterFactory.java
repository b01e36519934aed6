/*
 * Supplies Retrofit with JSON body converters. For each request or response type it fetches Gson's
 * TypeAdapter and passes it, together with the shared Gson and the encryption flag, to a new
 * converter. The constructor is private and create() is its only caller, so every factory from
 * this class has encryption on.
 */
package com.sg.cynovan.api;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Hands the JSON converters a Gson and the type's adapter. create() turns encryption on: requests
 * are encrypted and responses decrypted.
 */
public class JsonConverterFactory extends Converter.Factory {
    private final Gson gson;
    private final boolean isEncrypt;

    private JsonConverterFactory(Gson gson, boolean isEncrypt) {
        this.gson = gson;
        this.isEncrypt = isEncrypt;
    }

    public static JsonConverterFactory create() {
        return new JsonConverterFactory(new Gson(), true);
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // Looked up per call from the declared type, so a method returning VoteitResponse gets the
        // adapter for VoteitResponse.
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonResponseBodyConverter<>(gson, adapter, isEncrypt);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        TypeAdapter<?> adapter = gson.getAdapter(TypeToken.get(type));
        return new JsonRequestBodyConverter(gson, adapter, isEncrypt);
    }
}
