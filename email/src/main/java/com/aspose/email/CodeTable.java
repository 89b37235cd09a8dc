/*
 * Builds a fixed set of lookup tables once, inside one shared instance: a run of byte-valued
 * entries, a sparse int map from positions 0 to 298 onto values 1 to 135, a reverse table, and an
 * array of tagged symbols. The private constructor fills the index map and the symbol array first.
 * It then derives the reverse table from the symbols, and only after that sets the entries.
 * Callers reach the tables through INSTANCE and its getters, which give every caller the same
 * arrays.
 */
package com.aspose.email;

/**
 * The class is final and its only constructor is private, and the class itself creates just
 * INSTANCE, so every caller works with that one object.
 */
final class CodeTable
{
	/**
	 * Holds one byte per entry and is the only field declared final; it is assigned once, at the
	 * end of the constructor.
	 */
	private final ByteStruct[] entries;
	/**
	 * Has 299 slots; slots not assigned in initIndexMap keep the default 0, and every assigned
	 * value is at least 1, so 0 marks a position with no mapping.
	 */
	private int[] indexMap;
	/**
	 * Has 136 slots, one for each value from 0 to 135, the largest value indexMap holds; it is
	 * filled from symbols and has no getter.
	 */
	private int[] reverseMap;
	/**
	 * Assigned inside initIndexMap rather than in a method of its own; initReverseMap reads it, so
	 * it must already be set when that method runs.
	 */
	private TaggedValueStruct[] symbols;
	
	
	/**
	 * Returns the field itself, so every caller shares one array with INSTANCE.
	 */
	final ByteStruct[] getEntries()
	{
		return entries;
	}
	
	/**
	 * Read as indexMap[p] for p from 0 to 298; for example, p = 8 gives 6 while p = 9 gives 0, the
	 * unset default, and any p outside that range throws ArrayIndexOutOfBoundsException.
	 */
	final int[] getIndexMap()
	{
		return indexMap;
	}
	
	/**
	 * Returns the array created in initIndexMap; with the current initializer it has length 0.
	 */
	final TaggedValueStruct[] getSymbols()
	{
		return symbols;
	}
	
