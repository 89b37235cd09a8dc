/*
 * Records a field's tag, type code, count and one raw 32-bit value so the field can be described.
 * Only getCount, getType, toString and copy return normally. Offset size, value access, reading
 * and writing all throw NotImplementedException, so such a field can be shown but not read or
 * written.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.NotImplementedException;

final class UnknownTiffValue extends TiffTagValue {

    /**
     * The stream is not used here except to be handed on by copy.
     */
    private final TiffDataReader stream;
    private final long count;
    private final int type;
    private final long undefinedValue;

    public UnknownTiffValue(TiffDataReader stream, int fieldType, int tag, long fieldCount, long undefinedValue) {
        super(tag);
        this.stream = stream;
        this.count = fieldCount;
        this.type = fieldType;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getCount() {
        return count;
    }

    @Override
    public int getType() {
        // Keeps only the low 16 bits, so a stored -1 reads as 65535.
        return this.type & 0xFFFF;
    }

    @Override
    public long getOffsetSize() {
        throw new NotImplementedException();
    }

    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public void writeValue(TiffDataReader dataStream) {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        // Tag and type print by their registered enum names. Count and the raw value print as
        // unsigned 32-bit numbers.
        return StringArrayUtil.concat(new Object[] {"Tag: ", Enum.getName(TiffTag2.class, this.getTag()),
                " Type: ", Enum.getName(TiffType.class, this.getType()),
                " Count: ", Long.valueOf(this.getCount() & 0xFFFFFFFFL),
                " Undefined value: ", Long.valueOf(undefinedValue & 0xFFFFFFFFL)});
    }

    @Override
    protected void readValue(TiffDataReader dataStream, long offset) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeValueField(TiffDataReader dataStream, long offset) {
        throw new NotImplementedException();
    }

    @Override
    protected TiffTagValue copy() {
        return new UnknownTiffValue(this.stream, this.type, this.getTag(), this.count, undefinedValue);
    }
}
