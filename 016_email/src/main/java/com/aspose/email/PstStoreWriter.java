/*
 * Wraps a personal storage file in one of two ways: the first constructor opens an existing stream
 * as it is, and the second builds an empty store step by step and then commits it. The read paths
 * turn node ids into messages, folder listings, message infos and entry ids. The write paths add
 * messages and folders as table rows and commit the node database. The named-property fields are
 * per-call state: readMessage and writeMessage reset them, buildNamedProperties fills them with
 * renumbered tags, GUIDs and names, and createNamedPropertyMapping packs them. The enumerate
 * methods and listSubFolders return lazy iterables whose hasNext reads the next row, while next
 * only returns what hasNext loaded.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.ms.System.Buffer;
import com.aspose.email.ms.System.Convert;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.IllegalArgumentException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.email.ms.System.IntegerParser;
import com.aspose.email.ms.System.Parse;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.private_.regex.Match;
import com.aspose.email.internal.regex.Regex;
import com.aspose.email.private_.text.Context;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Reads and writes messages, folders and store properties of a personal storage file.
 */
class PstStoreWriter implements IDisposable 
{
	/**
	 * Initializes a new instance of the PstStoreWriter class.
	 * 
	 * @param source The source stream
	 * @param initialize Whether the store is treated as initialized
	 */
	public PstStoreWriter(Stream source, boolean initialize) {
		// Opens an existing store without creating anything. The caller's flag becomes the
		// initialized state, and storeEntryId stays null until readMessageStore runs.
		this.storage = new FileReader(source);
		this.initialized = initialize;
	}
	
	/**
	 * Initializes a new instance of the PstStoreWriter class and creates a new store.
	 * 
	 * @param source The source stream
	 * @param mode The file format version
	 */
	public PstStoreWriter(Stream source, int mode) {
		// Builds a new store in a fixed order: templates, then node and block tables, store
		// properties, named-property defaults, the root folder with its hierarchy rows, search and
		// queue nodes, and then the spam, top-of-store, search-root and deleted-items folders.
		// Each step flushes the node database, and the single commit comes only after all of them;
		// only then is the instance marked initialized. The row ids seeded by the root and
		// top-of-store steps must equal the node ids used by the later folder steps.
		this.storage = new FileReader(source, mode);
		initializeStore();
		initializeTables();
		createStoreProperties();
		initializeDefaultFolders();
		createRootFolderHierarchy();
		getStorage().initializeSearchNodes();
		getStorage().initializeQueueNodes();
		createSpamFolder();
		createTopOfStoreFolder();
		createSearchRootFolder();
		createDeletedItemsFolder();
		getStorage().getNodeDatabase().commit();
		this.initialized = true;
	}
	
	@Override
	public void dispose()
	{
		// Passes true so that the reader is disposed and not just dropped.
		releaseStorage(true);
		com.aspose.email.ms.System.GC.suppressFinalize(this);
	}
	
	/**
	 * With disposing false the reader is only dropped. In both cases storage becomes null, so
	 * every later call that goes through getStorage dereferences null.
	 */
	protected void releaseStorage(boolean disposing)
	{
		if (disposing && getStorage() != null)
		{
			getStorage().dispose();
		}

		storage = null;
	}
	
	/**
	 * Storage object
	 */
	FileReader storage;
	/**
	 * Gets the storage object associated with this instance.
	 * 
	 * @return The storage object
	 */
	public FileReader getStorage() {
		// Returns null once the instance has been disposed, including after the automatic disposal
		// that follows read failures.
		return this.storage;
	}
	
	/**
	 * Gets the file format version
	 * 
	 * @return The format version
	 */
	public int getFormatVersion() { 
		// Format version 0 selects the _W display-name tag, Unicode subject encoding and support
		// mask 0x00040E79. Any other version selects the plain tag, the default encoding and
		// 0x00020E79.
		return getStorage().getFormatVersion(); 
	}
	
	/**
	 * Indicates whether this instance is initialized or uninitialized.
	 */
	private boolean initialized;
	/**
	 * Gets whether this object is initialized or uninitialized
	 * 
	 * @return true if initialized
	 */
	public boolean isInitialized() {
		// True after the creating constructor finishes; for an opened store it is whatever flag
		// the caller passed.
		return this.initialized;
	}
	
	/**
	 * EntryId
	 */
	private byte[] storeEntryId;
	/**
	 * Gets id of store entry
	 * 
	 * @return The record key of the message store
	 */
	public byte[] getStoreEntryId() {
		// Record key copied by readMessageStore and used as the second input to the entry ids
		// built for saved messages, message infos and the entry-id iterator. It is null until that
		// call.
		return this.storeEntryId;
	}
	
	/**
	 * Private collection for named properties
	 */
	private MapiPropertyCollection namedPropertyCollection = new MapiPropertyCollection();
	/**
	 * List of guids
	 */
	private List<Guid> guidList = new ArrayList<Guid>();
	/**
	 * Index of the next named property
	 */
	private int namedPropertyIndex;
	/**
	 * Name id stream
	 */
	private byte[] nameIdStream;
	/**
	 * String stream
	 */
	private byte[] stringStream;
	
	/**
	 * Reads specified message
	 * 
	 * @param messageNid Node id of the message
	 * @return The message
	 */
	public MapiMessage readMessage(long messageNid) {
		try {
			// Only the low 32 bits are tested, so a value such as 0x100000000 also counts as zero.
			// The argument error is thrown inside the try, so it is caught below and rethrown as
			// IllegalStateException after disposal.
			if ((messageNid & 0xFFFFFFFFL) == 0L) {
				throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
			}
			// Clears the shared named-property state so that names from a previously read message
			// cannot enter this message's mapping. buildNamedProperties refills it while the
			// message is built.
			namedPropertyIndex = 0;
			namedPropertyCollection.clear();
			guidList.clear();
			nameIdStream = null;
			stringStream = null;
			// Get property list, recipients and attachments
			MapiPropertyBuilder builder = getStorage().readObject(messageNid);
			if (builder == null) {
				throw new IllegalStateException("Could not read message");
			}
			else {
				// For format version 1, when the raw RTF tag 0x10130102 is present, the
				// RTF-in-sync property is set to 1 before the message is built.
				if (getFormatVersion() == 1 && builder.getProperties().containsKey(0x10130102L)) {
					builder.getProperties().get(MapiPropertyTag.PR_RTF_IN_SYNC).setInt32(1L);
				}
			}
			// Properties are built first so that the message code page already exists when
			// readRecipients copies it into each recipient. Recipients are read next, then
			// attachments.
			MapiMessage message = buildMessage(builder);
			readRecipientsByNid(messageNid, message);
			readAttachmentsByNid(messageNid, message);
			// The mapping is attached only when buildNamedProperties produced at least one entry
			// for this message or its embedded messages.
			if (namedPropertyCollection.getCount() != 0) {
				message.setNamedPropertyMapping(createNamedPropertyMapping());
			}
			return message;
		}
		catch (IllegalStateException ex) {
			// After disposal this instance is unusable, so the caller must open a new writer after
			// any read failure.
			disposeSafely();
			throw ex;
		}
		catch (com.aspose.email.ms.System.IllegalArgumentException ex) {
			disposeSafely();
			throw new IllegalStateException("Could not read message", ex);
		}
	}
	
	/**
	 * Reads node 33, the same node createStoreProperties writes and changeStoreDisplayName
	 * updates. Every store property is copied into the result, and the record key becomes
	 * storeEntryId for later entry ids.
	 */
	public MessageStoreInfo readMessageStore() {
		MessageStoreInfo messageStore = new MessageStoreInfo();
		try {
			MapiPropertyBuilder storeObject = getStorage().readObject(33L);
			for (MapiProperty property : storeObject.getProperties().values()) {
				messageStore.getPropertyCollection().add(property.getTag(), property);
			}
			this.storeEntryId = messageStore.getRecordKey();
			return messageStore;
		}
		catch (com.aspose.email.ms.System.IllegalArgumentException ex) {
			disposeSafely();
			throw new IllegalStateException("Could not read message store", ex);
		}
	}
	
	/**
	 * List sub-folders of specified folder.
	 * 
	 * @param parent Parent folder whose sub-folders are to be listed
	 */
	public Iterable<FolderInfo> listSubFolders(FolderInfo parent) {
		if (parent == null) {
			throw new IllegalArgumentException("parent");
		}
		// Tag 13 is the tag createChildTable pairs with hierarchy template 1549, so this opens the
		// sub-folder table that shares the folder node's index.
		PackedIndex foldersIndex = new PackedIndex((short) 13, parent.getNodeId().getIndex());
		TableContext tc = getStorage().readTable(foldersIndex);
		if (tc == null) {
			throw new IllegalStateException("Could not read subfolders");
		}
		else {
			// Nothing is read until iteration; rows whose node id does not carry tag 2 are skipped
			// by FolderIterator.
			return new FolderIterable(tc, this);
		}
	}
	
	/**
	 * Gets sub-folders of specified folder.
	 * 
	 * @param parent Parent folder whose sub-folders are to be listed
	 */
	public FolderInfoCollection getSubFolders(FolderInfo parent) {
		if (parent == null) {
			throw new IllegalArgumentException("parent");
		}
		FolderInfoCollection result = new FolderInfoCollection();
		try {
			// Materializes the lazy listing into a collection. A failure during iteration disposes
			// the instance before the exception leaves.
			for (FolderInfo folder : listSubFolders(parent)) {
				result.add(folder);
			}
			return result;
		}
		catch (IllegalStateException ex) {
			dispose();
			throw ex;
		}
		catch (com.aspose.email.ms.System.IllegalArgumentException ex) {
			dispose();
			throw new IllegalStateException("Could not read subfolders", ex);
		}
	}
	
	/**
	 * Gets list of messages infos
	 * 
	 * @param f The Folder
	 * @return The message infos
	 */
	public MessageInfoCollection listMessageInfos(FolderInfo f) {
		if (f == null) {
			throw new IllegalArgumentException("parent");
		}
		MessageInfoCollection infos = new MessageInfoCollection();
		// Walks the folder node's child nodes with tag 4 instead of its contents table, and reads
		// each object fully. A child that fails to read is skipped without error, so the result
		// can hold fewer infos than there are children.
		for (NamedPropertyEntry entry : getStorage().getNodeDatabase().getChildNodes(f.getNodeId(), (short) 0x04)) {
			MessageInfo message;
			try {
				MapiPropertyBuilder builder = getStorage().readObject(entry.getNameId().getPacked());
				message = new MessageInfo(builder, entry.getNameId(), storeEntryId);
			}
			catch (Exception tnfe) {
				continue;
			}
			infos.add(message);
			// With license status 0 the loop stops once 50 infos have been collected.
			if (infos.size() == 50 && LicenseLoader.getLicenseStatus() == 0) {
				break;
			}
		}
		return infos;
	}
	
	/**
	 * Enumerates message infos in specified folder
	 * 
	 * @param f The folder
	 * @param startIndex Start index
	 * @param count Maximum number of records to be returned
	 */
	public Iterable<MessageInfo> enumerateMessageInfos(FolderInfo f, int startIndex, int count) {
		if (f == null) {
			throw new IllegalArgumentException("parent");
		}
		PackedIndex contentsIndex;
		// Folders whose node tag is 3 use the tag-16 table at the same index. All other folders
		// use tag 14, the tag paired with contents template 1550.
		if (f.getNodeId().getTag() == 3) {
			contentsIndex = new PackedIndex((short) 16, f.getNodeId().getIndex());
		}
		else {
			contentsIndex = new PackedIndex((short) 14, f.getNodeId().getIndex());
		}
		TableContext tc = getStorage().readTable(contentsIndex);
		if (tc == null) {
			throw new IllegalStateException("Could not read messages in folder");
		}
		else {
			// Argument order differs from the parameters: count becomes the iterator's limit and
			// startIndex its offset. A count of 0 yields nothing and a negative count means no
			// limit. A startIndex of 0 or less starts at the first row. For example, startIndex 10
			// with count 5 seeks to row 10 and returns at most five rows.
			return new MessageInfoIterable(tc, storeEntryId, count, startIndex);
		}
	}
	
