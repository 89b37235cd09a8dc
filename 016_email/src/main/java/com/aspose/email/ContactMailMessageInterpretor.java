/*
 * Turns a contact MapiMessage into a MailMessage whose HTML body starts with a block of labelled
 * contact fields, and saves that message as EML or MHT. loadMessageBodyHtml builds the block by
 * passing each property tag and label through appendProperty. appendProperty fills a per-label
 * template from formatTemplates, or a default paragraph when none is set. The base class then
 * builds the body, and the block is spliced into it. save wraps the caller's stream and hands it
 * to saveToFormat, which interprets the message before writing it.
 */
package com.aspose.email;

import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;

import java.io.OutputStream;
import java.util.HashMap;

public class ContactMailMessageInterpretor extends MailMessageInterpretor
{

	/**
	 * The new instance starts with an empty template map, so entries set through
	 * getFormatTemplates are not carried over.
	 */
	@Override
	public MailMessageInterpretor deepClone()
	{
		return new ContactMailMessageInterpretor();
	}

	private HashMap<String, String> formatTemplates = new HashMap<String, String>();
	/**
	 * A missing or empty entry falls back to a bold label followed by non-breaking spaces. Either
	 * way the {0} slot receives the value: label Company with value A&B gives
	 * <p><b>Company:...</b>A&amp;B</p>.
	 */
	private String getTemplate(String fieldName)
	{
		String value = formatTemplates.get(fieldName);
		if (value != null && value.length() > 0)
		{
			return value;
		}

		return StringHelper.concat(new String[]{
			"<p><b>", fieldName,
			":&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;</b>{0}</p>"
			});
	}
	private void appendProperty(MapiMessage msg, StringBuilder contacts, long pid, String fieldName)
	{
		String mainTemplate = getTemplate(fieldName);

		String tmp = msg.getPropertyString(pid);
		// An absent property still produces its line with an empty value, so the label always
		// appears in the block.
		String value = (tmp == null ? "" : htmlEncode(tmp));
		contacts.append(StringHelper.format(mainTemplate, new Object[]{value}));
	}

	/**
	 * Escapes the five characters that carry meaning in HTML text and attributes, so property
	 * values render as plain text inside the template.
	 */
	private static String htmlEncode(String text)
	{
		StringBuilder sb = new StringBuilder(text.length());
		for (int i = 0; i < text.length(); i++)
		{
			char c = text.charAt(i);
			switch (c)
			{
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				case '\'':
					sb.append("&#39;");
					break;
				default:
					sb.append(c);
					break;
			}
		}
		return sb.toString();
	}
	
	@Override
	protected void loadMessageBodyHtml(MailMessage mailMessage, MapiMessage msg)
	{
		StringBuilder contactInfos = new StringBuilder(200);

		//Name Info
		appendProperty(msg, contactInfos, 0x3001001FL, "Full Name");
		appendProperty(msg, contactInfos, 0x3a06001fL, "Last Name");
		appendProperty(msg, contactInfos, 0x3a11001fL, "Fist Name");

		//Work Info
		appendProperty(msg, contactInfos, 0x3a17001fL, "Job Title");
		appendProperty(msg, contactInfos, 0x3a18001fL, "Department");
		appendProperty(msg, contactInfos, 0x3a16001fL, "Company");
		appendProperty(msg, contactInfos, 0x3a15001fL, "Postal Address");
		appendProperty(msg, contactInfos, 0x3a08001fL, "Business");

		//Email Info
		appendProperty(msg, contactInfos, 0x8037001fL, "Email");
		appendProperty(msg, contactInfos, 0x8033001fL, "Email Display As");

		super.loadMessageBodyHtml(mailMessage, msg);

		String result = mailMessage.getHtmlBody();
		if (result == null)
		{
			result = "<html><body></body></html>";
		}
		// The block goes right after the '>' that closes the body tag. When no body tag is found
		// past index 0, the block is put before the whole body instead.
		int i = StringHelper.indexOf(result, "<body", StringComparison.InvariantCultureIgnoreCase);
		if (i > 0)
		{
			StringBuilder sb = new StringBuilder(1024);
			i = result.indexOf(">", i);
			sb.append(result.substring(0, i + 1));
			
			sb.append("<div>").append(contactInfos.toString()).append("</div>");
			sb.append(result.substring(i + 1));

			mailMessage.setHtmlBody(sb.toString());
		}
		else
		{
			mailMessage.setHtmlBody(contactInfos.append(mailMessage.getHtmlBody()).toString());	
		}
	}



	@Override
	void saveToFormat(MapiMessage message, Stream stream, final MessageFormat format)
	{
		MailMessage mailMessage = this.interpret(message);
		
		// EML and MHT are both written through writeTo; MSG and any other format raise
		// MailException.
		if (format == MessageFormat.getEml())
		{
			mailMessage.writeTo(stream);
		}
		else if (format == MessageFormat.getMht())
		{
			mailMessage.writeTo(stream);	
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

	@Override
	public void save(final MapiMessage mapiMessage, OutputStream stream, final MessageFormat messageFormat)
	{
		com.aspose.email.private_.streams.OutputStreamRunner.run(new com.aspose.email.private_.streams.OutputStreamWrapper(stream)
		{
			@Override
			public void write(Stream stream)
			{
				saveToFormat(mapiMessage, stream, messageFormat);
			}
		});
	}

	public HashMap<String, String> getFormatTemplates()
	{
		return formatTemplates;
	}
}
