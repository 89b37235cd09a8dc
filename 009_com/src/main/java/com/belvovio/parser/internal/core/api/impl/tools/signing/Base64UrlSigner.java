package com.belvovio.parser.internal.core.api.impl.tools.signing;

import com.belvovio.parser.internal.core.api.impl.tools.hashing.KeyedHasher;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.ValueConverter;

/**
 * Base64 URL Signature generator
 */
public class Base64UrlSigner {
    /**
     * Computes the URL signature.
     * @param key The sign key.
     * @param message The message.
     * @return The signature.
     */
    public static String sign(byte[] key, byte[] message) {
        // The hasher is disposed in the finally block, so it is released even when computing the
        // hash throws.
        KeyedHasher hasher = new KeyedHasher(key);
        try {
            return toUrlSafe(hasher.computeHash(message));
        } finally {
            hasher.dispose();
        }
    }

    /**
     * Converts Base64 to the URL alphabet: '+' becomes '-', '/' becomes '_', and trailing '='
     * padding is dropped, so "ab+/==" becomes "ab-_".
     */
    private static String toUrlSafe(byte[] bytes) {
        return StringHelper.trimEndChars(ValueConverter.toBase64String(bytes).replace("+", "-").replace("/", "_"), new char[]{'='});
    }
}
