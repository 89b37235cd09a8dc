/*
 * Lines keyed by journalKey become a TextPropertyValue built from items and value.
 */
package com.aspose.email;

class JournalHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new TextPropertyValue(items, value);
	}
}
