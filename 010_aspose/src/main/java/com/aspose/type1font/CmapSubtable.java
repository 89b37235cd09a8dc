package com.aspose.type1font;

import com.aspose.slides.ms.convert.text.CodePageEncoding;

/** Character to glyph index translation table &lt;see cref="Tag"/&gt; */
public class CmapSubtable
{
	
	/**
	 Gets or sets the platform identifier.
	 
	*/
	/** Gets or sets the platform identifier. */
	private int platformId;
	
	/**
	 Gets the platform identifier.
	 
	*/
	public int getPlatformId() {
		return platformId;
	}
	public void setPlatformId(int value) {
		platformId = value;
	}
	
	/**
	 Gets or sets the encoding identifier.
	 
	*/
	/** Gets or sets the encoding identifier. */
	private int encodingId;
	
	/**
	 Gets the encoding identifier.
	 
	*/
	public int getEncodingId() {
		return encodingId;
	}
	public void setEncodingId(int value) {
		encodingId = value;
	}
	private CmapTable table;
	
	CmapSubtable(CmapTable table)
	{
		this.table = table;
	}
	
	CmapSubtable(int platformId, int encodingId, CmapTable table)
	{
		this (table);
		this.platformId = platformId;
		this.encodingId = encodingId;
	}
	
	CmapTable getTable()
	{
		return table;
	}
	
	/** Returns the index of the glyph mapped to the character.
	 
	 @param ch The character
	 @return The glyph index, or 0 if the character is not mapped.
	*/
	public int getGlyphIndex(char ch)
	{
		return 0;
	}
	
	void readBody(FontReader reader)
	{
	}
	
	void loadData(byte[][] data, long[] length)
	{
		data[0] = new byte[0];
		length[0] = 0;
	}
	
	boolean isNotWindowsUnicode()
	{
		return ((platformId & 0xffff) != 3) || ((encodingId & 0xffff) != 4);
	}
	
	byte[] encodeChar(char ch)
	{
		if (((platformId & 0xffff) == 3) && ((encodingId & 0xffff) == 4))
		{
			CodePageEncoding big5 = CodePageEncoding.getEncodingByName("big5");
			char[] utf16Char = {ch};
			byte[] utf16CharBytes = CodePageEncoding.getUtf16LittleEndian().getBytes(utf16Char);
			return CodePageEncoding.convert(CodePageEncoding.getUtf16LittleEndian(), big5, utf16CharBytes);
		}
		else
		{
			return com.aspose.slides.p6a2feef8.convert.ByteConverter.getBytes((short)ch);
		}
	}
	
	void adjust(int ch, int glyphIndex)
	{
	}
}
