/*
 * Keeps EXIF entries in three groups, keyed 0, 1 and 2, in the inherited block table. Each getter
 * reads one group by its key through getBlocksByType, and each setter passes an array to addBlocks
 * under the same key.
 */
package com.belvovio.parser.internal.c.a.i.t.blocks;

import com.belvovio.parser.internal.tiff.ExifEntry;

public class ExifEntryHolder extends BlockTable
{
    private boolean enabled = true;
    private boolean modified;

    public void setModified(boolean modified) {
        this.modified = modified;
    }

    public ExifEntry[] getEntries0() {
        return this.getBlocksByType(0);
    }

    public void setEntries0(ExifEntry[] value) {
        this.addBlocks(0, value);
    }

    public ExifEntry[] getEntries1() {
        return this.getBlocksByType(1);
    }

    public void setEntries1(ExifEntry[] value) {
        this.addBlocks(1, value);
    }

    public ExifEntry[] getEntries2() {
        return this.getBlocksByType(2);
    }

    public void setEntries2(ExifEntry[] value) {
        this.addBlocks(2, value);
    }
}
