/*
 * Merges text derived from a message's header reader into the subject and bodies of either a
 * MailMessage or a MapiMessageItemBase. extractHeaders produces up to three strings: a subject, an
 * HTML fragment and a plain-text fragment. syncMessage or syncMapiItem then applies each string
 * only when its own conditions on the target field hold. MAPI items take extra steps because their
 * body is written as an encoded MapiProperty and their HTML is written as RTF.
 */
package com.aspose.email;

import com.belvovio.parser.internal.encoding.unicode.l;
import com.belvovio.parser.internal.conversion.T;
import com.belvovio.parser.internal.conversion.r;
import com.belvovio.parser.internal.c.a.e.i.ht.b;

class MessageHeaderSync {
    /**
     * Two-argument template that both extractHeaders branches use for the HTML fragment.
     */
    private static final String HTML_FORMAT = StringDecoder.decodeString(new byte[]{});
    /**
     * The plain-text update runs only when r.i finds no MARKER in the body and returns -1.
     * setMapiRtfBody also tests the RTF body against it.
     */
    private static final String MARKER = StringDecoder.decodeString(new byte[]{});

    /**
     * Returns unchanged when b.b(mailMessage, ReadOnlyMailMessage.class) is true. extractHeaders
     * clears its outputs first, so a null here means that piece was not produced.
     */
    static void syncMessage(MailMessage mailMessage) {
        if (b.b(mailMessage, ReadOnlyMailMessage.class)) {
            return;
        }
        String[] subjectResult = {null};
        String[] htmlResult = {null};
        String[] textResult = {null};
        extractHeaders(mailMessage.getHeaderReader(), mailMessage.textBody, subjectResult, htmlResult, textResult);
        String subjectText = subjectResult[0];
        String htmlText = htmlResult[0];
        String plainText = textResult[0];
        // The subject becomes r.a applied to the current subject and the new text. This happens
        // only when the current subject fails both the r.c comparison and the r.a check.
        if (subjectText != null && !r.c(mailMessage.getSubject(), subjectText) && !r.a(mailMessage.getSubject())) {
            mailMessage.setSubject(r.a(new String[]{mailMessage.getSubject(), subjectText}));
        }
        // Requires an HTML message with non-null htmlBodyText. The current HTML body becomes the
        // FirstPattern prefix, and the fragment is formatted with width 1.
        if (htmlText != null && mailMessage.isBodyHtml && mailMessage.htmlBodyText != null && !r.j(mailMessage.htmlBodyText, htmlText)) {
            FirstPattern firstPattern = new FirstPattern();
            firstPattern.setPrefix(mailMessage.getHtmlBody());
            firstPattern.setWidth(1);
            mailMessage.setHtmlBody(firstPattern.format(htmlText));
        }
        // ReplacePattern receives the current text body as its prefix, and its output replaces the
        // whole body.
        if (plainText != null && mailMessage.textBody != null && r.i(mailMessage.textBody, MARKER, (short) 5) == -1) {
            ReplacePattern replacePattern = new ReplacePattern();
            replacePattern.setPrefix(mailMessage.textBody);
            replacePattern.setWidth(1);
            mailMessage.setBody(replacePattern.format(plainText));
        }
    }

    /**
     * Follows the same flow as syncMessage, with three differences: there is no read-only check,
     * the subject must be non-null, and body writes go through setMapiRtfBody and setMapiBody.
     */
    static void syncMapiItem(MapiMessageItemBase mapiMessageItemBase) {
        String[] subjectResult = {null};
        String[] htmlResult = {null};
        String[] textResult = {null};
        extractHeaders(mapiMessageItemBase.getHeaderReader(), mapiMessageItemBase.getTextBody(), subjectResult, htmlResult, textResult);
        String subjectText = subjectResult[0];
        String htmlText = htmlResult[0];
        String plainText = textResult[0];
        if (subjectText != null && mapiMessageItemBase.getSubject() != null && !r.c(mapiMessageItemBase.getSubject(), subjectText) && !r.a(mapiMessageItemBase.getSubject())) {
            mapiMessageItemBase.setSubject(r.a(new String[]{mapiMessageItemBase.getSubject(), subjectText}));
        }
        if (htmlText != null) {
            setMapiRtfBody(mapiMessageItemBase, htmlText);
        }
        if (plainText != null && mapiMessageItemBase.getBody() != null && r.i(mapiMessageItemBase.getBody(), MARKER, (short) 5) == -1) {
            setMapiBody(mapiMessageItemBase, plainText);
        }
    }

