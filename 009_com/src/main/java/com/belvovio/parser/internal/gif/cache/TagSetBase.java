/*
 * Groups TIFF tags into three numbered blocks of BlockCache (0 primary, 1 secondary, 2 tertiary)
 * and adds a read-only flag setter. MetadataWriter reads these three groups to build its root
 * directory.
 */
package com.belvovio.parser.internal.gif.cache;

import com.belvovio.parser.internal.c.a.e.i.tiff.TiffTag;

public class TagSetBase extends BlockCache {
    private boolean modified = true;
    private boolean readOnly;

    public void setReadOnly(boolean readOnly) {
        this.readOnly = readOnly;
    }

    public TiffTag[] getPrimaryItems() {
        return getBlocks(0);
    }

    public void setPrimaryItems(TiffTag[] value) {
        setBlocks(0, value);
    }

    public TiffTag[] getSecondaryItems() {
        return getBlocks(1);
    }

    public void setSecondaryItems(TiffTag[] value) {
        setBlocks(1, value);
    }

    public TiffTag[] getTertiaryItems() {
        return getBlocks(2);
    }

    public void setTertiaryItems(TiffTag[] value) {
        setBlocks(2, value);
    }
}
