package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.drawing.Color2;
import com.aspose.email.internal.reflection.TypeCaster;
import com.aspose.email.system.Array;

/**
 Provides basic utility methods to convert between pixel formats.
*/
public class PixelFormats
{
	/**
	 * Both presets are read once, when the class is loaded.
	 */
	private static final int primaryValue = Color2.getPresetC().toArgb();
	private static final int secondaryValue = Color2.getPresetA().toArgb();

	/**
	 Gets the ARGB value of the primary preset color.
	*/
	public static int getPrimaryValue()
	{
		return primaryValue;
	}

	/**
	 Gets the ARGB value of the secondary preset color.
	*/
	public static int getSecondaryValue()
	{
		return secondaryValue;
	}

	/**
	 Converts packed 32-bit raw ARGB pixels to an array of Color.

	 @param argbValues The ARGB values.
	 @return The array of colors, or null if the values are null.
	*/
	public static Color2[] toColorArray(int[] argbValues)
	{
		if (argbValues == null)
		{
			// Null in gives null out. An empty array gives an empty result.
			return null;
		}

		Color2[] colors = (Color2[]) Array.unboxing(Array.createInstance(TypeCaster.getNativeType(Color2.class), argbValues.length));

		// copy the pixels to the array
		for (int i = 0; i < colors.length; i++)
		{
			Color2.fromArgb(argbValues[i]).copyTo(colors[i]);
		}

		return colors;
	}

	/**
	 Converts a Color array to an array of packed 32-bit ARGB integers.

	 @param values The values.
	 @return The integer array with values, or null if the values are null.
	*/
	public static int[] toIntArray(Color2[] values)
	{
		if (values == null)
		{
			return null;
		}

		int[] argbValues = new int[values.length];

		// copy the pixels to the array
		for (int i = 0; i < argbValues.length; i++)
		{
			// A null element makes this throw NullPointerException.
			argbValues[i] = values[i].toArgb();
		}

		return argbValues;
	}

	/**
	 Converts 32-bit 8-bit-per-channel ARGB pixel data to 4x16-bits per channel ARGB
	 value.

	 @param quadPixel The 8-bit-per-channel ARGB value.
	 @return 4x16-bits per channel ARGB value, packed as long.
	*/
	public static long expandToWide(int quadPixel)
	{
		// The & 255 after each shift drops sign-extended bits, so an alpha of 128 or more still
		// lands in 0..255.
		int alpha = quadPixel >> 24 & 255;
		int red = quadPixel >> 16 & 255;
		int green = quadPixel >> 8 & 255;
		int blue = quadPixel & 255;

		// Each byte v is repeated into both halves of its 16 bits (v * 257), so 0 maps to 0 and
		// 255 to 65535. Example: 0x80FF0000 becomes 0x8080FFFF00000000.
		return ((long) (alpha << 8 | alpha) << 48) | ((long) (red << 8 | red) << 32) | ((long) (green << 8 | green) << 16) | (blue << 8 | blue);
	}
}
