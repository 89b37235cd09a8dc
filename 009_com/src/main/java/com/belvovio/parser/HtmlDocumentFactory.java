/*
 * Supplies HTML variants of the three ParserFactory helpers: a list builder, a table writer and a
 * paragraph writer. Each is created anew on every call.
 */
package com.belvovio.parser;

final class HtmlDocumentFactory extends ParserFactory
{
	public HtmlDocumentFactory()
	{
		super(false);
	}

	@Override
	public ListItemParserBase getPageInfoProvider()
	{
		return new HtmlListBuilder();
	}

	@Override
	public AbstractTableBuilder getTextExtractor()
	{
		return new HtmlTableWriter();
	}

	@Override
	public PatternBase getDocumentInfo()
	{
		return new HtmlParagraphWriter();
	}
}
