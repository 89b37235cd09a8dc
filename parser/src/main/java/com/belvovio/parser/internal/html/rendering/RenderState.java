package com.belvovio.parser.internal.html.rendering;

/**
 * Wraps one int that starts at 0 and can be replaced with setValue. copy returns a field-by-field
 * clone, which for a single int is fully independent of the source.
 */
public class RenderState implements Cloneable 
{
	private int value;

	public RenderState()
	{
		setValue(0);
	}

	public void setValue(int value) {
		this.value = value;
	}

	public RenderState copy()
	{
		return (RenderState)this.memberwiseClone();
	}

	protected Object memberwiseClone()
	{
		try {
			return clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}
}
