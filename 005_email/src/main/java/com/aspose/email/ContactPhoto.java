package com.aspose.email;

import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Contact class photo holder
 */
public class ContactPhoto {
    byte[] data;
    int photoImageFormat = -1;
    private final com.aspose.email.ObjectIdentifier id = new com.aspose.email.ObjectIdentifier();

    ContactPhoto() {
    }

    /**
     * Create contact photo from data and photo image format
     * @param data the photo data.
     * @param photoImageFormat the photo image format.
    */
    public ContactPhoto(byte[] data, int photoImageFormat) {
        if (data == null)
            throw new ArgumentNullException(zbfi.a(new byte[]{}), "Parameter can not be null");

        this.data = data;
        this.photoImageFormat = photoImageFormat;
    }

    /**
     * Unique ContactPhoto object Id
    */
    public final com.aspose.email.ObjectIdentifier getId() {
        return id;
    }

    /**
     * Gets or sets contact photo image format
    */
    public final int getPhotoImageFormat() {
        return photoImageFormat;
    }

    final void setPhotoImageFormat(int value) {
        photoImageFormat = value;
    }

    /**
     * Gets or sets raw photo data
    */
    public final byte[] getData() {
        return data;
    }

    final void setData(byte[] value) {
        data = value;
    }
}
