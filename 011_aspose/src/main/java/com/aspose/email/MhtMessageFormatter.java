/*
 * Turns a MailMessage into MHT-ready HTML by rendering a block of header lines and placing it in
 * the message's HTML body. Each header line comes from a template in a shared map whose "{0}" slot
 * receives the escaped value. The getters and setters read and write that map, and the format call
 * reads it afresh on every run, so template changes take effect at the next call. CSS loaded from
 * a bundled resource is injected into existing HTML bodies. When attachment saving is off, the
 * message's attachments are removed after rendering.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.private_.encoding.StringFormatter;

import java.util.Iterator;

/**
  Class for mht format message specific format.
*/
public class MhtMessageFormatter
{
	/**
	 * Read only at the end of format(): when false, the message's attachments are cleared after
	 * their names have already been written into the header.
	 */
	private boolean saveAttachments = true;

	public boolean getSaveAttachments()
	{
		return saveAttachments;
	}

	public void setSaveAttachments(boolean value)
	{
		saveAttachments = value;
	}
	/**
	 * Maps a template key to an HTML pattern with a "{0}" placeholder. The getters,
	 * putFormatTemplate and format() all share this map, and getFormatTemplates hands it out, so
	 * outside edits to it change the output.
	 */
	private java.util.HashMap formatTemplates;
	/**
	Initializes a new instance of the {@link MhtMessageFormatter} class.
	*/
	public MhtMessageFormatter()
	{
		// "DateTime" is not seeded here, so getDateTimeFormat returns null until a value is set.
		formatTemplates = new java.util.HashMap();
		formatTemplates.put("PageHeader", "<div class='pageHeader'>{0}<hr/></div>");
		formatTemplates.put("From", "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Sent", "<span class='headerLineTitle'>Sent:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("To", "<span class='headerLineTitle'>To:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Cc", "<span class='headerLineTitle'>Cc:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put(cJ.a(0), "<span class='headerLineTitle'>Bcc:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Subject", "<span class='headerLineTitle'>Subject:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Attachments", "<span class='headerLineTitle'>Attachments:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put(cJ.a(11), "<span class='headerLineTitle'>Importance:</span><span class='headerLineText'>{0}</span><br/>");

		// The whole stylesheet is read into cssStyles, and the reader is disposed in the finally
		// block even when reading fails.
		com.aspose.email.system.io.StreamReader reader = new com.aspose.email.system.io.StreamReader(ResourceLoader.loadResource(MhtMessageFormatter.class, "MhtExport.css"));
		try
		{
			cssStyles = reader.readToEnd();
		}
		finally
		{
			reader.dispose();
		}
	}
	/**
	Gets or sets the date time formatting.

	*/
	public String getDateTimeFormat()
	{
		return (String)formatTemplates.get("DateTime");
	}

	public void setDateTimeFormat(String value)
	{
		// The default is null, so passing null or "" removes any custom format, and format() then
		// passes the date object itself into the Sent template.
		putFormatTemplate("DateTime", value, null);
	}
	/**
	Gets or sets the body header formatting.

	*/
	public String getPageHeaderFormat()
	{
		return (String)formatTemplates.get("PageHeader");
	}

	public void setPageHeaderFormat(String value)
	{

		putFormatTemplate("PageHeader", value, "<div class='pageHeader'>{0}<hr/></div>");
	}

	/**
	Gets or sets the from header formatting.

	*/
	public String getFormFormat()
	{
		return (String)formatTemplates.get("From");
	}

	public void setFormFormat(String value)
	{
		putFormatTemplate("From", value,
			"<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/**
	Gets or sets the sent header formatting.

	*/
	public String getSentFormat()
	{
		return (String)formatTemplates.get("Sent");
	}

	public void setSentFormat(String value)
	{
		putFormatTemplate("Sent", value,
			"<span class='headerLineTitle'>Sent:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/**
	Gets or sets the to header formatting.

	*/
	public String getToFormat()
	{
		return (String)formatTemplates.get("To");
	}

	public void setToFormat(String value)
	{
		putFormatTemplate("To", value,
			"<span class='headerLineTitle'>To:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/**
	Gets or sets the cc header formatting

	*/
	public String getCcFormat()
	{
		return (String)formatTemplates.get("Cc");
	}

	public void setCcFormat(String value)
	{
		putFormatTemplate("Cc", value,
			"<span class='headerLineTitle'>Cc:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/**
	Gets or sets the subject header formatting.

	*/
	public String getSubjectFormat()
	{
		return (String)formatTemplates.get("Subject");
	}

	public void setSubjectFormat(String value)
	{
		putFormatTemplate("Subject", value,
			"<span class='headerLineTitle'>Subject:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/**
	Gets or sets the attachments header formatting

	*/
	public String getAttachmentFormat()
	{
		return (String)formatTemplates.get("Attachments");
	}

	public void setAttachmentFormat(String value)
	{
		putFormatTemplate("Attachments", value,
			"<span class='headerLineTitle'>Attachments:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/**
	Gets or sets the bcc header formatting.

	*/
	public String getBccFormat()
	{
		return (String)formatTemplates.get(cJ.a(0));
	}

	public void setBccFormat(String value)
	{
		putFormatTemplate(cJ.a(0), value,
			"<span class='headerLineTitle'>Bcc:</span><span class='headerLineText'>{0}</span><br/>");
	}

	/**
	Gets or sets the CSS styles used in MHT
	*/
	private String cssStyles;
	public String getCssStyles()
	{
		return cssStyles;
	}

	public void setCssStyles(String value)
	{
		cssStyles = value;
	}

	/**
	Gets or sets the importance mail property formating
	*/
	public String getImportanceFormat()
	{
		return (String)formatTemplates.get(cJ.a(11));
	}

	public void setImportanceFormat(String value)
	{
		putFormatTemplate(cJ.a(11), value,
			"<span class='headerLineTitle'>Importance:</span><span class='headerLineText'>{0}</span><br/>");
	}

	public java.util.HashMap getFormatTemplates()
	{
		return formatTemplates;
	}

	public void format(MailMessage message)
	{
		// Header lines are added in a fixed order: page header, From, Sent, To, Cc, Bcc, Subject,
		// Attachments, Importance.
		StringBuffer bodyHeader = new StringBuffer(1024);

		MailAddress from;
		// The sender goes into both the page header and the From line, using the display name when
		// one is set and the address otherwise. With no usable sender, the page header is written
		// with empty text and the From line is skipped.
		if ((from = message.getFrom()) != null && com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(from.toString()) == false)
		{
			String formatedSender = from == null ? ("") : XmlEscaper.escapeXml(com.aspose.email.internal.b.StringExtensions.concat("", com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(from.getDisplayName()) ? (from.toString()) : (from.getDisplayName())));

			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getPageHeaderFormat(), new Object[]{formatedSender})));
			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getFormFormat(), new Object[]{formatedSender})));
		}
		else
		{
			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getPageHeaderFormat(), new Object[]{""})));
		}

		// A date equal to DateTime.MIN_VALUE counts as unset, and no Sent line is written for it.
		if (com.aspose.email.system.DateTime.notEquals(message.getDate(), com.aspose.email.system.DateTime.MIN_VALUE))
		{
			bodyHeader.append((!com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(this.getDateTimeFormat())) ? (com.aspose.email.internal.b.StringExtensions.format(this.getSentFormat(), new Object[]{message.getDate().toString(this.getDateTimeFormat())})) : com.aspose.email.internal.b.StringExtensions.format(this.getSentFormat(), new Object[]{message.getDate().copy()}));
		}

		// The To, Cc and Bcc lines appear only when their collections are non-empty;
		// formatAddressList escapes their text.
		if (message.getTo() != null && message.getTo().size() > 0)
		{
			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getToFormat(), new Object[]{formatAddressList(message.getTo())})));
		}

		if (message.getCC() != null && message.getCC().size() > 0)
		{
			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getCcFormat(), new Object[]{formatAddressList(message.getCC())})));
		}

