/*
 * Wraps a personal-storage (PST) file. Static factories open or create the underlying stream, hand
 * it to a MapiStoreReader, read the message store record, and resolve the root folder from its
 * root entry id. Instance methods turn entry ids (raw bytes or hex text) into node ids through
 * HashUtil and pass reads, moves and saves to that reader. Predefined folders are found through
 * entry-id properties kept on the message store or on node 0x122 (format 0), or through fixed
 * nodes and a scan (format 1), and the create helpers write those links back. All state lives in
 * pstContext, messageStore and rootFolder, which openStorage or createStorage set together;
 * dispose releases the reader.
 */
package com.aspose.email;

import com.aspose.email.internal.io.FileUtil;
import com.aspose.email.internal.streams.AsyncWriter;
import com.aspose.email.internal.streams.StreamWriteCallback;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.BitConverter;
import com.aspose.email.internal.util.BoolUtil;
import com.aspose.email.internal.util.ObjectRegistry;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.IDisposable;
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
*
Represents a PST ( Microsoft Outlook Personal Storage/Folder File) document.
*  
*/
public class PersonalStorage implements IDisposable
{
	/**
	 * Message store record read from the reader at open time. Its text body serves as the display
	 * name, and its property collection holds the predefined-folder entry ids that
	 * getStandardFolderEntryId reads.
	 */
	private MapiMessageData messageStore;
	/**
	 * Resolved once at open or create time. moveItem compares against its node id to refuse moving
	 * it, and the create helpers place new folders under it.
	 */
	private FolderInfo rootFolder;
	
	/**
	 * Reader that owns the stream; every read and write goes through it, and dispose sets it to
	 * null.
	 */
	MapiStoreReader pstContext;
	
	/**
	*
Gets the root folder <see cref="T:Aspose.Email.Storage.Pst.FolderInfo"/> for the <see cref="T:Aspose.Email.Storage.Pst.PersonalStorage"/>.
 
	*/
	public FolderInfo getRootFolder()
	{
		return rootFolder;
	}
	
	/**
	*
Gets the display name of the PST file.
 
	*/
	public String getDisplayName()
	{
		// The display name is stored as the message store's text body, the same field that
		// changeDisplayName and convertTo write.
		return messageStore.getTextBody();
	}
	
	public int getFormat()
	{
		return pstContext.getDatabase().getFormat();
	}
	
	public boolean canWrite()
	{
		return pstContext.canWrite();
	}
	
	public MapiPropertyCollection getMessageStoreProperties()
	{
		// The only accessor here that tolerates a missing message store; it returns null instead
		// of failing.
		return messageStore != null ? messageStore.getMapiProperties() : null;
	}
	
	public boolean isUnicode()
	{
		// Version 0 is treated as Unicode; version 1 is rejected elsewhere as ANSI, so this
		// returns false for it.
		return pstContext.getVersion() == 0;
	}
	
	/**
	*
Loads a Personal Storage from the file
 
	*/
	public static PersonalStorage fromFile(String fileName)
	{
		// Defaults to writable, so the file is opened with write access.
		return fromFile(fileName, true);
	}
	
	/**
	*
Load a Personal storage from the file
 
	*/
	public static PersonalStorage fromFile(String fileName, boolean writable)
	{
		if (StringArrayUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException("fileName", "File name can not be null or empty");
		}
		
		FileStream stream = null;
		try
		{
			// The writable flag picks the file stream's access arguments and is also passed on to
			// the reader.
			stream = writable ? new FileStream(fileName, 3, 3) : new FileStream(fileName, 3, 1);
			return PersonalStorage.openStorage(stream, writable);
		}
		catch (RuntimeException exception)
		{
			// Closing here keeps a failed open from leaving the file handle open; the exception is
			// then rethrown unchanged.
			if (stream != null)
			{
				stream.close();
				stream = null;
			}
			
			throw exception;
		}
	}
	
