/*
 * Holds a header value as raw bytes and as decoded text, and keeps the two in step through an
 * optional AsciiEncoder. Setting bytes decodes them into text with MailHeaderSupport. Setting
 * text, or changing the encoding, header-encodes the text where needed and stores it as bytes in
 * MimeParser.defaultEncoding. getText decodes on demand when only bytes are present. toString
 * returns the encoded form only while the stored text still matches the bytes under the current
 * encoder.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.system.Array;

class EncodedText {
    private byte[] bytes;
    private String text;
    private AsciiEncoder encoding;

    public EncodedText() {
    }

    EncodedText(String text) {
        setBytes(MimeParser.defaultEncoding.getBytes(text));
    }

    EncodedText(byte[] bytes, AsciiEncoder encoding) {
        this.encoding = encoding;
        setBytes(bytes);
    }

    public final byte[] getBytes() {
        return bytes;
    }

    public final void setBytes(byte[] value) {
        bytes = value;

        // Without an encoder the bytes are kept but the text is left empty, so getText must decode
        // them later with the default encoding.
        if (value == null || value.length == 0 || encoding == null) {
            text = StringHelper.EMPTY;
            return;
        }

        AsciiEncoder enc = encoding;
        if (enc == null)
            enc = MimeParser.defaultEncoding;

        text = MailHeaderSupport.decodeHeaderBytes(value, enc);
    }

    public final String getText() {
        // Lazy path: when text is empty but bytes exist, the bytes are decoded on each call, and
        // the result is not stored.
        if (StringHelper.isNullOrEmpty(text) && bytes != null && bytes.length > 0) {
            AsciiEncoder enc = encoding;
            if (enc == null)
                enc = MimeParser.defaultEncoding;
            return MailHeaderSupport.decodeHeaderBytes(bytes, enc);
        }

        return text;
    }

    public final void setText(String value) {
        text = value;

        // Null or empty text clears the bytes, so getBytes then returns null.
        if (StringHelper.isNullOrEmpty(text)) {
            bytes = null;
            return;
        }

        bytes = MimeParser.defaultEncoding.getBytes(
                MailHeaderSupport.encodeHeaderIfNeeded(text, getEncoding(), MailHeaderSupport.isUnicodeEncoding(getEncoding())));
    }

    public final AsciiEncoder getEncoding() {
        return encoding;
    }

    public final void setEncoding(AsciiEncoder value) {
        // Passing the same encoder reference changes nothing. Otherwise the bytes are rebuilt from
        // the existing text, and they stay as they are when there is no text.
        if (encoding == value)
            return;

        encoding = value;

        if (StringHelper.isNullOrEmpty(text))
            return;

        bytes = MimeParser.defaultEncoding.getBytes(
                MailHeaderSupport.encodeHeaderIfNeeded(text, getEncoding(), MailHeaderSupport.isUnicodeEncoding(getEncoding())));
    }

    /**
     * Unlike setEncoding, this keeps the bytes and re-derives the text from them under the new
     * encoder.
     */
    final void applyEncoding(AsciiEncoder value) {
        text = null;
        encoding = value;
        setBytes(bytes);
    }

    @Override
    public String toString() {
        if (bytes == null || text == null)
            return StringHelper.EMPTY;

        // When there is no encoder, or the bytes do not decode back to the stored text, the raw
        // bytes are rendered with the default encoding instead of re-encoding the text.
        if (encoding == null || !StringHelper.equals(encoding.getString(bytes), text))
            return MimeParser.defaultEncoding.getString(bytes);

        return MailHeaderSupport.encodeHeaderIfNeeded(text, getEncoding(), MailHeaderSupport.isUnicodeEncoding(getEncoding()));
    }

    /**
     * Text and encoder references are shared with the copy, while a new byte array of the same
     * length is allocated for it.
     */
    final EncodedText copy() {
        EncodedText value = new EncodedText();
        value.text = text;
        value.encoding = encoding;

        if (bytes == null)
            return value;

        value.bytes = new byte[bytes.length];

        ArrayCopier.copy(Array.boxing(bytes), 0, Array.boxing(value.bytes), 0, value.bytes.length);
        return value;
    }
}
