/*
 * Walks the tagged values of the reader's current entry in forward order. It yields each flag slot
 * from 1 to 16 whose high bit is set, as a UnitValue of that slot's low bit, then the value array.
 * hasNext advances and overwrites the one shared current object, while next only returns it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class TaggedValueEnumerator implements IGenericEnumerable<TaggedValue2>, IGenericEnumerator
{
	PackedBitFlags flags;
	TaggedValue2[] values;
	int position;
	TaggedValue2 current;
	
	TaggedValueEnumerator(ContainerReader reader)
	{
		this.flags = new PackedBitFlags();
		this.current = new TaggedValue2();
		reader.getHeader().readFlags(this.flags);
		this.values = reader.data.entries[reader.getIndex()].values;
		
		this.position = 0;
		TaggedValue2.DEFAULT.copyTo(this.current);
	}
	
	public final IGenericEnumerator<TaggedValue2> iterator()
	{
		return this;
	}
	
	public final TaggedValue2 getCurrent()
	{
		return this.current;
	}
	
	public final boolean hasNext()
	{
		// The flag slots come first, then the value array from position 17 on
		while (this.position < 16)
		{
			this.position ++;
			if (this.flags.isHighBitSet(this.position))
			{
				this.current.assign(this.position, new UnitValue(this.flags.isLowBitSet(this.position)));
				return true;
			}
		}
		
		if (this.values != null && this.position < this.values.length + 17)
		{
			this.position ++;
			// With three values, positions 17, 18 and 19 copy values 0, 1 and 2; the step to 20
			// fails this test and ends the walk.
			if (this.position < this.values.length + 17)
			{
				this.values[this.position - 17].copyTo(this.current);
				return true;
			}
		}
		
		TaggedValue2.DEFAULT.copyTo(this.current);
		return false;
	}
	
	public final void reset()
	{
		// Restarts at the flag slots without reading the flags or values again.
		this.position = 0;
		TaggedValue2.DEFAULT.copyTo(this.current);
	}
	
	public final void dispose()
	{
	}
	
	public void remove()
	{
		throw new UnsupportedOperationException();
	}
	
	public Object next()
	{
		return getCurrent();
	}
}
