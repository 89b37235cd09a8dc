/*
 * Models a MAPI message as property collections (innerProperties, the propertyStream and
 * subStorages) plus recipients and attachments. Messages are built from constructor arguments,
 * read from compound-file MSG or TNEF streams, or converted from MailMessage objects, with
 * separate paths for TNEF-carrying, signed and calendar mail. They are written back out through
 * writeMsg or a TnefSerializer. Most property writes go through setProperty, which fills both
 * subStorages and innerProperties; writeMsg then walks subStorages, recipients, attachments and
 * finally the property stream into a CompoundFile. Unicode/ANSI conversion and deepClone both work
 * on a copy made by an in-memory MSG write-and-read round trip, so the source message is left
 * unchanged.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.ICloneable;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.NumberParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.runtime.StringSet;
import com.aspose.email.internal.streams.StreamBridge;
import com.aspose.email.internal.streams.StreamWriteAction;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/** 
 <p>Represents MAPI message.</p>
*/
public final class MapiMessage extends MapiMessageItemBase implements ICloneable, IMapiNodeCreator {
	/**
	 * Cache of the parsed transport headers. It stays null until getHeaders first runs, which
	 * fills it from the string under tag 8192030. writeMsg writes it back under that tag when it
	 * is not empty, so edits to the returned collection are persisted on save.
	 */
	private HeaderCollection headers;
	private static final StringSet imageMediaTypes = new StringSet("image/jpeg", "image/png", "image/gif", "image/bmp");

	/**
	 Creates an empty message to modify existing MapiMessage.
	 
	*/
	static MapiMessage createBlank() {
		// The default constructor has already added two properties; every collection is emptied
		// here and both code pages are set to zero, so fromMailContent starts from a message that
		// carries no properties, recipients, attachments or substorages at all.
		MapiMessage msg = new MapiMessage();
		msg.propertyStream.codePage = 0;
		msg.codePage = 0;
		msg.innerProperties.clear();
		msg.recipients.clear();
		msg.attachments.clear();
		msg.propertyStream.getProperties().clear();
		msg.subStorages.clear();
		return msg;
	}
	
	/**
	 * Adds the same two values that the Unicode branch of the full constructor writes: 265849
	 * under tag 873267203 and an empty Unicode string under 1703967. convertToUnicode writes
	 * 265849 under that tag and convertToAnsi writes 3705, so a new message starts with the
	 * Unicode setting.
	 */
	public MapiMessage() {
		setProperty(MapiProperty.create(873267203L, 265849L));
		setProperty(new MapiProperty(1703967L, Encoding.getUnicode().getBytes("")));
	}

