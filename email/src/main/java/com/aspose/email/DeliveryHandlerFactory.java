/*
 * Registered under deliveryKey, it wraps items and value in a NamedStringProperty.
 */
package com.aspose.email;

class DeliveryHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new NamedStringProperty(items, value);
	}
}
