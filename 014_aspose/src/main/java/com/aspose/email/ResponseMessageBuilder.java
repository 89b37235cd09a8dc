/*
 * Holds shared settings and body-building steps for response builders. A subclass's buildResponse
 * creates the new message and calls buildBody or buildMapiBody, which read the addition mode,
 * sender and response text stored here. Mode 0 writes only the response text, and mode 1 also
 * attaches the original. Mode 2 renders the response text through a Record that holds the quoted
 * original body and a header block of subject, CC, To, date and sender. The MIME and MAPI paths
 * mirror each other but differ in how attachments and recipients are read.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.conversion.TypeHelper;
import com.aspose.email.internal.globalization.CodePageRecordInfo;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

/** 
 Provides abstract operations on mail message used for response generation.
*/
public abstract class ResponseMessageBuilder
{
	/**
	 * Closing text rendered after the sender line in both quoted-header builders.
	 */
	private static final String trailer = StringDecoder.decode(new byte[]{});
	
	/**
	 * Selects the body mode: 0 is text only, 1 attaches the original and 2 quotes the original.
	 * Defaults to 0.
	 */
	private int additionMode = 0;
	
	private MailAddress sender;
	
	/**
	 * Starts empty rather than null, so building with no text set still renders an empty string.
	 */
	private String responseText = StringHelper.EMPTY;
	
	
	public final int getAdditionMode()
	{
		return this.additionMode;
	}
	
	public final void setAdditionMode(int value)
	{
		this.additionMode = value;
	}
	
	/** 
	 Gets or sets the sender.
	 
	 The property will be used to create From address for the responses.
	*/
	public final MailAddress getSender()
	{
		return this.sender;
	}
	
	public final void setSender(MailAddress value)
	{
		this.sender = value;
	}
	
	/** 
	 Gets or sets an additional text to be stored in response body.
	*/
	public final String getResponseText()
	{
		return this.responseText;
	}
	
	public final void setResponseText(String value)
	{
		this.responseText = value;
	}
	
	public abstract MailMessage buildResponse(MailMessage msg);
	
	public abstract MapiMessage buildResponse(MapiMessage msg);
	
	/**
	 * Values outside 0 to 2 match no case and leave the reply body unset.
	 */
	final void buildBody(MailMessage message, MailMessage message1) {
		switch (this.getAdditionMode())
		{
		case 0:
			this.setBody(message, message1, null);
			break;
		case 1:
			this.attachOriginal(message, message1);
			this.setBody(message, message1, null);
			break;
		case 2:
			this.setBody(message, message1, this.buildQuotedText(message));
			break;
		}
	}
	
	/**
	 * Serializes the whole original as EML into memory and attaches it under the original subject.
	 */
	private void attachOriginal(MailMessage message, MailMessage message1)
	{
		MemoryStream memoryStream = new MemoryStream();
		
		message.writeEml(memoryStream);
		
		message1.getAttachments().addItem(new Attachment(memoryStream, message.getSubject(), StringDecoder.decode(new byte[]{})));
	}
	
	/**
	 * The reply takes the original's format: HTML originals produce an HTML body and others a
	 * plain body. With a decorator, message-level linked resources are copied in both formats, but
	 * only those whose content ID appears in the original HTML body.
	 */
	private void setBody(MailMessage message, MailMessage message1, Record bodyDecorator) {
		if (message.isBodyHtml())
		{
			message1.setHtmlBody(bodyDecorator != null ? bodyDecorator.render(this.getResponseText()) : this.getResponseText());
			message1.isBodyHtml(true);
			
			AlternateView attachment = message.findHtmlView();
			
			if (attachment != null)
			{
				// HTML-view resources are copied only if the reply has an HTML view after
				// setHtmlBody; otherwise nothing is copied here.
				AlternateView attachment2 = message1.findHtmlView();
				
				if (attachment2 != null)
				{
					
					for (LinkedResource linkedResource1 : attachment.getLinkedResources())
					{
						if (StringHelper.contains(message.getHtmlBody(), linkedResource1.getContentId()))
						{
							attachment2.getLinkedResources().addItem(linkedResource1.readContentText());
						}
					}
				}
			}
		}
		else
		{
			message1.setBody(bodyDecorator != null ? bodyDecorator.render(this.getResponseText()) : this.getResponseText());
		}
		
		if (bodyDecorator != null)
		{
			
			for (LinkedResource linkedResource : message.getLinkedResources())
			{
				if (StringHelper.contains(message.getHtmlBody(), linkedResource.getContentId()))
				{
					message1.getLinkedResources().addItem(linkedResource.readContentText());
				}
			}
		}
	}
	
