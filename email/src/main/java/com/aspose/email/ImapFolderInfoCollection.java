package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.IGenericCollection;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;

/** 
 Represents the collection of the <see cref="T:Aspose.Email.Imap.ImapFolderInfo"/> objects,
 including IMAP folders in the email message store.
 
*/
public final class ImapFolderInfoCollection extends ImapFolderInfoCollectionBase implements IGenericCollection<ImapFolderInfo>, IGenericEnumerable<ImapFolderInfo>, IGenericList<ImapFolderInfo>
{
    private final Object syncRoot = new Object();
    
    /** 
     Creates a new instance of this class.
     
    */
    public ImapFolderInfoCollection()
    {
    }
    
    /** 
     Creates a new instance of this class.
     
     @param folders The array of folders to be added to the collection.
    */
    public ImapFolderInfoCollection(ImapFolderInfo...folders)
    {
        addRange(Array.<ImapFolderInfo>toGenericList(folders));
    }
    
    /** 
     Appends the folders to the end of the current collection.
     
     @param folders the folders to be appended.
    */
    public final void addRange(IGenericEnumerable<ImapFolderInfo> folders)
    {
        if (folders != null)
        {
            for (ImapFolderInfo folder : folders)
            {
                add(folder);
            }
        }
    }
    
    /** 
     Adds a folder info to the collection.
     
     @param item The folder info to be added to the collection.
    */
    public final void add(ImapFolderInfo item)
    {
        if (item == null)
        {
            throw new AsposeArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        
        synchronized (getSyncRoot())
        {
            addFolderItem(item);
        }
    }
    
    private void addFolderItem(ImapFolderInfo item)
    {
        super.addItem(item);
    }
    
    private void removeFolderAt(int index)
    {
        super.removeAt(index);
    }
    
    /** Removes a folder at specified index.
     @param index Index of a folder.
    */
    @Override
    public final void removeAt(int index)
    {
        if (index < 0 || index >= size())
        {
            throw new AsposeArgumentOutOfRangeException("Parameter '{0}' is out of range", XorStringDecoder.decode(new byte[]{}));
        }
        
        synchronized (getSyncRoot())
        {
            removeFolderAt(index);
        }
    }
    
    
    @Override
    public final Object getSyncRoot()
    {
        return this.syncRoot;
    }
}
