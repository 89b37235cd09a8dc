/*
 * Mutable value holder that pairs an enabled flag and an int Value with a name, with copying,
 * value equality and hashing. copy, clone and Clone all return a new instance filled in by copyTo.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

public class StateValue extends com.belvovio.parser.internal.runtime.lang.ValueBase
{
	public boolean enabled;
	public int Value;
	public String name;

	/**
	 * Copies all three fields, and the name string is shared rather than duplicated.
	 */
	public void copyTo(StateValue target)
	{
		target.enabled = enabled;
		target.Value = Value;
		target.name = name;
	}

	public StateValue copy()
	{
		StateValue target = new StateValue();
		copyTo(target);
		return target;
	}

	@Override
	public Object clone()
	{
		return copy();
	}

	private boolean valueEquals(StateValue other)
	{
		return other.enabled == enabled &&
			other.Value == Value &&
			com.belvovio.parser.internal.shared.base.ms.System.Objects2.equals(other.name, name);
	}

	@Override
	public boolean equals(Object obj)
	{
		assert (obj != null);
		if (com.belvovio.parser.internal.shared.base.ms.System.Objects2.referenceEquals(null, obj)) return false;
		if (com.belvovio.parser.internal.shared.base.ms.System.Objects2.referenceEquals(this, obj)) return true;
		if (!(obj instanceof StateValue)) return false;
		return valueEquals((StateValue)obj);
	}

	@Override
	public int hashCode()
	{
		// enabled counts as 1 or 0. For example, enabled true, Value 2 and a null name give 31 *
		// (31 + 2) = 1023.
		return 31 * (31 * (enabled ? 1 : 0) + Value) + (name != null ? name.hashCode() : 0);
	}

	@Override
	public Object Clone()
	{
		return copy();
	}
}
