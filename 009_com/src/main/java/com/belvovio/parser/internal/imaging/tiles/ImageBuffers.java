/*
 * Allocates byte buffers, shrinking the request after each OutOfMemoryError until some array fits.
 * It also copies a rectangular region out of a row-major byte buffer with sourceWidth bytes per
 * row, and probes whether a given number of bytes could be allocated right now. canAllocate
 * allocates chunks of up to Integer.MAX_VALUE - 1 bytes and then drops them, so its answer holds
 * only for the moment of the call. The optional cap read through getMaxAllocation applies only to
 * allocateBytes.
 */
package com.belvovio.parser.internal.imaging.tiles;

import com.belvovio.parser.internal.imaging.lib.core.ms.System.ObjectUtil;
import com.belvovio.parser.internal.imaging.lib.core.ms.System.PointF;
import com.belvovio.parser.internal.imaging.lib.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.imaging.lib.core.Collections.Generic.IList;
import com.belvovio.parser.internal.imaging.lib.core.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions2.OutOfMemoryException2;

public class ImageBuffers
{
	/**
	 * Cap on a single allocateBytes request; zero or negative disables the check.
	 */
	private static int maxAllocation;
	
	public static int getMaxAllocation()
	{
		return maxAllocation;
	}
	
	/**
	 * The returned array can be shorter than bytesCount, because each failure divides the length
	 * by 2, then 4, then 8 and so on. For 3,000,000,000 bytes, the first try exceeds
	 * Integer.MAX_VALUE and fails, the second tries 1,500,000,000, and if that fails the third
	 * tries 375,000,000. Callers must read the result's length.
	 */
	public static byte[] allocateBytes(long bytesCount)
	{
		if (bytesCount <= 0)
		{
			throw new ArgumentException2("bytesCount", "Expected positive number of bytes.");
		}
		
		byte[] res = null;
		long lengthToAllocate = bytesCount;
		int multFactor = 2;
		while (res == null)
		{
			try
			{
				if (getMaxAllocation() > 0 && lengthToAllocate > getMaxAllocation())
				{
					throw new OutOfMemoryException2();
				}
				
				if (lengthToAllocate > Integer.MAX_VALUE)
				{
					throw new OutOfMemoryError();
				}
				res = new byte[(int)lengthToAllocate];
			}
			catch (OutOfMemoryError e)
			{
				// Retry with a smaller length, dividing by a growing factor each time.
				long reducedLength = lengthToAllocate / multFactor;
				// A length above 1 that would drop to 0, such as 3 / 8, is kept at 1 for one last
				// try; a failure at length 1 gives 0 and rethrows.
				if (lengthToAllocate > 1 && reducedLength == 0)
				{
					reducedLength = 1;
				}
				lengthToAllocate = reducedLength;
				
				multFactor <<= 1;
				if (lengthToAllocate == 0)
				{
					throw e;
				}
			}
		}
		
		return res;
	}

	/**
	 * Copies region out of sourceData into targetData, packing rows tightly at width bytes each,
	 * and returns the buffer holding the result. When region covers the whole source and copy is
	 * false, sourceData itself is returned and targetData is ignored, so the caller then shares
	 * the source buffer.
	 */
	public static byte[] copyRegion(byte[] sourceData, int sourceWidth, int sourceHeight, byte[] targetData, Rectangle2 region, boolean copy)
	{
		int right = (region.right());
		int left = (region.left());
		int top = (region.top());
		int bottom = (region.bottom());
		int width = (region.width());
		int height = (region.height());
		if (left == 0 && right == sourceWidth && top == 0 && bottom == sourceHeight)
		{
			if (copy)
			{
				PointF.copy(sourceData, 0, targetData, 0, sourceWidth * sourceHeight);
			}
			else
			{
				targetData = sourceData;
			}
		}
		else
		{
			boolean fullWidth = (left == 0 && right == sourceWidth);
			if (fullWidth)
			{
				// Full-width rows are contiguous in both buffers, so one copy starting at the
				// first row's offset covers the whole region.
				PointF.copy(sourceData, top * sourceWidth, targetData, 0, width * height);
			}
			else
			{
				int resultWidth = width;
				// Example: left 2, top 1, sourceWidth 10 and width 3 start at 12; row i is read
				// from 12 + 10 * i and written to 3 * i.
				int sourceIndex = top * sourceWidth + left;
				for (int i = 0; i < height; i++)
				{
					PointF.copy(sourceData, sourceIndex + sourceWidth * i, targetData, resultWidth * i, resultWidth);
				}
			}
		}
		
		return targetData;
	}
	
	/**
	 * Returns true for zero or negative length without allocating. The chunks are released before
	 * returning, so a true result does not reserve the memory.
	 */
	public static boolean canAllocate(long length)
	{
		boolean allocationSuccessfull = false;
		
		IList<byte[]> resources = new GenericList<byte[]>();
		try
		{
			while (length > 0)
			{
				long bytesToTake = length;
				if (bytesToTake > Integer.MAX_VALUE - 1)
				{
					bytesToTake = Integer.MAX_VALUE - 1;
				}
				
				length -= bytesToTake;
				byte[] res = new byte[(int)bytesToTake];
				resources.addItem(res);
			}
			
			allocationSuccessfull = true;
		}
		catch (OutOfMemoryError e)
		{
			allocationSuccessfull = false;
		}
		finally
		{
			if (!ObjectUtil.referenceEquals(resources, null))
			{
				for (int i = resources.size() - 1; i >= 0; i--)
				{
					resources.set_Item(i, null);
				}
				
				resources = null;
			}
		}
		
		return allocationSuccessfull;
	}
}
