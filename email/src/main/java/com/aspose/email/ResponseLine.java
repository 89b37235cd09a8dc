package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.TypeCaster;

/**
 * Represents POP3 server's response.
 */
class ResponseLine {
    /**
     * Decoder.
     */
    private TextEncoding decoder;

    /**
     * Data.
     */
    private byte[] data;

    /**
     * Text.
     */
    private String text;

    /**
     * Response kind.
     */
    private int kind;

    /**
     * Initializes a new instance of the {@link ResponseLine} class.
     */
    ResponseLine() {
    }

    /**
     * Initializes a new instance of the {@link ResponseLine} class.
     */
    ResponseLine(int kind, TextEncoding decoder, byte[] data) {
        this.kind = kind;
        this.data = data;
        this.decoder = decoder == null ? TextEncoding.getDefault() : decoder;
    }

    // Gets the text.
    final String getText() {
        if (text == null) {
            if (data == null)
                return null;
            text = decoder.getString(data);
        }
        return text;
    }

    // Gets data bytes.
    final byte[] getData() {
        return data;
    }

    // Gets the kind.
    final int getKind() {
        return kind;
    }

    /**
     * Returns true if the response kind is 1;
     * otherwise false.
     */
    final boolean isPlain() {
        return kind == 1;
    }

    @Override
    public String toString() {
        return StringHelper
            .format(ByteStringDecoder.decode(new byte[]{}),
                new Object[]{TypeCaster.box(kind), text});
    }
}
