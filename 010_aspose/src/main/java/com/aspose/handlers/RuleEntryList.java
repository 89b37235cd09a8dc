/*
 * Collects rule entries in the order they are added and can reorder them in place by their order
 * value.
 */
package com.aspose.handlers;

import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.IGenericEnumerator;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.IEnumerator;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;

class RuleEntryList implements IGenericEnumerable<RuleEntry>
{
	@Override
	public IGenericEnumerator<RuleEntry> iterator()
	{
		return entries.iterator();
	}
	
	public IEnumerator getEnumerator()
	{
		return iterator();
	}
	
	private List<RuleEntry> entries = new List<RuleEntry>();
	public void add(RuleEntry rule)
	{
		entries.addItem(rule);
	}
	
	public int count()
	{
		return entries.size();
	}
	
	public void addAll(RuleEntryList rules)
	{
		for (RuleEntry rule : rules)
		{
			entries.addItem(rule);
		}
	}
	
	/** 
	 Insertion sort by order; entries with equal order keep their relative position.
	 
*/
	public void sort()
	{
		if (entries.size() == 0)
		{
			return;
		}
		// Copies the entries out and rebuilds the list. Each entry walks left past entries with a
		// strictly greater order and is inserted after the first one that is not greater. Orders
		// 3, 1, 3, 2 become 1, 2, 3, 3, and the two 3s keep their first order.
		RuleEntry[] array = new RuleEntry[entries.size()];
		entries.copyTo(array);
		entries.clear();
		
		entries.insertItem(0, array[0]);
		for (int i = 1; i < ArrayUtil2.asList(array).length(); i++)
		{
			RuleEntry entry = array[i];
			int index = i - 1;
			int order = entry.getOrder();
			
			while (index >= 0)
			{
				if (!(entries.get_Item(index).getOrder() > order))
				{
					break;
				}
				
				index--;
			}
			
			entries.insertItem(index + 1, entry);
		}
	}
}
