/*
 * Handles responses for requests made through an IBaseGmailClient. A 200 or 201 body is decoded
 * into ConfigOptions and passed to handleConfig, which does nothing here and exists for subclasses
 * to override. Any other status throws a GoogleClientException whose message comes from
 * formatError. formatError reads the body as XML and appends one formatted entry per error node;
 * if that fails, it returns the raw body as text.
 */
package com.aspose.email;

import com.aspose.email.internal.json.ConfigOptions;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlDocument;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.NamespaceManager;
import com.aspose.email.system.io.MemoryStream;

import java.nio.charset.Charset;

class ContactRequestBase extends HttpRequestBase {
	@Override
	public  String getContentType() {
		return ResourceStringDecoder.decode(new byte[]{});
	}

	public ContactRequestBase(IBaseGmailClient client) {
		super(client);
	}

	@Override
	protected void handleResponse(String contentType, byte[] data, MessageBuilder buffer) {

		// status is inherited and holds the response status.
		switch (status.getStatusCode()) {
			case 200:
			case 201:
			{
				ConfigOptions options = new ConfigOptions(new String(data, Charset.forName(ResourceStringDecoder.decode(new byte[]{}))));
				handleConfig(options, buffer);
				return;
			}
			default: {
				String error = formatError(data);
				throw new GoogleClientException(status.getStatusCode(), error);
			}
		}
	}
	/**
	 * Hook for subclasses; the base ignores successful responses.
	 */
	protected void handleConfig(ConfigOptions option, MessageBuilder buffer)
	{
	}

	/**
	 * Adds no headers of its own.
	 */
	@Override
	protected void addHeaders(WebHeaderCollection headers) {
	}

	protected String formatError(byte[] data) {
		// A null or empty body yields an empty message.
		if (data == null || data.length == 0)
			return StringHelper.EMPTY;

		try {
			XmlDocument writer = new XmlDocument();
			writer.load(new MemoryStream(data));
			NamespaceManager document = new NamespaceManager();

			// The namespace is registered under the empty prefix so the selectNodes queries below
			// resolve through it.
			document.addNamespace("", ConstantStrings.firstValue);
			Iterable<XmlNode> errors = writer.selectNodes(ResourceStringDecoder.decode(new byte[]{}), document);

			MessageBuilder message = new MessageBuilder();


			for (XmlNode error : errors) {
				XmlNode code = error.selectSingleNode(ResourceStringDecoder.decode(new byte[]{}), document);
				XmlNode errorMessage = error.selectSingleNode(ResourceStringDecoder.decode(new byte[]{}), document);

				// A missing code or message child leaves its value empty, so every matched error
				// node still adds one entry.
				String errorCode = StringHelper.EMPTY;
				String text = StringHelper.EMPTY;

				if (code != null) {
					errorCode = code.getInnerText();
				}
				if (errorMessage != null) {
					text = errorMessage.getInnerText();
				}

				message.appendFormat(ResourceStringDecoder.decode(new byte[]{}), new Object[]{errorCode, text});
			}

			return message.toString();
		} catch (RuntimeException e) {
			// Any RuntimeException while loading or querying, such as a body that is not XML,
			// falls back to the body decoded with the default encoding.
			return TextEncoding.getDefault().getString(data);
		}
	}
}
