package com.belvovio.parser;

import com.belvovio.parser.internal.compat.runtime.ms.System.Nullable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericEnumerable;
import com.belvovio.parser.internal.compat.runtime.ms.System.Collections.Generic.IGenericList;
import com.belvovio.parser.internal.compat.runtime.ms.System.IO.TextReaderBase;

/**
 * Holds page strings set by a subclass through setPages and hands out PageTextReader2 readers over
 * them. setPages must run before any other call, because pages stays null until then.
 */
abstract class PagedText
{
	private IGenericList<String> pages;

	protected PagedText()
	{
	}

	public final int getPageCount()
	{
		return pages.size();
	}

	public final String get_Item(int pageIndex)
	{
		return pages.get_Item(pageIndex);
	}

	public final TextReaderBase createReader(Nullable<Integer> page)
	{
		// With no pages there is nothing to read, so null is returned instead of a reader.
		return (pages.size() == 0) ? null : new PageTextReader2(this, page);
	}

	protected final void setPages(IGenericEnumerable<String> pages)
	{
		if (pages == null)
			throw new java.lang.IllegalArgumentException("pages");

		// Held as a new GenericList built from the given enumerable rather than as the caller's
		// object.
		this.pages = new GenericList<String>(pages);
	}
}
