/*
 * Wraps one value in an ObjectHolder and, when read, casts it back to the Class given at
 * construction through TypeHelper.cast. The constructor fixes both the Class and the value.
 */
package com.belvovio.parser.internal.chart.render;

final class TypedValueHolder<T>
{
	private Class<T> valueType;
	private com.belvovio.parser.internal.chart.render.ms.System.ObjectHolder holder;

	public TypedValueHolder(Class<T> valueType, T value)
	{
		this.valueType = valueType;
		this.holder = new com.belvovio.parser.internal.chart.render.ms.System.ObjectHolder(value);
	}

	public final T getValue()
	{
		return this.holder != null ? com.belvovio.parser.internal.chart.render.internal.types.TypeHelper.cast(this.holder.getValue(), this.valueType) : null;
	}
}
