/*
 * Models a MAPI message as a set of properties keyed by numeric tags, plus recipient and
 * attachment collections and a header collection that is parsed only when first needed. The class
 * converts that model to and from MailMessage, TNEF and compound-file storage. Loading goes
 * through resolveOptions, which picks LoadOptions and checks them against the stream, then
 * dispatches on the format name to the MailMessage route, the compound-file reader or the TNEF
 * container. fromMailMessage chooses among TNEF replay, calendar or contact views, signature
 * removal and the general copyMessageContent route, and uses convertFallback when none of these
 * produced a message. Saving first writes changed headers into tag 8192030L, then either converts
 * back to MailMessage or writes a compound file, passing through swapProperties when the target's
 * Unicode or ANSI string types differ from the store's. The codePage field governs ANSI text and
 * is copied to recipients and attachments by initCollections.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.Int32Parser;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.b.TextValue;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.kx.SaveAction;
import com.aspose.email.internal.kx.SaveActionRunner;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.EventArgs;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.cert.X509Certificate;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/** 
 Represents MAPIMessage object.
*/
final public class MapiMessage extends MapiMessageItemBase
{
	// Maps a message format or save type name to its switch index
	private static final ColorIndex propertyNameMapping = new ColorIndex(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}),
			StringDecoder.decode(new byte[] {}));

	/**
	 * Used by setProperty(MapiAttachment, ...) when an attachment is refused: it becomes the
	 * subject when the subject is empty, and is otherwise combined with the existing subject
	 * unless that subject already starts with it.
	 */
	private static final String defaultSubject = StringDecoder.decode(new byte[] {});

	/**
	 * The three address-type strings are what detectBodyType can return, besides an empty string
	 * and null; getSenderSmtpAddress and getSentRepresentingSmtpAddress compare against
	 * smtpAddressType.
	 */
	private static final String smtpAddressType = StringDecoder.decode(new byte[] {});
	private static final String x500AddressType = StringDecoder.decode(new byte[] {});
	private static final String unknownAddressType = StringDecoder.decode(new byte[] {});

	/**
	 * Parsed form of tag 8192030L, built on demand by getHeaders. Constructors reset it to null so
	 * the next read reparses, and the save paths write it back into the tag only when hasChanges
	 * reports edits.
	 */
	private HeaderCollection headers;
	/**
	 * Set only by readFromSourceStream, when the compound file's root class id matches a fixed
	 * GUID; it is false for every other way of building a message.
	 */
	private boolean isTemplate = false;
	/**
	 * Receives the content-type boundary in getHeaders, only while the list is empty, and the
	 * source message's references in fromMailMessage.
	 */
	List<String> boundaries = new List<>();
	/**
	 * Holds the caller's handler only while writeCompoundFile runs. Its finally block clears the
	 * field, so raiseProgress does nothing outside a save.
	 */
	private ConversionProgressEventHandler progressHandler;

	static MapiMessage createFromSource(BlobEntry blobEntry)
	{
		// The false argument skips metering. Clearing the collections then drops the flags and
		// message class the constructor just wrote, leaving a bare message that is bound to the
		// blob entry and has code page 0.
		MapiMessage message = new MapiMessage(false);
		message.codePage = 0;
		message.properties.clear();
		message.recipients.clear();
		message.attachments.clear();
		message.setOwner((Object)blobEntry);
		return message;
	}

	/** 
	 Initializes a new instance of the MapiMessage class.
	*/
	public MapiMessage()
	{
		// Delegates with increaseCredit true, so each public no-argument construction reports one
		// metered request when licensed.
		this(true);
	}

	/** 
	 Call from internal code.
	*/
	MapiMessage(boolean increaseCredit)
	{
		// Set message flags to indicate the message is a draft and of type MSG
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));

		// Initialize the non-optional fields to known values
		setProperty(new MapiProperty(1703967L, TextEncoding.unicode().getBytes(StringDecoder.decode(new byte[] {}))));
		// A null cache makes getHeaders parse tag 8192030L on first use instead of returning stale
		// headers.
		this.headers = null;

		// Only the public constructor passes true; createFromSource and createAttachment pass
		// false, so helper messages built during conversion are not metered.
		if (increaseCredit && LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
	}

	/** 
	 Initializes a new instance of the MapiMessage class.
	 
	 @param format The Message format.
	*/
	public MapiMessage(int format)
	{
		// 3705 is the ANSI flag value. For format 1, OR-ing in bit 0x40000 gives 3705 + 262144 =
		// 265849, the same pair of values that toAsciiFormat and readBodyRtf write to tag
		// 873267203L.
		long flags = 3705L;
		if (format == 1)
		{
			flags |= 0x40000L;
		}

		setLongProperty(873267203L, flags);

		// Initialize the non-optional fields to known values
		setStringProperty(1703966L, StringDecoder.decode(new byte[] {}));
		this.headers = null;
		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
	}

	MapiMessage(String from, String to, String subject, String body, int format,
			boolean checkAddressFields)
	{
		// Passing -1 as the code page tells the full constructor to detect one from the body and
		// subject.
		this(from, to, subject, body, format, checkAddressFields, -1);
	}

	MapiMessage(String from, String to, String subject, String body, int format,
			boolean checkAddressFields, int cp)
	{
		// With checking off, as fromHeaders uses it, an empty To and an unchecked From are
		// accepted. Every non-empty To entry is still validated in the loop below.
		if (checkAddressFields)
		{
			if (StringUtil.isNullOrEmpty(to))
			{
				throw new ArgumentNullException("", StringDecoder.decode(new byte[] {}));
			}

			// only need to check from and body fields
			if ((from != null) && (!MapiMessageHelper.isValidEmailAddress(from)))
			{
				throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
			}
		}

		// Only format 1 selects the Unicode tag variants; any other value, including unknown ones,
		// falls to the ANSI branch.
		boolean messageTypeMsg = (format == 1);

		String msgClass = StringDecoder.decode(new byte[] {});
		String displayTo = StringDecoder.decode(new byte[] {});

		// A non-negative cp is used as given. Otherwise CodePageDetector is fed the body and then
		// the subject, and detect is called with an empty candidate array.
		if (cp >= 0)
		{
			this.codePage = cp;
		}
		else
		{
			CodePageDetector utilities = new CodePageDetector();
			utilities.add(body);
			utilities.add(subject);
			this.codePage = utilities.detect(new int[0], true);
		}

		// Each of the three timestamps takes its own reading of now, so they may differ by the
		// time between the calls.
		setDateTimeProperty(805765184L, DateTime.getNow().Clone()); // created
		setDateTimeProperty(805830720L, DateTime.getNow().Clone()); // last modified
		setDateTimeProperty(3735616L, DateTime.getNow().Clone()); // submit time
		setLongProperty(267845635L, 0L);
		setLongProperty(267649027L, 2L);
		// Stored only after codePage has been decided above, because the value written comes from
		// getCodePage.
		setIntProperty(1071513603L, this.getCodePage()); // message code page
		setLongProperty(1507331L, 1L); // priority
		setLongProperty(236650507L, 0L);

		//store the strings based on correct encoding
		if (messageTypeMsg)
		{
			// Unicode layout: flags 265849 and tags whose low byte is 0x1F (1703967 is 0x1A001F).
			// setStringPropertyValue treats 0x1F as Unicode and 0x1E as ANSI, which is why each
			// ANSI and Unicode tag pair here differs by one.
			setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
			setProperty(new MapiProperty(1703967L, TextEncoding.unicode().getBytes(msgClass)));
			setProperty(new MapiProperty(203292703L, TextEncoding.unicode().getBytes(displayTo)));
		}
		else
		{
			// ANSI layout: flags 3705 and the 0x1E tag variants, encoded through
			// TextEncoding.ansi() rather than the detected code page.
			setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 3705L));
			setProperty(new MapiProperty(1703966L, TextEncoding.ansi().getBytes(msgClass)));
			setProperty(new MapiProperty(203292702L, TextEncoding.ansi().getBytes(displayTo)));
		}

		setSubject(subject);

		// A null body leaves the body properties unset. An empty string still goes through
		// setBodyContent with second argument 0.
		if (body != null)
		{
			setBodyContent(body, 0);
		}

		// Then set the sender info
		if (from != null)
		{
			// The name is set before the address, so setSenderEmailAddress sees a non-null name
			// and does not replace it with the empty-name fallback.
			setSenderName(from);
			setSenderEmailAddress(from);
		}

		// Finally set the recipient information
		if (to != null)
		{
			// Entries are separated by ';'. Whitespace-only entries trim to empty and are skipped,
			// so "a@b; ;c@d" yields two recipients.
			String[] addresses = StringUtil.split(to, ';');

			for (String address : addresses)
			{
				String trimmedAddress = StringUtil.trim(address);

				if (StringUtil.equals(trimmedAddress, StringUtil.EMPTY))
				{
					continue;
				}

				// This check runs even when checkAddressFields is false, so one malformed entry
				// aborts the whole construction after the earlier properties were already set.
				if (!MapiMessageHelper.isValidEmailAddress(trimmedAddress))
				{
					throw new ArgumentException(StringDecoder.decode(new byte[] {}));
				}

				// split off the email (display name must come first, email second)
				String displayName = StringUtil.EMPTY;
				String email = StringUtil.EMPTY;

				// The split needs open > 0, so an entry that starts with '<' keeps its whole text.
				// With '<' at index 4 and '>' at index 14, the name is the trimmed text before
				// index 4 and the third argument below is 14 - 4 - 1 = 9, the count of characters
				// between the brackets.
				int open = StringUtil.indexOf(trimmedAddress, '<');

				if (open > 0)
				{
					int close = StringUtil.indexOf(trimmedAddress, '>');

					// '>' must follow '<'. A stray '>' before '<' leaves both strings empty, and
					// the whole entry is used.
					if ((close > 0) && (open < close))
					{
						displayName = StringUtil.trim(StringUtil.substring(trimmedAddress, 0, open));
						email = StringUtil.substring(trimmedAddress, open + 1, close - open - 1);
					}
				}

				// just use the address as display name if no email was found
				if (StringUtil.isNullOrEmpty(displayName))
				{
					// With no usable display name, the whole trimmed entry fills both the address
					// and name slots. The final 1 is the recipient type that convertWithOptions
					// also uses for To, with 2 for CC and 3 for BCC.
					getRecipients().add(trimmedAddress, displayTo, trimmedAddress, 1);
				}
				else
				{
					// The email can only be empty here when the brackets hold nothing, as in "A
					// <>"; the whole entry is then used for both slots instead.
					getRecipients().add(StringUtil.isNullOrEmpty(email) ? trimmedAddress : email, displayTo,
							StringUtil.isNullOrEmpty(email) ? trimmedAddress : displayName,
							1);
				}
			}
		}

		// Writes an int64 zero as named property 34062 in the Oid01 namespace, with type 11.
		setNamedProperty(11, BitConverter.getBytesInt64(0L), 34062L, KnownOids.Oid01.toGuid());

		// The message has never been submitted.
		setMessageFlags(8L);

		// Flush any header changes
		headers = null;
	}

	/** 
	 Initializes a new instance of the MapiMessage class.
	 @param from The sender display name and email address.
	 @param to The recipients display name and email address.
	 @param subject The subject of the message.
	 @param body The body of the message.
	 @param format The message format.
	*/
	public MapiMessage(String from, String to, String subject, String body, int format)
	{
		// Public callers always get address checking, unlike the internal overloads used by
		// fromHeaders.
		this(from, to, subject, body, format, true);
	}

	/** 
	 Initializes a new instance of the MapiMessage class.
	 @param from The sender display name and email address.
	 @param to The recipients display name and email address.
	 @param subject The subject of the message.
	 @param body The body of the message.
	*/
	public MapiMessage(String from, String to, String subject, String body)
	{
		// None of the constructors in this string chain report metering themselves, so this
		// four-argument overload is the only one of them that does.
		this(from, to, subject, body, 1);
		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
	}

	private MapiMessage(MapiPropertyCollection properties)
	{
		// Wraps the given collection directly, without the default flags or message class the
		// other constructors add; fromPropertyCollection is the caller shown here.
		super(properties);
		this.headers = null;
	}

	/** 
	 Gets a boolean value indicating whether the message is signed.
	*/
	public final boolean isSigned()
	{
		// True when either MapiMessageHelper.isSingleInlineImage or isSingleImageOnly accepts the
		// message. removeSignature and loadFromStream choose their loader with the same two
		// checks, in the same order.
		return MapiMessageHelper.isSingleInlineImage(this) || MapiMessageHelper.isSingleImageOnly(this);
	}

	/** 
	 Gets a boolean value indicating whether the message is encrypted.
	*/
	public final boolean isEncrypted()
	{
		// decrypt refuses to run unless this check passes.
		return MapiMessageHelper.isSingleImageMessage(this);
	}

	/** 
	 Gets or sets the e-mail addresses to use for replies to the message.
	*/
	public final String getReplyTo()
	{
		// Tag 5177602L holds the blob written by setReplyTo. A missing tag yields an empty string,
		// never null.
		byte[] encoded = tryGetPropertyData(5177602L);
		return encoded != null ? parseEncodedStringList(encoded) : StringUtil.EMPTY;
	}

	public final void setReplyTo(String value)
	{
		// Null is rejected, but an empty or all-separator value passes and then writes nothing,
		// leaving the previous reply-to in place.
		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		value = StringUtil.trimChars(StringUtil.trim(value), new char[] {});
		byte[] recipientRecords = null;
		// The number of parts, empty ones included, becomes the entry count written below. So
		// "a@b;" records a count of 2 while only one record is stored.
		String[] emails = StringUtil.split(value, ';');

		for (String email : emails)
		{
			if (StringUtil.equals(email, StringUtil.EMPTY))
			{
				continue;
			}

			// When a recipient has the same trimmed address, its stored record bytes are reused,
			// so reply-to and recipient carry identical data; otherwise a fresh payload is built.
			byte[] temp = getRecipientRecordData(email);

			if (temp == null)
			{
				temp = MapiMessageHelper.buildEncodedPayload(email, null, StringDecoder.decode(new byte[] {}));
			}

			// Each record is length-prefixed and padded. For example, a 40-byte record becomes 4 +
			// 40 + 2 = 46 bytes before it is appended.
			recipientRecords = MapiUtils.concat(recipientRecords, lengthPrefixed(temp));
		}

		if (recipientRecords != null && !StringUtil.equals(value, StringUtil.EMPTY))
		{
			// Blob layout: an int32 entry count, an int32 byte length of all records, then the
			// records. parseEncodedStringList reads this layout, starting at offset 8.
			setBinaryProperty(5177602L, MapiUtils.concatThree(BitConverter.getBytesInt32(emails.length),
				BitConverter.getBytesInt32(recipientRecords.length), recipientRecords));

			// The readable text goes under tag 5242910L in the message's own text encoding,
			// separate from the binary records.
			setStringProperty(5242910L, value, getTextEncoding());
		}
	}

	/** 
	 Gets the normalized subject for the message.
	*/
	public final String getNormalizedSubject()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(236781598L);
	}

	/** 
	 Gets the display name for the primary recipient that the message is addressed to.
	*/
	public final String getDisplayTo()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(235143198L);
	}

	/** 
	 Gets the title or personal prefix for the recipient of the message.
	*/
	public final String getDisplayNamePrefix()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(977600542L);
	}

	/** 
	 Gets the display name for the primary recipient of the message.
	*/
	public final String getDisplayName()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(805371934L);
	}

	/** 
	 Gets a delimited list of display names for recipients on the carbon copy (CC:) line of the message.
	*/
	public final String getDisplayCc()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(235077662L);
	}

	/** 
	 Gets a delimited list of display names for the recipients on the blind carbon copy (BCC:) line of the message.
	*/
	public final String getDisplayBcc()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(235012126L);
	}

	/** 
	 Gets or sets the email address of the message sender.
	*/
	public final String getSenderEmailAddress()
	{
		checkIsDisposed();

		// Picks the Unicode tag (low byte 0x1F) or the ANSI tag (0x1E) by store type, matching the
		// tag that setAddressProperties writes.
		return isStoreUnicodeOk() ? this.tryGetPropertyString(203358239L) : this.tryGetPropertyString(203358238L);
	}

	public final void setSenderEmailAddress(String value)
	{
		checkIsDisposed();

		if (value == null)
		{
			value = StringUtil.EMPTY;
		}

		// Always passes the ANSI tag; setAddressProperties adds one to it when the store is
		// Unicode.
		setAddressProperty(value, 203358238L);
		// If no name exists yet, an empty name is set, which setSenderName turns into the address
		// just stored.
		if (getSenderName() == null)
		{
			setSenderName(StringUtil.EMPTY);
		}
	}

	private void setAddressProperty(String value, long tag)
	{
		// A null type means the value matched no address form. Nothing is then written, and old
		// values are not cleared either.
		String type = detectBodyType(value);

		if (type != null)
		{
			setAddressProperties(value, type, tag);
		}
	}

	/**
	 * Classifies an address. The check order matters: a valid email always wins as SMTP, the
	 * placeholder pattern returns an empty type (not null) so it is still stored, then X500, then
	 * unknown, and anything else ends in the fallback below.
	 */
	static String detectBodyType(String value)
	{
		if (MapiMessageHelper.isValidEmailAddress(value))
		{
			return smtpAddressType;
		}
		if (MapiMessageHelper.matchesPlaceholderAddress(value))
		{
			return "";
		}
		if (MapiMessageHelper.matchesX500Address(value))
		{
			return x500AddressType;
		}
		if (MapiMessageHelper.matchesUnknownAddress(value))
		{
			return unknownAddressType;
		}
		// As a last resort, any non-empty value that StringUtil.isValidHeader rejects is also
		// classed as SMTP. An empty value therefore reaches null unless an earlier helper matched
		// it.
		if (!StringUtil.equals(value, StringUtil.EMPTY) && !StringUtil.isValidHeader(StringUtil.normalize(value), StringDecoder.decode(new byte[] {})))
		{
			return smtpAddressType;
		}
		return null;
	}

	private void setAddressProperties(String address, String type, long tag)
	{
		// offset of the tag to skip ansi/unicode props; ansi is first
		int unicode = isStoreUnicodeOk() ? 1 : 0;

		TextEncoding enc = isStoreUnicodeOk() ? TextEncoding.unicode() : TextEncoding.ansi();

		// For example, the sender tag 203358238 in a Unicode store gives addrType 203358239.
		long addrType = tag + unicode;
		long mediaValTag;
		long hexValTag;
		long formattedTag;

		// The two sent-representing tags select their own set of companion tags. The shown callers
		// pass only those and 203358238L, so the default branch serves the sender.
		switch ((int)addrType)
		{
			case 6619166:
			case 6619167:
				mediaValTag = 3866882L;
				hexValTag = 4260098L;
				formattedTag = 6553630L + unicode;
				break;
			default:
				mediaValTag = 203227394L;
				hexValTag = 202965250L;
				formattedTag = 203292702L + unicode;
				break;
		}

		// Always ANSI, whatever the store: the type string is used as the format pattern, with the
		// normalized address as its single argument.
		byte[] valueArr = TextEncoding.ansi()
				.getBytes(StringUtil.format(StringUtil.concatStrings(new String[] {type, ""}), new Object[] {StringUtil.normalize(address)}));

		byte[] key = MapiMessageHelper.buildEncodedPayload(address, null, type);

		setBinaryProperty(mediaValTag, valueArr);
		setBinaryProperty(hexValTag, key);
		setBinaryProperty(formattedTag, enc.getBytes(type));
		// The address itself goes under the ANSI or Unicode variant chosen above, encoded to
		// match.
		setBinaryProperty(addrType, enc.getBytes(address));
	}

	/** 
	 Gets or sets the Internet e-mail address of the message sender.
	*/
	public final String getSenderSmtpAddress()
	{
		checkIsDisposed();

		// An explicitly stored SMTP address in the store's string variant takes priority.
		String returnString = isStoreUnicodeOk() ? tryGetPropertyString(1560346655L) : tryGetPropertyString(1560346654L);

		if (!StringUtil.isNullOrEmpty(returnString))
		{
			return returnString;
		}

		// Without one, the sender address counts only when its type equals smtpAddressType. The
		// ANSI variant of the address tag is read here, whatever the store.
		if (smtpAddressType.equals(getSenderAddressType()))
		{
			return tryGetPropertyString(203358238L);
		}
		return null;
	}

	public final void setSenderSmtpAddress(String value)
	{
		checkIsDisposed();

		if (value == null)
		{
			value = StringUtil.EMPTY;
		}

		// An empty value is allowed. A non-empty value is rejected only when it fails both
		// StringUtil.isValidHeader and the email check.
		if (!StringUtil.equals(value, StringUtil.EMPTY) && !StringUtil.isValidHeader(StringUtil.normalize(value), StringDecoder.decode(new byte[] {}))
				&& !MapiMessageHelper.isValidEmailAddress(value))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		// Only the ANSI variant tag is passed here.
		setStringProperty(1560346654L, value);
	}

	/** 
	 Gets the address type of the sender.
	*/
	public final String getSenderAddressType()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(203292702L);
	}

	/** 
	 Gets or sets the name of the message sender.
	*/
	public final String getSenderName()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(203030558L);
	}

	public final void setSenderName(String value)
	{
		checkIsDisposed();

		if (value == null)
		{
			value = StringUtil.EMPTY;
		}

		if (StringUtil.equals(value, StringUtil.EMPTY))
		{
			// An empty name falls back to the sender email. Given "" with an address already
			// stored, the address becomes the display name; with no address, the name stays empty.
			value = !StringUtil.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : StringUtil.EMPTY;
		}

		setStringProperty(203030558L, value);
	}

	/** 
	 Gets the transport message headers of the message.
	*/
	public final String getTransportMessageHeaders()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(8192030L);
	}

	/** 
	 Gets the Internet Message ID of the message object.
	*/
	public final String getInternetMessageId()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(271908894L);
	}

	/** 
	 Gets the conversation topic of the message.
	*/
	final public String getConversationTopic()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(7340062L);
	}

	/** 
	 Gets or sets the e-mail address of the message that is to appear as the sender in messages
	 that are generated from the current message.
	*/
	public final String getSentRepresentingEmailAddress()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(6619166L);
	}

	public final void setSentRepresentingEmailAddress(String value)
	{
		checkIsDisposed();

		if (value == null)
		{
			// Null clears the whole set: both string variants of the address, the SMTP address and
			// the address type, and the two binary companions. The getters then return nothing.
			getProperties().remove(6619166L);
			getProperties().remove(6619167L);
			getProperties().remove(1560412190L);
			getProperties().remove(1560412191L);
			getProperties().remove(6553630L);
			getProperties().remove(6553631L);
			getProperties().remove(4260098L);
			getProperties().remove(3866882L);
		}
		else
		{
			// Values that detectBodyType cannot classify are ignored and leave any existing
			// properties unchanged.
			setAddressProperty(value, 6619166L);
		}
	}

	/** 
	 Gets the sentRepresentingEmailAddress property as an Internet e-mail address.
	*/
	public final String getSentRepresentingSmtpAddress()
	{
		checkIsDisposed();

		// Same priority as getSenderSmtpAddress: an explicit SMTP value first, then the plain
		// address if its type is SMTP, else null.
		String returnString = isStoreUnicodeOk() ? tryGetPropertyString(1560412191L) : tryGetPropertyString(1560412190L);

		if (!StringUtil.isNullOrEmpty(returnString))
		{
			return returnString;
		}

		if (smtpAddressType.equals(getSentRepresentingAddressType()))
		{
			return tryGetPropertyString(6619166L);
		}

		return null;
	}

	/** 
	 Gets the SentRepresentingAddressType property.
	*/
	public final String getSentRepresentingAddressType()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(6553630L);
	}

	/** 
	 Gets or sets the sent representing name.
	*/
	public final String getSentRepresentingName()
	{
		checkIsDisposed();

		return this.tryGetPropertyString(4325406L);
	}

	public final void setSentRepresentingName(String value)
	{
		checkIsDisposed();

		if (value == null)
		{
			// Null removes both the ANSI and Unicode variants.
			getProperties().remove(4325406L);
			getProperties().remove(4325407L);
		}
		else
		{
			String address = getSentRepresentingEmailAddress();

			// An empty name falls back to the sent-representing address, or stays empty when no
			// address exists.
			if (StringUtil.equals(value, StringUtil.EMPTY))
			{
				String tempVar = address;
				if (tempVar == null)
				{
					tempVar = StringUtil.EMPTY;
				}
				value = tempVar;
			}

			setStringProperty(4325406L, value);
		}
	}

	/** 
	 Gets or sets the submit time for the message object.
	*/
	public final Date getClientSubmitTime()
	{
		// hasCompressedBody supplies the submit time from tag 3735616L. That value is local time
		// when present and MinValue when missing.
		return DateTimeConverter.toJavaDate(hasCompressedBody());
	}

	DateTime hasCompressedBody()
	{
		checkIsDisposed();

		DateTime submitTime = DateTime.MinValue.Clone();
		// The one-element array acts as an out parameter for tryGetDateTimeProperty; CloneTo
		// copies the result back into submitTime.
		DateTime[] submitTimeRef = {submitTime};
		boolean success = tryGetDateTimeProperty(3735616L, submitTimeRef);
		submitTimeRef[0].CloneTo(submitTime);

		// Only a value that was found is converted to local time; a missing one stays MinValue,
		// unconverted.
		if (success)
		{
			return submitTime.toLocalTime();
		}
		return submitTime;
	}

	public final void setClientSubmitTime(Date value)
	{
		setClientSubmitDateTime(DateTime.fromJava(value));
	}

	void setClientSubmitDateTime(DateTime value)
	{
		checkIsDisposed();

		// Modify the submit time header if we need to
		updateSubmitTimeHeader(value.Clone());

		// The Date header is rewritten first, so the transport header string and the property
		// carry the same time.
		setDateTimeProperty(3735616L, value.Clone());
	}

	/** 
	 Changes the Date header in the transport headers.
	 @param value The new submit date.
	*/
	final boolean updateSubmitTimeHeader(DateTime value)
	{
		// An empty header collection is left alone and the method returns false, so the property
		// is updated without touching the header string.
		if (getHeaders() != null && getHeaders().size() > 0)
		{
			// The header is looked up by HeaderNames.get(9); a value of any type other than
			// TimeStampValue counts as absent.
			TimeStampValue timeStamp = TypeCaster.cast(getHeaders().getFirstObject(HeaderNames.get(9)), TimeStampValue.class);
			if (timeStamp != null)
			{
				timeStamp.setDateTime(value.Clone());

				// Rebuild the entire headers, because the header objects are not connected to the properties.
				setStringProperty(8192030L, getHeaders().toHeaderString());
				return true;
			}
		}
		return false;
	}

	/** 
	 Gets or sets the time at which the message object was delivered to the message store.
	*/
	public final Date getDeliveryTime()
	{
		return DateTimeConverter.toJavaDate(createDefaultNamedPropertyMapping());
	}

	DateTime createDefaultNamedPropertyMapping()
	{
		checkIsDisposed();

		DateTime deliveryTime = DateTime.MinValue.Clone();
		DateTime[] deliveryTimeRef = {deliveryTime};
		// Same out-parameter pattern as the submit time, using tag 235274304L.
		boolean success = tryGetDateTimeProperty(235274304L, deliveryTimeRef);
		deliveryTimeRef[0].CloneTo(deliveryTime);

		if (success)
		{
			return deliveryTime.toLocalTime();
		}
		return deliveryTime;
	}

	public final void setDeliveryTime(Date value)
	{
		setDeliveryDateTime(DateTime.fromJava(value));
	}

	void setDeliveryDateTime(DateTime value)
	{
		checkIsDisposed();
		setDateTimeProperty(235274304L, value.Clone());
	}

	/** 
	 Gets the mail header collection of the message.
	*/
	public final HeaderCollection getHeaders()
	{
		checkIsDisposed();

		// Parses both when no cache exists and when the cache is empty, so an empty collection is
		// rebuilt on every call.
		if (this.headers == null || this.headers.size() == 0)
		{
			String headersString = tryGetPropertyString(8192030L);

			// A null or empty string gives an empty collection. A non-null empty string then also
			// reaches the parse below, which replaces that collection.
			if (StringUtil.isNullOrEmpty(headersString))
			{
				this.headers = new HeaderCollection();
			}

			if (headersString != null)
			{
				// The header text is converted to ANSI bytes because MessageReader reads from a
				// byte stream.
				MemoryStream stream = new MemoryStream(TextEncoding.ansi().getBytes(headersString));

				try
				{
					this.headers = new MessageReader(stream).readHeaders();
					this.headers.resetModCount();
				}
				finally
				{
					if (stream != null)
					{
						stream.dispose();
					}
				}
			}
		}

		ContentType contentType = (ContentType)this.headers.getFirstObject(StringDecoder.decode(new byte[] {}));

		// The boundary is captured only while boundaries is still empty, so repeated calls add no
		// duplicates.
		if (this.boundaries.size() == 0 && contentType != null && !StringUtil.isNullOrEmpty(contentType.getBoundary()))
		{
			this.boundaries.addItem(contentType.getBoundary());
		}

		// With no subject, one header is removed from the cached collection on every call. The
		// stored string keeps it until the headers are written back.
		if (StringUtil.isNullOrEmpty(this.getSubject()))
		{
			this.headers.remove(StringDecoder.decode(new byte[] {}));
		}

		return this.headers;
	}

	public final void setHeaders(HeaderCollection value)
	{
		// Null is rejected. The new collection is written to tag 8192030L at once, so the property
		// never lags behind it.
		ObjectUtils.requireNonNull(value, StringDecoder.decode(new byte[] {}));
		this.headers = value;

		// Flush the headers into the MAPI properties
		setStringProperty(8192030L, value.toHeaderString());
	}

	/** 
	 Gets the message flag values that indicate the state of the message.
	*/
	public final long getFlags()
	{
		checkIsDisposed();

		// Missing properties and data shorter than 4 bytes both yield 0. The mask keeps the result
		// unsigned, so bytes FF FF FF FF give 4294967295, not -1.
		if (getProperties().containsKey(235339779L))
		{
			byte[] value = getProperties().get_Item(235339779L).getData();
			if (value != null && value.length >= 4)
			{
				return BitConverter.toUInt32(value, 0) & 0xffffffffL;
			}
		}

		return 0L;
	}

	/** 
	 Gets or sets a value indicating whether the original sender of this message has requested a read receipt.
	*/
	public final boolean getReadReceiptRequested()
	{
		checkIsDisposed();

		if (getProperties().containsKey(2686987L))
		{
			byte[] value = getProperties().get_Item(2686987L).getData();
			// Only the exact value 1 means requested. A stored 2 reads as false, even though it is
			// non-zero.
			if (value != null && value.length >= 4 && (BitConverter.toUInt32(value, 0) & 0xffffffffL) == 1L)
			{
				return true;
			}
		}

		return false;
	}

	public final void setReadReceiptRequested(boolean value)
	{
		setIntProperty(2686987L, value ? 1 : 0);
	}

	/** 
	 Gets the message format.
	 @return The message format.
	*/
	public final int getMessageFormat()
	{
		// Format 1 means the Unicode store and 0 means ANSI. This is the same numbering the
		// constructors and MapiConversionOptions.getFormat use.
		return isStoreUnicodeOk() ? 1 : 0;
	}

	/** 
	 Decrypts a message item if encrypted.
	 @param cert Consists of the certificate raw data.
	 @param password The certificate password.
	 @return Returns the decrypted MapiMessage object.
	*/
	public final MapiMessage decrypt(byte[] cert, String password)
	{
		// The certificate bytes are read as a PFX protected by the password; decryption itself is
		// delegated to the SmimeKey overload.
		return decrypt(SmimeKey.loadPFX(new ByteArrayInputStream(cert), password.toCharArray()));
	}

	/** 
	 Decrypts the message with the recipient's private key.
	 @param privateKey The private key of the recipient.
	 @return Returns the decrypted MapiMessage object.
	 @exception InvalidOperationException The message is not encrypted.
	*/
	public final MapiMessage decrypt(SmimeKey privateKey)
	{
		if (isEncrypted())
		{
			// Decryption works on a MailMessage view of this message; the result is converted back
			// in the same Unicode or ANSI format as this store, with original dates kept.
			MailMessage mm = new TextFormatHandler().forMessage(this).decrypt(privateKey);
			MapiConversionOptions options = isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat() : MapiConversionOptions.getASCIIFormat();
			options.setPreserveOriginalDates(true);
			return fromMailMessage(mm, options);
		}
		throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
	}

	/** 
	 Removes signature from the message.
	 @return MapiMessage without signature.
	 @exception InvalidOperationException The message is not signed.
	*/
	public final MapiMessage removeSignature()
	{
		MapiMessage output;
		// The inline check is tried first. Only when it fails does the second check decide between
		// TextFormatHandler and an exception.
		if (MapiMessageHelper.isSingleInlineImage(this))
		{
			output = fromMailMessage(new MapiMailMessageLoader().forMessage(this).removeSignature(),
					isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat() : MapiConversionOptions.getASCIIFormat());
		}
		else
		{
			if (!MapiMessageHelper.isSingleImageOnly(this))
			{
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
			}
			output = fromMailMessage(new TextFormatHandler().forMessage(this).removeSignature(),
					isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat() : MapiConversionOptions.getASCIIFormat());
		}

		return output;
	}

	/** 
	 Checks the signature of the message.
	 @return The certificates of the digital signature.
	*/
	public java.util.List<X509Certificate> checkSignature()
	{
		// Converts to a MailMessage with default options on every call and reads the certificates
		// from that copy.
		return toMailMessage(new MailConversionOptions()).checkSignatureCert();
	}

	/** 
	 Loads a message from file.
	 @param fileName The name of the message file.
	 @return The <see cref="MapiMessage"/> loaded from file.
	*/
	public static MapiMessage load(String fileName)
	{
		// The file is opened here and always disposed in the finally block, so the returned
		// message holds no reference to the stream.
		FileStream fileStream = FileStreamFactory.open(fileName);

		try
		{
			MapiMessage messageItem = loadMessage(fileStream);
			if (LicenseManager.isLicensed())
			{
				// Metering runs only after a successful load; a failed load throws first and
				// reports nothing.
				Metered.reportStreamConsumption(fileStream);
			}
			return messageItem;
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Loads a message from <see cref="InputStream"/>.
	 @param input <see cref="InputStream"/> to read from.
	 @return The <see cref="MapiMessage"/> loaded from stream.
	*/
	public static MapiMessage load(InputStream input)
	{
		return loadMessage(Stream.fromJava(input));
	}

	static MapiMessage loadMessage(Stream stream)
	{
		// Null options let resolveOptions choose MsgLoadOptions or EmlLoadOptions from the stream
		// content.
		return loadWithOptions(stream, (LoadOptions)null);
	}

	/** 
	 Loads <see cref="MapiMessage" /> from stream with load options.
	 @param input <see cref="InputStream"/> to read from.
	 @param loadOptions An instance of <see cref="LoadOptions"/>.
	 @return The <see cref="MapiMessage"/> loaded from stream.
	*/
	public static MapiMessage load(InputStream input, LoadOptions loadOptions)
	{
		return loadWithOptions(Stream.fromJava(input), loadOptions);
	}

	static MapiMessage loadWithOptions(Stream stream, LoadOptions loadOptions)
	{
		return loadFromStream(stream, loadOptions);
	}

	static MapiMessage loadFromStream(Stream stream, LoadOptions loadOptions)
	{
		// The array lets resolveOptions replace a null options object. The chosen object is read
		// back out before dispatching.
		LoadOptions[] optionsRef = {loadOptions};
		resolveOptions(stream, optionsRef);
		loadOptions = optionsRef[0];

		MapiMessage output;

		// The format's name is mapped to a switch index through propertyNameMapping. Indexes 0 to
		// 3 go through MailMessage, 4 through the compound-file reader, 5 through TNEF, and any
		// other index throws.
		switch (propertyNameMapping.lookup(loadOptions.getMessageFormat().toString()))
		{
			case 0:
			case 1:
			case 2:
			case 3:
			{
				MailMessage mailMessage = MailMessage.loadWithOptions(stream, loadOptions);
				// Clearing preferredEncodingSet here keeps the metering check at the end from
				// firing for this route.
				loadOptions.preferredEncodingSet = false;
				MapiConversionOptions options = MapiConversionOptions.getUnicodeFormat();
				options.setPreserveEmbeddedMessageFormat(loadOptions.getPreserveEmbeddedMessageFormat());
				output = fromMailMessage(mailMessage, options);
				break;
			}
			case 4:
			{
				// This branch casts loadOptions to MsgLoadOptions, which resolveOptions supplies
				// for MSG streams when the caller passed none.
				output = readFromSourceStream(stream, loadOptions.getBlobEntry());
				// With removal requested, the same two helper checks as removeSignature choose the
				// loader, but the caller's embedded-format, address and RTF choices are copied
				// onto it.
				if (((MsgLoadOptions)loadOptions).getRemoveSignature())
				{
					if (MapiMessageHelper.isSingleInlineImage(output))
					{
						MapiMailMessageLoader loader = new MapiMailMessageLoader();
						loader.setPreserveEmbeddedMessageFormat(loadOptions.getPreserveEmbeddedMessageFormat());
						loader.setKeepOriginalEmailAddresses(((MsgLoadOptions)loadOptions).getKeepOriginalEmailAddresses());
						loader.setPreserveRtfContent(((MsgLoadOptions)loadOptions).getPreserveRtfContent());
						output = fromMailMessage(loader.forMessage(output).removeSignature(),
								output.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat() : MapiConversionOptions.getASCIIFormat());
						// Leaves the switch, so the second check never runs on a message that was
						// already rebuilt.
						break;
					}
					if (MapiMessageHelper.isSingleImageOnly(output))
					{
						TextFormatHandler handler = new TextFormatHandler();
						handler.setPreserveEmbeddedMessageFormat(loadOptions.getPreserveEmbeddedMessageFormat());
						handler.setKeepOriginalEmailAddresses(((MsgLoadOptions)loadOptions).getKeepOriginalEmailAddresses());
						output = fromMailMessage(handler.forMessage(output).removeSignature(),
								output.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat() : MapiConversionOptions.getASCIIFormat());
					}
				}
				break;
			}
			case 5:
			{
				output = new TnefContainer(stream).toMapiMessage();
				break;
			}
			default:
				throw new FormatNotSupportedException(StringDecoder.decode(new byte[] {}));
		}
		// After resolveOptions, loadOptions is never null, so each loaded message is bound to the
		// options' blob entry.
		if (loadOptions != null)
		{
			output.setOwner((Object)loadOptions.getBlobEntry());
		}
		// resolveOptions sets preferredEncodingSet to true and only the MailMessage branch clears
		// it, so only the MSG and TNEF routes meter here.
		if (loadOptions != null && loadOptions.preferredEncodingSet && LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
		return output;
	}

	/** 
	 Loads a message located at the given path with <see cref="LoadOptions" />.
	 @param fileName The name of the message file.
	 @param loadOptions An instance of <see cref="LoadOptions" />.
	 @return The <see cref="MapiMessage"/> loaded from file.
	*/
	public static MapiMessage load(String fileName, LoadOptions loadOptions)
	{
		// With leaveOpen, the file stream must outlive this call, so its disposal is handed to the
		// message instead of a finally block.
		if (loadOptions instanceof MsgLoadOptions && ((MsgLoadOptions)loadOptions).getLeaveOpen())
		{
			// Assigns the static MapiMessageHelper.notFoundIndex, which affects every later use of
			// that shared field.
			MapiMessageHelper.notFoundIndex = 100000000;
			MapiMessage output = null;
			FileStream stream = FileStreamFactory.open(fileName);
			try
			{
				output = loadWithOptions(stream, loadOptions);
				if (LicenseManager.isLicensed())
				{
					Metered.reportStreamConsumption(stream);
				}
				return output;
			}
			finally
			{
				// On failure output is null and the stream is closed here. On success the message
				// takes ownership and disposes the stream along with itself.
				if (output == null)
				{
					stream.dispose();
				}
				else
				{
					output.objectsToDispose.add(stream);
				}
			}
		}

		// Without leaveOpen, the stream is closed after loading, as in load(String).
		FileStream fileStream = FileStreamFactory.open(fileName);
		try
		{
			MapiMessage output = loadWithOptions(fileStream, loadOptions);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamConsumption(fileStream);
			}
			return output;
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	private static void resolveOptions(Stream stream, LoadOptions[] loadOptions)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// The content check runs before options are chosen, so it decides the default options and
		// also validates options the caller passed.
		boolean streamIsMSG = isMsgStream(stream);

		// Null options get MsgLoadOptions for an MSG stream, and EmlLoadOptions for anything else.
		if ((loadOptions[0] == null) && streamIsMSG)
		{
			loadOptions[0] = new MsgLoadOptions();
		}
		else if (loadOptions[0] == null)
		{
			loadOptions[0] = new EmlLoadOptions();
		}

		// Set on every load. loadFromStream therefore meters unless a branch clears the flag.
		loadOptions[0].preferredEncodingSet = true;
		// Only these six formats are accepted; any other format throws before the stream is read
		// further.
		if (loadOptions[0].getMessageFormat() != MessageFormat.getEml()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getMht()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getEmlx()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getMsg()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getHtml()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getTnef())
		{
			throw new FormatNotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// The stream's content and the requested format must agree in both directions. For
		// example, an MSG stream with EmlLoadOptions, or a non-MSG stream with MSG options, throws
		// InvalidOperationException.
		if ((streamIsMSG && loadOptions[0].getMessageFormat() != MessageFormat.getMsg())
				|| (!streamIsMSG && loadOptions[0].getMessageFormat() == MessageFormat.getMsg()))
		{
			throw new InvalidOperationException(StringUtil.format(StringDecoder.decode(new byte[] {}),
					new Object[] {loadOptions[0].getMessageFormat()}));
		}
	}

	static MapiMessage loadStream(Stream source)
	{
		return loadMessage(source);
	}

	static MapiMessage readFromSourceStream(Stream stream, BlobEntry blobEntry)
	{
		MapiMessageReader reader = new MapiMessageReader(stream);
		try
		{
			reader.setBlobEntry(blobEntry);
			MapiMessage message = reader.readMessage();

			// The template flag comes from the root storage's class id, compared with a fixed
			// GUID, so it survives only for messages read from a compound file.
			if (GuidGenerator.equalsGuid(reader.getCompoundFile().getRoot().getClassId(),
					new GuidGenerator(StringDecoder.decode(new byte[] {}))))
			{
				message.isTemplate = true;
			}

			// The named-property mapping is initialized only after the reader has filled the
			// properties, because it is built from them.
			message.initNamedPropertyMappingStorage();

			return message;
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
	 Creates a message from the specified property collection.
	 @param properties The property collection.
	 @return The created message.
	*/
	public static MapiMessage fromProperties(MapiPropertyCollection properties)
	{
		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
		// The true flag removes user property ids from the caller's collection itself before it is
		// wrapped.
		return fromPropertyCollection(properties, true);
	}

	/** 
	 Converts a mail message file to a MapiMessage instance with default options.
	 @param fileName The mail message file.
	 @return An instance of a MapiMessage.
	*/
	public static MapiMessage fromMailMessage(String fileName)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (fileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// The file is loaded as a MailMessage and converted with Unicode options; metering follows
		// a successful conversion.
		MapiMessage message = fromMailMessage(MailMessage.load(fileName));
		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
		return message;
	}

	/** 
	 Converts a mail message stream to a MapiMessage instance with default options.
	 @param messageStream A stream of a mail message.
	 @return An instance of a MapiMessage.
	*/
	public static MapiMessage fromMailMessage(InputStream messageStream)
	{
		// Wraps the Java stream and delegates to the internal overload, which checks it for null.
		return fromMailMessageStream(Stream.fromJava(messageStream));
	}

	static MapiMessage fromMailMessageStream(Stream messageStream)
	{
		if (messageStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		MapiMessage message = fromMailMessage(MailMessage.loadFromStream(messageStream));
		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}
		return message;
	}

	/** 
	 Converts a mail message to a MapiMessage instance with default options.
	 @param message An instance of a MailMessage.
	 @return An instance of a MapiMessage.
	*/
	public static MapiMessage fromMailMessage(MailMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Unicode is the default target format; the source's owner is copied onto the result
		// afterwards.
		MapiMessage item = fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());
		item.setOwner(message.getOwner());
		return item;
	}

	/** 
	 Converts an <see cref="MailMessage"/> instance into a MAPI message using the given conversion options.
	 @param message The <see cref="MailMessage"/> instance to convert.
	 @param options The conversion options to use.
	 @return A MapiMessage instance constructed from the passed in MailMessage instance.
	*/
	public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options)
	{
		MapiMessage mapiMessage = null;

		if (message == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Simple messages are rejected here, while createAttachment turns them into an empty
		// MapiMessage instead of calling this method.
		if (message.isSimpleMessage())
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// A fresh progress record per conversion keeps counts from an earlier call from carrying
		// over into this one.
		options.setProgressHandlerInfo(new ProgressEventHandlerInfo());

		// A break to this label skips the rest of the block and goes straight to the null check
		// below, keeping whatever mapiMessage holds by then.
		conversion:
		{
			// When the source carries TNEF data, rebuilding from it is tried first, and any
			// runtime failure switches to convertFallback.
			if (message.getTnefData() != null && !message.getTnefData().isEmpty())
			{
				// The TNEF data may be out of sync with the message, so fall back to a manual rebuild on failure
				try
				{
					mapiMessage = convertWithOptions(message, options);
				}
				catch (RuntimeException e)
				{
					mapiMessage = convertFallback(message, options);
				}
			}
			else if (!message.isSigned() && !message.isEncrypted() || options.getRemoveSignature())
			{
				// Unsigned, unencrypted messages, and encrypted but unsigned messages that ask for
				// removal, scan the alternate views. Signed messages that ask for removal take the
				// else branch below.
				if (!message.isSigned() || !options.getRemoveSignature())
				{
					// The loop runs over the views and stops at the first view of the second media
					// type. Running out of views breaks to the fallback check, keeping any
					// calendar result already produced.
					Iterator iterator = message.getAlternateViews().iterator();
					AlternateView view;
					do
					{
						if (!iterator.hasNext())
						{
							break conversion;
						}
						view = (AlternateView)iterator.next();
						if (StringDecoder.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
						{
							// A view of the first media type whose parameter has the matching
							// value skips calendar conversion entirely and leaves the work to
							// convertFallback.
							if (view.getContentType().getParameters() != null
									&& view.getContentType().getParameters().containsKey(StringDecoder.decode(new byte[] {}))
									&& StringUtil.equalsIgnoreCase(view.getContentType().getParameters().get_Item(StringDecoder.decode(new byte[] {})),
											StringDecoder.decode(new byte[] {}), (short)5))
							{
								break conversion;
							}
							// This can run once for each matching view, with each result replacing
							// the last; the loop keeps going afterwards.
							mapiMessage = convertCalendarView(message, options);
						}
					}
					while (!StringDecoder.decode(new byte[] {}).equals(view.getContentType().getMediaType()));
					// Reached only when a view of the second media type ended the loop. The
					// contact result replaces any calendar result set earlier.
					mapiMessage = convertContactView(message, options);
				}
				else
				{
					// For a signed message, the signature is removed first, and the stripped copy
					// goes through the same TNEF-or-fallback choice.
					MailMessage message2 = message.removeSignature();
					if (message2.getTnefData() != null && !message2.getTnefData().isEmpty())
					{
						try
						{
							mapiMessage = convertWithOptions(message2, options);
						}
						catch (RuntimeException e)
						{
							mapiMessage = convertFallback(message2, options);
						}
					}
					else
					{
						mapiMessage = convertFallback(message2, options);
					}
				}
			}
			else
			{
				// Signed or encrypted messages whose signature is kept go through
				// convertTnefMessage, which wraps the protected content as an attachment.
				mapiMessage = convertTnefMessage(message, options);
			}
		}

		// use fallback plan if necessary
		if (mapiMessage == null)
		{
			// Covers every route above that left the result null, including an empty view list.
			mapiMessage = convertFallback(message, options);
		}
		// The source's references are added after any boundary that getHeaders may capture later.
		mapiMessage.boundaries.addRange(message.references);
		return mapiMessage;
	}

	/** 
	 Removes the attachments from the message stored into the specified message file.
	 @param messageFilePath Path where the message file stored.
	 @return The removed attachments.
	*/
	public static MapiAttachmentCollection removeAttachments(String messageFilePath)
	{
		if (messageFilePath == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (messageFilePath.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}

		// The file path is passed to both the reader's constructor and its method; the reader
		// returns the removed attachments.
		return new MapiMessageReader(messageFilePath).removeAttachments(messageFilePath);
	}

	/** 
	 Destroys the attachments of the message stored into the specified message file.
	 @param messageFilePath Path where the message file stored.
	*/
	public static void destroyAttachments(String messageFilePath)
	{
		if (messageFilePath == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (messageFilePath.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}

		// Same validation and metering as removeAttachments; nothing is returned.
		new MapiMessageReader(messageFilePath).destroyAttachments(messageFilePath);
	}

	/** 
	 Loads a TNEF message from <see cref="InputStream"/>.
	 @param input <see cref="InputStream"/> to read from.
	 @return The <see cref="MapiMessage"/> loaded from stream.
	*/
	public static MapiMessage loadFromTnef(InputStream input)
	{
		return loadFromTnefStream(Stream.fromJava(input));
	}

	static MapiMessage loadFromTnefStream(Stream input)
	{
		if (input == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (!input.canRead())
		{
			throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
		}

		// Metering runs after the container is built from the stream but before it is converted.
		TnefContainer container = new TnefContainer(input);
		if (LicenseManager.isLicensed())
		{
			Metered.reportRequest();
		}

		return container.toMapiMessage();
	}

	/** 
	 Loads TNEF message from file.
	 @param fileName File name.
	 @return The <see cref="MapiMessage"/> loaded from file.
	*/
	public static MapiMessage loadFromTnef(String fileName)
	{
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		FileStream fileStream = FileStreamFactory.open(fileName);

		try
		{
			// The length is taken before reading, so the value reported to metering does not
			// depend on how far the parse moved the stream.
			long size = fileStream.getLength();

			MapiMessage result = loadFromTnefStream(fileStream);
			if (LicenseManager.isLicensed())
			{
				Metered.reportConsumption(size);
			}
			return result;
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Checks whether the file is in Message format.
	 @param fileName File name.
	 @return True if the specified file format is Message; otherwise, false.
	*/
	public static boolean isMsgFormat(String fileName)
	{
		// Both null and empty names throw ArgumentNullException here, whereas loadFromTnef throws
		// ArgumentException for the same input.
		if (StringUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {}));
		}

		FileStream fileStream = FileStreamFactory.open(fileName);

		try
		{
			if (LicenseManager.isLicensed())
			{
				Metered.reportRequest();
			}

			// Metering is reported before the content check, so it counts even when the file is
			// not MSG.
			return isMsgStream(fileStream);
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Checks whether the stream is in Message format.
	 @param input Input stream.
	 @return True if the specified stream format is Message; otherwise, false.
	*/
	public static boolean isMsgFormat(InputStream input)
	{
		return isMsgStream(Stream.fromJava(input));
	}

	static boolean isMsgStream(Stream input)
	{
		ObjectUtils.requireNonNull(input, StringDecoder.decode(new byte[] {}));

		// The answer comes from FileFormatUtil.isOst. resolveOptions and createAttachment rely on
		// this result.
		return FileFormatUtil.isOst(input);
	}

	public final void setStringPropertyValue(long tag, String value)
	{
		checkIsDisposed();

		if (value == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// The low byte of the tag gives the property type. Only 0x1E and 0x1F are accepted as
		// string types.
		long propertyType = tag & 0xffL;

		if ((propertyType != 31L) && (propertyType != 30L))
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		TextEncoding encoding = TextEncoding.ansi();
		if (this.isStoreUnicodeOk())
		{
			encoding = TextEncoding.unicode();
			// The type byte is rewritten to match the store, whatever the caller passed. For
			// example, tag 0x3001001E in a Unicode store becomes 0x3001001F, and the value is
			// encoded as UTF-16.
			tag = tag & 0xffff0000L | 0x1fL;
		}
		else
		{
			tag = tag & 0xffff0000L | 0x1eL;
		}

		setProperty(MapiProperty.createStringProperty(tag, value, encoding));
	}

	public final void addCustomProperty(MapiProperty property, String stringNameId)
	{
		// The value is stored first and then registered under the string name in the default
		// namespace, so the name can later be resolved back to this tag.
		setProperty(property);

		getNamedPropertyMapping().register(property, stringNameId, MapiNamedPropertyMappingStorage.DEFAULT_NAMESPACE.toGuid());

		// The named property with long id 34112 holds the list of custom names that
		// getCustomProperties reads.
		long index = findNamedPropertyTag(34112);

		byte[] data = tryGetPropertyData(index);

		if (data != null)
		{
			// An existing list gets the new entry appended, and its count field incremented, by
			// addStringToBytes.
			setBinaryProperty(index, addStringToBytes(data, stringNameId, property.getDataType()));
		}
		else
		{
			// Without a list, a new one is created with a single entry: a 259 header, a count of
			// 1, then the entry.
			setNamedProperty(258, buildStringPropertyBytes(stringNameId, property.getDataType()), 34112L, KnownOids.Oid01.toGuid());
		}
	}

	public final void addCustomProperty(int type, byte[] data, String stringNameId)
	{
		// The tag id comes from the mapping's next free id for the given type.
		addCustomProperty(new MapiProperty(getNamedPropertyMapping().getNextAvailablePropertyId(type), data),
				stringNameId);
	}

	public final MapiPropertyCollection getCustomProperties()
	{
		MapiPropertyCollection props = new MapiPropertyCollection();

		long index = findNamedPropertyTag(34112);
		// Tags of 1 or below count as not found, the same sentinel that saveAsTemplateStream
		// compares against.
		if (index > 1L)
		{
			Iterator iterator = parseCustomPropertyNames(tryGetPropertyData(index)).iterator();
			while (iterator.hasNext())
			{
				long tag = findNamedPropertyTagByName((String)iterator.next());
				// Names that no longer resolve, or that resolve to tags without a value, are
				// skipped silently.
				if (tag > 1L)
				{
					MapiProperty value = getProperties().get_Item(tag);
					if (value != null)
					{
						props.add(tag, value);
					}
				}
			}
		}

		return props;
	}

	private List<String> parseCustomPropertyNames(byte[] data)
	{
		List<String> names = new List<>();

		if (data != null)
		{
			BinaryReader reader = new BinaryReader(new MemoryStream(data), TextEncoding.unicode());

			// Header layout as buildStringPropertyBytes writes it: an int16 type (259) and an
			// int32 entry count.
			short type = reader.readInt16();

			int count = reader.readInt32();

			// Stops at the count or at the end of the data. Entries that return an empty name do
			// not add to names, so the end-of-data guard is what ends the loop when such entries
			// exist.
			while ((names.size() < count) && (reader.peekChar() > -1))
			{
				String name;
				if (type == 259)
				{
					// Type 259 marks the multi-value layout that buildStringPropertyList writes;
					// any other type is read as a single named entry.
					name = readMultiValueString(reader);
				}
				else
				{
					name = readNamedPropertyString(reader);
				}
				if (!StringUtil.isNullOrEmpty(name))
				{
					names.addItem(name);
				}
			}
		}
		return names;
	}

	private String readNamedPropertyString(BinaryReader reader)
	{
		int stringNameFlag = 1;
		// Bit 0 of the first int32 marks a string name. buildStringPropertyList writes 45, which
		// is odd, so its entries always read as named.
		boolean isStringName = (stringNameFlag & reader.readInt32()) == stringNameFlag;
		// Skips the two-byte type code and the int32 zero. An int16 character count follows, and
		// readChars reads that many UTF-16 characters.
		reader.readInt16();
		reader.readInt32();
		String name = StringUtil.fromChars(reader.readChars(reader.readInt16()));

		// skip the five property values that follow the name
		skipPropertyValue(reader);
		// The five skips consume, in order, the length byte and ANSI bytes, then four single zero
		// bytes from the eight-byte zero run. The other four zeros are read as the int32 in
		// readMultiValueString.
		skipPropertyValue(reader);
		skipPropertyValue(reader);
		skipPropertyValue(reader);
		skipPropertyValue(reader);

		return isStringName ? name : StringUtil.EMPTY;
	}

	private String readMultiValueString(BinaryReader reader)
	{
		String result = readNamedPropertyString(reader);

		reader.readInt32();

		int len;
		// Consumes length-prefixed blocks until a zero length. For a name of 2 characters, it
		// reads a length of 5 (2 × 2 + 1), skips the count byte and four UTF-16 bytes, then stops
		// at the closing int32 zero.
		while ((len = reader.readInt32()) > 0)
		{
			reader.readBytes(len);
		}

		return result;
	}

	private void skipPropertyValue(BinaryReader reader)
	{
		// One length byte: 255 means a 16-bit length follows, 0 means no data. For example, 0x03
		// skips three bytes, and FF 10 01 skips 0x0110 = 272 bytes.
		int lenType = reader.readByte() & 0xff;

		if (lenType == 255)
		{
			lenType = reader.readInt16();
		}
		else if (lenType == 0)
		{
			return;
		}

		reader.readBytes(lenType);
	}

	/** 
	 Converts this MapiMessage to an appropriate MapiMessageItem instance.
	 @return A MapiMessageItem object.
	 @exception NotSupportedException If message class is not recognized.
	*/
	public final IMapiMessageItem toMapiMessageItem()
	{
		checkIsDisposed();

		// Dispatches on getSupportedType codes 1 to 7. Any other code, such as an unrecognized
		// message class, throws with the class in the message.
		if (this.getSupportedType() == 1)
		{
			// Type 1 returns a deep clone rather than this instance, so the caller never shares
			// collections with this message.
			return this.deepClone();
		}
		if (this.getSupportedType() == 6)
		{
			return new MapiNote(this);
		}
		if (this.getSupportedType() == 2)
		{
			return new MapiContact(this);
		}
		if (this.getSupportedType() == 4)
		{
			return new MapiDistributionList(this);
		}
		if (this.getSupportedType() == 5)
		{
			return new MapiJournal(this);
		}
		if (this.getSupportedType() == 3)
		{
			return new MapiCalendar(this);
		}
		if (this.getSupportedType() == 7)
		{
			return new MapiTask(this);
		}
		throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {getMessageClass()}));
	}

	/** 
	 Converts this MapiMessage to an appropriate MailMessage instance.
	 @param options The message conversion options.
	 @return A <see cref="MailMessage"/> object.
	*/
	public final MailMessage toMailMessage(final MailConversionOptions options)
	{
		checkIsDisposed();

		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// The converter is chosen by message class, then configured from the options before either
		// conversion runs.
		MapiToMailConverter converter = ConverterRegistry.getInstance().getHandler(getMessageClass());

		converter.setEmbedded(options.getPreserveEmbeddedMessageFormat());
		converter.setInline(options.getKeepOriginalEmailAddresses());
		converter.setRtfEnabled(options.getPreserveRtfContent());
		converter.setTemplate(options.getAttachmentCidTemplate());
		converter.setBodyLimit(options.getTimeout());

		// The converter's timeout event is forwarded to the options. The sender is cast to
		// MailMessage, so the converter must raise the event with one.
		converter.setTimeoutReachedHandler(new TimeoutReachedHandler() {
			@Override
			public void invoke(Object sender, EventArgs args) {
				options.raiseTimeoutReached((MailMessage)sender);
			}
		});

		// getConvertAsTnef chooses a TNEF-attachment conversion over the normal one; either way
		// the owner is copied to the result.
		MailMessage message = options.getConvertAsTnef() ? converter.convertAsAttachment(this) : converter.convertMessage(this);
		message.setOwner(getOwner());
		return message;
	}

	/** 
	 Saves this <see cref="MapiMessage"/> using specified <see cref="SaveOptions"/>.
	 @param fileName The file name.
	 @param options A <see cref="SaveOptions"/> instance.
	*/
	public final void save(String fileName, SaveOptions options)
	{
		checkIsDisposed();

		if (fileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (fileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		// The stream is created or replaced using the FileStream mode constants, and closed in the
		// finally block even when saving throws.
		FileStream fileStream = new FileStream(fileName, 2, 2);
		try
		{
			saveToStream(fileStream, options);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamConsumption(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Saves this <see cref="MapiMessage"/> using specified <see cref="SaveOptions"/>.
	 @param outputStream Stream to save to.
	 @param options A <see cref="SaveOptions"/> instance.
	*/
	public final void save(OutputStream outputStream, final SaveOptions options)
	{
		// SaveActionRunner adapts the Java OutputStream to the internal Stream type and runs
		// saveToStream against it.
		SaveActionRunner.run(new SaveAction(outputStream) {
			@Override
			public void execute(Stream output) {
				MapiMessage.this.saveToStream(output, options);
			}
		});
	}

	void saveToStream(Stream outputStream, SaveOptions options)
	{
		checkIsDisposed();

		if (outputStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (options == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// Edited headers are written back before either branch, so both the MailMessage conversion
		// and the compound file see them.
		if (headers != null && headers.size() > 0 && headers.hasChanges())
		{
			setStringProperty(8192030L, headers.toHeaderString());
		}

		// Same name-to-index mapping as loading: 0 to 3 convert to MailMessage, 4 and 6 write a
		// compound file, and any other index throws.
		switch (propertyNameMapping.lookup(options.getMailMessageSaveType().toString()))
		{
			case 0:
			case 1:
			case 2:
			case 3:
			{
				// Only EmlSaveOptions carry the embedded-format choice into the conversion; other
				// option types keep its default.
				MailConversionOptions conversionOptions = new MailConversionOptions();
				EmlSaveOptions emlOptions = TypeCaster.cast(options, EmlSaveOptions.class);
				if (emlOptions != null)
				{
					conversionOptions.setPreserveEmbeddedMessageFormat(emlOptions.getPreserveEmbeddedMessageFormat());
				}
				toMailMessage(conversionOptions).saveToStream(outputStream, options);
				break;
			}
			case 4:
			case 6:
			{
				// do we save to unicode?
				boolean saveToUnicode = options.getMailMessageSaveType().equals(MailMessageSaveType.getOutlookMessageFormatUnicode())
						| options.getMailMessageSaveType().equals(MailMessageSaveType.getOutlookTemplateFormat());

				// is this message unicode
				boolean isOriginUnicode = isStoreUnicodeOk();
				// For a Unicode target, the source counts as Unicode only if the message and every
				// attachment are. For an ANSI target, it counts as Unicode if any one of them is.
				// The mismatch test below then forces a conversion whenever a part disagrees with
				// the target.
				for (MapiAttachment attachment : getAttachments())
				{
					if (saveToUnicode)
					{
						isOriginUnicode = isOriginUnicode && attachment.isStoreUnicodeOk();
						continue;
					}
					isOriginUnicode = isOriginUnicode || attachment.isStoreUnicodeOk();
				}

				MapiMessage output = this;

				// The conversion acts on a deep clone, so saving never changes this message's own
				// string types.
				if (saveToUnicode && !isOriginUnicode)
				{
					output = readBodyRtf();
				}
				else if (!saveToUnicode && isOriginUnicode)
				{
					output = toAsciiFormat();
				}

				MsgSaveOptions saveOptions = TypeCaster.cast(options, MsgSaveOptions.class);
				// The template type reuses saveAsTemplateStream, which chooses its own class id
				// and default MSG options.
				if (options.getMailMessageSaveType() == MailMessageSaveType.getOutlookTemplateFormat())
				{
					output.saveAsTemplateStream(outputStream);
					break;
				}

				// The compound file gets a fixed root class id, and saveOptions may carry a
				// progress handler.
				output.writeCompoundFile(outputStream,
						new CompoundFile(new GuidGenerator(StringDecoder.decode(new byte[] {}))), saveOptions);
				break;
			}
			default:
				throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
		}
	}

	/** 
	 Saves this <see cref="MapiMessage"/> to a TNEF stream.
	 @param outputStream Stream to save to.
	*/
	public final void saveAsTnef(OutputStream outputStream)
	{
		SaveActionRunner.run(new SaveAction(outputStream) {
			@Override
			public void execute(Stream output) {
				MapiMessage.this.saveAsTnefStream(output);
			}
		});
	}

	void saveAsTnefStream(Stream outputStream)
	{
		checkIsDisposed();

		if (outputStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (headers != null && headers.size() > 0 && headers.hasChanges())
		{
			setStringProperty(8192030L, headers.toHeaderString());
		}

		// Headers are written back above; the TNEF container then serializes the whole message
		// from its properties.
		new TnefContainer(this).writeTo(outputStream);
	}

	/** 
	 Saves this <see cref="MapiMessage"/> object to a TNEF file.
	 @param outputFileName The file name.
	*/
	public final void saveAsTnef(String outputFileName)
	{
		checkIsDisposed();

		if (outputFileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (outputFileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		FileStream fileStream = new FileStream(outputFileName, 2, 2);
		try
		{
			saveAsTnefStream(fileStream);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamConsumption(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Saves this MapiMessage object to a Message file.
	 @param outputFileName The file name.
	*/
	public final void save(String outputFileName)
	{
		checkIsDisposed();

		if (outputFileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (outputFileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		FileStream fileStream = new FileStream(outputFileName, 2, 2);
		try
		{
			// Uses the store's own format, so saving without options never converts between
			// Unicode and ANSI.
			saveDefaultFormat(fileStream);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamConsumption(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Saves the message as an Outlook template (*.oft file).
	 @param templateFileName The file name.
	*/
	@Deprecated
	public final void saveAsTemplate(String templateFileName)
	{
		checkIsDisposed();

		if (templateFileName == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		if (templateFileName.length() == 0)
		{
			throw new ArgumentException(StringDecoder.decode(new byte[] {}));
		}

		FileStream fileStream = new FileStream(templateFileName, 2, 2);
		try
		{
			saveAsTemplateStream(fileStream);
			if (LicenseManager.isLicensed())
			{
				Metered.reportStreamConsumption(fileStream);
			}
		}
		finally
		{
			if (fileStream != null)
			{
				fileStream.dispose();
			}
		}
	}

	/** 
	 Saves this <see cref="MapiMessage"/> object to a Message stream.
	 @param outputStream Stream to save to.
	*/
	public final void save(OutputStream outputStream)
	{
		SaveActionRunner.run(new SaveAction(outputStream) {
			@Override
			public void execute(Stream output) {
				MapiMessage.this.saveDefaultFormat(output);
			}
		});
	}

	void saveDefaultFormat(Stream outputStream)
	{
		// Picks the Unicode or ANSI MSG default to match the store, so saveToStream needs no
		// conversion.
		saveToStream(outputStream,
			isStoreUnicodeOk() ? SaveOptions.getDefaultMsgUnicode() : SaveOptions.getDefaultMsg());
	}

	/** 
	 Indicates whether the message is a template.
	*/
	public final boolean isTemplate()
	{
		return isTemplate;
	}

	/** 
	 Saves the message as an Outlook template (*.oft file) to a stream.
	 @param outputStream Stream to save to.
	*/
	@Deprecated
	public final void saveAsTemplate(OutputStream outputStream)
	{
		SaveActionRunner.run(new SaveAction(outputStream) {
			@Override
			public void execute(Stream output) {
				MapiMessage.this.saveAsTemplateStream(output);
			}
		});
	}

	void saveAsTemplateStream(Stream outputStream)
	{
		checkIsDisposed();

		if (outputStream == null)
		{
			throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
		}

		// The template root uses a different fixed class id from the normal MSG save in
		// saveToStream.
		CompoundFile structuredDocument = new CompoundFile(new GuidGenerator(StringDecoder.decode(new byte[] {})));

		// For the one matching message class, the global object id and its clean variant are
		// removed before writing; 1 from findNamedPropertyTag means absent. Removal changes this
		// message itself, not a copy.
		if (StringDecoder.decode(new byte[] {}).equals(getMessageClass()))
		{
			long tag = findNamedPropertyTag((int)KnownPropertyList.GLOBAL_OBJECT_ID.getLongId());
			if (tag != 1L)
			{
				removeProperty(tag);
			}

			long cleanTag = findNamedPropertyTag((int)KnownPropertyList.CLEAN_GLOBAL_OBJECT_ID.getLongId());
			if (cleanTag != 1L)
			{
				removeProperty(cleanTag);
			}
		}

		// Written with the ANSI MSG defaults, whatever the store's format.
		writeCompoundFile(outputStream, structuredDocument, SaveOptions.getDefaultMsg());
	}

	private void writeCompoundFile(Stream outputStream, CompoundFile structuredDocument, MsgSaveOptions options)
	{
		try
		{
			progressHandler = options.getCustomProgressHandler();

			ProgressEventHandlerInfo progressEventHandlerInfo = new ProgressEventHandlerInfo();

			// Only a MemoryStream is pre-grown; other streams are left as they are.
			ensureStreamCapacity(outputStream);

			progressEventHandlerInfo.setEventType(0);
			// The +2 accounts for the property set and the recipients, which are reported together
			// as the first two saved parts below.
			progressEventHandlerInfo.setTotalMimePartCount(this.attachments.size() + 2);
			raiseProgress(progressEventHandlerInfo);

			if (getNamedPropertyMapping() != null)
			{
				// The named-property mapping storage is added first, before properties that refer
				// to its ids.
				structuredDocument.getRoot().addItem(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
			}

			// Flush the headers into the mapi properties
			if ((headers != null) && (headers.size() != 0) && headers.hasChanges())
			{
				// Repeats the header write-back because saveAsTemplateStream reaches this method
				// without doing it.
				setStringProperty(8192030L, headers.toHeaderString());
			}

			for (MapiProperty property : (IGenericCollection<MapiProperty>)getProperties().getValues())
			{
				writeStorageProperty(structuredDocument.getRoot(), property);
			}

			// Recipient storages are named from a format pattern with the zero-based index.
			for (int i = 0; i < recipients.size(); i++)
			{
				structuredDocument.getRoot().addItem(StringUtil.format(StringDecoder.decode(new byte[] {}),
						new Object[] {Integer.valueOf(i)}), recipients.get_Item(i).getContent());
			}

			progressEventHandlerInfo.setEventType(1);
			progressEventHandlerInfo.setSavedMimePartCount(2);
			raiseProgress(progressEventHandlerInfo);

			// Storage index: the attachment's own stored value from tag 237043715L if present,
			// else its position. A duplicate moves up by one, once. For example, stored values 0,
			// 0 become 0 and 1, but 0, 0, 0 give 0, 1, 1.
			List<Integer> addedIndexes = new List<>();
			for (int i = 0; i < attachments.size(); i++)
			{
				int curIndex = i;
				if (attachments.get_Item(i).getProperties().containsKey(237043715L))
				{
					curIndex = attachments.get_Item(i).getProperties().get_Item(237043715L).getInt32();
				}
				if (addedIndexes.containsItem(curIndex))
				{
					curIndex++;
				}
				String entryKey = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(curIndex)});
				addedIndexes.addItem(curIndex);

				structuredDocument.getRoot().addItem(entryKey, attachments.get_Item(i).getContent());
				// For object data, the plain data stream is removed and replaced by a sub-storage:
				// a nested message for Outlook items, an OLE storage for anything else.
				if (attachments.get_Item(i).getObjectData() != null)
				{
					((StorageNode)structuredDocument.getRoot().getValue(entryKey))
							.removeItemByKey(StringDecoder.decode(new byte[] {}));

					StorageNode mimePart = TypeCaster.cast(structuredDocument.getRoot().getValue(entryKey), StorageNode.class);

					if (attachments.get_Item(i).getObjectData().isOutlookMessage())
					{
						writeEmbeddedStorage(mimePart, attachments.get_Item(i).getObjectData());
					}
					else
					{
						writeOleStorage(mimePart, attachments.get_Item(i).getObjectData());
					}
				}

				progressEventHandlerInfo.setEventType(1);
				progressEventHandlerInfo.setSavedMimePartCount(progressEventHandlerInfo.getSavedMimePartCount() + 1);
				raiseProgress(progressEventHandlerInfo);
			}

			// Now write out the base property stream
			structuredDocument.getRoot().addItem(getPropertyStream().getName(), getPropertyStream().getContent());

			// The whole storage tree is serialized only here, after every entry, including the
			// property stream, has been added.
			structuredDocument.writeStream(outputStream);

			progressEventHandlerInfo.setEventType(2);
			raiseProgress(progressEventHandlerInfo);
		}
		finally
		{
			// Cleared even when writing throws, so a handler from a failed save is never called
			// later.
			progressHandler = null;
		}
	}

	private void writeStorageProperty(StorageNode structuredDocument, MapiProperty property)
	{
		// Properties that do not persist are skipped entirely; no stream is created for them.
		if (!property.shouldPersist())
		{
			return;
		}

		// The stream name comes from a format pattern applied to the full tag.
		String valueName = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Long.valueOf(property.getTag())});
		// Uses the low 16 bits, because the multi-value types (4126, 4127, 4354) need bits above
		// the low byte.
		int propertyType = (int)(property.getTag() & 0xffffL);

		switch (propertyType)
		{
			case 4126:
			case 4127: // multi-value string property
			{
				// Multi-value 4126 uses the message's code page; 4127 uses UTF-16.
				TextEncoding encoding = propertyType != 4127 ? CodePages.encodingByCodePage(this.getCodePage()) : TextEncoding.unicode();

				MemoryStream mstream = new MemoryStream();
				try
				{
					int count = 0;
					for (Object obj : property.getMVEntries())
					{
						String stringValue = TypeCaster.cast(obj, String.class);

						if (stringValue == null)
						{
							stringValue = StringUtil.EMPTY;
						}

						byte[] value = encoding.getBytes(StringUtil.concatStrings(new String[] {stringValue, ""}));

						// The index stream gets a 4-byte length for each string. Each value also
						// gets its own stream named from the property name and its position.
						mstream.write(BitConverter.getBytesInt32(value.length), 0, 4);

						structuredDocument.addStream(StringUtil.format(StringDecoder.decode(new byte[] {}),
								new Object[] {valueName, Integer.valueOf(count)}), new MemoryStream(value));
						count++;
					}
					// The index stream is added under the plain property name after all the value
					// streams.
					structuredDocument.addStream(valueName, new MemoryStream(mstream.toArray()));
				}
				finally
				{
					if (mstream != null)
					{
						mstream.dispose();
					}
				}
				break;
			}
			case 4354: // multi-value binary property
			{
				MemoryStream mstream = new MemoryStream();
				try
				{
					int count = 0;
					for (Object obj : property.getMVEntries())
					{
						byte[] value = TypeCaster.cast(obj, byte[].class);

						// Null entries are skipped without using a position number, so the
						// numbering stays contiguous. Binary lengths are written as 8 bytes,
						// unlike the 4 bytes used for strings.
						if (value != null)
						{
							mstream.write(BitConverter.getBytesInt64(value.length), 0, 8);

							structuredDocument.addStream(StringUtil.format(StringDecoder.decode(new byte[] {}),
									new Object[] {valueName, Integer.valueOf(count)}), new MemoryStream(value));
							count++;
						}
					}
					structuredDocument.addStream(valueName, new MemoryStream(mstream.toArray()));
				}
				finally
				{
					if (mstream != null)
					{
						mstream.dispose();
					}
				}
				break;
			}
			default:
				// All other types store their raw data as a single stream.
				structuredDocument.addStream(valueName, new MemoryStream(property.getData()));
				break;
		}
	}

	/** 
	 Indicates whether a mail delivery status notification indicates that the e-mail message has bounced.
	 @return The <see cref="BounceResult"/>.
	*/
	public final BounceResult checkBounced()
	{
		BounceParser parser = new BounceParser();
		// Bounce detection is delegated to BounceParser, which reads this message directly.
		return parser.parseMapiMessage(this);
	}

	/** 
	 Creates a deep copy of this <see cref="MapiMessage"/>.
	 @return The cloned <see cref="MapiMessage"/>.
	*/
	public final MapiMessage deepClone()
	{
		checkIsDisposed();

		// Built through the public format constructor, which meters when licensed. Its default
		// flags and class are then overwritten by the copied properties.
		MapiMessage clone = new MapiMessage(getMessageFormat());

		properties.copyTo(clone.getProperties());
		recipients.copyTo(clone.getRecipients());
		attachments.copyTo(clone.getAttachments());
		// The headers are copied into a new collection, so editing the clone's headers leaves this
		// message unchanged.
		clone.headers = (headers == null ? null : new HeaderCollection(headers));
		clone.setOwner(getOwner());
		clone.codePage = codePage;
		// The named-property storage is copied rather than shared, so adding custom properties to
		// the clone does not change this message's mapping.
		clone.namedPropertyMappingStorage = this.namedPropertyMappingStorage.copy();
		return clone;
	}

	/** 
	 Creates a MapiMessage object from a MapiPropertyCollection.
	 @param properties The properties the MapiMessage should hold.
	 @param removeUserProperties Whether user property ids are removed from the collection first.
	 @return A MapiMessage object.
	*/
	static MapiMessage fromPropertyCollection(MapiPropertyCollection properties,
			boolean removeUserProperties)
	{
		if (properties == null)
		{
			AsposeException exc = new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
			exc.setBaseMessage(StringDecoder.decode(new byte[] {}));
			throw exc;
		}
		// An empty collection is rejected as well as null, each with its own base message.
		if (properties.size() == 0)
		{
			AsposeException exc = new AsposeArgumentException(StringDecoder.decode(new byte[] {}));
			exc.setBaseMessage(StringDecoder.decode(new byte[] {}));
			throw exc;
		}

		if (removeUserProperties)
		{
			// The keys are copied to an array first, so entries can be removed from the collection
			// without disturbing the iteration.
			Long[] keys = properties.getKeys();
			for (Long key : keys)
			{
				long tag = key;
				if (MapiMessageHelper.isUserPropertyId(tag))
				{
					properties.remove(tag);
				}
			}
		}

		return new MapiMessage(properties);
	}

	private static MapiMessage convertWithOptions(MailMessage message, MapiConversionOptions options)
	{
		// The message is rebuilt from the TNEF data; this method then fills gaps that the TNEF
		// content may lack.
		MapiMessage messageItem = message.getTnefData().toMapiMessage();
		int storeUnicode = messageItem.isStoreUnicodeOk() ? 1 : 0;
		// A Unicode store writes UTF-16, while an ANSI store uses the source's default encoding
		// for the MIME text.
		TextEncoding defaultEnc = storeUnicode == 1 ? TextEncoding.unicode() : message.getDefaultEncoding();

		messageItem.setStringProperty(8192030L, message.toMimeString(), defaultEnc);

		// A missing source date leaves the TNEF times unchanged; otherwise submit and delivery
		// both take it.
		if (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue))
		{
			messageItem.setDateTimeProperty(3735616L, message.getDateTime().Clone());
			messageItem.setDateTimeProperty(235274304L, message.getDateTime().Clone());
		}

		if (StringUtil.isNullOrEmpty(messageItem.getSubject()) && !StringUtil.isNullOrEmpty(message.getSubject()))
		{
			messageItem.setSubject(message.getSubject());
		}

		// Sender falls back to From, so a message with either address gets sender properties.
		MailAddress sender = message.getSender();
		if (sender == null)
		{
			sender = message.getFrom();
		}

		MailAddress addr = sender;
		if (addr != null)
		{
			// TNEF data often lacks the sent representing properties, so set them here
			String senderEmailAddress = addr.getAddress();
			// An empty display name falls back to the address, so the name properties are never
			// blank while an address exists.
			String senderName = addr.getDisplayName().length() > 0 ? addr.getDisplayName() : addr.getAddress();
			String formatter = StringUtil.format("", new Object[] {StringUtil.normalize(senderEmailAddress)});

			byte[] addrTypePayload = TextEncoding.ansi().getBytes(formatter);

			// The same ANSI payload is written to both the sent-representing and the sender
			// companion tags.
			messageItem.setBinaryProperty(3866882L, addrTypePayload);
			messageItem.setBinaryProperty(203227394L, addrTypePayload);

			byte[] entryIdPayload = MapiMessageHelper.buildEncodedPayload(senderEmailAddress, null, StringDecoder.decode(new byte[] {}));

			messageItem.setBinaryProperty(4260098L, entryIdPayload);
			messageItem.setBinaryProperty(202965250L, entryIdPayload);

			messageItem.setStringProperty(203030558L, senderName, defaultEnc);
			messageItem.setStringProperty(6619166L, senderEmailAddress, message.getDefaultEncoding());

			messageItem.setSentRepresentingName(senderName);

			// Empty addresses and valid emails are written to the sender address tag; anything
			// else is skipped there, though it is still stored as sent-representing above.
			if (StringUtil.isNullOrEmpty(senderEmailAddress) || MapiMessageHelper.isValidEmailAddress(senderEmailAddress))
			{
				messageItem.setStringProperty(203358238L, senderEmailAddress, message.getDefaultEncoding());
			}

			// Last-modified is copied from creation time only when it is missing and creation time
			// exists.
			if (!messageItem.getProperties().containsKey(805830720L) && messageItem.getProperties().containsKey(805765184L))
			{
				messageItem.setBinaryProperty(805830720L, messageItem.getProperties().get_Item(805765184L).getData());
			}

			// Defaults are written only for missing values: 7 here and 1 below, which differ from
			// the 2 and 0 the string constructor writes.
			if (!messageItem.getProperties().containsKey(267649027L))
			{
				messageItem.setBinaryProperty(267649027L, BitConverter.getBytesInt64(7L));
			}

			if (!messageItem.getProperties().containsKey(267845635L))
			{
				messageItem.setBinaryProperty(267845635L, BitConverter.getBytesInt64(1L));
			}
		}

		// Recipients are rebuilt only when To is non-empty, and the CC and BCC blocks sit inside
		// this one. A message with only CC or BCC therefore keeps the TNEF recipients.
		if ((message.getTo() != null) && (message.getTo().size() != 0))
		{
			messageItem.recipients.clear();

			for (MailAddress address : message.getTo())
			{
				// Each row number is the recipient count at insertion, so numbering continues
				// across To, CC and BCC.
				MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
					1, messageItem.getRecipients().size(), storeUnicode, messageItem.getCodePage());

				messageItem.recipients.addMapiRecipient(recipient);
			}

			messageItem.setStringProperty(235143198L, MapiMessageHelper.joinAddresses(
						message.getTo(), options.getPreserveOriginalAddresses()), message.getDefaultEncoding());

			if ((message.getCC() != null) && (message.getCC().size() != 0))
			{
				for (MailAddress address : message.getCC())
				{
					MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
						2, messageItem.getRecipients().size(), storeUnicode, messageItem.getCodePage());

					messageItem.recipients.addMapiRecipient(recipient);
				}

				messageItem.setStringProperty(235077662L, MapiMessageHelper.joinAddresses(
							message.getCC(), options.getPreserveOriginalAddresses()), message.getDefaultEncoding());
			}

			if ((message.getBcc() != null) && (message.getBcc().size() != 0))
			{
				messageItem.setStringProperty(235012126L, MapiMessageHelper.joinAddresses(
							message.getBcc(), options.getPreserveOriginalAddresses()), message.getDefaultEncoding());

				for (MailAddress address : message.getBcc())
				{
					MapiRecipient recipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
						3, messageItem.getRecipients().size(), storeUnicode, messageItem.getCodePage());

					messageItem.recipients.addMapiRecipient(recipient);
				}
			}
		}

		// Always marks the message as unsent; attachments add 0x10, giving 0x11 when any exist.
		long flags = 1L; //not sent

		if (messageItem.getAttachments().size() > 0)
		{
			flags |= 0x10L; //has attach
		}

		for (MapiAttachment attachment : messageItem.getAttachments())
		{
			// Attachment defaults are written only where the TNEF data lacked them.
			if (!attachment.getProperties().containsKey(923074563L))
			{
				attachment.setLongProperty(923074563L, 1L);
			}

			if (!attachment.getProperties().containsKey(923467779L))
			{
				attachment.setLongProperty(923467779L, -1L);
			}
		}

		messageItem.setMessageFlags(flags);

		// If the requested format differs from the store, the whole message is converted through a
		// deep clone before returning.
		if (options.getFormat() == 1 && storeUnicode == 0)
		{
			return messageItem.readBodyRtf();
		}

		if (options.getFormat() == 0 && storeUnicode == 1)
		{
			return messageItem.toAsciiFormat();
		}

		return messageItem;
	}

	private static MapiMessage convertFallback(MailMessage message, MapiConversionOptions options)
	{
		ObjectUtils.requireNonNull(options, StringDecoder.decode(new byte[] {}));

		// The base is built through the public five-argument constructor, which validates
		// addresses and meters when licensed.
		MapiMessage messageItem = new MapiMessage(null, StringDecoder.decode(new byte[] {}), null, null, options.getFormat());

		messageItem.setOwner(message.getOwner());

		return copyMessageContent(message, messageItem, options);
	}

	MapiMessage readBodyRtf()
	{
		// Converts to Unicode: type 30 becomes 31 on a clone, the flags become 265849, and
		// codePage resets to 0, since Unicode text needs none.
		MapiMessage newMapiMessageItem = swapProperties(30L, 31L);
		newMapiMessageItem.setLongProperty(873267203L, 265849L);
		newMapiMessageItem.codePage = 0;
		return newMapiMessageItem;
	}

	private MapiMessage toAsciiFormat()
	{
		// The reverse of readBodyRtf: type 31 becomes 30 and the flags go back to 3705; codePage
		// is kept for the ANSI text.
		MapiMessage newMapiMessageItem = swapProperties(31L, 30L);
		newMapiMessageItem.setLongProperty(873267203L, 3705L);
		return newMapiMessageItem;
	}

	private MapiMessage swapProperties(long oldType, long newType)
	{
		MapiMessage newMapiMessageItem = this.deepClone();
		// The code page for converting strings comes from this message's text encoding, read
		// before any changes.
		int newCodePage = this.getTextEncoding().getCodePage();

		MapiUtils.convertProperties(newMapiMessageItem.getProperties(), oldType, newType, newCodePage);

		Iterator iterator = newMapiMessageItem.getRecipients().iterator();
		while (iterator.hasNext())
		{
			// Recipients and attachments have their own property sets, so each is converted
			// separately.
			MapiUtils.convertProperties(((MapiRecipient)iterator.next()).getProperties(), oldType, newType, newCodePage);
		}

		Iterator attachmentIterator = newMapiMessageItem.getAttachments().iterator();
		while (attachmentIterator.hasNext())
		{
			MapiUtils.convertProperties(((MapiAttachment)attachmentIterator.next()).getProperties(), oldType, newType, newCodePage);
		}

		return newMapiMessageItem;
	}

	@Override
	MapiMessage toMapiMessage()
	{
		return this;
	}

	/** 
	 Adds the attachment to the message.
	 @param value The MapiAttachment instance to add.
	*/
	public void setProperty(MapiAttachment value, long tag, long id)
	{
		ObjectUtils.requireNonNull(value, StringDecoder.decode(new byte[] {}));

		// Once three attachments exist, the value is added only when BlobEntry.readEntry returns
		// neither 1 nor 0 (with LicenseValidator.isTrial() being 0). Otherwise it is dropped and
		// defaultSubject is written into the subject instead.
		if (this.getAttachments().size() >= 3)
		{
			byte[][] rawData = {null};
			int result = BlobEntry.readEntry((BlobEntry)getOwner(), rawData);
			byte[] bs = rawData[0];
			if (result != 1 && (result != 0 || LicenseValidator.isTrial() != 0))
			{
				this.attachments.addMapiAttachment(value);
			}
			else if (StringUtil.isNullOrEmpty(this.getSubject()))
			{
				this.setSubject(defaultSubject);
			}
			else if (!StringUtil.startsWith(this.getSubject(), defaultSubject))
			{
				this.setSubject(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {this.getSubject(), defaultSubject}));
			}
		}
		else
		{
			this.attachments.addMapiAttachment(value);
		}
	}

	/** 
	 Adds the recipient to the message.
	 @param value The MapiRecipient instance to add.
	*/
	public void setProperty(MapiRecipient value, long tag, long id)
	{
		ObjectUtils.requireNonNull(value, StringDecoder.decode(new byte[] {}));

		// Recipients are always added; the tag and id parameters are not used.
		this.recipients.addMapiRecipient(value);
	}

	private static MapiMessage convertTnefMessage(MailMessage source, MapiConversionOptions options)
	{
		// If the source came from TNEF, that data is returned as is, without applying options.
		if (source.getOriginalIsTnef() && source.getTnefData() != null)
		{
			return source.getTnefData().toMapiMessage();
		}

		String contentTypeHeader = source.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));

		ContentType contentType = new ContentType(contentTypeHeader);

		// Unicode offset: 1 for format 1, added to ANSI tags to reach their Unicode variants.
		int isUnicode = options.getFormat() == 1 ? 1 : 0;
		String messageClass = StringDecoder.decode(new byte[] {});

		// The shared content copy builds the base message; it is then reshaped for the three
		// protected media types.
		MapiMessage messageItem = copyMessageContent(source,
				new MapiMessage(null, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY, StringUtil.EMPTY,
				options.getFormat()), options);

		if (StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType())
			 || StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType())
			 || StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType()))
		{
			if (StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType()))
			{
				messageClass = StringUtil.concat(messageClass, StringDecoder.decode(new byte[] {}));
			}
			else
			{
				// For the other two media types, the plain body tag in the store's variant is
				// removed.
				messageItem.getProperties().remove(268435486L + isUnicode);
			}

			messageItem.setStringProperty(1703966L, messageClass, options.getFormat());
			// Attachments copied from the source are cleared, because the protected content
			// becomes the only attachment, added below.
			messageItem.getAttachments().clear();

			messageItem.setNamedProperty(30 + isUnicode,
				MapiMessageHelper.encodeWithCharsetOption(contentTypeHeader, options.getFormat()), StringDecoder.decode(new byte[] {}),
				new GuidGenerator(StringDecoder.decode(new byte[] {})));

			MemoryStream stream = new MemoryStream();
			try
			{
				MapiAttachment attachment = new MapiAttachment();
				// The attachment takes row 0, and its media type comes from the source's
				// Content-Type header.
				attachment.setLongProperty(923074563L, 1L);
				attachment.setStringProperty(923664414L, contentType.getMediaType(), options.getFormat());
				attachment.setLongProperty(237043715L, 0L);

				if (StringDecoder.decode(new byte[] {}).equals(contentType.getMediaType()))
				{
					// One media type saves a header-stripped copy of the whole source as EML,
					// keeping signed content; the other copies the first source attachment into
					// the stream.
					MailMessage mms = source.deepClone();
					mms.getHeaders().clear();
					mms.getHeaders().add(StringDecoder.decode(new byte[] {}), contentTypeHeader);

					EmlSaveOptions emlSaveOptions = SaveOptions.getDefaultEml();
					emlSaveOptions.setPreserveSignedContent(true);
					mms.saveToStream(stream, emlSaveOptions);
				}
				else
				{
					attachment.setStringProperty(923205662L, StringDecoder.decode(new byte[] {}), options.getFormat());
					source.getAttachments().get_Item(0).copyFrom(stream);
				}
				// The stream's bytes become the attachment data before the stream is disposed in
				// the finally block.
				attachment.setBinaryProperty(922812674L, stream.toArray());

				messageItem.getAttachments().addMapiAttachment(attachment);
			}
			finally
			{
				if (stream != null)
				{
					stream.dispose();
				}
			}
		}

		// Categories are added to every result of this method, whichever branch produced it.
		if (source.getCategories() != null && messageItem != null)
		{
			String[] categories = source.getCategories();
			for (String category : categories)
			{
				FollowUpManager.addCategory(messageItem, category);
			}
		}

		return messageItem;
	}

	final void initCollections()
	{
		// Scans the raw property bytes for a locale marker in order to fix the ANSI code page.
		byte[] data = this.getProperties().getRawBytes();

		if (data != null)
		{
			int index = MapiMessageHelper.indexOfString(data, StringDecoder.decode(new byte[] {}));

			if (index > 0)
			{
				// The locale id text starts 8 bytes after the marker and runs to the next
				// terminator.
				int start = index + 8;
				// Separate the LCID and convert to number.
				int stopIndex = MapiMessageHelper.indexOfStringFrom(data, "", start);
				int[] tempLcid = {0};
				// An unparsable id leaves 0, which skips the code-page update below.
				Int32Parser.tryParse(MapiMessageHelper.decodeRange(data, start, stopIndex - start), tempLcid);
				int lcidNumber = tempLcid[0];

				if (lcidNumber != 0)
				{
					try
					{
						// A failed lookup keeps the current code page; the existing comment notes
						// the fallback.
						codePage = new CultureInfo(lcidNumber).getTextInfo().getAnsiCodePage();
					}
					catch (Exception e)
					{
						// the code page is found from the text body instead
					}
				}

				// Recipients and attachments are given the message code page only when the marker
				// was found; otherwise they keep their own.
				Iterator iterator = getRecipients().iterator();
				while (iterator.hasNext())
				{
					((MapiRecipient)iterator.next()).codePage = this.getCodePage();
				}

				Iterator attachmentIterator = getAttachments().iterator();
				while (attachmentIterator.hasNext())
				{
					((MapiAttachment)attachmentIterator.next()).codePage = this.getCodePage();
				}
			}
		}
	}

	private static MapiMessage convertContactView(MailMessage source, MapiConversionOptions options)
	{
		// Starts from a bare blob-bound message so that a source without a matching view still
		// returns a message.
		MapiMessage returnMessage = createFromSource(new BlobEntry());

		for (AlternateView alternateView : source.getAlternateViews())
		{
			if (StringDecoder.decode(new byte[] {}).equals(alternateView.getContentType().getMediaType()))
			{
				// The view's stream is rewound, because an earlier reader may have left it part
				// way through.
				if (alternateView.getStream().getPosition() != 0L)
				{
					alternateView.getStream().seek(0L, 0);
				}
				MapiContact contact = new MapiContactConverter(alternateView.getStream()).toContact();

				returnMessage = contact.toMapiMessage();

				// Recipients from the contact are dropped only when the source has To addresses to
				// replace them.
				if (source.getTo().size() > 0)
				{
					returnMessage.getRecipients().clear();
				}

				returnMessage.addRecipients(source, options);

				// The attachment whose bytes equal the contact photo is skipped, so the photo is
				// not stored twice.
				byte[] photo = contact.getPhoto() != null ? contact.getPhoto().getData() : null;
				for (Attachment attachment : source.getAttachments())
				{
					if ((photo != null) && (attachment.getStream() != null) && ByteArrayUtils.equalArrays(photo, ((MemoryStream)attachment.getStream()).toArray()))
					{
						continue;
					}

					returnMessage.addAttachment(attachment, options);
				}
			}
		}

		if (returnMessage.getAttachments().size() > 0)
		{
			returnMessage.setLongProperty(236650507L, 1L); // has attachments
			// Adds 0x10 without clearing other bits; for example, flags 0x1 become 0x11.
			if ((returnMessage.getFlags() & 0x10L) != 16L)
			{
				returnMessage.setMessageFlags(returnMessage.getFlags() | 0x10L);
			}
		}

		// Subject, body and From must all be present before the general fields are copied.
		if (!StringUtil.isNullOrEmpty(source.getSubject()) && (source.getBody() != null) && (source.getFrom() != null))
		{
			returnMessage.populateFromMail(source, options);
		}

		if (source.getCategories() != null && returnMessage != null)
		{
			String[] categories = source.getCategories();
			for (String category : categories)
			{
				FollowUpManager.addCategory(returnMessage, category);
			}
		}

		// The source priority is applied last, after populateFromMail, which also writes priority.
		setImportance(returnMessage, source.getPriority());
		return returnMessage;
	}

	private static MapiMessage convertCalendarView(MailMessage source, MapiConversionOptions options)
	{
		// Unicode sources keep -1, so fromHeaders and the new message detect or default their code
		// page.
		int codePage = -1;

		if (source.getDefaultEncoding() != null && !CodePages.isSameEncoding(source.getDefaultEncoding(), TextEncoding.unicode()))
		{
			codePage = source.getDefaultEncoding().getCodePage();
		}

		MapiMessage messageItem = createFromSource(new BlobEntry());
		if (codePage >= 0)
		{
			messageItem.codePage = codePage;
		}

		for (AlternateView alternateView : source.getAlternateViews())
		{
			if (StringDecoder.decode(new byte[] {}).equals(alternateView.getContentType().getMediaType()))
			{
				if (alternateView.getStream().getPosition() != 0L)
				{
					alternateView.getStream().seek(0L, 0);
				}
				// Only views that parse as calendar headers replace the message; a view that fails
				// to parse leaves the earlier result in place.
				MailHeaders headers = MailHeaders.parse(alternateView.getStream());

				if (headers != null)
				{
					ObjectUtils.requireNonNull(options, StringDecoder.decode(new byte[] {}));
					// The sender is the source From as text, or empty when From is missing or has
					// an empty address.
					messageItem = fromHeaders(headers, options.getFormat(),
						source.getFrom() != null
						? StringUtil.isNullOrEmpty(source.getFrom().getAddress()) ? StringUtil.EMPTY : source.getFrom().toString()
						: StringUtil.EMPTY, codePage);

					if (messageItem == null)
					{
						throw new ArgumentException(StringDecoder.decode(new byte[] {}));
					}

					if (source.getTo().size() > 0)
					{
						messageItem.getRecipients().clear();
					}

					messageItem.addRecipients(source, options);
				}
			}
		}

		// Any attachment or linked resource replaces the calendar's attachments with the source's.
		if ((source.getAttachments().size() > 0) || (source.getLinkedResources().size() > 0))
		{
			messageItem.getAttachments().clear();
			messageItem.setLongProperty(236650507L, 1L); // has attachments
			if ((messageItem.getFlags() & 0x10L) != 16L)
			{
				messageItem.setMessageFlags(messageItem.getFlags() | 0x10L);
			}

			Iterator iterator = source.getAttachments().iterator();
			while (iterator.hasNext())
			{
				messageItem.addAttachment((Attachment)iterator.next(), options);
			}

			Iterator resourceIterator = source.getLinkedResources().iterator();
			while (resourceIterator.hasNext())
			{
				// Each linked resource is numbered with the current attachment count, so numbering
				// continues after the regular attachments.
				messageItem.addLinkedResourceAttachment((LinkedResource)resourceIterator.next(), options.getFormat(),
						messageItem.getAttachments().size(), true);
			}
		}

		if (!StringUtil.isNullOrEmpty(source.getSubject()) && (source.getBody() != null) && (source.getFrom() != null))
		{
			messageItem.populateFromMail(source, options);
		}

		if (source.getCategories() != null && messageItem != null)
		{
			String[] categories = source.getCategories();
			for (String category : categories)
			{
				FollowUpManager.addCategory(messageItem, category);
			}
		}

		setImportance(messageItem, source.getPriority());
		return messageItem;
	}

	private static int countAllParts(MailMessage message)
	{
		// Counts every part that the copy loop reports progress for. For example, two views with
		// three linked resources between them, one attachment and none at message level give 2 + 3
		// + 1 = 6.
		int count = 0;
		for (AlternateView view : message.getAlternateViews())
		{
			count++;
			for (LinkedResource linkedResource : view.getLinkedResources())
			{
				count++;
			}
		}
		for (Attachment attachment : message.getAttachments())
		{
			count++;
		}
		for (LinkedResource linkedResource : message.getLinkedResources())
		{
			count++;
		}
		return count;
	}

	private static MapiMessage copyMessageContent(MailMessage source, MapiMessage messageItem, MapiConversionOptions options)
	{
		// The date-preserving choice is passed on to each linked-resource attachment below.
		boolean storePropertyOfDate = options.getPreserveOriginalDates();

		// Non-Unicode sources set the code page before populateFromMail, which writes it into a
		// property.
		if (source.getDefaultEncoding() != null && !CodePages.isSameEncoding(source.getDefaultEncoding(), TextEncoding.unicode()))
		{
			messageItem.codePage = source.getDefaultEncoding().getCodePage();
		}

		// populate the basic message values from the source message
		messageItem.populateFromMail(source, options);

		options.getProgressHandlerInfo().setTotalMimePartCount(countAllParts(source));

		if (StringUtil.isNullOrEmpty(source.getBody()))
		{
			options.getProgressHandlerInfo().setEventType(0);
		}
		else
		{
			options.getProgressHandlerInfo().setEventType(1);
			// When a body exists, the saved count starts at 2 if both text and HTML bodies exist,
			// else 1; attachment and resource steps add to it.
			options.getProgressHandlerInfo().setSavedMimePartCount(!StringUtil.isNullOrEmpty(source.textBody) && !StringUtil.isNullOrEmpty(source.htmlBody) ? 2 : 1);
		}
		source.setItemInfo(options.getProgressHandlerInfo());

		// Recipients and attachments from the base constructor are cleared, so only the source's
		// remain.
		messageItem.recipients.clear();
		messageItem.attachments.clear();

		messageItem.addRecipients(source, options);

		// Add in the reply-to addresses
		if ((source.getReplyToList() != null) && (source.getReplyToList().size() != 0))
		{
			String originalReplyTo = StringUtil.EMPTY;
			for (MailAddress mailAddress : source.getReplyToList())
			{
				// Reply-to entries are kept if the address is a valid email or matches an existing
				// recipient record; others are dropped.
				if (!MapiMessageHelper.isValidEmailAddress(mailAddress.getAddress()) && messageItem.getRecipientRecordData(mailAddress.getAddress()) == null)
				{
					continue;
				}
				originalReplyTo = StringUtil.concat(originalReplyTo, StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {mailAddress.getAddress()}));
			}

			if (!StringUtil.isNullOrEmpty(originalReplyTo))
			{
				// Passed to setReplyTo, which splits on ';' and builds the binary records.
				messageItem.setReplyTo(originalReplyTo);
			}
		}

		for (Attachment attachment : source.getAttachments())
		{
			messageItem.addAttachment(attachment, options);

			// The header copy runs once for each matching attachment, so several of them repeat
			// the same writes.
			if (attachment.getContentType() != null && StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType()))
			{
				copyHeadersToMessage(source, messageItem, options);
			}
			options.getProgressHandlerInfo().setSavedMimePartCount(options.getProgressHandlerInfo().getSavedMimePartCount() + 1);
			source.setItemInfo(options.getProgressHandlerInfo());
		}

		// linked resources of the alternate views
		for (int k = 0; k < source.getAlternateViews().size(); k++)
		{
			if (source.getAlternateViews().get_Item(k).getLinkedResources() != null)
			{
				for (int i = 0; i < source.getAlternateViews().get_Item(k).getLinkedResources().size(); i++)
				{
					// The numbering sets views apart: resource i of view k gets k × 10 + i + 1, so
					// view 1's third resource (i = 2) is 13.
					messageItem.addLinkedResourceAttachment(source.getAlternateViews().get_Item(k).getLinkedResources().get_Item(i),
							options.getFormat(), k * 10 + i + 1, storePropertyOfDate);
					options.getProgressHandlerInfo().setSavedMimePartCount(options.getProgressHandlerInfo().getSavedMimePartCount() + 1);
					source.setItemInfo(options.getProgressHandlerInfo());
				}
			}
		}

		for (int i = 0; i < source.getLinkedResources().size(); i++)
		{
			// Message-level resources are numbered i + 1, the same range that view 0 uses.
			messageItem.addLinkedResourceAttachment(source.getLinkedResources().get_Item(i), options.getFormat(), i + 1, storePropertyOfDate);
			options.getProgressHandlerInfo().setSavedMimePartCount(options.getProgressHandlerInfo().getSavedMimePartCount() + 1);
			source.setItemInfo(options.getProgressHandlerInfo());
		}

		// When only linked resources exist, a boolean named property with long id 34068 is
		// registered as set.
		if (source.getAttachments().size() == 0 && source.getLinkedResources().size() != 0)
		{
			MapiProperty oid01 = MapiProperty.createMapiPropertyFromLong(messageItem.getNamedPropertyMapping()
					.getNextAvailablePropertyId(11), 1L);
			messageItem.setProperty(oid01);
			messageItem.getNamedPropertyMapping().register(oid01, 34068L, KnownOids.Oid01.toGuid());
		}

		// flush the message to make sure all the properties are saved
		messageItem.flush();

		if (source.getCategories() != null && messageItem != null)
		{
			String[] categories = source.getCategories();
			for (String category : categories)
			{
				FollowUpManager.addCategory(messageItem, category);
			}
		}

		// The item id is copied only when the source has a non-empty unique id.
		if ((source.getItemId() != null) && (!StringUtil.isNullOrEmpty(source.getItemId().getUniqueId())))
		{
			messageItem.setItemId(source.getItemId().getUniqueId());
		}
		return messageItem;
	}

	private static void copyHeadersToMessage(MailMessage source, MapiMessage messageItem, MapiConversionOptions options)
	{
		// Format 0 writes ANSI bytes under type 4126; any other format writes UTF-16 under type
		// 31.
		TextEncoding encodingToUse = options.getFormat() == 0 ? TextEncoding.ansi() : TextEncoding.unicode();
		int propertyType = options.getFormat() == 0 ? 4126 : 31;

		String strRecip = source.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));

		if (!StringUtil.isNullOrEmpty(strRecip))
		{
			messageItem.setNamedProperty(propertyType, encodingToUse.getBytes(strRecip), StringDecoder.decode(new byte[] {}),
					KnownOids.Oid04.toGuid());
		}

		String strContacts = source.getHeaders().get_Item(StringDecoder.decode(new byte[] {}));

		if (!StringUtil.isNullOrEmpty(strContacts))
		{
			messageItem.setNamedProperty(propertyType, encodingToUse.getBytes(strContacts), StringDecoder.decode(new byte[] {}),
					KnownOids.Oid04.toGuid());
		}

		// Every header whose key starts with the prefix (compared with mode 5) becomes a named
		// property under its upper-cased key.
		for (String key : source.getHeaders().getAllKeys())
		{
			if (StringUtil.startsWith(key, StringDecoder.decode(new byte[] {}), (short)5))
			{
				messageItem.setNamedProperty(propertyType, encodingToUse.getBytes(source.getHeaders().get_Item(key)), StringUtil.toUpper(key),
						KnownOids.Oid04.toGuid());
			}
		}

		// A boolean named property with long id 34263 is registered each time this method runs.
		MapiProperty oid01 = MapiProperty.createMapiPropertyFromLong(messageItem.getNamedPropertyMapping()
				.getNextAvailablePropertyId(11), 1L);
		messageItem.setProperty(oid01);
		messageItem.getNamedPropertyMapping().register(oid01, 34263L, KnownOids.Oid01.toGuid());
	}

	private void addRecipients(MailMessage source, MapiConversionOptions options)
	{
		// Keys join the address and the type name, so the same address may appear once as To and
		// once as CC, but not twice as To.
		Dictionary<String, Boolean> dict = new Dictionary<>();
		for (MapiRecipient currentRecipient : recipients)
		{
			dict.set_Item(StringUtil.concatStrings(new String[] {currentRecipient.getEmailAddress(),
					EnumExtensions.toString(MapiRecipientType.class, currentRecipient.getRecipientType())}), true);
		}
		addRecipientsOfType(source.getTo(), 1, options, dict);
		addRecipientsOfType(source.getCC(), 2, options, dict);
		addRecipientsOfType(source.getBcc(), 3, options, dict);
	}

	private void addRecipientsOfType(MailAddressCollection addresses, int type, MapiConversionOptions options,
			Dictionary<String, Boolean> recipientDictionary)
	{
		// A Unicode store forces Unicode recipients; otherwise the requested format decides.
		int defaultStoreType = this.isStoreUnicodeOk() ? 1 : options.getFormat();
		int defaultStoreCodePage = this.getCodePage();

		for (MailAddress address : addresses)
		{
			// With original addresses preserved, the raw header text is parsed again; see
			// getOriginalAddress.
			String recipientEmail = options.getPreserveOriginalAddresses() ? getOriginalAddress(address) : address.getAddress();
			if (recipientDictionary.containsKey(StringUtil.concatStrings(new String[] {recipientEmail, EnumExtensions.toString(MapiRecipientType.class, type)})))
			{
				continue;
			}
			// An empty address falls back to the display name as the recipient's address value.
			String recipientName = StringUtil.isNullOrEmpty(recipientEmail) ? address.getDisplayName() : recipientEmail;
			MapiRecipient recipient = new MapiRecipient(recipientName, address.getDisplayName(), type, this.getRecipients().size(), defaultStoreType,
					defaultStoreCodePage);
			recipients.addMapiRecipient(recipient);
			recipientDictionary.set_Item(StringUtil.concatStrings(new String[] {recipient.getEmailAddress(),
					EnumExtensions.toString(MapiRecipientType.class, recipient.getRecipientType())}), true);
		}
		// The display-list property for this type is rebuilt after each batch of recipients.
		refreshDisplayRecipients(type);
	}

	private static String getOriginalAddress(MailAddress address)
	{
		String originalAddress = StringUtil.replace(address.getOriginalAddressString(), "", " ");

		// If the raw text cannot be parsed, or parses to an empty address, the raw text itself is
		// returned.
		try
		{
			MailAddress myAddress = new MailAddress(originalAddress);
			if (StringUtil.isNullOrEmpty(myAddress.getAddress()))
			{
				return originalAddress;
			}
			return myAddress.getAddress();
		}
		catch (Exception exp)
		{
			return originalAddress;
		}
	}

	private static byte[] lengthPrefixed(byte[] data)
	{
		// Layout: an int32 length, the data, then two zero bytes. For example, 10 data bytes
		// become 4 + 10 + 2 = 16.
		return MapiUtils.concat(MapiUtils.concat(BitConverter.getBytesInt32(data.length), data), BitConverter.getBytesUInt16(0));
	}

	final void setMessageClass2(String value)
	{
		// Writes only the ANSI message-class tag, unlike setStringPropertyValue, which adapts the
		// tag to the store.
		setStringProperty(1703966L, value);
	}

	private void addLinkedResourceAttachment(LinkedResource resource, int messageFormat, int numAttachmentsInc, boolean storePropertyOfDate)
	{
		// The resource builds its own attachment; a null result, meaning nothing to store, is
		// skipped.
		MapiAttachment linkedResourceAttachment = resource.createMapiAttachment(messageFormat, numAttachmentsInc, attachments.size(), storePropertyOfDate);

		if (linkedResourceAttachment != null)
		{
			getAttachments().addMapiAttachment(linkedResourceAttachment);
		}
	}

	private MapiAttachment createAttachment(Attachment attachment, MapiConversionOptions options)
	{
		String suffix = StringDecoder.decode(new byte[] {});
		MapiAttachment mapiAttachment;

		// embedded message
		if (StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType()) && !options.getPreserveEmbeddedMessageFormat())
		{
			LoadOptions loadOptions;
			// The load options for the embedded stream follow its content, so nested MSG and EML
			// data are both read.
			if (isMsgStream(attachment.getStream()))
			{
				loadOptions = new MsgLoadOptions();
			}
			else
			{
				loadOptions = new EmlLoadOptions();
			}

			MailMessage embeddedMailMessage;
			// A zero-length embedded stream gives a blank, unmetered MailMessage instead of a
			// parse error.
			if (attachment.getStream().getLength() > 0L)
			{
				attachment.getMimePart().ensureLoaded();
				embeddedMailMessage = MailMessage.loadUnmeteredWithOptions(attachment.getStream(), loadOptions);
			}
			else
			{
				embeddedMailMessage = new MailMessage(false);
			}
			// With no attachment name, the embedded subject is used; otherwise the suffix is
			// replaced in the name.
			String attName = StringUtil.isNullOrEmpty(attachment.getName()) ? embeddedMailMessage.getSubject()
					: StringUtil.replace(attachment.getName(), suffix, StringDecoder.decode(new byte[] {}));

			// Embedded calendar content is converted through the calendar route first; any other
			// content is converted normally below.
			MapiMessage embeddedMessageItem = findEmbeddedMessage(embeddedMailMessage, options);

			if (embeddedMessageItem != null)
			{
				copyNamedProperties(embeddedMessageItem);
			}
			else
			{
				// A UTF-8 embedded message is converted to Unicode, whatever the outer format;
				// other settings are copied.
				MapiConversionOptions newOptions = options.copy();
				if (embeddedMailMessage.getDefaultEncoding() != null && embeddedMailMessage.getDefaultEncoding().equals(TextEncoding.utf8()))
				{
					newOptions.setFormat(1);
				}
				if (embeddedMailMessage.isSimpleMessage())
				{
					embeddedMessageItem = new MapiMessage(false);
				}
				else
				{
					embeddedMessageItem = fromMailMessage(embeddedMailMessage, newOptions);
				}
				// The embedded message takes the outer code page, so its ANSI strings match the
				// container.
				embeddedMessageItem.codePage = this.codePage;
				copyNamedProperties(embeddedMessageItem);
			}

			// The row number of the new attachment is the current attachment count.
			mapiAttachment = new MapiAttachment(attName, embeddedMessageItem, attachments.size(), options.getFormat(),
					options.getPreserveOriginalDates());
		}
		else
		{
			// For the matching media type, the suffix is stripped only when the name contains the
			// second value, ignoring case.
			String attName = StringDecoder.decode(new byte[] {}).equals(attachment.getContentType().getMediaType())
					&& StringUtil.containsIgnoreCase(attachment.getName(), StringDecoder.decode(new byte[] {}))
					? StringUtil.replace(attachment.getName(), suffix, StringUtil.EMPTY) : attachment.getName();

			if (StringUtil.isNullOrEmpty(attName))
			{
				// Unnamed attachments get a generated name based on their one-based position.
				attName = attachment.buildHeaderName(attachments.size() + 1);
			}

			MemoryStream att = new MemoryStream();
			byte[] data;
			try
			{
				// The content is copied out so the attachment owns a plain byte array, independent
				// of the source stream.
				attachment.copyFrom(att);
				data = att.toArray();
			}
			finally
			{
				if (att != null)
				{
					att.dispose();
				}
			}
			mapiAttachment = new MapiAttachment(attName, data, attachments.size(), options.getFormat(),
					options.getPreserveOriginalDates(), this.codePage);
		}

		//set content type
		if (attachment.getContentType() != null && !StringUtil.isNullOrEmpty(attachment.getContentType().getMediaType()))
		{
			mapiAttachment.setStringProperty(923664414L, attachment.getContentType().getMediaType(), options.getFormat());
			int[] tempsize = {0};
			// The size is adjusted only if the attachment already records one; format 1 reads the
			// Unicode variant of the media-type tag.
			boolean sizeExist = mapiAttachment.tryGetPropertyInt32(236978179L, tempsize);
			int size = tempsize[0];
			if (sizeExist)
			{
				int dataEncodeFactor = options.getFormat() == 1 ? 1 : 0;
				// The recorded size grows by the byte length of the media-type value just stored.
				mapiAttachment.setIntProperty(236978179L, size + mapiAttachment.getProperties().get_Item(923664414L + dataEncodeFactor).getData().length);
			}
		}

		//set content ID
		String contentId = attachment.getMimePart().getHeaders().get_Item(HeaderNames.get(5));

		if (!StringUtil.isNullOrEmpty(contentId))
		{
			// The content id is trimmed at both ends; an id that trims to nothing stores nothing.
			String trimmedId = StringUtil.trimEndChars(StringUtil.trimStartChars(contentId, new char[] {}), new char[] {});
			if (trimmedId.length() > 0)
			{
				mapiAttachment.setStringProperty(923926558L, trimmedId, options.getFormat());

				if ((attachment.getContentDisposition() != null) && (attachment.getContentDisposition().getInline()))
				{
					// Inline disposition adds flag value 4 only when a content id was stored.
					mapiAttachment.setLongProperty(924057603L, 4L);
				}

				// If a size was already recorded, it becomes the property byte size; otherwise 4
				// bytes are added to that size.
				mapiAttachment.setIntProperty(236978179L,
						mapiAttachment.getProperties().containsKey(236978179L) ? mapiAttachment.getPropertyByteSize() : mapiAttachment.getPropertyByteSize() + 4);
			}
		}

		if (attachment.isHidden())
		{
			mapiAttachment.setLongProperty(2147352587L, 1L); // attachment hidden
		}
		return mapiAttachment;
	}

	private void addAttachment(Attachment attachment, MapiConversionOptions options)
	{
		boolean storeUnicodeOk = isStoreUnicodeOk();
		ReferenceAttachment referenceAttachment = TypeCaster.cast(attachment, ReferenceAttachment.class);
		MapiAttachment item;

		if (referenceAttachment != null)
		{
			// Reference attachments build themselves using the store's format and code page, with
			// the next row number.
			item = referenceAttachment.createMapiAttachment(storeUnicodeOk ? 1 : 0,
					this.getCodePage(), this.getAttachments().size(), true);

			int propertyTag = storeUnicodeOk ? 31 : 30;

			TextEncoding textEncoding = this.getTextEncoding();

			if (referenceAttachment.getNameParameter() != null)
			{
				item.setProperty(createNamedProperty(propertyTag,
					textEncoding.getBytes(referenceAttachment.getNameParameter().toString()),
					StringDecoder.decode(new byte[] {}), KnownOids.Oid18.toGuid()));

				item.setProperty(MapiProperty.createStringProperty(storeUnicodeOk ? 923598879L : 923598878L,
					 referenceAttachment.getNameParameter().toString(), textEncoding));
			}

			item.setProperty(createNamedProperty(propertyTag,
					textEncoding.getBytes(EnumExtensions.toString(AttachmentProviderType.class, referenceAttachment.getProviderType())),
					StringDecoder.decode(new byte[] {}), KnownOids.Oid18.toGuid()));

			// The permission type is stored on the named property object itself rather than in its
			// data, which is empty.
			MapiNamedProperty permissionType = createNamedProperty(3, new byte[0],
					StringDecoder.decode(new byte[] {}), KnownOids.Oid18.toGuid());

			permissionType.setPermissionType(referenceAttachment.getPermissionType());

			item.setProperty(permissionType);

			// reference attachments are hidden
			item.setLongProperty(2147352587L, 1L);
		}
		else
		{
			// Any other attachment goes through createAttachment, which handles both embedded
			// messages and plain data.
			item = createAttachment(attachment, options);
		}

		if (item != null)
		{
			getAttachments().addMapiAttachment(item);
		}
	}

	static MapiMessage readObjectProperty(MapiObjectProperty prop, Object blobEntry)
	{
		// Empty or missing data returns null without creating a reader.
		if (prop != null && prop.getData() != null && prop.getData().length != 0)
		{
			MapiMessageReader parser = new MapiMessageReader(new MemoryStream(prop.getData()));

			try
			{
				if (blobEntry != null)
				{
					parser.setBlobEntry(TypeCaster.cast(blobEntry, BlobEntry.class));
				}

				return parser.readMessage();
			}
			finally
			{
				if (parser != null)
				{
					parser.dispose();
				}
			}
		}

		return null;
	}

	private void copyNamedProperties(MapiMessage sourceMsg)
	{
		// Named properties are first copied to a list, because the loop below removes them from
		// the collection being read.
		List<MapiNamedProperty> duplicates = new List<>();
		Iterator iterator = sourceMsg.getNamedProperties().getValues().iterator();
		while (iterator.hasNext())
		{
			duplicates.addItem((MapiNamedProperty)(MapiProperty)iterator.next());
		}

		for (MapiNamedProperty namedProp : duplicates)
		{
			sourceMsg.getProperties().remove(namedProp.getTag());
		}

		for (MapiNamedProperty namedProp : duplicates)
		{
			// Kind 0 re-registers the property under its numeric long id; any other kind uses its
			// string name.
			if (namedProp.getKind() == 0)
			{
				addNamedProperty(sourceMsg, namedProp.getDataType(), namedProp.getData(), Long.valueOf(namedProp.longId), namedProp.getNamespace().toGuid());
				continue;
			}
			addNamedProperty(sourceMsg, namedProp.getDataType(), namedProp.getData(), namedProp.getNameId(), namedProp.getNamespace().toGuid());
		}
	}

	static MapiMessage fromHeaders(MailHeaders source, int messageFormat, String sender)
	{
		return fromHeaders(source, messageFormat, sender, -1);
	}

	static MapiMessage fromHeaders(MailHeaders source, int messageFormat, String sender, int codePage)
	{
		ObjectUtils.requireNonNull(source, StringDecoder.decode(new byte[] {}));

		// Candidates are the component property headers; one without a value in section nine is
		// preferred as the main header.
		NamedItemList props = source.findByTag(PropertyTag.typeKeyC);
		PropertyHeader header = null;
		MapiMessage item = null;

		// find the property header without a value of SectionNine
		Iterator iterator = props.iterator();
		while (iterator.hasNext())
		{
			PropertyHeader candidate = (PropertyHeader)(PropertyTag)iterator.next();
			if (candidate.getSectionNine() == null)
			{
				header = candidate;
				break;
			}
		}

		// If every candidate has section nine set, the first is used.
		if (header == null && props.size() > 0)
		{
			header = TypeCaster.cast(props.get_Item(0), PropertyHeader.class);
		}

		if (header != null)
		{
			List<PropertyHeader> linkedTag = new List<>();
			Iterator linkedIterator = props.iterator();
			while (linkedIterator.hasNext())
			{
				PropertyHeader tmp = (PropertyHeader)(PropertyTag)linkedIterator.next();
				// Linked headers are those with a non-empty section nine and the same section
				// eleven value as the main header.
				if (tmp.getSectionNine() != null && !StringUtil.isNullOrEmpty(tmp.getSectionNine().getValue())
						&& tmp.getSectionEleven() != null && StringUtil.equals(tmp.getSectionEleven().getValue(), header.getSectionEleven().getValue()))
				{
					linkedTag.addItem(tmp);
				}
			}

			// When the sequence line contains the marker, that line is replaced and each linked
			// header's section nine gets the main stamp.
			if (header.getLine(StringDecoder.decode(new byte[] {})) != null)
			{
				String sequenceValue = header.getLine(StringDecoder.decode(new byte[] {})).getValue();
				if (sequenceValue != null && sequenceValue.contains(StringDecoder.decode(new byte[] {})))
				{
					TimeStampField dTStamp = header.getSectionThree();
					if (header.getLine(StringDecoder.decode(new byte[] {})) != null)
					{
						header.getLine(StringDecoder.decode(new byte[] {}))
								.setValue(StringDecoder.decode(new byte[] {}));
					}

					// When more than one header is linked, the first is dropped before the loop
					// below.
					if (linkedTag.size() > 1)
					{
						// first one is the calendar entity, the others are resources
						linkedTag.remove(0);
					}

					for (PropertyHeader ph : linkedTag)
					{
						if (ph.getSectionNine() != null)
						{
							ph.getSectionNine().setValue(dTStamp.getValue());
							ph.getSectionNine().setValue(dTStamp.getParameterValue());
						}
					}
				}
			}

			String subject = header.getSectionEight() != null ? header.getSectionEight().getValue() : StringUtil.EMPTY;
			String from = sender;
			String senderName = StringUtil.EMPTY;
			// A non-empty organizer replaces the sender, with one substring removed, and its name
			// parameter becomes the sender name.
			String organizer = header.getSectionSeven() == null ? null : header.getSectionSeven().getValue();
			if (!StringUtil.isNullOrEmpty(organizer))
			{
				from = StringUtil.replace(organizer, StringDecoder.decode(new byte[] {}), StringUtil.EMPTY);
				ContentParameter nameParameter = header.getSectionSeven().findParameter("");
				if (nameParameter != null && !StringUtil.isNullOrEmpty(nameParameter.getValue()))
				{
					senderName = nameParameter.getValue();
				}
			}

			String body = StringUtil.replace(StringUtil.replace(StringUtil.replace(StringUtil.replace(
					header.getSectionTwo() != null && header.getSectionTwo().getValue() != null ? header.getSectionTwo().getValue() : StringUtil.EMPTY,
					StringDecoder.decode(new byte[] {}), StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}),
					StringDecoder.decode(new byte[] {})), StringDecoder.decode(new byte[] {}), ""), StringDecoder.decode(new byte[] {}),
					"");

			// Defaults are for an ordinary request. Method indexes 1, 3 and 5 change the
			// appointment state, response flag, response status and message class.
			long appointmentState = 3L;
			boolean responseRequested = true;
			long responseStatus = 5L;
			String messageClass = StringDecoder.decode(new byte[] {});
			switch (CalendarMethods.indexOf(source.getMethod()))
			{
				case 1:
					appointmentState = StringUtil.isNullOrEmpty(organizer) ? 1L : 3L;
					responseRequested = false;
					responseStatus = 1L;
					messageClass = StringDecoder.decode(new byte[] {});
					break;
				case 3:
					responseStatus = 3L;
					messageClass = StringDecoder.decode(new byte[] {});
					break;
				case 5:
					appointmentState = 7L;
					messageClass = StringDecoder.decode(new byte[] {});
					break;
				default:
					break;
			}

			// Built without address checking, so an organizer that is not a valid email still goes
			// through.
			item = new MapiMessage(from, StringUtil.EMPTY, subject, body, messageFormat, false, codePage);
			if (!StringUtil.isNullOrEmpty(senderName))
			{
				item.setSenderName(senderName);
			}

			// Stored RTF text from the header is preferred; otherwise the plain body is encoded
			// instead.
			ContentLine rtfLine = header.getLine(ContentLine.RTF_BODY_PROPERTY);
			byte[] rtfData;
			if (rtfLine != null && !StringUtil.isNullOrEmpty(rtfLine.getValue()))
			{
				rtfData = TextEncoding.ansi()
						.getBytes(StringCodec.normalizeText(StringUtil.replace(StringUtil.replace(rtfLine.getValue(), StringDecoder.decode(new byte[] {}), StringUtil.EMPTY),
						StringDecoder.decode(new byte[] {}), "")));
			}
			else
			{
				rtfData = TextEncoding.ansi().getBytes(StringCodec.encodeText(body));
			}

			item.getProperties().add(269025538L, new StringHolder(rtfData));
			item.setNamedBooleanProperty(true, 33350L, KnownOids.Oid05.toGuid());
			item.setNamedLongProperty(appointmentState, 33303L, KnownOids.Oid05.toGuid());
			item.setNamedBooleanProperty(false, 33301L, KnownOids.Oid05.toGuid());
			item.setNamedIntProperty(resolveImportance(header), 33285, KnownOids.Oid05.toGuid());
			// The global object id comes from section eleven when present, else from newly
			// generated bytes; both id slots get the same value.
			byte[] globalObjId = header.getSectionEleven() != null && !StringUtil.isNullOrEmpty(header.getSectionEleven().getValue())
					? MapiMessageHelper.toBase64String(header.getSectionEleven().getValue()) : MapiMessageHelper.generateIdBytes();
			item.setNamedBinaryProperty(globalObjId, 35L, KnownOids.Oid06.toGuid());
			item.setNamedBinaryProperty(globalObjId, 3L, KnownOids.Oid06.toGuid());
			item.setNamedLongProperty(0L, 33345L, KnownOids.Oid05.toGuid());
			item.setNamedBooleanProperty(responseRequested, 33321L, KnownOids.Oid05.toGuid());
			item.setNamedLongProperty(2L, 33316L, KnownOids.Oid05.toGuid());

			TimeZoneField icsTimeZone = (TimeZoneField)source.findItemByTag(StringDecoder.decode(new byte[] {}));
			int baseBias;
			if (icsTimeZone == null)
			{
				// With no time zone in the data, the bias is the local offset in minutes, less 60
				// while daylight time is in effect. For example, UTC+2 in summer gives 120 - 60 =
				// 60.
				baseBias = TypeCaster.toInt32(Double.valueOf(TimeZoneHelper.getOffset(TimeZone.getDefault(),
						DateTime.getNow().Clone()).getTotalMinutes()), 14);
				if (TimeZone.getDefault().inDaylightTime(new Date()))
				{
					baseBias -= 60;
				}
			}
			else
			{
				// The time zone component's offset is in milliseconds; dividing by 60000 converts
				// it to minutes.
				baseBias = new TimeZoneInfo(icsTimeZone).getOffset() / 60000;
			}

			MapiCalendarTimeZone timeZone = new MapiCalendarTimeZone();
			timeZone.setKeyName(icsTimeZone != null && icsTimeZone.getTzId() != null && icsTimeZone.getTzId().getValue() != null ? icsTimeZone.getTzId().getValue()
					: StringDecoder.decode(new byte[] {}));
			ItemFlagType standard = icsTimeZone == null ? null
					: (ItemFlagType)icsTimeZone.getSubComponents().find(StringDecoder.decode(new byte[] {}));
			OffsetField daylight = icsTimeZone == null ? null
					: (OffsetField)icsTimeZone.getSubComponents().find(StringDecoder.decode(new byte[] {}));

			MapiCalendarTimeZoneInfo internalStandard = new MapiCalendarTimeZoneInfo();
			internalStandard.setTimeZoneFlags(2);
			internalStandard.setYear(1601);
			// The bias is stored negated, so a base of 60 minutes becomes -60.
			internalStandard.setBias(-baseBias);
			// Standard bias is the base minus the standard offset-to, in minutes. Daylight bias is
			// offset-from minus offset-to, so +60 and +120 minutes give -60.
			internalStandard.setStandardBias(standard == null ? 0 : baseBias - (int)standard.getOffsetTo().getValue().getTotalMilliseconds() / 60000);
			internalStandard.setDaylightBias(daylight == null ? 0 : (int)(daylight.getOffsetFrom().getValue().getTotalMilliseconds()
					- daylight.getOffsetTo().getValue().getTotalMilliseconds()) / 60000);
			internalStandard.setStandardDate(toTimeZoneRule(standard));
			internalStandard.setDaylightDate(toTimeZoneRule(daylight));
			timeZone.getTimeZoneRules().addItem(internalStandard);

			boolean recurrenceData = false;
			byte[] recurrencePatternRaw = null;
			// Only set recurrence data if it does not already exist
			if (header.getSectionNine() == null || StringUtil.isNullOrEmpty(header.getSectionNine().getValue()))
			{
				// Recurrence data is built only for the main header without its own section nine
				// value.
				recurrencePatternRaw = MapiCalendarRecurrencePatternFactory.buildRecurrenceData(header, linkedTag, timeZone, item);
			}
			if (recurrencePatternRaw != null)
			{
				item.setNamedBinaryProperty(recurrencePatternRaw, 33302, KnownOids.Oid05.toGuid());
				recurrenceData = true;
				// Flags are set to 3 only while the recurrence blobs are written, then reset to 2
				// for the two properties below.
				internalStandard.setTimeZoneFlags(3);
				item.setNamedBinaryProperty(timeZone.toBytes(), 33376, KnownOids.Oid05.toGuid());
				item.setNamedBinaryProperty(internalStandard.toFixedBytes(), 33331, KnownOids.Oid05.toGuid());
			}

			internalStandard.setTimeZoneFlags(2);
			item.setNamedBinaryProperty(timeZone.toBytes(), 33374, KnownOids.Oid05.toGuid());
			item.setNamedBinaryProperty(timeZone.toBytes(), 33375, KnownOids.Oid05.toGuid());

			int[] rem = {0};
			// Splits the bias into hours and remainder. For 90 this gives 1 and 30; for -330 it
			// gives -5 and -30, and abs shows 30.
			int hours = MathHelper.divRem(baseBias, 60, rem);
			int mins = rem[0];
			item.setNamedStringProperty(hours == 0 && mins == 0 ? StringDecoder.decode(new byte[] {})
					: StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(hours), Integer.valueOf(MathHelper.abs(mins))}),
					messageFormat, 33332, KnownOids.Oid05.toGuid());

			LastModifiedField lastModified = (LastModifiedField)header.getLine(ContentLine.LAST_MODIFIED_PROPERTY);
			// Times are converted to UTC through the built zone before being stored as file times.
			if (lastModified != null && DateTime.op_Inequality(lastModified.getValue().getDateTime(), DateTime.MinValue))
			{
				DateTime utcDate = lastModified.getValue().getDateTime().Clone();
				timeZone.toUniversalTime(utcDate.Clone()).CloneTo(utcDate);
				item.setNamedProperty(64, MapiProperty.toFileTimeBytes(utcDate.Clone()), 33294L, KnownOids.Oid05.toGuid());
			}

			item.setNamedBooleanProperty(false, 33370L, KnownOids.Oid05.toGuid());
			IntegerField sequenceField = (IntegerField)header.getLine(ContentLine.SEQUENCE_PROPERTY);
			long sequence = 0L;
			if (sequenceField != null)
			{
				sequence = sequenceField.getValue();
			}
			// A missing sequence line stores 0.
			item.setNamedLongProperty(sequence, 33281L, KnownOids.Oid05.toGuid());

			TimeStampField stamp = header.getSectionThree();
			if (stamp != null && DateTime.op_Inequality(stamp.getValue().getDateTime(), DateTime.MinValue))
			{
				DateTime utcDate = stamp.getValue().getDateTime().Clone();
				timeZone.toUniversalTime(utcDate.Clone()).CloneTo(utcDate);
				item.setNamedProperty(64, MapiProperty.toFileTimeBytes(utcDate.Clone()), 33293L, KnownOids.Oid05.toGuid());
			}

			item.setNamedBooleanProperty(recurrenceData, 5L, KnownOids.Oid06.toGuid());
			item.setNamedBooleanProperty(recurrenceData, 33315L, KnownOids.Oid05.toGuid());
			String location = header.getSectionSix() != null && header.getSectionSix().getValue() != null ? header.getSectionSix().getValue() : StringUtil.EMPTY;
			item.setNamedStringProperty(location, messageFormat, 33288, KnownOids.Oid05.toGuid());
			item.setNamedStringProperty(location, messageFormat, 2, KnownOids.Oid06.toGuid());

			CreatedField created = (CreatedField)header.getLine(ContentLine.CREATED_PROPERTY);
			// Starts at DateTime's default; the created, DTSTAMP and text stamp lines then
			// overwrite it in that order, and the last one present wins.
			DateTime time = new DateTime();
			if (created != null)
			{
				created.getValue().getDateTime().CloneTo(time);
				if (DateTime.op_Inequality(time, DateTime.MinValue))
				{
					item.setDateTimeProperty(805765184L, time.Clone());
					item.setDateTimeProperty(805830720L, time.Clone());
					item.setDateTimeProperty(3735616L, time.Clone());
				}
			}
			else
			{
				// Without a created line, the submit time that the constructor set is removed.
				item.getProperties().remove(3735616L);
			}

			DateStampField dateStamp = (DateStampField)header.getLine(ContentLine.DTSTAMP_PROPERTY);
			if (dateStamp != null)
			{
				dateStamp.getValue().getDateTime().CloneTo(time);
			}
			TextField stampText = (TextField)header.getLine(StringDecoder.decode(new byte[] {}));
			if (stampText != null)
			{
				new DateStampField(stampText.getValue()).getValue().getDateTime().CloneTo(time);
			}
			if (DateTime.op_Inequality(time, DateTime.MinValue))
			{
				item.setNamedProperty(64, MapiProperty.toFileTimeBytes(time.Clone()), 26L, KnownOids.Oid06.toGuid());
			}

			item.setNamedLongProperty(responseStatus, 33304L, KnownOids.Oid05.toGuid());

			TextField priorityField = (TextField)header.getLine(ContentLine.PRIORITY_PROPERTY);
			if (priorityField != null)
			{
				String priorityText = priorityField.getValue();
				int priority;
				try
				{
					// If the whole text does not parse, its first trimmed character is tried; for
					// example, "5 x" gives 5. A non-digit first character still throws.
					priority = Int32Parser.parse(priorityText);
				}
				catch (Exception e)
				{
					priority = Int32Parser.parse(priorityText.trim().substring(0, 1));
				}
				item.setIntProperty(1507331L, priority);
			}

			item.setStringProperty(1703966L, messageClass, messageFormat);
			item.setLongProperty(202833931L, 1L);
			// Set to 1 only when the message class starts with the given prefix.
			item.setLongProperty(6488075L, StringUtil.startsWith(messageClass, StringDecoder.decode(new byte[] {})) ? 1L : 0L);

			long attendeeRole = 0L;
			TextField requestStatus = (TextField)header.getLine(StringDecoder.decode(new byte[] {}));
			if (requestStatus != null && StringDecoder.decode(new byte[] {}).equals(requestStatus.getValue()))
			{
				// The attendee role becomes 1 only when the request status equals the given value.
				attendeeRole = 1L;
			}

			item.setNamedProperty(11, BitConverter.getBytesInt64(attendeeRole), 33301L, KnownOids.Oid05.toGuid());
			item.setNamedStringProperty(StringDecoder.decode(new byte[] {}), messageFormat, 36L, KnownOids.Oid06.toGuid());
			item.setMessageFlags(1L);

			// organizer and attendees
			if (header.getSectionSeven() != null && !StringUtil.isNullOrEmpty(header.getSectionSeven().getValue()))
			{
				// The organizer takes row 0 and gets recipient type value 3; attendees below get 1
				// and continue the row numbering.
				MapiRecipient recipient = MapiRecipient.fromContentLine(header.getSectionSeven(), messageFormat, 0, item.getCodePage());
				recipient.setLongProperty(1610416131L, 3L);
				item.getRecipients().addMapiRecipient(recipient);
			}

			Iterator attendeeIterator = header.getLines(ContentLine.ATTENDEE_PROPERTY).iterator();
			while (attendeeIterator.hasNext())
			{
				MapiRecipient recipient = MapiRecipient.fromContentLine((ContentLine)attendeeIterator.next(), messageFormat, item.getRecipients().size(),
						item.getCodePage());
				recipient.setLongProperty(1610416131L, 1L);
				item.getRecipients().addMapiRecipient(recipient);
			}

			ItemProperties alarmItem = (ItemProperties)header.getSubComponents().find(PropertyTag.keyH);
			if (alarmItem != null)
			{
				item.setNamedBooleanProperty(true, 34051, KnownOids.Oid01.toGuid());
				// Reminder defaults to 15 minutes when the alarm has no usable trigger.
				int reminderMinutesBeforeStart = 15;
				if (alarmItem.getTrigger() != null && alarmItem.getTrigger().getDuration() != null)
				{
					if (alarmItem.getTrigger().getDuration().getWeeks() > 0)
					{
						// Weeks are turned into days, so a 1-week trigger gives 7 days = 10080
						// minutes.
						int remTotalDays = alarmItem.getTrigger().getDuration().getWeeks() * 7;
						reminderMinutesBeforeStart = (int)new TimeSpan(remTotalDays, 0, 0, 0).getTotalMinutes();
					}
					else
					{
						reminderMinutesBeforeStart = (int)new TimeSpan(alarmItem.getTrigger().getDuration().getDays(), alarmItem.getTrigger().getDuration().getHours(),
								alarmItem.getTrigger().getDuration().getMinutes(), alarmItem.getTrigger().getDuration().getSeconds())
								.getTotalMinutes();
					}
				}
				else if (alarmItem.getTrigger() != null && alarmItem.getTrigger().getDateValue() != null)
				{
					// A date trigger is measured against the DTSTAMP time; a trigger before the
					// stamp gives a negative span, which abs corrects below.
					reminderMinutesBeforeStart = (int)new TimeSpan(alarmItem.getTrigger().getDateValue().getDateTime().getTicks()
							- stamp.getValue().getDateTime().getTicks()).getTotalMinutes();
				}
				// Stored as a positive number of minutes, whichever direction the trigger points.
				item.setNamedIntProperty(MathHelper.abs(reminderMinutesBeforeStart), 34049, KnownOids.Oid01.toGuid());
				if (alarmItem.getAction() != null && StringUtil.equals(alarmItem.getAction().getValue(), AlarmAction.AUDIO.getValue()))
				{
					item.setNamedBooleanProperty(true, 34078, KnownOids.Oid01.toGuid());
					TextValue playSound = alarmItem.getAttach() != null ? alarmItem.getAttach().getUri() : null;
					if (playSound != null && !StringUtil.isNullOrEmpty(playSound.isAbsoluteUri() ? playSound.getOriginalString() : playSound.toString()))
					{
						item.setNamedBooleanProperty(true, 34076, KnownOids.Oid01.toGuid());
						item.setNamedStringValue(playSound.isAbsoluteUri() ? playSound.getOriginalString() : playSound.toString(), 34079, KnownOids.Oid01.toGuid());
					}
				}
			}

			ContentLineCollection attachmentLines = header.getLines(StringDecoder.decode(new byte[] {}));
			for (int attachLoop = 0; attachLoop < attachmentLines.count(); attachLoop++)
			{
				// Each attachment line becomes an attachment, with its loop index as the row
				// number.
				MapiAttachment attachment = ((ItemImportance)attachmentLines.get(attachLoop)).toAttachment()
						.createMapiAttachment(messageFormat, item.getCodePage(), attachLoop, true);
				item.getAttachments().addMapiAttachment(attachment);
			}
		}
		else if ((TaskFlagValue)source.findItemByTag(PropertyTag.typeKeyD) != null)
		{
			// Without a calendar header, task content is converted through TaskMapiConverter.
			item = new TaskMapiConverter(source).getMapiTask().toMapiMessage();
		}

		// Format 0 converts the finished item to ANSI, because it was built in the constructor's
		// layout and adjusted afterwards.
		if (item != null && messageFormat == 0)
		{
			item = item.toAsciiFormat();
		}

		return item;
	}

	/**
	 * Resolves the importance from the priority and importance lines.
	 */
	private static int resolveImportance(PropertyHeader header)
	{
		// Defaults to 1. The priority line takes precedence; the importance line is consulted only
		// when the priority line is missing.
		int realImportance = 1;
		ImportanceValue iv = (ImportanceValue)header.getLine(ContentLine.X_PRIORITY_PROPERTY);

		if (iv != null)
		{
			if (StringUtil.equals(iv.getValue(), ImportanceValue.LOW.getValue()))
			{
				realImportance = 0;
			}
			else if (StringUtil.equals(iv.getValue(), ImportanceValue.NORMAL.getValue()))
			{
				realImportance = 1;
			}
			else if (StringUtil.equals(iv.getValue(), ImportanceValue.HIGH.getValue()))
			{
				realImportance = 2;
			}

			// A priority line with an unrecognized value still returns here with 1, so the
			// importance line is never read.
			return realImportance;
		}

		MessageHeader mh = (MessageHeader)header.getLine(ContentLine.IMPORTANCE_PROPERTY);

		if (mh != null)
		{
			if (StringUtil.equals(mh.getValue(), MessageHeader.LOW.getValue()))
			{
				realImportance = 0;
			}
			else if (StringUtil.equals(mh.getValue(), MessageHeader.HIGH.getValue()))
			{
				realImportance = 2;
			}
		}

		return realImportance;
	}

	static MapiCalendarTimeZoneRule toTimeZoneRule(TimeZoneRecord zone)
	{
		// With no zone or no start line, an empty rule is returned.
		MapiCalendarTimeZoneRule result = new MapiCalendarTimeZoneRule();

		if ((zone != null) && (zone.getStartLine() != null))
		{
			DateTime transDate = zone.getStartLine().getValue().getDateTime().Clone();

			// Each field is kept to 16 bits to fit the rule's short fields.
			result.setMilliseconds(transDate.getMillisecond() & 0xffff);
			result.setSeconds(transDate.getSecond() & 0xffff);
			result.setMinute(transDate.getMinute() & 0xffff);
			result.setHour(transDate.getHour() & 0xffff);
			result.setMonth(transDate.getMonth() & 0xffff);
			result.setDayOfWeek(transDate.getDayOfWeek());

			// A recurrence rule overrides the weekday, position and month taken from the start
			// date.
			RecurrenceRuleProperty recurrenceRule = (RecurrenceRuleProperty)zone.getLine(StringDecoder.decode(new byte[] {}));
			if (recurrenceRule != null)
			{
				OrdinalCodeList codeList = recurrenceRule.getRule().getByDay();

				if (codeList.size() > 0)
				{
					DayOfWeekFlag ordinalDay = codeList.get_Item(0);

					result.setDayOfWeek(ordinalDay.getWeekday());

					// Ordinals 1 to 4 are kept. -1 and 5 map to 5, the last occurrence, and any
					// other ordinal maps to 0.
					if ((ordinalDay.getOrdinal() > 0) && (ordinalDay.getOrdinal() < 5))
					{
						result.setPosition(ordinalDay.getOrdinal());
					}
					else if (ordinalDay.getOrdinal() != -1 && ordinalDay.getOrdinal() != 5)
					{
						result.setPosition(0);
					}
					else
					{
						result.setPosition(5);
					}
				}

				// The first by-month value replaces the month from the start date.
				if (recurrenceRule.getRule().getByMonth().size() > 0)
				{
					result.setMonth(recurrenceRule.getRule().getByMonth().get_Item(0).intValue() & 0xffff);
				}
			}
			else
			{
				// Without a rule, the position is taken from the start date's day of the month.
				result.setPosition(getWeekOfMonth(transDate.Clone()));
			}
			return result;
		}

		return result;
	}

	private static int getWeekOfMonth(DateTime date)
	{
		// Weeks are counted in blocks of 7 days from the 1st; for example, day 22 gives 4 and days
		// 29 to 31 give 5.
		if (date.getDay() <= 7)
		{
			return 1;
		}
		if (date.getDay() <= 14)
		{
			return 2;
		}
		if (date.getDay() <= 21)
		{
			return 3;
		}
		if (date.getDay() <= 28)
		{
			return 4;
		}
		return 5;
	}

	private MapiMessage findEmbeddedMessage(MailMessage embeddedMailMessage, MapiConversionOptions options)
	{
		// Only the first view that has the matching media type and parses as calendar headers is
		// converted; otherwise null sends the caller to normal conversion.
		for (AlternateView alternateView : embeddedMailMessage.getAlternateViews())
		{
			if (!StringDecoder.decode(new byte[] {}).equals(alternateView.getContentType().getMediaType()))
			{
				continue;
			}
			// Flushed so the view's stream holds its full content before parsing.
			alternateView.flush();

			if (MailHeaders.parse(alternateView.getStream()) != null)
			{
				return convertCalendarView(embeddedMailMessage, options);
			}
		}

		return null;
	}

	private void populateFromMail(MailMessage source, MapiConversionOptions options)
	{
		source.ensureParsed();
		int storeType = options.getFormat() == 1 ? 1 : 0;
		DateTime now = DateTime.getNow().Clone();
		// The latest date found in the source's headers is preferred over the source date for
		// delivery time.
		DateTime maxDate = MapiMessageHelper.getMaxHeaderDate(source).Clone();

		// Preserving empty dates removes the delivery time only when both dates are missing;
		// otherwise the delivery time is not written here.
		if (options.getPreserveEmptyDates())
		{
			if (DateTime.op_Equality((DateTime.op_Equality(maxDate, DateTime.MinValue.Clone()) ? source.getDateTime() : maxDate)
					.Clone(), DateTime.MinValue))
			{
				getProperties().remove(235274304L);
			}
		}
		else if (DateTime.op_Inequality(source.getDateTime(), DateTime.MinValue)
			|| DateTime.op_Inequality(maxDate, DateTime.MinValue))
		{
			// Delivery uses the header maximum when found, else the source date.
			this.setDeliveryDateTime((DateTime.op_Equality(maxDate, DateTime.MinValue) ? source.getDateTime() : maxDate).Clone());
		}

		if (DateTime.op_Inequality(source.getDateTime(), DateTime.MinValue.Clone()))
		{
			// Submit time takes the source date only when original dates are preserved; otherwise
			// it is the current time.
			if (options.getPreserveOriginalDates())
			{
				this.setClientSubmitDateTime(source.getDateTime().Clone());
			}
			else
			{
				this.setClientSubmitDateTime(now.Clone());
			}
		}
		else
		{
			getProperties().remove(3735616L);
		}

		if (options.getPreserveEmptyDates())
		{
			getProperties().remove(805765184L);
			getProperties().remove(805830720L);
		}
		else
		{
			this.setDateTimeProperty(805765184L, now.Clone());
			this.setDateTimeProperty(805830720L, now.Clone());
		}

		// The message class and one more string come from two headers named by HeaderNames.get(40)
		// and get(41), when present.
		if (source.getHeaders().contains(HeaderNames.get(40)))
		{
			this.setStringProperty(1703966L, source.getHeaders().get_Item(HeaderNames.get(40)));
		}
		if (source.getHeaders().contains(HeaderNames.get(41)))
		{
			this.setStringProperty(7602206L, source.getHeaders().get_Item(HeaderNames.get(41)));
		}

		// Add in the code page
		setProperty(MapiProperty.createMapiPropertyFromLong(1071513603L, this.getCodePage()));

		// Subjects longer than 255 characters are cut to 255, and CR and LF are removed
		// afterwards.
		String subject = source.getSubject().length() > 255 ? StringUtil.substring(source.getSubject(), 0, 255) : source.getSubject();
		this.setSubject(StringUtil.replace(StringUtil.replace(subject, "\r", StringUtil.EMPTY), "\n", StringUtil.EMPTY));

		// Sender properties are skipped for message classes starting with any of the three
		// prefixes.
		if (!StringUtil.isNullOrEmpty(this.getMessageClass())
				&& !StringUtil.startsWith(this.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5)
				&& !StringUtil.startsWith(this.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5)
				&& !StringUtil.startsWith(this.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5))
		{
			setSenderProperties(source, storeType, this.getTextEncoding());
		}

		this.setStringProperty(235143198L, MapiMessageHelper.joinAddresses(source.getTo(), options.getPreserveOriginalAddresses()));
		this.setStringProperty(235077662L, MapiMessageHelper.joinAddresses(source.getCC(), options.getPreserveOriginalAddresses()));
		this.setStringProperty(235012126L, MapiMessageHelper.joinAddresses(source.getBcc(), options.getPreserveOriginalAddresses()));
		// The transport header tag receives the full MIME text of the source.
		this.setStringProperty(8192030L, source.toMimeString());

		String bodyText = MapiMessageHelper.getPlainBodyText(source);
		String htmlBodyText = MapiMessageHelper.getHtmlBodyText(source);

		// Unless the HTML starts with the prefix, each newline is replaced.
		if (!StringUtil.startsWith(htmlBodyText, StringDecoder.decode(new byte[] {})))
		{
			htmlBodyText = StringUtil.replace(htmlBodyText, "\n", StringDecoder.decode(new byte[] {}));
		}

		// With forced RTF for appointments, matching message classes get only the RTF blob, and
		// the plain and HTML branches are skipped.
		if (options.getForcedRtfBodyForAppointment() && !StringUtil.isNullOrEmpty(this.getMessageClass())
				&& (StringUtil.startsWith(this.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5)
				|| StringUtil.startsWith(this.getMessageClass(), StringDecoder.decode(new byte[] {}), (short)5)))
		{
			setBodyBlob(source, options.getUseBodyCompression());
		}
		else if (!StringUtil.isNullOrEmpty(bodyText) || !StringUtil.isNullOrEmpty(htmlBodyText))
		{
			// A plain-text-only source stores just the text body.
			if (source.getBodyType() == 0 && !StringUtil.isNullOrEmpty(bodyText) && StringUtil.isNullOrEmpty(htmlBodyText))
			{
				this.setStringProperty(268435486L, bodyText);
			}
			else if (StringUtil.isNullOrEmpty(bodyText) && !StringUtil.isNullOrEmpty(htmlBodyText)
					|| source.getBodyType() == 1 && !StringUtil.isNullOrEmpty(htmlBodyText))
			{
				// HTML goes here when no plain text exists, or when the body type is 1 and HTML
				// exists; it is encoded with the source's default encoding.
				this.setBinaryProperty(269680898L, source.getDefaultEncoding().getBytes(htmlBodyText));

				// marks the source body type as html
				this.setLongProperty(236912651L, 1L);

				// Flags depend on the requested format: 265849 for Unicode, 134777 otherwise.
				this.setIntProperty(873267203L, storeType == 1 ? 265849 : 134777);

				// For HTML under 50,000,000 characters, the encoded text replaces the plain body
				// when both exceed 10 characters and their first 10 differ.
				if (!StringUtil.isNullOrEmpty(htmlBodyText) && htmlBodyText.length() < 50000000)
				{
					String rtfCompressed = StringCodec.encodeTextWith(htmlBodyText, source.getDefaultEncoding());
					if (!StringUtil.isNullOrEmpty(bodyText) && !StringUtil.isNullOrEmpty(rtfCompressed) && rtfCompressed.length() > 10
							&& bodyText.length() > 10 && !StringUtil.equals(StringUtil.substring(rtfCompressed, 0, 10), StringUtil.substring(bodyText, 0, 10)))
					{
						bodyText = rtfCompressed;
					}
				}
			}

			setBodyProperties(source, bodyText, htmlBodyText, options.getUseBodyCompression());
		}

		// If no body was stored after all of this, the plain text is written as a last step.
		if (!StringUtil.isNullOrEmpty(bodyText) && StringUtil.isNullOrEmpty(getBody()))
		{
			this.setStringProperty(268435486L, bodyText);
		}

		if (!StringUtil.isNullOrEmpty(source.getMessageId()))
		{
			this.setStringProperty(271908894L, source.getMessageId());
		}

		long flags = 0L;
		if (source.isNotSubmitted())
		{
			flags |= 1L; //not sent
		}

		if ((source.getAttachments().size() > 0) || (source.getLinkedResources().size() > 0))
		{
			flags |= 0x10L; //has attach
		}

		// The draft flag requires this header with an empty value. Drafts also lose their submit
		// and delivery times.
		String drKey = StringDecoder.decode(new byte[] {});
		if (source.getHeaders().contains(drKey) && "".equals(source.getHeaders().get_Item(drKey)))
		{
			flags |= 8L; //draft
			getProperties().remove(3735616L);
			getProperties().remove(235274304L);
		}

		// A read-receipt address or the content-checked flag turns on the read-receipt request.
		if ((source.getReadReceiptTo().size() > 0) || source.isContentChecked())
		{
			this.setReadReceiptRequested(true);
		}

		this.setMessageFlags(flags);

		// Only High and Low write priority; other values keep whatever the constructor set.
		switch (source.getPriority())
		{
			case High:
				this.setLongProperty(1507331L, 2L);
				break;
			case Low:
				this.setLongProperty(1507331L, 0L);
				break;
			default:
				break;
		}

		switch (source.getSensitivity())
		{
			case Normal:
			case Personal:
			case Private:
			case CompanyConfidential:
				// These four values are stored as the enum value minus one, and None stores 0. An
				// unexpected value throws.
				this.setIntProperty(3538947L, source.getSensitivity().getValue() - 1);
				break;
			case None:
				this.setLongProperty(3538947L, 0L);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}

		// If the source has this header, tag 2293771L is set to 1.
		if (source.getHeaders().contains(StringDecoder.decode(new byte[] {})))
		{
			this.setLongProperty(2293771L, 1L);
		}

		// A 16-byte value: an int64 CRC32 of the subject (0 for an empty subject), then an int64
		// of the source date's ticks.
		this.setBinaryProperty(806027522L,
				MapiUtils.concat(BitConverter.getBytesInt64(!StringUtil.isNullOrEmpty(subject) ? Crc32.create(0L, 0L).compute(subject) & 0xffffffffL : 0L),
				BitConverter.getBytesInt64(source.getDateTime().getTicks())));
	}

	private void setSenderProperties(MailMessage source, int storeType, TextEncoding encoding)
	{
		// With both Sender and From, the sender tags follow Sender and the sent-representing tags
		// follow From. With only one of them, it fills both sets.
		if (source.getSender() != null)
		{
			String senderEmailAddress = source.getSender().getAddress();
			String senderName = source.getSender().getDisplayName().length() > 0 ? source.getSender().getDisplayName()
					: source.getSender().getAddress();

			if (source.getFrom() == null)
			{
				this.setSenderProperty(senderEmailAddress, senderName, 6619166L, storeType, encoding);
			}

			this.setSenderProperty(senderEmailAddress, senderName, 203358238L, storeType, encoding);
		}
		else
		{
			// Without a Sender, the sender tags are removed in the store's variant, and their
			// binary companions too; From may refill them below.
			this.getProperties().remove(203292702L + storeType);
			this.getProperties().remove(203358238L + storeType);
			this.getProperties().remove(203227394L);
			this.getProperties().remove(202965250L);
			this.getProperties().remove(203030558L + storeType);
		}

		if (source.getFrom() != null)
		{
			if (source.getSender() == null)
			{
				this.setSenderProperty(source.getFrom().getAddress(), source.getFrom().getDisplayName(), 203358238L, storeType, encoding);
			}

			this.setSenderProperty(source.getFrom().getAddress(), source.getFrom().getDisplayName(), 6619166L, storeType, encoding);
		}
	}

	private void setSenderProperty(String accountName, String displayName, long tag, int storeType, TextEncoding encoding)
	{
		// skip ansi/unicode props; ansi is first
		long formattedSenderTag = tag + storeType;

		long mediaValTag;
		long hexValTag;

		// Only the sender and sent-representing tags are supported; any other tag throws.
		if (tag == 203358238L)
		{
			mediaValTag = 203227394L;
			hexValTag = 202965250L;
		}
		else
		{
			if (tag != 6619166L)
			{
				throw new NotSupportedException(StringDecoder.decode(new byte[] {}));
			}
			mediaValTag = 3866882L;
			hexValTag = 4260098L;
		}

		String formatter = StringUtil.format("", new Object[] {StringUtil.normalize(accountName)});
		byte[] addressTypePayload = TextEncoding.ansi().getBytes(formatter);

		// The entry payload is rebuilt from the account name, whatever the address type.
		byte[] entryIdPayload = MapiMessageHelper.buildEncodedPayload(accountName, null, StringDecoder.decode(new byte[] {}));

		setBinaryProperty(mediaValTag, addressTypePayload);
		setBinaryProperty(hexValTag, entryIdPayload);

		// An empty account removes the address property instead of storing an empty string.
		if (!StringUtil.isNullOrEmpty(accountName))
		{
			this.setBinaryProperty(formattedSenderTag, encoding.getBytes(accountName));
		}
		else
		{
			this.getProperties().remove(formattedSenderTag);
		}

		// The name goes through the public setters, so an empty name falls back to the stored
		// address.
		if (tag == 203358238L)
		{
			this.setSenderName(displayName);
		}
		else
		{
			this.setSentRepresentingName(displayName);
		}
	}

	private void setBodyBlob(MailMessage message, boolean compressed)
	{
		// An empty body stores nothing, leaving any earlier RTF value in place.
		if (message.getBody().length() == 0)
		{
			return;
		}

		// The normalized body is encoded using a charset detected from its text.
		byte[] bytesValue = MapiMessageHelper.encodeWithDetectedCharset(MapiMessageHelper.getNormalizedBody(message));

		this.getProperties().add(269025538L, new StringHolder(bytesValue, compressed)); // compressed RTF
	}

	private void setBodyProperties(MailMessage source, String bodyText, String htmlBodyText, boolean compressed)
	{
		// Bytes from the HTML view are used as they are; HTML is rebuilt only when the view
		// provides none.
		byte[] htmlBytes = MapiMessageHelper.getHtmlViewBytes(source);

		try
		{
			if (htmlBytes == null)
			{
				String htmlSource;

				if (!StringUtil.isNullOrEmpty(htmlBodyText))
				{
					// substitute the content links of the linked resources
					for (LinkedResource resource : source.getLinkedResources())
					{
						// Relative content links of linked resources are rewritten using the two
						// format patterns; absolute links are left alone.
						if (resource.getContentLinkData() != null && !resource.getContentLinkData().isAbsoluteUri())
						{
							String linkId = resource.getContentLinkData().getPath();
							htmlBodyText = StringUtil.replace(htmlBodyText,
									StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {linkId}),
									StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {linkId}));
						}
					}

					htmlSource = StringCodec.normalizeText(htmlBodyText);
				}
				else
				{
					// Without HTML, the helper builds HTML from the plain text.
					htmlSource = MapiMessageHelper.buildHtmlFromPlainText(htmlBodyText, bodyText);
				}

				htmlBytes = MapiMessageHelper.encodeWithDetectedCharset(htmlSource);
			}

			StringHolder sh = new StringHolder(htmlBytes, compressed);

			// The holder decides its own tag, so compressed and uncompressed bodies can land under
			// different tags.
			this.getProperties().add(sh.getTag(), sh);
		}
		catch (RuntimeException e)
		{
			// the body property is left unset on failure
		}
	}

	private byte[] getRecipientRecordData(String emailAddress)
	{
		for (MapiRecipient recipient : this.getRecipients())
		{
			// Matches on the trimmed input against each stored address, exactly, so differences in
			// case do not match.
			if (StringUtil.equals(recipient.getEmailAddress(), StringUtil.trim(emailAddress)))
			{
				return recipient.properties.get_Item(268370178L).getData(); // entry id
			}
		}
		return null;
	}

	private void writeEmbeddedStorage(StorageNode mimePart, MapiObjectProperty embeddedObjectProp)
	{
		// A named sub-storage is added first; every write below goes into it.
		mimePart.addStore(StringDecoder.decode(new byte[] {}), new StorageNode());
		// The embedded message is parsed again from the object property, with this message's owner
		// attached.
		MapiMessage subMsg = readObjectProperty(embeddedObjectProp, getOwner());

		ObjectUtils.requireNonNull(subMsg, StringDecoder.decode(new byte[] {}));

		// Only the sub-message's sub-storage properties are written here.
		for (MapiProperty property : (IGenericCollection<MapiProperty>)subMsg.getSubStorages().getValues())
		{
			writeStorageProperty((StorageNode)mimePart.getValue(StringDecoder.decode(new byte[] {})), property);
		}

		for (int i = 0; i < subMsg.recipients.size(); i++)
		{
			((StorageNode)mimePart.getValue(StringDecoder.decode(new byte[] {})))
					.addItem(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(i)}),
					subMsg.recipients.get_Item(i).getContent());
		}

		for (int i = 0; i < subMsg.attachments.size(); i++)
		{
			((StorageNode)mimePart.getValue(StringDecoder.decode(new byte[] {})))
					.addItem(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {Integer.valueOf(i)}),
					subMsg.attachments.get_Item(i).getContent());

			// Nested object data is handled recursively: the plain stream is removed and replaced
			// by a message or OLE storage, as writeCompoundFile does at the top level.
			if (subMsg.attachments.get_Item(i).getObjectData() != null)
			{
				if (subMsg.attachments.get_Item(i).getObjectData().isOutlookMessage())
				{
					((StorageNode)((StorageNode)mimePart.getValue(StringDecoder.decode(new byte[] {})))
							.getValue(StringUtil.format(StringDecoder.decode(new byte[] {}),
							new Object[] {Integer.valueOf(i)})))
							.removeItemByKey(StringDecoder.decode(new byte[] {}));
					writeEmbeddedStorage(TypeCaster.cast(((StorageNode)mimePart.getValue(StringDecoder.decode(new byte[] {})))
							.getValue(StringUtil.format(StringDecoder.decode(new byte[] {}),
							new Object[] {Integer.valueOf(i)})), StorageNode.class),
							subMsg.attachments.get_Item(i).getObjectData());
				}
				else
				{
					((StorageNode)((StorageNode)mimePart.getValue(StringDecoder.decode(new byte[] {})))
							.getValue(StringUtil.format(StringDecoder.decode(new byte[] {}),
							new Object[] {Integer.valueOf(i)})))
							.removeItemByKey(StringDecoder.decode(new byte[] {}));
					writeOleStorage(TypeCaster.cast(((StorageNode)mimePart.getValue(StringDecoder.decode(new byte[] {})))
							.getValue(StringUtil.format(StringDecoder.decode(new byte[] {}),
							new Object[] {Integer.valueOf(i)})), StorageNode.class),
							subMsg.attachments.get_Item(i).getObjectData());
				}
			}
		}

		// The serialized sub-message is added last, under its own stream name.
		MemoryStream ms = embeddedObjectProp.toMemoryStream(subMsg);
		((StorageNode)mimePart.getValue(StringDecoder.decode(new byte[] {})))
				.addStream(StringDecoder.decode(new byte[] {}), ms);
	}

	private static String parseEncodedStringList(byte[] bytes)
	{
		if (bytes != null && bytes.length != 0)
		{
			// The number of entries
			int entries = BitConverter.toInt32(bytes, 0);
			// Starts at 8, past the int32 entry count and the int32 total length that setReplyTo
			// writes.
			int ptr = 8;
			TextBuilder sb = new TextBuilder();
			for (int i = 0; i < entries; i++)
			{
				int cbData = BitConverter.toInt32(bytes, ptr);

				// Seek forward a few bytes if the size currently being pointed at looks wrong
				int sps = ptr;
				// Tries offsets 0 to 3 from the current position until a length in 1..1000 is
				// found; after four misses it stops at offset 4, keeping the value read at offset
				// 3. Records written by lengthPrefixed end in two zero bytes, and this scan is
				// what steps past them to the next length.
				for (; cbData <= 0 || cbData > 1000; cbData = BitConverter.toInt32(bytes, ptr))
				{
					ptr++;
					if (ptr - sps > 3)
					{
						break;
					}
				}

				// Skips the length field and 4 more bytes, then detectPrefix classifies the 16
				// bytes that follow.
				ptr += 4;
				ptr += 4;

				int encoding = DetectorHelper.detectPrefix(bytes, ptr);
				ptr += 16;

				String line;
				// Prefix 0 is decoded as ANSI; 1 and every other value are decoded as UTF-16.
				switch (encoding)
				{
					case 0:
						line = decodeAnsiString(bytes, ptr, cbData);
						break;
					case 1:
						line = decodeUnicodeString(bytes, ptr, cbData);
						break;
					default:
						line = decodeUnicodeString(bytes, ptr, cbData);
						break;
				}

				// The net move per entry is 8 + 16 + cbData - 20 = cbData + 4, which lands at the
				// end of this record.
				ptr += cbData - 20;

				sb.append(line);
				// A separator is added only after non-empty lines that are not the last entry.
				if (!StringUtil.isNullOrEmpty(line) && i != entries - 1)
				{
					sb.append("");
				}
			}

			return sb.toString();
		}
		return StringUtil.EMPTY;
	}

	private static String decodeUnicodeString(byte[] bytes, int ptr, int cbData)
	{
		ptr += 4;
		try
		{
			// Reads from 24 bytes into the record to its end, then splits on NUL. If parts 0 and 2
			// match, one is returned; otherwise both are formatted together. A short split array
			// causes an exception that yields an empty string.
			String[] addressParts = StringUtil.split(TextEncoding.unicode().getString(bytes, ptr, cbData - 24), new char[] {'\0'}, (short)1);
			return StringUtil.equals(addressParts[0], addressParts[2]) ? addressParts[0]
					: StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {addressParts[0], addressParts[2]});
		}
		catch (RuntimeException ex)
		{
			// Invalid data in multi value recipient string
			return StringUtil.EMPTY;
		}
	}

	private static String decodeAnsiString(byte[] bytes, int ptr, int cbData)
	{
		ptr += 4;
		ptr += 4;
		// Reads from 28 bytes into the record and drops one more byte at the end.
		return TextEncoding.ansi().getString(bytes, ptr, cbData - 28 - 1);
	}

	private void writeOleStorage(StorageNode embeddingNode, MapiObjectProperty embeddedObjectProp)
	{
		// A known OLE format supplies its own class id; an unknown one gets a fixed GUID.
		embeddingNode.addStore(StringDecoder.decode(new byte[] {}),
			embeddedObjectProp.getOleDocumentFormat() == OleDocumentFormat.getUnknown()
			? new StorageNode(new GuidGenerator(StringDecoder.decode(new byte[] {})))
			: new StorageNode(embeddedObjectProp.getOleDocumentFormat().getClassId().toGuid()));

		for (MapiProperty property : (IGenericCollection<MapiProperty>)embeddedObjectProp.getProperties().getValues())
		{
			// Only properties that have a name become streams; nameless ones are dropped.
			if (!StringUtil.isNullOrEmpty(property.getName()))
			{
				((StorageNode)embeddingNode.getValue(StringDecoder.decode(new byte[] {}))).addStream(property.getName(), new MemoryStream(property.getData()));
			}
		}
	}

	private byte[] getPropertyTypeBytes(int propType)
	{
		// Maps a property type to a two-byte code. Multi-value types (with the 0x1000 bit) keep
		// the first byte of their single-value type and use 20 as the second; for example, 4099
		// gives {3, 20} and 3 gives {3, 0}. Unsupported types throw.
		switch (propType)
		{
			case 2:
			case 3:
				return new byte[] {3, 0};
			case 4:
				return new byte[] {4, 0};
			case 5:
				return new byte[] {5, 0};
			case 11:
				return new byte[] {11, 0};
			case 30:
			case 31:
				return new byte[] {8, 0};
			case 64:
				return new byte[] {7, 0};
			case 4098:
			case 4099:
				return new byte[] {3, 20};
			case 4101:
				return new byte[] {5, 20};
			case 4107:
				return new byte[] {11, 20};
			case 4126:
			case 4127:
				return new byte[] {8, 20};
			default:
				throw new NotSupportedException(StringUtil.format(StringDecoder.decode(new byte[] {}),
						new Object[] {EnumExtensions.toString(MapiPropertyType.class, propType)}));
		}
	}

	private byte[] addStringToBytes(byte[] currentBytes, String str, int currentPropType)
	{
		List<Byte> currentBytesList = new List<>();
		currentBytesList.addRange(Array.toGenericList(Array.boxing(currentBytes)));
		currentBytesList.addRange(buildStringPropertyList(str, currentPropType));

		// The entry count is the int32 at bytes 2 to 5, after the int16 type. It is read,
		// incremented and written back, so a list of 1 becomes 2.
		int quantity = BitConverter.toInt32(toPrimitiveBytes((Byte[])currentBytesList.getRange(2, 4).toArray(new Byte[0])), 0);
		quantity++;

		currentBytesList.removeRange(2, 4);
		currentBytesList.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(quantity))));

		return toPrimitiveBytes((Byte[])currentBytesList.toArray(new Byte[0]));
	}

	byte[] toPrimitiveBytes(Byte[] nullableArr)
	{
		byte[] bar = new byte[nullableArr.length];
		for (int i = 0; i < nullableArr.length; i++)
		{
			// Null boxed bytes become 0 rather than throwing.
			bar[i] = nullableArr[i] == null ? (byte)0 : nullableArr[i].byteValue();
		}
		return bar;
	}

	private byte[] buildStringPropertyBytes(String str, int currentPropType)
	{
		List<Byte> allBytesArray = new List<>();
		// New lists start with type 259 and a count of 1, the layout parseCustomPropertyNames
		// reads as multi-value.
		allBytesArray.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16((short)259))));
		allBytesArray.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
		allBytesArray.addRange(buildStringPropertyList(str, currentPropType));

		return toPrimitiveBytes((Byte[])allBytesArray.toArray(new Byte[0]));
	}

	private List<Byte> buildStringPropertyList(String str, int currentPropType)
	{
		// The length is cast to short and also written as a single byte below, so names longer
		// than 255 characters do not fit that byte.
		short strLen = (short)str.length();
		byte[] uniCodebytes = TextEncoding.unicode().getBytes(str);
		byte[] ansiCodebytes = CodePages.getDefaultEncoding().getBytes(str);

		List<Byte> singlePropertyBytesArray = new List<>();

		// Entry layout: int32 45 (bit 0 set marks a string name), the type code, int32 0, an int16
		// length, the UTF-16 name, a byte length with the default-encoding bytes, eight zero
		// bytes, an int32 length 2n+1, a byte length with the UTF-16 name again, and an int32 0
		// terminator.
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(45))));
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(getPropertyTypeBytes(currentPropType))));
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16(strLen))));
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(uniCodebytes)));
		singlePropertyBytesArray.addItem((byte)strLen);
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(ansiCodebytes)));
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(new byte[] {0, 0, 0, 0, 0, 0, 0, 0})));
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(strLen * 2 + 1))));
		singlePropertyBytesArray.addItem((byte)strLen);
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(uniCodebytes)));
		singlePropertyBytesArray.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
		return singlePropertyBytesArray;
	}

	final void raiseProgress(ProgressEventHandlerInfo e)
	{
		// The handler is copied to a local first, so clearing it in writeCompoundFile's finally
		// block cannot cause a null call here.
		ConversionProgressEventHandler handler = this.progressHandler;
		if (handler != null)
		{
			handler.invoke(e);
		}
	}

	final int estimateSize()
	{
		// Estimates the saved size as the total property data, plus each attachment's recorded
		// size (or its property byte size), plus each recipient's size.
		int allocateSize = 0 + getProperties().getTotalDataSize();

		// enough space to save all the attachments
		for (MapiAttachment attachment : getAttachments())
		{
			int[] tempsize = {0};
			boolean sizeExist = attachment.tryGetPropertyInt32(236978179L, tempsize);
			int size = tempsize[0];
			if (sizeExist)
			{
				// A recorded size is trusted, and the attachment's property byte size is not
				// added.
				allocateSize += size;
				continue;
			}
			allocateSize += attachment.getPropertyByteSize();
		}

		// the size of the recipients
		Iterator iterator = getRecipients().iterator();
		while (iterator.hasNext())
		{
			allocateSize += ((MapiRecipient)iterator.next()).getSize();
		}
		return allocateSize;
	}

	private void ensureStreamCapacity(Stream stream)
	{
		// Only a MemoryStream can be pre-grown: its capacity increases by twice the estimate, so
		// growth during the write is unlikely to force copying.
		MemoryStream ms = TypeCaster.cast(stream, MemoryStream.class);

		if (ms != null)
		{
			// Give some more space so a resize is never forced
			ms.setCapacity(ms.getCapacity() + estimateSize() * 2);
		}
	}
}
