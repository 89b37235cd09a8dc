package com.aspose.email;

import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.internal.b.ByteArrayHelper;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ht.StreamSaver;
import com.aspose.email.internal.hu.TypeHelper;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Represents a file holding Outlook messages and folders. 
 * 
*/
public class PersonalStorage implements IDisposable 
{
    /**
       Raised when a message is moved while merging or splitting message storage files.
    */
    public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>()
	{		
        {
            PersonalStorage.this.itemMovedHandler = new ItemMovedMulticastHandler(this);
        }};
    
    /**
       Raised when a message storage file is processed.
    */
    public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>()
    {
        {
            PersonalStorage.this.storageProcessedHandler = new StorageProcessedMulticastHandler(this);
        }};

    private final MessageStore store;
    private final FolderInfo rootFolder;  
    private PersonalStorage(MapiStore core)
    {
        this.core = core;
        this.store = new MessageStore(core);
        core.setKey(this.store.getStoreEntryId());        
        long rootId;
        if(store.getRecordKey() == null)
        {
        	rootId = 290;
        }
        else
        {
        	rootId = MapiUtils.readChecksum(store.getRecordKey());
        }
        this.rootFolder = new FolderInfo(new PackedId(rootId), core);
    }
    
    /**
     * Gets the root folder object of the message storage.
     * 
    */
     public final FolderInfo getRootFolder()
    {
         return rootFolder;
    }
    
    /**
     * Gets the message store properties.
     * 
    */
     public final MessageStore getStore()
    {
         return store;
    }
    
    /**
     * Returns the format of the message storage.
     * 
    */
     public final int getFormat()
    {
         return core.getStoreType();
    }
    
    /**
     * Determines whether message storage files can be updated or created.
     * 
    */
     public final boolean canWrite()
    {
         return core.isUnicode();
    }
    
    /**
     * Returns a value determining whether the current message storage has the Unicode version.
     * 
    */
     public final boolean isUnicode()
    {
         return core.getVersion() == 0;
    }
    
    /**
       Returns a new instance of a message storage and opens an existing message storage file.
    */
     public static PersonalStorage fromFile(String fileName)
    {
        return fromFile(fileName, true);
    }
    
    /**
       Returns a new instance of a message storage and opens an existing message storage file.
    */
     public static PersonalStorage fromFile(String fileName, boolean writable)
    {
		if (StringHelper.isNullOrEmpty(fileName)) {
			throw new ArgumentNullException(zbfb.a(new byte[]{}), 
				zbfb.a(new byte[]{}));
		}
		
		FileStream file = null;
		try {
			file = writable ? new FileStream(fileName, 3,
					3) : new FileStream(fileName,
					3, 1);
			return openStorage(file, writable);			
		} catch (RuntimeException e) {
			if(file != null)
			{
				file.dispose();
			} 
			throw e;
		}
    }
    	
    /**
       Returns a new instance of a message storage located in the specified stream. 
    */
     public static PersonalStorage fromStream(InputStream stream, boolean writable)
    {
        return openStorage(Stream.fromJava(stream), writable);
    }

