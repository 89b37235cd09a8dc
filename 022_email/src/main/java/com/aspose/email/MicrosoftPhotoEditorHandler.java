package com.aspose.email;

/**
 * Handler for Microsoft Photo Editor objects
 */
class MicrosoftPhotoEditorHandler extends ContentExtractor2
{
	@Override
	public OleDocumentFormat getFormat()	{
		return OleDocumentFormat.getMicrosoftPhotoEditor();
	}
}
