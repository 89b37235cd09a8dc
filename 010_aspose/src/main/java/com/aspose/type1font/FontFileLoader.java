/*
 * Scans one directory and builds a FontDescriptor for each recognized font file, dispatching on
 * the extension: OTF and TTF go through NameTableReader, TTC collections through TtcFontReader,
 * and PFA or PFB files through FontParser2. Other files, and files whose reader returns null, are
 * skipped. The FontRegistry level decides whether a failing file stops the scan, and other runtime
 * failures leave as FontParseException.
 */
package com.aspose.type1font;

import com.aspose.slides.Collections.ArrayList;

public class FontFileLoader implements FontSource2
{
	private String path;

	public FontFileLoader(String path)
	{
		this.path = path;
	}

	@Override
	public FontDescriptor[] getFonts() 
	{
		try
		{
			String[] fileNames = com.aspose.slides.runtime.convert.fileio.Directory.getFiles(path);
			if (com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(fileNames).length() < 1)
				return new FontDescriptor[] {};

			ArrayList list = new ArrayList(com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(fileNames).length());

			for (int i = 0; i < com.aspose.slides.p6a2feef8.convert.ArrayUtil2.wrap(fileNames).length(); i++)
				try
				{
					String extension = "";
					// The extension is everything after the first dot, compared ignoring case:
					// arial.ttf has dot index 5, giving substring(6, 3) = ttf, while a.b.ttf
					// yields b.ttf and matches nothing; with no dot the index is -1 and the whole
					// name is used.
					int index = com.aspose.slides.p6a2feef8.convert.StringHelper.indexOf(fileNames[i], '.');
					if (index < fileNames[i].length() - 1)
						extension = com.aspose.slides.p6a2feef8.convert.StringHelper.substring(fileNames[i], index + 1,
								fileNames[i].length() - index - 1);

					if (com.aspose.slides.p6a2feef8.convert.StringHelper.compareStrings(extension, FontFileExtensions
							.getOtfExtension(), true) == 0
							|| com.aspose.slides.p6a2feef8.convert.StringHelper.compareStrings(extension,
							FontFileExtensions.getTtfExtension(), true) == 0)
					{
						FileSource file = new FileSource(fileNames[i]);

						NameTableReader reader = new NameTableReader();
						FontDescriptor rec = reader.parse(file);

						if (rec != null)
							list.addItem(rec);
					}
					else if (com.aspose.slides.p6a2feef8.convert.StringHelper.compareStrings(extension, FontFileExtensions
							.getTtcExtension(), true) == 0)
					{
						TtcFontReader reader = new TtcFontReader(fileNames[i]);
						FontDescriptor[] recs = reader.getFonts();
						for (FontDescriptor rec : recs)
							list.addItem(rec);
					}
					else if (
                            com.aspose.slides.p6a2feef8.convert.StringHelper.compareStrings(extension, Type1Extensions.getPfaExtension(), true) == 0 ||
                                    com.aspose.slides.p6a2feef8.convert.StringHelper.compareStrings(extension, Type1Extensions.getPfbExtension(), true) == 0)
					{
						FileSource file = new FileSource(fileNames[i]);

						FontParser2 parser = new FontParser2();
						FontDescriptor rec = parser.parse(file);

						if (rec != null)
							list.addItem(rec);
					}
				}
				catch (RuntimeException ex)
				{
					// At level 1, the registry default, a failing file is skipped and scanning
					// goes on; at any other level the error is rethrown and ends the whole scan.
					if (FontRegistry.getInstance().getLevel() != 1)
						throw ex;
				}

			return (FontDescriptor[]) com.aspose.slides.p6a2feef8.convert.ArrayUtil2.unwrap(
					list.toArray(com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter.typeOf(FontDescriptor.class)));
		}
		catch (FontParseException e)
		{
			// FontParseException passes through unchanged; every other runtime error below is
			// wrapped in one.
			throw e;
		}
		catch (RuntimeException ex)
		{
			throw new FontParseException("Unexpected font parsing exception", ex);
		}
	}
}
