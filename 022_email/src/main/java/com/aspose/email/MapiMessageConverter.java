/*
 * Turns a MapiMessage into a MailMessage through two overrides of MessageConverterBase.
 * copyMessageFields copies headers and subject, then adds header entries from two date properties,
 * one long property, two string properties and the type-1 recipients. copyBody builds a header
 * block from the same properties, using format strings looked up in the formats dictionary through
 * isBodyTypeSupported, and splices that block into the HTML body produced by the base copy.
 * Property reads pass one-element holder arrays as out parameters.
 */
package com.aspose.email;

import com.aspose.email.internal.b.Int64Parser;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.Dictionary;

/// <summary>
/// Used internally to copy the fields and the body of a <see cref="T:com.aspose.email.MapiMessage" /> object into a <see cref="T:com.aspose.email.MailMessage" /> object.
/// </summary>
class MapiMessageConverter extends MessageConverterBase
{
	/**
	 * Looked up by key in isBodyTypeSupported and copyBody; each converter instance owns its own
	 * dictionary.
	 */
	private final Dictionary<String, String> formats = new Dictionary();

	public MapiMessageConverter()
	{
	}

	/**
	 * Returns a fresh converter with its own formats dictionary rather than sharing this one's.
	 */
	@Override
	MessageConverterBase newConverter()
	{
		return new MapiMessageConverter();
	}

	/// <summary>
	/// Copies the specified fields between different message subtypes.
	/// </summary>
	/// <param name="target">The target.</param>
	/// <param name="source">The source.</param>
	@Override
	protected void copyMessageFields(MailMessage target, MapiMessage source)
	{
		// Base headers are copied before any of the property-derived entries below are added.
		super.copyHeaders(target, source);
		// A null subject leaves the target's existing subject unchanged.
		if (source.getSubject() != null)
			target.setSubject(source.getSubject());
		// Date properties are read through a one-element holder
		DateTime calc1 = new DateTime();
		DateTime[] calc1Holder = {calc1};
		boolean boolCalc1 = source.tryGetPropertyDateTime(2148794432L, calc1Holder);
		// The holder's value is copied back into calc1 whether or not the lookup succeeded, but
		// only a true result adds a header, written with DateTime.toString().
		calc1Holder[0].CloneTo(calc1);
		if (boolCalc1)
		{
			target.getHeaders().add_(StringDecoder.decode(new byte[]{}), calc1.toString());
		}

		DateTime calc3 = new DateTime();
		DateTime[] calc3Holder = {calc3};
		// The second date property follows the same read, copy back and add pattern, independently
		// of the first.
		boolean boolCalc2 = source.tryGetPropertyDateTime(2148728896L, calc3Holder);
		calc3Holder[0].CloneTo(calc3);
		if (boolCalc2)
		{
			target.getHeaders().add_(StringDecoder.decode(new byte[]{}), calc3.toString());
		}

		// This header is added in every case: the decimal text of the value when the property is
		// found, otherwise "0"; for example a stored 42 becomes "42".
		long[] longHolder = {0L};
		target.getHeaders().add_(StringDecoder.decode(new byte[]{}),
				source.tryGetPropertyLong(2149056515L, longHolder) ? Int64Parser.toString(longHolder[0]) : "0");
		long longValue = longHolder[0];

		// A missing string property becomes an empty string, so a header entry is still added for
		// it.
		String calcstring = source.getPropertyString(2148859935L);
		if (calcstring == null)
			calcstring = "";

		target.getHeaders().add_(StringDecoder.decode(new byte[]{}), calcstring);

		String calcstring2 = source.getPropertyString(2148339743L);
		if (calcstring2 == null)
			calcstring2 = "";

		target.getHeaders().add_(StringDecoder.decode(new byte[]{}), calcstring2);
		// Recipients
		if (source.getRecipients() != null && source.getRecipients().size() > 0)
		{
			// To, CC and Bcc are emptied only when the source has at least one recipient; with
			// none, the target keeps its addresses.
			target.getTo().clear();
			target.getCC().clear();
			target.getBcc().clear();
			for (MapiRecipient curr : source.getRecipients())
			{
				// Only recipient type 1 is collected; every other type reaches the default branch
				// and is skipped.
				switch (curr.getRecipientType())
				{
					case 1:
						target.getTo().addMailAddress(MailAddress.createUnchecked(curr.getEmailAddress(), curr.getDisplayName(), true));
						break;

					default:
						break;
				}
			}
			// Add multi-address values
			target.getHeaders().add_(StringDecoder.decode(new byte[]{}), target.getTo().toString());
			// After the text form of To has been stored as a header, To is emptied again, so
			// type-1 recipients end up in that header rather than in To.
			target.getTo().clear();
		}
	}

