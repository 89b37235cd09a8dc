package com.aspose.email.internal.crypto4;

import java.util.Locale;

/**
 * Creates a crypto algorithm of this package by its name ("SHA256", "SHA-256", or the full .NET
 * type name); null for a name it has no implementation of.
 */
public final class NumberUtil {
    private static final String NAMESPACE = "SYSTEM.SECURITY.CRYPTOGRAPHY.";

    private NumberUtil() {
    }

    static Object createFromName(String name) {
        if (name == null) {
            return null;
        }
        String key = name.toUpperCase(Locale.ROOT);
        if (key.startsWith(NAMESPACE)) {
            key = key.substring(NAMESPACE.length());
        }
        key = key.replace("-", "").replace("CRYPTOSERVICEPROVIDER", "").replace("MANAGED", "");
        if (key.equals("SHA256")) {
            return new Sha256Hasher();
        }
        return null;
    }

    static Object create(String name) {
        return createFromName(name);
    }

    /**
     * The DER encoding (tag 6, length, arcs) of a dotted object identifier such as "2.5.29.15".
     */
    public static byte[] encodeOid(String oid) {
        java.io.ByteArrayOutputStream content = new java.io.ByteArrayOutputStream();
        int start = 0;
        long first = 0;
        for (int arc = 0; start <= oid.length(); arc++) {
            int end = oid.indexOf('.', start);
            if (end < 0) {
                end = oid.length();
            }
            long number = Long.parseLong(oid.substring(start, end));
            start = end + 1;
            if (arc == 0) {
                first = number;
                continue;
            }
            if (arc == 1) {
                number += first * 40;
            }
            int groups = 1;
            while (groups < 10 && (number >>> (7 * groups)) != 0) {
                groups++;
            }
            for (int i = groups - 1; i >= 0; i--) {
                content.write((int) ((number >>> (7 * i)) & 0x7f) | (i > 0 ? 0x80 : 0));
            }
        }
        return new com.aspose.email.internal.cl.Asn1Node((byte) 6, content.toByteArray()).getEncoded();
    }
}
