/*
 * Builds one shared set of lookup tables when the class is first initialized: a list of SymbolCode
 * objects, a sparse int table named codeIndex, an entries array, and a reverse table from entry
 * codes back to entry positions. The private constructor fills these in a fixed order. First come
 * codeIndex and entries, then the reverse table, which reads entries, and codes last. Other code
 * reaches the tables only through the static instance field and the three getters. The getters
 * hand out the arrays themselves, so every user reads and can change the same data.
 */
package com.aspose.email;

final class CodeTables {

    /**
     * One SymbolCode per position, each built from a single byte value; being final, the reference
     * cannot change once the constructor sets it.
     */
    private final SymbolCode[] codes;

    /**
     * Sparse table of 299 ints, indexed 0 to 298; slots that initCodeIndex does not set hold 0,
     * and the set ones hold values from 1 to 135 that rise as the index rises.
     */
    private int[] codeIndex;
    /**
     * Sized 136 to cover codes 0 to 135, the same range as the nonzero values in codeIndex, so an
     * entry code masked to 16 bits must stay below 136 or the store throws
     * ArrayIndexOutOfBoundsException.
     */
    private int[] reverseIndex;
    /**
     * Set by initCodeIndex to an empty array rather than left null, so initReverseIndex can loop
     * over it; with no elements, that loop stores nothing.
     */
    private CodeEntry[] entries;

    /**
     * Hands back the array itself, not a copy, so a caller that writes into it changes the table
     * for every other user of instance.
     */
    final SymbolCode[] getCodes() {
        return codes;
    }

    /**
     * Same shared-array rule as getCodes; a result of 0 means the slot was never assigned, e.g.
     * getCodeIndex()[2] is 0 while getCodeIndex()[3] is 4.
     */
    final int[] getCodeIndex() {
        return codeIndex;
    }

    /**
     * Returns the shared entries array, which the constructor leaves with length 0.
     */
    final CodeEntry[] getEntries() {
        return entries;
    }

    /**
     * Created eagerly during class initialization, which the JVM performs once, so every caller
     * sees the same fully built tables without any locking of its own.
     */
    static final CodeTables instance = new CodeTables();

