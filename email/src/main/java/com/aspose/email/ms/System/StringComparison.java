package com.aspose.email.ms.System;

/**
 * String comparison modes as the numbers the string helpers take: odd numbers ignore case.
 */
public final class StringComparison {
    public static final short CurrentCulture = 0;
    public static final short CurrentCultureIgnoreCase = 1;
    public static final short InvariantCulture = 2;
    public static final short InvariantCultureIgnoreCase = 3;
    public static final short Ordinal = 4;
    public static final short OrdinalIgnoreCase = 5;

    private StringComparison() {
    }

    public static short ignoreCase() {
        return OrdinalIgnoreCase;
    }

    public static short caseInsensitiveOrdinal() {
        return OrdinalIgnoreCase;
    }
}
