package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.system.io.d;
import com.belvovio.parser.internal.system.io.f;

/**
 * Base class represents Google Mail HTTP stream request
 * 
 */
class GmailStreamRequest extends HttpRequestCommand {

	/**
	 * Initializes a new instance of this class.
	 * 
	 * @param client
	 */
	public GmailStreamRequest(IBaseGmailClient client) {
		super(client);
	}

	@Override
	public String getContentType() {
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void handleResponse(String resp, byte[] body,
			t output) {
		if (body != null && body.length > 0) {
			f writer = new f(
					new d(body), l.r());
			final GoogleClientException[] exceptions = new GoogleClientException[1];
			new ErrorReader().readClientException(writer, exceptions);
			GoogleClientException ex = exceptions[0];

			if (ex != null) {
				throw new GoogleClientException(ex.getMessage(), ex);
			}
		}

		f writer = new f(new d(
				body), l.r());
		handleStream(writer, output);
	}

	/**
	 * @param content
	 * @param output
	 */
	protected void handleStream(f content, t output) {
		// by default do nothing
	}
}
