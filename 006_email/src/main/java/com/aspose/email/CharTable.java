/*
 * Builds one shared set of lookup tables when the class is first loaded and hands them out through
 * package-level getters. The private constructor fills the sparse index table and the entry list
 * first, then derives the reverse table from that entry list, and last sets the class codes.
 * Nothing in the class rebuilds the arrays after construction, so every caller sees the same data
 * through the static instance.
 */
package com.aspose.email;

final class CharTable {
	/**
	 * Per-position class codes: the first entry is 1, the third is 3, the last is 1 and every
	 * other entry is 2.
	 */
	private final ByteValue[] classes;
	/**
	 * Sparse table of 299 slots filled by initIndexMap; slots it does not assign keep Java's
	 * default 0, and the assigned values rise with the slot number, from 1 at slot 0 up to 135 at
	 * slot 295.
	 */
	private int[] indexMap;
	/**
	 * Sized 136 so that every value indexMap holds, 0 through 135, is a valid slot here; filled
	 * from entries by initReverseMap.
	 */
	private int[] reverseMap;
	/**
	 * Set by initIndexMap; initReverseMap reads it, so it must be non-null before that method
	 * runs.
	 */
	private TextRange[] entries;

	/**
	 * Returns the live array, not a copy, so a change made by one caller is seen by every user of
	 * the shared instance.
	 */
	final ByteValue[] getClasses() {
		return this.classes;
	}

	/**
	 * Also returns the live array; a lookup at an index outside 0 to 298 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	final int[] getIndexMap() {
		return this.indexMap;
	}

	/**
	 * Returns the same array object that initReverseMap walked during construction.
	 */
	final TextRange[] getEntries() {
		return this.entries;
	}

	/**
	 * The only instance, because the constructor is private; it is created once during class
	 * initialization.
	 */
	static final CharTable instance;

	static {
		instance = new CharTable();
	}