	/**
	*
Changes PST version of the storage
 
	*/
	public void saveAs(String fileName, int format)
	{
		// Copies the current file to the new path first. The conversion is then applied to that
		// copy through a second instance, not to this one.
		pstContext.getDatabase().getFile().saveAs(fileName);
		if (FileUtil.exists(fileName))
		{
			// The copy is reopened writable because convertTo writes the message store. The
			// finally disposes it so its handle is released even if the conversion throws.
			PersonalStorage storage = PersonalStorage.fromFile(fileName, true);
			try
			{
				storage.convertTo(format);
			}
			finally
			{
				if (storage != null)
				{
					storage.dispose();
				}
			}
		}
	}
	
	static PersonalStorage openStorage(Stream stream, boolean writable)
	{
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		
		PersonalStorage openStorage = new PersonalStorage();
		openStorage.pstContext = new MapiStoreReader(stream, writable);
		openStorage.messageStore = openStorage.pstContext.getMessageStore();
		
		// When the store has no root entry id, node 0x122 is used as the root; otherwise the node
		// id is derived from the entry id bytes.
		long rootFolderId = openStorage.messageStore.getRootEntryId() == null ? 0x122 : HashUtil.getNodeId(openStorage.messageStore.getRootEntryId());
		openStorage.rootFolder = openStorage.pstContext.getFolder(rootFolderId);
		
		return openStorage;
	}
	
	/**
	*
Loads a Personal Storage from the stream
 
	*/
	public static PersonalStorage fromStream(InputStream stream, boolean writable)
	{
		// This overload lets the caller choose read-only access, unlike fromStream(InputStream),
		// which always opens writable.
		return PersonalStorage.openStorage(Stream.fromJava(stream), writable);
	}
	
	/**
	*
Loads writable Personal Storage from the stream
 
	*/
	static PersonalStorage openWritableStorage(Stream stream)
	{
		return openStorage(stream, true);
	}
	
	/**
	*
Loads writable Personal Storage from the stream
 
	*/
	public static PersonalStorage fromStream(InputStream stream)
	{
		return openWritableStorage(Stream.fromJava(stream));
	}
	
	/**
	*
Creates PST file at the specified path on disk
 
	*/
	public static PersonalStorage create(String fileName, int version)
	{
		// Version 1 is rejected before any file is created, so an ANSI request leaves the disk
		// untouched.
		if (version == 1)
		{
			throw new NotImplementedException("The ANSI file version creation is not implemented.");
		}
		
		if (StringArrayUtil.isNullOrEmpty(fileName))
		{
			throw new ArgumentNullException("fileName", "File name can not be null or empty");
		}
		
		// The file is created before the storage is built, and the catch deletes it if building
		// fails. createStorage closes the stream before rethrowing, so the handle is released
		// before the delete. If the FileStream constructor itself throws, there is nothing to
		// delete.
		FileStream stream = new FileStream(fileName, 1, 3);
		try
		{
			return PersonalStorage.createStorage(stream, version);
		}
		catch (RuntimeException exception)
		{
			if (FileUtil.exists(fileName))
			{
				FileUtil.delete(fileName);
			}
			
			throw exception;
		}
	}
	
