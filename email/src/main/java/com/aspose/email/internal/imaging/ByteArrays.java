package com.aspose.email.internal.imaging;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.OutOfMemoryException;

public class ByteArrays {
	// initialize max possible size with 0 to be able to alocate memory without
	// limitations
	private static int maxAllocation = 0;

	public static int getMaxAllocation() {
		return maxAllocation;
	}

	public static byte[] allocate(long length) {
		if (length <= 0) {
			throw new ArgumentOutOfRangeException(EncodedStrings.decode(""), EncodedStrings.decode(""));
		}

		byte[] result = null;
		long currentLength = length;
		int divisonFactor = 2;
		while (result == null) {
			try {
				if (ByteArrays.maxAllocation > 0 && currentLength > ByteArrays.maxAllocation) {
					throw new OutOfMemoryException();
				}

				if (currentLength > Integer.MAX_VALUE) {
					throw new OutOfMemoryException();
				}

				result = new byte[(int) currentLength];
			} catch (OutOfMemoryException e) {
				// attempt to divide array via divisonFactor
				// and recreate it with new length while not successful

				long reducedLength = currentLength / divisonFactor;

				// a length above one is never reduced straight to zero,
				// at least one element is tried before giving up
				if (currentLength > 1 && reducedLength == 0) {
					reducedLength = 1;
				}
				currentLength = reducedLength;

				// increase division factor, so we can speedup the process
				// while success to allocate is not reached
				divisonFactor <<= 1;

				// memory cannot be allocated
				// we rethrow the caught exception
				if (currentLength == 0) {
					throw e;
				}
			}
		}

		return result;
	}

	public static byte[] copyRegion(byte[] source, int area, int rows, byte[] destination, Rectangle fromRectangle, boolean requiresClone) {
		int fromWidth = fromRectangle.getWidth();
		int fromX = fromRectangle.getX();
		int fromY = fromRectangle.getY();
		int rectanlgeSourceHeight = fromRectangle.getHeight();
		int width = fromRectangle.getWidth();
		int height = fromRectangle.getHeight();
		int area_product = width * height;
		if (fromX == 0 && fromWidth == area && fromY == 0 && rectanlgeSourceHeight == rows) {
			if (requiresClone) {
				ArrayCopier.copy(Array.boxing(source), 0, Array.boxing(destination), 0, area * rows);
			} else {
				destination = source;
			}
		} else if (fromX == 0 && fromWidth == area) {
			ArrayCopier.copy(Array.boxing(source), area * fromY, Array.boxing(destination), 0, area_product);
		} else {
			int index = fromY * area + fromX;
			int di = 0;
			for (int i = 0; i < height; i++, di += width) {
				ArrayCopier.copy(Array.boxing(source), index + i * area, Array.boxing(destination), di, width);
			}
		}
		
		return destination;
	}
}
