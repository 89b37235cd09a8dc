/*
 * Converts a MAPI message model into a MailMessage. toMailMessage runs header conversion first
 * (transport headers, encoding, sender and recipients, subject, id, date, priority, sensitivity,
 * draft and reply fields). It then builds the plain and RTF body views, then the HTML body with
 * its inline resources, then the attachments, and finally restores the content type captured right
 * after the headers. wrapAsAttachment converts only the headers and carries the whole message as
 * serialized TNEF data in one attachment. Three instance flags steer a run: whether embedded
 * messages stay in MSG form, whether MAPI recipients replace those from the headers, and whether
 * an RTF alternate view is added. The body step and the attachment step share the mail's linked
 * resource list, so resources created for the body decide which attachments are later skipped or
 * rewritten.
 */
package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.core.BoolConverter;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Tracer;
import com.aspose.email.internal.drawing.ImageFormat;
import com.aspose.email.internal.imaging.Image;
import com.aspose.email.internal.drawing.Size;
import com.aspose.email.internal.io.ByteReader;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.pattern.CharsetMatch;
import com.aspose.email.internal.pattern.CharsetMatchCollection;
import com.aspose.email.internal.pattern.CharsetProbe;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Base converter to transform a raw Outlook message to an {@see
 * com.aspose.email.MailMessage} object.
 */
abstract class MessageConverter {
    /**
     * Initializes a new instance.
     */
    protected MessageConverter() {
    }

    /**
     * Stores the value of the property.
     */
    private boolean I;

    /**
     * Gets a value indicating whether embedded messages are attached in
     * their MSG form.
     *
     * @return The preserve flag.
     */
    public final boolean getPreserveTnef() {
        return I;
    }

    /**
     * Sets a value indicating whether embedded messages are attached in
     * their MSG form.
     *
     */
    public final void setPreserveTnef(boolean value) {
        I = value;
    }

    /**
     * Stores the value of the property.
     */
    private boolean H;

    /**
     * Gets a value indicating whether the recipients are left unchanged
     * during convert.
     *
     * @return The override recipients.
     */
    public final boolean getOverrideRecipients() {
        return H;
    }

    /**
     * Sets a value indicating whether the recipients are left unchanged
     * during convert.
     *
     */
    public final void setOverrideRecipients(boolean value) {
        H = value;
    }

    /**
     * Stores the value of the property.
     */
    private boolean G;

    /**
     * Gets a value indicating whether to add an alternative view with rtf body
     * in mime.
     *
     * @return The true to add an alternative view with rtf body.
     */
    public final boolean getIncludeRtfBody() {
        return G;
    }

    /**
     * Set a value indicating whether to add an alternative view with rtf body
     * in mime.
     *
     */
    public final void setIncludeRtfBody(boolean value) {
        G = value;
    }

    /**
     * File name tag value for which the attachment is always stored as attachment.
     */
    private static final String excludedNameTag = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Marker of an object block in the RTF body.
     */
    private static final String blockMarker = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Marker after which the hex object data is searched.
     */

    private static final String dataMarker = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Marker used when the first data marker is not found.
     */

    private static final String alternateDataMarker = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Marker that precedes the size of the object data.
     */

    private static final String sizeMarker = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Marker that precedes the object identifier.
     */

    private static final String idMarker = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Media type of the extracted RTF resources.
     */

    private static final String resourceMediaType = ResourceStringDecoder.decode(new byte[]{});
    /**
     * Prefix of the content ids of the extracted RTF resources.
     */

    private static final String contentIdPrefix = ResourceStringDecoder.decode(new byte[]{});


    /**
     * Placeholder for an inline object.
     */
    private static final String objectPlaceholder = ResourceStringDecoder.decode(new byte[]{});

    /**
     * Slash separator characters.
     */
    private static final char[] slashSeparators = new char[]{'/'};

    /**
     * Converts a MAPI {@see com.aspose.email.MapiMessage} to {@see
     * com.aspose.email.MailMessage}.
     */
    MailMessage toMailMessage(MapiMessage message) {
        ArgumentGuard.checkNotNull(message, ResourceStringDecoder.decode(new byte[]{}));
        CodecHelper2.prepare(ResourceStringDecoder.decode(new byte[]{}));

        MailMessage mail = new MailMessage(false);

        // Categories are carried over only when present. An array of the same length is assigned
        // as extra headers, and the categories are copied into the array the getter returns,
        // starting at index 0.
        if (message.getCategories() != null && message.getCategories().length > 0) {
            mail.setExtraHeaders(new String[message.getCategories().length]);
            Array.boxing(message.getCategories()).copyTo(Array.boxing(mail.getExtraHeaders()), 0);
        }

        // convertHeaders clears the mail headers and reloads them from the MAPI message, so the
        // content type read on the next line is the one from the source headers.
        this.convertHeaders(mail, message);

        // This value is written back after body and attachment conversion, so the source value
        // wins over whatever those steps leave in this header.
        ContentType originalContentType = (ContentType) mail.getHeaders().getObject(ResourceStringDecoder.decode(new byte[]{}));

        this.applyHeaderProperties(mail, message);

        this.convertBodyViews(mail, message);

        // The body is skipped only when the message class equals the decoded constant and the body
        // type is 0. Any other class, or any non-zero body type, goes through convertBody.
        if (!ResourceStringDecoder.decode(new byte[]{}).equals(message.getMessageClass()) ||
                (message.getBodyType() != 0)) {
            this.convertBody(mail, message);
        }

        this.convertAttachments(mail, message);

        // A null capture means the source had no such header, and then the header left by the
        // later steps is kept.
        if (originalContentType != null) {
            mail.getHeaders().setObject(ResourceStringDecoder.decode(new byte[]{}), originalContentType);
        }

        return mail;
    }

