package com.aspose.email;

import com.aspose.email.internal.types.TypeCast;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Provides a set of options to save the contact in vCard format.
 * 
*/
public final class VCardSaveOptions extends ContactSaveOptions
{
    private int version;
    private boolean useExtensions = true;
    
    /**
     * Initializes VCardSaveOptions class instance with default settings.
     * 
    */
    public VCardSaveOptions()
    {
        super(0);
    }
    
    /**
     * Initializes the VCardSaveOptions class with vCard version and "use extensions" settings.
     * 
     * @param version vCard version.
     * @param useHtml Use extensions setting.
     * 
    */
    public VCardSaveOptions(int version, boolean useHtml)
    {
        this();
        setVersion(version);
        setUseExtensions(useHtml);
    }
    
    /**
     * Initializes the VCardSaveOptions class instance with vCard version.
     * 
     * @param version vCard version.
     * 
    */
    public VCardSaveOptions(int version)
    {
        this(version, true);
    }
    
    /**
     * Indicates the vCard version.
     * 
     * @return One of the \sa VCardVersion values.
     * 
    */
    public final int getVersion()
    {
        return version;
    } 
    /**
     * Indicates the vCard version.
     * 
     * @param value One of the \sa VCardVersion values.
     * 
    */
    public final void setVersion(int value)
    {
        if (com.aspose.email.system.Enum.isDefined(TypeCast.asType(VCardVersion.class), value))
        {
            version = value;
        }
        else
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
    }
    
    /**
     * Gets a value indicating whether extensions are used.
     * Default value is true.
     * 
     * @return Use extensions setting.
     * 
    */
    public final boolean getUseExtensions()
    {
        return useExtensions;
    } 
    /**
     * Sets a value indicating whether extensions are used.
     * 
     * @param value Use extensions setting.
     * 
    */
    public final void setUseExtensions(boolean value)
    {
        useExtensions = value;
    }
    
    public static VCardSaveOptions getDefault() {
        return new VCardSaveOptions(VCardVersion.V21, true);
    }
}
