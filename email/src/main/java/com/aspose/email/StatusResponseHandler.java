/*
 * Handles a Gmail client response whose body is XML. Status 200 or 201 passes the body to
 * parseResponse, which does nothing in this class. Any other status raises a GoogleClientException
 * that carries the status code and a message pulled from the error nodes of the body. Before the
 * request is sent, a fixed header is added and, when baseUrl is not blank, a second header that
 * carries baseUrl.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.system.io.MemoryStream;

class StatusResponseHandler extends BaseGmailCommand {
	private static final String DEFAULT_NAMESPACE = StringDecoder.decode(new byte[] {});
	public StatusResponseHandler(IBaseGmailClient client) {
		super(client);
	}

	@Override
	public String getContentType() {
		return StringDecoder.decode(new byte[] {});
	}

	@Override
	protected void handleResponse(String str, byte data[], ItemTarget target) {
		switch (status.getStatusCode()) {
		case 200:
		case 201:
			// The reader is disposed even when parsing throws.
			MemoryStream ms = new MemoryStream(data);
			XmlReader reader = new XmlReader(ms);
			try {
				parseResponse(reader, target);
			} finally {
				reader.dispose();
			}
			break;
		default:
			String errorMessage = extractErrorMessage(data);
			throw new GoogleClientException(status.getStatusCode(), errorMessage);
		}
	}

	protected void parseResponse(XmlReader reader, ItemTarget target) {
	}

	// builds a message from the error nodes of the body, or returns the body as text if it cannot be parsed
	protected String extractErrorMessage(byte data[]) {
		// A null or empty body gives an empty message instead of a parse attempt.
		if (data == null || data.length == 0)
			return StringHelper.EMPTY;
		try {
			XmlDocument cpb = new XmlDocument();
			cpb.load(new MemoryStream(data));
			NamespaceManager nsmgr = new NamespaceManager();
			nsmgr.addNamespace("", DEFAULT_NAMESPACE);
			Iterable mds = cpb.selectNodes(StringDecoder.decode(new byte[] {}), nsmgr);
			ItemTarget errorTarget = new ItemTarget();
			// One formatted entry is appended per matching node, and a missing child node
			// contributes an empty string.
			for (java.util.Iterator iterator = mds.iterator(); iterator.hasNext();) {
				XmlNode md = (XmlNode) iterator.next();
				XmlNode mdas = md.selectSingleNode(StringDecoder.decode(new byte[] {}), nsmgr);
				XmlNode mdns = md.selectSingleNode(StringDecoder.decode(new byte[] {}), nsmgr);
				java.lang.String mdass = mdas == null ? StringHelper.EMPTY : mdas.getInnerText();
				java.lang.String mdnss = mdns == null ? StringHelper.EMPTY : mdns.getInnerText();
				errorTarget.appendFormat(StringDecoder.decode(new byte[] {}), new Object[] { mdass, mdnss });
			}

			return errorTarget.toString();
		} catch (RuntimeException rex) {
			return TextEncoding.getResponseEncoding().getString(data);
		}
	}

	@Override
	protected void setResponseHeaders(WebHeaderCollection headers) {
		headers.add(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		// A null baseUrl counts as empty, and an empty or all-whitespace one adds no second
		// header.
		java.lang.String baseUrl = this.baseUrl != null ? this.baseUrl : "";
		if (!"".equals(StringHelper.trim(baseUrl)))
			headers.add(StringDecoder.decode(new byte[] {}), this.baseUrl);
	}
}
