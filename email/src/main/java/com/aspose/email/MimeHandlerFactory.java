/*
 * Registered under mimeKey, it wraps items and value in a new ImapStringValue.
 */
package com.aspose.email;

class MimeHandlerFactory extends ContextFactory {

	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new ImapStringValue(items, value);
	}
}
