/*
 * Copies pixel rows unchanged, using one color space for both source and destination, either in
 * one bulk copy or row by row.
 */
package com.aspose.email.internal.an;

import com.aspose.email.internal.am.BitmapData;
import com.aspose.email.internal.am.ColorSpace;

/**
 A converter between formats which have the same image data representation.
 */
public final class SameFormatConverter extends FormatConverter {
	private final boolean canCopyDirect;

	public SameFormatConverter(int startY, int startX, int width,
			BitmapData bitmapData,
			int stride,
			ColorSpace cs) {
		super(startY, startX, width, cs,
				bitmapData.copy(), cs, stride);

		// The bulk copy is possible only when source and destination rows have the same stride.
		canCopyDirect = stride == sourceStride;
	}


	/**
	* Converts the rows by copying the bytes unchanged.
	*/
	@Override
	protected void convertRows(byte[] sourceBytes, int sourceOffsetBytes, int startX, int width, int height,
			byte[] destinationBytes, int destinationOffsetBytes, int destinationStride) {
		// startX is treated as a bit offset: startX 0 and width 10 at 4 bits per pixel give last
		// bit 39, so bytes 0 to 4 and 5 bytes per row.
		int lastBitIndex = startX + width * bitsPerPixel - 1;
		int lastByteIndex = lastBitIndex / 8;

		int firstByteIndex = (startX / 8);

		// A one-row block always takes the per-row path; the bulk path copies
		// destinationStride*height bytes, row padding included.
		boolean canCopy = canCopyDirect && height > 1 && firstByteIndex == 0 && lastByteIndex == lastRowByteIndex;
		if (canCopy) {
			System.arraycopy(sourceBytes, sourceOffsetBytes, destinationBytes, destinationOffsetBytes,
					destinationStride * height);
		} else {
			int rowSizeInBytes = lastByteIndex - firstByteIndex + 1;
			int sourceOffset = sourceOffsetBytes;
			for (int i = 0; i < height; i++) {
				System.arraycopy(sourceBytes, sourceOffset, destinationBytes,
						i * destinationStride + destinationOffsetBytes, rowSizeInBytes);
				sourceOffset += sourceStride;
			}
		}
	}
}
