/*
 * Builds two lookup tables once, when the class is initialized, and keeps them in static fields
 * for callers to read by slot index: ruleTable with 120 TableCell rows and entryTable with 137
 * IdentifiedValue rows. Many slots hold default cells, while populated ones carry small numbers
 * plus ElementConverter instances. The converters are created in two nested holder classes,
 * ReaderHandlers and ConverterHandlers. Each holder builds its converters in its own static block,
 * and every row that names a converter shares that one instance. Every converter turns a
 * CharSegment, sometimes with a SegmentWriter, into a CssValue by delegating to Converter or
 * WordHtmlWriter. No code here changes either table after it is assigned.
 */
package com.aspose.email;

/**
 * Only static state lives here. The first read of either table field runs the static block below,
 * which builds both arrays completely before assigning them.
 */
final class ValueTables
{
    /**
     * Holds 137 slots, indexed 0 through 136. A populated slot pairs an int with one of the
     * ReaderHandlers converters, and every other slot holds a default IdentifiedValue.
     */
    static IdentifiedValue[] entryTable;
    /**
     * Holds 120 slots, indexed 0 through 119, and is read by position. Inserting or deleting a row
     * in the block below therefore shifts the meaning of every later index.
     */
    static TableCell[] ruleTable;
    
    static {
        // Slots reset with copyTo receive default values; the others are replaced outright.
        TableCell[] value = (TableCell[])SubnodeRecord.createArray(TableCell.class, 120);
        // Both the copyTo form here and the plain constructor form on the next lines leave the
        // slot with a default cell. To give a slot real content, replace the whole statement with
        // a four-argument constructor call like the one at slot 8.
        new TableCell().copyTo(value[0]);
        value[1] = new TableCell();
        value[2] = new TableCell();
        value[3] = new TableCell();
        value[4] = new TableCell();
        value[5] = new TableCell();
        value[6] = new TableCell();
        value[7] = new TableCell();
        // The populated rows pass a short code, a null second argument, an int, and either null or
        // an array of PropertyKey2. Each key gives an OpCode name field, the same id as a literal,
        // and a converter. In every row the literal matches the nameForId suffix, for example 48
        // with nameForId48, so keep the two in step when adding keys. This is the first read of a
        // ConverterHandlers field, so the JVM runs that class's static block now. Its handler
        // fields are therefore already assigned when they are captured here.
        value[8] = new TableCell((short)19, null, 12, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId48, 48, ConverterHandlers.contextualHandler), new PropertyKey2(OpCode.nameForId46, 46, ConverterHandlers.contextualHandler), new PropertyKey2(OpCode.nameForId47, 47, ConverterHandlers.upperHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[9] = new TableCell();
        // The pair of key 11 with trimmedHandler and key 17 with lowerHandler is the commonest key
        // list in this table. It often appears alone, as here, and often closes a longer list.
        // Each row allocates its own array and its own PropertyKey2 objects, so equal lists are
        // never shared between rows. Only the handler instances are shared.
        value[10] = new TableCell((short)31, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[11] = new TableCell((short)6, null, 5, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        // This row passes null, not an empty array, as its key list, and so does every other row
        // built with a trailing null. Any code that walks the keys of a ruleTable row receives
        // null for these slots.
        value[12] = new TableCell((short)31, null, 0, null);
        value[13] = new TableCell((short)23, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId46, 46, ConverterHandlers.contextualHandler), new PropertyKey2(OpCode.nameForId47, 47, ConverterHandlers.upperHandler) });
        value[14] = new TableCell((short)31, null, 2, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[15] = new TableCell();
        // Keys 22, 21 and 20 are paired with dispatchHandler, radixHandler and plainHandler, in
        // that order. Slot 42 repeats the same three keys in the same order and then appends the
        // 11/17 pair.
        value[16] = new TableCell((short)25, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId22, 22, ConverterHandlers.dispatchHandler), new PropertyKey2(OpCode.nameForId21, 21, ConverterHandlers.radixHandler), new PropertyKey2(OpCode.nameForId20, 20, ConverterHandlers.plainHandler) });
        value[17] = new TableCell((short)31, null, 1, null);
        value[18] = new TableCell();
        value[19] = new TableCell((short)31, null, 3, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[20] = new TableCell((short)31, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[21] = new TableCell((short)6, null, 18, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[22] = new TableCell((short)31, null, 1, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId25, 25, ConverterHandlers.plainHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        // Plain rows built with a short code, a zero and no keys, such as this one, differ from
        // one another only in the short code and the int.
        value[23] = new TableCell((short)31, null, 0, null);
        value[24] = new TableCell((short)31, null, 0, null);
        value[25] = new TableCell((short)8, null, 0, null);
        value[26] = new TableCell((short)6, null, 14, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[27] = new TableCell((short)31, null, 5, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[28] = new TableCell((short)31, null, 10, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[29] = new TableCell();
        value[30] = new TableCell();
        value[31] = new TableCell();
        value[32] = new TableCell((short)6, null, 27, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[33] = new TableCell((short)31, null, 4, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        // Slots 46 through 51 are identical except for the int argument, which rises by one per
        // slot from 19 to 24. They share short code 6 and the key list 23 derivedHandler, 11, 17.
        // Slot 81 uses the same code and keys with the int 13.
        value[34] = new TableCell((short)31, null, 5, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[35] = new TableCell((short)15, null, 26, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[36] = new TableCell((short)6, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[37] = new TableCell((short)6, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[38] = new TableCell((short)6, null, 27, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[39] = new TableCell((short)31, null, 5, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[40] = new TableCell((short)31, null, 0, null);
        value[41] = new TableCell((short)6, null, 0, null);
        value[42] = new TableCell((short)31, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId22, 22, ConverterHandlers.dispatchHandler), new PropertyKey2(OpCode.nameForId21, 21, ConverterHandlers.radixHandler), new PropertyKey2(OpCode.nameForId20, 20, ConverterHandlers.plainHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[43] = new TableCell((short)26, null, 0, null);
        value[44] = new TableCell();
        // Slots 57 and 58 have identical content. The single forwardHandler instance serves both
        // key 36 and key 37.
        value[45] = new TableCell();
        value[46] = new TableCell((short)6, null, 19, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[47] = new TableCell((short)6, null, 20, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[48] = new TableCell((short)6, null, 21, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[49] = new TableCell((short)6, null, 22, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[50] = new TableCell((short)6, null, 23, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[51] = new TableCell((short)6, null, 24, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[52] = new TableCell();
        // Key 43 is bound to binaryHandler, which parses in mode 1. Slot 78 uses the same
        // three-key list with a different short code and int.
        value[53] = new TableCell((short)22, null, 0, null);
        value[54] = new TableCell();
        value[55] = new TableCell((short)31, null, 5, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[56] = new TableCell();
        value[57] = new TableCell((short)20, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId49, 49, ConverterHandlers.contextualHandler), new PropertyKey2(OpCode.nameForId36, 36, ConverterHandlers.forwardHandler), new PropertyKey2(OpCode.nameForId37, 37, ConverterHandlers.forwardHandler) });
        value[58] = new TableCell((short)20, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId49, 49, ConverterHandlers.contextualHandler), new PropertyKey2(OpCode.nameForId36, 36, ConverterHandlers.forwardHandler), new PropertyKey2(OpCode.nameForId37, 37, ConverterHandlers.forwardHandler) });
        value[59] = new TableCell((short)31, null, 0, null);
        value[60] = new TableCell((short)31, null, 6, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[61] = new TableCell((short)6, null, 0, null);
        value[62] = new TableCell((short)31, null, 10, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[63] = new TableCell((short)31, null, 0, null);
        value[64] = new TableCell((short)31, null, 0, null);
        value[65] = new TableCell((short)16, null, 1, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId43, 43, ConverterHandlers.binaryHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[66] = new TableCell();
        value[67] = new TableCell((short)6, null, 16, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[68] = new TableCell((short)24, null, 0, null);
        value[69] = new TableCell((short)6, null, 0, null);
        value[70] = new TableCell((short)15, null, 26, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[71] = new TableCell();
        value[72] = new TableCell();
        value[73] = new TableCell((short)31, null, 11, null);
        value[74] = new TableCell();
        value[75] = new TableCell();
        // Slots 86, 87 and 88 are identical keyless rows, each with int 1. Slots 17 and 29 also
        // use short 31 with int 1, but slot 29 is a default cell and slot 17 matches these three.
        new TableCell().copyTo(value[76]);
        value[77] = new TableCell((short)31, null, 0, null);
        value[78] = new TableCell((short)15, null, 25, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId43, 43, ConverterHandlers.binaryHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[79] = new TableCell((short)31, null, 0, null);
        value[80] = new TableCell((short)28, null, 0, null);
        value[81] = new TableCell((short)6, null, 13, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[82] = new TableCell((short)31, null, 0, null);
        value[83] = new TableCell((short)6, null, 17, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[84] = new TableCell((short)6, null, 15, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[85] = new TableCell((short)31, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[86] = new TableCell((short)31, null, 1, null);
        value[87] = new TableCell((short)31, null, 1, null);
        // Key 25 leads this four-key list with plainHandler, followed by the usual 11/17 pair and
        // then key 36 with forwardHandler.
        value[88] = new TableCell((short)31, null, 1, null);
        value[89] = new TableCell((short)31, null, 4, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[90] = new TableCell((short)31, null, 10, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        // Slots 103 and 106 carry identical nine-key lists under short code 14. Keys 44 and 45
        // both use binaryHandler, and key 26 is the only place escapedHandler appears in this
        // table. Keys are stored in the order written here.
        new TableCell().copyTo(value[91]);
        value[92] = new TableCell((short)27, null, 0, null);
        value[93] = new TableCell((short)31, null, 7, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[94] = new TableCell((short)31, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[95] = new TableCell((short)31, null, 4, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[96] = new TableCell((short)31, null, 2, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        // This six-key list is the list from slots 103 and 106 without keys 36, 44 and 45, under
        // short code 13.
        new TableCell().copyTo(value[97]);
        value[98] = new TableCell((short)31, null, 8, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[99] = new TableCell((short)31, null, 9, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[100] = new TableCell((short)7, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId25, 25, ConverterHandlers.plainHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler), new PropertyKey2(OpCode.nameForId36, 36, ConverterHandlers.forwardHandler) });
        new TableCell().copyTo(value[101]);
        value[102] = new TableCell((short)8, null, 0, null);
        value[103] = new TableCell((short)14, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId25, 25, ConverterHandlers.plainHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler), new PropertyKey2(OpCode.nameForId37, 37, ConverterHandlers.forwardHandler), new PropertyKey2(OpCode.nameForId36, 36, ConverterHandlers.forwardHandler), new PropertyKey2(OpCode.nameForId44, 44, ConverterHandlers.binaryHandler), new PropertyKey2(OpCode.nameForId45, 45, ConverterHandlers.binaryHandler), new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId26, 26, ConverterHandlers.escapedHandler) });
        value[104] = new TableCell((short)31, null, 0, null);
        new TableCell().copyTo(value[105]);
        value[106] = new TableCell((short)14, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId25, 25, ConverterHandlers.plainHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler), new PropertyKey2(OpCode.nameForId37, 37, ConverterHandlers.forwardHandler), new PropertyKey2(OpCode.nameForId36, 36, ConverterHandlers.forwardHandler), new PropertyKey2(OpCode.nameForId44, 44, ConverterHandlers.binaryHandler), new PropertyKey2(OpCode.nameForId45, 45, ConverterHandlers.binaryHandler), new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId26, 26, ConverterHandlers.escapedHandler) });
        new TableCell().copyTo(value[107]);
        value[108] = new TableCell((short)4, null, 0, null);
        value[109] = new TableCell((short)13, null, 0, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId25, 25, ConverterHandlers.plainHandler), new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler), new PropertyKey2(OpCode.nameForId37, 37, ConverterHandlers.forwardHandler), new PropertyKey2(OpCode.nameForId23, 23, ConverterHandlers.derivedHandler), new PropertyKey2(OpCode.nameForId26, 26, ConverterHandlers.escapedHandler) });
        value[110] = new TableCell((short)31, null, 10, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[111] = new TableCell((short)31, null, 6, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[112] = new TableCell((short)15, null, 26, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        value[113] = new TableCell((short)31, null, 5, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        new TableCell().copyTo(value[114]);
        // Slot 115 repeats slot 84's content exactly: short 6, int 15 and the 11/17 pair.
        value[115] = new TableCell((short)6, null, 15, new PropertyKey2[] { new PropertyKey2(OpCode.nameForId11, 11, ConverterHandlers.trimmedHandler), new PropertyKey2(OpCode.nameForId17, 17, ConverterHandlers.lowerHandler) });
        new TableCell().copyTo(value[116]);
        new TableCell().copyTo(value[117]);
        new TableCell().copyTo(value[118]);
        // The last valid index, 119, gets a default cell.
        value[119] = new TableCell();
        // The field is assigned only after all 120 rows exist. The JVM blocks other threads that
        // touch ValueTables until class initialization finishes, so no reader sees a partly built
        // table.
        ValueTables.ruleTable = value;
        // The requested length gives entryTable indexes 0 through 136. This array is filled in the
        // same way as ruleTable, with defaults except for the handful of populated slots.
        IdentifiedValue[] value2 = (IdentifiedValue[])SubnodeRecord.createArray(IdentifiedValue.class, 137);
        new IdentifiedValue().copyTo(value2[0]);
        new IdentifiedValue().copyTo(value2[1]);
        new IdentifiedValue().copyTo(value2[2]);
        new IdentifiedValue().copyTo(value2[3]);
        new IdentifiedValue().copyTo(value2[4]);
        new IdentifiedValue().copyTo(value2[5]);
        new IdentifiedValue().copyTo(value2[6]);
        // The populated entries pass an int and a converter. This is the first read of a
        // ReaderHandlers field, which triggers that class's static block before the handler is
        // stored. Ints repeat across slots: 25 appears at slots 7 and 54, 30 at slots 10 and 60,
        // and 34 at slots 81 and 108. The int therefore does not identify a slot, and lookups go
        // by index.
        value2[7] = new IdentifiedValue(25, ReaderHandlers.strippedHandler);
        new IdentifiedValue().copyTo(value2[8]);
        new IdentifiedValue().copyTo(value2[9]);
        // directHandler is the converter used by most populated slots in this table. It reads only
        // the segment and ignores the SegmentWriter.
        value2[10] = new IdentifiedValue(30, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[11]);
        new IdentifiedValue().copyTo(value2[12]);
        new IdentifiedValue().copyTo(value2[13]);
        value2[14] = new IdentifiedValue(24, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[15]);
        new IdentifiedValue().copyTo(value2[16]);
        new IdentifiedValue().copyTo(value2[17]);
        new IdentifiedValue().copyTo(value2[18]);
        new IdentifiedValue().copyTo(value2[19]);
        new IdentifiedValue().copyTo(value2[20]);
        new IdentifiedValue().copyTo(value2[21]);
        new IdentifiedValue().copyTo(value2[22]);
        value2[23] = new IdentifiedValue(36, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[24]);
        new IdentifiedValue().copyTo(value2[25]);
        new IdentifiedValue().copyTo(value2[26]);
        new IdentifiedValue().copyTo(value2[27]);
        new IdentifiedValue().copyTo(value2[28]);
        new IdentifiedValue().copyTo(value2[29]);
        new IdentifiedValue().copyTo(value2[30]);
        new IdentifiedValue().copyTo(value2[31]);
        new IdentifiedValue().copyTo(value2[32]);
        new IdentifiedValue().copyTo(value2[33]);
        // Slot 34 is the only entry that uses contextHandler. That converter passes the caller's
        // SegmentWriter on to WordHtmlWriter.createElement, while the other handlers in this table
        // ignore it.
        value2[34] = new IdentifiedValue(22, ReaderHandlers.contextHandler);
        new IdentifiedValue().copyTo(value2[35]);
        new IdentifiedValue().copyTo(value2[36]);
        // Slot 37 is the only entry that uses the reader-side derivedHandler. It makes the same
        // Converter.parseDerived call as the converter-side handler of that name.
        value2[37] = new IdentifiedValue(23, ReaderHandlers.derivedHandler);
        new IdentifiedValue().copyTo(value2[38]);
        new IdentifiedValue().copyTo(value2[39]);
        new IdentifiedValue().copyTo(value2[40]);
        new IdentifiedValue().copyTo(value2[41]);
        new IdentifiedValue().copyTo(value2[42]);
        new IdentifiedValue().copyTo(value2[43]);
        value2[44] = new IdentifiedValue(33, ReaderHandlers.directHandler);
        value2[45] = new IdentifiedValue(21, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[46]);
        new IdentifiedValue().copyTo(value2[47]);
        new IdentifiedValue().copyTo(value2[48]);
        new IdentifiedValue().copyTo(value2[49]);
        new IdentifiedValue().copyTo(value2[50]);
        new IdentifiedValue().copyTo(value2[51]);
        new IdentifiedValue().copyTo(value2[52]);
        new IdentifiedValue().copyTo(value2[53]);
        value2[54] = new IdentifiedValue(25, ReaderHandlers.strippedHandler);
        new IdentifiedValue().copyTo(value2[55]);
        new IdentifiedValue().copyTo(value2[56]);
        new IdentifiedValue().copyTo(value2[57]);
        new IdentifiedValue().copyTo(value2[58]);
        value2[59] = new IdentifiedValue(35, ReaderHandlers.directHandler);
        value2[60] = new IdentifiedValue(30, ReaderHandlers.directHandler);
        // Slot 61 uses strippedHandler, as slots 7 and 54 do, but with the int 20.
        value2[61] = new IdentifiedValue(20, ReaderHandlers.strippedHandler);
        new IdentifiedValue().copyTo(value2[62]);
        new IdentifiedValue().copyTo(value2[63]);
        new IdentifiedValue().copyTo(value2[64]);
        new IdentifiedValue().copyTo(value2[65]);
        new IdentifiedValue().copyTo(value2[66]);
        value2[67] = new IdentifiedValue(29, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[68]);
        new IdentifiedValue().copyTo(value2[69]);
        new IdentifiedValue().copyTo(value2[70]);
        value2[71] = new IdentifiedValue(28, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[72]);
        new IdentifiedValue().copyTo(value2[73]);
        new IdentifiedValue().copyTo(value2[74]);
        new IdentifiedValue().copyTo(value2[75]);
        new IdentifiedValue().copyTo(value2[76]);
        new IdentifiedValue().copyTo(value2[77]);
        new IdentifiedValue().copyTo(value2[78]);
        new IdentifiedValue().copyTo(value2[79]);
        new IdentifiedValue().copyTo(value2[80]);
        value2[81] = new IdentifiedValue(34, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[82]);
        new IdentifiedValue().copyTo(value2[83]);
        new IdentifiedValue().copyTo(value2[84]);
        new IdentifiedValue().copyTo(value2[85]);
        new IdentifiedValue().copyTo(value2[86]);
        new IdentifiedValue().copyTo(value2[87]);
        new IdentifiedValue().copyTo(value2[88]);
        new IdentifiedValue().copyTo(value2[89]);
        new IdentifiedValue().copyTo(value2[90]);
        new IdentifiedValue().copyTo(value2[91]);
        new IdentifiedValue().copyTo(value2[92]);
        new IdentifiedValue().copyTo(value2[93]);
        new IdentifiedValue().copyTo(value2[94]);
        new IdentifiedValue().copyTo(value2[95]);
        new IdentifiedValue().copyTo(value2[96]);
        new IdentifiedValue().copyTo(value2[97]);
        new IdentifiedValue().copyTo(value2[98]);
        new IdentifiedValue().copyTo(value2[99]);
        new IdentifiedValue().copyTo(value2[100]);
        new IdentifiedValue().copyTo(value2[101]);
        new IdentifiedValue().copyTo(value2[102]);
        new IdentifiedValue().copyTo(value2[103]);
        new IdentifiedValue().copyTo(value2[104]);
        new IdentifiedValue().copyTo(value2[105]);
        new IdentifiedValue().copyTo(value2[106]);
        new IdentifiedValue().copyTo(value2[107]);
        // Slot 108 repeats slot 81 exactly, with the same int and converter.
        value2[108] = new IdentifiedValue(34, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[109]);
        value2[110] = new IdentifiedValue(32, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[111]);
        new IdentifiedValue().copyTo(value2[112]);
        new IdentifiedValue().copyTo(value2[113]);
        new IdentifiedValue().copyTo(value2[114]);
        new IdentifiedValue().copyTo(value2[115]);
        value2[116] = new IdentifiedValue(31, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[117]);
        new IdentifiedValue().copyTo(value2[118]);
        new IdentifiedValue().copyTo(value2[119]);
        new IdentifiedValue().copyTo(value2[120]);
        new IdentifiedValue().copyTo(value2[121]);
        new IdentifiedValue().copyTo(value2[122]);
        new IdentifiedValue().copyTo(value2[123]);
        new IdentifiedValue().copyTo(value2[124]);
        value2[125] = new IdentifiedValue(37, ReaderHandlers.directHandler);
        new IdentifiedValue().copyTo(value2[126]);
        new IdentifiedValue().copyTo(value2[127]);
        new IdentifiedValue().copyTo(value2[128]);
        new IdentifiedValue().copyTo(value2[129]);
        new IdentifiedValue().copyTo(value2[130]);
        new IdentifiedValue().copyTo(value2[131]);
        new IdentifiedValue().copyTo(value2[132]);
        new IdentifiedValue().copyTo(value2[133]);
        new IdentifiedValue().copyTo(value2[134]);
        new IdentifiedValue().copyTo(value2[135]);
        // The final slot, index 136, gets a fresh default instance instead of the copyTo form. Its
        // contents still match a default IdentifiedValue.
        value2[136] = new IdentifiedValue();
        // The field is published only after every slot up to 136 has been set, as with ruleTable.
        ValueTables.entryTable = value2;
    }
    
    /**
     * Holds the four converters that entryTable refers to. Its static block runs on the first read
     * of one of its fields, which happens while entryTable's slot 7 is being built.
     */
    static final class ReaderHandlers
    {
        /**
         * Each field here and below is assigned exactly once, in the static block, and is not
         * reassigned anywhere in this class.
         */
        static ElementConverter strippedHandler;
        static ElementConverter contextHandler;
        static ElementConverter directHandler;
        static ElementConverter derivedHandler;
        
        static {
            // The caller's segment is replaced by the result of charSegment.copy() before parsing.
            // This converter never reads the SegmentWriter.
            ReaderHandlers.strippedHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    // The flags are false then true. ConverterHandlers.plainHandler makes the same
                    // call with false, false, so the last flag is the only difference between the
                    // two converters.
                    return Converter.parseFlagged(charSegment.copy(), false, true);
                }
            };
            // Unlike the copying converters, this one hands the original segment, not a copy, to
            // WordHtmlWriter, together with the writer.
            ReaderHandlers.contextHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    // Behaves the same as ConverterHandlers.dispatchHandler, which makes the
                    // identical call.
                    return WordHtmlWriter.createElement(charSegment, segmentWriter);
                }
            };
            // Passes the original segment without copying it and ignores the writer.
            ReaderHandlers.directHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    // Makes the same call as ConverterHandlers.forwardHandler.
                    return WordHtmlWriter.createDefaultElement(charSegment);
                }
            };
            // Parses a copy of the segment and ignores the writer.
            ReaderHandlers.derivedHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    // Makes the same call as ConverterHandlers.derivedHandler.
                    return Converter.parseDerived(charSegment.copy());
                }
            };
        }
    }
    
    /**
     * Holds the eleven converters that ruleTable's key lists refer to. Nine of them parse the
     * result of charSegment.copy(). dispatchHandler and forwardHandler instead pass the original
     * segment to WordHtmlWriter. Only dispatchHandler and contextualHandler use the SegmentWriter.
     */
    static final class ConverterHandlers
    {
        static ElementConverter plainHandler;
        static ElementConverter trimmedHandler;
        static ElementConverter dispatchHandler;
        static ElementConverter radixHandler;
        static ElementConverter binaryHandler;
        static ElementConverter lowerHandler;
        static ElementConverter forwardHandler;
        static ElementConverter upperHandler;
        static ElementConverter derivedHandler;
        static ElementConverter contextualHandler;
        static ElementConverter escapedHandler;
        
        static {
            // In ruleTable this converter is bound to keys 20 and 25. It makes the parseFlagged
            // call with both flags false.
            ConverterHandlers.plainHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseFlagged(charSegment.copy(), false, false);
                }
            };
            // Bound to key 11 in every ruleTable row that lists that key.
            ConverterHandlers.trimmedHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseTrimmed(charSegment.copy());
                }
            };
            // Bound only to key 22, at slots 16 and 42. It forwards both the original segment and
            // the writer.
            ConverterHandlers.dispatchHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return WordHtmlWriter.createElement(charSegment, segmentWriter);
                }
            };
            // Bound only to key 21. It passes mode 92 to parseWithMode, where binaryHandler passes
            // 1.
            ConverterHandlers.radixHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseWithMode(charSegment.copy(), 92);
                }
            };
            // Shared by keys 43, 44 and 45, and always calls parseWithMode with mode 1.
            ConverterHandlers.binaryHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseWithMode(charSegment.copy(), 1);
                }
            };
            // Bound to key 17, which usually closes a row's key list in ruleTable.
            ConverterHandlers.lowerHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseLower(charSegment.copy());
                }
            };
            // Shared by keys 36 and 37. It passes the original segment without copying it, and the
            // writer is unused.
            ConverterHandlers.forwardHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return WordHtmlWriter.createDefaultElement(charSegment);
                }
            };
            // Bound only to key 47, at slots 8 and 13.
            ConverterHandlers.upperHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseUpper(charSegment.copy());
                }
            };
            // Bound to key 23, which appears in slots 46–51, 81, 103, 106 and 109.
            ConverterHandlers.derivedHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseDerived(charSegment.copy());
                }
            };
            // Bound to keys 46, 48 and 49. It passes a copy of the segment and also the writer, so
            // parseContextual can read the writer's state.
            ConverterHandlers.contextualHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseContextual(charSegment.copy(), segmentWriter);
                }
            };
            // Bound only to key 26, which appears in slots 103, 106 and 109.
            ConverterHandlers.escapedHandler = new ElementConverter() {
                public final CssValue convert(final CharSegment charSegment, final SegmentWriter segmentWriter) {
                    return Converter.parseEscaped(charSegment.copy());
                }
            };
        }
    }
}