	/**
	 * The original body is added first, then quoting with zero indent is switched on. Header lines
	 * are added in the order subject, CC, To, date, sender and trailer, each passed through render
	 * before being added. The line-break setting is 2 for the subject, 0 for the following lines,
	 * and 2 again for later rendering of the response text.
	 */
	private Record buildQuotedText(MailMessage message) {
		Record record = NodeFactory.createForType(message.isBodyHtml() ? 1 : 0);
		
		record.addText(message.isBodyHtml() ? message.getHtmlBody() : message.getBody());
		
		record.setQuoted(true);
		
		record.setIndent(0);
		
		record.setLineBreaks(2);
		
		record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getSubject()})));
		
		record.setLineBreaks(0);
		
		// CC and To lines appear only for non-empty lists. For HTML originals, their angle
		// brackets are replaced through enclose.
		if (message.getCC().size() > 0)
		{
			String text = message.isBodyHtml() ? enclose(message.getCC().formatAddresses()) : message.getCC().formatAddresses();
			
			record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{text})));
		}
		
		if (message.getTo().size() > 0)
		{
			String text2 = message.isBodyHtml() ? enclose(message.getTo().formatAddresses()) : message.getTo().formatAddresses();
			
			record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{text2})));
		}
		
		// The date is formatted with a fixed culture from CodePageRecordInfo, independent of the
		// current one.
		record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getDateTime().toString(CodePageRecordInfo.getCultureInfo(StringDecoder.decode(new byte[]{})))})));
		
		// Requires the original to have a From address. Without a display name, the line shows
		// only the address; otherwise it shows the display name with the angle-form address.
		String text3 = StringHelper.isNullOrEmpty(message.getFrom().getDisplayName()) ? StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.isBodyHtml() ? enclose(message.getFrom().getAddress()) : message.getFrom().getAddress()}) : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getFrom().getDisplayName(), message.isBodyHtml() ? enclose(message.getFrom().formatAngleAddress()) : message.getFrom().formatAngleAddress()});
		
		record.addText(record.render(text3));
		
		record.addText(record.render(ResponseMessageBuilder.trailer));
		
		record.setLineBreaks(2);
		
		return record;
	}
	
	/**
	 * Returns an empty string for null or empty input; otherwise every < and > is replaced by its
	 * replacement text.
	 */
	private static String enclose(String text) {
		if (StringHelper.isNullOrEmpty(text))
		{
			return StringHelper.EMPTY;
		}
		
		return StringHelper.replace(StringHelper.replace(text, "<", StringDecoder.decode(new byte[]{})), ">", StringDecoder.decode(new byte[]{}));
	}
	
	/**
	 * Uses the same mode dispatch as buildBody, but the reply's message flags are set to 8 for
	 * every mode, unknown ones included.
	 */
	final void buildMapiBody(MapiMessage message, MapiMessage message1) {
		switch (this.getAdditionMode())
		{
		case 0:
			this.setMapiBody(message, message1, null);
			break;
		case 1:
			this.attachOriginalMapi(message, message1);
			this.setMapiBody(message, message1, null);
			break;
		case 2:
			this.setMapiBody(message, message1, this.buildMapiQuotedText(message));
			break;
		}
		
		message1.setMessageFlags(8L);
	}
	
	/**
	 * Embeds the original MapiMessage itself as an attachment named by its subject, instead of
	 * serialized bytes.
	 */
	private void attachOriginalMapi(MapiMessage message, MapiMessage message1)
	{
		message1.getAttachments().add(message.getSubject(), message);
	}
	
	/**
	 * With a decorator, each source attachment that has a usable name and binary data is copied.
	 * The name comes from property 923926558 or its next tag, then the long file name, then the
	 * file name. Attachments without binary data are skipped.
	 */
	private void setMapiBody(MapiMessage message, MapiMessage message1, Record bodyDecorator) {
		if (bodyDecorator != null)
		{
			
			for (MapiAttachment mapiAttachment : message.getAttachments())
			{
				String text3 = mapiAttachment.getPropertyString(923926558L);
				
				if (text3 == null)
				{
					text3 = mapiAttachment.getPropertyString(923926559L);
				}
				
				String text = text3;
				
				if (text == null)
				{
					text = !StringHelper.isNullOrEmpty(mapiAttachment.getLongFileName()) ? mapiAttachment.getLongFileName() : mapiAttachment.getFileName();
				}
				
				if (!StringHelper.isNullOrEmpty(text))
				{
					if (mapiAttachment.getBinaryData() != null)
					{
						String text2 = mapiAttachment.getLongFileName();
						
						if (text2 == null)
						{
							text2 = mapiAttachment.getFileName();
						}
						
						String text4 = text2;
						
						if (text4 == null)
						{
							// If there is no file name, the name uses the attachment's 1-based
							// position, so the third attachment uses 3.
							text4 = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeHelper.intToString(message.getAttachments().indexOfItem(mapiAttachment) + 1)});
						}
						
						message1.getAttachments().add(text4, mapiAttachment.getBinaryData());
						
						// the tag is offset by one for the Unicode variant of the string property
						MapiProperty mapiProperty = new MapiProperty(923926558L + (message1.isStoreUnicodeOk() ? 1 : 0), message1.getEncoding().getBytes(text));
						
						// The attachment just added is last in the list, so size minus one
						// addresses it.
						message1.getAttachments().get_Item(message1.getAttachments().size() - 1).setProperty(mapiProperty);
						
						// This flag property is carried over only when present and true.
						MapiProperty mapiProperty2 = mapiAttachment.getProperties().get_Item(2147352587L);
						
						if (mapiProperty2 != null && mapiProperty2.getBoolean())
						{
							message1.getAttachments().get_Item(message1.getAttachments().size() - 1).setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L));
						}
					}
				}
			}
		}
		
		// The body is written in the source's body type, matching the record that
		// buildMapiQuotedText creates for that type.
		message1.setBodyContent(bodyDecorator != null ? bodyDecorator.render(this.getResponseText()) : this.getResponseText(), message.getBodyType());
	}
	
	/**
	 * Body types 0, 1 and 2 add the plain, HTML or RTF body; any other type adds no body text.
	 * Recipients of type 1 form the To line and type 2 the CC line, and other types are ignored.
	 * Unlike the MIME path, addresses are not passed through enclose.
	 */
	private Record buildMapiQuotedText(MapiMessage message) {
		Record record = NodeFactory.createForType(message.getBodyType());
		
		switch (message.getBodyType())
		{
		case 0:
			record.addText(message.getBody());
			break;
		case 1:
			record.addText(message.getBodyHtml());
			break;
		case 2:
			record.addText(message.getBodyRtf());
			break;
		}
		
		record.setQuoted(true);
		
		record.setIndent(0);
		
		record.setLineBreaks(2);
		
		record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getSubject()})));
		
		record.setLineBreaks(0);
		
		TextBuilder toNames = new TextBuilder();
		TextBuilder ccNames = new TextBuilder();
		
		for (MapiRecipient mapiRecipient : message.getRecipients())
		{
			switch (mapiRecipient.getRecipientType())
			{
			case 1:
				toNames.append(StringHelper.concatAll(new String[]{mapiRecipient.getEmailAddress(), ", "}));
				break;
			case 2:
				ccNames.append(StringHelper.concatAll(new String[]{mapiRecipient.getEmailAddress(), ", "}));
				break;
			}
		}
		
		if (ccNames.length() > 0)
		{
			// Each address was appended with a trailing comma and space, so dropping the last two
			// characters removes the final separator. Example: a and b give "a, b, ", which
			// becomes "a, b".
			ccNames.remove(ccNames.length() - 2, 2);
			
			record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{ccNames.toString()})));
		}
		
		if (toNames.length() > 0)
		{
			toNames.remove(toNames.length() - 2, 2);
			
			record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{toNames.toString()})));
		}
		
		// MinValue marks an unset sent time, and no date line is written for it.
		if (DateTime.op_Inequality(message.getSentTimeValue(), DateTime.MinValue))
		{
			record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getSentTimeValue().toString(CodePageRecordInfo.getCultureInfo(StringDecoder.decode(new byte[]{})))})));
		}
		
		// The sender line shows the name with the address, or only the address when the name is
		// null or empty.
		if (StringHelper.isNullOrEmpty(message.getSenderName()))
		{
			record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getSenderEmailAddress()})));
		}
		else
		{
			record.addText(record.render(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{message.getSenderName(), message.getSenderEmailAddress()})));
		}
		
		record.addText(record.render(ResponseMessageBuilder.trailer));
		
		record.setLineBreaks(2);
		
		return record;
	}
}
