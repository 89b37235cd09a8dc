package com.belvovio.parser.internal.postscript2;

import com.belvovio.parser.internal.core.common.impl.engine.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.core.common.impl.engine.enumerables.EnumerableHelper;
import com.belvovio.parser.internal.postscript.ArraySegment;
import com.belvovio.parser.internal.core.common.impl.system.collections.Generic.IEnumerable;

import java.util.Iterator;

/**
 *	arrays 
 */
public class PsArray extends PsBaseObject implements Iterable<Object>
{
	public PsArray(Object... elements)
	{
		// The segment spans the whole argument array, from offset 0 for elements.length items.
		this(new ArraySegment<Object>(Object.class, elements, 0, elements.length));
	}
	public PsArray(PsArray array, int offset, int length)
	{
		// No bounds check here; offset and length go unchanged to the segment over the other
		// array's elements.
		this(new ArraySegment<Object>(Object.class, array.elements, offset, length));
	}
	public PsArray(IEnumerable<Object> elements)
	{
		this(EnumerableHelper.toArray(elements));
	}
	public PsArray(int length)
	{
		// Every slot starts as null, so PsArray(3) holds three nulls until they are set.
		this(new Object[length]);
	}
	
	private PsArray(ArraySegment<Object> elements)
	{
		this.elements = elements;
	}
	
	
	private ArraySegment<Object> elements;
	
	/**
	 *	Gets or sets the elements. 
	 */
	public final ArraySegment<Object> getElements()
	{
		return elements;
	}
	public final void setElements(ArraySegment<Object> value)
	{
		elements = value;
	}
	
	
	private boolean flag;
	
	/**
	 *	Gets or sets the array's flag. 
	 */
	public final boolean getFlag()
	{
		return flag;
	}
	public final void setFlag(boolean value)
	{
		flag = value;
	}
	
	/**
	 *	Gets the number of elements in the array. 
	 */
	public final int size()
	{
		return getElements().getLength();
	}
	
	/**
	 *	Returns the element at the specified index. 
	 *  @param index The zero-based index of the element to get.
	 */
	public final Object itemAt(int index)
	{
		return getElements().get(index);
	}
	
	/**
	 *	Sets the element at the specified index. 
	 *  @param index          The zero-based index of the element to set.
	 *  @param value          The value to insert.
	 */
	public final void setItem(int index, Object value)
	{
		getElements().set(index, value);
	}
	
	public final <T> T[] toArray(Class<T> elementType)
	{
		return getElements().<T>toArray(elementType);
	}
	
	public final void copyFrom(PsArray array, int count, int index)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// A null source throws before any element is touched; count and index are passed on
		// unchecked.
		getElements().copyFromSegment(array.getElements(), count, index);
	}
	
	public final void copyFrom(Object[] array, int count, int index)
	{
		if (array == null)
		{
			throw new ArgumentNullException("array");
		}
		// A null source throws before any element is touched; count and index are passed on
		// unchecked.
		getElements().copyFromArray(array, count, index);
	}
	
	@Override
	public final Iterator<Object> iterator()
	{
		return getElements().enumerator();
	}
}
