/*
 * Describes a window into an array as a shared array reference, a start offset and an element
 * count, and the three-argument constructor checks that the window fits. Equality, hashing and
 * cloning all act on these three fields. Cloning copies the array reference rather than the
 * elements, so a clone and its source view the same storage.
 */
package com.aspose.email.system;

import com.aspose.email.internal.types.BitHelper;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class ArraySegment<T> extends Struct<ArraySegment>
{
	
	private T[] array;
	private int offset;
	private int count;

	public ArraySegment()
	{

	}

	public ArraySegment(T[] array)
	{
		if (array == null)
		{
			throw new ArgumentNullException(MessageResources.get(""));
		} 
		this.array = array;
		this.offset = 0;
		this.count = Array.boxing(array).getLength();
	}

	public ArraySegment(T[] array, int offset, int count)
	{
		if (array == null)
		{
			throw new ArgumentNullException(StringResources.get(""));
		}
		if (offset < 0)
		{
			throw new ArgumentOutOfRangeException(StringResources.get(""), StringResources.get(""));
		}
		if (count < 0)
		{
			throw new ArgumentOutOfRangeException(StringResources.get(""), StringResources.get(""));
		}
		// Written as length minus offset so that no int sum can overflow; with length 10, offset 7
		// and count 4, 3 < 4 rejects the window.
		if (Array.boxing(array).getLength() - offset < count)
		{
			throw new ArgumentException(StringResources.get(""));
		} 
		this.array = array;
		this.offset = offset;
		this.count = count;
	}

	public T[] getArray()
	{
		return this.array;
	}

	public int getOffset()
	{
		return this.offset;
	}

	public int getCount()
	{
		return this.count;
	}

	@Override public int hashCode()
	{
		return Array.boxing(array).hashCode() ^ offset ^ count;
	}

	@Override public boolean equals(Object obj)
	{
		return BitHelper.isInstanceOf(obj, ArraySegment.class) && equals((ArraySegment) obj);
	}

	public boolean equals(ArraySegment<T> obj)
	{
		// Arrays compare by reference, so segments over separate arrays with equal contents are
		// unequal.
		return obj.array == this.array && obj.offset == this.offset && obj.count == this.count;
	}

	public static <T> boolean op_Equality(ArraySegment<T> a, ArraySegment<T> b)
	{
		// Neither argument may be null, since both are dereferenced.
		return a.equals(b.Clone());
	}

	public static <T> boolean op_Inequality(ArraySegment<T> a, ArraySegment<T> b)
	{
		return !op_Equality(a, b);
	}

	@Override
	public void CloneTo(ArraySegment obj)
	{
		obj.array = this.array;
		obj.offset = this.offset;
		obj.count = this.count;
	}

	@Override
	public ArraySegment Clone()
	{
		ArraySegment<T> result = new ArraySegment<T>();
		CloneTo(result);
		return result;
	}
	
	@Override
	public Object clone()
	{
		return Clone();
	}
	
	public static boolean equals(ArraySegment a, ArraySegment b)
	{
		return a.equals(b);
	}
	
}
