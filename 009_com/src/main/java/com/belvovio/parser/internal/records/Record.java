/*
 * Base header shared by the record views. It keeps the source ObjectTable, a kind, 16 flag bits,
 * an offset and a length. Subclasses are built by copying these from an existing Record and read
 * flag bits and bytes through the helpers below.
 */
package com.belvovio.parser.internal.records;

import com.belvovio.parser.internal.c.a.e.i.dv.elements.AbstractProcessor;
import com.belvovio.parser.internal.c.a.e.i.resources.ObjectTable;

public class Record extends AbstractProcessor {
    private final ObjectTable stream;
    private short kind;
    private short flags;
    private int offset;
    private int length;

    public Record(ObjectTable stream) {
        this.stream = stream;
    }

    public Record(Record record) {
        this(record.getStream());
        setKind(record.getKind());
        // The flags field is assigned directly, so a subclass setFlags override that rejects
        // nonzero values does not run during copying.
        flags = record.getFlags();
        offset = record.getOffset();
        length = record.getLength();
    }

    public final ObjectTable getStream() {
        return stream;
    }

    public final short getKind() {
        return kind;
    }

    public final void setKind(short value) {
        kind = value;
    }

    public short getFlags() {
        return flags;
    }

    public void setFlags(short value) {
        flags = value;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int value) {
        offset = value;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int value) {
        length = value;
    }

    final boolean isBitSet(int bit) {
        boolean flag = false;
        // Flags is sign-extended to int, yet testing bit 15 still works: flags 0x8001 give true
        // for both bit 15 and bit 0.
        int bitValue = 1 << bit;
        if ((flags & bitValue) == bitValue) {
            flag = true;
        }
        return flag;
    }

    final byte getLowByte() {
        return (byte) (flags & 0xff);
    }

    /**
     * The mask keeps bits 8..15 after sign extension, so flags 0x1234 give 0x12.
     */
    final byte getHighByte() {
        return (byte) ((flags & 0xff00) >> 8);
    }

    public final byte getFirstByte() {
        return (byte) (flags & 0xff);
    }

    @Override
    public int getKindValue() {
        return getKind();
    }
}
