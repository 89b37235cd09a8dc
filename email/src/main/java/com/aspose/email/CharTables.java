/*
 * Builds a set of fixed lookup arrays once, in the static initializer, and provides small
 * character and bit-flag helpers that read them. keyTable and indexTable each have 299 slots. A
 * slot number maps to the first position of a run of rows in descriptorTable or entityTable. Those
 * two arrays are sorted by their slot field and are bracketed by rows whose slot is 0 at the start
 * and 299 at the end, so a run ends where the next filled slot begins. hashChar and modulo299
 * produce numbers in that 0..298 slot range, and mixChar produces a case-folded mix. The public
 * helpers test masks on long flag values, sort characters by code range, and split supplementary
 * code points into surrogates. Four Struct subclasses hold the rows, each with field-wise copy,
 * equality and hashing.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectEquality;
import com.aspose.email.system.Struct;

final class CharTables {
    /**
     * Assigned a zero-length array in the static initializer, so its length is 0.
     */
    final static short[] hashTable;
    /**
     * Rows are sorted by source in non-decreasing order. The first row has source 0 and the last
     * has source 299, and both are built with target 0 and a null text. Rows that share a source
     * sit next to each other, which lets indexTable name just the first row of each run.
     */
    final static EntityMapping[] entityTable;
    /**
     * A filled slot s holds the entityTable position of the first row whose source is s. Unfilled
     * slots keep Java's default 0, which points at the leading source-0 row. Example: slot 12
     * holds 11 and slot 13 holds 13, so rows 11 and 12 are the only rows with source 12.
     */
    final static int[] indexTable;
    /**
     * Rows of four shorts that sit in consecutive groups sharing the first field. No slot table
     * points into this array in the shown code.
     */
    final static PairEntry[] pairTable;
    /**
     * Rows of four shorts built from int literals. The array position is the only thing that tells
     * many of the rows apart, because identical rows recur.
     */
    final static RangeEntry[] rangeTable;
    /**
     * A filled slot s holds the descriptorTable position of the first row whose index equals s.
     * Unfilled slots keep the default 0. The values rise with the slot number, so each run is
     * bounded by the value of the next filled slot.
     */
    final static short[] keyTable;
    /**
     * Rows sorted by index. Positions 0..6 are seven index-0 rows with null names, named rows
     * follow, and a final index-299 row with a null name closes the array.
     */
    final static EncodingDescriptor[] descriptorTable;
    /**
     * Assigned a zero-length array in the static initializer.
     */
    final static short[] emptyTable;

    // One hashing step over a character, reduced to the 299-slot table.
    static short hashChar(short hash, char c) {
        // Because + binds tighter than ^, the two shifted terms are added first, the sum is XORed
        // with the character, and then the result is reduced. For a nonnegative hash the result
        // lies in 0..298, matching the 299 slots of keyTable and indexTable. A negative hash can
        // leave a negative remainder. Example: from hash 0, 'a' (97) gives 97. Then 'b' (98) gives
        // 776 + 1 = 777, 777 ^ 98 = 875, and 875 % 299 = 277.
        return (short) (((hash << 3) + (hash >> 6) ^ c) % 299);
    }

    // Case-folding mixing step over a character, kept within 15 bits.
    static int mixChar(int hash, char c) {
        // Evaluated as ((hash * 5) & 0x7FFF) ^ (c | 0x20). The mask drops any overflow from the
        // multiply. OR-ing in 0x20 maps 'A'..'Z' onto 'a'..'z', and it also merges other pairs
        // that differ only in that bit, such as '@' and '`'. The result stays below 0x8000 only
        // for characters below 0x8000, because the XOR can set higher bits. Example: hash 1 with
        // 'A' (65) gives 5 ^ 97 = 100, the same as with 'a'.
        return hash * 5 & 0x7FFF ^ (c | 0x20);
    }

    /**
     * Java's remainder keeps the sign of value, so 600 gives 2 but -1 gives -1. Only nonnegative
     * input lands in the 0..298 slot range.
     */
    static short modulo299(int value) {
        return (short) (value % 299);
    }

    static {
        // Each assignment records where a slot's run starts in descriptorTable, and the run lasts
        // until the next filled slot's start. Adding or removing a descriptor row therefore shifts
        // every start value after it, and those values must be renumbered together.
        keyTable = new short[299];
        // Slot 0 starts at 7, not 0, because positions 0..6 are the seven index-0 rows with null
        // names. The run for slot 0 is positions 7 and 8, and it ends where slot 4 begins at 9.
        keyTable[0] = 7;
        keyTable[4] = 9;
        keyTable[5] = 11;
        keyTable[6] = 13;
        keyTable[8] = 14;
        keyTable[9] = 15;
        keyTable[11] = 18;
        keyTable[14] = 19;
        keyTable[16] = 20;
        keyTable[17] = 21;
        keyTable[19] = 22;
        keyTable[22] = 23;
        keyTable[27] = 24;
        keyTable[29] = 25;
        keyTable[30] = 27;
        keyTable[31] = 28;
        keyTable[32] = 30;
        keyTable[33] = 31;
        keyTable[35] = 32;
        keyTable[36] = 33;
        keyTable[37] = 34;
        keyTable[38] = 35;
        keyTable[39] = 37;
        keyTable[41] = 38;
        keyTable[43] = 39;
        keyTable[44] = 40;
        keyTable[45] = 41;
        keyTable[47] = 42;
        keyTable[49] = 43;
        keyTable[50] = 44;
        // Slot 51 starts at 46 and slot 52 starts at 49, so descriptors 46, 47 and 48 all carry
        // index 51.
        keyTable[51] = 46;
        keyTable[52] = 49;
        keyTable[53] = 51;
        keyTable[54] = 52;
        keyTable[57] = 53;
        keyTable[58] = 54;
        keyTable[62] = 55;
        keyTable[63] = 56;
        keyTable[64] = 57;
        keyTable[65] = 58;
        keyTable[67] = 59;
        keyTable[69] = 60;
        keyTable[71] = 61;
        keyTable[72] = 62;
        keyTable[78] = 63;
        keyTable[79] = 64;
        keyTable[84] = 66;
        keyTable[85] = 67;
        keyTable[86] = 68;
        keyTable[89] = 69;
        keyTable[90] = 71;
        keyTable[91] = 72;
        keyTable[92] = 73;
        keyTable[94] = 74;
        keyTable[95] = 75;
        keyTable[97] = 76;
        keyTable[98] = 79;
        keyTable[99] = 80;
        keyTable[101] = 81;
        keyTable[102] = 83;
        keyTable[104] = 85;
        keyTable[105] = 87;
        keyTable[107] = 89;
        keyTable[109] = 91;
        keyTable[112] = 93;
        keyTable[113] = 94;
        keyTable[115] = 96;
        keyTable[117] = 98;
        keyTable[118] = 100;
        keyTable[123] = 101;
        keyTable[127] = 102;
        keyTable[128] = 104;
        keyTable[131] = 105;
        keyTable[134] = 106;
        keyTable[136] = 107;
        keyTable[137] = 109;
        keyTable[139] = 110;
        keyTable[141] = 111;
        keyTable[142] = 112;
        keyTable[143] = 114;
        keyTable[150] = 116;
        keyTable[151] = 118;
        keyTable[154] = 120;
        keyTable[160] = 122;
        keyTable[161] = 124;
        keyTable[165] = 125;
        // Slot 167 starts at 126 and the next filled slot, 169, starts at 129, so three
        // descriptors carry index 167.
        keyTable[167] = 126;
        keyTable[169] = 129;
        keyTable[172] = 130;
        keyTable[173] = 133;
        keyTable[174] = 135;
        keyTable[175] = 136;
        keyTable[176] = 137;
        keyTable[178] = 138;
        keyTable[180] = 139;
        keyTable[182] = 141;
        keyTable[183] = 142;
        keyTable[187] = 143;
        keyTable[188] = 144;
        keyTable[191] = 145;
        keyTable[192] = 146;
        keyTable[194] = 147;
        keyTable[197] = 149;
        keyTable[198] = 150;
        keyTable[199] = 152;
        keyTable[201] = 153;
        keyTable[202] = 154;
        keyTable[206] = 155;
        keyTable[207] = 156;
        keyTable[208] = 157;
        keyTable[210] = 158;
        keyTable[211] = 159;
        keyTable[212] = 160;
        keyTable[213] = 162;
        keyTable[214] = 164;
        keyTable[215] = 165;
        keyTable[216] = 167;
        keyTable[219] = 168;
        keyTable[220] = 170;
        keyTable[226] = 171;
        keyTable[230] = 172;
        keyTable[231] = 173;
        keyTable[234] = 174;
        keyTable[236] = 175;
        keyTable[238] = 176;
        keyTable[241] = 178;
        keyTable[245] = 179;
        keyTable[246] = 181;
        keyTable[250] = 182;
        keyTable[251] = 184;
        keyTable[253] = 185;
        keyTable[254] = 186;
        keyTable[257] = 187;
        keyTable[260] = 189;
        keyTable[261] = 190;
        keyTable[262] = 191;
        keyTable[263] = 192;
        keyTable[264] = 193;
        keyTable[265] = 195;
        keyTable[266] = 196;
        keyTable[267] = 197;
        keyTable[268] = 199;
        keyTable[270] = 200;
        keyTable[271] = 201;
        keyTable[272] = 203;
        keyTable[273] = 205;
        keyTable[274] = 206;
        keyTable[275] = 207;
        keyTable[278] = 209;
        keyTable[279] = 210;
        keyTable[281] = 211;
        keyTable[284] = 213;
        keyTable[285] = 214;
        keyTable[287] = 215;
        keyTable[290] = 216;
        keyTable[291] = 217;
        keyTable[292] = 219;
        keyTable[293] = 220;
        keyTable[294] = 221;
        keyTable[296] = 222;
        // Slot 298 is the last filled slot. Its run is closed by the final index-299 descriptor
        // rather than by another slot.
        keyTable[298] = 223;

        // Same layout as keyTable, but the values are positions in entityTable. The filled slots
        // are exactly the source values that appear in entityTable rows, and the values rise with
        // the slot.
        indexTable = new int[299];
        // Slot 1 starts at 1 because row 0 is the source-0 opening row. Slot 0 is never assigned,
        // so it keeps 0 and points at that opening row.
        indexTable[1] = 1;
        indexTable[3] = 2;
        indexTable[4] = 4;
        indexTable[6] = 6;
        indexTable[10] = 8;
        indexTable[11] = 9;
        indexTable[12] = 11;
        indexTable[13] = 13;
        indexTable[14] = 16;
        indexTable[15] = 17;
        indexTable[17] = 18;
        indexTable[18] = 19;
        indexTable[19] = 21;
        indexTable[20] = 24;
        indexTable[21] = 25;
        indexTable[23] = 26;
        indexTable[24] = 29;
        indexTable[25] = 30;
        indexTable[26] = 32;
        indexTable[27] = 33;
        indexTable[28] = 34;
        indexTable[30] = 35;
        indexTable[31] = 37;
        indexTable[32] = 39;
        indexTable[33] = 40;
        indexTable[35] = 41;
        indexTable[36] = 43;
        indexTable[37] = 44;
        indexTable[38] = 45;
        indexTable[39] = 46;
        indexTable[40] = 49;
        indexTable[41] = 50;
        indexTable[43] = 51;
        indexTable[44] = 53;
        indexTable[45] = 54;
        indexTable[47] = 55;
        indexTable[48] = 56;
        indexTable[49] = 58;
        indexTable[52] = 59;
        indexTable[53] = 60;
        indexTable[55] = 62;
        indexTable[57] = 63;
        indexTable[58] = 65;
        indexTable[64] = 66;
        indexTable[69] = 67;
        indexTable[70] = 68;
        indexTable[71] = 69;
        indexTable[76] = 71;
        indexTable[78] = 73;
        indexTable[82] = 74;
        indexTable[83] = 77;
        indexTable[84] = 78;
        indexTable[86] = 80;
        indexTable[87] = 81;
        indexTable[88] = 82;
        indexTable[89] = 83;
        indexTable[90] = 84;
        indexTable[92] = 85;
        indexTable[93] = 87;
        indexTable[95] = 88;
        indexTable[96] = 90;
        indexTable[98] = 91;
        indexTable[99] = 93;
        indexTable[100] = 95;
        indexTable[103] = 97;
        indexTable[104] = 99;
        indexTable[105] = 100;
        indexTable[108] = 101;
        indexTable[109] = 102;
        indexTable[110] = 103;
        indexTable[111] = 105;
        indexTable[116] = 107;
        indexTable[119] = 109;
        indexTable[121] = 110;
        indexTable[122] = 111;
        indexTable[123] = 112;
        indexTable[125] = 113;
        indexTable[126] = 114;
        indexTable[129] = 115;
        indexTable[130] = 116;
        indexTable[132] = 118;
        indexTable[134] = 120;
        indexTable[135] = 121;
        indexTable[136] = 122;
        indexTable[137] = 123;
        indexTable[138] = 124;
        indexTable[139] = 125;
        indexTable[141] = 127;
        indexTable[142] = 128;
        indexTable[145] = 130;
        indexTable[146] = 131;
        indexTable[147] = 132;
        indexTable[148] = 134;
        indexTable[149] = 136;
        indexTable[150] = 137;
        indexTable[151] = 138;
        indexTable[152] = 140;
        indexTable[153] = 142;
        indexTable[155] = 143;
        indexTable[156] = 145;
        indexTable[158] = 146;
        indexTable[162] = 147;
        indexTable[164] = 149;
        indexTable[166] = 150;
        indexTable[167] = 152;
        indexTable[170] = 153;
        indexTable[171] = 155;
        indexTable[174] = 157;
        indexTable[175] = 159;
        // Slot 177 starts at 160 and slot 178 starts at 164, so four entity rows share source 177.
        indexTable[177] = 160;
        indexTable[178] = 164;
        indexTable[180] = 165;
        indexTable[181] = 166;
        indexTable[185] = 168;
        indexTable[187] = 169;
        indexTable[189] = 170;
        indexTable[190] = 172;
        indexTable[191] = 176;
        indexTable[193] = 177;
        indexTable[194] = 178;
        indexTable[197] = 180;
        indexTable[198] = 181;
        indexTable[200] = 182;
        indexTable[201] = 183;
        indexTable[205] = 185;
        indexTable[206] = 188;
        indexTable[207] = 189;
        indexTable[209] = 190;
        indexTable[210] = 192;
        indexTable[211] = 194;
        indexTable[213] = 196;
        indexTable[215] = 197;
        indexTable[217] = 198;
        indexTable[219] = 202;
        indexTable[220] = 204;
        indexTable[222] = 206;
        indexTable[223] = 208;
        indexTable[227] = 209;
        indexTable[229] = 212;
        indexTable[232] = 214;
        indexTable[238] = 215;
        indexTable[239] = 217;
        indexTable[241] = 218;
        indexTable[242] = 220;
        indexTable[243] = 222;
        indexTable[246] = 223;
        indexTable[247] = 225;
        indexTable[248] = 228;
        indexTable[249] = 230;
        indexTable[253] = 231;
        indexTable[255] = 232;
        indexTable[256] = 234;
        indexTable[257] = 235;
        indexTable[258] = 238;
        indexTable[259] = 240;
        indexTable[260] = 242;
        indexTable[261] = 243;
        indexTable[262] = 245;
        indexTable[266] = 246;
        indexTable[267] = 249;
        indexTable[268] = 251;
        indexTable[270] = 253;
        indexTable[271] = 254;
        indexTable[275] = 255;
        indexTable[278] = 256;
        indexTable[279] = 257;
        indexTable[280] = 258;
        indexTable[281] = 259;
        indexTable[283] = 260;
        indexTable[284] = 262;
        indexTable[289] = 263;
        indexTable[290] = 264;
        indexTable[292] = 265;
        indexTable[293] = 266;
        indexTable[295] = 267;
        indexTable[296] = 268;
        indexTable[297] = 269;
        // Slot 298 starts the last run, which ends at the closing source-299 row of entityTable.
        indexTable[298] = 270;

        // Each row's first value is its slot and must agree with the keyTable entry that leads to
        // it. Rows must stay sorted by slot, because only the next slot's start position ends a
        // run. The 4-argument constructor sets kind to 7 and both flags to false. Every 4-argument
        // row here passes 0 for argument and puts its number, if any, in extra. The 7-argument
        // rows set kind, flags, argument and extra explicitly.
        descriptorTable = new EncodingDescriptor[] {
            new EncodingDescriptor((short) 0, null, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 0, null, (byte) 2, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 0, null, (byte) 3, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 0, null, (byte) 4, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 0, null, (byte) 6, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 0, null, (byte) 5, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 0, null, (byte) 7, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 0, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 56),
            new EncodingDescriptor((short) 0, EncodedStrings.decode(new byte[] { }), (byte) 104, true, false, (byte) 96, (byte) 0),
            new EncodingDescriptor((short) 4, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 73),
            new EncodingDescriptor((short) 4, EncodedStrings.decode(new byte[] { }), (byte) 114, false, false, (byte) 106, (byte) 0),
            new EncodingDescriptor((short) 5, EncodedStrings.decode(new byte[] { }), (byte) 67, false, false, (byte) 60, (byte) 0),
            new EncodingDescriptor((short) 5, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 6, EncodedStrings.decode(new byte[] { }), (byte) 92, false, false, (byte) 85, (byte) 0),
            new EncodingDescriptor((short) 8, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 49),
            new EncodingDescriptor((short) 9, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 75),
            new EncodingDescriptor((short) 9, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 9),
            new EncodingDescriptor((short) 9, EncodedStrings.decode(new byte[] { }), (byte) 45, false, false, (byte) 38, (byte) 0),
            new EncodingDescriptor((short) 11, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 14, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 55),
            new EncodingDescriptor((short) 16, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 97),
            new EncodingDescriptor((short) 17, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 22),
            new EncodingDescriptor((short) 19, "", (byte) 0, (byte) 51),
            new EncodingDescriptor((short) 22, EncodedStrings.decode(new byte[] { }), (byte) 113, false, false, (byte) 105, (byte) 0),
            new EncodingDescriptor((short) 27, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 21),
            new EncodingDescriptor((short) 29, EncodedStrings.decode(new byte[] { }), (byte) 59, false, false, (byte) 52, (byte) 0),
            new EncodingDescriptor((short) 29, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 89),
            new EncodingDescriptor((short) 30, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 100),
            new EncodingDescriptor((short) 31, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 10),
            new EncodingDescriptor((short) 31, "", (byte) 65, false, false, (byte) 58, (byte) 0),
            new EncodingDescriptor((short) 32, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 33, EncodedStrings.decode(new byte[] { }), (byte) 105, false, false, (byte) 97, (byte) 0),
            new EncodingDescriptor((short) 35, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 72),
            new EncodingDescriptor((short) 36, "", (byte) 53, false, false, (byte) 46, (byte) 0),
            new EncodingDescriptor((short) 37, EncodedStrings.decode(new byte[] { }), (byte) 16, false, false, (byte) 9, (byte) 0),
            new EncodingDescriptor((short) 38, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 38, EncodedStrings.decode(new byte[] { }), (byte) 15, false, false, (byte) 8, (byte) 0),
            new EncodingDescriptor((short) 39, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 99),
            new EncodingDescriptor((short) 41, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 5),
            new EncodingDescriptor((short) 43, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 52),
            new EncodingDescriptor((short) 44, EncodedStrings.decode(new byte[] { }), (byte) 9, false, false, (byte) 2, (byte) 1),
            new EncodingDescriptor((short) 45, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 16),
            new EncodingDescriptor((short) 47, EncodedStrings.decode(new byte[] { }), (byte) 13, false, false, (byte) 6, (byte) 0),
            new EncodingDescriptor((short) 49, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 41),
            new EncodingDescriptor((short) 50, EncodedStrings.decode(new byte[] { }), (byte) 76, false, false, (byte) 69, (byte) 0),
            new EncodingDescriptor((short) 50, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 59),
            new EncodingDescriptor((short) 51, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 40),
            new EncodingDescriptor((short) 51, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 105),
            new EncodingDescriptor((short) 51, EncodedStrings.decode(new byte[] { }), (byte) 83, true, true, (byte) 76, (byte) 0),
            new EncodingDescriptor((short) 52, EncodedStrings.decode(new byte[] { }), (byte) 11, false, false, (byte) 4, (byte) 0),
            new EncodingDescriptor((short) 52, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 87),
            new EncodingDescriptor((short) 53, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 3),
            new EncodingDescriptor((short) 54, EncodedStrings.decode(new byte[] { }), (byte) 35, false, false, (byte) 28, (byte) 37),
            new EncodingDescriptor((short) 57, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 28),
            new EncodingDescriptor((short) 58, EncodedStrings.decode(new byte[] { }), (byte) 36, false, false, (byte) 29, (byte) 0),
            new EncodingDescriptor((short) 62, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 66),
            new EncodingDescriptor((short) 63, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 30),
            new EncodingDescriptor((short) 64, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 54),
            new EncodingDescriptor((short) 65, EncodedStrings.decode(new byte[] { }), (byte) 27, false, false, (byte) 20, (byte) 20),
            new EncodingDescriptor((short) 67, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 70),
            new EncodingDescriptor((short) 69, EncodedStrings.decode(new byte[] { }), (byte) 118, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 71, EncodedStrings.decode(new byte[] { }), (byte) 70, false, false, (byte) 63, (byte) 0),
            new EncodingDescriptor((short) 72, EncodedStrings.decode(new byte[] { }), (byte) 42, false, false, (byte) 35, (byte) 0),
            new EncodingDescriptor((short) 78, EncodedStrings.decode(new byte[] { }), (byte) 21, false, false, (byte) 14, (byte) 0),
            new EncodingDescriptor((short) 79, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 38),
            new EncodingDescriptor((short) 79, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 29),
            new EncodingDescriptor((short) 84, EncodedStrings.decode(new byte[] { }), (byte) 73, false, false, (byte) 66, (byte) 0),
            new EncodingDescriptor((short) 85, "", (byte) 38, false, false, (byte) 31, (byte) 0),
            new EncodingDescriptor((short) 86, EncodedStrings.decode(new byte[] { }), (byte) 25, false, false, (byte) 18, (byte) 0),
            new EncodingDescriptor((short) 89, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 80),
            new EncodingDescriptor((short) 89, EncodedStrings.decode(new byte[] { }), (byte) 95, false, false, (byte) 88, (byte) 0),
            new EncodingDescriptor((short) 90, EncodedStrings.decode(new byte[] { }), (byte) 61, false, false, (byte) 54, (byte) 0),
            new EncodingDescriptor((short) 91, EncodedStrings.decode(new byte[] { }), (byte) 57, false, false, (byte) 50, (byte) 0),
            new EncodingDescriptor((short) 92, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 32),
            new EncodingDescriptor((short) 94, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 26),
            new EncodingDescriptor((short) 95, EncodedStrings.decode(new byte[] { }), (byte) 80, false, false, (byte) 73, (byte) 0),
            new EncodingDescriptor((short) 97, EncodedStrings.decode(new byte[] { }), (byte) 56, false, false, (byte) 49, (byte) 0),
            new EncodingDescriptor((short) 97, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 7),
            new EncodingDescriptor((short) 97, "", (byte) 8, false, false, (byte) 1, (byte) 0),
            new EncodingDescriptor((short) 98, "", (byte) 14, false, false, (byte) 7, (byte) 0),
            new EncodingDescriptor((short) 99, EncodedStrings.decode(new byte[] { }), (byte) 88, false, false, (byte) 81, (byte) 0),
            new EncodingDescriptor((short) 101, EncodedStrings.decode(new byte[] { }), (byte) 79, false, false, (byte) 72, (byte) 0),
            new EncodingDescriptor((short) 101, "dd", (byte) 32, false, false, (byte) 25, (byte) 0),
            new EncodingDescriptor((short) 102, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 98),
            new EncodingDescriptor((short) 102, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 48),
            new EncodingDescriptor((short) 104, EncodedStrings.decode(new byte[] { }), (byte) 52, false, false, (byte) 45, (byte) 0),
            new EncodingDescriptor((short) 104, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 13),
            new EncodingDescriptor((short) 105, "", (byte) 39, false, false, (byte) 32, (byte) 0),
            new EncodingDescriptor((short) 105, "", (byte) 55, false, false, (byte) 48, (byte) 0),
            new EncodingDescriptor((short) 107, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 94),
            new EncodingDescriptor((short) 107, EncodedStrings.decode(new byte[] { }), (byte) 94, false, false, (byte) 87, (byte) 86),
            new EncodingDescriptor((short) 109, "", (byte) 37, false, false, (byte) 30, (byte) 0),
            new EncodingDescriptor((short) 109, "", (byte) 23, false, false, (byte) 16, (byte) 0),
            new EncodingDescriptor((short) 112, "", (byte) 81, false, false, (byte) 74, (byte) 0),
            new EncodingDescriptor((short) 113, "", (byte) 85, false, false, (byte) 78, (byte) 0),
            new EncodingDescriptor((short) 113, EncodedStrings.decode(new byte[] { }), (byte) 90, false, false, (byte) 83, (byte) 0),
            new EncodingDescriptor((short) 115, EncodedStrings.decode(new byte[] { }), (byte) 30, false, false, (byte) 23, (byte) 0),
            new EncodingDescriptor((short) 115, "", (byte) 89, false, false, (byte) 82, (byte) 0),
            new EncodingDescriptor((short) 117, "", (byte) 111, false, false, (byte) 103, (byte) 0),
            new EncodingDescriptor((short) 117, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 118, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 2),
            new EncodingDescriptor((short) 123, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 88),
            new EncodingDescriptor((short) 127, EncodedStrings.decode(new byte[] { }), (byte) 62, false, false, (byte) 55, (byte) 0),
            new EncodingDescriptor((short) 127, EncodedStrings.decode(new byte[] { }), (byte) 99, false, false, (byte) 92, (byte) 0),
            new EncodingDescriptor((short) 128, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 11),
            new EncodingDescriptor((short) 131, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 18),
            new EncodingDescriptor((short) 134, EncodedStrings.decode(new byte[] { }), (byte) 28, false, false, (byte) 21, (byte) 24),
            new EncodingDescriptor((short) 136, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 4),
            new EncodingDescriptor((short) 136, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 104),
            new EncodingDescriptor((short) 137, EncodedStrings.decode(new byte[] { }), (byte) 18, false, false, (byte) 11, (byte) 0),
            new EncodingDescriptor((short) 139, EncodedStrings.decode(new byte[] { }), (byte) 44, false, false, (byte) 37, (byte) 43),
            new EncodingDescriptor((short) 141, EncodedStrings.decode(new byte[] { }), (byte) 98, false, false, (byte) 91, (byte) 0),
            new EncodingDescriptor((short) 142, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 23),
            new EncodingDescriptor((short) 142, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 27),
            new EncodingDescriptor((short) 143, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 82),
            new EncodingDescriptor((short) 143, EncodedStrings.decode(new byte[] { }), (byte) 31, true, true, (byte) 24, (byte) 0),
            new EncodingDescriptor((short) 150, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 63),
            new EncodingDescriptor((short) 150, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 84),
            new EncodingDescriptor((short) 151, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 93),
            new EncodingDescriptor((short) 151, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 39),
            new EncodingDescriptor((short) 154, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 44),
            new EncodingDescriptor((short) 154, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 62),
            new EncodingDescriptor((short) 160, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 103),
            new EncodingDescriptor((short) 160, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 58),
            new EncodingDescriptor((short) 161, EncodedStrings.decode(new byte[] { }), (byte) 117, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 165, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 42),
            new EncodingDescriptor((short) 167, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 64),
            new EncodingDescriptor((short) 167, EncodedStrings.decode(new byte[] { }), (byte) 119, false, false, (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 167, EncodedStrings.decode(new byte[] { }), (byte) 17, false, false, (byte) 10, (byte) 0),
            new EncodingDescriptor((short) 169, EncodedStrings.decode(new byte[] { }), (byte) 96, false, false, (byte) 89, (byte) 0),
            new EncodingDescriptor((short) 172, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 83),
            new EncodingDescriptor((short) 172, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 172, EncodedStrings.decode(new byte[] { }), (byte) 84, false, false, (byte) 77, (byte) 0),
            new EncodingDescriptor((short) 173, EncodedStrings.decode(new byte[] { }), (byte) 68, false, false, (byte) 61, (byte) 0),
            new EncodingDescriptor((short) 173, EncodedStrings.decode(new byte[] { }), (byte) 64, false, false, (byte) 57, (byte) 0),
            new EncodingDescriptor((short) 174, EncodedStrings.decode(new byte[] { }), (byte) 100, false, false, (byte) 93, (byte) 0),
            new EncodingDescriptor((short) 175, EncodedStrings.decode(new byte[] { }), (byte) 107, false, false, (byte) 99, (byte) 0),
            new EncodingDescriptor((short) 176, EncodedStrings.decode(new byte[] { }), (byte) 69, false, false, (byte) 62, (byte) 0),
            new EncodingDescriptor((short) 178, EncodedStrings.decode(new byte[] { }), (byte) 34, false, false, (byte) 27, (byte) 0),
            new EncodingDescriptor((short) 180, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 47),
            new EncodingDescriptor((short) 180, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 81),
            new EncodingDescriptor((short) 182, EncodedStrings.decode(new byte[] { }), (byte) 74, false, false, (byte) 67, (byte) 0),
            new EncodingDescriptor((short) 183, EncodedStrings.decode(new byte[] { }), (byte) 33, false, false, (byte) 26, (byte) 0),
            new EncodingDescriptor((short) 187, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 65),
            new EncodingDescriptor((short) 188, EncodedStrings.decode(new byte[] { }), (byte) 91, true, true, (byte) 84, (byte) 0),
            new EncodingDescriptor((short) 191, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 77),
            new EncodingDescriptor((short) 192, EncodedStrings.decode(new byte[] { }), (byte) 26, false, false, (byte) 19, (byte) 0),
            new EncodingDescriptor((short) 194, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 194, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 102),
            new EncodingDescriptor((short) 197, EncodedStrings.decode(new byte[] { }), (byte) 10, false, false, (byte) 3, (byte) 0),
            new EncodingDescriptor((short) 198, EncodedStrings.decode(new byte[] { }), (byte) 20, false, false, (byte) 13, (byte) 0),
            new EncodingDescriptor((short) 198, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 35),
            new EncodingDescriptor((short) 199, EncodedStrings.decode(new byte[] { }), (byte) 40, false, false, (byte) 33, (byte) 0),
            new EncodingDescriptor((short) 201, EncodedStrings.decode(new byte[] { }), (byte) 41, false, false, (byte) 34, (byte) 0),
            new EncodingDescriptor((short) 202, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 34),
            new EncodingDescriptor((short) 206, EncodedStrings.decode(new byte[] { }), (byte) 43, false, false, (byte) 36, (byte) 0),
            new EncodingDescriptor((short) 207, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 17),
            new EncodingDescriptor((short) 208, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 31),
            new EncodingDescriptor((short) 210, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 211, EncodedStrings.decode(new byte[] { }), (byte) 77, false, false, (byte) 70, (byte) 71),
            new EncodingDescriptor((short) 212, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 6),
            new EncodingDescriptor((short) 212, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 213, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 96),
            new EncodingDescriptor((short) 213, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 45),
            new EncodingDescriptor((short) 214, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 69),
            new EncodingDescriptor((short) 215, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 8),
            new EncodingDescriptor((short) 215, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 60),
            new EncodingDescriptor((short) 216, EncodedStrings.decode(new byte[] { }), (byte) 54, false, false, (byte) 47, (byte) 0),
            new EncodingDescriptor((short) 219, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 50),
            new EncodingDescriptor((short) 219, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 85),
            new EncodingDescriptor((short) 220, EncodedStrings.decode(new byte[] { }), (byte) 71, false, false, (byte) 64, (byte) 0),
            new EncodingDescriptor((short) 226, EncodedStrings.decode(new byte[] { }), (byte) 116, true, true, (byte) 107, (byte) 0),
            new EncodingDescriptor((short) 230, EncodedStrings.decode(new byte[] { }), (byte) 19, false, false, (byte) 12, (byte) 0),
            new EncodingDescriptor((short) 231, EncodedStrings.decode(new byte[] { }), (byte) 75, false, false, (byte) 68, (byte) 0),
            new EncodingDescriptor((short) 234, EncodedStrings.decode(new byte[] { }), (byte) 29, false, false, (byte) 22, (byte) 0),
            new EncodingDescriptor((short) 236, EncodedStrings.decode(new byte[] { }), (byte) 63, false, false, (byte) 56, (byte) 53),
            new EncodingDescriptor((short) 238, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 91),
            new EncodingDescriptor((short) 238, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 15),
            new EncodingDescriptor((short) 241, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 245, EncodedStrings.decode(new byte[] { }), (byte) 72, false, false, (byte) 65, (byte) 0),
            new EncodingDescriptor((short) 245, "", (byte) 103, false, false, (byte) 95, (byte) 0),
            new EncodingDescriptor((short) 246, EncodedStrings.decode(new byte[] { }), (byte) 115, true, true, (byte) 108, (byte) 0),
            new EncodingDescriptor((short) 250, "", (byte) 112, false, false, (byte) 104, (byte) 0),
            new EncodingDescriptor((short) 250, EncodedStrings.decode(new byte[] { }), (byte) 93, false, false, (byte) 86, (byte) 0),
            new EncodingDescriptor((short) 251, EncodedStrings.decode(new byte[] { }), (byte) 82, false, false, (byte) 75, (byte) 0),
            new EncodingDescriptor((short) 253, EncodedStrings.decode(new byte[] { }), (byte) 22, false, false, (byte) 15, (byte) 0),
            new EncodingDescriptor((short) 254, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 92),
            new EncodingDescriptor((short) 257, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 79),
            new EncodingDescriptor((short) 257, "", (byte) 106, false, false, (byte) 98, (byte) 0),
            new EncodingDescriptor((short) 260, EncodedStrings.decode(new byte[] { }), (byte) 58, false, false, (byte) 51, (byte) 0),
            new EncodingDescriptor((short) 261, "tt", (byte) 110, false, false, (byte) 102, (byte) 0),
            new EncodingDescriptor((short) 262, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 263, EncodedStrings.decode(new byte[] { }), (byte) 97, true, true, (byte) 90, (byte) 90),
            new EncodingDescriptor((short) 264, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 14),
            new EncodingDescriptor((short) 264, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 19),
            new EncodingDescriptor((short) 265, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 36),
            new EncodingDescriptor((short) 266, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 267, EncodedStrings.decode(new byte[] { }), (byte) 24, false, false, (byte) 17, (byte) 0),
            new EncodingDescriptor((short) 267, "", (byte) 109, false, false, (byte) 101, (byte) 0),
            new EncodingDescriptor((short) 268, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 78),
            new EncodingDescriptor((short) 270, "", (byte) 46, false, false, (byte) 39, (byte) 0),
            new EncodingDescriptor((short) 271, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 46),
            new EncodingDescriptor((short) 271, "", (byte) 47, false, false, (byte) 40, (byte) 0),
            new EncodingDescriptor((short) 272, "", (byte) 48, false, false, (byte) 41, (byte) 0),
            new EncodingDescriptor((short) 272, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 33),
            new EncodingDescriptor((short) 273, "", (byte) 49, false, false, (byte) 42, (byte) 0),
            new EncodingDescriptor((short) 274, "", (byte) 50, false, false, (byte) 43, (byte) 0),
            new EncodingDescriptor((short) 275, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 67),
            new EncodingDescriptor((short) 275, "", (byte) 51, false, false, (byte) 44, (byte) 0),
            new EncodingDescriptor((short) 278, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 68),
            new EncodingDescriptor((short) 279, EncodedStrings.decode(new byte[] { }), (byte) 66, false, false, (byte) 59, (byte) 57),
            new EncodingDescriptor((short) 281, EncodedStrings.decode(new byte[] { }), (byte) 60, false, false, (byte) 53, (byte) 0),
            new EncodingDescriptor((short) 281, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 25),
            new EncodingDescriptor((short) 284, "", (byte) 78, false, false, (byte) 71, (byte) 0),
            new EncodingDescriptor((short) 285, EncodedStrings.decode(new byte[] { }), (byte) 101, false, false, (byte) 94, (byte) 0),
            new EncodingDescriptor((short) 287, "", (byte) 86, false, false, (byte) 79, (byte) 0),
            new EncodingDescriptor((short) 290, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 0),
            new EncodingDescriptor((short) 291, EncodedStrings.decode(new byte[] { }), (byte) 12, false, false, (byte) 5, (byte) 0),
            new EncodingDescriptor((short) 291, "", (byte) 87, false, false, (byte) 80, (byte) 0),
            new EncodingDescriptor((short) 292, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 101),
            new EncodingDescriptor((short) 293, EncodedStrings.decode(new byte[] { }), (byte) 108, true, false, (byte) 100, (byte) 95),
            new EncodingDescriptor((short) 294, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 61),
            new EncodingDescriptor((short) 296, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 74),
            new EncodingDescriptor((short) 298, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 76),
            new EncodingDescriptor((short) 298, EncodedStrings.decode(new byte[] { }), (byte) 0, (byte) 12),
            new EncodingDescriptor((short) 299, null, (byte) 0, (byte) 0)
            };

        // Both arrays are created with length 0.
        emptyTable = new short[] { };
        hashTable = new short[] { };

        // Each row is (source, target, text), sorted by source and bracketed by the source-0 and
        // source-299 rows. Some targets occur under two sources, such as 62 under 23 and 247, 34
        // under 177 and 181, and 60 under 191 and 266. Mapping a target back to a single row is
        // therefore not unique. Inserting a row moves every later position, so every later
        // indexTable value must grow by one.
        entityTable = new EntityMapping[] {
            new EntityMapping((short) 0, (short) 0, null),
            new EntityMapping((short) 1, (short) 8594, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 3, (short) 8235, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 3, (short) 8776, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 4, (short) 243, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 4, (short) 198, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 6, (short) 248, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 6, (short) 8250, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 10, (short) 8249, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 11, (short) 165, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 11, (short) 8207, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 12, (short) 8719, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 12, (short) 8745, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 13, (short) 953, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 13, (short) 8238, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 13, (short) 229, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 14, (short) 9830, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 15, (short) 219, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 17, (short) 254, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 18, (short) 176, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 18, (short) 402, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 19, (short) 9829, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 19, (short) 177, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 19, (short) 917, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 20, (short) 213, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 21, (short) 8734, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 23, (short) 8205, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 23, (short) 8709, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 23, (short) 62, ""),
            new EntityMapping((short) 24, (short) 8733, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 25, (short) 945, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 25, (short) 160, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 26, (short) 170, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 27, (short) 8465, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 28, (short) 8901, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 30, (short) 8593, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 30, (short) 931, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 31, (short) 166, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 31, (short) 168, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 32, (short) 188, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 33, (short) 186, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 35, (short) 237, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 35, (short) 224, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 36, (short) 8225, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 37, (short) 954, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 38, (short) 189, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 39, (short) 240, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 39, (short) 8217, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 39, (short) 958, ""),
            new EntityMapping((short) 40, (short) 353, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 41, (short) 710, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 43, (short) 192, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 43, (short) 376, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 44, (short) 246, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 45, (short) 961, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 47, (short) 203, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 48, (short) 937, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 48, (short) 951, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 49, (short) 8201, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 52, (short) 190, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 53, (short) 8482, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 53, (short) 174, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 55, (short) 239, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 57, (short) 8730, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 57, (short) 9001, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 58, (short) 245, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 64, (short) 949, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 69, (short) 208, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 70, (short) 164, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 71, (short) 252, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 71, (short) 934, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 76, (short) 732, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 76, (short) 8838, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 78, (short) 8298, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 82, (short) 926, ""),
            new EntityMapping((short) 82, (short) 8660, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 82, (short) 8592, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 83, (short) 221, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 84, (short) 204, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 84, (short) 8476, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 86, (short) 238, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 87, (short) 922, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 88, (short) 8211, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 89, (short) 919, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 90, (short) 8300, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 92, (short) 8482, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 92, (short) 234, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 93, (short) 211, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 95, (short) 968, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 95, (short) 921, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 96, (short) 172, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 98, (short) 964, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 98, (short) 8221, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 99, (short) 205, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 99, (short) 199, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 100, (short) 162, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 100, (short) 228, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 103, (short) 8968, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 103, (short) 960, ""),
            new EntityMapping((short) 104, (short) 947, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 105, (short) 226, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 108, (short) 8727, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 109, (short) 222, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 110, (short) 8222, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 110, (short) 233, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 111, (short) 38, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 111, (short) 8658, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 116, (short) 8756, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 116, (short) 225, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 119, (short) 173, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 121, (short) 915, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 122, (short) 8629, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 123, (short) 249, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 125, (short) 174, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 126, (short) 216, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 129, (short) 8301, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 130, (short) 963, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 130, (short) 169, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 132, (short) 8218, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 132, (short) 184, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 134, (short) 969, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 135, (short) 338, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 136, (short) 967, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 137, (short) 339, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 138, (short) 8595, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 139, (short) 180, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 139, (short) 183, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 141, (short) 977, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 142, (short) 215, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 142, (short) 253, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 145, (short) 167, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 146, (short) 928, ""),
            new EntityMapping((short) 147, (short) 352, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 147, (short) 950, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 148, (short) 201, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 148, (short) 8240, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 149, (short) 9002, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 150, (short) 242, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 151, (short) 195, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 151, (short) 8746, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 152, (short) 8853, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 152, (short) 959, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 153, (short) 169, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 155, (short) 8212, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 155, (short) 8230, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 156, (short) 8303, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 158, (short) 182, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 162, (short) 175, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 162, (short) 946, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 164, (short) 8707, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 166, (short) 8254, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 166, (short) 8242, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 167, (short) 8364, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 170, (short) 916, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 170, (short) 8855, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 171, (short) 8226, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 171, (short) 923, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 174, (short) 957, ""),
            new EntityMapping((short) 174, (short) 8804, ""),
            new EntityMapping((short) 175, (short) 8869, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 177, (short) 8706, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 177, (short) 935, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 177, (short) 34, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 177, (short) 202, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 178, (short) 8204, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 180, (short) 8220, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 181, (short) 8744, ""),
            new EntityMapping((short) 181, (short) 34, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 185, (short) 8711, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 187, (short) 8743, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 189, (short) 255, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 189, (short) 197, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 190, (short) 8800, ""),
            new EntityMapping((short) 190, (short) 8764, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 190, (short) 217, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 190, (short) 8736, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 191, (short) 60, ""),
            new EntityMapping((short) 193, (short) 8194, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 194, (short) 914, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 194, (short) 8715, ""),
            new EntityMapping((short) 197, (short) 8203, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 198, (short) 956, ""),
            new EntityMapping((short) 200, (short) 220, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 201, (short) 8260, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 201, (short) 929, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 205, (short) 193, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 205, (short) 978, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 205, (short) 8713, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 206, (short) 932, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 207, (short) 8971, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 209, (short) 179, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 209, (short) 196, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 210, (short) 966, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 210, (short) 178, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 211, (short) 8835, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 211, (short) 185, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 213, (short) 163, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 215, (short) 8657, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 217, (short) 8237, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 217, (short) 8243, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 217, (short) 925, ""),
            new EntityMapping((short) 217, (short) 209, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 219, (short) 955, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 219, (short) 8206, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 220, (short) 230, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 220, (short) 244, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 222, (short) 8721, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 222, (short) 250, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 223, (short) 952, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 227, (short) 8216, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 227, (short) 8234, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 227, (short) 227, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 229, (short) 8834, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 229, (short) 8836, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 232, (short) 8969, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 238, (short) 212, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 238, (short) 247, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 239, (short) 187, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 241, (short) 8236, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 241, (short) 924, ""),
            new EntityMapping((short) 242, (short) 8970, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 242, (short) 161, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 243, (short) 962, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 246, (short) 223, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 246, (short) 927, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 247, (short) 8773, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 247, (short) 62, ""),
            new EntityMapping((short) 247, (short) 214, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 248, (short) 8596, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 248, (short) 8656, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 249, (short) 982, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 253, (short) 181, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 255, (short) 236, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 255, (short) 8722, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 256, (short) 965, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 257, (short) 251, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 257, (short) 920, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 257, (short) 933, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 258, (short) 948, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 258, (short) 38, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 259, (short) 8801, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 259, (short) 232, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 260, (short) 8712, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 261, (short) 218, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 261, (short) 9824, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 262, (short) 8805, ""),
            new EntityMapping((short) 266, (short) 60, ""),
            new EntityMapping((short) 266, (short) 936, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 266, (short) 8224, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 267, (short) 191, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 267, (short) 171, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 268, (short) 9674, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 268, (short) 235, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 270, (short) 241, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 271, (short) 8195, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 275, (short) 8501, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 278, (short) 210, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 279, (short) 206, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 280, (short) 8472, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 281, (short) 918, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 283, (short) 8704, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 283, (short) 9827, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 284, (short) 194, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 289, (short) 913, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 290, (short) 207, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 292, (short) 200, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 293, (short) 8302, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 295, (short) 8839, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 296, (short) 8747, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 297, (short) 8659, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 298, (short) 8299, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 298, (short) 231, EncodedStrings.decode(new byte[] { })),
            new EntityMapping((short) 299, (short) 0, null)
            };

        // The constructor narrows each int argument to short. Most rows repeat the first value in
        // the second field and the third in the fourth. A few do not, for example (4, 2, 1, 1),
        // (196, 193, 1, 1), (68, 2, 1, 1) and (34, 34, 4, 8). Rows such as (34, 34, 1, 1) appear
        // many times, and equals and hashCode treat those copies as the same value.
        rangeTable = new RangeEntry[] {
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 7),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 8),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 2, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(196, 193, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(4, 4, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 7),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(68, 2, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 69, 69),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 129, 129),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 2, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(68, 68, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(33, 33, 1, 1),
            new RangeEntry(132, 132, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(196, 196, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(36, 36, 6, 6),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(68, 68, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(194, 194, 129, 129),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(4, 4, 1, 1),
            new RangeEntry(34, 34, 1, 1),
            new RangeEntry(33, 33, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 4, 4),
            new RangeEntry(34, 34, 132, 132),
            new RangeEntry(34, 34, 1, 1)
            };

        // Groups share the first field in the order 78, 42, 36, 185, 155, 189, 72, 25, 210, so the
        // groups are not in ascending order of that field. The groups for 189 and 72 carry the
        // same five (second, third, fourth) triples. 139 and 118 recur as second values in several
        // groups. Third equals fourth in every row except (185, 224, 4, 9).
        pairTable = new PairEntry[] {
            new PairEntry((short) 78, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 78, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 42, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 42, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 36, (short) 139, (short) 5, (short) 5),
            new PairEntry((short) 185, (short) 210, (short) 4, (short) 4),
            new PairEntry((short) 185, (short) 122, (short) 4, (short) 4),
            new PairEntry((short) 185, (short) 224, (short) 4, (short) 9),
            new PairEntry((short) 155, (short) 38, (short) 5, (short) 5),
            new PairEntry((short) 155, (short) 126, (short) 4, (short) 4),
            new PairEntry((short) 155, (short) 118, (short) 4, (short) 4),
            new PairEntry((short) 189, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 45, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 119, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 189, (short) 39, (short) 3, (short) 3),
            new PairEntry((short) 72, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 45, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 119, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 72, (short) 39, (short) 3, (short) 3),
            new PairEntry((short) 25, (short) 50, (short) 5, (short) 5),
            new PairEntry((short) 25, (short) 83, (short) 5, (short) 5),
            new PairEntry((short) 210, (short) 139, (short) 5, (short) 5)
        };
    }

    /**
     * Mutable value type extending Struct. It can be copied through copy, clone, Clone or CloneTo,
     * and equality and hashing cover all four fields.
     */
    static class RangeEntry extends Struct {
        short first;
        short second;
        short third;
        short fourth;

        /**
         * Leaves all four fields at 0. copy() starts from this object and then lets copyInto
         * overwrite every field.
         */
        public RangeEntry() {
        }

        /**
         * Takes ints so the table literals need no casts. Each value is narrowed to short, so a
         * value outside -32768..32767 would wrap, for example 32768 to -32768. The largest value
         * in rangeTable is 196.
         */
        RangeEntry(int first, int second, int third, int fourth) {
            this.first = (short) first;
            this.second = (short) second;
            this.third = (short) third;
            this.fourth = (short) fourth;
        }

        /**
         * Overwrites every field of other with this row's values. A null other throws
         * NullPointerException at the first assignment.
         */
        public void copyInto(RangeEntry other) {
            other.first = this.first;
            other.second = this.second;
            other.third = this.third;
            other.fourth = this.fourth;
        }

        /**
         * All fields are primitives, so the new row shares nothing with this one, and later
         * changes to either leave the other alone.
         */
        public RangeEntry copy() {
            RangeEntry result = new RangeEntry();
            copyInto(result);
            return result;
        }

        /**
         * Delegates to copy() instead of super.clone(), so the result comes from the no-argument
         * constructor plus copyInto.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares the four shorts with ==. It is reached only after equals has confirmed the
         * argument is a RangeEntry.
         */
        private boolean equalsFields(RangeEntry other) {
            return (((other.first == this.first) && ((other.second == this.second) && ((other.third == this.third) && (other.fourth == this.fourth)))));
        }

        /**
         * Folds the fields with multiplier 31 in the order third, fourth, first, second. This
         * differs from the order in equalsFields, but it uses the same four fields, so equal rows
         * get equal hashes. Example for (34, 34, 1, 1): 1, then 32, then 993, then 30817, then
         * 955361.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = ((prime * result) + (third));
            result = ((prime * result) + (fourth));
            result = ((prime * result) + (first));
            result = ((prime * result) + (second));
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled, a null argument fails here with AssertionError before the
            // null check below is reached. With assertions off, that check returns false.
            assert obj != null;
            if (ObjectEquality.referenceEquals(null, obj)) {
                return false;
            }
            // The identity shortcut skips the field comparison when a row is compared with itself.
            if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            }
            // A PairEntry with the same four values still compares unequal, because the type test
            // comes before any field is read.
            if ((obj instanceof RangeEntry) == false) {
                return false;
            }
            return equalsFields((RangeEntry) obj);
        }

        /**
         * Struct's copy hook. It gives the same result as clone().
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Casts o before copying. An o that is not a RangeEntry throws ClassCastException, and a
         * null o throws NullPointerException inside copyInto.
         */
        @Override
        public void CloneTo(Object o) {
            copyInto((RangeEntry) o);
        }
    }

    /**
     * Same four-short shape as RangeEntry. Its constructor takes shorts directly, which is why
     * each pairTable literal carries a cast.
     */
    static class PairEntry extends Struct {
        short first;
        short second;
        short third;
        short fourth;

        /**
         * Fields start at 0. copy() fills them through copyInto.
         */
        public PairEntry() {
        }

        /**
         * No narrowing happens here, because the arguments are already shorts.
         */
        PairEntry(short first, short second, short third, short fourth) {
            this.first = first;
            this.second = second;
            this.third = third;
            this.fourth = fourth;
        }

        /**
         * Writes every field into other. Passing null throws NullPointerException.
         */
        public void copyInto(PairEntry other) {
            other.first = this.first;
            other.second = this.second;
            other.third = this.third;
            other.fourth = this.fourth;
        }

        /**
         * Builds an independent row. The four primitive fields are copied by value.
         */
        public PairEntry copy() {
            PairEntry result = new PairEntry();
            copyInto(result);
            return result;
        }

        /**
         * Returns copy() rather than calling super.clone().
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * All four fields must match with == for two pairs to be equal.
         */
        private boolean equalsFields(PairEntry other) {
            return (((other.first == this.first) && ((other.second == this.second) && ((other.third == this.third) && (other.fourth == this.fourth)))));
        }

        /**
         * Mixes the fields in the order third, second, fourth, first, using the same fields as
         * equalsFields. Example for (78, 139, 5, 5): 1, then 36, then 1255, then 38910, then
         * 1206288.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = ((prime * result) + (third));
            result = ((prime * result) + (second));
            result = ((prime * result) + (fourth));
            result = ((prime * result) + (first));
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // A null argument stops here when assertions are enabled. Otherwise the following
            // check returns false for it.
            assert obj != null;
            if (ObjectEquality.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            }
            // Objects that are not PairEntry, including RangeEntry rows with equal numbers, are
            // never equal to a pair.
            if ((obj instanceof PairEntry) == false) {
                return false;
            }
            return equalsFields((PairEntry) obj);
        }

        /**
         * Struct's copy hook, backed by copy().
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * o must be a non-null PairEntry. Otherwise the cast or copyInto throws.
         */
        @Override
        public void CloneTo(Object o) {
            copyInto((PairEntry) o);
        }
    }

    /**
     * Row type for descriptorTable. It holds a slot index, two flags, an optional name and three
     * byte fields, and equality compares all seven fields.
     */
    static class EncodingDescriptor extends Struct {
        /**
         * Slot number that keyTable uses to find this row. It ranges from 0 to 299 in
         * descriptorTable, and 299 appears only in the closing row.
         */
        short index;
        /**
         * In descriptorTable, flagOne is true in only a handful of rows.
         */
        boolean flagOne;
        /**
         * In descriptorTable, every row with flagTwo set also has flagOne set.
         */
        boolean flagTwo;
        /**
         * Null in the seven leading rows and in the closing row. The other rows pass a literal or
         * a value from EncodedStrings.decode.
         */
        String name;
        /**
         * The 4-argument constructor always sets this to 7. Only the 7-argument constructor can
         * store another kind.
         */
        byte kind;
        /**
         * Every 4-argument row in descriptorTable passes 0 here.
         */
        byte argument;
        byte extra;

        /**
         * Leaves the index and bytes at 0, both flags false and the name null. copy() fills the
         * fields afterwards.
         */
        public EncodingDescriptor() {
        }

        /**
         * Shorthand for rows with kind 7 and both flags false. It forwards to the full constructor
         * so that all fields are assigned in one place.
         */
        EncodingDescriptor(short index, String name, byte argument, byte extra) {
            this(index, name, (byte) 7, false, false, argument, extra);
        }

        /**
         * Stores every argument as given, with no range or null checks.
         */
        EncodingDescriptor(short index, String name, byte kind, boolean flagOne, boolean flagTwo, byte argument, byte extra) {
            this.index = index;
            this.flagOne = flagOne;
            this.flagTwo = flagTwo;
            this.name = name;
            this.kind = kind;
            this.argument = argument;
            this.extra = extra;
        }

        /**
         * Copies all seven fields into other. Passing null throws NullPointerException.
         */
        public void copyInto(EncodingDescriptor other) {
            other.index = this.index;
            other.flagOne = this.flagOne;
            other.flagTwo = this.flagTwo;
            // The String reference is shared rather than duplicated. Strings are immutable in
            // Java, so sharing leaves each row's value fixed.
            other.name = this.name;
            other.kind = this.kind;
            other.argument = this.argument;
            other.extra = this.extra;
        }

        /**
         * Builds a new descriptor through the no-argument constructor and fills it with copyInto.
         */
        public EncodingDescriptor copy() {
            EncodingDescriptor result = new EncodingDescriptor();
            copyInto(result);
            return result;
        }

        /**
         * Delegates to copy() rather than super.clone().
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Primitive fields are compared with ==, and the name is compared through
         * ObjectEquality.equals rather than by reference.
         */
        private boolean equalsFields(EncodingDescriptor other) {
            return (((other.index == this.index) && ((other.flagOne == this.flagOne) && ((other.flagTwo == this.flagTwo) && ((ObjectEquality.equals(other.name, this.name)) && ((other.kind == this.kind) && ((other.argument == this.argument) && (other.extra == this.extra))))))));
        }

        /**
         * Folds the fields with multiplier 31 in the order index, flagTwo, flagOne, name, extra,
         * argument, kind. The byte fields are signed, so a byte above 127 would contribute a
         * negative term.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = ((prime * result) + (index));
            // Booleans contribute 1231 or 1237, the same constants Boolean.hashCode uses.
            result = ((prime * result) + ((flagTwo) ? (1231) : (1237)));
            result = ((prime * result) + ((flagOne) ? (1231) : (1237)));
            // A null name contributes 0, so the seven leading rows and the closing row hash
            // without calling a method on null.
            result = ((prime * result) + (((name == null) ? (0) : (name.hashCode()))));
            result = ((prime * result) + (extra));
            result = ((prime * result) + (argument));
            result = ((prime * result) + (kind));
            return result;
        }

        /**
         * Tests for null, then identity, then type, then compares fields.
         */
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectEquality.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            }
            // Only another EncodingDescriptor can compare equal, whatever its field values.
            if ((obj instanceof EncodingDescriptor) == false) {
                return false;
            }
            return equalsFields((EncodingDescriptor) obj);
        }

        /**
         * Struct's copy hook, returning copy().
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * o must be a non-null EncodingDescriptor. Otherwise the cast or copyInto throws.
         */
        @Override
        public void CloneTo(Object o) {
            copyInto((EncodingDescriptor) o);
        }
    }

    /**
     * Row type for entityTable, holding a slot number, a short target value and an optional text.
     */
    static class EntityMapping extends Struct {
        /**
         * Slot number that indexTable uses to find this row, from 0 to 299 in entityTable.
         */
        short source;
        /**
         * Stored as a short. Every target in entityTable is below 32768, so none wraps negative.
         */
        short target;
        /**
         * The two bracket rows pass null. Every other row passes a literal or a value from
         * EncodedStrings.decode.
         */
        String text;

        /**
         * Leaves source and target at 0 and text null until copyInto fills them.
         */
        public EntityMapping() {
        }

        /**
         * The order of assignment does not matter, because no field depends on another.
         */
        EntityMapping(short source, short target, String text) {
            this.source = source;
            this.text = text;
            this.target = target;
        }

        /**
         * Copies all three fields into other. Passing null throws NullPointerException.
         */
        public void copyInto(EntityMapping other) {
            other.source = this.source;
            other.target = this.target;
            // Shares the String reference, which is immutable in Java.
            other.text = this.text;
        }

        /**
         * Returns a new row built from the no-argument constructor and copyInto.
         */
        public EntityMapping copy() {
            EntityMapping result = new EntityMapping();
            copyInto(result);
            return result;
        }

        /**
         * Delegates to copy() rather than super.clone().
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * source and target are compared with ==, and text through ObjectEquality.equals.
         */
        private boolean equalsFields(EntityMapping other) {
            return (((other.source == this.source) && ((other.target == this.target) && (ObjectEquality.equals(other.text, this.text)))));
        }

        /**
         * Folds source, text and target with multiplier 31, using the same three fields that
         * equalsFields compares.
         */
        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = ((prime * result) + (source));
            // A null text, as in the two bracket rows, contributes 0 instead of calling hashCode
            // on null.
            result = ((prime * result) + (((text == null) ? (0) : (text.hashCode()))));
            result = ((prime * result) + (target));
            return result;
        }

        /**
         * Checks null, then identity, then type, then compares fields.
         */
        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectEquality.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectEquality.referenceEquals(this, obj)) {
                return true;
            }
            // Other row types are never equal to an entity row, even when their numbers match.
            if (obj instanceof EntityMapping == false) {
                return false;
            }
            return equalsFields((EntityMapping) obj);
        }

        /**
         * Struct's copy hook, returning copy().
         */
        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * o must be a non-null EntityMapping. Otherwise the cast or copyInto throws.
         */
        @Override
        public void CloneTo(Object o) {
            copyInto((EntityMapping) o);
        }
    }

    // Character class flags and the helpers over them.
    private static final byte[] nibbleTable = new byte[] {
            -1, 10, 11, 12, 13, 14, 15, -1, -1, -1, -1, -1, -1, -1, -1, -1,
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, -1, -1, -1, -1, -1, -1 };

    /**
     * Each byte is a set of bits. isLeadByteCompatible indexes it by lead byte minus 0x80 and ANDs
     * it with a trail mask. Example: position 1 holds 0x66, which passes mask 0x04 but fails mask
     * 0x01.
     */
    private static final byte[] classTable = new byte[] {
            (byte)0x00, (byte)0x66, (byte)0x66, (byte)0x66, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
            (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
            (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
            (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67, (byte)0x67,
            (byte)0x45, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x4d, (byte)0x4d, (byte)0x4d, (byte)0x45, (byte)0x45, (byte)0x45,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x55, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5c, (byte)0x5c, (byte)0x5c, (byte)0x5c, (byte)0x5d,
            (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5d, (byte)0x5c, (byte)0x7f,
            (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f,
            (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f,
            (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x7f, (byte)0x6f,
            (byte)0x6f, (byte)0x6e, (byte)0x6e, (byte)0x6e, (byte)0x48, (byte)0x40, (byte)0x00
    };

    /**
     * Read by charFromHighByte at position b - 128.
     */
    private static final char[] highTable = new char[] 
    {

    };

    /**
     * Read by tableValue, and by charFlags for characters up to 0xFF.
     */
    private static final long[] flagTable = new long[] 
    {

    };

    static
    {
        // Bit counts of the values 0..15; the array is not used further.
        byte[] nibbleBitCounts = new byte[]
        {
            (byte)0x00, (byte)0x01, (byte)0x01, (byte)0x02, (byte)0x01, (byte)0x02, (byte)0x02, (byte)0x03,
            (byte)0x01, (byte)0x02, (byte)0x02, (byte)0x03, (byte)0x02, (byte)0x03, (byte)0x03, (byte)0x04
        };
    }

    /**
     * True when the 0x08 bit is set. hasMask18 is true exactly when this or hasBit10 is true.
     */
    public static boolean hasBit3(long flags) {
        if ((flags & (long)0x08) != 0)
         return true;
        return false;
    }

    /**
     * No range check is made. '7' gives 7, but 'a' gives 49 and ' ' gives -16, so callers must
     * pass '0'..'9'.
     */
    public static int digitValue(char c) {
        return (c - '0');
    }

    /**
     * Uses only the low five bits of c as an index and widens with & 0xFF, so a -1 entry comes
     * back as 255. Example: '0' (0x30) gives index 16 and value 0. 'a' (0x61) and 'A' (0x41) both
     * give index 1 and value 10. 'g' gives index 7 and value 255. Other characters can alias: 'Q'
     * (0x51) gives index 17 and value 1, so the caller must screen c first.
     */
    public static int lookupClass(char c) {
        return (nibbleTable[(c) & 0x1f]) & 0xFF;
    }

    /**
     * Tests the 0x02 bit, which is bit 1 when counting from 0. Every multi-bit mask below that
     * starts with Ff, Ff1 or Fff also includes it.
     */
    public static boolean hasBit2(long flags) {
        if ((flags & (long)0x02) != 0)
         return true;
        return false;
    }

    /**
     * True from U+3000 upward, except in the three ranges isHangul accepts. Example: 0x4E00 gives
     * true, 0xAC00 gives false and 0x2FFF gives false. Surrogate code units 0xD800..0xDFFF lie
     * above 0x3000 and outside those ranges, so they count as wide.
     */
    public static boolean isWideChar(char ch) {
        if (ch >= 0x3000 && !isHangul(ch))
         return true;
        return false;
    }

    /**
     * The byte is read as unsigned, so (byte) -1 reads position 255 instead of forming a negative
     * index.
     */
    public static long tableValue(byte index) {
        return flagTable[(index) & 0xFF];
    }

    /**
     * Characters up to 0xFF, the 'ÿ' literal, take their flags from flagTable. Characters above it
     * get 1 or 0 from code ranges alone.
     */
    public static long charFlags(char ch) {
        if (ch > 'ÿ') {
            // Returns 1 below 0xFDD0, in 0xFDF0..0xFFEF and in 0xFFF9..0xFFFD. Returns 0 for
            // 0xFDD0..0xFDEF, 0xFFF0..0xFFF8, 0xFFFE and 0xFFFF. Example: 0x4E00 gives 1, 0xFDD5
            // gives 0 and 0xFFFE gives 0. Only the 0x01 bit can be set on this path, so hasBit4
            // and hasCharFlag4 are false for every character above 0xFF.
            return (ch < (char)0xFDD0 || ((char)0xFFF9 <= ch && ch <= (char)0xFFFD) || ((char)0xFDF0 <= ch && ch <= (char)0xFFEF)) ? 1 : 0;
        }
        // ch is at most 0xFF here, so the index stays within 0..255.
        return flagTable[ch];
    }

    /**
     * Gives each listed code page number its own bit: 1361 gives 1, 10001 gives 2, 10002 gives 4,
     * 10003 gives 8, 10008 gives 16 and 932 gives 32. 936, 949 and 950 share 64, and any other
     * value gives 0. The first branch handles 1361 and above, the second handles 950 and below,
     * and 951..1360 fall through to the final return.
     */
    public static byte codePageFlags(int cp) {
        if (cp >= 1361) {
            // The exact value 1361 is handled first. Other values of 1361 and above are matched
            // against the 10001..10008 group.
            if (cp == 1361) {
                return 1;
            }
            if (cp == 10001) {
                return 2;
            }
            if (cp == 10002) {
                return 4;
            }
            if (cp == 10003) {
                return 8;
            }
            // The conditional has type int, so the cast to byte is required. 16 fits in a byte.
            return (byte)((cp == 10008) ? 16 : 0);
        }
        // This branch also takes zero and negative numbers, which return 0.
        if (cp <= 950) {
            if (cp == 950 || cp == 949 || cp == 936) {
                return 64;
            }
            // The cast is required because the conditional's type is int.
            return (byte)((cp == 932) ? 32 : 0);
        }
        return 0;
    }

    /**
     * Three inclusive ranges: 0x3130..0x318F, 0xAC00..0xD7A3 and 0xFFA1..0xFFDC. These are the
     * Unicode Hangul Compatibility Jamo block, the Hangul Syllables block and the halfwidth Hangul
     * letters. Everything else, including 0x3000..0x312F, returns false.
     */
    private static boolean isHangul(char c) {
        if ((char)0x3130 <= c && c <= (char)0x318F) {
            return true;
        }
        if ((char)0xAC00 <= c && c <= (char)0xD7A3) {
            return true;
        }
        if ((char)0xFFA1 <= c && c <= (char)0xFFDC) {
            return true;
        }

        return false;
    }

    /**
     * The L suffix keeps the mask a positive long with only bit 31 and 0x10 set. The int literal
     * 0x80000010 is negative and would sign-extend, setting bits 32..63 as well.
     */
    public static boolean hasMask80000010(long flags) {
        if ((flags & 0x80000010L) != 0)
         return true;
        return false;
    }

    /**
     * Subtracts 0x10000 and keeps the top ten bits of the 20-bit remainder. Example: 0x1F600 gives
     * 0xF600, shifted right by 10 gives 0x3D, and the result is 0xD83D. This is valid only for
     * code points 0x10000..0x10FFFF.
     */
    public static char highSurrogate(int code) {
        return (char)(Character.MIN_HIGH_SURROGATE + ((code - Character.MIN_SUPPLEMENTARY_CODE_POINT) >> 10));
    }

    /**
     * Within the low 24 bits, 0xFFFC7B is every bit except 0x384 (bits 2, 7, 8 and 9). So it is
     * true whenever any low-24 bit outside hasMask384's mask is set.
     */
    public static boolean hasMaskFffc7b(long flags) {
        if ((flags & (long)0xFFFC7B) != 0)
         return true;
        return false;
    }

    /**
     * Within the low 24 bits, 0xFF1AFB is every bit except 0xE504, that is the three 0xE000 bits
     * plus 0x400, 0x100 and 0x04.
     */
    public static boolean hasMaskFf1afb(long flags) {
        if ((flags & (long)0xFF1AFB) != 0)
         return true;
        return false;
    }

    /**
     * 0x384 is bits 2, 7, 8 and 9. It contains the masks of hasMask104, hasMask304 and hasMask84,
     * so this is true whenever any of those is true.
     */
    public static boolean hasMask384(long flags) {
        if ((flags & (long)0x384) != 0)
         return true;
        return false;
    }

    /**
     * 0x104 is bits 2 and 8, both of which lie inside the 0x304 and 0x384 masks.
     */
    public static boolean hasMask104(long flags) {
        if ((flags & (long)0x104) != 0)
         return true;
        return false;
    }

    /**
     * Within the low 24 bits, 0x304 is exactly the set of bits that hasMaskFffcfb's mask leaves
     * out. For flags confined to those 24 bits, one of the two tests holds unless flags is 0.
     */
    public static boolean hasMask304(long flags) {
        if ((flags & (long)0x304) != 0)
         return true;
        return false;
    }

    /**
     * 0x18 combines the 0x08 and 0x10 bits, so this equals hasBit3 OR hasBit10.
     */
    public static boolean hasMask18(long flags) {
        if ((flags & (long)0x18) != 0)
         return true;
        return false;
    }

    /**
     * 0x84 is bits 2 and 7, both inside the 0x384 mask.
     */
    public static boolean hasMask84(long flags) {
        if ((flags & (long)0x84) != 0)
         return true;
        return false;
    }

    /**
     * Within the low 24 bits, 0xFF1C7B is every bit except 0xE384, the 0xE000 bits plus
     * hasMask384's bits.
     */
    public static boolean hasMaskFf1c7b(long flags) {
        if ((flags & (long)0xFF1C7B) != 0)
         return true;
        return false;
    }

    /**
     * 0xFF1BFF equals 0xFF1AFB with 0x104 added, so this is true whenever hasMaskFf1afb or
     * hasMask104 is true.
     */
    public static boolean hasMaskFf1bff(long flags) {
        if ((flags & (long)0xFF1BFF) != 0)
         return true;
        return false;
    }

    /**
     * Same mask and same result as hasMaskFf1afb.
     */
    public static boolean matchesMaskFf1afb(long flags) {
        if ((flags & (long)0xFF1AFB) != 0)
         return true;
        return false;
    }

    /**
     * Within the low 24 bits, 0xFF1CBB is every bit except 0xE344. Compared with 0xFF1C7B, it
     * trades 0x40 for 0x80.
     */
    public static boolean hasMaskFf1cbb(long flags) {
        if ((flags & (long)0xFF1CBB) != 0)
         return true;
        return false;
    }

    /**
     * Tests bit 30, which lies above the low 24 bits, so isLow24Zero gives no information about
     * it.
     */
    public static boolean hasBit30(long flags) {
        if ((flags & (long)0x40000000) != 0)
         return true;
        return false;
    }

    /**
     * Within the low 24 bits, 0xFFFCFB is every bit except 0x304. It differs from hasMaskFffc7b
     * only by including 0x80.
     */
    public static boolean hasMaskFffcfb(long flags) {
        if ((flags & (long)0xFFFCFB) != 0)
         return true;
        return false;
    }

    /**
     * Within the low 24 bits, 0xFFF3BB is every bit except 0xC44, that is 0x800, 0x400, 0x40 and
     * 0x04.
     */
    public static boolean hasMaskFff3bb(long flags) {
        if ((flags & (long)0xFFF3BB) != 0)
         return true;
        return false;
    }

    /**
     * When this is true, every helper here whose mask lies within the low 24 bits returns false.
     * hasBit20000000, hasBit30 and the 0x80000000 part of hasMask80000010 fall outside that range.
     */
    public static boolean isLow24Zero(long flags) {
        if ((flags & 0xFFFFFF) == 0)
         return true;
        return false;
    }

    /**
     * Accepts 0xD800..0xDBFF. The upper bound is exclusive because the low-surrogate range begins
     * at 0xDC00.
     */
    public static boolean isHighSurrogate(char ch) {
        return (ch >= Character.MIN_HIGH_SURROGATE) && (ch < Character.MIN_LOW_SURROGATE);
    }

    /**
     * Because && short-circuits, a zero trail mask or a lead byte below 0x80 returns false before
     * classTable is read, which also keeps the index from going negative. Both bytes are masked
     * with 0xFF so they are read as unsigned. Example: lead 0x81 reads position 1 (0x66), which
     * matches trail mask 0x04 but not mask 0x01.
     */
    public static boolean isLeadByteCompatible(byte pleadByte, byte cbTrailByte) {
        return (cbTrailByte & 0xFF) != 0 &&
            (pleadByte & 0xFF) >= 0x80 &&
            (classTable[(pleadByte & 0xFF) - 0x80] & (cbTrailByte & 0xFF)) != 0;
    }

    /**
     * b must be at least 128, because a smaller b gives a negative index and throws.
     */
    public static int charFromHighByte(int b) {
        return CharTables.highTable[b - 128];
    }

    /**
     * Keeps the low ten bits. Subtracting 0x10000 is unnecessary here because that value has no
     * bits in the low ten. Example: 0x1F600 AND 0x3FF gives 0x200, and the result is 0xDE00.
     */
    public static char lowSurrogate(int code) {
        return (char)(Character.MIN_LOW_SURROGATE + (code & 0x3FF));
    }

    /**
     * Tests the 0x800 bit. That bit lies in 0x3BC540 and not in 0xC432BB.
     */
    public static boolean hasBit800(long flags) {
        if ((flags & (long)0x800) != 0)
         return true;
        return false;
    }

    /**
     * Tests the 0x10 bit, which is also half of hasMask18's mask.
     */
    public static boolean hasBit10(long flags) {
        if ((flags & (long)0x10) != 0)
         return true;
        return false;
    }

    /**
     * 0xE000 covers bits 13, 14 and 15, which 0xFF1AFB, 0xFF1BFF, 0xFF1C7B and 0xFF1CBB all leave
     * out.
     */
    public static boolean hasMaskE000(long flags) {
        if ((flags & (long)0xE000) != 0)
         return true;
        return false;
    }

    /**
     * Tests bit 29, which lies outside the low 24 bits that most masks here cover.
     */
    public static boolean hasBit20000000(long flags) {
        if ((flags & (long)0x20000000) != 0)
         return true;
        return false;
    }

    /**
     * 0x3BC540 shares no bit with 0xC432BB. Together the two masks cover every low-24 bit except
     * 0x804, so a flags value with a single bit set can satisfy at most one of them.
     */
    public static boolean hasMask3bc540(long flags) {
        if ((flags & (long)0x3BC540) != 0)
         return true;
        return false;
    }

    /**
     * 0xC432BB is disjoint from hasMask3bc540's mask, as noted there.
     */
    public static boolean hasMaskC432bb(long flags) {
        if ((flags & (long)0xC432BB) != 0)
         return true;
        return false;
    }

    /**
     * Only 'A'..'Z' are shifted by 0x20. Non-ASCII capitals such as 'Ä' and every other character
     * come back unchanged.
     */
    public static char toLowerAscii(char ch) {
        return ((ch < 'A') || (ch > 'Z')) ? ch : (char)(ch + 0x20);
    }

    /**
     * Applies isWideChar's test to both characters. The && chain stops at the first failure, so
     * isHangul runs only once both characters are at least 0x3000.
     */
    public static boolean bothWideNonHangul(char c, char d) {
        return ((c >= (char)0x3000) && (d >= (char)0x3000)) && !isHangul(c) && !isHangul(d);
    }

    /**
     * The 0x04 bit lies in 0x104, 0x304, 0x384 and 0x84, so a true result here makes all four of
     * those helpers true as well.
     */
    public static boolean hasBit4(long flags) {
        if ((flags & (long)0x04) != 0)
         return true;
        return false;
    }

    /**
     * Combines charFlags with the 0x04 test. Above 0xFF charFlags yields only 0 or 1, so the
     * result is false there, while up to 0xFF it depends on flagTable.
     */
    public static boolean hasCharFlag4(char c) {
        if ((charFlags(c) & (long)0x04) != 0)
         return true;
        return false;
    }
}