	/**
	*
Converts the specified Personal Storage to another version.
 
	*/
	public void convertTo(int format)
	{
		// Only Unicode storages convert. Format 0 to 1 is unsupported, and 1 to 0 rewrites the
		// message-store links. Any other pair, such as a same-format request, returns without
		// changes.
		if (!isUnicode())
		{
			throw new NotImplementedException();
		}
		
		if (getFormat() == 0 && format == 1)
		{
			throw new NotImplementedException();
		}
		
		if (getFormat() == 1 && format == 0)
		{
			//get folder by ID
			byte[] ipmSubtreeBytes = null;
			byte[] deletedItemsBytes = null;
			byte[] searchFolderBytes = null;
			
			// Builds an entry id for node 0x20a2, using the store's binary body for the store
			// part, then looks for its child named "IPM_SUBTREE".
			FolderInfo ipmSubtree = getFolderById(HashUtil.createEntryId(new Nid(0x20a2), messageStore.getBinaryBody()));
			if (ipmSubtree != null)
			{
				FolderInfo ipmSubtreeFolder = ipmSubtree.getSubFolder("IPM_SUBTREE");
				if (ipmSubtreeFolder != null)
				{
					ipmSubtreeBytes = ipmSubtreeFolder.getEntryId();
				}
			}
			// getFormat is still 1 at this point, so predefined folders 1 and 2 come from the
			// fixed nodes 0x2162 and 0x21A2.
			FolderInfo deletedItems = getPredefinedFolder(1);
			if (deletedItems != null)
			{
				deletedItemsBytes = deletedItems.getEntryId();
			}			
			FolderInfo searchFolder = getPredefinedFolder(2);
			if (searchFolder != null)
			{
				searchFolderBytes = searchFolder.getEntryId();
			}
			
			// The store is rewritten only when both the subtree and deleted-items ids were found;
			// the search folder id may still be null.
			if (ipmSubtreeBytes != null && deletedItemsBytes != null)
			{
				messageStore.setTextBody("Personal folders");
				// If setting the text body left it empty, the name is added directly as a
				// Unicode-encoded property under tag 0x3001001F.
				if (messageStore.getTextBody().length() == 0)
				{
					messageStore.getMapiProperties().add(0x3001001F, new MapiProperty(0x3001001F, CodePage.getUnicode().getBytes("Personal folders")));
				}
				// These are the tags getStandardFolderEntryId reads in format 0: 0x35E30102 for
				// case 1 and 0x35E20102 for case 2. A format-0 lookup of those predefined folders
				// therefore finds these ids on the message store.
				messageStore.getMapiProperties().add(0x35E00102, new MapiProperty(0x35E00102, ipmSubtreeBytes));
				messageStore.getMapiProperties().add(0x35E30102, new MapiProperty(0x35E30102, deletedItemsBytes));
				messageStore.getMapiProperties().add(0x35E20102, new MapiProperty(0x35E20102, searchFolderBytes));
				
				pstContext.writeMessageStore(messageStore);
			}
		}
	}
	
	/**
	*
Creates Personal Storage file with specified version
 
	*/
	static PersonalStorage createStorage(Stream stream, int version)
	{
		if (version == 1)
		{
			throw new NotImplementedException("The ANSI file version creation is not implemented.");
		}
		
		if (stream == null)
		{
			throw new ArgumentNullException("stream", "The stream can not be null");
		}
		
		try
		{
			PersonalStorage createStorage = new PersonalStorage();
			// The reader is built from the version number rather than a writable flag; the rest
			// mirrors openStorage.
			createStorage.pstContext = new MapiStoreReader(stream, version);
			createStorage.messageStore = createStorage.pstContext.getMessageStore();
			
			long rootFolderId = createStorage.messageStore.getRootEntryId() == null ? 0x122 : HashUtil.getNodeId(createStorage.messageStore.getRootEntryId());
			createStorage.rootFolder = createStorage.pstContext.getFolder(rootFolderId);
			
			return createStorage;
		}
		catch (RuntimeException exception)
		{
			// The stream is closed on failure so that callers such as create(String, int) can
			// delete the file afterwards.
			if (stream != null)
			{
				stream.close();
				stream = null;
			}
			
			throw exception;
		}
	}
	
	/**
	*
Creates PST file in memory and saves it to stream
 
	*/
	public static PersonalStorage create(OutputStream stream, int version)
	{
		// The store is built in a MemoryStream, and the caller's OutputStream is attached to the
		// reader's file as its output target. The caller's stream is not closed here.
		PersonalStorage storage = PersonalStorage.createStorage(new MemoryStream(), version);
		storage.pstContext.fileWriter.getFile().outputStream = stream;
		return storage;
	}
	
