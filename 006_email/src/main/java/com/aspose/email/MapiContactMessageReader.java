/*
 * Converts a MAPI message to a MailMessage by first running the inherited MHT body conversion. If
 * the message's item is not null, it is cast to a contact and written into a memory stream. That
 * stream's bytes are decoded as text with the shared encoding and appended to the result as an
 * extra alternate view. createConverter hands out fresh instances of this reader.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.collections.specialized.StringDictionary;
import com.aspose.email.system.io.MemoryStream;

class MapiContactMessageReader extends MhtBodyFormatter
{
	public MapiContactMessageReader()
	{
		// Each instance starts with its own empty template dictionary.
		formatTemplates = new StringDictionary();
	}

	@Override
	MapiMessageConverter createConverter()
	{
		return new MapiContactMessageReader();
	}

	@Override
	MailMessage convert(MapiMessage message)
	{
        ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[]{}));
		MailMessage message2 = super.convert(message);
		MapiContact contact;
		if ((contact = (MapiContact) message.toMapiMessageItem()) != null)
		{
			MemoryStream memoryStream = new MemoryStream();
			try
			{
				// Format 0 is passed as given; the whole serialized contact ends up in the stream.
				contact.saveToStreamFormat(memoryStream, 0);
				memoryStream.seek(0, 0);
				String contentType = EncodingHelper.getEncoding().getString(memoryStream.toArray());
				AlternateView alternateView = AlternateView.createWithMediaType(contentType, EncodingHelper.getEncoding(), StringDecoder.decode(new byte[]{}));
				message2.getAlternateViews().addItem(alternateView);
				memoryStream.close();
			}
			finally
			{
				// Runs even if saving or view creation throws, so the stream is always released.
				memoryStream.dispose();
			}
		}
		return message2;
	}
}
