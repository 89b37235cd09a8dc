package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

/**
* <s>
* <p>Represents internal converter of MapiMessage to MailMessage class</p>
* </s>
*/
class EmbeddedMessageConverter extends MessageConverter
{
	/**
	 * <s>
	 * <p>Converts MapiMessage to MailMessage</p>
	 * </s>
	 * <param name="message">
	 * Message to convert
	 * </param>
	 * <returns>
	 * Returns MailMessage
	 * </returns>
	 */
	@Override
	MailMessage toMailMessage(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (!MapiMessageInspector.isEmbeddedWrapper(message))
		{
			return super.toMailMessage(message);
		}

		return convertEmbeddedMessage(message);
	}

	final MailMessage convertEmbeddedMessage(MapiMessage message)
	{
		byte[] binaryData = message.getAttachments().get_Item(0).getBinaryData();
		MemoryStream ms = new MemoryStream(binaryData);

		MailMessage embeddedMessage = MailMessage.parseStream(ms);
		Object tempValue = embeddedMessage.getHeaders()
				.getRawValue(HeaderNameTable.getName(8));

		convertHeaders(embeddedMessage, message);
		embeddedMessage.getHeaders().remove(HeaderNameTable.getName(8));
		embeddedMessage.getHeaders().addRawValue(HeaderNameTable.getName(8), tempValue);

		return embeddedMessage;
	}

	/**
	 * <s>
	 * <p>Create instance of converter similar to this one</p>
	 * </s>
	 * <returns>
	 * Returns converter object
	 * </returns>
	 */
	@Override
	MessageConverter createInstance()
	{
		return new EmbeddedMessageConverter();
	}
}
