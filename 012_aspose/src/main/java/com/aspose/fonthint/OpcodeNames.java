/*
 * Name table for the HintOpcodes constants, registered by the static block of HintOpcodes. Every
 * name is spelled as a HintOpcodes field and every value equals that field's byte sign-extended to
 * long, so opcodes above 0x7F appear as negative numbers. The entries follow the same order as the
 * fields.
 */
package com.aspose.fonthint;

import com.aspose.slides.runtime.system.EnumNameTable;

final class OpcodeNames extends EnumNameTable
{
    /**
     * enumType and valueType go straight to EnumNameTable before any entry is added; HintOpcodes
     * passes its own class and Byte.class.
     */
    OpcodeNames(Class enumType, Class valueType)
    {
        super(enumType, valueType);
        // Values from 0x00 to 0x7F are written in hex because a byte holds them unchanged.
        addEntry("SVTCA0", 0x00L);
        addEntry("SVTCA1", 0x01L);
        addEntry("SPVTL_0", 0x06L);
        addEntry("SPVTL_1", 0x07L);
        addEntry("SPVFS", 0x0AL);
        addEntry("GPV", 0x0CL);
        addEntry("SFVTPV", 0x0EL);
        addEntry("SRP0", 0x10L);
        addEntry("SRP1", 0x11L);
        addEntry("SRP2", 0x12L);
        addEntry("RTG", 0x18L);
        addEntry("ELSE", 0x1BL);
        addEntry("SCVTCI", 0x1DL);
        // IDEF is 0x89, which as a signed byte is 0x89 - 256 = -119.
        addEntry("IDEF", -119L);
        addEntry("DUP", 0x20L);
        addEntry("POP", 0x21L);
        addEntry("SWAP", 0x23L);
        addEntry("CINDEX", 0x25L);
        addEntry("CALL", 0x2BL);
        addEntry("MDAP0", 0x2EL);
        addEntry("MDAP1", 0x2FL);
        addEntry("FDEF", 0x2CL);
        addEntry("ENDF", 0x2DL);
        addEntry("IUP_0", 0x30L);
        addEntry("IUP_1", 0x31L);
        addEntry("IP", 0x39L);
        addEntry("MSIRP_0", 0x3AL);
        addEntry("MSIRP_1", 0x3BL);
        addEntry("ALIGNRP", 0x3CL);
        addEntry("MIAP0", 0x3EL);
        addEntry("MIAP1", 0x3FL);
        addEntry("NPUSHB", 0x40L);
        addEntry("NPUSHW", 0x41L);
        addEntry("WS", 0x42L);
        addEntry("RS", 0x43L);
        addEntry("WCVTP", 0x44L);
        addEntry("RCVT", 0x45L);
        addEntry("SCFS", 0x48L);
        addEntry("MD_0", 0x49L);
        addEntry("MD_1", 0x4AL);
        addEntry("MPPEM", 0x4BL);
        addEntry("LT", 0x50L);
        addEntry("LTEQ", 0x51L);
        addEntry("GT", 0x52L);
        addEntry("GTEQ", 0x53L);
        addEntry("EQ", 0x54L);
        addEntry("NEQ", 0x55L);
        addEntry("ODD", 0x56L);
        addEntry("EVEN", 0x57L);
        addEntry("IF", 0x58L);
        addEntry("EIF", 0x59L);
        addEntry("ADD", 0x60L);
        addEntry("SUB", 0x61L);
        addEntry("DIV", 0x62L);
        addEntry("MUL", 0x63L);
        addEntry("ABS", 0x64L);
        addEntry("NEG", 0x65L);
        addEntry("ROUND1", 0x68L);
        addEntry("ROUND2", 0x69L);
        addEntry("ROUND3", 0x6AL);
        addEntry("ROUND4", 0x6BL);
        addEntry("WCVTF", 0x70L);
        // SCANCTRL, ROLL and SCANTYPE are 0x85, 0x8A and 0x8D, giving -123, -118 and -115.
        addEntry("SCANCTRL", -123L);
        addEntry("ROLL", -118L);
        addEntry("SCANTYPE", -115L);
        // PUSHB_0 to PUSHB_7 cover 0xB0 to 0xB7: 176 - 256 = -80, rising by one to -73.
        addEntry("PUSHB_0", -80L);
        addEntry("PUSHB_1", -79L);
        addEntry("PUSHB_2", -78L);
        addEntry("PUSHB_3", -77L);
        addEntry("PUSHB_4", -76L);
        addEntry("PUSHB_5", -75L);
        addEntry("PUSHB_6", -74L);
        addEntry("PUSHB_7", -73L);
        // PUSHW_0 is 0xB8, so 184 - 256 = -72; the eight entries run to -65 for 0xBF.
        addEntry("PUSHW_0", -72L);
        addEntry("PUSHW_1", -71L);
        addEntry("PUSHW_2", -70L);
        addEntry("PUSHW_3", -69L);
        addEntry("PUSHW_4", -68L);
        addEntry("PUSHW_5", -67L);
        addEntry("PUSHW_6", -66L);
        addEntry("PUSHW_7", -65L);
        // The 32 MDRP entries cover 0xC0 (-64) to 0xDF (-33).
        addEntry("MDRP_0", -64L);
        addEntry("MDRP_1", -63L);
        addEntry("MDRP_2", -62L);
        addEntry("MDRP_3", -61L);
        addEntry("MDRP_4", -60L);
        addEntry("MDRP_5", -59L);
        addEntry("MDRP_6", -58L);
        addEntry("MDRP_7", -57L);
        addEntry("MDRP_8", -56L);
        addEntry("MDRP_9", -55L);
        addEntry("MDRP_10", -54L);
        addEntry("MDRP_11", -53L);
        addEntry("MDRP_12", -52L);
        addEntry("MDRP_13", -51L);
        addEntry("MDRP_14", -50L);
        addEntry("MDRP_15", -49L);
        addEntry("MDRP_16", -48L);
        addEntry("MDRP_17", -47L);
        addEntry("MDRP_18", -46L);
        addEntry("MDRP_19", -45L);
        addEntry("MDRP_20", -44L);
        addEntry("MDRP_21", -43L);
        addEntry("MDRP_22", -42L);
        addEntry("MDRP_23", -41L);
        addEntry("MDRP_24", -40L);
        addEntry("MDRP_25", -39L);
        addEntry("MDRP_26", -38L);
        addEntry("MDRP_27", -37L);
        addEntry("MDRP_28", -36L);
        addEntry("MDRP_29", -35L);
        addEntry("MDRP_30", -34L);
        addEntry("MDRP_31", -33L);
        // The 32 MIRP entries cover 0xE0 (-32) up to 0xFF.
        addEntry("MIRP_0", -32L);
        addEntry("MIRP_1", -31L);
        addEntry("MIRP_2", -30L);
        addEntry("MIRP_3", -29L);
        addEntry("MIRP_4", -28L);
        addEntry("MIRP_5", -27L);
        addEntry("MIRP_6", -26L);
        addEntry("MIRP_7", -25L);
        addEntry("MIRP_8", -24L);
        addEntry("MIRP_9", -23L);
        addEntry("MIRP_10", -22L);
        addEntry("MIRP_11", -21L);
        addEntry("MIRP_12", -20L);
        addEntry("MIRP_13", -19L);
        addEntry("MIRP_14", -18L);
        addEntry("MIRP_15", -17L);
        addEntry("MIRP_16", -16L);
        addEntry("MIRP_17", -15L);
        addEntry("MIRP_18", -14L);
        addEntry("MIRP_19", -13L);
        addEntry("MIRP_20", -12L);
        addEntry("MIRP_21", -11L);
        addEntry("MIRP_22", -10L);
        addEntry("MIRP_23", -9L);
        addEntry("MIRP_24", -8L);
        addEntry("MIRP_25", -7L);
        addEntry("MIRP_26", -6L);
        addEntry("MIRP_27", -5L);
        addEntry("MIRP_28", -4L);
        addEntry("MIRP_29", -3L);
        addEntry("MIRP_30", -2L);
        // MIRP_31 closes the table at 0xFF, whose signed value is -1, so every value lies within
        // -128 to 127.
        addEntry("MIRP_31", -1L);
    }

}