	/**
	*  get a Mapi message by <see cref="P:Aspose.Email.Storage.Pst.MessageInfo.EntryId"/> encoded to local identifier.
	*/
	public MapiMessage extractMessage(MessageInfo messageInfo)
	{
		// creating node id by entryId
		long nodeId = HashUtil.getNodeId(messageInfo.getEntryId());
		
		MapiMessage message = pstContext.getMessage(nodeId);
		return message;
	}
	
	/**
	*  get a Mapi message by binary <see cref="P:Aspose.Email.Storage.Pst.MessageInfo.EntryId"/> encoded.
	*/
	public MapiMessage extractMessage(byte[] entryId)
	{
		// Entry ids are reduced to node ids by HashUtil; every extract, save and id lookup in this
		// class uses the same conversion.
		return pstContext.getMessage(HashUtil.getNodeId(entryId));
	}
	
	/**
	*
Get a Mapi message by <see cref="P:Aspose.Email.Storage.Pst.MessageInfo.EntryId"/> Hexadecimal encoded.
 
	*/
	public MapiMessage extractMessage(String entryId)
	{
		// Hex text is decoded to bytes first; for example, 48 hex digits yield a 24-byte entry id.
		return extractMessage(BoolUtil.hexToBytes(entryId));
	}
	
	void writeMessage(String entryId, Stream stream)
	{
		// Both arguments are checked before any decoding or reading takes place.
		if (StringArrayUtil.isNullOrEmpty(entryId))
		{
			throw new ArgumentException("The entryId can't be null or empty.", "entryId");
		}
		
		if (stream == null)
		{
			throw new ArgumentNullException("stream");
		}
		
		byte[] id = BoolUtil.hexToBytes(entryId);
		
		// creating node id by entryId
		long nodeId = HashUtil.getNodeId(id);
		pstContext.saveMessage(nodeId, stream);
	}
	
	/**
	*
Saves a Mapi message by <see cref="P:Aspose.Email.Storage.Pst.MessageInfo.EntryId"/> Hexadecimal encoded to stream.
 
	*/
	public void saveMessageToStream(final String entryId, OutputStream stream)
	{
		// AsyncWriter runs the callback, which hands the Stream it receives to writeMessage.
		AsyncWriter.run(new StreamWriteCallback(stream)
		{
			@Override
			public void write(Stream stream)
			{
				PersonalStorage.this.writeMessage(entryId, stream);
			}
		});
	}
	
	/**
	*
Saves a Mapi message by <see cref="P:Aspose.Email.Storage.Pst.MessageInfo.EntryId"/> Hexadecimal encoded to file.
 
	*/
	public void saveMessageToFile(final String entryId, final String fileName)
	{
		// The file is opened before writeMessage validates the entry id. The finally disposes the
		// file whether writeMessage succeeds or throws.
		FileStream stream = new FileStream(fileName, 2);
		try
		{
			writeMessage(entryId, stream);
		}
		finally
		{
			stream.dispose();
		}
	}
	
	/**
	*
Move a specified message to a new folder.
 
	*/
	public void moveItem(MessageInfo message, FolderInfo newFolder)
	{
		if (message == null)
		{
			throw new ArgumentNullException("message", "The message cannot be null");
		}
		
		if (newFolder == null)
		{
			throw new ArgumentNullException("newFolder", "The folder cannot be null");
		}

		pstContext.moveMessage(message, newFolder);
	}
	
	/**
	*
Move a specified folder to a new parent folder.
 
	*/
	public void moveItem(FolderInfo folder, FolderInfo newFolder)
	{
		if (folder == null)
		{
			throw new ArgumentNullException("folder", "The message cannot be null");
		}
		
		if (newFolder == null)
		{
			throw new ArgumentNullException("newFolder", "The folder cannot be null");
		}
		
		// Node ids are compared by value, so a different FolderInfo instance for the root is still
		// caught.
		if (folder.getNid().getValue() == rootFolder.getNid().getValue())
		{
			throw new InvalidOperationException("The root folder can't be moved");
		}
		pstContext.moveFolder(folder, newFolder);
	}
	
