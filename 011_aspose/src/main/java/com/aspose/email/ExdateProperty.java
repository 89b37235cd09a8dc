/*
 * Date-list property named EXDATE. The parameterized constructor parses the given text with the
 * inherited parse.
 */
package com.aspose.email;

final class ExdateProperty extends DateListProperty
{
	public ExdateProperty()
	{
		super("EXDATE");
	}
	
	public ExdateProperty(ParameterList parameters, String values)
	{
		super("EXDATE", parameters);

		{
			String value = values;

			parse(value);
		}
	}
}
