/*
 * Models a vCard photo held either as inline bytes or as a reference by URI, and converts it from
 * and to a MapiPropertyEntry. Each instance builds its own table mapping type names to
 * VCardPhotoType codes. The entry constructor uses that table to pick the photo type from the
 * entry's parameters, and keeps the entry's charset as a fallback type name. toHeader writes the
 * type name and the value location into a new entry, then adds either the bytes or the URI
 * depending on whether the location is 0.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Represents an image or photograph information pertaining to the addressed entity's formal identification.
 */
public final class VCardPhoto {
    /**
     * -1 matches no VCardPhotoType constant, so toHeader treats the type as unknown and falls back
     * to defaultType.
     */
    private int photoType = -1;
    private byte[] data;
    private int valueLocation;
    private String uri;
    private String defaultType;
    /**
     * Filled per instance by the no-argument constructor and looked up with lower-cased parameter
     * text.
     */
    private IGenericDictionary<String, Integer> photoTypes = new Dictionary<String, Integer>();

    /**
     * Initializes a new instance of the VCardPhoto class.
     */
    public VCardPhoto() {
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.AVI);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.BMP);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.CGM);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.DIB);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.GIF);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.JPEG);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.MET);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.MPEG);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.MPEG2);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.PDF);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.PICT);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.PMB);
        photoTypes.addItem("", VCardPhotoType.PS);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.QTIME);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.TIFF);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.WMF);
        photoTypes.addItem(StringDecoder.decodeString(new byte[]{}), VCardPhotoType.PNG);
    }

    VCardPhoto(MapiPropertyEntry photo) {
        // this() must run first so the type table exists before applyPhotoType reads it.
        this();
        if (photo == null) {
            throw new ArgumentNullException(StringDecoder.decodeString(new byte[]{}));
        }
        defaultType = photo.getCharset();
        applyPhotoType(photo);
        valueLocation = photo.getValueLocation();
        String value = photo.getDecodedValue();
        // Location 0 means the value travels inside the entry. A value that is not a URI, or that
        // has encoding type 1 or 4, is kept as bytes. Otherwise it is classified as URL (1), as
        // matching a fixed prefix (2), or as any other URI (3), and stored in uri. For example, a
        // value accepted by isUrl ends with location 1, uri set and data null.
        if (photo.getValueLocation() == 0) {
            if (!UriHelper.isUri(value) || photo.getEncodingType() == 1 || photo.getEncodingType() == 4) {
                data = photo.getEncodedBytes();
            } else {
                if (UriHelper.isUrl(value)) {
                    setValueLocation(1);
                } else if (!StringHelper.isNullOrEmpty(value.trim()) && StringHelper.startsWith(value, StringDecoder.decodeString(new byte[]{}), (short) 5)) {
                    setValueLocation(2);
                } else {
                    setValueLocation(3);
                }
                uri = value;
            }
        } else {
            // A non-zero location on the entry is kept unchanged, and the decoded value is taken
            // as the URI.
            uri = value;
        }

    }

    /**
     * Parameters are compared in lower case against the table. When several parameters match, the
     * last one wins. When none match, photoType stays -1.
     */
    private void applyPhotoType(MapiPropertyEntry photo) {
        Iterable<String> parameters = MapiEntryNames.getParameterValues(photo);
        if (parameters != null) {
            for (String parameter : parameters) {
                if (!StringHelper.isNullOrEmpty(parameter) && this.photoTypes.containsKey(StringHelper.toLowerCase(parameter))) {
                    this.photoType = this.photoTypes.get_Item(StringHelper.toLowerCase(parameter));
                }
            }
        }
    }

    /**
     * Gets or sets the graphic image file type of the photo.
     */
    public final int getPhotoType() {
        return photoType;
    }

    public final void setPhotoType(int value) {
        photoType = value;
    }

    /**
     * Gets or sets the inline binary data of the image.
     */
    public final byte[] getData() {
        return data;
    }

    public final void setData(byte[] value) {
        data = value;
    }

    /**
     * Gets or sets a string representation of the URI for the photo.
     */
    public final String getUri() {
        return uri;
    }

    public final void setUri(String value) {
        uri = value;
    }

    /**
     * Gets or sets a identifier representing the location of the photo data value.
     */
    public final int getValueLocation() {
        return valueLocation;
    }

    public final void setValueLocation(int value) {
        valueLocation = value;
    }

    final MapiPropertyEntry toHeader(String name) {
        MapiPropertyEntry entry = new MapiPropertyEntry();
        entry.setName(name);
        // The enum name is used when photoType is a defined VCardPhotoType. Otherwise the charset
        // read from the source entry is used, which is null for a photo built with the public
        // constructor.
        entry.setCharset(com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.ky.TypeHelper.getType(VCardPhotoType.class), photoType)
                ? EnumExtensions.toString(VCardPhotoType.class, photoType) : defaultType);
        entry.setValueLocation(valueLocation);
        // Location 0 writes data as bytes with encoding type 1. Every other location writes only
        // the uri string, so any data is ignored.
        if (valueLocation == 0) {
            entry.setEncodingType(1);
            entry.setValueFromBytes(data);
        } else {
            entry.setDecodedValue(uri);
        }
        return entry;
    }
}
