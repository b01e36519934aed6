/*
 * encode and decode form a pair. encode's output holds the IV and then the cipher text with GCM's
 * 16-byte tag appended, and decode splits that same layout. Any given key byte array is hashed
 * with SHA-256 into a 32-byte AES key.
 */
package com.sg.cynovan.utils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES-GCM for the API's bodies: a random 12-byte IV, then the cipher text. A null key means the
 * app's built-in key.
 */
public class EncryUtil {
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;
    private static final byte[] APP_KEY = sha256("com.sg.cynovan.api".getBytes(StandardCharsets.UTF_8));

    public static byte[] encode(byte[] data, byte[] key) {
        try {
            byte[] iv = new byte[IV_LENGTH];
            // A fresh IV on each call, so the same data and key give different output every time.
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.ENCRYPT_MODE, keySpec(key), new GCMParameterSpec(TAG_BITS, iv));
            byte[] encrypted = cipher.doFinal(data);
            // The output length is 12 + data length + 16, so a 10-byte body becomes 38 bytes.
            return ByteBuffer.allocate(iv.length + encrypted.length).put(iv).put(encrypted).array();
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Returns null when the data is too short or fails authentication.
     */
    public static byte[] decode(byte[] data, byte[] key) {
        // Twelve bytes or fewer cannot hold an IV plus any cipher text, so null is returned
        // without calling the cipher.
        if (data == null || data.length <= IV_LENGTH) {
            return null;
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(Cipher.DECRYPT_MODE, keySpec(key), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
            // The IV is taken from the first 12 bytes and the rest is decrypted and checked. A
            // wrong key or any changed byte raises an exception, which yields null.
            return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        } catch (GeneralSecurityException e) {
            return null;
        }
    }

    private static SecretKeySpec keySpec(byte[] key) {
        // Hashing makes any key length usable.
        return new SecretKeySpec(key == null ? APP_KEY : sha256(key), "AES");
    }

    private static byte[] sha256(byte[] input) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }
}
