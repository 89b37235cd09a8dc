/*
 * Reads a Gmail client response body twice: first through ResponseParser to detect an embedded
 * Google error, which is rethrown wrapped in a new GoogleClientException, then from a fresh stream
 * into parseResponse, which does nothing in this class.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.StreamReader;

class XmlResponseHandler extends BaseGmailCommand {
	public XmlResponseHandler(IBaseGmailClient client) {
		super(client);
	}

	@Override
	public String getContentType() {
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void handleResponse(String str, byte data[], ItemTarget target) {
		MemoryStream ms = new MemoryStream(data);
		StreamReader reader = new StreamReader(ms, TextEncoding.getResponseEncoding());
		// One-element array used as an out parameter that readGoogleException fills when it finds
		// an error.
		GoogleClientException ex[] = { null };
		(new ResponseParser()).readGoogleException(reader, ex);
		if (ex[0] != null)
			throw new GoogleClientException(ex[0].getMessage(), ex[0]);
		// the first reader has been consumed by the error check
		ms = new MemoryStream(data);
		reader = new StreamReader(ms, TextEncoding.getResponseEncoding());
		parseResponse(reader, target);
	}

	/**
	 * Receives a reader positioned at the start of the body, since it is built from a fresh stream
	 * after the error check.
	 */
	protected void parseResponse(StreamReader streamreader, ItemTarget itemtarget) {
	}
}
