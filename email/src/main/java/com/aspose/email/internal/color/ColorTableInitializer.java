package com.aspose.email.internal.color;

/**
 * Fills colour tables with one shared range-limit table: 256 zeros for negative values, the
 * identity for 0..255, then 512 entries of 255 for overshoots.
 */
public final class ColorTableInitializer
{
	private static final int OFFSET = 256;
	private static final ColorTableInitializer instance = new ColorTableInitializer();

	private final byte[] table;

	private ColorTableInitializer()
	{
		table = new byte[4 * 256];
		for (int i = 0; i < 256; i++)
		{
			table[OFFSET + i] = (byte) i;
		}
		for (int i = OFFSET + 256; i < table.length; i++)
		{
			table[i] = (byte) 255;
		}
	}

	public static ColorTableInitializer getInstance()
	{
		return instance;
	}

	public void initialize(ColorTable colorTable)
	{
		colorTable.setTable(table, OFFSET);
	}
}
