/*
 * Turns an activity MapiMessage into a MailMessage by copying its start, end, duration, entry
 * type, company, contacts and subject in one of two ways. copyMessageHeaders writes them as named
 * headers. convertRtfBody writes them as an HTML block placed at the top of the body. The HTML
 * block is built from per-field templates in the map returned by getFormatTemplates, which callers
 * may fill before conversion; a field with no template gets a default paragraph. save wraps the
 * output stream in a writer whose callback runs writeMessage, which interprets the message and
 * writes it as EML or MHT.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;

import java.io.OutputStream;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Interpretor for activity items.
*/
public class ActivityMailMessageInterpretor extends com.aspose.email.MailMessageInterpretor
{
	public ActivityMailMessageInterpretor()
	{
	}

	/**
	 * Deep clone this object.
	 * 
	 * @return MailMessageInterpretor.
	*/
	@Override
	public MailMessageInterpretor deepClone()
	{
		// The copy is a fresh instance, so its template map starts empty; templates set on this
		// object are not carried over.
		return new ActivityMailMessageInterpretor();
	}

	/**
	 * Copy activity properties from MapiMessage to MailMessage headers.
	 * 
	 * @param message  MailMessage object.
	 * @param outlookMessage MapiMessage object.
	*/
	protected final void copyMessageHeaders(MailMessage message, MapiMessage outlookMessage)
	{
		// A null subject leaves the target's existing subject unchanged.
		if (outlookMessage.getSubject() != null)
		{
			message.setSubject(outlookMessage.getSubject());
		}

		com.aspose.email.system.DateTime activityDate = new com.aspose.email.system.DateTime();
		// The one-element array acts as an out parameter, and the value read is copied back into
		// activityDate before use.
		com.aspose.email.system.DateTime[] activityDate_tempRef = new com.aspose.email.system.DateTime[]{activityDate};
		boolean gotStart = outlookMessage.tryGetDateTimeValue(2148794432L, activityDate_tempRef); //Start property
	activityDate_tempRef[0].cloneTo(activityDate);
		if (gotStart)
		{
			// Start and End headers are added only when the property exists. They use the default
			// DateTime text form, unlike the body, which can apply a DateTime template.
			message.getHeaders().add_("Start", activityDate.toString());
		}

		com.aspose.email.system.DateTime endDate = new com.aspose.email.system.DateTime();
		com.aspose.email.system.DateTime[] endDate_tempRef = new com.aspose.email.system.DateTime[]{endDate};
		boolean gotEnd = outlookMessage.tryGetDateTimeValue(2148728896L, endDate_tempRef); //End property.
	endDate_tempRef[0].cloneTo(endDate);
		if (gotEnd)
		{
			message.getHeaders().add_("End", endDate.toString());
		}

		// A Duration header is always written; a missing property yields "0" rather than leaving
		// the header out.
		long[] durationRef = new long[]{0};
		boolean hasduration = outlookMessage.tryGetPropertyLong(2149056515L, durationRef); //Duration property.
	long duration = durationRef[0];
		if (hasduration)
		{
			message.getHeaders().add_("Duration", Long.toString(duration));
		}
		else
		{
			message.getHeaders().add_("Duration", "0");
		}

		// Missing string properties become empty strings, so the Entry-Type and Company headers
		// are always present.
		String entryType = outlookMessage.getPropertyString(2148859935L); //Type of Item
		if (entryType == null)
		{
			entryType = "";
		}
		message.getHeaders().add_("Entry-Type", entryType);

		String company = outlookMessage.getPropertyString(2148339743L); // Company
		if (company == null)
		{
			company = "";
		}
		message.getHeaders().add_("Company", company);

		//Contracts
		if (outlookMessage.getRecipients() != null && outlookMessage.getRecipients().size() > 0)
		{
			//The To field is used temporarily to collect the contracts.
			message.getTo().clear();
			// CC and Bcc are emptied as well, so all three address lists end up empty whenever the
			// source has recipients.
			message.getCC().clear();
			message.getBcc().clear();

			Iterator iterator = _Iterable.iterator(outlookMessage.getRecipients());
			while (iterator.hasNext())
			{
				MapiRecipient recipient = (MapiRecipient) iterator.next();
				// Only recipient type 1 is collected; recipients of any other type are skipped.
				switch (recipient.getRecipientType())
				{
					case 1:
						message.getTo().addMailAddress(MailAddress.createLenient(recipient.getEmailAddress(),recipient.getDisplayName()));
					break;

				}
			}
			// The collected addresses are serialized through the collection's toString, and To is
			// then emptied again, so they survive only in the Contracts header.
			message.getHeaders().add_("Contracts", message.getTo().toString());

			message.getTo().clear();
		}
	}
	/**
	 * format get function.
	 * 
	 * @param formatString field name.
	 * @return the template for the field.
	*/
	private String getTemplate(String formatString)
	{
		// Looks up a caller-supplied template keyed by field name; the formatted value is inserted
		// at its {0} placeholder.
		String result = (String)templates.get(formatString);
		// A null or empty entry falls back to a bold label plus padding and the value. For
		// example, key "Company" gives "<p><b>Company:&nbsp;...</b>{0}</p>".
		if (result == null || result.length() <= 0)
		{
			result = "<p><b>" + formatString + ":&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>{0}</p>";
		}
		return result;
	}
	/**
	 * Convert activities rtf body.
	 * 
	 * @param message  MailMessage object.
	 * @param outlookMessage MapiMessage object.
	*/
	protected final void convertRtfBody(MailMessage message, MapiMessage outlookMessage)
	{
		// Properties are rendered into this buffer first, before the base conversion produces the
		// HTML body they are later spliced into.
		StringBuffer activityProperties = new StringBuffer(200);
		com.aspose.email.system.DateTime activityDate = new com.aspose.email.system.DateTime();
		com.aspose.email.system.DateTime[] activityDate_tempRef = new com.aspose.email.system.DateTime[]{activityDate};
		boolean gotStart = outlookMessage.tryGetDateTimeValue(2148794432L, activityDate_tempRef); //Start property
	activityDate_tempRef[0].cloneTo(activityDate);
		if (gotStart)
		{
			// check templates for DateTime
			if (templates.get("DateTime") != null)
			{
				activityProperties.append(StringHelper.format(getTemplate("Start"), new Object[]{activityDate.toString((String)templates.get("DateTime"))}));
			}
			else
			{
				activityProperties.append(StringHelper.format(getTemplate("Start"), new Object[]{activityDate.toString()}));
			}
		}

		// The same holder is reused for the End lookup, so activityDate is overwritten with the
		// end value.
		activityDate_tempRef[0] = activityDate;
		boolean gotEnd = outlookMessage.tryGetDateTimeValue(2148728896L, activityDate_tempRef); //End property.
	activityDate_tempRef[0].cloneTo(activityDate);
		if (gotEnd)
		{
			// check templates for DateTime
			if (templates.get("DateTime") != null)
			{
				activityProperties.append(StringHelper.format(getTemplate("End"), new Object[]{activityDate.toString((String)templates.get("DateTime"))}));
			}
			else
			{
				activityProperties.append(StringHelper.format(getTemplate("End"), new Object[]{activityDate.toString()}));
			}
		}

		long[] durationRef = new long[]{0};
		boolean hasduration = outlookMessage.tryGetPropertyLong(2149056515L, durationRef); //Duration property.
	long duration = durationRef[0];
		if (hasduration)
		{
			activityProperties.append(StringHelper.format(getTemplate("Duration"), new Object[]{Long.toString(duration)}));
		}
		else
		{
			activityProperties.append(StringHelper.format(getTemplate("Duration"), new Object[]{"0"}));
		}

		String entryType = outlookMessage.getPropertyString(2148859935L); //Type of Item
		if (entryType == null)
		{
			entryType = "";
		}
		// Text values are XML-escaped because the result goes into HTML; dates and duration are
		// inserted as generated.
		activityProperties.append(StringHelper.format(getTemplate("Entry Type"), new Object[]{XmlEscaper.escapeXml(entryType)}));

		String company = outlookMessage.getPropertyString(2148339743L); // Company
		if (company == null)
		{
			company = "";
		}
		activityProperties.append(StringHelper.format(getTemplate("Company"), new Object[]{XmlEscaper.escapeXml(company)}));

		// Contacts are gathered into a local collection here, so unlike copyMessageHeaders the
		// message's To list is not touched.
		MailAddressCollection contracts = new MailAddressCollection();
		//Contracts
		if (outlookMessage.getRecipients() != null && outlookMessage.getRecipients().size() > 0)
		{
			Iterator iterator = _Iterable.iterator(outlookMessage.getRecipients());
			while (iterator.hasNext())
			{
				MapiRecipient recipient = (MapiRecipient) iterator.next();
				switch (recipient.getRecipientType())
				{
					case 1:
						contracts.addMailAddress(MailAddress.createLenient(recipient.getEmailAddress(),recipient.getDisplayName()));
					break;
				}
			}
		}
		// The Contracts paragraph is appended even when no recipient was collected.
		activityProperties.append(StringHelper.format(getTemplate("Contracts"), new Object[]{MailMessageInterpretor.joinAddresses(contracts)}));
		//Subject
		if (outlookMessage.getSubject() != null)
		{
			// The template key for the subject is "Suject"; a custom subject template must be
			// stored under exactly that key.
			activityProperties.append(StringHelper.format(getTemplate("Suject"), new Object[]{XmlEscaper.escapeXml(outlookMessage.getSubject().toString())}));
		}
		else
		{
			activityProperties.append(StringHelper.format(getTemplate("Suject"), new Object[]{""}));
		}
		// The base class fills the HTML body, so it must run before the body is read below.
		super.convertRtfBody(message, outlookMessage);
		String str = message.getHtmlBody();

		// The search for the opening body tag is case-insensitive, so the block can go just inside
		// the tag whatever its case.
		int pos = StringHelper.indexOf(str, "<body", StringComparison.INVARIANT_CULTURE_IGNORE_CASE);
		// A match at index 0, or no match at all, takes the else branch, which puts the properties
		// in front of the whole body without a div wrapper.
		if (pos > 0)
		{
			StringBuffer sb = new StringBuffer(1024);
			// The split falls after the first '>' following "<body". For example, "<html><body
			// bgcolor=x>Hi" becomes "<html><body bgcolor=x><div>...</div>Hi".
			int posend = str.indexOf(">", pos);
			sb.append(str.substring(0, posend + 1));
			sb.append("<div>").append(activityProperties.toString()).append("</div>");
			sb.append(str.substring(posend + 1));
			message.setHtmlBody(sb.toString());
		}
		else
		{
			message.setHtmlBody(activityProperties.append(message.getHtmlBody()).toString());
		}
	}
	/**
	 *write msg to stream.
	 * 
	 * @param outlookMessage MapiMessage object.
	 * @param stream stream object.
	 * @param format MessageFormat object.
	*/
	final void writeMessage(MapiMessage outlookMessage, com.aspose.email.system.io.Stream stream, MessageFormat format)
	{
		MailMessage message = interpret(outlookMessage);
		// EML and MHT both go through the same saveTo call; MSG and any other format raise
		// MailException.
		if (format == MessageFormat.getEml())
		{
			message.saveTo(stream);
		}
		else if (format == MessageFormat.getMht())
		{
			message.saveTo(stream);
		}
		else if (format == MessageFormat.getMsg())
		{
			throw new MailException("Recent Aspose.Email does not support saving to Msg format file.");
		}
		else
		{
			throw new MailException("Unknown file format, not support.");
		}
	}
	/**
	 *save msg file.
	 * 
	 * @param outlookMessage MapiMessage object.
	 * @param outputStream Output stream.
	 * @param format MessageFormat object.
	*/
	@Override
	public void save(MapiMessage outlookMessage, OutputStream outputStream, MessageFormat format)
	{
		// writeTo forwards the stream it is given to writeMessage, together with the message and
		// format captured from save's parameters.
		com.aspose.email.private_.io.StreamWriterBase writerBase = new com.aspose.email.private_.io.StreamWriterBase(outputStream) {
			public final void writeTo(com.aspose.email.system.io.Stream stream) {
				ActivityMailMessageInterpretor.this.writeMessage(outlookMessage, stream, format);
			}
		};

		// Writes the message to the output stream
		writerBase.write();
	}

	/**
	 * Maps a field name to its HTML template. The keys read are Start, End, Duration, Entry Type,
	 * Company, Contracts, Suject and DateTime, the last holding a date format string rather than a
	 * template.
	 */
	private HashMap templates = new HashMap();

	/**
	 * Format Templates.
	*/
	public HashMap getFormatTemplates()
	{
		// Returns the live map, so caller changes affect later conversions by this instance.
		return templates;
	}
}