	/**
	 * Enumerates message objects from folder
	 * 
	 * @param f The folder
	 * @return The message objects
	 */
	public Iterable<MessageObject> enumerateMessageObjects(FolderInfo f) {
		if (f == null) {
			throw new IllegalArgumentException("parent");
		}
		// Each iteration step reads one message's raw property, attachment and recipient
		// collections instead of building a full message object.
		return new MessageObjectIterable(this, f);
	}
	
	/**
	 * Enumerates messages in specified folder
	 * 
	 * @param f The folder
	 * @return The messages
	 */
	public Iterable<MapiMessage> enumerateMessages(FolderInfo f) {
		if (f == null) {
			throw new IllegalArgumentException("parent");
		}
		// Each element is produced by readMessage, so a read failure during iteration disposes
		// this store.
		return new MessageIterable(this, f);
	}
	
	/**
	 * Enumerates message entryIds in specified folder
	 * 
	 * @param f The folder
	 * @return The entry ids encoded as Base64
	 */
	public Iterable<String> enumerateMessageEntryIds(FolderInfo f) {
		if (f == null) {
			throw new IllegalArgumentException("parent");
		}
		// Yields Base64 entry ids built from each row id and storeEntryId, so readMessageStore
		// should run first for the ids to carry the store key.
		return new EntryIdIterable(this, f);
	}
	
	/**
	 * Writes specified message to output stream
	 * 
	 * @param messageNid Node id of the message to be saved
	 * @param output Output stream to write to
	 */
	public void writeMessage(long messageNid, Stream output) {
		try {
			if ((messageNid & 0xFFFFFFFFL) == 0L) {
				throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
			}
			// mpsw collects the property records of the root storage, while namedProperties holds
			// the named-range records until they are renumbered below.
			MapiMessagePropertyStream mpsw = new MapiMessagePropertyStream();
			MapiPropertyCollection namedProperties = new MapiPropertyCollection();
			// Get property list, recipients and attachments
			PropertyWriter rf = new PropertyWriter(output);
			namedPropertyIndex = 0;
			namedPropertyCollection.clear();
			guidList.clear();
			nameIdStream = null;
			stringStream = null;
			// Records are read from the message node in sequence. Named-range tags, whose upper 16
			// bits lie from 0x8000 to 0xFFFE (e.g. 0x8005001F), are deferred. Both subject tags
			// are expanded into subject, prefix and normalized subject. Every other record is
			// written unchanged.
			PropertyRecordReader reader = new PropertyRecordReader(messageNid, getStorage().getNodeDatabase());
			PropertyRecord record = reader.readNext();
			while (record != null) {
				record = reader.readNext();
				if (record != null && record.getData() != null) {
					if (record.getTag() >> 16 >= 0x8000L && (record.getTag() >> 16) <= 0xFFFEL) {
						namedProperties.add(record.getTag(), record.getProperty());
					}
					else if (record.getTag() == MapiPropertyTag.PR_SUBJECT || record.getTag() == MapiPropertyTag.PR_SUBJECT_W) {
						writeSubjectProperties(record, rf.getRootNode(), mpsw, rf);
					}
					else {
						rf.writeProperty(record, rf.getRootNode(), mpsw);
					}
				}
			}
			// Support mask 0x00040E79 for format version 0 and 0x00020E79 otherwise, written as
			// raw bytes like the copied records.
			long messageFlags = getFormatVersion() == 0 ? 0x00040E79L : 0x00020E79L;
			rf.writePropertyValue(MapiPropertyTag.PR_STORE_SUPPORT_MASK, BitConverterHelper.toBytes2(messageFlags), rf.getRootNode(), mpsw);
			// Renumbering must happen before createNamedPropertyMapping, because it fills the GUID
			// list, the name-id stream and the string stream that the mapping packs. Entries with
			// null data are not written.
			MapiPropertyCollection names = buildNamedProperties(namedProperties);
			for (MapiNamedProperty mnp : (Iterable<MapiNamedProperty>) names.getValues()) {
				if (mnp.getData() != null) {
					rf.writePropertyValue(mnp.getTag(), mnp.getData(), rf.getRootNode(), mpsw);
				}
			}
			// Recipient and attachment storages are written first, and their returned counts are
			// passed to buildContent together with the collected records.
			rf.writePropertiesStream(mpsw.buildContent(writeRecipientsByNid(messageNid, rf), writeAttachmentsByNid(messageNid, rf)).toArray(), rf.getRootNode());
			// The name-id storage is written after the properties stream. It uses the mapping of
			// every property renumbered above, and each entry with data is written with the
			// "__nameid_version1.0" name.
			rf.beginNameIdStorage();
			names = createNamedPropertyMapping().getProperties();
			for (MapiProperty mp : (Iterable<MapiProperty>) names.getValues()) {
				if (mp.getData() != null) {
					rf.writeNamedProperty(mp, "__nameid_version1.0");
				}
			}
			// Any IllegalStateException or argument error raised in these steps disposes the
			// store, as in readMessage.
			rf.close();
		}
		catch (IllegalStateException ex) {
			disposeSafely();
			throw ex;
		}
		catch (com.aspose.email.ms.System.IllegalArgumentException ex) {
			disposeSafely();
			throw new IllegalStateException("Could not read message", ex);
		}
	}
	
	/**
	 * Reads specified property
	 * 
	 * @param recordNid Node id of the record
	 * @param identifier Property tag
	 * @return The property, or null if it is not present
	 */
	public MapiProperty readProperty(long recordNid, long identifier) {
		// Returns null when the reader finds no data for the tag, so callers check before use, as
		// updateMessageFolder and buildFullPath do.
		byte[] data = getStorage().readPropertyData(recordNid, identifier);
		if (data != null) {
			return new MapiProperty(identifier, data);
		}
		return null;
	}
	
	public MessageInfoCollection getMessageInfos(FolderInfo f, int startIndex, int count) {
		if (f == null) {
			throw new IllegalArgumentException("parent");
		}
		MessageInfoCollection infos = new MessageInfoCollection();
		try {
			for (MessageInfo message : enumerateMessageInfos(f, startIndex, count)) {
				infos.add(message);
			}
			return infos;
		}
		catch (FileCorruptedException ex) {
			// FileCorruptedException is rethrown without disposing the store, unlike the other
			// failures below.
			throw ex;
		}
		catch (IllegalStateException ex) {
			disposeSafely();
			throw ex;
		}
		catch (com.aspose.email.ms.System.IllegalArgumentException ex) {
			dispose();
			throw new IllegalStateException("Could not read messages in folder", ex);
		}
	}
	
	public MessageInfoCollection getAllMessageInfos(FolderInfo f) {
		// A count of -1 removes the row limit, because MessageInfoIterator applies its limit check
		// only to positive values.
		return getMessageInfos(f, 0, -1);
	}
	
	public FolderInfo readFolder(long knownNid) {
		try {
			// Same zero test as readMessage: the argument error is rethrown as
			// IllegalStateException after disposal.
			if ((knownNid & 0xFFFFFFFFL) == 0L) {
				throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: folderNid");
			}
			// The object is read only to confirm that it exists. FolderInfo is built from the node
			// id and storeEntryId, not from this builder.
			MapiPropertyBuilder builder = getStorage().readObject(knownNid);
			if (builder == null) {
				throw new IllegalStateException("Could not read folder");
			}
			return new FolderInfo(this, knownNid, this.storeEntryId);
		}
		catch (IllegalStateException ex) {
			disposeSafely();
			throw ex;
		}
		catch (com.aspose.email.ms.System.IllegalArgumentException ex) {
			disposeSafely();
			throw new IllegalStateException("Could not read folder", ex);
		}
	}
	
	/**
	 * Non-bulk save: the contents-table row is written and committed immediately.
	 */
	public String saveMessage(FolderInfo folder, MapiMessage message) {
		return saveMessageInFolder(folder, message, null, null, false);
	}
	
