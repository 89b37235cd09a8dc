/*
 * A stream request whose URL is r.a applied to a decoded template, with oldName and then newName
 * as format arguments. Its method string is decoded as well.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailFormattedRequest extends GmailStreamRequest
{
	public GmailFormattedRequest(IBaseGmailClient client, String oldName, String newName)
	{
		super(client);
		requestUrl = r.a(StringDecoder.decode(new byte[] {}), new Object[] { oldName, newName });
		requestMethod = StringDecoder.decode(new byte[] {});
	}
}
