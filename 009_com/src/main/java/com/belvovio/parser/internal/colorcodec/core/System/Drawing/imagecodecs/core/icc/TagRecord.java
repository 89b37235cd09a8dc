/*
 * Pairs a tag directory entry with its parsed tag. The tag stays null until IccProfileReader reads
 * it on the first getTag and caches it here.
 */
package com.belvovio.parser.internal.colorcodec.core.System.Drawing.imagecodecs.core.icc;

class TagRecord {
    private TagEntry entry;
    private IccTagData tag;

    public TagRecord(TagEntry e) {
        // The entry is copied into a fresh object, so later changes to the passed entry leave this
        // one unchanged.
        this.entry = new TagEntry();
        e.copyTo(this.entry);
        this.tag = null;
    }

    public TagEntry getEntry() {
        return entry;
    }

    public IccTagData getTag() {
        return tag;
    }

    public void setTag(IccTagData value) {
        tag = value;
    }
}
