package com.aspose.email;

class PhotoEditorExtractor extends OleFormatProvider
{
	/**
	 * Gets the OLE document format handled by this extractor.
	 */
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftPhotoEditor();
	}
}
