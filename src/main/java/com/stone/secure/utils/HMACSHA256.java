package com.stone.secure.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Token for the API address list request: "unixSeconds.hex(HMAC-SHA256(key, unixSeconds))".
 */
public class HMACSHA256 {

    private static final byte[] SECRET = "stone-secure-api-list".getBytes(StandardCharsets.UTF_8);

    public static String sha256_HMAC() {
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(SECRET, "HmacSHA256"));
            byte[] bytes = mac.doFinal(timestamp.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02x", b & 0xff));
            }
            return timestamp + "." + hex;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