    /**
     * When isStoreUnicodeOk is true the bytes come from l.t(); otherwise they come from the
     * encoding for the item's code page.
     */
    private static void setMapiBody(MapiMessageItemBase mapiMessageItemBase, String text) {
        ReplacePattern replacePattern = new ReplacePattern();
        replacePattern.setPrefix(mapiMessageItemBase.getBody());
        replacePattern.setWidth(1);
        String newBody = replacePattern.format(text);
        boolean storeUnicodeOk = mapiMessageItemBase.isStoreUnicodeOk();
        byte[] bodyBytes = storeUnicodeOk ? l.t().c(newBody) : EncodingUtils.getEncoding(mapiMessageItemBase.getCodePage()).c(newBody);
        // The unicode body tag is the string8 body tag plus one
        int unicodeFlag = storeUnicodeOk ? 1 : 0;
        // With storeUnicodeOk true the tag is 268435486 + 1 = 268435487; with false it stays
        // 268435486.
        mapiMessageItemBase.setProperty(new MapiProperty(268435486L + unicodeFlag, bodyBytes));
    }

    /**
     * For body type 1 whose HTML fails the r.j test, the combined HTML is converted with
     * htmlToRtf, written as the RTF body, and property 269680898 is removed.
     */
    private static void setMapiRtfBody(MapiMessageItemBase mapiMessageItemBase, String text) {
        if (mapiMessageItemBase.getBodyType() == 1 && !r.j(mapiMessageItemBase.getBodyHtml(), text)) {
            FillPattern fillPatternCreate = PatternFactory.create(1);
            fillPatternCreate.setPrefix(mapiMessageItemBase.getBodyHtml());
            fillPatternCreate.setWidth(1);
            mapiMessageItemBase.setBodyRtf(RtfConverter.htmlToRtf(fillPatternCreate.format(text)), false);
            mapiMessageItemBase.removeProperty(269680898L);
            return;
        }
        // Reached either for body types other than 1 or for type 1 when r.j holds, and in the
        // second case this check also returns.
        if (r.j(mapiMessageItemBase.getBodyHtml(), text)) {
            return;
        }
        FillPattern fillPatternCreate2 = PatternFactory.create(2);
        fillPatternCreate2.setPrefix(mapiMessageItemBase.getBodyRtf());
        fillPatternCreate2.setWidth(1);
        String rtfText = RtfConverter.toRtfText(text, mapiMessageItemBase.getEncodingInfo());
        // The RTF body is written only when r.a holds for it or it fails the r.j test against
        // MARKER. FillPattern kind 2 formats the new RTF text with the existing RTF as its prefix.
        if (r.a(mapiMessageItemBase.getBodyRtf()) || !r.j(mapiMessageItemBase.getBodyRtf(), MARKER)) {
            mapiMessageItemBase.setBodyRtf(fillPatternCreate2.format(rtfText), false);
        }
    }

    /**
     * source must be a HeaderReader or the cast throws ClassCastException. The int returned by
     * HeaderReader.read selects the branch. Mode 1 builds all three strings from a name decoded
     * out of the data. Mode 0 uses values stored in EncodedText, and only when
     * EncodingMode.getMode() is also 0. Any other mode leaves all three outputs null.
     */
    static void extractHeaders(Object source, String body, String[] subjectResult, String[] htmlResult, String[] textResult) {
        subjectResult[0] = null;
        htmlResult[0] = null;
        textResult[0] = null;
        byte[][] dataHolder = {null};
        int mode = HeaderReader.read((HeaderReader) source, dataHolder);
        byte[] data = dataHolder[0];
        if (mode == 1) {
            String name = r.h(r.a(EncodedText.decodeBytes(data), StringDecoder.decodeString(new byte[]{}), StringDecoder.decodeString(new byte[]{})));
            // A null name falls back to the r.a field, so the format calls below never receive a
            // null name.
            if (name == null) {
                name = r.a;
            }
            subjectResult[0] = r.a(StringDecoder.decodeString(new byte[]{}), new Object[]{name});
            htmlResult[0] = r.a(HTML_FORMAT, new Object[]{name, r.a});
            // The text fragment is produced only when a body exists and fails the r.j test against
            // the name; otherwise textResult stays null and the body is left alone.
            if (body != null && !r.j(body, name)) {
                textResult[0] = r.a(StringDecoder.decodeString(new byte[]{}), new Object[]{name, T.b()});
            }
        } else if (mode == 0 && EncodingMode.getMode() == 0) {
            subjectResult[0] = EncodedText.getSubjectText();
            String details = r.a(StringDecoder.decodeString(new byte[]{}), new Object[]{EncodedText.getDetailName(), EncodedText.getDetailValue()});
            htmlResult[0] = r.a(HTML_FORMAT, new Object[]{EncodedText.getTitle(), details});
            // Same rule as the mode 1 branch, but the body is tested against r.h of the title
            // rather than a decoded name.
            if (body != null && !r.j(body, r.h(EncodedText.getTitle()))) {
                String textDetails = r.a(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{EncodedText.getDetailName(), EncodedText.getDetailValue()});
                textResult[0] = r.a(StringDecoder.decodeString(new byte[]{}),
                        new Object[]{r.h(EncodedText.getTitle()), T.b(), textDetails});
            }
        }
    }
}
