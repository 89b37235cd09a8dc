/*
 * Converts a loaded MapiMessage into a MailMessage in one of two ways. toMailMessage maps the
 * envelope, then the plain-text view, then an HTML body built from the MAPI body properties, and
 * finally the attachments. toMailMessageAsAttachment maps only the envelope and stores the whole
 * message, saved as an MSG document, as the single attachment. The steps share state through the
 * MailMessage: populateEnvelope sets the encoding that populateBody decodes with, and populateBody
 * fills linked resources that addAttachment then skips or rewrites references to. An embedded
 * Outlook message becomes an MSG attachment when the enabled flag is set; otherwise it is
 * converted recursively by the converter registered for its message class and attached as EML.
 */
package com.aspose.email;

import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.Match;
import com.aspose.email.internal.regex.MatchCollection;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.IntConverter;
import com.aspose.email.internal.core.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.g.DebugLog;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;

import java.util.Iterator;

/*
 * Converts an Outlook MapiMessage into a MailMessage.
 */
abstract class MapiMessageConverter {
    /**
     * Marker strings shared by the scanning code: headerTag, startMarker, contentMarker and
     * blockEnd delimit embedded blocks in extractEmbeddedObjects, defaultContentType and
     * contentIdPrefix are given to resources found there, documentPlaceholder is the token
     * replaceDocumentNames substitutes, and mimeTypeSentinel is compared with an attachment's
     * disposition.
     */
    private static final String mimeTypeSentinel = beg.a(new byte[]{});
    private static final String startMarker = beg.a(new byte[]{});
    private static final String contentMarker = beg.a(new byte[]{});
    private static final String headerTag = beg.a(new byte[]{});
    private static final String blockEnd = beg.a(new byte[]{});
    private static final String defaultContentType = beg.a(new byte[]{});
    private static final String contentIdPrefix = beg.a(new byte[]{});
    private static final String documentPlaceholder = beg.a(new byte[]{});
    /**
     * Separator for getAttachmentMimeType, which keeps only the first and last '/'-separated parts
     * of a MIME tag.
     */
    private static final char[] slashSeparator = new char[] { '/' };

    protected MapiMessageConverter() {
    }

    /**
     * When true, addAttachment stores embedded Outlook messages as MSG streams; when false it
     * converts them and stores them as EML.
     */
    private boolean enabled;
    /**
     * Indexes used in switches: 0 and 1 select how sender addresses are built in populateEnvelope,
     * and 2 marks a MIME type that shouldKeepAttachment rejects. The second key is the empty
     * string, which is the value a null address type is replaced with.
     */
    private static final KeywordLookup addressTypeMap = new KeywordLookup(
        beg.a(new byte[]{}), "", beg.a(new byte[]{}));

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    /** 
     Returns a converter instance.
    */
    abstract MapiMessageConverter createConverter();

    /** 
     Converts using the normal conversion logic.
     
     @param msg The MAPI message.
     @return The mail message.
    */
    MailMessage toMailMessage(MapiMessage msg) {
        // Rejects a null message before any state is touched.
        Checks.checkNotNull(msg, beg.a(new byte[]{}));
        // Runs before every EncodingResolver.getEncoding call made by the steps below.
        EncodingResolver.register(beg.a(new byte[]{}));
        MailMessage mail = new MailMessage();
        // Must come before populateBody: it stores the encoding on the mail, and populateBody
        // decodes the plain-text body with mail.getEncoding().
        populateEnvelope(mail, msg);
        // Adds the raw MAPI plain text as an alternate view whenever a body exists, independent of
        // which HTML branch populateBody later takes.
        addBodyView(mail, msg);
        // For one message class whose body type is 0, no HTML body is built, so the plain-text
        // view added above is the only body.
        if (!(beg.a(new byte[]{}).equals(msg.getMessageClass())
            && msg.getBodyType() == 0)) {
            populateBody(mail, msg);
        }

        // Attachments come last because addAttachment compares each attachment with the linked
        // resources and HTML body that populateBody produced.
        addAttachments(mail, msg);
        return mail;
    }

    /** 
     Converts the message such that the whole original message is converted into
     an attachment.
     
     @param msg The MAPI message.
     @return The mail message.
    */
    MailMessage toMailMessageAsAttachment(MapiMessage msg) {
        // Rejects a null message before it is altered or serialized.
        Checks.checkNotNull(msg, beg.a(new byte[]{}));
        // For one message class, each named property with a matching OOM name and value 1 is
        // overwritten with the value 2 before the message is saved. The change is made on the
        // caller's message object, so it stays after this method returns.
        if (beg.a(new byte[]{}).equals(msg.getMessageClass())) {
            for (Object value : msg.getNamedProperties().getValues()) {
                MapiNamedProperty prop = (MapiNamedProperty) value;
                if (beg.a(new byte[]{}).equals(prop.getOom()) && prop.getInt32() == 1) {
                    // Writes the value 2 as eight bytes under the same tag, replacing the previous
                    // property.
                    msg.setProperty(new MapiProperty(prop.getTag(), BitConverter.getBytesInt64(0x2L)));
                }
            }
        }

        MailMessage mail = new MailMessage();
        populateEnvelope(mail, msg);
        // A header parsed from the message is dropped when binary property 0x007F0102 is absent,
        // so the wrapper does not carry it without that property.
        if (!msg.getProperties().containsKey(0x7F0102L)
            && mail.getContentInfo().getHeaders().contains(beg.a(new byte[]{}))) {
            mail.getContentInfo().getHeaders().remove(beg.a(new byte[]{}));
        }

        // The message is wrapped as a MsgDocument, kept as the mail's TNEF message and saved into
        // memory; those bytes become the content of the only attachment.
        MsgDocument tnef = new MsgDocument(msg);
        mail.setTnefMessage(tnef);
        Attachment at = new Attachment();
        MemoryStream ms = new MemoryStream();
        byte[] content;
        // toArray copies the bytes out before the stream is disposed in finally, which also
        // releases it when save throws.
        try {
            mail.getTnefMessage().save(ms);
            content = ms.toArray();
        } finally {
            ms.dispose();
        }

        at.setContentFromBytes(content);
        mail.attachments.addItem(at);
        // Set after saving, so it affects later use of the TNEF message but not the bytes already
        // captured in the attachment.
        mail.getTnefMessage().unicodeFlag = true;
        mail.setLocalOnly(true);
        return mail;
    }