	public String saveMessageInFolder(FolderInfo folder, MapiMessage message, RowWriter contentsTableWriter, NamedPropertyMapper pstListItemMapper, boolean bulkMode) {
		if (folder == null) {
			throw new IllegalArgumentException("folder", "The folder can not be null.");
		}
		if (message == null) {
			throw new IllegalArgumentException("message", "The message can not be null.");
		}
		// A meeting request saved into an appointment folder has its message class rewritten to
		// IPM.Appointment. The Unicode tag is used when the message stores Unicode, and the 8-bit
		// tag otherwise.
		if ("IPF.Appointment".equals(folder.getContainerClass()) && "IPM.Schedule.Meeting.Request".equals(message.getMessageClass())) {
			if (message.isStoreUnicodeOk()) {
				message.setProperty(new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS_W, Context.UNICODE.getBytes("IPM.Appointment")));
			}
			else {
				message.setProperty(new MapiProperty(MapiPropertyTag.PR_MESSAGE_CLASS, Context.DEFAULT.getBytes("IPM.Appointment")));
			}
		}
		// createMessage returns the row properties for the folder's contents table, and the
		// properties added below go into that same collection.
		MapiPropertyCollection mpsw = getStorage().createMessage(message, folder, pstListItemMapper, bulkMode);
		if ("IPF.Appointment".equals(folder.getContainerClass())) {
			mpsw.add(MapiPropertyTag.PR_MSG_STATUS, MapiProperty.createInt32(MapiPropertyTag.PR_MSG_STATUS, 0L));
		}
		// The row version is the low 32 bits of the header's unique counter at save time.
		mpsw.add(MapiPropertyTag.PR_LTP_ROW_VER, 
				MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_VER, getStorage().getNodeDatabase().getHeader().getUniqueCounter() & 0xFFFFFFFFL));

		// In bulk mode nothing is committed here: the row goes to the caller's
		// contentsTableWriter, which the caller must commit, and a null writer means no row is
		// added at all. Otherwise a row is added to the tag-14 contents table and committed, then
		// the folder counters are updated and the node database is committed.
		if(!bulkMode) {
			PackedIndex nid = new PackedIndex((short) 14, folder.getNodeId().getIndex());
			BlockWriter bw = new BlockWriter(nid, getStorage().getNodeDatabase());
			RowWriter tcw = new RowWriter(bw, getStorage());
			tcw.addRow(mpsw);
			tcw.commit();
			// israad is true when bit 0 of the message flags is clear.
			boolean israad = ((message.getFlags() & 1L) != 1L);
			
			getStorage().updateFolderCounters(folder, israad, false);
			getStorage().getNodeDatabase().commit();
		}
		else if(contentsTableWriter != null) {
			contentsTableWriter.addRow(mpsw);
		}
		
		// The row id from the collection becomes the node part of the entry id. When createEntryId
		// returns null, the result is an empty string instead of Base64.
		byte[] entryId = ByteArrayUtils.createEntryId(new PackedIndex(mpsw.getProperty(MapiPropertyTag.PR_LTP_ROW_ID).getInt32()), storeEntryId);
		return entryId == null ? "" : com.aspose.email.ms.System.Convert.toBase64String(entryId);
	}
	
	/**
	 * Changes the store display name
	 * @param messageStore The MessageStoreInfo object containing information about the message store 
	 */
	public void changeStoreDisplayName(MessageStoreInfo messageStore) {
		if (messageStore == null) {
			throw new IllegalArgumentException("messageStore", "The message store could not be null.");
		}
		String exceptionMessage = "Failed to change display name of message store.";
		if (messageStore.getPropertyCollection() == null || messageStore.getPropertyCollection().getCount() == 0) {
			throw new IllegalStateException(StringHelper.concat(new String[] { exceptionMessage, " The message store properties can not be null." }));
		}
		
		// Version 0 requires the _W display-name tag and other versions the 8-bit tag. The whole
		// collection, not only the name, is then written to store node 33 and committed.
		long displayNameTag = getFormatVersion() == 0 ? MapiPropertyTag.PR_DISPLAY_NAME_W : MapiPropertyTag.PR_DISPLAY_NAME;
		
		if (messageStore.getPropertyCollection().contains(displayNameTag)) {
			getStorage().writeProperties(messageStore.getPropertyCollection(), new PackedIndex(33L));
			getStorage().getNodeDatabase().commit();
			return;
		}
		// Reaching this point means the collection lacks the display-name tag for this format, so
		// nothing has been written.
		throw new IllegalStateException(StringHelper.concat(new String[] { exceptionMessage, " The message store properties are not contains DisplayName property." }));
	}
		
	/**
	 * Disposes this instance after a read failure
	 */
	void disposeSafely() {
		// Same as dispose. Read paths call it so that a failed read leaves the store released.
		dispose();
	}

	/**
	 * Writes folder row information
	 * 
	 * @param hierarchyId Tag of the property that is written to the row
	 * @param contentsId Node id of the row owner
	 * @param values Properties to write
	 */
	void writeFolderRow(long hierarchyId, long contentsId, MapiPropertyCollection values) {
		// values must contain hierarchyId, because its data becomes the single column updated in
		// the row of contentsId. Properties are written before the row update, and both happen
		// before the commit.
		PackedIndex nid = new PackedIndex(contentsId);
		getStorage().writeProperties(values, nid);
		List<TableContext.ColumnValue> rows = new ArrayList<TableContext.ColumnValue>();
		rows.add(new TableContext.ColumnValue(hierarchyId, values.getProperty(hierarchyId).getData()));
		getStorage().updateRows(rows, nid);
		getStorage().getNodeDatabase().commit();
	}
	
	/**
	 * Creates sub-folder in specified folder
	 * 
	 * @param parent The parent
	 * @param name Name of the folder
	 * @param containerClass Container class of the folder
	 * @return The created folder
	 */
	FolderInfo createSubFolder(FolderInfo parent, String name, String containerClass) {
		// Sibling names are compared locale-aware and ignoring case, so "Inbox" and "INBOX" count
		// as duplicates. A duplicate raises IllegalStateException before anything is written.
		Iterator subFolders = parent.getSubFolders().iterator();
		while (subFolders.hasNext()) {
			if (StringHelper.localeAwareCompare(((FolderInfo) subFolders.next()).getDisplayName(), name, true) == 0) {
				throw new IllegalStateException("Failed to create the folder. The folder with same name already exists.");
			}

		}
		// New folders start with zero content and unread counts, the sub-folders flag false, and a
		// container class only when one is given.
		MapiPropertyCollection properties = buildFolderProperties(name, false, containerClass);
		return createFolder(parent, properties);
	}
	
	/**
	 * Creates new folder as child of specified node
	 * 
	 * @param parent Parent node of the folder
	 * @param properties Folder properties
	 * @return The created folder
	 */
	FolderInfo createFolder(FolderInfo parent, MapiPropertyCollection properties) {
		// The same collection is stored as the folder node and added as a row of the parent's
		// tag-13 sub-folder table, then committed. Its PR_LTP_ROW_ID is then read back to load the
		// new folder through readFolder.
		getStorage().addFolder(properties, parent);
		TableContext tc = getStorage().readTable(new PackedIndex((short) 13, parent.getNodeId().getIndex()));
		tc.addRow(properties);
		getStorage().getNodeDatabase().commit();
		return readFolder(new PackedIndex(properties.getProperty(MapiPropertyTag.PR_LTP_ROW_ID).getInt32()).getPacked());
	}
	
	/**
	 * Writes message entry id information to the specified Folder Node
	 * 
	 * @param folderNid Node id of folder
	 * @param messageNid Node id of message
	 */
	void writeMessageEntry(long folderNid, long messageNid) {
		PackedIndex folderPI = new PackedIndex(folderNid);
		// The folder's entry is updated before its row is deleted, and the final commit covers
		// both changes.
		getStorage().updateMessageEntry(folderPI, messageNid);
		deleteRecord(folderPI);
		getStorage().getNodeDatabase().commit();
	}
	
	/**
	 * Deletes record in Contents Table
	 * 
	 * @param folderNid Node id of folder
	 */
	void deleteRecord(PackedIndex folderNid) {
		getStorage().deleteRow(folderNid);
	}
	
	/**
	 * Commits changes for the Contents Table
	 * 
	 * @param messageNid Node id of message
	 */
	void commitRecord(PackedIndex messageNid) {
		getStorage().commitRow(messageNid);
	}
	
	/**
	 * Updates information about folder for the message
	 * 
	 * @param messageNid Node id of message
	 * @param newFolder New folder info
	 */
	void updateMessageFolder(long messageNid, FolderInfo newFolder) {
		// Flags are read before the move, from the message's current node; a missing flags
		// property leaves israad false.
		MapiProperty flags = readProperty(messageNid, MapiPropertyTag.PR_MESSAGE_FLAGS);
		PackedIndex messageNidPI = new PackedIndex(messageNid);
		// The move and the row commit come before the counter update for the new folder, and the
		// final commit covers all three.
		getStorage().moveMessage(messageNidPI, newFolder.getNodeId().getPacked());
		commitRecord(messageNidPI);
		boolean israad = false;
		if (flags != null && flags.getData() != null) {
			israad = ((flags.getLong() & 1L) != 1L);
		}
		getStorage().updateFolderCounters(newFolder, israad, true);
		getStorage().getNodeDatabase().commit();
	}
	
	/**
	 * Builds the full path of the folder
	 * 
	 * @param parentIndex Parent Folder Node id
	 * @param path Relative path
	 * @return The full path
	 */
	String buildFullPath(PackedIndex parentIndex, String path) {
		// Recursion ends at store type 0 with parent 32802, the node id also used for the subtree
		// entry id and the top-of-store row, so that folder's name never enters the path.
		if (getStorage().getStoreType() == 0 && (parentIndex.getPacked() & 0xFFFFFFFFL) 
				== 32802L) {
			return path;
		}
		NamedPropertyEntry currentFolderEntry = getStorage().getNodeDatabase().findNode(parentIndex);
		if (currentFolderEntry == null) {
			throw new IllegalStateException("Impossible to find the full path.");
		}
		// A node whose parent id equals its own id also ends the walk.
		if (currentFolderEntry.getNameId().getPacked() == currentFolderEntry.getPropertyId()
				.getPacked()) {
			return path;
		}
		// Only parents with node tag 2 are followed; any other parent raises an error. Each step
		// prepends the parent's display name with a backslash, so path "Inbox" under a parent
		// named "Work" becomes "Work\Inbox" before the walk moves on to that parent.
		if (currentFolderEntry.getPropertyId() != null && currentFolderEntry.getPropertyId()
				.getTag() == 2) {
			long getProperty;
			if (getFormatVersion() == 0) {
				getProperty = MapiPropertyTag.PR_DISPLAY_NAME_W;
			} else {
				getProperty = MapiPropertyTag.PR_DISPLAY_NAME;
			}
			// The property is read twice, once for the null test and once for use. A missing name
			// gives a property with null data in place of the name.
			MapiProperty parentFolderName = readProperty(currentFolderEntry.getPropertyId()
					.getPacked(), getProperty) != null ? readProperty(currentFolderEntry
					.getPropertyId().getPacked(), getProperty) : new MapiProperty(getProperty, (byte[]) null); 
			return buildFullPath(currentFolderEntry.getPropertyId(), StringHelper.format("{0}\\{1}", new Object[] { parentFolderName.getString(), path }));
		}
		else {
			throw new IllegalStateException("Impossible to find the full path.");
		}
	}
	
	/**
	 * Writes message store information.
	 * 
	 * @param messageStore The MessageStoreInfo object containing information about the message store
	 */
	void writeStoreProperties(MessageStoreInfo messageStore) {
		// A password property with a non-zero value is overwritten with eight zero bytes in the
		// caller's own collection before the store properties are updated.
		if (messageStore.getPropertyCollection().contains(MapiPropertyTag.PR_PST_PASSWORD)) {
			if (messageStore.getPropertyCollection().getProperty(MapiPropertyTag.PR_PST_PASSWORD).getLong() != 0L) {
				messageStore.getPropertyCollection().getProperty(MapiPropertyTag.PR_PST_PASSWORD).setData(new byte[8]);
			}
		}
		getStorage().updateStoreProperties(messageStore.getPropertyCollection());
	}
	
	/**
	 * Writes the properties of an embedded message read by the given reader.
	 * 
	 * @param reader Reader of the embedded message properties
	 * @param propWriter The property writer
	 * @param node Node of the embedded message
	 */
	private void writeMessageProperties(PropertyRecordReader reader, PropertyWriter propWriter, NamedNode node) {
		// Mirrors the root-level record loop of writeMessage, but writes into the embedded
		// message's node. Recipients and attachments are located through the reader's owner index
		// and written below that node.
		MapiMessagePropertyStream stream = new MapiMessagePropertyStream();
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();
		PropertyRecord record = reader.readNext();
		while (record != null) {
			record = reader.readNext();
			if (record != null && record.getData() != null) {
				if (record.getTag() >> 16 >= 0x8000L && (record.getTag() >> 16) <= 0xFFFEL) {
					namedProperties.add(record.getTag(), record.getProperty());
				}
				else if (record.getTag() == MapiPropertyTag.PR_SUBJECT || record.getTag() == MapiPropertyTag.PR_SUBJECT_W) {
					writeSubjectProperties(record, node, stream, propWriter);
				}
				else {
					propWriter.writeProperty(record, node, stream);
				}
			}
		}
		long messageFlags = getFormatVersion() == 0 ? 0x00040E79L : 0x00020E79L;
		propWriter.writePropertyValue(MapiPropertyTag.PR_STORE_SUPPORT_MASK, BitConverterHelper.toBytes2(messageFlags), node, stream);
		for (MapiNamedProperty mnp : (Iterable<MapiNamedProperty>) buildNamedProperties(namedProperties).getValues()) {
			if (mnp.getData() != null) {
				propWriter.writePropertyValue(mnp.getTag(), mnp.getData(), node, stream);
			}
		}
		MemoryStream content = stream.buildContent(writeRecipients(reader.owner.getIndex(), propWriter, node),
				writeAttachments(reader.owner.getIndex(), propWriter, node));
		if (content != null) {
			// Worked example: 40 bytes of content give a 32-byte result that holds bytes 0 to 23
			// followed by bytes 32 to 39.
			byte[] data = content.toArray();
			// The 8 bytes at offset 24 are left out of the embedded message stream
			byte[] trimmed = new byte[data.length - 8];
			Buffer.blockCopy(data, 0, trimmed, 0, 24);
			Buffer.blockCopy(data, 32, trimmed, 24, data.length - 32);
			propWriter.writePropertiesStream(trimmed, node);
		}
	}
	
	/**
	 * Builds named properties from given list of others.
	 * 
	 * @param properties List of properties
	 * @return Properties including built named properties
	 */
	private MapiPropertyCollection buildNamedProperties(Map properties) {
		try {
			// Named-property data is read from node 97: identifier 2 holds the GUID stream, 3 the
			// entry stream and 4 the name stream. The entry and GUID streams are required, while
			// the name stream is needed only when an entry is string-named.
			MapiPropertyCollection names = new MapiPropertyCollection();
			Guid namesEntry = new Guid();
			MapiPropertyBuilder nameidObject = getStorage().readObject(97L);
			byte[] entryStream = null;
			byte[] guidStream = null;
			byte[] nameStream = null;
			for (MapiProperty prop : nameidObject.getProperties().values()) {
				switch ((int) prop.getIdentifier()) {
				case 2:
					guidStream = prop.getData();
					break;
				case 3:
					entryStream = prop.getData();
					break;
				case 4:
					nameStream = prop.getData();
					break;
				}
			}
			if (entryStream == null) {
				throw new IllegalStateException("Failed to get named properties");
			}
			if (guidStream == null) {
				throw new IllegalStateException("Failed to get named properties");
			}
			for (MapiProperty prop : (Iterable<MapiProperty>) properties.values()) {
				long pidTag = prop.getTag();
				MapiNamedProperty nameEntry = new MapiNamedProperty();
				// Each entry is 8 bytes, indexed by the tag's id minus 0x8000: tag 0x80050003 has
				// id 0x8005 and reads bytes 40 to 47. Ids whose offset is not below the
				// entry-stream length are skipped.
				int offset = (int)((pidTag >> 16) - 0x8000L) * 8;
				if (offset < entryStream.length) {
					byte[] idBytes = new byte[8];
					Buffer.blockCopy(entryStream, offset, idBytes, 0, idBytes.length);
					
					// readEntry decodes the 8 bytes. A guidIndex of 1 or 2 selects the fixed GUID
					// below, and 3 or more indexes the GUID stream in 16-byte steps, so index 4
					// reads bytes 16 to 31.
					nameEntry.readEntry(idBytes);
					// well known guid
					if ((nameEntry.guidIndex == 0x01) || (nameEntry.guidIndex == 0x02)) {
						namesEntry = new Guid("00020329-0000-0000-C000-000000000046");
					} else if (nameEntry.guidIndex >= 0x03) //otherwise use the guid stream
					{	
						byte[] guidBytes = new byte[16];
						ArrayUtil.copyArray(guidStream, (nameEntry.guidIndex - 0x03) * 16, guidBytes, 0, guidBytes.length);
						namesEntry = new Guid(guidBytes);
						if (!guidList.contains(namesEntry.copy())) {
							guidList.add(namesEntry.copy());
						}
						
						// The GUID is renumbered by its position in the shared guidList plus 3.
						// The first new GUID met during the current read therefore gets 3,
						// whatever its index in the file.
						nameEntry.guidIndex = guidList.indexOf(namesEntry.copy()) + 0x03;
					}
					// The index and the new tag come from the running counter, which readMessage
					// and writeMessage reset, and not from the original tag id.
					nameEntry.index = namedPropertyIndex;
					// Numeric names become the value in at least four hex digits, e.g. 0x8101
					// gives "8101".
					String name;
					if (nameEntry.getKind() == 0) 
					{
						// id only
						name = Parse.formatLong(nameEntry.value, "X4");
					}
					else
					{
						if (nameStream == null) {
							throw new IllegalStateException("Failed to get named properties");
						}
						// name
						int nameOffset = (int)(nameEntry.value & 0xFFFFFFFFL);
						if (nameOffset < 0 || nameOffset > nameStream.length - 4) {
							throw new IllegalStateException("Failed to get named properties");
						}
						int size = BitConverterHelper.readInt32(nameStream, nameOffset);
						if (size < 0 || size > nameStream.length - nameOffset - 4) {
							throw new IllegalStateException("Failed to get named properties");
						}
						byte[] valueBytes = new byte[size];
						Buffer.blockCopy(nameStream, nameOffset + 4, valueBytes, 0, size);
						
						name = Context.UNICODE.getString(valueBytes);
						// The name is re-appended, with its length prefix, to this instance's
						// string stream, and the entry's value becomes its new offset. A first
						// 10-byte name gets offset 0 and leaves the stream 14 bytes long, so the
						// next name gets offset 14.
						nameEntry.value = this.stringStream == null ? 0L : this.stringStream.length;
						this.stringStream = ByteArrayUtils.concat(this.stringStream, ByteArrayUtils.concat(BitConverterHelper.int32ToBytes(size), valueBytes));
					}

					// add to map
					long mappingTag = ByteArrayUtils.makeTag(0x8000 + (namedPropertyIndex & 0xFFFF), 
							prop.getDataType()) & 0xFFFFFFFFL;
					// The new tag puts 0x8000 plus the counter in the upper 16 bits and keeps the
					// original data type: counter 2 with type 0x001F gives 0x8002001F. The stream
					// name is built from that new tag.
					String name2 = buildSubstgNameForTypes(mappingTag, new int[] { prop.getDataType() });
					MapiProperty uncNameProp = new MapiProperty(name2, mappingTag, 6L, prop.getData());
					nameEntry.setMapping(namesEntry.copy(), name, uncNameProp);
					// Adds multi value entries if present.
					if (prop.getMVEntries() != null) {
						for (Object mvEntry : prop.getMVEntries()) {
							nameEntry.getMVEntries().add(mvEntry);
						}
					}
					// Entry bytes are appended in counter order, which keeps the name-id stream,
					// the returned collection and the shared collection aligned with
					// namedPropertyIndex.
					nameIdStream = ByteArrayUtils.concat(nameIdStream, nameEntry.getEntryBytes());
					names.add(nameEntry.getTag(), nameEntry);
					namedPropertyCollection.add(nameEntry.getTag(), nameEntry);
					namedPropertyIndex++;
				}
			}
			return names;
		}
		catch (Exception ex) {
			// Any failure, including a missing stream or an out-of-range name, yields an empty
			// collection, so callers carry on without named properties.
			return new MapiPropertyCollection();
		}
	}
	
	/**
	 * Builds message information from the message object
	 * 
	 * @param messageObject Message Object
	 * @return Message information
	 */
	private MapiMessage buildMessage(MapiPropertyBuilder messageObject) 
	{
		 MapiPropertyCollection updProps = new MapiPropertyCollection();
		 MapiPropertyCollection snp = new MapiPropertyCollection();
		 
		 // Each property is copied under its substitute stream name. Subject tags are expanded by
		 // setSubjectProperties instead of being copied, and named-range tags are set aside for
		 // renumbering.
		 for(MapiProperty mapiProp : messageObject.getProperties().values())
		 {
			String name = buildSubstgName(mapiProp.getTag(), mapiProp.getDataType());
		   switch((int)(mapiProp.getTag()))
		   {
				
			default:
				MapiProperty prop = new MapiProperty(name, mapiProp.getTag(), 6L, mapiProp.getData());
				// Multi-value entries are copied only for string lists (0x101E, 0x101F) and binary
				// lists (0x1102); other multi-value types keep only their data.
				if ((prop.getDataType() == 0x101E) || (prop.getDataType() == 0x101F))
				{
					for (String str : (List<String>)mapiProp.getMVEntries()) 
						prop.getMVEntries().add(str);
				}
				else if(prop.getDataType() == 0x1102)
				{
					for (byte[] bytes : (List<byte[]>)mapiProp.getMVEntries()) 
						prop.getMVEntries().add(bytes);
				}
				if (((mapiProp.getTag()) >> 16) >= 0x8000L && ((mapiProp.getTag()) >> 16) <= 0xFFFEL)
					snp.add(mapiProp.getTag(), prop);
				else
					updProps.add(mapiProp.getTag(), prop);
			    break;	   
			case 0x0037001E:
			case 0x0037001F:
				setSubjectProperties(updProps, mapiProp.getData());
			    break;
			    
			}
		 }

		 // Only renumbered named properties with data reach updProps; the file-local tags are
		 // never added.
		 MapiPropertyCollection named = buildNamedProperties((Map)snp);
		 
		 for (MapiProperty mnp : (Iterable<MapiProperty>) named.getValues()) 
			{
				if (((MapiNamedProperty)mnp).getData() != null) 
					updProps.add(((MapiNamedProperty)mnp).getTag(), (MapiNamedProperty)mnp);
			}
		 
		 // The support mask is set as in writeMessage, stored as int64 with a high part of 0. RTF
		 // variants are then derived before the message object is created from the collection.
		 int messageFlags = (getFormatVersion() == 0) ? 0x00040E79 : 0x00020E79;
		 updProps.add(MapiPropertyTag.PR_STORE_SUPPORT_MASK, MapiProperty.createInt64(MapiPropertyTag.PR_STORE_SUPPORT_MASK, messageFlags, 0L));
		 fixRtfProperties(updProps);
		 MapiMessage result = MapiMessage.fromPropertyCollection(updProps, false);

		 // A message that reports Unicode storage gets the Unicode store code page cached on it.
		 if (result.isStoreUnicodeOk())
		 {
			 result.cachedCodePage = Context.UNICODE_STORE.getCodePage();
		 }
		 
		 return result;
	}
	
	/**
	 * Reads attachments for message object
	 * 
	 * @param attachmentsNid Reference to the attachments of the message
	 * @param message The message to read attachments in to
	 */
	private void readAttachments(ItemReference attachmentsNid, MapiMessage message) {
		// An offset of 0 means the message has no attachment sub-table. Otherwise each row of
		// table 0x11 becomes one attachment, built from that row's sub-object.
		if (attachmentsNid.getOffset() != 0L) {
			TableContext tc = getStorage().readSubTable(attachmentsNid, (short) 0x11);
			if (tc != null) {
				Iterator<RowEntry> rows = tc.rowIterable().iterator();
				while (rows.hasNext()) {
					RowEntry row = rows.next();
					MapiAttachment attachment = new MapiAttachment();
					MapiPropertyBuilder attachmentObj = getStorage().readSubObject(attachmentsNid, new PackedIndex(row.getRowId()));
					for (MapiProperty property : attachmentObj.getProperties().values()) {
						if (property.getData() != null) {
							String name = buildSubstgName(property.getTag(), property.getDataType());
							MapiProperty prop = new MapiProperty(name, property.getTag(), 6L, property.getData());
							if (property.getMVEntries().size() != 0) {
								for (Object mvEntry : property.getMVEntries()) {
									prop.getMVEntries().add(mvEntry);
								}
							}
							switch (prop.getDataType()) {
							case 13:
								// Object-typed values hold a node id in their first 4 bytes. Node
								// tag 4 marks an embedded message and tag 9 embedded binary data;
								// other tags produce nothing for that property.
								PackedIndex pi = new PackedIndex(BitConverterHelper.readUInt32(prop.getData(), 0));
								if (pi.getTag() == 4) {
									// The embedded message goes through buildMessage,
									// readAttachments and readRecipients recursively. It is then
									// serialized into an object property that also carries a copy
									// of its properties.
									MapiPropertyBuilder messageObject = getStorage().readSubObject(attachmentObj.getParentEntry().getIndex(), pi);
									MapiMessage innerMessage = buildMessage(messageObject);
									readAttachments(messageObject.getParentEntry().getIndex(), innerMessage);
									readRecipients(messageObject.getParentEntry().getIndex(), innerMessage);
									MemoryStream outputStream = new MemoryStream();
									innerMessage.writeMsg(outputStream);
									MapiObjectProperty objectProperty = new MapiObjectProperty(property.getTag());
									objectProperty.setData(outputStream.toArray());
									for (MapiProperty mapiProperty : (Iterable<MapiProperty>) innerMessage.getProperties().getValues()) {
										objectProperty.getProperties().add(mapiProperty.getTag(), mapiProperty);
									}
									objectProperty.setOleDocumentFormat(OleDocumentFormat.getMicrosoftOutlookMessage());
									attachment.setProperty(objectProperty, 6L, property.getTag());
									// The attachment's property stream gets an int64 entry of
									// 0xFFFFFFFF and 0x01000000 under the object tag.
									attachment.getPropertyStream().getProperties().add(property.getTag(), MapiProperty.createInt64(property.getTag(), 0xFFFFFFFFL, 0x01000000L));
								}
								else if (pi.getTag() == 9) {
									// The data is gathered by walking the descriptor block. Chunk
									// trees are read as chunk blocks, chunk blocks as binary
									// values, and each binary payload is appended in order.
									StorageBlock embeddedDescriptor = getStorage().readBlock(attachmentObj.getParentEntry().getIndex());
									byte[] attachmentData = null;
									if (embeddedDescriptor instanceof DescriptorBlock) {
										Iterator<Descriptor> descriptors = ((DescriptorBlock) embeddedDescriptor).getDescriptors().iterator();
										while (descriptors.hasNext()) {
											Descriptor descriptor;
											descriptor = descriptors.next();
											StorageBlock attachment2 = getStorage().readBlock(descriptor.getDataReference());
											if (attachment2 instanceof ChunkTreeBlock) {
												for (ItemReference blockId : ((ChunkTreeBlock) attachment2).getBlocks()) {
													ChunkBlock chunkBlock = (ChunkBlock) getStorage().readBlock(blockId);
													for (ItemReference dataBlock : chunkBlock.getBlocks()) {
														BinaryValue data = (BinaryValue) getStorage().readBlock(dataBlock);
														attachmentData = ByteArrayUtils.concat(attachmentData, data.getData());
													}
												}
											}
											else if (attachment2 instanceof ChunkBlock) {
												for (ItemReference blockId : ((ChunkBlock) attachment2).getBlocks()) {
													BinaryValue data = (BinaryValue) getStorage().readBlock(blockId);
													attachmentData = ByteArrayUtils.concat(attachmentData, data.getData());
												}
											}
											else if (attachment2 instanceof BinaryValue) {
												attachmentData = ByteArrayUtils.concat(attachmentData, ((BinaryValue) attachment2).getData());
											}
										}
									}
									if (attachmentData != null) {
										MapiObjectProperty objectProperty = new MapiObjectProperty(property.getTag());
										objectProperty.setData(attachmentData);
										CompoundFile compoundFile = null;
										try {
											// When the data parses as a compound file, each
											// memory-stream entry of its root becomes a
											// sub-property numbered 0, 1, 2 and so on, and the
											// root class id sets the document format. When it does
											// not parse, the format is unknown.
											compoundFile = new CompoundFile(new MemoryStream(attachmentData));
										}
										catch (IllegalStateException ex) {
											// data stream can not be read as CompoundFile.
											compoundFile = null;
										}
										if (compoundFile != null) {
											long propertyTag = 0L;
											for (String streamName : (Iterable<String>) compoundFile.getRootStorage().getEntryNames()) {
												if (compoundFile.getRootStorage().getEntry(streamName) instanceof MemoryStream) {
													byte[] parentBytes = ((MemoryStream) 
												            compoundFile.getRootStorage().getEntry(streamName)).toArray();
													MapiProperty subProperty = new MapiProperty(streamName, propertyTag, 6L, parentBytes);
													objectProperty.getProperties().add(propertyTag, subProperty);
													propertyTag++;
												}
											}
											objectProperty.setOleDocumentFormat(new OleDocumentFormat(compoundFile.getRootStorage().getDirectoryEntry().getClassId()));
										}
										else {
											objectProperty.setOleDocumentFormat(OleDocumentFormat.getUnknown());
										}
										attachment.setProperty(objectProperty, 6L, property.getTag());
										// The int64 entry here uses 0x04000000, while embedded
										// messages use 0x01000000.
										attachment.getPropertyStream().getProperties().add(property.getTag(), 
												MapiProperty.createInt64(property.getTag(), 0xFFFFFFFFL, 0x04000000L));
									}
								}
								break;
							case 30:
							case 31:
							case 258:
								// String and binary types are copied directly, and so are the
								// remaining non-object types.
								attachment.setProperty(prop);
								break;
							default:
								if (prop.getDataType() != 13) {
									attachment.setProperty(prop);
								}
								break;
							}
							// PR_ATTACH_NUM is the attachment count before this attachment is
							// added, so numbering starts at 0. It is set again, with the same
							// value, for every property of the row.
							attachment.setProperty(MapiProperty.createInt32(MapiPropertyTag.PR_ATTACH_NUM, message.getAttachments().size()));
							MapiAttachmentNamer.addFileNames(attachment);
						}
					}
					message.getAttachments().addMapiAttachment(attachment);
					// With license status 0, reading stops after 3 attachments.
					if (message.getAttachments().size() == 3 && LicenseLoader.getLicenseStatus() == 0) {
						break;
					}
				}
			}
		}
	}
	
	/**
	 * Writes attachments to the output.
	 * 
	 * @param attachmentsNid Reference to the attachments of the message
	 * @param propWriter The property writer class.
	 * @param parentNode Node of the message
	 * @return Number of written attachments
	 */
	private int writeAttachments(ItemReference attachmentsNid, PropertyWriter propWriter, NamedNode parentNode) {
		if (attachmentsNid.getOffset() != 0L) {
			TableContext tc = getStorage().readSubTable(attachmentsNid, (short) 0x11);
			if (tc != null) {
				int count = 0;
				for (RowEntry row : tc.rowIterable()) {
					// Each row gets its own storage named by getAttachmentStorageName(count), so
					// count serves both as the storage index and as the written PR_ATTACH_NUM.
					NamedNode currentNode = propWriter.createStorage(propWriter.getAttachmentStorageName(count), parentNode);
					MapiAttachmentPropertyStream attStream = new MapiAttachmentPropertyStream();
					PropertyRecordReader reader = new PropertyRecordReader(attachmentsNid, 
							row.getRowId(), getStorage().getNodeDatabase());
					PropertyRecord property = reader.readNext();
					while (property != null) {
						property = reader.readNext();
						if (property != null && property.getData() != null) {
							// Only embedded messages (node tag 4) are expanded into a
							// "__substg1.0_3701000D" sub-storage; an object value with another
							// node tag is not written.
							if (property.getTag() == 0x3701000DL) {
								String substg1 = "__substg1.0_3701000D";
								PackedIndex pi = new PackedIndex(BitConverterHelper.readUInt32(property.getData(), 0));
								if (pi.getTag() == 4) {
									NamedNode attachmentNode = propWriter.createStorage(substg1, currentNode);
									MapiProperty recordId = new MapiProperty(property.getTag(), (byte[]) null);
									// The object tag's record in the attachment stream becomes a
									// fixed int64 value, while the message itself goes into the
									// sub-storage through writeMessageProperties.
									recordId.setInt64(0xFFFFFFFFL, 0x01000000L);
									attStream.getProperties().add(property.getTag(), recordId);
									PropertyRecordReader innerReader = new PropertyRecordReader(reader.owner.getIndex(), pi.getPacked(), getStorage().getNodeDatabase());
									writeMessageProperties(innerReader, propWriter, attachmentNode);
								}
							}
							else {
								propWriter.writeProperty(property, currentNode, attStream);
							}
						}
					}
					byte[] attNewNum = BitConverterHelper.toBytes2((long) count);
					propWriter.writePropertyValue(MapiPropertyTag.PR_ATTACH_NUM, attNewNum, currentNode, attStream);
					propWriter.writePropertiesStream(((MemoryStream) attStream.getContent()).toArray(), currentNode);
					count++;
					// With license status 0, at most 3 attachments are written and 3 is returned.
					if (count == 3 && LicenseLoader.getLicenseStatus() == 0) {
						return (count != 0 ? count : 0);
					}
				}
				return (count != 0 ? count : 0);
			}
		}
		return 0;
	}
	
	/**
	 * Reads recipient information for the message
	 * 
	 * @param recipientsNid Reference to the recipients of the message
	 * @param message The message to read recipients in to
	 */
	private void readRecipients(ItemReference recipientsNid, MapiMessage message) {
		// Reads table 0x12 row by row. Columns with property id 0x67F2 or 0x67F3 are skipped, and
		// so are columns that throw while being read.
		if (recipientsNid.getOffset() != 0L) {
			TableContext tc = getStorage().readSubTable(recipientsNid, (short) 0x12);
			if (tc != null) {
				TableContext.TableReader rowReader = tc.createReader();
				while (rowReader.nextRow()) {
					byte[] currentRow = rowReader.getBuffer();
					MapiRecipient recipient = new MapiRecipient();
					recipient.cachedCodePage = message.getCodePage();
					for (ColumnDescriptor current : tc.getHeader().getColumns()) {
						if ((current.getPropertyId() & 0xFFFF) != 0x67F2 && (current.getPropertyId() & 0xFFFF) != 0x67F3) {
							byte[] value;
							if (currentRow != null) {
								try {
									value = tc.readColumn(current, currentRow);
								}
								catch (Exception ex) {
									continue;
								}
								if (value != null) {
									String name = buildSubstgNameForTypes((current.getTag() & 0xFFFFFFFFL), new int[] { current.getPropertyType() });
									MapiProperty prop = new MapiProperty(name, (current.getTag() & 0xFFFFFFFFL), 6L, value);
									recipient.setProperty(prop);
								}
							}
						}
					}
					// Instance keys step by 3 from 0x8F000000 and row ids count from 0, so the
					// third recipient (size 2) gets key 0x8F000006 and row id 2.
					byte[] instanceKey = MapiUtil.uInt32ToBytes(message.getRecipients().size() * 3 + 0x8F000000L);
					recipient.setProperty(MapiProperty.createBinary(MapiPropertyTag.PR_INSTANCE_KEY, instanceKey));
					recipient.setProperty(MapiProperty.createInt64(MapiPropertyTag.PR_ROWID, message.getRecipients().size(), 0L));
					message.getRecipients().addMapiRecipient(recipient);
				}
			}
		}
	}
	
	/**
	 * Writes message recipients to the output
	 * 
	 * @param recipientsid Reference to the recipients of the message
	 * @param propWriter Property writer class
	 * @param parentNode Node of the message
	 * @return Number of written recipients
	 */
	private int writeRecipients(ItemReference recipientsid, PropertyWriter propWriter, NamedNode parentNode) {
		if (recipientsid.getOffset() != 0L) {
			MapiRecipientPropertyStream recipientStream = new MapiRecipientPropertyStream();
			TableContext tc = getStorage().readSubTable(recipientsid, (short) 0x12);
			if (tc != null) {
				int count = 0;
				for (RowEntry row : tc.rowIterable()) {
					// One storage per recipient, named from the running count; the same
					// recipientStream object is reused for every row.
					String charReprP = propWriter.getRecipientStorageName(count);
					byte[] rowData = tc.readRow(row.getRowId());
					NamedNode currentNode = propWriter.createStorage(charReprP, parentNode);
					for (ColumnDescriptor col : tc.getHeader().getColumns()) {
						if ((col.getPropertyId() & 0xFFFF) != 0x67F2 && (col.getPropertyId() & 0xFFFF) != 0x67F3) {
							if (rowData != null) {
								byte[] columnValue = tc.readColumn(col, rowData);
								if (columnValue != null) {
									propWriter.writePropertyValue((col.getTag() & 0xFFFFFFFFL), columnValue, currentNode, recipientStream);
								}
							}
						}
					}
					// Written keys use count plus 3, e.g. 0x8F000003 for the first recipient, and
					// written row ids count from 1. readRecipients instead uses count times 3 and
					// counts from 0.
					byte[] newId = MapiUtil.uInt32ToBytes(count + 3 + 0x8F000000L);
					propWriter.writePropertyValue(MapiPropertyTag.PR_INSTANCE_KEY, newId, currentNode, recipientStream);
					propWriter.writePropertyValue(MapiPropertyTag.PR_ROWID, BitConverterHelper.toBytes2(count + 1L), currentNode, recipientStream);
					propWriter.writePropertiesStream(((MemoryStream) recipientStream.getContent()).toArray(), currentNode);
					count++;
				}
				return (count != 0 ? count : 0);
			}
		}
		return 0;
	}
	
	/**
	 * Creates named property mapping.
	 * 
	 * @return The named property mapping
	 */
	private MapiNamedPropertyMappingStorage createNamedPropertyMapping() {
		// Packs the state left by buildNamedProperties, so it reflects only the properties
		// renumbered since the last reset in readMessage or writeMessage.
		return new MapiNamedPropertyMappingStorage(namedPropertyCollection, guidList, 
				nameIdStream, stringStream);
	}
	
	/**
	 * Adds decompressed RTF, and RTF built from the HTML body, to the properties.
	 * 
	 * @param props - MapiPropertyCollection object containing properties of entity.
	 */
	private void fixRtfProperties(MapiPropertyCollection props) {
		// if PR_RTF_COMPRESSED present - extract RTF and add PR_RTF_DECOMPRESSED
		long rtfTag = 0x10130102L;
		// Either raw RTF tag triggers the re-encoding below, independently of the compressed
		// property.
		long rtfTagUnicode = 0x1013001EL;
		if (props.getProperty(MapiPropertyTag.PR_RTF_COMPRESSED) != null) {
			byte[][] decompressed = new byte[][]{null};
			// tryDecompress writes its result into the one-element array. The decompressed RTF and
			// an in-sync value of 1 are added only on success.
			boolean retVal = MapiUtil.tryDecompress(props.getProperty(MapiPropertyTag.PR_RTF_COMPRESSED).getData(), decompressed);
			byte[] rtfDecompressed = decompressed[0];
			if (retVal) {
				props.add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, MapiProperty.signedMarker, rtfDecompressed));
				props.add(MapiPropertyTag.PR_RTF_IN_SYNC, new MapiProperty(MapiPropertyTag.PR_RTF_IN_SYNC, MapiProperty.signedMarker, BitConverterHelper.toBytes2(1L)));
			}
		}
		if (props.getProperty(rtfTag) != null || props.getProperty(rtfTagUnicode) != null) {
			Context unicode = Context.DEFAULT;
			// Encoding choice: without an internet code page the default is kept. A value of 50000
			// defers to the message code page when one is present. Any other value is used as the
			// code page itself.
			if (props.getProperty(MapiPropertyTag.PR_INTERNET_CPID) != null) {
				long iCpID = props.getProperty(MapiPropertyTag.PR_INTERNET_CPID).getLong();
	            if (iCpID == 50000L) {
	                if (props.getProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE) != null) 
	                {
	                    unicode = Context.getEncoding((int)(props.getProperty(MapiPropertyTag.PR_MESSAGE_CODEPAGE).getLong()));
	                }
	                else 
	                {
	                    unicode = Context.DEFAULT;
	                }
	            }
	            else 
	            {
	                unicode = Context.getEncoding((int)iCpID);
	            }
			}
			String uncompRtf = "";
			// The 8-bit raw tag wins when both raw tags are present, and a null value leaves the
			// text empty.
			if (props.getProperty(rtfTag) != null) 
			{
				if (props.getProperty(rtfTag).getData() != null) 
				{
					uncompRtf = unicode.getString(props.getProperty(rtfTag).getData());
				}
			}
			else if (props.getProperty(rtfTagUnicode) != null) 
			{
				if (props.getProperty(rtfTagUnicode).getData() != null) 
				{
					uncompRtf = unicode.getString(props.getProperty(rtfTagUnicode).getData());
				}
			}
			
			// The text passes through convertToRtf and is re-encoded before being stored as the
			// decompressed RTF, replacing any value added by the decompression step.
			uncompRtf = BodyTextConverter.convertToRtf(uncompRtf);
			TextAccumulator ta = new TextAccumulator();
			ta.appendString(uncompRtf);
			Context origEncoding = Context.getEncoding(ta.getLength());
			ta.clear();
			byte[] buffer = origEncoding.getBytes(uncompRtf);
			props.add(MapiPropertyTag.PR_RTF_DECOMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_DECOMPRESSED, MapiProperty.signedMarker, buffer));
			// Without a compressed property, one is built from the raw bytes behind a 16-byte
			// header: total size (data plus 12), data size, a format marker and a zero CRC. For
			// 100 bytes of RTF the first two fields hold 112 and 100.
			if (!props.contains(MapiPropertyTag.PR_RTF_COMPRESSED)) 
			{
	
	                //Create the rtf preamble and get a memory stream
	                MemoryStream msOutCompressedMemStream = new MemoryStream();
	
	                try
	                {
	                    //Write the size of the data
	                    msOutCompressedMemStream.write(MapiUtil.uInt32ToBytes(buffer.length + 12), 0, 4);
	
	                    // compressed data size
	                    msOutCompressedMemStream.write(MapiUtil.uInt32ToBytes(buffer.length), 0, 4);
	
	                    //write rtf data format
	                    msOutCompressedMemStream.write(MapiUtil.uInt32ToBytes(0x414C454DL), 0, 4);
	
	                    //Write the CRC value
	                    msOutCompressedMemStream.write(MapiUtil.uInt32ToBytes(0), 0, 4);

	                    //Write the RTF data
	                    msOutCompressedMemStream.write(buffer, 0, buffer.length);
	                    props.add(MapiPropertyTag.PR_RTF_COMPRESSED, new MapiProperty(MapiPropertyTag.PR_RTF_COMPRESSED, MapiProperty.signedMarker, msOutCompressedMemStream.toArray()));
	                }
	                finally
	                {
	                    if (msOutCompressedMemStream != null) {
	                    	msOutCompressedMemStream.close();
	                    }
	                }
	                // set PR_RTF_IN_SYNC flag that means RTF property was set
	                if (!props.contains(MapiPropertyTag.PR_RTF_IN_SYNC)) 
	                {
	                	props.add(MapiPropertyTag.PR_RTF_IN_SYNC, new MapiProperty(MapiPropertyTag.PR_RTF_IN_SYNC, MapiProperty.signedMarker, BitConverterHelper.toBytes2(1L)));
	                }
	                
			}
			else 
			{
				// When a compressed property already existed, the in-sync value defaults to 0
				// unless one was already set, for example by the decompression step above.
				if (!props.contains(MapiPropertyTag.PR_RTF_IN_SYNC)) {
					props.add(MapiPropertyTag.PR_RTF_IN_SYNC, new MapiProperty(MapiPropertyTag.PR_RTF_IN_SYNC, MapiProperty.signedMarker, BitConverterHelper.toBytes2(0L)));
				}
			}
		}
	}
	
	/**
	 * Builds substituted name
	 * 
	 * @param tag Property tag
	 * @param dataType Data type
	 * @return The stream name, or an empty string for other types
	 */
	private String buildSubstgName(long tag, int dataType) {
		// Only the listed types get a stream name, e.g. tag 0x0037001F gives
		// "__substg1.0_0037001F"; any other type gives an empty name.
		switch (dataType) {
		case 13:
		case 30:
		case 31:
		case 72:
		case 258:
		case 4098:
		case 4099:
		case 4100:
		case 4101:
		case 4102:
		case 4103:
		case 4116:
		case 4126:
		case 4160:
		case 4168:
			return StringHelper.concat(new String[] { "__substg1.0_", Parse.formatLong(tag, "X8") });
		default:
			return "";
		}
	}
	
	/**
	 * Builds substitution name for mapping
	 * 
	 * @param tag Property tag
	 * @param dataType Mapping tag data type
	 * @return The stream name, or an empty string for other types
	 */
	private String buildSubstgNameForTypes(long tag, int[] dataType) {
		// Same mapping as buildSubstgName except that types 72 and 4126 are absent; only the first
		// element of dataType is examined.
		switch (dataType[0]) {
		case 13:
		case 30:
		case 31:
		case 258:
		case 4098:
		case 4099:
		case 4100:
		case 4101:
		case 4102:
		case 4103:
		case 4116:
		case 4160:
		case 4168:
			return StringHelper.concat(new String[] { "__substg1.0_", Parse.formatLong(tag, "X8") });
		default:
			return "";
		}
	}
	
	/**
	 * Reads attachments by nid
	 * 
	 * @param messageNid Node id of the message
	 * @param msg Message object which attachments are to be set for.
	 */
	private void readAttachmentsByNid(long messageNid, MapiMessage msg) {
		// Rejects a zero node id before the attachments reference is looked up from the message
		// node.
		if ((messageNid & 0xFFFFFFFFL) == 0L) {
			throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
		}
		if (msg == null) {
			throw new IllegalArgumentException("msg");
		}
		readAttachments(getStorage().getAttachmentsReference(new PackedIndex(messageNid)), msg);
	}
	
	/**
	 * Writes attachments
	 * 
	 * @param messageNid Node id of the message
	 * @param propWriter Property writer class
	 * @return Number of written attachments
	 */
	private int writeAttachmentsByNid(long messageNid, PropertyWriter propWriter) {
		if ((messageNid & 0xFFFFFFFFL) == 0L) {
			throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
		}
		if (propWriter == null) {
			throw new IllegalArgumentException("writer");
		}
		return writeAttachments(getStorage().getAttachmentsReference(new PackedIndex(messageNid)), propWriter, propWriter.getRootNode());
	}
	
	/**
	 * Reads recipients by nid
	 * 
	 * @param messageNid Node id of the message
	 * @param msg Message object
	 */
	private void readRecipientsByNid(long messageNid, MapiMessage msg) {
		if ((messageNid & 0xFFFFFFFFL) == 0L) {
			throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
		}
		if (msg == null) {
			throw new IllegalArgumentException("msg");
		}
		// Recipients are located through the node's value offset in the node database, not through
		// the attachments reference.
		readRecipients(getStorage().getNodeDatabase().findNode(new PackedIndex(messageNid)).getValueOffset(), msg);
	}
	
	/**
	 * Writes recipients
	 * 
	 * @param messageNid Node id of the message
	 * @param propWriter Property writer class
	 * @return Number of written recipients
	 */
	private int writeRecipientsByNid(long messageNid, PropertyWriter propWriter) {
		if ((messageNid & 0xFFFFFFFFL) == 0L) {
			throw new IllegalArgumentException("Node Id can not be zero\r\nParameter name: messageNid");
		}
		if (propWriter == null) {
			throw new IllegalArgumentException("writer");
		}
		return writeRecipients(getStorage().getNodeDatabase().findNode(new PackedIndex(messageNid)).getValueOffset(), propWriter, propWriter.getRootNode());
	}
	
	/**
	 * Set subject properties
	 * 
	 * @param updProps Property collection
	 * @param data Data
	 */
	private void setSubjectProperties(MapiPropertyCollection updProps, byte[] data) {
		// For format version 0, nShift of 1 is added to each subject tag and turns the stream
		// suffix "001E" into "001F" (30 + 1 = 31).
		int nShift = 0;
		if (getFormatVersion() == 0) {
			nShift = 1;
		}
		String substgNameForMultiValuedFormat = IntegerParser.formatIntWithPattern(30 + nShift, "X4");
		
		// convertString adapts the data to the format version; a null result adds no subject
		// properties at all.
		byte[] s = ByteArrayUtils.convertString(data, getFormatVersion());
		if (s != null) {
			updProps.add(MapiPropertyTag.PR_SUBJECT + nShift, new MapiProperty(StringHelper.concat(new String[] { "__substg1.0_0037", substgNameForMultiValuedFormat }),
					MapiPropertyTag.PR_SUBJECT + nShift, 6L, s));
			// The pattern takes a leading word, a colon and one whitespace as the prefix: "RE:
			// Hello" gives prefix "RE: " and normalized subject "Hello" (substring 4 to 9).
			// Without a match the whole subject becomes the normalized subject, and an empty
			// subject adds neither.
			String regStr = "^\\w+:\\s";
			byte[] value;
			String str = updProps.getProperty(MapiPropertyTag.PR_SUBJECT + nShift).getString();
			if (!StringHelper.isNullOrEmpty(str)) {
				if (Regex.isMatch(str, regStr)) {
					Match m = Regex.match(str, regStr);
					value = (nShift == 1) ? Context.UNICODE.getBytes(m.getValue()) : Context.DEFAULT.getBytes(m.getValue());

					updProps.add(MapiPropertyTag.PR_SUBJECT_PREFIX + nShift,
							new MapiProperty(StringHelper.concat(new String[] { "__substg1.0_003D", substgNameForMultiValuedFormat }),
									MapiPropertyTag.PR_SUBJECT_PREFIX + nShift, 6L, value));
					value = (nShift == 1) ? Context.UNICODE.getBytes(str.substring(m.getValue().length(), 
							m.getValue().length() + (str.length() - m.getValue().length())))
							: Context.DEFAULT.getBytes(str.substring(m.getValue().length(), 
									m.getValue().length() + (str.length() - m.getValue().length())));
					updProps.add(MapiPropertyTag.PR_NORMALIZED_SUBJECT + nShift, 
							new MapiProperty(StringHelper.concat(new String[] { "__substg1.0_0E1D", substgNameForMultiValuedFormat }),
									MapiPropertyTag.PR_NORMALIZED_SUBJECT + nShift, 6L, value));
				}
				else {
					updProps.add(MapiPropertyTag.PR_NORMALIZED_SUBJECT + nShift,
							new MapiProperty(StringHelper.concat(new String[] { "__substg1.0_0E1D", substgNameForMultiValuedFormat }),
									MapiPropertyTag.PR_NORMALIZED_SUBJECT + nShift, 6L, s));
				}
			}
		}
	}

	/**
	 * Write subject properties
	 * 
	 * @param prop - Property record
	 * @param node - Node
	 * @param props - Mapi Property stream
	 * @param writer - PropertyWriter instance.
	 */
	private void writeSubjectProperties(PropertyRecord prop, NamedNode node, MapiPropertyStream props, PropertyWriter writer) {
		// Same rules as setSubjectProperties, but the values are written straight to the output
		// instead of into a collection.
		int nShift = (getFormatVersion() == 0) ? 1 : 0;
		byte[] s = ByteArrayUtils.convertString(prop.getData(), getFormatVersion());
		if (s != null) {
			writer.writePropertyValue(MapiPropertyTag.PR_SUBJECT + nShift, s, node, props);
			String regStr = "^\\w+:\\s";
			byte[] value;
			String str = (nShift == 1) ? Context.UNICODE.getString(s) : Context.DEFAULT.getString(s);
			if (!StringHelper.isNullOrEmpty(str)) {
				if (Regex.isMatch(str, regStr)) {
					Match m = Regex.match(str, regStr);
					value = (nShift == 1) ? Context.UNICODE.getBytes(m.getValue()) : Context.DEFAULT.getBytes(m.getValue());
					writer.writePropertyValue(MapiPropertyTag.PR_SUBJECT_PREFIX + nShift, value, node, props);
					
					value = (nShift == 1) ? Context.UNICODE.getBytes(str.substring(m.getValue().length(), 
							m.getValue().length() + (str.length() - m.getValue().length())))
							: Context.DEFAULT.getBytes(str.substring(m.getValue().length(), 
									m.getValue().length() + (str.length() - m.getValue().length())));
					
					writer.writePropertyValue(MapiPropertyTag.PR_NORMALIZED_SUBJECT + nShift, value, node, props);
				}
				else {
					writer.writePropertyValue(MapiPropertyTag.PR_NORMALIZED_SUBJECT + nShift, s, node, props);
				}
			}
		}
	}
	
	/**
	 * Initialises store
	 */
	private void initializeStore() {
		// Template numbers 1549, 1550 and 1551 are reused by createChildTable and
		// createTableFromTemplate when folders are built, so these templates must exist first.
		getStorage().createHierarchyTemplate(1549L);
		getStorage().createContentsTemplate(1550L);
		getStorage().createAssociatedContentsTemplate(1551L);
		getStorage().createSearchContentsTemplate(1552L);
		getStorage().createRecipientTemplate(1682L);
		getStorage().createAttachmentTemplate(1649L);
		getStorage().createDefaultNodes(null, false);
		getStorage().getNodeDatabase().flush();
	}
	
	/**
	 * Creates node for spam messages
	 */
	private void createSpamFolder() {
		MapiPropertyCollection properties = buildSpamFolderProperties(false);
		// Spam folder node 8739 matches the row id that buildSpamFolderProperties seeds into the
		// root's hierarchy table.
		getStorage().createFolderNode(properties, 8739L, 290L);
		getStorage().getNodeDatabase().flush();
	}
	
	/**
	 * Creates node for deleted items
	 */
	private void createDeletedItemsFolder() {
		MapiPropertyCollection properties = buildDeletedItemsProperties(false);
		// Built last, after createTopOfStoreFolder seeded a row with id 32866 for it; that id is
		// also the wastebasket entry id in createStoreProperties. Its three child tables come from
		// the hierarchy, contents and associated-contents templates.
		getStorage().createChildFolderNode(properties, (short) 0x02, 32802L);
		getStorage().createChildTable(1549L, (short) 13);
		getStorage().createChildTable(1550L, (short) 14);
		getStorage().createChildTable(1551L, (short) 15);
		getStorage().getNodeDatabase().flush();
	}
	
	/**
	 * Creates node for search folder
	 */
	private void createSearchRootFolder() {
		MapiPropertyCollection properties = buildSearchRootProperties(false);
		// The search root's row id 32834, seeded by createRootFolderHierarchy, is also the finder
		// entry id in createStoreProperties.
		getStorage().createChildFolderNode(properties, (short) 0x02, 290L);
		getStorage().createChildTable(1549L, (short) 13);
		getStorage().createChildTable(1550L, (short) 14);
		getStorage().createChildTable(1551L, (short) 15);
		getStorage().getNodeDatabase().flush();
	}
	
	/**
	 * Creates node for top of store
	 */
	private void createTopOfStoreFolder() {
		MapiPropertyCollection properties = buildTopFolderProperties(false);
		// Unlike the other child folders, its hierarchy table is created with the deleted-items
		// row already in it.
		getStorage().createChildFolderNode(properties, (short) 0x02, 290L);
		List<MapiPropertyCollection> values = new ArrayList<MapiPropertyCollection>();
		values.add(buildDeletedItemsProperties(true));
		getStorage().createChildTableWithRows(1549L, (short) 13, values);
		getStorage().createChildTable(1550L, (short) 14);
		getStorage().createChildTable(1551L, (short) 15);
		getStorage().getNodeDatabase().flush();
	}
	
	/**
	 * Builds properties for folder
	 * 
	 * @param name Name of the folder
	 * @param hasSubFolders Whether it has sub-folders
	 * @param containerClass Container class
	 * @return The folder properties
	 */
	private MapiPropertyCollection buildFolderProperties(String name, boolean hasSubFolders, String containerClass) {
		MapiPropertyCollection properties = new MapiPropertyCollection();
		// The display name is always stored under the Unicode tag, whatever the format version.
		// The container class goes under 0x3613001F only when it is not empty.
		byte[] displayName = Context.UNICODE.getBytes(name);
		properties.add(MapiPropertyTag.PR_DISPLAY_NAME_W, new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, displayName));
		properties.add(MapiPropertyTag.PR_CONTENT_COUNT, MapiProperty.createInt32(MapiPropertyTag.PR_CONTENT_COUNT, 0L));
		properties.add(MapiPropertyTag.PR_CONTENT_UNREAD, MapiProperty.createInt32(MapiPropertyTag.PR_CONTENT_UNREAD, 0L));
		properties.add(MapiPropertyTag.PR_SUBFOLDERS, MapiProperty.createInt32(MapiPropertyTag.PR_SUBFOLDERS, com.aspose.email.ms.System.Convert.toInt642(Boolean.valueOf(hasSubFolders))));
		if (!StringHelper.isNullOrEmpty(containerClass)) {
			properties.add(0x3613001FL, new MapiProperty(0x3613001FL, Context.UNICODE.getBytes(containerClass)));
		}
		return properties;
	}
	
	/**
	 * Creates hierarchy of folders
	 */
	private void createRootFolderHierarchy() {
		MapiPropertyCollection properties = buildFolderProperties("", true, null);
		// The root hierarchy table 301 is seeded with rows for top of store, search root and spam,
		// while the contents and associated tables 302 and 303 start empty.
		getStorage().createFolderNode(properties, 290L, 290L);
		List<MapiPropertyCollection> values = new ArrayList<MapiPropertyCollection>();
		values.add(buildTopFolderProperties(true));
		values.add(buildSearchRootProperties(true));
		values.add(buildSpamFolderProperties(true));
		getStorage().createTableFromTemplateWithRows(1549L, 301L, values);
		getStorage().createTableFromTemplate(1550L, 302L);
		getStorage().createTableFromTemplate(1551L, 303L);
		getStorage().getNodeDatabase().flush();
	}
	
	/**
	 * Builds folder properties for top of store/outlook
	 * 
	 * @param createRowProperties Whether to include row ids and version
	 * @return The folder properties
	 */
	private MapiPropertyCollection buildTopFolderProperties(boolean createRowProperties) {
		MapiPropertyCollection properties = buildFolderProperties("Top of Personal Folders", true, null);
		if (createRowProperties) {
			// Row id 32802 must match the top-of-store node, and the row version is the low 32
			// bits of the header's unique counter.
			properties.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID, 32802L));
			properties.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_VER, getStorage().getNodeDatabase().getHeader().getUniqueCounter() & 0xFFFFFFFFL));
		}
		return properties;
	}
	
	/**
	 * Builds folder properties for deleted items
	 * 
	 * @param createRowProperties Whether to include row ids and version
	 * @return The folder properties
	 */
	private MapiPropertyCollection buildDeletedItemsProperties(boolean createRowProperties) {
		MapiPropertyCollection properties = buildFolderProperties("Deleted Items", false, null);
		if (createRowProperties) {
			properties.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID, 32866L));
			properties.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_VER, getStorage().getNodeDatabase().getHeader().getUniqueCounter() & 0xFFFFFFFFL));
		}
		return properties;
	}
	
	/**
	 * Builds folder properties for search root
	 * 
	 * @param createRowProperties Whether to include row ids and version
	 * @return The folder properties
	 */
	private MapiPropertyCollection buildSearchRootProperties(boolean createRowProperties) {
		MapiPropertyCollection properties = buildFolderProperties("Search Root", false, null);
		if (createRowProperties) {
			properties.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID, 32834L));
			properties.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_VER, getStorage().getNodeDatabase().getHeader().getUniqueCounter() & 0xFFFFFFFFL));
		}
		return properties;
	}
	
	/**
	 * Builds folder properties for spam root
	 * 
	 * @param createRowProperties Whether to include row ids and version
	 * @return The folder properties
	 */
	private MapiPropertyCollection buildSpamFolderProperties(boolean createRowProperties) {
		MapiPropertyCollection properties = buildFolderProperties("SPAM Search Folder 2", false, null);
		if (createRowProperties) {
			properties.add(MapiPropertyTag.PR_LTP_ROW_ID, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_ID, 8739L));
			properties.add(MapiPropertyTag.PR_LTP_ROW_VER, MapiProperty.createInt32(MapiPropertyTag.PR_LTP_ROW_VER, getStorage().getNodeDatabase().getHeader().getUniqueCounter() & 0xFFFFFFFFL));
		}
		return properties;
	}
	
	/**
	 * Initializes node and block tables
	 */
	private void initializeTables() {
		// Runs after initializeStore created the templates and default nodes, and before any store
		// or folder node is written.
		getStorage().initializeNodeTable();
		getStorage().initializeBlockTable();
		getStorage().getNodeDatabase().flush();
	}
	
	/**
	 * Creates properties of the store object
	 */
	private void createStoreProperties() {
		MapiPropertyCollection properties = new MapiPropertyCollection();
		// A fresh random GUID becomes the record key. The subtree, wastebasket and finder entry
		// ids are built from it with node ids 32802, 32866 and 32834, the ids the folder steps
		// later create.
		byte[] recId = com.aspose.email.internal.util.Guid.newGuid().toByteArray();
		properties.add(MapiPropertyTag.PR_RECORD_KEY, new MapiProperty(MapiPropertyTag.PR_RECORD_KEY, recId));
		byte[] displayName = Context.UNICODE.getBytes("Personal folders");
		properties.add(MapiPropertyTag.PR_DISPLAY_NAME_W, 
				new MapiProperty(MapiPropertyTag.PR_DISPLAY_NAME_W, displayName));
		byte[] root = ByteArrayUtils.createEntryId(new PackedIndex(32802L), recId);
		properties.add(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_SUBTREE_ENTRYID, root));
		byte[] deleted = ByteArrayUtils.createEntryId(new PackedIndex(32866L), recId);
		properties.add(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID, new MapiProperty(MapiPropertyTag.PR_IPM_WASTEBASKET_ENTRYID, deleted));
		byte[] finder = ByteArrayUtils.createEntryId(new PackedIndex(32834L), recId);
		properties.add(MapiPropertyTag.PR_FINDER_ENTRYID, new MapiProperty(MapiPropertyTag.PR_FINDER_ENTRYID, finder));
		properties.add(0x67FF0003L, MapiProperty.createInt32(0x67FF0003L, 0L));
		// Node 33 is the node that readMessageStore and changeStoreDisplayName later read and
		// write.
		getStorage().createStoreNode(properties, 33L);
		getStorage().getNodeDatabase().flush();
	}
	
	private void initializeDefaultFolders()
	{
		// Seeds the default named-property entries in the storage; it runs after the store
		// properties and before any folder is built.
		NamedPropertyMapper mapper = new NamedPropertyMapper(this.getStorage());
		mapper.initializeDefaults();
		
		this.getStorage().getNodeDatabase().flush();
	}
	
	/**
	 * Holds only the store and the folder; each iterator() call opens the folder's contents table
	 * again.
	 */
	private static final class MessageIterable implements Iterable<MapiMessage> {
		private PstStoreWriter store;
		private FolderInfo folder;
		
		public MessageIterable(PstStoreWriter parent, FolderInfo f) {
			this.folder = f;
			this.store = parent;
		}
		
		@Override
		public Iterator<MapiMessage> iterator() {
			return new MessageIterator(this);
		}
		
		private static final class MessageIterator implements Iterator<MapiMessage>
		{
			private MessageIterable parent;
			private Iterator<RowEntry> rows;
			private MapiMessage currentMessage;
			
			public MessageIterator(MessageIterable parent) {
				this.parent = parent;
				PackedIndex contentsId;
				if (parent.folder.getNodeId().getTag() == 3) {
					contentsId = new PackedIndex((short) 16, parent.folder.getNodeId().getIndex());
				} else {
					contentsId = new PackedIndex((short) 14, parent.folder.getNodeId().getIndex());
				}
				TableContext tc = parent.store.getStorage().readTable(contentsId);
				if (tc == null) {
					throw new IllegalStateException("Could not read messages in folder");
				}
				this.rows = tc.rowIterable().iterator();
			}
			
			@Override
			public boolean hasNext()
			{
				// hasNext does the work: it advances the row iterator and reads a full message
				// through readMessage. next only returns that message, so each next must follow a
				// true hasNext.
				if (rows.hasNext()) {
					if (rows.next() != null) {
						currentMessage = parent.store.readMessage(rows.next().getRowId());
						return true;
					}
				}
				return false;
			}
			
			
			public MapiMessage current() {
				return currentMessage;
			}
			
			@Override
			public void remove() {
				throw new UnsupportedOperationException();				
			}

			@Override
			public MapiMessage next() {
				return current();
			}
		}
	}
	
	private static final class MessageObjectIterable implements Iterable<MessageObject> {

		private PstStoreWriter store;
		private FolderInfo folder;
		
		public MessageObjectIterable(PstStoreWriter parent, FolderInfo f) {
			this.folder = f;
			this.store = parent;
		}
		
		@Override
		public Iterator<MessageObject> iterator() {
			return new MessageObjectIterator(this);
		}
		
		private static final class MessageObjectIterator implements Iterator<MessageObject> {

			private MessageObject currentObject;
			private Iterator<RowEntry> rows;
			private TableContext table;
			private MessageObjectIterable parent;
			private int flags;
			
			public MessageObjectIterator(MessageObjectIterable parent) {
				this.parent = parent;
				PackedIndex contentsId;
				if (parent.folder.getNodeId().getTag() == 3) {
					contentsId = new PackedIndex((short) 16, parent.folder.getNodeId().getIndex());
				} else {
					contentsId = new PackedIndex((short) 14, parent.folder.getNodeId().getIndex());
				}
				table = parent.store.getStorage().readTable(contentsId);
				if (table == null) {
					throw new IllegalStateException("Could not read messages in folder");
				}
				// Flag value 0x06 is passed to every property this iterator adds.
				this.flags = 0x06;	
				rows = table.rowIterable().iterator();
			}
			
			@Override
			public boolean hasNext()
			{
				if (rows.hasNext()) {
					if (rows.next() != null) {
						// Each step reads the message's raw property collection and adds the
						// version-dependent support mask only when it is absent.
						MessageObjectPropertiesCollection props = parent.store.getStorage().readMessageProperties(rows.next().getRowId(), (Descriptor) null);
						int messageFlags = (parent.store.getFormatVersion() == 0) ? 0x00040E79 : 0x00020E79;
						if (!props.containsKey(MapiPropertyTag.PR_STORE_SUPPORT_MASK)) {
							props.add(new MessageObjectProperty(MapiPropertyTag.PR_STORE_SUPPORT_MASK, flags, Integer.valueOf(messageFlags)));
						}
			            // Attachments come from sub-table 0x11 of the message, and each row is
			            // read as one property collection.
			            MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
			            ItemReference attachmentsId = parent.store.getStorage().getAttachmentsReference(new PackedIndex(rows.next().getRowId()));
						if (attachmentsId.getOffset() != 0L) {
							TableContext tc = parent.store.getStorage().readSubTable(attachmentsId, (short) 0x11);
							if (tc != null) {
								for (RowEntry row : tc.rowIterable()) {
									MessageObjectPropertiesCollection properties1 = parent.store.getStorage().readAttachmentProperties(attachmentsId, new PackedIndex(row.getRowId()));
									attachments.add(new MessageObjectAttachmentEntity(properties1));
								}
							}
			            }
			            MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
			            ItemReference recipientsId = parent.store.getStorage().getAttachmentsReference(new PackedIndex(rows.next().getRowId()));
			            if (recipientsId.getOffset() != 0L) {
			                TableContext tc = parent.store.getStorage().readSubTable(recipientsId, (short) 0x12);
			                if (tc != null) {
			                	for (RowEntry row : tc.rowIterable()) {
			                		MessageObjectPropertiesCollection properties1 = parent.store.getStorage().readRowProperties(tc, row);
			                		// Recipient keys and row ids follow readRecipients: keys step
			                		// by 3 from 0x8F000000 and row ids count from 0.
			                		byte[] instanceKey = MapiUtil.uInt32ToBytes(recipients.size() * 3 + 0x8F000000L);
			                		properties1.add(new MessageObjectProperty(MapiPropertyTag.PR_INSTANCE_KEY, flags, instanceKey));
			                		properties1.add(new MessageObjectProperty(MapiPropertyTag.PR_ROWID, flags, Integer.valueOf(recipients.size())));
			                		recipients.add(new MessageObjectRecipientEntity(properties1));
			                	}
			                }
			            }
			            currentObject = new MessageObject(props, recipients, attachments);
						return true;
					}
				}
				return false;
			}
			
			public MessageObject getCurrent() {
				return currentObject;
			}
			
			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

			@Override
			public MessageObject next() {
				return getCurrent();
			}
			
		}
	}
	
	private static final class FolderIterable implements Iterable<FolderInfo> {
		private TableContext table;
		private PstStoreWriter store;
		
		public FolderIterable(TableContext table, PstStoreWriter parent) {
			this.table = table;
			this.store = parent;
		}

		@Override
		public Iterator<FolderInfo> iterator() {
			return new FolderIterator(this);
		}
		
		private static final class FolderIterator implements Iterator<FolderInfo> {
			private FolderIterable parent;
			private TableContext.TableReader rows;
			private FolderInfo current;
		    
			public FolderIterator(FolderIterable parent) {
				this.parent = parent;
				// Each iterator has its own table reader, so separate iterations over the same
				// iterable start again from the first row.
				rows = parent.table.createReader();
			}
		    
			@Override
			public boolean hasNext() {
				// Skips rows until one whose first 4 bytes decode to a node id with tag 2, so
				// non-folder rows never reach the caller.
				while (rows.nextRow()) {
					byte[] row = rows.getBuffer();
					PackedIndex folderNid = new PackedIndex(BitConverterHelper.readUInt32(row, 0));
					if (folderNid.getTag() == 2) {
						current = new FolderInfo(parent.store, parent.table, folderNid, row);
						return true;
					}
				}
				return false;
			}
			
			public FolderInfo current() {
				return current;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

			@Override
			public FolderInfo next() {
				return current();
			}
		}
	}

	private static final class MessageInfoIterable implements Iterable<MessageInfo>
	{
		private TableContext table;
		private byte[] storeEntryId;
		private int limit;
		private int offset;
		
		public MessageInfoIterable(TableContext table, byte[] storeEntryId, int limit, int offset) {
			this.table = table;
			this.limit = limit;
			this.offset = offset;
			this.storeEntryId = storeEntryId;
		}

		@Override
		public Iterator<MessageInfo> iterator() {
			return new MessageInfoIterator(this);
		}
		
		private static final class MessageInfoIterator implements Iterator<MessageInfo>
		{
			private TableContext.TableReader rows;
			private MessageInfo current;
			private int readCount;
			private MessageInfoIterable parent;
			
			public MessageInfoIterator(MessageInfoIterable parent) {
				this.parent = parent;
				// With a limit of 0 no reader is created; hasNext tests the limit first, so the
				// null reader is never used.
				if(parent.limit != 0)
				{
					rows = parent.table.createReader();
					if (parent.offset > 0) {
						rows.seek(parent.offset);
					}					
				}
			}
			
			@Override
			public boolean hasNext() {
				if(parent.limit == 0)
					return false;
				
				// A row is consumed before the limit tests, so the row that triggers the stop is
				// not returned. With limit 5 exactly five rows come back at most, and with license
				// status 0 at most 50.
				if (rows.nextRow()) {
					if (readCount == 50 && LicenseLoader.getLicenseStatus() == 0) {
						return false;
					}
					if (parent.limit > 0 && readCount == parent.limit) {
						return false;
					}
					byte[] row = rows.getBuffer();
					readCount++;
					current = new MessageInfo(parent.table, row, parent.storeEntryId);
					return true;
				}
				return false;
			}
			
			public MessageInfo current() {
				return current;
			}

			@Override
			public void remove() {
				throw new UnsupportedOperationException();
			}

			@Override
			public MessageInfo next() {
				return current();
			}
		}
	}
	
	private static final class EntryIdIterable implements Iterable<String> {
		private PstStoreWriter store;
		private FolderInfo folder;
		
		public EntryIdIterable(PstStoreWriter parent, FolderInfo f) {
			this.folder = f;
			this.store = parent;
		}
		
		@Override
		public Iterator<String> iterator() {
			return new EntryIdIterator(this);
		}
		
		private static final class EntryIdIterator implements Iterator<String>
		{
			private EntryIdIterable parent;
			private Iterator<RowEntry> rows;
			private String currentEntryId;
			private int count;
			
			public EntryIdIterator(EntryIdIterable parent) {
				this.parent = parent;
				PackedIndex contentsId;
				if (parent.folder.getNodeId().getTag() == 3) {
					contentsId = new PackedIndex((short) 16, parent.folder.getNodeId().getIndex());
				} else {
					contentsId = new PackedIndex((short) 14, parent.folder.getNodeId().getIndex());
				}
				TableContext tc = parent.store.getStorage().readTable(contentsId);
				if (tc == null) {
					throw new IllegalStateException("Could not read messages in folder");
				}
				this.rows = tc.rowIterable().iterator();
			}
			
			@Override
			public boolean hasNext()
			{
				// Builds the Base64 entry id from the row id and the store's storeEntryId. With
				// license status 0 iteration stops after 50 ids.
				if (rows.hasNext()) {
					if (rows.next() != null) {
						if (count == 50 && LicenseLoader.getLicenseStatus() == 0) {
							return false;
						}
						byte[] entryId = ByteArrayUtils.createEntryId(new PackedIndex(rows.next().getRowId()), 
										   parent.store.storeEntryId);
						count++;
						currentEntryId = Convert.toBase64String(entryId);
						return true;
					}
				}
				return false;
			}
			
			
			public String current() {
				return currentEntryId;
			}
			
			@Override
			public void remove() {
				throw new UnsupportedOperationException();				
			}

			@Override
			public String next() {
				return current();
			}
		}
	}
}
