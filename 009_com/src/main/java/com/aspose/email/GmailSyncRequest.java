/*
 * Runs a Gmail sync call and keeps the sync token from its response. sendHttpRequest returns that
 * stored token.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.system.io.f;

class GmailSyncRequest extends GmailStreamRequest
{
	private String syncToken;

	public GmailSyncRequest(IBaseGmailClient client, String syncToken)
	{
		super(client);
		servicePath = r.a(new String[]{});
		resourcePath = StringDecoder.decode(new byte[]{});
	}

	@Override
	protected void handleStream(f stream, t textBuffer)
	{
		String history[] = new String[1];
		String[] syncToken = new String[1];
		// The token goes in and comes back through an array, so readResponse can replace it; the
		// history it fills is dropped.
		syncToken[0] = this.syncToken;

		// NB: Ignored history
		ResponseReader rr = new ResponseReader();
		rr.readResponse(stream, history, syncToken);

		this.syncToken = syncToken[0];
	}

	public final String sendHttpRequest()
	{
		return syncToken;
	}
}
