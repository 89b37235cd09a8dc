/*
 * Converts an Outlook-style MapiMessage into a MailMessage. convert runs four steps in order:
 * copyProperties fills the encoding, headers, sender, subject, ID, date, priority, sensitivity,
 * recipients and draft state; addAlternateView adds the plain-text body; copyBody builds the HTML
 * body, sometimes from raw RTF-style bytes; addAttachments turns each MAPI attachment into an
 * attachment or a linked resource. copyBody fills the result's linked resources (through
 * copyLinkedResources and addEmbeddedObjects), and addAttachment later checks them to skip
 * duplicates, so the body step must run before the attachments step. Embedded messages are either
 * saved as MSG streams or converted recursively through ProviderRegistry, chosen by the flag.
 * convertAsAttachment instead wraps the whole message as TNEF data inside a single attachment.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.MatchItem;
import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.diagnostics.ErrorLogger;
import com.aspose.email.internal.util.TypeCast;
import com.aspose.email.internal.collections.ValueMapper;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

/**
 * Subclasses supply createConverter. The shared conversion logic lives here and keeps no state
 * other than the flag, so one instance can convert messages one after another.
 */
abstract class MapiMessageConverter {
    /**
     * Marker strings come from StringDecoder when the class loads. This one is compared with an
     * attachment's content location in addAttachment.
     */
    private static final String stringDecoderTag = StringDecoder.decode(new byte[]{});
    /**
     * Start of a body block; addEmbeddedObjects searches for it from the current search index.
     */
    private static final String blockStartMarker = StringDecoder.decode(new byte[]{});
    /**
     * Must appear between the block start and the object-end marker for addEmbeddedObjects to
     * extract that object.
     */
    private static final String blockContentMarker = StringDecoder.decode(new byte[]{});
    /**
     * Precedes the decimal byte length of an embedded object's binary data in the raw body.
     * addEmbeddedObjects returns early when it never occurs.
     */
    private static final String objectMarker = StringDecoder.decode(new byte[]{});
    /**
     * Marks the end of an object's header text; the content ID is read from here up to the next
     * closing brace.
     */
    private static final String objectEndMarker = StringDecoder.decode(new byte[]{});
    /**
     * Content type given to every linked resource that addEmbeddedObjects extracts.
     */
    private static final String embeddedObjectMimeType = StringDecoder.decode(new byte[]{});
    /**
     * Prepended to the extracted content ID both when it is stored and when duplicates are
     * checked, so the two must stay identical.
     */
    private static final String contentIdPrefix = StringDecoder.decode(new byte[]{});
    /**
     * Placeholder text that replaceAttachmentPlaceholders swaps, occurrence by occurrence, for
     * object attachment names.
     */
    private static final String attachmentPlaceholder = StringDecoder.decode(new byte[]{});
    /**
     * getMimeType splits the MIME tag on this to keep only its first and last segments.
     */
    private static final char[] pathSeparators = new char[]{'/'};

    /**
     * addAttachment reads this while converting. When it is true, embedded messages are attached
     * as serialized MSG streams; when it is false, they are converted to MailMessage and saved as
     * MIME.
     */
    private boolean flag;

    public final boolean getFlag() {
        return flag;
    }

    /**
     * Set this before calling convert; it has no effect on a conversion that has already run.
     */
    public final void setFlag(boolean value) {
        flag = value;
    }

    protected MapiMessageConverter() {
    }

