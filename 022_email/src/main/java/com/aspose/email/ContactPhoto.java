/*
 * Holds a contact's photo bytes with an image format code and an object identifier; the public
 * constructor rejects null bytes, while the package-private one leaves data null and the format at
 * -1.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ClassMarker;
import com.aspose.email.system.exceptions.ArgumentNullException;

/** 
 Holds information about the Contact Photo.
*/
@ClassMarker
public class ContactPhoto {
    ContactPhoto() {
    }

    private final ObjectIdentifier objectIdentifier = new ObjectIdentifier();

    /** 
     Get the object identifier of the contact photo.
    */
    public final ObjectIdentifier getId() {
        return objectIdentifier;
    }

    /**
     * -1 marks that no format was given; only the public constructor and the package setter change
     * it.
     */
    private int photoImageFormat = -1;

    public final int getPhotoImageFormat() {
        return photoImageFormat;
    }

    final void setPhotoImageFormat(int value) {
        photoImageFormat = value;
    }

    public ContactPhoto(byte[] photoImageBytes, int photoImageFormat) {
        if (photoImageBytes == null)
            throw new ArgumentNullException(zbny.a(new byte[]{}), "Parameter can not be null");
        data = photoImageBytes;
        this.photoImageFormat = photoImageFormat;
    }

    byte[] data;

    public final byte[] getData() {
        return data;
    }

    final void setData(byte[] value) {
        data = value;
    }
}
