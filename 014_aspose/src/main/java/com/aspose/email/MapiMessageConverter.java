/*
 * Converts a MAPI message object into a MIME MailMessage, and can also wrap a whole MAPI message
 * as a single TNEF-carrying attachment. toMailMessage runs the steps in a fixed order: message
 * properties (encoding, headers, recipients, subject, id, dates, flags), named string headers,
 * alternate views, the HTML body (taken from the HTML property or rebuilt from RTF), and finally
 * the attachments. Linked resources are added before the body is rewritten and before the
 * attachments are converted, so that body references can be repointed and convertAttachment can
 * skip attachments already turned into linked resources. The instance flags and settings (RTF
 * conversion, TNEF, RTF view, pattern timeout, content-id template, timeout handler) are shared by
 * all these steps. Pattern searches over bodies run through TimedRunner, and a timeout leaves the
 * text unchanged instead of failing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.core.Uri;
import com.aspose.email.internal.h.Image;
import com.aspose.email.internal.h.Size;
import com.aspose.email.internal.imaging4.ImageFormat;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import java.util.Iterator;
import com.aspose.email.internal.text.Encoding;

/**
 * Holds per-converter settings that steer conversion; a caller sets them before calling
 * toMailMessage or convertAsAttachment, and every later step reads them.
 */
abstract class MapiMessageConverter
{
	/**
	 * When true, embedded messages are written as rebuilt compound-document bytes; when false,
	 * they are converted and saved as EML attachments.
	 */
	private boolean rtfConverted;


	protected MapiMessageConverter()
	{
	}


	public final boolean getRtfConverted()
	{
		return rtfConverted;
	}

	public final void setRtfConverted(boolean value)
	{
		rtfConverted = value;
	}


	/**
	 * When false, recipients are always rebuilt from the MAPI recipient table; when true, they are
	 * rebuilt only if the MAPI message carries no headers.
	 */
	private boolean tnefEncoded;

	public final boolean getTnefEncoded()
	{
		return tnefEncoded;
	}

	public final void setTnefEncoded(boolean value)
	{
		tnefEncoded = value;
	}


	/**
	 * Enables an extra ASCII RTF alternate view in applyAlternateViews when the message has RTF
	 * text.
	 */
	private boolean rtfBodyEnabled;

	public final boolean getRtfBodyEnabled()
	{
		return rtfBodyEnabled;
	}

	public final void setRtfBodyEnabled(boolean value)
	{
		rtfBodyEnabled = value;
	}


	/**
	 * Lookup table built from three fixed strings; getIndex on a lowercased address type or MIME
	 * type returns the index that picks the switch cases in applySenderAddresses and
	 * isDisplayable.
	 */
	private static final DayNameTable defaultOptions =
		new DayNameTable(
			StringDecoder.decodeString(new byte[]{}),
			"",
			StringDecoder.decodeString(new byte[]{}));


	/**
	 * Despite its name, this value is passed as the pattern timeout for applyHtmlBody; zero or a
	 * negative value becomes -1 there.
	 */
	private int maxBodyLength;

	public final int getMaxBodyLength()
	{
		return maxBodyLength;
	}

	public final void setMaxBodyLength(int value)
	{
		maxBodyLength = value;
	}


	/**
	 * Template for generated content ids; buildContentId substitutes a fixed token in it with a
	 * running index, and falls back to a generated value when the template is null or empty.
	 */
	private String contentTemplate;

	public final String getContentTemplate()
	{
		return this.contentTemplate;
	}

	public final void setContentTemplate(String value)
	{
		this.contentTemplate = value;
	}


	/**
	 * Optional callback that notifyTimeoutReached invokes when the linked-resource pattern in
	 * applyHtmlBody times out or its match count disagrees with the resource count.
	 */
	TimeoutReachedHandler timeoutReachedHandler;

	public final void setTimeoutReachedHandler(TimeoutReachedHandler value)
	{
		this.timeoutReachedHandler = value;
	}


	/**
	 * Compared in convertAttachment with the attachment's hidden-tag string; equality sends the
	 * attachment down the plain-attachment path.
	 */
	private final static String emptyMimeType = StringDecoder.decodeString(new byte[]{});

	/**
	 * The picture markers below are searched in the lowercased RTF text by extractRtfImages to
	 * find where each embedded picture starts, where its id and data begin, and where it ends.
	 */
	private final static String pictureStartMarker = StringDecoder.decodeString(new byte[]{});

	private final static String pictureBlipMarker = StringDecoder.decodeString(new byte[]{});

	private final static String pictureBlipAltMarker = StringDecoder.decodeString(new byte[]{});

	private final static String pictureHexMarker = StringDecoder.decodeString(new byte[]{});

	private final static String pictureEndMarker = StringDecoder.decodeString(new byte[]{});

	private final static String pictureMimeType = StringDecoder.decodeString(new byte[]{});

	/**
	 * Prefix that extractRtfImages puts before the picture id to form each linked resource's
	 * content id, and that it uses to detect pictures already added.
	 */
	private final static String contentIdScheme = StringDecoder.decodeString(new byte[]{});

	/**
	 * Text searched in the HTML body by replaceAttachmentPlaceholders; each occurrence stands for
	 * one embedded object, taken in order.
	 */
	private final static String attachmentPlaceholder = StringDecoder.decodeString(new byte[]{});

	private final static char[] slashSeparator = new char[]{'/'};


	/**
	 * The argument must be non-null. Headers are copied inside applyMessageProperties, so the
	 * content-type object read right after it comes from the MAPI headers, and later body and
	 * attachment steps may change that header before it is restored at the end.
	 */
	MailMessage toMailMessage(MapiMessage message)
	{
		StringExtensions.requireNonNull(message, StringDecoder.decodeString(new byte[]{}));

		TextEncodingUtils.placeholder(StringDecoder.decodeString(new byte[]{}));

		// The categories array is copied element by element into a freshly allocated field-name
		// array of the same length; a null or empty category list leaves the field names
		// untouched.
		MailMessage mailMessage = new MailMessage(false);
		mailMessage.setOptions(message.getOptions());

		if (message.getCategories() != null && message.getCategories().length > 0)
		{
			mailMessage.setFieldNames(new String[message.getCategories().length]);
			Array.boxing(message.getCategories())
				.copyTo(Array.boxing(mailMessage.getFieldNames()), 0);
		}

		applyMessageProperties(mailMessage, message);
		ContentType contentType = (ContentType)mailMessage.getHeaders()
			.getObject(StringDecoder.decodeString(new byte[]{}));

		// Runs after applyMessageProperties has replaced the headers, so these named properties
		// override same-named headers that came from the MAPI header block.
		copyStringProperties(mailMessage, message);

		// convert all alternate views
		applyAlternateViews(mailMessage, message);

		// convert body
		if (!StringDecoder.decodeString(new byte[]{}).equals(message.getMessageClass()) ||
			message.getBodyType() != 0)
		{
			applyBody(mailMessage, message);
		}

		// attachments
		applyAttachments(mailMessage, message);

		// restore the Content-Type header
		if (contentType != null)
		{
			// The saved content type is put back when its media type is neither of two fixed
			// types, or when the message class contains a fixed text; otherwise a new content type
			// built from a fixed string replaces it. With no saved content type nothing is
			// restored.
			if (!StringDecoder.decodeString(new byte[]{}).equals(contentType.getMediaType()) &&
				!StringDecoder.decodeString(new byte[]{}).equals(contentType.getMediaType()) ||
				StringHelper.contains(message.getMessageClass(), StringDecoder.decodeString(new byte[]{})))
			{
				mailMessage.getHeaders().setObject(StringDecoder.decodeString(new byte[]{}), contentType);
			}
			else
			{
				mailMessage.getHeaders().setObject(StringDecoder.decodeString(new byte[]{}),
					new ContentType(StringDecoder.decodeString(new byte[]{})));
			}
		}

		// An item identifier is attached only when the MAPI item id is non-empty.
		if (!StringHelper.isNullOrEmpty(message.getItemId()))
		{
			mailMessage.setItemIdentifier(new MailboxInfo(message.getItemId()));
		}

		return mailMessage;
	}


	/**
	 * Copies six fixed named string properties into headers of the same name through
	 * copyStringProperty; the order matters only when two names map to the same header.
	 */
	private void copyStringProperties(MailMessage mailMessage, MapiMessage message)
	{
		copyStringProperty(
			StringDecoder.decodeString(new byte[]{}),
			mailMessage,
			message);

		copyStringProperty(
			StringDecoder.decodeString(new byte[]{}),
			mailMessage,
			message);

		copyStringProperty(
			StringDecoder.decodeString(new byte[]{}),
			mailMessage,
			message);

		copyStringProperty(
			StringDecoder.decodeString(new byte[]{}),
			mailMessage,
			message);

		copyStringProperty(
			StringDecoder.decodeString(new byte[]{}),
			mailMessage,
			message);

		copyStringProperty(
			StringDecoder.decodeString(new byte[]{}),
			mailMessage,
			message);
	}


	/**
	 * Resolves the property tag from its name. A missing property or a null or empty value leaves
	 * the header as it was. For one fixed name the value is parsed into a ContentType object, so
	 * that header holds a parsed object instead of raw text.
	 */
	private void copyStringProperty(String name, MailMessage mailMessage, MapiMessage message)
	{
		long tag = message.resolveTagByName(name);
		if (message.getProperties().containsKey(tag))
		{
			String value = message.getProperties().get_Item(tag).getString();
			if (!StringHelper.isNullOrEmpty(value))
			{
				Object headerValue = value;
				if (StringHelper.areEqual(name, StringDecoder.decodeString(new byte[]{})))
				{
					headerValue = new ContentType(value);
				}

				mailMessage.getHeaders().setObject(name, headerValue);
			}
		}
	}


	/**
	 * Produces a MailMessage whose only attachment is the serialized MAPI context. For one fixed
	 * message class, each named property with a fixed OOM name and Int32 value 1 is rewritten to
	 * hold the 8-byte value 2 before conversion. This rewrite changes the caller's MapiMessage in
	 * place.
	 */
	final MailMessage convertAsAttachment(MapiMessage message)
	{
		StringExtensions.requireNonNull(message, StringDecoder.decodeString(new byte[]{}));

		if (StringDecoder.decodeString(new byte[]{}).equals(message.getMessageClass()))
		{
			Iterator iterator = message.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty prop = (MapiNamedProperty)iterator.next();
				if (StringDecoder.decodeString(new byte[]{}).equals(prop.getOom()) &&
					prop.getInt32() == 1)
				{
					message.setProperty(new MapiProperty(
						prop.getTag(),
						BitConverter.getBytesInt64(2L)));
				}
			}
		}

		MailMessage mailMessage = new MailMessage(false);
		mailMessage.setOptions(message.getOptions());

		applyMessageProperties(mailMessage, message);

		// A fixed name is removed from the signature names only when property 8323330 is absent,
		// so a message carrying that property keeps the name.
		if (!message.getProperties().containsKey(8323330L) &&
			mailMessage.getSignatureInfo().getNames()
				.contains(StringDecoder.decodeString(new byte[]{})))
		{
			mailMessage
				.getSignatureInfo()
				.getNames()
				.remove(StringDecoder.decodeString(new byte[]{}));
		}

		// The TNEF document must be set before writing, because write2 serializes the MAPI context
		// into the stream; the stream is disposed in the finally block even when writing throws.
		mailMessage.setTnefDocument(new TnefDocument(message));

		Attachment attachment = new Attachment();

		byte[] bytes;
		MemoryStream attachmentStream = new MemoryStream();
		try
		{
			mailMessage.getMapiContext().write2(attachmentStream);
			bytes = attachmentStream.toArray();
		}
		finally
		{
			if (attachmentStream != null)
			{
				attachmentStream.dispose();
			}
		}

