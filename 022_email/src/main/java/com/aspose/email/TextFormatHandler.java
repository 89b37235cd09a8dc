/*
 * Converts a MAPI message to a MailMessage, taking a special path when the message is a
 * single-image message and otherwise deferring to the base converter. On that path the fields and
 * attachments are copied first. The first attachment's content then becomes the MIME entity's
 * source data. A content type, taken from a named property or else built from the first
 * attachment, is set on both the entity and the message headers.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.exceptions.ArgumentNullException;

class TextFormatHandler extends MessageConverter {
	/// <param name="message">Mapi Message</param>
	/// <returns>MailMessage object</returns>
	@Override
	MailMessage convertMessage(MapiMessage message) {
		if (message == null) {
			throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
		}

		if (MapiMessageInspector.isSingleImageOnly(message) || MapiMessageInspector.isSingleImageMessage(message)) {
			return convertTextFormat(message);
		} else {
			return super.convertMessage(message);
		}
	}

	/// <param name="message">Mapi Message</param>
	/// <returns>MailMessage</returns>
	final MailMessage convertTextFormat(MapiMessage message) {
		MailMessage mailMessage = new MailMessage(false);

		copyMessageFields(mailMessage, message);
		copyAttachments(mailMessage, message);

		String ContentType = null;

		// If several named properties match, the last one wins, because the loop does not stop at
		// a match.
		for (MapiNamedProperty prop : (IGenericCollection<MapiNamedProperty>) message.getNamedProperties().getValues()) {
			if (StringUtil.equalsWithFlags(prop.getNameId(), StringDecoder.decode(new byte[]{}), (short) 5)) {
				ContentType = prop.getString(message.getCodePage());
			}
		}

		if (ContentType == null) {
			MapiAttachment attachment = message.getAttachments().get_Item(0);
			ContentType = StringUtil.format(StringDecoder.decode(new byte[]{}),
					new Object[]{attachment.getMimeTag(), StringDecoder.decode(new byte[]{}), attachment.getLongFileName()});
		}

		// Must run after copyAttachments, which fills the attachments read here.
		mailMessage.mimeEntity2.setSourceData(mailMessage.getAttachments().get_Item(0).getContentStreamInternal());
		ContentType ctype = new ContentType(ContentType);

		mailMessage.mimeEntity2.getMimeHeaders().setContentType(ctype);
		mailMessage.getHeaders().set(NameTable.nameAt(8), ctype);
		mailMessage.getHeaders().set(NameTable.nameAt(4),
				new ContentDisposition(StringDecoder.decode(new byte[]{})));

		return mailMessage;

	}

	@Override
	MessageConverter newConverter() {
		return new TextFormatHandler();
	}
}
