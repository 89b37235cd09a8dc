package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageReader3 extends MapiMessageConverter
{
	/**
	 * Converts MAPI message to MIME message.
	 * 
	 * @param message MAPI message to convert.
	 * @return MIME message.
	 */
	@Override
	MailMessage convert(MapiMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		return MailHelper.isSingleAttachmentMessage(message) ? this.readFirstAttachment(message) : super.convert(message);
	}

	/**
	 * Reads a mail message stored in first attachment of a message.
	 * 
	 * @param message MAPI message whose first attachment holds the mail message.
	 * @return An instance of mail message.
	 */
	final MailMessage readFirstAttachment(MapiMessage message)
	{
		MailMessage mailMessage = MailMessage.loadUnmetered(new MemoryStream(((MapiAttachment)message.getAttachments().get_Item(0)).getBinaryData()));
		this.populateHeaders(mailMessage, message);
		return mailMessage;
	}

	@Override
	MapiMessageConverter createConverter()
	{
		return new MapiMessageReader3();
	}
}
