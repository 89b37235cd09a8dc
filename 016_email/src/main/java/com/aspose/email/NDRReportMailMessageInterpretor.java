/*
 * Turns a MAPI non-delivery report into a MailMessage. loadMessageHeader copies the transport
 * headers, subject, message ID, client submit time, sender and received-representing recipient.
 * loadMessageBody writes a plain-text body listing every recipient with its report text.
 * appendRecipient reads the message date, so the date shows in the body only if it was set
 * beforehand, for example by loadMessageHeader.
 */
package com.aspose.email;

import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

public class NDRReportMailMessageInterpretor extends MailMessageInterpretor
{
	public NDRReportMailMessageInterpretor()
	{
	}

	@Override
	public MailMessageInterpretor deepClone()
	{
		// Holds no state, so a new instance serves as the clone.
		return new NDRReportMailMessageInterpretor();
	}

	@Override
	protected void loadMessageHeader(MailMessage mailmessage, MapiMessage mapiMessage)
	{
		if (mapiMessage.getProperties() != null
				&& mapiMessage.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS))
		{
			byte[] buffer = mapiMessage.tryGetPropertyData(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS);
			if (buffer != null)
			{
				// The stream is disposed in finally, so it is released even if header parsing
				// throws.
				MemoryStream transportHeaderStream = new MemoryStream(buffer);
				try
				{
					mailmessage.readHeaders(transportHeaderStream);
				}
				finally
				{
					if (transportHeaderStream != null)
					{
						transportHeaderStream.dispose();
					}
				}
			}
		}
		if (mapiMessage.getSubject() != null)
		{
			mailmessage.setSubject(mapiMessage.getSubject());
		}
		if (mapiMessage.getInternetMessageId() != null)
		{
			mailmessage.setMessageId(mapiMessage.getInternetMessageId());
		}

		boolean getDate;
		DateTime dt;

		dt = DateTime.minValue.copy();

		// out-parameter holder for the submit time
		DateTime[] datetime = new DateTime[1];
		datetime[0] = dt;
		// The one-element array acts as an out parameter. The date is assigned only when the
		// property is found, so a missing submit time leaves the message date unchanged.
		getDate = mapiMessage.tryGetDateTime(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, datetime);
		datetime[0].cloneTo(dt);
		if (getDate)
		{
			mailmessage.setDateTime(dt.copy());
		}
		if (mapiMessage.getSenderEmailAddress() != null)
		{
			mailmessage.setFrom(MailAddress.create(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), true));
		}
		else
		{
			// Without a sender address, the sender name serves as both address and display name.
			if (mapiMessage.getSenderName() != null)
			{
				mailmessage.setFrom(MailAddress.create(mapiMessage.getSenderName(), mapiMessage.getSenderName(), true));
			}
		}
		String dftAddr = mapiMessage.tryGetPropertyString(MapiPropertyTag.PR_RCVD_REPRESENTING_NAME);
		String toName = mapiMessage.tryGetPropertyString(MapiPropertyTag.PR_RCVD_REPRESENTING_EMAIL_ADDRESS);
		// A received-representing name replaces all To recipients with one address. That address
		// is taken from the representing email or, if that is absent, from the name itself.
		if (dftAddr != null)
		{
			mailmessage.getTo().clear();
			if (toName == null)
			{
				toName = dftAddr;
			}
			mailmessage.getTo().addMailAddress(MailAddress.create(toName, dftAddr, true));
		}
	}

	private void appendRecipient(MapiRecipient recipient, MailMessage message, StringBuilder sbStatusMessage)
	{
		String displayName = recipient.getDisplayName();
		if (displayName != null && displayName.length() > 0)
		{
			sbStatusMessage.append("\t").append(displayName);
		}
		else
		{
			String email = recipient.getEmailAddress();
			if ((email != null) && (email.length() > 0))
			{
				sbStatusMessage.append("\t").append(email);
			}
		}

		// Zero ticks means no date, so the " On ..." part is left out.
		if (message.getDateTimeValue().getTicks() != 0L)
		{
			sbStatusMessage.append(" On ").append(message.getDateTimeValue().format("dddd, MMMM dd, yyyy h:mm tt"));
		}

		// For example, recipient Bob with report text "Mailbox full" and no date yields tab, Bob,
		// newline, tab, Mailbox full, newline.
		sbStatusMessage.append("\n\t").append(recipient.tryGetPropertyString(MapiPropertyTag.PR_REPORT_TEXT)).append("\n");
	}

	@Override
	protected void loadMessageBody(MailMessage mailmessage, MapiMessage mapiMessage)
	{
		// With no recipients, the existing text body is kept.
		if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0)
		{
			StringBuilder bodyText = new StringBuilder(100);
			bodyText.append("The following recipient(s) could not be reached:\n");
			Iterator iterator = mapiMessage.getRecipients().iterator();
			while (iterator.hasNext())
			{
				appendRecipient((MapiRecipient) iterator.next(), mailmessage, bodyText);
			}
			mailmessage.setTextBody(bodyText.toString());
		}
	}
}
