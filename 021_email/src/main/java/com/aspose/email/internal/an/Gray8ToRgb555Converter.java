/*
 * Takes the first byte of each two-byte source sample, scales it to five bits and writes it into
 * all three 5-bit fields of a 16-bit value, low byte first.
 */
package com.aspose.email.internal.an;

import com.aspose.email.internal.am.ColorSpace;
import com.aspose.email.internal.am.BitmapData;

public class Gray8ToRgb555Converter extends FormatConverter {
	public Gray8ToRgb555Converter(int startY, int startX, int width, ColorSpace colorSpace,
			BitmapData bitmapData, ColorSpace destinationColorSpace, int stride) {
		super(startY, startX, width, colorSpace,
				bitmapData.copy(), destinationColorSpace, stride);
	}


	/**
	 * Converts each gray sample to a 5-5-5 RGB value.
	 */
	@Override
	protected void convertRows(byte[] sourceBytes, int sourceOffsetBytes, int startX, int width, int height,
			byte[] destinationBytes, int destinationOffsetBytes, int destinationStride) {
		for (int i = 0; i < height; i++) {
			int sourceIndex = sourceOffsetBytes + sourceStride * i;
			int destinationIndex = i * destinationStride + destinationOffsetBytes;
			for (int j = 0; j < width; j++) {
				int gray = (sourceBytes[j * 2 + sourceIndex]) & 0xFF;
				// Dividing by 255/31 and adding 0.5 rounds 0..255 onto 0..31; for example, gray
				// 128 gives 15.56 + 0.5, so 16, which packs as 0x4210 and is stored as 0x10 then
				// 0x42.
				int cvt = (int) ((gray / 8.225806451612904) + 0.5) & 0x1F;
				int rgb555 =
						cvt |
								((cvt) << 5) |
								((cvt) << 10);

				destinationBytes[destinationIndex++] = (byte) (rgb555 & 0xFF);
				destinationBytes[destinationIndex++] = (byte) ((rgb555 & 0xFF00) >> 8);
			}

		}
	}
}
