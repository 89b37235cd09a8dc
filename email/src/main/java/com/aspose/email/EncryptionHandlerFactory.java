/*
 * Registered under encryptionKey, it wraps items and value in a new ThreePartHeaderField.
 */
package com.aspose.email;

class EncryptionHandlerFactory extends ContextFactory {
	@Override
	public ContentLine create(String name, HeaderCollection2 items,
			String value)

	{
		return new ThreePartHeaderField(items, value);
	}
}
