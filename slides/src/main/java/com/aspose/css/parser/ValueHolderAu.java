/*
 * Plain ValueHolder: its value field starts null and each setValue call overwrites it.
 */
package com.aspose.css.parser;

class ValueHolderAu extends com.aspose.grammar.recognizer.ValueHolder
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
