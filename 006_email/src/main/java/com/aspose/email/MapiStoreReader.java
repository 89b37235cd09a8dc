/*
 * Reads and writes a message store through a StoreStorage: it opens messages with their recipients
 * and attachments, lists folders and messages through lazy enumerators, remaps named properties,
 * and writes entries, folders and store records back. The stream-and-flag constructor opens an
 * existing store; the stream-and-version constructor lays out a new store in a fixed order of
 * schema, tables, store record, code pages, special folders, content tables and folder records.
 * Named-property state (propertyCache, namedPropertyGuids, nameBlob, stringBlob, propertyIndex) is
 * shared by all calls and cleared by resetState at the start of each message read or write. Many
 * read and write failures dispose the storage before rethrowing.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ArrayHelper;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.core.LongArrayMatcher;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.interop.ObjectExt;
import com.aspose.email.internal.regex.Formatter;
import com.aspose.email.internal.regex.RegexMatch;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericDictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.generic.KeyValuePair;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class MapiStoreReader implements IDisposable 
{
	/**
	 * Backing storage; disposeStorage sets it to null, after which any method that dereferences it
	 * throws NullPointerException.
	 */
	StoreStorage storage;

	/**
	 * True when the opening constructor is given true, and always true for a newly created store;
	 * reported by isUnicode.
	 */
	private final boolean unicode;
	/**
	 * Named properties parsed since the last resetState, keyed by their renumbered tag;
	 * createNamedPropertyMapping hands it to the mapping storage.
	 */
	private final MapiPropertyCollection propertyCache = new MapiPropertyCollection();
	/**
	 * Distinct GUIDs met while parsing named properties; a GUID's position in this list plus 3
	 * becomes the slotIndex of every property that uses it.
	 */
	private final IGenericList namedPropertyGuids = new List();
	/**
	 * Next sequential number for a renumbered named property; each parsed property gets a tag
	 * whose high word is 0x8000 plus this value.
	 */
	private int propertyIndex;

	/**
	 * Concatenated mapping entries of all named properties parsed since the last reset; each
	 * parseNamedProperties call starts from the previous value and appends to it.
	 */
	private byte[] nameBlob;
	/**
	 * Concatenated name records of string-named properties: a 4-byte length, then the UTF-16 name
	 * padded to 4 bytes, with the padding of the final name removed.
	 */
	private byte[] stringBlob;

	IGenericList cachedEntryIds = null;

	/**
	 * Key handed to entry id encoding and to MessageInfo objects; neither constructor sets it, so
	 * it stays null until setEncryptionKey is called.
	 */
	byte[] encryptionKey;

	/**
	 * Opens an existing store; unlike the versioned constructor it writes nothing to the stream.
	 */
	MapiStoreReader(Stream stream, boolean unicode) 
	{
		storage = new StoreStorage(stream);
		this.unicode = unicode;
	}

	/**
	 * Builds a new store: each step ends with applySchema, the store record is written before code
	 * pages and special folders, content tables and indexes are created before the root, message,
	 * recipient and attachment folder records, and a final flush pushes everything to the stream.
	 */
	MapiStoreReader(Stream stream, int version)
	{
		storage = new StoreStorage(stream, version);
		initializeSchema();
		initializeTables();
		writeStoreProperties();
		writeCodePageInfo();
		writeSpecialFolders();
		storage.createContentTables();
		storage.createIndexes();
		writeRootProperties();
		writeMessageProperties();
		writeRecipientProperties();
		writeAttachmentProperties();
		storage.flush();

		unicode = true;
	}

	final int getStoreType() 
	{
		return storage.getStoreType();
	}

	final int getVersion() 
	{
		return storage.getVersion();
	}

	final boolean isUnicode() 
	{
		return unicode;
	}

	final byte[] getEncryptionKey() 
	{
		return encryptionKey;
	}

	final void setEncryptionKey(byte[] value) 
	{
		encryptionKey = value;
	}

	final long getStoreId() 
	{
		return storage.getStoreId();
	}

	final StoreStorage getStorage() 
	{
		return storage;
	}

	/**
	 * The offset of the entry's attachment table is resolved first, then readAttachments loads
	 * each attachment with autocorrection and expands embedded objects.
	 */
	final MapiAttachmentCollection getAttachments(NodeId entry) 
	{
		return readAttachments(storage.getAttachmentOffset(entry));
	}

	/**
	 * Reads the properties of node 33, the record writeStoreProperties creates and
	 * saveStoreProperties updates; either failure type disposes the storage before it is rethrown.
	 */
	final IGenericEnumerator getRootHierarchy() 
	{
		try
		{
			return storage.readProperties(33, true);
		}
		catch (InvalidOperationException exception)
		{
			closeOnError();
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}
		catch (ArgumentException exception)
		{
			closeOnError();
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}
	}

	/**
	 * Clears all named-property state so renumbered tags and blobs from an earlier message never
	 * leak into the next one's mapping.
	 */
	private void resetState() 
	{
		propertyIndex = 0;
		propertyCache.clear();
		namedPropertyGuids.clear();
		nameBlob = null;
		stringBlob = null;
	}

	/**
	 * Builds the message from its own properties, adds recipients through readMessageEntry and
	 * attachments through writeMessageEntry, and attaches a named-property mapping only when at
	 * least one named property was parsed along the way.
	 */
	final MapiMessage getMessage(long entryId) 
	{
		MapiMessage message = openMessage(entryId);
		try 
		{
			readMessageEntry(entryId, message);
			writeMessageEntry(entryId, message);
			if (propertyCache.size() != 0) 
			{
				message.setNamedPropertyMapping(createNamedPropertyMapping());
			}

			return message;
		}
		catch (ArgumentException exception)
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}
		catch (InvalidOperationException exception)
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}
	}

	final MapiMessage openMessage(long entryId) 
	{
		// Only the low 32 bits of the id are checked, so a value such as 0x100000000 is rejected
		// even though the whole id is non-zero.
		if ((entryId & 0xffffffffl) == 0) 
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		// The reset must come before buildMessage because parsing named properties appends to the
		// cached GUIDs, blobs and index.
		resetState();
		try
		{
			return buildMessage(storage.readProperties(entryId, true));
		}
		catch (ArgumentException exception)
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}
		catch (InvalidOperationException exception)
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}
	}

	/**
	 * Writes one message as a storage document on the given stream: ordinary properties, a version
	 * value, body flags, renumbered named properties, recipients, attachments, the property
	 * stream, and finally the named-property mapping. Recipients and attachments are written
	 * before the property stream because their counts go into its header. A metered transaction is
	 * reported only when everything succeeds.
	 */
	final void writeMessage(long entryId, Stream stream)
	{
		try
		{
			if ((entryId & 0xffffffffl) == 0)
			{
				throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
			}

			MapiPropertyCollection props = new MapiPropertyCollection();
			MapiPropertyCollection namedProperties = new MapiPropertyCollection();
			MessageStoreWriter writer = new MessageStoreWriter(stream);

			resetState();
			
			readRecords(storage.readProperties(entryId, true), namedProperties, props, writer, writer.getRoot());
			// The version-dependent value (265849 for version 0, 134777 otherwise) is written
			// under tag 873267203 for every message.
			writer.writeCollectedProperty(873267203L, BitConverter.getBytesInt64((getVersion() == 0) ? 265849L : 134777L), writer.getRoot(), props);

			// When tag 269025538 was read directly, only the flag tag 236912651 is written with
			// value 1; otherwise normalizeProperties may derive tag 269025538 from other body
			// properties in props, and it is then written explicitly, since normalization changes
			// only the collection and not the output.
			if (props.get_Item(269025538L) != null)
			{
				writer.writeCollectedProperty(236912651L, BitConverter.getBytesInt64(1), writer.getRoot(), props);
			}
			else
			{
				normalizeProperties(props);

				MapiProperty bodyProperty;
				if ((bodyProperty = props.get_Item(269025538L)) != null)
				{
					writer.writeProperty(269025538L, bodyProperty.getData(), writer.getRoot());
				}
			}

			MapiPropertyCollection parsedProps = parseNamedProperties(namedProperties);

			for (Object parsedProperty : parsedProps.getValues())
			{
				MapiNamedProperty namedProperty = (MapiNamedProperty) parsedProperty;

				// Named properties of data type 0x1102 go through the multi-value writer; all
				// others are written only when they carry data.
				if (namedProperty.getDataType() == 0x1102)
				{
					writer.writeMultiValueProperty(namedProperty, writer.getRoot(), props);
				}
				else if (namedProperty.getData() != null)
				{
					writer.writeCollectedProperty(namedProperty.getTag(), namedProperty.getData(), writer.getRoot(), props);
				}
			}
			
			int recipientCount = writeEntryRecipients(entryId, writer);
			int attachmentCount = writeEntryAttachments(entryId, writer);

			// The property stream is built from props, which writeCollectedProperty filled during
			// all the writes above, together with the two counts.
			MemoryStream propertyStream = new MapiMessagePropertyStream(props).buildPropertyStream(recipientCount, attachmentCount);
			writer.writeBlob(propertyStream.toArray(), writer.getRoot());
			writer.writeRoot();

			// Built after parseNamedProperties, so the mapping holds exactly the named properties
			// gathered for this message since resetState.
			MapiNamedPropertyMappingStorage mapiNamedPropertyStorage = createNamedPropertyMapping();
			
			for (Object prop : mapiNamedPropertyStorage.getProperties().getValues())
			{
				MapiProperty property = (MapiProperty) prop;
				if (property.getData() != null)
				{
					writer.writeNamedProperty(property, MessageStoreWriter.rootFolderKey);					
				}
			}
		
			writer.flush();
		}
		catch (InvalidOperationException exception)
		{
			closeOnError();
			throw exception;
		}
		catch (ArgumentException exception)
		{
			closeOnError();
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}

		Metered.reportTransaction();
	}

	final IGenericEnumerator getChildEntries(NodeId entry)
	{
		try
		{
			return storage.readProperties(entry.getPacked(), true);
		}
		catch (InvalidOperationException exception)
		{
			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}
	}

	/**
	 * Store type 0 resolves folders through entry id properties in folderProperties or on node
	 * 290; store type 1 maps types 0 to 3 to fixed nodes and resolves other types by matching
	 * entry id bytes against the folders under node 8514. Other store types and folders that
	 * cannot be resolved give null.
	 */
	final FolderInfo getSpecialFolder(int specialFolderType, MapiPropertyCollection folderProperties)
	{
		if (getStoreType() == 0)
		{
			NodeId entry;

			if ((entry = resolveEntry(specialFolderType, folderProperties)) == null)
			{
				return null;
			}

			return new FolderInfo(entry, this);
		}

		if (getStoreType() == 1)
		{
			switch (specialFolderType)
			{
				case 0:
					return new FolderInfo(new NodeId(8578), this);
				case 1:
					return new FolderInfo(new NodeId(8546), this);
				case 2:
					return new FolderInfo(new NodeId(8610), this);
				case 3:
					return new FolderInfo(new NodeId(8642), this);
			}

			byte[] entryIdBytes = resolveEntryBytes(specialFolderType);

			if (entryIdBytes != null)
			{
				return findFolderByEntryBytes(entryIdBytes);
			}
		}

		return null;
	}

	/**
	 * Turns the lazy folder enumerator into a filled collection; a failure while enumerating
	 * disposes the whole reader, not only the enumeration.
	 */
	final FolderInfoCollection getFolders(NodeId entry, MailQuery query, int flags)
	{
		if (entry == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		FolderInfoCollection folders = new FolderInfoCollection();
		
		try
		{
			IGenericEnumerable enumerable = enumerateFolders2(entry, query, flags);
			
			for (Object item : enumerable)
			{
				folders.addItem((FolderInfo)item);
			}
		
			return folders;
		}
		catch (InvalidOperationException exception)
		{
			dispose();
			throw exception;
		}
		catch (ArgumentException exception)
		{
			dispose();
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}
	}

	/**
	 * Delegates with start 0, end -1 and no filter; the meaning of the range bounds is left to the
	 * storage's row enumeration.
	 */
	final MessageInfoCollection getMessages(NodeId folderId, int messageTypes)
	{
		return getMessagesInRange(folderId, 0, -1, (MailQuery)null, messageTypes);
	}

	/**
	 * Bit 1 of flags reads one kind of rows; bit 2 adds rows of the second kind only for folders
	 * whose node index is 2, so flags 3 on any other folder gives only the bit-1 rows.
	 * FileCorruptedException is caught first so it leaves without closing the store, while the
	 * other two types close it.
	 */
	final MessageInfoCollection getMessagesInRange(NodeId folderId, int startRange, int endRange, MailQuery filter, int flags)
	{
		MessageInfoCollection messages = new MessageInfoCollection();
		try
		{
			if ((flags & 1) == 1)
			{
				IGenericEnumerable enumerable = enumerateMessageInfos(folderId, startRange, endRange, filter, 1);
			
				for (Object item : enumerable)
				{
					messages.addItem((MessageInfo)item);
				}
			}
			
			if ((flags & 2) == 2)
			{
				if (folderId.getIndex() == 2)
				{
					IGenericEnumerable enumerable = enumerateMessageInfos(folderId, startRange, endRange, filter, 2);
			
					for (Object item : enumerable)
					{
						messages.addItem((MessageInfo)item);
					}
				}
			}
		
			return messages;
		}
		catch (FileCorruptedException exception)
		{
			throw exception;
		}
		catch (InvalidOperationException exception)
		{
			closeOnError();
			throw exception;
		}
		catch (ArgumentException exception)
		{
			dispose();
			throw new InvalidOperationException(zbfa.a(new byte[]{}), exception);
		}
	}

	/**
	 * Reads every message of the folder eagerly; a message whose properties fail to read is
	 * skipped, and when LicenseState.getMode() returns 0 the result stops at 50 items.
	 */
	final MessageInfoCollection getMessageInfos(NodeId folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		MessageInfoCollection messages = new MessageInfoCollection();

		IGenericEnumerable messagesItems = storage.getMessageEntries(folderId);
		for (NodeId entry : (Iterable<NodeId>) messagesItems)
		{
			MessageInfo messageInfo;
			try
			{
				IGenericEnumerator records = storage.readProperties(entry.getPacked(), true);
				messageInfo = new MessageInfo(records, entry, folderId, encryptionKey);
			}
			catch (RuntimeException ignored)
			{
				continue;
			}
			
			messages.addItem(messageInfo);
			if (messages.size() == 50 && LicenseState.getMode() == 0)
			{
				break;
			}
		}
		return messages;
	}

	/**
	 * Returns null when the storage has no data for the tag on that entry, rather than a property
	 * with empty data.
	 */
	final MapiProperty getProperty(long entryId, long tag)
	{
		byte[] data;

		if ((data = storage.readPropertyData(entryId, tag)) != null)
		{
			return new MapiProperty(tag, data);
		}

		return null;
	}

	/**
	 * Walks up from folderId, prefixing each parent's name property (tag chosen by version) to
	 * path with a format string. It stops and returns path at the node whose low 32 bits are 32802
	 * in a type 0 store, or at a node that is its own parent. A missing parent, or a parent whose
	 * index is not 2, throws. A parent without the name property contributes the string of a
	 * property built from the tag alone.
	 */
	final String getFolderPath(NodeId folderId, String path)
	{
		for (; ; )
		{
			if ((storage.getStoreType() == 0) && ((folderId.getPacked() & 0xffffffffl) == 32802))
			{
				return path;
			}

			NodeId parentId;

			if ((parentId = storage.getParentId(folderId.getPacked())) != null)
			{
				if (folderId.getPacked() == parentId.getPacked())
				{
					return path;
				}

				if (parentId.getIndex() == 2)
				{
					long property = (getVersion() == 0) ? 805371935L : 805371934L;
					MapiProperty prop;
					if (((prop = getProperty(parentId.getPacked(), property)) == null))
					{
						prop = new MapiProperty(property);
					}

					path = StringExtensions.format(zbfa.a(new byte[]{}), new Object[]{prop.getString(), path});

					// Resolve parent folder
					folderId = parentId;
					continue;
				}
			}

			throw new InvalidOperationException(zbfa.a(new byte[]{}));
		}
	}

	/**
	 * Climbs from ancestorId through its parents until it reaches a node that is its own parent,
	 * returning true as soon as a parent equals folderId. The starting node itself is never
	 * compared with folderId, so a folder is not reported as its own ancestor.
	 */
	final boolean isAncestor(NodeId folderId, NodeId ancestorId)
	{
		NodeId parentId;

		while (true)
		{
			parentId = storage.getParentId(ancestorId.getPacked());

			if (parentId.getPacked() != ancestorId.getPacked())
			{
				if (folderId.getPacked() == parentId.getPacked())
				{
					return true;
				}

				ancestorId = (new FolderInfo(parentId, this)).getNodeId();
			}
			else
			{
				break;
			}
		}

		return false;
	}

	/**
	 * Returns the parent of the given packed id; updateEntry uses it to find the folder whose
	 * content table holds the entry.
	 */
	final NodeId getEntry(long folderId)
	{
		return storage.getParentId(folderId);
	}

	/**
	 * Nothing is read here beyond opening the row source; rows are read, and the query is applied,
	 * only as the returned FolderInfoEnumerator advances.
	 */
	final IGenericEnumerable enumerateFolders2(NodeId entry, MailQuery query, int flags)
	{
		if (entry == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		IGenericEnumerator source = storage.enumerateFolderRows(entry, flags);

		return new FolderInfoEnumerator(source, this, query);
	}

	final IGenericEnumerable enumerateMessages(NodeId folderId)
	{
		return enumerateMessageInfos(folderId, 0, -1, (MailQuery)null, 1);
	}

	/**
	 * The store's encryption key is passed in the entryBytes slot of MessageInfoEnumerator, and
	 * from there into each MessageInfo.
	 */
	final IGenericEnumerable enumerateMessageInfos(NodeId folderId, int startRange, int endRange, MailQuery filter, int flags)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		IGenericEnumerator source = storage.enumerateMessageRows(folderId, startRange, endRange, flags);

		return new MessageInfoEnumerator(folderId, source, encryptionKey, filter, this);
	}

	/**
	 * This method and the next two each open a fresh id source, so enumerators never share a
	 * position; they differ only in what each id becomes: a MessageObject, a MapiMessage or an
	 * entry id string.
	 */
	final IGenericEnumerable enumerateMessageObjects(NodeId folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		IGenericEnumerator source = storage.enumerateMessageIds(folderId, -1);

		return new MessageObjectEnumerator(source, this);
	}

	final IGenericEnumerable enumerateMapiMessages(NodeId folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		IGenericEnumerator source = storage.enumerateMessageIds(folderId, -1);

		return new MapiMessageEnumerator(source, this);
	}

	final IGenericEnumerable enumerateEntryIdStrings(NodeId folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(zbfa.a(new byte[]{}));
		}

		IGenericEnumerator source = storage.enumerateMessageIds(folderId, -1);

		return new EntryIdStringEnumerator(source, this);
	}

	/**
	 * This method and the three after it pass the node straight to the storage with no checks of
	 * their own.
	 */
	final void removeEntry(NodeId entryId)
	{
		storage.removeEntry(entryId);
	}

	final void purgeEntry(NodeId entryId)
	{
		storage.purgeEntry(entryId);
	}

	final void flushEntry(NodeId entryId)
	{
		storage.flushEntry(entryId);
	}

	final void discardEntry(NodeId entryId)
	{
		storage.discardEntry(entryId);
	}

	final void setEntryProperties(NodeId entryId, MapiPropertyCollection properties)
	{
		storage.setProperties(entryId, properties);
	}

	/**
	 * Writes the properties to the entry itself, then updates the entry's single row in its parent
	 * folder's content table with the same properties.
	 */
	final void updateEntry(NodeId entryId, MapiPropertyCollection properties)
	{
		setEntryProperties(entryId, properties);

		List entryIds = new List();

		NodeId folderId = getEntry(entryId.getPacked());

		entryIds.addItem(entryId.getPacked());

		storage.updateContentRows(folderId, entryIds, properties);
	}

	/**
	 * Imports the message from another reader into the given folder, then updates that folder's
	 * state with the imported properties, which are also returned.
	 */
	final MapiPropertyCollection copyMessage(MapiStoreReader source, long messageId, NodeId folderId)
	{
		MapiPropertyCollection properties = storage.importMessage(source, messageId, folderId);
		storage.updateFolderState(folderId, properties);
		return properties;
	}

	/**
	 * Messages that fail isStoreUnicodeOk are stored as a unicode copy; the returned entry id
	 * bytes are encoded with this store's key.
	 */
	final byte[] addMessage(NodeId folderId, MapiMessage message)
	{
		MapiMessage storedMessage = !message.isStoreUnicodeOk() ? message.copyAsUnicode() : message;
		MapiPropertyCollection properties = MessageFilters.collectProperties(storedMessage);
		NodeId messageId = storage.insertMessage(folderId, properties, storedMessage.getAttachments(), storedMessage.getRecipients());
		storage.updateFolderState(folderId, properties);
		return MessageFilters.toEntryIdBytes(messageId, encryptionKey);
	}

	/**
	 * Inserts the folder, updates the parent's hierarchy row, then commits, so the new folder
	 * reaches the stream before this returns.
	 */
	final NodeId createEntry(NodeId parentEntryId, MapiPropertyCollection properties)
	{
		NodeId childEntryId = storage.insertFolder(parentEntryId, properties);
		storage.updateFolderRow(parentEntryId, properties);
		commit();
		return childEntryId;
	}

	final void addEntryId(NodeId folderId, NodeId entryId)
	{
		IGenericList entryIds = new List();

		entryIds.addItem(entryId);

		storage.addEntries(folderId, entryIds);
	}

	final void addEntryIds(NodeId folderId, IGenericList entryIds)
	{
		storage.addEntries(folderId, entryIds);
	}

	/**
	 * Returns the storage's applyEntries result unchanged; addChildEntry below calls the same
	 * operation but discards the result.
	 */
	final boolean hasEntryIds(NodeId folderId, IGenericList entryIds)
	{
		return storage.applyEntries(folderId, entryIds);
	}

	final void addChildEntry(NodeId folderId, NodeId entryId)
	{
		IGenericList list = new List();
		list.addItem(entryId);
		storage.applyEntries(folderId, list);
	}

	final void writeEntries(NodeId folderId, IGenericList entryIds, MapiPropertyCollection properties)
	{
		storage.writeEntries(folderId, entryIds, properties);
	}

	/**
	 * Tag 1743912963 is filled only when absent, with the low 32 bits of the parent's packed id; a
	 * packed id 0x100000122 stores 0x122 (290). An existing value is kept.
	 */
	final void addEntry(NodeId entryId, MapiPropertyCollection properties, NodeId parentId)
	{
		if (!properties.containsKey(1743912963L))
		{
			properties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, parentId.getPacked() & 0xffffffffl));
		}

		storage.insertEntry(entryId, properties);
	}

	/**
	 * Creates a folder, then either marks it when propertyTag is 0, or records its encoded entry
	 * id under propertyTag: on the store itself for tags 904003842 and 904134914, otherwise on
	 * node 290 and, when it resolves, on the root folder.
	 */
	final NodeId createEntryWithProperty(NodeId parentEntryId, MapiPropertyCollection properties, long propertyTag, MessageStore store)
	{
		NodeId childEntryId = createEntry(parentEntryId, properties);

		if (propertyTag == 0)
		{
			storage.markFolder(childEntryId, true);
		}
		else
		{
			byte[] entryIdBytes = MessageFilters.toEntryIdBytes(childEntryId, encryptionKey);

			MapiProperty entryIdProp2 = new MapiProperty(propertyTag, entryIdBytes);

			if ((propertyTag == 904003842L) || (propertyTag == 904134914L))
			{
				store.setProperty(entryIdProp2);
			}
			else
			{
				NodeId folderId = new NodeId(290);
				FolderInfo inboxFolder = new FolderInfo(folderId, this);
				MapiPropertyCollection props = new MapiPropertyCollection();

				// Adding to getProperties changes only the in-memory FolderInfo; the storage is
				// written only through setEntryProperties with props.
				inboxFolder.getProperties().add(propertyTag, entryIdProp2);
				props.add(propertyTag, entryIdProp2);

				// The same id is also stored on the root folder
				NodeId rootFolder = resolveEntry(0, store.getProperties());
				if (rootFolder != null)
				{
					FolderInfo rootFolderInfo = new FolderInfo(rootFolder, this);
					rootFolderInfo.getProperties().add(propertyTag, entryIdProp2);
					// At this point props holds only the new entry id, so the root folder receives
					// just that property.
					setEntryProperties(rootFolderInfo.getNodeId(), props);
				}

				if (!inboxFolder.getProperties().containsKey(805371935L))
				{
					// An empty value for tag 805371935 is added only when node 290 lacks it, and
					// only node 290 receives it.
					MapiProperty messageClassProp = new MapiProperty(805371935L, new byte[0]);

					inboxFolder.getProperties().add(messageClassProp.getTag(), messageClassProp);
					props.add(messageClassProp.getTag(), messageClassProp);
				}

				setEntryProperties(inboxFolder.getNodeId(), props);
			}
		}

		return childEntryId;
	}

	final void writeEntryProperties(NodeId entryId, MapiPropertyCollection properties)
	{
		storage.writeProperties(entryId, properties);
	}

	final void linkEntry(NodeId parentId, NodeId childId)
	{
		storage.linkEntry(parentId, childId);
	}

	final void unlinkEntry(NodeId parentId, NodeId childId)
	{
		storage.unlinkEntry(parentId, childId);
	}

	final void saveProperties(MapiPropertyCollection props)
	{
		storage.saveProperties(props);
	}

	/**
	 * Writes the properties to node 33, refreshes the store record from them, then commits so both
	 * reach the stream.
	 */
	final void saveStoreProperties(MapiPropertyCollection props)
	{
		setEntryProperties(new NodeId(33), props);

		storage.updateStoreRecord();

		commit();
	}

	final void setDisplayName(String value)
	{
		storage.setDisplayName(value);
	}

	/**
	 * saveChanges must run before flush so pending changes exist in the storage when it writes out
	 * to the stream.
	 */
	final void commit()
	{
		storage.saveChanges();

		storage.flush();
	}

	final void closeOnError()
	{
		dispose();
	}

	/**
	 * Can be called more than once: the storage is null-checked, and after the first call it is
	 * already null.
	 */
	public final void dispose()
	{
		disposeStorage(true);
		DisposeHelper.suppressFinalize(this);
	}

	/**
	 * With disposing false the storage is not disposed, but the reference is still dropped.
	 */
	protected final void disposeStorage(boolean disposing)
	{
		if (disposing)
		{
			if (storage != null)
			{
				storage.dispose();
			}
		}

		storage = null;
	}

	/**
	 * Type 0 is the storage's root folder; types 1 to 3 read entry ids from folderProperties;
	 * types 4 to 9 read them from node 290; type 11 takes the fifth entry of a multi-valued
	 * property when it has at least five entries; types 10 and 12 give null; any other value
	 * throws. A missing property also gives null.
	 */
	private NodeId resolveEntry(int specialFolderType, MapiPropertyCollection folderProperties)
	{
		NodeId entryId = null;

		MapiProperty property = null;
		FolderInfo inboxFolder;
		
		switch (specialFolderType)
		{
			case 0:
				return storage.getRootFolderId();
			case 1:
				property = folderProperties.get_Item(904069378L);
				break;
			case 2:
				property = folderProperties.get_Item(904003842L);
				break;
			case 3:
				property = folderProperties.get_Item(904134914L);
				break;
			case 4:
				inboxFolder = new FolderInfo(new NodeId(290), this);
				property = inboxFolder.getProperties().get_Item(919601410L);
				break;
			case 5:
				inboxFolder = new FolderInfo(new NodeId(290), this);
				property = inboxFolder.getProperties().get_Item(919666946L);
				break;
			case 6:
				inboxFolder = new FolderInfo(new NodeId(290), this);
				property = inboxFolder.getProperties().get_Item(920060162L);
				break;
			case 7:
				inboxFolder = new FolderInfo(new NodeId(290), this);
				property = inboxFolder.getProperties().get_Item(919732482L);
				break;
			case 8:
				inboxFolder = new FolderInfo(new NodeId(290), this);
				property = inboxFolder.getProperties().get_Item(919798018L);
				break;
			case 9:
				inboxFolder = new FolderInfo(new NodeId(290), this);
				property = inboxFolder.getProperties().get_Item(919863554L);
				break;
			case 10:
				return null;
			case 11:
				inboxFolder = new FolderInfo(new NodeId(290), this);
				property = inboxFolder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());

				if (property != null && property.getMVEntries().size() >= 5)
				{
					return new NodeId(MessageFilters.parseEntryId((byte[])ObjectExt.castTo(property.getMVEntries().get_Item(4), byte[].class)));
				}
				else
				{
					return null;
				}
				
			case 12:
				return null;
			default:
				throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}));
		}

		if (property != null)
		{
			entryId = new NodeId(MessageFilters.parseEntryId(property.getData()));
		}

		return entryId;
	}

	/**
	 * Loads node 8578 before the switch, even for types that return null or throw, and returns raw
	 * entry id bytes. Types 4 to 9 use the same tags as resolveEntry; type 10 takes the second and
	 * type 11 the fifth entry of the multi-valued property. Types 0 to 3 throw here, but
	 * getSpecialFolder handles them before calling.
	 */
	private byte[] resolveEntryBytes(int specialFolderType)
	{
		byte[] entryIdBytes = null;
		FolderInfo inboxFolder = new FolderInfo(new NodeId(8578), this);
		MapiProperty property = null;

		switch (specialFolderType)
		{
			case 4:
				property = inboxFolder.getProperties().get_Item(919601410L);
				break;
			case 5:
				property = inboxFolder.getProperties().get_Item(919666946L);
				break;
			case 6:
				property = inboxFolder.getProperties().get_Item(920060162L);
				break;
			case 7:
				property = inboxFolder.getProperties().get_Item(919732482L);
				break;
			case 8:
				property = inboxFolder.getProperties().get_Item(919798018L);
				break;
			case 9:
				property = inboxFolder.getProperties().get_Item(919863554L);
				break;
			case 10:
			{
				MapiProperty multiValueProperty = null;
				if ((multiValueProperty = inboxFolder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag())) != null)
				{
					if (multiValueProperty.getMVEntries().size() >= 5)
					{
						return (byte[])ObjectExt.castTo(multiValueProperty.getMVEntries().get_Item(1), byte[].class);
					}
				}
			}
				return null;
			case 11:
			{
				MapiProperty multiValueProperty = null;
				if ((multiValueProperty = inboxFolder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag())) != null)
				{
					if (multiValueProperty.getMVEntries().size() >= 5)
					{
						return (byte[])ObjectExt.castTo(multiValueProperty.getMVEntries().get_Item(4), byte[].class);
					}
				}
			}
				return null;
			case 12:
				return  null;
			default:
				throw new ArgumentOutOfRangeException(zbfa.a(new byte[]{}));
		}

		if (property != null)
		{
			entryIdBytes = property.getData();
		}

		return entryIdBytes;
	}

	/**
	 * Compares 8 bytes read at offset 38 of the entry id (so at least 46 bytes are needed) with
	 * tag 1744044052 of each folder under node 8514, shifted right 16 bits and kept to 48 bits. A
	 * value 0x123456780000 becomes 0x12345678 and matches prefix 0x12345678; a prefix with any of
	 * its top 16 bits set never matches.
	 */
	private FolderInfo findFolderByEntryBytes(byte[] entryIdBytes)
	{
		long prefix = BitConverter.toInt64(entryIdBytes, 38);
		FolderInfo rootFolder = new FolderInfo(new NodeId(8514), this);
		
		for (FolderInfo folderInfo : (Iterable<FolderInfo>) rootFolder.enumerateFolders())
		{
			FolderInfo subfolderInfo = new FolderInfo(folderInfo.getNodeId(), this);

			if (subfolderInfo.getProperties().containsKey(1744044052L))
			{
				long value = subfolderInfo.getProperties().get_Item(1744044052L).getLong() >> 16;
				if (prefix == (value & 0xffffffffffffl))
				{
					return subfolderInfo;
				}
			}
		}

		return null;
	}

	/**
	 * Sorts each record: records without data are skipped, tags in the named range are collected
	 * for later renumbering, tags 3604510 and 3604511 are split into body parts by
	 * writeNamedProperty, and all others are written directly.
	 */
	private void readRecords(IGenericEnumerator records, MapiPropertyCollection namedProperties, MapiPropertyCollection props, MessageStoreWriter writer, StorageNode root)
	{
		while (records.hasNext())
		{
			PropertyEntry entry = (PropertyEntry)records.next();

			if (entry == null || entry.getData() == null)
			{
				continue;
			}

			if (PropertyTagHelper.isNamedPropertyRange(entry.getPropertyTag()))
			{
				namedProperties.add(entry.getPropertyTag(), entry.toMapiProperty());
			}
			else if ((entry.getPropertyTag() == 3604510L) || (entry.getPropertyTag() == 3604511L))
			{
				writeNamedProperty(entry, root, props, writer);
			}
			else
			{
				writer.writeEntry(entry, root, props);
			}
		}
	}

	/**
	 * Writes an embedded message under root in the same way as writeMessage, but without
	 * normalizeProperties or the multi-value path; its recipients and attachments come from the
	 * embedded entry's own sub-offset.
	 */
	private void writeSubMessage(TaggedOffset offset, NodeId entry, MessageStoreWriter writer, StorageNode root)
	{
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();
		MapiPropertyCollection props = new MapiPropertyCollection();

		IGenericEnumerator records = storage.readSubProperties(offset.copy(), entry);
		readRecords(records, namedProperties, props, writer, root);

		writer.writeCollectedProperty(873267203L, BitConverter.getBytesInt64((getVersion() == 0) ? 265849L : 134777L), root, props);

		if (props.get_Item(269025538L) != null)
		{
			writer.writeCollectedProperty(236912651L, BitConverter.getBytesInt64(1), root, props);
		}

		MapiPropertyCollection parsedProps = parseNamedProperties(namedProperties);

		for (Object parsedProperty : parsedProps.getValues())
		{
			MapiNamedProperty namedProperty = (MapiNamedProperty) parsedProperty;

			if (namedProperty.getData() != null)
			{
				writer.writeCollectedProperty(namedProperty.getTag(), namedProperty.getData(), root, props);
			}
		}

		TaggedOffset subWriteOffset = storage.getSubOffset(offset.copy(), entry).copy();

		// Add recipients
		int recipientsCount = writeRecipients(subWriteOffset.copy(), writer, root);

		// Add attachments
		int attachmentsCount = writeAttachments(subWriteOffset.copy(), writer, root);

		MapiMessagePropertyStream propertyStream = new MapiMessagePropertyStream(props);
		MemoryStream cachedHeader = propertyStream.buildPropertyStream(recipientsCount, attachmentsCount);

		// Drop bytes 24..31 of the property stream header
		byte[] messageStreamData = cachedHeader.toArray();
		// A 40-byte stream yields 32 bytes: its bytes 0 to 23 followed by its bytes 32 to 39.
		byte[] trimmedData = new byte[messageStreamData.length - 8];
		ArrayHelper.copy(Array.boxing(messageStreamData), 0, Array.boxing(trimmedData), 0, 24);
		ArrayHelper.copy(Array.boxing(messageStreamData), 32, Array.boxing(trimmedData), 24, messageStreamData.length - 32);

		writer.writeBlob(trimmedData, root);
	}

	/**
	 * Loads the mapping record of node 97, where a record of property type 2, 3 or 4 means the
	 * record after it holds the GUID blob, mapping blob or name blob. Each named property's
	 * mapping entry is read, its GUID resolved, and the property renumbered into this reader's own
	 * tag space. Any runtime failure returns an empty collection, but entries already added to
	 * propertyCache and the advanced propertyIndex stay.
	 */
	private MapiPropertyCollection parseNamedProperties(IGenericDictionary namedProperties)
	{
		try
		{
			MapiPropertyCollection props = new MapiPropertyCollection();

			Guid guid = new Guid();
			IGenericEnumerator records = storage.readProperties(97, true);
			int padding = 0;

			byte[] mappingBlob = null;
			byte[] guidBlob = null;
			byte[] nameListBlob = null;

			// Each blob is carried by the record that follows its marker
			while (records.hasNext())
			{
				PropertyEntry entry = (PropertyEntry)records.next();

				switch (entry.getPropertyType())
				{
					case 2:
					{
						PropertyEntry nextEntry = (PropertyEntry)records.next();
						guidBlob = nextEntry.getData();
						break;
					}
					case 3:
					{
						PropertyEntry nextEntry = (PropertyEntry)records.next();
						mappingBlob = nextEntry.getData();
						break;
					}
					case 4:
					{
						PropertyEntry nextEntry = (PropertyEntry)records.next();
						nameListBlob = nextEntry.getData();
						break;
					}
				}
			}

			if (mappingBlob == null)
			{
				throw new InvalidOperationException(zbfa.a(new byte[]{}));
			}

			if (guidBlob == null)
			{
				throw new InvalidOperationException(zbfa.a(new byte[]{}));
			}

			IGenericList localNameBlobs = new List();
			localNameBlobs.addItem(nameBlob);

			IGenericList localStringBlobs = new List();
			localStringBlobs.addItem(stringBlob);

			int stringBlobLength = (stringBlob == null) ? 0 : stringBlob.length;

			for (Object namedProperty : namedProperties.getValues())
			{
				MapiProperty property = (MapiProperty) namedProperty;

				MapiNamedProperty nameProperty = new MapiNamedProperty();

				int entryOfs;
				
				// The high word of the tag minus 0x8000, times 8, locates the 8-byte mapping
				// entry: tag 0x8003001F gives offset 24. An offset past the blob ends the loop, so
				// the remaining properties are skipped as well.
				if ((entryOfs = (int)((property.getTag() >> 16) - 0x8000) << 3) >= mappingBlob.length)
				{
					break;
				}

				nameProperty.readFrom(mappingBlob, entryOfs);

				// Slots 1 and 2 use a single fixed GUID; slots 3 and up index 16-byte GUIDs in the
				// GUID blob (slot 3 at offset 0, slot 4 at offset 16) and are renumbered to this
				// reader's GUID list, keeping slots consistent across calls for the same message.
				if ((nameProperty.slotIndex == 1) || (nameProperty.slotIndex == 2))
				{
					guid = new Guid(zbfa.a(new byte[]{}));
				}
				else if (nameProperty.slotIndex >= 3)
				{
					int blobOffset = (nameProperty.slotIndex - 3) << 4;

					byte[] guidBytes = new byte[16];

					Array.copy(Array.boxing(guidBlob), blobOffset, Array.boxing(guidBytes), 0, 16);

					guid = new Guid(guidBytes);

					if (!namedPropertyGuids.containsItem(guid.copy()))
					{
						namedPropertyGuids.addItem(guid.copy());
					}

					nameProperty.slotIndex = namedPropertyGuids.indexOfItem(guid.copy()) + 3;
				}

				nameProperty.index = propertyIndex;

				String propertyName;

				// Kind 0 names are numeric and formatted from lid; any other kind treats lid as an
				// offset into the name blob, where a 4-byte length precedes a UTF-16 name.
				if (nameProperty.getKind() == 0)
				{
					propertyName = LongArrayMatcher.format(nameProperty.lid, "");
				}
				else
				{
					if (nameListBlob != null)
					{
						int offset = (int)nameProperty.lid;

						// The offset must leave room for the length field, and the length must fit
						// in the bytes that follow it; either failure throws and empties the
						// result.
						if (offset < 0 || offset > nameListBlob.length - 4)
						{
							throw new InvalidOperationException(zbfa.a(new byte[]{}));
						}

						int length = BitConverter.toInt32(nameListBlob, offset);

						if (length < 0 || length > nameListBlob.length - offset - 4)
						{
							throw new InvalidOperationException(zbfa.a(new byte[]{}));
						}

						// Names are padded to a multiple of 4 bytes: length 10 gives padding 2 and
						// a 12-byte buffer, while length 8 gives no padding.
						padding = (length % 4 > 0) ? 4 - (length % 4) : 0;

						byte[] propertyNameBytes = new byte[length + padding];

						ArrayHelper.copy(Array.boxing(nameListBlob), offset + 4, Array.boxing(propertyNameBytes), 0, length);

						propertyName = EncodingHelper.getUnicode().decodeString(propertyNameBytes, 0, length);

						// lid is rewritten to where this name's record starts in the new string
						// blob, which begins after any string blob kept from earlier calls.
						nameProperty.lid = stringBlobLength;

						byte[] lengthBlob = BitConverter.getBytesInt32(length);

						stringBlobLength += lengthBlob.length;
						localStringBlobs.addItem(lengthBlob);
						stringBlobLength += propertyNameBytes.length;
						localStringBlobs.addItem(propertyNameBytes);
					}
					else
					{
						throw new InvalidOperationException(zbfa.a(new byte[]{}));
					}
				}

				// The new tag comes from makeTag with 0x8000 plus the low 16 bits of propertyIndex
				// and the original data type, kept as an unsigned 32-bit value; index 5 gives a
				// high word of 0x8005.
				long propertyTag = MessageFilters.makeTag(0x8000 + (propertyIndex & 0xffff), property.getDataType()) & 0xffffffffl;

				String ss = MessageFilters.getPropertyName(propertyTag);

				MapiProperty privateProperty = new MapiProperty(ss, propertyTag, 6L, property.getData());

				nameProperty.initialize(guid.copy(), propertyName, privateProperty);
				nameProperty.setMultiValueEntries(property.getMVEntries());
				localNameBlobs.addItem(nameProperty.toBytes());

				props.add(nameProperty.getTag(), nameProperty);

				propertyCache.add(nameProperty.getTag(), nameProperty);

				++propertyIndex;
			}

			// Write blobs

			stringBlob = ByteArrayUtils2.concatIterable(localStringBlobs);
			nameBlob = ByteArrayUtils2.concatIterable(localNameBlobs);

			// Remove last padding

			if (padding != 0)
			{
				byte[] tmpBlob = new byte[stringBlob.length - padding];
				ArrayHelper.copy(Array.boxing(stringBlob), 0, Array.boxing(tmpBlob), 0, tmpBlob.length);
				stringBlob = tmpBlob;
			}

			return props;
		}
		catch (RuntimeException ignored)
		{

		}

		return new MapiPropertyCollection();
	}

	/**
	 * For version 1 with tag 269680898 present, flag tag 236912651 is forced to 1; every message
	 * then gets the version value and goes through normalizeProperties before the MapiMessage is
	 * created.
	 */
	private MapiMessage buildMessage(IGenericEnumerator records)
	{
		MapiPropertyCollection props = readPropertyCollection(records);

		if (getVersion() == 1 && props.containsKey(269680898L))
		{
			if (props.containsKey(236912651L))
			{
				props.get_Item(236912651L).assignLong(1);
			}
			else
			{
				props.add(236912651L, MapiProperty.createMapiPropertyFromLong(236912651L, 1));
			}
		}

		props.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, (getVersion() == 0) ? 265849 : 134777, 0));

		normalizeProperties(props);

		MapiMessage message = MapiMessage.createFromProperties(props, false);

		return message;
	}

	/**
	 * Tags 3604510 and 3604511 are expanded into body properties; every other entry with data is
	 * split into ordinary and named properties, and the named ones are renumbered through
	 * parseNamedProperties before being added.
	 */
	final MapiPropertyCollection readPropertyCollection(IGenericEnumerator records)
	{
		MapiPropertyCollection props = new MapiPropertyCollection();
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();

		while (records.hasNext())
		{
			PropertyEntry entry = (PropertyEntry)records.next();

			String name = MessageFilters.getPropertyName(entry.getPropertyTag());

			switch ((int) entry.getPropertyTag())
			{
				case 3604510:
				case 3604511:
					addBodyProperties(props, entry.getData());
					break;

				default:
					MapiProperty prop = entry.buildMapiProperty(name, 6);

					if (prop != null && prop.getData() != null)
					{
						if (prop.isNamed())
						{
							namedProperties.add(prop.getTag(), prop);
						}
						else
						{
							props.add(prop.getTag(), prop);
						}
					}
					break;
			}
		}

		// Parse named props

		MapiPropertyCollection parsedProps = parseNamedProperties(namedProperties);
		for (Object parsedProperty : parsedProps.getValues())
		{
			MapiNamedProperty namedProperty = (MapiNamedProperty) parsedProperty;

			if (namedProperty.getData() != null)
			{
				props.add(namedProperty.getTag(), namedProperty);
			}
		}

		return props;
	}

	/**
	 * Gathers the root hierarchy's properties, then tries every StandardIpmFolder value and keeps
	 * the entry id strings of the folders that resolve.
	 */
	final IGenericList getEntryIds()
	{
		IGenericList entryIds = new List();
		MapiPropertyCollection folderProperties = new MapiPropertyCollection();

		for (IGenericEnumerator records = getRootHierarchy(); records.hasNext() && records.next() != null; )
		{
			folderProperties.add(((PropertyEntry)records.next()).getPropertyTag(), ((PropertyEntry)records.next()).toMapiProperty());
		}

		for (Object folderType : com.aspose.email.system.Enum.getValues(ObjectExt.typeOf(StandardIpmFolder.class)))
		{
			FolderInfo folder = getSpecialFolder((int) ((Long) folderType).longValue(), folderProperties);

			if (folder != null)
			{
				entryIds.addItem(folder.getEntryIdString());
			}
		}

		return entryIds;
	}

	/**
	 * Properties of data type 13 reference objects: an index 4 node becomes an embedded
	 * MapiMessage with its own attachments and recipients, loaded recursively, and an index 9 node
	 * becomes a MapiObjectProperty over its raw data. The properties are copied to a list first
	 * because set_Item replaces values during the loop.
	 */
	private MapiAttachmentCollection readAttachments(TaggedOffset offset)
	{
		MapiAttachmentCollection attachments = new MapiAttachmentCollection();

		Dictionary attachmentMap = readAttachmentMap(offset.copy(), true);
		
		for (Object item : attachmentMap)
		{
			KeyValuePair mapEntry = (KeyValuePair) item;
			NodeId entry = (NodeId)mapEntry.getKey();
			MapiAttachment attachment = (MapiAttachment)mapEntry.getValue();

			attachments.addMapiAttachment(attachment);

			IGenericList props = new List(attachment.getProperties().getValues());

			for (Object prop : props)
			{
				MapiProperty property = (MapiProperty) prop;

				if (property.getDataType() == 13)
				{
					NodeId objectId = new NodeId(BitConverter.toUInt32(property.getData(), 0));

					TaggedOffset subOffset = storage.getSubOffset(offset.copy(), entry).copy();

					if (objectId.getIndex() == 4)
					{
						MapiMessage message = buildMessage(storage.readSubProperties(subOffset.copy(), objectId));
						TaggedOffset messageOffset = storage.getSubOffset(subOffset.copy(), objectId).copy();

						addAttachmentsFrom(messageOffset.copy(), message);

						addRecipients(messageOffset.copy(), message);

						attachment.getProperties().set_Item(property.getTag(), new MapiObjectProperty(message));
					}
					else if (objectId.getIndex() == 9)
					{

						byte[] value = storage.readObjectData(subOffset.copy());

						if (value != null)
						{
							MapiObjectProperty objProp = createObjectProperty(property.getTag(), value);
							attachment.getProperties().set_Item(property.getTag(), objProp);
						}
					}
				}
			}
		}

		return attachments;
	}

	/**
	 * An empty offset gives an empty map. Each attachment gets its position under tag 237043715
	 * (0, 1, 2 and so on), and when LicenseState.getMode() returns 0 the map stops at 3
	 * attachments.
	 */
	private Dictionary readAttachmentMap(TaggedOffset offset, boolean autocorrect)
	{
		Dictionary dictionary = new Dictionary();

		if (offset.isEmpty())
		{
			return dictionary;
		}

		IGenericEnumerator attachmentsEnumerator = storage.enumerateAttachmentIds(offset.copy());

		while (attachmentsEnumerator.hasNext())
		{
			MapiAttachment attachment = new MapiAttachment();

			NodeId attachmentId = new NodeId(((Long)attachmentsEnumerator.next()).longValue());

			IGenericEnumerator propertiesEnumerator = storage.readSubProperties(offset.copy(), attachmentId);

			MapiPropertyCollection props = readPropertyCollection(propertiesEnumerator);

			for (Object prop : props.getValues())
			{
				attachment.setProperty((MapiProperty) prop);
			}

			attachment.setPropertyValue(237043715L, dictionary.size());

			if (autocorrect)
			{
				AttachmentNormalizer.normalize(attachment, getVersion() == 0);
			}

			dictionary.addItem(attachmentId, attachment);

			if (dictionary.size() == 3 && LicenseState.getMode() == 0)
			{
				break;
			}

		}

		return dictionary;
	}

	/**
	 * The raw data is always kept; when it parses as a compound file, each stream child of the
	 * root becomes a sub-property numbered 0, 1 and so on, and the root class id sets the format.
	 * Non-stream children take no number, and unparsable data gets the unknown format.
	 */
	private static MapiObjectProperty createObjectProperty(long tag, byte[] data)
	{
		MapiObjectProperty objectProperty = new MapiObjectProperty(tag);

		objectProperty.assignData(data);

		CompoundFile compoundFile = null;

		long index = 0;

		try
		{
			compoundFile = new CompoundFile(new MemoryStream(data));
		}
		catch (InvalidOperationException ignored)
		{
		}

		if (compoundFile != null)
		{
			for (String child : (Iterable<String>) compoundFile.getRoot().getKeys())
			{
				MemoryStream stream = (MemoryStream)ObjectExt.asType(compoundFile.getRoot().findChild(child), MemoryStream.class);

				if (stream != null)
				{
					byte[] dataBody = stream.toArray();

					MapiProperty prop = new MapiProperty(child, index, 6L, null);
					prop.assignData(dataBody);

					objectProperty.getProperties().add(index, prop);
					index += 1;
				}
			}

			objectProperty.setOleDocumentFormat(new OleDocumentFormat(compoundFile.getRoot().getClassId().copy()));
		}
		else
		{
			objectProperty.setOleDocumentFormat(OleDocumentFormat.getUnknown());
		}

		return objectProperty;
	}

	private void addAttachments(NodeId entryId, MapiMessage message)
	{
		MapiAttachmentCollection attachments = getAttachments(entryId);

		for (MapiAttachment attachment : attachments)
		{
			message.getAttachments().addMapiAttachment(attachment);
		}
	}

	private void addAttachmentsFrom(TaggedOffset offset, MapiMessage message)
	{
		MapiAttachmentCollection attachments = readAttachments(offset);

		for (MapiAttachment attachment : attachments)
		{
			message.getAttachments().addMapiAttachment(attachment);
		}
	}

	/**
	 * Each attachment gets a child node keyed by its position; a tag 922812429 reference to an
	 * index 4 node is written as an embedded message under a sub-node, after its value is
	 * rewritten with assignMaskedLong. Attachments are read without autocorrection, and the count
	 * is returned for the property stream header.
	 */
	private int writeAttachments(TaggedOffset offset, MessageStoreWriter writer, StorageNode root)
	{
		// Enumerate each attachment
		int attachmentIndex = 0;

		Dictionary attachmentMap = readAttachmentMap(offset.copy(), false);
		for (Object item : attachmentMap)
		{
			KeyValuePair entry = (KeyValuePair) item;

			NodeId entryId = (NodeId)entry.getKey();
			MapiAttachment attachment = (MapiAttachment)entry.getValue();

			StorageNode attachNode = writer.createChild(writer.formatNamedKey(attachmentIndex), root);

			// Write each attachment
			for (Object prop : attachment.getProperties().getValues())
			{
				MapiProperty property = (MapiProperty) prop;

				if (property.getTag() == 922812429L)
				{
					String subKey = zbfa.a(new byte[]{});
					NodeId entryReference = new NodeId(BitConverter.toUInt32(property.getData(), 0));

					if (entryReference.getIndex() == 4)
					{
						StorageNode node = writer.createChild(subKey, attachNode);
						property.assignMaskedLong(4294967295L, 16777216L);
						writeSubMessage(storage.getSubOffset(offset.copy(), entryId).copy(), entryReference, writer, node);
					}
				}
				else
				{
					writer.writeProperty(property.getTag(), property.getData(), attachNode);
				}
			}

			writer.writeBlob(((MemoryStream)attachment.getPropertyStream().getContent()).toArray(), attachNode);
			++attachmentIndex;
		}

		return attachmentIndex != 0 ? attachmentIndex : 0;
	}

	/**
	 * An offset of 0 means no recipients. Entries whose property type, in its low 16 bits, is
	 * 26610 or 26611, and entries without data, are skipped. Each recipient gets a row id of
	 * 2399141888 plus 3 times the count before it, and that count as its row number: 2399141888
	 * and 0 for the first, 2399141891 and 1 for the second.
	 */
	private void addRecipients(TaggedOffset offset, MapiMessage message)
	{
		if (offset.getOffset() == 0)
		{
			return;
		}

		IGenericEnumerator recipientsEnumerator = storage.enumerateRecipientRows(offset);

		// Load each recipient
		while (recipientsEnumerator.hasNext())
		{
			MapiRecipient recipient = new MapiRecipient();
			recipient.codePage = message.getCodePage();

			for (PropertyEntry entry : (Iterable<PropertyEntry>)recipientsEnumerator.next())
			{
				if (((entry.getPropertyType() & 65535) == 26610) || ((entry.getPropertyType() & 65535) == 26611) || entry.getData() == null)
				{
					continue;
				}

				recipient.setProperty(entry.buildMapiProperty(MessageFilters.getPropertyName(entry.getPropertyTag()), 6));
			}

			recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, PropertyTagHelper.toBytes32(message.getRecipients().size() * 3 + 2399141888L)));
			recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, message.getRecipients().size(), 0));

			message.getRecipients().addMapiRecipient(recipient);
		}

		// Recipient types are registered only after all rows are loaded, in recipient order.
		for (MapiRecipient recipient : message.getRecipients())
		{
			message.registerRecipientType(recipient.getRecipientType());
		}
	}

	/**
	 * Writes each recipient row under a child node keyed by its index, with row id 2399141888 plus
	 * index plus 3 and row number index plus 1 (2399141891 and 1 for the first). props is created
	 * once, so every recipient's stream is built from the same collection.
	 */
	private int writeRecipients(TaggedOffset offset, MessageStoreWriter writer, StorageNode root)
	{
		if (offset.getOffset() == 0)
		{
			return 0;
		}

		MapiPropertyCollection props = new MapiPropertyCollection();

		IGenericEnumerator recipientsEnumerator = storage.enumerateRecipientRows(offset);

		// Load each recipient
		int recipientIndex = 0;

		while (recipientsEnumerator.hasNext())
		{
			StorageNode recipientNode = writer.createChild(writer.formatIndexKey(recipientIndex), root);

			for (PropertyEntry entry : (Iterable<PropertyEntry>)recipientsEnumerator.next())
			{
				if (((entry.getPropertyType() & 65535) == 26610) || ((entry.getPropertyType() & 65535) == 26611) || ((PropertyRow)recipientsEnumerator.next()).getData() == null || entry.getData() == null)
				{
					continue;
				}

				writer.writeCollectedProperty(entry.getPropertyTag(), entry.getData(), recipientNode, props);
			}

			writer.writeCollectedProperty(267780354L, PropertyTagHelper.toBytes32(recipientIndex + 3 + 2399141888L), recipientNode, props);
			writer.writeCollectedProperty(805306371L, BitConverter.getBytesInt64(recipientIndex + 1L), recipientNode, props);

			// Save into the stream
			MapiRecipientPropertyStream propertyStream = new MapiRecipientPropertyStream(props);
			writer.writeBlob(((MemoryStream)propertyStream.getContent()).toArray(), recipientNode);

			++recipientIndex;
		}

		return recipientIndex != 0 ? recipientIndex : 0;
	}

	/**
	 * Snapshots the shared named-property state; call it only after the named properties of the
	 * current message have been parsed.
	 */
	private MapiNamedPropertyMappingStorage createNamedPropertyMapping()
	{
		return new MapiNamedPropertyMappingStorage(propertyCache, namedPropertyGuids, nameBlob, stringBlob);
	}

	/**
	 * Tag 269025538 present forces flag 236912651 to 1. Otherwise nothing happens unless
	 * 269680898, 269680670 or 268435486 is present. If either of the first two exists, its decoded
	 * text (269680898 preferred) fills rtfBodyTag and tag 269025538 when missing, with the flag
	 * set to 0 if 269680898 exists and to 1 otherwise. With only 268435486, its decoded text fills
	 * 269025538.
	 */
	private void normalizeProperties(MapiPropertyCollection props)
	{
		if (props.get_Item(269025538L) != null)
		{
			props.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(1)));
		}

		if (props.get_Item(269680898L) == null && props.get_Item(269680670L) == null && props.get_Item(268435486L) == null)
		{
			return;
		}

		// rtfBodyTag is 268435486 for version 1 and 268435487 for any other version.
		long rtfBodyTag = 268435486L + ((getVersion() == 1) ? 0 : 1);

		EncodingHelper encoding = getCodePageEncoding(props);

		if (props.get_Item(269680898L) != null || props.get_Item(269680670L) != null)
		{
			String rtfBody = StringExtensions.EMPTY;

			MapiProperty rtfCompressed = props.get_Item(269680898L);
			MapiProperty rtfUncompressed = props.get_Item(269680670L);

			if (rtfCompressed != null)
			{
				if (rtfCompressed.getData() != null)
				{
					rtfBody = encoding.getString(rtfCompressed.getData());
				}
			}
			else if (rtfUncompressed != null)
			{
				if (rtfUncompressed.getData() != null)
				{
					rtfBody = encoding.getString(rtfUncompressed.getData());
				}
			}

			if (!props.containsKey(rtfBodyTag))
			{
				String plainBody = MimeTextCodec.encodeCompressed(rtfBody, encoding);
				// Version 1 stores the text in the message's code page; other versions store
				// UTF-16.
				byte[] rtfBodyBytes = (getVersion() == 1) ? encoding.getBytes(plainBody) : EncodingHelper.getUnicode().getBytes(plainBody);
				props.add(rtfBodyTag, MapiProperty.createMapiPropertyFromBytes(rtfBodyTag, rtfBodyBytes));
			}
			if (!props.containsKey(269025538L))
			{
				StringPropertyValue tagName = new StringPropertyValue(rtfBody);
				props.add(269025538L, tagName);
				if (!props.containsKey(236912651L))
				{
					byte[] messageFlagsData = BitConverter.getBytesInt64((props.get_Item(269680898L) != null) ? 0 : 1);
					props.add(236912651L, new MapiProperty(236912651L, 6L, messageFlagsData));
					return;
				}
			}
			else if (!props.containsKey(236912651L))
			{
				props.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(0)));
			}
			return;
		}

		if (!props.containsKey(269025538L) && props.containsKey(rtfBodyTag))
		{
			String plainText = encoding.getString(props.get_Item(268435486L).getData());
			String rtfBody = MimeTextCodec.decodeCompressed(plainText);
			byte[] rtfBodyBytes = (getVersion() == 1) ? encoding.getBytes(rtfBody) : EncodingHelper.getUnicode().getBytes(rtfBody);
			StringPropertyValue rtfBodyProperty = new StringPropertyValue(rtfBodyBytes);
			props.add(269025538L, rtfBodyProperty);
		}
	}

	/**
	 * The code page comes from tag 1071513603; the value 50000 defers to tag 1073545219, and only
	 * the direct lookup is guarded by a catch. Anything unresolved falls back to the default
	 * encoding.
	 */
	private static EncodingHelper getCodePageEncoding(MapiPropertyCollection props)
	{
		EncodingHelper enc = null;

		if (props.get_Item(1071513603L) != null)
		{
			long codePage = props.get_Item(1071513603L).getLong();

			if (codePage == 50000)
			{
				if (props.get_Item(1073545219L) != null)
				{
					long htmlCodePage = props.get_Item(1073545219L).getLong();

					enc = CodepageDefaults.getEncodingById((int)htmlCodePage);
				}
			}
			else
			{
				try
				{
					enc = CodepageDefaults.getEncodingById((int)codePage);
				}
				catch (RuntimeException ignored)
				{
				}
			}
		}

		return enc != null ? enc : EncodingHelper.getDefault();
	}

	/**
	 * Checks the id and message, then adds the message's attachments as read from storage.
	 */
	private void writeMessageEntry(long messageId, MapiMessage message)
	{
		if ((messageId & 0xffffffffl) == 0)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		if (message == null)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}));
		}

		addAttachments(new NodeId(messageId), message);
	}

	private int writeEntryAttachments(long messageId, MessageStoreWriter writer)
	{
		if ((messageId & 0xffffffffl) == 0)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		if (writer == null)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}));
		}

		int count = writeAttachments(storage.getAttachmentOffset(new NodeId(messageId)), writer, writer.getRoot());
		return count;
	}

	/**
	 * Checks the id and message, then loads recipients from the message's recipient offset.
	 */
	private void readMessageEntry(long messageId, MapiMessage message)
	{
		if ((messageId & 0xffffffffl) == 0)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		if (message == null)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}));
		}

		// Load recipients
		addRecipients(storage.getRecipientOffset(new NodeId(messageId)), message);
	}

	private int writeEntryRecipients(long messageId, MessageStoreWriter writer)
	{
		if ((messageId & 0xffffffffl) == 0)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}), zbfa.a(new byte[]{}));
		}

		if (writer == null)
		{
			throw new ArgumentException(zbfa.a(new byte[]{}));
		}

		int count = writeRecipients(storage.getRecipientOffset(new NodeId(messageId)), writer, writer.getRoot());
		return count;
	}

	/**
	 * v1 is 1 for version 0 and 0 otherwise, so every tag here shifts by one: 3604510 becomes
	 * 3604511. The unwrapped data is stored, and when its text matches a pattern the matched
	 * prefix goes to tag 3997726+v1 and the remainder to 236781598+v1. Otherwise the whole data
	 * goes to 236781598+v1. Version 0 encodes the parts as UTF-16, other versions with the default
	 * encoding.
	 */
	private void addBodyProperties(MapiPropertyCollection props, byte[] data)
	{
		int v1 = (getVersion() == 0) ? 1 : 0;
		String typeSuffix = IntFormatter.format(v1 + 30, "");

		byte[] propertyData = MessageFilters.unwrapData(data, getVersion());

		if (propertyData == null)
		{
			return;
		}

		// Create property
		props.add(3604510L + v1, new MapiProperty(StringExtensions.concat(new String[]{}), 3604510L + v1, 6L, propertyData));

		// Split the text into header and body parts
		String mimeBody = zbfa.a(new byte[]{});
		String mimeTextBody;

		// Empty text leaves only the raw property, without any header or body split.
		if (StringExtensions.isNullOrEmpty(mimeTextBody = props.get_Item(3604510L + v1).getString()))
		{
			return;
		}

		if (Formatter.isMatch(mimeTextBody, mimeBody))
		{
			RegexMatch m = Formatter.match(mimeTextBody, mimeBody);

			byte[] headerBytes;
			byte[] bodyBytes;

			if (v1 == 1)
			{
				headerBytes = EncodingHelper.getUnicode().getBytes(m.getValue());
				bodyBytes = EncodingHelper.getUnicode().getBytes(StringExtensions.substring(mimeTextBody, m.getValue().length(), mimeTextBody.length() - m.getValue().length()));
			}
			else
			{
				headerBytes = EncodingHelper.getDefault().getBytes(m.getValue());
				bodyBytes = EncodingHelper.getDefault().getBytes(StringExtensions.substring(mimeTextBody, m.getValue().length(), mimeTextBody.length() - m.getValue().length()));
			}

			props.add(3997726L + v1, new MapiProperty(StringExtensions.concat(new String[]{}), 3997726L + v1, 6L, headerBytes));

			props.add(236781598L + v1, new MapiProperty(StringExtensions.concat(new String[]{}), 236781598L + v1, 6L, bodyBytes));
		}
		else
		{
			props.add(236781598L + v1, new MapiProperty(StringExtensions.concat(new String[]{}), 236781598L + v1, 6L, propertyData));
		}
	}

	/**
	 * Mirrors addBodyProperties but writes through the writer; the text is decoded with UTF-16 for
	 * version 0 and the default encoding otherwise, and the same encoding produces the header and
	 * body bytes.
	 */
	private void writeNamedProperty(PropertyEntry entry, StorageNode root, MapiPropertyCollection props, MessageStoreWriter writer)
	{
		int v1 = (getVersion() == 0) ? 1 : 0;

		EncodingHelper enc = (v1 == 1) ? EncodingHelper.getUnicode() : EncodingHelper.getDefault();

		byte[] propData = MessageFilters.unwrapData(entry.getData(), getVersion());

		if (propData == null)
		{
			return;
		}

		// Create property
		writer.writeCollectedProperty(3604510L + v1, propData, root, props);

		String mimeBody = zbfa.a(new byte[]{});
		String headers;

		if (StringExtensions.isNullOrEmpty(headers = enc.getString(propData)))
		{
			return;
		}

		if (Formatter.isMatch(headers, mimeBody))
		{
			RegexMatch m = Formatter.match(headers, mimeBody);

			byte[] headerBytes = enc.getBytes(m.getValue());
			writer.writeCollectedProperty(3997726L + v1, headerBytes, root, props);

			byte[] bodyBytes = enc.getBytes(StringExtensions.substring(headers, m.getValue().length(), headers.length() - m.getValue().length()));
			writer.writeCollectedProperty(236781598L + v1, bodyBytes, root, props);
		}
		else
		{
			writer.writeCollectedProperty(236781598L + v1, propData, root, props);
		}
	}

	/**
	 * Assigns fixed ids to the hierarchy, contents, associated, search, recipient and attachment
	 * tables before any record is written, so every later step refers to these same ids.
	 */
	private void initializeSchema()
	{
		storage.setHierarchyTableId(1549L);
		storage.setContentsTableId(1550L);
		storage.setAssociatedTableId(1551L);
		storage.setSearchTableId(1552L);

		storage.setRecipientTableId(1682L);
		storage.setAttachmentTableId(1649L);

		storage.markFolder((NodeId) null, false);

		storage.applySchema();
	}

	/**
	 * Writes node 8739's folder record with parent 290.
	 */
	private void writeRootProperties()
	{
		MapiPropertyCollection rootProperties = createRootProperties(false);
		storage.writeFolderRecord(rootProperties, 8739L, 290L);
		storage.applySchema();
	}

	/**
	 * Writes a type 2 record at node 32802, then hierarchy, contents and associated entries 1549,
	 * 1550 and 1551 with types 13, 14 and 15.
	 */
	private void writeAttachmentProperties()
	{
		MapiPropertyCollection attachmentProperties = createOutboxProperties(false);
		storage.writeTypedRecord(attachmentProperties, (short)2, 32802L);
		storage.writeTableEntry(1549L, (short)13);
		storage.writeTableEntry(1550L, (short)14);
		storage.writeTableEntry(1551L, (short)15);
		storage.applySchema();
	}

	/**
	 * Same pattern as the previous method, but with different folder properties, written at node
	 * 290.
	 */
	private void writeRecipientProperties()
	{
		MapiPropertyCollection recipientProperties = createSentProperties(false);
		storage.writeTypedRecord(recipientProperties, (short)2, 290L);
		storage.writeTableEntry(1549L, (short)13);
		storage.writeTableEntry(1550L, (short)14);
		storage.writeTableEntry(1551L, (short)15);
		storage.applySchema();
	}

	/**
	 * Same pattern, but the hierarchy entry lists one child built with ids.
	 */
	private void writeMessageProperties()
	{
		MapiPropertyCollection messageProperties = createInboxProperties(false);
		storage.writeTypedRecord(messageProperties, (short)2, 290L);
		List children = new List();
		children.addItem(createOutboxProperties(true));
		storage.writeTableEntries(1549L, (short)13, children);
		storage.writeTableEntry(1550L, (short)14);
		storage.writeTableEntry(1551L, (short)15);
		storage.applySchema();
	}

	/**
	 * Writes node 290 as its own parent, then hierarchy rows listing three child folders with
	 * their ids, and single rows for the two other tables.
	 */
	private void writeSpecialFolders()
	{
		MapiPropertyCollection messageProperties = MessageFilters.createFolderProperties(StringExtensions.EMPTY, true, null);
		storage.writeFolderRecord(messageProperties, 290L, 290L);
		IGenericList children = new List();
		children.addItem(createInboxProperties(true));
		children.addItem(createSentProperties(true));
		children.addItem(createRootProperties(true));
		storage.writeHierarchyRows(1549L, 301L, children);
		storage.writeHierarchyRow(1550L, 302L);
		storage.writeHierarchyRow(1551L, 303L);
		storage.applySchema();
	}

	/**
	 * With includeIds, tag 1743912963 gets a fixed node and tag 1743978499 gets the low 32 bits of
	 * the storage's current id. This method and the next three differ only in folder properties,
	 * the second createFolderProperties flag, and the fixed node (32802, 32866, 32834 or 8739).
	 */
	private MapiPropertyCollection createInboxProperties(boolean includeIds)
	{
		MapiPropertyCollection messageProperties = MessageFilters.createFolderProperties(zbfa.a(new byte[]{}), true, null);
		if (includeIds)
		{
			messageProperties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
			messageProperties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, storage.getCurrentId() & 0xffffffffl));
		}
		return messageProperties;
	}

	private MapiPropertyCollection createOutboxProperties(boolean includeIds)
	{
		MapiPropertyCollection messageProperties = MessageFilters.createFolderProperties(zbfa.a(new byte[]{}), false, null);
		if (includeIds)
		{
			messageProperties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
			messageProperties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, storage.getCurrentId() & 0xffffffffl));
		}
		return messageProperties;
	}

	private MapiPropertyCollection createSentProperties(boolean includeIds)
	{
		MapiPropertyCollection messageProperties = MessageFilters.createFolderProperties(zbfa.a(new byte[]{}), false, null);
		if (includeIds)
		{
			messageProperties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
			messageProperties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, storage.getCurrentId() & 0xffffffffl));
		}
		return messageProperties;
	}

	private MapiPropertyCollection createRootProperties(boolean includeIds)
	{
		MapiPropertyCollection messageProperties = MessageFilters.createFolderProperties(zbfa.a(new byte[]{}), false, null);
		if (includeIds)
		{
			messageProperties.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
			messageProperties.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, storage.getCurrentId() & 0xffffffffl));
		}
		return messageProperties;
	}

	private void initializeTables()
	{
		storage.createHierarchyTables();

		storage.useGeneratedIds();

		storage.applySchema();
	}

	/**
	 * A fresh random GUID identifies the store and serves as the key that encodes the entry ids of
	 * nodes 32802, 32866 and 32834; the record is written at node 33 with parent 0.
	 */
	private void writeStoreProperties()
	{
		MapiPropertyCollection props = new MapiPropertyCollection();

		byte[] guidBytes = Guid.newGuid().toByteArray();
		props.add(267976962L, new MapiProperty(267976962L, guidBytes));

		byte[] displayName = EncodingHelper.getUnicode().getBytes(zbfa.a(new byte[]{}));
		props.add(805371935L, new MapiProperty(805371935L, displayName));

		byte[] entryId1 = MessageFilters.toEntryIdBytes(new NodeId(32802), guidBytes);
		props.add(903872770L, new MapiProperty(903872770L, entryId1));

		byte[] entryId2 = MessageFilters.toEntryIdBytes(new NodeId(32866), guidBytes);
		props.add(904069378L, new MapiProperty(904069378L, entryId2));

		byte[] entryId3 = MessageFilters.toEntryIdBytes(new NodeId(32834), guidBytes);
		props.add(904331522L, new MapiProperty(904331522L, entryId3));

		props.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0));

		storage.writeFolderRecord(props, 33L, 0L);

		storage.applySchema();
	}

	private void writeCodePageInfo()
	{
		// The code page table writes its initial contents into the storage, which applySchema then
		// makes part of the schema.
		CodePageTable codePages = new CodePageTable(storage);
		codePages.initialize();

		storage.applySchema();
	}
}
