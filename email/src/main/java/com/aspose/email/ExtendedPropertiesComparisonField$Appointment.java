/*
 * Every static method hands back its argument unchanged, null included, so none of the calls
 * alters a caller's value.
 */
package com.aspose.email;

/**
 * Named by callers for their hidden strings; returns the text as it is given (nothing is decoded).
 */
final class ExtendedPropertiesComparisonField$Appointment {
    /**
     * The private constructor stops instances from being made; only the static methods are meant
     * to be used.
     */
    private ExtendedPropertiesComparisonField$Appointment() {
    }

    /**
     * Each of the sixteen methods has the same body, so swapping one call for another gives the
     * caller the same result.
     */
    static String decodeString(String text) {
        return text;
    }

    static String decode(String text) {
        return text;
    }

    static String resolveString(String text) {
        return text;
    }

    static String guidOf(String text) {
        return text;
    }

    static String guid(String text) {
        return text;
    }

    static String lookup(String text) {
        return text;
    }

    static String getGuid(String text) {
        return text;
    }

    static String resolveName(String text) {
        return text;
    }

    static String propertySetGuid(String text) {
        return text;
    }

    static String parse(String text) {
        return text;
    }

    static String getDataType(String text) {
        return text;
    }

    static String fromString(String text) {
        return text;
    }

    static String w(String text) {
        return text;
    }

    static String message(String text) {
        return text;
    }

    static String getText(String text) {
        return text;
    }

    static String get(String text) {
        return text;
    }
}
