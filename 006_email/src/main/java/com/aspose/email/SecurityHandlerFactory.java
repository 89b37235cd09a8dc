package com.aspose.email;

class SecurityHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection items, String value)
	{
		return new DateTimeListValue(items, value);
	}
}
