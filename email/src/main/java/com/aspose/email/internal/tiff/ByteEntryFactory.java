/*
 * Creates a fresh ByteEntry with the requested tag id on each getItem call.
 */
package com.aspose.email.internal.tiff;

class ByteEntryFactory implements ItemLookup {
    @Override
    public TiffTag getItem(int id) {
        return new ByteEntry(id);
    }
}
