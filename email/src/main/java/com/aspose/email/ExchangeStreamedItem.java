package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**
 * This class represents streamed item which contains raw data of the item to be retrieved.
 */
public final class ExchangeStreamedItem {
    private String itemId;
    private byte[] data;
    private EncodingProvider encodingState;

    // current encoding

    public ExchangeStreamedItem() {
        this.encodingState = EncodingProvider.getDefault();
    }

    /**
     * Id of the item.
     */
    public final String getItemId() {
        return itemId;
    }

    public final void setItemId(String value) {
        itemId = value;
    }

    /**
     * Encoding used for the raw data.
     */
    public final Charset getDataEncoding() {
        return EncodingProvider.toCharset(getEncodingState());
    }

    EncodingProvider getEncodingState() {
        return encodingState;
    }

    /**
     * Encoding used for the raw data.
     */
    public final void setDataEncoding(Charset value) {
        setEncodingState(EncodingProvider.fromCharset(value));
    }

    void setEncodingState(EncodingProvider encodingState) {
        this.encodingState = encodingState;
    }

    /**
     * Raw data of the item.
     */
    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        if (value == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        data = value;
    }
}
