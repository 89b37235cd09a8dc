/*
 * Stores a single Object through setValue and returns that same reference from getValue.
 */
package com.aspose.css.parser;

class ValueHolderAt extends com.aspose.grammar.recognizer.ValueHolder
{
	private Object value;
	@Override
	public Object getValue()
	{
		return value;
	}
	@Override
	public void setValue(Object value)
	{
		this.value = value;
	}
}
