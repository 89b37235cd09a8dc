package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A last-in first-out stack that can also be read from its bottom. push, enqueue and the
 * collection constructor (which pushes the items in order, so the collection's last item ends on
 * top) add on top; peek and pop work on the top (the newest item); dequeue, first, takeFirst and
 * peekBottom on the bottom (the oldest); last and takeLast on the top. Iteration goes from the top
 * down. Reading an empty one throws InvalidOperationException.
 */
public class Stack<T> implements Iterable<T>
{
	private final ArrayList<T> items = new ArrayList<T>();

	public Stack()
	{
	}

	public Stack(Iterable<T> collection)
	{
		for (T item : collection)
			items.add(item);
	}

	public void push(T item)
	{
		items.add(item);
	}

	public T pop()
	{
		checkNotEmpty();
		return items.remove(items.size() - 1);
	}

	public T peek()
	{
		checkNotEmpty();
		return items.get(items.size() - 1);
	}

	public void enqueue(T item)
	{
		items.add(item);
	}

	public T dequeue()
	{
		checkNotEmpty();
		return items.remove(0);
	}

	public T peekBottom()
	{
		checkNotEmpty();
		return items.get(0);
	}

	public T first()
	{
		checkNotEmpty();
		return items.get(0);
	}

	public T last()
	{
		checkNotEmpty();
		return items.get(items.size() - 1);
	}

	public T takeFirst()
	{
		checkNotEmpty();
		return items.remove(0);
	}

	public T takeLast()
	{
		checkNotEmpty();
		return items.remove(items.size() - 1);
	}

	public int size()
	{
		return items.size();
	}

	public int count()
	{
		return items.size();
	}

	public boolean isEmpty()
	{
		return items.isEmpty();
	}

	public void clear()
	{
		items.clear();
	}

	private void checkNotEmpty()
	{
		if (items.isEmpty())
			throw new InvalidOperationException("The collection is empty.");
	}

	public Iterator<T> iterator()
	{
		final java.util.ListIterator<T> it = items.listIterator(items.size());
		return new Iterator<T>()
		{
			public boolean hasNext()
			{
				return it.hasPrevious();
			}

			public T next()
			{
				return it.previous();
			}
		};
	}
}
