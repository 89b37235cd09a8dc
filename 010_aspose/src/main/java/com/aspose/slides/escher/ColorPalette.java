/*
 * Holds an Escher record of eight 32-bit color entries, 32 bytes in all. The entries are read and
 * written in index order and can be replaced by one of twelve built-in palettes. Index access is
 * clamped to 0..7, and setColor swaps the first and third bytes of the value it is given.
 */
package com.aspose.slides.escher;

import com.aspose.slides.p6a2feef8.pbdb106a0.fileio.BinaryReader;
import com.aspose.slides.platform.convert.fileio.BinaryWriter;

public class ColorPalette extends EscherRecord
{
	static final int recordType = 0x7F0;

	public ColorPalette()
	{
		// The header carries instance 1 and type 0x7F0.
		getRecordHeader().setRecordInstance((short)0x01);
		getRecordHeader().setRecordType(recordType);
	}
	
	/**
	 * Sets one of the predefined color palettes; unknown indexes select the first one.
	 */
	public void setPaletteIndex(int index)
	{
		// Indexes 0 through 11 each select a fixed set of eight entries. Any other index falls to
		// default, which repeats case 0.
		switch (index)
		{
			case 0:
				colors = new int[] {0xFFFFFF, 0x000000, 0x808080, 0x000000, 0xE3E0BB, 0x993333, 0x999900, 0x00CC99};
				break;
			case 1:
				colors = new int[] {0xFFFFFF, 0x000000, 0x969696, 0x000000, 0x53DFFB, 0x6699FF, 0x0033CC, 0x006699};
				break;
			case 2:
				colors = new int[] {0xFFFFFF, 0x000000, 0x808080, 0x000000, 0xFFCC99, 0xFFCCCC, 0xCC3333, 0xFF67AF};
				break;
			case 3:
				colors = new int[] {0xF1F6DE, 0x000000, 0x969696, 0x000000, 0xFFFFFF, 0xFFC68D, 0xCC6600, 0x00A800};
				break;
			case 4:
				colors = new int[] {0xD9FFFF, 0x000000, 0x777777, 0x000000, 0xF7FFFF, 0xCCCC33, 0x5050FF, 0x0099FF};
				break;
			case 5:
				colors = new int[] {0x808000, 0xFFFFFF, 0x585A00, 0x99FFFF, 0x626400, 0xC76F6D, 0xFFFF00, 0x00FF00};
				break;
			case 6:
				colors = new int[] {0x000080, 0xFFFFFF, 0x001F5C, 0x93D2DF, 0x0033CC, 0x6079BE, 0x99FFFF, 0x19A2D3};
				break;
			case 7:
				colors = new int[] {0x990000, 0xFFFFFF, 0x663300, 0xFFFFCC, 0xCC6633, 0x00B000, 0xFFCC66, 0x01E7FF};
				break;
			case 8:
				colors = new int[] {0x000000, 0xFFFFFF, 0x996633, 0xF1EBE3, 0x993300, 0x4B8A46, 0xFFCC66, 0x00E5F0};
				break;
			case 9:
				colors = new int[] {0x5D6B68, 0xFFFFFF, 0x777777, 0xCBD1D1, 0x829090, 0xA89E80, 0x66CCFF, 0xB9DCE9};
				break;
			case 10:
				colors = new int[] {0x996666, 0xFFFFFF, 0x5C3E3E, 0xFFFFFF, 0x7B5960, 0xFF6666, 0xFFCC99, 0x99FFFF};
				break;
			case 11:
				colors = new int[] {0x263E52, 0xFFFFFF, 0x15202D, 0x8DC0DF, 0x707B8C, 0x2F5F8F, 0x00B4CC, 0xA09E8C};
				break;
			default:
				colors = new int[] {0xFFFFFF, 0x000000, 0x808080, 0x000000, 0xE3E0BB, 0x993333, 0x999900, 0x00CC99};
				break;
		}
	}

	@Override
	protected void readFields(BinaryReader reader)
	{
		// Overwrites the existing array in place with eight Int32 values, matching the 32 bytes
		// reported by getSize.
		for (int i = 0; i < 8; i++)
		{
			colors[i] = reader.readInt32();
		}
	}

	@Override
	public void writeFields(BinaryWriter writer)
	{
		for (int i = 0; i < 8; i++)
		{
			writer.writeInt32(colors[i]);
		}
	}

	@Override
	public int getSize()
	{
		return 32;
	}

	/**
	 * Starts with the same entries that setPaletteIndex(0) assigns.
	 */
	private int[] colors = new int[] {0xFFFFFF, 0x000000, 0x808080, 0x000000, 0xE3E0BB, 0x993333, 0x999900, 0x00CC99};

	public int getColor(int number)
	{
		// Out-of-range indexes are clamped rather than rejected: 9 reads entry 7 and -1 reads
		// entry 0.
		if (number > 7)
			number = 7;
		if (number < 0)
			number = 0;
		return colors[number];
	}

	public void setColor(int number, int rgb)
	{
		if (number > 7)
			number = 7;
		if (number < 0)
			number = 0;
		// Swaps the low and third bytes and drops the top byte: 0x112233 is stored as 0x332211.
		// getColor returns the stored order unchanged.
		colors[number] = ((rgb & 0xFF) << 16) + (rgb & 0xFF00) + ((rgb >> 16) & 0xFF);
	}

	public int getFirstColor() { return colors[0]; }
	public int getSecondColor() { return colors[1]; }
	public int getThirdColor() { return colors[2]; }
	public int getFourthColor() { return colors[3]; }
	public int getFifthColor() { return colors[4]; }
	public int getSixthColor() { return colors[5]; }
	public int getSeventhColor() { return colors[6]; }
	public int getEighthColor() { return colors[7]; }
}
