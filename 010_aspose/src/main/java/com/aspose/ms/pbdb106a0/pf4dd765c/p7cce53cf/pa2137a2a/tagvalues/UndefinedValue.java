package com.aspose.ms.pbdb106a0.pf4dd765c.p7cce53cf.pa2137a2a.tagvalues;

import com.aspose.ms.pbdb106a0.pf4dd765c.converters.TiffTagValue;
import com.aspose.ms.system.imaging.formats.tiff.enums.TiffTag;
import com.aspose.ms.system.imaging.formats.tiff.enums.TiffType;
import com.aspose.ms.lang.common.io.converters.binary.BinaryStream;
import com.aspose.slides.p6a2feef8.convert.EnumBase;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.runtime.convert.TextRecord;

/**
 * Represents the undefined data tag value.
 
*/
public final class UndefinedValue extends TiffTagValue {

    private final long undefinedValue;
    private final BinaryStream stream;
    private final long count;
    private final int type;

    public UndefinedValue(BinaryStream stream, int type, int tag, long count, long undefinedValue) {
        super(tag);
        this.stream = stream;
        this.count = count;
        this.type = type;
        this.undefinedValue = undefinedValue;
    }

    /**
     * Element count.
     
*/
    @Override
    public long getCount() {
        return this.count;
    }

    /**
     * Undefined value.
     
*/
    public long getUndefinedValue() {
        return this.undefinedValue;
    }

    /**
     * Binary stream.
     
*/
    public BinaryStream getStream() {
        return this.stream;
    }

    /**
     * Type of the TIFF value.
     
*/
    @Override
    public int getType() {
        return (this.type & 0xFFFF);
    }

    /**
     * Data length is not supported for undefined tags.
     
*/
    @Override
    public long getDataLength() {
        throw new NotSupportedException2();
    }

    /**
     * In case of undefined tags, the value cannot be read.
     
*/
    @Override
    public Object getValue() {
        throw new NotSupportedException2();
    }

    /**
     * In case of undefined tags, the value cannot be set.
     *
     * @param value Value which cannot be set.
     
*/
    @Override
    public void setValue(Object value) {
        throw new NotSupportedException2();
    }

    /**
     * In case of undefined tags, values cannot be written.
     *
     * @param dataStream Binary stream to write any external value to.
     
*/
    @Override
    public void readValues(BinaryStream dataStream) {
        throw new NotSupportedException2();
    }

    @Override
    public String toString() {
        return StringHelper.concat("Tag: ", EnumBase.getName(TiffTag.class, this.getTagId()), " Type: ", EnumBase.getName(TiffType.class, this.getType()), " Count: ", TextRecord.format(this.getCount()), " Undefined value: ", TextRecord.format(undefinedValue));
    }

    @Override
    protected void readData(BinaryStream dataStream, long dataLength) {
        throw new NotSupportedException2();
    }

    @Override
    protected void writeData(BinaryStream stream, long offset) {
        throw new NotSupportedException2();
    }

    @Override
    protected TiffTagValue createInstance() {
        return new UndefinedValue(this.stream, type, this.getTagId(), this.count, undefinedValue);
    }
}
