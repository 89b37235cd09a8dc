package com.belvovio.parser;

import com.belvovio.parser.data.TextReader;
import com.belvovio.parser.data.TocItem;

final class DatabaseTocItem extends TocItem
{
	/**
	 * Initializes a new instance of the DatabaseTocItem class.
	 *
	 * @param databaseParser Parent document.
	 * @param level          Table of contents item level.
	 * @param text           Title text.
	 * @param pageIndex      Related page.
	 */
	public DatabaseTocItem(DatabaseParser databaseParser, int level, String text, Integer pageIndex)
	{
		super(level, text, pageIndex);
		if (databaseParser == null)
		{
			throw new IllegalArgumentException("databaseParser");
		}
		parser = databaseParser;
	}

	@Override
	public TextReader extractText()
	{
		// Every item created by DatabaseParser has a page index; one without it cannot be
		// extracted.
		if (getPageIndex() == null)
		{
			throw new UnsupportedOperationException();
		}
		// Reads only this item's table. Connection ownership follows the parser: a connection
		// opened from a string is closed with the reader.
		TableRowReader textReader = new TableRowReader(parser.openConnection(), com.belvovio.parser.internal.compat.runtime.ms.System.Array.toGenericList(new String[] { getText() }), !parser.isConnectionStringBased());
		return new TextReaderAdapter(textReader);
	}
	private final DatabaseParser parser;
}
