/*
 * Holds a TIFF signed-rational array tag (field type 10, 8 bytes per value) whose values are
 * always stored outside the 4-byte entry. setValue accepts only a SignedRational array or null.
 * readValue fills the array from the stream, and computeValueSize writes it to the writer and
 * reports its byte length. createEmpty and copyTo together give a tag with the same number and a
 * new array that holds the same element references.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.fileformats.tiff.SignedRational;
import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.ArgumentException2;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

public final class SRationalArrayTag extends ArrayTag
{
	/**
	 * Null until setValue or a successful readValue assigns it.
	 */
	private SignedRational[] values;

	public SRationalArrayTag(int tagNumber) {
		super(tagNumber);
	}

	@Override
	public NetArray getValueArray()
	{
        return NetArray.wrap(values);
	}

	@Override public long getUnitSize() {
		return 8;
	}

	@Override public int getDataType()
	{
		return 10;
	}

	@Override public Object getValue() {
		return values;
	}

	@Override public void setValue(Object value) {
		if (value != null && !TypeHelper.isInstanceOf(value, SignedRational[].class))
			throw new ArgumentException2("Only TiffSRational array is supported.");
		this.values = TypeHelper.castAs(value, SignedRational[].class);
	}

	@Override public long computeValueSize(TiffDataWriter dataStream) {
		if (dataStream == null)
			throw new ArgumentNullException2("dataStream");

		// A null or empty array is replaced by one default SignedRational, so at least 8 bytes are
		// always written; for example 3 values write and return 24, and none writes and returns 8.
		SignedRational[] temp = this.values;
		if (this.values == null || this.values.length == 0)
			temp = new SignedRational[] {new SignedRational()};
		dataStream.writeSignedRationals(temp);
		return 8 * temp.length;
	}

	@Override protected void readValue(TiffDataReader dataStream, long count, long offset) {
		// The value from readLong(count) is used as the data start and offset as the element
		// count; if start plus offset times 8 passes the stream length, values is left as it was.
		long readOff = dataStream.readLong(count);
		if (readOff + offset * 8 <= dataStream.getLength()) {
			this.values = dataStream.readSignedRationals(readOff, offset);
		}
	}

	@Override protected TiffTag createEmpty() {
		return new SRationalArrayTag(getTagNumber());
	}

	@Override protected void copyTo(TiffTag target) {
		((SRationalArrayTag) target).values = copyArray(this.values);
		super.copyTo(target);
	}

	@Override
	protected void writeValue(TiffDataWriter dataStream) {
		throw new NotImplementedException2("The tag value cannot fit 4 bytes.");
	}

	private static SignedRational[] copyArray(SignedRational[] array) {
		// Copies references only, so the new array shares the SignedRational objects of the
		// source; null stays null.
		SignedRational[] result = null;
		if (array != null) {
			result = new SignedRational[array.length];
			for (int i = 0; i < array.length; i++) {
				result[i] = array[i];
			}
		}

		return result;
	}
}
