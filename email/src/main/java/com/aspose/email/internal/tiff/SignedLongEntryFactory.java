/*
 * Creates a new SignedLongEntry for the given tag id on each getItem call.
 */
package com.aspose.email.internal.tiff;

class SignedLongEntryFactory implements ItemLookup {
    @Override
    public TiffTag getItem(int id) {
        return new SignedLongEntry(id);
    }
}
