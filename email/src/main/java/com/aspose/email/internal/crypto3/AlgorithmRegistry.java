/*
 * Resolves a hash name, short or as a full type name, to a new digest or keyed-hash object,
 * returning null for null or an unknown name.
 */
package com.aspose.email.internal.crypto3;

import java.util.Locale;

/**
 * Creates a hash or keyed hash by its name (as "SHA256", "HMACSHA1", or the full .NET type name);
 * null for a name it does not know.
 */
final class AlgorithmRegistry {
    private AlgorithmRegistry() {
    }

    static Object create(String name) {
        if (name == null) {
            return null;
        }
        // Locale.ROOT keeps the match independent of the default locale.
        String key = name.toUpperCase(Locale.ROOT);
        if (key.startsWith("SYSTEM.SECURITY.CRYPTOGRAPHY.")) {
            key = key.substring("SYSTEM.SECURITY.CRYPTOGRAPHY.".length());
        }
        // The aliases are matched before dashes and suffixes are removed, so only the exact names
        // HASHALGORITHM, SHA, KEYEDHASHALGORITHM and HMAC take the SHA-1 defaults.
        if (key.equals("HASHALGORITHM") || key.equals("SHA")) {
            key = "SHA1";
        } else if (key.equals("KEYEDHASHALGORITHM") || key.equals("HMAC")) {
            key = "HMACSHA1";
        }
        // Dropping dashes and the provider suffixes maps several spellings to one key:
        // System.Security.Cryptography.SHA256Managed becomes SHA256MANAGED, then SHA256, and gives
        // a SHA-256 DigestTransform; HMAC-SHA1 becomes HMACSHA1.
        key = key.replace("-", "").replace("CRYPTOSERVICEPROVIDER", "").replace("MANAGED", "");
        // Each match returns a new object, and DigestTransform throws IllegalArgumentException if
        // neither the runtime nor Bouncy Castle has the digest.
        switch (key) {
            case "MD5":
                return new DigestTransform("MD5");
            case "SHA1":
                return new DigestTransform("SHA-1");
            case "SHA256":
                return new DigestTransform("SHA-256");
            case "SHA384":
                return new DigestTransform("SHA-384");
            case "SHA512":
                return new DigestTransform("SHA-512");
            case "RIPEMD160":
                return new DigestTransform("RIPEMD160");
            case "HMACMD5":
                return new HmacMd5();
            case "HMACSHA1":
                return new HmacSha1();
            case "HMACSHA256":
                return new HmacSha256();
            case "HMACSHA384":
                return new HmacSha384();
            case "HMACSHA512":
                return new KeyedHash();
            case "HMACRIPEMD160":
                return new HmacRipemd160();
            default:
                return null;
        }
    }
}
