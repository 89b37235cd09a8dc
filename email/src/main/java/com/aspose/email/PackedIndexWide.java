/*
 * Decodes like PackedIndex, except that the page starts at bit 19.
 */
package com.aspose.email;

class PackedIndexWide extends PackedIndex {
    PackedIndexWide(long packed) {
        this.slot = (int) ((packed & 0xffffffffL & 0xffe0L) >> 5);
        this.page = (int) ((packed & 0xffffffffL) >> 19);
        this.packed = packed;
    }
}
