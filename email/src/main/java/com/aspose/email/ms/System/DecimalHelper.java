package com.aspose.email.ms.System;

import java.math.BigDecimal;

/** Decimal number helpers. */
public final class DecimalHelper {

    private DecimalHelper() {
    }

    /** Whether two decimals have the same value, whatever their scale (1.0 equals 1). */
    public static boolean equal(BigDecimal a, BigDecimal b) {
        return a.compareTo(b) == 0;
    }
}
