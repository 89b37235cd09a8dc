/*
 * Factory variant that passes false to its base and returns Markdown formatters and a table
 * writer, one new instance per call.
 */
package com.belvovio.parser;

final class ParserFactory3 extends ParserFactory
{
	public ParserFactory3()
	{
		super(false);
	}

	@Override
	public ListItemParserBase getPageInfoProvider()
	{
		return new MarkdownListItemFormatter();
	}

	@Override
	public TextExtractor getTextExtractor()
	{
		return new MarkdownTableWriter();
	}

	@Override
	public DocumentInfoProvider getDocumentInfo()
	{
		return new MarkdownParagraphFormatter();
	}
}
