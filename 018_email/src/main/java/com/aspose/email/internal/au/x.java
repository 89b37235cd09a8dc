/*
 * Converts rows of three-byte pixels: it inverts each byte to a 0..1 level, derives one shared
 * black value from the three levels, and rescales each level against that black value. It then
 * writes three clamped bytes per pixel, with the second and third channels swapped.
 */
package com.aspose.email.internal.au;

import com.aspose.email.internal.b.az;

class x extends a {
	public x(int sourceStride, int width, int height, com.aspose.email.internal.at.ac sourceFormat, com.aspose.email.internal.at.ah descriptor, com.aspose.email.internal.at.ac destinationFormat, int destinationStride) {
		super(sourceStride, width, height, sourceFormat, descriptor.l(), destinationFormat, destinationStride);
	}

	@Override // com.aspose.email.internal.au.a
	protected void a(byte[] source, int sourceOffset, int startBit, int pixelCount, int rowCount, byte[] destination, int destinationOffset, int destinationStride) {
		int bytesPerPixel = this.l.e();
		for (int row = 0; row < rowCount; row++) {
			int sourceIndex = sourceOffset + (this.j * row);
			int destinationIndex = (row * destinationStride) + destinationOffset;
			for (int x = 0; x < pixelCount; x++) {
				int pixelIndex = (x * bytesPerPixel) + sourceIndex;
				// Each byte b becomes 1 - b/255, so 0 gives 1.0 and 255 gives 0.0.
				double first = 1.0d - ((source[pixelIndex++] & 255) / 255.0d);
				double second = 1.0d - ((source[pixelIndex++] & 255) / 255.0d);
				double third = 1.0d - ((source[pixelIndex++] & 255) / 255.0d);
				double black = az.b(az.b(az.b(1.0d, second), third), first);
				double firstLevel;
				double thirdLevel;
				double secondLevel;
				// When black is within 0.001 of 1, the levels are forced to 0, so the divisions by
				// 1 - black below never see a value near zero.
				if (az.a(black - 1.0d) < 0.001d) {
					firstLevel = 0.0d;
					thirdLevel = 0.0d;
					secondLevel = 0.0d;
				} else {
					secondLevel = 1.0d - ((second - black) / (1.0d - black));
					thirdLevel = 1.0d - ((third - black) / (1.0d - black));
					firstLevel = 1.0d - ((first - black) / (1.0d - black));
				}
				// clamp each channel to the 0..255 range
				destination[destinationIndex++] = (byte) (int) az.a(0.0d, az.b(255.0d, 255.0d * (1.0d - firstLevel) * (1.0d - black)));
				destination[destinationIndex++] = (byte) (int) az.a(0.0d, az.b(255.0d, 255.0d * (1.0d - thirdLevel) * (1.0d - black)));
				destination[destinationIndex++] = (byte) (int) az.a(0.0d, az.b(255.0d, 255.0d * (1.0d - secondLevel) * (1.0d - black)));
			}
		}
	}
}
