/*
 * Registers the PSD colour mode names with their short codes in the shared enum helper when the
 * class loads. The codes skip 5 and 6, jumping from Cmyk at 4 to Multichannel at 7.
 */
package com.belvovio.parser.internal.imaging.formats.psd;

import com.belvovio.parser.internal.runtime.EnumHelper;

/**
* Color modes.
*/
public final class ColorMode extends EnumHelper
{
	static
	{
		register(new ColorModeValues());
	}

	private ColorMode()
	{
	}

	private final static class ColorModeValues extends ValueEnumInfo
	{
		ColorModeValues()
		{
			super(ColorMode.class, Short.class);
			addConstant("Bitmap", 0L);
			addConstant("Grayscale", 1L);
			addConstant("Indexed", 2L);
			addConstant("Rgb", 3L);
			addConstant("Cmyk", 4L);
			addConstant("Multichannel", 7L);
			addConstant("Duotone", 8L);
			addConstant("Lab", 9L);
		}
	}
}
