/*
 * Node of kind 1 that carries a short value, with abstract scaling to a maximum and a text label.
 * Equality compares only the value against other ShortNodes, and hashCode XORs the value with the
 * kind.
 */
package com.belvovio.parser.internal.css.values;

public abstract class ShortNode extends Node2
{
	private final short value;

	protected ShortNode(short value)
	{
		super((short)1);

		this.value = value;
	}

	public short getValue()
	{
		return value;
	}

	public abstract float scale(short max);

	public abstract String label();

	@Override
	public boolean equals(Object other)
	{
		if (other == this)
			return true;

		if (!(other instanceof ShortNode))
			return false;

		return value == ((ShortNode)other).value;
	}

	@Override
	public int hashCode()
	{
		return value ^ super.hashCode();
	}
}
