/*
 * Renders a mail message's header fields (sender, sent date, recipients, subject, attachment
 * names, importance and calendar event details) as an HTML block, using per-field templates with a
 * {0} placeholder held in a shared dictionary. Setters replace a template or restore a default,
 * and the constructor seeds the dictionary and loads CSS from a bundled resource. The format
 * overloads all reach formatMessage, which builds the header block, then either wraps a converted
 * plain-text body or injects CSS and the block into the existing HTML body, and writes the result
 * back into the message.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.system.io.StreamReader;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.DateTimeOffset;

/** 
 <p>Represents the built in aspose email message formatter in the MHT format.</p>
 */
public class MhtMessageFormatter implements IMessageFormatter
{
	/**
	 * When false, formatMessage clears the message's attachments after the attachment names have
	 * already been written into the header block.
	 */
	private boolean saveAttachments = true;

	/** 
	 Indicates whether mht formatter is to save attachment files.
	*/
	public boolean getSaveAttachments()
	{
		return saveAttachments;
	}
	public void setSaveAttachments(boolean value)
	{
		saveAttachments = value;
	}

	/**
	 * Keyed templates whose {0} placeholder receives the already HTML-encoded field value; read by
	 * the getters and formatMessage, changed by setFormat and directly through getFormatTemplates.
	 */
	private com.aspose.email.internal.collections.StringDictionary formatTemplates;

	/** 
	 A format string for location of an event
	*/
	public String getLocationFormat()
	{
		return formatTemplates.get("Location");
	}
	public void setLocationFormat(String value)
	{
		// The default is null, so an empty or null value stores null rather than the template the
		// constructor added.
		setFormat("Location", value, null);
	}

	/** 
	 A format string for When date time of an even.
	*/
	public String getWhenFormat()
	{
		return formatTemplates.get("When");
	}
	public void setWhenFormat(String value)
	{
		setFormat("When", value, null);
	}

	/** 
	 A format string for date time.
	*/
	public String getDateTimeFormat()
	{
		return formatTemplates.get("DateTime");
	}
	public void setDateTimeFormat(String value)
	{
		// The constructor adds no DateTime entry; when this stays null or empty, the Sent line
		// shows the raw date header text instead of a formatted offset date.
		setFormat("DateTime", value, null);
	}

	/** 
	 A format string for the page header (created for each mail message).
	*/
	public String getPageHeaderFormat()
	{
		return formatTemplates.get("PageHeader");
	}
	public void setPageHeaderFormat(String value)
	{
		setFormat("PageHeader", value, "<div class='pageHeader'>{0}<hr/></div>");
	}

