/*
 * Holds one index page: its entries, a PageTrailer whose flags come from the constructor's len,
 * the page type and a parent handle. The format value and the page shape decide the entry size and
 * the maximum entry count. The trailing package-private methods are alternate names for the same
 * fields.
 */
package com.aspose.email;

import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;

/**
 * Page of entries with its header.
 */
class EntryPage {

    private final IGenericList<SeekableRegion> entries = new List<SeekableRegion>();
    private final byte type;
    private final PageTrailer header;
    private final int format;
    private BlockHandle parent;

    public EntryPage(int len, byte type, int bbtVersion) {
        this.format = bbtVersion;
        this.type = type;
        this.header = new PageTrailer();
        this.getHeader().setFlags(len);
    }

    public final PageTrailer getHeader() {
        return header;
    }

    public final byte getType() {
        return type;
    }

    /**
     * The larger size applies only to type 0 pages whose trailer flags differ from 0x80. Example:
     * format 0, type 0 and flags 0x81 give 32, the same page with flags 0x80 gives 24, and any
     * other format gives 16 or 12 by the same test.
     */
    public final byte getEntrySize() {
        if (format == 0) {
            return (byte) ((header.getFlags() != 0x80 && type == 0) ? 32 : 24);
        }
        return (byte) ((header.getFlags() != 0x80 && type == 0) ? 16 : 12);
    }

    /**
     * Limit times entry size is 480 bytes for both format 0 shapes (15 × 32, 20 × 24), and 496 or
     * 492 bytes for other formats (31 × 16, 41 × 12).
     */
    public final byte getPageLimit() {
        if (format == 0) {
            return (byte) ((header.getFlags() != 0x80 && type == 0) ? 15 : 20);
        }
        return (byte) ((header.getFlags() != 0x80 && type == 0) ? 31 : 41);
    }

    public final byte getEntryCount() {
        return (byte) getEntries().size();
    }

    public final IGenericList<SeekableRegion> getEntries() {
        return entries;
    }

    public final BlockHandle getParent() {
        return parent;
    }

    public final void setParent(BlockHandle value) {
        parent = value;
    }

    final PageTrailer getTrailer() { return header; }
    final BlockHandle getHandle() { return parent; }
    final void setHandle(BlockHandle value) { parent = value; }
    final byte getLevel() { return type; }
    /**
     * Alias of getPageLimit, so the two always agree.
     */
    final byte getMaxEntries() { return getPageLimit(); }
}
