/*
 * Property named TZID that stores its value string exactly as passed. The no-argument constructor
 * leaves it null, and getValue returns it directly.
 */
package com.aspose.email;

final class TzidProperty extends VProperty
{
	private String value;
	
	public TzidProperty()
	{
		super("TZID");
	}

	public TzidProperty(String name)
	{
		super("TZID");

		{
			String value = name;

			this.value = value;
		}
	}
	
	public TzidProperty(ParameterList parameters, String values)
	{
		super("TZID", parameters);

		{
			String value = values;

			this.value = value;
		}
	}
	
	final String getValue()
	{
		return value;
	}
}
