/*
 * Pairs a contact's image bytes with an integer image format, and gives each photo its own
 * ObjectIdentifier.
 */
package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Photo image of contact.
 */
public class ContactPhoto
{

    /**
     * Package-private path that leaves data null and sets the format to -1 until setData and
     * setPhotoImageFormat fill them in.
     */
    ContactPhoto()
    {
        photoImageFormat = -1;
    }

    public ContactPhoto(byte[] data, int photoImageFormat)
    {
        if (data == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), "Parameter can not be null");
        }

        // The array is kept by reference, not copied, and getData returns that same array, so
        // later changes the caller makes to it show up in the photo.
        this.data = data;
        this.photoImageFormat = photoImageFormat;
    }

    private final ObjectIdentifier id = new ObjectIdentifier();

    public final ObjectIdentifier getId()
    {
        return id;
    }

    int photoImageFormat;

    public final int getPhotoImageFormat()
    {
        return photoImageFormat;
    }

    final void setPhotoImageFormat(int value)
    {
        photoImageFormat = value;
    }

    byte[] data;

    /** 
     Image data of the photo.
     */
    public final byte[] getData()
    {
        return data;
    }

    final void setData(byte[] value)
    {
        data = value;
    }
}
