/*
 * Declares named integer codes as a registered enumeration type for this package. Each constant's
 * name ends in its own value, so TOKEN_183 is 183 and TOKEN_MINUS_1 is -1. Because names are
 * unique, no two constants share a value. The constants are listed out of numeric order, and the
 * set has gaps: 0, 1, 3, 14, 18, 20, 24 through 31, 129 and 136 through 175 have no constant. The
 * class cannot be instantiated, and its only behaviour is a static block that registers it with
 * EnumBase.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Final and built only from static int fields, so the set of codes is fixed here and cannot be
 * widened by subclassing.
 */
final class JavaTokenCodes extends EnumBase
{
    /**
     * This is the only negative code; every other value lies between 2 and 200.
     */
    public static final int TOKEN_MINUS_1 = -1;
    public static final int TOKEN_7 = 7;
    public static final int TOKEN_8 = 8;
    public static final int TOKEN_4 = 4;
    public static final int TOKEN_2 = 2;
    public static final int TOKEN_10 = 10;
    public static final int TOKEN_5 = 5;
    public static final int TOKEN_6 = 6;
    public static final int TOKEN_9 = 9;
    public static final int TOKEN_11 = 11;
    /**
     * Declaration order does not follow value order: here the list jumps from 11 to 56, 22 and 16.
     * A new code must be checked against the whole list, not just its neighbours, to keep values
     * distinct.
     */
    public static final int TOKEN_56 = 56;
    public static final int TOKEN_22 = 22;
    public static final int TOKEN_16 = 16;
    public static final int TOKEN_84 = 84;
    public static final int TOKEN_65 = 65;
    public static final int TOKEN_96 = 96;
    public static final int TOKEN_23 = 23;
    public static final int TOKEN_57 = 57;
    public static final int TOKEN_95 = 95;
    public static final int TOKEN_74 = 74;
    public static final int TOKEN_73 = 73;
    public static final int TOKEN_183 = 183;
    public static final int TOKEN_184 = 184;
    public static final int TOKEN_19 = 19;
    public static final int TOKEN_185 = 185;
    public static final int TOKEN_186 = 186;
    public static final int TOKEN_21 = 21;
    public static final int TOKEN_85 = 85;
    public static final int TOKEN_86 = 86;
    public static final int TOKEN_87 = 87;
    public static final int TOKEN_88 = 88;
    public static final int TOKEN_13 = 13;
    public static final int TOKEN_66 = 66;
    public static final int TOKEN_68 = 68;
    public static final int TOKEN_67 = 67;
    public static final int TOKEN_69 = 69;
    public static final int TOKEN_70 = 70;
    public static final int TOKEN_76 = 76;
    public static final int TOKEN_182 = 182;
    public static final int TOKEN_91 = 91;
    public static final int TOKEN_101 = 101;
    public static final int TOKEN_89 = 89;
    public static final int TOKEN_90 = 90;
    public static final int TOKEN_102 = 102;
    public static final int TOKEN_103 = 103;
    public static final int TOKEN_104 = 104;
    public static final int TOKEN_105 = 105;
    public static final int TOKEN_93 = 93;
    public static final int TOKEN_94 = 94;
    public static final int TOKEN_15 = 15;
    public static final int TOKEN_55 = 55;
    public static final int TOKEN_78 = 78;
    public static final int TOKEN_77 = 77;
    public static final int TOKEN_79 = 79;
    public static final int TOKEN_80 = 80;
    public static final int TOKEN_81 = 81;
    public static final int TOKEN_82 = 82;
    public static final int TOKEN_83 = 83;
    public static final int TOKEN_99 = 99;
    public static final int TOKEN_109 = 109;
    public static final int TOKEN_176 = 176;
    public static final int TOKEN_110 = 110;
    public static final int TOKEN_111 = 111;
    public static final int TOKEN_112 = 112;
    public static final int TOKEN_113 = 113;
    public static final int TOKEN_114 = 114;
    public static final int TOKEN_115 = 115;
    public static final int TOKEN_116 = 116;
    public static final int TOKEN_117 = 117;
    public static final int TOKEN_118 = 118;
    public static final int TOKEN_119 = 119;
    public static final int TOKEN_120 = 120;
    public static final int TOKEN_177 = 177;
    public static final int TOKEN_121 = 121;
    public static final int TOKEN_122 = 122;
    public static final int TOKEN_123 = 123;
    public static final int TOKEN_124 = 124;
    public static final int TOKEN_125 = 125;
    public static final int TOKEN_126 = 126;
    public static final int TOKEN_127 = 127;
    public static final int TOKEN_128 = 128;
    /**
     * Value 129 is skipped between 128 and 130, and 135 is declared before 131 through 134.
     */
    public static final int TOKEN_130 = 130;
    public static final int TOKEN_135 = 135;
    public static final int TOKEN_131 = 131;
    public static final int TOKEN_132 = 132;
    public static final int TOKEN_133 = 133;
    public static final int TOKEN_134 = 134;
    public static final int TOKEN_71 = 71;
    public static final int TOKEN_72 = 72;
    public static final int TOKEN_187 = 187;
    public static final int TOKEN_12 = 12;
    public static final int TOKEN_58 = 58;
    public static final int TOKEN_59 = 59;
    public static final int TOKEN_92 = 92;
    public static final int TOKEN_60 = 60;
    public static final int TOKEN_54 = 54;
    public static final int TOKEN_53 = 53;
    public static final int TOKEN_108 = 108;
    public static final int TOKEN_107 = 107;
    public static final int TOKEN_97 = 97;
    public static final int TOKEN_98 = 98;
    public static final int TOKEN_64 = 64;
    public static final int TOKEN_188 = 188;
    public static final int TOKEN_61 = 61;
    public static final int TOKEN_62 = 62;
    public static final int TOKEN_63 = 63;
    public static final int TOKEN_106 = 106;
    public static final int TOKEN_180 = 180;
    public static final int TOKEN_47 = 47;
    public static final int TOKEN_48 = 48;
    public static final int TOKEN_49 = 49;
    public static final int TOKEN_179 = 179;
    public static final int TOKEN_44 = 44;
    public static final int TOKEN_45 = 45;
    public static final int TOKEN_46 = 46;
    public static final int TOKEN_178 = 178;
    public static final int TOKEN_41 = 41;
    public static final int TOKEN_42 = 42;
    public static final int TOKEN_43 = 43;
    public static final int TOKEN_181 = 181;
    public static final int TOKEN_50 = 50;
    public static final int TOKEN_51 = 51;
    public static final int TOKEN_52 = 52;
    /**
     * From here 189 through 200 run almost in order, with 193/194 and 195/196 swapped. Value 200
     * is the largest code.
     */
    public static final int TOKEN_189 = 189;
    public static final int TOKEN_190 = 190;
    public static final int TOKEN_191 = 191;
    public static final int TOKEN_192 = 192;
    public static final int TOKEN_194 = 194;
    public static final int TOKEN_193 = 193;
    public static final int TOKEN_196 = 196;
    public static final int TOKEN_195 = 195;
    public static final int TOKEN_197 = 197;
    public static final int TOKEN_198 = 198;
    public static final int TOKEN_199 = 199;
    public static final int TOKEN_200 = 200;
    public static final int TOKEN_17 = 17;
    public static final int TOKEN_100 = 100;
    /**
     * Values 32 through 40 form the last contiguous run, which ends the declarations.
     */
    public static final int TOKEN_32 = 32;
    public static final int TOKEN_33 = 33;
    public static final int TOKEN_34 = 34;
    public static final int TOKEN_35 = 35;
    public static final int TOKEN_36 = 36;
    public static final int TOKEN_37 = 37;
    public static final int TOKEN_38 = 38;
    public static final int TOKEN_39 = 39;
    public static final int TOKEN_40 = 40;

    /**
     * Private and empty, so no instances exist. The type is used only through its static constants
     * and the registration below.
     */
    private JavaTokenCodes()
    {
    }

    /**
     * Runs once, when the class is initialized. The fields are compile-time int constants, so Java
     * inlines them into callers, and reading a TOKEN_ field elsewhere does not by itself trigger
     * this block.
     */
    static 
    {
        // Registration pairs this class with Integer.class, which matches the int type of every
        // constant above.
        EnumBase.register(new JavaTokenCodesEnumType(JavaTokenCodes.class, Integer.class));
    }
}
