/*
 * A package-private final EnumBase subclass with 102 integer constants, PROPERTY_0 through
 * PROPERTY_101 with no gaps, each equal to the number in its name. The private constructor stops
 * instantiation, and the static block registers the class with EnumBase through a PropertyKindInfo
 * built from the class and Integer.class.
 */
package com.aspose.defaultstyles.core;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Without the public modifier, only code in this package can refer to these constants.
 */
final class PropertyKind extends EnumBase {
    public static final int PROPERTY_0 = 0;
    public static final int PROPERTY_1 = 1;
    /**
     * Constants are declared in text order of their names, not numeric order, so PROPERTY_10 comes
     * before PROPERTY_100 and PROPERTY_101, which in turn come before PROPERTY_11; the values do
     * not depend on this order.
     */
    public static final int PROPERTY_10 = 10;
    /**
     * PROPERTY_100 and PROPERTY_101 are the two highest values and sit here only because their
     * names sort after PROPERTY_10.
     */
    public static final int PROPERTY_100 = 100;
    public static final int PROPERTY_101 = 101;
    public static final int PROPERTY_11 = 11;
    public static final int PROPERTY_12 = 12;
    public static final int PROPERTY_13 = 13;
    public static final int PROPERTY_14 = 14;
    public static final int PROPERTY_15 = 15;
    public static final int PROPERTY_16 = 16;
    public static final int PROPERTY_17 = 17;
    public static final int PROPERTY_18 = 18;
    public static final int PROPERTY_19 = 19;
    /**
     * PROPERTY_2 follows PROPERTY_19 because text order puts each single digit just before its own
     * run of two-digit names.
     */
    public static final int PROPERTY_2 = 2;
    public static final int PROPERTY_20 = 20;
    public static final int PROPERTY_21 = 21;
    public static final int PROPERTY_22 = 22;
    public static final int PROPERTY_23 = 23;
    public static final int PROPERTY_24 = 24;
    public static final int PROPERTY_25 = 25;
    public static final int PROPERTY_26 = 26;
    public static final int PROPERTY_27 = 27;
    public static final int PROPERTY_28 = 28;
    public static final int PROPERTY_29 = 29;
    /**
     * The same pattern repeats: PROPERTY_3 opens the run PROPERTY_30 to PROPERTY_39.
     */
    public static final int PROPERTY_3 = 3;
    public static final int PROPERTY_30 = 30;
    public static final int PROPERTY_31 = 31;
    public static final int PROPERTY_32 = 32;
    public static final int PROPERTY_33 = 33;
    public static final int PROPERTY_34 = 34;
    public static final int PROPERTY_35 = 35;
    public static final int PROPERTY_36 = 36;
    public static final int PROPERTY_37 = 37;
    public static final int PROPERTY_38 = 38;
    public static final int PROPERTY_39 = 39;
    public static final int PROPERTY_4 = 4;
    public static final int PROPERTY_40 = 40;
    public static final int PROPERTY_41 = 41;
    public static final int PROPERTY_42 = 42;
    public static final int PROPERTY_43 = 43;
    public static final int PROPERTY_44 = 44;
    public static final int PROPERTY_45 = 45;
    public static final int PROPERTY_46 = 46;
    public static final int PROPERTY_47 = 47;
    public static final int PROPERTY_48 = 48;
    public static final int PROPERTY_49 = 49;
    public static final int PROPERTY_5 = 5;
    public static final int PROPERTY_50 = 50;
    public static final int PROPERTY_51 = 51;
    public static final int PROPERTY_52 = 52;
    public static final int PROPERTY_53 = 53;
    public static final int PROPERTY_54 = 54;
    public static final int PROPERTY_55 = 55;
    public static final int PROPERTY_56 = 56;
    public static final int PROPERTY_57 = 57;
    public static final int PROPERTY_58 = 58;
    public static final int PROPERTY_59 = 59;
    public static final int PROPERTY_6 = 6;
    public static final int PROPERTY_60 = 60;
    public static final int PROPERTY_61 = 61;
    public static final int PROPERTY_62 = 62;
    public static final int PROPERTY_63 = 63;
    public static final int PROPERTY_64 = 64;
    public static final int PROPERTY_65 = 65;
    public static final int PROPERTY_66 = 66;
    public static final int PROPERTY_67 = 67;
    public static final int PROPERTY_68 = 68;
    public static final int PROPERTY_69 = 69;
    public static final int PROPERTY_7 = 7;
    public static final int PROPERTY_70 = 70;
    public static final int PROPERTY_71 = 71;
    public static final int PROPERTY_72 = 72;
    public static final int PROPERTY_73 = 73;
    public static final int PROPERTY_74 = 74;
    public static final int PROPERTY_75 = 75;
    public static final int PROPERTY_76 = 76;
    public static final int PROPERTY_77 = 77;
    public static final int PROPERTY_78 = 78;
    public static final int PROPERTY_79 = 79;
    public static final int PROPERTY_8 = 8;
    public static final int PROPERTY_80 = 80;
    public static final int PROPERTY_81 = 81;
    public static final int PROPERTY_82 = 82;
    public static final int PROPERTY_83 = 83;
    public static final int PROPERTY_84 = 84;
    public static final int PROPERTY_85 = 85;
    public static final int PROPERTY_86 = 86;
    public static final int PROPERTY_87 = 87;
    public static final int PROPERTY_88 = 88;
    public static final int PROPERTY_89 = 89;
    /**
     * Under this text order, a new PROPERTY_102 would sit right after PROPERTY_101 near the top,
     * not at the end.
     */
    public static final int PROPERTY_9 = 9;
    public static final int PROPERTY_90 = 90;
    public static final int PROPERTY_91 = 91;
    public static final int PROPERTY_92 = 92;
    public static final int PROPERTY_93 = 93;
    public static final int PROPERTY_94 = 94;
    public static final int PROPERTY_95 = 95;
    public static final int PROPERTY_96 = 96;
    public static final int PROPERTY_97 = 97;
    public static final int PROPERTY_98 = 98;
    /**
     * PROPERTY_99 ends the list, though its value is below the earlier PROPERTY_100 and
     * PROPERTY_101.
     */
    public static final int PROPERTY_99 = 99;

    /**
     * The constants are used as plain int values; no instance is ever created.
     */
    private PropertyKind() {
    }

    static {
        // Reading a constant such as PROPERTY_5 does not run this block, because static final int
        // fields with constant initializers are compile-time constants whose uses do not
        // initialize the class; registration happens only when the class is initialized some other
        // way.
        EnumBase.register(new PropertyKindInfo(PropertyKind.class, Integer.class));
    }
}
