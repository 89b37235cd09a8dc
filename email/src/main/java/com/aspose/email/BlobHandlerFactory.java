/*
 * Lines keyed by blobKey become a FlagStringValueAlt built from items and value.
 */
package com.aspose.email;

class BlobHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new FlagStringValueAlt(items, value);
	}
}
