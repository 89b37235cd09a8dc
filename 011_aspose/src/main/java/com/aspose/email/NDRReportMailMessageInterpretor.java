/*
 * Builds a MailMessage from a non-delivery report MapiMessage. copyMessageHeaders first parses the
 * raw transport headers and then overwrites subject, message id, date, sender and To from MAPI
 * properties. copyPlainBody writes a text body that lists each recipient with its report text, and
 * it reads the date already stored on the MailMessage.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;

import java.util.Iterator;

/** 
 Represents built-in class that helps to process Non-Delivery Message. 
 Add-ins or inherited class can be created to override behavior and 
 provide custom interpretor.
*/ 
public class NDRReportMailMessageInterpretor extends MailMessageInterpretor 
{ 
	/** 
	 Creates a new {@link MailMessageInterpretor} object that is a copy of the current instance.
	 
	 @return A new {@link MailMessageInterpretor} that is a copy of this instance. 
	*/ 
	public MailMessageInterpretor deepClone()
	{ 
		NDRReportMailMessageInterpretor retValue = new NDRReportMailMessageInterpretor();
		return retValue;
	} 

	protected final void copyMessageHeaders(MailMessage mailMessage, MapiMessage message)
	{
		byte[] data;
		// Parsing the transport headers comes first so that the MAPI values set below replace
		// whatever those headers supplied.
		if (message.getProperties() != null && message.getProperties().contains(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS) && (data = message.tryGetPropertyData(MapiPropertyTag.PR_TRANSPORT_MESSAGE_HEADERS)) != null)
		{
			com.aspose.email.system.io.MemoryStream stream = new com.aspose.email.system.io.MemoryStream(data);
			try
			{
				mailMessage.readHeaders(stream);
			}
			finally
			{
				stream.dispose();
			}
		}
		if (message.getSubject() != null)
		{
			mailMessage.setSubject(message.getSubject());
		}
		if (message.getInternetMessageId() != null)
		{
			mailMessage.setMessageId(message.getInternetMessageId());
		}
		// tryGetDateTimeValue returns the date through a one-element array. The date is copied
		// back and applied only when found, so a missing submit time leaves the date that was
		// parsed from the headers.
		com.aspose.email.system.DateTime date = com.aspose.email.system.DateTime.MIN_VALUE.copy();
		// the value is returned through a one-element array
		com.aspose.email.system.DateTime[] dateRef = {date};
		boolean found = message.tryGetDateTimeValue(MapiPropertyTag.PR_CLIENT_SUBMIT_TIME, dateRef);
		dateRef[0].copyTo(date);
		if (found)
		{
			mailMessage.setDate(date.copy());
		}
		// Without a sender address, the sender name is used as both the address and the display
		// name.
		if (message.getSenderEmailAddress() != null)
		{
			mailMessage.setFrom(MailAddress.createLenient(message.getSenderEmailAddress(), message.getSenderName()));
		}
		else if (message.getSenderName() != null)
		{
			mailMessage.setFrom(MailAddress.createLenient(message.getSenderName(), message.getSenderName()));
		}

		String name = message.tryGetPropertyString(MapiPropertyTag.PR_RCVD_REPRESENTING_NAME);
		String address = message.tryGetPropertyString(MapiPropertyTag.PR_RCVD_REPRESENTING_EMAIL_ADDRESS);
		// A received-representing name replaces every To recipient with one address, falling back
		// to the name when no address property exists.
		if (name != null)
		{
			mailMessage.getTo().clear();
			mailMessage.getTo().addMailAddress(MailAddress.createLenient((address != null) ? address : name, name));
		}
	}

	protected final void copyPlainBody(MailMessage mailMessage, MapiMessage message)
	{

		// With no recipients, the text body is left as it is.
		if (message.getRecipients() != null && message.getRecipients().size() > 0)
		{
			StringBuffer bodyText = new StringBuffer(100);
			bodyText.append("The following recipient(s) could not be reached:\n");

			String displayName;
			String emailAddress;

			Iterator iterator = _Iterable.iterator(message.getRecipients());
			while (iterator.hasNext())
			{
				MapiRecipient rec = (MapiRecipient) iterator.next();

				if ((displayName = rec.getDisplayName()) != null && displayName.length() > 0)
				{
					bodyText.append("\t").append(displayName);
				}
				else if ((emailAddress = rec.getEmailAddress()) != null && emailAddress.length() > 0)
				{
					bodyText.append("\t").append(emailAddress);
				}

				// A date with zero ticks is treated as unset, so " On <date>" appears only after a
				// real date has been stored, for example by copyMessageHeaders.
				if (mailMessage.getDate().getTicks() != 0L)
				{
					bodyText.append(" On ").append(mailMessage.getDate().toString("dddd, MMMM dd, yyyy h:mm tt"));
				}

				// Each recipient entry ends with a tab-indented line holding that recipient's
				// report-text property.
				bodyText.append("\n\t").append(rec.tryGetPropertyString(MapiPropertyTag.PR_REPORT_TEXT)).append("\n");
			}
			mailMessage.setTextBody(bodyText.toString());
		}
	}
}
