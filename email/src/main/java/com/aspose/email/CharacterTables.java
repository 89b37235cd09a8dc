/*
 * Holds fixed lookup data that a static initializer builds once. Two 299-slot bucket arrays,
 * hashTable and indexTable, give the first position of each bucket inside fontEntries and
 * charMappings. Rows in those two tables are kept in non-decreasing order of their a field and
 * closed by a row whose a is 299. rangeEntries and pairEntries are plain row lists with no bucket
 * array of their own, and the two extra arrays are empty. nextHash and toBucket reduce values
 * modulo 299, matching the slot count, while nextCaseInsensitiveHash folds ASCII case and leaves
 * its result unreduced. The nested Struct subclasses are the row types, each with field copying,
 * content equality and a matching hash code.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ObjectUtil;
import com.aspose.email.system.Struct;

/**
 * Acts only as a holder of static tables, static helpers and nested row types. It declares no
 * instance fields, so an instance made through the implicit package-private constructor carries no
 * state. Every table is filled during class initialization, which the JVM runs once. Other threads
 * cannot read these static fields until that initialization has finished, so no reader sees a
 * half-filled array.
 */
final class CharacterTables {

    /**
     * Assigned a zero-length array. Its length is 0, so any read by index throws
     * ArrayIndexOutOfBoundsException unless the length is tested first. The final modifier fixes
     * only the reference, and a Java array cannot grow, so giving it content means changing the
     * initializer.
     */
    static final short[] extraIndexTable;
    /**
     * Rows are in non-decreasing order of a, and several rows share one a when their bucket holds
     * more than one mapping. Row 0 holds a = 0, b = 0 and a null string. The last row has a = 299,
     * one past the highest bucket, so a forward walk that stops when a changes ends inside the
     * array. The b value is not unique across rows: 62 appears under a = 23 and again under a =
     * 247, and 8482 appears under 53 and 92.
     */
    static final CharMapping[] charMappings;
    // Start index in charMappings of each hash bucket.
    static final int[] indexTable;
    /**
     * Holds twenty-four rows of four shorts. They are grouped by a into runs for 78, 42, 36, 185,
     * 155, 189, 72, 25 and 210, but the runs are not in ascending order, so neither a bucket array
     * nor a binary search over a matches this table as it stands. In every row c equals d except
     * the row with a = 185 and b = 224, where c is 4 and d is 9.
     */
    static final PairEntry[] pairEntries;
    /**
     * Each row holds four values, written as int literals and narrowed to short by the RangeEntry
     * constructor. In most rows a equals b and c equals d, but rows such as (4, 2, 1, 1), (196,
     * 193, 1, 1), (68, 2, 1, 1) and (34, 34, 4, 8) break that, so readers cannot assume the pairs
     * match. Many rows repeat exactly, for instance (34, 34, 1, 1), so equals cannot tell them
     * apart and only the array position distinguishes one from another.
     */
    static final RangeEntry[] rangeEntries;
    // Start index in fontEntries of each hash bucket.
    static final short[] hashTable;
    /**
     * Rows are in non-decreasing order of a, and hashTable[k] is the position of the first row
     * whose a is k. For example, bucket 51 spans positions 46 to 48, because hashTable[51] is 46
     * and hashTable[52] is 49. The first seven rows have a = 0 and a null string and lie ahead of
     * bucket 0's start. The final row has a = 299, past every bucket 0..298, and a null string.
     */
    static final FontEntry[] fontEntries;
    /**
     * Assigned a zero-length array, like extraIndexTable. Its length is 0, and any indexed read
     * throws ArrayIndexOutOfBoundsException unless a length test guards it.
     */
    static final short[] extraHashTable;

