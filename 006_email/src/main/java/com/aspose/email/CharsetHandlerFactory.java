package com.aspose.email;

class CharsetHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection items, String value)
	{
		return new AddressProperty(items, value);
	}
}
