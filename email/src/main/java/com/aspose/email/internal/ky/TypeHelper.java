package com.aspose.email.internal.ky;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeHelper extends com.aspose.email.internal.types.TypeHelper {

    /** The value of the source type code as a whole number (its callers keep it as an int). */
    public static int roundTo(Object value, int typeCode) {
        return (int) toLong(value, typeCode);
    }

    /** The type key of a class: the class itself. */
    public static <T> Class<T> keyOf(Class<T> type) {
        return type;
    }
}
