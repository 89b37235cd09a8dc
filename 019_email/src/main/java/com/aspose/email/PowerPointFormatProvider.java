/*
 * OLE format provider whose getFormat reports the PowerPoint presentation format.
 */
package com.aspose.email;

class PowerPointFormatProvider extends OleFormatProvider
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftPowerPointPresentation();
	}
}
