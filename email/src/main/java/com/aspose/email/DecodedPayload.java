/*
 * Holds a byte payload with a kind code and a text decoder, decoding the bytes into text on the
 * first getText call and caching it.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;

class DecodedPayload {

    private byte[] data;

    private String text;

    private int kind;

    private EncodingProvider decoder;

    DecodedPayload() {
    }

    DecodedPayload(int kind, EncodingProvider decoder, byte[] bytes) {
        this.kind = kind;
        data = bytes;
        // A null decoder becomes the default one. The no-argument constructor leaves decoder null,
        // but data is also null there, so getText returns null.
        this.decoder = decoder != null ? decoder : EncodingProvider.getDefault();
    }

    final String getText() {
        if (text == null) {
            if (data == null) {
                return null;
            }

            // Decoded once; later calls return the cached string.
            text = decoder.getString(data);
        }

        return text;
    }

    final byte[] getData() {
        return data;
    }

    final int getKind() {
        return kind;
    }

    final boolean isFlagged() {
        return kind == 1;
    }

    @Override
    public String toString() {
        // Formats the cached text field, which stays null until getText has run.
        return StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{TypeCaster.box(kind), text});
    }
}