    private CodeTables() {
        // Has to run before initReverseIndex, because it is the step that assigns entries;
        // initReverseIndex reads entries.length, which would throw NullPointerException if the
        // field were still null.
        initCodeIndex();
        initReverseIndex();
        // Assigned last, which Java permits for a final field because neither init method reads
        // codes. Values by position: index 0 holds 1, index 1 holds 2, index 2 holds 3, the last
        // holds 1, and every element between holds 2.
        codes = new SymbolCode[] { new SymbolCode((byte) 1), new SymbolCode((byte) 2), new SymbolCode((byte) 3),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2),
                new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 2), new SymbolCode((byte) 1) };
    }

    /**
     * Does two jobs the constructor's call order depends on: it fills codeIndex with fixed
     * slot-to-value pairs, and it assigns entries.
     */
    private void initCodeIndex() {
        // Java zero-fills a new int array, which is why only the mapped slots need to be written
        // here.
        codeIndex = new int[299];
        // From here on, values step up by one or more between mapped slots; a skipped value has no
        // slot pointing to it, e.g. 2 sits between codeIndex[0]=1 and codeIndex[1]=3.
        codeIndex[0] = 1;
        codeIndex[1] = 3;
        codeIndex[3] = 4;
        codeIndex[8] = 6;
        codeIndex[16] = 7;
        codeIndex[18] = 8;
        codeIndex[19] = 9;
        codeIndex[22] = 10;
        codeIndex[23] = 11;
        codeIndex[29] = 13;
        codeIndex[30] = 14;
        codeIndex[31] = 15;
        codeIndex[32] = 16;
        codeIndex[33] = 17;
        codeIndex[34] = 18;
        codeIndex[35] = 19;
        codeIndex[36] = 20;
        codeIndex[49] = 22;
        codeIndex[51] = 23;
        codeIndex[52] = 24;
        codeIndex[57] = 25;
        codeIndex[58] = 26;
        codeIndex[65] = 27;
        codeIndex[67] = 28;
        codeIndex[68] = 29;
        codeIndex[72] = 30;
        codeIndex[75] = 31;
        codeIndex[78] = 32;
        codeIndex[80] = 33;
        // Another gap: codeIndex[80] is 33 and codeIndex[81] is 35, so no slot maps to 34.
        codeIndex[81] = 35;
        codeIndex[82] = 36;
        codeIndex[83] = 37;
        codeIndex[84] = 38;
        codeIndex[85] = 39;
        codeIndex[86] = 40;
        codeIndex[96] = 41;
        codeIndex[98] = 42;
        codeIndex[99] = 43;
        codeIndex[101] = 44;
        codeIndex[102] = 45;
        codeIndex[104] = 46;
        codeIndex[105] = 47;
        codeIndex[107] = 48;
        codeIndex[112] = 49;
        codeIndex[121] = 50;
        codeIndex[123] = 52;
        codeIndex[124] = 53;
        codeIndex[128] = 54;
        codeIndex[131] = 55;
        codeIndex[133] = 57;
        codeIndex[136] = 58;
        codeIndex[138] = 59;
        codeIndex[141] = 60;
        codeIndex[142] = 61;
        codeIndex[143] = 63;
        codeIndex[148] = 65;
        codeIndex[151] = 66;
        codeIndex[154] = 67;
        codeIndex[156] = 68;
        codeIndex[157] = 69;
        codeIndex[161] = 70;
        codeIndex[162] = 71;
        codeIndex[166] = 73;
        codeIndex[169] = 74;
        codeIndex[170] = 75;
        codeIndex[171] = 76;
        codeIndex[173] = 77;
        codeIndex[175] = 78;
        codeIndex[176] = 79;
        codeIndex[177] = 80;
        codeIndex[178] = 82;
        codeIndex[182] = 83;
        codeIndex[185] = 84;
        codeIndex[186] = 85;
        codeIndex[187] = 86;
        codeIndex[190] = 87;
        codeIndex[195] = 88;
        codeIndex[200] = 89;
        codeIndex[201] = 90;
        codeIndex[202] = 92;
        codeIndex[203] = 93;
        codeIndex[204] = 94;
        codeIndex[205] = 95;
        codeIndex[207] = 96;
        codeIndex[208] = 97;
        codeIndex[213] = 99;
        codeIndex[216] = 100;
        codeIndex[217] = 101;
        codeIndex[219] = 103;
        codeIndex[220] = 104;
        codeIndex[223] = 105;
        // The widest gap: codeIndex[223] is 105 and codeIndex[226] is 109, so 106 to 108 have no
        // slot, and slots 224 and 225 stay 0.
        codeIndex[226] = 109;
        codeIndex[230] = 110;
        codeIndex[235] = 111;
        codeIndex[236] = 112;
        codeIndex[237] = 114;
        codeIndex[238] = 115;
        codeIndex[245] = 116;
        codeIndex[247] = 117;
        codeIndex[249] = 118;
        codeIndex[251] = 119;
        codeIndex[253] = 120;
        codeIndex[255] = 121;
        codeIndex[260] = 122;
        codeIndex[262] = 123;
        codeIndex[265] = 124;
        codeIndex[271] = 125;
        codeIndex[272] = 126;
        codeIndex[275] = 127;
        codeIndex[277] = 128;
        codeIndex[280] = 129;
        codeIndex[284] = 130;
        codeIndex[288] = 132;
        codeIndex[289] = 133;
        codeIndex[291] = 134;
        // Highest mapped slot: 295 gives 135, the largest value and the top index reverseIndex can
        // hold; slots 296 to 298 stay 0.
        codeIndex[295] = 135;
        entries = new CodeEntry[] {};
    }

    // Maps each entry's code back to its position in entries.
    private void initReverseIndex() {

        // A new zero-filled array is allocated on each call, so any unset code reads back as
        // position 0.
        reverseIndex = new int[136];
        // Walks entries in order, so when two entries share a nonzero code, the later one's
        // position is the one kept.
        for (int i = 0; i < entries.length; i++) {
            // Entries with code 0 are skipped, so the loop never writes slot 0, and any number of
            // code-0 entries cannot overwrite one another.
            if (entries[i].code != 0) {
                // The mask reads code as an unsigned value from 0 to 65535 before indexing. The
                // position passes through a byte cast, so it is stored unchanged only up to 127;
                // e.g. position 130 would be stored as -126.
                reverseIndex[entries[i].code & 0xFFFF] = (byte) i;
            }
        }
        // Pins slot 0 to position 0 after the loop; since the loop never writes that slot, this is
        // the value any lookup of code 0 gets.
        reverseIndex[0] = 0;
    }

}
