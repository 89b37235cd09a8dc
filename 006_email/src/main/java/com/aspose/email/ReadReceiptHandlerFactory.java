package com.aspose.email;

class ReadReceiptHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection items, String value)
	{
		return new ReadReceiptValue(items, value);
	}
}
