package com.belvovio.parser.internal.c.a.i.t.collections;

import com.belvovio.parser.internal.runtime.Attribute2;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.ArgumentException;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.ArgumentNullException;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.InvalidOperationException;
import com.belvovio.parser.internal.ported.framework.runtime.system.Exceptions.NotImplementedException;
import com.belvovio.parser.internal.c.a.i.t.util2.ArrayHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.IDeepCloneable;
import com.belvovio.parser.internal.c.a.i.t.util2.NetArray;

import java.util.Arrays;
import java.util.Collections;
import java.util.Iterator;

/**
 * Represents a simple last-in-first-out (LIFO) non-generic collection of objects.
 */
@Attribute2
public class Stack implements IDeepCloneable, Container2, Traversable
{

	/**
	 * Walks the stack from top to bottom. Index -2 means not started and -1 means finished. The
	 * version captured at creation makes hasNext throw after any push, pop or clear.
	 */
	private static class StackEnumerator implements IDeepCloneable, Cursor, Cloneable
	{

		private Stack stack;
		private int version;
		private int index;

		StackEnumerator(Stack stack)
		{
			this.stack = stack;
			this.version = stack.version;
			this.index = -2;
		}

		private StackEnumerator()
		{
		}

		public Object deepClone()
		{
			return cloneEnumerator();
		}

		/**
		 * @see Cursor#next()
		 */
		public Object next()
		{
			// next needs a prior hasNext that returned true.
			if (this.version != this.stack.version || this.index == -2 || this.index == -1
					|| this.index > this.stack.count)
				throw new InvalidOperationException();
			return this.stack.items[this.index];
		}

		/**
		 * @see Cursor#hasNext()
		 */
		public boolean hasNext()
		{
			if (this.version != this.stack.version)
				throw new InvalidOperationException();

			switch (this.index)
			{
				case -2:
					// The first step starts at the top. An empty stack has top -1, so it ends at
					// once.
					this.index = this.stack.top;
					return (this.index != -1);
				case -1:
					return false;
				default:
					--this.index;
					return (this.index != -1);
			}
		}

		/**
		 * @see Cursor#remove()
		 */
		public void remove()
		{
			throw new NotImplementedException();
		}

		protected Object cloneEnumerator()
		{
			try
			{
				return clone();
			}
			catch (CloneNotSupportedException ex)
			{
				throw new IllegalStateException(ex);
			}
		}

		/**
		 * @see java.lang.Object#clone()
		 */
		protected Object clone() throws CloneNotSupportedException
		{
			// The clone shares the stack and copies the position, so the two walk independently.
			StackEnumerator enumerator = new StackEnumerator();
			enumerator.stack = this.stack;
			enumerator.version = this.version;
			enumerator.index = this.index;
			return enumerator;
		}

	}

	/**
	 * private Elements of the stack.
	 */
	private Object[] items;

	/**
	 * private Index of the top element, or -1 when empty.
	 */
	private int top = -1;

	/**
	 * private Number of elements in the stack.
	 */
	private int count;

	/**
	 * private Current capacity of the stack.
	 */
	private int capacity;

	/**
	 * private Number of modifications to the stack.
	 */
	private int version;

	/**
	 * Resizes the backing array to the given capacity, but never below 16.
	 */
	private void grow(int minCapacity)
	{
		// The floor of 16 lets a stack built with capacity 0 grow: its first push calls grow(0),
		// which allocates 16 slots.
		int newCapacity = Math.max(minCapacity, 16);

		Object[] items = new Object[newCapacity];

		NetArray.copyObjectRange(this.items, 0, items, 0, this.count);

		this.capacity = newCapacity;
		this.items = items;
	}

	/**
	 * Initializes a new empty stack with the default capacity.
	 */
	public Stack()
	{
		items = new Object[16];
		capacity = 16;
	}

	/**
	 * Initializes a new stack that contains the elements of the given collection.
	 * 
	 * @param col
	 */
	public Stack(Container2 col)
	{
		// The capacity has to be computed before the null check, because the delegating call must
		// come first. A null col then throws ArgumentNullException. Elements are pushed in
		// iteration order, so the last one iterated ends on top.
		this(col == null ? 16 : col.size());
		if (col == null)
			throw new ArgumentNullException("col");

		for (Iterator iter = col.iterator2(); iter.hasNext();)
			push(iter.next());
	}

	/**
	 * Initializes a new empty stack with the given capacity.
	 * 
	 * @param initialCapacity
	 */
	public Stack(int initialCapacity)
	{
		if (initialCapacity < 0)
			throw new ArgumentOutOfRangeException("initialCapacity");
		capacity = initialCapacity;
		items = new Object[capacity];
	}