	/** 
	 Initializes a new instance of the MapiMessage class.
	 @param from specifies an e-mail address from user. This e-mail address is assigned to display name and email address of user.
	 @param to specifies list of e-mail addresses to which the message is to be sent.
	 @param subject specifies the subject of message.
	 @param body specifies the message body.
	 @param format specifies if the message is Unicode or ANSI encoded
	 @param checkAddressFields specifies whether the sender and recipient addresses are validated
	*/
	MapiMessage(String from, String to, String subject, String body, int format, boolean checkAddressFields) {
		// Validation runs only when asked for. fromCalendar passes false and an empty "to", which
		// would otherwise be rejected here.
		if (checkAddressFields) {
			if (StringExtensions.isNullOrEmpty(to)) {
				throw new ArgumentNullException("", "The address of recipient can not be null or empty.");
			}

			// A null sender skips this check and, later on, all sender properties. A non-null
			// sender must pass isValidAddress.
			if (from != null && !MapiConversionHelper.isValidAddress(from)) {
				throw new ArgumentException("The sender address is not in a recognized format.", "from");
			}
		}

		// format must be a defined enum value. Only the value 1 selects the Unicode layout below;
		// every other defined value takes the ANSI branch.
		if (!com.aspose.email.system.Enum.isDefined(Operators.typeOf(OutlookMessageFormat.class), format)) {
			throw new InvalidEnumArgumentException("format", format, Operators.typeOf(OutlookMessageFormat.class));
		}

		boolean isUnicode = format == 1;
		long codePage = 34062L;
		String displayName = "";
		String displayNamePrefix = "";
		// All three timestamps get the current time. Tag 3735616 is the one readClientSubmitTime
		// reads back.
		setProperty(MapiProperty.create(805765184L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.create(805830720L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.create(3735616L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.create(267845635L, 0L));
		setProperty(MapiProperty.create(267649027L, 2L));
		setProperty(MapiProperty.create(1071513603L, getCodePage()));
		setProperty(MapiProperty.create(1507331L, 1L));
		setProperty(MapiProperty.create(236650507L, 0L));
		// The string tags in each pair differ by one (1703967 vs 1703966, 203292703 vs 203292702).
		// This is the same "+typeId" offset the conversion methods add to pick the Unicode variant
		// of a tag.
		if (isUnicode) {
			setProperty(MapiProperty.create(873267203L, 265849L));
			setProperty(new MapiProperty(1703967L, Encoding.getUnicode().getBytes("")));
			setProperty(new MapiProperty(203292703L, Encoding.getUnicode().getBytes("")));
		} else {
			setProperty(MapiProperty.create(873267203L, 3705L));
			setProperty(new MapiProperty(1703966L, Encoding.getASCII().getBytes("")));
			setProperty(new MapiProperty(203292702L, Encoding.getASCII().getBytes("")));
		}
		setSubject(subject);
		setBodyContent(body, 0);
		// Sender name is set before the address. setSenderName only falls back to the stored
		// address when given an empty name, and a non-null from is never empty at this point in a
		// way that would trigger that fallback.
		if (from != null) {
			setSenderName(from);
			setSenderEmailAddress(from);
		}
		if (to != null) {
			// Entries are separated by ';' and each is trimmed before use. Empty pieces, such as
			// the one after a trailing ';', are skipped, while any non-empty piece that fails
			// isValidAddress aborts construction with ArgumentException.
			String[] recipients = StringExtensions.split(to, ';');
			for (String recipient : recipients) {
				String recipientName = StringExtensions.trim(recipient);
				if (!StringExtensions.equals(recipientName, StringExtensions.EMPTY)) {
					if (!MapiConversionHelper.isValidAddress(recipientName)) {
						throw new ArgumentException("The reply to address is not in a recognized format.");
					}
					
					String name = StringExtensions.EMPTY;
					String emailAddress = StringExtensions.EMPTY;
					int indexOfOpenBracket = StringExtensions.indexOf(recipientName, '<');
					if (indexOfOpenBracket > 0) {
						int indexOfCloseBracket = StringExtensions.indexOf(recipientName, '>');
						if ((indexOfCloseBracket > 0) && (indexOfOpenBracket < indexOfCloseBracket)) {
							name = StringExtensions.trim(StringExtensions.substring(recipientName, 0, indexOfOpenBracket));
							emailAddress = StringExtensions.substring(recipientName, indexOfOpenBracket + 1, indexOfCloseBracket - indexOfOpenBracket - 1);
						}
					}
					// Without a parsed name, the trimmed entry serves as both address and display
					// name. Every recipient built here gets type 1.
					if (StringExtensions.isNullOrEmpty(name)) {
						getRecipients().add(recipientName, recipientName, 1);
					} else {
						// A name with an empty bracketed part, such as "Ann <>", falls back to the
						// whole entry for both address and display name.
						getRecipients().add((StringExtensions.isNullOrEmpty(emailAddress) ? recipientName : emailAddress), (StringExtensions.isNullOrEmpty(emailAddress) ? recipientName : name), 1);
					}
				}
			}
		}

		// Stores a boolean (type 11) named property with numeric id 34062 in the COMMON set,
		// holding zero bytes. Flags are then set to 8, which populateFromMail also ORs in for
		// unsent mail.
		setNamedProperty(11, BitConverter.getBytes(0L), 34062L, PropertySets.COMMON.getGuid());
		setMessageFlags(8L);
	}
	
	/** 
	 Initializes a new instance of the MapiMessage class.
	 @param from specifies an e-mail address from user. This e-mail address is assigned to display name and email address of user.
	 @param to specifies list of e-mail addresses to which the message is to be sent.
	 @param subject specifies the subject of message.
	 @param body specifies the message body.
	 @param format specifies if the message is Unicode or ANSI encoded
	*/
	public MapiMessage(String from, String to, String subject, String body, int format) {
		// Public form of the constructor that always validates the addresses.
		this(from, to, subject, body, format, true);
	}

	/** 
	 Initializes a new instance of the MapiMessage class.
	 @param from specifies an e-mail address from user. This e-mail address is assigned to display name and email address of user.
	 @param to specifies list of e-mail addresses to which the message is to be sent.
	 @param subject specifies the subject of message.
	 @param body specifies the message body.
	*/
	public MapiMessage(String from, String to, String subject, String body) {
		// Format 1 is the value the main constructor treats as Unicode.
		this(from, to, subject, body, 1);
	}

	/**
	 * Wraps an existing collection without adding the defaults the public constructors write.
	 * createFromProperties is the only caller shown.
	 */
	private MapiMessage(MapiPropertyCollection properties) {
		super(properties);
	}

	/** 
	 Gets Reply To email address.
	 @return Returns Reply To email address.
	 
	*/
	public String getReplyTo() {
		// Tag 5177602 holds the binary block built by setReplyTo; decodeRecipientNames turns it
		// back into "name <address>" text joined by "; ". Without the property the result is
		// StringExtensions.EMPTY, never null.
		byte[] entry = tryGetPropertyData(5177602L);
		if (entry != null) {
			return decodeRecipientNames(entry);
		}
		return StringExtensions.EMPTY;
	}

	/** 
	 Sets Reply To email address.
	 @param value Reply To email address.
	 
	*/
	public void setReplyTo(String value) {
		// Null is rejected outright. An input that splits into no non-empty address leaves both
		// reply-to properties untouched rather than clearing them.
		if (value == null) {
			throw new ArgumentNullException("value", "The reply to address can't be null.");
		}
		value = StringExtensions.trimChars(StringExtensions.trim(value), new char[]{});
		
		byte[] propertyStream = null;
		// For each non-empty piece, an existing recipient with the same trimmed address lends its
		// stored entry data through findRecipientData. Only unknown addresses must pass
		// isValidAddress, and they get a freshly built entry id.
		String[] replyTo = StringExtensions.split(value, ';');
		for (String address : replyTo) {
			if (!StringExtensions.equals(address, StringExtensions.EMPTY)) {
				byte[] data = findRecipientData(address);
				if (data == null) {
					if (!MapiConversionHelper.isValidAddress(StringExtensions.trim(address))) {
						throw new ArgumentException("The reply to address is not in a recognized format.");
					}
					
					data = MapiConversionHelper.createEntryId(address, null, "");
				}
				// encodeBlock frames each entry as a 4-byte length, the entry bytes and two zero
				// bytes. Blocks are appended in input order.
				propertyStream = ByteArrayHelper.concat(propertyStream, encodeBlock(data));
			}
		}
		
		// The final layout is a 4-byte count (the number of ';'-separated pieces), a 4-byte total
		// length, then the blocks. For one 20-byte entry id the block is 4 + 20 + 2 = 26 bytes and
		// the property is 34 bytes. decodeRecipientNames reads the count at offset 0 and starts at
		// offset 8.
		if (propertyStream != null && !StringExtensions.equals(value, StringExtensions.EMPTY)) {
			// entry count and total length precede the entries
			propertyStream = ByteArrayHelper.concat(ByteArrayHelper.concat(BitConverter.getBytes(replyTo.length), BitConverter.getBytes(propertyStream.length)), propertyStream);
			setProperty(new MapiProperty(5177602L, propertyStream));
			// The readable list goes under 5242910, encoded as UTF-16 when isStoreUnicodeOk()
			// holds and otherwise in the message code page.
			byte[] content = isStoreUnicodeOk() ? Encoding.getUnicode().getBytes(value) : Encoding.getEncoding(getCodePage()).getBytes(value);
			setProperty(new MapiProperty(5242910L, content));
		}
	}

	/** 
	 Gets the normalized subject of the message.
	 Subject of the message without a prefixes.
	 
	*/
	public String getNormalizedSubject() {
		checkIsDisposed();
		// Reads tag 236781598. populateFromMail writes the truncated subject under this tag, or
		// under the same tag plus one in Unicode format.
		return tryGetPropertyString(236781598L);
	}

	/** 
	 Gets the display name of recipients "To" of this message.
	 Value of the field contains string of e-mail addresses separated by ";".
	 
	*/
	public String getDisplayTo() {
		checkIsDisposed();
		// populateFromMail fills this tag (plus typeId) from the To list through
		// MapiConversionHelper.toDisplayString.
		return tryGetPropertyString(235143198L);
	}

	/** 
	 Gets the display name prefix of the message.
	 
	*/
	public String getDisplayNamePrefix() {
		checkIsDisposed();
		return tryGetPropertyString(977600542L);
	}

	/** 
	 Gets the display name of the message.
	 
	*/
	public String getDisplayName() {
		checkIsDisposed();
		return tryGetPropertyString(805371934L);
	}

	/** 
	 Gets the display name of recipients "Cc" of this message.
	 Value of the field contains string of e-mail addresses separated by ";".
	 
	*/
	public String getDisplayCc() {
		checkIsDisposed();
		// populateFromMail and fromMailWithFormat fill this tag (plus typeId) from the CC list.
		return tryGetPropertyString(235077662L);
	}

	/** 
	 Gets the display name of recipients "Bcc" of this message.
	 Value of the field contains string of e-mail addresses separated by ";".
	 
	*/
	public String getDisplayBcc() {
		checkIsDisposed();
		// Filled from the Bcc list by populateFromMail and fromMailWithFormat, using the same
		// "+typeId" pattern as To and CC.
		return tryGetPropertyString(235012126L);
	}

	/** 
	 Gets an email address of the user from whom the message was sent from.
	 
	*/
	public String getSenderEmailAddress() {
		checkIsDisposed();
		// Reads whichever of the two tags setSenderEmailAddress wrote, chosen by the same
		// isStoreUnicodeOk() test, so a getter and setter pair stays consistent only while that
		// test gives the same answer.
		return isStoreUnicodeOk() ? tryGetPropertyString(203358239L) : tryGetPropertyString(203358238L);
	}

	/** 
	 Sets an email address of the user from whom the message was sent from.
	 
	*/
	public void setSenderEmailAddress(String value) {
		// Null becomes StringExtensions.EMPTY, which then takes the early-return branch below and
		// leaves the existing sender properties as they are.
		checkIsDisposed();
		if (value == null) {
			value = StringExtensions.EMPTY;
		}
		
		Object addressEntry = null;
		Object nameEntry = null;
		Object typeEntry = null;
		byte[] data;
		byte[] entryIdData;
		String emailType;
		// The address kinds are tried in order: valid address, exchange address, X400 address, fax
		// address. Each builds the same three values (ASCII bytes of the upper-cased address run
		// through a format, an entry id, and an address type), and only the fax branch uses "RFAX"
		// as the type.
		if (MapiConversionHelper.isValidAddress(value)) {
			data = Encoding.getASCII().getBytes(StringExtensions.format(StringExtensions.concat(new String[]{"", ""}), new Object[]{StringExtensions.toUpper(value)}));
			entryIdData = MapiConversionHelper.createEntryId(value, null, "");
			emailType = "";
		} else if (MapiConversionHelper.isExchangeAddress(value)) {
			data = Encoding.getASCII().getBytes(StringExtensions.format(StringExtensions.concat(new String[]{"", ""}), new Object[]{StringExtensions.toUpper(value)}));
			entryIdData = MapiConversionHelper.createEntryId(value, null, "");
			emailType = "";
		} else if (MapiConversionHelper.isX400Address(value)) {
			data = Encoding.getASCII().getBytes(StringExtensions.format(StringExtensions.concat(new String[]{"", ""}), new Object[]{StringExtensions.toUpper(value)}));
			entryIdData = MapiConversionHelper.createEntryId(value, null, "");
			emailType = "";
		} else if (MapiConversionHelper.isFaxAddress(value)) {
			data = Encoding.getASCII().getBytes(StringExtensions.format(StringExtensions.concat(new String[]{"RFAX", ""}), new Object[]{StringExtensions.toUpper(value)}));
			entryIdData = MapiConversionHelper.createEntryId(value, null, "RFAX");
			emailType = "RFAX";
		} else if (StringExtensions.equals(value, StringExtensions.EMPTY) || StringExtensions.startsWithOrdinal(StringExtensions.toUpper(value), "UNKNOWN") || addressEntry != null || nameEntry != null || typeEntry != null) {
			return;
		} else {
			data = Encoding.getASCII().getBytes(StringExtensions.format(StringExtensions.concat(new String[]{"", ""}), new Object[]{StringExtensions.toUpper(value)}));
			entryIdData = MapiConversionHelper.createEntryId(value, null, "");
			emailType = "";
		}
		// Four properties are written: the search bytes, the entry id, the address type and the
		// address itself. The last two use the Unicode or ASCII tag according to
		// isStoreUnicodeOk().
		setProperty(new MapiProperty(203227394L, data));
		setProperty(new MapiProperty(202965250L, entryIdData));
		setProperty(isStoreUnicodeOk() ? new MapiProperty(203292703L, Encoding.getUnicode().getBytes(emailType)) : new MapiProperty(203292702L, Encoding.getASCII().getBytes(emailType))); // emails type
		setProperty(isStoreUnicodeOk() ? new MapiProperty(203358239L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(203358238L, Encoding.getASCII().getBytes(value)));
	}

	/** 
	 Gets an SMTP email address of the user from whom the message was sent from.
	 
	*/
	public String getSenderSmtpAddress() {
		checkIsDisposed();
		// Prefers the SMTP tag pair 1560346655/1560346654, chosen by isStoreUnicodeOk(). If both
		// are empty, it may fall back to the ANSI sender address tag depending on
		// getSenderAddressType(), and otherwise returns null, so callers must handle null as well
		// as text.
		String sender = isStoreUnicodeOk() ? tryGetPropertyString(1560346655L) : tryGetPropertyString(1560346654L);
		if (!StringExtensions.isNullOrEmpty(sender)) {
			return sender;
		} else if (StringExtensions.isNullOrEmpty(sender) && "".equals(getSenderAddressType())) {
			return tryGetPropertyString(203358238L);
		} else {
			return null;
		}
	}

	/** 
	 Sets an SMTP email address of the user from whom the message was sent from.
	 
	*/
	public void setSenderSmtpAddress(String value) {
		checkIsDisposed();
		if (value == null) {
			value = StringExtensions.EMPTY;
		}
		
		// Empty values and values starting with "UNKNOWN" are stored without validation. Any other
		// value must pass isValidAddress or the method throws before anything is written.
		if (!StringExtensions.equals(value, StringExtensions.EMPTY) && !StringExtensions.startsWithOrdinal(StringExtensions.toUpper(value), "UNKNOWN")) {
			if (!MapiConversionHelper.isValidAddress(value)) {
				throw new ArgumentException("The sender address is not in a recognized format.", "value");
			}
		}
		setProperty(isStoreUnicodeOk() ? new MapiProperty(1560346655L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(1560346654L, Encoding.getASCII().getBytes(value))); // sender email address
	}

	/** 
	 Gets type of email possible values are "SMTP", "EX".
	 
	*/
	public String getSenderAddressType() {
		checkIsDisposed();
		// Reads only the ANSI tag 203292702, which setSenderEmailAddress writes when the store is
		// not Unicode.
		return tryGetPropertyString(203292702L);
	}

	/** 
	 Gets the name to display as the sender of this message.
	 
	*/
	public String getSenderName() {
		checkIsDisposed();
		return tryGetPropertyString(203030558L);
	}

	/** 
	 Sets the name to display as the sender of this message.
	 
	*/
	public void setSenderName(String value) {
		checkIsDisposed();
		if (value == null) {
			value = StringExtensions.EMPTY;
		}
		// An empty name falls back to the current sender address, so calling setSenderEmailAddress
		// first makes that address the display name. When no address is stored either, an empty
		// name is written.
		if (StringExtensions.equals(value, StringExtensions.EMPTY)) {
			value = (!StringExtensions.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : StringExtensions.EMPTY);
		}
		setProperty(isStoreUnicodeOk() ? new MapiProperty(203030559L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(203030558L, Encoding.getASCII().getBytes(value)));
	}

	/** 
	 Gets transport message headers.
	 Value of the property contains Internet headers of the message, including transport-relevant headers and all custom headers.
	 
	*/
	public String getTransportMessageHeaders() {
		checkIsDisposed();
		// The same tag that getHeaders parses, that writeMsg rewrites from the cached headers, and
		// that populateFromMail fills with the whole EML text.
		return tryGetPropertyString(8192030L);
	}

	/** 
	 Gets internet message ID.
	 Contains the Message-ID header field of an email message.
	 
	*/
	public String getInternetMessageId() {
		checkIsDisposed();
		return tryGetPropertyString(271908894L);
	}

	/** 
	 Gets the subject text of the first e-mail.
	 
	*/
	public String getConversationTopic() {
		checkIsDisposed();
		return tryGetPropertyString(7340062L);
	}

	/** 
	 Gets on behalf of sender SMTP address.
	 
	*/
	public String getSentRepresentingEmailAddress() {
		checkIsDisposed();
		return tryGetPropertyString(6619166L);
	}

	/** 
	 Sets on behalf of sender SMTP address.
	 
	*/
	public void setSentRepresentingEmailAddress(String value) {
		checkIsDisposed();
		if (value == null) {
			value = StringExtensions.EMPTY;
		}
		// Empty values are allowed and skip validation. They still overwrite all three properties
		// below with empty-address data.
		if (!StringExtensions.equals(value, StringExtensions.EMPTY)) {
			if (!MapiConversionHelper.isValidAddress(value)) {
				throw new ArgumentException("The sender address is not in a recognized format.", "value");
			}
		}
		// Writes the search-key bytes (3866882), an entry id (4260098) and the address string,
		// which goes under the Unicode or ANSI tag according to isStoreUnicodeOk().
		byte[] valueData = Encoding.getASCII().getBytes(StringExtensions.format("", new Object[]{StringExtensions.toUpper(value)}));
		setProperty(new MapiProperty(3866882L, valueData));
		valueData = MapiConversionHelper.createEntryId(value, null, "");
		setProperty(new MapiProperty(4260098L, valueData)); // SentRepresentingEntryId
		setProperty(isStoreUnicodeOk() ? new MapiProperty(6619167L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(6619166L, Encoding.getASCII().getBytes(value)));
	}

	/** 
	 Gets SMTP “on behalf of” email address of type ("SMTP", "EX", "RFAX").
	 
	*/
	public String getSentRepresentingAddressType() {
		checkIsDisposed();
		// populateFromMail resets this tag, or its Unicode twin 6553631, through
		// setStringPropertyValue at the end of the conversion.
		return tryGetPropertyString(6553630L);
	}

	/** 
	 Gets on behalf of name.
	 
	*/
	public String getSentRepresentingName() {
		checkIsDisposed();
		return tryGetPropertyString(4325406L);
	}

	/** 
	 Sets on behalf of name.
	 
	*/
	public void setSentRepresentingName(String value) {
		checkIsDisposed();
		if (value == null) {
			value = StringExtensions.EMPTY;
		}
		// Mirrors setSenderName: an empty name is replaced by the on-behalf-of address already
		// stored, if any.
		if (StringExtensions.equals(value, StringExtensions.EMPTY)) {
			value = (!StringExtensions.isNullOrEmpty(getSentRepresentingEmailAddress()) ? getSentRepresentingEmailAddress() : StringExtensions.EMPTY);
		}
		setProperty(isStoreUnicodeOk() ? new MapiProperty(4325407L, Encoding.getUnicode().getBytes(value)) : new MapiProperty(4325406L, Encoding.getASCII().getBytes(value))); // SentRepresentingName
	}

	DateTime readClientSubmitTime() {
		checkIsDisposed();
		// tryGetDateTime returns through a one-element array. The slot starts as DateTime.MinValue
		// and is copied back into tempVar, which is returned whether or not the lookup succeeded,
		// so callers see MinValue for a missing tag unless the lookup changes the slot.
		DateTime tempVar = DateTime.MinValue.Clone();
		DateTime[] value = new DateTime[] {tempVar};
		boolean result = tryGetDateTime(3735616L, value);
		value[0].CloneTo(tempVar);
		if (result) {
			return tempVar;
		}
		return tempVar;
	}

	/** 
	 Gets the time which the message was submitted for sending, represented in the client's time zone.
	 
	*/
	public Date getClientSubmitTime() {
		// Converts to java.util.Date through DateTime.toJava.
		return DateTime.toJava(readClientSubmitTime());
	}

	void storeClientSubmitTime(DateTime value) {
		checkIsDisposed();
		// Writes separate clones into the property stream and into getProperties(), replacing any
		// existing entry under 3735616 in each.
		propertyStream.getProperties().add(3735616L, MapiProperty.create(3735616L, value.Clone()));
		getProperties().add(3735616L, MapiProperty.create(3735616L, value.Clone()));
	}

	/** 
	 Sets the time which the message was submitted for sending, represented in the client's time zone.
	 
	*/
	public void setClientSubmitTime(Date value) {
		storeClientSubmitTime(DateTime.fromJava(value));
	}

	DateTime readDeliveryTime() {
		checkIsDisposed();
		DateTime tempVar = DateTime.MinValue.Clone();
		DateTime[] value = new DateTime[] {tempVar};
		// Same out-parameter pattern as readClientSubmitTime, using the tag that populateFromMail
		// and fromMailWithFormat fill with the mail date.
		boolean result = tryGetDateTime(235274304L, value);
		value[0].CloneTo(tempVar);
		if (result) {
			return tempVar;
		}
		return tempVar;
	}

	/** 
	 Gets the time when message was delivered, represented in the receiver's time zone.
	 
	*/
	public Date getDeliveryTime() {
		return DateTime.toJava(readDeliveryTime());
	}

	void storeDeliveryTime(DateTime value) {
		checkIsDisposed();
		// As in storeClientSubmitTime, the stream copy and the collection copy are independent
		// clones of value.
		propertyStream.getProperties().add(235274304L, MapiProperty.create(235274304L, value.Clone()));
		getProperties().add(235274304L, MapiProperty.create(235274304L, value.Clone()));
	}

	/** 
	 Sets the time when message was delivered, represented in the receiver's time zone.
	 
	*/
	public void setDeliveryTime(Date value) {
		storeDeliveryTime(DateTime.fromJava(value));
	}

	/** 
	 Gets the headers of the message.
	 
	*/
	public HeaderCollection getHeaders() {
		checkIsDisposed();
		// the parser setting is switched off while the headers are read and restored afterwards
		boolean parserEnabled = HeaderParserSettings.enabled;
		HeaderParserSettings.enabled = false;
		// Parsing happens once; later calls return the cached collection even if tag 8192030 has
		// changed since.
		if (headers == null) {
			String content = tryGetPropertyString(8192030L);
			// A missing or empty header string yields an empty collection. An empty but non-null
			// string is also passed to the reader below, whose result replaces that collection.
			if (StringExtensions.isNullOrEmpty(content)) {
				headers = new HeaderCollection();
			}
			
			if (content != null) {
				// Header text is turned back into bytes as ASCII before HeaderReader parses it.
				MemoryStream ms = new MemoryStream(Encoding.getASCII().getBytes(content));
				try {
					headers = new HeaderReader(ms).readHeaders();
				} finally {
					if (ms != null) {
						ms.dispose();
					}
				}
			}
		}
		HeaderParserSettings.enabled = parserEnabled;
		return headers;
	}

	///  
	/// Gets the Outlook Message Flags.
	///  
	public long getFlags() {
		checkIsDisposed();
		// Reads tag 235339779 straight from the property stream rather than through
		// innerProperties, returning 0 when the tag is missing or holds fewer than 4 bytes.
		if (propertyStream != null && propertyStream.getProperties() != null && propertyStream.getProperties().contains(235339779L)) {
			byte[] data = propertyStream.getProperties().get_Item(235339779L).getData();
			if (data != null && data.length >= 4) {
				// The mask makes the 32-bit value unsigned: an int of -1 becomes 4294967295.
				// fromMailContent tests bit 0x10 of this result.
				return BitConverter.toUInt32(data, 0) & 0xffffffffL;
			}
		}
		return 0L;
	}

	/** 
	 Loads MAPI message from file.
	 @param path message file.
	 @return Returns MAPI message.
	 
	*/
	public static MapiMessage fromFile(String path) {
		// The reader is disposed in the finally block whether or not reading succeeds.
		MapiMessageReader reader = new MapiMessageReader(path);
		try {
			MapiMessage message = reader.readMessage();
			// The named-property mapping must be initialised after reading and before the message
			// is used; each load path here does this step.
			message.initNamedPropertyMappingStorage();
			return message;
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	/** 
	 Loads MAPI message from stream.
	 @param stream Message stream.
	 @return Returns MAPI message.
	 
	*/
	static MapiMessage readFromStream(Stream stream) {
		// Internal load path shared by fromStream and deepClone, identical to fromFile apart from
		// the source.
		MapiMessageReader reader = new MapiMessageReader(stream);
		try {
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
	 Loads MAPI message from stream.
	 @param stream Message stream.
	 @return Returns MAPI message.
	 
	*/
	public static MapiMessage fromStream(InputStream stream) {
		// Wraps the Java stream in the library's Stream type through Stream.fromJava.
		return readFromStream(Stream.fromJava(stream));
	}

	/** 
	 Create from properties.
	 @param properties properties
	 @return Returns MAPI message.
	 
	*/
	public static MapiMessage fromProperties(MapiPropertyCollection properties) {
		// Passes true, so tags whose upper 16 bits fall between 32768 and 65534 are stripped from
		// the caller's collection before wrapping.
		return createFromProperties(properties, true);
	}

	/** 
	 Creates MAPI message from MailMessage
	 @param fileName The fileName of MailMessage to be converted to MAPI.
	 @return Returns MapiMessage
	 
	*/
	public static MapiMessage fromMailMessage(String fileName) {
		// Null and empty names are rejected before MailMessage.load runs.
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		if (fileName.length() == 0) {
			throw new ArgumentException("fileName should not be empty.");
		}
		return fromMailMessage(MailMessage.load(fileName));
	}

	/** 
	 Creates MAPI message from MailMessage
	 @param message MailMessage to be converted to MAPI.
	 @return Returns MapiMessage
	 
	*/
	public static MapiMessage fromMailMessage(MailMessage message) {
		if (message == null) {
			throw new ArgumentNullException("message");
		}
		// Uses ASCII conversion options.
		return fromMailMessage(message, MapiConversionOptions.getASCIIFormat());
	}

	/** 
	 Creates MAPI message from MailMessage
	 @param message MailMessage to be converted to MAPI.
	 @param format Message format.
	 @return Returns MapiMessage
	 
	*/
	@Deprecated
	public static MapiMessage fromMailMessage(MailMessage message, int format) {
		// Kept for compatibility; wraps the format in MapiConversionOptions with other options
		// left at their defaults.
		return fromMailMessage(message, new MapiConversionOptions(format));
	}

	/** 
	 Creates MAPI message from MailMessage
	 @param message MailMessage to be converted to MAPI.
	 @param format Message format.
	 @param preserveSignature Preserve signature during conversion.
	 @return Returns MapiMessage
	 
	*/
	@Deprecated
	public static MapiMessage fromMailMessage(MailMessage message, int format, boolean preserveSignature) {
		// Same as the other deprecated overload, except preserveSignature is also copied into the
		// options.
		MapiConversionOptions options = new MapiConversionOptions(format);
		options.setPreserveSignature(preserveSignature);
		return fromMailMessage(message, options);
	}

	/** 
	 Creates MAPI message from MailMessage
	 @param message MailMessage to be converted to MAPI.
	 @param options Options for conversion MailMessage to MAPI.
	 @return Returns MapiMessage
	 
	*/
	public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options) {
		if (message == null) {
			throw new ArgumentNullException("message");
		}
		MapiMessage mapiMessage;
		// Paths are tried in a fixed order: TNEF attachment, then signed mail, then calendar
		// content, then the generic conversion. A TNEF-based conversion that throws any
		// RuntimeException silently falls back to the generic conversion.
		if (message.getTnefAttachment() != null) {
			try {
				mapiMessage = fromMailWithFormat(message, options.getFormat());
				return mapiMessage;
			} catch (RuntimeException e) {
				// try convert without tnef
				mapiMessage = fromMailOptions(message, options);
				return mapiMessage;
			}
		}
		// Signed mail takes its own path only when options ask to preserve the signature;
		// otherwise it goes through the generic conversion.
		if (message.isSigned() && options.getPreserveSignature()) {
			mapiMessage = fromSignedMail(message, options);
			return mapiMessage;
		}
		
		// The first text/calendar alternate view sends the mail through fromMailContent, which
		// receives only the format and compression flag from options.
		for (AlternateView alternateView : message.getAlternateViews()) {
			if ("text/calendar".equals(alternateView.getContentType().getMediaType())) {
				mapiMessage = fromMailContent(message, options.getFormat(), options.getUseBodyCompression());
				return mapiMessage;
			}
		}
		mapiMessage = fromMailOptions(message, options);
		return mapiMessage;
	}

	/** 
	 Removes all attachments from MAPI file.
	 @param path MAPI file.
	 @return If MAPI file is empty returns null else returns removed attachments collection.
	 
	*/
	public static MapiAttachmentCollection removeAttachments(String path) {
		// Both file arguments are checked for null and emptiness here; the actual work is done by
		// MsgAttachmentTool.
		if (path == null) {
			throw new ArgumentNullException("path");
		}
		if (path.length() == 0) {
			throw new ArgumentException("path should not be empty.");
		}
		return MsgAttachmentTool.removeAttachments(path);
	}

	/** 
	 Destroys all attachments permanently.
	 @param path MAPI file.
	 
	*/
	public static void destroyAttachments(String path) {
		if (path == null) {
			throw new ArgumentNullException("path");
		}
		if (path.length() == 0) {
			throw new ArgumentException("path should not be empty.");
		}
		// Same argument checks as removeAttachments before delegating to MsgAttachmentTool.
		MsgAttachmentTool.destroyAttachments(path);
	}

	/** 
	 Reads TNEF from the specified stream and instantiates the MapiMessage
	 @param stream the data stream
	 @return A new MapiMessage instance
	 
	*/
	static MapiMessage loadTnef(Stream stream) {
		// A null or non-readable stream is rejected before TnefSerializer touches it.
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		if (!stream.canRead()) {
			throw new NotSupportedException("stream does not support reading");
		}

		TnefSerializer reader = new TnefSerializer(stream);
		return reader.readMessage();
	}

	/** 
	 Reads TNEF data from the specified stream and instantiates the MapiMessage
	 @param stream the data stream
	 @return MapiMessage instance
	 
	*/
	public static MapiMessage loadFromTnef(InputStream stream) {
		return loadTnef(Stream.fromJava(stream));
	}

	/**
	 Reads MapiMessage saved in the application/ms-tnef format from file.
	 
	 @param fileName The name of the file to be loaded
	 @return MapiMessage
	 
	*/
	public static MapiMessage loadFromTnef(String fileName) {
		// A null or empty name raises ArgumentException rather than ArgumentNullException. The
		// opened file is disposed in the finally block after parsing.
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new ArgumentException("The file name is not specified");
		}
		
		FileStream stream = FileHelper.openRead(fileName);
		try {
			return loadTnef(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 Checks if the file is a MicroSoft mail message.
	 
	 @param fileName message file name.
	 @return true if the file is in MicroSoft mail format; else, false
	 
	*/
	public static boolean isMsgFormat(String fileName) {
		// Opens the file only for the header check in isMsgStream and disposes it in the finally
		// block.
		if (StringExtensions.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException("fileName", "The file name can't be null or empty");
		}
		
		FileStream stream = FileHelper.openRead(fileName);
		try {
			return isMsgStream(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/** 
	 Checks if the file is a MicroSoft mail message.
	 @param stream byte stream
	 @return returns true if the file is MS Mail format, else returns false
	 
	*/
	static boolean isMsgStream(Stream stream) {
		if (stream == null) {
			throw new ArgumentNullException("stream", "The stream can't be null");
		}

		final long Magic = -2226271756974174256L;

		// Streams shorter than 1536 bytes are reported as not MSG without reading anything.
		if (stream.getLength() < 1536L) {
			return false;
		}

		// The position is saved and restored around the header read, so callers such as
		// createAttachment can still read the stream from where it was.
		long start = stream.getPosition();
		byte[] bytes = new byte[28]; //bytes[0] to bytes[27]
		stream.seek(0L, 0);
		stream.read(bytes, 0, bytes.length);
		stream.seek(start, 0);
		// compound file signature
		if (BitConverter.toInt64(bytes, 0) != -2226271756974174256L) {
			return false;
		}

		// The 16-bit value at offset 26 is masked to unsigned, and only the values 3 and 4 are
		// accepted.
		int type = BitConverter.toInt16(bytes, 26);
		if ((type & 0xffff) == 4 || (type & 0xffff) == 3) {
			return true;
		}

		return false;
	}

	/** 
	 Checks if the file is a MicroSoft mail message.
	 @param stream byte stream
	 @return returns true if the file is MS Mail format, else returns false
	 
	*/
	public static boolean isMsgFormat(InputStream stream) {
		return isMsgStream(Stream.fromJava(stream));
	}

	/**
	 * Writes a string property under the string type the store actually uses, whatever type the
	 * tag names.
	 */
	public void setStringPropertyValue(long tag, String value) {
		checkIsDisposed();
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		// Only the low byte is checked: the tag must name type 30 or 31. Any other type raises
		// ArgumentException before anything is written.
		long type = tag & 0xffL;
		if (type != 31L && type != 30L) {
			throw new ArgumentException("Tag tye is not a string.");
		}
		Encoding codePage = Encoding.getASCII();
		if (isStoreUnicodeOk()) {
			codePage = Encoding.getUnicode();
			// tag value should be reset to 31, else it will be incorrect
			tag = tag & 0xffff0000L | 0x1fL;
		} else {
			tag = tag & 0xffff0000L | 0x1eL;
		}

		setStringProperty(subStorages, propertyStream, tag, value, codePage);
	}

	/**
	 * Stores the property, maps it to stringNameId in the PUBLIC_STRINGS set, and keeps a binary
	 * list of custom names under named id 34112.
	 */
	public void addCustomProperty(MapiProperty property, String stringNameId) {
		setProperty(property);
		getNamedPropertyMapping().addMapping(property, stringNameId, MapiNamedPropertyMappingStorage.PUBLIC_STRINGS.getGuid());
		
		long nameIdsEntryTag = getNamedPropertyTag(34112);
		byte[] nameIds = tryGetPropertyData(nameIdsEntryTag);
		// If the list already exists, appendRecipient adds an entry and bumps its count; otherwise
		// buildRecipientHeader starts a new list with count 1, stored as a named property of type
		// 258.
		if (nameIds != null) {
			setProperty(MapiProperty.create(nameIdsEntryTag, appendRecipient(nameIds, stringNameId, property.getDataType())));
		} else {
			setNamedProperty(258, buildRecipientHeader(stringNameId, property.getDataType()), 34112L, PropertySets.COMMON.getGuid());
		}
	}

	/** 
	 Converts a response to corresponding object.
	 @return Returns the IMapiMessageItem of MapiMessage
	 
	*/
	public IMapiMessageItem toMapiMessageItem() {
		checkIsDisposed();
		// Branches are tested in order and the first match wins. A class that is exactly
		// "IPM.Appointment", or that starts with "IPM.Appointment." or "IPM.Schedule.meeting.",
		// becomes a MapiCalendar. If no branch matches, the method throws NotSupportedException.
		if (StringExtensions.startsWith(getMessageClass(), "", (short) 5)) {
			return Operators.as(this.deepClone(), MapiMessage.class);
		} else if (StringExtensions.startsWith(getMessageClass(), "IPM.StickyNote", (short) 5)) {
			return new MapiNote(this);
		} else if (StringExtensions.startsWith(getMessageClass(), "IPM.Contact", (short) 5)) {
			return new MapiContact(this);
		} else if (StringExtensions.startsWith(getMessageClass(), "IPM.DistList", (short) 5)) {
			return new MapiDistributionList(this);
		} else if (StringExtensions.startsWith(getMessageClass(), "IPM.Activity", (short) 5)) {
			return new MapiJournal(this);
		} else if (StringExtensions.areEqual(getMessageClass(), "IPM.Appointment", (short) 5) || 
			StringExtensions.startsWith(getMessageClass(), "IPM.Appointment.", (short) 5) || 
				StringExtensions.startsWith(getMessageClass(), "IPM.Schedule.meeting.", (short) 5)) {
			return new MapiCalendar(this);
		} else if (StringExtensions.startsWith(getMessageClass(), "", (short) 5)) {
			return new MapiTask(this);
		} else { // Not supported yet
			throw new NotSupportedException(StringExtensions.format("The {0} message class is not supported by now", new Object[]{getMessageClass()}));
		}
	}

	void writeTnef(Stream stream) {
		checkIsDisposed();
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		// The serializer reads the whole message at call time; the stream is left open for the
		// caller.
		new TnefSerializer(this).write(stream);
	}

	/** 
	 Saves MapiMessage as TNEF file to the specified output stream.
	 @param stream the output stream
	*/
	public void saveAsTnef(OutputStream stream) {
		// StreamBridge adapts the Java OutputStream to the internal Stream type for writeTnef.
		StreamBridge.run(new StreamWriteAction(stream) {
				@Override
				public void write(Stream output) {
					MapiMessage.this.writeTnef(output);
				}
			});
	}

	/**
	 Saves MAPI message as TNEF to a file. 
	 
	 @param fileName TNEF file name 
	*/
	public void saveAsTnef(String fileName) {
		checkIsDisposed();
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		if (fileName.length() == 0) {
			throw new ArgumentException("filelName should not be empty.");
		}
		// The file stream is disposed in the finally block even if serialization throws.
		FileStream stream = new FileStream(fileName, 2);
		try {
			writeTnef(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}
	
	/**
	 Saves the current MAPI message as an MSG file.
	 
	 @param fileName Name of the file in which the message is to be saved.
	 
	*/
	public void save(String fileName) {
		checkIsDisposed();
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		if (fileName.length() == 0) {
			throw new ArgumentException("filelName should not be empty.");
		}
		// Opens the target the same way saveAsTnef does, and disposes it in the finally block
		// after writeMsg.
		FileStream stream = new FileStream(fileName, 2);
		try {
			writeMsg(stream);
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
	}

	/**
	 Writes MapiMessage to the specified stream in MS Mail format.
	 
	 @param stream The stream to write to.
	 
	*/
	void writeMsg(Stream stream) {
		checkIsDisposed();
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}

		CompoundFile compoundFile = new CompoundFile(new Guid(""));

		// The named-property mapping storage is added to the root before any property streams.
		if (getNamedPropertyMapping() != null) {
			compoundFile.getRootStorage().addItem(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
		}
		// Calling getHeaders here also fills the headers cache. When the cache holds headers, they
		// are serialized back under tag 8192030, so edits to the collection take effect on save.
		if (getHeaders() != null && getHeaders().size() != 0) {
			setProperty(new MapiProperty(8192030L, isStoreUnicodeOk() ? Encoding.getUnicode().getBytes(headers.toHeaderString()) : Encoding.getASCII().getBytes(headers.toHeaderString())));
		}
		
		// Each substorage becomes a stream named from its tag in 8 hex digits, for example tag
		// 0x0037001F gives "__substg1.0_0037001F". The low 16 bits choose how the value is
		// written.
		for (Long storageTag : (ICollection<Long>) subStorages.getKeys()) {
			long i = storageTag;
			String key = StringExtensions.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(i)});
			int dataType = (int) (i & 0xffffL);
			switch (dataType) {
				case 4126:
				// The two multi-valued string types. When the substorage copy has no entries, they
				// are copied from the matching entry in getProperties(), which must hold the same
				// tag.
				case 4127: {
						MapiProperty subStorageProperty = subStorages.get_Item(i);
						int count = getProperties().get_Item(i).getMVEntries().size();
						if (subStorageProperty.getMVEntries().size() == 0) {
							for (int index = 0; index < count; index++) {
								subStorageProperty.getMVEntries().addItem(getProperties().get_Item(i).getMVEntries().get_Item(index));
							}
						}

						// 4127 entries are encoded as UTF-16 and 4126 entries in the message code
						// page.
						Encoding codePage = (dataType != 4127) ? Encoding.getEncoding(getCodePage()) : Encoding.getUnicode();

						MemoryStream entryStream = new MemoryStream();
						try {
							int index = 0;
							for (Object entry : subStorageProperty.getMVEntries()) {
								String text = Operators.as(entry, String.class);
								text = (text == null) ? StringExtensions.EMPTY : text;
								byte[] entryBytes = codePage.getBytes(StringExtensions.concat(new String[]{text, ""}));
								// Each entry adds its byte length as 4 bytes to a length table and
								// gets its own numbered stream. After the loop the table is
								// written under the base key.
								entryStream.write(BitConverter.getBytes(entryBytes.length), 0, 4);
								compoundFile.getRootStorage().addStream(StringExtensions.format("", new Object[]{key, Integer.valueOf(index)}), new MemoryStream(entryBytes));
								index++;
							}
							compoundFile.getRootStorage().addStream(key, new MemoryStream(entryStream.toArray()));
						} finally {
							if (entryStream != null) {
								entryStream.dispose();
							}
						}
					}
					break;
				// Multi-valued binary: lengths are written as 8 bytes. Entries that are not byte
				// arrays are skipped and do not advance the stream index.
				case 4354: {
						MapiProperty subStorageProperty = subStorages.get_Item(i);
						int count = getProperties().get_Item(i).getMVEntries().size();
						if (subStorageProperty.getMVEntries().size() == 0) {
							for (int index = 0; index < count; index++) {
								subStorageProperty.getMVEntries().addItem(getProperties().get_Item(i).getMVEntries().get_Item(index));
							}
						}

						byte[] entryBytes = null;
						MemoryStream entryStream = new MemoryStream();
						try {
							int index = 0;
							for (Object entry : subStorageProperty.getMVEntries()) {
								entryBytes = Operators.as(entry, byte[].class);
								if (entryBytes != null) {
									entryStream.write(BitConverter.getBytes((long) Array.boxing(entryBytes).getLength()), 0, 8);
									compoundFile.getRootStorage().addStream(StringExtensions.format("", new Object[]{key, Integer.valueOf(index)}), new MemoryStream(entryBytes));
									index++;
								}
							}
							compoundFile.getRootStorage().addStream(key, new MemoryStream(entryStream.toArray()));
						} finally {
							if (entryStream != null) {
								entryStream.dispose();
							}
						}
					}
					break;
				default:
					// Any other type is written as a single stream of the property's raw data.
					compoundFile.getRootStorage().addStream(key, new MemoryStream(subStorages.get_Item(i).getData()));
					break;
			}
		}

		for (int i = 0; i < recipients.size(); i++) {
			// Recipient storages are numbered by position, for example
			// "__recip_version1.0_#00000000" for the first recipient.
			compoundFile.getRootStorage().addItem(StringExtensions.format("__recip_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}), recipients.get_Item(i).getContent());
		}
		for (int i = 0; i < attachments.size(); i++) {
			int attachNum = i;
			// An attachment's own number property 237043715 names its storage when present;
			// otherwise its position in the list is used.
			if (attachments.get_Item(i).getProperties().contains(237043715L)) {
				attachNum = attachments.get_Item(i).getProperties().get_Item(237043715L).getInt32();
			}

			String attachName = StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(attachNum)});
			compoundFile.getRootStorage().addItem(attachName, attachments.get_Item(i).getContent());
			if (attachments.get_Item(i).getObjectData() != null) {
				// The PR_ATTACH_DATA_OBJ is rewritable.
				((CompoundStorage) compoundFile.getRootStorage().get_Item(attachName)).removeItem("__substg1.0_3701000D");
				if (attachments.get_Item(i).getObjectData().isOutlookMessage()) {
					writeEmbeddedMessage(Operators.as(compoundFile.getRootStorage().get_Item(attachName), CompoundStorage.class), attachments.get_Item(i).getObjectData());
				} else {
					writeEmbeddedObject(Operators.as(compoundFile.getRootStorage().get_Item(attachName), CompoundStorage.class), attachments.get_Item(i).getObjectData());
				}
			}
		}
		// The top-level property stream is added last, after every substorage, recipient and
		// attachment, and then the whole file is saved to stream.
		compoundFile.getRootStorage().addItem(getPropertyStream().getName(), getPropertyStream().getContent());
		compoundFile.save(stream);
	}
	
	/**
	 Saves MAPI message as MSG to a stream. 
	 */
	public void save(OutputStream stream) {
		// Java-stream counterpart of save(String), bridged the same way as saveAsTnef.
		StreamBridge.run(new StreamWriteAction(stream) {
				@Override
				public void write(Stream output) {
					MapiMessage.this.writeMsg(output);
				}
			});
	}

	@Override
	public IMapiNode createMapiNode(String tag) {
		checkIsDisposed();
		// Node creation is delegated to the shared MapiNodeRegistry instance.
		return MapiNodeRegistry.getInstance().createMapiNode(tag);
	}

	/** 
	 Creates a copy of current object
	 @return The copy of current object.
	 
	*/
	@Override
	public Object deepClone() {
		checkIsDisposed();
		MapiMessage clone;
		MemoryStream stream = new MemoryStream();
		try {
			// The clone is produced by writing the whole message, attachments included, as MSG
			// into memory and reading it back. writeMsg can also update this message's header
			// property through getHeaders.
			writeMsg(stream);
			clone = MapiMessage.readFromStream(stream);
			stream.close();
		} finally {
			if (stream != null) {
				stream.dispose();
			}
		}
		return clone;
	}

	static MapiMessage createFromProperties(MapiPropertyCollection properties, boolean removePredefinedProperties) {
		if (properties == null) {
			throw new ArgumentNullException("properties");
		}
		if (properties.size() == 0) {
			throw new ArgumentException("properties should not be empty.");
		}

		// Keys are copied into an array first, so removing entries does not disturb the iteration.
		// Removal changes the caller's own collection, which is then wrapped as is.
		if (removePredefinedProperties) {
			long[] keys = new long[properties.size()];
			properties.getKeys().copyTo(Array.boxing(keys), 0);
			for (long key : keys) {
				// Compares the upper 16 bits of the tag: 0x8001001F >> 16 = 32769 falls in the
				// range and is removed, while 0x0037001F >> 16 = 55 is kept.
				if ((key >> 16) >= 32768L && (key >> 16) <= 65534L) {
					properties.remove(key);
				}
			}
		}
		return new MapiMessage(properties);
	}

	private static MapiMessage fromMailWithFormat(MailMessage message, int outputFormat) {
		// Starts from the message decoded from the TNEF attachment. typeId is 1 for a Unicode
		// store and is added to string tags, for example 4325406 + 1 = 4325407, the tag
		// setSentRepresentingName uses on a Unicode store.
		MapiMessage mapiMessage = message.getTnefAttachment().toMapiMessage();
		int unicodeFormat = mapiMessage.isStoreUnicodeOk() ? 1 : 0;
		int typeId = unicodeFormat == 1 ? 1 : 0;

		// Client submit and delivery times are overwritten only when the mail carries a date.
		if (DateTime.op_Inequality(message.getDateValue(), DateTime.MinValue)) {
			mapiMessage.setProperty(MapiProperty.create(3735616L, message.getDateValue().Clone()));
			mapiMessage.setProperty(MapiProperty.create(235274304L, message.getDateValue().Clone()));
		}

		// From
		if (message.getSender() == null && message.getFrom() != null) {
			message.setSender(message.getFrom());
		}

		if (message.getSender() != null) {
			String senderAddress = message.getSender().getAddress();
			byte[] senderAddressValue = (unicodeFormat == 1) ? Encoding.getUnicode().getBytes(senderAddress) : message.getDefaultEncoding().getBytes(senderAddress);
			// An empty display name falls back to the address.
			String senderName = (message.getSender().getDisplayName().length() > 0) ? message.getSender().getDisplayName() : message.getSender().getAddress();
			byte[] senderNameValue = (unicodeFormat == 1) ? Encoding.getUnicode().getBytes(senderName) : message.getDefaultEncoding().getBytes(senderName);
			String senderEmailType = StringExtensions.format("", new Object[]{StringExtensions.toUpper(senderAddress)});
			byte[] senderEmailEntryValue = Encoding.getASCII().getBytes(senderEmailType);
			mapiMessage.setProperty(new MapiProperty(3866882L, senderEmailEntryValue));
			mapiMessage.setProperty(new MapiProperty(203227394L, senderEmailEntryValue));
			byte[] senderEntryIdValue = MapiConversionHelper.createEntryId(senderAddress, null, "");
			mapiMessage.setProperty(new MapiProperty(4260098L, senderEntryIdValue));
			mapiMessage.setProperty(new MapiProperty(202965250L, senderEntryIdValue));
			// Name, sent-representing name and sent-representing address are written under string
			// tags shifted by typeId. In ANSI mode they are encoded with the mail's default
			// encoding rather than the message code page.
			mapiMessage.setProperty(new MapiProperty(4325406L + typeId, senderNameValue));
			mapiMessage.setProperty(new MapiProperty(203030558L + typeId, senderNameValue));
			mapiMessage.setProperty(new MapiProperty(6619166L + typeId, senderAddressValue));

			// The sender address tag is written when the address is empty or valid, and left alone
			// otherwise.
			if (StringExtensions.isNullOrEmpty(senderAddress) || MapiConversionHelper.isValidAddress(senderAddress)) {
				mapiMessage.setProperty(new MapiProperty(203358238L + typeId, senderAddressValue));
			}
		}
		// TO
		if (message.getTo() != null && message.getTo().size() != 0) {
			// Recipients from TNEF are replaced only when the mail has To addresses; CC and Bcc
			// are handled inside this block, so a mail without To keeps the TNEF recipient list.
			// Each new recipient's index is the current count, so numbering continues across To,
			// CC and Bcc.
			mapiMessage.recipients.clear();
			for (MailAddress item : message.getTo()) {
				MapiRecipient cMapiRecipient = new MapiRecipient(item.getAddress(), item.getDisplayName(), 1, mapiMessage.getRecipients().size(), unicodeFormat, mapiMessage.getCodePage());
				mapiMessage.recipients.addMapiRecipient(cMapiRecipient);
			}
			String recipientString = MapiConversionHelper.toDisplayString(message.getTo());
			byte[] to = (unicodeFormat == 1) ? Encoding.getUnicode().getBytes(recipientString) : message.getDefaultEncoding().getBytes(recipientString);
			mapiMessage.setProperty(new MapiProperty(235143198L + typeId, to));

			// CC
			if (message.getCC() != null && message.getCC().size() != 0) {
				for (MailAddress item : message.getCC()) {
					MapiRecipient cMapiRecipient = new MapiRecipient(item.getAddress(), item.getDisplayName(), 2, mapiMessage.getRecipients().size(), unicodeFormat, mapiMessage.getCodePage());
					mapiMessage.recipients.addMapiRecipient(cMapiRecipient);
				}
				String ccString = MapiConversionHelper.toDisplayString(message.getCC());
				byte[] cc = (unicodeFormat == 1) ? Encoding.getUnicode().getBytes(ccString) : message.getDefaultEncoding().getBytes(ccString);
				mapiMessage.setProperty(new MapiProperty(235077662L + typeId, cc));
			}

			// Bcc
			if (message.getCC() != null) {
				String bccString = MapiConversionHelper.toDisplayString(message.getBcc());
				byte[] bcc = (unicodeFormat == 1) ? Encoding.getUnicode().getBytes(bccString) : message.getDefaultEncoding().getBytes(bccString);
				mapiMessage.setProperty(new MapiProperty(235012126L + typeId, bcc));
				for (MailAddress item : message.getBcc()) {
					MapiRecipient cMapiRecipient = new MapiRecipient(item.getAddress(), item.getDisplayName(), 3, mapiMessage.getRecipients().size(), unicodeFormat, mapiMessage.getCodePage());
					mapiMessage.recipients.addMapiRecipient(cMapiRecipient);
				}
			}
		}

		// Starts with flag 1 and adds 0x10 when the decoded message has attachments; this replaces
		// any flags that came from TNEF.
		long flags = 1L; //mfRead;

		if (mapiMessage.getAttachments().size() > 0) {
			flags |= 0x10L;
		} 
		mapiMessage.setMessageFlags(flags);

		// When the requested format differs from the store, the result is a converted clone and
		// the TNEF message itself is discarded.
		if (outputFormat == 1 && unicodeFormat == 0) {
			return mapiMessage.convertToUnicode();
		} else if (outputFormat == 0 && unicodeFormat == 1) {
			return mapiMessage.convertToAnsi();
		} else {
			return mapiMessage;
		}
	}

	private static MapiMessage fromMailOptions(MailMessage message, MapiConversionOptions conversionOptions) {
		// The generic conversion: a fresh message in the requested format is filled by
		// fillFromMail.
		return fillFromMail(message, new MapiMessage(null, "", StringExtensions.EMPTY, StringExtensions.EMPTY, conversionOptions.getFormat()), conversionOptions);
	}

	MapiMessage convertToUnicode() {
		// Works on a deepClone, so this message is not modified.
		MapiMessage mapiMessageUnicode = (MapiMessage) deepClone();
		// The source code page comes from this message and is used to decode every ANSI string in
		// the clone.
		Encoding codePage = Encoding.getEncoding(getCodePage());
		convertStringsToUnicode(mapiMessageUnicode.getProperties(), mapiMessageUnicode.getPropertyStream(), codePage);
		convertStringsToUnicode(mapiMessageUnicode.getSubStorages(), mapiMessageUnicode.getPropertyStream(), codePage);
		for (MapiRecipient recipient : mapiMessageUnicode.getRecipients()) {
			convertStringsToUnicode(mapiMessageUnicode.getProperties(), mapiMessageUnicode.getPropertyStream(), codePage);
			convertStringsToUnicode(recipient.getSubStorages(), recipient.getPropertyStream(), codePage);
		}
		for (MapiAttachment attachment : mapiMessageUnicode.getAttachments()) {
			convertStringsToUnicode(attachment.getSubStorages(), attachment.getPropertyStream(), codePage);
			// Re-encoding changes byte lengths, so any attachment that stores a size under
			// 236978179 gets it recalculated.
			if (attachment.getProperties().contains(236978179L)) {
				attachment.setProperty(MapiProperty.create(236978179L, attachment.calculateSize()));
			}
		}

		// Written straight into the property stream, giving the clone the same value under
		// 873267203 that a newly constructed Unicode message holds.
		MapiProperty prop = MapiProperty.create(873267203L, 265849L);
		mapiMessageUnicode.getPropertyStream().getProperties().add(873267203L, prop);
		return mapiMessageUnicode;
	}

	MapiMessage convertToAnsi() {
		// Same clone-based approach as convertToUnicode, except strings are re-encoded with ASCII
		// and the tag value 3705 is written afterwards.
		MapiMessage mapiMessageAnsi = (MapiMessage) deepClone();
		convertUnicodeStringsToAnsi(mapiMessageAnsi.getProperties(), mapiMessageAnsi.getPropertyStream());
		convertUnicodeStringsToAnsi(mapiMessageAnsi.subStorages, mapiMessageAnsi.getPropertyStream());
		for (MapiRecipient recipient : mapiMessageAnsi.getRecipients()) {
			convertUnicodeStringsToAnsi(recipient.getSubStorages(), recipient.getPropertyStream());
		}
		for (MapiAttachment attachment : mapiMessageAnsi.getAttachments()) {
			convertUnicodeStringsToAnsi(attachment.getSubStorages(), attachment.getPropertyStream());
		}
		MapiProperty prop = MapiProperty.create(873267203L, 3705L);
		mapiMessageAnsi.getPropertyStream().getProperties().add(873267203L, prop);
		return mapiMessageAnsi;
	}

	@Override
	public void setProperty(MapiAttachment value, long signed, long tag) {
		// The evaluation limit is checked before the attachment is added, against the count
		// already present.
		checkEvaluationLimit(this, value);
		attachments.addMapiAttachment(value);
	}

	@Override
	public void setProperty(MapiRecipient value, long signed, long tag) {
		recipients.addMapiRecipient(value);
	}

	@Override
	public void setProperty(long value, long signed, long tag) {
		// Only the low byte of value is kept; 0x1234 is stored as bytes 34 00 00 00.
		byte[] propertyBytes = new byte[4];
		propertyBytes[0] = (byte) (int) (value & 0xffL);
		propertyBytes[1] = 0;
		propertyBytes[2] = 0;
		propertyBytes[3] = 0;
		MapiProperty prop = new MapiProperty(tag, MapiProperty.DEFAULT_FLAGS, propertyBytes);
		innerProperties.add(tag, prop);
	}

	@Override
	public void setPropertySet(MapiProperty value, long signed, long tag) {
		// The stream copy is always replaced, but innerProperties keeps an existing entry under
		// the same tag.
		propertyStream.innerProperties.add(tag, value);
		if (!innerProperties.contains(tag)) {
			innerProperties.add(tag, value);
		}
	}

	@Override
	public void setProperty(MapiPropertyStream value, long signed, long tag) {
		// Replaces the property stream object outright; the cast fails if a different stream
		// subtype is passed.
		propertyStream = (MapiMessagePropertyStream) value;
	}

	@Override
	public void setProperty(MapiProperty value, long signed, long tag) {
		// Tag 269025310 goes only into innerProperties, so writeMsg, which walks subStorages, does
		// not emit it as its own stream.
		if (tag != 269025310L) {
			subStorages.add(tag, value);
		}
		innerProperties.add(tag, value);
	}

	@Override
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
		namedPropertyMappingStorage = value;
	}

	private static MapiMessage fromSignedMail(MailMessage message, MapiConversionOptions conversionOptions) {
		// The handled MessageClasses are:
		// IPM.Note.SMIME
		// IPM.Note.SMIME.MultipartSigned
		String headerContentType = message.getHeaders().get_Item("Content-Type");
		// The Content-Type header decides the branch. For media types other than the three below,
		// the filled message is returned with only the category step applied.
		ContentType type = new ContentType(headerContentType);
		int typeId = conversionOptions.getFormat() == 1 ? 1 : 0;

		String messageClass = "IPM.Note.SMIME";
		// Filled like any other mail first, then reshaped below.
		MapiMessage mapiMessage = fillFromMail(message, new MapiMessage(null, "", StringExtensions.EMPTY, StringExtensions.EMPTY, conversionOptions.getFormat()), conversionOptions);
		if ("multipart/signed".equals(type.getMediaType()) ||
			"application/pkcs7-mime".equals(type.getMediaType()) ||
			"application/x-pkcs7-mime".equals(type.getMediaType())) {
			if ("multipart/signed".equals(type.getMediaType())) {
				messageClass = StringExtensions.concat(messageClass, ".MultipartSigned");
			} else {
				// For the opaque PKCS#7 forms, the plain body under 268435486 (plus typeId) is
				// removed from both collections, since the content lives only in the attachment.
				mapiMessage.subStorages.remove(268435486L + typeId);
				mapiMessage.getProperties().remove(268435486L + typeId);
			}
			mapiMessage.setProperty(MapiProperty.create(1703966L + typeId, MapiConversionHelper.encodeString(messageClass, conversionOptions.getFormat())));
			// Attachments from the generic conversion are dropped, the original Content-Type
			// header is kept as a named "content-type" property, and a single attachment carrying
			// the signed content is built.
			mapiMessage.getAttachments().clear();
			mapiMessage.setNamedPropertyByName(30 + typeId, MapiConversionHelper.encodeString(headerContentType, conversionOptions.getFormat()), "content-type", new Guid(""));

			MemoryStream contentStream = new MemoryStream();
			try {
				MapiAttachment signedAttachment = new MapiAttachment();
				signedAttachment.setProperty(MapiProperty.create(923074563L, 1L));
				signedAttachment.setProperty(new MapiProperty(923664414L + typeId, MapiConversionHelper.encodeString(type.getMediaType(), conversionOptions.getFormat())));
				// Attachment number 0 makes writeMsg name its storage
				// "__attach_version1.0_#00000000".
				signedAttachment.setProperty(MapiProperty.create(237043715L, 0L)); // AttachNumber
				if ("multipart/signed".equals(type.getMediaType())) {
					// multipart/signed: a clone of the mail with only its Content-Type header is
					// saved as EML with the signed content preserved. The opaque forms instead
					// copy the first attachment's raw content under the file name smime.p7m.
					MailMessage clone = message.deepClone();
					// change the headers to our target format
					clone.getHeaders().clear();
					clone.getHeaders().add("Content-Type", headerContentType);
					EmlSaveOptions options = SaveOptions.getDefaultEml();
					options.setPreserveSignedContent(true);
					
					clone.saveToStream(contentStream, options);
				} else {
					signedAttachment.setProperty(new MapiProperty(923205662L + typeId, MapiConversionHelper.encodeString("smime.p7m", conversionOptions.getFormat())));
					message.getAttachments().get_Item(0).writeContent(contentStream);
				}
				// Bytes are captured with toArray before the finally block disposes the memory
				// stream.
				signedAttachment.setProperty(new MapiProperty(922812674L, contentStream.toArray()));
				mapiMessage.getAttachments().addMapiAttachment(signedAttachment);
			} finally {
				if (contentStream != null) {
					contentStream.dispose();
				}
			}
		}

		if (message.getHeaderKeys() != null && mapiMessage != null) {
			String[] headerKeys = message.getHeaderKeys();
			for (String header : headerKeys) {
				// Each header key of the mail is passed to FollowUpManager.addCategory.
				FollowUpManager.addCategory(mapiMessage, header);
			}
		}
		return mapiMessage;
	}

	private static MapiMessage fromMailContent(MailMessage message, int outputFormat, boolean useBodyCompression) {
		// Starts from an empty message; if no calendar view parses, the later steps fill this
		// blank one.
		MapiMessage mapiMessage = createBlank();
		for (AlternateView alternateView : message.getAlternateViews()) {
			if ("text/calendar".equals(alternateView.getContentType().getMediaType())) {
				// The content stream may already have been read, for example by
				// fromMailWithCalendar, so it is rewound before parsing. Each parsed calendar view
				// replaces the message built from the one before it.
				if (alternateView.getContentStream().getPosition() != 0L) {
					alternateView.getContentStream().seek(0L, 0);
				}
				CalendarDocument cal = CalendarDocument.load(alternateView.getContentStream());
				if (cal != null) {
					// The calendar sender falls back to From's string form, or to
					// StringExtensions.EMPTY when From is missing or has no address.
					mapiMessage = fromCalendar(cal, outputFormat, message.getFrom() != null ?
						(StringExtensions.isNullOrEmpty(message.getFrom().getAddress()) ? StringExtensions.EMPTY : message.getFrom().toString()) :
						StringExtensions.EMPTY);
				}
			}
		}

		if (message.getAttachments().size() != 0) {
			mapiMessage.setProperty(MapiProperty.create(236650507L, 1L));
			// Bit 0x10 of getFlags() is added only when it is not already set, so other flag bits
			// are kept.
			if ((mapiMessage.getFlags() & 0x10L) != 16L) {
				mapiMessage.setMessageFlags(mapiMessage.getFlags() | 0x10L);
			}
		}

		Iterator iterator = message.getAttachments().iterator();
		while (iterator.hasNext()) {
			// Attachments are always added with preserveOriginalDate set to true on this path.
			mapiMessage.addAttachment((Attachment) iterator.next(), outputFormat, true);
		}

		// Mail properties are layered onto the calendar message only when the mail has a non-empty
		// subject, a body and a From.
		if (!StringExtensions.isNullOrEmpty(message.getSubject()) && message.getBody() != null && message.getFrom() != null) {
			MapiConversionOptions conversionOptions = new MapiConversionOptions(outputFormat);
			conversionOptions.setUseBodyCompression(useBodyCompression);
			mapiMessage.populateFromMail(message, conversionOptions);
		}

		if (message.getHeaderKeys() != null && mapiMessage != null) {
			String[] headerKeys = message.getHeaderKeys();
			for (String header : headerKeys) {
				FollowUpManager.addCategory(mapiMessage, header);
			}
		}
		return mapiMessage;
	}

	private static MapiMessage fillFromMail(MailMessage message, MapiMessage mapiMessage, MapiConversionOptions conversionOptions) {
		// Original dates are preserved if either the options or the mail asks for it.
		boolean preserveOriginalDate = conversionOptions.getPreserveOriginalDates() | message.getPreserveOriginalDates();
		if (message.getDefaultEncoding() != null && StringExtensions.compare(message.getDefaultEncoding().getEncodingName(), "Unicode", (short) 5) != 0) {
			// The message code page follows the mail's default encoding unless its name compares
			// equal to "Unicode". For code page 20866 the encoding's Windows code page is used
			// instead.
			mapiMessage.codePage = message.getDefaultEncoding().getCodePage() == 20866 ? message.getDefaultEncoding().getWindowsCodePage() : message.getDefaultEncoding().getCodePage();
		}
		// Must run before recipients and attachments are rebuilt, because it writes the display
		// strings and flags that the steps below do not touch.
		mapiMessage.populateFromMail(message, conversionOptions);

		// Recipients and attachments left over from construction are discarded so that only the
		// mail's own ones remain.
		mapiMessage.recipients.clear();
		mapiMessage.attachments.clear();

		for (MailAddress item : message.getTo()) {
			// To recipients with an empty address use the display name as the address; CC and Bcc
			// below use the address as given.
			MapiRecipient mapiRecipient = new MapiRecipient(
				((StringExtensions.isNullOrEmpty(item.getAddress())) ? item.getDisplayName() : item.getAddress()), 
				item.getDisplayName(), 
				1, 
				mapiMessage.getRecipients().size(),
				conversionOptions.getFormat(),
				mapiMessage.getCodePage());
			mapiMessage.recipients.addMapiRecipient(mapiRecipient);
		}

		for (MailAddress item : message.getCC()) {
			MapiRecipient mapiRecipient = new MapiRecipient(
				item.getAddress(), 
				item.getDisplayName(), 
				2, 
				mapiMessage.getRecipients().size(),
				conversionOptions.getFormat(),
				mapiMessage.getCodePage());
			mapiMessage.recipients.addMapiRecipient(mapiRecipient);
		}

		for (MailAddress item : message.getBcc()) {
			MapiRecipient mapiRecipient = new MapiRecipient(
				item.getAddress(), 
				item.getDisplayName(), 
				3, 
				mapiMessage.getRecipients().size(),
				conversionOptions.getFormat(),
				mapiMessage.getCodePage());
			mapiMessage.recipients.addMapiRecipient(mapiRecipient);
		}

		if (message.getReplyToList() != null && message.getReplyToList().size() != 0) {
			String replyTo = StringExtensions.EMPTY;
			for (MailAddress address : message.getReplyToList()) {
				if (MapiConversionHelper.isValidAddress(address.getAddress()) || (mapiMessage.findRecipientData(address.getAddress())) != null) {
					replyTo = StringExtensions.concat(replyTo, StringExtensions.format("{0}; ", new Object[]{address.getAddress()}));
				}
			}
			if (!StringExtensions.isNullOrEmpty(replyTo)) {
				mapiMessage.setReplyTo(replyTo);
			}
		}

		Iterator iterator = message.getAttachments().iterator();
		while (iterator.hasNext()) {
			mapiMessage.addAttachment((Attachment) iterator.next(), conversionOptions.getFormat(), preserveOriginalDate);
		}

		// Linked resources of alternate views are numbered i * 10 + j + 1: the first resource of
		// view 0 gets 1, and the third resource of view 1 gets 13.
		int contentIdCount = 1;
		for (int i = 0; i < message.getAlternateViews().size(); i++) {
			if (message.getAlternateViews().get_Item(i).getLinkedResources() != null) {
				for (int j = 0; j < message.getAlternateViews().get_Item(i).getLinkedResources().size(); j++) {
					mapiMessage.addLinkedResource(message.getAlternateViews().get_Item(i).getLinkedResources().get_Item(j), 
						conversionOptions.getFormat(), i * 10 + j + 1, preserveOriginalDate);
				}
			}
			// Calendar views also become attachments, named from the content-type name or, failing
			// that, from a counter.
			if ("text/calendar".equals(message.getAlternateViews().get_Item(i).getContentType().getMediaType())) {
				String attName = !StringExtensions.isNullOrEmpty(message.getAlternateViews().get_Item(i).getContentType().getName()) ?  
							message.getAlternateViews().get_Item(i).getContentType().getName() : 
							StringExtensions.format("", new Object[]{Integer.valueOf(contentIdCount++)});
				mapiMessage.addAttachment(new Attachment(message.getAlternateViews().get_Item(i).getContentStream(), attName, message.getAlternateViews().get_Item(i).getContentType().getMediaType()), conversionOptions.getFormat(), preserveOriginalDate);
			}
		}
		for (int i = 0; i < message.getLinkedResources().size(); i++) {
			mapiMessage.addLinkedResource(message.getLinkedResources().get_Item(i), 
				conversionOptions.getFormat(), i + 1, preserveOriginalDate);
		}

		// With linked resources but no ordinary attachments, a boolean named property (id 34068,
		// COMMON set) is set on the next free id so the message is still marked as having
		// attachments.
		if (message.getAttachments().size() == 0 && message.getLinkedResources().size() != 0) {
			// if there are linked resources but no normal attachments,
			// we need to indicate that this message has attachments
			MapiProperty hasAttachmentsProp = MapiProperty.create(
				mapiMessage.getNamedPropertyMapping().getNextAvailablePropertyId(11), 
				1L);
			mapiMessage.setProperty(hasAttachmentsProp);
			mapiMessage.getNamedPropertyMapping().addMapping(
				hasAttachmentsProp, 
				34068L, 
				PropertySets.COMMON.getGuid());
		}

		// commitChanges runs last, after every property, recipient and attachment has been set.
		mapiMessage.commitChanges();

		return mapiMessage;
	}

	private static void checkEvaluationLimit(MapiMessage mapiMessage, MapiAttachment attachment) {
		// Under an evaluation licence, every attachment added once three are already present is
		// passed through applyEvaluationLimit.
		if (Licensing.getState() == LicenseState.Evaluation && mapiMessage.getAttachments().size() >= 3) {
			MapiAttachment.applyEvaluationLimit(attachment);
		}
	}

	private static void convertStringsToUnicode(MapiPropertyCollection properties, MapiPropertyStream propertyStream, Encoding codePage) {
		// the collection is analysed first and modified afterwards
		ArrayList propertiesToRemove = new ArrayList();
		ArrayList propertiesToAdd = new ArrayList();
		for (Long key : (ICollection<Long>) properties.getKeys()) {
			long tag = key;
			MapiProperty property = properties.get_Item(tag);
			// A property counts as ANSI when either its data type or the low 16 bits of its key
			// equal 30. The new tag keeps the upper half and sets type 0x1F, for example
			// 0x0037001E becomes 0x0037001F.
			if ((property.getDataType() == 30) || ((int) (tag & 0xffffL) == 30)) {
				long newTag = tag & 0xffff0000L | 0x1fL;
				// Text is decoded with the source code page (or getString() when no code page is
				// given) and re-encoded as UTF-16; empty data is kept as it is.
				byte[] newData = (property.getData().length > 0) ? Encoding.getUnicode().getBytes((codePage == null) ? property.getString() : codePage.getString(property.getData())) : property.getData();
				if (propertyStream.getProperties().contains(tag)) {
					MapiProperty newProperty = propertyStream.getProperties().get_Item(tag);
					propertyStream.getProperties().remove(tag);
					// The stream entry's length becomes the UTF-16 byte count plus 2: "Hi" gives 4
					// bytes and a length of 6. Data and tag on the property object change only
					// when the stream held the tag.
					newProperty.setLength(newData.length + 2);
					newProperty.setTag(newTag);
					propertyStream.getProperties().add(newTag, newProperty);
					property.setData(newData);
					property.setTag(newTag);
				}
				propertiesToRemove.addItem(tag);
				propertiesToAdd.addItem(property);
			}
			// Multi-valued ANSI strings (4126) are only retagged to 0x101F; their entries are not
			// re-encoded here.
			if ((property.getDataType() == 4126) || ((int) (tag & 0xffffL) == 4126)) {
				long newTag = tag & 0xffff0000L | 0x101fL;
				if (propertyStream.getProperties().contains(tag)) {
					MapiProperty newProperty = propertyStream.getProperties().get_Item(tag);
					propertyStream.getProperties().remove(tag);
					newProperty.setTag(newTag);
					propertyStream.getProperties().add(newTag, newProperty);
					property.setTag(newTag);
				}
				propertiesToRemove.addItem(tag);
				propertiesToAdd.addItem(property);
			}
		}
		for (Long itemToRemove : (Iterable<Long>) propertiesToRemove) {
			properties.remove(itemToRemove);
		}
		for (MapiProperty itemToAdd : (Iterable<MapiProperty>) propertiesToAdd) {
			properties.add(itemToAdd.getTag(), itemToAdd);
		}
	}

	private static void convertUnicodeStringsToAnsi(MapiPropertyCollection properties, MapiPropertyStream propertyStream) {
		ArrayList propertiesToRemove = new ArrayList();
		ArrayList propertiesToAdd = new ArrayList();
		for (Long key : (ICollection<Long>) properties.getKeys()) {
			long tag = key;
			MapiProperty property = properties.get_Item(tag);
			if ((property.getDataType() == 31) || ((int) (tag & 0xffffL) == 31)) {
				long newTag = tag & 0xffff0000L | 0x1eL;
				// Unicode text is re-encoded as ASCII, and the length becomes the byte count plus
				// 1: "Hi" gives 2 bytes and a length of 3.
				byte[] newData = (property.getData().length > 0) ? Encoding.getASCII().getBytes(property.getString()) : property.getData();
				if (propertyStream.getProperties().contains(tag)) {
					MapiProperty newProperty = propertyStream.getProperties().get_Item(tag);
					propertyStream.getProperties().remove(tag);
					newProperty.setLength(newData.length + 1);
					newProperty.setTag(newTag);
					propertyStream.getProperties().add(newTag, newProperty);
					property.setData(newData);
					property.setTag(newTag);
				}
				propertiesToRemove.addItem(tag);
				propertiesToAdd.addItem(property);
			}
		}
		for (Long itemToRemove : (Iterable<Long>) propertiesToRemove) {
			properties.remove(itemToRemove);
		}
		for (MapiProperty itemToAdd : (Iterable<MapiProperty>) propertiesToAdd) {
			properties.add(itemToAdd.getTag(), itemToAdd);
		}
	}

	private static byte[] encodeBlock(byte[] entry) {
		// Frames an entry as its 4-byte length, the bytes, then a 2-byte zero.
		// decodeRecipientNames steps over those two zero bytes when it reads the list back.
		return ByteArrayHelper.concat(ByteArrayHelper.concat(BitConverter.getBytes(entry.length), entry), BitConverter.getShortBytes(Operators.convert(Integer.valueOf(0), 9)));
	}

	private void addLinkedResource(LinkedResource linkedResource, int outputFormat, int contentIdCount, boolean preserveOriginalDate) {
		// The resource's position index is the current attachment count; a null result is skipped.
		MapiAttachment newAttachment = linkedResource.toMapiAttachment(outputFormat, contentIdCount, attachments.size(), preserveOriginalDate);
		if (newAttachment != null) {
			getAttachments().addMapiAttachment(newAttachment);
		}
	}

	private MapiAttachment createAttachment(Attachment attachment, int outputFormat, boolean preserveOriginalDate) {
		String defaultName = "";
		MapiAttachment newAttachment;
		if ("message/rfc822".equals(attachment.getContentType().getMediaType())) {
			// isMsgStream restores the stream position, so the same stream can be loaded just
			// after as MSG or EML.
			boolean isMsgStream = isMsgStream(attachment.getContentStream());
			boolean isMsgCalendar = false;

			MailMessageLoadOptions loadOptions = isMsgStream ? MailMessageLoadOptions.getDefaultMsg() : MailMessageLoadOptions.getDefaultEml();
			loadOptions.setFileCompatibilityMode(4);
			MapiMessage mapiMessage = null;
			// An empty content stream yields an empty MailMessage instead of a parse attempt.
			MailMessage itemMessage = (attachment.getContentStream().getLength() > 0L ? MailMessage.loadFromStream(attachment.getContentStream(), loadOptions) : new MailMessage());
			// The embedded item is named from the attachment name, or from its subject when there
			// is none, with ".msg" appended.
			String attachName = StringExtensions.concat(new String[]{StringExtensions.isNullOrEmpty(attachment.getName()) ? itemMessage.getSubject() : StringExtensions.replace(attachment.getName(), "", StringExtensions.EMPTY), ".msg"});
			for (AlternateView alternateView : itemMessage.getAlternateViews()) {
				if ("text/calendar".equals(alternateView.getContentType().getMediaType())) {
					isMsgCalendar = true;
				}
			}
			// An inner mail with a text/calendar view goes through the calendar route. UTF-8 mail
			// is converted to Unicode but keeps this message's code page; any other mail uses the
			// requested format.
			if (isMsgCalendar) {
				mapiMessage = fromMailWithCalendar(itemMessage, outputFormat);
				// Named properties of the inner message are removed and added back through this
				// message's helpers before it is wrapped.
				copyNamedProperties(mapiMessage);
			} else {
				if (itemMessage.getDefaultEncoding() != null && itemMessage.getDefaultEncoding().equals(Encoding.getUTF8())) {
					mapiMessage = fromMailMessage(itemMessage, MapiConversionOptions.getUnicodeFormat());
					mapiMessage.codePage = this.codePage;
				} else {
					mapiMessage = fromMailMessage(itemMessage, new MapiConversionOptions(outputFormat));
				}
				copyNamedProperties(mapiMessage);
			}
			newAttachment = new MapiAttachment(attachName, mapiMessage, attachments.size(), outputFormat, preserveOriginalDate);
		} else {
			String attachName = "application/octet-stream".equals(attachment.getContentType().getMediaType()) &&
				StringExtensions.endsWith(attachment.getName(), ".msg") ? StringExtensions.replace(attachment.getName(), "", StringExtensions.EMPTY) : attachment.getName();
			byte[] attachContent;
			MemoryStream attachStream = new MemoryStream();
			try {
				// Content is fully copied into memory; the stream is disposed in the finally block
				// after toArray.
				attachment.writeContent(attachStream);
				attachContent = attachStream.toArray();
			} finally {
				if (attachStream != null) {
					attachStream.dispose();
				}
			}
			newAttachment = new MapiAttachment(attachName, attachContent, attachments.size(), outputFormat, preserveOriginalDate, this.codePage);
		}
		if (attachment.getContentType() != null && !StringExtensions.isNullOrEmpty(attachment.getContentType().getMediaType())) {
			byte[] mimeData;
			// The MIME type is stored as UTF-16 under 923664415 in Unicode output, or as ASCII
			// under 923664414 otherwise.
			if (outputFormat == 1) {
				mimeData = Encoding.getUnicode().getBytes(attachment.getContentType().getMediaType());
				newAttachment.setProperty(new MapiProperty(923664415L, mimeData));
			} else {
				mimeData = Encoding.getASCII().getBytes(attachment.getContentType().getMediaType());
				newAttachment.setProperty(new MapiProperty(923664414L, mimeData));
			}
			int[] attachmentSizeValue = {0};
			boolean result = newAttachment.tryGetPropertyInt32(236978179L, attachmentSizeValue);
			int attachmentSize = attachmentSizeValue[0];

			// the size property holds the summed length of the properties
			if (result) {
				// Adds the MIME bytes to an existing size property. The final write at the end of
				// the method replaces this value.
				newAttachment.setProperty(MapiProperty.create(236978179L, attachmentSize + mimeData.length));
			}
		}
		
		String fileName = attachment.contentDisposition.getParameters().get_Item(StringResources.get(5));
		if (!StringExtensions.isNullOrEmpty(fileName)) {
			String tagStringData = StringExtensions.trimEnd(StringExtensions.trimStart(fileName, new char[]{}), new char[]{});
			// A non-empty disposition parameter is stored under 923926558 (ANSI) or 923926559
			// (Unicode), together with 924057603 set to 4.
			if (tagStringData.length() > 0) {
				long tagStringId = (outputFormat == 0) ? 923926558L : 923926559L;
				Encoding codeEncoding = outputFormat == 0 ? Encoding.getASCII() : Encoding.getUnicode();
				MapiProperty tagString = new MapiProperty(tagStringId, codeEncoding.getBytes(tagStringData));
				newAttachment.setProperty(tagString);
				newAttachment.setProperty(MapiProperty.create(924057603L, 4L));
			}
		}

		// The size property is finally set to calculateSize() + 4, replacing any size written
		// earlier in this method.
		newAttachment.setProperty(MapiProperty.create(236978179L, newAttachment.calculateSize() + 4));
		return newAttachment;
	}

	private void addAttachment(Attachment attachment, int outputFormat, boolean preserveOriginalDate) {
		MapiAttachment newAttachment = createAttachment(attachment, outputFormat, preserveOriginalDate);
		if (newAttachment != null) {
			getAttachments().addMapiAttachment(newAttachment);
		}
	}

	static MapiMessage fromObjectProperty(MapiObjectProperty property) {
		// Null, null-data or empty-data properties return null instead of trying to parse.
		if (property != null && property.getData() != null && property.getData().length != 0) {
			MapiMessageReader reader = new MapiMessageReader(new MemoryStream(property.getData()));
			try {
				MapiMessage mapiMessage = reader.readMessage();
				// Named-property mapping is initialised right after reading, as in the other load
				// paths.
				mapiMessage.initNamedPropertyMappingStorage();
				return mapiMessage;
			} finally {
				if (reader != null) {
					reader.dispose();
				}
			}
		} else {
			return null;
		}
	}

	private void copyNamedProperties(MapiMessage mapiMessage) {
		// The named properties are copied into a list first, because the removals below change the
		// collections they come from.
		List namedPropertiesToDelete = new List<>();
		Iterator iterator = mapiMessage.getNamedProperties().getValues().iterator();
		while (iterator.hasNext()) {
			namedPropertiesToDelete.addItem((MapiNamedProperty) iterator.next());
		}

		for (MapiNamedProperty namedPropertyToDelete : (List<MapiNamedProperty>) namedPropertiesToDelete) {
			// Each tag is removed from all three places a property can live: the property
			// collection, the property stream and subStorages.
			mapiMessage.getProperties().remove(namedPropertyToDelete.getTag());
			mapiMessage.getPropertyStream().getProperties().remove(namedPropertyToDelete.getTag());
			mapiMessage.subStorages.remove(namedPropertyToDelete.getTag());
		}

		for (MapiNamedProperty namedProperty : (List<MapiNamedProperty>) namedPropertiesToDelete) {
			// Kind 0 properties are added back by numeric id; all others by their string name,
			// each in its original property set.
			if (namedProperty.getKind() == 0) {
				addNamedProperty(mapiMessage, namedProperty.getDataType(), namedProperty.getData(), Long.valueOf(namedProperty.numericId), namedProperty.getPropertySet().getGuid());
			} else {
				addNamedPropertyByName(mapiMessage, namedProperty.getDataType(), namedProperty.getData(), namedProperty.getNameId(), namedProperty.getPropertySet().getGuid());
			}
		}
	}

	private static MapiMessage fromCalendar(CalendarDocument calendarContent, int outputFormat, String from) {
		// Only the VEVENT component is used; without one the method returns null.
		EventComponent vEVENT = (EventComponent) calendarContent.getComponent("VEVENT");

		if (vEVENT != null) {
			String subject = (vEVENT.getSummary() != null) ? vEVENT.getSummary().getValue() : StringExtensions.EMPTY;
			// The ORGANIZER address wins over the fallback sender passed in.
			String fromAddress = (vEVENT.getOrganizer() != null) ? vEVENT.getOrganizer().getAddress() : from; // from
			// The description is unescaped, for example "\\," becomes "," and "\\;" becomes ";".
			String body = StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(StringExtensions.replace(vEVENT.getDescription()
					!= null ? vEVENT.getDescription().getValue() : StringExtensions.EMPTY, "", "\r\n"), "", "\r\n"), "\\,",
					","), "\\;", ";");
			Iterable attendees = vEVENT.getProperties("ATTENDEE");

			long appointmentReplyName = 3L;
			long responseStatus = 1L;
			long busyStatus = 5L;
			String messageClass = "IPM.Schedule.Meeting.Request";

			// Defaults describe a meeting request; method value 1 switches the reply, response and
			// busy values to the appointment set and changes the class.
			if (Appointment.parseMethod(calendarContent.getMethod()) == 1) {
				appointmentReplyName = 1L;
				responseStatus = 0L;
				busyStatus = 1L;
				messageClass = "IPM.Appointment";
			}

			// Address checks are off and "to" is empty, so recipients come only from ATTENDEE
			// lines.
			MapiMessage mapiMessage = new MapiMessage(fromAddress, StringExtensions.EMPTY, subject, body, outputFormat, false);

			if (attendees != null) {
				for (CalendarProperty attendee : (Iterable<CalendarProperty>) attendees) {
					int recipientType = 1;
					String displayName = StringExtensions.EMPTY;

					CalendarParameter oCN = attendee.getParameter("");
					if (oCN != null) {
						displayName = oCN.getValue();
					}
					CalendarParameter roleValue = attendee.getParameter("ROLE");
					// Attendees with ROLE OPT-PARTICIPANT get recipient type 2; all others type 1.
					// "mailto:" is stripped from the value and the address stands in for a missing
					// display name.
					if (roleValue != null && "OPT-PARTICIPANT".equals(roleValue.getValue())) {
						recipientType = 2;
					}
					String email = StringExtensions.replace(attendee.getValue(), "mailto:", StringExtensions.EMPTY); // email
					mapiMessage.getRecipients().add(email, (StringExtensions.isNullOrEmpty(displayName) ? email : displayName), recipientType);
				}
			}

			// body
			byte[] cleanRtf = Encoding.getASCII().getBytes(BodyConverter.textToRtf(body));
			// The plain-text description is turned into RTF, compressed, and stored under
			// 269025538.
			mapiMessage.setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(cleanRtf)));
			mapiMessage.setNamedProperty(11, BitConverter.getBytes(1L), 33350L, PropertySets.APPOINTMENT.getGuid());

			// DtEnd
			DtEndProperty dtEnd = (DtEndProperty) vEVENT.getProperty("DTEND");
			if (dtEnd != null && DateTime.op_Inequality(dtEnd.getValue().getDateTime(), DateTime.MinValue)) {
				// Dates are serialized by building a throwaway date property and taking its bytes,
				// then stored as type-64 named properties.
				mapiMessage.setNamedProperty(64, MapiProperty.create(6357056L, dtEnd.getValue().getDateTime().Clone()).getData(), 33294L, PropertySets.APPOINTMENT.getGuid());
			}
			mapiMessage.setNamedProperty(11, BitConverter.getBytes(0L), 33370L, PropertySets.APPOINTMENT.getGuid());
			// sequence
			SequenceProperty sequence = (SequenceProperty) vEVENT.getProperty("SEQUENCE");
			long appointmentSequence = 0L;
			if (sequence != null) {
				appointmentSequence = sequence.getNumber();
			}
			// The SEQUENCE number, or 0 when absent, is written as a 32-bit named value.
			mapiMessage.setNamedProperty(3, BitConverter.getBytes(appointmentSequence), 33281L, PropertySets.APPOINTMENT.getGuid());

			// DtStart
			DtStartProperty dtStart = vEVENT.getStart();
			if (dtStart != null && DateTime.op_Inequality(dtStart.getValue().getDateTime(), DateTime.MinValue)) {
				mapiMessage.setNamedProperty(64, MapiProperty.create(6291520L, dtStart.getValue().getDateTime().Clone()).getData(), 33293L, PropertySets.APPOINTMENT.getGuid());
			}
			mapiMessage.setNamedProperty(3, BitConverter.getBytes(appointmentReplyName), 33303L, PropertySets.APPOINTMENT.getGuid());
			// Named id 33301 is written here as 0 and overwritten with the all-day flag further
			// down.
			mapiMessage.setNamedProperty(11, BitConverter.getBytes(0L), 33301L, PropertySets.APPOINTMENT.getGuid());

			// status
			long meetingStatus = 1L;
			// STATUS values map to CANCELLED 0, TENTATIVE 1 and CONFIRMED 2; a missing or
			// unmatched status stays 1.
			StatusProperty status = (StatusProperty) vEVENT.getProperty("STATUS");
			if (status != null) {
				if (StringExtensions.equals(status.getValue(), StatusProperty.CANCELLED.getValue())) {
					meetingStatus = 0L;
				} else if (StringExtensions.equals(status.getValue(), StatusProperty.TENTATIVE.getValue())) {
					meetingStatus = 1L;
				} else if (StringExtensions.equals(status.getValue(), StatusProperty.CONFIRMED.getValue())) {
					meetingStatus = 2L;
				}
			}
			mapiMessage.setNamedProperty(3, BitConverter.getBytes(meetingStatus), 33285L, PropertySets.APPOINTMENT.getGuid());

			// The same generated object id is stored under both MEETING ids 35 and 3.
			byte[] goid = MapiConversionHelper.createGlobalObjectId();
			mapiMessage.setNamedProperty(258, goid, 35L, PropertySets.MEETING.getGuid());
			mapiMessage.setNamedProperty(3, BitConverter.getBytes(0L), 33345L, PropertySets.APPOINTMENT.getGuid());
			mapiMessage.setNamedProperty(11, BitConverter.getBytes(responseStatus), 33321L, PropertySets.APPOINTMENT.getGuid());
			mapiMessage.setNamedProperty(258, goid, 3L, PropertySets.MEETING.getGuid());
			mapiMessage.setNamedProperty(3, BitConverter.getBytes(2L), 33316L, PropertySets.APPOINTMENT.getGuid());

			// recurrence
			long recurring = 0L;
			// Encoded recurrence data marks the item as recurring under two named ids; without it
			// both get 0.
			byte[] recurrenceData = RecurrenceEncoder.encode(vEVENT);
			if (recurrenceData != null) {
				mapiMessage.setNamedProperty(258, recurrenceData, 33302L, PropertySets.APPOINTMENT.getGuid());
				recurring = 1L;
			}
			mapiMessage.setNamedProperty(11, BitConverter.getBytes(recurring), 5L, PropertySets.MEETING.getGuid());
			mapiMessage.setNamedProperty(11, BitConverter.getBytes(recurring), 33315L, PropertySets.APPOINTMENT.getGuid());

			// location
			String location = (vEVENT.getLocation() != null) ? vEVENT.getLocation().getValue() : StringExtensions.EMPTY;
			if (outputFormat == 1) {
				mapiMessage.setNamedProperty(31, Encoding.getUnicode().getBytes(location), 33288L, PropertySets.APPOINTMENT.getGuid());
			} else {
				mapiMessage.setNamedProperty(30, Encoding.getASCII().getBytes(location), 33288L, PropertySets.APPOINTMENT.getGuid());
			}

			// Created
			CreatedProperty created = (CreatedProperty) vEVENT.getProperty("CREATED");
			// The stamp comes from CREATED, then DTSTAMP, then the owner-critical-change
			// extension; the last one present wins. It is written only when it differs from
			// DateTime.MinValue.
			DateTime dateTimeStamp = new DateTime();
			if (created != null) {
				created.getValue().getDateTime().CloneTo(dateTimeStamp);
				// CREATED also replaces the three timestamps the constructor set to the current
				// time.
				mapiMessage.setProperty(MapiProperty.create(805765184L, dateTimeStamp.Clone()));
				mapiMessage.setProperty(MapiProperty.create(805830720L, dateTimeStamp.Clone()));
				mapiMessage.setProperty(MapiProperty.create(3735616L, dateTimeStamp.Clone()));
			}
			// DtStamp
			DtStampProperty priorIcalDTStamp = (DtStampProperty) vEVENT.getProperty("DTSTAMP");
			if (priorIcalDTStamp != null) {
				priorIcalDTStamp.getValue().getDateTime().CloneTo(dateTimeStamp);
			}
			// OwnerCriticalChange
			ExtendedProperty ownerCriticalChange = (ExtendedProperty) vEVENT.getProperty("X-MICROSOFT-CDO-OWNER-CRITICAL-CHANGE");
			if (ownerCriticalChange != null) {
				new DtStampProperty(ownerCriticalChange.getValue()).getValue().getDateTime().CloneTo(dateTimeStamp);
			}

			if (DateTime.op_Inequality(dateTimeStamp, DateTime.MinValue)) {
				mapiMessage.setNamedProperty(64, MapiProperty.create(805765184L, dateTimeStamp.Clone()).getData(), 26L, PropertySets.MEETING.getGuid());
			}

			mapiMessage.setNamedProperty(3, BitConverter.getBytes(busyStatus), 33304L, PropertySets.APPOINTMENT.getGuid());
			// Set Priority
			ExtendedProperty priority = (ExtendedProperty) vEVENT.getProperty("X-MICROSOFT-CDO-IMPORTANCE");
			if (priority != null) {
				// The importance extension value is parsed as a number and stored as is under
				// 1507331.
				mapiMessage.setProperty(MapiProperty.create(1507331L, NumberParser.parseLong(priority.getValue())));
			}
			if (outputFormat == 1) {
				mapiMessage.setProperty(MapiProperty.create(1703967L, Encoding.getUnicode().getBytes(messageClass)));
			} else {
				mapiMessage.setProperty(MapiProperty.create(1703966L, Encoding.getASCII().getBytes(messageClass)));
			}
			// Message class is written in the requested format, then two boolean properties are
			// set to 1.
			mapiMessage.setProperty(MapiProperty.create(202833931L, 1L));
			mapiMessage.setProperty(MapiProperty.create(6488075L, 1L));

			long isAllDay = 0L;
			ExtendedProperty allDayEvent = (ExtendedProperty) vEVENT.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");
			if (allDayEvent != null && "TRUE".equals(allDayEvent.getValue())) {
				isAllDay = 1L;
			}

			mapiMessage.setNamedProperty(11, BitConverter.getBytes(isAllDay), 33301L, PropertySets.APPOINTMENT.getGuid());
			if (outputFormat == 1) {
				mapiMessage.setNamedProperty(31, Encoding.getUnicode().getBytes("IPM.Appointment"), 36L, PropertySets.MEETING.getGuid());
			} else {
				mapiMessage.setNamedProperty(30, Encoding.getASCII().getBytes("IPM.Appointment"), 36L, PropertySets.MEETING.getGuid());
			}
			// Flags become exactly 1, replacing the 8 the constructor set.
			mapiMessage.setMessageFlags(1L);
			// reminder from the alarm component
			AlarmComponent valarm = (AlarmComponent) vEVENT.getComponents().find("VALARM");
			if (valarm != null) {
				mapiMessage.setNamedProperty(11, BitConverter.getBytes(1L), 34051L, PropertySets.COMMON.getGuid());
				// Reminder minutes default to 15. A trigger of 2 weeks gives 14 days = 20160
				// minutes; other durations use days, hours, minutes and seconds; an absolute
				// trigger uses the minutes between the UTC start and the alarm time.
				int reminder = 15;
				if (valarm.getTrigger() != null && valarm.getTrigger().getDuration() != null) {
					if (valarm.getTrigger().getDuration().getWeeks() > 0) {
						int daysCount = valarm.getTrigger().getDuration().getWeeks() * 7;
						reminder = (int) new TimeSpan(daysCount, 0, 0, 0).getTotalMinutes();
					} else {
						reminder = (int) new TimeSpan(valarm.getTrigger().getDuration().getDays(), valarm.getTrigger().getDuration().getHours(), valarm.getTrigger().getDuration().getMinutes(), valarm.getTrigger().getDuration().getSeconds())
								.getTotalMinutes();
					}
				} else if (valarm.getTrigger() != null && valarm.getTrigger().getAbsoluteTime() != null) {
					reminder = (int) new TimeSpan(dtStart.getValue().getDateTime().toUniversalTime().getTicks() - valarm.getTrigger().getAbsoluteTime().getDateTime().getTicks())
							.getTotalMinutes();
				}
				// The absolute value is stored, except that exactly 15 minutes is written as
				// 1525252321.
				mapiMessage.setNamedProperty(3,
						BitConverter.getBytes((long) (MathHelper.abs(reminder) == 15 ? 1525252321
						: MathHelper.abs(reminder))), 34049L, PropertySets.COMMON.getGuid());
				// Audio alarms set two flags and store the attachment URI path as UTF-16 under
				// named id 34079 when a path is present.
				if (StringExtensions.equals(valarm.getAction().getValue(), AlarmAction.AUDIO.getValue())) {
					mapiMessage.setNamedProperty(11, BitConverter.getBytes(1L), 34078L, PropertySets.COMMON.getGuid());
					if (valarm.getAttachment() != null && valarm.getAttachment().getUri() != null && !StringExtensions.isNullOrEmpty(valarm.getAttachment().getUri().getPath())) {
						mapiMessage.setNamedProperty(11, BitConverter.getBytes(1L), 34076L, PropertySets.COMMON.getGuid());
						mapiMessage.setNamedProperty(31, Encoding.getUnicode().getBytes(valarm.getAttachment().getUri().getPath()), 34079L, PropertySets.COMMON.getGuid());
					}
				}
			}
			return mapiMessage;
		} else {
			return null;
		}
	}

	private MapiMessage fromMailWithCalendar(MailMessage mailMessage, int outputFormat) {
		boolean isHaveCalendar = false;
		for (AlternateView alternateView : mailMessage.getAlternateViews()) {
			// CalendarDocument.load reads the content stream, which is why fromMailContent rewinds
			// it before parsing again.
			if ("text/calendar".equals(alternateView.getContentType().getMediaType()) && CalendarDocument.load(alternateView.getContentStream()) != null) {
				isHaveCalendar = true;
				break;
			}
		}
		if (isHaveCalendar) {
			// Compression is off on this path.
			return fromMailContent(mailMessage, outputFormat, false);
		}
		// Without calendar data, a plain message is built from From, To, subject and text body;
		// From must not be null here.
		String from = mailMessage.getFrom().getAddress(); // sender
		String to = mailMessage.getTo().toAddressString(); // recipients
		String subject = mailMessage.getSubject(); // subject
		String body = mailMessage.getTextBody(); // email Body, email content
		MapiMessage mapiMessage = new MapiMessage(from, to, subject, body);
		// The HTML body is normalized and set as body kind 2, and the mail date replaces the three
		// construction timestamps.
		mapiMessage.setBodyContent(BodyConverter.normalizeHtml(mailMessage.getHtmlBody()), 2);
		mapiMessage.setProperty(MapiProperty.create(805765184L, mailMessage.getDateValue().Clone()));
		mapiMessage.setProperty(MapiProperty.create(805830720L, mailMessage.getDateValue().Clone()));
		mapiMessage.setProperty(MapiProperty.create(3735616L, mailMessage.getDateValue().Clone()));
		return mapiMessage;
	}

	private void populateFromMail(MailMessage mailMessage, MapiConversionOptions conversionOptions) {
		boolean preserveOriginalDate = mailMessage.getPreserveOriginalDates() | conversionOptions.getPreserveOriginalDates();
		int typeId = 0;
		// Strings are encoded in this message's code page, or as UTF-16 with typeId 1 when Unicode
		// output is requested.
		Encoding codePage = Encoding.getEncoding(this.codePage);
		if (conversionOptions.getFormat() == 1) {
			codePage = Encoding.getUnicode();
			typeId = 1;
		}
		// The creation time is the mail date only when dates are preserved; otherwise it is the
		// current time.
		DateTime creationTime = preserveOriginalDate ? mailMessage.getDateValue() : DateTime.getNow().Clone();

		if (DateTime.op_Inequality(creationTime, DateTime.MinValue)) {
			setProperty(MapiProperty.create(805765184L, creationTime.Clone()));
			setProperty(MapiProperty.create(805830720L, creationTime.Clone()));
		} else {
			// A MinValue creation time removes both creation tags from the stream and from the
			// property collection.
			propertyStream.getProperties().remove(805765184L);
			getProperties().remove(805765184L);
			propertyStream.getProperties().remove(805830720L);
			getProperties().remove(805830720L);
		}

		DateTime dateValue = mailMessage.getDateValue().Clone();
		if (DateTime.op_Equality(dateValue, DateTime.MinValue)) {
			creationTime.CloneTo(dateValue);
		}

		if (mailMessage.getHeaders().containsKey(StringResources.get(38))) {
			byte[] headerValue = codePage.getBytes(mailMessage.getHeaders().get_Item(StringResources.get(38)));
			// These headers go under the message-class tag pair fromCalendar uses
			// (1703967/1703966) and under 7602207/7602206.
			setProperty((conversionOptions.getFormat() == 1) ? MapiProperty.create(1703967L, headerValue) : MapiProperty.create(1703966L, headerValue));
		}
		if (mailMessage.getHeaders().containsKey(StringResources.get(39))) {
			byte[] headerValue = codePage.getBytes(mailMessage.getHeaders().get_Item(StringResources.get(39)));
			setProperty((conversionOptions.getFormat() == 1) ? MapiProperty.create(7602207L, headerValue) : MapiProperty.create(7602206L, headerValue));
		}

		// Submit and delivery times are written only when both the creation time and the mail date
		// are real dates; otherwise they are removed.
		if (DateTime.op_Inequality(creationTime, DateTime.MinValue) && DateTime.op_Inequality(mailMessage.getDateValue(), DateTime.MinValue)) {
			setProperty(MapiProperty.create(3735616L, dateValue.Clone()));
			setProperty(MapiProperty.create(235274304L, dateValue.Clone()));
		} else {
			propertyStream.getProperties().remove(3735616L);
			getProperties().remove(3735616L);
			propertyStream.getProperties().remove(235274304L);
			getProperties().remove(235274304L);
		}
		setProperty(MapiProperty.create(1071513603L, getCodePage()));

		// Subjects are cut to 250 characters; a 300-character subject keeps its first 250. The
		// result is written under the subject, conversation topic and normalized subject tags.
		String messageSubject = mailMessage.getSubject().length() > 250 ? StringExtensions.substring(mailMessage.getSubject(), 0, 250) : mailMessage.getSubject();
		setProperty(new MapiProperty(3604510L + typeId, codePage.getBytes(messageSubject)));
		setProperty(new MapiProperty(7340062L + typeId, codePage.getBytes(messageSubject)));
		setProperty(new MapiProperty(236781598L + typeId, codePage.getBytes(messageSubject)));

		// Sender falls back to From. Without either, all sender properties are removed below.
		MailAddress from = mailMessage.getSender();
		if (from == null && mailMessage.getFrom() != null) {
			from = mailMessage.getFrom();
		}
		String senderAddress = StringExtensions.EMPTY;
		String senderDisplayName = StringExtensions.EMPTY;
		if (from != null) {
			String address = from.getAddress();
			String displayName = (from.getDisplayName().length() > 0) ? from.getDisplayName() : from.getAddress();
			String senderEmailType = StringExtensions.format("", new Object[]{StringExtensions.toUpper(address)});
			byte[] senderEmailEntryValue = Encoding.getASCII().getBytes(senderEmailType);
			byte[] senderEntryIdValue = MapiConversionHelper.createEntryId(address, null, "");
			setProperty(new MapiProperty(203227394L, senderEmailEntryValue));
			setProperty(new MapiProperty(202965250L, senderEntryIdValue));
			setProperty(new MapiProperty(203030558L + typeId, codePage.getBytes(displayName)));
			// The sender address tag is written only for a non-empty valid address and removed
			// otherwise.
			if (!StringExtensions.isNullOrEmpty(address) && MapiConversionHelper.isValidAddress(address)) {
				setProperty(new MapiProperty(203358238L + typeId, codePage.getBytes(address))); // smtp email
			} else {
				propertyStream.getProperties().remove(203358238L + typeId);
				getProperties().remove(203358238L + typeId);
			}
		} else {
			// delete info about sender
			propertyStream.getProperties().remove(203292702L + typeId);
			getProperties().remove(203292702L + typeId);
			propertyStream.getProperties().remove(203358238L + typeId);
			getProperties().remove(203358238L + typeId);
			propertyStream.getProperties().remove(203227394L);
			getProperties().remove(203227394L);
			propertyStream.getProperties().remove(202965250L);
			getProperties().remove(202965250L);
			propertyStream.getProperties().remove(203030558L + typeId);
			getProperties().remove(203030558L + typeId);
		}

		// From fills the sent-representing properties separately from Sender, so a mail with both
		// gets different sender and on-behalf-of data.
		if (mailMessage.getFrom() != null) {
			MailAddress smtpsender = mailMessage.getFrom();
			String address = smtpsender.getAddress();
			String displayName = smtpsender.getDisplayName().length() > 0 ? smtpsender.getDisplayName() : smtpsender.getAddress();
			String senderEmailType = StringExtensions.format("", new Object[]{StringExtensions.toUpper(address)});
			byte[] senderEmailEntryValue = Encoding.getASCII().getBytes(senderEmailType);
			MapiConversionHelper.createEntryId(address, null, "");
			setProperty(MapiProperty.create(3866882L, senderEmailEntryValue));
			setProperty(MapiProperty.create(4325406L + typeId, codePage.getBytes(displayName)));
			if (!StringExtensions.isNullOrEmpty(address) && !MapiConversionHelper.isValidAddress(address)) {
				propertyStream.getProperties().remove(6619166L);
				getProperties().remove(6619166L);
			} else {
				setProperty(MapiProperty.create(6619166L + typeId, codePage.getBytes(address)));
			}
		}

		setProperty(MapiProperty.create(235143198L + typeId, codePage.getBytes(MapiConversionHelper.toDisplayString(mailMessage.getTo()))));
		setProperty(MapiProperty.create(235077662L + typeId, codePage.getBytes(MapiConversionHelper.toDisplayString(mailMessage.getCC()))));
		setProperty(MapiProperty.create(235012126L + typeId, codePage.getBytes(MapiConversionHelper.toDisplayString(mailMessage.getBcc()))));
		// The whole mail in EML form is stored under the transport-header tag plus typeId, which
		// getHeaders later parses.
		setProperty(MapiProperty.create(8192030L + typeId, codePage.getBytes(mailMessage.toEmlString())));
		String tnef = MapiConversionHelper.getTextBody(mailMessage);
		String content = MapiConversionHelper.getHtmlBody(mailMessage);

		// Appointment and meeting classes get an RTF body built from MIME; other classes go
		// through the HTML/plain body logic.
		if (!StringExtensions.isNullOrEmpty(getMessageClass()) && (StringExtensions.startsWith(getMessageClass(), "IPM.Appointment", (short) 5) ||
			StringExtensions.startsWith(getMessageClass(), "IPM.Schedule.Meeting", (short) 5))) {
			writeMimeBody(mailMessage, conversionOptions.getUseBodyCompression());
		} else {
			// HTML is stored when there is no plain text, or when the mail body type is 1. It is
			// encoded with the mail's default encoding, and the tag 873267203 is set to 331385 or
			// 200313 depending on typeId.
			if ((StringExtensions.isNullOrEmpty(tnef) && !StringExtensions.isNullOrEmpty(content)) || (mailMessage.getBodyType() == 1 && !StringExtensions.isNullOrEmpty(content))) {
				setProperty(MapiProperty.create(269680898L, mailMessage.getDefaultEncoding().getBytes(content)));
				setProperty(MapiProperty.create(236912651L, 0L));
				setProperty(MapiProperty.create(873267203L, typeId == 1 ? 331385L : 200313L));
				String convertedText = BodyConverter.htmlToText(content, mailMessage.getDefaultEncoding());
				// When both texts exceed 10 characters and their first 10 characters differ, the
				// plain text is replaced by text converted from the HTML, so the two bodies agree.
				if (!StringExtensions.isNullOrEmpty(tnef) && !StringExtensions.isNullOrEmpty(convertedText) && convertedText.length() > 10 && tnef.length() > 10 && !StringExtensions.equals(StringExtensions.substring(convertedText, 0, 10), StringExtensions.substring(tnef, 0, 10))) {
					tnef = convertedText;
				}
			}
			writeMessageBody(mailMessage, tnef, content, typeId, codePage, conversionOptions.getFormat(), conversionOptions.getUseBodyCompression());
		}
		// If no body could be produced, the plain text is stored under 268435486 plus typeId.
		if (StringExtensions.isNullOrEmpty(getBody())) {
			setProperty(new MapiProperty(268435486L + typeId, codePage.getBytes(tnef)));
		}
		
		// Message Id
		if (!StringExtensions.isNullOrEmpty(mailMessage.getMessageId())) {
			setProperty(MapiProperty.create(271908894L + typeId, codePage.getBytes(mailMessage.getMessageId())));
		}

		// Flag 1 always; 0x10 for attachments or linked resources; 8 for "X-Unsent: 1", which also
		// removes submit and delivery times.
		long messageFlags = 1L;

		if (mailMessage.getAttachments().size() > 0 || mailMessage.getLinkedResources().size() > 0) {
			messageFlags |= 0x10L;
		} 
		String unsentHeader = "X-Unsent";
		if (mailMessage.getHeaders().containsKey(unsentHeader) && "1".equals(mailMessage.getHeaders().get_Item(unsentHeader))) {
			messageFlags |= 8L;
			// Remove client submission time & delivery time if message is unsent
			propertyStream.getProperties().remove(3735616L);
			getProperties().remove(3735616L);
			propertyStream.getProperties().remove(235274304L);
			getProperties().remove(235274304L);
		}
		setMessageFlags(messageFlags);

		// High maps to 2 and Low to 0; any other priority keeps the value set by the constructor.
		switch (mailMessage.getPriority()) {
			case High:
				setProperty(MapiProperty.create(1507331L, 2L));
				break;
			case Low:
				setProperty(MapiProperty.create(1507331L, 0L));
				break;
			default:
				break;
		}

		switch (mailMessage.getSensitivity()) {
			case Normal:
			case Personal:
			case Private:
			case CompanyConfidential:
				// Named sensitivities are stored as their enum value minus 1 and None as 0; any
				// other value throws ArgumentOutOfRangeException.
				setProperty(MapiProperty.create(3538947L, mailMessage.getSensitivity().getValue() - 1));
				break;
			case None:
				setProperty(MapiProperty.create(3538947L, 0L));
				break;
			default:
				throw new ArgumentOutOfRangeException();
		}

		// Each receipt-request header sets its own boolean property to 1.
		if (mailMessage.getHeaders().containsKey("Disposition-Notification-To")) {
			setProperty(MapiProperty.create(2293771L, 1L));
		}
		if (mailMessage.getHeaders().containsKey("Return-Receipt-To")) {
			setProperty(MapiProperty.create(2686987L, 1L));
		}

		// subject checksum followed by the message date ticks
		byte[] originalMailHeaderValue = ByteArrayHelper.concat(BitConverter.getBytes(!StringExtensions.isNullOrEmpty(messageSubject) ? Crc32.create(0L, 0L).compute(messageSubject) & 0xffffffffL : 0L),
			BitConverter.getBytes(mailMessage.getDateValue().getTicks()));
		setProperty(new MapiProperty(806027522L, originalMailHeaderValue));
		// Writes StringExtensions.EMPTY under 6553631 or 6553630; setStringPropertyValue then
		// picks the string type the store uses.
		setStringPropertyValue((conversionOptions.getFormat() == 1) ? 6553631L : 6553630L, StringExtensions.EMPTY);
	}

	private void writeMimeBody(MailMessage message, boolean useCompression) {
		// The RTF text is stored uncompressed under 269025310 and, compressed or merely wrapped,
		// under 269025538.
		byte[] mimeBodyValue = MapiConversionHelper.encodeRtf(MapiConversionHelper.createRtfBody(message));
		setProperty(new MapiProperty(269025310L, mimeBodyValue));
		setProperty(new MapiProperty(269025538L, useCompression ? new RtfCompressor().compress(mimeBodyValue) : RtfCompressor.wrapUncompressed(mimeBodyValue)));
	}

	private void writeMessageBody(MailMessage message, String tnef, String content, int mapiPropertyDataType, Encoding codePage, int format, boolean useBodyCompression) {
		// RTF already carried by the mail takes priority; otherwise it is generated from the HTML
		// content or from the plain text.
		byte[] rtfCompressedBody = MapiConversionHelper.getOriginalRtf(message);
		try {
			if (rtfCompressedBody == null) {
				String rtfBody = StringExtensions.EMPTY;
				if (!StringExtensions.isNullOrEmpty(content)) {
					// Create encoded linked resource contents.
					String resourceBodyContent = content;
					for (LinkedResource resource : message.getLinkedResources()) {
						// Only relative content links are rewritten in a working copy of the HTML;
						// absolute or missing links are left alone.
						if (resource.getContentLink() == null || resource.getContentLink().isAbsoluteUri()) {
							continue;
						}
						String absoluteUri = resource.getContentLink().getOriginalString();
						resourceBodyContent = StringExtensions.replace(
							resourceBodyContent,
							StringExtensions.format("src=\"{0}\"", new Object[]{absoluteUri}), 
							StringExtensions.format("", new Object[]{absoluteUri})
						);
					}
					rtfBody = BodyConverter.htmlToRtf(resourceBodyContent);

				} else {
					// Convert plain-text content
					rtfBody = MapiConversionHelper.plainTextToRtf(content, tnef);
				}
				rtfCompressedBody = MapiConversionHelper.encodeRtf(rtfBody);
				// The generated RTF text goes straight into getProperties() under 269025310,
				// bypassing setProperty and therefore subStorages.
				getProperties().add(269025310L, new MapiProperty(269025310L, MapiConversionHelper.encodeString(rtfBody, format)));
			}
			// Any RuntimeException leaves the RTF body unset; populateFromMail then falls back to
			// storing the plain text when getBody() is empty.
			setProperty(new MapiProperty(269025538L, useBodyCompression ? new RtfCompressor().compress(rtfCompressedBody) : RtfCompressor.wrapUncompressed(rtfCompressedBody)));
		} catch (RuntimeException e) {
		}
	}

	private byte[] findRecipientData(String address) {
		// The first recipient whose address exactly equals the trimmed argument supplies its
		// 268370178 data; otherwise null is returned.
		for (MapiRecipient recip : getRecipients()) {
			if (StringExtensions.equals(recip.getEmailAddress(), StringExtensions.trim(address))) {
				return recip.innerProperties.get_Item(268370178L).getData();
			}
		}
		return null;
	}

	private void writeEmbeddedMessage(CompoundStorage writer, MapiObjectProperty property) {
		// Create "__substg1.0_3701000D"
		writer.addStorage("__substg1.0_3701000D", new CompoundStorage());
		MapiPropertyCollection messageProperties = property.getMessageProperties();

		for (Long key : (ICollection<Long>) messageProperties.getKeys()) {
			long tag = key;
			String propName = StringExtensions.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(tag)});
			((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).addStream(
				propName,
				new MemoryStream(messageProperties.get_Item(tag).getData())
			);
		}
		// The object's bytes are parsed again to get the recipients and attachments of the
		// embedded message.
		MapiMessage embeddedMessage = fromObjectProperty(property);
		// Append Recipients
		for (int i = 0; i < embeddedMessage.recipients.size(); i++) {
			((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).addItem(
				StringExtensions.format("__recip_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}),
				embeddedMessage.recipients.get_Item(i).getContent()
			);
		}

		for (int i = 0; i < embeddedMessage.attachments.size(); i++) {
			((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).addItem(
				StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}),
				embeddedMessage.attachments.get_Item(i).getContent()
			);
			// Nested object data is rebuilt the same way writeMsg handles top-level attachments,
			// so nesting is written to any depth.
			if (embeddedMessage.attachments.get_Item(i).getObjectData() != null) {
				// The PR_ATTACH_DATA_OBJ is rewritable.
				if (embeddedMessage.attachments.get_Item(i).getObjectData().isOutlookMessage()) {
					((CompoundStorage) ((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).get_Item(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}))).removeItem("__substg1.0_3701000D");
					writeEmbeddedMessage(Operators.as(((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).get_Item(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)})), CompoundStorage.class),
						embeddedMessage.attachments.get_Item(i).getObjectData());
				} else {
					((CompoundStorage) ((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).get_Item(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)}))).removeItem("__substg1.0_3701000D");
					writeEmbeddedObject(Operators.as(((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).get_Item(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(i)})), CompoundStorage.class),
						embeddedMessage.attachments.get_Item(i).getObjectData());
				}
			}
		}
		// The property stream is built from the parsed message and added last.
		MemoryStream propertyStream = property.buildPropertyStream(embeddedMessage);
		// Append Properties
		((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).addStream(embeddedMessage.getPropertyStream().getName(), propertyStream);
	}

	private String decodeRecipientNames(byte[] propertyStream) {
		if (propertyStream == null || propertyStream.length == 0) {
			return StringExtensions.EMPTY;
		}
		TextBuilder writer = new TextBuilder();
		// Reverses setReplyTo: the count sits at offset 0 and entries start at offset 8. Within
		// each entry, the first 24 bytes are skipped and the rest is UTF-16 text split on NUL
		// characters.
		int headerSize = 24;
		int index = 8;
		int count = BitConverter.toInt32(propertyStream, 0);
		for (int i = 0; i < count; i++) {
			if (i != 0) {
				writer.append("; ");
			}
			try {
				int entrySize = BitConverter.toInt32(propertyStream, index);
				// A size outside 1..1000 means the reader is on the two zero bytes encodeBlock
				// appends, so it moves 2 bytes forward and reads the size again.
				if (entrySize <= 0 || entrySize > 1000) {
					// trying skip 2 bytes and read again
					index += 2;
					entrySize = BitConverter.toInt32(propertyStream, index);
				}
				index += 4;
				byte[] emailPortion = new byte[entrySize - headerSize];
				ArrayHelper.copy(Array.boxing(propertyStream), index + headerSize, Array.boxing(emailPortion), 0, emailPortion.length);
				String[] elements = StringExtensions.split(
					Encoding.getUnicode().getString(emailPortion),
					new char[] {'\0'},
					(short) 1
				);
				writer.append(StringExtensions.equals(elements[0], elements[2]) ? elements[0] :
					StringExtensions.format("{0} <{1}>", new Object[]{elements[0], elements[2]}));
				index += entrySize;
			} catch (RuntimeException ex) {
				// Any error ends decoding and returns the names read so far.
				return writer.toString();
			}
		}
		return writer.toString();
	}

	private void writeEmbeddedObject(CompoundStorage writer, MapiObjectProperty property) {
		// Unknown OLE formats get a storage with an empty-string Guid; known ones use their class
		// Guid. Each property becomes a stream under its own name.
		writer.addStorage("__substg1.0_3701000D",
			property.getOleDocumentFormat() == OleDocumentFormat.getUnknown() ? new CompoundStorage(new Guid("")) : new CompoundStorage(property.getOleDocumentFormat().getClassInfo().getGuid()));
		for (MapiProperty mapiProperty : (ICollection<MapiProperty>) property.getProperties().getValues()) {
			((CompoundStorage) writer.get_Item("__substg1.0_3701000D")).addStream(mapiProperty.getName(), new MemoryStream(mapiProperty.getData()));
		}
	}

	private short mapDataType(int dataType) {
		// Maps property data types to the codes written into the custom-name list; any unlisted
		// type throws NotSupportedException.
		switch (dataType) {
			case 2:
			case 3:
				return 3;
			case 5:
				return 5;
			case 11:
				return 11;
			case 30:
			case 31:
				return 8;
			case 64:
				return 7;
			default:
				throw new NotSupportedException(StringExtensions.format("The data type {0} is not supported yet.", new Object[]{Integer.valueOf(dataType)}));
		}
	}

	private byte[] appendRecipient(byte[] existingPropertyStream, String recipientName, int dataType) {
		List propertyStream = new List<>();
		propertyStream.addRange(Array.toGenericList(Array.boxing(existingPropertyStream)));
		propertyStream.addRange(buildRecipientBytes(recipientName, dataType));
		// the entry count is stored at offset 2
		int recipientCount = BitConverter.toInt32(toByteArray((Byte[]) propertyStream.getRange(2, 4).toArray(new Byte[0])), 0);
		recipientCount++;
		propertyStream.removeRange(2, 4);
		propertyStream.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytes(recipientCount))));
		return toByteArray((Byte[]) propertyStream.toArray(new Byte[0]));
	}

	byte[] toByteArray(Byte[] bytes) {
		byte[] result = new byte[bytes.length];
		for (int i = 0; i < bytes.length; i++) {
			// Null elements become zero bytes.
			result[i] = (bytes[i] == null) ? (byte) 0 : bytes[i].byteValue();
		}
		return result;
	}

	private byte[] buildRecipientHeader(String name, int dataType) {
		List recipientHeader = new List<>();
		// A new list is the 2-byte value 259, a count of 1, then the first entry.
		recipientHeader.addRange(Array.toGenericList(Array.boxing(BitConverter.getShortBytes((short) 259))));
		recipientHeader.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(1))));
		recipientHeader.addRange(buildRecipientBytes(name, dataType));
		return toByteArray((Byte[]) recipientHeader.toArray(new Byte[0]));
	}

