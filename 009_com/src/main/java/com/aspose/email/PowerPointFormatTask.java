/*
 * A format task that always reports the PowerPoint presentation OLE format.
 */
package com.aspose.email;

class PowerPointFormatTask extends FormatTaskBase
{

	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftPowerPointPresentation();
	}
}
