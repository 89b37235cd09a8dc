/*
 * Holds a TIFF UNDEFINED tag (field type 7) whose value is a raw byte array. getCount,
 * getRawByteSize and writeValue all split on 4 bytes. Up to 4 bytes are written inline in the
 * entry and padded with zeros. Longer data is written by computeValueSize, and the entry then gets
 * offsetValue instead. A null array counts as 0 bytes.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ArrayUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class UndefinedTag extends TiffTag
{
    /**
     * Null until set, and treated as zero bytes by getCount and writeValue.
     */
    private byte[] data;

    /**
     * Keeps the caller's array itself, without the type check that setValue applies.
     */
    public void setData( byte[] value)
	{
		data = value;
	}

    public UndefinedTag( int tagNumber ) 
	{
		super(tagNumber);
	}

	@Override public long getCount()
	{
		long length = 0;
		if (this.data != null) length = this.data.length & 0xFFFFFFFFL;
		return length;
	}

	@Override public int getDataType()
	{
		return 7;
	}

	@Override public long getRawByteSize()
	{
		long byteSize = getCount();
		// Inline data takes no separate space, so 4 bytes give 0 and 10 bytes give 10.
		if ((byteSize & 0xFFFFFFFFL) <= 4) byteSize = 0;
		return byteSize;
	}

	@Override public Object getValue() {
		return data;
	}

	@Override public void setValue(Object value) {
		if (value != null && !TypeHelper.isInstanceOf(value, byte[].class))
			throw new ArgumentException2("Only byte array is supported.");
		this.data = TypeHelper.castAs(value, byte[].class);
	}

	@Override public long computeValueSize(TiffDataWriter dataStream) {
		if (dataStream == null)
			throw new ArgumentNullException2("dataStream");

		long byteSize = 0;
		long count = data.length;
		// Uses the same threshold as getRawByteSize, so 5 bytes are written here and 5 is
		// returned.
		if (count > 4) {
			dataStream.write(data);
			byteSize = count;
		}

		return byteSize;
	}

	@Override protected void readValue(TiffDataReader dataStream, long count, long offset) {
		// offset is the element count; more than 4 means the data start comes from
		// readLong(count), and a range past the stream length leaves data unchanged.
		if (offset <= 4) {
			data = dataStream.readBytes(count, offset);
		} else {
			long readOff = dataStream.readLong(count);
			if (readOff + offset <= dataStream.getLength()) {
				data = dataStream.readBytes(readOff, offset);
			}
		}
	}

	@Override protected void writeValue(TiffDataWriter dataStream, long offsetValue) {
		if ((getCount() & 0xFFFFFFFFL) > 4) {
			// The entry stores offsetValue, masked to 32 bits, in place of the data.
			dataStream.writeLong(offsetValue & 0xFFFFFFFFL);
		} else {
			if (data != null) {
				dataStream.write(data);
				// For example, 3 data bytes followed by 1 zero byte fill the 4-byte field.
				dataStream.write(new byte[4 - data.length]);
			} else {
				dataStream.write(new byte[4]);
			}
		}
	}

	@Override protected TiffTag createEmpty() {
		return new UndefinedTag(getTagNumber());
	}

	@Override protected void copyTo(TiffTag target) {
		((UndefinedTag) target).data = ArrayUtils.copyBytes(this.data);
		super.copyTo(target);
	}
}
