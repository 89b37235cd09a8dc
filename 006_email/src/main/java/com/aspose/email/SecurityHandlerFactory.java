/*
 * Lines keyed by securityKey become a DateTimeListValue from items and value.
 */
package com.aspose.email;

class SecurityHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new DateTimeListValue(items, value);
	}
}
