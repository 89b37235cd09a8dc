package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.nio.charset.Charset;

/**

  <p>Encapsulates short description of streamed item.</p>
*/
public final  class ExchangeStreamedItem
{

    /**
       <p>Unique Id of the streamed item.</p>
    */
    private String itemId;

    /**
       <p>Data associated with the streamed item.</p>
    */
    private byte[] data;

    /**
       <p>Gets or sets item unique ID.</p>
    */
    public final String getItemId()
    {
        return itemId;
    }

    public final void setItemId(String value)
    {
        itemId = value;
    }

    private TextEncoding encodingState = TextEncoding.getDefaultEncoding();

    /**
       <p>Gets or sets item encoding.</p>
    */
    public final Charset getDataEncoding()
    {
        return CharsetResolver.resolveCharset(getEncodingState());
    }

    TextEncoding getEncodingState()
    {
        return encodingState;
    }

    public final void setDataEncoding(Charset value)
    {
        setEncodingState(TextEncoding.fromCharset(value));
    }

    void setEncodingState(TextEncoding value)
    {
        encodingState = value;
    }

    /**
       <p>Item data.</p>
    */
    public final byte[] getData()
    {
        return data;
    }

    public final void setData(byte[] value)
    {
        if (value == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
        data = value;
    }
}
