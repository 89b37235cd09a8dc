/*
 * Turns RGB rows into ARGB, reading 16-bit or 8-bit samples according to the bits per pixel, and
 * forces alpha to 255 except on pixels equal to the metadata's color key.
 */
package com.aspose.email.internal.imagewriter;

import com.aspose.email.internal.pngdata.PixelReader;
import com.aspose.email.internal.pngdata.PngImageData;
import com.aspose.email.internal.pngdata.PngRow;

import java.awt.image.BufferedImage;

class RgbKeyRowWriter extends RowWriter {

	private boolean hasKey;
	private int keyRgb = 0;
	private boolean highBitDepth;

	RgbKeyRowWriter(PngImageData source, BufferedImage bitmap) {
		super(source, bitmap);
		hasKey = source.getMetadata().getTransparency() != null;
		if (hasKey) {
			int[] colorKey = source.getMetadata().getTransparency().getRgb();
			keyRgb = (colorKey[0] << 16) | (colorKey[1] << 8) | colorKey[2];
		}
		// More than 32 bits per pixel means 16-bit samples, as with 48-bit RGB.
		highBitDepth = source.info.bitsPerPixel > 32;
	}

	@Override
	protected void convertRow(PngRow row, int[] pixels) {
		for (int i = 0; i < pixels.length; i++) {
			if (highBitDepth)
				pixels[i] = PixelReader.readRgb16(row, i);
			else
				pixels[i] = PixelReader.readRgb8(row, i);
			// A pixel equal to the key skips the alpha OR, so it stays transparent.
			if (!hasKey || pixels[i] != keyRgb)
				pixels[i] |= 255 << 24;
		}
	}
}