	/**
	 * Returns the format string stored for bodyType; when the key is missing or maps to a null or
	 * empty value, it returns the result of concatenating an empty array. tryGetValue writes into
	 * the holder, which stays null on a miss.
	 */
	private String isBodyTypeSupported(String bodyType)
	{
		String[] valueHolder = {null};
		formats.tryGetValue(bodyType, valueHolder);
		String value = valueHolder[0];

		if (!StringUtil.isNullOrEmpty(value))
			return value;
		else
			return StringUtil.concat(new String[]{});
	}

	/// <summary>
	/// Copies the body and inserts a header built from the message properties.
	/// </summary>
	/// <param name="target">The target.</param>
	/// <param name="source">The source.</param>
	@Override
	protected void copyBody(MailMessage target, MapiMessage source)
	{
		TextBuilder header = new TextBuilder(200);

		DateTime calc1 = new DateTime();
		DateTime[] dateHolder = {calc1};
		// When the date is found and formats has an entry for the key, the date is rendered with
		// that stored pattern; otherwise the DateTime object itself is passed to the format call.
		boolean boolCalc3 = source.tryGetPropertyDateTime(2148794432L, dateHolder);
		dateHolder[0].CloneTo(calc1);
		if (boolCalc3)
		{
			if (formats.containsKey(StringDecoder.decode(new byte[]{})))
				header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{calc1.toString(formats.get_Item(StringDecoder.decode(new byte[]{})))}));
			else
				header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{calc1}));
		}

		// Points the holder back at calc1 before it is reused for the second date property.
		dateHolder[0] = calc1;
		boolean boolCalc4 = source.tryGetPropertyDateTime(2148728896L, dateHolder);
		dateHolder[0].CloneTo(calc1);
		if (boolCalc4)
		{
			if (formats.containsKey(StringDecoder.decode(new byte[]{})))
				header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{calc1.toString(formats.get_Item(StringDecoder.decode(new byte[]{})))}));
			else
				header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{calc1}));
		}

		long[] longHolder = {0L};
		// A found value is passed as a Long and a missing one as the string "0", so the format
		// string gets a different argument type in each case.
		header.append(source.tryGetPropertyLong(2149056515L, longHolder)
				? StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{Long.valueOf(longHolder[0])})
				: StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{"0"}));
		long longValue = longHolder[0];

		String calcstring = source.getPropertyString(2148859935L);
		if (calcstring == null)
			calcstring = "";

		// String values are HTML-encoded because the header block ends up inside the HTML body.
		header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{HttpUtility.htmlEncode(calcstring)}));

		String calcstring2 = source.getPropertyString(2148339743L);
		if (calcstring2 == null)
			calcstring2 = "";

		header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{HttpUtility.htmlEncode(calcstring2)}));

		// Type-1 recipients go into a separate collection, so the target's own address lists are
		// not touched here.
		MailAddressCollection addresses = new MailAddressCollection();

		if (source.getRecipients() != null && source.getRecipients().size() > 0)
		{
			for (MapiRecipient curr : source.getRecipients())
			{
				switch (curr.getRecipientType())
				{
					case 1:
						addresses.addMailAddress(MailAddress.createUnchecked(curr.getEmailAddress(), curr.getDisplayName(), true));
						break;

					default:
						break;
				}
			}
		}

		// This entry is appended even when no recipient matched, with formatAddresses given an
		// empty collection.
		header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{formatAddresses(addresses)}));
		// Add subject

		if (source.getSubject() != null)
			header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{HttpUtility.htmlEncode(source.getSubject())}));
		else
			header.append(StringUtil.format(isBodyTypeSupported(StringDecoder.decode(new byte[]{})), new Object[]{StringUtil.EMPTY}));

		// The base body copy has to run before getHtmlBody is read, since the splice below works
		// on the copied HTML.
		super.copyBody(target, source);
		String html = target.getHtmlBody();
		// The comparison option is passed as 5; the result must be above 0, so a match at position
		// 0 is handled like no match and falls to the prepend branch.
		int index = StringUtil.indexOf(html, StringDecoder.decode(new byte[]{}), (short) 5);
		if (index > 0)
		{
			// Insert the header right after the end of the found tag
			TextBuilder htmlBody = new TextBuilder(1024);
			// Add the first part
			int indexOfInsertPoint = StringUtil.indexOfFrom(html, ">", index, (short) 4) + 1;
			htmlBody.append(StringUtil.substring(html, 0, indexOfInsertPoint));
			// The header block is placed between two decoded strings before it is inserted.
			htmlBody.append(StringDecoder.decode(new byte[]{})).append((Object) header).append(StringDecoder.decode(new byte[]{}));
			// Add the last part
			htmlBody.append(StringUtil.substringFrom(html, indexOfInsertPoint));
			target.setHtmlBody(htmlBody.toString());
		}
		else
		{
			// Just put the header in front of the body
			target.setHtmlBody(header.append(target.getHtmlBody()).toString());
		}
	}

}
