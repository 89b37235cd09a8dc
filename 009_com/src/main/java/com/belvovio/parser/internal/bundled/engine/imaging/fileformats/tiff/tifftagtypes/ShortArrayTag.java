/*
 * Holds a TIFF SHORT array tag (field type 3, 2 bytes per value), with the unsigned values kept in
 * an int array. Up to two values fit inside the 4-byte entry, and writeValue writes them with zero
 * padding. Longer arrays are written by computeValueSize, which reports their byte size. readValue
 * picks between the same two layouts by element count.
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

/**
 * Class for u-short array tag
 */
public final class ShortArrayTag extends ArrayTag
{
	/**
	 * Uses int rather than short so that values 0 to 65535 keep their unsigned meaning.
	 */
	private int[] values;

	public int[] getValues() {
		return values;
	}

	/**
	 * Stores the given array itself, so later changes made by the caller show through.
	 */
	public void setValues(int[] values) {
		this.values = values;
	}

	public ShortArrayTag(int tagNumber) {
		super(tagNumber);
	}

	@Override public long getUnitSize() {
		return 2;
	}

	@Override
	public NetArray getValueArray()
	{
        return NetArray.wrap(values);
	}

	@Override public int getDataType()
	{
		return 3;
	}

	@Override public Object getValue() {
		return values;
	}

	@Override public void setValue(Object value) {
		if (value != null && !TypeHelper.isInstanceOf(value, int[].class))
			throw new ArgumentException2("Only ushort array is supported.");
		this.values = TypeHelper.castAs(value, int[].class);
	}

	@Override public long computeValueSize(TiffDataWriter dataStream) {
		if (dataStream == null) {
			throw new ArgumentNullException2("dataStream");
		}

		long byteSize = 0;
		// The threshold matches writeValue: 2 values need 4 bytes, stay inline and return 0, while
		// 3 values write 6 bytes and return 6.
		long count = values.length;
		if (count > 2) {
			dataStream.writeUnsignedShorts(values);
			byteSize = count * 2;
		}

		return byteSize;
	}

	@Override protected void readValue(TiffDataReader dataStream, long count, long offset) {
		// offset acts as the element count here, and two or fewer are read in place; more use the
		// value from readLong(count) as the data start, and a range beyond the stream length
		// leaves values unchanged.
		if (offset <= 2) {
			values = dataStream.readUnsignedShorts(count, offset);
		} else {
			long readOff = dataStream.readLong(count);
			if (readOff + offset * 2 <= dataStream.getLength()) {
				values = dataStream.readUnsignedShorts(readOff, offset);
			}
		}
	}

	@Override protected TiffTag createEmpty() {
		return new ShortArrayTag(getTagNumber());
	}

	@Override protected void copyTo(TiffTag target) {
		((ShortArrayTag) target).values = ArrayUtils.copyInts(this.values);

		super.copyTo(target);
	}

	@Override
	protected void writeValue(TiffDataWriter dataStream) {
		dataStream.writeUnsignedShorts(values);

		// Pads the 4-byte field with zeros, so one value writes 2 data bytes plus 2 zero bytes.
		dataStream.write(new byte[(int) (4 - 2 * NetArray.wrap(values).getLongLength())]);
	}
}
