/*
 * Builds a set of fixed lookup tables once, in a single shared instance, and hands them out
 * through getters. The constructor first fills a sparse integer map and the entry list, then
 * derives a reverse table from that list. Last, it builds a byte-value array whose first three
 * values are 1, 2 and 3, whose middle values are all 2 and whose last value is 1. The reverse
 * table reads the entry list, so the constructor's call order is required. The getters return the
 * stored arrays themselves, so a caller that writes into one changes it for every other caller.
 */
package com.aspose.email;

/**
 * The class is final and its constructor is private, so the static instance field below is the
 * only instance the shown code creates.
 */
final class CodeTables {
    /**
     * Assigned once in the constructor, so the reference cannot change, but the array's elements
     * can still be replaced through getSymbols.
     */
    private final ByteValue[] symbols;

    final ByteValue[] getSymbols() {
        return symbols;
    }
    /**
     * Indexed by a small integer from 0 to 298; slots not set in initCodeMap keep Java's default
     * of 0, so looking up an unset index such as 2 yields 0, while every set slot holds 1 or more.
     */
    private int[] codeMap;

    final int[] getCodeMap() {
        return codeMap;
    }
    /**
     * Read by initReverseMap and still null until initCodeMap has run.
     */
    private RecordStruct[] entries;

    final RecordStruct[] getEntries() {
        return entries;
    }
    /**
     * Created eagerly when the class is initialized, which runs the whole constructor once; the
     * JVM's class-initialization locking makes that happen once even when several threads first
     * touch the class together.
     */
    static final CodeTables instance = new CodeTables();

    private CodeTables() {
        // Must come before initReverseMap, which loops over entries; with the two calls swapped,
        // entries would still be null and that loop would throw NullPointerException.
        initCodeMap();
        initReverseMap();
        // Built without reading either table above, so its place in the constructor has no effect
        // on them.
        symbols = new ByteValue[]{
            new ByteValue((byte) 1),
            new ByteValue((byte) 2),
            new ByteValue((byte) 3),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 2),
            new ByteValue((byte) 1)
        };
    }

    /**
     * Fills the lookup table of small integers and the entry list.
     */
    private void initCodeMap() {
        // A length of 299 limits valid lookups to indexes 0 to 298; any index outside that range
        // throws ArrayIndexOutOfBoundsException.
        codeMap = new int[299];
        // The stored values rise strictly with the index, from 1 at index 0 to 135 at index 295,
        // with gaps in both; for example, index 8 gives 6 and index 16 gives 7, while indexes 9 to
        // 15 give 0.
        codeMap[0] = 1;
        codeMap[1] = 3;
        codeMap[3] = 4;
        codeMap[8] = 6;
        codeMap[16] = 7;
        codeMap[18] = 8;
        codeMap[19] = 9;
        codeMap[22] = 10;
        codeMap[23] = 11;
        codeMap[29] = 13;
        codeMap[30] = 14;
        codeMap[31] = 15;
        codeMap[32] = 16;
        codeMap[33] = 17;
        codeMap[34] = 18;
        codeMap[35] = 19;
        codeMap[36] = 20;
        codeMap[49] = 22;
        codeMap[51] = 23;
        codeMap[52] = 24;
        codeMap[57] = 25;
        codeMap[58] = 26;
        codeMap[65] = 27;
        codeMap[67] = 28;
        codeMap[68] = 29;
        codeMap[72] = 30;
        codeMap[75] = 31;
        codeMap[78] = 32;
        codeMap[80] = 33;
        codeMap[81] = 35;
        codeMap[82] = 36;
        codeMap[83] = 37;
        codeMap[84] = 38;
        codeMap[85] = 39;
        codeMap[86] = 40;
        codeMap[96] = 41;
        codeMap[98] = 42;
        codeMap[99] = 43;
        codeMap[101] = 44;
        codeMap[102] = 45;
        codeMap[104] = 46;
        codeMap[105] = 47;
        codeMap[107] = 48;
        codeMap[112] = 49;
        codeMap[121] = 50;
        codeMap[123] = 52;
        codeMap[124] = 53;
        codeMap[128] = 54;
        codeMap[131] = 55;
        codeMap[133] = 57;
        codeMap[136] = 58;
        codeMap[138] = 59;
        codeMap[141] = 60;
        codeMap[142] = 61;
        codeMap[143] = 63;
        codeMap[148] = 65;
        codeMap[151] = 66;
        codeMap[154] = 67;
        codeMap[156] = 68;
        codeMap[157] = 69;
        codeMap[161] = 70;
        codeMap[162] = 71;
        codeMap[166] = 73;
        codeMap[169] = 74;
        codeMap[170] = 75;
        codeMap[171] = 76;
        codeMap[173] = 77;
        codeMap[175] = 78;
        codeMap[176] = 79;
        codeMap[177] = 80;
        codeMap[178] = 82;
        codeMap[182] = 83;
        codeMap[185] = 84;
        codeMap[186] = 85;
        codeMap[187] = 86;
        codeMap[190] = 87;
        codeMap[195] = 88;
        codeMap[200] = 89;
        codeMap[201] = 90;
        codeMap[202] = 92;
        codeMap[203] = 93;
        codeMap[204] = 94;
        codeMap[205] = 95;
        codeMap[207] = 96;
        codeMap[208] = 97;
        codeMap[213] = 99;
        codeMap[216] = 100;
        codeMap[217] = 101;
        codeMap[219] = 103;
        codeMap[220] = 104;
        codeMap[223] = 105;
        codeMap[226] = 109;
        codeMap[230] = 110;
        codeMap[235] = 111;
        codeMap[236] = 112;
        codeMap[237] = 114;
        codeMap[238] = 115;
        codeMap[245] = 116;
        codeMap[247] = 117;
        codeMap[249] = 118;
        codeMap[251] = 119;
        codeMap[253] = 120;
        codeMap[255] = 121;
        codeMap[260] = 122;
        codeMap[262] = 123;
        codeMap[265] = 124;
        codeMap[271] = 125;
        codeMap[272] = 126;
        codeMap[275] = 127;
        codeMap[277] = 128;
        codeMap[280] = 129;
        codeMap[284] = 130;
        codeMap[288] = 132;
        codeMap[289] = 133;
        codeMap[291] = 134;
        codeMap[295] = 135;
        // Built with no elements, so initReverseMap's loop has nothing to visit and every
        // reverseMap slot stays 0.
        entries = new RecordStruct[]{
        };
    }

    private void initReverseMap() {
        // Holds 136 slots, so an entry whose count has low 16 bits above 135 would throw
        // ArrayIndexOutOfBoundsException at the store below.
        reverseMap = new int[136];

        // Maps the low 16 bits of each entry's count back to the entry's index.
        for (int i = 0; i < entries.length; i++) {
            // Entries with a count of 0 are skipped and never claim a slot; if two entries share
            // the same low 16 bits, the later index overwrites the earlier one.
            if (entries[i].count != 0) {
                // The mask keeps only the low 16 bits, so a count of 0x10005 lands in slot 5. The
                // index is narrowed to a byte before it is stored as an int, which leaves indexes
                // 0 to 127 unchanged.
                reverseMap[entries[i].count & 0xFFFF] = (byte) i;
            }
        }
        // Forces slot 0 back to 0 after the loop. This undoes any write from an entry whose count
        // is nonzero but has zero low bits, such as 0x10000.
        reverseMap[0] = 0;

    }
    /**
     * Filled only by initReverseMap and, unlike the other tables, exposed through no getter in
     * this class.
     */
    private int[] reverseMap;
}
