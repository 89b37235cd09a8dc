package com.belvovio.parser.internal.c.a.pd.internal.arrays;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.bytes.ByteRangeWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.imaging.internal.collections.ArrayUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.tiff.IfdEntry;

/**
 * Base for typed array entries. Count and data size come from the wrapped array and the per-type
 * element size.
 */
public abstract class TiffValue extends IfdEntry {

	public TiffValue() {
	}

	/// <summary>
    /// Size in bytes of a single element.
    /// </summary>
	public abstract long getElementSize();

	public abstract ArrayUtils getArrayWrapper();

	
	@Override
	public final long getCount() {
		long count = 0;

		// No array means a count of 0.
		if (getArrayWrapper() != null) {
			count = getArrayWrapper().getLength() & 0xFFFFFFFFL;
		}

		return count;
	}
	
	// Values of up to 4 bytes are stored inline in the entry, so they take no separate data
	@Override
	public final long getDataSize() {
		// The product is kept to 32 unsigned bits. For example, 3 elements of 4 bytes give 12,
		// while 1 element of 4 bytes gives 0.
		long size = (getElementSize() & 0xFFFFFFFFL) * (getCount() & 0xFFFFFFFFL) & 0xFFFFFFFFL;
		if ((size & 0xFFFFFFFFL) <= 4) {
			size = 0;
		}
		return size;
	}

	/// <summary>
    /// Initializes a new instance of the class.
    /// </summary> 
	protected TiffValue(int tag) {
		super(tag);
	}
	

	@Override
	protected final void writeOffsetOrValue(final ByteRangeWriter writer, long offset) {
		// The 4-byte slot holds either the offset of separate data or the value itself. With no
		// array it holds a zero int.
		if ((getDataSize() & 0xFFFFFFFFL) > 0) {
			writer.writeUnsignedInt(offset & 0xFFFFFFFFL);
		} else {
			if (getArrayWrapper() == null) {
				writer.writeInt(0);
			} else {
				writeValueBody(writer);
			}
		}
	}
	
	protected abstract void writeValueBody(final ByteRangeWriter writer);
}
