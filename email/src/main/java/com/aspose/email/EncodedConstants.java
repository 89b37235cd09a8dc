/*
 * Provides forty-six package-visible string constants, each produced by EncodedStrings.decode from
 * a byte array when the class is initialized, so none of their values appear in the code itself.
 * Code in the same package reads them as static fields; the class has no methods or state beyond
 * these fields.
 */
package com.aspose.email;

/**
 * Static final fields are initialized in declaration order the first time the class is used. Each
 * decode call therefore runs once, and every reader afterwards shares that result. The fields are
 * public, but the class is package-private, so only code in this package can reach them.
 */
class EncodedConstants
{
    /**
     * The names carry only a sequence number, so a constant's meaning comes from where it is used
     * rather than from its name. Changing the bytes passed to decode changes the string seen by
     * every user of that field.
     */
    public static final String VALUE_1 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_2 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_3 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_4 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_5 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_6 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_7 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_8 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_9 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_10 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_11 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_12 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_13 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_14 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_15 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_16 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_17 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_18 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_19 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_20 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_21 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_22 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_23 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_24 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_25 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_26 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_27 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_28 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_29 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_30 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_31 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_32 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_33 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_34 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_35 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_36 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_37 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_38 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_39 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_40 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_41 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_42 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_43 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_44 = EncodedStrings.decode(new byte[]{});
    public static final String VALUE_45 = EncodedStrings.decode(new byte[]{});
    /**
     * The last of the forty-six constants. Adding another means one more decode call during class
     * initialization.
     */
    public static final String VALUE_46 = EncodedStrings.decode(new byte[]{});

}
