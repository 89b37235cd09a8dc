package com.aspose.email.internal.helpers;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class Operators extends com.aspose.email.internal.types.TypeHelper {
    /** The value as Decimal; type code 12 (UInt64) reads it as unsigned. */
    public static com.aspose.email.internal.runtime.Decimal toDecimal(long value, int typeCode) {
        java.math.BigDecimal d = typeCode == 12 && value < 0
                ? new java.math.BigDecimal(new java.math.BigInteger(Long.toUnsignedString(value)))
                : java.math.BigDecimal.valueOf(value);
        return new com.aspose.email.internal.runtime.Decimal(d);
    }
}
