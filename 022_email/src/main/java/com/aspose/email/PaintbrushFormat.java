/*
 * Reports OleDocumentFormat.getPaintbrush() as the format handled by the ContentExtractor2 base.
 */
package com.aspose.email;

class PaintbrushFormat extends ContentExtractor2 {
	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getPaintbrush();
	}
}
