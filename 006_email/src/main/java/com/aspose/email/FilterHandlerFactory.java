package com.aspose.email;

class FilterHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection items, String value)
	{
		return new EnumLikeText(items, value);
	}
}
