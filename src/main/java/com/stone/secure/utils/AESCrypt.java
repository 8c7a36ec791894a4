package com.stone.secure.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES/CBC/PKCS5Padding with a fixed 128-bit key and IV, Base64 (NO_WRAP) text. Account names and
 * passwords are sent to the server this way, and the server sends stored passwords back the same
 * way.
 */
public class AESCrypt {

    private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";
    private static final byte[] KEY = "sT0neSecure#2024".getBytes(StandardCharsets.UTF_8);
    private static final byte[] IV = "xsjy-Android-iv!".getBytes(StandardCharsets.UTF_8);

    private static Cipher cipher(int mode) throws Exception {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(mode, new SecretKeySpec(KEY, "AES"), new IvParameterSpec(IV));
        return cipher;
    }

    /**
     * null gives "".
     */
    public static String encrypt(String plain) {
        if (plain == null) {
            return "";
        }
        try {
            byte[] bytes = cipher(Cipher.ENCRYPT_MODE).doFinal(plain.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(bytes, Base64.NO_WRAP);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * Text that is not Base64 of a block encrypted with this key (a plain password or account)
     * is returned as it is; null gives "".
     */
    public static String decrypt(String encrypted) {
        if (encrypted == null) {
            return "";
        }
        try {
            byte[] bytes = cipher(Cipher.DECRYPT_MODE).doFinal(Base64.decode(encrypted, Base64.NO_WRAP));
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            return encrypted;
        }
    }
}
