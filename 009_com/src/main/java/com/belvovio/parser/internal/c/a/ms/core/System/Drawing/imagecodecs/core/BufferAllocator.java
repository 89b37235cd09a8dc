/*
 * Allocates byte buffers with a fallback to smaller sizes, copies rectangular regions out of
 * row-major byte images, and probes whether a given number of bytes can really be allocated. When
 * the limit read through getLimit is positive, it caps what allocateBytes may hand out.
 * allocateBytes may return fewer bytes than asked, so callers must go by the length of the array
 * it returns.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.internal.shared.base.ms.core.System.Drawing.imagecodecs.ArrayHelper;

public class BufferAllocator
{
    /**
     * A value of zero or less means no limit.
     */
    private static int memoryLimit;

    public static int getLimit()
    {
        return memoryLimit;
    }

	/**
	 * Returns an array of the requested size when that succeeds, otherwise a smaller one; counts
	 * of zero or less are rejected.
	 */
	public static byte[] allocateBytes(long bytesCount)
	{
		if (bytesCount <= 0)
		{
			throw new com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException("bytesCount", "Expected positive number of bytes.");
		}

		// Larger requests are clamped to Integer.MAX_VALUE - 1 before the first attempt.
		long byteCount = Math.min(bytesCount, Integer.MAX_VALUE - 1);
		byte[] buffer = null;
        int divisor = 2;
		// Each failed attempt divides the size by a divisor that doubles each time. A 1000-byte
		// request tries 1000, 500, 125, 15 and then 1 (15/16 is 0 but is raised to 1). If 1 byte
		// also fails, the size drops to 0 and the OutOfMemoryError is rethrown.
		while (buffer == null)
		{
			try
			{
                // The limit is checked on every attempt, including the attempts after shrinking.
                if ((getLimit() > 0) && (byteCount > getLimit()))
                    throw new com.belvovio.parser.exceptions.System.OutOfMemoryException();
                if (byteCount > Integer.MAX_VALUE)
                    throw new java.lang.OutOfMemoryError();
				buffer = new byte[(int) byteCount];
			}
			catch (java.lang.OutOfMemoryError ex)
			{
                long reductionBy = byteCount / divisor;
                if ((byteCount > 1) && (reductionBy == 0))
                    reductionBy = 1L;
                byteCount = reductionBy;
                divisor <<= 1;
                if (byteCount == 0)
                    throw ex;
			}
		}

		return buffer;
	}

    /**
     * Reads one byte per pixel in row-major order, and copy must hold width*height bytes. When the
     * region is the whole image and keepOriginalArray is false, the original array itself is
     * returned, so writes to the result change the source.
     */
    public static byte[] copyRegion(byte[] original, int originalWidth, int originalHeight, byte[] copy, Rectangle2 sourceRegion, boolean keepOriginalArray)
    {
        int right = sourceRegion.getRight();
        int left = sourceRegion.getLeft();
        int top = sourceRegion.getTop();
        int bottom = sourceRegion.getBottom();
        int width = sourceRegion.getWidth();
        int height = sourceRegion.getHeight();

        if ((left == 0) && (right == originalWidth) && (top == 0) && (bottom == originalHeight))
        {
            if (keepOriginalArray)
            {
                ArrayHelper.copyRange(original, 0, copy, 0, originalWidth * originalHeight);
            }
            else copy = original;
        }
        else
        {
            // A region that spans full rows is contiguous in the source, so one copy starting at
            // row top is enough.
            boolean isSameWidth = ((left == 0) && (right == originalWidth)) ? true : false;
            if (isSameWidth)
            {
                ArrayHelper.copyRange(original, top * originalWidth, copy, 0, width * height);
            }
            else
            {
                // Otherwise each row is copied on its own. With originalWidth 10, left 2, top 3,
                // width 4 and height 2, the rows start at source positions 32 and 42 and land at
                // copy positions 0 and 4.
                int sourcePosition = top * originalWidth + left;
                for (int i = 0; i < height; i++)
                {
                    ArrayHelper.copyRange(original, sourcePosition + i * originalWidth, copy, i * width, width);
                }
            }
        }
        return copy;
    }

	/**
	 * Proves the size by really allocating it in chunks of at most Integer.MAX_VALUE - 1 bytes. It
	 * returns true only if every chunk succeeds, and a count of zero or less returns true without
	 * allocating anything.
	 */
	public static boolean canAllocate(long bytesCount)
	{
		// TODO: Really heavy operation!
		boolean can = false;
		com.belvovio.parser.internal.shared.base.ms.System.Collections.Generic.IGenericList<byte[]> buffers = new com.belvovio.parser.internal.shared.base.ms.System.Collections.Generic.GenericList<byte[]>();
		try
		{
			long left = bytesCount;
			while (left > 0)
			{
				long nextLength = left;
				if (nextLength > Integer.MAX_VALUE - 1)
				{
					nextLength = Integer.MAX_VALUE - 1;
				}
				left -= nextLength;
				buffers.addItem(new byte[(int)nextLength]);
			}
			can = true;
		}
		catch (java.lang.OutOfMemoryError ex)
		{
		}
		finally
		{
			// Dropping every reference lets the probe buffers be collected once the method
			// returns.
			if (!com.belvovio.parser.internal.shared.base.ms.System.Objects2.referenceEquals(buffers, null))
			{
				for (int i = buffers.size() - 1; i >= 0; i--)
				{
					buffers.set_Item(i, null);
				}
				buffers = null;
			}
		}
		return can;
	}
}
