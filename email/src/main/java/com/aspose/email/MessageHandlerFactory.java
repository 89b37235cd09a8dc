/*
 * Lines keyed by messageKey become an AttachmentContentValue built from items and value.
 */
package com.aspose.email;

class MessageHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value) {
		return new AttachmentContentValue(items, value);
	}
}
