/*
 * Builds one shared set of lookup arrays when the class loads and hands them out through
 * package-level getters. The private constructor fills a sparse position table and an entry array,
 * then derives a reverse table from the entries, and last sets a fixed per-symbol byte array. The
 * order matters: the reverse table is built from the entries, so the entries must exist before
 * that step runs. After construction nothing in the class writes to these arrays again.
 */
package com.aspose.email;

final class HuffmanTable {

    /**
     * Fixed per-symbol values set last in the constructor. It is final, so this reference never
     * changes, but its elements still can.
     */
    private final ByteStruct[] symbols;
    /**
     * Sparse table with 299 slots. Most slots are 0, and the filled slots hold values that rise
     * with the slot number, from 1 up to 135.
     */
    private int[] lookupIndex;
    /**
     * Reverse table derived from entries. It has no getter, so only code in this class reads it.
     */
    private int[] inverseIndex;
    /**
     * Entry records that the reverse table is built from. They are set in initTables before
     * buildInverseIndex reads them.
     */
    private ShortStringIntStruct[] entries;

    /**
     * Returns the array itself, not a copy, so a write through the result is seen by every user of
     * INSTANCE.
     */
    final ByteStruct[] getSymbols() {
        return symbols;
    }

    /**
     * Returns the live sparse table. Slots that were never assigned read as 0, so 0 here means no
     * entry.
     */
    final int[] getLookupIndex() {
        return lookupIndex;
    }

    /**
     * Returns the entry array as built by initTables, which is currently of length zero.
     */
    final ShortStringIntStruct[] getEntries() {
        return entries;
    }

    /**
     * Created once during class initialization, which the JVM runs a single time even with many
     * threads, so all callers share these arrays.
     */
    static final HuffmanTable INSTANCE = new HuffmanTable();

