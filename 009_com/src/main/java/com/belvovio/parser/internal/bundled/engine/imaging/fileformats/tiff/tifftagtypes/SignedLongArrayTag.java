/*
 * Holds a TIFF SLONG array tag (field type 9, 4 bytes per value) in an int array. A single value
 * fills the 4-byte entry and is written by writeValue. Two or more values are written by
 * computeValueSize, which returns their byte size. readValue reads one value in place or, for any
 * other count, from the stored data position.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.pixels.ArrayUtils;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class SignedLongArrayTag extends ArrayTag
{
	private int[] data;

	public SignedLongArrayTag(int tagNumber) {
		super(tagNumber);
	}

	@Override
	public NetArray getValueArray()
	{
        return NetArray.wrap(data);
	}

	@Override public long getUnitSize() {
		return 4;
	}

	@Override public int getDataType()
	{
		return 9;
	}

	@Override public Object getValue() {
		return data;
	}

	@Override public void setValue(Object value) {
		if (value != null && !TypeHelper.isInstanceOf(value, int[].class))
			throw new ArgumentException2("Only signed integer array is supported.");
		this.data = TypeHelper.castAs(value, int[].class);
	}

	@Override public long computeValueSize(TiffDataWriter dataStream) {
		if (dataStream == null)
			throw new ArgumentNullException2("dataStream");

		long byteSize = 0;
		long count = data.length;
		// One value is inline and returns 0, while 3 values write 12 bytes and return 12.
		if (count > 1) {
			dataStream.writeInts(data);
			byteSize = 4 * count;
		}

		return byteSize;
	}

	@Override protected void readValue(TiffDataReader dataStream, long count, long offset) {
		// Only an element count of exactly 1 is read in place; any other count, zero included,
		// goes through the data start from readLong(count) and is skipped when start plus 4 bytes
		// per value passes the stream length.
		if (offset == 1) {
			data = dataStream.readInts(count, 1);
		} else {
			long readOff = dataStream.readLong(count);
			if (readOff + offset * 4 <= dataStream.getLength()) {
				data = dataStream.readInts(readOff, offset);
			}
		}
	}

	@Override protected TiffTag createEmpty() {
		return new SignedLongArrayTag(getTagNumber());
	}

	@Override protected void copyTo(TiffTag target) {
		((SignedLongArrayTag) target).data = ArrayUtils.duplicateInts(this.data);
		super.copyTo(target);
	}

	@Override protected void writeValue(TiffDataWriter dataStream) {
		dataStream.writeInts(data);

		// For the single inline value the padding is 4 - 4 = 0 bytes.
		dataStream.write(new byte[(int) (4 - 4 * NetArray.wrap(data).getLongLength())]);
	}
}
