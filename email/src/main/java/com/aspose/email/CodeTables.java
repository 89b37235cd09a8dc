/*
 * Builds a fixed set of lookup tables once, in the private constructor, and shares them through
 * the single INSTANCE. Construction first fills a sparse integer map and creates an entry table,
 * then derives an inverse map from that entry table, and last fills a byte-struct array. The
 * getters return the arrays themselves rather than copies, so every caller reads the same shared
 * data. Nothing in this class changes the tables after construction.
 */
package com.aspose.email;

final class CodeTables {

    /**
     * Final, so it is assigned exactly once, at the end of the constructor, after both init
     * methods have run.
     */
    private final ByteStruct[] entries;

    /**
     * Returns the live array, so a write through it changes the table that every user of INSTANCE
     * sees.
     */
    final ByteStruct[] getEntries() {
        return entries;
    }

    /**
     * Sparse lookup over indexes 0 to 298. A slot that holds 0 has no mapping, because every
     * assigned value is at least 0x01.
     */
    private int[] symbolMap;

    /**
     * Returns the same shared array, not a copy. Reading an index above 298 throws
     * ArrayIndexOutOfBoundsException.
     */
    final int[] getSymbolMap() {
        return symbolMap;
    }

    /**
     * Holds 136 slots, so valid keys are 0 to 135. Each slot stores an entry-table index after it
     * has been narrowed to a byte.
     */
    private int[] inverseMap;

    /**
     * Created inside initSymbolMap as a zero-length array, so getEntryTable returns an empty
     * array.
     */
    private ShortStringIntStruct[] entryTable;

    final ShortStringIntStruct[] getEntryTable() {
        return entryTable;
    }

    /**
     * Created during class initialization, which the JVM runs once per class loader, so all
     * callers share this one set of tables.
     */
    static final CodeTables INSTANCE = new CodeTables();