    static PersonalStorage openStorage(Stream stream, boolean writable)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }
        Metered.reportSingleUnit();
        return new PersonalStorage(new MapiStore(stream, writable));
    }
    
    /**
       Returns a new instance of a message storage located in the specified stream. 
    */
     public static PersonalStorage fromStream(InputStream stream)
    {
        return openStorage(Stream.fromJava(stream));
    }

    static PersonalStorage openStorage(Stream stream)
    {
        return openStorage(stream, true);
    }
    
    /**
     * Creates a new message storage file.
     * 
    */
     public static PersonalStorage create(String fileName, int version)
    {
        if (version == FileFormatVersion.ANSI)
       	{
       		throw new NotImplementedException(zbfb.a(new byte[]{}));
        }

        if(StringHelper.isNullOrEmpty(fileName))
        	{throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));}
              
        FileStream file = new FileStream(fileName, 1, 3);
        try
        { 
        	return createStorage(file, version);
        }
        catch(RuntimeException ex)
        {
           if (FileOpener.exists(fileName))
           	   	{FileOpener.delete(fileName);}
           throw ex;
        }
    }

    /**
       Returns a new instance of a message storage located in the specified stream.
    	
       @param version The desired format of the message storage.
    */
     public static PersonalStorage create(Stream stream, int version)
    {
        return createStorage(stream, version);
    } 

    /**
       Returns a new instance of a message storage located in the specified stream.
       @param version The desired format of the message storage.
       @param leaveStreamOpen Whether the stream stays open after the storage is disposed.
    */
     public static PersonalStorage create(Stream stream, int version, boolean leaveStreamOpen)
    {
        PersonalStorage storage = createStorage(stream, version);
        storage.core.reader.getStorage().leaveOpen = leaveStreamOpen;
        return storage;
    }

    static PersonalStorage createStorage(Stream stream, int version)
    {
        if (version == 1)
        {
            throw new NotImplementedException(zbfb.a(new byte[]{}));
        }

        if (stream == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        try
        {
            PersonalStorage storage = new PersonalStorage(new MapiStore(stream, version));
            Metered.reportSingleUnit();
            return storage;
        }
        catch (RuntimeException ex)
        {
            stream.close();
            throw ex;
        }
    }
    
    /**
       Returns a new instance of a message storage located in the specified stream.
    	
       @param version The desired format of the message storage.
    */
     public static PersonalStorage create(OutputStream stream, int version)
    {
        Stream streambuffer = new MemoryStream();
        PersonalStorage storage = createStorage(streambuffer, version);
        storage.core.reader.getStorage().output = stream;
        return storage;
    }

    

    /**
       Saves this message storage file with the specified name and format. 
       @param format New format of the message storage.
    */
     public final void saveAs(String fileName, int format)
    {
        this.core.setStoreName(fileName);

        if(FileOpener.exists(fileName))
        {
            PersonalStorage storage = PersonalStorage.fromFile(fileName, true);
            try
            {
                storage.convertTo(format);
            }
            finally
            {
                if(storage != null)
                {
                	storage.dispose();
                }
            }
        }
    }

    /**
       Saves this message storage to the specified stream in the specified format.
       @param format New format of the message storage.
    */
     public final void saveAs(OutputStream stream, int format)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }
        MemoryStream copy = new MemoryStream();
        this.core.reader.getStorage().writeHeader();
        this.core.reader.getStorage().saveTo(copy);
        copy.seek(0L, 0);
        PersonalStorage storage = openStorage(copy, true);
        try
        {
            storage.core.reader.getStorage().output = stream;
            storage.convertTo(format);
        }
        finally
        {
            storage.dispose();
        }
    }

   /**
   
       Converts the message storage to the specified format.
    	
       @param format The format of the message storage after conversion.
   */
    public final void convertTo(int format)
   {
       if(!this.isUnicode())
       {
           throw new NotImplementedException();
       }
       if(this.getFormat() == 0
           && format == 1)
       {
           throw new NotImplementedException();
       }
       if(this.getFormat() == 1
           && format == 0)
       {
           byte[] sPid = this.getSpecialFolderEntryId();
           byte[] InBoxPid = null;;
           byte[] drafts = null;;
           FolderInfo PredefinedFolder = this.getPredefinedFolder(1);
           if(PredefinedFolder != null)
           {
               InBoxPid = PredefinedFolder.getEntryId();
           }
           PredefinedFolder = this.getPredefinedFolder(2);
           if(PredefinedFolder != null)
           {
               drafts = PredefinedFolder.getEntryId();
           }
           if(sPid == null || InBoxPid == null)
           {
               return;
           }
           MapiPropertyCollection changedProperties = new MapiPropertyCollection();

           if (this.store.getDisplayName().length() == 0)
           {
               this.store.getProperties().add(805371935L,
            		   new MapiProperty(805371935L,
                           EncodingProvider.getDefault().getBytes(zbfb.a(new byte[]{}))));
           }
           else
           {
               this.store.getProperties().get_Item(805371935L)
            		   .setData(EncodingProvider.getDefault().getBytes(zbfb.a(new byte[]{})));
           }
           
           changedProperties.add(805371935L, this.store.getProperties()
        		   .get_Item(805371935L));
           
           this.store.getProperties().add(903872770L,
            		   new MapiProperty(903872770L,sPid));
           
           changedProperties.add(903872770L,  this.store.getProperties()
        		   .get_Item(903872770L));
           
           this.store.getProperties().add(904069378L, 
        		   new MapiProperty(904069378L, InBoxPid));
           
           changedProperties.add(904069378L,  this.store.getProperties()
        		   .get_Item(904069378L));
           
           this.store.getProperties().add(904003842L,
        		   new MapiProperty(904003842L, drafts));
           
           changedProperties.add(904003842L,  this.store.getProperties()
        		   .get_Item(904003842L));
           
           if (this.store.getProperties().containsKey(1744764931L) 
        		   && this.store.getProperties().get_Item(1744764931L).getLong() != 0)
           {
        	   this.store.getProperties().get_Item(1744764931L).setData(new byte[8]);
           }           
           
           changedProperties.add(1744764931L,  this.store.getProperties()
        		   .get_Item(1744764931L));
           
           core.saveRootProperties(changedProperties);
       }
   }

   private byte[] getSpecialFolderEntryId()
   {
       FolderInfo fi = this.getFolderById(MapiUtils.wrapWithHeader(new PackedId(8354), this.store.getStoreEntryId()));
       if(fi == null)
       {
           return null;
       }
       FolderInfo wex = fi.getSubFolder(zbfb.a(new byte[]{}));
       if(wex != null)
       {
           return wex.getEntryId();
       }
       else
       {
           return null;
       }
   }
    
    /**
     * Extracts the specified property for the object specified by an entry identifier. 
     * @param entryId Identifier of the object in the message storage. 
    */
     public final MapiProperty extractProperty(byte[] entryId, long tag)
    {
         if (entryId ==null) 
         {
      	
        	 throw new ArgumentNullException(zbfb.a(new byte[]{}));
         }

         return core.getProperty(MapiUtils.readChecksum(entryId),tag);

        
    }
    
    /**
     * Extracts a Microsoft Outlook message stored in this file.
     * 
    */
     public final MapiMessage extractMessage(MessageInfo messageInfo)
    {
        Preconditions.requireNonNull(messageInfo, zbfb.a(new byte[]{}));
        if (messageInfo.getMsgNodeId() == null)
        {
        
        	throw new AsposeArgumentException(zbfb.a(new byte[]{}));
        }
        
        MapiMessage message = core.readMessage(messageInfo.getMsgNodeId().getRaw());
        Metered.reportSingleUnit();
        return message;
    }

    
    /**
     * Extracts a Microsoft Outlook message with the specified binary entry identifier from this file.
     * 
     * @param entryId Binary entry identifier of the message.
    */
     public final MapiMessage extractMessage(byte[] entryId)
    {
		MapiMessage honest = core.readMessage(MapiUtils.readChecksum(entryId));
		Metered.reportSingleUnit();
		return honest;
    }
    
    /**
     * Extracts a Microsoft Outlook message with the specified string entry identifier from this file.
     * 
     * @param entryId String entry identifier of the message.
    */
     public final MapiMessage extractMessage(String entryId)
    {
          return extractMessage(ByteArrayHelper.fromHexString(entryId));
    }
    
    /**
       Extracts a Microsoft Outlook message with the specified entry identifier from this file
       and saves it with the specified name.
    	
       @param entryId The String entry identifier of the message or appointment.
       @param fileName Name of the file to store the message in.
    */
     public void saveMessageToFile(String entryId, final String fileName)
    {
        FileStream fstrm = new FileStream(fileName, 2);
        try
        {
            this.writeMessageToStream(entryId, fstrm);
        }
        finally
        {
            fstrm.dispose();
        }
    }
    
    /**
       Writes the message with the specified entry identifier into the specified stream.
    	
       @param entryId The string entry identifier of the message or appointment.
       @param stream The output stream where the message should be saved.
    */
     public final void saveMessageToStream(final String entryId, OutputStream stream)
    {
        StreamSaver.save(new StreamCallback(stream)
        {
        	@Override
        	public void write(Stream d)
            {
                writeMessageToStream(entryId, d);
            }
        }
        );
    }
    
    void writeMessageToStream(String entryId, Stream outputStream)
    {
        if(StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        if (outputStream == null)
        {
        
        	throw new ArgumentNullException(zbfb.a(new byte[]{}));
        }

        //get node id from entry id
        long id = MapiUtils.readChecksum(ByteArrayHelper.fromHexString(entryId));
        this.core.writeMessage(id, outputStream);
    }
    
    /**
     * Extracts all attachments from a message.
     * 
    */
     public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo)
    {
        if(messageInfo == null)
        { 
        	throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }
       
        if (messageInfo.getEntryId() == null) 
        {
           throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }

        return this.core.getAttachments(messageInfo.getMsgNodeId());
    }
    
    /**
     * Extracts all attachments from one object (for example, message or appointment) 
     * that is specified by the string argument.
     * 
     * @param entryId String entry identifier of the object in the message storage.
    */
     public final MapiAttachmentCollection extractAttachments(String entryId)
    {
        if(StringHelper.isNullOrEmpty(entryId))
        { 
        	
        	throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }
        long id = MapiUtils.readChecksum(ByteArrayHelper.fromHexString(entryId));

        PackedId pid = new PackedId(id);
        if (pid.getKind() != 4) 
        	{throw new InvalidOperationException(zbfb.a(new byte[]{}));}

        return this.core.getAttachments(pid);
    }

    
    /**
     * Returns a folder info object mapped to a folder specified by the given binary entry identifier.
     * 
    */
     public final FolderInfo getFolderById(byte[] entryId)
    {
        if (entryId == null) 
        { 
        	throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }
        long nodeID = MapiUtils.readChecksum(entryId);
        return new FolderInfo(new PackedId(nodeID), this.core);
        
    }
    
    /**
     * Returns a folder info object mapped to a folder specified by the given String entry identifier.
     * 
     * @param entryIdString String entry identifier of an Outlook folder. 
    */
     public final FolderInfo getFolderById(String entryIdString)
    {
        
        if(StringHelper.isNullOrEmpty(entryIdString))
        { 
        	
        	throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        return getFolderById(ByteArrayHelper.fromHexString(entryIdString));
    }
    
    /**
     * Returns a folder info object for the parent folder of the specified subfolder or
     * an object in a folder.
     * 
     * @param entryIdString A String entry identifier for a subfolder or a folder item.
    */
     public final FolderInfo getParentFolder(String entryIdString)
    {
        if(StringHelper.isNullOrEmpty(entryIdString))
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        return getParentFolder(ByteArrayHelper.fromHexString(entryIdString));
    }
    
    /**
     * Returns a folder info object for the parent folder of the specified subfolder or
     * an object in a folder.
     * 
     * @param entryId 
     * A binary entry identifier for a subfolder or a folder item.
    */
     public final FolderInfo getParentFolder(byte[] entryId)
    {
        if (entryId == null) 
        { 
        	
        	throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }
        long nodeID = MapiUtils.readChecksum(entryId);
        if (nodeID == this.rootFolder.getNodeId().getRaw())
        { 
        	throw new InvalidOperationException(zbfb.a(new byte[]{})); 
        }

        return new FolderInfo(this.core.findFolder(nodeID), this.core);
    }

    /**
     * Deletes the subfolder or message specified by its string entry identifier from its parent folder.
     *
     * @param entryId String entry identifier of the item to delete.
    */
     public final void deleteItem(String entryId)
    {
        getParentFolder(entryId).deleteChildItem(ByteArrayHelper.fromHexString(entryId));
    }

    /**
     * Returns the string entry identifiers of the messages in the folder specified by its string entry identifier.
     *
     * @param parentEntryId String entry identifier of the folder.
    */
     public final IGenericList<String> findMessages(String parentEntryId)
    {
        List<String> entryIds = new List<String>();
        for (String entryId : getFolderById(parentEntryId).enumerateMessagesEntryId())
        {
            entryIds.addItem(entryId);
        }
        return entryIds;
    }
    
    
    /**
     * Returns a folder info object for the specified type of a folder of the message storage.
     * 
    */
     public final FolderInfo getPredefinedFolder(int defaultFolder)
    {
        return this.core.getFolder(defaultFolder, this.store.getProperties());
    }
    
    /**
     * Creates a predefined folder with an optional folder hierarchy.
     * 
     * @param name The folder path where the first part names the predefined folder
     * and the following parts name its subfolders.
     */
     public final FolderInfo createPredefinedFolder(String name, int defaultFolder, boolean createHierarchy)
    { 
         return createHierarchy
        		 ? getOrCreateFolderPath(name, defaultFolder) 
        		 : createPredefinedFolder(name, defaultFolder);
    }
    
    /**
     * Creates a new predefined folder in the message storage file.
     * 
    */
     public final FolderInfo createPredefinedFolder(String name, int defaultFolder)
    {
         
        if (!this.canWrite())
        { 
        
        	throw new InvalidOperationException(zbfb.a(new byte[]{})); 
        }
        
        if (this.core.getVersion() == 1)
        { 
        	
        	throw new NotImplementedException(zbfb.a(new byte[]{})); 
        }

        if (getFormat() == 0)
        {
            if (getPredefinedFolder(defaultFolder) != null)
            {
                throw new InvalidOperationException(zbfb.a(new byte[]{}));
            }

            long parentIdPropertyTag = 0;
            MapiPropertyCollection properties;
            switch (defaultFolder)
            {
                    case 0:
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        addPredefinedFolderIds(properties);
                        break;
                    case 2:
                        parentIdPropertyTag = 904003842;
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        break;

                    case 3:
                        parentIdPropertyTag = 904134914;
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        break;
                    case 4:
                        parentIdPropertyTag = 919601410;
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        break;
                    case 5:
                        parentIdPropertyTag = 919666946;
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        break;
                    case 6:
                        parentIdPropertyTag = 920060162;
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        break;
                    case 7:
                        parentIdPropertyTag = 919732482;
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        break;
                    case 8:
                        parentIdPropertyTag = 919798018;
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        break;
                    case 9:
                        parentIdPropertyTag = 919863554;
                        properties = MapiUtils.createPropertyCollection(name, false, zbfb.a(new byte[]{}));
                        break;
                    case 10:
                    case 11:
                        return null;
                    default:
                        throw new ArgumentOutOfRangeException(zbfb.a(new byte[]{}));
            }
            PackedId nodeID = this.core.createFolderWithProperty(this.getRootFolder().getNodeId(), properties, parentIdPropertyTag, this.store);
            this.core.commit();
            return new FolderInfo(nodeID, this.core);
        }
        else
        {
            throw new NotImplementedException(zbfb.a(new byte[]{}));
        }
    }

    /**
     * Adds predefined folder IDs to a folder properties collection.
     * 
    */
    private void addPredefinedFolderIds(MapiPropertyCollection properties)
    {
        FolderInfo PredefinedFolder = this.getPredefinedFolder(StandardIpmFolder.Appointments);
        if (PredefinedFolder != null)
        {
            MapiProperty prop = new MapiProperty(919601410L, PredefinedFolder.getEntryId());
            properties.add(prop.getTag(), prop);
        }
        PredefinedFolder = this.getPredefinedFolder(StandardIpmFolder.Contacts);
        if (PredefinedFolder != null)
        {
            MapiProperty prop = new MapiProperty(919666946L, PredefinedFolder.getEntryId());
            properties.add(prop.getTag(), prop);
            
        }

        PredefinedFolder = this.getPredefinedFolder(StandardIpmFolder.Drafts);
        if (PredefinedFolder != null)
        {
            MapiProperty prop = new MapiProperty(920060162L, 
            		PredefinedFolder.getEntryId());
            properties.add(prop.getTag(), prop);
            
        }
        PredefinedFolder = this.getPredefinedFolder(StandardIpmFolder.Journal);
        if (PredefinedFolder != null)
        {
            MapiProperty prop = new MapiProperty(919732482L, 
            		PredefinedFolder.getEntryId());
            properties.add(prop.getTag(), prop);
            
        }
        PredefinedFolder = this.getPredefinedFolder(StandardIpmFolder.Notes);
        if (PredefinedFolder != null)
        {
            MapiProperty prop = new MapiProperty(919798018L, PredefinedFolder.getEntryId());
            properties.add(prop.getTag(), prop);
        }

        PredefinedFolder = this.getPredefinedFolder(StandardIpmFolder.Tasks);
        if (PredefinedFolder != null)
        {
            MapiProperty prop = new MapiProperty(919863554L, PredefinedFolder.getEntryId());
            properties.add(prop.getTag(), prop);
            
        }
    }
    
    /**
     * Transfers a message in the message storage from one FolderInfo to another.
     * 
     * @param message The message to move. 
     * @param newFolder The destination folder. See {@link #getPredefinedFolder(int)}.
     */
     public final void moveItem(MessageInfo message, FolderInfo newFolder)
    {
        if(message == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        if(newFolder == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }
        //add message to new folder
        this.core.writeProperties(newFolder.getNodeId(), message.getProperties());
        boolean isNotRead = (message.getProperties().get_Item(235339779L).getLong() & 0x1) != 0x1;
        newFolder.updateCounts(1, isNotRead ? 1 : 0, false);

        this.core.addChild(message.getParentNodeId(), message.getMsgNodeId());

        FolderInfo parentFolder = new FolderInfo(message.getParentNodeId(), this.core);
        parentFolder.updateCounts(1, isNotRead ? 1 : 0, true);


        this.core.commit();
    }
    
    /**
     * Moves the specified folder and all its messages into the specified destination folder.
     * 
     * @param folder The FolderInfo object of the folder to move.
     * @param newFolder The target folder in the message store.
    */
     public final void moveItem(FolderInfo folder, FolderInfo newFolder)
    {
        if(folder == null) 
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        if(newFolder == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        if(folder.getNodeId().getRaw() == this.rootFolder.getNodeId().getRaw())
        {
            throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }

        if(folder.getNodeId().getRaw() == newFolder.getNodeId().getRaw())
        {
            throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }

        //cannot move folder to its own branch
        if(this.core.isSubfolderOf(folder.getNodeId(), newFolder.getNodeId()))
        { throw new InvalidOperationException(zbfb.a(new byte[]{})); }
        
        //get input folder's parent node Id
        PackedId nodeParentId = this.core.findFolder(folder.getNodeId().getRaw());
        
        //add input folder to destination folder(child list).
        this.core.addParentReference(newFolder.getNodeId(), folder.getProperties(), folder.getNodeId());
        if(!newFolder.hasSubFolders())
        {
            newFolder.setSubFoldersFlag((byte)0x01);
        }
        //remove input folder from its parent
        this.core.checkChild(nodeParentId, folder.getNodeId());
        FolderInfo nodeParentFolderInfo = new FolderInfo(nodeParentId, this.core);
        if(nodeParentFolderInfo.getSubFolders().size()==0)
        {
            nodeParentFolderInfo.setSubFoldersFlag((byte)0x00);
        }
        
        //commit changes to storage
        this.core.commit();
    }
    
    /**
     * Merges messages and folders from the specified source message storage files to 
     * the current message storage file.
     * 
     * @param sourceFileNames 
     * Array of paths to the files to be merged to the current message storage.
    */
     public final void mergeWith(String[] sourceFileNames)
    {
        if(sourceFileNames == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        for(String fileName : sourceFileNames)
        {
            if(StringHelper.isNullOrEmpty(fileName))
            { 
            	throw new ArgumentException(zbfb.a(new byte[]{})); 
            }
            mergeFromFile(fileName);   
        }
    }
    
    private void mergeFromFile(String fileName)
    {
        PersonalStorage InputStorage = PersonalStorage.fromFile(fileName);
        try
        {
            this.raiseStorageProcessed(new StorageProcessedEventArgs(InputStorage, fileName));

            //Move all messages from root folder(input file) to root folder(to the current file)
            if(InputStorage.getRootFolder().getContentCount() != 0)
            {
                this.mergeFolder(InputStorage.getRootFolder(), this.getRootFolder());
            }
            
            //merge Sub folders and standard folders using step-by-step recursion.
            Dictionary<Integer, Long> ownerStAr = InputStorage.getStandardFolderIds();
            Dictionary<Integer, Long> mergeStAr = this.getStandardFolderIds();

            Iterable<FolderInfo> ownerSubFolders = InputStorage.rootFolder.getSubFolders();
            Iterable<FolderInfo> mergeSubFolders = this.rootFolder.getSubFolders();

            for(FolderInfo ownerFolderInfo : ownerSubFolders)
            {
                boolean match = false;
                int ownerItemType = this.findStandardFolderType(ownerStAr, ownerFolderInfo.getNodeId());

                for(FolderInfo mergeFolderInfo : mergeSubFolders)
                {
                    int mergeItemType = this.findStandardFolderType(mergeStAr, mergeFolderInfo.getNodeId());
                    if((mergeItemType != 12 && mergeItemType == ownerItemType)
                        ||
                        (mergeItemType == 12 && ownerItemType == 12 &&
                        StringHelper.areEqual(mergeFolderInfo.getDisplayName(), ownerFolderInfo.getDisplayName())))
                    {
                        match = true;
                        this.mergeFolder(ownerFolderInfo, mergeFolderInfo);
                        break;
                    }
                }
                if(!match)
                {
                    //if there is no such folder in current file
                    if(InputStorage.core.getVersion() == 1)
                    {
                        MapiUtils.applyCodePage(ownerFolderInfo.getProperties());
                    }
                    if(ownerFolderInfo.getProperties().containsKey(906100739L))
                    {
                        ownerFolderInfo.getProperties().get_Item(906100739L).setLong(0L);
                    }
                    mergeFolder(ownerFolderInfo,
						(ownerItemType == 12)
                                                ? this.createFolderCopy(this.rootFolder, ownerFolderInfo)
													// copy folder
                        						: this.createPredefinedFolder(ownerFolderInfo.getDisplayName(), ownerItemType));
                }
            }
        }
        finally
        {
            if(InputStorage != null)
            {
            	InputStorage.dispose();
            }
        }
    }
    
    /**
       Splits up the message store file for which this method is called into multiple message 
       store files of smaller size having the specified maximum size in bytes.
       The resulting files will be saved to the specified folder path.
       
       @param chunkSize The maximum size in bytes of newly created message storage files.
       @param path A folder path for the newly created message storage files.
    */
     public final void splitInto(long chunkSize, String path)
    {
        if (chunkSize > 100000000 && LicenseLoader.getLicenseStatus() == 0) 
        {
            throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(path))
        {
        
            throw new ArgumentException(zbfb.a(new byte[]{}),
                                        zbfb.a(new byte[]{}));
        }

        if (chunkSize <= 271360L)
        {
        
            throw new ArgumentException(zbfb.a(new byte[]{}));
        }
        
        StorageSession cursor = new StorageSession(chunkSize, PathHelper.combine(path, 
        		StringHelper.isNullOrEmpty(this.store.getDisplayName()) ? zbfb.a(new byte[]{}) : this.store.getDisplayName()), this);
        cursor.retry();
        
        Dictionary<Long, Long> map = mapFolderIds(cursor.getStorage()); //mapping between the input storage folder's ids and the destination ones
        cursor.setCallback(new PackedId((map.get_Item(this.getRootFolder().getNodeId().getRaw()))));

        StorageSession[] input = {cursor};
        splitFolderMessages(this.getRootFolder(), input, map);
        
        input[0].disposeStorage();
    }
    
    /**
     * Splits up the message storage file for which this method is called into multiple message 
     * storage files that are identified by the specified queries.
     * 
     * @param criteria 
     * List of MailQuery objects. For each query, a file is created 
     * that contains the messages selected with this query.
     * 
     * @param path A folder path for the newly created message storage files.
    */
     public final void splitInto(final IGenericList<MailQuery> criteria, String path)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
        
            throw new ArgumentException(zbfb.a(new byte[]{}),
                                        zbfb.a(new byte[]{}));
        }

        StorageSession cursor = new StorageSession(-1, PathHelper.combine(path,
            StringHelper.isNullOrEmpty(this.store.getDisplayName()) ? zbfb.a(new byte[]{}) : this.store.getDisplayName()), this);
        
        for(MailQuery query : criteria)
        {
            cursor.retry();

            Dictionary<Long, Long> map = mapFolderIds(cursor.getStorage()); //mapping between the input storage folder's ids and the destination ones
            cursor.setCallback(new PackedId((map.get_Item(this.getRootFolder().getNodeId().getRaw()))));

            if (cursor.isReady())
            {
            	return;
            }

            splitFolderMessagesByQuery(this.getRootFolder(), cursor, map, query);
        }
    }
    
    /**
     * Updates the properties of the Outlook message specified by the string entry identifier in 
     * message storage with properties specified in a {@link MapiPropertyCollection} object.
     * 
     * @param entryId The string entry identifier of the message to modify.
     * @param updatedProperties The MAPI properties to change. Calling this method does not change 
     * message properties that are not specified in the collection.
    */
     public final void changeMessage(String entryId, MapiPropertyCollection updatedProperties)
    {
        if (this.core.getVersion() == 1)
        {
        
        	throw new NotImplementedException(zbfb.a(new byte[]{}));
        }

        if (!this.core.isUnicode())
        {
        
        	throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(entryId))
        {
        
        	throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        if (updatedProperties == null)
        {
        
        	throw new ArgumentNullException(zbfb.a(new byte[]{}), zbfb.a(new byte[]{}));
        }

        this.core.saveProperties(updatedProperties);
		
        // update parent folder properties
        long nodeID = MapiUtils.readChecksum(ByteArrayHelper.fromHexString(entryId));
        PackedId pid = new PackedId(nodeID);
        if (pid.getKind() == 4)
        {
			this.core.setFolderProperties(pid, updatedProperties);
			FolderInfo parentFolder = this.getParentFolder(entryId);
			IGenericList<Long> callbackList = new List<Long>();
			callbackList.addItem(pid.getRaw());
			this.core.addProperties(parentFolder.getNodeId(), callbackList, updatedProperties);

			boolean isRead = true;
			if (updatedProperties.containsKey(235339779L))
			{
				MapiProperty messageFlags = updatedProperties.get_Item(235339779L);
				if (messageFlags != null && messageFlags.getData() != null)
				{
					isRead = (messageFlags.getLong() & 0x1) == 0x1;
				}
				parentFolder.updateCounts(0, 1, isRead);
			}
			this.core.commit();
        }
        else
        {
        
            throw new InvalidOperationException(zbfb.a(new byte[]{}));
        }
    }
    
    private void mergeFolder(FolderInfo sourceFolder, FolderInfo targetFolder)
    {
        //subscribe and unsubscribe
		targetFolder.ItemMoved.add(new ItemMovedEventHandler() {
			@Override
			public void invoke(Object sender, ItemMovedEventArgs e) {
				handleItemMoved(sender, e);
			}
		});
        
        targetFolder.mergeWith(sourceFolder);
        targetFolder.ItemMoved.remove(new ItemMovedEventHandler() {
			@Override
			public void invoke(Object sender, ItemMovedEventArgs e) {
				handleItemMoved(sender, e);
			}
		});
    }
    
    void handleItemMoved(Object sender, ItemMovedEventArgs e)
    {
        this.raiseItemMoved(e);
    }
    
    private void splitFolderMessages(FolderInfo folder, StorageSession[] cursor, Dictionary<Long,Long> map)
    {
        int newCount = 0, newUnread = 0;
        FolderInfo targetFolder = null;
        for(String entryid : folder.enumerateMessagesEntryId())
        {
            PersonalStorage targetStorage = cursor[0].getStorage();
            if(targetFolder == null)
            {
                targetFolder = targetStorage.getFolderById(MapiUtils.wrapWithHeader(cursor[0].getCallback(), 
                		targetStorage.getStore().getStoreEntryId()));
            }
            long messageId = MapiUtils.readChecksum(ByteArrayHelper.fromHexString(entryid));
            MapiPropertyCollection messageProperties = targetStorage.core.copyProperties(this.core, messageId, targetFolder.getNodeId());
            MapiProperty messageFlags = messageProperties.get_Item(235339779L);
            boolean isNotRead = (messageFlags.getInt32() & 0x1) != 0x1;
            if(isNotRead)
            {
                newUnread++;
            }
            byte[] newFolderId = MapiUtils.wrapWithHeader(
            		new PackedId(messageProperties.get_Item(1743912963L).getInt32()), 
            		targetStorage.getStore().getStoreEntryId());
            String newfid = newFolderId == null ? StringHelper.EMPTY : ByteArrayHelper.toText(newFolderId);
            raiseItemMoved(new ItemMovedEventArgs(newfid, messageProperties, targetFolder));
            
            newCount++;
            if(targetStorage.core.getStreamLength() >= cursor[0].getSessionId())
            {
                //commit changes, record messages and folders count
                targetFolder.updateCounts(newCount, newUnread, false);  
                targetStorage.core.commit();

                if(cursor[0].isReady())
                {
                	return;
                }
                cursor[0].retry();
                newCount = newUnread = 0;
                targetFolder = null;
            }
        }
        if(targetFolder != null)
        {
            targetFolder.updateCounts(newCount, newUnread, false);
            cursor[0].getStorage().core.commit();
             // all items for folder transferred
        }              

        if(folder.hasSubFolders())
        {
            splitSubFolders(folder, cursor, map);
        }
    }
    
    private void splitFolderMessagesByQuery(FolderInfo folder, StorageSession cursor, Dictionary<Long,Long> map, MailQuery query)
    {
        int newCount = 0; 
        int newUnread = 0;
        FolderInfo targetFolder= cursor.getStorage().getFolderById(MapiUtils.wrapWithHeader(cursor.getCallback(), 
        		cursor.getStorage().getStore().getStoreEntryId()));            
        
        for(MessageInfo messageInfo : folder.enumerateMessages2(query))
        {
            MapiPropertyCollection messageProperties = cursor.getStorage().core.copyProperties(this.core, messageInfo.getMsgNodeId().getRaw(), targetFolder.getNodeId());
            MapiProperty messageFlags = messageProperties.get_Item(235339779L);
            boolean isNotRead = (messageFlags.getInt32() & 0x1) != 0x1;

            if(isNotRead)
            {
                newUnread++;
            }

            byte[] newFolderId = MapiUtils.wrapWithHeader(
            		new PackedId(messageProperties.get_Item(1743912963L).getInt32()), 
            		cursor.getStorage().getStore().getStoreEntryId());
            String newfid = newFolderId == null ? StringHelper.EMPTY : ByteArrayHelper.toText(newFolderId);
            raiseItemMoved(new ItemMovedEventArgs(newfid, messageProperties, targetFolder));

            newCount++;
        }    
            targetFolder.updateCounts(newCount, newUnread, false);
            cursor.getStorage().core.commit();
             // all items for folder transferred

        if(folder.hasSubFolders())
        {
            splitSubFoldersByQuery(folder, cursor, map, query);
        }
    }
    
    private void splitSubFolders(FolderInfo sourceFolder, StorageSession[] cursor, Dictionary<Long,Long> map)
    {
        for(FolderInfo child : sourceFolder.getSubFolders())
        {
            cursor[0].setCallback(new PackedId(map.get_Item(child.getNodeId().getRaw())));
            splitFolderMessages(child, cursor, map);
        }
    }
    
    private void splitSubFoldersByQuery(FolderInfo sourceFolder, StorageSession cursor, Dictionary<Long,Long> map, MailQuery query)
    {
        for(FolderInfo child : sourceFolder.getSubFolders())
        {
            cursor.setCallback(new PackedId(map.get_Item(child.getNodeId().getRaw())));
            splitFolderMessagesByQuery(child, cursor, map, query);
        }
    }
    
     final PersonalStorage copyAs(String fileName)
    {
        PersonalStorage output = PersonalStorage.create(fileName, FileFormatVersion.Unicode);
        Dictionary<Integer, Long> map = this.getStandardFolderIds();

        for(FolderInfo folder : this.getRootFolder().enumerateFolders(1))
        {
            FolderInfo target;
            int type = findStandardFolderType(map, folder.getNodeId());
            if(type == 1)
            {
                target = output.getPredefinedFolder(type);
            }
            else
            {
                if(folder.getProperties().containsKey(906100739L))
                {
                    folder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64(0L));
                }
                if(folder.getProperties().containsKey(906166275L))
                {
                    folder.getProperties().get_Item(906166275L).setData(BitConverter.getBytesInt64(0L));
                }

                 if (this.core.getVersion() == 1)
                 {
                	 MapiUtils.applyCodePage(folder.getProperties());
                 }

                target = type == 12
                                ? output.createFolderCopy(output.rootFolder, folder)
									// copy folder
                    		    : output.createPredefinedFolder(folder.getDisplayName(), type);
            }

            if(folder.hasSubFolders())
            {
                output.mergeSubFolders(target, folder);
            }
        }
        this.raiseStorageProcessed(new StorageProcessedEventArgs(output, fileName));

        return output;
    }

	/**
	 * Raise Item moved Event and invoke the handler.
	 */
    private void raiseItemMoved(ItemMovedEventArgs e)
    {
        if (this.itemMovedHandler != null)
        {
            this.itemMovedHandler.invoke(this, e);
        }
    }
    
    
    private int findStandardFolderType(Dictionary<Integer, Long> map, PackedId folderId)
    {
		for (int key : map.getKeys()) {
			if (folderId.getRaw() == map.get_Item(key)) {
				return key;
			}
		}
        
         return 12;
    }
    
    private Dictionary<Long, Long> mapFolderIds(PersonalStorage storage)
    {
        Dictionary<Long, Long> map = new Dictionary<Long, Long>();
        map.addItem(this.getRootFolder().getNodeId().getRaw(), storage.getRootFolder().getNodeId().getRaw());
        Dictionary<Integer, Long> destStAr = this.getStandardFolderIds();

        for(FolderInfo currentFolder : this.rootFolder.getSubFolders())
        {
            FolderInfo targetFolder = null;
            int itemType = this.findStandardFolderType(destStAr, currentFolder.getNodeId());
            if(itemType != 12)
            {
                targetFolder = storage.getPredefinedFolder(itemType);
            }
            else
            {
                targetFolder = storage.rootFolder.getSubFolder(currentFolder.getDisplayName());
            }

            if(targetFolder != null)
            {
                map.addItem(currentFolder.getNodeId().getRaw(), targetFolder.getNodeId().getRaw());
                if(currentFolder.hasSubFolders())
                {
                    mapSubFolderIds(currentFolder, targetFolder, map);
                }
            }
        }
        return map;
    }
    
    private void mapSubFolderIds(FolderInfo sourceFolder, FolderInfo targetFolder, Dictionary<Long, Long> map)
    {
        for(FolderInfo childFolder : sourceFolder.getSubFolders())
        {
            FolderInfo targetSubFolder = targetFolder.getSubFolder(childFolder.getDisplayName());
            if(targetSubFolder != null)
            {
                map.addItem(childFolder.getNodeId().getRaw(), targetSubFolder.getNodeId().getRaw());
                    if(childFolder.hasSubFolders())
                    {
                        this.mapSubFolderIds(childFolder, targetSubFolder, map);
                    }
            }
        }
    }

    private void mergeSubFolders(FolderInfo targetParentFolder, FolderInfo sourceParentFolder)
    {
        for(FolderInfo currentFolder : sourceParentFolder.enumerateFolders(1))
        {
            if(currentFolder.getProperties().containsKey(906100739L))
            {
                currentFolder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64(0L));
            }

            if (!currentFolder.isWritable())
            {
                MapiUtils.applyCodePage(currentFolder.getProperties());
            }

            FolderInfo targetFolder = createFolderCopy(targetParentFolder, currentFolder);
            
            if (currentFolder.hasSubFolders())
            {
            	mergeSubFolders(targetFolder, currentFolder);
            }
        }
    }

    private Dictionary<Integer, Long> getStandardFolderIds()
    {
        Dictionary<Integer, Long> ids = new Dictionary<Integer, Long>();
        
        for(Object value : com.aspose.email.system.Enum.getValues(TypeHelper.getType(StandardIpmFolder.class)))
        {
            long t = (Long) value;
            FolderInfo folder = getPredefinedFolder((int) t);
            if(folder != null)
            {
                ids.addItem((int)t, folder.getNodeId().getRaw());
            }
        }
        return ids;
    }

	/**
	 * Raise Storage processed Event and invoke the handler.
	 */
    private void raiseStorageProcessed(StorageProcessedEventArgs e)
    {
        if (this.storageProcessedHandler != null)
        {
            this.storageProcessedHandler.invoke(this, e);
        }
    }
    
    private FolderInfo createFolderCopy(FolderInfo targetFolderParent, FolderInfo sourceFolder)
    {
    	PackedId folderId = core.createFolder(targetFolderParent.getNodeId(), sourceFolder.getProperties());
    	return new FolderInfo(folderId, core);
    }

    private FolderInfo getOrCreateFolderPath(String path, int standardFolderId)
    {
        String[] folders = StringHelper.split(path, new char[]{}, (short)1);
        FolderInfo searchResult = this.getPredefinedFolder(standardFolderId);
        if (searchResult != null)
        {
            if (!StringHelper.areEqual(searchResult.getDisplayName(), folders[0]))
            {
                searchResult.changeDisplayName(folders[0]);
            }
        }
        else
        {
            searchResult = this.createPredefinedFolder(folders[0], standardFolderId);
        }
        for (int i1 = 1; i1 < folders.length; i1++)
        {
            FolderInfo subFolder = searchResult.getSubFolder(folders[i1]);
            if (subFolder == null)
            {
                subFolder = searchResult.addSubFolder(folders[i1]);
            }

            searchResult = subFolder;
        }

        return searchResult;
    }

    StorageProcessedEventHandler storageProcessedHandler;
    ItemMovedEventHandler itemMovedHandler;
	MapiStore core;

    @Override
    public final void dispose()
    {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }

    protected void dispose(boolean disposing)
    {
        if (disposing)
        {
            if (this.core != null)
            {
                this.core.dispose();
            }
        }

        this.core = null;
    }
}
