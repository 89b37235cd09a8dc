/*
 * Converts between java.awt.Color and packed 32-bit ARGB ints with alpha in the top byte.
 * packColor uses getRGB, and unpackColor reverses it by shifting out each byte.
 */
package com.aspose.email.internal.raster;

import java.awt.Color;

public class ColorUtils
{
	public static Color makeArgbColor(int alpha, int red, int green, int blue) {
		return new Color(red, green, blue, alpha);
	}
	
	public static Color makeRgbColor(int red, int green, int blue) {
		return new Color(red, green, blue, 255);
	}
	
	public static Color unpackColor(int packed) {
		return makeArgbColor((packed >>> 24) & 0xff, (packed >>> 16) & 0xff, (packed >>> 8) & 0xff, packed & 0xff);
	}
	
	public static int packColor(Color color) {
		return color.getRGB();
	}
}
