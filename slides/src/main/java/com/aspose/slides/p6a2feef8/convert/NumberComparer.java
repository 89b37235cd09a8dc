/*
 * Two families of static aliases: identity tests with == and null-safe equals tests, where null
 * equals only null.
 */
package com.aspose.slides.p6a2feef8.convert;

import java.util.Arrays;

/**
 * Static equality helpers: the reference tests compare identity, the value tests call equals
 * (element by element for byte arrays).
 */
public final class NumberComparer {
    private NumberComparer() {
    }

    public static boolean referenceEquals(Object a, Object b) { return a == b; }
    public static boolean isSameReference(Object a, Object b) { return a == b; }
    public static boolean areSame(Object a, Object b) { return a == b; }
    public static boolean identical(Object a, Object b) { return a == b; }

    public static boolean areEqual(Object a, Object b) { return a == null ? b == null : a.equals(b); }
    /**
     * Compares byte contents; a byte[] typed as Object picks the Object overload instead, which
     * compares identity because arrays do not override equals.
     */
    public static boolean areEqual(byte[] a, byte[] b) { return Arrays.equals(a, b); }
    public static boolean arraysEqual(byte[] a, byte[] b) { return Arrays.equals(a, b); }
    public static boolean equal(Object a, Object b) { return areEqual(a, b); }
    public static boolean isEqual(Object a, Object b) { return areEqual(a, b); }
    public static boolean isSame(Object a, Object b) { return areEqual(a, b); }
    public static boolean objectsEqual(Object a, Object b) { return areEqual(a, b); }

    /**
     * Wrapping each side in a one-element array lets Arrays.deepEquals compare nested and
     * primitive arrays by content.
     */
    public static boolean deepEquals(Object a, Object b) { return Arrays.deepEquals(new Object[] {a}, new Object[] {b}); }
}
