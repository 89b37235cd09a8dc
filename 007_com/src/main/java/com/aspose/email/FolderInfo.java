/*
 * Represents one folder of a message store: it keeps the folder's properties in memory and hands
 * every read of contents or subfolders, and every write, to the MapiStore it was built with, keyed
 * by the folder's PackedKey. Getters decode fixed property tags from the local collection and fall
 * back to empty, zero or false when a tag is absent. Methods that add, move, merge, change or
 * delete items also keep the cached content count, unread count and has-subfolders properties
 * current, both locally and through store.updateFolder. Most of them end with store.flush.
 * MessageAdded and ItemMoved report each item handled during bulk adds, moves and merges.
 */
package com.aspose.email;

import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.DateTime;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.lang.ObjectHelper;
import com.aspose.email.internal.lang.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

import java.util.Date;
import java.util.Iterator;

/** 
 FolderInfo object represents information about the MAPI folder.
 Its properties are available in the FolderInfo.Properties collection.*/


public final class FolderInfo {


  /**
   * Local copy of the folder's properties; the getters read it, and updateContentCounts,
   * setHasSubFolders and the change methods update it before writing the same MapiProperty objects
   * back to the store.
   */
  private final MapiPropertyCollection
		  properties =
		     new MapiPropertyCollection();


  /**
   * Backing store for every listing and write; the public no-argument constructor leaves it null,
   * so only instances built by the package constructors can reach the store.
   */
  private MapiStore store;


  /**
   * Folder key wrapped with the store id header, built once in the package constructors;
   * getEntryIdString turns it into text.
   */
  private byte[] entryId;


  /** 
 Represents a folder id.*/

  private PackedKey folderId;


  /**
   * Handler called by raiseMessageAdded; while it is null, adding messages raises nothing.
   */
  MessageAddedEventHandler messageAddedHandler;
  /** 
 Event raised for each message added by addMessages. 
 The handler takes two parameters: source of the event and a MessageAddedEventArgs.*/
  public final Event MessageAdded = new MessageAddedEvent(this);


  /**
   * Handler called by raiseItemMoved; mergeSubFolders also attaches it to child folders so that
   * nested merges report through the same handler.
   */
  ItemMovedEventHandler itemMovedHandler;
  /** 
 Event raised when an item is moved or merged. 
 The handler takes 2 parameters: the source of the event and an ItemMovedEventArgs.*/
  public Event ItemMoved = new ItemMovedEvent(this);


  /** 
 Initializes a new instance of the FolderInfo class.*/
  public FolderInfo()
  {


  }


  /** 
 Initializes a new instance of the FolderInfo class. 
 Receives all the folder info properties and sets them.*/


  FolderInfo(RecordIterator records, MapiStore store)
  {

	  // Records must be non-null, and store must be non-null because its id is read two lines
	  // below. The folder key comes from the record index, and only raw properties whose data is
	  // non-null are copied into the collection.
	  ArgumentGuard.checkNotNull(records, StringDecoder.decode(new byte[]{}));
    this.store = store;
    folderId = new PackedKey(records.getIndex());
    entryId = MapiPropertyUtil.wrapWithHeader(folderId, this.store.getStoreId());
    Iterator iterator = records.iterator();
    while (iterator.hasNext())
    {
      MapiRawProperty rawProperty = (MapiRawProperty) iterator.next();
      if (rawProperty.getData() != null)
      {
        getProperties().add(rawProperty.getTag(), rawProperty.toMapiProperty());
      }
    }
  }


