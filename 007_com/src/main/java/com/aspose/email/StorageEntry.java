/*
 * Lazily opens a PersonalStorage by copying the provider storage to a file name built from
 * fileName and the current generation. The copy is cached until rotate disposes it and advances
 * the generation, so the next getStorage call makes a fresh copy under a new name.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;

class StorageEntry {

    private final PersonalStorage storageProvider;
    private final long id;
    private final String fileName;
    /**
     * Gets the storage.
     *
     * @return PersonalStorage
     */
    private PersonalStorage storage;

    private PackedKey folder;
    private int generation;

    public StorageEntry(long id, String fileName, PersonalStorage storageProvider) {
        this.id = id;
        this.fileName = fileName;
        this.storageProvider = storageProvider;
    }

    public final long getId() {
        return id;
    }

    public final PersonalStorage getStorage() {
        return storage != null ? storage : (storage = storageProvider.copyTo(buildFileName()));
    }

    public final PackedKey getFolder() {
        return folder;
    }

    public final void setFolder(PackedKey value) {
        folder = value;
    }

    private String buildFileName() {
        // Uses generation minus one, so before any rotate it formats -1, after one rotate it
        // formats 0, and so on.
        return StringHelper.format(beg.a(new byte[]{}), new Object[]{this.fileName, Integer.valueOf(generation - 1)});
    }

    public final boolean isPendingUpgrade() {

        // True only at generation 3, that is after three rotate calls, and only when the license
        // status is 0.
        return generation == 3 && LicenseLoader.getLicenseStatus() == 0;
    }

    public final void rotate() {
        if (storage != null) {
            storage.dispose();
        }

        storage = null;
        generation++;
    }

    public final void disposeStorage() {
        if (storage != null) {
            storage.dispose();
        }
    }
}