	private List<Byte> buildRecipientBytes(String name, int dataType) {
		// Entry layout: 4-byte 45, 2-byte mapped type, 4 zero bytes, 2-byte character count,
		// UTF-16 name, 1-byte count, default-encoding name, 8 zero bytes, 4-byte count * 2 + 1,
		// 1-byte count, UTF-16 name and 4 zero bytes. For "Ab" the count is 2 and that field is 5.
		short nameLength = (short) name.length();
		byte[] unicodeName = Encoding.getUnicode().getBytes(name);
		byte[] asciiName = Encoding.getDefault().getBytes(name);
		List result = new List<>();
		result.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(45))));
		result.addRange(Array.toGenericList(Array.boxing(BitConverter.getShortBytes(mapDataType(dataType)))));
		result.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(0))));
		result.addRange(Array.toGenericList(Array.boxing(BitConverter.getShortBytes(nameLength))));
		result.addRange(Array.toGenericList(Array.boxing(unicodeName)));
		result.addItem((byte) nameLength);
		result.addRange(Array.toGenericList(Array.boxing(asciiName)));
		result.addItem((byte) 0);
		result.addItem((byte) 0);
		result.addItem((byte) 0);
		result.addItem((byte) 0);
		result.addItem((byte) 0);
		result.addItem((byte) 0);
		result.addItem((byte) 0);
		result.addItem((byte) 0);
		result.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(nameLength * 2 + 1))));
		result.addItem((byte) nameLength);
		result.addRange(Array.toGenericList(Array.boxing(unicodeName)));
		result.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(0))));
		return result;
	}

	int calculateSize() {
		// Sums the property sizes, each attachment's stored size (falling back to a calculated
		// size when none is stored) and each recipient's size.
		int size = 0 + getProperties().calculateSize();
		for (MapiAttachment item : getAttachments()) {
			int[] contentSizeValue = {0};
			boolean result = item.tryGetPropertyInt32(236978179L, contentSizeValue);
			int contentSize = contentSizeValue[0];
			if (result) {
				size += contentSize;
				continue;
			}
			size += item.calculateSize();
		}
		Iterator iterator = getRecipients().iterator();
		while (iterator.hasNext()) {
			size += ((MapiRecipient) iterator.next()).calculateSize();
		}
		return size;
	}
}
