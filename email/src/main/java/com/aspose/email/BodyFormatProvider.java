package com.aspose.email;

/**
 * Provider for an OLE object that holds an Outlook message.
 */
class BodyFormatProvider extends OleFormatProvider
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}
}
