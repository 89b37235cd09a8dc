/*
 * Keeps tags in three numbered groups held by the TiffTagStore base. Each group has a getter and
 * setter that pass its index to getTags or setTags.
 */
package com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.exif;

import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.fileformats.tiff.TiffTag;

public class ExifTagSet extends TiffTagStore {
    private boolean useDefaults = true;
    private boolean dirty;
    public void setDirty(boolean value)
    {
        dirty = value;
    }

    // Tag groups: 0 = primary, 1 = exif, 2 = thumbnail.
    public TiffTag[] getPrimaryTags() {
        return getTags(0);
    }

    public void setPrimaryTags(TiffTag[] value) {
        setTags(0, value);
    }

    public TiffTag[] getExifTags() {
        return getTags(1);
    }

    public void setExifTags(TiffTag[] value) {
        setTags(1, value);
    }

    /**
     * ExifBytesWriter passes this group as the third Ifd argument.
     */
    public TiffTag[] getThumbnailTags() {
        return getTags(2);
    }

    public void setThumbnailTags(TiffTag[] value) {
        setTags(2, value);
    }

}
