/*
 * Precomputed hash-bucket tables for character keys, together with the hash steps that feed them.
 * mixShort and mixInt each fold one more character into a running hash, and toSlot turns a 32-bit
 * value into a slot by taking it modulo 299, the length of both shortLookup and intLookup. Those
 * two arrays store, for occupied slots, the index in keyEntries or mappingEntries of the first
 * record whose leading argument equals that slot; both record arrays are ordered by that argument
 * and close with a record carrying slot 299. runEntries and rangeEntries are further fixed record
 * arrays with no slot field. Everything is static and is built once during class initialization,
 * so no method depends on another being called first.
 */
package com.aspose.email;

/**
 * Declares only static members and keeps no per-instance state. Being final and package-private,
 * it cannot be subclassed and is reachable only from code inside com.aspose.email.
 */
final class CharTables
{
	// Hash step folded into one of the 299 table slots.
	static short mixShort(short n, char c)
	{
		// n is widened to int before the shifts, and >> is arithmetic, so a negative n keeps its
		// sign in n >> 6. For n = 97 and c = 'b' (98): 97 << 3 = 776, 97 >> 6 = 1, their sum 777
		// XOR 98 = 875, and toSlot gives 875 % 299 = 277. With n = 0 both shifts vanish and the
		// slot is just the character code modulo 299, so 'a' (97) lands in slot 97. Letter case is
		// not folded here, unlike in mixInt, so 'A' from n = 0 gives slot 65.
		return toSlot(((n << 3) + (n >> 6)) ^ c);
    }

	/**
	 * Folds one character into a running int hash but does not pass the result through toSlot. Its
	 * value can therefore exceed 298, and a caller wanting an index into one of the 299-entry
	 * arrays would have to reduce it first. Upper- and lower-case ASCII letters contribute the
	 * same step because of the 0x20 bit forced onto the character.
	 */
	static int mixInt(int n, char c)
	{
		// Multiplying by 5 and masking with 0x7FFF keeps the carried part in 0..32767 and drops
		// overflow bits, including the sign bit of a negative n. c | 0x20 sets bit 5, which turns
		// 'A' (65) into 97 like 'a', so mixInt(0, 'A') and mixInt(0, 'a') both return 97;
		// non-letters change too, '@' (64) becoming 96. For n = 97 and c = 'b': 485 & 0x7FFF =
		// 485, and 485 XOR 98 = 391, whose slot would be 92. A character above 0x7FFF keeps its
		// high bits through the XOR and can push the result past 32767.
		return ((n * 5) & 0x7FFF) ^ (c | 0x20);
	}

	/**
	 * Turns a hash into a table slot. The divisor 299 equals the length of shortLookup and
	 * intLookup, and it is also the slot value carried by the final record of keyEntries and
	 * mappingEntries, one past the highest slot 298 that a non-negative hash can reach.
	 */
	static short toSlot(int hash32)
	{
		// Java's % keeps the sign of the dividend, so non-negative input yields 0..298 and
		// negative input yields -298..0. Both ranges fit a short, so the cast drops no bits.
		// Examples: toSlot(875) = 277, toSlot(299) = 0, toSlot(598) = 0, toSlot(-1) = -1.
		return (short) (hash32 % 299);
	}

	
			/**
			 * Zero-length array that carries no data beyond its length of 0. Any index read from
			 * it throws ArrayIndexOutOfBoundsException.
			 */
			static final short[] spareShorts = {};

