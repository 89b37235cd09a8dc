/*
 * Lines keyed by readReceiptKey become a ReadReceiptValue built from items and value.
 */
package com.aspose.email;

class ReadReceiptHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new ReadReceiptValue(items, value);
	}
}
