/*
 * Creates a new UnsignedShortEntry for the given tag id on each getItem call.
 */
package com.aspose.email.internal.tiff;

class UnsignedShortEntryFactory implements ItemLookup {
    @Override
    public TiffTag getItem(int id) {
        return new UnsignedShortEntry(id);
    }
}
