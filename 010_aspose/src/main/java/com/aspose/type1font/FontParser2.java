/*
 * Reads a font stream only far enough to find its name and returns a descriptor whose two name
 * fields both hold it. parse stores the source first, and then loadFontName decodes the whole
 * stream as ASCII and takes the first /FontName definition.
 */
package com.aspose.type1font;

/** 
 Represent simple parser loading only font name.
*/
class FontParser2 implements FontParser
{
	/** 
	 Stream source
	*/
	private StreamSource source;
	
	/** 
	 Parsing result
	*/
	private FontDescriptor result;
	
	/** 
	 Pattern to extract font name
	*/
	private static com.aspose.slides.port.convert.text.regex.RegexPattern fontNamePattern = new com.aspose.slides.port.convert.text.regex.RegexPattern("\\/FontName[^\\/]*?\\/((.)*?)((\\Wdef)|(\\Wreadonly def))", 0);
	
	public FontParser2()
	{
	}
	
	/** 
	 Parse font
	 
	 @param source 
	*/
	@Override
	public FontDescriptor parse(StreamSource source)
	{
		try
		{
			this.source = source;
			this.prepare();
			this.loadFontName();
			return result;
		}
		catch (FontParseException parseException)
		{
			throw parseException;
		}
		catch (RuntimeException exception)
		{
			// Failures other than FontParseException are wrapped, so callers see one parse error
			// type.
			throw new UnexpectedFontParseException("Unexpected font parsing exception", exception);
		}
	}
	
	/** 
	 Prepares the source before parsing; currently does nothing.
	*/
	private void prepare()
	{
	}
	
	/** 
	 Load font name
	*/
	private void loadFontName()
	{
		String fontName = com.aspose.slides.p6a2feef8.convert.StringHelper.EMPTY;
		com.aspose.slides.p6a2feef8.pbdb106a0.fileio.SeekableStream stream = source.getStream();
		try 
		{
			stream.setPosition(0);
			byte[] data = new byte[(int)stream.getLength()];
			stream.read(data, 0, (int)stream.getLength());
			String text = com.aspose.slides.ms.convert.text.CodePageEncoding.getAsciiEncoding().getString(data);
			
			com.aspose.slides.port.convert.text.regex.MatchList matcher = fontNamePattern.matches(text);
			if (matcher.getCount() > 0)
			{
				// Group 1 is the text between the slash after /FontName and the def: for
				// "/FontName /Times-Roman def" it is Times-Roman. With no match the name stays
				// empty.
				fontName = matcher.get(0).getGroups().get(1).getValue();
			}
			
			result = new FontDescriptor(fontName, fontName, 1, new FontFileEntry(source));
		}
		finally 
		{
			// The stream is closed only when the source asks for it, and this happens even if
			// reading failed.
			if (source != null && source.shouldCloseStream())
				stream.close();
		}
	}
}
