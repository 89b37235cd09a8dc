/*
 * Models a MAPI message as a set of property collections kept side by side: a property collection,
 * sub-storages and a property stream, plus recipients and attachments. Messages come from MSG
 * files or streams, TNEF data, raw property collections, or MailMessage objects; a MailMessage
 * goes down one of four paths: TNEF part, signed content, calendar view, or plain conversion.
 * Setters and converters write tags whose low word is 0x001E for 8-bit strings or 0x001F for
 * UTF-16 strings, and removals touch both the property stream and the property collection so they
 * stay aligned. writeMsg lays the collections out as a compound-file document, and deepClone,
 * toUnicodeFormat and toAnsiFormat depend on that writer together with the reader.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayUtils;
import com.aspose.email.internal.core.BitConverter;
import com.aspose.email.internal.b.BooleanFormatter;
import com.aspose.email.internal.core.DoubleFormatter;
import com.aspose.email.internal.core.FloatFormatter;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.ICloneable;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.streams.StreamActions;
import com.aspose.email.internal.streams.StreamWriteAction;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.util.ItemFieldLookup;
import com.aspose.email.internal.types.ObjectConverter;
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
 * Represents a MAPI message object.
 */
final public class MapiMessage extends MapiMessageItemBase implements ICloneable, IMapiNodeFactory
{
    /**
     * Cache for the parsed header collection, filled on the first getHeaders call. writeMsg reads
     * it through getHeaders and turns it back into the header string property before saving, so
     * edits made on the returned collection reach the saved file.
     */
    private HeaderCollection headers;

    private static final ItemFieldLookup imageMimeTypes = new ItemFieldLookup("image/jpeg", "image/png", "image/gif", "image/bmp");

    /**
     * Builds a message with both code page fields set to zero and then clears every property,
     * recipient, attachment, property-stream entry and sub-storage. This also throws away the two
     * defaults the no-argument constructor has just written. fromCalendarMessage returns this
     * empty message when none of its calendar views yields a result.
     */
    static MapiMessage createNamedPropertyMappingStorage()
    {
        MapiMessage mapiMessage = new MapiMessage();
        mapiMessage.propertyStream.codePage = 0;
        mapiMessage.codePage = 0;

        mapiMessage.propertyCollection.clear();
        mapiMessage.recipients.clear();
        mapiMessage.attachments.clear();
        mapiMessage.propertyStream.getProperties().clear();
        mapiMessage.subStorages.clear();

        return mapiMessage;
    }

    /**
     * Initializes a new instance of the class.
     */
    public MapiMessage()
    {
        // A bare message gets 0x340D0003 set to 0x40E79, the value toUnicodeFormat also writes,
        // and an empty UTF-16 string under 0x001A001F, the tag the converters fill with class
        // strings such as IPM.Appointment.
        setProperty(MapiProperty.createLong(0x340D0003L, 0x40E79L));
        setProperty(new MapiProperty(0x001A001FL, ByteEncoding.getUnicode().getBytes("")));
    }

    MapiMessage(String sender, String to, String subject, String body, int messageFormat, boolean shouldCheckEmails)
    {
        // The recipient list check and the sender check run only when shouldCheckEmails is true.
        // The public constructors pass true, while fromCalendar passes false so that an organizer
        // address can be used as it is. When the check runs, an empty or null to throws, and a
        // non-null sender that fails isValidEmail throws ArgumentException.
        if (shouldCheckEmails)
        {
            if (StringExtensions.isNullOrEmpty(to))
            {
                throw new ArgumentNullException("", "The address of recipient can not be null or empty.");
            }

            if (sender != null && !MapiConversionHelper.isValidEmail(sender))
            {
                throw new ArgumentException("The sender address is not in a recognized format.", "from");
            }
        }

        // messageFormat must be a defined OutlookMessageFormat value. Value 1 selects the UTF-16
        // string layout below, and every other defined value selects the 8-bit layout.
        if (!com.aspose.email.system.Enum.isDefined(ObjectConverter.typeOf(OutlookMessageFormat.class), messageFormat))
        {
            throw new InvalidEnumArgumentException("format", messageFormat, ObjectConverter.typeOf(OutlookMessageFormat.class));
        }

        int isUnicodeFormat = messageFormat == 1 ? 1 : 0;

        long namedPropertyId = 0x850EL;
        String senderName = "";
        String senderEmailAddress = "";

        // Creation, modification and submit times (0x3007, 0x3008, 0x0039) all start at the
        // current time. setMailMessageProperties and fromCalendar later overwrite or remove them
        // using the source dates.
        setProperty(MapiProperty.createDateTime(0x30070040L, DateTime.getNow().Clone()));
        setProperty(MapiProperty.createDateTime(0x30080040L, DateTime.getNow().Clone()));
        setProperty(MapiProperty.createDateTime(0x00390040L, DateTime.getNow().Clone()));

        setProperty(MapiProperty.createLong(0x0FF70003L, 0L));
        setProperty(MapiProperty.createLong(0x0FF40003L, 2L));
        // 0x3FDE0003 records the code page as it is right now. fillFromMailMessage may change
        // codePage afterwards, and setMailMessageProperties writes this tag again.
        setProperty(MapiProperty.createLong(0x3FDE0003L, getCodePage()));
        setProperty(MapiProperty.createLong(0x00170003L, 1L));
        setProperty(MapiProperty.createLong(0x0E1B000BL, 0L));

        // The two branches differ only in tag type and encoding: 0x001F tags with UTF-16 bytes, or
        // 0x001E tags with the default 8-bit encoding. The marker 0x340D0003 gets 0x40E79 or
        // 0xE79, the same pair that toUnicodeFormat and toAnsiFormat write.
        if (isUnicodeFormat != 0)
        {
            setProperty(MapiProperty.createLong(0x340D0003L, 0x40E79L));
            setProperty(new MapiProperty(0x001A001FL, ByteEncoding.getUnicode().getBytes("")));
            setProperty(new MapiProperty(0x0C1E001FL, ByteEncoding.getUnicode().getBytes("")));
        }
        else
        {
            setProperty(MapiProperty.createLong(0x340D0003L, 0xE79L));
            setProperty(new MapiProperty(0x001A001EL, ByteEncoding.getDefault().getBytes("")));
            setProperty(new MapiProperty(0x0C1E001EL, ByteEncoding.getDefault().getBytes("")));
        }

        setSubject(subject);
        setBodyContent(body, 0);
        // The same sender string is stored both as the display name and as the address.
        // setSenderName runs first, so its fallback to the stored email address does not apply
        // here. A null sender leaves both properties unset.
        if (sender != null)
        {
            setSenderName(sender);
            setSenderEmailAddress(sender);
        }

        if (to != null)
        {
            // The recipient list is split on ';', each part is trimmed and empty parts are
            // skipped. Every non-empty part must pass isValidEmail, even when shouldCheckEmails is
            // false, so a single bad entry makes the whole constructor throw.
            final String[] parts = StringExtensions.split(to, ';');
            for (String part : parts)
            {
                String recipient = StringExtensions.trim(part);

                if (!StringExtensions.areEqual(recipient, StringExtensions.EMPTY))
                {
                    if (!MapiConversionHelper.isValidEmail(recipient))
                    {
                        throw new ArgumentException("The reply to address is not in a recognized format.");
                    }

                    String name = StringExtensions.EMPTY;
                    String address = StringExtensions.EMPTY;
                    // Example for a 12-character part with '<' at index 5 and '>' at index 11:
                    // name is the trimmed first 5 characters, and address is the substring from
                    // index 6 with length 11-5-1=5. A '<' at index 0, a missing '>', or a '>'
                    // before the '<' leaves name empty.
                    int startIndex = StringExtensions.indexOf(recipient, '<');

                    if (startIndex > 0)
                    {
                        int endIndex = StringExtensions.indexOf(recipient, '>');
                        if (endIndex > 0 && startIndex < endIndex)
                        {
                            name = StringExtensions.trim(StringExtensions.substring(recipient, 0, startIndex));
                            address = StringExtensions.substring(recipient, startIndex + 1, endIndex - startIndex - 1);
                        }
                    }

                    // Without a name, the whole part serves as both the address and the display
                    // name. Every recipient created here gets type 1, the same type
                    // convertMailMessage uses for To entries.
                    if (StringExtensions.isNullOrEmpty(name))
                    {
                        getRecipients().add(recipient, recipient, 1);
                    }
                    else
                    {
                        // If the brackets enclose nothing, the address is empty and the whole part
                        // is used for both values instead of a blank address.
                        getRecipients().add(StringExtensions.isNullOrEmpty(address) ? recipient : address, StringExtensions.isNullOrEmpty(address) ? recipient : name, 1);
                    }
                }
            }
        }

        // Named property 0x850E in the COMMON set starts as 8 zero bytes with type 0x0B. The flags
        // are then set to 8, the same bit setMailMessageProperties adds when the X-Unsent header
        // equals "1".
        setNamedPropertyById(0x0B, BitConverter.getBytes(0L), 0x850EL, PropertySets.COMMON.toByteArray());

        setMessageFlags(8L);
    }


    /**
     * Initializes a new instance of the class.
     * 
     * @param sender Sender address.
     * @param to List of recepients. Multiple addresses should be separated with semicolon.
     * @param subject Message subject.
     * @param body Message body.
     */
    public MapiMessage(String sender, String to, String subject, String body)
    {
        // Uses format 1, so every message built through this overload gets the UTF-16 string
        // layout and checked addresses.
        this(sender, to, subject, body, 1);
    }

    /**
     * Initializes a new instance of the class.
     * 
     * @param sender Sender address.
     * @param to List of recepients. Multiple addresses should be separated with semicolon.
     * @param subject Message subject.
     * @param body Message body.
     * @param messageFormat Destination message format.
     */
    public MapiMessage(String sender, String to, String subject, String body, int messageFormat)
    {
        // Public callers always get address validation; only code in this class can build a
        // message with the checks turned off.
        this(sender, to, subject, body, messageFormat, true);
    }

    /**
     * Wraps an existing collection as it is, without seeding defaults; fromPropertyCollection is
     * the only caller.
     */
    private MapiMessage(MapiPropertyCollection properties)
    {
        super(properties);
    }

    /**
     * Gets the reply to address string.
     */
    public String getReplyTo()
    {
        // Reply-to is kept as a binary entry-id list under 0x004F0102 and decoded on every call by
        // decodeReplyTo. When that property is missing the result is an empty string, not null.
        byte[] entryIdData = tryGetPropertyData(0x004F0102L);
        return entryIdData != null ? decodeReplyTo(entryIdData) : StringExtensions.EMPTY;
    }

    /**
     * Sets the reply to address string.
     *
     * @param value addresses separated with semicolon.
     */
    public void setReplyTo(String value)
    {
        if (value == null)
        {
            throw new ArgumentNullException("value", "The reply to address can't be null.");
        }

        // A null value is rejected before trimming. Each ';' segment is then handled on its own,
        // so the surrounding whitespace of the whole value never reaches a lookup.
        value = StringExtensions.trimEnd(StringExtensions.trim(value), new char[]{});

        byte[] entryIdData = null;
        final String[] replyToAddressArray = StringExtensions.split(value, ';');

        for (final String replyToAddress : replyToAddressArray)
        {
            if (!StringExtensions.areEqual(replyToAddress, StringExtensions.EMPTY))
            {
                // A segment that matches a recipient's email address reuses that recipient's
                // entry-id data. Any other segment must pass isValidEmail and gets a one-off entry
                // id instead. Every entry is wrapped by wrapWithLength and appended in segment
                // order.
                byte[] currentReplyToAddressEntryIdData = getRecipientDataByAddress(replyToAddress);
                if (currentReplyToAddressEntryIdData == null)
                {
                    if (!MapiConversionHelper.isValidEmail(StringExtensions.trim(replyToAddress)))
                    {
                        throw new ArgumentException("The reply to address is not in a recognized format.");
                    }

                    currentReplyToAddressEntryIdData = MapiConversionHelper.createOneOffEntryId(replyToAddress, null, "");
                }
                entryIdData = EntryIdCodec.concat(entryIdData, wrapWithLength(currentReplyToAddressEntryIdData));
            }
        }

        // Nothing is stored when no segment produced an entry. Otherwise an 8-byte header is put
        // in front: the number of split segments, then the total byte length of the wrapped
        // entries. For example, two wrapped entries of 60 and 70 bytes give a length field of 130.
        if (entryIdData != null && !StringExtensions.areEqual(value, StringExtensions.EMPTY))
        {
            entryIdData = EntryIdCodec.concat(EntryIdCodec.concat(BitConverter.getBytes(replyToAddressArray.length), BitConverter.getBytes(entryIdData.length)), entryIdData);

            setProperty(new MapiProperty(0x004F0102L, entryIdData));
            // The readable form of the list is stored as well, encoded as UTF-16 when
            // isStoreUnicodeOk is true and in the message code page otherwise.
            final byte[] replyToValues = isStoreUnicodeOk() ? ByteEncoding.getUnicode().getBytes(value) : ByteEncoding.getEncoding(getCodePage()).getBytes(value);
            setProperty(new MapiProperty(0x0050001EL, replyToValues));
        }
    }

    /**
     * Gets the normalized subject.
     */
    public String getNormalizedSubject()
    {
        checkIsDisposed();
        // Like the display getters that follow, this passes the 0x001E form of the tag to
        // tryGetPropertyString after checkIsDisposed has run.
        return tryGetPropertyString(0x0E1D001EL);
    }

