package com.aspose.email.internal.b;

/** Text of single-precision numbers (invariant culture); see {@link FloatHelper#toString(float)} for the written form. */
public class FloatParser {

    protected FloatParser() {
    }

    public static float parse(String text) {
        return Float.parseFloat(text.trim());
    }

    public static float parse(String text, Object provider) {
        return parse(text);
    }

    /** Parses text into result[0]: false (and 0) when it is no number; the number styles are not checked. */
    public static boolean parse(String text, int styles, Object provider, float[] result) {
        return FloatHelper.tryParse(text, styles, provider, result);
    }

    public static boolean tryParse(String text, float[] result) {
        return FloatHelper.tryParse(text, result);
    }

    public static String format(float value) {
        return FloatHelper.toString(value);
    }

    public static String format(float value, Object provider) {
        return FloatHelper.toString(value);
    }
}
