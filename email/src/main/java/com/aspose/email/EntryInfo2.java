/*
 * Holds a type code, count, size and TaggedOffset fixed at construction.
 */
package com.aspose.email;

class EntryInfo2 {

    private final int typeCode;
    private final int count;
    private final long size;
    private final TaggedOffset offset;


    public EntryInfo2(int typeCode, int count, long size, TaggedOffset address) {
        this.typeCode = typeCode;
        this.count = count;
        this.size = size;
        this.offset = address;
    }

    /**
     * Returns the stored instance, not a duplicate, so passing it to copyTo changes this entry's
     * offset.
     */
    public final TaggedOffset getOffset() {
        return offset;
    }

    public final long getSize() {
        return size;
    }

    public final int getCount() {
        return count;
    }

    public final int getTypeCode() {
        return typeCode;
    }

}
