/*
 * Node of kind 2 that holds an ordered list of child nodes and formats them joined by single
 * spaces. The count, indexer, enumerator and iterator all read the same ItemList, and add appends
 * to it.
 */
package com.belvovio.parser.internal.css.values;

import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.GenericList;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.common.impl.runtime.collections.Generic.ItemList;
import com.belvovio.parser.internal.encoding.TextBuffer;
import com.belvovio.parser.internal.c.a.i.t.collections.Cursor;

import java.util.Iterator;

public class NodeList2 extends Node2 implements IEnumerable<Node2>
{
	private final ItemList<Node2> items;

	public NodeList2()
	{
		super((short)2);

		items = new ItemList<Node2>();
	}

	public NodeList2(GenericList<Node2> source)
	{
		super((short)2);

		items = new ItemList<Node2>(source);
	}

	@Override
	public String format()
	{
		final int count;
		TextBuffer result;

		result = new TextBuffer();

		count = count();

		// An empty list formats to empty text. The loop starts at 1, so a space goes only between
		// items: nodes a, b and c give "a b c".
		if (count > 0)
			result.appendString(itemAt(0).format());

		for (int index = 1; index < count; index++)
		{
			result.appendChar(' ');
			result.appendString(items.get_Item(index).format());
		}

		return result.toString();
	}

	public int count()
	{
		return items.size();
	}

	public Node2 itemAt(int index)
	{
		return items.get_Item(index);
	}

	@Override
	public GenericEnumerator<Node2> getEnumerator()
	{
		return items.getItemEnumerator();
	}

	public void add(Node2 item)
	{
		items.addItem(item);
	}

	@Override
	public Cursor getNodeEnumerable()
	{
		return getEnumerator();
	}

	@Override
	public Iterator iterator()
	{
		return getEnumerator();
	}
}
