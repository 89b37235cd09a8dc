package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.IO.TextReaderBase;
import com.belvovio.parser.options.FormattedTextOptions;
import com.belvovio.parser.options.TextOptions;

/**
 * Turns one selected page, or every page, into a single continuous character stream. Each read
 * goes to currentReader; when it reports the end, it is dropped and openNextPage moves pageIndices
 * to the next page. The base openNextPage only disposes the old reader and advances the index. An
 * override that returns true must therefore set currentReader through openPage, because peek, read
 * and readLine use it right away.
 */
abstract class FormattedPageReader
	extends
		TextReaderBase
{
	private final FormattedTextOptions options;
	private final IndexRange pageIndices;
	private final IGenericList<String> pages;

	private TextReaderBase currentReader;

	protected FormattedPageReader(Nullable<Integer> page, IGenericList<String> pages, FormattedTextOptions options)
	{
		// Rejects a page number outside the list, for example 3 when there are 3 pages.
		if (page.hasValue() && (page.getValue() < 0 || page.getValue() >= pages.size()))
		{
			throw new java.lang.IllegalArgumentException("pageIndex");
		}

		this.options = options;
		this.pages = pages;
		// Without a page number the range spans indices 0 to pages.size() - 1; with one it covers
		// only that index.
		this.pageIndices = new IndexRange(!page.hasValue() ? 0 : (int) page.getValue(), !page.hasValue() ? pages.size() - 1 : (int) page.getValue());
		this.currentReader = null;
	}

	public final String getCurrentPageText()
	{
		return pages.get_Item((Integer) pageIndices.getCurrent().getValue());
	}

	@Override
	public int peek()
	{
		if (currentReader == null && !openNextPage())
			return -1;

		int nextChar = currentReader.peek();
		if (nextChar == -1)
		{
			currentReader = null;
			// Moves on to the next page; an empty page is passed over by one more level of
			// recursion.
			return peek();
		}

		return nextChar;
	}

	@Override
	public int read()
	{
		if (currentReader == null && !openNextPage())
			return -1;

		int nextChar = currentReader.read();
		if (nextChar == -1)
		{
			currentReader = null;
			return read();
		}

		return nextChar;
	}

	@Override
	public String readLine()
	{
		if (currentReader == null && !openNextPage())
			return null;

		String nextLine = currentReader.readLine();
		if (nextLine == null)
		{
			currentReader = null;
			return readLine();
		}

		return nextLine;
	}

	@Override
	protected void dispose(boolean disposing)
	{
		if (disposing && currentReader != null)
		{
			currentReader.dispose();
			currentReader = null;
		}

		super.dispose(disposing);
	}

	protected boolean openNextPage()
	{
		if (currentReader != null)
		{
			currentReader.dispose();
			currentReader = null;
		}

		if (!pageIndices.moveNext())
			return false;

		return true;
	}

	protected final void openPage(TextExtractor parser)
	{
		// The cast selects the TextOptions overload when no options were given; no page number is
		// passed.
		currentReader = options == null ? parser.getPageText(new Nullable<Integer>(), (TextOptions) null) : parser.getPageText(new Nullable<Integer>(), options);
	}
}