    protected void populateEnvelope(MailMessage mail, MapiMessage msg) {
        int cp = msg.getCodePage();
        int[] domOut = new int[] { cp };
        // For US-ASCII without an internet code page, detect the code page from the HTML body
        boolean detectFromHtml = domOut[0] == 20127 && !msg.tryGetPropertyInt32(0x3FDE0003L, domOut);
        // Traces: code page 1252 skips the property lookup and stays 1252; code page 20127 with
        // internet code page 65001 becomes 65001 and no HTML detection happens; 20127 without that
        // property keeps 20127 unless an HTML body is present to detect from.
        cp = domOut[0];
        String html;
        if (detectFromHtml && !StringHelper.isNullOrEmpty(html = msg.getBodyHtml())) {
            // Writing the HTML into the buffer lets it report a code page found in the markup,
            // which replaces 20127; the buffer is closed right after.
            TextWriterBuffer writer = new TextWriterBuffer();
            writer.write(html);
            cp = writer.getCodePage();
            writer.close();
        }

        // This encoding is stored on the mail and passed to every address and subject built below.
        TextEncoding enc = EncodingResolver.getEncoding(cp);
        mail.setEncoding(enc);
        // The MAPI message is already loaded, so its properties should be non-null
        Logger2.assertTrue(msg.getProperties() != null);
        // Runs before the sender logic because it may load headers into the mail; the checks that
        // follow only fill From, subject and date when those headers left them empty.
        populateRtfBody(mail, msg);
        // MAPI sender properties are used only when loaded headers did not already supply a From
        // address.
        if (mail.getFrom() == null) {

            // Sent-representing properties take precedence; sender properties are read only when
            // neither a sent-representing address nor a name exists.
            if (msg.getSentRepresentingEmailAddress() != null || msg.getSentRepresentingName() != null) {
                String addressType = msg.getSentRepresentingAddressType();
                if (addressType == null) {
                    addressType = "";
                }

                // Index 0 keeps address and name, index 1 (including a missing address type) keeps
                // only the name, and any other type keeps the address only when it differs from
                // the name and looks like an email address or the message has no headers.
                switch (addressTypeMap.indexOf(StringHelper.normalizeCase(addressType))) {
                    case 0:
                        mail.setFrom(
                            MailAddress.createWithEncoding(msg.getSentRepresentingEmailAddress(), msg.getSentRepresentingName(),
                                enc));
                        break;
                    case 1:
                        if (msg.getSentRepresentingName() != null) {
                            mail.setFrom(MailAddress.createWithEncoding(null, msg.getSentRepresentingName(), enc));
                        }

                        break;
                    default:
                        // This fallback address is used only as the raw original address string
                        // when the parsed From address ends up empty.
                        String senderAddress;
                        if (!StringHelper.isNullOrEmpty(msg.getSentRepresentingEmailAddress())) {
                            senderAddress = msg.getSentRepresentingEmailAddress();
                        } else {
                            senderAddress = msg.getSenderEmailAddress();
                        }

                        // Use the address only when it differs from the name and looks valid or no headers are present
                        if (!StringHelper.areEqual(msg.getSentRepresentingEmailAddress(), msg.getSentRepresentingName())
                            && (MailHelper.looksLikeEmailAddress(msg.getSentRepresentingEmailAddress())
                            || msg.getHeaders() == null || msg.getHeaders().size() <= 0)) {
                            mail.setFrom(MailAddress.createWithEncoding(msg.getSentRepresentingEmailAddress(),
                                msg.getSentRepresentingName(), enc));
                        } else {
                            mail.setFrom(MailAddress.createWithEncoding(null, msg.getSentRepresentingName(), enc));
                        }

                        // If it failed to parse what was provided, simply take the raw address
                        if (StringHelper.isNullOrEmpty(mail.getFrom().getAddress()) && StringHelper.isNullOrEmpty(
                            mail.getFrom().getOriginalAddressString()) && !StringHelper.isNullOrEmpty(senderAddress)) {
                            mail.getFrom().setOriginalAddressString(senderAddress);
                        }

                        break;
                }
            } else if (msg.getSenderEmailAddress() != null || msg.getSenderName() != null) {
                String addressType = msg.getSenderAddressType();
                if (addressType == null) {
                    addressType = "";
                }

                // Same mapping for the sender fields, but the default branch demands an address
                // that looks valid even when headers are missing, and it has no raw-address
                // fallback.
                switch (addressTypeMap.indexOf(StringHelper.normalizeCase(addressType))) {
                    case 0:
                        mail.setFrom(MailAddress.createWithEncoding(msg.getSenderEmailAddress(), msg.getSenderName(), enc));
                        break;
                    case 1:
                        if (msg.getSenderName() != null) {
                            mail.setFrom(MailAddress.createWithEncoding(null, msg.getSenderName(), enc));
                        }

                        break;
                    default:
                        // Use the address only when it differs from the name and looks valid
                        if (!StringHelper.areEqual(msg.getSenderEmailAddress(), msg.getSenderName())
                            && MailHelper.looksLikeEmailAddress(msg.getSenderEmailAddress())) {
                            mail.setFrom(MailAddress.createWithEncoding(msg.getSenderEmailAddress(), msg.getSenderName(), enc));
                        } else {
                            mail.setFrom(MailAddress.createWithEncoding(null, msg.getSenderName(), enc));
                        }

                        break;
                }
            }
        }

        // Removes an angle-bracket address repeated at the end of the display name: a 12-character
        // display name ending in a 7-character bracketed address keeps its first 5 characters,
        // including any trailing space.
        if (mail.getFrom() != null && StringHelper.endsWith(mail.getFrom().getDisplayName(),
            mail.getFrom().getAngleBracketAddress())) {
            mail.getFrom().setDisplayName(StringHelper.substring(
                mail.getFrom().getDisplayName(), 0, mail.getFrom().getDisplayName().length() - mail.getFrom().getAngleBracketAddress().length()));
        }

        // Must follow the From assignment because it may mark From and Sender as not valid.
        updateSenderFlags(mail, msg);
        // The subject, or the normalized subject when the subject is null, is the value compared
        // with the mail's existing subject.
        String subject = msg.getSubject();
        if (subject == null) {
            subject = msg.getNormalizedSubject();
        }

        if (StringHelper.isNullOrEmpty(mail.getSubject()) || !StringHelper.areEqual(mail.getSubject(), subject)) {
            if (msg.getSubject() != null) {
                // Carriage returns and line feeds are removed so a multi-line MAPI subject becomes
                // one header line.
                mail.setSubject(StringHelper.replace(StringHelper.replace(msg.getSubject(), "\n", StringHelper.EMPTY), "\r", StringHelper.EMPTY));
                mail.setSubjectEncodingValue(enc);
            } else if (msg.getNormalizedSubject() != null) {
                // Failed to get subject using plain subject property so
                // attempt to get subject from normalized subject
                mail.setSubject(msg.getNormalizedSubject());
                mail.setSubjectEncodingValue(enc);
            }
        }

        String messageId = msg.getInternetMessageId();
        if (messageId != null) {
            // StringHelper.substring takes a start and a length here: "<abc>" has length 5, so
            // taking 3 characters from index 1 yields "abc". A lone "<" is left as it is because
            // of the length check.
            if (messageId.length() > 1 && messageId.charAt(0) == '<' && messageId.charAt(messageId.length() - 1) == '>') {
                messageId = StringHelper.substring(messageId, 1, messageId.length() - 2);
            }

            // Example: header "abc.def" with property "abc" keeps the header, since it is longer
            // and starts with the property; a header "abc" of equal length is rewritten.
            if (mail.getHeaders().contains(HeaderType.getMessageID().toString())) {
                String messageIDHeaderValue = mail.getHeaders().get_Item(HeaderType.getMessageID().toString());
                // If message id in the header contains more data than the message id in the outlook property
                // then we keep the message id in the header
                if (messageIDHeaderValue == null || messageIDHeaderValue.length() <= messageId.length()
                    || !StringHelper.startsWith(messageIDHeaderValue, messageId)) {
                    // Rewrite Message Id
                    mail.setMessageId(messageId);
                }
            } else {
                // Rewrite Message Id
                mail.setMessageId(messageId);
            }
        }

        // The date from property 0x00390040 is applied only when the mail's date is still
        // MinValue, so a date loaded from headers wins.
        DateTime date = DateTime.MinValue.Clone();
        DateTime[] dateDom = new DateTime[] { date };
        boolean hasDate = msg.tryGetPropertyDateTimeValue(0x390040L, dateDom)
            && DateTime.op_Equality(mail.getDateTime(), DateTime.MinValue);
        // CloneTo copies the looked-up value back into date; it is used only when hasDate is true.
        dateDom[0].CloneTo(date);
        if (hasDate) {
            mail.setDateTime(date.Clone());
        }

        // Value 0 gives Low and 2 gives High; 1 and any other value leave the mail's current
        // priority, and the initial -1 is never used because the property must exist.
        int[] priorityDom = new int[] { -1 };
        boolean hasPriority = msg.tryGetPropertyInt32(0x170003L, priorityDom);
        int priority = priorityDom[0];
        if (hasPriority) {
            switch (priority) {
                case 0:
                    mail.setPriority(MailPriority.Low);
                    break;
                case 2:
                    mail.setPriority(MailPriority.High);
                    break;
                default:
                    // remained normal
                    break;
            }
        }

        // Values 1, 2 and 3 map to Personal, Private and CompanyConfidential; 0 and unknown values
        // leave the current sensitivity.
        int[] sensitivityDom = new int[] { 0 };
        boolean hasSensitivity = msg.tryGetPropertyInt32(0x360003L, sensitivityDom);
        int sensitivity = sensitivityDom[0];
        if (hasSensitivity) {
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
                    // remained normal
                    break;
            }
        }

