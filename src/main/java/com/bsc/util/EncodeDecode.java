package com.bsc.util;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/** Encodes the secrets the appliance stores (passwords) so that they are not kept as typed. */
public class EncodeDecode {
    public static String encodeString(String s) {
        return Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
