package com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.tifftagtypes;

import com.belvovio.parser.internal.common.platform.ms.System.SystemArray;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public abstract class TiffArrayTag extends com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag
{
	/** Gets the size of the element in bytes.

	 
	@return The size of the element in bytes.
	*/
	public abstract long getElementSize2();

	/** Gets the tag value array.

	 
	@return The tag value array.
	*/
	public abstract SystemArray getBytes();

	/** Gets the count of array elements.
	*/
	@Override
	public final long getCount()
	{
		long count = 0;
		if (getBytes() != null)
			count = TypeCast.toUInt32(getBytes().getLength(), 9);

		return count;
	}

	/** Gets the size of the tag data in bytes, or 0 when it fits in 4 bytes.
	*/
	@Override
	public final long getElementSize()
	{
		long size = TypeCast.toUInt32(TypeCast.toUInt32(getElementSize2(), 10) * TypeCast.toUInt32(getCount(), 10), 10);

		if (TypeCast.toUInt32(size, 10) <= 4)
			size = 0;

		return size;
	}

	/** Writes the value of the tag to the specified data stream.

	@param dataStream TIFF output stream.
	@param position The offset of the tag data, written when the data does not fit inline.
	*/
	@Override
	protected final void writeValue(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream, long position)
	{
		if (TypeCast.toUInt32(getElementSize(), 10) > 0)
			dataStream.writeUInt32(position);
		else if (getBytes() == null)
			dataStream.writeInt32(0);
		else
			writeInline(dataStream);
	}

	/** Writes the value of the tag to the inline section of TIFF tag header.

	@param dataStream TIFF output stream.
	*/
	protected abstract void writeInline(com.belvovio.parser.internal.common.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.filemanagement.TiffStream dataStream);

	protected TiffArrayTag(int code)
	{
		super(code);
	}
}
