/*
 * A value-type handle that names one label slot in a TraceBuffer by index and counts references to
 * that label. addRef and release change the slot's refCount. When release brings it to zero, the
 * pool's freeLabel gets a copy of the handle. Copies share the pool and the index, and equality
 * and the hash compare both.
 */
package com.aspose.email;

import com.aspose.email.internal.system.ObjectUtils;
import com.aspose.email.system.Struct;

class PoolHandle extends Struct
{
	TraceBuffer pool;
	int index;

	public PoolHandle()
	{
	}

	PoolHandle(TraceBuffer pool, int index)
	{
		this.pool = pool;
		this.index = index;
	}

	final PoolKey toReference()
	{
		return new PoolKey((byte) 3, index);
	}

	final int getIndex()
	{
		return index;
	}

	final String getName()
	{
		return pool.labels[index].name;
	}

	final void addRef()
	{
		// A count of Integer.MAX_VALUE is treated as pinned: it is never incremented, so it cannot
		// overflow, and release never frees it.
		if (pool.labels[index].refCount != 0x7FFF_FFFF)
			pool.labels[index].refCount++;
	}

	final void release()
	{
		if (pool.labels[index].refCount != 0x7FFF_FFFF)
		{
			// freeLabel gets a separate copy, which keeps the index after this handle's index is
			// set to -1 below.
			if (--pool.labels[index].refCount == 0)
				pool.freeLabel(copy());
		}
		// The index is reset even when the count is pinned or still above zero, so a released
		// handle must not be used again; getName would then index -1.
		index = -1;
	}

	public void copyTo(PoolHandle target)
	{
		target.pool = this.pool;
		target.index = this.index;
	}

	public PoolHandle copy()
	{
		final PoolHandle _this = new PoolHandle();
		this.copyTo(_this);
		return _this;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	@Override
	public int hashCode()
	{
		final int prime = 31;
		int result = 1;

		result = prime * result + ((pool == null) ? 0 : pool.hashCode());
		result = prime * result + index;
		return result;
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		//obj == null
		if (ObjectUtils.referenceEquals((Object)null, obj)) return false;
		//this == obj
		if (ObjectUtils.referenceEquals((Object)this, obj)) return true;

		if (!(obj instanceof PoolHandle)) return false;

		return isSameAs((PoolHandle) obj);
	}

	private boolean isSameAs(PoolHandle other)
	{
		return ObjectUtils.areEqual(other.pool, this.pool) &&
			other.index == this.index;
	}

	@Override
	public Object Clone()
	{
		return copy();
	}

	@Override
	public void CloneTo(Object target)
	{
		copyTo((PoolHandle) target);
	}
}
