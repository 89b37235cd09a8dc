package com.aspose.email.internal.b;

/** Text of single-precision numbers under the name some callers use: FloatParser's members and tryParse. */
public class FloatFormat extends FloatParser {

    protected FloatFormat() {
    }

    /** Parses text into result[0]: false (and 0) when it is no number; the number styles are not checked. */
    public static boolean tryParse(String text, int styles, Object provider, float[] result) {
        return FloatHelper.tryParse(text, styles, provider, result);
    }
}
