/*
 * Holds a response value as raw bytes with a type code and decodes the bytes to text only when
 * asked.
 */
package com.aspose.email;

import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.runtime.TypeCast;

class EncodedValue {
    private EncodingHelper encoding;
    private byte[] data;
    private String text;
    private int type;

    EncodedValue() {
    }

    EncodedValue(int type, EncodingHelper encoding, byte[] data) {
        this.type = type;
        this.data = data;
        // A null encoding falls back to the default encoding, so getText has a decoder whenever
        // data is set.
        EncodingHelper actualEncoding = encoding;
        if(encoding == null) {
            actualEncoding = EncodingHelper.getDefault();
        }

        this.encoding = actualEncoding;
    }

    final String getText() {
        // The decoded text is cached after the first call; null data returns null and caches
        // nothing.
        if(this.text == null) {
            if(this.data == null) {
                return null;
            }

            this.text = this.encoding.getString(this.data);
        }

        return this.text;
    }

    final byte[] getData() {
        return this.data;
    }

    final int getType() {
        return this.type;
    }

    final boolean isTypeOne() {
        return this.type == 1;
    }

    @Override
    public String toString() {
        // Formats the cached text field, which stays null until getText has run.
        return StringUtils.format(zbfa.a(new byte[]{}), new Object[]{TypeCast.box(this.type), this.text});
    }
}
