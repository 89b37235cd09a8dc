package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;

import java.util.Iterator;

/**
 * {@link ImapFolderInfoCollection} class represents collection of IMAP folders.
 */
public final class ImapFolderInfoCollection
        extends
        ImapFolderInfoCollectionBase
        implements IGenericCollection, IGenericEnumerable, IGenericList {
    /**
     * Collection of folders corresponding to folder names.
     */
    private final Dictionary folderIndex = new Dictionary();
    /**
     * Private object used to lock user object.
     */
    private final Object syncRoot = new Object();

    /**
     * Initializes a new instance of the {@link ImapFolderInfoCollection} class.
     */
    public ImapFolderInfoCollection() {
    }

    /**
     * Initializes a new instance of the {@link ImapFolderInfoCollection} class.
     * 
     * @param folders
     *            IMAP folders.
     */
    public ImapFolderInfoCollection(final ImapFolderInfo... folders) {
        addRange(Array.toGenericList(folders));
    }

    /**
     * Adds a range of folders to the collection.
     * 
     * @param folders
     *            Range of folders.
     */
    public final void addRange(final IGenericEnumerable folders) {
        if (folders == null) {
            return;
        }
        Iterator iterator = folders.iterator();
        while (iterator.hasNext()) {
            this.add((ImapFolderInfo) iterator.next());
        }
    }

    /**
     * Adds the specified folder.
     * 
     * @param folder
     *            The specified folder.
     */
    public final void add(final ImapFolderInfo folder) {
        if (folder == null) {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        synchronized (getSyncRoot()) {
            if (folder.getName() != null) {
                if (!folderIndex.containsKey(folder.getName())) {
                    folderIndex.addItem(folder.getName(), folder);
                } else {
                    folderIndex.set_Item(folder.getName(), folder);
                }
            }
            addToBase(folder);
        }
    }

    /**
     * Adds folder to base class
     * 
     * @param folder
     *            Folder to add.
     */
    private void addToBase(final ImapFolderInfo folder) {
        super.addItem(folder);
    }

    /**
     * Removes folder at index specified to base class.
     * 
     * @param index
     *            Index to remove folder at            
     */
    private void removeFromBase(final int index) {
        super.removeAt(index);
    }

    /**
     * Removes the folder at the specified index.
     * 
     * @param index
     *            the zero-based index of the entry to remove.
     */
    @Override
    public final void removeAt(final int index) {
        if (index < 0 || index >= size()) {
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range",
                    StringDecoder.decode(new byte[] {}));
        }
        synchronized (getSyncRoot()) {
            ImapFolderInfo folderInfo = (ImapFolderInfo) super.get_Item(index);
            removeFromBase(index);
            if (folderInfo.getName() != null) {
                folderIndex.removeItemByKey(folderInfo.getName());
            }
        }
    }

    /**
     * Gets an object that can be used to synchronize access to the
     * {@link Object}.
     * 
     * @return an object that can be used to synchronize access to the
     *         {@link Object}.
     * @see IGenericCollection#getSyncRoot()
     */
    @Override
    public final Object getSyncRoot() {
        return syncRoot;
    }
}
