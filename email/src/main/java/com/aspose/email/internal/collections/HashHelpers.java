package com.aspose.email.internal.collections;

/**
 * Sizes of hash tables: prime bucket counts keep keys spread over the buckets.
 */
public final class HashHelpers {
    private HashHelpers() {
    }

    /** The smallest prime that is at least min (2 for min below 2). */
    public static int getPrime(int min) {
        int candidate = Math.max(min, 2);
        while (!isPrime(candidate)) {
            candidate++;
        }
        return candidate;
    }

    private static boolean isPrime(int n) {
        if (n < 2) {
            return false;
        }
        if (n % 2 == 0) {
            return n == 2;
        }
        for (long d = 3; d * d <= n; d += 2) {
            if (n % d == 0) {
                return false;
            }
        }
        return true;
    }
}
