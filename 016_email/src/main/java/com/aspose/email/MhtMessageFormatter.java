package com.aspose.email;

import com.aspose.email.system.io.StreamReader;
import com.aspose.email.private_.text.StringBuilderHelper;

import java.util.HashMap;

/**
* This class is used to format the email for MHT rendering.  
*/

public class MhtMessageFormatter implements IMessageFormatter
{
	
	/**
	 * Template name to format string. Each template's {0} is filled by StringHelper.format in
	 * buildHeaders.
	 */
	private HashMap<String, String> formatTemplates;
	/**
	 * When false, buildHeaders clears the attachments of the message passed to it.
	 */
	private boolean saveAttachments = true;
	
	public MhtMessageFormatter()
	{
		// Initialize the formatting with the default templates
		formatTemplates = new HashMap<String, String>();
		
		formatTemplates.put("PageHeader", "<div class='pageHeader'>{0}<hr/></div>");
		
		formatTemplates.put("From", "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
		
		formatTemplates.put("Sent", "<span class='headerLineTitle'>Sent:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("To", "<span class='headerLineTitle'>To:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Cc", "<span class='headerLineTitle'>Cc:</span><span class='headerLineText'>{0}</span><br/>");
		
		// The key comes from HeaderKeys.get(0). getBccFormat and setBccFormat must use the same
		// key.
		formatTemplates.put(HeaderKeys.get(0), "<span class='headerLineTitle'>Bcc:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Subject", "<span class='headerLineTitle'>Subject:</span><span class='headerLineText'>{0}</span><br/>");
		formatTemplates.put("Attachments", "<span class='headerLineTitle'>Attachments:</span><span class='headerLineText'>{0}</span><br/>");
		// The key from HeaderKeys.get(11) is shared with the importance accessors and with the
		// header lookup in buildHeaders.
		formatTemplates.put(HeaderKeys.get(11), "<span class='headerLineTitle'>Importance:</span><span class='headerLineText'>{0}</span><br/>");
		
		// load content of css file		
		StreamReader reader = new StreamReader(ResourceLoader.getStream(MhtMessageFormatter.class, "MhtExport.css"));
		// cssStyles is filled before any formatting runs. The reader is disposed even if reading
		// fails.
		try
		{
			cssStyles = reader.readToEnd();
		}
		finally
		{
			if (reader != null)
			{
				reader.dispose();
			}
		}
	}
	
	/** 
	Gets a value indicating whether the attachments are to be saved when <see cref="MailMessage"/> is saving into MIME message document.
	Default value is true.
	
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
	A formatted string that is used for formating the sent date.
	
	*/
	public String getDateTimeFormat()
	{
		// "DateTime" is not seeded by the constructor, so this is null until set.
		return formatTemplates.get("DateTime");
	}
	public void setDateTimeFormat(String value)
	{
		// There is no default here, so a null or empty value stores null, and buildHeaders then
		// uses the raw date header or the date's default text.
		putFormat("DateTime", value, null);
	}
	
	/** 
	Formatting template string used for writing the page header to the top of the document.
	*/
	public String getPageHeaderFormat()
	{
		return formatTemplates.get("PageHeader");
	}
	public void setPageHeaderFormat(String value)
	{
		// A null or empty value restores the built-in template.
		putFormat("PageHeader", value, "<div class='pageHeader'>{0}<hr/></div>");
	}
	
	/** 
	Formatting template string used for writing a MailMessage.From property to the  document.
	*/
	@Deprecated
	public String getFormFormat()
	{
		return formatTemplates.get("From");
	}
	/**
	 * Shares the "From" key with getFromFormat and setFromFormat.
	 */
	@Deprecated
	public void setFormFormat(String value)
	{
		putFormat("From", value, "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Formatting template string used for writing a MailMessage.From property to the  document.
	*/
	public String getFromFormat()
	{
		return formatTemplates.get("From");
	}
	public void setFromFormat(String value)
	{
		putFormat("From", value, "<span class='headerLineTitle'>From:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Formatting template string used for writing a MailMessage.Sent property to the  document.
	*/
	public String getSentFormat()
	{
		return formatTemplates.get("Sent");
	}
	public void setSentFormat(String value)
	{
		putFormat("Sent", value, "<span class='headerLineTitle'>Sent:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Formatting template string used for writing a MailMessage.To property to the  document.
	
	*/
	public String getToFormat()
	{
		return formatTemplates.get("To");
	}
	public void setToFormat(String value)
	{
		putFormat("To", value, "<span class='headerLineTitle'>To:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Formatting template string used for writing a MailMessage.CC property to the  document.
	*/
	public String getCcFormat()
	{
		return formatTemplates.get("Cc");
	}
	public void setCcFormat(String value)
	{
		putFormat("Cc", value, "<span class='headerLineTitle'>Cc:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Formatting template string used for writing a MailMessage.Subject property to the  document.
	
	*/
	public String getSubjectFormat()
	{
		return formatTemplates.get("Subject");
	}
	public void setSubjectFormat(String value)
	{
		putFormat("Subject", value, "<span class='headerLineTitle'>Subject:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Formatting template string used for writing the file names of the MailMessage.Attachments property to the  document.
	*/
	public String getAttachmentFormat()
	{
		return formatTemplates.get("Attachments");
	}
	public void setAttachmentFormat(String value)
	{
		putFormat("Attachments", value, "<span class='headerLineTitle'>Attachments:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Formatting template string used for writing a MailMessage.Bcc property to the  document.
	*/
	public String getBccFormat()
	{
		return formatTemplates.get(HeaderKeys.get(0));
	}
	public void setBccFormat(String value)
	{
		putFormat(HeaderKeys.get(0), value, "<span class='headerLineTitle'>Bcc:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Css styles written to the document.
	*/
	private String cssStyles;
	public String getCssStyles()
	{
		return cssStyles;
	}
	public void setCssStyles(String value)
	{
		cssStyles = (String)value;
	}
	
	/** 
	Formatting template string used for writing an Importance property to the document.
	*/
	public String getImportanceFormat()
	{
		return formatTemplates.get(HeaderKeys.get(11));
	}
	public void setImportanceFormat(String value)
	{
		putFormat(HeaderKeys.get(11), value, "<span class='headerLineTitle'>Importance:</span><span class='headerLineText'>{0}</span><br/>");
	}
	
	/** 
	Gets the definition of formating templates.
	
	*/
	@Override
	public HashMap<String, String> getFormatTemplates()
	{
		// Returns the live map, so edits to it change the templates used later.
		return formatTemplates;
	}
	
	/** 
	Process email template.
	
	@param message Message for process.
	*/
	@Override
	public void format(MailMessage message)
	{
		// Same as format(message, true).
		buildHeaders(message, true);
	}
	
	/** 
	Process email template.
	
	@param message Message for process.
	@param writeCompleteEmailAddress If set to <c>true</c> email address will be displayed in full format.
	*/
	public void format(MailMessage message, boolean writeCompleteEmailAddress)
	{
		buildHeaders(message, writeCompleteEmailAddress);
	}
	
	/** 
	Format display address.
	
	@param address The address of email.
	@return Formatted address.
	*/
	
	static String formatDisplayAddress(MailAddress address)
	{
		// A null address gives an empty string.
		if (address == null)
		{
			return "";
		}
		
		String retVal = /*EMPTY*/"";
		
		// The display name is preferred, and the full address text is used only when it is null or
		// empty.
		if (!com.aspose.ms.System.StringHelper.isNullOrEmpty(address.getDisplayName()))
		{
			retVal = com.aspose.ms.System.StringHelper.concat(retVal, address.getDisplayName());
		}
		else
		{
			retVal = com.aspose.ms.System.StringHelper.concat(retVal, address.toString());
		}
		return TextDecoder.convert(retVal);
	}
	
	static String formatFullAddress(MailAddress address)
	{
		if (address == null)
		{
			return "";
		}
		
		String retVal = /*EMPTY*/"";
		retVal = com.aspose.ms.System.StringHelper.concat(retVal, address.toString());
		return TextDecoder.convert(retVal);
	}
	
	/** 
	Format the addresses of email. Addresses are separated by ;
	
	@param addresses Addresses for process.
	@return Formatted addresses
	*/
	
	
	static String formatAddresses(MailAddressCollection addresses)
	{
		// A null or empty collection gives an empty string.
		if (addresses == null || addresses.size() == 0)
		{
			return "";
		}
		
		StringBuilder stringBuilder = new StringBuilder(50);
		for (MailAddress address : addresses)
		{
			// Every address is followed by ';'. The step below removes the last one, so "a;b;"
			// becomes "a;b".
			StringBuilderHelper.appendFormat(stringBuilder, "{0};", new Object[] { address });
		}
		if (stringBuilder.length() > 0)
		{
			stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length() - 1 + 1);
		}
		return TextDecoder.convert(stringBuilder.toString());
	}
	
	
	static String formatAddressesFull(MailAddressCollection addresses)
	{
		if (addresses == null || addresses.size() == 0)
		{
			return "";
		}
		
		StringBuilder stringBuilder = new StringBuilder(50);
		for (MailAddress address : addresses)
		{
			// Uses each address's display name when present, otherwise its full text.
			StringBuilderHelper.appendFormat(stringBuilder, "{0};", new Object[] { (!com.aspose.ms.System.StringHelper.isNullOrEmpty(address.getDisplayName())) ? address.getDisplayName() : address.toString() });
		}
		if (stringBuilder.length() > 0)
		{
			stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length() - 1 + 1);
		}
		return TextDecoder.convert(stringBuilder.toString());
	}
	
	/** 
	This method formats message to MHT format.
	
	*/
	MailMessage buildHeaders(MailMessage message, boolean writeCompleteEmailAddress)
	{
		StringBuilder sb = new StringBuilder(1024);
		
		MailAddress mailAddress = message.getFrom();
		
		// Write the page header. if from is exists then add from and seperator
		if ((mailAddress != null) && !com.aspose.ms.System.StringHelper.isNullOrEmpty(mailAddress.toString()))
		{
			String from = (writeCompleteEmailAddress) ? formatFullAddress(mailAddress) : formatDisplayAddress(mailAddress);
			
			sb.append(com.aspose.ms.System.StringHelper.format(this.getPageHeaderFormat(), new Object[] { from }));
			sb.append(com.aspose.ms.System.StringHelper.format(getFromFormat(), new Object[] { from }));
		}
		else
		{
			sb.append(com.aspose.ms.System.StringHelper.format(this.getPageHeaderFormat(), new Object[] { "" }));
		}
		
		//Write date
		if (com.aspose.email.system.DateTime.notEquals(message.getDateValue(), com.aspose.email.system.DateTime.MinValue))
		{
			// With a DateTime format set, the date plus the hours of the time offset is formatted
			// with it. Without one, the header from HeaderKeys.get(9) is used when present,
			// otherwise the shifted date's default text.
			sb.append((!com.aspose.ms.System.StringHelper.isNullOrEmpty(getDateTimeFormat())) ? com.aspose.ms.System.StringHelper.format(getSentFormat(), new Object[] { message.getDateValue().addHours(message.getTimeOffset().getHours()).toString(getDateTimeFormat()) }) : com.aspose.ms.System.StringHelper.format(getSentFormat(), new Object[] { (message.getHeaders().get_Item(HeaderKeys.get(9)) != null) ? TextDecoder.convert(message.getHeaders().get_Item(HeaderKeys.get(9))) : message.getDateValue().addHours(message.getTimeOffset().getHours()).toString() }));
		}
		
		//Write to
		if (message.getTo() != null && message.getTo().size() > 0)
		{
			// To, Cc and Bcc lines are written only when the collection is non-empty. Subject is
			// always written, and is empty when the subject is null.
			sb.append(com.aspose.ms.System.StringHelper.format(getToFormat(), new Object[] { (writeCompleteEmailAddress) ? formatAddresses(message.getTo()) : formatAddressesFull(message.getTo()) }));
		}
		//Write cc
		if (message.getCC() != null && message.getCC().size() > 0)
		{
			sb.append(com.aspose.ms.System.StringHelper.format(getCcFormat(), new Object[] { (writeCompleteEmailAddress) ? formatAddresses(message.getCC()) : formatAddressesFull(message.getCC()) }));
		}
		// Write bcc
		if (message.getBcc() != null && message.getBcc().size() > 0)
		{
			sb.append(com.aspose.ms.System.StringHelper.format(getBccFormat(), new Object[] { (writeCompleteEmailAddress) ? formatAddresses(message.getBcc()) : formatAddressesFull(message.getBcc()) }));
		}
		
		//Write subject
		sb.append((message.getSubject() != null) ? com.aspose.ms.System.StringHelper.format(getSubjectFormat(), new Object[] { TextDecoder.convert(message.getSubject()) }) : com.aspose.ms.System.StringHelper.format(getSubjectFormat(), new Object[] { "" }));
		
		//Write attachments
		if (message.getAttachments().size() > 0)
		{
			// Only written when there are attachments. The file names pass through TextDecoder
			// like the other header values.
			sb.append(com.aspose.ms.System.StringHelper.format(getAttachmentFormat(), new Object[] { TextDecoder.convert(message.getAttachments().getFileNames()) }));
		}
		
		//Write importance
		if (message.getHeaders().contains(HeaderKeys.get(11)))
		{
			// The header under HeaderKeys.get(11) wins. The one under HeaderKeys.get(39) is used
			// only when the first is absent.
			StringBuilderHelper.appendFormat(sb, getImportanceFormat(), new Object[] { TextDecoder.convert(message.getHeaders().get_Item(HeaderKeys.get(11))) });
		}
		else if (message.getHeaders().contains(HeaderKeys.get(39)))
		{
			StringBuilderHelper.appendFormat(sb, getImportanceFormat(), new Object[] { TextDecoder.convert(message.getHeaders().get_Item(HeaderKeys.get(39))) });
		}
		
		// With no HTML body, the plain text (or the fallback text) follows the header block in a
		// new document whose head holds the CSS.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(message.htmlBodyText))
		{
			if (message.bodyText != null)
			{
				String body;
				if (message.getBodyCharsetValue() != null)
				{
					// A charset equal to the legacy encoding is replaced by the replacement
					// encoding before conversion.
					body = BodyTextConverter.convert(message.bodyText, (message.getBodyCharsetValue().equals(com.aspose.email.private_.text.Context.legacyEncoding)) ? com.aspose.email.private_.text.Context.replacementEncoding : message.getBodyCharsetValue());
				}
				else
				{
					body = BodyTextConverter.convert(message.bodyText);
				}
				
				sb.append(body);
			}
			else if (message.fallbackBodyText != null)
			{
				// The fallback body is used only when bodyText is null.
				sb.append(BodyTextConverter.convert(message.fallbackBodyText));
			}
			
			message.setHtmlBody(com.aspose.ms.System.StringHelper.format("<head>{0}</head><body>{1}</body>", new Object[] { getCssStyles(), sb.toString() }));
		}
		else
		{				
			// CSS is injected first, so the body tag search below runs on the string that already
			// contains the styles.
			String msgBody = injectCssStyles(message.getHtmlBody());
			// The search is case-insensitive. A match at position 0 takes the else branch.
			int index = com.aspose.ms.System.StringHelper.indexOf(msgBody, "<body", com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);
			
			if (index > 0)
			{
				StringBuilder r = new StringBuilder(1024);

				// Moves to the end of the opening body tag, so "<body class=x>Hi" becomes "<body
				// class=x><div>headers</div>Hi".
				index = msgBody.indexOf(">", index);
				
				r.append(msgBody.substring(0, 0 + (index + 1)));
				r.append("<div>").append(sb.toString()).append("</div>");
				r.append(msgBody.substring(index + 1));
				
				msgBody = r.toString();
				
				message.setHtmlBody(msgBody);
			}
			else
			{
				// Prepends the header block to the HTML body as it was before CSS injection.
				message.setHtmlBody(sb.append(message.getHtmlBody()).toString());
			}
		}
		
		// Clearing happens after the header block is built, so the Attachments line still lists
		// the names.
		if (!saveAttachments)
		{
			message.getAttachments().clear();
		}
		return message;
	}
	
	// Inject the CSS style formatting into the message.
	private String injectCssStyles(String message)
	{
		// Without CSS the HTML is returned unchanged.
		if (com.aspose.ms.System.StringHelper.isNullOrEmpty(getCssStyles()))
		{
			return message;
		}
		
		// insert before the closing head tag, or add a head after the html tag
		int index = com.aspose.ms.System.StringHelper.indexOf(message, "</head>", com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);
		if (index > 0)
		{
			// The CSS goes just before "</head>", so it ends up inside the existing head.
			return com.aspose.ms.System.StringHelper.insert(message, index, getCssStyles());
		}
		
		index = com.aspose.ms.System.StringHelper.indexOf(message, "<html>", com.aspose.email.ms.System.StringComparison.InvariantCultureIgnoreCase);
		if (index > 0)
		{
			// 6 is the length of "<html>", so the new head goes right after that tag. Only the
			// exact "<html>" text is matched, ignoring case.
			return com.aspose.ms.System.StringHelper.insert(message, index + 6, com.aspose.ms.System.StringHelper.format("<head>{0}</head>", new Object[] { getCssStyles() }));
		}
		
		return message;
	}
	
	// Store the format in the private formatTemplate dictionary
	private void putFormat(String formatKey, String format, String defaultFormat)
	{
		// A null or empty format stores the default, which may itself be null.
		if (format != null && format.length() > 0)
		{
			formatTemplates.put(formatKey, format);
		}
		else
		{
			formatTemplates.put(formatKey, defaultFormat);
		}
	}
}
