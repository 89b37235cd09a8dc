/*
 * Represents a directory entry whose type this package does not decode. It keeps the tag, raw
 * type, count and the entry's undefined value, so the entry can still be described and duplicated.
 * The value, offset, read and write operations all throw NotImplementedException, which leaves
 * count, type, text form and copying as the operations callers can use.
 */
package com.belvovio.parser.internal.tiff.values;

import com.belvovio.parser.internal.runtime.EnumHelper;
import com.belvovio.parser.internal.core.common.imaging.tiff.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.core.common.imaging.tiff.conversion.Operators;
import com.belvovio.parser.internal.core.common.imaging.tiff.enums.TiffDataType;
import com.belvovio.parser.internal.core.common.imaging.tiff.enums.TiffTag;
import com.belvovio.parser.internal.core.common.imaging.tiff.io.ByteWriter;
import com.belvovio.parser.internal.tiff.ExifEntry;
import com.belvovio.parser.internal.c.a.i.t.util2.StringHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.UInt32Helper;

public final class UnsupportedTagValue extends ExifEntry {
	/**
	 * Kept only to be handed on to copies; no method here reads from it.
	 */
	private final ByteWriter stream;
	private final long count;
	private final int type;
	/**
	 * Shown in toString as an unsigned 32-bit number.
	 */
	private final long undefinedValue;

	public UnsupportedTagValue(ByteWriter stream, int type, int tag, long count, long undefinedValue) {
		super(tag);
		this.stream = stream;
		this.count = count;
		this.type = type;
		this.undefinedValue = undefinedValue;
	}

	@Override
	public long getCount() {
		return count;
	}

	@Override
	public int getType() {
		return Operators.castToInt(Integer.valueOf(type), 8);
	}

	@Override
	public long getOffset() {
		throw new NotImplementedException();
	}

	@Override
	public Object getValue() {
		throw new NotImplementedException();
	}

	@Override
	public void setValue(Object value) {
		throw new NotImplementedException();
	}

	@Override
	public long write(ByteWriter dataStream) {
		throw new NotImplementedException();
	}

	@Override
	public String toString() {
		// Tag and type are looked up as enum names, while count and undefinedValue are formatted
		// as unsigned 32-bit values.
		return StringHelper.concat(new String[] { "Tag: ",
				EnumHelper.getName(TiffTag.class, getTag()),
				" Type: ",
				EnumHelper.getName(TiffDataType.class, getType()),
				" Count: ", UInt32Helper.toUIntString(getCount()), " Undefined value: ",
				UInt32Helper.toUIntString(undefinedValue) });
	}

	@Override
	protected void read(ByteWriter dataStream, long count) {
		throw new NotImplementedException();
	}

	@Override
	protected void writeData(ByteWriter dataStream, long dataStreamStartOffset) {
		throw new NotImplementedException();
	}

	@Override
	protected ExifEntry createCopy() {
		// The copy shares the same stream reference and takes the same type, count and undefined
		// value.
		UnsupportedTagValue result = new UnsupportedTagValue(stream, type, getTag(), count, undefinedValue);
		return result;
	}
}
