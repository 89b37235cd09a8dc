/*
 * Image effect with no parameters that replaces each pixel's colour with a weighted luminance. All
 * instances compare equal and share one per-class hash, and its format is the shared
 * IdentityTransform instance.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.shapes.internal.util.TypeHelper;

/**
* The Grayscale image effect.
*/
public class GrayscaleEffect extends ImageEffect implements GrayscaleSettings, ImageEffectSource
{
	GrayscaleEffect(ChartDocument presentation)
	{
		super(presentation);
	}

	public final ChartTransform getEffectFormat()
	{
		return IdentityTransform.INSTANCE;
	}

	static Bitmap applyGrayscale(Bitmap bitmap)
	{
		// Bytes are read as B, G, R at i, i+1, i+2, and the alpha byte is left untouched. A pure
		// red pixel gives 0.2126 * 255 = 54.2, which is stored as 54.
		for (int i = 0; i < bitmap.getPixelData().length; i += 4)
		{
			// Luminance from the red, green and blue channels (pixels stored as BGRA).
			int gray =
				TypeHelper.castToInt32(0.2126 * (bitmap.getPixelData()[i + 2] & 0xff) +
					0.7151 * (bitmap.getPixelData()[i + 1] & 0xff) +
					0.0722 * (bitmap.getPixelData()[i] & 0xff), 14);

			// The weights sum to 0.9999, so white yields about 254.97 and every result fits in a
			// byte.
			bitmap.getPixelData()[i + 2] = (byte)gray;
			bitmap.getPixelData()[i + 1] = (byte)gray;
			bitmap.getPixelData()[i] = (byte)gray;
		}

		return bitmap;
	}

	@Override
	Bitmap applyEffect(Bitmap bitmap, Shape3 shape)
	{
		return applyGrayscale(bitmap);
	}

	@Override
	public boolean equals(Object o)
	{
		GrayscaleEffect effect = TypeHelper.as(o, GrayscaleEffect.class);
		if (effect == null)
		{
			return false;
		}

		return true;
	}

	@Override
	public int hashCode()
	{
		return GrayscaleEffect.class.hashCode();
	}

	@Override
	public ChartView getEffectData()
	{
		return getEffectFormat();
	}
}
