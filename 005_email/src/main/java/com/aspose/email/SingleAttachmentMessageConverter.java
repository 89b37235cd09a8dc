/*
 * Converts a MapiMessage to a MailMessage with one special case: a message of a fixed class
 * carrying exactly one attachment with a matching MIME tag and file-name suffix becomes a message
 * whose own body is that attachment's content, with a rebuilt content type and disposition. Every
 * other message goes to the base converter. createInstance returns this subclass, so callers that
 * create converters through it keep the special case.
 */
package com.aspose.email;

class SingleAttachmentMessageConverter extends MapiMessageConverter {

	@Override
	MailMessage toMailMessage(MapiMessage mapiMessage) {
		// Checked here because isSingleAttachmentMessage reads the message class without a null
		// check.
		if (mapiMessage == null) {
			throw new com.aspose.email.system.exceptions.ArgumentNullException(
					com.aspose.email.ResourceStringDecoder.decode(new byte[] {}));
		}

		if (isSingleAttachmentMessage(mapiMessage)) {
			MailMessage mailMessage = new MailMessage(false);

			// Original headers are copied first; the content type and disposition set below then
			// overwrite them.
			if (mapiMessage.getHeaders() != null) {
				mailMessage.mimeEntity.setHeaders(mapiMessage.getHeaders());
			}

			copyHeaders(mailMessage, mapiMessage);
			copyAttachments(mailMessage, mapiMessage);

			String mime = null;
			// Every named property is cast to MapiNamedProperty; if several match, the last match
			// supplies the MIME string.
			for (MapiProperty property : mapiMessage.getNamedProperties().getValues()) {
				MapiNamedProperty mapiNamedProperty = (MapiNamedProperty) property;
				if (com.aspose.ms.System.StringHelper.areEqual(mapiNamedProperty.getNameId(),
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
					mime = mapiNamedProperty.getString(mapiMessage.getCodePage());
				}
			}

			// With no matching property, the MIME string is formatted from the first attachment's
			// MIME tag and long file name.
			if (null == mime) {
				mime = com.aspose.ms.System.StringHelper.format(
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}),
						new Object[] { mapiMessage.getAttachments().get_Item(0).getMimeTag(),
								mapiMessage.getAttachments().get_Item(0).getLongFileName() });
			}

			// This depends on copyAttachments having already added the attachment, because it
			// reads index 0 of the MailMessage's attachments.
			mailMessage.mimeEntity.setContentData(mailMessage.getAttachments().get_Item(0).getContentData());

			// Generate new headers.
			ContentType ct = new ContentType(mime);
			mailMessage.mimeEntity.getContentHeaders().setContentType(ct);
			// The content type is set both on the entity's content headers and in the message
			// headers so the two agree.
			mailMessage.getHeaders().setHeaderValue(KnownTagTable.getName(8), ct);
			mailMessage.getHeaders().setHeaderValue(KnownTagTable.getName(4),
					new ContentDisposition(com.aspose.email.ResourceStringDecoder.decode(new byte[] {})));

			return mailMessage;
		}

		return super.toMailMessage(mapiMessage);
	}

	@Override
	MapiMessageConverter createInstance() {
		return new SingleAttachmentMessageConverter();
	}

	private boolean isSingleAttachmentMessage(MapiMessage mapiMessage) {
		if (!com.aspose.ms.System.StringHelper.areEqual(mapiMessage.getMessageClass(),
				com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)) {
			return false;
		}

		if (mapiMessage.getAttachments().size() != 1) {
			return false;
		}

		MapiAttachment attachment = mapiMessage.getAttachments().get_Item(0);

		// The long file name is preferred; the short name is used when the long one is null or
		// empty.
		String fileName = com.aspose.ms.System.StringHelper.isNullOrEmpty(attachment.getLongFileName())
				? attachment.getFileName()
				: attachment.getLongFileName();

		// Passes only when the MIME tag equals one of three values and the file name ends with the
		// suffix, compared ignoring case in the default culture.
		return (com.aspose.ms.System.StringHelper.areEqual(attachment.getMimeTag(),
				com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)
				|| com.aspose.ms.System.StringHelper.areEqual(attachment.getMimeTag(),
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5)
				|| com.aspose.ms.System.StringHelper.areEqual(attachment.getMimeTag(),
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), (short) 5))
				&& com.aspose.ms.System.StringHelper.endsWith(fileName,
						com.aspose.email.ResourceStringDecoder.decode(new byte[] {}), true,
						com.aspose.email.internal.globalization.CultureInfo.getDefaultCulture());
	}
}
