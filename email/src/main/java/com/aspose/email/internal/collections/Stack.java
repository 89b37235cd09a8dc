package com.aspose.email.internal.collections;

import com.aspose.email.system.exceptions.InvalidOperationException;

import java.util.Iterator;
import java.util.LinkedList;

/**
 * A sequence worked at its front: push, pop and peek make it a last-in first-out stack; made from a
 * collection (first item at the front) and read with peek/pop or dequeue, or filled with enqueue
 * (at the back), it is a first-in first-out queue. Index 0 and iteration start at the front.
 * Reading an empty one throws InvalidOperationException.
 */
public class Stack<T> implements Iterable<T>
{
	private final LinkedList<T> items = new LinkedList<T>();

	public Stack()
	{
	}

	/**
	 * Keeps the collection's order: its first item is at the front.
	 */
	public Stack(Iterable<T> collection)
	{
		for (T item : collection)
			items.addLast(item);
	}

	public void push(T item)
	{
		items.addFirst(item);
	}

	public T pop()
	{
		checkNotEmpty();
		return items.removeFirst();
	}

	public T peek()
	{
		checkNotEmpty();
		return items.getFirst();
	}

	public void enqueue(T item)
	{
		items.addLast(item);
	}

	public T dequeue()
	{
		checkNotEmpty();
		return items.removeFirst();
	}

	/**
	 * The item at the back: the first pushed, or the last enqueued.
	 */
	public T peekBottom()
	{
		checkNotEmpty();
		return items.getLast();
	}

	public T first()
	{
		checkNotEmpty();
		return items.getFirst();
	}

	public T last()
	{
		checkNotEmpty();
		return items.getLast();
	}

	public T takeFirst()
	{
		checkNotEmpty();
		return items.removeFirst();
	}

	public T takeLast()
	{
		checkNotEmpty();
		return items.removeLast();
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
		return items.iterator();
	}
}
