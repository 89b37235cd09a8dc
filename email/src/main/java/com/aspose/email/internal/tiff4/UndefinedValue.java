/*
 * Keeps a tag entry only as its raw description: source, data type, count and an undefinedValue
 * number given at construction. Only the count, the data type, toString and newInstance work.
 * Reading, writing, sizing and value access all throw NotImplementedException.
 */
package com.aspose.email.internal.tiff4;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.UInt32Parser;
import com.aspose.email.internal.tiff2.TiffTagValue;
import com.aspose.email.internal.enums.TiffDataType;
import com.aspose.email.internal.enums.TiffTagId;
import com.aspose.email.internal.tiffio.TiffStreamWriter;
import com.aspose.email.internal.tiffio.ByteSource;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.exceptions.NotImplementedException;

public final class UndefinedValue extends TiffTagValue {
    private final ByteSource source;
    private final long count;
    private final int type;
    /**
     * Shown only by toString, as an unsigned 32-bit number.
     */
    private final long undefinedValue;

    public UndefinedValue(ByteSource source, int type, int tag, long count, long undefinedValue) {
        super(tag);
        this.source = source;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public final long getCount() {
        return this.count;
    }

    @Override
    public final int getDataType() {
        // Masks the stored type to 16 bits, so -1 reads as 65535.
        return this.type & 0xffff;
    }

    @Override
    public final long getLength() {
        throw new NotImplementedException();
    }

    @Override
    public final Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public final void setValue(Object value) {
        throw new NotImplementedException();
    }

    @Override
    public final long calcWriteSize(TiffStreamWriter dataStream) {
        throw new NotImplementedException();
    }

    @Override
    public String toString() {
        // Names the tag and type through their enums and prints the count and undefinedValue as
        // unsigned 32-bit numbers.
        return StringUtil.concat(new String[]{"Tag: ",
                EnumExtensions.toString(TiffTagId.class, getTag()),
                " Type: ",
                EnumExtensions.toString(TiffDataType.class, this.getDataType()),
                " Count: ",
                UInt32Parser.toUnsignedString(this.getCount()),
                " Undefined value: ",
                UInt32Parser.toUnsignedString(undefinedValue)});
    }

    @Override
    protected final void readValue(ByteSource source, long offset, long count) {
        throw new NotImplementedException();
    }

    @Override
    protected final void writeValue(TiffStreamWriter dataStream, long offset) {
        throw new NotImplementedException();
    }

    @Override
    protected final TiffTagValue newInstance() {
        // Builds a twin that shares the same ByteSource, with the tag cut to 16 bits, while the
        // constructor keeps the tag as given.
        return new UndefinedValue(this.source, this.type, getTag() & 0xffff, count, undefinedValue);
    }
}
