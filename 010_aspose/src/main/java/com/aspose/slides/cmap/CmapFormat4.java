/*
 * Holds a segment mapping for 16-bit codes in parallel arrays of end codes, start codes, deltas
 * and range offsets, plus a glyph id array. The arrays are parsed by read or built by
 * loadFromTable, and write emits them in the layout read expects. getGlyphIndex scans the segments
 * in order for the one holding a char. getGlyphs expands every segment's codes into a GlyphTable
 * through a GlyphSource.
 */
package com.aspose.slides.cmap;

import com.aspose.slides.Collections.SortedList;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.binaryio.SortedIntMap;
import com.aspose.slides.font.subset.CmapTable;
import com.aspose.slides.font.subset.CompositeComponent;
import com.aspose.slides.font.subset.FontTable;
import com.aspose.slides.font.subset.GlyphInfo;
import com.aspose.slides.font.subset.GlyphSource;
import com.aspose.slides.font.subset.GlyphTable;
import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class CmapFormat4 extends CmapSubtable
{
	private int segCount;
	private int[] endCodes;
	private int[] startCodes;
	private int[] idDeltas;
	private int[] glyphIdArray;
	private int[] idRangeOffsets;

	private int language;
	public int searchRange;
	public int entrySelector;
	public int rangeShift;

	private SortedList mappings;

	public CmapFormat4(FontTable font)
	{
        this(3, 1, font);
    }

	public CmapFormat4(int platformID, int encodingID, FontTable font)
	{
		super(platformID, encodingID, font);
		mappings = new SortedList();
	}

	public int getSegCount()
	{
		return segCount;
	}

	public int[] getEndCodes()
	{
		return endCodes;
	}

	public int[] getStartCodes()
	{
		return startCodes;
	}

	@Override
	public void read(DataReader reader)
	{
		int length = reader.readUnsignedShort() & 0xFFFF;
		language = reader.readUnsignedShort() & 0xFFFF;
		// The stored field is twice the segment count.
		segCount = ((reader.readUnsignedShort() & 0xFFFF) / 2) & 0xFFFF;
		searchRange = (reader.readUnsignedShort() & 0xFFFF);
		entrySelector = (reader.readUnsignedShort() & 0xFFFF);
		rangeShift = (reader.readUnsignedShort() & 0xFFFF);
		endCodes = new int[segCount];
		for (int i = 0; i < ArrayUtil2.wrap(endCodes).length(); i++)
		{
			endCodes[i] = reader.readUnsignedShort() & 0xFFFF;
		}

		int reservedPad = reader.readUnsignedShort();
		startCodes = new int[segCount];
		idDeltas = new int[segCount];
		idRangeOffsets = new int[segCount];
		for (int i = 0; i < ArrayUtil2.wrap(startCodes).length(); i++)
		{
			startCodes[i] = reader.readUnsignedShort() & 0xFFFF;
		}

		for (int i = 0; i < ArrayUtil2.wrap(idDeltas).length(); i++)
		{
			idDeltas[i] = reader.readUnsignedShort() & 0xFFFF;
		}

		for (int i = 0; i < ArrayUtil2.wrap(idRangeOffsets).length(); i++)
		{
			idRangeOffsets[i] = reader.readUnsignedShort() & 0xFFFF;
		}

		// The fixed part takes 16 bytes (14 header bytes plus reservedPad), and each segment takes
		// 8 bytes across the four arrays. The remainder is glyph ids, so length 56 with 4 segments
		// leaves (56 - 48) / 2 = 4 entries.
		int glyphCount = ((length & 0xFFFF) - (16 + segCount * 8)) / 2;
		glyphIdArray = new int[glyphCount];
		for (int j = 0; j < glyphCount; j++)
		{
			glyphIdArray[j] = reader.readUnsignedShort() & 0xFFFF;
		}

		super.read(reader);
	}

	@Override
    public void addMapping(int char_code, int gid)
	{
		// The first glyph id added for a code wins, and later duplicates are ignored.
		if (!mappings.containsKey(char_code))
		{
			mappings.addItem(char_code, gid);
		}
	}

	@Override
    public GlyphTable getGlyphs(GlyphSource source)
	{
		GlyphTable table = new GlyphTable(((CmapTable)getFont()).hasGlyphs());
		for (int s = 0; s < segCount; s++)
		{
			for (int i = startCodes[s]; i <= endCodes[s]; i++)
			{

				int k;
				// Code 0xffff is forced to glyph 0.
				if (i < 0xffff)
				{
					k = getGlyphIndex((char)i);
				}
				else
				{
					k = 0;
				}


				CompositeComponent gc = source.getGlyph(k).copy();
				GlyphInfo mappedGlyph = new GlyphInfo((char)i, k, gc.glyphIndex & 0xFFFF, gc.arguments);
				table.addGlyph(mappedGlyph);
				if (mappedGlyph.getGlyphIndex() == 0)
				{
					table.setMissingGlyph(mappedGlyph);
				}
			}
		}

		return table;
	}

	@Override
    public void write(DataWriter w)
	{
		//Format
		w.writeShort(4);
		//Length
		w.writeShort(16 + getSegCount() * 8 + ArrayUtil2.wrap(glyphIdArray).length() * 2);

		//Language
		w.writeShort(language);
		// Segment count is written doubled, which read halves back.
		w.writeShort(getSegCount() * 2);
		w.writeShort(searchRange);
		w.writeShort(entrySelector);
		w.writeShort(rangeShift);
		writeArray(endCodes, w);
		//reservedPad
		w.writeShort(0);
		writeArray(startCodes, w);
		writeArray(idDeltas, w);
		writeArray(idRangeOffsets, w);
		writeArray(glyphIdArray, w);
	}

	private static void writeArray(int[] arr, DataWriter w)
	{
		for (int n : arr)
		{
			w.writeShort(n);
		}
	}


	@Override
	public int getGlyphIndex(char key)
	{
		int gid = 0;
		for (int i = 0; i < segCount; i++)
		{
			if (key <= endCodes[i] && startCodes[i] <= key)
			{
				if (idRangeOffsets[i] > 0)
				{
					// idRangeOffset counts bytes from this segment's own slot in idRangeOffsets,
					// and segCount - i slots lie between that slot and glyphIdArray, so they are
					// subtracted. With segCount 3, i 1, idRangeOffset 4 and key one past
					// startCode, pos is 2 + 1 - 2 = 1.
					int pos = (idRangeOffsets[i] / 2) + (key - startCodes[i]) - (segCount - i);
					if (pos >= 0 && pos < ArrayUtil2.wrap(glyphIdArray).length())
					{
						return glyphIdArray[pos] != 0 ? (glyphIdArray[pos] + idDeltas[i]) % 0x10000 : 0;
					}
				}
				else
				{
					// Deltas are read as unsigned 16-bit values, and the modulo makes large ones
					// act as negative shifts: delta 0xFFFE with key 0x41 gives 0x3F.
					return (idDeltas[i] + key) % 0x10000;
				}
			}
			else if (key <= endCodes[i])
			{
				// Relies on segments sorted by end code: a key below this segment's start cannot
				// lie in a later one, so the scan stops and 0 is returned.
				break;
			}
		}

		return gid;
	}

	public void loadFromTable(SortedIntMap table)
	{
		int last = table.size() - 1;
		if (table.keyAt(last) != 0xFFFF)
			throw new ApplicationException("Last character is supposed to be the 0xffff (the missing character).");
		if ((int)table.valueAt(last) != 0)
			throw new ApplicationException("Glyph index for the missing character is expected to be zero.");

		// Each entry becomes its own one-code segment with idRangeOffset 0 and idDelta equal to
		// glyph minus code, so getGlyphIndex adds them back to the original glyph and glyphIdArray
		// stays empty.
		segCount = (table.size() & 0xffff);
		// searchRange is twice the largest power of two not above segCount, entrySelector is the
		// log2 of half of it, and rangeShift is the rest: 5 segments give 8, 2 and 2.
		searchRange = 2 << (int)MathHelper.floor(MathHelper.log(segCount) / MathHelper.log(2.0));
		entrySelector = (int)(MathHelper.log(searchRange / 2.0) / MathHelper.log(2.0));
		rangeShift = 2 * segCount - searchRange;

		endCodes = new int[segCount];
		startCodes = new int[segCount];
		idDeltas = new int[segCount];
		idRangeOffsets = new int[segCount];
		glyphIdArray = new int[0];

		for (int i = 0; i < table.size(); i++)
		{
			int key = table.keyAt(i);
			int value = (int)table.valueAt(i);
			endCodes[i] = key;
			startCodes[i] = key;
			idDeltas[i] = value - key;
		}
	}
}
