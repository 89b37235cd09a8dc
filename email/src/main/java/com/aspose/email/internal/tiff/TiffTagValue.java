package com.aspose.email.internal.tiff;

import com.aspose.email.internal.tiffio.TiffStream;
import com.aspose.email.system.Array;

/**
 * A tag that holds an array of values of one element size, read and written through a
 * {@link TiffDataReader} in the byte order of the tag stream. Up to 4 bytes of data are written in
 * the entry itself; more are written apart and the entry holds their offset.
 */
abstract class TiffTagValue extends TiffTag {
    protected TiffTagValue(int tagId) {
        super(tagId);
    }

    /**
     * Gets the values, or null when there are none.
     */
    public abstract Array toArray();

    /**
     * Gets the size of one value, in bytes.
     */
    public abstract long getElementSize();

    /**
     * Gets the TIFF field type code of the values.
     */
    public abstract int getTypeCode();

    /**
     * Writes the values that do not fit the entry.
     */
    public abstract void writeTo(TiffDataReader dataStream);

    /**
     * Reads the values; the stream stands at the value field of the entry.
     *
     * @param length The number of values.
     */
    protected abstract void readFrom(TiffDataReader dataStream, long length);

    /**
     * Creates an empty tag of the same kind and id.
     */
    protected abstract TiffTag newInstance();

    /**
     * Writes the values into the entry, padded to 4 bytes.
     */
    protected abstract void writeInline(TiffDataReader dataStream);

    /**
     * Copies the state of this tag to the target.
     */
    protected void copyTo(TiffTag target) {
        super.copyAttributes(target);
    }

    @Override
    public long getCount() {
        Array values = this.toArray();
        return values == null ? 0 : values.getLength();
    }

    @Override
    public int getType() {
        return this.getTypeCode();
    }

    @Override
    public long getDataSize() {
        long size = (this.getElementSize() & 0xFFFFFFFFL) * (this.getCount() & 0xFFFFFFFFL);
        return (size & 0xFFFFFFFFL) <= 4 ? 0 : size;
    }

    @Override
    public void writeValues(TiffStream dataStream) {
        this.writeTo(toReader(dataStream));
    }

    @Override
    protected void writeData(TiffStream dataStream, long count) {
        this.readFrom(toReader(dataStream), count);
    }

    @Override
    protected void writeBody(TiffStream dataStream, long offset) {
        if ((this.getDataSize() & 0xFFFFFFFFL) > 0) {
            dataStream.writeUInt(offset);
        }
        else if (this.toArray() == null) {
            dataStream.writeInt(0);
        }
        else {
            this.writeInline(toReader(dataStream));
        }
    }

    @Override
    protected TiffTag createCopy() {
        return this.newInstance();
    }

    @Override
    protected void copyAttributes(TiffTag other) {
        this.copyTo(other);
    }

    private static TiffDataReader toReader(TiffStream dataStream) {
        // Both work on the same stream, so the position moves on for the tag stream as well.
        return TiffReaderFactory.create(dataStream.getStream(), dataStream.isBigEndian() ? 0x4D4D : 0x4949);
    }
}
