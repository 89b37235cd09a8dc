/*
 * Walks a List's backing array in order, and hasNext is the call that advances. Each successful
 * hasNext stores the next live element in current and moves index forward, and next only returns
 * that stored value, so two next calls in a row return the same element. The constructor records
 * the list's version, and hasNext and reset throw once that version has moved on. A mutation of
 * the list that bumps its version during a walk therefore stops the walk. Clones point at the same
 * list but keep their own position.
 */
package com.aspose.slides.Collections.Generic;

import com.aspose.slides.p6a2feef8.convert.ApplicationException;
import com.aspose.slides.p6a2feef8.convert.DeepCloneable2;
import com.aspose.slides.runtime.system.LineCapStyle;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.NumberComparer;
import com.aspose.slides.p6a2feef8.p6a2feef8.ChartObjectBase;

@LineCapStyle
public class List$Enumerator<T> extends ChartObjectBase<List$Enumerator<T>> implements IGenericEnumerator<T>, DeepCloneable2
{
	/**
	 * Starts as an empty list so that a default-built enumerator, such as the one Clone creates,
	 * has a target before CloneTo replaces it.
	 */
	private List<T> list = new List<T>();
	private int index;
	private int version;
	private T current;

	public List$Enumerator()
	{
	}

	List$Enumerator(List<T> list)
	{
		this();
		this.list = list;
		version = list.version;
	}

	@Override
	public void dispose()
	{

	}

	private void checkVersion()
	{
		if (version != list.version)
			throw new ApplicationException("Collection was modified; enumeration operation may not execute.");
	}

	@Override
	public boolean hasNext()
	{
		if (version == list.version)
		{
			if (index < 0) return false;
			if (index < list.count)
			{
				current = (T) list.items[index++];
				return true;
			}
			// Parks index past the end so that next rejects further reads. With count 2, two
			// hasNext calls leave index at 2. The third call sets index to 3 and returns false,
			// and next then throws because 3 is not below count + 1.
			index = list.count + 1;
		}
		else
		{
			throw new ApplicationException("Collection was modified; enumeration operation may not execute.");
		}
		return false;
	}

	@Override
	public void reset()
	{
		checkVersion();
		// Only rewinds the position; current keeps the last element until the next successful
		// hasNext.
		index = 0;
	}

	@Override
	public T next()
	{
		if (index >= 0 && index < list.count + 1)
		{
			return current;
		}
		throw new ApplicationException("Enumeration has either not started or has already finished.");
	}

	@Override
	public void remove()
	{
		throw new NotSupportedException2();
	}

	@Override
	public void CloneTo(List$Enumerator<T> clone)
	{
		// Copies the list reference, not its contents, so the clone and the original iterate the
		// same storage and both watch its version.
		clone.list = list;
		clone.index = index;
		clone.version = version;
		clone.current = current;
	}

	@Override
	public List$Enumerator<T> Clone()
	{
		List$Enumerator<T> clone = new List$Enumerator<T>();
		CloneTo(clone);
		return clone;
	}

	@Override
	public Object clone()
	{
		return Clone();
	}

	private boolean equalsEnumerator(List$Enumerator<T> obj2)
	{
		return NumberComparer.areEqual(obj2.list, this.list) && obj2.index == this.index && obj2.version == this.version && NumberComparer.areEqual(obj2.current, this.current);
	}

	@Override
	public boolean equals(Object obj)
	{
		assert obj != null;
		if (NumberComparer.referenceEquals((Object)null, obj))
		{
			return false;
		}
		else if (NumberComparer.referenceEquals((Object)this, obj))
		{
			return true;
		}
		else if (!(obj instanceof List$Enumerator<?>))
		{
			return false;
		}
		else
		{
			return this.equalsEnumerator((List$Enumerator<T>)obj);
		}
	}

	public static boolean equals(List$Enumerator a1, List$Enumerator a2)
	{
		// a1 must not be null, because the call goes through its instance equals.
		return a1.equals(a2);
	}
}
