/*
 * Supplies the photo-editor format to the shared OleFormatProvider behavior.
 */
package com.aspose.email;

class MicrosoftPhotoEditorReader extends OleFormatProvider {

	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftPhotoEditor();
	}

}
