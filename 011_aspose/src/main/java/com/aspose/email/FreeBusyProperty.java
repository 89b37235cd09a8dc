/*
 * Property named FREEBUSY whose value is a ValueList, empty by default or built from the given
 * text, and rendered back through toString.
 */
package com.aspose.email;

final class FreeBusyProperty extends VProperty
{
	private ValueList valueList;
	
	public FreeBusyProperty()
	{
		super("FREEBUSY");
		valueList = new ValueList();
	}
	
	public FreeBusyProperty(ParameterList parameters, String values)
	{
		super("FREEBUSY", parameters);

		{
			String value = values;

			valueList = new ValueList(value);
		}
	}
	
	final String getValue()
	{
		return valueList.toString();
	}
}
