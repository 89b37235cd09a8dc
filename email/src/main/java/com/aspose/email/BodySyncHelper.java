/*
 * Adds notice text to a message's subject and bodies, for both MailMessage and MAPI items.
 * computeSyncValues reads a payload from a sync object and fills three one-element arrays with a
 * subject suffix, an HTML snippet and a text snippet, leaving a slot null when that part should
 * not change. The two sync methods then apply each non-null value, and each step first checks
 * whether the text is already there so that repeated calls add it only once.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.System.StringComparison;

class BodySyncHelper {
    /**
     * Format of the text added to the html body.
     */
    private static final String htmlTemplate = ByteStringHelper.decode(new byte[] {});
    /**
     * Marker searched for in the text and RTF bodies.
     */
    private static final String bodyMarker = ByteStringHelper.decode(new byte[] {});

    /**
     * Synchronizes the subject and bodies.
     *
     * @param message The message.
     */
    static void syncMailMessage(MailMessage message) {
        // Read-only messages are left untouched.
        if(!com.aspose.email.internal.ky.TypeConverter.isInstance(message, ReadOnlyMailMessage.class))
        {
            String subject = null, htmlBody = null, body = null;
            // One-element arrays act as output parameters for computeSyncValues and are read back
            // right after the call.
            String[] tempVar = { subject };
            String[] tempVar2 = { htmlBody };
            String[] tempVar3 = { body };
            BodySyncHelper.computeSyncValues(message.getLock(), message.textBody, tempVar,
                    tempVar2, tempVar3);
            subject = tempVar[0];
            htmlBody = tempVar2[0];
            body = tempVar3[0];  
            // The suffix is appended only when the subject is non-empty and does not already end
            // with it; for example, a subject "Hi" with suffix " X" becomes "Hi X", and a second
            // call leaves it unchanged.
            if ((subject != null) && (!StringHelper.endsWith(message.getSubject(), subject)) &&
                    !StringHelper.isNullOrEmpty(message.getSubject())) {
                message.setSubject(StringHelper.concat(new String[] { message.getSubject(), subject }));
            }

            // The snippet is inserted only into an existing HTML body that does not already
            // contain it.
            if ((htmlBody != null) && message.hasHtmlBody && (message.htmlBody != null) &&
                    (!StringHelper.contains(message.htmlBody, htmlBody))) {
                HtmlSnippetInserter buffer = new HtmlSnippetInserter();
                buffer.setText(message.getHtmlBody());
                buffer.setRepeatCount(1);
                message.setHtmlBody(buffer.encodeText(htmlBody));
            }

            // The text snippet is merged only when the bodyMarker is absent, with case ignored, so
            // an earlier merge is not repeated.
            if ((body != null) && (message.textBody != null) &&
                    (StringHelper.indexOf(message.textBody, BodySyncHelper.bodyMarker, StringComparison.OrdinalIgnoreCase) == -1)) {
                WrappingEncoder wrapper = new WrappingEncoder();
                wrapper.setText(message.textBody);
                wrapper.setRepeatCount(1);
                message.setBody(wrapper.encodeText(body));
            }  
        }
    }

    /**
     * Synchronizes the subject and bodies.
     *
     * @param message The message.
     */
    static void syncMapiItem(MapiMessageItemBase message) {
        String subject = null, htmlBody = null, body = null;
        String[] tempVar = new String[] { subject };
        String[] tempVar2 = new String[] { htmlBody };
        String[] tempVar3 = new String[] { body };
        // Only a MapiMessage provides a context; any other item passes null as the sync root.
        BodySyncHelper.computeSyncValues(message instanceof MapiMessage ? ((MapiMessage) message).getContext() : null, message.getBody(), tempVar,
                tempVar2, tempVar3);
        subject = tempVar[0];
        htmlBody = tempVar2[0];
        body = tempVar3[0];
        if ((subject != null) && (message.getSubject() != null) &&
                (!StringHelper.endsWith(message.getSubject(), subject)) && !StringHelper.isNullOrEmpty(message.getSubject())) {
            message.setSubject(StringHelper.concat(new String[] { message.getSubject(), subject }));
        }

        if (htmlBody != null) {
            BodySyncHelper.updateBody(message, htmlBody);
        }

        if ((body != null) && (message.getBody() != null) &&
                (StringHelper.indexOf(message.getBody(), BodySyncHelper.bodyMarker, StringComparison.OrdinalIgnoreCase) == -1)) {
            // The merged text is written as a raw MAPI property rather than through setBody.
            BodySyncHelper.storeBodyProperty(message, body);
        }
    }

    /**
     * Sets the body property.
     *
     * @param message The message.
     * @param body    The body.
     */
    private static void storeBodyProperty(MapiMessageItemBase message, String body) {
        WrappingEncoder wrapper = new WrappingEncoder();
        wrapper.setText(message.getBody());
        wrapper.setRepeatCount(1);
        String mergedBody = wrapper.encodeText(body);
        byte bodyBytes[];
        // The Unicode flag picks both the byte encoding and the property tag, so the bytes and the
        // tag always agree.
        boolean isUnicodeOk = message.isStoreUnicodeOk();
        if (isUnicodeOk) {
            bodyBytes = com.aspose.email.internal.text.Encodings.getUnicode().getBytes(mergedBody);
        } else {
            bodyBytes = EncodingHelper.getEncodingByCodePage(message.getCodePage()).getBytes(mergedBody);
        }

        // the unicode variant of the body tag is one higher
        message.setProperty(new MapiProperty(268435486L + (isUnicodeOk ? 1 : 0), bodyBytes));
    }

    /**
     * Inserts the html text into the RTF body.
     *
     * @param message The message.
     * @param body    The html body.
     */
    private static void updateBody(MapiMessageItemBase message, String body) {
        // Body type 1 works from the HTML body: the snippet is merged into it, and the result is
        // normalized and stored as the RTF body.
        if ((message.getBodyType() == 1) && (!StringHelper.contains(message.getBodyHtml(), body))) {
            PatternEncoder decoder = PatternEncoderFactory.create(1);
            decoder.setText(message.getBodyHtml());
            decoder.setRepeatCount(1);
            String rtf = decoder.encodeText(body);
            message.setBodyRtf(RtfConverter.normalizeAddress(rtf));
            // This property is removed once the RTF body has been rewritten from the HTML text.
            message.removeProperty(269680898L);
        } else if (!StringHelper.contains(message.getBodyHtml(), body)) {
            PatternEncoder decoder = PatternEncoderFactory.create(2);
            decoder.setText(message.getBodyRtf());
            decoder.setRepeatCount(1);
            // In the other case the HTML snippet is first converted into RTF text using the
            // message code page, then merged into the existing RTF body.
            String decodeString = RtfConverter.encodeText(body, EncodingHelper.getEncodingByCodePage(message.getCodePage()));
            // The RTF body is written only when it is empty or does not yet hold the bodyMarker.
            if (StringHelper.isNullOrEmpty(message.getBodyRtf()) ||
                    (!StringHelper.contains(message.getBodyRtf(), BodySyncHelper.bodyMarker))) {
                message.setBodyRtf(decoder.encodeText(decodeString));
            }  
        }
    }

    /**
     * Computes the subject and body values to be used.
     *
     * @param syncRoot     The sync root.
     * @param readableBody The readable body.
     * @param subject      The concatenate subject.
     * @param htmlBody     The html body.
     * @param body         The concatenate body.
     */
    static void computeSyncValues(Object syncRoot, String readableBody, String[] subject, String[] htmlBody,
                                  String[] body) {
        // All three outputs start as null, so a payload result other than 0 or 1, or a license
        // status other than 0, changes nothing in the message.
        subject[0] = null;
        htmlBody[0] = null;
        body[0] = null;
        byte[][] buffer = { null };

        // The return code picks the branch: 1 builds the notice from the payload bytes, and 0
        // falls back to the license status.
        int ret = SignedPayload.extractPayload((SignedPayload) syncRoot, buffer);
        byte[] bytes = buffer[0];

        if (ret == 1) {
            String content = LicenseNotice.decodeText(bytes);
            String encryptedFontColor = StringHelper.replace(content, ByteStringHelper.decode(new byte[] {}),
                ByteStringHelper.decode(new byte[] {}));
            content = StringHelper.trim(encryptedFontColor);
            // After the replace and trim, a null result is turned into an empty string so the
            // format calls below always get text.
            if (content == null) {
                content = StringHelper.empty;
            }
            subject[0] = StringHelper.format(ByteStringHelper.decode(new byte[] {}),
                    new Object[] { content });
            htmlBody[0] = StringHelper.format(BodySyncHelper.htmlTemplate,
                    new Object[] { content, StringHelper.empty });
            // The text snippet is produced only when a readable body exists and does not already
            // contain the content.
            if ((readableBody != null) && (!StringHelper.contains(readableBody, content))) {
                body[0] = StringHelper.format(
                        ByteStringHelper.decode(new byte[] {}),
                        new Object[] { content, com.aspose.email.internal.b.CaseOptions.getNewLine() });
            }
        } else if (ret == 0) {
            int status = LicenseLoader.getLicenseStatus();

            if (status == 0) {
                subject[0] = LicenseNotice.getSubjectText();
                String content = StringHelper.format(ByteStringHelper.decode(new byte[] {}),
                        new Object[] { LicenseNotice.getPrimaryText(), LicenseNotice.getSecondaryText() });
                htmlBody[0] = StringHelper.format(BodySyncHelper.htmlTemplate,
                        new Object[] { LicenseNotice.getBodyText(), content });
                // The check trims the body text so that surrounding whitespace does not stop a
                // match with text already present in the readable body.
                if ((readableBody != null) && (!StringHelper.contains(readableBody, StringHelper.trim(LicenseNotice.getBodyText())))) {
                    body[0] = StringHelper.format(
                            ByteStringHelper.decode(new byte[] {}),
                            new Object[] { StringHelper.trim(LicenseNotice.getBodyText()),
                                com.aspose.email.internal.b.CaseOptions.getNewLine(),
                                StringHelper.format(ByteStringHelper.decode(new byte[] {}),
                                    new Object[] { LicenseNotice.getPrimaryText(), LicenseNotice.getSecondaryText() }) });
                }  
            }
        }
    }
}