    private CodeTables() {
        // initSymbolMap must run before initInverseMap. It creates entryTable, and initInverseMap
        // reads entryTable.length, which would throw NullPointerException while the field is still
        // null.
        initSymbolMap();
        initInverseMap();
        // Built last. The first and last elements hold 0x01, the third holds 0x03, and every other
        // element holds 0x02.
        entries = new ByteStruct[]
        {new ByteStruct((byte) 0x01), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x03),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02),
                new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x02), new ByteStruct((byte) 0x01),};
    }

    /**
     * Fills symbolMap and, as a second duty, creates entryTable. initInverseMap depends on that
     * second step, so the two calls in the constructor cannot be swapped.
     */
    private void initSymbolMap() {
        // Only the indexes assigned below receive a value; all others keep Java's default of 0.
        // The assigned values rise strictly with the index, from 0x01 at index 0 to 0x87 at index
        // 295, and some values in between are skipped.
        symbolMap = new int[299];
        symbolMap[0] = 0x01;
        symbolMap[1] = 0x03;
        symbolMap[3] = 0x04;
        // For example, symbolMap[8] reads 0x06, while symbolMap[2], which is never assigned, reads
        // 0.
        symbolMap[8] = 0x06;
        symbolMap[16] = 0x07;
        symbolMap[18] = 0x08;
        symbolMap[19] = 0x09;
        symbolMap[22] = 0x0A;
        symbolMap[23] = 0x0B;
        symbolMap[29] = 0x0D;
        symbolMap[30] = 0x0E;
        symbolMap[31] = 0x0F;
        symbolMap[32] = 0x10;
        symbolMap[33] = 0x11;
        symbolMap[34] = 0x12;
        symbolMap[35] = 0x13;
        symbolMap[36] = 0x14;
        symbolMap[49] = 0x16;
        symbolMap[51] = 0x17;
        symbolMap[52] = 0x18;
        symbolMap[57] = 0x19;
        symbolMap[58] = 0x1A;
        symbolMap[65] = 0x1B;
        symbolMap[67] = 0x1C;
        symbolMap[68] = 0x1D;
        symbolMap[72] = 0x1E;
        symbolMap[75] = 0x1F;
        symbolMap[78] = 0x20;
        symbolMap[80] = 0x21;
        symbolMap[81] = 0x23;
        symbolMap[82] = 0x24;
        symbolMap[83] = 0x25;
        symbolMap[84] = 0x26;
        symbolMap[85] = 0x27;
        symbolMap[86] = 0x28;
        symbolMap[96] = 0x29;
        symbolMap[98] = 0x2A;
        symbolMap[99] = 0x2B;
        symbolMap[101] = 0x2C;
        symbolMap[102] = 0x2D;
        symbolMap[104] = 0x2E;
        symbolMap[105] = 0x2F;
        symbolMap[107] = 0x30;
        symbolMap[112] = 0x31;
        symbolMap[121] = 0x32;
        symbolMap[123] = 0x34;
        symbolMap[124] = 0x35;
        symbolMap[128] = 0x36;
        symbolMap[131] = 0x37;
        symbolMap[133] = 0x39;
        symbolMap[136] = 0x3A;
        symbolMap[138] = 0x3B;
        symbolMap[141] = 0x3C;
        symbolMap[142] = 0x3D;
        symbolMap[143] = 0x3F;
        symbolMap[148] = 0x41;
        symbolMap[151] = 0x42;
        symbolMap[154] = 0x43;
        symbolMap[156] = 0x44;
        symbolMap[157] = 0x45;
        symbolMap[161] = 0x46;
        symbolMap[162] = 0x47;
        symbolMap[166] = 0x49;
        symbolMap[169] = 0x4A;
        symbolMap[170] = 0x4B;
        symbolMap[171] = 0x4C;
        symbolMap[173] = 0x4D;
        symbolMap[175] = 0x4E;
        symbolMap[176] = 0x4F;
        symbolMap[177] = 0x50;
        symbolMap[178] = 0x52;
        symbolMap[182] = 0x53;
        symbolMap[185] = 0x54;
        symbolMap[186] = 0x55;
        symbolMap[187] = 0x56;
        symbolMap[190] = 0x57;
        symbolMap[195] = 0x58;
        symbolMap[200] = 0x59;
        symbolMap[201] = 0x5A;
        symbolMap[202] = 0x5C;
        symbolMap[203] = 0x5D;
        symbolMap[204] = 0x5E;
        symbolMap[205] = 0x5F;
        symbolMap[207] = 0x60;
        symbolMap[208] = 0x61;
        symbolMap[213] = 0x63;
        symbolMap[216] = 0x64;
        symbolMap[217] = 0x65;
        symbolMap[219] = 0x67;
        symbolMap[220] = 0x68;
        symbolMap[223] = 0x69;
        symbolMap[226] = 0x6D;
        symbolMap[230] = 0x6E;
        symbolMap[235] = 0x6F;
        symbolMap[236] = 0x70;
        symbolMap[237] = 0x72;
        symbolMap[238] = 0x73;
        symbolMap[245] = 0x74;
        symbolMap[247] = 0x75;
        symbolMap[249] = 0x76;
        symbolMap[251] = 0x77;
        symbolMap[253] = 0x78;
        symbolMap[255] = 0x79;
        symbolMap[260] = 0x7A;
        symbolMap[262] = 0x7B;
        symbolMap[265] = 0x7C;
        symbolMap[271] = 0x7D;
        symbolMap[272] = 0x7E;
        symbolMap[275] = 0x7F;
        symbolMap[277] = 0x80;
        symbolMap[280] = 0x81;
        symbolMap[284] = 0x82;
        symbolMap[288] = 0x84;
        symbolMap[289] = 0x85;
        symbolMap[291] = 0x86;
        symbolMap[295] = 0x87;
        // The table is created here with no elements, so the loop in initInverseMap has nothing to
        // walk.
        entryTable = new ShortStringIntStruct[]
        {};
    }

    // Maps each entry's number back to its index in the entry table.
    private void initInverseMap() {
        // Java zero-fills the array, so any key with no matching entry reads back index 0, the
        // same result that key 0 gives.
        inverseMap = new int[136];
        // Walks the entry table in index order, so if two entries share a number, the later index
        // overwrites the earlier one. With the empty table built in initSymbolMap, the body runs
        // zero times.
        for (int i = 0; i < entryTable.length; i++) {
            // Entries whose number is 0 are skipped, so slot 0 is never claimed by a table entry
            // through this loop.
            if (entryTable[i].number != 0) {
                // The number is masked to the range 0 to 65535 before use, so a value of -1
                // becomes 65535. Any masked number above 135 falls outside the 136 slots and
                // throws ArrayIndexOutOfBoundsException.
                inverseMap[entryTable[i].number & 0xFFFF] = (byte) i;
            }
        }
        // Slot 0 is set to 0 after the loop, so a lookup of key 0 yields index 0 whatever the loop
        // wrote.
        inverseMap[0] = (byte) 0;
    }
}
