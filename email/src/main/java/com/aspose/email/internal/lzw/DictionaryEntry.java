package com.aspose.email.internal.lzw;

/**
 * One string of an LZW decoder's table: its first and last byte, its length less one and the
 * distance back to the entry of its prefix (offset). A value type: copy() and copyTo copy all fields.
 */
class DictionaryEntry {
    byte first;
    byte last;
    int length;
    int offset;

    DictionaryEntry copy() {
        DictionaryEntry copy = new DictionaryEntry();
        copyTo(copy);
        return copy;
    }

    void copyTo(DictionaryEntry target) {
        target.first = this.first;
        target.last = this.last;
        target.length = this.length;
        target.offset = this.offset;
    }
}
