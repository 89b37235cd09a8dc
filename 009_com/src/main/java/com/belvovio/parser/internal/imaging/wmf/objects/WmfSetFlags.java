/*
 * Extends WmfSourceRecord with a single int flags value that can be read and written.
 */
package com.belvovio.parser.internal.imaging.wmf.objects;

public class WmfSetFlags extends WmfSourceRecord {

    private int flags;

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
