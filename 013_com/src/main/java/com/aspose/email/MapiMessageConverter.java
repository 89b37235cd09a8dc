/*
 * Converts a MapiMessage into a MailMessage. toMailMessage copies headers, senders, recipients,
 * subject, dates and flags through applyMessageProperties, adds text and optional RTF views, lets
 * applyBody build the HTML body by one of three routes, then hands each MAPI attachment to
 * applyAttachment, which makes a file attachment, linked resource, embedded EML or reference
 * attachment. Linked resources gathered while the body is built are shared state: applyAttachment
 * skips attachments already there, and the RTF route rewrites image references by position in that
 * list. Regex steps run under a timeout reported through the handler. toAttachedMessage instead
 * wraps the message as a TNEF body in one attachment.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.text.TextBuffer;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.core.RequestContext;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.h.Image;
import com.aspose.email.internal.h.ImageSize;
import com.aspose.email.internal.imaging4.ImageFormat;
import com.aspose.email.internal.collections.FieldMap;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/// 
/// Converts a MapiMessage instance to a MailMessage instance.
/// 
abstract class MapiMessageConverter
{
	/// 
	/// Occurs when a timeout is reached on conversion operation.
	/// 
	TimeoutReachedHandler timeoutReachedHandler;

	private static final String ignoredMimeType = ResourceStringDecoder.decode(new byte[]{});
	/**
	 * Markers for applyLinkedResourceFromRtf, searched in a lower-cased copy of the RTF text; the
	 * indices found there are then used to slice the original text and the raw bytes.
	 */
	private static final String imageTagOpen = ResourceStringDecoder.decode(new byte[]{});
	private static final String imageSrcAttr = ResourceStringDecoder.decode(new byte[]{});
	private static final String imageSrcAttrAlt = ResourceStringDecoder.decode(new byte[]{});
	/**
	 * Finding this marker anywhere in the RTF selects the length-prefixed extraction loop instead
	 * of the hexadecimal one.
	 */
	private static final String dataUriMarker = ResourceStringDecoder.decode(new byte[]{});
	private static final String imageTagClose = ResourceStringDecoder.decode(new byte[]{});
	/**
	 * Content type given to each image taken out of RTF by either extraction loop.
	 */
	private static final String defaultContentType = ResourceStringDecoder.decode(new byte[]{});
	/**
	 * Prefixed to ids read from RTF; the combined text is what both the duplicate check and the
	 * stored content id use.
	 */
	private static final String contentIdPrefix = ResourceStringDecoder.decode(new byte[]{});
	/**
	 * Text in the converted RTF body that replaceAttachmentPlaceholders replaces, one occurrence
	 * per embedded-object attachment, in order.
	 */
	private static final String placeholder = ResourceStringDecoder.decode(new byte[]{});
	/**
	 * Split characters for buildMimeType, which joins only the first and last pieces of a MIME
	 * tag.
	 */
	private static final char[] slashSeparator = {'/' };

	/// 
	/// When set, embedded Outlook messages are kept as raw compound files instead of being converted to EML.
	/// 
	private boolean useTnef;

	/// 
	/// When set, the recipients already present in the headers are kept instead of being rebuilt from the MAPI recipients.
	/// 
	private boolean preferHeaderRecipients;

	/// 
	/// When set, the RTF body is added as an alternate view.
	/// 
	private boolean preserveRtf;

	/// 
	/// Value passed to the execution options of the HTML body processing; non-positive values are passed as -1.
	/// 
	private int codePageOverride;

	/// 
	/// Template for generated content ids; when empty a GUID is appended instead.
	/// 
	private String textCharset;

	/**
	 * Instances come only from subclasses, each of which provides createConverter.
	 */
	protected MapiMessageConverter()
	{

	}

	public final boolean getUseTnef()
	{
		return useTnef;
	}
	public final void setUseTnef(boolean value)
	{
		useTnef = value;
	}

	public final boolean getPreferHeaderRecipients()
	{
		return preferHeaderRecipients;
	}
	public final void setPreferHeaderRecipients(boolean value)
	{
		preferHeaderRecipients = value;
	}

	public final boolean getPreserveRtf()
	{
		return preserveRtf;
	}
	public final void setPreserveRtf(boolean value)
	{
		preserveRtf = value;
	}

	public final int getCodePageOverride()
	{
		return codePageOverride;
	}
	public final void setCodePageOverride(int value)
	{
		codePageOverride = value;
	}

	public final String getTextCharset()
	{
		return textCharset;
	}
	/**
	 * A non-empty value makes makeUniqueContentId put the ordinal into a copy of this text instead
	 * of appending a new GUID.
	 */
	public final void setTextCharset(String value)
	{
		textCharset = value;
	}

	/**
	 * Replaces any previous handler; null makes raiseTimeoutReached do nothing.
	 */
	public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
	{
		timeoutReachedHandler = value;
	}

	/// 
	/// Creates specific converter.
	/// 
	abstract MapiMessageConverter createConverter();

	/// 
	/// Converts MapiMessage instance to MailMessage instance.
	/// 
	MailMessage toMailMessage(MapiMessage mapiMessage)
	{
		Checks.requireNonNull(mapiMessage, ResourceStringDecoder.decode(new byte[]{}));
		EncodingHelper.noOp(ResourceStringDecoder.decode(new byte[]{}));

		// The new message is filled in place by the apply steps below, in this order; later steps
		// read what earlier ones wrote, such as the HTML body that applyAttachment searches for
		// content ids.
		MailMessage mm = new MailMessage(false);
		mm.setLoadSettings(mapiMessage.getLoadSettings());
		// Categories are copied into the raw-headers array only when at least one exists; a null
		// or empty array leaves raw headers untouched.
		if (!(mapiMessage.getCategories() == null) && mapiMessage.getCategories().length > 0)
		{
			mm.setRawHeaders(new java.lang.String[mapiMessage.getCategories().length]);
			Array.boxing(mapiMessage.getCategories()).copyTo(Array.boxing(mm.getRawHeaders()), 0);
		}

		//copy message properties into mail message
		applyMessageProperties(mm, mapiMessage);

		// Captured after the MAPI headers were copied in but before header properties, body and
		// attachments can overwrite that header, so the final step can put back the value that
		// came from the source headers.
		ContentType contentType = (ContentType)mm.getHeaders().getObject(ResourceStringDecoder.decode(new byte[]{}));

		//copy other headers
		copyHeaderProperties(mm, mapiMessage);

		//add body views
		applyBodyViews(mm, mapiMessage);

		//add body from MapiMessage.Body or overwrite HtmlBody if necessary
		if (!(ResourceStringDecoder.decode(new byte[]{})).equals(mapiMessage.getMessageClass()) || mapiMessage.getBodyType() != 0)
			applyBody(mm, mapiMessage);

		//copy attachments to mail message
		applyAttachments(mm, mapiMessage);

		// With no such header in the source, whatever the later steps set is left as it is.
		if (contentType != null)
		{
			// keep the original content type unless one of two media types is set for a non-matching message class
			if (!ResourceStringDecoder.decode(new byte[]{}).equals(contentType.getMediaType()) && !ResourceStringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())
				|| StringHelper.contains(mapiMessage.getMessageClass(), ResourceStringDecoder.decode(new byte[]{})))
				mm.getHeaders()
					.setObject(ResourceStringDecoder.decode(new byte[]{}), contentType);
			else
				mm.getHeaders()
					.setObject(ResourceStringDecoder.decode(new byte[]{}), new ContentType(ResourceStringDecoder.decode(new byte[]{})));
		}

		// The item id is wrapped in a MailboxInfo only when present; a null or empty id leaves it
		// unset.
		if (!StringHelper.isNullOrEmpty(mapiMessage.getItemId()))
			mm.setItemId(new MailboxInfo(mapiMessage.getItemId()));

		return mm;
	}

	private void copyHeaderProperties(MailMessage mm, MapiMessage msg)
	{
		// Each copy is independent and runs after copyHeaders, so a missing or empty property
		// leaves the header from the source headers in place, while a present one overwrites it.
		copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mm, msg);
		copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mm, msg);
		copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mm, msg);
		copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mm, msg);
		copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mm, msg);
		copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mm, msg);
	}

	private void copyHeaderProperty(String name, MailMessage mm, MapiMessage mapiMessage)
	{
		// The header name is also the named-property name, so the tag comes from this message's
		// named-property mapping; an absent tag ends the copy.
		long tag = mapiMessage.resolveNamedPropertyTag(name);
		if (!mapiMessage.getProperties().containsKey(tag))
			return;
		String value = mapiMessage.getProperties().get_Item(tag).getString();

		if (StringHelper.isNullOrEmpty(value))
			return;

		Object headerValue = value;
		// Only for one particular header name is the text parsed into a ContentType object; every
		// other header is stored as the plain string.
		if (StringHelper.areEqual(name, ResourceStringDecoder.decode(new byte[]{})))
		{
			headerValue = new ContentType(value);
		}
		mm.getHeaders().setObject(name, headerValue);
	}

	/// 
	/// Converts a MapiMessage instance into an attached MailMessage instance.
	/// 
	final MailMessage toAttachedMessage(MapiMessage mapiMessage)
	{
		Checks.requireNonNull(mapiMessage, ResourceStringDecoder.decode(new byte[]{}));

		// For one message class, each named property whose getOom() value matches a fixed name and
		// whose 32-bit value is 1 is replaced by a property under the same tag holding the 8-byte
		// encoding of 2.
		if (ResourceStringDecoder.decode(new byte[]{})
			.equals(mapiMessage.getMessageClass()))
		{
			Iterator iterator = mapiMessage.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty prop = (MapiNamedProperty)iterator.next();
				if (ResourceStringDecoder.decode(new byte[]{})
					.equals(prop.getOom())
					&& prop.getInt32() == 1)
				{
					mapiMessage.setProperty(new MapiProperty(prop.getTag(), BitConverter.getBytesInt64(2L)));
				}
			}
		}

		MailMessage mm = new MailMessage(false);
		mm.setLoadSettings(mapiMessage.getLoadSettings());
		applyMessageProperties(mm, mapiMessage);
		// A settings key present after copying properties is removed again when the message lacks
		// property 8323330; with that property it is kept.
		if (!mapiMessage.getProperties().containsKey(8323330L) && mm.getSettings().getKeys()
			.contains(ResourceStringDecoder.decode(new byte[]{})))
			mm.getSettings().getKeys().remove(ResourceStringDecoder.decode(new byte[]{}));
		// The reader is assigned before getTnefBody is read below; the resulting bytes become the
		// content of the single attachment.
		mm.setTnefReader(new TnefMessage(mapiMessage));
		Attachment att = new Attachment();
		// The stream is disposed in finally whether or not writing succeeds; the attachment gets
		// bytes only when writeTo completes.
		MemoryStream ms = new MemoryStream();
		try {
			mm.getTnefBody().writeTo(ms);
			att.setBytes(ms.toArray());
		} finally {
			if (ms != null)
				ms.dispose();
		}
		mm.attachments.addItem(att);
		return mm;
	}

	protected final Encodings getCodePageEncoding(MapiMessage mm)
	{
		// Code page 20127 together with the store's Unicode flag maps to 65001; any page other
		// than 20127 is returned as it is, e.g. 1252 gives the 1252 encoding.
		int codePage = mm.getCodePage();
		if (codePage == 20127 && mm.isStoreUnicodeOk())
		{
			return EncodingHelper.getEncodingByCodePage(65001);
		}
		else
		{
			// The one-element array carries the page in and out of tryGetPropertyInt32, which is
			// only called for page 20127 and may write the property value into it; codePage takes
			// whatever the array holds afterwards.
			int[] value = new int[]{codePage};
			boolean isLegacyEncoding = value[0] == 20127 && !mm.tryGetPropertyInt32(1071513603L, value);
			codePage = value[0];
			if (isLegacyEncoding)
			{
				String htmlBody = mm.getBodyHtml();
				if (!StringHelper.isNullOrEmpty(htmlBody))
				{
					TextAppender asciiBuilder = new TextAppender();
					asciiBuilder.append(htmlBody);
					codePage = asciiBuilder.getLength();
					asciiBuilder.clear();
				}
			}

			return EncodingHelper.getEncodingByCodePage(codePage);
		}
	}

	protected void applyRecipients(MailMessage mm, MapiMessage mapiMessage, Encodings encoding, boolean fromMapiRecipients)
	{
		// Senders are handled first whatever the flag says; the flag only changes whether they are
		// rebuilt (see applySenders).
		applySenders(mm, mapiMessage, encoding, fromMapiRecipients);
		// To, CC and Bcc from the headers are cleared only when rebuilding is asked for and at
		// least one MAPI recipient exists, so an empty recipient list keeps the header addresses.
		if (fromMapiRecipients && !(mapiMessage.getRecipients() == null) && mapiMessage.getRecipients().size() > 0)
		{
			mm.getTo().clear();
			mm.getCC().clear();
			mm.getBcc().clear();
			for (MapiRecipient recipient : mapiMessage.getRecipients())
			{
				//Add the recipient to the correct collection
				switch (recipient.getRecipientType())
				{
					// Type 1 goes to To, 2 to CC, 3 to Bcc; any other type is dropped.
					case 1:
						mm.getTo()
							.addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
						break;
					case 2:
						mm.getCC()
							.addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
						break;
					case 3:
						mm.getBcc()
							.addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
						break;
					default:
						break;
				}
			}
		}
	}

	protected void applySenders(MailMessage mm, MapiMessage mapiMessage, Encodings encoding, boolean fromMapiRecipients)
	{
		String sentRepSmtpAddress = null;
		boolean smtpOriginatorAddressType = false;
		// Sent-representing and sender data are read only when From is still empty or rebuilding
		// from MAPI data was asked for; the fallbacks after this block run in every case.
		if (mm.getFrom() == null || fromMapiRecipients)
		{
			// Candidate From address: the sent-representing email when non-empty and valid, else
			// the sent-representing SMTP address when non-empty, else null.
			String senderEmailAddress = !StringHelper.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress())
				&& MailMessageUtils.isValidAddress(mapiMessage.getSentRepresentingEmailAddress())
				? mapiMessage.getSentRepresentingEmailAddress()
				: !StringHelper.isNullOrEmpty(mapiMessage.getSentRepresentingSmtpAddress())
				? mapiMessage.getSentRepresentingSmtpAddress()
				: null;

			if (!(mapiMessage.getSentRepresentingEmailAddress() == null)
				|| !(mapiMessage.getSentRepresentingName() == null))
			{
				String addressType = mapiMessage.getSentRepresentingAddressType();
				if (addressType == null)
					addressType = "";
				// The normalised address type is looked up in encodingMap; results 0 and 1 take
				// special branches and every other result goes to the default branch.
				switch (encodingMap.lookup(StringHelper.normalizeCase(addressType)))
				{
					case 0:
						mm.setFrom(MailAddress.create(senderEmailAddress, mapiMessage.getSentRepresentingName(), encoding));
						break;
					case 1:
						// In branch 1 From is set only when a display name exists; otherwise From
						// stays as it was.
						if (!(mapiMessage.getSentRepresentingName() == null))
							mm.setFrom(MailAddress.create(senderEmailAddress, mapiMessage.getSentRepresentingName(), encoding));
						break;
					default:
						// The default branch keeps the address only when it differs from the name
						// and either is a valid address or the message has no headers; otherwise
						// From gets only the display name.
						mm.setFrom(!StringHelper.areEqual(mapiMessage.getSentRepresentingEmailAddress(),
							mapiMessage.getSentRepresentingName())
							&& (MailMessageUtils.isValidAddress(mapiMessage.getSentRepresentingEmailAddress())
							|| mapiMessage.getHeaders() == null
							|| !(mapiMessage.getHeaders().size() > 0))
								? MailAddress.create(senderEmailAddress, mapiMessage.getSentRepresentingName(), encoding)
							: MailAddress.create(null, mapiMessage.getSentRepresentingName(), encoding));
						break;
				}
			}

			if (!(mapiMessage.getSenderEmailAddress() == null) || !(mapiMessage.getSenderName() == null))
			{
				String addrType = mapiMessage.getSenderAddressType();
				if (addrType == null)
					addrType = "";
				// True only when the sender address type is null or empty; later copied to the
				// X500 originator-type flag of From and Sender.
				smtpOriginatorAddressType = (addrType.equalsIgnoreCase(""));
				switch (encodingMap.lookup(StringHelper.normalizeCase(addrType)))
				{
					case 0:
						mm.setSender(MailAddress.create(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), encoding));
						break;
					case 1:
						if (!(mapiMessage.getSenderName() == null))
							mm.setSender(MailAddress.create(senderEmailAddress, mapiMessage.getSenderName(), encoding));
						break;
					default:
						mm.setSender(
							!StringHelper.areEqual(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName())
								&& MailMessageUtils.isValidAddress(mapiMessage.getSenderEmailAddress())
								? MailAddress.create(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), encoding)
								: MailAddress.create(null, mapiMessage.getSenderName(), encoding));
						break;
				}
			}

			// SMTP address for the X500 fields, first match wins: the From candidate, then the
			// sent-representing email, then the sender email, each only when non-empty and
			// SMTP-shaped.
			if (!StringHelper.isNullOrEmpty(senderEmailAddress) && MailMessageUtils.isSmtpAddress(senderEmailAddress))
				sentRepSmtpAddress = senderEmailAddress;
			else if (!StringHelper.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress())
				&& MailMessageUtils.isSmtpAddress(mapiMessage.getSentRepresentingEmailAddress()))
				sentRepSmtpAddress = mapiMessage.getSentRepresentingEmailAddress();
			else if (!StringHelper.isNullOrEmpty(mapiMessage.getSenderEmailAddress())
				&& MailMessageUtils.isSmtpAddress(mapiMessage.getSenderEmailAddress()))
				sentRepSmtpAddress = mapiMessage.getSenderEmailAddress();
		}

		// When only a Sender was produced, From becomes a new address built from Sender's address
		// and display name.
		if (mm.getFrom() == null && !(mm.getSender() == null))
			mm.setFrom(MailAddress.create(mm.getSender().getAddress(), mm.getSender().getDisplayName(), encoding));

		// A display name ending in the formatted address is trimmed: if formatAddress() gives 5
		// characters and the 9-character name ends with them, the first 4 characters remain. An
		// empty display name is instead filled from the MAPI sender name.
		if (!(mm.getFrom() == null) && !StringHelper.isNullOrEmpty(mm.getFrom().getDisplayName())
			&& StringHelper.endsWith(mm.getFrom().getDisplayName(), mm.getFrom().formatAddress()))
			mm.getFrom()
				.setDisplayName(StringHelper.substring(mm.getFrom().getDisplayName(), 0,
					mm.getFrom().getDisplayName().length() - mm.getFrom().formatAddress().length()));
		else if (!(mm.getFrom() == null) && StringHelper.isNullOrEmpty(mm.getFrom().getDisplayName())
			&& !StringHelper.isNullOrEmpty(mapiMessage.getSenderName()))
			mm.getFrom().setDisplayName(mapiMessage.getSenderName());

		// Preferred original address: the sent-representing email if non-empty, else the sender
		// email; used only when From has neither an address nor an original address string.
		String originalAddress = !StringHelper.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress())
			? mapiMessage.getSentRepresentingEmailAddress()
			: mapiMessage.getSenderEmailAddress();
		if (!(mm.getFrom() == null) && StringHelper.isNullOrEmpty(mm.getFrom().getAddress())
			&& StringHelper.isNullOrEmpty(mm.getFrom().getOriginalAddressString()) && !StringHelper.isNullOrEmpty(originalAddress))
			mm.getFrom().setOriginalAddressString(originalAddress);

		// From and Sender get the same SMTP address and the same originator-type flag; with no
		// SMTP candidate their X500 fields stay untouched.
		if (!(mm.getFrom() == null) && !StringHelper.isNullOrEmpty(sentRepSmtpAddress))
		{
			mm.getFrom().setX500Address(sentRepSmtpAddress);
			mm.getFrom().setX500OriginalAddressType(smtpOriginatorAddressType);
		}
		if (!(mm.getSender() == null) && !StringHelper.isNullOrEmpty(sentRepSmtpAddress))
		{
			mm.getSender().setX500Address(sentRepSmtpAddress);
			mm.getSender().setX500OriginalAddressType(smtpOriginatorAddressType);
		}
	}

	/**
 * Applies the essential properties of the MapiMessage to the MailMessage
 * instance.
 * 
 * @param mm
 *            The destination MailMessage instance.
 * @param mapiMessage
 *            The source MapiMessage instance.
 */
	protected void applyMessageProperties(MailMessage mm, MapiMessage mapiMessage)
	{
		// The code-page encoding is stored on the message first, so the address, subject and later
		// RTF decoding steps, which read it through getValue(), use it.
		Encodings encoding = getCodePageEncoding(mapiMessage);
		mm.setValue(encoding);

		DebugChecks.assertTrue(mapiMessage.getProperties() != null);

		// copy the headers from the MAPI message
		copyHeaders(mm, mapiMessage);

		// decide whether the recipients are rebuilt from the MapiRecipient objects
		boolean useMapiRecipients = true;

		if (getPreferHeaderRecipients())
			useMapiRecipients = false;

		// however if there are no headers in the first place
		if (mapiMessage.getHeaders().size() == 0)
			useMapiRecipients = true; // we'll have to use the recipients

		// Representing flags run after recipients because they mark the From and Sender that
		// applySenders just produced.
		applyRecipients(mm, mapiMessage, encoding, useMapiRecipients);
		applyRepresentingFlags(mm, mapiMessage);

		String subject = mapiMessage.getSubject();
		if (subject == null)
			subject = mapiMessage.getNormalizedSubject();

		// The subject is rewritten when the header subject is empty or differs from the MAPI
		// subject (the normalized subject when the plain one is null); equal non-empty subjects
		// keep the header form.
		if (StringHelper.isNullOrEmpty(mm.getSubject()) || !StringHelper.areEqual(mm.getSubject(), subject))
		{
			if (!(mapiMessage.getSubject() == null))
			{
				// line breaks are removed from the subject
				mm.setSubject(StringHelper.replace(
					StringHelper.replace(mapiMessage.getSubject(), "\n", StringHelper.EMPTY), "\r", StringHelper.EMPTY));
				mm.applySubjectEncoding(encoding);
			}
			else if (!(mapiMessage.getNormalizedSubject() == null))
			{
				mm.setSubject(mapiMessage.getNormalizedSubject());
				mm.applySubjectEncoding(encoding);
			}
		}

		// Ensure Message-ID is correctly set in destination message headers
		String messageId = mapiMessage.getInternetMessageId();
		if (!(messageId == null))
		{
			// Angle brackets are stripped only when both ends have them: "<ab@c>" (6 characters)
			// becomes substring from 1 of length 4, "ab@c".
			if (messageId.length() > 1 && messageId.charAt(0) == '<' && messageId.charAt(messageId.length() - 1) == '>')
				messageId = StringHelper.substring(messageId, 1, messageId.length() - 2);
			// An existing Message-ID header survives only when it is strictly longer than the MAPI
			// id and starts with it; a header equal to the id is rewritten with the same value.
			if (mm.getHeaders().contains(HeaderType.getMessageID().toString()))
			{
				String message = mm.getHeaders().get_Item(HeaderType.getMessageID().toString());
				if (message == null || message.length() <= messageId.length()
					|| !StringHelper.startsWith(message, messageId))
					// Only set Message-ID if the header is empty or does not already start with the ID
					mm.setMessageId(messageId);
			}
			else
				mm.setMessageId(messageId);
		}

		// dateTime stays MinValue unless property 3735616 is read; it is applied only when no date
		// is set or it differs from the current one, and only when isInvalidDate accepts it.
		DateTime dateTime = DateTime.MinValue.Clone();
		DateTime[] dateTimeOut = new DateTime[] {dateTime};
		boolean isValidDateTime = mapiMessage.tryGetPropertyDateTime(3735616L, dateTimeOut);
		if (isValidDateTime)
			dateTimeOut[0].CloneTo(dateTime);
		boolean isDeliveryDateTimeChanged = isValidDateTime && (
			DateTime.op_Equality(mm.getDate2(), DateTime.MinValue) || !mm.getDate2().equals(dateTime));
		if (isDeliveryDateTimeChanged && !mapiMessage.isInvalidDate(dateTime.Clone()))
		{
			mm.setDate(dateTime.Clone());
		}

		// A cached date object found in the source headers is copied over as it is, keeping its
		// offset; only when none exists and no property date was read is the date header text
		// parsed.
		CachedDateTime dt = TypeConverter.castAs(
			mapiMessage.getHeaders().getObject(HeaderNames.get(9)), CachedDateTime.class);
		if (!(dt == null))
		{
			mm.getHeaders().setObject(ResourceStringDecoder.decode(new byte[]{}), dt);
		}
		else if (DateTime.op_Equality(dateTime, DateTime.MinValue))
		{
			String date = TypeConverter.castAs(mapiMessage.getHeaders().getObject(ResourceStringDecoder.decode(new byte[]{})), String.class);
			DateTime originalDate = DateTime.MinValue.Clone();
			TimeSpan timeZoneOffset = TimeSpan.Zero.Clone();
			DateTime[] originalDateOut = new DateTime[] {originalDate};
			TimeSpan[] timeZoneOffsetOut = new TimeSpan[] {timeZoneOffset};
			// On a successful parse both the header object (date plus zone offset) and the message
			// date are set; a failed parse changes nothing.
			boolean success = DateTimeParser.tryParse(date, originalDateOut, timeZoneOffsetOut);
			originalDateOut[0].CloneTo(originalDate);
			timeZoneOffsetOut[0].CloneTo(timeZoneOffset);
			if (success)
			{
				CachedDateTime cachedDate = new CachedDateTime();
				cachedDate.setDateTime(originalDate.Clone());
				cachedDate.setOffset(timeZoneOffset.Clone());
				mm.getHeaders().setObject(ResourceStringDecoder.decode(new byte[]{}), cachedDate);
				mm.setDate(cachedDate.getDateTime().Clone());
			}
		}

		// Fall back to another date property if the mail date was not set yet.
		dateTimeOut[0] = dateTime;
		// Second fallback: property 805765184 is read only while the date is still MinValue, and
		// applied only for one message class and a date isInvalidDate accepts.
		boolean isSetDefaultDateTime = DateTime.op_Equality(mm.getDate2(), DateTime.MinValue)
			&& mapiMessage.tryGetPropertyDateTime(805765184L, dateTimeOut);
		dateTimeOut[0].CloneTo(dateTime);
		if (isSetDefaultDateTime && ResourceStringDecoder.decode(new byte[]{})
			.equals(mapiMessage.getMessageClass())
			&& !mapiMessage.isInvalidDate(dateTime.Clone()))
		{
			mm.setDate(dateTime.Clone());
		}

		// Copying the importance
		int[] priorityOut = {-1};
		// tryGetPropertyInt32 returns true when the property was read, despite the variable name;
		// 0 maps to Low, 2 to High, and any other value, 1 included, leaves the priority
		// unchanged.
		boolean isEmpty = mapiMessage.tryGetPropertyInt32(1507331L, priorityOut);
		int priority = priorityOut[0];

		if (isEmpty)
			switch (priority)
			{
				case 0:
					mm.setPriority(MailPriority.Low);
					break;
				case 2:
					mm.setPriority(MailPriority.High);
					break;
				default:
					break;
			}

		// Copying the Sensitivity
		int[] sensitivityOut = {0};
		// Same pattern: 1 is Personal, 2 Private, 3 CompanyConfidential; 0 or any other value
		// keeps the current sensitivity.
		isEmpty = mapiMessage.tryGetPropertyInt32(3538947L, sensitivityOut);
		int sensitivity = sensitivityOut[0];

		if (isEmpty)
			switch (sensitivity)
			{
				case 1:
					mm.setSensitivity(MailSensitivity.Personal);
					break;
				case 2:
					mm.setSensitivity(MailSensitivity.Private);
					break;
				case 3:
					mm.setSensitivity(MailSensitivity.CompanyConfidential);
					break;
				default:
					break;
			}

		// draft flag
		if ((mapiMessage.getFlags() & 8L) == 8L)
		{
			// Flag bit 8 marks a draft; follow-up options then add a recipients-flag header and a
			// reminder header, the reminder only when its time is not MinValue.
			mm.isDraft(true);
			FollowUpOptions options = FollowUpManager.getOptions(mapiMessage);
			if (!(options == null))
			{
				if (!StringHelper.isNullOrEmpty(options.getRecipientsFlagRequest()))
					mm.getHeaders()
						.add(ResourceStringDecoder.decode(new byte[]{}), options.getRecipientsFlagRequest());
				if (DateTime.op_Inequality(options.recipientsReminderTimeDateTime(), DateTime.MinValue))
					mm.getHeaders()
						.setValue(ResourceStringDecoder.decode(new byte[]{}), DateTimeStringifier.format(options.recipientsReminderTimeDateTime().Clone(), null));
			}
		}
		else if (mm.isDraft())
		{
			// Without the bit, any draft state already on the message is cleared.
			mm.isDraft(false);
		}

		mm.setReadReceiptEnabled(mapiMessage.getReadReceiptRequested());

		// The read-receipt target comes only from the sender SMTP address; a request without one
		// enables the receipt but sets no target here.
		if (mapiMessage.getReadReceiptRequested() && !StringHelper.isNullOrEmpty(mapiMessage.getSenderSmtpAddress()))
			mm.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(mapiMessage.getSenderSmtpAddress()));

		// Reply-To from MAPI is used only when the copied headers gave none.
		if ( (mm.getReplyToList() == null) || (mm.getReplyToList().size() == 0) )
		{
			String replyTo = mapiMessage.getReplyTo();
			if (!StringHelper.isNullOrEmpty(replyTo))
				mm.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
		}

		// add all boundaries of MapiMessage to MailMessage
		mm.boundaries.addRange(mapiMessage.boundaries);
	}

	private void applyHtmlBody(MailMessage mm, String htmlBody, int codePageOverride)
	{
		// A null or empty HTML body sets nothing, leaving any earlier HTML body.
		if (!StringHelper.isNullOrEmpty(htmlBody))
		{
			// Content-id rewriting runs only when linked resources exist; the regex runs under a
			// timeout with codePageOverride passed in the execution options.
			if (mm.getLinkedResources().size() > 0)
			{
				TaskResult result = TimeoutRunner.runWithTimeout(
						new Regex(ResourceStringDecoder.decode(new byte[]{}), 66), new ExecutionOptions(htmlBody, codePageOverride));

				// Match i is paired with linked resource i, so the number of matches must equal
				// the number of resources; on a mismatch or timeout the HTML is stored unchanged
				// and the timeout event is raised.
				if (!(result.isTimedOut()) && result.getResult().getCount() == mm.linkedResources.size())
				{
					TextBuffer page = new TextBuffer(htmlBody);

					// Only resources whose content id starts with one prefix get their match
					// replaced by an href built from the id; other matches stay as they were.
					for (int i = 0; i < mm.linkedResources.size(); i++)
					{
						if (StringHelper.startsWith(mm.linkedResources.get_Item(i).getContentId(), ResourceStringDecoder.decode(new byte[]{})))
						{
							String href = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { mm.linkedResources.get_Item(i).getContentId() });
							page.replace(result.getResult().getItem(i).getValue(), href);
						}
					}

					mm.setHtmlBody(page.toString());
				}
				else
				{
					// timeout occurred or the number of matches differs
					mm.setHtmlBody(htmlBody);
					raiseTimeoutReached(mm);
				}
			}
			else
			{
				mm.setHtmlBody(htmlBody);
			}
		}

	}

	/**
 * Applies the body of a MapiMessage properly according to what kinds of
 * body information are available
 * 
 * @param mm
 *            The destination MailMessage instance.
 * @param mapiMessage
 *            The source MapiMessage instance.
 */
	protected void applyBody(MailMessage mm, MapiMessage mapiMessage)
	{
		String bodyText;

		// The RTF bytes decoded with the body code page give bodyText, which here only steers the
		// route choice; route 3 rebuilds it.
		byte[] bodyTextBytes = mapiMessage.getProperties().getBodyRtfBytes();

		bodyText = StringHelper.EMPTY;
		if (bodyTextBytes != null)
		{
			bodyText = RtfConverter.encodeUtf8(EncodingHelper.getEncodingByCodePage(mapiMessage.bodyCodePage).getString(bodyTextBytes));
		}

		// Route 1 needs property 269680898, body type 1 or no RTF text, and HTML containing '<',
		// '>' and '</' (isHtmlBody false) or no RTF text. Linked resources are collected before
		// the HTML body is set so applyHtmlBody can rewrite their references.
		if (mapiMessage.getProperties().containsKey(269680898L)
			&& (mapiMessage.getBodyType() == 1 || StringHelper.isNullOrEmpty(bodyText))
			&& (!isHtmlBody(mapiMessage.getBodyHtml()) || StringHelper.isNullOrEmpty(bodyText)))
		{
			String htmlBody = mapiMessage.getBodyHtml();
			applyLinkedResources(mapiMessage, mm);
			applyHtmlBody(mm, htmlBody, getCodePageOverride() <= 0 ? -1 : getCodePageOverride());
			mm.hasHtmlBody = hasHtmlContent(mm, mapiMessage);
			return;
		}

		// Route 2: the HTML string property exists and there is no RTF. Its charset comes from
		// property 1071513603, else the message code page; values 1..65535 decode with that page,
		// while 0 or 70000 fall back to the read without a charset.
		if (mapiMessage.getProperties().containsKey(269680670L)
			&& mapiMessage.getProperties().getBodyRtfBytes() == null)
		{
			int[] charsetOut = {0};
			boolean notFound = !mapiMessage.tryGetPropertyInt32(1071513603L, charsetOut);
			int charset = charsetOut[0];
			if (notFound)
				charset = mapiMessage.getCodePage();

			if (charset > 0 && charset <= 65535)
				mm.setHtmlBody(mapiMessage.tryGetPropertyString(269680670L, charset));
			else
				mm.setHtmlBody(mapiMessage.tryGetPropertyString(269680670L));

			mm.hasHtmlBody = hasHtmlContent(mm, mapiMessage);
			return;
		}

		// Route 3 converts RTF to HTML. Linked resources come from attachments first; images are
		// pulled from the RTF itself only when there are no attachments.
		applyLinkedResources(mapiMessage, mm);
		// for messages without attachments, inline images are retrieved from RTF
		if (mapiMessage.getAttachments().size() == 0)
			applyLinkedResourceFromRtf(bodyTextBytes, mm);
		// With no RTF bytes, route 3 sets no HTML body at all.
		if (bodyTextBytes != null)
		{
			// The outer catch falls back to the plain-text body on any runtime failure while
			// building the HTML; the inner one only turns an RTF decoding failure into an empty
			// string.
			try
			{
				try
				{
					// update text encoding if the HTML body declares one
					if (mapiMessage.getProperties().containsKey(269680670L))
					{
						String contentLocation = mapiMessage.tryGetPropertyString(269680670L);
						if (!StringHelper.isNullOrEmpty(contentLocation))
						{
							// A charset declared by the HTML property replaces the code-page
							// encoding on the message, which the RTF decoder below reads through
							// mm.getValue().
							Encodings htmlEncoding = MailMessage.parseContentLocation(contentLocation);
							if (htmlEncoding != null)
								mm.setValue(htmlEncoding);
						}
					}

					// Records whether any removal below changed the text; only then are the bytes
					// re-encoded.
					boolean fixedFontTag = false;
					String body = EncodingHelper.getEncodingByCodePage(mapiMessage.bodyCodePage).getString(bodyTextBytes);

					//--removing tags which sometimes break the final html body
					if (StringHelper.containsSubstring(body, ResourceStringDecoder.decode(new byte[]{}))) {
						body = StringHelper.replace(body, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
						fixedFontTag = true;
					}

					if (StringHelper.containsSubstring(body, ResourceStringDecoder.decode(new byte[]{}))) {
						body = StringHelper.replace(body, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
						fixedFontTag = true;
					}

					// This pair is removed by regex only when one marker is present and the other
					// is absent.
					if (StringHelper.containsSubstring(body, ResourceStringDecoder.decode(new byte[]{}))
						&& !StringHelper.containsSubstring(body, ResourceStringDecoder.decode(new byte[]{}))) {
						body = (new Regex(ResourceStringDecoder.decode(new byte[]{}))).replace(body, StringHelper.EMPTY);

						fixedFontTag = true;
					}

					// Two markers are stripped when the first lies before the body marker and the
					// second after it, all at positive positions, e.g. 10 < 40 < 90; a marker at
					// index 0 or missing (-1) disables this.
					int styleFontTagStart = StringHelper.locate(body, ResourceStringDecoder.decode(new byte[]{}));
					int styleFontTagEnd = StringHelper.locate(body, ResourceStringDecoder.decode(new byte[]{}));
					int bodyTagEnd = StringHelper.locate(body, ResourceStringDecoder.decode(new byte[]{}));
					if (styleFontTagStart > 0 && styleFontTagEnd > 0 && bodyTagEnd > 0
						&& styleFontTagStart < bodyTagEnd
						&& bodyTagEnd < styleFontTagEnd)
					{
						body = StringHelper.replace(StringHelper.replace(body, ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY), ResourceStringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
						fixedFontTag = true;
					}
					if (fixedFontTag)
					{
						// Edited text is re-encoded with the body code page; for code page 20127
						// the bytes also pass through RtfConverter.splitParts.
						byte[] encodedBody = EncodingHelper.getEncodingByCodePage(mapiMessage.bodyCodePage).getBytes(body);
						// handle for ascii
						bodyTextBytes = mapiMessage.bodyCodePage == 20127 ? RtfConverter.splitParts(encodedBody) : encodedBody;
					}

					MemoryStream rtfStream = new MemoryStream(bodyTextBytes);

					try
					{
						// Body type 0 takes the RTF text from getBody(); other types read the
						// possibly cleaned bytes through the stream.
						if (mapiMessage.getBodyType() == 0)
							bodyText = RtfConverter.decodeWith(mapiMessage.getBody(), mm.getValue());
						else
							bodyText = RtfConverter.decodeStream(rtfStream, mm.getValue());
					}
					finally
					{
						if (rtfStream != null)
							rtfStream.dispose();
					}
				}
				catch (RuntimeException ex)
				{
					bodyText = StringHelper.EMPTY;
				}

				// replace temp attachment html string
				bodyText = replaceAttachmentPlaceholders(mapiMessage, bodyText);

				// Fix up the content ids of images referenced by the converted HTML body,
				// matching attachments ordered by their rendering position with linked resources.
				int i = 0;
				// Keys are rendering positions in ascending order; i walks the linked resources
				// and advances only for keys that reach the rewrite steps, so the n-th such key
				// pairs with the n-th linked resource.
				SortedList<Integer, Integer> cids = indexAttachmentsByCid(mapiMessage.getAttachments());

				if (cids.getKeys().size() > 0)
				{
					Iterator iterator = cids.getKeys().iterator();
					while (iterator.hasNext())
					{
						int key = (Integer) iterator.next();
						// A key stays unpaired when its attachment has no object data and either
						// the body type is 2 or no MIME type is detected in its data, or when no
						// linked resource i is left.
						if (mapiMessage.getAttachments().get_Item(cids.get_Item(key)).getObjectData() == null
							&& (mapiMessage.getBodyType() == 2
							|| StringHelper.isNullOrEmpty(MailMessageUtils.detectMimeType(mapiMessage.getAttachments()
									.get_Item(cids.get_Item(key)).getBinaryData())))
							|| !(mm.linkedResources.size() > i))
						{
							// Unpaired keys replace one marker with a fixed text plus the position
							// number when the attachment has no names, or else with a fixed text
							// plus its first non-null name among display, file and long file name.
							if (StringHelper.isNullOrEmpty(mapiMessage.getAttachments().get_Item(cids.get_Item(key)).getDisplayName())
								&& StringHelper.isNullOrEmpty(mapiMessage.getAttachments().get_Item(cids.get_Item(key)).getFileName())
								&& StringHelper.isNullOrEmpty(mapiMessage.getAttachments().get_Item(cids.get_Item(key))
									.getLongFileName()))
							{
								bodyText = MailMessageUtils.replaceIgnoreCase(bodyText, ResourceStringDecoder.decode(new byte[]{}),
									StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), NumberFormatter.formatInt(key)}));
							}
							else
							{
								String attachmentName = mapiMessage.getAttachments().get_Item(cids.get_Item(key)).getDisplayName();
								if (attachmentName == null)
									attachmentName = mapiMessage.getAttachments().get_Item(cids.get_Item(key)).getFileName();
								if (attachmentName == null)
									attachmentName = mapiMessage.getAttachments().get_Item(cids.get_Item(key))
										.getLongFileName();
								bodyText = MailMessageUtils.replaceIgnoreCase(bodyText, ResourceStringDecoder.decode(new byte[]{}),
									StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), attachmentName }));
							}

							continue;
						}

						// Three ways to pair: a content id with one prefix, an id with another
						// prefix when the body has a certain marker, or a marker plus an id with a
						// third prefix or equal to the attachment's own content id; the last one
						// locates the position first.
						if (StringHelper.startsWith(mm.linkedResources.get_Item(i).getContentId(), ResourceStringDecoder.decode(new byte[]{})))
						{
							bodyText = MailMessageUtils.replaceIgnoreCase(bodyText, ResourceStringDecoder.decode(new byte[]{}),
								StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), mm.linkedResources.get_Item(i).getContentId() }));
						}

						else if (StringHelper.startsWith(mm.linkedResources.get_Item(i).getContentId(), ResourceStringDecoder.decode(new byte[]{}))
							&& StringHelper.containsSubstring(bodyText, ResourceStringDecoder.decode(new byte[]{})))
						{
							bodyText = MailMessageUtils.replaceIgnoreCase(bodyText, ResourceStringDecoder.decode(new byte[]{}),
								StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), mm.linkedResources.get_Item(i).getContentId() }));
						}

						else if (StringHelper.containsSubstring(bodyText, ResourceStringDecoder.decode(new byte[]{}))
							&& (StringHelper.startsWith(mm.linkedResources.get_Item(i).getContentId(), ResourceStringDecoder.decode(new byte[]{}))
								|| StringHelper.areEqual(mm.linkedResources.get_Item(i).getContentId(),
									mapiMessage.getAttachments().get_Item(cids.get_Item(key)).getAttachContentId())))
						{
							// search for the content id
							int p = findContentIdPosition(bodyText, cids, mm.linkedResources);
							// p must be positive, so a match at index 0 or none (-1) leaves the
							// text; otherwise the text from after the prefix up to the next quote
							// is replaced, ignoring case, by prefix plus content id.
							if (p > 0)
							{
								int e = StringHelper.indexOfFromComparing(bodyText, "\"",
									p + ResourceStringDecoder.decode(new byte[]{}).length(),
									EncodingHelper.getEncodingFormatId());
								bodyText = MailMessageUtils.replaceIgnoreCase(bodyText, StringHelper.substring(bodyText,
									p + ResourceStringDecoder.decode(new byte[]{}).length(),
									e - p - ResourceStringDecoder.decode(new byte[]{}).length()),
									StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), mm.linkedResources.get_Item(i).getContentId() }));
							}
						}
						// Counts only paired keys.
						i++;
					}
				}
				else
				{
					// Without any rendering position, each linked resource in list order does the
					// same marker replacement with its own content id.
					for (LinkedResource resource : mm.getLinkedResources())
						bodyText = MailMessageUtils.replaceIgnoreCase(bodyText, ResourceStringDecoder.decode(new byte[]{}),
							StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), resource.getContentId() }));
				}

				// hasHtmlContent checks a named property before the body text, so an HTML body can
				// be set while hasHtmlBody ends up false.
				mm.setHtmlBody(bodyText);
				mm.hasHtmlBody = hasHtmlContent(mm, mapiMessage);
			}
			catch (RuntimeException ex)
			{
				// Falls back through restorePlainTextBody; hasHtmlBody is not updated on this
				// path.
				mm.restorePlainTextBody();
			}
		}
	}

	protected static String formatAddresses(MailAddressCollection collection)
	{
		// Null and empty collections both give an empty string.
		if (collection == null || collection.size() == 0)
			return StringHelper.EMPTY;

		TextBuffer sb = new TextBuffer(50);
		// Each address contributes its display name, or its full text when the name is empty,
		// through a fixed format.
		for (MailAddress addr : collection)
		{
			sb.appendFormat(ResourceStringDecoder.decode(new byte[]{})
				, new Object[] {
					!StringHelper.isNullOrEmpty(addr.getDisplayName()) ? addr.getDisplayName() : addr.toString() });
		}

		// The last character of the built text is cut before the whole list is HTML-encoded once.
		if (sb.getLength() > 0)
			sb.remove(sb.getLength() - 1, 1);

		return HttpUtility.htmlEncode(sb.toString());
	}

	/// 
	/// Applies the body views (or alternative views in MailMessage terms) for the PlainText and RTF body.
	/// 
	protected final void applyBodyViews(MailMessage mm, MapiMessage mapiMessage)
	{
		// Nothing is added when the MAPI body is null; the RTF view sits inside this check, so RTF
		// alone never produces a view.
		if (!(mapiMessage.getBody() == null))
		{
			Encodings encoding = null;
			// Unicode when the store flag says so, else the code page; an unknown code page is
			// only logged and the view is created with a null encoding.
			try
			{
				encoding = mapiMessage.isStoreUnicodeOk()
					? Encodings.getUnicode()
					: EncodingHelper.getEncodingByCodePage(mapiMessage.getCodePage());
			} catch (ArgumentException ex)
			{
				Logger.debug(ex.getMessage());
			}

			mm.textBody = mapiMessage.getBody();
			mm.getAlternateViews()
				.addItem(AlternateView.createFromString(mapiMessage.getBody(), encoding, ResourceStringDecoder.decode(new byte[]{})));
			// The RTF text becomes a second view, encoded as ASCII, only when preserveRtf is set
			// and RTF is non-empty.
			if (getPreserveRtf() && !StringHelper.isNullOrEmpty(mapiMessage.getBodyRtf()))
			{
				mm.getAlternateViews()
					.addItem(AlternateView.createFromString(mapiMessage.getBodyRtf(), Encodings.getAscii(), ResourceStringDecoder.decode(new byte[]{})));
			}
		}
	}

	/// 
	/// Processes all attachments from MapiMessage and adds them to MailMessage instance.
	/// 
	protected final void applyAttachments(MailMessage mm, MapiMessage mapiMessage)
	{
		// Attachments are handled by index in collection order; applyAttachment may skip one or
		// add it to attachments or linked resources.
		if (mapiMessage.getAttachments().size() > 0)
		{
			for (int i = 0; i < mapiMessage.getAttachments().size(); i++)
				applyAttachment(mm, mapiMessage, i);
		}
	}

	/// 
	/// Copies the headers of MapiMessage to the MailMessage instance.
	/// 
	protected final void copyHeaders(MailMessage mm, MapiMessage mapiMessage)
	{
		// clean MailMessage destination headers
		mm.getHeaders().clear();
		// copy all MapiMessage headers
		mm.getHeaders().add(mapiMessage.getHeaders());
	}

	/**
 * Marks the From and Sender addresses as not validated unless the address
 * types and the related properties allow it.
 * 
 * @param mm
 *            the destination MailMessage instance.
 * @param mapiMessage
 *            The source MapiMessage instance.
 */
	private static void applyRepresentingFlags(MailMessage mm, MapiMessage mapiMessage)
	{

		// Stays false unless an address type matches and one property pair is present, in which
		// case From and Sender keep their validated state.
		boolean validFlagValue = false;
		String sentRepresentingAddressType = mapiMessage.getSentRepresentingAddressType();
		if (sentRepresentingAddressType == null)
			sentRepresentingAddressType = StringHelper.EMPTY;
		String receiverAddressType = mapiMessage.getSenderAddressType();
		if (receiverAddressType == null)
			receiverAddressType = StringHelper.EMPTY;

		// Either address type, normalised, equal to one fixed value opens the check.
		if ((ResourceStringDecoder.decode(new byte[]{})
			.equals(StringHelper.normalizeCase(sentRepresentingAddressType)))
			|| (ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalizeCase(receiverAddressType))))
		{
			// Pairs are tested whole: both 4260098 and 3866882, or both 202965250 and 203227394;
			// one property of a pair alone is not enough.
			boolean has_Direction = mapiMessage.getProperties().containsKey(4260098L)
				&& mapiMessage.getProperties().containsKey(3866882L);

			boolean address = mapiMessage.getProperties().containsKey(202965250L)
				&& mapiMessage.getProperties().containsKey(203227394L);

			if (has_Direction || address)
				validFlagValue = true;
		}
		// From and Sender, when present, are marked not validated; missing ones are skipped.
		if (!validFlagValue)
		{
			if (!(mm.getFrom() == null))
				mm.getFrom().setValidated(false);
			if (!(mm.getSender() == null))
				mm.getSender().setValidated(false);
		}
	}

	private static int findContentIdPosition(String bodyText, SortedList<Integer, Integer> cids, LinkedResourceCollection linkedResources)
	{
		// The regex runs on the converted body under a timeout; a timeout gives -1.
		TaskResult result = TimeoutRunner.runWithTimeout(
				new Regex(ResourceStringDecoder.decode(new byte[]{}), 66)
				, new ExecutionOptions(bodyText));

		if (!(result.isTimedOut()))
		{
			for (Match match : result.getResult())
			{
				// The first match that mentions no rendering-position id and no existing
				// linked-resource id wins; its position is found by searching the body for the
				// match text, which gives the first occurrence of that text.
				if (isContentIdUnused(match.getValue(), cids) && isNewContentId(match.getValue(), linkedResources))
					return StringHelper.indexOfComparing(bodyText, match.getValue(), (short)5);
			}
		}

		// Also returned when every match is already in use.
		return -1;
	}

	private static boolean isContentIdUnused(String contentId, SortedList<Integer, Integer> cids)
	{
		// Unused means no key, written as a fixed prefix plus its number, occurs in the candidate;
		// with keys {2, 5}, any text containing that prefix followed by 2 or 5 is rejected.
		Iterator iterator = cids.getKeys().iterator();
		while (iterator.hasNext())
		{
			int cid = (Integer) iterator.next();
			if (StringHelper.contains(contentId, StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), NumberFormatter.formatInt(cid) })))
				return false;
		}

		return true;
	}

	private static boolean isNewContentId(String contentId, LinkedResourceCollection linkedResources)
	{
		// New means no linked resource's content id occurs inside the candidate text.
		for (LinkedResource res : linkedResources)
		{
			if (StringHelper.contains(contentId, res.getContentId()))
				return false;
		}

		return true;
	}

	private SortedList<Integer, Integer> indexAttachmentsByCid(MapiAttachmentCollection attachments)
	{
		// Maps rendering position to attachment index, sorted by position. Positions [5, -1, 2, 5]
		// for attachments 0..3 give {2 to 2, 5 to 0}.
		SortedList<Integer, Integer> cids = new SortedList<Integer, Integer>();

		for (int i = 0; i < attachments.size(); i++)
		{
			if (attachments.get_Item(i).getProperties().containsKey(923467779L))
			{
				int cid = attachments.get_Item(i).getProperties().get_Item(923467779L).getInt32();

				// -1 is skipped and only the first attachment for a value is kept
				if (cid != -1 && !cids.containsKey(cid))
					cids.addItem(cid, i);
			}

		}

		return cids;
	}

	private void applyAttachment(MailMessage mm, MapiMessage mapiMessage, int attnum)
	{
		MapiAttachment ma = mapiMessage.getAttachments().get_Item(attnum);

		// attachments complying with this condition were already added as linked
		// resources by applyLinkedResources function
		for (LinkedResource resource : mm.getLinkedResources())
		{
			// Match rule: equal content ids, and either the resource and attachment both lack
			// names, or the resource's original name equals the long or short file name under
			// comparison mode 5.
			if (StringHelper.areEqual(resource.getContentId(), ma.getAttachContentId())
				&& ((StringHelper.isNullOrEmpty(resource.getOriginalName())
					&& StringHelper.isNullOrEmpty(ma.getLongFileName())
					&& StringHelper.isNullOrEmpty(ma.getFileName()))
					|| (!StringHelper.isNullOrEmpty(resource.getOriginalName())
						&& (StringHelper.equalsComparing(resource.getOriginalName(),
								ma.getLongFileName(), (short)5)
							|| StringHelper.equalsComparing(resource.getOriginalName(),
								ma.getFileName(), (short)5)))))
			{
				return;
			}
		}

		// Used below for embedded messages kept raw and for object-data attachments.
		String defaultMimeType = ResourceStringDecoder.decode(new byte[]{});

		String attachmentName;

		// Name precedence: long file name, then file name, then display name; all empty gives
		// null.
		if (!StringHelper.isNullOrEmpty(ma.getLongFileName()))
			attachmentName = ma.getLongFileName();
		else if (!StringHelper.isNullOrEmpty(ma.getFileName()))
			attachmentName = ma.getFileName();
		else if (!StringHelper.isNullOrEmpty(ma.getDisplayName()))
			attachmentName = ma.getDisplayName();
		else
			attachmentName = null;

		// binary data present
		if (!(ma.getBinaryData() == null) && ma.getObjectData() == null)
		{
			// Binary data without object data: the branches below are tried in order and the first
			// match chooses linked resource or attachment.
			String mimeType = buildMimeType(ma);

			// 1. Get content ID
			String contentId = ma.getPropertyString(923926558L);
			// The content id comes from one of two properties, then, only when the HTML body
			// mentions the long file name in a fixed format, from the long file name.
			if (contentId == null)
				contentId = ma.getPropertyString(923926559L);
			if (contentId == null && StringHelper.contains(mm.getHtmlBody(),
				StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
					new Object[] { ma.getLongFileName() })))
			{
				contentId = ma.getLongFileName();
			}

			// 2. Get content location
			String contentLocation = ma.getPropertyString(924188702L);
			if (contentLocation == null)
				contentLocation = ma.getPropertyString(924188703L);

			// A null content location becomes empty, so the later equality test against empty
			// works.
			contentLocation = TypeConverter.coalesce(contentLocation, StringHelper.EMPTY);

			// Linked resource when the MIME type is displayable, a content id and HTML body exist,
			// and the body references the id by one of two patterns or by a third form with '@'
			// replaced.
			if (isDisplayableType(mimeType) && !(contentId == null) && !(mm.getHtmlBody() == null)
				&& (StringMatchHelper.matches(mm.getHtmlBody(),
					StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[] { StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{}) }))
					|| StringMatchHelper.matches(mm.getHtmlBody(),
						StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
							new Object[] { StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{}) }))
					|| StringHelper.contains(mm.getHtmlBody(),
						StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
							new Object[] { StringHelper.replace(contentId, "@", ResourceStringDecoder.decode(new byte[]{})) }))))
			{
				ContentType ct = new ContentType(mimeType);
				if (!StringHelper.isNullOrEmpty(attachmentName))
					ct.setName(attachmentName);
				LinkedResource resource = new LinkedResource(new MemoryStream(ma.getBinaryData()), ct);
				resource.setContentId(contentId);
				resource.setEmpty(ma.isEmpty());
				mm.getLinkedResources().addItem(resource);
			}
			else if (contentId == null || MailMessageUtils.isAutoGeneratedId(contentId)
				|| ignoredMimeType.equals(contentLocation))
			{
				Attachment attachment = new Attachment(new MemoryStream(ma.getBinaryData()), attachmentName, mimeType);
				attachment.setEmpty(ma.isEmpty());

				String defaultDisposition = attachment.getContentDisposition().getDispositionType();

				// Without a content id and for one MIME type, the disposition is replaced unless
				// the default one already equals the wanted value.
				if (contentId == null && ResourceStringDecoder.decode(new byte[]{})
					.equals(mimeType))
				{
					if (!ResourceStringDecoder.decode(new byte[]{}).equals(defaultDisposition))
						attachment.getData2()
							.setContentDisposition(new ContentDisposition(ResourceStringDecoder.decode(new byte[]{})));
				}

				mm.getAttachments().addItem(attachment);
			}
			else if (StringHelper.areEqual(contentLocation, StringHelper.EMPTY)
				&& !StringHelper.isNullOrEmpty(ma.getMimeTag())
				&& StringHelper.startsWith(ma.getMimeTag(), ResourceStringDecoder.decode(new byte[]{})))
			{
				// An empty content location and a MIME tag starting with a fixed prefix also make
				// a plain attachment.
				Attachment attachment = new Attachment(new MemoryStream(ma.getBinaryData()), attachmentName, mimeType);
				attachment.setEmpty(ma.isEmpty());
				mm.getAttachments().addItem(attachment);
			}
			else if (!StringHelper.isNullOrEmpty(attachmentName)
				&& !StringHelper.contains(mm.getHtmlBody(),
					StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[] { StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{}) })))
			{
				// A named attachment whose content id is not referenced in the HTML body becomes a
				// plain attachment.
				Attachment attachment = new Attachment(new MemoryStream(ma.getBinaryData()), attachmentName, mimeType);
				mm.getAttachments().addItem(attachment);
			}
			else
			{
				// Otherwise it becomes a linked resource; the name goes into a formatted header,
				// and each quoted "id" in the HTML body becomes a fixed prefix, the id and a
				// closing quote.
				LinkedResource resource = new LinkedResource(new MemoryStream(ma.getBinaryData()), mimeType);
				resource.setContentId(contentId);
				resource.setEmpty(ma.isEmpty());

				if (!StringHelper.isNullOrEmpty(attachmentName))
				{
					resource.getData2().headers
						.setObject(ResourceStringDecoder.decode(new byte[]{}), (Object)StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] { attachmentName }));
				}

				mm.getLinkedResources().addItem(resource);

				// reference the content id from the HTML body
				mm.setHtmlBody(StringHelper.replace(mm.getHtmlBody(),
					StringHelper.concat(new String[]{"\"", resource.getContentId(), "\""}),
					StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), resource.getContentId(), "\""})));
			}
		}
		else if (!(ma.getObjectData() == null))
		{
			// Object data counts as an embedded message when it is an Outlook message or the
			// attach method is 5.
			if (ma.getObjectData().isOutlookMessage()
				|| (ma.getProperties().containsKey(923074563L)
					&& ma.getProperties().get_Item(923074563L).getInt32() == 5))
			{
				// embedded message
				String x = !StringHelper.isNullOrEmpty(ma.getDisplayName()) ? ma.getDisplayName() : !StringHelper.isNullOrEmpty(ma.getLongFileName()) ? ma.getLongFileName() : ma.getFileName();
				// useTnef keeps the compound-file bytes after serializeAttachment adjusts them;
				// the name gets a fixed suffix when it lacks it.
				if (getUseTnef())
				{
					byte[] rawData = serializeAttachment(ma, mapiMessage);
					Attachment attachment = new Attachment(new MemoryStream(), x, defaultMimeType);
					attachment.getStream().write(rawData, 0, rawData.length);
					if (!StringHelper.endsWith(attachment.getName(), ResourceStringDecoder.decode(new byte[]{})))
						attachment.setName(StringHelper.concat(new String[]{ attachment.getName(), ResourceStringDecoder.decode(new byte[]{}) }));
					attachment.setEmpty(ma.isEmpty());
					mm.getAttachments().addItem(attachment);
				}
				else
				{
					// Otherwise the embedded message is parsed with the parent's load settings and
					// named-property mapping, converted by the handler registered for its message
					// class, and saved as EML with signed content preserved.
					MapiMessage message = MapiMessage.fromObjectData(ma.getObjectData(), mapiMessage.getLoadSettings());
					// inherit the NamedPropertyMapping from the parent MapiMessage
					message.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping());

					// A name still empty after display, long and short names falls back to the
					// embedded subject.
					if (StringHelper.isNullOrEmpty(x))
						x = message.getSubject();
					String docType = ResourceStringDecoder.decode(new byte[]{});
					MailMessage mailMsg = MapiConverterRegistry.getInstance().getHandler(message.getMessageClass()).toMailMessage(message);
					mailMsg.setLoadSettings(message.getLoadSettings());
					MemoryStream ms = new MemoryStream();
					EmlSaveOptions emlOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
					emlOptions.setPreserveSignedContent(true);
					mailMsg.saveToStream(ms, emlOptions);
					// Rewound to 0 so the attachment reads the EML from its start.
					ms.setPosition(0L);
					Attachment attachment = new Attachment(ms, x, docType);
					attachment.setTransferEncoding(3);
					attachment.setEmpty(ma.isEmpty());
					mm.getAttachments().addItem(attachment);
				}
			}
			else if (ma.getProperties().containsKey(923074563L)
				&& ma.getProperties().get_Item(923074563L).getInt32() != 6)
			{
				// attachment method is neither 5 nor 6: checking for attachment name
				if (ma.getObjectData().getProperties().containsKey(2L))
					attachmentName = readCodePageName(ma.getObjectData().getProperties().get_Item(2L)
						.getData());

				// The name comes from the dictionary in property 2; when that yields empty,
				// display name then document name are tried, the document name winning when both
				// exist.
				if (StringHelper.areEqual(attachmentName, StringHelper.EMPTY))
				{
					if (!StringHelper.isNullOrEmpty(ma.getDisplayName()))
						attachmentName = ma.getDisplayName();
					if (!(ma.getObjectData().getDocumentName() == null))
						attachmentName = ma.getObjectData().getDocumentName();
				}

				// Added only when property 2 exists; the content comes from property 3.
				if (ma.getObjectData().getProperties().containsKey(2L))
				{
					Attachment attachment = new Attachment(new MemoryStream(
							ma.getObjectData().getProperties().get_Item(3L).getData()), attachmentName, defaultMimeType);
					attachment.setEmpty(ma.isEmpty());
					mm.getAttachments().addItem(attachment);
				}
			}
			else if (ma.getObjectData().getProperties().containsKey(2L)
				&& ResourceStringDecoder.decode(new byte[]{})
					.equals(ma.getObjectData().getProperties().get_Item(2L).getName()))
			{
				// Other object data is attached under its display name only when property 2
				// carries one fixed name.
				Attachment attachment = new Attachment(new MemoryStream(
						ma.getObjectData().getProperties().get_Item(2L).getData()), ma.getDisplayName(), defaultMimeType);
				attachment.setEmpty(ma.isEmpty());
				mm.getAttachments().addItem(attachment);
			}
		}
		else if (ma.getProperties().containsKey(923598878L) ||
			ma.getProperties().containsKey(923598879L))
		{
			// Reference attachment: no data is copied, so it is always marked empty.
			ReferenceAttachment attachment = new ReferenceAttachment();

			// Getting the attachment path
			String filePath = ma.getPropertyString(923598878L);
			if (filePath == null)
				filePath = ma.getPropertyString(923598879L);
			if (!StringHelper.isNullOrEmpty(filePath))
			{
				try
				{
					// An unusable path is wrapped with error details and thrown unless tryIgnoreAt
					// accepts it; an accepted failure leaves a fixed URI instead.
					attachment.setUri(new RequestContext(filePath));
				}
				catch (RuntimeException ex)
				{
					AsposeException exc = new AsposeException(ex);
					exc.setErrorDetails(ResourceStringDecoder.decode(new byte[]{}));
					if (!exc.tryIgnoreAt(ResourceStringDecoder.decode(new byte[]{})))
						throw exc;
					attachment.setUri(new RequestContext(ResourceStringDecoder.decode(new byte[]{})));
				}
			}

			// Server identification
			String server = ma.getPropertyString(mapiMessage.resolveNamedPropertyTag(ResourceStringDecoder.decode(new byte[]{})));
			// Server name and permission type come from named properties resolved through the
			// message mapping; absent ones leave the defaults, and the permission type is narrowed
			// from long to int.
			if (!StringHelper.isNullOrEmpty(server))
				attachment.setNameInternal(server);

			// Permission type
			Long permType = ma.getPropertyLong(mapiMessage.resolveNamedPropertyTag(ResourceStringDecoder.decode(new byte[]{})));
			if (permType != null)
				attachment.setPermissionType((int) permType.longValue());

			// Display and file name
			attachment.setName(attachmentName);

			attachment.setEmpty(true);

			mm.getAttachments().addItem(attachment);
		}
	}

	private byte[] serializeAttachment(MapiAttachment ma, MapiMessage mm)
	{
		String mapping = ResourceStringDecoder.decode(new byte[]{});
		String content = ResourceStringDecoder.decode(new byte[]{});
		GuidGenerator gen = new GuidGenerator(ResourceStringDecoder.decode(new byte[]{}));
		MemoryStream ms = new MemoryStream();
		try {
			// The object data is loaded into a compound file; a missing mapping entry is filled
			// from the parent's named-property mapping.
			CompoundFile cf = new CompoundFile(gen.getBytes());
			cf.readFrom(new MemoryStream(ma.getObjectData().getData()));
			if (!cf.getEntries().containsKey(mapping))
				cf.getEntries().addItem(mapping, mm.getNamedPropertyMapping().getContent());
			if (cf.getEntries().containsKey(content))
			{
				Stream data = (Stream)cf.getEntries().getEntry(content);
				// The first 32 bytes of one stream are read; when bytes 24..31 are all zero the
				// stream is left as it is.
				byte[] mapi_generic_header = new byte[32];
				data.read(mapi_generic_header, 0, mapi_generic_header.length);
				// check whether the header tail is all zero
				boolean allZero = true;
				for (int i = 24; i < mapi_generic_header.length; i++)
				{
					if ((mapi_generic_header[i] & 0xff) != 0)
					{
						allZero = false;
						break;
					}
				}

				if (!allZero)
				{
					// Otherwise 8 zero bytes are inserted at offset 24: the first 24 bytes, 8
					// zeros, then everything from offset 24 on (the seek of -8 from position 32
					// returns there). A 100-byte stream becomes 108 bytes, filling the
					// preallocated buffer exactly.
					MemoryStream tempMapiHeaderflag = new MemoryStream(new byte[(int)(data.getLength() + 8L)]);
					tempMapiHeaderflag.write(mapi_generic_header, 0, mapi_generic_header.length - 8);
					byte[] subMapiHeaderFlags = new byte[8];
					tempMapiHeaderflag.write(subMapiHeaderFlags, 0, subMapiHeaderFlags.length);
					data.seek(-8L, 1);
					byte[] data_array = new byte[(int)(data.getLength() - 24L)];
					data.read(data_array, 0, data_array.length);
					tempMapiHeaderflag.write(data_array, 0, data_array.length);
					cf.getEntries().removeItemByKey(content);
					cf.getEntries().putEntry(content, tempMapiHeaderflag);
				}
			}

			// The whole compound file, changed or not, is returned as a byte array.
			cf.writeTo(ms);
			return ms.toArray();
		} finally {
			if (ms != null)
				ms.dispose();
		}
	}

	/* Helper functions */

	/// 
	/// This function determines if the mime type identifier is handled by the converter.
	/// 
	private boolean isDisplayableType(String mimeType)
	{
		// Only lookup result 2 counts as not displayable; every other result, unknown types
		// included, is displayable.
		switch (encodingMap.lookup(StringHelper.normalizeCase(mimeType)))
		{
			case 2:
				return false;
			default:
				return true;
		}
	}

	/// 
	/// Builds the mime type of an attachment from its MIME tag.
	/// 
	private static String buildMimeType(MapiAttachment ma)
	{
		String mimeType;

		// Two MIME tag values are swapped for fixed replacements first.
		String val = ResourceStringDecoder.decode(new byte[]{})
			.equals(ma.getMimeTag()) ? ResourceStringDecoder.decode(new byte[]{})
			: ResourceStringDecoder.decode(new byte[]{}).equals(ma.getMimeTag()) ? ResourceStringDecoder.decode(new byte[]{})
				: ma.getMimeTag();

		if (!StringHelper.isNullOrEmpty(val))
		{
			// Only the first and last parts survive: "a/b/c" gives "a/c"; a tag without '/' or an
			// empty one gives a fixed default.
			String[] file_extension_style = StringHelper.split(val, slashSeparator);
			if (file_extension_style.length > 1)
				mimeType =
					StringHelper.concatObjects(new Object[] { file_extension_style[0], Character.valueOf('/'),
						file_extension_style[file_extension_style.length - 1] });
			else
				mimeType = ResourceStringDecoder.decode(new byte[]{});
		}
		else
		{
			mimeType = ResourceStringDecoder.decode(new byte[]{});
		}

		return mimeType;
	}

	private static boolean hasHtmlContent(MailMessage mm, MapiMessage mapiMessage)
	{
		if (!(mapiMessage.getNamedProperties() == null))
		{
			// A named property with one name id decides first: text starting with a fixed marker
			// (mode 4) means no HTML, text lacking it means HTML; text with it elsewhere, or empty
			// text, lets scanning go on.
			Iterator iterator = mapiMessage.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty prop = (MapiNamedProperty)iterator.next();
				if (ResourceStringDecoder.decode(new byte[]{})
					.equals(prop.getNameId()))
				{
					String namevalue = prop.getString();
					if (!StringHelper.isNullOrEmpty(namevalue)
						&& StringHelper.indexOfComparing(namevalue, ResourceStringDecoder.decode(new byte[]{}), (short)4) == 0)
						return false;
					else if (!StringHelper.isNullOrEmpty(namevalue)
						&& StringHelper.indexOfComparing(namevalue, ResourceStringDecoder.decode(new byte[]{}), (short)4) < 0)
						return true;
				}
			}
		}

		// Otherwise any non-empty HTML body counts as HTML.
		if (!StringHelper.isNullOrEmpty(mm.getHtmlBody()))
			return true;
		else
			return false;
	}

	// Read the first code page name found in the dictionary
	private static String readCodePageName(byte[] dictionary)
	{
		// Any runtime failure while parsing yields an empty name, and so do the missing-field
		// cases below.
		String name = StringHelper.EMPTY;
		try
		{
			MemoryStream ms = new MemoryStream(dictionary);
			try {
				BinaryReader reader;
				reader = new BinaryReader(ms);
				try {
					// Layout read: skip 28 bytes, a 32-bit length and that many bytes decoded as
					// code page 1252, a 32-bit marker, and only for markers 0xFFFFFFFE or
					// 0xFFFFFFFF a 32-bit version choosing the extension.
					reader.getBaseStream().seek(28L, 0);

					// Read Codepage string
					long host = reader.readUInt32();
					String hostName = StringHelper.EMPTY;
					String extension = StringHelper.EMPTY;
					// Length 0 leaves the host name empty, which makes the result empty.
					if ((host & 0xFFFFFFFFL) != 0L)
						hostName = EncodingHelper.getEncodingByCodePage(1252)
							.getString(reader.readBytes((int)(host & 0xFFFFFFFFL)));

					// Read Codepage's Locale Id
					long lcid = reader.readUInt32();
					if ((lcid & 0xFFFFFFFFL) != 0L)
					{
						if ((lcid & 0xFFFFFFFFL) == 0xFFFFFFFEL || (lcid & 0xFFFFFFFFL) == 0xFFFFFFFFL)
						{
							int version = (int)reader.readUInt32();
							// Versions 2 and 8 share one extension, 3 and 14 have their own; any
							// other version gives none and so an empty result.
							switch (version)
							{
								case 0x00000002:
								case 0x00000008:
									extension = ResourceStringDecoder.decode(new byte[]{});
									break;
								case 0x00000003:
									extension = ResourceStringDecoder.decode(new byte[]{});
									break;
								case 0x0000000E:
									extension = ResourceStringDecoder.decode(new byte[]{});
									break;
								default:
									break;
							}
						}

						// Trailing NUL characters are trimmed from the host name before the
						// extension is appended, e.g. 5 bytes ending in one NUL give 4 characters
						// plus extension.
						if (!StringHelper.areEqual(hostName, StringHelper.EMPTY) && !StringHelper.areEqual(extension, StringHelper.EMPTY))
							name = StringHelper.concat(new String[]{
								StringHelper.trimEnd(hostName, new char[]{'\0'})
								,extension
							});
					}

				} finally {
					if (reader != null)
						reader.dispose();
				}
			} finally {
				if (ms != null)
					ms.dispose();
			}
		}
		catch (RuntimeException ex)
		{
			name = StringHelper.EMPTY;
		}
		return name;
	}

	private String makeUniqueContentId(String headerTemplate, int ordinal)
	{
		// Empty template: header text plus a new GUID. Otherwise a fixed token in the template is
		// replaced by the ordinal, so ordinal 1 puts "1" in its place.
		if (StringHelper.isNullOrEmpty(getTextCharset()))
			return headerTemplate + GuidGenerator.newGuid().format("");
		else
			return headerTemplate + this.getTextCharset().replace(ResourceStringDecoder.decode(new byte[]{}), ordinal + "");
	}

	private void applyLinkedResources(MapiMessage mm, MailMessage msg)
	{
		for (MapiAttachment attachment : mm.getAttachments())
		{
			// For body type 2 only attachments with object data are considered.
			if (mm.getBodyType() == 2 && attachment.getObjectData() == null)
				continue;

			LinkedResource result = null;
			// Referenced means the HTML body contains a fixed prefix followed by the attachment's
			// content id.
			boolean attachment_is_referenced = StringHelper.containsSubstring(
				mm.getBodyHtml(), StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), attachment.getAttachContentId()}));

			int attachmentType = 0;

			// PR_ATTACH_METHOD property contains the type of the attachment
			if (attachment.getProperties().containsKey(923074563L))
				attachmentType = attachment.getProperties().get_Item(923074563L).getInt32();

			// Leaving the labelled block early means no resource for this attachment.
			processing:
			{
				if (6 == attachmentType)
				{
					// Method 6 with non-message object data: if property 3 is missing or its type
					// is undetectable, properties are scanned for tag 7 (image to shrink) or tag 8
					// (resource to load); otherwise property 3 itself is used.
					if (attachment.getObjectData() != null && !attachment.getObjectData().isOutlookMessage())
					{
						int count = 0;

						if (!attachment.getObjectData().getProperties().containsKey(3L)
							|| StringHelper.isNullOrEmpty(MailMessageUtils.detectMimeType(attachment.getObjectData().getProperties().get_Item(3L).getData())))
						{
							// Get the body from property objects
							Iterator iterator = attachment.getObjectData().getProperties().getValues().iterator();
							MapiProperty prop;
							// The loop stops at the first tag 7 with data, handled inside, or the
							// first tag 8 with data, handled after the loop; running out of
							// properties yields no resource.
							do
							{
								if (!iterator.hasNext())
									break processing;
								prop = (MapiProperty) iterator.next();
								if (prop.getTag() == 7L && prop.getData() != null
									&& prop.getData().length > 0)
								{
									int[] widthOut = {0};
									int[] heightOut = {0};
									String[] extensionOut = {StringHelper.EMPTY};
									byte[] temp = MailMessageUtils.extractImage(new MemoryStream(prop.getData()), widthOut, heightOut, extensionOut);
									int width = widthOut[0];
									int height = heightOut[0];
									String extension = extensionOut[0];

									if (temp != null)
									{
										MemoryStream imageStream = new MemoryStream();
										MemoryStream jpegStream = new MemoryStream(temp);
										try
										{
											Image bitmap = Image.fromStream(jpegStream);
											try
											{
												// The image is scaled to width/22 by height/22, so
												// 2200x1100 becomes 100x50; a resize
												// ArgumentException leaves imageStream empty, and a
												// resource is still made from it.
												new Bitmap(bitmap, new ImageSize(width / 22, height / 22)).save(imageStream, ImageFormat.getOutputFormat());
											}
											catch (ArgumentException e)
											{
												// the image can not be resized, it is skipped
											}
											finally
											{
												bitmap.dispose();
											}
										}
										catch (Throwable exc)
										{
											// Other failures are wrapped and rethrown unless
											// tryIgnoreAt accepts them; accepted ones also
											// continue with the empty stream.
											AsposeException asposeExc = new AsposeException(exc);
											asposeExc.setErrorDetails(ResourceStringDecoder.decode(new byte[]{}));
											if (!asposeExc.tryIgnoreAt(ResourceStringDecoder.decode(new byte[]{}) + ResourceStringDecoder.decode(new byte[]{}) + extension + ")"))
											{
												throw asposeExc;
											}
										}
										finally
										{
											jpegStream.dispose();
										}
										result = new LinkedResource(imageStream, new ContentType(ResourceStringDecoder.decode(new byte[]{})));
										result.setContentId(makeUniqueContentId(ResourceStringDecoder.decode(new byte[]{}), ++count));
									}
									break processing;
								}
							}
							while (prop.getTag() != 8L || prop.getData() == null || prop.getData().length <= 0);

							result = new LinkedResource(new MemoryStream(), new ContentType());
							result.setContentId(makeUniqueContentId(ResourceStringDecoder.decode(new byte[]{}), ++count));
							MailMessageUtils.loadResource(new MemoryStream(prop.getData()), result);
						}
						else
						{
							String contentType = MailMessageUtils.detectMimeType(attachment.getObjectData().getProperties().get_Item(3L).getData());
							// For one detected type the whole object data is used, otherwise only
							// property 3.
							if (ResourceStringDecoder.decode(new byte[]{}).equals(contentType))
							{
								result = new LinkedResource(new MemoryStream(attachment.getObjectData().getData()));
							}
							else
							{
								result = new LinkedResource(new MemoryStream(attachment.getObjectData().getProperties().get_Item(3L).getData()));
							}

							result.setContentId(makeUniqueContentId(ResourceStringDecoder.decode(new byte[]{}), ++count));
							result.setContentType(new ContentType(contentType));

							String fileName = attachment.getLongFileName();

							if (null == fileName)
							{
								fileName = attachment.getFileName();
							}

							// The long file name, else the file name, becomes the content-type
							// name.
							result.getContentType().setName(fileName);
						}
					}
				}
				else if (attachment_is_referenced
					&& !(attachment.getBinaryData() == null)
					&& attachment.getBinaryData().length > 0)
				{
					// for linked resources, the content-type can be not available
					String contentType = !StringHelper.isNullOrEmpty(attachment.getMimeTag())
						? attachment.getMimeTag()
						: MailMessageUtils.detectMimeType(attachment.getBinaryData());

					// A referenced attachment with binary data becomes a resource under its own
					// content id unless its type is empty or equals one excluded value; the type
					// comes from the MIME tag, else from detection.
					if (!StringHelper.isNullOrEmpty(contentType)
						&& !StringHelper.areEqual(contentType, ResourceStringDecoder.decode(new byte[]{})))
					{
						result = new LinkedResource(new MemoryStream(attachment.getBinaryData()));
						result.setContentId(attachment.getAttachContentId());
						ContentType cType = new ContentType(contentType);
						String fileName = attachment.getLongFileName();
						if (null == fileName)
						{
							fileName = attachment.getFileName();
						}
						cType.setName(fileName);
						result.setContentType(cType);

						result.setEmpty(attachment.isEmpty());
					}
				}
			}

			// At most one resource is added per attachment.
			if (!(result == null))
				msg.getLinkedResources().addItem(result);
		}
	}

	/**
 * Parses images from RTF and adds them to the mail message as linked resources.
 * 
 * @param bodyTextBytes
 *            byte array of RTF body text
 * @param message
 *            target of MailMessage
 */
	private void applyLinkedResourceFromRtf(byte[] bodyTextBytes, MailMessage message)
	{
		// Skipped for empty input and when resources already exist, so resources from attachments
		// are never mixed with RTF images.
		if (bodyTextBytes == null || bodyTextBytes.length == 0 || message.getLinkedResources().size() > 0)
		{
			return;
		}

		// ASCII decoding gives one character per byte, so text positions double as byte offsets
		// for the raw copy below.
		String s = Encodings.getAscii().getString(bodyTextBytes);
		String bodyTextLowered = s.toLowerCase();

		if (StringHelper.indexOf(bodyTextLowered, dataUriMarker) != -1)
		{
			int searchStart = 0;
			int nextImageTagEnd = 0;
			while (nextImageTagEnd != -1)
			{
				// Each pass needs both tags after searchStart; missing either ends the scan.
				int tmpPart = StringHelper.indexOfFrom(bodyTextLowered, imageTagOpen, searchStart);
				nextImageTagEnd = StringHelper.indexOfFrom(bodyTextLowered, imageTagClose, searchStart);
				if (tmpPart == -1 || nextImageTagEnd == -1)
				{
					return;
				}

				// The id is the text from the close tag up to the next '}', with its first 11
				// characters dropped.
				String contentId = StringHelper.substringFrom(StringHelper.substring(s, nextImageTagEnd, StringHelper.indexOfFrom(bodyTextLowered, "}", nextImageTagEnd) - nextImageTagEnd), 11);

				// The length follows the marker up to the next space, its first 4 characters
				// dropped; the data starts right after that space, and the next search resumes
				// there.
				int startIndex = StringHelper.indexOfFrom(bodyTextLowered, dataUriMarker, nextImageTagEnd);
				int endIndex = StringHelper.indexOfFrom(bodyTextLowered, " ", startIndex);
				searchStart = endIndex + 1;
				// A known id, or a close tag not after the open tag, skips this image.
				if (message.linkedResources.containsId(StringHelper.concat(new String[]{contentIdPrefix, contentId}))
					|| nextImageTagEnd <= tmpPart)
				{
					continue;
				}
				int len = NumberFormatter.parseInt(StringHelper.substringFrom(StringHelper.substring(s, startIndex, endIndex - startIndex), 4));
				// The length must fit the bytes left after the space: with 1000 bytes and the
				// space at 899, at most 100 are allowed; negative or larger values skip the image.
				if (len < 0 || len > bodyTextBytes.length - (endIndex + 1))
				{
					continue;
				}
				byte[] resourceBuff = new byte[len];

				ArrayCopier.copy(Array.boxing(bodyTextBytes), endIndex + 1, Array.boxing(resourceBuff), 0, len);
				LinkedResource resource = new LinkedResource(new MemoryStream(resourceBuff));
				resource.setContentType(new ContentType(defaultContentType));
				resource.setContentId(StringHelper.concat(new String[]{contentIdPrefix, contentId}));
				message.linkedResources.addItem(resource);
			}
			return;
		}
		// Second strategy, used only without the marker: each image tag's source attribute, or the
		// alternative one, holds hex text from the first space up to the next '}'.
		if (StringHelper.indexOf(bodyTextLowered, imageTagOpen) != -1)
		{
			int currentPosition = 0;
			while (currentPosition != -1)
			{
				// Get the first image tag after the current position
				int nextImageTag = StringHelper.indexOfFrom(bodyTextLowered, imageTagOpen, currentPosition);
				if (nextImageTag == -1)
				{
					return;
				}
				currentPosition = StringHelper.indexOfFrom(bodyTextLowered, imageSrcAttr, nextImageTag);
				if (currentPosition == -1)
				{
					currentPosition = StringHelper.indexOfFrom(bodyTextLowered, imageSrcAttrAlt, nextImageTag);
				}
				if (currentPosition != -1)
				{
					// The hex text must be non-empty (end after start); each image gets a fixed
					// prefix plus a fresh GUID as its id.
					int sourceStart = StringHelper.indexOfFrom(bodyTextLowered, " ", currentPosition) + 1;
					int sourceEnd = StringHelper.indexOfFrom(bodyTextLowered, "}", currentPosition);
					if (sourceStart != -1 && sourceEnd != -1 && sourceEnd > sourceStart)
					{
						String hexSource = StringHelper.substring(s, sourceStart, sourceEnd - sourceStart);
						byte[] imageBytes = hexToBytes(hexSource);
						LinkedResource resource = new LinkedResource(new MemoryStream(imageBytes));
						resource.setContentId(StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), GuidGenerator.newGuid().format("")}));
						resource.setContentType(new ContentType(defaultContentType));
						message.linkedResources.addItem(resource);
					}
				}
			}
			return;
		}
	}

	// convert from hex string to byte array
	private static byte[] hexToBytes(String hex)
	{
		int len = hex.length();
		// Two hex digits per byte: "0aff" gives two bytes, 0x0A and 0xFF.
		byte[] output = new byte[len / 2];
		for (int i = 0; i < len; i += 2)
		{
			output[i / 2] = ByteStringConverter.parseByte(StringHelper.substring(hex, i, 2), 16);
		}
		return output;
	}

	/// 
	/// Replaces the placeholders of embedded objects in the converted body, in order,
	/// with the document names of the attachments that carry object data.
	/// 
	private String replaceAttachmentPlaceholders(MapiMessage msg, String bodyText)
	{
		// Attachments with object data, in collection order, supply the names used for
		// placeholders.
		MapiAttachmentCollection embeddedObjectAttachments = new MapiAttachmentCollection(msg);

		if (msg.getAttachments().size() > 0)
		{
			for (MapiAttachment attachment : msg.getAttachments())
			{
				if (attachment.getObjectData() != null)
					embeddedObjectAttachments.addMapiAttachment(attachment);
			}
		}

		if (embeddedObjectAttachments.size() > 0)
		{
			try
			{
				String msgBody = msg.getBody();

				// When the plain body is non-empty it must match a regex under a timeout, else the
				// text is returned unchanged; an empty body skips this check.
				if (!StringHelper.isNullOrEmpty(msgBody))
				{
					TaskResult m = TimeoutRunner.runWithTimeout(
							new Regex(ResourceStringDecoder.decode(new byte[]{}))
							, new ExecutionOptions(msgBody));

					if (m.isTimedOut() || m.getResult().getCount() == 0)
					{
						// regular expression timeout occurred or there is no match
						return bodyText;
					}
				}

				TextBuffer targetBodyText = new TextBuffer(bodyText.length() + 50);
				int lastPos = 0;
				int i = 0;
				// The i-th placeholder gets the i-th attachment's HTML-encoded, formatted document
				// name, or stays when that name is null; after as many placeholders as attachments
				// the rest stay, so with 3 placeholders and 2 attachments the third is kept.
				for (int phPos = StringHelper.ordinalIndexOf(bodyText, placeholder, lastPos); phPos >= 0 && i < embeddedObjectAttachments.size(); phPos = StringHelper.ordinalIndexOf(bodyText, placeholder, lastPos))
				{
					targetBodyText.append(StringHelper.substring(bodyText, lastPos, phPos - lastPos));
					if (embeddedObjectAttachments.get_Item(i) != null && embeddedObjectAttachments.get_Item(i).getObjectData().getDocumentName() != null)
						targetBodyText.append(
							HttpUtility.htmlEncode(
								StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
									new Object[] { embeddedObjectAttachments.get_Item(i).getObjectData().getDocumentName() })));
					else
						targetBodyText.append(placeholder);

					i++;
					lastPos = phPos + placeholder.length();
				}

				targetBodyText.append(StringHelper.substringFrom(bodyText, lastPos));
				return targetBodyText.toString();
			}
			catch (RuntimeException ex)
			{
				// Any runtime failure returns the unmodified text.
				return bodyText;
			}

		}

		return bodyText;
	}

	private boolean isHtmlBody(String body)
	{
		// Returns true when the first captured group of the first match (or the whole body on
		// timeout or no match) lacks any of '<', '>' or '</'; "<p>x</p>" gives false, plain
		// "hello" gives true.
		TaskResult result = TimeoutRunner.runWithTimeout(
				new Regex(ResourceStringDecoder.decode(new byte[]{}), 66)
				, new ExecutionOptions(body));
		// checking whether the first matched segment looks like markup
		if (!(result.isTimedOut()) && result.getResult().getCount() > 0)
		{
			String firstSegment = result.getResult().getItem(0).getGroups().getItem(1).getValue();
			return !StringHelper.contains(firstSegment, "<")
				|| !StringHelper.contains(firstSegment, ">")
				|| !StringHelper.contains(firstSegment, "</");
		}

		return !StringHelper.contains(body, "<")
			|| !StringHelper.contains(body, ">")
			|| !StringHelper.contains(body, "</");
	}

	/// 
	/// This will be fired when regular expression timeout occurs
	///
	final void raiseTimeoutReached(MailMessage mailMessage)
	{

		// The handler receives the message and null; with no handler nothing happens.
		if (timeoutReachedHandler != null)
			timeoutReachedHandler.invoke(mailMessage, null);
	}

	/**
	 * Shared lookup used by applySenders for address types and by isDisplayableType for MIME
	 * types; its results 0, 1 and 2 pick the branches there.
	 */
	private static final FieldMap encodingMap = new FieldMap(ResourceStringDecoder.decode(new byte[]{}), "",
		ResourceStringDecoder.decode(new byte[]{}));
}
