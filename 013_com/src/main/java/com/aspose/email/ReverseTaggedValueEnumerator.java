/*
 * Walks the tagged values of the reader's current entry backwards. It yields the value array from
 * last to first, then each flag slot from 16 down to 1 whose high bit is set, as a UnitValue of
 * that slot's low bit. hasNext advances and overwrites the one shared current object, while next
 * and getCurrent only return it.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;

class ReverseTaggedValueEnumerator implements IGenericEnumerable<TaggedValue2>, IGenericEnumerator
{
	PackedBitFlags flags;
	TaggedValue2[] values;
	int position;
	TaggedValue2 current;
	
	ReverseTaggedValueEnumerator(ContainerReader reader)
	{
		this.flags = new PackedBitFlags();
		this.current = new TaggedValue2();
		reader.getHeader().readFlags(this.flags);
		this.values = reader.data.entries[reader.getIndex()].values;
		
		// Positions from 17 upward address the value array, lower ones the flag slots
		this.position = 17 + ((this.values != null) ? this.values.length : 0);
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
		if (this.position <= 17)
		{
			// Slots 16 to 1 are tested; slot 0 never is.
			while (this.position > 1)
			{
				this.position --;
				if (this.flags.isHighBitSet(this.position))
				{
					this.current.assign(this.position, new UnitValue(this.flags.isLowBitSet(this.position)));
					return true;
				}
			}
			
			// Once nothing is left, current is reset to the default value.
			TaggedValue2.DEFAULT.copyTo(this.current);
			return false;
		}
		else
		{
			this.position --;
			// With two values, position goes from 19 to 18 for values[1], then to 17 for
			// values[0].
			this.values[this.position - 17].copyTo(this.current);
		
			return true;
		}
	}
	
	public final void reset()
	{
		this.position = 17 + ((this.values != null) ? this.values.length : 0);
		TaggedValue2.DEFAULT.copyTo(this.current);
	}
	
	public final void dispose()
	{
		this.values = null;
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
