/*
 * Represents a MAPI message as properties kept in three places that setProperty keeps in step: the
 * inherited `properties` collection, the `propertyStream` holding fixed-size values and size
 * entries, and `subStorages`, the variable-length values that become per-tag streams. Recipient
 * and attachment collections and a named-property mapping complete the state. Messages are built
 * from arguments, converted from a MailMessage (plain, signed, calendar or TNEF-backed), or read
 * through MapiMessageReader, TnefDocument or a raw property collection. writeMsg turns the state
 * into a structured storage, and deepClone reuses that round trip. String properties come in two
 * tag variants whose low word is 30 or 31, and the setters pick one through isStoreUnicodeOk;
 * dispose clears the state, after which checked members throw.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.lang.BitConverter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.lang.IMapiStorageBuilder;
import com.aspose.email.internal.util.MathUtil;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.internal.lang.StringFormatter;
import com.aspose.email.internal.regex.RegexHelper;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.text.StringBuilderWriter;
import com.aspose.email.internal.util.StringIndexMap;
import com.aspose.email.internal.util.TypeUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.DictionaryEntry;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.collections.IList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidEnumArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.exceptions.ObjectDisposedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;
import java.util.Iterator;

/**
 * A MAPI message.
 */
public final class MapiMessage extends MapiPropertyContainer
		implements IMapiMessageItem, IMapiStorageBuilder, MapiNodeProvider, IDisposable {

	/**
	 * Property set identifier that addCustomProperty passes to addNamedPropertyByTag when it has
	 * to create the name-table property with numeric id 34112; a clone is passed on each use, so
	 * this instance itself is never handed out.
	 */
	private Guid textWriter = new Guid("");
	private static final byte[] emptyBytes = {};
	/**
	 * Created by every constructor with this message as owner; it is final, so dispose can only
	 * clear it, not replace it.
	 */
	private final MapiAttachmentCollection attachments;
	private final MapiRecipientCollection recipients;
	/**
	 * Variable-length property values keyed by full tag; writeMsg emits one "__substg1.0_" stream
	 * (or a set of streams for multi-valued types) per key, so a tag absent here is not written as
	 * a stream.
	 */
	private final MapiPropertyCollection subStorages;

	/**
	 * Caches the evaluation state of the product.
	 */
	private static boolean isLicensed;
	/**
	 * Holds the fixed-size values and the size entries of stream-backed properties; getFlags reads
	 * message flags from here rather than from `properties`. The reader can swap it through
	 * setProperty(MapiPropertyStream, long, long), and dispose sets it to null.
	 */
	private MapiMessagePropertyStream propertyStream;
	/**
	 * Set by the full constructor, by setNamedPropertyMapping while reading, or lazily by
	 * ensureNamedMapping; the no-argument and property-collection constructors leave it null until
	 * one of those runs.
	 */
	private MapiNamedPropertyMappingStorage namedPropertyMapping;
	/**
	 * Set once by dispose; checkNotDisposed throws from then on.
	 */
	private boolean disposed;

	/**
	 * Lazily parsed cache built by getHeaders; once built it is not re-read from the transport
	 * header property, and writeMsg writes its text back into that property.
	 */
	private HeaderCollection headers;

	private static final StringIndexMap imageContentTypes = new StringIndexMap("image/jpeg", "image/bmp", "image/gif", "image/png", "image/tiff");

	/**
	 * Creates a new empty message.
	 */
	public MapiMessage() {
		// Each collection receives this message as its owner; namedPropertyMapping stays null with
		// this constructor.
		recipients = new MapiRecipientCollection(this);
		attachments = new MapiAttachmentCollection(this);
		propertyStream = new MapiMessagePropertyStream(this);
		this.subStorages = new MapiPropertyCollection();
		// Refreshes the static licensing cache; the result does not change how the empty message
		// is built.
		checkEvaluationState();
	}

	/**
	 * Creates new message for the specified sender, recipients, subject,
	 * message body and format.
	 * 
	 * @param from
	 *            The sender email address.
	 * @param to
	 *            The recipients list separated by semicolon.
	 * @param subject
	 *            The subject.
	 * @param body
	 *            The body.
	 * @param format
	 *            The format of the file to be saved in.
	 * @param checkAddressFields
	 *            Indicates whether checks of from, to fields must be applied.
	 */
	MapiMessage(String from, String to, String subject, String body, int format, boolean checkAddressFields) {
		// Address checks run only when requested; fromCalendar passes false so it can build a
		// message with no recipients and an organizer that is not validated here.
		if (checkAddressFields) {
			if (StringArrayUtil.isNullOrEmpty(to)) {
				// A null or empty recipient list is rejected up front, so the later to != null
				// test only matters when checkAddressFields is false.
				throw new ArgumentNullException("", "The address of recipient can not be null or empty.");
			}
			// A null sender is allowed and simply leaves the sender properties unset further down.
			if (from != null && !MailRtfConverter.isValidAddress(from)) {
				throw new ArgumentException("The sender address is not in a recognized format.", "from");
			}
		}
		// The format must be a defined OutlookMessageFormat value; only the value 1 is treated as
		// Unicode below, every other defined value takes the ANSI branch.
		if (!com.aspose.email.system.Enum.isDefined(TypeUtils.getTypeInfo(OutlookMessageFormat.class), format)) {
			throw new InvalidEnumArgumentException("format", format, TypeUtils.getTypeInfo(OutlookMessageFormat.class));
		}

		boolean unicode = format == 1;
		// Property set for the named property 34062 added at the end of the constructor.
		Guid mapiGuid = new Guid("");
		this.recipients = new MapiRecipientCollection(this);
		this.attachments = new MapiAttachmentCollection(this);
		this.propertyStream = new MapiMessagePropertyStream(this);
		this.subStorages = new MapiPropertyCollection();
		// The mapping must exist before addNamedPropertyByTag runs at the end, because that call
		// both looks up and extends it.
		this.namedPropertyMapping = createNamedPropertyMapping();
		checkEvaluationState();

		// Creation time
		setProperty(MapiProperty.ofDateTime(805765184L, DateTime.getNow().Clone()));
		// Modification time
		setProperty(MapiProperty.ofDateTime(805830720L, DateTime.getNow().Clone()));
		// Client submit time
		setProperty(MapiProperty.ofDateTime(3735616L, DateTime.getNow().Clone()));
		setProperty(MapiProperty.ofInt32(267845635L, 0L));
		setProperty(MapiProperty.ofInt32(267649027L, 2L));
		// Message code page
		setProperty(MapiProperty.ofInt32(1071513603L, getCodePage()));
		// Importance
		setProperty(MapiProperty.ofInt32(1507331L, 1L));
		// Has attachments
		setProperty(MapiProperty.ofInt32(236650507L, 0L));

		// The two branches store different store support masks and pick the string tag variant
		// (low word 31 with Unicode bytes, or 30 with default code page bytes); toUnicodeCopy and
		// toAnsiCopy write the same two mask values when switching format.
		if (unicode) {
			// Store support mask
			setProperty(MapiProperty.ofInt32(873267203L, 265849L));
			setProperty(new MapiProperty(1703967L, CodePage.getUnicode().getBytes("")));
			setProperty(new MapiProperty(203292703L, CodePage.getUnicode().getBytes("")));
		} else {
			// Store support mask
			setProperty(MapiProperty.ofInt32(873267203L, 3705L));
			setProperty(new MapiProperty(1703966L, CodePage.getDefault().getBytes("")));
			setProperty(new MapiProperty(203292702L, CodePage.getDefault().getBytes("")));
		}

		// Subject, body and sender go through the public setters, which also write derived
		// properties such as the normalized subject, search key and entry id; setBodyContent with
		// type 0 stores plain text and removes any RTF properties.
		setSubject(subject);
		setBodyContent(body, 0);
		// Display name and address are both set from the same string.
		if (from != null) {
			setSenderName(from);
			setSenderEmailAddress(from);
		}

		// recipients addresses
		if (to != null) {
			String[] addresses = StringArrayUtil.split(to, ';');

			for (String address : addresses) {
				String trimmed = StringArrayUtil.trim(address);
				if (!StringArrayUtil.areEqual(trimmed, StringArrayUtil.Empty)) {
					// Every non-empty part must pass isValidAddress, even when checkAddressFields
					// is false.
					if (!MailRtfConverter.isValidAddress(trimmed)) {
						throw new ArgumentException("The reply to address is not in a recognized format.");
					}
					String displayName = StringArrayUtil.Empty;
					String email = StringArrayUtil.Empty;
					int openIndex = StringArrayUtil.indexOf(trimmed, '<');
					if (openIndex > 0) {
						int closeIndex = StringArrayUtil.indexOf(trimmed, '>');
						if (closeIndex > 0 && openIndex < closeIndex) {
							displayName = StringArrayUtil.trim(StringArrayUtil.substring(trimmed, 0, openIndex));
							email = StringArrayUtil.substring(trimmed, openIndex + 1, closeIndex - openIndex - 1);
						}
					}
					// add takes address, display name and recipient type; every recipient parsed
					// from `to` gets type 1.
					if (StringArrayUtil.isNullOrEmpty(displayName)) {
						getRecipients().add(trimmed, trimmed, 1);
					} else {
						// If the brackets yield a name but no address, as in "A <>", the whole
						// trimmed text is used for both fields.
						getRecipients().add(
								StringArrayUtil.isNullOrEmpty(email) ? trimmed : email,
								StringArrayUtil.isNullOrEmpty(email) ? trimmed : displayName,
								1);
					}
				}
			}
		}

		// Registers named property 34062 under mapiGuid with type 11 and eight zero bytes;
		// addNamedPropertyByTag reuses the tag if the id is already mapped.
		addNamedPropertyByTag(11, BitConverter.getInt64Bytes(0L), 34062L, mapiGuid.Clone());
		// Bit 8 is the same flag applyMailProperties sets when the X-Unsent header is "1".
		setMessageFlags(8L);
	}

	/**
	 * Creates new message for the specified sender, recipients, subject,
	 * message body and format.
	 * 
	 * @param from
	 *            The sender email address.
	 * @param to
	 *            The recipients list separated by semicolon.
	 * @param subject
	 *            The subject.
	 * @param body
	 *            The body.
	 * @param format
	 *            The format of the file to be saved in.
	 */
	public MapiMessage(String from, String to, String subject, String body, int format) {
		// Public form of the constructor with the address checks enabled.
		this(from, to, subject, body, format, true);
	}

	/**
	 * Create a new Unicode message for the specified sender, recipients,
	 * subject, message body.
	 * 
	 * @param from
	 *            The sender email address.
	 * @param to
	 *            The recipients list.
	 * @param subject
	 *            The subject.
	 * @param body
	 *            The body in plain text.
	 */
	public MapiMessage(String from, String to, String subject, String body) {
		// Format 1 is the value the full constructor treats as Unicode.
		this(from, to, subject, body, 1);
	}

	/**
	 * Constructor initializes the internals of the message based on the
	 * incoming MapiPropertyCollection.
	 * 
	 * @param properties
	 *            The property collection to create message from.
	 */
	private MapiMessage(MapiPropertyCollection properties) {
		// Wraps an existing collection as-is; recipients, attachments and sub-storages start empty
		// and are filled by fromPropertyCollection, which also calls ensureNamedMapping.
		super(properties);
		this.recipients = new MapiRecipientCollection(this);
		this.attachments = new MapiAttachmentCollection(this);
		this.propertyStream = new MapiMessagePropertyStream(this);
		this.subStorages = new MapiPropertyCollection();
		checkEvaluationState();
	}

	/**
	 * Gets the RTF body.
	 * 
	 * @return The RTF body.
	 */
	public String getBodyRtf() {
		checkNotDisposed();
		// Order of preference: the binary HTML property (269680898) is used only when no RTF
		// string property (269025310) exists; the string HTML property (269680670) is used even
		// when RTF exists; otherwise the stored RTF string is returned. HTML bytes are decoded
		// with the default code page and converted by RtfCodec.htmlToRtf, so the RTF returned may
		// be synthesized rather than stored.
		if (!properties.contains(269025310L) && getProperties().contains(269680898L)) {
			return RtfCodec.htmlToRtf(CodePage.getDefault().getString(getProperties().get_Item(269680898L).getData()));
		}
		if (getProperties().contains(269680670L)) {
			return RtfCodec.htmlToRtf(CodePage.getDefault().getString(getProperties().get_Item(269680670L).getData()));
		}
		// getBodyType treats a null result from here as a plain-text body.
		return getPropertyString(269025310L);
	}

	/**
	 * Sets the RTF body.
	 * 
	 * @param value
	 *            The RTF body to set.
	 */
	public void setBodyRtf(String value) {
		checkNotDisposed();
		// Null is treated as an empty body, which stores empty RTF and empty plain text.
		if (value == null) {
			value = StringArrayUtil.Empty;
		}
		// The raw RTF bytes use the default code page whatever the store format; they feed both
		// the RTF string property and the compressor below.
		byte[] content = CodePage.getDefault().getBytes(value);
		// The plain text copy is derived by going RTF to HTML to text, with UTF-8 for Unicode
		// stores and the default helpers otherwise; an empty RTF skips the conversion.
		String text = StringArrayUtil.areEqual(value, StringArrayUtil.Empty)
				? StringArrayUtil.Empty
				: isStoreUnicodeOk()
						? RtfCodec.htmlToText(RtfCodec.rtfToHtml(value, CodePage.getUtf8()), CodePage.getUtf8())
						: RtfCodec.htmlToTextDefault(RtfCodec.rtfToHtmlDefault(value));
		// The RTF string property is written straight into `properties`, updated in place when
		// present so existing references see the new bytes; bypassing setProperty keeps it out of
		// subStorages, matching the loader overload setProperty(MapiProperty, long, long), which
		// also excludes this tag.
		if (properties.contains(269025310L)) {
			properties.get_Item(269025310L).setDataCopy(content);
		} else {
			properties.add(269025310L, new MapiProperty(269025310L, content));
		}
		// compressed RTF
		setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(content)));
		// plain text body derived from the RTF
		setProperty(isStoreUnicodeOk() ? new MapiProperty(268435487L, CodePage.getUnicode().getBytes(text))
				: new MapiProperty(268435486L, CodePage.getDefault().getBytes(text)));
	}

	/**
	 * Gets the HTML body.
	 * 
	 * @return The HTML body.
	 */
	public String getBodyHtml() {
		checkNotDisposed();
		// The binary HTML body is decoded with the message code page when it lies in 1..65535; a
		// code page of 0 or a negative value falls through to the default code page.
		if (getProperties().contains(269680898L)) {
			int messageCodePage = getCodePage();
			if (messageCodePage > 0 && messageCodePage <= 65535) {
				// The holder starts at the message code page, so that value is what the not-found
				// path below reads back.
				int[] tmpHolder = new int[] { messageCodePage };
				boolean found = tryGetPropertyInt32(1071513603L, tmpHolder);
				int inputCodePage = tmpHolder[0];
				if (found) {
					CodePage htmlCodePage;
					// If the stored code page has no usable encoding, the message code page from
					// getCodePage is used instead of failing.
					try {
						htmlCodePage = CodePage.getEncoding(inputCodePage);
					} catch (RuntimeException e) {
						htmlCodePage = CodePage.getEncoding(getCodePage());
					}
					return htmlCodePage.getString(getProperties().get_Item(269680898L).getData());
				}
				return CodePage.getEncoding(inputCodePage).getString(getProperties().get_Item(269680898L).getData());
			}
			return CodePage.getDefault().getString(getProperties().get_Item(269680898L).getData());
		}
		// The string HTML property is decoded with the default code page regardless of the message
		// code page.
		if (getProperties().contains(269680670L)) {
			return CodePage.getDefault().getString(getProperties().get_Item(269680670L).getData());
		}
		// With no HTML and no RTF text there is nothing to convert, so an empty string is returned
		// rather than null.
		if (StringArrayUtil.isNullOrEmpty(getBodyRtf())) {
			return StringArrayUtil.Empty;
		}
		// convert plain text or RTF to HTML
		if (getBodyType() == 0) {
			return !StringArrayUtil.isNullOrEmpty(getBody()) ? RtfCodec.textToHtml(getBody()) : StringArrayUtil.Empty;
		}
		if (getProperties().contains(269025310L)) {
			byte[] rtfData = getProperties().get_Item(269025310L).getData();
			if (rtfData != null) {
				MemoryStream stream = new MemoryStream(rtfData);
				try {
					// UTF-8 is forced only for ANSI stores whose code page is 65001; otherwise
					// null is passed and RtfCodec picks the decoding.
					return !isStoreUnicodeOk() && getCodePage() == 65001 ? RtfCodec.rtfStreamToHtml(stream, CodePage.getUtf8())
							: RtfCodec.rtfStreamToHtml(stream, null);
				} finally {
					// The stream is disposed in the finally block, so a failed conversion still
					// releases it.
					if (stream != null) {
						stream.dispose();
					}
				}
			}
		}
		return StringArrayUtil.Empty;
	}

	/**
	 * Get Body content type from message.
	 * 
	 * @return A BodyContentType element indicates the body content type of msg
	 *         file.
	 */
	public int getBodyType() {
		checkNotDisposed();
		// Classifies the body from the text of getBodyRtf, which may be RTF converted from HTML;
		// the results 0, 1 and 2 match the contentType values setBodyContent accepts for plain,
		// HTML and RTF.
		String rtf = getBodyRtf();
		if (rtf != null) {
			if (StringArrayUtil.contains(rtf, "")) {
				return 1;
			}
			// RTF carrying the "\fromtext" marker counts as plain text; RTF with neither marker
			// counts as native RTF (2).
			if (StringArrayUtil.contains(rtf, "\\fromtext")) {
				return 0;
			}
			return 2;
		}
		return 0;
	}

	/**
	 * Gets the Reply To property.
	 * 
	 * @return The Reply To property.
	 */
	public String getReplyTo() {
		// The binary reply-to structure written by setReplyTo is decoded by parseReplyTo; a
		// missing property gives an empty string.
		byte[] replyToData = tryGetPropertyData(5177602L);
		return replyToData != null ? parseReplyTo(replyToData) : StringArrayUtil.Empty;
	}

	/**
	 * Sets the Reply To property.
	 * 
	 * @param value
	 *            The Reply To property to set.
	 */
	public void setReplyTo(String value) {
		// Null is rejected, but an empty string is accepted and leaves the stored reply-to
		// unchanged, since no entry gets built.
		if (value == null) {
			throw new ArgumentNullException("value", "The reply to address can't be null.");
		}
		value = StringArrayUtil.trimChars(StringArrayUtil.trim(value), new char[] {});
		byte[] hexValue = null;
		// Each non-empty part becomes one entry; an address that matches an existing recipient
		// reuses that recipient's entry id instead of being validated and given a new one.
		String[] addresses = StringArrayUtil.split(value, ';');
		for (String address : addresses) {
			if (!StringArrayUtil.areEqual(address, StringArrayUtil.Empty)) {
				byte[] entryId = getRecipientData(address);
				if (entryId == null) {
					if (!MailRtfConverter.isValidAddress(StringArrayUtil.trim(address))) {
						throw new ArgumentException("The reply to address is not in a recognized format.");
					}
					entryId = MailRtfConverter.createEntryId(address, null, "");
				}
				// Entries are appended as length, entry bytes and a two-byte zero terminator (see
				// wrapWithLength), which parseReplyTo relies on when it walks the data.
				hexValue = HashUtil.concat(hexValue, wrapWithLength(entryId));
			}
		}
		if (hexValue != null && !StringArrayUtil.areEqual(value, StringArrayUtil.Empty)) {
			// The structure is two 32-bit values, the number of split parts and the byte length of
			// the entries, followed by the entries themselves.
			byte[] replyToStruct = HashUtil.concat(HashUtil.concat(BitConverter.getInt32Bytes(Array.boxing(addresses).getLength()),
					BitConverter.getInt32Bytes(Array.boxing(hexValue).getLength())), hexValue);
			setProperty(new MapiProperty(5177602L, replyToStruct));
			// set reply to address with address string
			byte[] data = isStoreUnicodeOk() ? CodePage.getUnicode().getBytes(value) : CodePage.getEncoding(getCodePage()).getBytes(value);
			setProperty(new MapiProperty(5242910L, data));
		}
	}

	/**
	 * Gets the message body after fetching RTF contents of the file, if RTF
	 * contents are present, otherwise returns plain text body.
	 */
	@Override
	public String getBody() {
		checkNotDisposed();
		// Text is derived from RTF only when the body type is plain and no ANSI plain-text
		// property exists; otherwise the stored plain text is returned directly.
		if (getBodyType() == 0 && !getProperties().contains(268435486L)) {
			// With both the RTF string and the code page property present, the RTF bytes are
			// decoded with Unicode on Unicode stores or with the stored code page otherwise.
			if (getProperties().contains(269025310L) && getProperties().contains(1071513603L)) {
				int[] tmpHolder = new int[] { 0 };
				boolean found = tryGetPropertyInt32(1071513603L, tmpHolder);
				int binaryCodePage = tmpHolder[0];
				if (found) {
					CodePage encoding = isStoreUnicodeOk() ? CodePage.getUnicode() : CodePage.getEncoding(binaryCodePage);
					return RtfCodec.rtfStreamToText(new MemoryStream(getProperties().get_Item(269025310L).getData()), encoding);
				}
			}
			// Without a code page property the RTF text from getBodyRtf is converted by rtfToText.
			if (getBodyRtf() != null) {
				return RtfCodec.rtfToText(getBodyRtf());
			}
		}
		return tryGetPropertyString(268435486L);
	}

	/**
	 * Gets the Normalized message subject.
	 * 
	 * @return The Normalized message subject.
	 */
	public String getNormalizedSubject() {
		checkNotDisposed();
		return tryGetPropertyString(236781598L);
	}

	/**
	 * Gets the Display To string.
	 * 
	 * @return The Display To string.
	 */
	public String getDisplayTo() {
		checkNotDisposed();
		return tryGetPropertyString(235143198L);
	}

	/**
	 * Gets Display Name Prefix string.
	 * 
	 * @return The message object display name prefix.
	 */
	public String getDisplayNamePrefix() {
		checkNotDisposed();
		return tryGetPropertyString(977600542L);
	}

	/**
	 * Gets Display Name string.
	 * 
	 * @return The display name string.
	 */
	public String getDisplayName() {
		checkNotDisposed();
		return tryGetPropertyString(805371934L);
	}

	/**
	 * Gets CC Display string.
	 * 
	 * @return The CC Display string.
	 */
	public String getDisplayCc() {
		checkNotDisposed();
		return tryGetPropertyString(235077662L);
	}

	/**
	 * Gets BCC Display string.
	 * 
	 * @return The BCC Display string.
	 */
	public String getDisplayBcc() {
		checkNotDisposed();
		return tryGetPropertyString(235012126L);
	}

	/**
	 * Returns the sender email address.
	 * 
	 * @return sender email address
	 */
	public String getSenderEmailAddress() {
		checkNotDisposed();
		// When the sender address type equals the literal tested here, a non-empty value of
		// property 1560346654 takes priority over the stored sender address.
		if ("".equals(tryGetPropertyString(203292702L))) {
			String smtpAddress = tryGetPropertyString(1560346654L);
			if (!StringArrayUtil.isNullOrEmpty(smtpAddress)) {
				return smtpAddress;
			}
		}
		return tryGetPropertyString(203358238L);
	}

	/**
	 * Sets the sender email address.
	 * 
	 * @param value
	 *            The sender email address to set.
	 */
	public void setSenderEmailAddress(String value) {
		checkNotDisposed();
		// Null becomes empty; an empty value, or one starting with "UNKNOWN" in any letter case,
		// skips address validation.
		if (value == null) {
			value = StringArrayUtil.Empty;
		}
		if (!StringArrayUtil.areEqual(value, StringArrayUtil.Empty)
				&& !StringArrayUtil.startsWith(StringArrayUtil.toUpper(value), "UNKNOWN") && !MailRtfConverter.isValidAddress(value)) {
			throw new ArgumentException("The sender address is not in a recognized format.", "value");
		}

		// The search key is built from the upper-cased address and always stored with default code
		// page bytes, whatever the store format.
		byte[] searchKey = CodePage.getDefault().getBytes(StringArrayUtil.format("", new Object[] { StringArrayUtil.toUpper(value) }));
		setProperty(new MapiProperty(203227394L, searchKey));
		byte[] entryId = MailRtfConverter.createEntryId(value, null, "");
		setProperty(new MapiProperty(202965250L, entryId));
		// Only the tag variant matching the store format is written; the other variant, if
		// present, is left as it was.
		setProperty(isStoreUnicodeOk() ? new MapiProperty(203358239L, CodePage.getUnicode().getBytes(value))
				: new MapiProperty(203358238L, CodePage.getDefault().getBytes(value)));
	}

	/**
	 * Gets the sender address type.
	 * 
	 * @return The sender address type.
	 */
	public String getSenderAddressType() {
		checkNotDisposed();
		return tryGetPropertyString(203292702L);
	}

	/**
	 * Gets the msg message object sender name.
	 * 
	 * @return A string value represents the msg message object sender name.
	 */
	public String getSenderName() {
		checkNotDisposed();
		return tryGetPropertyString(203030558L);
	}

	/**
	 * Sets the msg message object sender name.
	 * 
	 * @param value
	 *            The msg message object sender name to set.
	 */
	public void setSenderName(String value) {
		checkNotDisposed();
		if (value == null) {
			value = StringArrayUtil.Empty;
		}
		// An empty name falls back to the current sender address, so calling setSenderEmailAddress
		// first yields a non-empty name.
		if (StringArrayUtil.areEqual(value, StringArrayUtil.Empty)) {
			// fall back to the sender email address
			value = !StringArrayUtil.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : StringArrayUtil.Empty;
		}
		setProperty(isStoreUnicodeOk() ? new MapiProperty(203030559L, CodePage.getUnicode().getBytes(value))
				: new MapiProperty(203030558L, CodePage.getDefault().getBytes(value)));
	}

	/**
	 * Gets the transport message headers.
	 * 
	 * @return The transport message headers.
	 */
	public String getTransportMessageHeaders() {
		checkNotDisposed();
		return tryGetPropertyString(8192030L);
	}

	/**
	 * Gets Msg Id.
	 * 
	 * @return Msg Id.
	 */
	public String getInternetMessageId() {
		checkNotDisposed();
		return tryGetPropertyString(271908894L);
	}

	/**
	 * Gets the Conversation Topic.
	 * 
	 * @return Conversation Topic
	 */
	public String getConversationTopic() {
		checkNotDisposed();
		return tryGetPropertyString(7340062L);
	}

	/**
	 * Gets SentRepresentingEmailAddress.
	 */
	public String getSentRepresentingEmailAddress() {
		checkNotDisposed();
		return tryGetPropertyString(6619166L);
	}

	/**
	 * Sets the msg message object SentRepresentingEmailAddress.
	 */
	public void setSentRepresentingEmailAddress(String value) {
		// Mirrors setSenderEmailAddress for the sent-representing properties, except that no
		// "UNKNOWN" prefix is exempted from validation.
		checkNotDisposed();
		if (value == null) {
			value = StringArrayUtil.Empty;
		}
		if (!StringArrayUtil.areEqual(value, StringArrayUtil.Empty) && !MailRtfConverter.isValidAddress(value)) {
			throw new ArgumentException("The sender address is not in a recognized format.", "value");
		}
		byte[] searchKey = CodePage.getDefault().getBytes(StringArrayUtil.format("", new Object[] { StringArrayUtil.toUpper(value) }));
		setProperty(new MapiProperty(3866882L, searchKey));
		byte[] entryId = MailRtfConverter.createEntryId(value, null, "");
		setProperty(new MapiProperty(4260098L, entryId));
		setProperty(isStoreUnicodeOk() ? new MapiProperty(6619167L, CodePage.getUnicode().getBytes(value))
				: new MapiProperty(6619166L, CodePage.getDefault().getBytes(value)));
	}

	/**
	 * Gets the msg message object SentRepresentingAddressType.
	 */
	public String getSentRepresentingAddressType() {
		checkNotDisposed();
		return tryGetPropertyString(6553630L);
	}

	/**
	 * Gets the msg message object SentRepresentingName.
	 */
	public String getSentRepresentingName() {
		checkNotDisposed();
		return tryGetPropertyString(4325406L);
	}

	/**
	 * Sets the msg message object SentRepresentingName.
	 */
	public void setSentRepresentingName(String value) {
		checkNotDisposed();
		if (value == null) {
			value = StringArrayUtil.Empty;
		}
		// An empty name falls back to the sent-representing address, as setSenderName does for the
		// sender.
		if (StringArrayUtil.areEqual(value, StringArrayUtil.Empty)) {
			// fall back to the sent representing email address
			value = !StringArrayUtil.isNullOrEmpty(getSentRepresentingEmailAddress())
					? getSentRepresentingEmailAddress() : StringArrayUtil.Empty;
		}
		setProperty(isStoreUnicodeOk() ? new MapiProperty(4325407L, CodePage.getUnicode().getBytes(value))
				: new MapiProperty(4325406L, CodePage.getDefault().getBytes(value)));
	}

	/**
	 * Gets the Subject Prefix string.
	 * 
	 * @return The Subject Prefix string.
	 */
	public String getSubjectPrefix() {
		checkNotDisposed();
		return tryGetPropertyString(3997726L);
	}

	/**
	 * Gets the subject string.
	 * 
	 * @return The subject.
	 */
	@Override
	public String getSubject() {
		checkNotDisposed();
		return tryGetPropertyString(3604510L);
	}

	/**
	 * Sets the subject.
	 */
	public void setSubject(String value) {
		checkNotDisposed();
		if (value == null) {
			value = StringArrayUtil.Empty;
		}
		// The store format is read once so the prefix, normalized subject and subject are all
		// written with the same tag variant and encoding.
		boolean unicodeOK = isStoreUnicodeOk();
		String normalizedSubject;
		if (RegexHelper.isMatch(value, "")) {
			String prefix = RegexHelper.match(value, "").getValue();
			// The normalized subject is the text after the matched prefix; the third argument is a
			// length, so value.length() - prefix.length() takes the rest of the string.
			normalizedSubject = StringArrayUtil.substring(value, prefix.length(), value.length() - prefix.length());
			// The prefix property is rewritten only when it changes, while the no-match branch
			// always stores an empty prefix.
			if (!StringArrayUtil.areEqual(prefix, getSubjectPrefix())) {
				setProperty(unicodeOK ? new MapiProperty(3997727L, CodePage.getUnicode().getBytes(prefix))
						: new MapiProperty(3997726L, CodePage.getDefault().getBytes(prefix)));
			}
		} else {
			normalizedSubject = value;
			setProperty(unicodeOK ? new MapiProperty(3997727L, CodePage.getUnicode().getBytes(StringArrayUtil.Empty))
					: new MapiProperty(3997726L, CodePage.getDefault().getBytes(StringArrayUtil.Empty)));
		}
		setProperty(unicodeOK ? new MapiProperty(236781599L, CodePage.getUnicode().getBytes(normalizedSubject))
				: new MapiProperty(236781598L, CodePage.getDefault().getBytes(normalizedSubject)));
		// The full subject is written last, after its prefix and normalized parts.
		setProperty(unicodeOK ? new MapiProperty(3604511L, CodePage.getUnicode().getBytes(value))
				: new MapiProperty(3604510L, CodePage.getDefault().getBytes(value)));
	}

	/**
	 * Gets the message class.
	 * 
	 * @return The message class.
	 */
	@Override
	public String getMessageClass() {
		checkNotDisposed();
		return tryGetPropertyString(1703966L);
	}

	/**
	 * Gets the attachments that belong to the message.
	 */
	public MapiAttachmentCollection getAttachments() {
		checkNotDisposed();
		return this.attachments;
	}

	/**
	 * Gets the property stream attached to MAPI message.
	 */
	public MapiPropertyStream getPropertyStream() {
		checkNotDisposed();
		return this.propertyStream;
	}

	/**
	 * Gets the named properties of the MAPI message.
	 */
	public MapiPropertyCollection getNamedProperties() {
		checkNotDisposed();
		// The named view is resolved against the mapping on each call; findTagByNumericId and
		// findTagByName call it per lookup.
		return this.properties.resolveNamed(this.namedPropertyMapping);
	}

	/**
	 * Gets the message recipients.
	 */
	public MapiRecipientCollection getRecipients() {
		checkNotDisposed();
		return this.recipients;
	}

	public MapiPropertyCollection getSubStorages() {
		checkNotDisposed();
		return this.subStorages;
	}

	public MapiNamedPropertyMappingStorage getNamedPropertyMapping() {
		checkNotDisposed();
		return this.namedPropertyMapping;
	}

	DateTime readClientSubmitTime() {
		checkNotDisposed();
		// Returns DateTime.MinValue when the property is absent, which getClientSubmitTime passes
		// on to DateTime.toJava.
		DateTime temp = DateTime.MinValue.Clone();
		DateTime[] tmpHolder = new DateTime[] { temp };
		boolean found = tryGetPropertyDateTime(3735616L, tmpHolder);
		tmpHolder[0].CloneTo(temp);
		if (found) {
			return temp;
		}
		return temp;
	}

	/**
	 * Gets the client submit time.
	 * 
	 * @return - client submit time of msg file.
	 */
	public Date getClientSubmitTime() {
		return DateTime.toJava(readClientSubmitTime());
	}

	void storeClientSubmitTime(DateTime value) {
		checkNotDisposed();
		// Written directly into both the property stream and `properties` with add, bypassing
		// setProperty's type dispatch.
		propertyStream.getProperties().add(3735616L, MapiProperty.ofDateTime(3735616L, value.Clone()));
		getProperties().add(3735616L, MapiProperty.ofDateTime(3735616L, value.Clone()));
	}

	/**
	 * Sets the client submit time.
	 */
	public void setClientSubmitTime(Date value) {
		storeClientSubmitTime(DateTime.fromJava(value));
	}

	DateTime readDeliveryTime() {
		checkNotDisposed();
		DateTime temp = DateTime.MinValue.Clone();
		DateTime[] tmpHolder = new DateTime[] { temp };
		// Same lookup pattern as readClientSubmitTime, for the delivery time property.
		boolean found = tryGetPropertyDateTime(235274304L, tmpHolder);
		tmpHolder[0].CloneTo(temp);
		if (found) {
			return temp;
		}
		return temp;
	}

	/**
	 * Gets delivery time.
	 * 
	 * @return The delivery time.
	 */
	public Date getDeliveryTime() {
		return DateTime.toJava(readDeliveryTime());
	}

	void storeDeliveryTime(DateTime value) {
		checkNotDisposed();
		// Like storeClientSubmitTime, this updates both stores directly so getFlags-style readers
		// of the property stream see the value too.
		propertyStream.getProperties().add(235274304L, MapiProperty.ofDateTime(235274304L, value.Clone()));
		getProperties().add(235274304L, MapiProperty.ofDateTime(235274304L, value.Clone()));
	}

	/**
	 * Sets delivery time.
	 */
	public void setDeliveryTime(Date value) {
		storeDeliveryTime(DateTime.fromJava(value));
	}

	/**
	 * Gets the headers collection.
	 * 
	 * @return The headers collection.
	 */
	public HeaderCollection getHeaders() {
		checkNotDisposed();
		// temporarily turn off MIME representation
		boolean tmpRepresentation = StaticState.enabled;
		// StaticState.enabled is a process-wide flag; it is switched off while headers are parsed
		// and restored afterwards, so other code running at the same time sees it changed.
		StaticState.enabled = false;
		// Headers are parsed once; later changes to the transport header property are not picked
		// up by this cache.
		if (headers == null) {
			String transportHeaders = tryGetPropertyString(8192030L);
			// A null or empty header string gives an empty collection; a non-null string,
			// including an empty one, is then parsed and replaces it.
			if (StringArrayUtil.isNullOrEmpty(transportHeaders)) {
				headers = new HeaderCollection();
			}
			if (transportHeaders != null) {
				// The header text is re-encoded with the default code page before MimeParser reads
				// it.
				MemoryStream stream = new MemoryStream(CodePage.getDefault().getBytes(transportHeaders));
				try {
					headers = new MimeParser(stream).readHeaders();
				} finally {
					if (stream != null) {
						stream.dispose();
					}
				}
			}
		}

		// restore original MIME representation setting
		StaticState.enabled = tmpRepresentation;
		return headers;
	}

	/**
	 * Gets flags that indicate the state of message.
	 * 
	 * @return Message flag.
	 */
	public long getFlags() {
		checkNotDisposed();
		// Flags are read from the property stream, where setMessageFlags stores them; a missing
		// entry or fewer than four data bytes yields 0.
		if (propertyStream != null && propertyStream.getProperties() != null && propertyStream.getProperties().contains(235339779L)) {
			byte[] messageFlagProperty = propertyStream.getProperties().get_Item(235339779L).getData();
			if (messageFlagProperty != null && Array.boxing(messageFlagProperty).getLength() >= 4) {
				// The value is read as unsigned; bytes 11 00 00 00 give 17, i.e. bit 1 plus the
				// 0x10 attachment bit that updateAttachmentFlags sets.
				return BitConverter.toUInt32(messageFlagProperty, 0) & 0xffffffffL;
			}
		}
		return 0L;
	}

	/**
	 * Creates a MapiMessage instance, loading its content from the specified
	 * file.
	 * 
	 * @param path Path to the file.
	 * @return MapiMessage object loaded from the file.
	 */
	public static MapiMessage fromFile(String path) {
		// The reader is disposed in the finally block even if parsing fails; ensureNamedMapping
		// guarantees a mapping for messages whose file had none.
		MapiMessageReader reader = new MapiMessageReader(path);
		try {
			MapiMessage message = reader.readMessage();
			message.ensureNamedMapping();
			return message;
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	static MapiMessage loadFromStream(Stream stream) {
		// Same as fromFile but over an already open stream, which the reader does not own beyond
		// its dispose call.
		MapiMessageReader reader = new MapiMessageReader(stream);
		try {
			MapiMessage message = reader.readMessage();
			message.ensureNamedMapping();
			return message;
		} finally {
			if (reader != null) {
				reader.dispose();
			}
		}
	}

	public static MapiMessage fromStream(InputStream stream) {
		// Adapts the Java stream through Stream.fromJava before reading.
		return loadFromStream(Stream.fromJava(stream));
	}

	/**
	 * Creates a MapiMessage instance from an instance of MapiPropertyCollection.
	 * 
	 * @param properties The MapiPropertyCollection to create message from.
	 * @return MapiMessage object.
	 */
	public static MapiMessage fromProperties(MapiPropertyCollection properties) {
		// Passing true removes properties in the named-property id range before the message is
		// built.
		return fromPropertyCollection(properties, true);
	}

	/**
	 * Converts the MailMessage to MAPI message.
	 * 
	 * @param fileName Path to the original MailMessage.
	 * @return A MapiMessage object created from incoming MailMessage.
	 */
	public static MapiMessage fromMailMessage(String fileName) {
		// A null name and an empty name are rejected with different exception types; loading is
		// delegated to MailMessage.load.
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		if (fileName.length() == 0) {
			throw new ArgumentException("fileName should not be empty.");
		}
		return fromMailMessage(MailMessage.load(fileName));
	}

	/**
	 * Convert MailMessage to MapiMessage object.
	 * 
	 * @param message A MailMessage object.
	 * @return A MapiMessage object.
	 */
	public static MapiMessage fromMailMessage(MailMessage message) {
		if (message == null) {
			throw new ArgumentNullException("message");
		}
		// Uses format 0, so the default conversion produces an ANSI message.
		return fromMailMessage(message, 0);
	}

	/**
	 * Convert an email file to msg format without preserving the signature.
	 * 
	 * @param message A mail message object.
	 * @param format output format of msg file.
	 * @return A MapiMessage object.
	 */
	public static MapiMessage fromMailMessage(MailMessage message, int format) {
		return fromMailMessage(message, format, false);
	}

	/**
	 * Convert an email file to msg format.
	 * 
	 * @param message A mail message object.
	 * @param format output format of msg file.
	 * @param preserveSignature Whether the signature is preserved.
	 * @return A MapiMessage object.
	 */
	public static MapiMessage fromMailMessage(MailMessage message, int format, boolean preserveSignature) {
		if (message == null) {
			throw new ArgumentNullException("message");
		}
		// handle the TNEF formatted attachments
		if (message.getTnefHolder() != null) {
			try {
				return convertMailMessage(message, format);
			} catch (RuntimeException ex) {
				return fromPlainMailMessage(message, format);
			}
		}
		// Signed messages keep their signature only when asked; otherwise they take the calendar
		// or plain path below.
		if (message.isSigned() && preserveSignature) {
			return fromSignedMailMessage(message, format);
		}
		// check for Calendar object
		Iterator iterator = message.getAlternateViews().iterator();
		while (iterator.hasNext()) {
			if ("text/calendar".equals(((AlternateView) iterator.next()).getContentType().getMediaType())) {
				return fromCalendarMailMessage(message, format);
			}
		}
		return fromPlainMailMessage(message, format);
	}

	/**
	 * Removes the attachment contents from an MSG file.
	 * 
	 * @param path Name of the MSG file.
	 * @return An instance of MapiAttachmentCollection.
	 */
	public static MapiAttachmentCollection removeAttachments(String path) {
		// Null and empty paths are rejected before the file is touched; the work is done by
		// MsgAttachments.extractAttachments on the file itself.
		if (path == null) {
			throw new ArgumentNullException("path");
		}
		if (path.length() == 0) {
			throw new ArgumentException("path should not be empty.");
		}
		return MsgAttachments.extractAttachments(path);
	}

	/**
	 * Destroys the attachment entries of an MSG file.
	 * 
	 * @param path Name of the MSG file.
	 */
	public static void destroyAttachments(String path) {
		// Same argument checks as removeAttachments; MsgAttachments.removeAttachmentEntries edits
		// the file in place.
		if (path == null) {
			throw new ArgumentNullException("path");
		}
		if (path.length() == 0) {
			throw new ArgumentException("path should not be empty.");
		}
		MsgAttachments.removeAttachmentEntries(path);
	}

	/**
	 * Loads a MapiMessage object from the stream containing TNEF.
	 * 
	 * @param stream Stream containing TNEF.
	 * @return Returns a MapiMessage object.
	 */
	static MapiMessage loadTnefStream(Stream stream) {
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		// The stream must be readable; it is neither closed nor rewound here.
		if (!stream.canRead()) {
			throw new NotSupportedException("stream does not support reading");
		}
		return new TnefDocument(stream).toMapiMessage();
	}

	/**
	 * Loads a MapiMessage object from the stream containing TNEF.
	 * 
	 * @param stream Stream containing TNEF.
	 * @return Returns a MapiMessage object.
	 */
	public static MapiMessage loadFromTnef(InputStream stream) {
		return loadTnefStream(Stream.fromJava(stream));
	}

	/**
	 * Loads a MapiMessage object from the file containing TNEF.
	 * 
	 * @param fileName File path containing TNEF.
	 * @return Returns a MapiMessage object.
	 */
	public static MapiMessage loadFromTnef(String fileName) {
		if (StringArrayUtil.isNullOrEmpty(fileName)) {
			throw new ArgumentException("The file name is not specified");
		}
		// The file stream is disposed in the finally block whether or not TNEF parsing succeeds.
		FileStream fs = FileHelper.openRead(fileName);
		try {
			return loadTnefStream(fs);
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
	}

	/**
	 * Checks whether a file is in MSG format.
	 * 
	 * @param fileName File name.
	 * @return Whether the file is in MSG format.
	 */
	public static boolean isMsgFormat(String fileName) {
		// An empty name is reported with ArgumentNullException, the same as null.
		if (StringArrayUtil.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException("fileName", "The file name can't be null or empty");
		}
		FileStream fs = FileHelper.openRead(fileName);
		try {
			return isMsgStream(fs);
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
	}

	static boolean isMsgStream(Stream stream) {
		if (stream == null) {
			throw new ArgumentNullException("stream", "The stream can't be null");
		}
		long compoundFileSignature = 0xE11AB1A1E011CFD0L;
		// Streams shorter than this minimum are rejected without reading anything.
		if (stream.getLength() < 1536L) {
			return false;
		}
		// The first 28 bytes are read from offset 0 and the caller's position is restored before
		// any comparison, so the check leaves the stream where it was; buildAttachment relies on
		// this before loading attachment content.
		long startPos = stream.getPosition();
		byte[] header = new byte[28];

		stream.seek(0L, 0);
		stream.read(header, 0, Array.boxing(header).getLength());
		stream.seek(startPos, 0);

		// The first eight bytes, read little-endian, must equal the compound file signature.
		if (BitConverter.toInt64(header, 0) != compoundFileSignature) {
			return false;
		}

		// The 16-bit value at offset 26 must be 3 or 4 for the stream to count as MSG.
		int version = BitConverter.toUInt16(header, 26);
		return (version & 0xffff) == 4 || (version & 0xffff) == 3;
	}

	/**
	 * Checks whether a stream contains data in MSG format.
	 * 
	 * @param stream A stream.
	 * @return Whether the stream contains data in MSG format.
	 */
	public static boolean isMsgFormat(InputStream stream) {
		return isMsgStream(Stream.fromJava(stream));
	}

	/**
	 * Adds a string property to the message, adjusting the property tag and the
	 * code page to the message format.
	 * 
	 * @param propertyTag Property tag of the property (either Unicode or
	 *            non-Unicode string).
	 * @param value Property value.
	 */
	public void setStringPropertyValue(long propertyTag, String value) {
		checkNotDisposed();
		if (value == null) {
			throw new ArgumentNullException("value");
		}

		// Check that this is really a string property
		long subproperty = propertyTag & 0xffL;
		if (subproperty != 31L && subproperty != 30L) {
			throw new ArgumentException("Tag tye is not a string.");
		}

		// Determine the code page to use and adjust the tag
		CodePage codePage = CodePage.getDefault();
		// The tag is rewritten to the store's variant; on an ANSI store 0x1234001F becomes
		// 0x1234001E, and on a Unicode store 0x1234001E becomes 0x1234001F.
		if (isStoreUnicodeOk()) {
			codePage = CodePage.getUnicode();
			propertyTag = propertyTag & 0xffff0000L | 0x1fL;
		} else {
			propertyTag = propertyTag & 0xffff0000L | 0x1eL;
		}
		// Writes into the sub-storages and the property stream through writeStringProperty rather
		// than through setProperty.
		writeStringProperty(this.subStorages, this.propertyStream, propertyTag, value, codePage);
	}

	public void addCustomProperty(MapiProperty property, String stringNameId) {
		// The property is stored first, then mapped by name in the public-strings set, and finally
		// the name-table property with numeric id 34112 is updated.
		setProperty(property);
		getNamedPropertyMapping().addMappingByName(property, stringNameId, MapiNamedPropertyMappingStorage.publicStringsGuid.Clone());
		long namedPropertyTag = findTagByNumericId(34112);
		byte[] namedPropertyData = tryGetPropertyData(namedPropertyTag);
		// If the name table already has data, the new name is appended and its entry count raised;
		// otherwise a one-entry table is created as a new type-258 named property.
		if (namedPropertyData != null) {
			setProperty(MapiProperty.ofBytes(namedPropertyTag, buildNamedPropertyEntry(namedPropertyData, stringNameId, property.getDataType())));
		} else {
			addNamedPropertyByTag(258, buildNamedPropertyHeader(stringNameId, property.getDataType()), 34112L, this.textWriter.Clone());
		}
	}

	/**
	 * Sets a property.
	 * 
	 * @param value
	 *            The property to set.
	 */
	@Override
	public void setProperty(MapiProperty value) {
		checkNotDisposed();
		if (value == null) {
			throw new ArgumentNullException("property", "The MapiProperty could not be null.");
		}

		// A property with null data is rejected, so every branch below can read getData safely.
		if (value.getData() == null) {
			throw new ArgumentException("The property data could not be null.", "property");
		}

		// Dispatch on the data type decides which of the three stores receive the property.
		switch (value.getDataType()) {
		// fixed size properties
		case 2:
		case 3:
		case 5:
		case 10:
		case 11:
		case 20:
		case 64:
		case 72:
		case 253:
		case 254:
			// Fixed-size values always go into the property stream; an existing `properties` entry
			// is updated in place with setDataCopy, so references held elsewhere see the new
			// bytes.
			this.propertyStream.properties.add(value.getTag(), value);
			if (!this.properties.contains(value.getTag())) {
				this.properties.add(value.getTag(), value);
				break;
			}
			this.properties.get_Item(value.getTag()).setDataCopy(value.getData());
			break;

		case 13:
		case 258:
		case 4099:
			// For these types an existing `properties` entry is not updated here;
			// writeBinaryProperty stores the new bytes in the sub-storages and the property
			// stream.
			if (!this.properties.contains(value.getTag())) {
				this.properties.add(value.getTag(), value);
			}
			writeBinaryProperty(this.subStorages, this.propertyStream, value.getTag(), value.getData(), 50391559L);
			break;

		case 30:
		case 31: {
			long tag = value.getTag();
			// The incoming bytes are decoded with the store's encoding, not by the tag variant, so
			// callers must encode data for the store format, as the setters here do through
			// isStoreUnicodeOk.
			CodePage codePage = CodePage.getEncoding(this.getCodePage());

			// The tag is moved to the store's variant, e.g. 0x1234001E becomes 0x1234001F on a
			// Unicode store.
			if (this.isStoreUnicodeOk()) {
				codePage = CodePage.getUnicode();
				if ((tag & 0xffffL) != 31L) {
					tag = tag & 0xffff0000L | 0x1fL;
				}
			} else if ((tag & 0xffffL) != 30L) {
				tag = tag & 0xffff0000L | 0x1eL;
			}

			writeStringProperty(this.subStorages, this.propertyStream, tag, value.getData().length == 0 ? "" : codePage.getString(value.getData()), codePage);
			// `properties` gains the rewritten tag only when it is absent, and it keeps the raw
			// bytes as given.
			if (!this.properties.contains(tag)) {
				this.properties.add(tag, new MapiProperty(tag, value.getData()));
			}
			break;
		}

		// multiple valued properties
		case 4126:
		case 4127:
		case 4354: {
			// Multi-valued types are merged into the sub-storages and the property stream, then
			// the `properties` entry is replaced in place, both its data and its list of values.
			mergeProperty(this.subStorages, value);
			mergeStreamProperty(this.propertyStream, value);
			if (!this.properties.contains(value.getTag())) {
				this.properties.add(value.getTag(), value);
				break;
			}
			MapiProperty temp = this.properties.get_Item(value.getTag());
			temp.setDataCopy(value.getData());
			// Clear entries and add new values
			temp.getMVEntries().clear();
			for (Object obj : value.getMVEntries()) {
				temp.getMVEntries().addItem(obj);
			}
			break;
		}

		default:
			// Any data type not listed above, for example one of the object types, raises
			// InvalidOperationException.
			throw new InvalidOperationException("Non supported data type is specified in property tag.");
		}
	}

	/**
	 * Converter that casts current message to its corresponded MapiMessageItem.
	 * Currently, the supported MapiMessageItems are: MapiMessage, MapiNote, MapiJournal, MapiDistributionList, MapiCalendar, MapiContact, MapiTask.
	 * 
	 * @return MapiMessageItem that represents the current message.
	 */
	public IMapiMessageItem toMapiMessageItem() {
		checkNotDisposed();
		// The message class tests run in order and the first match wins; the plain message case
		// returns a deep clone, while the other kinds wrap this instance.
		if (StringArrayUtil.startsWithComparison(getMessageClass(), "", (short) 5)) {
			return TypeUtils.tryCast(this.deepClone(), MapiMessage.class);
		}
		if (StringArrayUtil.startsWithComparison(getMessageClass(), "IPM.StickyNote", (short) 5)) {
			return new MapiNote(this);
		}
		if (StringArrayUtil.startsWithComparison(getMessageClass(), "IPM.Contact", (short) 5)) {
			return new MapiContact(this);
		}
		if (StringArrayUtil.startsWithComparison(getMessageClass(), "IPM.DistList", (short) 5)) {
			return new MapiDistributionList(this);
		}
		if (StringArrayUtil.startsWithComparison(getMessageClass(), "IPM.Activity", (short) 5)) {
			return new MapiJournal(this);
		}
		// Only classes matching none of the appointment and meeting forms reach the task test or
		// the NotSupportedException; the appointment and meeting forms become MapiCalendar.
		if (!StringArrayUtil.equalsWithComparison(getMessageClass(), "IPM.Appointment", (short) 5)
				&& !StringArrayUtil.startsWithComparison(getMessageClass(), "IPM.Appointment.", (short) 5)
				&& !StringArrayUtil.startsWithComparison(getMessageClass(), "IPM.Schedule.meeting.", (short) 5)) {
			if (StringArrayUtil.startsWithComparison(getMessageClass(), "", (short) 5)) {
				return new MapiTask(this);
			}
			throw new NotSupportedException(StringArrayUtil.format("The {0} message class is not supported by now", new Object[] { getMessageClass() }));
		}
		return new MapiCalendar(this);
	}

	public void setMessageFlags(long value) {
		checkNotDisposed();
		// Stored as a fixed-size Int32, which puts it in the property stream where getFlags reads
		// it.
		setProperty(MapiProperty.ofInt32(235339779L, value));
	}

	/**
	 * Writes the message in TNEF format to a stream.
	 * 
	 * @param stream A stream to save the msg to.
	 */
	void writeTnef(Stream stream) {
		checkNotDisposed();
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		// Serialization is delegated to TnefDocument; the stream is not closed here.
		new TnefDocument(this).writeTo(stream);
	}

	/**
	 * Writes the message in TNEF format to a stream.
	 * 
	 * @param stream A stream to save the msg to.
	 */
	public void saveAsTnef(OutputStream stream) {
		// AsyncWriter bridges the Java OutputStream to the internal Stream that writeTnef expects.
		AsyncWriter.run(new StreamWriteCallback(stream) {
			@Override
			public void write(Stream stream) {
				MapiMessage.this.writeTnef(stream);
			}
		});
	}

	/**
	 * Saves the message in TNEF file format.
	 * 
	 * @param fileName Name of the TNEF file.
	 */
	public void saveAsTnef(String fileName) {
		checkNotDisposed();
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		if (fileName.length() == 0) {
			throw new ArgumentException("filelName should not be empty.");
		}
		// The file stream is disposed in the finally block, even when writing fails part way.
		FileStream fs = new FileStream(fileName, 2);
		try {
			writeTnef(fs);
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
	}

	/**
	 * Saves the message in MSG file format.
	 * 
	 * @param fileName Name of the file to save the message to.
	 */
	public void save(String fileName) {
		checkNotDisposed();
		if (fileName == null) {
			throw new ArgumentNullException("fileName");
		}
		if (fileName.length() == 0) {
			throw new ArgumentException("filelName should not be empty.");
		}
		// Same pattern as saveAsTnef: the file stream is opened, written by writeMsg, and disposed
		// in the finally block.
		FileStream fs = new FileStream(fileName, 2);
		try {
			writeMsg(fs);
		} finally {
			if (fs != null) {
				fs.dispose();
			}
		}
	}

	/**
	 * Writes the message in MSG format to a stream.
	 * 
	 * @param stream A stream to save the msg to.
	 */
	void writeMsg(Stream stream) {
		checkNotDisposed();
		if (stream == null) {
			throw new ArgumentNullException("stream");
		}
		// Create a new structured storage
		StructuredStorage storage = new StructuredStorage(new Guid(""));

		// Store the named property mapping
		if (getNamedPropertyMapping() != null) {
			// The mapping is stored as a sub-item under its own name.
			storage.getRootStorage().addItem(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
		}

		// Set headers from the Headers property
		if (getHeaders() != null && getHeaders().size() != 0) {
			setProperty(new MapiProperty(8192030L, isStoreUnicodeOk() ? CodePage.getUnicode().getBytes(this.headers.toHeaderString())
					: CodePage.getDefault().getBytes(this.headers.toHeaderString())));
		}

		// Store the properties
		for (Long key : (ICollection<Long>) subStorages.getKeys()) {
			long propertyTag = key;
			// Stream names use the tag as eight uppercase hex digits, so tag 0x1234001E becomes
			// "__substg1.0_1234001E".
			String tagName = StringArrayUtil.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(propertyTag) });
			int type = (int) (propertyTag & 0xffffL);
			switch (type) {
			case 4126:
			case 4127: {
				MapiProperty property = subStorages.get_Item(propertyTag);
				int count = getProperties().get_Item(propertyTag).getMVEntries().size();
				// If the sub-storage copy has no values yet, they are copied from the `properties`
				// entry before writing.
				if (property.getMVEntries().size() == 0) {
					for (int idx = 0; idx < count; idx++) {
						property.getMVEntries().addItem(getProperties().get_Item(propertyTag).getMVEntries().get_Item(idx));
					}
				}
				// Type 4127 values are encoded as Unicode and type 4126 values with the message
				// code page.
				CodePage codePage = type != 4127 ? CodePage.getEncoding(getCodePage()) : CodePage.getUnicode();

				// the stream of entry lengths
				MemoryStream multivalPropertyStream = new MemoryStream();
				try {
					int position = 0;
					// Each value gets its own stream named from tagName and its index, and its
					// byte length goes into the length stream as four bytes; two values give two
					// value streams plus an 8-byte length stream under tagName.
					for (Object entry : property.getMVEntries()) {
						String value = TypeUtils.tryCast(entry, String.class);
						if (value == null) {
							value = StringArrayUtil.Empty;
						}
						byte[] data = codePage.getBytes(StringArrayUtil.concatAll(new String[] { value, "" }));
						multivalPropertyStream.write(BitConverter.getInt32Bytes(Array.boxing(data).getLength()), 0, 4);
						storage.getRootStorage().addStream(StringArrayUtil.format("", new Object[] { tagName, Integer.valueOf(position) }), new MemoryStream(data));
						position++;
					}
					storage.getRootStorage().addStream(tagName, new MemoryStream(multivalPropertyStream.toArray()));
				} finally {
					if (multivalPropertyStream != null) {
						multivalPropertyStream.dispose();
					}
				}
				continue;
			}
			case 4354: {
				MapiProperty property = subStorages.get_Item(propertyTag);
				int count = getProperties().get_Item(propertyTag).getMVEntries().size();
				if (property.getMVEntries().size() == 0) {
					for (int idx = 0; idx < count; idx++) {
						property.getMVEntries().addItem(getProperties().get_Item(propertyTag).getMVEntries().get_Item(idx));
					}
				}
				// the stream of entry lengths
				MemoryStream lengthStream = new MemoryStream();
				try {
					int position = 0;
					for (Object entry : property.getMVEntries()) {
						// Only byte-array values are written, and skipped values do not use an
						// index; three values with one null give streams 0 and 1 and a 16-byte
						// length stream of 8-byte lengths.
						byte[] data = TypeUtils.tryCast(entry, byte[].class);
						if (data != null) {
							lengthStream.write(BitConverter.getInt64Bytes((long) Array.boxing(data).getLength()), 0, 8);
							storage.getRootStorage().addStream(StringArrayUtil.format("", new Object[] { tagName, Integer.valueOf(position) }), new MemoryStream(data));
							position++;
						}
					}
					storage.getRootStorage().addStream(tagName, new MemoryStream(lengthStream.toArray()));
				} finally {
					if (lengthStream != null) {
						lengthStream.dispose();
					}
				}
				continue;
			}
			default:
				// Every other type is written as one stream holding the raw data.
				storage.getRootStorage().addStream(tagName, new MemoryStream(subStorages.get_Item(propertyTag).getData()));
				continue;
			}
		}

		// Add the recipients
		for (int i = 0; i < recipients.size(); i++) {
			// Recipient sub-storages are numbered by list position, the first one being
			// "__recip_version1.0_#00000000".
			storage.getRootStorage().addItem(StringArrayUtil.format("__recip_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }), recipients.get_Item(i).getContent());
		}

		// Add the attachments
		for (int i = 0; i < attachments.size(); i++) {
			int id = i;
			// The attachment number comes from the attachment's 237043715 property when present,
			// otherwise from its position; an attachment at index 2 storing 5 becomes
			// "__attach_version1.0_#00000005".
			if (attachments.get_Item(i).getProperties().contains(237043715L)) {
				id = attachments.get_Item(i).getProperties().get_Item(237043715L).getInt32();
			}

			String subStorageName = StringArrayUtil.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(id) });
			storage.getRootStorage().addItem(subStorageName, attachments.get_Item(i).getContent());
			// For object attachments the plain data stream of that name is removed and replaced by
			// a sub-storage of the same name holding either an embedded message or an OLE object.
			if (attachments.get_Item(i).getObjectData() != null) {
				((PropertyStorage) storage.getRootStorage().get_Item(subStorageName)).removeItem("__substg1.0_3701000D");
				if (attachments.get_Item(i).getObjectData().isOutlookMessage()) {
					writeEmbeddedMessage(TypeUtils.tryCast(storage.getRootStorage().get_Item(subStorageName), PropertyStorage.class), attachments.get_Item(i).getObjectData());
				} else {
					writeOleObject(TypeUtils.tryCast(storage.getRootStorage().get_Item(subStorageName), PropertyStorage.class), attachments.get_Item(i).getObjectData());
				}
			}
		}

		// Add the property stream
		storage.getRootStorage().addItem(getPropertyStream().getName(), getPropertyStream().getContent());

		// The complete compound file is written to the stream, which stays open for the caller.
		storage.save(stream);
	}

	/**
	 * Saves the message in MSG format to a stream.
	 * 
	 * @param stream The stream to save the message to.
	 */
	public void save(OutputStream stream) {
		// Same bridge as saveAsTnef(OutputStream), but writing MSG through writeMsg.
		AsyncWriter.run(new StreamWriteCallback(stream) {
			@Override
			public void write(Stream stream) {
				MapiMessage.this.writeMsg(stream);
			}
		});
	}

	/**
	 * Sets the body content of the message in specified format by selecting
	 * appropriate property.
	 * 
	 * @param content
	 *            The body content to set.
	 * @param contentType
	 *            The body format how to store the body.
	 */
	public void setBodyContent(String content, int contentType) {
		checkNotDisposed();
		if (content == null) {
			throw new ArgumentNullException("content", "The body content can not be null.");
		}

		// The encoded bytes are used only by the plain text case; the RTF cases encode their own
		// content.
		byte[] rawContent = isStoreUnicodeOk() ? CodePage.getUnicode().getBytes(content) : CodePage.getEncoding(getCodePage()).getBytes(content);

		switch (contentType) {
		case 0:
			// Plain text also removes the compressed RTF from all three stores and the RTF string
			// from `properties`, so RTF-based readers no longer find a body to convert.
			setProperty(new MapiProperty(268435486L, rawContent));
			getSubStorages().remove(269025538L);
			getProperties().remove(269025538L);
			getPropertyStream().properties.remove(269025538L);
			getProperties().remove(269025310L);
			break;

		case 1:
			// HTML is converted to RTF and stored through setBodyRtf, not as an HTML property.
			setBodyRtf(RtfCodec.htmlToRtf(content));
			break;

		case 2:
			setBodyRtf(content);
			break;

		default:
			// Any value other than 0, 1 or 2 is rejected.
			throw new ArgumentOutOfRangeException("contentType");
		}
	}

	/**
	 * Creates the MAPI node object.
	 * 
	 * @param tag The tag of MapiNode to create.
	 * @return MapiNode object that is instantiated depending on passed tag parameter.
	 */
	@Override
	public MapiNode createMapiNode(String tag) {
		checkNotDisposed();
		// Node creation is delegated to the shared MapiNodeFactory instance.
		return MapiNodeFactory.getInstance().createMapiNode(tag);
	}

	/**
	 * Creates a deep copy of the mapi message
	 */
	@Override
	public Object deepClone() {
		checkNotDisposed();
		// The copy is made by writing MSG into memory and reading it back, so it shares no objects
		// with this message; writeMsg's side effect of storing the header text into this message
		// also happens here.
		MemoryStream ms = new MemoryStream();
		MapiMessage clone;
		try {
			// save the message into a stream and load it back
			this.writeMsg(ms);
			clone = loadFromStream(ms);
			ms.close();
		} finally {
			if (ms != null) {
				ms.dispose();
			}
		}
		return clone;
	}

	static MapiMessage fromPropertyCollection(MapiPropertyCollection properties, boolean removeHighIds) {
		if (properties == null) {
			throw new ArgumentNullException("properties");
		}

		if (properties.size() == 0) {
			throw new ArgumentException("properties should not be empty.");
		}

		// The code page property, if present, decides how type-30 streams are decoded; otherwise
		// the default code page is used.
		int inputCodePage = properties.contains(1071513603L) ? properties.get_Item(1071513603L).getInt32() : CodePage.getDefault().getCodePage();

		// Remove named properties (ids 0x8000 - 0xFFFE)
		if (removeHighIds) {
			// Keys are copied to an array first so removing entries does not disturb iteration;
			// the caller's collection itself is changed. A tag like 0x8001001E has id 0x8001
			// (32769) and is removed, while id 0xFFFF is kept.
			long[] keys = new long[properties.size()];
			properties.getKeys().copyTo(Array.boxing(keys), 0);

			for (long id : keys) {
				if (id >> 16 >= 32768L && id >> 16 <= 65534L) {
					properties.remove(id);
				}
			}
		}

		MapiMessage msg = new MapiMessage(properties);

		for (DictionaryEntry entry : (Iterable<DictionaryEntry>) properties) {
			MapiProperty property = (MapiProperty) entry.getValue();
			if (property.getData() != null) {
				// Check whether this is a property stream
				if (StringArrayUtil.startsWith(property.getName(), "__substg1.0_")) {
					switch (property.getDataType()) {
					case 30: {
						CodePage codePage;
						try {
							codePage = CodePage.getEncoding(inputCodePage);
						} catch (UnsupportedOperationException e) {
							inputCodePage = properties.contains(1073545219L) ? properties.get_Item(1073545219L).getInt32()
									: CodePage.getDefault().getCodePage();
							codePage = CodePage.getEncoding(inputCodePage);
						}
						String temp = property.getString(inputCodePage);
						if (temp == null) {
							temp = StringArrayUtil.Empty;
						}
						msg.writeStringProperty(msg.subStorages, msg.propertyStream, ((Long) entry.getKey()).longValue(), temp, codePage);
						break;
					}
					case 31: {
						String str = property.getString();
						if (str == null) {
							str = StringArrayUtil.Empty;
						}
						msg.writeStringProperty(msg.subStorages, msg.propertyStream, ((Long) entry.getKey()).longValue(), str, CodePage.getUnicode());
						break;
					}
					default:
						msg.writeBinaryProperty(msg.subStorages, msg.propertyStream, ((Long) entry.getKey()).longValue(), property.getData(),
								50391559L);
						break;
					}
				}

				// Unnamed binary and multi-valued properties are written as binary and skip the
				// remaining check.
				if (StringArrayUtil.areEqual(property.getName(), StringArrayUtil.Empty)
						&& (property.getDataType() == 258 || property.getDataType() == 4354 || property.getDataType() == 4127
								|| property.getDataType() == 4126)) {
					msg.writeBinaryProperty(msg.subStorages, msg.propertyStream, ((Long) entry.getKey()).longValue(), property.getData(), 50391559L);
					continue;
				}
				// Unnamed properties with exactly eight data bytes are treated as fixed-size
				// values and copied into the property stream.
				if (StringArrayUtil.areEqual(property.getName(), StringArrayUtil.Empty)
						&& Array.boxing(((MapiProperty) entry.getValue()).getData()).getLength() == 8) {
					msg.propertyStream.getProperties().addItem(entry.getKey(), entry.getValue());
				}
			}
		}
		msg.ensureNamedMapping();
		return msg;
	}

	/**
	 * Converts a mail message carrying TNEF data.
	 */
	static MapiMessage convertMailMessage(MailMessage mailMsg, int format) {
		// Starts from the message decoded from the TNEF content and overlays sender, dates and
		// recipients from the mail.
		MapiMessage msg = mailMsg.getTnefHolder().toMapiMessage();
		int unicode = msg.isStoreUnicodeOk() ? 1 : 0;
		// Adding 1 to a tag whose low word is 30 gives its 31 variant, so this offset selects
		// Unicode tags when the TNEF message is Unicode.
		int strPropertyDiff = unicode == 1 ? 1 : 0;
		if (DateTime.op_Inequality(mailMsg.getDateTimeValue(), DateTime.MinValue)) {
			msg.setProperty(MapiProperty.ofDateTime(3735616L, mailMsg.getDateTimeValue().Clone()));
			msg.setProperty(MapiProperty.ofDateTime(235274304L, mailMsg.getDateTimeValue().Clone()));
		}
		// The sender of the caller's MailMessage is filled in from From when missing, so the input
		// object is changed.
		if (mailMsg.getSender() == null && mailMsg.getFrom() != null) {
			mailMsg.setSender(mailMsg.getFrom());
		}
		if (mailMsg.getSender() != null) {
			String senderAddress = mailMsg.getSender().getAddress();
			// Strings use Unicode on Unicode stores and the mail's own resolved encoding
			// otherwise.
			byte[] bSenderAddress = unicode == 1 ? CodePage.getUnicode().getBytes(senderAddress) : mailMsg.resolveEncoding().getBytes(senderAddress);

			String senderName = mailMsg.getSender().getDisplayName().length() > 0 ? mailMsg.getSender().getDisplayName() : mailMsg.getSender().getAddress();
			byte[] bSenderName = unicode == 1 ? CodePage.getUnicode().getBytes(senderName) : mailMsg.resolveEncoding().getBytes(senderName);

			// The same search key and entry id are stored for both the sent-representing and the
			// sender properties.
			String searchKey = StringArrayUtil.format("", new Object[] { StringArrayUtil.toUpper(senderAddress) });
			byte[] data = CodePage.getDefault().getBytes(searchKey);
			msg.setProperty(new MapiProperty(3866882L, data));
			msg.setProperty(new MapiProperty(203227394L, data));
			byte[] entryId = MailRtfConverter.createEntryId(senderAddress, null, "");
			msg.setProperty(new MapiProperty(4260098L, entryId));
			msg.setProperty(new MapiProperty(202965250L, entryId));
			msg.setProperty(new MapiProperty(4325406L + strPropertyDiff, bSenderName));
			msg.setProperty(new MapiProperty(203030558L + strPropertyDiff, bSenderName));
			msg.setProperty(new MapiProperty(6619166L + strPropertyDiff, bSenderAddress));
			// The sender address property is set only when the address is empty or valid.
			if (StringArrayUtil.isNullOrEmpty(senderAddress) || MailRtfConverter.isValidAddress(senderAddress)) {
				msg.setProperty(new MapiProperty(203358238L + strPropertyDiff, bSenderAddress));
			}
		}
		// The TNEF recipients are replaced only when To is non-empty, and Cc and Bcc are added
		// only inside this block, so a mail with only Cc keeps the TNEF recipients.
		if (mailMsg.getTo() != null && mailMsg.getTo().size() != 0) {
			msg.recipients.clear();
			for (MailAddress mailAdrs : mailMsg.getTo()) {
				// Each recipient's row number is the current recipient count, giving 0, 1, 2 and
				// so on across To, Cc and Bcc.
				MapiRecipient recipient = new MapiRecipient(mailAdrs.getAddress(), mailAdrs.getDisplayName(), 1,
						msg.getRecipients().size(), unicode, msg.getCodePage());
				msg.recipients.addMapiRecipient(recipient);
			}
			String displayTo = MailRtfConverter.formatAddressList(mailMsg.getTo());
			byte[] displayStr = unicode == 1 ? CodePage.getUnicode().getBytes(displayTo) : mailMsg.resolveEncoding().getBytes(displayTo);
			msg.setProperty(new MapiProperty(235143198L + strPropertyDiff, displayStr));

			if (mailMsg.getCC() != null && mailMsg.getCC().size() != 0) {
				for (MailAddress mailAdrs : mailMsg.getCC()) {
					MapiRecipient recipient = new MapiRecipient(mailAdrs.getAddress(), mailAdrs.getDisplayName(), 2,
							msg.getRecipients().size(), unicode, msg.getCodePage());
					msg.recipients.addMapiRecipient(recipient);
				}
				String dispCcStr = MailRtfConverter.formatAddressList(mailMsg.getCC());
				byte[] cbDisplayStr = unicode == 1 ? CodePage.getUnicode().getBytes(dispCcStr) : mailMsg.resolveEncoding().getBytes(dispCcStr);
				msg.setProperty(new MapiProperty(235077662L + strPropertyDiff, cbDisplayStr));
			}

			if (mailMsg.getCC() != null) {
				String dispBccStr = MailRtfConverter.formatAddressList(mailMsg.getBcc());
				byte[] cbBccDisplayStr = unicode == 1 ? CodePage.getUnicode().getBytes(dispBccStr) : mailMsg.resolveEncoding().getBytes(dispBccStr);
				msg.setProperty(new MapiProperty(235012126L + strPropertyDiff, cbBccDisplayStr));
				for (MailAddress mailAdrs : mailMsg.getBcc()) {
					MapiRecipient recipient = new MapiRecipient(mailAdrs.getAddress(), mailAdrs.getDisplayName(), 3,
							msg.getRecipients().size(), unicode, msg.getCodePage());
					msg.recipients.addMapiRecipient(recipient);
				}
			}
		}
		// Flag 1 is set, plus 0x10 when attachments exist, replacing whatever flags the TNEF
		// content carried.
		long messageFlag = 1L;
		if (msg.getAttachments().size() > 0) {
			messageFlag |= 0x10L;
		}
		msg.setMessageFlags(messageFlag);

		// A format that differs from the TNEF store's format is handled by returning a converted
		// deep copy rather than changing this message.
		if (format == 1 && unicode == 0) {
			return msg.toUnicodeCopy();
		}
		if (format == 0 && unicode == 1) {
			return msg.toAnsiCopy();
		}
		return msg;
	}

	/**
	 * Create MAPI message from Plain MailMessage format.
	 * 
	 * @param mailMsg MailMessage, to be converted.
	 * @param format The output format.
	 * @return MapiMessage object.
	 */
	static MapiMessage fromPlainMailMessage(MailMessage mailMsg, int format) {
		// Starts from a fresh message with no sender, no recipients and empty subject and body,
		// which populateFromMailMessage then fills.
		return populateFromMailMessage(mailMsg,
				new MapiMessage(null, "", StringArrayUtil.Empty, StringArrayUtil.Empty, format), format);
	}

	/**
	 * Find tag of the named property by its ID.
	 * 
	 * @param propertyId Property ID to find.
	 * @return The tag, or 1 if not found.
	 */
	long findTagByNumericId(int propertyId) {
		// Linear scan comparing the low 32 bits of keyLow; 1 is the not-found value that every
		// caller here tests for.
		for (MapiNamedProperty named : (ICollection<MapiNamedProperty>) getNamedProperties().getValues()) {
			if ((named.keyLow & 0xffffffffL) == propertyId) {
				return named.getTag();
			}
		}
		return 1L;
	}

	/**
	 * Creates a Unicode copy of this ANSI message.
	 * 
	 * @return Unicode copy of this message.
	 */
	MapiMessage toUnicodeCopy() {
		// The copy, not this message, is converted; its string properties are decoded with this
		// message's code page and re-encoded as Unicode in the top-level collections and in each
		// recipient's and attachment's sub-storages.
		MapiMessage copy = (MapiMessage) this.deepClone();
		CodePage codePage = CodePage.getEncoding(getCodePage());
		convertStringProperties(copy.getProperties(), copy.getPropertyStream(), codePage);
		convertStringProperties(copy.getSubStorages(), copy.getPropertyStream(), codePage);
		for (MapiRecipient recipient : copy.getRecipients()) {
			convertStringProperties(recipient.getSubStorages(), recipient.getPropertyStream(), codePage);
		}
		for (MapiAttachment attachment : copy.getAttachments()) {
			convertStringProperties(attachment.getSubStorages(), attachment.getPropertyStream(), codePage);
		}
		// Store support mask
		MapiProperty storeSupport = MapiProperty.ofInt32(873267203L, 265849L);
		copy.getPropertyStream().getProperties().add(873267203L, storeSupport);
		return copy;
	}

	/**
	 * Creates an ANSI copy of this Unicode message.
	 * 
	 * @return ANSI copy of this message.
	 */
	MapiMessage toAnsiCopy() {
		// Mirror of toUnicodeCopy: Unicode strings are re-encoded with the default code page and
		// the ANSI support mask is stored.
		MapiMessage copy = (MapiMessage) this.deepClone();
		convertUnicodeStrings(copy.getProperties(), copy.getPropertyStream());
		convertUnicodeStrings(copy.subStorages, copy.getPropertyStream());
		for (MapiRecipient recipient : copy.getRecipients()) {
			convertUnicodeStrings(recipient.getSubStorages(), recipient.getPropertyStream());
		}
		for (MapiAttachment attachment : copy.getAttachments()) {
			convertUnicodeStrings(attachment.getSubStorages(), attachment.getPropertyStream());
		}
		// Store support mask
		MapiProperty storeSupport = MapiProperty.ofInt32(873267203L, 3705L);
		copy.getPropertyStream().getProperties().add(873267203L, storeSupport);
		return copy;
	}

	/**
	 * Find tag of the named property by its name.
	 * 
	 * @param propertyName Property Name to find.
	 * @return The tag, or 1 if not found.
	 */
	long findTagByName(String propertyName) {
		// Null or empty names are rejected; named properties without a name id are skipped, and
		// the comparison uses mode 5 of equalsWithComparison.
		if (StringArrayUtil.isNullOrEmpty(propertyName)) {
			throw new ArgumentException("name");
		}
		for (MapiNamedProperty named : (ICollection<MapiNamedProperty>) getNamedProperties().getValues()) {
			if (named.getNameId() != null && StringArrayUtil.equalsWithComparison(propertyName, named.getNameId(), (short) 5)) {
				return named.getTag();
			}
		}
		return 1L;
	}

	/**
	 * Rebuilds the recipient display property of the given recipient type.
	 * 
	 * @param recipientType The recipient type.
	 */
	void rebuildRecipientDisplay(int recipientType) {
		// Types 1, 2 and 3 select the display To, Cc and Bcc tags read by getDisplayTo,
		// getDisplayCc and getDisplayBcc.
		long tagVal = 0L;
		if (recipientType == 1) {
			tagVal = 235143198L;
		} else if (recipientType == 2) {
			tagVal = 235077662L;
		} else if (recipientType == 3) {
			tagVal = 235012126L;
		}

		String buffer = StringArrayUtil.Empty;
		for (MapiRecipient recipient : getRecipients()) {
			if (recipient.getRecipientType() == recipientType) {
				// Display names of matching recipients are joined with "; ", so To recipients "A"
				// and "B" give "A; B".
				if (!StringArrayUtil.isNullOrEmpty(buffer)) {
					buffer = StringArrayUtil.concat(buffer, "; ");
				}
				buffer = StringArrayUtil.concat(buffer, recipient.getDisplayName());
			}
		}

		// On Unicode stores the tag plus 1 selects the Unicode variant.
		setProperty(isStoreUnicodeOk() ? new MapiProperty(tagVal + 1L, CodePage.getUnicode().getBytes(buffer))
				: new MapiProperty(tagVal, CodePage.getEncoding(getCodePage()).getBytes(buffer)));
	}

	void updateAttachmentFlags() {
		long messageFlags = this.getFlags();
		// The flags are only raised, never cleared: with attachments present the has-attachments
		// property becomes 1 and flags 1 become 17.
		if (this.getAttachments().size() > 0) {
			setProperty(MapiProperty.ofInt32(236650507L, 1L));
			if ((messageFlags & 0x10L) != 16L) {
				this.setMessageFlags(messageFlags | 0x10L);
			}
		}
	}

	/**
	 * Sets a named property identified by a numeric id, creating the mapping if
	 * it does not exist.
	 */
	void addNamedPropertyByTag(int propertyType, byte[] data, long propertyId, Guid propertySet) {
		// An already mapped id reuses its tag; otherwise the next free id for the type is
		// allocated and mapped to the numeric id in the given set. setProperty then dispatches on
		// the type in the tag.
		long existingTag = findTagByNumericId((int) propertyId);
		MapiProperty property;
		if (existingTag != 1L) {
			property = MapiProperty.ofBytes(existingTag, data);
		} else {
			property = MapiProperty.ofBytes(getNamedPropertyMapping().getNextAvailablePropertyId(propertyType), data);
			getNamedPropertyMapping().addMappingById(property, propertyId, propertySet.Clone());
		}
		setProperty(property);
	}

	/**
	 * Sets a multiple valued named property identified by a numeric id,
	 * creating the mapping if it does not exist.
	 */
	void addNamedPropertyByTagWithValues(int propertyType, byte[] data, long propertyId, Guid propertySet, IList values) {
		long existingTag = findTagByNumericId((int) propertyId);
		MapiProperty property;
		if (existingTag != 1L) {
			property = MapiProperty.ofBytes(existingTag, data);
		} else {
			property = MapiProperty.ofBytes(getNamedPropertyMapping().getNextAvailablePropertyId(propertyType), data);
			getNamedPropertyMapping().addMappingById(property, propertyId, propertySet.Clone());
		}
		// Values are added before setProperty so the multi-valued branch copies them into every
		// store.
		for (Object value : values) {
			property.getMVEntries().addItem(value);
		}
		setProperty(property);
	}

	/**
	 * Sets a named property identified by a name, creating the mapping if it
	 * does not exist.
	 */
	void addNamedPropertyByName(int propertyType, byte[] data, String name, Guid propertySet) {
		// Same as addNamedPropertyByTag but keyed by name through findTagByName.
		long existingTag = findTagByName(name);
		MapiProperty property;
		if (existingTag != 1L) {
			property = MapiProperty.ofBytes(existingTag, data);
		} else {
			property = MapiProperty.ofBytes(getNamedPropertyMapping().getNextAvailablePropertyId(propertyType), data);
			getNamedPropertyMapping().addMappingByName(property, name, propertySet.Clone());
		}
		setProperty(property);
	}

	/**
	 * Adds a named property to the given message and returns the created ID.
	 */
	long addNamedPropertyByObject(MapiMessage outmsg, int dataType, byte[] source, Object value, Guid guid) {
		// The id is allocated and mapped in this message's mapping while the property is stored in
		// outmsg, which is how copyNamedProperties moves properties into this mapping.
		long newPropertyId = getNamedPropertyMapping().getNextAvailablePropertyId(dataType);
		MapiProperty property = MapiProperty.ofBytes(newPropertyId, source);
		// String values map by name and Long values map by numeric id masked to 32 bits; any other
		// value type leaves the property unmapped.
		if (value instanceof String) {
			getNamedPropertyMapping().addMappingByName(property, (String) value, guid.Clone());
		} else if (value instanceof Long) {
			getNamedPropertyMapping().addMappingById(property, ((Long) value).longValue() & 0xffffffffL, guid.Clone());
		}
		outmsg.setProperty(property);
		return newPropertyId;
	}

	@Override
	public void setProperty(MapiAttachment value, long id, long signature) {
		// Attachments read from storage pass through the evaluation restriction before being
		// added.
		restrictAttachment(this, value);
		this.attachments.addMapiAttachment(value);
	}

	@Override
	public void setProperty(MapiRecipient value, long id, long signature) {
		this.recipients.addMapiRecipient(value);
	}

	@Override
	public void setProperty(long id, long signature, long lpPropertyName) {
		// The stored four bytes hold only the low byte of id followed by three zeros; id 0x1234
		// gives 34 00 00 00.
		byte[] data = new byte[4];
		data[0] = (byte) (int) (id & 0xffL);
		data[1] = 0;
		data[2] = 0;
		data[3] = 0;
		MapiProperty property = new MapiProperty(lpPropertyName, MapiProperty.signedKind, data);
		this.properties.add(lpPropertyName, property);
	}

	@Override
	public void setPropertySet(MapiProperty v, long id, long attr) {
		// Loader callback: the property goes into the property stream and is added to `properties`
		// only if absent.
		this.propertyStream.properties.add(attr, v);
		if (!this.properties.contains(attr)) {
			this.properties.add(attr, v);
		}
	}

	@Override
	public void setProperty(MapiPropertyStream v, long id, long attr) {
		// The cast requires a MapiMessagePropertyStream; any other subtype throws
		// ClassCastException.
		this.propertyStream = (MapiMessagePropertyStream) v;
	}

	@Override
	public void setProperty(MapiProperty v, long id, long attr) {
		// Every tag except the RTF string goes into the sub-storages as well, so writeMsg writes
		// it back out as a stream.
		if (attr != 269025310L) {
			this.subStorages.add(attr, v);
		}
		this.properties.add(attr, v);
	}

	@Override
	public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value) {
		this.namedPropertyMapping = value;
	}

	private static MapiMessage fromSignedMailMessage(MailMessage mailMessage, int msgFormat) {
		String contentType = mailMessage.getHeaders().get_Item("Content-Type");
		ContentType mailContentType = new ContentType(contentType);
		// The tag offset follows the requested format, not the store format of the message.
		int strPropertyDiff = msgFormat == 1 ? 1 : 0;
		String messageClass = "IPM.Note.SMIME";

		// The plain conversion is done first; the signed handling below only adjusts it.
		MapiMessage msg = populateFromMailMessage(mailMessage,
				new MapiMessage(null, "", StringArrayUtil.Empty, StringArrayUtil.Empty, msgFormat), msgFormat);

		// Only these three content types are treated as signed; any other type returns the plain
		// conversion unchanged.
		if ("multipart/signed".equals(mailContentType.getMediaType()) || "application/pkcs7-mime".equals(mailContentType.getMediaType())
				|| "application/x-pkcs7-mime".equals(mailContentType.getMediaType())) {
			// multipart/signed gets the ".MultipartSigned" class suffix, while the opaque types
			// lose their plain body.
			if ("multipart/signed".equals(mailContentType.getMediaType())) {
				messageClass = StringArrayUtil.concat(messageClass, ".MultipartSigned");
			} else {
				// Clear the body
				msg.subStorages.remove(268435486L + strPropertyDiff);
				msg.getProperties().remove(268435486L + strPropertyDiff);
			}
			msg.setProperty(MapiProperty.ofBytes(1703966L + strPropertyDiff, MailRtfConverter.encodeString(messageClass, msgFormat)));
			// Delete all old attachments and recreate
			msg.getAttachments().clear();

			msg.addNamedPropertyByName(30 + strPropertyDiff, MailRtfConverter.encodeString(contentType, msgFormat), "content-type",
					new Guid(""));

			MemoryStream ms = new MemoryStream();
			try {
				MapiAttachment attachment = new MapiAttachment();
				attachment.setProperty(MapiProperty.ofInt32(923074563L, 1L));
				attachment.setProperty(new MapiProperty(923664414L + strPropertyDiff, MailRtfConverter.encodeString(mailContentType.getMediaType(), msgFormat)));
				// Property 237043715 is the number writeMsg uses for the attachment sub-storage
				// name, so this attachment is stored as "#00000000".
				attachment.setProperty(MapiProperty.ofInt32(237043715L, 0L));

				if ("multipart/signed".equals(mailContentType.getMediaType())) {
					// A clone keeps the caller's mail intact while its headers are reduced to
					// Content-Type before it is saved as EML.
					MailMessage mailMsg = mailMessage.deepClone();
					mailMsg.getHeaders().clear();
					mailMsg.getHeaders().add("Content-Type", contentType);
					mailMsg.saveEml(ms);
				} else {
					attachment.setProperty(new MapiProperty(923205662L + strPropertyDiff, MailRtfConverter.encodeString("smime.p7m", msgFormat)));
					// For the opaque types the content of the first mail attachment is written and
					// named "smime.p7m".
					mailMessage.getAttachments().get_Item(0).writeContentTo(ms);
				}

				// The bytes are taken before the stream is disposed in the finally block.
				attachment.setProperty(new MapiProperty(922812674L, ms.toArray()));
				msg.getAttachments().addMapiAttachment(attachment);
			} finally {
				if (ms != null) {
					ms.dispose();
				}
			}
		}

		return msg;
	}

	/**
	 * Converts the mail message containing Calendar object to MAPI.
	 * 
	 * @param mailMessage The MailMessage to convert.
	 * @param msgFormat Converted message format.
	 * @return The converted MAPI message.
	 */
	private static MapiMessage fromCalendarMailMessage(MailMessage mailMessage, int msgFormat) {
		MapiMessage msg = new MapiMessage();
		// Each text/calendar view is rewound and loaded; every successful load replaces msg, so
		// the last loadable view wins.
		for (AlternateView av : mailMessage.getAlternateViews()) {
			if ("text/calendar".equals(av.getContentType().getMediaType())) {
				if (av.getContentStream().getPosition() != 0L) {
					av.getContentStream().seek(0L, 0);
				}
				CalendarObject calObj = CalendarObject.load(av.getContentStream());
				if (calObj != null) {
					// The organizer fallback is the From text, used only when From has a non-empty
					// address.
					msg = fromCalendar(calObj, msgFormat,
							mailMessage.getFrom() != null
									? StringArrayUtil.isNullOrEmpty(mailMessage.getFrom().getAddress())
											? StringArrayUtil.Empty : mailMessage.getFrom().toString()
									: StringArrayUtil.Empty);
				}
			}
		}
		// The attachment property and the 0x10 flag are set before the attachments themselves are
		// added.
		if (mailMessage.getAttachments().size() != 0) {
			msg.setProperty(MapiProperty.ofInt32(236650507L, 1L));
			if ((msg.getFlags() & 0x10L) != 16L) {
				msg.setMessageFlags(msg.getFlags() | 0x10L);
			}
		}

		Iterator iterator = mailMessage.getAttachments().iterator();
		while (iterator.hasNext()) {
			// Original dates are always preserved for these attachments, whatever the mail says.
			msg.addAttachment((Attachment) iterator.next(), msgFormat, true);
		}
		// With subject, body and From present, applyMailProperties then rewrites subject, sender,
		// dates and body properties from the mail.
		if (!StringArrayUtil.isNullOrEmpty(mailMessage.getSubject()) && mailMessage.getBody() != null
				&& mailMessage.getFrom() != null) {
			msg.applyMailProperties(mailMessage, msgFormat);
		}
		return msg;
	}

	/**
	 * Populate the MAPI message properties with the mail message properties.
	 * 
	 * @param mailMsg The mail message, to be converted.
	 * @return MAPI message populated with mail message.
	 */
	private static MapiMessage populateFromMailMessage(MailMessage mailMsg, MapiMessage msg, int format) {
		// Encodings not named "Unicode" set the message code page; code page 20866 is replaced by
		// the encoding's Windows code page.
		if (mailMsg.resolveEncoding() != null && StringArrayUtil.compare(mailMsg.resolveEncoding().getEncodingName(), "Unicode", (short) 5) != 0) {
			msg.codePage = mailMsg.resolveEncoding().getCodePage() == 20866 ? mailMsg.resolveEncoding().getWindowsCodePage()
					: mailMsg.resolveEncoding().getCodePage();
		}

		// Mail properties are applied before recipients and attachments are rebuilt from scratch.
		msg.applyMailProperties(mailMsg, format);

		msg.recipients.clear();
		msg.attachments.clear();

		for (MailAddress address : mailMsg.getTo()) {
			// To addresses without an address fall back to the display name; Cc and Bcc entries
			// take no fallback.
			MapiRecipient reco = new MapiRecipient(StringArrayUtil.isNullOrEmpty(address.getAddress())
					? address.getDisplayName() : address.getAddress(), address.getDisplayName(), 1,
					msg.getRecipients().size(), format, msg.getCodePage());
			msg.recipients.addMapiRecipient(reco);
		}

		for (MailAddress address : mailMsg.getCC()) {
			MapiRecipient reco = new MapiRecipient(address.getAddress(), address.getDisplayName(), 2,
					msg.getRecipients().size(), format, msg.getCodePage());
			msg.recipients.addMapiRecipient(reco);
		}

		for (MailAddress address : mailMsg.getBcc()) {
			MapiRecipient reco = new MapiRecipient(address.getAddress(), address.getDisplayName(), 3,
					msg.getRecipients().size(), format, msg.getCodePage());
			msg.recipients.addMapiRecipient(reco);
		}

		// Only valid addresses, or ones matching an existing recipient, are joined as "addr; " and
		// passed to setReplyTo.
		if (mailMsg.getReplyToList() != null && mailMsg.getReplyToList().size() != 0) {
			String replyToBuilder = StringArrayUtil.Empty;
			for (MailAddress email : mailMsg.getReplyToList()) {
				if (MailRtfConverter.isValidAddress(email.getAddress()) || msg.getRecipientData(email.getAddress()) != null) {
					replyToBuilder = StringArrayUtil.concat(replyToBuilder, StringArrayUtil.format("{0}; ", new Object[] { email.getAddress() }));
				}
			}
			if (!StringArrayUtil.isNullOrEmpty(replyToBuilder)) {
				msg.setReplyTo(replyToBuilder);
			}
		}

		Iterator iterator = mailMsg.getAttachments().iterator();
		while (iterator.hasNext()) {
			msg.addAttachment((Attachment) iterator.next(), format, mailMsg.getPreserveOriginalDates());
		}
		int calendarIdx = 1;
		for (int i = 0; i < mailMsg.getAlternateViews().size(); i++) {
			if (mailMsg.getAlternateViews().get_Item(i).getLinkedResources() != null) {
				// Linked resources of alternate views are numbered i * 10 + j + 1, so the third
				// resource of the second view gets 13.
				for (int j = 0; j < mailMsg.getAlternateViews().get_Item(i).getLinkedResources().size(); j++) {
					msg.addLinkedResourceAttachment(mailMsg.getAlternateViews().get_Item(i).getLinkedResources().get_Item(j), format,
							i * 10 + j + 1, mailMsg.getPreserveOriginalDates());
				}
			}
			// calendar views become attachments
			if ("text/calendar".equals(mailMsg.getAlternateViews().get_Item(i).getContentType().getMediaType())) {
				// Calendar views become attachments named from their content type name, or
				// numbered through calendarIdx when unnamed.
				String calendarName = !StringArrayUtil.isNullOrEmpty(mailMsg.getAlternateViews().get_Item(i).getContentType().getName())
						? mailMsg.getAlternateViews().get_Item(i).getContentType().getName()
						: StringArrayUtil.format("", new Object[] { Integer.valueOf(calendarIdx++) });
				msg.addAttachment(new Attachment(mailMsg.getAlternateViews().get_Item(i).getContentStream(), calendarName,
						mailMsg.getAlternateViews().get_Item(i).getContentType().getMediaType()), format,
						mailMsg.getPreserveOriginalDates());
			}
		}
		// Message-level linked resources are numbered from 1 by position.
		for (int i = 0; i < mailMsg.getLinkedResources().size(); i++) {
			msg.addLinkedResourceAttachment(mailMsg.getLinkedResources().get_Item(i), format, i + 1, mailMsg.getPreserveOriginalDates());
		}
		// When the only attachments come from linked resources, a named Boolean property with id
		// 34068 is set to 1.
		if (mailMsg.getAttachments().size() == 0 && mailMsg.getLinkedResources().size() != 0) {
			MapiProperty hasAttachments = MapiProperty.ofInt32(msg.getNamedPropertyMapping().getNextAvailablePropertyId(11), 1L);
			msg.setProperty(hasAttachments);
			msg.getNamedPropertyMapping().addMappingById(hasAttachments, 34068L, new Guid(""));
		}

		// Raises the attachment flags once all attachments and linked resources have been added.
		msg.updateAttachmentFlags();

		return msg;
	}

	/**
	 * Checks the licensing state.
	 */
	private static boolean checkEvaluationState() {
		// Recomputed on every call and also cached in the static field.
		isLicensed = LicenseManager.getLicenseKind() != LicenseKind.Evaluation;
		return isLicensed;
	}

	/**
	 * Restricts an attachment while the product is in evaluation mode.
	 * 
	 * @param message The message to restrict attachment for.
	 * @param attachment The attachment to restrict.
	 */
	private static void restrictAttachment(MapiMessage message, MapiAttachment attachment) {
		// When licensed, attachments are unchanged; otherwise every attachment added while three
		// or more already exist gets evaluation data, i.e. the fourth and later ones.
		if (checkEvaluationState()) {
			return;
		}
		if (message.getAttachments().size() >= 3) {
			MapiAttachment.applyEvaluationData(attachment);
		}
	}

	/**
	 * Converts ANSI string properties to Unicode.
	 * 
	 * @param properties Properties collection to convert.
	 * @param propertyStream Property stream.
	 * @param codePage Source code page to use.
	 */
	private static void convertStringProperties(MapiPropertyCollection properties, MapiPropertyStream propertyStream, CodePage codePage) {
		// Changes are collected and applied after the loop so the collection is not modified while
		// being iterated.
		ArrayList keysToRemove = new ArrayList();
		ArrayList propertiesToAdd = new ArrayList();

		for (Long key : (ICollection<Long>) properties.getKeys()) {
			long propertyTag = key;
			MapiProperty property = properties.get_Item(propertyTag);
			// String properties are matched by data type or by the tag's low word; non-empty data
			// is decoded with the given code page, or with property.getString when it is null, and
			// re-encoded as Unicode.
			if (property.getDataType() == 30 || (int) (propertyTag & 0xffffL) == 30) {
				long newTag = propertyTag & 0xffff0000L | 0x1fL;
				byte[] data = Array.boxing(property.getData()).getLength() > 0
						? CodePage.getUnicode().getBytes(codePage == null ? property.getString() : codePage.getString(property.getData()))
						: property.getData();

				// The tag and data change only when the property stream has an entry; its size
				// becomes the byte length plus 2, so "abc" (6 bytes) gives 8.
				if (propertyStream.getProperties().contains(propertyTag)) {
					MapiProperty streamProperty = propertyStream.getProperties().get_Item(propertyTag);
					propertyStream.getProperties().remove(propertyTag);
					streamProperty.setInt32(Array.boxing(data).getLength() + 2);
					streamProperty.setTag(newTag);
					propertyStream.getProperties().add(newTag, streamProperty);
					property.setData(data);
					property.setTag(newTag);
				}

				// The property is removed and re-added under its current tag, which is still the
				// old tag when the stream had no entry.
				keysToRemove.addItem(propertyTag);
				propertiesToAdd.addItem(property);
			}

			if (property.getDataType() != 4126 && (int) (propertyTag & 0xffffL) != 4126) {
				continue;
			}
			// Multi-valued strings are retagged to the 0x101F variant in the same way, but their
			// data is not re-encoded.
			long newMultiTag = propertyTag & 0xffff0000L | 0x101fL;
			if (propertyStream.getProperties().contains(propertyTag)) {
				MapiProperty streamProperty = propertyStream.getProperties().get_Item(propertyTag);
				propertyStream.getProperties().remove(propertyTag);
				streamProperty.setTag(newMultiTag);
				propertyStream.getProperties().add(newMultiTag, streamProperty);
				property.setTag(newMultiTag);
			}
			keysToRemove.addItem(propertyTag);
			propertiesToAdd.addItem(property);
		}

		for (Long key : (Iterable<Long>) keysToRemove) {
			properties.remove(key);
		}

		for (MapiProperty entry : (Iterable<MapiProperty>) propertiesToAdd) {
			properties.add(entry.getTag(), entry);
		}
	}

	/**
	 * Converts Unicode string properties to ANSI.
	 * 
	 * @param properties Properties collection to convert.
	 * @param propertyStream Property stream.
	 */
	private static void convertUnicodeStrings(MapiPropertyCollection properties, MapiPropertyStream propertyStream) {
		ArrayList keysToRemove = new ArrayList();
		ArrayList propertiesToAdd = new ArrayList();

		for (Long key : (ICollection<Long>) properties.getKeys()) {
			long propertyTag = key;
			MapiProperty property = properties.get_Item(propertyTag);
			// Only Unicode string properties, by data type or tag low word, are converted.
			if (property.getDataType() != 31 && (int) (propertyTag & 0xffffL) != 31) {
				continue;
			}

			long newTag = propertyTag & 0xffff0000L | 0x1eL;
			// Non-empty data is re-encoded with the default code page, whatever the message code
			// page is.
			byte[] data = Array.boxing(property.getData()).getLength() > 0 ? CodePage.getDefault().getBytes(property.getString())
					: property.getData();

			if (propertyStream.getProperties().contains(propertyTag)) {
				MapiProperty streamProperty = propertyStream.getProperties().get_Item(propertyTag);
				propertyStream.getProperties().remove(propertyTag);
				// The stream size becomes the byte length plus 1, so "abc" (3 bytes) gives 4.
				streamProperty.setInt32(Array.boxing(data).getLength() + 1);
				streamProperty.setTag(newTag);
				propertyStream.getProperties().add(newTag, streamProperty);
				property.setData(data);
				property.setTag(newTag);
			}

			keysToRemove.addItem(propertyTag);
			propertiesToAdd.addItem(property);
		}
		for (Long key : (Iterable<Long>) keysToRemove) {
			properties.remove(key);
		}

		for (MapiProperty entry : (Iterable<MapiProperty>) propertiesToAdd) {
			properties.add(entry.getTag(), entry);
		}
	}

	// prefixes the data with its length and appends a terminator
	private static byte[] wrapWithLength(byte[] source) {
		// A 10-byte entry id becomes 16 bytes: four length bytes holding 10, the entry, and two
		// zero bytes.
		return HashUtil.concat(HashUtil.concat(BitConverter.getInt32Bytes(Array.boxing(source).getLength()), source),
				BitConverter.getUInt16Bytes(0));
	}

	// ensure the NamedPropertyMapping property is assigned
	private void ensureNamedMapping() {
		// Used after every read path so getNamedProperties and the add methods have a mapping to
		// work with.
		if (namedPropertyMapping == null) {
			namedPropertyMapping = createNamedPropertyMapping();
		}
	}

	private static MapiNamedPropertyMappingStorage createNamedPropertyMapping() {
		// the entry, string and GUID streams of the named property mapping
		MapiNamedPropertyMappingStorage nameMappingStore = new MapiNamedPropertyMappingStorage();
		// The three storages start empty and grow as names are mapped.
		nameMappingStore.getProperties().add(196866L, new MapiProperty(196866L, new byte[0]));
		nameMappingStore.getProperties().add(262402L, new MapiProperty(262402L, new byte[0]));
		nameMappingStore.getProperties().add(131330L, new MapiProperty(131330L, new byte[0]));
		return nameMappingStore;
	}

	// helper method
	private void mergeProperty(MapiPropertyCollection properties, MapiProperty property) {
		// An existing copy is updated in place, both its data and its values; otherwise a new
		// property is built from the values alone.
		MapiProperty temp = properties.get_Item(property.getTag());
		if (temp != null) {
			temp.setDataCopy(property.getData());
			// Clear entries and add new values
			temp.getMVEntries().clear();
			for (Object obj : property.getMVEntries()) {
				temp.getMVEntries().addItem(obj);
			}
		} else {
			MapiProperty nproperty = new MapiProperty(property.getTag(), property.getMVEntries());
			properties.add(property.getTag(), nproperty);
		}
	}

	// helper method
	private void mergeStreamProperty(MapiMessagePropertyStream propStream, MapiProperty property) {
		// Same merge as mergeProperty, but into the property stream; a new entry stores a size as
		// an Int32 instead of the data.
		MapiProperty temp = propStream.getProperties().get_Item(property.getTag());
		if (temp != null) {
			temp.setDataCopy(property.getData());
			// Clear entries and add new values
			temp.getMVEntries().clear();
			for (Object en : property.getMVEntries()) {
				temp.getMVEntries().addItem(en);
			}
		} else {
			long size = property.getDataType() != 4127 && property.getDataType() != 4126 && property.getDataType() != 4354
					? (long) Array.boxing(property.getData()).getLength() : property.getData()[0];
			MapiProperty nproperty = MapiProperty.ofInt32(property.getTag(), size);
			propStream.getProperties().add(property.getTag(), nproperty);
		}
	}

	private void addLinkedResourceAttachment(LinkedResource resource, int msgFormat, int index, boolean preserveOriginalDates) {
		// toMapiAttachment may return null, in which case nothing is added; the current attachment
		// count is passed as the new attachment's position.
		MapiAttachment att = resource.toMapiAttachment(msgFormat, index, attachments.size(), preserveOriginalDates);
		if (att != null) {
			this.getAttachments().addMapiAttachment(att);
		}
	}

	private MapiAttachment buildAttachment(Attachment attachment, int msgFormat, boolean preserveOriginalDates) {
		MapiAttachment omAttachment;

		if ("message/rfc822".equals(attachment.getContentType().getMediaType())) {
			// The attachment is an embedded message
			MailMessageLoadOptions loadOptions = isMsgStream(attachment.getContentStream()) ? MailMessageLoadOptions.getDefaultMsg()
					: MailMessageLoadOptions.getDefaultEml();
			loadOptions.setFileCompatibilityMode(4);
			MailMessage eAttachmentMsg = MailMessage.loadFromStreamOptions(attachment.getContentStream(), loadOptions);

			// Use the subject of the message when the attachment has no name
			String attName = StringArrayUtil.concatAll(new String[] { StringArrayUtil.isNullOrEmpty(attachment.getName())
					? eAttachmentMsg.getSubject()
					: StringArrayUtil.replace(attachment.getName(), "", StringArrayUtil.Empty),
					".msg" });

			// check if the embedded message is a message with Calendar object
			boolean isCalendarMailMessage = false;
			Iterator iterator = eAttachmentMsg.getAlternateViews().iterator();
			while (iterator.hasNext()) {
				if ("text/calendar".equals(((AlternateView) iterator.next()).getContentType().getMediaType())) {
					isCalendarMailMessage = true;
				}
			}

			MapiMessage embeddedMsg;
			// Embedded calendar mail goes through buildMessageFromMail; other embedded mail is
			// converted normally, and UTF-8 mail is always converted as Unicode while keeping this
			// message's code page.
			if (isCalendarMailMessage) {
				embeddedMsg = buildMessageFromMail(eAttachmentMsg, msgFormat);
				copyNamedProperties(embeddedMsg);
			} else {
				if (eAttachmentMsg.resolveEncoding() != null && eAttachmentMsg.resolveEncoding().equals(CodePage.getUtf8())) {
					embeddedMsg = fromMailMessage(eAttachmentMsg, 1);
					embeddedMsg.codePage = codePage;
				} else {
					embeddedMsg = fromMailMessage(eAttachmentMsg, msgFormat);
				}
				// The embedded message's named properties are re-registered in this message's
				// mapping.
				copyNamedProperties(embeddedMsg);
			}
			omAttachment = new MapiAttachment(attName, embeddedMsg, attachments.size(), msgFormat, preserveOriginalDates);
		} else {
			String exportedName = "application/octet-stream".equals(attachment.getContentType().getMediaType())
					&& StringArrayUtil.endsWith(attachment.getName(), ".msg")
					? StringArrayUtil.replace(attachment.getName(), "", StringArrayUtil.Empty)
					: attachment.getName();

			// The content is copied into memory because MapiAttachment takes a byte array.
			MemoryStream ms = new MemoryStream();
			byte[] data;
			try {
				attachment.writeContentTo(ms);
				data = ms.toArray();
			} finally {
				if (ms != null) {
					ms.dispose();
				}
			}
			omAttachment = new MapiAttachment(exportedName, data, attachments.size(), msgFormat, preserveOriginalDates, codePage);
		}
		// Add the content type
		if (attachment.getContentType() != null && !StringArrayUtil.isNullOrEmpty(attachment.getContentType().getMediaType())) {
			byte[] contentTypeData;
			// The content type uses the Unicode or ANSI tag variant according to msgFormat.
			if (msgFormat == 1) {
				contentTypeData = CodePage.getUnicode().getBytes(attachment.getContentType().getMediaType());
				omAttachment.setProperty(new MapiProperty(923664415L, contentTypeData));
			} else {
				contentTypeData = CodePage.getDefault().getBytes(attachment.getContentType().getMediaType());
				omAttachment.setProperty(new MapiProperty(923664414L, contentTypeData));
			}
			// A stored size grows by the content type's byte count: 1000 plus "image/png" gives
			// 1009 in ANSI and 1018 in Unicode.
			int[] tmpHolder = new int[] { 0 };
			boolean found = omAttachment.tryGetPropertyInt32(236978179L, tmpHolder);
			int attachSize = tmpHolder[0];
			if (found) {
				omAttachment.setProperty(MapiProperty.ofInt32(236978179L, attachSize + Array.boxing(contentTypeData).getLength()));
			}
		}
		// The header at table index 5 is trimmed; when non-empty, it is stored in the format's
		// string variant and property 924057603 is set to 4.
		String headerVal = attachment.properties.getHeaders().get_Item(HeaderTable.nameByIndex(5));
		if (!StringArrayUtil.isNullOrEmpty(headerVal)) {
			String contentId = StringArrayUtil.trimEnd(StringArrayUtil.trimStart(headerVal, new char[] {}), new char[] {});
			if (contentId.length() > 0) {
				long propertyName = msgFormat == 0 ? 923926558L : 923926559L;
				CodePage encoding = msgFormat == 0 ? CodePage.getDefault() : CodePage.getUnicode();
				omAttachment.setProperty(new MapiProperty(propertyName, encoding.getBytes(contentId)));
				omAttachment.setProperty(MapiProperty.ofInt32(924057603L, 4L));
			}
		}
		return omAttachment;
	}

	private void addAttachment(Attachment attachment, int msgFormat, boolean preserveOriginalDates) {
		MapiAttachment omAttachment = buildAttachment(attachment, msgFormat, preserveOriginalDates);
		if (omAttachment != null) {
			getAttachments().addMapiAttachment(omAttachment);
		}
	}

	static MapiMessage loadEmbeddedMessage(MapiObjectProperty property) {
		// Null, data-less or empty properties give null instead of a message.
		if (property != null && property.getData() != null && Array.boxing(property.getData()).getLength() != 0) {
			MapiMessageReader reader = new MapiMessageReader(new MemoryStream(property.getData()));
			try {
				MapiMessage message = reader.readMessage();
				message.ensureNamedMapping();
				return message;
			} finally {
				if (reader != null) {
					reader.dispose();
				}
			}
		}
		return null;
	}

	/**
	 * Re-adds the named properties of the given message using the mapping of
	 * this message.
	 * 
	 * @param sourceMapiMessage The message whose named properties are re-added.
	 */
	private void copyNamedProperties(MapiMessage sourceMapiMessage) {
		// The named properties are snapshotted first, because the removals below change the
		// collection being read.
		List<MapiNamedProperty> toRemove = new List<MapiNamedProperty>();
		Iterator iterator = sourceMapiMessage.getNamedProperties().getValues().iterator();
		while (iterator.hasNext()) {
			toRemove.addItem((MapiNamedProperty) iterator.next());
		}

		// Each named property is removed from all three stores before being re-added under a tag
		// from this message's mapping.
		for (MapiNamedProperty namedProperty : toRemove) {
			sourceMapiMessage.getProperties().remove(namedProperty.getTag());
			sourceMapiMessage.getPropertyStream().getProperties().remove(namedProperty.getTag());
			sourceMapiMessage.subStorages.remove(namedProperty.getTag());
		}

		for (MapiNamedProperty namedProperty : toRemove) {
			// Kind 0 re-adds by numeric id from keyLow and other kinds by name; the set comes from
			// the value returned by joinMvEntries().
			if (namedProperty.getKind() == 0) {
				addNamedPropertyByObject(sourceMapiMessage, namedProperty.getDataType(), namedProperty.getData(),
						Long.valueOf(namedProperty.keyLow), namedProperty.joinMvEntries().Clone());
				continue;
			}
			addNamedPropertyByObject(sourceMapiMessage, namedProperty.getDataType(), namedProperty.getData(),
					namedProperty.getNameId(), namedProperty.joinMvEntries().Clone());
		}
	}

	private static MapiMessage fromCalendar(CalendarObject converter, int msgFormat, String organizerAddress) {
		// Only a VEVENT component is converted; without one the result is null.
		EventComponent ev = (EventComponent) converter.getComponent("VEVENT");
		if (ev != null) {
			Guid common = new Guid("");
			Guid address = new Guid("");
			Guid appointment = new Guid("");
			String summary = ev.getSummary() != null ? ev.getSummary().getText() : StringArrayUtil.Empty;
			String organizer = ev.getOrganizer() != null ? ev.getOrganizer().getAddress() : organizerAddress;
			// normalize line breaks and unescape the description
			String body = StringArrayUtil.replace(StringArrayUtil.replace(StringArrayUtil.replace(StringArrayUtil.replace(
					ev.getDescription() != null ? ev.getDescription().getText() : StringArrayUtil.Empty, "", "\r\n"), "", "\r\n"),
					"\\,", ","), "\\;", ";");
			Iterable attending = ev.getPropertyList("ATTENDEE");
			// Defaults describe a meeting request; method type 1 switches the flags, response
			// status and class to a plain appointment.
			long meetingFlag = 3L;
			long busyFlag = 1L;
			long responseStatus = 5L;
			String messageClass = "IPM.Schedule.Meeting.Request";
			if (Appointment.getMethodType(converter.getMethod()) == 1) {
				// This is just an appointment
				meetingFlag = 1L;
				busyFlag = 0L;
				responseStatus = 1L;
				messageClass = "IPM.Appointment";
			}
			// Address checks are off here, so the message can be built with no recipients and an
			// organizer that is not validated.
			MapiMessage msg = new MapiMessage(organizer, StringArrayUtil.Empty, summary, body, msgFormat, false);
			if (attending != null) {
				for (AttendeeProperty property : (Iterable<AttendeeProperty>) attending) {
					int type = 1;
					String displayName = StringArrayUtil.Empty;
					// Optional attendees (ROLE OPT-PARTICIPANT) become type 2 and all others type
					// 1; the "mailto:" prefix is removed and the address doubles as the name when
					// none is given.
					CalendarParameter cn = property.getParameter("");
					if (cn != null) {
						displayName = cn.getValue();
					}
					CalendarParameter role = property.getParameter("ROLE");
					if (role != null && "OPT-PARTICIPANT".equals(role.getValue())) {
						type = 2;
					}
					String attendeeAddress = StringArrayUtil.replace(property.getText(), "mailto:", StringArrayUtil.Empty);
					msg.getRecipients().add(attendeeAddress, StringArrayUtil.isNullOrEmpty(displayName) ? attendeeAddress : displayName, type);
				}
			}

			// The constructor stored the description as plain text; a compressed RTF version of it
			// is added back here.
			byte[] data = CodePage.getDefault().getBytes(RtfCodec.textToRtf(body));
			msg.setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(data)));
			// The named properties below go into the common and address sets; values for types 3
			// and 11 are passed as eight bytes, and each call reuses the tag if the id is already
			// mapped.
			msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(1L), 33350L, common.Clone());
			DtEndProperty dtEnd = (DtEndProperty) ev.getProperty("DTEND");
			if (dtEnd != null && DateTime.op_Inequality(dtEnd.getDate().getDateTime(), DateTime.MinValue)) {
				// MapiProperty.ofDateTime is used only to serialize the end date; the tag given to
				// it is not stored.
				msg.addNamedPropertyByTag(64, MapiProperty.ofDateTime(6357056L, dtEnd.getDate().getDateTime().Clone()).getData(), 33294L, common.Clone());
			}
			msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(0L), 33370L, common.Clone());
			TimestampProperty seqProperty = (TimestampProperty) ev.getProperty("SEQUENCE");
			long sequence = 0L;
			if (seqProperty != null) {
				sequence = seqProperty.getValue();
			}
			msg.addNamedPropertyByTag(3, BitConverter.getInt64Bytes(sequence), 33281L, common.Clone());
			DtStartProperty dtStart = ev.getStart();
			if (dtStart != null && DateTime.op_Inequality(dtStart.getDate().getDateTime(), DateTime.MinValue)) {
				msg.addNamedPropertyByTag(64, MapiProperty.ofDateTime(6291520L, dtStart.getDate().getDateTime().Clone()).getData(), 33293L, common.Clone());
			}
			msg.addNamedPropertyByTag(3, BitConverter.getInt64Bytes(meetingFlag), 33303L, common.Clone());
			msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(0L), 33301L, common.Clone());
			// TENTATIVE maps to 0, CONFIRMED to 1 and CANCELLED to 2; any other or missing status
			// keeps 1.
			long meetingStatus = 1L;
			StatusProperty status = (StatusProperty) ev.getProperty("STATUS");
			if (status != null) {
				if (StringArrayUtil.areEqual(status.getText(), StatusProperty.TENTATIVE.getText())) {
					meetingStatus = 0L;
				} else if (StringArrayUtil.areEqual(status.getText(), StatusProperty.CONFIRMED.getText())) {
					meetingStatus = 1L;
				} else if (StringArrayUtil.areEqual(status.getText(), StatusProperty.CANCELLED.getText())) {
					meetingStatus = 2L;
				}
			}
			msg.addNamedPropertyByTag(3, BitConverter.getInt64Bytes(meetingStatus), 33285L, common.Clone());
			byte[] defaultId = MailRtfConverter.createDefaultIdBytes();
			msg.addNamedPropertyByTag(258, defaultId, 35L, address.Clone());
			msg.addNamedPropertyByTag(3, BitConverter.getInt64Bytes(0L), 33345L, common.Clone());
			msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(busyFlag), 33321L, common.Clone());
			msg.addNamedPropertyByTag(258, defaultId, 3L, address.Clone());
			msg.addNamedPropertyByTag(3, BitConverter.getInt64Bytes(2L), 33316L, common.Clone());
			// A recurrence blob sets the recurring flag to 1 in two named properties.
			long fRecurring = 0L;
			byte[] rrule = RecurrenceConverter.toRecurrenceBlob(ev);
			if (rrule != null) {
				msg.addNamedPropertyByTag(258, rrule, 33302L, common.Clone());
				fRecurring = 1L;
			}
			msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(fRecurring), 5L, address.Clone());
			msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(fRecurring), 33315L, common.Clone());
			String location = ev.getLocation() != null ? ev.getLocation().getText() : StringArrayUtil.Empty;
			if (msgFormat == 1) {
				msg.addNamedPropertyByTag(31, CodePage.getUnicode().getBytes(location), 33288L, common.Clone());
			} else {
				msg.addNamedPropertyByTag(30, CodePage.getDefault().getBytes(location), 33288L, common.Clone());
			}
			CreatedProperty created = (CreatedProperty) ev.getProperty("CREATED");
			// CREATED sets the creation, modification and submit times; DTSTAMP and then the
			// critical-change value overwrite createdDate in turn, so the last one present is
			// stored in named property 26.
			DateTime createdDate = new DateTime();
			if (created != null) {
				created.getDate().getDateTime().CloneTo(createdDate);
				msg.setProperty(MapiProperty.ofDateTime(805765184L, createdDate.Clone()));
				msg.setProperty(MapiProperty.ofDateTime(805830720L, createdDate.Clone()));
				msg.setProperty(MapiProperty.ofDateTime(3735616L, createdDate.Clone()));
			}
			DtStampProperty stamped = (DtStampProperty) ev.getProperty("DTSTAMP");
			if (stamped != null) {
				stamped.getDate().getDateTime().CloneTo(createdDate);
			}
			ParameterizedTextProperty criticalChange = (ParameterizedTextProperty) ev.getProperty("X-MICROSOFT-CDO-OWNER-CRITICAL-CHANGE");
			if (criticalChange != null) {
				new DtStampProperty(criticalChange.getText()).getDate().getDateTime().CloneTo(createdDate);
			}
			if (DateTime.op_Inequality(createdDate, DateTime.MinValue)) {
				msg.addNamedPropertyByTag(64, MapiProperty.ofDateTime(805765184L, createdDate.Clone()).getData(), 26L, address.Clone());
			}
			msg.addNamedPropertyByTag(3, BitConverter.getInt64Bytes(responseStatus), 33304L, common.Clone());
			ParameterizedTextProperty importance = (ParameterizedTextProperty) ev.getProperty("X-MICROSOFT-CDO-IMPORTANCE");
			if (importance != null) {
				// The importance text is parsed as an integer and overrides the constructor's
				// default.
				msg.setProperty(MapiProperty.ofInt32(1507331L, StringFormatter.parseInt(importance.getText())));
			}
			if (msgFormat == 1) {
				msg.setProperty(MapiProperty.ofBytes(1703967L, CodePage.getUnicode().getBytes(messageClass)));
			} else {
				msg.setProperty(MapiProperty.ofBytes(1703966L, CodePage.getDefault().getBytes(messageClass)));
			}
			msg.setProperty(MapiProperty.ofInt32(202833931L, 1L));
			msg.setProperty(MapiProperty.ofInt32(6488075L, 1L));
			long allDay = 0L;
			ParameterizedTextProperty allDayEvent = (ParameterizedTextProperty) ev.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");
			if (allDayEvent != null && "TRUE".equals(allDayEvent.getText())) {
				allDay = 1L;
			}
			// Id 33301 was written with 0 earlier; since the tag is reused, this all-day value
			// replaces it.
			msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(allDay), 33301L, common.Clone());
			if (msgFormat == 1) {
				msg.addNamedPropertyByTag(31, CodePage.getUnicode().getBytes("IPM.Appointment"), 36L, address.Clone());
			} else {
				msg.addNamedPropertyByTag(30, CodePage.getDefault().getBytes("IPM.Appointment"), 36L, address.Clone());
			}
			msg.setMessageFlags(1L);

			// add reminders if an alarm is present
			AlarmComponent alarm = (AlarmComponent) ev.getSubComponents().getByName("VALARM");
			if (alarm != null) {
				msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(1L), 34051L, appointment.Clone());
				// The default is 15 minutes. A weeks duration uses weeks * 7 days only (1 week
				// gives 10080); otherwise days, hours, minutes and seconds are combined (PT30M
				// gives 30). An absolute trigger uses the UTC start minus the trigger time.
				int reminderMin = 15;
				if (alarm.getTrigger() != null && alarm.getTrigger().getDuration() != null) {
					if (alarm.getTrigger().getDuration().getWeeks() > 0) {
						int days = alarm.getTrigger().getDuration().getWeeks() * 7;
						reminderMin = (int) new TimeSpan(days, 0, 0, 0).getTotalMinutes();
					} else {
						reminderMin = (int) new TimeSpan(alarm.getTrigger().getDuration().getDays(), alarm.getTrigger().getDuration().getHours(),
								alarm.getTrigger().getDuration().getMinutes(), alarm.getTrigger().getDuration().getSeconds()).getTotalMinutes();
					}
				} else if (alarm.getTrigger() != null && alarm.getTrigger().getDate() != null) {
					// minutes between the event start and the trigger date
					reminderMin = (int) new TimeSpan(dtStart.getDate().getDateTime().toUniversalTime().getTicks()
							- alarm.getTrigger().getDate().getDateTime().getTicks()).getTotalMinutes();
				}
				// The absolute value is stored, except that a magnitude of exactly 15 is replaced
				// by the fixed constant shown.
				msg.addNamedPropertyByTag(3,
						BitConverter.getInt64Bytes((long) (MathUtil.abs(reminderMin) == 15 ? 1525252321 : MathUtil.abs(reminderMin))),
						34049L, appointment.Clone());
				// An AUDIO alarm sets a flag, and a non-empty sound URI adds two more properties;
				// the URI is stored in Unicode whatever the format.
				if (StringArrayUtil.areEqual(alarm.getAction().getText(), ActionProperty.AUDIO.getText())) {
					msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(1L), 34078L, appointment.Clone());
					if (alarm.getAttachment() != null && alarm.getAttachment().getUri() != null
							&& !StringArrayUtil.isNullOrEmpty(alarm.getAttachment().getUri().getOriginalString())) {
						msg.addNamedPropertyByTag(11, BitConverter.getInt64Bytes(1L), 34076L, appointment.Clone());
						msg.addNamedPropertyByTag(31, CodePage.getUnicode().getBytes(alarm.getAttachment().getUri().getOriginalString()), 34079L,
								appointment.Clone());
					}
				}
			}
			return msg;
		}
		return null;
	}

	private MapiMessage buildMessageFromMail(MailMessage mm, int format) {
		// check for Calendar object
		for (AlternateView view : mm.getAlternateViews()) {
			// Calendar mail is handed to fromCalendarMailMessage, which rewinds the view stream
			// consumed by this load.
			if ("text/calendar".equals(view.getContentType().getMediaType()) && CalendarObject.load(view.getContentStream()) != null) {
				return fromCalendarMailMessage(mm, format);
			}
		}

		String address = mm.getFrom().getAddress();
		String sTo = mm.getTo().toAddressString();
		String subject = mm.getSubject();
		String body = mm.getTextBody();
		// This is the Unicode four-argument constructor, so its address checks apply to From and
		// To.
		MapiMessage msg = new MapiMessage(address, sTo, subject, body);
		// The HTML body, wrapped as RTF, replaces the plain body set by the constructor.
		msg.setBodyContent(RtfCodec.encapsulateHtml(mm.getHtmlBody()), 2);
		msg.setProperty(MapiProperty.ofDateTime(805765184L, mm.getDateTimeValue().Clone()));
		msg.setProperty(MapiProperty.ofDateTime(805830720L, mm.getDateTimeValue().Clone()));
		msg.setProperty(MapiProperty.ofDateTime(3735616L, mm.getDateTimeValue().Clone()));
		return msg;
	}

	private void applyMailProperties(MailMessage mailMsg, int format) {
		int strPropertyDiff = 0;
		// Strings use the message code page, or Unicode with a tag offset of 1 when format is 1.
		CodePage encoding = CodePage.getEncoding(codePage);
		if (format == 1) {
			encoding = CodePage.getUnicode();
			strPropertyDiff = 1;
		}
		// Creation and modification times use the mail date only when original dates are
		// preserved, and the current time otherwise.
		DateTime sentDate = mailMsg.getPreserveOriginalDates() ? mailMsg.getDateTimeValue() : DateTime.getNow().Clone();
		// Creation and modification time
		if (DateTime.op_Inequality(sentDate, DateTime.MinValue)) {
			propertyStream.getProperties().add(805765184L, MapiProperty.ofDateTime(805765184L, sentDate.Clone()));
			getProperties().add(805765184L, MapiProperty.ofDateTime(805765184L, sentDate.Clone()));
			propertyStream.getProperties().add(805830720L, MapiProperty.ofDateTime(805830720L, sentDate.Clone()));
			getProperties().add(805830720L, MapiProperty.ofDateTime(805830720L, sentDate.Clone()));
		} else {
			// Without a usable date these properties are removed from both stores.
			propertyStream.getProperties().remove(805765184L);
			getProperties().remove(805765184L);
			propertyStream.getProperties().remove(805830720L);
			getProperties().remove(805830720L);
		}

		// The submit date falls back to sentDate when the mail has no date.
		DateTime submitDate = mailMsg.getDateTimeValue().Clone();
		if (DateTime.op_Equality(submitDate, DateTime.MinValue)) {
			sentDate.CloneTo(submitDate);
		}

		// Header table index 37 supplies the message class and index 38 property 7602206, each in
		// the format's tag variant.
		if (mailMsg.getHeaders().containsKey(HeaderTable.nameByIndex(37))) {
			byte[] data = encoding.getBytes(mailMsg.getHeaders().get_Item(HeaderTable.nameByIndex(37)));
			setProperty(format == 1 ? MapiProperty.ofBytes(1703967L, data) : MapiProperty.ofBytes(1703966L, data));
		}

		if (mailMsg.getHeaders().containsKey(HeaderTable.nameByIndex(38))) {
			byte[] data = encoding.getBytes(mailMsg.getHeaders().get_Item(HeaderTable.nameByIndex(38)));
			setProperty(format == 1 ? MapiProperty.ofBytes(7602207L, data) : MapiProperty.ofBytes(7602206L, data));
		}

		// Client submit and delivery time
		if (DateTime.op_Inequality(sentDate, DateTime.MinValue) && DateTime.op_Inequality(mailMsg.getDateTimeValue(), DateTime.MinValue)) {
			propertyStream.getProperties().add(3735616L, MapiProperty.ofDateTime(3735616L, submitDate.Clone()));
			getProperties().add(3735616L, MapiProperty.ofDateTime(3735616L, submitDate.Clone()));
			propertyStream.getProperties().add(235274304L, MapiProperty.ofDateTime(235274304L, submitDate.Clone()));
			getProperties().add(235274304L, MapiProperty.ofDateTime(235274304L, submitDate.Clone()));
		} else {
			propertyStream.getProperties().remove(3735616L);
			getProperties().remove(3735616L);
			propertyStream.getProperties().remove(235274304L);
			getProperties().remove(235274304L);
		}
		// Codepage
		propertyStream.getProperties().add(1071513603L, MapiProperty.ofInt32(1071513603L, getCodePage()));
		getProperties().add(1071513603L, MapiProperty.ofInt32(1071513603L, getCodePage()));

		// Subject
		String rawSubject = mailMsg.getSubject().length() > 250 ? StringArrayUtil.substring(mailMsg.getSubject(), 0, 250)
				: mailMsg.getSubject();
		writeStringProperty(this.subStorages, this.propertyStream, 3604510L + strPropertyDiff, rawSubject, encoding);
		writeStringProperty(this.subStorages, this.propertyStream, 7340062L + strPropertyDiff, rawSubject, encoding);
		writeStringProperty(this.subStorages, this.propertyStream, 236781598L + strPropertyDiff, rawSubject, encoding);

		MailAddress sender = mailMsg.getSender();
		// The sender falls back to From, and the sender name falls back to the address.
		if (sender == null && mailMsg.getFrom() != null) {
			sender = mailMsg.getFrom();
		}

		if (sender != null) {
			String address = sender.getAddress();
			String senderName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
			String searchKey = StringArrayUtil.format("", new Object[] { StringArrayUtil.toUpper(address) });
			byte[] searchKeyData = CodePage.getDefault().getBytes(searchKey);
			byte[] entryId = MailRtfConverter.createEntryId(address, null, "");
			writeBinaryProperty(this.subStorages, this.propertyStream, 203227394L, searchKeyData, 50391559L);
			writeBinaryProperty(this.subStorages, this.propertyStream, 202965250L, entryId, 50391559L);
			writeStringProperty(this.subStorages, this.propertyStream, 203030558L + strPropertyDiff, senderName, encoding);
			// Only a non-empty valid address is stored; otherwise the address property is removed.
			if (!StringArrayUtil.isNullOrEmpty(address) && MailRtfConverter.isValidAddress(address)) {
				writeStringProperty(this.subStorages, this.propertyStream, 203358238L + strPropertyDiff, address, encoding);
			} else {
				this.propertyStream.getProperties().remove(203358238L + strPropertyDiff);
				getProperties().remove(203358238L + strPropertyDiff);
			}
		} else {
			// Remove sender properties when the sender could not be extracted
			this.propertyStream.getProperties().remove(203292702L + strPropertyDiff);
			getProperties().remove(203292702L + strPropertyDiff);
			this.propertyStream.getProperties().remove(203358238L + strPropertyDiff);
			getProperties().remove(203358238L + strPropertyDiff);
			this.propertyStream.getProperties().remove(203227394L);
			getProperties().remove(203227394L);
			this.propertyStream.getProperties().remove(202965250L);
			getProperties().remove(202965250L);
			this.propertyStream.getProperties().remove(203030558L + strPropertyDiff);
			getProperties().remove(203030558L + strPropertyDiff);
		}

		if (mailMsg.getFrom() != null) {
			MailAddress from = mailMsg.getFrom();
			String address = from.getAddress();
			String fromName = from.getDisplayName().length() > 0 ? from.getDisplayName() : from.getAddress();
			String searchKey = StringArrayUtil.format("", new Object[] { StringArrayUtil.toUpper(address) });
			byte[] searchKeyData = CodePage.getDefault().getBytes(searchKey);
			MailRtfConverter.createEntryId(address, null, "");
			setProperty(MapiProperty.ofBytes(3866882L, searchKeyData));
			setProperty(MapiProperty.ofBytes(4325406L + strPropertyDiff, encoding.getBytes(fromName)));
			// A non-empty invalid From address removes only the ANSI variant of the
			// sent-representing address; an empty or valid one is stored.
			if (!StringArrayUtil.isNullOrEmpty(address) && !MailRtfConverter.isValidAddress(address)) {
				this.propertyStream.getProperties().remove(6619166L);
				getProperties().remove(6619166L);
			} else {
				setProperty(MapiProperty.ofBytes(6619166L + strPropertyDiff, encoding.getBytes(address)));
			}
		}

		// Display to, cc and bcc
		setProperty(MapiProperty.ofBytes(235143198L + strPropertyDiff, encoding.getBytes(MailRtfConverter.formatAddressList(mailMsg.getTo()))));
		setProperty(MapiProperty.ofBytes(235077662L + strPropertyDiff, encoding.getBytes(MailRtfConverter.formatAddressList(mailMsg.getCC()))));
		setProperty(MapiProperty.ofBytes(235012126L + strPropertyDiff, encoding.getBytes(MailRtfConverter.formatAddressList(mailMsg.getBcc()))));

		// MIME headers
		setProperty(MapiProperty.ofBytes(8192030L + strPropertyDiff, encoding.getBytes(mailMsg.toEmlString())));

		String buffer = MailRtfConverter.getPlainTextBody(mailMsg);
		String html = MailRtfConverter.getHtmlBody(mailMsg);
		// Appointment and meeting classes take the RTF conversion; other messages store HTML when
		// there is no plain text, or when the mail body type is 1.
		if (!StringArrayUtil.isNullOrEmpty(getMessageClass())
				&& (StringArrayUtil.startsWithComparison(getMessageClass(), "IPM.Appointment", (short) 5)
						|| StringArrayUtil.startsWithComparison(getMessageClass(), "IPM.Schedule.Meeting", (short) 5))) {
			setRtfBodyFromMail(mailMsg);
		} else {
			if (StringArrayUtil.isNullOrEmpty(buffer) && !StringArrayUtil.isNullOrEmpty(html)
					|| mailMsg.getBodyType() == 1 && !StringArrayUtil.isNullOrEmpty(html)) {
				setProperty(MapiProperty.ofBytes(269680898L, mailMsg.resolveEncoding().getBytes(html)));
				setProperty(MapiProperty.ofInt32(236912651L, 0L));
				// The support mask here differs from the constructor's values: 331385 for Unicode
				// and 200313 for ANSI.
				setProperty(MapiProperty.ofInt32(873267203L, strPropertyDiff == 1 ? 331385L : 200313L));
				String convertedText = RtfCodec.htmlToText(html, mailMsg.resolveEncoding());
				// When both texts exceed 10 characters and their first 10 differ, the text
				// converted from HTML replaces the plain body.
				if (!StringArrayUtil.isNullOrEmpty(buffer) && !StringArrayUtil.isNullOrEmpty(convertedText) && convertedText.length() > 10
						&& buffer.length() > 10
						&& !StringArrayUtil.areEqual(StringArrayUtil.substring(convertedText, 0, 10), StringArrayUtil.substring(buffer, 0, 10))) {
					buffer = convertedText;
				}
			}
			setBodyProperties(mailMsg, buffer, html, strPropertyDiff, encoding, format);
		}

		// Set the plain text body, if not already set
		if (StringArrayUtil.isNullOrEmpty(getBody())) {
			writeStringProperty(this.subStorages, this.propertyStream, 268435486L + strPropertyDiff, buffer, encoding);
		}

		if (!StringArrayUtil.isNullOrEmpty(mailMsg.getMessageId())) {
			setProperty(MapiProperty.ofBytes(271908894L + strPropertyDiff, encoding.getBytes(mailMsg.getMessageId())));
		}

		// Flags start at 1 and gain 0x10 for attachments or linked resources; an unsent mail with
		// attachments gives 1 | 0x10 | 8 = 25.
		long messageFlags = 1L;
		if (mailMsg.getAttachments().size() > 0 || mailMsg.getLinkedResources().size() > 0) {
			messageFlags |= 0x10L;
		}

		String xUnsent = "X-Unsent";
		// An X-Unsent value of "1" adds flag 8 and removes the submit and delivery times.
		if (mailMsg.getHeaders().containsKey(xUnsent) && "1".equals(mailMsg.getHeaders().get_Item(xUnsent))) {
			messageFlags |= 8L;
			propertyStream.getProperties().remove(3735616L);
			getProperties().remove(3735616L);
			propertyStream.getProperties().remove(235274304L);
			getProperties().remove(235274304L);
		}
		setMessageFlags(messageFlags);

		// Importance
		switch (mailMsg.getPriority()) {
		case High:
			propertyStream.getProperties().add(1507331L, MapiProperty.ofInt32(1507331L, 2L));
			break;
		case Low:
			propertyStream.getProperties().add(1507331L, MapiProperty.ofInt32(1507331L, 0L));
			break;
		default:
			break;
		}

		// Sensitivity
		switch (mailMsg.getSensitivity()) {
		case Normal:
		case Personal:
		case Private:
		case CompanyConfidential:
			// The four named sensitivities are stored as their enum value minus 1; None stores 0
			// and any other value throws.
			setProperty(MapiProperty.ofInt32(3538947L, mailMsg.getSensitivity().getValue() - 1));
			break;
		case None:
			setProperty(MapiProperty.ofInt32(3538947L, 0L));
			break;
		default:
			throw new ArgumentOutOfRangeException();
		}

		// Either receipt header sets its flag to 1.
		if (mailMsg.getHeaders().containsKey("Disposition-Notification-To")) {
			setProperty(MapiProperty.ofInt32(2293771L, 1L));
		}
		if (mailMsg.getHeaders().containsKey("Return-Receipt-To")) {
			setProperty(MapiProperty.ofInt32(2686987L, 1L));
		}
		// search key built from the subject checksum and the message date
		byte[] searchKey = HashUtil.concat(BitConverter.getInt64Bytes(!StringArrayUtil.isNullOrEmpty(rawSubject)
				? ChecksumCalculator.create(0L, 0L).compute(rawSubject) & 0xffffffffL : 0L),
				BitConverter.getInt64Bytes(mailMsg.getDateTimeValue().getTicks()));
		setProperty(new MapiProperty(806027522L, searchKey));
		// Writes the sent-representing address type through setStringPropertyValue, which adjusts
		// the tag to the store format.
		setStringPropertyValue(format == 1 ? 6553631L : 6553630L, StringArrayUtil.Empty);
	}

	// Convert the mail message body to RTF and store it in the message
	private void setRtfBodyFromMail(MailMessage mailMessage) {
		// The RTF is stored both as a string and compressed; the string passes through
		// setProperty's string branch and is decoded with the store's encoding.
		byte[] content = MailRtfConverter.toRtfBytes(MailRtfConverter.getRtfText(mailMessage));
		setProperty(new MapiProperty(269025310L, content));
		setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(content)));
	}

	// helper method
	private void setBodyProperties(MailMessage mailMessage, String buffer, String html, int strPropertyDiff, CodePage encoding, int msgFormat) {
		// RTF supplied by the mail is used as is; otherwise it is built from HTML, or from plain
		// text when there is no HTML.
		byte[] content = MailRtfConverter.getRtfBytes(mailMessage);
		try {
			if (content == null) {
				String rtf;
				if (!StringArrayUtil.isNullOrEmpty(html)) {
					for (LinkedResource resource : mailMessage.getLinkedResources()) {
						// Relative content links are rewritten in src attributes before the HTML
						// is converted.
						if (resource.getContentLink() != null && !resource.getContentLink().isAbsolute()) {
							String cidUrl = resource.getContentLink().getValue();
							html = StringArrayUtil.replace(html,
									StringArrayUtil.format("src=\"{0}\"", new Object[] { cidUrl }),
									StringArrayUtil.format("", new Object[] { cidUrl }));
						}
					}
					rtf = RtfCodec.htmlToRtf(html);
				} else {
					rtf = MailRtfConverter.buildRtf(html, buffer);
				}
				content = MailRtfConverter.toRtfBytes(rtf);
				// The generated RTF string goes straight into `properties`, encoded for the
				// format, so it is not added to the sub-storages.
				getProperties().add(269025310L, new MapiProperty(269025310L, MailRtfConverter.encodeString(rtf, msgFormat)));
			}
			setProperty(new MapiProperty(269025538L, new RtfCompressor().compress(content)));
		} catch (RuntimeException e1) {
			// a failed conversion leaves the compressed RTF body unset
		}
	}

	/**
	 * Retrieves the entry id of the recipient with the given email address.
	 * 
	 * @param source The email address.
	 * @return A byte array containing the entry id, or null.
	 */
	private byte[] getRecipientData(String source) {
		// The first recipient whose address equals the trimmed source supplies its 268370178 data,
		// which setReplyTo uses as the entry id.
		for (MapiRecipient recipient : getRecipients()) {
			if (StringArrayUtil.areEqual(recipient.getEmailAddress(), StringArrayUtil.trim(source))) {
				return recipient.properties.get_Item(268370178L).getData();
			}
		}
		return null;
	}

	/**
	 * Writes an embedded message as a sub storage.
	 * 
	 * @param storage Property storage.
	 * @param objectProperty Property holding the embedded message.
	 */
	private void writeEmbeddedMessage(PropertyStorage storage, MapiObjectProperty objectProperty) {
		// The object sub-storage receives one stream per property of the collection from
		// joinMvEntries(), named as in writeMsg.
		storage.addStorage("__substg1.0_3701000D", new PropertyStorage());
		MapiPropertyCollection objectProperties = objectProperty.joinMvEntries();
		for (Long key : (ICollection<Long>) objectProperties.getKeys()) {
			long propertyTag = key;
			String tagName = StringArrayUtil.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(propertyTag) });
			((PropertyStorage) storage.get_Item("__substg1.0_3701000D")).addStream(tagName, new MemoryStream(objectProperties.get_Item(propertyTag).getData()));
		}

		// The embedded message is read again from the same data to get its recipients and
		// attachments, which are numbered by position rather than by an attachment number
		// property.
		MapiMessage msg = loadEmbeddedMessage(objectProperty);
		for (int i = 0; i < msg.recipients.size(); i++) {
			((PropertyStorage) storage.get_Item("__substg1.0_3701000D"))
					.addItem(StringArrayUtil.format("__recip_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }), msg.recipients.get_Item(i).getContent());
		}

		for (int i = 0; i < msg.attachments.size(); i++) {
			((PropertyStorage) storage.get_Item("__substg1.0_3701000D"))
					.addItem(StringArrayUtil.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }), msg.attachments.get_Item(i).getContent());
			// Nested objects are written by recursion, replacing the data stream with a
			// sub-storage as writeMsg does.
			if (msg.attachments.get_Item(i).getObjectData() != null) {
				if (msg.attachments.get_Item(i).getObjectData().isOutlookMessage()) {
					((PropertyStorage) ((PropertyStorage) storage.get_Item("__substg1.0_3701000D"))
							.get_Item(StringArrayUtil.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }))).removeItem("__substg1.0_3701000D");
					writeEmbeddedMessage(TypeUtils.tryCast(((PropertyStorage) storage.get_Item("__substg1.0_3701000D"))
							.get_Item(StringArrayUtil.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) })), PropertyStorage.class),
							msg.attachments.get_Item(i).getObjectData());
				} else {
					((PropertyStorage) ((PropertyStorage) storage.get_Item("__substg1.0_3701000D"))
							.get_Item(StringArrayUtil.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }))).removeItem("__substg1.0_3701000D");
					writeOleObject(TypeUtils.tryCast(((PropertyStorage) storage.get_Item("__substg1.0_3701000D"))
							.get_Item(StringArrayUtil.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) })), PropertyStorage.class),
							msg.attachments.get_Item(i).getObjectData());
				}
			}
		}

		// The property stream, built by the object property for the loaded message, is added last.
		MemoryStream stream = objectProperty.getPropertyMemoryStream(msg);
		((PropertyStorage) storage.get_Item("__substg1.0_3701000D")).addStream(msg.getPropertyStream().getName(), stream);
	}

	/**
	 * Parses the reply-to structure into an address string.
	 * 
	 * @param source The binary reply-to structure.
	 * @return The reply-to addresses separated by semicolons.
	 */
	private String parseReplyTo(byte[] source) {
		if (source != null && Array.boxing(source).getLength() != 0) {
			StringBuilderWriter sb = new StringBuilderWriter();
			// The count is read at offset 0 and entries start at 8, after the total length.
			int index = 8;
			int counter = BitConverter.toInt32(source, 0);
			int i = 0;
			while (i < counter) {
				if (i != 0) {
					sb.append("; ");
				}
				try {
					int length = BitConverter.toInt32(source, index);
					// After each entry the index sits on the two-byte terminator from
					// wrapWithLength, so the value read there is implausible (0, or a 10-byte
					// length seen as 655360) and the index moves two bytes on.
					if (length <= 0 || length > 1000) {
						index += 2;
						length = BitConverter.toInt32(source, index);
					}
					index += 4;
					// The first 24 bytes of each entry are skipped, and the rest is decoded as
					// Unicode and split on NUL characters.
					byte[] streamSource = new byte[length - 24];
					ArrayCopy.copy(Array.boxing(source), index + 24, Array.boxing(streamSource), 0,
							Array.boxing(streamSource).getLength());
					String[] stringSplit = StringArrayUtil.splitWithOptions(CodePage.getUnicode().getString(streamSource), new char[] { '\0' }, (short) 1);
					// Parts 0 and 2 give "name <address>", or the single value when they are
					// equal; entries are joined with "; ".
					sb.append(StringArrayUtil.areEqual(stringSplit[0], stringSplit[2]) ? stringSplit[0]
							: StringArrayUtil.format("{0} <{1}>", new Object[] { stringSplit[0], stringSplit[2] }));
					index += length;
					i++;
				} catch (RuntimeException ae) {
					return sb.toString();
				}
			}
			return sb.toString();
		}
		return StringArrayUtil.Empty;
	}

	/**
	 * Writes embedded OLE object as property storage.
	 * 
	 * @param storage Property storage.
	 * @param property Property holding the OLE object.
	 */
	private void writeOleObject(PropertyStorage storage, MapiObjectProperty property) {
		// The sub-storage class id comes from the OLE document format, and unknown formats use the
		// Guid shown; each property becomes a stream named after the property.
		storage.addStorage("__substg1.0_3701000D",
				property.getOleDocumentFormat() == OleDocumentFormat.getUnknown()
						? new PropertyStorage(new Guid(""))
						: new PropertyStorage(property.getOleDocumentFormat().getClassId().Clone()));
		for (MapiProperty streamProperty : (ICollection<MapiProperty>) property.getProperties().getValues()) {
			((PropertyStorage) storage.get_Item("__substg1.0_3701000D")).addStream(streamProperty.getName(), new MemoryStream(streamProperty.getData()));
		}
	}

	/**
	 * Retrieves a property type code for the property set.
	 * 
	 * @param dataType The MAPI data type.
	 * @return The type code.
	 */
	private short getPropertyTypeCode(int dataType) {
		// Maps a MAPI data type to the type code written into a name entry; types 2 and 3 share
		// code 3, 30 and 31 share code 8, and unlisted types throw NotSupportedException.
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
			throw new NotSupportedException(StringArrayUtil.format("The data type {0} is not supported yet.", new Object[] { Integer.valueOf(dataType) }));
		}
	}

	// appends a name entry to an existing property set and increments its entry count
	private byte[] buildNamedPropertyEntry(byte[] buffer, String name, int propertyType) {
		// Bytes 2 to 5 hold the entry count written by buildNamedPropertyHeader; appending one
		// entry raises it, so 1 becomes 2.
		List result = new List<>();
		result.addRange(Array.toGenericList(Array.boxing(buffer)));
		result.addRange(buildNameEntry(name, propertyType));
		int count = BitConverter.toInt32(toPrimitiveBytes((Byte[]) result.getRange(2, 4).toArray(new Byte[0])), 0);
		count++;
		result.removeRange(2, 4);
		result.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getInt32Bytes(count))));
		return toPrimitiveBytes((Byte[]) result.toArray(new Byte[0]));
	}

	byte[] toPrimitiveBytes(Byte[] source) {
		byte[] result = new byte[source.length];
		for (int i = 0; i < source.length; i++) {
			// Null elements become zero bytes.
			result[i] = source[i] == null ? (byte) 0 : source[i].byteValue();
		}
		return result;
	}

	// builds a property set holding a single name entry
	private byte[] buildNamedPropertyHeader(String namedProperty, int propertyType) {
		List result = new List<>();
		// The header is a two-byte 259 followed by a four-byte entry count of 1, then the single
		// entry.
		result.addRange(Array.toGenericList(Array.boxing(BitConverter.getInt16Bytes((short) 259))));
		result.addRange(Array.toGenericList(Array.boxing(BitConverter.getInt32Bytes(1))));
		result.addRange(buildNameEntry(namedProperty, propertyType));
		return toPrimitiveBytes((Byte[]) result.toArray(new Byte[0]));
	}

	// helper method
	private List<Byte> buildNameEntry(String name, int dataType) {
		// The length is a character count, and the (byte) casts keep only its low 8 bits, so a
		// 300-character name stores 44 in the single-byte fields.
		short keyCount = (short) name.length();
		byte[] nameBytes = CodePage.getUnicode().getBytes(name);
		byte[] nameAnsiBytes = CodePage.getAscii().getBytes(name);
		List property = new List<>();
		// The layout is: 45, type code, 0, char count, UTF-16 name, count byte, ASCII name, eight
		// zero bytes, count * 2 + 1, count byte, UTF-16 name, 0; the name "ab" gives 40 bytes.
		property.addRange(Array.toGenericList(Array.boxing(BitConverter.getInt32Bytes(45))));
		property.addRange(Array.toGenericList(Array.boxing(BitConverter.getInt16Bytes(getPropertyTypeCode(dataType)))));
		property.addRange(Array.toGenericList(Array.boxing(BitConverter.getInt32Bytes(0))));
		property.addRange(Array.toGenericList(Array.boxing(BitConverter.getInt16Bytes(keyCount))));
		property.addRange(Array.toGenericList(Array.boxing(nameBytes)));
		property.addItem((byte) keyCount);
		property.addRange(Array.toGenericList(Array.boxing(nameAnsiBytes)));
		property.addItem((byte) 0);
		property.addItem((byte) 0);
		property.addItem((byte) 0);
		property.addItem((byte) 0);
		property.addItem((byte) 0);
		property.addItem((byte) 0);
		property.addItem((byte) 0);
		property.addItem((byte) 0);
		property.addRange(Array.toGenericList(Array.boxing(BitConverter.getInt32Bytes(keyCount * 2 + 1))));
		property.addItem((byte) keyCount);
		property.addRange(Array.toGenericList(Array.boxing(nameBytes)));
		property.addRange(Array.toGenericList(Array.boxing(BitConverter.getInt32Bytes(0))));
		return property;
	}

	@Override
	public void dispose() {
		// A second call does nothing; the property stream, mapping and inherited properties are
		// nulled, and the collections are cleared because they are final.
		if (!disposed) {
			this.propertyStream = null;
			this.namedPropertyMapping = null;
			this.properties = null;
			if (recipients != null) {
				recipients.clear();
			}
			if (attachments != null) {
				attachments.clear();
			}
			if (subStorages != null) {
				subStorages.clear();
			}
			disposed = true;
		}
	}

	private void checkNotDisposed() {
		// Called at the start of most members, so use after dispose fails early instead of on a
		// null field.
		if (disposed) {
			throw new ObjectDisposedException("MapiMessage", "An attemp to use already disposed object");
		}
	}

	// estimates the message size
	int estimateSize() {
		// Adds the property data size, each attachment's size property when present (its data size
		// otherwise), and each recipient's property size; properties of 500, attachments of 1200
		// (stored) and 300 (data), and two recipients of 50 give 2100.
		int size = 0 + getProperties().getDataSize();
		for (MapiAttachment attachment : getAttachments()) {
			int[] attachSize = new int[] { 0 };
			boolean found = attachment.tryGetPropertyInt32(236978179L, attachSize);
			int value = attachSize[0];
			if (found) {
				size += value;
				continue;
			}
			size += attachment.getDataSize();
		}
		Iterator iterator = getRecipients().iterator();
		while (iterator.hasNext()) {
			size += ((MapiRecipient) iterator.next()).getPropertiesSize();
		}
		return size;
	}
}