    private HuffmanTable() {
        // initTables must run first because buildInverseIndex reads entries, and entries is still
        // null until initTables sets it.
        initTables();
        buildInverseIndex();

        // Index 0 holds 1, index 2 holds 3 and the last index holds 1. Every other slot holds 2.
        symbols = new ByteStruct[] {
                new ByteStruct((byte)1), new ByteStruct((byte)2), new ByteStruct((byte)3), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2), new ByteStruct((byte)2),
                new ByteStruct((byte)1) };
    }

    private void initTables()
    {
        // A new int array starts as all zeros, so only the slots assigned below are non-zero.
        lookupIndex = new int[299];

        // Values rise in step with the slot but skip some numbers. For example, slots 2 and 4 to 7
        // stay 0 while slot 3 gets 4 and slot 8 gets 6, so value 5 never appears.
        lookupIndex[ 0] = 1;
        lookupIndex[ 1] = 3;
        lookupIndex[ 3] = 4;
        lookupIndex[ 8] = 6;
        lookupIndex[16] = 7;
        lookupIndex[18] = 8;
        lookupIndex[19] = 9;
        lookupIndex[22] = 10;
        lookupIndex[23] = 11;
        lookupIndex[29] = 13;
        lookupIndex[30] = 14;
        lookupIndex[31] = 15;
        lookupIndex[32] = 16;
        lookupIndex[33] = 17;
        lookupIndex[34] = 18;
        lookupIndex[35] = 19;
        lookupIndex[36] = 20;
        lookupIndex[49] = 22;
        lookupIndex[51] = 23;
        lookupIndex[52] = 24;
        lookupIndex[57] = 25;
        lookupIndex[58] = 26;
        lookupIndex[65] = 27;
        lookupIndex[67] = 28;
        lookupIndex[68] = 29;
        lookupIndex[72] = 30;
        lookupIndex[75] = 31;
        lookupIndex[78] = 32;
        lookupIndex[80] = 33;
        lookupIndex[81] = 35;
        lookupIndex[82] = 36;
        lookupIndex[83] = 37;
        lookupIndex[84] = 38;
        lookupIndex[85] = 39;
        lookupIndex[86] = 40;
        lookupIndex[96] = 41;
        lookupIndex[98] = 42;
        lookupIndex[99] = 43;
        lookupIndex[101] = 44;
        lookupIndex[102] = 45;
        lookupIndex[104] = 46;
        lookupIndex[105] = 47;
        lookupIndex[107] = 48;
        lookupIndex[112] = 49;
        lookupIndex[121] = 50;
        lookupIndex[123] = 52;
        lookupIndex[124] = 53;
        lookupIndex[128] = 54;
        lookupIndex[131] = 55;
        lookupIndex[133] = 57;
        lookupIndex[136] = 58;
        lookupIndex[138] = 59;
        lookupIndex[141] = 60;
        lookupIndex[142] = 61;
        lookupIndex[143] = 63;
        lookupIndex[148] = 65;
        lookupIndex[151] = 66;
        lookupIndex[154] = 67;
        lookupIndex[156] = 68;
        lookupIndex[157] = 69;
        lookupIndex[161] = 70;
        lookupIndex[162] = 71;
        lookupIndex[166] = 73;
        lookupIndex[169] = 74;
        lookupIndex[170] = 75;
        lookupIndex[171] = 76;
        lookupIndex[173] = 77;
        lookupIndex[175] = 78;
        lookupIndex[176] = 79;
        lookupIndex[177] = 80;
        lookupIndex[178] = 82;
        lookupIndex[182] = 83;
        lookupIndex[185] = 84;
        lookupIndex[186] = 85;
        lookupIndex[187] = 86;
        lookupIndex[190] = 87;
        lookupIndex[195] = 88;
        lookupIndex[200] = 89;
        lookupIndex[201] = 90;
        lookupIndex[202] = 92;
        lookupIndex[203] = 93;
        lookupIndex[204] = 94;
        lookupIndex[205] = 95;
        lookupIndex[207] = 96;
        lookupIndex[208] = 97;
        lookupIndex[213] = 99;
        lookupIndex[216] = 100;
        lookupIndex[217] = 101;
        lookupIndex[219] = 103;
        lookupIndex[220] = 104;
        lookupIndex[223] = 105;
        lookupIndex[226] = 109;
        lookupIndex[230] = 110;
        lookupIndex[235] = 111;
        lookupIndex[236] = 112;
        lookupIndex[237] = 114;
        lookupIndex[238] = 115;
        lookupIndex[245] = 116;
        lookupIndex[247] = 117;
        lookupIndex[249] = 118;
        lookupIndex[251] = 119;
        lookupIndex[253] = 120;
        lookupIndex[255] = 121;
        lookupIndex[260] = 122;
        lookupIndex[262] = 123;
        lookupIndex[265] = 124;
        lookupIndex[271] = 125;
        lookupIndex[272] = 126;
        lookupIndex[275] = 127;
        lookupIndex[277] = 128;
        lookupIndex[280] = 129;
        lookupIndex[284] = 130;
        lookupIndex[288] = 132;
        lookupIndex[289] = 133;
        lookupIndex[291] = 134;
        lookupIndex[295] = 135;


        // With length zero, the loop in buildInverseIndex runs no times and the reverse table
        // stays all zeros.
        entries = new ShortStringIntStruct[0]; // EMPTY
    }


    private void buildInverseIndex()
    {
        // 136 slots cover indices 0 to 135. Any entry whose masked number is above 135 would throw
        // ArrayIndexOutOfBoundsException in the loop below.
        inverseIndex = new int[136];

        for (int i = 0; i < entries.length; i++)
        {
            // Entries numbered 0 are skipped. The mask keeps only the low 16 bits as a
            // non-negative index, so for example a number of 0x0005 sends entry i to slot 5.
            if (entries[i].number != 0)
                inverseIndex[entries[i].number & 0xffff] = (byte) i;
        }

        // Sets slot 0 to 0 after the loop, whatever the loop wrote there.
        inverseIndex[0] = 0;
    }
}
