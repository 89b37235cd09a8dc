/*
 * Content format that always reports the Paintbrush OLE document format.
 */
package com.aspose.email;

class PaintbrushFormat extends ContentFormat
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getPaintbrush();
	}
}
