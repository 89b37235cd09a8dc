/*
 * Named byte values for the opcodes of a hinting instruction set, held in a class that cannot be
 * instantiated and whose static block registers an OpcodeNames table with EnumUtil. Many names
 * come in numbered runs where the suffix is the offset from the run's first opcode, so a variant
 * number is found by subtracting the run's base. Values above 0x7F are stored as negative Java
 * bytes; they compare equal to bytes read straight from an instruction array but need & 0xFF
 * before being ordered as unsigned numbers.
 */
package com.aspose.fonthint;

import com.aspose.slides.runtime.system.EnumUtil;

/**
 * Extends EnumUtil only to hold constants; the private constructor prevents instances.
 */
final class HintOpcodes extends EnumUtil 
{
    /**
     * A 0 or 1 suffix on a pair, as here and in SPVTL, MDAP, IUP, MSIRP, MIAP and MD, is the
     * opcode's lowest bit: SVTCA1 = 0x00 | 1.
     */
    public static final byte SVTCA0 = (byte)0x00;
    public static final byte SVTCA1 = (byte)0x01;
    public static final byte SPVTL_0 = (byte)0x06;
    public static final byte SPVTL_1 = (byte)0x07;
    public static final byte SPVFS = (byte)0x0A;
    public static final byte GPV = (byte)0x0C;
    public static final byte SFVTPV = (byte)0x0E;
    /**
     * SRP0 to SRP2 are consecutive, so the value minus 0x10 gives the digit, e.g. 0x12 - 0x10 = 2.
     */
    public static final byte SRP0 = (byte)0x10;
    public static final byte SRP1 = (byte)0x11;
    public static final byte SRP2 = (byte)0x12;
    public static final byte RTG = (byte)0x18;
    public static final byte ELSE = (byte)0x1B;
    public static final byte SCVTCI = (byte)0x1D;
    /**
     * 0x89 as a signed byte is -119; it sits between 0x1D and 0x20 in the listing, so the fields
     * are not sorted by value.
     */
    public static final byte IDEF = (byte)0x89;
    public static final byte DUP = (byte)0x20;
    public static final byte POP = (byte)0x21;
    public static final byte SWAP = (byte)0x23;
    public static final byte CINDEX = (byte)0x25;
    public static final byte CALL = (byte)0x2B;
    public static final byte MDAP0 = (byte)0x2E;
    public static final byte MDAP1 = (byte)0x2F;
    /**
     * FDEF 0x2C and ENDF 0x2D come after MDAP's 0x2E and 0x2F in the listing.
     */
    public static final byte FDEF = (byte)0x2C;
    public static final byte ENDF = (byte)0x2D;
    public static final byte IUP_0 = (byte)0x30;
    public static final byte IUP_1 = (byte)0x31;
    public static final byte IP = (byte)0x39;
    public static final byte MSIRP_0 = (byte)0x3A;
    public static final byte MSIRP_1 = (byte)0x3B;
    public static final byte ALIGNRP = (byte)0x3C;
    public static final byte MIAP0 = (byte)0x3E;
    public static final byte MIAP1 = (byte)0x3F;
    public static final byte NPUSHB = (byte)0x40;
    public static final byte NPUSHW = (byte)0x41;
    public static final byte WS = (byte)0x42;
    public static final byte RS = (byte)0x43;
    public static final byte WCVTP = (byte)0x44;
    public static final byte RCVT = (byte)0x45;
    public static final byte SCFS = (byte)0x48;
    public static final byte MD_0 = (byte)0x49;
    public static final byte MD_1 = (byte)0x4A;
    public static final byte MPPEM = (byte)0x4B;
    /**
     * The six comparisons run from 0x50 to 0x55 with no gaps, so a range test from LT to NEQ
     * selects exactly them.
     */
    public static final byte LT = (byte)0x50;
    public static final byte LTEQ = (byte)0x51;
    public static final byte GT = (byte)0x52;
    public static final byte GTEQ = (byte)0x53;
    public static final byte EQ = (byte)0x54;
    public static final byte NEQ = (byte)0x55;
    public static final byte ODD = (byte)0x56;
    public static final byte EVEN = (byte)0x57;
    public static final byte IF = (byte)0x58;
    public static final byte EIF = (byte)0x59;
    /**
     * ADD to NEG fill 0x60 to 0x65 in order.
     */
    public static final byte ADD = (byte)0x60;
    public static final byte SUB = (byte)0x61;
    public static final byte DIV = (byte)0x62;
    public static final byte MUL = (byte)0x63;
    public static final byte ABS = (byte)0x64;
    public static final byte NEG = (byte)0x65;
    /**
     * ROUND1 to ROUND4 are 0x68 to 0x6B, so the digit is the value minus 0x67: 0x6A - 0x67 = 3.
     */
    public static final byte ROUND1 = (byte)0x68;
    public static final byte ROUND2 = (byte)0x69;
    public static final byte ROUND3 = (byte)0x6A;
    public static final byte ROUND4 = (byte)0x6B;
    public static final byte WCVTF = (byte)0x70;
    public static final byte SCANCTRL = (byte)0x85;
    public static final byte ROLL = (byte)0x8A;
    public static final byte SCANTYPE = (byte)0x8D;
    /**
     * PUSHB_n is 0xB0 + n for n in 0..7; plain subtraction on the signed bytes still yields n,
     * e.g. PUSHB_5 is -75 and PUSHB_0 is -80, and -75 - (-80) = 5.
     */
    public static final byte PUSHB_0 = (byte)0xB0;
    public static final byte PUSHB_1 = (byte)0xB1;
    public static final byte PUSHB_2 = (byte)0xB2;
    public static final byte PUSHB_3 = (byte)0xB3;
    public static final byte PUSHB_4 = (byte)0xB4;
    public static final byte PUSHB_5 = (byte)0xB5;
    public static final byte PUSHB_6 = (byte)0xB6;
    public static final byte PUSHB_7 = (byte)0xB7;
    /**
     * PUSHW_n is 0xB8 + n, so the PUSHB and PUSHW runs together span 0xB0 to 0xBF and the 0x08 bit
     * tells them apart.
     */
    public static final byte PUSHW_0 = (byte)0xB8;
    public static final byte PUSHW_1 = (byte)0xB9;
    public static final byte PUSHW_2 = (byte)0xBA;
    public static final byte PUSHW_3 = (byte)0xBB;
    public static final byte PUSHW_4 = (byte)0xBC;
    public static final byte PUSHW_5 = (byte)0xBD;
    public static final byte PUSHW_6 = (byte)0xBE;
    public static final byte PUSHW_7 = (byte)0xBF;
    /**
     * MDRP_n is 0xC0 + n for n in 0..31, so the low five bits hold n: MDRP_21 = 0xC0 + 21 = 0xD5.
     */
    public static final byte MDRP_0 = (byte)0xC0;
    public static final byte MDRP_1 = (byte)0xC1;
    public static final byte MDRP_2 = (byte)0xC2;
    public static final byte MDRP_3 = (byte)0xC3;
    public static final byte MDRP_4 = (byte)0xC4;
    public static final byte MDRP_5 = (byte)0xC5;
    public static final byte MDRP_6 = (byte)0xC6;
    public static final byte MDRP_7 = (byte)0xC7;
    public static final byte MDRP_8 = (byte)0xC8;
    public static final byte MDRP_9 = (byte)0xC9;
    public static final byte MDRP_10 = (byte)0xCA;
    public static final byte MDRP_11 = (byte)0xCB;
    public static final byte MDRP_12 = (byte)0xCC;
    public static final byte MDRP_13 = (byte)0xCD;
    public static final byte MDRP_14 = (byte)0xCE;
    public static final byte MDRP_15 = (byte)0xCF;
    public static final byte MDRP_16 = (byte)0xD0;
    public static final byte MDRP_17 = (byte)0xD1;
    public static final byte MDRP_18 = (byte)0xD2;
    public static final byte MDRP_19 = (byte)0xD3;
    public static final byte MDRP_20 = (byte)0xD4;
    public static final byte MDRP_21 = (byte)0xD5;
    public static final byte MDRP_22 = (byte)0xD6;
    public static final byte MDRP_23 = (byte)0xD7;
    public static final byte MDRP_24 = (byte)0xD8;
    public static final byte MDRP_25 = (byte)0xD9;
    public static final byte MDRP_26 = (byte)0xDA;
    public static final byte MDRP_27 = (byte)0xDB;
    public static final byte MDRP_28 = (byte)0xDC;
    public static final byte MDRP_29 = (byte)0xDD;
    public static final byte MDRP_30 = (byte)0xDE;
    public static final byte MDRP_31 = (byte)0xDF;
    /**
     * MIRP_n is 0xE0 + n on the same pattern; the 0x20 bit separates it from MDRP, e.g. 0xE5
     * versus 0xC5.
     */
    public static final byte MIRP_0 = (byte)0xE0;
    public static final byte MIRP_1 = (byte)0xE1;
    public static final byte MIRP_2 = (byte)0xE2;
    public static final byte MIRP_3 = (byte)0xE3;
    public static final byte MIRP_4 = (byte)0xE4;
    public static final byte MIRP_5 = (byte)0xE5;
    public static final byte MIRP_6 = (byte)0xE6;
    public static final byte MIRP_7 = (byte)0xE7;
    public static final byte MIRP_8 = (byte)0xE8;
    public static final byte MIRP_9 = (byte)0xE9;
    public static final byte MIRP_10 = (byte)0xEA;
    public static final byte MIRP_11 = (byte)0xEB;
    public static final byte MIRP_12 = (byte)0xEC;
    public static final byte MIRP_13 = (byte)0xED;
    public static final byte MIRP_14 = (byte)0xEE;
    public static final byte MIRP_15 = (byte)0xEF;
    public static final byte MIRP_16 = (byte)0xF0;
    public static final byte MIRP_17 = (byte)0xF1;
    public static final byte MIRP_18 = (byte)0xF2;
    public static final byte MIRP_19 = (byte)0xF3;
    public static final byte MIRP_20 = (byte)0xF4;
    public static final byte MIRP_21 = (byte)0xF5;
    public static final byte MIRP_22 = (byte)0xF6;
    public static final byte MIRP_23 = (byte)0xF7;
    public static final byte MIRP_24 = (byte)0xF8;
    public static final byte MIRP_25 = (byte)0xF9;
    public static final byte MIRP_26 = (byte)0xFA;
    public static final byte MIRP_27 = (byte)0xFB;
    public static final byte MIRP_28 = (byte)0xFC;
    public static final byte MIRP_29 = (byte)0xFD;
    public static final byte MIRP_30 = (byte)0xFE;
    /**
     * 0xFF is stored as the byte -1.
     */
    public static final byte MIRP_31 = (byte)0xFF;

    private HintOpcodes() {}

    /**
     * Runs at class initialization; reading one of these constants does not by itself trigger
     * that, because Java inlines compile-time constant fields into the code that uses them.
     */
    static 
    {
        EnumUtil.register(new OpcodeNames(HintOpcodes.class, Byte.class));
    }
}
