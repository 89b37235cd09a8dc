/*
 * Iterates over two sources in turn: first the numbered entries 1 to 16 of a state table copied
 * from a NodeCursor, then the pair array of that cursor's current node. hasNext does all the
 * advancing and loads each entry into one reused current pair, while next only returns that pair.
 * Call hasNext before each next. Duplicates share the items array but get their own table and pair
 * through copyTo.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.ms.java.Struct;

import java.util.Iterator;

/*package*/ class ItemCursor extends Struct implements IDisposable, com.aspose.email.net.sf.retrotranslator.runtime.java.lang.Iterable_, Iterator {
	private BufferSet stateTable = new BufferSet();
	private int index;

	private IntIoPair[] items;

	private IntIoPair current = new IntIoPair();
	public ItemCursor()
	{
	}

	ItemCursor(NodeCursor baseCursor)
	{

		baseCursor.getIndexMap().copyTo(stateTable);
		items = baseCursor.table.nodes[baseCursor.getIndex()].pairs;

		index = 0;
		IntIoPair.empty.copyTo(current);
	}

	public Iterator iterator()
	{
		return this;
	}

	public final IntIoPair getCurrent()
	{
		return current;
	}

	public boolean hasNext()
	{

		// index starts at 0 and is incremented before the lookup, so slots 1 to 16 are probed and
		// slot 0 never is.
		while (index < 16)
		{
			index++;
			if (stateTable.contains(index))
			{
				current.setValueAndData(index, new CssValue(stateTable.get(index)));
				return true;
			}
		}

		// Indexes 17 and up map to items[index - 17]. For example, with 3 items, index 17, 18 and
		// 19 load items[0..2], and at 20 the call returns false. Later calls also return false.
		if (items != null && index < items.length + 17)
		{
			index++;

			if (index < items.length + 17)
			{
				items[index - 17].copyTo(current);
				return true;
			}
		}

		// Exhaustion resets current to the empty pair, so a stale entry is not left behind.
		IntIoPair.empty.copyTo(current);
		return false;
	}

	public void dispose()
	{
		// nothing
	}

	public void remove()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * The items array is shared by reference, while the state table and the current pair go
	 * through copyTo.
	 */
	private void copyStateTo(ItemCursor s)
	{
		stateTable.copyTo(s.stateTable);
		s.items = items;
		s.index = index;
		current.copyTo(s.current);
	}

	public final ItemCursor duplicate()
	{
		ItemCursor s = new ItemCursor();
		copyStateTo(s);
		return s;
	}

	public Object clone()
	{
		return duplicate();
	}

	public boolean equals(Object o)
	{
		assert o != null;

		if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
		{
			return false;
		}

		if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
		{
			return true;
		}

		if (o instanceof ItemCursor)
		{
			
			ItemCursor s = (ItemCursor)o;
			ItemCursor s0 = this;
			
			return
				com.aspose.ms.System.ObjectUtil.areEqual(s.stateTable, s0.stateTable) &&
				com.aspose.ms.System.ObjectUtil.areEqual(s.items, s0.items) &&
				s.index == s0.index &&
				com.aspose.ms.System.ObjectUtil.areEqual(s.current, s0.current);
		}

		return false;
	}

	public Object Clone()
	{
		return duplicate();
	}

	public void CloneTo(Object o)
	{
		ItemCursor s = (ItemCursor)o;
		copyStateTo(s);
	}

	public Object next()
	{
		return current;
	}
}
