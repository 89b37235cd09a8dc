/*
 * Each call for resourceKey returns a fresh TextValue holding items and value.
 */
package com.aspose.email;

class ResourceHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new TextValue(items, value);
	}

}
