/*
 * Builds FontInstance objects from FontDescriptor values and reads measurements from them.
 * createFont passes the descriptor's fields straight through. createFontWithUnit overrides the
 * unit and falls back to the default font on ArgumentException, and createFontWithDefaultUnit
 * routes through it with the descriptor's own unit. The two measuring methods each create a
 * temporary instance, read one value and dispose the instance in a finally block.
 */
package com.belvovio.parser.internal.c.a.pd.internal.imaging.internal.conversion;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentException;
import com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.drawing2.FontDescriptor;

public final class FontConverter
{
	/**
	 * A null font gives null, and constructor exceptions propagate. The char set is narrowed to
	 * byte, so values above 127 wrap to negative numbers, e.g. 204 becomes -52.
	 */
	public static com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance createFont(FontDescriptor font)
	{
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance result = null;
		if (font != null)
		{
			result = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance(font.getName(), font.getSize(), font.getStyle(), font.getUnit(), (byte)font.getCharSet());
		}

		return result;
	}

	/**
	 * Unlike createFont, an ArgumentException from the constructor yields the fallback default
	 * font instead of propagating.
	 */
	public static com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance createFontWithDefaultUnit(FontDescriptor font)
	{
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance result = null;
		if (font != null)
		{
			result = createFontWithUnit(font, font.getUnit());
		}

		return result;
	}

	/**
	 * A null font returns null without reaching the fallback. Only an ArgumentException thrown by
	 * the constructor is replaced by the default font.
	 */
	public static com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance createFontWithUnit(FontDescriptor font, int unit)
	{
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance result = null;
		if (font != null)
		{
			try
			{
				result = new com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance(font.getName(), font.getSize(), font.getStyle(), unit, (byte)font.getCharSet());
			}
			catch (ArgumentException exc)
			{
				return com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontFallback.getDefaultFont();
			}
		}
		return result;
	}

	/**
	 * Null font throws ArgumentNullException. Returns cell ascent times font height over em
	 * height, e.g. 1854 * 12 / 2048 is about 10.86. The temporary font is always disposed.
	 */
	public static float getFontAspectRatio(FontDescriptor font)
	{
		// Uses createFont, so a descriptor that the constructor rejects throws here instead of
		// falling back.
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance systemFont = createFont(font);
		if (systemFont == null)
		{
			throw new ArgumentNullException("font");
		}

		try
		{
			com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontMetrics metrics = systemFont.getFontMetrics();
			// Despite the names, width holds the em height and height holds the cell ascent; both
			// are taken for the font's own style.
			float width = metrics.getEmHeight(systemFont.getStyle());
			float height = metrics.getCellAscent(systemFont.getStyle());

			// This is float division: a zero em height gives infinity, or NaN when the numerator
			// is also zero.
			return (height * systemFont.getHeight()) / width;
		}
		finally
		{
			systemFont.dispose();
		}
	}

	/**
	 * Null font throws ArgumentNullException; the temporary font is disposed after its height is
	 * read.
	 */
	public static float getFontHeight(FontDescriptor font)
	{
		// Goes through createFontWithDefaultUnit, so a rejected descriptor reports the default
		// font's height instead of throwing.
		com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.drawing.FontInstance systemFont = createFontWithDefaultUnit(font);
		if (systemFont == null)
		{
			throw new ArgumentNullException("font");
		}

		try
		{
			return systemFont.getHeight();
		}
		finally
		{
			systemFont.dispose();
		}
	}
}
