/*
 * Numbers forty-eight Java keyword names from 0 to 47 and fills codes 48 through 125 with
 * placeholder constants named after their own values, so there are 126 codes with no gaps. Each
 * value is also the position of its constant in the list, so code n is the nth constant declared,
 * counting from zero. On class load it passes a UnicodeBlocks table, built with this class and
 * Integer as the underlying type, to EnumUtil.
 */
package com.aspose.slides.fonts.engine.core.opentype.tables.os2.fields.enums;

public final class JavaTokenCodes extends com.aspose.slides.runtime.lang.EnumUtil {
    /**
     * The first ten codes match JavaKeywordCodes value for value, so codes 0 to 9 name the same
     * keyword in both classes.
     */
    public static final int doKeyword = 0;
    public static final int ifKeyword = 1;
    public static final int forKeyword = 2;
    public static final int intKeyword = 3;
    public static final int newKeyword = 4;
    public static final int tryKeyword = 5;
    public static final int byteKeyword = 6;
    public static final int caseKeyword = 7;
    public static final int charKeyword = 8;
    public static final int elseKeyword = 9;
    /**
     * Codes go up by one from here, while JavaKeywordOffsets uses twice the number, so goto is 10
     * here and 20 there.
     */
    public static final int gotoKeyword = 10;
    public static final int longKeyword = 11;
    public static final int thisKeyword = 12;
    public static final int voidKeyword = 13;
    public static final int breakKeyword = 14;
    public static final int catchKeyword = 15;
    /**
     * The doubling link with JavaKeywordOffsets holds only up to classKeyword, which is 16 here
     * and 32 there.
     */
    public static final int classKeyword = 16;
    /**
     * From constKeyword on, the values in JavaKeywordOffsets are no longer twice these codes:
     * const is 17 here but 10 there, and final is 18 here but 42 there.
     */
    public static final int constKeyword = 17;
    public static final int finalKeyword = 18;
    public static final int floatKeyword = 19;
    public static final int shortKeyword = 20;
    public static final int superKeyword = 21;
    public static final int throwKeyword = 22;
    public static final int whileKeyword = 23;
    public static final int doubleKeyword = 24;
    public static final int importKeyword = 25;
    public static final int nativeKeyword = 26;
    public static final int publicKeyword = 27;
    public static final int returnKeyword = 28;
    public static final int staticKeyword = 29;
    public static final int switchKeyword = 30;
    public static final int throwsKeyword = 31;
    public static final int booleanKeyword = 32;
    public static final int defaultKeyword = 33;
    public static final int extendsKeyword = 34;
    public static final int finallyKeyword = 35;
    public static final int packageKeyword = 36;
    public static final int privateKeyword = 37;
    public static final int abstractKeyword = 38;
    /**
     * JavaKeywordOffsets stops at abstractKeyword, so continueKeyword through synchronizedKeyword
     * appear only in this class.
     */
    public static final int continueKeyword = 39;
    public static final int strictfpKeyword = 40;
    public static final int volatileKeyword = 41;
    public static final int interfaceKeyword = 42;
    public static final int protectedKeyword = 43;
    public static final int transientKeyword = 44;
    public static final int implementsKeyword = 45;
    public static final int instanceofKeyword = 46;
    /**
     * synchronizedKeyword ends the keyword run at 47, so a new keyword added here would share its
     * value with tokenCode48 unless the placeholders are renumbered.
     */
    public static final int synchronizedKeyword = 47;
    /**
     * The placeholders keep the range unbroken from 48 to 125. Each one's name carries its value,
     * as with tokenCode48 equal to 48, and none is tied to a keyword.
     */
    public static final int tokenCode48 = 48;
    public static final int tokenCode49 = 49;
    public static final int tokenCode50 = 50;
    public static final int tokenCode51 = 51;
    public static final int tokenCode52 = 52;
    public static final int tokenCode53 = 53;
    public static final int tokenCode54 = 54;
    public static final int tokenCode55 = 55;
    public static final int tokenCode56 = 56;
    public static final int tokenCode57 = 57;
    public static final int tokenCode58 = 58;
    public static final int tokenCode59 = 59;
    public static final int tokenCode60 = 60;
    public static final int tokenCode61 = 61;
    public static final int tokenCode62 = 62;
    public static final int tokenCode63 = 63;
    public static final int tokenCode64 = 64;
    public static final int tokenCode65 = 65;
    public static final int tokenCode66 = 66;
    public static final int tokenCode67 = 67;
    public static final int tokenCode68 = 68;
    public static final int tokenCode69 = 69;
    public static final int tokenCode70 = 70;
    public static final int tokenCode71 = 71;
    public static final int tokenCode72 = 72;
    public static final int tokenCode73 = 73;
    public static final int tokenCode74 = 74;
    public static final int tokenCode75 = 75;
    public static final int tokenCode76 = 76;
    public static final int tokenCode77 = 77;
    public static final int tokenCode78 = 78;
    public static final int tokenCode79 = 79;
    public static final int tokenCode80 = 80;
    public static final int tokenCode81 = 81;
    public static final int tokenCode82 = 82;
    public static final int tokenCode83 = 83;
    public static final int tokenCode84 = 84;
    public static final int tokenCode85 = 85;
    public static final int tokenCode86 = 86;
    public static final int tokenCode87 = 87;
    public static final int tokenCode88 = 88;
    public static final int tokenCode89 = 89;
    public static final int tokenCode90 = 90;
    public static final int tokenCode91 = 91;
    public static final int tokenCode92 = 92;
    public static final int tokenCode93 = 93;
    public static final int tokenCode94 = 94;
    public static final int tokenCode95 = 95;
    public static final int tokenCode96 = 96;
    public static final int tokenCode97 = 97;
    public static final int tokenCode98 = 98;
    public static final int tokenCode99 = 99;
    /**
     * The placeholder names stay tied to their values past 100, so tokenCode100 is 100.
     */
    public static final int tokenCode100 = 100;
    public static final int tokenCode101 = 101;
    public static final int tokenCode102 = 102;
    public static final int tokenCode103 = 103;
    public static final int tokenCode104 = 104;
    public static final int tokenCode105 = 105;
    public static final int tokenCode106 = 106;
    public static final int tokenCode107 = 107;
    public static final int tokenCode108 = 108;
    public static final int tokenCode109 = 109;
    public static final int tokenCode110 = 110;
    public static final int tokenCode111 = 111;
    public static final int tokenCode112 = 112;
    public static final int tokenCode113 = 113;
    public static final int tokenCode114 = 114;
    public static final int tokenCode115 = 115;
    public static final int tokenCode116 = 116;
    public static final int tokenCode117 = 117;
    public static final int tokenCode118 = 118;
    public static final int tokenCode119 = 119;
    public static final int tokenCode120 = 120;
    public static final int tokenCode121 = 121;
    public static final int tokenCode122 = 122;
    public static final int tokenCode123 = 123;
    public static final int tokenCode124 = 124;
    /**
     * tokenCode125 is the highest value defined, so a loop over every code runs from 0 to 125
     * inclusive.
     */
    public static final int tokenCode125 = 125;

    /**
     * Private, so the class holds only constants and is never instantiated.
     */
    private JavaTokenCodes() {
    }

    static {
        // Runs once at class initialisation and passes this class and Integer.class to the
        // UnicodeBlocks table before it goes to EnumUtil.
        com.aspose.slides.runtime.lang.EnumUtil.register(new UnicodeBlocks(JavaTokenCodes.class, Integer.class));
    }
}
