/*
 * Array-backed last-in-first-out stack of objects whose backing array grows and shrinks. Elements
 * sit at items[0] (bottom) through items[topIndex] (top), and topIndex stays count - 1. Every
 * push, pop and clear bumps version, which StackIterator compares so it fails once the stack
 * changes under it. Iteration, copyTo and toArray all yield elements top first.
 */
package com.belvovio.parser.internal.stack;

import com.belvovio.parser.internal.collections.Enumerable;
import com.belvovio.parser.internal.collections.ICollection;
import com.belvovio.parser.internal.collections.IEnumerator;
import com.belvovio.parser.internal.conversion.ArrayHelper;
import com.belvovio.parser.internal.conversion.DeepCloneable;
import com.belvovio.parser.internal.c.a.e.system.SystemArray;
import com.belvovio.parser.internal.exceptions.ArgumentException2;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.exceptions.InvalidOperationException2;
import com.belvovio.parser.internal.exceptions.NotImplementedException2;

import java.util.Arrays;
import java.util.Collections;

public class ObjectStack implements DeepCloneable, ICollection, Enumerable
{
	/**
	 * Backing array; slots at and above count are kept null so that popped objects are not held.
	 */
	private Object[] items;
	private int topIndex = -1;
	private int count;
	private int capacity;
	/**
	 * Iterators record this when created and compare it on each step to detect modification.
	 */
	private int version;

	
	private void resize(int newCapacity)
	{
		// Never goes below 16 slots. Only the first count slots are copied, so callers resize
		// before storing a pushed item and after clearing a popped one.
		newCapacity = Math.max(newCapacity, 16);
		
		Object[] newArray = new Object[newCapacity];
		SystemArray.copyRange(SystemArray.wrap(items), 0, SystemArray.wrap(newArray), 0, count);
		
		capacity = newCapacity;
		items = newArray;
	}
	
	public ObjectStack()
	{
		items = new Object[16];
		capacity = items.length;
	}
	
	public ObjectStack(ICollection col)            
	{
		// The size is read inside the this() call, before the null check below can run, hence the
		// guard there. Elements are pushed in the collection's order, so its last one ends on top.
		this(col == null ? 16 : col.size());
		
		if (col == null)
			throw new ArgumentNullException2("col");
		
		for(Object item : col)
		{
			push(item);
		}
	}
	
	public ObjectStack(int initialCapacity)
	{
		if (initialCapacity < 0)
			throw new ArgumentOutOfRangeException2("initialCapacity");
	
		// A capacity of 0 is allowed; the first push resizes to max(0 * 2, 16) = 16.
		items = new Object[capacity = initialCapacity];
	}
	
	@Override
	public int size()
	{
		return count;
	}
	
	@Override
	public boolean isSynchronized()
	{
		return false;
	}
	
	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	public void clear()
	{
		// Bumps version so live iterators fail, and nulls each used slot while keeping the
		// capacity.
		version++;
		for (int i = 0; i < count; i++)
		{
			this.items[i] = null;
		}
		count = 0;
		topIndex = -1;
	}

	@Override
	public Object deepClone()
	{
		ObjectStack newStack = new ObjectStack(SystemArray.wrap(items));
		newStack.topIndex = topIndex;
		newStack.count = count;
		return newStack;
	}

	public boolean contains(Object item)
	{
		if (count == 0)
		{
			return false;
		}

		if (item == null)
		{
			// Null is matched by identity and anything else by equals, scanning from bottom to
			// top.
			for (int i = 0; i < count; i++)
			{
				if (items[i] == null)
				{
					return true;
				}
			}
		}
		else
		{
			for (int i = 0; i < count; i++)
			{
				if (item.equals(items[i]))
				{
					return true;
				}
			}
		}

		return false;
	}
	
	@Override
	public void copyTo(SystemArray array, int index)
	{
		if (array == null)
			throw new ArgumentNullException2("array");
		
		if (index < 0)
			throw new ArgumentOutOfRangeException2("index");
		
		// Rejects multi-dimensional arrays, a start past the end of a non-empty array, and too
		// little room after index.
		if (
			array.getRank() > 1 ||
			array.getLength() > 0 && index >= array.getLength() || 
			count > array.getLength() - index)
			throw new ArgumentException2();
		
		// This is because we take from 'top' of stack first ...
		for (int idx = topIndex; idx != -1; idx--)
		{
			// With count 3 and index 5, items[2] goes to position 5, items[1] to 6 and items[0] to
			// 7.
			array.setValue(items[idx], (count - (idx + 1)) + index);
		}
	}
	
