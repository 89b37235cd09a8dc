/*
 * Keeps a lock-guarded list of ImapFolderInfo objects. add and removeAt validate their arguments
 * and then change the inherited list while holding the private lock object that getSyncRoot
 * exposes, so callers can synchronize on the same object. addRange and the array constructor route
 * each element through add.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;

/**
 Represents an IMAP folder collection.
 */
public final class ImapFolderInfoCollection extends ImapFolderInfoCollectionBase implements
        IGenericCollection<ImapFolderInfo>,
        IGenericEnumerable<ImapFolderInfo>,
        IGenericList<ImapFolderInfo> {
    /**
     * The private monitor returned by getSyncRoot is a per-instance object, not this.
     */
    private final Object syncLock = new Object();
    /**
     Initializes a new ImapFolderInfoCollection instance.
     */
    public ImapFolderInfoCollection()
    {
    }
    /**
     Initializes a new ImapFolderInfoCollection instance.
     @param folderInfos Array of ImapFolderInfo.
     */
    public ImapFolderInfoCollection(ImapFolderInfo... folderInfos)
    {
        addRange(Array.toGenericList(folderInfos));
    }
    public final void addRange(IGenericEnumerable<ImapFolderInfo> enumerable)
     {
         // A null enumerable is ignored, while a null element inside it throws from add and leaves
         // the earlier elements added.
         if (enumerable != null)
         {
             for (ImapFolderInfo element : enumerable)
             {
                add(element);
             }
         }
     }
    public final void add(ImapFolderInfo item)
    {
        // Null items are rejected before the lock is taken.
        if (item == null)
        {
            throw new AsposeArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        synchronized (getSyncRoot()) {
            addInternal(item);
        }
    }
    private void addInternal(ImapFolderInfo item)
    {
        super.addItem(item);
    }
    private void removeAtInternal(int index)
    {
        super.removeAt(index);
    }
    @Override
    public final void removeAt(int index)
    {
        // Valid indexes run from 0 to size() - 1, so with 3 items index 3 throws.
        if (index < 0 || index >= size())
        {
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", ResourceStringDecoder.decode(new byte[]{}));
        }
        synchronized (getSyncRoot()) {
            removeAtInternal(index);
        }
    }

    @Override
    public final Object getSyncRoot()
    {
        return syncLock;
    }
}
