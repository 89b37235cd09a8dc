/*
 * Converts each decoded row of a colour image into packed ARGB ints, making every pixel opaque
 * except those whose colour equals the image's transparency colour. Those pixels keep the alpha
 * bits the pixel reader produced.
 */
package com.aspose.email.internal.imageio;

import com.aspose.email.internal.crypto2.ImageRow;
import com.aspose.email.internal.crypto2.ImageSource;
import com.aspose.email.internal.crypto2.PixelReader;

import java.awt.image.BufferedImage;

class ColorKeyConverter extends RowFiller {
	private boolean hasColorKey;
	private int colorKey = 0;
	private boolean is16Bit;

	ColorKeyConverter(ImageSource source, BufferedImage image) {
		super(source, image);
		this.hasColorKey = source.getInfo().getTransparency() != null;
		if (this.hasColorKey) {
			int[] color = source.getInfo().getTransparency().getRgb();
			// The key is packed the same way as a pixel, so one int compare decides transparency;
			// for example RGB (255, 0, 128) gives 0xFF0080. It is compared before the alpha bits
			// are OR-ed in.
			this.colorKey = (color[0] << 16) | (color[1] << 8) | color[2];
		}
		this.is16Bit = source.header.bitDepth > 32;
	}

	@Override
	protected void fillRow(ImageRow row, int[] pixels) {
		for (int x = 0; x < pixels.length; x++) {
			// The reader is chosen from the header bit depth captured in the constructor, and the
			// same reader is used for every row.
			if (this.is16Bit) {
				pixels[x] = PixelReader.getRgb16(row, x);
			} else {
				pixels[x] = PixelReader.getRgb8(row, x);
			}

			// pixels matching the colour key stay fully transparent
			if (!this.hasColorKey || pixels[x] != this.colorKey)
				pixels[x] |= 0xFF000000;
		}
	}
}
