/*
 * Static lookup data keyed by a hash bucket from 0 to 298, plus the hash steps that produce such
 * buckets. glyphTable and charMappings list their entries in ascending bucket order, with the
 * bucket as the first constructor argument. The static block fills glyphIndex and codeTable with
 * the position where each bucket's run of entries begins. A run ends where the next non-empty
 * bucket's run starts, or at the closing entry after bucket 298. nextHash folds characters
 * straight into a bucket, while nextCaseFoldedHash builds a wider case-insensitive value that
 * bucketOf reduces to one; flagTable and ranges are positional arrays that are not grouped by
 * bucket.
 */
package com.aspose.email;

/**
 * Every member is static and the class has package access, so code in this package reads the
 * tables and calls the hash helpers through the class name, and there is no instance state. Static
 * initializers run top to bottom when the class first initializes. The index arrays are therefore
 * allocated first, then filled by the static block, and only then are the entry tables built, all
 * before any caller can read them. The static block has to stay below the two index array
 * declarations because it writes into those arrays.
 */
final class CharacterTables
{
	static final short[] shortTable = new short[] {
			};
	static final short[] altShortTable = new short[] {
			};

	// For each of the 299 hash buckets, the index of its first entry in glyphTable
	static final short[] glyphIndex = new short[299];
	// For each of the 299 hash buckets, the index of its first entry in charMappings
	static final int[] codeTable = new int[299];