	/**
	 * Gets the number of elements contained in the stack.
	 * 
	 * @return The number of elements contained in the stack.
	 */
	public int size()
	{
		return count;
	}

	/**
	 * private Gets an object that can be used to synchronize access to the stack.
	 * 
	 * @return An object that can be used to synchronize access to the stack.
	 */
	public Object asObject()
	{
		return this;
	}

	/**
	 * Removes all objects from the stack.
	 */
	public void clear()
	{
		// The version bump invalidates enumerators, and clearing the slots releases the references
		// they held.
		++version;
		for (int i = 0; i < count; i++)
			items[i] = null;
		count = 0;
		top = -1;
	}

	/**
	 * Creates a shallow copy of the stack.
	 * 
	 * @return A shallow copy of the stack.
	 */
	public Object deepClone()
	{
		// top and count are set after the constructor's pushes, so the copy's live range matches
		// the source. Elements are shared, not cloned, and version is not copied.
		Stack stack = new Stack(NetArray.wrap(this.items));
		stack.top = this.top;
		stack.count = this.count;
		return stack;
	}

	/**
	 * Determines whether an element is in the stack.
	 * 
	 * @param item the object to locate in the stack.
	 * @return true if obj is found in the stack.
	 */
	public boolean contains(Object item)
	{
		int count = this.count;
		Object[] elements = items;
		if (count == 0)
			return false;
		if (item == null)
		{
			for (int k = 0; k < this.count; k++)
				if (elements[k] == null)
					return true;
		}
		else
		{
			for (int j = 0; j < this.count; j++)
				if (item.equals(elements[j]))
					return true;
		}
		return false;
	}

	/**
	 * Copies the Stack to an existing one-dimensional array, starting at the specified array index.
	 * 
	 * @param array the one-dimensional array that is the destination of the elements copied from
	 *            the stack.
	 * @param index the zero-based index in array at which copying begins.
	 */
	public void copyTo(NetArray array, int index)
	{
		if (array == null)
			throw new ArgumentNullException("array");

		if (index < 0)
			throw new ArgumentOutOfRangeException("index");

		// An empty destination with index 0 is accepted.
		if (array.getRank() > 1 || (array.getLength() > 0 && index >= array.getLength())
				|| this.count > array.getLength() - index)
			throw new ArgumentException();

		// The top element goes first. With count 3 and index 0, items[2] lands at 0 and items[0]
		// at 2.
		for (int i = this.top; i != -1; i--)
			array.setAt(this.items[i], this.count - (i + 1) + index);

	}

	/**
	 * @see Container2#iterator2()
	 */
	public Cursor iterator2()
	{
		return new StackEnumerator(this);
	}

	/**
	 * Returns the object at the top of the stack.
	 * 
	 * @return The object at the top of the stack.
	 */
	public Object peek()
	{

		if (top == -1)
			throw new InvalidOperationException();

		return items[top];
	}

	/**
	 * Removes and returns the object at the top of the stack.
	 * 
	 * @return The object removed from the top of the stack.
	 */
	public Object pop()
	{
		if (top != -1)
			;
		else
			throw new InvalidOperationException();

		++version;

		Object r = items[top];
		// Cleared so the popped object is not kept alive by the array.
		items[top] = null;

		--count;
		--top;

		// Capacity halves when the stack is a quarter full and holds more than 16 elements.
		// Capacity 128 popped down to 32 becomes 64.
		if (count <= capacity / 4 && count > 16)
		{
			grow(capacity / 2);
		}
		return r;
	}

	/**
	 * Inserts an object at the top of the stack.
	 * 
	 * @param item The object to push onto the stack.
	 */
	public void push(Object item)
	{
		++version;

		// A full array doubles. Capacity 0 becomes 16 through grow's floor.
		if (capacity == count)
			grow(capacity * 2);

		++count;
		++top;
		items[top] = item;
	}

	/**
	 * Copies the elements of the stack, top first, into an array.
	 * 
	 * @param target the array into which elements of the stack are stored, if it is big enough
	 * @return the array holding the elements
	 */
	@SuppressWarnings("unchecked")
	public <T> T[] toArray(T[] target)
	{
		T[] ret;
		if (target.length < count)
		{
			// If the target is too small, a new array of the target's runtime type is made and
			// reversed so the top element comes first.
			ret = (T[]) Arrays.copyOf(items, count, target.getClass());
			ArrayHelper.reverse((Object[])ret);
		}
		else
		{
			System.arraycopy(items, 0, target, 0, count);
			if (target.length > count)
				target[count] = null;
			ret = target;
			Collections.reverse(Arrays.asList(target).subList(0, count));
		}
		return ret;
	}

	/**
	 * @see java.lang.Iterable#iterator()
	 */
	public Iterator iterator()
	{
		return iterator2();
	}
}
