package com.belvovio.parser.internal.html.rendering;

/**
 * Holds one value set in the constructor; the class has no accessor for it.
 */
public class ObjectHolder<T>
{
	private T value;

	public ObjectHolder(T value)
	{
		setValue(value);
	}

	private void setValue(T value) {
		this.value = value;
	}
}
