/*
 * Registered under certificateKey, it builds a BinaryPropertyValue from items and value, ignoring
 * name.
 */
package com.aspose.email;

class CertificateHandlerFactory extends ContextFactory
{
	@Override
	public ContentLine create(String name, HeaderCollection2 items, String value)
	{
		return new BinaryPropertyValue(items, value);
	}
}
