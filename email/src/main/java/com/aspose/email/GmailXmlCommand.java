package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.json.ContactSourceEntry;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

/**
 * Base class for Gmail commands that parse the response body.
 */
class GmailXmlCommand extends GmailHttpCommand {
	private static final String PRIMARY_URI = StringDecoder.decodeString(new byte[] {});
	/**
	 * Creates a new instance of this command type.
	 *
	 * @param client
	 *            The interface for the client requesting the command (including
	 *            tokens for authentication).
	 */
	public GmailXmlCommand(IBaseGmailClient client) {
		super(client);
	}

	/**
	 * Gets the request content type.
	 */
	@Override
	public String getContentType() {
		return StringDecoder.decodeString(new byte[] {});
	}


    /**
     * Handles the response from Gmail.
     * 
     * @param contentType
     *            The content type (MIME type) from the HTTP response.
     * @param body
     *            The response message body as bytes.
     * @param response
     *            The text to be sent to the caller.
     */
	@Override
	protected void handleResponse(String contentType, byte[] body, TextBuilder response) {
		ContactSourceEntry output;
		switch (status.getStatusCode()) {
		case 200:
		case 201:
			output = new ContactSourceEntry(new String(body, Charset.forName(StringDecoder.decodeString(new byte[] {}))));
			break;
		default:
			String error = formatResponse(body);
			throw new GoogleClientException(status.getStatusCode(), error);
		}
		onParsed(output, response);
	}

	/**
	 * Overridable handler for the parsed response; does nothing by default.
	 * 
	 * @param contactDocument
	 *            The response document to be parsed.
	 * @param response
	 *            The parsed text to be sent to the caller.
	 */
	protected void onParsed(ContactSourceEntry contactDocument, TextBuilder response) {
	}

	/**
	 * Formats the response for text reporting.
	 *
	 * @param body
	 *            The response bytes.
	 * @return The text parsed from the bytes.
	 */
	protected String formatResponse(byte[] body) {
		if (body == null || body.length == 0)
			return StringHelper.EMPTY;
		String purpose = StringHelper.EMPTY;
		try {
			XmlDocument doc = new XmlDocument();
			doc.load(new MemoryStream(body));
			NamespaceManager nsm = new NamespaceManager();
			nsm.addNamespace("", PRIMARY_URI);
			Iterable<XmlNode> situation = doc.selectNodes(StringDecoder.decodeString(new byte[] {}), nsm);
			TextBuilder general = new TextBuilder();
			for (XmlNode item : situation) {
				XmlNode regulation = item.selectSingleNode(StringDecoder.decodeString(new byte[] {}), nsm);
				XmlNode meaning = item.selectSingleNode(StringDecoder.decodeString(new byte[] {}), nsm);
				String statute = (regulation != null)? regulation.getInnerText() : StringHelper.EMPTY;
				String interpretation = (meaning != null)? meaning.getInnerText() : StringHelper.EMPTY;
				general.appendFormat(StringDecoder.decodeString(new byte[] {}), new Object[] { statute, interpretation });
			}
			purpose = general.toString();
		} catch (RuntimeException e) {
			return Encoding.getUTF8().decode(body);
		}
		return purpose;
	}
}
