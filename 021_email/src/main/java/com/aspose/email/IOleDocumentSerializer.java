/*
 * Contract for serializing a property from a stream, reporting format and name.
 */
package com.aspose.email;

interface IOleDocumentSerializer
{
	byte[] serialize(PropertyDescriptor id, SerializeOptions options, StreamSource stream);
	OleDocumentFormat getFormat();
	String getName();
}
