package com.aspose.type1font;

/** The instance of the class is used as &lt;see cref="GlyphMapper">glyph mapper&lt;/see>
 * in case when it is need to map glyphs to characters using TrueType/OpenType 'cmap' table.
*/
public class CmapCharMapper implements GlyphMapper
{
	
	private FontProgram2 font;
	private char[] charCache = null;
	
	CmapCharMapper(FontProgram2 font)
	{
		this.font = font;
	}
	
	/** Returns a character to which the glyph can be readily mapped back.
	 Doesn't contradict with reverse of &lt;see cref="LookupGlyph"/&gt; method */
	@Override
	public char toChar(GlyphId glyph)
	{
		char ch = 0;
		Glyph fglyph = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(glyph, Glyph.class);
		if (fglyph != null)
		{
			CmapSubtable cmap = font.getTables().getCmap().getDefaultSubtable();
			if ((cmap != null) && (!((cmap.getPlatformId() & 0xffff) == 3) || !((cmap.getEncodingId() & 0xffff) == 0)))
			{
				if (charCache == null)
				{
					charCache = new char[(font.getTables().getMaxp().getNumGlyphs() & 0xffff)];
					for (char ch1 = 0; ch1 <= '\uffff'; ch1++)
					{
						int glyphIndex = cmap.getGlyphIndex(ch1);
						if ((glyphIndex > 0) && (glyphIndex < charCache.length))
						{
							charCache[glyphIndex] = ch1;
						}
						
						if (ch1 == '\uffff')
							break;
					}
				}
				
				if ((fglyph.getIndex() >= 0) && (fglyph.getIndex() < (font.getTables().getMaxp().getNumGlyphs() & 0xffff)))
					ch = charCache[fglyph.getIndex()];
			}
			else if (font.getTables().getPost() != null)
			{
				String glyphName = font.getTables().getPost().getGlyphName(fglyph.getIndex());
				if (!".notdef".equals(glyphName))
					ch = GlyphNames.getInstance().getChar(glyphName);
			}
		}
		
		return ch;
	}
	
	@Override
	public void setMapping(int glyphIndex, char ch)
	{
		font.getTables().getCmap().adjustSubtables(ch, glyphIndex);
	}
	
	/** Returns instance of &lt;see cref="GlyphId"/&gt; implementation for specified character. */
	@Override
	public GlyphId getGlyph(char character)
	{
		return lookupGlyph(character);
	}
	
	/** Maps a character to &lt;see cref="Glyph">the index of the glyph.&lt;/see> */
	@Override
	public GlyphId lookupGlyph(char character)
	{
		Glyph glyph = null;
		CmapSubtable cmapSubtable = font.getTables().getCmap().getDefaultSubtable();
		if (cmapSubtable != null)
		{
			int glyphIndex = cmapSubtable.getGlyphIndex(character);
			if (glyphIndex >= font.getGlyphCount())
				glyphIndex = 0;
			else if ((glyphIndex == 0) && (character < 256))
				glyphIndex = cmapSubtable.getGlyphIndex((char)(0xf000 + character));
			
			glyph = new Glyph(glyphIndex);
		}
		
		return glyph;
	}
	
	/** Looks up &lt;see cref="Glyph"/&gt; in particular &lt;see cref="GlyphRun"/&gt;. */
	@Override
	public GlyphId lookupGlyphInRun(GlyphRun run, char character)
	{
		Glyph glyph = null;
		CharRun fRun = com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.cast(run, CharRun.class);
		if (fRun != null)
		{
			CmapSubtable[] cmapSubtable = font.getTables().getCmap().getSubtables(fRun.getPlatformId(), fRun.getEncodingId());
			if (cmapSubtable.length > 0)
				glyph = new Glyph(cmapSubtable[0].getGlyphIndex(character));
		}
		
		return glyph;
	}
}
