/*
 * A stream request whose URL comes from r.a over an empty String array and whose method string is
 * decoded.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailPlainRequest extends GmailStreamRequest
{
	public GmailPlainRequest(IBaseGmailClient client, String userId)
	{
		super(client);
		requestUrl = r.a(new String[] {});
		requestMethod = StringDecoder.decode(new byte[] {});
	}
}
