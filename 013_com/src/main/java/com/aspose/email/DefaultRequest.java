/*
 * Property list built with defaultRequestName, optionally seeded with the given mail properties.
 */
package com.aspose.email;

class DefaultRequest extends PropertyListBase
{

	public DefaultRequest()
	{
		super(defaultRequestName);
	}

	public DefaultRequest(ContentLineCollection mailProperties)
	{
		super(defaultRequestName, mailProperties);
	}
}
