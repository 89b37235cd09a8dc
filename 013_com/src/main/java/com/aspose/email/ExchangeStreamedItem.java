/*
 * Holds one item's id, its raw bytes and the character encoding of those bytes. The encoding is
 * stored as an Encodings value, starting from Encodings.getDefault(). The public Charset accessors
 * convert to and from it, while package code can read and set the Encodings value directly.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

public final class ExchangeStreamedItem
{
    private java.lang.String m_ItemId;

    public final java.lang.String getItemId()
    {
        return m_ItemId;
    }

    public final void setItemId(java.lang.String value)
    {
        m_ItemId = value;
    }
    
    private Encodings encodingState = Encodings.getDefault();

    public final Charset getDataEncoding()
    {
        return CharsetResolver.getCharset(getEncodingState());
    }

    Encodings getEncodingState()
    {
        return encodingState;
    }

    public final void setDataEncoding(Charset value)
    {
        setEncodingState(Encodings.fromCharset(value));
    }

    void setEncodingState(Encodings value)
    {
        encodingState = value;
    }
	
    private byte[] m_Data;
    public final byte[] getData()
    {
        return m_Data;
    }

    /**
     * Rejects null with ArgumentNullException, although data stays null until first set; the array
     * is stored without copying, so later edits to it show through getData.
     */
    public final void setData(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }

        m_Data = value;
    }
}
