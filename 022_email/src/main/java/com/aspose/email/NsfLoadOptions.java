/*
 * Holds the settings blob that NotesStorageFacility passes to NsfStorage when it builds the
 * storage.
 */
package com.aspose.email;

public class NsfLoadOptions {
    private BlobEntry settings;

    final BlobEntry getSettings() {
        return this.settings;
    }
}
