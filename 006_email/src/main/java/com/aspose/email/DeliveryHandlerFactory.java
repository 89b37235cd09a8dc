package com.aspose.email;

class DeliveryHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new StringValueProperty(items, value);
	}
}
