/*
 * Registered under aclKey, it wraps items and value in a CommaSeparatedListProperty.
 */
package com.aspose.email;

class AclHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new CommaSeparatedListProperty(items, value);
	}
}