    /**
     * Builds a new MailMessage in a fixed order. Properties come first, so the encoding and the
     * loaded headers are in place before the bodies. Attachments come last, so addAttachment can
     * see the linked resources that copyBody created.
     */
    MailMessage convert(MapiMessage message) {
        // A null message is passed to ArgumentChecks.requireNonNull before any property is read.
        ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[]{}));

        CodepageDefaults.validateName(StringDecoder.decode(new byte[]{}));
        // Each call starts from an empty MailMessage; nothing carries over from an earlier
        // conversion.
        MailMessage result = new MailMessage(false);

        // Loads the raw transport headers, then lets MAPI properties override them.
        copyProperties(result, message);
        // Adds the plain-text body as an alternate view whenever the message has one.
        addAlternateView(result, message);
        // The body is skipped only when the message class equals the fixed constant and the body
        // type is 0. Any other class, or a non-zero body type, goes through copyBody.
        if (!StringDecoder.decode(new byte[]{}).equals(message.getMessageClass()) || message.getBodyType() != 0)
            copyBody(result, message);
        // Runs after copyBody so resources already linked to the HTML are not added a second time
        // as attachments.
        addAttachments(result, message);

        return result;
    }

    /**
     * Produces a MailMessage that carries the original as TNEF data in a single attachment instead
     * of converting its body and attachments.
     */
    final MailMessage convertAsAttachment(MapiMessage message) {
        ArgumentChecks.requireNonNull(message, StringDecoder.decode(new byte[]{}));
        // Only messages whose class equals the fixed constant get this named-property rewrite
        // before the copy.
        if (StringDecoder.decode(new byte[]{}).equals(message.getMessageClass())) {
            for (Object value : message.getNamedProperties().getValues()) {
                MapiNamedProperty nameProp = (MapiNamedProperty) value;
                // Matching named properties that hold the Int32 value 1 are replaced under the
                // same tag by an 8-byte encoding of the 64-bit value 2.
                if (StringDecoder.decode(new byte[]{}).equals(nameProp.getOom())
                        && nameProp.getInt32() == 1) {
                    message.setProperty(new MapiProperty(nameProp.getTag(), BitConverter.getBytesInt64(2L)));
                }
            }
        }
        MailMessage result = new MailMessage(false);

        // Only the header-level properties are copied; the body and attachments travel inside the
        // TNEF data.
        copyProperties(result, message);

        // A header key is dropped when property 8323330 is missing from the message, and only if
        // the header key set contains it.
        if (!message.getProperties().containsKey(8323330L)
                && result.getFormatInfo().getHeaderKeys().contains(StringDecoder.decode(new byte[]{})))
            result.getFormatInfo().getHeaderKeys().remove(StringDecoder.decode(new byte[]{}));

        // The TNEF wrapper is stored first because the serialization below reads it back through
        // getMapiData.
        result.setMapiData(new TnefMessage(message));
        byte[] buffer = null;
        Attachment tempAtt = new Attachment();
        // The memory stream is disposed in the finally block even when writeTo throws; in that
        // case the exception leaves the method and no attachment is added.
        MemoryStream memUtil = new MemoryStream();
        try {
            result.getMapiData().writeTo(memUtil);
            buffer = memUtil.toArray();
        } finally {
            memUtil.dispose();
        }
        tempAtt.setBinaryContent(buffer);

        // The serialized TNEF bytes become the only attachment the method adds.
        result.attachments.addItem(tempAtt);
        // strict and the updated flag are set only after the attachment is in place.
        result.getMapiData().strict = true;
        result.setUpdated(true);

        return result;
    }

    /**
     * Copies the envelope-level data from MAPI properties onto the result. Raw headers are loaded
     * first by copyRawBody, then each later step decides whether the MAPI value overrides the
     * header-derived one.
     */
    protected void copyProperties(MailMessage result, MapiMessage message) {
        int charset = message.getCodePage();

        int[] tempRefInt1;
        // The one-element array carries the output of tryGetPropertyInt32. The && short-circuits:
        // when the code page is not 20127 the property is never read and charset stays unchanged.
        // When it is 20127 and property 1071513603 exists, charset takes that property's value and
        // forceHtmlUnicode is false. For example, code page 20127 with the property holding 1251
        // gives charset 1251.
        boolean forceHtmlUnicode = (tempRefInt1 = new int[]{charset})[0] == 20127
                && !message.tryGetPropertyInt32(1071513603L, tempRefInt1);

        charset = tempRefInt1[0];
        if (forceHtmlUnicode) {
            String html = message.getBodyHtml();
            if (!StringUtils.isNullOrEmpty(html)) {
                TextBuilder sb = new TextBuilder();
                sb.append(html);
                charset = sb.getLength();
                sb.clear();
            }
        }

        // This encoding is used later to parse the From, subject and recipient addresses.
        EncodingHelper setEnc = CodepageDefaults.getEncodingById(charset);

        result.setEncoding(setEnc);

        // The code below reads message properties without null checks.
        AssertionHelper.assertTrue(message.getProperties() != null);
        // Headers must be loaded before the From, subject, Message-ID and date checks, because
        // those checks compare against what the headers set.
        copyRawBody(result, message);

        // Get the From address
        if (result.getFrom() == null) {
            // MailMessage has no From address
            if (message.getSentRepresentingEmailAddress() != null
                    || message.getSentRepresentingName() != null) {
                // Set from first the Sent on Behalf value. This is the preferred address.
                String sentRepresentingAddressType = message.getSentRepresentingAddressType();
                // A null address type becomes an empty string so normalization and the lookup
                // always receive a string.
                if (sentRepresentingAddressType == null)
                    sentRepresentingAddressType = "";
                // The lookup result picks the branch. In case 0 the address and the name are
                // parsed together. In case 1 only the display name is kept, and only when it is
                // non-null. Any other result goes to the default branch.
                switch (addressTypeLookup.map(StringUtils.normalize(sentRepresentingAddressType))) {
                    case 0:
                        result.setFrom(MailAddress.parseWithEncoding(message.getSentRepresentingEmailAddress(), message.getSentRepresentingName(), setEnc));
                        break;
                    case 1:
                        if (message.getSentRepresentingName() != null)
                            result.setFrom(MailAddress.parseWithEncoding(null, message.getSentRepresentingName(), setEnc));
                        break;
                    default:
                        // Fallback address kept for later: the sent-representing address when
                        // non-empty, otherwise the sender address.
                        String address = !StringUtils.isNullOrEmpty(message.getSentRepresentingEmailAddress()) ? message.getSentRepresentingEmailAddress() : message.getSenderEmailAddress();
                        // The full address is parsed only when it differs from the display name
                        // (ignoring case) and is plain text, or when the message has no headers.
                        // Otherwise only the name is used.
                        if (!StringUtils.equalsIgnoreCase(message.getSentRepresentingEmailAddress(), message.getSentRepresentingName()) && (MessageUtils.isPlainTextType(message.getSentRepresentingEmailAddress())
                                || message.getHeaders() == null || message.getHeaders().size() <= 0)) {
                            result.setFrom(MailAddress.parseWithEncoding(message.getSentRepresentingEmailAddress(), message.getSentRepresentingName(), setEnc));
                        } else {
                            result.setFrom(MailAddress.parseWithEncoding(null, message.getSentRepresentingName(), setEnc));
                        }

                        // No address was found! So set possible address from alternate property collumn.
                        if (StringUtils.isNullOrEmpty(result.getFrom().getAddress()) && StringUtils.isNullOrEmpty(result.getFrom().getOriginalAddressString()) && !StringUtils.isNullOrEmpty(address)) {
                            result.getFrom().setOriginalString(address);
                        }
                        break;
                }
            } else if (message.getSenderEmailAddress() != null || message.getSenderName() != null) {
                // If no Sent On Behalf set the value from the sender time to the MailMessage From field
                String addressType = message.getSenderAddressType();
                // Same handling as the sent-representing branch, with null normalized to an empty
                // string.
                if (addressType == null)
                    addressType = "";

                // Mirrors the sent-representing switch, except the default branch has no
                // header-count condition and no fallback address.
                switch (addressTypeLookup.map(StringUtils.normalize(addressType))) {
                    case 0:
                        result.setFrom(MailAddress.parseWithEncoding(message.getSenderEmailAddress(), message.getSenderName(), setEnc));
                        break;
                    case 1:
                        if (message.getSenderName() != null)
                            result.setFrom(MailAddress.parseWithEncoding(null, message.getSenderName(), setEnc));
                        break;
                    default: // For other address set as display name the sender name.
                        if (!StringUtils.equalsIgnoreCase(message.getSenderEmailAddress(), message.getSenderName()) && MessageUtils.isPlainTextType(message.getSenderEmailAddress())) {
                            result.setFrom(MailAddress.parseWithEncoding(message.getSenderEmailAddress(), message.getSenderName(), setEnc));
                        } else {
                            result.setFrom(MailAddress.parseWithEncoding(null, message.getSenderName(), setEnc));
                        }
                        break;
                }
            }
        }

        if (result.getFrom() != null && StringUtils.endsWith(result.getFrom().getDisplayName(), result.getFrom().toAngleBracketAddress())) {
            result.getFrom().setDisplayName(StringUtils.substring(result.getFrom().getDisplayName(), 0, result.getFrom().getDisplayName().length() - result.getFrom().toAngleBracketAddress().length()));
        }

        // Runs after From is set, because it may mark From and Sender as unparsed.
        copySenderFlags(result, message);

        String subject = message.getSubject();
        if (subject == null)
            subject = message.getNormalizedSubject();

        // The MAPI subject overrides only when the result has no subject or the two differ when
        // case is ignored. A header subject that differs only in case is kept.
        if (StringUtils.isNullOrEmpty(result.getSubject()) || !StringUtils.equalsIgnoreCase(result.getSubject(), subject)) {
            if (message.getSubject() != null) {
                // Line breaks are removed so the subject stays on a single header line.
                result.setSubject(StringUtils.replace(StringUtils.replace(message.getSubject(), "\n", StringUtils.EMPTY),
                        "\r", StringUtils.EMPTY));
                result.setSubjectCharset(setEnc);
            } else if (message.getNormalizedSubject() != null) {
                result.setSubject(message.getNormalizedSubject());
                result.setSubjectCharset(setEnc);
            }
        }

        String messageId = message.getInternetMessageId();
        if (messageId != null) {
            // Surrounding angle brackets are removed before the value is compared with the
            // existing Message-ID header.
            if (messageId.length() > 1 && messageId.charAt(0) == '<' && messageId.charAt(messageId.length() - 1) == '>')
                messageId = StringUtils.substring(messageId, 1, messageId.length() - 2);

            if (result.getHeaders().contains(HeaderType.getMessageID().toString())) {
                String mailMessageID = result.getHeaders().get_Item(HeaderType.getMessageID().toString());
                // The existing header is kept only when it is non-null, longer than the MAPI ID
                // and starts with it. Otherwise the MAPI value overwrites it.
                if (mailMessageID == null
                        || mailMessageID.length() <= messageId.length()
                        || !StringUtils.startsWith(mailMessageID, messageId))
                    result.setMessageId(messageId);
            } else {
                result.setMessageId(messageId);
            }
        }

        boolean setSubmitTime = false;
        DateTime submitTime = DateTime.MinValue.Clone();

        DateTime[] tempRefDateTime1 = new DateTime[]{submitTime};
        // Property 3735616 is read as a date into the holder array; the boolean records whether
        // the property was present.
        setSubmitTime = message.tryGetDateTimeInto(3735616L, tempRefDateTime1);
        if (setSubmitTime) {
            // Copies the value read from the property into submitTime, which was initialized to
            // MinValue.
            tempRefDateTime1[0].CloneTo(submitTime);
        }
        // The date is updated only when the result has no date yet or its date differs from the
        // submit time.
        if (setSubmitTime && (DateTime.op_Equality(result.getDateTime(), DateTime.MinValue)
                || !result.getDateTime().equals(submitTime))) {

            // When updateSubmitHeader returns true, the result's date is left as it is.
            if (!message.updateSubmitHeader(submitTime.Clone()))
                result.setDateTime(submitTime.Clone());
        }

        // Copied only when the header value is a ZoneTimeRange; any other value is skipped.
        ZoneTimeRange range = (ZoneTimeRange) TypeCast.as(message.getHeaders().get(NameTable.nameAt(9)), ZoneTimeRange.class);
        if (range != null) {
            result.getHeaders().set(StringDecoder.decode(new byte[]{}), range);
        }

        int[] tempRefInt2;
        int priority = (tempRefInt2 = new int[]{-1})[0];
        // Property 1507331: 0 sets Low and 2 sets High. 1 and any other value leave the
        // header-derived priority unchanged.
        if (message.tryGetPropertyInt32(1507331L, tempRefInt2)) {
            priority = tempRefInt2[0];
            switch (priority) {
                case 0:
                    result.setPriority(MailPriority.Low);
                    break;
                case 1:
                    break;
                case 2:
                    result.setPriority(MailPriority.High);
                    break;
            }
        }

        int[] tempRefInt3;
        // The variable is reused for sensitivity from property 3538947. Values 1, 2 and 3 map to
        // Personal, Private and CompanyConfidential; 0 or any other value leaves it unchanged.
        priority = (tempRefInt3 = new int[]{0})[0];
        if (message.tryGetPropertyInt32(3538947L, tempRefInt3)) {
            priority = tempRefInt3[0];
            switch (priority) {
                case 1:
                    result.setSensitivity(MailSensitivity.Personal);
                    break;
                case 2:
                    result.setSensitivity(MailSensitivity.Private);
                    break;
                case 3:
                    result.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;
            }
        }

        if (message.getRecipients() != null && message.getRecipients().size() > 0) {
            // Clear various addresses from content.
            result.getTo().clear();
            result.getCC().clear();
            result.getBcc().clear();

            // Set recipient address from mapi recipient.
            for (Object item : message.getRecipients()) {
                MapiRecipient recip = (MapiRecipient) item;
                // Recipient types 1, 2 and 3 go to To, CC and Bcc. Any other type is dropped.
                switch (recip.getRecipientType()) {
                    case 1:
                        result.getTo().addMailAddress(MailAddress.parseWithEncoding(recip.getEmailAddress(), recip.getDisplayName(), setEnc));
                        break;
                    case 2:
                        result.getCC().addMailAddress(MailAddress.parseWithEncoding(recip.getEmailAddress(), recip.getDisplayName(), setEnc));
                        break;
                    case 3:
                        result.getBcc().addMailAddress(MailAddress.parseWithEncoding(recip.getEmailAddress(), recip.getDisplayName(), setEnc));
                        break;
                }
            }
        }

        // Bit 8 of the message flags marks a draft. Follow-up recipient options are then written
        // as headers.
        if ((message.getFlags() & 8) == 8) {
            result.isDraft(true);
            FollowUpOptions followUpOptions = FollowUpManager.getOptions(message);
            if (followUpOptions != null) {
                if (!StringUtils.isNullOrEmpty(followUpOptions.getRecipientsFlagRequest()))
                    result.getHeaders().add(StringDecoder.decode(new byte[]{}), followUpOptions.getRecipientsFlagRequest());
                if (DateTime.op_Inequality(followUpOptions.getRecipientsReminderTimeDateTime(), DateTime.MinValue)) {
                    // replace is used so the reminder header holds one value even when the loaded
                    // headers already had one.
                    result.getHeaders().replace(StringDecoder.decode(new byte[]{}), DateHeaders.format(followUpOptions.getRecipientsReminderTimeDateTime().Clone(), null));
                }
            }
        } else if (result.isDraft()) {
            // Clears a draft state that the loaded headers may have set, because the MAPI flags
            // take precedence.
            result.isDraft(false);
        }

        // A read receipt is requested only when the flag is set and the sender has a non-empty
        // SMTP address.
        if (message.getReadReceiptRequested() && !StringUtils.isNullOrEmpty(message.getSenderSmtpAddress()))
            result.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(message.getSenderSmtpAddress()));

        String replyTo;
        // Reply-To from MAPI fills the list only when the headers produced none.
        if ((result.getReplyToList() == null || result.getReplyToList().size() == 0) && !StringUtils.isNullOrEmpty(replyTo = message.getReplyTo())) {
            result.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
        }
    }

    /**
     * Builds the HTML body through one of three paths. The first uses an HTML body when property
     * 269680898 is present and the decoded raw body is empty or the body type is 1. The second
     * reads property 269680670 as a string when the raw bytes are absent. The third derives HTML
     * from the raw bytes and then rewrites its attachment references. Every path that sets a body
     * also sets bodyDecoded through shouldUseHtml.
     */
    protected void copyBody(MailMessage result, MapiMessage message) {
        // Raw body bytes. They are decoded with the message code page and then inflated by
        // decodeDeflated; the result only guides the branch choice below.
        byte[] arr = message.getProperties().getBytes();
        String body = StringUtils.EMPTY;
        if (arr != null) {
            String htmlBody;
            body = MimeTextCodec.decodeDeflated(htmlBody = CodepageDefaults.getEncodingById(message.codePage).decodeBytes(arr));
        }

        // HTML is preferred when property 269680898 exists and either the body type is 1 or the
        // decoded raw body is empty.
        boolean usesHtml = message.getProperties().containsKey(269680898L)
                && (message.getBodyType() == 1 || StringUtils.isNullOrEmpty(body));
        // The HTML body must also look like markup, meaning isNotHtml returns false, unless there
        // is no raw body to fall back on.
        if (usesHtml && (!isNotHtml(message.getBodyHtml()) || StringUtils.isNullOrEmpty(body))) {
            String html = message.getBodyHtml();

            // Linked resources are collected first, because the rewrite below pairs them by
            // position with matches in the HTML.
            copyLinkedResources(message, result);

            boolean processPlaceholders;
            // Placeholder processing needs at least one linked resource; a null or empty
            // collection disables it.
            if (!(processPlaceholders = result.getLinkedResources() != null) || result.getLinkedResources().size() == 0) {
                processPlaceholders = false;
            }
            if (processPlaceholders) {
                MatchCollection cids = null;
                if (!StringUtils.isNullOrEmpty(html)) {
                    cids = Formatter.matches(html, StringDecoder.decode(new byte[]{}), 66);
                }

                // References are rewritten only when the number of pattern matches equals the
                // number of linked resources, so match i pairs with resource i. Only resources
                // whose content ID starts with the fixed prefix are rewritten.
                if (cids != null && cids.count() != 0 && cids.count() == result.linkedResources.size()) {
                    for (int i = 0; i < result.linkedResources.size(); i++) {
                        if (StringUtils.startsWith(((LinkedResource) result.linkedResources.get_Item(i)).getContentId(), StringDecoder.decode(new byte[]{}))) {
                            String replacementString = StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{((LinkedResource) result.linkedResources.get_Item(i)).getContentId()});
                            html = StringUtils.replace(html, cids.get(i).getValue(), replacementString);
                        }
                    }
                }
            }

            result.setHtmlBody(html);
            result.bodyDecoded = shouldUseHtml(result, message);
        } else if (message.getProperties().containsKey(269680670L) && (message.getProperties().getBytes() == null)) {
            // Code page for the HTML string. The value of property 1071513603 is used when
            // present, and the message code page otherwise.
            int cpid = 0;
            int[] tempRefInt1;
            boolean forceHtmlUnicode = !message.tryGetPropertyInt32(1071513603L, tempRefInt1 = new int[]{cpid});

            cpid = tempRefInt1[0];
            if (forceHtmlUnicode)
                cpid = message.getCodePage();

            String htmlBody;
            // A code page is passed only when it lies in 1..65535. For example, property 0 gives
            // cpid 0, so the string is read without a code page; a missing property with message
            // code page 1252 reads it with 1252.
            htmlBody = cpid > 0 && cpid <= 65535 ? message.tryGetPropertyString(269680670L, cpid) : message.tryGetPropertyString(269680670L);
            result.setHtmlBody(htmlBody);
            result.bodyDecoded = shouldUseHtml(result, message);
        } else {
            // Fallback path: derive HTML from the raw bytes. Linked resources and embedded objects
            // are gathered first so the reference rewrite below can use them.
            copyLinkedResources(message, result);

            addEmbeddedObjects(arr, result);

            String mainBody = StringUtils.EMPTY;
            if (arr != null) {
                try {
                    try {
                        // When property 269680670 holds HTML with a parseable charset, that
                        // charset overrides the result encoding before the body is encoded.
                        if (message.getProperties().containsKey(269680670L)) {
                            String bodyCharSet = message.tryGetPropertyString(269680670L);
                            if (!StringUtils.isNullOrEmpty(bodyCharSet)) {
                                EncodingHelper charSet = MailMessage.parseEncodingFromHtml(bodyCharSet);
                                if (charSet != null) {
                                    result.setEncoding(charSet);
                                }
                            }
                        }

                        // The raw bytes are decoded with the message code page so fixed marker
                        // text can be removed before conversion.
                        String decodedBody = CodepageDefaults.getEncodingById(message.codePage).decodeBytes(arr);
                        boolean bodyChanged = false;
                        if (StringUtils.contains(decodedBody, StringDecoder.decode(new byte[]{}))) {
                            decodedBody = StringUtils.replace(decodedBody, StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
                            bodyChanged = true;
                        }
                        // The pattern transform runs only when the first marker is present and the
                        // second is absent.
                        if (StringUtils.contains(decodedBody, StringDecoder.decode(new byte[]{})) && !StringUtils.contains(decodedBody, StringDecoder.decode(new byte[]{}))) {
                            Formatter format = new Formatter(StringDecoder.decode(new byte[]{}));
                            decodedBody = format.transform(decodedBody, StringUtils.EMPTY);
                            bodyChanged = true;
                        }

                        // Modified text is re-encoded. For code page 20127 it is also compressed
                        // with compressStream before being streamed; other code pages use the
                        // plain encoded bytes.
                        if (bodyChanged) {
                            byte[] encodedBody = CodepageDefaults.getEncodingById(message.codePage).encodeString(decodedBody);
                            arr = message.codePage == 20127 ? MimeTextCodec.compressStream(encodedBody) : encodedBody;
                        }
                        MemoryStream rtfStream = new MemoryStream(arr);
                        try {
                            // Body type 0 encodes the plain body directly; other types convert the
                            // byte stream and remove a fixed marker from the result.
                            if (message.getBodyType() == 0)
                                mainBody = MimeTextCodec.encodeStringWith(message.getBody(), result.getEncoding());
                            else
                                mainBody = StringUtils.replace(MimeTextCodec.encodeStream(rtfStream, result.getEncoding()),
                                        StringDecoder.decode(new byte[]{}), StringUtils.EMPTY);
                        } finally {
                            rtfStream.dispose();
                        }
                    } catch (RuntimeException ex) {
                        // Any runtime failure while decoding leaves an empty body. The reference
                        // rewrite below still runs on that empty string.
                        mainBody = StringUtils.EMPTY;
                    }

                    // Object-attachment placeholders are named before the index-based references
                    // below are rewritten.
                    String bodyWithPlaceholders = replaceAttachmentPlaceholders(message, mainBody);
                    // Position in result.linkedResources. It advances only for attachments that
                    // are not skipped above, and only while resources remain.
                    int nextLinkedIndex = 0;

                    // Keys are the attachments' rendering positions in ascending order; the values
                    // are their indexes in the attachment collection.
                    SortedList sortedIndexes = indexAttachmentsByContentId(message.getAttachments());
                    for (int index : (Iterable<Integer>) sortedIndexes.getKeys()) {
                        MapiAttachment currentAtt = (MapiAttachment) message.getAttachments().get_Item((Integer) sortedIndexes.get_Item(index));
                        // Attachments with no object data are handled here when the body type is 2
                        // or their bytes have no detectable MIME type. The first remaining marker
                        // is replaced by a prefix plus the position key, and no linked resource is
                        // consumed.
                        if ((currentAtt.getObjectData() == null)
                                && ((message.getBodyType() == 2)
                                || (StringUtils.isNullOrEmpty(MessageUtils.detectMimeType(((MapiAttachment) message.getAttachments().get_Item(((Integer) sortedIndexes.get_Item(index)))).getBinaryData()))))) {
                            bodyWithPlaceholders = MessageUtils.replaceFirst(bodyWithPlaceholders, StringDecoder.decode(new byte[]{}), StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.toString(index)}));
                            continue;
                        }
                        // Three cases choose how the current linked resource's content ID enters
                        // the body. They depend on its prefix, on the marker text present, or on
                        // the content ID matching the attachment's effective file name.
                        if (result.linkedResources.size() > nextLinkedIndex) {
                            if (StringUtils.startsWith(((LinkedResource) result.linkedResources.get_Item(nextLinkedIndex)).getContentId(), StringDecoder.decode(new byte[]{})))
                                bodyWithPlaceholders = MessageUtils.replaceFirst(bodyWithPlaceholders, StringDecoder.decode(new byte[]{}), StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), ((LinkedResource) result.linkedResources.get_Item(nextLinkedIndex)).getContentId()}));
                            else if (StringUtils.startsWith(((LinkedResource) result.linkedResources.get_Item(nextLinkedIndex)).getContentId(), StringDecoder.decode(new byte[]{}))
                                    && (StringUtils.contains(bodyWithPlaceholders, StringDecoder.decode(new byte[]{}))))
                                bodyWithPlaceholders = MessageUtils.replaceFirst(bodyWithPlaceholders, StringDecoder.decode(new byte[]{}), StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), ((LinkedResource) result.linkedResources.get_Item(nextLinkedIndex)).getContentId()}));
                            else if (StringUtils.contains(bodyWithPlaceholders, StringDecoder.decode(new byte[]{}))
                                    && (StringUtils.startsWith(((LinkedResource) result.linkedResources.get_Item(nextLinkedIndex)).getContentId(), StringDecoder.decode(new byte[]{}))
                                    || StringUtils.equalsIgnoreCase(((LinkedResource) result.linkedResources.get_Item(nextLinkedIndex)).getContentId(),
                                    ((MapiAttachment) message.getAttachments().get_Item(((Integer) sortedIndexes.get_Item(index)).intValue())).getEffectiveFileName()))) {
                                // Only a match found after position 0 is rewritten. The text from
                                // the end of the marker to the next quote is replaced. For
                                // example, with tagStart 100, a marker 5 characters long and the
                                // quote at 120, the 15 characters at 105..119 are replaced by
                                // prefix plus content ID.
                                int tagStart = findInlineImageIndex(bodyWithPlaceholders, sortedIndexes, result.linkedResources);
                                if (tagStart > 0) {
                                    int markEnd = StringUtils.indexOfFrom(bodyWithPlaceholders, "\"", tagStart + StringDecoder.decode(new byte[]{}).length(),
                                            CodepageDefaults.getComparisonType());
                                    bodyWithPlaceholders = MessageUtils.replaceFirst(bodyWithPlaceholders, StringUtils.substring(bodyWithPlaceholders,
                                            tagStart + StringDecoder.decode(new byte[]{}).length(), markEnd - tagStart - StringDecoder.decode(new byte[]{}).length()),
                                            StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), ((LinkedResource) result.linkedResources.get_Item(nextLinkedIndex)).getContentId()}));
                                }
                            }
                            // Advances to the next linked resource whether or not a rewrite
                            // happened, keeping resources paired with attachments in sorted-key
                            // order.
                            nextLinkedIndex += 1;
                        }
                    }
                    result.setHtmlBody(bodyWithPlaceholders);
                    result.bodyDecoded = shouldUseHtml(result, message);
                } catch (RuntimeException ex) {
                    // A failure in the rewrite is swallowed, and this path leaves the HTML body
                    // unset.
                    result.noop();
                }
            }
        }
    }

    /**
     * Each subclass returns a converter instance of its own kind.
     */
    abstract MapiMessageConverter createConverter();

    /**
     * Joins the display names of an address collection, falling back to an address's string form
     * when its display name is empty. Null or empty input yields an empty string, and the joined
     * text is HTML-escaped.
     */
    protected static String joinAddresses(final MailAddressCollection mc) {
        if (mc == null || mc.size() == 0)
            return StringUtils.EMPTY;

        MessageBuilder result = new MessageBuilder(50);
        for (MailAddress current : (Iterable<MailAddress>) mc) {
            result.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{!StringUtils.isNullOrEmpty(current.getDisplayName()) ? current.getDisplayName() : current.toString()});
        }

        if (result.length() > 0) {
            // Drops the last character of the joined text.
            result.remove(result.length() - 1, 1);
        }

        return HtmlUrlCodec.escapeHtml(result.toString());
    }

    /**
     * Adds the plain MAPI body as an alternate view with a fixed media type. Nothing is added when
     * the body is null.
     */
    protected final void addAlternateView(MailMessage result, MapiMessage msg) {
        if (msg.getBody() != null) {
            EncodingHelper recommendedEncoding = null;
            try {
                // Unicode is used when the store allows it; otherwise the encoding comes from the
                // message code page.
                if (msg.isStoreUnicodeOk())
                    recommendedEncoding = EncodingHelper.getUnicodeEncoding();
                else
                    recommendedEncoding = CodepageDefaults.getEncodingById(msg.getCodePage());
            } catch (ArgumentException exc) {
                // A code-page lookup failure is logged and the view is still created, with a null
                // encoding.
                ErrorLogger.log(exc.getMessage());
            }

            result.subject = msg.getBody();
            result.getAlternateViews().addItem(AlternateView.createWithMediaType(msg.getBody(),
                    recommendedEncoding,
                    StringDecoder.decode(new byte[]{})));
        }
    }

    /**
     * Walks attachments by index so they keep their MAPI order.
     */
    protected final void addAttachments(MailMessage result, MapiMessage msg) {
        if (msg.getAttachments().size() > 0) {
            for (int i = 0; i < msg.getAttachments().size(); i++) {
                addAttachment(result, msg, i);
            }
        }
    }

    /**
     * Parses the transport header text stored in the MAPI properties into the result's headers. It
     * returns without changes when neither tag 8192030 nor tag 8192031 exists, or when the header
     * string is null or empty after trimming.
     */
    protected final void copyRawBody(MailMessage result, MapiMessage message) {
        if (!message.getProperties().containsKey(8192030L)
                && !message.getProperties().containsKey(8192031L)) {
            return;
        }
        String headers = message.tryGetPropertyString(8192030L);
        if (headers == null || StringUtils.trim(headers, new char[]{}).length() == 0) {
            return;
        }
        // ASCII is used when the headers are valid ASCII header text; otherwise the message's own
        // encoding is used to turn the text back into bytes.
        EncodingHelper recodeEncoding = MimeEntity.isValidAsciiHeader(headers, true) ? EncodingHelper.getAsciiEncoding() : message.getEncoding();

        MemoryStream memStream = new MemoryStream(recodeEncoding.encodeString(headers));
        try {
            // The headers are parsed from the encoded bytes, and the stream is disposed in the
            // finally block even when parsing fails.
            result.loadHeaders(memStream);
        } finally {
            memStream.dispose();
        }
    }

    /**
     * Keeps the parsed state of From and Sender only when the address type equals the fixed
     * constant and one of two property pairs is present: 4260098 with 3866882, or 202965250 with
     * 203227394. In every other case both addresses are marked unparsed.
     */
    private static void copySenderFlags(MailMessage result, MapiMessage message) {
        String addrType = message.getSentRepresentingAddressType();
        // The sent-representing type takes precedence. The sender type and then an empty string
        // are the fallbacks.
        if (addrType == null)
            addrType = message.getSenderAddressType();
        if (addrType == null)
            addrType = StringUtils.EMPTY;

        boolean keepParsed;
        if (keepParsed = StringDecoder.decode(new byte[]{}).equals(StringUtils.normalize(addrType))) {
            keepParsed = (message.getProperties().containsKey(4260098L) && message.getProperties().containsKey(3866882L))
                    || (message.getProperties().containsKey(202965250L) && message.getProperties().containsKey(203227394L));
        }

        if (!keepParsed) {
            if (result.getFrom() != null)
                result.getFrom().setParsed(false);
            if (result.getSender() != null)
                result.getSender().setParsed(false);
        }
    }

    /**
     * Returns the position of the first pattern match that neither references a sorted key nor
     * contains a linked content ID, or -1 when none qualifies. The position comes from indexOf on
     * the match text, so it is the first occurrence of that text in the body.
     */
    private static int findInlineImageIndex(String htmlBody, SortedList sortedIndexes, LinkedResourceCollection linkedResources) {
        int result = -1;
        MatchCollection matches = Formatter.matches(htmlBody, StringDecoder.decode(new byte[]{}), 66);
        for (Object item : matches) {
            MatchItem match = (MatchItem) item;
            if (isNotReferenced(match.getValue(), sortedIndexes) && isNotLinked(match.getValue(), linkedResources)) {
                result = StringUtils.indexOf(htmlBody, match.getValue(), (short) 5);
                break;
            }
        }
        return result;
    }

    /**
     * Uses containment, not equality. For example, key 3 also matches text that holds the prefix
     * followed by 31.
     */
    private static boolean isNotReferenced(String value, SortedList sortedIndexes) {
        for (int index : (Iterable<Integer>) sortedIndexes.getKeys()) {
            if (StringUtils.contains(value, StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.toString(index)}))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns false as soon as the value contains any resource's content ID.
     */
    private static boolean isNotLinked(String value, LinkedResourceCollection linkedResources) {
        for (Object item : linkedResources) {
            LinkedResource currentResource = (LinkedResource) item;
            if (StringUtils.contains(value, currentResource.getContentId())) {
                return false;
            }
        }
        return true;
    }

    /**
     * Maps the Int32 property 923467779 of each attachment to that attachment's index, keeping
     * keys sorted. The value -1 is skipped, and for duplicate values the first attachment wins.
     * For example, values 5, -1, 5 on attachments 0, 1, 2 give the single entry 5 → 0.
     */
    private SortedList indexAttachmentsByContentId(MapiAttachmentCollection atts) {
        SortedList result = new SortedList();
        int contentId = 0;
        for (int index = 0; index < atts.size(); index++) {
            if (((MapiAttachment) atts.get_Item(index)).getProperties().containsKey(923467779L)) {
                contentId = ((MapiAttachment) atts.get_Item(index)).getProperties().get_Item(923467779L).getInt32();
                if (contentId != -1 && !result.containsKey(contentId)) {
                    result.addItem(Integer.valueOf(contentId), Integer.valueOf(index));
                }
            }
        }

        return result;
    }

    /**
     * Converts one MAPI attachment. Binary data becomes an attachment or an inline linked
     * resource. An embedded message is saved as MSG or converted. Other object data becomes an
     * attachment only in the two handled cases.
     */
    private void addAttachment(MailMessage result, MapiMessage msg, int index) {
        MapiAttachment source = (MapiAttachment) msg.getAttachments().get_Item(index);
        boolean haveThisResource = false;
        for (Object item : result.getLinkedResources()) {
            LinkedResource lr = (LinkedResource) item;
            // Attachments that copyLinkedResources already added use the effective file name as
            // their content ID; a case-insensitive match means the resource exists and the
            // attachment is skipped.
            if (StringUtils.equalsIgnoreCase(lr.getContentId(), source.getEffectiveFileName())) {
                haveThisResource = true;
                break;
            }
        }
        if (haveThisResource) {
            return;
        }

        // Default MIME type, used for object-data attachments and replaced by getMimeType for
        // binary data.
        String mimeType = StringDecoder.decode(new byte[]{});
        // Name preference: long file name, then file name, then display name, otherwise null.
        String displayAtt = !StringUtils.isNullOrEmpty(source.getLongFileName()) ?
                source.getLongFileName() : !StringUtils.isNullOrEmpty(source.getFileName()) ?
                source.getFileName() : !StringUtils.isNullOrEmpty(source.getDisplayName()) ?
                source.getDisplayName() : null;

        if (source.getBinaryData() != null && source.getObjectData() == null) {
            mimeType = getMimeType(source);
            // Content ID comes from string property 923926558, with property 923926559 as the
            // fallback.
            String contentId = source.getPropertyString(923926558L);
            if (contentId == null) {
                contentId = source.getPropertyString(923926559L);
            }

            // Without a content id, the long file name is used when the HTML body references it.
            if (contentId == null && StringUtils.contains(result.getHtmlBody(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{source.getLongFileName()}))) {
                // Without a content ID, the long file name serves as the ID when the HTML body
                // references it in the fixed format.
                contentId = source.getLongFileName();
            }
            // Content location is read the same way from 924188702 and then 924188703; null
            // becomes an empty string below.
            String contentLocation = source.getPropertyString(924188702L);
            if (contentLocation == null)
                contentLocation = source.getPropertyString(924188703L);

            String locationValue = (String) TypeCast.coalesce(contentLocation, StringUtils.EMPTY);
            // Because && binds tighter than ||, this is a regular attachment when the MIME type is
            // not attachable, there is no content ID, there is no HTML body, or none of the three
            // reference forms appears in the HTML. Otherwise the else branch adds it as an inline
            // linked resource.
            if (!isAttachable(mimeType) || contentId == null || result.getHtmlBody() == null
                    || !StringMatchHelper.containsText(result.getHtmlBody(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtils.trimEnd(StringUtils.trimStart(contentId, new char[]{}), new char[]{})}))
                    && !StringMatchHelper.containsText(result.getHtmlBody(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtils.trimEnd(StringUtils.trimStart(contentId, new char[]{}), new char[]{})}))
                    && !StringUtils.contains(result.getHtmlBody(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtils.replace(contentId, "@", StringDecoder.decode(new byte[]{}))}))) {
                Attachment newAtt;
                // A content ID that is not a GUID string, together with a location different from
                // the fixed constant, allows the linked-resource path below.
                if (contentId != null && !MessageUtils.isGuidString(contentId) && !stringDecoderTag.equals(locationValue)) {
                    // An empty location with a MIME tag that has the fixed prefix gives a plain
                    // attachment; its ready state follows the hidden flag.
                    if (StringUtils.equalsIgnoreCase(locationValue, StringUtils.EMPTY)
                            && !StringUtils.isNullOrEmpty(source.getMimeTag()) && StringUtils.startsWith(source.getMimeTag(), StringDecoder.decode(new byte[]{}))) {
                        newAtt = new Attachment(new MemoryStream(source.getBinaryData()), displayAtt, mimeType);
                        newAtt.setReady(source.isHidden());
                    } else {
                        // With no display name, or when the HTML uses the reference form, it
                        // becomes a linked resource and the method returns early, so nothing is
                        // added to attachments.
                        if (StringUtils.isNullOrEmpty(displayAtt)
                                || StringUtils.contains(result.getHtmlBody(), StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{StringUtils.trimEnd(StringUtils.trimStart(contentId, new char[]{}), new char[]{})}))) {
                            LinkedResource lr = new LinkedResource(new MemoryStream(source.getBinaryData()), mimeType);
                            lr.setContentId(contentId);
                            lr.setReady(source.isHidden());
                            if (!StringUtils.isNullOrEmpty(displayAtt)) {
                                // The display name is added to the resource headers only when
                                // there is one.
                                lr.getContentHolder().headers.set(StringDecoder.decode(new byte[]{}), (Object) StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{displayAtt}));
                            }
                            result.getLinkedResources().addItem(lr);

                            // Rewrites each quoted content ID in the HTML. For example, a quoted
                            // img1 becomes the fixed prefix plus img1 and a closing quote.
                            result.setHtmlBody(StringUtils.replace(result.getHtmlBody(), StringUtils.concat(new String[]{"\"", lr.getContentId(), "\""}),
                                    StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), lr.getContentId(), "\""})));
                            return;
                        }

                        newAtt = new Attachment(new MemoryStream(source.getBinaryData()), displayAtt, mimeType);
                        // The remaining case is attached with a fixed content disposition.
                        newAtt.getContentHolder().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                    }
                } else {
                    // GUID content IDs, the constant location and a missing content ID all end
                    // here.
                    newAtt = new Attachment(new MemoryStream(source.getBinaryData()), displayAtt, mimeType);
                    newAtt.setReady(source.isHidden());
                    String attDisposition = newAtt.getContentDisposition().getDispositionType();
                    // The disposition is forced only when there is no content ID, the MIME type
                    // equals the constant and the current disposition differs from the other
                    // constant.
                    if (contentId == null && StringDecoder.decode(new byte[]{}).equals(mimeType) && !StringDecoder.decode(new byte[]{}).equals(attDisposition))
                        newAtt.getContentHolder().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                }

                result.getAttachments().addItem(newAtt);
            } else {
                // Inline image path: the resource keeps the content ID that the HTML references
                // and uses the display name as its content-type name.
                ContentType resContType = new ContentType(mimeType);
                if (!StringUtils.isNullOrEmpty(displayAtt)) {
                    resContType.setName(displayAtt);
                }

                LinkedResource resource = new LinkedResource(new MemoryStream(source.getBinaryData()), resContType);
                resource.setContentId(contentId);
                resource.setReady(source.isHidden());
                result.getLinkedResources().addItem(resource);
            }
        } else if (source.getObjectData() != null) {
            // An embedded message is detected either from the object data or from attach method
            // property 923074563 equal to 5.
            if (source.getObjectData().isOutlookMessage()
                    || (source.getProperties().containsKey(923074563L)
                    && source.getProperties().get_Item(923074563L).getInt32() == 5)) {
                MapiMessage message = MapiMessage.fromSource(source.getObjectData());
                // The parent's named-property mapping is shared so the child message resolves
                // named properties the same way.
                message.setNamedPropertyMapping(msg.getNamedPropertyMapping());

                // Name preference: display name, long file name, file name, then the embedded
                // message's subject.
                String messageAtt = !StringUtils.isNullOrEmpty(source.getDisplayName()) ? source.getDisplayName() :
                        (!StringUtils.isNullOrEmpty(source.getLongFileName()) ? source.getLongFileName() :
                                (!StringUtils.isNullOrEmpty(source.getFileName()) ? source.getFileName() :
                                        message.getSubject()));
                Attachment newAtt;
                // With the flag set, the MSG bytes are copied into a fresh attachment stream,
                // keeping the default MIME type from above.
                if (getFlag()) {
                    MemoryStream contStream = new MemoryStream();
                    try {
                        message.saveAsMsgStream(contStream);
                        newAtt = new Attachment(new MemoryStream(), messageAtt, mimeType);
                        newAtt.getStream().write(contStream.toArray(), 0, (int) contStream.getLength());
                        // Appends the fixed suffix only when the name does not already end with
                        // it.
                        if (!StringUtils.endsWith(newAtt.getName(), StringDecoder.decode(new byte[]{})))
                            newAtt.setName(newAtt.getName() + StringDecoder.decode(new byte[]{}));
                        newAtt.setReady(source.isHidden());
                        result.getAttachments().addItem(newAtt);
                    } finally {
                        contStream.dispose();
                    }
                } else {
                    mimeType = StringDecoder.decode(new byte[]{});
                    // The converter is chosen by the embedded message's class, so nested messages
                    // are converted recursively with the same rules.
                    MapiMessageConverter converter = ProviderRegistry.getInstance().getProvider(message.getMessageClass());
                    MailMessage attachInternalMapiMsg = converter.convert(message);

                    MemoryStream tempAttMsgAsAtt = new MemoryStream();
                    try {
                        attachInternalMapiMsg.saveToStream(tempAttMsgAsAtt);
                        // The stream is rewound so the Attachment reads the saved message from the
                        // beginning.
                        tempAttMsgAsAtt.setPosition(0L);
                        newAtt = new Attachment(tempAttMsgAsAtt, messageAtt, mimeType);
                        newAtt.setTransferEncoding(3);
                        newAtt.setReady(source.isHidden());
                        result.getAttachments().addItem(newAtt);
                    } finally {
                        tempAttMsgAsAtt.dispose();
                    }
                }

            } else if (source.getProperties().containsKey(923074563L)
                    && source.getProperties().get_Item(923074563L).getInt32() != 6) {
                if (source.getObjectData().getProperties().containsKey(2L)) {
                    displayAtt = readCodePage(source.getObjectData().getProperties().get_Item(2L).getData());
                }
                // With no name from readCodePage, the display name is taken, and the document name
                // wins over it when both exist.
                if (StringUtils.equalsIgnoreCase(displayAtt, StringUtils.EMPTY)) {
                    if (!StringUtils.isNullOrEmpty(source.getDisplayName()))
                        displayAtt = source.getDisplayName();

                    if (source.getObjectData().getDocumentName() != null)
                        displayAtt = source.getObjectData().getDocumentName();
                }

                if (source.getObjectData().getProperties().containsKey(2L)) {
                    Attachment newAtt = new Attachment(new MemoryStream(source.getObjectData().getProperties().get_Item(3L).getData()), displayAtt, mimeType);
                    newAtt.setReady(source.isHidden());
                    result.getAttachments().addItem(newAtt);
                }
            } else if (source.getObjectData().getProperties().containsKey(2L)
                    && StringDecoder.decode(new byte[]{}).equals(source.getObjectData().getProperties().get_Item(2L).getName())) {
                Attachment newAtt = new Attachment(new MemoryStream(source.getObjectData().getProperties().get_Item(2L).getData()), source.getDisplayName(), mimeType);
                newAtt.setReady(source.isHidden());
                result.getAttachments().addItem(newAtt);
            }
        }
    }

    /**
     * Returns false only when the lookup maps the normalized MIME type to 2; every other value
     * counts as attachable.
     */
    private boolean isAttachable(String mimeType) {
        switch (addressTypeLookup.map(StringUtils.normalize(mimeType))) {
            case 2:
                return false;
        }

        return true;
    }

    /**
     * Builds a MIME type from the attachment's MIME tag. A tag equal to one constant is swapped
     * for another first. Only the first and last '/'-separated parts are kept, so "a/b/c" becomes
     * "a/c". A tag with fewer than two parts, or an empty one, falls back to the default constant.
     */
    private static String getMimeType(final MapiAttachment source) {
        String result;
        String tempMimeString;
        if (!StringUtils.isNullOrEmpty(tempMimeString = StringDecoder.decode(new byte[]{}).equals(source.getMimeTag()) ? StringDecoder.decode(new byte[]{})
                : source.getMimeTag())) {
            String[] tokens = StringUtils.split(tempMimeString, pathSeparators);
            if (tokens.length > 1) {
                result = StringUtils.join(new Object[]{tokens[0], '/', tokens[tokens.length - 1]});
            } else {
                result = StringDecoder.decode(new byte[]{});
            }
        } else {
            result = StringDecoder.decode(new byte[]{});
        }

        return result;
    }

    /**
     * A named property with the fixed name ID decides first: a value equal to the first constant
     * returns false, and one ordering before the second constant returns true. Any other value
     * falls through to the check for a non-empty HTML body.
     */
    private static boolean shouldUseHtml(MailMessage mailMessage, MapiMessage message) {
        // Check important named properties
        if (message.getNamedProperties() != null) {
            for (Object value : message.getNamedProperties().getValues()) {
                MapiNamedProperty nameProp = (MapiNamedProperty) value;
                if (StringDecoder.decode(new byte[]{}).equals(nameProp.getNameId())) {
                    if (StringUtils.compare(nameProp.getString(), StringDecoder.decode(new byte[]{})) == 0)
                        return false;
                    if (StringUtils.compare(nameProp.getString(), StringDecoder.decode(new byte[]{})) < 0)
                        return true;
                }
            }
        }

        // If an HTML body part isn't available, just return false to convert to plain text
        if (!StringUtils.isNullOrEmpty(mailMessage.getHtmlBody()))
            return true;

        return false;
    }

    /**
     * Reads a name from an object's binary header. It skips 28 bytes, reads a 32-bit length N and
     * takes N bytes as code page 1252 text. It then reads a type code; when that code is
     * 0xFFFFFFFE or 0xFFFFFFFF, a further code picks a suffix.
     */
    private static String readCodePage(byte[] data) {
        String result = StringUtils.EMPTY;
        try {
            MemoryStream mem = new MemoryStream(data);
            try {
                BinaryReader binaryReader = new BinaryReader(mem);
                try {
                    binaryReader.getBaseStream().seek(28L, 0);
                    long compressedRtfSize = binaryReader.readUInt32();
                    String compressedRtf = StringUtils.EMPTY;
                    String suffix = StringUtils.EMPTY;
                    // Masking with 0xFFFFFFFF treats the 32-bit value as unsigned; a length of 0
                    // leaves the name empty.
                    if ((compressedRtfSize & 0xFFFFFFFFL) != 0) {
                        compressedRtf = CodepageDefaults.getEncodingById(1252).decodeBytes(binaryReader.readBytes((int) compressedRtfSize));
                    }
                    long typeCode = 0;
                    if (((typeCode = binaryReader.readUInt32()) & 0xFFFFFFFFL) != 0) {
                        if (((typeCode & 0xFFFFFFFFL) == (long) 0xFFFFFFFEl) || ((typeCode & 0xFFFFFFFFL) == (long) 0xFFFFFFFFl)) {
                            // Only codes 2, 8, 3 and 14 set a suffix. Any other code leaves it
                            // empty, which makes the result empty below.
                            switch ((int) (typeCode = binaryReader.readUInt32())) {
                                case 2:
                                case 8:
                                    suffix = StringDecoder.decode(new byte[]{});
                                    break;
                                case 3:
                                    suffix = StringDecoder.decode(new byte[]{});
                                    break;
                                case 4:
                                    break;
                                case 5:
                                case 6:
                                    break;
                                case 7:
                                    break;
                                case 9:
                                case 10:
                                    break;
                                case 11:
                                    break;
                                case 12:
                                    break;
                                case 13:
                                    break;
                                case 14:
                                    suffix = StringDecoder.decode(new byte[]{});
                                    break;
                                case 15:
                                case 16:
                                    break;
                            }
                        }

                        // A name is returned only when both the text and the suffix are non-empty.
                        // Trailing NUL characters are trimmed first, so text "doc" followed by a
                        // NUL, with code 3, gives "doc" plus that code's suffix.
                        if (!StringUtils.equalsIgnoreCase(compressedRtf, StringUtils.EMPTY)
                                && !StringUtils.equalsIgnoreCase(suffix, StringUtils.EMPTY))
                            result = StringUtils.concat(new String[]{StringUtils.trimEnd(compressedRtf, new char[]{'\0'}), suffix});
                    }
                } finally {
                    binaryReader.dispose();
                }
            } finally {
                mem.dispose();
            }
        } catch (RuntimeException exc) {
            // Any runtime failure while reading, such as data too short for the offsets, yields an
            // empty name.
            result = StringUtils.EMPTY;
        }
        return result;
    }

    /**
     * Adds linked resources for OLE objects with attach method 6 and for private attachments whose
     * data has a detectable MIME type. When the body type is 2, attachments without object data
     * are skipped.
     */
    private void copyLinkedResources(MapiMessage msg, MailMessage result) {
        for (MapiAttachment att : (Iterable<MapiAttachment>) msg.getAttachments()) {
            if (msg.getBodyType() == 2 && att.getObjectData() == null) {
                continue;
            }
            LinkedResource linkedAttachment = null;
            // Privacy is decided by the presence of property 2147287043, not by its value.
            boolean privateAtt = att.getProperties().containsKey(2147287043L);

            int method = 0;
            if (att.getProperties().containsKey(923074563L)) {
                method = att.getProperties().get_Item(923074563L).getInt32();
            }

            // Stays -1 when property 923467779 is absent, which rules out the non-OLE path below.
            int existLink = -1;
            if (att.getProperties().containsKey(923467779L)) {
                existLink = att.getProperties().get_Item(923467779L).getInt32();
            }

            if (6 == method) {
                if (att.getObjectData() != null && !att.getObjectData().isOutlookMessage()) {
                    // When object property 3 is missing or its MIME type cannot be detected, the
                    // resource is filled from object properties instead.
                    if (!att.getObjectData().getProperties().containsKey(3L)
                            || StringUtils.isNullOrEmpty(MessageUtils.detectMimeType(att.getObjectData().getProperties().get_Item(3L).getData()))) {
                        // No recognizable data stream: fill the resource from the first non-empty presentation property.
                        linkedAttachment = new LinkedResource(new MemoryStream(), new ContentType());
                        // Uses the first non-empty property with tag 7 or 8 in iteration order,
                        // then stops; if neither exists the resource stays empty.
                        for (Object value : att.getObjectData().getProperties().getValues()) {
                            MapiProperty property = (MapiProperty) value;
                            if (property.getTag() == 7L && property.getData() != null && property.getData().length > 0) {
                                MessageUtils.readOlePresentation(new MemoryStream(property.getData()), linkedAttachment);
                                break;
                            }
                            if (property.getTag() == 8L && property.getData() != null && property.getData().length > 0) {
                                MessageUtils.readOleData(new MemoryStream(property.getData()), linkedAttachment);
                                break;
                            }
                        }
                        // A fresh GUID gives each OLE resource a unique content ID; the same
                        // object yields a different ID on each conversion.
                        linkedAttachment.setContentId(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), Guid.newGuid().toString("")}));
                    } else {
                        String mimeType = MessageUtils.detectMimeType(att.getObjectData().getProperties().get_Item(3L).getData());
                        // For one MIME type the whole object data is used; otherwise only the data
                        // of property 3.
                        if (StringDecoder.decode(new byte[]{}).equals(mimeType)) {
                            linkedAttachment = new LinkedResource(new MemoryStream(att.getObjectData().getData()));
                        } else {
                            linkedAttachment = new LinkedResource(new MemoryStream(att.getObjectData().getProperties().get_Item(3L).getData()));
                        }
                        linkedAttachment.setContentId(StringUtils.concat(new String[]{StringDecoder.decode(new byte[]{}), Guid.newGuid().toString("")}));
                        linkedAttachment.setContentType(new ContentType(mimeType));
                        String longFileName = att.getLongFileName();
                        if (longFileName == null) {
                            longFileName = att.getFileName();
                        }
                        // The long file name is used, with the short file name as the fallback.
                        linkedAttachment.getContentType().setName(longFileName);
                    }
                }
            } else {
                String mimeType;
                // A private attachment with a link position of 0 or more and non-empty, detectable
                // binary data qualifies.
                if (privateAtt && existLink >= 0 && att.getBinaryData() != null
                        && att.getBinaryData().length > 0
                        && !StringUtils.isNullOrEmpty(mimeType = MessageUtils.detectMimeType(att.getBinaryData()))) {
                    linkedAttachment = new LinkedResource(new MemoryStream(att.getBinaryData()));
                    // The content ID is the effective file name; addAttachment compares against it
                    // to skip this attachment later.
                    linkedAttachment.setContentId(att.getEffectiveFileName());
                    ContentType attCont = new ContentType(mimeType);
                    String longFileName = att.getLongFileName();
                    if (longFileName == null) {
                        longFileName = att.getFileName();
                    }
                    attCont.setName(longFileName);
                    linkedAttachment.setContentType(attCont);
                }
            }

            if (linkedAttachment != null) {
                result.getLinkedResources().addItem(linkedAttachment);
            }
        }
    }

    // Extracts embedded objects marked in the raw body and adds them as linked resources.
    private void addEmbeddedObjects(byte[] body, MailMessage mailMessage) {
        if (body == null || body.length == 0) {
            return;
        }
        // ASCII decoding gives one character per byte, so string positions found below are also
        // offsets into the byte array used by the copy.
        String htmlBody = EncodingHelper.getAsciiEncoding().decodeBytes(body);
        if (StringUtils.indexOf(htmlBody, objectMarker, (short) 5) == -1) {
            return;
        }

        int searchIndex = 0;
        int posObjEnd = 0;
        // Each pass finds the next block start and object-end marker from searchIndex; the loop
        // stops as soon as either is missing.
        while (posObjEnd != -1) {
            int posObjMarker;
            int posBlockStart = StringUtils.indexOfFrom(htmlBody, blockStartMarker, searchIndex, (short) 5);
            posObjEnd = StringUtils.indexOfFrom(htmlBody, objectEndMarker, searchIndex, (short) 5);
            if (posBlockStart == -1 || posObjEnd == -1) {
                break;
            }

            // The content ID is the text between the object-end marker and the next '}', minus its
            // first 11 characters.
            String contentId = StringUtils.substring(StringUtils.substring(htmlBody, posObjEnd, StringUtils.indexOfFrom(htmlBody, "}", posObjEnd, (short) 5) - posObjEnd), 11);
            posObjMarker = StringUtils.indexOfFrom(htmlBody, objectMarker, posObjEnd, (short) 5);
            int posSpTag = StringUtils.indexOfFrom(htmlBody, " ", posObjMarker, (short) 5);
            // The next search begins after the space that follows the object marker, so each pass
            // moves forward.
            searchIndex = posSpTag + 1;
            boolean alreadyAdded = false;

            // The block content marker must lie between the block start and the object-end marker;
            // otherwise the object is not extracted.
            if (posObjEnd > posBlockStart
                    && StringUtils.indexOfRange(htmlBody, blockContentMarker, posBlockStart, posObjEnd - posBlockStart, (short) 5) != -1) {
                // The length is the text after the first 4 characters of the object marker, up to
                // the space. For example, digits 1234 copy 1234 bytes starting right after the
                // space.
                int length = IntFormatter.parse(StringUtils.substring(StringUtils.substring(htmlBody, posObjMarker, posSpTag - posObjMarker), 4));
                // A negative length or a range past the end of the body skips this object;
                // searchIndex has already advanced, so the loop goes on.
                if (length < 0 || posSpTag + 1 > body.length - length) {
                    continue;
                }
                byte[] binData = new byte[length];
                ArrayHelper.copy(Array.boxing(body), posSpTag + 1, Array.boxing(binData), 0, length);
                LinkedResource lr = new LinkedResource(new MemoryStream(binData));
                lr.setContentType(new ContentType(embeddedObjectMimeType));
                lr.setContentId(StringUtils.concat(new String[]{contentIdPrefix, contentId}));
                // Content IDs are compared ignoring case, so an object repeated in the body is
                // added once.
                for (Object item : mailMessage.linkedResources) {
                    LinkedResource res = (LinkedResource) item;
                    if (StringUtils.equalsIgnoreCase(res.getContentId(), StringUtils.concat(new String[]{contentIdPrefix, contentId}))) {
                        alreadyAdded = true;
                        break;
                    }
                }

                if (!alreadyAdded) {
                    mailMessage.linkedResources.addItem(lr);
                }
            }
        }
    }

    /**
     * Replaces each occurrence of attachmentPlaceholder, in order, with the next object
     * attachment's document name, formatted and HTML-escaped. A null document name keeps the
     * placeholder. Once the object attachments run out, the remaining placeholders stay as they
     * are.
     */
    private String replaceAttachmentPlaceholders(MapiMessage message, String body) {
        // Holds only the attachments that carry object data, in their original order; the
        // placeholder count is matched against these.
        MapiAttachmentCollection objectAtts = new MapiAttachmentCollection(message);
        if (message.getAttachments().size() > 0) {
            for (MapiAttachment att : (Iterable<MapiAttachment>) message.getAttachments()) {
                if (att.getObjectData() != null)
                    objectAtts.addMapiAttachment(att);
            }
        }

        if (objectAtts.size() > 0) {
            try {
                String originalBody = message.getBody();
                // When the plain body has text but no pattern match, the body is returned
                // unchanged.
                if (!StringUtils.isNullOrEmpty(originalBody)) {
                    MatchCollection placeholders = Formatter.matchAll(originalBody, StringDecoder.decode(new byte[]{}));
                    if (placeholders.count() == 0)
                        return body;
                }
                MessageBuilder result = new MessageBuilder(body.length() + 50);
                int startIndex = 0;
                int num = 0;
                int indexRAtt = StringUtils.indexOfFrom(body, attachmentPlaceholder, 0);
                // For example, two placeholders and one object attachment named a.doc: the first
                // becomes the formatted name and the second is copied through with the tail.
                while (indexRAtt >= 0 && num < objectAtts.size()) {
                    result.append(StringUtils.substring(body, startIndex, indexRAtt - startIndex));
                    if (objectAtts.get_Item(num) == null || (((MapiAttachment) objectAtts.get_Item(num)).getObjectData().getDocumentName() == null))
                        result.append(attachmentPlaceholder);
                    else
                        result.append(HtmlUrlCodec.escapeHtml(StringUtils.format(StringDecoder.decode(new byte[]{}), new Object[]{((MapiAttachment) objectAtts.get_Item(num)).getObjectData().getDocumentName()})));

                    num += 1;
                    startIndex = indexRAtt + attachmentPlaceholder.length();
                    indexRAtt = StringUtils.indexOfFrom(body, attachmentPlaceholder, startIndex);
                }

                result.append(StringUtils.substring(body, startIndex));
                return result.toString();
            } catch (RuntimeException exc) {
                // Any runtime failure returns the body unchanged.
                return body;
            }
        }
        return body;
    }

    /**
     * Looks at the first group of the first pattern match, or at the whole value when nothing
     * matches. The text counts as HTML only when it contains '<', '>' and "</". So "<p>x</p>"
     * returns false, while "a < b > c" returns true because it has no "</".
     */
    private boolean isNotHtml(String value) {
        String value2transform;
        MatchCollection htmlBodyContent = Formatter.matches(value, StringDecoder.decode(new byte[]{}), 66);
        if (htmlBodyContent.count() == 0) {
            value2transform = value;
        } else {
            value2transform = htmlBodyContent.get(0).getGroups().get(1).getValue();
        }
        if (StringUtils.contains(value2transform, "<") && StringUtils.contains(value2transform, ">") && StringUtils.contains(value2transform, "</")) {
            return false;
        }
        return true;
    }


    /**
     * Maps normalized strings to the values that select branches in copyProperties (0 and 1) and
     * in isAttachable (2). Address types and MIME types share this one table.
     */
    private static final ValueMapper addressTypeLookup = new ValueMapper(
            StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}));
}