	/**
	 * Start index per slot into keyEntries. Slots not assigned below keep Java's default of 0. The
	 * assigned values rise strictly with the slot, and a slot's run length is the next assigned
	 * value minus its own. After the last assigned slot, the run ends at the slot-299 record at
	 * index 225. Inserting or removing a record in keyEntries shifts the start of every later
	 * slot, so this table has to be rebuilt together with it.
	 */
	static final short[] shortLookup = new short[299]; static {
		// Slot 0 starts at index 7, not 0. keyEntries[0] through [6] also carry slot 0 but have
		// null names and sit ahead of this run. The slot-0 run is therefore indices 7 and 8,
		// ending where slot 4 begins at 9.
		shortLookup[0] = 7;
		// Slots 1 to 3 stay 0, and keyEntries[0] has slot 0, so the index stored for those empty
		// slots points at a record whose slot does not match them. Slot 4 owns keyEntries[9] and
		// [10], 11 - 9 = 2 records.
		shortLookup[4] = 9;
		// Slot 5 holds keyEntries[11] and [12]. The first uses the seven-argument StyleRecord form
		// and the second the four-argument form, so one run can mix both shapes.
		shortLookup[5] = 11;
		shortLookup[6] = 13;
		// Slot 7 is empty, so slot 6's single record at 13 is followed directly by slot 8 at 14,
		// itself a single record because slot 9 begins at 15.
		shortLookup[8] = 14;
		// Slot 9 begins at 15 and slot 11 at 18, so slot 9 holds three records, keyEntries[15] to
		// [17]; slot 10 has none and stays 0.
		shortLookup[9] = 15;
		shortLookup[11] = 18;
		shortLookup[14] = 19;
		shortLookup[16] = 20;
		shortLookup[17] = 21;
		shortLookup[19] = 22;
		shortLookup[22] = 23;
		shortLookup[27] = 24;
		shortLookup[29] = 25;
		// Slot 30 begins at 27 and slot 31 at 28, a run of one record. Slot 31 then spans [28] and
		// [29] up to slot 32 at 30.
		shortLookup[30] = 27;
		shortLookup[31] = 28;
		shortLookup[32] = 30;
		shortLookup[33] = 31;
		shortLookup[35] = 32;
		shortLookup[36] = 33;
		shortLookup[37] = 34;
		shortLookup[38] = 35;
		shortLookup[39] = 37;
		shortLookup[41] = 38;
		shortLookup[43] = 39;
		shortLookup[44] = 40;
		shortLookup[45] = 41;
		shortLookup[47] = 42;
		shortLookup[49] = 43;
		shortLookup[50] = 44;
		// Slot 51 has three records, keyEntries[46] to [48], from here up to slot 52's start at
		// 49. [46] and [47] use four arguments and [48] uses seven.
		shortLookup[51] = 46;
		// Slot 52 has two records, [49] and [50], before slot 53 begins at 51.
		shortLookup[52] = 49;
		shortLookup[53] = 51;
		shortLookup[54] = 52;
		// Slots 55 and 56 have no records. Slot 54's one record is [52], and slot 57 begins at 53.
		shortLookup[57] = 53;
		shortLookup[58] = 54;
		shortLookup[62] = 55;
		shortLookup[63] = 56;
		shortLookup[64] = 57;
		shortLookup[65] = 58;
		shortLookup[67] = 59;
		shortLookup[69] = 60;
		shortLookup[71] = 61;
		shortLookup[72] = 62;
		// Slots 73 to 77 are unassigned, so after slot 72's single record at 62 the next run
		// starts at 63 with slot 78.
		shortLookup[78] = 63;
		shortLookup[79] = 64;
		shortLookup[84] = 66;
		shortLookup[85] = 67;
		shortLookup[86] = 68;
		shortLookup[89] = 69;
		shortLookup[90] = 71;
		shortLookup[91] = 72;
		shortLookup[92] = 73;
		shortLookup[94] = 74;
		shortLookup[95] = 75;
		// Slot 97 holds keyEntries[76] to [78], three records, until slot 98 starts at 79. The
		// third of them passes a string literal as its name instead of a StringDecoder.decode
		// result.
		shortLookup[97] = 76;
		shortLookup[98] = 79;
		shortLookup[99] = 80;
		shortLookup[101] = 81;
		// Slot 101 covers [81] and [82]. Slot 102 covers [83] and [84], and slot 103 has no
		// records, so slot 104 follows at 85.
		shortLookup[102] = 83;
		shortLookup[104] = 85;
		shortLookup[105] = 87;
		shortLookup[107] = 89;
		shortLookup[109] = 91;
		shortLookup[112] = 93;
		shortLookup[113] = 94;
		shortLookup[115] = 96;
		shortLookup[117] = 98;
		shortLookup[118] = 100;
		shortLookup[123] = 101;
		shortLookup[127] = 102;
		// Slot 127 covers [102] and [103]. Slot 128 is the single record at 104, because slots 129
		// and 130 are empty and slot 131 begins at 105.
		shortLookup[128] = 104;
		shortLookup[131] = 105;
		shortLookup[134] = 106;
		shortLookup[136] = 107;
		shortLookup[137] = 109;
		shortLookup[139] = 110;
		shortLookup[141] = 111;
		shortLookup[142] = 112;
		shortLookup[143] = 114;
		// Slots 144 to 149 have no records, so slot 143's pair at [114] and [115] is followed by
		// slot 150 at 116.
		shortLookup[150] = 116;
		shortLookup[151] = 118;
		shortLookup[154] = 120;
		shortLookup[160] = 122;
		shortLookup[161] = 124;
		shortLookup[165] = 125;
		// Slot 167 owns three records, keyEntries[126] to [128], ending at slot 169's start of
		// 129; slot 168 is empty.
		shortLookup[167] = 126;
		shortLookup[169] = 129;
		// Slot 172 begins at 130 and slot 173 at 133, so slot 172 has three records. Slot 173 then
		// owns [133] and [134] before slot 174 at 135.
		shortLookup[172] = 130;
		shortLookup[173] = 133;
		shortLookup[174] = 135;
		shortLookup[175] = 136;
		shortLookup[176] = 137;
		shortLookup[178] = 138;
		shortLookup[180] = 139;
		shortLookup[182] = 141;
		shortLookup[183] = 142;
		shortLookup[187] = 143;
		shortLookup[188] = 144;
		shortLookup[191] = 145;
		shortLookup[192] = 146;
		shortLookup[194] = 147;
		shortLookup[197] = 149;
		shortLookup[198] = 150;
		shortLookup[199] = 152;
		shortLookup[201] = 153;
		shortLookup[202] = 154;
		// Slots 203 to 205 are empty, and slot 202's lone record sits at 154, so slot 206 starts
		// at 155.
		shortLookup[206] = 155;
		shortLookup[207] = 156;
		shortLookup[208] = 157;
		shortLookup[210] = 158;
		shortLookup[211] = 159;
		// Slots 212 and 213 each own two records, [160]-[161] and [162]-[163]; slot 214 starts at
		// 164.
		shortLookup[212] = 160;
		shortLookup[213] = 162;
		shortLookup[214] = 164;
		shortLookup[215] = 165;
		shortLookup[216] = 167;
		shortLookup[219] = 168;
		shortLookup[220] = 170;
		// The jump from slot 220 to slot 226 leaves slots 221 to 225 at 0. Slot 220's single
		// record is keyEntries[170].
		shortLookup[226] = 171;
		shortLookup[230] = 172;
		shortLookup[231] = 173;
		shortLookup[234] = 174;
		shortLookup[236] = 175;
		shortLookup[238] = 176;
		shortLookup[241] = 178;
		shortLookup[245] = 179;
		shortLookup[246] = 181;
		shortLookup[250] = 182;
		shortLookup[251] = 184;
		shortLookup[253] = 185;
		shortLookup[254] = 186;
		shortLookup[257] = 187;
		shortLookup[260] = 189;
		shortLookup[261] = 190;
		shortLookup[262] = 191;
		shortLookup[263] = 192;
		// Slot 264 owns [193] and [194], two records, since slot 265 starts at 195.
		shortLookup[264] = 193;
		shortLookup[265] = 195;
		shortLookup[266] = 196;
		shortLookup[267] = 197;
		shortLookup[268] = 199;
		shortLookup[270] = 200;
		shortLookup[271] = 201;
		// Slots 271 and 272 each own two records, [201]-[202] and [203]-[204], and slot 273 begins
		// at 205.
		shortLookup[272] = 203;
		shortLookup[273] = 205;
		shortLookup[274] = 206;
		// Slot 275's two records, [207] and [208], end where slot 278 begins at 209; slots 276 and
		// 277 are empty.
		shortLookup[275] = 207;
		shortLookup[278] = 209;
		shortLookup[279] = 210;
		shortLookup[281] = 211;
		shortLookup[284] = 213;
		shortLookup[285] = 214;
		shortLookup[287] = 215;
		shortLookup[290] = 216;
		shortLookup[291] = 217;
		shortLookup[292] = 219;
		shortLookup[293] = 220;
		shortLookup[294] = 221;
		shortLookup[296] = 222;
		// This is the last assigned slot. Slot 298 covers keyEntries[223] and [224], and the run
		// stops at [225], whose slot value 299 lies beyond any index of this 299-entry table.
		shortLookup[298] = 223;
	}