        // Lists are rebuilt only when MAPI has at least one recipient; clearing first keeps
        // recipients loaded from headers from being duplicated. Types 1, 2 and 3 go to To, CC and
        // Bcc, and any other type is dropped.
        if (msg.getRecipients() != null && msg.getRecipients().size() > 0) {
            mail.getTo().clear();
            mail.getCC().clear();
            mail.getBcc().clear();
            Iterator recipients = msg.getRecipients().iterator();
            while (recipients.hasNext()) {
                MapiRecipient recipient = (MapiRecipient) recipients.next();
                switch (recipient.getRecipientType()) {
                    case 1:
                        mail.getTo().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(),
                            recipient.getDisplayName(), enc));
                        break;
                    case 2:
                        mail.getCC().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(),
                            recipient.getDisplayName(), enc));
                        break;
                    case 3:
                        mail.getBcc().addMailAddress(MailAddress.createWithEncoding(recipient.getEmailAddress(),
                            recipient.getDisplayName(), enc));
                        break;
                    default:
                        break;
                }
            }
        }

        // Message flags are unsigned, so they are read as long.
        if ((msg.getFlags() & 0x8L) == 0x8L) {
            // flag, mean that this is a draft item
            mail.isDraft(true);
            // convert flag dates to headers.
            FollowUpOptions options = FollowUpManager.getOptions(msg);
            // The first follow-up header is added only when a flag request exists; the second is
            // set from the flag date only when that date is not MinValue.
            if (options != null) {
                if (!StringHelper.isNullOrEmpty(options.getRecipientsFlagRequest())) {
                    mail.getHeaders().add(beg.a(new byte[]{}), options.getRecipientsFlagRequest());
                }

                if (DateTime.op_Inequality(options.getFlagDate(), DateTime.MinValue)) {
                    mail.getHeaders().set(beg.a(new byte[]{}), AddressCodec.formatDate(options.getFlagDate().Clone(), null));
                }
            }
        } else if (mail.isDraft()) {
            // Clears a draft flag that loaded headers may have set when the MAPI flag bit is
            // absent.
            mail.isDraft(false);
        }

        // A read receipt is requested only when the sender's SMTP address is known, since that
        // address becomes the receipt target.
        if (msg.getReadReceiptRequested() && !StringHelper.isNullOrEmpty(msg.getSenderSmtpAddress())) {
            mail.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(msg.getSenderSmtpAddress()));
        }

        String replyTo;
        // MAPI reply-to is used only when headers supplied no reply-to list.
        if ((mail.getReplyToList() == null || mail.getReplyToList().size() == 0) && !StringHelper.isNullOrEmpty(
            replyTo = msg.getReplyTo())) {
            mail.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
        }

    }

    /**
     * Tries three body sources in order and returns after the first that applies: binary HTML
     * property 0x10130102, then string property 0x1013001E when no plain body bytes exist, then
     * the plain body bytes converted into HTML. Each path sets bodyChanged from
     * isHtmlBodyPreferred.
     */
    protected void populateBody(MailMessage msg, MapiMessage om) {
        // The plain body is decoded with cachedCodePage; text stays empty when there are no bytes,
        // which lets the first branch run.
        byte[] plainTextBody = om.getProperties().getBodyBytes();
        String text = StringHelper.EMPTY;
        if (plainTextBody != null) {
            text = MailTextCodec
                .encodeLegacyText(EncodingResolver.getEncoding(om.cachedCodePage).getString(plainTextBody));
        }

        // Example: body type 1, non-empty text and HTML containing markup takes this branch; body
        // type 2 with non-empty text does not. Empty text satisfies both other clauses, so the
        // HTML property alone decides.
        if (om.getProperties().containsKey(0x10130102L) && (om.getBodyType() == 1 || StringHelper.isNullOrEmpty(
            text)) && (!isPlainText(om.getBodyHtml()) || StringHelper.isNullOrEmpty(text))) {
            String html = om.getBodyHtml();
            // Linked resources are gathered first because the loop below pairs regex matches with
            // them by position.
            collectLinkedResources(om, msg);
            if (msg.getLinkedResources() != null && msg.getLinkedResources().size() != 0) {
                MatchCollection matches = null;
                if (!StringHelper.isNullOrEmpty(html)) {
                    matches = Regex.matches(html, beg.a(new byte[]{}), 66);
                }

                // Rewriting happens only when the match count equals the resource count: 3 matches
                // and 3 resources pair match i with resource i, while 3 matches and 2 resources
                // leave the HTML untouched. Only resources whose content ID has the expected
                // prefix are rewritten, and replace changes every occurrence of the matched text.
                if (matches != null && matches.getCount() != 0 && matches.getCount() == msg.linkedResources.size()) {
                    // point the matched references at the linked resources
                    for (int i = 0; i < msg.linkedResources.size(); i++) {
                        if (StringHelper.startsWith(((LinkedResource) msg.linkedResources.get_Item(i)).getContentId(), beg.a(new byte[]{}))) {
                            String newV = StringHelper.format(beg.a(new byte[]{}), new Object[] { 
                                        ((LinkedResource) msg.linkedResources.get_Item(i)).getContentId() });
                            html = StringHelper.replace(html, matches.get(i).getValue(), newV);
                        }
                    }
                }
            }

            msg.setHtmlBody(html);
            msg.bodyChanged = isHtmlBodyPreferred(msg, om);
            return;
        }

        // Second source: the string HTML property, used only when no binary plain body exists.
        if (om.getProperties().containsKey(0x1013001EL) && om.getProperties().getBodyBytes() == null) {
            int cp = 0;
            int[] domOut = new int[] { cp };
            // Fall back to the message code page when no internet code page is set
            boolean useMessageCodePage = !om.tryGetPropertyInt32(0x3FDE0003L, domOut);
            cp = domOut[0];
            if (useMessageCodePage) {
                cp = om.getCodePage();
            }

            // Read body by its code page encoding
            if (cp > 0 && cp <= 65535) {
                msg.setHtmlBody(om.tryGetPropertyString(0x1013001EL, cp));
            } else {
                msg.setHtmlBody(om.tryGetPropertyString(0x1013001EL));
            }

            msg.bodyChanged = isHtmlBodyPreferred(msg, om);
            return;
        }

        // iterate over all mapi attachments to detect inline attachments
        collectLinkedResources(om, msg);
        // Scans the raw plain bytes for embedded blocks and adds them as linked resources before
        // the text is decoded.
        extractEmbeddedObjects(plainTextBody, msg);
        if (plainTextBody != null) {
            try {
                String textBody;
                try {
                    TextEncoding enc;
                    String alternativeCodePage;
                    // When the string property exists, parseContentLocation derives an encoding
                    // from it; a non-null result replaces the mail encoding used for decoding
                    // below.
                    if (om.getProperties().containsKey(0x1013001EL)) {
                        alternativeCodePage = om.tryGetPropertyString(0x1013001EL);
                        if (!StringHelper.isNullOrEmpty(alternativeCodePage)) {
                            enc = MailMessage.parseContentLocation(alternativeCodePage);
                            if (enc != null) {
                                msg.setEncoding(enc);
                            }
                        }
                    }

                    // Set to 1 when a marker is removed, so the bytes are re-encoded only when the
                    // text changed.
                    int stringChanged = 0;
                    // Read body by its code page encoding
                    alternativeCodePage = EncodingResolver.getEncoding(om.cachedCodePage).getString(plainTextBody);
                    if (StringHelper.contains(alternativeCodePage, beg.a(new byte[]{}))) {
                        alternativeCodePage = StringHelper.replace(alternativeCodePage, beg.a(new byte[]{}), StringHelper.EMPTY);
                        stringChanged = 1;
                    }

                    // The regex removal runs only when the text contains the first marker and
                    // lacks the second.
                    if (StringHelper.contains(alternativeCodePage, beg.a(new byte[]{}))) {
                        if (!StringHelper.contains(alternativeCodePage, beg.a(new byte[]{}))) {
                            Regex regexReplace = new Regex(beg.a(new byte[]{}));
                            alternativeCodePage = regexReplace.replace(
                                        alternativeCodePage, StringHelper.EMPTY);
                            stringChanged = 1;
                        }
                    }

                    // Bytes are re-encoded with the same code page; for code page 20127 they also
                    // pass through splitSections.
                    if (stringChanged != 0) {
                        byte[] changedBytes = EncodingResolver.getEncoding(om.cachedCodePage).getBytes(alternativeCodePage);
                        plainTextBody = om.cachedCodePage == 20127 ? MailTextCodec.splitSections(changedBytes) : changedBytes;
                    }

                    MemoryStream stream = new MemoryStream(plainTextBody);
                    try {
                        // Body type 0 decodes the MAPI body string and ignores the byte stream;
                        // other types decode the bytes and strip one marker.
                        if (om.getBodyType() == 0) {
                            textBody = MailTextCodec.decodeText(om.getBody(), msg.getEncoding());
                        } else {
                            textBody = StringHelper.replace(MailTextCodec.decodeStream(stream, msg.getEncoding()),
                                    beg.a(new byte[]{}), StringHelper.EMPTY);
                        }

                    } finally {
                        stream.dispose();
                    }
                } catch (RuntimeException ex) {
                    textBody = StringHelper.EMPTY;
                }

                // Placeholders in the text are replaced with the document names of attachments
                // that carry object data.
                String html = replaceDocumentNames(om, textBody); // retrieving document names

                // imageIndex advances only when a linked resource is consumed, so attachments in
                // ascending position order are paired with linked resources in collection order.
                int imageIndex = 0;
                // Maps each attachment's rendering position to its index; SortedList yields the
                // positions in ascending order.
                SortedList attachmentMap = indexAttachmentsByContentId(om.getAttachments());
                Iterator keys = attachmentMap.getKeys().iterator();
                while (keys.hasNext()) {
                    int indexObject = (Integer) keys.next();
                    // An attachment without object data is referenced by its position when the
                    // body type is 2 or its MIME type cannot be detected; any other attachment
                    // takes the next linked resource.
                    if (((MapiAttachment) om.getAttachments().get_Item((Integer) attachmentMap.get_Item(indexObject))).getObjectData() == null && (
                        om.getBodyType() == 2 || StringHelper.isNullOrEmpty(MailHelper.detectMimeType(((MapiAttachment) om.getAttachments().get_Item(
                                (Integer) attachmentMap.get_Item(indexObject))).getBinaryData())))) {
                        html = MailHelper.replaceText(
                                html,
                                beg.a(new byte[]{}),
                                StringHelper.concat(new String[] { beg.a(new byte[]{}),
                                    IntConverter.format(indexObject) }));
                    } else {
                        // The three strategies below are chosen by the resource's content ID
                        // prefix and by which marker appears in the HTML.
                        if (msg.linkedResources.size() > imageIndex) {
                            if (StringHelper.startsWith(
                                    ((LinkedResource) msg.linkedResources.get_Item(
                                            imageIndex)).getContentId(),
                                    beg.a(new byte[]{}))) {
                                html = MailHelper.replaceText(
                                        html,
                                        beg.a(new byte[]{}),
                                        StringHelper.concat(new String[] { beg.a(new byte[]{}),
                                            ((LinkedResource) msg.linkedResources.get_Item(
                                                    imageIndex)).getContentId() }));
                            } else if (StringHelper.startsWith(
                                    ((LinkedResource) msg.linkedResources.get_Item(
                                            imageIndex)).getContentId(),
                                    beg.a(new byte[]{}))
                                    && StringHelper.contains(html,
                                        beg.a(new byte[]{}))) {
                                html = MailHelper.replaceText(
                                        html,
                                        beg.a(new byte[]{}),
                                        StringHelper.concat(new String[] { beg.a(new byte[]{}),
                                            ((LinkedResource) msg.linkedResources.get_Item(
                                                    imageIndex)).getContentId() }));
                            } else if (StringHelper.contains(html,
                                        beg.a(new byte[]{})) && (
                                    StringHelper.startsWith(((LinkedResource) msg.linkedResources.get_Item(
                                            imageIndex)).getContentId(),
                                        beg.a(new byte[]{})) || StringHelper.areEqual(((LinkedResource) msg.linkedResources.get_Item(
                                            imageIndex)).getContentId(),
                                        ((MapiAttachment) om.getAttachments().get_Item(
                                                (Integer) attachmentMap.get_Item(indexObject))).getShortFileName()))) {
                                // The third strategy finds the first marker whose value names
                                // neither a known position nor a linked content ID; a position of
                                // 0 or -1 skips the replacement.
                                int positionOf = findInlineImagePosition(html,
                                    attachmentMap, msg.linkedResources);
                                if (positionOf > 0) {
                                    // Example: marker at 100 with length 5 and the closing quote
                                    // at 120 gives an old value starting at 105 with length 15,
                                    // which is replaced by the prefixed content ID.
                                    int nextIndexOf = StringHelper.indexOf(html,
                                        "\"",
                                        positionOf + beg.a(new byte[]{}).length(), EncodingResolver.getComparison());
                                    String oldV = StringHelper.substring(
                                            html,
                                            positionOf + beg.a(new byte[]{}).length(),
                                            nextIndexOf - positionOf - beg.a(new byte[]{}).length());
                                    String newV = StringHelper.concat(new String[] {
                                                beg.a(new byte[]{}),
                                                ((LinkedResource) msg.linkedResources.get_Item(
                                                        imageIndex)).getContentId() });
                                    html = MailHelper.replaceText(
                                            html, oldV, newV);
                                }
                            }

                            // Advances even when no replacement was made, so the next attachment
                            // takes the next resource.
                            imageIndex++;
                        }
                    }
                }

                msg.setHtmlBody(html);
                msg.bodyChanged = isHtmlBodyPreferred(msg, om);
                return;
            } catch (RuntimeException ex) {
                // don't throw exception
                msg.ensureLoaded();
                return;
            }

        }
    }

    /**
     * Returns an empty string for a null or empty collection; otherwise each address contributes
     * its display name, or its string form when that is empty, and the joined text is decoded as a
     * header value.
     */
    protected static String joinAddresses(MailAddressCollection addresses) {
        if (addresses == null || addresses.size() == 0) {
            return StringHelper.EMPTY;
        }

        ItemTarget builder = new ItemTarget(50);
        for (MailAddress address : (Iterable<MailAddress>) addresses) {
            builder.appendFormat(beg.a(new byte[]{}),
                new Object[] { !StringHelper.isNullOrEmpty(address.getDisplayName())
                        ? address.getDisplayName() : address.toString() });
        }

        // Drops the final character left by the last formatted item.
        if (builder.length() > 0) {
            builder.remove(builder.length() - 1, 1);
        }

        return HeaderDecoder.decode(builder.toString());
    }

    /**
     * Uses Unicode when the store allows it and the message code page otherwise; an
     * ArgumentException from the lookup is logged and the view is built with a null encoding.
     */
    protected void addBodyView(MailMessage msg, MapiMessage message) {
        if (message.getBody() != null) {
            TextEncoding enc = null;
            try {
                enc = message.isStoreUnicodeOk() ? TextEncoding.getUnicode()
                        : EncodingResolver.getEncoding(message.getCodePage());
            } catch (ArgumentException ex) {
                // log and continue without an encoding
                DebugLog.write(ex.getMessage());
            }
            msg.bodyText = message.getBody();
            msg.getAlternateViews().addItem(AlternateView.fromString(message.getBody(), enc, beg.a(new byte[]{})));
        }
    }

    protected void addAttachments(MailMessage msg, MapiMessage message) {
        if (message.getAttachments().size() > 0) {
            // Iterates by index because addAttachment reads the attachment by position.
            for (int i = 0; i < message.getAttachments().size(); i++) {
                addAttachment(msg, message, i);
            }
        }
    }

    /**
     * Reads header text from property 0x007D001E or 0x007D001F and loads it into the mail as
     * headers; a missing or blank value changes nothing.
     */
    protected void populateRtfBody(MailMessage msg, MapiMessage message) {
        if (!message.getProperties().containsKey(0x7D001EL) && !message.getProperties().containsKey(0x7D001FL)) {
            return;
        }
        String rtf = message.tryGetPropertyString(0x7D001EL);
        if (rtf == null || StringHelper.trim(rtf, new char[] {}).length() == 0) {
            return;
        }
        TextEncoding textEncoding;
        // Seven-bit text is encoded as ASCII; anything else uses the message's own text encoding
        // so the bytes match the header text.
        if (MimeEntity.isSevenBitText(rtf, true)) {
            textEncoding = TextEncoding.getAscii();
        } else {
            textEncoding = message.getTextEncoding();
        }
        MemoryStream stream = new MemoryStream(textEncoding.getBytes(rtf));
        try {
            msg.loadHeaders(stream);
        } finally {
            stream.dispose();
        }
    }

    /**
     * Marks From and Sender as not valid unless the normalized address type equals one value and
     * the message holds both binary properties of either pair, 0x00410102 with 0x003B0102 or
     * 0x0C190102 with 0x0C1D0102.
     */
    private static void updateSenderFlags(MailMessage mail, MapiMessage msg) {
        boolean hasSrEmail = false;
        String senderType = msg.getSentRepresentingAddressType();
        // Falls back to the sender address type, then to the empty string.
        if (senderType == null) {
            senderType = msg.getSenderAddressType();
        }

        if (senderType == null) {
            senderType = StringHelper.EMPTY;
        }

        if (beg.a(new byte[]{}).equals(StringHelper.normalizeCase(senderType)) && (
            (msg.getProperties().containsKey(0x410102L) && msg.getProperties().containsKey(0x3B0102L)) || (
            msg.getProperties().containsKey(0xC190102L) && msg.getProperties().containsKey(
            0xC1D0102L)))) {
            hasSrEmail = true;
        }

        if (!hasSrEmail) {
            if (mail.getFrom() != null) {
                mail.getFrom().setValid(false);
            }

            if (mail.getSender() != null) {
                mail.getSender().setValid(false);
            }

        }
    }

    /**
     * Returns the index in the HTML of the first match that contains neither a positional key nor
     * any linked content ID, or -1 when none does. The index comes from searching the match text
     * again from the start, so it is its first occurrence in the HTML.
     */
    private static int findInlineImagePosition(String html, SortedList attachmentMap,
            LinkedResourceCollection linkedResources) {
        MatchCollection m = Regex.matches(html,
            beg.a(new byte[]{}), 66);
        Iterator matches = m.iterator();
        while (matches.hasNext()) {
            Match match = (Match) matches.next();
            if (isUnreferencedIndex(match.getValue(), attachmentMap) && isUnlinkedContentId(match.getValue(), linkedResources)) {
                return StringHelper.indexOf(html, match.getValue(), (short) 5);
            }
        }

        return -1;
    }

    /**
     * Matching uses containment, not equality, so the key for position 1 is also found in text
     * that holds position 12.
     */
    private static boolean isUnreferencedIndex(
            String matchValue, SortedList attachmentMap) {
        Iterator keys = attachmentMap.getKeys().iterator();
        while (keys.hasNext()) {
            int i = (Integer) keys.next();
            String key = StringHelper.concat(new String[] {
                        beg.a(new byte[]{}),
                        IntConverter.format(i) });
            if (StringHelper.contains(matchValue, key)) {
                return false;
            }

        }

        return true;
    }

    /**
     * Returns true for an empty collection; otherwise false as soon as the match contains any
     * resource's content ID.
     */
    private static boolean isUnlinkedContentId(
            String matchValue, LinkedResourceCollection linkedResources) {
        Iterator resources = linkedResources.iterator();
        while (resources.hasNext()) {
            if (StringHelper.contains(matchValue,
                    ((LinkedResource) resources.next()).getContentId())) {
                return false;
            }

        }

        return true;
    }

    /**
     * Keys attachments by the integer property 0x370B0003, skipping -1, and keeps the first
     * attachment for a repeated key. Example: values 40, -1 and 10 on attachments 0, 1 and 2 give
     * 10→2 and 40→0.
     */
    private SortedList indexAttachmentsByContentId(
            MapiAttachmentCollection attachments) {
        SortedList output = new SortedList();
        for (int i = 0; i < attachments.size(); i++) {
            if (((MapiAttachment) attachments.get_Item(
                    i)).getProperties().containsKey(0x370B0003L)) {
                int idx = ((MapiAttachment) attachments.get_Item(i)).getProperties().get_Item(0x370B0003L).getInt32();
                if (idx != -1 && !output.containsKey(idx)) {
                    output.addItem(Integer.valueOf(idx), Integer.valueOf(i));
                }
            }
        }

        return output;
    }

    /**
     * Skips an attachment whose short file name equals a linked resource's content ID, which is
     * how collectLinkedResources names the resources it creates from attachment data.
     */
    private void addAttachment(MailMessage msg, MapiMessage message, int p) {
        MapiAttachment attachment = (MapiAttachment) (message.getAttachments().get_Item(p));
        Iterator resources = msg.getLinkedResources().iterator();
        while (resources.hasNext()) {
            LinkedResource lr = (LinkedResource) resources.next();
            if (StringHelper.areEqual(lr.getContentId(),
                    attachment.getShortFileName())) {
                return;
            }
        }

        String defaultFileName = beg.a(new byte[]{});
        String fileName;
        // File name preference: long file name, then file name, then display name, else null.
        if (!StringHelper.isNullOrEmpty(attachment.getLongFileName())) {
            fileName = attachment.getLongFileName();
        } else if (!StringHelper.isNullOrEmpty(attachment.getFileName())) {
            fileName = attachment.getFileName();
        } else if (!StringHelper.isNullOrEmpty(attachment.getDisplayName())) {
            fileName = attachment.getDisplayName();
        } else {
            fileName = null;
        }
        Attachment at;
        // Binary attachments without object data become either plain attachments or linked
        // resources.
        if ((attachment.getBinaryData() != null && attachment.getObjectData() == null)) {
            String ct = getAttachmentMimeType(attachment);
            // Content ID is read from the ANSI property first, then from the Unicode property.
            String contentID = attachment.getPropertyString(0x3712001EL);
            if (contentID == null) {
                contentID = attachment.getPropertyString(0x3712001FL);
            }

            // Falls back to the long file name as content ID when the HTML body references it.
            if (contentID == null && StringHelper.contains(msg.getHtmlBody(),
                StringHelper.format(beg.a(new byte[]{}), new Object[] { attachment.getLongFileName() }))) {
                contentID = attachment.getLongFileName();
            }

            String disposition = attachment.getPropertyString(0x3716001EL);
            if (disposition == null) {
                disposition = attachment.getPropertyString(0x3716001FL);
            }

            // A missing disposition becomes the empty string, so the comparisons below never see
            // null.
            disposition = ((String) (ResponseCodeFormatter.coalesce(
                disposition, StringHelper.EMPTY)));
            // A linked resource is built in the else branch only when the MIME type is kept, a
            // content ID and an HTML body exist, and the HTML references the trimmed content ID in
            // one of three forms, the last with '@' replaced.
            if (!shouldKeepAttachment(ct) || contentID == null || (msg.getHtmlBody() == null) || (
                !TextSearch.containsIgnoreCase(
                msg.getHtmlBody(),
                StringHelper.format(beg.a(new byte[]{}), new Object[] { StringHelper.trimEnd(StringHelper.trimStart(contentID, new char[] {}), new char[] {}) }))
                && !TextSearch.containsIgnoreCase(
                msg.getHtmlBody(),
                StringHelper.format(beg.a(new byte[]{}), new Object[] { StringHelper.trimEnd(StringHelper.trimStart(contentID, new char[] {}), new char[] {}) }))
                && !StringHelper.contains(msg.getHtmlBody(),
                StringHelper.format(beg.a(new byte[]{}), new Object[] { StringHelper.replace(
                    contentID, "@",
                    beg.a(new byte[]{})) })))) {
                // A usable content ID that is not ignored and a disposition other than the
                // sentinel lead to one of three outcomes.
                if (contentID != null && !MailHelper.isIgnoredContentId(contentID) && !mimeTypeSentinel.equals(disposition)) {
                    // Empty disposition with a MIME tag carrying a given prefix gives a plain
                    // attachment.
                    if (StringHelper.areEqual(disposition, StringHelper.EMPTY) && !StringHelper.isNullOrEmpty(
                        attachment.getMimeTag()) && StringHelper.startsWith(attachment.getMimeTag(),
                        beg.a(new byte[]{}))) {
                        at = new Attachment(new MemoryStream(attachment.getBinaryData()),
                            fileName, ct);
                        at.setLoaded(attachment.isHidden());
                    } else if (StringHelper.isNullOrEmpty(fileName) || (StringHelper.contains(msg.getHtmlBody(),
                        StringHelper.format(beg.a(new byte[]{}), new Object[] { StringHelper.trimEnd(StringHelper.trimStart(contentID, new char[] {}), new char[] {}) })))) {
                        LinkedResource lr = new LinkedResource(new MemoryStream(attachment.getBinaryData()),
                            ct);
                        lr.setContentId(contentID);
                        lr.setLoaded(attachment.isHidden());
                        if (!StringHelper.isNullOrEmpty(fileName)) {
                            lr.getContentInfo().headers.set(beg.a(new byte[]{}),
                                (Object) StringHelper
                                    .format(beg.a(new byte[]{}),
                                        new Object[] { fileName }));
                        }

                        msg.getLinkedResources()
                            .addItem(lr);

                        msg.setHtmlBody(StringHelper.replace(msg.getHtmlBody(),
                            StringHelper.concat(new String[] { "\"", lr.getContentId(), "\"" }),
                            StringHelper.concat(new String[] { beg.a(new byte[]{}), lr.getContentId(), "\"" })));
                        return;
                    } else {
                        // Otherwise a plain attachment with an explicit disposition.
                        at = new Attachment(new MemoryStream(attachment.getBinaryData()),
                            fileName, ct);
                        at.getContentInfo()
                            .setContentDisposition(new ContentDisposition(beg.a(new byte[]{})));
                    }

                } else {
                    at = new Attachment(new MemoryStream(attachment.getBinaryData()),
                        fileName, ct);
                    at.setLoaded(attachment.isHidden());
                    String dispType = at.getContentDisposition().getDispositionType();
                    // Without a content ID, one specific MIME type gets its disposition replaced
                    // unless it already has the expected type.
                    if (contentID == null && beg.a(new byte[]{})
                            .equals(ct) && !beg.a(new byte[]{}).equals(dispType)) {
                        at.getContentInfo().setContentDisposition(new ContentDisposition(
                                beg.a(new byte[]{})));
                    }

                }

                msg.getAttachments().addItem(at);
            } else {
                // The content type carries the file name when one exists.
                ContentType ctx = new ContentType(ct);
                if (!StringHelper.isNullOrEmpty(fileName)) {
                    ctx.setName(fileName);
                }

                LinkedResource lr = new LinkedResource(new MemoryStream(attachment.getBinaryData()),
                    ctx);
                lr.setContentId(contentID);
                lr.setLoaded(attachment.isHidden());
                msg.getLinkedResources().addItem(lr);
            }

        } else if (attachment.getObjectData() != null) {
            // Non-message object data is handled here unless attach method 0x37050003 is 5; an
            // Outlook message or method 5 falls to the embedded-message branch.
            if (!attachment.getObjectData().isOutlookMessage() && (!attachment.getProperties().containsKey(
                0x37050003L) || attachment.getProperties().get_Item(0x37050003L).getInt32() != 5)) {
                // A present method other than 6 derives the file name from object property 2; a
                // missing method or 6 uses the else branch.
                if (attachment.getProperties().containsKey(
                    0x37050003L) && attachment.getProperties().get_Item(0x37050003L).getInt32() != 6) {
                    if (attachment.getObjectData().getProperties().containsKey(2L)) {
                        fileName = extractRtfCharset(attachment.getObjectData().getProperties().get_Item(2L).getData());
                    }

                    // An empty derived name falls back to the display name, and a document name
                    // overrides both.
                    if (StringHelper.areEqual(fileName, StringHelper.EMPTY)) {
                        if (!StringHelper.isNullOrEmpty(attachment.getDisplayName())) {
                            fileName = attachment.getDisplayName();
                        }

                        if (attachment.getObjectData().getDocumentName() != null) {
                            fileName = attachment.getObjectData().getDocumentName();
                        }

                    }

                    // The attachment content comes from object property 3 while the name comes
                    // from property 2.
                    if (attachment.getObjectData().getProperties().containsKey(2L)) {
                        Attachment txtAt = new Attachment(new MemoryStream(attachment.getObjectData().getProperties().get_Item(
                            3L).getData()), fileName, defaultFileName);
                        // add attachment
                        txtAt.setLoaded(attachment.isHidden());
                        msg.getAttachments().addItem(
                            txtAt);
                        return;
                    }

                } else {
                    if (attachment.getObjectData().getProperties().containsKey(2L)) {
                        // Attached only when object property 2 has a particular name; its data is
                        // stored under the attachment's display name.
                        if (beg.a(new byte[]{}).equals(
                            attachment.getObjectData().getProperties().get_Item(2L).getName())) {
                            Attachment txtAt = new Attachment(new MemoryStream(attachment.getObjectData().getProperties().get_Item(
                                2L).getData()), attachment.getDisplayName(), defaultFileName);
                            // add attachment
                            txtAt.setLoaded(attachment.isHidden());
                            msg.getAttachments().addItem(
                                txtAt);
                        }

                    }

                }

            } else {
                //EMBEDDED MSG
                MapiMessage inner = MapiMessage.createFromSource(attachment.getObjectData());
                // Inner named properties resolve through the outer message's mapping.
                inner.setNamedPropertyMapping(message.getNamedPropertyMapping());
                String name;
                // Name preference: display name, long file name, file name, then the inner
                // subject.
                if (!StringHelper.isNullOrEmpty(attachment.getDisplayName())) {
                    name = attachment.getDisplayName();
                } else if (!StringHelper.isNullOrEmpty(attachment.getLongFileName())) {
                    name = attachment.getLongFileName();
                } else if (!StringHelper.isNullOrEmpty(attachment.getFileName())) {
                    name = attachment.getFileName();
                } else {
                    name = inner.getSubject();
                }

                if (isEnabled()) {
                    MemoryStream destINStream = new MemoryStream();
                    try {
                        // save as MSG file
                        inner.saveAsMsgStream(destINStream);

                        // create attachment with msg file
                        Attachment attIN = new Attachment(new MemoryStream(), name,
                            defaultFileName);
                        // The MSG bytes are copied into the attachment's own stream because
                        // destINStream is disposed in finally.
                        attIN.getStream()
                            .write(destINStream.toArray(), 0,
                                ResponseCodeFormatter.toInt32(Long.valueOf(destINStream.getLength()), 11));

                        // Adds the extension only when the name does not already end with it.
                        if (!StringHelper.endsWith(
                                attIN.getName(),
                                beg.a(new byte[]{}))) {
                            attIN.setName(attIN.getName()
                                + beg.a(new byte[]{})); // extension
                        }

                        attIN.setLoaded(attachment.isHidden());
                        // add attachment to MailMessage
                        msg.getAttachments().addItem(attIN);
                    } finally {
                        destINStream.dispose();
                    }

                    return;
                }

                String subType = beg.a(new byte[]{});
                // use .eml file
                MapiMessageConverter conv = FormatRegistry.getInstance()
                    .getProvider(inner.getMessageClass());
                MailMessage inmsg = conv.toMailMessage(inner);
                MemoryStream emlin = new MemoryStream();
                try {
                    // save as eml
                    inmsg.writeEml(emlin);
                    // Rewinds to the start so the attachment reads the whole EML from position 0.
                    emlin.setPosition(0L);
                    // create attachment with eml content
                    Attachment filIN = new Attachment(emlin, name, subType);
                    filIN.setTransferEncoding(3);
                    filIN.setLoaded(attachment.isHidden());
                    // add to attachments
                    msg.getAttachments().addItem(filIN);
                } finally {
                    emlin.dispose();
                }

            }

        }

    }

    /**
     * Returns false only when the normalized MIME type falls at index 2 of addressTypeMap.
     */
    private boolean shouldKeepAttachment(String mimeType) {
        switch (addressTypeMap.indexOf(StringHelper.normalizeCase(mimeType))) {
            case 2:
                // attachments with this mime type are not kept
                return false;
            default:
                return true;
        }
    }

    /**
     * A given MIME tag is first replaced by another constant; then "a/b/c" becomes "a/c", a tag
     * without '/' gets a default type, and an empty or null tag gets a default too.
     */
    private static String getAttachmentMimeType(MapiAttachment attachment) {
        String mime;
        if (!StringHelper.isNullOrEmpty(
                mime = beg.a(new byte[]{}).equals(attachment.getMimeTag())
                    ? beg.a(new byte[]{})
                    : attachment.getMimeTag())) {
            String[] types = StringHelper.split(mime, slashSeparator);
            if (types.length > 1) {
                mime = StringHelper.concatObjects(new Object[] { types[0], Character.valueOf('/'),
                            types[types.length - 1] });
            } else {
                mime = beg.a(new byte[]{});
            }

        } else {
            mime = beg.a(new byte[]{});
        }

        return mime;
    }

    /**
     * The first named property with a matching name ID decides: equal to a constant gives false,
     * less than it gives true, greater keeps scanning. With no decision, a non-empty HTML body
     * gives true.
     */
    private static boolean isHtmlBodyPreferred(MailMessage mail, MapiMessage message) {
        if (message.getNamedProperties() != null) {
            for (Object value : message.getNamedProperties().getValues()) {
                MapiNamedProperty prop = (MapiNamedProperty) value;
                if (beg.a(new byte[]{}).equals(prop.getNameId())) {
                    if (StringHelper.compare(prop.getString(),
                        beg.a(new byte[]{})) == 0) {
                        return false;
                    } else if (StringHelper.compare(
                            prop.getString(),
                            beg.a(new byte[]{})) < 0) {
                        return true;
                    }

                }

            }

        }

        if (!StringHelper.isNullOrEmpty(mail.getHtmlBody())) {
            return true;
        }

        return false;
    }

    /**
     * Reads a name from byte offset 28: a 32-bit length, that many Windows-1252 bytes, then a
     * 32-bit flag. Only flag 0xFFFFFFFE or 0xFFFFFFFF reads a further value selecting a suffix for
     * 2 or 8, 3, or 14.
     */
    private static String extractRtfCharset(byte[] trtfData) {
        String detectedCharset = StringHelper.EMPTY;
        try {
            MemoryStream memoryStream = new MemoryStream(trtfData);
            try {
                BinaryReader binaryReader = new BinaryReader(memoryStream);
                try {
                    binaryReader.getBaseStream().seek(28L, 0);
                    long rawDataSize = binaryReader.readUInt32();
                    String nameField = StringHelper.EMPTY;
                    String reqField = StringHelper.EMPTY;
                    // Example: length 8 reads eight name bytes; flag 0xFFFFFFFF and value 3
                    // appends the suffix for 3. Any other flag or value leaves the suffix empty,
                    // so the result stays empty.
                    if ((rawDataSize & 0xFFFFFFFFL) != 0L) {
                        nameField = EncodingResolver.getEncoding(1252).getString(binaryReader.readBytes(((int) rawDataSize)));
                    }

                    long isRtfCompressed = binaryReader.readUInt32();
                    if ((isRtfCompressed & 0xFFFFFFFFL) != 0L) {
                        if ((isRtfCompressed & 0xFFFFFFFFL) == 0xFFFFFFFEL || 
                                    (isRtfCompressed & 0xFFFFFFFFL) == 0xFFFFFFFFL) {
                            // char set
                            long charSet = binaryReader.readUInt32();
                            switch ((int) charSet) {
                                case 0X2:
                                case 0X8:
                                    reqField = beg.a(new byte[]{});
                                    break;
                                case 0X3:
                                    reqField = beg.a(new byte[]{});
                                    break;
                                case 0XE:
                                    reqField = beg.a(new byte[]{});
                                    break;
                                default:
                                    break;
                            }
                        }

                        if (!StringHelper.areEqual(nameField, StringHelper.EMPTY) && !StringHelper.areEqual(
                                reqField, StringHelper.EMPTY)) {
                            // Trailing NUL characters are trimmed from the name before the suffix
                            // is appended.
                            detectedCharset = StringHelper.concat(new String[] {
                                        StringHelper.trimEnd(nameField,
                                            new char[] { '\0' }), reqField });
                        }

                    }

                } finally {
                    binaryReader.dispose();
                }
            } finally {
                memoryStream.dispose();
            }

            return detectedCharset;
        } catch (RuntimeException ex1) {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Adds linked resources for attachments that are images. With body type 2, attachments without
     * object data are skipped.
     */
    private void collectLinkedResources(MapiMessage message, MailMessage inner) {
        for (MapiAttachment attachment : (Iterable<MapiAttachment>) message.getAttachments()) {
            if ((message.getBodyType() == 2 && attachment.getObjectData() == null)) {
                continue;
            }

            LinkedResource lr = null;
            boolean hasFlags = attachment.getProperties().containsKey(0x7FFD0003L);

            int method = 0;
            if (attachment.getProperties().containsKey(0x37050003L)) {
                method = attachment.getProperties().get_Item(0x37050003L).getInt32();
            }

            // Rendering position from 0x370B0003 defaults to -1; the non-OLE branch requires it to
            // be at least 0.
            int indexOf = -1;
            if (attachment.getProperties().containsKey(0x370B0003L)) {
                indexOf = attachment.getProperties().get_Item(0x370B0003L).getInt32();
            }

            // Method 6 with non-message object data: when property 3 is missing or its MIME type
            // cannot be detected, the image is loaded from the first non-empty property with tag 7
            // or 8.
            if (6 == method) {
                if (attachment.getObjectData() != null && !attachment.getObjectData().isOutlookMessage()) {
                    if (!attachment.getObjectData().getProperties().containsKey(3L) || 
                        StringHelper.isNullOrEmpty(MailHelper.detectMimeType(attachment.getObjectData().getProperties().get_Item(3L).getData()))) {
                        //ole formatted image
                        lr = new LinkedResource(new MemoryStream(), new ContentType());
                        Iterator properties = attachment.getObjectData().getProperties().getValues().iterator();
                        while (properties.hasNext()) {
                            MapiProperty property = (MapiProperty) properties.next();
                            if (property.getTag() == 7L && property.getData() != null && property.getData().length > 0) {
                                MailHelper.loadImageData(new MemoryStream(property.getData()), lr);
                                break;
                            }
                            if (property.getTag() == 8L && property.getData() != null && property.getData().length > 0) {
                                MailHelper.loadImageStream(new MemoryStream(property.getData()), lr);
                                break;
                            }

                        }

                        // If neither tag 7 nor 8 holds data, the resource keeps its empty stream
                        // and still gets a content ID.
                        lr.setContentId(StringHelper.concat(new String[] { beg.a(new byte[]{}),
                                PropertyGroup.create().format("")
                            }));
                    } else {
                        String mimeType = MailHelper.detectMimeType(attachment.getObjectData().getProperties().get_Item(
                            3L).getData());
                        // One detected MIME type takes the object's whole data; any other takes
                        // property 3's data.
                        if (beg.a(new byte[]{}).equals(mimeType)) {
                            lr = new LinkedResource(new MemoryStream(attachment.getObjectData().getData()));
                        } else {
                            lr = new LinkedResource(new MemoryStream(attachment.getObjectData().getProperties().get_Item(
                                3L).getData()));
                        }

                        lr.setContentId(StringHelper.concat(new String[] { beg.a(new byte[]{}),
                                PropertyGroup.create().format("")
                            }));
                        lr.setContentType(new ContentType(mimeType));
                        String fileName = attachment.getLongFileName();
                        if (fileName == null) {
                            fileName = attachment.getFileName();
                        }

                        lr.getContentType()
                            .setName(fileName);
                    }

                }

            } else {
                String mimeType;
                // A non-OLE attachment needs the flags property, a position of at least 0 and
                // binary data with a detectable MIME type.
                if (hasFlags && indexOf >= 0 && attachment.getBinaryData() != null && attachment.getBinaryData().length > 0
                    && !StringHelper.isNullOrEmpty(mimeType = MailHelper.detectMimeType(attachment.getBinaryData()))) {
                    lr = new LinkedResource(new MemoryStream(attachment.getBinaryData()));
                    // The short file name becomes the content ID, which later makes addAttachment
                    // skip this attachment.
                    lr.setContentId(attachment.getShortFileName());
                    ContentType ctx = new ContentType(mimeType);
                    String fileName = attachment.getLongFileName();
                    if (fileName == null) {
                        fileName = attachment.getFileName();
                    }

                    ctx.setName(fileName);
                    lr.setContentType(ctx);
                }

            }

            if (lr != null) {
                inner.getLinkedResources().addItem(lr);
            }

        }

    }

    /**
     * Decodes the bytes as ASCII, so character offsets equal byte offsets and data can be copied
     * straight from the byte array.
     */
    private void extractEmbeddedObjects(byte[] bytes, MailMessage msg) {
        if (bytes == null || bytes.length == 0) {
            return;
        }
        String html = TextEncoding.getAscii().getString(bytes);
        // detect bracket header format
        if (StringHelper.indexOf(html, headerTag, (short) 5) == -1) {
            return;
        }
        int lastIdx = 0;
        int blockEndIndex = 0;
        // Each pass finds the next start marker and block end after lastIdx; the loop stops as
        // soon as either is missing.
        while (blockEndIndex != -1) {
            int startIndex = StringHelper.indexOf(html, startMarker, lastIdx,
                (short) 5);
            blockEndIndex = StringHelper.indexOf(html, blockEnd, lastIdx, (short) 5);
            if (startIndex == -1 || blockEndIndex == -1) {
                return;
            }
            // contentID
            int hdrIdx = StringHelper.indexOf(html, "}", blockEndIndex, (short) 5);
            // The content ID is the text from the block end up to the next '}', minus its first 11
            // characters.
            String contentID = StringHelper.substring(html, blockEndIndex, hdrIdx - blockEndIndex);
            contentID = StringHelper.substring(contentID, 11);
            int cidIndex = StringHelper.indexOf(html, headerTag, blockEndIndex,
                (short) 5);
            int space = StringHelper.indexOf(html, " ", cidIndex, (short) 5);
            // Moves the search past this block's header so the next pass finds the next block.
            lastIdx = space + 1;
            // A block counts only when its end follows its start and the content marker lies
            // between them.
            if (blockEndIndex > startIndex && StringHelper.indexOf(html, contentMarker, startIndex, blockEndIndex - startIndex, (short) 5) != -1) {
                String sIDx = StringHelper.substring(html, cidIndex, space - cidIndex);
                // The data length is parsed from the header text after its first four characters.
                int idx = IntConverter.parse(StringHelper.substring(sIDx, 4));
                // Stops on a negative length or data running past the end. Example: 2000 bytes,
                // space at 499 and length 1200 copy bytes 500 through 1699; length 1600 would
                // stop, since 500 > 400.
                if (idx < 0 || space + 1 > bytes.length - idx) {
                    return;
                }
                byte[] data = new byte[idx];
                ArrayHelper.copy(Array.boxing(bytes), space + 1, Array.boxing(data), 0, idx);

                LinkedResource lr = new LinkedResource(new MemoryStream(data));
                lr.setContentType(new ContentType(defaultContentType));
                lr.setContentId(StringHelper.concat(new String[] { contentIdPrefix, contentID }));

                // Resources are de-duplicated by prefixed content ID, so a block repeated in the
                // body is added once.
                boolean notAddedLinkedResource = true;
                Iterator resources = msg.linkedResources.iterator();
                while (resources.hasNext()) {
                    LinkedResource resource = (LinkedResource) resources.next();
                    if (StringHelper.areEqual(resource.getContentId(), StringHelper.concat(new String[] { 
                        contentIdPrefix, contentID }))) {
                        notAddedLinkedResource = false;
                        break;
                    }
                }

                if (notAddedLinkedResource) {
                    msg.linkedResources.addItem(lr);
                }

            }

        }
    }

    /**
     * Collects attachments with object data in their original order; with none, the text is
     * returned unchanged.
     */
    private String replaceDocumentNames(MapiMessage outlookObject, String text) {
        // parse for attachments
        MapiAttachmentCollection documentAttachments = new MapiAttachmentCollection(
            outlookObject);
        if (outlookObject.getAttachments().size() > 0) {
            for (MapiAttachment attachment : (Iterable<MapiAttachment>) outlookObject.getAttachments()) {
                if (attachment.getObjectData() != null) {
                    documentAttachments.addMapiAttachment(attachment);
                }
            }
        }
        int startIndex;
        if (documentAttachments.size() > 0) {
            try {
                String body = outlookObject.getBody();
                MatchCollection matches;
                // A non-empty MAPI body without a pattern match leaves the text unchanged.
                if (!StringHelper.isNullOrEmpty(body)) {
                    matches = Regex.findMatches(body,
                        beg.a(new byte[]{}));
                    if (matches.getCount() == 0) {
                        return text;
                    }

                }

                ItemTarget builder = new ItemTarget(text.length() + 50);
                int lastIdx = 0;
                int idx = 0;
                startIndex = StringHelper.indexOf(text, documentPlaceholder, 0);
                // Each placeholder uses the next collected attachment; example: 2 attachments and
                // 3 placeholders replace the first two and keep the third.
                while (startIndex >= 0 && idx < documentAttachments.size()) {
                    builder.append(StringHelper.substring(text, lastIdx,
                            startIndex - lastIdx));
                    // An attachment without a document name leaves its placeholder in place.
                    if (documentAttachments.get_Item(idx) != null && ((MapiAttachment) documentAttachments.get_Item(
                        idx)).getObjectData().getDocumentName() != null) {
                        // replace
                        builder.append(HeaderDecoder.decode(StringHelper.format(beg.a(new byte[]{}),
                                new Object[] { ((MapiAttachment) documentAttachments.get_Item(
                                    idx)).getObjectData().getDocumentName() })));
                    } else {
                        // keep none
                        builder.append(documentPlaceholder);
                    }

                    idx++;
                    lastIdx = startIndex + documentPlaceholder.length();
                    startIndex = StringHelper.indexOf(text, documentPlaceholder, lastIdx);
                }

                builder.append(StringHelper.substring(text, lastIdx));
                return builder.toString();
            } catch (RuntimeException ex1) {
                return text;
            }

        } else {
            return text;
        }

    }

    // Returns false when the text looks like HTML markup.
    private boolean isPlainText(String body) {
        // Without regex matches, the whole body counts as markup when it holds '<', '>' and '</';
        // otherwise the first match's first group is tested the same way. Example: "a < b > c"
        // counts as plain text, since it lacks "</".
        MatchCollection matches = Regex.matches(body,
            beg.a(new byte[]{}), 66);
        if (matches.getCount() == 0) {
            if (StringHelper.contains(body, "<") && StringHelper.contains(body, ">")
                && StringHelper.contains(body, "</")) {
                return false;
            }

        } else {
            String tagName;
            if (StringHelper.contains(tagName = matches.get(0).getGroups().get(1).getValue(), "<")
                && StringHelper.contains(tagName, ">") && StringHelper.contains(tagName, "</")) {
                return false;
            }

        }

        return true;
    }
}
