package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.io.MemoryStream;

class MapiMessageConverter extends MailMessageConverter {
	@Override
	MailMessage toMailMessage(MapiMessage message) {
		ArgumentValidator.requireNonNull(message, zbpi.a(new byte[]{}));

		MailMessage mailMessage = super.toMailMessage(message);

		MapiContact contact = (MapiContact)message.toMapiMessageItem();
		if (contact != null) {
			MemoryStream ms = new MemoryStream();
			try
			{				
				contact.writeFormat(ms, 0);
				ms.seek(0L, 0);
				String content = Encoding.getUTF8().decode(ms.toArray());

				ContentType contentType = new ContentType(zbpi.a(new byte[]{}));
				contentType.setName(zbpi.a(new byte[]{}));

				AlternateView alternateView = AlternateView.createAlternateViewWithType(content, Encoding.getUTF8(), contentType);
				mailMessage.getAlternateViews().addItem(alternateView);
				ms.close();
			}
			finally
			{
				if (ms != null) ms.dispose();
			}
		}
		return mailMessage;
	}
	@Override
	MailMessageConverter createConverter() {
		return new MapiMessageConverter();
	}
}
