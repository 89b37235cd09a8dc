/*
 * Each call for objectKey returns a fresh FlagStringValue holding items and value.
 */
package com.aspose.email;

class ObjectHandlerFactory extends ContextFactory {

	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new FlagStringValue(items, value);
	}
}
