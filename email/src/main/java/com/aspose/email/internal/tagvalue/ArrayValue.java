/*
 * Serves as the base for array-valued tags. Each subclass supplies its array, its element size and
 * its inline writer. From these, this class works out the count, the out-of-line data size and the
 * 4-byte entry body, so values that fit in 4 bytes are stored inline and larger ones are replaced
 * by an offset.
 */
package com.aspose.email.internal.tagvalue;

import com.aspose.email.internal.tiff.TiffTag;
import com.aspose.email.system.Array;

public abstract class ArrayValue extends TiffTag
{
	@Override
	public final long getCount()
	{
		// A null array counts as zero elements, so the data size is 0 and writeBody takes the
		// inline branch.
		if (toArray() == null)
		{
			return 0;
		}
		return toArray().getLength();
	}
	
	public abstract Array toArray();
	
	@Override
	public final long getDataSize()
	{
		// The masks treat both factors as unsigned 32-bit values. For example, 2 shorts give 4
		// bytes and the method returns 0 because they fit inline, while 3 shorts give 6 and it
		// returns 6.
		long value = (getElementSize() & 0xffffffffL) * (getCount() & 0xffffffffL);
		return (value & 0xffffffffL) <= 4 ? 0 : value;
	}
	
	public abstract long getElementSize();
	
	protected ArrayValue(int tagId)
	{
		super(tagId);
	}
	
	@Override
	protected final void writeBody(com.aspose.email.internal.tiffio.TiffStream stream, long dataOffset)
	{
		if ((getDataSize() & 0xffffffffL) > 0)
		{
			stream.writeUInt(dataOffset);
		}
		else
		{
			if (toArray() == null)
			{
				// Writing zero offset in this case.
				stream.writeInt(0);
				return;
			}
			writeInlineValue(stream);
		}
	}
	
	protected abstract void writeInlineValue(com.aspose.email.internal.tiffio.TiffStream stream);
}
