package com.aspose.email;

import com.aspose.email.internal.config.ConfigOptions;
import com.aspose.email.internal.net.WebHeaderCollection;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.xml.ContactReader;
import com.aspose.email.internal.xml.ContactWriter;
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
	protected void handleConfig(ConfigOptions option, MessageBuilder buffer)
	{
	}

	@Override
	protected void addHeaders(WebHeaderCollection headers) {
	}

	protected String formatError(byte[] data) {
		if (data == null || data.length == 0)
			return StringHelper.EMPTY;

		try {
			BinaryWriter writer = new BinaryWriter();
			writer.load(new MemoryStream(data));
			ContactWriter document = new ContactWriter(writer.getNameTable());

			document.addNamespace("", ConstantStrings.firstValue);
			Iterable<ContactReader> errors = (Iterable<ContactReader>) writer.selectNodes(ResourceStringDecoder.decode(new byte[]{}), document);

			MessageBuilder message = new MessageBuilder();


			for (ContactReader error : errors) {
				ContactReader code = error.selectSingleNode(ResourceStringDecoder.decode(new byte[]{}), document);
				ContactReader errorMessage = error.selectSingleNode(ResourceStringDecoder.decode(new byte[]{}), document);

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
			return TextEncoding.getDefault().getString(data);
		}
	}
}
