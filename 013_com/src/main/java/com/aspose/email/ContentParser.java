/*
 * Converts a MapiMessage into a MailMessage. toMailMessage validates the input and then copies
 * header-level fields: encoding, transport headers, senders and recipients, subject, message id,
 * dates, priority, sensitivity, draft and follow-up state, and reply-to. It then copies custom
 * headers, alternate views, the body and the attachments, in that order, because later steps read
 * what earlier ones stored on the MailMessage, such as its HTML body and linked resources. A
 * second group of members pulls codes from an OperatorSource and tracks nested groups on a
 * copy-on-write StateStack. Those members write text, fields, symbols, tabs and line breaks to an
 * OutputSink. Conversion settings such as inner-message embedding, header preference, RTF
 * inclusion, maximum depth and the timeout handler are plain instance fields read during
 * conversion.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.b.Base64Codec;
import com.aspose.email.internal.b.FileAttachmentData;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.PropertySetId;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.g.ExceptionLogger;
import com.aspose.email.internal.h.Bitmap;
import com.aspose.email.internal.h.ImageWriter;
import com.aspose.email.internal.h.Size;
import com.aspose.email.internal.collections.CodeMap;
import com.aspose.email.internal.hg.TypeCaster;
import com.aspose.email.internal.imaging4.ImageFormat;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.text.StringBuilderWrapper;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.internal.b.ObjectUtil;
import com.aspose.email.internal.hg.Creator;
import com.aspose.email.system.Struct;
import java.util.Arrays;

/**
 * Abstract base for converters; subclasses provide createConverter. An inner message found in an
 * attachment is converted by calling toMailMessage on whatever ParserRegistry returns for that
 * message's class, so conversion can recurse through nested messages.
 */
abstract class ContentParser {
    /**
     * Order matters here: copyMessageFields clears and refills the header collection, so the
     * content type is read only after it runs. copyBody must run before copyAttachments, because
     * attachment placement inspects the HTML body and the linked resources that body copying has
     * added.
     */
    MailMessage toMailMessage(MapiMessage value) {

        ArgumentValidator.validate(value, StringDecoder.decode(new byte[]{}));

        CharsetRegistry.forName(StringDecoder.decode(new byte[]{}));

        MailMessage mailMessage = new MailMessage(false);
        mailMessage.setEncodingCodec(value.getEncoding());
        // Categories become raw header lines only when at least one exists; a null or empty array
        // leaves the raw header lines untouched.
        if (value.getCategories() != null && value.getCategories().length > 0) {
            // The target array is sized to the source before the copy, so copyTo at index 0 fills
            // it exactly.
            mailMessage.setRawHeaderLines(new String[value.getCategories().length]);
            Array.boxing(value.getCategories()).copyTo(Array.boxing(mailMessage.getRawHeaderLines()), 0);
        }
        copyMessageFields(mailMessage, value);

        // The content type from the copied transport headers is captured now, before the body,
        // views and attachments are added, and is written back in the last step.
        ContentType internetHeader = (ContentType) mailMessage.getHeaders().getHeaderValue(StringDecoder.decode(new byte[]{}));
        copyCustomHeaders(mailMessage, value);
        copyAlternateViews(mailMessage, value);

        // The body is skipped only when the message class equals the decoded constant and the body
        // type is 0; any other class, or a nonzero body type, goes through copyBody.
        if (!StringDecoder.decode(new byte[]{}).equals(value.getMessageClass()) || value.getBodyType() != 0) {
            copyBody(mailMessage, value);
        }
        copyAttachments(mailMessage, value);
        // The header is touched only if one was captured. It is restored when its media type
        // matches neither of two decoded values, or when the message class contains the decoded
        // marker. Otherwise a fresh ContentType built from a fixed decoded value replaces it.
        if (internetHeader != null) {
            if (!StringDecoder.decode(new byte[]{}).equals(internetHeader.getMediaType()) && !StringDecoder.decode(new byte[]{}).equals(internetHeader.getMediaType())
                    || StringHelper.contains(value.getMessageClass(), StringDecoder.decode(new byte[]{}))) {
                mailMessage.getHeaders().setHeaderValue(StringDecoder.decode(new byte[]{}), internetHeader);
            } else
                mailMessage.getHeaders().setHeaderValue(StringDecoder.decode(new byte[]{}), new ContentType(StringDecoder.decode(new byte[]{})));
        }
        // A non-empty item id becomes the mailbox info; a null or empty id leaves no mailbox info
        // set.
        if (!StringHelper.isNullOrEmpty(value.getItemId()))
            mailMessage.setMailboxInfo(new MailboxInfo(value.getItemId()));
        return mailMessage;
    }

    /**
     * Six named header properties are copied independently, so a missing or empty one leaves just
     * that header unset without affecting the others.
     */
    private void copyCustomHeaders(MailMessage mmsg, MapiMessage msg) {
        copyHeaderProperty(StringDecoder.decode(new byte[]{}), mmsg, msg);
        copyHeaderProperty(StringDecoder.decode(new byte[]{}), mmsg, msg);
        copyHeaderProperty(StringDecoder.decode(new byte[]{}), mmsg, msg);
        copyHeaderProperty(StringDecoder.decode(new byte[]{}), mmsg, msg);
        copyHeaderProperty(StringDecoder.decode(new byte[]{}), mmsg, msg);
        copyHeaderProperty(StringDecoder.decode(new byte[]{}), mmsg, msg);
    }

    /**
     * Resolves the named tag for the header name and reads its string. Null and empty values are
     * skipped. For one header name, compared ignoring case, the text is parsed into a ContentType,
     * so the header collection holds a typed object rather than raw text for it.
     */
    private void copyHeaderProperty(String customHeaderName, MailMessage mmsg, MapiMessage msg) {
        long tag = msg.getNamedTag(customHeaderName);
        if (msg.getProperties().containsKey(tag)) {
            String value = msg.getProperties().get_Item(tag).getString();
            if (!StringHelper.isNullOrEmpty(value)) {
                Object objValue = value;
                if (StringHelper.equalsIgnoreCase(customHeaderName, StringDecoder.decode(new byte[]{}))) {
                    objValue = new ContentType(value);
                }
                mmsg.getHeaders().setHeaderValue(customHeaderName, objValue);
            }
        }
    }

    /**
     * Produces a MailMessage that carries the copied header fields plus one attachment holding the
     * bytes written by the message's TNEF reader. For one message class, named properties whose
     * OOM name matches a constant and whose value is 1 are first rewritten to 2.
     */
    final MailMessage convertToAttachedMessage(MapiMessage message) {

        ArgumentValidator.validate(message, StringDecoder.decode(new byte[]{}));

        if (StringDecoder.decode(new byte[]{}).equals(message.getMessageClass())) {

            // Each named property value is cast to MapiNamedProperty, so this loop relies on the
            // named-property collection holding only that type.
            for (MapiProperty property : message.getNamedProperties().getValues()) {
                MapiNamedProperty namedProperty = (MapiNamedProperty) property;
                if (StringDecoder.decode(new byte[]{}).equals((namedProperty.getOom()))) {
                    if (namedProperty.getInt32() == 1) {
                        // The new property keeps the same tag but stores the eight-byte form of 2,
                        // so a later read through that tag sees 2 instead of 1.
                        message.setProperty(new MapiProperty(namedProperty.getTag(), BitConverter.getBytesInt64(2L)));
                    }
                }
            }
        }

        MailMessage mailMessage = new MailMessage(false);
        mailMessage.setEncodingCodec(message.getEncoding());
        copyMessageFields(mailMessage, message);

        // A flag is removed from the message content's flag set when property 8323330 is absent,
        // so that flag survives only when the source message carries the property.
        if (!message.getProperties().containsKey(8323330L) && mailMessage.getMessageContent().describeFlags().contains(StringDecoder.decode(new byte[]{}))) {
            mailMessage.getMessageContent().describeFlags().remove(StringDecoder.decode(new byte[]{}));
        }

        // The TnefMessage state is set before getTnefReader writes into the stream. The stream's
        // bytes are taken with toArray inside the try, because the stream is disposed in the
        // finally block.
        mailMessage.setState(new TnefMessage(message));
        Attachment attachment = new Attachment();
        MemoryStream tnefInStream = new MemoryStream();
        byte[] tnefBytes;
        try {
            mailMessage.getTnefReader().writeTo(tnefInStream);
            tnefBytes = tnefInStream.toArray();
        } finally {
            if (tnefInStream != null) tnefInStream.dispose();
        }
        attachment.setBytes(tnefBytes);
        mailMessage.attachments.addItem(attachment);
        return mailMessage;
    }

    /**
     * Picks the encoding for decoding message text. Code page 20127 combined with the
     * store-unicode flag returns code page 65001 at once. For any other code page, the property is
     * never read and that code page is used, so 1252 gives forCodePage(1252). For 20127 without
     * the flag, property 1071513603 is used if it can be read; if it cannot, the code page is
     * taken from the HTML body when that body is non-empty.
     */
    protected final EncodingProvider getMessageEncoding(MapiMessage value) {
        int codepageProperty = value.getCodePage();
        if (codepageProperty == 20127) {
            if (value.isStoreUnicodeOk()) {
                return CharsetRegistry.forCodePage(65001);
            }
        }
        // A one-element array serves as the out parameter of tryGetPropertyInt32, which overwrites
        // slot 0 when it reads the property.
        int[] headerCharsetRef = {codepageProperty};
        // Short-circuit evaluation means the property is read only for code page 20127. The flag
        // is true only when that read fails, which is the case that falls back to the HTML body.
        boolean tryGetHeaderCharset = headerCharsetRef[0] == 20127 &&
                !value.tryGetPropertyInt32(1071513603L, headerCharsetRef);
        int headerCharset = headerCharsetRef[0];
        if (tryGetHeaderCharset) {
            String headers = value.getBodyHtml();
            if (!StringHelper.isNullOrEmpty(headers)) {
                // detect the code page from the HTML body
                StringAccumulator stringAccumulator = new StringAccumulator();
                stringAccumulator.append(headers);
                headerCharset = stringAccumulator.build();
                // The accumulator is cleared once its result is taken, so the HTML text is not
                // kept alive.
                stringAccumulator.clear();
            }
        }
        return CharsetRegistry.forCodePage(headerCharset);
    }

