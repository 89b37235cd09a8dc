/*
 * Represents a message as a store of tagged properties plus the recipient and attachment
 * collections inherited from MapiMessageItemBase, and supplies the constructors, typed accessors,
 * loaders, converters and writers built on that store. Loads enter through loadMessageByFormat or
 * the reader-based factories, and most of them end in setSource, which can append a stamp to the
 * subject depending on the source blob. Conversion from a MailMessage is dispatched by
 * fromMailMessage to one of several converters, which share copyMailFieldsInternal, copyRecipients
 * and convertAttachment. Compound-file saving goes through writeTo, which syncs the cached headers
 * into the transport-header property and adds the property stream after everything else;
 * saveWithOptions routes the other formats. The headers cache, the source object and codePage are
 * the per-instance state these paths read and write.
 */
package com.aspose.email;

import com.aspose.email.internal.charset.CodePageInfo;
import com.aspose.email.internal.core.EncodingInfo;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.IntMath;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.runtime.StringSwitchMap;
import com.aspose.email.internal.lang.TypeCast;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.threading.TaskRunner;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.Dictionary;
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

public final class MapiMessage extends MapiMessageItemBase
{
	/**
	 * Constant strings shared by several methods. smtpAddressType is what detectBodyType returns
	 * for values MessageUtils.isPlainTextType accepts, and the SMTP address getters compare it
	 * with the stored address type. exchangeAddressType and otherAddressType are returned for
	 * enriched and TNEF values. subjectMarker is written into the subject by
	 * setProperty(MapiAttachment, ...) in place of adding an attachment.
	 */
	private static final String subjectMarker = XorStringDecoder.decode(new byte[] {});
	private static final String smtpAddressType = XorStringDecoder.decode(new byte[] {});
	private static final String exchangeAddressType = XorStringDecoder.decode(new byte[] {});
	private static final String otherAddressType = XorStringDecoder.decode(new byte[] {});

	/**
	 * Builds an empty shell. The package constructor is called with reportUsage false, so no
	 * transaction is metered. The properties it seeded are then cleared along with recipients and
	 * attachments, and codePage is reset to 0. convertContainerMessage and convertCalendarMessage
	 * start from this shell and replace it only when a matching alternate view is found, so they
	 * can return a message with no properties at all.
	 */
	static MapiMessage fromSource(ValidatedBlob source)
	{
		MapiMessage result = new MapiMessage(false);
		result.codePage = 0;
		result.properties.clear();
		result.recipients.clear();
		result.attachments.clear();
		result.source = source;
		return result;
	}

	public MapiMessage()
	{
		this(true);
	}

	/**
	 * Seeds the two properties a new message starts with. The long under 873267203 gets 265849,
	 * the same value toUnicodeMessage writes, and the string under 1703967 is encoded with the
	 * Unicode encoder. headers starts null so getHeaders parses lazily on first use. In this file
	 * reportUsage is false only for fromSource and for the plain embedded message in
	 * convertAttachment, which keeps those out of the transaction count.
	 */
	MapiMessage(boolean reportUsage)
	{
		super();
		this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
		this.setProperty(new MapiProperty(1703967L,
				EncodingHelper.getUnicode().encode(XorStringDecoder.decode(new byte[] {}))));
		this.headers = null;
		if (reportUsage)
		{
			Metered.reportTransaction();
		}
	}

	/**
	 * Picks the value for 873267203 from the requested format: 1 gives 265849 and any other value
	 * gives 3705, the same pair toUnicodeMessage and toAnsiMessage write. deepClone builds its
	 * copy through this constructor, so every clone also meters one transaction.
	 */
	public MapiMessage(int format)
	{
		long cpId = 3705L;
		if (format == 1)
		{
			cpId = 265849L;
		}
		this.setPropertyLong(873267203L, cpId);
		this.setPropertyString(1703966L, XorStringDecoder.decode(new byte[] {}));
		this.headers = null;
		Metered.reportTransaction();
	}

