/*
 * Converts a MapiMessage into a MailMessage while moving a fixed set of MAPI properties into
 * readable form. The set is two dates, one long value, two strings, the type-1 recipients and the
 * subject. copyMessageProperties writes these as headers; copyBody formats the same values through
 * templates looked up in headerMap and places the text into the HTML body. The templates come from
 * isAllowedContentType, which falls back to a concatAll result when a key has no non-empty value.
 * Recipients are also moved out of the address lists into a header.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.InternalStrings;
import com.belvovio.parser.internal.core.ported.runtime.helpers.conversion.LongConverter;
import com.belvovio.parser.internal.encoding.unicode.TextBuffer;
import com.belvovio.parser.internal.c.a.e.system.DateTimeValue;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;

class MapiMessageHeadersConverter extends MapiConverter
{
	/**
	 * Maps keys to format templates, plus optional date-format strings that copyBody checks with
	 * containsKey.
	 */
	private final ObjectDictionary<String, String> headerMap = new ObjectDictionary<String, String>();
	
	/** 
	 * <p>Initializes a new instance of the <see cref="MapiMessageHeadersConverter" /> class.</p>
	*/
	public MapiMessageHeadersConverter()
	{
	}
	
	@Override
	MapiConverter createConverter()
	{
		// Each new converter starts with its own empty headerMap; no entries are carried over.
		return new MapiMessageHeadersConverter();
	}
	
	/** {@inheritDoc} */
	@Override
	protected void copyMessageProperties(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		// copy headers of mail message object
		super.copyHeaders(mailMessage, mapiMessage);
		
		// Subject
		if (mapiMessage.getSubject() != null)
			mailMessage.setSubject(mapiMessage.getSubject());
		
		{
			DateTimeValue dateValue = new DateTimeValue();
			DateTimeValue[] dateValueOut = new DateTimeValue[] { dateValue };
			// The property value comes back through a one-element array; copyTo moves it into
			// dateValue, and the header is added only when the lookup succeeded.
			boolean stateVar1 = mapiMessage.tryGetPropertyDate(2148794432L, dateValueOut);
			dateValueOut[0].copyTo(dateValue);
			if (stateVar1)
			{
				mailMessage.getHeaders().add_(StringDecoder.decode(new byte[] {}), dateValue.toString());
			}
		}
		{
			DateTimeValue dateValue = new DateTimeValue();
			DateTimeValue[] dateValueOut = new DateTimeValue[] { dateValue };
			boolean stateVar2 = mapiMessage.tryGetPropertyDate(2148728896L, dateValueOut);
			dateValueOut[0].copyTo(dateValue);
			if (stateVar2)
			{
				mailMessage.getHeaders().add_(StringDecoder.decode(new byte[] {}), dateValue.toString());
			}
		}
		{
			long[] sizeOut = new long[] { 0L };
			boolean stateVar3 = mapiMessage.tryGetPropertyLong(2149056515L, sizeOut);
			long size = sizeOut[0];
			// This header is always added, holding "0" when the long property is absent.
			mailMessage.getHeaders().add_(StringDecoder.decode(new byte[] {}), (stateVar3 ? LongConverter.toText(size) : "0"));
		}
		{
			String text2 = mapiMessage.getPropertyString(2148859935L);
			// A missing string property still adds its header, with an empty value.
			if (text2 == null)
			{
				text2 = "";
			}
			mailMessage.getHeaders().add_(StringDecoder.decode(new byte[] {}), text2);
		}
		{
			String text3 = mapiMessage.getPropertyString(2148339743L);
			if (text3 == null)
			{
				text3 = "";
			}
			mailMessage.getHeaders().add_(StringDecoder.decode(new byte[] {}), text3);
		}
			
		// Only a non-empty recipient list clears To, CC and Bcc. Only recipients of type 1 are
		// re-added to To, and that list is written to a header and then cleared. For example, two
		// type-1 recipients and one of another type give a header with two addresses, and all
		// three lists end empty.
		if ((mapiMessage.getRecipients() != null) && (mapiMessage.getRecipients().size() > 0))
		{
			// clear the to, cc, bcc
			mailMessage.getTo().clear();
			mailMessage.getCC().clear();
			mailMessage.getBcc().clear();
			for (Object recipientItem : mapiMessage.getRecipients())
			{
				MapiRecipient mapiRecipient = (MapiRecipient)recipientItem;
				switch (mapiRecipient.getRecipientType())
				{
					case 1:
						mailMessage.getTo().addMailAddress(MailAddress.create(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), true));
						break;
				}
			}
			// Store the To recipients as a header, then clear the To list
			mailMessage.getHeaders().add_(StringDecoder.decode(new byte[] {}), mailMessage.getTo().toString());
			mailMessage.getTo().clear();
		}
	}
	/**
	 * Returns the template stored for the key when it is non-empty, otherwise the concatAll
	 * result.
	 */
	private String isAllowedContentType(String key)
	{
		String returnValue = null;
		String[] returnValueOut = new String[] { returnValue };
		this.headerMap.tryGetValue(key, returnValueOut);
		returnValue = returnValueOut[0];
		if (!InternalStrings.isNullOrEmpty(returnValue))
			return returnValue;
		return InternalStrings.concatAll(new String[] {});
	}
	/** {@inheritDoc} */
	@Override
	protected void copyBody(MailMessage mailMessage, MapiMessage mapiMessage)
	{
		// Collects the formatted property lines; the 200 is only the initial capacity.
		TextBuffer buffer = new TextBuffer(200);
		DateTimeValue dateValue = new DateTimeValue();
		DateTimeValue[] dateValueOut = new DateTimeValue[] { dateValue };
		boolean stateVar1 = mapiMessage.tryGetPropertyDate(2148794432L, dateValueOut);
		dateValueOut[0].copyTo(dateValue);
		if (stateVar1)
		{
			// When a date-format entry exists, the date is rendered with that stored format;
			// otherwise the DateTimeValue object itself is handed to the template.
			buffer.append((this.headerMap.containsKey(StringDecoder.decode(new byte[] {}))?InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { dateValue.toString(this.headerMap.get_Item(StringDecoder.decode(new byte[] {}))) }):InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { dateValue })));
		}
		// Puts dateValue back into the out slot so the second lookup writes into the same object.
		dateValueOut[0] = dateValue;
		boolean stateVar2 = mapiMessage.tryGetPropertyDate(2148728896L, dateValueOut);
		dateValueOut[0].copyTo(dateValue);
		if (stateVar2)
		{
			buffer.append((this.headerMap.containsKey(StringDecoder.decode(new byte[] {}))?InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { dateValue.toString(this.headerMap.get_Item(StringDecoder.decode(new byte[] {}))) }):InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { dateValue })));
		}
		{
			long[] sizeOut = new long[] { 0L };
			boolean stateVar3 = mapiMessage.tryGetPropertyLong(2149056515L, sizeOut);
			long size = sizeOut[0];
			// A missing long value is formatted as the string "0" rather than as a number.
			buffer.append((stateVar3?InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { Long.valueOf(size) }):InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { "0" })));
		}
		{
			String text2 = mapiMessage.getPropertyString(2148859935L);
			if (text2 == null)
			{
				text2 = "";
			}
			buffer.append(InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { text2 }));
		}
		{
			String text = mapiMessage.getPropertyString(2148339743L);
			if (text == null)
			{
				text = "";
			}
			buffer.append(InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { text }));
		}
		// add email addresses of "TO" recipients
		MailAddressCollection toAddressCC = new MailAddressCollection();
		if ((mapiMessage.getRecipients() != null) && (mapiMessage.getRecipients().size() > 0))
		{
			for (Object recipientItem : mapiMessage.getRecipients())
			{
				MapiRecipient mapiRecipient = (MapiRecipient)recipientItem;
				switch (mapiRecipient.getRecipientType())
				{
					case 1:
						toAddressCC.addMailAddress(MailAddress.create(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), true));
						break;
				}
			}
		}
		// Appended even with no type-1 recipients, so the recipient line is always present.
		buffer.append(InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { MapiConverter.joinAddresses(toAddressCC) }));
		// Subject
		if (mapiMessage.getSubject() != null)
		{
			buffer.append(InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { SubjectEncoder.encode(mapiMessage.getSubject()) }));
		}
		else
		{
			buffer.append(InternalStrings.format(this.isAllowedContentType(StringDecoder.decode(new byte[] {})), new Object[] { InternalStrings.Empty }));
		}
		// The base conversion must run first, because the insertion below works on the HTML body
		// it sets.
		super.copyBody(mailMessage, mapiMessage);
		String htmlBody = mailMessage.getHtmlBody();
		int htmlIndex = InternalStrings.indexOfComparison(htmlBody, StringDecoder.decode(new byte[] {}),(short)5);
		// A match at position 0 does not count, so that case falls to the prepend branch.
		if (htmlIndex > 0)
		{
			TextBuffer result = new TextBuffer(1024);
			// The text is inserted right after the first ">" following the match. For a match at
			// 10 and ">" at 15, characters 0 to 15 are kept, then the wrapped buffer, then the
			// rest from 16.
			int indexOfClosingBracket = InternalStrings.indexOfComparisonFrom(htmlBody, ">",htmlIndex,(short)4);
			result.append(InternalStrings.substring(htmlBody, 0, indexOfClosingBracket + 1));
			result.append(StringDecoder.decode(new byte[] {})).appendObject(buffer).append(StringDecoder.decode(new byte[] {}));
			result.append(InternalStrings.substringFromIndex(htmlBody, indexOfClosingBracket + 1));
			mailMessage.setHtmlBody(result.toString());
		}
		else
		{
			// Without a usable match, the formatted lines are placed in front of the whole
			// existing HTML body.
			mailMessage.setHtmlBody(buffer.append(mailMessage.getHtmlBody()).toString());
		}
	}
}