		attachment.setContentBytes(bytes);
		mailMessage.attachments.addItem(attachment);

		return mailMessage;
	}


	/**
	 * Picks the text encoding for the whole conversion. Code page 20127 on a Unicode-capable store
	 * becomes 65001. Otherwise the PidTagInternetCodepage property is read only when the code page
	 * is 20127, because the && stops early. For example, 1252 stays 1252. For 20127 without the
	 * property, a non-empty HTML body is scanned by CodePageDetector, and the value it reports
	 * through getLength becomes the code page.
	 */
	protected final com.aspose.email.internal.text.Encoding getEncoding(MapiMessage message)
	{
		int codepage;
		int[] p;

		codepage = message.getCodePage();

		// use UTF-8 when the store supports unicode
		if (codepage == 20127 && message.isStoreUnicodeOk())
		{
			codepage = 65001;
		}
		else
		{
			// Single-element array used as an out parameter; it starts with the current code page,
			// which is the value used when the property read is skipped.
			p = new int[]{codepage};
			boolean tryGuessInternetCodePage = codepage == 20127 &&
				!message.tryGetPropertyInt32(1071513603L, p);

			codepage = p[0];

			if (tryGuessInternetCodePage)
			{
				String body = message.getBodyHtml();
				if (!StringHelper.isNullOrEmpty(body))
				{
					CodePageDetector detector = new CodePageDetector();
					detector.appendString(body);
					codepage = detector.getLength();
					detector.reset();
				}
			}
		}

		return TextEncodingUtils.fromCodePage(codepage);
	}


	/**
	 * Sets the From and Sender addresses first, then rebuilds To, CC and Bcc only when
	 * copyMapiRecipients is true. A null or empty recipient table returns before the lists are
	 * cleared, so recipients taken from headers survive.
	 */
	protected void applyRecipients(MailMessage mailMessage, MapiMessage message,
									com.aspose.email.internal.text.Encoding encoding, boolean copyMapiRecipients)
	{
		applySenderAddresses(mailMessage, message, encoding, copyMapiRecipients);

		if (copyMapiRecipients)
		{
			if (message.getRecipients() == null || message.getRecipients().size() <= 0)
				return;

			mailMessage.getTo().clear();
			mailMessage.getCC().clear();
			mailMessage.getBcc().clear();

			for (MapiRecipient recipient : message.getRecipients())
			{
				// Recipient types 1, 2 and 3 map to To, CC and Bcc; any other type is ignored, so
				// those recipients are dropped from the rebuilt lists.
				switch (recipient.getRecipientType())
				{
					case 1:
					{
						mailMessage
							.getTo()
							.addMailAddress(
								MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
						break;
					}
					case 2:
					{
						mailMessage
							.getCC()
							.addMailAddress(
								MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
						break;
					}
					case 3:
					{
						mailMessage
							.getBcc()
							.addMailAddress(
								MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
						break;
					}
					default:
					{
						break;
					}
				}
			}
		}
	}


	/*
	 * The transport sender or from field from mapi message
	 */
	protected void applySenderAddresses(MailMessage mailMessage, MapiMessage message,
										com.aspose.email.internal.text.Encoding encoding, boolean copyMapiRecipients)
	{
		// isX500Dn and x500Dn are filled only inside the block below, and are copied to From and
		// Sender near the end. The block runs when From is still unset or when MAPI recipients are
		// being copied, so an existing From is otherwise kept.
		boolean isX500Dn = false;
		String x500Dn = null;

		if (mailMessage.getFrom() == null || copyMapiRecipients)
		{
			// The SMTP address prefers the sent-representing email when it passes isEmailAddress,
			// then the sent-representing SMTP address, else null.
			String smtpAddress =
				(!StringHelper.isNullOrEmpty(message.getSentRepresentingEmailAddress()) &&
					MessageUtils.isEmailAddress(message.getSentRepresentingEmailAddress())
					? message.getSentRepresentingEmailAddress()
					: (!StringHelper.isNullOrEmpty(message.getSentRepresentingSmtpAddress())
					? message.getSentRepresentingSmtpAddress()
					: null));

			// From is built only if a sent-representing address or name exists. Case 1 needs a
			// name. Case 0 always uses the SMTP address. In the default case, a name-only address
			// is used when the email equals the name, or when the email is not an address and the
			// message has headers; otherwise the SMTP address is used with the name.
			if (message.getSentRepresentingEmailAddress() != null || message.getSentRepresentingName() != null)
			{
				String senderAddressType = message.getSentRepresentingAddressType();
				if (senderAddressType == null)
				{
					senderAddressType = "";
				}

				switch (defaultOptions.getIndex(StringHelper.toLowerInvariant(senderAddressType)))
				{
					case 1:
					{
						if (message.getSentRepresentingName() != null)
						{
							mailMessage.setFrom(MailAddress.create(
								smtpAddress, message.getSentRepresentingName(), encoding));
						}
						break;
					}
					case 0:
					{
						mailMessage.setFrom(MailAddress.create(
							smtpAddress, message.getSentRepresentingName(), encoding));
						break;
					}
					default:
					{
						if (StringHelper.areEqual(
							message.getSentRepresentingEmailAddress(),
							message.getSentRepresentingName()) ||
							(!(MessageUtils.isEmailAddress(message.getSentRepresentingEmailAddress()) ||
								message.getHeaders() == null ||
								message.getHeaders().size() <= 0)))
						{
							mailMessage.setFrom(MailAddress.create(
								null, message.getSentRepresentingName(), encoding));
						}
						else
						{
							mailMessage.setFrom(MailAddress.create(
								smtpAddress, message.getSentRepresentingName(), encoding));
						}
						break;
					}
				}
			}

			// Sender follows the same index switch on the sender address type. Case 1 reuses the
			// sent-representing SMTP address, case 0 takes the raw sender email, and the default
			// keeps the email only when it differs from the name and passes isEmailAddress.
			if (message.getSenderEmailAddress() != null || message.getSenderName() != null)
			{
				String senderAddressType = message.getSenderAddressType();
				if (senderAddressType == null)
				{
					senderAddressType = "";
				}
				isX500Dn = senderAddressType.equalsIgnoreCase("");

				switch (defaultOptions.getIndex(StringHelper.toLowerInvariant(senderAddressType)))
				{
					case 1:
					{
						if (message.getSenderName() != null)
						{
							mailMessage.setSender(MailAddress.create(
								smtpAddress, message.getSenderName(), encoding));
						}
						break;
					}
					case 0:
					{
						mailMessage.setSender(MailAddress.create(
							message.getSenderEmailAddress(), message.getSenderName(), encoding));
						break;
					}
					default:
					{
						if (!StringHelper.areEqual(
							message.getSenderEmailAddress(),
							message.getSenderName()) &&
							MessageUtils.isEmailAddress(message.getSenderEmailAddress()))
						{
							mailMessage.setSender(MailAddress.create(
								message.getSenderEmailAddress(), message.getSenderName(), encoding));
						}
						else
						{
							mailMessage.setSender(MailAddress.create(null, message.getSenderName(), encoding));
						}
						break;
					}
				}
			}

			// The X.500 address is the first of the SMTP address, the sent-representing email and
			// the sender email that isX500Address accepts; it stays null when none qualifies.
			if (!StringHelper.isNullOrEmpty(smtpAddress) && MessageUtils.isX500Address(smtpAddress))
			{
				x500Dn = smtpAddress;
			}
			else if (!StringHelper.isNullOrEmpty(message.getSentRepresentingEmailAddress()) &&
				MessageUtils.isX500Address(message.getSentRepresentingEmailAddress()))
			{
				x500Dn = message.getSentRepresentingEmailAddress();
			}
			else if (!StringHelper.isNullOrEmpty(message.getSenderEmailAddress()) &&
				MessageUtils.isX500Address(message.getSenderEmailAddress()))
			{
				x500Dn = message.getSenderEmailAddress();
			}
		}

		// When From is still missing but Sender exists, From is created as a copy of Sender's
		// address and name in the chosen encoding.
		if (mailMessage.getFrom() == null && mailMessage.getSender() != null)
		{
			mailMessage.setFrom(MailAddress.create(
				mailMessage.getSender().getAddress(),
				mailMessage.getSender().getDisplayName(),
				encoding));
		}

		// strip the address appended to the display name
		if (mailMessage.getFrom() != null &&
			!StringHelper.isNullOrEmpty(mailMessage.getFrom().getDisplayName()) &&
			StringHelper.endsWith(
				mailMessage.getFrom().getDisplayName(),
				mailMessage.getFrom().formatAngleAddress()))
		{
			mailMessage
				.getFrom()
				.setDisplayName((
					StringHelper.substring(
						mailMessage.getFrom().getDisplayName(),
						0,
						(mailMessage.getFrom().getDisplayName().length() -
							mailMessage.getFrom().formatAngleAddress().length())
					)));
		}
		// fall back to the sender name
		else if (mailMessage.getFrom() != null &&
			StringHelper.isNullOrEmpty(mailMessage.getFrom().getDisplayName()) &&
			!StringHelper.isNullOrEmpty(message.getSenderName()))
		{
			mailMessage.getFrom().setDisplayName(message.getSenderName());
		}

		// Used only as a last resort: it becomes From's original address string when From has
		// neither a parsed address nor an original string.
		String senderAddress =
			!StringHelper.isNullOrEmpty(message.getSentRepresentingEmailAddress())
				? message.getSentRepresentingEmailAddress()
				: message.getSenderEmailAddress();

		if (mailMessage.getFrom() != null &&
			StringHelper.isNullOrEmpty(mailMessage.getFrom().getAddress()) &&
			StringHelper.isNullOrEmpty(mailMessage.getFrom().getOriginalAddressString()) &&
			!StringHelper.isNullOrEmpty(senderAddress))
		{
			mailMessage.getFrom().setOriginalAddressString(senderAddress);
		}

		if (mailMessage.getFrom() != null)
		{
			if (!StringHelper.isNullOrEmpty(x500Dn))
			{
				mailMessage.getFrom().setX500Address(x500Dn);
				mailMessage.getFrom().setX500OriginalAddressType(isX500Dn);
			}

			// When property 202965250 has data, a code derived by BomDetector from its bytes is
			// compared with StatusCode value 0, and the result becomes From's internal flag.
			// Missing or empty data leaves the flag unchanged.
			MapiProperty sharedAccessDenyFlags = message
				.getProperties()
				.get_Item(202965250L);
			if (sharedAccessDenyFlags != null &&
				sharedAccessDenyFlags.getData() != null &&
				sharedAccessDenyFlags.getData().length > 0)
			{
				int codepage = BomDetector.detectEncoding(sharedAccessDenyFlags.getData(), 4);
				mailMessage.getFrom().setInternalFlag(
					EnumExtensions.equals(StatusCode.class, codepage, StatusCode.class, 0L));
			}
		}

		if (mailMessage.getSender() != null)
		{
			if (!StringHelper.isNullOrEmpty(x500Dn))
			{
				mailMessage.getSender().setX500Address(x500Dn);
				mailMessage.getSender().setX500OriginalAddressType(isX500Dn);
			}

			// Same X.500 and internal-flag handling as for From, applied to Sender from the same
			// property.
			MapiProperty sharedAccessDenyFlags = message
				.getProperties()
				.get_Item(202965250L);
			if (sharedAccessDenyFlags != null &&
				sharedAccessDenyFlags.getData() != null &&
				sharedAccessDenyFlags.getData().length > 0)
			{
				int codepage = BomDetector.detectEncoding(sharedAccessDenyFlags.getData(), 4);
				mailMessage.getSender().setInternalFlag(
					EnumExtensions.equals(StatusCode.class, codepage, StatusCode.class, 0L));
			}
		}
	}


	/**
	 * Order matters here. The encoding is stored first and used by every address and subject
	 * below. copyHeaders replaces all headers before recipients are applied. resetSenderFlags must
	 * follow applyRecipients, since it changes the From and Sender objects that step creates.
	 */
	protected void applyMessageProperties(MailMessage mailMessage, MapiMessage message)
	{
		String subject = null;

		com.aspose.email.internal.text.Encoding encoding = getEncoding(message);
		mailMessage.setValue(encoding);

		DebugChecks.require(message.getProperties() != null);

		copyHeaders(mailMessage, message);

		String verifyValue = null;

		// Recipients come from MAPI unless the converter is TNEF-encoded; a message without
		// headers forces copying anyway, because no header-based recipients exist.
		boolean copyMapiRecipients = !getTnefEncoded();

		// if there are no headers in the message take the recipients from MAPI,
		// otherwise the recipients were already set from the headers
		if (message.getHeaders().size() == 0)
		{
			copyMapiRecipients = true;
		}

		applyRecipients(mailMessage, message, encoding, copyMapiRecipients);
		resetSenderFlags(mailMessage, message);

		subject = message.getSubject();
		if (subject == null)
		{
			subject = message.getNormalizedSubject();
		}

		// The subject is rewritten only when the mail subject is empty or differs from the MAPI
		// subject (or the normalized subject when there is none). CR and LF are stripped only from
		// the full subject, not from the normalized one.
		if (StringHelper.isNullOrEmpty(mailMessage.getSubject()) ||
			!StringHelper.areEqual(mailMessage.getSubject(), subject))
		{
			if (message.getSubject() != null)
			{
				mailMessage.setSubject(StringHelper.replace(
					StringHelper.replace(
						message.getSubject(),
						"\n",
						StringHelper.Empty),
					"\r",
					StringHelper.Empty));
				mailMessage.setSubjectCharset(encoding);
			}
			else if (message.getNormalizedSubject() != null)
			{
				mailMessage.setSubject(message.getNormalizedSubject());
				mailMessage.setSubjectCharset(encoding);
			}
		}

		verifyValue = message.getInternetMessageId();
		if (verifyValue != null)
		{
			// Strips surrounding angle brackets using start/length semantics; for example
			// "<abc@host>" (10 chars) gives substring(1, 8) = "abc@host".
			if (verifyValue.length() > 1 &&
				verifyValue.charAt(0) == '<' &&
				verifyValue.charAt(verifyValue.length() - 1) == '>')
			{
				verifyValue = StringHelper.substring(verifyValue, 1, verifyValue.length() - 2);
			}

			if (mailMessage.getHeaders().contains(HeaderType.getMessageID().toString()))
			{
				String messageIdHeader = mailMessage
					.getHeaders()
					.get_Item(HeaderType.getMessageID().toString());
				// An existing Message-ID header is kept only when it is longer than the MAPI id
				// and starts with it; an equal-length or different header is replaced.
				if (messageIdHeader == null ||
					messageIdHeader.length() <= verifyValue.length() ||
					!StringHelper.startsWith(messageIdHeader, verifyValue))
				{
					mailMessage.setMessageId(verifyValue);
				}
			}
			else
			{
				mailMessage.setMessageId(verifyValue);
			}
		}

		// The arrays act as out parameters for tryReadDateTime and DateParser; each result is
		// copied back into the local variable right after the call.
		DateTime minValue = DateTime.MinValue.Clone();
		DateTime[] mailDateTime = new DateTime[]{minValue};

		boolean gotEmailDate = message.tryReadDateTime(3735616L, mailDateTime);
		if (gotEmailDate)
		{
			mailDateTime[0].CloneTo(minValue);
		}

		// The date from tag 3735616 is used when the mail date is unset or differs from it.
		// updateHeaderDate is tried first, and the DateTime property is set only when that update
		// reports false.
		if (gotEmailDate &&
			(DateTime.op_Equality(mailMessage.getDateTime(), DateTime.MinValue) ||
				!(mailMessage.getDateTime().equals(minValue))))
		{
			if (!message.updateHeaderDate(minValue.Clone()))
			{
				mailMessage.setDateTime(minValue.Clone());
			}
		}

		// A DateTimeValue already in the MAPI headers is copied as is. Only when there is none and
		// no date was read is a string date header parsed. A successful parse stores both the
		// header value and the DateTime.
		DateTimeValue dateValue =
			TypeHelper.castAs(
				message
					.getHeaders()
					.getObject(HeaderNames.getName(9)),
				DateTimeValue.class);
		if (dateValue != null)
		{
			mailMessage
				.getHeaders()
				.setObject(StringDecoder.decodeString(new byte[]{}), dateValue);
		}
		else
		{
			if (DateTime.op_Equality(minValue, DateTime.MinValue))
			{
				String date =
					TypeHelper.castAs(
						message
							.getHeaders()
							.getObject(StringDecoder.decodeString(new byte[]{})),
						String.class);

				DateTime dateObject = DateTime.MinValue.Clone();
				TimeSpan span = TimeSpan.Zero.Clone();
				DateTime[] d = new DateTime[]{dateObject};
				TimeSpan[] s = new TimeSpan[]{span};

				boolean DateParsed = DateParser.tryParse(date, d, s);
				d[0].CloneTo(dateObject);
				s[0].CloneTo(span);

				if (DateParsed)
				{
					dateValue = new DateTimeValue();

					dateValue.setDateTime(dateObject.Clone());
					dateValue.setOffset(span.Clone());
					mailMessage
						.getHeaders()
						.setObject(StringDecoder.decodeString(new byte[]{}), dateValue);
					mailMessage.setDateTime(dateValue.getDateTime().Clone());
				}
			}
		}

		// Second attempt with tag 805765184, only while the mail date is still unset and only for
		// one fixed message class; again the header update is preferred over setting DateTime.
		mailDateTime[0] = minValue;

		gotEmailDate = (DateTime.op_Equality(
			mailMessage.getDateTime(), DateTime.MinValue) &&
			message.tryReadDateTime(805765184L, mailDateTime));
		mailDateTime[0].CloneTo(minValue);

		if (gotEmailDate &&
			StringDecoder.decodeString(new byte[]{}).equals(message.getMessageClass()) &&
			!message.updateHeaderDate(minValue.Clone()))
		{
			mailMessage.setDateTime(minValue.Clone());
		}

		// -1 is only the starting value; the switch runs only when the property was read, and
		// unknown values fall through without change.
		int priority = -1;
		int[] p = new int[]{priority};
		boolean gotPriorityEmailPriority = message.tryGetPropertyInt32(1507331L, p);
		priority = p[0];

		if (gotPriorityEmailPriority)
		{
			switch (priority)
			{
				case 2: // olImportant
					mailMessage.setPriority(MailPriority.High);
					break;
				case 0: // olUnimportant
					mailMessage.setPriority(MailPriority.Low);
					break;
				case 1: // olNormalImportance
					break;
			}
		}

		int sens = 0;
		int[] s1 = new int[]{sens};
		boolean gotSensitivity = message.tryGetPropertyInt32(3538947L, s1);
		sens = s1[0];

		if (gotSensitivity)
		{
			switch (sens)
			{
				case 2: // private
					mailMessage.setSensitivity(MailSensitivity.Private);
					break;
				case 3: // confidential
					mailMessage.setSensitivity(MailSensitivity.CompanyConfidential);
					break;
				case 1: // personal
					mailMessage.setSensitivity(MailSensitivity.Personal);
					break;
				case 0: // normal
					// noop
					break;
			}
		}

		// Flag bit 0x8 marks a draft. Drafts also receive follow-up headers when FollowUpManager
		// returns options: a flag-request text when non-empty, and a formatted reminder date when
		// it is not MinValue.
		if ((message.getFlags() & 0x00000008L) == 0x00000008L)
		{
			mailMessage.isDraft(true);

			FollowUpOptions options = FollowUpManager.getOptions(message);
			if (options != null)
			{
				if (!StringHelper.isNullOrEmpty(options.getRecipientsFlagRequest()))
				{
					mailMessage
						.getHeaders()
						.add(StringDecoder.decodeString(new byte[]{}),
							options.getRecipientsFlagRequest());
				}

				if (DateTime.op_Inequality(options.getRecipientsReminderDateTime(), DateTime.MinValue))
				{
					mailMessage
						.getHeaders()
						.setString(StringDecoder.decodeString(new byte[]{}),
							DateFormatter.format(options.getRecipientsReminderDateTime().Clone(), null));
				}
			}
		}
		else if (mailMessage.isDraft())
		{
			mailMessage.isDraft(false);
		}

		// The read-receipt request is passed to setDirty. The receipt address list is filled only
		// when a receipt is requested and the sender SMTP address is non-empty.
		mailMessage.setDirty(message.getReadReceiptRequested());
		if (message.getReadReceiptRequested() && !StringHelper.isNullOrEmpty(message.getSenderSmtpAddress()))
		{
			mailMessage.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(message.getSenderSmtpAddress()));
		}

		// Set replyTo address if exists
		if (mailMessage.getReplyToList() == null || mailMessage.getReplyToList().size() == 0)
		{
			String replay = message.getReplyTo();
			if (!StringHelper.isNullOrEmpty(replay))
			{
				mailMessage.setReplyToList(MailAddressCollection.to_MailAddressCollection(replay));
			}
		}

		// Carries the MAPI message's boundaries list into the mail message's extra headers.
		mailMessage.extraHeaders.addRange(message.boundaries);
	}


	/**
	 * With linked resources present, a fixed pattern is run under the given timeout. Its matches
	 * are assumed to line up one-to-one, by index, with the linked resources. The i-th match is
	 * rewritten only for resources whose content id starts with a fixed prefix. For example, 3
	 * resources but 2 matches leaves the body unchanged and still fires the timeout callback.
	 */
	private void applyHtmlBody(MailMessage mailMessage, String htmlBody, int maxMatchTimeSeconds)
	{
		if (!StringHelper.isNullOrEmpty(htmlBody))
		{
			if (mailMessage.getLinkedResources().size() > 0)
			{
				PatternMatcher regex = new PatternMatcher(StringDecoder.decodeString(new byte[]{}), 66);
				TaskResult returns = TimedRunner.runWithTimeout(regex, new TaskOptions(htmlBody, maxMatchTimeSeconds));

				if (!returns.isTimedOut() && returns.getMatches().getCount() == mailMessage.linkedResources.size())
				{
					TextBuilder sb = new TextBuilder(htmlBody);
					for (int i = 0; i < mailMessage.linkedResources.size(); i++)
					{
						if (StringHelper.startsWith(
							mailMessage.linkedResources.get_Item(i).getContentId(),
							StringDecoder.decodeString(new byte[]{})))
						{
							String value = StringHelper.format(
								StringDecoder.decodeString(new byte[]{}),
								new Object[]{
									mailMessage.linkedResources.get_Item(i).getContentId()});

							sb.replace(returns.getMatches().get(i).getValue(), value);
						}
					}

					mailMessage.setHtmlBody(sb.toString());
				}
				else
				{
					mailMessage.setHtmlBody(htmlBody);
					notifyTimeoutReached(mailMessage);
				}
			}
			else
			{
				mailMessage.setHtmlBody(htmlBody);
			}
		}
	}


	/**
	 * Chooses between three body sources. The HTML property (tag 269680898) is used when the body
	 * type is 1 or the RTF plain text is empty, and the HTML fails isHtmlBody or the plain text is
	 * empty. Otherwise PidTagBodyHtml is used when no RTF exists. Otherwise the RTF is converted
	 * to HTML. Each path sets hasHtmlBody from the resulting mail message.
	 */
	protected void applyBody(MailMessage mailMessage, MapiMessage message)
	{
		String body = StringHelper.Empty;
		byte[] buffer = message.getProperties().getRtfBody();

		if (buffer != null)
		{
			// Plain text extracted from the RTF only decides which branch runs; the RTF branch
			// below decodes the buffer again.
			body = RtfConverter.getPlainText(TextEncodingUtils.fromCodePage(message.bodyCodePage).decode(buffer));
		}

		// process html body part
		if (message.getProperties().containsKey(269680898L) &&
			(message.getBodyType() == 1 || StringHelper.isNullOrEmpty(body)) &&
			(!isHtmlBody(message.getBodyHtml()) || StringHelper.isNullOrEmpty(body)))
		{
			String htmlBody = message.getBodyHtml();
			applyLinkedResources(message, mailMessage);
			applyHtmlBody(
				mailMessage,
				htmlBody,
				(getMaxBodyLength() <= 0)
					? -1
					: getMaxBodyLength()
			);

			mailMessage.hasHtmlBody = hasHtmlBody(mailMessage, message);
			return;
		}
		else if (message.getProperties().containsKey(269680670L) &&
				message.getProperties().getRtfBody() == null)
		{
			int internetCodePage = 0;
			int[] p = new int[]{internetCodePage};
			boolean useMessageCodePage = !message.tryGetPropertyInt32(
				1071513603L, // PidTagInternetCodepage
				p);
			internetCodePage = p[0];

			// The message code page stands in when PidTagInternetCodepage is missing. A value
			// outside 1..65535, for example 0, makes the property be read without a code page.
			if (useMessageCodePage)
			{
				internetCodePage = message.getCodePage();
			}

			String htmlBody =
				(internetCodePage > 0 && internetCodePage <= 65535)
					? message.tryGetPropertyString(
						269680670L, // PidTagBodyHtml
						internetCodePage)
					: message.tryGetPropertyString(
						269680670L); // PidTagBodyHtml

			mailMessage.setHtmlBody(htmlBody);
			mailMessage.hasHtmlBody = hasHtmlBody(mailMessage, message);
			return;
		}

		// apply images before body
		applyLinkedResources(message, mailMessage);

		// rtf body with images that are not in the attachment collection
		if (message.getAttachments().size() == 0)
		{
			extractRtfImages(buffer, mailMessage);
		}

		if (buffer != null)
		{
			try
			{
				try
				{
					// A charset declared inside the HTML property overrides the message encoding
					// that RTF-to-HTML conversion uses below.
					if (message.getProperties().containsKey(269680670L))
					{
						String htmlBody = message.tryGetPropertyString(269680670L);
						if (!StringHelper.isNullOrEmpty(htmlBody))
						{
							com.aspose.email.internal.text.Encoding charset = MailMessage.extractCharset(htmlBody);
							if (charset != null)
							{
								mailMessage.setValue(charset);
							}
						}
					}

					boolean replaced = false;
					com.aspose.email.internal.text.Encoding encoding = TextEncodingUtils.fromCodePage(message.bodyCodePage);
					body = encoding.decode(buffer);

					// Fixed fragments are removed from the decoded RTF text; replaced records that
					// the buffer must be re-encoded before conversion.
					if (StringHelper.includes(body, StringDecoder.decodeString(new byte[]{})))
					{
						body = StringHelper.replace(body, StringDecoder.decodeString(new byte[]{}), StringHelper.Empty);
						replaced = true;
					}

					if (StringHelper.includes(body, StringDecoder.decodeString(new byte[]{})))
					{
						body = StringHelper.replace(body, StringDecoder.decodeString(new byte[]{}), StringHelper.Empty);
						replaced = true;
					}

					if (StringHelper.includes(body, StringDecoder.decodeString(new byte[]{})) &&
						!StringHelper.includes(body, StringDecoder.decodeString(new byte[]{})))
					{
						PatternMatcher regex = new PatternMatcher(StringDecoder.decodeString(new byte[]{}));
						body = regex.replace(body, StringHelper.Empty);
						replaced = true;
					}

					int startFirstIndex = StringHelper.indexOf(body, StringDecoder.decodeString(new byte[]{}));
					int startLastIndex = StringHelper.indexOf(body, StringDecoder.decodeString(new byte[]{}));
					int startCurrentIndex = StringHelper.indexOf(body, StringDecoder.decodeString(new byte[]{}));

					// Two fixed fragments are removed only when all three markers occur after
					// position 0 and the third lies between the first and the second.
					if ((startFirstIndex > 0 && startLastIndex > 0 && startCurrentIndex > 0) &&
						(startFirstIndex < startCurrentIndex && startCurrentIndex < startLastIndex))
					{

						body = StringHelper.replace(
							StringHelper.replace(
								body,
								StringDecoder.decodeString(new byte[]{}),
								StringHelper.Empty),
							StringDecoder.decodeString(new byte[]{}),
							StringHelper.Empty);

						replaced = true;
					}

					if (replaced)
					{
						// The cleaned text is encoded back; for code page 20127 the bytes are also
						// escaped so that the RTF converter reads the same characters.
						buffer = encoding.encode(body);
						if (message.bodyCodePage == 20127)
						{
							buffer = RtfConverter.escapeBytes(buffer);
						}
					}

					MemoryStream stream = new MemoryStream(buffer);
					try
					{
						// Body type 0 converts from the message's body text, ignoring the cleaned
						// buffer; other types convert the buffer stream. Any runtime failure in
						// this inner block yields an empty body instead of aborting.
						if (message.getBodyType() == 0)
						{
							body = RtfConverter.toHtml(message.getBody(), mailMessage.getValue());
						}
						else
						{
							body = RtfConverter.toHtml(stream, mailMessage.getValue());
						}
					}
					finally
					{
						if (stream != null)
						{
							stream.dispose();
						}
					}
				}
				catch (RuntimeException e)
				{
					body = StringHelper.Empty;
				}

				// Keys of the index list are rendering positions, sorted ascending; values are
				// attachment indices. attachIndex walks the linked resources in the same order and
				// advances only when a resource is consumed.
				body = replaceAttachmentPlaceholders(message, body);
				int attachIndex = 0;
				SortedList<Integer, Integer> contentIdIndexList = buildAttachmentIndex(message.getAttachments());

				if (contentIdIndexList.getKeys().size() > 0)
				{
					Iterator iterator = contentIdIndexList.getKeys().iterator();
					while (iterator.hasNext())
					{
						// no object data and either an rtf body or an unknown binary type,
						// or no linked resource left for this attachment
						int contentIdIndex = (Integer)iterator.next();
						// Parsed as (no object data and (body type 2 or undetectable MIME)) or
						// linked resources exhausted. Such positions get a fixed reference
						// followed by the position number when the attachment has no name at all,
						// or by its first non-null name among display, file and long file name.
						if ((
							message
								.getAttachments()
								.get_Item(contentIdIndexList.get_Item(contentIdIndex))
								.getObjectData() == null) &&
							(message.getBodyType() == 2 ||
							 StringHelper.isNullOrEmpty(
								MessageUtils.detectMimeType(
									message
										.getAttachments()
										.get_Item(contentIdIndexList.get_Item(
											contentIdIndex))
										.getBinaryData()))) ||
								mailMessage.linkedResources.size() <= attachIndex)
						{
							if (StringHelper.isNullOrEmpty(
								message
									.getAttachments()
									.get_Item(contentIdIndexList.get_Item(contentIdIndex))
									.getDisplayName()) &&
								StringHelper.isNullOrEmpty(
									message
										.getAttachments()
										.get_Item(contentIdIndexList.get_Item(contentIdIndex))
										.getFileName()) &&
								StringHelper.isNullOrEmpty(
									message
										.getAttachments()
										.get_Item(contentIdIndexList.get_Item(contentIdIndex))
										.getLongFileName()))
							{
								body = MessageUtils.replaceText(
									body,
									StringDecoder.decodeString(new byte[]{}),
									StringHelper.concat(
										new String[]{
											StringDecoder.decodeString(new byte[]{}),
											com.aspose.email.internal.b.Formatter.format(contentIdIndex)}));
							}
							else
							{
								String attachmentName =
									message
										.getAttachments()
										.get_Item(contentIdIndexList.get_Item(contentIdIndex))
										.getDisplayName();
								if (attachmentName == null)
								{
									attachmentName = message
										.getAttachments()
										.get_Item(contentIdIndexList.get_Item(contentIdIndex))
										.getFileName();
								}
								if (attachmentName == null)
								{
									attachmentName = message
										.getAttachments()
										.get_Item(contentIdIndexList.get_Item(contentIdIndex))
										.getLongFileName();
								}
								body = MessageUtils.replaceText(
									body,
									StringDecoder.decodeString(new byte[]{}),
									StringHelper.concat(
										new String[]{
											StringDecoder.decodeString(new byte[]{}),
											attachmentName}));
							}
						}
						else
						{
							// Three forms of reference are tried in turn, depending on the
							// resource's content-id prefix and on fixed fragments in the body. The
							// last form finds the quoted value through findContentIdIndex and
							// replaces it with a fixed prefix plus the content id.
							if (StringHelper.startsWith(
								mailMessage.linkedResources.get_Item(attachIndex).getContentId(),
								StringDecoder.decodeString(new byte[]{})))
							{
								body = MessageUtils
									.replaceText(
										body,
										StringDecoder.decodeString(new byte[]{}),
										StringHelper.concat(
											new String[]{
												StringDecoder.decodeString(new byte[]{}),
												mailMessage
													.linkedResources
													.get_Item(attachIndex)
													.getContentId()}));
							}
							else if (StringHelper.startsWith(
								mailMessage.linkedResources.get_Item(attachIndex).getContentId(),
								StringDecoder.decodeString(new byte[]{})) &&
								StringHelper.includes(
									body,
									StringDecoder.decodeString(new byte[]{})))
							{
								body = MessageUtils
									.replaceText(
										body,
										StringDecoder.decodeString(new byte[]{}),
										StringHelper.concat(
											new String[]{
												StringDecoder.decodeString(new byte[]{}),
												mailMessage
													.linkedResources
													.get_Item(attachIndex)
													.getContentId()}));
							}
							else if (StringHelper.includes(
								body,
								StringDecoder.decodeString(new byte[]{})) &&
								(StringHelper.startsWith(
									 mailMessage.linkedResources.get_Item(attachIndex).getContentId(),
									 StringDecoder.decodeString(new byte[]{}))
							 || StringHelper.areEqual(
								mailMessage.linkedResources.get_Item(attachIndex).getContentId(),
								message
									.getAttachments()
									.get_Item(contentIdIndexList.get_Item(contentIdIndex))
									.getSafeFileName())))
							{
								int startQuoteIndex = findContentIdIndex(body, contentIdIndexList, mailMessage.linkedResources);

								// Only a position greater than 0 is used; -1 means no suitable
								// match or a timeout. The value between the prefix and the next
								// double quote is what gets replaced.
								if (startQuoteIndex > 0)
								{
									int endQuoteIndex = StringHelper.indexOf(
										body,
										"\"",
										(startQuoteIndex + StringDecoder.decodeString(new byte[]{}).length()),
										TextEncodingUtils.getDefaultVersion());

									body = MessageUtils
										.replaceText(
											body,
											StringHelper.substring(
												body,
												(startQuoteIndex + StringDecoder.decodeString(new byte[]{}).length()),
												(endQuoteIndex -
													startQuoteIndex -
														StringDecoder.decodeString(new byte[]{}).length())),
											StringHelper.concat(
												new String[]{
													StringDecoder.decodeString(new byte[]{}),
													mailMessage
														.linkedResources
														.get_Item(attachIndex)
														.getContentId()}));
								}
							}

							attachIndex++;
						}
					}
				}
				else
				{
					// Without any rendering positions, each linked resource's content id is
					// substituted into a fixed fragment, one after another.
					for (LinkedResource resource : mailMessage.getLinkedResources())
					{
						body = MessageUtils.replaceText(
							body,
							StringDecoder.decodeString(new byte[]{}),
							StringHelper.concat(
								new String[]{
									StringDecoder.decodeString(new byte[]{}),
									resource.getContentId()}));
					}
				}

				mailMessage.setHtmlBody(body);
				mailMessage.hasHtmlBody = hasHtmlBody(mailMessage, message);
			}
			catch (RuntimeException e)
			{
				// Any runtime failure after the RTF was decoded, including during placeholder or
				// reference rewriting, clears the whole body.
				mailMessage.clearBody();
			}
		}
	}


@Override
	MailMessageConverter createConverter() {
		return new MapiMessageConverter();
	}


	/**
	 * Returns empty text for a null or empty collection. Each address contributes its display
	 * name, or its full text when the name is empty, through a fixed format; the final character
	 * is dropped and the result is HTML-encoded.
	 */
	protected static String formatAddresses(MailAddressCollection addresses)
	{
		// nothing to do
		if (addresses == null || addresses.size() == 0)
			return StringHelper.Empty;

		TextBuilder sb = new TextBuilder(50);
		for (MailAddress address : addresses)
		{
			sb.appendFormat(
				StringDecoder.decodeString(new byte[]{}),
				new Object[]{
					(!StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.getDisplayName() : address.toString())});
		}

		if (sb.getLength() > 0)
		{
			sb.remove(sb.getLength() - 1, 1);
		}

		return HttpUtility.htmlEncode(sb.toString());
	}


	/**
	 * Runs only when the plain body exists. If the code page cannot be mapped, the error is logged
	 * and the view is created with a null encoding. The plain view is always added first, and the
	 * RTF view second.
	 */
	protected final void applyAlternateViews(MailMessage mailMessage, MapiMessage message)
	{
		if (message.getBody() != null)
		{
			com.aspose.email.internal.text.Encoding encAlt = null;
			try
			{
				encAlt = message.isStoreUnicodeOk()
					? com.aspose.email.internal.text.Encoding.getUTF8()
					: TextEncodingUtils.fromCodePage(message.getCodePage());
			}
			catch (ArgumentException e)
			{
				com.aspose.email.internal.diagnostics.Logger.log(e.getMessage());
			}

			mailMessage.textBody = message.getBody();
			// convert the body
			mailMessage.getAlternateViews().addItem(AlternateView.createAlternateView(
				message.getBody(),
				encAlt,
				StringDecoder.decodeString(new byte[]{})));

			if (getRtfBodyEnabled() && !StringHelper.isNullOrEmpty(message.getBodyRtf()))
			{
				mailMessage.getAlternateViews().addItem(AlternateView.createAlternateView(
					message.getBodyRtf(),
					com.aspose.email.internal.text.Encoding.getASCII(),
					StringDecoder.decodeString(new byte[]{})));
			}
		}
	}


	/**
	 * Converts attachments in their MAPI order, one index at a time, so attachments and linked
	 * resources are added in that order.
	 */
	protected final void applyAttachments(MailMessage mailMessage, MapiMessage message)
	{
		// loop thru mapi message attachments
		if (message.getAttachments().size() > 0)
		{
			for (int index = 0; index < message.getAttachments().size(); index++)
			{
				// convert mapi attachment
				convertAttachment(mailMessage, message, index);
			}
		}
	}


	/**
	 * Clears first so that headers from an earlier step never mix with the MAPI headers.
	 */
	protected final void copyHeaders(MailMessage mailMessage, MapiMessage message)
	{
		mailMessage.getHeaders().clear();
		mailMessage.getHeaders().add(message.getHeaders());
	}


	/**
	 * The SMTP-checked flag on From and Sender is cleared in every case except one: either address
	 * type matches a fixed type and the message holds both properties of one of the two fixed tag
	 * pairs.
	 */
	private static void resetSenderFlags(MailMessage mailMessage, MapiMessage message)
	{
		boolean clearChecked = true;
		String from = message.getSentRepresentingAddressType();
		if (from == null)
		{
			from = StringHelper.Empty;
		}
		String sender = message.getSenderAddressType();
		if (sender == null)
		{
			sender = StringHelper.Empty;
		}

		if (StringDecoder.decodeString(new byte[]{})
					.equals(StringHelper.toLowerInvariant(from)) ||
					StringDecoder.decodeString(new byte[]{})
						.equals(StringHelper.toLowerInvariant(sender)))
		{
			if ((message.getProperties().containsKey(4260098L) &&
				message.getProperties().containsKey(3866882L)) ||
				(message.getProperties().containsKey(202965250L) &&
				message.getProperties().containsKey(203227394L)))
			{
				clearChecked = false;
			}
		}

		if (clearChecked)
		{
			if (mailMessage.getFrom() != null)
			{
				mailMessage.getFrom().setSmtpChecked(false);
			}

			if (mailMessage.getSender() != null)
			{
				mailMessage.getSender().setSmtpChecked(false);
			}
		}
	}


	/**
	 * Runs a fixed pattern under the default timeout and returns the position, found with
	 * comparison mode 5, of the first match that passes both isContentIdUnused and
	 * containsContentId. A timeout or no qualifying match gives -1.
	 */
	private static int findContentIdIndex(String bodyHtml,
		SortedList<Integer, Integer> contentIdIndexList, LinkedResourceCollection linkedResources)
	{
		PatternMatcher regex = new PatternMatcher(StringDecoder.decodeString(new byte[]{}), 66);
		TaskResult returns = TimedRunner.runWithTimeout(regex, new TaskOptions(bodyHtml));
		if (!returns.isTimedOut())
		{
			for (PatternMatch match : returns.getMatches())
			{
				if (isContentIdUnused(match.getValue(), contentIdIndexList) &&
					containsContentId(match.getValue(), linkedResources))
				{
					return StringHelper.indexOfUsing(bodyHtml, match.getValue(), (short) 5);
				}
			}
		}

		return -1;
	}


	/**
	 * Returns false as soon as the text contains a fixed prefix followed by any key of the index
	 * list; an empty list always gives true.
	 */
	private static boolean isContentIdUnused(String contentId, SortedList<Integer, Integer> contentIdIndexList)
	{
		Iterator iterator = contentIdIndexList.getKeys().iterator();
		while (iterator.hasNext())
		{
			int headerType = (Integer)iterator.next();
			if (StringHelper.contains(
				contentId,
				StringHelper.concat(
					new String[]{
						StringDecoder.decodeString(new byte[]{}),
						com.aspose.email.internal.b.Formatter.format(headerType)})))
			{
				return false;
			}
		}

		return true;
	}


	/**
	 * Returns false as soon as the text contains any linked resource's content id, and true
	 * otherwise, including for an empty collection.
	 */
	private static boolean containsContentId(String contentId, LinkedResourceCollection linkedResources)
	{
		Iterator iterator = linkedResources.iterator();
		while (iterator.hasNext())
		{
			LinkedResource linkedResource = (LinkedResource)iterator.next();

			if (StringHelper.contains(contentId, linkedResource.getContentId()))
			{
				return false;
			}
		}

		return true;
	}


	/**
	 * Maps the value of property 923467779 to the attachment index. Values of -1 are skipped, and
	 * the first attachment wins a duplicate value. For example, attachments 0 and 2 both holding 5
	 * give the single entry 5 → 0.
	 */
	private SortedList<Integer, Integer> buildAttachmentIndex(MapiAttachmentCollection mapiAttachments)
	{
		SortedList<Integer, Integer> result = new SortedList<Integer, Integer>();

		for (int i = 0; i < mapiAttachments.size(); i++)
		{
			if (mapiAttachments.get_Item(i).getProperties().containsKey(923467779L))
			{
				int index = mapiAttachments.get_Item(i).getProperties().get_Item(923467779L).getInt32();
				if (index != -1 && !result.containsKey(index))
				{
					result.addItem((Integer)index, (Integer)i);
				}
			}
		}

		return result;
	}


	// converts an attachment
	private void convertAttachment(MailMessage mailMessage, MapiMessage message, int index)
	{
		MapiAttachment mapiAttachment = message.getAttachments().get_Item(index);

		for (LinkedResource linkedResource : mailMessage.getLinkedResources())
		{
			if (StringHelper.areEqual(linkedResource.getContentId(), mapiAttachment.getSafeFileName()) &&
				(StringHelper.isNullOrEmpty(linkedResource.getPartName()) &&
					StringHelper.isNullOrEmpty(mapiAttachment.getLongFileName()) &&
					StringHelper.isNullOrEmpty(mapiAttachment.getFileName()) ||
				!StringHelper.isNullOrEmpty(linkedResource.getPartName()) &&
					(StringHelper.areEqual(
						linkedResource.getPartName(),
						mapiAttachment.getLongFileName(),
						(short) 5) ||
						StringHelper.areEqual(
							linkedResource.getPartName(),
							mapiAttachment.getFileName(),
							(short) 5))))
			{
				return;
			}
		}

		// The fixed MIME type used for embedded messages and OLE attachments. name prefers the
		// long file name, then the file name, then the display name, and stays null when all are
		// empty.
		String mediaType = StringDecoder.decodeString(new byte[]{});
		String name = null;
		if (!StringHelper.isNullOrEmpty(mapiAttachment.getLongFileName()))
		{
			name = mapiAttachment.getLongFileName();
		}
		else if (!StringHelper.isNullOrEmpty(mapiAttachment.getFileName()))
		{
			name = mapiAttachment.getFileName();
		}
		else if (!StringHelper.isNullOrEmpty(mapiAttachment.getDisplayName()))
		{
			name = mapiAttachment.getDisplayName();
		}

		// linked resource
		if (mapiAttachment.getBinaryData() != null && mapiAttachment.getObjectData() == null)
		{
			String contentType1 = getAttachmentContentType(mapiAttachment);
			// The content id comes from one of two properties. Failing that, it is the long file
			// name, but only when the HTML body already contains a formatted reference to that
			// name.
			String contentId = mapiAttachment.getPropertyString(923926558L);
			if (contentId == null)
			{
				contentId = mapiAttachment.getPropertyString(923926559L);
			}
			if (contentId == null &&
						StringHelper.contains(
							mailMessage.getHtmlBody(),
							StringHelper.format(
								StringDecoder.decodeString(new byte[]{}),
								new Object[]{
									mapiAttachment.getLongFileName()})))
			{
				contentId = mapiAttachment.getLongFileName();
			}

			// mimeTag here holds the string from property 924188702 or 924188703, or empty when
			// both are missing; it is not the attachment's MIME tag.
			String hiddenAttachment = mapiAttachment.getPropertyString(924188702L);
			if (hiddenAttachment == null)
			{
				hiddenAttachment = mapiAttachment.getPropertyString(924188703L);
			}
			String mimeTag = TypeHelper.coalesce(hiddenAttachment, StringHelper.Empty);
			// Becomes a linked resource only when its type is displayable, it has a content id,
			// and the HTML body references that id in one of three forms (trimmed in two formats,
			// or with '@' replaced).
			if (isDisplayable(contentType1) &&
				!StringHelper.isNullOrEmpty(contentId) &&
				mailMessage.getHtmlBody() != null &&
				(HtmlDetector.containsReference(
					mailMessage.getHtmlBody(),
					StringHelper.format(
						StringDecoder.decodeString(new byte[]{}),
						new Object[]{
							StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})})) ||
					HtmlDetector.containsReference(
						mailMessage.getHtmlBody(),
						StringHelper.format(
							StringDecoder.decodeString(new byte[]{}),
							new Object[]{
								StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})})) ||
					StringHelper.contains(
						mailMessage.getHtmlBody(),
						StringHelper.format(
							StringDecoder.decodeString(new byte[]{}),
							new Object[]{
								StringHelper.replace(contentId, "@", StringDecoder.decodeString(new byte[]{}))}))))
			{
				ContentType contentType = new ContentType(contentType1);

				// Add MIME Part name
				if (!StringHelper.isNullOrEmpty(name))
				{
					contentType.setName(name);
				}

				LinkedResource linkedResource = new LinkedResource(
					new MemoryStream(mapiAttachment.getBinaryData()), contentType);
				linkedResource.setContentId(contentId);

				// Check if attachment is hidden
				linkedResource.setEmptyContent(mapiAttachment.isHidden());

				// add it to the collection
				mailMessage.getLinkedResources().addItem(linkedResource);
			}
			else if (contentId == null || MessageUtils.isBlank(contentId) || emptyMimeType.equals(mimeTag))
			{
				Attachment attachment1 = new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), name, contentType1);

				// Check if attachment is hidden
				attachment1.setEmptyContent(mapiAttachment.isHidden());

				String contentDisp = attachment1.getContentDisposition().getDispositionType();
				if (contentId == null &&
					StringDecoder.decodeString(new byte[]{}).equals(contentType1) &&
					!StringDecoder.decodeString(new byte[]{}).equals(contentDisp))
				{
					ContentDisposition dis = new ContentDisposition(StringDecoder.decodeString(new byte[]{}));

					attachment1.getMimePart().setContentDisposition(dis);
				}

				mailMessage.getAttachments().addItem(attachment1);
			}
			else
			{
				// Left with a content id that the body does not reference in the displayable way,
				// it becomes an attachment when the MIME tag starts with a fixed prefix, or when
				// it is named and the body lacks the trimmed reference. Otherwise it becomes a
				// linked resource, and quoted occurrences of its id in the HTML body are given a
				// fixed prefix.
				if (StringHelper.areEqual(mimeTag, StringHelper.Empty) &&
					!StringHelper.isNullOrEmpty(mapiAttachment.getMimeTag()) &&
					StringHelper.startsWith(
						mapiAttachment.getMimeTag(),
						StringDecoder.decodeString(new byte[]{})))
				{
					Attachment sigAtt = new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), name, contentType1);

					// Check if attachment is hidden
					sigAtt.setEmptyContent(mapiAttachment.isHidden());

					mailMessage.getAttachments().addItem(sigAtt);
				}
				else if (!StringHelper.isNullOrEmpty(name) &&
					!StringHelper.contains(
						mailMessage.getHtmlBody(),
						StringHelper.format(
							StringDecoder.decodeString(new byte[]{}),
							new Object[]{
								StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})})))
				{
					Attachment attchment = new Attachment(
						new MemoryStream(mapiAttachment.getBinaryData()), name, contentType1);

					mailMessage.getAttachments().addItem(attchment);
				}
				else
				{
					LinkedResource linkedResource =
						new LinkedResource(
							new MemoryStream(mapiAttachment.getBinaryData()), contentType1);

					linkedResource.setContentId(contentId);

					// Check if attachment is hidden
					linkedResource.setEmptyContent(mapiAttachment.isHidden());

					if (!StringHelper.isNullOrEmpty(name))
					{
						linkedResource.getMimePart().headers.setObject(
							StringDecoder.decodeString(new byte[]{}),
							(Object)StringHelper.format(
								StringDecoder.decodeString(new byte[]{}),
								new Object[]{
									name
								}));
					}

					mailMessage.getLinkedResources().addItem(linkedResource);
					mailMessage.setHtmlBody(StringHelper.replace(
						mailMessage.getHtmlBody(),
						StringHelper.concat(
							new String[]{
								"\"",
								linkedResource.getContentId(),
								"\""}),
						StringHelper.concat(
							new String[]{
								StringDecoder.decodeString(new byte[]{}),
								linkedResource.getContentId(),
								"\""})));
				}
			}
		}
		// embedded message or OLE object
		else if (mapiAttachment.getObjectData() != null)
		{
			// embedded message
			if (mapiAttachment.getObjectData().isOutlookMessage() ||
				(mapiAttachment.getProperties().containsKey(923074563L) &&
					mapiAttachment.getProperties().get_Item(923074563L).getInt32() == 5))
			{
				String rfc2822Display =
					!StringHelper.isNullOrEmpty(mapiAttachment.getDisplayName())
						? mapiAttachment.getDisplayName()
						: (!StringHelper.isNullOrEmpty(mapiAttachment.getLongFileName()) ? mapiAttachment.getLongFileName() : mapiAttachment.getFileName());


				// With RTF conversion on, the raw compound document is rebuilt by
				// encodeAttachmentStream and written into the attachment stream, and a fixed
				// suffix is added to the name when missing.
				if (getRtfConverted())
				{
					byte[] attachmentContent = encodeAttachmentStream(mapiAttachment, message);

					Attachment attachment2 =
						new Attachment(
							new MemoryStream(),
							rfc2822Display,
							mediaType);

					attachment2.getStream().write(attachmentContent, 0, attachmentContent.length);

					if (!StringHelper.endsWith(attachment2.getName(), StringDecoder.decodeString(new byte[]{})))
					{
						attachment2.setName(StringHelper.concat(
							new String[]{
								attachment2.getName(),
								StringDecoder.decodeString(new byte[]{})}));
					}

					// Check if attachment is hidden
					attachment2.setEmptyContent(mapiAttachment.isHidden());

					mailMessage.getAttachments().addItem(attachment2);
				}
				else // save as eml
				{
					// Otherwise the embedded message is read with the parent's options and
					// named-property mapping, converted by the handler registered for its message
					// class, and saved as EML with signed content preserved. The subject names it
					// when no name exists.
					MapiMessage innerMessage =
						MapiMessage.readEmbeddedMessage(mapiAttachment.getObjectData(), message.getOptions());

					innerMessage.setNamedPropertyMapping(message.getNamedPropertyMapping());

					// Set Display Name of attachment to Subject
					if (StringHelper.isNullOrEmpty(rfc2822Display))
					{
						rfc2822Display = innerMessage.getSubject();
					}

					String innerMediaType = StringDecoder.decodeString(new byte[]{});
					MailMessage innerMail = ContentHandlerRegistry
						.getInstance()
						.resolve(innerMessage.getMessageClass())
						.toMailMessage(innerMessage);
					innerMail.setOptions(innerMessage.getOptions());

					MemoryStream stream = new MemoryStream();
					EmlSaveOptions options = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
					options.setPreserveSignedContent(true);
					innerMail.saveToStream(stream, options);
					// Rewinds the saved stream so that the attachment reads the EML from its start
					// rather than from the end.
					stream.setPosition(0L);

					Attachment attachment1 = new Attachment(stream, rfc2822Display, innerMediaType);

					// also specify transfer encoding for the attachment
					attachment1.setTransferEncoding(3);

					// Check if attachment is hidden
					attachment1.setEmptyContent(mapiAttachment.isHidden());

					mailMessage.getAttachments().addItem(attachment1);
				}
			}
			// interpret as an inline file
			else if (mapiAttachment.getProperties().containsKey(923074563L) &&
					 mapiAttachment.getProperties().get_Item(923074563L).getInt32() != 6)
			{
				if (mapiAttachment.getObjectData().getProperties().containsKey(2L))
				{
					byte[] data = mapiAttachment.getObjectData().getProperties().get_Item(2L).getData();
					name = getCharsetFromRtf(data);
				}

				if (StringHelper.areEqual(name, StringHelper.Empty))
				{
					if (!StringHelper.isNullOrEmpty(mapiAttachment.getDisplayName()))
					{
						name = mapiAttachment.getDisplayName();
					}
					// prefer the DocumentName if it exists
					if (mapiAttachment.getObjectData().getDocumentName() != null)
					{
						name = mapiAttachment.getObjectData().getDocumentName();
					}
				}

				if (mapiAttachment.getObjectData().getProperties().containsKey(2L))
				{
					Attachment attachment1 =
						new Attachment(
							new MemoryStream(
								mapiAttachment.getObjectData().getProperties().get_Item(3L).getData()),
							name, mediaType);

					// Check if attachment is hidden
					attachment1.setEmptyContent(mapiAttachment.isHidden());

					mailMessage.getAttachments().addItem(attachment1);
				}
			}
			else if (mapiAttachment.getObjectData().getProperties().containsKey(2L) &&
				StringDecoder.decodeString(new byte[]{})
					.equals(mapiAttachment.getObjectData().getProperties().get_Item(2L).getName()))
			{
				Attachment attachment2 =
					new Attachment(
						new MemoryStream(
							mapiAttachment.getObjectData().getProperties().get_Item(2L).getData()),
						mapiAttachment.getDisplayName(),
						mediaType);

				// Check if attachment is hidden
				attachment2.setEmptyContent(mapiAttachment.isHidden());

				mailMessage.getAttachments().addItem(attachment2);
			}
		}
		else if (mapiAttachment.getProperties().containsKey(923598878L) ||
				mapiAttachment.getProperties().containsKey(923598879L))
		{
			ReferenceAttachment refAtt = new ReferenceAttachment();

			// PidTagAttachLongPathname
			String atachUrl = mapiAttachment.getPropertyString(923598878L);
			if (atachUrl == null)
			{
				atachUrl = mapiAttachment.getPropertyString(923598879L);
			}

			if (!StringHelper.isNullOrEmpty(atachUrl))
			{
				try
				{
					// An unparsable path is reported through reportCaller. Unless the report is
					// accepted, the exception is rethrown; otherwise a URI built from a fixed
					// string is used instead.
					refAtt.setUri(new Uri(atachUrl));
				}
				catch (RuntimeException e)
				{
					AsposeException ex = new AsposeException(e);
					ex.setOwner(StringDecoder.decodeString(new byte[]{}));
					if (!ex.reportCaller(StringDecoder.decodeString(new byte[]{})))
						throw ex;

					refAtt.setUri(
						new Uri(StringDecoder.decodeString(new byte[]{})));
				}
			}

			String providerType =
				mapiAttachment.getPropertyString(
					message.resolveTagByName(StringDecoder.decodeString(new byte[]{})));
			if (!StringHelper.isNullOrEmpty(providerType))
			{
				refAtt.applyName(providerType);
			}
			Long flag = mapiAttachment
				.getPropertyLong(
					message.resolveTagByName(StringDecoder.decodeString(new byte[]{})));
			if (flag != null)
			{
				refAtt.setPermissionType((int)flag.longValue());
			}

			refAtt.setName(name); // Add MIME Part name
			refAtt.setEmptyContent(true);

			// add it to the collection
			mailMessage.getAttachments().addItem(refAtt);
		}
	}


	/**
	 * Loads the object data into a compound document identified by fixed bytes. A stream holding
	 * the named-property mapping content is added when missing, and another fixed stream may be
	 * rebuilt before the document is saved and returned as bytes.
	 */
	private byte[] encodeAttachmentStream(MapiAttachment mapiAttachment, MapiMessage message)
	{
		String property30ObjectName = StringDecoder.decodeString(new byte[]{});

		String properties30AccountName = StringDecoder.decodeString(new byte[]{});

		EnvironmentInfo documentId = new EnvironmentInfo(StringDecoder.decodeString(new byte[]{}));

		MemoryStream stream = new MemoryStream();

		try
		{
			CompoundDocument srcDoc = new CompoundDocument(documentId.toByteArray());

			srcDoc.load(new MemoryStream(mapiAttachment.getObjectData().getData()));

			if (!srcDoc.start().containsKey(property30ObjectName))
			{
				srcDoc
					.start()
					.addItem(property30ObjectName,
						message.getNamedPropertyMapping().getContent());
			}

			if (srcDoc.start().containsKey(properties30AccountName))
			{
				Stream wordDocStream = (Stream)srcDoc.start().get(properties30AccountName);

				byte[] fileAtomBytes = new byte[32];

				// Reading 32 bytes leaves the position at 32; bytes 24 to 31 decide whether the
				// rebuild below is needed.
				wordDocStream.read(fileAtomBytes, 0, fileAtomBytes.length);

				boolean hasEmptyAtomFid = true;

				for (int i = 24; i < fileAtomBytes.length; i++)
				{
					if ((fileAtomBytes[i] & 0xff) != 0)
					{
						hasEmptyAtomFid = false;
						break;
					}
				}

				// rebuild the stream when the last eight header bytes are not zero:
				// the header keeps its first 24 bytes, gets 8 zero bytes and is followed by the rest of the stream
				if (!hasEmptyAtomFid)
				{
					// For a stream of length 100, the new buffer is 108 bytes: 24 original bytes,
					// 8 zero bytes, then the 76 bytes from position 24 onward, reached by seeking
					// back 8 from the current position.
					MemoryStream buffer = new MemoryStream(new byte[(int)(wordDocStream.getLength() + 8L)]);

					buffer.write(fileAtomBytes, 0, fileAtomBytes.length - 8);

					buffer.write(new byte[8], 0, 8);

					wordDocStream.seek(-8L, 1);

					byte[] buff = new byte[(int)(wordDocStream.getLength() - 24L)];

					wordDocStream.read(buff, 0, buff.length);

					buffer.write(buff, 0, buff.length);

					srcDoc.start().removeItemByKey(properties30AccountName);

					srcDoc.start().set(properties30AccountName, buffer);
				}
			}

			srcDoc.save(stream);

			return stream.toArray();
		}
		finally
		{
			if (stream != null)
			{
				stream.dispose();
			}
		}
	}


	/**
	 * Returns false only when the lowercased MIME type maps to index 2 in the lookup table; every
	 * other type counts as displayable.
	 */
	private boolean isDisplayable(String mimeType)
	{
		switch (defaultOptions.getIndex(StringHelper.toLowerInvariant(mimeType)))
		{
			case 2:
				return false;
			default:
				return true;
		}
	}


	/**
	 * Two fixed MIME tags are mapped to fixed types, and other tags pass through unchanged. A type
	 * with slashes keeps its first and last segment, for example "a/b/c" becomes "a/c". A type
	 * without a slash, or an empty one, becomes a fixed default.
	 */
	private static String getAttachmentContentType(MapiAttachment mapiAttachment)
	{
		String contentType1 = null;

		if (StringDecoder.decodeString(new byte[]{}).equals(mapiAttachment.getMimeTag()))
		{
			contentType1 = StringDecoder.decodeString(new byte[]{});
		}
		else if (StringDecoder.decodeString(new byte[]{}).equals(mapiAttachment.getMimeTag()))
		{
			contentType1 = StringDecoder.decodeString(new byte[]{});
		}
		else
		{
			contentType1 = mapiAttachment.getMimeTag();
		}

		if (!StringHelper.isNullOrEmpty(contentType1))
		{
			String[] parts = StringHelper.split(contentType1, slashSeparator);
			if (parts.length > 1)
			{
				contentType1 = StringHelper.concat(new Object[]{parts[0], Character.valueOf('/'), parts[parts.length - 1]});
			}
			else
			{
				contentType1 = StringDecoder.decodeString(new byte[]{});
			}
		}
		else
		{
			contentType1 = StringDecoder.decodeString(new byte[]{});
		}

		return contentType1;
	}


	/**
	 * A named property with a fixed name id decides first: a value starting with a fixed text
	 * (comparison mode 4) gives false, and a non-empty value lacking another fixed text gives
	 * true. Otherwise the result is whether the mail HTML body is non-empty.
	 */
	private static boolean hasHtmlBody(MailMessage mailMessage, MapiMessage message)
	{
		if (message.getNamedProperties() != null)
		{
			Iterator iterator = message.getNamedProperties().getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty prop = (MapiNamedProperty)iterator.next();
				if (StringDecoder.decodeString(new byte[]{}).equals(prop.getNameId()))
				{
					String NormalizedSubject = prop.getString();
					if (!StringHelper.isNullOrEmpty(NormalizedSubject) &&
						StringHelper.indexOfUsing(NormalizedSubject,
							StringDecoder.decodeString(new byte[]{}),
							(short) 4) == 0)
					{
						return false;
					}

					if (!StringHelper.isNullOrEmpty(NormalizedSubject) &&
						StringHelper.indexOfUsing(NormalizedSubject,
							StringDecoder.decodeString(new byte[]{}),
							(short) 4) < 0)
					{
						return true;
					}
				}
			}
		}

		if (!StringHelper.isNullOrEmpty(mailMessage.getHtmlBody()))
		{
			return true;
		}

		return false;
	}


	/**
	 * Reads names from an OLE package buffer. It seeks to offset 28 and reads a 32-bit length,
	 * then decodes that many bytes as code page 1252. For example, length 5 reads 5 bytes. The
	 * next 32-bit value must be 0xFFFFFFFE or 0xFFFFFFFF for a following code (2/8, 3 or 14) to
	 * select a fixed suffix.
	 */
	private static String getCharsetFromRtf(byte[] packageBuffer)
	{
		String subFileName = StringHelper.Empty;
		String ansiName = StringHelper.Empty;
		String unicodeName = StringHelper.Empty;
		long u1 = 0L;
		long u2 = 0L;
		try
		{
			MemoryStream ms = new MemoryStream(packageBuffer);
			try
			{
				com.aspose.email.internal.io.StreamReader2 rdr = new com.aspose.email.internal.io.StreamReader2(ms);
				try
				{
					rdr.getBaseStream().seek(28L, 0);
					u1 = rdr.readUInt32();
					ansiName = StringHelper.Empty;
					unicodeName = StringHelper.Empty;
					if ((u1 & 0xFFFFFFFFL) != 0)
					{
						ansiName = TextEncodingUtils.fromCodePage(1252)
							.decode(rdr.readBytes((int)(u1 & 0xFFFFFFFFL)));
					}

					u2 = rdr.readUInt32();
					if ((u2 & 0xFFFFFFFFL) != 0)
					{
						// The unsigned masks keep values above 0x7FFFFFFF comparable. Any other
						// non-zero value leaves the suffix empty, so the method returns empty
						// text.
						if ((u2 & 0xFFFFFFFFL) == 0xFFFFFFFEL ||
							(u2 & 0xFFFFFFFFL) == 0xFFFFFFFFL)
						{
							switch ((int)rdr.readUInt32())
							{
								case 2:
								case 8:
									unicodeName = StringDecoder.decodeString(new byte[]{});
									break;
								case 3:
									unicodeName = StringDecoder.decodeString(new byte[]{});
									break;
								case 14:
									unicodeName = StringDecoder.decodeString(new byte[]{});
									break;
								default:
									break;
							}
						}

						// A result is produced only when both parts are non-empty: the ANSI name
						// with trailing NULs trimmed, followed by the suffix. Any runtime failure
						// while reading gives empty text.
						if (!StringHelper.areEqual(ansiName, StringHelper.Empty) &&
							!StringHelper.areEqual(unicodeName, StringHelper.Empty))
						{
							subFileName = StringHelper.concat(
								new String[] {
								StringHelper.trimEnd(ansiName, new char[]{'\0'}),
								unicodeName});
						}
					}
				}
				finally
				{
					if (rdr != null)
					{
						rdr.dispose();
					}
				}
			}
			finally
			{
				if (ms != null)
				{
					ms.dispose();
				}
			}
		}
		catch (RuntimeException e1)
		{
			subFileName = StringHelper.Empty;
		}

		return subFileName;
	}


	/*
	 * Returns a content id for an attachment that has no content id property
	 *
	 * @param buildTag prefix of the content id
	 * @return Content id
	 */
	private String buildContentId(String buildTag, int contentIdix)
	{
		// Without a template, the tag is followed by a generated value. With a template, a fixed
		// token is replaced by the index; for index 1 and tag T, the result is T plus the template
		// with the token set to "1".
		if (StringHelper.isNullOrEmpty(getContentTemplate()))
		{
			return buildTag + EnvironmentInfo.create().format("");
		}

		return buildTag +
			getContentTemplate().replace(
				StringDecoder.decodeString(new byte[]{}), (contentIdix) + "");
	}


	/*
	 * Apply images and other resources that may be linked in the html body
	 *
	 * @param message mapi message with properties and attachment collection
	 * @param mailMessage mail message that receives the linked resources
	 */
	private void applyLinkedResources(MapiMessage message, MailMessage mailMessage)
	{
		// Attachments without object data are skipped when the body type is 2. exists records
		// whether the HTML body mentions a fixed prefix followed by the attachment's safe file
		// name; only file attachments need that.
		for (MapiAttachment att : message.getAttachments())
		{
			if (message.getBodyType() != 2 || att.getObjectData() != null)
			{
				LinkedResource res = null;
				boolean exists = StringHelper.includes(message.getBodyHtml(),
					StringHelper.concat(
						new String[]{
							StringDecoder.decodeString(new byte[]{}),
							att.getSafeFileName()}));

				int attachDataType = 0;
				if (att.getProperties().containsKey(923074563L))
				{
					attachDataType = att.getProperties().get_Item(923074563L).getInt32();
				}

				switch (attachDataType)
				{
					// Each OLE attachment starts its own counter at 0 and pre-increments it, so
					// its content id is built with index 1.
					case 6: // OLE object
						if (att.getObjectData() != null && !att.getObjectData().isOutlookMessage())
						{
							int contentIdix = 0;

							// When object property 3 is missing or its type cannot be detected,
							// the first property with tag 7 or tag 8 and non-empty data is used,
							// and the loop stops there.
							if (!att.getObjectData().getProperties().containsKey(3L) ||
								StringHelper.isNullOrEmpty(
									MessageUtils.detectMimeType(att.getObjectData().getProperties().get_Item(3L).getData())))
							{
								// use the first picture property of the object
								Iterator iterator = att.getObjectData().getProperties().getValues().iterator();
								while (iterator.hasNext())
								{
									MapiProperty property = (MapiProperty)iterator.next();
									if (property.getTag() == 7L && property.getData() != null &&
										property.getData().length > 0)
									{
										int[] width = new int[]{0};
										int[] height = new int[]{0};
										String[] pictureName = new String[]{StringHelper.Empty};
										byte[] pictureBytes = MessageUtils.extractPicture(
											new MemoryStream(property.getData()), width, height, pictureName);
										if (pictureBytes != null)
										{
											MemoryStream stream = new MemoryStream();
											MemoryStream pictureStream = new MemoryStream(pictureBytes);
											try
											{
												Image image = Image.fromStream(pictureStream);
												try
												{
													// The picture is saved at the reported size divided
													// by 22 in each direction, for example 2200×1100
													// becomes 100×50. If the resize throws
													// ArgumentException, the output stream stays empty
													// but the resource is still created.
													new com.aspose.email.internal.h.Bitmap(image, new Size(width[0] / 22, height[0] / 22))
														.save(stream, ImageFormat.getOutputFormat());
												}
												catch (ArgumentException e)
												{
													// a picture that cannot be converted is left empty
												}
												finally
												{
													image.dispose();
												}
											}
											catch (Throwable e)
											{
												// Any other failure is reported together with the
												// picture name; it is rethrown unless reportCaller
												// accepts it, and the picture stream is disposed
												// either way.
												AsposeException ex = new AsposeException(e);
												ex.setOwner(StringDecoder.decodeString(new byte[]{}));
												if (!ex.reportCaller(StringDecoder.decodeString(new byte[]{}) +
													StringDecoder.decodeString(new byte[]{}) + pictureName[0] + ")"))
												{
													throw ex;
												}
											}
											finally
											{
												pictureStream.dispose();
											}
											res = new LinkedResource(stream,
												new ContentType(StringDecoder.decodeString(new byte[]{})));
											res.setContentId(buildContentId(StringDecoder.decodeString(new byte[]{}), ++contentIdix));
										}
										break;
									}

									if (property.getTag() == 8L && property.getData() != null &&
										property.getData().length > 0)
									{
										res = new LinkedResource(new MemoryStream(), new ContentType());
										res.setContentId(buildContentId(StringDecoder.decodeString(new byte[]{}), ++contentIdix));
										MessageUtils.loadLinkedResource(new MemoryStream(property.getData()), res);
										break;
									}
								}
							}
							else
							{
								// The type detected from property 3 decides the data: one fixed
								// type takes the object's whole data, and any other type takes
								// property 3's data. The long file name, or the file name, becomes
								// the part name.
								String contentId = MessageUtils
									.detectMimeType(att.getObjectData().getProperties().get_Item(3L).getData());

								if (StringDecoder.decodeString(new byte[]{}).equals(contentId))
								{
									res =
										new LinkedResource(
											new MemoryStream(att.getObjectData().getData()));
								}
								else
								{
									res =
										new LinkedResource(
											new MemoryStream(att.getObjectData().getProperties().get_Item(3L).getData()));
								}

								res.setContentId(buildContentId(StringDecoder.decodeString(new byte[]{}), ++contentIdix));
								res.setContentType(new ContentType(contentId));

								// set the filename to one of the available properties
								String buildContentType = att.getLongFileName();
								if (buildContentType == null)
								{
									buildContentType = att.getFileName();
								}

								res.getContentType().setName(buildContentType);
							}
						}
						break;
					default: // default for file attachments
						// Regular file attachments become linked resources only when the body
						// references them and they have data. The MIME tag is preferred over
						// detection, and a fixed excluded type creates nothing.
						if (exists && att.getBinaryData() != null && att.getBinaryData().length > 0)
						{
							String contentType1 = !StringHelper.isNullOrEmpty(att.getMimeTag())
								? att.getMimeTag() : MessageUtils.detectMimeType(att.getBinaryData());

							if (!StringHelper.isNullOrEmpty(contentType1) &&
								!StringHelper.areEqual(contentType1, StringDecoder.decodeString(new byte[]{})))
							{
								res = new LinkedResource(new MemoryStream(att.getBinaryData()));
								res.setContentId(att.getSafeFileName());
								ContentType contentType = new ContentType(contentType1);

								// set the filename to one of the available properties
								String buildTag = att.getLongFileName();
								if (buildTag == null)
								{
									buildTag = att.getFileName();
								}

								// Add MIME Part name
								contentType.setName(buildTag);
								res.setContentType(contentType);

								// Check if attachment is hidden
								res.setEmptyContent(att.isHidden());
							}
						}
						break;
				}

				if (res != null)
				{
					mailMessage.getLinkedResources().addItem(res);
				}
			}
		}
	}


	// apply rtf images to mail message
	private void extractRtfImages(byte[] buffer, MailMessage mailMessage)
	{
		int contIndOfRtfImage;
		String lowerbuffer;
		String contIdOfRtfImage;
		int startDocIndexOfNewObject;
		int endIndex;
		int startIndex;
		if (!(buffer == null || buffer.length == 0) && mailMessage.getLinkedResources().size() <= 0)
		{
			String str = com.aspose.email.internal.text.Encoding.getASCII().decode(buffer);

			lowerbuffer = str.toLowerCase();
			// Binary pictures: the id is the text from the end marker up to the next "}" with its
			// first 11 characters dropped. The byte count is parsed from the hex-marker word after
			// its first 4 characters, and the raw bytes start just after the following space.
			if (StringHelper.indexOfOrdinal(lowerbuffer, pictureHexMarker) != -1)
			{
				endIndex = 0;
				contIndOfRtfImage = 0;
				while (endIndex != -1)
				{
					int startPictureIndex = StringHelper.indexOf(lowerbuffer, pictureStartMarker, contIndOfRtfImage);

					endIndex = StringHelper.indexOf(lowerbuffer, pictureEndMarker, contIndOfRtfImage);
					if (startPictureIndex == -1 || endIndex == -1)
					{
						return;
					}

					int mapiRtfImgBytesIndex =
						(
							StringHelper.indexOf(
								lowerbuffer,
								"}",
								endIndex) - endIndex);

					contIdOfRtfImage = StringHelper
						.substring(
							StringHelper.substring(
								str, endIndex, mapiRtfImgBytesIndex),
							11);

					startDocIndexOfNewObject = StringHelper.indexOf(lowerbuffer, pictureHexMarker, endIndex);

					startIndex = StringHelper.indexOf(lowerbuffer, " ", startDocIndexOfNewObject);

					// The search position moves past the data header before any skip, so each pass
					// advances even when the picture is skipped.
					contIndOfRtfImage = (startIndex + 1);
					// skip pictures whose content id is already present
					if (mailMessage
						.linkedResources
						.hasContentId(StringHelper
							.concat(new String[]{contentIdScheme, contIdOfRtfImage})) ||
						endIndex <= startPictureIndex)
					{
						continue;
					}

					String sourceString = StringHelper
						.substring(
							str, startDocIndexOfNewObject, (startIndex - startDocIndexOfNewObject));

					int mapiRtfImgLength = com.aspose.email.internal.b.Formatter.parseInt(
						StringHelper
							.substring(sourceString, 4));

					// skip the picture when its length is negative or exceeds the remaining data
					if (mapiRtfImgLength < 0 || mapiRtfImgLength > buffer.length - startIndex - 1)
					{
						continue;
					}

					byte[] mapiRtfImgBytes = new byte[mapiRtfImgLength];

					com.aspose.email.internal.b.ArrayUtil.copy(
						Array.boxing(buffer),
						startIndex + 1,
						Array.boxing(mapiRtfImgBytes),
						0,
						mapiRtfImgLength);

					LinkedResource linkedResource = new LinkedResource(new MemoryStream(mapiRtfImgBytes));
					linkedResource.setContentType(new ContentType(pictureMimeType));

					linkedResource.setContentId(
						StringHelper.concat(new String[]{contentIdScheme, contIdOfRtfImage}));

					mailMessage.linkedResources.addItem(linkedResource);
				}
			}
			else if (StringHelper.indexOfOrdinal(lowerbuffer, pictureStartMarker) != -1)
			{
				endIndex = 0;

				while (endIndex != -1)
				{
					int startPictureIndex = StringHelper.indexOf(lowerbuffer, pictureStartMarker, endIndex);

					if (startPictureIndex == -1)
					{
						break;
					}

					endIndex = StringHelper.indexOf(lowerbuffer, pictureBlipMarker, startPictureIndex);
					if (endIndex == -1)
					{
						endIndex = StringHelper.indexOf(lowerbuffer, pictureBlipAltMarker, startPictureIndex);
					}

					if (endIndex != -1)
					{
						startDocIndexOfNewObject = StringHelper.indexOf(lowerbuffer, " ", endIndex) + 1;

						startIndex = StringHelper.indexOf(lowerbuffer, "}", endIndex);
						if (startDocIndexOfNewObject != -1 && startIndex != -1 && startIndex > startDocIndexOfNewObject)
						{
							byte[] imgBytes = hexToBytes(
								StringHelper.substring(str, startDocIndexOfNewObject, startIndex - startDocIndexOfNewObject));

							LinkedResource linkedResource = new LinkedResource(new MemoryStream(imgBytes));
							linkedResource.setContentId(
								StringHelper.concat(
									new String[]{
										StringDecoder.decodeString(new byte[]{}), EnvironmentInfo.create()
											.format("")}));
							linkedResource.setContentType(new ContentType(pictureMimeType));

							mailMessage.linkedResources.addItem(linkedResource);
						}
					}
				}
			}
		}
	}


	/**
	 * Converts pairs of hex digits to bytes, for example "0aff" gives {0x0A, 0xFF}.
	 */
	private static byte[] hexToBytes(String designText)
	{
		int len = designText.length();
		byte[] data = new byte[len / 2];

		for (int i = 0; i < len; i += 2)
		{
			data[i / 2] = com.aspose.email.internal.b.HexParser
				.parseByte(
					StringHelper.substring(
						designText, i, 2),
					16);
		}

		return data;
	}


	// replaces the placeholders of embedded objects in the body with their document names
	private String replaceAttachmentPlaceholders(MapiMessage message, String buffer)
	{
		MapiAttachmentCollection obSpecItemList = new MapiAttachmentCollection(message);

		if (message.getAttachments().size() > 0)
		{
			for (MapiAttachment objSpecItem : message.getAttachments())
			{
				if (objSpecItem.getObjectData() != null)
				{
					obSpecItemList.addMapiAttachment(objSpecItem);
				}
			}
		}

		if (obSpecItemList.size() > 0)
		{
			try
			{
				// leave the buffer unchanged when the body has no placeholder
				String rtfBody = message.getBody();

				if (!StringHelper.isNullOrEmpty(rtfBody))
				{
					PatternMatcher regex = new PatternMatcher(StringDecoder.decodeString(new byte[]{}));
					TaskResult returns = TimedRunner.runWithTimeout(regex, new TaskOptions(rtfBody));
					if (returns.isTimedOut() || returns.getMatches().getCount() == 0)
					{
						return buffer;
					}
				}

				TextBuilder sb = new TextBuilder(buffer.length() + 50);

				int startIndex = 0;
				String tempBuffer = buffer;

				int attCountIndex = 0;
				int p = StringHelper.indexOfOrdinal(tempBuffer, attachmentPlaceholder, startIndex);

				// Stops when placeholders or object attachments run out; with 3 placeholders and 2
				// objects, the third placeholder stays as is. An attachment without a document
				// name also keeps its placeholder.
				while (p >= 0 && attCountIndex < obSpecItemList.size())
				{
					sb.append(StringHelper.substring(
						tempBuffer, startIndex, (p - startIndex)));

					if (obSpecItemList.get_Item(attCountIndex) != null &&
						obSpecItemList.get_Item(attCountIndex).getObjectData().getDocumentName() != null)
					{
						// if the document name exist
						sb.append(HttpUtility
							.htmlEncode(StringHelper
								.format(
									StringDecoder.decodeString(new byte[]{}),
									new Object[]{
										obSpecItemList.get_Item(attCountIndex).getObjectData()
											.getDocumentName()})));
					}
					else
					{
						// if the document name is empty
						sb.append(attachmentPlaceholder);
					}

					attCountIndex += 1;

					// continue after the current placeholder
					startIndex = (p + attachmentPlaceholder.length());
					p = StringHelper.indexOfOrdinal(tempBuffer, attachmentPlaceholder, startIndex);
				}

				// append the remaining part of the buffer
				sb.append(StringHelper
					.substring(tempBuffer, startIndex));

				return sb.toString();
			}
			catch (RuntimeException e)
			{
				// Any runtime failure during the rewrite returns the original buffer, so no
				// partial result is ever returned.
				return buffer;
			}
		}

		return buffer;
	}


	/**
	 * When the fixed pattern matches within its timeout, group 1 of the first match is examined;
	 * otherwise the whole string is. The result is true when the examined text lacks "<", ">" or
	 * "</", so "plain text" gives true.
	 */
	private boolean isHtmlBody(String s)
	{
		PatternMatcher regex = new PatternMatcher(StringDecoder.decodeString(new byte[]{}), 66);

		TaskResult returns = TimedRunner.runWithTimeout(regex, new TaskOptions(s));

		if (!returns.isTimedOut() && returns.getMatches().getCount() > 0)
		{
			String firstGroupValue = returns.getMatches().get(0).getGroups().get(1).getValue();
			return (!StringHelper.contains(firstGroupValue, "<") || !StringHelper.contains(firstGroupValue, ">") ||
				!StringHelper.contains(firstGroupValue, "</"));
		}

		return (!StringHelper.contains(s, "<") || !StringHelper.contains(s, ">") || !StringHelper.contains(s, "</"));
	}


	/**
	 * Passes the message and a null second argument to the handler, and does nothing when no
	 * handler was set.
	 */
	final void notifyTimeoutReached(MailMessage message)
	{
		if (timeoutReachedHandler != null)
		{
			timeoutReachedHandler.invoke(message, null);
		}
	}
}