		if (message.getBcc() != null && message.getBcc().size() > 0)
		{
			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getBccFormat(), new Object[]{formatAddressList(message.getBcc())})));
		}

		// The Subject line is always written, with an empty value when the subject is null.
		if (message.getSubject() != null)
		{
			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getSubjectFormat(), new Object[]{XmlEscaper.escapeXml(message.getSubject())})));
		}
		else
		{
			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getSubjectFormat(), new Object[]{""})));
		}

		if (message.getAttachments().size() > 0)
		{
			String attachmentsNames = "";
			Iterator iterator = _Iterable.iterator(message.getAttachments());
			while (iterator.hasNext())
			{
				Attachment attachment = (Attachment) iterator.next();
				// Each name is followed by ", ". The trailing separator is trimmed below, so a.txt
				// and b.pdf give "a.txt, b.pdf".
				attachmentsNames = com.aspose.email.internal.b.StringExtensions.concat(attachmentsNames, XmlEscaper.escapeXml(attachment.getName() + ", "));
			}

			if (attachmentsNames.length() > 2)
			{
				attachmentsNames = attachmentsNames.substring(0, 0 + ((attachmentsNames.length() - 2 - 0)));
			}

			bodyHeader.append((com.aspose.email.internal.b.StringExtensions.format(this.getAttachmentFormat(), new Object[]{attachmentsNames})));
		}

		// Looks up the header with the same key that the importance template is stored under, and
		// escapes its value.
		if (message.getHeaders().containsKey(cJ.a(11)))
		{
			StringFormatter.appendFormat(bodyHeader, this.getImportanceFormat(), new Object[]{XmlEscaper.escapeXml(message.getHeaders().get_Item(cJ.a(11)))});
		}

		// With no HTML body, the header block becomes the whole body: HTML converted from the RTF
		// data if present, otherwise from the plain text, otherwise the header alone.
		if (com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(message.htmlText))
		{
			if (message.rtfData != null)
			{
				bodyHeader.append((TagMapper.DEFAULT.toHtml(message.rtfData)));
			}
			else if (message.textData != null)
			{
				bodyHeader.append((TagMapper.DEFAULT.toHtml(message.textData)));
			}

			message.setHtmlBody(bodyHeader.toString());
		}
		else
		{
			String body = message.getHtmlBody();
			// The CSS goes just before "</head>". If there is no such tag, it is wrapped in
			// "<head>...</head>" and placed after the six characters of "<html>". Only a match
			// past index 0 counts in either search.
			if (!com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(this.getCssStyles()))
			{
				int startHead = com.aspose.email.internal.b.StringExtensions.indexOfWith(body, "</head>", com.aspose.ms.System.StringComparison.INVARIANT_CULTURE_IGNORE_CASE);
				if (startHead > 0)
				{
					body = com.aspose.email.internal.b.StringExtensions.insert(body, startHead, this.getCssStyles());
				}
				else if ((startHead = com.aspose.email.internal.b.StringExtensions.indexOfWith(body, "<html>", com.aspose.ms.System.StringComparison.INVARIANT_CULTURE_IGNORE_CASE)) > 0)
				{
					body = com.aspose.email.internal.b.StringExtensions.insert(body, startHead + 6, com.aspose.email.internal.b.StringExtensions.format("<head>{0}</head>", new Object[]{this.getCssStyles()}));
				}
			}

			int startHtml;
			// The header is wrapped in a div and spliced in right after the closing ">" of the
			// opening body tag. For "<html><body class=x>Hi", it lands between "<body class=x>"
			// and "Hi".
			if ((startHtml = com.aspose.email.internal.b.StringExtensions.indexOfWith(body, "<body", com.aspose.ms.System.StringComparison.INVARIANT_CULTURE_IGNORE_CASE)) > 0)
			{
				int endTag = 0;

				StringBuffer sb = new StringBuffer(1024);
				endTag = body.indexOf(">", startHtml);
				sb.append(body.substring(0, 0 + (endTag + 1)));
				sb.append("<div>").append(bodyHeader.toString()).append("</div>");
				sb.append(body.substring(endTag + 1));

				message.setHtmlBody(sb.toString());
			}
			else
			{
				// Without a body tag found past index 0, the header is placed in front of the
				// message's HTML body.
				bodyHeader.append(message.getHtmlBody());
				message.setHtmlBody(bodyHeader.toString());
			}
		}

		if (saveAttachments == false)
		{
			message.getAttachments().clear();
		}
	}

	private static String formatAddressList(MailAddressCollection list)
	{
		// A null or empty list gives "" rather than an exception.
		if (list == null || list.size() == 0)
		{
			return "";
		}

		StringBuffer sb = new StringBuffer(50);
		Iterator iterator = _Iterable.iterator(list);
		while (iterator.hasNext())
		{
			MailAddress email = (MailAddress) iterator.next();
			// Each entry is the display name, or the address when the name is empty, followed by
			// ";". The last ";" is deleted below, so Ann and Bob become "Ann;Bob", and then the
			// whole string is escaped once.
			StringFormatter.appendFormat(sb, "{0};", new Object[]{com.aspose.email.internal.b.StringExtensions.isNullOrEmpty(email.getDisplayName()) ? email.toString() : email.getDisplayName()});
		}
		if (sb.length() > 0)
		{
			sb.delete(sb.length() - 1, sb.length() - 1 + (1));
		}
		return XmlEscaper.escapeXml(sb.toString());
	}

	private void putFormatTemplate(String key, String value, String defaultValue)
	{
		// A null or empty value restores defaultValue, so a template cannot be set to "". For
		// "DateTime" the default is null.
		if (value != null && value.length() > 0)
		{
			formatTemplates.put(key, value);
		}
		else
		{
			formatTemplates.put(key, defaultValue);
		}
	}
}