    /**
     * Runs after convertHeaders, so each copied property is set on top of any header of the same
     * name that came from the transport headers.
     */
    private void applyHeaderProperties(MailMessage mail, MapiMessage message) {
        copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mail, message);
        copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mail, message);
        copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mail, message);
        copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mail, message);
        copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mail, message);
        copyHeaderProperty(ResourceStringDecoder.decode(new byte[]{}), mail, message);
    }

    /**
     * Looks the name up as a named property tag. A missing tag, or a null or empty string value,
     * leaves the header untouched. For one decoded name the text is parsed into a ContentType
     * object, so that header holds a typed value rather than raw text.
     */
    private void copyHeaderProperty(String name, MailMessage mail, MapiMessage message) {
        long tag = message.getPropertyTag(name);
        if (message.getProperties().containsKey(tag)) {
            String value = message.getProperties().get_Item(tag).getString();
            if (!StringHelper.isNullOrEmpty(value)) {
                Object tmpValue = value;
                if (StringHelper.areEqual(name, ResourceStringDecoder.decode(new byte[]{}))) {
                    tmpValue = new ContentType(value);
                }
                mail.getHeaders().setObject(name, tmpValue);
            }
        }
    }

    /**
     * Wraps a {@see com.aspose.email.MapiMessage} as attachment in a {@see
     * com.aspose.email.MailMessage} forwarding message.
     */
    final MailMessage wrapAsAttachment(MapiMessage message) {
        // For one decoded message class, each named property whose OOM name matches and whose
        // Int32 value is 1 is overwritten with an 8-byte value of 2. This edits the caller's
        // MapiMessage in place before it is serialized.
        ArgumentGuard.checkNotNull(message, ResourceStringDecoder.decode(new byte[]{}));
        if (ResourceStringDecoder.decode(new byte[]{}).equals(message.getMessageClass())) {
            for (MapiProperty item : message.getNamedProperties().getValues()) {
                MapiNamedProperty namedProperty = (MapiNamedProperty) item;
                if (ResourceStringDecoder.decode(new byte[]{}).equals(namedProperty.getOom())) {
                    if (namedProperty.getInt32() == 1) {
                        message.setProperty(new MapiProperty(namedProperty.getTag(), BitConverter.getBytesInt64(2L)));
                    }
                }
            }
        }

        MailMessage mail = new MailMessage(false);
        this.convertHeaders(mail, message);
        // When the message lacks the binary property 0x007F0102, a decoded entry is dropped from
        // the mail fields produced by convertHeaders, so the wrapper carries no such field without
        // the matching property.
        if (!message.getProperties().containsKey(0x007F0102L)
                && mail.getMailFields().getEntries().
                contains(ResourceStringDecoder.decode(new byte[]{}))) {
            mail.getMailFields().getEntries()
                    .remove(ResourceStringDecoder.decode(new byte[]{}));
        }
        // The whole MAPI message becomes the TNEF payload. It is serialized into memory, and the
        // bytes are added to the returned message as an attachment.
        mail.setTnefData(new TnefMessage(message));
        Attachment attachment = new Attachment();
        byte[] dataBuffer;
        {
            // The stream is disposed in the finally block, so the buffer must be taken with
            // toArray before the block is left.
            MemoryStream ms = new MemoryStream();
            try {
                mail.getTnefData().writeTo(ms);
                dataBuffer = ms.toArray();
            } finally {
                if (ms != null) {
                    ms.dispose();
                }
            }
        }
        attachment.setBinaryContent(dataBuffer);
        mail.attachments.addItem(attachment);
        return mail;
    }

    /**
     * Returns the Encoding object for the message.
     */
    protected final TextEncoding getEncoding(MapiMessage message) {
        int codePage = message.getCodePage();

        // Code page 20127 together with the store's Unicode flag is promoted to 65001 at once, and
        // no detection runs.
        if (codePage == 20127 && message.isStoreUnicodeOk()) {
            return CodecHelper2.getEncoding(65001);
        }

        // If the code page is 20127 and the code page property 0x3FDE is not set,
        // the code page is detected from the HTML body.
        int[] item = new int[]{codePage};
        // The property lookup runs only for 20127, because of the short-circuit. When it succeeds,
        // its value replaces the code page; for example, 20127 with the property set to 1252
        // yields 1252 and skips detection. Only a failed lookup leaves ignLcid0 true.
        boolean ignLcid0 = item[0] == 20127 && !message.tryGetPropertyInt32(0x3FDE0003L, item);
        codePage = item[0];
        if (ignLcid0) {
            String html = message.getBodyHtml();
            if (!StringHelper.isNullOrEmpty(html)) {
                // The detector is fed the whole HTML body, and its getLength result is used as the
                // code page. Detection is skipped when the HTML body is null or empty.
                CodePageDetector builder = new CodePageDetector();
                builder.append(html);
                codePage = builder.getLength();
                builder.reset();
            }
        }

        return CodecHelper2.getEncoding(codePage);
    }

    /**
     * Converts the message recipients and sender to an {@see
     * com.aspose.email.MailMessage} instance.
     */
    protected void convertRecipients(MailMessage mail, MapiMessage message, TextEncoding encoding, boolean removeRecipients) {
        // The sender is handled first and apart from the recipient rule; convertSender decides by
        // itself whether From may be replaced.
        this.convertSender(mail, message, encoding, removeRecipients);
        // Recipients are rebuilt only when the override flag is off and the MAPI list is
        // non-empty. To, CC and Bcc are then cleared, so header-derived addresses do not mix with
        // MAPI ones. With an empty or null list, the header recipients stay.
        if (!getOverrideRecipients() && !(message.getRecipients() == null || message.getRecipients().size() <= 0)) {

            mail.getTo().clear();
            mail.getCC().clear();
            mail.getBcc().clear();

            for (MapiRecipient recipient : message.getRecipients()) {
                // Type 1 goes to To, 2 to CC and 3 to Bcc; any other type value is dropped without
                // notice.
                switch (recipient.getRecipientType()) {
                    case 1:
                        mail.getTo().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
                        break;

                    case 2:
                        mail.getCC().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
                        break;

                    case 3:
                        mail.getBcc().addMailAddress(MailAddress.create(recipient.getEmailAddress(), recipient.getDisplayName(), encoding));
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Converts the message sender to an {@see com.aspose.email.MailMessage}
     * instance.
     */
    protected void convertSender(MailMessage mail, MapiMessage message, TextEncoding encoding, boolean removeRecipients) {
        // From is replaced only when none came from the headers, or when the caller asks for
        // replacement; convertHeaders passes the override flag as that argument.
        if (mail.getFrom() == null || removeRecipients) {
            // The plain sender fields are used only when the sent-representing address and name
            // are both null. A single non-null value is enough to take the else branch.
            if ((message.getSentRepresentingEmailAddress() == null
                    && message.getSentRepresentingName() == null)) {

                // Use SenderEmailAddress and SenderDisplayName if the Sent Representing values are
                // not used in the message
                if (!(message.getSenderEmailAddress() == null
                        && message.getSenderName() == null)) {

                    String senderAddressType = message.getSenderAddressType();
                    if (senderAddressType == null) {
                        senderAddressType = "";
                    }

                    // The address type is looked up case-normalized in the shared table; a null
                    // type was turned into an empty one above. Case 0 uses address and name, case
                    // 1 only the name, and the default keeps the address only when it differs from
                    // the name and passes matchesFirst.
                    switch (emptyReference.lookup(StringHelper.normalizeCase(senderAddressType))) {
                        case 0:
                            mail.setFrom(MailAddress.create(message.getSenderEmailAddress(),
                                    message.getSenderName(), encoding));
                            break;

                        case 1:
                            // Case 1 leaves From unset when there is no sender name.
                            if (message.getSenderName() != null) {
                                mail.setFrom(MailAddress.create(null, message.getSenderName(), encoding));
                            }
                            break;

                        default:
                            mail.setFrom(!StringHelper.areEqual(message.getSenderEmailAddress(), message.getSenderName())
                                    && ContentHelper.matchesFirst(message.getSenderEmailAddress()) ? MailAddress.create(message.getSenderEmailAddress(), message.getSenderName(), encoding) : MailAddress.create(null, message.getSenderName(), encoding));
                            break;
                    }
                }
            } else {
                // Store Sent Representing values as the From field of the converted MailMessage
                String senderAddressType = message.getSentRepresentingAddressType();
                if (senderAddressType == null) {
                    senderAddressType = "";
                }

                switch (emptyReference.lookup(StringHelper.normalizeCase(senderAddressType))) {
                    case 0:
                        mail.setFrom(MailAddress.create(message.getSentRepresentingEmailAddress(),
                                message.getSentRepresentingName(), encoding));
                        break;

                    case 1:
                        if (message.getSentRepresentingName() != null) {
                            mail.setFrom(MailAddress.create(null, message.getSentRepresentingName(), encoding));
                        }
                        break;

                    // Unlike the sender branch, the address is also kept when the MAPI message has
                    // no headers, even if matchesFirst rejects it. An address equal to the name
                    // still gives a name-only From.
                    default:
                        // Construct sender address using from message if type is not one of the above listed types
                        mail.setFrom(!StringHelper.areEqual(message.getSentRepresentingEmailAddress(),
                                message.getSentRepresentingName())
                                && (ContentHelper.matchesFirst(message.getSentRepresentingEmailAddress()) || message.getHeaders() == null
                                || message.getHeaders().size() <= 0)
                                ? MailAddress.create(message.getSentRepresentingEmailAddress(),
                                message.getSentRepresentingName(), encoding)
                                : MailAddress.create(null, message.getSentRepresentingName(), encoding));

                        break;
                }

                // Fallback address: the sent-representing address if it is non-empty, otherwise
                // the sender address. It is used below only as the original address string.
                String senderEmailAddress = !StringHelper.isNullOrEmpty(message.getSentRepresentingEmailAddress())
                        ? message.getSentRepresentingEmailAddress() : message.getSenderEmailAddress();

                // Guarantees a From object so the checks below cannot hit null. It may stay empty
                // when no address or name was usable.
                if (mail.getFrom() == null) {
                    mail.setFrom(new MailAddress());
                }

                // Use the sender address when From has no address
                if (StringHelper.isNullOrEmpty(mail.getFrom().getAddress())
                        && StringHelper.isNullOrEmpty(mail
                        .getFrom().getOriginalAddressString())
                        && !StringHelper.isNullOrEmpty(senderEmailAddress)) {
                    // Applies only when both the parsed address and the original string are empty,
                    // so a parsed address is not overwritten.
                    mail.getFrom().setOriginalAddressString(senderEmailAddress);
                }
            }
        }

        // Fix the From.DisplayName field
        if (mail.getFrom() != null
                && !StringHelper.isNullOrEmpty(mail.getFrom().getDisplayName())
                && StringHelper.endsWith(mail.getFrom().getDisplayName(), mail.getFrom().getAngleAddress())) {
            // Cuts a trailing copy of the angle address from the display name by length. For
            // example, a 12-character display name ending in a 7-character angle address keeps its
            // first 5 characters.
            mail.getFrom()
                    .setDisplayName(StringHelper.substring(mail.getFrom().getDisplayName(), 0, mail
                            .getFrom().getDisplayName().length()
                        - mail.getFrom().getAngleAddress().length()));
        } else if (mail.getFrom() != null
            && StringHelper.isNullOrEmpty(mail.getFrom().getDisplayName())
            && !StringHelper.isNullOrEmpty(message.getSenderName())) {
            // Otherwise an empty display name is filled from the sender name, even when From came
            // from the sent-representing fields.
            mail.getFrom().setDisplayName(message.getSenderName());
        }
    }

    /**
     * Converts the basic message headers and other metainfo to an {@see
     * com.aspose.email.MailMessage} instance.
     */
    protected void convertHeaders(MailMessage mail, MapiMessage message) {
        // The encoding chosen from the code page is applied to the mail first, and the same object
        // is passed to address creation and to the subject.
        TextEncoding encoding = getEncoding(message);
        mail.applyEncoding(encoding);
        Logger2.assertState(message.getProperties() != null);
        // Copying the transport headers clears the mail headers first, so it must come before
        // every step below that sets headers.
        this.copyTransportHeaders(mail, message);
        this.convertRecipients(mail, message, encoding, this.getOverrideRecipients());
        // Runs after recipients, so the From and Sender objects it may mark invalid already exist.
        MessageConverter.updateFromAddressFlags(mail, message);

        String subject = message.getSubject();
        if (subject == null) {
            subject = message.getNormalizedSubject();
        }

        // The subject is rewritten when the mail has none or it differs from the MAPI value. A
        // MAPI subject loses every CR and LF, while the normalized subject is used as is.
        if (StringHelper.isNullOrEmpty(mail.getSubject()) || !StringHelper.areEqual(mail.getSubject(), subject)) {
            if (message.getSubject() != null) {
                mail.setSubject(StringHelper.replace(StringHelper.replace(message.getSubject(), "\n", StringHelper.EMPTY), "\r", StringHelper.EMPTY));
                mail.setSubjectEncodingInternal(encoding);
            } else if (message.getNormalizedSubject() != null) {
                mail.setSubject(message.getNormalizedSubject());
                mail.setSubjectEncodingInternal(encoding);
            }
        }

        String internetMessageId = message.getInternetMessageId();
        if (internetMessageId != null) {
            // Surrounding angle brackets are removed; substring takes a start and a length. For
            // example, "<abc@x>" of length 7 gives substring(1, 5) = "abc@x". A one-character
            // value is not stripped.
            if (internetMessageId.length() > 1
                    && internetMessageId.charAt(0) == '<'
                    && internetMessageId.charAt(internetMessageId.length() - 1) == '>') {
                internetMessageId = StringHelper.substring(internetMessageId, 1, internetMessageId.length() - 2);
            }
            // An existing header is kept only when it is strictly longer than the MAPI id and
            // starts with it. In every other case, including a null header value, the MAPI id is
            // set.
            if (mail.getHeaders().contains(HeaderType.getMessageID().toString())) {
                String messageId = mail.getHeaders().get_Item(HeaderType.getMessageID().toString());
                if (messageId == null || messageId.length() <= internetMessageId.length() || !StringHelper.startsWith(messageId, internetMessageId)) {
                    mail.setMessageId(internetMessageId);
                }
            } else {
                mail.setMessageId(internetMessageId);
            }
        }

        // date stays MinValue when the property is missing, and later code reads MinValue as
        // meaning there is no MAPI date.
        DateTime date = DateTime.MinValue.Clone();

        DateTime[] dates = new DateTime[]{date};
        // On success, the value from the one-element array is copied into date, which is the
        // variable the rest of the method reads.
        boolean gmtState = message.tryGetPropertyDateTime(3735616L, dates);
        if (gmtState) {
            dates[0].CloneTo(date);
        }

        // A date is applied only when it was found, and either the mail has no date yet or the two
        // dates differ.
        boolean hasDate = gmtState

                // check if current date differs from the mapi message date
                && (DateTime.op_Equality(mail.getDateTime(), DateTime.MinValue)
                || !mail.getDateTime().equals(date));

        // The mail date is set only when setHeaderDate on the MAPI message returns false.
        if (hasDate && !message.setHeaderDate(date.Clone())) {
            mail.setDateValue(date.Clone());
        }

        // A typed value under header name 9 is copied onto the mail under a decoded name. Without
        // it, and with no MAPI date, a decoded text header is parsed instead, and its date becomes
        // the mail date.
        ContentTransferEncoding transferTag = TypeCaster.asType(message.getHeaders().getObject(HeaderNameTable.getName(9)), ContentTransferEncoding.class);
        if (transferTag != null) {

            mail.getHeaders().setObject(ResourceStringDecoder.decode(new byte[]{}), transferTag);
        } else if (DateTime.op_Equality(date, DateTime.MinValue)) {
            String mailDateHeader = TypeCaster.asType(message.getHeaders().getObject(
                    ResourceStringDecoder.decode(new byte[]{})), String.class);
            if (!StringHelper.isNullOrEmpty(mailDateHeader)) {
                ContentTransferEncoding headerReader = new ContentTransferEncoding(mailDateHeader);
                mail.getHeaders().setObject(ResourceStringDecoder.decode(new byte[]{}), headerReader);
                mail.setDateValue(headerReader.getDate().Clone());
            }
        }

        // The -1 seed is not a handled value. Of the priority values, only 0 maps to Low and 2 to
        // High, so 1 and any other value keep whatever priority the headers gave.
        int[] ignLcid = new int[]{-1};
        boolean priorityEnabled = message.tryGetPropertyInt32(0x00170003L, ignLcid);
        int priority = ignLcid[0];
        if (priorityEnabled) {
            switch (priority) {
                case 0:
                    mail.setPriority(MailPriority.Low);
                    break;

                case 2:
                    mail.setPriority(MailPriority.High);
                    break;

                default:
                    break;
            }
        }

        ignLcid = new int[]{0};
        // Sensitivity 1, 2 and 3 map to Personal, Private and CompanyConfidential. 0 and unknown
        // values leave it unchanged.
        boolean sensitivityEnabled = message.tryGetPropertyInt32(0x00360003L, ignLcid);
        int sensitivity = ignLcid[0];
        if (sensitivityEnabled) {
            switch (sensitivity) {
                case 1:
                    mail.setSensitivity(MailSensitivity.Personal);
                    break;

                case 2:
                    mail.setSensitivity(MailSensitivity.Private);
                    break;

                case 3:
                    mail.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;

                default:
                    break;
            }
        }

        // Determines the draft status of the message
        if ((message.getFlags() & 8L) == 8L) {
            // Bit 8 of the message flags marks a draft. Only drafts get the follow-up headers: a
            // flag request when it is non-empty, and a reminder date when it is not MinValue,
            // formatted by DateFormatter.
            mail.isDraft(true);
            FollowUpOptions follow = FollowUpManager.getOptions(message);
            if (follow != null) {
                if (!StringHelper.isNullOrEmpty(follow.getRecipientsFlagRequest())) {
                    mail.getHeaders().add(ResourceStringDecoder.decode(new byte[]{}), follow.getRecipientsFlagRequest());
                }
                if (DateTime.op_Inequality(follow.getRecipientsReminderDateTime(), DateTime.MinValue)) {
                    mail.getHeaders().setValue(ResourceStringDecoder.decode(new byte[]{}), DateFormatter.format(follow.getRecipientsReminderDateTime().Clone(), null));
                }
            }
        } else if (mail.isDraft()) {
            // A draft flag that came from the headers is cleared when the MAPI flags say the
            // message is not a draft.
            mail.isDraft(false);
        }

        // Create ReadReceiptTo recipient
        if (message.getReadReceiptRequested() && !StringHelper.isNullOrEmpty(message.getSenderSmtpAddress())) {
            // The read receipt target is taken only from the sender SMTP address. Without that
            // address, no target is set even when a receipt is requested.
            mail.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(message.getSenderSmtpAddress()));
        }

        // Use the reply-to value of the MAPI message when no reply-to list is set
        if (mail.getReplyToList() == null || mail.getReplyToList().size() == 0) {
            // Holds the MAPI reply-to text. It is parsed into a collection only when the headers
            // left the reply-to list null or empty.
            String readReceiptTo = message.getReplyTo();
            if (!StringHelper.isNullOrEmpty(readReceiptTo)) {
                mail.setReplyToList(MailAddressCollection.to_MailAddressCollection(readReceiptTo));
            }
        }

        //set boundaries
        mail.boundaries.addRange(message.boundaries);
    }

    /**
     * Gets the message body and converts it to the HTML format if it is RTF
     * format by extracting embedded HTML.
     */
    protected void convertBody(MailMessage mail, MapiMessage message) {
        // itemBody holds the raw body bytes. It is reused below as the RTF source and, after
        // clean-up, as the stream to decode. bodyContent here is only a decompressed text used for
        // the emptiness tests.
        byte[] itemBody = message.getProperties().getBodyBytes();
        String bodyContent = StringHelper.EMPTY;
        if (itemBody != null) {
            bodyContent = CodecHelper.decompressString(CodecHelper2.getEncoding(message.bodyCodePage).getString(itemBody));
        }

        // The binary HTML property path needs three things. That property must exist. The body
        // type must be 1 or the decoded text empty. And the HTML body must contain all of "<", ">"
        // and "</" (hasHtmlTags false), or the decoded text be empty.
        if (message.getProperties().containsKey(0x10130102L)
                && (message.getBodyType() == 1 || StringHelper.isNullOrEmpty(bodyContent))
                && (!hasHtmlTags(message.getBodyHtml()) || StringHelper.isNullOrEmpty(bodyContent))) {

            String htmlBody = message.getBodyHtml();

            // Linked resources are built before the placeholders are rewritten, because their
            // content ids feed the replacement.
            this.convertLinkedResources(message, mail);

            if (mail.getLinkedResources() != null && mail
                    .getLinkedResources().size() != 0) {
                CharsetMatchCollection probeInfo = null;

                if (!StringHelper.isNullOrEmpty(htmlBody)) {
                    probeInfo = CharsetProbe.findAll(htmlBody,
                            ResourceStringDecoder.decode(new byte[]{}),
                            66);
                }

                // Matches and resources are paired by position, so rewriting is tried only when
                // their counts are equal; with 3 matches and 2 resources, nothing is replaced.
                // Within that, only resources whose id starts with the decoded prefix are
                // substituted.
                if (probeInfo != null && probeInfo.count() != 0
                        && probeInfo.count() == mail.linkedResources.size()) {
                    // replace src place holders by content ids
                    for (int i = 0; i < mail.linkedResources.size(); i++) {
                        if (StringHelper.startsWith(mail.linkedResources.get_Item(i).getContentId(), ResourceStringDecoder.decode(new byte[]{}))) {
                            String cid = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{mail.linkedResources.get_Item(i).getContentId()});
                            htmlBody = StringHelper.replace(htmlBody, probeInfo.get(i).getValue(), cid);
                        }
                    }
                }
            }

            mail.setHtmlBody(htmlBody);
            // Returning here skips RTF extraction and placeholder work; attachments are still
            // converted later by toMailMessage.
            mail.bodyHtmlFlag = MessageConverter.shouldUseHtmlBody(mail, message);
            return;
        }

        // Use the string HTML body property when no body bytes are present.
        if (message.getProperties().containsKey(0x1013001EL)) {
            // This path needs the string HTML property and no body bytes at all.
            if (message.getProperties().getBodyBytes() == null) {
                int[] cp = new int[]{0};
                boolean isPropIntExist = message.tryGetPropertyInt32(0x3FDE0003L, cp);
                int htmlCharset = cp[0];
                if (!isPropIntExist) {
                    // Fall back to the message code page.
                    htmlCharset = message.getCodePage();
                }

                // Only a code page in 1..65535 is passed to the string read. Zero, negative or
                // larger values use the overload without a code page.
                if (htmlCharset > 0 && htmlCharset <= 65535) {
                    mail.setHtmlBody(message.tryGetPropertyString(0x1013001EL, htmlCharset));
                } else {
                    mail.setHtmlBody(message.tryGetPropertyString(0x1013001EL));
                }

                mail.bodyHtmlFlag = MessageConverter.shouldUseHtmlBody(mail, message);
                return;
            }
        }

        // Scan for linked/embedded objects
        this.convertLinkedResources(message, mail);

        // Extract the embedded RTF objects only if no attachments are present
        if (message.getAttachments().size() == 0) {
            // RTF object extraction runs only when there are no MAPI attachments.
            // extractRtfEmbeddedObjects also returns at once if any linked resource exists, such
            // as one made by convertLinkedResources just above.
            this.extractRtfEmbeddedObjects(itemBody, mail);
        }

        // Nothing more can be built without body bytes, and this method sets no HTML body on this
        // path.
        if (itemBody == null) {
            return;
        }

        try {
            try {
                // A charset named by the string HTML property is applied to the mail before the
                // body is decoded, but only when parseMetaCharset returns an encoding for it.
                if (message.getProperties().containsKey(0x1013001EL)) {
                    String charset = message.tryGetPropertyString(0x1013001EL);
                    if (!StringHelper.isNullOrEmpty(charset)) {
                        TextEncoding encoding = MailMessage.parseMetaCharset(charset);
                        if (encoding != null) {
                            mail.applyEncoding(encoding);
                        }
                    }
                }

                String bodyStr = null;

                boolean replaced = false;
                // Three decoded patterns are stripped from the body text. The third is stripped
                // only when a second decoded text is absent, and it uses a pattern replace rather
                // than a plain one.
                bodyStr = CodecHelper2.getEncoding(message.bodyCodePage).getString(itemBody);

                if (StringHelper.containsText(bodyStr,
                        ResourceStringDecoder.decode(new byte[]{}))) {
                    bodyStr = StringHelper.replace(bodyStr,
                            ResourceStringDecoder.decode(new byte[]{}),
                            StringHelper.EMPTY);
                    replaced = true;
                }

                if (StringHelper.containsText(bodyStr,
                        ResourceStringDecoder.decode(new byte[]{}))) {
                    bodyStr = StringHelper.replace(bodyStr,
                            ResourceStringDecoder.decode(new byte[]{}),
                            StringHelper.EMPTY);
                    replaced = true;
                }

                if (StringHelper.containsText(bodyStr, ResourceStringDecoder.decode(new byte[]{}))
                        && !StringHelper.containsText(bodyStr,
                        ResourceStringDecoder.decode(new byte[]{}))) {
                    bodyStr = new CharsetProbe(ResourceStringDecoder.decode(new byte[]{}))
                            .replace(bodyStr, StringHelper.EMPTY);
                    replaced = true;
                }

                // Only a changed body is re-encoded, with the same code page. For 20127 the bytes
                // also go through repackage. An unchanged body keeps its original bytes.
                if (replaced) {
                    byte[] data = CodecHelper2.getEncoding(message.bodyCodePage).getBytes(bodyStr);
                    if (message.bodyCodePage == 20127) {
                        data = CodecHelper.repackage(data);
                    }

                    itemBody = data;
                }

                {
                    MemoryStream dataStream = new MemoryStream(itemBody);
                    try {
                        // Body type 0 takes the plain MAPI body, re-encoded with the mail's
                        // default encoding. Any other type decodes the byte stream and removes a
                        // decoded substring.
                        if (message.getBodyType() == 0) {
                            bodyContent = CodecHelper.encodeString(message.getBody(), mail.getDefaultEncoding());
                        } else {
                            bodyContent = StringHelper.replace(CodecHelper.decodeStream(dataStream, mail.getDefaultEncoding()),
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    StringHelper.EMPTY);
                        }
                    } finally {
                        if (dataStream != null) {
                            dataStream.dispose();
                        }
                    }
                }
            } catch (RuntimeException exc) {
                // A runtime failure while decoding yields an empty body instead of aborting, and
                // the placeholder and cid work below still runs on it.
                bodyContent = StringHelper.EMPTY;
            }
            // Object placeholders get document names before the cid work, so the searches below
            // see the rewritten text.
            bodyContent = this.replaceAttachmentPlaceholders(message, bodyContent);

            // Attachments keyed by their index property value
            int linkedIndex = 0;
            // Keys are attachment property values in ascending order, and values are attachment
            // indexes. linkedIndex advances only when a linked resource is consumed.
            SortedList<Integer, Integer> attachsByCid = indexAttachmentsByCid(message.getAttachments());
            if (attachsByCid.getKeys().size() > 0) {
                for (int value : attachsByCid.getKeys()) {
                    // Some attachments are not backed by a linked resource: those with no object
                    // data in body type 2, or whose bytes have no detectable type. For them, the
                    // next decoded token becomes a decoded prefix plus the key, and linkedIndex
                    // stays put.
                    if (message.getAttachments().get_Item(attachsByCid.get_Item(value)).getObjectData() == null
                            && (message.getBodyType() == 2 || StringHelper.isNullOrEmpty(ContentHelper.detectContentType(message.getAttachments().get_Item(((Integer) attachsByCid.get_Item(value)).intValue()).getBinaryData())))) {
                        bodyContent = ContentHelper.replaceFirst(bodyContent,
                                ResourceStringDecoder.decode(new byte[]{}),
                                StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                        IntHolder.toText(value)}));

                        continue;
                    }

                    // The three cases below are tried in order: a decoded id prefix replacing the
                    // first decoded token; another prefix when a decoded text is present; and a
                    // search for an unreferenced reference when the id has a further prefix or
                    // equals the attachment's file name. linkedIndex advances whether or not a
                    // case matched.
                    if (mail.linkedResources.size() > linkedIndex) {
                        // Assign placeholder replacement based on content id
                        if (StringHelper.startsWith(mail.linkedResources.get_Item(linkedIndex).getContentId(), ResourceStringDecoder.decode(new byte[]{}))) {
                            bodyContent = ContentHelper.replaceFirst(bodyContent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                            mail.linkedResources.get_Item(linkedIndex).getContentId()}));
                        } else if (StringHelper.startsWith(mail.linkedResources.get_Item(linkedIndex).getContentId(), ResourceStringDecoder.decode(new byte[]{})) &&
                                StringHelper.containsText(bodyContent,
                                        ResourceStringDecoder.decode(new byte[]{}))) {
                            bodyContent = ContentHelper.replaceFirst(bodyContent,
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                            mail.linkedResources.get_Item(linkedIndex).getContentId()}));
                        } else if (StringHelper.containsText(bodyContent, ResourceStringDecoder.decode(new byte[]{}))
                                && (StringHelper.startsWith(mail.linkedResources.get_Item(linkedIndex).getContentId(), ResourceStringDecoder.decode(new byte[]{})) || StringHelper.areEqual(mail.linkedResources.get_Item(linkedIndex).getContentId(), message.getAttachments().get_Item(((Integer) attachsByCid.get_Item(value)).intValue()).getAttachFileName()))) {
                            // findInlineImageIndex returns -1 when every match is already
                            // accounted for by a key or a resource id.
                            int index = findInlineImageIndex(bodyContent, attachsByCid, mail.linkedResources);
                            if (index > 0) {
                                // The term runs from just after the decoded marker to the next
                                // double quote. For example, a marker at 100 with length 5 and a
                                // quote at 120 gives the 15 characters 105..119, which are
                                // replaced by the prefix plus the content id.
                                int quoteIndex = StringHelper.indexOfUsing(bodyContent, "\"", index + ResourceStringDecoder.decode(new byte[]{}).length(), CodecHelper2.getDefault());
                                String replacementTerm = StringHelper
                                        .substring(bodyContent,
                                                index
                                                        + ResourceStringDecoder.decode(new byte[]{}).length(),
                                                quoteIndex - index
                                                        - ResourceStringDecoder.decode(new byte[]{}).length());
                                bodyContent = ContentHelper.replaceFirst(bodyContent,
                                        replacementTerm,
                                        StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                                mail.linkedResources.get_Item(linkedIndex).getContentId()}));
                            }
                        }

                        linkedIndex++;
                    }
                }
            } else {
                // Assign the content-id to placeholders by the order
                for (LinkedResource resource : mail.getLinkedResources()) {
                    // Without cid-indexed attachments, each resource in list order replaces the
                    // next remaining decoded token, so the n-th token gets the n-th resource's id.
                    bodyContent = ContentHelper.replaceFirst(bodyContent,
                            ResourceStringDecoder.decode(new byte[]{}),
                            StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                    resource.getContentId()}));
                }
            }

            mail.setHtmlBody(bodyContent);
            mail.bodyHtmlFlag = MessageConverter.shouldUseHtmlBody(mail, message);
        } catch (RuntimeException exc) {
            // A runtime failure in the cid work skips setHtmlBody and the body flag;
            // prepareForSave is called instead.
            mail.prepareForSave();
        }
    }


    /**
     * Returns the serialized representation of the specified address
     * collection.
     */
    protected static String joinAddresses(MailAddressCollection addresses) {
        // A null or empty collection gives an empty string without HTML escaping.
        if (addresses == null || addresses.size() == 0) {
            return StringHelper.EMPTY;
        }

        MessageBuilder sb = new MessageBuilder(50);

        for (MailAddress address : addresses) {
            // Each address is formatted with a decoded pattern from its display name, or from
            // toString when the name is empty. After the loop, exactly one trailing character is
            // cut from the whole buffer, not one per address.
            sb.appendFormat(ResourceStringDecoder.decode(new byte[]{}),
                    new Object[]{!StringHelper.isNullOrEmpty(address.getDisplayName())
                            ? address.getDisplayName() : address.toString()});
        }

        // remove the trailing character from the buffer
        if (sb.length() > 0) {
            sb.remove(sb.length() - 1, 1);
        }

        // Escaping is applied to the joined text, so display names are returned HTML-escaped.
        return HtmlEncoder.escapeHtml(sb.toString());
    }

    /**
     * Creates a new converter instance.
     */
    abstract MessageConverter createInstance();

    /**
     * Converts and stores the standard views of the body of a MAPI message.
     */
    protected final void convertBodyViews(MailMessage mail, MapiMessage message) {
        // Save some of the standard 'views' to the message
        if (message.getBody() != null) {
            // Prepare the plain text version in its native encoding
            TextEncoding encoding = null;
            // A bad code page raises ArgumentException, which is only traced. encoding then stays
            // null and is passed to createTextView as null.
            try {
                encoding = message.isStoreUnicodeOk()
                        ? TextEncoding.getUnicode() : CodecHelper2.getEncoding(message.getCodePage());
            } catch (ArgumentException ex) {
                Tracer.write(ex.getMessage());
            }

            // bodyText is stored directly, in addition to the text view added next.
            mail.bodyText = message.getBody();

            mail.getAlternateViews().addItem(AlternateView.createTextView(
                    message.getBody(),
                    encoding,
                    ResourceStringDecoder.decode(new byte[]{}))
            );

            // The RTF view needs both the flag and a non-empty RTF body, and it is encoded with
            // the RTF default encoding.
            if (getIncludeRtfBody() && !StringHelper.isNullOrEmpty(message.getBodyRtf())) {
                mail.getAlternateViews().addItem(AlternateView.createTextView(
                        message.getBodyRtf(),
                        TextEncoding.getRtfDefault(),
                        ResourceStringDecoder.decode(new byte[]{}))
                );
            }
        }
    }

    /**
     * Converts all attachments.
     */
    protected final void convertAttachments(MailMessage mail, MapiMessage message) {
        if (message.getAttachments().size() > 0) {
            // Attachments are converted in index order. Order matters because convertAttachment
            // both reads and adds linked resources on the shared mail.
            for (int i = 0; i < message.getAttachments().size(); i++) {
                this.convertAttachment(mail, message, i);
            }
        }
    }

    /**
     * Copy the transport-specific header fields to the mailMessage.
     */
    protected final void copyTransportHeaders(MailMessage mailMessage, MapiMessage message) {
        // Clear the headers
        mailMessage.getHeaders().clear();
        // Clearing first means the mail headers end up as exactly the MAPI message's transport
        // headers, not a merge with earlier ones.
        mailMessage.getHeaders().add(message.getHeaders());
    }


    /**
     * Marks the From and Sender addresses as invalid depending on the sender
     * address type and the address properties of the message.
     */
    private static void updateFromAddressFlags(MailMessage mailMessage, MapiMessage message) {
        // The sent-representing type is preferred over the sender type, and a null type becomes
        // empty so normalizeCase gets a string.
        String senderType = message.getSentRepresentingAddressType() != null
                ? message.getSentRepresentingAddressType()
                : message.getSenderAddressType();

        if (senderType == null) {
            senderType = StringHelper.EMPTY;
        }

        // Addresses stay valid only for one decoded address type, and then only if both properties
        // of either pair exist. For example, 0x00410102 without 0x003B0102, with neither
        // 0x0C190102 nor 0x0C1D0102, marks them invalid. Every other type marks them invalid too.
        boolean isValid = ResourceStringDecoder.decode(new byte[]{}).equals(StringHelper.normalizeCase(senderType));
        if (isValid) {
            // Both properties of either pair must be present
            boolean includeEntryBin = message.getProperties().containsKey(0x00410102L)
                    && message.getProperties().containsKey(0x003B0102L);

            boolean includeSmtpAddress = message.getProperties().containsKey(0x0C190102L)
                    && message.getProperties().containsKey(0x0C1D0102L);

            isValid = isValid && (includeEntryBin || includeSmtpAddress);
        }

        if (!isValid) {
            // A null From or Sender is skipped; only existing addresses get setValid(false).
            if (mailMessage.getFrom() != null) {
                mailMessage.getFrom().setValid(false);
            }
            if (mailMessage.getSender() != null) {
                mailMessage.getSender().setValid(false);
            }
        }
    }

    /**
     * Determines if a possible index of inline image exists.
     */
    private static int findInlineImageIndex(String bodyContent, SortedList<Integer, Integer> attachsByCid, LinkedResourceCollection linkedResources) {
        // Check if embedded resources cids or names exist in the body
        for (CharsetMatch cs : CharsetProbe.findAll(bodyContent,
                ResourceStringDecoder.decode(new byte[]{}),
                66)) {

            // A match qualifies only if it contains neither a prefixed attachment key nor any
            // linked resource id. The position of the first such match is found again in the body
            // with indexOfMode.
            if (MessageConverter.isUnreferencedCid(cs.getValue(), attachsByCid)
                    && isUnlinkedContentId(cs.getValue(), linkedResources)) {
                return StringHelper.indexOfMode(bodyContent, cs.getValue(), (short) 5);
            }
        }

        return -1;
    }

    /**
     * Determines if the given cid reference is unreferenced.
     */
    private static boolean isUnreferencedCid(String cidRefValue, SortedList<Integer, Integer> attachsByCid) {
        // Containment is a substring test, so for key 1, a value holding the prefix followed by 12
        // also counts as referenced.
        for (int attIndex : attachsByCid.getKeys()) {
            if (StringHelper.contains(cidRefValue, StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}), IntHolder.toText(attIndex)}))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Determines if the given content id is unlinked.
     */
    private static boolean isUnlinkedContentId(String contentId, LinkedResourceCollection linkedResources) {
        for (LinkedResource res : linkedResources) {
            // Also a substring test: any resource id that appears anywhere in the value marks it
            // as linked.
            if (StringHelper.contains(contentId, res.getContentId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Indexes attachments by cid values.
     */
    private SortedList<Integer, Integer> indexAttachmentsByCid(MapiAttachmentCollection attachments) {
        SortedList<Integer, Integer> cids = new SortedList<Integer, Integer>();
        for (int i = 0; i < attachments.size(); i++) {
            // For example, attachments with values 500, -1, 120 and 500 give {120 -> 2, 500 -> 0}.
            // -1 is skipped, and a repeated value keeps its first index.
            if (attachments.get_Item(i).getProperties().containsKey(0x370B0003L)) {
                int cid = attachments.get_Item(i).getProperties().get_Item(0x370B0003L).getInt32();
                if (cid != -1 && !cids.containsKey(cid)) {
                    cids.addItem(Integer.valueOf(cid), Integer.valueOf(i));
                }
            }
        }

        return cids;
    }

    /**
     * Converts attachment to LinkedResource or the corresponding types.
     */
    private void convertAttachment(MailMessage mail, MapiMessage message, int index) {
        MapiAttachment attachment = message.getAttachments().get_Item(index);

        // An attachment already turned into a linked resource during body conversion is skipped.
        // This is the case when the resource id equals the attachment's file name and the
        // resource's resolved name matches the long or short name.
        for (LinkedResource resource : mail.getLinkedResources()) {
            if (StringHelper.areEqual(resource.getContentId(), attachment.getAttachFileName())
                    && !StringHelper.isNullOrEmpty(resource.resolveFileName())
                    && (StringHelper.areEqualMode(resource.resolveFileName(),
                    attachment.getLongFileName(),
                    (short) 5)
                    || StringHelper.areEqualMode(resource.resolveFileName(),
                    attachment.getFileName(),
                    (short) 5))) {
                return;
            }
        }

        String defaultMediaType = ResourceStringDecoder.decode(new byte[]{});

        String attachFileName = null;
        // Name preference is the long file name, then the short file name, then the display name;
        // if all are empty, the name stays null.
        if (!StringHelper.isNullOrEmpty(attachment.getLongFileName())) {
            attachFileName = attachment.getLongFileName();
        } else if (!StringHelper.isNullOrEmpty(attachment.getFileName())) {
            attachFileName = attachment.getFileName();
        } else if (!StringHelper.isNullOrEmpty(attachment.getDisplayName())) {
            attachFileName = attachment.getDisplayName();
        }

        // This branch handles plain binary attachments only; attachments with object data take the
        // later branch.
        if (attachment.getBinaryData() != null && attachment.getObjectData() == null) {
            String attachMimeType = buildMimeType(attachment);

            // The content id is read from the 0x3712 tag in its 001E form first, and then in its
            // 001F form.
            String attachContentId = attachment.getPropertyString(0x3712001EL);
            if (attachContentId == null) {
                attachContentId = attachment.getPropertyString(0x3712001FL);
            }

            // With no stored id, the long file name becomes the id when the HTML body contains it
            // in a decoded format.
            if (attachContentId == null
                    // Use the long file name as content id when the HTML body refers to it
                    && StringHelper.contains(mail.getHtmlBody(),
                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{attachment
                            .getLongFileName()}))) {
                attachContentId = attachment.getLongFileName();
            }


            String attachmentFileNameTag = attachment.getPropertyString(0x3716001EL);
            if (attachmentFileNameTag == null) {
                attachmentFileNameTag = attachment.getPropertyString(0x3716001FL);
            }
            String attachmentFileName = TypeCaster.coalesce(attachmentFileNameTag, StringHelper.EMPTY);

            // Branch one needs an allowed MIME type, a content id, and an HTML body that
            // references the id in one of three formatted forms. Two of the tests ignore case, and
            // the third swaps "@" for a decoded text. Such attachments become inline linked
            // resources instead of attachments.
            if (isAttachmentAllowed(attachMimeType) && attachContentId != null
                    && mail.getHtmlBody() != null && (TextSearch.containsIgnoreCaseSafe(mail.getHtmlBody(), StringHelper.format(ResourceStringDecoder
                    .decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(attachContentId, new char[]{}), new char[]{})}))
                    || TextSearch.containsIgnoreCaseSafe(mail.getHtmlBody(), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(attachContentId, new char[]{}), new char[]{})}))
                    || StringHelper.contains(mail.getHtmlBody(), StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.replace(attachContentId, "@", ResourceStringDecoder.decode(new byte[]{}))})))) {

                ContentType contentType = new ContentType(attachMimeType);
                if (!StringHelper.isNullOrEmpty(attachFileName)) {
                    contentType.setName(attachFileName);
                }

                LinkedResource linkedResource = new LinkedResource(new MemoryStream(attachment.getBinaryData()), contentType);

                linkedResource.setContentId(attachContentId);
                // Hidden attachments let the resource own its stream; visible ones do not.
                linkedResource.setOwnsStream(attachment.isHidden());
                mail.getLinkedResources().addItem(linkedResource);
            } else if (attachContentId != null && !ContentHelper.isGuid(attachContentId) &&
                    !excludedNameTag.equals(attachmentFileName)) {
                // Branch two covers ids that are not GUIDs and whose file-name tag differs from
                // excludedNameTag. An empty tag plus a MIME tag with a decoded prefix gives an
                // ordinary attachment.
                if (StringHelper.areEqual(attachmentFileName, StringHelper.EMPTY)
                        && !StringHelper.isNullOrEmpty(attachment.getMimeTag())
                        && StringHelper.startsWith(attachment.getMimeTag(),
                                ResourceStringDecoder.decode(new byte[]{}))) {
                    Attachment attachObject = new Attachment(new MemoryStream(attachment.getBinaryData()), attachFileName, attachMimeType);
                    attachObject.setOwnsStream(attachment.isHidden());
                    mail.getAttachments().addItem(attachObject);
                } else {
                    // A named attachment whose id is not referenced in the HTML gets a decoded
                    // disposition. Otherwise it becomes a linked resource.
                    if (!StringHelper.isNullOrEmpty(attachFileName) &&
                            !StringHelper.contains(mail.getHtmlBody(),
                                    StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(attachContentId, new char[]{}), new char[]{})}))) {

                        Attachment attachObject = new Attachment(new MemoryStream(attachment.getBinaryData()), attachFileName, attachMimeType);
                        attachObject.getContent()
                                .setDisposition(new ContentDisposition(ResourceStringDecoder.decode(new byte[]{})));
                        mail.getAttachments().addItem(attachObject);
                    } else {
                        LinkedResource linkedResource = new LinkedResource(
                                new MemoryStream(attachment.getBinaryData()),
                                attachMimeType
                        );
                        linkedResource.setContentId(attachContentId);
                        linkedResource.setOwnsStream(attachment.isHidden());

                        if (!StringHelper.isNullOrEmpty(attachFileName)) {
                            // A non-empty file name is recorded in a decoded header of the
                            // resource content, formatted with a decoded pattern.
                            linkedResource.getContent().headers
                                    .setObject(ResourceStringDecoder.decode(new byte[]{}),
                                            (Object) StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                                    new Object[]{attachFileName}));
                        }

                        mail.getLinkedResources().addItem(linkedResource);

                        // Every quoted occurrence of the id in the HTML is rewritten as the
                        // decoded prefix, the id and a closing quote, so the body points at the
                        // new resource.
                        mail.setHtmlBody(
                                StringHelper.replace(mail.getHtmlBody(),
                                        StringHelper.concat(new String[]{"\"",
                                                linkedResource.getContentId(), "\""}),
                                        StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                                linkedResource.getContentId(), "\""})));
                    }
                }
            } else {
                // Branch three turns everything else into a regular attachment.
                Attachment attachObject = new Attachment(
                        new MemoryStream(attachment.getBinaryData()), attachFileName, attachMimeType);

                attachObject.setOwnsStream(attachment.isHidden());

                String dispType = attachObject.getContentDisposition().getDispositionType();

                // Only attachments with no id and one decoded MIME type get their disposition
                // forced, and only when it is not already the decoded disposition.
                if (attachContentId == null) {
                    if (ResourceStringDecoder.decode(new byte[]{}).equals(attachMimeType)
                            && !ResourceStringDecoder.decode(new byte[]{}).equals(dispType)) {
                        attachObject.getContent()
                                .setDisposition(new ContentDisposition(ResourceStringDecoder.decode(new byte[]{})));
                    }
                }

                mail.getAttachments().addItem(attachObject);
            }
        } else if (attachment.getObjectData() != null) {
            // Object data is treated as an embedded message when it reports itself as one, or when
            // the attachment method property equals 5.
            if (attachment.getObjectData().isOutlookMessage() || (attachment.getProperties()
                    .containsKey(0x37050003L)
                    && attachment.getProperties().get_Item(0x37050003L).getInt32() == 5)) {
                MapiMessage embeddedMsg = MapiMessage.fromObjectData(attachment.getObjectData(), message.getState());
                // The embedded message gets the parent's named-property mapping, so its named
                // properties are read with the same mapping.
                embeddedMsg.setNamedPropertyMapping(message.getNamedPropertyMapping());

                // Name preference here is the display name, then the long name, then the short
                // name, then the embedded subject.
                String attachTempFileName = !StringHelper.isNullOrEmpty(attachment.getDisplayName())
                        ? attachment.getDisplayName() :
                        !StringHelper.isNullOrEmpty(attachment.getLongFileName())
                                ? attachment.getLongFileName() :
                                !StringHelper.isNullOrEmpty(attachment.getFileName())
                                        ? attachment.getFileName() : embeddedMsg.getSubject();

                // With PreserveTnef on, the embedded message is saved in MSG form and attached
                // with the default media type, and a decoded suffix is appended to the name when
                // it is missing.
                if (this.getPreserveTnef()) {
                    MemoryStream msgStream = new MemoryStream();
                    try {
                        embeddedMsg.saveMsgStream(msgStream);
                        Attachment attachObject = new Attachment(new MemoryStream(),
                                attachTempFileName,
                                defaultMediaType);

                        // The MSG bytes are copied into the attachment stream before the finally
                        // block disposes msgStream.
                        attachObject.getStreamChecked().write(msgStream.toArray(), 0, (int) msgStream.getLength());

                        if (!StringHelper.endsWith(attachObject.getName(),
                                ResourceStringDecoder.decode(new byte[]{}))) {
                            attachObject.setName(attachObject.getName()
                                    + ResourceStringDecoder.decode(new byte[]{}));
                        }

                        attachObject.setOwnsStream(attachment.isHidden());

                        mail.getAttachments().addItem(attachObject);
                    } finally {
                        if (msgStream != null) {
                            msgStream.dispose();
                        }
                    }
                } else {
                    String attachMimeType = ResourceStringDecoder.decode(new byte[]{});
                    // Otherwise the embedded message is converted by the handler registered for
                    // its class, and is attached as EML with signed content preserved.
                    MailMessage tempMailMessage = MimeHandlerRegistry.getInstance().getHandler(embeddedMsg.getMessageClass()).toMailMessage(embeddedMsg);

                    tempMailMessage.setState(embeddedMsg.getState());
                    {
                        MemoryStream msgData = new MemoryStream();
                        EmlSaveOptions emlSaveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                        emlSaveOptions.setPreserveSignedContent(true);

                        tempMailMessage.writeTo(msgData, emlSaveOptions);
                        // Rewinding to 0 lets the attachment read the EML from its start; after
                        // writeTo the position is at the end.
                        msgData.setPosition(0L);

                        Attachment embeddedMsgAttachment = new Attachment(msgData, attachTempFileName, attachMimeType);
                        embeddedMsgAttachment.setTransferEncoding(3);
                        embeddedMsgAttachment.setOwnsStream(attachment.isHidden());
                        mail.getAttachments().addItem(embeddedMsgAttachment);
                    }
                }
            } else if (attachment.getProperties().containsKey(0x37050003L)
                    && attachment.getProperties().get_Item(0x37050003L).getInt32() != 6) {
                // The data is not a message, read the display name from the object data
                if (attachment.getObjectData().getProperties().containsKey(0x00000002L)) {
                    // For attachment methods other than 6, the name comes from readCodePageName on
                    // object property 0x2. If that is empty, the display name is tried and then
                    // the document name, and a non-null document name overrides the display name.
                    attachFileName = MessageConverter.readCodePageName(attachment
                            .getObjectData().getProperties().get_Item(0x00000002L).getData());
                }

                if (StringHelper.areEqual(attachFileName, StringHelper.EMPTY)) {
                    if (!StringHelper.isNullOrEmpty(attachment.getDisplayName())) {
                        attachFileName = attachment.getDisplayName();
                    }
                    if (attachment.getObjectData().getDocumentName() != null) {
                        attachFileName = attachment.getObjectData().getDocumentName();
                    }
                }

                // An attachment is created only when property 0x2 exists, although its content is
                // taken from property 0x3.
                if (attachment.getObjectData().getProperties().containsKey(0x00000002L)) {
                    Attachment attachObject = new Attachment(
                            new MemoryStream(attachment.getObjectData().getProperties()
                                    .get_Item(0x00000003L).getData()),
                            attachFileName,
                            defaultMediaType);

                    attachObject.setOwnsStream(attachment.isHidden());

                    mail.getAttachments().addItem(attachObject);
                }
            } else if (attachment.getObjectData().getProperties().containsKey(0x00000002L)
                    && ResourceStringDecoder.decode(new byte[]{}).equals(attachment
                    .getObjectData().getProperties().get_Item(0x00000002L).getName())) {
                // Last case: property 0x2 with a decoded name is attached from its own data, named
                // by the display name.
                Attachment attachObject = new Attachment(
                        new MemoryStream(attachment
                                .getObjectData().getProperties()
                                .get_Item(0x00000002L).getData()),
                        attachment.getDisplayName(),
                        defaultMediaType);

                attachObject.setOwnsStream(attachment.isHidden());
                mail.getAttachments().addItem(attachObject);
            }
        }
    }

    /**
     * Determines if the given content-type attachment is allowed to be added.
     */
    private boolean isAttachmentAllowed(String contentType) {

        // Only lookup result 2 is refused; any other result, including for types absent from the
        // table, allows the attachment.
        switch (emptyReference.lookup(StringHelper.normalizeCase(contentType))) {
            case 2:
                return false;

            default:
                return true;
        }
    }

    /**
     * Gets attachment mime type.
     */
    private static String buildMimeType(MapiAttachment attachment) {
        // Two decoded MIME tags are substituted first; other tags pass through unchanged.
        String type = ResourceStringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag())
                ? ResourceStringDecoder.decode(new byte[]{}) :
                ResourceStringDecoder.decode(new byte[]{}).equals(attachment.getMimeTag())
                        ? ResourceStringDecoder.decode(new byte[]{}) : attachment.getMimeTag();

        if (!StringHelper.isNullOrEmpty(type)) {
            // Splitting on '/' keeps the first and last parts, so a/b/c gives a/c. A tag with no
            // slash, or a null or empty tag, yields a decoded default.
            String[] result = StringHelper.split(type, slashSeparators);
            if (result.length > 1) {
                return StringHelper.concatObjects(new Object[]{result[0], '/', result[result.length - 1]});
            }
            return ResourceStringDecoder.decode(new byte[]{});
        }

        return ResourceStringDecoder.decode(new byte[]{});
    }

    /**
     * Determines if should use html or text body.
     */
    private static boolean shouldUseHtmlBody(MailMessage mail, MapiMessage message) {
        if (message.getNamedProperties() != null) {
            for (MapiProperty item : message.getNamedProperties().getValues()) {
                MapiNamedProperty namedProp = (MapiNamedProperty) item;
                // For the named property with the decoded name id, a decoded token at position 0
                // forces text. The absence of a second decoded token forces HTML. Otherwise the
                // scan goes on to the next property.
                if (ResourceStringDecoder.decode(new byte[]{}).equals(namedProp.getNameId())) {
                    if (StringHelper
                            .indexOfMode(namedProp.getString(),
                                    ResourceStringDecoder.decode(new byte[]{}),
                                    (short) 4) == 0) {
                        return false;
                    }

                    if (StringHelper.indexOfMode(namedProp.getString(), ResourceStringDecoder.decode(new byte[]{}), (short) 4) < 0) {
                        return true;
                    }
                }
            }
        }

        // Without a deciding named property, HTML is used whenever the mail has a non-empty HTML
        // body.
        if (!StringHelper.isNullOrEmpty(mail.getHtmlBody())) {
            return true;
        }

        return false;
    }

    /**
     * Reads the display name from the OLE object data.
     */
    private static String readCodePageName(byte[] data) {
        String displayName = StringHelper.EMPTY;
        try {
            MemoryStream stream = new MemoryStream(data);
            try {
                ByteReader reader = new ByteReader(stream);
                try {
                    // Reading starts at offset 28. The first UInt32 is used as a byte count for a
                    // code page 1252 string, for example 5 followed by five bytes ending in a NUL.
                    reader.getBaseStream().seek(28L, 0);

                    long clsidOffset = reader.readUInt32();
                    String dataExchangeClass1 = StringHelper.EMPTY;
                    String dataExchangeClass2 = StringHelper.EMPTY;
                    // A count of 0 leaves the first part empty.
                    if ((clsidOffset & 0xFFFFFFFFL) != 0) {
                        dataExchangeClass1 = CodecHelper2.getEncoding(1252).getString(
                                reader.readBytes((int) (clsidOffset & 0xFFFFFFFFL)));
                    }

                    long ansiClassOffset = reader.readUInt32();
                    if ((ansiClassOffset & 0xFFFFFFFFL) != 0) {
                        // Only the values 0xFFFFFFFE and 0xFFFFFFFF are followed by a selector. 2
                        // and 8 share one decoded suffix, 3 and 14 each have their own, and other
                        // selectors leave the suffix empty.
                        if ((ansiClassOffset & 0xFFFFFFFFL) == 4294967294L || (ansiClassOffset & 0xFFFFFFFFL) == 4294967295L) {
                            switch ((int) (reader.readUInt32())) {
                                case 2:
                                case 8:
                                    dataExchangeClass2 = ResourceStringDecoder.decode(new byte[]{});
                                    break;

                                case 3:
                                    dataExchangeClass2 = ResourceStringDecoder.decode(new byte[]{});
                                    break;

                                case 14:
                                    dataExchangeClass2 = ResourceStringDecoder.decode(new byte[]{});
                                    break;

                                default:
                                    // do nothing
                                    break;
                            }
                        }

                        // build the display name
                        if (!StringHelper.areEqual(dataExchangeClass1, StringHelper.EMPTY)
                                && !StringHelper.areEqual(dataExchangeClass2, StringHelper.EMPTY)) {

                            // A name is built only when both parts are non-empty: the first part
                            // loses its trailing NULs and the suffix is appended, so "Name" plus
                            // NUL with selector 3 gives "Name" followed by that suffix.
                            displayName = StringHelper.concat(new String[]{StringHelper.trimEnd(dataExchangeClass1, new char[]{'\0'}), dataExchangeClass2});
                        }
                    }
                } finally {
                    if (reader != null) {
                        reader.dispose();
                    }
                }
            } finally {
                if (stream != null) {
                    stream.dispose();
                }
            }
            return displayName;
        } catch (RuntimeException exc) {
            // A runtime failure while reading gives an empty name, which the caller treats the
            // same as no name.
            return StringHelper.EMPTY;
        }
    }

    /**
     * Converts linked resources.
     */
    private void convertLinkedResources(MapiMessage message, MailMessage mail) {
        for (MapiAttachment attachment : message.getAttachments()) {
            // In body type 2, plain binary attachments are left to convertAttachment, and only
            // attachments with object data are examined.
            if (message.getBodyType() == 2
                    && attachment.getObjectData() == null) {
                continue;
            }

            LinkedResource linkedResource = null;
            // The 0x7FFD flag and a non-negative 0x370B value are both required by the non-OLE
            // branch; -1 stands for a missing 0x370B.
            boolean hasFlagProperty = attachment.getProperties().containsKey(0x7FFD0003L);

            int attachType = 0;
            if (attachment.getProperties().containsKey(0x37050003L)) {
                attachType = attachment.getProperties().get_Item(0x37050003L).getInt32();
            }

            int attachCid = -1;
            if (attachment.getProperties().containsKey(0x370B0003L)) {
                attachCid = attachment.getProperties().get_Item(0x370B0003L).getInt32();
            }

            // Method 6 with non-message object data: a detectable type on property 0x3 builds the
            // resource directly; otherwise the object properties are scanned for tag 7 or tag 8.
            if (6 == attachType) {
                if (attachment.getObjectData() != null
                        && !attachment.getObjectData().isOutlookMessage()) {

                    if (attachment.getObjectData().getProperties().containsKey(0x00000003L)
                            && !StringHelper.isNullOrEmpty(ContentHelper.detectContentType(attachment
                            .getObjectData().getProperties().get_Item(0x00000003L).getData()))) {
                        String type = ContentHelper.detectContentType(attachment.getObjectData().getProperties().get_Item(0x00000003L).getData());

                        // For one decoded type, the whole object data is used instead of property
                        // 0x3.
                        if (ResourceStringDecoder.decode(new byte[]{}).equals(type)) {
                            linkedResource = new LinkedResource(
                                    new MemoryStream(attachment.getObjectData().getData()));
                        } else {
                            linkedResource = new LinkedResource(
                                    new MemoryStream(attachment.getObjectData().getProperties()
                                            .get_Item(0x00000003L).getData()));
                        }
                        // The content id is a decoded prefix followed by a newly created
                        // BinaryValue formatted as text.
                        linkedResource.setContentId(
                                StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                        BinaryValue.create().format("")}));

                        linkedResource.setContentType(new ContentType(type));

                        // The long file name is used first, and the short name when it is null;
                        // the name is set on the content type.
                        String fileName = attachment.getLongFileName();
                        if (fileName == null) {
                            fileName = attachment.getFileName();
                        }

                        linkedResource.getContentType().setName(fileName);
                    } else {
                        for (MapiProperty item : attachment.getObjectData().getProperties().getValues()) {
                            MapiProperty property = item;

                            if (property.getTag() == 0x00000007L
                                    && property.getData() != null && property.getData().length > 0) {

                                int tempWidth = 0;
                                int tempHeight = 0;
                                String tempFileExt = StringHelper.EMPTY;

                                byte[] encodedBlock = null;
                                int[] ignoredWidth = new int[]{tempWidth};
                                int[] ignoredHeight = new int[]{tempHeight};
                                String[] ignoredFileExt = new String[]{tempFileExt};

                                // readEncodedBlock returns the image bytes and fills width, height
                                // and extension through one-element arrays.
                                encodedBlock = ContentHelper.readEncodedBlock(new MemoryStream(property.getData()),
                                        ignoredWidth, ignoredHeight, ignoredFileExt);

                                tempWidth = ignoredWidth[0];
                                tempHeight = ignoredHeight[0];
                                tempFileExt = ignoredFileExt[0];

                                if (encodedBlock != null) {
                                    final int twipsPerPixel = 22;
                                    MemoryStream encodedStream = new MemoryStream();
                                    {
                                        MemoryStream memoryData = new MemoryStream(encodedBlock);
                                        try {
                                            Image image = Image.fromStream(memoryData);

                                            try {
                                                // Width and height are divided by 22 with integer
                                                // division, so 2200 by 1100 becomes 100 by 50 before
                                                // saving as PNG. An ArgumentException from scaling
                                                // is swallowed, and the resource is still created.
                                                image.scale(tempWidth / twipsPerPixel,
                                                        tempHeight / twipsPerPixel)
                                                        .save(encodedStream, ImageFormat.getPng());
                                            } catch (ArgumentException exc) {
                                                // Ignore an image that cannot be scaled
                                            } finally {
                                                if (image != null) {
                                                    image.dispose();
                                                }
                                            }
                                        } finally {
                                            if (memoryData != null) {

                                                memoryData.dispose();
                                            }
                                        }
                                    }

                                    linkedResource = new LinkedResource(encodedStream, new ContentType(ResourceStringDecoder.decode(new byte[]{})));
                                    linkedResource.setContentId(
                                            StringHelper
                                                    .concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                                            BinaryValue.create()
                                                                    .format("")}));
                                }

                                // The scan stops at the first tag 7 with data, even when its block
                                // could not be read.
                                break;
                            } else if (property.getTag() == 0x00000008L
                                    && property.getData() != null && property.getData().length > 0) {

                                // Tag 8 data is parsed by readEmbeddedAttachment into an initially
                                // empty resource.
                                linkedResource = new LinkedResource(new MemoryStream(), new ContentType());
                                linkedResource.setContentId(
                                        StringHelper.concat(new String[]{ResourceStringDecoder.decode(new byte[]{}),
                                                BinaryValue.create().format("")}));

                                ContentHelper.readEmbeddedAttachment(
                                        new MemoryStream(property.getData()), linkedResource);

                                break;
                            }
                        }
                    }
                }
            } else {
                // Other attachment methods become resources only with flag 0x7FFD, a non-negative
                // 0x370B value, and non-empty bytes of a detectable type. The attach file name
                // serves as the content id, which convertAttachment later matches to skip the
                // attachment.
                if (hasFlagProperty && attachCid >= 0 &&
                        attachment.getBinaryData() != null && attachment.getBinaryData().length > 0) {
                    // get the document type from data stream
                    String type = ContentHelper.detectContentType(attachment.getBinaryData());
                    if (!StringHelper.isNullOrEmpty(type)) {
                        linkedResource = new LinkedResource(new MemoryStream(
                                attachment.getBinaryData()));
                        linkedResource.setContentId(attachment.getAttachFileName());

                        ContentType contentType = new ContentType(type);

                        String fileName = attachment.getLongFileName();
                        if (fileName == null) {
                            fileName = attachment.getFileName();
                        }

                        contentType.setName(fileName);

                        linkedResource.setContentType(contentType);
                    }
                }
            }

            // At most one resource is added per attachment.
            if (linkedResource != null) {
                mail.getLinkedResources().addItem(linkedResource);
            }
        }
    }

    /**
     * Extracts the embedded objects of the RTF body as linked resources.
     */
    private void extractRtfEmbeddedObjects(byte[] rtfBody, MailMessage mail) {
        // Runs only on non-empty RTF bytes and an empty linked resource list, so it does not add
        // to resources made from attachments.
        if (rtfBody == null || rtfBody.length == 0 || mail.getLinkedResources().size() > 0) {
            return;
        }
        String original = TextEncoding.getRtfDefault().getString(rtfBody);
        // Searches use the lower-case copy while text is cut from the original, so ids keep their
        // case. Indexes found in one string are used in the other, and also as byte offsets into
        // rtfBody.
        String str = original.toLowerCase();

        // Size-prefixed mode: each object gives an id after idMarker and a decimal size after
        // sizeMarker, and its raw bytes follow the space that ends the size.
        if (StringHelper.indexOf(str, sizeMarker) != -1) {
            int count = 0;
            int start = 0;
            int end = 0;

            while (end != -1) {
                start = StringHelper.indexOfFrom(str, blockMarker, count);
                end = StringHelper.indexOfFrom(str, idMarker, count);

                if (start == -1 || end == -1) {
                    break;
                }

                // Read the object identifier
                String cid = StringHelper.substringFrom(StringHelper.substring(original, end, StringHelper.indexOfFrom(str, "}", end) - end), 11);

                // The id is the text from idMarker to the next }, minus its first 11 characters.
                // The size text starts at sizeMarker and ends at the next space, minus its first 4
                // characters.
                int sizeStart = StringHelper.indexOfFrom(str, sizeMarker, end);
                final String space = " ";
                int sizeEnd = StringHelper.indexOfFrom(str, space, sizeStart);

                // count moves past the size before any skip, so every pass searches further into
                // the text.
                count = sizeEnd + 1;

                // Check if the cid has been added as a linked resource
                // to prevent duplicated embedded attachments issue
                if (mail.linkedResources.containsContentId(StringHelper.concat(new String[]{contentIdPrefix, cid}))) {
                    continue;
                }

                // An id marker found before the block marker belongs to no block and is skipped.
                if (end <= start) {
                    continue;
                }

                // the object data follows the blank space
                int bytesLength = IntHolder.parse(StringHelper.substringFrom(StringHelper.substring(original, sizeStart, sizeEnd - sizeStart), 4));

                // The declared size must fit in the bytes after the space. For example, a
                // 1000-byte body with sizeEnd 400 allows at most 599 bytes.
                if (bytesLength < 0 || sizeEnd < 0 || bytesLength > (rtfBody.length - sizeEnd - 1)) {
                    continue;
                }
                byte[] objectbytes = new byte[bytesLength];

                ArrayCopy.copy(Array.boxing(rtfBody), sizeEnd + 1, Array.boxing(objectbytes), 0, bytesLength);

                LinkedResource rtfResource = new LinkedResource(new MemoryStream(objectbytes));

                // Each resource gets the fixed resource media type and the id contentIdPrefix plus
                // cid, which is the form checked above for duplicates.
                rtfResource.setContentType(new ContentType(resourceMediaType));
                rtfResource.setContentId(StringHelper.concat(new String[]{contentIdPrefix,
                        cid
                }));

                mail.linkedResources.addItem(rtfResource);
            }
        } else if (StringHelper.indexOf(str, blockMarker) != -1) {
            // Hex mode has no size marker. Each block's data is read as hex from the first space
            // after dataMarker, or after alternateDataMarker, up to the next }.
            int count = 0;
            int start = 0;
            while (count != -1) {
                start = StringHelper.indexOfFrom(str, blockMarker, count);
                if (start == -1) {
                    break;
                }

                // The object data is a hex dump
                int pos = -1;

                pos = StringHelper.indexOfFrom(str, dataMarker, start);

                if (pos == -1) {
                    pos = StringHelper.indexOfFrom(str, alternateDataMarker, start);
                }

                // Storing pos in count means a missing marker ends the loop through the while
                // test; otherwise the next search resumes after the current data marker.
                count = pos;

                if (pos == -1) {
                    continue;
                }

                int dataStart = StringHelper.indexOfFrom(str, " ", pos) + 1;
                int dataEnd = StringHelper.indexOfFrom(str, "}", pos);

                if (dataStart == -1 || dataEnd == -1 || dataEnd <= dataStart) {
                    continue;
                }

                String objHex = StringHelper.substring(original, dataStart, dataEnd - dataStart);

                byte[] objectData = hexToBytes(objHex);

                LinkedResource rtfResource = new LinkedResource(new MemoryStream(objectData));

                // Hex-mode resources get the media type, but no content id is assigned here.
                rtfResource.setContentType(new ContentType(resourceMediaType));

                mail.linkedResources.addItem(rtfResource);
            }
        }
    }

    /**
     * Converts a hex string to array of bytes.
     */
    private static byte[] hexToBytes(String hex) {
        // Each pair of hex digits becomes one byte, so "0aff" gives {0x0A, 0xFF}; the output holds
        // half as many bytes as there are characters.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < hex.length(); i += 2) {
            bytes[i / 2] = BoolConverter.toByte(StringHelper.substring(hex, i, 2), 16);
        }

        return bytes;
    }

    /**
     * Replaces inline object placeholders with the document names of the
     * object attachments.
     */
    private String replaceAttachmentPlaceholders(MapiMessage message, String body) {
        // Collects the attachments that have object data, in their original order. The n-th
        // placeholder in the body is paired with the n-th of them.
        MapiAttachmentCollection attachList = new MapiAttachmentCollection(message);

        // Save any attachment objects that are OLE objects
        if (message.getAttachments().size() > 0) {
            for (MapiAttachment attachment : message.getAttachments()) {
                if (attachment.getObjectData() != null) {
                    attachList.addMapiAttachment(attachment);
                }
            }
        }

        if (attachList.size() > 0) {
            try {
                // The probe reads the message's plain body rather than the body argument. If that
                // body is non-empty and has no match, the body argument is returned unchanged.
                String htmlBody = message.getBody();
                if (!StringHelper.isNullOrEmpty(htmlBody)) {
                    CharsetMatchCollection pi = CharsetProbe.matchAll(htmlBody, ResourceStringDecoder.decode(new byte[]{}));

                    if (pi.count() == 0) {
                        return body;
                    }
                }

                int start = 0;
                int pos = 0;
                MessageBuilder rtf = new MessageBuilder(body.length() + 50);
                int count = 0;
                pos = StringHelper.indexOfOrdinal(body, objectPlaceholder, start);
                // Replacement stops after as many placeholders as there are object attachments;
                // the rest of the text, including further placeholders, is appended unchanged.
                while (pos >= 0 && count < attachList.size()) {
                    rtf.append(StringHelper.substring(body, start, pos - start));

                    // An attachment without a document name keeps the placeholder; otherwise the
                    // name is formatted and HTML-escaped. For example, with two placeholders and
                    // only the first attachment named, only the first placeholder is replaced.
                    if (attachList.get_Item(count) != null && (attachList
                            .get_Item(count).getObjectData().getDocumentName() != null)) {

                        rtf.append(HtmlEncoder.escapeHtml(StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
                                new Object[]{attachList.get_Item(count)
                                        .getObjectData().getDocumentName()}))
                        );
                    } else {
                        rtf.append(objectPlaceholder);
                    }

                    count++;

                    start = pos + objectPlaceholder.length();

                    pos = StringHelper.indexOfOrdinal(body, objectPlaceholder, start);
                }

                rtf.append(StringHelper.substringFrom(body, start));

                body = rtf.toString();
            } catch (RuntimeException exc) {
                // Do not fix the message body.
            }
        }

        return body;
    }

    /**
     * Determines whether the text, or its first matched group, lacks any of
     * the HTML tag markers.
     */
    private boolean hasHtmlTags(String text) {
        // When the decoded pattern matches, only group 1 of the first match is tested instead of
        // the whole text.
        CharsetMatchCollection probeInfo1 = CharsetProbe.findAll(text,
                ResourceStringDecoder.decode(new byte[]{}),
                66);
        String newText = null;
        if (probeInfo1.count() == 0) {
            newText = text;
        } else {
            newText = probeInfo1.get(0).getGroups().get(1).getValue();
        }

        // Returns true as soon as any of "<", ">" or "</" is missing; convertBody reads a false
        // result as HTML markup being present.
        return !StringHelper.contains(newText, "<") || !StringHelper.contains(newText, ">") || !StringHelper.contains(newText, "</");
    }

    /**
     * Stores the table for the address and media type switches.
     */
    private static final MediaTypeTable emptyReference = new MediaTypeTable(ResourceStringDecoder
            .decode(new byte[]{}), "",
            ResourceStringDecoder.decode(new byte[]{})
    );
}
