/*
 * Converts a MapiMessage to a MailMessage. It first loads a stored body, if the message has one,
 * and then lays the subject, message id, a date and sender and recipient data from the MAPI
 * properties over it. createConverter returns a fresh instance of this class.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.Encodings;

class MapiMessageConverter4 extends MapiMessageConverter
 {
	@Override
	MapiMessageConverter createConverter()
	{
		return new MapiMessageConverter4();
	}


	@Override
	protected void applyMessageProperties(MailMessage msg, MapiMessage message)
	{
		byte[] msgBody = getMessageBody(message);
		if (msgBody != null)
		{
			MemoryStream stream = new MemoryStream(msgBody);
			try
			{
				msg.loadFromStream3(stream);
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}
		// These run after the body is loaded, so non-null MAPI values replace whatever the loaded
		// body set.
		if (message.getSubject() != null)
		{
			msg.setSubject(message.getSubject());
		}
		if (message.getInternetMessageId() != null)
		{
			msg.setMessageId(message.getInternetMessageId());
		}
		// tryGetDateTimeInternal reports through a one-element array; the value is copied back
		// into date and applied only when the lookup succeeded.
		DateTime date = DateTime.MinValue.Clone();
		DateTime[] dateStorage =
		{ date };
		boolean dateInternal =
			message.tryGetDateTimeInternal(3735616L,
				dateStorage);
		dateStorage[0].CloneTo(date);
		if (dateInternal)
		{
			msg.setDateTime(date.Clone());
		}
		// Senders are applied again unless RTF is preserved and the loaded message already has a
		// From address.
		if (!getPreserveRtf() || msg.getFrom() == null)
		{
			applySenders(msg, message, getCodePageEncoding(message), true);

			String address =
				message.tryGetPropertyString(4456478L);
			String name = message
				.tryGetPropertyString(7864350L);

			// A found address replaces all To recipients, and when there is no name the address
			// also serves as the display name.
			if (address != null)
			{
				msg.getTo().clear();
				if (name == null)
				{
					name = address;
				}
				msg.getTo().addMailAddress(MailAddress.fromString(name, address, true));
			}
		}
	}


	private byte[] getMessageBody(MapiMessage message)
	{
		// Property 8192030L is returned as it is; otherwise the bytes of 8192031L are converted
		// from Unicode to ANSI; if neither is present, null means no body is loaded.
		if (message.getProperties() != null
			&& message.getProperties().containsKey(8192030L))
		{
			return message.tryGetPropertyData(8192030L);
		}
		else if (message.getProperties() != null && message.getProperties()
			.containsKey(8192031L))
		{
			byte[] bitMemoryBytes = message
				.tryGetPropertyData(8192031L);
			if (bitMemoryBytes != null)
			{
				return Encodings.convert(Encodings.getUnicode(), Encodings.getAnsi(),
					bitMemoryBytes);
			}
		}
		return null;
	}
}