	/**
	 * Created eagerly when the class initializes, so the tables are built once, before any getter
	 * can be reached through it.
	 */
	static final CodeTable INSTANCE = new CodeTable();
	private CodeTable()
	{
		// Must run before initReverseMap, because it assigns symbols, and initReverseMap reads
		// symbols.length, which would throw NullPointerException on a null array.
		initIndexMap();
		initReverseMap();

		// Index 0 and the final entry hold 0x01, index 2 holds 0x03, and every other position
		// holds 0x02; the markers 40, 80 and 120 give the positions of the entries that follow
		// them.
		entries = new ByteStruct[] {
		/* 0 */				new ByteStruct((byte)0x01),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x03),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
                new ByteStruct((byte)0x02),
			/* 40 */		new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
			/* 80 */		new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
			/* 120 */		new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x02),
            new ByteStruct((byte)0x01) };
	}
	
	/**
	 * Fills the map one position at a time; both the positions and their values rise, from
	 * position 0 with value 1 to position 295 with value 135, and some values are skipped, for
	 * example position 80 maps to 33 and position 81 to 35.
	 */
	private void initIndexMap()
	{
		indexMap = new int[299];
		indexMap[0] = 1;
		indexMap[1] = 3;
		indexMap[3] = 4;
		indexMap[8] = 6;
		indexMap[16] = 7;
		indexMap[18] = 8;
		indexMap[19] = 9;
		indexMap[22] = 10;
		indexMap[23] = 11;
		indexMap[29] = 13;
		indexMap[30] = 14;
		indexMap[31] = 15;
		indexMap[32] = 16;
		indexMap[33] = 17;
		indexMap[34] = 18;
		indexMap[35] = 19;
		indexMap[36] = 20;
		indexMap[49] = 22;
		indexMap[51] = 23;
		indexMap[52] = 24;
		indexMap[57] = 25;
		indexMap[58] = 26;
		indexMap[65] = 27;
		indexMap[67] = 28;
		indexMap[68] = 29;
		indexMap[72] = 30;
		indexMap[75] = 31;
		indexMap[78] = 32;
		indexMap[80] = 33;
		indexMap[81] = 35;
		indexMap[82] = 36;
		indexMap[83] = 37;
		indexMap[84] = 38;
		indexMap[85] = 39;
		indexMap[86] = 40;
		indexMap[96] = 41;
		indexMap[98] = 42;
		indexMap[99] = 43;
		indexMap[101] = 44;
		indexMap[102] = 45;
		indexMap[104] = 46;
		indexMap[105] = 47;
		indexMap[107] = 48;
		indexMap[112] = 49;
		indexMap[121] = 50;
		indexMap[123] = 52;
		indexMap[124] = 53;
		indexMap[128] = 54;
		indexMap[131] = 55;
		indexMap[133] = 57;
		indexMap[136] = 58;
		indexMap[138] = 59;
		indexMap[141] = 60;
		indexMap[142] = 61;
		indexMap[143] = 63;
		indexMap[148] = 65;
		indexMap[151] = 66;
		indexMap[154] = 67;
		indexMap[156] = 68;
		indexMap[157] = 69;
		indexMap[161] = 70;
		indexMap[162] = 71;
		indexMap[166] = 73;
		indexMap[169] = 74;
		indexMap[170] = 75;
		indexMap[171] = 76;
		indexMap[173] = 77;
		indexMap[175] = 78;
		indexMap[176] = 79;
		indexMap[177] = 80;
		indexMap[178] = 82;
		indexMap[182] = 83;
		indexMap[185] = 84;
		indexMap[186] = 85;
		indexMap[187] = 86;
		indexMap[190] = 87;
		indexMap[195] = 88;
		indexMap[200] = 89;
		indexMap[201] = 90;
		indexMap[202] = 92;
		indexMap[203] = 93;
		indexMap[204] = 94;
		indexMap[205] = 95;
		indexMap[207] = 96;
		indexMap[208] = 97;
		indexMap[213] = 99;
		indexMap[216] = 100;
		indexMap[217] = 101;
		indexMap[219] = 103;
		indexMap[220] = 104;
		indexMap[223] = 105;
		indexMap[226] = 109;
		indexMap[230] = 110;
		indexMap[235] = 111;
		indexMap[236] = 112;
		indexMap[237] = 114;
		indexMap[238] = 115;
		indexMap[245] = 116;
		indexMap[247] = 117;
		indexMap[249] = 118;
		indexMap[251] = 119;
		indexMap[253] = 120;
		indexMap[255] = 121;
		indexMap[260] = 122;
		indexMap[262] = 123;
		indexMap[265] = 124;
		indexMap[271] = 125;
		indexMap[272] = 126;
		indexMap[275] = 127;
		indexMap[277] = 128;
		indexMap[280] = 129;
		indexMap[284] = 130;
		indexMap[288] = 132;
		indexMap[289] = 133;
		indexMap[291] = 134;
		indexMap[295] = 135;

		// Created here so the array exists by the time initReverseMap iterates over it; the
		// initializer lists no elements.
		symbols = new TaggedValueStruct[] {
				
		};
	}
	
	/**
	 * Inverts symbols: for each symbol with a non-zero count, the slot named by that count, taken
	 * as an unsigned 16-bit number, records the symbol's position.
	 */
	private void initReverseMap()
	{
		reverseMap = new int[136];
		for (int i = 0; i < symbols.length; i++)
		{
			// Skipping zero counts keeps slot 0 from being claimed through a zero count; when two
			// symbols share a count, the later symbol's position overwrites the earlier one.
			if (symbols[i].count != 0)
			{
				// count & 0xffff must be below 136 or the store throws
				// ArrayIndexOutOfBoundsException; the position is narrowed to byte, so it keeps
				// its value only from 0 to 127.
				reverseMap[symbols[i].count & 0xffff] = (byte)i;
			}
		}
		
		// Clears slot 0 again after the loop, which matters if count is wider than 16 bits and a
		// non-zero count masks to zero, for example 0x10000 & 0xffff = 0.
		reverseMap[0] = 0;
	}
}
