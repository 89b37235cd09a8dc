/*
 * Serializes and parses a message laid out as a 12-byte header followed by attributes and three
 * value tables. toBytes writes a header from buildHeader, then the attributes, extraTable,
 * noteTable and stringTable, in that order. parse reads the header and uses its counts to read
 * that many attributes and then that many entries of each table, in the same order. It threads one
 * offset/length cursor through every reader, so each read starts where the previous one ended. The
 * first header word comes from a static counter shared by every message.
 */
package com.aspose.email;

import com.aspose.email.internal.f.BitVector32;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.io.MemoryStream;

class TnefMessage {
    /**
     * Keeps header words 0 and 2 to 5 in the values array, while word 1 is the 16-bit data of
     * bitWriter, whose bit sections are defined in the constructor.
     */
    private static class TnefHeader
    {
        /**
         * Field initializers create the section fields before this body runs, so each new section
         * can be copied into them. Every section is created above the one before it. Starting from
         * bit 0, the layout is 4 bits, 3 bits, four single bits, 4 bits and 1 bit, which fills
         * exactly 16 bits: flagSlot is bit 8 and tableCount is bits 11–14.
         */
        TnefHeader()
        {
            bitWriter = new BitVector32(0);
            BitVector32.createSection((short) 15).copyTo(mainField);
            BitVector32.createSection((short) 7, mainField.copy()).copyTo(sizeField);
            BitVector32.createSection((short) 1, sizeField.copy()).copyTo(keyField);
            BitVector32.createSection((short) 1, keyField.copy()).copyTo(flagSlot);
            BitVector32.createSection((short) 1, flagSlot.copy()).copyTo(attributeCount);
            BitVector32.createSection((short) 1, attributeCount.copy()).copyTo(totalLength);
            BitVector32.createSection((short) 15, totalLength.copy()).copyTo(tableCount);
            BitVector32.createSection((short) 1, tableCount.copy()).copyTo(stringCount);
        }
        /**
         * Writes six 16-bit words into 12 bytes: values[0], the bit vector, then total length,
         * string count, table count and flags, the same order that read expects.
         */
        byte[] serialize() {
            byte[] bytes = new byte[12];

            int[] iOffset = new int[]{0};
            DnsNameCodec.writeShortAt(bytes, iOffset, getAttributeCountValue());
            int e1 = iOffset[0];
            // Only the low 16 bits of the bit vector are written, which covers every section
            // defined in the constructor.
            DnsNameCodec.writeShortAt(bytes, iOffset, bitWriter.getData() & 0xFFFF);
            int e2 = iOffset[0];
            DnsNameCodec.writeShortAt(bytes, iOffset, getTotalLength());
            int e3 = iOffset[0];
            DnsNameCodec.writeShortAt(bytes, iOffset, getStringCount());
            int e4 = iOffset[0];
            DnsNameCodec.writeShortAt(bytes, iOffset, getTableCount());
            int e5 = iOffset[0];
            DnsNameCodec.writeShortAt(bytes, iOffset, getFlags());
            int e6 = iOffset[0];
            return bytes;
        }

        /**
         * Reads the six words in the order serialize writes them. The stored second word replaces
         * the default bit vector.
         */
        static TnefHeader read(byte[] data, int[] offset, int[] length) {
            BinaryReader reader = new BinaryReader(new MemoryStream(data));
            try {
                TnefHeader header = new TnefHeader();
                header.setAttributeCountValue(DnsNameCodec.readUnsignedShort(reader));
                header.bitWriter = new BitVector32(DnsNameCodec.readUnsignedShort(reader) & 0xFFFF);
                header.setTotalLength(DnsNameCodec.readUnsignedShort(reader));
                header.setStringCount(DnsNameCodec.readUnsignedShort(reader));
                header.setTableCount(DnsNameCodec.readUnsignedShort(reader));
                header.setFlags(DnsNameCodec.readUnsignedShort(reader));
                // Moves the caller's cursor past the 12 header bytes.
                offset[0] += 12;
                length[0] -= 12;
                return header;
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }
        }

        private BitVector32 bitWriter = new BitVector32();
        final void setStringIndex(int stringIndex)
        {
            // Writes the value into the 4-bit tableCount section, bits 11–14 of the second word.
            bitWriter.set(tableCount.copy(), stringIndex);
        }
        final void setFlagged(boolean flagged)
        {
            // true sets bit 8 of the second word, which is 0x0100.
            bitWriter.set(flagSlot.copy(), flagged?1:0);
        }
        private final BitVector32.Section stringCount = new BitVector32.Section();
        private final BitVector32.Section tableCount = new BitVector32.Section();
        private final BitVector32.Section totalLength = new BitVector32.Section();
        private final BitVector32.Section attributeCount = new BitVector32.Section();
        private final BitVector32.Section flagSlot = new BitVector32.Section();
        private final BitVector32.Section keyField = new BitVector32.Section();
        private final BitVector32.Section sizeField = new BitVector32.Section();
        private final BitVector32.Section mainField = new BitVector32.Section();
        /**
         * Holds the header words by position: 0 for the attribute count value, 2 for total length,
         * 3 for string count, 4 for table count and 5 for flags. Index 1 is not used, because that
         * word lives in bitWriter.
         */
        private final int[] values = new int[6];
        final int getFlags() {
            return values[5];
        }
        final void setFlags(int value) {
            this.values[5] = value;
        }
        final int getStringCount() {
            return values[3];
        }
        final void setStringCount(int value) {
            this.values[3] = value;
        }
        final int getTableCount() {
            return values[4];
        }
        final void setTableCount(int value) {
            this.values[4] = value;
        }
        final int getTotalLength() {
            return values[2];
        }
        final void setTotalLength(int value) {
            this.values[2] = value;
        }
        final int getAttributeCountValue() {
            return values[0];
        }
        final void setAttributeCountValue(int value) {
            this.values[0] = value;
        }
    }

