/*
 * Builds a reply or forward from an existing message, either a MailMessage or a MapiMessage, with
 * one matching group of private helpers for each type. Subclasses implement buildResponse, and the
 * package-level applyToMessage methods fill a response according to the addition mode. The modes
 * are: response text only; response text plus the original message as an attachment; or response
 * text passed through a RepeatWriter that quotes the original. For quoting, buildQuoteHeader seeds
 * a writer from the original body and feeds it the header fields in a fixed order (subject, CC,
 * To, date, sender). fillResponseBody then runs the response text through that writer.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.io.MemoryStream;

public abstract class ResponseMessageBuilder {
    /**
     * Decoded string that is passed through the writer as the last piece of every quote header, in
     * both buildQuoteHeader variants.
     */
    private static final String separator = StringDecoder.decode(new byte[] {});
    /**
     * Selects the behaviour in both applyToMessage methods. The value 0 (the default) writes the
     * body only, 1 also attaches the original, and 2 quotes the original; any other value writes
     * no body.
     */
    private int additionMode = 0;
    private MailAddress sender;
    /**
     * Text of the response that both fillResponseBody variants place in the body, either as it
     * stands or after writerStrategy.transform.
     */
    private String responseText = StringUtil.EMPTY;

    public final int getAdditionMode() {
        return this.additionMode;
    }

    public final void setAdditionMode(int value) {
        this.additionMode = value;
    }

    public final MailAddress getSender() {
        return this.sender;
    }

    public final void setSender(MailAddress value) {
        this.sender = value;
    }

    public final String getResponseText() {
        return this.responseText;
    }

    public final void setResponseText(String value) {
        this.responseText = value;
    }

    public abstract MailMessage buildResponse(MailMessage messageSource);
    public abstract MapiMessage buildResponse(MapiMessage messageSource);

    /**
     * Dispatches on the addition mode. With an unknown mode nothing is written, so the response
     * keeps whatever body it already had.
     */
    final void applyToMessage(MailMessage originalMessage, MailMessage responseMessage) {
        switch (getAdditionMode()) {
            case 0:
                fillResponseBody(originalMessage, responseMessage, null);
                break;
            case 1:
                // The original is attached before the body is set, so the attachment is already
                // present when fillResponseBody copies linked resources.
                attachOriginal(originalMessage, responseMessage);
                fillResponseBody(originalMessage, responseMessage, null);
                break;
            case 2:
                // The quote header must be fully built before fillResponseBody runs, because that
                // method calls transform on the finished writer.
                fillResponseBody(originalMessage, responseMessage, buildQuoteHeader(originalMessage));
                break;
            default:
                break;
        }
    }

    /**
     * Serializes the original to EML in memory and adds that stream as an attachment named after
     * the original subject, with a decoded third argument.
     */
    private void attachOriginal(MailMessage originalMessage, MailMessage responseMessage) {
        MemoryStream emlStream = new MemoryStream();
        originalMessage.saveEml(emlStream);
        responseMessage.getAttachments().addItem(new Attachment(emlStream, originalMessage.getSubject(), StringDecoder.decode(new byte[] {})));
    }

    /**
     * The body format follows the original: an HTML original gives an HTML body, any other
     * original gives a plain body. A null writerStrategy means the response text is used
     * unchanged.
     */
    private void fillResponseBody(MailMessage originalMessage, MailMessage responseMessage, RepeatWriter writerStrategy) {
        if (originalMessage.isBodyHtml()) {
            responseMessage.setHtmlBody(writerStrategy != null ? writerStrategy.transform(getResponseText()) : getResponseText());
            responseMessage.isBodyHtml(true);

            // Copies only those linked resources of the original HTML view whose content id occurs
            // in the original HTML body. This happens only when both messages have an HTML view.
            AlternateView oldHtmlView = originalMessage.findHtmlView();
            if (oldHtmlView != null) {
                AlternateView newHtmlView = responseMessage.findHtmlView();
                if (newHtmlView != null) {
                    for (LinkedResource linkedResource : oldHtmlView.getLinkedResources()) {
                        if (StringUtil.contains(originalMessage.getHtmlBody(), linkedResource.getContentId())) {
                            newHtmlView.getLinkedResources().addItem((linkedResource).readContentString());
                        }
                    }
                }
            }
        } else {
            responseMessage.setBody(writerStrategy != null ? writerStrategy.transform(getResponseText()) : getResponseText());
        }

        // When quoting, the original's message-level linked resources are also copied. The same
        // content-id test against the original HTML body is applied, even when the body is plain.
        if (writerStrategy != null) {
            for (LinkedResource linkedResource : originalMessage.getLinkedResources()) {
                if (StringUtil.contains(originalMessage.getHtmlBody(), linkedResource.getContentId())) {
                    responseMessage.getLinkedResources().addItem(linkedResource.readContentString());
                }
            }
        }
    }

    /**
     * Each field is formatted, passed through writer.transform, and the result replaces the
     * writer's separator. The order of these calls therefore fixes the order of the header lines.
     */
    private RepeatWriter buildQuoteHeader(MailMessage originalMessage) {
        RepeatWriter writer = RepeatWriterFactory.create(originalMessage.isBodyHtml() ? 1 : 0);
        // The writer is first seeded with the original body, HTML or plain to match the factory
        // argument chosen above.
        writer.setSeparator(originalMessage.isBodyHtml() ? originalMessage.getHtmlBody() : originalMessage.getBody());
        writer.setTrailing(true);
        writer.setOffset(0);
        // The count is 2 while the subject is transformed, then 0 for the following fields, and
        // set back to 2 before the writer is returned.
        writer.setCount(2);
        writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { originalMessage.getSubject() })));
        writer.setCount(0);

        // CC and To are added only when their lists are non-empty. For HTML originals the address
        // lists go through stripAngleBrackets.
        if (originalMessage.getCC().size() > 0) {
            String cc = originalMessage.isBodyHtml() ? stripAngleBrackets(originalMessage.getCC().toAddressListString()) : originalMessage.getCC().toAddressListString();
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { cc })));
        }

        if (originalMessage.getTo().size() > 0) {
            String to = originalMessage.isBodyHtml() ? stripAngleBrackets(originalMessage.getTo().toAddressListString()) : originalMessage.getTo().toAddressListString();
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { to })));
        }

        // The date is always included and is formatted with a culture looked up by a decoded name.
        writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { originalMessage.getDateTime().toString(CultureInfo.getCultureInfo(StringDecoder.decode(new byte[] {})))})));

        // Without a display name only the bare address is shown. Otherwise the display name is
        // shown together with the angle-address form.
        if (StringUtil.isNullOrEmpty(originalMessage.getFrom().getDisplayName())) {
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { originalMessage.isBodyHtml() ? stripAngleBrackets(originalMessage.getFrom().getAddress()) : originalMessage.getFrom().getAddress() })));
        } else {
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { originalMessage.getFrom().getDisplayName(), originalMessage.isBodyHtml() ? stripAngleBrackets(originalMessage.getFrom().toAngleAddressString()) : originalMessage.getFrom().toAngleAddressString() })));
        }

        // Closing step: the constant separator is transformed, and the count is restored to 2 so
        // the writer is ready for the response text.
        writer.setSeparator(writer.transform(separator));
        writer.setCount(2);
        return writer;
    }

    /**
     * Returns empty for null or empty input. Otherwise it replaces every "<" and every ">" with a
     * decoded replacement string.
     */
    private static String stripAngleBrackets(String address) {
        if (StringUtil.isNullOrEmpty(address)) return StringUtil.EMPTY;
        return StringUtil.replace(
                StringUtil.replace(
                        address,
                        "<",
                        StringDecoder.decode(new byte[] {})),
                ">",
                StringDecoder.decode(new byte[] {}));

    }

    /**
     * Same mode dispatch as the MailMessage overload, but here the message flags are set after
     * every mode, including unknown ones.
     */
    final void applyToMessage(MapiMessage originalMessage, MapiMessage responseMessage) {
        switch (getAdditionMode()) {
            case 0:
                fillResponseBody(originalMessage, responseMessage, null);
                break;
            case 1:
                attachOriginal(originalMessage, responseMessage);
                fillResponseBody(originalMessage, responseMessage, null);
                break;
            case 2:
                fillResponseBody(originalMessage, responseMessage, buildQuoteHeader(originalMessage));
                break;
            default:
                break;
        }

        responseMessage.setMessageFlags(8L);
    }

    /**
     * Adds the original MapiMessage itself to the attachments under its subject.
     */
    private void attachOriginal(MapiMessage originalMessage, MapiMessage responseMessage) {
        responseMessage.getAttachments().add(originalMessage.getSubject(), originalMessage);
    }

    /**
     * Attachments are copied only when quoting. The body is set in the original's body type, so a
     * plain, HTML or RTF original gets a reply in the same form.
     */
    private void fillResponseBody(MapiMessage originalMessage, MapiMessage responseMessage, RepeatWriter writerStrategy) {
        if (writerStrategy != null) {
            for (MapiAttachment att : originalMessage.getAttachments()) {
                // 0x3712001E || 0x3712001F
                String name = att.getPropertyString(923926558L);
                if (name == null) {
                    name = att.getPropertyString(923926559L);
                }
                if (name == null) {
                    name = !StringUtil.isNullOrEmpty(att.getLongFileName()) ? att.getLongFileName() : att.getFileName();
                }
                // An attachment is skipped when no name is found by any of the three lookups, or
                // when it has no binary data.
                if (StringUtil.isNullOrEmpty(name) || att.getBinaryData() == null) continue;

                String fileName = att.getLongFileName();
                if (fileName == null) {
                    fileName = att.getFileName();
                }
                // Fallback file name built from the 1-based position in the original list. For
                // example, the third attachment formats the value 3.
                if (fileName == null) {
                    fileName = StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] {TypeCaster.box(originalMessage.getAttachments().indexOfItem(att) + 1)});
                }

                responseMessage.getAttachments().add(fileName, att.getBinaryData());

                // 0x3712001E, or 0x3712001F for a Unicode store
                int flag = (responseMessage.isStoreUnicodeOk()) ? 1: 0;
                MapiProperty property = new MapiProperty(923926558L + flag, responseMessage.getStringEncoding().encode(name));
                // add appends to the end, so the item at size-1 is the attachment just added.
                responseMessage.getAttachments().get_Item(responseMessage.getAttachments().size() - 1).setProperty(property);
                MapiProperty attachmentLinkId = att.getProperties().get_Item(2147352587L);
                // The link flag is copied as 1 only when the original property is present and
                // true.
                if (attachmentLinkId != null && attachmentLinkId.getBoolean()) {
                    responseMessage.getAttachments().get_Item(responseMessage.getAttachments().size() - 1).setProperty(MapiProperty.createMapiPropertyFromLong(2147352587L, 1L)); // 0x7FFE000B
                }
            }
        }

        responseMessage.setBodyContent(
                writerStrategy != null ? writerStrategy.transform(getResponseText()) : getResponseText(),
                originalMessage.getBodyType());
    }

    /**
     * The factory receives the body type, and the writer is seeded with the body of that type. A
     * body type other than 0, 1 or 2 leaves the seed unset.
     */
    private RepeatWriter buildQuoteHeader(MapiMessage originalMessage) {
        RepeatWriter writer = RepeatWriterFactory.create(originalMessage.getBodyType());
        switch (originalMessage.getBodyType()) {
            case 0:
                writer.setSeparator(originalMessage.getBody());
                break;
            case 1:
                writer.setSeparator(originalMessage.getBodyHtml());
                break;
            case 2:
                writer.setSeparator(originalMessage.getBodyRtf());
                break;
            default:
                break;
        }

        writer.setTrailing(true);
        writer.setOffset(0);
        writer.setCount(2);
        writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { originalMessage.getSubject() })));
        writer.setCount(0);

        TextBuilder to = new TextBuilder();
        TextBuilder cc = new TextBuilder();
        // Recipient type 1 is collected as To and type 2 as CC. Every other type is ignored.
        for (MapiRecipient recipient : originalMessage.getRecipients()) {
            switch (recipient.getRecipientType()) {
                case 1:
                    to.append(StringUtil.concat(
                            new String[] { recipient.getEmailAddress(), ", " }));
                    break;
                case 2:
                    cc.append(StringUtil.concat(
                            new String[] { recipient.getEmailAddress(), ", " }));
                    break;
                default:
                    break;
            }
        }

        if (cc.getLength() > 0) {
            // Removes the trailing ", " left by the loop. For example, "a@x, b@y, " becomes "a@x,
            // b@y".
            cc.remove(cc.getLength() - 2, 2);
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { cc.toString() })));
        }

        if (to.getLength() > 0) {
            to.remove(to.getLength() - 2, 2);
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { to.toString() })));
        }

        // The date line is written only when the returned DateTime differs from MinValue.
        if (DateTime.op_Inequality(originalMessage.createDefaultNamedPropertyMapping(), DateTime.MinValue)) {
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { originalMessage.createDefaultNamedPropertyMapping().toString(CultureInfo.getCultureInfo(StringDecoder.decode(new byte[] {}))) })));
        }

        // An empty sender name gives an address-only line. Otherwise both the name and the address
        // are formatted.
        if (StringUtil.isNullOrEmpty(originalMessage.getSenderName())) {
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { originalMessage.getSenderEmailAddress() })));
        } else {
            writer.setSeparator(writer.transform(StringUtil.format(StringDecoder.decode(new byte[] {}), new Object[] { originalMessage.getSenderName(), originalMessage.getSenderEmailAddress() })));
        }

        writer.setSeparator(writer.transform(separator));
        writer.setCount(2);
        return writer;
    }
}
