package com.aspose.email;

import com.aspose.email.ms.System.BitConverter;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.system.DateTime;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.ms.java.Event;
import com.aspose.email.private_.p.StringIndexMap;
import com.aspose.email.private_.q.TypeCaster;
import com.aspose.email.private_.text.Encoding2;

import java.util.Collection;
import java.util.Date;

/**
*
* Represents a folder inside .pst file.
*/
public final class FolderInfo 
{
    private MapiPropertyCollection properties = new MapiPropertyCollection();
    
    private PstStoreWriter store;   
    
    private byte[] entryId;   
    
    private PackedIndex nodeId;
    
    MessageAddedEventHandler messageAddedHandler;
    
    public final Event<MessageAddedEventHandler> MessageAdded = new Event<MessageAddedEventHandler>() 
    {
        {
            // This runs during field initialization, before any constructor body, so
            // messageAddedHandler is set for every instance.
            messageAddedHandler = new MessageAddedEventDispatcher(this);
        }
    };

    private static final StringIndexMap containerClasses = new StringIndexMap("IPF.Contact"
            , "IPF.StickyNote" , "IPF.Journal", "IPF.Task"
            , "IPF.Appointment", "IPF.Note" , "And"
            , "Or" , "ContainerClass" , "FolderName"
            , "ContentCount" , "UnreadContentsCount", "Subfolders"
            , "=");

    /**
    * Initializes a new instance of <see cref="T:Aspose.Email.FolderInfo"/> class.
    */
    public FolderInfo() {
    }

    FolderInfo(PstStoreWriter store, TableContext table, PackedIndex nodeId, byte[] rowData) {
        this.store = store;               
        this.nodeId = nodeId;
        
        // The entry id combines this node id with the store's entry id. The other constructor uses
        // the record key it is given instead.
        entryId = ByteArrayUtils.createEntryId(this.nodeId, store.getStoreEntryId());
        for (ColumnDescriptor column : table.getHeader().getColumns()) {
            // The tag is masked to an unsigned 32-bit value before widening. For example, an int
            // tag of 0x80000003 becomes 2147483651, where plain widening would give a negative
            // long key.
            long tag = column.getPropertyTag() & 0xffffffffL;
            byte[] value = table.readColumn(column, rowData);
            // Columns that read back as null are left out. contains() is then false for them, and
            // the getters below fall back to their defaults.
            if (value != null) {
                getProperties().add(tag, new MapiProperty(tag, value));
            }
        }
    }
    
    FolderInfo(PstStoreWriter store, long nidValue, byte[] pstRecordKey)
    {
        this.store = store;               
        nodeId = new PackedIndex(nidValue);
        
        entryId = ByteArrayUtils.createEntryId(nodeId, pstRecordKey);

        // A zero node id is raised as the ms.System IllegalArgumentException, which the second
        // catch below turns into an IllegalStateException "Could not read folder". So every
        // failure in this constructor disposes the store before the exception reaches the caller.
        try {
            if ((nidValue & 0xffffffffL) == 0L)
                throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: nidData");

            MapiPropertyBuilder builder = store.getContext().readNode(nidValue);
            if (builder == null) {
                throw new IllegalStateException("Could not read folder");
            }
            for (MapiProperty property : (Collection<MapiProperty>)builder.getProperties().getValues()) {
                // Properties without data are skipped for the same reason as in the row
                // constructor: a missing entry makes the getters return "", 0 or false.
                if (property.getData() != null) {                    
                    getProperties().add(property.getTag(), property);
                }
           }
        } catch (IllegalStateException ex2) {
            store.disposeSafely();
            throw ex2;
        } catch (IllegalArgumentException ex1) {
            store.disposeSafely();
            throw new IllegalStateException("Could not read folder", ex1);
        }
    }

