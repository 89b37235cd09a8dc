/*
 * Holds a contact's photo as raw image bytes plus an int format code, with its own object
 * identifier. The public constructor sets both; the package-private one leaves data null and the
 * format at -1 until the package-private setters fill them in.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ApiMarker;
import com.aspose.email.system.exceptions.ArgumentNullException;

@ApiMarker
public class ContactPhoto {
    byte[] data;
    /**
     * Stays -1 until the public constructor or setPhotoImageFormat assigns a format.
     */
    int photoImageFormat = -1;
    private final ObjectIdentifier objectId = new ObjectIdentifier();

    ContactPhoto() {
    }

    public ContactPhoto(byte[] data, int photoImageFormat) {
        if (data == null) {
            // A null array is rejected before any field is set.
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[] {}), "Parameter can not be null");
        }

        this.data = data;
        this.photoImageFormat = photoImageFormat;
    }

    /**
     * Gets id of item.
     * 
     */
    public final ObjectIdentifier getId() {
        return this.objectId;
    }

    /**
     * Gets the format of the ContactPhoto Image.
     * 
     */
    public final int getPhotoImageFormat() {
        return this.photoImageFormat;
    }

    final void setPhotoImageFormat(int value) {
        this.photoImageFormat = value;
    }

    /**
     * Gets Photo data.
     * 
     */
    public final byte[] getData() {
        // Returns the held array itself, so changes to it change this photo's data.
        return data;
    }

    final void setData(byte[] value) {
        data = value;
    }
}
