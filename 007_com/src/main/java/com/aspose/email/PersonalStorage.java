package com.aspose.email;

import com.aspose.email.ByteStrings;
import com.aspose.email.internal.core.GC;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.interop.StreamBridge;
import com.aspose.email.internal.io.FileUtils;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.reflection.TypeResolver;
import com.aspose.email.internal.text.Encoding;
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
import java.util.Iterator;

/**
*<p>This class allows one to create, read, merge and split
*   Personal Folders files (.pst).</p>
*/
public class PersonalStorage implements IDisposable
{
	private final MessageStore messageStore;
	private final FolderInfo rootFolder;
	MapiStore engine;
	ItemMovedEventHandler itemMovedHandler;
	public final Event ItemMoved = new ItemMovedEventRegistration(this);
	
	private PersonalStorage(MapiStore engine)
	{
		this.engine = engine;
		this.messageStore = new MessageStore(engine);
		this.engine.setStoreId(this.messageStore.getRecordKey());
		// default root node id when the store has no search key
		long rootKey = 290;
		if (this.messageStore.getSearchKey() != null)
			rootKey = MapiPropertyUtil.getStoredChecksum(this.messageStore.getSearchKey());
		this.rootFolder = new FolderInfo(new PackedKey(rootKey), this.engine);
	}

	/** gets the root folder of this storage*/
	public final FolderInfo getRootFolder()
	{
		return this.rootFolder;
	}
	
	/** gets the storage info*/
	public final MessageStore getStore()
	{
		return this.messageStore;
	}

	/** get the storage format*/
	public final int getFormat()
	{
		return this.engine.getFormat();
	}

	/** verify whether the storage can be written to*/
	public final boolean canWrite()
	{
		return this.engine.isInitialized();
	}

	/** verify whether the storage uses unicode or ascii 7 bit encoding.*/
	public final boolean isUnicode()
	{
		if (this.engine.getVariant() == 0)
			return true;
		else
			return false;
	}
	
	/** opens a personal storage at a location on disk. Opens the file Read/Write*/
	public static PersonalStorage fromFile(String storageName)
	{
		return fromFile(storageName, true);
	}