	@Override
	public IEnumerator iterator()
	{
		return new StackIterator(this);
	}

	public Object peek()
	{
		if (topIndex == -1)
		{
			throw new InvalidOperationException2();
		}

		return items[topIndex];
	}

	public Object pop()
	{
		if (topIndex == -1)
		{
			throw new InvalidOperationException2();
		}
		version++;
		Object item = items[topIndex];
		items[topIndex] = null;
		count--;
		topIndex--;

		// Check if re-size needed ...
		if (count <= capacity / 4 && count > 16)
		{
			resize(capacity / 2);
		}

		return item;
	}

	public void push(Object item)
	{
		version++;
		
		// Doubles when full, so 16 items in 16 slots grow to 32 before the new item is stored.
		if (capacity == count)
		{
			resize(capacity * 2);
		}
		
		count++;
		topIndex++;
		items[topIndex] = item;
	}

	public <T> T[] toArray(T[] a)
	{
		// A too-small array only lends its runtime type. The new array is filled bottom first and
		// then reversed, so the top lands at index 0.
		if (a.length < count)
		{
			// return new array with right size
			@SuppressWarnings("unchecked")
			T[] result = (T[]) Arrays.copyOf(items, count, a.getClass());
			ArrayHelper.reverse(result);
			return result;
		}

		System.arraycopy(items, 0, a, 0, count);
		if (a.length > count)
		{
			// In a larger array, a null just after the last element marks the end. The reverse
			// below touches only the first count entries.
			a[count] = null;
		}
		
		Collections.reverse(Arrays.asList(a).subList(0, count));
		return a;
	}

	/**
	 * Walks from the top of the stack down. hasNext moves the cursor and next only reads it, so
	 * each next must follow a true hasNext.
	 */
	private static class StackIterator implements DeepCloneable, IEnumerator, Cloneable
	{
		private ObjectStack stack;
		private int expectedVersion;
		// -2 before the first hasNext(), -1 once the bottom of the stack is passed
		private int cursor;

		StackIterator(ObjectStack stack)
		{
			this.stack = stack;
			expectedVersion = stack.version;
			cursor = -2;
		}

		private StackIterator()
		{
			super();
		}

		@Override
		public Object deepClone()
		{
			return copy();
		}

		@Override
		public Object next()
		{
			if (expectedVersion == stack.version && cursor != -2 && cursor != -1)
			{
				if (cursor <= stack.count)
				{
					return stack.items[cursor];
				}
			}
			
			throw new InvalidOperationException2();
		}

		@Override
		public boolean hasNext()
		{
			if (expectedVersion != stack.version)
			{
				throw new InvalidOperationException2();
			}
			
			switch (cursor)
			{
				case -2:
					// The first call starts at the current top, and an empty stack gives -1 and
					// stops at once.
					cursor = stack.topIndex;
					return cursor != -1;
				case -1:
					return false;
			}
			
			cursor--;
			return cursor != -1;
		}

		@Override
		public void remove()
		{
			throw new NotImplementedException2();
		}

		@Override
		public void reset()
		{
			if (expectedVersion != stack.version)
			{
				throw new InvalidOperationException2();
			}
			
			// Rewinding is refused once the stack has changed, just as hasNext would refuse to
			// continue.
			cursor = -2;
		}

		protected Object copy()
		{
			try
			{
				return this.clone();
			}
			catch (CloneNotSupportedException e)
			{
				throw new IllegalStateException(e);
			}
		}

		@Override
		protected Object clone() throws CloneNotSupportedException
		{
			// The copy shares the same stack and carries the cursor and version, so it resumes
			// from the same position and advances independently.
			StackIterator copy = new StackIterator();
			
			copy.stack = this.stack;
			copy.expectedVersion = this.expectedVersion;
			copy.cursor = this.cursor;

			return copy;
		}
	}
}
