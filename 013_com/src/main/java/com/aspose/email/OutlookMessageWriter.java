/*
 * Encodes a message in the Outlook message format. It prepares the storage named by extractName,
 * writes a CompoundFile built from the options into a memory stream and returns that stream's
 * buffer.
 */
package com.aspose.email;

import com.aspose.email.system.io.MemoryStream;

class OutlookMessageWriter extends OleDocumentEncoder
{
	@Override
	public OleDocumentFormat getFormat()
	{
		return OleDocumentFormat.getMicrosoftOutlookMessage();
	}

	@Override
	public byte[] encode(OleSourceMessage message, OleSourceData data, OleStorage options)
	{
		prepare(extractName(message, data, options));

		CompoundFile cf = new CompoundFile(options);
		MemoryStream s = new MemoryStream();
		try
		{
			cf.writeTo(s);
			return s.getBuffer();
		}
		finally
		{
			// Runs even when writeTo throws, so the stream is disposed either way.
			if (s != null)
				s.dispose();
		}
	}

	final void prepare(OleStorage options)
	{
	}
}
