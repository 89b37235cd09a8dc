package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.util.TypeConverter;

/**
 * Keeps decoded content.
 */
class ContentData {
    // Fields
    private com.aspose.email.internal.text.Encodings encoding;
    private byte[] data;
    private String text;
    private int encodingType;
    // Properties:

    /**
     * Returns text representation.
     */
    final String getText() {
        if (text == null) {
            if (data == null) {
                return null;
            } else
            {
                text = encoding.decode(data);
            }
        }
        return text;
    }

    /**
     * Returns data representation.
     */
    final byte[] getData() {
        return data;
    }

    /**
     * Kind of content encoding.
     */
    final int getEncodingType() {
        return encodingType;
    }

    /**
     * Gets value indicating whether content is encoded.
     *
     * true if content is encoded; otherwise, false.
     */
    final boolean isEncoded() {
        return encodingType == 1;
    }

    // Constructors:

    /**
     * Constructs default instance.
     */
    ContentData() {
    }

    /**
     * Constructs instance with provided parameters.
     */
    ContentData(int encodingType, com.aspose.email.internal.text.Encodings encoding, byte[] data) {
        this.encodingType = encodingType;
        this.data = data;
        com.aspose.email.internal.text.Encodings value = encoding;
        if (value == null)
            value = com.aspose.email.internal.text.Encodings.getDefault();
        this.encoding = value;
    }

    // Methods:

    /**
     * Returns string representation of this object.
     *
     * @return The content of the data.
     */
    @Override
    public String toString() {
        return StringHelper.format(ByteStringHelper.decode(new byte[]{}), new Object[]{TypeConverter.toTypeName(encodingType), text});
    }
}
