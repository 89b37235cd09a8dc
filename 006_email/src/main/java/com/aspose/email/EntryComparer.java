package com.aspose.email;

import com.aspose.email.system.Comparison;

class EntryComparer extends Comparison
{
    @Override
	public int invoke(Object a, Object b) {
		return this.compare((PropertyEntry)a, (PropertyEntry)b);
	}
    
	EntryComparer(BlockSource source) {
		this.source = source;
	}
	
	final BlockSource source;
	
	public int compare(PropertyEntry x, PropertyEntry y)
	{
		return com.aspose.email.internal.lang.LongArrayMatcher.compare(x.getId(), y.getId());
	}
}