	/**
	 * Start index per slot into mappingEntries, laid out like shortLookup. Unassigned slots keep
	 * 0, and a run's length is the next assigned value minus this one. The last run ends at the
	 * slot-299 record at index 272. The stored values all fit a short even though the array is
	 * int. Changing the record count in mappingEntries shifts the start of every later slot here.
	 */
	static final int[] intLookup = new int[299]; static {
		// Slot 0 is never assigned and keeps 0, which is also where mappingEntries' only slot-0
		// record sits. Slot 1 therefore begins right after it, at index 1, and holds one record,
		// since slot 3 begins at 2.
		intLookup[1] = 1;
		// Slot 2 has no records and stays 0. Slot 3 owns mappingEntries[2] and [3].
		intLookup[3] = 2;
		intLookup[4] = 4;
		intLookup[6] = 6;
		// Slots 7 to 9 are empty. Slot 6 owns [6] and [7], and slot 10 holds the single record [8]
		// because slot 11 starts at 9.
		intLookup[10] = 8;
		intLookup[11] = 9;
		intLookup[12] = 11;
		// Slot 13 starts at index 13 and slot 14 at 16, so slot 13 holds three records, [13] to
		// [15]. The second values within a run are not in numeric order: 953, 8238, then 229 here.
		intLookup[13] = 13;
		intLookup[14] = 16;
		intLookup[15] = 17;
		intLookup[17] = 18;
		intLookup[18] = 19;
		intLookup[19] = 21;
		intLookup[20] = 24;
		intLookup[21] = 25;
		intLookup[23] = 26;
		intLookup[24] = 29;
		intLookup[25] = 30;
		intLookup[26] = 32;
		intLookup[27] = 33;
		intLookup[28] = 34;
		intLookup[30] = 35;
		intLookup[31] = 37;
		intLookup[32] = 39;
		intLookup[33] = 40;
		intLookup[35] = 41;
		intLookup[36] = 43;
		intLookup[37] = 44;
		intLookup[38] = 45;
		// Slot 39 holds three records, [46] to [48], up to slot 40 at 49.
		intLookup[39] = 46;
		intLookup[40] = 49;
		intLookup[41] = 50;
		intLookup[43] = 51;
		intLookup[44] = 53;
		intLookup[45] = 54;
		intLookup[47] = 55;
		intLookup[48] = 56;
		intLookup[49] = 58;
		intLookup[52] = 59;
		intLookup[53] = 60;
		intLookup[55] = 62;
		intLookup[57] = 63;
		intLookup[58] = 65;
		// Slots 59 to 63 are empty, so slot 58's lone record at 65 is followed directly by slot 64
		// at 66.
		intLookup[64] = 66;
		intLookup[69] = 67;
		intLookup[70] = 68;
		intLookup[71] = 69;
		intLookup[76] = 71;
		intLookup[78] = 73;
		// Slot 82 holds three records, mappingEntries[74] to [76], until slot 83 at 77.
		intLookup[82] = 74;
		intLookup[83] = 77;
		intLookup[84] = 78;
		intLookup[86] = 80;
		intLookup[87] = 81;
		intLookup[88] = 82;
		intLookup[89] = 83;
		intLookup[90] = 84;
		intLookup[92] = 85;
		intLookup[93] = 87;
		intLookup[95] = 88;
		intLookup[96] = 90;
		intLookup[98] = 91;
		intLookup[99] = 93;
		// Slot 100 owns [95] and [96]. Slots 101 and 102 are empty, so slot 103 starts at 97.
		intLookup[100] = 95;
		intLookup[103] = 97;
		intLookup[104] = 99;
		intLookup[105] = 100;
		intLookup[108] = 101;
		intLookup[109] = 102;
		intLookup[110] = 103;
		intLookup[111] = 105;
		intLookup[116] = 107;
		intLookup[119] = 109;
		intLookup[121] = 110;
		intLookup[122] = 111;
		intLookup[123] = 112;
		intLookup[125] = 113;
		intLookup[126] = 114;
		intLookup[129] = 115;
		intLookup[130] = 116;
		intLookup[132] = 118;
		intLookup[134] = 120;
		intLookup[135] = 121;
		intLookup[136] = 122;
		intLookup[137] = 123;
		intLookup[138] = 124;
		intLookup[139] = 125;
		intLookup[141] = 127;
		intLookup[142] = 128;
		intLookup[145] = 130;
		intLookup[146] = 131;
		intLookup[147] = 132;
		// Slot 148 owns [134] and [135] until slot 149 at 136.
		intLookup[148] = 134;
		intLookup[149] = 136;
		intLookup[150] = 137;
		intLookup[151] = 138;
		intLookup[152] = 140;
		intLookup[153] = 142;
		intLookup[155] = 143;
		intLookup[156] = 145;
		intLookup[158] = 146;
		intLookup[162] = 147;
		intLookup[164] = 149;
		intLookup[166] = 150;
		intLookup[167] = 152;
		intLookup[170] = 153;
		intLookup[171] = 155;
		intLookup[174] = 157;
		intLookup[175] = 159;
		// Slot 177 has four records, mappingEntries[160] to [163], ending where slot 178 starts at
		// 164. Slots 190 and 217 have runs of four as well.
		intLookup[177] = 160;
		intLookup[178] = 164;
		intLookup[180] = 165;
		intLookup[181] = 166;
		intLookup[185] = 168;
		intLookup[187] = 169;
		intLookup[189] = 170;
		// Slot 190 holds four records, [172] to [175], up to slot 191 at 176.
		intLookup[190] = 172;
		intLookup[191] = 176;
		intLookup[193] = 177;
		intLookup[194] = 178;
		intLookup[197] = 180;
		intLookup[198] = 181;
		intLookup[200] = 182;
		intLookup[201] = 183;
		// Slot 205 holds three records, [185] to [187], before slot 206 at 188.
		intLookup[205] = 185;
		intLookup[206] = 188;
		intLookup[207] = 189;
		intLookup[209] = 190;
		intLookup[210] = 192;
		intLookup[211] = 194;
		intLookup[213] = 196;
		intLookup[215] = 197;
		// Slot 217 covers four records, [198] to [201]. Slot 218 is empty, so slot 219 starts at
		// 202.
		intLookup[217] = 198;
		intLookup[219] = 202;
		intLookup[220] = 204;
		intLookup[222] = 206;
		intLookup[223] = 208;
		intLookup[227] = 209;
		intLookup[229] = 212;
		intLookup[232] = 214;
		intLookup[238] = 215;
		intLookup[239] = 217;
		intLookup[241] = 218;
		intLookup[242] = 220;
		intLookup[243] = 222;
		intLookup[246] = 223;
		intLookup[247] = 225;
		// Slot 247 covers [225] to [227], three records, and slot 248 begins at 228.
		intLookup[248] = 228;
		intLookup[249] = 230;
		intLookup[253] = 231;
		intLookup[255] = 232;
		intLookup[256] = 234;
		intLookup[257] = 235;
		// Slot 257 covers [235] to [237], three records, ahead of slot 258 at 238.
		intLookup[258] = 238;
		intLookup[259] = 240;
		intLookup[260] = 242;
		intLookup[261] = 243;
		intLookup[262] = 245;
		// Slots 263 to 265 are empty. Slot 266 holds three records, [246] to [248], until slot 267
		// at 249.
		intLookup[266] = 246;
		intLookup[267] = 249;
		intLookup[268] = 251;
		intLookup[270] = 253;
		intLookup[271] = 254;
		intLookup[275] = 255;
		intLookup[278] = 256;
		intLookup[279] = 257;
		intLookup[280] = 258;
		intLookup[281] = 259;
		intLookup[283] = 260;
		intLookup[284] = 262;
		// Slots 285 to 288 have no records, so slot 284's lone record at 262 is followed by slot
		// 289 at 263.
		intLookup[289] = 263;
		intLookup[290] = 264;
		intLookup[292] = 265;
		intLookup[293] = 266;
		intLookup[295] = 267;
		intLookup[296] = 268;
		intLookup[297] = 269;
		// Slot 298 owns mappingEntries[270] and [271]. Index 272 is the closing record with slot
		// value 299.
		intLookup[298] = 270;
	}
	/**
	 * Holds 226 records, indices 0 to 225, ordered ascending by their first argument (the slot);
	 * shortLookup gives each occupied slot's first index. Indices 0 to 6 share slot 0 with null
	 * names and sit ahead of the slot-0 run that shortLookup points to. Index 225 carries slot 299
	 * with a null name and closes the last run. Records use a four-argument or a seven-argument
	 * StyleRecord form, mixed within runs. Every name argument is evaluated during class
	 * initialization, so an exception thrown by StringDecoder.decode would surface as an
	 * ExceptionInInitializerError on first use of CharTables.
	 */
	static final StyleRecord[] keyEntries = {
		new StyleRecord((short)0, null, (byte)0, (byte)0),
		new StyleRecord((short)0, null, (byte)2, false, false, (byte)0, (byte)0),
		new StyleRecord((short)0, null, (byte)3, false, false, (byte)0, (byte)0),
		new StyleRecord((short)0, null, (byte)4, false, false, (byte)0, (byte)0),
		new StyleRecord((short)0, null, (byte)6, false, false, (byte)0, (byte)0),
		new StyleRecord((short)0, null, (byte)5, false, false, (byte)0, (byte)0),
		new StyleRecord((short)0, null, (byte)7, false, false, (byte)0, (byte)0),
		new StyleRecord((short)0, StringDecoder.decode(new byte[]{}), (byte)0, (byte)56),
		new StyleRecord((short)0, StringDecoder.decode(new byte[]{}), (byte)104, true, false, (byte)96, (byte)0),
		new StyleRecord((short)4, StringDecoder.decode(new byte[]{}), (byte)0, (byte)73),
		new StyleRecord((short)4, StringDecoder.decode(new byte[]{}), (byte)114, false, false, (byte)106, (byte)0),
		new StyleRecord((short)5, StringDecoder.decode(new byte[]{}), (byte)67, false, false, (byte)60, (byte)0),
		new StyleRecord((short)5, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)6, StringDecoder.decode(new byte[]{}), (byte)92, false, false, (byte)85, (byte)0),
		new StyleRecord((short)8, StringDecoder.decode(new byte[]{}), (byte)0, (byte)49),
		new StyleRecord((short)9, StringDecoder.decode(new byte[]{}), (byte)0, (byte)75),
		new StyleRecord((short)9, StringDecoder.decode(new byte[]{}), (byte)0, (byte)9),
		new StyleRecord((short)9, StringDecoder.decode(new byte[]{}), (byte)45, false, false, (byte)38, (byte)0),
		new StyleRecord((short)11, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)14, StringDecoder.decode(new byte[]{}), (byte)0, (byte)55),
		new StyleRecord((short)16, StringDecoder.decode(new byte[]{}), (byte)0, (byte)97),
		new StyleRecord((short)17, StringDecoder.decode(new byte[]{}), (byte)0, (byte)22),
		new StyleRecord((short)19, "", (byte)0, (byte)51),
		new StyleRecord((short)22, StringDecoder.decode(new byte[]{}), (byte)113, false, false, (byte)105, (byte)0),
		new StyleRecord((short)27, StringDecoder.decode(new byte[]{}), (byte)0, (byte)21),
		new StyleRecord((short)29, StringDecoder.decode(new byte[]{}), (byte)59, false, false, (byte)52, (byte)0),
		new StyleRecord((short)29, StringDecoder.decode(new byte[]{}), (byte)0, (byte)89),
		new StyleRecord((short)30, StringDecoder.decode(new byte[]{}), (byte)0, (byte)100),
		new StyleRecord((short)31, StringDecoder.decode(new byte[]{}), (byte)0, (byte)10),
		new StyleRecord((short)31, "", (byte)65, false, false, (byte)58, (byte)0),
		new StyleRecord((short)32, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)33, StringDecoder.decode(new byte[]{}), (byte)105, false, false, (byte)97, (byte)0),
		new StyleRecord((short)35, StringDecoder.decode(new byte[]{}), (byte)0, (byte)72),
		new StyleRecord((short)36, "", (byte)53, false, false, (byte)46, (byte)0),
		new StyleRecord((short)37, StringDecoder.decode(new byte[]{}), (byte)16, false, false, (byte)9, (byte)0),
		new StyleRecord((short)38, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)38, StringDecoder.decode(new byte[]{}), (byte)15, false, false, (byte)8, (byte)0),
		new StyleRecord((short)39, StringDecoder.decode(new byte[]{}), (byte)0, (byte)99),
		new StyleRecord((short)41, StringDecoder.decode(new byte[]{}), (byte)0, (byte)5),
		new StyleRecord((short)43, StringDecoder.decode(new byte[]{}), (byte)0, (byte)52),
		new StyleRecord((short)44, StringDecoder.decode(new byte[]{}), (byte)9, false, false, (byte)2, (byte)1),
		new StyleRecord((short)45, StringDecoder.decode(new byte[]{}), (byte)0, (byte)16),
		new StyleRecord((short)47, StringDecoder.decode(new byte[]{}), (byte)13, false, false, (byte)6, (byte)0),
		new StyleRecord((short)49, StringDecoder.decode(new byte[]{}), (byte)0, (byte)41),
		new StyleRecord((short)50, StringDecoder.decode(new byte[]{}), (byte)76, false, false, (byte)69, (byte)0),
		new StyleRecord((short)50, StringDecoder.decode(new byte[]{}), (byte)0, (byte)59),
		new StyleRecord((short)51, StringDecoder.decode(new byte[]{}), (byte)0, (byte)40),
		new StyleRecord((short)51, StringDecoder.decode(new byte[]{}), (byte)0, (byte)105),
		new StyleRecord((short)51, StringDecoder.decode(new byte[]{}), (byte)83, true, true, (byte)76, (byte)0),
		new StyleRecord((short)52, StringDecoder.decode(new byte[]{}), (byte)11, false, false, (byte)4, (byte)0),
		new StyleRecord((short)52, StringDecoder.decode(new byte[]{}), (byte)0, (byte)87),
		new StyleRecord((short)53, StringDecoder.decode(new byte[]{}), (byte)0, (byte)3),
		new StyleRecord((short)54, StringDecoder.decode(new byte[]{}), (byte)35, false, false, (byte)28, (byte)37),
		new StyleRecord((short)57, StringDecoder.decode(new byte[]{}), (byte)0, (byte)28),
		new StyleRecord((short)58, StringDecoder.decode(new byte[]{}), (byte)36, false, false, (byte)29, (byte)0),
		new StyleRecord((short)62, StringDecoder.decode(new byte[]{}), (byte)0, (byte)66),
		new StyleRecord((short)63, StringDecoder.decode(new byte[]{}), (byte)0, (byte)30),
		new StyleRecord((short)64, StringDecoder.decode(new byte[]{}), (byte)0, (byte)54),
		new StyleRecord((short)65, StringDecoder.decode(new byte[]{}), (byte)27, false, false, (byte)20, (byte)20),
		new StyleRecord((short)67, StringDecoder.decode(new byte[]{}), (byte)0, (byte)70),
		new StyleRecord((short)69, StringDecoder.decode(new byte[]{}), (byte)118, false, false, (byte)0, (byte)0),
		new StyleRecord((short)71, StringDecoder.decode(new byte[]{}), (byte)70, false, false, (byte)63, (byte)0),
		new StyleRecord((short)72, StringDecoder.decode(new byte[]{}), (byte)42, false, false, (byte)35, (byte)0),
		new StyleRecord((short)78, StringDecoder.decode(new byte[]{}), (byte)21, false, false, (byte)14, (byte)0),
		new StyleRecord((short)79, StringDecoder.decode(new byte[]{}), (byte)0, (byte)38),
		new StyleRecord((short)79, StringDecoder.decode(new byte[]{}), (byte)0, (byte)29),
		new StyleRecord((short)84, StringDecoder.decode(new byte[]{}), (byte)73, false, false, (byte)66, (byte)0),
		new StyleRecord((short)85, "", (byte)38, false, false, (byte)31, (byte)0),
		new StyleRecord((short)86, StringDecoder.decode(new byte[]{}), (byte)25, false, false, (byte)18, (byte)0),
		new StyleRecord((short)89, StringDecoder.decode(new byte[]{}), (byte)0, (byte)80),
		new StyleRecord((short)89, StringDecoder.decode(new byte[]{}), (byte)95, false, false, (byte)88, (byte)0),
		new StyleRecord((short)90, StringDecoder.decode(new byte[]{}), (byte)61, false, false, (byte)54, (byte)0),
		new StyleRecord((short)91, StringDecoder.decode(new byte[]{}), (byte)57, false, false, (byte)50, (byte)0),
		new StyleRecord((short)92, StringDecoder.decode(new byte[]{}), (byte)0, (byte)32),
		new StyleRecord((short)94, StringDecoder.decode(new byte[]{}), (byte)0, (byte)26),
		new StyleRecord((short)95, StringDecoder.decode(new byte[]{}), (byte)80, false, false, (byte)73, (byte)0),
		new StyleRecord((short)97, StringDecoder.decode(new byte[]{}), (byte)56, false, false, (byte)49, (byte)0),
		new StyleRecord((short)97, StringDecoder.decode(new byte[]{}), (byte)0, (byte)7),
		new StyleRecord((short)97, "", (byte)8, false, false, (byte)1, (byte)0),
		new StyleRecord((short)98, "", (byte)14, false, false, (byte)7, (byte)0),
		new StyleRecord((short)99, StringDecoder.decode(new byte[]{}), (byte)88, false, false, (byte)81, (byte)0),
		new StyleRecord((short)101, StringDecoder.decode(new byte[]{}), (byte)79, false, false, (byte)72, (byte)0),
		new StyleRecord((short)101, "dd", (byte)32, false, false, (byte)25, (byte)0),
		new StyleRecord((short)102, StringDecoder.decode(new byte[]{}), (byte)0, (byte)98),
		new StyleRecord((short)102, StringDecoder.decode(new byte[]{}), (byte)0, (byte)48),
		new StyleRecord((short)104, StringDecoder.decode(new byte[]{}), (byte)52, false, false, (byte)45, (byte)0),
		new StyleRecord((short)104, StringDecoder.decode(new byte[]{}), (byte)0, (byte)13),
		new StyleRecord((short)105, "", (byte)39, false, false, (byte)32, (byte)0),
		new StyleRecord((short)105, "", (byte)55, false, false, (byte)48, (byte)0),
		new StyleRecord((short)107, StringDecoder.decode(new byte[]{}), (byte)0, (byte)94),
		new StyleRecord((short)107, StringDecoder.decode(new byte[]{}), (byte)94, false, false, (byte)87, (byte)86),
		new StyleRecord((short)109, "", (byte)37, false, false, (byte)30, (byte)0),
		new StyleRecord((short)109, "", (byte)23, false, false, (byte)16, (byte)0),
		new StyleRecord((short)112, "", (byte)81, false, false, (byte)74, (byte)0),
		new StyleRecord((short)113, "", (byte)85, false, false, (byte)78, (byte)0),
		new StyleRecord((short)113, StringDecoder.decode(new byte[]{}), (byte)90, false, false, (byte)83, (byte)0),
		new StyleRecord((short)115, StringDecoder.decode(new byte[]{}), (byte)30, false, false, (byte)23, (byte)0),
		new StyleRecord((short)115, "", (byte)89, false, false, (byte)82, (byte)0),
		new StyleRecord((short)117, "", (byte)111, false, false, (byte)103, (byte)0),
		new StyleRecord((short)117, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)118, StringDecoder.decode(new byte[]{}), (byte)0, (byte)2),
		new StyleRecord((short)123, StringDecoder.decode(new byte[]{}), (byte)0, (byte)88),
		new StyleRecord((short)127, StringDecoder.decode(new byte[]{}), (byte)62, false, false, (byte)55, (byte)0),
		new StyleRecord((short)127, StringDecoder.decode(new byte[]{}), (byte)99, false, false, (byte)92, (byte)0),
		new StyleRecord((short)128, StringDecoder.decode(new byte[]{}), (byte)0, (byte)11),
		new StyleRecord((short)131, StringDecoder.decode(new byte[]{}), (byte)0, (byte)18),
		new StyleRecord((short)134, StringDecoder.decode(new byte[]{}), (byte)28, false, false, (byte)21, (byte)24),
		new StyleRecord((short)136, StringDecoder.decode(new byte[]{}), (byte)0, (byte)4),
		new StyleRecord((short)136, StringDecoder.decode(new byte[]{}), (byte)0, (byte)104),
		new StyleRecord((short)137, StringDecoder.decode(new byte[]{}), (byte)18, false, false, (byte)11, (byte)0),
		new StyleRecord((short)139, StringDecoder.decode(new byte[]{}), (byte)44, false, false, (byte)37, (byte)43),
		new StyleRecord((short)141, StringDecoder.decode(new byte[]{}), (byte)98, false, false, (byte)91, (byte)0),
		new StyleRecord((short)142, StringDecoder.decode(new byte[]{}), (byte)0, (byte)23),
		new StyleRecord((short)142, StringDecoder.decode(new byte[]{}), (byte)0, (byte)27),
		new StyleRecord((short)143, StringDecoder.decode(new byte[]{}), (byte)0, (byte)82),
		new StyleRecord((short)143, StringDecoder.decode(new byte[]{}), (byte)31, true, true, (byte)24, (byte)0),
		new StyleRecord((short)150, StringDecoder.decode(new byte[]{}), (byte)0, (byte)63),
		new StyleRecord((short)150, StringDecoder.decode(new byte[]{}), (byte)0, (byte)84),
		new StyleRecord((short)151, StringDecoder.decode(new byte[]{}), (byte)0, (byte)93),
		new StyleRecord((short)151, StringDecoder.decode(new byte[]{}), (byte)0, (byte)39),
		new StyleRecord((short)154, StringDecoder.decode(new byte[]{}), (byte)0, (byte)44),
		new StyleRecord((short)154, StringDecoder.decode(new byte[]{}), (byte)0, (byte)62),
		new StyleRecord((short)160, StringDecoder.decode(new byte[]{}), (byte)0, (byte)103),
		new StyleRecord((short)160, StringDecoder.decode(new byte[]{}), (byte)0, (byte)58),
		new StyleRecord((short)161, StringDecoder.decode(new byte[]{}), (byte)117, false, false, (byte)0, (byte)0),
		new StyleRecord((short)165, StringDecoder.decode(new byte[]{}), (byte)0, (byte)42),
		new StyleRecord((short)167, StringDecoder.decode(new byte[]{}), (byte)0, (byte)64),
		new StyleRecord((short)167, StringDecoder.decode(new byte[]{}), (byte)119, false, false, (byte)0, (byte)0),
		new StyleRecord((short)167, StringDecoder.decode(new byte[]{}), (byte)17, false, false, (byte)10, (byte)0),
		new StyleRecord((short)169, StringDecoder.decode(new byte[]{}), (byte)96, false, false, (byte)89, (byte)0),
		new StyleRecord((short)172, StringDecoder.decode(new byte[]{}), (byte)0, (byte)83),
		new StyleRecord((short)172, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)172, StringDecoder.decode(new byte[]{}), (byte)84, false, false, (byte)77, (byte)0),
		new StyleRecord((short)173, StringDecoder.decode(new byte[]{}), (byte)68, false, false, (byte)61, (byte)0),
		new StyleRecord((short)173, StringDecoder.decode(new byte[]{}), (byte)64, false, false, (byte)57, (byte)0),
		new StyleRecord((short)174, StringDecoder.decode(new byte[]{}), (byte)100, false, false, (byte)93, (byte)0),
		new StyleRecord((short)175, StringDecoder.decode(new byte[]{}), (byte)107, false, false, (byte)99, (byte)0),
		new StyleRecord((short)176, StringDecoder.decode(new byte[]{}), (byte)69, false, false, (byte)62, (byte)0),
		new StyleRecord((short)178, StringDecoder.decode(new byte[]{}), (byte)34, false, false, (byte)27, (byte)0),
		new StyleRecord((short)180, StringDecoder.decode(new byte[]{}), (byte)0, (byte)47),
		new StyleRecord((short)180, StringDecoder.decode(new byte[]{}), (byte)0, (byte)81),
		new StyleRecord((short)182, StringDecoder.decode(new byte[]{}), (byte)74, false, false, (byte)67, (byte)0),
		new StyleRecord((short)183, StringDecoder.decode(new byte[]{}), (byte)33, false, false, (byte)26, (byte)0),
		new StyleRecord((short)187, StringDecoder.decode(new byte[]{}), (byte)0, (byte)65),
		new StyleRecord((short)188, StringDecoder.decode(new byte[]{}), (byte)91, true, true, (byte)84, (byte)0),
		new StyleRecord((short)191, StringDecoder.decode(new byte[]{}), (byte)0, (byte)77),
		new StyleRecord((short)192, StringDecoder.decode(new byte[]{}), (byte)26, false, false, (byte)19, (byte)0),
		new StyleRecord((short)194, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)194, StringDecoder.decode(new byte[]{}), (byte)0, (byte)102),
		new StyleRecord((short)197, StringDecoder.decode(new byte[]{}), (byte)10, false, false, (byte)3, (byte)0),
		new StyleRecord((short)198, StringDecoder.decode(new byte[]{}), (byte)20, false, false, (byte)13, (byte)0),
		new StyleRecord((short)198, StringDecoder.decode(new byte[]{}), (byte)0, (byte)35),
		new StyleRecord((short)199, StringDecoder.decode(new byte[]{}), (byte)40, false, false, (byte)33, (byte)0),
		new StyleRecord((short)201, StringDecoder.decode(new byte[]{}), (byte)41, false, false, (byte)34, (byte)0),
		new StyleRecord((short)202, StringDecoder.decode(new byte[]{}), (byte)0, (byte)34),
		new StyleRecord((short)206, StringDecoder.decode(new byte[]{}), (byte)43, false, false, (byte)36, (byte)0),
		new StyleRecord((short)207, StringDecoder.decode(new byte[]{}), (byte)0, (byte)17),
		new StyleRecord((short)208, StringDecoder.decode(new byte[]{}), (byte)0, (byte)31),
		new StyleRecord((short)210, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)211, StringDecoder.decode(new byte[]{}), (byte)77, false, false, (byte)70, (byte)71),
		new StyleRecord((short)212, StringDecoder.decode(new byte[]{}), (byte)0, (byte)6),
		new StyleRecord((short)212, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)213, StringDecoder.decode(new byte[]{}), (byte)0, (byte)96),
		new StyleRecord((short)213, StringDecoder.decode(new byte[]{}), (byte)0, (byte)45),
		new StyleRecord((short)214, StringDecoder.decode(new byte[]{}), (byte)0, (byte)69),
		new StyleRecord((short)215, StringDecoder.decode(new byte[]{}), (byte)0, (byte)8),
		new StyleRecord((short)215, StringDecoder.decode(new byte[]{}), (byte)0, (byte)60),
		new StyleRecord((short)216, StringDecoder.decode(new byte[]{}), (byte)54, false, false, (byte)47, (byte)0),
		new StyleRecord((short)219, StringDecoder.decode(new byte[]{}), (byte)0, (byte)50),
		new StyleRecord((short)219, StringDecoder.decode(new byte[]{}), (byte)0, (byte)85),
		new StyleRecord((short)220, StringDecoder.decode(new byte[]{}), (byte)71, false, false, (byte)64, (byte)0),
		new StyleRecord((short)226, StringDecoder.decode(new byte[]{}), (byte)116, true, true, (byte)107, (byte)0),
		new StyleRecord((short)230, StringDecoder.decode(new byte[]{}), (byte)19, false, false, (byte)12, (byte)0),
		new StyleRecord((short)231, StringDecoder.decode(new byte[]{}), (byte)75, false, false, (byte)68, (byte)0),
		new StyleRecord((short)234, StringDecoder.decode(new byte[]{}), (byte)29, false, false, (byte)22, (byte)0),
		new StyleRecord((short)236, StringDecoder.decode(new byte[]{}), (byte)63, false, false, (byte)56, (byte)53),
		new StyleRecord((short)238, StringDecoder.decode(new byte[]{}), (byte)0, (byte)91),
		new StyleRecord((short)238, StringDecoder.decode(new byte[]{}), (byte)0, (byte)15),
		new StyleRecord((short)241, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)245, StringDecoder.decode(new byte[]{}), (byte)72, false, false, (byte)65, (byte)0),
		new StyleRecord((short)245, "", (byte)103, false, false, (byte)95, (byte)0),
		new StyleRecord((short)246, StringDecoder.decode(new byte[]{}), (byte)115, true, true, (byte)108, (byte)0),
		new StyleRecord((short)250, "", (byte)112, false, false, (byte)104, (byte)0),
		new StyleRecord((short)250, StringDecoder.decode(new byte[]{}), (byte)93, false, false, (byte)86, (byte)0),
		new StyleRecord((short)251, StringDecoder.decode(new byte[]{}), (byte)82, false, false, (byte)75, (byte)0),
		new StyleRecord((short)253, StringDecoder.decode(new byte[]{}), (byte)22, false, false, (byte)15, (byte)0),
		new StyleRecord((short)254, StringDecoder.decode(new byte[]{}), (byte)0, (byte)92),
		new StyleRecord((short)257, StringDecoder.decode(new byte[]{}), (byte)0, (byte)79),
		new StyleRecord((short)257, "", (byte)106, false, false, (byte)98, (byte)0),
		new StyleRecord((short)260, StringDecoder.decode(new byte[]{}), (byte)58, false, false, (byte)51, (byte)0),
		new StyleRecord((short)261, "tt", (byte)110, false, false, (byte)102, (byte)0),
		new StyleRecord((short)262, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)263, StringDecoder.decode(new byte[]{}), (byte)97, true, true, (byte)90, (byte)90),
		new StyleRecord((short)264, StringDecoder.decode(new byte[]{}), (byte)0, (byte)14),
		new StyleRecord((short)264, StringDecoder.decode(new byte[]{}), (byte)0, (byte)19),
		new StyleRecord((short)265, StringDecoder.decode(new byte[]{}), (byte)0, (byte)36),
		new StyleRecord((short)266, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)267, StringDecoder.decode(new byte[]{}), (byte)24, false, false, (byte)17, (byte)0),
		new StyleRecord((short)267, "", (byte)109, false, false, (byte)101, (byte)0),
		new StyleRecord((short)268, StringDecoder.decode(new byte[]{}), (byte)0, (byte)78),
		new StyleRecord((short)270, "", (byte)46, false, false, (byte)39, (byte)0),
		new StyleRecord((short)271, StringDecoder.decode(new byte[]{}), (byte)0, (byte)46),
		new StyleRecord((short)271, "", (byte)47, false, false, (byte)40, (byte)0),
		new StyleRecord((short)272, "", (byte)48, false, false, (byte)41, (byte)0),
		new StyleRecord((short)272, StringDecoder.decode(new byte[]{}), (byte)0, (byte)33),
		new StyleRecord((short)273, "", (byte)49, false, false, (byte)42, (byte)0),
		new StyleRecord((short)274, "", (byte)50, false, false, (byte)43, (byte)0),
		new StyleRecord((short)275, StringDecoder.decode(new byte[]{}), (byte)0, (byte)67),
		new StyleRecord((short)275, "", (byte)51, false, false, (byte)44, (byte)0),
		new StyleRecord((short)278, StringDecoder.decode(new byte[]{}), (byte)0, (byte)68),
		new StyleRecord((short)279, StringDecoder.decode(new byte[]{}), (byte)66, false, false, (byte)59, (byte)57),
		new StyleRecord((short)281, StringDecoder.decode(new byte[]{}), (byte)60, false, false, (byte)53, (byte)0),
		new StyleRecord((short)281, StringDecoder.decode(new byte[]{}), (byte)0, (byte)25),
		new StyleRecord((short)284, "", (byte)78, false, false, (byte)71, (byte)0),
		new StyleRecord((short)285, StringDecoder.decode(new byte[]{}), (byte)101, false, false, (byte)94, (byte)0),
		new StyleRecord((short)287, "", (byte)86, false, false, (byte)79, (byte)0),
		new StyleRecord((short)290, StringDecoder.decode(new byte[]{}), (byte)0, (byte)0),
		new StyleRecord((short)291, StringDecoder.decode(new byte[]{}), (byte)12, false, false, (byte)5, (byte)0),
		new StyleRecord((short)291, "", (byte)87, false, false, (byte)80, (byte)0),
		new StyleRecord((short)292, StringDecoder.decode(new byte[]{}), (byte)0, (byte)101),
		new StyleRecord((short)293, StringDecoder.decode(new byte[]{}), (byte)108, true, false, (byte)100, (byte)95),
		new StyleRecord((short)294, StringDecoder.decode(new byte[]{}), (byte)0, (byte)61),
		new StyleRecord((short)296, StringDecoder.decode(new byte[]{}), (byte)0, (byte)74),
		new StyleRecord((short)298, StringDecoder.decode(new byte[]{}), (byte)0, (byte)76),
		new StyleRecord((short)298, StringDecoder.decode(new byte[]{}), (byte)0, (byte)12),
		new StyleRecord((short)299, null, (byte)0, (byte)0)
	};
	/**
	 * A second zero-length short array, separate from spareShorts. Each {} initializer creates its
	 * own array object, so the two compare unequal with ==.
	 */
	static final short[] emptyShorts = {};
	/**
	 * Holds 273 records ordered ascending by their first argument (the slot), with intLookup
	 * giving each occupied slot's first index. Index 0 (slot 0, null string) and index 272 (slot
	 * 299, null string) frame the real records. The second argument is a short code that is not
	 * unique across the array: 8482, 174, 169, 60, 62, 38 and 34 each occur under more than one
	 * slot, so it cannot serve as a unique key. Its name arguments are also evaluated during class
	 * initialization.
	 */
	static final ShortStringRecord[] mappingEntries = {
		new ShortStringRecord((short)0, (short)0, null),
		new ShortStringRecord((short)1, (short)8594, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)3, (short)8235, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)3, (short)8776, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)4, (short)243, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)4, (short)198, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)6, (short)248, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)6, (short)8250, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)10, (short)8249, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)11, (short)165, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)11, (short)8207, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)12, (short)8719, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)12, (short)8745, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)13, (short)953, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)13, (short)8238, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)13, (short)229, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)14, (short)9830, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)15, (short)219, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)17, (short)254, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)18, (short)176, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)18, (short)402, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)19, (short)9829, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)19, (short)177, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)19, (short)917, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)20, (short)213, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)21, (short)8734, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)23, (short)8205, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)23, (short)8709, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)23, (short)62, ""),
		new ShortStringRecord((short)24, (short)8733, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)25, (short)945, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)25, (short)160, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)26, (short)170, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)27, (short)8465, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)28, (short)8901, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)30, (short)8593, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)30, (short)931, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)31, (short)166, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)31, (short)168, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)32, (short)188, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)33, (short)186, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)35, (short)237, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)35, (short)224, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)36, (short)8225, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)37, (short)954, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)38, (short)189, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)39, (short)240, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)39, (short)8217, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)39, (short)958, ""),
		new ShortStringRecord((short)40, (short)353, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)41, (short)710, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)43, (short)192, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)43, (short)376, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)44, (short)246, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)45, (short)961, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)47, (short)203, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)48, (short)937, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)48, (short)951, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)49, (short)8201, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)52, (short)190, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)53, (short)8482, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)53, (short)174, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)55, (short)239, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)57, (short)8730, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)57, (short)9001, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)58, (short)245, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)64, (short)949, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)69, (short)208, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)70, (short)164, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)71, (short)252, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)71, (short)934, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)76, (short)732, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)76, (short)8838, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)78, (short)8298, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)82, (short)926, ""),
		new ShortStringRecord((short)82, (short)8660, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)82, (short)8592, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)83, (short)221, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)84, (short)204, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)84, (short)8476, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)86, (short)238, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)87, (short)922, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)88, (short)8211, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)89, (short)919, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)90, (short)8300, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)92, (short)8482, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)92, (short)234, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)93, (short)211, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)95, (short)968, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)95, (short)921, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)96, (short)172, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)98, (short)964, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)98, (short)8221, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)99, (short)205, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)99, (short)199, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)100, (short)162, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)100, (short)228, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)103, (short)8968, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)103, (short)960, ""),
		new ShortStringRecord((short)104, (short)947, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)105, (short)226, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)108, (short)8727, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)109, (short)222, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)110, (short)8222, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)110, (short)233, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)111, (short)38, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)111, (short)8658, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)116, (short)8756, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)116, (short)225, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)119, (short)173, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)121, (short)915, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)122, (short)8629, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)123, (short)249, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)125, (short)174, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)126, (short)216, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)129, (short)8301, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)130, (short)963, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)130, (short)169, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)132, (short)8218, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)132, (short)184, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)134, (short)969, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)135, (short)338, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)136, (short)967, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)137, (short)339, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)138, (short)8595, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)139, (short)180, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)139, (short)183, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)141, (short)977, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)142, (short)215, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)142, (short)253, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)145, (short)167, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)146, (short)928, ""),
		new ShortStringRecord((short)147, (short)352, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)147, (short)950, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)148, (short)201, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)148, (short)8240, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)149, (short)9002, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)150, (short)242, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)151, (short)195, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)151, (short)8746, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)152, (short)8853, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)152, (short)959, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)153, (short)169, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)155, (short)8212, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)155, (short)8230, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)156, (short)8303, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)158, (short)182, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)162, (short)175, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)162, (short)946, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)164, (short)8707, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)166, (short)8254, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)166, (short)8242, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)167, (short)8364, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)170, (short)916, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)170, (short)8855, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)171, (short)8226, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)171, (short)923, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)174, (short)957, ""),
		new ShortStringRecord((short)174, (short)8804, ""),
		new ShortStringRecord((short)175, (short)8869, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)177, (short)8706, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)177, (short)935, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)177, (short)34, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)177, (short)202, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)178, (short)8204, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)180, (short)8220, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)181, (short)8744, ""),
		new ShortStringRecord((short)181, (short)34, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)185, (short)8711, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)187, (short)8743, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)189, (short)255, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)189, (short)197, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)190, (short)8800, ""),
		new ShortStringRecord((short)190, (short)8764, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)190, (short)217, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)190, (short)8736, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)191, (short)60, ""),
		new ShortStringRecord((short)193, (short)8194, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)194, (short)914, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)194, (short)8715, ""),
		new ShortStringRecord((short)197, (short)8203, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)198, (short)956, ""),
		new ShortStringRecord((short)200, (short)220, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)201, (short)8260, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)201, (short)929, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)205, (short)193, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)205, (short)978, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)205, (short)8713, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)206, (short)932, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)207, (short)8971, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)209, (short)179, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)209, (short)196, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)210, (short)966, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)210, (short)178, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)211, (short)8835, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)211, (short)185, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)213, (short)163, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)215, (short)8657, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)217, (short)8237, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)217, (short)8243, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)217, (short)925, ""),
		new ShortStringRecord((short)217, (short)209, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)219, (short)955, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)219, (short)8206, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)220, (short)230, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)220, (short)244, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)222, (short)8721, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)222, (short)250, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)223, (short)952, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)227, (short)8216, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)227, (short)8234, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)227, (short)227, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)229, (short)8834, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)229, (short)8836, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)232, (short)8969, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)238, (short)212, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)238, (short)247, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)239, (short)187, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)241, (short)8236, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)241, (short)924, ""),
		new ShortStringRecord((short)242, (short)8970, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)242, (short)161, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)243, (short)962, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)246, (short)223, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)246, (short)927, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)247, (short)8773, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)247, (short)62, ""),
		new ShortStringRecord((short)247, (short)214, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)248, (short)8596, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)248, (short)8656, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)249, (short)982, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)253, (short)181, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)255, (short)236, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)255, (short)8722, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)256, (short)965, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)257, (short)251, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)257, (short)920, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)257, (short)933, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)258, (short)948, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)258, (short)38, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)259, (short)8801, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)259, (short)232, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)260, (short)8712, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)261, (short)218, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)261, (short)9824, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)262, (short)8805, ""),
		new ShortStringRecord((short)266, (short)60, ""),
		new ShortStringRecord((short)266, (short)936, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)266, (short)8224, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)267, (short)191, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)267, (short)171, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)268, (short)9674, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)268, (short)235, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)270, (short)241, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)271, (short)8195, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)275, (short)8501, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)278, (short)210, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)279, (short)206, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)280, (short)8472, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)281, (short)918, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)283, (short)8704, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)283, (short)9827, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)284, (short)194, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)289, (short)913, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)290, (short)207, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)292, (short)200, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)293, (short)8302, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)295, (short)8839, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)296, (short)8747, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)297, (short)8659, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)298, (short)8299, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)298, (short)231, StringDecoder.decode(new byte[]{})),
		new ShortStringRecord((short)299, (short)0, null)
	};
	/**
	 * A fixed array of four-int records with no slot field and no lookup table of its own. It has
	 * 226 elements, the same count as keyEntries, so any index valid in keyEntries is also in
	 * range here. Most records repeat their first value in the second place and their third in the
	 * fourth, as in (34, 34, 1, 1). Exceptions such as (4, 2, 1, 1), (196, 193, 1, 1), (68, 2, 1,
	 * 1) and (34, 34, 4, 7) show the four fields vary independently.
	 */
	static final ShortQuadRecord[] runEntries = {
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)68, (int)68, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)68, (int)68, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)7),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)8),
		new ShortQuadRecord((int)196, (int)196, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)2, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)196, (int)193, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)4, (int)4, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)196, (int)196, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)7),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)68, (int)68, (int)1, (int)1),
		new ShortQuadRecord((int)196, (int)196, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)68, (int)68, (int)1, (int)1),
		new ShortQuadRecord((int)33, (int)33, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)196, (int)196, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)68, (int)68, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)68, (int)2, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)69, (int)69),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)33, (int)33, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)33, (int)33, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)68, (int)68, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)129, (int)129),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)33, (int)33, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)33, (int)33, (int)1, (int)1),
		new ShortQuadRecord((int)68, (int)68, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)196, (int)196, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)2, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)33, (int)33, (int)1, (int)1),
		new ShortQuadRecord((int)33, (int)33, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)68, (int)68, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)33, (int)33, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)33, (int)33, (int)1, (int)1),
		new ShortQuadRecord((int)132, (int)132, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)196, (int)196, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)36, (int)36, (int)6, (int)6),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)68, (int)68, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)194, (int)194, (int)129, (int)129),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)4, (int)4, (int)1, (int)1),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1),
		new ShortQuadRecord((int)33, (int)33, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)4, (int)4),
		new ShortQuadRecord((int)34, (int)34, (int)132, (int)132),
		new ShortQuadRecord((int)34, (int)34, (int)1, (int)1)
	};
	/**
	 * Twenty-four four-short records grouped by first value (78, 42, 36, 185, 155, 189, 72, 25,
	 * 210) but not sorted by it, and none of the lookup arrays here index it. The groups for 189
	 * and 72 repeat the same five second values, 50, 45, 119, 83 and 39, with matching third and
	 * fourth values. Most records repeat their third value in the fourth place; (185, 224, 4, 9)
	 * is the exception.
	 */
	static final ShortRectRecord[] rangeEntries = {
		new ShortRectRecord((short)78, (short)139, (short)5, (short)5),
		new ShortRectRecord((short)78, (short)118, (short)4, (short)4),
		new ShortRectRecord((short)42, (short)139, (short)5, (short)5),
		new ShortRectRecord((short)42, (short)118, (short)4, (short)4),
		new ShortRectRecord((short)36, (short)139, (short)5, (short)5),
		new ShortRectRecord((short)185, (short)210, (short)4, (short)4),
		new ShortRectRecord((short)185, (short)122, (short)4, (short)4),
		new ShortRectRecord((short)185, (short)224, (short)4, (short)9),
		new ShortRectRecord((short)155, (short)38, (short)5, (short)5),
		new ShortRectRecord((short)155, (short)126, (short)4, (short)4),
		new ShortRectRecord((short)155, (short)118, (short)4, (short)4),
		new ShortRectRecord((short)189, (short)50, (short)5, (short)5),
		new ShortRectRecord((short)189, (short)45, (short)5, (short)5),
		new ShortRectRecord((short)189, (short)119, (short)5, (short)5),
		new ShortRectRecord((short)189, (short)83, (short)5, (short)5),
		new ShortRectRecord((short)189, (short)39, (short)3, (short)3),
		new ShortRectRecord((short)72, (short)50, (short)5, (short)5),
		new ShortRectRecord((short)72, (short)45, (short)5, (short)5),
		new ShortRectRecord((short)72, (short)119, (short)5, (short)5),
		new ShortRectRecord((short)72, (short)83, (short)5, (short)5),
		new ShortRectRecord((short)72, (short)39, (short)3, (short)3),
		new ShortRectRecord((short)25, (short)50, (short)5, (short)5),
		new ShortRectRecord((short)25, (short)83, (short)5, (short)5),
		new ShortRectRecord((short)210, (short)139, (short)5, (short)5)
	};
}