    static {
        // Sized 299 to give one slot for each result that nextHash or toBucket produce for
        // non-negative input, 0 to 298. Java zero-fills a new short array, so every slot not
        // assigned below reads 0. That is the value left for each bucket that has no row in
        // fontEntries; slots 1 to 3, for instance, have no matching row.
        short[] tmpHashTable = new short[299];
        // Bucket 0 starts at 7, not 0. Rows 0 to 6 also have a = 0 but carry a null string, and
        // starting here leaves them outside the run. Bucket 0's run therefore covers only rows 7
        // and 8, since row 9 already has a = 4.
        tmpHashTable[0] = 7;
        // Bucket 4 starts at row 9, and the next filled slot, bucket 5, starts at 11, so bucket 4
        // holds rows 9 and 10. Because rows are ordered by a, the gap between one start value and
        // the next filled start gives the row count of a bucket.
        tmpHashTable[4] = 9;
        tmpHashTable[5] = 11;
        tmpHashTable[6] = 13;
        tmpHashTable[8] = 14;
        tmpHashTable[9] = 15;
        tmpHashTable[11] = 18;
        tmpHashTable[14] = 19;
        tmpHashTable[16] = 20;
        tmpHashTable[17] = 21;
        tmpHashTable[19] = 22;
        tmpHashTable[22] = 23;
        tmpHashTable[27] = 24;
        tmpHashTable[29] = 25;
        tmpHashTable[30] = 27;
        tmpHashTable[31] = 28;
        tmpHashTable[32] = 30;
        tmpHashTable[33] = 31;
        tmpHashTable[35] = 32;
        tmpHashTable[36] = 33;
        tmpHashTable[37] = 34;
        tmpHashTable[38] = 35;
        tmpHashTable[39] = 37;
        tmpHashTable[41] = 38;
        tmpHashTable[43] = 39;
        tmpHashTable[44] = 40;
        tmpHashTable[45] = 41;
        tmpHashTable[47] = 42;
        tmpHashTable[49] = 43;
        tmpHashTable[50] = 44;
        // Shows a longer run: bucket 51 starts at 46 and bucket 52 at 49, so the three rows 46, 47
        // and 48 all carry a = 51. Inserting a fontEntries row anywhere shifts every later row, so
        // every start value after the insertion point must be raised by one.
        tmpHashTable[51] = 46;
        tmpHashTable[52] = 49;
        tmpHashTable[53] = 51;
        tmpHashTable[54] = 52;
        tmpHashTable[57] = 53;
        tmpHashTable[58] = 54;
        tmpHashTable[62] = 55;
        tmpHashTable[63] = 56;
        tmpHashTable[64] = 57;
        tmpHashTable[65] = 58;
        tmpHashTable[67] = 59;
        tmpHashTable[69] = 60;
        tmpHashTable[71] = 61;
        tmpHashTable[72] = 62;
        tmpHashTable[78] = 63;
        tmpHashTable[79] = 64;
        tmpHashTable[84] = 66;
        tmpHashTable[85] = 67;
        tmpHashTable[86] = 68;
        tmpHashTable[89] = 69;
        tmpHashTable[90] = 71;
        tmpHashTable[91] = 72;
        tmpHashTable[92] = 73;
        tmpHashTable[94] = 74;
        tmpHashTable[95] = 75;
        tmpHashTable[97] = 76;
        tmpHashTable[98] = 79;
        tmpHashTable[99] = 80;
        tmpHashTable[101] = 81;
        tmpHashTable[102] = 83;
        tmpHashTable[104] = 85;
        tmpHashTable[105] = 87;
        tmpHashTable[107] = 89;
        tmpHashTable[109] = 91;
        tmpHashTable[112] = 93;
        tmpHashTable[113] = 94;
        tmpHashTable[115] = 96;
        tmpHashTable[117] = 98;
        tmpHashTable[118] = 100;
        tmpHashTable[123] = 101;
        tmpHashTable[127] = 102;
        tmpHashTable[128] = 104;
        tmpHashTable[131] = 105;
        tmpHashTable[134] = 106;
        tmpHashTable[136] = 107;
        tmpHashTable[137] = 109;
        tmpHashTable[139] = 110;
        tmpHashTable[141] = 111;
        tmpHashTable[142] = 112;
        tmpHashTable[143] = 114;
        tmpHashTable[150] = 116;
        tmpHashTable[151] = 118;
        tmpHashTable[154] = 120;
        tmpHashTable[160] = 122;
        tmpHashTable[161] = 124;
        tmpHashTable[165] = 125;
        tmpHashTable[167] = 126;
        tmpHashTable[169] = 129;
        tmpHashTable[172] = 130;
        tmpHashTable[173] = 133;
        tmpHashTable[174] = 135;
        tmpHashTable[175] = 136;
        tmpHashTable[176] = 137;
        tmpHashTable[178] = 138;
        tmpHashTable[180] = 139;
        tmpHashTable[182] = 141;
        tmpHashTable[183] = 142;
        tmpHashTable[187] = 143;
        tmpHashTable[188] = 144;
        tmpHashTable[191] = 145;
        tmpHashTable[192] = 146;
        tmpHashTable[194] = 147;
        tmpHashTable[197] = 149;
        tmpHashTable[198] = 150;
        tmpHashTable[199] = 152;
        tmpHashTable[201] = 153;
        tmpHashTable[202] = 154;
        tmpHashTable[206] = 155;
        tmpHashTable[207] = 156;
        tmpHashTable[208] = 157;
        tmpHashTable[210] = 158;
        tmpHashTable[211] = 159;
        tmpHashTable[212] = 160;
        tmpHashTable[213] = 162;
        tmpHashTable[214] = 164;
        tmpHashTable[215] = 165;
        tmpHashTable[216] = 167;
        tmpHashTable[219] = 168;
        tmpHashTable[220] = 170;
        tmpHashTable[226] = 171;
        tmpHashTable[230] = 172;
        tmpHashTable[231] = 173;
        tmpHashTable[234] = 174;
        tmpHashTable[236] = 175;
        tmpHashTable[238] = 176;
        tmpHashTable[241] = 178;
        tmpHashTable[245] = 179;
        tmpHashTable[246] = 181;
        tmpHashTable[250] = 182;
        tmpHashTable[251] = 184;
        tmpHashTable[253] = 185;
        tmpHashTable[254] = 186;
        tmpHashTable[257] = 187;
        tmpHashTable[260] = 189;
        tmpHashTable[261] = 190;
        tmpHashTable[262] = 191;
        tmpHashTable[263] = 192;
        tmpHashTable[264] = 193;
        tmpHashTable[265] = 195;
        tmpHashTable[266] = 196;
        tmpHashTable[267] = 197;
        tmpHashTable[268] = 199;
        tmpHashTable[270] = 200;
        tmpHashTable[271] = 201;
        tmpHashTable[272] = 203;
        tmpHashTable[273] = 205;
        tmpHashTable[274] = 206;
        tmpHashTable[275] = 207;
        tmpHashTable[278] = 209;
        tmpHashTable[279] = 210;
        tmpHashTable[281] = 211;
        tmpHashTable[284] = 213;
        tmpHashTable[285] = 214;
        tmpHashTable[287] = 215;
        tmpHashTable[290] = 216;
        tmpHashTable[291] = 217;
        tmpHashTable[292] = 219;
        tmpHashTable[293] = 220;
        tmpHashTable[294] = 221;
        tmpHashTable[296] = 222;
        // The last bucket, 298, starts at 223. Its run holds rows 223 and 224 and stops at row
        // 225, whose a of 299 matches no bucket number.
        tmpHashTable[298] = 223;
        // Assigned only after every slot is set. A static final field can be assigned just once,
        // so the array is filled through the local variable and then published in a single
        // assignment.
        hashTable = tmpHashTable;

        // Uses the same 299-slot layout as the font table, but as int. Unlike that table, slot 0
        // stays at its default 0. Here that is correct, because charMappings row 0 is the only row
        // with a = 0: a placeholder with b = 0 and a null string.
        int[] tempIndexTable = new int[299];
        // Bucket 1 starts at row 1 and bucket 3 at row 2, while bucket 2 keeps 0 and has no rows.
        // Bucket 3 runs until bucket 4 starts at row 4, so it holds rows 2 and 3, both with a = 3.
        tempIndexTable[1] = 1;
        tempIndexTable[3] = 2;
        tempIndexTable[4] = 4;
        tempIndexTable[6] = 6;
        tempIndexTable[10] = 8;
        tempIndexTable[11] = 9;
        tempIndexTable[12] = 11;
        tempIndexTable[13] = 13;
        tempIndexTable[14] = 16;
        tempIndexTable[15] = 17;
        tempIndexTable[17] = 18;
        tempIndexTable[18] = 19;
        tempIndexTable[19] = 21;
        tempIndexTable[20] = 24;
        tempIndexTable[21] = 25;
        tempIndexTable[23] = 26;
        tempIndexTable[24] = 29;
        tempIndexTable[25] = 30;
        tempIndexTable[26] = 32;
        tempIndexTable[27] = 33;
        tempIndexTable[28] = 34;
        tempIndexTable[30] = 35;
        tempIndexTable[31] = 37;
        tempIndexTable[32] = 39;
        tempIndexTable[33] = 40;
        tempIndexTable[35] = 41;
        tempIndexTable[36] = 43;
        tempIndexTable[37] = 44;
        tempIndexTable[38] = 45;
        tempIndexTable[39] = 46;
        tempIndexTable[40] = 49;
        tempIndexTable[41] = 50;
        tempIndexTable[43] = 51;
        tempIndexTable[44] = 53;
        tempIndexTable[45] = 54;
        tempIndexTable[47] = 55;
        tempIndexTable[48] = 56;
        tempIndexTable[49] = 58;
        tempIndexTable[52] = 59;
        tempIndexTable[53] = 60;
        tempIndexTable[55] = 62;
        tempIndexTable[57] = 63;
        tempIndexTable[58] = 65;
        tempIndexTable[64] = 66;
        tempIndexTable[69] = 67;
        tempIndexTable[70] = 68;
        tempIndexTable[71] = 69;
        tempIndexTable[76] = 71;
        tempIndexTable[78] = 73;
        tempIndexTable[82] = 74;
        tempIndexTable[83] = 77;
        tempIndexTable[84] = 78;
        tempIndexTable[86] = 80;
        tempIndexTable[87] = 81;
        tempIndexTable[88] = 82;
        tempIndexTable[89] = 83;
        tempIndexTable[90] = 84;
        tempIndexTable[92] = 85;
        tempIndexTable[93] = 87;
        tempIndexTable[95] = 88;
        tempIndexTable[96] = 90;
        tempIndexTable[98] = 91;
        tempIndexTable[99] = 93;
        tempIndexTable[100] = 95;
        tempIndexTable[103] = 97;
        tempIndexTable[104] = 99;
        tempIndexTable[105] = 100;
        tempIndexTable[108] = 101;
        tempIndexTable[109] = 102;
        tempIndexTable[110] = 103;
        tempIndexTable[111] = 105;
        tempIndexTable[116] = 107;
        tempIndexTable[119] = 109;
        tempIndexTable[121] = 110;
        tempIndexTable[122] = 111;
        tempIndexTable[123] = 112;
        tempIndexTable[125] = 113;
        tempIndexTable[126] = 114;
        tempIndexTable[129] = 115;
        tempIndexTable[130] = 116;
        tempIndexTable[132] = 118;
        tempIndexTable[134] = 120;
        tempIndexTable[135] = 121;
        tempIndexTable[136] = 122;
        tempIndexTable[137] = 123;
        tempIndexTable[138] = 124;
        tempIndexTable[139] = 125;
        tempIndexTable[141] = 127;
        tempIndexTable[142] = 128;
        tempIndexTable[145] = 130;
        tempIndexTable[146] = 131;
        tempIndexTable[147] = 132;
        tempIndexTable[148] = 134;
        tempIndexTable[149] = 136;
        tempIndexTable[150] = 137;
        tempIndexTable[151] = 138;
        tempIndexTable[152] = 140;
        tempIndexTable[153] = 142;
        tempIndexTable[155] = 143;
        tempIndexTable[156] = 145;
        tempIndexTable[158] = 146;
        tempIndexTable[162] = 147;
        tempIndexTable[164] = 149;
        tempIndexTable[166] = 150;
        tempIndexTable[167] = 152;
        tempIndexTable[170] = 153;
        tempIndexTable[171] = 155;
        tempIndexTable[174] = 157;
        tempIndexTable[175] = 159;
        tempIndexTable[177] = 160;
        // Bucket 177 starts at row 160 and bucket 178 at row 164, a run of four rows, 160 to 163,
        // that share a = 177. Two of those four rows carry the same b value, 34, as a row in
        // bucket 181.
        tempIndexTable[178] = 164;
        tempIndexTable[180] = 165;
        tempIndexTable[181] = 166;
        tempIndexTable[185] = 168;
        tempIndexTable[187] = 169;
        tempIndexTable[189] = 170;
        tempIndexTable[190] = 172;
        tempIndexTable[191] = 176;
        tempIndexTable[193] = 177;
        tempIndexTable[194] = 178;
        tempIndexTable[197] = 180;
        tempIndexTable[198] = 181;
        tempIndexTable[200] = 182;
        tempIndexTable[201] = 183;
        tempIndexTable[205] = 185;
        tempIndexTable[206] = 188;
        tempIndexTable[207] = 189;
        tempIndexTable[209] = 190;
        tempIndexTable[210] = 192;
        tempIndexTable[211] = 194;
        tempIndexTable[213] = 196;
        tempIndexTable[215] = 197;
        tempIndexTable[217] = 198;
        tempIndexTable[219] = 202;
        tempIndexTable[220] = 204;
        tempIndexTable[222] = 206;
        tempIndexTable[223] = 208;
        tempIndexTable[227] = 209;
        tempIndexTable[229] = 212;
        tempIndexTable[232] = 214;
        tempIndexTable[238] = 215;
        tempIndexTable[239] = 217;
        tempIndexTable[241] = 218;
        tempIndexTable[242] = 220;
        tempIndexTable[243] = 222;
        tempIndexTable[246] = 223;
        tempIndexTable[247] = 225;
        tempIndexTable[248] = 228;
        tempIndexTable[249] = 230;
        tempIndexTable[253] = 231;
        tempIndexTable[255] = 232;
        tempIndexTable[256] = 234;
        tempIndexTable[257] = 235;
        tempIndexTable[258] = 238;
        tempIndexTable[259] = 240;
        tempIndexTable[260] = 242;
        tempIndexTable[261] = 243;
        tempIndexTable[262] = 245;
        tempIndexTable[266] = 246;
        tempIndexTable[267] = 249;
        tempIndexTable[268] = 251;
        tempIndexTable[270] = 253;
        tempIndexTable[271] = 254;
        tempIndexTable[275] = 255;
        tempIndexTable[278] = 256;
        tempIndexTable[279] = 257;
        tempIndexTable[280] = 258;
        tempIndexTable[281] = 259;
        tempIndexTable[283] = 260;
        tempIndexTable[284] = 262;
        tempIndexTable[289] = 263;
        tempIndexTable[290] = 264;
        tempIndexTable[292] = 265;
        tempIndexTable[293] = 266;
        tempIndexTable[295] = 267;
        tempIndexTable[296] = 268;
        tempIndexTable[297] = 269;
        // Bucket 298 starts at row 270. Rows 270 and 271 have a = 298, and row 272 is the closing
        // row with a = 299.
        tempIndexTable[298] = 270;
        // Published once it is fully filled, for the same single-assignment reason as hashTable.
        indexTable = tempIndexTable;

        // Rows use two constructors. The four-argument form sets e to 7 and both flags to false;
        // the seven-argument form sets every field. Arguments are cast to byte, so each e, f and g
        // literal must lie in -128..127, and a literal such as 128 would silently wrap to -128.
        // Strings come from StringDecoder.decode, from literals, or are null. Keeping rows in
        // non-decreasing a is what keeps every hashTable start valid.
        fontEntries = new FontEntry[]
                {
                        new FontEntry((short) 0, null, (byte) 0, (byte) 0),
                        new FontEntry((short) 0, null, (byte) 2, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 0, null, (byte) 3, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 0, null, (byte) 4, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 0, null, (byte) 6, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 0, null, (byte) 5, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 0, null, (byte) 7, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 0, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 56),
                        new FontEntry((short) 0, StringDecoder.decode(new byte[]{}), (byte) 104, true, false, (byte) 96, (byte) 0),
                        new FontEntry((short) 4, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 73),
                        new FontEntry((short) 4, StringDecoder.decode(new byte[]{}), (byte) 114, false, false, (byte) 106, (byte) 0),
                        new FontEntry((short) 5, StringDecoder.decode(new byte[]{}), (byte) 67, false, false, (byte) 60, (byte) 0),
                        new FontEntry((short) 5, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 6, StringDecoder.decode(new byte[]{}), (byte) 92, false, false, (byte) 85, (byte) 0),
                        new FontEntry((short) 8, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 49),
                        new FontEntry((short) 9, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 75),
                        new FontEntry((short) 9, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 9),
                        new FontEntry((short) 9, StringDecoder.decode(new byte[]{}), (byte) 45, false, false, (byte) 38, (byte) 0),
                        new FontEntry((short) 11, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 14, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 55),
                        new FontEntry((short) 16, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 97),
                        new FontEntry((short) 17, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 22),
                        new FontEntry((short) 19, "", (byte) 0, (byte) 51),
                        new FontEntry((short) 22, StringDecoder.decode(new byte[]{}), (byte) 113, false, false, (byte) 105, (byte) 0),
                        new FontEntry((short) 27, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 21),
                        new FontEntry((short) 29, StringDecoder.decode(new byte[]{}), (byte) 59, false, false, (byte) 52, (byte) 0),
                        new FontEntry((short) 29, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 89),
                        new FontEntry((short) 30, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 100),
                        new FontEntry((short) 31, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 10),
                        new FontEntry((short) 31, "", (byte) 65, false, false, (byte) 58, (byte) 0),
                        new FontEntry((short) 32, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 33, StringDecoder.decode(new byte[]{}), (byte) 105, false, false, (byte) 97, (byte) 0),
                        new FontEntry((short) 35, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 72),
                        new FontEntry((short) 36, "", (byte) 53, false, false, (byte) 46, (byte) 0),
                        new FontEntry((short) 37, StringDecoder.decode(new byte[]{}), (byte) 16, false, false, (byte) 9, (byte) 0),
                        new FontEntry((short) 38, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 38, StringDecoder.decode(new byte[]{}), (byte) 15, false, false, (byte) 8, (byte) 0),
                        new FontEntry((short) 39, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 99),
                        new FontEntry((short) 41, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 5),
                        new FontEntry((short) 43, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 52),
                        new FontEntry((short) 44, StringDecoder.decode(new byte[]{}), (byte) 9, false, false, (byte) 2, (byte) 1),
                        new FontEntry((short) 45, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 16),
                        new FontEntry((short) 47, StringDecoder.decode(new byte[]{}), (byte) 13, false, false, (byte) 6, (byte) 0),
                        new FontEntry((short) 49, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 41),
                        new FontEntry((short) 50, StringDecoder.decode(new byte[]{}), (byte) 76, false, false, (byte) 69, (byte) 0),
                        new FontEntry((short) 50, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 59),
                        new FontEntry((short) 51, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 40),
                        new FontEntry((short) 51, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 105),
                        new FontEntry((short) 51, StringDecoder.decode(new byte[]{}), (byte) 83, true, true, (byte) 76, (byte) 0),
                        new FontEntry((short) 52, StringDecoder.decode(new byte[]{}), (byte) 11, false, false, (byte) 4, (byte) 0),
                        new FontEntry((short) 52, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 87),
                        new FontEntry((short) 53, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 3),
                        new FontEntry((short) 54, StringDecoder.decode(new byte[]{}), (byte) 35, false, false, (byte) 28, (byte) 37),
                        new FontEntry((short) 57, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 28),
                        new FontEntry((short) 58, StringDecoder.decode(new byte[]{}), (byte) 36, false, false, (byte) 29, (byte) 0),
                        new FontEntry((short) 62, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 66),
                        new FontEntry((short) 63, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 30),
                        new FontEntry((short) 64, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 54),
                        new FontEntry((short) 65, StringDecoder.decode(new byte[]{}), (byte) 27, false, false, (byte) 20, (byte) 20),
                        new FontEntry((short) 67, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 70),
                        new FontEntry((short) 69, StringDecoder.decode(new byte[]{}), (byte) 118, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 71, StringDecoder.decode(new byte[]{}), (byte) 70, false, false, (byte) 63, (byte) 0),
                        new FontEntry((short) 72, StringDecoder.decode(new byte[]{}), (byte) 42, false, false, (byte) 35, (byte) 0),
                        new FontEntry((short) 78, StringDecoder.decode(new byte[]{}), (byte) 21, false, false, (byte) 14, (byte) 0),
                        new FontEntry((short) 79, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 38),
                        new FontEntry((short) 79, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 29),
                        new FontEntry((short) 84, StringDecoder.decode(new byte[]{}), (byte) 73, false, false, (byte) 66, (byte) 0),
                        new FontEntry((short) 85, "", (byte) 38, false, false, (byte) 31, (byte) 0),
                        new FontEntry((short) 86, StringDecoder.decode(new byte[]{}), (byte) 25, false, false, (byte) 18, (byte) 0),
                        new FontEntry((short) 89, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 80),
                        new FontEntry((short) 89, StringDecoder.decode(new byte[]{}), (byte) 95, false, false, (byte) 88, (byte) 0),
                        new FontEntry((short) 90, StringDecoder.decode(new byte[]{}), (byte) 61, false, false, (byte) 54, (byte) 0),
                        new FontEntry((short) 91, StringDecoder.decode(new byte[]{}), (byte) 57, false, false, (byte) 50, (byte) 0),
                        new FontEntry((short) 92, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 32),
                        new FontEntry((short) 94, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 26),
                        new FontEntry((short) 95, StringDecoder.decode(new byte[]{}), (byte) 80, false, false, (byte) 73, (byte) 0),
                        new FontEntry((short) 97, StringDecoder.decode(new byte[]{}), (byte) 56, false, false, (byte) 49, (byte) 0),
                        new FontEntry((short) 97, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 7),
                        new FontEntry((short) 97, "", (byte) 8, false, false, (byte) 1, (byte) 0),
                        new FontEntry((short) 98, "", (byte) 14, false, false, (byte) 7, (byte) 0),
                        new FontEntry((short) 99, StringDecoder.decode(new byte[]{}), (byte) 88, false, false, (byte) 81, (byte) 0),
                        new FontEntry((short) 101, StringDecoder.decode(new byte[]{}), (byte) 79, false, false, (byte) 72, (byte) 0),
                        new FontEntry((short) 101, "dd", (byte) 32, false, false, (byte) 25, (byte) 0),
                        new FontEntry((short) 102, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 98),
                        new FontEntry((short) 102, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 48),
                        new FontEntry((short) 104, StringDecoder.decode(new byte[]{}), (byte) 52, false, false, (byte) 45, (byte) 0),
                        new FontEntry((short) 104, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 13),
                        new FontEntry((short) 105, "", (byte) 39, false, false, (byte) 32, (byte) 0),
                        new FontEntry((short) 105, "", (byte) 55, false, false, (byte) 48, (byte) 0),
                        new FontEntry((short) 107, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 94),
                        new FontEntry((short) 107, StringDecoder.decode(new byte[]{}), (byte) 94, false, false, (byte) 87, (byte) 86),
                        new FontEntry((short) 109, "", (byte) 37, false, false, (byte) 30, (byte) 0),
                        new FontEntry((short) 109, "", (byte) 23, false, false, (byte) 16, (byte) 0),
                        new FontEntry((short) 112, "", (byte) 81, false, false, (byte) 74, (byte) 0),
                        new FontEntry((short) 113, "", (byte) 85, false, false, (byte) 78, (byte) 0),
                        new FontEntry((short) 113, StringDecoder.decode(new byte[]{}), (byte) 90, false, false, (byte) 83, (byte) 0),
                        new FontEntry((short) 115, StringDecoder.decode(new byte[]{}), (byte) 30, false, false, (byte) 23, (byte) 0),
                        new FontEntry((short) 115, "", (byte) 89, false, false, (byte) 82, (byte) 0),
                        new FontEntry((short) 117, "", (byte) 111, false, false, (byte) 103, (byte) 0),
                        new FontEntry((short) 117, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 118, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 2),
                        new FontEntry((short) 123, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 88),
                        new FontEntry((short) 127, StringDecoder.decode(new byte[]{}), (byte) 62, false, false, (byte) 55, (byte) 0),
                        new FontEntry((short) 127, StringDecoder.decode(new byte[]{}), (byte) 99, false, false, (byte) 92, (byte) 0),
                        new FontEntry((short) 128, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 11),
                        new FontEntry((short) 131, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 18),
                        new FontEntry((short) 134, StringDecoder.decode(new byte[]{}), (byte) 28, false, false, (byte) 21, (byte) 24),
                        new FontEntry((short) 136, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 4),
                        new FontEntry((short) 136, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 104),
                        new FontEntry((short) 137, StringDecoder.decode(new byte[]{}), (byte) 18, false, false, (byte) 11, (byte) 0),
                        new FontEntry((short) 139, StringDecoder.decode(new byte[]{}), (byte) 44, false, false, (byte) 37, (byte) 43),
                        new FontEntry((short) 141, StringDecoder.decode(new byte[]{}), (byte) 98, false, false, (byte) 91, (byte) 0),
                        new FontEntry((short) 142, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 23),
                        new FontEntry((short) 142, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 27),
                        new FontEntry((short) 143, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 82),
                        new FontEntry((short) 143, StringDecoder.decode(new byte[]{}), (byte) 31, true, true, (byte) 24, (byte) 0),
                        new FontEntry((short) 150, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 63),
                        new FontEntry((short) 150, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 84),
                        new FontEntry((short) 151, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 93),
                        new FontEntry((short) 151, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 39),
                        new FontEntry((short) 154, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 44),
                        new FontEntry((short) 154, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 62),
                        new FontEntry((short) 160, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 103),
                        new FontEntry((short) 160, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 58),
                        new FontEntry((short) 161, StringDecoder.decode(new byte[]{}), (byte) 117, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 165, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 42),
                        new FontEntry((short) 167, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 64),
                        new FontEntry((short) 167, StringDecoder.decode(new byte[]{}), (byte) 119, false, false, (byte) 0, (byte) 0),
                        new FontEntry((short) 167, StringDecoder.decode(new byte[]{}), (byte) 17, false, false, (byte) 10, (byte) 0),
                        new FontEntry((short) 169, StringDecoder.decode(new byte[]{}), (byte) 96, false, false, (byte) 89, (byte) 0),
                        new FontEntry((short) 172, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 83),
                        new FontEntry((short) 172, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 172, StringDecoder.decode(new byte[]{}), (byte) 84, false, false, (byte) 77, (byte) 0),
                        new FontEntry((short) 173, StringDecoder.decode(new byte[]{}), (byte) 68, false, false, (byte) 61, (byte) 0),
                        new FontEntry((short) 173, StringDecoder.decode(new byte[]{}), (byte) 64, false, false, (byte) 57, (byte) 0),
                        new FontEntry((short) 174, StringDecoder.decode(new byte[]{}), (byte) 100, false, false, (byte) 93, (byte) 0),
                        new FontEntry((short) 175, StringDecoder.decode(new byte[]{}), (byte) 107, false, false, (byte) 99, (byte) 0),
                        new FontEntry((short) 176, StringDecoder.decode(new byte[]{}), (byte) 69, false, false, (byte) 62, (byte) 0),
                        new FontEntry((short) 178, StringDecoder.decode(new byte[]{}), (byte) 34, false, false, (byte) 27, (byte) 0),
                        new FontEntry((short) 180, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 47),
                        new FontEntry((short) 180, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 81),
                        new FontEntry((short) 182, StringDecoder.decode(new byte[]{}), (byte) 74, false, false, (byte) 67, (byte) 0),
                        new FontEntry((short) 183, StringDecoder.decode(new byte[]{}), (byte) 33, false, false, (byte) 26, (byte) 0),
                        new FontEntry((short) 187, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 65),
                        new FontEntry((short) 188, StringDecoder.decode(new byte[]{}), (byte) 91, true, true, (byte) 84, (byte) 0),
                        new FontEntry((short) 191, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 77),
                        new FontEntry((short) 192, StringDecoder.decode(new byte[]{}), (byte) 26, false, false, (byte) 19, (byte) 0),
                        new FontEntry((short) 194, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 194, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 102),
                        new FontEntry((short) 197, StringDecoder.decode(new byte[]{}), (byte) 10, false, false, (byte) 3, (byte) 0),
                        new FontEntry((short) 198, StringDecoder.decode(new byte[]{}), (byte) 20, false, false, (byte) 13, (byte) 0),
                        new FontEntry((short) 198, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 35),
                        new FontEntry((short) 199, StringDecoder.decode(new byte[]{}), (byte) 40, false, false, (byte) 33, (byte) 0),
                        new FontEntry((short) 201, StringDecoder.decode(new byte[]{}), (byte) 41, false, false, (byte) 34, (byte) 0),
                        new FontEntry((short) 202, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 34),
                        new FontEntry((short) 206, StringDecoder.decode(new byte[]{}), (byte) 43, false, false, (byte) 36, (byte) 0),
                        new FontEntry((short) 207, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 17),
                        new FontEntry((short) 208, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 31),
                        new FontEntry((short) 210, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 211, StringDecoder.decode(new byte[]{}), (byte) 77, false, false, (byte) 70, (byte) 71),
                        new FontEntry((short) 212, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 6),
                        new FontEntry((short) 212, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 213, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 96),
                        new FontEntry((short) 213, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 45),
                        new FontEntry((short) 214, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 69),
                        new FontEntry((short) 215, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 8),
                        new FontEntry((short) 215, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 60),
                        new FontEntry((short) 216, StringDecoder.decode(new byte[]{}), (byte) 54, false, false, (byte) 47, (byte) 0),
                        new FontEntry((short) 219, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 50),
                        new FontEntry((short) 219, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 85),
                        new FontEntry((short) 220, StringDecoder.decode(new byte[]{}), (byte) 71, false, false, (byte) 64, (byte) 0),
                        new FontEntry((short) 226, StringDecoder.decode(new byte[]{}), (byte) 116, true, true, (byte) 107, (byte) 0),
                        new FontEntry((short) 230, StringDecoder.decode(new byte[]{}), (byte) 19, false, false, (byte) 12, (byte) 0),
                        new FontEntry((short) 231, StringDecoder.decode(new byte[]{}), (byte) 75, false, false, (byte) 68, (byte) 0),
                        new FontEntry((short) 234, StringDecoder.decode(new byte[]{}), (byte) 29, false, false, (byte) 22, (byte) 0),
                        new FontEntry((short) 236, StringDecoder.decode(new byte[]{}), (byte) 63, false, false, (byte) 56, (byte) 53),
                        new FontEntry((short) 238, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 91),
                        new FontEntry((short) 238, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 15),
                        new FontEntry((short) 241, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 245, StringDecoder.decode(new byte[]{}), (byte) 72, false, false, (byte) 65, (byte) 0),
                        new FontEntry((short) 245, "", (byte) 103, false, false, (byte) 95, (byte) 0),
                        new FontEntry((short) 246, StringDecoder.decode(new byte[]{}), (byte) 115, true, true, (byte) 108, (byte) 0),
                        new FontEntry((short) 250, "", (byte) 112, false, false, (byte) 104, (byte) 0),
                        new FontEntry((short) 250, StringDecoder.decode(new byte[]{}), (byte) 93, false, false, (byte) 86, (byte) 0),
                        new FontEntry((short) 251, StringDecoder.decode(new byte[]{}), (byte) 82, false, false, (byte) 75, (byte) 0),
                        new FontEntry((short) 253, StringDecoder.decode(new byte[]{}), (byte) 22, false, false, (byte) 15, (byte) 0),
                        new FontEntry((short) 254, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 92),
                        new FontEntry((short) 257, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 79),
                        new FontEntry((short) 257, "", (byte) 106, false, false, (byte) 98, (byte) 0),
                        new FontEntry((short) 260, StringDecoder.decode(new byte[]{}), (byte) 58, false, false, (byte) 51, (byte) 0),
                        new FontEntry((short) 261, "tt", (byte) 110, false, false, (byte) 102, (byte) 0),
                        new FontEntry((short) 262, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 263, StringDecoder.decode(new byte[]{}), (byte) 97, true, true, (byte) 90, (byte) 90),
                        new FontEntry((short) 264, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 14),
                        new FontEntry((short) 264, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 19),
                        new FontEntry((short) 265, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 36),
                        new FontEntry((short) 266, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 267, StringDecoder.decode(new byte[]{}), (byte) 24, false, false, (byte) 17, (byte) 0),
                        new FontEntry((short) 267, "", (byte) 109, false, false, (byte) 101, (byte) 0),
                        new FontEntry((short) 268, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 78),
                        new FontEntry((short) 270, "", (byte) 46, false, false, (byte) 39, (byte) 0),
                        new FontEntry((short) 271, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 46),
                        new FontEntry((short) 271, "", (byte) 47, false, false, (byte) 40, (byte) 0),
                        new FontEntry((short) 272, "", (byte) 48, false, false, (byte) 41, (byte) 0),
                        new FontEntry((short) 272, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 33),
                        new FontEntry((short) 273, "", (byte) 49, false, false, (byte) 42, (byte) 0),
                        new FontEntry((short) 274, "", (byte) 50, false, false, (byte) 43, (byte) 0),
                        new FontEntry((short) 275, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 67),
                        new FontEntry((short) 275, "", (byte) 51, false, false, (byte) 44, (byte) 0),
                        new FontEntry((short) 278, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 68),
                        new FontEntry((short) 279, StringDecoder.decode(new byte[]{}), (byte) 66, false, false, (byte) 59, (byte) 57),
                        new FontEntry((short) 281, StringDecoder.decode(new byte[]{}), (byte) 60, false, false, (byte) 53, (byte) 0),
                        new FontEntry((short) 281, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 25),
                        new FontEntry((short) 284, "", (byte) 78, false, false, (byte) 71, (byte) 0),
                        new FontEntry((short) 285, StringDecoder.decode(new byte[]{}), (byte) 101, false, false, (byte) 94, (byte) 0),
                        new FontEntry((short) 287, "", (byte) 86, false, false, (byte) 79, (byte) 0),
                        new FontEntry((short) 290, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 0),
                        new FontEntry((short) 291, StringDecoder.decode(new byte[]{}), (byte) 12, false, false, (byte) 5, (byte) 0),
                        new FontEntry((short) 291, "", (byte) 87, false, false, (byte) 80, (byte) 0),
                        new FontEntry((short) 292, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 101),
                        new FontEntry((short) 293, StringDecoder.decode(new byte[]{}), (byte) 108, true, false, (byte) 100, (byte) 95),
                        new FontEntry((short) 294, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 61),
                        new FontEntry((short) 296, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 74),
                        new FontEntry((short) 298, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 76),
                        new FontEntry((short) 298, StringDecoder.decode(new byte[]{}), (byte) 0, (byte) 12),
                        new FontEntry((short) 299, null, (byte) 0, (byte) 0)
                };
        // Both extra arrays get zero-length literals rather than null, so reading their length
        // needs no null check and gives 0.
        extraHashTable = new short[]{};
        extraIndexTable = new short[]{};
        // Every row is built with the three-argument constructor in the order (a, b, c). The b
        // literals are cast to short, so each must lie in -32768..32767; the largest value shown,
        // 9830, fits. Inserting a row shifts every later position, so every later indexTable value
        // must then rise by one. A new row must also sit among the rows with its own a, or its
        // bucket's run breaks.
        charMappings = new CharMapping[]
                {
                        new CharMapping((short) 0, (short) 0, null),
                        new CharMapping((short) 1, (short) 8594, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 3, (short) 8235, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 3, (short) 8776, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 4, (short) 243, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 4, (short) 198, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 6, (short) 248, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 6, (short) 8250, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 10, (short) 8249, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 11, (short) 165, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 11, (short) 8207, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 12, (short) 8719, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 12, (short) 8745, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 13, (short) 953, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 13, (short) 8238, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 13, (short) 229, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 14, (short) 9830, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 15, (short) 219, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 17, (short) 254, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 18, (short) 176, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 18, (short) 402, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 19, (short) 9829, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 19, (short) 177, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 19, (short) 917, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 20, (short) 213, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 21, (short) 8734, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 23, (short) 8205, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 23, (short) 8709, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 23, (short) 62, ""),
                        new CharMapping((short) 24, (short) 8733, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 25, (short) 945, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 25, (short) 160, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 26, (short) 170, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 27, (short) 8465, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 28, (short) 8901, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 30, (short) 8593, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 30, (short) 931, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 31, (short) 166, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 31, (short) 168, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 32, (short) 188, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 33, (short) 186, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 35, (short) 237, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 35, (short) 224, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 36, (short) 8225, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 37, (short) 954, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 38, (short) 189, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 39, (short) 240, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 39, (short) 8217, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 39, (short) 958, ""),
                        new CharMapping((short) 40, (short) 353, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 41, (short) 710, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 43, (short) 192, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 43, (short) 376, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 44, (short) 246, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 45, (short) 961, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 47, (short) 203, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 48, (short) 937, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 48, (short) 951, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 49, (short) 8201, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 52, (short) 190, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 53, (short) 8482, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 53, (short) 174, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 55, (short) 239, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 57, (short) 8730, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 57, (short) 9001, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 58, (short) 245, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 64, (short) 949, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 69, (short) 208, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 70, (short) 164, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 71, (short) 252, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 71, (short) 934, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 76, (short) 732, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 76, (short) 8838, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 78, (short) 8298, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 82, (short) 926, ""),
                        new CharMapping((short) 82, (short) 8660, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 82, (short) 8592, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 83, (short) 221, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 84, (short) 204, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 84, (short) 8476, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 86, (short) 238, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 87, (short) 922, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 88, (short) 8211, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 89, (short) 919, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 90, (short) 8300, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 92, (short) 8482, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 92, (short) 234, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 93, (short) 211, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 95, (short) 968, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 95, (short) 921, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 96, (short) 172, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 98, (short) 964, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 98, (short) 8221, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 99, (short) 205, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 99, (short) 199, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 100, (short) 162, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 100, (short) 228, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 103, (short) 8968, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 103, (short) 960, ""),
                        new CharMapping((short) 104, (short) 947, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 105, (short) 226, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 108, (short) 8727, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 109, (short) 222, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 110, (short) 8222, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 110, (short) 233, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 111, (short) 38, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 111, (short) 8658, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 116, (short) 8756, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 116, (short) 225, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 119, (short) 173, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 121, (short) 915, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 122, (short) 8629, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 123, (short) 249, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 125, (short) 174, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 126, (short) 216, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 129, (short) 8301, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 130, (short) 963, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 130, (short) 169, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 132, (short) 8218, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 132, (short) 184, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 134, (short) 969, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 135, (short) 338, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 136, (short) 967, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 137, (short) 339, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 138, (short) 8595, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 139, (short) 180, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 139, (short) 183, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 141, (short) 977, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 142, (short) 215, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 142, (short) 253, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 145, (short) 167, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 146, (short) 928, ""),
                        new CharMapping((short) 147, (short) 352, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 147, (short) 950, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 148, (short) 201, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 148, (short) 8240, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 149, (short) 9002, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 150, (short) 242, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 151, (short) 195, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 151, (short) 8746, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 152, (short) 8853, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 152, (short) 959, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 153, (short) 169, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 155, (short) 8212, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 155, (short) 8230, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 156, (short) 8303, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 158, (short) 182, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 162, (short) 175, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 162, (short) 946, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 164, (short) 8707, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 166, (short) 8254, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 166, (short) 8242, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 167, (short) 8364, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 170, (short) 916, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 170, (short) 8855, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 171, (short) 8226, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 171, (short) 923, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 174, (short) 957, ""),
                        new CharMapping((short) 174, (short) 8804, ""),
                        new CharMapping((short) 175, (short) 8869, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 177, (short) 8706, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 177, (short) 935, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 177, (short) 34, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 177, (short) 202, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 178, (short) 8204, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 180, (short) 8220, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 181, (short) 8744, ""),
                        new CharMapping((short) 181, (short) 34, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 185, (short) 8711, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 187, (short) 8743, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 189, (short) 255, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 189, (short) 197, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 190, (short) 8800, ""),
                        new CharMapping((short) 190, (short) 8764, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 190, (short) 217, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 190, (short) 8736, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 191, (short) 60, ""),
                        new CharMapping((short) 193, (short) 8194, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 194, (short) 914, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 194, (short) 8715, ""),
                        new CharMapping((short) 197, (short) 8203, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 198, (short) 956, ""),
                        new CharMapping((short) 200, (short) 220, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 201, (short) 8260, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 201, (short) 929, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 205, (short) 193, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 205, (short) 978, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 205, (short) 8713, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 206, (short) 932, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 207, (short) 8971, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 209, (short) 179, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 209, (short) 196, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 210, (short) 966, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 210, (short) 178, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 211, (short) 8835, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 211, (short) 185, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 213, (short) 163, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 215, (short) 8657, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 217, (short) 8237, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 217, (short) 8243, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 217, (short) 925, ""),
                        new CharMapping((short) 217, (short) 209, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 219, (short) 955, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 219, (short) 8206, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 220, (short) 230, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 220, (short) 244, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 222, (short) 8721, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 222, (short) 250, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 223, (short) 952, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 227, (short) 8216, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 227, (short) 8234, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 227, (short) 227, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 229, (short) 8834, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 229, (short) 8836, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 232, (short) 8969, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 238, (short) 212, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 238, (short) 247, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 239, (short) 187, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 241, (short) 8236, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 241, (short) 924, ""),
                        new CharMapping((short) 242, (short) 8970, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 242, (short) 161, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 243, (short) 962, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 246, (short) 223, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 246, (short) 927, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 247, (short) 8773, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 247, (short) 62, ""),
                        new CharMapping((short) 247, (short) 214, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 248, (short) 8596, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 248, (short) 8656, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 249, (short) 982, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 253, (short) 181, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 255, (short) 236, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 255, (short) 8722, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 256, (short) 965, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 257, (short) 251, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 257, (short) 920, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 257, (short) 933, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 258, (short) 948, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 258, (short) 38, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 259, (short) 8801, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 259, (short) 232, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 260, (short) 8712, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 261, (short) 218, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 261, (short) 9824, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 262, (short) 8805, ""),
                        new CharMapping((short) 266, (short) 60, ""),
                        new CharMapping((short) 266, (short) 936, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 266, (short) 8224, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 267, (short) 191, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 267, (short) 171, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 268, (short) 9674, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 268, (short) 235, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 270, (short) 241, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 271, (short) 8195, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 275, (short) 8501, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 278, (short) 210, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 279, (short) 206, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 280, (short) 8472, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 281, (short) 918, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 283, (short) 8704, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 283, (short) 9827, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 284, (short) 194, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 289, (short) 913, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 290, (short) 207, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 292, (short) 200, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 293, (short) 8302, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 295, (short) 8839, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 296, (short) 8747, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 297, (short) 8659, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 298, (short) 8299, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 298, (short) 231, StringDecoder.decode(new byte[]{})),
                        new CharMapping((short) 299, (short) 0, null)
                };
        // Rows use the int constructor, which narrows each argument to short; no value here goes
        // above 196. Most source lines hold four rows and some hold five, so a row's index is its
        // position counted across all lines, not its line.
        rangeEntries = new RangeEntry[]
                {
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 7), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(34, 34, 4, 8), new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 2, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(196, 193, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 129, 129),
                        new RangeEntry(4, 4, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(4, 4, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 7),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(68, 68, 1, 1), new RangeEntry(33, 33, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(196, 196, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(68, 68, 1, 1),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4), new RangeEntry(68, 2, 1, 1),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 4, 4),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 69, 69),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(68, 68, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(34, 34, 129, 129), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(33, 33, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(196, 196, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(4, 2, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(33, 33, 1, 1),
                        new RangeEntry(33, 33, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(68, 68, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(33, 33, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(33, 33, 1, 1), new RangeEntry(132, 132, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(196, 196, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(36, 36, 6, 6), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(68, 68, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 4, 4), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1),
                        new RangeEntry(194, 194, 129, 129), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(4, 4, 1, 1), new RangeEntry(4, 4, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(34, 34, 1, 1), new RangeEntry(4, 4, 1, 1),
                        new RangeEntry(34, 34, 1, 1), new RangeEntry(33, 33, 4, 4), new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 4, 4),
                        new RangeEntry(34, 34, 4, 4), new RangeEntry(34, 34, 132, 132), new RangeEntry(34, 34, 1, 1)
                };
        // Every argument carries an explicit short cast. PairEntry has only a short-typed
        // constructor, and Java does not implicitly narrow int literals that are passed as method
        // arguments.
        pairEntries = new PairEntry[]
                {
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
     * Folds one more character into a running hash and reduces the result to a bucket number. For
     * a hash in 0..298, the shifted sum is at most 2384 + 4 = 2388, and a char is never negative.
     * The XOR is therefore non-negative and the result lies in 0..298. A negative hash can give a
     * negative result, because Java's % keeps the sign of the dividend.
     */
    static short nextHash(short hash, char character) {
        // Addition binds tighter than XOR, so this evaluates as ((hash << 3) + (hash >> 6)) ^
        // character, then % 299. Example: hash 65 with 'B' (66) gives 520 + 1 = 521, 521 ^ 66 =
        // 587, and 587 % 299 = 288. Starting from hash 0, 'A' (65) simply gives 65. The short cast
        // loses nothing, since the value stays within ±298.
        return (short) (((hash << 3) + (hash >> 6) ^ character) % 299);
    }

    /**
     * Mixes one character into a running value while ignoring ASCII letter case. Setting bit 5
     * (value 32) turns 'A'..'Z' into 'a'..'z', so 'A' and 'a' contribute the same term. The result
     * is not reduced modulo 299 and lies in 0..65535. The same bit is set on non-letters too, so
     * pairs such as '@' (64) and '`' (96), or '[' (91) and '{' (123), also fold together.
     */
    static int nextCaseInsensitiveHash(int index, char character) {
        // Precedence makes this ((index * 5) & 32767) ^ (character | 32). The mask keeps the low
        // 15 bits, which stay exact even when index * 5 overflows int, so a large or negative
        // index still yields 0..32767 before the XOR. Example: index 97 with 'B' gives 485 & 32767
        // = 485, 'B' | 32 = 98, and 485 ^ 98 = 391; toBucket(391) would give 92.
        return index * 5 & 32767 ^ (character | 32);
    }

    /**
     * Maps a code straight to a bucket with a plain remainder, without the shifting and XOR of
     * nextHash. For non-negative codes the result is 0..298; for example, 600 gives 2 and 8594
     * gives 222. A negative code gives a negative result under Java's % rule, which would be out
     * of range as an array index.
     */
    static short toBucket(int charCode) {
        // The short cast is lossless, because the remainder's magnitude is always below 299.
        return (short) (charCode % 299);
    }

    /**
     * Row type of charMappings: two shorts and a string, with value semantics written by hand on
     * top of Struct. Equality and hashing cover all three fields, so two distinct row objects with
     * the same contents compare equal and hash alike. copy, clone and Clone each return a new row,
     * and CloneTo and copyTo overwrite an existing one.
     */
    static class CharMapping extends Struct {
        /**
         * First constructor argument. charMappings is ordered by this value, and indexTable holds,
         * for each value, the position of the first row that carries it.
         */
        short a;
        /**
         * Second constructor argument. The same value may appear in rows with different a.
         */
        short b;
        /**
         * May be null, as in the first and last rows of charMappings; equalsContent and hashCode
         * both allow for that.
         */
        String c;

        /**
         * Creates a row with a = 0, b = 0 and c = null. copy uses it as the blank target before
         * filling it through copyTo.
         */
        public CharMapping() {}

        /**
         * Assigns c before b; the order has no effect, since each field is written exactly once.
         */
        CharMapping(short a, short b, String c) {
            this.a = a;
            this.c = c;
            this.b = b;
        }

        // <summary>
        // Copies the content of current instance into the <paramref name="dst"/> instance.
        // </summary>
        // <param name="dst">Destination instance.</param>
        public void copyTo(CharMapping dst) {
            // Overwrites every field of dst, so nothing of its old contents survives. c is copied
            // by reference, which is harmless because Java strings cannot be changed. A null dst
            // throws NullPointerException on this first assignment.
            dst.a = a;
            dst.b = b;
            dst.c = c;
        }

        // <summary>
        // Clones the current instance.
        // </summary>
        // <returns>Cloned instance.</returns>
        public CharMapping copy() {
            // Builds a fresh row through the no-argument constructor and fills it via copyTo.
            // Afterwards, writing a field of either row leaves the other unchanged.
            CharMapping result = new CharMapping();
            copyTo(result);
            return result;
        }

        /**
         * Returns copy() instead of calling super.clone, so the class need not implement Cloneable
         * and no CloneNotSupportedException can arise. The caller gets an Object and must cast it
         * back to CharMapping.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares fields once equals has confirmed the type: shorts by value and the strings
         * through ObjectUtil.stringEquals. It is private and assumes a non-null argument, which
         * equals guarantees before calling it.
         */
        private boolean equalsContent(CharMapping other) {
            return other.a == this.a
                    && other.b == this.b
                    && ObjectUtil.stringEquals(other.c, this.c);
        }

        // <summary>
        // Get the hash code of an object based on its content.
        // </summary>
        // <returns>Hash code value.</returns>
        @Override
        public int hashCode() {
            // Starts at 1 and multiplies by 31 before adding each field, in the order a, c, b; a
            // null c contributes 0. It includes every field equalsContent compares, so a field
            // added to one method must be added to the other. Example: a = 1, b = 2, c = null
            // gives 31 + 1 = 32, then 32 * 31 + 0 = 992, then 992 * 31 + 2 = 30754.
            final int prime = 31;
            int result = 1;
            result = prime * result + this.a;
            result = prime * result + ((this.c == null) ? 0 : c.hashCode());
            result = prime * result + this.b;
            return result;
        }

        // <summary>
        // Compares two instances.
        // </summary>
        // <param name="obj">Compared instance.</param>
        // <returns>True, if two instances have the same type and they are equal.</returns>
        @Override
        public boolean equals(Object obj) {
            // Throws AssertionError for a null argument only when assertions are enabled, for
            // example with -ea. With assertions off, the JVM default, execution goes on to the
            // checks below.
            assert obj != null;

            if (ObjectUtil.referenceEquals(null, obj)) return false;
            if (ObjectUtil.referenceEquals(this, obj)) return true;
            // instanceof also accepts subclasses of CharMapping. A non-matching type returns false
            // before the cast, so the cast below cannot fail.
            if (!(obj instanceof CharMapping)) return false;

            return equalsContent((CharMapping) obj);
        }

        /**
         * Overrides the supertype's Clone and returns the same kind of fresh, independent copy as
         * clone().
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Casts target to CharMapping, so any other type throws ClassCastException. It then
         * overwrites every field of the target through copyTo.
         */
        @Override
        public void CloneTo(Object target) {
            this.copyTo((CharMapping) target);
        }
    }

    /**
     * Row type of rangeEntries: four shorts with hand-written copying, equality and hashing that
     * cover all four fields. It follows the same Struct pattern as CharMapping, with a second
     * constructor that accepts ints.
     */
    static class RangeEntry extends Struct {
        short a;
        short b;
        short c;
        short d;

        /**
         * Leaves all four fields at 0; copy uses it as the blank target.
         */
        public RangeEntry() {}

        /**
         * Takes ints so that table literals need no casts, and narrows each one to short. Values
         * above 32767 or below -32768 wrap silently; for example, 40000 becomes -25536.
         */
        RangeEntry(int a, int b, int c, int d) {
            this.a = (short) a;
            this.b = (short) b;
            this.c = (short) c;
            this.d = (short) d;
        }

        // <summary>
        // Copies the content of current instance into the <paramref name="dst"/> instance.
        // </summary>
        // <param name="dst">Destination instance.</param>
        public void copyTo(RangeEntry dst) {
            // Overwrites all four fields of dst. Mixing bare and this-qualified field names makes
            // no difference to the result.
            dst.a = a;
            dst.b = b;
            dst.c = this.c;
            dst.d = this.d;
        }

        // <summary>
        // Clones the current instance.
        // </summary>
        // <returns>Cloned instance.</returns>
        public RangeEntry copy() {
            // Returns a new instance filled from this one; the two share no state afterwards.
            RangeEntry result = new RangeEntry();
            copyTo(result);
            return result;
        }

        /**
         * Supertype Clone; it delegates to copy, so the result is a fresh RangeEntry typed as
         * Object.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Object-style clone with the same result as Clone. Because it does not call super.clone,
         * it needs no Cloneable marker.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares the four shorts by value, in declaration order.
         */
        private boolean equalsContent(RangeEntry other) {
            return other.a == this.a
                    && other.b == this.b
                    && other.c == this.c
                    && other.d == this.d;
        }

        // <summary>
        // Get the hash code of an object based on its content.
        // </summary>
        // <returns>Hash code value.</returns>
        @Override
        public int hashCode() {
            // Mixes the fields in the order c, d, a, b, unlike the a, b, c, d order of
            // equalsContent. Any order stays consistent with equals, provided all four fields take
            // part. Example: (34, 34, 1, 1) gives 31 + 1 = 32, then 32 * 31 + 1 = 993, then 993 *
            // 31 + 34 = 30817, then 30817 * 31 + 34 = 955361.
            final int prime = 31;
            int result = 1;
            result = prime * result + this.c;
            result = prime * result + this.d;
            result = prime * result + this.a;
            result = prime * result + this.b;
            return result;
        }

        // <summary>
        // Compares two instances.
        // </summary>
        // <param name="obj">Compared instance.</param>
        // <returns>True, if two instances have the same type and they are equal.</returns>
        @Override
        public boolean equals(Object obj) {
            // Active only when assertions are enabled; otherwise a null argument reaches the
            // reference checks below.
            assert obj != null;

            if (ObjectUtil.referenceEquals(null, obj)) return false;
            if (ObjectUtil.referenceEquals(this, obj)) return true;
            // Rejects non-RangeEntry types before the cast, so equalsContent always receives a
            // RangeEntry.
            if (!(obj instanceof RangeEntry)) return false;

            return equalsContent((RangeEntry) obj);
        }

        /**
         * Casts the target to RangeEntry, so any other type throws ClassCastException, and then
         * overwrites its four fields.
         */
        @Override
        public void CloneTo(Object target) {
            this.copyTo((RangeEntry) target);
        }
    }

    /**
     * Row type of pairEntries: four shorts with field copying, content equality and a hash over
     * all four fields, following the same Struct pattern as the other row types.
     */
    static class PairEntry extends Struct {
        short a;
        short b;
        short c;
        short d;

        /**
         * Leaves all four fields at 0; it serves as the blank target for copy.
         */
        public PairEntry() {}

        /**
         * Accepts shorts only, which is why each literal in pairEntries carries a cast.
         */
        PairEntry(short a, short b, short c, short d) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
        }

        /**
         * Overwrites every field of dst; a null dst throws NullPointerException.
         */
        public void copyTo(PairEntry dst) {
            dst.a = a;
            dst.b = b;
            dst.c = c;
            dst.d = d;
        }

        /**
         * Returns a new, independent PairEntry with the same four values.
         */
        public PairEntry copy() {
            PairEntry result = new PairEntry();
            copyTo(result);
            return result;
        }

        /**
         * Returns copy() without super.clone, so no Cloneable requirement applies and no checked
         * exception is raised.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares all four shorts by value.
         */
        private boolean equalsContent(PairEntry other) {
            return other.a == this.a
                    && other.b == this.b
                    && other.c == this.c
                    && other.d == this.d;
        }

        // <summary>
        // Get the hash code of an object based on its content.
        // </summary>
        // <returns>Hash code value.</returns>
        @Override
        public int hashCode() {
            // Mixes the fields in the order c, b, d, a. Example: the row (78, 139, 5, 5) gives 31
            // + 5 = 36, then 36 * 31 + 139 = 1255, then 1255 * 31 + 5 = 38910, then 38910 * 31 +
            // 78 = 1206288. Equal rows always share a hash code, because every field equalsContent
            // reads is included.
            final int prime = 31;
            int result = 1;
            result = prime * result + this.c;
            result = prime * result + this.b;
            result = prime * result + this.d;
            result = prime * result + this.a;
            return result;
        }

        // <summary>
        // Compares two instances.
        // </summary>
        // <param name="obj">Compared instance.</param>
        // <returns>True, if two instances have the same type and they are equal.</returns>
        @Override
        public boolean equals(Object obj) {
            // Throws AssertionError on null only when assertions are enabled; without them, the
            // checks below decide.
            assert obj != null;

            if (ObjectUtil.referenceEquals(null, obj)) return false;
            if (ObjectUtil.referenceEquals(this, obj)) return true;
            // Also accepts subclasses, and returns false for other types before the cast.
            if (!(obj instanceof PairEntry)) return false;

            return equalsContent((PairEntry) obj);
        }

        /**
         * Supertype Clone; it returns a fresh PairEntry through copy.
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Casts the target to PairEntry, so any other type throws ClassCastException, and then
         * overwrites its fields.
         */
        @Override
        public void CloneTo(Object target) {
            this.copyTo((PairEntry) target);
        }
    }

    /**
     * Row type of fontEntries: a short, two booleans, a string and three bytes, with copying,
     * equality and hashing over all seven fields. Two constructors fill it. The shorter one fixes
     * e at 7 and both booleans at false, which accounts for most rows in the table.
     */
    static class FontEntry extends Struct {
        /**
         * Ordering key of fontEntries; hashTable[k] holds the position of the first row whose a is
         * k.
         */
        short a;
        /**
         * Set only by the seven-argument constructor; the four-argument constructor always leaves
         * this and c false.
         */
        boolean b;
        boolean c;
        /**
         * Null in the first seven rows and in the last row of fontEntries.
         */
        String d;
        /**
         * Takes 7 when the row is built with the four-argument constructor. Like f and g, it is a
         * byte, limited to -128..127.
         */
        byte e;
        byte f;
        byte g;

        /**
         * Leaves every field at zero, false or null, and serves as the blank target for copy. Note
         * that e is 0 here, not the 7 that the four-argument constructor gives.
         */
        public FontEntry() {}

        /**
         * Delegates to the full constructor with e = 7, b = false and c = false. The argument
         * order is (a, d, f, g), so in fontEntries the third literal is f and the fourth is g. For
         * example, the row (9, string, 0, 75) yields f = 0 and g = 75.
         */
        FontEntry(short a, String d, byte f, byte g) {
            this(a, d, (byte) 7, false, false, f, g);
        }

        /**
         * The parameter order (a, d, e, b, c, f, g) differs from the field declaration order. In
         * the row (0, string, 104, true, false, 96, 0), e is 104, b is true, c is false, f is 96
         * and g is 0.
         */
        FontEntry(short a, String d, byte e, boolean b, boolean c, byte f, byte g) {
            this.a = a;
            this.b = b;
            this.c = c;
            this.d = d;
            this.e = e;
            this.f = f;
            this.g = g;
        }

        /**
         * Overwrites all seven fields of dst. d is shared by reference, which is harmless since
         * strings are immutable.
         */
        public void copyTo(FontEntry dst) {
            dst.a = a;
            dst.b = b;
            dst.c = c;
            dst.d = d;
            dst.e = e;
            dst.f = f;
            dst.g = g;
        }

        /**
         * Returns a new FontEntry filled through copyTo, independent of this one afterwards.
         */
        public FontEntry copy() {
            FontEntry result = new FontEntry();
            copyTo(result);
            return result;
        }

        /**
         * Returns copy() without super.clone, so no Cloneable requirement and no checked exception
         * apply.
         */
        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Compares all seven fields: the string through ObjectUtil.stringEquals, everything else
         * by value. Two rows that differ only in e, such as one built with each constructor, are
         * not equal.
         */
        private boolean equalsContent(FontEntry other) {
            return other.a == this.a
                    && other.b == this.b
                    && other.c == this.c
                    && ObjectUtil.stringEquals(other.d, this.d)
                    && other.e == this.e
                    && other.f == this.f
                    && other.g == this.g;
        }

        // <summary>
        // Get the hash code of an object based on its content.
        // </summary>
        // <returns>Hash code value.</returns>
        @Override
        public int hashCode() {
            // Mixes the fields in the order a, c, b, d, g, f, e. Each boolean adds 1231 for true
            // or 1237 for false, the same values Boolean.hashCode uses, and a null d adds 0. Any
            // field added to equalsContent must also be mixed in here.
            final int prime = 31;
            int result = 1;
            result = prime * result + this.a;
            result = prime * result + (this.c ? 1231 : 1237);
            result = prime * result + (this.b ? 1231 : 1237);
            result = prime * result + ((this.d == null) ? 0 : d.hashCode());
            result = prime * result + this.g;
            result = prime * result + this.f;
            result = prime * result + this.e;
            return result;
        }

        // <summary>
        // Compares two instances.
        // </summary>
        // <param name="obj">Compared instance.</param>
        // <returns>True, if two instances have the same type and they are equal.</returns>
        @Override
        public boolean equals(Object obj) {
            // Fires only when assertions are enabled; otherwise a null argument goes on to the
            // reference checks below.
            assert obj != null;

            if (ObjectUtil.referenceEquals(null, obj)) return false;
            if (ObjectUtil.referenceEquals(this, obj)) return true;
            // Returns false for non-FontEntry types before the cast, so equalsContent always
            // receives a FontEntry.
            if (!(obj instanceof FontEntry)) return false;

            return equalsContent((FontEntry) obj);
        }

        /**
         * Supertype Clone; it returns an independent copy through copy().
         */
        @Override
        public Object Clone() {
            return this.copy();
        }

        /**
         * Casts the target to FontEntry, so any other type throws ClassCastException, and then
         * overwrites all seven of its fields.
         */
        @Override
        public void CloneTo(Object target) {
            this.copyTo((FontEntry) target);
        }
    }
}
