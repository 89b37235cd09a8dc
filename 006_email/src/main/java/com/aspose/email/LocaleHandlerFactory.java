package com.aspose.email;

class LocaleHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection items, String value)
	{
		return new UriValue(items, value);
	}
}
