package com.aspose.email.internal.collections;

/**
 * A stack that can also be read from its bottom; see {@link Stack}. add puts on top, take removes
 * the bottom (oldest) item; a() reads the top, b(item) pushes and b() reads the bottom.
 */
public class ListAdapter<T> extends Stack<T>
{
	public ListAdapter()
	{
	}

	public ListAdapter(Iterable<T> collection)
	{
		super(collection);
	}

	public void add(T item)
	{
		push(item);
	}

	public T take()
	{
		return dequeue();
	}

	public T a()
	{
		return peek();
	}

	public void b(T item)
	{
		push(item);
	}

	public T b()
	{
		return peekBottom();
	}
}