	static {
		// Bucket 0's named run begins at position 7 rather than 0. Positions 0 to 6 also carry
		// bucket 0 but have a null name, and with this start they sit before the run, so positions
		// 7 and 8 form bucket 0's run, which ends at 9 where bucket 4 begins. A bucket with no
		// assignment keeps the array default 0 and so points at position 0, whose bucket field is
		// 0. For any other bucket, the entry found there carries a different bucket number from
		// the one asked for.
		glyphIndex[0] = 7;
		// Buckets 1, 2 and 3 have no glyph entries, so no assignment for them appears. A run's
		// length is the next assigned start minus this one: bucket 5 starts at 11, so bucket 4
		// covers 11 − 9 = 2 positions, 9 and 10, both built with 4 as their first argument.
		glyphIndex[4] = 9;
		// Each start must equal the position of the first glyphTable entry with that bucket
		// number, and the starts must rise in bucket order. Adding or removing one glyphTable
		// entry shifts every later run by one, so the assignment for every higher bucket must move
		// by the same amount. If one start is left stale, the run for that bucket begins inside a
		// neighbouring bucket's entries.
		glyphIndex[5] = 11;
		glyphIndex[6] = 13;
		glyphIndex[8] = 14;
		// Bucket 9 holds three entries, at positions 15, 16 and 17, because the next non-empty
		// bucket, 11, starts at 18; bucket 10 has none. Its run mixes the four-argument and
		// seven-argument GlyphInfo forms, so the entries in one bucket need not share a shape.
		glyphIndex[9] = 15;
		glyphIndex[11] = 18;
		glyphIndex[14] = 19;
		glyphIndex[16] = 20;
		glyphIndex[17] = 21;
		glyphIndex[19] = 22;
		glyphIndex[22] = 23;
		glyphIndex[27] = 24;
		glyphIndex[29] = 25;
		glyphIndex[30] = 27;
		glyphIndex[31] = 28;
		glyphIndex[32] = 30;
		glyphIndex[33] = 31;
		glyphIndex[35] = 32;
		glyphIndex[36] = 33;
		glyphIndex[37] = 34;
		glyphIndex[38] = 35;
		glyphIndex[39] = 37;
		// Bucket 41 is a single entry at position 38, since bucket 43 starts at 39 and bucket 42
		// is empty. Consecutive assigned starts that differ by one mark a one-entry run.
		glyphIndex[41] = 38;
		glyphIndex[43] = 39;
		glyphIndex[44] = 40;
		glyphIndex[45] = 41;
		glyphIndex[47] = 42;
		glyphIndex[49] = 43;
		glyphIndex[50] = 44;
		// Bucket 51 spans positions 46, 47 and 48 and ends at 49, where bucket 52 starts. The last
		// of the three is one of the few entries built with both boolean arguments set to true.
		glyphIndex[51] = 46;
		glyphIndex[52] = 49;
		glyphIndex[53] = 51;
		glyphIndex[54] = 52;
		glyphIndex[57] = 53;
		glyphIndex[58] = 54;
		glyphIndex[62] = 55;
		glyphIndex[63] = 56;
		glyphIndex[64] = 57;
		glyphIndex[65] = 58;
		glyphIndex[67] = 59;
		glyphIndex[69] = 60;
		glyphIndex[71] = 61;
		glyphIndex[72] = 62;
		// Buckets 73 through 77 have no glyph entries, so the start jumps from 62 for bucket 72 to
		// 63 for bucket 78, and bucket 72 is a single entry. Positions advance only with entries,
		// not with bucket numbers, so a long gap between buckets costs nothing in glyphTable.
		glyphIndex[78] = 63;
		glyphIndex[79] = 64;
		glyphIndex[84] = 66;
		glyphIndex[85] = 67;
		glyphIndex[86] = 68;
		glyphIndex[89] = 69;
		glyphIndex[90] = 71;
		glyphIndex[91] = 72;
		glyphIndex[92] = 73;
		glyphIndex[94] = 74;
		glyphIndex[95] = 75;
		// Bucket 97 covers positions 76, 77 and 78 and ends at 79, where bucket 98 starts. Within
		// this run some entries take their name from StringDecoder.decode and one takes it as a
		// literal, so entries in one bucket can be built either way.
		glyphIndex[97] = 76;
		glyphIndex[98] = 79;
		glyphIndex[99] = 80;
		// Bucket 101 covers positions 81 and 82, since bucket 102 starts at 83. Position 82 is one
		// of the entries whose name is written as a plain literal rather than decoded.
		glyphIndex[101] = 81;
		glyphIndex[102] = 83;
		glyphIndex[104] = 85;
		glyphIndex[105] = 87;
		glyphIndex[107] = 89;
		glyphIndex[109] = 91;
		glyphIndex[112] = 93;
		glyphIndex[113] = 94;
		glyphIndex[115] = 96;
		glyphIndex[117] = 98;
		glyphIndex[118] = 100;
		glyphIndex[123] = 101;
		glyphIndex[127] = 102;
		glyphIndex[128] = 104;
		glyphIndex[131] = 105;
		glyphIndex[134] = 106;
		glyphIndex[136] = 107;
		glyphIndex[137] = 109;
		glyphIndex[139] = 110;
		glyphIndex[141] = 111;
		glyphIndex[142] = 112;
		glyphIndex[143] = 114;
		glyphIndex[150] = 116;
		glyphIndex[151] = 118;
		glyphIndex[154] = 120;
		// Buckets 155 to 159 are empty, so bucket 154's run, positions 120 and 121, ends at 122,
		// where bucket 160 begins.
		glyphIndex[160] = 122;
		glyphIndex[161] = 124;
		glyphIndex[165] = 125;
		// Bucket 167 is three entries long, positions 126 to 128. Bucket 168 is empty, so the next
		// start, 129, belongs to bucket 169.
		glyphIndex[167] = 126;
		glyphIndex[169] = 129;
		// Bucket 172 holds positions 130, 131 and 132. Bucket 173 follows directly at 133 with two
		// entries and ends at 135, where bucket 174 starts.
		glyphIndex[172] = 130;
		glyphIndex[173] = 133;
		glyphIndex[174] = 135;
		glyphIndex[175] = 136;
		glyphIndex[176] = 137;
		glyphIndex[178] = 138;
		glyphIndex[180] = 139;
		glyphIndex[182] = 141;
		glyphIndex[183] = 142;
		glyphIndex[187] = 143;
		glyphIndex[188] = 144;
		glyphIndex[191] = 145;
		glyphIndex[192] = 146;
		glyphIndex[194] = 147;
		glyphIndex[197] = 149;
		glyphIndex[198] = 150;
		glyphIndex[199] = 152;
		glyphIndex[201] = 153;
		glyphIndex[202] = 154;
		glyphIndex[206] = 155;
		glyphIndex[207] = 156;
		glyphIndex[208] = 157;
		glyphIndex[210] = 158;
		glyphIndex[211] = 159;
		glyphIndex[212] = 160;
		glyphIndex[213] = 162;
		glyphIndex[214] = 164;
		glyphIndex[215] = 165;
		glyphIndex[216] = 167;
		glyphIndex[219] = 168;
		glyphIndex[220] = 170;
		glyphIndex[226] = 171;
		glyphIndex[230] = 172;
		glyphIndex[231] = 173;
		glyphIndex[234] = 174;
		glyphIndex[236] = 175;
		glyphIndex[238] = 176;
		glyphIndex[241] = 178;
		glyphIndex[245] = 179;
		glyphIndex[246] = 181;
		glyphIndex[250] = 182;
		glyphIndex[251] = 184;
		glyphIndex[253] = 185;
		glyphIndex[254] = 186;
		glyphIndex[257] = 187;
		// glyphIndex is a short array, so it can hold a start only up to 32767, which limits
		// glyphTable to that many positions. The largest start stored here is 223.
		glyphIndex[260] = 189;
		glyphIndex[261] = 190;
		glyphIndex[262] = 191;
		glyphIndex[263] = 192;
		glyphIndex[264] = 193;
		glyphIndex[265] = 195;
		glyphIndex[266] = 196;
		glyphIndex[267] = 197;
		glyphIndex[268] = 199;
		glyphIndex[270] = 200;
		glyphIndex[271] = 201;
		glyphIndex[272] = 203;
		glyphIndex[273] = 205;
		glyphIndex[274] = 206;
		glyphIndex[275] = 207;
		glyphIndex[278] = 209;
		glyphIndex[279] = 210;
		glyphIndex[281] = 211;
		glyphIndex[284] = 213;
		glyphIndex[285] = 214;
		glyphIndex[287] = 215;
		glyphIndex[290] = 216;
		glyphIndex[291] = 217;
		glyphIndex[292] = 219;
		glyphIndex[293] = 220;
		glyphIndex[294] = 221;
		glyphIndex[296] = 222;
		// The last bucket starts at 223 and holds positions 223 and 224. Its run ends at 225, the
		// position of the closing bucket-299 entry. That entry does for bucket 298 what the next
		// start does for every other bucket, so it has to stay directly after the bucket-298
		// entries.
		glyphIndex[298] = 223;

		// codeTable follows the same scheme for charMappings. Bucket 0 gets no assignment and
		// keeps the default 0, and position 0 is the null-named bucket-0 entry, the only
		// charMappings entry with that bucket. Bucket 1 is a single entry at position 1, because
		// bucket 3 begins at 2; bucket 2 is empty.
		codeTable[1] = 1;
		codeTable[3] = 2;
		// Bucket 3 therefore holds positions 2 and 3. As with glyphIndex, every value here is a
		// charMappings position. Each one must move by one for every entry inserted or removed
		// before it, and the values must keep rising with the bucket number.
		codeTable[4] = 4;
		codeTable[6] = 6;
		codeTable[10] = 8;
		codeTable[11] = 9;
		codeTable[12] = 11;
		// Bucket 13 has three entries, positions 13, 14 and 15, since bucket 14 starts at 16. The
		// entries in one run share the bucket number and differ in the code and name they carry.
		codeTable[13] = 13;
		codeTable[14] = 16;
		codeTable[15] = 17;
		codeTable[17] = 18;
		codeTable[18] = 19;
		codeTable[19] = 21;
		codeTable[20] = 24;
		codeTable[21] = 25;
		codeTable[23] = 26;
		codeTable[24] = 29;
		codeTable[25] = 30;
		codeTable[26] = 32;
		codeTable[27] = 33;
		codeTable[28] = 34;
		codeTable[30] = 35;
		codeTable[31] = 37;
		codeTable[32] = 39;
		codeTable[33] = 40;
		codeTable[35] = 41;
		codeTable[36] = 43;
		codeTable[37] = 44;
		codeTable[38] = 45;
		codeTable[39] = 46;
		codeTable[40] = 49;
		codeTable[41] = 50;
		codeTable[43] = 51;
		codeTable[44] = 53;
		codeTable[45] = 54;
		codeTable[47] = 55;
		codeTable[48] = 56;
		codeTable[49] = 58;
		codeTable[52] = 59;
		// Bucket 53 covers positions 60 and 61 and holds the codes 8482 and 174. The same two
		// codes appear again under buckets 92 and 125, so one code can sit in several buckets. The
		// table cannot be searched by code alone, and removing an entry for a code does not remove
		// every entry that carries it.
		codeTable[53] = 60;
		codeTable[55] = 62;
		codeTable[57] = 63;
		codeTable[58] = 65;
		codeTable[64] = 66;
		codeTable[69] = 67;
		codeTable[70] = 68;
		codeTable[71] = 69;
		codeTable[76] = 71;
		codeTable[78] = 73;
		codeTable[82] = 74;
		// Bucket 82 holds three entries, positions 74, 75 and 76, ending at 77 where bucket 83
		// starts. Buckets 79 to 81 are empty, so bucket 78 is the single entry at 73.
		codeTable[83] = 77;
		codeTable[84] = 78;
		codeTable[86] = 80;
		codeTable[87] = 81;
		codeTable[88] = 82;
		codeTable[89] = 83;
		codeTable[90] = 84;
		// Bucket 92 covers positions 85 and 86 and ends at 87, where bucket 93 starts. As a traced
		// case, nextCaseFoldedHash from 0 over 'A' then 'b' gives 391, and bucketOf(391) is 391 −
		// 299 = 92, the bucket whose run starts here.
		codeTable[92] = 85;
		codeTable[93] = 87;
		codeTable[95] = 88;
		codeTable[96] = 90;
		codeTable[98] = 91;
		codeTable[99] = 93;
		codeTable[100] = 95;
		codeTable[103] = 97;
		codeTable[104] = 99;
		codeTable[105] = 100;
		codeTable[108] = 101;
		codeTable[109] = 102;
		codeTable[110] = 103;
		codeTable[111] = 105;
		codeTable[116] = 107;
		codeTable[119] = 109;
		codeTable[121] = 110;
		codeTable[122] = 111;
		codeTable[123] = 112;
		codeTable[125] = 113;
		codeTable[126] = 114;
		codeTable[129] = 115;
		codeTable[130] = 116;
		codeTable[132] = 118;
		codeTable[134] = 120;
		codeTable[135] = 121;
		codeTable[136] = 122;
		codeTable[137] = 123;
		codeTable[138] = 124;
		codeTable[139] = 125;
		codeTable[141] = 127;
		codeTable[142] = 128;
		codeTable[145] = 130;
		codeTable[146] = 131;
		codeTable[147] = 132;
		// Bucket 147 holds positions 132 and 133, and bucket 148 follows at 134, so each of these
		// two buckets is two entries long.
		codeTable[148] = 134;
		codeTable[149] = 136;
		codeTable[150] = 137;
		codeTable[151] = 138;
		codeTable[152] = 140;
		codeTable[153] = 142;
		codeTable[155] = 143;
		codeTable[156] = 145;
		codeTable[158] = 146;
		codeTable[162] = 147;
		codeTable[164] = 149;
		codeTable[166] = 150;
		codeTable[167] = 152;
		codeTable[170] = 153;
		codeTable[171] = 155;
		codeTable[174] = 157;
		codeTable[175] = 159;
		codeTable[177] = 160;
		// Bucket 177 is a four-entry run, positions 160 to 163, ending at 164 where bucket 178
		// starts. One of its codes, 34, also appears under bucket 181.
		codeTable[178] = 164;
		codeTable[180] = 165;
		codeTable[181] = 166;
		codeTable[185] = 168;
		codeTable[187] = 169;
		codeTable[189] = 170;
		codeTable[190] = 172;
		// Bucket 190 also holds four entries, positions 172 to 175. Bucket 191 is one entry at
		// 176, since bucket 193 starts at 177 and bucket 192 is empty.
		codeTable[191] = 176;
		codeTable[193] = 177;
		codeTable[194] = 178;
		codeTable[197] = 180;
		codeTable[198] = 181;
		codeTable[200] = 182;
		codeTable[201] = 183;
		codeTable[205] = 185;
		codeTable[206] = 188;
		codeTable[207] = 189;
		codeTable[209] = 190;
		codeTable[210] = 192;
		codeTable[211] = 194;
		codeTable[213] = 196;
		codeTable[215] = 197;
		codeTable[217] = 198;
		// Bucket 217 is another four-entry run, positions 198 to 201. Bucket 218 is empty, so
		// bucket 219's start, 202, comes right after it.
		codeTable[219] = 202;
		codeTable[220] = 204;
		codeTable[222] = 206;
		codeTable[223] = 208;
		codeTable[227] = 209;
		codeTable[229] = 212;
		codeTable[232] = 214;
		codeTable[238] = 215;
		codeTable[239] = 217;
		codeTable[241] = 218;
		codeTable[242] = 220;
		codeTable[243] = 222;
		codeTable[246] = 223;
		codeTable[247] = 225;
		codeTable[248] = 228;
		codeTable[249] = 230;
		codeTable[253] = 231;
		codeTable[255] = 232;
		codeTable[256] = 234;
		codeTable[257] = 235;
		codeTable[258] = 238;
		codeTable[259] = 240;
		codeTable[260] = 242;
		codeTable[261] = 243;
		codeTable[262] = 245;
		codeTable[266] = 246;
		codeTable[267] = 249;
		codeTable[268] = 251;
		codeTable[270] = 253;
		codeTable[271] = 254;
		codeTable[275] = 255;
		codeTable[278] = 256;
		codeTable[279] = 257;
		codeTable[280] = 258;
		codeTable[281] = 259;
		codeTable[283] = 260;
		codeTable[284] = 262;
		codeTable[289] = 263;
		codeTable[290] = 264;
		codeTable[292] = 265;
		codeTable[293] = 266;
		codeTable[295] = 267;
		codeTable[296] = 268;
		codeTable[297] = 269;
		// The last bucket holds positions 270 and 271, and its run ends at 272, the closing
		// bucket-299 entry. New entries for bucket 298 must go before that entry, and inserting
		// one there leaves this start unchanged.
		codeTable[298] = 270;
	}

