/*
 * Holds an array of Rational values with type code 10, 8 bytes each. Since even one value is
 * larger than the 4-byte value field, reading always follows an offset and writeInline only
 * throws. writeTo hands the array to writeSignedRationals.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.NotImplementedException;

final class RationalEntry extends TiffTagValue {
    private Rational[] rationals;

    public RationalEntry(int id) {
        super(id);
    }

    @Override
    public Array toArray() {
        return this.rationals == null ? null : Array.boxing(this.rationals);
    }

    @Override
    public long getElementSize() {
        return 8;
    }

    @Override
    public int getTypeCode() {
        return 10;
    }

    @Override
    public Object getValue() {
        return this.rationals;
    }

    @Override
    public void writeTo(TiffDataReader dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        Rational[] values = this.rationals;
        // A null or empty array is written as one default Rational, 0/0, so at least one value
        // always goes out.
        if ((this.rationals == null) || (this.rationals.length == 0)) {
            values = new Rational[]{new Rational()};
        }

        dataStream.writeSignedRationals(values);
    }

    @Override
    protected void readFrom(TiffDataReader dataStream, long length) {
        // The offset is read even for a count of one; 2 values need 16 bytes after it, or the
        // bounds check throws.
        dataStream.seek(dataStream.readLong() & 0xFFFFFFFFl, 0);
        if ((length & 0xFFFFFFFFl) * this.getElementSize() > dataStream.getLength() - dataStream.getPosition()) {
            throw new IllegalStateException("The tag value exceeds the stream length.");
        }
        this.rationals = dataStream.readSignedRationals(length);
    }

    @Override
    protected TiffTag newInstance() {
        return new RationalEntry(this.getTagId());
    }

    @Override
    protected void copyTo(TiffTag entry) {
        ((RationalEntry) entry).rationals = copyRationals(this.rationals);
        super.copyTo(entry);
    }

    @Override
    protected void writeInline(TiffDataReader dataStream) {
        // No rational fits the 4-byte value field, so this path always throws.
        throw new NotImplementedException("The tag value cannot fit 4 bytes.");
    }

    /**
     * Copies the element references into a new array of the same length, and null stays null.
     * Sharing elements does no harm, since Rational has no setters.
     */
    private static Rational[] copyRationals(Rational[] parameter) {
        Rational[] result = null;
        if (parameter != null) {
            result = new Rational[parameter.length];

            for (long i = 0; (i & 0xFFFFFFFFl) < parameter.length; i++) {
                result[(int) i] = parameter[(int) i];
            }
        }

        return result;
    }
}
