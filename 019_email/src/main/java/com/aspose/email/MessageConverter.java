/*
 * Turns a MAPI message model into a MailMessage. toMailMessage first resets the target's headers
 * from the source's transport headers, then fills addresses, subject, message id, dates and flags,
 * the plain and RTF alternate views, the HTML body with its inline resources and finally the
 * attachment list. At the end it restores the Content-Type header it captured early in the run.
 * The body step runs before the attachment step because copyAttachment checks the finished HTML
 * body and skips attachments that the body step already turned into linked resources.
 * wrapAsAttachedMessage is a separate path that copies the same message properties but sends the
 * whole item as one TNEF-encoded attachment. The option fields (embedded-message handling, header
 * preservation, RTF view, timeout and its handler) are read during these steps, so they must be
 * set before a conversion starts; subclasses supply fresh instances through newInstance.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.core.Bytes;
import com.aspose.email.internal.core.IntHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.StringWrapper;
import com.aspose.email.internal.diagnostics.Trace;
import com.aspose.email.internal.formats.ImageFormats;
import com.aspose.email.internal.imaging.ImageData;
import com.aspose.email.internal.imaging.ImageRenderer;
import com.aspose.email.internal.imaging.ImageSize;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.email.internal.regex.CharsetConverter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.hg.ContactSchema;
import com.aspose.email.internal.util.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.TimeSpan;
import com.aspose.email.system.collections.generic.SortedList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// <summary>
/// Converts <see cref="MapiMessage"/> to <see cref="MailMessage"/>.
/// </summary>
abstract class MessageConverter {

    /**
     * Read by copyAttachment for embedded-message attachments. When true, the attachment's OLE
     * data is repackaged as a storage file by convertEmbeddedMessage. When false, the embedded
     * item is converted to a MailMessage by the converter for its class and saved as EML.
     */
    private boolean convertEmbeddedMessages;

    public final boolean getConvertEmbeddedMessages() {
        return convertEmbeddedMessages;
    }

    public final void setConvertEmbeddedMessages(boolean value) {
        convertEmbeddedMessages = value;
    }

    /// <summary>
    /// Gets or sets a value indicating whether to preserve transport message headers.
    /// </summary>
    private boolean preserveHeaders;

    /**
     * copyMessageProperties reads this. A false value forces a strict recipient copy, so the To,
     * CC, Bcc and sender fields built from the transport headers are replaced with values from the
     * MAPI recipient table and sender properties.
     */
    public final boolean getPreserveHeaders() {
        return preserveHeaders;
    }

    public final void setPreserveHeaders(boolean value) {
        preserveHeaders = value;
    }

    /**
     * When true and the source has non-empty RTF text, copyAlternateViews adds a second alternate
     * view holding that RTF after the plain-text view.
     */
    private boolean includeRtfBody;

    public final boolean getIncludeRtfBody() {
        return includeRtfBody;
    }

    public final void setIncludeRtfBody(boolean value) {
        includeRtfBody = value;
    }

    /// <summary>
    /// The time in milliseconds to complete the operation.
    /// </summary>
    private int timeout;

    /// <summary>
    /// Gets the time in milliseconds to wait for the operation to complete.
    /// </summary>
    public final int getTimeout() {
        // copyBody turns a value of zero or below into -1 before passing it to the regex run in
        // setHtmlBodyWithResources, so a non-positive timeout is not forwarded as is.
        return timeout;
    }

    /// <summary>
    /// Sets the time in milliseconds to wait for the operation to complete.
    /// </summary>
    public final void setTimeout(int value) {
        timeout = value;
    }

    /**
     * Package-visible so fireTimeoutReached can call it. If it is left null, no notification is
     * sent when HTML resource matching gives up.
     */
    TimeoutReachedHandler timeoutHandler;

    /// <summary>
    /// Sets the handler called when the timeout is reached.
    /// </summary>
    /// <param name="value">The timeout handler.</param>
    public final void setTimeoutReachedHandler(TimeoutReachedHandler value) {
        timeoutHandler = value;
    }


    /**
     * Protected so that only subclasses create converters; subclasses also produce new instances
     * through newInstance.
     */
    protected MessageConverter() {
    }

    /// <summary>
    /// Converts MapiMessage object to MailMessage.
    /// </summary>
    /// <param name="msg">Hosting message.</param>
    /// <returns>Converted message.</returns>
    MailMessage toMailMessage(MapiMessage msg) {
        // Rejects a null source before any target object is created, so no partly built
        // MailMessage is returned.
        Guard.requireNonNull(msg, zblm.a(new byte[]{}));

        EncodingHelper.logMessage(zblm.a(new byte[]{}));
        // The target shares the source's context, so later steps such as embedded-message
        // conversion in copyAttachment work with the same context.
        MailMessage converted = new MailMessage(false);
        converted.setContext(msg.getContext());
        {
            // Categories are copied element by element into a freshly sized array. A null or empty
            // category list leaves the target's categories as they were.
            if (msg.getCategories() != null && msg.getCategories().length > 0) {
                converted.setCategoriesArray(new String[msg.getCategories().length]);
                Array.boxing(msg.getCategories()).copyTo(Array.boxing(converted.getCategoriesArray()), 0);
            }
        }
        // Must come first. It clears the target's headers, reloads them from the transport
        // headers, and sets the body encoding, addresses, subject, dates and flags that later
        // steps rely on.
        copyMessageProperties(converted, msg);
        // The Content-Type header is captured right after the transport headers are loaded,
        // because the view, body and attachment steps below may rebuild it; it is written back
        // near the end.
        ContentType ctype = (ContentType) converted.getHeaders().getObject(zblm.a(new byte[]{}));
        // Runs after the transport headers were loaded, so the named MAPI properties it reads
        // replace header values of the same name.
        copyHeaderProperties(converted, msg);
        // Adds the plain-text view, and optionally the RTF view, before the body step sets the
        // HTML body.
        copyAlternateViews(converted, msg);
        // The body is skipped only when the message class equals one constant and the body type is
        // 0. Any other class, or any non-zero body type, goes through copyBody.
        if (!zblm.a(new byte[]{}).equals(msg.getMessageClass()) || msg.getBodyType() != 0) {
            copyBody(converted, msg);
        }
        // Must follow copyBody. copyAttachment looks at the HTML body and at the linked resources
        // copyBody created, both to skip duplicates and to choose between attachment and linked
        // resource.
        copyAttachments(converted, msg);
        // Suppose the captured Content-Type's media type matches either of two constants and the
        // message class does not contain a given token. Then a fresh ContentType built from a
        // constant is written. Otherwise the captured object is put back unchanged. When nothing
        // was captured, this header is not written.
        if (ctype != null) {
            if ((zblm.a(new byte[]{}).equals(ctype.getMediaType()) || zblm.a(new byte[]{}).equals(ctype.getMediaType())) && !StringHelper.contains(msg.getMessageClass(), zblm.a(new byte[]{}))) {
                converted.getHeaders().setObject(zblm.a(new byte[]{}), new ContentType(zblm.a(new byte[]{})));
            } else {
                converted.getHeaders().setObject(zblm.a(new byte[]{}), ctype);
            }
        }
        // A mailbox info object is attached only when the source item id is non-empty.
        if (!StringHelper.isNullOrEmpty(msg.getItemId())) {
            converted.setMailboxInfo(new MailboxInfo(msg.getItemId()));
        }
        return converted;
    }

    /**
     * Copies six named MAPI properties into headers of the same name, one after another. Each call
     * is independent, so a missing property leaves only its own header as the transport headers
     * supplied it.
     */
    private void copyHeaderProperties(MailMessage converted, MapiMessage msg) {
        copyHeaderProperty(zblm.a(new byte[]{}), converted, msg);
        copyHeaderProperty(zblm.a(new byte[]{}), converted, msg);
        copyHeaderProperty(zblm.a(new byte[]{}), converted, msg);
        copyHeaderProperty(zblm.a(new byte[]{}), converted, msg);
        copyHeaderProperty(zblm.a(new byte[]{}), converted, msg);
        copyHeaderProperty(zblm.a(new byte[]{}), converted, msg);
    }

    private void copyHeaderProperty(String property, MailMessage converted, MapiMessage msg) {
        // The property name is first resolved to this message's named-property tag, so the same
        // name can map to different tags in different messages.
        long propertyId = msg.getNamedPropertyTag(property);

        if (msg.getProperties().containsKey(propertyId)) {
            String data = msg.getProperties().get_Item(propertyId).getString();
            // Null or empty values are skipped, which keeps the header from the transport headers
            // instead of blanking it.
            if (!StringHelper.isNullOrEmpty(data)) {
                Object oldValue = data;
                // One header name is stored as a parsed ContentType object; every other name is
                // stored as the plain string.
                if (StringHelper.areEqual(property, zblm.a(new byte[]{}))) {
                    oldValue = new ContentType(data);
                }

                // setObject puts the value under this header name over whatever the transport
                // headers supplied.
                converted.getHeaders().setObject(property, oldValue);
            }
        }
    }

    /// <summary>
    /// Wraps Outlook native item as attached message.
    /// </summary>
    /// <param name="msg">The item.</param>
    /// <returns>MailMessage object with a single attachment.</returns>
    final MailMessage wrapAsAttachedMessage(MapiMessage msg) {
        // Rejects a null item before the source is touched.
        Guard.requireNonNull(msg, zblm.a(new byte[]{}));

        // For one message class, every named property with a given OOM name and integer value 1 is
        // rewritten in the source message itself to an eight-byte value of 2. This method
        // therefore changes msg before wrapping it.
        if (zblm.a(new byte[]{}).equals(msg.getMessageClass())) {
            for (MapiProperty value : msg.getNamedProperties().getValues()) {
                MapiNamedProperty property = (MapiNamedProperty) value;
                if (zblm.a(new byte[]{}).equals(property.getOom()) && property.getInt32() == 1) {
                    msg.setProperty(new MapiProperty(property.getTag(), BitConverter.getBytesInt64(2L)));
                }
            }
        }

        // Runs the same property copy as toMailMessage, but no view, body or attachment conversion
        // follows; the content travels in the TNEF attachment instead.
        MailMessage converted = new MailMessage(false);
        converted.setContext(msg.getContext());
        copyMessageProperties(converted, msg);

        // Remove the mark when the message has no such property
        if (!msg.getProperties().containsKey(0x007F0102L) && converted.getMetadata().getNames().contains(zblm.a(new byte[]{}))) {
            converted.getMetadata().getNames().remove(zblm.a(new byte[]{}));
        }

        // The TNEF model is built from the source as it stands after the rewrite above, then
        // serialized through the target's TNEF writer into memory.
        converted.setTnefMessage(new TnefMessage(msg));
        Attachment tnefAttachment = new Attachment();
        byte[] content = null;
        {
            MemoryStream s = new MemoryStream();
            // The stream is disposed in the finally block even when writing fails; the exception
            // then propagates and no attachment is added.
            try {
                converted.getTnefWriter().writeTo(s);
                content = s.toArray();
            } finally {
                if (s != null) s.dispose();
            }
        }
        // The TNEF bytes become the content of a single attachment with no name set, added
        // straight to the internal attachment list.
        tnefAttachment.setContent(content);
        converted.attachmentList.addItem(tnefAttachment);
        return converted;
    }

    /**
     * Chooses the text encoding for headers and body from the message code page. Code page 20127
     * with a store that accepts Unicode maps directly to code page 65001. Otherwise a second
     * code-page property is checked. When it is present, its value, read into the one-element
     * array, replaces the code page. Example: code page 20127 with that property set to 1252
     * yields the encoding for 1252, and the HTML is not examined.
     */
    protected final TextEncoding detectEncoding(MapiMessage msg) {
        int codePage = msg.getCodePage();

        if (codePage == 20127 && msg.isStoreUnicodeOk()) {
            return EncodingHelper.encodingForCodePage(65001);
        } else {
            // No unicode available
            // apply additional checks if 'us-ascii' locale is set
            int[] codePageArray = {codePage};
            // For any code page other than 20127 the && short-circuits, so the property is not
            // read and the code page stays as the message reported it.
            boolean usAscii = (codePageArray[0] == 20127) && !msg.tryGetPropertyInt32(0x3FDE0003L, codePageArray);
            codePage = codePageArray[0];
            // Reached only for code page 20127 when the second code-page property is absent.
            if (usAscii) {
                // If HTML message body is set then it may override 'us-ascii' codepage
                String html = msg.getBodyHtml();

                // The detector's result replaces the code page only when an HTML body exists;
                // without one, 20127 is used as is.
                if (!StringHelper.isNullOrEmpty(html)) {
                    CharsetDetector detector = new CharsetDetector();
                    detector.feed(html);
                    codePage = detector.getCodePage();
                    detector.close();
                }
            }

            // Both the detected and the reported code page leave the method through
            // encodingForCodePage.
            return EncodingHelper.encodingForCodePage(codePage);
        }
    }

    /// <summary>Copies recipient addresses.</summary>
    /// <remarks>
    /// If <c>strict</c> is set then method tries to copy even when recipients collection is not empty.
    /// </remarks>
    /// <param name="converted">Converted message.</param>
    /// <param name="msg">Source message.</param>
    /// <param name="encoding"><see cref="Encoding"/> to decode header properties.</param>
    /// <param name="strict">Request strict check.</param>
    protected void copyRecipients(MailMessage converted, MapiMessage msg, TextEncoding encoding, boolean strict) {
        // Sender and From are handled first, whatever the strict flag; copySenderAddresses applies
        // its own strict check.
        copySenderAddresses(converted, msg, encoding, strict);

        // Without strict, or with a null or empty recipient table, the To, CC and Bcc lists parsed
        // from the transport headers stay as they are. With strict and at least one recipient, all
        // three lists are cleared and rebuilt from the table.
        if (strict && msg.getRecipients() != null && msg.getRecipients().size() > 0) {
            converted.getTo().clear();
            converted.getCC().clear();
            converted.getBcc().clear();

            for (MapiRecipient rcp : msg.getRecipients()) {
                // Recipient types 1, 2 and 3 go to To, CC and Bcc; any other type is dropped
                // without error.
                switch (rcp.getRecipientType()) {
                    case 1:
                        converted.getTo().addMailAddress(MailAddress.createWithEncoding(rcp.getEmailAddress(), rcp.getDisplayName(),
                                encoding));
                        break;

                    case 2:
                        converted.getCC().addMailAddress(MailAddress.createWithEncoding(rcp.getEmailAddress(), rcp.getDisplayName(),
                                encoding));
                        break;

                    case 3:
                        converted.getBcc().addMailAddress(MailAddress.createWithEncoding(rcp.getEmailAddress(), rcp.getDisplayName(),
                                encoding));
                        break;
                }
            }
        }
    }

    /**
     * Sets From and Sender from the sent-representing and sender properties when From is still
     * null or a strict copy is requested, then tidies From. The address type picks one of three
     * cases through defaultSettings. Case 0 uses an address, case 1 uses the name only, and any
     * other type uses the address only when the checks in the default branch accept it.
     */
    protected void copySenderAddresses(MailMessage converted, MapiMessage msg, TextEncoding encoding, boolean strict) {
        if (converted.getFrom() == null || strict) {
            if (msg.getSentRepresentingEmailAddress() != null || msg.getSentRepresentingName() != null) {
                // Picks the address for From: the sent-representing e-mail address if it is
                // non-empty and MimeHelper marks it, else the sent-representing SMTP address if it
                // is non-empty, else null. Example: an unmarked e-mail address with a non-empty
                // SMTP address yields the SMTP address.
                String smtpAddress = (!StringHelper.isNullOrEmpty(msg.getSentRepresentingEmailAddress()) && (MimeHelper.isMarked(msg.getSentRepresentingEmailAddress()))) ?
                        msg.getSentRepresentingEmailAddress() : (!StringHelper.isNullOrEmpty(msg.getSentRepresentingSmtpAddress())) ?
                        msg.getSentRepresentingSmtpAddress() : null;

                // A null type becomes an empty string so foldCase and the lookup get a value; the
                // lookup result for the empty string then decides the case.
                String senderAddressType = msg.getSentRepresentingAddressType() != null ? msg.getSentRepresentingAddressType() : "";

                // defaultSettings.find maps the folded type to a switch index. Indexes 0 and 1 are
                // handled explicitly; any other result falls to the default branch.
                switch (defaultSettings.find(StringHelper.foldCase(senderAddressType))) {
                    case 0: {
                        converted.setFrom(MailAddress.createWithEncoding(smtpAddress, msg.getSentRepresentingName(), encoding));
                        break;
                    }
                    case 1: {
                        if (msg.getSentRepresentingName() != null) {
                            // From is set to a name-only address only when a name exists; with a
                            // null name, From is left as it was.
                            converted.setFrom(MailAddress.createWithEncoding(null, msg.getSentRepresentingName(), encoding));
                        }
                        break;
                    }
                    default: {
                        // Transport headers count as present when the header collection is
                        // non-null and non-empty. Example: an address "a@b" equal to the name
                        // "a@b" gives a name-only From. An unmarked address that differs from the
                        // name is used only when no transport headers exist.
                        boolean hasTransportHeaders = msg.getHeaders() != null && msg.getHeaders().size() > 0;

                        // Use the address only when it differs from the name and is valid
                        // or when there are no transport headers; otherwise keep the name only
                        converted.setFrom((!StringHelper.areEqual(msg.getSentRepresentingEmailAddress(), msg.getSentRepresentingName()) &&
                                (MimeHelper.isMarked(msg.getSentRepresentingEmailAddress()) || !hasTransportHeaders)) ?
                                MailAddress.createWithEncoding(smtpAddress, msg.getSentRepresentingName(), encoding) : MailAddress.createWithEncoding(null, msg.getSentRepresentingName(), encoding));
                        break;
                    }
                }
            }

            // Sender follows the same three cases, with two differences. It uses the raw sender
            // e-mail address rather than the SMTP choice made for From. In the default case it
            // requires the address to be marked, regardless of the headers.
            if (msg.getSenderEmailAddress() != null || msg.getSenderName() != null) {
                String senderAddressType = msg.getSenderAddressType() != null ? msg.getSenderAddressType() : "";
                switch (defaultSettings.find(StringHelper.foldCase(senderAddressType))) {
                    case 0: {
                        converted.setSender(MailAddress.createWithEncoding(msg.getSenderEmailAddress(), msg.getSenderName(), encoding));
                        break;
                    }
                    case 1: {
                        // As for From, a missing name leaves Sender unchanged in the name-only
                        // case.
                        if (msg.getSenderName() != null) {
                            converted.setSender(MailAddress.createWithEncoding(null, msg.getSenderName(), encoding));
                        }
                        break;
                    }
                    default: {
                        converted.setSender((!StringHelper.areEqual(msg.getSenderEmailAddress(), msg.getSenderName()) &&
                                MimeHelper.isMarked(msg.getSenderEmailAddress())) ?
                                MailAddress.createWithEncoding(msg.getSenderEmailAddress(), msg.getSenderName(), encoding) : MailAddress.createWithEncoding(null, msg.getSenderName(), encoding));
                        break;
                    }
                }
            }
        }

        // When only Sender was found, From is built as a separate MailAddress from Sender's
        // address and display name, rather than being set to the same object.
        if (converted.getFrom() == null && converted.getSender() != null) {
            converted.setFrom(MailAddress.createWithEncoding(converted.getSender().getAddress(), converted.getSender()
                    .getDisplayName(), encoding));
        }

        // The display name may include the address also, so do a check and remove it
        if (converted.getFrom() != null && !StringHelper.isNullOrEmpty(converted.getFrom().getDisplayName()) && (StringHelper.endsWith(converted.getFrom().getDisplayName(),
                converted.getFrom().formatAddress()))) {
            converted.getFrom().setDisplayName(StringHelper.substring(converted.getFrom().getDisplayName(), 0, converted.getFrom()
                    .getDisplayName().length() - converted.getFrom().formatAddress().length()));
        } else if (converted.getFrom() != null && StringHelper.isNullOrEmpty(converted.getFrom().getDisplayName()) && !StringHelper.isNullOrEmpty(msg.getSenderName())) {
            converted.getFrom().setDisplayName(msg.getSenderName());
        }

        // Fallback text for From: the sent-representing e-mail address when it is non-empty, else
        // the sender e-mail address.
        String mailAddress = !StringHelper.isNullOrEmpty(msg.getSentRepresentingEmailAddress()) ? msg.
                getSentRepresentingEmailAddress() : msg.getSenderEmailAddress();

        // Stored only when From has neither a parsed address nor an original address string, so an
        // existing value is not overwritten.
        if (converted.getFrom() != null && (StringHelper.isNullOrEmpty(converted.getFrom().getAddress()) &&
                StringHelper.isNullOrEmpty(converted.getFrom().getOriginalAddressString()) && !StringHelper.isNullOrEmpty(mailAddress))) {
            converted.getFrom().setOriginalAddressString(mailAddress);
        }
    }

    /**
     * Copies envelope-level data in a fixed order: encoding, transport headers, addresses,
     * subject, message id, date, priority, sensitivity, draft flags, read receipt, reply-to and
     * MIME boundaries. Headers are loaded before everything else so the later steps can compare
     * MAPI values with header values and decide which one wins.
     */
    protected void copyMessageProperties(MailMessage converted, MapiMessage msg) {
        // The detected encoding is set as the body encoding here; copyBody may later replace it
        // with the charset named by the HTML property.
        TextEncoding encoding = detectEncoding(msg);
        converted.setBodyEncoding(encoding);

        // make sure the property collection is available
        DebugChecks.check(msg.getProperties() != null);

        // Clears the target's headers and copies the transport headers in. The subject, message
        // id, date, address and reply-to steps below then check against what those headers
        // supplied.
        copyTransportHeaders(converted, msg);

        // set overwrite flag
        boolean strictCopy = false;
        // A strict copy is chosen when headers are not to be preserved, or when there are no
        // transport headers to preserve.
        if (!getPreserveHeaders()) {
            strictCopy = true;
        }
        if (msg.getHeaders().size() == 0) {
            strictCopy = true;
        }
        // Relies on the headers loaded above, since the non-strict path keeps the addresses parsed
        // from them.
        copyRecipients(converted, msg, encoding, strictCopy);
        // Runs after the addresses exist, because it may mark From and Sender as not
        // SMTP-validated.
        clearUnverifiedAddresses(converted, msg);

        // The raw subject is preferred. The normalized subject is the fallback only when the raw
        // one is null, not when it is empty.
        String subject = msg.getSubject();
        // if subject is not set then replace it with normalized variant
        if (subject == null) {
            subject = msg.getNormalizedSubject();
        }

        // check to keep message subject without prefixes
        if (StringHelper.isNullOrEmpty(converted.getSubject()) || !StringHelper.areEqual(converted.getSubject(), subject)) {
            // The raw subject wins when it is non-null, with CR and LF characters removed;
            // otherwise the normalized subject is used unchanged. Example: a header subject "Re:
            // Hi" with a null raw subject and a normalized "Hi" differ, so the subject becomes
            // "Hi". When the header subject equals the chosen value, neither the subject nor its
            // encoding is touched.
            if (msg.getSubject() != null) {
                converted.setSubject(StringHelper.replace(StringHelper.replace(msg.getSubject(), "\n", StringHelper.EMPTY), "\r", StringHelper.EMPTY));
                converted.setSubjectEncoding(encoding);
            } else if (msg.getNormalizedSubject() != null) {
                converted.setSubject(msg.getNormalizedSubject());
                converted.setSubjectEncoding(encoding);
            }
        }

        String id = msg.getInternetMessageId();
        if (id != null) {
            // Surrounding angle brackets are removed; StringHelper.substring takes a start and a
            // length. Example: "<abc@x>" has length 7, so the call takes 5 characters from index
            // 1, giving "abc@x". An id without both brackets is kept whole.
            if ((id.length() > 1) && (id.charAt(0) == '<') && (id.charAt(id.length() - 1) == '>')) {
                id = StringHelper.substring(id, 1, id.length() - 2);
            }

            // check header value of message id
            if (converted.getHeaders().contains(HeaderType.getMessageID().toString())) {
                String headerId = converted.getHeaders().get_Item(HeaderType.getMessageID().toString());
                // The header id is kept only when it is longer than the MAPI id and starts with
                // it. A null, shorter, equal-length or differently starting header id is replaced.
                // Example: with MAPI id "abc", a header "abcdef" is kept, while a header "abc" is
                // set again to "abc".
                if ((headerId == null || headerId.length() <= id.length()) || !StringHelper.startsWith(headerId, id)) {
                    converted.setMessageId(id);
                }
            } else {
                converted.setMessageId(id);
            }
        }

        // read date time property from MAPI
        DateTime d = DateTime.MinValue.Clone();
        // One-element arrays serve as out parameters for the try-get calls. The value is copied
        // back into d only when the read succeeds, so d stays MinValue otherwise.
        DateTime[] temp = {d};
        boolean dateFromReceivedTime = msg.tryGetDateTimeInto(0x00390040L, temp);
        if (dateFromReceivedTime) {
            temp[0].CloneTo(d);
        }

        // Apply the MAPI date if the message date is not set or differs
        if ((dateFromReceivedTime && (DateTime.op_Equality(converted.getDateInternal(), DateTime.MinValue) || !converted.getDateInternal().equals(d)))) {
            // Try to update the header date first
            if (!msg.updateHeaderDate(d.Clone())) {
                // This step runs only when a date was read and it differs from the target's date,
                // or the target has none. If updateHeaderDate returns false, the MAPI date is
                // stored on the target directly; a true result leaves the target's date field
                // unchanged here.
                converted.setDateInternal(d.Clone());
            }
        }

        // use a date object stored in the headers, if any
        DateTimeHolder datetime = TypeHelper.asType(msg.getHeaders().getObject(HeaderNames.get(9)), DateTimeHolder.class);
        // A date object already present in the source headers is stored under the target's date
        // header name as the same object.
        if (datetime != null) {
            converted.getHeaders().setObject(zblm.a(new byte[]{}), datetime);
        } else {
            // otherwise parse the date stored as string
            if (DateTime.op_Equality(d, DateTime.MinValue)) {
                // The textual date header is parsed only when no MAPI date was read. A parse
                // failure leaves both the header object and the date unset.
                String dateText = TypeHelper.asType(msg.getHeaders().getObject(zblm.a(new byte[]{})), String.class);
                DateTime date = DateTime.MinValue.Clone();
                TimeSpan timeZone = TimeSpan.Zero.Clone();
                DateTime[] outDate = {date};
                TimeSpan[] outTimeSpan = {timeZone};
                // DateParser returns the date and the time-zone offset through the arrays; both
                // are copied back before the result is checked.
                boolean result = DateParser.tryParse(dateText, outDate, outTimeSpan);
                outDate[0].CloneTo(date);
                outTimeSpan[0].CloneTo(timeZone);
                if (result) {
                    datetime = new DateTimeHolder();
                    datetime.setDateTime(date.Clone());
                    datetime.setOffset(timeZone.Clone());
                    converted.getHeaders().setObject(zblm.a(new byte[]{}), datetime);
                    // The parsed value is kept twice: as a holder with its offset in the header,
                    // and as the plain date on the target.
                    converted.setDateInternal(datetime.getDateTime().Clone());
                }
            }
        }

        // Fall back to another MAPI date if the message date is still not set
        temp[0] = d;
        // The second MAPI date property is read only while the target date is still MinValue.
        // Otherwise the && skips the read, so temp[0] still holds d and copying it back changes
        // nothing.
        boolean hasDate = (DateTime.op_Equality(converted.getDateInternal(), DateTime.MinValue) && msg.tryGetDateTimeInto(0x30070040L, temp));
        temp[0].CloneTo(d);
        if (hasDate) {
            // This fallback date is applied only for one message class; for other classes the
            // value that was read is discarded.
            if (zblm.a(new byte[]{}).equals(msg.getMessageClass())) {
                // If headers already include the date, it will be used otherwise time will be updated
                if (!msg.updateHeaderDate(d.Clone())) {
                    converted.setDateInternal(d.Clone());
                }
            }
        }

        int priorityValue = -1;
        int[] priorityValueArray = {priorityValue};
        // Priority value 2 maps to High and 0 maps to Low. Any other value, including 1, leaves
        // the target's priority unchanged.
        boolean priorityExist = msg.tryGetPropertyInt32(0x00170003L, priorityValueArray);
        priorityValue = priorityValueArray[0];
        if (priorityExist) {
            switch (priorityValue) {
                case 2:
                    converted.setPriority(MailPriority.High);
                    break;
                case 0:
                    converted.setPriority(MailPriority.Low);
                    break;
            }
        }

        int sensitivity = 0;
        int[] sensitivityArray = {sensitivity};
        // Sensitivity values 1, 2 and 3 map to Personal, Private and CompanyConfidential. Zero and
        // unknown values leave the target's sensitivity unchanged.
        boolean sensitivityExist = msg.tryGetPropertyInt32(0x00360003L, sensitivityArray);
        sensitivity = sensitivityArray[0];
        if (sensitivityExist) {
            switch (sensitivity) {
                case 1:
                    converted.setSensitivity(MailSensitivity.Personal);
                    break;
                case 2:
                    converted.setSensitivity(MailSensitivity.Private);
                    break;
                case 3:
                    converted.setSensitivity(MailSensitivity.CompanyConfidential);
                    break;
            }
        }

        // The flag bit with value 8 marks the item as a draft, and only a draft receives the
        // follow-up headers below.
        if ((msg.getFlags() & 8L) == 8L) {
            converted.isDraft(true);

            // Get recipients
            FollowUpOptions recipientsFlag = FollowUpManager.getOptions(msg);
            // A non-empty follow-up request adds one header, and a reminder date other than
            // MinValue adds a second header holding the formatted date.
            if (recipientsFlag != null) {
                if (!StringHelper.isNullOrEmpty(recipientsFlag.getRecipientsFlagRequest())) {
                    converted.getHeaders().add(zblm.a(new byte[]{}), recipientsFlag.getRecipientsFlagRequest());
                }

                if ((DateTime.op_Inequality(recipientsFlag.recipientsReminderDateTime(), DateTime.MinValue))) {
                    converted.getHeaders().setHeader(zblm.a(new byte[]{}), TextValidator.formatDateTime(recipientsFlag.recipientsReminderDateTime().Clone(), null));
                }
            }
        } else if (converted.isDraft()) {
            // The unsent flag is not set, so clear the draft mark
            converted.isDraft(false);
        }

        // The receipt flag is copied as is. The receipt target address is set only when a receipt
        // is requested and the sender SMTP address is non-empty.
        converted.setReadReceiptFlag(msg.getReadReceiptRequested());

        if ((msg.getReadReceiptRequested()) && !StringHelper.isNullOrEmpty(msg.getSenderSmtpAddress())) {
            converted.setReadReceiptTo(MailAddressCollection.to_MailAddressCollection(msg.getSenderSmtpAddress()));
        }
        // The MAPI reply-to fills the list only when the headers supplied none; a non-empty list
        // from the headers wins.
        if ((converted.getReplyToList() == null || converted.getReplyToList().size() == 0)) {
            String replyTo = msg.getReplyTo();
            if (!StringHelper.isNullOrEmpty(replyTo)) {
                converted.setReplyToList(MailAddressCollection.to_MailAddressCollection(replyTo));
            }
        }
        // The source's MIME boundary strings are appended to the target's list rather than
        // replacing it.
        converted.boundaryList.addRange(msg.boundaries);
    }

    /// <summary>
    /// Sets HTML body and resources replacing Content-ID references.
    /// </summary>
    /// <param name="message">Hosting message.</param>
    /// <param name="body">Native HTML body.</param>
    /// <param name="timeout">Operation timeout counter.</param>
    private void setHtmlBodyWithResources(MailMessage message, String body, int timeout) {
        // A null or empty body sets nothing, leaving any HTML body already on the message.
        if (!StringHelper.isNullOrEmpty(body)) {
            // Without linked resources the body is stored unchanged and no regex runs.
            if (message.getLinkedResources().size() > 0) {
                // Replace references only when each linked resource has exactly one match
                RegexResult document = RegexRunner.matches(new CharsetConverter(zblm.a(new byte[]{}), 66),
                    new ParserInput(body, timeout));
                // Matches are paired with resources by position: match j is rewritten for resource
                // j. Example: two matches and two resources pair match 0 with resource 0 and match
                // 1 with resource 1. Three matches and two resources fall to the else branch.
                if (!document.isTimedOut() && document.getMatches().count() == message.linkedResourceList.size()) {
                    TextBuilder builder = new TextBuilder(body);
                    for (int j = 0; j < message.linkedResourceList.size(); j++) {
                        // Only resources whose content id starts with a given prefix get their
                        // match rewritten; the others leave their match text as found.
                        if (StringHelper.startsWith(message.linkedResourceList.get_Item(j).getContentId(), zblm.a(new byte[]{}))) {
                            String pattern = StringHelper.format(zblm.a(new byte[]{}), new Object[]{message.linkedResourceList.get_Item(j).getContentId()});
                            // The matched text is replaced inside the builder with the content id
                            // formatted through a constant pattern.
                            builder.replace(document.getMatches().get(j).getValue(), pattern);
                        }
                    }

                    message.setHtmlBody(builder.toString());
                } else {
                    // On a timeout or a count mismatch the body is stored as received, and the
                    // timeout handler is notified in both cases.
                    message.setHtmlBody(body);
                    fireTimeoutReached(message);
                }
            } else {
                message.setHtmlBody(body);
            }
        }
    }

    /**
     * Fills the HTML body by one of three routes. Route one uses a binary HTML property. It is
     * taken when the body type is 1 or the RTF-derived text is empty, and also when isHtmlContent
     * reports false or that text is empty. Route two uses a string HTML property and is taken when
     * no RTF bytes exist. Route three decodes the cleaned RTF bytes to HTML and rewrites
     * references against attachments and linked resources. Routes one and three turn inline
     * attachments into linked resources before the body text is set.
     */
    protected void copyBody(MailMessage converted, MapiMessage msg) {
        // The RTF bytes are read once. The decoded text is used here only to choose the route, and
        // the raw bytes feed the third route.
        byte[] bodyData = msg.getProperties().getBodyRtfBytes();
        String body = StringHelper.EMPTY;

        if (bodyData != null) {
            // The cached code page, not the detected body encoding, is used to turn the RTF bytes
            // into text.
            TextEncoding encoding = EncodingHelper.encodingForCodePage(msg.codePageCache);
            body = TextCodec.decodeAlternate(encoding.getString(bodyData));
        }

        // copy html body only
        if (msg.getProperties().containsKey(0x10130102L) &&
                (msg.getBodyType() == 1 || StringHelper.isNullOrEmpty(body)) &&
                (!isHtmlContent(msg.getBodyHtml()) || StringHelper.isNullOrEmpty(body))) {
            // The binary HTML property is read through getBodyHtml and passed on unchanged, except
            // for the reference rewriting done in setHtmlBodyWithResources.
            String html = msg.getBodyHtml();

            // Since Html body can contain image tags with attachments
            // we need to update message body after copying attachments.
            copyInlineAttachments(msg, converted);

            // Zero or negative timeouts become -1 before being handed to the regex run.
            int operationTimeout = (getTimeout() <= 0) ? -1 : getTimeout();
            setHtmlBodyWithResources(converted, html, operationTimeout);
            // HTML preference is decided after the body is set, because isHtmlPreferred falls back
            // to whether an HTML body exists.
            converted.htmlPreferred = isHtmlPreferred(converted, msg);
        }
        // copy html body only
        else if (msg.getProperties().containsKey(0x1013001EL) && msg.getProperties().getBodyRtfBytes() == null) {
            // Respect specified codepage for non-Unicode body
            int codepage = 0;
            int[] codepageArray = {codepage};
            // The code-page property wins when present; otherwise the message code page is used.
            // Example: with the property absent and a message code page of 0, the call without a
            // code page is used, since 0 is outside 1 to 65535.
            boolean propertyExist = msg.tryGetPropertyInt32(0x3FDE0003L, codepageArray);
            codepage = codepageArray[0];

            if (!propertyExist) {
                codepage = msg.getCodePage();
            }
            String html = (codepage > 0 && codepage <= 65535) ?
                    msg.tryGetPropertyString(0x1013001EL, codepage) :
                    msg.tryGetPropertyString(0x1013001EL);

            converted.setHtmlBody(html);
            converted.htmlPreferred = isHtmlPreferred(converted, msg);
        }
        else {
            // Linked resources from attachments are created first. RTF objects are extracted only
            // when the message has no attachments, and extractRtfObjects itself returns early when
            // any linked resource exists.
            copyInlineAttachments(msg, converted);
            if (msg.getAttachments().size() == 0) {
                extractRtfObjects(bodyData, converted);
            }

            // With no RTF bytes, the third route sets no HTML body.
            if (bodyData != null) {
                try {
                    String text = StringHelper.EMPTY;
                    try {
                        // A charset named in the string HTML property replaces the body encoding
                        // when it maps to a known encoding. An empty or unknown name keeps the
                        // encoding chosen in copyMessageProperties.
                        if (msg.getProperties().containsKey(0x1013001EL)) {
                            String charSet = msg.tryGetPropertyString(0x1013001EL);

                            if (!StringHelper.isNullOrEmpty(charSet)) {
                                TextEncoding enc = MailMessage.getEncodingByCharset(charSet);
                                if (enc != null) {
                                    converted.setBodyEncoding(enc);
                                }
                            }
                        }

                        // data starts as the original bytes and is re-encoded only when one of the
                        // removals below changed the RTF text.
                        byte[] data = bodyData;

                        String rtfTemp = EncodingHelper.encodingForCodePage(msg.codePageCache).getString(bodyData);
                        boolean replaced = false;
                        // Each of the following checks removes one pattern from the RTF text, and
                        // replaced records whether any removal happened. The third removal runs
                        // only when one constant is present and another is absent.
                        if (StringHelper.containsOrdinal(rtfTemp, zblm.a(new byte[]{}))) {
                            rtfTemp = StringHelper.replace(rtfTemp, zblm.a(new byte[]{}), StringHelper.EMPTY);
                            replaced = true;
                        }
                        if (StringHelper.containsOrdinal(rtfTemp, zblm.a(new byte[]{}))) {
                            rtfTemp = StringHelper.replace(rtfTemp, zblm.a(new byte[]{}), StringHelper.EMPTY);
                            replaced = true;
                        }
                        if ((StringHelper.containsOrdinal(rtfTemp, zblm.a(new byte[]{}))) && !StringHelper.containsOrdinal(rtfTemp, zblm.a(new byte[]{}))) {
                            rtfTemp = new CharsetConverter(zblm.a(new byte[]{})).replace(rtfTemp, StringHelper.EMPTY);
                            replaced = true;
                        }
                        // All three marker positions must be above 0 and appear in the order pos1,
                        // pos3, pos2; only then are two constants removed. Example: pos1 10, pos2
                        // 50 and pos3 30 qualify, since 10 < 30 < 50. A marker at position 0 does
                        // not qualify.
                        int pos1 = StringHelper.indexOfText(rtfTemp, zblm.a(new byte[]{}));
                        int pos2 = StringHelper.indexOfText(rtfTemp, zblm.a(new byte[]{}));
                        int pos3 = StringHelper.indexOfText(rtfTemp, zblm.a(new byte[]{}));

                        if ((pos1 > 0) && (pos2 > 0) && (pos3 > 0) && (pos1 < pos3) && (pos3 < pos2)) {
                            rtfTemp = StringHelper.replace(StringHelper.replace(rtfTemp, zblm.a(new byte[]{}), StringHelper.EMPTY),
                                    zblm.a(new byte[]{}), StringHelper.EMPTY);
                            replaced = true;
                        }

                        // The changed text is encoded back with the cached code page; for code
                        // page 20127 the bytes are then rebuilt by TextCodec.
                        if (replaced) {
                            data = EncodingHelper.encodingForCodePage(msg.codePageCache).getBytes(rtfTemp);

                            if (msg.codePageCache == 20127) {
                                data = TextCodec.rebuildBody(data);
                            }
                        }

                        // For body type 0, the text comes from the plain body decoded with the
                        // body encoding, and the stream is not read. For other types, the cleaned
                        // RTF bytes are decoded and one constant is removed from the result. The
                        // stream is disposed either way.
                        MemoryStream stream = new MemoryStream(data);
                        try {
                            text = (msg.getBodyType() == 0) ?
                                    TextCodec.decodeTextWith(msg.getBody(), converted.getBodyEncoding()) :
                                    StringHelper.replace(TextCodec.decodeStream(stream, converted.getBodyEncoding()),
                                            zblm.a(new byte[]{}), StringHelper.EMPTY);
                        } finally {
                            if (stream != null) stream.dispose();
                        }
                    } catch (RuntimeException ex) {
                        // A decoding failure yields an empty text. That text still passes through
                        // the placeholder and reference rewriting and is stored as the HTML body.
                        text = StringHelper.EMPTY;
                    }

                    // Object placeholders are swapped for embedded document names before the
                    // references are rewritten.
                    text = replaceAttachmentPlaceholders(msg, text);
                    // j walks the target's linked resources in order. It advances only for
                    // attachments that take the linked-resource branch below.
                    int j = 0;
                    // Attachment ids map to attachment positions in ascending id order, so
                    // references are rewritten in that order.
                    SortedList<Integer, Integer> indexedRefs = indexAttachmentsById(msg.getAttachments());
                    if (indexedRefs.getKeys().size() > 0) {
                        for (int attachmentKey : indexedRefs.getKeys()) {
                            // Attachments without object data in RTF bodies (or of unknown type)
                            // get references by attachment index in body order
                            if (msg.getAttachments().get_Item(indexedRefs.get_Item(attachmentKey)).getObjectData() == null &&
                                    (msg.getBodyType() == 2 || StringHelper.isNullOrEmpty(MimeHelper.detectFileType(msg.getAttachments().get_Item(indexedRefs.get_Item(attachmentKey)).getBinaryData())))) {
                                // This applies to attachments without object data whose body type
                                // is 2 or whose content type can't be detected. For these, the
                                // first remaining occurrence of a constant reference is replaced
                                // with a reference built from the numeric id.
                                String oldValue = zblm.a(new byte[]{});
                                String newValue = StringHelper.concat(new String[]{zblm.a(new byte[]{}), IntHelper.format(attachmentKey)});
                                text = MimeHelper.replaceFirstOccurrence(text, oldValue, newValue);
                            } else if (converted.linkedResourceList.size() > j) {
                                // The first remaining occurrence of a constant reference is
                                // replaced with one built from resource j's content id. Which of
                                // the three cases applies depends on the content id's prefix and
                                // on what the text already contains.
                                if (StringHelper.startsWith(converted.linkedResourceList.get_Item(j).getContentId(), zblm.a(new byte[]{}))) {
                                    String oldValue = zblm.a(new byte[]{});
                                    String newValue = StringHelper.concat(new String[]{zblm.a(new byte[]{}), converted.linkedResourceList.get_Item(j).getContentId()});
                                    text = MimeHelper.replaceFirstOccurrence(text, oldValue, newValue);
                                } else if (StringHelper.startsWith(converted.linkedResourceList.get_Item(j).getContentId(), zblm.a(new byte[]{})) && StringHelper.containsOrdinal(text, zblm.a(new byte[]{}))) {
                                    String oldValue = zblm.a(new byte[]{});
                                    String newValue = StringHelper.concat(new String[]{zblm.a(new byte[]{}), converted.linkedResourceList.get_Item(j).getContentId()});
                                    text = MimeHelper.replaceFirstOccurrence(text, oldValue, newValue);
                                } else if (StringHelper.containsOrdinal(text, zblm.a(new byte[]{})) && ((StringHelper.startsWith(converted.linkedResourceList.get_Item(j).getContentId(), zblm.a(new byte[]{}))) || (StringHelper.areEqual(converted.linkedResourceList.get_Item(j).getContentId(), msg.getAttachments().get_Item(indexedRefs.get_Item(attachmentKey)).getSafeName())))) {
                                    // In this case the text already holds references, so the first
                                    // unmatched one found by findContentIdIndex is pointed at
                                    // resource j instead.
                                    int refIndex = findContentIdIndex(text, indexedRefs, converted.linkedResourceList);

                                    // replace found reference with the right one
                                    if (refIndex > 0) {
                                        // The old value runs from the end of the constant prefix
                                        // to the next double quote. Example: refIndex 10, a
                                        // 4-character prefix and a quote at 20 give the 6
                                        // characters at positions 14 to 19. A refIndex of 0 or -1
                                        // skips the replacement.
                                        int refEndIndex = StringHelper.indexOfWith(text, "\"", refIndex + zblm.a(new byte[]{}).length(), EncodingHelper.getDefaultFlags());
                                        String oldValue = StringHelper.substring(text, refIndex + zblm.a(new byte[]{}).length(), refEndIndex - refIndex - zblm.a(new byte[]{}).length());
                                        String newValue = StringHelper.concat(new String[]{zblm.a(new byte[]{}), converted.linkedResourceList.get_Item(j).getContentId()});
                                        text = MimeHelper.replaceFirstOccurrence(text, oldValue, newValue);
                                    }
                                }

                                // j advances for every attachment taking this branch, whether or
                                // not a replacement happened.
                                j++;
                            }
                        }
                    } else {
                        // With no attachment ids, linked resources replace constant references one
                        // at a time, in the order of the resource list.
                        for (LinkedResource resource : converted.getLinkedResources()) {
                            String oldValue = zblm.a(new byte[]{});
                            String newValue = StringHelper.concat(new String[]{zblm.a(new byte[]{}), resource.getContentId()});
                            text = MimeHelper.replaceFirstOccurrence(text, oldValue, newValue);
                        }
                    }

                    // Set after all rewriting is done. A failure anywhere in this route is caught
                    // below.
                    converted.setHtmlBody(text);
                    converted.htmlPreferred = isHtmlPreferred(converted, msg);
                }
                // Guards against corrupted bodies
                catch (RuntimeException ex) {
                    // A corrupted body resets the target's content rather than leaving it half
                    // converted.
                    converted.resetContent();
                }
            }
        }
    }

    /**
     * Subclasses return a new converter of their own type.
     */
    abstract MessageConverter newInstance();

    /**
     * Builds an HTML-encoded list of display names, using an address's string form when its
     * display name is empty. Null or empty input gives an empty string.
     */
    protected static String joinAddresses(MailAddressCollection addresses) {
        if (addresses == null || addresses.size() == 0) {
            return StringHelper.EMPTY;
        }
        TextBuilder sb = new TextBuilder(50);
        for (MailAddress address : addresses) {
            // Each address is appended through a constant format pattern.
            sb.appendFormat(zblm.a(new byte[]{}), new Object[]{StringHelper.isNullOrEmpty(address.getDisplayName()) ? address.toString() : address.getDisplayName()});
        }

        if (sb.length() > 0)
        {
            // The last character of the built text is dropped. With a pattern that ends each entry
            // in one separator character, this removes the trailing separator. Example: the
            // entries "A," and "B," become "A,B".
            sb.remove(sb.length() - 1, 1);
        }

        // Encoding happens after joining, so separators and names are escaped together.
        return HttpUtility.encodeHtml(sb.toString());
    }

    /// <summary>
    /// Copies the alternate view.
    /// </summary>
    /// <param name="converted">The converted.</param>
    /// <param name="msg">The MSG.</param>
    protected final void copyAlternateViews(MailMessage converted, MapiMessage msg) {
        // Nothing is added when the plain body is null; an empty but non-null body still gets a
        // view.
        if ((msg.getBody()) != null) {
            TextEncoding encoding = null;
            try {
                // A store that accepts Unicode uses the Unicode encoding; otherwise the encoding
                // for the message code page is used.
                encoding = (msg.isStoreUnicodeOk()) ? TextEncoding.unicode() :
                        EncodingHelper.encodingForCodePage(msg.getCodePage());
            }
            // An unsupported code page leaves the encoding unspecified.
            catch (ArgumentException ex) {
                Trace.write(ex.getMessage());
            }
            // textBody is set to the raw plain body in addition to the view.
            converted.textBody = msg.getBody();

            // populate the alternate views...
            converted.getAlternateViews().addItem(AlternateView.createWithMediaType(msg.getBody(), encoding, zblm.a(new byte[]{})));
            // The RTF view is added only when the option is set and the RTF text is non-empty, and
            // it uses the default encoding.
            if (getIncludeRtfBody() && !StringHelper.isNullOrEmpty(msg.getBodyRtf())) {
                converted.getAlternateViews().addItem(AlternateView.createWithMediaType(msg.getBodyRtf(), TextEncoding.defaultEncoding(), zblm.a(new byte[]{})));
            }
        }
    }

    /// <summary>
    /// Copies the attachments.
    /// </summary>
    /// <param name="converted">The converted.</param>
    /// <param name="msg">The MSG.</param>
    protected final void copyAttachments(MailMessage converted, MapiMessage msg) {
        // copy attachments
        if (msg.getAttachments().size() > 0) {
            // Attachments are visited by position because copyAttachment takes an index; a single
            // call may add nothing.
            for (int j = 0; j < msg.getAttachments().size(); j++) {
                copyAttachment(converted, msg, j);
            }
        }
    }

    /// <summary>
    /// Copies the transport headers.
    /// </summary>
    /// <param name="converted">The converted.</param>
    /// <param name="msg">The MSG.</param>
    protected final void copyTransportHeaders(MailMessage converted, MapiMessage msg) {
        // Clearing first keeps headers from an earlier use of the target from mixing with the
        // source's headers.
        converted.getHeaders().clear();
        converted.getHeaders().add(msg.getHeaders());
    }

    /**
     * From and Sender stay SMTP-validated only under two conditions. The address type must match
     * one constant, and the message must hold both entries of either of two property pairs.
     * Otherwise both addresses get setSmtpValidated(false).
     */
    private static void clearUnverifiedAddresses(MailMessage converted, MapiMessage msg) {
        String sentRepresentingAddressType = msg.getSentRepresentingAddressType();
        // The sent-representing type is preferred. The sender type is used only when the former is
        // null, and a null result becomes empty.
        if (sentRepresentingAddressType == null) {
            sentRepresentingAddressType = msg.getSenderAddressType();
        }

        String addressType = (sentRepresentingAddressType == null) ? StringHelper.EMPTY : sentRepresentingAddressType;
        boolean markVerified = zblm.a(new byte[]{}).equals(StringHelper.foldCase(addressType));

        if (markVerified) {
            // && binds tighter than ||, so this reads as (first pair present) or (second pair
            // present).
            markVerified = msg.getProperties().containsKey(0x00410102L) &&
                    msg.getProperties().containsKey(0x003B0102L) ||
                    (msg.getProperties().containsKey(0x0C190102L) &&
                            msg.getProperties().containsKey(0x0C1D0102L));
        }

        if (!markVerified) {
            if (converted.getFrom() != null) {
                converted.getFrom().setSmtpValidated(false);
            }
            if (converted.getSender() != null) {
                converted.getSender().setSmtpValidated(false);
            }
        }
    }

    // Find first linked resource which is not referenced in the body
    private static int findContentIdIndex(String text, SortedList<Integer, Integer> indexedRefs,
                                          LinkedResourceCollection resources) {
        // The result stays -1 when the regex run times out or no match qualifies.
        int refIndex = -1;
        RegexResult document = RegexRunner.matches(new CharsetConverter(zblm.a(new byte[]{}), 66),
                new ParserInput(text));
        if (!document.isTimedOut()) {
            for (RegexMatch node : document.getMatches()) {
                // A match qualifies when it names no indexed attachment id and
                // containsLinkedResource returns true for it, that is, when it contains no linked
                // resource's content id.
                if (isNotReferenced(node.getValue(), indexedRefs) &&
                        containsLinkedResource(node.getValue(), resources)) {
                    // The position is found again by searching the text for the match value with
                    // comparison mode 5, so it is the first occurrence of that value.
                    refIndex = StringHelper.indexOfComparing(text, node.getValue(), (short) 5);
                    break;
                }
            }
        }

        return refIndex;
    }

    /**
     * Returns false as soon as the value contains a constant followed by one of the indexed
     * attachment ids; with no ids it returns true.
     */
    private static boolean isNotReferenced(String value, SortedList<Integer, Integer> indexedRefs) {
        for (int attachmentKey : indexedRefs.getKeys()) {
            if (StringHelper.contains(value, StringHelper.concat(new String[]{zblm.a(new byte[]{}), IntHelper.format(attachmentKey)}))) {
                return false;
            }
        }

        return true;
    }

    /**
     * Returns false as soon as the value contains any resource's content id, and true otherwise,
     * so values that mention no linked resource give true.
     */
    private static boolean containsLinkedResource(String value, LinkedResourceCollection resources) {
        for (LinkedResource resource : resources) {
            if (StringHelper.contains(value, resource.getContentId())) {
                return false;
            }
        }

        return true;
    }

    /**
     * Maps attachment id property values to attachment positions. The value -1 is skipped, and for
     * a repeated id the first position wins. Example: ids 5, 3 and 5, plus one attachment without
     * the property, give {3 → 1, 5 → 0}.
     */
    private SortedList<Integer, Integer> indexAttachmentsById(MapiAttachmentCollection items) {
        SortedList<Integer, Integer> indexedAttachments = new SortedList<Integer, Integer>();

        // Attachments can contain the same ids, we only process unique ids
        for (int j = 0; j < items.size(); j++) {
            if (items.get_Item(j).getProperties().containsKey(0x370B0003L)) {
                // store the attachment ids against the attachment index
                int attachmentId = items.get_Item(j).getProperties().get_Item(0x370B0003L).getInt32();

                if ((attachmentId != -1) && !indexedAttachments.containsKey(attachmentId)) {
                    indexedAttachments.addItem(attachmentId, j);
                }
            }
        }

        return indexedAttachments;
    }

    /**
     * Adds one source attachment to the target as an attachment, a linked resource or a reference
     * attachment, or adds nothing. It first skips attachments already copied as linked resources.
     * It then picks a route by what the attachment holds: binary data without object data, object
     * data, or a URL property.
     */
    private void copyAttachment(MailMessage converted, MapiMessage msg, int attachmentPosition) {
        MapiAttachment attachment = msg.getAttachments().get_Item(attachmentPosition);

        // skip attachments already copied as linked resources
        for (LinkedResource resource : converted.getLinkedResources()) {
            // compare name with linked resource's content-id
            if (StringHelper.areEqual(resource.getContentId(), attachment.getSafeName())) {
                // both resource and attachment name should be empty
                if ((StringHelper.isNullOrEmpty(resource.getResourceName())) &&
                        StringHelper.isNullOrEmpty(attachment.getLongFileName()) &&
                        StringHelper.isNullOrEmpty(attachment.getFileName())) {
                    // The resource's content id equals the attachment's safe name and neither side
                    // has a name, so the attachment counts as already copied.
                    return;
                } else if (!StringHelper.isNullOrEmpty(resource.getResourceName())) {
                    // A named resource counts as the same attachment when its name equals the long
                    // or short file name under comparison mode 5.
                    if ((StringHelper.equalsWithComparison(resource.getResourceName(), attachment.getLongFileName(),
                            (short) 5)) ||
                            (StringHelper.equalsWithComparison(resource.getResourceName(), attachment.getFileName(),
                                    (short) 5))) {
                        return;
                    }
                }
            }
        }

        String embeddedMimeType = zblm.a(new byte[]{});
        String fileName;
        // File name order: long file name, then short file name, then display name, else null.
        if (!StringHelper.isNullOrEmpty(attachment.getLongFileName())) {
            fileName = attachment.getLongFileName();
        } else if (!StringHelper.isNullOrEmpty(attachment.getFileName())) {
            fileName = attachment.getFileName();
        } else if (!StringHelper.isNullOrEmpty(attachment.getDisplayName())) {
            fileName = attachment.getDisplayName();
        } else {
            fileName = null;
        }

        // Binary data is available, but no sub-objects
        if (attachment.getBinaryData() != null && attachment.getObjectData() == null) {
            // The content id comes from one tag, then its companion tag. Failing both, the long
            // file name is used when the HTML body contains it in a constant pattern.
            String mimeType = getAttachmentMimeType(attachment);
            //get contentId
            String contentId = attachment.getPropertyString(0x3712001EL);
            if (contentId == null) {
                contentId = attachment.getPropertyString(0x3712001FL);
            }
            if (contentId == null &&
                    StringHelper.contains(converted.getHtmlBody(),
                            StringHelper.format(zblm.a(new byte[]{}), new Object[]{attachment.getLongFileName()}))) {
                contentId = attachment.getLongFileName();
            }
            //get contentDisposition
            String contentDisposition = attachment.getPropertyString(0x3716001EL);
            if (contentDisposition == null) {
                contentDisposition = attachment.getPropertyString(0x3716001FL);
            }
            // A missing disposition becomes an empty string, so the comparisons below need no null
            // check.
            contentDisposition = TypeHelper.coalesce(contentDisposition, StringHelper.EMPTY);

            // A linked resource is made when the MIME type is allowed and both a content id and an
            // HTML body exist. The body must also reference the trimmed id in one of two patterns,
            // or the id with "@" replaced in a third pattern.
            if (isAllowedMimeType(mimeType) && contentId != null && converted.getHtmlBody() != null &&
                    ((StringMatcher.containsNonNull(converted.getHtmlBody(), StringHelper.format(zblm.a(new byte[]{}),
                            new Object[]{StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})}
                    ))) ||
                            (StringMatcher.containsNonNull(converted.getHtmlBody(), StringHelper.format(zblm.a(new byte[]{}),
                                    new Object[]{StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})}
                            ))) ||
                            StringHelper.contains(converted.getHtmlBody(), StringHelper.format(
                                    zblm.a(new byte[]{}), new Object[]{StringHelper.replace(contentId, "@", zblm.a(new byte[]{}))})))) {

                // The resource's content type carries the file name when one exists.
                ContentType ctype = new ContentType(mimeType);
                if (!StringHelper.isNullOrEmpty(fileName)) {
                    ctype.setName(fileName);
                }
                LinkedResource resource = new LinkedResource(new MemoryStream(attachment.getBinaryData()), ctype);
                resource.setContentId(contentId);
                resource.setHidden(attachment.isHidden());
                converted.getLinkedResources().addItem(resource);
            } else if (contentId != null && !MimeHelper.isGuidString(contentId) &&
                    !skippedDisposition.equals(contentDisposition)) {
                // This applies to a content id that is not a GUID string and a disposition other
                // than skippedDisposition. An empty disposition with a MIME tag starting with a
                // constant gives a plain attachment.
                if (StringHelper.areEqual(contentDisposition, StringHelper.EMPTY) &&
                        !StringHelper.isNullOrEmpty(attachment.getMimeTag()) &&
                        StringHelper.startsWith(attachment.getMimeTag(), zblm.a(new byte[]{}))) {
                    Attachment atmt = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName,
                            mimeType);
                    atmt.setEmpty(attachment.isHidden());
                    converted.getAttachments().addItem(atmt);
                } else if (!StringHelper.isNullOrEmpty(fileName) &&
                        !StringHelper.contains(converted.getHtmlBody(), StringHelper.format(zblm.a(new byte[]{}),
                                new Object[]{StringHelper.trimEnd(StringHelper.trimStart(contentId, new char[]{}), new char[]{})}
                                ))) {
                    // A named attachment whose content id is not referenced in the body becomes an
                    // attachment with a constant disposition.
                    Attachment atmt = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName,
                            mimeType);
                    atmt.getData2().setContentDisposition(new ContentDisposition(zblm.a(new byte[]{})));
                    converted.getAttachments().addItem(atmt);
                } else {
                    // Otherwise a linked resource is created, and the file name is set as a
                    // formatted parameter on its MIME part when one exists.
                    LinkedResource resource = new LinkedResource(new MemoryStream(attachment.getBinaryData()), mimeType);
                    resource.setContentId(contentId);
                    resource.setHidden(attachment.isHidden());
                    if (!StringHelper.isNullOrEmpty(fileName)) {
                        resource.getMimePart().parameters.set(zblm.a(new byte[]{}), (Object) StringHelper.format(zblm.a(new byte[]{}), new Object[]{fileName}));
                    }

                    converted.getLinkedResources().addItem(resource);
                    // Occurrences of the content id inside double quotes in the body are rewritten
                    // with a constant prefix, so they refer to the new resource.
                    converted.setHtmlBody(StringHelper.replace(converted.getHtmlBody(), StringHelper.concat(new String[]{"\"", resource.getContentId(), "\""}), StringHelper.concat(new String[]{zblm.a(new byte[]{}), resource.getContentId(), "\""})));
                }
            } else {
                // The remaining binary attachments become plain attachments. The disposition is
                // changed only when there is no content id, the MIME type equals a constant and
                // the disposition differs from another constant.
                Attachment atmt = new Attachment(new MemoryStream(attachment.getBinaryData()), fileName, mimeType);
                atmt.setEmpty(attachment.isHidden());
                String atmtDisposition = atmt.getContentDisposition().getDispositionType();
                if (contentId == null && zblm.a(new byte[]{}).equals(mimeType) &&
                        !zblm.a(new byte[]{}).equals(atmtDisposition)) {
                    atmt.getData2().setContentDisposition(new ContentDisposition(zblm.a(new byte[]{})));
                }
                converted.getAttachments().addItem(atmt);
            }
        } else if (attachment.getObjectData() != null) {
            // embedded message object
            if (attachment.getObjectData().isOutlookMessage() ||
                    (attachment.getProperties().containsKey(0x37050003L) &&
                            attachment.getProperties().get_Item(0x37050003L).getInt32() == 5)) {
                // The name order here differs from fileName: display name first, then long file
                // name, then short file name.
                String name = (!StringHelper.isNullOrEmpty(attachment.getDisplayName())) ?
                        attachment.getDisplayName() : (!StringHelper.isNullOrEmpty(attachment.getLongFileName())) ?
                        attachment.getLongFileName() : attachment.getFileName();

                if (getConvertEmbeddedMessages()) {
                    // With the option on, the OLE data is rebuilt into a storage file and written
                    // into a new attachment stream.
                    byte[] content = convertEmbeddedMessage(attachment, msg);
                    Attachment atmt = new Attachment(new MemoryStream(), name, embeddedMimeType);
                    atmt.getContentStream().write(content, 0, content.length);
                    // A constant suffix is appended only when the name does not already end with
                    // it.
                    if (!StringHelper.endsWith(atmt.getName(), zblm.a(new byte[]{}))) {
                        atmt.setName(StringHelper.concat(new String[]{atmt.getName(), zblm.a(new byte[]{})}));
                    }
                    atmt.setEmpty(attachment.isHidden());
                    converted.getAttachments().addItem(atmt);
                } else {
                    // embedded messages are stored in OLE subobjects
                    MapiMessage embedded = MapiMessage.loadEmbeddedMessage(attachment.getObjectData(), msg.getContext());
                    // The embedded message uses the parent's named-property mapping, so its named
                    // properties resolve the same way as in the parent.
                    embedded.setNamedPropertyMapping(msg.getNamedPropertyMapping());

                    // An embedded item with no name from the attachment takes its subject.
                    if (StringHelper.isNullOrEmpty(name)) {
                        name = embedded.getSubject();
                    }

                    String mimeType = zblm.a(new byte[]{});
                    // The converter registered for the embedded message's class does the
                    // conversion, so the embedded item follows the same rules as a top-level item
                    // of that class, nested items included.
                    MailMessage eml = MessageTypeExtensionManager.getInstance().forContentType(embedded.getMessageClass()).toMailMessage(embedded);
                    eml.setContext(embedded.getContext());
                    MemoryStream memoryStream = new MemoryStream();
                    // save the embedded message as EML keeping signed content
                    EmlSaveOptions tempSaveOptions = new EmlSaveOptions(MailMessageSaveType.getEmlFormat());
                    // Signed content is preserved while the embedded message is saved as EML.
                    tempSaveOptions.setPreserveSignedContent(true);
                    eml.saveInternal(memoryStream, tempSaveOptions);
                    // The stream is rewound to 0 so the attachment reads the saved EML from its
                    // start.
                    memoryStream.setPosition(0L);

                    Attachment atmt = new Attachment(memoryStream, name, mimeType);
                    // Transfer encoding 3 is set explicitly on the embedded EML attachment.
                    atmt.setTransferEncoding(3);
                    atmt.setEmpty(attachment.isHidden());
                    converted.getAttachments().addItem(atmt);
                }
            } else if (attachment.getProperties().containsKey(0x37050003L) &&
                    attachment.getProperties().get_Item(0x37050003L).getInt32() != 6) {
                // embedded OLE object stored in OLE subobjects
                if (attachment.getObjectData().getProperties().containsKey(2L)) {
                    // For OLE objects with an attach method other than 6, a name is built from the
                    // header in property 2 by getCodePageCharset. An empty result falls back to
                    // the display name and then the document name; the document name wins when
                    // both exist.
                    fileName = getCodePageCharset(attachment.getObjectData().getProperties().get_Item(2L).getData());
                }
                if (StringHelper.areEqual(fileName, StringHelper.EMPTY)) {
                    if (!StringHelper.isNullOrEmpty(attachment.getDisplayName())) {
                        fileName = attachment.getDisplayName();
                    }
                    if (attachment.getObjectData().getDocumentName() != null) {
                        fileName = attachment.getObjectData().getDocumentName();
                    }
                }

                // The attachment is created only when property 2 exists, and its bytes come from
                // property 3.
                if (attachment.getObjectData().getProperties().containsKey(2L)) {
                    Attachment atmtOle = new Attachment(new MemoryStream(attachment.getObjectData()
                            .getProperties().get_Item(3L).getData()), fileName, embeddedMimeType);
                    atmtOle.setEmpty(attachment.isHidden());
                    converted.getAttachments().addItem(atmtOle);
                }
            }
            else if (attachment.getObjectData().getProperties().containsKey(2L) &&
                    (zblm.a(new byte[]{}).equals(
                            attachment.getObjectData().getProperties().get_Item(2L).getName()))) {
                // Object data whose property 2 has a constant name becomes an attachment holding
                // that property's bytes under the display name.
                Attachment atmt = new Attachment(
                        new MemoryStream(attachment.getObjectData().getProperties().get_Item(2L)
                                .getData()), attachment.getDisplayName(), embeddedMimeType);
                atmt.setEmpty(attachment.isHidden());
                converted.getAttachments().addItem(atmt);
            }
        } else if (attachment.getProperties().containsKey(0x370D001EL) ||
                attachment.getProperties().containsKey(0x370D001FL))
        {
            // Attachments carrying a URL property become reference attachments. The URL is read
            // from one tag, then from its companion tag.
            ReferenceAttachment attachmentReference = new ReferenceAttachment();
            String url = attachment.getPropertyString(0x370D001EL);
            if (url == null) {
                url = attachment.getPropertyString(0x370D001FL);
            }
            if (!StringHelper.isNullOrEmpty(url)) {
                attachmentReference.setInternalUri(new StringWrapper(url));
            }

            //application specific name
            String value = attachment.getPropertyString(msg.getNamedPropertyTag(zblm.a(new byte[]{})));
            // The name and permission come from named properties resolved through the message's
            // mapping; missing values leave the reference attachment's defaults.
            if (!StringHelper.isNullOrEmpty(value)) {
                attachmentReference.setNameInternal(value);
            }

            //application specific permission type
            Long permission = attachment.getPropertyLong(msg.getNamedPropertyTag(zblm.a(new byte[]{})));
            if (permission != null) {
                // The long permission value is narrowed to int.
                attachmentReference.setPermissionType((int) permission.longValue());
            }
            attachmentReference.setName(fileName);
            // Reference attachments are marked empty, since no content bytes are copied for them
            // here.
            attachmentReference.setEmpty(true);
            converted.getAttachments().addItem(attachmentReference);
        }
    }

    /**
     * Builds an OLE storage from a constant template and loads the attachment's object data into
     * it. It adds the parent's named-property mapping when the storage lacks it and normalizes the
     * header of one mapping stream. It returns the saved storage as bytes.
     */
    private byte[] convertEmbeddedMessage(MapiAttachment embeddedAttachment, MapiMessage m) {
        String namedPropertyKey = zblm.a(new byte[]{});
        String namedPropertyMapping = zblm.a(new byte[]{});

        Bytes templateBytes = new Bytes(zblm.a(new byte[]{}));
        MemoryStream memoryStream = new MemoryStream();
        try {
            OleStorage newStg = new OleStorage(templateBytes.toByteArray());
            newStg.loadStream(new MemoryStream(embeddedAttachment.getObjectData().getData()));
            // The parent's mapping is added only when the root storage has no entry with that key.
            if (!newStg.getRootStorage().containsKey(namedPropertyKey)) {
                newStg.getRootStorage().addItem(namedPropertyKey, m.getNamedPropertyMapping().getContent());
            }
            if (newStg.getRootStorage().containsKey(namedPropertyMapping)) {
                Stream namedPropertyMappingStream = (Stream) newStg.getRootStorage().getEntry(namedPropertyMapping);
                // The first 32 bytes of the mapping stream are read; bytes 24 to 31 decide whether
                // the header is rewritten.
                byte[] headerBytes = new byte[32];
                namedPropertyMappingStream.read(headerBytes, 0, headerBytes.length);
                boolean isZeroOffset = true;
                for (int i = 24; i < headerBytes.length; i++) {
                    if ((headerBytes[i] & 0xFF) != 0) {
                        isZeroOffset = false;
                        break;
                    }
                }
                // When any of bytes 24 to 31 is non-zero, the stream is rebuilt eight bytes
                // longer. It holds the first 24 bytes, then eight zero bytes, then the old bytes
                // from offset 24 to the end. Example: a 100-byte stream becomes 108 bytes, with
                // old bytes 24 to 99 moved to 32 to 107.
                if (!isZeroOffset) {
                    // insert eight zero bytes after the first 24 header bytes
                    MemoryStream modifyStream = new MemoryStream(new byte[(int) (namedPropertyMappingStream.getLength() + 8L)]);
                    modifyStream.write(headerBytes, 0, headerBytes.length - 8);
                    modifyStream.write(new byte[8], 0, 8);
                    // Seek origin 1 is the current position, so after reading 32 bytes this steps
                    // back to offset 24.
                    namedPropertyMappingStream.seek(-8L, 1);
                    byte[] nameToIdBytes = new byte[(int) (namedPropertyMappingStream.getLength() - 24L)];
                    namedPropertyMappingStream.read(nameToIdBytes, 0, nameToIdBytes.length);
                    modifyStream.write(nameToIdBytes, 0, nameToIdBytes.length);
                    // The old entry is removed before the rebuilt stream is stored under the same
                    // key.
                    newStg.getRootStorage().removeItemByKey(namedPropertyMapping);
                    newStg.getRootStorage().putEntry(namedPropertyMapping, modifyStream);
                }
            }
            // The storage is saved into memory, and the stream is disposed in finally after
            // toArray has taken its bytes.
            newStg.save(memoryStream);
            return memoryStream.toArray();
        } finally {
            if (memoryStream != null) memoryStream.dispose();
        }
    }

    /**
     * Index 2 from defaultSettings marks disallowed MIME types; every other lookup result allows
     * the type.
     */
    private boolean isAllowedMimeType(String mimeType) {
        switch (defaultSettings.find(StringHelper.foldCase(mimeType))) {
            case 2:
                return false;
            default:
                return true;
        }
    }

    /**
     * Two constant MIME tags are first swapped for other constants; then the tag is reduced to its
     * first and last "/" segments.
     */
    private static String getAttachmentMimeType(MapiAttachment attachment) {
        String mimeTag = zblm.a(new byte[]{}).equals(attachment.getMimeTag()) ? zblm.a(new byte[]{}) : zblm.a(new byte[]{}).equals(attachment.getMimeTag()) ? zblm.a(new byte[]{}) : attachment
                .getMimeTag();

        String mimeType;
        if (!StringHelper.isNullOrEmpty(mimeTag)) {
            String[] cache = StringHelper.split(mimeTag, mimeSeparators);
            // A tag with at least one "/" keeps its first and last segments. Example: "a/b/c"
            // becomes "a/c" and "a/b" stays "a/b". A tag without "/", or an empty tag, yields a
            // constant.
            if (cache.length > 1) {
                mimeType = StringHelper.concatObjects(new Object[]{cache[0], Character.valueOf('/'), cache[cache.length - 1]});
            } else {
                mimeType = zblm.a(new byte[]{});
            }
        } else {
            mimeType = zblm.a(new byte[]{});
        }

        return mimeType;
    }


    /**
     * Split characters for getAttachmentMimeType.
     */
    private static final char[] mimeSeparators = new char[]{'/'};

    /**
     * Checks named properties whose name id equals one constant. A value starting with another
     * constant (comparison mode 4) gives false, and a value not containing it gives true. A value
     * containing it later on lets the loop continue. Without a deciding property, a non-empty HTML
     * body gives true.
     */
    private static boolean isHtmlPreferred(MailMessage converted, MapiMessage msg) {
        if (msg.getNamedProperties() != null) {
            for (MapiProperty value : msg.getNamedProperties().getValues()) {
                MapiNamedProperty property = (MapiNamedProperty) value;
                if (zblm.a(new byte[]{}).equals(property.getNameId())) {
                    // Detect which body part the e-mail client prefers
                    if (StringHelper.indexOfComparing(property.getString(), zblm.a(new byte[]{}), (short) 4) == 0) {
                        return false;
                    }
                    if (StringHelper.indexOfComparing(property.getString(),
                            zblm.a(new byte[]{}), (short) 4) < 0) {
                        return true;
                    }
                }
            }
        }

        // Prefer HTML in absence of property indicating choice
        if (!StringHelper.isNullOrEmpty(converted.getHtmlBody())) {
            return true;
        }
        return false;
    }

    /**
     * Reads an OLE user-type header. At offset 28, a 32-bit length precedes an ANSI name decoded
     * with code page 1252, and a second 32-bit value follows. When that second value is 0xFFFFFFFE
     * or 0xFFFFFFFF, the next 32-bit value selects a constant: one for 0x2 or 0x8, one for 0x3 and
     * one for 0xe. The result is the ANSI name without trailing NUL characters plus the selected
     * constant, or empty when either part is empty.
     */
    private static String getCodePageCharset(byte[] data) {
        String charset = StringHelper.EMPTY;

        try {
            MemoryStream ms = new MemoryStream(data);
            try {
                BinaryReader reader = new BinaryReader(ms);
                try {
                    // 28 is a start of the ANSI user type
                    reader.getBaseStream().seek(28L, 0);
                    // Lengths are read as unsigned values and masked to 32 bits; the first is cast
                    // to int for readBytes.
                    long uiSize = reader.readUInt32();
                    String contentTypeANSI = StringHelper.EMPTY;
                    String contentTypeUnicode = StringHelper.EMPTY;

                    if ((uiSize & 0xFFFFFFFFL) != 0L) {
                        contentTypeANSI = EncodingHelper.encodingForCodePage(1252).getString(
                                reader.readBytes((int) (uiSize & 0xFFFFFFFFL)));
                    }

                    uiSize = reader.readUInt32();
                    if ((uiSize & 0xFFFFFFFFL) != 0L) {
                        // A non-zero second value other than these two leaves the charset empty.
                        if (((uiSize & 0xFFFFFFFFL) == 0xFFFFFFFEL) ||
                                ((uiSize & 0xFFFFFFFFL) == 0xFFFFFFFFL)) {
                            switch ((int) reader.readUInt32()) {
                                case 0x2:
                                case 0x8:
                                {
                                    contentTypeUnicode = zblm.a(new byte[]{});
                                    break;
                                }
                                case 0x3:
                                {
                                    contentTypeUnicode = zblm.a(new byte[]{});
                                    break;
                                }
                                case 0xe:
                                {
                                    contentTypeUnicode = zblm.a(new byte[]{});
                                    break;
                                }
                            }
                        }
                        // Example: the name "Name\0", marker 0xFFFFFFFF and selector 3 give "Name"
                        // followed by the constant chosen for 3.
                        if (!StringHelper.areEqual(contentTypeANSI, StringHelper.EMPTY) && !
                                StringHelper.areEqual(contentTypeUnicode, StringHelper.EMPTY)) {
                            charset = StringHelper.concat(new String[]{StringHelper.trimEnd(contentTypeANSI, new char[]{'\0'}),
                                    contentTypeUnicode});
                        }
                    }

                } finally {
                    if (reader != null) reader.dispose();
                }
            } finally {
                if (ms != null) ms.dispose();
            }
        } catch (RuntimeException e) {
            // A short or malformed header makes a reader call throw; the exception is caught here
            // and an empty string is returned.
            charset = StringHelper.EMPTY;
        }

        return charset;
    }

    /**
     * Turns source attachments into linked resources. This happens when the HTML body references
     * them, or when they are OLE objects with a preview or content of a detectable type. Each
     * attachment adds at most one resource, in attachment order.
     */
    private void copyInlineAttachments(MapiMessage msg, MailMessage converted) {
        for (MapiAttachment mapiAttachment : msg.getAttachments()) {
            // For body type 2, attachments without object data are skipped here.
            if ((msg.getBodyType() == 2) && (mapiAttachment.getObjectData() == null)) {
                continue;
            }

            LinkedResource linkedResource = null;
            // Whether the HTML body contains a constant followed by the attachment's safe name.
            boolean containsReference = StringHelper.containsOrdinal(msg.getBodyHtml(), StringHelper.concat(new String[]{zblm.a(new byte[]{}), mapiAttachment.getSafeName()}));

            // get attach method
            int method = 0;
            // The attach method defaults to 0 when the property is missing, which selects the
            // default branch.
            if (mapiAttachment.getProperties().containsKey(0x37050003L)) {
                method = mapiAttachment.getProperties().get_Item(0x37050003L).getInt32();
            }

            switch (method) {
                case 6:
                    // OLE object that is not an Outlook message
                    if (mapiAttachment.getObjectData() != null &&
                            !mapiAttachment.getObjectData().isOutlookMessage()) {
                        // Applies when property 3 is missing or its bytes have no detectable type.
                        // The object's properties are then searched for a preview (tag 7) or an
                        // embedded stream (tag 8), and the first one found ends the search.
                        if (!mapiAttachment.getObjectData().getProperties().containsKey(3L) ||
                                StringHelper.isNullOrEmpty(MimeHelper.detectFileType(mapiAttachment.getObjectData()
                                        .getProperties().get_Item(3L).getData()))) {
                            for (MapiProperty property : mapiAttachment.getObjectData().getProperties().getValues()) {
                                // preview image
                                if (property.getTag() == 7L && property.getData() != null &&
                                        property.getData().length > 0) {
                                    int width = 0;
                                    int height = 0;
                                    String format = StringHelper.EMPTY;
                                    int[] widthArray = {width};
                                    int[] heightArray = {height};
                                    String[] formatArray = {format};
                                    // readFileRecord returns the image bytes, with the width,
                                    // height and format passed back through the arrays.
                                    byte[] file = MimeHelper.readFileRecord(new MemoryStream(property.getData()), widthArray, heightArray, formatArray);
                                    width = widthArray[0];
                                    height = heightArray[0];
                                    format = formatArray[0];
                                    if (file != null) {
                                        // Render the image scaled down
                                        MemoryStream ms = new MemoryStream();
                                        MemoryStream inputMs = new MemoryStream(file);
                                        try {
                                            ImageData cin = ImageData.load(inputMs);
                                            try {
                                                // The image is rendered at one twenty-second of its
                                                // width and height, using integer division. Example:
                                                // 440 by 220 becomes 20 by 10.
                                                ImageRenderer renderer = new ImageRenderer(cin, new
                                                        ImageSize(width / 22, height / 22));
                                                renderer.save(ms, ImageFormats.previewFormat());

                                            } catch (ArgumentException ex) {
                                            } finally {
                                                // An ArgumentException from rendering is swallowed;
                                                // the resource is still created from whatever the
                                                // output stream holds.
                                                if (cin != null) cin.dispose();
                                            }
                                        } finally {
                                            if (inputMs != null) inputMs.dispose();
                                        }
                                        linkedResource = new LinkedResource(ms,
                                                new ContentType(zblm.a(new byte[]{})));
                                        // Generated content ids join a constant prefix with a new
                                        // Bytes value formatted as text.
                                        linkedResource.setContentId(StringHelper.concat(new String[]{zblm.a(new byte[]{}), Bytes.newValue().format("")}));
                                    }

                                    break;
                                }
                                else if (property.getTag() == 8L && property.getData() != null &&
                                        property.getData().length > 0) {
                                    linkedResource = new LinkedResource(new MemoryStream(), new ContentType());
                                    linkedResource.setContentId(StringHelper.concat(new String[]{zblm.a(new byte[]{}), Bytes.newValue().format("")}));
                                    // The tag 8 data is parsed straight into the new resource,
                                    // which starts with an empty stream and content type.
                                    MimeHelper.parseAttachmentStream(new MemoryStream(property.getData()),
                                            linkedResource);
                                    break;
                                }
                            }
                        } else {
                            // When property 3 has a detectable type, the resource holds either the
                            // whole object data or property 3's bytes, depending on whether the
                            // type equals a constant.
                            String mimeType = MimeHelper.detectFileType(mapiAttachment.getObjectData()
                                    .getProperties().get_Item(3L).getData());

                            if (zblm.a(new byte[]{}).equals(mimeType)) {
                                linkedResource = new LinkedResource(new MemoryStream(mapiAttachment
                                        .getObjectData().getData()));
                            } else {
                                linkedResource = new LinkedResource(new MemoryStream(mapiAttachment
                                        .getObjectData()
                                        .getProperties()
                                        .get_Item(3L)
                                        .getData()));
                            }
                            linkedResource.setContentId(StringHelper.concat(new String[]{zblm.a(new byte[]{}), Bytes.newValue().format("")}));
                            linkedResource.setContentType(new ContentType(mimeType));
                            // set file name
                            String fileName = mapiAttachment.getLongFileName();
                            fileName = fileName != null ? fileName : mapiAttachment.getFileName();
                            // The content type name is the long file name, or the short one when
                            // the long name is null.
                            linkedResource.getContentType().setName(fileName);
                        }
                    }
                    break;
                default:
                    // check if the body references an attachment with binary data
                    if (containsReference &&
                            (mapiAttachment.getBinaryData() != null &&
                                    mapiAttachment.getBinaryData().length > 0)) {
                        // try to recognize content type
                        String mimeType = StringHelper.isNullOrEmpty(mapiAttachment.getMimeTag()) ?
                                MimeHelper.detectFileType(mapiAttachment.getBinaryData()) : mapiAttachment
                                .getMimeTag();

                        // Referenced attachments with non-empty binary data become resources when
                        // a MIME type is found and it differs from a constant. The MIME tag is
                        // preferred over type detection.
                        if (!StringHelper.isNullOrEmpty(mimeType) &&
                                !StringHelper.areEqual(mimeType, zblm.a(new byte[]{}))) {
                            // add to linked resources
                            linkedResource = new LinkedResource(new MemoryStream(mapiAttachment.getBinaryData()));
                            // The safe name becomes the content id, the same name
                            // containsReference looked for in the body.
                            linkedResource.setContentId(mapiAttachment.getSafeName());
                            ContentType contentType = new ContentType(mimeType);
                            String fileName = mapiAttachment.getLongFileName();
                            fileName = fileName != null ? fileName : mapiAttachment.getFileName();
                            contentType.setName(fileName);
                            linkedResource.setContentType(contentType);
                            linkedResource.setHidden(mapiAttachment.isHidden());
                        }
                    }
                    break;
            }

            // Resources are added in attachment order, and copyBody relies on that order when
            // pairing resources with references.
            if (linkedResource != null) {
                converted.getLinkedResources().addItem(linkedResource);
            }
        }
    }

    /// <summary>
    /// Extracts objects stored in the RTF body data as linked resources.
    /// Used only when the message has no attachments and no linked resources.
    /// </summary>
    /// <param name="bodyData">Body of the message.</param>
    /// <param name="converted">MailMessage object to add correct attachments.</param>
    private void extractRtfObjects(byte[] bodyData, MailMessage converted) {
        // Nothing is done for null or empty data, or when linked resources already exist.
        if ((bodyData == null) || (bodyData.length == 0) ||
                (converted.getLinkedResources().size() > 0)) {
            return;
        }

        // The lowercase copy is searched for markers, while substrings are taken from the original
        // text at the same positions.
        String text = TextEncoding.defaultEncoding().getString(bodyData);
        String lower = text.toLowerCase();
        // When a size marker appears anywhere, objects are read as raw bytes after their size;
        // otherwise hex-encoded pictures are decoded.
        if (StringHelper.indexOfOrdinal(lower, MessageConverter.sizeMarker) != -1) {
            int searchIndex = 0;
            int resourceIdIndex = 0;

            // searchIndex moves past each object's data start, so the next pass finds the next
            // object. A missing object start or resource id ends the method.
            while (resourceIdIndex != -1) {
                int objStartIndex = StringHelper.indexOf(lower, MessageConverter.objectStartMarker, searchIndex);
                resourceIdIndex = StringHelper.indexOf(lower, MessageConverter.resourceIdMarker, searchIndex);
                if ((objStartIndex == -1) || (resourceIdIndex == -1)) {
                    return;
                }

                // The resource id is the text from the id marker up to the next "}", minus its
                // first 11 characters.
                String resourceId = StringHelper.substringFrom(StringHelper.substring(text, resourceIdIndex,
                        StringHelper.indexOf(lower, "}", resourceIdIndex) - resourceIdIndex), 11);

                int sizeIndex = StringHelper.indexOf(lower, MessageConverter.sizeMarker, resourceIdIndex);
                // The data starts after the first space following the size marker.
                int dataStartIndex = StringHelper.indexOf(lower, " ", sizeIndex);
                searchIndex = dataStartIndex + 1;
                // An object is added only when its prefixed id is not already a content id and its
                // id marker comes after the object start.
                if (!converted.linkedResourceList.containsContentId(StringHelper.concat(new String[]{contentIdPrefix, resourceId})) &&
                        resourceIdIndex > objStartIndex) {
                    // The size is the text from the size marker up to the space, minus its first 4
                    // characters.
                    int size = IntHelper.parse(
                            StringHelper.substringFrom(
                                    StringHelper.substring(text, sizeIndex, dataStartIndex -
                                            sizeIndex), 4));
                    // Out-of-range sizes are skipped. Example: 1000 bytes of data with the data
                    // start at 900 allows sizes up to 99.
                    if (size < 0 || size > (bodyData.length - dataStartIndex - 1)) {
                        // continue parsing to look for more objects (size values can be corrupted)
                        continue;
                    }
                    byte[] pictureData = new byte[size];
                    // The bytes are copied from just past the space, using the character position
                    // as the byte offset.
                    ArrayCopier.copy(Array.boxing(bodyData), dataStartIndex + 1, Array.boxing(pictureData), 0, size);
                    LinkedResource linkedResource = new LinkedResource(new MemoryStream(pictureData));
                    linkedResource.setContentType(new ContentType(objectMimeType));
                    linkedResource.setContentId(StringHelper.concat(new String[]{MessageConverter.contentIdPrefix, resourceId}));
                    converted.linkedResourceList.addItem(linkedResource);
                }
            }
        } else if (StringHelper.indexOfOrdinal(lower, MessageConverter.objectStartMarker) != -1) {
            // Each pass starts searching from the previous pass's data-marker position.
            int previousObjEndIndex = 0;
            while (previousObjEndIndex != -1) {
                int objStartIndex = StringHelper.indexOf(lower, MessageConverter.objectStartMarker,
                        previousObjEndIndex);
                if (objStartIndex == -1) {
                    return;
                }

                // The data marker is tried first, then the alternate marker.
                previousObjEndIndex = StringHelper.indexOf(lower, MessageConverter.dataMarker, objStartIndex);

                if (previousObjEndIndex == -1) {
                    previousObjEndIndex = StringHelper.indexOf(lower, MessageConverter.alternateDataMarker, objStartIndex);
                }
                if (previousObjEndIndex == -1) {
                    // With both markers missing, previousObjEndIndex is -1, so this continue ends
                    // the loop through its condition.
                    continue;
                }
                // The picture runs from after the next space up to the next "}".
                int pictureStartIndex = StringHelper.indexOf(lower, " ", previousObjEndIndex) + 1;
                int pictureEndIndex = StringHelper.indexOf(lower, "}", previousObjEndIndex);

                if ((pictureStartIndex != -1) && (pictureEndIndex != -1) && (pictureEndIndex > pictureStartIndex)) {
                    // Objects found this way are added without a content id.
                    byte[] pictureData = hexToBytes(StringHelper.substring(text, pictureStartIndex, pictureEndIndex - pictureStartIndex));
                    LinkedResource linkedResource = new LinkedResource(new MemoryStream(pictureData));
                    linkedResource.setContentType(new ContentType(objectMimeType));
                    converted.linkedResourceList.addItem(linkedResource);
                }
            }
        }
    }

    // Convert Hex wrapper to bytes
    private static byte[] hexToBytes(String str) {
        // Each pair of characters becomes one byte, parsed in base 16. Example: "0A1B" fills a
        // two-byte buffer with 0x0A and 0x1B.
        int len = str.length();
        byte[] buffer = new byte[len / 2];
        for (int x = 0; x < len; x += 2) {
            // grab the hex in pairs
            String output = StringHelper.substring(str, x, 2);
            // convert hex to decimal
            buffer[x / 2] = Base64Util.parseByte(output, 16);
        }

        return buffer;
    }


    /**
     * A content-id attachment whose disposition equals this value skips the linked-resource
     * choices in copyAttachment and becomes a plain attachment.
     */
    private static final String skippedDisposition = zblm.a(new byte[]{});
    /**
     * Marker for the start of an object in the lowercase RTF text, used by extractRtfObjects.
     */
    private static final String objectStartMarker = zblm.a(new byte[]{});
    /**
     * First marker tried for the start of hex picture data.
     */
    private static final String dataMarker = zblm.a(new byte[]{});
    /**
     * Second marker, tried when the first data marker is missing.
     */
    private static final String alternateDataMarker = zblm.a(new byte[]{});
    /**
     * Its presence selects the raw-bytes route in extractRtfObjects and marks where each object's
     * size text begins.
     */
    private static final String sizeMarker = zblm.a(new byte[]{});
    /**
     * Marks where an object's resource id text begins.
     */
    private static final String resourceIdMarker = zblm.a(new byte[]{});
    /**
     * MIME type given to every resource created by extractRtfObjects.
     */
    private static final String objectMimeType = zblm.a(new byte[]{});

    /**
     * Prefix joined with an RTF resource id to form a content id, both for the duplicate check and
     * for the new resource.
     */
    private static final String contentIdPrefix = zblm.a(new byte[]{});
    /**
     * Text that replaceAttachmentPlaceholders replaces; it is written back when a document name is
     * missing.
     */
    private static final String placeholderMarker = zblm.a(new byte[]{});

    /// <summary>
    /// Replaces embedded object placeholders with the names of the embedded documents.
    /// </summary>
    /// <param name="msg">MapiMessage object.</param>
    /// <returns>String with placeholders.</returns>
    private String replaceAttachmentPlaceholders(MapiMessage msg, String html) {
        // A new collection holding only the attachments with object data; placeholders are paired
        // with these in order.
        MapiAttachmentCollection attachments = new MapiAttachmentCollection(msg);
        // only attachments with object data are used for placeholders
        if (msg.getAttachments().size() > 0) {

            for (MapiAttachment attachment : msg.getAttachments()) {
                if (attachment.getObjectData() != null) {
                    attachments.addMapiAttachment(attachment);
                }
            }
        }

        if (attachments.size() > 0) {
            try {
                // A non-empty plain body must contain at least one regex match for the HTML to
                // change; an empty plain body skips this check.
                String body = msg.getBody();
                if (!StringHelper.isNullOrEmpty(body)) {
                    // Leave the body unchanged when the text body has no placeholders
                    RegexResult document = RegexRunner.matches(new CharsetConverter(zblm.a(new byte[]{})), new ParserInput(body));
                    if (document.isTimedOut() || document.getMatches().count() == 0) {
                        return html;
                    }
                }

                // The builder's capacity is the HTML length plus 50.
                TextBuilder sb = new TextBuilder(html.length() + 50);
                int startIndex = 0;
                int counter = 0;
                int placeholderStart = StringHelper.indexOfFrom(html, placeholderMarker, startIndex);
                // Placeholders are replaced in order, one per collected attachment, and extra
                // placeholders stay. Example: three placeholders and two attachments leave the
                // third unchanged.
                while ((placeholderStart >= 0) && (counter < attachments.size())) {
                    sb.append(StringHelper.substring(html, startIndex, placeholderStart - startIndex));
                    // A document name is formatted and HTML-encoded; without one, the marker is
                    // written back.
                    if (attachments.get_Item(counter) != null &&
                            attachments.get_Item(counter).getObjectData().getDocumentName() != null) {
                        sb.append(HttpUtility.encodeHtml(StringHelper.format(zblm.a(new byte[]{}),
                                new Object[]{attachments.get_Item(counter).getObjectData().getDocumentName()})));
                    } else {
                        sb.append(MessageConverter.placeholderMarker);
                    }

                    counter++;
                    // The search resumes right after the replaced marker.
                    startIndex = placeholderStart + MessageConverter.placeholderMarker.length();
                    placeholderStart = StringHelper.indexOfFrom(html, placeholderMarker, startIndex);
                }

                // Add remainder of HTML body.
                sb.append(StringHelper.substringFrom(html, startIndex));
                // The text after the last handled placeholder was appended just before this
                // return.
                return sb.toString();
            } catch (RuntimeException ex) {
                // If process breaks here then return the original message body.
                return html;
            }
        }

        return html;
    }

    /**
     * Returns false when the checked text contains "<", ">" and "</", and true otherwise. The
     * check runs on group 1 of the first regex match when there is one, and on the whole text
     * otherwise. Example: "<p>x</p>" gives false.
     */
    private boolean isHtmlContent(String htmlBody) {
        RegexResult document = RegexRunner.matches(new CharsetConverter(zblm.a(new byte[]{}), 66), new ParserInput(htmlBody));
        if (!document.isTimedOut() && document.getMatches().count() > 0) {
            String docType = document.getMatches().get(0).getGroups().get(1).getValue();
            return !(StringHelper.contains(docType, "<") && StringHelper.contains(docType, ">") &&
                    StringHelper.contains(docType, "</"));
        }

        return !(StringHelper.contains(htmlBody, "<") && StringHelper.contains(htmlBody, ">") &&
                StringHelper.contains(htmlBody, "</"));
    }

    /**
     * Called by setHtmlBodyWithResources when resource matching is abandoned; without a handler it
     * does nothing.
     */
    final void fireTimeoutReached(MailMessage message) {
        if (timeoutHandler != null) {
            // The handler receives the message and a null second argument.
            timeoutHandler.invoke(message, null);
        }
    }

    // Maps address and MIME types to switch indexes
    private static final ContactSchema defaultSettings = new ContactSchema(
            zblm.a(new byte[]{}),
            "",
            zblm.a(new byte[]{}));
}
