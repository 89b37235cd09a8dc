/*
 * Holds the values of a TIFF SRATIONAL tag as an array of IntRational, eight bytes per element. An
 * element never fits the 4-byte value field, so readValue always follows a 32-bit offset,
 * computeSize always writes the array out of line and returns its byte length, and writeInline
 * refuses to run. createInstance and copyIdTo together produce a copy of the tag, whose array is
 * built by copyRationals.
 */
package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.common.port.ms.System.SystemArray;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.IntRational;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffDataStream;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public final class SignedRationalTagValue extends TiffArrayTag {
    /**
     * Signed rationals of the value; null or empty is written as one default element.
     */
    private IntRational[] rationals;

    public SignedRationalTagValue(int tag) {
        super(tag);
    }

    @Override
    public SystemArray getBytes() {
        return SystemArray.wrap(this.rationals);
    }

    @Override
    public long getElementSize2() {
        return 8;
    }

    @Override
    public int getDataTypeCode() {
        return 10;
    }

    @Override
    public Object getValue() {
        return this.rationals;
    }

    @Override
    public void setValue(Object value) {
        // Null clears the value; any type other than IntRational[] is rejected.
        if (value != null && !TypeCast.isOfType(value, IntRational[].class)) {
            throw new ArgumentException("Only TiffSRational array is supported.");
        }
        this.rationals = TypeCast.asType(value, IntRational[].class);
    }

    // An empty value is written as a single default rational.
    @Override
    public long computeSize(TiffDataStream tiffDataStream) {
        if (tiffDataStream == null) {
            throw new ArgumentNullException("dataStream");
        }
        IntRational[] toWrite = this.rationals;
        if (this.rationals == null || this.rationals.length == 0) {
            toWrite = new IntRational[]{new IntRational()};
        }
        tiffDataStream.writeSRationals(toWrite);
        // Returns 8 bytes per element written, e.g. 3 rationals give 24 and an empty value gives
        // 8.
        return TypeCast.toUInt32(TypeCast.toUInt32(TypeCast.toUInt32(toWrite.length, 9), 10) * 8, 10);
    }

    @Override
    protected void readValue(TiffDataStream tiffDataStream, long count) {
        // The field always holds an offset here, since no rational fits in 4 bytes.
        tiffDataStream.seek(TypeCast.toInt64(Long.valueOf(tiffDataStream.readUInt32()), 10), 0);
        this.rationals = tiffDataStream.readSRationals(count);
    }

    @Override
    protected TiffTag createInstance() {
        return new SignedRationalTagValue(getTagCode());
    }

    @Override
    protected void copyIdTo(TiffTag tiffTag) {
        ((SignedRationalTagValue) tiffTag).rationals = copyRationals(this.rationals);
        super.copyIdTo(tiffTag);
    }

    @Override
    protected void writeInline(TiffDataStream tiffDataStream) {
        // Always throws, because a single rational already needs 8 bytes.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Builds a new array of the same length that refers to the same IntRational objects, so the
     * copy shares its elements with the source; null gives null.
     */
    private static IntRational[] copyRationals(IntRational[] source) {
        IntRational[] result;
        if (source == null) {
            return null;
        }
        IntRational[] copy = new IntRational[source.length];
        long index = 0;
        while (true) {
            result = copy;
            // Stops once the index reaches the array length, so an empty source gives an empty
            // copy.
            if (TypeCast.toUInt32(index, 10) >= result.length) {
                break;
            }
            result[(int) index] = source[(int) index];
            index++;
        }
        return result;
    }
}
