package com.belvovio.parser.internal.c.a.s.internal.emfplus;

import com.belvovio.parser.internal.exceptions2.NotSupportedException2;
import com.belvovio.parser.internal.core.drawing.shared.internal.enums.RecordType;
import com.belvovio.parser.internal.core.drawing.shared.internal.objects.DataObject;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ConstantValue;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.Int16Parser;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.ObjectUtil;
import com.belvovio.parser.internal.core.drawing.shared.ms.System.StringHelper;

/**
 * [MS-EMFPLUS]: This structure defines an EMF+ record.
 */
public class EmfPlusRecord extends DataObject {

    /**
     * Held by reference; the copy constructor passes the same context object on instead of
     * creating a new one.
     */
    private com.belvovio.parser.internal.core.drawing.shared.internal.metafiles.MetafileContext context;
    private short type;

    /**
     * A 16-bit integer that specifies flags associated with the EMF+
     * record type.
     */
    private short flags;

    /**
     * A 32-bit integer that specifies the total number of bytes of
     * this EMF+ record, including the header and the data.
     */
    private int size;

    /**
     * A 32-bit integer that specifies the number of bytes in the
     * Data field.
     */
    private int dataSize;

    /**
     * Used only by toString and the copy constructor; isEqualTo does not compare it and hashCode
     * does not include it.
     */
    private long offset;

    public EmfPlusRecord() {
    }

    public EmfPlusRecord(com.belvovio.parser.internal.core.drawing.shared.internal.metafiles.MetafileContext context) {
        this.context = context;
    }

    /**
     * Copies only the header fields and the offset. Fields that subclasses add are not copied
     * here.
     */
    public EmfPlusRecord(EmfPlusRecord other) {
        this(other.getContext());
        setType(other.getType());
        this.flags = other.getFlags();
        this.size = other.getSize();
        this.dataSize = other.getDataSize();
        this.offset = other.offset;
    }

    public final com.belvovio.parser.internal.core.drawing.shared.internal.metafiles.MetafileContext getContext() {
        return this.context;
    }

    public final short getType() {
        return type;
    }

    public final void setType(short value) {
        type = value;
    }

    public short getFlags() {
        return this.flags;
    }

    public void setFlags(short value) {
        this.flags = value;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int value) {
        this.size = value;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int value) {
        this.dataSize = value;
    }

    /**
     * File offset of record
     */
    public final void setOffset(long value) {
        offset = value;
    }

    /**
     * Returns the low 8 bits of flags, so flags 0x1234 gives 0x34. The result is a signed byte, so
     * callers mask it with 0xFF to get 0..255.
     */
    public final byte getLowFlags() {
        return (byte) (this.flags & (byte) 0xFF);
    }

    public final void setLowFlags(byte value) {
        // Clears the low byte first so that only the high byte survives. The masked value is then
        // ORed in, so a negative byte cannot sign-extend into the high byte.
        this.flags &= (short) 0xFF00;
        this.flags |= (short) (value & 0xFF);
    }

    /**
     * Returns the high 8 bits of flags, so flags 0x1234 gives 0x12.
     */
    public final byte getHighFlags() {
        return (byte) ((this.flags & 0xFF00) >> 8);
    }


    /**
     * Every concrete record must override this method. On this base class, getRecordSize and
     * updateHeader throw.
     */
    public int computeDataSize() {
        throw new NotSupportedException2("Should be overridden in inheritors");
    }

    /**
     * Pads the data up to a multiple of 4 and adds the three 4-byte header words. For example, 10
     * data bytes pad to 12, giving a record size of 24.
     */
    public final int getRecordSize() {
        int dataSize = computeDataSize();

        // pad the data to a multiple of 4 bytes
        if (dataSize % 4 != 0) {
            dataSize += (4 - dataSize % 4);
        }

        return 4 + 4 + dataSize + 4;
    }

    /**
     * Size must be set first because dataSize is derived from it. dataSize ends up as the padded
     * length: computeDataSize 10 gives size 24 and dataSize 12.
     */
    public final void updateHeader() {
        setSize(getRecordSize());
        setDataSize(getSize() - 12);
    }

    /**
     * Bits 0 to 15 address the flags field. For higher bits the result follows bit 15, because
     * flags is sign-extended to int.
     */
    public final boolean isFlagSet(int bit) {
        boolean result = false;
        int mask = 1 << bit;
        if ((this.flags & mask) == mask) {
            result = true;
        }

        return result;
    }

    /**
     * Returns the same value as getLowFlags.
     */
    public final byte getFlagsByte() {
        return (byte)(this.flags & (byte)0xFF);
    }

    /**
     * The compound assignment narrows the result back to short, so setting a bit above 15 has no
     * effect.
     */
    public final void setFlag(int bit, boolean value) {
        int mask = 1 << bit;
        short flags = getFlags();
        if (value) {
            flags |= mask;
        } else {
            flags &= ~mask;
        }
        this.flags = flags;
    }

    public final void setFlagsByte(byte value) {
        // Keeps the high byte and replaces the low byte, the same as setLowFlags.
        this.flags &= (short)0xFF00;
        this.flags |= (short)(value & 0xFF);
    }

    /**
     * returns a string that represents the current object.
     *
     * @return A string that represents the current object.
     */
    @Override
    public String toString() {
        return StringHelper.format(
                "Type: {0}, Flags: {1}, Size: {2}, DataSize: {3}, Offset: {4}",
                ConstantValue.getName(RecordType.class, type),
                flags,
                size,
                dataSize,
                offset);
    }

    /**
     * Determines if object is equal to another object of the same type.
     *
     * @param other Another object to compare.
     * @return A value indicating whether object is equal to another object of the same type.
     */
    protected final boolean isEqualTo(EmfPlusRecord other) {
        // Compares only the four header values. Context and offset are not compared.
        return type == other.type && flags == other.flags && size == other.size && dataSize == other.dataSize;
    }

    /**
     * Determines whether the specified object is equal to this instance.
     *
     * @param obj The object to compare with this instance.
     * @return
     * <b>true </b>if the specified object is equal to this instance; otherwise, <b>false </b>.
     */
    @Override
    public boolean equals(Object obj) {
        if (ObjectUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Requires an exact runtime class match, so records of different subclasses are never
        // equal even when their headers agree.
        if (ObjectUtil.getType(obj)
                != ObjectUtil.getType(this)) {
            return false;
        }
        return this.isEqualTo((EmfPlusRecord)obj);
    }

    /**
     * Returns a hash code for this instance.
     *
     * @return A 32-bit signed integer that is the hash code for this instance.
     */
    @Override
    public int hashCode() {
        // Combines the fields with the multiplier 397. The context contributes 0 when it is null.
        int result = 0;
        result = (result * 397) ^ (context != null ? context.hashCode() : 0);
        result = (result * 397) ^ (int)type;
        result = (result * 397) ^ (int)Int16Parser.getHashCode(flags);
        result = (result * 397) ^ size;
        result = (result * 397) ^ dataSize;
        return result;
    }
}