	public FolderInfo createPredefinedFolder(String name, int defaultFolder)
	{
		// Checks run in order: write access, then Unicode version, then format. Only format 0
		// reaches the switch.
		if (!canWrite())
		{
			throw new InvalidOperationException("The PST is open for reading only.");
		}
		
		if (pstContext.getVersion() == 1)
		{
			throw new NotImplementedException("The ANSI file version editing is not implemented.");
		}
		
		if (getFormat() == 0)
		{
			//check if specified folder already exists
			byte[] standardFolderEntryId = getStandardFolderEntryId(defaultFolder);
			// Refuses to create a standard folder whose entry id is already recorded. For case 0,
			// that means a row named "IPM" already exists in the table of node 0x62b.
			if (standardFolderEntryId != null)
			{
				throw new InvalidOperationException("Failed to create the folder. This standard folder already exists.");
			}
			
			//create folders according to 'defaultFolder' parameter
			switch (defaultFolder)
			{
				// Value 1 has no creator. getStandardFolderEntryId accepts it, so the call throws
				// InvalidOperationException if folder 1 is already set and otherwise reaches the
				// default ArgumentOutOfRangeException. Cases 4 to 9 write the same tags that
				// getStandardFolderEntryId reads from node 0x122.
				case 0:
					return createDefaultFolder(name);
				case 2:
				case 3:
					return createStoreFolder(defaultFolder, name);
				case 4:
					return createLinkedFolder(0x36D00102, "IPF.Appointment", name);
				case 5:
					return createLinkedFolder(0x36D10102, "IPF.Contact", name);
				case 6:
					return createLinkedFolder(0x36D70102, "IPF.Note", name);
				case 7:
					return createLinkedFolder(0x36D20102, "IPF.Journal", name);
				case 8:
					return createLinkedFolder(0x36D30102, "IPF.StickyNote", name);
				case 9:
					return createLinkedFolder(0x36D40102, "IPF.Task", name);
				default:
					throw new ArgumentOutOfRangeException("defaultFolder");
			}
		}
		else
		{
			throw new NotImplementedException("The OST file format is not supported for this method.");
		}
	}
	
	/**
	*
Get Predefined folder from storage
 
	*/
	public FolderInfo getPredefinedFolder(int defaultFolder)
	{
		// Format 0 resolves folders through stored entry ids; a format other than 0 or 1 returns
		// null.
		if (getFormat() == 0)
		{
			byte[] folderId = getStandardFolderEntryId(defaultFolder);
			return folderId == null ? null : getFolderById(folderId);
		}
		else if (getFormat() == 1)
		{
			// In format 1, values 1 to 3 map to fixed node ids. Every other value, including 0,
			// goes through getCommonFolderEntryId, which throws ArgumentOutOfRangeException
			// outside 4 to 9.
			long folderId = 0;
			switch (defaultFolder)
			{
				case 1:
					folderId = 0x2162;
					break;
				case 2:
					folderId = 0x21A2;
					break;
				case 3:
					folderId = 0x21C2;
					break;
				default:
				{
					byte[] folderEntryId = getCommonFolderEntryId(defaultFolder);
					return folderEntryId == null ? null : findFolderByEntryId(folderEntryId);
				}
			}
			return pstContext.getFolder(folderId);
		}
		
		return null;
	}
	
	/**
	*
Get Folder from storage by binary <see cref="P:Aspose.Email.Storage.Pst.FolderInfo.EntryId"/> encoded identifier
 
	*/
	public FolderInfo getFolderById(byte[] entryId)
	{
		// Null is rejected here; any non-null array is handed to HashUtil unchecked.
		if (entryId == null)
		{
			throw new ArgumentNullException("entryId", "Entry ID can not be null");
		}
		
		return pstContext.getFolder(HashUtil.getNodeId(entryId));
	}
	
