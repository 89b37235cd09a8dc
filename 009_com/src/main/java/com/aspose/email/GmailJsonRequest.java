/*
 * Turns the HTTP reply of an HttpRequestCommand into either a callback or an exception.
 * handleResponse decodes a success body into a c object and passes it to onJsonResponse, which
 * does nothing unless a subclass overrides it. Any other status becomes a GoogleClientException
 * whose text parseErrorMessage builds from the body. fillRequestHeaders never calls super, so the
 * base implementation adds none of its headers.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.encoding.unicode.t;
import com.belvovio.parser.internal.c.a.e.i.ai.bY;
import com.belvovio.parser.internal.c.a.e.i.ai.cC;
import com.belvovio.parser.internal.c.a.e.i.ai.cF;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.hv.c;
import com.belvovio.parser.internal.c.a.e.i.o.Z;
import com.belvovio.parser.internal.system.io.d;

import java.nio.charset.Charset;

/**
 * Base class represents Google Mail HTTP JSON request
 * 
 */
class GmailJsonRequest extends HttpRequestCommand {

	/**
	 * Initializes a new instance of this class.
	 * 
	 * @param client
	 */
	public GmailJsonRequest(IBaseGmailClient client) {
		super(client);
	}

	@Override
	public String getContentType() {
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void fillRequestHeaders(Z headers) {
		// skip default headers
	}

	@Override
	protected void handleResponse(String resp, byte[] body, t output) {
		// Only 200 and 201 count as success; any other code, such as 204 or 404, reaches the
		// default branch and throws with that code and the parsed message.
		switch (this.status.getStatusCode()) {
		case 200:
		case 201:
			c responseObject = new c(new String(body,
					Charset.forName(StringDecoder.decode(new byte[] {}))));
			onJsonResponse(responseObject, output);
			break;
		default:
			String errorMessage = this.parseErrorMessage(body);
			throw new GoogleClientException(this.status.getStatusCode(),
					errorMessage);
		}
	}

	/**
	 * @param responseObject
	 * @param output
	 */
	protected void onJsonResponse(c responseObject, t output) {
		// by default do nothing
	}

	/**
	 * Null or empty bodies give r.a at once; otherwise each selected node adds one formatted
	 * entry, and any RuntimeException while parsing falls back to l.r().a applied to the raw
	 * bytes.
	 */
	protected String parseErrorMessage(byte[] body) {
		if (body == null || body.length == 0) {
			return r.a;
		}
		try {
			bY xmlDoc = new bY();
			xmlDoc.a(new d(body));

			cC nsMgr = new cC(
					xmlDoc.aWM());
			nsMgr.a("", StringExtensions.PART_ONE);

			Iterable nodeErrorList = xmlDoc.a(
					StringDecoder.decode(new byte[] {}), nsMgr);

			t errorSB = new t();
			for (cF node : (Iterable<cF>) nodeErrorList) {
				// A missing child yields r.a in its slot instead of ending the loop, so a node
				// with neither child still adds an entry.
				cF nodeFirst = node.b(StringDecoder.decode(new byte[] {}), nsMgr);
				cF nodeSecond = node.b(StringDecoder.decode(new byte[] {}), nsMgr);

				String firstText = nodeFirst != null ? nodeFirst.i()
						: r.a;
				String secondText = nodeSecond != null ? nodeSecond.i()
						: r.a;
				errorSB.d(StringDecoder.decode(new byte[] {}), new Object[] { firstText, secondText });
			}
			return errorSB.toString();
		} catch (RuntimeException ex) {
			return l.r().a(body);
		}
	}
}
