/*
 * Keeps a save format fixed at construction and a vCard version that can be changed later.
 * Subclasses choose the format through the protected constructor, and setVersion checks each value
 * before storing it.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentException;

/**
 * Provides options for saving Contact to a file.
 *@see ContactSaveFormat
 */
public abstract class ContactSaveOptions
{
    private int version;
    private final int saveFormat;

    protected ContactSaveOptions(int saveFormat)
    {
        this.saveFormat = saveFormat;
    }

    public final int getSaveFormat()
    {
        return saveFormat;
    }

    public final int getVersion()
    {
        return version;
    }

    public final void setVersion(int value)
    {
        // A value that VCardVersion does not define throws ArgumentException and leaves the stored
        // version as it was. Until setVersion succeeds, the version keeps the int default of 0.
        if (!com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.ky.TypeCaster.toEnumType(VCardVersion.class), value))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
        }
        this.version = value;
    }
}
