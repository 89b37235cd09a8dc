/*
 * Computes up to three suffixes with parseHeaderParts and appends them to the subject, HTML body
 * and plain body of either a MailMessage or a MAPI item. parseHeaderParts gets a payload from the
 * owner object through SignedPayload.extractPayload. Status 1 builds the suffixes from that
 * payload's text. Status 0 builds them from ProductInfo, but only when LicenseLoader reports
 * status 0. Any other status leaves all three null, so nothing is changed. The subject is skipped
 * when it already ends with its suffix, and the plain body when it already contains marker.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;

class MessageHeaderSync {
    /**
     * Format string for the HTML suffix; both branches of parseHeaderParts fill it with two
     * arguments.
     */
    private static final String format = StringDecoder.decode(new byte[]{});
    /**
     * Text whose presence in the plain body stops the plain suffix from being added;
     * writeBodyFormat also compares the RTF body against it.
     */
    private static final String marker = StringDecoder.decode(new byte[]{});

    static void applyToMessage(MailMessage mailMessage) {
        // Read-only messages are returned untouched, before any payload is parsed.
        if (com.aspose.email.internal.ky.TypeCaster.isInstanceOf(mailMessage, ReadOnlyMailMessage.class))
            return;

        String subject = null;
        String body = null;
        String plain = null;
        // One-element arrays act as out-parameters; parseHeaderParts resets each to null first, so
        // the initial values never matter.
        String[] aux1 = new String[] { subject };
        String[] aux2 = new String[] { body };
        String[] aux3 = new String[] { plain };
        MessageHeaderSync.parseHeaderParts(mailMessage.getMimeOwner(), mailMessage.bodyInternal, aux1, aux2, aux3);
        subject = aux1[0];
        body = aux2[0];
        plain = aux3[0];
        // Appends only to a non-empty subject that does not already end with the suffix; e.g.
        // subject "Hi" plus suffix "X" becomes "HiX", and a second call sees the ending and stops.
        if (subject != null && StringUtil.endsWith(mailMessage.getSubject(), subject) == false && StringUtil.isEmpty(mailMessage.getSubject()) == false)
            mailMessage.setSubject(StringUtil.concat(new String[] { mailMessage.getSubject(), subject }));
        // The HTML suffix requires isBodyContentChecked and an existing HTML body that differs
        // from the suffix; the builder is seeded with the current HTML body and count 1 before it
        // transforms the suffix into the new body.
        if (body != null && mailMessage.isBodyContentChecked && mailMessage.htmlBodyInternal != null && StringUtil.isEqual(mailMessage.htmlBodyInternal, body) == false) {
            HtmlBuilder htmlBuilder = new HtmlBuilder();
            htmlBuilder.append(mailMessage.getHtmlBody());
            htmlBuilder.setCount(1);
            mailMessage.setHtmlBody(htmlBuilder.transform(body));
        }

        // The (short) 5 argument is passed through unchanged to indexOfValue.
        if (plain != null && mailMessage.bodyInternal != null &&
                StringUtil.indexOfValue(mailMessage.bodyInternal, marker, (short) 5) == -1) {
            AffixedStringBuilder plainBuilder = new AffixedStringBuilder();
            plainBuilder.append(mailMessage.bodyInternal);
            plainBuilder.setCount(1);
            mailMessage.setBody(plainBuilder.transform(plain));
        }
    }

    /**
     * Unlike applyToMessage there is no read-only check, and a null subject is tested explicitly
     * before endsWith.
     */
    static void applyToMapiItem(MapiMessageItemBase messageItem) {
        String subject = null;
        String body = null;
        String plain = null;
        String[] aux1 = new String[] { subject };
        String[] aux2 = new String[] { body };
        String[] aux3 = new String[] { plain };
        MessageHeaderSync.parseHeaderParts(messageItem.getHolder(), messageItem.getBodyText(), aux1, aux2, aux3);
        subject = aux1[0];
        body = aux2[0];
        plain = aux3[0];
        if (subject != null && messageItem.getSubject() != null
                && StringUtil.endsWith(messageItem.getSubject(), subject) == false && StringUtil.isEmpty(messageItem.getSubject()) == false)
            messageItem.setSubject(StringUtil.concat(new String[] { messageItem.getSubject(), subject }));

        // The body suffix goes to writeBodyFormat, which picks the HTML or RTF path from the
        // item's body type.
        if (body != null)
            MessageHeaderSync.writeBodyFormat(messageItem, body);

        if (plain != null && messageItem.getBody() != null
                && StringUtil.indexOfValue(messageItem.getBody(), marker, (short) 5) == -1)
            MessageHeaderSync.writeBodyProperty(messageItem, plain);
    }

    /**
     * Builds the new plain body from the current body and the suffix, then encodes it with
     * TextEncoding.unicode() when the store accepts Unicode, or else with the item's code page,
     * and stores the raw bytes as a property.
     */
    private static void writeBodyProperty(MapiMessageItemBase messageItem, String text) {
        AffixedStringBuilder plainBuilder = new AffixedStringBuilder();
        plainBuilder.append(messageItem.getBody());
        plainBuilder.setCount(1);
        text = plainBuilder.transform(text);

        boolean unicode = messageItem.isStoreUnicodeOk();
        byte[] bytes = unicode
                ? com.aspose.email.internal.text.TextEncoding.unicode().getBytes(text)
                : CodePages.encodingByCodePage(messageItem.getCodePage()).getBytes(text);
        // the property tag's low bit selects the Unicode string type
        messageItem.setProperty(new MapiProperty(268435486L + (unicode ? 1 : 0), bytes));
    }

    /**
     * Body type 1 rewrites from the current HTML: the result is normalized, stored through
     * setBodyRtf, and property 269680898 is removed. Otherwise the suffix is encoded with the body
     * encoding, and the RTF is rewritten unless it is non-empty and equal to marker. Both paths do
     * nothing when the HTML already equals the suffix.
     */
    private static void writeBodyFormat(MapiMessageItemBase messageItem, String html) {
        if (messageItem.getBodyType() == 1 && StringUtil.isEqual(messageItem.getBodyHtml(), html) == false) {
            RepeatWriter htmlBuilder = RepeatWriterFactory.create(1);
            htmlBuilder.setSeparator(messageItem.getBodyHtml());
            htmlBuilder.setCount(1);
            messageItem.setBodyRtf(HeaderDetector.normalizeText(htmlBuilder.transform(html)), false);
            messageItem.removeProperty(269680898L);
        } else if (StringUtil.isEqual(messageItem.getBodyHtml(), html) == false) {
            RepeatWriter rtfBuilder = RepeatWriterFactory.create(2);
            rtfBuilder.setSeparator(messageItem.getBodyRtf());
            rtfBuilder.setCount(1);
            html = HeaderDetector.encodeTextSafe(html, messageItem.getBodyEncoding());
            if (StringUtil.isEmpty(messageItem.getBodyRtf()) ||
                    StringUtil.isEqual(messageItem.getBodyRtf(), marker) == false)
                messageItem.setBodyRtf(rtfBuilder.transform(html), false);
        }
    }

    /**
     * owner must be a SignedPayload, because the cast on the extractPayload call throws
     * ClassCastException for any other type.
     */
    static void parseHeaderParts(
            Object owner,
            String bodyText,
            String[] subjectSuffix,
            String[] htmlSuffix,
            String[] plainSuffix) {
        // Resetting all three outputs means that a status other than 0 or 1 returns three nulls.
        subjectSuffix[0] = null;
        htmlSuffix[0] = null;
        plainSuffix[0] = null;
        byte[][] dataHolder = new byte[][] { null };
        int status = SignedPayload.extractPayload((SignedPayload) owner, dataHolder);
        byte[] data = dataHolder[0];

        if (status == 1) {
            // The payload bytes are turned into text by ProductInfo.fromBytes, then a replacement
            // is applied and the result is lowercased.
            String entryText = StringUtil.toLowerCase(
                    StringUtil.replace(
                            ProductInfo.fromBytes(data),
                            StringDecoder.decode(new byte[]{}),
                            StringDecoder.decode(new byte[]{})));

            // A null result becomes empty so that the format calls below always receive a value.
            if (entryText == null)
                entryText = StringUtil.EMPTY;

            String value = entryText;
            subjectSuffix[0] = StringUtil.format(StringDecoder.decode(new byte[]{}), new Object[] { value });
            htmlSuffix[0] = StringUtil.format(format, new Object[] { value, StringUtil.EMPTY });

            // The plain suffix also carries the machine name, and it is produced only when body
            // text exists and differs from the payload value.
            if (bodyText != null && StringUtil.isEqual(bodyText, value) == false)
                plainSuffix[0] = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[] { value, com.aspose.email.internal.b.EnvironmentInfo.getMachineName() });

        } else if (status == 0) {
            // Under status 0, all three suffixes stay null unless the license status is also 0.
            int licenseStatus = LicenseLoader.getLicenseStatus();

            if (licenseStatus == 0) {
                String productName = ProductInfo.getProductName();
                String versionText = StringUtil.format(StringDecoder.decode(new byte[]{}),
                        new Object[] { ProductInfo.getVersion(), ProductInfo.getBuild() });

                subjectSuffix[0] = productName;
                htmlSuffix[0] = StringUtil.format(format, new Object[] { ProductInfo.getHost(), versionText });

                // The body is compared with the lowercased host, the same form that is put into
                // the plain suffix.
                if (bodyText != null && StringUtil.isEqual(bodyText, StringUtil.toLowerCase(ProductInfo.getHost())) == false) {
                    String versionSuffix = StringUtil.format(StringDecoder.decode(new byte[]{}),
                            new Object[] { ProductInfo.getVersion(), ProductInfo.getBuild() });
                    plainSuffix[0] = StringUtil.format(StringDecoder.decode(new byte[]{}),
                            new Object[] { StringUtil.toLowerCase(ProductInfo.getHost()), com.aspose.email.internal.b.EnvironmentInfo.getMachineName(), versionSuffix });
                }
            }

        }
    }
}