	private CharTable() {

		// initIndexMap must run first because it assigns entries; if the order were swapped,
		// initReverseMap would throw a NullPointerException when it reads entries.length.
		this.initIndexMap();
		this.initReverseMap();

		// Assigned last because it depends on neither table; as a final field it must still be set
		// before the constructor returns.
		this.classes = new ByteValue[] { new ByteValue((byte) 1),
				new ByteValue((byte) 2), new ByteValue((byte) 3),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 2), new ByteValue((byte) 2),
				new ByteValue((byte) 1) };
	}

	private void initIndexMap() {
		// Java zero-fills the new array, so a lookup such as indexMap[2], which no statement below
		// sets, yields 0.
		this.indexMap = new int[299];
		this.indexMap[0] = 1;
		this.indexMap[1] = 3;
		this.indexMap[3] = 4;
		this.indexMap[8] = 6;
		this.indexMap[16] = 7;
		this.indexMap[18] = 8;
		this.indexMap[19] = 9;
		this.indexMap[22] = 10;
		this.indexMap[23] = 11;
		this.indexMap[29] = 13;
		this.indexMap[30] = 14;
		this.indexMap[31] = 15;
		this.indexMap[32] = 16;
		this.indexMap[33] = 17;
		this.indexMap[34] = 18;
		this.indexMap[35] = 19;
		this.indexMap[36] = 20;
		this.indexMap[49] = 22;
		this.indexMap[51] = 23;
		this.indexMap[52] = 24;
		this.indexMap[57] = 25;
		this.indexMap[58] = 26;
		this.indexMap[65] = 27;
		this.indexMap[67] = 28;
		this.indexMap[68] = 29;
		this.indexMap[72] = 30;
		this.indexMap[75] = 31;
		this.indexMap[78] = 32;
		this.indexMap[80] = 33;
		// Values need not be consecutive: slot 80 gets 33 and slot 81 gets 35, so no slot maps to
		// 34.
		this.indexMap[81] = 35;
		this.indexMap[82] = 36;
		this.indexMap[83] = 37;
		this.indexMap[84] = 38;
		this.indexMap[85] = 39;
		this.indexMap[86] = 40;
		this.indexMap[96] = 41;
		this.indexMap[98] = 42;
		this.indexMap[99] = 43;
		this.indexMap[101] = 44;
		this.indexMap[102] = 45;
		this.indexMap[104] = 46;
		this.indexMap[105] = 47;
		this.indexMap[107] = 48;
		this.indexMap[112] = 49;
		this.indexMap[121] = 50;
		this.indexMap[123] = 52;
		this.indexMap[124] = 53;
		this.indexMap[128] = 54;
		this.indexMap[131] = 55;
		this.indexMap[133] = 57;
		this.indexMap[136] = 58;
		this.indexMap[138] = 59;
		this.indexMap[141] = 60;
		this.indexMap[142] = 61;
		this.indexMap[143] = 63;
		this.indexMap[148] = 65;
		this.indexMap[151] = 66;
		this.indexMap[154] = 67;
		this.indexMap[156] = 68;
		this.indexMap[157] = 69;
		this.indexMap[161] = 70;
		this.indexMap[162] = 71;
		this.indexMap[166] = 73;
		this.indexMap[169] = 74;
		this.indexMap[170] = 75;
		this.indexMap[171] = 76;
		this.indexMap[173] = 77;
		this.indexMap[175] = 78;
		this.indexMap[176] = 79;
		this.indexMap[177] = 80;
		this.indexMap[178] = 82;
		this.indexMap[182] = 83;
		this.indexMap[185] = 84;
		this.indexMap[186] = 85;
		this.indexMap[187] = 86;
		this.indexMap[190] = 87;
		this.indexMap[195] = 88;
		this.indexMap[200] = 89;
		this.indexMap[201] = 90;
		this.indexMap[202] = 92;
		this.indexMap[203] = 93;
		this.indexMap[204] = 94;
		this.indexMap[205] = 95;
		this.indexMap[207] = 96;
		this.indexMap[208] = 97;
		this.indexMap[213] = 99;
		this.indexMap[216] = 100;
		this.indexMap[217] = 101;
		this.indexMap[219] = 103;
		this.indexMap[220] = 104;
		this.indexMap[223] = 105;
		this.indexMap[226] = 109;
		this.indexMap[230] = 110;
		this.indexMap[235] = 111;
		this.indexMap[236] = 112;
		this.indexMap[237] = 114;
		this.indexMap[238] = 115;
		this.indexMap[245] = 116;
		this.indexMap[247] = 117;
		this.indexMap[249] = 118;
		this.indexMap[251] = 119;
		this.indexMap[253] = 120;
		this.indexMap[255] = 121;
		this.indexMap[260] = 122;
		this.indexMap[262] = 123;
		this.indexMap[265] = 124;
		this.indexMap[271] = 125;
		this.indexMap[272] = 126;
		this.indexMap[275] = 127;
		this.indexMap[277] = 128;
		this.indexMap[280] = 129;
		this.indexMap[284] = 130;
		this.indexMap[288] = 132;
		this.indexMap[289] = 133;
		this.indexMap[291] = 134;
		this.indexMap[295] = 135;

		// Starts as an empty array, so the reverse table derived from it has no entries to record.
		this.entries = new TextRange[] {};
	}

	private void initReverseMap() {

		// Created zero-filled, so any slot the loop does not write reads as 0.
		this.reverseMap = new int[136];

		// With entries empty, the loop body does not execute and every slot stays 0.
		for (int i = 0; i < this.entries.length; i++) {
			// Entries whose size is 0 are skipped. For the rest, the low 16 bits of size choose
			// the slot, and they must be below 136 or the store throws
			// ArrayIndexOutOfBoundsException; for example, size 0x10005 masks to slot 5.
			if (this.entries[i].size != 0) {
				// The entry's position is narrowed to a byte before it is stored, so position 3
				// stores 3.
				this.reverseMap[this.entries[i].size & 0xffff] = (byte) i;
			}
		}

		// Forces slot 0 back to 0 even when an entry whose size is nonzero but masks to 0, such as
		// 0x10000, wrote its position there in the loop.
		this.reverseMap[0] = 0;
	}
}
