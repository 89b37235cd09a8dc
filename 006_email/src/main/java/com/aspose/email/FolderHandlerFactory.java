/*
 * Lines keyed by folderKey become a TextOption built from items and value.
 */
package com.aspose.email;

class FolderHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new TextOption(items, value);
	}
}
