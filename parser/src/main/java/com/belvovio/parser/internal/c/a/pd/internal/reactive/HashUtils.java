/*
 * Mixes int hash codes: combine multiplies h1 by 33 with a shift and add, then XORs in h2,
 * wrapping on overflow; combine(1, 2) = 33 ^ 2 = 35.
 */
package com.belvovio.parser.internal.c.a.pd.internal.reactive;

public class HashUtils {

    public static int combine(int h1, int h2) {
        return ((h1 << 5) + h1) ^ h2;
    }

    public static int combine3(int a, int b, int c) {
        return combine(combine(a, b), c);
    }

    public static int combine4(int a, int b, int c, int d) {
        return combine(combine(a, b), combine(c, d));
    }

    public static int combine6(int a, int b, int c, int d, int e, int f) {
        return combine3(combine(a, b), combine(c, d), combine(e, f));
    }

    public static int combine7(int a, int b, int c, int d, int e, int f, int g) {
        return combine(combine6(a, b, c, d, e, f), g);
    }
}
