/*
 * Holds a value as raw bytes and decoded text under an optional TextEncoding. Setting bytes
 * decodes them into text, and setting text encodes it as a header value stored as default-charset
 * bytes. toString chooses between showing the raw bytes and re-encoding the text.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;

class EncodedString {
    private byte[] bytes;

    private TextEncoding encoding;

    private String text;

    public EncodedString() {
    }

    EncodedString(String value) {
        this.setBytes(Encodings.defaultCharset.getBytes(value));
    }

    EncodedString(byte[] buffer, TextEncoding encoding) {
        this.encoding = encoding;
        this.setBytes(buffer);
    }

    public final byte[] getBytes() {
        return this.bytes;
    }

    public final void setBytes(byte[] value) {
        this.bytes = value;
        // Text is decoded only when there are bytes and an encoding; otherwise it becomes empty,
        // so text built from a plain string stays empty until getText decodes it with the default
        // charset.
        if (!((value == null) || ((value.length == 0) || (this.encoding == null)))) {
            this.text = EncodingHelper.decodeBytes(this.bytes, this.encoding);
        } else {
            this.text = StringHelper.EMPTY;
        }
    }

    public final TextEncoding getEncoding() {
        return this.encoding;
    }

    public final void setEncoding(TextEncoding value) {
        if (this.encoding == value) {
            return;
        }
        this.encoding = value;
        // Existing text is re-encoded into new bytes; when there is no text, the bytes are left
        // unchanged.
        if (StringHelper.isNullOrEmpty(this.text) == false) {
            this.bytes = Encodings.defaultCharset.getBytes(EncodingHelper.encodeHeaderValue(this.text, this.getEncoding(), EncodingHelper.isSpecialCharset(this.getEncoding())));
        }
    }

    public final String getText() {
        if (StringHelper.isNullOrEmpty(this.text) && ((this.bytes != null) && (this.bytes.length > 0))) {
            TextEncoding enc = this.encoding != null ? this.encoding : Encodings.defaultCharset;
            return EncodingHelper.decodeBytes(this.bytes, enc);
        }
        return this.text;
    }

    public final void setText(String value) {
        this.text = value;
        if (StringHelper.isNullOrEmpty(value)) {
            this.bytes = null;
        } else {
            this.bytes = Encodings.defaultCharset.getBytes(EncodingHelper.encodeHeaderValue(value, this.getEncoding(), EncodingHelper.isSpecialCharset(this.getEncoding())));
        }
        return;
    }

    @Override
    public String toString() {
        if ((this.bytes == null) || (this.text == null)) {
            return StringHelper.EMPTY;
        } else if ((this.encoding == null) || !StringHelper.areEqual(this.encoding.getString(this.bytes), this.text)) {
            return Encodings.defaultCharset.getString(this.bytes);
        } else {
            return EncodingHelper.encodeHeaderValue(this.text, this.getEncoding(), EncodingHelper.isSpecialCharset(this.getEncoding()));
        }
    }

    /**
     * Unlike setEncoding, this keeps the bytes and derives the text from them again under the new
     * encoding.
     */
    final void reencode(TextEncoding newEncoding) {
        this.text = null;
        this.encoding = newEncoding;
        this.setBytes(this.bytes);
    }

    final EncodedString copy() {
        EncodedString result = new EncodedString();
        result.text = this.text;
        result.encoding = this.encoding;
        if (this.bytes == null) {
            return result;
        }
        // Only the byte array is duplicated; text and encoding references are shared with the
        // original.
        result.bytes = new byte[this.bytes.length];
        ArrayCopy.copy(Array.boxing(this.bytes), 0, Array.boxing(result.bytes), 0, result.bytes.length);
        return result;
    }
}
