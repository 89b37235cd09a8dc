/*
 * Collects RegexMatch results in insertion order in an untyped list; only code in the same package
 * can add to it, while callers read the results by index, by count or through an iterator.
 */
package com.aspose.email.private_.regex;

import java.util.ArrayList;
import java.util.Iterator;

@SuppressWarnings({
"WeakerAccess",
"unchecked",
"UnusedDeclaration"
})
public final class MatchList implements com.aspose.email.net.sf.retrotranslator.runtime.java.lang.Iterable_
{
	private ArrayList items;

	public MatchList()
	{
		items = new ArrayList();
	}

	final void add(RegexMatch value)
	{
		items.add(value);
	}

	public final int size()
	{
		return items.size();
	}

	public final RegexMatch get(int i)
	{
		// The element is cast back to RegexMatch; an index outside 0..size()-1 throws from
		// ArrayList.
		return (RegexMatch)items.get(i);
	}

	public final Iterator iterator()
	{
		return items.iterator();
	}
}
