/*
 * Represents a TIFF entry held only by its metadata: the reader, the raw field type, the count and
 * an extra value, all fixed at construction. Reading, writing, sizing and value access all throw
 * NotImplementedException2. That leaves the object useful for describing the entry through
 * toString and for duplication through createEmpty.
 */
package com.belvovio.parser.internal.bundled.engine.imaging.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.fileformats.tiff.TiffTag;
import com.belvovio.parser.internal.core.lib.imaging.ff.tiff.enums.TiffDataType;
import com.belvovio.parser.internal.core.lib.imaging.ff.tiff.enums.TiffTagId;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataReader;
import com.belvovio.parser.internal.imaging.tiff.filemanagement.TiffDataWriter;
import com.belvovio.parser.internal.core.lib.imaging.system.Exceptions.NotImplementedException2;
import com.belvovio.parser.internal.core.lib.imaging.system.util2.StringExtensions;
import com.belvovio.parser.internal.core.lib.imaging.system.util2.UIntExtensions;
import com.belvovio.parser.internal.runtime.EnumHelper;

/**
 * Tag that is unknown and cannot be processed.
 */
public final class UnknownTag extends TiffTag
{
	private final int dataType;
	private final long count;
	private final TiffDataReader reader;
	/**
	 * Used only by toString, where it is printed as unsigned.
	 */
	private final long undefinedValue;

	public UnknownTag(TiffDataReader reader, int dataType, int tagNumber, long count, long undefinedValue) {
		super(tagNumber);
		this.reader = reader;
		this.count = count;
		this.dataType = dataType;
		this.undefinedValue = undefinedValue;
	}

	@Override public long getCount()
	{
		return count;
	}

	@Override public int getDataType()
	{
		// Keeps the low 16 bits, so for example 0x1000A becomes 0x000A (10).
		return (int) (dataType & 0xFFFF);
	}

	@Override public long getRawByteSize()
	{
		throw new NotImplementedException2();
	}

	@Override public Object getValue() {
		throw new NotImplementedException2();
	}

	@Override public void setValue(Object value) {
		throw new NotImplementedException2();
	}

	@Override public long computeValueSize(TiffDataWriter dataStream) {
		throw new NotImplementedException2();
	}

	@Override
	public String toString()
	{
		// Produces text such as "Tag: <name> Type: <name> Count: 3 Undefined value: 5". The names
		// are looked up from TiffTagId and TiffDataType, and both numbers are printed as unsigned.
		return StringExtensions.concatAll(new String[] {
			"Tag: ",
			EnumHelper.getName(TiffTagId.class, getTagNumber()),
			" Type: ",
			EnumHelper.getName(TiffDataType.class, getDataType()),
			" Count: ",
			UIntExtensions.toUIntString(count),
			" Undefined value: ",
			UIntExtensions.toUIntString(undefinedValue)});
	}

	@Override
	protected void readValue(TiffDataReader dataStream, long count, long offset) {
		throw new NotImplementedException2();
	}

	@Override
	protected void writeValue(TiffDataWriter dataStream, long offsetValue) {
		throw new NotImplementedException2();
	}

	@Override
	protected TiffTag createEmpty() {
		// Builds a full copy from the final fields rather than an empty tag, since nothing here
		// can be set afterwards.
		return new UnknownTag(reader, dataType, getTagNumber(), count, undefinedValue);
	}
}
