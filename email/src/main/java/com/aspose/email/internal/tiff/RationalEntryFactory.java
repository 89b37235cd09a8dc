/*
 * Returns a new RationalEntry for the given tag id on every getItem call.
 */
package com.aspose.email.internal.tiff;

class RationalEntryFactory implements ItemLookup {
    @Override
    public TiffTag getItem(int id) {
        return new RationalEntry(id);
    }
}
