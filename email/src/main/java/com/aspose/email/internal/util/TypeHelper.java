package com.aspose.email.internal.util;

import com.aspose.email.internal.b.DecimalValue;
import java.math.BigDecimal;
import java.math.BigInteger;

/** Casts, boxing and numeric conversions: see {@link com.aspose.email.internal.types.TypeHelper}. */
public class TypeHelper extends com.aspose.email.internal.types.TypeHelper {
    /** The value read as its source type code (see toLong; 12 UInt64 is read unsigned) as a decimal. */
    public static DecimalValue decimal(long value, int typeCode) {
        long v = toLong(value, typeCode);
        return new DecimalValue(typeCode == 12 && v < 0
                ? new BigDecimal(new BigInteger(Long.toUnsignedString(v))) : BigDecimal.valueOf(v));
    }
}
