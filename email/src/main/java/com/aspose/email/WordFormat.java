package com.aspose.email;

/**
 * OLE handler for Microsoft Office Word documents.
 */
class WordFormat extends OleFormatProvider
{

	/** 
	 Gets the format of the OLE document.
	 
	 @return The document format.
	*/
	@Override
	public OleDocumentFormat getFormat()
	{
		// Fixed value: this handler always reports a Word document.
		return OleDocumentFormat.getMicrosoftOfficeWordDocument();
	}
}
