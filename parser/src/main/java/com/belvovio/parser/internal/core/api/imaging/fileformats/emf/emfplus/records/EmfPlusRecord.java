/*
 * Base of every record type here. It holds the 16-bit type and flags plus an int size and data
 * size, and offers helpers that read and write single bits and bytes of the flags. Subclasses are
 * built from an existing record through the copy constructor and then add their decoded fields;
 * getSize fulfils SizedItem.
 */
package com.belvovio.parser.internal.core.api.imaging.fileformats.emf.emfplus.records;

import com.belvovio.parser.internal.imaging.emf.CloneableBase;
import com.belvovio.parser.internal.c.a.i.t.geometry.SizedItem;

public class EmfPlusRecord extends CloneableBase implements SizedItem {

    public EmfPlusRecord() {
    }

    /**
     * Flags, size and data size are read through getters, so an override of getFlags on the source
     * is honoured. The fields are written directly, which skips any setFlags check in a subclass.
     */
    public EmfPlusRecord(EmfPlusRecord other) {
        this();
        type = other.type;
        flags = other.getFlags();
        size = other.getSize();
        dataSize = other.getDataSize();
    }

    private short type;

    public short getType() {
        return this.type;
    }

    public void setType(short value) {
        type = value;
    }

    private short flags;

    public short getFlags() {
        return this.flags;
    }

    public void setFlags(short value) {
        this.flags = value;
    }

    private int size;

    @Override
    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        size = value;
    }

    private int dataSize;

    public int getDataSize() {
        return this.dataSize;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    public byte getLowByte() {
        return (byte) (flags & 255);
    }

    /**
     * Masking before the shift keeps sign extension out: flags 0x8100 become 0x8100 >> 8 = 0x81,
     * returned as the byte -127.
     */
    public byte getHighByte() {
        return (byte) ((flags & 65280) >> 8);
    }

    /**
     * For index 15 the mask is 0x8000. The short flags are sign-extended to int, but the AND still
     * yields exactly 0x8000 when bit 15 is set.
     */
    public boolean isFlagSet(int index) {
        boolean rtn = false;
        int bitValue = (1 << index);
        if ((flags & bitValue) == bitValue) {
            rtn = true;
        }
        return rtn;
    }

    public byte getFlagsByte() {
        return (byte) (flags & 255);
    }

    public void setFlag(int index, boolean value) {
        // The compound assignments below narrow back to short, so only bits 0-15 of the mask can
        // take effect.
        int bitValue = (1 << index);
        short written = getFlags();
        if (value) {
            written |= bitValue;
        } else {
            written &= ~bitValue;
        }
        flags = written;
    }

    /**
     * Masking the byte with 255 stops sign extension from setting bits 8-15: flags 0x12FF with
     * value 0x80 become 0x1280, not 0xFF80.
     */
    public void setLowByte(byte value) {
        flags &= ~255;
        flags |= value & 255;
    }


}