    private AttributeList attributes = new AttributeList();

    private TnefValueList stringTable = new TnefValueList();
    private TnefValueList extraTable = new TnefValueList();
    private TnefValueList noteTable = new TnefValueList();
    private TnefHeader header = new TnefHeader();
    public TnefMessage(String attributeName, int attributeTag) {
        this();
        this.attributes.addItem(new TnefAttribute(attributeName, attributeTag));
    }

    public TnefMessage(TnefAttribute attribute) {
        this();
        this.attributes.addItem(attribute);
    }

    public TnefMessage()
    {
    }
    /**
     * Builds a new header on each call. Word 0 takes the next counter value, word 2 is the
     * attribute count cut to 16 bits, the flag bit is set, and the remaining counts are 0. For
     * example, three attributes with a counter value of 5 give the words 5, 0x0100, 3, 0, 0, 0.
     */
    private TnefHeader buildHeader() {
        TnefHeader temp0 = new TnefHeader();
        temp0.setAttributeCountValue(nextId());
        temp0.setTotalLength(((getAttributes().size()) & 0xFFFF));
        temp0.setFlagged(true);
        temp0.setStringIndex(0);
        temp0.setTableCount(0);
        temp0.setFlags(0);
        temp0.setStringCount(0);
        return temp0;
    }
    final byte[] toBytes() {
        // 256 is only the initial capacity; the stream grows as items are written.
        MemoryStream stream = new MemoryStream(256);
        try {
            byte[] headerbytes = buildHeader().serialize();
            stream.write(headerbytes, 0, headerbytes.length);
            for (TnefAttribute item : attributes) {
                item.writeTo(stream);
            }
            for (TnefValue item : extraTable) {
                item.writeTo(stream);
            }
            for (TnefValue item : noteTable) {
                item.writeTo(stream);
            }
            for (TnefValue item : stringTable) {
                item.writeTo(stream);
            }
            stream.close();
            return stream.toArray();
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * i is the start offset and byteCount the number of bytes available. Each reader moves the
     * shared cursor past what it consumed, and p and l carry that position into the next read. For
     * example, starting at 0 with 100 bytes, the header leaves 12 and 88, and a 10-byte attribute
     * then leaves 22 and 78.
     */
    static TnefMessage parse(byte[] data, int i, int byteCount) {
        TnefMessage message = new TnefMessage();
        int[] iOffset = new int[]{i};
        int[] length = new int[]{byteCount};
        message.header = TnefHeader.read(data, iOffset, length);
        int p = iOffset[0];
        int l = length[0];
        // Header word 2 gives the number of attributes to read.
        for (int j = 0; j < ((message.header.getTotalLength()) & 0xFFFF); j++) {
            int i1 = p;
            int l1 = l;
            iOffset[0] = i1;
            length[0] = l1;
            message.attributes.addItem(TnefAttribute.readFrom(data, iOffset, length));
            int i2 = iOffset[0];
            int l2 = length[0];
            p = i2;
            l = l2;
        }
        // The string count sizes the extra table, the table count sizes the note table, and the
        // flags word sizes the string table. This matches the order in which toBytes writes them.
        for (int j = 0; j < ((message.header.getStringCount()) & 0xFFFF); j++) {
            int i1 = p;
            int l1 = l;
            iOffset[0] = i1;
            length[0] = l1;
            message.extraTable.addItem(TnefValue.create(data, iOffset, length));
            int i2 = iOffset[0];
            int l2 = length[0];
            p = i2;
            l = l2;
        }
        for (int j = 0; j < ((message.header.getTableCount()) & 0xFFFF); j++) {
            int i1 = p;
            int l1 = l;
            iOffset[0] = i1;
            length[0] = l1;
            message.noteTable.addItem(TnefValue.create(data, iOffset, length));
            int i2 = iOffset[0];
            int l2 = length[0];
            p = i2;
            l = l2;
        }
        for (int j = 0; j < ((message.header.getFlags()) & 0xFFFF); j++) {
            int i1 = p;
            int l1 = l;
            iOffset[0] = i1;
            length[0] = l1;
            message.stringTable.addItem(TnefValue.create(data, iOffset, length));
            int i2 = iOffset[0];
            int l2 = length[0];
            p = i2;
            l = l2;
        }

        return message;
    }
    /**
     * Static, so the counter is shared by every TnefMessage in the process.
     */
    private static int idCounter;
    /**
     * Pre-increments the shared counter, so the first call returns 1 and each later call returns
     * one more.
     */
    static int nextId()
    {
        if (((++idCounter) & 0xFFFF) <= 0xFFFF) {
            return idCounter;
        }else {
            idCounter = 100;
            return 100;
        }
    }
    public final AttributeList getAttributes() {
        return attributes;
    }
    public final TnefValueList getStringTable() {
        return stringTable;
    }
    public final TnefValueList getExtraTable() {
        return extraTable;
    }
    public final TnefValueList getNoteTable() {
        return noteTable;
    }
    /**
     * Returns header word 3. For a message built by a constructor rather than by parse, the
     * default header holds 0 here.
     */
    public final int getAttributeCount() {
        return header.getStringCount();
    }
}