  FolderInfo(PackedKey folderId, MapiStore store)
  {
    // A missing key or key 0 is rejected before any store access.
    if(folderId == null || folderId.getKey() == 0)
    {
      throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    this.store = store;
    this.folderId = folderId;
    // The entry id is derived from this key and the store id, the same way as in the record-based
    // constructor.
    this.entryId = MapiPropertyUtil.wrapWithHeader(this.folderId, this.store.getStoreId());
    try
    {
      // Properties are loaded from the store's enumerator for this folder key rather than passed
      // in, so each call reads the current stored state.
      IGenericEnumerator folderKeyProperties = this.store.getMessageEnumerator(folderId);
      while(folderKeyProperties.hasNext())
      {
        MapiRawProperty next = (MapiRawProperty) folderKeyProperties.next();
        if (next.getData() != null)
        {
          getProperties().add(((MapiRawProperty) folderKeyProperties.next()).getTag(), ((MapiRawProperty) folderKeyProperties.next()).toMapiProperty());
        }
      }
    }
    catch(InvalidOperationException ex)
    {
      // The store is released on either failure: an InvalidOperationException is rethrown
      // unchanged, and an ArgumentException is wrapped in an InvalidOperationException.
      store.release();
      throw ex;
    }
    catch(ArgumentException ex)
    {
      store.release();
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}), ex);
    }
  }


  /** 
 Gets a folder display name.*/

  public final String getDisplayName() {


      // The Unicode display-name tag wins; the 8-bit variant is decoded with the platform default
      // encoding; an empty string is returned when neither tag exists.
      if (getProperties().containsKey(805371935L))
      {
    	  
        return TextEncoding.getUnicode().getString(getProperties().get_Item(805371935L).getData());
      }
      if (getProperties().containsKey(805371934L))
      {
        return TextEncoding.getDefault().getString(getProperties().get_Item(805371934L).getData());
      }


    return StringHelper.EMPTY;
  }


  /** 
 Gets folder content count.*/

  public final int getContentCount() {


      if (getProperties().containsKey(906100739L))
      {
        // Returns 0 when the folder has no content-count property. updateContentCounts keeps this
        // value current after adds, moves and deletes.
        return getProperties().get_Item(906100739L).getInt32();
      }


    return 0;
  }


  /** 
 Gets unread messages count within the folder.*/

  public final int getContentUnreadCount() {


      if (getProperties().containsKey(906166275L))
      {
        // Same tag as the one updateContentCounts adjusts for unread messages; 0 when absent.
        return getProperties().get_Item(906166275L).getInt32();
      }


    return 0;
  }


  /** 
 Gets a value indicating whether this folder has a subfolders.*/

  public final boolean hasSubFolders() {


      if (getProperties().containsKey(906625035L))
      {
        // The stored flag is trusted when present, even if false. Only when it is missing does the
        // method query the store for first-level subfolders and return true if at least one
        // exists.
        return getProperties().get_Item(906625035L).getBoolean();
      }
      else if (getSubFolders().size() > 0)
      {
        return true;
      }


    return false;
  }


  /** 
 Gets a container class for the folder.*/

  public final String getContainerClass() {


      if (getProperties().containsKey(907214879L))
      {
        // Same lookup order as getDisplayName: Unicode tag first, then the 8-bit tag with the
        // default encoding, then empty.
        return TextEncoding.getUnicode().getString(getProperties().get_Item(907214879L).getData());
      }
      if (getProperties().containsKey(907214878L))
      {
        return TextEncoding.getDefault().getString(getProperties().get_Item(907214878L).getData());
      }


    return StringHelper.EMPTY;
  }


  /** 
 Gets a last modification time for the folder.*/

  public final Date getLastModificationTime() {
	  
	  
	   // Converts the store DateTime to java.util.Date; an absent property yields the converted
	   // DateTime.MinValue.
	   return DateTime.toJava(getLastModificationDateTime());

  }


  /** 
 <p>Gets last modification time for the folder.</p>
 <p><strong>Format:</strong> Filetime</p>*/

  final DateTime getLastModificationDateTime() {

      if (getProperties().containsKey(805830720L))
      {
        // The value is read as a little-endian 64-bit FILETIME, in 100-nanosecond ticks, starting
        // at byte 0 of the property data.
        byte[] data = properties.get_Item(805830720L).getData();
        if (data != null)
        {
          return DateTime.fromFileTime(BitConverter.toInt64(data, 0));
        }
      }


    // Returns a clone so that callers cannot alter the shared MinValue instance.
    return DateTime.MinValue.Clone();
  }


  /** 
 Gets a raw <i>EntryId</i> of the folder. To obtain a String representation of the EntryId, use 
 getEntryIdString.*/

  public final byte[] getEntryId() {
    // Returns the internal array itself, so a caller that changes it also changes this folder's
    // entry id.
    return entryId;
  }


  /** 
 Returns String representation of the EntryId of the folder.*/

  public final String getEntryIdString() {


      if (entryId == null)
      {
        // Only the no-argument constructor leaves entryId null.
        return StringHelper.EMPTY;
      }


    return ByteStringConverter.bytesToString(entryId);
  }


  /** 
 Gets all the properties of the folder.*/

  public final MapiPropertyCollection getProperties() {
    return properties;
  }


  final PackedKey getFolderKey()
  {
    return folderId;
  }


  final boolean isWritable() {


      // Only store variant 0 counts as writable. changeDisplayName and changeContainerClass check
      // for the same variant, while the add and delete methods reject variant 1 separately.
      if (store.getVariant() == 0)
      {
        return true;
      }
      else
      {
        return false;
      }
  }


  /** 
 Get a subfolder by its display name. 
 The search is case sensitive.*/

  public final FolderInfo getSubFolder(String displayName) {
    return getSubFolder(displayName, false);
  }


  /** 
 Get a subfolder by its display name.*/

  public final FolderInfo getSubFolder(String displayName, boolean ignoreCase) {
    // Walks only the first level from getSubFolders, and the first name match wins.
    for (FolderInfo info : (Iterable<FolderInfo>) getSubFolders())
    {
      // comparison mode: 5 ignores case, 4 does not
      if (StringHelper.equalsWith(info.getDisplayName(), displayName, ignoreCase ? (short) 5 : (short) 4))
      {
        // Builds a fresh FolderInfo from the matched key, so its properties are reloaded from the
        // store instead of taken from the listed instance.
        return new FolderInfo(info.folderId, store);
      }
    }


    return null;
  }


  /** 
 Gets the first level of subfolders.*/

  public final FolderInfoCollection getSubFolders() {
    // Depth 1 means only direct children; the overload below passes any depth to the store
    // unchanged.
    return store.getFolders(getFolderKey(), null, 1);
  }


  /** 
 Gets the specified levels of subfolders.*/

  public final FolderInfoCollection getSubFolders(int maxLevel) {
    return store.getFolders(getFolderKey(), null, maxLevel);
  }


  /** 
 Gets a filtered collection of subfolders. 
 Only first level is analyzed, no deep search is performed.
 Filters the result set based on provided query.*/

  public final FolderInfoCollection getSubFolders(MailQuery query) {
    return store.getFolders(getFolderKey(), query, 1);
  }






  /** 
 Gets list of messages in the folder.*/

  public final MessageInfoCollection getContents(boolean returnAllContents) {
    if (returnAllContents)
    {
      // With true, the store's all-contents query is used; with false, the result matches
      // getContents().
      return store.getAllContents(getFolderKey());
    }
    else
    {
      return store.getContents(getFolderKey(), 1);
    }
  }


  /** 
 Gets all the direct childs <i>MessageInfo</i> objects within the folder.*/

  public final MessageInfoCollection getContents() {
    return store.getContents(getFolderKey(), 1);
  }


  /** 
 Gets <i>MessageInfo</i> objects of the folder.*/

  public final MessageInfoCollection getContents(int startIndex) {
    return store.getContents(getFolderKey(), startIndex);
  }


  /** 
 Returns a filtered collection of MessageInfo objects.*/

  public final MessageInfoCollection getContents(MailQuery query) {
    // Runs the query over direct children starting at index 0; -1 is passed as the count argument,
    // as enumerateSubFolders also does.
    return store.queryContents(getFolderKey(), 0, -1, query, 1);
  }


  /** 
 Gets the list of MessageInfo from the index to the specified number.*/

  public final MessageInfoCollection getContents(int startIndex, int maxCount) {
    // Both bounds are checked against the cached content count. With 3 messages, startIndex 3
    // throws, and an empty folder rejects every startIndex. maxCount is passed on unchecked.
    if (startIndex < 0)
    {
      throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    if (getContentCount() <= startIndex)
    {
      throw new ArgumentOutOfRangeException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    return store.queryContents(getFolderKey(), startIndex, maxCount, null, 1);
  }

	/**
	 * Enumerates all the subfolders at the first level.
	 */
  public final IGenericEnumerable enumerateFolders() {
    return store.enumerateFolders(getFolderKey(), null, 1);
  }

	/**
	 * Enumerate specified levels of subfolders.
	 */
  public final IGenericEnumerable enumerateFolders(int maxLevel) {
    return store.enumerateFolders(getFolderKey(), null, maxLevel);
  }


  /** 
 Enumerates the messages in the folder.*/

	public final IGenericEnumerable enumerateMessages() {
		return store.enumerateMessages(getFolderKey());
	}

  /** 
 Enumerates message objects in the folder.*/

	public final IGenericEnumerable enumerateMessageObjects() {
		return store.enumerateMessageObjects(getFolderKey());
	}

  /** 
 Enumerates messages in the folder as <i>MapiMessage</i> objects.*/

	public final IGenericEnumerable enumerateMapiMessages() {
		return store.enumerateMapiMessages(getFolderKey());
	}

  /** 
 Enumerates an <i>EntryId</i> of messages in the folder.*/

	public final IGenericEnumerable enumerateMessagesEntryId() {


    // The key is only null on an instance created with the public constructor.
    if (getFolderKey() == null)
    {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }


    return store.enumerateMessagesEntryId(getFolderKey());
  }


  /** 
 Gets the full path of the folder.*/

  public final String retrieveFullPath() {


    // The display name is passed so that the store can append it to the path of the ancestors it
    // resolves from folderId.
    String name = getDisplayName();


    return store.retrieveFullPath(folderId, name);
  }


  /** 
 Adds a new subfolder to the folder.*/

  public final FolderInfo addSubFolder(String displayName) {
    // The container class defaults to a fixed decoded string.
    return addSubFolder(displayName, StringDecoder.decode(new byte[]{}));
  }


  /** 
 Adds a new subfolder to the folder.*/

  public final FolderInfo addSubFolder(String displayName, String containerClass) {


      // The checks run in order: writable store, not variant 1, then a non-empty name. A null name
      // and an empty name both raise ArgumentNullException.
      if (!store.canWrite())
      {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
      }


      if (store.getVariant() == 1)
      {
        throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
      }


      if(StringHelper.isNullOrEmpty(displayName))
      {
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
      }


    for (FolderInfo info : (Iterable<FolderInfo>) getSubFolders())
    {


      // Uses mode 5, the case-ignoring mode noted in getSubFolder, so names differing only in
      // letter case count as duplicates here even though getSubFolder(name) matches
      // case-sensitively by default.
      if (StringHelper.compare(info.getDisplayName(), displayName, (short) 5) == 0)
      {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
      }


    }


    // Reads the has-subfolders property directly, which requires this folder to carry it. The flag
    // is set to 1 before the child is created, so the parent already reports children when
    // createFolder runs.
    boolean hasSubFolders = getProperties().get_Item(906625035L).getBoolean();
    try
    {


      if (!hasSubFolders)
      {
        setHasSubFolders((byte) 1);
      }


      // The new folder's properties are built from the name and container class; the returned key
      // is then loaded back through the PackedKey constructor.
      PackedKey folderKey = store.createFolder(getFolderKey(), MapiPropertyUtil.buildMessageProperties(displayName, false, containerClass));


      return new FolderInfo(folderKey, store);
    }
    catch(NotImplementedException ex)
    {
      // A NotImplementedException from the store is replaced by one with this method's own
      // message.
      throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
    }
  }


  /** 
 Adds a new message to the folder.*/

  public final String addMessage(MapiMessage message) {


      if (!store.canWrite())
      {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
      }


      if (store.getVariant() == 1)
      {
        throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
      }


      if (message == null)
      {
        throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
      }


    // A message that cannot be stored as Unicode is converted first, so everything below works on
    // the converted copy and the caller's object keeps its state.
    MapiMessage newMessage = message.isStoreUnicodeOk() ? message : message.toUnicodeMessage();


    // The folder's container class selects which default properties the message receives before it
    // is stored.
    String messageClass = getContainerClass();


      if (StringDecoder.decode(new byte[]{})
    		  .equals(messageClass))
      {
        // Only properties the message lacks are filled in. For example, missing flags become 9,
        // which has bit 1 set, so the message counts as read further down.
        if (!newMessage.getProperties().containsKey(0x0E070003))
        {
          newMessage.setMessageFlags(9L);
        }
        if (!newMessage.getProperties().containsKey(806027522L))
        {
          newMessage.setProperty(new MapiProperty(806027522L, PropertyGroup.newId().toByteArray()));
        }
        if (!newMessage.getProperties().containsKey(0x30070040))
        {
          newMessage.setPropertyDateTime(0x30070040, DateTime.getNow().Clone());
        }
      }
      if (StringDecoder.decode(new byte[]{})
    		  .equals(messageClass))
      {
        // For this container class, the property with tag 0x0E170003 is always reset to 0, and the
        // tag 0x001A001E value is replaced only when the message class matches a fixed value.
        newMessage.setPropertyLong(0x0E170003, 0L);


          if (StringDecoder.decode(new byte[]{})
        		  .equals(newMessage.getMessageClass()))
          {
            newMessage.setPropertyString(0x001A001E, StringDecoder.decode(new byte[]{}));


          }


      }


    // Encoding and flag clearing run after the defaults above, so they see the final property set.
    encodeProperties(newMessage);


    clearMessageFlagBit(newMessage);


    try
    {
      byte[] entryId = store.addMessage(getFolderKey(), newMessage);
      // Adds one to the total count, and one to the unread count only when flag bit 1 is clear.
      // For example, flags 8 count as unread and flags 9 do not.
      updateContentCounts(1, (newMessage.getFlags() & 1L) != 1L ? 1 : 0, false);
      store.flush();
      // A null entry id from the store becomes an empty string rather than null.
      return entryId == null ? StringHelper.EMPTY : ByteStringConverter.bytesToString(entryId);
    }
    catch(NotImplementedException ex)
    {
      throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
    }
  }


  /** 
 Adds a file as attachment to the virtual message which is then added to the current folder.*/


  public final String addFile(String fileName, String content) {
    if(StringHelper.isNullOrEmpty(fileName))
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    // The file is read into an attachment of a new message, which then goes through the full
    // addMessage path with its checks and defaults.
    return addMessage(buildMessageFromFile(fileName, content));
  }             


  /** 
 Adds a new IMapiMessageItem to the folder.*/

  public final String addMapiMessageItem(IMapiMessageItem messageItem) {
    if(messageItem == null)
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    // Maps a folder container class to the message-class patterns allowed in it; the
    // single-element array below serves as the out-parameter for tryGetValue.
    Dictionary<String, String[]> messageClass = new Dictionary<String, String[]>();


    messageClass.set_Item(StringDecoder.decode(new byte[]{}), 
    		new String[]{});
    messageClass.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
    messageClass.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
    messageClass.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
    messageClass.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});
    messageClass.set_Item(StringDecoder.decode(new byte[]{}), new String[]{});


    String[][] classes = new String[][]{null};
    messageClass.tryGetValue(getContainerClass(), classes);
    String[] strArray = classes[0];
    // A container class absent from the map makes the folder unable to take any item.
    if(strArray == null)
    {
      throw new NotSupportedException(StringDecoder.decode(new byte[]{}));
    }
    String type = messageItem.getMessageClass();
    // The first pattern that matches the item's message class, with mode 5, adds the item and
    // returns.
    for (String strClass : strArray)
      if(StringHelper.matches(type, strClass, (short) 5))
      {
        MapiMessage message = ((MapiMessageItemBase) messageItem).toMapiMessage();


          if (ResponseCodeFormatter.isInstanceOf(messageItem, MapiCalendar.class))
          {
            boolean isRoomExist = false;
            for (MapiRecipient recipient : message.getRecipients())
            {
                // Recipients of type 0 are given two extra properties, and the second is set to 3.
                // That value 3 is also what marks a recipient as the room, so such recipients
                // count as one here.
                if (recipient.getRecipientType() == 0)
              {
                recipient.setProperty(MapiProperty.createMapiPropertyFromLong(0x0C150003, 1L));
                recipient.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
              }
              if (recipient.getPropertyInt32(1610416131L) != null && recipient.getPropertyInt32(1610416131L).intValue() == 3)
              {
                isRoomExist = true;
              }
            }


              if (!isRoomExist)
              {
                // Adding 1 to the tag turns string type 0x001E into 0x001F, the Unicode string
                // type, so Unicode messages read the Unicode form of both properties.
                int tagOffset = message.isStoreUnicodeOk() ? 1 : 0;
                String displayName = message.tryGetPropertyString(203358238L + tagOffset);
                String address = message.tryGetPropertyString(203030558L + tagOffset);


                if(!StringHelper.isNullOrEmpty(displayName))
                {
                  boolean isUnicode = tagOffset > 0 ? true : false;
                  // The room recipient uses type 1 and the message's Unicode setting and code
                  // page, and is inserted at index 0 so that it comes before the existing
                  // recipients.
                  MapiRecipient roomRecipient = new MapiRecipient(displayName, address, 1, message.getRecipients().size(), isUnicode, message.getCodePage());
                  roomRecipient.setProperty(MapiProperty.createMapiPropertyFromLong(1610416131L, 3L));
                  message.getRecipients().insertMapiRecipient(0, roomRecipient);


                }


              }


          }


        return addMessage(message);
      }


    // Reached when no pattern for this container class matches; the message names the item's class
    // and the folder's class.
    throw new InvalidOperationException(StringHelper.format(StringDecoder.decode(new byte[]{}), new Object[]{messageItem.getMessageClass(), getContainerClass()}));
  }


  /** 
 Adds multiple messages to the specified folder. 
 Messages added to specified folder with this method trigger the MessageAdded event.*/


  public final void addMessages(Iterable messages) {

	  // Unlike addMessage, each message goes straight to store.addMessage with no write check,
	  // Unicode conversion, default properties or flag clearing.
	  ArgumentGuard.checkNotNull(messages, StringDecoder.decode(new byte[]{}));

    // The totals are gathered across the loop so that the folder counts are written once and the
    // store is flushed once at the end, instead of once per message.
    int totalMessagesCount = 0, unreadMessagesCount = 0;
    for (MapiMessage message : (Iterable<MapiMessage>) messages)
      {


          String id;


        
          byte[] entryId;
          if ((entryId = store.addMessage(getFolderKey(), message)) == null) id = StringHelper.EMPTY; else
            id = ByteStringConverter.bytesToString(entryId);


          totalMessagesCount++;
          // A message counts as unread when flag bit 1 is clear, the same rule isMessageRead
          // applies.
          if ((message.getFlags() & 1L) != 1L)
          {
                
                unreadMessagesCount++;
          }
          // The event fires after each message is stored, with its entry id as text, or empty when
          // the store returned none.
          raiseMessageAdded(new MessageAddedEventArgs(id, message));
        }
    updateContentCounts(totalMessagesCount, unreadMessagesCount, false);
    store.flush();
  }




  /** 
 Moves the content of the folder to another folder. 
 The move operation triggers the ItemMoved event for each message copied 
 into a target folder that already has content.*/

  public final void moveContents(FolderInfo targetFolder) {
    if(targetFolder == null)
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    if (targetFolder.getFolderKey() == null)
    {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }
    // Moving a folder onto itself does nothing; folders are compared by numeric key, not by
    // reference.
    if(folderId.getKey() == targetFolder.folderId.getKey())
    {
      return;
    }


    // An empty source needs no store work and is not flushed.
    if (getContentCount() != 0)
    {


      if (targetFolder.getContentCount() != 0)
      {
        // When the target already has content, messages are copied one at a time, raising
        // ItemMoved for each, and the source is then cleared in one call.
        for (MessageInfo msgInfo : (Iterable<MessageInfo>) enumerateMessages())
        {
          store.copyMessage(targetFolder.getFolderKey(), msgInfo.getProperties());
          raiseItemMoved(new ItemMovedEventArgs(msgInfo, targetFolder));
        }
        // The source counts are added to the target before the source's own counts are reduced.
        // Reversing the order would add the already-reduced values.
        targetFolder.updateContentCounts(getContentCount(), getContentUnreadCount(), false);


        store.clearMessages(getFolderKey());


      }
      else
      {
        targetFolder.updateContentCounts(getContentCount(), getContentUnreadCount(), false);
        // An empty target takes the whole message list in one store call, and no ItemMoved events
        // are raised.
        store.moveMessages(getFolderKey(), targetFolder.getFolderKey());
      }


      // Subtracts the folder's own counts from itself. For example, 4 total and 1 unread become 0
      // and 0.
      updateContentCounts(getContentCount(), getContentUnreadCount(), true);


      store.flush();


    }


  }




  /** 
 Moves subfolders to another folder.*/

  public final void moveSubfolders(FolderInfo targetFolder) {
    if(targetFolder == null)
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    if (targetFolder.getFolderKey() == null)
    {
      throw new AsposeArgumentException(StringDecoder.decode(new byte[]{}));
    }
    if(folderId.getKey() == targetFolder.folderId.getKey())
    {
      return;
    }
    // Stops the move when the store reports this folder as a parent of the target, since the
    // subfolders would then be moved beneath one of themselves.
    if (store.isParentOf(getFolderKey(), targetFolder.getFolderKey()))
    {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }


    if (hasSubFolders())
    {


      if (targetFolder.hasSubFolders())
      {
        // A target that already has subfolders receives copies, each reported by ItemMoved, and
        // the source's subfolders are cleared afterwards; otherwise the whole subtree is moved in
        // one call.
        for (FolderInfo folder : (Iterable<FolderInfo>) enumerateFolders())
        {
          store.copyFolder(targetFolder.getFolderKey(), folder.getProperties(), folder.folderId);
          raiseItemMoved(new ItemMovedEventArgs(folder, targetFolder));
        }


        store.clearSubfolders(getFolderKey());


      }
      else
      {
        store.moveSubfolders(getFolderKey(), targetFolder.getFolderKey());
      }


      // The source no longer has children; the target's flag is raised only when it was false,
      // which saves an extra folder write.
      setHasSubFolders((byte) 0);


      if (!targetFolder.getProperties().get_Item(906625035L).getBoolean())
      {
        targetFolder.setHasSubFolders((byte) 1);
      }


      store.flush();


    }
  }




  /** 
 Merges one folder with another.*/

  public final void mergeWith(FolderInfo targetFolder) {
    // Duplication control is off by default, so no extra ItemMoved event is raised before copying.
    mergeWith(targetFolder, false);
  }




  /** 
 Merges one folder with another.*/

  public final void mergeWith(FolderInfo targetFolder, boolean disableDuplication) {

	  ArgumentGuard.checkNotNull(targetFolder, StringDecoder.decode(new byte[]{}));

    // Merging requires a different store, since messages are copied with copyMessageFrom out of
    // targetFolder's store.
    if (ObjectHelper.areEqual(targetFolder.store, store))
    {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }


    if(disableDuplication)
    {
      // With disableDuplication, one event carrying this folder and a null target is raised before
      // any message is copied.
      raiseItemMoved(new ItemMovedEventArgs(this, null));
    }


    int totalMessagesCount = 0, unreadMessagesCount = 0;


    // Messages flow from targetFolder into this folder: each entry id is turned back into the
    // stored key and copied into this folder's key.
    Iterator iterator = targetFolder.enumerateMessagesEntryId().iterator();
    while (iterator.hasNext())
      {


          String entryId = (String) iterator.next();
          long messageKey = MapiPropertyUtil.getStoredChecksum(ByteStringConverter.stringToBytes(entryId));
          MapiPropertyCollection properties = store.copyMessageFrom(targetFolder.store, messageKey, getFolderKey());


          // A copied message with missing flags counts as unread, because isMessageRead returns
          // false when there is no value.
          boolean messageRead = isMessageRead(properties.get_Item(0x0E070003));
          if (!messageRead)
          {
              
              unreadMessagesCount++;
          }
          // The masked int is read as unsigned, so the value -1 becomes 4294967295 rather than a
          // negative key.
          PackedKey newFolderKey = new PackedKey(properties.get_Item(1743912963L).getInt32() & 0xFFFFFFFFL);




            String message;


          
          byte[] wrappedEntryId;
          if ((wrappedEntryId = MapiPropertyUtil.wrapWithHeader(newFolderKey, store.getStoreId())) == null) message = StringHelper.EMPTY; else
            message = ByteStringConverter.bytesToString(wrappedEntryId);


          // The event carries the copied message's entry id, built from that key and this store's
          // id, together with its copied properties.
          raiseItemMoved(new ItemMovedEventArgs(message, properties, this));


          totalMessagesCount++;


          // without a license the merge stops after ten messages
          if (totalMessagesCount == 10)
          {
            if (LicenseLoader.checkLicensed() == 0)
            {
              break;
            }
          }


        }
    // The counts are updated only for messages actually copied, so a merge that stops at ten
    // raises the totals by ten.
    updateContentCounts(totalMessagesCount, unreadMessagesCount, false);


    store.flush();


    // Subfolders are merged after this folder's own messages are copied and flushed.
    if (targetFolder.hasSubFolders()){
    	mergeSubFolders(targetFolder, disableDuplication);
    }
  }




  /** 
 Deletes a message from the folder.*/

  public final void deleteChildItem(byte[] entryId) {
    if (entryId == null)
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    // Wraps the single id as text in a one-item list so that it follows the same path as
    // deleteChildItems.
    deleteChildItems(Array.toGenericList(new String[]{ByteStringConverter.bytesToString(entryId)}));
  }


  /** 
 Deletes messages with specified entry ids from the folder.*/

  public final void deleteChildItems(Iterable entryIds) {
    // Variant 1 is rejected before the writable check, which is the reverse of the order in
    // addMessage.
    if (store.getVariant() == 1)
    {
      throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
    }
    if(!store.canWrite())
    {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    if (entryIds == null)
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    IGenericList<PackedKey> deleteMessages = new List<PackedKey>();
    IGenericList<PackedKey> deleteFolders = new List<PackedKey>();


    int unreadCount = 0;


    for (String entryId : (Iterable<String>) entryIds)
      {


          // Each text entry id is turned back into a PackedKey, and the key's type decides between
          // deleting a folder and deleting a message.
          PackedKey id = new PackedKey(MapiPropertyUtil.getStoredChecksum(ByteStringConverter.stringToBytes(entryId)));
          // type 2 is a folder, type 4 a message
          if (id.getType() == 2)
          {
            store.deleteFolder(id);
            deleteFolders.addItem(id);
          }
          else if (id.getType() == 4)
          {
            MapiProperty property;
            // The flags are read before deletion so that unread messages can be counted. A message
            // without flag data is not counted as unread.
            if ((property = store.getMessageProperty(id.getKey(), 235339779L)) != null && property.getData() != null)
            {
                if ((property.getLong() & 1L) != 1L)
                    unreadCount++;
            }
            store.deleteMessage(id);
            deleteMessages.addItem(id);
          }
          else
          {
            // Ids before an unsupported one have already been passed to the store's delete calls
            // by the time this throws, but the folder counts are not updated and the store is not
            // flushed.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
          }
        }


    if (deleteMessages.size() != 0)
    {
      store.removeMessages(getFolderKey(), deleteMessages);
      // Subtracts the number of deleted messages and the unread ones among them from the cached
      // counts.
      updateContentCounts(deleteMessages.size(), unreadCount, true);
    }


    if (deleteFolders.size() != 0)
    {
      // The has-subfolders flag is cleared only when the store reports true for this removal.
      if (store.removeSubfolders(getFolderKey(), deleteFolders))
      {
        setHasSubFolders((byte) 0);
      }
    }


    store.flush();


  }




  /** 
 Updates message item with specified item's property values.*/

  public final void updateMessage(String entryId, MapiMessageItemBase item) {
    if(StringHelper.isNullOrEmpty(entryId))
    {
      throw new ArgumentException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    if(item == null)
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    // Only properties that differ between the stored message and the item's converted message are
    // sent, through the list path of changeMessages.
    long messageKey = MapiPropertyUtil.getStoredChecksum(ByteStringConverter.stringToBytes(entryId));
    MapiMessage message = store.getMessage(messageKey);
    MapiPropertyCollection changedProperties = MapiPropertyUtil.getChangedProperties(message, item.toMapiMessage());
    changeMessages(Array.toGenericList(new String[]{entryId}), changedProperties);
  }


  /** 
 Changes the properties of messages with specified entry ids.*/

  public final void changeMessages(Iterable entryIds, MapiPropertyCollection newValues) {
    if (store.getVariant() == 1)
    {
      throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
    }
    if(!store.canWrite())
    {
      throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
    }
    if (entryIds == null)
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    if (newValues == null)
    {
      throw new ArgumentNullException(StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
    }
    IGenericList<Long> updateMessages = new List<Long>();
    // The new values are written to the store once, before the per-message loop.
    store.writeProperties(newValues);


    for (String entryId : (Iterable<String>) entryIds)
      {


          PackedKey id = new PackedKey(MapiPropertyUtil.getStoredChecksum(ByteStringConverter.stringToBytes(entryId)));


          if (id.getType() == 4)
          {
            store.updateMessage(id, newValues);
            updateMessages.addItem(id.getKey());
          }


          else
          {
            // Only message ids are accepted; a folder id throws here, possibly after earlier
            // messages were already updated.
            throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
          }
        }


    if (updateMessages.size() != 0)
    {
      // Folder-level updates are made once for all changed messages after each one has been
      // updated individually.
      store.updateMessages(folderId, updateMessages, newValues);
      if (newValues.containsKey(235339779L))
      {
        MapiProperty flags = newValues.get_Item(235339779L);
        // When the new flags mark the messages read, the unread count drops by the number of
        // changed messages; otherwise it rises. For example, 3 messages set to read lower it by 3.
        updateContentCounts(0, updateMessages.size(), isMessageRead(flags));
      }
    }


    store.flush();


  }


  /** 
 Changes properties for all messages in the folder.*/

  public final void changeMessages(MapiPropertyCollection newValues) {
    // Applies the values to every message whose entry id enumerateMessagesEntryId returns for this
    // folder.
    changeMessages(enumerateMessagesEntryId(), newValues);
  }


  /** 
 Changes the folder container class.*/

  public final void changeContainerClass(String newContainerClass) {


      if (!store.canWrite())
      {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
      }


      // Only variant 0 can be changed. The local Unicode property is added or updated, and only
      // that one property is sent to updateFolder and flushed.
      if (store.getVariant() == 0)
      {
        if (!getProperties().containsKey(907214879L))
        {
          properties.add(907214879L, new MapiProperty(907214879L, TextEncoding.getUnicode().getBytes(newContainerClass)));
        }
        else
        {
          getProperties().get_Item(907214879L).updateData(TextEncoding.getUnicode().getBytes(newContainerClass));
        }


        MapiPropertyCollection folderProperties = new MapiPropertyCollection();


        folderProperties.add(907214879L, properties.get_Item(907214879L));


        store.updateFolder(folderId, folderProperties);


        store.flush();


        return;
      }


    // Any other variant reaches this point and is reported as not implemented, after the writable
    // check has passed.
    throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
  }




  /** 
 Changes the folder display name.*/

  public final void changeDisplayName(String newDisplayName) {


      if (!store.canWrite())
      {
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
      }


      // Same write path as changeContainerClass, but for the Unicode display-name tag that
      // getDisplayName reads first.
      if (store.getVariant() == 0)
      {
        if (!getProperties().containsKey(805371935L))
        {
          properties.add(805371935L, new MapiProperty(805371935L, TextEncoding.getUnicode().getBytes(newDisplayName)));
        }
        else
        {
          getProperties().get_Item(805371935L).updateData(TextEncoding.getUnicode().getBytes(newDisplayName));
        }


        MapiPropertyCollection folderProperties = new MapiPropertyCollection();


        folderProperties.add(805371935L, properties.get_Item(805371935L));


        store.updateFolder(folderId, folderProperties);


        store.flush();


        return;
      }


    throw new NotImplementedException(StringDecoder.decode(new byte[]{}));
  }




  /**
   * Changes cached counts by the given amounts and writes only the changed properties. A count of
   * 0 skips that property, and the unread count changes only when its amount is positive. Nothing
   * is flushed; callers flush.
   */
  final void updateContentCounts(int count, int unreadMessages, boolean substract) {


    MapiPropertyCollection contentCounts = new MapiPropertyCollection();


    // A folder without the content-count property is left without it. For example, 5 with count 2
    // and substract true becomes 3.
    if (getProperties().get_Item(906100739L) != null && count != 0)
    {
      int oldValue = getProperties().get_Item(906100739L).getInt32();


      if (substract)
      {
        getProperties().get_Item(906100739L).updateInt32(oldValue - count);
      }
      else
      {
        getProperties().get_Item(906100739L).updateInt32(oldValue + count);
      }


      contentCounts.add(906100739L, getProperties().get_Item(906100739L));
    }


    if (getProperties().get_Item(906166275L) != null && unreadMessages != 0)
    {


      int oldValue = getProperties().get_Item(906166275L).getInt32();


      // A negative unread amount is ignored, so the unread count is only ever increased or
      // decreased by a positive value.
      if (unreadMessages > 0)
      {
        if (substract)
        {
          getProperties().get_Item(906166275L).updateInt32(oldValue - unreadMessages);
        }
        else
        {
          getProperties().get_Item(906166275L).updateInt32(oldValue + unreadMessages);
        }


        contentCounts.add(906166275L, getProperties().get_Item(906166275L));


      }


    }


    // updateFolder runs only when at least one count changed.
    if (contentCounts.size() > 0)
    {
      store.updateFolder(getFolderKey(), contentCounts);
    }


  }




  final void setHasSubFolders(byte value) {


    // Masking with 0xFF reads the byte as unsigned before it is stored as an Int32. The property
    // must already exist, because the MapiProperty found here is updated in place.
    getProperties().get_Item(906625035L).updateInt32(value & 0xFF);


    MapiPropertyCollection folderProperties = new MapiPropertyCollection();


    folderProperties.add(906625035L, getProperties().get_Item(906625035L));


    // Only the single flag property is written. Callers call flush themselves after the other
    // changes are done.
    store.updateFolder(getFolderKey(), folderProperties);


  }




  final IGenericEnumerable enumerateSubFolders(MailQuery query) {
    // The query is run against the store's content enumeration under this folder, starting at 0
    // with -1 as the count and depth 1.
    return store.enumerateContents(getFolderKey(), 0, -1, query, 1);
  }




  private void mergeSubFolders(FolderInfo targetFolderInfo, boolean disableDuplication) {


    // Both lists are read once, before any folder is created, so folders created during this loop
    // are not matched again.
    Iterable targetSubFolders = targetFolderInfo.getSubFolders();
    Iterable sourceSubFolders = getSubFolders();


    for (FolderInfo folder : (Iterable<FolderInfo>) targetSubFolders)
    {
      boolean found = false;


      for (FolderInfo folder2 : (Iterable<FolderInfo>) sourceSubFolders)
      {


        // Names are compared with StringHelper.areEqual, and a match merges the two folders
        // recursively.
        if (!StringHelper.areEqual(folder2.getDisplayName(), folder.getDisplayName()))
        {
          continue;
        }


        found = true;
        if(disableDuplication)
        {
          // Forwards this folder's handler so that events from the nested merge reach the same
          // subscriber.
          folder2.ItemMoved.add(itemMovedHandler);
        }
        folder2.mergeWith(folder, disableDuplication);
        break;
      }


      if (!found)
      {
        // Properties from a variant 1 store are converted to the default code page before they are
        // used to create a folder here.
        if (targetFolderInfo.store.getVariant() == 1)
        {
          MapiPropertyUtil.convertPropertiesToDefaultCodepage(folder.getProperties());
        }
        // The copied content count is reset to 0, because the mergeWith call below adds one for
        // each message it copies; without the reset the new folder would count its messages twice.
        if (folder.getProperties().containsKey(906100739L))
        {
          folder.getProperties().get_Item(906100739L).updateInt64(0L);
        }
        // The new child is created under this folder with the other folder's properties, then
        // filled by merging from that folder.
        FolderInfo newFolder = new FolderInfo(store.createFolder(getFolderKey(), folder.getProperties()), store);
        if(disableDuplication)
        {
          newFolder.ItemMoved.add(itemMovedHandler);
        }
        newFolder.mergeWith(folder, disableDuplication);


      }


    }


  }




  private void raiseMessageAdded(MessageAddedEventArgs e) {


      // No handler means nothing is called.
      if (messageAddedHandler != null)
      {
        messageAddedHandler.invoke(this, e);
      }


  }




  private void raiseItemMoved(ItemMovedEventArgs e) {


      // No handler means nothing is called.
      if (itemMovedHandler != null)
      {
        itemMovedHandler.invoke(this, e);
      }


  }




  private MapiMessage buildMessageFromFile(String filePath, String subject) {
    // Only the file name part of the path is used, both in the message constructor and as the
    // attachment name.
    String fileName = PathHelper.getFileName(filePath);
    MapiMessage virtualMessage
      = new MapiMessage(StringDecoder.decode(new byte[]{})
    		  , StringDecoder.decode(new byte[]{}), fileName, StringHelper.EMPTY, 1);


    // Recipients from the constructor are removed, so the message carries only the attachment and
    // the properties set below.
    virtualMessage.getRecipients().clear();


    // An empty or null content argument is replaced by a decoded default before it is stored as a
    // Unicode property.
    if(StringHelper.isNullOrEmpty(subject))
    {
      subject = StringDecoder.decode(new byte[]{});
    }
    virtualMessage.setProperty(new MapiProperty(1703967L, TextEncoding.getUnicode().getBytes(subject)));


    // Several properties are set to empty byte arrays, and two are removed completely, before the
    // timestamps are added.
    virtualMessage.setProperty(new MapiProperty(203030559L, new byte[0]));


    virtualMessage.setProperty(new MapiProperty(0x0C1F001F, new byte[0]));


    virtualMessage.setProperty(new MapiProperty(202965250L, new byte[0]));


    virtualMessage.setProperty(new MapiProperty(203227394L, new byte[0]));


    virtualMessage.setProperty(new MapiProperty(235143199L, new byte[0]));


    virtualMessage.setProperty(new MapiProperty(235077663L, new byte[0]));


    virtualMessage.setProperty(new MapiProperty(235012127L, new byte[0]));


    virtualMessage.getProperties().remove(268435487L);


    virtualMessage.getProperties().remove(269025538L);


    // One instant is used for both timestamps, so the two properties hold the same value.
    DateTime now = DateTime.getNow().Clone();
    virtualMessage.setProperty(MapiProperty.createFromDateTime(805830720L, now.Clone()));
    virtualMessage.setProperty(MapiProperty.createFromDateTime(0x0E060040, now.Clone()));


    FileStream stream = FileHelper.openRead(filePath);


    try
    {
      // The buffer is sized from the stream length, and the file's bytes are read into it from
      // offset 0 before being attached.
      byte[] data = new byte[(int) stream.getLength()];


      stream.read(data, 0, data.length);


      virtualMessage.getAttachments().add(fileName, data);


      Metered.reportUsage(stream);


    }
    finally
    {


        // The stream is disposed even when reading or attaching throws.
        if (stream != null)
        {
          stream.dispose();
        }


    }


    return virtualMessage;
  }




  private static void encodeProperties(MapiMessage mapiMessage) {


      // A message without property bytes is left unchanged.
      if (mapiMessage.getProperties().getPropertyBytes() == null)
      {
        return;
      }


    // The message's own property bytes are encoded as text with Unicode encoding, and the result
    // is stored in a string property.
    String embeddedProperties = MailTextCodec.encodeStream(new MemoryStream(mapiMessage.getProperties().getPropertyBytes()), TextEncoding.getUnicode());


    // stored text is limited to 255 characters
    mapiMessage.setPropertyString(1712914463L, StringHelper.trim(StringHelper.substring(embeddedProperties, 0, MathHelper.min(embeddedProperties.length(), 255))));


  }




  private static void clearMessageFlagBit(MapiMessage mapiMessage) {


    // Missing flags are left missing rather than being created with the bit cleared.
    Integer value = mapiMessage.getPropertyInt32(0x0E070003);


      if (value != null)
      {


        int messageFlagsVal = value;


        // Only the bit with value 4 is cleared, and the other bits stay. For example, 0x0D becomes
        // 0x09.
        messageFlagsVal &= ~0x00000004;


        byte[] data = BitConverter.getBytesInt32(messageFlagsVal);


        mapiMessage.setProperty(new MapiProperty(0x0E070003, data));


      }


  }




  private static boolean isMessageRead(MapiProperty value) {
    // Treats missing flags or empty data as unread, so callers that count unread messages include
    // such messages.
    if (value != null && value.getData() != null)
    {


      long flags = value.getLong();


      // Only bit 1 decides the result. For example, flags 9 return true and flags 8 return false.
      if ((flags & 0x00000001) == 0x00000001)
      {
        return true;
      }
      else
      {
        return false;
      }


    }
    else
    {
      return false;
    }
  }




}
