/*
 * Defines named int codes as compile-time constants and, in a static initializer, passes this
 * class and Integer.class to EnumBase.register inside a TokenEntry. The codes fall into three
 * numeric bands: small values from 0x01 to 0x7A, values from 0x4000 to 0x4037, and values from
 * 0x10000 to 0x10F43. Names are either spelled as Java keywords or made of TOKEN_ plus the code's
 * own hex digits, with an _ALIAS suffix on a second name for a code already named. Several codes
 * therefore appear under two names.
 */
package com.aspose.slides.p6a2feef8.pbdb106a0.p6a2feef8.rendering;

import com.aspose.slides.p6a2feef8.convert.EnumBase;

/**
 * Reading a TOKEN_ field from other code does not initialize this class, because these fields are
 * constant variables whose values the compiler copies into the using code; the EnumBase
 * registration at the bottom runs only on an initializing use such as Class.forName.
 */
public final class TokenConstants {
    /**
     * Keyword-named codes in the 0x40xx band; of these, only TOKEN_CHAR (0x4036) shares its value
     * with a hex-named field, TOKEN_4036.
     */
    public static final int TOKEN_DO = 0x4027;
    public static final int TOKEN_IF = 0x4028;
    public static final int TOKEN_FOR = 0x4009;
    public static final int TOKEN_INT = 0x4003;
    public static final int TOKEN_NEW = 0x4012;
    public static final int TOKEN_TRY = 0x4019;
    public static final int TOKEN_BYTE = 0x4017;
    public static final int TOKEN_CASE = 0x4018;
    public static final int TOKEN_CHAR = 0x4036;
    public static final int TOKEN_ELSE = 0x400F;
    public static final int TOKEN_GOTO = 0x401A;
    public static final int TOKEN_LONG = 0x401B;
    public static final int TOKEN_THIS = 0x400D;
    public static final int TOKEN_VOID = 0x4015;
    public static final int TOKEN_BREAK = 0x4011;
    public static final int TOKEN_CATCH = 0x400B;
    public static final int TOKEN_CLASS = 0x401C;
    /**
     * Keyword-named codes in the small band; of these, only TOKEN_STATIC (0x7A) shares its value
     * with a hex-named field, TOKEN_007A.
     */
    public static final int TOKEN_CONST = 0x44;
    public static final int TOKEN_FINAL = 0x72;
    public static final int TOKEN_FLOAT = 0x29;
    public static final int TOKEN_SHORT = 0x37;
    public static final int TOKEN_SUPER = 0x3B;
    public static final int TOKEN_THROW = 0x4C;
    public static final int TOKEN_WHILE = 0x2E;
    public static final int TOKEN_DOUBLE = 0x3D;
    public static final int TOKEN_IMPORT = 0x6F;
    public static final int TOKEN_NATIVE = 0x79;
    public static final int TOKEN_PUBLIC = 0x27;
    public static final int TOKEN_RETURN = 0x63;
    public static final int TOKEN_STATIC = 0x7A;
    public static final int TOKEN_SWITCH = 0x5E;
    public static final int TOKEN_THROWS = 0x5D;
    public static final int TOKEN_BOOLEAN = 0x31;
    public static final int TOKEN_DEFAULT = 0x26;
    public static final int TOKEN_EXTENDS = 0x65;
    public static final int TOKEN_FINALLY = 0x28;
    public static final int TOKEN_PACKAGE = 0x69;
    public static final int TOKEN_PRIVATE = 0x2A;
    public static final int TOKEN_ABSTRACT = 0x3C;
    public static final int TOKEN_CONTINUE = 0x0E;
    public static final int TOKEN_STRICTFP = 0x1D;
    public static final int TOKEN_VOLATILE = 0x52;
    public static final int TOKEN_INTERFACE = 0x5F;
    public static final int TOKEN_PROTECTED = 0x6A;
    public static final int TOKEN_TRANSIENT = 0x35;
    public static final int TOKEN_IMPLEMENTS = 0x4B;
    public static final int TOKEN_INSTANCEOF = 0x53;
    public static final int TOKEN_SYNCHRONIZED = 0x54;
    /**
     * Hex-named small codes. TOKEN_0001 and TOKEN_0001_ALIAS both hold 0x01, and TOKEN_007A
     * repeats TOKEN_STATIC, so a comparison on the int value cannot tell those names apart.
     */
    public static final int TOKEN_003E = 0x3E;
    public static final int TOKEN_0047 = 0x47;
    public static final int TOKEN_0041 = 0x41;
    public static final int TOKEN_006D = 0x6D;
    public static final int TOKEN_0048 = 0x48;
    public static final int TOKEN_0046 = 0x46;
    public static final int TOKEN_0067 = 0x67;
    public static final int TOKEN_0066 = 0x66;
    public static final int TOKEN_0076 = 0x76;
    public static final int TOKEN_0001 = 0x01;
    public static final int TOKEN_001E = 0x1E;
    public static final int TOKEN_0049 = 0x49;
    public static final int TOKEN_0036 = 0x36;
    public static final int TOKEN_004E = 0x4E;
    public static final int TOKEN_007A = 0x7A;
    public static final int TOKEN_0001_ALIAS = 0x01;
    public static final int TOKEN_0024 = 0x24;
    public static final int TOKEN_001B = 0x1B;
    public static final int TOKEN_006E = 0x6E;
    public static final int TOKEN_001A = 0x1A;
    public static final int TOKEN_004A = 0x4A;
    public static final int TOKEN_002F = 0x2F;
    public static final int TOKEN_0068 = 0x68;
    public static final int TOKEN_004F = 0x4F;
    /**
     * Declared among the small codes but valued 0x4000; TOKEN_4000_ALIAS further down holds the
     * same value.
     */
    public static final int TOKEN_4000 = 0x4000;
    public static final int TOKEN_0002 = 0x02;
    public static final int TOKEN_0055 = 0x55;
    public static final int TOKEN_0005 = 0x05;
    public static final int TOKEN_0058 = 0x58;
    public static final int TOKEN_0038 = 0x38;
    public static final int TOKEN_005C = 0x5C;
    public static final int TOKEN_0003 = 0x03;
    public static final int TOKEN_0056 = 0x56;
    public static final int TOKEN_0004 = 0x04;
    public static final int TOKEN_0057 = 0x57;
    public static final int TOKEN_0006 = 0x06;
    public static final int TOKEN_0059 = 0x59;
    public static final int TOKEN_0008 = 0x08;
    public static final int TOKEN_005B = 0x5B;
    public static final int TOKEN_0007 = 0x07;
    public static final int TOKEN_005A = 0x5A;
    public static final int TOKEN_0060 = 0x60;
    public static final int TOKEN_0061 = 0x61;
    public static final int TOKEN_0034 = 0x34;
    public static final int TOKEN_002B = 0x2B;
    public static final int TOKEN_0045 = 0x45;
    public static final int TOKEN_0075 = 0x75;
    public static final int TOKEN_0033 = 0x33;
    public static final int TOKEN_0022 = 0x22;
    public static final int TOKEN_002D = 0x2D;
    public static final int TOKEN_002C = 0x2C;
    public static final int TOKEN_0021 = 0x21;
    public static final int TOKEN_001F = 0x1F;
    public static final int TOKEN_0020 = 0x20;
    public static final int TOKEN_0043 = 0x43;
    public static final int TOKEN_0025 = 0x25;
    public static final int TOKEN_0030 = 0x30;
    public static final int TOKEN_0039 = 0x39;
    public static final int TOKEN_0019 = 0x19;
    public static final int TOKEN_0012 = 0x12;
    public static final int TOKEN_000D = 0x0D;
    public static final int TOKEN_0017 = 0x17;
    public static final int TOKEN_0064 = 0x64;
    public static final int TOKEN_0050 = 0x50;
    public static final int TOKEN_0062 = 0x62;
    public static final int TOKEN_0070 = 0x70;
    public static final int TOKEN_0071 = 0x71;
    public static final int TOKEN_0073 = 0x73;
    public static final int TOKEN_0077 = 0x77;
    public static final int TOKEN_0011 = 0x11;
    public static final int TOKEN_0010 = 0x10;
    public static final int TOKEN_001C = 0x1C;
    public static final int TOKEN_003A = 0x3A;
    public static final int TOKEN_0032 = 0x32;
    public static final int TOKEN_000F = 0x0F;
    public static final int TOKEN_0013 = 0x13;
    public static final int TOKEN_0014 = 0x14;
    public static final int TOKEN_0015 = 0x15;
    public static final int TOKEN_0016 = 0x16;
    public static final int TOKEN_0018 = 0x18;
    public static final int TOKEN_0078 = 0x78;
    public static final int TOKEN_000B = 0x0B;
    public static final int TOKEN_000C = 0x0C;
    public static final int TOKEN_0009 = 0x09;
    public static final int TOKEN_000A = 0x0A;
    public static final int TOKEN_0023 = 0x23;
    public static final int TOKEN_006C = 0x6C;
    public static final int TOKEN_006B = 0x6B;
    public static final int TOKEN_004D = 0x4D;
    public static final int TOKEN_0051 = 0x51;
    public static final int TOKEN_003F = 0x3F;
    public static final int TOKEN_0040 = 0x40;
    public static final int TOKEN_0074 = 0x74;
    public static final int TOKEN_0042 = 0x42;
    /**
     * Hex-named codes in the 0x40xx band; TOKEN_4000_ALIAS repeats TOKEN_4000, TOKEN_4001_ALIAS
     * repeats TOKEN_4001, and TOKEN_4036 repeats TOKEN_CHAR.
     */
    public static final int TOKEN_4029 = 0x4029;
    public static final int TOKEN_4002 = 0x4002;
    public static final int TOKEN_4016 = 0x4016;
    public static final int TOKEN_400E = 0x400E;
    public static final int TOKEN_4014 = 0x4014;
    public static final int TOKEN_4010 = 0x4010;
    public static final int TOKEN_400C = 0x400C;
    public static final int TOKEN_400A = 0x400A;
    public static final int TOKEN_4013 = 0x4013;
    public static final int TOKEN_4004 = 0x4004;
    public static final int TOKEN_4001 = 0x4001;
    public static final int TOKEN_4000_ALIAS = 0x4000;
    public static final int TOKEN_4036 = 0x4036;
    public static final int TOKEN_4001_ALIAS = 0x4001;
    public static final int TOKEN_4007 = 0x4007;
    public static final int TOKEN_4006 = 0x4006;
    public static final int TOKEN_4005 = 0x4005;
    public static final int TOKEN_402C = 0x402C;
    public static final int TOKEN_4008 = 0x4008;
    public static final int TOKEN_4035 = 0x4035;
    public static final int TOKEN_4031 = 0x4031;
    public static final int TOKEN_402B = 0x402B;
    public static final int TOKEN_4026 = 0x4026;
    public static final int TOKEN_402F = 0x402F;
    public static final int TOKEN_4025 = 0x4025;
    public static final int TOKEN_402E = 0x402E;
    public static final int TOKEN_401E = 0x401E;
    public static final int TOKEN_4033 = 0x4033;
    public static final int TOKEN_4032 = 0x4032;
    public static final int TOKEN_4034 = 0x4034;
    public static final int TOKEN_4023 = 0x4023;
    public static final int TOKEN_4024 = 0x4024;
    public static final int TOKEN_4021 = 0x4021;
    public static final int TOKEN_4030 = 0x4030;
    public static final int TOKEN_4022 = 0x4022;
    public static final int TOKEN_401D = 0x401D;
    public static final int TOKEN_4020 = 0x4020;
    public static final int TOKEN_401F = 0x401F;
    public static final int TOKEN_402A = 0x402A;
    public static final int TOKEN_4037 = 0x4037;
    public static final int TOKEN_402D = 0x402D;
    /**
     * From here the codes are 0x10000 or more and need 17 bits, so they do not fit in a short or a
     * char; every code above this point fits in 15 bits, the largest being 0x4037.
     */
    public static final int TOKEN_10436 = 0x10436;
    public static final int TOKEN_10817 = 0x10817;
    public static final int TOKEN_10922 = 0x10922;
    public static final int TOKEN_10830 = 0x10830;
    public static final int TOKEN_102FC = 0x102FC;
    public static final int TOKEN_102FB = 0x102FB;
    public static final int TOKEN_100F7 = 0x100F7;
    public static final int TOKEN_101F9 = 0x101F9;
    public static final int TOKEN_102FA = 0x102FA;
    public static final int TOKEN_106FF = 0x106FF;
    public static final int TOKEN_101F0 = 0x101F0;
    public static final int TOKEN_10940 = 0x10940;
    public static final int TOKEN_10142 = 0x10142;
    public static final int TOKEN_10B41 = 0x10B41;
    public static final int TOKEN_10418 = 0x10418;
    public static final int TOKEN_10626 = 0x10626;
    public static final int TOKEN_10415 = 0x10415;
    public static final int TOKEN_10548 = 0x10548;
    public static final int TOKEN_10A32 = 0x10A32;
    public static final int TOKEN_10228 = 0x10228;
    public static final int TOKEN_10419 = 0x10419;
    public static final int TOKEN_10429 = 0x10429;
    public static final int TOKEN_10416 = 0x10416;
    public static final int TOKEN_1012A = 0x1012A;
    public static final int TOKEN_10213 = 0x10213;
    public static final int TOKEN_10214 = 0x10214;
    public static final int TOKEN_10220 = 0x10220;
    public static final int TOKEN_10211 = 0x10211;
    public static final int TOKEN_1020F = 0x1020F;
    public static final int TOKEN_1012B = 0x1012B;
    public static final int TOKEN_1061D = 0x1061D;
    public static final int TOKEN_1081A = 0x1081A;
    public static final int TOKEN_10324 = 0x10324;
    public static final int TOKEN_10325 = 0x10325;
    public static final int TOKEN_10538 = 0x10538;
    public static final int TOKEN_10035 = 0x10035;
    public static final int TOKEN_10000 = 0x10000;
    public static final int TOKEN_1041B = 0x1041B;
    public static final int TOKEN_10139 = 0x10139;
    public static final int TOKEN_10127 = 0x10127;
    public static final int TOKEN_1061C = 0x1061C;
    public static final int TOKEN_1001E = 0x1001E;
    public static final int TOKEN_10412 = 0x10412;
    public static final int TOKEN_10410 = 0x10410;
    public static final int TOKEN_1012C = 0x1012C;
    public static final int TOKEN_1012D = 0x1012D;
    public static final int TOKEN_10234 = 0x10234;
    public static final int TOKEN_10201 = 0x10201;
    public static final int TOKEN_10102 = 0x10102;
    public static final int TOKEN_10D33 = 0x10D33;
    public static final int TOKEN_10149 = 0x10149;
    public static final int TOKEN_10103 = 0x10103;
    public static final int TOKEN_10231 = 0x10231;
    public static final int TOKEN_10037 = 0x10037;
    public static final int TOKEN_1041F = 0x1041F;
    public static final int TOKEN_10106 = 0x10106;
    public static final int TOKEN_10105 = 0x10105;
    public static final int TOKEN_10104 = 0x10104;
    public static final int TOKEN_10107 = 0x10107;
    public static final int TOKEN_1012E = 0x1012E;
    public static final int TOKEN_10108 = 0x10108;
    public static final int TOKEN_10209 = 0x10209;
    public static final int TOKEN_1020A = 0x1020A;
    public static final int TOKEN_1020E = 0x1020E;
    public static final int TOKEN_1020D = 0x1020D;
    public static final int TOKEN_1020C = 0x1020C;
    public static final int TOKEN_1020B = 0x1020B;
    public static final int TOKEN_10B23 = 0x10B23;
    public static final int TOKEN_10F43 = 0x10F43;
    public static final int TOKEN_10521 = 0x10521;

    static {
        // Runs once, when the class is initialized; the TokenEntry receives this class and
        // Integer.class, which matches the int type of each field above.
        EnumBase.register(new TokenEntry(TokenConstants.class, Integer.class));
    }
}
