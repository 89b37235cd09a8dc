package com.aspose.email.internal.hu;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeCast extends com.aspose.email.internal.types.TypeHelper {

    /** The value of the source type code as a whole number (its callers keep it as a long). */
    public static long roundTo(Object value, int typeCode) {
        return toLong(value, typeCode);
    }
}
