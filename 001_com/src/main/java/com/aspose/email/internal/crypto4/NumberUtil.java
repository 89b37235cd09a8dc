package com.aspose.email.internal.crypto4;

import java.util.Locale;

/**
 * Creates a crypto algorithm of this package by its name ("SHA256", "SHA-256", or the full .NET
 * type name); null for a name it has no implementation of.
 */
final class NumberUtil {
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
}
