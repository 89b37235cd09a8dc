/*
 * Holds a TIFF SSHORT array tag (field type 8, 2 bytes per value). Arrays of up to two values sit
 * inside the 4-byte entry, and writeValue zero-pads them. Longer arrays are written by
 * computeValueSize, which returns their byte count. readValue mirrors that split when loading.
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

public final class SignedShortArrayTag extends ArrayTag
{
	private short[] data;

	public SignedShortArrayTag(int tagNumber) {
		super(tagNumber);
	}

	@Override
	public NetArray getValueArray()
	{
        return NetArray.wrap(data);
	}

	@Override public long getUnitSize() {
		return 2;
	}

	@Override public int getDataType()
	{
		return 8;
	}

	@Override public Object getValue() {
		return data;
	}

	@Override public void setValue(Object value) {
		if (value != null && !TypeHelper.isInstanceOf(value, short[].class))
			throw new ArgumentException2("Only signed short array is supported.");
		this.data = TypeHelper.castAs(value, short[].class);
	}

	@Override public long computeValueSize(TiffDataWriter dataStream) {
		if (dataStream == null)
			throw new ArgumentNullException2("dataStream");

		long byteSize = 0;
		long count = data.length;
		// 2 values use the 4 inline bytes and return 0, while 5 values write 10 bytes and return
		// 10.
		if (count > 2) {
			dataStream.writeShorts(data);
			byteSize = count * 2;
		}

		return byteSize;
	}

	@Override protected void readValue(TiffDataReader dataStream, long count, long offset) {
		// offset serves as the element count, and up to 2 are read in place; otherwise the data
		// start comes from readLong(count), and a range beyond the stream length leaves data as it
		// was.
		if (offset <= 2) {
			data = dataStream.readShorts(count, offset);
		} else {
			long readOff = dataStream.readLong(count);
			if (readOff + offset * 2 <= dataStream.getLength()) {
				data = dataStream.readShorts(readOff, offset);
			}
		}
	}

	@Override protected TiffTag createEmpty() {
		return new SignedShortArrayTag(getTagNumber());
	}

	@Override protected void copyTo(TiffTag target) {
		((SignedShortArrayTag) target).data = ArrayUtils.copyShorts(this.data);
		super.copyTo(target);
	}

	@Override protected void writeValue(TiffDataWriter dataStream) {
		dataStream.writeShorts(data);

		// An empty array gets 4 zero bytes of padding, and one value gets 2.
		dataStream.write(new byte[(int) (4 - 2 * NetArray.wrap(data).getLongLength())]);
	}
}
