/*
 * Holds one mutable value in a public field, with equality and cloning defined on that value
 * alone. Two holders are equal when ObjectUtil.areEqual says their values match, whatever their
 * identity.
 */
package com.belvovio.parser.internal.chart.render.shared.internal.functions;

import com.belvovio.parser.internal.chart.render.shared.internal.util.CloneableBase;
import com.belvovio.parser.internal.chart.render.shared.ms.System.ObjectUtil;

public class ValueHolder<T> extends CloneableBase
{

	public T value;

	// Constructor
	public ValueHolder()
	{

	}

	// Constructor
	public ValueHolder(final T value)
	{
		this.value = value;
	}

	/**
	 * Field getter
	 */
	public final T getValue()
	{
		return value;
	}

	public void copyTo(final ValueHolder obj)
	{
		obj.value = value;
	}

	/**
	 * The copy is always a plain ValueHolder, even when called on a subclass. It shares the same
	 * value reference, so a mutable value is not duplicated.
	 */
	public ValueHolder cloneHolder()
	{
		ValueHolder holder = new ValueHolder();
		copyTo(holder);
		return holder;
	}

	private boolean valueEquals(final ValueHolder target)
	{
		return ObjectUtil.areEqual(target.value, value);
	}

	@Override
	public boolean equals(final Object target)
	{
		if (ObjectUtil.referenceEquals(null, target))
		{
			return false;
		}
		if (ObjectUtil.referenceEquals(this, target))
		{
			return true;
		}
		if (target instanceof ValueHolder)
		{
			return valueEquals((ValueHolder) target);
		}
		return false;
	}

	@Override
	public Object clone()
	{
		return cloneHolder();
	}

	/**
	 * Both clone spellings route through cloneHolder, so they return the same kind of copy.
	 */
	@Override
	public Object Clone()
	{
		return cloneHolder();
	}
}
