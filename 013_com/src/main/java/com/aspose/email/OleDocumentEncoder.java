/*
 * Declares a named encoder that turns a heap, property table and bag into bytes.
 */
package com.aspose.email;

interface OleDocumentEncoder {
	byte[] encode(HeapOnNode heap, PropertyTable table, PropertyBag bag);

	OleDocumentFormat getFormat();

	String getName();
}