    /**
     * Senders are copied first, regardless of headerOnly. The To, CC and Bcc lists are rebuilt
     * from recipients only when headerOnly is true and at least one recipient exists.
     * copyMessageFields passes its copyFromProperties value as headerOnly, so true here means the
     * properties win over the parsed headers.
     */
    protected void copyRecipients(MailMessage newValue, MapiMessage mapiMessage, EncodingProvider messageEncoding, boolean headerOnly) {
        copySenders(newValue, mapiMessage, messageEncoding, headerOnly);
        if (headerOnly) {
            if (mapiMessage.getRecipients() != null && mapiMessage.getRecipients().size() > 0) {
                // All three lists are cleared before refilling, so recipients already parsed from
                // the headers are replaced rather than duplicated.
                newValue.getTo().clear();
                newValue.getCC().clear();
                newValue.getBcc().clear();
                for (MapiRecipient mapiRecipient : mapiMessage.getRecipients()) {
                    // Recipient type 1 goes to To, 2 to CC and 3 to Bcc. Any other type is dropped
                    // without error.
                    switch (mapiRecipient.getRecipientType()) {
                        case 1:
                            newValue.getTo().addMailAddress(MailAddress.parseWithEncoding(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), messageEncoding));
                            break;
                        case 2:
                            newValue.getCC().addMailAddress(MailAddress.parseWithEncoding(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), messageEncoding));
                            break;
                        case 3:
                            newValue.getBcc().addMailAddress(MailAddress.parseWithEncoding(mapiRecipient.getEmailAddress(), mapiRecipient.getDisplayName(), messageEncoding));
                            break;
                    }
                }
            }
        }
    }

    /**
     * The property-based part runs when From is still null or when headerOnly is true. The
     * sent-representing fields fill From, and the sender fields fill Sender. The normalized
     * address type is looked up in defaultSettings: 0 uses the address, 1 uses the display name
     * only, and any other result chooses between the two. The fix-ups after the block run in every
     * case.
     */
    protected void copySenders(MailMessage newValue, MapiMessage mapiMessage, EncodingProvider messageEncoding, boolean headerOnly) {
        if (newValue.getFrom() == null || headerOnly) {
            // Entered when either the sent-representing address or name is non-null. A name with
            // no address still produces a name-only From.
            if (mapiMessage.getSentRepresentingEmailAddress() != null || mapiMessage.getSentRepresentingName() != null) {
                String address = null;
                // The sent-representing address is used as is only when it starts with the marker
                // MessageHelper checks. Otherwise the SMTP address is used when it is non-empty;
                // if neither qualifies, the address stays null.
                if (!StringHelper.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress()) && MessageHelper.startsWithMarker(mapiMessage.getSentRepresentingEmailAddress())) {
                    address = mapiMessage.getSentRepresentingEmailAddress();
                } else
                    if (!StringHelper.isNullOrEmpty(mapiMessage.getSentRepresentingSmtpAddress())) {
                        address = mapiMessage.getSentRepresentingSmtpAddress();
                    }
                String addressType = mapiMessage.getSentRepresentingAddressType();
                // A null address type becomes an empty string, so normalize and lookup always
                // receive a value.
                if (addressType == null)
                    addressType = "";
                switch (defaultSettings.lookup(StringHelper.normalize(addressType))) {
                    case 0:
                        newValue.setFrom(MailAddress.parseWithEncoding(address, mapiMessage.getSentRepresentingName(), messageEncoding));
                        break;
                    case 1: {
                        if (mapiMessage.getSentRepresentingName() != null)
                            newValue.setFrom(MailAddress.parseWithEncoding(null, mapiMessage.getSentRepresentingName(), messageEncoding));
                        break;
                    }
                    default:
                        // For other lookup results, the address is kept only when it differs from
                        // the name ignoring case, and it either starts with the marker or the
                        // message has no headers. Example: name "Ann" and address "ann" give a
                        // From built from the name alone.
                        newValue.setFrom((!StringHelper.equalsIgnoreCase(mapiMessage.getSentRepresentingEmailAddress(), mapiMessage.getSentRepresentingName()) && (MessageHelper.startsWithMarker(mapiMessage.getSentRepresentingEmailAddress()) || mapiMessage.getHeaders() == null || mapiMessage.getHeaders().size() <= 0)) ? MailAddress.parseWithEncoding(address, mapiMessage.getSentRepresentingName(), messageEncoding) : MailAddress.parseWithEncoding(null, mapiMessage.getSentRepresentingName(), messageEncoding));
                        break;
                }
            }
            if (mapiMessage.getSenderEmailAddress() != null || mapiMessage.getSenderName() != null) {
                String addressType = mapiMessage.getSenderAddressType();
                if (addressType == null)
                    addressType = "";
                // Same address-type lookup as for From, applied to the sender fields to build
                // Sender.
                switch (defaultSettings.lookup(StringHelper.normalize(addressType))) {
                    case 0:
                        newValue.setSender(MailAddress.parseWithEncoding(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), messageEncoding));
                        break;
                    case 1: {
                        if (mapiMessage.getSenderName() != null)
                            newValue.setSender(MailAddress.parseWithEncoding(null, mapiMessage.getSenderName(), messageEncoding));
                        break;
                    }
                    default:
                        // Unlike the From branch, there is no fallback on missing headers: the
                        // address is kept only when it differs from the name and starts with the
                        // marker.
                        newValue.setSender((!StringHelper.equalsIgnoreCase(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName()) && MessageHelper.startsWithMarker(mapiMessage.getSenderEmailAddress())) ? MailAddress.parseWithEncoding(mapiMessage.getSenderEmailAddress(), mapiMessage.getSenderName(), messageEncoding) : MailAddress.parseWithEncoding(null, mapiMessage.getSenderName(), messageEncoding));
                        break;
                }
            }
        }
        // When only Sender was set, From becomes a new address built from Sender's address and
        // display name, so a message with a Sender always ends up with a From.
        if (newValue.getFrom() == null && newValue.getSender() != null)
            newValue.setFrom(MailAddress.parseWithEncoding(newValue.getSender().getAddress(), newValue.getSender().getDisplayName(), messageEncoding));
        // If the display name ends with the text toAngleBracketString returns, that suffix is cut
        // off. A 12-character name ending in a 7-character suffix keeps its first 5 characters.
        if (newValue.getFrom() != null && !StringHelper.isNullOrEmpty(newValue.getFrom().getDisplayName()) && StringHelper.endsWith(newValue.getFrom().getDisplayName(), newValue.getFrom().toAngleBracketString()))
            newValue.getFrom().setDisplayName(StringHelper.substring(newValue.getFrom().getDisplayName(), 0, newValue.getFrom().getDisplayName().length() - newValue.getFrom().toAngleBracketString().length()));
        else
            if (newValue.getFrom() != null && StringHelper.isNullOrEmpty(newValue.getFrom().getDisplayName()) && !StringHelper.isNullOrEmpty(mapiMessage.getSenderName()))
                newValue.getFrom().setDisplayName(mapiMessage.getSenderName());
        // The raw sender string prefers the sent-representing address and falls back to the sender
        // address. It is stored as the original address string only when From has neither a parsed
        // address nor an original string.
        String sender = !StringHelper.isNullOrEmpty(mapiMessage.getSentRepresentingEmailAddress()) ? mapiMessage.getSentRepresentingEmailAddress() : mapiMessage.getSenderEmailAddress();
        if (newValue.getFrom() != null && StringHelper.isNullOrEmpty(newValue.getFrom().getAddress()) && StringHelper.isNullOrEmpty(newValue.getFrom().getOriginalAddressString()) && !StringHelper.isNullOrEmpty(sender))
            newValue.getFrom().setOriginalAddressString(sender);
    }

    /**
     * Copies header-level fields. The encoding is resolved and set first, so subject and address
     * parsing use it. Transport headers are copied next, because later steps check header values
     * such as the message id and date before deciding whether the properties should override them.
     */
    protected void copyMessageFields(MailMessage mailMessage, MapiMessage mapimessage) {
        EncodingProvider mapiEncoding = getMessageEncoding(mapimessage);
        mailMessage.setEncodingCodec(mapiEncoding);
        Assertions.isTrue(mapimessage.getProperties() != null);
        copyTransportHeaders(mailMessage, mapimessage);
        // Properties override headers unless header-only mode is preferred. A message without any
        // transport headers forces property copying, since there would be nothing else to take the
        // fields from.
        boolean copyFromProperties = !isPreferHeaderOnly();
        if (mapimessage.getHeaders().size() == 0) {
            copyFromProperties = true;
        }
        copyRecipients(mailMessage, mapimessage, mapiEncoding, copyFromProperties);
        // Runs after the recipients are copied, because it adjusts validation on the From and
        // Sender that copyRecipients just set.
        applySenderVerification(mailMessage, mapimessage);
        String normalizedSubject = mapimessage.getSubject();
        // The subject falls back to the normalized subject, and the result is used only for
        // comparison with the header subject.
        if (normalizedSubject == null)
            normalizedSubject = mapimessage.getNormalizedSubject();
        // The subject is replaced when the header gave none or when it differs from the property
        // subject ignoring case, so a header subject differing only in letter case is kept.
        if (StringHelper.isNullOrEmpty(mailMessage.getSubject()) || !StringHelper.equalsIgnoreCase(mailMessage.getSubject(), normalizedSubject)) {
            if (mapimessage.getSubject() != null) {
                // CR and LF characters are removed so the subject stays on one line; "Re:\r\nHi"
                // becomes "Re:Hi".
                String value = StringHelper.replace(mapimessage.getSubject(), "\n", StringHelper.EMPTY);
                value = StringHelper.replace(value, "\r", StringHelper.EMPTY);
                mailMessage.setSubject(value);
                mailMessage.setSubjectCodec(mapiEncoding);
            } else
                if (mapimessage.getNormalizedSubject() != null) {
                    mailMessage.setSubject(mapimessage.getNormalizedSubject());
                    mailMessage.setSubjectCodec(mapiEncoding);
                }
        }
        String messageId = mapimessage.getInternetMessageId();
        if (messageId != null) {
            // Surrounding angle brackets are stripped. StringHelper.substring takes a start and a
            // length, so "<abc>" of length 5 gives substring(1, 3), which is "abc". A single "<"
            // is left alone because the length must exceed 1.
            if (messageId.length() > 1 && messageId.charAt(0) == '<' && messageId.charAt(messageId.length() - 1) == '>')
                messageId = StringHelper.substring(messageId, 1, messageId.length() - 2);
            if (mailMessage.getHeaders().contains(HeaderType.getMessageID().toString())) {
                String headerMessageId = mailMessage.getHeaders().get_Item(HeaderType.getMessageID().toString());
                // The property id replaces the header id unless the header id is longer and starts
                // with it. Property "abc" with header "abc123" keeps "abc123", while header "xyz"
                // is replaced.
                if (headerMessageId == null || headerMessageId.length() <= messageId.length() || !StringHelper.hasPrefix(headerMessageId, messageId))
                    mailMessage.setMessageId(messageId);
            } else
                mailMessage.setMessageId(messageId);
        }
        DateTime mailDate;
        boolean useSpecificDate;
        // appDate stays at MinValue unless property 3735616 is read. The one-element array and
        // CloneTo pair copy the value out because DateTime is treated as a value struct here.
        DateTime appDate = DateTime.MinValue.Clone();
        DateTime[] appDateRef = {appDate};
        useSpecificDate = mapimessage.tryCopyDateTime(3735616L, appDateRef);
        if (useSpecificDate) {
            appDateRef[0].CloneTo(appDate);
            mailDate = mailMessage.getDateTimeValue();
            // No update is needed when the message already carries the same non-minimum date.
            if (DateTime.op_Inequality(mailDate, DateTime.MinValue) && mailDate.equals(appDate))
                useSpecificDate = false;
        }
        // The date is set directly only when updateHeaderDate reports that it did not apply the
        // date to the MAPI headers.
        if (useSpecificDate && !mapimessage.updateHeaderDate(appDate.Clone()))
            mailMessage.setDateTimeValue(appDate.Clone());
        // A typed delivery date found under header name 9 is copied as is. Otherwise, and only
        // when no date came from property 3735616, a string header is parsed instead.
        DeliveryDateValue deliveryDate = TypeCaster.cast(mapimessage.getHeaders().getHeaderValue(HeaderNameTable.getName(9)), DeliveryDateValue.class);
        if (deliveryDate != null) {
            mailMessage.getHeaders().setHeaderValue(StringDecoder.decode(new byte[]{}), deliveryDate);
        } else
            if (DateTime.op_Equality(appDate, DateTime.MinValue)) {
                String deliveryDateValue = TypeCaster.cast(mapimessage.getHeaders().getHeaderValue(StringDecoder.decode(new byte[]{})), String.class);
                DateTime dtBuffer = DateTime.MinValue.Clone();
                TimeSpan tsBuffer = TimeSpan.Zero.Clone();
                DateTime[] dtBufferRef = {dtBuffer};
                TimeSpan[] tsBufferRef = {tsBuffer};
                boolean parsed = DateHeaderParser.tryParse(deliveryDateValue, dtBufferRef, tsBufferRef);
                dtBufferRef[0].CloneTo(dtBuffer);
                tsBufferRef[0].CloneTo(tsBuffer);
                // A successful parse is stored both as a typed delivery-date header and as the
                // message date. A failed parse changes nothing.
                if (parsed) {
                    deliveryDate = new DeliveryDateValue();
                    deliveryDate.setDateTime(dtBuffer.Clone());
                    deliveryDate.setTimeZone(tsBuffer.Clone());
                    mailMessage.getHeaders().setHeaderValue(StringDecoder.decode(new byte[]{}), deliveryDate);
                    mailMessage.setDateTimeValue(deliveryDate.getDateTime().Clone());
                }
            }
        appDateRef[0] = appDate;
        // This second fallback runs only while the message still has no date. The property date is
        // then applied for one message class only, again unless updateHeaderDate handled it.
        useSpecificDate = DateTime.op_Equality(mailMessage.getDateTimeValue(), DateTime.MinValue) && mapimessage.tryCopyDateTime(805765184L, appDateRef);
        appDateRef[0].CloneTo(appDate);
        if (useSpecificDate && StringDecoder.decode(new byte[]{}).equals(mapimessage.getMessageClass()) && !mapimessage.updateHeaderDate(appDate.Clone()))
            mailMessage.setDateTimeValue(appDate.Clone());
        int[] priority = {-1};
        boolean hasPriority = mapimessage.tryGetPropertyInt32(1507331L, priority);
        if (hasPriority) {
            // Priority 0 maps to Low and 2 to High. Any other value, including 1, leaves the
            // MailMessage default in place.
            switch (priority[0]) {
                case 0:
                    mailMessage.setPriority(MailPriority.Low);
                    break;
                case 2:
                    mailMessage.setPriority(MailPriority.High);
                    break;
            }
        }
        int[] sensitivity = {0};
        boolean hasSensitivity = mapimessage.tryGetPropertyInt32(3538947L, sensitivity);
        if (hasSensitivity) {
            // Sensitivity values 1, 2 and 3 map to Personal, Private and CompanyConfidential. Zero
            // or unknown values leave sensitivity unchanged.
            switch (sensitivity[0]) {
                case 1:
                    mailMessage.setSensitivity(MailSensitivity.Personal);
                    break;
                case 2:
                    mailMessage.setSensitivity(MailSensitivity.Private);
                    break;
                case 3:
                    mailMessage.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;
            }
        }
        // Flag bit 8 marks a draft, and follow-up options become headers only for drafts. A
        // MailMessage that was already a draft is reset when the bit is clear.
        if ((mapimessage.getFlags() & 8L) == 8L) {
            mailMessage.isDraft(true);
            FollowUpOptions followUpOpt = FollowUpManager.getOptions(mapimessage);
            if (followUpOpt != null) {
                if (!StringHelper.isNullOrEmpty(followUpOpt.getRecipientsFlagRequest())) {
                    mailMessage.getHeaders().add(StringDecoder.decode(new byte[]{}), followUpOpt.getRecipientsFlagRequest());
                }
                // The reminder header is written only when a reminder date is present, meaning it
                // is not MinValue.
                if (DateTime.op_Inequality(followUpOpt.getRecipientsReminderDateTime(), DateTime.MinValue)) {
                    mailMessage.getHeaders().replaceHeaderValue(StringDecoder.decode(new byte[]{}), EscapeUtility.toHeaderDate(followUpOpt.getRecipientsReminderDateTime().Clone(), null));
                }
            }
        } else if (mailMessage.isDraft()) {
            mailMessage.isDraft(false);
        }
        // setDirty receives the read-receipt flag. The sender's SMTP address becomes the
        // read-receipt target only when a receipt is requested and the address is non-empty.
        mailMessage.setDirty(mapimessage.getReadReceiptRequested());
        if (mapimessage.getReadReceiptRequested() && !StringHelper.isNullOrEmpty(mapimessage.getSenderSmtpAddress()))
            mailMessage.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(mapimessage.getSenderSmtpAddress()));
        // Reply-to addresses come from the property only when the headers produced none.
        if (mailMessage.getReplyToList() == null || mailMessage.getReplyToList().size() == 0) {
            String replyToAddresses = mapimessage.getReplyTo();
            if (!StringHelper.isNullOrEmpty(replyToAddresses)) {
                mailMessage.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyToAddresses));
            }
        }
        // Boundary values gathered on the MAPI message are appended to the MailMessage's list.
        mailMessage.boundaries.addRange(mapimessage.boundaries);
    }

    /**
     * Sets the HTML body, rewriting inline-image references when linked resources exist. A pattern
     * run, limited by maxLevel, must report isSuccess false and return exactly as many matches as
     * there are linked resources. Match i is then paired with linked resource i. In any other case
     * the raw HTML is set and the timeout handler is raised.
     */
    private void applyHtmlBodyWithInlineImages(MailMessage eml, String htmlBody, int maxLevel) {
        if (!StringHelper.isNullOrEmpty(htmlBody)) {
            if (eml.getLinkedResources().size() > 0) {
                RegexResult invalidRegex = RegexRunner.run(new PatternMatcher(StringDecoder.decode(new byte[]{}), 66), new RegexInput(htmlBody, maxLevel));
                if (!invalidRegex.isSuccess() && invalidRegex.getMatches().size() == eml.linkedResources.size()) {
                    StringBuilderWrapper sbUpdatedBody = new StringBuilderWrapper(htmlBody);
                    for (int ctr = 0; ctr < eml.linkedResources.size(); ctr++) {
                        // Only resources whose content id starts with the decoded prefix get their
                        // matched text replaced. Other resources keep their original reference,
                        // although their match still occupies the same index.
                        if (StringHelper.hasPrefix(eml.linkedResources.get_Item(ctr).getContentId(), StringDecoder.decode(new byte[]{}))) {
                            String cidText = StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{eml.linkedResources.get_Item(ctr).getContentId()});
                            // StringBuilderWrapper.replace substitutes the matched text with the
                            // formatted cid text, so an identical match text appearing elsewhere
                            // in the body is affected as well.
                            sbUpdatedBody.replace(invalidRegex.getMatches().get(ctr).getValue(), cidText);
                        }
                    }
                    eml.setHtmlBody(sbUpdatedBody.toString());
                } else {
                    eml.setHtmlBody(htmlBody);
                    raiseTimeoutReached(eml);
                }
            } else {
                eml.setHtmlBody(htmlBody);
            }
        }
    }

    /**
     * Copies the body in three possible ways. First, an HTML property path is taken when property
     * 269680898 exists and the body type is 1 or the decoded text is empty. Second, a direct HTML
     * path is taken when property 269680670 exists but raw bytes do not. Otherwise the raw bytes
     * go through marker stripping, decoding, placeholder substitution and attachment reference
     * rewriting before becoming the HTML body.
     */
    protected void copyBody(MailMessage mailMessage, MapiMessage mapiMessage) {
        byte[] bodyBytes = mapiMessage.getProperties().getRawBytes();
        String body = StringHelper.EMPTY;
        if (bodyBytes != null) {
            // Raw bytes are decoded with the message code page and then decompressed. An absent
            // byte array leaves body empty, which makes the first path eligible.
            body = TextCodec.decompressText(CharsetRegistry.forCodePage(mapiMessage.getCodePage()).decode(bodyBytes));
        }
        if (mapiMessage.getProperties().containsKey(269680898L) && (mapiMessage.getBodyType() == 1 || StringHelper.isNullOrEmpty(body)) ) {
            // containsHtmlMarkup returns false when the text holds '<', '>' and '</', so this path
            // runs when the HTML property has all three or when the decoded body is empty.
            if (!containsHtmlMarkup(mapiMessage.getBodyHtml()) || StringHelper.isNullOrEmpty(body)) {
                String htmlBody = mapiMessage.getBodyHtml();
                // Linked resources are built before the rewrite, because
                // applyHtmlBodyWithInlineImages pairs pattern matches with them by index.
                copyLinkedResources(mapiMessage, mailMessage);
                // A maximum depth of zero or less is passed as -1.
                applyHtmlBodyWithInlineImages(mailMessage, htmlBody, getMaxDepth() <= 0 ? -1 : getMaxDepth());
                mailMessage.bodyFlag = shouldUseHtmlBody(mailMessage, mapiMessage);
                return;
            }
        }
        if (mapiMessage.getProperties().containsKey(269680670L) && mapiMessage.getProperties().getRawBytes() == null) {
            int[] codepage = {0};
            // The flag is true when property 1071513603 cannot be read, and in that case the
            // message code page is used instead.
            boolean cp = !mapiMessage.tryGetPropertyInt32(1071513603L, codepage);
            int bodyCodePage = codepage[0];
            if (cp) {
                bodyCodePage = mapiMessage.getCodePage();
            }
            // Only code pages from 1 to 65535 are passed to the read. Zero, negative or larger
            // values use the overload without a code page.
            mailMessage.setHtmlBody(bodyCodePage > 0 && bodyCodePage <= 65535
                    ? mapiMessage.tryGetPropertyString(269680670L, bodyCodePage)
                    : mapiMessage.tryGetPropertyString(269680670L));
            mailMessage.bodyFlag = shouldUseHtmlBody(mailMessage, mapiMessage);
            return;
        }
        copyLinkedResources(mapiMessage, mailMessage);
        // Pictures are pulled from the raw body only for messages without attachments.
        // extractEmbeddedPictures also returns early when copyLinkedResources already added
        // resources.
        if (mapiMessage.getAttachments().size() == 0) {
            extractEmbeddedPictures(bodyBytes, mailMessage);
        }
        if (bodyBytes != null) {
            try {
                String rtfBody;
                try {
                    // A charset named in property 269680670 replaces the MailMessage encoding,
                    // which the decoding below reads through getEncodingCodec.
                    if (mapiMessage.getProperties().containsKey(269680670L)) {
                        String htmlBodyCharset = mapiMessage.tryGetPropertyString(269680670L);
                        if (!StringHelper.isNullOrEmpty(htmlBodyCharset)) {
                            EncodingProvider htmlEnc = MailMessage.parseCharset(htmlBodyCharset);
                            if (htmlEnc != null) {
                                mailMessage.setEncodingCodec(htmlEnc);
                            }
                        }
                    }
                    boolean rtfExist = false;
                    // The raw body is decoded into a working string so the decoded markers can be
                    // found and removed as text.
                    String allBodySt = CharsetRegistry.forCodePage(mapiMessage.getCodePage()).decode(bodyBytes);
                    if (StringHelper.containsIgnoreCase(allBodySt, StringDecoder.decode(new byte[]{}))) {
                        allBodySt = StringHelper.replace(allBodySt, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                        rtfExist = true;
                    }
                    if (StringHelper.containsIgnoreCase(allBodySt, StringDecoder.decode(new byte[]{}))) {
                        allBodySt = StringHelper.replace(allBodySt, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                        rtfExist = true;
                    }
                    // This pattern is stripped only when the first marker is present and the
                    // second one is absent.
                    if (StringHelper.containsIgnoreCase(allBodySt, StringDecoder.decode(new byte[]{}))
                            && !StringHelper.containsIgnoreCase(allBodySt, StringDecoder.decode(new byte[]{}))) {
                        allBodySt = new PatternMatcher(StringDecoder.decode(new byte[]{})).replace(allBodySt, StringHelper.EMPTY);
                        rtfExist = true;
                    }
                    int idxRtf = StringHelper.lastIndexOf(allBodySt, StringDecoder.decode(new byte[]{}));
                    int idxStart = StringHelper.lastIndexOf(allBodySt, StringDecoder.decode(new byte[]{}));
                    int idxEnd = StringHelper.lastIndexOf(allBodySt, StringDecoder.decode(new byte[]{}));
                    // The two markers are removed only when all three last positions are after
                    // index 0 and ordered idxRtf < idxEnd < idxStart.
                    if (idxRtf > 0 && idxStart > 0 && idxEnd > 0 && idxRtf < idxEnd && idxEnd < idxStart) {
                        allBodySt = StringHelper.replace(allBodySt, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                        allBodySt = StringHelper.replace(allBodySt, StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                        rtfExist = true;
                    }
                    // If any marker was removed, the text is re-encoded with the message code
                    // page. Code page 20127 additionally converts the result with toAsciiBytes, so
                    // the stream below sees the cleaned bytes.
                    if (rtfExist) {
                        byte[] encodedBody = CharsetRegistry.forCodePage(mapiMessage.getCodePage()).encode(allBodySt);
                        bodyBytes = mapiMessage.getCodePage() == 20127 ? TextCodec.toAsciiBytes(encodedBody) : encodedBody;
                    }
                    MemoryStream ms = new MemoryStream(bodyBytes);
                    try {
                        // Body type 0 decodes the plain body property directly. Other types decode
                        // the byte stream and remove one decoded marker.
                        if (mapiMessage.getBodyType() == 0) {
                            rtfBody = TextCodec.decodeTextWith(mapiMessage.getBody(), mailMessage.getEncodingCodec());
                        } else {
                            rtfBody = StringHelper.replace(TextCodec.decodeStream(ms, mailMessage.getEncodingCodec()), StringDecoder.decode(new byte[]{}), StringHelper.EMPTY);
                        }
                    } finally {
                        if (ms != null) ms.dispose();
                    }
                } catch (RuntimeException ex) {
                    // Any runtime failure while decoding yields an empty body text, so the
                    // placeholder and reference steps still run and produce an HTML body.
                    rtfBody = StringHelper.EMPTY;
                }
                String htmlBody = replaceAttachmentPlaceholders(mapiMessage, rtfBody);
                int scanIndex = 0;
                // Attachments that carry a rendering position are visited in ascending position
                // order. Each position either receives a numbered reference, or consumes the next
                // linked resource through scanIndex.
                SortedList<Integer, Integer> ordermap = buildAttachmentIndexMap(mapiMessage.getAttachments());
                if (ordermap.getKeys().size() > 0) {
                    for (int ix : ordermap.getKeys()) {
                        // An attachment without object data gets a numbered reference when the
                        // body type is 2 or its binary data has no detectable content type. For
                        // example, position 5 turns the first placeholder into the marker followed
                        // by "5". The continue statement skips scanIndex, so no linked resource is
                        // consumed.
                        if (mapiMessage.getAttachments().get_Item(ordermap.get_Item(ix)).getObjectData() == null && (mapiMessage.getBodyType() == 2 || StringHelper.isNullOrEmpty(MessageHelper.detectContentType(mapiMessage.getAttachments().get_Item(ordermap.get_Item(ix)).getBinaryData())))) {
                            htmlBody = MessageHelper.replaceFirstOccurrence(htmlBody, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(ix)}));
                            continue;
                        }
                        // A linked resource is consumed only when one exists at scanIndex.
                        // scanIndex advances even when none of the three rewrite conditions
                        // matched, so resources stay paired with positions in order.
                        if (mailMessage.linkedResources.size() > scanIndex) {
                            if (StringHelper.hasPrefix(mailMessage.linkedResources.get_Item(scanIndex).getContentId(), StringDecoder.decode(new byte[]{}))) {
                                htmlBody = MessageHelper.replaceFirstOccurrence(htmlBody, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), mailMessage.linkedResources.get_Item(scanIndex).getContentId()}));
                            } else if (StringHelper.hasPrefix(mailMessage.linkedResources.get_Item(scanIndex).getContentId(), StringDecoder.decode(new byte[]{})) && StringHelper.containsIgnoreCase(htmlBody, StringDecoder.decode(new byte[]{}))) {
                                htmlBody = MessageHelper.replaceFirstOccurrence(htmlBody, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), mailMessage.linkedResources.get_Item(scanIndex).getContentId()}));
                            } else if (StringHelper.containsIgnoreCase(htmlBody, StringDecoder.decode(new byte[]{})) && (StringHelper.hasPrefix(mailMessage.linkedResources.get_Item(scanIndex).getContentId(), StringDecoder.decode(new byte[]{})) || StringHelper.equalsIgnoreCase(mailMessage.linkedResources.get_Item(scanIndex).getContentId(), mapiMessage.getAttachments().get_Item(ordermap.get_Item(ix)).getSafeFileName()))) {
                                // The start index must be greater than 0, so a match at the very
                                // start of the body is treated like no match.
                                int startIndex = findLinkedResourceIndex(htmlBody, ordermap, mailMessage.linkedResources);
                                if (startIndex > 0) {
                                    // With a marker of length L, a start index s and the next
                                    // double quote at e, the old value is the e − s − L characters
                                    // that begin at s + L.
                                    int endIndex = StringHelper.indexOfRange(htmlBody, "\"", startIndex + StringDecoder.decode(new byte[]{}).length(), CharsetRegistry.getComparisonMode());
                                    String oldCidValue = StringHelper.substring(htmlBody, startIndex + StringDecoder.decode(new byte[]{}).length(), endIndex - startIndex - StringDecoder.decode(new byte[]{}).length());
                                    String newCidValue = mailMessage.linkedResources.get_Item(scanIndex).getContentId();
                                    htmlBody = MessageHelper.replaceFirstOccurrence(htmlBody, oldCidValue, StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), newCidValue}));
                                }
                            }
                            scanIndex++;
                        }
                    }
                } else {
                    // Without rendering positions, linked resources replace placeholders one by
                    // one in collection order, each taking the first placeholder still left.
                    for (LinkedResource resource : mailMessage.getLinkedResources()) {
                        htmlBody = MessageHelper.replaceFirstOccurrence(htmlBody, StringDecoder.decode(new byte[]{}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), resource.getContentId()}));
                    }
                }
                mailMessage.setHtmlBody(htmlBody);
                mailMessage.bodyFlag = shouldUseHtmlBody(mailMessage, mapiMessage);
            } catch (RuntimeException ex) {
                // Any runtime failure while rewriting references resets the MailMessage state, so
                // no partially rewritten body is kept.
                mailMessage.resetState();
            }
        }
    }

    abstract ContentParser createConverter();

    /**
     * Builds an HTML-encoded list of recipients, using the display name when present and toString
     * otherwise. The final character of the built text is removed before encoding. A null or empty
     * collection returns an empty string.
     */
    protected static String formatAddresses(MailAddressCollection toAddresses) {
        if (toAddresses == null || toAddresses.size() == 0) {
            return StringHelper.EMPTY;
        }
        StringBuilderWrapper displayname = new StringBuilderWrapper(50);
        for (MailAddress recipient : toAddresses) {
            displayname.appendFormat(StringDecoder.decode(new byte[]{}), new Object[]{(!StringHelper.isNullOrEmpty(recipient.getDisplayName()))
                    ? recipient.getDisplayName()
                    : recipient.toString()});
        }
        if (displayname.length() > 0) {
            displayname.remove(displayname.length() - 1, 1);
        }

        return HttpUtility.htmlEncode(displayname.toString());
    }

    protected final void copyAlternateViews(MailMessage mailMessage, MapiMessage msg) {
        // Nothing is added when the plain body is null. A non-null body is both assigned to the
        // htmlBody field and added as a string view.
        if (msg.getBody() != null) {
            EncodingProvider enc = null;
            try {
                // Unicode is used when the store-unicode flag is set; otherwise the code page is
                // used. If the code page lookup throws ArgumentException, the error is logged and
                // enc stays null for the view.
                enc = msg.isStoreUnicodeOk() ? EncodingProvider.getUnicode() : CharsetRegistry.forCodePage(msg.getCodePage());
            } catch (ArgumentException ex) {
                ExceptionLogger.logError(ex.getMessage());
            }
            mailMessage.htmlBody = msg.getBody();
            mailMessage.getAlternateViews().addItem(AlternateView.createFromString(msg.getBody(), enc, StringDecoder.decode(new byte[]{})));
            // The RTF body becomes a second view, with the default encoding, only when RTF
            // inclusion is enabled and the RTF text is non-empty.
            if (isRtfIncluded() && !StringHelper.isNullOrEmpty(msg.getBodyRtf())) {
                mailMessage.getAlternateViews().addItem(AlternateView.createFromString(msg.getBodyRtf(), EncodingProvider.getDefault(), StringDecoder.decode(new byte[]{})));
            }
        }
    }

    /**
     * Attachments are converted one by one in index order, so linked resources and attachments
     * keep the source order.
     */
    protected final void copyAttachments(MailMessage mailMessage, MapiMessage mapiMessage) {
        if (mapiMessage.getAttachments().size() > 0) {
            for (int i = 0; i < mapiMessage.getAttachments().size(); i++) {
                copyAttachment(mailMessage, mapiMessage, i);
            }
        }
    }

    protected final void copyTransportHeaders(MailMessage mailMessage, MapiMessage mapiMessage) {
        // Existing headers are cleared first, so the MailMessage ends up with exactly the MAPI
        // message's header set.
        mailMessage.getHeaders().clear();
        mailMessage.getHeaders().add(mapiMessage.getHeaders());
    }

    /**
     * Address validation on From and Sender is disabled unless the normalized address type equals
     * a decoded constant and either property pair 4260098 and 3866882, or 202965250 and 203227394,
     * is present. The sent-representing address type is preferred over the sender type.
     */
    private static void applySenderVerification(MailMessage mailMessage, MapiMessage mapiMessage) {
        boolean usePropertiesViaValidation = false;
        String messageSenderType = mapiMessage.getSentRepresentingAddressType();
        if (messageSenderType == null)
            messageSenderType = mapiMessage.getSenderAddressType();
        if (messageSenderType == null)
            messageSenderType = StringHelper.EMPTY;
        if (StringDecoder.decode(new byte[]{}).equals(StringHelper.normalize(messageSenderType))) {

            if ((mapiMessage.getProperties().containsKey(4260098L) && mapiMessage.getProperties().containsKey(3866882L)) || (mapiMessage.getProperties().containsKey(202965250L) && mapiMessage.getProperties().containsKey(203227394L))) {
                usePropertiesViaValidation = true;
            }
        }
        if (!usePropertiesViaValidation) {
            if (mailMessage.getFrom() != null)
                mailMessage.getFrom().setValidationEnabled(false);
            if (mailMessage.getSender() != null)
                mailMessage.getSender().setValidationEnabled(false);
        }
    }

    /**
     * Scans the body's URL-like pattern matches, reading them only when the run reports isSuccess
     * false. Returns the position of the first match that neither references a rendering-position
     * number nor contains a linked resource content id, or -1 when there is none.
     */
    private static int findLinkedResourceIndex(String htmlBody, SortedList<Integer, Integer> unusedMarkers, LinkedResourceCollection linkedResources) {
        RegexResult urls = RegexRunner.run(new PatternMatcher(StringDecoder.decode(new byte[]{}), 66), new RegexInput(htmlBody));
        if (!urls.isSuccess()) {
            for (PatternMatch u : urls.getMatches()) {
                if (isContentIdUnused(u.getValue(), unusedMarkers) && isUnreferenced(u.getValue(), linkedResources)) {
                    return StringHelper.indexOfWithOptions(htmlBody, u.getValue(), (short) 5);
                }
            }
        }

        return -1;
    }

    /**
     * Returns false when the value contains the marker followed by any key. The test is a
     * substring match, so key 1 also matches a value that contains the marker followed by 13.
     */
    private static boolean isContentIdUnused(String value, SortedList<Integer, Integer> contentIds) {
        for (int attachmentId : contentIds.getKeys()) {
            if (StringHelper.contains(value, StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), IntFormatter.format(attachmentId)}))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false as soon as the value contains any linked resource's content id, and true
     * otherwise, including when the collection is empty.
     */
    private static boolean isUnreferenced(String value, LinkedResourceCollection linkedResources) {
        for (LinkedResource r : linkedResources) {
            if (StringHelper.contains(value, r.getContentId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Maps a rendering position, taken from property 923467779, to an attachment index. A position
     * of -1 is skipped, and on duplicates the first attachment wins: positions 7, -1, 7 on
     * attachments 0, 1, 2 give {7 → 0}. The SortedList keeps keys ascending for the caller's loop.
     */
    private SortedList<Integer, Integer> buildAttachmentIndexMap(MapiAttachmentCollection attachments) {
        SortedList<Integer, Integer> ordermap = new SortedList<Integer, Integer>();
        for (int i = 0; i < attachments.size(); i++) {
            if (attachments.get_Item(i).getProperties().containsKey(923467779L)) {
                int renderingPosition = attachments.get_Item(i).getProperties().get_Item(923467779L).getInt32();
                if (renderingPosition != -1 && !ordermap.containsKey(renderingPosition)) {
                    ordermap.addItem(renderingPosition, i);
                }
            }
        }

        return ordermap;
    }

    /**
     * Converts one attachment. Attachments already added as linked resources are skipped. Binary
     * data without object data becomes a linked resource or an attachment, depending on how the
     * HTML body refers to it. Object data becomes an attachment or a nested message. Path
     * properties without data become a reference attachment.
     */
    private void copyAttachment(MailMessage mailMessage, MapiMessage mapiMessage, int i) {
        MapiAttachment mapiAttachment = mapiMessage.getAttachments().get_Item(i);
        boolean isDuplicate = false;
        for (LinkedResource currentLinkedResource : mailMessage.getLinkedResources()) {
            // Counts as a duplicate when a linked resource's content id equals the safe file name,
            // ignoring case. Either both sides must lack names, or the resource's attachment name
            // must equal the long or short file name under comparison option 5.
            if (StringHelper.equalsIgnoreCase(currentLinkedResource.getContentId(), mapiAttachment.getSafeFileName()) && (StringHelper.isNullOrEmpty(currentLinkedResource.getAttachmentName()) && StringHelper.isNullOrEmpty(mapiAttachment.getLongFileName()) && StringHelper.isNullOrEmpty(mapiAttachment.getFileName()) || !StringHelper.isNullOrEmpty(currentLinkedResource.getAttachmentName()) && (StringHelper.equalsWithOptions(currentLinkedResource.getAttachmentName(), mapiAttachment.getLongFileName(), (short) 5) || StringHelper.equalsWithOptions(currentLinkedResource.getAttachmentName(), mapiAttachment.getFileName(), (short) 5)))) {
                isDuplicate = true;
                break;
            }
        }
        if (!isDuplicate) {
            String defaultMediaType = StringDecoder.decode(new byte[]{});
            String attachFileName;
            // The name falls back from the long file name to the short file name, then the display
            // name, and is null when all three are empty.
            if (!StringHelper.isNullOrEmpty(mapiAttachment.getLongFileName()))
                attachFileName = mapiAttachment.getLongFileName();
            else if (!StringHelper.isNullOrEmpty(mapiAttachment.getFileName()))
                attachFileName = mapiAttachment.getFileName();
            else if (!StringHelper.isNullOrEmpty(mapiAttachment.getDisplayName()))
                attachFileName = mapiAttachment.getDisplayName();
            else
                attachFileName = null;
            if (mapiAttachment.getBinaryData() != null && mapiAttachment.getObjectData() == null) {
                String contentType = resolveMimeType(mapiAttachment);
                // The content id comes from tag 923926558 or, failing that, 923926559. It falls
                // back to the long file name when the HTML body contains that name in the decoded
                // format.
                String contentId = mapiAttachment.getPropertyString(923926558L);
                if (contentId == null) {
                    contentId = mapiAttachment.getPropertyString(923926559L);
                }
                if (contentId == null && StringHelper.contains(mailMessage.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{mapiAttachment.getLongFileName()}))) {
                    contentId = mapiAttachment.getLongFileName();
                }
                // The attachment name, read from either of two tags, defaults to empty, so the
                // comparisons below never see null.
                String attachmentName = mapiAttachment.getPropertyString(924188702L);
                if (attachmentName == null) {
                    attachmentName = mapiAttachment.getPropertyString(924188703L);
                }
                attachmentName = TypeCaster.valueOrDefault(attachmentName, StringHelper.EMPTY);
                // A linked resource is created when isRichTextBody accepts the content type and
                // the HTML body references the content id in one of three forms. Two forms trim
                // the id with empty trim sets; the third replaces "@" in it.
                if (isRichTextBody(contentType) && contentId != null
                        && mailMessage.getHtmlBody() != null
                        && (AddressChecker.matches(mailMessage.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})}))
                                || AddressChecker.matches(mailMessage.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})}))
                                || StringHelper.contains(mailMessage.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.replace(contentId, "@", StringDecoder.decode(new byte[]{}))})))
                        ) {
                    ContentType ct = new ContentType(contentType);
                    if (!StringHelper.isNullOrEmpty(attachFileName))
                        ct.setName(attachFileName);
                    LinkedResource attachment = new LinkedResource(new MemoryStream(mapiAttachment.getBinaryData()), ct);
                    attachment.setContentId(contentId);
                    // The hidden flag of the MAPI attachment is passed on as the resource's
                    // internal content-link setting.
                    attachment.setContentLinkInternal(mapiAttachment.isHidden());
                    mailMessage.getLinkedResources().addItem(attachment);
                } else
                    if (contentId != null && !MessageHelper.isGuidString(contentId) && !attachmentTypeNone.equals(attachmentName)) {
                        // An attachment with an empty name whose MIME tag starts with the decoded
                        // prefix becomes a plain attachment with its hidden flag carried over.
                        if (StringHelper.equalsIgnoreCase(attachmentName, StringHelper.EMPTY) && !StringHelper.isNullOrEmpty(mapiAttachment.getMimeTag()) && StringHelper.hasPrefix(mapiAttachment.getMimeTag(), StringDecoder.decode(new byte[]{})))
                        {
                            Attachment itemAttachment = new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), attachFileName, contentType);
                            itemAttachment.setEmpty(mapiAttachment.isHidden());
                            mailMessage.getAttachments().addItem(itemAttachment);
                        }
                        else
                            if (!StringHelper.isNullOrEmpty(attachFileName) && !StringHelper.contains(mailMessage.getHtmlBody(), StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})}))) {
                                Attachment itemAttachment = new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), attachFileName, contentType);
                                itemAttachment.getData2().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                                mailMessage.getAttachments().addItem(itemAttachment);
                            } else {
                                LinkedResource attachment = new LinkedResource(new MemoryStream(mapiAttachment.getBinaryData()), contentType);
                                attachment.setContentId(contentId);
                                attachment.setContentLinkInternal(mapiAttachment.isHidden());
                                if (!StringHelper.isNullOrEmpty(attachFileName)) {
                                    attachment.getState().headers.setHeaderValue(StringDecoder.decode(new byte[]{}), (Object) StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{attachFileName}));
                                }
                                mailMessage.getLinkedResources().addItem(attachment);
                                // Each quoted occurrence of the content id in the HTML is replaced
                                // by the prefixed form, so the body points at the new linked
                                // resource.
                                mailMessage.setHtmlBody(StringHelper.replace(mailMessage.getHtmlBody(), StringHelper.concat(new String[]{"\"", attachment.getContentId(), "\""}), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), attachment.getContentId(), "\""})));
                            }
                    } else {
                        Attachment itemAttachment = new Attachment(new MemoryStream(mapiAttachment.getBinaryData()), attachFileName, contentType);
                        itemAttachment.setEmpty(mapiAttachment.isHidden());
                        String dispositionType = itemAttachment.getContentDisposition().getDispositionType();
                        // The disposition is replaced only for attachments with no content id, one
                        // particular content type, and a disposition type different from the
                        // target.
                        if (contentId == null && StringDecoder.decode(new byte[]{}).equals(contentType) && !StringDecoder.decode(new byte[]{}).equals(dispositionType)) {
                            itemAttachment.getData2().setContentDisposition(new ContentDisposition(StringDecoder.decode(new byte[]{})));
                        }
                        mailMessage.getAttachments().addItem(itemAttachment);
                    }
            } else
                if (mapiAttachment.getObjectData() != null) {
                    // Object data that is neither an Outlook message nor attach method 5 is
                    // handled here. Embedded messages, and attachments whose method is 5, take the
                    // message branch further below.
                    if (!mapiAttachment.getObjectData().isOutlookMessage() && (!mapiAttachment.getProperties().containsKey(923074563L) || mapiAttachment.getProperties().get_Item(923074563L).getInt32() != 5)) {
                        // With an attach method other than 6, the name is read from object
                        // property 2 using detectCharset. When that yields an empty string, the
                        // display name and then the document name are tried, the document name
                        // winning when both exist.
                        if (mapiAttachment.getProperties().containsKey(923074563L) && mapiAttachment.getProperties().get_Item(923074563L).getInt32() != 6) {
                            if (mapiAttachment.getObjectData().getProperties().containsKey(2L)) {
                                attachFileName = detectCharset(mapiAttachment.getObjectData().getProperties().get_Item(2L).getData());
                            }
                            if (StringHelper.equalsIgnoreCase(attachFileName, StringHelper.EMPTY)) {
                                if (!StringHelper.isNullOrEmpty(mapiAttachment.getDisplayName()))
                                    attachFileName = mapiAttachment.getDisplayName();
                                if (mapiAttachment.getObjectData().getDocumentName() != null)
                                    attachFileName = mapiAttachment.getObjectData().getDocumentName();
                            }
                            if (mapiAttachment.getObjectData().getProperties().containsKey(2L)) {
                                // The attachment is added only when object property 2 exists, and
                                // its bytes come from object property 3.
                                Attachment itemAttachment = new Attachment(new MemoryStream(mapiAttachment.getObjectData().getProperties().get_Item(3L).getData()), attachFileName, defaultMediaType);
                                itemAttachment.setEmpty(mapiAttachment.isHidden());
                                mailMessage.getAttachments().addItem(itemAttachment);
                            }
                        } else
                            if (mapiAttachment.getObjectData().getProperties().containsKey(2L) && StringDecoder.decode(new byte[]{}).equals(mapiAttachment.getObjectData().getProperties().get_Item(2L).getName())) {
                                Attachment itemAttachment = new Attachment(new MemoryStream(mapiAttachment.getObjectData().getProperties().get_Item(2L).getData()), mapiAttachment.getDisplayName(), defaultMediaType);
                                itemAttachment.setEmpty(mapiAttachment.isHidden());
                                mailMessage.getAttachments().addItem(itemAttachment);
                            }
                    } else {
                        // The display name is preferred, then the long file name, then the short
                        // file name.
                        String fName = !StringHelper.isNullOrEmpty(mapiAttachment.getDisplayName()) ? mapiAttachment.getDisplayName() : (!StringHelper.isNullOrEmpty(mapiAttachment.getLongFileName()) ? mapiAttachment.getLongFileName() : mapiAttachment.getFileName());
                        if (isEmbedInnerMessages()) {
                            // With embedding enabled, the raw compound document is written into
                            // the attachment. A decoded extension is appended to the name when it
                            // does not already end with it.
                            byte[] objectData = serializeAttachmentData(mapiAttachment, mapiMessage);
                            Attachment itemAttachment = new Attachment(new MemoryStream(), fName, defaultMediaType);
                            itemAttachment.getStream().write(objectData, 0, objectData.length);
                            if (!StringHelper.endsWith(itemAttachment.getName(), StringDecoder.decode(new byte[]{}))) {
                                itemAttachment.setName(StringHelper.concat(new String[]{itemAttachment.getName(), StringDecoder.decode(new byte[]{})}));
                            }
                            itemAttachment.setEmpty(mapiAttachment.isHidden());
                            mailMessage.getAttachments().addItem(itemAttachment);
                        } else {
                            // Without embedding, the inner message is read using the outer
                            // encoding and the outer named-property mapping, converted, and saved
                            // as EML. An empty name is replaced by the inner subject.
                            MapiMessage objMsg = MapiMessage.readEmbedded(mapiAttachment.getObjectData(), mapiMessage.getEncoding());
                            objMsg.setNamedPropertyMapping(mapiMessage.getNamedPropertyMapping());
                            if (StringHelper.isNullOrEmpty(fName)) {
                                fName = objMsg.getSubject();
                            }
                            String mediaType = StringDecoder.decode(new byte[]{});
                            MailMessage message = ParserRegistry.getInstance().getParser(objMsg.getMessageClass()).toMailMessage(objMsg);
                            message.setEncodingCodec(objMsg.getEncoding());

                            MemoryStream inputStream = new MemoryStream();
                            EmlSaveOptions afo = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                            // Signed content is preserved, so a signed inner message is saved
                            // without re-encoding its signed parts.
                            afo.setPreserveSignedContent(true);
                            message.saveToStream(inputStream, afo);
                            // The stream is rewound to 0 after saving, so the attachment reads the
                            // EML from its first byte.
                            inputStream.setPosition(0L);

                            Attachment itemAttachment = new Attachment(inputStream, fName, mediaType);
                            itemAttachment.setTransferEncoding(3);
                            itemAttachment.setEmpty(mapiAttachment.isHidden());
                            mailMessage.getAttachments().addItem(itemAttachment);
                        }
                    }
                }
                else
                    if (mapiAttachment.getProperties().containsKey(923598878L)
                            || mapiAttachment.getProperties().containsKey(923598879L)) {
                        ReferenceAttachment refAttachment = new ReferenceAttachment();
                        String longPathName = mapiAttachment.getPropertyString(923598878L);
                        if (longPathName == null) {
                            longPathName = mapiAttachment.getPropertyString(923598879L);
                        }
                        if (!StringHelper.isNullOrEmpty(longPathName)) {
                            refAttachment.setUriInternal(new com.aspose.email.internal.core.RequestContext(longPathName));
                        }
                        String displayNamePr = mapiAttachment.getPropertyString(mapiMessage.getNamedTag(StringDecoder.decode(new byte[]{})));
                        if (!StringHelper.isNullOrEmpty(displayNamePr)) {
                            refAttachment.setNameInternal(displayNamePr);
                        }
                        // The permission type is read as a long from a named property and narrowed
                        // to int.
                        Long permissionType = mapiAttachment.getPropertyLong(mapiMessage.getNamedTag(StringDecoder.decode(new byte[]{})));
                        if (permissionType != null) {
                            refAttachment.setPermissionType((int) permissionType.longValue());
                        }
                        refAttachment.setName(attachFileName);
                        refAttachment.setEmpty(true);
                        mailMessage.getAttachments().addItem(refAttachment);
                    }
        }
    }

    /**
     * Serializes embedded object data as a compound document. The named-property mapping stream is
     * added when the document lacks one. One stream whose bytes 24 to 31 are not all zero is
     * rebuilt with eight zero bytes inserted, and the saved bytes are returned.
     */
    private byte[] serializeAttachmentData(MapiAttachment mapiAttachment, MapiMessage mapiMessage) {
        String nameId = StringDecoder.decode(new byte[]{});
        String objPool = StringDecoder.decode(new byte[]{});
        PropertySetId ps = new PropertySetId(StringDecoder.decode(new byte[]{}));
        MemoryStream memstream = new MemoryStream();
        try {
            CompoundDocument objComDoc = new CompoundDocument(ps.getStream());
            objComDoc.load(new MemoryStream(mapiAttachment.getObjectData().getData()));
            if (!objComDoc.getRoot().containsKey(nameId)) {
                objComDoc.getRoot().addItem(nameId, mapiMessage.getNamedPropertyMapping().getContent());
            }
            if (objComDoc.getRoot().containsKey(objPool)) {
                Stream oStream = (Stream) objComDoc.getRoot().get(objPool);
                byte[] version = new byte[32];
                oStream.read(version, 0, version.length);
                boolean useEmbeddedSignature = true;
                // Bytes 24 to 31 of the 32-byte header are checked, and the stream is left as it
                // is when all eight are zero.
                for (int i = 24; i < version.length; i++) {
                    if ((version[i] & 0xFF) != 0) {
                        useEmbeddedSignature = false;
                        break;
                    }
                }
                if (!useEmbeddedSignature) {
                    // rebuild the stream with eight zero bytes inserted before the last eight header bytes
                    MemoryStream patchedStream = new MemoryStream(new byte[(int) (oStream.getLength() + 8L)]);
                    // For a 100-byte stream, the new stream holds 108 bytes: bytes 0 to 23 copied,
                    // 24 to 31 zero, and 32 to 107 taken from the original bytes 24 to 99.
                    patchedStream.write(version, 0, version.length - 8);
                    patchedStream.write(new byte[8], 0, 8);
                    // After the 32-byte read, seeking back 8 from the current position (origin 1)
                    // leaves the source at offset 24, where the remaining length minus 24 bytes
                    // are read.
                    oStream.seek(-8L, 1);
                    byte[] data = new byte[(int) (oStream.getLength() - 24L)];
                    oStream.read(data, 0, data.length);
                    patchedStream.write(data, 0, data.length);
                    // The old entry is removed before the rebuilt stream is put under the same
                    // key.
                    objComDoc.getRoot().removeItemByKey(objPool);
                    objComDoc.getRoot().put(objPool, patchedStream);
                }
            }
            objComDoc.save(memstream);
            return memstream.toArray();
        } finally {
            if (memstream != null) memstream.dispose();
        }
    }

    /**
     * Returns false only when defaultSettings maps the normalized content type to 2; every other
     * result, including an unmapped type, returns true.
     */
    private boolean isRichTextBody(String contentType) {
        switch (defaultSettings.lookup(StringHelper.normalize(contentType))) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    /**
     * Two specific MIME tags are swapped for replacement values, and any other tag is used as is.
     * The type is split on '/', and the first and last parts are kept, so "a/b/c" becomes "a/c". A
     * tag with no '/' or an empty tag gives a decoded default.
     */
    private static String resolveMimeType(MapiAttachment mapiAttachment) {
        String contentTypeSubType;
        String contentType = StringDecoder.decode(new byte[]{}).equals(mapiAttachment.getMimeTag())
                ? StringDecoder.decode(new byte[]{})
                : (StringDecoder.decode(new byte[]{}).equals(mapiAttachment.getMimeTag())
                ? StringDecoder.decode(new byte[]{})
                : mapiAttachment.getMimeTag());
        if (!StringHelper.isNullOrEmpty(contentType)) {
            String[] typeparts = StringHelper.split(contentType, pathSeparators);
            if (typeparts.length > 1)
                contentTypeSubType = StringHelper.concatObjects(new Object[]{typeparts[0], '/', typeparts[typeparts.length - 1]});
            else
                contentTypeSubType = StringDecoder.decode(new byte[]{});
        } else
            contentTypeSubType = StringDecoder.decode(new byte[]{});
        return contentTypeSubType;
    }

    /**
     * A named property with the matching name id decides the result: false if its string starts
     * with one constant (index 0), true if it lacks another (index below 0). Otherwise the scan
     * continues, and the fallback is whether the HTML body is non-empty.
     */
    private static boolean shouldUseHtmlBody(MailMessage newMessage, MapiMessage msg) {
        if (msg.getNamedProperties() != null) {
            for (MapiProperty property : msg.getNamedProperties().getValues()) {
                MapiNamedProperty p = (MapiNamedProperty) property;
                if (StringDecoder.decode(new byte[]{}).equals(p.getNameId())) {
                    if (StringHelper.indexOfWithOptions(p.getString(), StringDecoder.decode(new byte[]{}), (short) 4) == 0) {
                        return false;
                    }

                    if (StringHelper.indexOfWithOptions(p.getString(), StringDecoder.decode(new byte[]{}), (short) 4) < 0) {
                        return true;
                    }

                }
            }

        }

        if (!StringHelper.isNullOrEmpty(newMessage.getHtmlBody())) {
            return true;
        }

        return false;
    }

    /**
     * Reads a length at offset 28 and decodes that many bytes with code page 1252. It then reads a
     * marker; when the marker is 0xFFFFFFFE or 0xFFFFFFFF, a third value selects a suffix (2 or 8,
     * 3, or 14). The result joins the NUL-trimmed name with the suffix only when both are
     * non-empty, and any runtime failure returns empty.
     */
    private static String detectCharset(byte[] data) {
        String charset = StringHelper.EMPTY;
        try {
            MemoryStream mstream = new MemoryStream(data);
            try {
                BinaryReader reader = new BinaryReader(mstream);
                try {
                    reader.getStream().seek(28L, 0);
                    long charsetTag = reader.readUInt32();

                    String charsetName = StringHelper.EMPTY;
                    String charsetCode = StringHelper.EMPTY;

                    // A zero length leaves the name empty, which forces an empty result.
                    if ((charsetTag & 0xFFFFFFFFL) != 0L) {
                        charsetName = CharsetRegistry.forCodePage(1252).decode(reader.readBytes((int) (charsetTag & 0xFFFFFFFFL)));
                    }
                    long charsetMarker = reader.readUInt32();
                    if ((charsetMarker & 0xFFFFFFFFL) != 0L) {
                        if ((charsetMarker & 0xFFFFFFFFL) == 4294967294L || (charsetMarker & 0xFFFFFFFFL) == 4294967295L) {
                            switch ((int) reader.readUInt32()) {
                                case 2:
                                case 8:
                                    charsetCode = StringDecoder.decode(new byte[]{});
                                    break;
                                case 3:
                                    charsetCode = StringDecoder.decode(new byte[]{});
                                    break;
                                case 14:
                                    charsetCode = StringDecoder.decode(new byte[]{});
                                    break;
                            }
                        }

                        if (!StringHelper.equalsIgnoreCase(charsetName, StringHelper.EMPTY) && !StringHelper.equalsIgnoreCase(charsetCode, StringHelper.EMPTY)) {
                            // Only trailing NUL characters are trimmed, so a name decoded as "Doc"
                            // followed by two NULs contributes "Doc".
                            charset = StringHelper.concat(new String[]{StringHelper.trimEnd(charsetName, new char[] { '\0' }), charsetCode});
                        }
                    }
                } finally {
                    if (reader != null) reader.dispose();
                }
            } finally {
                if (mstream != null) mstream.dispose();
            }
            return charset;
        } catch (RuntimeException e) {
            return StringHelper.EMPTY;
        }
    }

    /**
     * Builds linked resources from attachments before the body is rewritten. Attach method 6 with
     * non-Outlook object data yields a picture or an embedded resource under a generated content
     * id. Other attachments become resources when the HTML references their safe file name after
     * the decoded marker and they hold non-empty binary data.
     */
    private void copyLinkedResources(MapiMessage message, MailMessage mailMessage) {
        for (MapiAttachment mapiAttachment : message.getAttachments()) {
            // In body-type-2 messages, attachments without object data are skipped entirely.
            if (message.getBodyType() == 2 && mapiAttachment.getObjectData() == null) {
                continue;
            }
            LinkedResource attachment = null;
            boolean isMapiInlineAttachement = StringHelper.containsIgnoreCase(message.getBodyHtml(), StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), mapiAttachment.getSafeFileName()}));
            int attachMethod = 0;
            if (mapiAttachment.getProperties().containsKey(923074563L)) {
                attachMethod = mapiAttachment.getProperties().get_Item(923074563L).getInt32();
            }
            if (6 == attachMethod) {
                if (mapiAttachment.getObjectData() != null && !mapiAttachment.getObjectData().isOutlookMessage()) {
                    // When object property 3 is missing or has no detectable type, the object
                    // properties are scanned, and the first property with tag 7 or 8 and non-empty
                    // data decides the resource.
                    if (!mapiAttachment.getObjectData().getProperties().containsKey(3L) || StringHelper.isNullOrEmpty(MessageHelper.detectContentType(mapiAttachment.getObjectData().getProperties().get_Item(3L).getData()))) {
                        for (MapiProperty objectProp : mapiAttachment.getObjectData().getProperties().getValues()) {
                            if (objectProp.getTag() == 7L && objectProp.getData() != null && objectProp.getData().length > 0) {
                                int[] width = {0};
                                int[] height = {0};
                                String[] contentTypeJpeg = {StringHelper.EMPTY};
                                byte[] contentBytes = MessageHelper.readDataBlock(new MemoryStream(objectProp.getData()), width, height, contentTypeJpeg);
                                if (contentBytes != null) {
                                    MemoryStream msJpeg = new MemoryStream();
                                    MemoryStream inputStream = new MemoryStream(contentBytes);
                                    try {
                                        Bitmap bmp = Bitmap.fromStream(inputStream);
                                        try {
                                            // The decoded block's width and height are divided by
                                            // 22 for the output size, so 2200 by 1100 becomes 100
                                            // by 50.
                                            ImageWriter imageWriter = new ImageWriter(bmp, new Size(width[0] / 22, height[0] / 22));
                                            imageWriter.save(msJpeg, ImageFormat.getDefault());
                                        } catch (ArgumentException ex) {
                                        } finally {
                                            if (bmp != null) bmp.dispose();
                                        }
                                    } finally {
                                        if (inputStream != null) inputStream.dispose();
                                    }
                                    attachment = new LinkedResource(msJpeg, new ContentType(StringDecoder.decode(new byte[]{})));
                                    // Content ids join a decoded prefix with a freshly generated
                                    // value, so repeated conversions do not reuse ids.
                                    attachment.setContentId(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), PropertySetId.getGenerator().generate("")}));
                                }
                                break;
                            }
                            if (objectProp.getTag() == 8L && objectProp.getData() != null && objectProp.getData().length > 0) {
                                attachment = new LinkedResource(new MemoryStream(), new ContentType());
                                attachment.setContentId(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), PropertySetId.getGenerator().generate("")}));
                                MessageHelper.readEmbeddedAttachment(new MemoryStream(objectProp.getData()), attachment);
                                break;
                            }
                        }
                    } else {
                        String contentType = MessageHelper.detectContentType(mapiAttachment.getObjectData().getProperties().get_Item(3L).getData());
                        // When the detected type equals a decoded constant, the whole object data
                        // is used; otherwise only property 3's bytes are used.
                        if (StringDecoder.decode(new byte[]{}).equals(contentType)) {
                            attachment = new LinkedResource(new MemoryStream(mapiAttachment.getObjectData().getData()));
                        } else {
                            attachment = new LinkedResource(new MemoryStream(mapiAttachment.getObjectData().getProperties().get_Item(3L).getData()));
                        }
                        attachment.setContentId(StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), PropertySetId.getGenerator().generate("")}));
                        attachment.setContentType(new ContentType(contentType));
                        String fileName = mapiAttachment.getLongFileName();
                        // The resource name prefers the long file name and falls back to the short
                        // one.
                        if (fileName == null) fileName = mapiAttachment.getFileName();
                        attachment.getContentType().setName(fileName);
                    }
                }
            } else
                if (isMapiInlineAttachement && (mapiAttachment.getBinaryData() != null && mapiAttachment.getBinaryData().length > 0)) {
                    String ct = !StringHelper.isNullOrEmpty(mapiAttachment.getMimeTag()) ? mapiAttachment.getMimeTag() : MessageHelper.detectContentType(mapiAttachment.getBinaryData());
                    // Attachments whose MIME tag or detected type is empty, or equal to one
                    // excluded type, are not turned into resources.
                    if (!StringHelper.isNullOrEmpty(ct) && !StringHelper.equalsIgnoreCase(ct, StringDecoder.decode(new byte[]{}))) {
                        attachment = new LinkedResource(new MemoryStream(mapiAttachment.getBinaryData()));
                        // The safe file name becomes the content id, matching the reference found
                        // in the HTML.
                        attachment.setContentId(mapiAttachment.getSafeFileName());
                        ContentType contentType = new ContentType(ct);
                        String fileName = mapiAttachment.getLongFileName();
                        if (fileName == null) fileName = mapiAttachment.getFileName();
                        contentType.setName(fileName);
                        attachment.setContentType(contentType);
                        attachment.setContentLinkInternal(mapiAttachment.isHidden());
                    }
                }
            if (attachment != null) {
                mailMessage.getLinkedResources().addItem(attachment);
            }
        }
    }

    /**
     * Scans the raw body text for embedded pictures and adds them as linked resources. Empty bytes
     * or existing linked resources end the method at once. Searches run on a lower-cased copy,
     * while substrings are taken from the original text at the same indexes.
     */
    private void extractEmbeddedPictures(byte[] bodyBytes, MailMessage mailMessage) {
        if (bodyBytes == null || bodyBytes.length == 0) {
            return;
        }

        if (mailMessage.getLinkedResources().size() > 0)
            return;

        String body = EncodingProvider.getDefault().decode(bodyBytes);
        String lowerCased = body.toLowerCase();
        // When the picture tag marker is present, picture bytes are copied as binary from
        // bodyBytes after a size field. Otherwise hex text after the shape marker is converted.
        if (StringHelper.indexOfIgnoreCase(lowerCased, pictureTagMarker) != -1) {
            int textIndex = 0;
            int searchFrom = 0;
            while (textIndex != -1) {
                int shapeIndex = StringHelper.indexOfAt(lowerCased, shapePictureMarker, searchFrom);
                textIndex = StringHelper.indexOfAt(lowerCased, objectDataMarker, searchFrom);
                // The loop stops once either the shape marker or the object-data marker is no
                // longer found after searchFrom.
                if (shapeIndex == -1 || textIndex == -1)
                    break;

                String guidString = StringHelper.substring(body, textIndex, StringHelper.indexOfAt(lowerCased, "}", textIndex) - textIndex);
                // The first 11 characters from the object-data marker are dropped, and the rest up
                // to the next '}' serves as the id suffix.
                guidString = StringHelper.substringFrom(guidString, 11);

                int imageIndex = StringHelper.indexOfAt(lowerCased, pictureTagMarker, textIndex);
                int textLength = StringHelper.indexOfAt(lowerCased, " ", imageIndex);
                // searchFrom moves past the size field before any skip check, so a skipped picture
                // is not found again.
                searchFrom = textLength + 1;
                if (mailMessage.linkedResources.containsContentId(StringHelper.concat(new String[]{contentIdPrefix, guidString}))) {
                    continue;
                }

                // A picture is taken only when its object-data marker comes after its shape
                // marker.
                if (textIndex <= shapeIndex) {
                    continue;
                }

                String sizeinHex = StringHelper.substring(body, imageIndex, textLength - imageIndex);
                // The size text starts 4 characters after the tag marker and ends at the next
                // space.
                sizeinHex = StringHelper.substringFrom(sizeinHex, 4);
                int binarySize = IntFormatter.parse(sizeinHex);
                // String index textLength + 1 is used directly as a byte offset. With 1000 body
                // bytes and the space at 900, at most 99 bytes fit, so a larger size is skipped.
                if (binarySize < 0 || textLength < 0 || binarySize > bodyBytes.length - textLength - 1) {
                    continue;
                }
                byte[] jpegBytes = new byte[binarySize];

                ArrayHelper.copy(Array.boxing(bodyBytes), textLength + 1, Array.boxing(jpegBytes), 0, binarySize);
                LinkedResource resource = new LinkedResource(new MemoryStream(jpegBytes));
                resource.setContentType(new ContentType(imageMimeType));
                resource.setContentId(StringHelper.concat(new String[]{contentIdPrefix, guidString}));
                mailMessage.linkedResources.addItem(resource);
            }

        } else
            if (StringHelper.indexOfIgnoreCase(lowerCased, shapePictureMarker) != -1) {
                int index = 0;
                while (index != -1) {
                    int imageBeg = StringHelper.indexOfAt(lowerCased, shapePictureMarker, index);
                    if (imageBeg == -1) {
                        break;
                    }

                    // The end marker is preferred, and the alternate marker is used only when the
                    // end marker is not found after the shape.
                    index = StringHelper.indexOfAt(lowerCased, pictureEndMarker, imageBeg);
                    if (index == -1) {
                        index = StringHelper.indexOfAt(lowerCased, pictureAltMarker, imageBeg);
                    }

                    if (index != -1) {
                        int textLength = StringHelper.indexOfAt(lowerCased, " ", index) + 1;
                        int fileEnd = StringHelper.indexOfAt(lowerCased, "}", index);

                        // Hex text runs from just after the next space to the next '}', and is
                        // used only when '}' lies beyond that start.
                        if (textLength != -1 && fileEnd != -1 && fileEnd > textLength) {
                            byte[] imgBytes = hexToBytes(StringHelper.substring(body, textLength, fileEnd - textLength));
                            LinkedResource resource = new LinkedResource(new MemoryStream(imgBytes));
                            resource.setContentType(new ContentType(imageMimeType));
                            mailMessage.linkedResources.addItem(resource);
                        }

                    }

                }

            }

    }

	/**
	 * Converts hex text two characters at a time, so "0aff" gives the bytes 10 and -1 (0xff as a
	 * signed byte).
	 */
	private static byte[] hexToBytes(String hexString) {
			int len = hexString.length();
			byte[] data = new byte[len / 2];
			for (int i = 0; i < len; i += 2) {
			data[i / 2] = Base64Codec.parseByte(StringHelper.substring(hexString, i, 2), 16);
			}
			return data;
	}

    /**
     * Replaces placeholders in the HTML with the document names of attachments that carry object
     * data, pairing them in order. It returns the body unchanged when there are no such
     * attachments, when the plain-body pattern run reports isSuccess or finds no matches, or when
     * a runtime error occurs.
     */
    private String replaceAttachmentPlaceholders(MapiMessage mapiMessage, String htmlBody) {
        MapiAttachmentCollection orderedAttachments = new MapiAttachmentCollection(mapiMessage);
        if (mapiMessage.getAttachments().size() > 0) {
            for (MapiAttachment attachment : mapiMessage.getAttachments()) {
                if (attachment.getObjectData() != null)
                    orderedAttachments.addMapiAttachment(attachment);
            }
        }
        if (orderedAttachments.size() > 0) {
            try {
                String plainTextBody = mapiMessage.getBody();
                if (!StringHelper.isNullOrEmpty(plainTextBody)) {
                    RegexResult hasPlaceholders = RegexRunner.run(new PatternMatcher(StringDecoder.decode(new byte[]{})), new RegexInput(plainTextBody));
                    if (hasPlaceholders.isSuccess() || hasPlaceholders.getMatches().size() == 0) {
                        return htmlBody;
                    }

                }

                // The builder starts with 50 spare characters because replacements may be longer
                // than the placeholders they replace.
                StringBuilderWrapper recoveredHtmlBody = new StringBuilderWrapper(htmlBody.length() + 50);
                int scanPos = 0;
                int attNo = 0;
                int patternMatchIndex = StringHelper.indexOfFrom(htmlBody, attachmentPlaceholder, scanPos);
                // Replacement stops when the attachments run out. With three placeholders and two
                // object attachments, the third placeholder stays in the text.
                while (patternMatchIndex >= 0 && ((attNo < orderedAttachments.size()))) {
                    recoveredHtmlBody.append(StringHelper.substring(htmlBody, scanPos, patternMatchIndex - scanPos));
                    if ((orderedAttachments.get_Item(attNo) != null) && (orderedAttachments.get_Item(attNo).getObjectData().getDocumentName() != null)) {
                        recoveredHtmlBody.append((HttpUtility.htmlEncode(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{orderedAttachments.get_Item(attNo).getObjectData().getDocumentName()}))));
                    }
                    else {
                        // An attachment without a document name keeps the original placeholder
                        // text, and it still consumes its turn.
                        recoveredHtmlBody.append(attachmentPlaceholder);
                    }

                    attNo++;
                    // Scanning resumes right after the matched placeholder, so overlapping matches
                    // are not revisited.
                    scanPos = patternMatchIndex + attachmentPlaceholder.length();
                    patternMatchIndex = StringHelper.indexOfFrom(htmlBody, attachmentPlaceholder, scanPos);
                }

                recoveredHtmlBody.append(StringHelper.substringFrom(htmlBody, scanPos));
                return recoveredHtmlBody.toString();
            } catch (RuntimeException rex) {
                return htmlBody;
            }

        } else {
            return htmlBody;
        }

    }

    /**
     * When the pattern run reports isSuccess false and finds a match, group 1 of the first match
     * is tested; otherwise the whole body is. The result is true when the tested text lacks any of
     * '<', '>' or '</', so "<b>x</b>" gives false and "plain" gives true.
     */
    private boolean containsHtmlMarkup(String body) {
        RegexResult match = RegexRunner.run(new PatternMatcher(StringDecoder.decode(new byte[]{}), 66), new RegexInput(body));
        if (!match.isSuccess() && match.getMatches().size() > 0) {
            String decodedHtmlDiv = match.getMatches().get(0).getGroups().get(1).getValue();
            return !(StringHelper.contains(decodedHtmlDiv, "<") && StringHelper.contains(decodedHtmlDiv, ">") && StringHelper.contains(decodedHtmlDiv, "</"));
        } else {
            return !(StringHelper.contains(body, "<") && StringHelper.contains(body, ">") && StringHelper.contains(body, "</"));
        }
    }

    /**
     * Invokes the handler with the message and a null argument; nothing happens when no handler is
     * set.
     */
    final void raiseTimeoutReached(MailMessage message) {
        if (timeoutHandler != null) {
            timeoutHandler.invoke(message, null);
        }
    }

    public final void setTimeoutHandler(TimeoutReachedHandler value) {
        timeoutHandler = value;
    }

    /**
     * Set through setTimeoutHandler and read by raiseTimeoutReached; null means no notification.
     */
    TimeoutReachedHandler timeoutHandler;
    private final static String attachmentTypeNone = StringDecoder.decode(new byte[]{});
    /**
     * The picture markers here, from shapePictureMarker through objectDataMarker, are searched in
     * the lower-cased body by extractEmbeddedPictures.
     */
    private final static String shapePictureMarker = StringDecoder.decode(new byte[]{});
    private final static String pictureEndMarker = StringDecoder.decode(new byte[]{});
    private final static String pictureAltMarker = StringDecoder.decode(new byte[]{});
    private final static String pictureTagMarker = StringDecoder.decode(new byte[]{});
    private final static String objectDataMarker = StringDecoder.decode(new byte[]{});
    private final static String imageMimeType = StringDecoder.decode(new byte[]{});
    /**
     * Joined with an id suffix to form picture content ids, and checked before adding a picture to
     * avoid duplicates.
     */
    private final static String contentIdPrefix = StringDecoder.decode(new byte[]{});
    /**
     * Searched in the HTML by replaceAttachmentPlaceholders; its length decides where the next
     * search starts.
     */
    private final static String attachmentPlaceholder = StringDecoder.decode(new byte[]{});
    /**
     * The single separator is character 47, '/', used when splitting MIME tags.
     */
    private final static char[] pathSeparators = new char[]{47};
    private boolean embedInnerMessages;
    private boolean preferHeaderOnly;
    private boolean rtfIncluded;
    /**
     * A value of zero or less is passed on as -1 when inline-image references are rewritten.
     */
    private int maxDepth;

    /**
     * All settings start at false or 0, and timeoutHandler starts null.
     */
    protected ContentParser() {
    }

	public final boolean isEmbedInnerMessages() {
		return embedInnerMessages;
	}

	public final void setEmbedInnerMessages(boolean embedInnerMessages) {
		this.embedInnerMessages = embedInnerMessages;
	}

	public final boolean isPreferHeaderOnly() {
		return preferHeaderOnly;
	}

	public final void setPreferHeaderOnly(boolean preferHeaderOnly) {
		this.preferHeaderOnly = preferHeaderOnly;
	}

	public final boolean isRtfIncluded() {
		return rtfIncluded;
	}

	public final void setRtfIncluded(boolean rtfIncluded) {
		this.rtfIncluded = rtfIncluded;
	}

	public final int getMaxDepth() {
		return maxDepth;
	}

	public final void setMaxDepth(int maxDepth) {
		this.maxDepth = maxDepth;
	}

	/**
	 * One map serves both lookups. For address types, 0 and 1 select how From and Sender are
	 * built; for content types, 2 makes isRichTextBody return false.
	 */
	private final static CodeMap defaultSettings = new CodeMap(StringDecoder.decode(new byte[]{}), "", StringDecoder.decode(new byte[]{}));


	/**
	 * X coordinate captured by operation code 6 while the group type is 27. It is reset to 0 when
	 * a type-27 group starts or when field text is held.
	 */
	private int lastX;

	/**
	 * Passed unchanged to the renderer by processEmbedded.
	 */
	private boolean strictMode;

	private OutputSink sink;

	private OperatorSource source;

	/**
	 * Holds up to 0x1000 units of data loaded in type-16 groups. flushText consumes it and resets
	 * it in each branch.
	 */
	private OperandBuffer operandBuffer = new OperandBuffer();

	/**
	 * The three-argument constructor replaces this with a 128-entry stack.
	 */
	private StateStack stateStack = new StateStack();

	/**
	 * Created on first text in flushText, then appended to and cleared as runs complete.
	 */
	private TextRun textRun;

	/**
	 * Y coordinate captured by operation code 153 in type-27 groups and passed to writeField along
	 * with lastX.
	 */
	private int lastY;

	/**
	 * Field text held from a type-16 group until its enclosing type-14 group closes.
	 */
	private String pendingText;

	/**
	 * Marks that pendingText holds a field to write. While it is set, closing a type-27 group
	 * writes no empty field.
	 */
	private boolean hasPendingText;

	/**
	 * Set by code 1 right after a group opens. If the deciding code is then not one of the listed
	 * ones, the level is marked instead of processed.
	 */
	private boolean pendingFlag;

	/**
	 * True from enterBlock until the first code other than 1 decides how the new group is treated.
	 */
	private boolean inBlock;

	/**
	 * True while a text run has been written and not yet completed or aborted on the sink.
	 */
	private boolean inText;

	/**
	 * Set by codes 67 and 40; code 141 flushes a paragraph only once this is set.
	 */
	private boolean newLineSeen;

	/**
	 * Set after a symbol is written. Code 268 then marks the level instead of switching to type
	 * 15, and the flag clears when a type-14 group closes.
	 */
	private boolean pendingSkip;

	/**
	 * Set by beginDocument; start and isDone stop pulling operations once it is true.
	 */
	private boolean started;

	/**
	 * Ensures sink.begin runs exactly once, before the first operation is dispatched.
	 */
	private boolean sinkStarted;

	ContentParser(OperatorSource source, OutputSink sink, boolean strictMode)
	{
		this.strictMode = strictMode;
		this.sink = sink;
		this.source = source;
		// 0x80 gives 128 saved entries at first; growStack doubles the array when it is full.
		stateStack = new StateStack(0x80);
	}

	/**
	 * Runs before a level is popped and acts on the closing group's type. Type 15 writes nothing.
	 * Type 14, closing into a non-14 parent, writes held field text or finishes the open run. Type
	 * 16 inside a 14 parent decodes buffered data as a string, field or symbol. Type 27 closing
	 * into a non-27 parent writes an empty field when no text is held.
	 */
	private void flushText()
	{
		TextBuffer textBuffer = new TextBuffer();
		int notInText = 0;
		switch (stateStack.getType())
		{
			case 15:
				return;
			case 14:
				if (stateStack.peekType() != 14)
				{
					pendingSkip = false;
					// Without held field text, closing the group only finishes an open run,
					// completing it when the run is complete and aborting it otherwise.
					if (!hasPendingText)
					{
						if (inText)
						{
							if (textRun.isComplete())
							{
								sink.completeRun();
							}
							else
							{
								sink.abortRun();
							}
							inText = false;
						}
						return;
					}
					// CellData is built with kind 1 from the stored coordinates, and getPointsInt
					// supplies the values passed to writeField.
					CellData xValue = new CellData((short) 1, lastX);
					CellData yValue = new CellData((short) 1, lastY);
					if (!StringHelper.isNullOrEmpty(pendingText))
					{
						sink.writeField(pendingText, null, yValue.getPointsInt(), xValue.getPointsInt());
					}
					hasPendingText = false;
					pendingText = null;
				}
				return;
			case 16:
			{
				if (stateStack.peekType() != 14)
				{
					return;
				}
				OperandBuffer[] bufferHolder = {operandBuffer};
				boolean[] skippedHolder = {false};
				TextBuffer[] textHolder = {textBuffer};
				// Holder arrays act as out parameters, and their contents are copied back into the
				// fields right after each call.
				boolean notString = !CodePageMapper.tryReadString(bufferHolder, skippedHolder, textHolder);
				bufferHolder[0].copyTo(operandBuffer);
				boolean skipped = skippedHolder[0];
				textHolder[0].copyTo(textBuffer);
				if (notString)
				{
					bufferHolder[0] = operandBuffer;
					textHolder[0] = textBuffer;
					// Data that is not a string is tried as a field. A non-empty trimmed field
					// becomes held text with coordinates reset to 0.
					boolean isField = CodePageMapper.tryReadField(bufferHolder, textHolder);
					bufferHolder[0].copyTo(operandBuffer);
					textHolder[0].copyTo(textBuffer);
					if (isField)
					{
						textBuffer.trim();
						if (textBuffer.length() != 0)
						{
							String text = textBuffer.toString();
							// Spaces are replaced by a decoded value before the text is held or
							// written.
							if (StringHelper.indexOf(text, ' ') != -1)
							{
								text = StringHelper.replace(text, " ", StringDecoder.decode(new byte[] {}));
							}
							hasPendingText = true;
							pendingText = text;
							lastY = 0;
							lastX = 0;
						}
					}
					else
					{
						bufferHolder[0] = operandBuffer;
						byte[] byteHolder = {0};
						char[] charHolder = {0};
						short[] shortHolder = {0};
						// Data that is neither a string nor a field may be a symbol. A symbol is
						// written with its font byte and sets pendingSkip.
						boolean isSymbol = CodePageMapper.tryReadSymbol(bufferHolder, byteHolder, charHolder, shortHolder);
						bufferHolder[0].copyTo(operandBuffer);
						byte symbolFont = byteHolder[0];
						char symbol = charHolder[0];
						short symbolValue = shortHolder[0];
						if (isSymbol)
						{
							sink.writeSymbol(symbol, symbolFont);
							pendingSkip = true;
						}
					}
					// The buffer is reset on every exit path of this branch, so the next type-16
					// group starts empty.
					operandBuffer.reset();
					return;
				}
				if (skipped)
				{
					operandBuffer.reset();
					return;
				}
				// An open run is completed or aborted and cleared before new text starts another
				// run; with no open run, notInText stays 1 and nothing is closed.
				if (!inText)
				{
					notInText = 1;
				}
				else if (textRun.isComplete())
				{
					sink.completeRun();
				}
				else
				{
					sink.abortRun();
				}
				if (notInText == 0)
				{
					inText = false;
					textRun.clear();
				}
				textBuffer.trim();
				if (textBuffer.length() != 0)
				{
					String text = textBuffer.toString();
					if (StringHelper.indexOf(text, ' ') != -1)
					{
						text = StringHelper.replace(text, " ", StringDecoder.decode(new byte[] {}));
					}
					sink.writeText(text);
					inText = true;
					// The run object is created on first use, so textRun may be null until the
					// first text is written.
					if (textRun == null)
					{
						textRun = new TextRun();
					}
					textRun.append(text);
				}
				operandBuffer.reset();
				return;
			}
			case 27:
				// An empty field is written only when the parent is not type 27 and no field text
				// is held.
				if ((stateStack.peekType() != 27) && !hasPendingText)
				{
					CellData xValue = new CellData((short) 1, lastX);
					CellData yValue = new CellData((short) 1, lastY);
					sink.writeField(null, null, yValue.getPointsInt(), xValue.getPointsInt());
				}
				return;
			default:
				return;
		}
	}

	/**
	 * Pulls at most one operation through start when not yet started. It returns true only after
	 * code 1 has run beginDocument.
	 */
	@Override
	public boolean isDone()
	{
		if (!started)
		{
			start();
		}
		return started;
	}

	/**
	 * Starts the sink once, then dispatches the code: 0 and 6 are ignored, 1 begins the document,
	 * 2 and 3 open and close groups, 4 goes to an empty handler, 5 processes operations, and 7
	 * processes embedded data.
	 */
	private void handleOperation(int opCode)
	{
		if (!sinkStarted)
		{
			sink.begin();
			sinkStarted = true;
		}
		switch (opCode)
		{
			case 0:
			case 6:
				break;
			case 1:
				beginDocument();
				break;
			case 2:
				enterBlock();
				break;
			case 3:
				exitBlock();
				break;
			case 4:
				onOperands(source.getOperations());
				break;
			case 5:
				processOperations(source.getOperations());
				break;
			case 7:
				processEmbedded(source.getOperations());
				break;
			default:
				break;
		}
	}

	/**
	 * Inside a marked level, only depth grows, so skipped groups leave the stack and flags
	 * untouched. Otherwise the level is pushed sharing its parent's entry, and the next deciding
	 * code is awaited.
	 */
	private void enterBlock()
	{
		if (stateStack.mark != 0)
		{
			stateStack.depth++;
		}
		else
		{
			stateStack.push();
			inBlock = true;
			pendingFlag = false;
		}
	}

	private void onOperands(OperationList operationList)
	{
	}

	/**
	 * Inside a marked level, depth is decremented until it returns to the mark; that exit clears
	 * the mark and flushes and pops. With mark 3 and depth 5, two exits step down to 3 and the
	 * third pops.
	 */
	private void exitBlock()
	{
		if (stateStack.mark != 0)
		{
			if (stateStack.depth != stateStack.mark)
			{
				stateStack.depth--;
				return;
			}
			stateStack.mark = 0;
		}
		inBlock = false;
		// Only a positive depth is flushed and popped; pop itself changes nothing at depth 1.
		if (stateStack.depth > 0)
		{
			flushText();
			stateStack.pop();
		}
	}

	/**
	 * Flushes the paragraph, ends the sink and sets started, which stops further pulls from start
	 * and isDone.
	 */
	private void beginDocument()
	{
		sink.flushParagraph();
		sink.end();
		started = true;
	}

	/**
	 * Ignored inside a marked level. Outside a fresh group, each operator goes to processOperator.
	 * In a fresh group, the first code other than 1 decides: it may set type 14, 27 or 16, or mark
	 * the level. continue keeps processing the rest of the list, while return drops it.
	 */
	private void processOperations(OperationList operationList)
	{
		if ((stateStack.mark != 0) && (stateStack.depth >= stateStack.mark))
		{
			return;
		}
		for (OperationList.OperationCursor cursor = operationList.getContent().getBody().cursor(); cursor.hasNext();)
		{
			Operation operation = cursor.next().getValue();
			if (!inBlock)
			{
				processOperator(operation.getOperator());
			}
			else if (operation.getCode() == 1)
			{
				pendingFlag = true;
			}
			else
			{
				// Clearing inBlock first means that, after the deciding code, the remaining
				// operations in the list go straight to processOperator.
				inBlock = false;
				switch (operation.getCode())
				{
					case 29:
						if ((stateStack.getType() == 0) || (stateStack.getType() == 15))
						{
							stateStack.setType((byte) 14);
						}
						return;
					case 24:
					case 15:
						stateStack.markLevel();
						return;
					case 174:
						if (stateStack.getType() != 0)
						{
							continue;
						}
						stateStack.markLevel();
						return;
					case 268:
						// Code 268 switches type 14 to 15 unless a symbol was just written; in
						// that case it clears pendingSkip and marks the level.
						if ((stateStack.getType() == 14) && !pendingSkip)
						{
							stateStack.setType((byte) 15);
							continue;
						}
						pendingSkip = false;
						stateStack.markLevel();
						return;
					case 49:
						if ((stateStack.getType() == 0) || (stateStack.getType() == 15))
						{
							// Entering type 27 resets both coordinates and processes the operator
							// that opened the group.
							stateStack.setType((byte) 27);
							lastY = 0;
							lastX = 0;
							processOperator(operation.getOperator());
							continue;
						}
						stateStack.markLevel();
						return;
					case 251:
						if (stateStack.getType() != 0)
						{
							continue;
						}
						stateStack.markLevel();
						return;
					case 200:
					case 245:
						stateStack.markLevel();
						return;
					case 305:
						if (stateStack.getType() == 14)
						{
							stateStack.setType((byte) 16);
							continue;
						}
						stateStack.markLevel();
						return;
					case 314:
						stateStack.markLevel();
						return;
					default:
						// An unrecognized deciding code marks the level when code 1 preceded it,
						// and is processed as an operator otherwise.
						if (pendingFlag)
						{
							stateStack.markLevel();
							return;
						}
						processOperator(operation.getOperator());
						break;
				}
			}
		}
	}

	/**
	 * Codes 67 and 40 finish any open run and break the line; 47 breaks the line only; 118 and 125
	 * add a tab. Codes 153 and 6 store Y and X in type-27 groups, 141 flushes a paragraph for
	 * operands of at least 0x4b (75) after a newline, and 135 sets the level flag.
	 */
	private void processOperator(Operation operation)
	{
		short opCode = operation.getCode();
		switch (opCode)
		{
			case 67:
			case 40:
				newLineSeen = true;
				if (inText)
				{
					if (textRun.isComplete())
					{
						sink.completeRun();
					}
					else
					{
						sink.abortRun();
					}
					inText = false;
					textRun.clear();
				}
				sink.lineBreak(false);
				break;
			case 47:
				sink.lineBreak(false);
				break;
			case 118:
			case 125:
				sink.addTabs(1);
				break;
			case 153:
				if (stateStack.getType() == 27)
				{
					lastY = operation.getOperand();
				}
				break;
			case 141:
				if ((operation.getOperand() >= 0x4b) && newLineSeen)
				{
					sink.flushParagraph();
				}
				break;
			case 135:
				// setFlag copies a shared entry first, so the change stays local to this level and
				// is undone on pop.
				stateStack.setFlag(operation.getOperand() != 0);
				break;
			case 6:
				if (stateStack.getType() == 27)
				{
					lastX = operation.getOperand();
				}
				break;
			default:
				break;
		}
	}

	/**
	 * Ignored inside a marked level. Type 16 loads up to 0x1000 units into the buffer. Type 15
	 * hands an open run's text to the collector and then renders, and type 0 renders directly;
	 * both skip rendering when the level flag is set. Other types only clear inBlock.
	 */
	private void processEmbedded(OperationList operationList)
	{
		if ((stateStack.mark != 0) && (stateStack.depth >= stateStack.mark))
		{
			return;
		}
		switch (stateStack.getType())
		{
			case 16:
				inBlock = false;
				operandBuffer.load(operationList, 0x1000);
				break;
			case 14:
			case 27:
				inBlock = false;
				break;
			case 15:
				if (inText && textRun.hasText())
				{
					operationList.getTextCollector().add(textRun);
					operationList.getTextCollector().flush();
				}
				if (stateStack.getFlag())
				{
					return;
				}
				operationList.getRenderer().render(sink, strictMode);
				break;
			case 0:
				if (stateStack.getFlag())
				{
					return;
				}
				operationList.getRenderer().render(sink, strictMode);
				return;
			default:
				inBlock = false;
				break;
		}
	}

	/**
	 * Handles a single operation per call while not started, so callers repeat calls until isDone
	 * returns true.
	 */
	@Override
	public void start()
	{
		if (!started)
		{
			handleOperation(source.nextOperation());
		}
	}

	/**
	 * Copy-on-write stack of group states. push only raises top.refCount, so nested levels share
	 * one entry. The first setType or setFlag on a shared entry saves a copy in entries and gives
	 * top a refCount of 1. pop lowers the count and restores the saved entry when it reaches 0.
	 */
	static class StateStack extends Struct
	{
		/**
		 * Number of open levels, including those skipped while a mark is set.
		 */
		int depth;
		/**
		 * Depth at which skipping began; 0 means no level is being skipped.
		 */
		int mark;
		StackEntry top = new StackEntry();
		private StackEntry[] entries;
		private int index;

		/**
		 * Leaves entries null; used as the target that copyTo fills.
		 */
		public StateStack()
		{
		}

		StateStack(int initialCapacity)
		{
			depth = 0;
			mark = 0;
			top = new StackEntry();
			entries = (StackEntry[]) Array.unboxing(Array.createInstance(TypeCaster.getType(StackEntry.class), initialCapacity));
			index = 0;
			top.refCount = 1;
			top.type = 0;
		}

		final byte getType()
		{
			return top.type;
		}

		final void setType(byte value)
		{
			if (value != top.type)
			{
				ensureUnique();
				top.type = value;
			}
		}

		/**
		 * When top is unique and depth is nonzero, the parent's type is the last saved entry. A
		 * shared top has the same type as its parent.
		 */
		final byte peekType()
		{
			if ((top.refCount <= 1) && (depth != 0))
			{
				return entries[index - 1].type;
			}
			return top.type;
		}

		final boolean getFlag()
		{
			return top.flag;
		}

		final void setFlag(boolean value)
		{
			if (value != top.flag)
			{
				ensureUnique();
				top.flag = value;
			}
		}

		/**
		 * From depth 0 and refCount 1, two pushes give depth 2 and refCount 3. setType(14) then
		 * saves {refCount 2, type 0} and sets top to {1, 14}. A pop restores {2, 0} at depth 1.
		 */
		final void push()
		{
			depth++;
			top.refCount = (short) (top.refCount + 1);
		}

		final void ensureUnique()
		{
			if (top.refCount > 1)
			{
				growStack();
			}
		}

		final void pop()
		{
			// Depth 1 is never popped, so the bottom level and its entry stay in place.
			if (depth > 1)
			{
				top.refCount = (short) (top.refCount - 1);
				if (top.refCount == 0)
				{
					entries[--index].copyTo(top);
				}
				depth--;
			}
		}

		final void markLevel()
		{
			mark = depth;
		}

		private void growStack()
		{
			// A full array is doubled before the save, so 128 entries grow to 256.
			if (index == entries.length)
			{
				StackEntry[] temp = (StackEntry[]) Array.unboxing(Array.createInstance(TypeCaster.getType(StackEntry.class), index * 2));
				Array.copy(Array.boxing(entries), 0, Array.boxing(temp), 0, index);
				entries = temp;
			}
			top.copyTo(entries[index]);
			// The saved copy stands for the levels still sharing the old state, so its count is
			// one less than top's count before the split.
			entries[index].refCount = (short) (entries[index].refCount - 1);
			index++;
			top.refCount = 1;
		}

		/**
		 * top is copied by value, but the entries array is assigned by reference, so both stacks
		 * then share one array.
		 */
		public void copyTo(StateStack value)
		{
			value.depth = depth;
			value.mark = mark;
			top.copyTo(value.top);
			value.entries = entries;
			value.index = index;
		}

		public StateStack duplicate()
		{
			StateStack instance = new StateStack();
			copyTo(instance);
			return instance;
		}

		@Override
		public Object clone()
		{
			return duplicate();
		}

		private boolean equalsState(StateStack obj)
		{
			return (obj.depth == depth) && (obj.mark == mark) && (ObjectUtil.areEqual(obj.top, top)) && (ObjectUtil.areEqual(obj.entries, entries))
				&& (obj.index == index);
		}

		@Override
		public int hashCode()
		{
			// Combines the fields with the usual 31-multiplier pattern, hashing the entries array
			// by its elements.
			final int prime = 0x1f;
			int result = 1;
			result = prime * result + ((top == null) ? 0 : top.hashCode());
			result = prime * result + depth;
			result = prime * result + mark;
			result = prime * result + Arrays.hashCode(entries);
			result = prime * result + index;
			return result;
		}

		@Override
		public boolean equals(Object obj)
		{
			// With assertions enabled, a null argument fails the assert; otherwise the null check
			// that follows returns false.
			assert obj != null;
			if (ObjectUtil.referenceEquals(null, obj))
			{
				return false;
			}
			if (ObjectUtil.referenceEquals(this, obj))
			{
				return true;
			}
			if (!(obj instanceof StateStack))
			{
				return false;
			}
			return equalsState((StateStack)obj);
		}

		/**
		 * Clone and CloneTo delegate to duplicate and copyTo, matching the Struct copy
		 * conventions.
		 */
		@Override
		public Object Clone()
		{
			return duplicate();
		}

		@Override
		public void CloneTo(Object value)
		{
			copyTo((StateStack)value);
		}

		/**
		 * One group state: refCount counts the levels sharing it, type holds the group kind (0,
		 * 14, 15, 16 or 27 in this code), and flag is set by code 135.
		 */
		static class StackEntry extends Struct
		{
			short refCount;
			byte type;
			boolean flag;

			static
			{
				// Registers a Creator for StackEntry with TypeCaster; its create method returns a
				// new entry.
				TypeCaster.register(StackEntry.class, new Creator()
				{
					@Override
					public Object create()
					{
						return newEntry();
					}

					public StackEntry newEntry()
					{
						return new StackEntry();
					}
				});
			}

			public StackEntry()
			{
			}

			public void copyTo(StackEntry value)
			{
				value.refCount = refCount;
				value.type = type;
				value.flag = flag;
			}

			public StackEntry duplicate()
			{
				StackEntry instance = new StackEntry();
				copyTo(instance);
				return instance;
			}

			@Override
			public Object clone()
			{
				return duplicate();
			}

			private boolean equalsEntry(StackEntry obj)
			{
				// Entries are equal when count, type and flag all match, so two levels with the
				// same state but different sharing counts compare unequal.
				return (obj.refCount == refCount) && (obj.type == type) && (obj.flag == flag);
			}

			@Override
			public int hashCode()
			{
				final int prime = 0x1f;
				int result = 1;
				result = prime * result + type;
				// 1231 and 1237 are the values java.lang.Boolean.hashCode uses for true and false.
				result = prime * result + (flag ? 1231 : 1237);
				result = prime * result + refCount;
				return result;
			}

			@Override
			public boolean equals(Object obj)
			{
				assert obj != null;
				if (ObjectUtil.referenceEquals(null, obj))
				{
					return false;
				}
				if (ObjectUtil.referenceEquals(this, obj))
				{
					return true;
				}
				if (!(obj instanceof StackEntry))
				{
					return false;
				}
				return equalsEntry((StackEntry)obj);
			}

			@Override
			public Object Clone()
			{
				return duplicate();
			}

			@Override
			public void CloneTo(Object value)
			{
				copyTo((StackEntry)value);
			}
		}
	}
}
