/*
 * Creates a new SignedShortEntry for the given tag id on each getItem call.
 */
package com.aspose.email.internal.tiff;

class SignedShortEntryFactory implements ItemLookup {
    @Override
    public TiffTag getItem(int id) {
        return new SignedShortEntry(id);
    }
}
