package com.aspose.email;

class EmbeddedHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection items, String value)
	{
		return new EmbeddedRecord(items, value);
	}
}
