/*
 * A stream request whose URL is r.a applied to a decoded template, with userId and element 0 of
 * r.a(label, '@') as arguments. Its method string is decoded separately.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.r;

class GmailAddressRequest extends GmailStreamRequest
{
	public GmailAddressRequest(IBaseGmailClient client, String userId, String label)
	{
		super(client);
		// Only the part before '@' is used.
		requestUrl = r.a(StringDecoder.decode(new byte[] {}), new Object[] { userId, r.a(label, '@')[0] });
		requestMethod = StringDecoder.decode(new byte[] {});
	}
}
