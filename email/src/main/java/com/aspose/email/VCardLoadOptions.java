package com.aspose.email;

import java.nio.charset.Charset;

/**
* Defines parameters that are used during the parsing of the vCard or hCard file.
*/
public class VCardLoadOptions
{
    private SignedPayload settings;

    final SignedPayload getSettings()
    {
        return settings;
    }

    private com.aspose.email.internal.text.TextEncoding encodingValue;

    /**
    * Preferred text encoding used during vCard file parsing.
    */
    public final Charset getPreferredEncoding()
    {
        return com.aspose.email.internal.text.TextEncoding.toCharset(getEncodingValue());
    }

    com.aspose.email.internal.text.TextEncoding getEncodingValue()
    {
        return encodingValue;
    }

    public final void setPreferredEncoding(Charset value)
    {
        setEncodingValue(com.aspose.email.internal.text.TextEncoding.fromCharset(value));
    }

    void setEncodingValue(com.aspose.email.internal.text.TextEncoding value)
    {
        encodingValue = value;
    }
}
