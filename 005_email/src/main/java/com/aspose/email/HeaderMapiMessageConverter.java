/*
 * Copies header fields from a MapiMessage onto a MailMessage after copying the RTF body; each
 * field is set only when the MAPI side has a value, so other existing values stay.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;

class HeaderMapiMessageConverter extends MapiMessageConverter
{
	@Override
	MapiMessageConverter createInstance()
	{
		return new HeaderMapiMessageConverter();
	}

	@Override
	protected void copyHeaders(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		copyRtfBody(mailMessage, mapiMessage);
		if (mapiMessage.getSubject() != null)
		{
			mailMessage.setSubject(mapiMessage.getSubject());
		}

		if (mapiMessage.getInternetMessageId() != null)
		{
			mailMessage.setMessageId(mapiMessage.getInternetMessageId());
		}

		DateTime[] date = new DateTime[] { DateTime.MinValue.Clone() };

		// The date comes back through the one-element array and is applied only when the lookup
		// succeeds.
		boolean hasDate = mapiMessage.tryGetDateTimeProperty(3735616L, date);

		date[0].CloneTo(date[0]);
		if (hasDate)
		{
			mailMessage.setDateTime(date[0].Clone());
		}

		if (mapiMessage.getSenderEmailAddress() != null)
		{
			mailMessage.setFrom(MailAddress.create(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), true));
		}
		else if (mapiMessage.getSenderName() != null)
		{
			mailMessage.setFrom(MailAddress.create(mapiMessage.getSenderName(), mapiMessage.getSenderName(), true));
		}

		String address = mapiMessage.tryGetPropertyString(4456478L);
		String displayName = mapiMessage.tryGetPropertyString(7864350L);
		// When the address property is present, To is replaced by that single address, and the
		// display name falls back to the address if it is missing.
		if (address != null)
		{
			mailMessage.getTo().clear();
			if (displayName == null)
			{
				displayName = address;
			}

			mailMessage.getTo().addMailAddress(MailAddress.create(displayName, address, true));
		}
	}

}