	/** 
	 A format string for the message author entry in the mail message page header.
	 
	 Deprecated. Use FromFormat.
	*/
	@Deprecated
	public String getFormFormat()
	{
		return formatTemplates.get("From");
	}
	@Deprecated
	public void setFormFormat(String value)
	{
		setFormat("From", value, "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/** 
	 A format string for the message author entry in the mail message page header.
	*/
	public String getFromFormat()
	{
		return formatTemplates.get("From");
	}
	public void setFromFormat(String value)
	{
		setFormat("From", value, "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/** 
	 A format string for the message sent date entry in the mail message page header.
	*/
	public String getSentFormat()
	{
		return formatTemplates.get("Sent");
	}
	public void setSentFormat(String value)
	{
		setFormat("Sent", value, "<span class='headerLineTitle'>Sent:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/** 
	 A format string for the message to entry in the mail message page header.
	*/
	public String getToFormat()
	{
		return formatTemplates.get("To");
	}
	public void setToFormat(String value)
	{
		setFormat("To", value, "<span class='headerLineTitle'>To:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/** 
	 A format string for the message cc entry in the mail message page header.
	*/
	public String getCcFormat()
	{
		return formatTemplates.get("Cc");
	}
	public void setCcFormat(String value)
	{
		setFormat("Cc", value, "<span class='headerLineTitle'>Cc:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/** 
	 A format string for the message subject entry in the mail message page header.
	*/
	public String getSubjectFormat()
	{
		return formatTemplates.get("Subject");
	}
	public void setSubjectFormat(String value)
	{
		setFormat("Subject", value, "<span class='headerLineTitle'>Subject:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/** 
	 A format string for the message attachment entry in the mail message page header.
	*/
	public String getAttachmentFormat()
	{
		return formatTemplates.get("Attachments");
	}
	public void setAttachmentFormat(String value)
	{
		setFormat("Attachments", value, "<span class='headerLineTitle'>Attachments:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/** 
	 A format string for the message Bcc entry in the mail message page header.
	*/
	public String getBccFormat()
	{
		// The key is the HeaderNames entry at index 0, which the constructor maps to the Bcc
		// template.
		return formatTemplates.get(HeaderNames.get(0));
	}
	public void setBccFormat(String value)
	{
		setFormat(HeaderNames.get(0), value, "<span class='headerLineTitle'>Bcc:</span><span class='headerLineText'>{0}</span><br/>");

	}

	/**
	 * Inserted into the head of the output on both body paths; an empty value makes injectCss
	 * leave existing HTML unchanged.
	 */
	private String cssStyles;

	/** 
	 Gets or sets CSS styles for message conversion
	*/
	public String getCssStyles()
	{
		return cssStyles;
	}
	public void setCssStyles(String value)
	{
		cssStyles = value;
	}

	/** 
	 A format string for the message Importance entry in the mail message page header.
	*/
	public String getImportanceFormat()
	{
		return formatTemplates.get(HeaderNames.get(11));
	}
	public void setImportanceFormat(String value)
	{
		setFormat(HeaderNames.get(11), value, "<span class='headerLineTitle'>Importance:</span><span class='headerLineText'>{0}</span><br/>");

	}

	/** 
	 Returns the default format option. The default value is 1 which writes complete email address.
	*/
	public static int getDefaultMhtFormatOptions()
	{
		// Bit 1 selects the raw address helpers in formatMessage; bit 2 skips the page header
		// template.
		return 1;
	}

	/** 
	 Returns format templates. you can change html templates for different rendered items
	*/
	@Override
	public com.aspose.email.internal.collections.StringDictionary getFormatTemplates()
	{
		// Returns the live dictionary, so edits made through it affect every later formatMessage
		// call on this instance.
		return formatTemplates;
	}

	/** 
	 Constructor for MhtMessageFormatter class
	*/
	public MhtMessageFormatter()
	{
		formatTemplates = new com.aspose.email.internal.collections.StringDictionary();
		formatTemplates.add("PageHeader", "<div class='pageHeader'>{0}<hr/></div>");
		formatTemplates.add("From", "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add("Sent", "<span class='headerLineTitle'>Sent:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add("To", "<span class='headerLineTitle'>To:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add("Cc", "<span class='headerLineTitle'>Cc:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add(HeaderNames.get(0), "<span class='headerLineTitle'>Bcc:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add("Subject", "<span class='headerLineTitle'>Subject:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add("Attachments", "<span class='headerLineTitle'>Attachments:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add(HeaderNames.get(11), "<span class='headerLineTitle'>Importance:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add("Location", "<span class='headerLineTitle'>Location:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.add("When", "<span class='headerLineTitle'>When:</span><span class='headerLineText'>{0}</span><br/>");

		// The whole stylesheet is read once per formatter, and the reader is disposed in the
		// finally block even if reading fails.
		StreamReader reader = new StreamReader(com.aspose.email.internal.resources.ResourceManager.getInstance().getResourceStream(Operators.typeOf(getClass()), "MhtExport.css"));
		try
		{
			cssStyles = reader.readToEnd();
		}
		finally
		{
			if (reader != null)
				reader.dispose();
		}
	}

	/** 
	 This method formats the message by adding the header information to its HTML body.
	 
	 @param message
	*/
	@Override
	public void format(MailMessage message)
	{
		// Passes option value 1, so complete addresses are written and the page header is kept.
		formatMessage(message, MhtMessageFormatter.getDefaultMhtFormatOptions());
	}

	/** 
	 This method formats the message by adding the header information to its HTML body.
	 
	 @param message
	 @param writeCompleteEmailAddress If true then mime style address is written otherwise display name is written
	 
	 @deprecated
	*/
	@Deprecated
	public void format(MailMessage message, boolean writeCompleteEmailAddress)
	{
		formatMessage(message, 1);
	}

	/** 
	 This method formats the message by adding the header information to its HTML body. Can be used to set options for rendering.
	 
	 @param message
	 @param formatOptions formatting options specified in MhtMessageFormatOptions
	*/
	public void format(MailMessage message, int formatOptions)
	{
		formatMessage(message, formatOptions);
	}

	/**
	 * Uses the display name when it is non-empty, otherwise the address's toString, then
	 * HTML-encodes the result; a null address gives an empty string.
	 */
	static String formatAddress(MailAddress address)
	{
		if (address == null)
		{
			return com.aspose.ms.System.StringHelper.EMPTY;
		}
		String result = com.aspose.ms.System.StringHelper.EMPTY;

		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(address.getDisplayName()))
		{
			result = com.aspose.ms.System.StringHelper.concat(result, address.getDisplayName());
		}
		else
		{
			result = com.aspose.ms.System.StringHelper.concat(result, address.toString());
		}

		return HtmlEncoder.encode(result);
	}

	/**
	 * Always uses toString, ignoring the display name, and HTML-encodes it.
	 */
	static String formatAddressRaw(MailAddress address)
	{
		if (address == null)
		{
			return com.aspose.ms.System.StringHelper.EMPTY;
		}
		else
		{
			return HtmlEncoder.encode(com.aspose.ms.System.StringHelper.concat(com.aspose.ms.System.StringHelper.EMPTY, address.toString()));
		}
	}

	static String formatAddresses(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return com.aspose.ms.System.StringHelper.EMPTY;
		}
		else
		{
			com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder(50);
			for (MailAddress addr : addresses)
			{
				sb.appendFormat("{0};", new Object[]{addr});
			}
			if (sb.getLength() > 0)
			{
				// Removes the separator appended after the last address.
				sb.remove(sb.getLength() - 1, 1);
			}
			return HtmlEncoder.encode(sb.toString());
		}
	}

	static String formatAddressesDisplay(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return com.aspose.ms.System.StringHelper.EMPTY;
		}
		else
		{
			com.aspose.email.internal.ae.StringBuilder sb = new com.aspose.email.internal.ae.StringBuilder(50);
			for (MailAddress addr : addresses)
			{
				String append = !com.aspose.ms.System.StringHelper.isNullOrEmpty(addr.getDisplayName()) ? addr.getDisplayName() : addr.toString();
				sb.appendFormat("{0};", new Object[]{append});
			}
			if (sb.getLength() > 0)
			{
				sb.remove(sb.getLength() - 1, 1);
			}
			return HtmlEncoder.encode(sb.toString());
		}
	}

	/**
	 * Mutates and returns the same message; the header block is assembled in order From, Sent, To,
	 * Cc, Bcc, Subject, Attachments, Importance and calendar fields.
	 */
	MailMessage formatMessage(MailMessage message, int formatOptions)
	{
		com.aspose.email.internal.ae.StringBuilder builderMessageBody = new com.aspose.email.internal.ae.StringBuilder(1024);

		boolean writeCompleteEmailAddress = (formatOptions & 1) == 1;
		boolean skipPageHeader = ((formatOptions & 2) == 2);

		MailAddress author = message.getFrom();

		// Without a usable author, only an empty page header is written, and it is written even
		// when option bit 2 is set.
		if (author != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(author.toString()))
		{
			String authorName = writeCompleteEmailAddress ? formatAddressRaw(author) : formatAddress(author);

			// checking if other person make mail message
			if (message.getSender() != null && com.aspose.ms.System.StringHelper.compare(message.getFrom().getDisplayName(), message.getSender().getDisplayName(), true) != 0 && com.aspose.ms.System.StringHelper.compare(message.getFrom().getAddress(), message.getSender().getAddress(), true) != 0)
			{
				// Reached only when the sender differs from From in both display name and address,
				// ignoring case; with sender "Bob" and author "Alice" the text becomes "Bob on
				// behalf of Alice".
				String senderName = writeCompleteEmailAddress ? formatAddressRaw(message.getSender()) : formatAddress(message.getSender());
				authorName = com.aspose.ms.System.StringHelper.format("{0} on behalf of {1}", new Object[]{senderName, authorName});
			}

			if (!skipPageHeader)
			{
				builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getPageHeaderFormat(), new Object[]{authorName}));
			}
			// The author line is written even when the page header is skipped.
			builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getFormFormat(), new Object[]{authorName}));
		}
		else
		{
			builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getPageHeaderFormat(), new Object[]{com.aspose.ms.System.StringHelper.EMPTY}));
		}

		// A date equal to MinValue is treated as unset and no Sent line is written.
		if (DateTime.op_GreaterThan(message.getDateValue(), DateTime.MinValue))
		{
			// Local dates are converted to UTC, other dates are shifted by the message offset
			DateTime ts;
			if (message.getDateValue().getKind() == 2)
			{
				ts = message.getDateValue().toUniversalTime();
				ts = DateTime.specifyKind(ts, 0L);
			}
			else
			{
				ts = message.getDateValue().addTicks(message.getDateOffset().getTicks());
				ts = DateTime.specifyKind(ts, 0L);
			}
			// The text of the HeaderNames entry at index 9 is shown when present; the computed
			// timestamp's string form is only a fallback.
			String dateStr = message.getHeaders().get_Item(HeaderNames.get(9));
			if (dateStr == null)
			{
				dateStr = ts.toString();
			}

			DateTimeOffset tsoffs = new DateTimeOffset(ts, message.getDateOffset());
			// A non-empty DateTime format renders the offset timestamp with that pattern;
			// otherwise the encoded header text is used.
			builderMessageBody.append(!com.aspose.ms.System.StringHelper.isNullOrEmpty(getDateTimeFormat()) ? 
				com.aspose.ms.System.StringHelper.format(getSentFormat(), new Object[]{tsoffs.toString(getDateTimeFormat())}) : 
				com.aspose.ms.System.StringHelper.format(getSentFormat(), new Object[]{HtmlEncoder.encode(dateStr)}));
		}

		if (message.getTo() != null && message.getTo().size() > 0)
		{
			builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getToFormat(), 
				new Object[]{writeCompleteEmailAddress ? formatAddresses(message.getTo()) : formatAddressesDisplay(message.getTo())}));
		}

		if (message.getCC() != null && message.getCC().size() > 0)
		{
			builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getCcFormat(), 
				new Object[]{writeCompleteEmailAddress ? formatAddresses(message.getCC()) : formatAddressesDisplay(message.getCC())}));
		}

		if (message.getBcc() != null && message.getBcc().size() > 0)
		{
			builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getBccFormat(), 
				new Object[]{writeCompleteEmailAddress ? formatAddresses(message.getBcc()) : formatAddressesDisplay(message.getBcc())}));
		}

		if (message.getSubject() != null)
		{
			// The subject is HTML-encoded and normalized; a null subject still produces a Subject
			// line with empty text.
			builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getSubjectFormat(), new Object[]{com.aspose.ms.System.StringHelper.normalize(HtmlEncoder.encode(message.getSubject()))}));
		}
		else
		{
			builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getSubjectFormat(), new Object[]{com.aspose.ms.System.StringHelper.EMPTY}));
		}

		if (message.getAttachments().size() > 0)
		{
			// Attachment names are joined by the attachment collection and encoded as one value.
			builderMessageBody.append(com.aspose.ms.System.StringHelper.format(getAttachmentFormat(), new Object[]{HtmlEncoder.encode(message.getAttachments().joinNames())}));
		}

		// The header at index 11 takes priority; the one at index 39 is used only when the first
		// is absent, and both use the Importance template.
		if (message.getHeaders().containsKey(HeaderNames.get(11)))
		{
			String hval = message.getHeaders().get_Item(HeaderNames.get(11));
			builderMessageBody.appendFormat(getImportanceFormat(), new Object[]{HtmlEncoder.encode(hval)});
		}
		else if (message.getHeaders().containsKey(HeaderNames.get(39)))
		{
			String hval = message.getHeaders().get_Item(HeaderNames.get(39));
			builderMessageBody.appendFormat(getImportanceFormat(), new Object[]{HtmlEncoder.encode(hval)});
		}

		for (AlternateView av : message.getAlternateViews())
		{
			if ("text/calendar".equals(av.getContentType().getMediaType()))
			{
				// Rewinds the view's stream, since an earlier read may have left it past the start
				// and CalendarObject.load reads from the current position.
				if (av.getDataStream().getPosition() != 0)
				{
					av.getDataStream().seek(0L, 0);
				}
				CalendarObject cal = CalendarObject.load(av.getDataStream());
				if (cal != null)
				{
					appendCalendar(cal, builderMessageBody);
				}
			}
		}
		// Separates the header block from the body content that follows.
		if (builderMessageBody.getLength() > 0)
		{
			builderMessageBody.append("<br/>");
		}

		// With no HTML body, plain body data is converted to HTML; bodyData wins over
		// alternateBodyData, and the message encoding is used when set, swapping the replaced
		// encoding for its replacement.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(message.htmlBodyText))
		{

			if (message.bodyData != null)
			{
				// Convert the message body to HTML
				if (message.getTextEncoding() != null)
				{
					builderMessageBody.append(HtmlConverter.toHtml(
						message.bodyData,
						message.getTextEncoding().equals(Encoding.getReplacedEncoding()) ? Encoding.getReplacementEncoding() : message.getTextEncoding()));
				}
				else
				{
					builderMessageBody.append(HtmlConverter.toHtml(message.bodyData));
				}
			}
			else if (message.alternateBodyData != null)
			{
				builderMessageBody.append(HtmlConverter.toHtml(message.alternateBodyData));
			}

			String html = "<head>{0}</head><body>{1}</body>";
			// Builds a complete head and body document around the CSS and the header plus
			// converted body.
			message.setHtmlBody(com.aspose.ms.System.StringHelper.format(html, new Object[]{getCssStyles(), builderMessageBody.toString()}));
		}
		else
		{
			// Append message header to HTML message
			String html = injectCss(message.getHtmlBody());

			// Worked example: for "<html><body class='x'>Hi</body></html>", "<body" is found at 6
			// and the next ">" at 21, so the header div goes right after index 21, inside the
			// body.
			int bodyStart = com.aspose.ms.System.StringHelper.indexOf(html, "<body", (short) 3);
			if (bodyStart > 0)
			{
				com.aspose.email.internal.ae.StringBuilder htmlBuilder = new com.aspose.email.internal.ae.StringBuilder(1024);
				int index = com.aspose.ms.System.StringHelper.indexOfStartingAt(html, ">", bodyStart);

				htmlBuilder.append(com.aspose.ms.System.StringHelper.substring(html, 0, index + 1));
				htmlBuilder.append("<div>").append(builderMessageBody.toString()).append("</div>");
				htmlBuilder.append(com.aspose.ms.System.StringHelper.substringFrom(html, index + 1));

				message.setHtmlBody(htmlBuilder.toString());
			}
			else
			{
				// When "<body" is not found, or is found at position 0, the header block is
				// prepended to the whole HTML.
				message.setHtmlBody(builderMessageBody.append(html).toString());
			}
		}

		if (!this.saveAttachments)
		{
			message.getAttachments().clear();
		}

		return message;

	}

