package com.aspose.email;

import java.nio.charset.Charset;

/**
* Allows to set the vCard file version and encoding.
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
    private boolean useExtensions = true;
    private com.aspose.email.internal.text.TextEncoding encodingValue;

    /**
    * Creates an instance of the <see cref="VCardSaveOptions"/> class.
    */
    public VCardSaveOptions()
    {
        super(0);
    }

    /**
    * Creates an instance of the <see cref="VCardSaveOptions"/> class.
    * 
    * @param version The vCard version.
    * @param useExtensions Specifies whether vCard extension were used.
    */
    public VCardSaveOptions(int version, boolean useExtensions)
    {
        this();

        setVersion(version);
        setUseExtensions(useExtensions);
    }

    /**
    * Initializes a new instance of the <see cref="VCardSaveOptions"/> class.
    * 
    * @param version The version identifier.
    */
    public VCardSaveOptions(int version)
    {
        this(version, true);
    }

    /**
    * Gets or sets a value that indicates whether X-extensions are used.
    */
    public final boolean getUseExtensions()
    {
        return useExtensions;
    }

    public final void setUseExtensions(boolean value)
    {
        useExtensions = value;
    }

    /**
    * Gets or sets preferred text encoding used by vCard file save operations.
    */
    public final Charset getPreferredTextEncoding()
    {
        return com.aspose.email.internal.text.TextEncoding.toCharset(getEncodingValue());
    }

    com.aspose.email.internal.text.TextEncoding getEncodingValue()
    {
        return encodingValue;
    }

    public final void setPreferredTextEncoding(Charset value)
    {
        setEncodingValue(com.aspose.email.internal.text.TextEncoding.fromCharset(value));
    }

    void setEncodingValue(com.aspose.email.internal.text.TextEncoding value)
    {
        encodingValue = value;
    }

    /**
    * Gets the default vCard saving options.
    */
    public static VCardSaveOptions getDefault()
    {
        return new VCardSaveOptions(0, true);
    }
}
