/*
 * Holds a TIFF field of type 7 as raw bytes and follows the 4-byte rule. Data of up to four bytes
 * sits inline in the entry's value field. Longer data is stored elsewhere, and the field holds its
 * offset instead. Count, offset size, reading and writing all follow this split.
 */
package com.aspose.email.internal.tiff;

import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.system.exceptions.ArgumentNullException;

final class UndefinedValue extends TiffTagValue {

    private byte[] data;

    public UndefinedValue(int tag) {
        super(tag);
    }

    @Override
    public long getCount() {
        long count = 0;
        if (data != null) {
            count = data.length;
        }

        return count;
    }

    @Override
    public int getType() {
        return 7;
    }

    @Override
    public long getOffsetSize() {
        long count = getCount();
        // Only data longer than four bytes needs separate storage: 4 bytes reports 0, 5 bytes
        // reports 5.
        if ((count & 0xFFFFFFFFL) <= 0x04) {
            count = 0;
        }

        return count;
    }

    @Override
    public Object getValue() {
        return data;
    }

    @Override
    public void writeValue(TiffDataReader dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException("dataStream");
        }

        // Inline data of four bytes or fewer is written by writeValueField, so only longer data is
        // written here.
        if (data != null && data.length > 4) {
            dataStream.write(data);
        }
    }

    @Override
    protected void readValue(TiffDataReader dataStream, long offset) {
        // Here offset serves as the byte count. Up to four bytes are read in place. Otherwise a
        // 4-byte position is read, the stream seeks to it, and that many bytes are read from
        // there.
        if ((offset & 0xFFFFFFFFL) <= 4) {
            data = new byte[(int) (offset & 0xFFFFFFFFL)];
            dataStream.read(data);
        } else {
            long currentPos = dataStream.readLong() & 0xFFFFFFFFL;
            dataStream.seek(currentPos, 0);
            data = dataStream.readBytes(offset);
        }
    }

    @Override
    protected void writeValueField(TiffDataReader dataStream, long offset) {
        if ((getCount() & 0xFFFFFFFFL) > 0x04) {
            dataStream.writeLong(offset);
        } else if (data != null) {
            dataStream.write(data);
            // Pads inline data with zeros to fill the 4-byte field; for example, 3 bytes of data
            // get one zero byte.
            byte[] fill = new byte[0x04 - data.length];
            dataStream.write(fill);
        }
        else {
            byte[] fill = new byte[0x04];
            dataStream.write(fill);
        }
    }

    @Override
    protected TiffTagValue copy() {
        // The new value has the tag but no data; only copyTo sets its data.
        return new UndefinedValue(this.getTag());
    }

    /**
     * The destination must be an UndefinedValue, or the cast throws ClassCastException.
     */
    @Override
    protected void copyTo(TiffTagValue destination) {
        ((UndefinedValue)destination).data = ArrayCopier.copyOf(this.data);

        super.copyTo(destination);
    }

}
