/*
 * Keeps one owner's children in a sorted dictionary whose integer keys serve as positions 0..n-1.
 * Adding a node sets its parent to the owner. removeAt and insertAt copy the map, clear it and
 * re-append the entries one by one, which renumbers the keys so they stay contiguous. Enumeration
 * yields key/value pairs in ascending key order.
 */
package com.belvovio.parser.internal.svg.style;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerable;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericEnumerator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.chart.render.Collections.Generic.SortedDictionary;
import com.belvovio.parser.internal.chart.render.Collections.Enumerator;
import com.belvovio.parser.internal.exceptions2.TiffEmptyFrame;

import java.util.Iterator;

public class SvgNodeCollection implements GenericEnumerable<KeyValuePair<Integer, SvgElement>>
{
	private SortedDictionary<Integer, SvgElement> items = null;
	private final SvgElement owner;

	public SvgNodeCollection(SvgElement owner)
	{
		// Keys use the natural ascending order, so enumeration runs from the lowest key
		// up.
		items = new SortedDictionary<Integer, SvgElement>();
		this.owner = owner;
	}

	public final int getCount()
	{
		return items.size();
	}

	public final void addNode(SvgElement node)
	{
		node.parent = owner;
		// Using the current size as the key appends at position n when keys are 0..n-1.
		items.addItem(items.size(), node);
	}

	public final void addNode(int index, SvgElement node)
	{
		node.parent = owner;
		items.addItem(index, node);
	}

	public final void removeAt(int index)
	{
		// Valid indexes are 0..size-1; anything else throws TiffEmptyFrame.
		if (index < 0 || index > items.size() - 1)
		{
			throw new TiffEmptyFrame();
		}
		// The rebuild reads the copy by keys 0..size-1, so it relies on keys being contiguous from
		// 0. For A,B,C,D with index 1, it re-adds A,C,D under keys 0,1,2.
		SortedDictionary<Integer, SvgElement> itemsSave = new SortedDictionary<Integer, SvgElement>(items);
		items.clear();

		for (int i = 0; i < itemsSave.size(); i++)
		{
			if (i != index)
			{
				addNode(itemsSave.get_Item(i));
			}
		}
	}

	public final void insertAt(int index, SvgElement node)
	{
		// Index may equal the size, which appends. Inserting X at 1 into A,B,C yields A,X,B,C with
		// keys 0..3.
		if (index < 0 || index > items.size())
		{
			throw new TiffEmptyFrame();
		}

		SortedDictionary<Integer, SvgElement> itemsSave = new SortedDictionary<Integer, SvgElement>(items);
		items.clear();
		for (int i = 0; i < index; i++)
		{
			addNode(itemsSave.get_Item(i));
		}
		addNode(node);
		for (int i = index; i < itemsSave.size(); i++)
		{
			addNode(itemsSave.get_Item(i));
		}
	}

	public final SvgElement getNode(int index)
	{
		return items.get_Item(index);
	}

	public final void setNode(int index, SvgElement value)
	{
		// Unlike addNode, this leaves the value's parent field unchanged.
		items.set_Item(index, value);
	}

	@Override
	public final GenericEnumerator<KeyValuePair<Integer, SvgElement>> getGenericEnumerator()
	{
		return items.getEntryEnumerator();
	}

	@Override
	public Enumerator getEnumerator() {
		return getGenericEnumerator();
	}

	@Override
	public Iterator iterator() {
		return getGenericEnumerator();
	}
}
