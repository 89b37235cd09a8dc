/*
 * Holds a TIFF SBYTE array tag (field type 6, 1 byte per value). Up to four bytes live inline in
 * the entry, and writeValue pads them to 4. Longer arrays are written by computeValueSize, which
 * returns their length. readValue uses the same 4-byte threshold to read either inline or from the
 * stored data position.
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

public final class SignedByteArrayTag extends ArrayTag
{
	private byte[] data;

	public SignedByteArrayTag(int tagNumber) {
		super(tagNumber);
	}

	@Override
	public NetArray getValueArray()
	{
        return NetArray.wrap(data);
	}

	@Override public long getUnitSize() {
		return 1;
	}

	@Override public int getDataType()
	{
		return 6;
	}

	@Override public Object getValue() {
		return data;
	}

	@Override public void setValue(Object value) {
		if (value != null && !TypeHelper.isInstanceOf(value, byte[].class))
			throw new ArgumentException2("Only signed byte array is supported.");
		this.data = TypeHelper.castAs(value, byte[].class);
	}

	@Override public long computeValueSize(TiffDataWriter dataStream) {
		if (dataStream == null)
			throw new ArgumentNullException2("dataStream");

		long byteSize = 0;
		long count = data.length;
		// 4 bytes fit inline and return 0, while 5 bytes are written and return 5.
		if (count > 4) {
			dataStream.writeRawBytes(data);
			byteSize = count;
		}

		return byteSize;
	}

	@Override
	protected void readValue(TiffDataReader dataStream, long count, long offset) {
		// With offset as the element count, up to 4 are read in place; otherwise readLong(count)
		// gives the data start, and a range past the stream end leaves data unchanged.
		if (offset <= 4) {
			data = dataStream.readSignedBytes(count, offset);
		} else {
			long readOff = dataStream.readLong(count);
			if (readOff + offset <= dataStream.getLength()) {
				data = dataStream.readSignedBytes(readOff, offset);
			}
		}
	}

	@Override protected TiffTag createEmpty() {
		return new SignedByteArrayTag(getTagNumber());
	}

	@Override protected void copyTo(TiffTag target) {
		((SignedByteArrayTag) target).data = ArrayUtils.duplicateBytes(this.data);
		super.copyTo(target);
	}

	@Override
	protected void writeValue(TiffDataWriter dataStream) {
		// Write as array
		dataStream.writeRawBytes(data);

		// Fills the rest of the 4-byte field with zeros, for example 1 data byte followed by 3
		// zero bytes.
		dataStream.write(new byte[4 - data.length]);
	}
}
