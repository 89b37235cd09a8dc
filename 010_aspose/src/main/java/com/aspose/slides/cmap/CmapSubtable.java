/*
 * Base type for cmap subtable formats, holding the platform id, encoding id and owning font. Its
 * read, write, addMapping, getGlyphs and getGlyphIndex do nothing or return null or 0, so a format
 * gains behavior only by overriding them. Each subclass read shown ends by calling the empty read
 * here.
 */
package com.aspose.slides.cmap;

import com.aspose.slides.binaryio.DataReader;
import com.aspose.slides.binaryio.DataWriter;
import com.aspose.slides.font.subset.FontTable;
import com.aspose.slides.font.subset.GlyphSource;
import com.aspose.slides.font.subset.GlyphTable;
import com.aspose.slides.p6a2feef8.convert.ByteConverter;
import com.aspose.slides.ms.convert.text.CodePageEncoding;

public class CmapSubtable
{
	private int platformId;
	private int encodingId;
	private FontTable font;

	public CmapSubtable(FontTable font)
	{
		this.font = font;
	}

	public CmapSubtable(int platformID, int encodingID, FontTable font)
	{
        this(font);
        this.platformId = platformID;
        this.encodingId = encodingID;
	}


	public FontTable getFont()
	{
		return font;
	}

	public int getPlatformId()
	{
		return platformId;
	}

	public void setPlatformId(int value)
	{
		this.platformId = value;
	}

	public int getEncodingId()
	{
		return encodingId;
	}

	public void setEncodingId(int value)
	{
		this.encodingId = value;
	}

	public void read(DataReader reader)
	{
	}

	public void write(DataWriter w)
	{
	}

	public void addMapping(int char_code, int gid)
	{
	}

	public GlyphTable getGlyphs(GlyphSource source)
	{
		return null;
	}

	public boolean isNotBig5Encoding()
	{
		// Platform 3 with encoding 4 is the Windows Big5 pairing, compared on the low 16 bits of
		// each id.
		return !((platformId & 0xFFFF) == 3 && (encodingId & 0xFFFF) == 4);
	}

	public byte[] encodeChar(char key)
	{
		if ((platformId & 0xFFFF) == 3 && (encodingId & 0xFFFF) == 4)
		{
			CodePageEncoding big5 = CodePageEncoding.getEncodingByName("big5");
			// The char goes through UTF-16LE and is then converted to Big5, which gives one byte
			// for ASCII and two for other chars, so callers must check the length.
			byte[] keyBytes = CodePageEncoding.getUtf16LittleEndian().getBytes(new char[] {key});
			return CodePageEncoding.convert(CodePageEncoding.getUtf16LittleEndian(), big5, keyBytes);
		}
		else
		{
			// Any other pairing returns the bytes of the char taken as a 16-bit value.
			return ByteConverter.getBytes((short)key);
		}
	}

	public int getGlyphIndex(char key)
	{
		return 0;
	}
}
