/*
 * Base for clipboard metafile headers: subclasses fill version, count, size and flags in read, and
 * getters return version, count and size.
 */
package com.belvovio.parser.internal.core.imaging.metafiles.wmf.wmfheader;

import com.belvovio.parser.internal.core.shared.lib.system.Exceptions.FormatException2;

public abstract class ClipboardMetaHeader {
    int version;
    int count;
    int size;
    int flags;

    public abstract int read(byte[] buffer, int pos) throws FormatException2;

    public int getVersion() {
        return this.version;
    }

    public int getCount() {
        return this.count;
    }

    /**
     * Returns the size field read from the header, not the header's own length in bytes.
     */
    public int getSize() {
        return this.size;
    }
}
