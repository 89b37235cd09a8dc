package com.aspose.email.system.collections;

/**
 * Walks all items of an ArrayList; a change of the list during the walk gives InvalidOperationException.
 */
class ListEnumerator extends RangeEnumerator
{
	ListEnumerator(ArrayList list)
	{
		super(list, 0, list.size());
	}
}