	// Entries sorted by hash bucket; the last entry is a sentinel for bucket 299
	static final GlyphInfo[] glyphTable = new GlyphInfo[] {
		new GlyphInfo((short)0, null, (byte)0, (byte)0),
		new GlyphInfo((short)0, null, (byte)2, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)0, null, (byte)3, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)0, null, (byte)4, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)0, null, (byte)6, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)0, null, (byte)5, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)0, null, (byte)7, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)0, StringDecoder.decode(new byte[] {}), (byte)0, (byte)56),
		new GlyphInfo((short)0, StringDecoder.decode(new byte[] {}), (byte)104, true, false, (byte)96, (byte)0),
		new GlyphInfo((short)4, StringDecoder.decode(new byte[] {}), (byte)0, (byte)73),
		new GlyphInfo((short)4, StringDecoder.decode(new byte[] {}), (byte)114, false, false, (byte)106, (byte)0),
		new GlyphInfo((short)5, StringDecoder.decode(new byte[] {}), (byte)67, false, false, (byte)60, (byte)0),
		new GlyphInfo((short)5, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)6, StringDecoder.decode(new byte[] {}), (byte)92, false, false, (byte)85, (byte)0),
		new GlyphInfo((short)8, StringDecoder.decode(new byte[] {}), (byte)0, (byte)49),
		new GlyphInfo((short)9, StringDecoder.decode(new byte[] {}), (byte)0, (byte)75),
		new GlyphInfo((short)9, StringDecoder.decode(new byte[] {}), (byte)0, (byte)9),
		new GlyphInfo((short)9, StringDecoder.decode(new byte[] {}), (byte)45, false, false, (byte)38, (byte)0),
		new GlyphInfo((short)11, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)14, StringDecoder.decode(new byte[] {}), (byte)0, (byte)55),
		new GlyphInfo((short)16, StringDecoder.decode(new byte[] {}), (byte)0, (byte)97),
		new GlyphInfo((short)17, StringDecoder.decode(new byte[] {}), (byte)0, (byte)22),
		new GlyphInfo((short)19, "", (byte)0, (byte)51),
		new GlyphInfo((short)22, StringDecoder.decode(new byte[] {}), (byte)113, false, false, (byte)105, (byte)0),
		new GlyphInfo((short)27, StringDecoder.decode(new byte[] {}), (byte)0, (byte)21),
		new GlyphInfo((short)29, StringDecoder.decode(new byte[] {}), (byte)59, false, false, (byte)52, (byte)0),
		new GlyphInfo((short)29, StringDecoder.decode(new byte[] {}), (byte)0, (byte)89),
		new GlyphInfo((short)30, StringDecoder.decode(new byte[] {}), (byte)0, (byte)100),
		new GlyphInfo((short)31, StringDecoder.decode(new byte[] {}), (byte)0, (byte)10),
		new GlyphInfo((short)31, "", (byte)65, false, false, (byte)58, (byte)0),
		new GlyphInfo((short)32, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)33, StringDecoder.decode(new byte[] {}), (byte)105, false, false, (byte)97, (byte)0),
		new GlyphInfo((short)35, StringDecoder.decode(new byte[] {}), (byte)0, (byte)72),
		new GlyphInfo((short)36, "", (byte)53, false, false, (byte)46, (byte)0),
		new GlyphInfo((short)37, StringDecoder.decode(new byte[] {}), (byte)16, false, false, (byte)9, (byte)0),
		new GlyphInfo((short)38, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)38, StringDecoder.decode(new byte[] {}), (byte)15, false, false, (byte)8, (byte)0),
		new GlyphInfo((short)39, StringDecoder.decode(new byte[] {}), (byte)0, (byte)99),
		new GlyphInfo((short)41, StringDecoder.decode(new byte[] {}), (byte)0, (byte)5),
		new GlyphInfo((short)43, StringDecoder.decode(new byte[] {}), (byte)0, (byte)52),
		new GlyphInfo((short)44, StringDecoder.decode(new byte[] {}), (byte)9, false, false, (byte)2, (byte)1),
		new GlyphInfo((short)45, StringDecoder.decode(new byte[] {}), (byte)0, (byte)16),
		new GlyphInfo((short)47, StringDecoder.decode(new byte[] {}), (byte)13, false, false, (byte)6, (byte)0),
		new GlyphInfo((short)49, StringDecoder.decode(new byte[] {}), (byte)0, (byte)41),
		new GlyphInfo((short)50, StringDecoder.decode(new byte[] {}), (byte)76, false, false, (byte)69, (byte)0),
		new GlyphInfo((short)50, StringDecoder.decode(new byte[] {}), (byte)0, (byte)59),
		new GlyphInfo((short)51, StringDecoder.decode(new byte[] {}), (byte)0, (byte)40),
		new GlyphInfo((short)51, StringDecoder.decode(new byte[] {}), (byte)0, (byte)105),
		new GlyphInfo((short)51, StringDecoder.decode(new byte[] {}), (byte)83, true, true, (byte)76, (byte)0),
		new GlyphInfo((short)52, StringDecoder.decode(new byte[] {}), (byte)11, false, false, (byte)4, (byte)0),
		new GlyphInfo((short)52, StringDecoder.decode(new byte[] {}), (byte)0, (byte)87),
		new GlyphInfo((short)53, StringDecoder.decode(new byte[] {}), (byte)0, (byte)3),
		new GlyphInfo((short)54, StringDecoder.decode(new byte[] {}), (byte)35, false, false, (byte)28, (byte)37),
		new GlyphInfo((short)57, StringDecoder.decode(new byte[] {}), (byte)0, (byte)28),
		new GlyphInfo((short)58, StringDecoder.decode(new byte[] {}), (byte)36, false, false, (byte)29, (byte)0),
		new GlyphInfo((short)62, StringDecoder.decode(new byte[] {}), (byte)0, (byte)66),
		new GlyphInfo((short)63, StringDecoder.decode(new byte[] {}), (byte)0, (byte)30),
		new GlyphInfo((short)64, StringDecoder.decode(new byte[] {}), (byte)0, (byte)54),
		new GlyphInfo((short)65, StringDecoder.decode(new byte[] {}), (byte)27, false, false, (byte)20, (byte)20),
		new GlyphInfo((short)67, StringDecoder.decode(new byte[] {}), (byte)0, (byte)70),
		new GlyphInfo((short)69, StringDecoder.decode(new byte[] {}), (byte)118, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)71, StringDecoder.decode(new byte[] {}), (byte)70, false, false, (byte)63, (byte)0),
		new GlyphInfo((short)72, StringDecoder.decode(new byte[] {}), (byte)42, false, false, (byte)35, (byte)0),
		new GlyphInfo((short)78, StringDecoder.decode(new byte[] {}), (byte)21, false, false, (byte)14, (byte)0),
		new GlyphInfo((short)79, StringDecoder.decode(new byte[] {}), (byte)0, (byte)38),
		new GlyphInfo((short)79, StringDecoder.decode(new byte[] {}), (byte)0, (byte)29),
		new GlyphInfo((short)84, StringDecoder.decode(new byte[] {}), (byte)73, false, false, (byte)66, (byte)0),
		new GlyphInfo((short)85, "", (byte)38, false, false, (byte)31, (byte)0),
		new GlyphInfo((short)86, StringDecoder.decode(new byte[] {}), (byte)25, false, false, (byte)18, (byte)0),
		new GlyphInfo((short)89, StringDecoder.decode(new byte[] {}), (byte)0, (byte)80),
		new GlyphInfo((short)89, StringDecoder.decode(new byte[] {}), (byte)95, false, false, (byte)88, (byte)0),
		new GlyphInfo((short)90, StringDecoder.decode(new byte[] {}), (byte)61, false, false, (byte)54, (byte)0),
		new GlyphInfo((short)91, StringDecoder.decode(new byte[] {}), (byte)57, false, false, (byte)50, (byte)0),
		new GlyphInfo((short)92, StringDecoder.decode(new byte[] {}), (byte)0, (byte)32),
		new GlyphInfo((short)94, StringDecoder.decode(new byte[] {}), (byte)0, (byte)26),
		new GlyphInfo((short)95, StringDecoder.decode(new byte[] {}), (byte)80, false, false, (byte)73, (byte)0),
		new GlyphInfo((short)97, StringDecoder.decode(new byte[] {}), (byte)56, false, false, (byte)49, (byte)0),
		new GlyphInfo((short)97, StringDecoder.decode(new byte[] {}), (byte)0, (byte)7),
		new GlyphInfo((short)97, "", (byte)8, false, false, (byte)1, (byte)0),
		new GlyphInfo((short)98, "", (byte)14, false, false, (byte)7, (byte)0),
		new GlyphInfo((short)99, StringDecoder.decode(new byte[] {}), (byte)88, false, false, (byte)81, (byte)0),
		new GlyphInfo((short)101, StringDecoder.decode(new byte[] {}), (byte)79, false, false, (byte)72, (byte)0),
		new GlyphInfo((short)101, "dd", (byte)32, false, false, (byte)25, (byte)0),
		new GlyphInfo((short)102, StringDecoder.decode(new byte[] {}), (byte)0, (byte)98),
		new GlyphInfo((short)102, StringDecoder.decode(new byte[] {}), (byte)0, (byte)48),
		new GlyphInfo((short)104, StringDecoder.decode(new byte[] {}), (byte)52, false, false, (byte)45, (byte)0),
		new GlyphInfo((short)104, StringDecoder.decode(new byte[] {}), (byte)0, (byte)13),
		new GlyphInfo((short)105, "", (byte)39, false, false, (byte)32, (byte)0),
		new GlyphInfo((short)105, "", (byte)55, false, false, (byte)48, (byte)0),
		new GlyphInfo((short)107, StringDecoder.decode(new byte[] {}), (byte)0, (byte)94),
		new GlyphInfo((short)107, StringDecoder.decode(new byte[] {}), (byte)94, false, false, (byte)87, (byte)86),
		new GlyphInfo((short)109, "", (byte)37, false, false, (byte)30, (byte)0),
		new GlyphInfo((short)109, "", (byte)23, false, false, (byte)16, (byte)0),
		new GlyphInfo((short)112, "", (byte)81, false, false, (byte)74, (byte)0),
		new GlyphInfo((short)113, "", (byte)85, false, false, (byte)78, (byte)0),
		new GlyphInfo((short)113, StringDecoder.decode(new byte[] {}), (byte)90, false, false, (byte)83, (byte)0),
		new GlyphInfo((short)115, StringDecoder.decode(new byte[] {}), (byte)30, false, false, (byte)23, (byte)0),
		new GlyphInfo((short)115, "", (byte)89, false, false, (byte)82, (byte)0),
		new GlyphInfo((short)117, "", (byte)111, false, false, (byte)103, (byte)0),
		new GlyphInfo((short)117, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)118, StringDecoder.decode(new byte[] {}), (byte)0, (byte)2),
		new GlyphInfo((short)123, StringDecoder.decode(new byte[] {}), (byte)0, (byte)88),
		new GlyphInfo((short)127, StringDecoder.decode(new byte[] {}), (byte)62, false, false, (byte)55, (byte)0),
		new GlyphInfo((short)127, StringDecoder.decode(new byte[] {}), (byte)99, false, false, (byte)92, (byte)0),
		new GlyphInfo((short)128, StringDecoder.decode(new byte[] {}), (byte)0, (byte)11),
		new GlyphInfo((short)131, StringDecoder.decode(new byte[] {}), (byte)0, (byte)18),
		new GlyphInfo((short)134, StringDecoder.decode(new byte[] {}), (byte)28, false, false, (byte)21, (byte)24),
		new GlyphInfo((short)136, StringDecoder.decode(new byte[] {}), (byte)0, (byte)4),
		new GlyphInfo((short)136, StringDecoder.decode(new byte[] {}), (byte)0, (byte)104),
		new GlyphInfo((short)137, StringDecoder.decode(new byte[] {}), (byte)18, false, false, (byte)11, (byte)0),
		new GlyphInfo((short)139, StringDecoder.decode(new byte[] {}), (byte)44, false, false, (byte)37, (byte)43),
		new GlyphInfo((short)141, StringDecoder.decode(new byte[] {}), (byte)98, false, false, (byte)91, (byte)0),
		new GlyphInfo((short)142, StringDecoder.decode(new byte[] {}), (byte)0, (byte)23),
		new GlyphInfo((short)142, StringDecoder.decode(new byte[] {}), (byte)0, (byte)27),
		new GlyphInfo((short)143, StringDecoder.decode(new byte[] {}), (byte)0, (byte)82),
		new GlyphInfo((short)143, StringDecoder.decode(new byte[] {}), (byte)31, true, true, (byte)24, (byte)0),
		new GlyphInfo((short)150, StringDecoder.decode(new byte[] {}), (byte)0, (byte)63),
		new GlyphInfo((short)150, StringDecoder.decode(new byte[] {}), (byte)0, (byte)84),
		new GlyphInfo((short)151, StringDecoder.decode(new byte[] {}), (byte)0, (byte)93),
		new GlyphInfo((short)151, StringDecoder.decode(new byte[] {}), (byte)0, (byte)39),
		new GlyphInfo((short)154, StringDecoder.decode(new byte[] {}), (byte)0, (byte)44),
		new GlyphInfo((short)154, StringDecoder.decode(new byte[] {}), (byte)0, (byte)62),
		new GlyphInfo((short)160, StringDecoder.decode(new byte[] {}), (byte)0, (byte)103),
		new GlyphInfo((short)160, StringDecoder.decode(new byte[] {}), (byte)0, (byte)58),
		new GlyphInfo((short)161, StringDecoder.decode(new byte[] {}), (byte)117, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)165, StringDecoder.decode(new byte[] {}), (byte)0, (byte)42),
		new GlyphInfo((short)167, StringDecoder.decode(new byte[] {}), (byte)0, (byte)64),
		new GlyphInfo((short)167, StringDecoder.decode(new byte[] {}), (byte)119, false, false, (byte)0, (byte)0),
		new GlyphInfo((short)167, StringDecoder.decode(new byte[] {}), (byte)17, false, false, (byte)10, (byte)0),
		new GlyphInfo((short)169, StringDecoder.decode(new byte[] {}), (byte)96, false, false, (byte)89, (byte)0),
		new GlyphInfo((short)172, StringDecoder.decode(new byte[] {}), (byte)0, (byte)83),
		new GlyphInfo((short)172, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)172, StringDecoder.decode(new byte[] {}), (byte)84, false, false, (byte)77, (byte)0),
		new GlyphInfo((short)173, StringDecoder.decode(new byte[] {}), (byte)68, false, false, (byte)61, (byte)0),
		new GlyphInfo((short)173, StringDecoder.decode(new byte[] {}), (byte)64, false, false, (byte)57, (byte)0),
		new GlyphInfo((short)174, StringDecoder.decode(new byte[] {}), (byte)100, false, false, (byte)93, (byte)0),
		new GlyphInfo((short)175, StringDecoder.decode(new byte[] {}), (byte)107, false, false, (byte)99, (byte)0),
		new GlyphInfo((short)176, StringDecoder.decode(new byte[] {}), (byte)69, false, false, (byte)62, (byte)0),
		new GlyphInfo((short)178, StringDecoder.decode(new byte[] {}), (byte)34, false, false, (byte)27, (byte)0),
		new GlyphInfo((short)180, StringDecoder.decode(new byte[] {}), (byte)0, (byte)47),
		new GlyphInfo((short)180, StringDecoder.decode(new byte[] {}), (byte)0, (byte)81),
		new GlyphInfo((short)182, StringDecoder.decode(new byte[] {}), (byte)74, false, false, (byte)67, (byte)0),
		new GlyphInfo((short)183, StringDecoder.decode(new byte[] {}), (byte)33, false, false, (byte)26, (byte)0),
		new GlyphInfo((short)187, StringDecoder.decode(new byte[] {}), (byte)0, (byte)65),
		new GlyphInfo((short)188, StringDecoder.decode(new byte[] {}), (byte)91, true, true, (byte)84, (byte)0),
		new GlyphInfo((short)191, StringDecoder.decode(new byte[] {}), (byte)0, (byte)77),
		new GlyphInfo((short)192, StringDecoder.decode(new byte[] {}), (byte)26, false, false, (byte)19, (byte)0),
		new GlyphInfo((short)194, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)194, StringDecoder.decode(new byte[] {}), (byte)0, (byte)102),
		new GlyphInfo((short)197, StringDecoder.decode(new byte[] {}), (byte)10, false, false, (byte)3, (byte)0),
		new GlyphInfo((short)198, StringDecoder.decode(new byte[] {}), (byte)20, false, false, (byte)13, (byte)0),
		new GlyphInfo((short)198, StringDecoder.decode(new byte[] {}), (byte)0, (byte)35),
		new GlyphInfo((short)199, StringDecoder.decode(new byte[] {}), (byte)40, false, false, (byte)33, (byte)0),
		new GlyphInfo((short)201, StringDecoder.decode(new byte[] {}), (byte)41, false, false, (byte)34, (byte)0),
		new GlyphInfo((short)202, StringDecoder.decode(new byte[] {}), (byte)0, (byte)34),
		new GlyphInfo((short)206, StringDecoder.decode(new byte[] {}), (byte)43, false, false, (byte)36, (byte)0),
		new GlyphInfo((short)207, StringDecoder.decode(new byte[] {}), (byte)0, (byte)17),
		new GlyphInfo((short)208, StringDecoder.decode(new byte[] {}), (byte)0, (byte)31),
		new GlyphInfo((short)210, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)211, StringDecoder.decode(new byte[] {}), (byte)77, false, false, (byte)70, (byte)71),
		new GlyphInfo((short)212, StringDecoder.decode(new byte[] {}), (byte)0, (byte)6),
		new GlyphInfo((short)212, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)213, StringDecoder.decode(new byte[] {}), (byte)0, (byte)96),
		new GlyphInfo((short)213, StringDecoder.decode(new byte[] {}), (byte)0, (byte)45),
		new GlyphInfo((short)214, StringDecoder.decode(new byte[] {}), (byte)0, (byte)69),
		new GlyphInfo((short)215, StringDecoder.decode(new byte[] {}), (byte)0, (byte)8),
		new GlyphInfo((short)215, StringDecoder.decode(new byte[] {}), (byte)0, (byte)60),
		new GlyphInfo((short)216, StringDecoder.decode(new byte[] {}), (byte)54, false, false, (byte)47, (byte)0),
		new GlyphInfo((short)219, StringDecoder.decode(new byte[] {}), (byte)0, (byte)50),
		new GlyphInfo((short)219, StringDecoder.decode(new byte[] {}), (byte)0, (byte)85),
		new GlyphInfo((short)220, StringDecoder.decode(new byte[] {}), (byte)71, false, false, (byte)64, (byte)0),
		new GlyphInfo((short)226, StringDecoder.decode(new byte[] {}), (byte)116, true, true, (byte)107, (byte)0),
		new GlyphInfo((short)230, StringDecoder.decode(new byte[] {}), (byte)19, false, false, (byte)12, (byte)0),
		new GlyphInfo((short)231, StringDecoder.decode(new byte[] {}), (byte)75, false, false, (byte)68, (byte)0),
		new GlyphInfo((short)234, StringDecoder.decode(new byte[] {}), (byte)29, false, false, (byte)22, (byte)0),
		new GlyphInfo((short)236, StringDecoder.decode(new byte[] {}), (byte)63, false, false, (byte)56, (byte)53),
		new GlyphInfo((short)238, StringDecoder.decode(new byte[] {}), (byte)0, (byte)91),
		new GlyphInfo((short)238, StringDecoder.decode(new byte[] {}), (byte)0, (byte)15),
		new GlyphInfo((short)241, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)245, StringDecoder.decode(new byte[] {}), (byte)72, false, false, (byte)65, (byte)0),
		new GlyphInfo((short)245, "", (byte)103, false, false, (byte)95, (byte)0),
		new GlyphInfo((short)246, StringDecoder.decode(new byte[] {}), (byte)115, true, true, (byte)108, (byte)0),
		new GlyphInfo((short)250, "", (byte)112, false, false, (byte)104, (byte)0),
		new GlyphInfo((short)250, StringDecoder.decode(new byte[] {}), (byte)93, false, false, (byte)86, (byte)0),
		new GlyphInfo((short)251, StringDecoder.decode(new byte[] {}), (byte)82, false, false, (byte)75, (byte)0),
		new GlyphInfo((short)253, StringDecoder.decode(new byte[] {}), (byte)22, false, false, (byte)15, (byte)0),
		new GlyphInfo((short)254, StringDecoder.decode(new byte[] {}), (byte)0, (byte)92),
		new GlyphInfo((short)257, StringDecoder.decode(new byte[] {}), (byte)0, (byte)79),
		new GlyphInfo((short)257, "", (byte)106, false, false, (byte)98, (byte)0),
		new GlyphInfo((short)260, StringDecoder.decode(new byte[] {}), (byte)58, false, false, (byte)51, (byte)0),
		new GlyphInfo((short)261, "tt", (byte)110, false, false, (byte)102, (byte)0),
		new GlyphInfo((short)262, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)263, StringDecoder.decode(new byte[] {}), (byte)97, true, true, (byte)90, (byte)90),
		new GlyphInfo((short)264, StringDecoder.decode(new byte[] {}), (byte)0, (byte)14),
		new GlyphInfo((short)264, StringDecoder.decode(new byte[] {}), (byte)0, (byte)19),
		new GlyphInfo((short)265, StringDecoder.decode(new byte[] {}), (byte)0, (byte)36),
		new GlyphInfo((short)266, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)267, StringDecoder.decode(new byte[] {}), (byte)24, false, false, (byte)17, (byte)0),
		new GlyphInfo((short)267, "", (byte)109, false, false, (byte)101, (byte)0),
		new GlyphInfo((short)268, StringDecoder.decode(new byte[] {}), (byte)0, (byte)78),
		new GlyphInfo((short)270, "", (byte)46, false, false, (byte)39, (byte)0),
		new GlyphInfo((short)271, StringDecoder.decode(new byte[] {}), (byte)0, (byte)46),
		new GlyphInfo((short)271, "", (byte)47, false, false, (byte)40, (byte)0),
		new GlyphInfo((short)272, "", (byte)48, false, false, (byte)41, (byte)0),
		new GlyphInfo((short)272, StringDecoder.decode(new byte[] {}), (byte)0, (byte)33),
		new GlyphInfo((short)273, "", (byte)49, false, false, (byte)42, (byte)0),
		new GlyphInfo((short)274, "", (byte)50, false, false, (byte)43, (byte)0),
		new GlyphInfo((short)275, StringDecoder.decode(new byte[] {}), (byte)0, (byte)67),
		new GlyphInfo((short)275, "", (byte)51, false, false, (byte)44, (byte)0),
		new GlyphInfo((short)278, StringDecoder.decode(new byte[] {}), (byte)0, (byte)68),
		new GlyphInfo((short)279, StringDecoder.decode(new byte[] {}), (byte)66, false, false, (byte)59, (byte)57),
		new GlyphInfo((short)281, StringDecoder.decode(new byte[] {}), (byte)60, false, false, (byte)53, (byte)0),
		new GlyphInfo((short)281, StringDecoder.decode(new byte[] {}), (byte)0, (byte)25),
		new GlyphInfo((short)284, "", (byte)78, false, false, (byte)71, (byte)0),
		new GlyphInfo((short)285, StringDecoder.decode(new byte[] {}), (byte)101, false, false, (byte)94, (byte)0),
		new GlyphInfo((short)287, "", (byte)86, false, false, (byte)79, (byte)0),
		new GlyphInfo((short)290, StringDecoder.decode(new byte[] {}), (byte)0, (byte)0),
		new GlyphInfo((short)291, StringDecoder.decode(new byte[] {}), (byte)12, false, false, (byte)5, (byte)0),
		new GlyphInfo((short)291, "", (byte)87, false, false, (byte)80, (byte)0),
		new GlyphInfo((short)292, StringDecoder.decode(new byte[] {}), (byte)0, (byte)101),
		new GlyphInfo((short)293, StringDecoder.decode(new byte[] {}), (byte)108, true, false, (byte)100, (byte)95),
		new GlyphInfo((short)294, StringDecoder.decode(new byte[] {}), (byte)0, (byte)61),
		new GlyphInfo((short)296, StringDecoder.decode(new byte[] {}), (byte)0, (byte)74),
		new GlyphInfo((short)298, StringDecoder.decode(new byte[] {}), (byte)0, (byte)76),
		new GlyphInfo((short)298, StringDecoder.decode(new byte[] {}), (byte)0, (byte)12),
		new GlyphInfo((short)299, null, (byte)0, (byte)0),
	};

	// Entries sorted by hash bucket; the last entry is a sentinel for bucket 299
	static final CharMapping[] charMappings = new CharMapping[] {
		new CharMapping((short)0, (short)0, null),
		new CharMapping((short)1, (short)8594, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)3, (short)8235, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)3, (short)8776, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)4, (short)243, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)4, (short)198, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)6, (short)248, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)6, (short)8250, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)10, (short)8249, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)11, (short)165, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)11, (short)8207, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)12, (short)8719, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)12, (short)8745, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)13, (short)953, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)13, (short)8238, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)13, (short)229, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)14, (short)9830, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)15, (short)219, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)17, (short)254, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)18, (short)176, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)18, (short)402, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)19, (short)9829, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)19, (short)177, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)19, (short)917, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)20, (short)213, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)21, (short)8734, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)23, (short)8205, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)23, (short)8709, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)23, (short)62, ""),
		new CharMapping((short)24, (short)8733, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)25, (short)945, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)25, (short)160, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)26, (short)170, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)27, (short)8465, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)28, (short)8901, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)30, (short)8593, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)30, (short)931, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)31, (short)166, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)31, (short)168, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)32, (short)188, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)33, (short)186, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)35, (short)237, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)35, (short)224, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)36, (short)8225, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)37, (short)954, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)38, (short)189, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)39, (short)240, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)39, (short)8217, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)39, (short)958, ""),
		new CharMapping((short)40, (short)353, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)41, (short)710, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)43, (short)192, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)43, (short)376, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)44, (short)246, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)45, (short)961, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)47, (short)203, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)48, (short)937, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)48, (short)951, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)49, (short)8201, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)52, (short)190, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)53, (short)8482, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)53, (short)174, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)55, (short)239, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)57, (short)8730, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)57, (short)9001, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)58, (short)245, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)64, (short)949, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)69, (short)208, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)70, (short)164, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)71, (short)252, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)71, (short)934, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)76, (short)732, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)76, (short)8838, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)78, (short)8298, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)82, (short)926, ""),
		new CharMapping((short)82, (short)8660, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)82, (short)8592, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)83, (short)221, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)84, (short)204, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)84, (short)8476, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)86, (short)238, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)87, (short)922, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)88, (short)8211, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)89, (short)919, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)90, (short)8300, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)92, (short)8482, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)92, (short)234, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)93, (short)211, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)95, (short)968, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)95, (short)921, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)96, (short)172, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)98, (short)964, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)98, (short)8221, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)99, (short)205, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)99, (short)199, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)100, (short)162, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)100, (short)228, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)103, (short)8968, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)103, (short)960, ""),
		new CharMapping((short)104, (short)947, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)105, (short)226, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)108, (short)8727, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)109, (short)222, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)110, (short)8222, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)110, (short)233, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)111, (short)38, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)111, (short)8658, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)116, (short)8756, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)116, (short)225, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)119, (short)173, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)121, (short)915, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)122, (short)8629, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)123, (short)249, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)125, (short)174, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)126, (short)216, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)129, (short)8301, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)130, (short)963, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)130, (short)169, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)132, (short)8218, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)132, (short)184, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)134, (short)969, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)135, (short)338, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)136, (short)967, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)137, (short)339, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)138, (short)8595, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)139, (short)180, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)139, (short)183, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)141, (short)977, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)142, (short)215, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)142, (short)253, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)145, (short)167, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)146, (short)928, ""),
		new CharMapping((short)147, (short)352, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)147, (short)950, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)148, (short)201, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)148, (short)8240, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)149, (short)9002, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)150, (short)242, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)151, (short)195, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)151, (short)8746, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)152, (short)8853, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)152, (short)959, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)153, (short)169, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)155, (short)8212, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)155, (short)8230, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)156, (short)8303, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)158, (short)182, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)162, (short)175, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)162, (short)946, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)164, (short)8707, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)166, (short)8254, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)166, (short)8242, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)167, (short)8364, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)170, (short)916, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)170, (short)8855, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)171, (short)8226, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)171, (short)923, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)174, (short)957, ""),
		new CharMapping((short)174, (short)8804, ""),
		new CharMapping((short)175, (short)8869, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)177, (short)8706, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)177, (short)935, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)177, (short)34, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)177, (short)202, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)178, (short)8204, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)180, (short)8220, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)181, (short)8744, ""),
		new CharMapping((short)181, (short)34, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)185, (short)8711, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)187, (short)8743, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)189, (short)255, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)189, (short)197, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)190, (short)8800, ""),
		new CharMapping((short)190, (short)8764, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)190, (short)217, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)190, (short)8736, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)191, (short)60, ""),
		new CharMapping((short)193, (short)8194, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)194, (short)914, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)194, (short)8715, ""),
		new CharMapping((short)197, (short)8203, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)198, (short)956, ""),
		new CharMapping((short)200, (short)220, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)201, (short)8260, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)201, (short)929, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)205, (short)193, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)205, (short)978, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)205, (short)8713, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)206, (short)932, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)207, (short)8971, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)209, (short)179, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)209, (short)196, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)210, (short)966, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)210, (short)178, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)211, (short)8835, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)211, (short)185, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)213, (short)163, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)215, (short)8657, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)217, (short)8237, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)217, (short)8243, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)217, (short)925, ""),
		new CharMapping((short)217, (short)209, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)219, (short)955, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)219, (short)8206, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)220, (short)230, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)220, (short)244, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)222, (short)8721, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)222, (short)250, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)223, (short)952, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)227, (short)8216, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)227, (short)8234, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)227, (short)227, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)229, (short)8834, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)229, (short)8836, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)232, (short)8969, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)238, (short)212, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)238, (short)247, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)239, (short)187, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)241, (short)8236, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)241, (short)924, ""),
		new CharMapping((short)242, (short)8970, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)242, (short)161, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)243, (short)962, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)246, (short)223, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)246, (short)927, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)247, (short)8773, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)247, (short)62, ""),
		new CharMapping((short)247, (short)214, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)248, (short)8596, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)248, (short)8656, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)249, (short)982, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)253, (short)181, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)255, (short)236, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)255, (short)8722, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)256, (short)965, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)257, (short)251, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)257, (short)920, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)257, (short)933, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)258, (short)948, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)258, (short)38, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)259, (short)8801, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)259, (short)232, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)260, (short)8712, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)261, (short)218, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)261, (short)9824, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)262, (short)8805, ""),
		new CharMapping((short)266, (short)60, ""),
		new CharMapping((short)266, (short)936, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)266, (short)8224, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)267, (short)191, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)267, (short)171, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)268, (short)9674, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)268, (short)235, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)270, (short)241, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)271, (short)8195, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)275, (short)8501, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)278, (short)210, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)279, (short)206, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)280, (short)8472, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)281, (short)918, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)283, (short)8704, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)283, (short)9827, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)284, (short)194, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)289, (short)913, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)290, (short)207, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)292, (short)200, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)293, (short)8302, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)295, (short)8839, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)296, (short)8747, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)297, (short)8659, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)298, (short)8299, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)298, (short)231, StringDecoder.decode(new byte[] {})),
		new CharMapping((short)299, (short)0, null),
	};

	/**
	 * Each entry takes four small hexadecimal values and has no bucket field, so an entry is known
	 * only by its position. Inserting, removing or reordering entries changes what every later
	 * position holds. In most entries the first two values are equal and the last two are equal,
	 * but a few differ, such as (0x04, 0x02, 0x01, 0x01) and (0x22, 0x22, 0x04, 0x07). The values
	 * are combinations of the bits 0x80, 0x40, 0x20, 0x04, 0x02 and 0x01; for example, 0xc4 is
	 * 0x80 | 0x40 | 0x04.
	 */
	static final FlagEntry[] flagTable = new FlagEntry[] {
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x44, 0x44, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x44, 0x44, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x07),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x08),
		new FlagEntry(0xc4, 0xc4, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x02, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0xc4, 0xc1, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x04, 0x04, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0xc4, 0xc4, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x07),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x44, 0x44, 0x01, 0x01),
		new FlagEntry(0xc4, 0xc4, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x44, 0x44, 0x01, 0x01),
		new FlagEntry(0x21, 0x21, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0xc4, 0xc4, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x44, 0x44, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x44, 0x02, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x45, 0x45),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x21, 0x21, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x21, 0x21, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x44, 0x44, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x81, 0x81),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x21, 0x21, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x21, 0x21, 0x01, 0x01),
		new FlagEntry(0x44, 0x44, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0xc4, 0xc4, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x02, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x21, 0x21, 0x01, 0x01),
		new FlagEntry(0x21, 0x21, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x44, 0x44, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x21, 0x21, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x21, 0x21, 0x01, 0x01),
		new FlagEntry(0x84, 0x84, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0xc4, 0xc4, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x24, 0x24, 0x06, 0x06),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x44, 0x44, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0xc2, 0xc2, 0x81, 0x81),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x04, 0x04, 0x01, 0x01),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
		new FlagEntry(0x21, 0x21, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x04, 0x04),
		new FlagEntry(0x22, 0x22, 0x84, 0x84),
		new FlagEntry(0x22, 0x22, 0x01, 0x01),
	};

	/**
	 * Each entry takes four short values written in hexadecimal, all well inside the short range.
	 * Entries that share a first value sit next to each other: 0x00bd and 0x0048 each head five
	 * entries with the same second values in the same order, 0x32, 0x2d, 0x77, 0x53 and 0x27. The
	 * third and fourth values are equal except in the entry with 0x04 and 0x09. Like flagTable,
	 * the array is positional, so its order must be kept.
	 */
	static final CodeRange[] ranges = new CodeRange[] {
		new CodeRange((short)0x004e, (short)0x008b, (short)0x05, (short)0x05),
		new CodeRange((short)0x004e, (short)0x0076, (short)0x04, (short)0x04),
		new CodeRange((short)0x002a, (short)0x008b, (short)0x05, (short)0x05),
		new CodeRange((short)0x002a, (short)0x0076, (short)0x04, (short)0x04),
		new CodeRange((short)0x0024, (short)0x008b, (short)0x05, (short)0x05),
		new CodeRange((short)0x00b9, (short)0x00d2, (short)0x04, (short)0x04),
		new CodeRange((short)0x00b9, (short)0x007a, (short)0x04, (short)0x04),
		new CodeRange((short)0x00b9, (short)0x00e0, (short)0x04, (short)0x09),
		new CodeRange((short)0x009b, (short)0x0026, (short)0x05, (short)0x05),
		new CodeRange((short)0x009b, (short)0x007e, (short)0x04, (short)0x04),
		new CodeRange((short)0x009b, (short)0x0076, (short)0x04, (short)0x04),
		new CodeRange((short)0x00bd, (short)0x0032, (short)0x05, (short)0x05),
		new CodeRange((short)0x00bd, (short)0x002d, (short)0x05, (short)0x05),
		new CodeRange((short)0x00bd, (short)0x0077, (short)0x05, (short)0x05),
		new CodeRange((short)0x00bd, (short)0x0053, (short)0x05, (short)0x05),
		new CodeRange((short)0x00bd, (short)0x0027, (short)0x03, (short)0x03),
		new CodeRange((short)0x0048, (short)0x0032, (short)0x05, (short)0x05),
		new CodeRange((short)0x0048, (short)0x002d, (short)0x05, (short)0x05),
		new CodeRange((short)0x0048, (short)0x0077, (short)0x05, (short)0x05),
		new CodeRange((short)0x0048, (short)0x0053, (short)0x05, (short)0x05),
		new CodeRange((short)0x0048, (short)0x0027, (short)0x03, (short)0x03),
		new CodeRange((short)0x0019, (short)0x0032, (short)0x05, (short)0x05),
		new CodeRange((short)0x0019, (short)0x0053, (short)0x05, (short)0x05),
		new CodeRange((short)0x00d2, (short)0x008b, (short)0x05, (short)0x05),
	};

	// Folds the next character into a bucket hash in the range 0..298
	static short nextHash(short hash, char ch) {
		// Java precedence groups this as ((hash << 3) + (hash >> 6)) ^ ch, reduced modulo 299.
		// Starting from 0, 'a' (97) gives 97. Then 'b' (98) gives 776 + 1 = 777, and 777 ^ 98 =
		// 875, and 875 % 299 = 277. For a hash in 0..298, the sum stays below 2389 and the XOR
		// below 65536, so nothing overflows. The stated range holds only while the incoming hash
		// is not negative, because a negative input makes the shifts, and so the remainder,
		// negative.
		return (short) (((hash << 3) + (hash >> 6) ^ ch) % 299);
	}

	// Folds the next character into a 15-bit hash, ignoring ASCII letter case
	static int nextCaseFoldedHash(int hash, char ch) {
		// Precedence groups this as ((hash * 5) & 0x7fff) ^ (ch | 0x20). Setting bit 0x20 sends
		// 'A' (0x41) and 'a' (0x61) to the same value, and likewise pairs any two characters that
		// differ only in that bit, such as '@' and '`'. The mask keeps the multiplied part below
		// 0x8000, so the result is never negative and stays within 15 bits for characters below
		// 0x8000. Starting from 0, 'A' gives 97; then 'b' gives 485 ^ 98 = 391, the same result as
		// 'a' then 'B'.
		return hash * 5 & 0x7fff ^ (ch | 0x20);
	}

	/**
	 * Reduces a wide hash, such as one built by nextCaseFoldedHash, to an index within the 299
	 * entries of glyphIndex and codeTable. The narrowing cast to short is lossless, because the
	 * remainder is smaller than 299 in magnitude.
	 */
	static short bucketOf(int hash) {
		// Java's remainder keeps the sign of the dividend, so only a non-negative hash yields
		// 0..298, and values from nextCaseFoldedHash are never negative. For example, 391 gives
		// 92, and both 299 and 598 give 0.
		return (short) (hash % 299);
	}

}
