package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericEnumerable;

/**
 * Defines collection of {@link ImapFolderInfo} objects.
 */
public final class ImapFolderInfoCollection
    extends ImapFolderInfoCollectionBase
    implements com.aspose.email.system.collections.generic.IGenericCollection<ImapFolderInfo>,
        com.aspose.email.system.collections.generic.IGenericEnumerable<ImapFolderInfo>,
        com.aspose.email.system.collections.generic.IGenericList<ImapFolderInfo> {
    private final Object syncLock = new Object();

    /**
     * Constructs new {@link ImapFolderInfoCollection} object.
     */
    public ImapFolderInfoCollection() {
        super();
    }


    /**
     * Constructs new collection from the provided an array of ImapFolderInfo objects.
     *
     * @param folders An array of ImapFolderInfo objects.
     */
    public ImapFolderInfoCollection(ImapFolderInfo... folders) {
        super();
        addRange(Array.toGenericList(folders));
    }

    /**
     * Adds all ImapFolderInfo objects from specified {@link IGenericEnumerable} of
     * ImapFolderInfo objects to this collection.
     *
     * @param folders The specified enumerable.
     */
    public final void addRange(
            com.aspose.email.system.collections.generic.IGenericEnumerable<ImapFolderInfo> folders) {
        if (folders != null) {
            for (ImapFolderInfo item : folders) {
                add(item);
            }
        }
    }

    /**
     * Adds given folder to the collection.
     *
     * @param item An ImapFolderInfo object to add.
     * @throws AsposeArgumentNullException Thrown if parameter is null.
     */
    public final void add(ImapFolderInfo item) {

        if (item == null)
            throw new AsposeArgumentNullException(ResourceStringReader.decodeString(new byte[]{}));

        synchronized (getSyncRoot()) {
            addFolder(item);
        }
    }

    private void addFolder(ImapFolderInfo item) {
        super.addItem(item);
    }

    private void removeFolderAt(int idx) {
        super.removeAt(idx);
    }


    /**
     * Removes an item at the specified index in the collection.
     *
     * @param idx The specified index of a folder.
     */
    @Override
    public final void removeAt(int idx) {

        if (idx < 0 || idx >= size())
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range",
                    ResourceStringReader.decodeString(new byte[]{}));

        synchronized (getSyncRoot()) {
            removeFolderAt(idx);
        }
    }

    /**
     * Gets the object used to synchronize access to the collection.
     */
    @Override
    public final Object getSyncRoot() {
        return syncLock;
    }

}
