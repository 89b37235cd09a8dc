/*
 * Lines keyed by noteKey become a TextElement built from items and value.
 */
package com.aspose.email;

class NoteHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new TextElement(items, value);
	}
}