	/**
	 * Reads only the VEVENT component; Location is written when non-empty, and When only when both
	 * start and DTEND exist and are not MinValue.
	 */
	private void appendCalendar(CalendarObject cal, com.aspose.email.internal.ae.StringBuilder htmlBody)
	{
		CalendarEvent ev = (CalendarEvent)cal.getComponent("VEVENT");
		if (ev != null)
		{
			if (ev.getLocation() != null && !com.aspose.ms.System.StringHelper.isNullOrEmpty(ev.getLocation().getValue()))
			{
				htmlBody.appendFormat(getLocationFormat(), new Object[]{HtmlEncoder.encode(ev.getLocation().getValue())});
			}

			DateStartProperty start = ev.getStart();
			DateEndProperty end = (DateEndProperty)ev.getProperty("DTEND");

			if (start != null && DateTime.op_Inequality(start.getValue().getDateTime(), DateTime.MinValue)
				&& end != null && DateTime.op_Inequality(end.getValue().getDateTime(), DateTime.MinValue))
			{
				DateTime startTime = start.getValue().getDateTime().Clone();
				DateTime endTime = end.getValue().getDateTime().Clone();

				String whenTime = com.aspose.ms.System.StringHelper.EMPTY;
				if (start.getValue().getDateTime().getDay() == end.getValue().getDateTime().getDay())
				{
					// Same-day events show one date and a time range, such as "long date
					// 10:00-11:00"; otherwise both dates and times are written in full.
					whenTime = com.aspose.ms.System.StringHelper.format("{0} {1}-{2}", new Object[]{startTime.toLongDateString(), startTime.toShortTimeString(), endTime.toShortTimeString()});
				}
				else
				{
					whenTime = com.aspose.ms.System.StringHelper.format("{0} {1} - {2} {3}", new Object[]{startTime.toLongDateString(), startTime.toShortTimeString(), endTime.toLongDateString(), endTime.toShortTimeString()});
				}

				htmlBody.appendFormat(getWhenFormat(), new Object[]{whenTime});
			}
		}
	}

