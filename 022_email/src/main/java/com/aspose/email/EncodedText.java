package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;

/**
 * <p>Represents simple standard TextEncoding and data structure</p>
 */
class EncodedText {
    /**
     * Underlying data
     */
    private byte[] data;

    /**
     * Annotated text
     */
    private String text;

    /**
     * Text encoding
     */
    private TextEncoding encoding;

    /**
     * Creates new empty instance of {@link EncodedText} class
     */
    public EncodedText() {
    }

    /**
     * Creates new instance of {@link EncodedText} class
     *
     * @param text Text
     */
    EncodedText(String text) {
        this.setData(MessageReader.defaultCharset.getBytes(text));
    }

    /**
     * Creates new instance of {@link EncodedText} class
     *
     * @param data Data
     * @param enc  Text encoding
     */
    EncodedText(byte[] data, TextEncoding enc) {
        encoding = enc;
        setData(data);
    }

    /**
     * Gets underlying data
     *
     * @return Underlying data
     */
    public final byte[] getData() {
        return data;
    }

    /**
     * Sets underlying data
     *
     * @param value Underlying data
     */
    public final void setData(byte[] value) {
        data = value;
        if (value == null || value.length == 0 || encoding == null)
            text = StringUtil.EMPTY;
        else
            text = TextEncodingUtils.decodeBytes(value, encoding);
    }

    /**
     * Gets text
     *
     * @return Text
     */
    public final String getText() {
        if ((StringUtil.isNullOrEmpty(text)) && ((data != null) && (data.length > 0))) {
            TextEncoding enc = encoding;
            if (enc == null)
                enc = MessageReader.defaultCharset;

            return TextEncodingUtils.decodeBytes(data, enc);
        }

        return text;
    }

    /**
     * Sets text
     *
     * @param value Text
     */
    public final void setText(String value) {
        text = value;
        if (StringUtil.isNullOrEmpty(value))
            data = null;
        else
            data = MessageReader.defaultCharset.getBytes(TextEncodingUtils.encodeHeaderText(value, getEncoding(), TextEncodingUtils.isUnicodeEncoding(getEncoding())));
    }

    /**
     * Gets text encoding
     *
     * @return Text encoding
     */
    public final TextEncoding getEncoding() {
        return encoding;
    }

    /**
     * Sets text encoding
     *
     * @param value Text encoding
     */
    public final void setEncoding(TextEncoding value) {
        if (encoding == value) {
            return;
        }
        encoding = value;

        if (!StringUtil.isNullOrEmpty(text))
            data = MessageReader.defaultCharset.getBytes(TextEncodingUtils.encodeHeaderText(text, getEncoding(), TextEncodingUtils.isUnicodeEncoding(getEncoding())));
    }

    /**
     * Changes underlying text encoding
     *
     * @param encoding New text encoding
     */
    final void reencode(TextEncoding encoding) {
        text = null;
        this.encoding = encoding;
        setData(data);
    }

    /**
     * Returns data as string
     *
     * @return String representation
     */
    @Override
    public String toString() {
        if (data == null || text == null)
            return StringUtil.EMPTY;

        if (encoding != null && StringUtil.areEqual(encoding.getString(data), text))
            return TextEncodingUtils.encodeHeaderText(text, getEncoding(), TextEncodingUtils.isUnicodeEncoding(getEncoding()));

        return MessageReader.defaultCharset.getString(data);
    }

    /**
     * Creates deep copy of this instance
     *
     * @return Deep copy
     */
    final EncodedText deepCopy() {
        EncodedText result = new EncodedText();
        result.text = text;
        result.encoding = encoding;

        if (data == null)
            return result;

        result.data = new byte[data.length];
        ArrayCopier.copy(Array.boxing(data), 0, Array.boxing(result.data), 0, result.data.length);
        return result;
    }
}
