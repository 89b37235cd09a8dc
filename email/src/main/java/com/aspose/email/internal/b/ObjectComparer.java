package com.aspose.email.internal.b;

import java.util.Arrays;

/**
 * Object identity, equality and type helpers.
 */
public final class ObjectComparer {
    private ObjectComparer() {
    }

    public static boolean referenceEquals(Object a, Object b) {
        return a == b;
    }

    public static boolean isSame(Object a, Object b) {
        return a == b;
    }

    public static boolean isSameObject(Object a, Object b) {
        return a == b;
    }

    public static boolean b(Object a, Object b) {
        return a == b;
    }

    public static boolean differ(Object a, Object b) {
        return a != b;
    }

    // Equal when both are null or a.equals(b).
    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }

    public static boolean equal(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean equals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean objectEquals(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean objectsEqual(Object a, Object b) {
        return areEqual(a, b);
    }

    public static boolean arrayEquals(char[] a, char[] b) {
        return Arrays.equals(a, b);
    }

    public static boolean arrayEquals(int[] a, int[] b) {
        return Arrays.equals(a, b);
    }

    public static Class<?> getType(Object value) {
        return value.getClass();
    }

    public static Class<?> typeOf(Object value) {
        return value.getClass();
    }

    public static Class<?> getClassOf(Object value) {
        return value.getClass();
    }

    public static Class<?> getTypeOf(Object value) {
        return value.getClass();
    }

    public static String typeName(Object value) {
        return value.getClass().getName();
    }

    public static Class<?> getKey(Object value) {
        return value.getClass();
    }

    public static boolean refEquals(Object a, Object b) {
        return a == b;
    }
}
