/*
 * Stands for a tag whose value has not been read: it records the stream, data type, count and an
 * extra long value, and reads nothing. Only the tag code, count, data type, cloning and toString
 * work; every method that would read, write, size or set the value throws NotImplementedException.
 * toString reports the tag and type by their enum names together with the two numbers.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.common.port.ms.System.Enum;
import com.belvovio.parser.internal.common.port.ms.System.Int64Converter;
import com.belvovio.parser.internal.common.port.ms.System.Strings;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.TiffDataTypes;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.enums.TiffTags;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class UnloadedTagValue extends TiffTag {
    /**
     * Stream the entry came from; clones made by createInstance share this same stream.
     */
    private final TiffDataStream dataStream;
    private final int dataType;
    /**
     * Count as given to the constructor, returned unchanged by getCount.
     */
    private final long count;
    /**
     * Extra value that is kept only for toString and for clones.
     */
    private final long undefinedValue;

    public UnloadedTagValue(TiffDataStream dataStream, int dataType, int intTag, long count, long undefinedValue) {
        super(intTag);
        this.dataStream = dataStream;
        this.count = count;
        this.dataType = dataType;
        this.undefinedValue = undefinedValue;
    }

    @Override
    public long getCount() {
        return this.count;
    }

    @Override
    public int getDataTypeCode() {
        // The data type is reported as TypeCast.toChar gives it, not as the stored int.
        return TypeCast.toChar(this.dataType, 8);
    }

    @Override
    public long getElementSize() {
        // Throws, since no value has been loaded to size.
        throw new NotImplementedException();
    }

    @Override
    public Object getValue() {
        throw new NotImplementedException();
    }

    @Override
    public void setValue(Object value) {
        throw new NotImplementedException();
    }

    @Override
    public long computeSize(TiffDataStream tiffDataStream) {
        throw new NotImplementedException();
    }

    @Override
    protected void readValue(TiffDataStream tiffDataStream, long count) {
        throw new NotImplementedException();
    }

    @Override
    protected void writeValue(TiffDataStream tiffDataStream, long offset) {
        throw new NotImplementedException();
    }

    @Override
    protected TiffTag createInstance() {
        // Builds a new tag with all the same fields, including the shared stream.
        return new UnloadedTagValue(this.dataStream, this.dataType, getTagCode(), this.count, this.undefinedValue);
    }

    @Override
    public String toString() {
        // Gives a single line such as "Tag: <name> Type: <name> Count: 3 Undefined value: 0".
        return Strings.concat("Tag: ", Enum.getName(TiffTags.class, getTagCode()), " Type: ", Enum.getName(TiffDataTypes.class, getDataTypeCode()), " Count: ", Int64Converter.toString(getCount()), " Undefined value: ", Int64Converter.toString(this.undefinedValue));
    }
}
