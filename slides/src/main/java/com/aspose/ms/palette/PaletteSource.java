/*
 * Declares a single accessor that supplies palette data as a DataBlock.
 */
package com.aspose.ms.palette;

public interface PaletteSource
{
	DataBlock getPalette();
}
