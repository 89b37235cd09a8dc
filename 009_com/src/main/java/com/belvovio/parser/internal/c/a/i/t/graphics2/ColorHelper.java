package com.belvovio.parser.internal.c.a.i.t.graphics2;

import com.belvovio.parser.internal.c.a.i.t.paint.Color2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.ArgumentNullException2;

/**
 * Color helper.
 */
public final class ColorHelper
{
	/**
	 * Gets gray color from double value between 0.0 and 1.0.
	 * @param value Value between 0.0 and 1.0.
	 * @return Gray color.
	 */
	public static Color2 grayColor(double value)
	{
		int l = TypeHelper.ToFloatHelper(MathHelper.roundHalfEven(value * 255));

		return Color2.fromRgb(l, l, l);
	}




	/**
	 * Gets luminance.
	 * @param color The color.
	 * @return Luminance from <b>0.0</b> (black) to <b>1.0</b> (white).
	 * @throws ArgumentNullException2 <paramref name="color"/>
	 * is <b>null</b>.
	 */
	public static double getLuminance(Color2 color)
	{
		if (color == null) throw new ArgumentNullException2("color");

		// Weighted sum with weights adding to 1.0, so white gives 1.0 and pure green gives 0.59.
		return (0.3 * color.getRed() + 0.59 * color.getGreen() + 0.11 * color.getBlue()) / 255;
	}




	/**
	 * Gets RGB color.
	 * @param red Red fraction, value between 0 and 1.
	 * @param green Green fraction, value between 0 and 1.
	 * @param blue Blue fraction, value between 0 and 1.
	 * @return RGB color.
	 */
	public static Color2 fromRgbFraction(double red, double green, double blue)
	{
		return Color2.fromRgb(TypeHelper.ToFloatHelper(255 * red),
						TypeHelper
			.ToFloatHelper(255 * green),
						TypeHelper
			.ToFloatHelper(255 * blue));
	}




	/**
	 * Gets RGB color fraction values.
	 * @param color The color.
	 * @param red Red fraction, value between 0 and 1.
	 * @param green Green fraction, value between 0 and 1.
	 * @param blue Blue fraction, value between 0 and 1.
	 * @throws ArgumentNullException2 <paramref name="color"/>
	 * is <b>null</b>.
	 */
	public static void toRgbFraction(Color2 color,
		double[] red,
		double[] green,
		double[] blue)
	{
		if (color == null) throw new ArgumentNullException2("color");

		red[0] = color.getRed() / 255.0;
		green[0] = color.getGreen() / 255.0;
		blue[0] = color.getBlue() / 255.0;
	}




	/**
	 * Gets color by fraction CMYK values.
	 * @param cyan Cyan fraction, value between 0 and 1.
	 * @param magenta Magenta fraction, value between 0 and 1.
	 * @param yellow Yellow fraction, value between 0 and 1.
	 * @param key Key fraction, value between 0 and 1.
	 * @return RGB color.
	 */
	public static Color2 fromCmyk(double cyan,
		double magenta,
		double yellow,
		double key)
	{
		// Each channel is 1 minus its ink plus key, capped at 1. Cyan 0.2 with key 0.5 gives a red
		// fraction of 0.3.
		return fromRgbFraction(1 - MathHelper.min(1, cyan + key), 1 - MathHelper.min(1, magenta +
			key), 1 - MathHelper.min(1, yellow + key));
	}




	/**
	 * Gets CMYK fraction values.
	 * @param color The color.
	 * @param cyan Cyan fraction, value between 0 and 1.
	 * @param magenta Magenta fraction, value between 0 and 1.
	 * @param yellow Yellow fraction, value between 0 and 1.
	 * @param key Key fraction, value between 0 and 1.
	 * @throws ArgumentNullException2 <paramref name="color"/>
	 * is <b>null</b>.
	 */
	public static void toCmykFraction(Color2 color,
		double[] cyan,
		double[] magenta,
		double[] yellow,
		double[] key)
	{
		if (color == null) throw new ArgumentNullException2("color");

		double r = 0.0, g = 0.0, b = 0.0;

		{
			double[] r1 = { r };
			double[] g1 = { g };
			double[] b1 = { b };
			toRgbFraction(color, r1, g1, b1);
			r = r1[0];
			g = g1[0];
			b = b1[0];
		}

		cyan[0] = 1D - r;
		magenta[0] = 1D - g;
		yellow[0] = 1D - b;

		// Key takes the common part of the three inks, and it is then removed from each. Pure red
		// (1, 0, 0) gives cyan 0, magenta 1, yellow 1, key 0, and any gray gives 0 for all three
		// inks.
		key[0] = MathHelper.min(MathHelper.min(cyan[0], magenta[0]), yellow[0]);
		cyan[0] = MathHelper.min(1, MathHelper.max(0, cyan[0] - key[0]));
		magenta[0] = MathHelper.min(1, MathHelper.max(0, magenta[0] - key[0]));
		yellow[0] = MathHelper.min(1, MathHelper.max(0, yellow[0] - key[0]));
	}
}
