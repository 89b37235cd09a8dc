/*
 * Builds fixed lookup tables once, in the static initializer, and offers small hash helpers that
 * produce slot numbers for them. Two 299-slot index tables each map a bucket number to the first
 * row of that bucket in an entry array: shortIndexTable points into tagInfos and intIndexTable
 * points into charMappings. Each entry array is sorted by its bucket field and ends with a
 * sentinel row whose bucket number is 299, one past the last slot, so a forward scan from a start
 * position stops inside the array when the bucket field changes. combineShort, combineInt and
 * toIndex fold characters into numbers that can be brought into the range 0..298. codeRanges and
 * codeMappings are plain row tables that no index here points into, and the nested Struct types
 * give every row value-style copying, equality and hashing.
 */
package com.aspose.email;

import com.aspose.email.system.Struct;

/**
 * Holds only static members. The JVM runs the static initializer once, before the first use of any
 * static field or method here, and class initialization is synchronized by the JVM, so no thread
 * can read a half-built table through these fields. The implicit constructor is package-private,
 * because the class declares none and is itself package-private.
 */
final class HtmlLookupTables {
	/**
	 * A zero-length array, a different object from emptyShortTable2. Reading element 0 of it
	 * throws ArrayIndexOutOfBoundsException, so any code that indexes it must check the length
	 * first.
	 */
	static final short[] emptyShortTable;
	/**
	 * Rows are sorted by CharEntry.key. Row 0 is a placeholder with key 0, value 0 and a null
	 * entity. Row 272 is the sentinel with key 299. Rows 1..271 hold the real entries, and every
	 * start stored in intIndexTable lies in 1..270.
	 */
	static final CharEntry[] charMappings;
	/**
	 * Maps a bucket 0..298 to the first row of that bucket in charMappings. Example: slot 3 holds
	 * 2, rows 2 and 3 of charMappings have key 3, and row 4 has key 4, so bucket 3 has two rows. A
	 * slot that is never assigned keeps the value 0 and points at the placeholder row.
	 */
	static final int[] intIndexTable;
	/**
	 * 24 rows, kept in runs that share the same keyA: the first two rows have keyA 78, and the
	 * five rows starting at the twelfth have keyA 189. No index table in this class points into
	 * these rows.
	 */
	static final CodePair[] codeMappings;
	/**
	 * 226 rows, the same count as tagInfos, and no index table here addresses them. In most rows
	 * startA equals endA and startB equals endB. A few rows differ, such as (34, 34, 4, 8) and
	 * (68, 2, 1, 1).
	 */
	static final CodeRange[] codeRanges;
	/**
	 * Maps a bucket 0..298 to the first row of that bucket in tagInfos. The smallest start is 7
	 * and the largest is 223. Example: slot 9 holds 15, rows 15, 16 and 17 have id 9, and row 18
	 * has id 11, so bucket 9 has three rows.
	 */
	static final short[] shortIndexTable;
	/**
	 * Rows are sorted by TagInfo.id, and rows with the same id sit next to each other. Rows 0..6
	 * all have id 0 and a null label, and they lie before every start in shortIndexTable, because
	 * bucket 0 starts at row 7. Row 225 is the sentinel with id 299.
	 */
	static final TagInfo[] tagInfos;
	/**
	 * A second zero-length array. It is a separate instance, so an identity comparison with
	 * emptyShortTable is false even though both are empty.
	 */
	static final short[] emptyShortTable2;

