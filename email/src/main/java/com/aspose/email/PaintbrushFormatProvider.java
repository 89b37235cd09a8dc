/*
 * Supplies the Paintbrush format as this OLE provider's document format.
 */
package com.aspose.email;

class PaintbrushFormatProvider extends OleFormatProvider {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getPaintbrush();
	}
}
