/*
 * Fills a glyph-to-class map from a class definition table stored in one of two layouts, each
 * registered with the base as the loader for its format.
 */
package com.belvovio.parser.internal.c.a.s.internal.font;

/** 
 A TTF Class Definition table.
*/
public class ClassDefTable2 extends FormatTable
{
	public ClassDefTable2(long position, long length)
	{
		super(position, length, "ClassDef");
		setFormat1Loader(new FormatTable.Format1Loader()
		{
		    @Override
		    public String getDelegateId()
		    {
		    	return "Aspose.Fonts.TTF.Advanced_Typographic_Tables.TTFClassDefTable.LoadFormat1(Aspose.Fonts.TTF.Internals.Parsing.TTFFileReader)";
		    }
	
		    @Override
		    public void load(BinaryReader br)
		    {
		        loadFormat1(br);
		    }
		});
		setFormat2Loader(new FormatTable.Format2Loader()
		{
		    @Override
		    public String getDelegateId()
		    {
		    	return "Aspose.Fonts.TTF.Advanced_Typographic_Tables.TTFClassDefTable.LoadFormat2(Aspose.Fonts.TTF.Internals.Parsing.TTFFileReader)";
		    }
	
		    @Override
		    public void load(BinaryReader br)
		    {
		        loadFormat2(br);
		    }
		});
	}

	/**
	 * Format 1 gives a start glyph, a count and one class value per glyph, with glyph ids running
	 * on from the start and wrapping at 16 bits; start 10 with values 1, 2, 1 maps glyph 10 to 1,
	 * 11 to 2 and 12 to 1.
	 */
	private void loadFormat1(BinaryReader reader)
	{
		int startPoint = reader.readUInt16();
		int tableCount = reader.readUInt16() & 0xffff;

		for (int i = 0; i < tableCount; i++)
		{
			int classPoint = ((startPoint & 0xffff) + i) & 0xffff;
			int gCount = reader.readUInt16() & 0xffff;

			addClass(new Styles(classPoint & 0xffff), gCount);
		}
	}

	/**
	 * Format 2 lists ranges of start glyph, inclusive end glyph and class; start 5, end 7, class 2
	 * adds glyphs 5, 6 and 7, and an end below its start adds none.
	 */
	private void loadFormat2(BinaryReader reader)
	{
		int tableCount = reader.readUInt16() & 0xffff;

		for (int i = 0; i < tableCount; i++)
		{
			int start = reader.readUInt16() & 0xffff;
			int end = reader.readUInt16() & 0xffff;
			int classValue = reader.readUInt16() & 0xffff;

			for (int gid = start; gid < end + 1; gid++)
				addClass(new Styles(gid), classValue);
		}
	}
}