	/**
	*
Get Folder from storage by <see cref="P:Aspose.Email.Storage.Pst.FolderInfo.EntryId"/> Hexadecimal encoded identifier
 
	*/
	public FolderInfo getFolderById(String entryIdString)
	{
		if (StringArrayUtil.isNullOrEmpty(entryIdString))
		{
			throw new ArgumentNullException("entryIdString", "Entry ID can not be null or empty");
		}
		
		// The hex text is decoded and passed to the byte overload, which performs the node-id
		// lookup.
		return getFolderById(BoolUtil.hexToBytes(entryIdString));
	}
	
	/**
	*
Extract raw property from storage.
 
	*/
	public MapiProperty extractProperty(byte[] entryId, long tag)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException("entryId");
		}
		
		// Reads the property with the given tag from the node that the entry id resolves to.
		return pstContext.getProperty(HashUtil.getNodeId(entryId), tag);
	}
	
	public void changeDisplayName(String newName)
	{
		if (StringArrayUtil.isNullOrEmpty(newName))
		{
			throw new ArgumentNullException("newName", "The display name of message store could not be null or empty.");
		}
		if (messageStore == null)
		{
			throw new InvalidOperationException("The message store could not be null.");
		}
		// Updates the in-memory record, then persists it through updateMessageStore, so
		// getDisplayName returns the new name.
		messageStore.setTextBody(newName);
		pstContext.updateMessageStore(messageStore);
	}
	
	/**
	 * Returns the stored entry id for a predefined folder. Case 0 searches a property table, cases
	 * 1 to 3 read message-store properties, and cases 4 to 9 read properties of node 0x122. A
	 * missing property yields null, and an unknown value throws.
	 */
	private byte[] getStandardFolderEntryId(int defaultFolder)
	{
		
		MapiPropertyCollection properties = null;
		MapiProperty property = null;
		byte[] result = null;
		
		switch (defaultFolder)
		{
			case 0:
				// look up the folder named "IPM" in the property table
				MapiPropertyTable pt = pstContext.getDatabase().getPropertyTable(new Nid(0x62b));
				// Scans every row of the table at node 0x62b for a name equal to "IPM", ignoring
				// case. The name tag is 0x1A001F for the Unicode version and 0x1A001E otherwise.
				if (pt != null)
				{
					MapiPropertyTable.RowCursor reader = pt.createCursor();
					while (reader.readNextRow())
					{
						// The first four bytes of each row buffer give the row id used to fetch
						// that row's properties.
						MapiProperty prop = pt.findProperty((pstContext.getVersion() == 0) ? 0x1A001F : 0x1A001E, BitConverter.toInt32(reader.getRowBuffer(), 0));
						if (prop != null)
						{
							String name = prop.getString();
							if (!StringArrayUtil.isNullOrEmpty(name))
							{
								if (StringArrayUtil.compare(name, "IPM", true) == 0)
								{
									// In the matching row, property 0x66050003 holds a node id,
									// which is turned into an entry id with the store's binary
									// body. If no row matches, the method returns null.
									MapiProperty prop2 = pt.findProperty(0x66050003, BitConverter.toInt32(reader.getRowBuffer(), 0));
									if (prop2 != null)
									{
										long nodeid = prop2.getLong();
										return HashUtil.createEntryId(new Nid(nodeid), messageStore.getBinaryBody());
									}
								}
							}
						}
					}
				}
				break;
			case 1:
				property = messageStore.getMapiProperties().get_Item(0x35E30102);
				break;
			case 2:
				property = messageStore.getMapiProperties().get_Item(0x35E20102);
				break;
			case 3:
				property = messageStore.getMapiProperties().get_Item(0x35E40102);
				break;
			case 4:
				
				properties = pstContext.getFolder(0x122).getProperties();
				property = properties.get_Item(0x36D00102);
				break;
			case 5:
				properties = pstContext.getFolder(0x122).getProperties();
				property = properties.get_Item(0x36D10102);
				break;
			case 6:
				properties = pstContext.getFolder(0x122).getProperties();
				property = properties.get_Item(0x36D70102);
				break;
			case 7:
				properties = pstContext.getFolder(0x122).getProperties();
				property = properties.get_Item(0x36D20102);
				break;
			case 8:
				properties = pstContext.getFolder(0x122).getProperties();
				property = properties.get_Item(0x36D30102);
				break;
			case 9:
				properties = pstContext.getFolder(0x122).getProperties();
				property = properties.get_Item(0x36D40102);
				break;
			default:
				throw new ArgumentOutOfRangeException("defaultFolder");
		}
		
		if (property != null)
		{
			result = property.getData();
		}
		return result;
	}
	
	/**
	 * Matches a common-views entry id against the children of node 0x2142. It reads eight bytes at
	 * offset 38, so the entry id must be at least 46 bytes, and compares them with each child's
	 * property 0x67F40014 shifted right 16 bits and masked to 48 bits.
	 */
	private FolderInfo findFolderByEntryId(byte[] entryId)
	{
		long entryIdIndex = 0x67F40014;
		final long pabIndex = 0x2142;
		
		long storeContactsEntryId = BitConverter.toInt64(entryId, 38);
		
		for (FolderInfo contact : pstContext.getFolder(pabIndex).enumerateFolders())
		{
			// Each child is fetched again by node id, and the properties of that fetched folder
			// are the ones checked.
			FolderInfo contactFolder = pstContext.getFolder(contact.getNid().getValue());
			
			if (contactFolder.getProperties().contains(entryIdIndex))
			{
				long folderEntryId = contactFolder.getProperties().get_Item(entryIdIndex).getLong();
				// Example: a stored value 0x0000000000220000 shifts to 0x22, which matches an
				// entry id whose eight bytes at offset 38 convert to 0x22. The top 16 bits of the
				// stored value are dropped.
				folderEntryId = (folderEntryId >> 0x10) & 0xFFFFFFFFFFFFL;
				if (storeContactsEntryId == folderEntryId)
				{
					return contactFolder;
				}
			}
		}
		return null;
	}
	
	/**
	 * Reads predefined-folder links for values 4 to 9 from node 0x2182, using the same tags format
	 * 0 keeps on node 0x122. Any other value throws.
	 */
	private byte[] getCommonFolderEntryId(int defaultFolder)
	{
		
		MapiProperty property = null;
		byte[] result = null;
		FolderInfo commonViews = pstContext.getFolder(0x2182);
		switch (defaultFolder)
		{
			case 4:
				property = commonViews.getProperties().get_Item(0x36D00102);
				break;
			case 5:
				property = commonViews.getProperties().get_Item(0x36D10102);
				break;
			case 6:
				property = commonViews.getProperties().get_Item(0x36D70102);
				break;
			case 7:
				property = commonViews.getProperties().get_Item(0x36D20102);
				break;
			case 8:
				property = commonViews.getProperties().get_Item(0x36D30102);
				break;
			case 9:
				property = commonViews.getProperties().get_Item(0x36D40102);
				break;
			default:
				throw new ArgumentOutOfRangeException("defaultFolder");
		}
		
		if (property != null)
		{
			result = property.getData();
		}
		return result;
	}
	
	/**
	 * Creates a note folder under the root and marks it in the database. It then copies in the
	 * entry ids of those predefined folders 4 to 9 that already exist, writes the properties and
	 * flushes. Folders created afterwards are not linked here.
	 */
	private FolderInfo createDefaultFolder(String displayName)
	{
		FolderInfo folder = pstContext.createFolder(rootFolder, displayName, "IPF.Note");
		pstContext.getDatabase().markFolder(folder.getNid(), true);
		
		FolderInfo folderTemp = getPredefinedFolder(4);
		if (folderTemp != null)
		{
			folder.getProperties().add(0x36D00102, new MapiProperty(0x36D00102, folderTemp.getEntryId()));
		}
		folderTemp = getPredefinedFolder(5);
		if (folderTemp != null)
		{
			folder.getProperties().add(0x36D10102, new MapiProperty(0x36D10102, folderTemp.getEntryId()));
		}
		folderTemp = getPredefinedFolder(6);
		if (folderTemp != null)
		{
			folder.getProperties().add(0x36D70102, new MapiProperty(0x36D70102, folderTemp.getEntryId()));
		}
		folderTemp = getPredefinedFolder(7);
		if (folderTemp != null)
		{
			folder.getProperties().add(0x36D20102, new MapiProperty(0x36D20102, folderTemp.getEntryId()));
		}
		folderTemp = getPredefinedFolder(8);
		if (folderTemp != null)
		{
			folder.getProperties().add(0x36D30102, new MapiProperty(0x36D30102, folderTemp.getEntryId()));
		}
		folderTemp = getPredefinedFolder(9);
		if (folderTemp != null)
		{
			folder.getProperties().add(0x36D40102, new MapiProperty(0x36D40102, folderTemp.getEntryId()));
		}
		
		pstContext.getDatabase().writeProperties(folder.getProperties(), folder.getNid());
		pstContext.getDatabase().getFile().flush();
		
		return folder;
	}
	
	private FolderInfo createStoreFolder(int defaultFolder, String displayName)
	{
		// Value 2 records the link under 0x35E20102, and anything else (only 3 reaches here) under
		// 0x35E40102; these match the tags getStandardFolderEntryId reads.
		long entryId = defaultFolder == 2 ? 0x35E20102 : 0x35E40102;
		FolderInfo folder = pstContext.createFolder(rootFolder, displayName, "IPF.Note");
		messageStore.getMapiProperties().add(entryId, new MapiProperty(entryId, folder.getEntryId()));
		
		// The message store properties are written to node 0x0021 and flushed so the new link
		// reaches the file.
		pstContext.getDatabase().writeProperties(messageStore.getMapiProperties(), new Nid(0x0021));
		pstContext.getDatabase().getFile().flush();
		
		return folder;
	}
	
	/**
	 * Creates a folder under the root with the given message class and records its entry id under
	 * the tag on node 0x122. It also records the id on predefined folder 0 when that folder
	 * exists. The file is flushed once after both writes.
	 */
	private FolderInfo createLinkedFolder(long entryId, String messageClass, String displayName)
	{
		FolderInfo folder = pstContext.createFolder(rootFolder, displayName, messageClass);
		FolderInfo ipmCommon = pstContext.getFolder(0x122);
		ipmCommon.getProperties().add(entryId, new MapiProperty(entryId, folder.getEntryId()));
		pstContext.getDatabase().writeProperties(ipmCommon.getProperties(), ipmCommon.getNid());
		
		FolderInfo predefinedFolder = getPredefinedFolder(0);
		if (predefinedFolder != null)
		{
			predefinedFolder.getProperties().add(entryId, new MapiProperty(entryId, folder.getEntryId()));
			pstContext.getDatabase().writeProperties(predefinedFolder.getProperties(), predefinedFolder.getNid());
		}
		
		pstContext.getDatabase().getFile().flush();
		return folder;
	}
	
	/**
	*
Releases the resources used by the <see cref="T:Aspose.Email.Storage.Pst.PersonalStorage"/> class
	*/
	@Override
	public void dispose()
	{
		// Runs the full release, then suppresses finalization for this instance.
		this.dispose(true);
		ObjectRegistry.suppressFinalize(this);
	}
	
	/// <summary>
	/// Releases the resources used by the <see cref="T:Aspose.Email.Storage.Pst.PersonalStorage"/> class
	/// </summary>
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (pstContext != null)
			{
				pstContext.dispose();
			}
		}
		// pstContext is cleared even when disposing is false, so any later call that reaches the
		// reader fails.
		pstContext = null;
	}
}
