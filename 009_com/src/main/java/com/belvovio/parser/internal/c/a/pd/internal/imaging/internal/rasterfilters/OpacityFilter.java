/*
 * Fades a block of ARGB pixels toward white and hands the result to the sink, as one element of a
 * pixel-processing series. The opacity mode and opacity byte come from the filter options. Mode 0
 * blends each channel linearly toward white and blends alpha toward zero. Mode 1 composites each
 * pixel over white using its own alpha, after first scaling all four channels by the option's
 * opacity when that opacity is below 255. Any other mode sends nothing to the sink.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.rasterfilters;

import com.belvovio.parser.internal.external.bundled.pd.internal.drawing2.ISeriesElement;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.RectangleBase;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.TiffMetadata;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.Vertex;
import com.belvovio.parser.internal.external.bundled.pd.internal.imaging.internal.mathutil.ImageHelper;
import com.belvovio.parser.internal.external.bundled.pd.internal.options.FilterOptions;

public class OpacityFilter implements ISeriesElement {
	private final TiffMetadata sink;
	private final FilterOptions options;

	public OpacityFilter(TiffMetadata _sink, FilterOptions filterOptions) {
		sink = _sink;
		options = filterOptions;

	}

	/**
	 * Pixels are read row by row through a single running index, so argb must hold at least width
	 * times height entries for the area.
	 */
	@Override
	public void apply(RectangleBase area, int[] argb, Vertex position, Vertex source) {
		int[] newArgb = null;

		int height = area.getHeight();
		int width = area.getWidth();

		switch (options.getOpacityMode()) {
		case 0:
			// An opacity byte of 255 means no fading, so the input array itself is passed on.
			if ((options.getOpacity() & 255) == 255) {
				newArgb = argb;
			} else {
				newArgb = new int[width * height];
				// Example: an opacity byte of 128 gives 0.502, so a red value of 0 becomes 0 *
				// 0.502 + 255 * 0.498 = 127, and an alpha of 255 becomes 128.
				float opacity = (options.getOpacity() & 255) / 255.0f;

				for (int i = 0, l = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						int targetRed = 255, targetGreen = 255, targetBlue = 255, targetAlpha = 0;
						int argbPixel = argb[l];

						int blue = argbPixel & 255;
						int green = argbPixel >> 8 & 255;
						int red = argbPixel >> 16 & 255;
						int alpha = argbPixel >> 24 & 255;

						// Masking with 255 keeps each rounded channel within one byte before the
						// four are packed as alpha, red, green, blue.
						int r = ImageHelper.roundToInt(red * opacity + targetRed * (1.0 - opacity)) & 255;
						int g = ImageHelper.roundToInt(green * opacity + targetGreen * (1.0 - opacity)) & 255;
						int b = ImageHelper.roundToInt(blue * opacity + targetBlue * (1.0 - opacity)) & 255;
						int a = ImageHelper.roundToInt(alpha * opacity + targetAlpha * (1.0 - opacity)) & 255;
						newArgb[l] = a << 24 | r << 16 | g << 8 | b;
						l++;
					}

				}
			}
			break;
		case 1:
			// Unlike mode 0, mode 1 always writes into a new array, even at full opacity.
			newArgb = new int[width * height];
			if ((options.getOpacity() & 255) == 255) {

				for (int i = 0, l = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						int targetRed = 255, targetGreen = 255, targetBlue = 255, targetAlpha = 0;
						int argbPixel = argb[l];

						int blue = argbPixel & 255;
						int green = argbPixel >> 8 & 255;
						int red = argbPixel >> 16 & 255;
						int alpha = argbPixel >> 24 & 255;
						// Here the weight comes from the pixel's own alpha. Example: red 100 with
						// alpha 128 gives 100 + 0.498 * 255 = 227. Alpha stays 128 because the
						// target alpha is 0.
						float opacity = alpha / 255.0f;

						int r = ImageHelper.roundToInt(red + (1.0 - opacity) * targetRed) & 255;
						int g = ImageHelper.roundToInt(green + (1.0 - opacity) * targetGreen) & 255;
						int b = ImageHelper.roundToInt(blue + (1.0 - opacity) * targetBlue) & 255;
						int a = ImageHelper.roundToInt(alpha + (1.0 - opacity) * targetAlpha) & 255;
						newArgb[l] = a << 24 | r << 16 | g << 8 | b;
						l++;
					}
				}
			} else {
				float opacity = (options.getOpacity() & 255) / 255.0f;
				for (int i = 0, l = 0; i < height; i++) {
					for (int j = 0; j < width; j++) {
						int targetRed = 255, targetGreen = 255, targetBlue = 255, targetAlpha = 0;
						int argbPixel = argb[l];
						int blue = argbPixel & 255;
						int green = argbPixel >> 8 & 255;
						int red = argbPixel >> 16 & 255;
						int alpha = argbPixel >> 24 & 255;

						// The option's opacity scales every channel first. Example: an opacity
						// byte of 128 turns alpha 255 into about 128, and that reduced alpha then
						// sets the white blend below.
						red = ImageHelper.roundFloat(red * opacity) & 255;
						green = ImageHelper.roundFloat(green * opacity) & 255;
						blue = ImageHelper.roundFloat(blue * opacity) & 255;
						alpha = ImageHelper.roundFloat(alpha * opacity) & 255;
						float adjustedOpacity = alpha / 255.0f;

						red = ImageHelper.roundToInt(red + (1.0 - adjustedOpacity) * targetRed) & 255;
						green = ImageHelper.roundToInt(green + (1.0 - adjustedOpacity) * targetGreen) & 255;
						blue = ImageHelper.roundToInt(blue + (1.0 - adjustedOpacity) * targetBlue) & 255;
						alpha = ImageHelper.roundToInt(alpha + (1.0 - adjustedOpacity) * targetAlpha) & 255;
						newArgb[l] = alpha << 24 | red << 16 | green << 8 | blue;
						l++;
					}
				}
			}
			break;
		default:
			break;
		}
		// newArgb stays null only when the mode is not 0 or 1.
		if (newArgb != null) {
			sink.setPixels(area, newArgb);
		}
	}
}
