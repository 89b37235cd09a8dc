/*
 * Turns a MapiMessage into a MailMessage with extra header fields. applyMessageProperties writes
 * two optional dates, a numeric property, two string properties and the To list as headers.
 * applyBody renders the same values through format strings from isDisplayable into an HTML block
 * and splices it into the converted body. Both methods read the same property codes, so a code
 * changed in only one method makes the headers and the body disagree.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/// Converts a MAPI message into a mail message and adds its header fields
/// to the headers and to the HTML body.
/// </summary>
class MessageHeaderConverter extends MailMessageConverter
{
	/**
	 * Maps a name to a format string; isDisplayable reads it, and applyBody checks it to decide
	 * whether a date gets a custom pattern.
	 */
	private final Dictionary<String, String> headerMap = new Dictionary<String, String>();

    /// <summary>
    /// Initializes a new instance of the <see cref="MessageHeaderConverter"/> class.
    /// </summary>
	public MessageHeaderConverter()
	{
	}

	/// <summary>
    /// Applies message properties.
    /// </summary>
    /// <param name="mailMessage">The mail message.</param>
    /// <param name="mapiMessage">The mapi message.</param>
    @Override
    protected void applyMessageProperties(MailMessage mailMessage, MapiMessage mapiMessage)
    {
        // Base headers are copied before the extra headers below are added.
        super.copyHeaders(mailMessage, mapiMessage);
		if (mapiMessage.getSubject() != null)
        {
            mailMessage.setSubject(mapiMessage.getSubject());
        }

		DateTime dateTime = new DateTime();
		// tryReadDateTime returns its value through this one-element array; CloneTo copies it back
		// into dateTime, and the header is added only when the read succeeded.
		DateTime[] dateTimeValue = new DateTime[] {dateTime};
		boolean hasDateTime = mapiMessage.tryReadDateTime(2148794432L, dateTimeValue);
		dateTimeValue[0].CloneTo(dateTime);
		if (hasDateTime)
        {
			mailMessage.getHeaders().add_(ResourceStringReader.getString(new byte[]{}), dateTime.toString());
        }

		DateTime dateTime2 = new DateTime();
		DateTime[] dateTimeValue2 = new DateTime[] {dateTime2};
		boolean hasDateTime2 = mapiMessage.tryReadDateTime(2148728896L, dateTimeValue2);
		dateTimeValue2[0].CloneTo(dateTime2);
		if (hasDateTime2)
        {
			mailMessage.getHeaders().add_(ResourceStringReader.getString(new byte[]{}), dateTime2.toString());
        }

		long[] longValue = new long[]{0};
		// Unlike the dates, this header is always added, with "0" when the property is missing, so
		// an absent value and a zero value look the same.
		mailMessage.getHeaders().add_(ResourceStringReader.getString(new byte[]{}), mapiMessage.tryGetPropertyLong(2149056515L, longValue) ? NumberFormatter.format(longValue[0]) : "0");
		long size =	longValue[0];

		String propertyString = mapiMessage.getPropertyString(2148859935L);
		// A missing string property still produces the header, with an empty value.
		mailMessage.getHeaders().add_(ResourceStringReader.getString(new byte[]{}), propertyString == null ? "" : propertyString);

		propertyString = mapiMessage.getPropertyString(2148339743L);
		mailMessage.getHeaders().add_(ResourceStringReader.getString(new byte[]{}), propertyString == null ? "" : propertyString);

        // saving list of To recipients
		if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0)
        {
            // All three collections are cleared, but only MAPI_TO recipients are added back, so CC
            // and BCC recipients are not carried over here.
            mailMessage.getTo().clear();
			mailMessage.getCC().clear();
            mailMessage.getBcc().clear();
			for (MapiRecipient recipient : mapiMessage.getRecipients())
            {
                switch (recipient.getRecipientType())
                {
                    case MapiRecipientType.MAPI_TO:
						mailMessage.getTo().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));
                        break;
                }
            }

			// The To list's text becomes a header and the list is then cleared again, so To, CC
			// and BCC end up empty whenever the message had recipients.
			mailMessage.getHeaders().add_(ResourceStringReader.getString(new byte[]{}), mailMessage.getTo().toString());
			mailMessage.getTo().clear();
        }
    }

	/**
	 * Returns the format stored for name, or the result of StringHelper.concat over no strings
	 * when the entry is missing or empty; every body line in applyBody is formatted through it.
	 */
	private String isDisplayable(String name) {
		String[] value = {null};
		headerMap.tryGetValue(name, value);
		String format = value[0];
		if (!StringHelper.isNullOrEmpty(format))
		{
			return format;
		}
		else
		{
			return StringHelper.concat(new String[]{});
		}
	}

    /// <summary>
    /// Applies the body.
    /// </summary>
    /// <param name="mailMessage">The mail message.</param>
    /// <param name="mapiMessage">The mapi message.</param>
    @Override
    protected void applyBody(MailMessage mailMessage, MapiMessage mapiMessage)
    {
		// Lines are appended in a fixed order: first date, second date, numeric value, two string
		// properties, To addresses, then subject.
		TextBuilder builder = new TextBuilder(200);
		DateTime dateTime = new DateTime();
		DateTime[] dateTimeValue = new DateTime[] {dateTime};
		boolean hasDateTime = mapiMessage.tryReadDateTime(2148794432L, dateTimeValue);
		dateTimeValue[0].CloneTo(dateTime);
		if (hasDateTime)
		{
			TextBuilder messageBuilder = builder;
			String format;
			// With a pattern in headerMap, the date is first turned into text with that pattern;
			// otherwise the DateTime object itself is passed to the format.
			if (headerMap.containsKey(ResourceStringReader.getString(new byte[]{})))
			{
				format = isDisplayable(ResourceStringReader.getString(new byte[]{}));
				messageBuilder.append(StringHelper.format(format, dateTime.toString((String)headerMap.get_Item(ResourceStringReader.getString(new byte[]{})))));
			}
			else
			{
				format = isDisplayable(ResourceStringReader.getString(new byte[]{}));
				messageBuilder.append(StringHelper.format(format, dateTime));
			}
		}
		// The same array is reused for the second read, with its slot reset to dateTime; the
		// result is then copied back into dateTime through CloneTo.
		dateTimeValue[0] = dateTime;
		boolean hasDateTime2 = mapiMessage.tryReadDateTime(2148728896L, dateTimeValue);
		dateTimeValue[0].CloneTo(dateTime);
		if (hasDateTime2)
		{
			TextBuilder messageBuilder2 = builder;
			String format2;
			if (headerMap.containsKey(ResourceStringReader.getString(new byte[]{})))
			{
				format2 = isDisplayable(ResourceStringReader.getString(new byte[]{}));
				messageBuilder2.append(StringHelper.format(format2, dateTime.toString((String)headerMap.get_Item(ResourceStringReader.getString(new byte[]{})))));
			}
			else
			{
				format2 = isDisplayable(ResourceStringReader.getString(new byte[]{}));
				messageBuilder2.append(StringHelper.format(format2, dateTime));
			}
		}

		long[] int64Value3 = new long[] {0};
		// Mirrors the header: the value is formatted when present, and otherwise the string "0" is
		// formatted instead.
		builder.append(mapiMessage.tryGetPropertyLong(2149056515L, int64Value3) ?
				StringHelper.format(isDisplayable(ResourceStringReader.getString(new byte[]{})
				), int64Value3[0]) : StringHelper.format(isDisplayable(ResourceStringReader.getString(new byte[]{})), "0"));
		String propertyString = mapiMessage.getPropertyString(2148859935L);
		// Property text is HTML-encoded because the block goes into an HTML body; null becomes an
		// empty string.
		builder.append(StringHelper.format(isDisplayable(ResourceStringReader.getString(new byte[]{})) , propertyString == null? "" : HttpUtility.htmlEncode(propertyString)));
		String propertyString2 = mapiMessage.getPropertyString(2148339743L);
		builder.append(StringHelper.format(isDisplayable(ResourceStringReader.getString(new byte[]{}))
			, propertyString2 == null ? "" : HttpUtility.htmlEncode(propertyString2)));

		// Only MAPI_TO recipients are collected, so formatAddresses receives an empty collection
		// when no recipient is of that type.
		MailAddressCollection mailAddressCollection = new MailAddressCollection();
		if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0)
		{
			for (MapiRecipient recipient : mapiMessage.getRecipients())
			{
				switch (recipient.getRecipientType())
				{
					case MapiRecipientType.MAPI_TO:
						mailAddressCollection.addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), true));
						break;
				}
			}
		}
        builder.append(StringHelper.format(isDisplayable(ResourceStringReader.getString(new byte[]{})) ,
			MailMessageConverter.formatAddresses(mailAddressCollection)));

		builder.append(mapiMessage.getSubject() != null
			? StringHelper.format(isDisplayable(ResourceStringReader.getString(new byte[]{})), HttpUtility.htmlEncode(mapiMessage.getSubject()))
			: StringHelper.format(isDisplayable(ResourceStringReader.getString(new byte[]{})), StringHelper.EMPTY));

        // The base conversion runs after the block is built and produces the HTML body that the
        // block is inserted into.
        super.applyBody(mailMessage, mapiMessage);
		String htmlBody = mailMessage.getHtmlBody();
		// The search uses comparison mode 5; a result of 0 or less takes the else branch, so a tag
		// found at the very start is treated like no tag.
		int index = StringHelper.indexOf(htmlBody, ResourceStringReader.getString(new byte[]{})
			, (short)5);
		// Insert the header block right after the found tag, otherwise put it before the body.
		if (index > 0)
		{
			TextBuilder newBody = new TextBuilder(1024);
			// Finds the first '>' at or after the tag start; for a tag at 6 whose '>' is at 11,
			// characters 0 to 11 are kept, then the wrapped block, then everything from 12 on.
			int pos = StringHelper.indexOfFrom(htmlBody, ">", index, (short)4);
			newBody.append(StringHelper.substring(htmlBody, 0, pos + 1))
			.append(ResourceStringReader.getString(new byte[]{}))
			.append((Object) builder)
                .append(ResourceStringReader.getString(new byte[]{}));
			newBody.append(StringHelper.substringFrom(htmlBody, pos + 1));
			mailMessage.setHtmlBody(newBody.toString());
		}
		else
		{
			// Without a usable tag, the block is placed in front of the whole body.
			mailMessage.setHtmlBody(builder.append(mailMessage.getHtmlBody()).toString());
		}
    }

    /// <summary>
    /// Creates the converter.
    /// </summary>
    /// <returns><see cref="MessageHeaderConverter"/></returns>
    @Override
    MailMessageConverter createConverter()
    {
        return new MessageHeaderConverter();
    }
}
