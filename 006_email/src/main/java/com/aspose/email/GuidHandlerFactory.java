package com.aspose.email;

class GuidHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection items, String value)
	{
		return new VersionProperty(items, value);
	}
}
