package com.aspose.email;

/**
 * Renders the data of an OLE object attachment of one document format.
 */
interface OleFormatter
{
	byte[] renderBody(StorageEntry currentProperty, StorageEntryList properties, StorageNode reader);

	OleDocumentFormat getFormat();

	String getExtension();
}
