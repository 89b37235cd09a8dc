/*
 * Converts between packed int colors and Rgb objects in both array directions, and widens a packed
 * 8-bit-per-channel ARGB value to 16 bits per channel.
 */
package com.belvovio.parser.internal.c.a.s.internal.pixels;

import com.belvovio.parser.internal.chart.render.ms.System.ArrayWrapper;
import com.belvovio.parser.internal.chart.render.internal.types.TypeHelper;
import com.belvovio.parser.internal.drawing.pen.Rgb;

public class ColorConverter
{
	/**
	 * Both defaults are converted once at class load and then returned as plain ints.
	 */
	private static final int firstIndex = Rgb.getDefaultFirst().toInt();
	private static final int secondIndex = Rgb.getDefaultSecond().toInt();

	public static int getFirstIndex()
	{
		return firstIndex;
	}

	public static int getSecondIndex()
	{
		return secondIndex;
	}

	public static Rgb[] fromIntArray(int[] colors)
	{
		if (colors == null)
			return null;
		// Null input yields null; each converted color is then copied into dst[i] with copyTo
		// instead of being assigned.
		Rgb[] dst = (Rgb[]) ArrayWrapper.unwrap(
			ArrayWrapper.newArrayInstance(TypeHelper.getArrayClass(Rgb.class), colors.length));

		for (int i = 0; i < dst.length; i++)
		{
			Rgb.fromInt(colors[i]).copyTo(dst[i]);
		}
		return dst;
	}

	public static int[] toIntArray(Rgb[] colors)
	{
		if (colors == null)
			return null;
		int[] dst = new int[colors.length];

		for (int i = 0; i < dst.length; i++)
		{
			dst[i] = colors[i].toInt();
		}
		return dst;
	}

	public static long expandTo16Bit(int argb)
	{
		int a = (argb >> 24) & 0xff;
		int r = (argb >> 16) & 0xff;
		int g = (argb >> 8) & 0xff;
		int b = argb & 0xff;

		// Each channel byte is repeated, so 0xAB becomes 0xABAB; 0xFF102030 yields
		// 0xFFFF101020203030, with alpha in the top 16 bits.
		return ((long) (a << 8 | a) << 48) | ((long) (r << 8 | r) << 32) | ((long) (g << 8 | g) << 16) | (b << 8 | b);
	}
}
