/*
 * OLE content extractor whose only override reports the photo editor document format.
 */
package com.aspose.email;

class PhotoEditorOleParser extends OleContentExtractor
{
	@Override
	public OleDocumentFormat getDocumentFormat()
	{
		return OleDocumentFormat.getMicrosoftPhotoEditor();
	}
}
