/*
 * Holds a response payload as raw bytes with a kind code and an encoding. getText decodes the
 * bytes on its first call and caches the string.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.runtime.TypeCaster;

class DecodedValue {

    private TextEncoding encoding;
    private byte[] data;
    private String text;
    private int kind;

    /**
     * Leaves data null and kind 0, so getText returns null and isText is false.
     */
    DecodedValue() {
    }

    DecodedValue(int kind, TextEncoding encoding, byte[] data) {
        this.kind = kind;
        this.data = data;

        TextEncoding textEncoding = encoding;
        // A null encoding falls back to TextEncoding.getDefault(), so getText always has an
        // encoder when data is set.
        if (textEncoding == null) {
            textEncoding = TextEncoding.getDefault();
        }

        this.encoding = textEncoding;
    }

    final String getText() {
        if (text == null) {
            if (data == null) {
                return null;
            }

            // Decoded once and cached; later calls return the same string.
            text = encoding.getString(data);
        }

        return text;
    }

    final byte[] getData() {
        return data;
    }

    final int getKind() {
        return kind;
    }

    final boolean isText() {
        // Kind 1 marks textual content; no other value counts as text.
        return kind == 1;
    }

    @Override
    public String toString() {
        // Reads the text field directly, so the text shows as null until getText has been called.
        return StringUtil.format(StringDecoder.decode(new byte[]{}),
                new Object[]{TypeCaster.box(kind), text});
    }
}
