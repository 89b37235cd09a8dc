/*
 * Expands gray samples into three equal bytes per pixel, reading the first byte of each two-byte
 * source sample and advancing rows by the inherited source stride and the given destination
 * stride.
 */
package com.aspose.email.internal.an;

import com.aspose.email.internal.am.ColorSpace;
import com.aspose.email.internal.am.BitmapData;

public class GrayToRgbConverter extends FormatConverter {
	public GrayToRgbConverter(int startY, int startX, int width, ColorSpace colorSpace,
			BitmapData bitmapData, ColorSpace destinationColorSpace, int stride) {
		super(startY, startX, width, colorSpace,
				bitmapData.copy(), destinationColorSpace, stride);
	}


	/**
	 * Copies each gray sample into the three color bytes.
	 */
	@Override
	protected void convertRows(byte[] sourceBytes, int sourceOffsetBytes, int startX, int width, int height,
			byte[] destinationBytes, int destinationOffsetBytes, int destinationStride) {
		for (int i = 0; i < height; i++) {
			int sourceIndex = sourceOffsetBytes + sourceStride * i;
			int destinationIndex = i * destinationStride + destinationOffsetBytes;
			// idx steps by 2, so each 16-bit sample contributes only its first byte; three
			// destination bytes are written per pixel, so each destination row needs width*3
			// bytes.
			for (int j = 0, idx = sourceIndex; j < width; j++, idx += 2) {
				byte gray = sourceBytes[idx];
				destinationBytes[destinationIndex++] = gray;
				destinationBytes[destinationIndex++] = gray;
				destinationBytes[destinationIndex++] = gray;
			}

		}
	}
}
