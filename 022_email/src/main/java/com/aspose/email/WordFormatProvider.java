/*
 * Reports the Word document OLE format as the format this extractor handles.
 */
package com.aspose.email;

class WordFormatProvider extends ContentExtractor2
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOfficeWordDocument();
	}		
}
