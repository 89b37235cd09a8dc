/*
 * Registered under importKey, it wraps items and value in a fresh ValueHolder.
 */
package com.aspose.email;

class ImportHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new ValueHolder(items, value);
	}
}
