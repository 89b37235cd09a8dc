/*
 * An OLE content extractor that reports the PowerPoint presentation format.
 */
package com.aspose.email;

class PowerPointFormatProvider extends OleContentExtractor
{
	@Override
	public OleDocumentFormat getDocumentFormat()
	{
		return OleDocumentFormat.getMicrosoftPowerPointPresentation();
	}
}
