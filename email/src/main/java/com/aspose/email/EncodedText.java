/*
 * Keeps a header text, its bytes and the charset that links them, and re-derives one side whenever
 * the other side or the charset changes. Setting bytes decodes them into text. Setting text or
 * charset encodes the text in header form and stores the result in the default encoding. reencode
 * reads the existing bytes again under a new charset.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.Array;

class EncodedText {
    private byte[] bytes;
    private String text;
    private Encodings encoding;

    public EncodedText() {
    }

    EncodedText(String text) {
        // The charset is still null here, so setBytes leaves the text empty and getText decodes
        // these bytes later with the default encoding.
        setBytes(DefaultEncodings.defaultEncoding.getBytes(text));
    }

    EncodedText(byte[] bytes, Encodings encoding) {
        this.encoding = encoding;
        setBytes(bytes);
    }

    public final byte[] getBytes() {
        return bytes;
    }

    public final void setBytes(byte[] value) {
        bytes = value;
        // With no charset, no decoding is tried; the text stays empty and getText decodes on
        // demand.
        if (value == null || value.length == 0 || encoding == null) {
            text = StringHelper.EMPTY;
        } else {
            text = HeaderValueCodec.decodeBytes(value, encoding);
        }
    }

    public final String getText() {
        if (StringHelper.isNullOrEmpty(this.text)
                && bytes != null && bytes.length > 0) {
            Encodings enc = this.encoding;
            if (enc == null) {
                enc = DefaultEncodings.defaultEncoding;
            }
            return HeaderValueCodec.decodeBytes(bytes, enc);
        }
        return this.text;
    }

    public final void setText(String value) {
        text = value;
        if (StringHelper.isNullOrEmpty(value)) {
            bytes = null;
        } else {
            bytes = DefaultEncodings.defaultEncoding.getBytes(HeaderValueCodec.encodeHeaderValue(
                    value, getEncoding(), HeaderValueCodec.isSpecialCharset(getEncoding())));
        }
    }

    public final Encodings getEncoding() {
        return encoding;
    }

    public final void setEncoding(Encodings value) {
        if (this.encoding == value) {
            return;
        }
        this.encoding = value;
        // If the text is empty, the bytes are left as they are, so bytes set earlier survive a
        // change of charset.
        if (!StringHelper.isNullOrEmpty(this.text)) {
            this.bytes = DefaultEncodings.defaultEncoding.getBytes(HeaderValueCodec.encodeHeaderValue(
                    this.text, getEncoding(), HeaderValueCodec.isSpecialCharset(getEncoding())));
        }
    }

    final void reencode(Encodings newEncoding) {
        // The charset must be set before setBytes, because setBytes reads it to decode the kept
        // bytes into new text.
        text = null;
        encoding = newEncoding;
        setBytes(bytes);
    }

    @Override
    public String toString() {
        if (bytes != null && text != null) {
            // The header form is returned only when the charset decodes the bytes back to exactly
            // the stored text. Otherwise the bytes are shown through the default encoding.
            if (encoding != null && StringHelper.areEqual(
                    encoding.getString(bytes), text)) {
                return HeaderValueCodec.encodeHeaderValue(text, getEncoding(), HeaderValueCodec.isSpecialCharset(getEncoding()));
            }
            return DefaultEncodings.defaultEncoding.getString(bytes);
        }
        return StringHelper.EMPTY;
    }

    final EncodedText copy() {
        EncodedText copy = new EncodedText();
        copy.text = text;
        copy.encoding = encoding;
        if (bytes == null) {
            return copy;
        }
        // The bytes get a new array, so changes to one instance's array do not reach the other;
        // text and charset are shared references.
        copy.bytes = new byte[bytes.length];
        ArrayCopier.copy(
                Array.boxing(bytes), 0, Array.boxing(copy.bytes), 0, copy.bytes.length);
        return copy;
    }
}
