/*
 * Supplies the picture-metafile format to the shared OleFormatProvider behavior.
 */
package com.aspose.email;

class PictureMetafileReader extends OleFormatProvider {

	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getPictureMetafile();
	}

}
