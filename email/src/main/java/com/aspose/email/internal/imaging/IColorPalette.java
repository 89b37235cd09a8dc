package com.aspose.email.internal.imaging;

/**
 * A table of 32-bit ARGB colours (see {@link ColorPalette}).
 */
public interface IColorPalette
{
	int getEntriesCount();

	int[] getEntries();
}