	/**
	 * Tries three places in order: before "</head>", then a new head right after "<html>", then a
	 * new head prepended; a match at position 0 counts as not found and falls through to the next
	 * case.
	 */
	private String injectCss(String mhtHtml)
	{
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(getCssStyles()))
		{
			return mhtHtml;
		}

		int headEndStart = com.aspose.ms.System.StringHelper.indexOf(mhtHtml, "</head>", (short) 3);
		if (headEndStart > 0)
		{
			return com.aspose.ms.System.StringHelper.insert(mhtHtml, headEndStart, getCssStyles());
		}

		int htmlStart = com.aspose.ms.System.StringHelper.indexOf(mhtHtml, "<html>", (short) 3);
		if (htmlStart > 0)
		{
			return com.aspose.ms.System.StringHelper.insert(mhtHtml, htmlStart + "<html>".length(), com.aspose.ms.System.StringHelper.format("<head>{0}</head>", new Object[]{getCssStyles()}));
		}
		else
		{
			return com.aspose.ms.System.StringHelper.format("<head>{0}</head>{1}", new Object[]{getCssStyles(), mhtHtml});
		}
	}

	/**
	 * A null or empty value restores defaultValue, which is null for Location, When and DateTime.
	 */
	private void setFormat(String formatName, String formatValue, String defaultValue)
	{
		if (formatValue != null && formatValue.length() > 0)
		{
			formatTemplates.set(formatName, formatValue);
		}
		else
		{
			formatTemplates.set(formatName, defaultValue);
		}
	}
}
