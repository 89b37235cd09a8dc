/*
 * Represents a MAPI message as a property collection keyed by numeric tags, together with
 * recipient and attachment collections, and converts it to and from other mail formats.
 * Constructors seed default properties. The static load methods validate LoadOptions and route a
 * stream to the compound-file reader, the TNEF reader or a MailMessage-based conversion. The
 * fromMailMessage family chooses among TNEF, contact, calendar and generic copy paths that fill
 * properties, recipients and attachments. Accessors work on paired string tags that differ by one,
 * taking the higher tag when isStoreUnicodeOk is true. Saving dispatches on the save type; MSG
 * output is built into a CompoundFile by writeMsg, which holds the progress handler only while it
 * runs.
 */
package com.aspose.email;

import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.b.ContactItem;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.common.TimeZoneLookup;
import com.aspose.email.internal.globalization.CodePageFactory;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.io.FileStreamOpener;
import com.aspose.email.internal.output.SaveAction;
import com.aspose.email.internal.output.SaveDispatcher;
import com.aspose.email.internal.runtime.FormatNameTable;
import com.aspose.email.internal.runtime.TypeCaster;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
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

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;
import java.util.TimeZone;

/** 
 <p>The MapiMessage class provides an object-oriented interface to MAPI email properties.</p> 
 <p>Applications can access properties of the MAPI email both: with MAPI names like {@link #getNormalizedSubject()} returns <i>PR_NORMALIZED_SUBJECT</i> property value; with DisplayNames as it appears in Outlook like {@link #getDisplayTo()} returns <i>Display To</i> property value.</p> 
*/
public final class MapiMessage extends MapiMessageItemBase {
	/**
	 * Constant text used by setProperty(MapiAttachment, long, long): when an attachment is not
	 * added, this text is placed into the subject or appended to it.
	 */
	private static final String defaultSubject = ByteStringDecoder.decode(new byte[] {});
	/**
	 * Address-type strings returned by detectAddressType. getSenderSmtpAddress and
	 * getSentRepresentingSmtpAddress compare the stored type against smtpAddressType to decide
	 * whether the plain address tag can serve as the SMTP address.
	 */
	private static final String smtpAddressType = ByteStringDecoder.decode(new byte[] {});
	private static final String exchangeAddressType = ByteStringDecoder.decode(new byte[] {});
	private static final String distributionAddressType = ByteStringDecoder.decode(new byte[] {});
	/**
	 * Cache of the parsed transport headers. It stays null until getHeaders parses tag 8192030 or
	 * setHeaders assigns it, and the constructors reset it to null. deepClone copies it, and
	 * writeMsg serializes it back into tag 8192030 when it is non-empty.
	 */
	private HeaderCollection headers;
	/**
	 * MIME boundary strings. getHeaders adds the boundary of the parsed content-type value while
	 * the list is still empty, and fromMailMessage appends the source MailMessage's list to the
	 * result.
	 */
	List<String> boundaries = new List<>();
	/**
	 * Progress callback taken from the MSG save options at the start of writeMsg and cleared in
	 * its finally block, so raiseProgress does nothing outside a write.
	 */
	private ConversionProgressEventHandler progressHandler;

	/**
	 * Starts an empty message for the multipart and alternate-view conversions. The false flag
	 * skips metering, and the clears remove what the boolean constructor seeded, so none of those
	 * defaults reach the converted result.
	 */
	static MapiMessage createFromSource(ChecksumEntry checksumEntry) {
		MapiMessage message = new MapiMessage(false);
		// Code page 0 is only a starting value; fromAlternateViewMailMessage overwrites it when
		// the body encoding is known.
		message.codePage = 0;
		message.properties.clear();
		message.recipients.clear();
		message.attachments.clear();
		// The checksum entry travels with the message and is later read by
		// setProperty(MapiAttachment, long, long) and by the save and conversion paths.
		message.setChecksumEntry((Object) checksumEntry);
		return message;
	}

/** 
 Creates an MapiMessage instance.
*/
	public MapiMessage() {
		this(true);
	}

	/**
	 * Seeds only two properties: tag 873267203 with 265849, the same value toUnicodeCopy writes,
	 * and tag 1703967 with UTF-16 bytes. Tag 1703967 differs from 1703966 only in its low byte, 31
	 * instead of 30, which is the width pair setStringPropertyValue switches between. The
	 * increaseCredit flag lets internal callers such as createFromSource build messages without
	 * incrementing metered consumption.
	 */
	MapiMessage(boolean increaseCredit) {
		setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(ByteStringDecoder.decode(new byte[] {}))));
		headers = null;
		if (increaseCredit && LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}
	}

	public MapiMessage(int format) {
		// For format 1 the bit 0x40000 (262144) is added, turning 3705 into 265849, the value the
		// unicode paths store. Any other format keeps 3705, the value toAsciiCopy writes.
		long l = 3705L;
		if (format == 1) {
			l |= 0x40000L;
		}
		setLongProperty(873267203L, l);
		// Unlike the boolean constructor, this one goes through setStringProperty with the lower
		// tag 1703966 for both formats.
		setStringProperty(1703966L, ByteStringDecoder.decode(new byte[] {}));
		headers = null;
		if (LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}
	}

	MapiMessage(String from, String to, String subject, String body,
			int format, boolean checkAddressFields) {
		this(from, to, subject, body, format, checkAddressFields, -1);
	}

	/**
	 * Main builder used by the public address constructors and by fromCalendar. With
	 * checkAddressFields true it rejects a null or empty to and a non-null from that fails address
	 * validation; with false both checks are skipped, though each non-empty entry in to is still
	 * validated below. A cp of zero or more is used as given; a negative cp makes the code page be
	 * detected from body and subject.
	 */
	MapiMessage(String from, String to, String subject, String body,
			int format, boolean checkAddressFields, int cp) {
		if (checkAddressFields) {
			if (StringHelper.isNullOrEmpty(to)) {
				throw new ArgumentNullException("",
						ByteStringDecoder.decode(new byte[] {}));
			}
			if (from != null && !MessageUtils.isValidEmailAddress(from)) {
				throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}));
			}
		}

		// i is 1 for format 1 and 0 otherwise. It selects between the UTF-16 tags ending in 31 and
		// the ASCII tags ending in 30 below.
		int i = (format == 1) ? 1 : 0;
		long l = 34062L;
		String s = ByteStringDecoder.decode(new byte[] {});
		String s1 = ByteStringDecoder.decode(new byte[] {});
		if (cp >= 0) {
			codePage = cp;
		} else {
			CodePageDetector detector = new CodePageDetector();
			detector.add(body);
			detector.add(subject);
			codePage = detector.detect(new int[0], true);
		}

		// All three date tags start at the current time; fromCalendar later replaces them with the
		// event's CREATED value when one is present.
		setDateTimeProperty(805765184L, DateTime.getNow().Clone());
		setDateTimeProperty(805830720L, DateTime.getNow().Clone());
		setDateTimeProperty(3735616L, DateTime.getNow().Clone());
		setLongProperty(267845635L, 0L);
		setLongProperty(267649027L, 2L);
		// Stores the chosen code page as a number in tag 1071513603, the tag getBody checks before
		// decoding named property data with that code page.
		setLongProperty(1071513603L, getCodePage());
		setLongProperty(1507331L, 1L);
		setLongProperty(236650507L, 0L);
		// Both branches write the same three tags, differing by one. Unicode uses 265849 with tags
		// 1703967 and 203292703 encoded as UTF-16; ASCII uses 3705 with tags 1703966 and 203292702
		// encoded as ASCII.
		if (i != 0) {
			setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
			setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(s)));
			setProperty(new MapiProperty(203292703L, TextEncoding.getUnicode().getBytes(s1)));
		} else {
			setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 3705L));
			setProperty(new MapiProperty(1703966L, TextEncoding.getAscii().getBytes(s)));
			setProperty(new MapiProperty(203292702L, TextEncoding.getAscii().getBytes(s1)));
		}

		setSubject(subject);
		setBodyContent(body, 0);
		// setSenderName runs before setSenderEmailAddress, so the name is the full from string
		// rather than the fallback setSenderEmailAddress would supply for a missing name.
		if (from != null) {
			setSenderName(from);
			setSenderEmailAddress(from);
		}

		if (to != null) {
			// Entries are separated by ';'. Entries that are blank after trimming are ignored, and
			// any other entry that fails address validation throws, whatever checkAddressFields
			// says.
			String[] ss = StringHelper.split(to, ';');
			for (String s2 : ss) {
				String s3 = StringHelper.trim(s2);
				if (!StringHelper.areEqual(s3, StringHelper.Empty)) {
					if (!MessageUtils.isValidEmailAddress(s3)) {
						throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
					}

					String displayName = StringHelper.Empty;
					String address = StringHelper.Empty;
					// A display-name form is split only when '<' is past index 0 and a '>' follows
					// it. For a 13-character entry with '<' at 4 and '>' at 12, the display name
					// is the trimmed first 4 characters and the address is the 7 characters from
					// index 5 (end - start - 1). An entry that starts with '<' keeps its whole
					// text as both address and name.
					int start = StringHelper.indexOf(s3, '<');
					if (start > 0) {
						int end = StringHelper.indexOf(s3, '>');
						if (end > 0 && start < end) {
							displayName = StringHelper.trim(StringHelper.substring(s3, 0, start));
							address = StringHelper.substring(s3, start + 1, end - start - 1);
						}
					}

					// Every recipient added here gets type 1. With no display name, the full entry
					// is used as both the address and the display name.
					if (StringHelper.isNullOrEmpty(displayName)) {
						getRecipients().add(s3, s3, 1);
					} else {
						getRecipients().add(StringHelper.isNullOrEmpty(address) ? s3 : address,
								StringHelper.isNullOrEmpty(address) ? s3 : displayName, 1);
					}
				}
			}
		}

		// Writes eight zero bytes as a type-11 named property with id 34062 in the common property
		// set, then sets the message flags to 8.
		setNamedPropertyById(11, BitConverter.getBytesInt64(0L), 34062L,
				PropertySetIds.common.toGuid());
		setMessageFlags(8L);
		headers = null;
	}

	public MapiMessage(String from, String to, String subject, String body,
			int format) {
		// Of the address constructors, only the four-argument form increments metered consumption
		// itself; this five-argument form validates addresses and delegates.
		this(from, to, subject, body, format, true);
	}

	public MapiMessage(String from, String to, String subject, String body) {
		this(from, to, subject, body, 1);
		if (LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}
	}

	/**
	 * Wraps an existing collection without seeding defaults; it is reached only from
	 * createFromProperties.
	 */
	private MapiMessage(MapiPropertyCollection properties) {
		super(properties);
		headers = null;
	}

