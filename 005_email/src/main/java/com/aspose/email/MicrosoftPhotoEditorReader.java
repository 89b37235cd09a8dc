package com.aspose.email;

class MicrosoftPhotoEditorReader extends OleObjectReader {

	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getMicrosoftPhotoEditor();
	}

}
