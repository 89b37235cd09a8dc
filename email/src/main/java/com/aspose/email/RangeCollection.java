/*
 * A range with its own start and end that also holds child ranges in insertion order. Children are
 * added and read by index, and getRanges returns the internal list itself, not a copy.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;

class RangeCollection extends AbstractRange
{
	private final RangeList _ranges = new RangeList();

	public RangeCollection(int start, int end)
	{
		super(start, end);
	}

	public final int getCount()
	{
		return _ranges.size();
	}

	public final void addRange(AbstractRange range)
	{
		_ranges.addItem(range);
	}

	public final AbstractRange getRange(int index)
	{
		return (AbstractRange) _ranges.get_Item(index);
	}

	public final IGenericEnumerable<AbstractRange> getRanges()
	{
		return _ranges;
	}
}
