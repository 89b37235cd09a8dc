/*
 * Pairs a rectangle with a color index array; the constructor copies the rectangle into its own
 * instance but stores the array as passed.
 */
package com.aspose.ms.palette;

class PaletteBinding
{
	private final Rectangle2 colorTable = new Rectangle2();
	private final int[] colorIndexes;

	public PaletteBinding(Rectangle2 colorTable, int[] colorIndexes)
	{
		colorTable.copyTo(this.colorTable);
		this.colorIndexes = colorIndexes;
	}

	public Rectangle2 getColorTable()
	{
		return colorTable;
	}

	public int[] getColorIndexes()
	{
		return colorIndexes;
	}
}