	/**
	 * Shared builder behind the public address constructors and fromCalendarItem. With
	 * calledFromCreation true, an empty recipient string throws ArgumentNullException, and a
	 * sender that MessageUtils.isPlainTextType rejects throws ArgumentException. fromCalendarItem
	 * passes false with an empty recipient string, so it skips both checks and gets no recipient
	 * rows from here.
	 */
	MapiMessage(String senderAddress, String to, String subject, String body, int format, boolean calledFromCreation)
	{
		super();
		if (calledFromCreation)
		{
			if (StringUtils.isNullOrEmpty(to))
			{
				throw new ArgumentNullException("", XorStringDecoder.decode(new byte[] {}));
			}
			if (senderAddress != null && !MessageUtils.isPlainTextType(senderAddress))
			{
				throw new ArgumentException(XorStringDecoder.decode(new byte[] {}),
						XorStringDecoder.decode(new byte[] {}));
			}
		}
		// Format 1 selects the tag variants ending in 0x1F (1703967, 203292703) with the Unicode
		// encoder. Any other format uses the 0x1E variants (1703966, 203292702) with ASCII, and
		// also derives codePage from a checksum over body and subject.
		boolean isUnicode = format == 1;
		String name = XorStringDecoder.decode(new byte[] {});
		String address = XorStringDecoder.decode(new byte[] {});
		// Creation, modification and client-submit times all start at the current time;
		// copyMailFieldsInternal and fromCalendarItem overwrite them later when the source carries
		// dates.
		this.setPropertyDateTime(805765184L, DateTime.getNow().Clone());
		this.setPropertyDateTime(805830720L, DateTime.getNow().Clone());
		this.setPropertyDateTime(3735616L, DateTime.getNow().Clone());
		this.setPropertyLong(267845635L, 0L);
		this.setPropertyLong(267649027L, 2L);
		this.setPropertyLong(1071513603L, this.getCodePage());
		this.setPropertyLong(1507331L, 1L);
		this.setPropertyLong(236650507L, 0L);
		if (isUnicode)
		{
			this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
			this.setProperty(new MapiProperty(1703967L, EncodingHelper.getUnicode().encode(name)));
			this.setProperty(new MapiProperty(203292703L, EncodingHelper.getUnicode().encode(address)));
		}
		else
		{
			this.setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 3705L));
			this.setProperty(new MapiProperty(1703966L, EncodingHelper.getAscii().encode(name)));
			this.setProperty(new MapiProperty(203292702L, EncodingHelper.getAscii().encode(address)));
			ChecksumState checksum = new ChecksumState();
			checksum.update(body);
			checksum.update(subject);
			this.codePage = checksum.computeIndex(new int[0], true);
		}
		// Subject and body go through the regular setters first. The body is then also run through
		// MimeTextCodec.decodeCompressed and stored as ASCII bytes under 269025538, the same tag
		// setBodyProperties fills from a MailMessage.
		this.setSubject(subject);
		this.setBodyContent(body, 0);
		String tmpBody = MimeTextCodec.decodeCompressed(body);
		byte[] tmpBodyBytes = EncodingHelper.getAscii().encode(tmpBody);
		this.getProperties().add(269025538L, new StringPropertyValue(tmpBodyBytes));
		// The one sender string becomes both sender name and sender address; setSenderEmailAddress
		// writes address properties only when detectBodyType recognises the value.
		if (senderAddress != null)
		{
			this.setSenderName(senderAddress);
			this.setSenderEmailAddress(senderAddress);
		}
		if (to != null)
		{
			String[] rec = StringUtils.split(to, ';');
			for (String s : rec)
			{
				String toAddress = StringUtils.trim(s);
				if (!StringUtils.equals(toAddress, StringUtils.EMPTY))
				{
					if (!MessageUtils.isPlainTextType(toAddress))
					{
						throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
					}
					String displayName = StringUtils.EMPTY;
					String toAddressPart = StringUtils.EMPTY;
					int indexLeft = StringUtils.lastIndexOf(toAddress, '<');
					if (indexLeft > 0)
					{
						int indexRight = StringUtils.lastIndexOf(toAddress, '>');
						if (indexRight > 0 && indexLeft < indexRight)
						{
							displayName = StringUtils.trim(StringUtils.substring(toAddress, 0, indexLeft));
							toAddressPart = StringUtils.substring(toAddress, indexLeft + 1, indexRight - indexLeft - 1);
						}
					}
					if (StringUtils.isNullOrEmpty(displayName))
					{
						// Every entry is added as recipient type 1. When the brackets held
						// nothing, the whole entry is used for both address and name.
						this.getRecipients().add(toAddress, toAddress, 1);
					}
					else
					{
						this.getRecipients().add(StringUtils.isNullOrEmpty(toAddressPart) ? toAddress : toAddressPart,
								StringUtils.isNullOrEmpty(toAddressPart) ? toAddress : displayName, 1);
					}
				}
			}
		}
		// Stores an 8-byte zero as a type 11 named property with LID 34062 in the COMMON set and
		// sets the message flags to 8. headers is cleared last, so getHeaders later reads from the
		// properties.
		this.setNamedPropertyByLid(11, BitConverter.getBytesInt64(0L), 34062L, NamedPropertySets.COMMON.toGuid());
		this.setMessageFlags(8L);
		this.headers = null;
	}

	/**
	 * Public entry that always validates its arguments; unlike the four-argument form, it meters
	 * no transaction itself.
	 */
	public MapiMessage(String senderAddress, String to, String subject, String body, int format)
	{
		this(senderAddress, to, subject, body, format, true);
	}

	/**
	 * Defaults to format 1, the Unicode variant, and is the only address constructor that reports
	 * a transaction.
	 */
	public MapiMessage(String senderAddress, String to, String subject, String body)
	{
		this(senderAddress, to, subject, body, 1);
		Metered.reportTransaction();
	}

	/**
	 * Wraps an existing property collection without seeding any defaults; createFromProperties is
	 * the caller.
	 */
	private MapiMessage(MapiPropertyCollection properties)
	{
		super(properties);
		this.headers = null;
	}

	/**
	 * Returns the first body found along a fixed order. The stored text (0x1F tag on a Unicode
	 * store, 0x1E otherwise) is returned at once when MessageUtils.containsText rejects it, it is
	 * non-empty or the body type is not 0, and the code page is compatible. Next, when the
	 * collection has cached bytes and a code-page property, text is decoded from those bytes with
	 * the Unicode encoder or that code page. Then the getBodyRtf value is run through
	 * MimeTextCodec.decodeDeflated. Last, the stored text is returned as read, possibly null.
	 */
	@Override
	public final String getBody()
	{
		checkIsDisposed();
		String result = tryGetPropertyString(isStoreUnicodeOk() ? 268435487L : 268435486L);
		if (!MessageUtils.containsText(result) && (!StringUtils.isNullOrEmpty(result) || getBodyType() != 0)
				&& MessageUtils.hasCompatibleCodePage((MapiPropertyContainer) this))
		{
			return result;
		}
		if (this.getProperties().computeCachedBytes() != null && this.getProperties().containsKey(1071513603L))
		{
			// tryGetPropertyInt32 reports through a one-element array. When the property cannot be
			// read the result flag is false and this branch is skipped.
			int[] codePageOut = new int[] {0};
			boolean hasCodePage = tryGetPropertyInt32(1071513603L, codePageOut);
			int cpId = codePageOut[0];
			if (hasCodePage)
			{
				EncodingHelper encoding = this.isStoreUnicodeOk() ? EncodingHelper.getUnicode()
						: EncodingUtils.getEncodingById(cpId);
				return MimeTextCodec.compressStream(new MemoryStream(this.getProperties().computeCachedBytes()),
						encoding);
			}
		}
		if (getBodyRtf() != null)
		{
			return MimeTextCodec.decodeDeflated(getBodyRtf());
		}
		return result;
	}

	/**
	 * A null value becomes empty, and the current body type is passed on so setting text does not
	 * switch the message to another body kind.
	 */
	@Override
	public final void setBody(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringUtils.EMPTY;
		}
		setBodyContent(value, getBodyType());
	}

	/**
	 * Decodes the binary reply-to list that setReplyTo writes. Absent data gives an empty string,
	 * never null.
	 */
	public final String getReplyTo()
	{
		byte[] result = tryGetPropertyData(5177602L);
		if (result != null)
		{
			return decodeRecipientList(result);
		}
		return StringUtils.EMPTY;
	}

	/**
	 * Rebuilds the reply-to list from a ';'-separated string. Each non-empty item reuses the entry
	 * id of the recipient with the same address, or gets a new record from
	 * MessageUtils.buildRecordBytes, and is wrapped by prefixLength. The stored blob is an Int32
	 * item count, an Int32 byte length, then the wrapped entries, which is the layout
	 * decodeRecipientList walks from offset 8. The count is the number of split items, blanks
	 * included. When no item yields an entry nothing is written, so earlier reply-to values stay.
	 */
	public final void setReplyTo(String value)
	{
		if (value == null)
		{
			throw new ArgumentNullException(
					XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
		}
		String reply = StringUtils.trimChars(StringUtils.trim(value), new char[] {});
		byte[] blob = null;
		String[] list = StringUtils.split(reply, ';');
		for (String item : list)
		{
			if (!StringUtils.equals(item, StringUtils.EMPTY))
			{
				byte[] itemBlob = getRecipientEntryId(item);
				if (itemBlob == null)
				{
					itemBlob = MessageUtils.buildRecordBytes(item, null,
							XorStringDecoder.decode(new byte[] {}));
				}
				blob = ByteArrayUtils.concat(blob, MapiMessage.prefixLength(itemBlob));
			}
		}
		// The text form is stored beside the binary list under 5242910, in the message encoding,
		// so both forms are written together.
		if (blob != null && !StringUtils.equals(reply, StringUtils.EMPTY))
		{
			byte[] recipientsData = ByteArrayUtils.concat(
					BitConverter.getBytesInt32(list.length), BitConverter.getBytesInt32(blob.length), blob);
			this.setPropertyBytes(5177602L, recipientsData);
			this.setPropertyString(5242910L, reply, this.getEncoding());
		}
	}

	public final String getNormalizedSubject()
	{
		checkIsDisposed();
		return tryGetPropertyString(236781598L);
	}

	/**
	 * The display getters here read the joined address strings that copyMailFieldsInternal and
	 * convertMailMessage write from the To, CC and BCC lists; they are not rebuilt from the
	 * recipient table.
	 */
	public final String getDisplayTo()
	{
		checkIsDisposed();
		return tryGetPropertyString(235143198L);
	}

	public final String getDisplayNamePrefix()
	{
		checkIsDisposed();
		return tryGetPropertyString(977600542L);
	}

	public final String getDisplayName()
	{
		checkIsDisposed();
		return tryGetPropertyString(805371934L);
	}

	public final String getDisplayCc()
	{
		checkIsDisposed();
		return tryGetPropertyString(235077662L);
	}

	public final String getDisplayBcc()
	{
		checkIsDisposed();
		return tryGetPropertyString(235012126L);
	}

	/**
	 * The address is read from the 0x1F tag on a Unicode store and from the 0x1E tag otherwise.
	 * The setter passes the 0x1E base, and writeAddressProperties adds the offset.
	 */
	public final String getSenderEmailAddress()
	{
		checkIsDisposed();
		if (isStoreUnicodeOk())
		{
			return tryGetPropertyString(203358239L);
		}
		return tryGetPropertyString(203358238L);
	}

	/**
	 * A null value counts as empty. If detectBodyType does not recognise the value, no address
	 * property is written at all. An unset sender name is then filled through setSenderName, which
	 * falls back to this address.
	 */
	public final void setSenderEmailAddress(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringUtils.EMPTY;
		}
		setAddressProperty(value, 203358238L);
		if (this.getSenderName() == null)
		{
			this.setSenderName(StringUtils.EMPTY);
		}
	}

	/**
	 * Writes the address family only when detectBodyType returns a non-null type. The empty string
	 * returned for values MessageUtils.isRtfType accepts still counts as a type and is written.
	 */
	private void setAddressProperty(String value, long propertyBase)
	{
		String detectedType = MapiMessage.detectBodyType(value);
		if (detectedType != null)
		{
			writeAddressProperties(value, detectedType, propertyBase);
		}
	}

	/**
	 * Classifies an address by testing MessageUtils predicates in order, so a value matching
	 * several gets the first type. Anything else that is non-empty and whose normalized form does
	 * not end with a fixed suffix is treated as SMTP too. Only an empty value, or one with that
	 * suffix, yields null, and then setAddressProperty writes nothing.
	 */
	static String detectBodyType(String value)
	{
		if (MessageUtils.isPlainTextType(value))
		{
			return smtpAddressType;
		}
		if (MessageUtils.isRtfType(value))
		{
			return "";
		}
		if (MessageUtils.isEnrichedType(value))
		{
			return exchangeAddressType;
		}
		if (MessageUtils.isTnefType(value))
		{
			return otherAddressType;
		}
		if (!StringUtils.equals(value, StringUtils.EMPTY)
				&& !StringUtils.endsWith(StringUtils.normalize(value),
						XorStringDecoder.decode(new byte[] {})))
		{
			return smtpAddressType;
		}
		return null;
	}

	/**
	 * Writes four properties for one address. The offset is 1 on a Unicode store, so the sender
	 * base 203358238 becomes tag 203358239 with type tag 203292703. Bases 6619166 and 6619167, the
	 * sent-representing address, select that family's companion tags, and every other base selects
	 * the sender companions. The cast switch value stays exact because these tags fit in an int.
	 */
	private void writeAddressProperties(String value, String detectedType, long propertyBase)
	{
		int unicodeOffset = this.isStoreUnicodeOk() ? 1 : 0;
		EncodingHelper enc = this.isStoreUnicodeOk() ? EncodingHelper.getUnicode() : EncodingHelper.getAscii();
		long emailTag;
		long nameTag;
		long displayNameTag;
		long typeTag;
		switch ((int) (emailTag = propertyBase + unicodeOffset))
		{
			case 6619166:
			case 6619167:
				nameTag = 3866882L;
				displayNameTag = 4260098L;
				typeTag = 6553630L + unicodeOffset;
				break;
			default:
				nameTag = 203227394L;
				displayNameTag = 202965250L;
				typeTag = 203292702L + unicodeOffset;
				break;
		}
		// The first property holds ASCII bytes formatted from the detected type and the normalized
		// address, and the second holds a record from MessageUtils.buildRecordBytes. The type and
		// the address text use the store's encoding.
		byte[] nameData = EncodingHelper.getAscii().encode(StringUtils.format(
				StringUtils.concat(new String[] { detectedType, "" }), new Object[] { StringUtils.normalize(value) }));
		byte[] addressData = MessageUtils.buildRecordBytes(value, null, detectedType);
		this.setPropertyBytes(nameTag, nameData);
		this.setPropertyBytes(displayNameTag, addressData);
		this.setPropertyBytes(typeTag, enc.encode(detectedType));
		this.setPropertyBytes(emailTag, enc.encode(value));
	}

	/**
	 * Prefers the dedicated SMTP property (0x1F on a Unicode store). When it is empty and the
	 * stored address type equals smtpAddressType, falls back to the 0x1E sender address tag, which
	 * is read even on Unicode stores. Otherwise returns null.
	 */
	public final String getSenderSmtpAddress()
	{
		checkIsDisposed();
		String result = isStoreUnicodeOk() ? tryGetPropertyString(1560346655L)
				: tryGetPropertyString(1560346654L);
		if (!StringUtils.isNullOrEmpty(result))
		{
			return result;
		}
		if (StringUtils.isNullOrEmpty(result) && smtpAddressType.equals(getSenderAddressType()))
		{
			return tryGetPropertyString(203358238L);
		}
		return null;
	}

	/**
	 * Accepts an empty value, a value whose normalized form ends with the suffix detectBodyType
	 * also tests, or a value MessageUtils.isPlainTextType accepts; anything else throws
	 * ArgumentException. Only the 0x1E tag is written, and no address-type or record properties
	 * change.
	 */
	public final void setSenderSmtpAddress(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringUtils.EMPTY;
		}
		if (!StringUtils.equals(value, StringUtils.EMPTY)
				&& !StringUtils.endsWith(StringUtils.normalize(value), XorStringDecoder.decode(new byte[] {}))
				&& !MessageUtils.isPlainTextType(value))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
		}
		this.setPropertyString(1560346654L, value);
	}

	public final String getSenderAddressType()
	{
		checkIsDisposed();
		return tryGetPropertyString(203292702L);
	}

	public final String getSenderName()
	{
		checkIsDisposed();
		return tryGetPropertyString(203030558L);
	}

	/**
	 * An empty or null name is replaced by the stored sender address when there is one, so
	 * clearing the name after an address is set stores the address as the name.
	 */
	public final void setSenderName(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringUtils.EMPTY;
		}
		if (StringUtils.equals(value, StringUtils.EMPTY))
		{
			value = !StringUtils.isNullOrEmpty(this.getSenderEmailAddress()) ? this.getSenderEmailAddress()
					: StringUtils.EMPTY;
		}
		this.setPropertyString(203030558L, value);
	}

	public final String getTransportMessageHeaders()
	{
		checkIsDisposed();
		return tryGetPropertyString(8192030L);
	}

	public final String getInternetMessageId()
	{
		checkIsDisposed();
		return tryGetPropertyString(271908894L);
	}

	public final String getConversationTopic()
	{
		checkIsDisposed();
		return tryGetPropertyString(7340062L);
	}

	public final String getSentRepresentingEmailAddress()
	{
		checkIsDisposed();
		return tryGetPropertyString(6619166L);
	}

	public final void setSentRepresentingEmailAddress(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringUtils.EMPTY;
		}
		setAddressProperty(value, 6619166L);
	}

	public final String getSentRepresentingSmtpAddress()
	{
		checkIsDisposed();
		String result = isStoreUnicodeOk() ? tryGetPropertyString(1560412191L)
				: tryGetPropertyString(1560412190L);
		if (!StringUtils.isNullOrEmpty(result))
		{
			return result;
		}
		if (StringUtils.isNullOrEmpty(result) && smtpAddressType.equals(getSentRepresentingAddressType()))
		{
			return tryGetPropertyString(6619166L);
		}
		return null;
	}

	public final String getSentRepresentingAddressType()
	{
		checkIsDisposed();
		return tryGetPropertyString(6553630L);
	}

	public final String getSentRepresentingName()
	{
		checkIsDisposed();
		String fullName = tryGetPropertyString(4325406L);
		if (fullName == null)
		{
			return null;
		}
		int index = StringUtils.indexOf(fullName, '<');
		if (index > 0)
		{
			return StringUtils.substring(fullName, 0, index - 1);
		}
		return fullName;
	}

	/**
	 * Empty input falls back to the representing address. When the name differs from a non-empty
	 * representing address, that address is appended between two literal pieces, so the stored
	 * value carries both. The address is read before the name is written, so the representing
	 * address must be set first for the pair to be stored together.
	 */
	public final void setSentRepresentingName(String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			value = StringUtils.EMPTY;
		}
		String attValue = this.getSentRepresentingEmailAddress();
		if (StringUtils.equals(value, StringUtils.EMPTY))
		{
			value = (attValue != null) ? attValue : StringUtils.EMPTY;
		}
		if (!StringUtils.equals(value, attValue)
				&& !StringUtils.isNullOrEmpty(attValue))
		{
			value = StringUtils.concat(value,
					StringUtils.concat(new String[] { "", attValue, "" }));
		}
		this.setPropertyString(4325406L, value);
	}

	public final Date getClientSubmitTime()
	{
		return DateConverter.toJavaDate(this.getClientSubmitDateTime());
	}

	/**
	 * Returns DateTime.MinValue unchanged when the property is missing. A found value is converted
	 * with toLocalTime, so callers get local time. getDateTimeInto writes through the one-element
	 * array, which is why the result is copied back from it.
	 */
	final DateTime getClientSubmitDateTime()
	{
		checkIsDisposed();
		DateTime result = DateTime.MinValue.Clone();
		DateTime[] timeOut = new DateTime[] {result};
		boolean found = getDateTimeInto(3735616L, timeOut);
		timeOut[0].CloneTo(result);
		if (found)
		{
			return result.toLocalTime();
		}
		return result;
	}

	public final void setClientSubmitTime(Date value)
	{
		this.setClientSubmitDateTime(DateTime.fromJava(value));
	}

	/**
	 * The Date header in the cached collection is updated before the property, so the
	 * transport-header text and the property end up holding the same time.
	 */
	final void setClientSubmitDateTime(DateTime value)
	{
		checkIsDisposed();
		this.updateSubmitHeader(value.Clone());
		this.setPropertyDateTime(3735616L, value.Clone());
	}

	/**
	 * Changes the header only when the cached collection is non-empty and its first value for
	 * header name 9 is a DateHeader; the whole collection is then serialised back into the
	 * transport-header property. In every other case it returns false and touches nothing, so a
	 * message without parsed headers keeps only the property.
	 */
	final boolean updateSubmitHeader(DateTime value)
	{
		DateHeader header;
		if (this.getHeaders() != null && this.getHeaders().size() > 0
				&& (header = (DateHeader) TypeCast.cast(
						this.getHeaders().getFirstValue(HeaderNames.nameAt(9)), DateHeader.class)) != null)
		{
			header.setDate(value.Clone());
			this.setPropertyString(8192030L, this.getHeaders().toHeaderString());
			return true;
		}
		return false;
	}

	public final Date getDeliveryTime()
	{
		return DateConverter.toJavaDate(this.getDeliveryDateTime());
	}

	final DateTime getDeliveryDateTime()
	{
		checkIsDisposed();
		DateTime result = DateTime.MinValue.Clone();
		DateTime[] timeOut = new DateTime[] {result};
		boolean found = getDateTimeInto(235274304L, timeOut);
		timeOut[0].CloneTo(result);
		if (found)
		{
			return result.toLocalTime();
		}
		return result;
	}

	public final void setDeliveryTime(Date value)
	{
		this.setDeliveryDateTime(DateTime.fromJava(value));
	}

	final void setDeliveryDateTime(DateTime value)
	{
		checkIsDisposed();
		this.setPropertyDateTime(235274304L, value.Clone());
	}

	/**
	 * Parses the transport-header property lazily and parses again whenever the cache is null or
	 * empty. Missing or empty text first yields an empty collection. Text that is empty but not
	 * null is still handed to MimeParser, and its result replaces that collection. The text is
	 * ASCII-encoded before parsing, and the stream is disposed in every case.
	 */
	public final HeaderCollection getHeaders()
	{
		checkIsDisposed();
		if (headers == null || headers.size() == 0)
		{
			String headersText = tryGetPropertyString(8192030L);
			if (StringUtils.isNullOrEmpty(headersText))
			{
				headers = new HeaderCollection();
			}
			if (headersText != null)
			{
				MemoryStream headersStream = new MemoryStream(
						EncodingHelper.getAscii().encode(headersText));
				try
				{
					headers = new MimeParser(headersStream).readHeaders();
				}
				finally
				{
					headersStream.dispose();
				}
			}
		}
		return headers;
	}

	/**
	 * Writes only the transport-header property and leaves the cached collection as it is. While
	 * the cache is non-empty, getHeaders keeps returning it and writeTo writes it back over this
	 * property, so a non-empty cached collection takes precedence over this value in both places.
	 */
	public final void setHeaders(HeaderCollection value)
	{
		ArgumentChecks.requireNonNull(value, XorStringDecoder.decode(new byte[] {}));
		this.setPropertyString(8192030L, value.toHeaderString());
	}

	/**
	 * Reads the first four bytes as an unsigned 32-bit value. A missing property, or data shorter
	 * than four bytes, gives 0.
	 */
	public final long getFlags()
	{
		checkIsDisposed();
		if (this.getProperties().containsKey(235339779L))
		{
			byte[] data = this.getProperties().get_Item(235339779L).getData();
			if (data != null && data.length >= 4)
			{
				return BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL;
			}
		}
		return 0L;
	}

	/**
	 * Reports true only for a stored value of exactly 1. Any other value, missing data, or data
	 * under four bytes counts as false.
	 */
	public final boolean getReadReceiptRequested()
	{
		checkIsDisposed();
		byte[] data;
		if (this.getProperties().containsKey(2686987L)
				&& (data = this.getProperties().get_Item(2686987L).getData()) != null
				&& data.length >= 4 && (BitConverter.toUInt32(data, 0) & 0xFFFFFFFFL) == 1L)
		{
			return true;
		}
		return false;
	}

	public final void setReadReceiptRequested(boolean value)
	{
		this.setPropertyLong(2686987L, value ? 1 : 0);
	}

	/**
	 * Maps the store's Unicode state to 1 and everything else to 0; deepClone passes this value to
	 * the format constructor.
	 */
	public final int getMessageFormat()
	{
		if (isStoreUnicodeOk())
		{
			return 1;
		}
		return 0;
	}

	public static MapiMessage load(InputStream sourceStream, LoadOptions loadOptions)
	{
		return MapiMessage.loadFromStream(Stream.fromJava(sourceStream), loadOptions);
	}

	/**
	 * Sets ignoreEncoding as a marker before dispatch. The mail-format branch clears it, and
	 * loadMessageByFormat meters a transaction at the end only while the marker is still set.
	 */
	static MapiMessage loadFromStream(Stream sourceStream, LoadOptions loadOptions)
	{
		loadOptions.ignoreEncoding = true;
		return MapiMessage.loadMessageByFormat(sourceStream, loadOptions);
	}

	/**
	 * Picks a reader by looking up the options' message-format name in formatLookup. Indices 0 to
	 * 3 load a MailMessage and convert it in the Unicode MAPI format, 4 reads the compound file
	 * directly, 5 parses TNEF, and any other index throws FormatNotSupportedException. Each result
	 * then gets the options' settings as its source, which can change the subject through
	 * updateSubjectFromSource.
	 */
	static MapiMessage loadMessageByFormat(Stream sourceStream, LoadOptions loadOptions)
	{
		ArgumentChecks.requireNonNull(loadOptions, XorStringDecoder.decode(new byte[] {}));
		MapiMessage result;
		switch (formatLookup.lookup(loadOptions.getMessageFormat().toString()))
		{
			case 0:
			case 1:
			case 2:
			case 3:
			{
				MailMessage message = MailMessage.loadWithOptions(sourceStream, loadOptions);
				loadOptions.ignoreEncoding = false;
				result = MapiMessage.fromMailMessage(message, MapiConversionOptions.getUnicodeFormat());
			}
				break;
			case 4:
			{
				// validateLoadOptions takes a one-element holder, and the local is read back from
				// it before use. This branch casts the options to MsgLoadOptions, so index 4
				// requires that type.
				LoadOptions[] optionsHolder = new LoadOptions[] { loadOptions };
				MapiMessage.validateLoadOptions(sourceStream, optionsHolder);
				loadOptions = optionsHolder[0];
				result = MapiMessage.loadFromSourceStream(sourceStream, loadOptions.getSettings());
				// With clear-signed decoding on and a message that
				// MessageUtils.isSingleAttachmentMessage accepts, the result is read back into a
				// MailMessage and converted again. The second conversion keeps the loaded
				// message's Unicode or ASCII format.
				if (((MsgLoadOptions) loadOptions).getDecodeClearSignedContent()
						&& MessageUtils.isSingleAttachmentMessage(result))
				{
					MapiMessageReader2 messageReader = new MapiMessageReader2();
					messageReader.setPreserveEmbeddedMessageFormat(loadOptions.getPreserveEmbeddedMessageFormat());
					MailMessage mailMessage = messageReader.loadFromMapi(result);
					result = MapiMessage.fromMailMessage(mailMessage,
							result.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat()
									: MapiConversionOptions.getASCIIFormat());
				}
			}
				break;
			case 5:
			{
				LoadOptions[] optionsHolder = new LoadOptions[] { loadOptions };
				MapiMessage.validateLoadOptions(sourceStream, optionsHolder);
				loadOptions = optionsHolder[0];
				TnefMessage tnefMessage = new TnefMessage(sourceStream);
				result = tnefMessage.toMapiMessage();
			}
				break;
			default:
				throw new FormatNotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
		if (loadOptions != null)
		{
			result.setSource((Object) loadOptions.getSettings());
		}
		// Only loads that kept the marker set reach this metering call.
		if (loadOptions != null && loadOptions.ignoreEncoding)
		{
			Metered.reportTransaction();
		}
		return result;
	}

	/**
	 * The file stream is always disposed, even when parsing throws, and consumption is reported
	 * from the open stream before disposal.
	 */
	public static MapiMessage load(String srcFileName, LoadOptions loadOptions)
	{
		FileStream fileStream = FileHelper.openFile(srcFileName);
		try
		{
			MapiMessage message = MapiMessage.loadFromStream(fileStream, loadOptions);
			Metered.reportStreamConsumption(fileStream);
			return message;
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
	 * Rejects a null stream, an unreadable stream, and any message format outside the six accepted
	 * ones.
	 */
	private static void validateLoadOptions(Stream sourceStream, LoadOptions[] loadOptions)
	{
		if (sourceStream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (!sourceStream.canRead())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
		if (loadOptions[0].getMessageFormat() != MessageFormat.getEml()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getMht()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getEmlx()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getMsg()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getHtml()
				&& loadOptions[0].getMessageFormat() != MessageFormat.getTnef())
		{
			throw new FormatNotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	/**
	 * Every assignment of source runs the subject check, so any loader that calls this may append
	 * a stamp.
	 */
	final void setSource(Object source)
	{
		this.source = source;
		updateSubjectFromSource();
	}

	/**
	 * Treats the source as a ValidatedBlob and picks a stamp from the unwrap result. A result of 1
	 * formats a stamp around the product name read from the blob (empty when there is none). A
	 * result of 0 uses the default product name, but only when LicenseLoader.checkLicensed returns
	 * 0. Any other result leaves the subject alone. The stamp is appended only when the subject is
	 * null or does not already contain it, so repeated calls add it once.
	 */
	private void updateSubjectFromSource()
	{
		String stamp = null;
		byte[][] dataOut = new byte[][] {null};
		int unwrapData = ValidatedBlob.unwrapData((ValidatedBlob) source, dataOut);
		byte[] sourceData = dataOut[0];
		if (unwrapData == 1)
		{
			String product = ProductInfo.decodeName(sourceData);
			if (product == null)
			{
				product = StringUtils.EMPTY;
			}
			stamp = StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { product });
		}
		else if (unwrapData == 0 && LicenseLoader.checkLicensed() == 0)
		{
			stamp = ProductInfo.getDefaultName();
		}
		if (stamp != null)
		{
			if (this.getSubject() == null
					|| !StringUtils.contains(this.getSubject(), stamp))
			{
				this.setSubject(StringUtils.concat(new String[] { this.getSubject(), stamp }));
			}
		}
	}

	/**
	 * Reads the file with MapiMessageReader, prepares the named-property mapping store, meters one
	 * transaction, and disposes the reader in all cases.
	 */
	public static MapiMessage fromFile(String fileName)
	{
		MapiMessageReader reader = new MapiMessageReader(fileName);
		try
		{
			MapiMessage message = reader.readMessage();
			message.initNamedPropertyMappingStorage();
			Metered.reportTransaction();
			return message;
		}
		finally
		{
			reader.dispose();
		}
	}

	/**
	 * The public stream entry reads with a fresh ValidatedBlob and meters nothing, while the
	 * package variant below meters one transaction for the same read.
	 */
	public static MapiMessage fromStream(InputStream stream)
	{
		return MapiMessage.loadFromSourceStream(Stream.fromJava(stream), new ValidatedBlob());
	}

	static MapiMessage loadFromStream(Stream stream)
	{
		MapiMessage msg = MapiMessage.loadFromSourceStream(stream, new ValidatedBlob());
		Metered.reportTransaction();
		return msg;
	}

	/**
	 * The blob is handed to the reader before reading, so it applies while the message is parsed.
	 * The mapping store is initialised after reading, as in fromFile.
	 */
	static MapiMessage loadFromSourceStream(Stream stream, ValidatedBlob source)
	{
		MapiMessageReader reader = new MapiMessageReader(stream);
		try
		{
			reader.setProperties(source);
			MapiMessage message = reader.readMessage();
			message.initNamedPropertyMappingStorage();
			return message;
		}
		finally
		{
			reader.dispose();
		}
	}

	/**
	 * Meters a transaction, then strips named-range properties from the caller's collection before
	 * wrapping it.
	 */
	public static MapiMessage fromProperties(MapiPropertyCollection properties)
	{
		Metered.reportTransaction();
		return createFromProperties(properties, true);
	}

	/**
	 * Rejects null and empty names, loads with MailMessage.load, converts in the ASCII format
	 * through the single-argument overload, and meters once.
	 */
	public static MapiMessage fromMailMessage(String fileName)
	{
		if (fileName == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (fileName.length() == 0)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		MailMessage message = MailMessage.load(fileName);
		MapiMessage result = MapiMessage.fromMailMessage(message);
		Metered.reportTransaction();
		return result;
	}

	/**
	 * Converts in the ASCII format, then sets the mail message's cached content as the source,
	 * which runs the subject check again.
	 */
	public static MapiMessage fromMailMessage(MailMessage message)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		MapiMessage result = MapiMessage.fromMailMessage(message, MapiConversionOptions.getASCIIFormat());
		result.setSource((Object) message.getCachedContent());
		return result;
	}

	/**
	 * Dispatches by message kind. A message with strict MAPI data is rebuilt from that data,
	 * falling back to convertPlainMessage on any runtime exception. A signed or encrypted message
	 * goes to convertSignedMessage only when the options preserve signatures; otherwise it carries
	 * on like any other message. The first alternate view whose media type matches one of two
	 * fixed types decides between the calendar and container converters, and with no match
	 * convertPlainMessage is used.
	 */
	public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options)
	{
		if (message == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (message.isPlainMessage())
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (message.getMapiData() != null && message.getMapiData().strict)
		{
			try
			{
				return MapiMessage.convertMailMessage(message, options);
			}
			catch (RuntimeException e)
			{
				return MapiMessage.convertPlainMessage(message, options);
			}
		}
		else if (message.isSigned() || message.isEncrypted())
		{
			if (options.getPreserveSignature())
			{
				return MapiMessage.convertSignedMessage(message, options);
			}
		}
		for (AlternateView view : (Iterable<AlternateView>) message.getAlternateViews())
		{
			if (XorStringDecoder.decode(new byte[] {}).equals(
					view.getContentType().getMediaType()))
			{
				return MapiMessage.convertCalendarMessage(message, options);
			}
			else if (XorStringDecoder.decode(new byte[] {}).equals(
					view.getContentType().getMediaType()))
			{
				return MapiMessage.convertContainerMessage(message, options);
			}
		}
		return MapiMessage.convertPlainMessage(message, options);
	}

	/**
	 * Validates the name, meters a transaction, and lets MapiMessageReader strip the attachments
	 * from the file, returning them as a collection.
	 */
	public static MapiAttachmentCollection removeAttachments(String eventFile)
	{
		if (eventFile == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (eventFile.length() == 0)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		Metered.reportTransaction();
		MapiMessageReader reader = new MapiMessageReader(eventFile);
		return reader.removeAttachmentsFromFile(eventFile);
	}

	/**
	 * Same checks and metering as removeAttachments, but the attachments are removed from the file
	 * without being returned.
	 */
	public static void destroyAttachments(String eventFile)
	{
		if (eventFile == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (eventFile.length() == 0)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		Metered.reportTransaction();
		MapiMessageReader msgReader = new MapiMessageReader(eventFile);
		msgReader.destroyAttachmentsInFile(eventFile);
	}

	public static MapiMessage loadFromTnef(InputStream stream)
	{
		return MapiMessage.loadFromTnefStream(Stream.fromJava(stream));
	}

	/**
	 * Requires a readable stream. The transaction is metered after the TNEF reader is built and
	 * before conversion to a MapiMessage.
	 */
	static MapiMessage loadFromTnefStream(Stream stream)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (!stream.canRead())
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
		TnefMessage tefMessage = new TnefMessage(stream);
		Metered.reportTransaction();
		return tefMessage.toMapiMessage();
	}

	/**
	 * The length is taken before reading, so the reported consumption is the whole file size,
	 * however much of it the parser reads.
	 */
	public static MapiMessage loadFromTnef(String fileName)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		FileStream input = FileHelper.openFile(fileName);
		try
		{
			long length = input.getLength();
			MapiMessage message = loadFromTnefStream(input);
			Metered.reportConsumption(length);
			return message;
		}
		finally
		{
			if (input != null)
			{
				input.dispose();
			}
		}
	}

	/**
	 * Null and empty names both throw ArgumentNullException. The transaction is metered before the
	 * check, so it counts even when the file is not MSG, and the stream is always disposed.
	 */
	public static boolean isMsgFormat(String fileName)
	{
		if (StringUtils.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}),
					XorStringDecoder.decode(new byte[] {}));
		}
		FileStream fLength = FileHelper.openFile(fileName);
		try
		{
			Metered.reportTransaction();
			return isMsgStream(fLength);
		}
		finally
		{
			if (fLength != null)
			{
				fLength.dispose();
			}
		}
	}

	public static boolean isMsgFormat(InputStream stream)
	{
		return MapiMessage.isMsgStream(Stream.fromJava(stream));
	}

	static boolean isMsgStream(Stream stream)
	{
		ArgumentChecks.requireNonNull(stream, XorStringDecoder.decode(new byte[] {}));
		return FileFormatUtil.isMsgFormat(stream);
	}

	/**
	 * Accepts only tags whose low byte is 30 or 31, then rewrites the type to match the store
	 * while keeping the upper 16 bits. For 1703966 (0x001A001E) on a Unicode store, the tag
	 * becomes 0x001A001F, which is 1703967, written with the Unicode encoder. On an ANSI store a
	 * 0x1F tag is turned into 0x1E and written as ASCII.
	 */
	public final void setStringPropertyValue(long propertyId, String value)
	{
		checkIsDisposed();
		if (value == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		long tagType = propertyId & 0xFFL;
		if (tagType != 31L && tagType != 30L)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		EncodingHelper enc = EncodingHelper.getAscii();
		if (isStoreUnicodeOk())
		{
			enc = EncodingHelper.getUnicode();
			propertyId = propertyId & 0xFFFF0000L | 0x1FL;
		}
		else
		{
			propertyId = propertyId & 0xFFFF0000L | 0x1EL;
		}
		this.setProperty(MapiProperty.createStringProperty(propertyId, value, enc));
	}

	/**
	 * Sets the property and maps it to the given name in the public-strings set, then keeps a list
	 * of custom names in the named property with LID 34112. An existing list gets one more entry
	 * through appendStringEntry, which also raises its count. Otherwise a new one-entry list is
	 * built by buildStringProperty and stored as type 258. Adding the same name twice appends a
	 * second entry.
	 */
	public final void addCustomProperty(MapiProperty property, String name)
	{
		this.setProperty(property);
		this.getNamedPropertyMapping().addMappingByName(property, name, MapiNamedPropertyMappingStorage.guidPublicStrings.toGuid());
		long propertyId = this.findTagByLid(34112);
		byte[] data;
		if ((data = tryGetPropertyData(propertyId)) != null)
		{
			this.setPropertyBytes(propertyId,
					this.appendStringEntry(data, name, property.getDataType()));
			return;
		}
		this.setNamedPropertyByLid(258,
				this.buildStringProperty(name, property.getDataType()), 34112L, NamedPropertySets.COMMON.toGuid());
	}

	/**
	 * Wraps the message in a type chosen by the message-class prefix. Prefixes are tested in a
	 * fixed order and the first match wins, so reordering the branches changes which wrapper is
	 * built when prefixes overlap. The first group returns a deep clone rather than a wrapper, and
	 * an unknown class throws NotSupportedException naming the class.
	 */
	public final IMapiMessageItem toMapiMessageItem()
	{
		checkIsDisposed();
		if (StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5))
			return this.deepClone();

		else if (StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5))
			return new MapiNote(this);

		else if (StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5))
			return new MapiContact(this);

		else if (StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5))
			return new MapiDistributionList(this);

		else if (StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5))
			return new MapiJournal(this);

		else if (StringUtils.hasPrefix(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5)
				|| StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5))
			return new MapiCalendar(this);

		else if (StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5))
			return new MapiTask(this);

		else
		{
			throw new NotSupportedException(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { this.getMessageClass() }));
		}
	}

	/**
	 * The converter comes from ProviderRegistry by message class. The TNEF option wraps the
	 * message as an attachment instead of converting its fields, and the source object is passed
	 * on as the content of the result.
	 */
	public final MailMessage toMailMessage(MailConversionOptions options)
	{
		checkIsDisposed();
		if (options == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		MapiMessageConverter converter = ProviderRegistry.getInstance().getProvider(this.getMessageClass());
		converter.setFlag(options.getPreserveEmbeddedMessageFormat());
		MailMessage result = options.getConvertAsTnef() ? converter.convertAsAttachment(this) : converter.convert(this);
		result.setContent(source);
		return result;
	}

	/**
	 * File mode 2 is passed straight to FileStream. Consumption is reported from the stream after
	 * writing, and the stream is disposed even when saving throws.
	 */
	public final void save(String msgFilePath, SaveOptions options)
	{
		checkIsDisposed();
		if (msgFilePath == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (msgFilePath.length() == 0)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		FileStream fstream = new FileStream(msgFilePath, 2);
		try
		{
			saveWithOptions(fstream, options);
			Metered.reportStreamConsumption(fstream);
		}
		finally
		{
			fstream.dispose();
		}
	}

	/**
	 * Runs the save through TaskRunner with a MessageOptionsWriter instead of writing directly.
	 */
	public final void save(OutputStream outputStream, SaveOptions options)
	{
		TaskRunner.run(new MessageOptionsWriter(this, outputStream, options));
	}

	/**
	 * Routes by looking up the save type's name in formatLookup. Indices 0, 2 and 3 convert to a
	 * MailMessage and save that, taking the embedded-message option only from EmlSaveOptions.
	 * Index 1 converts through the class provider and can hand MHT options to an MhtBodyFormatter.
	 * Index 4 writes MSG, converting the encoding when needed, and any other index throws
	 * InvalidOperationException.
	 */
	final void saveWithOptions(Stream stream, SaveOptions options)
	{
		checkIsDisposed();
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (options == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		switch (formatLookup.lookup(options.getMailMessageSaveType().toString()))
		{
			case 0:
			case 2:
			case 3:
			{
				MailConversionOptions mailOptions = new MailConversionOptions();
				EmlSaveOptions emlOptions;
				if ((emlOptions = (EmlSaveOptions) TypeCast.cast(options, EmlSaveOptions.class)) != null)
				{
					mailOptions.setPreserveEmbeddedMessageFormat(emlOptions.getPreserveEmbeddedMessageFormat());
				}
				this.toMailMessage(mailOptions).saveTo(stream, options);
				break;
			}
			case 1:
				MapiMessageConverter converter = ProviderRegistry.getInstance().getProvider(this.getMessageClass());
				// When the provider is an MhtBodyFormatter and bit 0x2000 of the MHT format
				// options is set, the formatter takes the options and saveTo then receives null in
				// their place.
				if (TypeCast.isInstance(converter, MhtBodyFormatter.class)
						&& (((MhtSaveOptions) options).getMhtFormatOptions() & 0x2000) == 8192)
				{
					((MhtBodyFormatter) converter).setOptions((MhtSaveOptions) options);
					options = null;
				}
				MailMessage msg = converter.convert(this);
				msg.setContent(source);
				msg.saveTo(stream, options);
				break;
			case 4:
				// Decides whether the output needs re-encoding. For a Unicode target every
				// attachment must also be Unicode (AND); for an ANSI target one Unicode attachment
				// is enough (OR). Example: a Unicode message with one ANSI attachment saved as
				// Unicode gives toUnicode false, so a converted copy from toUnicodeMessage is
				// written. This message itself does not change, because the conversion works on
				// deepClone.
				boolean isUnicode = options.getMailMessageSaveType().equals(MailMessageSaveType.getOutlookMessageFormatUnicode());
				boolean toUnicode = this.isStoreUnicodeOk();
				for (MapiAttachment attachment : (Iterable<MapiAttachment>) this.getAttachments())
				{
					if (isUnicode)
					{
						toUnicode &= attachment.isStoreUnicodeOk();
					}
					else
					{
						toUnicode |= attachment.isStoreUnicodeOk();
					}
				}

				MapiMessage resMessage = this;
				if (isUnicode && !toUnicode)
				{
					resMessage = this.toUnicodeMessage();
				}
				else if (!isUnicode && toUnicode)
				{
					resMessage = this.toAnsiMessage();
				}
				resMessage.saveAsMsgStream(stream);
				break;
			default:
				throw new InvalidOperationException(XorStringDecoder.decode(new byte[] {}));
		}
	}

	public final void saveAsTnef(OutputStream outputStream)
	{
		TaskRunner.run(new MessageBodyWriter(this, outputStream));
	}

	/**
	 * Builds a TnefMessage from this message and writes it to the given stream, which is not
	 * closed here.
	 */
	final void saveAsTnefStream(Stream stream)
	{
		checkIsDisposed();
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		TnefMessage tnefMessage = new TnefMessage(this);
		tnefMessage.writeTo(stream);
	}

	public final void saveAsTnef(String tnefFilePath)
	{
		checkIsDisposed();
		if (tnefFilePath == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (tnefFilePath.length() == 0)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		FileStream fstream = new FileStream(tnefFilePath, 2);
		try
		{
			this.saveAsTnefStream(fstream);
			Metered.reportStreamConsumption(fstream);
		}
		finally
		{
			fstream.dispose();
		}
	}

	/**
	 * Writes the MSG compound file to a new file, reports consumption, and always disposes the
	 * stream.
	 */
	public final void save(String path)
	{
		checkIsDisposed();
		if (path == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (path.length() == 0)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		FileStream destStream = new FileStream(path, 2);
		try
		{
			this.saveAsMsgStream(destStream);
			Metered.reportStreamConsumption(destStream);
		}
		finally
		{
			destStream.dispose();
		}
	}

	/**
	 * Works like save(String) but goes through saveAsTemplateStream, which differs only in the
	 * class id given to the compound-file writer.
	 */
	public final void saveAsTemplate(String templateFilePath)
	{
		checkIsDisposed();
		if (templateFilePath == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (templateFilePath.length() == 0)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		FileStream outStream = new FileStream(templateFilePath, 2);
		try
		{
			this.saveAsTemplateStream(outStream);
			Metered.reportStreamConsumption(outStream);
		}
		finally
		{
			outStream.dispose();
		}
	}

	public final void save(OutputStream stream)
	{
		TaskRunner.run(new MessageHeaderWriter(this, stream));
	}

	/**
	 * The compound-file writer gets a fixed class id; saveAsTemplateStream uses another one, and
	 * everything else is shared through writeTo.
	 */
	final void saveAsMsgStream(Stream stream)
	{
		checkIsDisposed();
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		writeTo(stream, new CompoundFileWriter(new Guid(XorStringDecoder.decode(new byte[] {}))));
	}

	public final void saveAsTemplate(OutputStream stream)
	{
		TaskRunner.run(new MapiMessageWriter(this, stream));
	}

	final void saveAsTemplateStream(Stream stream)
	{
		checkIsDisposed();
		if (stream == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		writeTo(stream, new CompoundFileWriter(new Guid(XorStringDecoder.decode(new byte[] {}))));
	}

	/**
	 * Serialises the message into the writer's root storage in a set order. The cached headers are
	 * copied into the transport-header property before properties are visited, and the property
	 * stream is added after everything else. Multi-value properties get their own streams through
	 * writeProperty, each recipient gets a storage by index, and attachments are named by their
	 * attachment-number property when present.
	 */
	private void writeTo(Stream stream, CompoundFileWriter writer)
	{
		// Only a MemoryStream target is grown, by twice computeSize beyond its current capacity.
		reserveCapacity(stream);
		if (this.getNamedPropertyMapping() != null)
		{
			writer.getRoot().addItem(this.getNamedPropertyMapping().getName(),
					this.getNamedPropertyMapping().getContent());
		}
		if (this.headers != null && this.headers.size() != 0)
		{
			this.setPropertyString(8192030L, this.headers.toHeaderString());
		}
		for (MapiProperty property : (Iterable<MapiProperty>) this.getProperties().getValues())
		{
			writeProperty(writer.getRoot(), property);
		}
		for (int i = 0; i < recipients.size(); i++)
		{
			writer.getRoot().addItem(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { Integer.valueOf(i) }), ((MapiRecipient) recipients.get_Item(i)).getContent());
		}
		for (int i = 0; i < attachments.size(); i++)
		{
			// Attachment storages are named from property 237043715 when present and from the list
			// index otherwise, so two attachments with the same stored number map to the same
			// name.
			int attNum = i;
			if (((MapiAttachment) attachments.get_Item(i)).getProperties().containsKey(237043715L))
			{
				attNum = ((MapiAttachment) attachments.get_Item(i)).getProperties().get_Item(237043715L).getInt32();
			}
			String name = StringUtils.format(XorStringDecoder.decode(new byte[] {}),
					new Object[] { Integer.valueOf(attNum) });
			writer.getRoot().addItem(name, ((MapiAttachment) attachments.get_Item(i)).getContent());
			// For object attachments, a fixed stream is removed from the storage and replaced by a
			// nested storage: an embedded message is written recursively by writeSubStorage, and
			// any other object by writeOleStorage.
			if (((MapiAttachment) attachments.get_Item(i)).getObjectData() != null)
			{
				((StreamDictionary) writer.getRoot().getValue(name))
						.removeItemByKey(XorStringDecoder.decode(new byte[] {}));
				if (((MapiAttachment) attachments.get_Item(i)).getObjectData().isOutlookMessage())
				{
					writeSubStorage((StreamDictionary)
							TypeCast.cast(writer.getRoot().getValue(name), StreamDictionary.class),
							((MapiAttachment) attachments.get_Item(i)).getObjectData());
				}
				else
				{
					writeOleStorage((StreamDictionary)
							TypeCast.cast(writer.getRoot().getValue(name), StreamDictionary.class),
							((MapiAttachment) attachments.get_Item(i)).getObjectData());
				}
			}
		}
		writer.getRoot().addItem(this.getPropertyStream().getName(), this.getPropertyStream().getContent());
		writer.save(stream);
	}

	/**
	 * Writes one multi-value property as streams. Single values return at once because they live
	 * in the property stream. The type is the low 16 bits of the tag: 4126 and 4127 are the string
	 * types 30 and 31 with 0x1000 set, 4354 is 258 with 0x1000 set, and any other multi-value type
	 * is copied from its raw data into one stream.
	 */
	private void writeProperty(StreamDictionary messageStorage, MapiProperty property)
	{
		if (!property.isMultiValue())
		{
			return;
		}
		String multiValuePropName = StringUtils.format(XorStringDecoder.decode(new byte[] {}),
				new Object[] { Long.valueOf(property.getTag()) });
		int type;
		switch (type = (int) (property.getTag() & 0xFFFFL))
		{
			case 4126:
			case 4127:
			{
				// Strings use the message code page for 4126 and the Unicode encoder for 4127.
				// Each value is encoded into its own indexed stream, and its byte length goes into
				// a 4-byte slot of the counters stream. Null and non-string values are written as
				// empty.
				EncodingHelper enc = type != 4127 ? EncodingUtils.getEncodingById(this.getCodePage())
						: EncodingHelper.getUnicode();
				MemoryStream counters = new MemoryStream();
				try
				{
					int i = 0;
					for (Object value : property.getMVEntries())
					{
						String strValue = (String) TypeCast.cast(value, String.class);
						if (strValue == null)
						{
							strValue = StringUtils.EMPTY;
						}
						byte[] data = enc.encode(StringUtils.concat(new String[] { strValue, "" }));
						counters.write(BitConverter.getBytesInt32(data.length), 0, 4);
						messageStorage.addStream(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
								new Object[] { multiValuePropName, Integer.valueOf(i) }), new MemoryStream(data));
						i++;
					}
					messageStorage.addStream(multiValuePropName, new MemoryStream(counters.toArray()));
				}
				finally
				{
					counters.dispose();
				}
			}
				break;
			case 4354:
			{
				// Binary values record 8-byte lengths. Null entries are skipped and use no index,
				// so for entries of 3 bytes, null and 5 bytes, the counters stream holds 16 bytes
				// (lengths 3 and 5) and the value streams are indexed 0 and 1.
				MemoryStream counters = new MemoryStream();
				try
				{
					int i = 0;
					for (Object value : property.getMVEntries())
					{
						byte[] binValue = (byte[]) TypeCast.cast(value, byte[].class);
						if (binValue != null)
						{
							counters.write(BitConverter.getBytesInt64(binValue.length), 0, 8);
							messageStorage.addStream(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
									new Object[] { multiValuePropName, Integer.valueOf(i) }), new MemoryStream(binValue));
							i++;
						}
					}
					messageStorage.addStream(multiValuePropName, new MemoryStream(counters.toArray()));
				}
				finally
				{
					counters.dispose();
				}
			}
				break;
			default:
				messageStorage.addStream(multiValuePropName, new MemoryStream(property.getData()));
				break;
		}
	}

	/**
	 * Runs this message through a new BounceDetector; nothing on the message changes.
	 */
	public final BounceResult checkBounced()
	{
		BounceDetector detector = new BounceDetector();
		return detector.parseMapiMessage(this);
	}

	/**
	 * Copies properties, recipients and attachments into a message built for the same format. The
	 * copy gets its own header collection and named-property mapping store, so edits there do not
	 * reach this message. The source object is shared rather than copied, and the format
	 * constructor meters one transaction per clone.
	 */
	public final MapiMessage deepClone()
	{
		checkIsDisposed();
		MapiMessage clonedEmail = new MapiMessage(this.getMessageFormat());
		properties.copyPropertiesTo(clonedEmail.getProperties());
		recipients.copyTo(clonedEmail.getRecipients());
		attachments.copyTo(clonedEmail.getAttachments());
		clonedEmail.headers = headers == null ? null : new HeaderCollection(headers);
		clonedEmail.source = source;
		clonedEmail.codePage = this.codePage;
		clonedEmail.namedPropertyMappingStorage = namedPropertyMappingStorage.copyStorage();
		return clonedEmail;
	}

	/**
	 * Rejects null and empty collections. With cleanup on, keys in the named-property range are
	 * removed from the caller's collection itself. The keys are taken as an array first so removal
	 * does not disturb the iteration.
	 */
	static MapiMessage createFromProperties(MapiPropertyCollection properties, boolean cleanup)
	{
		if (properties == null)
		{
			throw new ArgumentNullException(XorStringDecoder.decode(new byte[] {}));
		}
		if (properties.size() == 0)
		{
			throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
		}
		if (cleanup)
		{
			Long[] keys = properties.toKeyArray();
			for (Long key : keys)
			{
				long id = key.longValue();
				if (MessageUtils.isNamedPropertyRange(id))
				{
					properties.remove(id);
				}
			}
		}
		return new MapiMessage(properties);
	}

	/**
	 * Starts from the MAPI data already attached to the mail message and refreshes it. The EML
	 * text becomes the transport-header property, dates are set only when the message has one, and
	 * sender fields come from Sender or, failing that, From. Recipient rows are rebuilt only when
	 * To is non-empty, and CC and BCC rows are added only inside that branch. The result goes
	 * through toUnicodeMessage or toAnsiMessage when its store format differs from the requested
	 * one.
	 */
	private static MapiMessage convertMailMessage(MailMessage message, MapiConversionOptions options)
	{
		MapiMessage mapiMessage = message.getMapiData().toMapiMessage();
		int messageFormat = mapiMessage.isStoreUnicodeOk() ? 1 : 0;
		// Text is written in Unicode for a Unicode store and in the mail message's own encoding
		// otherwise, although some sender fields below always use the mail encoding.
		EncodingHelper encoding = messageFormat == 1 ? EncodingHelper.getUnicode()
				: message.getEncoding();
		mapiMessage.setPropertyString(8192030L, message.toEmlString(), encoding);
		if (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue))
		{
			mapiMessage.setPropertyDateTime(3735616L, message.getDateTime().Clone());
			mapiMessage.setPropertyDateTime(235274304L, message.getDateTime().Clone());
		}
		MailAddress sender;
		if ((sender = message.getSender()) == null)
		{
			sender = message.getFrom();
		}
		if (sender != null)
		{
			String senderEmail = sender.getAddress();
			// An empty display name falls back to the address, so the sender name is not left
			// empty while an address exists.
			String senderName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
			String addressTypeString = StringUtils.format("",
					new Object[] { StringUtils.normalize(senderEmail) });
			byte[] nameData = EncodingHelper.getAscii().encode(addressTypeString);
			mapiMessage.setPropertyBytes(3866882L, nameData);
			mapiMessage.setPropertyBytes(203227394L, nameData);
			byte[] senderSearchKey = MessageUtils.buildRecordBytes(senderEmail, null,
					XorStringDecoder.decode(new byte[] {}));
			mapiMessage.setPropertyBytes(4260098L, senderSearchKey);
			mapiMessage.setPropertyBytes(202965250L, senderSearchKey);
			mapiMessage.setPropertyString(203030558L, senderName, encoding);
			mapiMessage.setPropertyString(6619166L, senderEmail, message.getEncoding());
			mapiMessage.setSentRepresentingName(senderName);
			if (StringUtils.isNullOrEmpty(senderEmail) || MessageUtils.isPlainTextType(senderEmail))
			{
				mapiMessage.setPropertyString(203358238L, senderEmail, message.getEncoding());
			}
			// Missing values are filled rather than overwritten: 805830720 copies the data of
			// 805765184, and 267649027 and 267845635 get defaults 7 and 1 as 8-byte values.
			if (!mapiMessage.getProperties().containsKey(805830720L)
					&& mapiMessage.getProperties().containsKey(805765184L))
			{
				mapiMessage.setPropertyBytes(805830720L, mapiMessage.getProperties().get_Item(805765184L).getData());
			}
			if (!mapiMessage.getProperties().containsKey(267649027L))
			{
				mapiMessage.setPropertyBytes(267649027L, BitConverter.getBytesInt64(7L));
			}
			if (!mapiMessage.getProperties().containsKey(267845635L))
			{
				mapiMessage.setPropertyBytes(267845635L, BitConverter.getBytesInt64(1L));
			}
		}
		if (message.getTo() != null && message.getTo().size() != 0)
		{
			mapiMessage.recipients.clear();

			// Each recipient's row index is the current count, so numbering continues across To,
			// CC and BCC: two To addresses and one CC address get rows 0, 1 and 2.
			for (MailAddress address : (Iterable<MailAddress>) message.getTo())
			{
				MapiRecipient mapiRecipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
						1, mapiMessage.getRecipients().size(), messageFormat, mapiMessage.getCodePage());
				mapiMessage.recipients.addMapiRecipient(mapiRecipient);
			}

			mapiMessage.setPropertyString(235143198L,
					MessageUtils.joinAddresses(message.getTo(), options.getPreserveOriginalAddresses()),
					message.getEncoding());
			if (message.getCC() != null && message.getCC().size() != 0)
			{
				for (MailAddress address : (Iterable<MailAddress>) message.getCC())
				{
					MapiRecipient mapiRecipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
							2, mapiMessage.getRecipients().size(), messageFormat,
							mapiMessage.getCodePage());
					mapiMessage.recipients.addMapiRecipient(mapiRecipient);
				}

				mapiMessage.setPropertyString(235077662L,
						MessageUtils.joinAddresses(message.getCC(), options.getPreserveOriginalAddresses()),
						message.getEncoding());
			}

			if (message.getBcc() != null && message.getBcc().size() != 0)
			{
				mapiMessage.setPropertyString(235012126L,
						MessageUtils.joinAddresses(message.getBcc(), options.getPreserveOriginalAddresses()),
						message.getEncoding());
				for (MailAddress address : (Iterable<MailAddress>) message.getBcc())
				{
					MapiRecipient mapiRecipient = new MapiRecipient(address.getAddress(), address.getDisplayName(),
							3, mapiMessage.getRecipients().size(), messageFormat,
							mapiMessage.getCodePage());
					mapiMessage.recipients.addMapiRecipient(mapiRecipient);
				}
			}
		}
		// Flags start at 1 and gain 0x10 (giving 17) when attachments exist. Attachments without
		// 923074563 or 923467779 get the defaults 1 and -1.
		long flags = 1L;
		if (mapiMessage.getAttachments().size() > 0)
		{
			flags = 17L;
		}
		for (MapiAttachment attachment : (Iterable<MapiAttachment>) mapiMessage.getAttachments())
		{
			if (!attachment.getProperties().containsKey(923074563L))
			{
				attachment.setPropertyLong(923074563L, 1L);
			}
			if (!attachment.getProperties().containsKey(923467779L))
			{
				attachment.setPropertyLong(923467779L, -1L);
			}
		}
		mapiMessage.setMessageFlags(flags);
		if (options.getFormat() == 1 && messageFormat == 0)
		{
			return mapiMessage.toUnicodeMessage();
		}
		else if (options.getFormat() == 0 && messageFormat == 1)
		{
			return mapiMessage.toAnsiMessage();
		}
		return mapiMessage;
	}

	/**
	 * Builds the base message through the validating five-argument constructor, with a fixed
	 * address and empty subject and body, then lets copyMailFields copy everything from the mail
	 * message.
	 */
	private static MapiMessage convertPlainMessage(MailMessage message, MapiConversionOptions options)
	{
		ArgumentChecks.requireNonNull(options, XorStringDecoder.decode(new byte[] {}));
		String emailAddress = XorStringDecoder.decode(new byte[] {});
		String tmpStr = StringUtils.EMPTY;
		MapiMessage result = MapiMessage.copyMailFields(message,
				new MapiMessage(null, emailAddress, tmpStr, tmpStr, options.getFormat()), options);
		return result;
	}

	/**
	 * Converts a deep clone's 0x1E string properties to 0x1F, sets the store value to 265849, and
	 * resets codePage to 0. toAnsiMessage does the reverse with 3705 and keeps codePage.
	 */
	final MapiMessage toUnicodeMessage()
	{
		MapiMessage resultMessage = reencodeProperties(30L, 31L);
		resultMessage.setPropertyLong(873267203L, 265849L);
		resultMessage.codePage = 0;
		return resultMessage;
	}

	private MapiMessage toAnsiMessage()
	{
		MapiMessage resultMessage = reencodeProperties(31L, 30L);
		resultMessage.setPropertyLong(873267203L, 3705L);
		return resultMessage;
	}

	/**
	 * Remaps string types on a deep clone of the message, its recipients and its attachments, all
	 * with this message's encoding code page, so the original stays unchanged.
	 */
	private MapiMessage reencodeProperties(long type1, long type2)
	{
		MapiMessage resultMessage = this.deepClone();
		int cpId = this.getEncoding().getCodePage();
		ByteArrayUtils.remapProperties(resultMessage.getProperties(), type1, type2, cpId);
		Iterator recipientIterator = resultMessage.getRecipients().iterator();
		while (recipientIterator.hasNext())
		{
			MapiRecipient recipient = (MapiRecipient) recipientIterator.next();
			ByteArrayUtils.remapProperties(recipient.getProperties(), type1, type2, cpId);
		}
		Iterator attachmentIterator = resultMessage.getAttachments().iterator();
		while (attachmentIterator.hasNext())
		{
			MapiAttachment attach = (MapiAttachment) attachmentIterator.next();
			ByteArrayUtils.remapProperties(attach.getProperties(), type1, type2, cpId);
		}
		return resultMessage;
	}

	@Override
	final MapiMessage toMapiMessage()
	{
		return this;
	}

	/**
	 * Adds the attachment unless three already exist and the source blob check passes, meaning
	 * unwrapData returns 1, or 0 while LicenseLoader.checkLicensed returns 0. In that case the
	 * attachment is not added. The subject instead gets subjectMarker: on its own when the subject
	 * is empty, or appended through a format when the subject does not equal the marker, ignoring
	 * case.
	 */
	public final void setProperty(MapiAttachment mapiAttachment, long cpId, long code)
	{
		ArgumentChecks.requireNonNull(mapiAttachment, XorStringDecoder.decode(new byte[] {}));
		if (this.getAttachments().size() >= 3)
		{
			byte[][] dataOut = new byte[][] {null};
			int unwrapData = ValidatedBlob.unwrapData((ValidatedBlob) source, dataOut);
			if (unwrapData == 1
					|| (unwrapData == 0 && LicenseLoader.checkLicensed() == 0))
			{
				if (StringUtils.isNullOrEmpty(this.getSubject()))
				{
					this.setSubject(MapiMessage.subjectMarker);
				}
				else if (!StringUtils.equalsIgnoreCase(this.getSubject(), MapiMessage.subjectMarker))
				{
					this.setSubject(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
							new Object[] { this.getSubject(), MapiMessage.subjectMarker }));
				}
			}
			else
			{
				attachments.addMapiAttachment(mapiAttachment);
			}
		}
		else
		{
			attachments.addMapiAttachment(mapiAttachment);
		}
	}

	/**
	 * Adds the recipient as given, after a null check.
	 */
	public final void setProperty(MapiRecipient mapiRecipient, long cpId, long code)
	{
		ArgumentChecks.requireNonNull(mapiRecipient, XorStringDecoder.decode(new byte[] {}));
		recipients.addMapiRecipient(mapiRecipient);
	}

	/**
	 * Builds a message that keeps signed or encrypted content as one attachment. A TNEF-origin
	 * message with MAPI data is returned from that data unchanged. Otherwise the fields are copied
	 * into a fresh message. For three media types of the header parsed into ContentType, the body
	 * string and the attachments are then replaced, and the full header value is stored in a named
	 * property.
	 */
	private static MapiMessage convertSignedMessage(MailMessage message, MapiConversionOptions options)
	{
		if (message.getOriginalIsTnef() && message.getMapiData() != null)
		{
			return message.getMapiData().toMapiMessage();
		}
		String contentType = message.getHeaders()
				.get_Item(XorStringDecoder.decode(new byte[] {}));
		ContentType contentTypeHeader = new ContentType(contentType);
		int unicodeOffset = options.getFormat() == 1 ? 1 : 0;
		String body = XorStringDecoder.decode(new byte[] {});
		String subject = XorStringDecoder.decode(new byte[] {});

		String to = StringUtils.EMPTY;

		MapiMessage result = MapiMessage.copyMailFields(message,
				new MapiMessage(null, subject, to, to, options.getFormat()), options);
		if (XorStringDecoder.decode(new byte[] {}).equals(contentTypeHeader.getMediaType())
				|| XorStringDecoder.decode(new byte[] {}).equals(contentTypeHeader.getMediaType())
				|| XorStringDecoder.decode(new byte[] {}).equals(contentTypeHeader.getMediaType()))
		{
			// One media type gains extra body text; for the other two, the text body property for
			// the requested format is removed instead.
			if (XorStringDecoder.decode(new byte[] {}).equals(contentTypeHeader.getMediaType()))
			{
				body = StringUtils.concat(body, XorStringDecoder.decode(new byte[] {}));
			}
			else
			{
				result.getProperties().remove(268435486L + unicodeOffset);
			}
			// The string built in body is written under 1703966, the tag setMessageClass2 writes,
			// in the requested format.
			result.setPropertyString(1703966L, body, options.getFormat());
			result.getAttachments().clear();
			result.setNamedPropertyByName(unicodeOffset + 30, MessageUtils.encodeHeaderValue(contentType, options.getFormat()),
					XorStringDecoder.decode(new byte[] {}),
					new Guid(XorStringDecoder.decode(new byte[] {})));
			MemoryStream stream = new MemoryStream();
			try
			{
				MapiAttachment att = new MapiAttachment();
				att.setPropertyLong(923074563L, 1L);
				att.setPropertyString(923664414L, contentTypeHeader.getMediaType(), options.getFormat());
				att.setPropertyLong(237043715L, 0L);
				// For one media type, the whole mail message is cloned, stripped to a single
				// header holding the original header value, and saved as EML with signed content
				// preserved. For the others, a file name is set and the first mail attachment's
				// content is copied. The bytes go into 922812674 of an attachment numbered 0.
				if (XorStringDecoder.decode(new byte[] {}).equals(contentTypeHeader.getMediaType()))
				{
					MailMessage smime = message.deepClone();
					smime.getHeaders().clear();
					smime.getHeaders()
							.add(XorStringDecoder.decode(new byte[] {}), contentType);
					EmlSaveOptions save;
					(save = SaveOptions.getDefaultEml()).setPreserveSignedContent(true);
					smime.saveTo(stream, save);
				}
				else
				{
					att.setPropertyString(923205662L, XorStringDecoder.decode(new byte[] {}),
							options.getFormat());
					((Attachment) message.getAttachments().get_Item(0)).writeContentTo(stream);
				}
				att.setPropertyBytes(922812674L, stream.toArray());
				result.getAttachments().addMapiAttachment(att);
			}
			finally
			{
				stream.dispose();
			}
		}
		// Custom header keys become categories, as in the other converters.
		if (message.getCustomHeaderKeys() != null && result != null)
		{
			for (String key : message.getCustomHeaderKeys())
			{
				FollowUpManager.addCategory(result, key);
			}
		}
		return result;
	}

	// Reads the code page stored in the cached property bytes and applies it to recipients and attachments.
	final void updateAttachmentNumbersAndInit()
	{
		// The marker must be found past index 0, and the value starts 8 bytes after the match and
		// runs up to the position MessageUtils.indexOfBytesFrom returns. A parse failure or 0
		// leaves codePage unchanged, while a non-zero value is mapped through CodePageInfo to a
		// Windows code page. Recipients and attachments then copy whatever code page the message
		// now reports.
		byte[] buf = this.getProperties().computeCachedBytes();
		if (buf != null)
		{
			int cpIndex = MessageUtils.indexOfBytes(buf, XorStringDecoder.decode(new byte[] {}));
			if (cpIndex > 0)
			{
				int valueStart = cpIndex + 8;
				int lastPos = MessageUtils.indexOfBytesFrom(buf, "", valueStart);
				int[] cpOut = new int[] {0};
				IntFormatter.tryParse(MessageUtils.decodeBytes(buf, valueStart, lastPos - valueStart), cpOut);
				int cpValue = cpOut[0];
				if (cpValue != 0)
				{
					this.codePage = new CodePageInfo(cpValue).toEncoding().getWindowsCodePage();
				}
				Iterator recipientIterator = this.getRecipients().iterator();
				while (recipientIterator.hasNext())
				{
					MapiRecipient recipient = (MapiRecipient) recipientIterator.next();
					recipient.codePage = this.getCodePage();
				}
				Iterator attachmentIterator = this.getAttachments().iterator();
				while (attachmentIterator.hasNext())
				{
					MapiAttachment attachment = (MapiAttachment) attachmentIterator.next();
					attachment.codePage = this.getCodePage();
				}
			}
		}
	}

	/**
	 * Starts from an empty shell. For each alternate view of a fixed media type, it rewinds the
	 * view's stream and replaces the shell with the message MessageReader converts, so a later
	 * matching view wins. Recipients from that message are dropped when the mail message has To
	 * addresses, and copyRecipients then adds the mail addresses not already present. Mail
	 * attachments are appended, header fields are copied only when subject, body and From are all
	 * set, and priority sets the final flags.
	 */
	private static MapiMessage convertContainerMessage(MailMessage message, MapiConversionOptions options)
	{
		MapiMessage convertedMessage = MapiMessage.fromSource(new ValidatedBlob());
		for (AlternateView altView : (Iterable<AlternateView>) message.getAlternateViews())
		{
			if (XorStringDecoder.decode(new byte[] {}).equals(altView.getContentType().getMediaType()))
			{
				if (altView.getStream().getPosition() != 0L)
				{
					altView.getStream().seek(0L, 0);
				}
				MessageReader reader = new MessageReader(altView.getStream());
				convertedMessage = reader.getConverter().toMapiMessage();
				if (message.getTo().size() > 0)
				{
					convertedMessage.getRecipients().clear();
				}
				convertedMessage.copyRecipients(message, options);
			}
		}
		// With attachments, 236650507 is set to 1 and flag 0x10 is added only if missing, leaving
		// the other flag bits as they were.
		if (message.getAttachments().size() != 0)
		{
			convertedMessage.setPropertyLong(236650507L, 1L);
			if ((convertedMessage.getFlags() & 0x10L) != 16L)
			{
				convertedMessage.setMessageFlags(convertedMessage.getFlags() | 0x10L);
			}
		}
		options.copy();
		Iterator attachmentIterator = message.getAttachments().iterator();
		while (attachmentIterator.hasNext())
		{
			convertedMessage.addAttachment((Attachment) attachmentIterator.next(), options);
		}
		if (!StringUtils.isNullOrEmpty(message.getSubject()) && message.getBody() != null
				&& message.getFrom() != null)
		{
			convertedMessage.copyMailFieldsInternal(message, options);
		}
		if (message.getCustomHeaderKeys() != null && convertedMessage != null)
		{
			for (String key : message.getCustomHeaderKeys())
			{
				FollowUpManager.addCategory(convertedMessage, key);
			}
		}
		setFlagsFromPriority(convertedMessage, message.getPriority());
		return convertedMessage;
	}

	/**
	 * Like convertContainerMessage, but parses each matching view as a calendar object and builds
	 * the message with fromCalendarItem, passing the From address text as sender when it has one.
	 * A null conversion throws ArgumentException. When the mail message has attachments, the
	 * calendar message's own attachments are cleared first, so only the mail attachments remain.
	 */
	private static MapiMessage convertCalendarMessage(MailMessage message, MapiConversionOptions options)
	{
		MapiMessage convertedMessage = MapiMessage.fromSource(new ValidatedBlob());
		for (AlternateView altView : (Iterable<AlternateView>) message.getAlternateViews())
		{
			if (XorStringDecoder.decode(new byte[] {}).equals(altView.getContentType().getMediaType()))
			{
				if (altView.getStream().getPosition() != 0L)
				{
					altView.getStream().seek(0L, 0);
				}
				ObjectNode ical = ObjectNode.load(altView.getStream());
				if (ical != null)
				{
					ArgumentChecks.requireNonNull(options, XorStringDecoder.decode(new byte[] {}));
					convertedMessage = fromCalendarItem(ical, options.getFormat(),
							message.getFrom() != null && !StringUtils.isNullOrEmpty(message.getFrom().getAddress())
									? message.getFrom().toString()
									: StringUtils.EMPTY);
					if (convertedMessage == null)
					{
						throw new ArgumentException(XorStringDecoder.decode(new byte[] {}));
					}
					if (message.getTo().size() > 0)
					{
						convertedMessage.getRecipients().clear();
					}
					convertedMessage.copyRecipients(message, options);
				}
			}
		}
		if (message.getAttachments().size() > 0)
		{
			convertedMessage.getAttachments().clear();
			convertedMessage.setPropertyLong(236650507L, 1L);
			if ((convertedMessage.getFlags() & 0x10L) != 16L)
			{
				convertedMessage.setMessageFlags(convertedMessage.getFlags() | 0x10L);
			}
		}
		Iterator attachmentIterator = message.getAttachments().iterator();
		while (attachmentIterator.hasNext())
		{
			convertedMessage.addAttachment((Attachment) attachmentIterator.next(), options);
		}
		if (!StringUtils.isNullOrEmpty(message.getSubject()) && message.getBody() != null
				&& message.getFrom() != null)
		{
			convertedMessage.copyMailFieldsInternal(message, options);
		}
		if (message.getCustomHeaderKeys() != null && convertedMessage != null)
		{
			for (String key : message.getCustomHeaderKeys())
			{
				FollowUpManager.addCategory(convertedMessage, key);
			}
		}
		setFlagsFromPriority(convertedMessage, message.getPriority());
		return convertedMessage;
	}

	/**
	 * Fills a freshly built message from a mail message. codePage takes the mail encoding's code
	 * page unless the encoding name compares equal to one fixed name. Header fields are copied
	 * first, then recipients and attachments are cleared and rebuilt, so no rows from the
	 * constructor's recipient string survive. Reply-to addresses are kept only when
	 * MessageUtils.isPlainTextType accepts them or they match an existing recipient.
	 */
	private static MapiMessage copyMailFields(MailMessage mailMessage, MapiMessage mapiMessage, MapiConversionOptions options)
	{
		boolean preserveDates = options.getPreserveOriginalDates();
		if (mailMessage.getEncoding() != null && StringUtils.compare(mailMessage.getEncoding().getEncodingName(),
				XorStringDecoder.decode(new byte[] {}), (short) 5) != 0)
		{
			mapiMessage.codePage = mailMessage.getEncoding().getCodePage();
		}
		mapiMessage.copyMailFieldsInternal(mailMessage, options);
		mapiMessage.recipients.clear();
		mapiMessage.attachments.clear();
		mapiMessage.copyRecipients(mailMessage, options);
		if (mailMessage.getReplyToList() != null && mailMessage.getReplyToList().size() != 0)
		{
			String replyTo = StringUtils.EMPTY;
			Iterator replyIterator = mailMessage.getReplyToList().iterator();
			while (replyIterator.hasNext())
			{
				MailAddress address = (MailAddress) replyIterator.next();
				if (!MessageUtils.isPlainTextType(address.getAddress())
						&& mapiMessage.getRecipientEntryId(address.getAddress()) == null)
				{
					continue;
				}
				replyTo = StringUtils.concat(replyTo, StringUtils.format(XorStringDecoder.decode(new byte[] {}),
						new Object[] { address.getAddress() }));
			}
			if (!StringUtils.isNullOrEmpty(replyTo))
			{
				mapiMessage.setReplyTo(replyTo);
			}
		}
		Iterator attachmentIterator = mailMessage.getAttachments().iterator();
		while (attachmentIterator.hasNext())
		{
			mapiMessage.addAttachment((Attachment) attachmentIterator.next(), options);
		}
		// Linked resources of alternate views are numbered i * 10 + j + 1, so resource 2 of view 1
		// becomes 13. Views of one fixed media type also become attachments, named from the
		// content-type name or from a numbered pattern that counts from 1.
		int attachmentNum = 1;
		for (int i = 0; i < mailMessage.getAlternateViews().size(); i++)
		{
			AlternateView view = (AlternateView) mailMessage.getAlternateViews().get_Item(i);
			if (view.getLinkedResources() != null)
			{
				for (int j = 0; j < view.getLinkedResources().size(); j++)
				{
					mapiMessage.addLinkedResource((LinkedResource) view.getLinkedResources().get_Item(j),
							options.getFormat(), i * 10 + j + 1, preserveDates);
				}
			}
			if (XorStringDecoder.decode(new byte[] {}).equals(view.getContentType().getMediaType()))
			{
				String name = !StringUtils.isNullOrEmpty(view.getContentType().getName())
						? view.getContentType().getName()
						: StringUtils.format(XorStringDecoder.decode(new byte[] {}),
								new Object[] { Integer.valueOf(attachmentNum++) });
				Attachment attachment = new Attachment(view.getStream(), name,
						view.getContentType().getMediaType());
				mapiMessage.addAttachment(attachment, options);
			}
		}
		// Message-level linked resources are numbered from 1 by position.
		for (int i = 0; i < mailMessage.getLinkedResources().size(); i++)
		{
			mapiMessage.addLinkedResource((LinkedResource) mailMessage.getLinkedResources().get_Item(i),
					options.getFormat(), i + 1, preserveDates);
		}
		// With linked resources but no attachments, a boolean named property (type 11, value 1)
		// with LID 34068 in the COMMON set is added at the next free id.
		if (mailMessage.getAttachments().size() == 0 && mailMessage.getLinkedResources().size() != 0)
		{
			long id = mapiMessage.getNamedPropertyMapping().getNextAvailablePropertyId(11);
			MapiProperty property = MapiProperty.createMapiPropertyFromLong(id, 1L);
			mapiMessage.setProperty(property);
			mapiMessage.getNamedPropertyMapping().addMappingById(property, 34068L,
					NamedPropertySets.COMMON.toGuid());
		}
		// updateAttachmentFlag runs after every attachment and resource has been added, so it sees
		// the final list.
		mapiMessage.updateAttachmentFlag();
		if (mailMessage.getCustomHeaderKeys() != null && mapiMessage != null)
		{
			for (String key : mailMessage.getCustomHeaderKeys())
			{
				FollowUpManager.addCategory(mapiMessage, key);
			}
		}
		return mapiMessage;
	}

	/**
	 * Avoids duplicate rows by keying each one on address plus recipient-type name. The map is
	 * seeded from the existing rows, so when a converter has already added recipients, only
	 * addresses new for that type are added. The same address in To and CC still yields two rows.
	 */
	private void copyRecipients(MailMessage message, MapiConversionOptions options)
	{
		Dictionary addresses = new Dictionary();
		for (MapiRecipient recipient : (Iterable<MapiRecipient>) this.recipients)
		{
			addresses.set_Item(StringUtils.concat(new String[] { recipient.getEmailAddress(),
					EnumExtensions.toString(MapiRecipientType.class, recipient.getRecipientType()) }), Boolean.TRUE);
		}
		this.addAddressRecipients(message.getTo(), 1, options, addresses);
		this.addAddressRecipients(message.getCC(), 2, options, addresses);
		this.addAddressRecipients(message.getBcc(), 3, options, addresses);
	}

	/**
	 * Forces format 1 on a Unicode store and otherwise uses the requested format. With original
	 * addresses preserved, the original address string is used after a replacement, and an empty
	 * address falls back to the display name. The key recorded after adding uses the values the
	 * new row reports, so later checks compare against what the row stores.
	 */
	private void addAddressRecipients(MailAddressCollection addresses, int recipientType,
			MapiConversionOptions options, Dictionary hashList)
	{
		int format = this.isStoreUnicodeOk() ? 1 : options.getFormat();
		int cpId = this.getCodePage();

		for (MailAddress address : (Iterable<MailAddress>) addresses)
		{
			String email = options.getPreserveOriginalAddresses()
					? StringUtils.replace(address.getOriginalAddressString(), "", " ") : address.getAddress();
			if (!hashList.containsKey(StringUtils.concat(new String[] { email,
					EnumExtensions.toString(MapiRecipientType.class, recipientType) })))
			{
				String recipientEmail = StringUtils.isNullOrEmpty(email) ? address.getDisplayName() : email;
				MapiRecipient mapiRecipient = new MapiRecipient(recipientEmail, address.getDisplayName(),
						recipientType, this.getRecipients().size(), format, cpId);
				recipients.addMapiRecipient(mapiRecipient);
				hashList.set_Item(StringUtils.concat(new String[] { mapiRecipient.getEmailAddress(),
						EnumExtensions.toString(MapiRecipientType.class, mapiRecipient.getRecipientType()) }), Boolean.TRUE);
			}
		}

		// Called once per recipient type, after that type's addresses are added.
		this.updateAttachmentNumbers(recipientType);
	}

	/**
	 * Wraps one entry as a 4-byte length, the entry, and two zero bytes, so a 20-byte entry
	 * becomes 26 bytes. decodeRecipientList steps over those two bytes when it reads the next
	 * length.
	 */
	private static byte[] prefixLength(byte[] entryId)
	{
		return ByteArrayUtils.concat(
				ByteArrayUtils
						.concat(BitConverter.getBytesInt32(entryId.length), entryId),
				BitConverter.getBytesUInt16(0));
	}

	final void setMessageClass2(String value)
	{
		this.setPropertyString(1703966L, value);
	}

	private void addLinkedResource(LinkedResource item, int format, int index, boolean preserveOriginalDates)
	{
		MapiAttachment attachment;
		if ((attachment = item.createMapiAttachment(format, index, attachments.size(),
				preserveOriginalDates)) != null)
		{
			this.getAttachments().addMapiAttachment(attachment);
		}
	}

	/**
	 * Turns one mail attachment into a MAPI attachment. Unless the embedded format is preserved,
	 * attachments of a fixed media type are parsed as messages: the stream is checked for MSG to
	 * pick the load options, an empty stream gives an empty MailMessage, and the result becomes an
	 * embedded MapiMessage attachment. Other attachments are copied as bytes. Both kinds then get
	 * the MIME type, a size adjustment, the content id, and a flag for ready items.
	 */
	private MapiAttachment convertAttachment(Attachment item, MapiConversionOptions options)
	{
		String nameSuffix = XorStringDecoder.decode(new byte[] {});
		MapiAttachment resAttachment;
		if (XorStringDecoder.decode(new byte[] {}).equals(item.getContentType().getMediaType())
				&& !options.getPreserveEmbeddedMessageFormat())
		{
			LoadOptions loadOptions;
			if (MapiMessage.isMsgStream(item.getStream()))
			{
				loadOptions = new MsgLoadOptions();
			}
			else
			{
				loadOptions = new EmlLoadOptions();
			}
			MailMessage embeddedMessage;
			if (item.getStream().getLength() > 0L)
			{
				item.getContentHolder().flush();
				embeddedMessage = MailMessage.parseWithOptions(item.getStream(), loadOptions);
			}
			else
			{
				embeddedMessage = new MailMessage(false);
			}
			// The name is the item name with a fixed suffix removed, or the embedded subject when
			// the item has no name.
			String name = StringUtils.isNullOrEmpty(item.getName()) ? embeddedMessage.getSubject()
					: StringUtils.replace(item.getName(), nameSuffix, StringUtils.EMPTY);
			MapiMessage innerMessage;
			if ((innerMessage = this.convertIfCalendar(embeddedMessage, options)) == null)
			{
				// A calendar conversion wins when convertIfCalendar returns one. For a message in
				// the default encoding, a copy of the options forces format 1. A message that
				// MailMessage.isPlainMessage accepts becomes an empty MapiMessage with no
				// transaction, since fromMailMessage would reject it, and the inner codePage is
				// taken from this message.
				if (embeddedMessage.getEncoding() != null && embeddedMessage.getEncoding()
						.equals(EncodingHelper.getDefaultEncoding()))
				{
					MapiConversionOptions copiedOptions = options.copy();
					copiedOptions.setFormat(1);
					if (embeddedMessage.isPlainMessage())
					{
						innerMessage = new MapiMessage(false);
					}
					else
					{
						innerMessage = MapiMessage.fromMailMessage(embeddedMessage, copiedOptions);
					}
					innerMessage.codePage = this.codePage;
				}
				else
				{
					innerMessage = MapiMessage.fromMailMessage(embeddedMessage, options);
				}
			}
			// copyNamedProperties moves the inner message's named properties to new entries before
			// the message is wrapped as an attachment.
			this.copyNamedProperties(innerMessage);
			resAttachment = new MapiAttachment(name, innerMessage, attachments.size(), options.getFormat(),
					options.getPreserveOriginalDates());
		}
		else
		{
			String name;
			// For a fixed media type with a name containing the suffix, the suffix is removed. An
			// empty name falls back to Attachment.formatIndexedName with the next 1-based
			// position.
			if (StringUtils.isNullOrEmpty(name = XorStringDecoder.decode(new byte[] {}).equals(item.getContentType()
					.getMediaType())
					&& StringUtils.contains(item.getName(), XorStringDecoder.decode(new byte[] {}))
					? StringUtils.replace(item.getName(), nameSuffix, StringUtils.EMPTY)
					: item.getName()))
			{
				name = Attachment.formatIndexedName(item.getContentType().getMediaType(), attachments.size() + 1);
			}
			MemoryStream stream = new MemoryStream();
			byte[] data;
			try
			{
				item.writeContentTo(stream);
				data = stream.toArray();
			}
			finally
			{
				stream.dispose();
			}
			resAttachment = new MapiAttachment(name, data, attachments.size(), options.getFormat(),
					options.getPreserveOriginalDates(), codePage);
		}
		// After the MIME type is stored, the size property grows by its stored byte length, read
		// from the 0x1F tag in format 1: a size of 1000 with 20 bytes of MIME type becomes 1020.
		// Without a size property nothing changes.
		if (item.getContentType() != null && !StringUtils.isNullOrEmpty(item.getContentType().getMediaType()))
		{
			resAttachment.setPropertyString(923664414L, item.getContentType().getMediaType(),
					options.getFormat());
			int[] sizeOut = new int[] {0};
			boolean hasSize = resAttachment.tryGetPropertyInt32(236978179L, sizeOut);
			int size = sizeOut[0];
			if (hasSize)
			{
				int unicodeOffset = options.getFormat() == 1 ? 1 : 0;
				resAttachment.setPropertyLong(236978179L,
						size + resAttachment.getProperties().get_Item(923664414L + unicodeOffset).getData().length);
			}
		}
		String contentId;
		String resId;
		// A content id that is still non-empty after trimming is stored, along with the value 4
		// under 924057603. The size is then reset from getStorageSize, adding 4 only when no size
		// property existed.
		if (!StringUtils.isNullOrEmpty(contentId = item.content.getHeaders().get_Item(HeaderNames.nameAt(5)))
				&& (resId = StringUtils.trimEnd(StringUtils.trimStart(contentId, new char[] {}),
						new char[] {})).length() > 0)
		{
			resAttachment.setPropertyString(923926558L, resId, options.getFormat());
			resAttachment.setPropertyLong(924057603L, 4L);
			resAttachment.setPropertyLong(236978179L,
					resAttachment.getProperties().containsKey(236978179L)
							? resAttachment.getStorageSize()
							: resAttachment.getStorageSize() + 4);
		}
		// Ready items get the boolean 2147352587 set to 1.
		if (item.isReady())
		{
			resAttachment.setPropertyLong(2147352587L, 1L);
		}
		return resAttachment;
	}

	private void addAttachment(Attachment item, MapiConversionOptions options)
	{
		MapiAttachment attachment;
		if ((attachment = this.convertAttachment(item, options)) != null)
		{
			this.getAttachments().addMapiAttachment(attachment);
		}
	}

	/**
	 * Reads an embedded MSG from an object property's bytes; null or empty data gives null. Unlike
	 * fromFile, it does not initialise the named-property mapping store.
	 */
	static MapiMessage readEmbeddedMessage(MapiObjectProperty oleProperty)
	{
		if (oleProperty != null && oleProperty.getData() != null
				&& oleProperty.getData().length != 0)
		{
			MapiMessageReader reader = new MapiMessageReader(new MemoryStream(oleProperty.getData()));
			try
			{
				return reader.readMessage();
			}
			finally
			{
				reader.dispose();
			}
		}
		return null;
	}

	/**
	 * Moves the inner message's named properties to fresh entries. They are collected into a list
	 * first, then removed by tag, then re-added by LID (kind 0) or by name with their GUID, so no
	 * loop runs over a collection that is being changed.
	 */
	private void copyNamedProperties(MapiMessage msg)
	{
		List namedIds = new List();
		for (MapiProperty mapiProperty : (Iterable<MapiProperty>) msg.getNamedProperties().getValues())
		{
			namedIds.addItem((MapiNamedProperty) mapiProperty);
		}
		for (MapiNamedProperty item : (Iterable<MapiNamedProperty>) namedIds)
		{
			msg.getProperties().remove(item.getTag());
		}
		for (MapiNamedProperty namedProperty : (Iterable<MapiNamedProperty>) namedIds)
		{
			if (namedProperty.getKind() == 0)
			{
				setNamedPropertyByLidWithList(msg, namedProperty.getDataType(),
						namedProperty.getData(), Long.valueOf(namedProperty.lid),
						namedProperty.getGuidHolder().toGuid());
			}
			else
			{
				setNamedPropertyByNameWithList(msg, namedProperty.getDataType(),
						namedProperty.getData(), namedProperty.getNameId(),
						namedProperty.getGuidHolder().toGuid());
			}
		}
	}

	static MapiMessage fromCalendarItem(ObjectNode calendarItem, int format,
			String fromField)
	{
		ArgumentChecks.requireNonNull(calendarItem, XorStringDecoder.decode(new byte[] {}));
		ItemList2 calendarItems = calendarItem.getSubParameters(ParameterizedItem.EVENT);
		CompoundHeader mainItem = null;
		for (ParameterizedItem item : (Iterable<ParameterizedItem>) calendarItems)
		{
			CompoundHeader calItem = (CompoundHeader) item;
			if (calItem.getRecurrenceId() == null)
			{
				mainItem = calItem;
				break;
			}
		}
		if (mainItem == null && calendarItems.size() > 0)
		{
			mainItem = (CompoundHeader) TypeCast.cast(calendarItems.get_Item(0), CompoundHeader.class);
		}
		if (mainItem != null)
		{
			List exceptions = new List();
			for (ParameterizedItem item : (Iterable<ParameterizedItem>) calendarItems)
			{
				CompoundHeader calItem = (CompoundHeader) item;
				if (calItem.getRecurrenceId() != null
						&& !StringUtils.isNullOrEmpty(calItem.getRecurrenceId().getValue())
						&& calItem.getUid() != null && StringUtils
								.equals(calItem.getUid().getValue(), mainItem.getUid().getValue()))
				{
					exceptions.addItem(calItem);
				}
			}
			String location = mainItem.getSummary() != null ? mainItem.getSummary().getValue() : StringUtils.EMPTY;
			String senderAdd = fromField;
			String senderName = StringUtils.EMPTY;
			// A fixed prefix is removed from the organizer value to give the sender address, and
			// one of the organizer's parameters supplies the display name when it is non-empty.
			// Without an organizer, fromField is used.
			String senderField = mainItem.getOrganizer() == null ? null : mainItem.getOrganizer().getValue();
			if (!StringUtils.isNullOrEmpty(senderField))
			{
				senderAdd = StringUtils.replace(senderField, XorStringDecoder.decode(new byte[] {}), StringUtils.EMPTY);
				ContentHeaderField cn;
				if ((cn = mainItem.getOrganizer().getParameter("")) != null && !StringUtils.isNullOrEmpty(cn.getValue()))
				{
					senderName = cn.getValue();
				}
			}
			String categories = StringUtils.replace(StringUtils.replace(StringUtils.replace(StringUtils.replace(
					mainItem.getDescription() != null ? mainItem.getDescription().getValue() : StringUtils.EMPTY,
					XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})),
					XorStringDecoder.decode(new byte[] {}), XorStringDecoder.decode(new byte[] {})),
					XorStringDecoder.decode(new byte[] {}), ""), XorStringDecoder.decode(new byte[] {}), "");
			// The defaults apply to any method the switch does not list: mask 3, invited true,
			// message mask 5, and a fixed class. Method 1 clears invited, sets the message mask to
			// 1, and sets the mask to 1 when there is no organizer. Method 3 changes only the
			// message mask, to 3, and method 5 sets the mask to 7. Each listed method also picks
			// its own class.
			long maskEnum = 3L;
			boolean invited = true;
			long msgMask = 5L;
			String messageClass = XorStringDecoder.decode(new byte[] {});
			switch (AppointmentMethod.fromId(calendarItem.getValueObject()))
			{
				case 1:
					maskEnum = StringUtils.isNullOrEmpty(senderField) ? 1L : 3L;
					invited = false;
					msgMask = 1L;
					messageClass = XorStringDecoder.decode(new byte[] {});
					break;
				case 3:
					msgMask = 3L;
					messageClass = XorStringDecoder.decode(new byte[] {});
					break;
				case 5:
					maskEnum = 7L;
					messageClass = XorStringDecoder.decode(new byte[] {});
					break;
				default:
					break;
			}
			// Passing false skips validation, and the empty recipient string adds no rows, so
			// recipients come only from the organizer and attendees below.
			MapiMessage result = new MapiMessage(senderAdd, StringUtils.EMPTY, location,
					categories, format, false);
			if (!StringUtils.isNullOrEmpty(senderName))
			{
				result.setSenderName(senderName);
			}
			byte[] bodyBytes;
			// The alternate description wins when non-empty, with two fixed substrings stripped
			// before compression; otherwise the cleaned description is used. The bytes go to
			// 269025538, as in the address constructor.
			ContentLine body = mainItem.getProperty(ContentLine.ALT_DESCRIPTION);
			if (body != null && !StringUtils.isNullOrEmpty(body.getValue()))
			{
				bodyBytes = EncodingHelper.getAscii().encode(
						MimeTextCodec.encodeCompressed(StringUtils.replace(
								StringUtils.replace(body.getValue(), XorStringDecoder.decode(new byte[] {}), StringUtils.EMPTY),
								XorStringDecoder.decode(new byte[] {}), "")));
			}
			else
			{
				bodyBytes = EncodingHelper.getAscii().encode(MimeTextCodec.decodeCompressed(categories));
			}
			result.getProperties().add(269025538L, new StringPropertyValue(bodyBytes));
			result.setBooleanPropertyByLid(true, 33350L, NamedPropertySets.APPOINTMENT.toGuid());
			result.setLongPropertyByLid(maskEnum, 33303L, NamedPropertySets.APPOINTMENT.toGuid());
			result.setBooleanPropertyByLid(false, 33301L, NamedPropertySets.APPOINTMENT.toGuid());
			result.setLongPropertyById(getBusyStatus(mainItem), 33285, NamedPropertySets.APPOINTMENT.toGuid());
			// A UID is turned into an id together with the current time; without one a new id is
			// made. The same bytes are stored under MEETING LIDs 35 and 3.
			byte[] globalAppIdBytes = mainItem.getUid() != null
					&& !StringUtils.isNullOrEmpty(mainItem.getUid().getValue())
							? MessageUtils.encodeWithCurrentTime(mainItem.getUid().getValue())
							: MessageUtils.newIdentifierBytes();
			result.setBinaryPropertyByLid(globalAppIdBytes, 35L, NamedPropertySets.MEETING.toGuid());
			result.setBinaryPropertyByLid(globalAppIdBytes, 3L, NamedPropertySets.MEETING.toGuid());
			result.setLongPropertyByLid(0L, 33345L, NamedPropertySets.APPOINTMENT.toGuid());
			result.setBooleanPropertyByLid(invited, 33321L, NamedPropertySets.APPOINTMENT.toGuid());
			result.setLongPropertyByLid(2L, 33316L, NamedPropertySets.APPOINTMENT.toGuid());
			TimeZoneData timeZoneContainer = (TimeZoneData) calendarItem
					.getSubItem(XorStringDecoder.decode(new byte[] {}));
			// Without a time-zone component, the offset is the default zone's current offset in
			// minutes, minus 60 when daylight time is in effect now: a zone at UTC+1 reports 120
			// in summer and ends at 60. With a component, its UTC offset in milliseconds is
			// divided by 60000.
			int timeZoneOffsetMinutes;
			if (timeZoneContainer == null)
			{
				timeZoneOffsetMinutes = TypeCast.toInt32(Double.valueOf(TimeZoneHelper.getOffset(TimeZone.getDefault(),
						DateTime.getNow().Clone()).getTotalMinutes()), 14);
				if (TimeZone.getDefault().inDaylightTime(new Date()))
				{
					timeZoneOffsetMinutes -= 60;
				}
			}
			else
			{
				timeZoneOffsetMinutes = new TimeZoneInfo2(timeZoneContainer).getUtcOffset() / 60000;
			}
			MapiCalendarTimeZone timeZoneData = new MapiCalendarTimeZone();
			timeZoneData.setKeyName(timeZoneContainer != null && timeZoneContainer.getTimeZoneName() != null
					&& timeZoneContainer.getTimeZoneName().getValue() != null
							? timeZoneContainer.getTimeZoneName().getValue()
							: XorStringDecoder.decode(new byte[] {}));
			DefaultSettingsCollection standardSettings = timeZoneContainer == null ? null
					: (DefaultSettingsCollection) timeZoneContainer.getParameters().getParameter(
							XorStringDecoder.decode(new byte[] {}));
			KeyedAttribute daylightSettings = timeZoneContainer == null ? null
					: (KeyedAttribute) timeZoneContainer.getParameters().getParameter(
							XorStringDecoder.decode(new byte[] {}));
			MapiCalendarTimeZoneInfo timeZoneInfo = new MapiCalendarTimeZoneInfo();
			timeZoneInfo.setTimeZoneFlags(2);
			timeZoneInfo.setYear(1601);
			// Bias is the negated offset, so 60 becomes -60. Standard bias is the offset minus the
			// standard span in minutes, with the milliseconds cast to int before dividing.
			// Daylight bias is the daylight span minus the standard span, in minutes. Either one
			// is 0 when its settings are missing.
			timeZoneInfo.setBias(-timeZoneOffsetMinutes);
			timeZoneInfo.setStandardBias(standardSettings == null ? 0 : timeZoneOffsetMinutes
					- (int) standardSettings.getStandardRange().getSpan().getTotalMilliseconds() / 60000);
			timeZoneInfo.setDaylightBias(daylightSettings == null ? 0 : (int) (daylightSettings.getValue().getSpan().getTotalMilliseconds()
					- daylightSettings.getStandardRange().getSpan().getTotalMilliseconds()) / 60000);
			timeZoneInfo.setStandardDate(readSystemTime(standardSettings));
			timeZoneInfo.setDaylightDate(readSystemTime(daylightSettings));
			timeZoneData.getTimeZoneRules().addItem(timeZoneInfo);
			boolean isRecurring = false;
			byte[] pattern;
			// A recurrence pattern marks the item as recurring, changes the rule flags from 2 to
			// 3, and stores the zone data and a compact rule under two more ids. Both branches
			// store the zone data under 33374 and 33375.
			if ((pattern = MapiCalendarRecurrencePatternFactory.createPattern(mainItem, exceptions,
					timeZoneData, result)) != null)
			{
				result.setBinaryPropertyByLid(pattern, 33302L, NamedPropertySets.APPOINTMENT.toGuid());
				isRecurring = true;
				timeZoneInfo.setTimeZoneFlags(3);
				result.setBinaryPropertyById(timeZoneData.toBytes(), 33376, NamedPropertySets.APPOINTMENT.toGuid());
				result.setBinaryPropertyById(timeZoneInfo.toCompactBytes(), 33331, NamedPropertySets.APPOINTMENT.toGuid());
			}
			result.setBinaryPropertyById(timeZoneData.toBytes(), 33374, NamedPropertySets.APPOINTMENT.toGuid());
			result.setBinaryPropertyById(timeZoneData.toBytes(), 33375, NamedPropertySets.APPOINTMENT.toGuid());
			// The offset string is built from IntMath.divRem: -330 minutes gives -5 hours with
			// remainder -30, written as -5 and 30 after IntMath.absolute. A zero offset uses a
			// fixed string.
			int[] remainderOut = new int[] {0};
			int hours = IntMath.divRem(timeZoneOffsetMinutes, 60, remainderOut);
			int minutes = remainderOut[0];
			result.setStringPropertyById((hours == 0 && minutes == 0)
					? XorStringDecoder.decode(new byte[] {})
					: StringUtils.format(XorStringDecoder.decode(new byte[] {}),
							new Object[] { Integer.valueOf(hours), Integer.valueOf(IntMath.absolute(minutes)) }), format,
					33332, NamedPropertySets.APPOINTMENT.toGuid());
			StartTimeProperty start;
			// Start and end are converted through timeZoneData.toLocalTime and stored only when
			// they differ from MinValue.
			if ((start = (StartTimeProperty) mainItem.getProperty(ContentLine.DTSTART)) != null
					&& DateTime.op_Inequality(start.getValue().getDateTime(), DateTime.MinValue))
			{
				DateTime startDt = start.getValue().getDateTime().Clone();
				timeZoneData.toLocalTime(startDt.Clone()).CloneTo(startDt);
				result.setNamedPropertyByLid(64, MapiProperty.fromDateTime(startDt.Clone()), 33294L,
						NamedPropertySets.APPOINTMENT.toGuid());
			}
			result.setBooleanPropertyByLid(false, 33370L, NamedPropertySets.APPOINTMENT.toGuid());
			// The SEQUENCE value, or 0 when it is absent, is stored as a long under LID 33281.
			IntegerParameter duration = (IntegerParameter) mainItem.getProperty(ContentLine.SEQUENCE);
			long msec = 0L;
			if (duration != null)
			{
				msec = duration.getLongValue();
			}
			result.setLongPropertyByLid(msec, 33281L, NamedPropertySets.APPOINTMENT.toGuid());
			EndTimeProperty end;
			if ((end = mainItem.getEnd()) != null
					&& DateTime.op_Inequality(end.getValue().getDateTime(), DateTime.MinValue))
			{
				DateTime endDt = end.getValue().getDateTime().Clone();
				timeZoneData.toLocalTime(endDt.Clone()).CloneTo(endDt);
				result.setNamedPropertyByLid(64, MapiProperty.fromDateTime(endDt.Clone()), 33293L,
						NamedPropertySets.APPOINTMENT.toGuid());
			}
			result.setBooleanPropertyByLid(isRecurring, 5L, NamedPropertySets.MEETING.toGuid());
			result.setBooleanPropertyByLid(isRecurring, 33315L, NamedPropertySets.APPOINTMENT.toGuid());
			result.setStringPropertyByLid(
					mainItem.getLocation() != null ? mainItem.getLocation().getValue() : StringUtils.EMPTY,
					format, 33288L, NamedPropertySets.APPOINTMENT.toGuid());
			// DTSTAMP sets the creation, modification and submit times; without it, the submit
			// time from the constructor is removed. LAST_MODIFIED and then another fixed property
			// overwrite dateTime in turn, and the final value is stored under MEETING LID 26
			// unless it is MinValue.
			TextPropertyValue dtStamp = (TextPropertyValue) mainItem.getProperty(ContentLine.DTSTAMP);
			DateTime dateTime = new DateTime();
			if (dtStamp != null)
			{
				dtStamp.getValue().getDateTime().CloneTo(dateTime);
				if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
				{
					result.setPropertyDateTime(805765184L, dateTime.Clone());
					result.setPropertyDateTime(805830720L, dateTime.Clone());
					result.setPropertyDateTime(3735616L, dateTime.Clone());
				}
			}
			else
			{
				result.getProperties().remove(3735616L);
			}
			ZoneTimeRange tsNode;
			if ((tsNode = (ZoneTimeRange) mainItem.getProperty(ContentLine.LAST_MODIFIED)) != null)
			{
				tsNode.getValue().getDateTime().CloneTo(dateTime);
			}
			ToggleableItem cre;
			if ((cre = (ToggleableItem) mainItem.getProperty(XorStringDecoder.decode(new byte[] {}))) != null)
			{
				ZoneTimeRange item = new ZoneTimeRange(cre.getValue());
				item.getValue().getDateTime().CloneTo(dateTime);
			}
			if (DateTime.op_Inequality(dateTime, DateTime.MinValue))
			{
				result.setNamedPropertyByLid(64, MapiProperty.fromDateTime(dateTime.Clone()), 26L,
						NamedPropertySets.MEETING.toGuid());
			}
			result.setLongPropertyByLid(msgMask, 33304L, NamedPropertySets.APPOINTMENT.toGuid());
			ToggleableItem priority;
			if ((priority = (ToggleableItem) mainItem.getProperty(XorStringDecoder.decode(new byte[] {}))) != null)
			{
				result.setPropertyLong(1507331L, IntFormatter.parseInt(priority.getValue()));
			}
			result.setPropertyString(1703966L, messageClass, format);
			result.setPropertyLong(202833931L, 1L);
			result.setPropertyLong(6488075L,
					StringUtils.equalsIgnoreCase(messageClass, XorStringDecoder.decode(new byte[] {})) ? 1L : 0L);

			// The mask under APPOINTMENT LID 33301 is 1 only when a fixed property holds one fixed
			// value. It overwrites the false stored under the same LID earlier.
			long maskToUse = 0L;
			ToggleableItem tempMaskFrom = (ToggleableItem) mainItem.getProperty(XorStringDecoder.decode(new byte[] {}));
			if (tempMaskFrom != null && XorStringDecoder.decode(new byte[] {}).equals(tempMaskFrom.getValue()))
			{
				maskToUse = 1L;
			}

			result.setNamedPropertyByLid(11, BitConverter.getBytesInt64(maskToUse), 33301L,
					NamedPropertySets.APPOINTMENT.toGuid());
			result.setStringPropertyByLid(XorStringDecoder.decode(new byte[] {}), format, 36L,
					NamedPropertySets.MEETING.toGuid());

			// Flags are reset to 1, replacing the 8 set by the constructor. The organizer becomes
			// row 0 with 1610416131 set to 3, and each attendee becomes the next row with value 1.
			result.setMessageFlags(1L);
			if (mainItem.getOrganizer() != null && !StringUtils.isNullOrEmpty(mainItem.getOrganizer().getValue()))
			{
				MapiRecipient senderRecipient = MapiRecipient.createFromNode(mainItem.getOrganizer(), format, 0,
						result.getCodePage());
				senderRecipient.setPropertyLong(1610416131L, 3L);
				result.getRecipients().addMapiRecipient(senderRecipient);
			}
			for (ContentLine item : (Iterable<ContentLine>) mainItem.getPropertyList(ContentLine.ATTENDEE))
			{
				MapiRecipient recipient = MapiRecipient.createFromNode(item, format,
						result.getRecipients().size(), result.getCodePage());
				recipient.setPropertyLong(1610416131L, 1L);
				result.getRecipients().addMapiRecipient(recipient);
			}
			// An alarm turns on COMMON 34051 and stores a reminder in minutes under 34049, 15 by
			// default. A week count gives weeks * 7 days (1 week is 10080 minutes); otherwise
			// days, hours, minutes and seconds are summed. An absolute trigger uses its distance
			// from the event end. The stored value is the absolute number of minutes, so a trigger
			// 15 minutes before gives 15.
			ItemProperties remindersHeader;
			if ((remindersHeader = (ItemProperties) mainItem.getHeaders()
					.getParameter(ParameterizedItem.ALARM)) != null)
			{
				result.setBooleanPropertyById(true, 34051, NamedPropertySets.COMMON.toGuid());
				int remVal = 15;
				if (remindersHeader.getSummary() != null && remindersHeader.getSummary().getSettings() != null)
				{
					if (remindersHeader.getSummary().getSettings().getWeeks() > 0)
					{
						int days = remindersHeader.getSummary().getSettings().getWeeks() * 7;
						remVal = (int) new TimeSpan(days, 0, 0, 0).getTotalMinutes();
					}
					else
					{
						remVal = (int) new TimeSpan(remindersHeader.getSummary().getSettings().getDays(),
								remindersHeader.getSummary().getSettings().getHours(),
								remindersHeader.getSummary().getSettings().getMinutes(),
								remindersHeader.getSummary().getSettings().getSeconds()).getTotalMinutes();
					}
				}
				else if (remindersHeader.getSummary() != null && remindersHeader.getSummary().getDetails() != null)
				{
					TimeSpan ts = new TimeSpan(remindersHeader.getSummary().getDetails().getDateTime().getTicks()
							- end.getValue().getDateTime().getTicks());
					remVal = (int) ts.getTotalMinutes();
				}
				result.setLongPropertyById(IntMath.absolute(remVal), 34049, NamedPropertySets.COMMON.toGuid());
				// An audio alarm sets 34078. If the alarm's owner also has an encoding with a
				// non-empty name, 34076 is set and that name is stored under 34079 through
				// setStringPropertyWithCodePage.
				if (remindersHeader.getStatus() != null
						&& StringUtils.equals(remindersHeader.getStatus().getValue(), AlarmAction.AUDIO.getValue()))
				{
					result.setBooleanPropertyById(true, 34078, NamedPropertySets.COMMON.toGuid());
					EncodingInfo charset = remindersHeader.getOwner() != null
							? remindersHeader.getOwner().getEncoding()
							: null;
					if (charset != null
							&& !StringUtils.isNullOrEmpty(charset.isNamed() ? charset.getName() : charset.toString()))
					{
						result.setBooleanPropertyById(true, 34076, NamedPropertySets.COMMON.toGuid());
						result.setStringPropertyWithCodePage(charset.isNamed() ? charset.getName() : charset.toString(),
								34079, NamedPropertySets.COMMON.toGuid());
					}
				}
			}
			return result;
		}
		TypedItem todo;
		if ((todo = (TypedItem) calendarItem.getSubItem(ParameterizedItem.TODO)) != null)
		{
			TaskConverter converter = new TaskConverter(calendarItem);
			MapiTask mapiTask = converter.getMapiTask();
			return mapiTask.toMapiMessage();
		}
		return null;
	}

	/**
	 * An explicit busy status wins: FREE gives 0, TENTATIVE 1, BUSY 2, and any other value keeps
	 * the default 1. Without it, transparency maps ALTERNATE_VALUE to 0 and DEFAULT_VALUE to 2.
	 * With neither, the result is 1.
	 */
	private static int getBusyStatus(CompoundHeader pItem)
	{
		int result = 1;
		TaskPriority p;
		if ((p = (TaskPriority) pItem.getProperty(ContentLine.BUSY_STATUS)) != null)
		{
			if (StringUtils.equals(p.getValue(), TaskPriority.FREE.getValue()))
			{
				result = 0;
			}
			else if (StringUtils.equals(p.getValue(), TaskPriority.TENTATIVE.getValue()))
			{
				result = 1;
			}
			else if (StringUtils.equals(p.getValue(), TaskPriority.BUSY.getValue()))
			{
				result = 2;
			}
			return result;
		}
		TextValueHolder il;
		if ((il = (TextValueHolder) pItem.getProperty(ContentLine.TRANSPARENCY)) != null)
		{
			if (StringUtils.equals(il.getValue(), TextValueHolder.ALTERNATE_VALUE.getValue()))
			{
				result = 0;
			}
			else if (StringUtils.equals(il.getValue(), TextValueHolder.DEFAULT_VALUE.getValue()))
			{
				result = 2;
			}
		}
		return result;
	}

	/**
	 * Fills a rule from a time-zone settings block. Null input, or a block without a sort key,
	 * returns an all-zero rule. The time fields come from the sort-key date, masked to 16 bits. In
	 * a recurrence property, the first weekday gives the day of week and the position: levels 1 to
	 * 4 are kept, -1 and 5 give 5, and any other level, such as 0, gives 0. The first month in the
	 * rule replaces the date's month.
	 */
	private static MapiCalendarTimeZoneRule readSystemTime(TimeZoneRuleSource ds)
	{
		MapiCalendarTimeZoneRule timeZoneDate = new MapiCalendarTimeZoneRule();
		if (ds != null && ds.getSortKey() != null)
		{
			DateTime dt = ds.getSortKey().getValue().getDateTime().Clone();
			timeZoneDate.setMilliseconds(dt.getMillisecond() & 0xffff);
			timeZoneDate.setSeconds(dt.getSecond() & 0xffff);
			timeZoneDate.setMinute(dt.getMinute() & 0xffff);
			timeZoneDate.setHour(dt.getHour() & 0xffff);
			timeZoneDate.setMonth(dt.getMonth() & 0xffff);
			RecurrenceRule r;
			if ((r = (RecurrenceRule) ds.getProperty(XorStringDecoder.decode(new byte[] {}))) != null)
			{
				DayList weekDays = r.getRule().getDays();
				if (weekDays.size() > 0)
				{
					WeekDay day = (WeekDay) weekDays.get_Item(0);
					timeZoneDate.setDayOfWeek(day.toShortNumber());
					if (day.getLevel() > 0 && day.getLevel() < 5)
					{
						timeZoneDate.setPosition(day.getLevel());
					}
					else if (day.getLevel() != -1 && day.getLevel() != 5)
					{
						timeZoneDate.setPosition(0);
					}
					else
					{
						timeZoneDate.setPosition(5);
					}
				}
				if (r.getRule().getMonths().size() > 0)
				{
					timeZoneDate.setMonth(((Integer) r.getRule().getMonths().get_Item(0)).intValue() & 0xffff);
				}
			}
			return timeZoneDate;
		}
		return timeZoneDate;
	}

	/**
	 * Returns the calendar conversion of the whole mail message when any view of a fixed media
	 * type holds a loadable calendar object, and null otherwise.
	 */
	private MapiMessage convertIfCalendar(MailMessage message, MapiConversionOptions options)
	{
		for (AlternateView altView : (Iterable<AlternateView>) message.getAlternateViews())
		{
			if (XorStringDecoder.decode(new byte[] {}).equals(altView.getContentType().getMediaType()))
			{
				altView.clearContent();
				ObjectNode objNode;
				if ((objNode = ObjectNode.load(altView.getStream())) != null)
				{
					return MapiMessage.convertCalendarMessage(message, options);
				}
			}
		}
		return null;
	}

	/**
	 * Copies dates, headers, subject, sender, display lists, body, flags, priority, sensitivity
	 * and a search key from a mail message. Submit time is the message date (now when unset) only
	 * when original dates are preserved, and now otherwise. Delivery time is the mail delivery
	 * date, falling back to that sent time, and creation and modification are always now. The
	 * subject is cut to 255 characters. Sender properties are written only when the message class
	 * is non-empty and starts with neither of two fixed prefixes.
	 */
	private void copyMailFieldsInternal(MailMessage message, MapiConversionOptions options)
	{
		options.getPreserveOriginalDates();
		int unicodeOffset = options.getFormat() == 1 ? 1 : 0;
		DateTime now = DateTime.getNow().Clone();
		DateTime sentTime = (DateTime.op_Equality(message.getDateTime(), DateTime.MinValue) ? now : message.getDateTime()).Clone();
		DateTime deliveryTime;
		if (DateTime.op_Equality(deliveryTime = MessageUtils.getDeliveryDate(message).Clone(), DateTime.MinValue))
		{
			sentTime.CloneTo(deliveryTime);
		}
		if (options.getPreserveOriginalDates())
		{
			this.setClientSubmitDateTime(sentTime.Clone());
		}
		else
		{
			this.setClientSubmitDateTime(now.Clone());
		}
		this.setDeliveryDateTime(deliveryTime.Clone());
		this.setPropertyDateTime(805765184L, now.Clone());
		this.setPropertyDateTime(805830720L, now.Clone());
		if (message.getHeaders().contains(HeaderNames.nameAt(39)))
		{
			this.setPropertyString(1703966L, message.getHeaders().get_Item(HeaderNames.nameAt(39)));
		}
		if (message.getHeaders().contains(HeaderNames.nameAt(40)))
		{
			this.setPropertyString(7602206L, message.getHeaders().get_Item(HeaderNames.nameAt(40)));
		}
		this.setProperty(MapiProperty.createMapiPropertyFromLong(1071513603L, this.getCodePage()));
		String subject = message.getSubject().length() > 255 ? StringUtils.substring(message.getSubject(), 0, 255)
				: message.getSubject();
		this.setSubject(subject);
		if (!StringUtils.isNullOrEmpty(this.getMessageClass())
				&& !StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5)
				&& !StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5))
		{
			this.setSenderProperties(message, unicodeOffset, this.getEncoding());
		}
		this.setPropertyString(235143198L, MessageUtils.joinAddresses(message.getTo(), options.getPreserveOriginalAddresses()));
		this.setPropertyString(235077662L, MessageUtils.joinAddresses(message.getCC(), options.getPreserveOriginalAddresses()));
		this.setPropertyString(235012126L, MessageUtils.joinAddresses(message.getBcc(), options.getPreserveOriginalAddresses()));
		this.setPropertyString(8192030L, message.toEmlString());
		String textBody = MessageUtils.getTextBody(message);
		String htmlBody = MessageUtils.getHtmlBody(message);
		// Line breaks in the HTML are replaced unless the HTML equals a fixed string, ignoring
		// case.
		if (!StringUtils.equalsIgnoreCase(htmlBody, XorStringDecoder.decode(new byte[] {})))
		{
			htmlBody = StringUtils.replace(htmlBody, "\n", XorStringDecoder.decode(new byte[] {}));
		}
		// When the forced-RTF option is on and the class starts with one of two fixed prefixes,
		// only the one-argument body setter runs. Otherwise a message with text and no HTML stores
		// the text body. A message with only HTML, or with an HTML body type and HTML, stores the
		// HTML bytes, sets 236912651 to 1, and writes 265849 or 134777 under 873267203.
		if (options.getForcedRtfBodyForAppointment() && !StringUtils.isNullOrEmpty(this.getMessageClass())
				&& (StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5)
						|| StringUtils.startsWith(this.getMessageClass(), XorStringDecoder.decode(new byte[] {}), (short) 5)))
		{
			this.setBodyProperties(message, options.getUseBodyCompression());
		}
		else
		{
			if (message.getBodyType() == 0 && !StringUtils.isNullOrEmpty(textBody)
					&& StringUtils.isNullOrEmpty(htmlBody))
			{
				this.setPropertyString(268435486L, textBody);
			}
			else if (StringUtils.isNullOrEmpty(textBody) && !StringUtils.isNullOrEmpty(htmlBody)
					|| message.getBodyType() == 1 && !StringUtils.isNullOrEmpty(htmlBody))
			{
				this.setPropertyBytes(269680898L, message.getEncoding().encode(htmlBody));
				this.setPropertyLong(236912651L, 1L);
				this.setPropertyLong(873267203L, unicodeOffset == 1 ? 265849 : 134777);
				// For HTML under 50,000,000 characters, a plain-text version is derived. It
				// replaces the text body when both are longer than 10 characters and their first
				// 10 characters differ.
				if (!StringUtils.isNullOrEmpty(htmlBody) && htmlBody.length() < 50000000)
				{
					String convertedText = MimeTextCodec.toPlainText(htmlBody, message.getEncoding());
					if (!StringUtils.isNullOrEmpty(textBody) && !StringUtils.isNullOrEmpty(convertedText)
							&& convertedText.length() > 10 && textBody.length() > 10
							&& !StringUtils.equals(StringUtils.substring(convertedText, 0, 10),
									StringUtils.substring(textBody, 0, 10)))
					{
						textBody = convertedText;
					}
				}
			}
			this.setBodyProperties(message, textBody, htmlBody, options.getUseBodyCompression());
		}
		// If the body getter still finds nothing, the original text is stored as a last resort.
		if (!StringUtils.isNullOrEmpty(textBody) && StringUtils.isNullOrEmpty(this.getBody()))
		{
			this.setPropertyString(268435486L, textBody);
		}
		if (!StringUtils.isNullOrEmpty(message.getMessageId()))
		{
			this.setPropertyString(271908894L, message.getMessageId());
		}
		// Flags start at 1 and become 17 with attachments or linked resources. They gain 8 when a
		// fixed header has a fixed value, which also removes the submit and delivery times set
		// above.
		long flags = 1L;
		if (message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0)
		{
			flags = 17L;
		}
		String headerName = XorStringDecoder.decode(new byte[] {});
		if (message.getHeaders().contains(headerName) && "".equals(message.getHeaders().get_Item(headerName)))
		{
			flags |= 8L;
			this.getProperties().remove(3735616L);
			this.getProperties().remove(235274304L);
		}
		if (message.getReadReceiptTo().size() > 0)
		{
			this.setReadReceiptRequested(true);
		}
		this.setMessageFlags(flags);
		// High priority stores 2 and Low stores 0; any other priority leaves the earlier value in
		// place.
		switch (message.getPriority())
		{
			case High:
				this.setPropertyLong(1507331L, 2L);
				break;
			case Low:
				this.setPropertyLong(1507331L, 0L);
				break;
			default:
				break;
		}
		// Normal, Personal, Private and CompanyConfidential store their enum value minus 1, None
		// stores 0, and any other value throws ArgumentOutOfRangeException.
		switch (message.getSensitivity())
		{
			case Normal:
			case Personal:
			case Private:
			case CompanyConfidential:
				this.setPropertyLong(3538947L, message.getSensitivity().getValue() - 1);
				break;
			case None:
				this.setPropertyLong(3538947L, 0L);
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}
		if (message.getHeaders().contains(XorStringDecoder.decode(new byte[] {})))
		{
			this.setPropertyLong(2293771L, 1L);
		}
		// The 16-byte value under 806027522 is the subject hash masked to 32 bits (0 without a
		// subject) followed by the message date's ticks, each as an 8-byte value.
		this.setPropertyBytes(806027522L, ByteArrayUtils.concat(
				BitConverter.getBytesInt64(!StringUtils.isNullOrEmpty(subject)
						? HashCalculator.create(0L, 0L).compute(subject) & 0xffffffffL : 0L),
				BitConverter.getBytesInt64(message.getDateTime().getTicks())));
		this.setPropertyString(6553630L, StringUtils.EMPTY);
	}

	/**
	 * Writes the sender properties from Sender, or from From when Sender is null; with neither,
	 * the five sender properties are removed. When From is null, the sender also fills the
	 * representing properties. When From is present, it sets the representing key and name, and
	 * stores its address only when the address is empty or MessageUtils.isPlainTextType accepts
	 * it, removing the address otherwise.
	 */
	private void setSenderProperties(MailMessage message, int unicodeOffset, EncodingHelper enc)
	{
		MailAddress sender;
		if ((sender = message.getSender()) == null && message.getFrom() != null)
		{
			sender = message.getFrom();
		}
		if (sender != null)
		{
			String senderEmail = sender.getAddress();
			String senderName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
			this.setSenderRecipientProperties(senderEmail, senderName, 203358238L, unicodeOffset, enc);
			if (message.getFrom() == null)
			{
				this.setSenderRecipientProperties(senderEmail, senderName, 6619166L, unicodeOffset, enc);
			}
		}
		else
		{
			this.getProperties().remove(203292702L + unicodeOffset);
			this.getProperties().remove(203358238L + unicodeOffset);
			this.getProperties().remove(203227394L);
			this.getProperties().remove(202965250L);
			this.getProperties().remove(203030558L + unicodeOffset);
		}
		if (message.getFrom() != null)
		{
			MailAddress from = message.getFrom();
			String senderEmail = from.getAddress();
			String addressType = StringUtils.format("", new Object[] { StringUtils.normalize(senderEmail) });
			this.setPropertyBytes(3866882L, EncodingHelper.getAscii().encode(addressType));
			long representingTag = 6619166L + unicodeOffset;
			if (StringUtils.isNullOrEmpty(senderEmail) || MessageUtils.isPlainTextType(senderEmail))
			{
				this.setPropertyBytes(representingTag, enc.encode(senderEmail));
			}
			else
			{
				this.getProperties().remove(representingTag);
			}
			this.setSentRepresentingName(from.getDisplayName());
		}
	}

	/**
	 * Writes one address family for base 203358238 (sender) or 6619166 (representing); any other
	 * base throws NotSupportedException. The key bytes are always written. The address is stored
	 * only when it is non-empty and MessageUtils.isPlainTextType accepts it, and is removed
	 * otherwise. The sender family also gets the record bytes and the name in the given encoding.
	 * The representing family sets its name through setSentRepresentingName, which may append the
	 * address.
	 */
	private void setSenderRecipientProperties(String address, String name, long baseProp, int unicodeOffset,
			EncodingHelper enc)
	{
		long mainProp = baseProp + unicodeOffset;
		long tmpNameProp;
		long tmpSenderDisplayProp;
		if (baseProp == 203358238L)
		{
			tmpNameProp = 203227394L;
			tmpSenderDisplayProp = 202965250L;
		}
		else if (baseProp == 6619166L)
		{
			tmpNameProp = 3866882L;
			tmpSenderDisplayProp = 4260098L;
		}
		else
		{
			throw new NotSupportedException(XorStringDecoder.decode(new byte[] {}));
		}
		byte[] nameBytes = EncodingHelper
				.getAscii().encode(StringUtils.format("", new Object[] { StringUtils.normalize(address) }));
		byte[] emailSearchKey = MessageUtils.buildRecordBytes(address, null,
				XorStringDecoder.decode(new byte[] {}));
		this.setPropertyBytes(tmpNameProp, nameBytes);
		if (!StringUtils.isNullOrEmpty(address) && MessageUtils.isPlainTextType(address))
		{
			this.setPropertyBytes(mainProp, enc.encode(address));
		}
		else
		{
			this.getProperties().remove(mainProp);
		}
		if (baseProp == 203358238L)
		{
			this.setPropertyBytes(tmpSenderDisplayProp, emailSearchKey);
			this.setPropertyBytes(203030558L + unicodeOffset, enc.encode(name));
		}
		else
		{
			this.setSentRepresentingName(name);
		}
	}

	/**
	 * An empty mail body stores nothing. Otherwise the extracted text is encoded with a detected
	 * charset and stored under 269025538, with the boolean passed on to StringPropertyValue.
	 */
	private void setBodyProperties(MailMessage message, boolean forceUnicode)
	{
		if (message.getBody().length() == 0)
		{
			return;
		}
		String textBody = MessageUtils.extractBodyText(message);
		byte[] textBodyBytes = MessageUtils.encodeWithDetectedCharset(textBody);
		this.getProperties().add(269025538L,
				new StringPropertyValue(textBodyBytes, forceUnicode));
	}

	/**
	 * Prefers the bytes MessageUtils.getAlternateViewBytes returns. Without them, non-empty HTML
	 * first has the references to each linked resource whose content is not ready rewritten
	 * between two formatted forms of its object identifier, and is then fold-encoded. Empty HTML
	 * falls back to the first non-empty of the HTML and the text argument. The value is stored
	 * under the tag StringPropertyValue reports.
	 */
	private void setBodyProperties(MailMessage message, String mhtBody, String htmlBody,
			boolean forceUnicode)
	{
		byte[] altData = MessageUtils.getAlternateViewBytes(message);
		try
		{
			if (altData == null)
			{
				String textForEncoding;
				if (!StringUtils.isNullOrEmpty(htmlBody))
				{
					Iterator resourceIterator = message.getLinkedResources().iterator();
					while (resourceIterator.hasNext())
					{
						LinkedResource resource = (LinkedResource) resourceIterator.next();
						if (resource.getContentHolder() != null && !resource.getContentHolder().isReady())
						{
							String cid = resource.getContentHolder().getObjectIdentifier();
							htmlBody = StringUtils.replace(htmlBody,
									StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { cid }),
									StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { cid }));
						}
					}
					textForEncoding = MimeTextCodec.encodeFolded(htmlBody);
				}
				else
				{
					textForEncoding = MessageUtils.firstNonEmpty(htmlBody, mhtBody);
				}
				altData = MessageUtils.encodeWithDetectedCharset(textForEncoding);
			}
			StringPropertyValue bodyProp = new StringPropertyValue(altData, forceUnicode);
			this.getProperties().add(bodyProp.getTag(), bodyProp);
		}
		catch (RuntimeException e)
		{
			// a body that cannot be converted is left out
		}
	}

	/**
	 * Finds the first recipient whose address equals the trimmed input and returns the data of its
	 * property 268370178, or null when no recipient matches.
	 */
	private byte[] getRecipientEntryId(String recipient)
	{
		Iterator iterator = this.getRecipients().iterator();
		while (iterator.hasNext())
		{
			MapiRecipient item = (MapiRecipient) iterator.next();
			if (StringUtils.equals(item.getEmailAddress(), StringUtils.trim(recipient)))
			{
				return item.properties.get_Item(268370178L).getData();
			}
		}
		return null;
	}

	/**
	 * Writes an embedded message as a nested storage under a fixed name. The message is re-read
	 * from the object property's bytes, and its sub-storage properties go through writeProperty.
	 * Its recipients and attachments get storages numbered by list position, not by the
	 * attachment-number property writeTo uses. Nested object attachments recurse the same way, and
	 * the object's property stream is added last.
	 */
	private void writeSubStorage(StreamDictionary parentNode, MapiObjectProperty objProp)
	{
		parentNode.addNested(XorStringDecoder.decode(new byte[] {}), new StreamDictionary());
		MapiMessage message = readEmbeddedMessage(objProp);
		MapiPropertyCollection props = message.getSubStorages();
		for (MapiProperty item : (Iterable<MapiProperty>) props.getValues())
		{
			this.writeProperty(
					(StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {})),
					item);
		}

		for (int i = 0; i < message.recipients.size(); i++)
		{
			((StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {}))).addItem(
					StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(i) }),
					((MapiRecipient) message.recipients.get_Item(i)).getContent());
		}

		for (int i = 0; i < message.attachments.size(); i++)
		{
			((StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {}))).addItem(
					StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { Integer.valueOf(i) }),
					((MapiAttachment) message.attachments.get_Item(i)).getContent());
			if (((MapiAttachment) message.attachments.get_Item(i)).getObjectData() != null)
			{
				if (((MapiAttachment) message.attachments.get_Item(i)).getObjectData().isOutlookMessage())
				{
					((StreamDictionary) ((StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {})))
							.getValue(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
									new Object[] { Integer.valueOf(i) })))
							.removeItemByKey(XorStringDecoder.decode(new byte[] {}));
					this.writeSubStorage(
							(StreamDictionary) TypeCast.cast(
									((StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {})))
											.getValue(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
													new Object[] { Integer.valueOf(i) })),
									StreamDictionary.class),
							((MapiAttachment) message.attachments.get_Item(i)).getObjectData());
				}
				else
				{
					((StreamDictionary) ((StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {})))
							.getValue(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
									new Object[] { Integer.valueOf(i) })))
							.removeItemByKey(XorStringDecoder.decode(new byte[] {}));
					this.writeOleStorage(
							(StreamDictionary) TypeCast.cast(
									((StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {})))
											.getValue(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
													new Object[] { Integer.valueOf(i) })),
									StreamDictionary.class),
							((MapiAttachment) message.attachments.get_Item(i)).getObjectData());
				}
			}
		}

		MemoryStream subStream = objProp.extractOleStream(message);
		((StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {})))
				.addStream(XorStringDecoder.decode(new byte[] {}), subStream);
	}

	/**
	 * Walks the layout setReplyTo writes: the count at offset 0, the total length skipped, and
	 * entries from offset 8. An entry length of 0 or less, or over 1000, is re-read 2 bytes later,
	 * which skips the two zero bytes prefixLength adds. After an entry, the read sees 0, 0 and the
	 * low half of the next length, say 50, giving 50 << 16 = 3276800, so the reader steps 2 bytes
	 * and gets 50. A length under 20, or one running past the buffer, ends the walk.
	 */
	private static String decodeRecipientList(byte[] entryId)
	{
		if (entryId == null || entryId.length == 0)
		{
			return StringUtils.EMPTY;
		}
		int numAddresses = BitConverter.toInt32(entryId, 0);
		int index = 8;
		MessageBuilder builder = new MessageBuilder();
		for (int i = 0; i < numAddresses; i++)
		{
			if (index < 0 || index > entryId.length - 4)
			{
				break;
			}
			int bufferLength = BitConverter.toInt32(entryId, index);
			if (bufferLength <= 0 || bufferLength > 1000)
			{
				index += 2;
				if (index > entryId.length - 4)
				{
					break;
				}
				bufferLength = BitConverter.toInt32(entryId, index);
			}
			if (bufferLength < 20 || bufferLength > entryId.length - index - 4)
			{
				break;
			}
			index += 4; // skip bufferLength
			// Four more bytes are skipped, then MarkerDetector examines the next 16 bytes to
			// choose ANSI decoding (0) or Unicode decoding (any other value).
			index += 4;
			int marker = MarkerDetector.detectMarker(entryId, index);
			index += 16;
			String address;
			switch (marker)
			{
				case 0:
					address = MapiMessage.readAnsiString(entryId, index, bufferLength);
					break;
				case 1:
					address = MapiMessage.readUnicodeString(entryId, index, bufferLength);
					break;
				default:
					address = MapiMessage.readUnicodeString(entryId, index, bufferLength);
					break;
			}
			index += bufferLength - 20; // go to next address
			builder.append(address);
			// A separator is added after each non-empty address except the last; an empty address
			// adds nothing.
			if (!StringUtils.isNullOrEmpty(address) && i != numAddresses - 1)
			{
				builder.append("");
			}
		}
		return builder.toString();
	}

	/**
	 * Skips 4 more bytes and decodes bufferLength - 24 bytes as Unicode, split on NUL. When the
	 * first and third parts match, one of them is returned; otherwise both are formatted together.
	 * Any failure, such as fewer than three parts, gives an empty string.
	 */
	private static String readUnicodeString(byte[] entryId, int index, int bufferLength)
	{
		index += 4;
		try
		{
			String data = EncodingHelper.getUnicode().decode(entryId, index, bufferLength - 24);
			String[] parts = StringUtils.split(data, new char[] { '\0' }, (short) 1);
			if (StringUtils.equals(parts[0], parts[2]))
			{
				return parts[0];
			}
			return StringUtils.format(XorStringDecoder.decode(new byte[] {}), new Object[] { parts[0], parts[2] });
		}
		catch (RuntimeException x)
		{
			return StringUtils.EMPTY;
		}
	}

	/**
	 * Entries under 29 bytes give an empty string. Otherwise 8 more bytes are skipped and
	 * bufferLength - 29 bytes are read as ASCII.
	 */
	private static String readAnsiString(byte[] entryId, int index, int bufferLength)
	{
		if (bufferLength < 29)
		{
			return StringUtils.EMPTY;
		}
		index += 4;
		index += 4;
		return EncodingHelper.getAscii().decode(entryId, index, bufferLength - 28 - 1);
	}

	/**
	 * Creates the nested OLE storage with the format's class id, or a fixed id when the format is
	 * unknown, and writes each object property as a stream named after the property.
	 */
	private void writeOleStorage(StreamDictionary parentNode, MapiObjectProperty objProp)
	{
		parentNode.addNested(XorStringDecoder.decode(new byte[] {}),
				objProp.getOleDocumentFormat() == OleDocumentFormat.getUnknown()
						? new StreamDictionary(new Guid(XorStringDecoder.decode(new byte[] {})))
						: new StreamDictionary(objProp.getOleDocumentFormat().getClassId().toGuid()));
		for (MapiProperty item : (Iterable<MapiProperty>) objProp.getProperties().getValues())
		{
			((StreamDictionary) parentNode.getValue(XorStringDecoder.decode(new byte[] {}))).addStream(
					item.getName(), new MemoryStream(item.getData()));
		}
	}

	/**
	 * Maps a property data type to the two-byte code encodeStringEntry writes. Types with 0x1000
	 * set get 20 in the second byte, so 31 gives {8, 0} and 4127 gives {8, 20}. 2 and 3 share {3,
	 * 0}, 30 and 31 share {8, 0}, and unsupported types throw NotSupportedException naming the
	 * type.
	 */
	private byte[] busyStatusLookup(int clendarDataType)
	{
		switch (clendarDataType)
		{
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
				throw new NotSupportedException(StringUtils.format(XorStringDecoder.decode(new byte[] {}),
						new Object[] { EnumExtensions.toString(MapiPropertyType.class, clendarDataType) }));
		}
	}

	/**
	 * Appends one name record to a list built by buildStringProperty and raises the record count,
	 * stored as an Int32 at bytes 2 to 5 after the 2-byte header. A list holding 1 record comes
	 * back holding 2, with the new record at the end. The bytes are boxed into a List so ranges
	 * can be removed and inserted.
	 */
	private byte[] appendStringEntry(byte[] data, String entry, int dataType)
	{
		List newData = new List();
		newData.addRange(Array.toGenericList(Array.boxing(data)));
		newData.addRange(this.encodeStringEntry(entry, dataType));
		int num = BitConverter.toInt32(toByteArray((Byte[]) newData.getRange(2, 4).toArray(new Byte[0])), 0);
		num++;
		newData.removeRange(2, 4); // remove old number of records
		// insert new number of records
		newData.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(num))));
		return toByteArray((Byte[]) newData.toArray(new Byte[0]));
	}

	/**
	 * Unboxes the bytes, writing 0 for null entries.
	 */
	final byte[] toByteArray(Byte[] bArry)
	{
		byte[] newArry = new byte[bArry.length];
		for (int i = 0; i < bArry.length; i++)
		{
			newArry[i] = bArry[i] == null ? (byte) 0 : bArry[i].byteValue();
		}
		return newArry;
	}

	/**
	 * Starts a name list: an Int16 header of 259, an Int32 record count of 1, then the first
	 * record.
	 */
	private byte[] buildStringProperty(String propName, int dataType)
	{
		List data = new List();
		data.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16((short) 259))));
		data.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
		data.addRange(this.encodeStringEntry(propName, dataType));
		return toByteArray((Byte[]) data.toArray(new Byte[0]));
	}

	/**
	 * Lays out one record: Int32 45, the type code, Int32 0, an Int16 character count, the Unicode
	 * bytes, a one-byte count, the default-encoding bytes, eight zero bytes, an Int32 of 2 * count
	 * + 1, the one-byte count again, the Unicode bytes again, and a closing Int32 0. For "abc" the
	 * counts are 3 and that Int32 is 7. The one-byte fields keep only the low 8 bits, so a
	 * 300-character name records 44.
	 */
	private List encodeStringEntry(String propName, int dataType)
	{
		short length = (short) propName.length();
		byte[] unicodeData = EncodingHelper.getUnicode().encode(propName);
		byte[] ansiData = EncodingUtils.getDefaultEncoding().encode(propName);
		List record = new List();
		record.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(45))));
		record.addRange(Array.toGenericList(Array.boxing(this.busyStatusLookup(dataType))));
		record.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
		record.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16(length))));
		record.addRange(Array.toGenericList(Array.boxing(unicodeData)));
		record.addItem((byte) length);
		record.addRange(Array.toGenericList(Array.boxing(ansiData)));
		record.addItem((byte) 0);
		record.addItem((byte) 0);
		record.addItem((byte) 0);
		record.addItem((byte) 0);
		record.addItem((byte) 0);
		record.addItem((byte) 0);
		record.addItem((byte) 0);
		record.addItem((byte) 0);
		record.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32((length << 1) + 1))));
		record.addItem((byte) length);
		record.addRange(Array.toGenericList(Array.boxing(unicodeData)));
		record.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
		return record;
	}

	/**
	 * Estimates the message size: the total property size, plus each attachment's size property
	 * (or its storage size when that property is missing), plus each recipient's property count.
	 */
	final int computeSize()
	{
		int size = 0 + this.getProperties().getTotalSize();
		for (MapiAttachment item : (Iterable<MapiAttachment>) this.getAttachments())
		{
			int[] sizeOut = new int[] {0};
			boolean hasSize = item.tryGetPropertyInt32(236978179L, sizeOut);
			int attSize = sizeOut[0];
			if (hasSize)
			{
				size += attSize;
			}
			else
			{
				size += item.getStorageSize();
			}
		}

		Iterator iterator = this.getRecipients().iterator();
		while (iterator.hasNext())
		{
			size += ((MapiRecipient) iterator.next()).getPropertyCount();
		}

		return size;
	}

	/**
	 * Grows a MemoryStream target by twice computeSize before writing, so a size of 10,000 adds
	 * 20,000 bytes of capacity; other streams are left alone.
	 */
	private void reserveCapacity(Stream stream)
	{
		MemoryStream ms;
		if ((ms = (MemoryStream) TypeCast.cast(stream, MemoryStream.class)) != null)
		{
			ms.setCapacity(ms.getCapacity() + (this.computeSize() << 1));
		}
	}

	/**
	 * Cache of parsed headers. Null or empty means getHeaders parses the transport-header property
	 * again, and writeTo writes a non-empty cache back into that property.
	 */
	private HeaderCollection headers;
	/**
	 * Source object that updateSubjectFromSource and setProperty(MapiAttachment, ...) unwrap as a
	 * ValidatedBlob. It is passed as content to the mail messages built by toMailMessage and
	 * saveWithOptions, and clones share it.
	 */
	private Object source = new ValidatedBlob();

	/**
	 * Maps format and save-type names to indices 0 to 9. loadMessageByFormat handles 0 to 5 and
	 * saveWithOptions 0 to 4, so the meaning of each switch case depends on the order of these
	 * entries.
	 */
	private static final StringSwitchMap formatLookup = new StringSwitchMap(
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}),
			XorStringDecoder.decode(new byte[] {}));

}
