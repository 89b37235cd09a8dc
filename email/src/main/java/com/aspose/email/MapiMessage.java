/*
 * Builds, loads, converts and saves MAPI messages, each kept as a property collection plus
 * recipient and attachment tables, with Unicode or ASCII string storage chosen by
 * isStoreUnicodeOk. Messages come from the constructors, from the MSG and TNEF readers
 * (loadMessage dispatches on the load format), or from a MailMessage, where fromMailMessage picks
 * a converter by TNEF body, signing and alternate view media type, and calendar views go through
 * fromCalendarItem. Saving goes through saveWithOptions, which either converts to a MailMessage or
 * writes a compound storage through writeToStorage and writeProperty. The headers field caches
 * parsed transport headers from tag 8192030 and is written back into that tag before saving. The
 * context field holds a SignedPayload that changes subject text in setContext and is handed to
 * every MailMessage this class produces.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.b.ByteBlob;
import com.aspose.email.internal.b.ContentReference;
import com.aspose.email.internal.b.GenderHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.email.internal.b.TimeZoneHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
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

/// Represents a MAPI message.
public final class MapiMessage extends MapiMessageItemBase {
    /**
     * Text used as, or added to, the subject by setProperty(MapiAttachment, long, long) in the
     * cases where that method does not add the attachment.
     */
    private static final String subjectSuffix = StringDecoder.decode(new byte[]{});
    /**
     * Address type returned by classifyAddressType for plain addresses and for the fallback case;
     * getSenderSmtpAddress and getSentRepresentingSmtpAddress compare stored types against it to
     * decide whether the stored address can serve as the SMTP address.
     */
    private static final String defaultAddressType = StringDecoder.decode(new byte[]{});
    /**
     * Address type that classifyAddressType returns when MessageHelper.matchesAlternate accepts
     * the value.
     */
    private static final String alternateAddressType = StringDecoder.decode(new byte[]{});
    /**
     * Address type that classifyAddressType returns when MessageHelper.matchesAnother accepts the
     * value.
     */
    private static final String anotherAddressType = StringDecoder.decode(new byte[]{});
    /**
     * Lazily parsed transport headers; getHeaders re-parses tag 8192030 whenever this is null or
     * empty, and writeToStorage serializes it back into that tag before saving when it holds at
     * least one header.
     */
    private HeaderCollection headers;
    /**
     * Declared as Object, but updateSubject, toMailMessage, saveWithOptions and
     * setProperty(MapiAttachment, ...) all cast it to SignedPayload, so storing any other type
     * through setContext makes those calls throw ClassCastException.
     */
    private Object context = new SignedPayload();

    /**
     * Produces a message with no properties, recipients or attachments, used as the blank starting
     * point for the alternate and multipart conversions. It uses the non-reporting constructor and
     * assigns context directly instead of calling setContext, so updateSubject does not run and no
     * subject text is added.
     */
    static MapiMessage withContext(SignedPayload context) {
        MapiMessage message = new MapiMessage(false);
        message.cachedCodePage = 0;
        // Clearing removes the store-support mask and message class the constructor just wrote, so
        // the caller must supply all properties itself.
        message.properties.clear();
        message.recipients.clear();
        message.attachments.clear();
        message.context = context;
        return message;
    }

    /// Initializes a new instance of the MapiMessage class.
    public MapiMessage() {
        // Passing true makes the shared constructor report one usage unit; internal factories pass
        // false to avoid that.
        this(true);
    }

    /**
     * Writes the two properties every new message needs: the store-support mask under tag
     * 873267203 and a UTF-16 message class under tag 1703967 (0x1A001F, the Unicode string
     * variant). The mask 265849 equals 3705 | 0x40000, the same value the int constructor produces
     * for format 1, so a message built here is Unicode.
     */
    MapiMessage(boolean increaseCredit) {
        setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
        setProperty(new MapiProperty(1703967L, EncodingProvider.getUnicode().getBytes(StringDecoder.decode(new byte[]{}))));
        headers = null;
        // Only the public no-argument path reports a unit; withContext passes false so building an
        // empty base message is not counted.
        if (increaseCredit) {
            Metered.reportSingleUnit();
        }
    }

    /// Initializes a new instance of the MapiMessage class.
    /// @param format Message format - ASCII or Unicode.
    public MapiMessage(int format) {
        // 3705 is the ASCII mask also used by toAsciiFormat; for format 1 the 0x40000 bit is
        // added, giving 265849, the value toUnicodeFormat writes, and that bit is the only
        // difference between the two masks in this class.
        long storeSupportMask = 3705L;
        if (format == 1) {
            storeSupportMask |= 0x40000L;
        }
        setLongProperty(873267203L, storeSupportMask);
        // Unlike the no-argument constructor, the message class goes through
        // setStringPropertyDefault with the ASCII-typed tag 1703966 instead of a hand-built UTF-16
        // property.
        setStringPropertyDefault(1703966L, StringDecoder.decode(new byte[]{}));
        headers = null;
        Metered.reportSingleUnit();
    }

    /**
     * Shared constructor behind the public address-based constructors and internal factories such
     * as convertMailMessageSimple and fromCalendarItem. It sets creation, modification and submit
     * times to now, several default long properties, the store mask and message class for the
     * chosen format, the subject, plain body and an RTF copy of the body, the sender, and one
     * recipient per address in the semicolon-separated to list. With checkAddressFields false the
     * null-or-empty to check and the sender check are skipped, but each non-empty to address is
     * still validated in the loop below.
     */
    MapiMessage(String from, String to, String subject, String body, int format, boolean checkAddressFields) {
        if (checkAddressFields) {
            // With checks on, a null or empty to list is rejected before any property is written,
            // so no half-built message is returned.
            if (StringHelper.isNullOrEmpty(to)) {
                throw new ArgumentNullException("", StringDecoder.decode(new byte[]{}));
            }
            // A null sender is allowed and simply leaves the sender properties unset; a non-null
            // sender must pass MessageHelper.isSimpleMatch.
            if (from != null && !MessageHelper.isSimpleMatch(from)) {
                throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
            }
        }
        // Format 1 selects Unicode storage; any other value, including unexpected ones, selects
        // ASCII.
        int unicode = format == 1 ? 1 : 0;
        long agingPropertyId = 34062L;
        String messageClass = StringDecoder.decode(new byte[]{});
        String senderAddressType = StringDecoder.decode(new byte[]{});
        // All three timestamps take the current time; Clone gives each property its own DateTime
        // value instead of sharing one instance.
        setDateTimeProperty(805765184L, DateTime.getNow().Clone());
        setDateTimeProperty(805830720L, DateTime.getNow().Clone());
        setDateTimeProperty(3735616L, DateTime.getNow().Clone());
        setLongProperty(267845635L, 0L);
        setLongProperty(267649027L, 2L);
        // The code page is stored before the ASCII branch below recomputes cachedCodePage, so this
        // property reflects the value the message had before body and subject were examined.
        setLongProperty(1071513603L, getCodePage());
        setLongProperty(1507331L, 1L);
        setLongProperty(236650507L, 0L);
        // The two branches write the same three properties under tags one apart: adding 1 turns a
        // 0x1E (PT_STRING8) tag into its 0x1F (PT_UNICODE) form, and the mask and encoding are
        // switched to match.
        if (unicode != 0) {
            setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 265849L));
            setProperty(new MapiProperty(1703967L, EncodingProvider.getUnicode().getBytes(messageClass)));
            setProperty(new MapiProperty(203292703L, EncodingProvider.getUnicode().getBytes(senderAddressType)));
        } else {
            setProperty(MapiProperty.createMapiPropertyFromLong(873267203L, 3705L));
            setProperty(new MapiProperty(1703966L, EncodingProvider.getAscii().getBytes(messageClass)));
            setProperty(new MapiProperty(203292702L, EncodingProvider.getAscii().getBytes(senderAddressType)));
            // detect codepage
            TextAppender detector = new TextAppender();
            // Body and subject are fed to a TextAppender whose result becomes cachedCodePage; this
            // happens only for ASCII messages, because Unicode storage needs no code page.
            detector.append(body);
            detector.append(subject);
            cachedCodePage = detector.getLength();
        }
        // Subject and body are set after the format properties so the setters see the final
        // Unicode or ASCII choice.
        setSubject(subject);
        setBodyContent(body, 0);
        // A second, RTF form of the body is kept: the plain text is turned into RTF text by
        // TextCodec.encodeText, taken as ASCII bytes and stored compressed under tag 269025538.
        String rtfBody = TextCodec.encodeText(body);
        byte[] uncompressedBody = EncodingProvider.getAscii().getBytes(rtfBody);
        getProperties().add(269025538L, new RtfCompressedProperty(uncompressedBody));
        // The same sender string is used as both name and address; setSenderEmailAddress then
        // classifies it and writes the address type, search key and entry id as well.
        if (from != null) {
            setSenderName(from);
            setSenderEmailAddress(from);
        }
        if (to != null) {
            // Each semicolon-separated piece is trimmed, and empty pieces such as the one after a
            // trailing semicolon are skipped.
            String[] addresses = StringHelper.split(to, ';');
            for (String rawAddress : addresses) {
                String address = StringHelper.trim(rawAddress);
                if (!StringHelper.areEqual(address, StringHelper.EMPTY)) {
                    // Every remaining piece must pass isSimpleMatch even when checkAddressFields
                    // is false, so a single bad piece throws and no message is produced.
                    if (!MessageHelper.isSimpleMatch(address)) {
                        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                    }
                    String displayName = StringHelper.EMPTY;
                    String emailAddress = StringHelper.EMPTY;
                    int anglePos = StringHelper.indexOf(address, '<');
                    // A piece that starts with '<' has anglePos 0 and is not split; the whole
                    // piece then serves as both address and display name.
                    if (anglePos > 0) {
                        int endPos = StringHelper.indexOf(address, '>');
                        if (endPos > 0 && anglePos < endPos) {
                            displayName = StringHelper.trim(StringHelper.substring(address, 0, anglePos));
                            emailAddress = StringHelper.substring(address, anglePos + 1, endPos - anglePos - 1);
                        }
                    }
                    // The first argument is the address and the second the display name; type 1 is
                    // the value convertMailMessageFull also uses for To recipients. When the angle
                    // brackets are empty, the raw piece is used for both.
                    if (StringHelper.isNullOrEmpty(displayName)) {
                        getRecipients().add(address, address, 1);
                    } else {
                        getRecipients().add(StringHelper.isNullOrEmpty(emailAddress) ? address : emailAddress,
                                StringHelper.isNullOrEmpty(emailAddress) ? address : displayName, 1);
                    }
                }
            }
        }
        // Sets the named property 34062 in the COMMON set to an eight-byte zero value of type 11.
        setNamedPropertyData(11, BitConverter.getBytesInt64(0L), 34062L, NamedPropertySets.COMMON.getGuid());
        // New messages are marked unsent, so a message built from scratch is treated as a draft.
        setMessageFlags(MapiMessageFlags.MSGFLAG_UNSENT);
        headers = null;
    }

    /// Initializes a new instance of the MapiMessage class.
    /// @param from Sender's email address.
    /// @param to To field.
    /// @param subject Message subject.
    /// @param body Message body.
    /// @param format Message format - ASCII or Unicode.
    public MapiMessage(String from, String to, String subject, String body, int format) {
        // Runs with address checks on; unlike the four-argument overload it reports no usage unit
        // itself.
        this(from, to, subject, body, format, true);
    }

    /// Initializes a new instance of the MapiMessage class.
    /// @param from Sender's email address.
    /// @param to To field.
    /// @param subject Message subject
    /// @param body Message body.
    public MapiMessage(String from, String to, String subject, String body) {
        // Defaults to format 1 (Unicode), then reports one unit, since the five-argument
        // constructor it calls does not report.
        this(from, to, subject, body, 1);
        Metered.reportSingleUnit();
    }

    /**
     * Wraps an existing property collection without adding the default mask, class or dates and
     * without reporting usage; only fromPropertyCollection calls it, after it has validated the
     * collection.
     */
    private MapiMessage(MapiPropertyCollection properties) {
        super(properties);
        headers = null;
    }

    /// Gets the message body.
    @Override
    public final String getBody() {
        checkIsDisposed();
        // The body tag is picked by storage format (268435487 for Unicode, 268435486 for ASCII).
        // The text is returned as is only when MessageHelper.isMatchingText rejects it, it is
        // non-empty or the body type is not plain text, and the code page check passes; otherwise
        // the HTML and RTF bodies below are tried.
        String body = tryGetPropertyString(isStoreUnicodeOk() ? 268435487L : 268435486L);
        // first, try body
        if (!MessageHelper.isMatchingText(body) && (!StringHelper.isNullOrEmpty(body) || getBodyType() != BodyContentType.PlainText)
                && MessageHelper.hasMatchingCodePage((MapiPropertyContainer) this)) {
            return body;
        }
        // trying html body providing it has a codepage
        if (getProperties().getHtmlBodyBytes() != null && getProperties().containsKey(1071513603L)) {
            // One-element arrays act as out parameters for the try-get helpers; the holder is read
            // only when the call reports success.
            int[] codePageHolder = {0};
            boolean hasCodePage = tryGetPropertyInt32(1071513603L, codePageHolder);
            int codePage = codePageHolder[0];
            if (hasCodePage) {
                // A Unicode store decodes the HTML bytes as UTF-16 whatever the stored code page;
                // an ASCII store uses the stored code page. If HTML bytes exist but no code page
                // property is present, this step is skipped and the RTF body is tried.
                EncodingProvider encoding = isStoreUnicodeOk() ? EncodingProvider.getUnicode()
                        : EncodingUtils.getEncodingByCodePage(codePage);
                return TextCodec.decodeStream(new MemoryStream(getProperties().getHtmlBodyBytes()), encoding);
            }
        }
        // fallback to RTF
        if (getBodyRtf() != null) {
            // Last fallback before the raw body: the compressed RTF is decompressed into text. If
            // no RTF exists either, the body read at the start, which may be null or empty, is
            // returned.
            return TextCodec.decompressText(getBodyRtf());
        }
        return body;
    }

    /// Sets the message body.
    @Override
    public final void setBody(String value) {
        checkIsDisposed();
        // Null becomes an empty string, and the current body type is kept, so setting text never
        // switches a message between plain text and HTML.
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        setBodyContent(value, getBodyType());
    }

    /// Gets the reply-to recipients.
    public final String getReplyTo() {
        // Reply-to recipients are stored as a binary blob under tag 5177602 in the layout written
        // by setReplyTo; when it is absent an empty string is returned instead of null.
        byte[] entries = tryGetPropertyData(5177602L);
        return entries != null ? readRecipientString(entries) : StringHelper.EMPTY;
    }

    /// Sets the reply-to recipients.
    /// @param value The ReplyTo string.
    public final void setReplyTo(String value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        value = StringHelper.trimChars(StringHelper.trim(value), new char[]{});
        byte[] result = null;
        // Each non-empty piece becomes an entry id, taken from a recipient with the same address
        // or built with MessageHelper.buildBlob, then length-prefixed and appended to result. A
        // piece with a 20-byte entry id adds 4 + 20 + 2 = 26 bytes.
        String[] replyRecipients = StringHelper.split(value, ';');
        for (String recipient : replyRecipients) {
            if (!StringHelper.areEqual(recipient, StringHelper.EMPTY)) {
                byte[] entryId = getRecipientEntryId(recipient);
                if (entryId == null) {
                    entryId = MessageHelper.buildBlob(recipient, null, StringDecoder.decode(new byte[]{}));
                }
                result = ConversionUtils.concat(result, wrapWithLengthPrefix(entryId));
            }
        }
        // The blob is an int count, an int total length and the entries; with that single 26-byte
        // entry it is 34 bytes long, which readRecipientString parses back. Nothing is written
        // when no entry was produced, so an all-empty value leaves the old reply-to properties in
        // place.
        if (result != null && !StringHelper.areEqual(value, StringHelper.EMPTY)) {
            setPropertyData(5177602L, ConversionUtils.concatThree(BitConverter.getBytesInt32(replyRecipients.length),
                    BitConverter.getBytesInt32(result.length), result));
            // The text form goes under tag 5242910 in the message's current string encoding, next
            // to the binary form.
            setStringPropertyWithEncoding(5242910L, value, getStringEncoding());
        }
    }

    /// Gets string containing a normalized subject.
    public final String getNormalizedSubject() {
        checkIsDisposed();
        // Reads only the ASCII-typed tag, like the other display getters here; the display strings
        // are written by populateFromMailMessage and convertMailMessageFull from joined address
        // lists.
        return tryGetPropertyString(236781598L);
    }

    /// Gets message recipients who are in To list.
    public final String getDisplayTo() {
        checkIsDisposed();
        return tryGetPropertyString(235143198L);
    }

    /// Gets the display name prefix.
    public final String getDisplayNamePrefix() {
        checkIsDisposed();
        return tryGetPropertyString(977600542L);
    }

    /// Gets message display name.
    public final String getDisplayName() {
        checkIsDisposed();
        return tryGetPropertyString(805371934L);
    }

    /// Gets recipients who are in CC list.
    public final String getDisplayCc() {
        checkIsDisposed();
        return tryGetPropertyString(235077662L);
    }

    /// Gets recipients who are in BCC list.
    public final String getDisplayBcc() {
        checkIsDisposed();
        return tryGetPropertyString(235012126L);
    }

    /// Gets the sender's email address.
    public final String getSenderEmailAddress() {
        checkIsDisposed();
        // Reads the Unicode or ASCII variant of the sender address tag; the two differ by 1 in the
        // type part.
        return isStoreUnicodeOk() ? tryGetPropertyString(203358239L) : tryGetPropertyString(203358238L);
    }

    /// Sets the sender's email address.
    public final void setSenderEmailAddress(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        // The ASCII-typed base tag is passed; setAddressProperties adds 1 for Unicode stores. If
        // classifyAddressType returns null, for example for an empty value, nothing is written.
        setAddressPropertyValue(value, 203358238L);
        // A message with an address but no name gets an empty name here, which setSenderName
        // replaces with the address itself.
        if (getSenderName() == null) {
            setSenderName(StringHelper.EMPTY);
        }
    }

    /**
     * Writes the address properties only when the value can be classified; unclassifiable values
     * leave existing properties untouched.
     */
    private void setAddressPropertyValue(String value, long tag) {
        String addressType = classifyAddressType(value);
        if (addressType != null) {
            setAddressProperties(value, addressType, tag);
        }
    }

    /**
     * Checks run in a fixed order and the first match wins: a simple address gives
     * defaultAddressType, then three pattern checks give their own types. Any other non-empty
     * value that does not start with a fixed prefix (compared after upper-casing) also gets
     * defaultAddressType; an empty or prefixed value gives null.
     */
    static String classifyAddressType(String value) {
        if (MessageHelper.isSimpleMatch(value)) {
            return defaultAddressType;
        }
        if (MessageHelper.matchesPatternCase(value)) {
            return "";
        }
        if (MessageHelper.matchesAlternate(value)) {
            return alternateAddressType;
        }
        if (MessageHelper.matchesAnother(value)) {
            return anotherAddressType;
        }
        if (!StringHelper.areEqual(value, StringHelper.EMPTY)
                && !StringHelper.startsWith(StringHelper.toUpper(value), StringDecoder.decode(new byte[]{}))) {
            return defaultAddressType;
        }
        return null;
    }

    /**
     * Writes the search key, entry id, address type and address for either the sender or the
     * sent-representing block. Adding unicode to the base tag picks the string variant. A Unicode
     * sender call with base 203358238 gives addressTag 203358239, takes the default branch, and
     * writes the address type under 203292703.
     */
    private void setAddressProperties(String value, String addressType, long tag) {
        int unicode = isStoreUnicodeOk() ? 1 : 0;
        EncodingProvider encoding = isStoreUnicodeOk() ? EncodingProvider.getUnicode() : EncodingProvider.getAscii();
        long addressTag = tag + unicode;
        long searchKeyTag;
        long entryIdTag;
        long addressTypeTag;
        // Only the sent-representing address tags (6619166 and its Unicode form 6619167) choose
        // the sent-representing search key, entry id and type tags; every other tag falls back to
        // the sender tags.
        switch ((int) addressTag) {
            case 6619166:
            case 6619167:
                searchKeyTag = 3866882L;
                entryIdTag = 4260098L;
                addressTypeTag = 6553630L + unicode;
                break;
            default:
                searchKeyTag = 203227394L;
                entryIdTag = 202965250L;
                addressTypeTag = 203292702L + unicode;
                break;
        }
        // The search key is always ASCII bytes, whatever the store format, formatted from the
        // address type and the upper-cased address.
        byte[] searchKey = EncodingProvider.getAscii()
                .getBytes(StringHelper.format(StringHelper.concat(new String[]{addressType, ""}), new Object[]{StringHelper.toUpper(value)}));
        // Entry ids are built from the original, not upper-cased, address together with its type.
        byte[] entryId = MessageHelper.buildBlob(value, null, addressType);
        setPropertyData(searchKeyTag, searchKey);
        setPropertyData(entryIdTag, entryId);
        setPropertyData(addressTypeTag, encoding.getBytes(addressType));
        // The address itself is written last, in the store's own encoding, after its companion
        // properties.
        setPropertyData(addressTag, encoding.getBytes(value));
    }

    /// Gets the sender's SMTP address.
    public final String getSenderSmtpAddress() {
        checkIsDisposed();
        // An explicitly stored SMTP address (Unicode or ASCII variant) wins; otherwise the plain
        // sender address is used, but only when the sender address type equals defaultAddressType.
        // In all other cases null is returned.
        String address = isStoreUnicodeOk() ? tryGetPropertyString(1560346655L) : tryGetPropertyString(1560346654L);
        if (!StringHelper.isNullOrEmpty(address)) {
            return address;
        }
        if (StringHelper.isNullOrEmpty(address) && defaultAddressType.equals(getSenderAddressType())) {
            return tryGetPropertyString(203358238L);
        }
        return null;
    }

    /// Sets the sender's SMTP address.
    public final void setSenderSmtpAddress(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        // Accepts an empty value, a value starting with the fixed prefix used by
        // classifyAddressType, or a simple address; anything else throws before any property
        // changes.
        if (!StringHelper.areEqual(value, StringHelper.EMPTY)
                && !StringHelper.startsWith(StringHelper.toUpper(value), StringDecoder.decode(new byte[]{}))
                && !MessageHelper.isSimpleMatch(value)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        setStringPropertyDefault(1560346654L, value);
    }

    /// Gets the sender's address type.
    public final String getSenderAddressType() {
        checkIsDisposed();
        // Reads only the ASCII-typed address type tag, which getSenderSmtpAddress compares against
        // defaultAddressType.
        return tryGetPropertyString(203292702L);
    }

    /// Gets the sender's name.
    public final String getSenderName() {
        checkIsDisposed();
        return tryGetPropertyString(203030558L);
    }

    /// Sets the sender's name.
    public final void setSenderName(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        // An empty name falls back to the sender address, so after setSenderEmailAddress the name
        // is never left empty while an address exists.
        if (StringHelper.areEqual(value, StringHelper.EMPTY)) {
            value = !StringHelper.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : StringHelper.EMPTY;
        }
        setStringPropertyDefault(203030558L, value);
    }

    /// Gets the transport message headers.
    public final String getTransportMessageHeaders() {
        checkIsDisposed();
        return tryGetPropertyString(8192030L);
    }

    /// Gets internet message id.
    public final String getInternetMessageId() {
        checkIsDisposed();
        return tryGetPropertyString(271908894L);
    }

    /// Gets the conversation topic.
    public final String getConversationTopic() {
        checkIsDisposed();
        return tryGetPropertyString(7340062L);
    }

    /// Gets on behalf of.
    public final String getSentRepresentingEmailAddress() {
        checkIsDisposed();
        // Reads the ASCII-typed tag directly, whatever the store format.
        return tryGetPropertyString(6619166L);
    }

    /// Sets on behalf of.
    public final void setSentRepresentingEmailAddress(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        // Goes through the same classification as the sender address, but tag 6619166 makes
        // setAddressProperties write the sent-representing search key, entry id and address type.
        setAddressPropertyValue(value, 6619166L);
    }

    /// Returns the sent representing SMTP address.
    public final String getSentRepresentingSmtpAddress() {
        checkIsDisposed();
        // Same rule as getSenderSmtpAddress: an explicit SMTP tag first, then the stored address
        // only if its type equals defaultAddressType, otherwise null.
        String address = isStoreUnicodeOk() ? tryGetPropertyString(1560412191L) : tryGetPropertyString(1560412190L);
        if (!StringHelper.isNullOrEmpty(address)) {
            return address;
        }
        if (StringHelper.isNullOrEmpty(address) && defaultAddressType.equals(getSentRepresentingAddressType())) {
            return tryGetPropertyString(6619166L);
        }
        return null;
    }

    /// Gets the sent representing address type.
    public final String getSentRepresentingAddressType() {
        checkIsDisposed();
        return tryGetPropertyString(6553630L);
    }

    /// Gets sent representing name.
    public final String getSentRepresentingName() {
        checkIsDisposed();
        String name = tryGetPropertyString(4325406L);
        if (name == null) {
            return null;
        }
        // extract personal name
        int index = StringHelper.lastIndexOf(name, '<');
        if (index > 0) {
            return StringHelper.substring(name, 0, index - 1);
        }
        return name;
    }

    /// Sets sent representing name.
    public final void setSentRepresentingName(String value) {
        checkIsDisposed();
        if (value == null) {
            value = StringHelper.EMPTY;
        }
        String sentRepresentingEmailAddress = getSentRepresentingEmailAddress();
        // An empty name falls back to the sent-representing address, or to an empty string when
        // there is none.
        if (StringHelper.areEqual(value, StringHelper.EMPTY)) {
            String fallback = sentRepresentingEmailAddress;
            if (fallback == null) {
                fallback = StringHelper.EMPTY;
            }
            value = fallback;
        }
        // When a non-empty address exists and differs from the name, it is added after the name in
        // fixed delimiters; getSentRepresentingName later strips that part from the last '<'. A
        // name equal to the address is stored alone.
        if (!StringHelper.areEqual(value, sentRepresentingEmailAddress) && !StringHelper.isNullOrEmpty(sentRepresentingEmailAddress)) {
            value = StringHelper.append(value, StringHelper.concat(new String[]{"", sentRepresentingEmailAddress, ""}));
        }
        setStringPropertyDefault(4325406L, value);
    }

    /// Gets the client submit time.
    public final Date getClientSubmitTime() {
        return getClientSubmitDateTime().toJava();
    }

    DateTime getClientSubmitDateTime() {
        checkIsDisposed();
        // DateTime.MinValue is the result when tag 3735616 is absent; only a found value is
        // converted to local time.
        DateTime time = DateTime.MinValue.Clone();
        DateTime[] buffer = {time};
        boolean found = tryGetDateTime(3735616L, buffer);
        // The holder may hold a new instance after the try-get, so its value is copied back into
        // time before use.
        buffer[0].CloneTo(time);
        if (found) {
            return time.toLocalTime();
        }
        return time;
    }

    /// Sets the client submit time.
    public final void setClientSubmitTime(Date value) {
        setClientSubmitDateTime(DateTime.fromJava(value));
    }

    void setClientSubmitDateTime(DateTime time) {
        checkIsDisposed();
        // The header is updated first so the transport header text and the property show the same
        // submit time.
        updateHeaderDate(time.Clone());
        setDateTimeProperty(3735616L, time.Clone());
    }

    /// Updates the date header if one exists.
    final boolean updateHeaderDate(DateTime time) {
        // getHeaders parses lazily. The first header of name HeaderNames.get(9) is changed only
        // when it is a DateHeaderValue, and the full header text is then written back under tag
        // 8192030. The return value says whether a header was changed.
        if (getHeaders() != null && getHeaders().size() > 0) {
            DateHeaderValue header = ResponseCodeFormatter.asType(getHeaders().getFirstItem(HeaderNames.get(9)), DateHeaderValue.class);
            if (header != null) {
                header.setDate(time.Clone());
                setStringPropertyDefault(8192030L, getHeaders().toRawString());
                return true;
            }
        }
        return false;
    }

    /// Gets the message delivery time.
    public final Date getDeliveryTime() {
        return getDeliveryDateTime().toJava();
    }

    DateTime getDeliveryDateTime() {
        checkIsDisposed();
        DateTime time = DateTime.MinValue.Clone();
        DateTime[] buffer = {time};
        // Same lookup pattern as the submit time, using tag 235274304; a missing value gives
        // DateTime.MinValue without local conversion.
        boolean found = tryGetDateTime(235274304L, buffer);
        buffer[0].CloneTo(time);
        if (found) {
            return time.toLocalTime();
        }
        return time;
    }

    /// Sets the message delivery time.
    public final void setDeliveryTime(Date value) {
        setDeliveryDateTime(DateTime.fromJava(value));
    }

    void setDeliveryDateTime(DateTime time) {
        checkIsDisposed();
        // Unlike setClientSubmitDateTime, the transport headers are not touched here.
        setDateTimeProperty(235274304L, time.Clone());
    }

    /// Gets the transport message headers as an instance of the HeaderCollection class.
    public final HeaderCollection getHeaders() {
        checkIsDisposed();
        // An empty cached collection is treated like no cache, so it is re-read from tag 8192030
        // on every call until headers are stored there.
        if (headers == null || headers.size() == 0) {
            String headerString = tryGetPropertyString(8192030L);
            // A null or empty header string yields an empty collection. For an empty string the
            // parse below also runs on zero bytes, and its result replaces that collection.
            if (StringHelper.isNullOrEmpty(headerString)) {
                headers = new HeaderCollection();
            }
            if (headerString != null) {
                // Header text is taken as ASCII bytes and parsed with MimeParser; the stream is
                // disposed even when parsing throws.
                MemoryStream stream = new MemoryStream(EncodingProvider.getAscii().getBytes(headerString));
                try {
                    headers = new MimeParser(stream).readHeaders();
                } finally {
                    if (stream != null) {
                        stream.dispose();
                    }
                }
            }
        }
        return headers;
    }

    /// Sets the transport message headers.
    public final void setHeaders(HeaderCollection value) {
        ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[]{}));
        // Only the property is written; getHeaders parses the new text when its cache is null or
        // empty.
        setStringPropertyDefault(8192030L, value.toRawString());
    }

    /// Gets message flags.
    public final long getFlags() {
        checkIsDisposed();
        if (getProperties().containsKey(235339779L)) {
            byte[] data = getProperties().get_Item(235339779L).getData();
            // Flags are read as an unsigned 32-bit value from the first four bytes; an absent
            // property or fewer than four bytes gives 0.
            if (data != null && data.length >= 4) {
                return BitConverter.toUInt32(data, 0) & 0xffffffffL;
            }
        }
        return 0L;
    }

    /// Returns True if a read receipt is requested, False if not.
    public final boolean getReadReceiptRequested() {
        checkIsDisposed();
        if (getProperties().containsKey(2686987L)) {
            byte[] data = getProperties().get_Item(2686987L).getData();
            // Only a stored value of exactly 1 counts as requested; any other value, or data
            // shorter than four bytes, gives false.
            if (data != null && data.length >= 4 && (BitConverter.toUInt32(data, 0) & 0xffffffffL) == 1L) {
                return true;
            }
        }
        return false;
    }

    /// Sets whether to request a read receipt.
    public final void setReadReceiptRequested(boolean value) {
        setLongProperty(2686987L, value ? 1 : 0);
    }

    /// Gets the message format.
    public final int getMessageFormat() {
        // 1 means Unicode and 0 means ASCII, the same values the format arguments of the
        // constructors take.
        return isStoreUnicodeOk() ? 1 : 0;
    }

    /// Loads a message from a file; MSG or mail format is detected from the data.
    public static MapiMessage load(String fileName) {
        FileStream stream = FileOpener.openRead(fileName);
        try {
            // The format is detected from content: strict OLE MSG data gets MsgLoadOptions,
            // anything else is treated as a mail file through EmlLoadOptions.
            LoadOptions options = isMsgStream(stream) ? new MsgLoadOptions() : new EmlLoadOptions();
            MapiMessage message = loadFromStream(stream, options);
            // Usage is reported from the stream after a successful load; the finally block
            // disposes the file stream in every case.
            Metered.reportStreamUsage(stream);
            return message;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public static MapiMessage load(InputStream stream, LoadOptions options) {
        // The Java stream is wrapped and loaded with the caller's options; the caller keeps
        // ownership of the InputStream.
        return loadFromStream(Stream.fromJava(stream), options);
    }

    static MapiMessage loadFromStream(Stream stream, LoadOptions options) {
        // The flag is set before dispatch. loadMessage reports one unit only while it stays true,
        // and the mail branch clears it.
        options.encodingIgnored = true;
        return loadMessage(stream, options);
    }

    /**
     * Dispatches on formatMap's index for the name of the requested format: indexes 0 to 3 load
     * through MailMessage and convert, index 4 reads MSG with MsgLoadOptions, index 5 reads TNEF,
     * and anything else throws FormatNotSupportedException. Every branch ends by handing the
     * options' settings to setContext.
     */
    static MapiMessage loadMessage(Stream stream, LoadOptions options) {
        ArgumentGuard.checkNotNull(options, StringDecoder.decode(new byte[]{}));
        MapiMessage message;
        switch (formatMap.indexOf(options.getMessageFormat().toString())) {
            case 0:
            case 1:
            case 2:
            case 3:
                {
                    // Mail-format input is always converted to Unicode storage, whatever the
                    // options say, and encodingIgnored is cleared so this load reports no extra
                    // unit here.
                    MailMessage mailMessage = MailMessage.loadWithOptions(stream, options);
                    options.encodingIgnored = false;
                    message = fromMailMessage(mailMessage, MapiConversionOptions.getUnicodeFormat());
                    break;
                }
            case 4:
                {
                    LoadOptions[] optionsHolder = {options};
                    // validateLoadStream only reads the holder and never replaces it, so options
                    // stays the same object.
                    validateLoadStream(stream, optionsHolder);
                    options = optionsHolder[0];
                    // The options' settings become the reader's named-property context before the
                    // MSG data is read.
                    message = readFromStream(stream, options.getSettings());
                    // The cast assumes MSG options on this branch. When clear-signed decoding is
                    // asked for and the message is inline, it is converted to a MailMessage and
                    // back, keeping its Unicode or ASCII storage.
                    if (((MsgLoadOptions) options).getDecodeClearSignedContent() && MessageHelper.isInlineMessage(message)) {
                        MapiMailMessageConverter decoder = new MapiMailMessageConverter();
                        decoder.setSkipAttachments(options.getPreserveEmbeddedMessageFormat());
                        message = fromMailMessage(decoder.convert(message),
                                message.isStoreUnicodeOk() ? MapiConversionOptions.getUnicodeFormat()
                                : MapiConversionOptions.getASCIIFormat());
                    }
                    break;
                }
            case 5:
                {
                    LoadOptions[] optionsHolder = {options};
                    validateLoadStream(stream, optionsHolder);
                    options = optionsHolder[0];
                    message = new TnefMessage(stream).toMapiMessage();
                    break;
                }
            default:
                throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        if (options != null) {
            // setContext also runs updateSubject, so loading can add text to the subject.
            message.setContext(options.getSettings());
        }
        if (options != null && options.encodingIgnored) {
            Metered.reportSingleUnit();
        }
        return message;
    }

    public static MapiMessage load(String fileName, LoadOptions options) {
        FileStream stream = FileOpener.openRead(fileName);
        try {
            MapiMessage message = loadFromStream(stream, options);
            Metered.reportStreamUsage(stream);
            return message;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    private static void validateLoadStream(Stream stream, LoadOptions[] optionsHolder) {
        // Rejects a null or unreadable stream, then any format other than the six accepted ones,
        // before any data is read.
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        if (optionsHolder[0].getMessageFormat() != MessageFormat.getEml()
                && optionsHolder[0].getMessageFormat() != MessageFormat.getMht()
                && optionsHolder[0].getMessageFormat() != MessageFormat.getEmlx()
                && optionsHolder[0].getMessageFormat() != MessageFormat.getMsg()
                && optionsHolder[0].getMessageFormat() != MessageFormat.getHtml()
                && optionsHolder[0].getMessageFormat() != MessageFormat.getTnef()) {
            throw new FormatNotSupportedException(StringDecoder.decode(new byte[]{}));
        }
    }

    final Object getContext() {
        return context;
    }

    final void setContext(Object context) {
        // Each context change re-evaluates the subject suffix; updateSubject checks the subject
        // ending, so repeated calls do not stack the same suffix.
        this.context = context;
        updateSubject();
    }

    /**
     * extractPayload result 1 gives a subject part formatted from the decoded hash, with a null
     * decode treated as empty; result 0 with LicenseLoader.getLicenseStatus() equal to 0 gives
     * LicenseNotice's subject text; any other combination leaves the subject alone. The part is
     * added only when the subject does not already end with it.
     */
    private void updateSubject() {
        String newSubject = null;
        byte[][] hashHolder = {null};
        int result = SignedPayload.extractPayload((SignedPayload) context, hashHolder);
        byte[] messageHash = hashHolder[0];
        if (result == 1) {
            String hash = LicenseNotice.decodeText(messageHash);
            if (hash == null) {
                hash = StringHelper.EMPTY;
            }
            newSubject = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{hash});
        } else if (result == 0 && LicenseLoader.getLicenseStatus() == 0) {
            newSubject = LicenseNotice.getSubjectText();
        }
        if (newSubject != null && (getSubject() == null || !StringHelper.endsWith(getSubject(), newSubject))) {
            setSubject(StringHelper.concat(new String[]{getSubject(), newSubject}));
        }
    }

    /// Creates a MapiMessage from an MSG file.
    /// @param path Full MSG file name.
    public static MapiMessage fromFile(String path) {
        MapiMessageReader reader = new MapiMessageReader(path);
        // The named-property mapping storage is set up after the read and before the message is
        // returned; the reader is disposed in every case.
        try {
            MapiMessage message = reader.readMessage();
            message.initNamedPropertyMappingStorage();
            Metered.reportSingleUnit();
            return message;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /// Creates a MapiMessage from a stream.
    public static MapiMessage fromStream(InputStream stream) {
        // Uses a fresh SignedPayload as context and, unlike loadFromStreamDefault, reports no
        // usage unit.
        return readFromStream(Stream.fromJava(stream), new SignedPayload());
    }

    static MapiMessage loadFromStreamDefault(Stream stream) {
        MapiMessage message = readFromStream(stream, new SignedPayload());
        Metered.reportSingleUnit();
        return message;
    }

    static MapiMessage readFromStream(Stream stream, SignedPayload context) {
        MapiMessageReader reader = new MapiMessageReader(stream);
        try {
            // The context must be set before readMessage so named properties are resolved with it.
            reader.setNamedPropertyMapping(context);
            MapiMessage message = reader.readMessage();
            message.initNamedPropertyMappingStorage();
            return message;
        } finally {
            if (reader != null) {
                reader.dispose();
            }
        }
    }

    /// Loads a MAPI message from a MapiPropertyCollection object.
    /// @param properties An instance of the MapiPropertyCollection class to load.
    public static MapiMessage fromProperties(MapiPropertyCollection properties) {
        Metered.reportSingleUnit();
        // Passing true removes named-property tags from the caller's collection before wrapping
        // it, and the collection itself, not a copy, becomes the message's store.
        return fromPropertyCollection(properties, true);
    }

    /// Creates a MapiMessage object from a MailMessage file.
    /// @param fileName Full file name for MailMessage to convert.
    public static MapiMessage fromMailMessage(String fileName) {
        // Null and empty names are rejected separately; the file is loaded as a MailMessage and
        // converted in ASCII format by the overload below.
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        MapiMessage message = fromMailMessage(MailMessage.load(fileName));
        Metered.reportSingleUnit();
        return message;
    }

    /// Creates a MapiMessage object from a MailMessage object.
    /// @param message MailMessage object to convert.
    public static MapiMessage fromMailMessage(MailMessage message) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // ASCII is the default format for this overload; the message's getLock() value becomes the
        // context, and setContext casts it to SignedPayload in updateSubject.
        MapiMessage converted = fromMailMessage(message, MapiConversionOptions.getASCIIFormat());
        converted.setContext(message.getLock());
        return converted;
    }

    /// Creates a MapiMessage object from a MailMessage object.
    /// @param message MailMessage object to convert.
    /// @param options Options for converting MailMessage to MapiMessage format.
    public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options) {
        if (message == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Messages for which isEmptyReadReceipt is true are rejected; convertAttachment avoids
        // this exception for embedded ones by building an empty message instead.
        if (message.isEmptyReadReceipt()) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // if there is a TNEF attachment - process it
        if (message.getTnefBody() != null && message.getTnefBody().flag) {
            try {
                return convertMailMessageFull(message, options);
            } catch (RuntimeException e) {
                return convertMailMessageSimple(message, options);
            }
        }
        // Unsigned, unencrypted messages, or any message when the signature is to be removed, are
        // checked view by view. The first view whose media type equals either fixed type decides
        // the path: the calendar type goes to convertMailMessageMultipart and the TNEF type to
        // convertMailMessageAlternate. With no such view the simple conversion is used.
        if (!message.isSigned() && !message.isEncrypted() || options.getRemoveSignature()) {
            for (AlternateView view : message.getAlternateViews()) {
                if (StringDecoder.decode(new byte[]{})
                        .equals(view.getContentType().getMediaType())) {
                    return convertMailMessageMultipart(message, options);
                }
                if (StringDecoder.decode(new byte[]{})
                        .equals(view.getContentType().getMediaType())) {
                    return convertMailMessageAlternate(message, options);
                }
            }
            return convertMailMessageSimple(message, options);
        }
        // Signed or encrypted messages that keep their signature go through
        // convertMailMessageTnef.
        return convertMailMessageTnef(message, options);
    }

    /// Removes all attachments and loads message to MapiMessage.
    /// @param path Full MSG file name.
    public static MapiAttachmentCollection removeAttachments(String path) {
        if (path == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (path.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // Usage is reported before the reader runs, so it is counted even if the operation fails.
        Metered.reportSingleUnit();
        return new MapiMessageReader(path).removeAttachments(path);
    }

    /// Destroys all attachments.
    /// @param path Full MSG file name.
    public static void destroyAttachments(String path) {
        if (path == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (path.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        Metered.reportSingleUnit();
        new MapiMessageReader(path).destroyAttachments(path);
    }

    /// Converts a TNEF stream to MapiMessage.
    public static MapiMessage loadFromTnef(InputStream stream) {
        return loadFromTnefStream(Stream.fromJava(stream));
    }

    /**
     * Null and unreadable streams are rejected first; the TNEF data is parsed, one unit reported,
     * then converted.
     */
    static MapiMessage loadFromTnefStream(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (!stream.canRead()) {
            throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
        }
        TnefMessage tnef = new TnefMessage(stream);
        Metered.reportSingleUnit();
        return tnef.toMapiMessage();
    }

    /// Converts TNEF file to MapiMessage
    /// @param fileName TNEF file name
    public static MapiMessage loadFromTnef(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = FileOpener.openRead(fileName);
        try {
            // The length is taken before reading so usage is reported with the file size after the
            // conversion; loadFromTnefStream has already reported one unit of its own.
            long length = stream.getLength();
            MapiMessage message = loadFromTnefStream(stream);
            Metered.reportUsage(length);
            return message;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// Indicates whether a specified file is in MSG format.
    /// @param fileName The file to check.
    public static boolean isMsgFormat(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = FileOpener.openRead(fileName);
        try {
            // Reports one unit for the file check; the stream overload below reports nothing.
            Metered.reportSingleUnit();
            return isMsgStream(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// Indicates whether a specified input stream is in MSG format.
    public static boolean isMsgFormat(InputStream stream) {
        return isMsgStream(Stream.fromJava(stream));
    }

    static boolean isMsgStream(Stream stream) {
        ArgumentGuard.checkNotNull(stream, StringDecoder.decode(new byte[]{}));
        // Uses the strict OLE MSG test; the same check picks MSG or EML options in load(String)
        // and convertAttachment.
        return FileFormatUtil.isOleMsgFormatStrict(stream);
    }

    /// Sets the string property for the MAPI tag you specify.
    /// @param tag The MAPI property tag for the string you want to set.
    /// @param value The value you want to set.
    public final void setStringPropertyValue(long tag, String value) {
        checkIsDisposed();
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Only the low byte is compared with the two string types, so any tag whose low byte is
        // not PT_UNICODE or PT_STRING8 is rejected.
        long type = tag & 0xffL;
        if (type != MapiPropertyType.PT_UNICODE && type != MapiPropertyType.PT_STRING8) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        EncodingProvider encoding = EncodingProvider.getAscii();
        // The tag's type is forced to match the store: the upper 16 bits are kept and the type set
        // to 0x1F for Unicode or 0x1E for ASCII. In a Unicode store, 0x0037001E is stored as
        // 0x0037001F.
        if (isStoreUnicodeOk()) {
            encoding = EncodingProvider.getUnicode();
            tag = tag & 0xffff0000L | 0x1fL;
        } else {
            tag = tag & 0xffff0000L | 0x1eL;
        }
        setProperty(MapiProperty.createStringProperty(tag, value, encoding));
    }

    /// Adds a custom property to the MAPI message.
    /// @param property The property to add to the MAPI message.
    /// @param stringNameId The property name.
    public final void addCustomProperty(MapiProperty property, String stringNameId) {
        // The property is stored, then registered in the mapping under the string name in the
        // public-strings property set, so its tag must come from this message's named-property
        // space.
        setProperty(property);
        getNamedPropertyMapping().addMappingWithStringId(property, stringNameId, MapiNamedPropertyMappingStorage.publicStringsGuid.getGuid());
        // Named property 34112 in the COMMON set holds the list of custom field definitions; its
        // local tag is looked up first.
        long userFieldsTag = resolveNamedPropertyTag(34112);
        byte[] userFields = tryGetPropertyData(userFieldsTag);
        // An existing list gets the new definition appended and its count raised by
        // appendRecipientEntry; otherwise a new list with count 1 is built by buildRecipientEntry
        // and stored under type 258.
        if (userFields != null) {
            setPropertyData(userFieldsTag, appendRecipientEntry(userFields, stringNameId, property.getDataType()));
        } else {
            setNamedPropertyData(258, buildRecipientEntry(stringNameId, property.getDataType()), 34112L, NamedPropertySets.COMMON.getGuid());
        }
    }

    /// Converts the message to an appropriate MapiMessageItem object.
    public final IMapiMessageItem toMapiMessageItem() {
        checkIsDisposed();
        // Message classes are compared case-insensitively. The first two fixed classes give a deep
        // copy of this message; otherwise the note, contact, distribution list and journal classes
        // get their wrappers. Classes with the calendar prefix or one of two other fixed values
        // become MapiCalendar; one further class becomes MapiTask, and every other class throws
        // NotSupportedException.
        if (!StringHelper.compareEquals(getMessageClass(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
                && !StringHelper.compareEquals(getMessageClass(),
                StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
            if (StringHelper.compareEquals(getMessageClass(),
                    StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                return new MapiNote(this);
            }
            if (StringHelper.compareEquals(getMessageClass(), StringDecoder.decode(new byte[]{}),
                    StringComparison.OrdinalIgnoreCase)) {
                return new MapiContact(this);
            }
            if (StringHelper.compareEquals(getMessageClass(), StringDecoder.decode(new byte[]{}),
                    StringComparison.OrdinalIgnoreCase)) {
                return new MapiDistributionList(this);
            }
            if (StringHelper.compareEquals(getMessageClass(), StringDecoder.decode(new byte[]{}),
                    StringComparison.OrdinalIgnoreCase)) {
                return new MapiJournal(this);
            }
            if (!StringHelper.startsWith(getMessageClass(),
                    StringDecoder.decode(new byte[]{}),
                    StringComparison.OrdinalIgnoreCase) && !StringHelper.compareEquals(getMessageClass(),
                    StringDecoder.decode(new byte[]{}),
                    StringComparison.OrdinalIgnoreCase) && !StringHelper.compareEquals(getMessageClass(),
                    StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                if (StringHelper.compareEquals(getMessageClass(), StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
                    return new MapiTask(this);
                }
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{getMessageClass()}));
            }
            return new MapiCalendar(this);
        }
        return deepClone();
    }

    /// Converts the message object to a MailMessage object.
    /// @param options Options for converting MapiMessage to MailMessage.
    public final MailMessage toMailMessage(MailConversionOptions options) {
        checkIsDisposed();
        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // The converter is chosen by message class from the registry, and whether embedded
        // messages keep their format decides whether attachments are skipped.
        MapiMessageConverter converter = MapiConverterRegistry.getInstance().findType(getMessageClass());
        converter.setSkipAttachments(options.getPreserveEmbeddedMessageFormat());
        // With ConvertAsTnef the whole message is wrapped as an attachment of the result;
        // otherwise it is converted field by field. Either way the message's context is applied to
        // the result.
        MailMessage message = options.getConvertAsTnef() ? converter.wrapAsAttachment(this) : converter.convert(this);
        message.applyOptions((SignedPayload) context);
        return message;
    }

    /// Saves the MapiMessage to a file with the given options.
    public final void save(String fileName, SaveOptions options) {
        checkIsDisposed();
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        // Mode 2 is the same mode every file-saving method here uses; the stream is disposed in
        // finally even when saving fails.
        FileStream stream = new FileStream(fileName, 2);
        try {
            saveWithOptions(stream, options);
            Metered.reportStreamUsage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// Saves the MapiMessage to the stream with the given options.
    public final void save(OutputStream stream, SaveOptions options) {
        StreamSaver.save(new StreamCallback(stream) {
            @Override
            public void write(Stream target) {
                // StreamSaver adapts the Java OutputStream to the internal Stream type and calls
                // back here to write into it.
                MapiMessage.this.saveWithOptions(target, options);
            }
        });
    }

    void saveWithOptions(Stream stream, SaveOptions options) {
        checkIsDisposed();
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (options == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // Dispatches on formatMap's index for the save type name: indexes 0, 2 and 3 save through
        // a converted MailMessage, index 1 through the registry converter, index 4 as MSG, and
        // anything else throws InvalidOperationException.
        switch (formatMap.indexOf(options.getMailMessageSaveType().toString())) {
            case 0:
            case 2:
            case 3:
                {
                    // When the options are EmlSaveOptions, their embedded-message setting is
                    // passed to the conversion; other option types keep the defaults.
                    MailConversionOptions conversionOptions = new MailConversionOptions();
                    EmlSaveOptions emlOptions = ResponseCodeFormatter.asType(options, EmlSaveOptions.class);
                    if (emlOptions != null) {
                        conversionOptions.setPreserveEmbeddedMessageFormat(emlOptions.getPreserveEmbeddedMessageFormat());
                    }
                    toMailMessage(conversionOptions).saveToStream(stream, options);
                    break;
                }
            case 1:
                {
                    MapiMessageConverter converter = MapiConverterRegistry.getInstance().findType(getMessageClass());
                    // The condition holds whenever bit 0x2000 (8192) of the MHT format options is
                    // set and the converter is an MhtMessageWriter. The options are then handed to
                    // that writer, and null is passed to saveToStream.
                    if (ResponseCodeFormatter.isType(converter, MhtMessageWriter.class)
                            && (((MhtSaveOptions) options).getMhtFormatOptions() & 0x2000) == 8192) {
                        ((MhtMessageWriter) converter).setSaveOptions((MhtSaveOptions) options);
                        options = null;
                    }
                    MailMessage message = converter.convert(this);
                    message.applyOptions((SignedPayload) context);
                    message.saveToStream(stream, options);
                    break;
                }
            case 4:
                {
                    // The target is Unicode only for the Unicode MSG save type; every other MSG
                    // type is treated as ASCII.
                    boolean unicode = options.getMailMessageSaveType()
                            .equals(MailMessageSaveType.getOutlookMessageFormatUnicode());
                    boolean storeUnicodeOk = isStoreUnicodeOk();
                    for (MapiAttachment attachment : getAttachments()) {
                        if (unicode) {
                            // For a Unicode target, storeUnicodeOk stays true only if the message
                            // and every attachment are Unicode; for an ASCII target it becomes
                            // true if any of them is. A Unicode message with one ASCII attachment
                            // saved as Unicode gives true & false = false, so a Unicode copy is
                            // made.
                            storeUnicodeOk &= attachment.isStoreUnicodeOk();
                            continue;
                        }
                        storeUnicodeOk |= attachment.isStoreUnicodeOk();
                    }
                    // Conversion works on a deep copy, so this message keeps its own format after
                    // saving.
                    MapiMessage messageToSave = this;
                    if (unicode && !storeUnicodeOk) {
                        messageToSave = toUnicodeFormat();
                    } else if (!unicode && storeUnicodeOk) {
                        messageToSave = toAsciiFormat();
                    }
                    messageToSave.saveToStream(stream);
                    break;
                }
            default:
                throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
        }
    }

    /// Saves message as TNEF format to stream
    public final void saveAsTnef(OutputStream stream) {
        StreamSaver.save(new StreamCallback(stream) {
            @Override
            public void write(Stream target) {
                MapiMessage.this.saveAsTnefToStream(target);
            }
        });
    }

    void saveAsTnefToStream(Stream stream) {
        checkIsDisposed();
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        // TNEF output is built from this message and written directly; no format conversion is
        // applied first.
        new TnefMessage(this).writeTo(stream);
    }

    /// Saves message as TNEF format
    public final void saveAsTnef(String fileName) {
        checkIsDisposed();
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(fileName, 2);
        try {
            saveAsTnefToStream(stream);
            Metered.reportStreamUsage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// Saves the MapiMessage to the MSG format.
    public final void save(String fileName) {
        checkIsDisposed();
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(fileName, 2);
        try {
            saveToStream(stream);
            Metered.reportStreamUsage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// Saves the message as an Outlook template .oft file.
    /// @param fileName The .oft file name or full path.
    public final void saveAsTemplate(String fileName) {
        checkIsDisposed();
        if (fileName == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (fileName.length() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(fileName, 2);
        try {
            saveAsTemplateToStream(stream);
            Metered.reportStreamUsage(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /// Saves the MapiMessage to the stream
    public final void save(OutputStream stream) {
        StreamSaver.save(new StreamCallback(stream) {
            @Override
            public void write(Stream target) {
                MapiMessage.this.saveToStream(target);
            }
        });
    }

    /**
     * MSG files and templates differ only in the class-id blob given to CompoundFileStorage; both
     * go through writeToStorage.
     */
    void saveToStream(Stream stream) {
        checkIsDisposed();
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        writeToStorage(stream,
                new CompoundFileStorage(new ByteBlob(StringDecoder.decode(new byte[]{}))));
    }

    /// Saves the message as an Outlook template .oft file to a stream.
    public final void saveAsTemplate(OutputStream stream) {
        StreamSaver.save(new StreamCallback(stream) {
            @Override
            public void write(Stream target) {
                MapiMessage.this.saveAsTemplateToStream(target);
            }
        });
    }

    void saveAsTemplateToStream(Stream stream) {
        checkIsDisposed();
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        writeToStorage(stream,
                new CompoundFileStorage(new ByteBlob(StringDecoder.decode(new byte[]{}))));
    }

    /**
     * Writes the compound storage in a fixed order: named-property mapping, one stream per
     * variable-length property, one sub-storage per recipient, one per attachment with embedded
     * content written into it, and last the fixed-size property stream. The property stream is
     * built after the header text is written back, so it contains the current headers.
     */
    private void writeToStorage(Stream stream, CompoundFileStorage storage) {
        // For a MemoryStream the capacity is grown in advance from the size estimate; other stream
        // types are left as they are.
        ensureCapacity(stream);
        if (getNamedPropertyMapping() != null) {
            storage.getRoot().addItem(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
        }
        // Edits made to the parsed headers through getHeaders reach the file only through this
        // write-back; an empty cached collection leaves the stored header text untouched.
        if (headers != null && headers.size() != 0) {
            setStringPropertyDefault(8192030L, headers.toRawString());
        }
        // 1. save properties
        for (MapiProperty property : (IGenericCollection<MapiProperty>) getProperties().getValues()) {
            // Fixed-length properties are skipped inside writeProperty and end up in the property
            // stream written at the end.
            writeProperty(storage.getRoot(), property);
        }
        // 2. save recipients
        for (int i = 0; i < recipients.size(); i++) {
            // Recipient sub-storages are named from their position in the table, so table order
            // decides the names.
            storage.getRoot().addItem(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}),
                    recipients.get_Item(i).getContent());
        }
        // 3. save attachments
        for (int i = 0; i < attachments.size(); i++) {
            int attachmentPosition = i;
            // An attachment's stored position property, when present, names its sub-storage
            // instead of the loop index.
            if (attachments.get_Item(i).getProperties().containsKey(237043715L)) {
                attachmentPosition = attachments.get_Item(i).getProperties().get_Item(237043715L).getInt32();
            }
            String attachName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(attachmentPosition)});
            storage.getRoot().addItem(attachName, attachments.get_Item(i).getContent());
            // For attachments with object data, a fixed item is first removed from the new
            // sub-storage, then the data is written back either as a nested message storage or as
            // an OLE storage.
            if (attachments.get_Item(i).getObjectData() != null) {
                ((StorageNode) storage.getRoot().getItem(attachName))
                        .removeItemByKey(StringDecoder.decode(new byte[]{}));
                if (attachments.get_Item(i).getObjectData().isOutlookMessage()) {
                    writeEmbeddedMessage(ResponseCodeFormatter.asType(storage.getRoot().getItem(attachName), StorageNode.class),
                            attachments.get_Item(i).getObjectData());
                } else {
                    writeOleObject(ResponseCodeFormatter.asType(storage.getRoot().getItem(attachName), StorageNode.class),
                            attachments.get_Item(i).getObjectData());
                }
            }
        }
        // The property stream is added last, after every stream and sub-storage it refers to.
        storage.getRoot().addItem(getPropertyStream().getName(), getPropertyStream().getContent());
        storage.save(stream);
    }

    /**
     * Variable-length properties become named streams; fixed-length ones return at once because
     * the property stream carries them. The type is taken from the low 16 bits of the tag, and the
     * stream name is formatted from the full tag.
     */
    private void writeProperty(StorageNode storage, MapiProperty property) {
        if (!property.hasVariableLength()) {
            return;
        }
        String propertyName = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Long.valueOf(property.getTag())});
        int type = (int) (property.getTag() & 0xffffL);
        switch (type) {
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                {
                    // Multi-valued ANSI strings use the message's code page and multi-valued
                    // Unicode strings use UTF-16; null entries are written as empty strings.
                    EncodingProvider encoding = type != MapiPropertyType.PT_MV_UNICODE ? EncodingUtils.getEncodingByCodePage(getCodePage())
                            : EncodingProvider.getUnicode();
                    MemoryStream lengths = new MemoryStream();
                    try {
                        int index = 0;
                        for (Object entry : property.getMVEntries()) {
                            String text = ResponseCodeFormatter.asType(entry, String.class);
                            if (text == null) {
                                text = StringHelper.EMPTY;
                            }
                            byte[] data = encoding.getBytes(StringHelper.concat(new String[]{text, ""}));
                            // Each value gets its own indexed stream, and a four-byte length is
                            // collected per entry; two entries give an 8-byte length stream plus
                            // streams with indexes 0 and 1.
                            lengths.write(BitConverter.getBytesInt32(data.length), 0, 4);
                            storage.addStream(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{propertyName, Integer.valueOf(index)}), new MemoryStream(data));
                            index++;
                        }
                        // The length list is stored under the property's own name, after all value
                        // streams.
                        storage.addStream(propertyName, new MemoryStream(lengths.toArray()));
                    } finally {
                        if (lengths != null) {
                            lengths.dispose();
                        }
                    }
                    break;
                }
            case MapiPropertyType.PT_MV_BINARY:
                {
                    MemoryStream lengths = new MemoryStream();
                    try {
                        int index = 0;
                        for (Object entry : property.getMVEntries()) {
                            byte[] data = ResponseCodeFormatter.asType(entry, byte[].class);
                            if (data != null) {
                                // Binary entries use eight-byte lengths; null entries are skipped
                                // without advancing index, so stream indexes stay contiguous. Two
                                // entries give a 16-byte length stream.
                                lengths.write(BitConverter.getBytesInt64(data.length), 0, 8);
                                storage.addStream(StringHelper.format(StringDecoder.decode(new byte[]{}),
                                        new Object[]{propertyName, Integer.valueOf(index)}), new MemoryStream(data));
                                index++;
                            }
                        }
                        storage.addStream(propertyName, new MemoryStream(lengths.toArray()));
                    } finally {
                        if (lengths != null) {
                            lengths.dispose();
                        }
                    }
                    break;
                }
            default:
                // Single-valued variable-length data is written as one stream with the property's
                // raw bytes.
                storage.addStream(propertyName, new MemoryStream(property.getData()));
                break;
        }
    }

    /// Bounce message check.
    public final BounceResult checkBounced() {
        // A new BounceChecker examines this message on each call; no result is cached.
        return new BounceChecker().check(this);
    }

    /// Creates a deep copy of the current MapiMessage object.
    public final MapiMessage deepClone() {
        checkIsDisposed();
        // The int constructor reports one usage unit, so every deep copy, and so every
        // toUnicodeFormat or toAsciiFormat call, is counted. Its default mask and class are then
        // replaced by the copied properties.
        MapiMessage message = new MapiMessage(getMessageFormat());
        properties.copyPropertiesTo(message.getProperties());
        recipients.copyTo(message.getRecipients());
        attachments.copyTo(message.getAttachments());
        // Cached headers are copied into a new HeaderCollection, while the context object is
        // shared between original and copy.
        message.headers = headers == null ? null : new HeaderCollection(headers);
        message.context = context;
        message.cachedCodePage = cachedCodePage;
        // The named-property mapping is copied so the clone can add named properties without
        // affecting the original.
        message.namedPropertyMappingStorage = namedPropertyMappingStorage.copy();
        return message;
    }

    static MapiMessage fromPropertyCollection(MapiPropertyCollection collection, boolean removeNamedProperties) {
        // Null and empty collections are rejected, so a message always starts with at least one
        // property.
        if (collection == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        if (collection.size() == 0) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }
        if (removeNamedProperties) {
            // Keys are snapshotted first so tags can be removed from the collection while looping;
            // every tag whose high word MessageHelper.isHighWordInRange accepts is removed.
            Long[] keys = collection.getKeyArray();
            for (Long key : keys) {
                long tag = key;
                if (MessageHelper.isHighWordInRange(tag)) {
                    collection.remove(tag);
                }
            }
        }
        return new MapiMessage(collection);
    }

    /**
     * Starts from the MapiMessage carried in the TNEF body and overlays data from the MIME
     * message: transport headers, dates, sender and sent-representing properties, and the
     * recipient tables. It then sets message flags, fills defaults for two attachment properties,
     * and finally converts to the requested storage format if it differs from the TNEF result's
     * own.
     */
    private static MapiMessage convertMailMessageFull(MailMessage message, MapiConversionOptions options) {
        MapiMessage result = message.getTnefBody().toMapiMessage();
        int unicode = result.isStoreUnicodeOk() ? 1 : 0;
        // Unicode results use UTF-16 for the overlaid strings; ASCII results use the mail
        // message's own encoding.
        EncodingProvider encoding = unicode == 1 ? EncodingProvider.getUnicode() : EncodingUtils.fromEncodings(message.getValue());
        result.setStringPropertyWithEncoding(8192030L, message.toMimeString(), encoding);
        // Submit and delivery times are overwritten only when the mail has a real date, not
        // DateTime.MinValue.
        if (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue)) {
            result.setDateTimeProperty(3735616L, message.getDateTime().Clone());
            result.setDateTimeProperty(235274304L, message.getDateTime().Clone());
        }
        // Sender takes priority over From; with neither, the whole sender block is skipped,
        // including the default timestamps and counters set at its end.
        MailAddress sender = message.getSender();
        if (sender == null) {
            sender = message.getFrom();
        }
        MailAddress address = sender;
        if (address != null) {
            String emailAddress = address.getAddress();
            String displayName = address.getDisplayName().length() > 0 ? address.getDisplayName() : address.getAddress();
            String searchKey = StringHelper.format("", new Object[]{StringHelper.toUpper(emailAddress)});
            byte[] searchKeyBytes = EncodingProvider.getAscii().getBytes(searchKey);
            // The same ASCII search key and the same entry id are written for both the
            // sent-representing and the sender properties.
            result.setPropertyData(3866882L, searchKeyBytes);
            result.setPropertyData(203227394L, searchKeyBytes);
            byte[] entryId = MessageHelper.buildBlob(emailAddress, null, StringDecoder.decode(new byte[]{}));
            result.setPropertyData(4260098L, entryId);
            result.setPropertyData(202965250L, entryId);
            result.setStringPropertyWithEncoding(203030558L, displayName, encoding);
            result.setStringPropertyWithEncoding(6619166L, emailAddress, EncodingUtils.fromEncodings(message.getValue()));
            result.setSentRepresentingName(displayName);
            // The sender address tag is written only for an empty or simple address, so a non-SMTP
            // address never lands in it.
            if (StringHelper.isNullOrEmpty(emailAddress) || MessageHelper.isSimpleMatch(emailAddress)) {
                result.setStringPropertyWithEncoding(203358238L, emailAddress, EncodingUtils.fromEncodings(message.getValue()));
            }
            // When only tag 805765184 exists, its bytes are copied to 805830720, so both
            // timestamps agree.
            if (!result.getProperties().containsKey(805830720L) && result.getProperties().containsKey(805765184L)) {
                result.setPropertyData(805830720L, result.getProperties().get_Item(805765184L).getData());
            }
            if (!result.getProperties().containsKey(267649027L)) {
                result.setPropertyData(267649027L, BitConverter.getBytesInt64(7L));
            }
            if (!result.getProperties().containsKey(267845635L)) {
                result.setPropertyData(267845635L, BitConverter.getBytesInt64(1L));
            }
        }
        // The recipient table is rebuilt only when the To list is non-empty; CC and BCC are
        // handled inside that block, so a message with only CC or BCC keeps the TNEF recipients.
        if (message.getTo() != null && message.getTo().size() != 0) {
            // rebuild recipient table
            result.recipients.clear();
            for (MailAddress recipientAddress : message.getTo()) {
                // Each new recipient's row index is the table's size at that moment, so To, CC and
                // BCC rows are numbered one after another; types 1, 2 and 3 mark To, CC and BCC.
                MapiRecipient recipient = new MapiRecipient(recipientAddress.getAddress(), recipientAddress.getDisplayName(), 1,
                        result.getRecipients().size(), unicode, result.getCodePage());
                result.recipients.addMapiRecipient(recipient);
            }
            result.setStringPropertyWithEncoding(235143198L, MessageHelper.joinAddresses(message.getTo(), options.getPreserveOriginalAddresses()), EncodingUtils.fromEncodings(message.getValue()));
            if (message.getCC() != null && message.getCC().size() != 0) {
                for (MailAddress recipientAddress : message.getCC()) {
                    MapiRecipient recipient = new MapiRecipient(recipientAddress.getAddress(), recipientAddress.getDisplayName(), 2,
                            result.getRecipients().size(), unicode, result.getCodePage());
                    result.recipients.addMapiRecipient(recipient);
                }
                result.setStringPropertyWithEncoding(235077662L, MessageHelper.joinAddresses(message.getCC(), options.getPreserveOriginalAddresses()), EncodingUtils.fromEncodings(message.getValue()));
            }
            if (message.getBcc() != null && message.getBcc().size() != 0) {
                result.setStringPropertyWithEncoding(235012126L, MessageHelper.joinAddresses(message.getBcc(), options.getPreserveOriginalAddresses()), EncodingUtils.fromEncodings(message.getValue()));
                for (MailAddress recipientAddress : message.getBcc()) {
                    MapiRecipient recipient = new MapiRecipient(recipientAddress.getAddress(), recipientAddress.getDisplayName(), 3,
                            result.getRecipients().size(), unicode, result.getCodePage());
                    result.recipients.addMapiRecipient(recipient);
                }
            }
        }
        // Flag 1 is always set; 0x10 is added when attachments exist, giving 17 for a message with
        // attachments.
        long flags = 1L;
        if (result.getAttachments().size() > 0) {
            flags |= 0x10L;
        }
        // set default properties for attachments
        for (MapiAttachment attachment : result.getAttachments()) {
            // Attachments lacking these two properties get 1 and -1; existing values are kept.
            if (!attachment.getProperties().containsKey(923074563L)) {
                attachment.setLongProperty(923074563L, 1L);
            }
            if (!attachment.getProperties().containsKey(923467779L)) {
                attachment.setLongProperty(923467779L, -1L);
            }
        }
        result.setMessageFlags(flags);
        // Format 1 asks for Unicode and 0 for ASCII; the result is converted only when it differs
        // from the TNEF message's own storage.
        if (options.getFormat() == 1 && unicode == 0) {
            return result.toUnicodeFormat();
        }
        if (options.getFormat() == 0 && unicode == 1) {
            return result.toAsciiFormat();
        }
        return result;
    }

    private static MapiMessage convertMailMessageSimple(MailMessage message, MapiConversionOptions options) {
        ArgumentGuard.checkNotNull(options, StringDecoder.decode(new byte[]{}));
        // A blank base message is built with a constant recipient and the requested format, and
        // copyMailMessageInto then clears its recipients and attachments and fills everything from
        // the mail message.
        return copyMailMessageInto(message,
                new MapiMessage(null, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY,
                StringHelper.EMPTY, options.getFormat()), options);
    }

    MapiMessage toUnicodeFormat() {
        // Works on a deep copy: every PT_STRING8 (30) property becomes PT_UNICODE (31), the mask
        // is set to the Unicode value 265849, and the cached code page is reset to 0 because
        // Unicode storage does not use it.
        MapiMessage message = remapCodePageProperties(30L, 31L);
        message.setLongProperty(873267203L, 265849L);
        message.cachedCodePage = 0;
        return message;
    }

    private MapiMessage toAsciiFormat() {
        // Reverses toUnicodeFormat with the ASCII mask 3705; the copy keeps the original's cached
        // code page, which drives the encoding of the converted strings.
        MapiMessage message = remapCodePageProperties(31L, 30L);
        message.setLongProperty(873267203L, 3705L);
        return message;
    }

    /// Re-encodes the single-valued string properties of one string type (PT_STRING8 = 30 in the given
    /// code page, PT_UNICODE = 31) as the other type, under the tag with the other type.
    private static void convertStringTypes(MapiPropertyCollection properties, long fromType, long toType, int codePage) {
        // Only single-valued properties whose low 16 bits exactly match fromType are changed;
        // multi-valued types keep their tags. Keys are snapshotted so removing and adding during
        // the loop is safe, and null data stays null. A Unicode value under 0x0037001F is stored
        // again under 0x0037001E in the code page's bytes.
        EncodingProvider fromEncoding = fromType == 31L ? EncodingProvider.getUnicode() : EncodingProvider.getEncoding(codePage);
        EncodingProvider toEncoding = toType == 31L ? EncodingProvider.getUnicode() : EncodingProvider.getEncoding(codePage);
        for (Long key : properties.getKeyArray()) {
            long tag = key.longValue();
            if ((tag & 0xFFFFL) != fromType) {
                continue;
            }
            byte[] data = properties.get_Item(tag).getData();
            long newTag = (tag & 0xFFFF0000L) | toType;
            properties.remove(tag);
            properties.add(newTag, new MapiProperty(newTag,
                    data == null ? null : toEncoding.getBytes(fromEncoding.getString(data))));
        }
    }

    private MapiMessage remapCodePageProperties(long fromType, long toType) {
        // The copy is converted while the code page comes from this message's string encoding, so
        // the original is never modified.
        MapiMessage message = deepClone();
        int codePage = getStringEncoding().getCodePage();
        convertStringTypes(message.getProperties(), fromType, toType, codePage);
        // also walk through the recipients and attachments
        Iterator iterator = message.getRecipients().iterator();
        // Recipient and attachment property sets are converted with the same code page, so the
        // whole message uses one string type.
        while (iterator.hasNext()) {
            convertStringTypes(((MapiRecipient) iterator.next()).getProperties(), fromType, toType, codePage);
        }
        Iterator attachmentIterator = message.getAttachments().iterator();
        while (attachmentIterator.hasNext()) {
            convertStringTypes(((MapiAttachment) attachmentIterator.next()).getProperties(), fromType, toType, codePage);
        }
        return message;
    }

    MapiMessage asMessage() {
        // Lets code holding a MapiMessage obtain it through this accessor; it returns the same
        // instance, not a copy.
        return this;
    }

    public void setProperty(MapiAttachment value, long signed, long key) {
        ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[]{}));
        // Fewer than three attachments are always added. From the third on, the payload result
        // decides: any result other than 1, or 0 with license status 0, adds the attachment. In
        // those two cases the attachment is dropped and subjectSuffix is set as the subject when
        // it is empty, or added when the subject does not already contain it.
        if (getAttachments().size() >= 3) {
            byte[][] hashHolder = {null};
            int result = SignedPayload.extractPayload((SignedPayload) context, hashHolder);
            byte[] messageHash = hashHolder[0];
            if (result != 1 && (result != 0 || LicenseLoader.getLicenseStatus() != 0)) {
                attachments.addMapiAttachment(value);
            } else if (StringHelper.isNullOrEmpty(getSubject())) {
                setSubject(subjectSuffix);
            } else if (!StringHelper.contains(getSubject(), subjectSuffix)) {
                setSubject(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{getSubject(), subjectSuffix}));
            }
        } else {
            attachments.addMapiAttachment(value);
        }
    }

    public void setProperty(MapiRecipient value, long signed, long key) {
        ArgumentGuard.checkNotNull(value, StringDecoder.decode(new byte[]{}));
        // Recipients are added without the checks that apply to attachments.
        recipients.addMapiRecipient(value);
    }

    private static MapiMessage convertMailMessageTnef(MailMessage message, MapiConversionOptions options) {
        // process embedded TNEF as attachment
        if (message.getOriginalIsTnef() && message.getTnefBody() != null) {
            return message.getTnefBody().toMapiMessage();
        }
        String contentTypeString = message.getHeaders()
                .get_Item(StringDecoder.decode(new byte[]{}));
        // The raw value of the content-type header is parsed so its media type can be compared
        // with three fixed types.
        ContentType contentType = new ContentType(contentTypeString);
        int unicode = options.getFormat() == 1 ? 1 : 0;
        String messageClass = StringDecoder.decode(new byte[]{});
        // The copied message carries the MIME data; the block below replaces its attachments only
        // for the three fixed media types.
        MapiMessage result = copyMailMessageInto(message,
                new MapiMessage(null, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY,
                StringHelper.EMPTY, options.getFormat()), options);
        if (StringDecoder.decode(new byte[]{})
                .equals(contentType.getMediaType()) || StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())
                || StringDecoder.decode(new byte[]{}).equals(contentType.getMediaType())) {
            // One of the three types adds a fixed suffix to the message class; for the other two
            // the plain body (ASCII or Unicode tag, chosen by adding unicode) is removed instead.
            if (StringDecoder.decode(new byte[]{})
                    .equals(contentType.getMediaType())) {
                messageClass = StringHelper.append(messageClass,
                        StringDecoder.decode(new byte[]{}));
            } else {
                result.getProperties().remove(268435486L + unicode);
            }
            result.setStringProperty(1703966L, messageClass, options.getFormat());
            // delete all previously existing attachments
            result.getAttachments().clear();
            // The original content-type string is stored as a named string property, with its type
            // made Unicode by adding unicode to 30.
            result.setNamedPropertyByName(30 + unicode, MessageHelper.encodeStringValue(contentTypeString, options.getFormat()),
                    StringDecoder.decode(new byte[]{}),
                    new ByteBlob(StringDecoder.decode(new byte[]{})));
            MemoryStream stream = new MemoryStream();
            try {
                MapiAttachment attachment = new MapiAttachment();
                attachment.setLongProperty(923074563L, 1L);
                attachment.setStringProperty(923664414L, contentType.getMediaType(), options.getFormat());
                // A single attachment with position 0 is built to carry the whole original signed
                // or encrypted content.
                attachment.setLongProperty(237043715L, 0L);
                if (StringDecoder.decode(new byte[]{})
                        .equals(contentType.getMediaType())) {
                    // For this media type a deep copy of the mail keeps only the content-type
                    // header and is saved as EML with signed content preserved, so the attachment
                    // holds the signed structure.
                    MailMessage embedded = message.deepClone();
                    embedded.getHeaders().clear();
                    embedded.getHeaders()
                            .add(StringDecoder.decode(new byte[]{}), contentTypeString);
                    EmlSaveOptions defaultEml = SaveOptions.getDefaultEml();
                    defaultEml.setPreserveSignedContent(true);
                    embedded.saveToStream(stream, defaultEml);
                } else {
                    attachment.setStringProperty(923205662L, StringDecoder.decode(new byte[]{}),
                            options.getFormat());
                    // For the other media types the first mail attachment's bytes are copied, and
                    // the attachment gets a fixed file name.
                    message.getAttachments().get_Item(0).copyStream(stream);
                }
                // The collected bytes become the attachment data under tag 922812674; the memory
                // stream is disposed in finally.
                attachment.setPropertyData(922812674L, stream.toArray());
                result.getAttachments().addMapiAttachment(attachment);
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
        }
        if (message.getRawHeaders() != null && result != null) {
            String[] tags = message.getRawHeaders();
            // Each raw header string is added as a category; copyMailMessageInto has already added
            // the same strings to result earlier in this method.
            for (String tag : tags) {
                FollowUpManager.addCategory(result, tag);
            }
        }
        return result;
    }

    /**
     * Looks in the HTML body bytes for a fixed marker. When it is found at a position after 0, the
     * number that follows, read from eight bytes past the match start, is taken as a culture id,
     * and a non-zero id sets cachedCodePage to that culture's ANSI code page. The message's code
     * page is then copied to every recipient and attachment, even when the id was 0.
     */
    final void applyStoreCodePage() {
        byte[] messageBytes = getProperties().getHtmlBodyBytes();
        if (messageBytes != null) {
            int start = MessageHelper.indexOf(messageBytes, StringDecoder.decode(new byte[]{}));
            if (start > 0) {
                int valueStart = start + 8;
                int valueEnd = MessageHelper.indexOfFrom(messageBytes, "", valueStart);
                int[] codePageHolder = {0};
                GenderHelper.tryParse(MessageHelper.decodeString(messageBytes, valueStart, valueEnd - valueStart), codePageHolder);
                int cultureId = codePageHolder[0];
                if (cultureId != 0) {
                    cachedCodePage = new CultureInfo(cultureId).getTextInfo().getAnsiCodePage();
                }
                Iterator iterator = getRecipients().iterator();
                while (iterator.hasNext()) {
                    ((MapiRecipient) iterator.next()).cachedCodePage = getCodePage();
                }
                Iterator attachmentIterator = getAttachments().iterator();
                while (attachmentIterator.hasNext()) {
                    ((MapiAttachment) attachmentIterator.next()).cachedCodePage = getCodePage();
                }
            }
        }
    }

    private static MapiMessage convertMailMessageAlternate(MailMessage message, MapiConversionOptions options) {
        // Starts from an empty message; each view of the TNEF media type is rewound and parsed,
        // and a later matching view replaces the result of an earlier one.
        MapiMessage result = withContext(new SignedPayload());
        for (AlternateView view : message.getAlternateViews()) {
            if (StringDecoder.decode(new byte[]{})
                    .equals(view.getContentType().getMediaType())) {
                if (view.getStream().getPosition() != 0L) {
                    view.getStream().seek(0L, 0);
                }
                result = new TnefMessage(view.getStream()).toMapiMessage();
                // A non-empty To list drops the TNEF recipients first; populateRecipients then
                // adds To, CC and BCC, skipping duplicates.
                if (message.getTo().size() > 0) {
                    result.getRecipients().clear();
                }
                result.populateRecipients(message, options);
            }
        }
        // When the mail has attachments, tag 236650507 is set to 1 and bit 0x10 is added to the
        // flags unless it is already set.
        if (message.getAttachments().size() != 0) {
            result.setLongProperty(236650507L, 1L);
            if ((result.getFlags() & 0x10L) != 16L) {
                result.setMessageFlags(result.getFlags() | 0x10L);
            }
        }
        options.deepCopy();
        Iterator iterator = message.getAttachments().iterator();
        while (iterator.hasNext()) {
            // Mail attachments are added after any attachments that came from the TNEF data.
            result.addAttachment((Attachment) iterator.next(), options);
        }
        // Scalar properties are copied only when the mail has a subject, a body and a From
        // address; otherwise the TNEF values remain.
        if (!StringHelper.isNullOrEmpty(message.getSubject()) && message.getBody() != null && message.getFrom() != null) {
            result.populateFromMailMessage(message, options);
        }
        if (message.getRawHeaders() != null && result != null) {
            String[] tags = message.getRawHeaders();
            for (String tag : tags) {
                FollowUpManager.addCategory(result, tag);
            }
        }
        // set importance
        applyPriority(result, message.getPriority());
        return result;
    }

    private static MapiMessage convertMailMessageMultipart(MailMessage message, MapiConversionOptions options) {
        // Starts from an empty message; each calendar view is rewound and loaded, and a calendar
        // that loads becomes the result through fromCalendarItem, with the From address text as
        // owner or an empty string.
        MapiMessage result = withContext(new SignedPayload());
        for (AlternateView view : message.getAlternateViews()) {
            if (StringDecoder.decode(new byte[]{})
                    .equals(view.getContentType().getMediaType())) {
                if (view.getStream().getPosition() != 0L) {
                    view.getStream().seek(0L, 0);
                }
                CalendarObject entity = CalendarObject.load(view.getStream());
                if (entity != null) {
                    ArgumentGuard.checkNotNull(options, StringDecoder.decode(new byte[]{}));
                    result = fromCalendarItem(entity, options.getFormat(),
                            message.getFrom() != null
                            ? StringHelper.isNullOrEmpty(message.getFrom().getAddress()) ? StringHelper.EMPTY : message.getFrom().toString() : StringHelper.EMPTY);
                    // A calendar with neither a usable event nor a to-do makes fromCalendarItem
                    // return null, which is rejected here.
                    if (result == null) {
                        throw new ArgumentException(StringDecoder.decode(new byte[]{}));
                    }
                    if (message.getTo().size() > 0) {
                        result.getRecipients().clear();
                    }
                    result.populateRecipients(message, options);
                }
            }
        }
        // Attachments produced from the calendar are cleared whenever the mail has attachments of
        // its own, so only the mail's attachments remain.
        if (message.getAttachments().size() > 0) {
            result.getAttachments().clear();
            result.setLongProperty(236650507L, 1L);
            if ((result.getFlags() & 0x10L) != 16L) {
                result.setMessageFlags(result.getFlags() | 0x10L);
            }
        }
        Iterator iterator = message.getAttachments().iterator();
        while (iterator.hasNext()) {
            result.addAttachment((Attachment) iterator.next(), options);
        }
        // As in the alternate path, scalar properties are copied only when subject, body and From
        // are all present.
        if (!StringHelper.isNullOrEmpty(message.getSubject()) && message.getBody() != null && message.getFrom() != null) {
            result.populateFromMailMessage(message, options);
        }
        if (message.getRawHeaders() != null && result != null) {
            String[] tags = message.getRawHeaders();
            for (String tag : tags) {
                FollowUpManager.addCategory(result, tag);
            }
        }
        // set importance
        applyPriority(result, message.getPriority());
        return result;
    }

    /**
     * Fills a prepared MapiMessage from a MailMessage in a fixed order: code page, scalar
     * properties, recipients, reply-to, attachments, linked resources, then applyStoreCodePage and
     * categories. The code page must be set before populateFromMailMessage, which writes it into
     * the message, and applyStoreCodePage must run last because it reads the HTML body and updates
     * every recipient and attachment.
     */
    private static MapiMessage copyMailMessageInto(MailMessage mailMessage, MapiMessage mapiMessage, MapiConversionOptions options) {
        boolean preserveOriginalDates = options.getPreserveOriginalDates();
        // keep the codepage only when it differs from the unicode one
        if (EncodingUtils.fromEncodings(mailMessage.getValue()) != null && !EncodingUtils.areEqual(EncodingUtils.fromEncodings(mailMessage.getValue()), EncodingProvider.getUnicode())) {
            // A UTF-16 mail encoding leaves the cached code page alone; any other encoding sets
            // it.
            mapiMessage.cachedCodePage = EncodingUtils.fromEncodings(mailMessage.getValue()).getCodePage();
        }
        // populate scalar properties
        mapiMessage.populateFromMailMessage(mailMessage, options);
        // clear possibly existing recipients / attachments
        mapiMessage.recipients.clear();
        // Recipients and attachments left by the constructor are removed before the mail's own
        // lists are added.
        mapiMessage.attachments.clear();
        mapiMessage.populateRecipients(mailMessage, options);
        // write reply-to properties
        if (mailMessage.getReplyToList() != null && mailMessage.getReplyToList().size() != 0) {
            // Only reply-to addresses that are simple addresses or belong to an existing recipient
            // are kept; each is formatted with a fixed pattern and appended before setReplyTo
            // parses the combined text.
            String replyTo = StringHelper.EMPTY;
            for (MailAddress address : mailMessage.getReplyToList()) {
                if (!MessageHelper.isSimpleMatch(address.getAddress()) && mapiMessage.getRecipientEntryId(address.getAddress()) == null) {
                    continue;
                }
                replyTo = StringHelper.append(replyTo, StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{address.getAddress()}));
            }
            if (!StringHelper.isNullOrEmpty(replyTo)) {
                mapiMessage.setReplyTo(replyTo);
            }
        }
        // attachments
        Iterator iterator = mailMessage.getAttachments().iterator();
        // Regular attachments come before linked resources, so they get the lower row numbers.
        while (iterator.hasNext()) {
            mapiMessage.addAttachment((Attachment) iterator.next(), options);
        }
        // process linked resources; attachments can't share names in Outlook
        int counter = 1;
        // Linked resources of view i get display order i * 10 + j + 1, so resource 2 of view 1
        // gets 13. Views of one fixed media type are also added as attachments, named from their
        // content type or from a numbered pattern counting from 1.
        for (int i = 0; i < mailMessage.getAlternateViews().size(); i++) {
            if (mailMessage.getAlternateViews().get_Item(i).getLinkedResources() != null) {
                for (int j = 0; j < mailMessage.getAlternateViews().get_Item(i).getLinkedResources().size(); j++) {
                    mapiMessage.addLinkedResource(mailMessage.getAlternateViews().get_Item(i).getLinkedResources().get_Item(j),
                            options.getFormat(), i * 10 + j + 1, preserveOriginalDates);
                }
            }
            if (StringDecoder.decode(new byte[]{})
                    .equals(mailMessage.getAlternateViews().get_Item(i).getContentType().getMediaType())) {
                String fileName = !StringHelper.isNullOrEmpty(mailMessage.getAlternateViews().get_Item(i).getContentType().getName())
                        ? mailMessage.getAlternateViews().get_Item(i).getContentType().getName()
                        : StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{Integer.valueOf(counter++)});
                mapiMessage.addAttachment(new Attachment(mailMessage.getAlternateViews().get_Item(i).getStream(), fileName,
                        mailMessage.getAlternateViews().get_Item(i).getContentType().getMediaType()), options);
            }
        }
        // also add linked resources as usual attachments
        for (int j = 0; j < mailMessage.getLinkedResources().size(); j++) {
            // Top-level linked resources get display orders 1, 2, 3 and so on, in list order.
            mapiMessage.addLinkedResource(mailMessage.getLinkedResources().get_Item(j), options.getFormat(), j + 1, preserveOriginalDates);
        }
        // When the mail has linked resources but no attachments, a boolean named property 34068
        // set to 1 is added under the next free id of type 11.
        if (mailMessage.getAttachments().size() == 0 && mailMessage.getLinkedResources().size() != 0) {
            MapiProperty property = MapiProperty.createMapiPropertyFromLong(mapiMessage.getNamedPropertyMapping()
                    .getNextAvailablePropertyId(11), 1L);
            mapiMessage.setProperty(property);
            mapiMessage.getNamedPropertyMapping().addMappingWithLongId(property, 34068L, NamedPropertySets.COMMON.getGuid());
        }
        mapiMessage.applyStoreCodePage();
        if (mailMessage.getRawHeaders() != null && mapiMessage != null) {
            String[] tags = mailMessage.getRawHeaders();
            for (String tag : tags) {
                FollowUpManager.addCategory(mapiMessage, tag);
            }
        }
        return mapiMessage;
    }

    /**
     * Existing recipients are keyed by address plus type name, so an address already present with
     * the same type is skipped, while the same address under another type is kept. To, CC and BCC
     * are added in that order.
     */
    private void populateRecipients(MailMessage message, MapiConversionOptions options) {
        Dictionary<String, Boolean> recipientMap = new Dictionary<>();
        for (MapiRecipient recipient : recipients) {
            recipientMap.set_Item(StringHelper.concat(new String[]{recipient.getEmailAddress(),
                    EnumExtensions.toString(MapiRecipientType.class, recipient.getRecipientType())}), true);
        }
        addRecipients(message.getTo(), MapiRecipientType.MAPI_TO, options, recipientMap);
        addRecipients(message.getCC(), MapiRecipientType.MAPI_CC, options, recipientMap);
        addRecipients(message.getBcc(), MapiRecipientType.MAPI_BCC, options, recipientMap);
    }

    private void addRecipients(MailAddressCollection collection, int recipientType, MapiConversionOptions options,
            Dictionary<String, Boolean> recipientMap) {
        // Unicode stores always create Unicode recipients; ASCII stores follow the requested
        // format.
        int recipientFormat = isStoreUnicodeOk() ? 1 : options.getFormat();
        int codePage = getCodePage();
        for (MailAddress address : collection) {
            // With original addresses preserved, the raw address text is used after a replacement;
            // otherwise the parsed address.
            String emailAddress = options.getPreserveOriginalAddresses() ? StringHelper.replace(address.getOriginalAddressString(), "", " ")
                    : address.getAddress();
            if (recipientMap.containsKey(StringHelper.concat(new String[]{emailAddress, EnumExtensions.toString(MapiRecipientType.class, recipientType)}))) {
                continue;
            }
            // An empty address falls back to the display name in the first constructor argument,
            // so such a recipient still has an address value; its row index is the current table
            // size.
            String display = StringHelper.isNullOrEmpty(emailAddress) ? address.getDisplayName() : emailAddress;
            MapiRecipient recipient = new MapiRecipient(display, address.getDisplayName(), recipientType, getRecipients().size(), recipientFormat,
                    codePage);
            recipients.addMapiRecipient(recipient);
            // The key is recorded with the recipient's stored address, which can differ from the
            // value looked up above.
            recipientMap.set_Item(StringHelper.concat(new String[]{recipient.getEmailAddress(),
                    EnumExtensions.toString(MapiRecipientType.class, recipient.getRecipientType())}), true);
        }
        // The display property for this type is refreshed even when no recipient was added.
        updateRecipientDisplay(recipientType);
    }

    private static byte[] wrapWithLengthPrefix(byte[] data) {
        // Each entry becomes a four-byte length, the data, and two zero bytes; a 20-byte entry id
        // becomes 26 bytes. readRecipientString relies on these two trailing bytes.
        return ConversionUtils.concat(ConversionUtils.concat(BitConverter.getBytesInt32(data.length), data), BitConverter.getBytesUInt16(0));
    }

    private void addLinkedResource(LinkedResource resource, int format, int displayOrder, boolean preserveOriginalDates) {
        // The row index is the attachment count before adding, and a null result from createMapi
        // is skipped.
        MapiAttachment attachment = resource.createMapi(format, displayOrder, attachments.size(), preserveOriginalDates);
        if (attachment != null) {
            getAttachments().addMapiAttachment(attachment);
        }
    }

    private MapiAttachment convertAttachment(Attachment attachment, MapiConversionOptions options) {
        String defaultAttachName = StringDecoder.decode(new byte[]{});
        MapiAttachment result;
        // check whether the attachment contains an embedded message
        if (StringDecoder.decode(new byte[]{})
                .equals(attachment.getContentType().getMediaType()) && !options.getPreserveEmbeddedMessageFormat()) {
            LoadOptions loadOptions;
            // The embedded stream is tested for MSG data first; anything else is loaded as EML.
            if (isMsgStream(attachment.getStream())) {
                loadOptions = new MsgLoadOptions();
            } else {
                loadOptions = new EmlLoadOptions();
            }
            MailMessage embeddedMessage;
            // A non-empty stream is reset and loaded quietly; an empty one gives a blank
            // MailMessage instead of failing.
            if (attachment.getStream().getLength() > 0L) {
                attachment.getData2().reset();
                embeddedMessage = MailMessage.loadWithOptionsQuiet(attachment.getStream(), loadOptions);
            } else {
                embeddedMessage = new MailMessage(false);
            }
            // A nameless attachment takes the embedded subject as its name; otherwise a fixed
            // suffix is removed from the given name.
            String attachmentName = StringHelper.isNullOrEmpty(attachment.getName()) ? embeddedMessage.getSubject()
                    : StringHelper.replace(attachment.getName(), defaultAttachName, StringHelper.EMPTY);
            // An embedded message with a calendar view goes through the calendar conversion first;
            // only when that returns null is the general conversion used.
            MapiMessage message = tryConvertAlternateView(embeddedMessage, options);
            if (message != null) {
                copyNamedProperties(message);
            } else {
                // UTF-8 embedded messages are converted as Unicode, using a copy of the options so
                // the caller's format stays the same, and take the parent's cached code page.
                if (EncodingUtils.fromEncodings(embeddedMessage.getValue()) != null && EncodingUtils.fromEncodings(embeddedMessage.getValue()).equals(EncodingProvider.getUtf8())) {
                    MapiConversionOptions unicodeOptions = options.deepCopy();
                    unicodeOptions.setFormat(1);
                    // An embedded empty read receipt becomes a blank message, because
                    // fromMailMessage throws for such messages.
                    if (embeddedMessage.isEmptyReadReceipt()) {
                        message = new MapiMessage(false);
                    } else {
                        message = fromMailMessage(embeddedMessage, unicodeOptions);
                    }
                    message.cachedCodePage = cachedCodePage;
                } else {
                    message = fromMailMessage(embeddedMessage, options);
                }
                copyNamedProperties(message);
            }
            // The nested message is wrapped at the next row index with the requested format and
            // date handling.
            result = new MapiAttachment(attachmentName, message, attachments.size(), options.getFormat(),
                    options.getPreserveOriginalDates());
        } else {
            // The fixed suffix is removed from the name only when both the media type and the
            // name's ending match fixed values; a missing name is built from the next one-based
            // index.
            String attachmentName = StringDecoder.decode(new byte[]{}).equals(attachment.getContentType().getMediaType())
                    && StringHelper.endsWith(attachment.getName(), StringDecoder.decode(new byte[]{}))
                    ? StringHelper.replace(attachment.getName(), defaultAttachName, StringHelper.EMPTY) : attachment.getName();
            if (StringHelper.isNullOrEmpty(attachmentName)) {
                attachmentName = attachment.buildFileNameForIndex(attachments.size() + 1);
            }
            MemoryStream content = new MemoryStream();
            byte[] attachmentData;
            try {
                // The attachment bytes are copied into a byte array, and the temporary stream is
                // disposed even if copying fails.
                attachment.copyStream(content);
                attachmentData = content.toArray();
            } finally {
                if (content != null) {
                    content.dispose();
                }
            }
            result = new MapiAttachment(attachmentName, attachmentData, attachments.size(), options.getFormat(),
                    options.getPreserveOriginalDates(), cachedCodePage);
        }
        // set some additional properties
        if (attachment.getContentType() != null && !StringHelper.isNullOrEmpty(attachment.getContentType().getMediaType())) {
            // The MIME type is stored. If a size property exists, it grows by the length of the
            // stored MIME type data, taken from the tag variant picked by adding unicode.
            result.setStringProperty(923664414L, attachment.getContentType().getMediaType(), options.getFormat());
            int[] sizeHolder = {0};
            boolean hasSize = result.tryGetPropertyInt32(236978179L, sizeHolder);
            int size = sizeHolder[0];
            if (hasSize) {
                int unicode = options.getFormat() == 1 ? 1 : 0;
                result.setLongProperty(236978179L, size + result.getProperties().get_Item(923664414L + unicode).getData().length);
            }
        }
        // The Content-ID header is trimmed. A non-empty result is stored, flags 4 are set, and the
        // size is updated: set to getSize() when a size property exists, or to getSize() + 4 when
        // it does not.
        String contentId = attachment.getData2().getHeaders().get_Item(HeaderNames.get(5));
        if (!StringHelper.isNullOrEmpty(contentId)) {
            String trimmedContentId = StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{});
            if (trimmedContentId.length() > 0) {
                result.setStringProperty(923926558L, trimmedContentId, options.getFormat());
                result.setLongProperty(924057603L, 4L);
                result.setLongProperty(236978179L,
                        result.getProperties().containsKey(236978179L) ? result.getSize() : result.getSize() + 4);
            }
        }
        if (attachment.isEmpty()) {
            // Empty attachments are marked by setting tag 2147352587 to 1.
            result.setLongProperty(2147352587L, 1L);
        }
        return result;
    }

    private void addAttachment(Attachment attachment, MapiConversionOptions options) {
        MapiAttachment mapiAttachment = convertAttachment(attachment, options);
        if (mapiAttachment != null) {
            getAttachments().addMapiAttachment(mapiAttachment);
        }
    }

    static MapiMessage readEmbeddedMessage(MapiObjectProperty property) {
        // Null or empty data gives null instead of an exception. The named-property mapping
        // storage is not initialized here, unlike readFromStream.
        if (property != null && property.getData() != null && property.getData().length != 0) {
            MapiMessageReader reader = new MapiMessageReader(new MemoryStream(property.getData()));
            try {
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
     * Named properties of a converted child message are rebuilt through this message's copy
     * helpers. They are first copied into a list, because removing them while iterating the live
     * collection would change it. Kind 0 is rebuilt by numeric identifier and any other kind by
     * string name, each in its original property set.
     */
    private void copyNamedProperties(MapiMessage message) {
        List<MapiNamedProperty> namedProperties = new List<>();
        Iterator iterator = message.getNamedProperties().getValues().iterator();
        while (iterator.hasNext()) {
            namedProperties.addItem((MapiNamedProperty) iterator.next());
        }
        for (MapiNamedProperty property : namedProperties) {
            message.getProperties().remove(property.getTag());
        }
        // now rebuild them
        for (MapiNamedProperty property : namedProperties) {
            if (property.getKind() == 0) {
                copyNamedPropertyById(message, property.getDataType(), property.getData(), Long.valueOf(property.identifier), property.getPropertySet().getGuid());
                continue;
            }
            copyNamedPropertyByName(message, property.getDataType(), property.getData(), property.getNameId(), property.getPropertySet().getGuid());
        }
    }

    /**
     * Turns the first VEVENT of a calendar into an appointment or meeting message. The master
     * event is the first one without a recurrence id, or failing that the first event of any kind.
     * The METHOD value sets state flags, invitation and response status; then body, times, time
     * zone blobs, recurrence, recipients and reminder are written as named properties. Without an
     * event, a VTODO goes to TaskConverter; with neither, null is returned.
     */
    static MapiMessage fromCalendarItem(CalendarObject entity, int format, String ownerAddress) {
        ArgumentGuard.checkNotNull(entity, StringDecoder.decode(new byte[]{}));
        CalendarComponentList events = entity.getComponents().filterByName("VEVENT");
        EventComponent event = null;
        Iterator iterator = events.iterator();
        while (iterator.hasNext()) {
            EventComponent current = (EventComponent) iterator.next();
            if (current.getRecurrenceId() == null) {
                event = current;
                break;
            }
        }
        // take the first occurrence
        if (event == null && events.size() > 0) {
            event = ResponseCodeFormatter.asType(events.get_Item(0), EventComponent.class);
        }
        if (event != null) {
            List exceptions = new List<>();
            Iterator exceptionIterator = events.iterator();
            while (exceptionIterator.hasNext()) {
                EventComponent current = (EventComponent) exceptionIterator.next();
                if (current.getRecurrenceId() != null && !StringHelper.isNullOrEmpty(current.getRecurrenceId().getValue()) && current.getUid() != null
                        && StringHelper.areEqual(current.getUid().getValue(), event.getUid().getValue())) {
                    exceptions.addItem(current);
                }
            }
            String subjectText = event.getSummary() != null ? event.getSummary().getValue() : StringHelper.EMPTY;
            String senderAddress = ownerAddress;
            String senderName = StringHelper.EMPTY;
            String organizerAddress = event.getOrganizer() == null ? null : event.getOrganizer().getValue();
            // An organizer overrides the owner address after a fixed prefix is removed, and a
            // non-empty organizer parameter supplies the sender name.
            if (!StringHelper.isNullOrEmpty(organizerAddress)) {
                senderAddress = StringHelper.replace(organizerAddress, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                CalendarParameter nameParameter = event.getOrganizer().getParameter("");
                if (nameParameter != null && !StringHelper.isNullOrEmpty(nameParameter.getValue())) {
                    senderName = nameParameter.getValue();
                }
            }
            String bodyText = StringHelper.replace(StringHelper.replace(StringHelper.replace(StringHelper.replace(event.getDescription() != null ? event.getDescription().getValue() : StringHelper.EMPTY, StringDecoder.decode(new byte[]{}),
                    StringDecoder.decode(new byte[]{})), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})),
                    StringDecoder.decode(new byte[]{}), ""), StringDecoder.decode(new byte[]{}), "");
            // Defaults used when no case matches: state flags 3, invited true, response status 5,
            // and a fixed message class.
            long stateFlags = 3L;
            boolean invited = true;
            long responseStatus = 5L;
            String messageClass = StringDecoder.decode(new byte[]{});
            // Case 1 makes the message not invited with response 1 and state 1 when there is no
            // organizer; case 3 sets response 3; case 5 sets state 7. Each case also picks its own
            // message class.
            switch (CalendarMethods.indexOf(entity.getMethod())) {
                case 1:
                    stateFlags = StringHelper.isNullOrEmpty(organizerAddress) ? 1L : 3L;
                    invited = false;
                    responseStatus = 1L;
                    messageClass = StringDecoder.decode(new byte[]{});
                    break;
                case 3:
                    responseStatus = 3L;
                    messageClass = StringDecoder.decode(new byte[]{});
                    break;
                case 5:
                    stateFlags = 7L;
                    messageClass = StringDecoder.decode(new byte[]{});
                    break;
                default:
                    break;
            }
            // The sender comes from the organizer or owner, recipients are left empty, and address
            // checks are off; attendees are added later as recipients.
            MapiMessage message = new MapiMessage(senderAddress, StringHelper.EMPTY, subjectText, bodyText, format, false);
            if (!StringHelper.isNullOrEmpty(senderName)) {
                message.setSenderName(senderName);
            }
            // create body content
            CalendarProperty alternateDescription = event.getProperty("X-ALT-DESC");
            byte[] uncompressedBody;
            // A non-empty X-ALT-DESC is decoded into the RTF body; otherwise the cleaned
            // description is encoded as RTF.
            if (alternateDescription != null && !StringHelper.isNullOrEmpty(alternateDescription.getValue())) {
                uncompressedBody = EncodingProvider.getAscii()
                        .getBytes(TextCodec.decodeText(StringHelper.replace(StringHelper.replace(alternateDescription.getValue(), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY),
                        StringDecoder.decode(new byte[]{}), "")));
            } else {
                uncompressedBody = EncodingProvider.getAscii().getBytes(TextCodec.encodeText(bodyText));
            }
            // The compressed RTF is added next to the plain body the constructor stored.
            message.getProperties().add(269025538L, new RtfCompressedProperty(uncompressedBody));
            message.setNamedBoolean(true, 33350L, NamedPropertySets.APPOINTMENT.getGuid());
            message.setNamedLong(stateFlags, 33303L, NamedPropertySets.APPOINTMENT.getGuid());
            // Named property 33301 is first set to false here; the all-day check near the end
            // writes it again.
            message.setNamedBoolean(false, 33301L, NamedPropertySets.APPOINTMENT.getGuid());
            message.setNamedLong(getFreeBusyStatus(event), 33285, NamedPropertySets.APPOINTMENT.getGuid());
            // A UID gives a stable global object id derived from it; without one a new id is
            // generated. The same bytes go under MEETING ids 35 and 3.
            byte[] globalObjectId = event.getUid() != null && !StringHelper.isNullOrEmpty(event.getUid().getValue()) ? MessageHelper.createIdBytes(event.getUid().getValue()) : MessageHelper.newIdBytes();
            message.setNamedBinary(globalObjectId, 35L, NamedPropertySets.MEETING.getGuid());
            message.setNamedBinary(globalObjectId, 3L, NamedPropertySets.MEETING.getGuid());
            message.setNamedLong(0L, 33345L, NamedPropertySets.APPOINTMENT.getGuid());
            message.setNamedBoolean(invited, 33321L, NamedPropertySets.APPOINTMENT.getGuid());
            message.setNamedLong(2L, 33316L, NamedPropertySets.APPOINTMENT.getGuid());
            TimeZoneComponent timeZone = (TimeZoneComponent) entity.getComponent(StringDecoder.decode(new byte[]{}));
            int initialBias = 0;
            int biasMinutes;
            // Without a time zone component, the bias comes from the JVM default zone's current
            // UTC offset, with 60 minutes taken off while daylight time is in effect. An offset of
            // 120 minutes in daylight time gives a bias of 60.
            if (timeZone == null) {
                biasMinutes = ResponseCodeFormatter.castToInt(Double.valueOf(TimeZoneHelper.getUtcOffset(TimeZone.getDefault(),
                        DateTime.getNow().Clone()).getTotalMinutes()), 14);
                // offset for the daylight saving time
                if (TimeZone.getDefault().inDaylightTime(new Date())) {
                    biasMinutes -= 60;
                }
            } else {
                // offset is in milliseconds
                biasMinutes = new TimeZoneData(timeZone).getOffset() / 60000;
            }
            // One time zone rule is built. Its key name comes from the component's id or a fixed
            // default, and the standard and daylight observances come from the component's
            // attributes when present.
            MapiCalendarTimeZone zone = new MapiCalendarTimeZone();
            zone.setKeyName(timeZone != null && timeZone.getTimeZoneId() != null && timeZone.getTimeZoneId().getValue() != null ? timeZone.getTimeZoneId().getValue()
                    : StringDecoder.decode(new byte[]{}));
            StandardProperty standard = timeZone == null ? null
                    : (StandardProperty) timeZone.getAttributes().findByName(StringDecoder.decode(new byte[]{}));
            DaylightProperty daylight = timeZone == null ? null : (DaylightProperty) timeZone.getAttributes().findByName(StringDecoder.decode(new byte[]{}));
            MapiCalendarTimeZoneInfo info = new MapiCalendarTimeZoneInfo();
            info.setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
            info.setYear(1601);
            // The stored bias is the negated offset, so an offset of 60 minutes is stored as -60;
            // the standard and daylight biases are derived from the observances' offsets and are 0
            // when an observance is absent.
            info.setBias(-biasMinutes);
            info.setStandardBias(standard == null ? 0 : biasMinutes - (int) standard.getOffsetTo().getOffset().getMilliseconds() / 60000);
            info.setDaylightBias(daylight == null ? 0 : (int) (daylight.getOffsetFrom().getOffset().getMilliseconds() - daylight.getOffsetTo().getOffset().getMilliseconds()) / 60000);
            info.setStandardDate(createTimeZoneRule(standard));
            info.setDaylightDate(createTimeZoneRule(daylight));
            zone.getTimeZoneRules().add(info);
            boolean recurring = false;
            // null if not recurrent
            byte[] recurrenceBlob = RecurrencePatternConverter.getRecurrenceBytes(event);
            // A recurrence blob marks the event recurring, adds the recurring flag to the rule,
            // and stores the zone and rule blobs under two more named ids; events without
            // recurrence skip all of this.
            if (recurrenceBlob != null) {
                message.setNamedBinary(recurrenceBlob, 33302L, NamedPropertySets.APPOINTMENT.getGuid());
                recurring = true;
                info.setTimeZoneFlags(MapiCalendarTimeZoneFlags.TZRULE_FLAG_RECUR_CURRENT_TZREG | MapiCalendarTimeZoneFlags.TZRULE_FLAG_EFFECTIVE_TZREG);
                message.setNamedBinary(zone.toBytes(), 33376, NamedPropertySets.APPOINTMENT.getGuid());
                message.setNamedBinary(info.toFixedBytes(), 33331, NamedPropertySets.APPOINTMENT.getGuid());
            }
            // The zone blob is always written under named ids 33374 and 33375; when the event
            // recurs the rule has already gained the recurring flag by this point.
            message.setNamedBinary(zone.toBytes(), 33374, NamedPropertySets.APPOINTMENT.getGuid());
            message.setNamedBinary(zone.toBytes(), 33375, NamedPropertySets.APPOINTMENT.getGuid());
            int[] remainderHolder = {0};
            // The offset is split into hours and a minute remainder for the zone description; 90
            // gives 1 hour and 30 minutes, and only the absolute minutes are printed. A zero
            // offset uses a fixed text.
            int hours = MathHelper.divRem(biasMinutes, 60, remainderHolder);
            int minutes = remainderHolder[0];
            message.setNamedString(hours == 0 && minutes == 0 ? StringDecoder.decode(new byte[]{})
                    : StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(hours), Integer.valueOf(MathHelper.abs(minutes))}),
                    format, 33332, NamedPropertySets.APPOINTMENT.getGuid());
            DtEndProperty end = (DtEndProperty) event.getProperty("DTEND");
            // The end time, when set, is converted to UTC with the built zone and stored as
            // FILETIME bytes under named id 33294; the start time follows the same steps under
            // 33293.
            if (end != null && DateTime.op_Inequality(end.getParsedValue().getDateTime(), DateTime.MinValue)) {
                DateTime time = end.getParsedValue().getDateTime().Clone();
                zone.toUniversalTime(time.Clone()).CloneTo(time);
                message.setNamedPropertyData(64, MapiProperty.getFileTimeBytes(time.Clone()), 33294L, NamedPropertySets.APPOINTMENT.getGuid());
            }
            message.setNamedBoolean(false, 33370L, NamedPropertySets.APPOINTMENT.getGuid());
            SequenceProperty sequence = (SequenceProperty) event.getProperty("SEQUENCE");
            long sequenceNumber = 0L;
            if (sequence != null) {
                sequenceNumber = sequence.getSequenceNumber();
            }
            // Missing SEQUENCE defaults to 0.
            message.setNamedLong(sequenceNumber, 33281L, NamedPropertySets.APPOINTMENT.getGuid());
            DtStartProperty start = event.getDtStart();
            if (start != null && DateTime.op_Inequality(start.getParsedValue().getDateTime(), DateTime.MinValue)) {
                DateTime time = start.getParsedValue().getDateTime().Clone();
                zone.toUniversalTime(time.Clone()).CloneTo(time);
                message.setNamedPropertyData(64, MapiProperty.getFileTimeBytes(time.Clone()), 33293L, NamedPropertySets.APPOINTMENT.getGuid());
            }
            message.setNamedBoolean(recurring, 5L, NamedPropertySets.MEETING.getGuid());
            message.setNamedBoolean(recurring, 33315L, NamedPropertySets.APPOINTMENT.getGuid());
            message.setNamedString(event.getLocation() != null ? event.getLocation().getValue() : StringHelper.EMPTY, format, 33288L, NamedPropertySets.APPOINTMENT.getGuid());
            CreatedProperty created = (CreatedProperty) event.getProperty("CREATED");
            DateTime time = new DateTime();
            // CREATED sets the creation, modification and submit times when it is a real date;
            // without CREATED the submit time the constructor set to now is removed.
            if (created != null) {
                created.getParsedValue().getDateTime().CloneTo(time);
                if (DateTime.op_Inequality(time, DateTime.MinValue)) {
                    message.setDateTimeProperty(805765184L, time.Clone());
                    message.setDateTimeProperty(805830720L, time.Clone());
                    message.setDateTimeProperty(3735616L, time.Clone());
                }
            } else {
                message.getProperties().remove(3735616L);
            }
            DtStampProperty stamp = (DtStampProperty) event.getProperty("DTSTAMP");
            if (stamp != null) {
                // time is reused: DTSTAMP overwrites any CREATED value, and a fixed property
                // overwrites it again. The last real date found is stored under MEETING id 26.
                stamp.getParsedValue().getDateTime().CloneTo(time);
            }
            ParameterizedTextProperty changeTimeProperty = (ParameterizedTextProperty) event.getProperty(StringDecoder.decode(new byte[]{}));
            if (changeTimeProperty != null) {
                new DtStampProperty(changeTimeProperty.getValue()).getParsedValue().getDateTime().CloneTo(time);
            }
            if (DateTime.op_Inequality(time, DateTime.MinValue)) {
                message.setNamedPropertyData(64, MapiProperty.getFileTimeBytes(time.Clone()), 26L, NamedPropertySets.MEETING.getGuid());
            }
            message.setNamedLong(responseStatus, 33304L, NamedPropertySets.APPOINTMENT.getGuid());
            ParameterizedTextProperty importanceProperty = (ParameterizedTextProperty) event.getProperty(StringDecoder.decode(new byte[]{}));
            // A fixed property, when present, is parsed into the importance value; otherwise the
            // constructor's default stays.
            if (importanceProperty != null) {
                message.setLongProperty(1507331L, GenderHelper.parse(importanceProperty.getValue()));
            }
            // The message class from the METHOD switch replaces the constructor's default.
            message.setStringProperty(1703966L, messageClass, format);
            message.setLongProperty(202833931L, 1L);
            // Tag 6488075 becomes 1 only when the chosen class contains a fixed substring.
            message.setLongProperty(6488075L, StringHelper.contains(messageClass, StringDecoder.decode(new byte[]{})) ? 1L : 0L);
            long allDayEvent = 0L;
            ParameterizedTextProperty allDayProperty = (ParameterizedTextProperty) event.getProperty(StringDecoder.decode(new byte[]{}));
            // All-day is 1 only when a fixed property equals a fixed value, and it overwrites the
            // false written to 33301 earlier.
            if (allDayProperty != null && StringDecoder.decode(new byte[]{}).equals(allDayProperty.getValue())) {
                allDayEvent = 1L;
            }
            message.setNamedPropertyData(11, BitConverter.getBytesInt64(allDayEvent), 33301L, NamedPropertySets.APPOINTMENT.getGuid());
            message.setNamedString(StringDecoder.decode(new byte[]{}), format,
                    36L, NamedPropertySets.MEETING.getGuid());
            message.setMessageFlags(MapiMessageFlags.MSGFLAG_READ);
            // organizer as recipient
            if (event.getOrganizer() != null && !StringHelper.isNullOrEmpty(event.getOrganizer().getValue())) {
                // The organizer becomes recipient row 0 with tag 1610416131 set to 3; attendees
                // follow at the next row indexes with value 1.
                MapiRecipient recipient = MapiRecipient.createRecipient(event.getOrganizer(), format, 0, message.getCodePage());
                recipient.setLongProperty(1610416131L, 3L);
                message.getRecipients().addMapiRecipient(recipient);
            }
            // all attendees as recipients
            Iterator attendeeIterator = event.getProperties("ATTENDEE").iterator();
            while (attendeeIterator.hasNext()) {
                MapiRecipient recipient = MapiRecipient.createRecipient((CalendarProperty) attendeeIterator.next(), format, message.getRecipients().size(),
                        message.getCodePage());
                recipient.setLongProperty(1610416131L, 1L);
                message.getRecipients().addMapiRecipient(recipient);
            }
            // reminder
            AlarmComponent alarm = (AlarmComponent) event.getCalendar().findByName("VALARM");
            if (alarm != null) {
                message.setNamedBoolean(true, 34051, NamedPropertySets.COMMON.getGuid());
                // A VALARM enables the reminder with a default of 15 minutes. A duration counting
                // weeks uses weeks * 7 days, so 1 week gives 10080; other durations use days,
                // hours, minutes and seconds. An absolute trigger uses its distance from DTSTART.
                int reminderMinutes = 15;
                if (alarm.getTrigger() != null && alarm.getTrigger().getDuration() != null) {
                    if (alarm.getTrigger().getDuration().getWeeks() > 0) {
                        int days = alarm.getTrigger().getDuration().getWeeks() * 7;
                        reminderMinutes = (int) new TimeSpan(days, 0, 0, 0).getTotalMinutes();
                    } else {
                        reminderMinutes = (int) new TimeSpan(alarm.getTrigger().getDuration().getDays(), alarm.getTrigger().getDuration().getHours(),
                                alarm.getTrigger().getDuration().getMinutes(), alarm.getTrigger().getDuration().getSeconds())
                                .getTotalMinutes();
                    }
                } else if (alarm.getTrigger() != null && alarm.getTrigger().getDateValue() != null) {
                    reminderMinutes = (int) new TimeSpan(alarm.getTrigger().getParsedValue().getDateTime().getTicks() - start.getParsedValue().getDateTime().getTicks()).getTotalMinutes();
                }
                // The absolute value is stored, so a trigger before or after the start gives the
                // same positive minute count.
                message.setNamedLong(MathHelper.abs(reminderMinutes), 34049, NamedPropertySets.COMMON.getGuid());
                // An AUDIO action turns on the sound flag; a non-empty sound reference, in
                // absolute form when it is absolute, is also stored with a second flag.
                if (alarm.getAction() != null && StringHelper.areEqual(alarm.getAction().getValue(), ActionProperty.AUDIO.getValue())) {
                    // play sound
                    message.setNamedBoolean(true, 34078, NamedPropertySets.COMMON.getGuid());
                    com.aspose.email.internal.core.Uri sound = alarm.getAttachment() != null ? alarm.getAttachment().getTextValue() : null;
                    if (sound != null && !StringHelper.isNullOrEmpty(sound.isAbsoluteUri() ? sound.getAbsoluteUri() : sound.toString())) {
                        message.setNamedBoolean(true, 34076, NamedPropertySets.COMMON.getGuid());
                        message.setNamedStringDefault(sound.isAbsoluteUri() ? sound.getAbsoluteUri() : sound.toString(), 34079, NamedPropertySets.COMMON.getGuid());
                    }
                }
            }
            return message;
        }
        // Reached only when there is no VEVENT; a VTODO is converted through TaskConverter, and
        // any other calendar gives null.
        if ((TodoComponent) entity.getComponent("VTODO") != null) {
            return new TaskConverter(entity).getMapiTask().toMessage();
        }
        return null;
    }

    /**
     * Free/busy status defaults to 1. An X-MICROSOFT-CDO-BUSYSTATUS property decides alone when
     * present (FREE 0, TENTATIVE 1, BUSY 2, unknown values keep 1); only without it does TRANSP
     * apply, with TRANSPARENT 0 and OPAQUE 2.
     */
    private static int getFreeBusyStatus(EventComponent event) {
        int freeBusyStatus = 1;
        BusyStatus busyStatus = (BusyStatus) event.getProperty("X-MICROSOFT-CDO-BUSYSTATUS");
        if (busyStatus != null) {
            if (StringHelper.areEqual(busyStatus.getValue(), BusyStatus.FREE.getValue())) {
                freeBusyStatus = 0;
            } else if (StringHelper.areEqual(busyStatus.getValue(), BusyStatus.TENTATIVE.getValue())) {
                freeBusyStatus = 1;
            } else if (StringHelper.areEqual(busyStatus.getValue(), BusyStatus.BUSY.getValue())) {
                freeBusyStatus = 2;
            }
            return freeBusyStatus;
        }
        Transparency transparency = (Transparency) event.getProperty("TRANSP");
        if (transparency != null) {
            if (StringHelper.areEqual(transparency.getValue(), Transparency.TRANSPARENT.getValue())) {
                freeBusyStatus = 0;
            } else if (StringHelper.areEqual(transparency.getValue(), Transparency.OPAQUE.getValue())) {
                freeBusyStatus = 2;
            }
        }
        return freeBusyStatus;
    }

    /**
     * An observance without DTSTART gives an all-default rule. Otherwise the time of day and month
     * come from DTSTART, each reduced to 16 bits, and an RRULE can set the day of week, position
     * and month.
     */
    static MapiCalendarTimeZoneRule createTimeZoneRule(SortableComponent observance) {
        MapiCalendarTimeZoneRule rule = new MapiCalendarTimeZoneRule();
        if (observance != null && observance.getProperty("DTSTART") != null) {
            DateTime startDate = ((DtStartProperty) observance.getProperty("DTSTART")).getParsedValue().getDateTime().Clone();
            rule.setMilliseconds(startDate.getMillisecond() & 0xffff);
            rule.setSeconds(startDate.getSecond() & 0xffff);
            rule.setMinute(startDate.getMinute() & 0xffff);
            rule.setHour(startDate.getHour() & 0xffff);
            rule.setMonth(startDate.getMonth() & 0xffff);
            RruleProperty recurrence = (RruleProperty) observance.getProperty(StringDecoder.decode(new byte[]{}));
            if (recurrence != null) {
                ByDayCollection days = recurrence.getRecurrence().getByDay();
                if (days.size() > 0) {
                    ByDay day = days.get_Item(0);
                    rule.setDayOfWeek(day.getDayOfWeek());
                    // Positions 1 to 4 are kept, -1 and 5 both mean the last week and are stored
                    // as 5, and any other value becomes 0. BYDAY=2SU gives 2 and BYDAY=-1SU gives
                    // 5.
                    if (day.getNthOccurrence() > 0 && day.getNthOccurrence() < 5) {
                        rule.setPosition(day.getNthOccurrence());
                    } else if (day.getNthOccurrence() != -1 && day.getNthOccurrence() != 5) {
                        rule.setPosition(0);
                    } else {
                        // last
                        rule.setPosition(5);
                    }
                }
                // The first BYMONTH value replaces the month taken from DTSTART.
                if (recurrence.getRecurrence().getByMonth().size() > 0) {
                    rule.setMonth(recurrence.getRecurrence().getByMonth().get_Item(0).intValue() & 0xffff);
                }
            }
            return rule;
        }
        return rule;
    }

    /**
     * Looks for a view of the calendar media type, resets its data and test-loads it. On the first
     * successful load the whole message is converted through convertMailMessageMultipart, which
     * loads the calendar again; with no loadable calendar view it returns null.
     */
    private MapiMessage tryConvertAlternateView(MailMessage message, MapiConversionOptions options) {
        for (AlternateView view : message.getAlternateViews()) {
            if (!StringDecoder.decode(new byte[]{})
                    .equals(view.getContentType().getMediaType())) {
                continue;
            }
            view.getData2().reset();
            if (CalendarObject.load(view.getStream()) != null) {
                return convertMailMessageMultipart(message, options);
            }
        }
        return null;
    }

    private void populateFromMailMessage(MailMessage message, MapiConversionOptions options) {
        options.getPreserveOriginalDates();
        int unicode = options.getFormat() == 1 ? 1 : 0;
        // set dates
        DateTime now = DateTime.getNow().Clone();
        // The sender time is the mail date, or now when the mail has none; the delivery time is
        // the latest date MessageHelper finds, or the sender time when none is found.
        DateTime senderDateTime = (DateTime.op_Equality(message.getDateTime(), DateTime.MinValue) ? now : message.getDateTime()).Clone();
        DateTime latestTime = MessageHelper.getLatestDate(message).Clone();
        if (DateTime.op_Equality(latestTime, DateTime.MinValue)) {
            senderDateTime.CloneTo(latestTime);
        }
        // The submit time is the sender time only when original dates are preserved; otherwise it
        // is now. Creation and modification times are always now.
        if (options.getPreserveOriginalDates()) {
            setClientSubmitDateTime(senderDateTime.Clone());
        } else {
            setClientSubmitDateTime(now.Clone());
        }
        setDeliveryDateTime(latestTime.Clone());
        setDateTimeProperty(805765184L, now.Clone());
        setDateTimeProperty(805830720L, now.Clone());
        // Two headers, when present, supply the message class and the value of tag 7602206,
        // replacing the constructor defaults.
        if (message.getHeaders().contains(HeaderNames.get(39))) {
            setStringPropertyDefault(1703966L, message.getHeaders().get_Item(HeaderNames.get(39)));
        }
        if (message.getHeaders().contains(HeaderNames.get(40))) {
            setStringPropertyDefault(7602206L, message.getHeaders().get_Item(HeaderNames.get(40)));
        }
        // The code page is stored after copyMailMessageInto may have changed it, so the property
        // matches the cached value.
        setProperty(MapiProperty.createMapiPropertyFromLong(1071513603L, getCodePage()));
        // set subject
        String subject = message.getSubject().length() > 255 ? StringHelper.substring(message.getSubject(), 0, 255) : message.getSubject();
        // The subject is cut to 255 characters and then stripped of carriage returns and line
        // feeds, so the stored subject can be shorter than 255.
        setSubject(StringHelper.replace(StringHelper.replace(subject, "\r", StringHelper.EMPTY), "\n", StringHelper.EMPTY));
        // Sender properties are written for any non-empty message class except two fixed ones.
        if (!StringHelper.isNullOrEmpty(getMessageClass()) && !StringHelper.compareEquals(getMessageClass(),
                StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
                && !StringHelper.compareEquals(getMessageClass(),
                StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)) {
            setSenderProperties(message, unicode, getStringEncoding());
        }
        setStringPropertyDefault(235143198L, MessageHelper.joinAddresses(message.getTo(), options.getPreserveOriginalAddresses()));
        setStringPropertyDefault(235077662L, MessageHelper.joinAddresses(message.getCC(), options.getPreserveOriginalAddresses()));
        setStringPropertyDefault(235012126L, MessageHelper.joinAddresses(message.getBcc(), options.getPreserveOriginalAddresses()));
        // The full MIME text of the mail becomes the transport headers, so getHeaders later sees
        // the original headers.
        setStringPropertyDefault(8192030L, message.toMimeString());
        String plainBody = MessageHelper.getPlainBody(message);
        String htmlBody = MessageHelper.getHtmlBody(message);
        // Line feeds in the HTML are replaced unless it already contains a fixed marker.
        if (!StringHelper.contains(htmlBody, StringDecoder.decode(new byte[]{}))) {
            htmlBody = StringHelper.replace(htmlBody, "\n", StringDecoder.decode(new byte[]{}));
        }
        // For two appointment classes with forced RTF, only a compressed RTF body is written from
        // the mail text, and the plain and HTML handling below is skipped.
        if (options.getForcedRtfBodyForAppointment() && !StringHelper.isNullOrEmpty(getMessageClass()) && (StringHelper.compareEquals(getMessageClass(),
                StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase)
                || StringHelper.compareEquals(getMessageClass(),
                StringDecoder.decode(new byte[]{}), StringComparison.OrdinalIgnoreCase))) {
            setBodyCompressed(message, options.getUseBodyCompression());
        } else {
            // A plain-text mail with no HTML keeps only the ASCII plain body; HTML is stored when
            // it is the only body, or when the mail's body type is HTML.
            if (message.getBodyType() == BodyContentType.PlainText && !StringHelper.isNullOrEmpty(plainBody) && StringHelper.isNullOrEmpty(htmlBody)) {
                setStringPropertyDefault(268435486L, plainBody);
            } else if (StringHelper.isNullOrEmpty(plainBody) && !StringHelper.isNullOrEmpty(htmlBody) || message.getBodyType() == BodyContentType.Html && !StringHelper.isNullOrEmpty(htmlBody)) {
                // HTML is stored as bytes in the mail's encoding, tag 236912651 is set to 1, and
                // the store mask gains a bit: 265849 for Unicode, or 134777 (3705 | 0x20000) for
                // ASCII.
                setPropertyData(269680898L, EncodingUtils.fromEncodings(message.getValue()).getBytes(htmlBody));
                setLongProperty(236912651L, 1L);
                setLongProperty(873267203L, unicode == 1 ? 265849 : 134777);
                // HTML of fewer than 50,000,000 characters is converted to text; when both that
                // text and the plain body exceed 10 characters and their first 10 characters
                // differ, the converted text replaces the plain body.
                if (!StringHelper.isNullOrEmpty(htmlBody) && htmlBody.length() < 50000000) {
                    String encodedHtml = TextCodec.compressTextWith(htmlBody, EncodingUtils.fromEncodings(message.getValue()));
                    // when the beginnings differ, the plain body is not a cropped html text
                    if (!StringHelper.isNullOrEmpty(plainBody) && !StringHelper.isNullOrEmpty(encodedHtml) && encodedHtml.length() > 10 && plainBody.length() > 10
                            && !StringHelper.areEqual(StringHelper.substring(encodedHtml, 0, 10), StringHelper.substring(plainBody, 0, 10))) {
                        plainBody = encodedHtml;
                    }
                }
            }
            setBodyProperties(message, plainBody, htmlBody, options.getUseBodyCompression());
        }
        // update plain text body if still empty
        if (!StringHelper.isNullOrEmpty(plainBody) && StringHelper.isNullOrEmpty(getBody())) {
            setStringPropertyDefault(268435486L, plainBody);
        }
        if (!StringHelper.isNullOrEmpty(message.getMessageId())) {
            setStringPropertyDefault(271908894L, message.getMessageId());
        }
        // Flag 1 is always set; 0x10 is added for attachments or linked resources. A fixed header
        // with a fixed value adds flag 8 and removes the submit and delivery times.
        long messageFlags = 1L;
        if (message.getAttachments().size() > 0 || message.getLinkedResources().size() > 0) {
            messageFlags |= 0x10L;
        }
        String contentClass = StringDecoder.decode(new byte[]{});
        if (message.getHeaders().contains(contentClass) && "".equals(message.getHeaders().get_Item(contentClass))) {
            messageFlags |= 8L;
            getProperties().remove(3735616L);
            getProperties().remove(235274304L);
        }
        if (message.getReadReceiptTo().size() > 0) {
            setReadReceiptRequested(true);
        }
        setMessageFlags(messageFlags);
        // High importance stores 2 and Low stores 0; Normal keeps whatever value was already
        // present.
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
                // Normal, Personal, Private and CompanyConfidential store their enum value minus
                // one, None stores 0, and any other value throws.
                setLongProperty(3538947L, message.getSensitivity().getValue() - 1);
                break;
            case None:
                setLongProperty(3538947L, 0L);
                break;
            default:
                throw new ArgumentOutOfRangeException();
        }
        if (message.getHeaders()
                .contains(StringDecoder.decode(new byte[]{}))) {
            setLongProperty(2293771L, 1L);
        }
        // A 16-byte value is stored under tag 806027522: the low 32 bits of a checksum of the
        // truncated subject (0 when empty) as eight bytes, followed by the mail date's ticks as
        // eight bytes.
        setPropertyData(806027522L,
                ConversionUtils.concat(BitConverter.getBytesInt64(!StringHelper.isNullOrEmpty(subject) ? ChecksumCalculator.create(0L, 0L).compute(subject) & 0xffffffffL : 0L),
                BitConverter.getBytesInt64(message.getDateTime().getTicks())));
        // The sent-representing address type is reset to an empty string at the end.
        setStringPropertyDefault(6553630L, StringHelper.EMPTY);
    }

    private void setSenderProperties(MailMessage message, int unicode, EncodingProvider encoding) {
        // Sender is used, or From when Sender is absent. When there is no From, the sender address
        // is also written into the sent-representing block.
        MailAddress sender = message.getSender();
        if (sender == null && message.getFrom() != null) {
            sender = message.getFrom();
        }
        if (sender != null) {
            String emailAddress = sender.getAddress();
            String displayName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();
            setSenderAddressProperties(emailAddress, displayName, 203358238L, unicode, encoding);
            if (message.getFrom() == null) {
                setSenderAddressProperties(emailAddress, displayName, 6619166L, unicode, encoding);
            }
        } else {
            // no sender specified
            getProperties().remove(203292702L + unicode);
            // Without any sender, the address type, address, search key, entry id and name tags
            // are removed, each string tag in the variant picked by unicode.
            getProperties().remove(203358238L + unicode);
            getProperties().remove(203227394L);
            getProperties().remove(202965250L);
            getProperties().remove(203030558L + unicode);
        }
        if (message.getFrom() != null) {
            MailAddress from = message.getFrom();
            String emailAddress = from.getAddress();
            String searchKey = StringHelper.format("", new Object[]{StringHelper.toUpper(emailAddress)});
            // A From address always sets the sent-representing search key. Its address is kept
            // when empty or simple, and removed when non-empty and not simple.
            setPropertyData(3866882L, EncodingProvider.getAscii().getBytes(searchKey));
            long addressTag = 6619166L + unicode;
            if (!StringHelper.isNullOrEmpty(emailAddress) && !MessageHelper.isSimpleMatch(emailAddress)) {
                getProperties().remove(addressTag);
            } else {
                setPropertyData(addressTag, encoding.getBytes(emailAddress));
            }
            // The From display name goes through setSentRepresentingName, which may add the
            // address after it.
            setSentRepresentingName(from.getDisplayName());
        }
    }

    /**
     * Only the sender and sent-representing base tags are accepted; any other throws
     * NotSupportedException before anything is written.
     */
    private void setSenderAddressProperties(String emailAddress, String displayName, long mainTag, int unicode, EncodingProvider encoding) {
        long addressTag = mainTag + unicode;
        long searchKeyTag;
        long entryIdTag;
        if (mainTag == 203358238L) {
            searchKeyTag = 203227394L;
            entryIdTag = 202965250L;
        } else {
            if (mainTag != 6619166L) {
                throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
            }
            searchKeyTag = 3866882L;
            entryIdTag = 4260098L;
        }
        String searchKey = StringHelper.format("", new Object[]{StringHelper.toUpper(emailAddress)});
        byte[] searchKeyBytes = EncodingProvider.getAscii().getBytes(searchKey);
        byte[] entryId = MessageHelper.buildBlob(emailAddress, null, StringDecoder.decode(new byte[]{}));
        setPropertyData(searchKeyTag, searchKeyBytes);
        // Unlike setSenderProperties, an empty address is removed here rather than stored, so only
        // non-empty simple addresses are kept.
        if (!StringHelper.isNullOrEmpty(emailAddress) && MessageHelper.isSimpleMatch(emailAddress)) {
            setPropertyData(addressTag, encoding.getBytes(emailAddress));
        } else {
            getProperties().remove(addressTag);
        }
        // Only the sender block gets the entry id and a name in the store encoding; the
        // sent-representing block takes its name from setSentRepresentingName.
        if (mainTag == 203358238L) {
            setPropertyData(entryIdTag, entryId);
            setPropertyData(203030558L + unicode, encoding.getBytes(displayName));
        } else {
            setSentRepresentingName(displayName);
        }
    }

    private void setBodyCompressed(MailMessage message, boolean compressed) {
        // An empty mail body leaves the message without this RTF body.
        if (message.getBody().length() == 0) {
            return;
        }
        byte[] rtfBytes = MessageHelper.encodeText(MessageHelper.getMessageText(message));
        getProperties().add(269025538L, new RtfCompressedProperty(rtfBytes, compressed));
    }

    private void setBodyProperties(MailMessage message, String plainBody, String htmlBody, boolean useBodyCompression) {
        // An RTF alternate view, when present, is used as is. Otherwise RTF is built from the
        // HTML, where each relative linked-resource reference is rewritten from one fixed pattern
        // to another first, or decoded from whichever body MessageHelper.decodeEither picks.
        byte[] rtfBytes = MessageHelper.getAlternateViewBytes(message);
        try {
            if (rtfBytes == null) {
                String bodyText;
                if (!StringHelper.isNullOrEmpty(htmlBody)) {
                    // replace references to embedded resources in html
                    for (LinkedResource resource : message.getLinkedResources()) {
                        if (resource.getContentLink() != null && !resource.getContentLink().isAbsolute()) {
                            String contentLink = resource.getContentLink().toString();
                            htmlBody = StringHelper.replace(htmlBody,
                                    StringHelper.format(StringDecoder.decode(new byte[]{}),
                                    new Object[]{contentLink}),
                                    StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{contentLink}));
                        }
                    }
                    bodyText = RtfCodec.htmlToRtf(htmlBody);
                } else {
                    bodyText = MessageHelper.decodeEither(htmlBody, plainBody);
                }
                rtfBytes = MessageHelper.encodeText(bodyText);
            }
            // The compression flag from the options decides whether the RTF is compressed when
            // stored.
            RtfCompressedProperty property = new RtfCompressedProperty(rtfBytes, useBodyCompression);
            getProperties().add(property.getTag(), property);
        } catch (RuntimeException e) {
            // the message is created without the rtf body
        }
    }

    private byte[] getRecipientEntryId(String emailAddress) {
        for (MapiRecipient recipient : getRecipients()) {
            // The first recipient whose address equals the trimmed input wins, and its entry id
            // bytes are returned; with no match the result is null.
            if (StringHelper.areEqual(recipient.getEmailAddress(), StringHelper.trim(emailAddress))) {
                return recipient.properties.get_Item(268370178L).getData();
            }
        }
        return null;
    }

    /**
     * Mirrors writeToStorage for a nested message inside an attachment sub-storage: a fixed-named
     * storage is added, the embedded message is read back from the object property, and its
     * properties, recipients and attachments are written into it. Nested attachments are named by
     * loop index and handled recursively; the property stream from extractContentStream is added
     * last.
     */
    private void writeEmbeddedMessage(StorageNode storage, MapiObjectProperty property) {
        storage.addStorage(StringDecoder.decode(new byte[]{}), new StorageNode());
        MapiMessage message = readEmbeddedMessage(property);
        // 1. save properties
        for (MapiProperty subProperty : (IGenericCollection<MapiProperty>) message.getSubStorages().getValues()) {
            writeProperty((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{})), subProperty);
        }
        // 2. save recipients
        for (int i = 0; i < message.recipients.size(); i++) {
            ((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{})))
                    .addItem(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}),
                    message.recipients.get_Item(i).getContent());
        }
        // 3. save attachments
        for (int i = 0; i < message.attachments.size(); i++) {
            ((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{})))
                    .addItem(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{Integer.valueOf(i)}),
                    message.attachments.get_Item(i).getContent());
            if (message.attachments.get_Item(i).getObjectData() != null) {
                // Nested messages recurse through this method, while other object data is written
                // as an OLE storage; both first remove the fixed item from the attachment
                // sub-storage.
                if (message.attachments.get_Item(i).getObjectData().isOutlookMessage()) {
                    ((StorageNode) ((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{})))
                            .getItem(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{Integer.valueOf(i)})))
                            .removeItemByKey(StringDecoder.decode(new byte[]{}));
                    writeEmbeddedMessage(ResponseCodeFormatter.asType(((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{})))
                            .getItem(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{Integer.valueOf(i)})), StorageNode.class),
                            message.attachments.get_Item(i).getObjectData());
                } else {
                    ((StorageNode) ((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{})))
                            .getItem(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{Integer.valueOf(i)})))
                            .removeItemByKey(StringDecoder.decode(new byte[]{}));
                    writeOleObject(ResponseCodeFormatter.asType(((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{})))
                            .getItem(StringHelper.format(StringDecoder.decode(new byte[]{}),
                            new Object[]{Integer.valueOf(i)})), StorageNode.class),
                            message.attachments.get_Item(i).getObjectData());
                }
            }
        }
        MemoryStream stream = property.extractContentStream(message);
        ((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{})))
                .addStream(StringDecoder.decode(new byte[]{}), stream);
    }

    /**
     * Parses the blob written by setReplyTo: the count sits at offset 0, and entries start at
     * offset 8, after the total length. For each entry the length, flags and a 16-byte marker are
     * read; the marker picks the ANSI or Unicode name reader, and Unicode is also the default.
     */
    private static String readRecipientString(byte[] blob) {
        if (blob != null && blob.length != 0) {
            int count = BitConverter.toInt32(blob, 0);
            int offset = 8;
            com.aspose.email.internal.ae.StringBuilder builder = new com.aspose.email.internal.ae.StringBuilder();
            for (int j = 0; j < count; j++) {
                int entryLength = BitConverter.toInt32(blob, offset);
                // After an entry the offset points at the two zero bytes from
                // wrapWithLengthPrefix. A little-endian read there gives the next length shifted
                // 16 bits, so 26 reads as 1703936, which is over 1000, and the offset moves on 2
                // bytes.
                if (entryLength <= 0 || entryLength > 1000) {
                    offset += 2;
                    entryLength = BitConverter.toInt32(blob, offset);
                }
                // entry length
                offset += 4;
                // flags
                offset += 4;
                // The offset is now 24 bytes past the length field, at the marker; the name
                // readers get the position just after it.
                int entryKind = MarkerDetector.detectMarker(blob, offset);
                offset += 16;
                String name;
                switch (entryKind) {
                    case 0:
                        name = readAnsiName(blob, offset, entryLength);
                        break;
                    case 1:
                        name = readUnicodeName(blob, offset, entryLength);
                        break;
                    default:
                        name = readUnicodeName(blob, offset, entryLength);
                        break;
                }
                // Together with the earlier 20 bytes this moves to 4 + entryLength past the length
                // field, the end of the entry data.
                offset += entryLength - 20;
                builder.append(name);
                // delimiter
                if (!StringHelper.isNullOrEmpty(name) && j != count - 1) {
                    builder.append("");
                }
            }
            return builder.toString();
        }
        return StringHelper.EMPTY;
    }

    /**
     * Skips 4 more bytes, to 24 bytes into the entry, and decodes the rest as UTF-16. It splits on
     * NUL characters and returns chunk 0 alone when it equals chunk 2, or both formatted together
     * otherwise. Any failure, such as fewer than three chunks, gives an empty string.
     */
    private static String readUnicodeName(byte[] blob, int offset, int entryLength) {
        int headerSize = 24;
        offset += 4;
        try {
            String[] nameChunks = StringHelper.splitWithOptions(EncodingProvider.getUnicode().getString(blob, offset, entryLength - 24), new char[]{'\0'}, (short) 1);
            return StringHelper.areEqual(nameChunks[0], nameChunks[2]) ? nameChunks[0]
                    : StringHelper.format(StringDecoder.decode(new byte[]{}),
                    new Object[]{nameChunks[0], nameChunks[2]});
        } catch (RuntimeException e) {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Skips 8 more bytes, to 28 bytes into the entry, and decodes the rest as ASCII except the
     * last byte, which is dropped.
     */
    private static String readAnsiName(byte[] blob, int offset, int entryLength) {
        int headerSize = 28;
        offset += 4;
        offset += 4;
        return EncodingProvider.getAscii().getString(blob, offset, entryLength - 28 - 1);
    }

    private void writeOleObject(StorageNode storage, MapiObjectProperty property) {
        // The OLE storage takes the document format's GUID as its class id, or a fixed blob when
        // the format is unknown; each sub-property becomes a stream named after it.
        storage.addStorage(StringDecoder.decode(new byte[]{}),
                property.getOleDocumentFormat() == OleDocumentFormat.getUnknown()
                ? new StorageNode(new ByteBlob(StringDecoder.decode(new byte[]{}))) : new StorageNode(property.getOleDocumentFormat().getGuid()));
        for (MapiProperty subProperty : (IGenericCollection<MapiProperty>) property.getProperties().getValues()) {
            ((StorageNode) storage.getItem(StringDecoder.decode(new byte[]{}))).addStream(subProperty.getName(), new MemoryStream(subProperty.getData()));
        }
    }

    /**
     * Maps a property type to the two-byte type code used in custom field definitions: strings of
     * either kind map to 8, and a second byte of 20 marks multi-valued types. Unsupported types
     * throw NotSupportedException.
     */
    private byte[] getPropertyTypeBytes(int propertyType) {
        switch (propertyType) {
            case MapiPropertyType.PT_SHORT:
            case MapiPropertyType.PT_LONG:
                return new byte[]{3, 0};
            case MapiPropertyType.PT_FLOAT:
                return new byte[]{4, 0};
            case MapiPropertyType.PT_DOUBLE:
                return new byte[]{5, 0};
            case MapiPropertyType.PT_BOOLEAN:
                return new byte[]{11, 0};
            case MapiPropertyType.PT_STRING8:
            case MapiPropertyType.PT_UNICODE:
                return new byte[]{8, 0};
            case MapiPropertyType.PT_SYSTIME:
                return new byte[]{7, 0};
            case MapiPropertyType.PT_MV_SHORT:
            case MapiPropertyType.PT_MV_LONG:
                return new byte[]{3, 20};
            case MapiPropertyType.PT_MV_DOUBLE:
                return new byte[]{5, 20};
            case MapiPropertyType.PT_MV_BOOLEAN:
                return new byte[]{11, 20};
            case MapiPropertyType.PT_MV_STRING8:
            case MapiPropertyType.PT_MV_UNICODE:
                return new byte[]{8, 20};
            default:
                throw new NotSupportedException(StringHelper.format(StringDecoder.decode(new byte[]{}),
                        new Object[]{EnumExtensions.toString(MapiPropertyType.class, propertyType)}));
        }
    }

    /**
     * Appends a new definition to an existing list and raises the count stored at offset 2, the
     * four bytes after the two-byte header; a list with count 1 ends up with 2.
     */
    private byte[] appendRecipientEntry(byte[] userFields, String propertyName, int propertyType) {
        List accumulator = new List<>();
        accumulator.addRange(Array.toGenericList(Array.boxing(userFields)));
        accumulator.addRange(buildEntryList(propertyName, propertyType));
        // increment count
        int count = BitConverter.toInt32(toByteArray((Byte[]) accumulator.getRange(2, 4).toArray(new Byte[0])), 0);
        count++;
        accumulator.removeRange(2, 4);
        accumulator.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(count))));
        return toByteArray((Byte[]) accumulator.toArray(new Byte[0]));
    }

    /**
     * Converts boxed bytes back to primitives; null elements become 0.
     */
    byte[] toByteArray(Byte[] boxed) {
        byte[] result = new byte[boxed.length];
        for (int i = 0; i < boxed.length; i++) {
            result[i] = boxed[i] == null ? (byte) 0 : boxed[i].byteValue();
        }
        return result;
    }

    /**
     * A new list is a two-byte header value 259, a count of 1, and the single definition.
     */
    private byte[] buildRecipientEntry(String propertyName, int propertyType) {
        List accumulator = new List<>();
        accumulator.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16((short) 259))));
        accumulator.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(1))));
        accumulator.addRange(buildEntryList(propertyName, propertyType));
        return toByteArray((Byte[]) accumulator.toArray(new Byte[0]));
    }

    /**
     * One definition: int 45, the two type bytes, int 0, a short name length, the UTF-16 name, a
     * length byte, the name in the default encoding, a zero byte, eight zero bytes, int length * 2
     * + 1, a length byte, the UTF-16 name again, and int 0. The name "Ab" gives 41 bytes with 5 as
     * the doubled-length field; the byte-sized length fields keep only the low 8 bits.
     */
    private List<Byte> buildEntryList(String propertyName, int propertyType) {
        short length = (short) propertyName.length();
        byte[] unicodeName = EncodingProvider.getUnicode().getBytes(propertyName);
        byte[] asciiName = EncodingUtils.getDefaultEncoding().getBytes(propertyName);
        List accumulator = new List<>();
        accumulator.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(45))));
        accumulator.addRange(Array.toGenericList(Array.boxing(getPropertyTypeBytes(propertyType))));
        accumulator.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
        accumulator.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt16(length))));
        accumulator.addRange(Array.toGenericList(Array.boxing(unicodeName)));
        accumulator.addItem((byte) length);
        accumulator.addRange(Array.toGenericList(Array.boxing(asciiName)));
        accumulator.addItem((byte) 0);
        // 8 bytes of padding
        accumulator.addItem((byte) 0);
        accumulator.addItem((byte) 0);
        accumulator.addItem((byte) 0);
        accumulator.addItem((byte) 0);
        accumulator.addItem((byte) 0);
        accumulator.addItem((byte) 0);
        accumulator.addItem((byte) 0);
        accumulator.addItem((byte) 0);
        accumulator.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(length * 2 + 1))));
        accumulator.addItem((byte) length);
        accumulator.addRange(Array.toGenericList(Array.boxing(unicodeName)));
        accumulator.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytesInt32(0))));
        return accumulator;
    }

    final int estimateSize() {
        // Adds the property collection's total size, each attachment's stored size property (or
        // getSize() when it is absent), and each recipient's property count.
        int size = getProperties().getTotalSize();
        for (MapiAttachment attachment : getAttachments()) {
            int[] sizeHolder = {0};
            boolean hasSize = attachment.tryGetPropertyInt32(236978179L, sizeHolder);
            int attachmentSize = sizeHolder[0];
            if (hasSize) {
                size += attachmentSize;
                continue;
            }
            size += attachment.getSize();
        }
        Iterator iterator = getRecipients().iterator();
        while (iterator.hasNext()) {
            size += ((MapiRecipient) iterator.next()).getPropertyCount();
        }
        return size;
    }

    private void ensureCapacity(Stream stream) {
        MemoryStream memoryStream = ResponseCodeFormatter.asType(stream, MemoryStream.class);
        if (memoryStream != null) {
            // Capacity grows by twice the estimate on top of the current capacity, so a
            // MemoryStream target resizes less often while the storage is written.
            memoryStream.setCapacity(memoryStream.getCapacity() + estimateSize() * 2);
        }
    }

    // maps format names to switch indexes
    private static final CategoryMapping formatMap = new CategoryMapping(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}));
}
