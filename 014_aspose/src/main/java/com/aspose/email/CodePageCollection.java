/*
 * Holds CodePageEntry objects and finds them by their id. Lookups scan the list in insertion
 * order, and the indexer is redirected to that lookup. toString lists every entry on its own line.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;

class CodePageCollection extends com.aspose.email.internal.c.CollectionBase
{
	public CodePageCollection()
	{
	}
	
	/**
	 * Linear scan that returns the first entry whose id matches, or null when none does, so a
	 * duplicate id added later is never reached.
	 */
	public final CodePageEntry findByCodePage(int codePage)
	{
		for (CodePageEntry item : (Iterable<CodePageEntry>) this)
		{
			if (item.getId() == codePage)
			{
				return item;
			}
		}
		
		return null;
	}
	
	public final void add(CodePageEntry value)
	{
		getList().addItem(value);
	}
	
	@Override
	public String toString()
	{
		TextBuilder builder = new TextBuilder();
		
		for (CodePageEntry item : (Iterable<CodePageEntry>) this)
		{
			builder.append(com.aspose.email.internal.b.EnvironmentHelper.getNewLine());
			builder.append(StringHelper.concat(new String[] { ResourceStringReader.decodeString(new byte[] {}),
					NumberFormatter.format(item.getId()),
					ResourceStringReader.decodeString(new byte[] {}), item.getName() }));
		}
		
		return builder.toString();
	}
	
	/**
	 * The argument is used as a code-page id, not a list position, so get_Item(932) returns the
	 * entry with id 932 rather than the 933rd element.
	 */
	@Override
	public Object get_Item(int index)
	{
		return findByCodePage(index);
	}
}
