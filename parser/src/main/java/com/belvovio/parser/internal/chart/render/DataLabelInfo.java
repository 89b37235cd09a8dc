/*
 * Label entry holding a float, an object value and a label, with no setters; the no-argument form
 * gives NaN, a null value and an empty, non-null label.
 */
package com.belvovio.parser.internal.chart.render;

public class DataLabelInfo implements KeyValueItem
{
	@Override
	public final float getFloatValue()
	{
		return this.floatValue;
	}

	@Override
	public final Object getValue()
	{
		return this.value;
	}

	@Override
	public final String getLabel()
	{
		return this.label;
	}
	private float floatValue = Float.NaN;
	private Object value;
	private String label = "";

	public DataLabelInfo()
	{
	}

	public DataLabelInfo(float floatValue, Object value, String label)
	{
		this.floatValue = floatValue;
		this.value = value;
		this.label = label;
	}
}
