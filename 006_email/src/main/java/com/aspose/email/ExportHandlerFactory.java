/*
 * Registered under exportKey, it wraps items and value in a new ExportRecord.
 */
package com.aspose.email;

class ExportHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new ExportRecord(items, value);
	}
}