    /**
    * Gets folder's display name.
    * @return Display name.
    */
    public String getDisplayName() {
        // Format 0 reads the wide-string property. Every other format reads the ANSI one. A
        // missing property gives "".
        switch (store.getFormatVersion()) {
            case 0:
                if (!getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME_W)) return "";
                return getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).getString();
            default:
                if (!getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME_A)) return "";
                return getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_NAME_A).getString();           
        }        
    }

    /**
    * Gets folder's messages (contents) count.
    * @return Messages count.
    */
    public int getContentCount() {
        // A missing property gives 0, the same result as an empty folder.
        return getProperties().contains(MapiPropertyTag.PR_CONTENT_COUNT)
                ? getProperties().getProperty(MapiPropertyTag.PR_CONTENT_COUNT).getInt32() : 0;
    }

    /**
    * Gets folder's unread messages count.
    * @return Number of unread messages.
    */
    public int getContentUnreadCount() {
        return getProperties().contains(MapiPropertyTag.PR_CONTENT_UNREAD)
                ? getProperties().getProperty(MapiPropertyTag.PR_CONTENT_UNREAD).getInt32() : 0;
    }

    /**
    * Indicates whether this instance of <see cref="T:Aspose.Email.FolderInfo"/> has sub folders.
    * @return Boolean value.
    */
    public boolean hasSubFolders() {
        // A missing property means no sub folders.
        return getProperties().contains(MapiPropertyTag.PR_SUBFOLDERS)
                && getProperties().getProperty(MapiPropertyTag.PR_SUBFOLDERS).getBoolean();
    }

    /**
    * Gets the type of folder, ex. "IPF.Contact".
    * @return Container class of the folder.
    */
    public String getContainerClass() {
        // The same format split as getDisplayName applies here, and the bytes are decoded as
        // UTF-16 or ANSI. A missing property gives "".
        switch (store.getFormatVersion()) {
            case 0:
                if (!getProperties().contains(MapiPropertyTag.PR_CONTAINER_CLASS_W)) return "";
                return Encoding2.unicode.getString(getProperties().getProperty(MapiPropertyTag.PR_CONTAINER_CLASS_W).getData());
            default:
                if (!getProperties().contains(MapiPropertyTag.PR_CONTAINER_CLASS_A)) return "";
                return Encoding2.ansi.getString(getProperties().getProperty(MapiPropertyTag.PR_CONTAINER_CLASS_A).getData());            
        }        
    }

    /**
    * Gets last modification time.
    */
    DateTime getLastModificationDate() {
        // The stored value is read as a 64-bit FILETIME. A missing property or null data gives
        // DateTime.minValue.
        if (getProperties().contains(MapiPropertyTag.PR_LAST_MODIFICATION_TIME)) {
            byte[] modificationTime = properties.getProperty(MapiPropertyTag.PR_LAST_MODIFICATION_TIME).getData();
            if (modificationTime != null) 
                return DateTime.fromFileTime(BitConverter.toInt64(modificationTime, 0));                
        }
        return DateTime.minValue;
    }

    public Date getLastModificationTime() {
        return getLastModificationDate().toDate();
    }

    /**
    * Gets entry identifier.
    */
    public byte[] getEntryId() {
        return entryId;
    }

    public String getEntryIdString() { 
        // The entry id is null only for an instance made with the public constructor. That case
        // gives "".
        return entryId == null ? "" : Convert.toBase64String(entryId);
    }
    
    public MapiPropertyCollection getProperties() {   
        return properties;
    }

    PackedIndex getNodeId() {
        return nodeId;
    }
		
    /**
    * Gets a <see cref="T:Aspose.Email.FolderInfoCollection"/> object representing sub folders of this instance of <see cref="T:Aspose.Email.FolderInfo"/>.
    * @return <see cref="Aspose.Email.FolderInfoCollection"/> Object.
    */
    public FolderInfoCollection getSubFolders() 
    {       
        return this.store.getSubFolders(this);
    }

    /**
    * Gets folder's sub folder.
    * @param name Name of folder to find as sub folder of this.
    * @return The <see cref="T:Aspose.Email.FolderInfo"/> object of sub folder, if found; otherwise - <b>null</b>, if there is no such folder among sub folders.
    */
    public FolderInfo getSubFolder(String name)
    {               
        // The first sub folder whose display name matches wins. It is read again from the store,
        // so the returned object is not the one from the collection.
        for (FolderInfo folder: getSubFolders())
        {
            if (StringHelper.areEqual(folder.getDisplayName(), name)) 
            {
                return store.readFolder(ByteArrayUtils.toNodeId(folder.entryId));
            }
        }
        return null;
    }       

    /**
    * Retrieves full path of current folder.
    * @return Folder's full path.
    */
    public String retrieveFullPath() {
        String displayName = getDisplayName();        
        return this.store.buildFullPath(this.nodeId, displayName);
    }

    /**
    * Gets message contained in this folder ({@link MessageInfo}).
    * @return Messages' descriptions of this folder.
    */
    public MessageInfoCollection getContents() 
    {
        return this.store.getAllMessageInfos(this);
    }

    /**
    * Gets message contained in this folder ({@link MessageInfo}).
    * @param startIndex Start Index value.
    * @param count Message Count value.
    * @return Messages' descriptions of this folder.
    */
    public MessageInfoCollection getContents(int startIndex, int count) {
        if (startIndex < 0) {
            throw new IllegalArgumentException("The start index cannot be less than 0.\r\nParameter name: startIndex");
        }
        // An empty folder has a content count of 0, so it rejects every startIndex. count is
        // passed on without checks.
        if (getContentCount() <= startIndex) {
            throw new IllegalArgumentException("The start index cannot be more or equal than total message count.\r\nParameter name: startIndex");
        }
        return this.store.getMessageInfos(this, startIndex, count);
    }

   
    /**
    * Enumerate sub folders contained in this folder.
    * @return Folders' descriptions of this folder.
    */
    public Iterable<FolderInfo> enumerateFolders()
    {   
        return this.store.listSubFolders(this);       
    }        

    /**
     * Enumerate messages contained in the folder.
     * @return Messages' descriptions of this folder.
     */
    public Iterable<MessageInfo> enumerateMessages()
    {   
        return this.store.enumerateMessageInfos(this, 0, -1);       
    } 

    /**
     * Enumerate messages objects contained in the folder
     * @return Messages' objects of this folder.
     */
    public Iterable<MessageObject> enumerateMessageObjects()
    {   
        return this.store.enumerateMessageObjects(this);
    } 

    /**
     * Enumerate messages contained in the folder.
     * @return Messages' objects of this folder.
     */
    public Iterable<MapiMessage> enumerateMapiMessages()
    {   
        return this.store.enumerateMessages(this);
    } 

    /**
     * Enumerate messages entryIds contained in the folder.
     * @return List of entryIds.
     */
    public Iterable<String> enumerateMessagesEntryId()
    {   
        return this.store.enumerateMessageEntryIds(this);       
    } 

	 /**
	 * Gets message contained in this folder ({@link MessageInfo}).
	 * @param tryToReadCorruptedContents If true the reader will try to read contents of corrupted folders.
	 * @return Messages' descriptions of this folder.
	 */
	 public MessageInfoCollection getContents(boolean tryToReadCorruptedContents) {
		 // With true, the store lists messages in a separate pass intended for corrupted folders.
		 // With false, this behaves like getContents().
		 return tryToReadCorruptedContents ? this.store.listMessageInfos(this) : this.store.getAllMessageInfos(this);
	 }


	 /**
	 * Adds sub folder to this folder. 
	 * @param name Name of folder which added as sub folder.
	 * @return The <see cref="T:Aspose.Email.FolderInfo"/> object of added folder.
	 */
	 public FolderInfo addSubFolder(String name) {
		 // The default container class is "IPF.Note".
		 return this.addSubFolder(name, "IPF.Note");
	 }

	 /**
	 * Adds sub folder with specific content type to this folder. 
	 * @param name Name of folder which added as sub folder.
	 * @param containerClass Type of folder that being added, such as "IPF.Note" or "IPF.Contact".
	 * @return The <see cref="T:Aspose.Email.FolderInfo"/> object of added folder.
	 */
	 public FolderInfo addSubFolder(String name, String containerClass) {
		 // All editing methods first require a writable store and reject format version 1.
		 if (!this.store.isInitialized())
		 {
			 throw new IllegalStateException("The PST is open for reading only.");
		 }
		 if (this.store.getFormatVersion() == 1)
		 {
			 throw new NotImplementedException("The ANSI file version editing is not implemented.");
		 }
		 // A null or empty name is rejected. containerClass is passed on without checks.
		 if (StringHelper.isNullOrEmpty(name))
		 {
			 throw new IllegalArgumentException("name");
		 }
		 return this.store.createSubFolder(this, name, containerClass);
	 }

	 /**
	 * Adds new message to this folder.
	 * @param message MapiMessage to add.
	 * @return Entry id for added item.
	 */     
	 public String addMessage(MapiMessage message) {
		 if (!this.store.isInitialized())
		 {
			 throw new IllegalStateException("The PST is open for reading only.");
		 }
		 if (this.store.getFormatVersion() == 1)
		 {
			 throw new NotImplementedException("The ANSI file version editing is not implemented.");
		 }
		 if (message == null)
		 {
			 throw new IllegalArgumentException("message", "The MapiMessage can not be null.");
		 }
		 return this.store.saveMessage(this, message);
	 }

	 /**
	 * Adds new message to this folder. The message can be of one of the following type: MapiContact, MapiCalendar, MapiTask, MapiNote, MapiJournal, MapiDistributionList.
	 * @param item message to add, should be one of the following type: MapiContact, MapiCalendar, MapiTask, MapiNote, MapiJournal, MapiDistributionList.
	 * @return Entry id for added item.
	 */
	 public String addMapiMessageItem(IMapiMessageItem item) {
		 if (!this.store.isInitialized())
		 {
			 throw new IllegalStateException("The PST is open for reading only.");
		 }
		 if (this.store.getFormatVersion() == 1)
		 {
			 throw new NotImplementedException("The ANSI file version editing is not implemented.");
		 }
		 if (item == null)
		 {
			 throw new IllegalArgumentException("item", "The MapiMessage can not be null.");
		 }
		 final String mismatchMessage = "MessageClass of the item to be added ({0}) doesn't correspond to the folder's ContainerClass ({1}).";
		 // Only indexes 0 to 5 (the six IPF classes) are accepted. Any other index, including the
		 // later entries of the map, reaches the default branch.
		 switch (containerClasses.indexOf(getContainerClass()))
		 {
		 case 0:
			 if (StringHelper.matches(item.getMessageClass(), "IPM.Contact", StringComparison.OrdinalIgnoreCase))
			 {
				 MapiMessage message = ((MapiContact)item).toMapiMessage();
				 return this.store.saveMessage(this, message);
			 }
			 else if (StringHelper.matches(item.getMessageClass(), "IPM.DistList", StringComparison.OrdinalIgnoreCase))
			 {
				 MapiMessage message = ((MapiDistributionList)item).toMessage();
				 return this.store.saveMessage(this, message);
			 }
			 throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ (Object) item.getMessageClass(), (Object) getContainerClass() }));
		 case 1:
			 if (StringHelper.matches(item.getMessageClass(), "IPM.StickyNote", StringComparison.OrdinalIgnoreCase))
			 {
				 MapiMessage message = ((MapiNote)item).toMessage();
				 return this.store.saveMessage(this, message);
			 }
			 throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ (Object) item.getMessageClass(), (Object) getContainerClass() }));
		 case 2:
			 if (StringHelper.matches(item.getMessageClass(), "IPM.Activity", StringComparison.OrdinalIgnoreCase))
			 {
				 MapiMessage message = ((MapiJournal)item).toMessage();
				 return this.store.saveMessage(this, message);
			 }
			 throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ (Object) item.getMessageClass(), (Object) getContainerClass() }));
		 case 3:
			 if (StringHelper.matches(item.getMessageClass(), "IPM.Task", StringComparison.OrdinalIgnoreCase))
			 {
				 MapiMessage message = ((MapiTask)item).toMapiMessage();
				 return this.store.saveMessage(this, message);
			 }
			 throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ (Object) item.getMessageClass(), (Object) getContainerClass() }));
		 case 4:
			 // Calendar folders take either of two message classes. Anything else is rejected
			 // before the cast below.
			 if (!(StringHelper.matches(item.getMessageClass(), "IPM.Appointment", StringComparison.OrdinalIgnoreCase) || StringHelper.matches(item.getMessageClass(), "IPM.Schedule.meeting.", StringComparison.OrdinalIgnoreCase)))
			 {
				 throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ (Object) item.getMessageClass(), (Object) getContainerClass() }));
			 }
			 MapiMessage message = ((MapiCalendar)item).toMapiMessage();
			 return this.store.saveMessage(this, message);
		 case 5:
			 if (StringHelper.matches(item.getMessageClass(), "IPM.Note", StringComparison.OrdinalIgnoreCase))
			 {
				 MapiMessage mapiMessage = TypeCaster.cast(item, MapiMessage.class);
				 if (mapiMessage != null)
				 {
					 return store.saveMessage(this, mapiMessage);
				 }
				 else throw new IllegalStateException("Cannot convert IMapiMessageItem to MapiMessage.");				
			 }
			 throw new IllegalStateException(StringHelper.format(mismatchMessage, new Object[]{ (Object) item.getMessageClass(), (Object) getContainerClass() }));
		 default:
			 throw new UnsupportedOperationException("MessageClass of the item to be added doesn't supported.");
		 }
	 }

	 /**
	 * Removes folder or message from folder represented by this FolderInfo object.
	 * @param entryId EntryId of the childItem to be deleted.
	 */
	 public void deleteChildItem(byte[] entryId) {
		 if (this.store.getFormatVersion() == 1)
		 {
			 throw new NotImplementedException("The ANSI file version editing is not implemented.");
		 }
		 if (!this.store.isInitialized())
		 {
			 throw new IllegalStateException("The PST is open for reading only.");
		 }
		 if (entryId == null)
		 {
			 throw new IllegalArgumentException("entryId", "The entryId cannot be null.");
		 }
		 long entryIdNum = ByteArrayUtils.toNodeId(entryId);
		 PackedIndex entry = new PackedIndex(entryIdNum);
		 // The item's parent in the node index must be this folder's node, so items can only be
		 // removed through their own folder.
		 if (this.store.getContext().getNodeIndex().findNode(entry).getParentId().getPacked() != this.getNodeId().getPacked())
		 {
			 throw new IllegalStateException("The item, to be deleted, doesn't belong to this folder.");
		 }
		 // Tag 2 entries are handled as folders and tag 4 entries as messages. Any other tag is
		 // rejected.
		 if (entry.getTag() == 2)
		 {
			 // Per the messages below, node 0x8042 is the search folder and 0x8062 is "Deleted
			 // Items". Both are refused.
			 if ((entryIdNum & 0xffffffffL) == 0x8042L)
			 {
				 throw new IllegalStateException("The search folder cannot be deleted.");
			 }
			 if ((entryIdNum & 0xffffffffL) == 0x8062L)
			 {
				 throw new IllegalStateException("The \"Deleted Items\" folder cannot be deleted.");
			 }
			 this.removeFolder(entryIdNum, this.getNodeId().getPacked());
		 }
		 else if (entry.getTag() == 4)
		 {
			 this.moveChildItem(entryIdNum, this);
		 }
		 else
		 {
			 throw new IllegalStateException("The entryId is incorrect.");
		 }
		 // After the change, the folder is read back from the store and its properties are swapped
		 // in. This keeps counts such as getContentCount() current on this instance.
		 FolderInfo rebuilt = this.store.readFolder(this.nodeId.getPacked());
		 this.properties.clear();
		 for (MapiProperty rebuiltProperty : (Collection<MapiProperty>) rebuilt.properties.getValues())
		 {
			 this.properties.add(rebuiltProperty.getTag(), rebuiltProperty);
		 }
	 }

	 /**
	 * Changes container class of the folder.
	 * @param containerClass New container class for folder.
	 */
	 public void changeContainerClass(String containerClass) {
		 if (!this.store.isInitialized())
		 {
			 throw new IllegalStateException("The PST is open for reading only.");
		 }
		 if (this.store.getFormatVersion() == 0)
		 {
			 // The in-memory property is created or updated first. writeFolderRow then writes it
			 // from this collection.
			 if (!this.getProperties().contains(MapiPropertyTag.PR_CONTAINER_CLASS_W))
			 {
				 this.properties.add(MapiPropertyTag.PR_CONTAINER_CLASS_W, new MapiProperty(MapiPropertyTag.PR_CONTAINER_CLASS_W, Encoding2.unicode.getBytes(containerClass)));
			 }
			 else
			 {
				 this.getProperties().getProperty(MapiPropertyTag.PR_CONTAINER_CLASS_W).setData(Encoding2.unicode.getBytes(containerClass));
			 }
			 this.store.writeFolderRow(MapiPropertyTag.PR_CONTAINER_CLASS_W, this.nodeId.getPacked(), this.getProperties());
		 }
		 else
		 {
			 throw new NotImplementedException("The ANSI file version editing is not implemented.");
		 }
	 }

	 /**
	 * Changes display name of the folder.
	 * @param newName New name for folder.
	 */
	 public void changeDisplayName(String newName) {
		 if (!this.store.isInitialized())
		 {
			 throw new IllegalStateException("The PST is open for reading only.");
		 }
		 if (this.store.getFormatVersion() == 0)
		 {
			 // The same steps as changeContainerClass apply, for the wide display name.
			 if (!this.getProperties().contains(MapiPropertyTag.PR_DISPLAY_NAME_W))
			 {
				 this.properties.add(MapiPropertyTag.PR_DISPLAY_NAME_W, new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, Encoding2.unicode.getBytes(newName)));
			 }
			 else
			 {
				 this.getProperties().getProperty(MapiPropertyTag.PR_DISPLAY_NAME_W).setData(Encoding2.unicode.getBytes(newName));
			 }
			 this.store.writeFolderRow(MapiPropertyTag.PR_DISPLAY_NAME_W, this.nodeId.getPacked(), this.getProperties());
		 }
		 else
		 {
			 throw new NotImplementedException("The ANSI file version editing is not implemented.");
		 }
	 }

	 /**
	 * Adds list of messages into folder.
	 * @param messages Messages to add.
	 */
	 public void addMessages(Iterable<MapiMessage> messages) {
		 // The message counts and the named-property map are written once, after the loop, rather
		 // than per message.
		 boolean rc = true;
		 int contentCount = 0;
		 int unreadCount = 0;
		 NamedPropertyMapper mapper = new NamedPropertyMapper(store.getContext());
		 mapper.load();
		 PackedIndex tc = new PackedIndex((short)14, this.nodeId.getIndex());
		 BlockWriter hierarchy = new BlockWriter(tc, store.getContext().getNodeIndex());
		 ContentsTableWriter contents = new ContentsTableWriter(hierarchy, store.getContext());  
		 for (MapiMessage message : messages) 
		 {
			 // Every message is written through the same contents-table writer and mapper. They
			 // are persisted only by commit() and save() below.
			 String entryId = this.store.saveMessageInFolder(this, message, contents, mapper, rc);
			 contentCount++;
			 // flag bit 1 marks a message as read
			 if ((message.getFlags() & 1L) != 1L) 
			 {
				 unreadCount++;
			 }
			 // Listeners are called before the contents table is committed and before the node
			 // index is flushed.
			 this.raiseMessageAdded(new MessageAddedEventArgs(entryId, message));
		 }
		 contents.commit();
		 this.store.getContext().updateFolderCounts(this, contentCount, unreadCount, false);
		 mapper.save();

		 // The flush comes last, so the node index is written after contents, counts and named
		 // properties.
		 this.store.getContext().getNodeIndex().flush();
	 }

	 private void raiseMessageAdded(MessageAddedEventArgs args) 
	 {
		 if (this.MessageAdded != null)
		 {     
			 messageAddedHandler.invoke(this, args);
		 }
	 }

	 // Removes sub folders and messages first, then the folder itself.
	 private void removeFolder(long folderEntryId, long parentEntryId) {
		 FolderInfo folder = store.readFolder(folderEntryId);
		 if (folder.hasSubFolders())
		 {
			 for (FolderInfo subFolder : folder.enumerateFolders()) 
			 {
				 // Children are removed with this folder's node as their parent id. Recursion goes
				 // depth-first down the tree.
				 this.removeFolder(subFolder.getNodeId().getPacked(), (folder.getNodeId().getPacked()));
			 }
		 }
		 if (folder.getContentCount() != 0)

		 {
			 for (MessageInfo message : folder.enumerateMessages()) 
			 {
				 // Messages are handled only when the content count is non-zero.
				 this.store.commitRecord(new PackedIndex(ByteArrayUtils.toNodeId(message.getEntryId())));
			 }
		 }
		 store.writeMessageEntry(folderEntryId, parentEntryId);
	 }

	 private void moveChildItem(long entryId, FolderInfo targetFolderInfo) 
	 {
		 store.updateMessageFolder(entryId, targetFolderInfo);
	 }
}