/**
 Gets the body of the message as a plain text.
 
 @return The body of the message as a plain text.
*/
	@Override
	public final String getBody() {
		checkIsDisposed();
		// Chooses between tags 268435487 and 268435486 by the unicode flag, one apart in the same
		// pattern as the other paired string tags.
		String s = tryGetPropertyString(isStoreUnicodeOk() ? 268435487L : 268435486L);
		// The stored text is returned only when all of these hold: it is not garbled; it is
		// non-empty or the body type is non-zero; and the code page is UTF-8 or compatible with
		// the body. Otherwise the named property data and then the RTF body are tried, before
		// falling back to the stored text as it is.
		if (!MessageUtils.isGarbled(s) && (!StringHelper.isNullOrEmpty(s) || getBodyType() != 0)
				&& (getCodePage() == TextEncoding.getUtf8().getCodePage()
				|| MessageUtils.isBodyCodePageCompatible((MapiPropertyContainer) this))) {
			return s;
		}

		// Named property data is decoded as UTF-16 for unicode messages, otherwise with the code
		// page held in tag 1071513603. The one-element array receives that value because
		// tryGetPropertyInt32 reports success separately.
		if (getProperties().getNamedPropertyData() != null && getProperties().containsKey(1071513603L)) {
			int[] is = { 0 };
			boolean tryGetPropertyInt32 = tryGetPropertyInt32(1071513603L, is);
			int i = is[0];
			if (tryGetPropertyInt32) {
				TextEncoding encoding = isStoreUnicodeOk() ? TextEncoding.getUnicode() : EncodingFactory.fromCodePage(i);
				return CodecHelper.decodeStream(new MemoryStream(getProperties().getNamedPropertyData()), encoding);
			}
		}

		// RTF is converted to plain text only when the earlier sources could not be used.
		if (getBodyRtf() != null) {
			return CodecHelper.rtfToPlainText(getBodyRtf());
		}

		return s;
	}

	@Override
	public final void setBody(String value) {
		checkIsDisposed();
		if (value == null) {
			value = StringHelper.Empty;
		}

		// Null becomes empty, and the current body type is passed, so replacing the text keeps the
		// existing body kind.
		setBodyContent(value, getBodyType());
	}

	public final String getReplyTo() {
		// Tag 5177602 holds the binary block setReplyTo writes; decodeRecipientNames turns it back
		// into names, and a missing tag yields the empty string.
		byte[] bs = tryGetPropertyData(5177602L);
		return (bs != null) ? decodeRecipientNames(bs) : StringHelper.Empty;
	}

	/**
	 * Builds the binary reply-to block and a matching string property; null throws. Each non-empty
	 * ';'-separated piece contributes an entry id: the one from a recipient with the same address,
	 * found by findRecipientBytes, or a newly built one-off id. Entries are framed by
	 * wrapBytesWithLength and concatenated. The block starts with the number of split pieces and
	 * the total entry length, as two 32-bit integers. Nothing is stored when no entry was produced
	 * or the trimmed value is empty.
	 */
	public final void setReplyTo(String value) {
		if (value == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		value = StringHelper.trimChars(StringHelper.trim(value), new char[] {});
		byte[] bs = null;
		String[] ss = StringHelper.split(value, ';');
		for (String s : ss) {
			if (!StringHelper.areEqual(s, StringHelper.Empty)) {
				byte[] bs1 = findRecipientBytes(s);
				if (bs1 == null) {
					bs1 = MessageUtils.createOneOffEntryId(s, null, ByteStringDecoder.decode(new byte[] {}));
				}

				bs = MapiUtils.concat(bs, wrapBytesWithLength(bs1));
			}
		}

		if (bs != null && !StringHelper.areEqual(value, StringHelper.Empty)) {
			setBinaryProperty(5177602L, MapiUtils.concatThree(BitConverter.getBytesInt32(ss.length),
					BitConverter.getBytesInt32(bs.length), bs));
			// The original string is kept in tag 5242910, in the message's string encoding,
			// alongside the binary block.
			setEncodedStringProperty(5242910L, value, getStringEncoding());
		}
	}

	/**
	 * Each of these getters checks disposal and returns tryGetPropertyString for one fixed tag, so
	 * a missing tag yields whatever that call returns.
	 */
	public final String getNormalizedSubject() {
		checkIsDisposed();
		return tryGetPropertyString(236781598L);
	}

	public final String getDisplayTo() {
		checkIsDisposed();
		return tryGetPropertyString(235143198L);
	}

	public final String getDisplayNamePrefix() {
		checkIsDisposed();
		return tryGetPropertyString(977600542L);
	}

	public final String getDisplayName() {
		checkIsDisposed();
		return tryGetPropertyString(805371934L);
	}

	public final String getDisplayCc() {
		checkIsDisposed();
		return tryGetPropertyString(235077662L);
	}

	public final String getDisplayBcc() {
		checkIsDisposed();
		return tryGetPropertyString(235012126L);
	}

	public final String getSenderEmailAddress() {
		checkIsDisposed();
		return isStoreUnicodeOk() ? tryGetPropertyString(203358239L)
				: tryGetPropertyString(203358238L);
	}

	/**
	 * Null is treated as empty. The base tag 203358238 goes to setAddressProperty, which adds the
	 * unicode offset itself. The name is filled afterwards only when none exists, so an existing
	 * sender name is kept.
	 */
	public final void setSenderEmailAddress(String value) {
		checkIsDisposed();
		if (value == null) {
			value = StringHelper.Empty;
		}

		setAddressProperty(value, 203358238L);
		if (getSenderName() == null) {
			setSenderName(StringHelper.Empty);
		}
	}

	/**
	 * Writes nothing when detectAddressType returns null, so an unrecognized value leaves the
	 * previous sender properties unchanged.
	 */
	private void setAddressProperty(String s, long l) {
		String s1 = detectAddressType(s);
		if (s1 != null) {
			setAddressProperties(s, s1, l);
		}
	}

	/**
	 * Checks run in order and the first match wins: valid email, then no address type (which
	 * returns an empty type string), then the exchange form, then a distribution list. A remaining
	 * non-empty value whose upper-case form does not start with the constant prefix is still
	 * treated as SMTP; anything else returns null.
	 */
	static String detectAddressType(String s) {
		if (MessageUtils.isValidEmailAddress(s)) {
			return smtpAddressType;
		}

		if (MessageUtils.hasNoAddressType(s)) {
			return "";
		}

		if (MessageUtils.isExchangeAddress(s)) {
			return exchangeAddressType;
		}

		if (MessageUtils.isDistributionListAddress(s)) {
			return distributionAddressType;
		}

		if (!StringHelper.areEqual(s, StringHelper.Empty)
				&& !StringHelper.startsWith(StringHelper.toUpper(s), ByteStringDecoder.decode(new byte[] {}))) {
			return smtpAddressType;
		}

		return null;
	}

	/**
	 * Writes four properties for one address group. i is 1 for unicode messages, so l1 is the base
	 * tag plus one, and the switch picks the group. 6619166 or 6619167 selects tags 3866882,
	 * 4260098 and 6553630+i. Anything else, such as 203358238 or 203358239, selects 203227394,
	 * 202965250 and 203292702+i.
	 */
	private void setAddressProperties(String s, String s1, long l) {
		int i = isStoreUnicodeOk() ? 1 : 0;
		TextEncoding encoding = isStoreUnicodeOk() ? TextEncoding.getUnicode() : TextEncoding.getAscii();
		long l1 = l + i;
		long l2;
		long l3;
		long l4;
		switch ((int) l1) {
			case 6619166:
			case 6619167:
				l2 = 3866882L;
				l3 = 4260098L;
				l4 = 6553630L + i;
				break;
			default:
				l2 = 203227394L;
				l3 = 202965250L;
				l4 = 203292702L + i;
				break;
		}

		// The first binary value is the ASCII form of a string formatted from the address type,
		// with the upper-cased address as its argument. The second is a one-off entry id for the
		// address with that type.
		byte[] bs = TextEncoding.getAscii().getBytes(StringHelper.format(
				StringHelper.concatAll(new String[] { s1, "" }), new Object[] { StringHelper.toUpper(s) }));
		byte[] bs1 = MessageUtils.createOneOffEntryId(s, null, s1);
		setBinaryProperty(l2, bs);
		setBinaryProperty(l3, bs1);
		// The type and the address are stored as UTF-16 or ASCII bytes matching the message width,
		// so they land in the width-specific tags chosen above.
		setBinaryProperty(l4, encoding.getBytes(s1));
		setBinaryProperty(l1, encoding.getBytes(s));
	}

	public final String getSenderSmtpAddress() {
		checkIsDisposed();
		// Prefers the dedicated SMTP tags. Failing that, the plain address tag is returned only
		// when the stored address type equals smtpAddressType; null means no SMTP form is known.
		String s = isStoreUnicodeOk() ? tryGetPropertyString(1560346655L)
				: tryGetPropertyString(1560346654L);
		if (!StringHelper.isNullOrEmpty(s)) {
			return s;
		}

		if (smtpAddressType.equals(getSenderAddressType())) {
			return tryGetPropertyString(203358238L);
		}

		return null;
	}

	public final void setSenderSmtpAddress(String value) {
		checkIsDisposed();
		if (value == null) {
			value = StringHelper.Empty;
		}

		// Empty values, and values whose upper-case form starts with the constant prefix, are
		// accepted without validation; anything else must be a valid email address.
		if (!StringHelper.areEqual(value, StringHelper.Empty)
				&& !StringHelper.startsWith(StringHelper.toUpper(value), ByteStringDecoder.decode(new byte[] {}))
				&& !MessageUtils.isValidEmailAddress(value)) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		setStringProperty(1560346654L, value);
	}

	public final String getSenderAddressType() {
		checkIsDisposed();
		return tryGetPropertyString(203292702L);
	}

	public final String getSenderName() {
		checkIsDisposed();
		return tryGetPropertyString(203030558L);
	}

	public final void setSenderName(String value) {
		checkIsDisposed();
		if (value == null) {
			value = StringHelper.Empty;
		}

		// An empty name falls back to the sender address when one exists, and otherwise stays
		// empty.
		if (StringHelper.areEqual(value, StringHelper.Empty)) {
			value = !StringHelper.isNullOrEmpty(getSenderEmailAddress())
					? getSenderEmailAddress() : StringHelper.Empty;
		}

		setStringProperty(203030558L, value);
	}

	public final String getTransportMessageHeaders() {
		checkIsDisposed();
		return tryGetPropertyString(8192030L);
	}

	public final String getInternetMessageId() {
		checkIsDisposed();
		return tryGetPropertyString(271908894L);
	}

	public final String getConversationTopic() {
		checkIsDisposed();
		return tryGetPropertyString(7340062L);
	}

	public final String getSentRepresentingEmailAddress() {
		checkIsDisposed();
		return tryGetPropertyString(6619166L);
	}

	public final void setSentRepresentingEmailAddress(String value) {
		checkIsDisposed();
		// Null clears the whole group: both widths of the address, of the SMTP address read by
		// getSentRepresentingSmtpAddress and of the address type, plus the entry id and search-key
		// tags that setAddressProperties writes for this group.
		if (value == null) {
			getProperties().remove(6619166L);
			getProperties().remove(6619167L);
			getProperties().remove(1560412190L);
			getProperties().remove(1560412191L);
			getProperties().remove(6553630L);
			getProperties().remove(6553631L);
			getProperties().remove(4260098L);
			getProperties().remove(3866882L);
		} else {
			// A non-null value goes through the same type detection as the sender address, but
			// writes the sent-representing group of tags.
			setAddressProperty(value, 6619166L);
		}
	}

	public final String getSentRepresentingSmtpAddress() {
		checkIsDisposed();
		String s = isStoreUnicodeOk() ? tryGetPropertyString(1560412191L)
				: tryGetPropertyString(1560412190L);
		if (!StringHelper.isNullOrEmpty(s)) {
			return s;
		}

		if (smtpAddressType.equals(getSentRepresentingAddressType())) {
			return tryGetPropertyString(6619166L);
		}

		return null;
	}

	public final String getSentRepresentingAddressType() {
		checkIsDisposed();
		return tryGetPropertyString(6553630L);
	}

	public final String getSentRepresentingName() {
		checkIsDisposed();
		String s = tryGetPropertyString(4325406L);
		if (s == null) {
			return null;
		}

		// Cuts the name at the last '<' when it lies past index 0, dropping that character and the
		// one before it. For a stored value with '<' at index 5, the result is the first 4
		// characters.
		int c = StringHelper.lastIndexOf(s, '<');
		if (c > 0) {
			return StringHelper.substring(s, 0, c - 1);
		}

		return s;
	}

	/**
	 * Null removes both widths. Empty falls back to the sent-representing address. When the name
	 * differs from a non-empty address, the address is appended to it, and getSentRepresentingName
	 * cuts from the last '<' when reading back.
	 */
	public final void setSentRepresentingName(String value) {
		checkIsDisposed();
		if (value == null) {
			getProperties().remove(4325406L);
			getProperties().remove(4325407L);
		} else {
			String sentRepresentingEmailAddress = getSentRepresentingEmailAddress();
			if (StringHelper.areEqual(value, StringHelper.Empty)) {
				String s = sentRepresentingEmailAddress;
				if (s == null) {
					s = StringHelper.Empty;
				}

				value = s;
			}

			if (!StringHelper.areEqual(value, sentRepresentingEmailAddress)
					&& !StringHelper.isNullOrEmpty(sentRepresentingEmailAddress)) {
				value = StringHelper.concat(value,
						StringHelper.concatAll(new String[] { "", sentRepresentingEmailAddress, "" }));
			}

			setStringProperty(4325406L, value);
		}
	}

/**
 Gets the date and time when the message was sent.
 
 @return The date and time when the message was sent.
*/
	public final Date getClientSubmitTime() {
		return DateConverter.toDate(getClientSubmitDateTime());
	}

	/**
	 * The one-element array acts as an out parameter for tryGetDateTimeProperty, and CloneTo
	 * copies the result back into time. A found value is converted to local time; a missing one
	 * comes back as DateTime.MinValue unchanged.
	 */
	DateTime getClientSubmitDateTime() {
		checkIsDisposed();
		DateTime time = DateTime.MinValue.Clone();
		DateTime[] times = { time };
		boolean found = tryGetDateTimeProperty(3735616L, times);
		times[0].CloneTo(time);
		if (found) {
			return time.toLocalTime();
		}

		return time;
	}

/**
 Sets the date and time when the message was sent.
 
 @param value
 The DateTime that represents the date and time.
*/
	public final void setClientSubmitTime(Date value) {
		setClientSubmitDateTime(DateTime.fromJava(value));
	}

	/**
	 * The Date header is updated before the property, so the cached headers and the raw header
	 * property agree on the new submit time.
	 */
	void setClientSubmitDateTime(DateTime time) {
		checkIsDisposed();
		setHeaderDate(time.Clone());
		setDateTimeProperty(3735616L, time.Clone());
	}

	/**
	 * Returns true only when headers exist, are non-empty, and the header named by index 9 parses
	 * as a DateHeader; the raw header tag 8192030 is then rewritten from the whole collection.
	 * getHeaders may parse and cache headers as a side effect of this check.
	 */
	final boolean setHeaderDate(DateTime time) {
		if (getHeaders() != null && getHeaders().size() > 0) {
			DateHeader dateHeader = TypeCaster.as(getHeaders().getParsedValue(HeaderNameTable.getName(9)), DateHeader.class);
			if (dateHeader != null) {
				dateHeader.setDate(time.Clone());
				setStringProperty(8192030L, getHeaders().toRawString());
				return true;
			}
		}

		return false;
	}

/** 
 Gets the time the message was delivered to the Message Store.
 
 @return The time the message was delivered to the Message Store.
*/
	public final Date getDeliveryTime() {
		return DateConverter.toDate(getDeliveryDateTime());
	}

	/**
	 * Same out-parameter pattern as getClientSubmitDateTime, applied to tag 235274304.
	 */
	DateTime getDeliveryDateTime() {
		checkIsDisposed();
		DateTime time = DateTime.MinValue.Clone();
		DateTime[] times = { time };
		boolean found = tryGetDateTimeProperty(235274304L, times);
		times[0].CloneTo(time);
		if (found) {
			return time.toLocalTime();
		}

		return time;
	}

/**
 Sets the time the message was delivered to the Message Store.
 
 @param value
 The DateTime that represents the date and time.
*/
	public final void setDeliveryTime(Date value) {
		setDeliveryDateTime(DateTime.fromJava(value));
	}

	void setDeliveryDateTime(DateTime time) {
		checkIsDisposed();
		setDateTimeProperty(235274304L, time.Clone());
	}

/**
 Returns the headers of the message.
 
 @return The headers of the message.
*/
	public final HeaderCollection getHeaders() {
		// Reparses tag 8192030 whenever the cache is null or empty. A null or empty value installs
		// an empty collection. Any non-null value, including the empty string, is then parsed from
		// its ASCII bytes and replaces the cache.
		checkIsDisposed();
		if (headers == null || headers.size() == 0) {
			String s = tryGetPropertyString(8192030L);
			if (StringHelper.isNullOrEmpty(s)) {
				headers = new HeaderCollection();
			}

			if (s != null) {
				MemoryStream stream = new MemoryStream(TextEncoding.getAscii().getBytes(s));
				try {
					headers = new HeaderParser(stream).parse();
				} finally {
					if (stream != null) {
						stream.dispose();
					}
				}
			}
		}

		// The content-type boundary is recorded only while boundaries is empty, so repeated calls
		// add it once.
		ContentType type = (ContentType) headers.getParsedValue(ByteStringDecoder.decode(new byte[] {}));
		if (boundaries.size() == 0 && type != null && !StringHelper.isNullOrEmpty(type.getBoundary())) {
			boundaries.addItem(type.getBoundary());
		}

		// With an empty subject, one header is removed from the cached collection on every call.
		if (StringHelper.isNullOrEmpty(getSubject())) {
			headers.remove(ByteStringDecoder.decode(new byte[] {}));
		}

		return headers;
	}

	/**
	 * Keeps the cache and the raw tag 8192030 in step; null is rejected.
	 */
	public final void setHeaders(HeaderCollection value) {
		ArgumentGuard.checkNotNull(value, ByteStringDecoder.decode(new byte[] {}));
		headers = value;
		setStringProperty(8192030L, value.toRawString());
	}

/**
 Retrieves flags specific to this message.
 
 @return Flags specific to this message.
*/
	public final long getFlags() {
		checkIsDisposed();
		// Reads the first four bytes of tag 235339779 as an unsigned 32-bit number; the mask keeps
		// values above 0x7FFFFFFF positive in the long. A missing tag or fewer than four bytes
		// gives 0.
		if (getProperties().containsKey(235339779L)) {
			byte[] data = getProperties().get_Item(235339779L).getData();
			if (data != null && data.length >= 4) {
				return BitConverter.toUInt32(data, 0) & 0xffffffffL;
			}
		}

		return 0L;
	}

/**
 Request for notification from recipients when they open the message.
 
 @return True if the sender wants to be notified when recipients open (read) the message.
*/
	public final boolean getReadReceiptRequested() {
		checkIsDisposed();
		// Same four-byte read as getFlags. Only a value of exactly 1 counts as requested, so 2 or
		// any other non-zero value reads as false.
		if (getProperties().containsKey(2686987L)) {
			byte[] data = getProperties().get_Item(2686987L).getData();
			if (data != null && data.length >= 4
					&& (BitConverter.toUInt32(data, 0) & 0xffffffffL) == 1L) {
				return true;
			}
		}

		return false;
	}

	public final void setReadReceiptRequested(boolean value) {
		setLongProperty(2686987L, value ? 1 : 0);
	}

	public final int getMessageFormat() {
		// Returns 1 for a unicode store and 0 otherwise, matching the format values the
		// constructors accept.
		return isStoreUnicodeOk() ? 1 : 0;
	}

/**
 Creates a new {@link MapiMessage} instance, initialized with data parsed from the specified file.
 
 @param fileName
 A string that represents the full file name, with path, to the email file.
 @return A new {@link MapiMessage} instance, initialized with data parsed from the specified file.
*/
	public static MapiMessage load(String fileName) {
		// The file stream is disposed in finally even when loading throws; metering reads the
		// stream only after a successful load.
		FileStream stream = FileStreamOpener.openRead(fileName);
		try {
			MapiMessage message = loadFromStream(stream);
			if (LicenseState.isLicensed()) {
				Metered.addStreamConsumption(stream);
			}

			return message;
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

/**
 Creates a new {@link MapiMessage} instance, initialized with data parsed from the specified stream. MAPI or Mail Message format is detected automatically.
 
 @param stream
 The stream.
 @return A new {@link MapiMessage} instance, initialized with data parsed from the specified stream.
*/
	public static MapiMessage load(InputStream stream) {
		return loadFromStream(Stream.fromJava(stream));
	}

	static MapiMessage loadFromStream(Stream stream) {
		return loadFromStreamWithOptions(stream, (LoadOptions) null);
	}

/**
 Creates a new {@link MapiMessage} instance, initialized with data parsed from the specified stream. Options define MIME format and properties.
 
 @param stream
 The data source.
 @param options
 The MIME properties.
 @return A new {@link MapiMessage} instance, initialized with data parsed from the specified stream.
*/
	public static MapiMessage load(InputStream stream, LoadOptions options) {
		return loadFromStreamWithOptions(Stream.fromJava(stream), options);
	}

	static MapiMessage loadFromStreamWithOptions(Stream stream, LoadOptions options) {
		return loadWithOptions(stream, options);
	}

	/**
	 * prepareLoadOptions replaces null options with a default and validates them, so options1 is
	 * non-null from here on. The case is chosen by the index of the format's name in formatNames.
	 */
	static MapiMessage loadWithOptions(Stream stream, LoadOptions options) {
		LoadOptions[] optionss = { options };
		prepareLoadOptions(stream, optionss);
		LoadOptions options1 = optionss[0];
		MapiMessage message;
		switch (formatNames.indexOf(options1.getMessageFormat().toString())) {
			case 0:
			case 1:
			case 2:
			case 3:
				{
					// MIME-style inputs go through MailMessage and are converted to unicode
					// format. Clearing textEncodingOverridden stops the final metering step from
					// counting this load a second time.
					MailMessage message1 = MailMessage.loadFromStreamWithOptions(stream, options1);
					options1.textEncodingOverridden = false;
					message = fromMailMessage(message1, MapiConversionOptions.getUnicodeFormat());
					break;
				}
			case 4:
				// Case 4 casts the options to MsgLoadOptions, so it expects MSG input. When either
				// decode flag is set, an opaque-signed message is decoded; otherwise a
				// clear-signed one is decoded with its signature removed. Both are rebuilt at the
				// width of the message just read.
				message = readFromStream(stream, options1.getFormatSettings());
				if (!((MsgLoadOptions) options1).getDecodeSignedContent()
						&& !((MsgLoadOptions) options1).getDecodeClearSignedContent()) {
					break;
				}

				if (MessageUtils.isOpaqueSigned(message)) {
					SignedMessageConverter signedConverter = new SignedMessageConverter();
					signedConverter.setPreserveEmbeddedMessageFormat(options1.getPreserveEmbeddedMessageFormat());
					signedConverter.setKeepOriginalEmailAddresses(((MsgLoadOptions) options1).getKeepOriginalEmailAddresses());
					signedConverter.setPreserveRtfContent(((MsgLoadOptions) options1).getPreserveRtfContent());
					message = fromMailMessage(signedConverter.decodeSigned(message),
							message.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat()
							: MapiConversionOptions.getASCIIFormat());
					break;
				}

				if (MessageUtils.isClearSigned(message)) {
					ClearSignedMessageConverter clearSignedConverter = new ClearSignedMessageConverter();
					clearSignedConverter.setPreserveEmbeddedMessageFormat(options1.getPreserveEmbeddedMessageFormat());
					clearSignedConverter.setKeepOriginalEmailAddresses(((MsgLoadOptions) options1).getKeepOriginalEmailAddresses());
					message = fromMailMessage(clearSignedConverter.decodeSigned(message).removeSignature(),
							message.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat()
							: MapiConversionOptions.getASCIIFormat());
				}

				break;
			case 5:
				message = new TnefMessage(stream).toMapiMessage();
				break;
			default:
				throw new FormatNotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (options1 != null) {
			message.setChecksumEntry((Object) options1.getFormatSettings());
		}

		// prepareLoadOptions sets textEncodingOverridden to true and only the MIME branch clears
		// it, so this extra increment happens on the MSG and TNEF paths when licensed.
		if (options1 != null && options1.textEncodingOverridden && LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}

		return message;
	}

	public static MapiMessage load(String fileName, LoadOptions options) {
		FileStream stream = FileStreamOpener.openRead(fileName);
		try {
			MapiMessage message = loadFromStreamWithOptions(stream, options);
			if (LicenseState.isLicensed()) {
				Metered.addStreamConsumption(stream);
			}

			return message;
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 * The options array is an in/out parameter, so a default can replace null. Compound-file
	 * streams default to MsgLoadOptions and all other streams to EmlLoadOptions.
	 */
	private static void prepareLoadOptions(Stream stream, LoadOptions[] optionss) {
		if (stream == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead()) {
			throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}

		boolean isMsg = isMsgStream(stream);
		if (optionss[0] == null && isMsg) {
			optionss[0] = new MsgLoadOptions();
		} else if (optionss[0] == null) {
			optionss[0] = new EmlLoadOptions();
		}

		optionss[0].textEncodingOverridden = true;
		// Only six formats are accepted; anything else throws before the stream kind is compared.
		if (optionss[0].getMessageFormat() != MessageFormat.getEml()
				&& optionss[0].getMessageFormat() != MessageFormat.getMht()
				&& optionss[0].getMessageFormat() != MessageFormat.getEmlx()
				&& optionss[0].getMessageFormat() != MessageFormat.getMsg()
				&& optionss[0].getMessageFormat() != MessageFormat.getHtml()
				&& optionss[0].getMessageFormat() != MessageFormat.getTnef()) {
			throw new FormatNotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}

		// The detected stream kind and the requested format must agree: a compound-file stream
		// needs the MSG format, and any other stream must not ask for it. For example, EML options
		// on a compound stream throw InvalidOperationException.
		if (isMsg && optionss[0].getMessageFormat() != MessageFormat.getMsg()
				|| !isMsg && optionss[0].getMessageFormat() == MessageFormat.getMsg()) {
			throw new InvalidOperationException(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
					new Object[] { optionss[0].getMessageFormat() }));
		}
	}

/**
 Creates a new {@link MapiMessage} instance, initialized with data parsed from the specified file.
 
 @param path
 A string that represents the full file name, with path, to the email file.
 @return A new {@link MapiMessage} instance, initialized with data parsed from the specified file.
*/
	@Deprecated
	public static MapiMessage fromFile(String path) {
		return load(path);
	}

/**
 Creates a new {@link MapiMessage} instance, initialized with data parsed from the specified stream. MAPI or Mail Message format is detected automatically.
 
 @param stream
 The stream.
 @return A new {@link MapiMessage} instance, initialized with data parsed from the specified stream.
*/
	@Deprecated
	public static MapiMessage fromStream(InputStream stream) {
		return fromStreamInternal(Stream.fromJava(stream));
	}

	static MapiMessage fromStreamInternal(Stream stream) {
		return loadFromStream(stream);
	}

	/**
	 * Named property mapping storage is initialized right after reading, before the message is
	 * returned. The reader is disposed in finally on both success and failure.
	 */
	static MapiMessage readFromStream(Stream stream, ChecksumEntry checksumEntry) {
		MapiMessageReader reader = new MapiMessageReader(stream);
		try {
			reader.setChecksumEntry(checksumEntry);
			MapiMessage message = reader.readMessage();
			message.initNamedPropertyMappingStorage();
			return message;
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

/**
 Creates a new {@link MapiMessage} instance by using specified set of properties.
 
 @param properties
 The properties.
 @return A new {@link MapiMessage} instance by using specified set of properties.
*/
	public static MapiMessage fromProperties(MapiPropertyCollection properties) {
		// Metering runs before validation, and createFromProperties is told to strip transient
		// properties.
		if (LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}

		return createFromProperties(properties, true);
	}

/**
 Creates a new {@link MapiMessage} instance from the specified MIME email message file.
 
 @param fileName
 A MIME email message(.eml).
 @return A new {@link MapiMessage} instance built from the loaded MailMessage.
*/
	public static MapiMessage fromMailMessage(String fileName) {
		if (fileName == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (fileName.length() == 0) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		// The one-argument overload converts at ASCII format; metering happens only after a
		// successful conversion.
		MapiMessage message = fromMailMessage(MailMessage.load(fileName));
		if (LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}

		return message;
	}

/**
 Returns instance of MapiMessage class built from MailMessage.
 
 @param message
 Instance of MailMessage class the MapiMessage will be created for.
 @return Instance of MapiMessage class built from MailMessage.
*/
	public static MapiMessage fromMailMessage(MailMessage message) {
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		// ASCII format is used, and the source checksum entry is copied onto the result
		// afterwards.
		MapiMessage message1 = fromMailMessage(message, MapiConversionOptions.getASCIIFormat());
		message1.setChecksumEntry(message.getChecksumEntry());
		return message1;
	}

/**
 Returns instance of MapiMessage class built from MailMessage with specified conversion options.
 
 @param message
 Instance of MailMessage class the MapiMessage will be created for.
 @param options
 The conversion settings for MsgMessage.
 @return Instance of MapiMessage class built from MailMessage.
*/
	public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options) {
		// Picks a conversion path. A non-empty TNEF payload is converted from that payload,
		// falling back to the generic copy if a RuntimeException is thrown. Otherwise, unless the
		// message is signed or encrypted with signature preservation requested, the alternate
		// views are scanned for contact and calendar content. Signed or encrypted messages with
		// preservation use fromTnefMailMessage. A null result after the block also falls back to
		// the generic copy, and the source boundaries are appended to whatever is returned.
		MapiMessage message1 = null;
		if (message == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (message.isEmptyReadReceipt()) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		// A fresh progress info object is installed on the options for each conversion, so counts
		// from earlier runs are not carried over.
		options.setProgressInfo(new ProgressEventHandlerInfo());
		l1: {
			if (message.getTnefData() != null && !message.getTnefData().isEmpty()) {
				try {
					message1 = fromMailMessageConverted(message, options);
				} catch (RuntimeException e) {
					message1 = fromMailMessageFallback(message, options);
				}
			} else if (!message.isSigned() && !message.isEncrypted() || !options.getPreserveSignature()) {
				// The do-while loop walks the views. A view whose media type matches the first
				// constant either leaves the block when its parameter matches (comparison mode 5),
				// or is converted by fromAlternateViewMailMessage. The loop ends, and the
				// multipart path runs, as soon as a view's media type equals the constant in the
				// while condition. Running out of views leaves the block with whatever message1
				// holds.
				Iterator iterator = message.getAlternateViews().iterator();
				AlternateView view;
				do {
					if (!iterator.hasNext()) {
						break l1;
					}

					view = (AlternateView) iterator.next();
					if (ByteStringDecoder.decode(new byte[] {})
							.equals(view.getContentType().getMediaType())) {
						if (view.getContentType().getParameters() != null && view.getContentType().getParameters()
								.containsKey(ByteStringDecoder.decode(new byte[] {}))
								&& StringHelper.areEqualWithComparison(view.getContentType().getParameters()
								.get_Item(ByteStringDecoder.decode(new byte[] {})),
								ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
							break l1;
						}

						message1 = fromAlternateViewMailMessage(message, options);
					}
				} while (!ByteStringDecoder.decode(new byte[] {})
						.equals(view.getContentType().getMediaType()));

				message1 = fromMultipartMailMessage(message, options);
			} else {
				message1 = fromTnefMailMessage(message, options);
			}
		}

		// Covers both a block exit with nothing converted and a parameter match that left message1
		// null.
		if (message1 == null) {
			message1 = fromMailMessageFallback(message, options);
		}

		message1.boundaries.addRange(message.boundaries);
		return message1;
	}

/**
 Removes all attachments from the message file.
 
 @param path
 The Msg file name.
 @return The removed attachments.
*/
	public static MapiAttachmentCollection removeAttachments(String path) {
		// Validates the path, meters, and hands the file to MapiMessageReader, which returns the
		// removed attachments.
		if (path == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (path.length() == 0) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}

		return new MapiMessageReader(path).removeAttachments(path);
	}

/**
 Destroys all attachments in the message file.
 
 @param path
 The Msg file name.
*/
	public static void destroyAttachments(String path) {
		if (path == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (path.length() == 0) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}

		new MapiMessageReader(path).destroyAttachments(path);
	}

	public static MapiMessage loadFromTnef(InputStream stream) {
		return loadTnefStream(Stream.fromJava(stream));
	}

	/**
	 * Shared by both loadFromTnef overloads. The TnefMessage is constructed before metering, so a
	 * constructor that throws leaves nothing metered.
	 */
	static MapiMessage loadTnefStream(Stream stream) {
		if (stream == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (!stream.canRead()) {
			throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
		}

		TnefMessage tnef = new TnefMessage(stream);
		if (LicenseState.isLicensed()) {
			Metered.incrementConsumption();
		}

		return tnef.toMapiMessage();
	}

/**
 Creates a new {@link MapiMessage} instance, initialized with TNEF data parsed from the specified file.
 
 @param fileName
 A string that represents the full file name, with path, to the TNEF file.
 @return A new {@link MapiMessage} instance, initialized with TNEF data parsed from the specified file.
*/
	public static MapiMessage loadFromTnef(String fileName) {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		FileStream stream = FileStreamOpener.openRead(fileName);
		try {
			// The length is taken before loading, so the metered amount is the file size whatever
			// position loading leaves the stream at.
			long length = stream.getLength();
			MapiMessage message = loadTnefStream(stream);
			if (LicenseState.isLicensed()) {
				Metered.addConsumption(length);
			}

			return message;
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

/**
 Verifies that the specified file is OLE document.
 
 @param fileName
 The file name with path.
 @return True if the specified file is OLE document.
*/
	public static boolean isMsgFormat(String fileName) {
		// A null or an empty name both throw ArgumentNullException here.
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}),
					ByteStringDecoder.decode(new byte[] {}));
		}

		FileStream stream = FileStreamOpener.openRead(fileName);
		try {
			if (LicenseState.isLicensed()) {
				Metered.incrementConsumption();
			}

			return isMsgStream(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	public static boolean isMsgFormat(InputStream stream) {
		return isMsgStream(Stream.fromJava(stream));
	}

	static boolean isMsgStream(Stream stream) {
		ArgumentGuard.checkNotNull(stream, ByteStringDecoder.decode(new byte[] {}));
		return FileFormatUtil.isCompoundDocumentFormat(stream);
	}

/**
 Sets message's property which is stored in MAPI file in its typed string value (Unicode of ASCII)
 
 @param tag
 MAPI property tag name (PT_STRING8, PT_UNICODE or MV_STRING8, MV_UNICODE)
 @param value
 Property value
*/
	public final void setStringPropertyValue(long tag, String value) {
		checkIsDisposed();
		if (value == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		// Only the two string type codes, 30 and 31, are accepted in the low byte of the tag.
		long l = tag & 0xffL;
		if (l != 31L && l != 30L) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		TextEncoding encoding = TextEncoding.getAscii();
		// The high 16 bits are kept and the low 16 are rewritten to the message's width. Tag
		// 0x1234001E on a unicode message is stored as 0x1234001F, and 0x1234001F on an ASCII
		// message becomes 0x1234001E.
		if (isStoreUnicodeOk()) {
			encoding = TextEncoding.getUnicode();
			tag = tag & 0xffff0000L | 0x1fL;
		} else {
			tag = tag & 0xffff0000L | 0x1eL;
		}

		setProperty(MapiProperty.createStringProperty(tag, value, encoding));
	}

/**
 Adds custom property to the message.
 
 @param property
 The property.
 @param stringNameId
 Custom property name.
*/
	public final void addCustomProperty(MapiProperty property, String stringNameId) {
		// Stores the property, maps it by name in the public-strings set, then maintains a list of
		// custom names in the named property with id 34112. An existing list gets the new entry
		// appended and its count raised; otherwise a one-entry list is created with the header
		// buildNamedPropertyBytes writes.
		setProperty(property);
		getNamedPropertyMapping().mapPropertyByName(property, stringNameId,
				MapiNamedPropertyMappingStorage.publicStringsGuid.toGuid());
		long tag = getNamedPropertyTag(34112);
		byte[] bs = tryGetPropertyData(tag);
		if (bs != null) {
			setBinaryProperty(tag, appendNamedProperty(bs, stringNameId, property.getDataType()));
		} else {
			setNamedPropertyById(258, buildNamedPropertyBytes(stringNameId, property.getDataType()),
					34112L, PropertySetIds.common.toGuid());
		}
	}

/**
 Adds custom property to the message.
 
 @param type
 The property type.
 @param data
 The property data.
 @param stringNameId
 Custom property name.
*/
	public final void addCustomProperty(int type, byte[] data, String stringNameId) {
		// The property id comes from the mapping's next free id for the type, so repeated calls do
		// not reuse a tag.
		addCustomProperty(new MapiProperty(getNamedPropertyMapping().getNextAvailablePropertyId(type), data),
				stringNameId);
	}

/**
 Returns all custom properties of the message.
 
 @return All custom properties of the message.
*/
	public final MapiPropertyCollection getCustomProperties() {
		// Tag values of 1 or less are treated as absent, so these tests skip a missing list and
		// names that no longer resolve. Names whose tag has no property are left out.
		MapiPropertyCollection collection = new MapiPropertyCollection();
		long tag = getNamedPropertyTag(34112);
		if (tag > 1L) {
			Iterator iterator = readCustomPropertyNames(tryGetPropertyData(tag)).iterator();
			while (iterator.hasNext()) {
				long propertyTag = getNamedPropertyTagByName((String) iterator.next());
				if (propertyTag > 1L) {
					MapiProperty property = getProperties().get_Item(propertyTag);
					if (property != null) {
						collection.add(propertyTag, property);
					}
				}
			}
		}

		return collection;
	}

	/**
	 * Layout: a 16-bit kind, a 32-bit count, then the entries. Kind 259, the value
	 * buildNamedPropertyBytes writes, selects the extended entry form. Reading stops after count
	 * names or at the end of the data. Empty names are not counted, so an entry with its flag bit
	 * clear does not use up the count.
	 */
	private List<String> readCustomPropertyNames(byte[] bs) {
		List list = new List<>();
		if (bs != null) {
			ByteReader reader = new ByteReader(new MemoryStream(bs), TextEncoding.getUnicode());
			String empty = StringHelper.Empty;
			short kind = reader.readInt16();
			int count = reader.readInt32();
			while (list.size() < count && reader.peekChar() > -1) {
				String s;
				if (kind == 259) {
					s = readExtendedNameEntry(reader);
				} else {
					s = readNameEntry(reader);
				}

				if (!StringHelper.isNullOrEmpty(s)) {
					list.addItem(s);
				}
			}
		}

		return list;
	}

	/**
	 * Reads one entry: a 32-bit flag word whose bit 0 decides whether the name is returned; a
	 * 16-bit type and a 32-bit value, both skipped; a 16-bit character count and that many UTF-16
	 * characters; then five length-prefixed fields. For buildNamedPropertyList output with
	 * single-byte ANSI, the flag word is 45 (bit 0 set), and the five fields are the ANSI name
	 * plus four of the eight zero bytes.
	 */
	private String readNameEntry(ByteReader reader) {
		String empty = StringHelper.Empty;
		int i = 1;
		int i1 = (i & reader.readInt32()) == i ? 1 : 0;
		reader.readInt16();
		reader.readInt32();
		String s = StringHelper.fromChars(reader.readChars(reader.readInt16()));
		skipField(reader);
		skipField(reader);
		skipField(reader);
		skipField(reader);
		skipField(reader);
		return i1 != 0 ? s : StringHelper.Empty;
	}

	/**
	 * After the base entry it skips 32 bits, then length-prefixed blocks until a non-positive
	 * length. For buildNamedPropertyList output with a three-character name, the skipped word is
	 * the last four zero bytes, the single block is 7 bytes (the length byte plus six UTF-16
	 * bytes), and the trailing zero int32 ends the loop.
	 */
	private String readExtendedNameEntry(ByteReader reader) {
		String s = readNameEntry(reader);
		reader.readInt32();
		int i = 0;
		int length;
		while ((length = reader.readInt32()) > 0) {
			reader.readBytes(length);
		}

		return s;
	}

	/**
	 * Field length rules: 255 means a 16-bit length follows; 0 means an empty field with nothing
	 * more to read; any other byte is itself the length, so a byte of 3 skips the next three
	 * bytes.
	 */
	private void skipField(ByteReader reader) {
		int i = reader.readByte() & 0xff;
		if (i == 255) {
			i = reader.readInt16();
		} else if (i == 0) {
			return;
		}

		reader.readBytes(i);
	}

/**
 Converts to specific message class.
 
 @return Converted message.
*/
	public final IMapiMessageItem toMapiMessageItem() {
		// Returns a typed wrapper chosen by message-class prefix tests using comparison mode 5.
		// Classes starting with either of the first two constants get a deep copy of this message.
		// The rest are checked for the note, contact, distribution-list and journal wrappers in
		// turn. A class matching any of the four tests before the task check yields MapiCalendar;
		// otherwise a task prefix yields MapiTask, and any other class throws
		// NotSupportedException.
		checkIsDisposed();
		if (!StringHelper.startsWithComparison(getMessageClass(), ByteStringDecoder.decode(new byte[] {}), (short) 5)
				&& !StringHelper.startsWithComparison(getMessageClass(),
				ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
			if (StringHelper.startsWithComparison(getMessageClass(),
					ByteStringDecoder.decode(new byte[] {}),
					(short) 5)) {
				return new MapiNote(this);
			}

			if (StringHelper.startsWithComparison(getMessageClass(), ByteStringDecoder.decode(new byte[] {}),
					(short) 5)) {
				return new MapiContact(this);
			}

			if (StringHelper.startsWithComparison(getMessageClass(),
					ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
				return new MapiDistributionList(this);
			}

			if (StringHelper.startsWithComparison(getMessageClass(),
					ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
				return new MapiJournal(this);
			}

			if (!StringHelper.areEqualWithComparison(getMessageClass(),
					ByteStringDecoder.decode(new byte[] {}),
					(short) 5) && !StringHelper.startsWithComparison(getMessageClass(),
					ByteStringDecoder.decode(new byte[] {}),
					(short) 5) && !StringHelper.startsWithComparison(getMessageClass(),
					ByteStringDecoder.decode(new byte[] {}), (short) 5) && !StringHelper.areEqualWithComparison(getMessageClass(),
					ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
				if (StringHelper.startsWithComparison(getMessageClass(), ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
					return new MapiTask(this);
				}

				throw new NotSupportedException(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { getMessageClass() }));
			}

			return new MapiCalendar(this);
		}

		return deepClone();
	}

/**
 Creates an image of MailMessage instance with specified parameters. 
*/
	public final MailMessage toMailMessage(MailConversionOptions options) {
		checkIsDisposed();
		if (options == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		// The converter is selected by message class, and the three preservation options are
		// copied onto it before conversion; the checksum entry follows into the MIME result.
		MessageConverter converter = MimeHandlerRegistry.getInstance().getConverter(getMessageClass());
		converter.setPreserveEmbeddedMessageFormat(options.getPreserveEmbeddedMessageFormat());
		converter.setKeepOriginalEmailAddresses(options.getKeepOriginalEmailAddresses());
		converter.setPreserveRtfContent(options.getPreserveRtfContent());
		MailMessage message = options.getConvertAsTnef() ? converter.convertAsTnef(this) : converter.convert(this);
		message.setChecksumEntry(getChecksumEntry());
		return message;
	}

/**
 Saves the MAPI file with specified file name. Can save in MSG, EML and MHT formats.
 
 @param fileName
 Name of the file to save.
 @param options
 Format and other save options.
*/
	public final void save(String fileName, SaveOptions options) {
		checkIsDisposed();
		if (fileName == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (fileName.length() == 0) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		// The file is disposed in finally; metering happens only when saving returns normally.
		FileStream stream = new FileStream(fileName, 2);
		try {
			saveWithOptions(stream, options);
			if (LicenseState.isLicensed()) {
				Metered.addStreamConsumption(stream);
			}
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

/**
 Saves the MAPI message to the specified stream with specified parameters. 
 
 @param stream
 To save MAPI message to stream with specified parameters
 @param options
 Format and other save options.
*/
	public final void save(OutputStream stream, SaveOptions options) {
		// SaveDispatcher supplies an internal Stream to writeTo, which saves with the captured
		// options.
		SaveDispatcher.run(new SaveAction(stream) {
			@Override
			public void writeTo(Stream stream1) {
				MapiMessage.this.saveWithOptions(stream1, options);
			}
		});
	}

	void saveWithOptions(Stream stream, SaveOptions options) {
		checkIsDisposed();
		if (stream == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (options == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		// Chooses by the index of the save type's name in formatNames. Cases 0, 2 and 3 go through
		// toMailMessage, taking only the embedded-message flag from EmlSaveOptions. Case 1 uses
		// the class-specific converter directly. Case 4 writes MSG, and other indexes throw.
		switch (formatNames.indexOf(options.getMailMessageSaveType().toString())) {
			case 0:
			case 2:
			case 3:
				{
					MailConversionOptions options1 = new MailConversionOptions();
					EmlSaveOptions options2 = TypeCaster.as(options, EmlSaveOptions.class);
					if (options2 != null) {
						options1.setPreserveEmbeddedMessageFormat(options2.getPreserveEmbeddedMessageFormat());
					}

					toMailMessage(options1).saveToStream(stream, options);
					break;
				}
			case 1:
				{
					MessageConverter converter = MimeHandlerRegistry.getInstance().getConverter(getMessageClass());
					// When the converter is an MhtConverter and bit 0x2000 (8192) of the MHT
					// format options is set, the options are given to the converter and
					// saveToStream receives null instead.
					if (TypeCaster.is(converter, MhtConverter.class)
							&& (((MhtSaveOptions) options).getMhtFormatOptions() & 0x2000) == 8192) {
						((MhtConverter) converter).setSaveOptions((MhtSaveOptions) options);
						options = null;
					}

					MailMessage message = converter.convert(this);
					message.setChecksumEntry(getChecksumEntry());
					message.saveToStream(stream, options);
					break;
				}
			case 4:
				{
					// Decides whether a width conversion is needed. For a unicode target every
					// part must already be unicode (AND); for an ASCII target one unicode part is
					// enough (OR) to require conversion. Example: an ASCII target with an ASCII
					// message and one unicode attachment gives true, so an ASCII copy is written
					// and this message is left unchanged.
					boolean equals = options.getMailMessageSaveType()
							.equals(MailMessageSaveType.getOutlookMessageFormatUnicode());
					boolean storeUnicodeOk = isStoreUnicodeOk();
					for (MapiAttachment attachment : getAttachments()) {
						if (equals) {
							storeUnicodeOk = storeUnicodeOk && attachment.isStoreUnicodeOk();
							continue;
						}

						storeUnicodeOk = storeUnicodeOk || attachment.isStoreUnicodeOk();
					}

					MapiMessage message = this;
					if (equals && !storeUnicodeOk) {
						message = toUnicodeCopy();
					} else if (!equals && storeUnicodeOk) {
						message = toAsciiCopy();
					}

					MsgSaveOptions options1 = TypeCaster.as(options, MsgSaveOptions.class);
					// Template saving goes through saveTemplateStream instead of writeMsg with
					// these options.
					if (options1 != null && options1.getSaveAsTemplate()) {
						message.saveTemplateStream(stream);
						break;
					}

					message.writeMsg(stream,
							new CompoundFile(new BinaryValue(ByteStringDecoder.decode(new byte[] {}))), options1);
					break;
				}
			default:
				throw new InvalidOperationException(ByteStringDecoder.decode(new byte[] {}));
		}
	}

	public final void saveAsTnef(OutputStream stream) {
		SaveDispatcher.run(new SaveAction(stream) {
			@Override
			public void writeTo(Stream stream) {
				MapiMessage.this.saveTnefStream(stream);
			}
		});
	}

	void saveTnefStream(Stream stream) {
		checkIsDisposed();
		if (stream == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		// TNEF output is produced by a TnefMessage built around this message.
		new TnefMessage(this).write(stream);
	}

	/**
	 Saves MAPI messages in TNEF format with specified file name.
	 
	 @param fileName
	 File name to save in TNEF format
	*/
	public final void saveAsTnef(String fileName) {
		checkIsDisposed();
		if (fileName == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (fileName.length() == 0) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		FileStream stream = new FileStream(fileName, 2);
		try {
			saveTnefStream(stream);
			if (LicenseState.isLicensed()) {
				Metered.addStreamConsumption(stream);
			}
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 Saves the MAPI file with specified file name.
	 
	 @param fileName
	 Name of the file to save.
	*/
	public final void save(String fileName) {
		checkIsDisposed();
		if (fileName == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (fileName.length() == 0) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		FileStream stream = new FileStream(fileName, 2);
		try {
			saveMsgStream(stream);
			if (LicenseState.isLicensed()) {
				Metered.addStreamConsumption(stream);
			}
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	public final void saveAsTemplate(String fileName) {
		checkIsDisposed();
		if (fileName == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		if (fileName.length() == 0) {
			throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
		}

		FileStream stream = new FileStream(fileName, 2);
		try {
			saveTemplateStream(stream);
			if (LicenseState.isLicensed()) {
				Metered.addStreamConsumption(stream);
			}
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

/**
 Saves the MAPI file in the given output stream. 
 
 @param stream
 To save MAPI message in MSG format
*/
	public final void save(OutputStream stream) {
		SaveDispatcher.run(new SaveAction(stream) {
			@Override
			public void writeTo(Stream stream) {
				MapiMessage.this.saveMsgStream(stream);
			}
		});
	}

	void saveMsgStream(Stream stream) {
		checkIsDisposed();
		if (stream == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		writeMsg(stream,
				new CompoundFile(new BinaryValue(ByteStringDecoder.decode(new byte[] {}))), SaveOptions.getDefaultMsg());
	}

/**
 Saves the MAPI message as a template to the specified stream in MSG format.
 
 @param stream
 To save the MAPI message as a template in the given stream in MSG format
*/
	public final void saveAsTemplate(OutputStream stream) {
		SaveDispatcher.run(new SaveAction(stream) {
			@Override
			public void writeTo(Stream stream) {
				MapiMessage.this.saveTemplateStream(stream);
			}
		});
	}

	/**
	 * For one message class, the two global object id named properties are removed before writing;
	 * a tag of 1 is treated as not mapped. The removal changes this message rather than a copy, so
	 * the properties stay removed after the save.
	 */
	void saveTemplateStream(Stream stream) {
		checkIsDisposed();
		if (stream == null) {
			throw new ArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
		}

		CompoundFile compoundFile = new CompoundFile(new BinaryValue(ByteStringDecoder.decode(new byte[] {})));
		if (ByteStringDecoder.decode(new byte[] {})
				.equals(getMessageClass())) {
			long tag = getNamedPropertyTag((int) KnownPropertyList.GLOBAL_OBJECT_ID.getLongId());
			if (tag != 1L) {
				removeProperty(tag);
			}

			long tag1 = getNamedPropertyTag((int) KnownPropertyList.CLEAN_GLOBAL_OBJECT_ID.getLongId());
			if (tag1 != 1L) {
				removeProperty(tag1);
			}
		}

		writeMsg(stream, compoundFile, SaveOptions.getDefaultMsg());
	}

	/**
	 * Writes into the compound file in a fixed order: named property mapping, properties,
	 * recipient storages, attachment storages, then the property stream; after that the whole file
	 * is saved. Progress reports event 0 at the start with attachments + 2 total parts, event 1
	 * after recipients and after each attachment, and event 2 at the end. With three attachments,
	 * the saved count goes 2, 3, 4, 5 of 5.
	 */
	private void writeMsg(Stream stream, CompoundFile compoundFile, MsgSaveOptions options) {
		try {
			this.progressHandler = options.getCustomProgressHandler();
			ProgressEventHandlerInfo info = new ProgressEventHandlerInfo();
			reserveStreamCapacity(stream);
			info.setEventType(0);
			info.setTotalMimePartCount(attachments.size() + 2);
			raiseProgress(info);
			if (getNamedPropertyMapping() != null) {
				compoundFile.getRoot().addItem(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
			}

			// Cached headers are flushed into tag 8192030 before the property loop, so the stored
			// raw headers include edits made through getHeaders.
			if (headers != null && headers.size() != 0) {
				setStringProperty(8192030L, headers.toRawString());
			}

			for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
				writeProperty(compoundFile.getRoot(), property);
			}

			// Recipient storages are named by formatting their position.
			for (int i = 0; i < recipients.size(); i++) {
				compoundFile.getRoot().addItem(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { Integer.valueOf(i) }), recipients.get_Item(i).getContent());
			}

			info.setEventType(1);
			info.setSavedMimePartCount(2);
			raiseProgress(info);
			for (int i = 0; i < attachments.size(); i++) {
				int i1 = i;
				// An attachment carrying tag 237043715 is stored under that number rather than
				// under its position.
				if (attachments.get_Item(i).getProperties().containsKey(237043715L)) {
					i1 = attachments.get_Item(i).getProperties().get_Item(237043715L).getInt32();
				}

				String s = StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { Integer.valueOf(i1) });
				compoundFile.getRoot().addItem(s, attachments.get_Item(i).getContent());
				// For object attachments, one child item is removed from the new storage and
				// replaced by either a nested message storage or an OLE storage.
				if (attachments.get_Item(i).getObjectData() != null) {
					((ContainerEntry) compoundFile.getRoot().getEntry(s))
							.removeItemByKey(ByteStringDecoder.decode(new byte[] {}));
					ContainerEntry storage = TypeCaster.as(compoundFile.getRoot().getEntry(s), ContainerEntry.class);
					if (attachments.get_Item(i).getObjectData().isOutlookMessage()) {
						writeEmbeddedMessage(storage, attachments.get_Item(i).getObjectData());
					} else {
						writeOleObject(storage, attachments.get_Item(i).getObjectData());
					}
				}

				info.setEventType(1);
				info.setSavedMimePartCount(info.getSavedMimePartCount() + 1);
				raiseProgress(info);
			}

			compoundFile.getRoot().addItem(getPropertyStream().getName(), getPropertyStream().getContent());
			compoundFile.save(stream);
			info.setEventType(2);
			raiseProgress(info);
		} finally {
			// Clearing the handler in finally keeps a failed write from leaving the callback
			// attached.
			this.progressHandler = null;
		}
	}

	/**
	 * Properties without data are skipped. The storage name comes from formatting the tag, and the
	 * low 16 bits choose the layout: 4126 and 4127 (0x101E, 0x101F) are multi-valued strings, 4354
	 * (0x1102) is multi-valued binary, and everything else is written as one stream of raw data.
	 */
	private void writeProperty(ContainerEntry storage, MapiProperty property) {
		if (!property.hasData()) {
			return;
		}

		String s = StringHelper.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { Long.valueOf(property.getTag()) });
		int i = (int) (property.getTag() & 0xffffL);
		switch (i) {
			case 4126:
			case 4127:
				{
					// 4127 entries are encoded as UTF-16 and 4126 entries with the message code
					// page. Each value gets its own indexed stream, and its 32-bit byte length is
					// appended to the main stream. Two values of 6 and 4 bytes give an 8-byte main
					// stream holding 6 and 4, plus streams indexed 0 and 1.
					TextEncoding encoding = i != 4127 ? EncodingFactory.fromCodePage(getCodePage()) : TextEncoding.getUnicode();
					MemoryStream stream = new MemoryStream();
					try {
						int i1 = 0;
						for (Object o : property.getMVEntries()) {
							String s1 = TypeCaster.as(o, String.class);
							// Entries that come back null from the cast are written as empty
							// strings, so every entry keeps an index.
							if (s1 == null) {
								s1 = StringHelper.Empty;
							}

							byte[] bs = encoding.getBytes(StringHelper.concatAll(new String[] { s1, "" }));
							stream.write(BitConverter.getBytesInt32(bs.length), 0, 4);
							storage.addStream(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
									new Object[] { s, Integer.valueOf(i1) }), new MemoryStream(bs));
							i1++;
						}

						storage.addStream(s, new MemoryStream(stream.toArray()));
					} finally {
						if (stream != null) {
							stream.dispose();
						}
					}

					break;
				}
			case 4354:
				{
					MemoryStream stream = new MemoryStream();
					try {
						int i1 = 0;
						for (Object o : property.getMVEntries()) {
							// Binary lengths are written as 64-bit values. Entries that cast to
							// null are skipped without using an index.
							byte[] bs = TypeCaster.as(o, byte[].class);
							if (bs != null) {
								stream.write(BitConverter.getBytesInt64(bs.length), 0, 8);
								storage.addStream(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
										new Object[] { s, Integer.valueOf(i1) }), new MemoryStream(bs));
								i1++;
							}
						}

						storage.addStream(s, new MemoryStream(stream.toArray()));
					} finally {
						if (stream != null) {
							stream.dispose();
						}
					}

					break;
				}
			default:
				storage.addStream(s, new MemoryStream(property.getData()));
				break;
		}
	}

/**
 Verifies the Bounce message.
 
 @return A BounceResult instance that represents the failure information of the original message and the type of bounce message.
*/
	public final BounceResult checkBounced() {
		return new BounceClassifier().check(this);
	}

	/**
	 * Builds a new message of the same width and copies into it the properties, recipients,
	 * attachments, headers, checksum entry, code page and named property mapping. The int
	 * constructor used here increments metered consumption when licensed.
	 */
	public final MapiMessage deepClone() {
		checkIsDisposed();
		MapiMessage message = new MapiMessage(getMessageFormat());
		properties.copyPropertiesTo(message.getProperties());
		recipients.copyTo(message.getRecipients());
		attachments.copyTo(message.getAttachments());
		message.headers = headers == null ? null : new HeaderCollection(headers);
		message.setChecksumEntry(getChecksumEntry());
		message.codePage = codePage;
		message.namedPropertyMappingStorage = namedPropertyMappingStorage.deepCopy();
		return message;
	}

	/**
	 * Rejects null and empty collections. With removeTransient, transient tags are deleted from
	 * the caller's collection itself. Iterating a snapshot key array keeps those removals from
	 * disturbing the loop.
	 */
	static MapiMessage createFromProperties(MapiPropertyCollection collection, boolean removeTransient) {
		if (collection == null) {
			AsposeException e = new AsposeArgumentNullException(ByteStringDecoder.decode(new byte[] {}));
			e.setArgumentName(ByteStringDecoder.decode(new byte[] {}));
			throw e;
		}

		if (collection.size() == 0) {
			AsposeException e = new AsposeArgumentException(ByteStringDecoder.decode(new byte[] {}));
			e.setArgumentName(ByteStringDecoder.decode(new byte[] {}));
			throw e;
		}

		if (removeTransient) {
			Long[] ls = collection.getKeyArray();
			for (Long l : ls) {
				long longValue = l;
				if (MessageUtils.isTransientProperty(longValue)) {
					collection.remove(longValue);
				}
			}
		}

		return new MapiMessage(collection);
	}

	/**
	 * Starts from the message decoded out of the TNEF payload and overlays data from the MIME
	 * message. i is the payload's unicode flag and picks UTF-16 or the body encoding for the
	 * string properties written here. The full EML text goes into tag 8192030, and a set message
	 * date fills both the submit and delivery tags.
	 */
	private static MapiMessage fromMailMessageConverted(MailMessage message, MapiConversionOptions options) {
		MapiMessage message1 = message.getTnefData().toMapiMessage();
		int i = message1.isStoreUnicodeOk() ? 1 : 0;
		TextEncoding encoding = i == 1 ? TextEncoding.getUnicode() : message.getBodyEncoding();
		message1.setEncodedStringProperty(8192030L, message.toEmlString(), encoding);
		if (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue)) {
			message1.setDateTimeProperty(3735616L, message.getDateTime().Clone());
			message1.setDateTimeProperty(235274304L, message.getDateTime().Clone());
		}

		// The sender falls back to From. The same search key is written to 3866882 and 203227394,
		// and the same entry id to 4260098 and 202965250. The plain sender address is written only
		// when it is empty or valid.
		MailAddress sender = message.getSender();
		if (sender == null) {
			sender = message.getFrom();
		}

		MailAddress address = sender;
		if (address != null) {
			String address1 = address.getAddress();
			String s = address.getDisplayName().length() > 0 ? address.getDisplayName() : address.getAddress();
			String s1 = StringHelper.format("", new Object[] { StringHelper.toUpper(address1) });
			byte[] bs = TextEncoding.getAscii().getBytes(s1);
			message1.setBinaryProperty(3866882L, bs);
			message1.setBinaryProperty(203227394L, bs);
			byte[] bs1 = MessageUtils.createOneOffEntryId(address1, null, ByteStringDecoder.decode(new byte[] {}));
			message1.setBinaryProperty(4260098L, bs1);
			message1.setBinaryProperty(202965250L, bs1);
			message1.setEncodedStringProperty(203030558L, s, encoding);
			message1.setEncodedStringProperty(6619166L, address1, message.getBodyEncoding());
			message1.setSentRepresentingName(s);
			if (StringHelper.isNullOrEmpty(address1) || MessageUtils.isValidEmailAddress(address1)) {
				message1.setEncodedStringProperty(203358238L, address1, message.getBodyEncoding());
			}

			// Existing values win: 805830720 is copied from 805765184 only if missing, and
			// 267649027 and 267845635 get the defaults 7 and 1 only if absent.
			if (!message1.getProperties().containsKey(805830720L) && message1.getProperties().containsKey(805765184L)) {
				message1.setBinaryProperty(805830720L, message1.getProperties().get_Item(805765184L).getData());
			}

			if (!message1.getProperties().containsKey(267649027L)) {
				message1.setBinaryProperty(267649027L, BitConverter.getBytesInt64(7L));
			}

			if (!message1.getProperties().containsKey(267845635L)) {
				message1.setBinaryProperty(267845635L, BitConverter.getBytesInt64(1L));
			}
		}

		// Recipients are rebuilt only when To is non-empty. CC and BCC are handled inside that
		// branch with types 2 and 3, and each recipient's position argument is the current count.
		if (message.getTo() != null && message.getTo().size() != 0) {
			message1.recipients.clear();
			for (MailAddress address1 : message.getTo()) {
				MapiRecipient recipient = new MapiRecipient(address1.getAddress(), address1.getDisplayName(), 1,
						message1.getRecipients().size(), i, message1.getCodePage());
				message1.recipients.addMapiRecipient(recipient);
			}

			message1.setEncodedStringProperty(235143198L,
					MessageUtils.formatDisplayList(message.getTo(), options.getPreserveOriginalAddresses()), message.getBodyEncoding());
			if (message.getCC() != null && message.getCC().size() != 0) {
				for (MailAddress address1 : message.getCC()) {
					MapiRecipient recipient = new MapiRecipient(address1.getAddress(), address1.getDisplayName(), 2,
							message1.getRecipients().size(), i, message1.getCodePage());
					message1.recipients.addMapiRecipient(recipient);
				}

				message1.setEncodedStringProperty(235077662L,
						MessageUtils.formatDisplayList(message.getCC(), options.getPreserveOriginalAddresses()), message.getBodyEncoding());
			}

			if (message.getBcc() != null && message.getBcc().size() != 0) {
				message1.setEncodedStringProperty(235012126L,
						MessageUtils.formatDisplayList(message.getBcc(), options.getPreserveOriginalAddresses()), message.getBodyEncoding());
				for (MailAddress address1 : message.getBcc()) {
					MapiRecipient recipient = new MapiRecipient(address1.getAddress(), address1.getDisplayName(), 3,
							message1.getRecipients().size(), i, message1.getCodePage());
					message1.recipients.addMapiRecipient(recipient);
				}
			}
		}

		// Flags start at 1 and gain 0x10 when attachments exist. Attachments missing tag 923074563
		// get 1, and those missing tag 923467779 get -1.
		long l = 1L;
		if (message1.getAttachments().size() > 0) {
			l |= 0x10L;
		}

		for (MapiAttachment attachment : message1.getAttachments()) {
			if (!attachment.getProperties().containsKey(923074563L)) {
				attachment.setLongProperty(923074563L, 1L);
			}

			if (!attachment.getProperties().containsKey(923467779L)) {
				attachment.setLongProperty(923467779L, -1L);
			}
		}

		message1.setMessageFlags(l);
		// The result is converted when the requested format differs from the payload's width:
		// format 1 on an ASCII payload gives a unicode copy, and format 0 on a unicode payload
		// gives an ASCII copy.
		if (options.getFormat() == 1 && i == 0) {
			return message1.toUnicodeCopy();
		}

		if (options.getFormat() == 0 && i == 1) {
			return message1.toAsciiCopy();
		}

		return message1;
	}

	/**
	 * Builds the base through the five-argument public constructor, so its address checks apply,
	 * then copies the whole MailMessage into it.
	 */
	private static MapiMessage fromMailMessageFallback(MailMessage message, MapiConversionOptions options) {
		ArgumentGuard.checkNotNull(options, ByteStringDecoder.decode(new byte[] {}));
		return copyMailMessageInto(message,
				new MapiMessage(null, ByteStringDecoder.decode(new byte[] {}),
				StringHelper.Empty, StringHelper.Empty, options.getFormat()), options);
	}

	/**
	 * Converts string properties from type 30 to 31 on a deep copy, sets tag 873267203 to 265849
	 * as the unicode constructors do, and resets the code page to 0.
	 */
	MapiMessage toUnicodeCopy() {
		MapiMessage message = replaceFormatProperties(30L, 31L);
		message.setLongProperty(873267203L, 265849L);
		message.codePage = 0;
		return message;
	}

	/**
	 * The reverse conversion, 31 to 30, with 3705 as written by the ASCII constructor path; the
	 * code page is left as copied.
	 */
	private MapiMessage toAsciiCopy() {
		MapiMessage message = replaceFormatProperties(31L, 30L);
		message.setLongProperty(873267203L, 3705L);
		return message;
	}

	/**
	 * The code page comes from this message's string encoding before conversion and is applied to
	 * the message, recipient and attachment property collections of the copy; this message is not
	 * changed.
	 */
	private MapiMessage replaceFormatProperties(long l, long l1) {
		MapiMessage message = deepClone();
		int cp = getStringEncoding().getCodePage();
		MapiUtils.convertStringProperties(message.getProperties(), l, l1, cp);
		Iterator iterator = message.getRecipients().iterator();
		while (iterator.hasNext()) {
			MapiUtils.convertStringProperties(((MapiRecipient) iterator.next()).getProperties(), l, l1, cp);
		}

		Iterator iterator1 = message.getAttachments().iterator();
		while (iterator1.hasNext()) {
			MapiUtils.convertStringProperties(((MapiAttachment) iterator1.next()).getProperties(), l, l1, cp);
		}

		return message;
	}

	@Override
	MapiMessage toMapiMessage() {
		return this;
	}

	/**
	 * The last two parameters are not used. With fewer than three attachments, the attachment is
	 * always added. From three on, the checksum entry is verified. The attachment is added when
	 * the state is neither 1 nor 0-with-LicenseVerifier.isLicensed()-returning-0. Otherwise it is
	 * not added, and defaultSubject is placed in an empty subject or appended once to a subject
	 * that lacks it.
	 */
	public void setProperty(MapiAttachment value, long signed, long key) {
		ArgumentGuard.checkNotNull(value, ByteStringDecoder.decode(new byte[] {}));
		if (getAttachments().size() >= 3) {
			byte[][] bs = { null };
			int state = ChecksumEntry.verify((ChecksumEntry) getChecksumEntry(), bs);
			byte[] bs1 = bs[0];
			if (state != 1 && (state != 0 || LicenseVerifier.isLicensed() != 0)) {
				attachments.addMapiAttachment(value);
			} else if (StringHelper.isNullOrEmpty(getSubject())) {
				setSubject(defaultSubject);
			} else if (!StringHelper.contains(getSubject(), defaultSubject)) {
				setSubject(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { getSubject(), defaultSubject }));
			}
		} else {
			attachments.addMapiAttachment(value);
		}
	}

	public void setProperty(MapiRecipient value, long signed, long key) {
		ArgumentGuard.checkNotNull(value, ByteStringDecoder.decode(new byte[] {}));
		recipients.addMapiRecipient(value);
	}

	/**
	 * Used for signed or encrypted messages whose signature is preserved. A message that was
	 * originally TNEF is taken straight from its payload. Otherwise a generic copy is made; for
	 * three media types of the content-type header it is reshaped into a message with one
	 * attachment carrying the signed content.
	 */
	private static MapiMessage fromTnefMailMessage(MailMessage message, MapiConversionOptions options) {
		if (message.getOriginalIsTnef() && message.getTnefData() != null) {
			return message.getTnefData().toMapiMessage();
		}

		String s = message.getHeaders()
				.get_Item(ByteStringDecoder.decode(new byte[] {}));
		ContentType type = new ContentType(s);
		int i = options.getFormat() == 1 ? 1 : 0;
		String s1 = ByteStringDecoder.decode(new byte[] {});
		MapiMessage message1 = copyMailMessageInto(message,
				new MapiMessage(null, ByteStringDecoder.decode(new byte[] {}),
				StringHelper.Empty, StringHelper.Empty, options.getFormat()), options);
		if (ByteStringDecoder.decode(new byte[] {})
				.equals(type.getMediaType()) || ByteStringDecoder.decode(new byte[] {}).equals(type.getMediaType())
				|| ByteStringDecoder.decode(new byte[] {}).equals(type.getMediaType())) {
			// For one media type a suffix is appended to s1; for the others, the plain body tag at
			// the chosen width is removed. s1 then goes into tag 1703966, and the existing
			// attachments are dropped.
			if (ByteStringDecoder.decode(new byte[] {})
					.equals(type.getMediaType())) {
				s1 = StringHelper.concat(s1,
						ByteStringDecoder.decode(new byte[] {}));
			} else {
				message1.getProperties().remove(268435486L + i);
			}

			message1.setFormattedStringProperty(1703966L, s1, options.getFormat());
			message1.getAttachments().clear();
			// The raw header value is kept as a named string property of type 30 or 31, depending
			// on the format.
			message1.setNamedPropertyByName(30 + i, MessageUtils.encodeHeaderValue(s, options.getFormat()),
					ByteStringDecoder.decode(new byte[] {}),
					new BinaryValue(ByteStringDecoder.decode(new byte[] {})));
			MemoryStream stream = new MemoryStream();
			try {
				MapiAttachment attachment = new MapiAttachment();
				attachment.setLongProperty(923074563L, 1L);
				attachment.setFormattedStringProperty(923664414L, type.getMediaType(), options.getFormat());
				// Tag 237043715 is set to 0, the number writeMsg then uses to name this
				// attachment's storage.
				attachment.setLongProperty(237043715L, 0L);
				// For one media type, the whole message is saved again with only the content-type
				// header left and signed content preserved. Otherwise the first attachment's
				// content is copied and a fixed name property is set.
				if (ByteStringDecoder.decode(new byte[] {}).equals(type.getMediaType())) {
					MailMessage message2 = message.deepClone();
					message2.getHeaders().clear();
					message2.getHeaders()
							.add(ByteStringDecoder.decode(new byte[] {}), s);
					EmlSaveOptions defaultEml = SaveOptions.getDefaultEml();
					defaultEml.setPreserveSignedContent(true);
					message2.saveToStream(stream, defaultEml);
				} else {
					attachment.setFormattedStringProperty(923205662L, ByteStringDecoder.decode(new byte[] {}),
							options.getFormat());
					message.getAttachments().get_Item(0).copyContent(stream);
				}

				attachment.setBinaryProperty(922812674L, stream.toArray());
				message1.getAttachments().addMapiAttachment(attachment);
			} finally {
				if (stream != null) {
					stream.dispose();
				}
			}
		}

		if (message.getCategories() != null && message1 != null) {
			String[] ss = message.getCategories();
			for (String s2 : ss) {
				FollowUpManager.addCategory(message1, s2);
			}
		}

		return message1;
	}

	/**
	 * Finds a marker in the named property data; a match at index 0 is treated as not found. The
	 * number starts 8 bytes after the match and runs to the next delimiter found from there. A
	 * non-zero parsed value is passed to CodePageFactory, whose ANSI code page becomes the message
	 * code page; a parse failure leaves 0 and keeps the old code page. In both cases the code page
	 * is then pushed to every recipient and attachment.
	 */
	final void readBodyText() {
		byte[] bs = getProperties().getNamedPropertyData();
		if (bs != null) {
			int index = MessageUtils.indexOfText(bs, ByteStringDecoder.decode(new byte[] {}));
			if (index > 0) {
				int i = index + 8;
				int end = MessageUtils.indexOfTextFrom(bs, "", i);
				int[] is = { 0 };
				IntHolder.tryParse(MessageUtils.readAsciiString(bs, i, end - i), is);
				int i1 = is[0];
				if (i1 != 0) {
					codePage = new CodePageFactory(i1).getTextInfo().getAnsiCodePage();
				}

				Iterator iterator = getRecipients().iterator();
				while (iterator.hasNext()) {
					((MapiRecipient) iterator.next()).codePage = getCodePage();
				}

				Iterator iterator1 = getAttachments().iterator();
				while (iterator1.hasNext()) {
					((MapiAttachment) iterator1.next()).codePage = getCodePage();
				}

				return;
			}

			return;
		}
	}

	/**
	 * Converts contact content. Each matching view is rewound if needed and parsed into a new
	 * message that replaces message1, so with several such views the last one wins. Its recipients
	 * are cleared when To is non-empty, before the MIME recipients are merged in.
	 */
	private static MapiMessage fromMultipartMailMessage(MailMessage message, MapiConversionOptions options) {
		MapiMessage message1 = createFromSource(new ChecksumEntry());
		for (AlternateView view : message.getAlternateViews()) {
			if (ByteStringDecoder.decode(new byte[] {})
					.equals(view.getContentType().getMediaType())) {
				if (view.getContentStream().getPosition() != 0L) {
					view.getContentStream().seek(0L, 0);
				}

				message1 = new MapiContactConverter(view.getContentStream()).parse().toMapiMessage();
				if (message.getTo().size() > 0) {
					message1.getRecipients().clear();
				}

				message1.addRecipients(message, options);
			}
		}

		if (message.getAttachments().size() != 0) {
			message1.setLongProperty(236650507L, 1L);
			// (flags & 0x10) != 16 means bit 0x10 is clear; the bit is then set while the other
			// bits are kept.
			if ((message1.getFlags() & 0x10L) != 16L) {
				message1.setMessageFlags(message1.getFlags() | 0x10L);
			}
		}

		options.copy();
		Iterator iterator = message.getAttachments().iterator();
		while (iterator.hasNext()) {
			message1.addAttachment((Attachment) iterator.next(), options);
		}

		// Message-level properties are copied only when the subject is non-empty and both a body
		// and a From exist.
		if (!StringHelper.isNullOrEmpty(message.getSubject()) && message.getBody() != null && message.getFrom() != null) {
			message1.copyMessageProperties(message, options);
		}

		if (message.getCategories() != null && message1 != null) {
			String[] ss = message.getCategories();
			for (String s : ss) {
				FollowUpManager.addCategory(message1, s);
			}
		}

		applyPriority(message1, message.getPriority());
		return message1;
	}

	/**
	 * i is the body encoding's code page, or -1 when there is no body encoding or it is UTF-16; -1
	 * makes fromCalendar detect the code page.
	 */
	private static MapiMessage fromAlternateViewMailMessage(MailMessage message, MapiConversionOptions options) {
		int i = -1;
		if (message.getBodyEncoding() != null && !EncodingFactory.sameEncoding(message.getBodyEncoding(), TextEncoding.getUnicode())) {
			i = message.getBodyEncoding().getCodePage();
		}

		MapiMessage message1 = createFromSource(new ChecksumEntry());
		if (i >= 0) {
			message1.codePage = i;
		}

		for (AlternateView view : message.getAlternateViews()) {
			if (ByteStringDecoder.decode(new byte[] {})
					.equals(view.getContentType().getMediaType())) {
				if (view.getContentStream().getPosition() != 0L) {
					view.getContentStream().seek(0L, 0);
				}

				// Each calendar view that parses replaces message1, so the last parsed view wins.
				// A calendar with neither events nor tasks makes fromCalendar return null, which
				// throws here.
				VObject calendar = VObject.parse(view.getContentStream());
				if (calendar != null) {
					ArgumentGuard.checkNotNull(options, ByteStringDecoder.decode(new byte[] {}));
					message1 = fromCalendar(calendar, options.getFormat(),
							message.getFrom() != null
							? StringHelper.isNullOrEmpty(message.getFrom().getAddress()) ? StringHelper.Empty : message.getFrom().toString()
							: StringHelper.Empty, i);
					if (message1 == null) {
						throw new ArgumentException(ByteStringDecoder.decode(new byte[] {}));
					}

					if (message.getTo().size() > 0) {
						message1.getRecipients().clear();
					}

					message1.addRecipients(message, options);
				}
			}
		}

		// When the MIME message has attachments or linked resources, the attachments built from
		// the calendar are discarded and the MIME ones are added instead, with linked resources
		// numbered from the current attachment count.
		if (message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0) {
			message1.getAttachments().clear();
			message1.setLongProperty(236650507L, 1L);
			if ((message1.getFlags() & 0x10L) != 16L) {
				message1.setMessageFlags(message1.getFlags() | 0x10L);
			}

			Iterator iterator = message.getAttachments().iterator();
			while (iterator.hasNext()) {
				message1.addAttachment((Attachment) iterator.next(), options);
			}

			Iterator iterator1 = message.getLinkedResources().iterator();
			while (iterator1.hasNext()) {
				message1.addLinkedResource((LinkedResource) iterator1.next(), options.getFormat(),
						message1.getAttachments().size(), true);
			}
		}

		if (!StringHelper.isNullOrEmpty(message.getSubject()) && message.getBody() != null && message.getFrom() != null) {
			message1.copyMessageProperties(message, options);
		}

		if (message.getCategories() != null && message1 != null) {
			String[] ss = message.getCategories();
			for (String s : ss) {
				FollowUpManager.addCategory(message1, s);
			}
		}

		applyPriority(message1, message.getPriority());
		return message1;
	}

	/**
	 * Counts the views, each view's linked resources, the attachments and the message-level linked
	 * resources. Two views, one with three resources, plus one attachment give 6.
	 */
	private static int countParts(MailMessage message) {
		int i = 0;
		for (AlternateView view : message.getAlternateViews()) {
			i++;
			for (LinkedResource resource : view.getLinkedResources()) {
				i++;
			}
		}

		for (Attachment attachment : message.getAttachments()) {
			i++;
		}

		for (LinkedResource resource : message.getLinkedResources()) {
			i++;
		}

		return i;
	}

	/**
	 * Generic conversion into an existing message. The code page follows the body encoding unless
	 * it is UTF-16. Properties are copied first, then recipients and attachments are cleared and
	 * rebuilt, replacing whatever the base constructor added. Progress is raised on the source
	 * MailMessage: total parts from countParts, a starting count of 2 when both plain and HTML
	 * bodies exist or 1 for a single body, and one more per attachment or linked resource.
	 */
	private static MapiMessage copyMailMessageInto(MailMessage message, MapiMessage message1, MapiConversionOptions options) {
		boolean preserveOriginalDates = options.getPreserveOriginalDates();
		if (message.getBodyEncoding() != null && !EncodingFactory.sameEncoding(message.getBodyEncoding(), TextEncoding.getUnicode())) {
			message1.codePage = message.getBodyEncoding().getCodePage();
		}

		message1.copyMessageProperties(message, options);
		options.getProgressInfo().setTotalMimePartCount(countParts(message));
		if (StringHelper.isNullOrEmpty(message.getBody())) {
			options.getProgressInfo().setEventType(0);
		} else {
			options.getProgressInfo().setEventType(1);
			options.getProgressInfo().setSavedMimePartCount(
					!StringHelper.isNullOrEmpty(message.plainBody) && !StringHelper.isNullOrEmpty(message.htmlBody) ? 2 : 1);
		}

		message.raiseProgress(options.getProgressInfo());
		message1.recipients.clear();
		message1.attachments.clear();
		message1.addRecipients(message, options);
		if (message.getReplyToList() != null && message.getReplyToList().size() != 0) {
			String replyTo = StringHelper.Empty;
			// Only reply-to addresses that are valid, or that match an existing recipient, are
			// kept; setReplyTo then splits the joined text and builds the binary block.
			for (MailAddress address : message.getReplyToList()) {
				if (!MessageUtils.isValidEmailAddress(address.getAddress()) && message1.findRecipientBytes(address.getAddress()) == null) {
					continue;
				}

				replyTo = StringHelper.concat(replyTo, StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { address.getAddress() }));
			}

			if (!StringHelper.isNullOrEmpty(replyTo)) {
				message1.setReplyTo(replyTo);
			}
		}

		Iterator iterator = message.getAttachments().iterator();
		while (iterator.hasNext()) {
			message1.addAttachment((Attachment) iterator.next(), options);
			options.getProgressInfo().setSavedMimePartCount(options.getProgressInfo().getSavedMimePartCount() + 1);
			message.raiseProgress(options.getProgressInfo());
		}

		// Conversion headers are copied only when the first attachment's long file name equals the
		// constant.
		if (message1.getAttachments().size() > 0 && ByteStringDecoder.decode(new byte[] {})
				.equals(message1.getAttachments().get_Item(0).getLongFileName())) {
			setConversionHeaders(message, message1, options);
		}

		int i = 1;
		for (int i1 = 0; i1 < message.getAlternateViews().size(); i1++) {
			if (message.getAlternateViews().get_Item(i1).getLinkedResources() != null) {
				for (int i2 = 0; i2 < message.getAlternateViews().get_Item(i1).getLinkedResources().size(); i2++) {
					message1.addLinkedResource(message.getAlternateViews().get_Item(i1).getLinkedResources().get_Item(i2),
							options.getFormat(), i1 * 10 + i2 + 1, preserveOriginalDates);
					options.getProgressInfo().setSavedMimePartCount(options.getProgressInfo().getSavedMimePartCount() + 1);
					message.raiseProgress(options.getProgressInfo());
				}
			}
		}

		for (int i1 = 0; i1 < message.getLinkedResources().size(); i1++) {
			message1.addLinkedResource(message.getLinkedResources().get_Item(i1), options.getFormat(), i1 + 1,
					preserveOriginalDates);
			options.getProgressInfo().setSavedMimePartCount(options.getProgressInfo().getSavedMimePartCount() + 1);
			message.raiseProgress(options.getProgressInfo());
		}

		// A message with linked resources but no attachments gets a boolean named property with id
		// 34068 in the common set, stored under the next free type-11 id.
		if (message.getAttachments().size() == 0 && message.getLinkedResources().size() != 0) {
			MapiProperty property = MapiProperty.createMapiPropertyFromLong(message1.getNamedPropertyMapping()
					.getNextAvailablePropertyId(11), 1L);
			message1.setProperty(property);
			message1.getNamedPropertyMapping().mapPropertyById(property, 34068L, PropertySetIds.common.toGuid());
		}

		message1.completeConversion();
		if (message.getCategories() != null && message1 != null) {
			String[] ss = message.getCategories();
			for (String s : ss) {
				FollowUpManager.addCategory(message1, s);
			}
		}

		return message1;
	}

	/**
	 * Six headers are each copied, when non-empty, into a named property in the internet-headers
	 * set: type 4126 with ASCII bytes for format 0, otherwise type 31 with UTF-16 bytes.
	 */
	private static void setConversionHeaders(MailMessage message, MapiMessage message1, MapiConversionOptions options) {
		TextEncoding encoding = options.getFormat() == 0 ? TextEncoding.getAscii() : TextEncoding.getUnicode();
		int i = options.getFormat() == 0 ? 4126 : 31;
		String s = message.getHeaders()
				.get_Item(ByteStringDecoder.decode(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(s)) {
			message1.setNamedPropertyByName(i, encoding.getBytes(s),
					ByteStringDecoder.decode(new byte[] {}),
					PropertySetIds.internetHeaders.toGuid());
		}

		String s1 = message.getHeaders()
				.get_Item(ByteStringDecoder.decode(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(s1)) {
			message1.setNamedPropertyByName(i, encoding.getBytes(s1),
					ByteStringDecoder.decode(new byte[] {}), PropertySetIds.internetHeaders.toGuid());
		}

		String s2 = message.getHeaders()
				.get_Item(ByteStringDecoder.decode(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(s2)) {
			message1.setNamedPropertyByName(i, encoding.getBytes(s2),
					ByteStringDecoder.decode(new byte[] {}), PropertySetIds.internetHeaders.toGuid());
		}

		String s3 = message.getHeaders()
				.get_Item(ByteStringDecoder.decode(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(s3)) {
			message1.setNamedPropertyByName(i, encoding.getBytes(s3),
					ByteStringDecoder.decode(new byte[] {}), PropertySetIds.internetHeaders.toGuid());
		}

		String s4 = message.getHeaders()
				.get_Item(ByteStringDecoder.decode(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(s4)) {
			message1.setNamedPropertyByName(i, encoding.getBytes(s4),
					ByteStringDecoder.decode(new byte[] {}), PropertySetIds.internetHeaders.toGuid());
		}

		String s5 = message.getHeaders()
				.get_Item(ByteStringDecoder.decode(new byte[] {}));
		if (!StringHelper.isNullOrEmpty(s5)) {
			message1.setNamedPropertyByName(i, encoding.getBytes(s5),
					ByteStringDecoder.decode(new byte[] {}), PropertySetIds.internetHeaders.toGuid());
		}
	}

	/**
	 * Merges MIME recipients without duplicates. The key is the address followed by the enum name
	 * of the recipient type, so one address can appear once as To and again as CC. Existing
	 * recipients are registered first; then To, CC and BCC are added with types 1, 2 and 3.
	 */
	private void addRecipients(MailMessage message, MapiConversionOptions options) {
		Dictionary dictionary = new Dictionary<>();
		for (MapiRecipient recipient : recipients) {
			dictionary.set_Item(StringHelper.concatAll(new String[] { recipient.getEmailAddress(),
					EnumExtensions.toString(MapiRecipientType.class, recipient.getRecipientType()) }), true);
		}

		addRecipientsOfType(message.getTo(), 1, options, dictionary);
		addRecipientsOfType(message.getCC(), 2, options, dictionary);
		addRecipientsOfType(message.getBcc(), 3, options, dictionary);
	}

	private void addRecipientsOfType(MailAddressCollection collection, int recipientType, MapiConversionOptions options,
			Dictionary<String, Boolean> dictionary) {
		// Unicode messages always get unicode recipients; otherwise the requested format decides.
		int i1 = isStoreUnicodeOk() ? 1 : options.getFormat();
		int codePage = getCodePage();
		for (MailAddress address : collection) {
			String s = options.getPreserveOriginalAddresses() ? getOriginalAddress(address) : address.getAddress();
			if (dictionary.containsKey(StringHelper.concatAll(new String[] { s,
					EnumExtensions.toString(MapiRecipientType.class, recipientType) }))) {
				continue;
			}

			// An empty address falls back to the display name, and the position argument is the
			// current recipient count. The added recipient's key is registered, so a later
			// duplicate with the same address and type is skipped.
			String s1 = StringHelper.isNullOrEmpty(s) ? address.getDisplayName() : s;
			MapiRecipient recipient = new MapiRecipient(s1, address.getDisplayName(), recipientType, getRecipients().size(), i1,
					codePage);
			recipients.addMapiRecipient(recipient);
			dictionary.set_Item(StringHelper.concatAll(new String[] { recipient.getEmailAddress(),
					EnumExtensions.toString(MapiRecipientType.class, recipient.getRecipientType()) }), true);
		}

		// The display list for the type is refreshed once per collection, even when nothing was
		// added.
		refreshRecipientDisplay(recipientType);
	}

	private static String getOriginalAddress(MailAddress address) {
		String s = StringHelper.replace(address.getOriginalAddressString(), "", " ");
		try {
			// The original text is parsed again; when parsing throws or yields no address, the raw
			// text is returned instead.
			MailAddress address1 = new MailAddress(s);
			if (StringHelper.isNullOrEmpty(address1.getAddress())) {
				return s;
			}

			return address1.getAddress();
		} catch (Exception e) {
			return s;
		}
	}

	/**
	 * Frames one entry id as a 32-bit length, the bytes, then two zero bytes, so a 60-byte id
	 * becomes 66 bytes. decodeRecipientNames steps over the two zero bytes when reading.
	 */
	private static byte[] wrapBytesWithLength(byte[] bs) {
		return MapiUtils.concat(MapiUtils.concat(BitConverter.getBytesInt32(bs.length), bs), BitConverter.getBytesUInt16(0));
	}

	final void setBodyText(String s) {
		setStringProperty(1703966L, s);
	}

	private void addLinkedResource(LinkedResource resource, int format, int index, boolean preserveOriginalDates) {
		// The index and the current attachment count decide the converted attachment's numbering;
		// a null result is skipped.
		MapiAttachment attachment = resource.toMapiAttachment(format, index, attachments.size(), preserveOriginalDates);
		if (attachment != null) {
			getAttachments().addMapiAttachment(attachment);
		}
	}

	/**
	 * Converts one MIME attachment. Attachments of one media type become embedded messages unless
	 * the embedded format is preserved; everything else becomes a data attachment with its bytes
	 * copied out.
	 */
	private MapiAttachment convertAttachment(Attachment attachment, MapiConversionOptions options) {
		String s = ByteStringDecoder.decode(new byte[] {});
		MapiAttachment attachment1;
		if (ByteStringDecoder.decode(new byte[] {})
				.equals(attachment.getContentType().getMediaType()) && !options.getPreserveEmbeddedMessageFormat()) {
			LoadOptions options1;
			// Load options follow the content: compound-file data is read as MSG and anything else
			// as EML. Empty content gives a blank MailMessage.
			if (isMsgStream(attachment.getContentStream())) {
				options1 = new MsgLoadOptions();
			} else {
				options1 = new EmlLoadOptions();
			}

			MailMessage message;
			if (attachment.getContentStream().getLength() > 0L) {
				attachment.getMimeEntity().ensureDecoded();
				message = MailMessage.parseStreamWithOptions(attachment.getContentStream(), options1);
			} else {
				message = new MailMessage(false);
			}

			String s1 = StringHelper.isNullOrEmpty(attachment.getName()) ? message.getSubject()
					: StringHelper.replace(attachment.getName(), s, StringHelper.Empty);
			// Calendar content is tried first; only when no view parses is the embedded message
			// converted generically. A UTF-8 body forces unicode format on a copy of the options.
			// An empty read receipt becomes a blank message, because fromMailMessage would reject
			// it.
			MapiMessage message1 = tryConvertCalendar(message, options);
			if (message1 != null) {
				remapNamedProperties(message1);
			} else {
				MapiConversionOptions options2 = options.copy();
				if (message.getBodyEncoding() != null && message.getBodyEncoding().equals(TextEncoding.getUtf8())) {
					options2.setFormat(1);
				}

				if (message.isEmptyReadReceipt()) {
					message1 = new MapiMessage(false);
				} else {
					message1 = fromMailMessage(message, options2);
				}

				message1.codePage = codePage;
				remapNamedProperties(message1);
			}

			attachment1 = new MapiAttachment(s1, message1, attachments.size(), options.getFormat(),
					options.getPreserveOriginalDates());
		} else {
			String s1 = ByteStringDecoder.decode(new byte[] {})
					.equals(attachment.getContentType().getMediaType())
					&& StringHelper.endsWith(attachment.getName(), ByteStringDecoder.decode(new byte[] {}))
					? StringHelper.replace(attachment.getName(), s, StringHelper.Empty) : attachment.getName();
			// A missing name is generated from the next position, count + 1.
			if (StringHelper.isNullOrEmpty(s1)) {
				s1 = attachment.formatNameWithIndex(attachments.size() + 1);
			}

			MemoryStream stream = new MemoryStream();
			byte[] bs;
			try {
				attachment.copyContent(stream);
				bs = stream.toArray();
			} finally {
				if (stream != null) {
					stream.dispose();
				}
			}

			attachment1 = new MapiAttachment(s1, bs, attachments.size(), options.getFormat(),
					options.getPreserveOriginalDates(), codePage);
		}

		// The media type is stored at the format's width. When tag 236978179 exists, the stored
		// media-type data length is added to it, so a value of 100 with a 20-byte media type
		// becomes 120.
		if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
			attachment1.setFormattedStringProperty(923664414L, attachment.getContentType().getMediaType(), options.getFormat());
			int[] is = { 0 };
			boolean tryGetPropertyInt32 = attachment1.tryGetPropertyInt32(236978179L, is);
			int i = is[0];
			if (tryGetPropertyInt32) {
				int i1 = options.getFormat() == 1 ? 1 : 0;
				attachment1.setLongProperty(236978179L, i + attachment1.getProperties().get_Item(923664414L + i1).getData().length);
			}
		}

		// A non-empty value of the header at index 5 is stored in 923926558. An inline disposition
		// sets 924057603 to 4, and 236978179 is recomputed from the properties size, plus 4 when
		// the tag did not exist yet.
		String s1 = attachment.getMimeEntity().getHeaders().get_Item(HeaderNameTable.getName(5));
		if (!StringHelper.isNullOrEmpty(s1)) {
			String s2 = StringHelper.trimEnd(StringHelper.trimStart(s1, new char[] {}), new char[] {});
			if (s2.length() > 0) {
				attachment1.setFormattedStringProperty(923926558L, s2, options.getFormat());
				if (attachment.getContentDisposition() != null && attachment.getContentDisposition().getInline()) {
					attachment1.setLongProperty(924057603L, 4L);
				}

				attachment1.setLongProperty(236978179L,
						attachment1.getProperties().containsKey(236978179L) ? attachment1.getPropertiesSize()
						: attachment1.getPropertiesSize() + 4);
			}
		}

		// Hidden attachments get 2147352587 set to 1.
		if (attachment.isHidden()) {
			attachment1.setLongProperty(2147352587L, 1L);
		}

		return attachment1;
	}

	private void addAttachment(Attachment attachment, MapiConversionOptions options) {
		MapiAttachment attachment1 = convertAttachment(attachment, options);
		if (attachment1 != null) {
			getAttachments().addMapiAttachment(attachment1);
		}
	}

	/**
	 * Returns null for a missing or empty payload. Otherwise the payload is read from memory as a
	 * compound file, with the checksum entry when one is given, and the reader is disposed in
	 * finally.
	 */
	static MapiMessage readEmbeddedMessage(MapiObjectProperty property, Object o) {
		if (property != null && property.getData() != null && property.getData().length != 0) {
			MapiMessageReader reader = new MapiMessageReader(new MemoryStream(property.getData()));
			try {
				if (o != null) {
					reader.setChecksumEntry(TypeCaster.as(o, ChecksumEntry.class));
				}

				return reader.readMessage();
			} finally {
				if (reader != null) {
					reader.dispose();
				}
			}
		}

		return null;
	}

	/**
	 * Takes all named properties of the embedded message, removes them, then adds each back
	 * through copyNamedProperty with its data type, data and GUID. The snapshot list is built
	 * first so the removals do not disturb iteration over the collection. Kind 0 uses the numeric
	 * name; other kinds use the string name id.
	 */
	private void remapNamedProperties(MapiMessage message) {
		List list = new List<>();
		Iterator iterator = message.getNamedProperties().getValues().iterator();
		while (iterator.hasNext()) {
			list.addItem((MapiNamedProperty) (MapiProperty) iterator.next());
		}

		for (MapiNamedProperty property : (List<MapiNamedProperty>) list) {
			message.getProperties().remove(property.getTag());
		}

		for (MapiNamedProperty property : (List<MapiNamedProperty>) list) {
			if (property.getKind() == 0) {
				copyNamedProperty(message, property.getDataType(), property.getData(), Long.valueOf(property.nameNumber),
						property.getPropertyGuid().toGuid());
				continue;
			}

			copyNamedProperty(message, property.getDataType(), property.getData(), property.getNameId(),
					property.getPropertyGuid().toGuid());
		}
	}

	static MapiMessage fromCalendar(VObject calendar, int format, String from) {
		return fromCalendar(calendar, format, from, -1);
	}

	static MapiMessage fromCalendar(VObject calendar, int format, String from, int codePage) {
		ArgumentGuard.checkNotNull(calendar, ByteStringDecoder.decode(new byte[] {}));
		ItemList events = calendar.findProperties(CalendarComponent.EVENT);
		PropertyContainer event = null;
		Iterator iterator = events.iterator();
		while (iterator.hasNext()) {
			PropertyContainer item = (PropertyContainer) (CalendarComponent) iterator.next();
			if (item.getRecurrenceId() == null) {
				event = item;
				break;
			}
		}

		if (event == null && events.size() > 0) {
			event = TypeCaster.as(events.get_Item(0), PropertyContainer.class);
		}

		if (event != null) {
			List list = new List<>();
			Iterator iterator1 = events.iterator();
			while (iterator1.hasNext()) {
				PropertyContainer item = (PropertyContainer) (CalendarComponent) iterator1.next();
				if (item.getRecurrenceId() != null && !StringHelper.isNullOrEmpty(item.getRecurrenceId().getValue())
						&& item.getUid() != null && StringHelper.areEqual(item.getUid().getValue(), event.getUid().getValue())) {
					list.addItem(item);
				}
			}

			String s1 = event.getSummary() != null ? event.getSummary().getValue() : StringHelper.Empty;
			String s2 = from;
			String senderName = StringHelper.Empty;
			String s3 = event.getOrganizer() == null ? null : event.getOrganizer().getValue();
			// The organizer value, with the constant prefix removed, replaces the from argument.
			// Its name parameter, when non-empty, becomes the sender name.
			if (!StringHelper.isNullOrEmpty(s3)) {
				s2 = StringHelper.replace(s3, ByteStringDecoder.decode(new byte[] {}), StringHelper.Empty);
				PropertyParameter parameter = event.getOrganizer().getParameter("");
				if (parameter != null && !StringHelper.isNullOrEmpty(parameter.getValue())) {
					senderName = parameter.getValue();
				}
			}

			String s4 = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(
					event.getDescription() != null ? event.getDescription().getValue() : StringHelper.Empty,
					ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {})),
					ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {})),
					ByteStringDecoder.decode(new byte[] {}), ""), ByteStringDecoder.decode(new byte[] {}), "");
			// Defaults are l = 3, z = true and l1 = 5, changed by the method index. Case 1 sets l
			// to 1 without an organizer (3 with one), z to false and l1 to 1; case 3 sets l1 to 3;
			// case 5 sets l to 7. l goes to named id 33303, z to 33321, l1 to 33304, and s5 to tag
			// 1703966.
			long l = 3L;
			boolean z = true;
			long l1 = 5L;
			String s5 = ByteStringDecoder.decode(new byte[] {});
			switch (ProtocolType.getMethodIndex(calendar.getRoot())) {
				case 1:
					l = StringHelper.isNullOrEmpty(s3) ? 1L : 3L;
					z = false;
					l1 = 1L;
					s5 = ByteStringDecoder.decode(new byte[] {});
					break;
				case 3:
					l1 = 3L;
					s5 = ByteStringDecoder.decode(new byte[] {});
					break;
				case 5:
					l = 7L;
					s5 = ByteStringDecoder.decode(new byte[] {});
					break;
				default:
					break;
			}

			// The internal constructor is called with an empty to and address checks off, so the
			// organizer form is not validated. A negative codePage triggers detection.
			MapiMessage message = new MapiMessage(s2, StringHelper.Empty, s1, s4, format, false, codePage);
			if (!StringHelper.isNullOrEmpty(senderName)) {
				message.setSenderName(senderName);
			}

			NamedHeader altDescription = event.getProperty(NamedHeader.ALT_DESCRIPTION);
			byte[] bs;
			// The ALT-DESCRIPTION HTML, after two replacements, becomes the RTF body; otherwise
			// the plain description is wrapped as RTF.
			if (altDescription != null && !StringHelper.isNullOrEmpty(altDescription.getValue())) {
				bs = TextEncoding.getAscii()
						.getBytes(CodecHelper.htmlToRtf(StringHelper.replace(StringHelper.replace(altDescription.getValue(),
						ByteStringDecoder.decode(new byte[] {}), StringHelper.Empty),
						ByteStringDecoder.decode(new byte[] {}), "")));
			} else {
				bs = TextEncoding.getAscii().getBytes(CodecHelper.plainToRtf(s4));
			}

			message.getProperties().add(269025538L, new AttachmentDataContent(bs));
			message.setNamedBooleanProperty(true, 33350L, PropertySetIds.appointment.toGuid());
			message.setNamedLongProperty(l, 33303L, PropertySetIds.appointment.toGuid());
			message.setNamedBooleanProperty(false, 33301L, PropertySetIds.appointment.toGuid());
			message.setNamedLongProperty(getBusyStatus(event), 33285, PropertySetIds.appointment.toGuid());
			// The global object id is derived from the UID when one is present, otherwise newly
			// created; the same bytes go to meeting ids 35 and 3.
			byte[] bs1 = event.getUid() != null && !StringHelper.isNullOrEmpty(event.getUid().getValue())
					? MessageUtils.createGlobalObjectId(event.getUid().getValue()) : MessageUtils.newGlobalObjectId();
			message.setNamedBinaryProperty(bs1, 35L, PropertySetIds.meeting.toGuid());
			message.setNamedBinaryProperty(bs1, 3L, PropertySetIds.meeting.toGuid());
			message.setNamedLongProperty(0L, 33345L, PropertySetIds.appointment.toGuid());
			message.setNamedBooleanProperty(z, 33321L, PropertySetIds.appointment.toGuid());
			message.setNamedLongProperty(2L, 33316L, PropertySetIds.appointment.toGuid());
			ZoneProperties timeZone = (ZoneProperties) calendar.findEntry(ByteStringDecoder.decode(new byte[] {}));
			int i2 = 0;
			int d;
			// Without a time zone component, d is the default JVM zone's current UTC offset in
			// minutes, less 60 while daylight time is in effect; a zone at +120 during daylight
			// time therefore yields 60. With a component, its offset in milliseconds is divided by
			// 60000.
			if (timeZone == null) {
				d = TypeCaster.castToInt(Double.valueOf(TimeZoneLookup.getUtcOffset(TimeZone.getDefault(),
						DateTime.getNow().Clone()).getTotalMinutes()), 14);
				if (TimeZone.getDefault().inDaylightTime(new Date())) {
					d -= 60;
				}
			} else {
				d = new TimeZoneInfo2(timeZone).getOffset() / 60000;
			}

			MapiCalendarTimeZone zone = new MapiCalendarTimeZone();
			zone.setKeyName(timeZone != null && timeZone.getPrimaryValue() != null && timeZone.getPrimaryValue().getValue() != null
					? timeZone.getPrimaryValue().getValue()
					: ByteStringDecoder.decode(new byte[] {}));
			StandardObservance standard = timeZone == null ? null
					: (StandardObservance) timeZone.getHeaders().findComponent(ByteStringDecoder.decode(new byte[] {}));
			DaylightObservance daylight = timeZone == null ? null
					: (DaylightObservance) timeZone.getHeaders().findComponent(ByteStringDecoder.decode(new byte[] {}));
			MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
			info.setTimeZoneFlags(2);
			info.setYear(1601);
			// Bias is -d. The standard bias is d minus the STANDARD TZOFFSETTO in minutes. The
			// daylight bias is TZOFFSETFROM minus TZOFFSETTO, so going from +60 to +120 gives -60.
			// Missing observances give 0.
			info.setBias(-d);
			info.setStandardBias(standard == null ? 0
					: d - (int) standard.getOffsetTo().getValue().getMilliseconds() / 60000);
			info.setDaylightBias(daylight == null ? 0
					: (int) (daylight.getOffsetFrom().getValue().getMilliseconds()
					- daylight.getOffsetTo().getValue().getMilliseconds()) / 60000);
			info.setStandardDate(createTimeZoneRule(standard));
			info.setDaylightDate(createTimeZoneRule(daylight));
			// info stays in the zone's rule list, so changing its flags later changes what
			// zone.getBytes produces.
			zone.getTimeZoneRules().addItem(info);
			boolean z1 = false;
			byte[] bs2 = null;
			// A recurrence blob is built only when the chosen event has no recurrence id.
			if (event.getRecurrenceId() == null || StringHelper.isNullOrEmpty(event.getRecurrenceId().getValue())) {
				bs2 = MapiCalendarRecurrencePatternFactory.buildRecurrenceBlob(event, list, zone, message);
			}

			if (bs2 != null) {
				message.setNamedBinaryProperty(bs2, 33302, PropertySetIds.appointment.toGuid());
				z1 = true;
				// Flags are 3 while properties 33376 and 33331 are written, then reset to 2 for
				// 33374 and 33375. The order matters because info is shared with zone.
				info.setTimeZoneFlags(3);
				message.setNamedBinaryProperty(zone.getBytes(), 33376, PropertySetIds.appointment.toGuid());
				message.setNamedBinaryProperty(info.getBytes(), 33331, PropertySetIds.appointment.toGuid());
			}

			info.setTimeZoneFlags(2);
			message.setNamedBinaryProperty(zone.getBytes(), 33374, PropertySetIds.appointment.toGuid());
			message.setNamedBinaryProperty(zone.getBytes(), 33375, PropertySetIds.appointment.toGuid());
			int[] is = { 0 };
			// hours is d divided by 60 and i3 the remainder, which is formatted through abs; d =
			// 330 gives 5 and 30. A zero offset uses a separate constant.
			int hours = MathUtils.divRem(d, 60, is);
			int i3 = is[0];
			message.setNamedStringProperty(hours == 0 && i3 == 0 ? ByteStringDecoder.decode(new byte[] {})
					: StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
					new Object[] { Integer.valueOf(hours), Integer.valueOf(MathUtils.abs(i3)) }),
					format, 33332, PropertySetIds.appointment.toGuid());
			EndProperty end = (EndProperty) event.getProperty(NamedHeader.DTEND);
			// End and start times are converted to UTC through the built zone and stored as
			// file-time bytes under ids 33294 and 33293; a missing value or MinValue is skipped.
			if (end != null && DateTime.op_Inequality(end.getValue().getDateTime(), DateTime.MinValue)) {
				DateTime time = end.getValue().getDateTime().Clone();
				zone.toUniversalTime(time.Clone()).CloneTo(time);
				message.setNamedPropertyById(64, MapiProperty.toFileTimeBytes(time.Clone()), 33294L, PropertySetIds.appointment.toGuid());
			}

			message.setNamedBooleanProperty(false, 33370L, PropertySetIds.appointment.toGuid());
			SequenceProperty sequence = (SequenceProperty) event.getProperty(NamedHeader.SEQUENCE);
			long l2 = 0L;
			if (sequence != null) {
				l2 = sequence.getSequence();
			}

			message.setNamedLongProperty(l2, 33281L, PropertySetIds.appointment.toGuid());
			StartProperty start = event.getStart();
			if (start != null && DateTime.op_Inequality(start.getValue().getDateTime(), DateTime.MinValue)) {
				DateTime time = start.getValue().getDateTime().Clone();
				zone.toUniversalTime(time.Clone()).CloneTo(time);
				message.setNamedPropertyById(64, MapiProperty.toFileTimeBytes(time.Clone()), 33293L, PropertySetIds.appointment.toGuid());
			}

			message.setNamedBooleanProperty(z1, 5L, PropertySetIds.meeting.toGuid());
			message.setNamedBooleanProperty(z1, 33315L, PropertySetIds.appointment.toGuid());
			String s6 = event.getLocation() != null ? event.getLocation().getValue() : StringHelper.Empty;
			message.setNamedStringProperty(s6, format, 33288, PropertySetIds.appointment.toGuid());
			message.setNamedStringProperty(s6, format, 2, PropertySetIds.meeting.toGuid());
			// The three date tags take CREATED when present and not MinValue; without CREATED, the
			// submit tag is removed.
			CreatedProperty created = (CreatedProperty) event.getProperty(NamedHeader.CREATED);
			DateTime time = new DateTime();
			if (created != null) {
				created.getValue().getDateTime().CloneTo(time);
				if (DateTime.op_Inequality(time, DateTime.MinValue)) {
					message.setDateTimeProperty(805765184L, time.Clone());
					message.setDateTimeProperty(805830720L, time.Clone());
					message.setDateTimeProperty(3735616L, time.Clone());
				}
			} else {
				message.getProperties().remove(3735616L);
			}

			// time is reused: CREATED, then DTSTAMP, then the named text property overwrite it in
			// that order. The final value goes to meeting id 26 unless it is MinValue.
			DateStampProperty stamp = (DateStampProperty) event.getProperty(NamedHeader.DTSTAMP);
			if (stamp != null) {
				stamp.getValue().getDateTime().CloneTo(time);
			}

			TextProperty stampText = (TextProperty) event.getPropertyByName(ByteStringDecoder.decode(new byte[] {}));
			if (stampText != null) {
				new DateStampProperty(stampText.getValue()).getValue().getDateTime().CloneTo(time);
			}

			if (DateTime.op_Inequality(time, DateTime.MinValue)) {
				message.setNamedPropertyById(64, MapiProperty.toFileTimeBytes(time.Clone()), 26L, PropertySetIds.meeting.toGuid());
			}

			message.setNamedLongProperty(l1, 33304L, PropertySetIds.appointment.toGuid());
			TextProperty importance = (TextProperty) event.getProperty(NamedHeader.IMPORTANCE);
			if (importance != null) {
				message.setLongProperty(1507331L, IntHolder.parse(importance.getValue()));
			}

			message.setFormattedStringProperty(1703966L, s5, format);
			message.setLongProperty(202833931L, 1L);
			// Tag 6488075 is 1 only when s5 contains the constant substring.
			message.setLongProperty(6488075L, StringHelper.contains(s5, ByteStringDecoder.decode(new byte[] {})) ? 1L : 0L);
			long l3 = 0L;
			TextProperty allDayEvent = (TextProperty) event.getPropertyByName(ByteStringDecoder.decode(new byte[] {}));
			if (allDayEvent != null && ByteStringDecoder.decode(new byte[] {}).equals(allDayEvent.getValue())) {
				l3 = 1L;
			}

			// This later write of id 33301 replaces the false written above, storing 1 for a
			// matching all-day property and 0 otherwise.
			message.setNamedPropertyById(11, BitConverter.getBytesInt64(l3), 33301L, PropertySetIds.appointment.toGuid());
			message.setNamedStringProperty(ByteStringDecoder.decode(new byte[] {}),
					format, 36L, PropertySetIds.meeting.toGuid());
			message.setMessageFlags(1L);
			// The organizer is added with 0 as its position argument and tag 1610416131 set to 3.
			// Attendees get the current recipient count and the value 1.
			if (event.getOrganizer() != null && !StringHelper.isNullOrEmpty(event.getOrganizer().getValue())) {
				MapiRecipient recipient = MapiRecipient.fromCalendarAddress(event.getOrganizer(), format, 0, message.getCodePage());
				recipient.setLongProperty(1610416131L, 3L);
				message.getRecipients().addMapiRecipient(recipient);
			}

			Iterator iterator2 = event.getPropertiesOf(NamedHeader.ATTENDEE).iterator();
			while (iterator2.hasNext()) {
				MapiRecipient recipient = MapiRecipient.fromCalendarAddress((NamedHeader) iterator2.next(), format,
						message.getRecipients().size(), message.getCodePage());
				recipient.setLongProperty(1610416131L, 1L);
				message.getRecipients().addMapiRecipient(recipient);
			}

			PropertySet alarm = (PropertySet) event.getComponents().find(CalendarComponent.ALARM);
			if (alarm != null) {
				message.setNamedBooleanProperty(true, 34051, PropertySetIds.common.toGuid());
				// Reminder minutes default to 15. A week-based trigger uses weeks * 7 days, so one
				// week gives 10080; other durations use days, hours, minutes and seconds. An
				// absolute trigger uses its distance from DTSTART. The stored value is the
				// absolute minutes, so a trigger before the start is stored as positive.
				int i4 = 15;
				if (alarm.getTrigger() != null && alarm.getTrigger().getDuration() != null) {
					if (alarm.getTrigger().getDuration().getWeeks() > 0) {
						int i5 = alarm.getTrigger().getDuration().getWeeks() * 7;
						i4 = (int) new TimeSpan(i5, 0, 0, 0).getTotalMinutes();
					} else {
						i4 = (int) new TimeSpan(alarm.getTrigger().getDuration().getDays(),
								alarm.getTrigger().getDuration().getHours(),
								alarm.getTrigger().getDuration().getMinutes(),
								alarm.getTrigger().getDuration().getSeconds()).getTotalMinutes();
					}
				} else if (alarm.getTrigger() != null && alarm.getTrigger().getDateTimeValue() != null) {
					i4 = (int) new TimeSpan(alarm.getTrigger().getDateTimeValue().getDateTime().getTicks()
							- start.getValue().getDateTime().getTicks()).getTotalMinutes();
				}

				message.setNamedLongProperty(MathUtils.abs(i4), 34049, PropertySetIds.common.toGuid());
				// Audio alarms set id 34078. A non-empty sound URI also sets 34076 and stores the
				// URI, using its original string when it is absolute.
				if (alarm.getAction() != null && StringHelper.areEqual(alarm.getAction().getValue(), NamedToken.AUDIO.getValue())) {
					message.setNamedBooleanProperty(true, 34078, PropertySetIds.common.toGuid());
					ContactItem soundUri = alarm.getAttachment() != null ? alarm.getAttachment().getUri() : null;
					if (soundUri != null && !StringHelper.isNullOrEmpty(soundUri.isAbsolute() ? soundUri.getOriginalString() : soundUri.toString())) {
						message.setNamedBooleanProperty(true, 34076, PropertySetIds.common.toGuid());
						message.setNamedUnicodeStringProperty(soundUri.isAbsolute() ? soundUri.getOriginalString() : soundUri.toString(),
								34079, PropertySetIds.common.toGuid());
					}
				}
			}

			HeaderList attachList = event.getPropertyListByName(ByteStringDecoder.decode(new byte[] {}));
			// Each attachment property is converted with its list position as its index.
			for (int i4 = 0; i4 < attachList.getCount(); i4++) {
				MapiAttachment attachment = ((AttachProperty) attachList.get(i4)).getAttachment()
						.toMapiAttachment(format, message.getCodePage(), i4, true);
				message.getAttachments().addMapiAttachment(attachment);
			}

			return message;
		}

		if ((TodoComponent) calendar.findEntry(CalendarComponent.TODO) != null) {
			return new TaskConverter(calendar).toMapiTask().toMapiMessage();
		}

		return null;
	}

	/**
	 * Default 1. A busy-status property decides on its own: FREE gives 0, TENTATIVE 1, BUSY 2, and
	 * other values 1. Only without it does transparency apply: TRANSPARENT gives 0 and OPAQUE 2.
	 */
	private static int getBusyStatus(PropertyContainer event) {
		int i = 1;
		ImapAtom busyStatus = (ImapAtom) event.getProperty(NamedHeader.BUSY_STATUS);
		if (busyStatus != null) {
			if (StringHelper.areEqual(busyStatus.getValue(), ImapAtom.FREE.getValue())) {
				i = 0;
			} else if (StringHelper.areEqual(busyStatus.getValue(), ImapAtom.TENTATIVE.getValue())) {
				i = 1;
			} else if (StringHelper.areEqual(busyStatus.getValue(), ImapAtom.BUSY.getValue())) {
				i = 2;
			}

			return i;
		}

		TextValue transparency = (TextValue) event.getProperty(NamedHeader.TRANSPARENCY);
		if (transparency != null) {
			if (StringHelper.areEqual(transparency.getValue(), TextValue.TRANSPARENT.getValue())) {
				i = 0;
			} else if (StringHelper.areEqual(transparency.getValue(), TextValue.OPAQUE.getValue())) {
				i = 2;
			}
		}

		return i;
	}

	/**
	 * Without an observance or its DTSTART, a default rule is returned. The time fields and month
	 * come from DTSTART, masked to 16 bits.
	 */
	static MapiCalendarTimeZoneRule createTimeZoneRule(TimeZoneObservance observance) {
		MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
		if (observance != null && observance.getStart() != null) {
			DateTime time = observance.getStart().getValue().getDateTime().Clone();
			rule.setMilliseconds(time.getMillisecond() & 0xffff);
			rule.setSeconds(time.getSecond() & 0xffff);
			rule.setMinute(time.getMinute() & 0xffff);
			rule.setHour(time.getHour() & 0xffff);
			rule.setMonth(time.getMonth() & 0xffff);
			rule.setDayOfWeek(time.getDayOfWeek());
			RecurrenceRuleAdapter recurrenceRule = (RecurrenceRuleAdapter) observance.getPropertyByName(ByteStringDecoder.decode(new byte[] {}));
			if (recurrenceRule != null) {
				// The first BYDAY entry sets the weekday and position. Offsets 1 to 4 are kept, -1
				// or 5 become 5, and anything else becomes 0, so -1SU yields position 5 and 2SU
				// yields 2. The first BYMONTH value overrides the month.
				TokenList byDay = recurrenceRule.getRule().getByDay();
				if (byDay.size() > 0) {
					WeekdayToken weekday = byDay.get_Item(0);
					rule.setDayOfWeek(weekday.getDayOfWeek());
					if (weekday.getOffset() > 0 && weekday.getOffset() < 5) {
						rule.setPosition(weekday.getOffset());
					} else if (weekday.getOffset() != -1 && weekday.getOffset() != 5) {
						rule.setPosition(0);
					} else {
						rule.setPosition(5);
					}
				}

				if (recurrenceRule.getRule().getByMonth().size() > 0) {
					rule.setMonth(recurrenceRule.getRule().getByMonth().get_Item(0).intValue() & 0xffff);
				}
			} else {
				// Without a rule, the position comes from the day of the month.
				rule.setPosition(getWeekPosition(time.Clone()));
			}

			return rule;
		}

		return rule;
	}

	/**
	 * Days 1–7 give 1, 8–14 give 2, 15–21 give 3, 22–28 give 4 and 29–31 give 5; day 10 gives 2.
	 */
	private static int getWeekPosition(DateTime time) {
		if (time.getDay() <= 7) {
			return 1;
		}

		if (time.getDay() <= 14) {
			return 2;
		}

		if (time.getDay() <= 21) {
			return 3;
		}

		if (time.getDay() <= 28) {
			return 4;
		}

		return 5;
	}

	/**
	 * Scans views of the calendar media type, rewinding each before parsing. The first view that
	 * parses triggers a full alternate-view conversion of the whole message, which parses the
	 * views again. Null means no calendar content was found.
	 */
	private MapiMessage tryConvertCalendar(MailMessage message, MapiConversionOptions options) {
		for (AlternateView view : message.getAlternateViews()) {
			if (!ByteStringDecoder.decode(new byte[] {})
					.equals(view.getContentType().getMediaType())) {
				continue;
			}

			view.rewind();
			if (VObject.parse(view.getContentStream()) != null) {
				return fromAlternateViewMailMessage(message, options);
			}
		}

		return null;
	}

	/**
	 * Copies dates, subject, sender, display lists, bodies, flags, priority and sensitivity from
	 * the MailMessage. prepareForConversion runs before any getter is read.
	 */
	private void copyMessageProperties(MailMessage message, MapiConversionOptions options) {
		message.prepareForConversion();
		int i = options.getFormat() == 1 ? 1 : 0;
		DateTime time = DateTime.getNow().Clone();
		DateTime time1 = MessageUtils.getDeliveryDate(message).Clone();
		// With PreserveEmptyDates, the delivery tag is removed when the delivery date and the
		// message date it falls back to are both MinValue. Otherwise delivery is set whenever
		// either date exists, preferring the delivery date.
		if (options.getPreserveEmptyDates()) {
			if (DateTime.op_Equality((DateTime.op_Equality(time1, DateTime.MinValue.Clone()) ? message.getDateTime() : time1)
					.Clone(), DateTime.MinValue)) {
				getProperties().remove(235274304L);
			}
		} else if (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue)
				|| DateTime.op_Inequality(time1, DateTime.MinValue)) {
			setDeliveryDateTime((DateTime.op_Equality(time1, DateTime.MinValue) ? message.getDateTime() : time1).Clone());
		}

		// A set message date gives the submit time, either the original or now depending on
		// PreserveOriginalDates; with no date, the submit tag is removed.
		if (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue.Clone())) {
			if (options.getPreserveOriginalDates()) {
				setClientSubmitDateTime(message.getDateTime().Clone());
			} else {
				setClientSubmitDateTime(time.Clone());
			}
		} else {
			getProperties().remove(3735616L);
		}

		setDateTimeProperty(805765184L, time.Clone());
		setDateTimeProperty(805830720L, time.Clone());
		if (message.getHeaders().contains(HeaderNameTable.getName(39))) {
			setStringProperty(1703966L, message.getHeaders().get_Item(HeaderNameTable.getName(39)));
		}

		if (message.getHeaders().contains(HeaderNameTable.getName(40))) {
			setStringProperty(7602206L, message.getHeaders().get_Item(HeaderNameTable.getName(40)));
		}

		setProperty(MapiProperty.createMapiPropertyFromLong(1071513603L, getCodePage()));
		// Subjects longer than 255 characters are cut to 255, then CR and LF are removed, so a
		// 300-character subject keeps its first 255.
		String s = message.getSubject().length() > 255 ? StringHelper.substring(message.getSubject(), 0, 255) : message.getSubject();
		setSubject(StringHelper.replace(StringHelper.replace(s, "\r", StringHelper.Empty), "\n", StringHelper.Empty));
		// Sender properties are written only when a message class exists and starts with neither
		// constant prefix.
		if (!StringHelper.isNullOrEmpty(getMessageClass()) && !StringHelper.startsWithComparison(getMessageClass(),
				ByteStringDecoder.decode(new byte[] {}),
				(short) 5) && !StringHelper.startsWithComparison(getMessageClass(),
				ByteStringDecoder.decode(new byte[] {}), (short) 5)) {
			setSenderProperties(message, i, getStringEncoding());
		}

		setStringProperty(235143198L, MessageUtils.formatDisplayList(message.getTo(), options.getPreserveOriginalAddresses()));
		setStringProperty(235077662L, MessageUtils.formatDisplayList(message.getCC(), options.getPreserveOriginalAddresses()));
		setStringProperty(235012126L, MessageUtils.formatDisplayList(message.getBcc(), options.getPreserveOriginalAddresses()));
		// The full EML text is stored as the raw header property.
		setStringProperty(8192030L, message.toEmlString());
		String s1 = MessageUtils.getPlainTextBody(message);
		String s2 = MessageUtils.getHtmlBody(message);
		if (!StringHelper.contains(s2, ByteStringDecoder.decode(new byte[] {}))) {
			s2 = StringHelper.replace(s2, "\n", ByteStringDecoder.decode(new byte[] {}));
		}

		if (options.getForcedRtfBodyForAppointment() && !StringHelper.isNullOrEmpty(getMessageClass())
				&& (StringHelper.startsWithComparison(getMessageClass(),
				ByteStringDecoder.decode(new byte[] {}),
				(short) 5) || StringHelper.startsWithComparison(getMessageClass(),
				ByteStringDecoder.decode(new byte[] {}), (short) 5))) {
			setAppointmentRtfBody(message, options.getUseBodyCompression());
		} else {
			// Plain-only messages (body type 0, plain text, no HTML) get the plain tag. Messages
			// with HTML and either no plain text or body type 1 get the HTML bytes in the body
			// encoding, tag 236912651 set to 1, and tag 873267203 set to 265849 for unicode or
			// 134777 otherwise.
			if (message.getBodyType() == 0 && !StringHelper.isNullOrEmpty(s1) && StringHelper.isNullOrEmpty(s2)) {
				setStringProperty(268435486L, s1);
			} else if (StringHelper.isNullOrEmpty(s1) && !StringHelper.isNullOrEmpty(s2)
					|| message.getBodyType() == 1 && !StringHelper.isNullOrEmpty(s2)) {
				setBinaryProperty(269680898L, message.getBodyEncoding().getBytes(s2));
				setLongProperty(236912651L, 1L);
				setLongProperty(873267203L, i == 1 ? 265849 : 134777);
				// HTML under 50,000,000 characters is converted to text. When both texts exceed 10
				// characters and their first 10 characters differ, the converted text replaces the
				// plain text passed on to the RTF step.
				if (!StringHelper.isNullOrEmpty(s2) && s2.length() < 50000000) {
					String s3 = CodecHelper.htmlToPlainText(s2, message.getBodyEncoding());
					if (!StringHelper.isNullOrEmpty(s1) && !StringHelper.isNullOrEmpty(s3) && s3.length() > 10 && s1.length() > 10
							&& !StringHelper.areEqual(StringHelper.substring(s3, 0, 10), StringHelper.substring(s1, 0, 10))) {
						s1 = s3;
					}
				}
			}

			setRtfBody(message, s1, s2, options.getUseBodyCompression());
		}

		// A plain body is written as a fallback when getBody reads back empty after the RTF step.
		if (!StringHelper.isNullOrEmpty(s1) && StringHelper.isNullOrEmpty(getBody())) {
			setStringProperty(268435486L, s1);
		}

		if (!StringHelper.isNullOrEmpty(message.getMessageId())) {
			setStringProperty(271908894L, message.getMessageId());
		}

		// The flag value is built from zero: 1 if read, 0x10 with attachments or linked resources,
		// and 8 when header s3 has the tested value, which also removes the submit and delivery
		// tags.
		long l = 0L;
		if (message.isRead()) {
			l |= 1L;
		}

		if (message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0) {
			l |= 0x10L;
		}

		String s3 = ByteStringDecoder.decode(new byte[] {});
		if (message.getHeaders().contains(s3) && "".equals(message.getHeaders().get_Item(s3))) {
			l |= 8L;
			getProperties().remove(3735616L);
			getProperties().remove(235274304L);
		}

		if (message.getReadReceiptTo().size() > 0) {
			setReadReceiptRequested(true);
		}

		setMessageFlags(l);
		// High priority stores 2 and Low stores 0; any other priority leaves the existing value in
		// tag 1507331.
		switch (message.getPriority()) {
			case High:
				setLongProperty(1507331L, 2L);
				break;
			case Low:
				setLongProperty(1507331L, 0L);
				break;
			default:
				break;
		}

		switch (message.getSensitivity()) {
			case Normal:
			case Personal:
			case Private:
			case CompanyConfidential:
				// The four named levels store one less than their enum value, None stores 0, and
				// any other value throws.
				setLongProperty(3538947L, message.getSensitivity().getValue() - 1);
				break;
			case None:
				setLongProperty(3538947L, 0L);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}

		if (message.getHeaders()
				.contains(ByteStringDecoder.decode(new byte[] {}))) {
			setLongProperty(2293771L, 1L);
		}

		// A 16-byte value: eight bytes of a 32-bit hash of the subject (0 for an empty subject),
		// followed by eight bytes of the message date ticks.
		setBinaryProperty(806027522L,
				MapiUtils.concat(BitConverter.getBytesInt64(!StringHelper.isNullOrEmpty(s) ? Hasher.create(0L, 0L).hash(s) & 0xffffffffL : 0L),
				BitConverter.getBytesInt64(message.getDateTime().getTicks())));
		setStringProperty(6553630L, StringHelper.Empty);
	}

	/**
	 * The sender comes from Sender, else From; without either, the five sender tags are removed.
	 * The sent-representing group is filled from the sender only when there is no From. With From,
	 * its search key, valid address and display name are written instead.
	 */
	private void setSenderProperties(MailMessage message, int i, TextEncoding encoding) {
		MailAddress sender = message.getSender();
		if (sender == null && message.getFrom() != null) {
			sender = message.getFrom();
		}

		if (sender != null) {
			String address = sender.getAddress();
			String s = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
			setSenderAddress(address, s, 203358238L, i, encoding);
			if (message.getFrom() == null) {
				setSenderAddress(address, s, 6619166L, i, encoding);
			}
		} else {
			getProperties().remove(203292702L + i);
			getProperties().remove(203358238L + i);
			getProperties().remove(203227394L);
			getProperties().remove(202965250L);
			getProperties().remove(203030558L + i);
		}

		if (message.getFrom() != null) {
			MailAddress from = message.getFrom();
			String address = from.getAddress();
			String s = StringHelper.format("", new Object[] { StringHelper.toUpper(address) });
			setBinaryProperty(3866882L, TextEncoding.getAscii().getBytes(s));
			long l = 6619166L + i;
			if (MessageUtils.isValidEmailAddress(address)) {
				setBinaryProperty(l, encoding.getBytes(address));
			} else {
				getProperties().remove(l);
			}

			setSentRepresentingName(from.getDisplayName());
		}
	}

	/**
	 * Only base tags 203358238 and 6619166 are accepted, and each picks its own search-key and
	 * entry-id tags. The address itself is written only when non-empty and valid, and removed
	 * otherwise. The sender group stores the entry id and the name bytes; the sent-representing
	 * group stores its name through setSentRepresentingName.
	 */
	private void setSenderAddress(String s, String s1, long l, int i, TextEncoding encoding) {
		long l1 = l + i;
		long l2;
		long l3;
		if (l == 203358238L) {
			l2 = 203227394L;
			l3 = 202965250L;
		} else {
			if (l != 6619166L) {
				throw new NotSupportedException(ByteStringDecoder.decode(new byte[] {}));
			}

			l2 = 3866882L;
			l3 = 4260098L;
		}

		String s2 = StringHelper.format("", new Object[] { StringHelper.toUpper(s) });
		byte[] bs = TextEncoding.getAscii().getBytes(s2);
		byte[] bs1 = MessageUtils.createOneOffEntryId(s, null, ByteStringDecoder.decode(new byte[] {}));
		setBinaryProperty(l2, bs);
		if (!StringHelper.isNullOrEmpty(s) && MessageUtils.isValidEmailAddress(s)) {
			setBinaryProperty(l1, encoding.getBytes(s));
		} else {
			getProperties().remove(l1);
		}

		if (l == 203358238L) {
			setBinaryProperty(l3, bs1);
			setBinaryProperty(203030558L + i, encoding.getBytes(s1));
		} else {
			setSentRepresentingName(s1);
		}
	}

	private void setAppointmentRtfBody(MailMessage message, boolean compressBody) {
		// An empty body adds nothing; otherwise the appointment RTF is added with optional
		// compression.
		if (message.getBody().length() == 0) {
			return;
		}

		byte[] bs = MessageUtils.getRtfBytes(MessageUtils.getAppointmentRtf(message));
		getProperties().add(269025538L, new AttachmentDataContent(bs, compressBody));
	}

	private void setRtfBody(MailMessage message, String s, String s1, boolean compressBody) {
		// Existing RTF from the MailMessage is used when available. Otherwise HTML is encapsulated
		// after the relative content links of linked resources are rewritten, or, without HTML,
		// RTF is built from the plain text. A RuntimeException in any of this is caught, leaving
		// no RTF property while the conversion continues.
		byte[] bs = MessageUtils.getRtfBody(message);
		try {
			if (bs == null) {
				String s2;
				if (!StringHelper.isNullOrEmpty(s1)) {
					for (LinkedResource resource : message.getLinkedResources()) {
						if (resource.getContentLink() != null && !resource.getContentLink().isAbsolute()) {
							String s3 = resource.getContentLink().toRelativeString();
							s1 = StringHelper.replace(s1,
									StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
									new Object[] { s3 }),
									StringHelper.format(ByteStringDecoder.decode(new byte[] {}), new Object[] { s3 }));
						}
					}

					s2 = CodecHelper.encapsulateHtml(s1);
				} else {
					s2 = MessageUtils.buildRtf(s1, s);
				}

				bs = MessageUtils.getRtfBytes(s2);
			}

			AttachmentDataContent rtfContent = new AttachmentDataContent(bs, compressBody);
			getProperties().add(rtfContent.getTag(), rtfContent);
		} catch (RuntimeException e) {
		}
	}

	/**
	 * Returns the entry id in tag 268370178 of the first recipient whose address equals the
	 * trimmed input, or null; setReplyTo and copyMailMessageInto use it to reuse ids.
	 */
	private byte[] findRecipientBytes(String s) {
		for (MapiRecipient recipient : getRecipients()) {
			if (StringHelper.areEqual(recipient.getEmailAddress(), StringHelper.trim(s))) {
				return recipient.properties.get_Item(268370178L).getData();
			}
		}

		return null;
	}

	/**
	 * Writes an embedded message into a child storage: its sub-storage properties, recipients and
	 * attachments under formatted names, recursing into nested messages and OLE objects, then the
	 * property stream from serializeMessage. Here attachments are named by position only. An empty
	 * payload makes checkNotNull throw.
	 */
	private void writeEmbeddedMessage(ContainerEntry storage, MapiObjectProperty property) {
		storage.addStorage(ByteStringDecoder.decode(new byte[] {}), new ContainerEntry());
		MapiMessage message = readEmbeddedMessage(property, getChecksumEntry());
		ArgumentGuard.checkNotNull(message, ByteStringDecoder.decode(new byte[] {}));
		for (MapiProperty property1 : (IGenericCollection<MapiProperty>) message.getSubStorages().getValues()) {
			writeProperty((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})), property1);
		}

		for (int i = 0; i < message.recipients.size(); i++) {
			((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})))
					.addItem(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
					new Object[] { Integer.valueOf(i) }), message.recipients.get_Item(i).getContent());
		}

		for (int i = 0; i < message.attachments.size(); i++) {
			((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})))
					.addItem(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
					new Object[] { Integer.valueOf(i) }), message.attachments.get_Item(i).getContent());
			if (message.attachments.get_Item(i).getObjectData() != null) {
				if (message.attachments.get_Item(i).getObjectData().isOutlookMessage()) {
					((ContainerEntry) ((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})))
							.getEntry(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
							new Object[] { Integer.valueOf(i) })))
							.removeItemByKey(ByteStringDecoder.decode(new byte[] {}));
					writeEmbeddedMessage(TypeCaster.as(((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})))
							.getEntry(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
							new Object[] { Integer.valueOf(i) })), ContainerEntry.class),
							message.attachments.get_Item(i).getObjectData());
				} else {
					((ContainerEntry) ((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})))
							.getEntry(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
							new Object[] { Integer.valueOf(i) })))
							.removeItemByKey(ByteStringDecoder.decode(new byte[] {}));
					writeOleObject(TypeCaster.as(((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})))
							.getEntry(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
							new Object[] { Integer.valueOf(i) })), ContainerEntry.class),
							message.attachments.get_Item(i).getObjectData());
				}
			}
		}

		MemoryStream stream = property.serializeMessage(message);
		((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})))
				.addStream(ByteStringDecoder.decode(new byte[] {}), stream);
	}

	/**
	 * Reads the block setReplyTo writes: the count at offset 0, the total length at 4, and entries
	 * from 8. Each entry needs a length between 20 and 1000, with that many bytes plus four left;
	 * otherwise decoding stops and the names read so far are returned.
	 */
	private static String decodeRecipientNames(byte[] bs) {
		if (bs != null && bs.length >= 8) {
			int toInt32 = BitConverter.toInt32(bs, 0);
			int i = 8;
			MessageBuilder builder = new MessageBuilder();
			// The two zero bytes that wrapBytesWithLength adds after an entry are stepped over by
			// the inner loop. If the next entry is 60 bytes, the word at the padding reads 60 <<
			// 16, then 60 << 8, both above 1000, and two steps on it reads 60.
			for (int i1 = 0; i1 < toInt32 && bs.length - i >= 4; i1++) {
				int toInt321 = BitConverter.toInt32(bs, i);
				int i2 = i;
				// step forward until a plausible entry length is found, at most 3 bytes
				for (; toInt321 <= 0 || toInt321 > 1000; toInt321 = BitConverter.toInt32(bs, i)) {
					i++;
					if (i - i2 > 3 || bs.length - i < 4) {
						break;
					}
				}

				if (toInt321 < 20 || toInt321 > 1000 || bs.length - i < toInt321 + 4) {
					break;
				}

				// The length field and four entry bytes are skipped, the kind is read, and 16 more
				// bytes are skipped. With the final step of length - 20, the index moves exactly
				// length + 4 bytes: 4 + 4 + 16 + 40 = 64 for a 60-byte entry.
				i += 4;
				i += 4;
				int kind = EntryIdReader.getKind(bs, i);
				i += 16;
				String s;
				switch (kind) {
					case 0:
						s = readAnsiEntry(bs, i, toInt321);
						break;
					case 1:
						s = readUnicodeEntry(bs, i, toInt321);
						break;
					default:
						s = readUnicodeEntry(bs, i, toInt321);
						break;
				}

				i += toInt321 - 20;
				builder.append(s);
				if (!StringHelper.isNullOrEmpty(s) && i1 != toInt32 - 1) {
					builder.append("");
				}
			}

			return builder.toString();
		}

		return StringHelper.Empty;
	}

	/**
	 * Decodes UTF-16 from 24 bytes into the entry up to its end and splits on NUL with option 1.
	 * Returns the first part alone when it equals the third, otherwise both formatted. Any
	 * RuntimeException, such as too few parts, gives an empty string.
	 */
	private static String readUnicodeEntry(byte[] bs, int i, int i1) {
		int i2 = 24;
		i += 4;
		try {
			String[] ss = StringHelper.splitWithOptions(TextEncoding.getUnicode().getString(bs, i, i1 - 24), new char[] { '\0' }, (short) 1);
			return StringHelper.areEqual(ss[0], ss[2]) ? ss[0]
					: StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
					new Object[] { ss[0], ss[2] });
		} catch (RuntimeException e) {
			return StringHelper.Empty;
		}
	}

	/**
	 * Starts 28 bytes into the entry and reads ASCII up to one byte before its end; a
	 * RuntimeException gives an empty string.
	 */
	private static String readAnsiEntry(byte[] bs, int i, int i1) {
		int i2 = 28;
		i += 4;
		i += 4;
		try {
			return TextEncoding.getAscii().getString(bs, i, i1 - 28 - 1);
		} catch (RuntimeException e) {
			return StringHelper.Empty;
		}
	}

	/**
	 * The child storage gets the OLE format's class id, or a fixed value when the format is
	 * unknown. Each property with a non-empty name is written as a stream of its data.
	 */
	private void writeOleObject(ContainerEntry storage, MapiObjectProperty property) {
		storage.addStorage(ByteStringDecoder.decode(new byte[] {}),
				property.getOleDocumentFormat() == OleDocumentFormat.getUnknown()
				? new ContainerEntry(new BinaryValue(ByteStringDecoder.decode(new byte[] {})))
				: new ContainerEntry(property.getOleDocumentFormat().getClassId().toGuid()));
		for (MapiProperty property1 : (IGenericCollection<MapiProperty>) property.getProperties().getValues()) {
			if (!StringHelper.isNullOrEmpty(property1.getName())) {
				((ContainerEntry) storage.getEntry(ByteStringDecoder.decode(new byte[] {})))
						.addStream(property1.getName(), new MemoryStream(property1.getData()));
			}
		}
	}

	/**
	 * Maps a property type to the two bytes written into a custom-name entry. Single types get a
	 * second byte of 0, and the multi-valued ones (bit 0x1000 set) get 20. Types 2 and 3 share {3,
	 * 0}, and 30 and 31 share {8, 0}; other types throw NotSupportedException.
	 */
	private byte[] getPropertyTypeBytes(int propertyType) {
		switch (propertyType) {
			case 2:
			case 3:
				return new byte[] { 3, 0 };
			case 4:
				return new byte[] { 4, 0 };
			case 5:
				return new byte[] { 5, 0 };
			case 11:
				return new byte[] { 11, 0 };
			case 30:
			case 31:
				return new byte[] { 8, 0 };
			case 64:
				return new byte[] { 7, 0 };
			case 4098:
			case 4099:
				return new byte[] { 3, 20 };
			case 4101:
				return new byte[] { 5, 20 };
			case 4107:
				return new byte[] { 11, 20 };
			case 4126:
			case 4127:
				return new byte[] { 8, 20 };
			default:
				throw new NotSupportedException(StringHelper.format(ByteStringDecoder.decode(new byte[] {}),
						new Object[] { EnumExtensions.toString(MapiPropertyType.class, propertyType) }));
		}
	}

	/**
	 * Appends one entry to an existing name list and raises its count, so a list with count 1
	 * becomes count 2 with the new entry at the end; the kind at offsets 0–1 is untouched.
	 */
	private byte[] appendNamedProperty(byte[] bs, String s, int i) {
		List list = new List<>();
		list.addRange(Array.toGenericList(Array.boxing(bs)));
		list.addRange(buildNamedPropertyList(s, i));
		// the entry count is stored at offset 2
		int toInt32 = BitConverter.toInt32(unbox((Byte[]) list.getRange(2, 4).toArray(new Byte[0])), 0);
		toInt32++;
		list.removeRange(2, 4);
		list.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(toInt32))));
		return unbox((Byte[]) list.toArray(new Byte[0]));
	}

	/**
	 * Null elements become 0 bytes.
	 */
	byte[] unbox(Byte[] bs) {
		byte[] bs1 = new byte[bs.length];
		for (int i = 0; i < bs.length; i++) {
			bs1[i] = bs[i] == null ? (byte) 0 : bs[i].byteValue();
		}

		return bs1;
	}

	/**
	 * A new list: kind 259 (read back as the extended form), count 1, then one entry.
	 */
	private byte[] buildNamedPropertyBytes(String s, int i) {
		List list = new List<>();
		list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16((short) 259))));
		list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
		list.addRange(buildNamedPropertyList(s, i));
		return unbox((Byte[]) list.toArray(new Byte[0]));
	}

	/**
	 * Entry layout: flag 45, two type bytes, a zero int32, the 16-bit character count, the UTF-16
	 * name, a length byte and the default-ANSI name, eight zero bytes, the int32 2 * count + 1,
	 * the length byte again, the UTF-16 name again, and a zero int32. A three-character name with
	 * single-byte ANSI gives 45 bytes, in the order readNameEntry and readExtendedNameEntry
	 * consume them.
	 */
	private List<Byte> buildNamedPropertyList(String s, int i) {
		short s1 = (short) s.length();
		byte[] bs = TextEncoding.getUnicode().getBytes(s);
		byte[] bs1 = EncodingFactory.getDefaultAnsi().getBytes(s);
		List list = new List<>();
		list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(45))));
		list.addRange(Array.toGenericList(Array.boxing(getPropertyTypeBytes(i))));
		list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
		list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16(s1))));
		list.addRange(Array.toGenericList(Array.boxing(bs)));
		list.addItem((byte) s1);
		list.addRange(Array.toGenericList(Array.boxing(bs1)));
		list.addRange(Array.toGenericList(Array.boxing(new byte[] { 0, 0, 0, 0, 0, 0, 0, 0 })));
		list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(s1 * 2 + 1))));
		list.addItem((byte) s1);
		list.addRange(Array.toGenericList(Array.boxing(bs)));
		list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
		return list;
	}

	/**
	 * Copies the field to a local before the null check and the call.
	 */
	final void raiseProgress(ProgressEventHandlerInfo info) {
		ConversionProgressEventHandler handler = this.progressHandler;
		if (handler != null) {
			handler.invoke(info);
		}
	}

	/**
	 * Sums the property data size, each attachment's stored tag 236978179 value or computed
	 * property size, and each recipient's property count. Data of 1000, one attachment of 500 and
	 * two recipients with 10 properties each give 1520.
	 */
	final int getTotalSize() {
		int i = 0 + getProperties().getDataSize();
		for (MapiAttachment attachment : getAttachments()) {
			int[] is = { 0 };
			boolean tryGetPropertyInt32 = attachment.tryGetPropertyInt32(236978179L, is);
			int i1 = is[0];
			if (tryGetPropertyInt32) {
				i += i1;
				continue;
			}

			i += attachment.getPropertiesSize();
		}

		Iterator iterator = getRecipients().iterator();
		while (iterator.hasNext()) {
			i += ((MapiRecipient) iterator.next()).getPropertyCount();
		}

		return i;
	}

	/**
	 * Only MemoryStream targets are grown, by twice getTotalSize, before writing begins; 1520 adds
	 * 3040 to the capacity.
	 */
	private void reserveStreamCapacity(Stream stream) {
		MemoryStream stream1 = TypeCaster.as(stream, MemoryStream.class);
		if (stream1 != null) {
			stream1.setCapacity(stream1.getCapacity() + getTotalSize() * 2);
		}
	}

	/**
	 * Ten format names. loadWithOptions and saveWithOptions switch on an index into this table;
	 * loading handles indexes 0–5 and saving 0–4, so names at other indexes reach the default
	 * branch and throw.
	 */
	private static final FormatNameTable formatNames = new FormatNameTable(ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}), ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}),
			ByteStringDecoder.decode(new byte[] {}));
}
