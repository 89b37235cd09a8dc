package com.aspose.ms.System;

/**
 * String comparison modes, built on Enum_ with explicit names and ordinals.
 */
public final class StringComparison extends com.aspose.email.net.sf.retrotranslator.runtime.java.lang.Enum_ {

    /**
     * The enumeration value CURRENT_CULTURE.
     */
    public static final StringComparison CURRENT_CULTURE = new StringComparison("CURRENT_CULTURE", 0);

    /**
     * The enumeration value CURRENT_CULTURE_IGNORE_CASE.
     */
    public static final StringComparison CURRENT_CULTURE_IGNORE_CASE = new StringComparison("CURRENT_CULTURE_IGNORE_CASE", 1);

    /**
     * The enumeration value INVARIANT_CULTURE.
     */
    public static final StringComparison INVARIANT_CULTURE = new StringComparison("INVARIANT_CULTURE", 2);

    /**
     * The enumeration value INVARIANT_CULTURE_IGNORE_CASE.
     */
    public static final StringComparison INVARIANT_CULTURE_IGNORE_CASE = new StringComparison("INVARIANT_CULTURE_IGNORE_CASE", 3);

    /**
     * The enumeration value ORDINAL.
     */
    public static final StringComparison ORDINAL = new StringComparison("ORDINAL", 4);

    /**
     * The enumeration value ORDINAL_IGNORE_CASE.
     */
    public static final StringComparison ORDINAL_IGNORE_CASE = new StringComparison("ORDINAL_IGNORE_CASE", 5);

    /**
     * The names some callers use for the values above.
     */
    public static final StringComparison OrdinalIgnoreCase = ORDINAL_IGNORE_CASE;
    public static final StringComparison Ordinal = ORDINAL;
    public static final StringComparison InvariantCultureIgnoreCase = INVARIANT_CULTURE_IGNORE_CASE;

    /**
     * values() returns this array, so its order must match the ordinals passed to the
     * constructors.
     */
    private static final StringComparison[] VALUES = {CURRENT_CULTURE, CURRENT_CULTURE_IGNORE_CASE,
            INVARIANT_CULTURE, INVARIANT_CULTURE_IGNORE_CASE, ORDINAL, ORDINAL_IGNORE_CASE};

    /**
     * Returns a copy of all enumeration values in declaration order.
     */
    public static StringComparison[] values() {
        return VALUES.clone();
    }

    /**
     * Creates a new <code>StringComparison</code> instance.
     * 
     * @param sName The name of the enumeration value.
     * @param nOrdinal The (zero-based) position of the enumeration value in the <code>StringComparison</code>
     * enumeration.
     */
    private StringComparison(String sName, int nOrdinal) {
        super(sName, nOrdinal);
    }

}