    /**
     * Gets display To property.
     */
    public String getDisplayTo()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0E04001EL);
    }

    /**
     * Gets display namePrefix property.
     */
    public String getDisplayNamePrefix()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x3A45001EL);
    }

    /**
     * Gets the display name.
     */
    public String getDisplayName()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x3001001EL);
    }

    /**
     * Gets the display Cc.
     */
    public String getDisplayCc()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0E03001EL);
    }

    /**
     * Gets the display Bcc.
     */
    public String getDisplayBcc()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0E02001EL);
    }

    /**
     * Gets the sender email address.
     */
    public String getSenderEmailAddress()
    {
        checkIsDisposed();
        // Unlike the display getters, this one picks the 0x001F or 0x001E form of the tag
        // according to isStoreUnicodeOk.
        return isStoreUnicodeOk() ? tryGetPropertyString(0x0C1F001FL) : tryGetPropertyString(0x0C1F001EL);
    }

    /**
     * Sets the sender email address.
     *
     * @param value The sender email address.
     */
    public void setSenderEmailAddress(String value)
    {
        checkIsDisposed();
        // A null value becomes empty. setAddressProperty then returns without writing anything
        // when the empty string matches none of the address recognizers, so the earlier value
        // stays in place.
        if (value == null)
        {
            value = StringExtensions.EMPTY;
        }
        setAddressProperty(value, 0x0C1F001EL);
    }

    /**
     * Writes four properties for one address: search key, entry id, address type and the address
     * itself. The tag type and text encoding follow isStoreUnicodeOk. valueTag adds 1 for Unicode,
     * so 0x0C1F001E becomes 0x0C1F001F and 0x0065001E becomes 0x0065001F.
     */
    private void setAddressProperty(String address, long addressTag)
    {
        int encodingOffset = isStoreUnicodeOk() ? 1 : 0;
        ByteEncoding encoding = isStoreUnicodeOk() ? ByteEncoding.getUnicode() : ByteEncoding.getDefault();
        long valueTag = addressTag + encodingOffset;
        long searchKeyTag;
        long entryIdTag;
        long addressTypeTag;

        // Sent-representing tags use their own search key, entry id and address type properties
        switch ((int) valueTag)
        {
            case 0x0065001E:
            case 0x0065001F:
                searchKeyTag = 0x003B0102L;
                entryIdTag = 0x00410102L;
                addressTypeTag = 0x0064001EL + encodingOffset;
                break;
            default:
                searchKeyTag = 0x0C1D0102L;
                entryIdTag = 0x0C190102L;
                addressTypeTag = 0x0C1E001EL + encodingOffset;
                break;
        }

        Object pendingSearchKey = null;
        Object pendingEntryId = null;
        Object pendingAddressType = null;
        byte[] searchKey;
        byte[] entryId;
        String addressType;

        // The recognizers are tried in this order, and the first one that matches decides: valid
        // email, Exchange, X.400, fax. Each branch builds a search key from the upper-cased
        // address and a one-off entry id. Only the fax branch puts RFAX into the search key, the
        // entry id and the stored address type.
        if (MapiConversionHelper.isValidEmail(address))
        {
            searchKey = ByteEncoding.getDefault().getBytes(StringExtensions.format(StringExtensions.concatAll(new String[]{"", ""}), new Object[]{StringExtensions.toUpper(address)}));
            entryId = MapiConversionHelper.createOneOffEntryId(address, null, "");
            addressType = "";
        }
        else if (MapiConversionHelper.isExchangeAddress(address))
        {
            searchKey = ByteEncoding.getDefault().getBytes(StringExtensions.format(StringExtensions.concatAll(new String[]{"", ""}), new Object[]{StringExtensions.toUpper(address)}));
            entryId = MapiConversionHelper.createOneOffEntryId(address, null, "");
            addressType = "";
        }
        else if (MapiConversionHelper.isX400Address(address))
        {
            searchKey = ByteEncoding.getDefault().getBytes(StringExtensions.format(StringExtensions.concatAll(new String[]{"", ""}), new Object[]{StringExtensions.toUpper(address)}));
            entryId = MapiConversionHelper.createOneOffEntryId(address, null, "");
            addressType = "";
        }
        else if (MapiConversionHelper.isFaxAddress(address))
        {
            searchKey = ByteEncoding.getDefault().getBytes(StringExtensions.format(StringExtensions.concatAll(new String[]{"RFAX", ""}), new Object[]{StringExtensions.toUpper(address)}));
            entryId = MapiConversionHelper.createOneOffEntryId(address, null, "RFAX");
            addressType = "RFAX";
        }
        else
        {
            // An empty address, or one whose upper-cased form starts with UNKNOWN, returns before
            // any write, so the existing four properties stay unchanged.
            if (StringExtensions.areEqual(address, StringExtensions.EMPTY)
                    || StringExtensions.startsWith(StringExtensions.toUpper(address), "UNKNOWN")
                    || pendingSearchKey != null
                    || pendingEntryId != null
                    || pendingAddressType != null)
            {
                return;
            }
            searchKey = ByteEncoding.getDefault().getBytes(StringExtensions.format(StringExtensions.concatAll(new String[]{"", ""}), new Object[]{StringExtensions.toUpper(address)}));
            entryId = MapiConversionHelper.createOneOffEntryId(address, null, "");
            addressType = "";
        }

        // The four writes happen together, so the search key, entry id, type and address always
        // change as one set.
        setProperty(new MapiProperty(searchKeyTag, searchKey));
        setProperty(new MapiProperty(entryIdTag, entryId));
        setProperty(new MapiProperty(addressTypeTag, encoding.getBytes(addressType)));
        setProperty(new MapiProperty(valueTag, encoding.getBytes(address)));
    }

    /**
     * Gets the sender smtp address.
     */
    public String getSenderSmtpAddress()
    {
        checkIsDisposed();
        // The SMTP address is read from 0x5D01 in the tag form given by isStoreUnicodeOk, and any
        // non-empty value is returned as it is.
        String senderSmtpAddress = isStoreUnicodeOk() ? tryGetPropertyString(0x5D01001FL) : tryGetPropertyString(0x5D01001EL);

        if (!StringExtensions.isNullOrEmpty(senderSmtpAddress))
        {
            return senderSmtpAddress;
        }

        // When that value is empty, the 0x0C1F001E sender address is returned only if the sender
        // address type equals a fixed literal. Every other case yields null.
        if (StringExtensions.isNullOrEmpty(senderSmtpAddress) && "".equals(getSenderAddressType()))
        {
            return tryGetPropertyString(0x0C1F001EL);
        }

        return null;
    }

    /**
     * Sets the sender smtp address.
     *
     * @param value The sender smtp address.
     */
    public void setSenderSmtpAddress(String value)
    {
        checkIsDisposed();
        if (value == null)
        {
            value = StringExtensions.EMPTY;
        }
        // Accepted values are empty, anything whose upper-cased form starts with UNKNOWN, or a
        // valid email. Anything else throws ArgumentException with parameter name value, and
        // nothing is written.
        if (StringExtensions.areEqual(value, StringExtensions.EMPTY) || StringExtensions.startsWith(StringExtensions.toUpper(value), "UNKNOWN") || MapiConversionHelper.isValidEmail(value))
        {
            setProperty(isStoreUnicodeOk() ? new MapiProperty(0x5D01001FL, ByteEncoding.getUnicode().getBytes(value)) : new MapiProperty(0x5D01001EL, ByteEncoding.getDefault().getBytes(value)));
        }
        else
        {
            throw new ArgumentException("The sender address is not in a recognized format.", "value");
        }
    }

    /**
     * Gets the type of the sender address.
     */
    public String getSenderAddressType()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0C1E001EL);
    }

    /**
     * Gets the name of the sender.
     */
    public String getSenderName()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0C1A001EL);
    }

    /**
     * Sets the name of the sender.
     *
     * @param value The name of the sender.
     */
    public void setSenderName(String value)
    {
        checkIsDisposed();

        if (value == null)
        {
            value = StringExtensions.EMPTY;
        }
        // An empty name falls back to the stored sender email address. So calling
        // setSenderEmailAddress first and then setSenderName("") copies the address into the name;
        // if no address is stored, the name stays empty.
        if (StringExtensions.areEqual(value, StringExtensions.EMPTY))
        {
            value = !StringExtensions.isNullOrEmpty(getSenderEmailAddress()) ? getSenderEmailAddress() : StringExtensions.EMPTY;
        }

        setProperty(isStoreUnicodeOk() ? new MapiProperty(0x0C1A001FL, ByteEncoding.getUnicode().getBytes(value)) : new MapiProperty(0x0C1A001EL, ByteEncoding.getDefault().getBytes(value)));
    }

    /**
     * Gets the transport message headers.
     */
    public String getTransportMessageHeaders()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x007D001EL);
    }

    /**
     * Gets the internet message ID.
     */
    public String getInternetMessageId()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x1035001EL);
    }

    /**
     * Gets the conversation topic.
     */
    public String getConversationTopic()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0070001EL);
    }

    /**
     * Gets the sent representing email address.
     */
    public String getSentRepresentingEmailAddress()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0065001EL);
    }

    /**
     * Sets the sent representing email address.
     *
     * @param value The sent representing email address.
     */
    public void setSentRepresentingEmailAddress(String value)
    {
        checkIsDisposed();
        if (value == null)
        {
            value = StringExtensions.EMPTY;
        }
        setAddressProperty(value, 0x0065001EL);
    }

    /**
     * Gets the type of the sent representing address.
     */
    public String getSentRepresentingAddressType()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0064001EL);
    }

    /**
     * Gets the name of the sent representing.
     */
    public String getSentRepresentingName()
    {
        checkIsDisposed();
        return tryGetPropertyString(0x0042001EL);
    }

    /**
     * Sets the name of the sent representing.
     *
     * @param value The name of the sent representing.
     */
    public void setSentRepresentingName(String value)
    {
        checkIsDisposed();
        if (value == null)
        {
            value = StringExtensions.EMPTY;
        }
        // Same fallback as setSenderName, but it reads the sent-representing address written under
        // 0x0065.
        if (StringExtensions.areEqual(value, StringExtensions.EMPTY))
        {
            value = !StringExtensions.isNullOrEmpty(getSentRepresentingEmailAddress()) ? getSentRepresentingEmailAddress() : StringExtensions.EMPTY;
        }
        setProperty(isStoreUnicodeOk() ? new MapiProperty(0x0042001FL, ByteEncoding.getUnicode().getBytes(value)) : new MapiProperty(0x0042001EL, ByteEncoding.getDefault().getBytes(value)));
    }

    /**
     * Reads the date under 0x00390040. Both branches return date[0], which starts as
     * DateTime.MinValue, so a missing property gives MinValue; getClientSubmitTime then converts
     * that result to java.util.Date.
     */
    DateTime getMessageFlags()
    {
        checkIsDisposed();
        final DateTime[] date = new DateTime[]{DateTime.MinValue.Clone()};
        final boolean flags = tryGetDateTime(0x00390040L, date);
        return flags ? date[0] : date[0];
    }

    /**
     * Gets the client submit time property.
     */
    public Date getClientSubmitTime()
    {
        return DateTime.toJava(getMessageFlags());
    }

    /**
     * Uses add on both the property stream and the property collection rather than setProperty, so
     * no sub-storage entry is created and writeMsg does not save a separate stream for this date.
     */
    void writeClientSubmitTime(DateTime value)
    {
        checkIsDisposed();
        propertyStream.getProperties().add(0x00390040L, MapiProperty.createDateTime(0x00390040L, value.Clone()));
        getProperties().add(0x00390040L, MapiProperty.createDateTime(0x00390040L, value.Clone()));
    }

    /**
     * Sets the client submit time property.
     *
     * @param value The value.
     */
    public void setClientSubmitTime(Date value)
    {
        writeClientSubmitTime(DateTime.fromJava(value));
    }

    /**
     * Same pattern as getMessageFlags but for 0x0E060040; a missing value comes back as
     * DateTime.MinValue and getDeliveryTime converts it.
     */
    DateTime initFromSubStorages()
    {
        checkIsDisposed();
        final DateTime[] date = new DateTime[]{DateTime.MinValue.Clone()};
        final boolean p = tryGetDateTime(0x0E060040L, date);
        return p ? date[0] : date[0];
    }

    /**
     * Gets the delivery time property.
     */
    public Date getDeliveryTime()
    {
        return DateTime.toJava(initFromSubStorages());
    }

    /**
     * Like writeClientSubmitTime, this updates only the property stream and the property
     * collection, not the sub-storages.
     */
    void writeDeliveryTime(DateTime value)
    {
        checkIsDisposed();
        propertyStream.getProperties().add(0x0E060040L, MapiProperty.createDateTime(0x0E060040L, value.Clone()));
        getProperties().add(0x0E060040L, MapiProperty.createDateTime(0x0E060040L, value.Clone()));
    }

    /**
     * Sets the delivery time property.
     *
     * @param value The value.
     */
    public void setDeliveryTime(Date value)
    {
        writeDeliveryTime(DateTime.fromJava(value));
    }

    /**
     * Gets the message headers parsed from the transport message headers.
     */
    public HeaderCollection getHeaders()
    {
        // Parsing happens once per instance. The header text under 0x007D001E is turned into bytes
        // in the default encoding and fed to MimeParser, and the memory stream is disposed even if
        // parsing throws. Later changes to 0x007D001E are not re-read, because the cached
        // collection is returned from then on.
        checkIsDisposed();
        if (headers == null)
        {
            String s = tryGetPropertyString(0x007D001EL);
            if (StringExtensions.isNullOrEmpty(s))
            {
                headers = new HeaderCollection();
            }
            if (s != null)
            {
                MemoryStream stream = new MemoryStream(ByteEncoding.getDefault().getBytes(s));

                try
                {
                    headers = new MimeParser(stream).parseHeaders();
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

        return headers;
    }

    /**
     * <p>Gets the flags property.</p>
     */
    public long getFlags()
    {
        checkIsDisposed();

        // Only the property stream is consulted, not the property collection. The first 4 bytes of
        // 0x0E070003 are read as an unsigned value masked to 32 bits, and missing or shorter data
        // gives 0. fromCalendarMessage tests bit 0x10 of this result.
        if (propertyStream != null && propertyStream.getProperties() != null && propertyStream.getProperties().contains(0x0E070003L))
        {
            byte[] flagsData = propertyStream.getProperties().get_Item(0x0E070003L).getData();

            if (flagsData != null && flagsData.length >= 4)
            {
                return (BitConverter.toUInt32(flagsData, 0) & 0xFFFFFFFFL);
            }
        }

        return 0L;
    }

    /**
     * <p>Gets a value indicating whether a read receipt is requested.</p>
     */
    public boolean getReadReceiptRequested()
    {
        checkIsDisposed();

        // Returns true only when the property stream holds 0x0029000B with at least 4 bytes whose
        // unsigned value is exactly 1. Any other value, such as 2, reads as false.
        if (propertyStream != null && propertyStream.getProperties() != null && propertyStream.getProperties().contains(0x0029000BL))
        {
            byte[] readReceiptData = propertyStream.getProperties().get_Item(0x0029000BL).getData();

            if (readReceiptData != null && readReceiptData.length >= 4)
            {
                if (ObjectConverter.convertToLong(Long.valueOf(BitConverter.toUInt32(readReceiptData, 0)), 10) == 1L)
                {
                    return true;
                }
            }
        }

        return false;
    }

    public void setReadReceiptRequested(boolean value)
    {
        // Stores 1 or 0, matching the single value that getReadReceiptRequested treats as true.
        setProperty(value ? MapiProperty.createLong(0x0029000BL, 1L) : MapiProperty.createLong(0x0029000BL, 0L));
    }

    /**
     * Loads MapiMessage object from .msg file.
     * 
     * @param fileName The file name.
     */
    public static MapiMessage fromFile(String fileName)
    {
        // The reader is disposed in finally, also when readMessage throws. The named-property
        // mapping is set up before returning so the message is ready for named-property lookups.
        MapiMessageReader reader = new MapiMessageReader(fileName);
        try
        {
            final MapiMessage message = reader.readMessage();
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

    static MapiMessage readFromStream(Stream stream)
    {
        // The shared loader behind fromStream and deepClone. It follows the same read, set up
        // mapping and dispose order as fromFile, but works on an existing internal stream.
        MapiMessageReader reader = new MapiMessageReader(stream);
        try
        {
            final MapiMessage message = reader.readMessage();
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
     * Loads MapiMessage object from stream.
     * 
     * @param stream The stream.
     */
    public static MapiMessage fromStream(InputStream stream)
    {
        return readFromStream(Stream.fromJava(stream));
    }

    /**
     * Creates a new instance of the MapiMessage from the MapiPropertyCollection.
     * 
     * @param properties The properties storage.
     */
    public static MapiMessage fromProperties(MapiPropertyCollection properties)
    {
        // The public path always passes withRemoval true, so named-property tags are stripped from
        // the caller's collection.
        return fromPropertyCollection(properties, true);
    }

    /**
     * Loads MapiMessage object from MailMessage file.
     * 
     * @param fileName The file name.
     */
    public static MapiMessage fromMailMessage(String fileName)
    {
        if (fileName == null)
        {
            throw new ArgumentNullException("fileName");
        }
        if (fileName.length() == 0)
        {
            throw new ArgumentException("fileName should not be empty.");
        }
        return fromMailMessage(MailMessage.load(fileName));
    }

    /**
     * Creates a MapiMessage from a MailMessage object.
     * 
     * @param message The message.
     */
    public static MapiMessage fromMailMessage(MailMessage message)
    {
        if (message == null)
        {
            throw new ArgumentNullException("message");
        }
        // Without explicit options, conversion uses the ASCII-format options and not the Unicode
        // ones.
        return fromMailMessage(message, MapiConversionOptions.getASCIIFormat());
    }

    /**
     * Creates a MapiMessage from a MailMessage object.
     * 
     * @param message The message.
     * @param messageFormat Destination message format.
     */
    @Deprecated
    public static MapiMessage fromMailMessage(MailMessage message, int messageFormat)
    {
        return fromMailMessage(message, new MapiConversionOptions(messageFormat));
    }

    /**
     * Creates a MapiMessage from a MailMessage object.
     * 
     * @param message The message.
     * @param messageFormat Destination message format.
     * @param preserveSignature Whether the signature is preserved.
     */
    @Deprecated
    public static MapiMessage fromMailMessage(MailMessage message, int messageFormat, boolean preserveSignature)
    {
        MapiConversionOptions options = new MapiConversionOptions(messageFormat);
        options.setPreserveSignature(preserveSignature);
        return fromMailMessage(message, options);
    }

    /**
     * Creates a MapiMessage from a MailMessage object.
     * 
     * @param message The message.
     * @param options The conversion options.
     */
    public static MapiMessage fromMailMessage(MailMessage message, MapiConversionOptions options)
    {
        // Routing is checked in order and the first case that applies wins: TNEF part, then signed
        // content with preserveSignature set, then any text/calendar alternate view, and finally
        // the plain conversion.
        if (message == null)
        {
            throw new ArgumentNullException("message");
        }
        if (message.getTnefPart() != null)
        {
            // A RuntimeException from the TNEF-based conversion is swallowed, and the message is
            // rebuilt from the MailMessage content with convertToNewMessage instead.
            try
            {
                return convertMailMessage(message, options);
            }
            catch (final RuntimeException e)
            {
            }
            return convertToNewMessage(message, options);
        }

        if (message.isSigned() && options.getPreserveSignature())
        {
            return fromSignedMessage(message, options);
        }

        // A single text/calendar view sends the whole message to fromCalendarMessage. That path
        // uses only the format and body-compression settings from options.
        for (final AlternateView view : message.getAlternateViews())
        {
            if ("text/calendar".equals(view.getContentType().getMediaType()))
            {
                return fromCalendarMessage(message, options.getFormat(), options.getUseBodyCompression());
            }
        }

        return convertToNewMessage(message, options);
    }

    /**
     * Removes and returns all the attachments included in the message file.
     *
     * @param fileName MSG file name.
     * @return MapiAttachmentCollection object.
     */
    public static MapiAttachmentCollection removeAttachments(String fileName)
    {
        if (fileName == null)
        {
            throw new ArgumentNullException("path");
        }

        if (fileName.length() == 0)
        {
            throw new ArgumentException("path should not be empty.");
        }

        // Argument checks match those of fromMailMessage(String); the file itself is processed by
        // AttachmentRemover.
        return AttachmentRemover.remove(fileName);
    }

    /**
     * Removes and destroys all attachments included in the message file specified in the <c>fileName</c>
     * parameter.
     *
     * @param fileName MSG file name.
     */
    public static void destroyAttachments(String fileName)
    {
        if (fileName == null)
        {
            throw new ArgumentNullException("path");
        }

        if (fileName.length() == 0)
        {
            throw new ArgumentException("path should not be empty.");
        }

        AttachmentRemover.destroy(fileName);
    }

    static MapiMessage readTnef(Stream sourceStream)
    {
        // The stream must be non-null and readable; TnefConverter does all the parsing.
        if (sourceStream == null)
        {
            throw new ArgumentNullException("stream");
        }

        if (!sourceStream.canRead())
        {
            throw new NotSupportedException("stream does not support reading");
        }

        return new TnefConverter(sourceStream).read();
    }

    /**
     * Loads MapiMessage object from TNEF stream.
     * 
     * @param stream The stream.
     */
    public static MapiMessage loadFromTnef(InputStream stream)
    {
        return readTnef(Stream.fromJava(stream));
    }

    /**
     * Loads MapiMessage object from TNEF file.
     * 
     * @param fileName The file name.
     */
    public static MapiMessage loadFromTnef(String fileName)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentException("The file name is not specified");
        }

        // The file stream is disposed in finally, so it is closed even if TNEF parsing throws.
        FileStream stream = FileStreamFactory.openRead(fileName);
        try
        {
            return readTnef(stream);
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
     * Checks whether the specified file contains MSG data.
     *
     * @param fileName The file name to check.
     * @return "true" if file contains MSG data and "false" otherwise.
     */
    public static boolean isMsgFormat(String fileName)
    {
        if (StringExtensions.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException("fileName", "The file name can't be null or empty");
        }

        // The file is opened only for the signature check and always closed afterwards.
        FileStream stream = FileStreamFactory.openRead(fileName);

        try
        {
            return isMsgStream(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    static boolean isMsgStream(Stream sourceStream)
    {
        if (sourceStream == null)
        {
            throw new ArgumentNullException("stream", "The stream can't be null");
        }

        // D0 CF 11 E0 A1 B1 1A E1 compound file signature
        long magic1 = 0xE11AB1A1E011CFD0L;
        // Streams shorter than 1536 bytes (3 × 512) are rejected before anything is read. The
        // first 28 bytes come from offset 0, and the original position is restored before any
        // check. That lets callers such as createAttachment load the same stream afterwards.
        if (sourceStream.getLength() < (3 * 512))
        {
            return false;
        }

        long preservePosition = sourceStream.getPosition();

        byte[] header = new byte[28];
        sourceStream.seek(0L, 0);
        sourceStream.read(header, 0, header.length);
        sourceStream.seek(preservePosition, 0);
        // The first 8 bytes must equal the signature, and the 16-bit value at offset 26 must be 3
        // or 4. Any other value makes the method return false.
        if (BitConverter.toInt64(header, 0) != magic1)
        {
            return false;
        }

        int majorVersion = BitConverter.toUInt16(header, 26);
        return (majorVersion & 0xFFFF) == 4 || (majorVersion & 0xFFFF) == 3;
    }

    public static boolean isMsgFormat(InputStream stream)
    {
        return isMsgStream(Stream.fromJava(stream));
    }

    public void setStringPropertyValue(long tag, String value)
    {
        checkIsDisposed();
        if (value == null)
        {
            throw new ArgumentNullException("value");
        }

        // Only string tags pass this check, judged by the low byte; for example, 0x0037001F gives
        // 0x1F.
        long encodingType = tag & 0xFFL;

        if (encodingType != 0x1F && encodingType != 0x1E)
        {
            throw new ArgumentException("Tag tye is not a string.");
        }

        ByteEncoding encoding = ByteEncoding.getDefault();
        // The tag type is forced to match the store. On a Unicode store, 0x0037001E becomes
        // 0x0037001F with UTF-16 bytes; otherwise 0x0037001F becomes 0x0037001E with the default
        // encoding.
        if (isStoreUnicodeOk())
        {
            encoding = ByteEncoding.getUnicode();
            tag = (tag & 0xFFFF0000L) | 0x1FL;
        }
        else
        {
            tag = (tag & 0xFFFF0000L) | 0x1EL;
        }

        setStringProperty(subStorages, propertyStream, tag, value, encoding);
    }

    /**
     * Stores the property and maps propertyName to it in the PUBLIC_STRINGS set. It then records
     * the name in the binary named property with id 0x8540. If that blob already exists,
     * buildRecipientBlob appends a name entry and raises its count; otherwise buildStringEntry
     * starts a new blob with count 1.
     */
    public void addCustomProperty(MapiProperty property, String propertyName)
    {
        setProperty(property);
        getNamedPropertyMapping().addMapping(property, propertyName, MapiNamedPropertyMappingStorage.PUBLIC_STRINGS.toByteArray());

        long recipientsTag = findNamedPropertyTagById(0x8540);

        byte[] recipientsData = tryGetPropertyData(recipientsTag);
        if (recipientsData != null)
        {
            setProperty(MapiProperty.createBinary(recipientsTag, buildRecipientBlob(recipientsData, propertyName, property.getDataType())));
        }
        else
        {
            setNamedPropertyById(0x0102, buildStringEntry(propertyName, property.getDataType()), 0x8540L, PropertySets.COMMON.toByteArray());
        }
    }

    public IMapiMessageItem toMapiMessageItem()
    {
        // The class checks run in the order written, and the first one that matches decides the
        // wrapper type. A MapiMessage result is a deep clone, while the other types wrap this
        // instance. A class that matches none of them throws NotSupportedException naming the
        // class.
        checkIsDisposed();

        if (StringExtensions.startsWithComparison(getMessageClass(), "", (short) 5))
        {
            return ObjectConverter.castAs(deepClone(), MapiMessage.class);
        }

        if (StringExtensions.startsWithComparison(getMessageClass(), "IPM.StickyNote", (short) 5))
        {
            return new MapiNote(this);
        }

        if (StringExtensions.startsWithComparison(getMessageClass(), "IPM.Contact", (short) 5))
        {
            return new MapiContact(this);
        }

        if (StringExtensions.startsWithComparison(getMessageClass(), "IPM.DistList", (short) 5))
        {
            return new MapiDistributionList(this);
        }

        if (StringExtensions.startsWithComparison(getMessageClass(), "IPM.Activity", (short) 5))
        {
            return new MapiJournal(this);
        }

        // Calendar items match the exact class IPM.Appointment or the prefixes IPM.Appointment.
        // and IPM.Schedule.meeting. (with the dot). A class such as IPM.AppointmentX therefore
        // does not match here.
        if (StringExtensions.areEqualWithComparison(getMessageClass(), "IPM.Appointment", (short) 5) ||
            StringExtensions.startsWithComparison(getMessageClass(), "IPM.Appointment.", (short) 5) ||
            StringExtensions.startsWithComparison(getMessageClass(), "IPM.Schedule.meeting.", (short) 5))
        {
            return new MapiCalendar(this);
        }

        if (StringExtensions.startsWithComparison(getMessageClass(), "", (short) 5))
        {
            return new MapiTask(this);
        }

        throw new NotSupportedException(StringExtensions.format("The {0} message class is not supported by now", new Object[] { getMessageClass() }));
    }

    void writeTnef(Stream stream)
    {
        checkIsDisposed();
        if (stream == null)
        {
            throw new ArgumentNullException("stream");
        }

        // After the null check, all encoding is handed to TnefConverter, which is built around
        // this message.
        new TnefConverter(this).write(stream);
    }

    /**
     * Saves the MapiMessage in MS TNEF format to the stream.
     * 
     * @param stream The stream.
     */
    public void saveAsTnef(OutputStream stream)
    {
        // The anonymous StreamWriteAction adapts the Java OutputStream to the internal Stream, and
        // StreamActions.run calls writeTnef with it.
        StreamActions.run(new StreamWriteAction(stream)
        {
            @Override
            public void write(Stream stream)
            {
                MapiMessage.this.writeTnef(stream);
            }
        });
    }

    /**
     * Saves the MapiMessage in MS TNEF format to the specified file.
     *
     * @param fileName TNEF file name.
     */
    public void saveAsTnef(String fileName)
    {
        checkIsDisposed();
        if (fileName == null)
        {
            throw new ArgumentNullException("fileName");
        }
        if (fileName.length() == 0)
        {
            throw new ArgumentException("filelName should not be empty.");
        }

        // The file stream is disposed in finally, so a failed write still releases the file.
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            writeTnef(stream);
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
     * Saves the MapiMessage object to the specified file.
     * 
     * @param fileName Name of the file.
     */
    public void save(String fileName)
    {
        checkIsDisposed();
        if (fileName == null)
        {
            throw new ArgumentNullException("fileName");
        }
        if (fileName.length() == 0)
        {
            throw new ArgumentException("filelName should not be empty.");
        }
        // Same disposal pattern as saveAsTnef(String), but the document is written by writeMsg.
        FileStream stream = new FileStream(fileName, 2);
        try
        {
            writeMsg(stream);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    void writeMsg(Stream sourceStream)
    {
        checkIsDisposed();
        if (sourceStream == null)
        {
            throw new ArgumentNullException("stream");
        }
        // Builds a new compound document. The named-property mapping storage goes in first, when
        // one is present.
        MsgDocument document = new MsgDocument(new Guid(""));
        if (getNamedPropertyMapping() != null)
        {
            document.getRootStorage().addItem(getNamedPropertyMapping().getName(), getNamedPropertyMapping().getContent());
        }

        // The cached headers are turned back into 0x007D001E before the sub-storage loop, so the
        // saved header stream matches the collection. Calling getHeaders here also parses the
        // headers if that has not happened yet.
        if (getHeaders() != null && getHeaders().size() != 0)
        {
            setProperty(new MapiProperty(0x007D001EL, isStoreUnicodeOk() ? ByteEncoding.getUnicode().getBytes(headers.buildHeaderString()) : ByteEncoding.getDefault().getBytes(headers.buildHeaderString())));
        }

        for (Long keyValue : (ICollection<Long>) subStorages.getKeys())
        {
            long key = keyValue;
            // Each sub-storage key becomes a stream named __substg1.0_ followed by the tag as 8
            // hex digits; for example, 0x0037001F gives __substg1.0_0037001F.
            final String escaped = StringExtensions.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(key) });
            switch ((int) (key & 0xFFFFL))
            {
                case 0x101E:
                case 0x101F:  // MVString8 & MVString
                {
                    final MapiProperty storage = subStorages.get_Item(key);
                    // If the sub-storage entry has no multi-valued entries yet, they are copied
                    // from the property collection. This means the property collection must hold
                    // the same key whenever the multi-valued branch is taken.
                    int list = getProperties().get_Item(key).getMVEntries().size();
                    if (storage.getMVEntries().size() == 0)
                    {
                        for (int i = 0; i < list; i++)
                        {
                            storage.getMVEntries().addItem(getProperties().get_Item(key).getMVEntries().get_Item(i));
                        }
                    }
                    // 0x101F values are encoded as UTF-16, and 0x101E values in the message code
                    // page. Each value gets its own stream, and its byte length goes into a 4-byte
                    // slot of a length table, which becomes the tag's main stream.
                    ByteEncoding encoding = ((key & 0xFFFFL) == 0x101F) ? ByteEncoding.getUnicode() : ByteEncoding.getEncoding(getCodePage());
                    final MemoryStream mvStream = new MemoryStream();
                    try
                    {
                        int index = 0;
                        for (final Object mv_entry : storage.getMVEntries())
                        {
                            String v_entry = ObjectConverter.castAs(mv_entry, String.class);
                            // A value that is not a string is written as an empty string, so its
                            // slot and index are still used.
                            if (v_entry == null)
                            {
                                v_entry = StringExtensions.EMPTY;
                            }
                            byte[] encoded_entry = encoding.getBytes(StringExtensions.concatAll(new String[]{v_entry, ""}));
                            mvStream.write(BitConverter.getBytes(encoded_entry.length), 0, 4);
                            document.getRootStorage().addStream(StringExtensions.format("", new Object[]
                            {
                                escaped,
                                Integer.valueOf(index)
                            }), new MemoryStream(encoded_entry));
                            index++;
                        }
                        document.getRootStorage().addStream(escaped, new MemoryStream(mvStream.toArray()));
                    }
                    finally
                    {
                        if (mvStream != null)
                        {
                            mvStream.dispose();
                        }
                    }

                    continue;
                }
                case 0x1102:
                {
                    final MapiProperty storage = subStorages.get_Item(key);
                    int list = getProperties().get_Item(key).getMVEntries().size();
                    if (storage.getMVEntries().size() == 0)
                    {
                        for (int i = 0; i < list; i++)
                        {
                            storage.getMVEntries().addItem(getProperties().get_Item(key).getMVEntries().get_Item(i));
                        }
                    }
                    final MemoryStream mvStream = new MemoryStream();
                    try
                    {
                        int index = 0;
                        for (final Object mv_entry : storage.getMVEntries())
                        {
                            // Binary values record their lengths as 8-byte entries. Null entries
                            // are skipped without using an index, so the per-value stream indexes
                            // stay contiguous.
                            byte[] encoded_entry = ObjectConverter.castAs(mv_entry, byte[].class);
                            if (encoded_entry != null)
                            {
                                mvStream.write(BitConverter.getBytes((long) Array.boxing(encoded_entry).getLength()), 0, 8);
                                document.getRootStorage().addStream(StringExtensions.format("", new Object[]{escaped, Integer.valueOf(index)}), new MemoryStream(encoded_entry));
                                index++;
                            }
                        }
                        document.getRootStorage().addStream(escaped, new MemoryStream(mvStream.toArray()));
                    }
                    finally
                    {
                        if (mvStream != null)
                        {
                            mvStream.dispose();
                        }
                    }

                    continue;
                }
                default:
                {
                    // Every other type is written as one stream holding the property's raw data.
                    document.getRootStorage().addStream(escaped, new MemoryStream(subStorages.get_Item(key).getData()));
                    break;
                }
            }
        }

        for (int i = 0; i < recipients.size(); i++)
        {
            // Recipient storages are named by list position in 8 hex digits; for example, the
            // third recipient becomes __recip_version1.0_#00000002.
            document.getRootStorage().addItem(StringExtensions.format("__recip_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }), recipients.get_Item(i).getContent());
        }

        for (int i = 0; i < attachments.size(); i++)
        {
            // An attachment storage is numbered by its position, unless the attachment carries
            // 0x0E210003; then that Int32 is used. For example, a stored value of 5 gives
            // __attach_version1.0_#00000005.
            int index = i;

            if (attachments.get_Item(i).getProperties().contains(0x0E210003L))
            {
                index = attachments.get_Item(i).getProperties().get_Item(0x0E210003L).getInt32();
            }

            String attNo_n = StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(index) });
            document.getRootStorage().addItem(attNo_n, attachments.get_Item(i).getContent());

            // For attachments with object data, the default 3701000D stream is removed and
            // replaced by a storage. Embedded-message objects go to writeEmbeddedMessage, and all
            // other objects go to writeOleMessage.
            if (attachments.get_Item(i).getObjectData() != null)
            {
                ((StreamSource) document.getRootStorage().get_Item(attNo_n)).removeItem("__substg1.0_3701000D");
                if (attachments.get_Item(i).getObjectData().isOutlookMessage())
                {
                    writeEmbeddedMessage(ObjectConverter.castAs(document.getRootStorage().get_Item(attNo_n), StreamSource.class), attachments.get_Item(i).getObjectData());
                }
                else
                {
                    writeOleMessage(ObjectConverter.castAs(document.getRootStorage().get_Item(attNo_n), StreamSource.class), attachments.get_Item(i).getObjectData());
                }
            }
        }
        // The property stream is added last, after every sub-storage, recipient and attachment,
        // and then the whole document is saved to sourceStream.
        document.getRootStorage().addItem(getPropertyStream().getName(), getPropertyStream().getContent());
        document.save(sourceStream);
    }

    /**
     * Saves the MapiMessage to the stream in Compound file format, MS OLE2 structured storage format.
     * 
     * @param stream The stream.
     */
    public void save(OutputStream stream)
    {
        StreamActions.run(new StreamWriteAction(stream)
        {
            @Override
            public void write(Stream sourceStream)
            {
                MapiMessage.this.writeMsg(sourceStream);
            }
        });
    }

    /**
     * Tries to analyze message on bounce and gets BounceResult.
     * 
     * @return BounceResult.
     */
    public BounceResult checkBounced()
    {
        BounceAnalyzer analyzer = new BounceAnalyzer();
        // A new analyzer is created on every call, so no state carries over between checks.
        return analyzer.analyzeMapi(this);
    }

    @Override
    public IMapiNode createMapiNode(String tag)
    {
        checkIsDisposed();
        // Node creation is passed to the shared MapiNodeFactory instance after the disposal check.
        return MapiNodeFactory.getInstance().createMapiNode(tag);
    }

    @Override
    public Object deepClone()
    {
        checkIsDisposed();
        // The clone is made by a full round trip: the message is written as MSG into a memory
        // stream and read back through readFromStream. The copy shares no objects with this
        // message and gets a newly set-up named-property mapping. Because writeMsg runs, this
        // message's 0x007D001E header property is also rewritten from the cached headers.
        MemoryStream stream = new MemoryStream();
        MapiMessage clonedMailMessage;

        try
        {
            writeMsg(stream);
            clonedMailMessage = readFromStream(stream);

            stream.close();
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
        return clonedMailMessage;
    }

    static MapiMessage fromPropertyCollection(MapiPropertyCollection properties, boolean withRemoval)
    {
        if (properties == null)
        {
            throw new ArgumentNullException("properties");
        }
        // Empty collections are rejected as well as null ones, because a message needs at least
        // one property.
        if (properties.size() == 0)
        {
            throw new ArgumentException("properties should not be empty.");
        }

        if (withRemoval)
        {
            // The keys are copied into an array first, so removing entries does not disturb
            // iteration. For example, 0x8001001F >> 16 = 0x8001 falls in the named range and is
            // removed, while 0x0037001F gives 0x0037 and is kept. The caller's collection is
            // changed in place.
            long[] keys = new long[properties.size()];
            properties.getKeys().copyTo(Array.boxing(keys), 0);

            // Named properties (0x8000..0xFFFE) are dropped
            for (long key : keys)
            {
                if ((key >> 16) >= 0x8000L && ((key >> 16) <= 0xFFFEL))
                {
                    properties.remove(key);
                }
            }
        }

        return new MapiMessage(properties);
    }

    static MapiMessage convertMailMessage(MailMessage message, MapiConversionOptions options)
    {
        // Starts from the message decoded from the TNEF part and lays the envelope data of the
        // MailMessage over it.
        final MapiMessage m = message.getTnefPart().toMapiMessage();

        // unicodeAddition is 1 on a Unicode store, which turns every 0x...001E tag below into its
        // 0x...001F form.
        int isUnicode = m.isStoreUnicodeOk() ? 1 : 0;
        int unicodeAddition = isUnicode == 1 ? 1 : 0;

        // Submit and delivery times are overwritten only when the MailMessage has a real date; a
        // MinValue date keeps the TNEF values.
        if (DateTime.op_Inequality(message.getDateTime(), DateTime.MinValue))
        {
            m.setProperty(MapiProperty.createDateTime(0x00390040L, message.getDateTime().Clone()));
            m.setProperty(MapiProperty.createDateTime(0x0E060040L, message.getDateTime().Clone()));
        }

        if (message.getSender() == null && message.getFrom() != null)
        {
            // This fallback writes From into the Sender of the passed MailMessage, so the caller's
            // object gains a Sender.
            message.setSender(message.getFrom());
        }

        if (message.getSender() != null)
        {
            String sender = message.getSender().getAddress();

            // The sender address and display name are encoded as UTF-16 on a Unicode store and
            // with the message charset otherwise. An empty display name falls back to the address.
            final byte[] s1 = isUnicode == 1 ? ByteEncoding.getUnicode().getBytes(sender) : message.getCharset().getBytes(sender);

            String displayName = message.getSender().getDisplayName().length() > 0 ? message.getSender().getDisplayName() : message.getSender().getAddress();
            final byte[] s2 = isUnicode == 1 ? ByteEncoding.getUnicode().getBytes(displayName) : message.getCharset().getBytes(displayName);

            final String address = StringExtensions.format("", new Object[]{StringExtensions.toUpper(sender)});
            final byte[] b1 = ByteEncoding.getDefault().getBytes(address);

            // The same search key and one-off entry id go under both the sent-representing tags
            // (0x003B, 0x0041) and the sender tags (0x0C1D, 0x0C19). The sender address under
            // 0x0C1F is written only when it is empty or a valid email.
            m.setProperty(new MapiProperty(0x003B0102L, b1));
            m.setProperty(new MapiProperty(0x0C1D0102L, b1));

            byte[] b2 = MapiConversionHelper.createOneOffEntryId(sender, null, "");
            m.setProperty(new MapiProperty(0x00410102L, b2));
            m.setProperty(new MapiProperty(0x0C190102L, b2));

            m.setProperty(new MapiProperty(0x0042001EL + unicodeAddition, s2));
            m.setProperty(new MapiProperty(0x0C1A001EL + unicodeAddition, s2));

            m.setProperty(new MapiProperty(0x0065001EL + unicodeAddition, s1));

            if (StringExtensions.isNullOrEmpty(sender) || MapiConversionHelper.isValidEmail(sender))
            {
                m.setProperty(new MapiProperty(0x0C1F001EL + unicodeAddition, s1));
            }
        }

        if (message.getTo() != null && message.getTo().size() != 0)
        {
            // Recipients are replaced only when To is non-empty. New entries are numbered by the
            // current recipient count: To entries get type 1, CC type 2 and BCC type 3.
            m.recipients.clear();

            for (final MailAddress address : message.getTo())
            {
                final MapiRecipient newRecipientToList = new MapiRecipient(address.getAddress(), address.getDisplayName(), 1, m.getRecipients().size(), isUnicode, m.getCodePage());
                m.recipients.addMapiRecipient(newRecipientToList);
            }

            String address = MapiConversionHelper.formatAddressList(message.getTo(), options.getPreserveOriginalAddresses());
            final byte[] b = isUnicode == 1 ? ByteEncoding.getUnicode().getBytes(address) : message.getCharset().getBytes(address);
            // The display strings for To, CC and BCC are produced by formatAddressList, which
            // keeps the original address text when the options ask for it.
            m.setProperty(new MapiProperty(0x0E04001EL + unicodeAddition, b));

            // CC addresses
            if (message.getCC() != null && message.getCC().size() != 0)
            {
                for (final MailAddress address2 : message.getCC())
                {
                    final MapiRecipient newRecipientToList = new MapiRecipient(address2.getAddress(), address2.getDisplayName(), 2, m.getRecipients().size(), isUnicode, m.getCodePage());
                    m.recipients.addMapiRecipient(newRecipientToList);
                }

                address = MapiConversionHelper.formatAddressList(message.getCC(), options.getPreserveOriginalAddresses());
                final byte[] b2 = isUnicode == 1 ? ByteEncoding.getUnicode().getBytes(address) : message.getCharset().getBytes(address);
                m.setProperty(new MapiProperty(0x0E03001EL + unicodeAddition, b2));
            }

            if (message.getCC() != null)
            {
                // BCC addresses
                address = MapiConversionHelper.formatAddressList(message.getBcc(), options.getPreserveOriginalAddresses());
                final byte[] b2 = isUnicode == 1 ? ByteEncoding.getUnicode().getBytes(address) : message.getCharset().getBytes(address);
                m.setProperty(new MapiProperty(0x0E02001EL + unicodeAddition, b2));

                for (final MailAddress address2 : message.getBcc())
                {
                    final MapiRecipient newRecipientToList = new MapiRecipient(address2.getAddress(), address2.getDisplayName(), 3, m.getRecipients().size(), isUnicode, m.getCodePage());
                    m.recipients.addMapiRecipient(newRecipientToList);
                }
            }
        }

        long flags = 0x1L;
        // Attachments
        if (m.getAttachments().size() > 0)
        {
            flags |= 0x10L;
        }

        // Flags start at 1 and gain 0x10 when attachments exist; for example, one attachment gives
        // 0x11. Any earlier flags are replaced.
        m.setMessageFlags(flags);

        // Convert to required format
        if (options.getFormat() == 1 && isUnicode == 0)
        {
            // When the stored format differs from the requested one, the result is a converted
            // deep clone: format 1 on an 8-bit message goes through toUnicodeFormat, and format 0
            // on a Unicode message through toAnsiFormat.
            return m.toUnicodeFormat();
        }
        if (options.getFormat() == 0 && isUnicode == 1)
        {
            return m.toAnsiFormat();
        }
        return m;
    }

    static MapiMessage convertToNewMessage(MailMessage message, MapiConversionOptions options)
    {
        // Builds a fresh message in the requested format and hands it to fillFromMailMessage,
        // which replaces recipients, attachments and content.
        return fillFromMailMessage(message, new MapiMessage(null, "", StringExtensions.EMPTY, StringExtensions.EMPTY, options.getFormat()), options);
    }

    static MapiMessage fromMailMessageWithNamedProperties(MailMessage message, NamedPropertyValue[] properties)
    {
        MapiMessage result = fromMailMessage(message);
        // The named values are added after conversion, so they land in the mapping storage that
        // the conversion produced.
        result.addNamedProperties(properties);
        return result;
    }

    MapiMessage toUnicodeFormat()
    {
        // Works on a deep clone and leaves this message untouched. 8-bit strings are decoded with
        // the current code page and re-encoded as UTF-16 in the clone's top-level properties,
        // sub-storages, recipients and attachments.
        MapiMessage m = (MapiMessage) this.deepClone();
        ByteEncoding encoding = ByteEncoding.getEncoding(getCodePage());

        convertStringProperties(m.getProperties(), m.getPropertyStream(), encoding);
        convertStringProperties(m.getSubStorages(), m.getPropertyStream(), encoding);

        for (MapiRecipient recipient : m.getRecipients())
        {
            convertStringProperties(m.getProperties(), m.getPropertyStream(), encoding);
            convertStringProperties(recipient.getSubStorages(), recipient.getPropertyStream(), encoding);
        }

        for (MapiAttachment attachment : m.getAttachments())
        {
            convertStringProperties(attachment.getSubStorages(), attachment.getPropertyStream(), encoding);

            // An attachment that already records a size under 0x0E200003 gets it recalculated,
            // because UTF-16 strings change the byte counts.
            if (attachment.getProperties().contains(0x0E200003L))
            {
                attachment.setProperty(MapiProperty.createLong(0x0E200003L, attachment.calculateSize()));
            }
        }

        // The marker 0x340D0003 is set to 0x40E79 directly in the clone's property stream, the
        // same value a new Unicode message starts with.
        MapiProperty token = MapiProperty.createLong(0x340D0003L, 0x40E79L);
        m.getPropertyStream().getProperties().add(0x340D0003L, token);

        return m;
    }

    MapiMessage toAnsiFormat()
    {
        // The reverse of toUnicodeFormat on a deep clone: UTF-16 strings go back to the default
        // 8-bit encoding, and the marker becomes 0xE79.
        MapiMessage m = (MapiMessage) this.deepClone();

        convertAnsiStrings(m.getProperties(), m.getPropertyStream());
        convertAnsiStrings(m.subStorages, m.getPropertyStream());

        for (MapiRecipient recipient : m.getRecipients())
        {
            convertAnsiStrings(recipient.getSubStorages(), recipient.getPropertyStream());
        }

        for (MapiAttachment attachment : m.getAttachments())
        {
            convertAnsiStrings(attachment.getSubStorages(), attachment.getPropertyStream());
        }

        MapiProperty token = MapiProperty.createLong(0x340D0003L, 0xE79L);
        m.getPropertyStream().getProperties().add(0x340D0003L, token);

        return m;
    }

    @Override
    public void setProperty(MapiAttachment value, long unused, long tag)
    {
        // In evaluation license mode, an attachment that arrives when three are already present is
        // dropped. A fixed notice is then set as the subject, or appended with a '-' separator;
        // the contains check keeps it from being appended again.
        if (LicenseManager.getLicenseMode() == LicenseMode.Evaluation)
        {
            if (getAttachments().size() >= 3)
            {
                if (StringExtensions.isNullOrEmpty(getSubject()))
                {
                    setSubject("Evaluation copy of Aspose.Email limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license.");
                }
                else if (!StringExtensions.contains(getSubject(), "Evaluation copy of Aspose.Email limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license."))
                {
                    setSubject(StringExtensions.format("{0}-{1}", new Object[]{getSubject(), "Evaluation copy of Aspose.Email limits to extract only 3 attachments in the messages. Please contact sales@vendor.example to purchase a valid license."}));
                }
                return;
            }
        }

        attachments.addMapiAttachment(value);
    }

    @Override
    public void setProperty(MapiRecipient value, long unused, long tag)
    {
        // Recipients are appended in the order the callback delivers them, which fixes their
        // storage numbers in writeMsg.
        recipients.addMapiRecipient(value);
    }

    @Override
    public void setProperty(long intVal, long unused, long tag)
    {
        // Only the low byte of intVal is kept, inside a 4-byte array; for example, 0x1FF is stored
        // as FF 00 00 00. The value goes only into the property collection, never into the stream
        // or sub-storages.
        final byte[] intArray = new byte[]{(byte) (intVal & 0xFFL), 0, 0, 0};
        MapiProperty property = new MapiProperty(tag, MapiProperty.DEFAULT_FLAGS, intArray);
        propertyCollection.add(tag, property);
    }

    @Override
    public void setPropertySet(MapiProperty value, long unused, long tag)
    {
        // Always written to the property stream, but added to the property collection only when
        // absent, so an existing collection entry is kept.
        propertyStream.propertyCollection.add(tag, value);

        if (!propertyCollection.contains(tag))
        {
            propertyCollection.add(tag, value);
        }
    }

    @Override
    public void setProperty(MapiPropertyStream value, long unused, long tag)
    {
        // Replaces the whole property stream; the cast requires a MapiMessagePropertyStream.
        propertyStream = (MapiMessagePropertyStream) value;
    }

    @Override
    public void setProperty(MapiProperty property, long unused, long tag)
    {
        // Every property except 0x1009001E is also recorded as a sub-storage, so writeMsg saves it
        // as its own stream; 0x1009001E stays only in the property collection.
        if (tag != 0x1009001EL)
        {
            subStorages.add(tag, property);
        }
        propertyCollection.add(tag, property);
    }

    @Override
    public void setNamedPropertyMapping(MapiNamedPropertyMappingStorage value)
    {
        // Replaces the mapping storage that writeMsg saves first and that addNamedProperties
        // changes.
        namedPropertyMappingStorage = value;
    }

    private static MapiMessage fromSignedMessage(MailMessage message, MapiConversionOptions options)
    {
        final String contentType = message.getHeaders().get_Item("Content-Type");
        final ContentType contentType2 = new ContentType(contentType);
        // isUnicode is 1 for format 1 and turns 0x001E tags into 0x001F below.
        int isUnicode = options.getFormat() == 1 ? 1 : 0;
        String messageClass = "IPM.Note.SMIME";
        // The regular conversion runs first. The block below then changes it only for
        // multipart/signed and the two pkcs7 media types; any other type keeps the plain result
        // without the S/MIME class.
        MapiMessage smimeMessage = fillFromMailMessage(message, new MapiMessage(null, "", StringExtensions.EMPTY, StringExtensions.EMPTY, options.getFormat()), options);
        if ("multipart/signed".equals(contentType2.getMediaType()) || "application/pkcs7-mime".equals(contentType2.getMediaType()) || "application/x-pkcs7-mime".equals(contentType2.getMediaType()))
        {
            if ("multipart/signed".equals(contentType2.getMediaType()))
            {
                messageClass = StringExtensions.concat(messageClass, ".MultipartSigned");
            }
            else
            {
                // For pkcs7 content, the body tag 0x1000 in the chosen format is removed from both
                // the sub-storages and the properties.
                smimeMessage.subStorages.remove(0x1000001EL + isUnicode);
                smimeMessage.getProperties().remove(0x1000001EL + isUnicode);
            }
            // The class becomes IPM.Note.SMIME, with .MultipartSigned appended for
            // multipart/signed. The converted attachments are then cleared, so the signed payload
            // is the only attachment left.
            smimeMessage.setProperty(MapiProperty.createBinary(0x001A001EL + isUnicode, MapiConversionHelper.encodeString(messageClass, options.getFormat())));
            smimeMessage.getAttachments().clear();
            smimeMessage.setBodyTextLess(30 + isUnicode, MapiConversionHelper.encodeString(contentType, options.getFormat()), "content-type", new Guid(""));
            final MemoryStream content = new MemoryStream();
            try
            {
                final MapiAttachment att = new MapiAttachment();
                // The payload attachment gets method 1 (0x3705), a MIME tag taken from the media
                // type, and number 0 (0x0E21).
                att.setProperty(MapiProperty.createLong(0x37050003L, 1L));
                att.setProperty(new MapiProperty(0x370E001EL + isUnicode, MapiConversionHelper.encodeString(contentType2.getMediaType(), options.getFormat())));
                att.setProperty(MapiProperty.createLong(0x0E210003L, 0L));
                if ("multipart/signed".equals(contentType2.getMediaType()))
                {
                    // For multipart/signed, a deep clone of the whole message, with only its
                    // Content-Type header left, is saved as EML with signed content preserved, and
                    // the caller's headers stay untouched. Otherwise the attachment is named
                    // smime.p7m and holds the first attachment's content.
                    final MailMessage messageBody = message.deepClone();
                    messageBody.getHeaders().clear();
                    messageBody.getHeaders().add("Content-Type", contentType);
                    final EmlSaveOptions saveOptions = SaveOptions.getDefaultEml();
                    saveOptions.setPreserveSignedContent(true);
                    messageBody.saveToStream(content, saveOptions);
                }
                else
                {
                    att.setProperty(new MapiProperty(0x3707001EL + isUnicode, MapiConversionHelper.encodeString("smime.p7m", options.getFormat())));
                    message.getAttachments().get_Item(0).writeContentTo(content);
                }
                att.setProperty(new MapiProperty(0x37010102L, content.toArray()));
                smimeMessage.getAttachments().addMapiAttachment(att);
            }
            finally
            {
                if (content != null)
                {
                    content.dispose();
                }
            }
        }

        // Each header key of the source message is passed to FollowUpManager.addCategory for the
        // result.
        if (message.getHeaderKeys() != null && smimeMessage != null)
        {
            final String[] kw = message.getHeaderKeys();
            for (final String k : kw)
            {
                FollowUpManager.addCategory(smimeMessage, k);
            }
        }

        return smimeMessage;
    }

    private static MapiMessage fromCalendarMessage(MailMessage message, int format, boolean compressBody)
    {
        // Starts from an empty storage message and replaces it with fromCalendar's result for
        // every text/calendar view that loads; the last such view wins.
        MapiMessage m = createNamedPropertyMappingStorage();

        for (final AlternateView view : message.getAlternateViews())
        {
            if ("text/calendar".equals(view.getContentType().getMediaType()))
            {
                // The content stream is rewound first, because an earlier read may have left it
                // somewhere other than the start.
                if (view.getContentStream().getPosition() != 0L)
                {
                    view.getContentStream().seek(0L, 0);
                }
                final CalendarDocument cal = CalendarDocument.load(view.getContentStream());
                if (cal != null)
                {
                    // The fallback organizer is the string form of From when From has a non-empty
                    // address, and empty otherwise; fromCalendar uses it only when the VEVENT has
                    // no organizer.
                    m = fromCalendar(cal, format, message.getFrom() != null ? (StringExtensions.isNullOrEmpty(message.getFrom().getAddress()) ? StringExtensions.EMPTY : message.getFrom().toString()) : StringExtensions.EMPTY);
                }
            }
        }

        if (message.getAttachments().size() != 0)
        {
            // With attachments present, 0x0E1B000B is set to 1 and flag 0x10 is added if it is
            // missing; for example, flags 0x1 become 0x11.
            m.setProperty(MapiProperty.createLong(0x0E1B000BL, 1L));
            if ((m.getFlags() & 0x10L) != 0x10L)
            {
                m.setMessageFlags(m.getFlags() | 0x10L);
            }
        }

        for (Iterator localIterator2 = message.getAttachments().iterator(); localIterator2.hasNext();)
        {
            final Attachment att = (Attachment) localIterator2.next();
            m.addAttachment(att, format, true);
        }

        // Mail properties are applied only when the subject is non-empty and the body and From are
        // non-null. setMailMessageProperties then overwrites the dates, subject, addresses and
        // body that fromCalendar set.
        if (!StringExtensions.isNullOrEmpty(message.getSubject())
                && message.getBody() != null
                && message.getFrom() != null)
        {
            final MapiConversionOptions options = new MapiConversionOptions(format);
            options.setUseBodyCompression(compressBody);
            m.setMailMessageProperties(message, options);
        }

        if (message.getHeaderKeys() != null && m != null)
        {
            final String[] kw = message.getHeaderKeys();
            for (final String k : kw)
            {
                FollowUpManager.addCategory(m, k);
            }
        }
        return m;
    }

    private static MapiMessage fillFromMailMessage(MailMessage message, MapiMessage m, MapiConversionOptions options)
    {
        // Original dates are kept if either the options or the message ask for it.
        final boolean preserveOriginalDates = options.getPreserveOriginalDates() | message.getPreserveOriginalDates();

        // The code page comes from the charset unless the encoding name equals Unicode. Code page
        // 20866 is replaced by the charset's Windows code page. This must happen before
        // setMailMessageProperties, which encodes strings with codePage.
        if (message.getCharset() != null && StringExtensions.compare(message.getCharset().getEncodingName(), "Unicode", (short) 5) != 0)
        {
            m.codePage = message.getCharset().getCodePage() == 20866 ? message.getCharset().getWindowsCodePage() : message.getCharset().getCodePage();
        }

        m.setMailMessageProperties(message, options);

        // Recipients and attachments are rebuilt from scratch. With preserveOriginalAddresses, the
        // original address string is used with double quotes replaced by spaces. A To entry with
        // an empty address string falls back to its display name; CC and BCC entries have no such
        // fallback.
        m.recipients.clear();
        m.attachments.clear();

        for (final MailAddress address : message.getTo())
        {
            final String addressStr = options.getPreserveOriginalAddresses() ? StringExtensions.replace(address.getOriginalAddressString(), "\"", " ") : address.getAddress();
            final MapiRecipient newRecipientToList = new MapiRecipient(StringExtensions.isNullOrEmpty(addressStr) ? address.getDisplayName() : addressStr, address.getDisplayName(), 1, m.getRecipients().size(), options.getFormat(), m.getCodePage());
            m.recipients.addMapiRecipient(newRecipientToList);
        }
        for (final MailAddress address2 : message.getCC())
        {
            final String addressStr = options.getPreserveOriginalAddresses() ? StringExtensions.replace(address2.getOriginalAddressString(), "\"", " ") : address2.getAddress();
            final MapiRecipient newRecipientToList = new MapiRecipient(addressStr, address2.getDisplayName(), 2, m.getRecipients().size(), options.getFormat(), m.getCodePage());
            m.recipients.addMapiRecipient(newRecipientToList);
        }
        for (final MailAddress address2 : message.getBcc())
        {
            final String addressStr = options.getPreserveOriginalAddresses() ? StringExtensions.replace(address2.getOriginalAddressString(), "\"", " ") : address2.getAddress();

            final MapiRecipient newRecipientToList = new MapiRecipient(addressStr, address2.getDisplayName(), 3, m.getRecipients().size(), options.getFormat(), m.getCodePage());
            m.recipients.addMapiRecipient(newRecipientToList);
        }

        // Only Reply-To addresses that pass isValidEmail or match a recipient are joined as "a; b;
        // " and passed to setReplyTo. If none qualify, the reply-to property is not set.
        if (message.getReplyToList() != null && message.getReplyToList().size() != 0)
        {
            String replyTo = StringExtensions.EMPTY;
            for (MailAddress rAddress : message.getReplyToList())
            {
                if (MapiConversionHelper.isValidEmail(rAddress.getAddress()) || m.getRecipientDataByAddress(rAddress.getAddress()) != null)
                {
                    replyTo = StringExtensions.concat(replyTo, StringExtensions.format("{0}; ", new Object[]{rAddress.getAddress()}));
                }
            }
            if (!StringExtensions.isNullOrEmpty(replyTo))
            {
                m.setReplyTo(replyTo);
            }
        }

        for (final Iterator localIterator2 = message.getAttachments().iterator(); localIterator2.hasNext();)
        {
            Attachment att = (Attachment) localIterator2.next();

            m.addAttachment(att, options.getFormat(), preserveOriginalDates);
        }

        int calNo = 1;
        for (int resNo = 0; resNo < message.getAlternateViews().size(); resNo++)
        {
            if (message.getAlternateViews().get_Item(resNo).getLinkedResources() != null)
            {
                for (int res_n = 0; res_n < message.getAlternateViews().get_Item(resNo).getLinkedResources().size(); res_n++)
                {
                    // Linked resources of alternate views are numbered resNo*10+res_n+1; for
                    // example, the third resource of the second view gets 1*10+2+1 = 13.
                    m.addLinkedResource(message.getAlternateViews().get_Item(resNo).getLinkedResources().get_Item(res_n), options.getFormat(), resNo * 10 + res_n + 1, preserveOriginalDates);
                }
            }
            // Each text/calendar view is also stored as an attachment named from its content type,
            // or from a running counter starting at 1 when it has no name.
            if ("text/calendar".equals(message.getAlternateViews().get_Item(resNo).getContentType().getMediaType()))
            {
                String fileName = !StringExtensions.isNullOrEmpty(message.getAlternateViews().get_Item(resNo).getContentType().getName()) ?
                                        message.getAlternateViews().get_Item(resNo).getContentType().getName() :
                                        StringExtensions.format("", new Object[]{Integer.valueOf(calNo++)});
                m.addAttachment(new Attachment(message.getAlternateViews().get_Item(resNo).getContentStream(), fileName, message.getAlternateViews().get_Item(resNo).getContentType().getMediaType()), options.getFormat(), preserveOriginalDates);
            }
        }

        for (int res_n = 0; res_n < message.getLinkedResources().size(); res_n++)
        {
            // Linked resources of the message itself are numbered from 1 in list order.
            m.addLinkedResource(message.getLinkedResources().get_Item(res_n), options.getFormat(), res_n + 1, preserveOriginalDates);
        }

        // When there are no attachments but linked resources exist, a boolean named property
        // 0x8514 in the COMMON set, with value 1, is added at the next free id of type 0x000B.
        if (message.getAttachments().size() == 0 && message.getLinkedResources().size() != 0)
        {
            MapiProperty p = MapiProperty.createLong(m.getNamedPropertyMapping().getNextAvailablePropertyId(0x000B), 1L);

            m.setProperty(p);
            m.getNamedPropertyMapping().addMapping(p, 0x8514L, PropertySets.COMMON.toByteArray());
        }
        m.setHasAttachmentFlag();
        if (message.getHeaderKeys() != null && m != null)
        {
            final String[] kw = message.getHeaderKeys();
            for (final String k : kw)
            {
                FollowUpManager.addCategory(m, k);
            }
        }
        return m;
    }

    static private void convertStringProperties(MapiPropertyCollection collection, MapiPropertyStream propertyStream, ByteEncoding encoding)
    {
        ArrayList keysToRemove = new ArrayList();
        ArrayList propertiesToAdd = new ArrayList();

        // Only the 8-bit string types are touched: single values of type 0x001E and multi-valued
        // entries of type 0x101E.
        for (Long tagValue : (ICollection<Long>) collection.getKeys())
        {
            long propertyTag = tagValue;
            MapiProperty property = collection.get_Item(propertyTag);

            if (property.getDataType() == 0x001E || (int) (propertyTag & 0xFFFFL) == 0x001E)
            {
                // Change property tag
                long key = (propertyTag & 0xFFFF0000L) | 0x1FL;
                // Example: tag 0x0037001E becomes key 0x0037001F. Non-empty data is decoded with
                // encoding, or read as the property's own string when encoding is null, and
                // re-encoded as UTF-16. Empty data stays empty.
                byte[] data = property.getData();

                if (property.getData().length > 0)
                {
                    data = ByteEncoding.getUnicode().getBytes(encoding == null ? property.getString() : encoding.getString(property.getData()));
                }

                // Change size and tag at the same time
                if (propertyStream.getProperties().contains(propertyTag))
                {
                    MapiProperty streamProperty = propertyStream.getProperties().get_Item(propertyTag);
                    propertyStream.getProperties().remove(propertyTag);
                    // The stream entry's size grows by 2 for the two-byte terminator. Data and tag
                    // are changed only when the property stream holds the tag. Otherwise the
                    // property keeps its old tag and is re-added under the same key.
                    streamProperty.setDataSize(data.length + 2);
                    streamProperty.setTag(key);
                    propertyStream.getProperties().add(key, streamProperty);
                    property.setData(data);
                    property.setTag(key);
                }

                keysToRemove.addItem(propertyTag);
                propertiesToAdd.addItem(property);
            }

            if (property.getDataType() == 0x101E || (int) (propertyTag & 0xFFFFL) == 0x101E)
            {
                // Change property tag
                long key = (propertyTag & 0xFFFF0000L) | 0x101FL;

                // Change tag in the property stream as well
                if (propertyStream.getProperties().contains(propertyTag))
                {
                    // Multi-valued 8-bit strings only have their type changed from 0x101E to
                    // 0x101F; their values are not re-encoded here.
                    MapiProperty streamProperty = propertyStream.getProperties().get_Item(propertyTag);
                    propertyStream.getProperties().remove(propertyTag);
                    streamProperty.setTag(key);
                    propertyStream.getProperties().add(key, streamProperty);
                    property.setTag(key);
                }

                keysToRemove.addItem(propertyTag);
                propertiesToAdd.addItem(property);
            }
        }

        // Changes are applied after the loop, removals before additions, so the collection is
        // never changed while it is being iterated.
        for (Long key : (Iterable<Long>) keysToRemove)
        {
            collection.remove(key);
        }

        for (MapiProperty property : (Iterable<MapiProperty>) propertiesToAdd)
        {
            collection.add(property.getTag(), property);
        }
    }

    // Force ANSI strings conversion
    static private void convertAnsiStrings(MapiPropertyCollection collection, MapiPropertyStream propertyStream)
    {
        // Mirror of convertStringProperties for 0x001F single values only: data goes to the
        // default encoding, and the stream size adds 1 for the one-byte terminator. Multi-valued
        // UTF-16 strings are left as they are.
        ArrayList keysToRemove = new ArrayList();
        ArrayList propertiesToAdd = new ArrayList();

        for (Long tagValue : (ICollection<Long>) collection.getKeys())
        {
            long propertyTag = tagValue;
            MapiProperty property = collection.get_Item(propertyTag);

            if (property.getDataType() == 0x001F || (int) (propertyTag & 0xFFFFL) == 0x001F)
            {
                // Change property tag
                long key = (propertyTag & 0xFFFF0000L) | 0x1EL;
                byte[] data = property.getData();

                if (property.getData().length > 0)
                {
                    data = ByteEncoding.getDefault().getBytes(property.getString());
                }

                // Change size and tag at the same time
                if (propertyStream.getProperties().contains(propertyTag))
                {
                    MapiProperty streamProperty = propertyStream.getProperties().get_Item(propertyTag);
                    propertyStream.getProperties().remove(propertyTag);
                    streamProperty.setDataSize(data.length + 1);
                    streamProperty.setTag(key);
                    propertyStream.getProperties().add(key, streamProperty);
                    property.setData(data);
                    property.setTag(key);
                }

                keysToRemove.addItem(propertyTag);
                propertiesToAdd.addItem(property);
            }
        }

        for (Long key : (Iterable<Long>) keysToRemove)
        {
            collection.remove(key);
        }

        for (MapiProperty property : (Iterable<MapiProperty>) propertiesToAdd)
        {
            collection.add(property.getTag(), property);
        }
    }

    private static byte[] wrapWithLength(byte[] data)
    {
        // Layout of one wrapped entry: the 4-byte length of data, the data itself, and then the
        // bytes of an integer zero. For example, a 50-byte entry id is stored as length 50, then
        // 50 bytes, then the zero.
        return EntryIdCodec.concat(EntryIdCodec.concat(BitConverter.getBytes(data.length), data), BitConverter.toBytes(ObjectConverter.convertToInt(Integer.valueOf(0), 9)));
    }

    private void setAnsiMessageClass(String value)
    {
        // All three collections must already hold 0x001A001E. The collection and sub-storage
        // copies get the new bytes in the default encoding.
        propertyCollection.get_Item(0x001A001EL).updateData(ByteEncoding.getDefault().getBytes(value));
        subStorages.get_Item(0x001A001EL).updateData(ByteEncoding.getDefault().getBytes(value));

        // The 8-byte property stream entry stores the character count plus one in bytes 0 to 3,
        // with byte 4 set to 3; for example, IPM.Note (8 characters) stores 9.
        byte[] prop = new byte[8];
        Array.boxing(BitConverter.getBytes(value.length() + 1)).copyTo(Array.boxing(prop), 0);
        prop[4] = 3;

        propertyStream.propertyCollection.get_Item(0x001A001EL).updateData(prop);
    }

    private void addNamedProperties(NamedPropertyValue[] properties)
    {
        // Existing name storage
        MemoryStream names = new MemoryStream();
        try
        {
            // The existing name stream (0x00040102) and index stream (0x00030102) are copied into
            // memory streams, extended, and written back at the end.
            names.write(namedPropertyMappingStorage.getProperties().get_Item(0x00040102L).getData(), 0, namedPropertyMappingStorage.getProperties().get_Item(0x00040102L).getData().length);

            // Existing index storage
            MemoryStream idxs = new MemoryStream();
            try
            {
                idxs.write(namedPropertyMappingStorage.getProperties().get_Item(0x00030102L).getData(), 0, namedPropertyMappingStorage.getProperties().get_Item(0x00030102L).getData().length);

                // Process specified properties
                for (NamedPropertyValue np : properties)
                {
                    // The name outlookmessageclass does not create a named property; it rewrites
                    // the 8-bit message class through setAnsiMessageClass.
                    if ("outlookmessageclass".equals(np.getName()))
                    {
                        setAnsiMessageClass(np.getValue());
                        continue;
                    }
                    String value = UrlCodec.unescapeHtml(np.getValue());
                    // keyOffset is the byte offset where this name will start in the name stream.
                    long keyOffset = names.getLength();

                    // Add name to name storage, padded to 4 bytes
                    byte[] stringnamebuff = ByteEncoding.getUnicode().getBytes(np.getName());
                    // Each name is written as its 4-byte UTF-16 byte length plus the bytes, then
                    // padded so the stream length is a multiple of 4. For example, abc from an
                    // aligned start adds 4+6=10 bytes plus 2 padding bytes, while ab adds 8 and
                    // needs no padding.
                    names.write(BitConverter.getBytes(stringnamebuff.length), 0, 4);
                    names.write(stringnamebuff, 0, stringnamebuff.length);

                    if ((names.getLength() % 4L) > 0L)
                    {
                        byte[] empty = new byte[(int) (4L - (names.getLength() % 4L))];
                        names.write(empty, 0, empty.length);
                    }

                    // Index entries are 8 bytes each (4-byte name offset, 2-byte set number 5,
                    // 2-byte index), so 24 existing bytes give indexOffset 3.
                    int indexOffset = (int) (idxs.getLength() / 8L);

                    // Add name index
                    idxs.write(BitConverter.toBytes(keyOffset), 0, 4);

                    int guid = 5;
                    idxs.write(BitConverter.toBytes(guid), 0, 2);
                    idxs.write(BitConverter.toBytes(indexOffset), 0, 2);

                    // Set property
                    long value_id = 0x8000L + (indexOffset & 0xFFFF);
                    // The property id is 0x8000 plus indexOffset, shifted into the high word and
                    // combined with the type; for example, index 3 with type 0x001E gives
                    // 0x8003001E.
                    long tag = (value_id << 16) | np.getType();
                    String str_value = "__substg1.0_" + LongFormatter.format(tag, "");

                    byte[] propertyData = new byte[8];

                    MapiProperty property;
                    // The value text is parsed according to the requested type and stored in an
                    // 8-byte buffer or in fixed-size bytes. Types not listed here are stored as
                    // 8-bit strings with a stream name and flags 6.
                    switch (np.getType())
                    {
                        case 0x0002:
                        case 0x000B:
                        {
                            Array.boxing(BitConverter.toBytes(BooleanFormatter.parse(value))).copyTo(Array.boxing(propertyData), 0);
                            property = new MapiProperty(tag, propertyData);
                            break;
                        }
                        case 0x0003:
                        {
                            Array.boxing(BitConverter.getBytes(IntFormatter.parse(value))).copyTo(Array.boxing(propertyData), 0);
                            property = new MapiProperty(tag, propertyData);
                            break;
                        }
                        case 0x0004:
                        {
                            Array.boxing(BitConverter.toBytes(FloatFormatter.parse(value))).copyTo(Array.boxing(propertyData), 0);
                            property = new MapiProperty(tag, propertyData);
                            break;
                        }
                        case 0x0005:
                            property = new MapiProperty(tag, BitConverter.toBytes(DoubleFormatter.parse(value)));
                            break;

                        case 0x0006:
                        {
                            // The currency type is scaled by 10000 into a long; for example, 1.5
                            // becomes 15000.
                            long val = (long) (FloatFormatter.parse(value) * 10000.0F);
                            property = new MapiProperty(tag, BitConverter.getBytes(val));
                            break;
                        }

                        case 0x0014:
                        {
                            property = new MapiProperty(tag, BitConverter.getBytes(LongFormatter.parse(value)));
                            break;
                        }
                        case 0x0040:
                        {
                            property = MapiProperty.createDateTime(tag, (DateTime.parse(value)).Clone());
                            break;
                        }
                        default:
                        {
                            property = new MapiProperty(str_value, tag, 6L, ByteEncoding.getDefault().getBytes(value));
                            break;
                        }
                    }
                    propertyCollection.add(tag, property);

                    // 8-bit strings are also kept as sub-storages. Their property stream entry
                    // holds the character count plus one and the byte 3, built the same way
                    // setAnsiMessageClass builds it; other types store the property itself in the
                    // stream.
                    if (np.getType() == 0x001E)
                    {
                        subStorages.add(tag, property);
                        byte[] prop = new byte[8];
                        Array.boxing(BitConverter.getBytes(value.length() + 1)).copyTo(Array.boxing(prop), 0);
                        prop[4] = 3;

                        propertyStream.propertyCollection.add(tag, new MapiProperty(tag, prop));
                    }
                    else
                    {
                        propertyStream.propertyCollection.add(tag, property);
                    }

                    // Prepare name-index entry, keyed by the hash of the name
                    long nameId = EntryIdCodec.computeHash(stringnamebuff);

                    // The hash selects one of 31 buckets: bucket = ((nameId ^ 5) % 31), and the
                    // tag is ((0x1000 + bucket) << 16) | 0x0102. For example, a bucket of 7 gives
                    // 0x10070102.
                    long nameIdent = ((0x1000L + (((nameId & 0xFFFFFFFFL) ^ 5L) % 0x1FL)) << 16) | 0x0102L;

                    byte[] entry = new byte[8];
                    Array.boxing(BitConverter.toBytes(nameId)).copyTo(Array.boxing(entry), 0);

                    Array.boxing(BitConverter.toBytes(guid)).copyTo(Array.boxing(entry), 4);
                    Array.boxing(BitConverter.toBytes(indexOffset)).copyTo(Array.boxing(entry), 6);

                    // If the bucket stream already exists, it grows by one 8-byte entry at its
                    // end; otherwise a new stream holds just this entry.
                    if (namedPropertyMappingStorage.getProperties().contains(nameIdent))
                    {
                        byte[] expanded = new byte[namedPropertyMappingStorage.getProperties().get_Item(nameIdent).getData().length + 8];
                        Array.boxing(namedPropertyMappingStorage.getProperties().get_Item(nameIdent).getData()).copyTo(Array.boxing(expanded), 0);
                        Array.boxing(entry).copyTo(Array.boxing(expanded), expanded.length - 8);
                        namedPropertyMappingStorage.getProperties().get_Item(nameIdent).updateData(expanded);
                    }
                    else
                    {
                        namedPropertyMappingStorage.getProperties().add(nameIdent, new MapiProperty(nameIdent, entry));
                    }
                }
                // Save back modified index and name properties
                namedPropertyMappingStorage.getProperties().get_Item(0x00030102L).updateData(idxs.toArray());
            }
            finally
            {
                if (idxs != null)
                {
                    idxs.dispose();
                }
            }

            // The name stream is written back after the index stream, using all names appended in
            // this call.
            namedPropertyMappingStorage.getProperties().get_Item(0x00040102L).updateData(names.toArray());
        }
        finally
        {
            if (names != null)
            {
                names.dispose();
            }
        }
    }

    private void addLinkedResource(LinkedResource linkedResource, int format, int res_n, boolean preserveOriginalDates)
    {
        // The attachment number comes from the current attachment count, so resources added
        // earlier shift the numbers of later ones; a null conversion result is skipped.
        MapiAttachment attachment = linkedResource.toMapiAttachment(format, res_n, attachments.size(), preserveOriginalDates);

        if (attachment != null)
        {
            getAttachments().addMapiAttachment(attachment);
        }
    }

    private MapiAttachment createAttachment(Attachment attachment, int format, boolean preserveOriginalDates)
    {
        MapiAttachment mapiAttachment;
        String attName = "";
        if ("message/rfc822".equals(attachment.getContentType().getMediaType()))
        {
            // The nested message is sniffed as MSG or EML by isMsgStream, which restores the
            // stream position before loading. An empty stream produces an empty MailMessage
            // instead of failing, and the attachment name is the attachment's own name or the
            // nested subject, followed by .msg.
            final MailMessageLoadOptions options = isMsgStream(attachment.getContentStream()) ? MailMessageLoadOptions.getDefaultMsg() : MailMessageLoadOptions.getDefaultEml();
            options.setFileCompatibilityMode(4);
            MailMessage msgAtt;
            if (attachment.getContentStream().getLength() > 0L)
            {
                msgAtt = MailMessage.loadFromStream(attachment.getContentStream(), options);
            }
            else
            {
                msgAtt = new MailMessage();
            }
            String extension = ".msg";

            attName = StringExtensions.concatAll(new String[]{(StringExtensions.isNullOrEmpty(attachment.getName()) ? msgAtt.getSubject() : StringExtensions.replace(attachment.getName(), "", StringExtensions.EMPTY)), extension});

            MapiMessage attMessage;
            boolean hasCalendar = false;
            Iterator viewIterator = msgAtt.getAlternateViews().iterator();
            while (viewIterator.hasNext())
            {
                if ("text/calendar".equals(((AlternateView) viewIterator.next()).getContentType().getMediaType()))
                {
                    hasCalendar = true;
                }
            }
            // Nested messages with a calendar view go through fromMailMessageWithFormat. A UTF-8
            // nested message is converted to Unicode and given this message's code page; all other
            // nested messages use the requested format. In every case, named properties are
            // re-applied afterwards through applyNamedProperties.
            if (hasCalendar)
            {
                attMessage = fromMailMessageWithFormat(msgAtt, format);
                applyNamedProperties(attMessage);
            }
            else
            {
                if (msgAtt.getCharset() != null && msgAtt.getCharset().equals(ByteEncoding.getUtf8()))
                {
                    attMessage = fromMailMessage(msgAtt, MapiConversionOptions.getUnicodeFormat());
                    attMessage.codePage = codePage;
                }
                else
                {
                    attMessage = fromMailMessage(msgAtt, new MapiConversionOptions(format));
                }
                applyNamedProperties(attMessage);
            }
            mapiAttachment = new MapiAttachment(attName, attMessage, attachments.size(), format, preserveOriginalDates);
        }
        else
        {
            // Non-message attachments are stored as the raw content bytes written by
            // writeContentTo, using the current attachment count as their number.
            attName = "application/octet-stream".equals(attachment.getContentType().getMediaType()) && StringExtensions.endsWith(attachment.getName(), ".msg") ? StringExtensions.replace(attachment.getName(), "", StringExtensions.EMPTY) : attachment.getName();

            byte[] data;
            MemoryStream stream = new MemoryStream();
            try
            {
                attachment.writeContentTo(stream);
                data = stream.toArray();
            }
            finally
            {
                if (stream != null)
                {
                    stream.dispose();
                }
            }
            mapiAttachment = new MapiAttachment(attName, data, attachments.size(), format, preserveOriginalDates, codePage);
        }

        if (attachment.getContentType() != null && !StringExtensions.isNullOrEmpty(attachment.getContentType().getMediaType()))
        {
            byte[] data;

            // The MIME tag is stored in the tag form that matches format. If the attachment
            // already records a size, that size grows by the MIME tag's byte length.
            if (format == 1)
            {
                data = ByteEncoding.getUnicode().getBytes(attachment.getContentType().getMediaType());
                mapiAttachment.setProperty(new MapiProperty(0x370E001FL, data)); // PR_ATTACH_MIME_TAG
            }
            else
            {
                data = ByteEncoding.getDefault().getBytes(attachment.getContentType().getMediaType());
                mapiAttachment.setProperty(new MapiProperty(0x370E001EL, data)); // PR_ATTACH_MIME_TAG
            }

            int[] attSize = new int[]{0};

            boolean hasSize = mapiAttachment.tryGetPropertyInt32(0x0E200003L, attSize);
            int size = attSize[0];
            if (hasSize)
            {
                mapiAttachment.setProperty(MapiProperty.createLong(0x0E200003L, size + data.length));
            }
        }

        // A filename parameter from Content-Disposition, once trimmed, is stored under 0x3712
        // (8-bit or UTF-16 by format), together with 0x37140003 set to 4.
        String filename = attachment.contentDisposition.getParameters().get_Item(HeaderNames.get(5));
        if (!StringExtensions.isNullOrEmpty(filename))
        {
            String trimmedName = StringExtensions.trimChars(StringExtensions.trimStart(filename, new char[]{}), new char[]{});
            if (trimmedName.length() > 0)
            {
                long key = format == 0 ? 0x3712001EL : 0x3712001FL;
                ByteEncoding encoding = format == 0 ? ByteEncoding.getDefault() : ByteEncoding.getUnicode();

                mapiAttachment.setProperty(new MapiProperty(key, encoding.getBytes(trimmedName)));
                mapiAttachment.setProperty(MapiProperty.createLong(0x37140003L, 4L));
            }
        }

        // The final size is calculated again as calculateSize()+4, replacing the adjusted value
        // set earlier.
        mapiAttachment.setProperty(MapiProperty.createLong(0x0E200003L, mapiAttachment.calculateSize() + 4));
        return mapiAttachment;
    }

    private void addAttachment(Attachment attachment, int format, boolean preserveOriginalDates)
    {
        MapiAttachment mapiAttachment = createAttachment(attachment, format, preserveOriginalDates);
        if (mapiAttachment != null)
        {
            getAttachments().addMapiAttachment(mapiAttachment);
        }
    }

    static MapiMessage fromObjectProperty(MapiObjectProperty object)
    {
        // Null object data gives null, and so does a zero-length array, before any reader is
        // created.
        if (object != null && object.getData() != null)
        {
            if (object.getData().length == 0)
            {
                return null;
            }

            // Reads the embedded bytes the same way fromFile reads a file, including the mapping
            // setup and disposal of the reader.
            MapiMessageReader reader = new MapiMessageReader(new MemoryStream(object.getData()));
            try
            {
                final MapiMessage message = reader.readMessage();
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

        return null;
    }

    private void applyNamedProperties(MapiMessage m)
    {
        // The named properties are copied into a list first, because the removals below change the
        // collections behind getNamedProperties. Each one is removed from the property collection,
        // the property stream and the sub-storages before being written again through
        // copyNamedProperty.
        List<MapiNamedProperty> imported = new List<MapiNamedProperty>();
        Iterator iterator = m.getNamedProperties().getValues().iterator();
        while (iterator.hasNext())
        {
            imported.addItem((MapiNamedProperty) iterator.next());
        }
        for (final MapiNamedProperty property : imported)
        {
            m.getProperties().remove(property.getTag());
            m.getPropertyStream().getProperties().remove(property.getTag());
            m.subStorages.remove(property.getTag());
        }

        for (final MapiNamedProperty property : imported)
        {
            // Kind 0 properties are copied by their numeric longId, and all other kinds by their
            // name id, each within the same property set.
            if (property.getKind() == 0)
            {
                copyNamedProperty(m, property.getDataType(), property.getData(), Long.valueOf(property.longId), property.getPropertySetGuid().toByteArray());
            }
            else
            {
                copyNamedProperty(m, property.getDataType(), property.getData(), property.getNameId(), property.getPropertySetGuid().toByteArray());
            }
        }
    }

    private static MapiMessage fromCalendar(CalendarDocument calendar, int format, String defaultFrom)
    {
        MapiMessage message = null;
        // Only the VEVENT component is used; without one the method returns null.
        VEvent value = (VEvent) calendar.getComponent("VEVENT");
        if (value != null)
        {
            String subject = StringExtensions.EMPTY;
            if (value.getSummary() != null)
            {
                subject = value.getSummary().getValue();
            }

            String by = defaultFrom;
            if (value.getOrganizer() != null)
            {
                by = value.getOrganizer().getAddress();
            }

            // The description is unescaped: escaped commas and semicolons become plain characters,
            // and line-break sequences become CRLF.
            String bodyContent = value.getDescription() != null ? value.getDescription().getValue() : StringExtensions.EMPTY;
            bodyContent = StringExtensions.replace(bodyContent, "", "\r\n");
            bodyContent = StringExtensions.replace(bodyContent, "", "\r\n");
            bodyContent = StringExtensions.replace(bodyContent, "\\,", ",");
            bodyContent = StringExtensions.replace(bodyContent, "\\;", ";");

            Iterable attendees = value.getPropertyList("ATTENDEE");
            // The defaults describe a meeting request: recipient type 3, method 1, class value 5
            // and class IPM.Schedule.Meeting.Request. A calendar method that maps to 1 switches
            // these to 1, 0, 1 and IPM.Appointment.
            long recipientType = 3;
            long method = 1;
            long messageClass = 5;
            String msgClass = "IPM.Schedule.Meeting.Request";
            if (Appointment.toMethodType(calendar.getMethod()) == 1)
            {
                recipientType = 1;
                method = 0;
                messageClass = 1;
                msgClass = "IPM.Appointment";
            }
            // Address checks are turned off, so an organizer value that fails isValidEmail still
            // becomes the sender.
            message = new MapiMessage(by, StringExtensions.EMPTY, subject, bodyContent, format, false);
            if (attendees != null)
            {
                // Attendees with role OPT-PARTICIPANT get type 2 and all others type 1. The
                // mailto: prefix is removed, and a missing name falls back to the address.
                for (final ExtendedPropertyType attendee : (Iterable<ExtendedPropertyType>) attendees)
                {
                    int type = 1;
                    String name = StringExtensions.EMPTY;
                    CalendarParameter commonName = attendee.getParameter("");
                    if (commonName != null)
                    {
                        name = commonName.getValue();
                    }
                    CalendarParameter roleType = attendee.getParameter("ROLE");
                    if (roleType != null && "OPT-PARTICIPANT".equals(roleType.getValue()))
                    {
                        type = 2;
                    }
                    String address = StringExtensions.replace(attendee.getValue(), "mailto:", StringExtensions.EMPTY);
                    message.getRecipients().add(address, StringExtensions.isNullOrEmpty(name) ? address : name, type);
                }
            }

            PropertyBase optTmp = value.getProperty("");
            byte[] bMsg;
            // The RTF body comes from a non-empty source property when one exists, and otherwise
            // from the plain description. Either way it is compressed with RtfCompressor into
            // 0x10090102.
            if (optTmp != null && !StringExtensions.isNullOrEmpty(optTmp.getValue()))
            {
                String msg = optTmp.getValue();
                msg = StringExtensions.replace(msg, "", StringExtensions.EMPTY);
                msg = StringExtensions.replace(msg, "\\;", ";");
                bMsg = ByteEncoding.getDefault().getBytes(BodyConverter.toRtf(msg));
            }
            else
            {
                bMsg = ByteEncoding.getDefault().getBytes(BodyConverter.textToRtf(bodyContent));
            }

            final byte[] bStream = new RtfCompressor().compress(bMsg);
            message.setProperty(new MapiProperty(0x10090102L, bStream));

            message.setNamedPropertyById(0x0B, BitConverter.getBytes(1L), 0x8246L, PropertySets.APPOINTMENT.toByteArray());

            DtEndProperty dtend = (DtEndProperty) value.getProperty("DTEND");
            if (dtend != null && DateTime.op_Inequality(dtend.getValue().getDateTime(), DateTime.MinValue))
            {
                message.setNamedPropertyById(0x40, MapiProperty.createDateTime(0x00610040L, dtend.getValue().getDateTime().Clone()).getData(), 0x820EL, PropertySets.APPOINTMENT.toByteArray());
            }
            message.setNamedPropertyById(0x0B, BitConverter.getBytes(0L), 0x825AL, PropertySets.APPOINTMENT.toByteArray());

            // A missing SEQUENCE stores 0 as the sequence count under 0x8201.
            final SequenceProperty sequence = (SequenceProperty) value.getProperty("SEQUENCE");
            long count = 0;
            if (sequence != null)
            {
                count = sequence.getSequenceNumber();
            }

            message.setNamedPropertyById(0x03, BitConverter.getBytes(count), 0x8201L, PropertySets.APPOINTMENT.toByteArray());
            DtStartProperty dtstart = value.getStart();
            if (dtstart != null && DateTime.op_Inequality(dtstart.getValue().getDateTime(), DateTime.MinValue))
            {
                message.setNamedPropertyById(0x40, MapiProperty.createDateTime(0x00600040L, dtstart.getValue().getDateTime().Clone()).getData(), 0x820DL, PropertySets.APPOINTMENT.toByteArray());
            }

            message.setNamedPropertyById(0x03, BitConverter.getBytes(recipientType), 0x8217L, PropertySets.APPOINTMENT.toByteArray());

            message.setNamedPropertyById(0x0B, BitConverter.getBytes(0L), 0x8215L, PropertySets.APPOINTMENT.toByteArray());

            // Status defaults to 1. CANCELLED maps to 0, TENTATIVE to 1 and CONFIRMED to 2, and
            // any other status keeps 1.
            long status = 1;
            StatusProperty statusProperty = (StatusProperty) value.getProperty("STATUS");
            if (statusProperty != null)
            {
                if (StringExtensions.areEqual(statusProperty.getValue(), StatusProperty.CANCELLED.getValue()))
                {
                    status = 0;
                }
                else if (StringExtensions.areEqual(statusProperty.getValue(), StatusProperty.TENTATIVE.getValue()))
                {
                    status = 1;
                }
                else if (StringExtensions.areEqual(statusProperty.getValue(), StatusProperty.CONFIRMED.getValue()))
                {
                    status = 2;
                }
            }

            message.setNamedPropertyById(0x03, BitConverter.getBytes(status), 0x8205L, PropertySets.APPOINTMENT.toByteArray());

            // A single generated global object id is written under both meeting ids 0x0023 and
            // 0x0003, so the two always match.
            byte[] bUID = MapiConversionHelper.createGlobalObjectId();
            message.setNamedPropertyById(0x0102, bUID, 0x0023L, PropertySets.MEETING.toByteArray());

            message.setNamedPropertyById(0x03, BitConverter.getBytes(0L), 0x8241L, PropertySets.APPOINTMENT.toByteArray());
            message.setNamedPropertyById(0x0B, BitConverter.getBytes(method), 0x8229L, PropertySets.APPOINTMENT.toByteArray());

            message.setNamedPropertyById(0x0102, bUID, 0x0003L, PropertySets.MEETING.toByteArray());

            message.setNamedPropertyById(0x03, BitConverter.getBytes(2L), 0x8224L, PropertySets.APPOINTMENT.toByteArray());

            long reminder = 0;
            // When a recurrence blob can be built, it is stored under 0x8216, and the flag under
            // meeting id 0x0005 and appointment id 0x8223 becomes 1 instead of 0.
            byte[] d = RecurrenceBlobBuilder.build(value);
            if (d != null)
            {
                message.setNamedPropertyById(0x0102, d, 0x8216L, PropertySets.APPOINTMENT.toByteArray());
                reminder = 1;
            }
            message.setNamedPropertyById(0x0B, BitConverter.getBytes(reminder), 0x0005L, PropertySets.MEETING.toByteArray());
            message.setNamedPropertyById(0x0B, BitConverter.getBytes(reminder), 0x8223L, PropertySets.APPOINTMENT.toByteArray());

            String location = value.getLocation() != null ? value.getLocation().getValue() : StringExtensions.EMPTY;
            // The location uses type 31 with UTF-16 bytes for format 1, and type 30 with the
            // default encoding otherwise.
            if (format == 1)
            {
                message.setNamedPropertyById(31, ByteEncoding.getUnicode().getBytes(location), 0x8208L, PropertySets.APPOINTMENT.toByteArray());
            }
            else
            {
                message.setNamedPropertyById(30, ByteEncoding.getDefault().getBytes(location), 0x8208L, PropertySets.APPOINTMENT.toByteArray());
            }

            // CREATED sets the creation, modification and submit times. The stamp for meeting id
            // 0x001A then takes the later source that is present: the CDO critical-change value
            // beats DTSTAMP, and DTSTAMP beats CREATED.
            CreatedProperty created = (CreatedProperty) value.getProperty("CREATED");
            final DateTime dt = new DateTime();
            if (created != null)
            {
                created.getValue().getDateTime().CloneTo(dt);
                if (DateTime.op_Inequality(dt, DateTime.MinValue))
                {
                    message.setProperty(MapiProperty.createDateTime(0x30070040L, dt.Clone()));
                    message.setProperty(MapiProperty.createDateTime(0x30080040L, dt.Clone()));
                    message.setProperty(MapiProperty.createDateTime(0x00390040L, dt.Clone()));
                }
            }
            DtStampProperty stamp = (DtStampProperty) value.getProperty("DTSTAMP");
            if (stamp != null)
            {
                stamp.getValue().getDateTime().CloneTo(dt);
            }
            CustomProperty cdo = (CustomProperty) value.getProperty("X-MICROSOFT-CDO-OWNER-CRITICAL-CHANGE");
            if (cdo != null)
            {
                new DtStampProperty(cdo.getValue()).getValue().getDateTime().CloneTo(dt);
            }
            if (DateTime.op_Inequality(dt, DateTime.MinValue))
            {
                message.setNamedPropertyById(0x40, MapiProperty.createDateTime(0x30070040L, dt.Clone()).getData(), 0x001AL, PropertySets.MEETING.toByteArray());
            }
            message.setNamedPropertyById(0x03, BitConverter.getBytes(messageClass), 0x8218L, PropertySets.APPOINTMENT.toByteArray());

            CustomProperty importance = (CustomProperty) value.getProperty("X-MICROSOFT-CDO-IMPORTANCE");
            if (importance != null)
            {
                // A CDO importance value is parsed as an integer and replaces the importance
                // written by the constructor.
                message.setProperty(MapiProperty.createLong(0x00170003L, IntFormatter.parse(importance.getValue())));
            }

            // The class string is written in the tag form that matches format, replacing the empty
            // class the constructor wrote.
            if (format == 1)
            {
                message.setProperty(MapiProperty.createBinary(0x001A001FL, ByteEncoding.getUnicode().getBytes(msgClass)));
            }
            else
            {
                message.setProperty(MapiProperty.createBinary(0x001A001EL, ByteEncoding.getDefault().getBytes(msgClass)));
            }

            message.setProperty(MapiProperty.createLong(0x0C17000BL, 1L));
            message.setProperty(MapiProperty.createLong(0x0063000BL, 1L));

            long allDayEvent = 0;
            CustomProperty mcAllDayEvent = (CustomProperty) value.getProperty("X-MICROSOFT-CDO-ALLDAYEVENT");
            if (mcAllDayEvent != null && "TRUE".equals(mcAllDayEvent.getValue()))
            {
                allDayEvent = 1;
            }
            // 0x8215 was set to 0 earlier; this write replaces it with 1 only when
            // X-MICROSOFT-CDO-ALLDAYEVENT equals TRUE.
            message.setNamedPropertyById(0x0B, BitConverter.getBytes(allDayEvent), 0x8215L, PropertySets.APPOINTMENT.toByteArray());

            if (format == 1)
            {
                message.setNamedPropertyById(31, ByteEncoding.getUnicode().getBytes("IPM.Appointment"), 0x0024L, PropertySets.MEETING.toByteArray());
            }
            else
            {
                message.setNamedPropertyById(30, ByteEncoding.getDefault().getBytes("IPM.Appointment"), 0x0024L, PropertySets.MEETING.toByteArray());
            }

            message.setMessageFlags(1L);

            VAlarm alarm = (VAlarm) value.getComponents().find("VALARM");
            if (alarm != null)
            {
                message.setNamedPropertyById(0x0B, BitConverter.getBytes(1L), 0x8503L, PropertySets.COMMON.toByteArray());

                // Reminder offset in minutes, 15 by default
                int mins = 15;

                // The reminder offset in minutes: a week-based duration gives weeks*7 days, so 1
                // week is 10080. Otherwise days, hours, minutes and seconds are summed, so a
                // 15-minute duration gives 15. An absolute trigger uses the minutes between the
                // UTC start and the trigger time.
                if (alarm.getTrigger() != null && alarm.getTrigger().getDuration() != null)
                {
                    if (alarm.getTrigger().getDuration().getWeeks() > 0)
                    {
                        int days = alarm.getTrigger().getDuration().getWeeks() * 7;
                        mins = (int) new TimeSpan(days, 0, 0, 0).getTotalMinutes();
                    }
                    else
                    {
                        mins = (int) new TimeSpan(alarm.getTrigger().getDuration().getDays(), alarm.getTrigger().getDuration().getHours(), alarm.getTrigger().getDuration().getMinutes(), alarm.getTrigger().getDuration().getSeconds()).getTotalMinutes();
                    }
                }
                else if (alarm.getTrigger() != null && alarm.getTrigger().getDateTimeValue() != null)
                {
                    mins = (int) new TimeSpan(dtstart.getValue().getDateTime().toUniversalTime().getTicks() - alarm.getTrigger().getDateTimeValue().getDateTime().getTicks()).getTotalMinutes();
                }
                // Only the absolute value is stored, so triggers before and after the start give
                // the same offset.
                message.setNamedPropertyById(0x03, BitConverter.getBytes(ObjectConverter.castToInt(Integer.valueOf(MathUtils.abs(mins)), 9)), 0x8501L, PropertySets.COMMON.toByteArray());

                // AUDIO alarms also set 0x851E, and a non-empty attachment URI additionally sets
                // the play-sound flag and stores the URI as UTF-16.
                if (StringExtensions.areEqual(alarm.getAction().getValue(), AlarmAction.AUDIO.getValue()))
                {
                    message.setNamedPropertyById(0x0B, BitConverter.getBytes(1L), 0x851EL, PropertySets.COMMON.toByteArray());
                    if (alarm.getAttach() != null && alarm.getAttach().getUri() != null && !StringExtensions.isNullOrEmpty(alarm.getAttach().getUri().getOriginalString()))
                    {
                        message.setNamedPropertyById(0x0B, BitConverter.getBytes(1L), 0x851CL, PropertySets.COMMON.toByteArray()); // PidLidReminderPlaySound
                        message.setNamedPropertyById(31, ByteEncoding.getUnicode().getBytes(alarm.getAttach().getUri().getOriginalString()), 0x851FL, PropertySets.COMMON.toByteArray()); // PidLidReminderSoundFile
                    }
                }
            }
        }
        return message;
    }

    private MapiMessage fromMailMessageWithFormat(MailMessage m, int format)
    {
        // A calendar view that loads as a CalendarDocument hands the whole conversion to
        // fromCalendarMessage, with compression turned off.
        for (final AlternateView view : m.getAlternateViews())
        {
            if ("text/calendar".equals(view.getContentType().getMediaType()) && CalendarDocument.load(view.getContentStream()) != null)
            {
                return fromCalendarMessage(m, format, false);
            }
        }
        String from = m.getFrom().getAddress();
        String to = m.getTo().toAddressString();
        String subject = m.getSubject();
        String body = m.getBody();
        // The non-calendar path uses the four-argument constructor, which validates the addresses
        // and always builds the UTF-16 string layout regardless of format. The RTF body and all
        // three dates then come from the source message.
        final MapiMessage message = new MapiMessage(from, to, subject, body);
        message.setBodyContent(BodyConverter.toRtf(m.getHtmlBody()), 2);
        message.setProperty(MapiProperty.createDateTime(0x30070040L, m.getDateTime().Clone()));
        message.setProperty(MapiProperty.createDateTime(0x30080040L, m.getDateTime().Clone()));
        message.setProperty(MapiProperty.createDateTime(0x00390040L, m.getDateTime().Clone()));
        return message;
    }

    private void setMailMessageProperties(MailMessage m, MapiConversionOptions options)
    {
        // Strings are encoded with the code page encoding, or with UTF-16 when format is 1.
        // isUnicode turns every 0x...001E tag below into 0x...001F.
        boolean preserveOriginalDates = m.getPreserveOriginalDates() | options.getPreserveOriginalDates();
        int isUnicode = 0;
        ByteEncoding encoding = ByteEncoding.getEncoding(codePage);
        if (options.getFormat() == 1)
        {
            encoding = ByteEncoding.getUnicode();
            isUnicode = 1;
        }
        // Without date preservation, the current time stands in as the original date; a MinValue
        // result removes the creation and modification times from both collections.
        DateTime originalDate = preserveOriginalDates ? m.getDateTime() : DateTime.getNow().Clone();

        if (DateTime.op_Inequality(originalDate, DateTime.MinValue))
        {
            setProperty(MapiProperty.createDateTime(0x30070040L, originalDate.Clone()));
            setProperty(MapiProperty.createDateTime(0x30080040L, originalDate.Clone()));
        }
        else
        {
            propertyStream.getProperties().remove(0x30070040L);
            getProperties().remove(0x30070040L);
            propertyStream.getProperties().remove(0x30080040L);
            getProperties().remove(0x30080040L);
        }
        // Values of the headers at HeaderNames 39 and 40 are copied into 0x001A and 0x0074 when
        // those headers are present.
        if (m.getHeaders().containsKey(HeaderNames.get(39)))
        {
            final byte[] s1 = encoding.getBytes(m.getHeaders().get_Item(HeaderNames.get(39)));

            setProperty(options.getFormat() == 1 ? MapiProperty.createBinary(0x001A001FL, s1) : MapiProperty.createBinary(0x001A001EL, s1));
        }
        if (m.getHeaders().containsKey(HeaderNames.get(40)))
        {
            final byte[] s1 = encoding.getBytes(m.getHeaders().get_Item(HeaderNames.get(40)));

            setProperty(options.getFormat() == 1 ? MapiProperty.createBinary(0x0074001FL, s1) : MapiProperty.createBinary(0x0074001EL, s1));
        }

        // The submit time is the message date, or the original date when the message date is
        // MinValue. It is written only when both the original date and the message date are real;
        // otherwise it is removed.
        DateTime date = m.getDateTime().Clone();
        if (DateTime.op_Equality(date, DateTime.MinValue))
        {
            originalDate.CloneTo(date);
        }
        if (DateTime.op_Inequality(originalDate, DateTime.MinValue) && DateTime.op_Inequality(m.getDateTime(), DateTime.MinValue))
        {
            setProperty(MapiProperty.createDateTime(0x00390040L, date.Clone()));
        }
        else
        {
            propertyStream.getProperties().remove(0x00390040L);
            getProperties().remove(0x00390040L);
        }

        final DateTime deliveryTime = DateTime.MinValue.Clone();

        // The delivery time comes from the first header at HeaderNames 27 when that header parses
        // as a DateHeader, and otherwise from the submit date; MinValue removes it.
        DateHeader dateHeader = ObjectConverter.castAs(m.getHeaders().getFirstValue(HeaderNames.get(27)), DateHeader.class);
        if (dateHeader != null)
        {
            dateHeader.getDate().CloneTo(deliveryTime);
        }
        else
        {
            date.CloneTo(deliveryTime);
        }

        if (DateTime.op_Inequality(deliveryTime, DateTime.MinValue))
        {
            setProperty(MapiProperty.createDateTime(0x0E060040L, deliveryTime.Clone()));
        }
        else
        {
            propertyStream.getProperties().remove(0x0E060040L);
            getProperties().remove(0x0E060040L);
        }
        setProperty(MapiProperty.createLong(0x3FDE0003L, getCodePage()));

        // The subject is cut to its first 250 characters and written to three tags (0x0037,
        // 0x0070, 0x0E1D), and the same text feeds the checksum at the end.
        String subjet = m.getSubject().length() > 250 ? StringExtensions.substring(m.getSubject(), 0, 250) : m.getSubject();

        setProperty(new MapiProperty(0x0037001EL + isUnicode, encoding.getBytes(subjet)));
        setProperty(new MapiProperty(0x0070001EL + isUnicode, encoding.getBytes(subjet)));
        setProperty(new MapiProperty(0x0E1D001EL + isUnicode, encoding.getBytes(subjet)));

        // The sender properties come from Sender, or from From when Sender is null. Without
        // either, the sender address, type, search key, entry id and name are removed from both
        // collections.
        MailAddress sender = m.getSender();
        if (sender == null && m.getFrom() != null)
        {
            sender = m.getFrom();
        }

        if (sender != null)
        {
            final String senderEmail = sender.getAddress();

            final String senderName = sender.getDisplayName().length() > 0 ? sender.getDisplayName() : sender.getAddress();

            setAddressProperties(senderEmail, senderName, 0x0C1F001EL, isUnicode, encoding);

            // Sent-representing properties are filled from the sender only when From is null;
            // otherwise the From block below sets them.
            if (m.getFrom() == null)
            {
                setAddressProperties(senderEmail, senderName, 0x0065001EL, isUnicode, encoding);
            }
        }
        else
        {
            propertyStream.getProperties().remove(0x0C1E001EL + isUnicode);
            getProperties().remove(0x0C1E001EL + isUnicode);
            propertyStream.getProperties().remove(0x0C1F001EL + isUnicode);
            getProperties().remove(0x0C1F001EL + isUnicode);
            propertyStream.getProperties().remove(0x0C1D0102L);
            getProperties().remove(0x0C1D0102L);
            propertyStream.getProperties().remove(0x0C190102L);
            getProperties().remove(0x0C190102L);
            propertyStream.getProperties().remove(0x0C1A001EL + isUnicode);
            getProperties().remove(0x0C1A001EL + isUnicode);
        }

        if (m.getFrom() != null)
        {
            final MailAddress from = m.getFrom();

            final String fromEmail = from.getAddress();
            final String fromName = from.getDisplayName().length() > 0 ? from.getDisplayName() : from.getAddress();

            // From sets the sent-representing search key and name. Its address goes under 0x0065
            // only when empty or a valid email; otherwise the 8-bit 0x0065001E form is removed.
            final String address = StringExtensions.format("", new Object[]{StringExtensions.toUpper(fromEmail)});
            final byte[] b1 = ByteEncoding.getDefault().getBytes(address);
            MapiConversionHelper.createOneOffEntryId(fromEmail, null, "");

            setProperty(MapiProperty.createBinary(0x003B0102L, b1));
            setProperty(MapiProperty.createBinary(0x0042001EL + isUnicode, encoding.getBytes(fromName)));

            if (StringExtensions.isNullOrEmpty(fromEmail) || MapiConversionHelper.isValidEmail(fromEmail))
            {
                setProperty(MapiProperty.createBinary(0x0065001EL + isUnicode, encoding.getBytes(fromEmail)));
            }
            else
            {
                propertyStream.getProperties().remove(0x0065001EL);
                getProperties().remove(0x0065001EL);
            }
        }

        // To, CC and BCC display strings are always written, even for empty lists, in the chosen
        // tag form.
        setProperty(MapiProperty.createBinary(0x0E04001EL + isUnicode, encoding.getBytes(MapiConversionHelper.formatAddressList(m.getTo(), options.getPreserveOriginalAddresses()))));

        setProperty(MapiProperty.createBinary(0x0E03001EL + isUnicode, encoding.getBytes(MapiConversionHelper.formatAddressList(m.getCC(), options.getPreserveOriginalAddresses()))));
        setProperty(MapiProperty.createBinary(0x0E02001EL + isUnicode, encoding.getBytes(MapiConversionHelper.formatAddressList(m.getBcc(), options.getPreserveOriginalAddresses()))));

        // The full MIME text of the source message becomes the header property 0x007D in the
        // chosen format.
        setProperty(MapiProperty.createBinary(0x007D001EL + isUnicode, encoding.getBytes(m.toMimeString())));

        String body = MapiConversionHelper.getPlainBody(m);
        String htmlBody = MapiConversionHelper.getHtmlBody(m);

        // Appointment and meeting classes get a compressed RTF body built from the message. Other
        // classes go through the HTML and plain-text body logic below.
        if ((!StringExtensions.isNullOrEmpty(getMessageClass())) &&
               (StringExtensions.startsWithComparison(getMessageClass(), "IPM.Appointment", (short) 5) || StringExtensions.startsWithComparison(getMessageClass(), "IPM.Schedule.Meeting", (short) 5)))
        {
            setCompressedBody(m, options.getUseBodyCompression());
        }
        else
        {
            // The HTML body is stored when the plain body is empty, or when the body type is 1.
            // The marker 0x340D0003 then gets 0x50E79 for Unicode or 0x30E79 otherwise.
            if ((StringExtensions.isNullOrEmpty(body) && !StringExtensions.isNullOrEmpty(htmlBody)) || (m.getBodyType() == 1 && !StringExtensions.isNullOrEmpty(htmlBody)))
            {
                setProperty(MapiProperty.createBinary(0x10130102L, m.getCharset().getBytes(htmlBody)));
                setProperty(MapiProperty.createLong(0x0E1F000BL, 1L));
                setProperty(MapiProperty.createLong(0x340D0003L, isUnicode == 1 ? 0x50E79L : 0x30E79L));

                String textBody = BodyConverter.htmlToText(htmlBody, m.getCharset());

                // If both the plain body and the text converted from HTML are longer than 10
                // characters and their first 10 characters differ, the converted text replaces the
                // plain body.
                if (!StringExtensions.isNullOrEmpty(body) && !StringExtensions.isNullOrEmpty(textBody) && textBody.length() > 10 && body.length() > 10 && !StringExtensions.areEqual(StringExtensions.substring(textBody, 0, 10), StringExtensions.substring(body, 0, 10)))
                {
                    body = textBody;
                }
            }

            setBodyText(m, body, htmlBody, isUnicode, encoding, options.getFormat(), options.getUseBodyCompression());
        }

        // When no body was stored by the steps above, the plain body is written directly in the
        // chosen format.
        if (StringExtensions.isNullOrEmpty(getBody()))
        {
            setProperty(new MapiProperty(0x1000001EL + isUnicode, encoding.getBytes(body)));
        }

        if (!StringExtensions.isNullOrEmpty(m.getMessageId()))
        {
            setProperty(MapiProperty.createBinary(0x1035001EL + isUnicode, encoding.getBytes(m.getMessageId())));
        }

        // Flags start at 1 and gain 0x10 for attachments or linked resources. X-Unsent equal to
        // "1" adds 0x8 and removes the submit and delivery times; for example, an unsent message
        // with one attachment gets 0x19.
        long flags = 0x1L;

        if (m.getAttachments().size() > 0 || m.getLinkedResources().size() > 0)
        {
            flags |= 0x10L;
        }
        String searhHeader = "X-Unsent";
        if (m.getHeaders().containsKey(searhHeader) && "1".equals(m.getHeaders().get_Item(searhHeader)))
        {
            flags |= 0x8L;
            propertyStream.getProperties().remove(0x00390040L);
            getProperties().remove(0x00390040L);

            propertyStream.getProperties().remove(0x0E060040L);
            getProperties().remove(0x0E060040L);
        }

        if (m.getReadReceiptTo().size() > 0)
        {
            setReadReceiptRequested(true);
        }

        setMessageFlags(flags);

        // High priority stores importance 2 and Low stores 0; any other priority keeps the
        // existing value.
        switch (m.getPriority())
        {
            case High:
                setProperty(MapiProperty.createLong(0x00170003L, 2L));
                break;
            case Low:
                setProperty(MapiProperty.createLong(0x00170003L, 0L));
                break;
            default:
                break;
        }

        // Normal through CompanyConfidential store their enum value minus one, None stores 0, and
        // any other value throws ArgumentOutOfRangeException.
        switch (m.getSensitivity())
        {
            case Normal:
            case Personal:
            case Private:
            case CompanyConfidential:
            {
                setProperty(MapiProperty.createLong(0x00360003L, m.getSensitivity().getValue() - 1));
                break;
            }
            case None:
            {
                setProperty(MapiProperty.createLong(0x00360003L, 0L));
                break;
            }
            default:
                throw new ArgumentOutOfRangeException();
        }
        if (m.getHeaders().containsKey("Return-Receipt-To"))
        {
            setProperty(MapiProperty.createLong(0x0023000BL, 1L));
        }

        // Subject checksum followed by the message date ticks
        long subjectHash = 0L;
        // 0x300B0102 holds a 32-bit subject checksum (0 for an empty subject) followed by the
        // message date ticks, with each part written by BitConverter.getBytes.
        if (!StringExtensions.isNullOrEmpty(subjet))
        {
            subjectHash = ChecksumFactory.create(0L, 0L).compute(subjet) & 0xFFFFFFFFL;
        }
        byte[] f1 = EntryIdCodec.concat(BitConverter.getBytes(subjectHash), BitConverter.getBytes(m.getDateTime().getTicks()));
        setProperty(new MapiProperty(0x300B0102L, f1));

        // Resets the sent-representing address type 0x0064 to an empty string, with
        // setStringPropertyValue adjusting the tag type to the store.
        setStringPropertyValue(options.getFormat() == 1 ? 0x0064001FL : 0x0064001EL, StringExtensions.EMPTY);
    }

    private void setAddressProperties(String address, String senderName, long senderAddressId, int isUnicode, ByteEncoding encoding)
    {
        // Only the sender tag 0x0C1F001E and the sent-representing tag 0x0065001E are supported;
        // any other tag throws NotSupportedException. The search key, entry id and name tags are
        // chosen to match.
        long addressTag = senderAddressId + isUnicode;
        long senderNameId;
        long searchKeyId;
        long entryId;

        if (senderAddressId == 0x0C1F001EL)
        {
            senderNameId = 0x0C1A001EL + isUnicode;
            searchKeyId = 0x0C1D0102L;
            entryId = 0x0C190102L;
        }
        else
        {
            if (senderAddressId != 0x0065001EL)
            {
                throw new NotSupportedException("The address tag is not supported");
            }
            senderNameId = 0x0042001EL + isUnicode;
            searchKeyId = 0x003B0102L;
            entryId = 0x00410102L;
        }

        byte[] b1 = ByteEncoding.getDefault().getBytes(StringExtensions.format("", new Object[]{StringExtensions.toUpper(address)}));
        byte[] b2 = MapiConversionHelper.createOneOffEntryId(address, null, "");

        setProperty(new MapiProperty(searchKeyId, b1));
        setProperty(new MapiProperty(entryId, b2));

        setProperty(new MapiProperty(senderNameId, encoding.getBytes(senderName)));

        // The search key, entry id and name are always written. The address itself is stored only
        // when it is a non-empty valid email, and is removed from both collections otherwise.
        if (!StringExtensions.isNullOrEmpty(address) && MapiConversionHelper.isValidEmail(address))
        {
            setProperty(new MapiProperty(addressTag, encoding.getBytes(address)));
        }
        else
        {
            propertyStream.getProperties().remove(addressTag);
            getProperties().remove(addressTag);
        }
    }

    private void setCompressedBody(MailMessage m, boolean compressBody)
    {
        // The raw RTF goes to 0x1009001E, which setProperty keeps out of the sub-storages. The
        // compressed or uncompressed-wrapped form goes to 0x10090102.
        byte[] b = MapiConversionHelper.encodeRtf(MapiConversionHelper.buildAppointmentRtf(m));

        setProperty(new MapiProperty(0x1009001EL, b));

        setProperty(new MapiProperty(0x10090102L, compressBody ? new RtfCompressor().compress(b) : RtfCompressor.wrapUncompressed(b)));
    }

    private void setBodyText(MailMessage m, String body, String htmlBody, int isUnicode, ByteEncoding encoding, int encFormat, boolean compress)
    {
        // RTF already present in the message is reused as is. Otherwise it is built from HTML,
        // with relative content-id image sources rewritten first, or from the plain body, and the
        // text form is also stored under 0x1009001E.
        byte[] data = MapiConversionHelper.getRtfBodyBytes(m);
        try
        {
            if (data == null)
            {
                String rtfBody;
                if (!StringExtensions.isNullOrEmpty(htmlBody))
                {
                    for (final LinkedResource resource : m.getLinkedResources())
                    {
                        if (resource.getContentLink() != null && !resource.getContentLink().isAbsoluteUri())
                        {
                            String cid = resource.getContentLink().getReference();
                            htmlBody = StringExtensions.replace(htmlBody, StringExtensions.format("src=\"{0}\"", new Object[]{cid}), StringExtensions.format("", new Object[]{cid}));
                        }
                    }

                    rtfBody = BodyConverter.htmlToRtf(htmlBody);
                }
                else
                {
                    rtfBody = MapiConversionHelper.buildRtfBody(htmlBody, body);
                }
                data = MapiConversionHelper.encodeRtf(rtfBody);
                getProperties().add(0x1009001EL, new MapiProperty(0x1009001EL, MapiConversionHelper.encodeString(rtfBody, encFormat)));
            }

            // Any RuntimeException during conversion or compression is swallowed, which leaves the
            // message without the 0x10090102 RTF property.
            final byte[] comp_data = compress ? new RtfCompressor().compress(data) : RtfCompressor.wrapUncompressed(data);
            setProperty(new MapiProperty(0x10090102L, comp_data));
        }
        catch (RuntimeException re)
        {
        }
    }

    private byte[] getRecipientDataByAddress(String address)
    {
        for (final MapiRecipient recipient : getRecipients())
        {
            // The match is an exact comparison of the recipient email address with the trimmed
            // address. The first match returns its 0x0FFF0102 data, and null means no recipient
            // matched.
            if (StringExtensions.areEqual(recipient.getEmailAddress(), StringExtensions.trim(address)))
            {
                return recipient.propertyCollection.get_Item(0x0FFF0102L).getData();
            }
        }

        return null;
    }

    private void writeEmbeddedMessage(StreamSource pNode, MapiObjectProperty object)
    {
        // Builds the 3701000D storage: one stream per object property, then recipient and
        // attachment storages of the parsed message, with nested embedded objects handled by
        // recursion. The property stream is added last.
        pNode.addStorage("__substg1.0_3701000D", new StreamSource());
        MapiPropertyCollection properties = object.getPropertyCollection();

        for (Long keyValue : (ICollection<Long>) properties.getKeys())
        {
            long key = keyValue;
            final String escaped = StringExtensions.format("__substg1.0_{0:X8}", new Object[] { Long.valueOf(key) });
            ((StreamSource) pNode.get_Item("__substg1.0_3701000D")).addStream(escaped, new MemoryStream(properties.get_Item(key).getData()));
        }
        // The object bytes are parsed into a MapiMessage only to list its recipients and
        // attachments; the property streams above come directly from the object's collection.
        MapiMessage obj = fromObjectProperty(object);

        for (int i = 0; i < obj.recipients.size(); i++)
        {
            ((StreamSource) pNode.get_Item("__substg1.0_3701000D")).addItem(StringExtensions.format("__recip_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }), obj.recipients.get_Item(i).getContent());
        }

        for (int i = 0; i < obj.attachments.size(); i++)
        {
            ((StreamSource) pNode.get_Item("__substg1.0_3701000D")).addItem(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }), obj.attachments.get_Item(i).getContent());

            if (obj.attachments.get_Item(i).getObjectData() != null)
            {
                if (obj.attachments.get_Item(i).getObjectData().isOutlookMessage())
                {
                    ((StreamSource) ((StreamSource) pNode.get_Item("__substg1.0_3701000D")).get_Item(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }))).removeItem("__substg1.0_3701000D");
                    writeEmbeddedMessage(ObjectConverter.castAs(((StreamSource) pNode.get_Item("__substg1.0_3701000D")).get_Item(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) })), StreamSource.class), obj.attachments.get_Item(i).getObjectData());
                }
                else
                {
                    ((StreamSource) ((StreamSource) pNode.get_Item("__substg1.0_3701000D")).get_Item(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) }))).removeItem("__substg1.0_3701000D");
                    writeOleMessage(ObjectConverter.castAs(((StreamSource) pNode.get_Item("__substg1.0_3701000D")).get_Item(StringExtensions.format("__attach_version1.0_#{0:X8}", new Object[] { Integer.valueOf(i) })), StreamSource.class), obj.attachments.get_Item(i).getObjectData());
                }
            }
        }

        // The property stream is built by the object from the parsed message and takes that
        // message's property stream name.
        MemoryStream objectStream = object.createPropertyStream(obj);
        ((StreamSource) pNode.get_Item("__substg1.0_3701000D")).addStream(obj.getPropertyStream().getName(), objectStream);
    }

    private String decodeReplyTo(byte[] data)
    {
        // Null or empty data decodes to an empty string.
        if (data == null || data.length == 0)
        {
            return StringExtensions.EMPTY;
        }

        TextBuilder replyTo = new TextBuilder();

        // Layout read here: a 4-byte count at offset 0, then entries from offset 8. Each entry has
        // a 4-byte length, a 24-byte header, and UTF-16 text split on NUL characters.
        int entryIdHeaderSize = 24;
        int dataIndex = 8;

        int count = BitConverter.toInt32(data, 0);

        for (int index = 0; index < count; index++)
        {
            if (index != 0)
            {
                replyTo.append("; ");
            }

            try
            {
                int replyToAddressLength = BitConverter.toInt32(data, dataIndex);
                // A length outside 1..1000 is treated as misaligned, so the read moves 2 bytes
                // forward and takes the length again.
                if (replyToAddressLength <= 0 || replyToAddressLength > 1000)
                {
                    dataIndex += 2;
                    replyToAddressLength = BitConverter.toInt32(data, dataIndex);
                }

                dataIndex += 4;

                byte[] entryIdData = new byte[replyToAddressLength - 24];
                ArrayUtils.copy(Array.boxing(data), dataIndex + 24, Array.boxing(entryIdData), 0, entryIdData.length);
                String entryId = ByteEncoding.getUnicode().getString(entryIdData);
                String[] entryIdParts = StringExtensions.splitWithOptions(entryId, new char[] { '\0' }, (short) 1);
                // When the first and third text parts are equal, only the address is written;
                // otherwise the output is name <address>. Entries are joined with "; ".
                replyTo.append(StringExtensions.areEqual(entryIdParts[0], entryIdParts[2]) ? entryIdParts[0] : StringExtensions.format("{0} <{1}>", new Object[] { entryIdParts[0], entryIdParts[2] }));
                dataIndex += replyToAddressLength;
            }
            catch (final RuntimeException e)
            {
                return replyTo.toString();
            }
        }

        return replyTo.toString();
    }

    private void writeOleMessage(StreamSource pNode, MapiObjectProperty object)
    {
        // The storage class id comes from the OLE document format; an unknown format gets a Guid
        // built from a fixed string instead.
        pNode.addStorage("__substg1.0_3701000D",
                object.getOleDocumentFormat() == OleDocumentFormat.getUnknown() ? new StreamSource(new Guid("")) : new StreamSource(object.getOleDocumentFormat().getClassId().toByteArray()));

        // Each object property becomes a stream named after the property, holding its raw data.
        for (final MapiProperty property : (ICollection<MapiProperty>) object.getProperties().getValues())
        {
            ((StreamSource) pNode.get_Item("__substg1.0_3701000D")).addStream(property.getName(), new MemoryStream(property.getData()));
        }
    }

    private byte[] getDataTypeBytes(int dataType)
    {
        // Maps a property type to the two type bytes used in name entries. Both integer sizes
        // share 03 00, both string types share 08 00, and multi-valued forms set the second byte
        // to 0x14. Any other type throws NotSupportedException.
        switch (dataType)
        {
            case 0x0002:
            case 0x0003:
                return new byte[]{0x03, 0x00};
            case 0x0005:
                return new byte[]{0x05, 0x00};
            case 0x000B:
                return new byte[]{0x0B, 0x00};
            case 0x001E:
            case 0x001F:
                return new byte[]{0x08, 0x00};
            case 0x0040:
                return new byte[]{0x07, 0x00};
            case 0x1002:
            case 0x1003:
                return new byte[]{0x03, 0x14};
            case 0x1005:
                return new byte[]{0x05, 0x14};
            case 0x100B:
                return new byte[]{0x0B, 0x14};
            case 0x101E:
            case 0x101F:
                return new byte[]{0x08, 0x14};
            default:
                throw new NotSupportedException(StringExtensions.format("The data type {0} is not supported yet.", new Object[] { Integer.valueOf(dataType) }));
        }
    }

    private byte[] buildRecipientBlob(byte[] data, String propertyName, int dataType)
    {
        // Appends a name entry to an existing blob, then raises the 4-byte count stored at offset
        // 2 by one; for example, a blob made by buildStringEntry goes from count 1 to 2.
        List<Byte> list = new List<Byte>();
        list.addRange(Array.toGenericList(Array.boxing(data)));
        list.addRange(buildNameEntry(propertyName, dataType));

        // increment the entry count of the blob
        int size = BitConverter.toInt32(toByteArray(list.getRange(2, 4).toArray(new Byte[0])), 0);
        size++;
        list.removeRange(2, 4);
        list.insertRange(2, Array.toGenericList(Array.boxing(BitConverter.getBytes(size))));

        return toByteArray(list.toArray(new Byte[0]));
    }

    byte[] toByteArray(Byte[] source)
    {
        // Null elements become 0, so a list with gaps still converts without an exception.
        byte[] data = new byte[source.length];

        for (int i = 0; i < source.length; i++)
        {
            data[i] = source[i] == null ? (byte) 0 : source[i].byteValue();
        }

        return data;
    }

    private byte[] buildStringEntry(String propertyName, int dataType)
    {
        List<Byte> list = new List<Byte>();

        // A new blob starts with the 2-byte value 0x0103, then a 4-byte count of 1 at offset 2
        // (the field buildRecipientBlob increments), then the first name entry.
        list.addRange(Array.toGenericList(Array.boxing(BitConverter.toBytes((short) 0x0103))));
        list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(1))));
        list.addRange(buildNameEntry(propertyName, dataType));

        return toByteArray(list.toArray(new Byte[0]));
    }

    private List<Byte> buildNameEntry(String propertyName, int dataType)
    {
        // The name length is written as a short and twice as a single byte, so only the low 8 bits
        // of longer names survive in the byte fields.
        short nameLength = (short) propertyName.length();
        byte[] nameBytes = ByteEncoding.getUnicode().getBytes(propertyName);
        byte[] asciiBytes = ByteEncoding.getAscii().getBytes(propertyName);
        List<Byte> list = new List<Byte>();

        // Entry layout: 4-byte 0x2D, 2 type bytes, 4 zero bytes, 2-byte length, UTF-16 name,
        // length byte, ASCII name, 8 zero bytes, 4-byte (length*2+1), length byte, UTF-16 name and
        // 4 zero bytes. For example, the name Ab takes 40 bytes and writes 5 in the (length*2+1)
        // field.
        list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(0x2D))));
        list.addRange(Array.toGenericList(Array.boxing(getDataTypeBytes(dataType))));
        list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(0))));
        list.addRange(Array.toGenericList(Array.boxing(BitConverter.toBytes(nameLength))));
        list.addRange(Array.toGenericList(Array.boxing(nameBytes)));
        list.addItem((byte) nameLength);
        list.addRange(Array.toGenericList(Array.boxing(asciiBytes)));

        list.addItem((byte) 0);
        list.addItem((byte) 0);
        list.addItem((byte) 0);
        list.addItem((byte) 0);

        list.addItem((byte) 0);
        list.addItem((byte) 0);
        list.addItem((byte) 0);
        list.addItem((byte) 0);

        list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(nameLength * 2 + 1))));
        list.addItem((byte) nameLength);
        list.addRange(Array.toGenericList(Array.boxing(nameBytes)));
        list.addRange(Array.toGenericList(Array.boxing(BitConverter.getBytes(0))));

        return list;
    }

    int getTotalSize()
    {
        // Sums the top-level property size, each attachment's recorded 0x0E200003 size (or
        // calculateSize when none is recorded), and each recipient's calculated size.
        int size = 0;

        size += getProperties().calculateSize();

        for (MapiAttachment attachment : getAttachments())
        {
            int[] attSize = new int[]{0};
            boolean hasSize = attachment.tryGetPropertyInt32(0x0E200003L, attSize);
            int s = attSize[0];

            if (hasSize)
            {
                size += s;
            }
            else
            {
                size += attachment.calculateSize();
            }
        }

        Iterator recipientIterator = getRecipients().iterator();
        while (recipientIterator.hasNext())
        {
            size += ((MapiRecipient) recipientIterator.next()).calculateSize();
        }

        return size;
    }
}