	static {
		// One slot per possible remainder modulo 299. Java fills new arrays with zeros, so a slot
		// not assigned below stays 0. That points at tagInfos row 0, whose id 0 differs from every
		// bucket except 0, so a scan for such a bucket ends at once with no rows.
		short[] shorts = new short[299];
		// Bucket 0 starts at row 7, which skips rows 0..6 even though they also carry id 0. Bucket
		// 0 therefore covers rows 7 and 8 only, ending where row 9 has id 4.
		shorts[0] = 7;
		// Each start equals the previous assigned start plus that bucket's row count. Example:
		// bucket 0 starts at 7 with two rows, so the next bucket with rows, bucket 4, starts at 9.
		// Inserting or removing a row in tagInfos shifts every later start by one, and all of them
		// must be updated.
		shorts[4] = 9;
		// Slots 4 and 5 hold 9 and 11, so bucket 4 owns 11 - 9 = 2 rows, 9 and 10.
		shorts[5] = 11;
		shorts[6] = 13;
		shorts[8] = 14;
		shorts[9] = 15;
		// Bucket 11 owns the single row 18, because bucket 14 starts right after it at 19.
		shorts[11] = 18;
		shorts[14] = 19;
		shorts[16] = 20;
		shorts[17] = 21;
		shorts[19] = 22;
		shorts[22] = 23;
		shorts[27] = 24;
		shorts[29] = 25;
		shorts[30] = 27;
		shorts[31] = 28;
		shorts[32] = 30;
		shorts[33] = 31;
		shorts[35] = 32;
		shorts[36] = 33;
		shorts[37] = 34;
		shorts[38] = 35;
		shorts[39] = 37;
		shorts[41] = 38;
		shorts[43] = 39;
		shorts[44] = 40;
		shorts[45] = 41;
		shorts[47] = 42;
		// Bucket 49 has one row (43), and bucket 50 owns rows 44 and 45 before bucket 51 begins at
		// 46.
		shorts[49] = 43;
		shorts[50] = 44;
		// Bucket 51 owns three rows, 46..48, because bucket 52 starts at 49. This is one of the
		// widest runs in tagInfos, along with buckets 9, 97, 167 and 172.
		shorts[51] = 46;
		shorts[52] = 49;
		shorts[53] = 51;
		shorts[54] = 52;
		shorts[57] = 53;
		shorts[58] = 54;
		shorts[62] = 55;
		shorts[63] = 56;
		shorts[64] = 57;
		shorts[65] = 58;
		shorts[67] = 59;
		shorts[69] = 60;
		shorts[71] = 61;
		shorts[72] = 62;
		shorts[78] = 63;
		shorts[79] = 64;
		// Bucket 79 owns rows 64 and 65, so bucket 84 begins at 66. The gap in slot numbers
		// (80..83 are unset) does not leave a gap in rows.
		shorts[84] = 66;
		shorts[85] = 67;
		shorts[86] = 68;
		shorts[89] = 69;
		shorts[90] = 71;
		shorts[91] = 72;
		shorts[92] = 73;
		shorts[94] = 74;
		shorts[95] = 75;
		shorts[97] = 76;
		shorts[98] = 79;
		shorts[99] = 80;
		shorts[101] = 81;
		shorts[102] = 83;
		shorts[104] = 85;
		shorts[105] = 87;
		shorts[107] = 89;
		shorts[109] = 91;
		shorts[112] = 93;
		shorts[113] = 94;
		shorts[115] = 96;
		shorts[117] = 98;
		shorts[118] = 100;
		shorts[123] = 101;
		shorts[127] = 102;
		shorts[128] = 104;
		shorts[131] = 105;
		shorts[134] = 106;
		shorts[136] = 107;
		shorts[137] = 109;
		shorts[139] = 110;
		shorts[141] = 111;
		shorts[142] = 112;
		shorts[143] = 114;
		shorts[150] = 116;
		shorts[151] = 118;
		shorts[154] = 120;
		shorts[160] = 122;
		shorts[161] = 124;
		shorts[165] = 125;
		shorts[167] = 126;
		// Bucket 167 spans rows 126..128, ending where bucket 169 starts at 129.
		shorts[169] = 129;
		shorts[172] = 130;
		shorts[173] = 133;
		shorts[174] = 135;
		shorts[175] = 136;
		shorts[176] = 137;
		shorts[178] = 138;
		shorts[180] = 139;
		shorts[182] = 141;
		shorts[183] = 142;
		shorts[187] = 143;
		shorts[188] = 144;
		shorts[191] = 145;
		shorts[192] = 146;
		shorts[194] = 147;
		shorts[197] = 149;
		shorts[198] = 150;
		shorts[199] = 152;
		shorts[201] = 153;
		shorts[202] = 154;
		shorts[206] = 155;
		shorts[207] = 156;
		shorts[208] = 157;
		shorts[210] = 158;
		shorts[211] = 159;
		shorts[212] = 160;
		shorts[213] = 162;
		shorts[214] = 164;
		shorts[215] = 165;
		shorts[216] = 167;
		shorts[219] = 168;
		shorts[220] = 170;
		shorts[226] = 171;
		shorts[230] = 172;
		shorts[231] = 173;
		shorts[234] = 174;
		shorts[236] = 175;
		shorts[238] = 176;
		shorts[241] = 178;
		shorts[245] = 179;
		shorts[246] = 181;
		shorts[250] = 182;
		shorts[251] = 184;
		shorts[253] = 185;
		shorts[254] = 186;
		shorts[257] = 187;
		shorts[260] = 189;
		shorts[261] = 190;
		shorts[262] = 191;
		shorts[263] = 192;
		shorts[264] = 193;
		shorts[265] = 195;
		shorts[266] = 196;
		shorts[267] = 197;
		shorts[268] = 199;
		shorts[270] = 200;
		shorts[271] = 201;
		shorts[272] = 203;
		shorts[273] = 205;
		shorts[274] = 206;
		shorts[275] = 207;
		shorts[278] = 209;
		shorts[279] = 210;
		shorts[281] = 211;
		shorts[284] = 213;
		shorts[285] = 214;
		shorts[287] = 215;
		shorts[290] = 216;
		shorts[291] = 217;
		shorts[292] = 219;
		shorts[293] = 220;
		shorts[294] = 221;
		shorts[296] = 222;
		// The last bucket. Rows 223 and 224 carry id 298, and the id-299 sentinel at row 225 stops
		// the scan before the end of the array.
		shorts[298] = 223;
		// The field receives the same array object that was filled above. No copy is made, so this
		// array and shortIndexTable are one object.
		shortIndexTable = shorts;
		// Same 299-slot layout, here pointing into charMappings. Unset slots again stay 0 and so
		// point at the placeholder row 0, whose key 0 differs from every bucket except 0.
		int[] ints = new int[299];
		// Bucket 1's single row sits at 1, right after the placeholder. Bucket 3 then starts at 2,
		// because bucket 2 has no rows.
		ints[1] = 1;
		// Bucket 3 owns rows 2 and 3, because bucket 4 starts at 4.
		ints[3] = 2;
		ints[4] = 4;
		ints[6] = 6;
		ints[10] = 8;
		ints[11] = 9;
		ints[12] = 11;
		ints[13] = 13;
		// Bucket 13 spans rows 13..15 (16 - 13 = 3), ending where bucket 14 begins at 16.
		ints[14] = 16;
		ints[15] = 17;
		ints[17] = 18;
		ints[18] = 19;
		ints[19] = 21;
		ints[20] = 24;
		ints[21] = 25;
		ints[23] = 26;
		ints[24] = 29;
		ints[25] = 30;
		ints[26] = 32;
		ints[27] = 33;
		ints[28] = 34;
		ints[30] = 35;
		ints[31] = 37;
		ints[32] = 39;
		ints[33] = 40;
		ints[35] = 41;
		ints[36] = 43;
		ints[37] = 44;
		ints[38] = 45;
		ints[39] = 46;
		ints[40] = 49;
		ints[41] = 50;
		ints[43] = 51;
		ints[44] = 53;
		ints[45] = 54;
		ints[47] = 55;
		ints[48] = 56;
		ints[49] = 58;
		ints[52] = 59;
		ints[53] = 60;
		ints[55] = 62;
		ints[57] = 63;
		ints[58] = 65;
		ints[64] = 66;
		ints[69] = 67;
		ints[70] = 68;
		ints[71] = 69;
		ints[76] = 71;
		ints[78] = 73;
		ints[82] = 74;
		// Bucket 82 owns three rows, 74, 75 and 76, because bucket 83 starts at 77.
		ints[83] = 77;
		ints[84] = 78;
		ints[86] = 80;
		ints[87] = 81;
		ints[88] = 82;
		ints[89] = 83;
		ints[90] = 84;
		ints[92] = 85;
		ints[93] = 87;
		ints[95] = 88;
		ints[96] = 90;
		ints[98] = 91;
		ints[99] = 93;
		ints[100] = 95;
		ints[103] = 97;
		ints[104] = 99;
		ints[105] = 100;
		ints[108] = 101;
		ints[109] = 102;
		ints[110] = 103;
		ints[111] = 105;
		ints[116] = 107;
		ints[119] = 109;
		ints[121] = 110;
		ints[122] = 111;
		ints[123] = 112;
		ints[125] = 113;
		ints[126] = 114;
		ints[129] = 115;
		ints[130] = 116;
		ints[132] = 118;
		ints[134] = 120;
		ints[135] = 121;
		ints[136] = 122;
		ints[137] = 123;
		ints[138] = 124;
		ints[139] = 125;
		ints[141] = 127;
		ints[142] = 128;
		ints[145] = 130;
		ints[146] = 131;
		ints[147] = 132;
		ints[148] = 134;
		ints[149] = 136;
		ints[150] = 137;
		ints[151] = 138;
		ints[152] = 140;
		ints[153] = 142;
		ints[155] = 143;
		ints[156] = 145;
		ints[158] = 146;
		ints[162] = 147;
		ints[164] = 149;
		ints[166] = 150;
		ints[167] = 152;
		ints[170] = 153;
		ints[171] = 155;
		ints[174] = 157;
		ints[175] = 159;
		ints[177] = 160;
		// Bucket 177 spans four rows, 160..163. Buckets 190 (172..175) and 217 (198..201) are the
		// only other four-row runs in charMappings.
		ints[178] = 164;
		ints[180] = 165;
		ints[181] = 166;
		ints[185] = 168;
		ints[187] = 169;
		ints[189] = 170;
		ints[190] = 172;
		ints[191] = 176;
		ints[193] = 177;
		ints[194] = 178;
		ints[197] = 180;
		ints[198] = 181;
		ints[200] = 182;
		ints[201] = 183;
		ints[205] = 185;
		ints[206] = 188;
		ints[207] = 189;
		ints[209] = 190;
		ints[210] = 192;
		ints[211] = 194;
		ints[213] = 196;
		ints[215] = 197;
		ints[217] = 198;
		ints[219] = 202;
		ints[220] = 204;
		ints[222] = 206;
		ints[223] = 208;
		ints[227] = 209;
		ints[229] = 212;
		ints[232] = 214;
		ints[238] = 215;
		ints[239] = 217;
		ints[241] = 218;
		ints[242] = 220;
		ints[243] = 222;
		ints[246] = 223;
		ints[247] = 225;
		ints[248] = 228;
		ints[249] = 230;
		ints[253] = 231;
		ints[255] = 232;
		ints[256] = 234;
		ints[257] = 235;
		ints[258] = 238;
		ints[259] = 240;
		ints[260] = 242;
		ints[261] = 243;
		ints[262] = 245;
		ints[266] = 246;
		ints[267] = 249;
		ints[268] = 251;
		ints[270] = 253;
		ints[271] = 254;
		ints[275] = 255;
		ints[278] = 256;
		ints[279] = 257;
		ints[280] = 258;
		ints[281] = 259;
		ints[283] = 260;
		ints[284] = 262;
		ints[289] = 263;
		ints[290] = 264;
		ints[292] = 265;
		ints[293] = 266;
		ints[295] = 267;
		ints[296] = 268;
		ints[297] = 269;
		// Bucket 298 owns rows 270 and 271. Row 272 is the key-299 sentinel that ends the scan.
		ints[298] = 270;
		intIndexTable = ints;
		// Every row's first argument is its id, and the rows must stay in id order to match the
		// starts in shortIndexTable. The four-argument constructor sets kind 7 and both flags
		// false, while the seven-argument one passes kind, flagA and flagB explicitly. Row 0 uses
		// the short constructor, so it also has kind 7, like row 6. Each decode call runs here
		// during class initialization. An unchecked exception from it fails initialization with
		// ExceptionInInitializerError, and later uses of the class then fail.
		TagInfo[] tags = new TagInfo[]{new TagInfo((short)0, null, (byte)0, (byte)0),
				new TagInfo((short)0, null, (byte)2, false, false, (byte)0, (byte)0),
				new TagInfo((short)0, null, (byte)3, false, false, (byte)0, (byte)0),
				new TagInfo((short)0, null, (byte)4, false, false, (byte)0, (byte)0),
				new TagInfo((short)0, null, (byte)6, false, false, (byte)0, (byte)0),
				new TagInfo((short)0, null, (byte)5, false, false, (byte)0, (byte)0),
				new TagInfo((short)0, null, (byte)7, false, false, (byte)0, (byte)0),
				new TagInfo((short)0, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)56),
				new TagInfo((short)0, ResourceStringDecoder.decode(new byte[]{}), (byte)104, true, false,
						(byte)96, (byte)0),
				new TagInfo((short)4, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)73),
				new TagInfo((short)4, ResourceStringDecoder.decode(new byte[]{}), (byte)114, false, false,
						(byte)106, (byte)0),
				new TagInfo((short)5, ResourceStringDecoder.decode(new byte[]{}), (byte)67, false, false,
						(byte)60, (byte)0),
				new TagInfo((short)5, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)6, ResourceStringDecoder.decode(new byte[]{}), (byte)92, false, false,
						(byte)85, (byte)0),
				new TagInfo((short)8, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)49),
				new TagInfo((short)9, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)75),
				new TagInfo((short)9, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)9),
				new TagInfo((short)9, ResourceStringDecoder.decode(new byte[]{}), (byte)45, false, false,
						(byte)38, (byte)0),
				new TagInfo((short)11, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)14, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)55),
				new TagInfo((short)16, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)97),
				new TagInfo((short)17, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)22),
				new TagInfo((short)19, "", (byte)0, (byte)51),
				new TagInfo((short)22, ResourceStringDecoder.decode(new byte[]{}), (byte)113, false, false,
						(byte)105, (byte)0),
				new TagInfo((short)27, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)21),
				new TagInfo((short)29, ResourceStringDecoder.decode(new byte[]{}), (byte)59, false, false,
						(byte)52, (byte)0),
				new TagInfo((short)29, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)89),
				new TagInfo((short)30, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)100),
				new TagInfo((short)31, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)10),
				new TagInfo((short)31, "", (byte)65, false, false, (byte)58, (byte)0),
				new TagInfo((short)32, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)33, ResourceStringDecoder.decode(new byte[]{}), (byte)105, false, false,
						(byte)97, (byte)0),
				new TagInfo((short)35, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)72),
				new TagInfo((short)36, "", (byte)53, false, false, (byte)46, (byte)0),
				new TagInfo((short)37, ResourceStringDecoder.decode(new byte[]{}), (byte)16, false, false,
						(byte)9, (byte)0),
				new TagInfo((short)38, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)38, ResourceStringDecoder.decode(new byte[]{}), (byte)15, false, false,
						(byte)8, (byte)0),
				new TagInfo((short)39, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)99),
				new TagInfo((short)41, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)5),
				new TagInfo((short)43, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)52),
				new TagInfo((short)44, ResourceStringDecoder.decode(new byte[]{}), (byte)9, false, false,
						(byte)2, (byte)1),
				new TagInfo((short)45, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)16),
				new TagInfo((short)47, ResourceStringDecoder.decode(new byte[]{}), (byte)13, false, false,
						(byte)6, (byte)0),
				new TagInfo((short)49, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)41),
				new TagInfo((short)50, ResourceStringDecoder.decode(new byte[]{}), (byte)76, false, false,
						(byte)69, (byte)0),
				new TagInfo((short)50, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)59),
				new TagInfo((short)51, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)40),
				new TagInfo((short)51, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)105),
				new TagInfo((short)51, ResourceStringDecoder.decode(new byte[]{}), (byte)83, true, true,
						(byte)76, (byte)0),
				new TagInfo((short)52, ResourceStringDecoder.decode(new byte[]{}), (byte)11, false, false,
						(byte)4, (byte)0),
				new TagInfo((short)52, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)87),
				new TagInfo((short)53, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)3),
				new TagInfo((short)54, ResourceStringDecoder.decode(new byte[]{}), (byte)35, false, false,
						(byte)28, (byte)37),
				new TagInfo((short)57, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)28),
				new TagInfo((short)58, ResourceStringDecoder.decode(new byte[]{}), (byte)36, false, false,
						(byte)29, (byte)0),
				new TagInfo((short)62, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)66),
				new TagInfo((short)63, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)30),
				new TagInfo((short)64, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)54),
				new TagInfo((short)65, ResourceStringDecoder.decode(new byte[]{}), (byte)27, false, false,
						(byte)20, (byte)20),
				new TagInfo((short)67, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)70),
				new TagInfo((short)69, ResourceStringDecoder.decode(new byte[]{}), (byte)118, false, false,
						(byte)0, (byte)0),
				new TagInfo((short)71, ResourceStringDecoder.decode(new byte[]{}), (byte)70, false, false,
						(byte)63, (byte)0),
				new TagInfo((short)72, ResourceStringDecoder.decode(new byte[]{}), (byte)42, false, false,
						(byte)35, (byte)0),
				new TagInfo((short)78, ResourceStringDecoder.decode(new byte[]{}), (byte)21, false, false,
						(byte)14, (byte)0),
				new TagInfo((short)79, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)38),
				new TagInfo((short)79, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)29),
				new TagInfo((short)84, ResourceStringDecoder.decode(new byte[]{}), (byte)73, false, false,
						(byte)66, (byte)0),
				new TagInfo((short)85, "", (byte)38, false, false, (byte)31, (byte)0),
				new TagInfo((short)86, ResourceStringDecoder.decode(new byte[]{}), (byte)25, false, false,
						(byte)18, (byte)0),
				new TagInfo((short)89, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)80),
				new TagInfo((short)89, ResourceStringDecoder.decode(new byte[]{}), (byte)95, false, false,
						(byte)88, (byte)0),
				new TagInfo((short)90, ResourceStringDecoder.decode(new byte[]{}), (byte)61, false, false,
						(byte)54, (byte)0),
				new TagInfo((short)91, ResourceStringDecoder.decode(new byte[]{}), (byte)57, false, false,
						(byte)50, (byte)0),
				new TagInfo((short)92, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)32),
				new TagInfo((short)94, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)26),
				new TagInfo((short)95, ResourceStringDecoder.decode(new byte[]{}), (byte)80, false, false,
						(byte)73, (byte)0),
				new TagInfo((short)97, ResourceStringDecoder.decode(new byte[]{}), (byte)56, false, false,
						(byte)49, (byte)0),
				new TagInfo((short)97, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)7),
				new TagInfo((short)97, "", (byte)8, false, false, (byte)1, (byte)0),
				new TagInfo((short)98, "", (byte)14, false, false, (byte)7, (byte)0),
				new TagInfo((short)99, ResourceStringDecoder.decode(new byte[]{}), (byte)88, false, false,
						(byte)81, (byte)0),
				new TagInfo((short)101, ResourceStringDecoder.decode(new byte[]{}), (byte)79, false, false,
						(byte)72, (byte)0),
				new TagInfo((short)101, "dd", (byte)32, false, false, (byte)25, (byte)0),
				new TagInfo((short)102, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)98),
				new TagInfo((short)102, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)48),
				new TagInfo((short)104, ResourceStringDecoder.decode(new byte[]{}), (byte)52, false, false,
						(byte)45, (byte)0),
				new TagInfo((short)104, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)13),
				new TagInfo((short)105, "", (byte)39, false, false, (byte)32, (byte)0),
				new TagInfo((short)105, "", (byte)55, false, false, (byte)48, (byte)0),
				new TagInfo((short)107, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)94),
				new TagInfo((short)107, ResourceStringDecoder.decode(new byte[]{}), (byte)94, false, false,
						(byte)87, (byte)86),
				new TagInfo((short)109, "", (byte)37, false, false, (byte)30, (byte)0),
				new TagInfo((short)109, "", (byte)23, false, false, (byte)16, (byte)0),
				new TagInfo((short)112, "", (byte)81, false, false, (byte)74, (byte)0),
				new TagInfo((short)113, "", (byte)85, false, false, (byte)78, (byte)0),
				new TagInfo((short)113, ResourceStringDecoder.decode(new byte[]{}), (byte)90, false, false,
						(byte)83, (byte)0),
				new TagInfo((short)115, ResourceStringDecoder.decode(new byte[]{}), (byte)30, false, false,
						(byte)23, (byte)0),
				new TagInfo((short)115, "", (byte)89, false, false, (byte)82, (byte)0),
				new TagInfo((short)117, "", (byte)111, false, false, (byte)103, (byte)0),
				new TagInfo((short)117, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)118, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)2),
				new TagInfo((short)123, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)88),
				new TagInfo((short)127, ResourceStringDecoder.decode(new byte[]{}), (byte)62, false, false,
						(byte)55, (byte)0),
				new TagInfo((short)127, ResourceStringDecoder.decode(new byte[]{}), (byte)99, false, false,
						(byte)92, (byte)0),
				new TagInfo((short)128, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)11),
				new TagInfo((short)131, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)18),
				new TagInfo((short)134, ResourceStringDecoder.decode(new byte[]{}), (byte)28, false, false,
						(byte)21, (byte)24),
				new TagInfo((short)136, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)4),
				new TagInfo((short)136, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)104),
				new TagInfo((short)137, ResourceStringDecoder.decode(new byte[]{}), (byte)18, false, false,
						(byte)11, (byte)0),
				new TagInfo((short)139, ResourceStringDecoder.decode(new byte[]{}), (byte)44, false, false,
						(byte)37, (byte)43),
				new TagInfo((short)141, ResourceStringDecoder.decode(new byte[]{}), (byte)98, false, false,
						(byte)91, (byte)0),
				new TagInfo((short)142, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)23),
				new TagInfo((short)142, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)27),
				new TagInfo((short)143, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)82),
				new TagInfo((short)143, ResourceStringDecoder.decode(new byte[]{}), (byte)31, true, true,
						(byte)24, (byte)0),
				new TagInfo((short)150, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)63),
				new TagInfo((short)150, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)84),
				new TagInfo((short)151, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)93),
				new TagInfo((short)151, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)39),
				new TagInfo((short)154, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)44),
				new TagInfo((short)154, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)62),
				new TagInfo((short)160, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)103),
				new TagInfo((short)160, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)58),
				new TagInfo((short)161, ResourceStringDecoder.decode(new byte[]{}), (byte)117, false, false,
						(byte)0, (byte)0),
				new TagInfo((short)165, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)42),
				new TagInfo((short)167, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)64),
				new TagInfo((short)167, ResourceStringDecoder.decode(new byte[]{}), (byte)119, false, false,
						(byte)0, (byte)0),
				new TagInfo((short)167, ResourceStringDecoder.decode(new byte[]{}), (byte)17, false, false,
						(byte)10, (byte)0),
				new TagInfo((short)169, ResourceStringDecoder.decode(new byte[]{}), (byte)96, false, false,
						(byte)89, (byte)0),
				new TagInfo((short)172, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)83),
				new TagInfo((short)172, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)172, ResourceStringDecoder.decode(new byte[]{}), (byte)84, false, false,
						(byte)77, (byte)0),
				new TagInfo((short)173, ResourceStringDecoder.decode(new byte[]{}), (byte)68, false, false,
						(byte)61, (byte)0),
				new TagInfo((short)173, ResourceStringDecoder.decode(new byte[]{}), (byte)64, false, false,
						(byte)57, (byte)0),
				new TagInfo((short)174, ResourceStringDecoder.decode(new byte[]{}), (byte)100, false, false,
						(byte)93, (byte)0),
				new TagInfo((short)175, ResourceStringDecoder.decode(new byte[]{}), (byte)107, false, false,
						(byte)99, (byte)0),
				new TagInfo((short)176, ResourceStringDecoder.decode(new byte[]{}), (byte)69, false, false,
						(byte)62, (byte)0),
				new TagInfo((short)178, ResourceStringDecoder.decode(new byte[]{}), (byte)34, false, false,
						(byte)27, (byte)0),
				new TagInfo((short)180, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)47),
				new TagInfo((short)180, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)81),
				new TagInfo((short)182, ResourceStringDecoder.decode(new byte[]{}), (byte)74, false, false,
						(byte)67, (byte)0),
				new TagInfo((short)183, ResourceStringDecoder.decode(new byte[]{}), (byte)33, false, false,
						(byte)26, (byte)0),
				new TagInfo((short)187, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)65),
				new TagInfo((short)188, ResourceStringDecoder.decode(new byte[]{}), (byte)91, true, true,
						(byte)84, (byte)0),
				new TagInfo((short)191, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)77),
				new TagInfo((short)192, ResourceStringDecoder.decode(new byte[]{}), (byte)26, false, false,
						(byte)19, (byte)0),
				new TagInfo((short)194, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)194, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)102),
				new TagInfo((short)197, ResourceStringDecoder.decode(new byte[]{}), (byte)10, false, false,
						(byte)3, (byte)0),
				new TagInfo((short)198, ResourceStringDecoder.decode(new byte[]{}), (byte)20, false, false,
						(byte)13, (byte)0),
				new TagInfo((short)198, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)35),
				new TagInfo((short)199, ResourceStringDecoder.decode(new byte[]{}), (byte)40, false, false,
						(byte)33, (byte)0),
				new TagInfo((short)201, ResourceStringDecoder.decode(new byte[]{}), (byte)41, false, false,
						(byte)34, (byte)0),
				new TagInfo((short)202, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)34),
				new TagInfo((short)206, ResourceStringDecoder.decode(new byte[]{}), (byte)43, false, false,
						(byte)36, (byte)0),
				new TagInfo((short)207, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)17),
				new TagInfo((short)208, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)31),
				new TagInfo((short)210, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)211, ResourceStringDecoder.decode(new byte[]{}), (byte)77, false, false,
						(byte)70, (byte)71),
				new TagInfo((short)212, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)6),
				new TagInfo((short)212, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)213, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)96),
				new TagInfo((short)213, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)45),
				new TagInfo((short)214, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)69),
				new TagInfo((short)215, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)8),
				new TagInfo((short)215, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)60),
				new TagInfo((short)216, ResourceStringDecoder.decode(new byte[]{}), (byte)54, false, false,
						(byte)47, (byte)0),
				new TagInfo((short)219, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)50),
				new TagInfo((short)219, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)85),
				new TagInfo((short)220, ResourceStringDecoder.decode(new byte[]{}), (byte)71, false, false,
						(byte)64, (byte)0),
				new TagInfo((short)226, ResourceStringDecoder.decode(new byte[]{}), (byte)116, true, true,
						(byte)107, (byte)0),
				new TagInfo((short)230, ResourceStringDecoder.decode(new byte[]{}), (byte)19, false, false,
						(byte)12, (byte)0),
				new TagInfo((short)231, ResourceStringDecoder.decode(new byte[]{}), (byte)75, false, false,
						(byte)68, (byte)0),
				new TagInfo((short)234, ResourceStringDecoder.decode(new byte[]{}), (byte)29, false, false,
						(byte)22, (byte)0),
				new TagInfo((short)236, ResourceStringDecoder.decode(new byte[]{}), (byte)63, false, false,
						(byte)56, (byte)53),
				new TagInfo((short)238, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)91),
				new TagInfo((short)238, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)15),
				new TagInfo((short)241, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)245, ResourceStringDecoder.decode(new byte[]{}), (byte)72, false, false,
						(byte)65, (byte)0),
				new TagInfo((short)245, "", (byte)103, false, false, (byte)95, (byte)0),
				new TagInfo((short)246, ResourceStringDecoder.decode(new byte[]{}), (byte)115, true, true,
						(byte)108, (byte)0),
				new TagInfo((short)250, "", (byte)112, false, false, (byte)104, (byte)0),
				new TagInfo((short)250, ResourceStringDecoder.decode(new byte[]{}), (byte)93, false, false,
						(byte)86, (byte)0),
				new TagInfo((short)251, ResourceStringDecoder.decode(new byte[]{}), (byte)82, false, false,
						(byte)75, (byte)0),
				new TagInfo((short)253, ResourceStringDecoder.decode(new byte[]{}), (byte)22, false, false,
						(byte)15, (byte)0),
				new TagInfo((short)254, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)92),
				new TagInfo((short)257, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)79),
				new TagInfo((short)257, "", (byte)106, false, false, (byte)98, (byte)0),
				new TagInfo((short)260, ResourceStringDecoder.decode(new byte[]{}), (byte)58, false, false,
						(byte)51, (byte)0),
				new TagInfo((short)261, "tt", (byte)110, false, false, (byte)102, (byte)0),
				new TagInfo((short)262, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)263, ResourceStringDecoder.decode(new byte[]{}), (byte)97, true, true,
						(byte)90, (byte)90),
				new TagInfo((short)264, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)14),
				new TagInfo((short)264, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)19),
				new TagInfo((short)265, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)36),
				new TagInfo((short)266, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)267, ResourceStringDecoder.decode(new byte[]{}), (byte)24, false, false,
						(byte)17, (byte)0),
				new TagInfo((short)267, "", (byte)109, false, false, (byte)101, (byte)0),
				new TagInfo((short)268, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)78),
				new TagInfo((short)270, "", (byte)46, false, false, (byte)39, (byte)0),
				new TagInfo((short)271, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)46),
				new TagInfo((short)271, "", (byte)47, false, false, (byte)40, (byte)0),
				new TagInfo((short)272, "", (byte)48, false, false, (byte)41, (byte)0),
				new TagInfo((short)272, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)33),
				new TagInfo((short)273, "", (byte)49, false, false, (byte)42, (byte)0),
				new TagInfo((short)274, "", (byte)50, false, false, (byte)43, (byte)0),
				new TagInfo((short)275, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)67),
				new TagInfo((short)275, "", (byte)51, false, false, (byte)44, (byte)0),
				new TagInfo((short)278, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)68),
				new TagInfo((short)279, ResourceStringDecoder.decode(new byte[]{}), (byte)66, false, false,
						(byte)59, (byte)57),
				new TagInfo((short)281, ResourceStringDecoder.decode(new byte[]{}), (byte)60, false, false,
						(byte)53, (byte)0),
				new TagInfo((short)281, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)25),
				new TagInfo((short)284, "", (byte)78, false, false, (byte)71, (byte)0),
				new TagInfo((short)285, ResourceStringDecoder.decode(new byte[]{}), (byte)101, false, false,
						(byte)94, (byte)0),
				new TagInfo((short)287, "", (byte)86, false, false, (byte)79, (byte)0),
				new TagInfo((short)290, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
				new TagInfo((short)291, ResourceStringDecoder.decode(new byte[]{}), (byte)12, false, false,
						(byte)5, (byte)0),
				new TagInfo((short)291, "", (byte)87, false, false, (byte)80, (byte)0),
				new TagInfo((short)292, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)101),
				new TagInfo((short)293, ResourceStringDecoder.decode(new byte[]{}), (byte)108, true, false,
						(byte)100, (byte)95),
				new TagInfo((short)294, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)61),
				new TagInfo((short)296, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)74),
				new TagInfo((short)298, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)76),
				new TagInfo((short)298, ResourceStringDecoder.decode(new byte[]{}), (byte)0, (byte)12),
				new TagInfo((short)299, null, (byte)0, (byte)0)};
		// Published only after the whole array literal has been evaluated, so the field never
		// holds a partly filled array.
		tagInfos = tags;
		// Both empty arrays are created after tagInfos. None of the tables refers to another, so
		// the order of these assignments does not change any contents.
		emptyShortTable2 = new short[0];
		emptyShortTable = new short[0];
		// Each row is (key, value, entity), sorted by key to match intIndexTable. A value can
		// occur under more than one key: 62 appears under keys 23 and 247, 34 under 177 and 181,
		// and 8482 under 53 and 92. A search by value alone can therefore match several rows. Rows
		// 0 and 272 carry a null entity.
		CharEntry[] entries = new CharEntry[]{new CharEntry((short)0, (short)0, null),
				new CharEntry((short)1, (short)8594, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)3, (short)8235, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)3, (short)8776, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)4, (short)243, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)4, (short)198, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)6, (short)248, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)6, (short)8250, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)10, (short)8249, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)11, (short)165, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)11, (short)8207, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)12, (short)8719, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)12, (short)8745, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)13, (short)953, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)13, (short)8238, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)13, (short)229, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)14, (short)9830, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)15, (short)219, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)17, (short)254, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)18, (short)176, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)18, (short)402, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)19, (short)9829, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)19, (short)177, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)19, (short)917, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)20, (short)213, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)21, (short)8734, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)23, (short)8205, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)23, (short)8709, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)23, (short)62, ""),
				new CharEntry((short)24, (short)8733, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)25, (short)945, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)25, (short)160, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)26, (short)170, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)27, (short)8465, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)28, (short)8901, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)30, (short)8593, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)30, (short)931, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)31, (short)166, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)31, (short)168, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)32, (short)188, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)33, (short)186, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)35, (short)237, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)35, (short)224, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)36, (short)8225, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)37, (short)954, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)38, (short)189, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)39, (short)240, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)39, (short)8217, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)39, (short)958, ""),
				new CharEntry((short)40, (short)353, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)41, (short)710, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)43, (short)192, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)43, (short)376, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)44, (short)246, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)45, (short)961, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)47, (short)203, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)48, (short)937, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)48, (short)951, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)49, (short)8201, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)52, (short)190, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)53, (short)8482, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)53, (short)174, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)55, (short)239, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)57, (short)8730, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)57, (short)9001, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)58, (short)245, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)64, (short)949, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)69, (short)208, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)70, (short)164, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)71, (short)252, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)71, (short)934, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)76, (short)732, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)76, (short)8838, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)78, (short)8298, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)82, (short)926, ""),
				new CharEntry((short)82, (short)8660, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)82, (short)8592, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)83, (short)221, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)84, (short)204, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)84, (short)8476, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)86, (short)238, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)87, (short)922, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)88, (short)8211, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)89, (short)919, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)90, (short)8300, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)92, (short)8482, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)92, (short)234, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)93, (short)211, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)95, (short)968, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)95, (short)921, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)96, (short)172, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)98, (short)964, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)98, (short)8221, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)99, (short)205, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)99, (short)199, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)100, (short)162, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)100, (short)228, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)103, (short)8968, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)103, (short)960, ""),
				new CharEntry((short)104, (short)947, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)105, (short)226, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)108, (short)8727, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)109, (short)222, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)110, (short)8222, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)110, (short)233, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)111, (short)38, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)111, (short)8658, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)116, (short)8756, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)116, (short)225, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)119, (short)173, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)121, (short)915, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)122, (short)8629, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)123, (short)249, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)125, (short)174, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)126, (short)216, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)129, (short)8301, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)130, (short)963, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)130, (short)169, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)132, (short)8218, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)132, (short)184, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)134, (short)969, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)135, (short)338, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)136, (short)967, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)137, (short)339, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)138, (short)8595, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)139, (short)180, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)139, (short)183, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)141, (short)977, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)142, (short)215, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)142, (short)253, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)145, (short)167, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)146, (short)928, ""),
				new CharEntry((short)147, (short)352, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)147, (short)950, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)148, (short)201, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)148, (short)8240, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)149, (short)9002, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)150, (short)242, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)151, (short)195, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)151, (short)8746, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)152, (short)8853, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)152, (short)959, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)153, (short)169, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)155, (short)8212, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)155, (short)8230, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)156, (short)8303, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)158, (short)182, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)162, (short)175, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)162, (short)946, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)164, (short)8707, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)166, (short)8254, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)166, (short)8242, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)167, (short)8364, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)170, (short)916, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)170, (short)8855, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)171, (short)8226, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)171, (short)923, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)174, (short)957, ""), new CharEntry((short)174, (short)8804, ""),
				new CharEntry((short)175, (short)8869, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)177, (short)8706, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)177, (short)935, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)177, (short)34, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)177, (short)202, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)178, (short)8204, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)180, (short)8220, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)181, (short)8744, ""),
				new CharEntry((short)181, (short)34, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)185, (short)8711, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)187, (short)8743, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)189, (short)255, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)189, (short)197, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)190, (short)8800, ""),
				new CharEntry((short)190, (short)8764, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)190, (short)217, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)190, (short)8736, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)191, (short)60, ""),
				new CharEntry((short)193, (short)8194, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)194, (short)914, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)194, (short)8715, ""),
				new CharEntry((short)197, (short)8203, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)198, (short)956, ""),
				new CharEntry((short)200, (short)220, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)201, (short)8260, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)201, (short)929, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)205, (short)193, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)205, (short)978, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)205, (short)8713, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)206, (short)932, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)207, (short)8971, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)209, (short)179, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)209, (short)196, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)210, (short)966, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)210, (short)178, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)211, (short)8835, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)211, (short)185, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)213, (short)163, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)215, (short)8657, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)217, (short)8237, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)217, (short)8243, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)217, (short)925, ""),
				new CharEntry((short)217, (short)209, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)219, (short)955, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)219, (short)8206, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)220, (short)230, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)220, (short)244, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)222, (short)8721, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)222, (short)250, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)223, (short)952, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)227, (short)8216, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)227, (short)8234, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)227, (short)227, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)229, (short)8834, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)229, (short)8836, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)232, (short)8969, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)238, (short)212, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)238, (short)247, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)239, (short)187, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)241, (short)8236, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)241, (short)924, ""),
				new CharEntry((short)242, (short)8970, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)242, (short)161, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)243, (short)962, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)246, (short)223, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)246, (short)927, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)247, (short)8773, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)247, (short)62, ""),
				new CharEntry((short)247, (short)214, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)248, (short)8596, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)248, (short)8656, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)249, (short)982, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)253, (short)181, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)255, (short)236, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)255, (short)8722, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)256, (short)965, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)257, (short)251, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)257, (short)920, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)257, (short)933, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)258, (short)948, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)258, (short)38, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)259, (short)8801, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)259, (short)232, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)260, (short)8712, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)261, (short)218, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)261, (short)9824, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)262, (short)8805, ""), new CharEntry((short)266, (short)60, ""),
				new CharEntry((short)266, (short)936, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)266, (short)8224, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)267, (short)191, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)267, (short)171, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)268, (short)9674, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)268, (short)235, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)270, (short)241, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)271, (short)8195, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)275, (short)8501, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)278, (short)210, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)279, (short)206, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)280, (short)8472, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)281, (short)918, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)283, (short)8704, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)283, (short)9827, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)284, (short)194, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)289, (short)913, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)290, (short)207, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)292, (short)200, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)293, (short)8302, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)295, (short)8839, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)296, (short)8747, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)297, (short)8659, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)298, (short)8299, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)298, (short)231, ResourceStringDecoder.decode(new byte[]{})),
				new CharEntry((short)299, (short)0, null)};

		// Same one-time publication as tagInfos: the field refers to the fully built literal.
		charMappings = entries;
		// The constructor takes ints and narrows each to short. Every number here lies between 1
		// and 196, so narrowing keeps it unchanged. Identical rows such as (34, 34, 1, 1) repeat
		// many times, and they are equal under CodeRange.equals.
		CodeRange[] ranges = new CodeRange[]{
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(68, 68, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(68, 68, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 7),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 8),
				new CodeRange(196, 196, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 2, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(196, 193, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(4, 4, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(196, 196, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 7),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(68, 68, 1, 1),
				new CodeRange(196, 196, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(68, 68, 1, 1),
				new CodeRange(33, 33, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(196, 196, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(68, 68, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(68, 2, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 69, 69),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(33, 33, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(33, 33, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(68, 68, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 129, 129),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(33, 33, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(33, 33, 1, 1),
				new CodeRange(68, 68, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(196, 196, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 2, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(33, 33, 1, 1),
				new CodeRange(33, 33, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(68, 68, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(33, 33, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(33, 33, 1, 1),
				new CodeRange(132, 132, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(196, 196, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(36, 36, 6, 6),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(68, 68, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(194, 194, 129, 129),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(4, 4, 1, 1),
				new CodeRange(34, 34, 1, 1),
				new CodeRange(33, 33, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 4, 4),
				new CodeRange(34, 34, 132, 132),
				new CodeRange(34, 34, 1, 1)
		};

		// Assigned after codeRanges is complete. The field then refers to the same array object
		// built by the literal above.
		codeRanges = ranges;
		// Rows are (keyA, keyB, valueA, valueB), grouped by keyA. keyB repeats across groups: 139
		// pairs with keyA 78, 42, 36 and 210. In every row except (185, 224, 4, 9), valueA equals
		// valueB.
		CodePair[] pairs = new CodePair[]{
				new CodePair((short)78, (short)139, (short)5, (short)5),
				new CodePair((short)78, (short)118, (short)4, (short)4),
				new CodePair((short)42, (short)139, (short)5, (short)5),
				new CodePair((short)42, (short)118, (short)4, (short)4),
				new CodePair((short)36, (short)139, (short)5, (short)5),
				new CodePair((short)185, (short)210, (short)4, (short)4),
				new CodePair((short)185, (short)122, (short)4, (short)4),
				new CodePair((short)185, (short)224, (short)4, (short)9),
				new CodePair((short)155, (short)38, (short)5, (short)5),
				new CodePair((short)155, (short)126, (short)4, (short)4),
				new CodePair((short)155, (short)118, (short)4, (short)4),
				new CodePair((short)189, (short)50, (short)5, (short)5),
				new CodePair((short)189, (short)45, (short)5, (short)5),
				new CodePair((short)189, (short)119, (short)5, (short)5),
				new CodePair((short)189, (short)83, (short)5, (short)5),
				new CodePair((short)189, (short)39, (short)3, (short)3),
				new CodePair((short)72, (short)50, (short)5, (short)5),
				new CodePair((short)72, (short)45, (short)5, (short)5),
				new CodePair((short)72, (short)119, (short)5, (short)5),
				new CodePair((short)72, (short)83, (short)5, (short)5),
				new CodePair((short)72, (short)39, (short)3, (short)3),
				new CodePair((short)25, (short)50, (short)5, (short)5),
				new CodePair((short)25, (short)83, (short)5, (short)5),
				new CodePair((short)210, (short)139, (short)5, (short)5)
		};

		// Last assignment in the initializer, so every table is set before any static method of
		// this class can run.
		codeMappings = pairs;
	}

	// One step of the rolling hash over a name, reduced to the 299 table slots.
	static short combineShort(short hash, char ch) {
		// Java precedence makes this ((hash << 3) + (hash >> 6)) ^ ch, followed by % 299. For a
		// hash in 0..298 and any char, both operands are non-negative, so the result stays in
		// 0..298 and the short cast keeps it intact. A negative starting hash could yield a
		// negative remainder. Example: from 0, 'a' (97) gives 97. Then 'b' (98) gives (776 + 1) ^
		// 98 = 875, and 875 % 299 = 277.
		return (short)(((hash << 3) + (hash >> 6) ^ ch) % 299);
	}

	// Case-insensitive rolling hash step (ORing 0x20 folds ASCII letters to lower case).
	static int combineInt(int hash, char ch) {
		// Precedence makes this ((hash * 5) & 32767) ^ (ch | 32). The mask keeps the running part
		// in 0..32767 whatever the int overflow of hash * 5, so the result lies in 0..65535 and is
		// never negative. It is not reduced to 299 slots; toIndex does that. Example: from 0, 'A'
		// gives 97, the same as 'a'. Then 'B' gives 485 ^ 98 = 391. The OR also merges non-letters
		// whose 0x20 bit is clear, such as '[' (91) with '{' (123).
		return hash * 5 & 32767 ^ (ch | 32);
	}

	/**
	 * Turns a combineInt result into a slot number. Example: 391 becomes 92, and 598 becomes 0.
	 */
	static short toIndex(int value) {
		// Java's % keeps the sign of the dividend, so a negative argument gives a negative index.
		// Values returned by combineInt are never negative, so chaining the two always yields
		// 0..298.
		return (short)(value % 299);
	}

	/**
	 * Row type of charMappings. It holds a bucket key, a 16-bit number and a string. As a Struct
	 * it has value semantics: copy, clone and Clone each return a new instance with the same three
	 * fields, and equals compares exactly those fields.
	 */
	static class CharEntry extends Struct {
		/**
		 * Bucket number, 0..298 for real rows. 299 marks the sentinel, one past any slot that
		 * toIndex or combineShort can produce.
		 */
		short key;
		/**
		 * A signed short, so numbers above 32767 would not fit. The largest stored in charMappings
		 * is 9830.
		 */
		short value;
		/**
		 * Null in the placeholder and sentinel rows. Code that reads it from a scanned row must
		 * allow for null there.
		 */
		String entity;

		/**
		 * Used by copy(). It leaves key 0, value 0 and a null entity, which is exactly the content
		 * of charMappings row 0, so the two compare equal.
		 */
		public CharEntry() {
		}

		/**
		 * The parameter order is key, value, entity, the order in which every row in charMappings
		 * is written. The order of the field assignments inside does not matter.
		 */
		CharEntry(short key, short value, String entity) {
			this.key = key;
			this.entity = entity;
			this.value = value;
		}

		/**
		 * Overwrites all three fields of target. A null target throws NullPointerException at the
		 * first write. The entity String object is shared, not duplicated.
		 */
		public void copyInto(CharEntry target) {
			target.key = this.key;
			target.value = this.value;
			target.entity = this.entity;
		}

		/**
		 * Returns a new instance filled by copyInto, so assigning to the copy's fields leaves the
		 * table row unchanged.
		 */
		public CharEntry copy() {
			CharEntry result = new CharEntry();
			this.copyInto(result);
			return result;
		}

		@Override
		public Object clone() {
			// Does not call super.clone(), so no Cloneable check or CloneNotSupportedException is
			// involved. It simply returns copy().
			return this.copy();
		}

		private boolean matchesFields(CharEntry other) {
			// key and value are compared with ==. entity goes through NullSafeEquality.areEqual
			// instead of a direct entity.equals call, so this line itself never dereferences a
			// null entity.
			return other.key == this.key && other.value == this.value
					&& com.aspose.email.internal.b.NullSafeEquality.areEqual(other.entity, this.entity);
		}

		@Override
		public int hashCode() {
			int prime = 31;
			// Folds key, then entity, then value with multiplier 31. This order differs from the
			// field declarations, which changes the numbers but keeps equal objects hashing alike,
			// because equals uses the same three fields. Example: a key of 1, a null entity and
			// value 0 give 31 * (31 * 32 + 0) + 0 = 30752.
			int result = 31 * (31 * (31 * 1 + this.key) + (this.entity == null ? 0 : this.entity.hashCode()))
					+ this.value;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			// With assertions enabled (-ea), a null argument throws AssertionError here. With them
			// disabled, the null check below runs and returns false.
			assert obj != null;
			if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(null, obj)) {
				return false;
			} else if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof CharEntry)) {
				return false;
			} else {
				return this.matchesFields((CharEntry)obj);
			}
		}

		@Override
		public Object Clone() {
			// Capitalised Clone and CloneTo are Struct's own copy methods. Clone gives the same
			// result as clone().
			return this.copy();
		}

		@Override
		public void CloneTo(Object target) {
			// The cast throws ClassCastException unless target is a CharEntry or a subclass. The
			// fields are written into the given object, and no new instance is allocated.
			this.copyInto((CharEntry)target);
		}
	}

	/**
	 * Row type of codeRanges, holding four shorts and no reference fields, so a copy shares
	 * nothing with its source. Copying, equality and Clone/CloneTo work as in CharEntry.
	 */
	static class CodeRange extends Struct {
		short startA;
		short endA;
		short startB;
		short endB;

		public CodeRange() {
		}

		/**
		 * Takes ints so the table rows can be written without casts, then narrows each to short. A
		 * value outside -32768..32767 would wrap without an error, but every row here uses values
		 * of at most 196.
		 */
		CodeRange(int startA, int endA, int startB, int endB) {
			this.startA = (short)startA;
			this.endA = (short)endA;
			this.startB = (short)startB;
			this.endB = (short)endB;
		}

		/**
		 * Writes all four fields into target. A null target throws NullPointerException.
		 */
		public void copyInto(CodeRange target) {
			target.startA = this.startA;
			target.endA = this.endA;
			target.startB = this.startB;
			target.endB = this.endB;
		}

		/**
		 * Returns a new instance with the same four numbers, independent of the table row.
		 */
		public CodeRange copy() {
			CodeRange result = new CodeRange();
			this.copyInto(result);
			return result;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean matchesFields(CodeRange other) {
			// All four fields must match. Because codeRanges has many repeated rows, several table
			// entries are equal to one another.
			return other.startA == this.startA && other.endA == this.endA && other.startB == this.startB
					&& other.endB == this.endB;
		}

		@Override
		public int hashCode() {
			int prime = 31;
			// Folds the fields in the order startB, endB, startA, endA. Example: (34, 34, 1, 1)
			// gives 32, then 993, then 30817, and finally 955361.
			return 31 * (31 * (31 * (31 * 1 + this.startB) + this.endB) + this.startA) + this.endA;
		}

		@Override
		public boolean equals(Object obj) {
			// Same assertion behaviour as CharEntry.equals: AssertionError on null under -ea,
			// false otherwise.
			assert obj != null;
			if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(null, obj)) {
				return false;
			} else if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof CodeRange)) {
				return false;
			} else {
				return this.matchesFields((CodeRange)obj);
			}
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object target) {
			// Throws ClassCastException unless target is a CodeRange. It copies into the given
			// object.
			this.copyInto((CodeRange)target);
		}
	}

	/**
	 * Row type of codeMappings: two keys and two values, all shorts. Copying, equality and hashing
	 * follow the same pattern as CodeRange, with no shared references.
	 */
	static class CodePair extends Struct {
		short keyA;
		short keyB;
		short valueA;
		short valueB;

		public CodePair() {
		}

		/**
		 * The parameter order matches the field order keyA, keyB, valueA, valueB, which is how
		 * each row in codeMappings is written.
		 */
		CodePair(short keyA, short keyB, short valueA, short valueB) {
			this.keyA = keyA;
			this.keyB = keyB;
			this.valueA = valueA;
			this.valueB = valueB;
		}

		/**
		 * Overwrites all four fields of target. A null target throws NullPointerException.
		 */
		public void copyInto(CodePair target) {
			target.keyA = this.keyA;
			target.keyB = this.keyB;
			target.valueA = this.valueA;
			target.valueB = this.valueB;
		}

		public CodePair copy() {
			CodePair result = new CodePair();
			this.copyInto(result);
			return result;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean matchesFields(CodePair other) {
			// Compares every field with ==, so rows differing only in valueB, such as (185, 224,
			// 4, 9) against (185, 224, 4, 4), are not equal.
			return other.keyA == this.keyA && other.keyB == this.keyB && other.valueA == this.valueA
					&& other.valueB == this.valueB;
		}

		@Override
		public int hashCode() {
			int prime = 31;
			// Folds the fields in the order valueA, keyB, valueB, keyA. Example: the first row
			// (78, 139, 5, 5) gives 36, then 1255, then 38910, and finally 1206288.
			return 31 * (31 * (31 * (31 * 1 + this.valueA) + this.keyB) + this.valueB) + this.keyA;
		}

		@Override
		public boolean equals(Object obj) {
			// AssertionError on null under -ea; otherwise the next check returns false.
			assert obj != null;
			if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(null, obj)) {
				return false;
			} else if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof CodePair)) {
				return false;
			} else {
				return this.matchesFields((CodePair)obj);
			}
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object target) {
			// Throws ClassCastException unless target is a CodePair. It copies into the given
			// object.
			this.copyInto((CodePair)target);
		}
	}

	/**
	 * Row type of tagInfos, with seven fields compared together by equals and hashCode. It has the
	 * same copy and Clone/CloneTo pattern as the other row types. label is its only reference
	 * field and is shared by copies.
	 */
	static class TagInfo extends Struct {
		/**
		 * Bucket number 0..298 for real rows. 299 marks the sentinel that ends the last bucket.
		 */
		short id;
		/**
		 * Across tagInfos, flagA is true in eight rows. flagB is true in six rows, all of which
		 * also have flagA true. flagA is true alone in the rows with kind 104 and kind 108.
		 */
		boolean flagA;
		boolean flagB;
		/**
		 * Null in rows 0..6 and in the sentinel row, so a reader of a scanned row must allow for
		 * null.
		 */
		String label;
		/**
		 * Set to 7 by the four-argument constructor. The no-argument constructor leaves it 0.
		 * Explicit kinds in the table reach at most 119, which fits a signed byte.
		 */
		byte kind;
		/**
		 * The group argument is 0 in every four-argument row, and those rows carry their number in
		 * subgroup instead. Seven-argument rows mostly set group and leave subgroup 0, but some,
		 * such as id 44 with (2, 1), set both.
		 */
		byte group;
		byte subgroup;

		/**
		 * Used by copy(). It leaves every field at its default, including kind 0. That differs
		 * from the four-argument constructor, which sets kind 7.
		 */
		public TagInfo() {
		}

		TagInfo(short id, String label, byte group, byte subgroup) {
			// The byte arguments after label are group and then subgroup. The call passes kind 7
			// and false for both flags to the full constructor.
			this(id, label, (byte)7, false, false, group, subgroup);
		}

		/**
		 * The parameter order is id, label, kind, flagA, flagB, group, subgroup, which is how the
		 * longer rows of tagInfos are written.
		 */
		TagInfo(short id, String label, byte kind, boolean flagA, boolean flagB, byte group, byte subgroup) {
			this.id = id;
			this.flagA = flagA;
			this.flagB = flagB;
			this.label = label;
			this.kind = kind;
			this.group = group;
			this.subgroup = subgroup;
		}

		/**
		 * Overwrites all seven fields of target. The label reference is shared, not duplicated.
		 */
		public void copyInto(TagInfo target) {
			target.id = this.id;
			target.flagA = this.flagA;
			target.flagB = this.flagB;
			target.label = this.label;
			target.kind = this.kind;
			target.group = this.group;
			target.subgroup = this.subgroup;
		}

		public TagInfo copy() {
			TagInfo result = new TagInfo();
			this.copyInto(result);
			return result;
		}

		@Override
		public Object clone() {
			return this.copy();
		}

		private boolean matchesFields(TagInfo other) {
			// Compares id, both flags, kind, group and subgroup with ==, and label through
			// NullSafeEquality.areEqual.
			return other.id == this.id && other.flagA == this.flagA && other.flagB == this.flagB
					&& com.aspose.email.internal.b.NullSafeEquality.areEqual(other.label, this.label)
					&& other.kind == this.kind && other.group == this.group && other.subgroup == this.subgroup;
		}

		@Override
		public int hashCode() {
			int prime = 31;
			// Booleans contribute 1231 for true and 1237 for false, the same numbers
			// Boolean.hashCode uses. The fields are folded in the order id, flagB, flagA, label,
			// subgroup, group, kind, and the int product wraps on overflow. Example: row 0 (id 0,
			// both flags false, null label, subgroup 0, group 0, kind 7) goes through 2198, 69375
			// and 2066750625. The next step, 31 * 2066750625 = 64069269375, wraps to -355240065 as
			// an int, and adding 7 gives -355240058.
			int result = 31 * (31 * (31 * (31 * (31 * (31 * (31 * 1 + this.id) + (this.flagB ? 1231 : 1237))
					+ (this.flagA ? 1231 : 1237)) + (this.label == null ? 0 : this.label.hashCode()))
					+ this.subgroup) + this.group) + this.kind;
			return result;
		}

		@Override
		public boolean equals(Object obj) {
			// AssertionError on null under -ea; otherwise the null check returns false.
			assert obj != null;
			if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(null, obj)) {
				return false;
			} else if (com.aspose.email.internal.b.NullSafeEquality.referenceEquals(this, obj)) {
				return true;
			} else if (!(obj instanceof TagInfo)) {
				return false;
			} else {
				return this.matchesFields((TagInfo)obj);
			}
		}

		@Override
		public Object Clone() {
			return this.copy();
		}

		@Override
		public void CloneTo(Object target) {
			// Throws ClassCastException unless target is a TagInfo. It copies all seven fields
			// into the given object.
			this.copyInto((TagInfo)target);
		}
	}
}
