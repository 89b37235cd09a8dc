/*
 * Keeps the folder infos in the base class's ordered list and also indexes each named folder by
 * its name in a dictionary. add and removeAt change both structures while holding the lock
 * returned by getSyncRoot, so they stay in step.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;

/** 
 Represents a collection of ImapFolderInfo objects. The ImapFolderInfo objects contained in this collection represent 
 individual IMAP folders on an IMAP4 server.	
*/
public final class ImapFolderInfoCollection extends ImapFolderInfoCollectionBase implements IGenericCollection<ImapFolderInfo>, IGenericEnumerable<ImapFolderInfo>, IGenericList<ImapFolderInfo>
{
    /**
     * Holds the folder most recently added under each name. A duplicate name replaces this entry,
     * but both folders stay in the list. Folders with a null name are kept only in the list.
     */
    private final Dictionary<String, ImapFolderInfo> folderByName; 
    private final Object lock;
	
    public ImapFolderInfoCollection()
    {
        folderByName = new Dictionary<String, ImapFolderInfo>();
        lock = new Object();
    }

    public ImapFolderInfoCollection(ImapFolderInfo... folders)
    {
	// Must run first, so the dictionary and lock exist before addRange calls add.
	this();
	addRange(Array.<ImapFolderInfo>toGenericList(folders));
    }
        
    public final void addRange(IGenericEnumerable<ImapFolderInfo> infos)
    {
	// A null enumerable adds nothing, while a null element inside it makes add throw.
	if (infos != null)
	{
            for (ImapFolderInfo info : infos)
            {
                this.add(info);
            }
	}
    }

    public final void add(ImapFolderInfo folder)
    {
        if (folder == null)
        {
            throw new AsposeArgumentNullException(StringDecoder.decode(new byte[]{}));
        }
	synchronized(getSyncRoot())
	{
            if (folder.getName() != null)
            {
                if (!this.folderByName.containsKey(folder.getName()))
                {
                    this.folderByName.addItem(folder.getName(), folder);
                }
                else
                {
                    this.folderByName.set_Item(folder.getName(), folder);
                }
            }
            this.addInternal(folder);
	}
    }

    private void addInternal(ImapFolderInfo info)
    {
        super.addItem(info);
    }

    private void removeInternal(int index)
    {
        super.removeAt(index);
    }

    @Override
    public final void removeAt(int index)
    {
        if ((index < 0) || (index >= this.size()))
        {
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", StringDecoder.decode(new byte[]{}));
        }
        synchronized(getSyncRoot())
        {
            // The item is read before it is removed, so its name can still be used to drop its
            // dictionary key.
            ImapFolderInfo item = this.get_Item(index);
            this.removeInternal(index);
            if (item.getName() != null)
            {
                this.folderByName.removeItemByKey(item.getName());
            }
        }
    }

    @Override
    public final Object getSyncRoot()
    {
        // Returns a private object rather than this, so outside code cannot lock on the collection
        // itself.
        return this.lock;
    }
}
