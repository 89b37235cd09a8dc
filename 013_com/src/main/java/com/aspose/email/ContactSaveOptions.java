package com.aspose.email;

import com.aspose.email.internal.ky.ClassTypeResolver;
import com.aspose.email.system.Enum;
import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Represents the save options for contact based objects.
 * 
 */
public abstract class ContactSaveOptions
{
    /** 
     Initializes a new instance of the class.
     
     @param saveFormat The save format.
    */
    protected ContactSaveOptions(int saveFormat)
    {
        this.saveFormat = saveFormat;
    }
    
    /** 
     Gets the target save format
     
     @return SaveFormat
    */
    public final int getSaveFormat()
    {
        return this.saveFormat;
    }

    /** 
     Gets the vCard version to be used when saving.
     
     @return VCardVersion
    */
    public final int getVersion()
    {
        return this.version;
    }

    /** 
     Sets the vCard version; the value must be defined in VCardVersion.
    */
    public final void setVersion(int value)
    {
        if (!Enum.isDefined(ClassTypeResolver.resolve(VCardVersion.class), value))
        {
			throw new ArgumentException(ByteStringHelper.decode(new byte[] { }), ByteStringHelper.decode(new byte[] { }));
        }
        this.version = value;
    }

    private int version;
    private final int saveFormat;
}