	/** opens a personal storage at a location on disk so that one can decide whether to open it
	   *  with write access. To open with read only access set writable=false.*/
	public static PersonalStorage fromFile(String storageName, boolean writable)
	{
		if (StringUtils.isNullOrEmpty(storageName))
			throw new ArgumentNullException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));

		FileStream stream = null;
		try
		{
			if (writable)
				stream = new FileStream(storageName, 3, 3);
			else
				stream = new FileStream(storageName, 3, 1);

			return openStorage(stream, writable);
		}
		catch (RuntimeException e)
		{
			if (stream != null)
				stream.dispose();
			throw e;
		}
	}

	/** opens a personal storage from any standard stream.
	*   @param pstStream The stream containing the storage.
	*   @param writable If false the API will only read, otherwise it will allow updates
	*/
	public static PersonalStorage fromStream(InputStream pstStream, boolean writable)
	{
		return openStorage(Stream.fromJava(pstStream), writable);
	}

	static PersonalStorage openStorage(Stream pstStream, boolean writable)
	{
		if (pstStream == null)
			throw new ArgumentNullException(beg.a(new byte[]{}));

		return new PersonalStorage(new MapiStore(pstStream, writable));
	}

	/** Opens a personal storage from any standard stream. */
	public static PersonalStorage fromStream(InputStream pstStream)
	{
		return openStorage(Stream.fromJava(pstStream));
	}

	static PersonalStorage openStorage(Stream pstStream)
	{
		return openStorage(pstStream, true);
	}

	/**
	* Creates a new storage file in the requested format. Format 1 is not supported here.
	*/
	public static PersonalStorage create(String storageName, int format)
	{
		if (format == 1)
			throw new NotImplementedException(beg.a(new byte[]{}));
		else
			if (StringUtils.isNullOrEmpty(storageName))
				throw new ArgumentNullException(beg.a(new byte[]{}),
						beg.a(new byte[]{}));

		FileStream stream = new FileStream(storageName, 1, 3);
		try
		{
			return createStorage(stream, format);
		}
		catch (RuntimeException e)
		{
			// remove the partly written file
			if (FileUtils.exists(storageName))
				FileUtils.delete(storageName);
			throw e;
		}
	}

	/**
	* Creates a new storage on the given stream in the requested format. Format 1 is not supported here.
	*/
	public static PersonalStorage create(Stream stream, int format)
	{
		return createStorage(stream, format);
	}

	static PersonalStorage createStorage(Stream stream, int format)
	{
		if (format == 1)
		{
			throw new NotImplementedException(beg.a(new byte[]{}));
		}
		if (stream == null)
			throw new ArgumentNullException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));

		try
		{
			return new PersonalStorage(new MapiStore(stream, format));
		}
		catch (RuntimeException e)
		{
			stream.close();
			throw e;
		}
	}

	/**
	* Creates a new storage in the requested format that is saved to the given output stream.
	*   Format 1 is not supported here.
	*/
	public static PersonalStorage create(OutputStream outputStream, int format)
	{
		// Create storage on a memory stream
		PersonalStorage storage = createStorage(new MemoryStream(), format);
		// Direct the saved data to the output stream
		storage.engine.storage.getStream().target = outputStream;

		return storage;
	}

	/**
	* Saves the storage to the given file. If the file exists afterwards, it is reopened
	*   and converted to the requested type.
	*/
	public final void saveAs(String filename, int type)
	{
		this.engine.setStorageName(filename);
		if (FileUtils.exists(filename))
		{
			PersonalStorage storage = fromFile(filename, true);
			try
			{
				storage.convertTo(type);
			}
			finally
			{
				if (storage != null)
					storage.dispose();
			}
		}
	}

	/**
	* Converts the storage to the given format.
	*/
	public final void convertTo(int type)
	{
		if (!isUnicode())
		{
			throw new NotImplementedException();
		}
		if (getFormat() == 0 && type == 1)
		{
			throw new NotImplementedException();
		}
		if (getFormat() == 1 && type == 0)
		{

			// Now get the other folder ids
			byte[] ipmSubEid = getIpmSubtreeEntryId();

			byte[] outboxEid = null;
			FolderInfo outFolder = null;
			if ((outFolder = getPredefinedFolder(1)) != null)
			{
				outboxEid = outFolder.getEntryId();
			}

			byte[] sentEid = null;
			FolderInfo sentMails = null;
			if ((sentMails = getPredefinedFolder(2)) != null)
			{
				sentEid = sentMails.getEntryId();
			}

			if (ipmSubEid != null && outboxEid != null)
			{
				MapiPropertyCollection props = new MapiPropertyCollection();

				if (this.messageStore.getDisplayName().length() == 0)
				{
					this.messageStore.getProperties().add(805371935L, new MapiProperty(805371935L,
							Encoding.getUnicode().getBytes(beg.a(new byte[]{}))));
				}
				else
				{
					this.messageStore.getProperties().get_Item(805371935L).setBytes(Encoding.getUnicode().getBytes(beg.a(new byte[]{})));
				}
				props.add(805371935L, this.messageStore.getProperties().get_Item(805371935L));

				this.messageStore.getProperties().add(903872770L, new MapiProperty(903872770L, ipmSubEid));
				props.add(903872770L, this.messageStore.getProperties().get_Item(903872770L));

				this.messageStore.getProperties().add(904069378L, new MapiProperty(904069378L, outboxEid));
				props.add(904069378L, this.messageStore.getProperties().get_Item(904069378L));

				this.messageStore.getProperties().add(904003842L, new MapiProperty(904003842L, sentEid));
				props.add(904003842L, this.messageStore.getProperties().get_Item(904003842L));

				if (this.messageStore.getProperties().containsKey(1744764931L))
				{
					if (this.messageStore.getProperties().get_Item(1744764931L).getLong() != 0L)
					{
						this.messageStore.getProperties().get_Item(1744764931L).setBytes(new byte[8]);
					}
				}
				props.add(1744764931L, this.messageStore.getProperties().get_Item(1744764931L));

				// rewrite to streams
				this.engine.writeFolderProperties(props);
			}
		}
	}

	// Retrieve the entry id for the ipmsubtree folder 
	private byte[] getIpmSubtreeEntryId()
	{
		FolderInfo rootFolderInfo = null;
		FolderInfo caFolder = null;

		if ((caFolder = getFolderById(MapiPropertyUtil.wrapWithHeader(new PackedKey(8354L),
				this.messageStore.getRecordKey()))) == null)
			return null;

		if ((rootFolderInfo = caFolder.getSubFolder(beg.a(new byte[]{}))) != null)
			return rootFolderInfo.getEntryId();
		else
			return null;
	}

	/**
	* Retrieves any property within the storage by the entry id and the property tag.
	*/
	public final MapiProperty extractProperty(byte[] entryId, long iprop)
	{
		if (entryId == null)
			throw new ArgumentNullException(beg.a(new byte[]{}));
		return this.engine.readProperty(MapiPropertyUtil.getStoredChecksum(entryId), iprop);
	}

	/**
	* Reads a mapimessage from the specified message info.
	*/
	public final MapiMessage extractMessage(MessageInfo messageInfo)
	{
		ArgumentChecker.checkNotNull(messageInfo, beg.a(new byte[]{}));
		if (messageInfo.getStore() == null)
		{
			throw new AsposeArgumentException(beg.a(new byte[]{}));
		}
		return this.engine.getMessage(messageInfo.getStore().getKey());
	}

	/**
	* Reads a mapimessage from the specified entry id.
	*/
	public final MapiMessage extractMessage(byte[] entryId)
	{
		return this.engine.getMessage(MapiPropertyUtil.getStoredChecksum(entryId));
	}

	/**
	* Reads a mapimessage from the specified entry id.
	*/
	public final MapiMessage extractMessage(String entryId)
	{
		return this.extractMessage(ByteStrings.toBytes(entryId));
	}

	/**
	* Saves a message to a stream.
	* @param entryId The entry id of the message to save.
	* @param output The stream to save to.
	*/
	public final void saveMessageToStream(String entryId, OutputStream output)
	{
		StreamBridge.run(new StorageStreamWriter(this, output, entryId));
	}

	// writes the message with the given entry id to the stream
	void writeMessage(String entryId, Stream ost)
	{
		if (StringUtils.isNullOrEmpty(entryId))
			throw new ArgumentException(beg.a(new byte[]{}), beg.a(new byte[]{}));
		if (ost == null)
			throw new ArgumentNullException(beg.a(new byte[]{}));

		byte[] enc = ByteStrings.toBytes(entryId);
		long storedIndex = MapiPropertyUtil.getStoredChecksum(enc);
		this.engine.writeMessageStream(storedIndex, ost);
	}

	/**
	* Returns the attachments of the message.
	*/
	public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo)
	{
		if (messageInfo == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));
		}
		if (messageInfo.getEntryId() == null)
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
		return this.engine.getAttachments(messageInfo.getStore());
	}

	/**
	* Returns the attachments of the message with the given entry id.
	*/
	public final MapiAttachmentCollection extractAttachments(String entryId)
	{
		if (StringUtils.isNullOrEmpty(entryId))
		{
			throw new ArgumentNullException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));
		}
		long longIndex = MapiPropertyUtil.getStoredChecksum(ByteStrings.toBytes(entryId));
		PackedKey key = new PackedKey(longIndex);
		if (key.getType() != 4)
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
		return this.engine.getAttachments(key);
	}

	/**
	* Returns the folder with the given entry id.
	*/
	public final FolderInfo getFolderById(byte[] entryId)
	{
		if (entryId == null)
			throw new ArgumentNullException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));

		long longIndex = MapiPropertyUtil.getStoredChecksum(entryId);

		return new FolderInfo(new PackedKey(longIndex), this.engine);
	}

	/**
	* Returns the folder with the given entry id.
	*/
	public final FolderInfo getFolderById(String entryId)
	{
		if (StringUtils.isNullOrEmpty(entryId))
			throw new ArgumentNullException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));

		byte[] rgbEntryId = ByteStrings.toBytes(entryId);
		return getFolderById(rgbEntryId);
	}

	/** Gets the parent folder of the item with the specified entry id. */
	public final FolderInfo getParentFolder(String entryId)
	{
		if (StringUtils.isNullOrEmpty(entryId))
			throw new ArgumentNullException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));

		byte[] rgbEntryId = ByteStrings.toBytes(entryId);
		return getParentFolder(rgbEntryId);
	}

	/** Gets the parent folder of the item with the specified entry id. */
	public final FolderInfo getParentFolder(byte[] entryId)
	{
		if (entryId == null)
			throw new ArgumentNullException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));
		long storedIndex = MapiPropertyUtil.getStoredChecksum(entryId);
		if (storedIndex == this.rootFolder.getFolderKey().getKey())
			throw new InvalidOperationException(beg.a(new byte[]{}));

		return new FolderInfo(this.engine.getNodeId(storedIndex), this.engine);
	}

	/** returns a folder for any standard message folder in the storage. Null if not present.*/
	public final FolderInfo getPredefinedFolder(int entryType)
	{
		return this.engine.getFolder(entryType, this.messageStore.getProperties());
	}

	/** saves a message to a new file.*/
	public void saveMessageToFile(String entryId, String fullNameToWrite)
	{
		FileStream stream = new FileStream(fullNameToWrite, 2);
		try
		{
			writeMessage(entryId, stream);
		}
		finally
		{
			stream.dispose();
		}
	}

	/** Creates one of the standard Outlook folders.*/
	public final FolderInfo createPredefinedFolder(String name, int folderType)
	{
		if (!this.canWrite())
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
		if (this.engine.getVariant() == 1)
		{
			throw new NotImplementedException(beg.a(new byte[]{}));
		}

		if (this.getFormat() != 0)
			throw new NotImplementedException(beg.a(new byte[]{}));

		if (this.getPredefinedFolder(folderType) != null)
			throw new InvalidOperationException(beg.a(new byte[]{}));

		long propTagDefaultFilter = 0;
		MapiPropertyCollection oprops = null;
		switch (folderType)
		{
			case 0:
				oprops = MapiPropertyUtil.buildMessageProperties(name, false, beg.a(new byte[]{}));
				this.addPredefinedFolderProperties(oprops);
				break;
			case 2:
				propTagDefaultFilter = 904003842L;
				oprops = MapiPropertyUtil.buildMessageProperties(name, false, beg.a(new byte[]{}));
				break;
			case 3:
				propTagDefaultFilter = 904134914L;
				oprops = MapiPropertyUtil.buildMessageProperties(name, false, beg.a(new byte[]{}));
				break;
			case 4:
				propTagDefaultFilter = 919601410L;
				oprops = MapiPropertyUtil.buildMessageProperties(name, false,
						beg.a(new byte[]{}));
				break;
			case 5:
				propTagDefaultFilter = 919666946L;
				oprops = MapiPropertyUtil.buildMessageProperties(name, false,
						beg.a(new byte[]{}));
				break;
			case 6:
				propTagDefaultFilter = 920060162L;
				oprops = MapiPropertyUtil.buildMessageProperties(name, false, beg.a(new byte[]{}));
				break;
			case 7:
				propTagDefaultFilter = 919732482L;
				oprops = MapiPropertyUtil.buildMessageProperties(name, false,
						beg.a(new byte[]{}));
				break;
			case 8:
				propTagDefaultFilter = 919798018L;
				oprops = MapiPropertyUtil.buildMessageProperties(name, false,
						beg.a(new byte[]{}));
				break;
			case 9:
				propTagDefaultFilter = 919863554L;
				oprops = MapiPropertyUtil.buildMessageProperties(name, false, beg.a(new byte[]{}));
				break;
			default:
				throw new ArgumentOutOfRangeException(beg.a(new byte[]{}));
		}

		PackedKey key = this.engine.createFolder(this.getRootFolder().getFolderKey(), oprops, propTagDefaultFilter, this.messageStore);
		this.engine.commitStorage();
		return new FolderInfo(key, this.engine);
	}

	// adds the entry ids of the existing predefined folders to the properties
	private void addPredefinedFolderProperties(MapiPropertyCollection props)
	{
		FolderInfo finfo = null;
		if ((finfo = getPredefinedFolder(4)) != null)
		{

			MapiProperty prop = new MapiProperty(919601410L, finfo.getEntryId());
			props.add(prop.getTag(), prop);
		}

		if ((finfo = getPredefinedFolder(5)) != null)
		{

			MapiProperty prop = new MapiProperty(919666946L, finfo.getEntryId());
			props.add(prop.getTag(), prop);
		}

		if ((finfo = getPredefinedFolder(6)) != null)
		{

			MapiProperty prop = new MapiProperty(920060162L, finfo.getEntryId());
			props.add(prop.getTag(), prop);
		}

		if ((finfo = getPredefinedFolder(7)) != null)
		{

			MapiProperty prop = new MapiProperty(919732482L, finfo.getEntryId());
			props.add(prop.getTag(), prop);
		}

		if ((finfo = getPredefinedFolder(8)) != null)
		{

			MapiProperty prop = new MapiProperty(919798018L, finfo.getEntryId());
			props.add(prop.getTag(), prop);
		}

		if ((finfo = getPredefinedFolder(9)) != null)
		{

			MapiProperty prop = new MapiProperty(919863554L, finfo.getEntryId());
			props.add(prop.getTag(), prop);
		}
	}

	/** Moves a messageinfo entry to another folder.*/
	public final void moveItem(MessageInfo messageInfo, FolderInfo targetFolder)
	{
		if (messageInfo == null)
			throw new ArgumentNullException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));
		if (targetFolder == null)
			throw new ArgumentNullException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));

		this.engine.moveMessageProperties(targetFolder.getFolderKey(), messageInfo.getProperties());
		long flags = messageInfo.getProperties().get_Item(235339779L).getLong();
		boolean isUnread = ((flags & 1L) != 1L);
		targetFolder.updateContentCounts(1, isUnread ? 1 : 0, false);

		this.engine.relocateMessage(messageInfo.getSourceStore(), messageInfo.getStore());

		FolderInfo updateFolderInfo = new FolderInfo(messageInfo.getSourceStore(), this.engine);
		updateFolderInfo.updateContentCounts(1, isUnread ? 1 : 0, true);

		this.engine.commitStorage();
	}

	/**
	 * * Moves a folder to another folder within the storage
	 * */
	public final void moveItem(FolderInfo folder, FolderInfo targetFolder)
	{
		if (folder == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));
		}
		if (targetFolder == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));
		}
		if (folder.getFolderKey().getKey() == this.rootFolder.getFolderKey().getKey())
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
		if (folder.getFolderKey().getKey() == targetFolder.getFolderKey().getKey())
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
		if (this.engine.isAncestor(folder.getFolderKey(), targetFolder.getFolderKey()))
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}

		// save the parent id to remove the folder from the parent tables later
		PackedKey pid = this.engine.getNodeId(folder.getFolderKey().getKey());

		// place the folder at its new home in the nodes table
		this.engine.moveFolder(targetFolder.getFolderKey(), folder.getProperties(), folder.getFolderKey());

		if (targetFolder.getSubFolders().size() == 0)
			targetFolder.setHasSubFolders((byte) 1);

		// remove folder entry from the parent
		this.engine.reparentFolder(pid, folder.getFolderKey());

		// clear the sub folder flag of the old parent if it has no sub folders left
		FolderInfo oldPFolder = new FolderInfo(pid, this.engine);
		if (oldPFolder.getSubFolders().size() == 0)
		{
			oldPFolder.setHasSubFolders((byte) 0);
		}
		this.engine.commitStorage();
	}

	/**
	 * * Allows one or more Personal Folders files to be merged with the file currently open.
	 * */
	public final void mergeWith(String[] inFiles)
	{
		if (inFiles == null)
		{
			throw new ArgumentNullException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));
		}

		for (String fileName : inFiles)
		{
			if (StringUtils.isNullOrEmpty(fileName))
				throw new ArgumentException(beg.a(new byte[]{}));

			this.mergeFile(fileName);
		}
	}

	private void mergeFile(String fileName)
	{
		PersonalStorage mergeStorage = PersonalStorage.fromFile(fileName);

		try
		{
			this.raiseStorageProcessed(new StorageProcessedEventArgs(mergeStorage, fileName));

			if (mergeStorage.getRootFolder().getContentCount() != 0)
			{
				this.mergeFolder(mergeStorage.getRootFolder(), this.getRootFolder());
			}

			// merge the existing root folders to the defined destination
			Dictionary<Integer, Long> srcIndex = mergeStorage.getPredefinedFolderMap();
			Dictionary<Integer, Long> targetIndex = this.getPredefinedFolderMap();

			FolderInfoCollection rootNodes = mergeStorage.rootFolder.getSubFolders();
			FolderInfoCollection sourceNodes = this.rootFolder.getSubFolders();

			// predefined folders are matched by type, other folders by display name
			for (FolderInfo rootFolder : rootNodes)
			{
				boolean folderIsPresent = false;
				int rootType = getFolderType(srcIndex, rootFolder.getFolderKey());

				// now enumerate the source folders for the operation
				for (FolderInfo sourceFolder : sourceNodes)
				{

					int folderType = getFolderType(targetIndex, sourceFolder.getFolderKey());
					if ((folderType != 10 && folderType == rootType)
							|| (folderType == 10 && rootType == 10 && StringUtils.equals(sourceFolder.getDisplayName(),
									rootFolder.getDisplayName())))
					{
						// the folder exists so merge it
						folderIsPresent = true;
						this.mergeFolder(rootFolder, sourceFolder);
						break;
					}

				}

				if (!folderIsPresent)
				{
					// create a new folder that matches the name and copy all the items
					FolderInfo newFinfo = null;
					if (mergeStorage.engine.getVariant() == 1)
					{
						MapiPropertyUtil.convertPropertiesToDefaultCodepage(rootFolder.getProperties());
					}
					if (rootFolder.getProperties().containsKey(906100739L))
					{
						rootFolder.getProperties().get_Item(906100739L).setLong(0L);
					}
					if (rootType == 10)
					{
						newFinfo = this.createSubFolder(this.rootFolder, rootFolder);
					}
					else
					{
						newFinfo = this.createPredefinedFolder(rootFolder.getDisplayName(), rootType);
					}
					this.mergeFolder(rootFolder, newFinfo);
				}
			}

		}
		finally
		{
			if (mergeStorage != null)
				mergeStorage.dispose();
		}
	}

	/**
	* * Splits the Personal Folders file open so that it can be chunked into files of the given size.
	*   Large split sizes may be refused with an InvalidOperationException.
	* */
	public final void splitInto(long splitSize, String splitBase)
	{
		if ((splitSize > 100000000L) && (LicenseLoader.getLicenseState() == 0))
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(splitBase))
		{
			throw new ArgumentException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));
		}
		if (splitSize <= 271360L)
		{
			throw new ArgumentException(beg.a(new byte[]{}));
		}

		// split off into many storage types
		String rawName = getStore().getDisplayName();
		if (StringUtils.isNullOrEmpty(rawName))
		{
			rawName = beg.a(new byte[]{});
		}
		StorageEntry storeIn = new StorageEntry(splitSize, PathUtils.combine(splitBase, rawName), this);
		storeIn.rotate();
		Dictionary<Long, Long> folderSrcToTarget = this.buildFolderMap(storeIn.getStorage());
		storeIn.setFolder(new PackedKey(folderSrcToTarget.get_Item(this.getRootFolder().getFolderKey().getKey())));
		StorageEntry[] destinations = new StorageEntry[] {
				storeIn};

		this.copyMessages(this.getRootFolder(), destinations, folderSrcToTarget);
		destinations[0].disposeStorage();
	}

	/**
	* * Splits the Personal Folders file open into several files.
	*   Each MailQuery of the list defines which messages are written into a new file.
	* */
	public final void splitInto(IGenericList queries, String splitBase)
	{
		if (StringUtils.isNullOrEmpty(splitBase))
		{
			throw new ArgumentException(beg.a(new byte[]{}),
				beg.a(new byte[]{}));
		}
		// split off into many storage types
		String rawName = getStore().getDisplayName();
		if (StringUtils.isNullOrEmpty(rawName))
		{
			rawName = beg.a(new byte[]{});
		}
		StorageEntry storeIn = new StorageEntry(-1L, PathUtils.combine(splitBase, rawName), this);
		for (MailQuery query : (Iterable<MailQuery>) queries)
		{
			storeIn.rotate();
			Dictionary<Long, Long> folderSrcToTarget = this.buildFolderMap(storeIn.getStorage());
			storeIn.setFolder(new PackedKey(folderSrcToTarget.get_Item(this.getRootFolder().getFolderKey().getKey())));
			if (storeIn.isPendingUpgrade())
				return;

			this.copyQueriedMessages(this.getRootFolder(), storeIn, folderSrcToTarget, query);
		}
	}

	/**
	* * Changes the elements of a message's property collection.
	* */
	public final void changeMessage(String entryId, MapiPropertyCollection properties)
	{
		if (this.engine.getVariant() == 1)
		{
			throw new NotImplementedException(beg.a(new byte[]{}));
		}
		if (!this.engine.isInitialized())
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(entryId))
			throw new ArgumentNullException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));
		if (properties == null)
			throw new ArgumentNullException(beg.a(new byte[]{}),
					beg.a(new byte[]{}));

		//write out all those properties again
		this.engine.writeProperties(properties);
		PackedKey key = new PackedKey(MapiPropertyUtil.getStoredChecksum(ByteStrings.toBytes(entryId)));
		if (key.getType() == 4)
		{
			// now the message itself
			this.engine.writeMessageData(key, properties);

			FolderInfo finfo = this.getParentFolder(entryId);
			List<Long> keys = new List<Long>();
			keys.addItem(key.getKey());
			this.engine.addToFolder(finfo.getFolderKey(), keys, properties);

			// update the unread count of the parent folder
			boolean isRead = true;
			if (properties.containsKey(235339779L))
			{
				MapiProperty msgFlag = properties.get_Item(235339779L);
				if (msgFlag != null && msgFlag.getData() != null
						&& (msgFlag.getLong() & 1L) != 1L)
				{
					isRead = false;
				}
				finfo.updateContentCounts(0, 1, isRead);
			}

			this.engine.commitStorage();
		}
		else
		{
			throw new InvalidOperationException(beg.a(new byte[]{}));
		}
	}

	private void mergeFolder(FolderInfo source, FolderInfo target)
	{
		target.ItemMoved.add(new ItemMovedEventForwarder(this));
		target.mergeWith(source);
		target.ItemMoved.remove(new ItemMovedEventRemover(this));
	}

	private void handleItemMoved(Object sender, ItemMovedEventArgs e)
	{
		this.raiseItemMoved(e);
	}

	private void copyMessages(FolderInfo sourceFolder, StorageEntry[] destinations, Dictionary<Long, Long> folderSrcToTarget)
	{
		// add the messages to the destination folder
		int itemCount = 0;
		int itemUnread = 0;
		FolderInfo destinationFolder = null;

		// copy the messages now
		for (String entryId : (Iterable<String>) sourceFolder.enumerateMessagesEntryId())
		{

			PersonalStorage source = destinations[0].getStorage();

			if (destinationFolder == null)
			{
				destinationFolder = source.getFolderById(
						MapiPropertyUtil.wrapWithHeader(destinations[0].getFolder(), source.getStore().getRecordKey()));
			}

			// add the item using the source property store and the destination node
			long messageId = MapiPropertyUtil.getStoredChecksum(ByteStrings.toBytes(entryId));
			MapiPropertyCollection properties = source.engine.readMessageProperties(
					this.engine, messageId, destinationFolder.getFolderKey());

			// count the messages without the read flag
			MapiProperty msgFlags = properties.get_Item(235339779L);
			if ((msgFlags.getInt32() & 1L) != 1L)
			{
				itemUnread++;
			}

			PackedKey entityId = new PackedKey(properties.get_Item(1743912963L).getInt32());
			byte[] folderEid = MapiPropertyUtil.wrapWithHeader(entityId, source.getStore().getRecordKey());
			String folderEidString = folderEid == null ? StringUtils.EMPTY : ByteStrings.toText(folderEid);

			//fire the event that say the item was moved
			this.raiseItemMoved(new ItemMovedEventArgs(folderEidString, properties, destinationFolder));
			itemCount++;
			long storeSize = source.engine.getStoreLength();

			if (storeSize >= destinations[0].getId())
			{
				// reset contents 
				destinationFolder.updateContentCounts(itemCount, itemUnread, false);
				source.engine.commitStorage();
				if (destinations[0].isPendingUpgrade())
					return;
				// the size limit is reached, so continue in a new storage
				destinations[0].rotate();
				itemCount = 0;
				itemUnread = 0;
				destinationFolder = null;
			}
		}

		// update any remaining contents
		if (destinationFolder != null)
		{
			destinationFolder.updateContentCounts(itemCount, itemUnread, false);
			destinations[0].getStorage().engine.commitStorage();
		}

		if (sourceFolder.hasSubFolders())
		{
			this.copySubFolders(sourceFolder, destinations, folderSrcToTarget);
		}
	}

	private void copyQueriedMessages(FolderInfo sourceFolder, StorageEntry destinationStore, Dictionary<Long, Long> folderSrcToTarget,
			MailQuery query)
	{
		// add the messages to the destination folder
		int itemCount = 0;
		int itemUnread = 0;
		FolderInfo destinationFolder = destinationStore.getStorage().getFolderById(
					MapiPropertyUtil.wrapWithHeader(destinationStore.getFolder(), destinationStore.getStorage().getStore().getRecordKey()));
		// copy the messages now
		for (MessageInfo messageInfo : (Iterable<MessageInfo>) sourceFolder.enumerateMessageInfos(query))
		{

			// add the item using the source property store and the destination node
			MapiPropertyCollection properties = destinationStore.getStorage().engine.readMessageProperties(
					this.engine, messageInfo.getStore().getKey(), destinationFolder.getFolderKey());

			// count the messages without the read flag
			MapiProperty msgFlags = properties.get_Item(235339779L);
			if ((msgFlags.getInt32() & 1L) != 1L)
			{
				itemUnread++;
			}

			PackedKey entityId = new PackedKey(properties.get_Item(1743912963L).getInt32());
			byte[] folderEid = MapiPropertyUtil.wrapWithHeader(entityId, destinationStore.getStorage().getStore().getRecordKey());
			String folderEidString = folderEid == null ? StringUtils.EMPTY : ByteStrings.toText(folderEid);

			//fire the event that say the item was moved
			this.raiseItemMoved(new ItemMovedEventArgs(folderEidString, properties, destinationFolder));
			itemCount++;
		}

		// reset contents 
		destinationFolder.updateContentCounts(itemCount, itemUnread, false);
		destinationStore.getStorage().engine.commitStorage();

		if (sourceFolder.hasSubFolders())
		{
			this.copySubFoldersQueried(sourceFolder, destinationStore, folderSrcToTarget, query);
		}
	}

	private void copySubFolders(FolderInfo sourceFolder, StorageEntry[] destinations, Dictionary<Long, Long> folderSrcToTarget)
	{
		for (FolderInfo folder : sourceFolder.getSubFolders())
		{
			destinations[0].setFolder(new PackedKey(folderSrcToTarget.get_Item(folder.getFolderKey().getKey())));
			this.copyMessages(folder, destinations, folderSrcToTarget);
		}
	}

	private void copySubFoldersQueried(FolderInfo sourceFolder, StorageEntry destinationStore,
			Dictionary<Long, Long> folderSrcToTarget, MailQuery query)
	{
		for (FolderInfo folder : sourceFolder.getSubFolders())
		{
			destinationStore.setFolder(new PackedKey(folderSrcToTarget.get_Item(folder.getFolderKey().getKey())));
			this.copyQueriedMessages(folder, destinationStore, folderSrcToTarget, query);
		}
	}

	final PersonalStorage copyTo(String outFile)
	{

		PersonalStorage storage = PersonalStorage.create(outFile, 0);

		Dictionary<Integer, Long> srcIndex = this.getPredefinedFolderMap();

		for (FolderInfo node : (Iterable<FolderInfo>) this.getRootFolder().enumerateFolders(1))
		{
			int folderType = this.getFolderType(srcIndex, node.getFolderKey());
			FolderInfo destinationFolder = null;

			if (folderType != 1)
			{
				if (node.getProperties().containsKey(906100739L))
				{
					node.getProperties().get_Item(906100739L).setBytes(BitConverter.getBytesInt64(0L));
				}
				if (node.getProperties().containsKey(906166275L))
				{
					node.getProperties().get_Item(906166275L).setBytes(BitConverter.getBytesInt64(0L));
				}
				if (this.engine.getVariant() == 1)
				{
					MapiPropertyUtil.convertPropertiesToDefaultCodepage(node.getProperties());
				}

				if (folderType == 10)
				{
					destinationFolder = storage.createSubFolder(storage.rootFolder, node);
				}
				else
				{
					destinationFolder = storage.createPredefinedFolder(node.getDisplayName(), folderType);
				}
			}
			else
			{
				destinationFolder = storage.getPredefinedFolder(1);
			}

			// copy the folders below this folder
			if (node.hasSubFolders())
			{
				storage.copyFolderTree(destinationFolder, node);
			}
		}

		this.raiseStorageProcessed(new StorageProcessedEventArgs(storage, outFile));
		return storage;
	}

	private void raiseItemMoved(ItemMovedEventArgs e)
	{
		if (this.itemMovedHandler !=  null)
		{
			this.itemMovedHandler.invoke(this, e);
		}
	}

	private int getFolderType(Dictionary<Integer, Long> srcIndex, PackedKey folderKey)
	{
		// check if the key matches one of the predefined folders
		for (int key : srcIndex.getKeys())
		{
			if (folderKey.getKey() == srcIndex.get_Item(key))
				return key;
		}

		// 10 marks a folder that is not a predefined one
		return 10;
	}

	private Dictionary<Long, Long> buildFolderMap(PersonalStorage destinationStorage)
	{
		// map the folder keys of this storage to those of the destination
		Dictionary<Long, Long> folderTreeMap = new Dictionary<Long, Long>();
		folderTreeMap.addItem(this.getRootFolder().getFolderKey().getKey(), destinationStorage.getRootFolder().getFolderKey().getKey());
		Dictionary<Integer, Long> srcIndex = this.getPredefinedFolderMap();
		for (FolderInfo rootFolder : this.rootFolder.getSubFolders())
		{
			// check if the folder matches any outlook standard folder
			FolderInfo mappedFolder = null;
			int folderType = getFolderType(srcIndex, rootFolder.getFolderKey());
			mappedFolder = folderType != 10 ? destinationStorage.getPredefinedFolder(folderType) : destinationStorage.rootFolder.getSubFolder(rootFolder.getDisplayName());
			if (mappedFolder != null)
			{
				// add the folder to the collection and map all subfolders
				folderTreeMap.addItem(rootFolder.getFolderKey().getKey(), mappedFolder.getFolderKey().getKey());
				if (rootFolder.hasSubFolders())
				{
					this.mapSubFolders(rootFolder, mappedFolder, folderTreeMap);
				}
			}			
		}
		return folderTreeMap;
	}

	private void mapSubFolders(FolderInfo rootFolder, FolderInfo childFolder, Dictionary<Long, Long> folderTreeMap)
	{
		// map the existing subfolders to the correct target
		for (FolderInfo sourceFolder : rootFolder.getSubFolders())
		{
			// find a folder at this level with the same name in the destination
			FolderInfo targetFolder = null;
			if ((targetFolder = childFolder.getSubFolder(sourceFolder.getDisplayName())) != null)
			{
				// add the folder to the collection and map all subfolders
				folderTreeMap.addItem(sourceFolder.getFolderKey().getKey(), targetFolder.getFolderKey().getKey());
				if (sourceFolder.hasSubFolders())
				{
					this.mapSubFolders(sourceFolder, targetFolder, folderTreeMap);
				}
			}
		}
	}

	private void copyFolderTree(FolderInfo destinationFolder, FolderInfo sourceFolder)
	{
		Iterator iterator = sourceFolder.enumerateFolders(1).iterator();
		while (iterator.hasNext())
		{
			FolderInfo node = (FolderInfo) iterator.next();
			if (node.getProperties().containsKey(906100739L))
			{
				node.getProperties().get_Item(906100739L).setBytes(BitConverter.getBytesInt64(0L));
			}

			if (!node.isWritable())
			{
				MapiPropertyUtil.convertPropertiesToDefaultCodepage(node.getProperties());
			}

			FolderInfo newFolder = this.createSubFolder(destinationFolder, node);

			// copy subfolders if present
			if (node.hasSubFolders())
			{
				this.copyFolderTree(newFolder, node);
			}
		}
	}

	private Dictionary<Integer, Long> getPredefinedFolderMap()
	{
		Dictionary<Integer, Long> targetIndex = new Dictionary<Integer, Long>();
		Iterator iterator = com.aspose.email.system.Enum.getValues(TypeResolver.getType(StandardIpmFolder.class))
				.iterator();

		while (iterator.hasNext())
		{
			int item = (int) (long) (Long) iterator.next();
			FolderInfo ref = null;
			if ((ref = this.getPredefinedFolder(item)) != null)
			{
				targetIndex.addItem(item, ref.getFolderKey().getKey());
			}
		}
		return targetIndex;
	}

	private void raiseStorageProcessed(StorageProcessedEventArgs e)
	{
		if (this.storageProcessedHandler !=  null)
		{
			this.storageProcessedHandler.invoke(this, e);
		}
	}

	private FolderInfo createSubFolder(FolderInfo destinationFolder, FolderInfo info)
	{
		PackedKey folderId = this.engine.addSubFolder(destinationFolder.getFolderKey(), info.getProperties());
		return new FolderInfo(folderId, this.engine);
	}


	StorageProcessedEventHandler storageProcessedHandler;
	public final Event StorageProcessed = new StorageProcessedEventRegistration(this);

	/** Releases the resources used by the PersonalStorage. */
	@Override
	public final void dispose()
	{
		dispose(true);
		GC.suppressFinalize(this);
	}

	/** Releases unmanaged and - optionally - managed resources. */
	protected void dispose(boolean disposing)
	{
		if (disposing)
		{
			if (engine != null)
				engine.dispose();
		}

		engine = null;
	}
}
