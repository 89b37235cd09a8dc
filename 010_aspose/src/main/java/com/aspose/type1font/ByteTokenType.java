/*
 * Lists signed byte constants and registers them with EnumBase, with Byte as the underlying type.
 */
package com.aspose.type1font;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

final class ByteTokenType extends EnumBase
{
    private ByteTokenType()
    {
    }
    static
    {
        // Registration runs once, when the class is initialised.
        EnumBase.register(new ByteTokenInfo(ByteTokenType.class, Byte.class));
    }
    /**
     * Java bytes are signed, so a raw byte read from data compares equal to these constants
     * directly. An int that was masked with 0xFF would not equal the negative ones.
     */
    public static final byte TOKEN_0 = 0; 
    public static final byte TOKEN_1 = 1; 
    public static final byte TOKEN_6 = 6; 
    public static final byte TOKEN_7 = 7; 
    public static final byte TOKEN_10 = 10; 
    public static final byte TOKEN_12 = 12; 
    public static final byte TOKEN_14 = 14; 
    public static final byte TOKEN_16 = 16; 
    public static final byte TOKEN_17 = 17; 
    public static final byte TOKEN_18 = 18; 
    public static final byte TOKEN_24 = 24; 
    public static final byte TOKEN_27 = 27; 
    public static final byte TOKEN_29 = 29; 
    /**
     * This negative constant sits out of numeric order among the positive ones. Code must not
     * assume the declaration order is sorted.
     */
    public static final byte TOKEN_NEG_119 = -119; 
    public static final byte TOKEN_32 = 32; 
    public static final byte TOKEN_33 = 33; 
    public static final byte TOKEN_35 = 35; 
    public static final byte TOKEN_37 = 37; 
    public static final byte TOKEN_43 = 43; 
    public static final byte TOKEN_46 = 46; 
    public static final byte TOKEN_47 = 47; 
    /**
     * These two are also declared after larger values.
     */
    public static final byte TOKEN_44 = 44; 
    public static final byte TOKEN_45 = 45; 
    public static final byte TOKEN_48 = 48; 
    public static final byte TOKEN_49 = 49; 
    public static final byte TOKEN_57 = 57; 
    public static final byte TOKEN_58 = 58; 
    public static final byte TOKEN_59 = 59; 
    public static final byte TOKEN_60 = 60; 
    public static final byte TOKEN_62 = 62; 
    public static final byte TOKEN_63 = 63; 
    public static final byte TOKEN_64 = 64; 
    public static final byte TOKEN_65 = 65; 
    public static final byte TOKEN_66 = 66; 
    public static final byte TOKEN_67 = 67; 
    public static final byte TOKEN_68 = 68; 
    public static final byte TOKEN_69 = 69; 
    public static final byte TOKEN_72 = 72; 
    public static final byte TOKEN_73 = 73; 
    public static final byte TOKEN_74 = 74; 
    public static final byte TOKEN_75 = 75; 
    public static final byte TOKEN_80 = 80; 
    public static final byte TOKEN_81 = 81; 
    public static final byte TOKEN_82 = 82; 
    public static final byte TOKEN_83 = 83; 
    public static final byte TOKEN_84 = 84; 
    public static final byte TOKEN_85 = 85; 
    public static final byte TOKEN_86 = 86; 
    public static final byte TOKEN_87 = 87; 
    public static final byte TOKEN_88 = 88; 
    public static final byte TOKEN_89 = 89; 
    public static final byte TOKEN_96 = 96; 
    public static final byte TOKEN_97 = 97; 
    public static final byte TOKEN_98 = 98; 
    public static final byte TOKEN_99 = 99; 
    public static final byte TOKEN_100 = 100; 
    public static final byte TOKEN_101 = 101; 
    public static final byte TOKEN_104 = 104; 
    public static final byte TOKEN_105 = 105; 
    public static final byte TOKEN_106 = 106; 
    public static final byte TOKEN_107 = 107; 
    public static final byte TOKEN_112 = 112; 
    public static final byte TOKEN_NEG_123 = -123; 
    public static final byte TOKEN_NEG_118 = -118; 
    public static final byte TOKEN_NEG_115 = -115; 
    /**
     * From here down to TOKEN_NEG_1 the values run without gaps, unlike the positive part above.
     */
    public static final byte TOKEN_NEG_80 = -80; 
    public static final byte TOKEN_NEG_79 = -79; 
    public static final byte TOKEN_NEG_78 = -78; 
    public static final byte TOKEN_NEG_77 = -77; 
    public static final byte TOKEN_NEG_76 = -76; 
    public static final byte TOKEN_NEG_75 = -75; 
    public static final byte TOKEN_NEG_74 = -74; 
    public static final byte TOKEN_NEG_73 = -73; 
    public static final byte TOKEN_NEG_72 = -72; 
    public static final byte TOKEN_NEG_71 = -71; 
    public static final byte TOKEN_NEG_70 = -70; 
    public static final byte TOKEN_NEG_69 = -69; 
    public static final byte TOKEN_NEG_68 = -68; 
    public static final byte TOKEN_NEG_67 = -67; 
    public static final byte TOKEN_NEG_66 = -66; 
    public static final byte TOKEN_NEG_65 = -65; 
    public static final byte TOKEN_NEG_64 = -64; 
    public static final byte TOKEN_NEG_63 = -63; 
    public static final byte TOKEN_NEG_62 = -62; 
    public static final byte TOKEN_NEG_61 = -61; 
    public static final byte TOKEN_NEG_60 = -60; 
    public static final byte TOKEN_NEG_59 = -59; 
    public static final byte TOKEN_NEG_58 = -58; 
    public static final byte TOKEN_NEG_57 = -57; 
    public static final byte TOKEN_NEG_56 = -56; 
    public static final byte TOKEN_NEG_55 = -55; 
    public static final byte TOKEN_NEG_54 = -54; 
    public static final byte TOKEN_NEG_53 = -53; 
    public static final byte TOKEN_NEG_52 = -52; 
    public static final byte TOKEN_NEG_51 = -51; 
    public static final byte TOKEN_NEG_50 = -50; 
    public static final byte TOKEN_NEG_49 = -49; 
    public static final byte TOKEN_NEG_48 = -48; 
    public static final byte TOKEN_NEG_47 = -47; 
    public static final byte TOKEN_NEG_46 = -46; 
    public static final byte TOKEN_NEG_45 = -45; 
    public static final byte TOKEN_NEG_44 = -44; 
    public static final byte TOKEN_NEG_43 = -43; 
    public static final byte TOKEN_NEG_42 = -42; 
    public static final byte TOKEN_NEG_41 = -41; 
    public static final byte TOKEN_NEG_40 = -40; 
    public static final byte TOKEN_NEG_39 = -39; 
    public static final byte TOKEN_NEG_38 = -38; 
    public static final byte TOKEN_NEG_37 = -37; 
    public static final byte TOKEN_NEG_36 = -36; 
    public static final byte TOKEN_NEG_35 = -35; 
    public static final byte TOKEN_NEG_34 = -34; 
    public static final byte TOKEN_NEG_33 = -33; 
    public static final byte TOKEN_NEG_32 = -32; 
    public static final byte TOKEN_NEG_31 = -31; 
    public static final byte TOKEN_NEG_30 = -30; 
    public static final byte TOKEN_NEG_29 = -29; 
    public static final byte TOKEN_NEG_28 = -28; 
    public static final byte TOKEN_NEG_27 = -27; 
    public static final byte TOKEN_NEG_26 = -26; 
    public static final byte TOKEN_NEG_25 = -25; 
    public static final byte TOKEN_NEG_24 = -24; 
    public static final byte TOKEN_NEG_23 = -23; 
    public static final byte TOKEN_NEG_22 = -22; 
    public static final byte TOKEN_NEG_21 = -21; 
    public static final byte TOKEN_NEG_20 = -20; 
    public static final byte TOKEN_NEG_19 = -19; 
    public static final byte TOKEN_NEG_18 = -18; 
    public static final byte TOKEN_NEG_17 = -17; 
    public static final byte TOKEN_NEG_16 = -16; 
    public static final byte TOKEN_NEG_15 = -15; 
    public static final byte TOKEN_NEG_14 = -14; 
    public static final byte TOKEN_NEG_13 = -13; 
    public static final byte TOKEN_NEG_12 = -12; 
    public static final byte TOKEN_NEG_11 = -11; 
    public static final byte TOKEN_NEG_10 = -10; 
    public static final byte TOKEN_NEG_9 = -9; 
    public static final byte TOKEN_NEG_8 = -8; 
    public static final byte TOKEN_NEG_7 = -7; 
    public static final byte TOKEN_NEG_6 = -6; 
    public static final byte TOKEN_NEG_5 = -5; 
    public static final byte TOKEN_NEG_4 = -4; 
    public static final byte TOKEN_NEG_3 = -3; 
    public static final byte TOKEN_NEG_2 = -2; 
    public static final byte TOKEN_NEG_1 = -1; 
}
