package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents a photo associated with a Contact object.
 */
public class ContactPhoto
{
    byte[] data;
    int photoImageFormat = -1;
    private final ObjectIdentifier id = new ObjectIdentifier();

    ContactPhoto()
    {
    }

    /**
     * Constructor
     * @param data Photo image data.
     * @param photoImageFormat One of the <b>PhotoImageFormat</b> values.
     */
    public ContactPhoto(byte[] data, int photoImageFormat)
    {
        if (data == null)
        {
            throw new ArgumentNullException(zblm.a(new byte[]{}), "Parameter can not be null");
        }

        this.data = data;
        this.photoImageFormat = photoImageFormat;
    }

    /**
     * Gets a globally unique identifier of the object that is represented by the ContactPhoto.
     */
    public final ObjectIdentifier getId()
    {
        return id;
    }

    /**
     * Gets the image format of the photo.
     */
    public final int getPhotoImageFormat()
    {
        return photoImageFormat;
    }

    final void setPhotoImageFormat(int value)
    {
        photoImageFormat = value;
    }

    /**
     * Photo image data.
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
