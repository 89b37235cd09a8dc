/*
 * Appends notice text to the subject and bodies of a MailMessage or a MAPI item, with up to three
 * strings chosen by computeMessageStrings from the item's sync object. Both entry points pass that
 * object and the current plain body, read the results through one-element arrays, then skip each
 * part whose text is already present. A null string leaves that part unchanged, so when neither
 * status branch in computeMessageStrings matches, nothing is modified.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.b.Environment;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ky.TypeHelper;

class MessageListener {

    private static final String headerFormat = StringDecoder.decodeString(new byte[]{});

    private static final String emptyBodyMarker = StringDecoder.decodeString(new byte[]{});

    static void processMailMessage(MailMessage message) {
        // ExemptMailMessage instances are returned unchanged before any strings are computed.
        if (TypeHelper.canCastTo(message, ExemptMailMessage.class)) {
            return;
        }

        String appendSubject = null;
        String appendHTML = null;
        String appendText = null;
        // These one-element arrays act as out parameters; computeMessageStrings resets each slot
        // to null before it fills any of them.
        String[] subjectHolder = new String[]{appendSubject};
        String[] htmlHolder = new String[]{appendHTML};
        String[] textHolder = new String[]{appendText};
        computeMessageStrings(message.getSyncLock(), message.textBody, subjectHolder, htmlHolder, textHolder);
        appendSubject = subjectHolder[0];
        appendHTML = htmlHolder[0];
        appendText = textHolder[0];
        if (appendSubject != null) {
            // The subject is extended only when it is non-empty and is not exactly the appended
            // text, so an empty subject stays empty.
            if (!(StringHelper.equals(message.getSubject(), appendSubject))) {
                if (!(StringHelper.isNullOrEmpty(message.getSubject()))) {
                    message.setSubject(StringHelper.concat(new String[]{message.getSubject(), appendSubject}));
                }
            }
        }

        if (appendHTML != null && message.hasHtmlBody && message.htmlBody != null) {
            // The contains check keeps repeated processing from adding the same HTML text twice.
            if (!(StringHelper.contains(message.htmlBody, appendHTML))) {
                HtmlContentFormatter formatter = new HtmlContentFormatter();
                formatter.setText(message.getHtmlBody());
                formatter.setMode(1);
                message.setHtmlBody(formatter.wrapContent(appendHTML));
            }
        }

        if (appendText != null && message.textBody != null) {
            // The plain body is rewritten only when emptyBodyMarker is not found in it.
            if (StringHelper.indexOf(message.textBody, emptyBodyMarker, (short) 5) == -1) {
                WrappingTextFormatter formatter = new WrappingTextFormatter();
                formatter.setText(message.textBody);
                formatter.setMode(1);
                message.setBody(formatter.wrapText(appendText));
            }
        }

    }

    static void processMapiItem(MapiMessageItemBase item) {
        String appendSubject = null;
        String appendHTML = null;
        String appendText = null;
        String[] subjectHolder = new String[]{appendSubject};
        String[] htmlHolder = new String[]{appendHTML};
        String[] textHolder = new String[]{appendText};
        computeMessageStrings(item.getSyncToken(), item.getBodyText(), subjectHolder, htmlHolder, textHolder);
        appendSubject = subjectHolder[0];
        appendHTML = htmlHolder[0];
        appendText = textHolder[0];
        if (appendSubject != null) {
            // Unlike the MailMessage path, a null subject is checked for explicitly before the
            // comparison.
            if (item.getSubject() != null) {
                if (!(StringHelper.equals(item.getSubject(), appendSubject))) {
                    if (!(StringHelper.isNullOrEmpty(item.getSubject()))) {
                        item.setSubject(StringHelper.concat(new String[]{item.getSubject(), appendSubject}));
                    }
                }
            }
        }

        if (appendHTML != null) {
            // For MAPI items the HTML text is applied through the RTF body rather than through an
            // HTML body setter.
            setRtfBody(item, appendHTML);
        }

        if (appendText != null && item.getBody() != null) {
            if (StringHelper.indexOf(item.getBody(), emptyBodyMarker, (short) 5) == -1) {
                setPlainBodyProperty(item, appendText);
            }
        }

    }

    /**
     * Wraps the current body with the appended text and writes it back as a raw property. It uses
     * the Unicode encoding when the store accepts Unicode and the item's code page otherwise. The
     * tag is 268435487 for Unicode and 268435486 otherwise.
     */
    private static void setPlainBodyProperty(MapiMessageItemBase item, String appendText) {
        WrappingTextFormatter formatter = new WrappingTextFormatter();
        formatter.setText(item.getBody());
        formatter.setMode(1);
        String messageBody = formatter.wrapText(appendText);
        boolean unicode = item.isStoreUnicodeOk();
        byte[] encoded = unicode ? Encoding.getUnicode().encode(messageBody) : TextEncodingUtils.fromCodePage(item.getCodePage()).encode(messageBody);
        // 0x1000001E is the plain text body tag with 8-bit string type; adding 1 gives the Unicode string type
        item.setProperty(new MapiProperty((unicode ? 1L : 0L) + 268435486L, encoded));
    }

    private static void setRtfBody(MapiMessageItemBase item, String appendHTML) {
        // When the body type is 1, the HTML body is wrapped and stored as normalized RTF, and the
        // separate HTML property is dropped. Otherwise the existing RTF body is wrapped instead,
        // using the charset-decoded HTML text.
        if (item.getBodyType() == 1 && !StringHelper.contains(item.getBodyHtml(), appendHTML)) {
            BodyFormatter rtfFormatter = NodeFactory3.createForType(1);
            rtfFormatter.setText(item.getBodyHtml());
            rtfFormatter.setMode(1);
            item.setBodyRtf(MimeTextUtils.normalizeText(rtfFormatter.wrapContent(appendHTML)), false);
            // 0x10130102: binary HTML body property
            item.removeProperty(269680898L);
        } else if (!StringHelper.contains(item.getBodyHtml(), appendHTML)) {
            BodyFormatter rtfFormatter = NodeFactory3.createForType(2);
            rtfFormatter.setText(item.getBodyRtf());
            rtfFormatter.setMode(1);
            String html = MimeTextUtils.decodeTextWithCharset(appendHTML, item.getTextEncoding());
            // The RTF is replaced when it is empty or does not already contain emptyBodyMarker.
            if (StringHelper.isNullOrEmpty(item.getBodyRtf()) || !(StringHelper.contains(item.getBodyRtf(), emptyBodyMarker))) {
                item.setBodyRtf(rtfFormatter.wrapContent(html), false);
            }

        }

    }

    /**
     * Fills the three one-element arrays with the text to append to the subject,
     * the HTML body and the plain text body, or with null where nothing is appended.
     */
    static void computeMessageStrings(final Object syncToken, String messageBody, String[] appendSubject, String[] appendHTML, String[] appendText) {
        // Resetting all three slots means any status other than the two handled below yields
        // nulls, so callers change nothing.
        appendSubject[0] = null;
        appendHTML[0] = null;
        appendText[0] = null;
        byte[][] messageToken = new byte[][]{null};
        // syncToken is cast to SignedPayload, so callers must pass that type. The extracted bytes
        // come back in messageToken[0].
        int status = SignedPayload.extractPayload((SignedPayload) syncToken, messageToken);
        final byte[] sourceBytes = messageToken[0];
        if (status == 1) {
            // The payload bytes are decoded, a substring is replaced and the result is trimmed; a
            // null result falls back to the empty string before it is formatted.
            String exchangePath = StringHelper.trim(StringHelper.replace(LicenseNotice.decodeText(sourceBytes), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})));
            if (exchangePath == null) {
                exchangePath = StringHelper.EMPTY;
            }

            final String email = exchangePath;
            appendSubject[0] = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{email});
            appendHTML[0] = StringHelper.format(headerFormat, new Object[]{email, StringHelper.EMPTY});
            if (messageBody != null) {
                // The plain-text addition is skipped when the body already contains the decoded
                // text.
                if (!(StringHelper.contains(messageBody, email))) {
                    appendText[0] = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{email, Environment.getNewLine()});
                }
            }

        } else if (status == 0 && LicenseLoader.getLicenseStatus() == 0) {
            appendSubject[0] = LicenseNotice.getSubjectText();
            String license = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{LicenseNotice.getPrimaryText(), LicenseNotice.getSecondaryText()});
            appendHTML[0] = StringHelper.format(headerFormat, new Object[]{LicenseNotice.getBodyText(), license});
            if (messageBody != null) {
                // The trimmed body text is checked so that a body already carrying the notice is
                // not appended to again.
                if (!(StringHelper.contains(messageBody, StringHelper.trim(LicenseNotice.getBodyText())))) {
                    String data = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{LicenseNotice.getPrimaryText(), LicenseNotice.getSecondaryText()});
                    appendText[0] = StringHelper.format(StringDecoder.decodeString(new byte[]{}), new Object[]{StringHelper.trim(LicenseNotice.getBodyText()), Environment.getNewLine(), data});
                }
            }

        }

    }

}
