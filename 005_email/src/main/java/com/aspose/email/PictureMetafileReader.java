package com.aspose.email;

class PictureMetafileReader extends OleObjectReader {

	@Override
	public OleDocumentFormat getFormat() {
		return OleDocumentFormat.getPictureMetafile();
	}

}
