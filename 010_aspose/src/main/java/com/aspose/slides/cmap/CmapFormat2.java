/*
 * Reads a high-byte mapping subtable, where 256 keys pick a subheader for each first byte and the
 * subheader's range and delta turn the next byte into a glyph id from one shared array. read must
 * run first, since it records stream positions that getGlyphIndex turns into array indexes. For
 * platform 3, encoding 4 the char is first converted to Big5 bytes.
 */
package com.aspose.slides.cmap;

import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.font.subset.CmapTable;
import com.aspose.slides.font.subset.CompositeComponent;
import com.aspose.slides.font.subset.FontTable;
import com.aspose.slides.font.subset.GlyphInfo;
import com.aspose.slides.font.subset.GlyphSource;
import com.aspose.slides.font.subset.GlyphTable;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

public class CmapFormat2 extends CmapSubtable
{
	private SubHeader[] subHeaders;
	private int[] subHeaderKeys = new int[256];
	private int[] glyphIdArray;
	private long baseOffset;

	public CmapFormat2(int platformID, int encodingID, FontTable font)
	{
		super(platformID, encodingID, font);
	}


	@Override
	public void read(DataReader reader)
	{
		int length = reader.readUnsignedShort();
		int language = reader.readUnsignedShort();
		// seen keeps the distinct key values, and its size is the number of subheaders read next.
		Hashtable seen = new Hashtable();
		
		for (int i = 0; i < 256; i++)
		{
			subHeaderKeys[i] = reader.readUnsignedShort() & 0xFFFF;
			seen.set_Item(subHeaderKeys[i], null);
		}

		subHeaders = (SubHeader[])ArrayUtil2.asArray(ArrayUtil2.newArray(ValueConverter.getTypeInfo(SubHeader.class), seen.size()));
		// baseOffset starts at the last stream position and drops to the lowest start of any
		// subheader's range, while max rises to the highest end, so a single read of glyphIdArray
		// covers every range.
		baseOffset = reader.getBaseStream().getLength() - 1;
		long max = 0;
		for (int i = 0; i < ArrayUtil2.wrap(subHeaders).length(); i++)
		{
			subHeaders[i] = new SubHeader();
			subHeaders[i].firstCode = reader.readUnsignedShort();
			subHeaders[i].entryCount = reader.readUnsignedShort();
			subHeaders[i].idDelta = reader.readShort();
			subHeaders[i].idRangeOffset = reader.readUnsignedShort();
			subHeaders[i].glyphIndexOffset = reader.getBaseStream().getPosition();
			long p1 = reader.getBaseStream().getPosition() + (subHeaders[i].idRangeOffset & 0xFFFF);
			long p2 = reader.getBaseStream().getPosition() + (subHeaders[i].idRangeOffset & 0xFFFF) + (subHeaders[i].entryCount & 0xFFFF) * 2;
			if (p1 < baseOffset)
			{
				baseOffset = p1;
			}

			if (p2 > max)
			{
				max = p2;
			}
		}

		glyphIdArray = new int[(int)(max - baseOffset) / 2];
		reader.getBaseStream().seek(baseOffset, 0);
		for (int i = 0; i < ArrayUtil2.wrap(glyphIdArray).length(); i++)
		{
			glyphIdArray[i] = reader.readUnsignedShort();
		}

		super.read(reader);
	}


	@Override
	public int getGlyphIndex(char key)
	{
		byte[] k = ByteConverter.getBytes((short)key);
		if (!isNotBig5Encoding())
		{
			k = encodeChar(key);
		}

		int subKey = 0;
		byte kk = k[0];
		if (ArrayUtil2.wrap(k).length() > 1)
		{
			// Keys are byte offsets into the subheader list at 8 bytes per subheader, so a key of
			// 16 selects subheader 2. Subheader 0 means a one-byte code, which is looked up by its
			// first byte.
			subKey = subHeaderKeys[kk & 0xFF] / 8;
			kk = subKey == 0 ? kk : k[1];
		}

		if (subKey < 0 || subKey >= ArrayUtil2.wrap(subHeaders).length())
		{
			return 0;
		}

		SubHeader sh = subHeaders[subKey].copy();
		if ((sh.firstCode & 0xFFFF) > (kk & 0xFF) || (kk & 0xFF) >= ((sh.firstCode & 0xFFFF) + (sh.entryCount & 0xFFFF)))
		{
			return 0;
		}

		// Turns the range's byte offset into an index in glyphIdArray and adds the position inside
		// the range: glyphIndexOffset 520, idRangeOffset 10, baseOffset 530, firstCode 0x40 and kk
		// 0x42 give 0 + 2 = 2.
		long index = (sh.glyphIndexOffset + (sh.idRangeOffset & 0xFFFF) - baseOffset) / 2 + ((kk & 0xFF) - (sh.firstCode & 0xFFFF));
		if (index < 0 || index >= ArrayUtil2.wrap(glyphIdArray).length())
		{
			return 0;
		}

		int r = glyphIdArray[(int)index];
		r &= 0xFFFF;
		if (r != 0)
		{
			r += sh.idDelta;
			// A nonzero id is shifted by idDelta modulo 65536, so 0xFFFF plus 2 gives 1. Zero
			// stays zero.
			r %= 0x10000;
		}

		return r;
	}

	@Override
	public GlyphTable getGlyphs(GlyphSource source)
	{
		GlyphTable table = new GlyphTable(((CmapTable)getFont()).hasGlyphs());
		for (char p = 0; p <= 0xffff; p++)
		{
			int i = getGlyphIndex(p);
			if (i > 0)
			{
				CompositeComponent gc = source.getGlyph(i).copy();
				GlyphInfo mappedGlyph = new GlyphInfo(p, i, gc.glyphIndex & 0xFFFF, gc.arguments);
				table.addGlyph(mappedGlyph);
				if (mappedGlyph.getGlyphIndex() == 0)
				{
					table.setMissingGlyph(mappedGlyph);
				}
			}

			// A char never exceeds 0xffff, so the loop condition alone would never end the loop;
			// this break stops it after the last code.
			if (p >= 0xffff)
			{
				break;
			}
		}

		return table;
	}
}
