/*
 * Turns every pixel whose packed value equals the colour key into 0, except when the key's
 * transparent flag is 0 and keepTransparent is false, in which case pixels pass unchanged.
 */
package com.aspose.slides.internal.system.drawing;

import java.awt.image.RGBImageFilter;

class TransparentColorFilter extends RGBImageFilter {
	private ColorValue colorKey = ColorValue.fromCode(27);

	private boolean keepTransparent = true;
	final Bitmap image;

	public TransparentColorFilter(Bitmap image, ColorValue colorKey, boolean keepTransparent) {
		this.image = image;
		this.colorKey = colorKey;
		this.keepTransparent = keepTransparent;
		this.canFilterIndexColorModel = true;
	}

	@Override
	public final int filterRGB(int x, int y, int rgb) {
		if (rgb == colorKey.getValue()) {
			if (colorKey.getTransparentFlag() == 0 && !keepTransparent) {
				return rgb;
			}
			return 0;
		}
		return rgb;
	}
}
