/*
 * Last-in, first-out store of objects in a growable array, with the bottom item at index 0 and the
 * top item at index top. Push doubles the array when it is full, and pop halves it when it is
 * mostly empty. Both bump modCount, so an open StackEnumerator throws instead of reading shifted
 * slots. Enumeration, copyTo and toArray present items from top to bottom.
 */
package com.belvovio.parser.internal.ms.System.Collections;

import com.belvovio.parser.exceptions.System.ArgumentException;
import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.System.InvalidOperationException;
import com.belvovio.parser.exceptions.System.NotImplementedException;
import com.belvovio.parser.internal.core.api.ms.System.ArrayHelper;
import com.belvovio.parser.internal.core.api.ms.System.DeepCloneable;
import com.belvovio.parser.internal.core.api.ms.System.SystemArray;

import java.util.Arrays;
import java.util.Collections;

public class Stack implements DeepCloneable, ICollection, IEnumerable
{
	private Object[] items;

	/**
	 * Index of the top item, -1 when empty; push and pop keep it equal to count - 1.
	 */
	private int top = -1;
	private int count;
	private int capacity;
	/**
	 * Changes on every push and pop; enumerators compare it against their snapshot.
	 */
	private int modCount;

	private void resize(int ncapacity)
	{
		// The new size is never below 16, so growing from capacity 0 yields 16 slots.
		ncapacity = Math.max(ncapacity, 16);
		Object[] newItems = new Object[ncapacity];
		SystemArray.copyRange(SystemArray.wrap(items), 0, 
				SystemArray.wrap(newItems), 0, count);
		capacity = ncapacity;
		items = newItems;
	}

	public Stack()
	{
		items = new Object[16];
		capacity = 16;
	}

	public Stack(ICollection collection)
	{
		// The delegating constructor call has to come first, so a null collection takes 16 here
		// and the check below then throws.
		this(collection == null ? 16 : collection.size());

		if (collection == null) throw new ArgumentNullException("col");

		for (Object obj : collection)
		{
			this.push(obj);
		}
	}

	public Stack(int capacity)
	{
		if (capacity < 0) throw new ArgumentOutOfRangeException("initialCapacity");

		this.capacity = capacity;
		items = new Object[this.capacity];
	}

	@Override
	public int size()
	{
		return count;
	}

	@Override
	public Object getSyncRoot()
	{
		return this;
	}

	@Override
	public Object deepClone()
	{
		Stack copy = new Stack(SystemArray.wrap(items));
		copy.top = top;
		copy.count = count;
		return copy;
	}

	public boolean contains(Object obj)
	{
		if (count == 0) return false;

		if (obj == null)
		{
			for (int i = 0; i < count; i++) if (items[i] == null) return true;
		}
		else
		{
			for (int i = 0; i < count; i++) if (obj.equals(items[i])) return true;
		}

		return false;
	}

	@Override
	public void copyTo(SystemArray array, int index)
	{
		if (array == null) throw new ArgumentNullException("array");
		if (index < 0) throw new ArgumentOutOfRangeException("index");
		if (array.getRank() > 1 || (array.getLength() > 0 && index >= array.getLength()) || count > array.getLength() - index) throw new ArgumentException();

		// Walks from the top down, so the top item lands at array[index]; for example, with count
		// 3, items[2], items[1] and items[0] go to index, index+1 and index+2.
		int i = top;
		while (i != -1)
		{
			array.setValue(items[i], count - (i + 1) + index);
			i -= 1;
		}
	}

	@Override
	public IEnumerator iterator()
	{
		return new StackEnumerator(this);
	}

	public Object peek()
	{
		if (top == -1) throw new InvalidOperationException();

		return items[top];
	}

	public Object pop()
	{
		if (top == -1) throw new InvalidOperationException();

		modCount += 1;

		Object item = items[top];
		items[top] = null;
		count -= 1;
		top -= 1;

		// Shrinks only above 16 items and at a quarter full or less; for example, 32 items in 128
		// slots drop to 64 slots.
		if (count <= this.capacity / 4 && count > 16) resize(capacity / 2);

		return item;
	}

	public void push(Object obj)
	{
		modCount += 1;

		// A full array doubles before the write; for example, 16 items in 16 slots grow to 32.
		if (capacity == count) resize(capacity * 2);

		count += 1;
		top += 1;
		items[top] = obj;
	}

	public <T> T[] toArray(T[] array)
	{
		if (array.length < count)
		{
			// An array that is too small is replaced by a new one of the same runtime type holding
			// the count items, then reversed so the top comes first.
			array = Arrays.copyOf(items, count, (Class<? extends T[]>)array.getClass());
			ArrayHelper.reverse(array);
			return array;
		}

		System.arraycopy(items, 0, array, 0, count);

		// When the array is longer than the stack, a null right after the last item marks where
		// the items end.
		if (array.length > count) array[count] = null;

		Collections.reverse(Arrays.asList(array).subList(0, count));
		return array;
	}

	private static class StackEnumerator implements DeepCloneable, IEnumerator, Cloneable
	{

		private Stack owner;
		private int modCount;
		private int index;

		StackEnumerator(Stack owner)
		{
			this.owner = owner;
			this.modCount = owner.modCount;
			// -2 means not started and -1 means finished; any other value indexes the current
			// item.
			this.index = -2;
		}

		private StackEnumerator()
		{
		}
		
		@Override
		public Object deepClone()
		{
			return memberwiseClone();
		}

		@Override
		public Object next()
		{
			// Valid only after a hasNext that returned true, and only while no push or pop has
			// happened since the enumerator was created.
			if (modCount != owner.modCount || index == -2 || index == -1 || index > owner.count) throw new InvalidOperationException();

			return owner.items[index];
		}

		@Override
		public boolean hasNext()
		{
			if (modCount != owner.modCount) throw new InvalidOperationException();

			// Each call moves one item down, so hasNext must be called exactly once before each
			// next; a second call skips an item.
			switch (index) {
				case (-2):  //not started
					index = owner.top;
					return (index != -1);
				case (-1):  //ended
					return false;
				default:
					index -= 1;
					return (index != -1);
			}
		}

		@Override
		public void remove()
		{
			throw new NotImplementedException();
		}

		protected Object memberwiseClone()
		{
			try
			{
				return clone();
			}
			catch (CloneNotSupportedException e)
			{
				throw new IllegalStateException(e);
			}
		}

		@Override
		protected Object clone() throws CloneNotSupportedException
		{
			StackEnumerator copy = new StackEnumerator();
			copy.owner = owner;
			copy.modCount = modCount;
			copy.index = index;
			return copy;
		}
	}
}
