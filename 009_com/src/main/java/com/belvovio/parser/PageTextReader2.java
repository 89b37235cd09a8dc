package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Platform;
import com.belvovio.parser.internal.compat.runtime.ms.System.Strings;
import com.belvovio.parser.internal.compat.runtime.ms.System.IO.StringReader;
import com.belvovio.parser.internal.compat.runtime.ms.System.IO.TextReaderBase;

/**
 * Gives the text of one page, or of every page, as one trimmed line per loadNextChunk call. It
 * reads the current page through a StringReader and, when that runs out, moves pageIndices on and
 * opens the next page.
 */
final class PageTextReader2 extends ChunkedTextReader
{
	private final IndexRange pageIndices;
	private final PagedText source;

	private TextReaderBase currentReader;

	public PageTextReader2(PagedText source, Nullable<Integer> page)
	{
		this.source = source;
		this.currentReader = null;
		// The page number is not range-checked here.
		this.pageIndices = new IndexRange(!page.hasValue() ? 0 : (int) page.getValue(), !page.hasValue() ? source.getPageCount() - 1 : (int) page.getValue());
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

	@Override
	protected boolean loadNextChunk()
	{
		// Lines from the current page come first; a new page is opened only when it has none left.
		if (loadCurrentLine())
			return true;

		if (!pageIndices.moveNext())
			return false;

		String pageText = source.get_Item((Integer) pageIndices.getCurrent().getValue());
		// An empty or null page becomes a single newline, so it still yields one empty line.
		if (Strings.isNullOrEmpty(pageText))
			pageText = Platform.getNewLine();

		if (currentReader != null)
			currentReader.dispose();

		currentReader = new StringReader(pageText);

		// Returns false only if even the new page gives no line.
		return loadCurrentLine();
	}

	private boolean loadCurrentLine()
	{
		String line = null;
		if (currentReader != null)
			line = currentReader.readLine();

		if (line == null)
			return false;

		loadText(Strings.trim(line, new char[0]));
		return true;
	}
}
