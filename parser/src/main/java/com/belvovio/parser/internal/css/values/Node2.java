/*
 * Base for value nodes that carry a short kind code and render themselves through format, which
 * toString also returns. Equality and hashCode use only the kind, so two nodes of the same kind
 * are equal whatever their content unless a subclass overrides matches or equals.
 */
package com.belvovio.parser.internal.css.values;

public abstract class Node2
{
	private final short kind;

	protected Node2(short kind)
	{
		this.kind = kind;
	}

	public abstract String format();

	public short getKind()
	{
		return kind;
	}

	@Override
	public String toString()
	{
		return format();
	}

	@Override
	public boolean equals(Object obj)
	{
		if (this == obj)
			return true;

		if (!(obj instanceof Node2))
			return false;

		return matches((Node2)obj);
	}

	@Override
	public int hashCode()
	{
		return kind;
	}

	protected boolean matches(Node2 other)
	{
		if (this == other)
			return true;

		if (other == null)
			return false;

		return kind == other.kind;
	}
}
