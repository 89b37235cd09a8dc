/*
 * Handles a Gmail HTTP response by first checking the body for a Google error and throwing if one
 * is found. Otherwise it passes a fresh reader over the same body to parseStream, which is empty
 * and protected here so a subclass can override it.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class GmailResponseReader extends GmailHttpCommand
{

	public GmailResponseReader(IBaseGmailClient baseClient)
	{
		super(baseClient);
	}

	@Override
	public String getContentType()
	{
		return com.aspose.email.StringDecoder.decodeString(new byte[] {});
	}

	@Override
	protected void handleResponse(String statusCode, byte[] buffer,
			TextBuilder requestErrLog)
	{
		if (buffer != null && buffer.length > 0)
		{
			MemoryStream ms = new MemoryStream(buffer);
			StreamReader sr = new StreamReader(ms, Encoding.getUTF8());
			final GoogleClientException[] exception = new GoogleClientException[1];
			ErrorResponseReader gre = new ErrorResponseReader();
			gre.readGoogleError(sr, exception);
			if (exception[0] != null)
			{
				throw new GoogleClientException(exception[0].getMessage(), exception[0]);
			}
		}
		// A new stream is needed because the error check has already read the first one. An empty
		// body skips the check and goes straight to parsing.
		MemoryStream ms = new MemoryStream(buffer);
		StreamReader sr = new StreamReader(ms, Encoding.getUTF8());
		parseStream(sr, requestErrLog);
	}

	protected void parseStream(StreamReader sr, TextBuilder requestErrorLog)
	{
	}
}
