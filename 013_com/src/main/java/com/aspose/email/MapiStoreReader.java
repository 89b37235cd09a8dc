/*
 * Reads and edits a message store through a MapiPropertyStore session: it lists folders and
 * messages, rebuilds MapiMessage objects with their recipients and attachments, writes single
 * messages as compound files, and passes folder and message edits on to the session. Every path
 * that meets named properties sends them through buildNamedProperties. That method renumbers them
 * into the shared fields guidList, propertyCollection, namedPropertyIds and stringBlob, which
 * buildNamedPropertyMapping then packages, so resetState must run before each message is read or
 * saved. The creating constructor lays out a new store through init methods called in a fixed
 * order, each ending in a flush. Enumerations are lazy, with one item per hasNext call.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.core.CharUtil;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.b.GuidGenerator;
import com.aspose.email.internal.core.LongFormatter;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.interop.TypeHelper;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.regex.PatternMatch;
import com.aspose.email.internal.regex.PatternMatcher;
import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.xml.ContactEncoder;
import com.aspose.email.internal.xml.FolderNode;
import com.aspose.email.internal.xml.XmlStreamWriter;
import com.aspose.email.system.Array;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericCollection;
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
import com.aspose.email.system.exceptions.NotSupportedException;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * The named-property mapping state lives on the instance, so reading or saving two messages
 * interleaved on one instance would mix their mappings. The message read and save entry points
 * each call resetState before touching entries.
 */
class MapiStoreReader implements IDisposable
{
	/**
	 * GUIDs met while renumbering named properties, in first-seen order. A mapped property with a
	 * table GUID gets an index equal to its position here plus 3; source indexes 1 and 2 bypass
	 * this list.
	 */
	private final IGenericList<GuidGenerator> guidList = new List<GuidGenerator>();
	/**
	 * Next free named-property slot. Mapped property n receives id 32768 + n (0x8000 + n), so the
	 * first property of a message only gets 0x8000 when resetState has zeroed this counter
	 * beforehand.
	 */
	private int nextPropertyId;
	/**
	 * Raw entries of every property mapped since the last resetState, in slot order. It is null
	 * until the first buildNamedProperties call, and each later call appends its new entries after
	 * the existing bytes.
	 */
	private byte[] namedPropertyIds;
	/**
	 * Names of mapped string-named properties, each stored as a 4-byte length followed by Unicode
	 * bytes padded to a multiple of 4. The value field of each rewritten entry holds an offset
	 * into this array.
	 */
	private byte[] stringBlob;
	/**
	 * Mapped named properties keyed by their new tag. readMessage attaches a mapping only when
	 * this holds at least one property.
	 */
	private final MapiPropertyCollection propertyCollection = new MapiPropertyCollection();
	/**
	 * Store part of every entry id that this class builds with buildHeader. EntryIdEnumerator
	 * copies the reference when it is created, so a later setStoreEntryId does not reach an
	 * enumerator that already exists.
	 */
	private byte[] storeEntryId;
	IGenericDictionary<String, Integer> folderIndex = null;
	/**
	 * The session that every read and write goes through. dispose sets it to null, so any method
	 * that uses it fails afterwards.
	 */
	MapiPropertyStore reader;

	/**
	 * Opens an existing store. Only the session is created, no init step runs, and keepStreams is
	 * stored unchanged as the loaded flag.
	 */
	MapiStoreReader(Stream source, boolean keepStreams, boolean dataFix, TraversalExceptionsCallback filter)
	{
		reader = new MapiPropertyStore(source, dataFix, filter);
		m_loaded = keepStreams;
	}

	final void writeValue(Object value)
	{
		getSession().writeValue(value);
	}

	/**
	 * Returns the session's record count. The listing methods compare this value with 1 and 0 when
	 * they reach their 50-item or 3-item checkpoint.
	 */
	final int getStreamFlags()
	{
		return reader.getRecordCount();
	}

	/**
	 * Creates a new store in storeStream. Tags and root come first, then the store node, store
	 * metadata, named properties and node 290. The session then prepares its folder and message
	 * tables, and only after that are the remaining folder nodes stored. Each step flushes before
	 * the next begins, and the session's own resetState runs last, before the instance reports
	 * itself loaded.
	 */
	MapiStoreReader(Stream storeStream, int blockSize, boolean keepStreams)
	{
		reader = new MapiPropertyStore(storeStream, blockSize, keepStreams);
		initStoreStructure();
		initStore();
		initStoreMetadata();
		initNamedProperties();
		initSpecialFolders();
		reader.prepareFolders();
		reader.prepareMessages();
		initFolderTree();
		initInboxFolder();
		initRootFolder();
		initMessageTemplates();
		reader.resetState();
		m_loaded = true;
	}

	final int getItemCount()
	{
		return reader.getItemCount();
	}

	final int getCodeMode()
	{
		return reader.getCodeMode();
	}

	/**
	 * True once the creating constructor finishes; when an existing store is opened, it holds
	 * whatever keepStreams was.
	 */
	private final boolean m_loaded;
	final boolean isLoaded()
	{
		return m_loaded;
	}

	final byte[] getStoreEntryId()
	{
		return storeEntryId;
	}

	final void setStoreEntryId(byte[] value)
	{
		storeEntryId = value;
	}

	final long getStoreOffset()
	{
		return reader.getStoreOffset();
	}

	final MapiPropertyStore getSession()
	{
		return reader;
	}

	final CallbackDispatcher getFilter()
	{
		return reader.getCallbackDispatcher();
	}

	final int getTraversalDepth()
	{
		return getSession().getTraversalDepth();
	}

	/**
	 * Reads the attachments below the message cursor of the given key, building embedded messages
	 * and object attachments through readAttachmentCollection.
	 */
	final MapiAttachmentCollection readAttachments(PackedKey parentFolderId)
	{
		return readAttachmentCollection(reader.getMessageCursor(parentFolderId));
	}

	final MapiRecipientCollection readRecipients(PackedKey messageId)
	{
		return readRecipientCollection(reader.getMessageCursor(messageId).copy().copy());
	}

	/**
	 * Opens the entries of node 33, the store node that initStoreMetadata and saveStoreProperties
	 * write. With no traversal callback installed, a failure disposes this reader and is rethrown
	 * wrapped. With a callback, the original exception passes through unchanged and the reader
	 * stays open.
	 */
	final IGenericEnumerator<PropertyEntry> enumerateFolders2()
	{
		try
		{
			return reader.openEntries(33L, true);
		}
		catch (InvalidOperationException ex)
		{
			if (getFilter() == null)
			{
				closeResources();
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
			}
			else
			{
				throw ex;
			}
		}
		catch (ArgumentException ex2)
		{
			if (getFilter() == null)
			{
				closeResources();
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex2);
			}
			else
			{
				throw ex2;
			}
		}
	}

	/**
	 * Clears the per-message named-property state. Without this step, the slot numbers, the string
	 * stream and the GUID list of the previous message would carry over into the next mapping.
	 */
	private void resetState()
	{
		nextPropertyId = 0;
		propertyCollection.clear();
		guidList.clear();
		namedPropertyIds = null;
		stringBlob = null;
	}

	/**
	 * Builds a complete message. loadMessage resets the mapping state and reads the properties,
	 * then recipients and attachments are added. Attachment properties pass through the same
	 * mapping state, so the mapping attached here covers the message and its attachments together.
	 * Argument and state failures come back as InvalidOperationException.
	 */
	final MapiMessage readMessage(long key)
	{
		MapiMessage msg = loadMessage(key);
		msg.setLoadContext(getSession().getLoadContext());
		try
		{
			addMessageRecipients(key, msg);
			addMessageAttachments(key, msg);
			if (propertyCollection.size() != 0)
			{
				msg.setNamedPropertyMapping(buildNamedPropertyMapping());
			}
			return msg;
		}
		catch (ArgumentException aex)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), aex);
		}
		catch (InvalidOperationException ioex)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ioex);
		}
	}

	/**
	 * Keys whose low 32 bits are zero are rejected: 0x100000000L fails, while 0x100000021L passes.
	 * The mapping state is reset before any entry is read.
	 */
	final MapiMessage loadMessage(long key)
	{
		if ((key & 0xffffffffL) == 0L)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}

		resetState();
		try
		{
			IGenericEnumerator<PropertyEntry> entryEnum = reader.openEntries(key, true);
			return buildMessage(entryEnum);
		}
		catch (ArgumentException aex)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), aex);
		}
		catch (InvalidOperationException ioex)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ioex);
		}
	}

	/**
	 * tryOpenFolder reports its lookup result through a one-element array. A null return means no
	 * node was found for id.
	 */
	final FolderInfo getFolder(long id)
	{
		PropertyLookup.Result[] result = new PropertyLookup.Result[1];
		if (!reader.tryOpenFolder(id, true, result))
		{
			return null;
		}
		else
		{
			return new FolderInfo((new PackedKey(id)), this, result[0]);
		}
	}

	/**
	 * Writes one message as a compound file and reports problems through the result instead of
	 * throwing. Status 2 means the node could not be opened, and status 1 means the lookup
	 * returned errors. The order is fixed: message and named properties first, then the recipient
	 * and attachment storages, whose counts go into the root property stream, then the
	 * named-property mapping streams, and finally finish.
	 */
	final SaveResult saveMessage(long messageId, Stream output)
	{
		MapiPropertyCollection mapiProperties = new MapiPropertyCollection();
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();
		CompoundFileWriter namedWriter = new CompoundFileWriter(output);
		resetState();
		SaveResult messageResult = new SaveResult();
		PropertyLookup.Result[] msgResult = new PropertyLookup.Result[1];
		if (!reader.tryOpenFolder(messageId, true, msgResult))
		{
			// A missing node still produces output. Recipients, attachments and a root stream
			// without message properties are written below it.
			messageResult.setStatus(2);
		}
		else
		{
			// The argument roles are swapped relative to the parameter names. Private-tag entries
			// collect in namedProperties for renumbering, while every other property is written to
			// the root storage at once and recorded in mapiProperties.
			collectMessageProperties(msgResult[0], namedProperties, mapiProperties, namedWriter, namedWriter.getRoot());
			// Lookup errors do not stop the save. They are copied into the result, which is then
			// marked with status 1.
			if (msgResult[0].getErrors() != null && msgResult[0].getErrors().size() > 0)
			{
				messageResult.addErrors(msgResult[0].getErrors());
				messageResult.setStatus(1);
			}
			writeSpecialProperties(namedWriter, mapiProperties);
			// Private-tag properties are renumbered into fresh named slots before they are
			// written.
			for (MapiNamedProperty npe : (IGenericCollection<MapiNamedProperty>) (IGenericCollection) buildNamedProperties((IGenericDictionary) namedProperties).get_Values())
			{
				// These three data types go to writeMultiValueProperty. Any other type is written
				// only when it has data.
				if (npe.getDataType() == 4354 || npe.getDataType() == 4127 || npe.getDataType() == 4126)
				{
					namedWriter.writeMultiValueProperty(npe, namedWriter.getRoot(), mapiProperties);
				}
				else
				{
					if (npe.getData() != null)
					{
						namedWriter.addPropertyAndWrite(npe.getTag(), npe.getData(), namedWriter.getRoot(), mapiProperties);
					}
				}
			}
		}
		// Recipient storages are written before the root stream because their count goes into that
		// stream's header.
		int recipientCount = writeRecipientsFor(messageId, namedWriter);
		// When the callback reports an abort, invokeWithData receives the message key and the save
		// still carries on.
		if (getFilter() != null && getFilter().isAborted())
		{
			getFilter().invokeWithData(new PackedKey(messageId));
		}
		int attachmentCount = writeAttachments(messageId, namedWriter, namedWriter.getRoot(), messageResult);
		if (getFilter() != null && getFilter().isAborted())
		{
			getFilter().invokeWithData(new PackedKey(messageId));
		}
		// Built last, once both counts are known. By this point mapiProperties holds every
		// property that was written to the root storage.
		namedWriter.writeRootStream(new MapiMessagePropertyStream(mapiProperties).buildStream(recipientCount, attachmentCount).toArray(), namedWriter.getRoot());
		// The named-property mapping streams follow, built from the state that
		// buildNamedProperties left for this message.
		namedWriter.beginNamedProperties();
		Iterator iterator = buildNamedPropertyMapping().getProperties().getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				MapiProperty prop = (MapiProperty) iterator.next();
				if (prop.getData() != null)
				{
					namedWriter.writeProperty(prop, CompoundFileWriter.namedPropertiesName);
				}
			}
		}
		finally
		{
			// The iterator is released only when it implements IDisposable.
			if (TypeHelper.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
		namedWriter.finish();
		return messageResult;
	}

	/**
	 * Writes a message like saveMessage but fails by exception instead of by status.
	 * InvalidOperationException passes through, ArgumentException is wrapped, and other runtime
	 * errors are rethrown as they are. Attachments are written from the message cursor without
	 * per-attachment results, and usage is reported only after a complete write.
	 */
	final void writeMessage(long messageId, Stream writer)
	{
		try
		{
			if ((messageId & 0xffffffffL) == 0L)
			{
				throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
			}

			MapiPropertyCollection mapiProperties = new MapiPropertyCollection();
			MapiPropertyCollection namedProperties = new MapiPropertyCollection();
			CompoundFileWriter namedWriter = new CompoundFileWriter(writer);
			resetState();
			// Same argument roles as in saveMessage: private-tag entries collect in
			// namedProperties, and everything written lands in mapiProperties.
			collectMessageProperties(reader.openEntries(messageId, true), namedProperties, mapiProperties, namedWriter, namedWriter.getRoot());
			writeSpecialProperties(namedWriter, mapiProperties);
			Iterator iterator = buildNamedProperties((IGenericDictionary) namedProperties).getValues().iterator();
			while (iterator.hasNext())
			{
				MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) iterator.next();
				if (prop.getDataType() == 4354 || prop.getDataType() == 4127 || prop.getDataType() == 4126)
				{
					namedWriter.writeMultiValueProperty(prop, namedWriter.getRoot(), mapiProperties);
				}
				else
				{
					if (prop.getData() != null)
					{
						namedWriter.addPropertyAndWrite(prop.getTag(), prop.getData(), namedWriter.getRoot(), mapiProperties);
					}
				}
			}
			int recipientCount = writeRecipientsFor(messageId, namedWriter);
			int attachmentCount = writeAttachments(messageId, namedWriter);
			namedWriter.writeRootStream(new MapiMessagePropertyStream(mapiProperties).buildStream(recipientCount, attachmentCount).toArray(), namedWriter.getRoot());
			namedWriter.beginNamedProperties();
			for (MapiProperty prop : (IGenericCollection<MapiProperty>) buildNamedPropertyMapping().getProperties().getValues())
			{
				if (prop.getData() != null)
				{
					namedWriter.writeProperty(prop, CompoundFileWriter.namedPropertiesName);
				}
			}
			namedWriter.finish();
		}
		catch (RuntimeException ex)
		{
			if (ex instanceof InvalidOperationException)
			{
				throw (InvalidOperationException)ex;
			}
			else if (ex instanceof ArgumentException)
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
			}
			else
			{
				throw ex;
			}
		}
		if (MeteringPolicy.isMeteringEnabled())
		{
			Metered.reportUsage();
		}
	}

	/**
	 * Writes tag 873267203 on every call, as an 8-byte value picked by code mode: 265849 for mode
	 * 0 and 134777 otherwise. If 269025538 is already present, 236912651 is written as 1.
	 * Otherwise fixupSubjectProperties may derive 269025538 from the body properties, and the
	 * value is written whenever the derivation produced one.
	 */
	private void writeSpecialProperties(CompoundFileWriter namedWriter, MapiPropertyCollection mapiProperties)
	{
		namedWriter.writeTaggedStream(873267203L, BitConverter.getBytesInt64(getCodeMode() == 0 ? 265849L : 134777L), namedWriter.getRoot(), mapiProperties);
		if (mapiProperties.get_Item(269025538L) != null)
		{
			namedWriter.writeTaggedStream(236912651L, BitConverter.getBytesInt64(1L), namedWriter.getRoot(), mapiProperties);
		}
		else
		{
			fixupSubjectProperties(mapiProperties);
			MapiProperty prop = mapiProperties.get_Item(269025538L);
			if (prop != null)
			{
				namedWriter.writePropertyValue(269025538L, prop.getData(), namedWriter.getRoot());
			}
		}
	}

	/**
	 * A lookup failure is replaced by a new InvalidOperationException that does not carry the
	 * original exception as its cause.
	 */
	final IGenericEnumerator<PropertyEntry> openMessageProperties(PackedKey messageId)
	{
		try
		{
			return reader.openEntries(messageId.getPacked(), true);
		}
		catch (InvalidOperationException ex)
		{
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * How the folder is resolved depends on the session's item count. With 0, the id comes from
	 * the store properties or from node 290, and an ArgumentNullExceptionEx whose data entry holds
	 * one particular value yields null instead of an error. With 1, folders 0 to 3 map to fixed
	 * nodes, and other folders are found through entry ids kept on node 8578. Any other count
	 * yields null.
	 */
	final FolderInfo getSpecialFolder(int folder, MapiPropertyCollection storeProps)
	{
		if (getItemCount() == 0)
		{
			PackedKey folderId = getSpecialFolderId(folder, storeProps);
			try
			{
				return folderId == null ? null : new FolderInfo(folderId, this, false);
			}
			catch (RuntimeException ex)
			{
				if (ex instanceof ArgumentNullExceptionEx)
				{
					Object val = ((ArgumentNullExceptionEx)ex).getData().get_Item(ResourceStringDecoder.decode(new byte[]{}));
					if (val != null && ResourceStringDecoder.decode(new byte[]{}).equals(val.toString()))
					{
						return null;
					}
				}
				throw ex;
			}
		}
		if (getItemCount() == 1)
		{
			long inboxNodeId = 8546L;
			long outboxNodeId = 8610L;
			long sentNodeId = 8642L;
			switch (folder)
			{
				case 0:
					return new FolderInfo(new PackedKey(8578L), this);
				case 1:
					return new FolderInfo(new PackedKey(8546L), this);
				case 2:
					return new FolderInfo(new PackedKey(8610L), this);
				case 3:
					return new FolderInfo(new PackedKey(8642L), this);
				default:
				{
					byte[] spfld = getSpecialFolderEntryId(folder);
					return spfld != null ? findFolderByEntryId(spfld) : null;
				}
			}
		}
		return null;
	}

	/**
	 * Collects the whole lazy enumeration into one collection. Either failure disposes this reader
	 * before throwing, so the reader cannot be used afterwards.
	 */
	final FolderInfoCollection getSubFolders(PackedKey folderId, MailQuery query, int kind)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		FolderInfoCollection folders = new FolderInfoCollection();
		try
		{
			Iterator iterator = enumerateSubFolders(folderId, query, kind).iterator();
			while (iterator.hasNext())
			{
				folders.addItem((FolderInfo) iterator.next());
			}
			return folders;
		}
		catch (InvalidOperationException ex)
		{
			dispose();
			throw ex;
		}
		catch (ArgumentException ex)
		{
			dispose();
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
		}
	}

	final MessageInfoCollection getMessages(PackedKey folderId, int kind)
	{
		return getMessages(folderId, 0, -1, null, kind);
	}

	/**
	 * Bit 1 of kind selects the ordinary contents and bit 2 the second kind. Both sets go into one
	 * collection, in that order.
	 */
	final MessageInfoCollection getMessages(PackedKey folderId, int startIndex, int count, MailQuery query, int kind)
	{
		MessageInfoCollection messages = new MessageInfoCollection();
		try
		{
			if ((kind & 1) == 1)
			{
				if (query != null && !StringHelper.isNullOrEmpty(query.getQuery()))
				{
					// With a query, paging cannot be handed to the session because only matching
					// messages count, so index numbers matches rather than stored items. For
					// example, startIndex 2 and count 3 return matches 3 to 5. A count of -1 never
					// equals the size, so every match from startIndex onward is returned.
					int index = -1;
					Iterator iterator = enumerateMessages(folderId, 0, -1, query, 1).iterator();
					while (true)
					{
						if (!iterator.hasNext())
						{
							break;
						}
						MessageInfo info = (MessageInfo) iterator.next();
						if (++index < startIndex)
						{
							continue;
						}
						messages.addItem(info);
						if (messages.size() == count)
						{
							break;
						}
					}
				}
				else
				{
					Iterator iterator = enumerateMessages(folderId, startIndex, count, query, 1).iterator();
					while (iterator.hasNext())
					{
						messages.addItem((MessageInfo) iterator.next());
					}
				}
			}
			// Items of kind 2 are read only for folders whose key has low bits 2. They are read
			// with the same startIndex and count, so the combined total can exceed count.
			if ((kind & 2) == 2 && folderId.getLowBits() == 2)
			{
				Iterator iterator = enumerateMessages(folderId, startIndex, count, query, 2).iterator();
				while (iterator.hasNext())
				{
					messages.addItem((MessageInfo) iterator.next());
				}
			}
			return messages;
		}
		catch (FileCorruptedException ex)
		{
			throw ex;
		}
		catch (InvalidOperationException ex)
		{
			closeResources();
			throw ex;
		}
		catch (ArgumentException ex)
		{
			dispose();
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ex);
		}
	}

	/**
	 * Builds info for each message key, and a message whose entries fail is skipped silently. The
	 * check runs once, when exactly 50 items are collected: the loop stops there if getStreamFlags
	 * is 1, or if it is 0 and checkLicenseStatus returns 0. Otherwise the loop never checks again.
	 */
	final MessageInfoCollection getMessageInfos(PackedKey folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		MessageInfoCollection messages = new MessageInfoCollection();
		for (PackedKey messageKey : reader.listMessageKeys(folderId))
		{
			MessageInfo info;
			try
			{
				IGenericEnumerator entries = reader.openEntries(messageKey.getPacked(), true);
				info = new MessageInfo(entries, messageKey, folderId, storeEntryId, reader.getItemCount());
			}
			catch (RuntimeException ex)
			{
				continue;
			}
			messages.addItem(info);
			if (messages.size() != 50)
			{
				continue;
			}
			int num = getStreamFlags();
			if (num == 1 || num == 0 && LicenseVerifier.checkLicenseStatus() == 0)
			{
				break;
			}
		}
		return messages;
	}

	/**
	 * Each entry id is buildHeader(key, storeEntryId) turned into a string, with the same one-time
	 * check at 50 items that getMessageInfos uses.
	 */
	final IGenericList<String> getMessageEntryIds(PackedKey folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		IGenericList entryIds = new List<>();
		Iterator iterator = reader.listMessageKeys(folderId).iterator();
		while (iterator.hasNext())
		{
			entryIds.addItem(ByteStringConverter.fromBytes(MapiPropertyHelper.buildHeader((PackedKey) iterator.next(), getStoreEntryId())));
			if (entryIds.size() != 50)
			{
				continue;
			}
			int num = getStreamFlags();
			if (num == 1 || num == 0 && LicenseVerifier.checkLicenseStatus() == 0)
			{
				break;
			}
		}
		return entryIds;
	}

	/**
	 * Reads the message of each recoverable item once. A key is marked seen only after its read
	 * succeeds, so a later item with the same key retries a read that failed. finishRecovery runs
	 * only when the loop ends without an escaping exception.
	 */
	final IGenericList<RestoredItemEntry> getRestoredItems()
	{
		List items = new List<>();
		Iterable recoverable = reader.listRecoverableItems();
		IGenericList seenKeys = new List<>();
		for (RecoverableItem item : (Iterable<RecoverableItem>) recoverable)
		{
			if (seenKeys.containsItem(item.getMessageKey().getPacked()))
			{
				continue;
			}
			MapiMessage message;
			try
			{
				message = readMessage(item.getMessageKey().getPacked());
				seenKeys.addItem(item.getMessageKey().getPacked());
			}
			catch (RuntimeException ex)
			{
				continue;
			}
			items.addItem(new RestoredItemEntry(message, MapiPropertyHelper.buildRestoredEntryId(item.getKey(), storeEntryId)));
		}
		reader.finishRecovery();
		return items;
	}

	/**
	 * Does the same work as getRestoredItems, eagerly. The returned list is complete before the
	 * caller starts iterating.
	 */
	final IGenericEnumerable<RestoredItemEntry> enumerateRestoredItems()
	{
		List items = new List<>();
		Iterable recoverable = reader.listRecoverableItems();
		IGenericList seenKeys = new List<>();
		for (RecoverableItem item : (Iterable<RecoverableItem>) recoverable)
		{
			if (seenKeys.containsItem(item.getMessageKey().getPacked()))
			{
				continue;
			}
			MapiMessage message;
			try
			{
				message = readMessage(item.getMessageKey().getPacked());
				seenKeys.addItem(item.getMessageKey().getPacked());
			}
			catch (RuntimeException ex)
			{
				continue;
			}
			items.add(new RestoredItemEntry(message, MapiPropertyHelper.buildRestoredEntryId(item.getKey(), storeEntryId)));
		}
		reader.finishRecovery();
		return items;
	}

	/**
	 * Works like getMessageEntryIds, but over the subfolder keys of the folder.
	 */
	final IGenericList<String> getSubFolderEntryIds(PackedKey folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		IGenericList entryIds = new List<>();
		Iterator iterator = reader.listSubFolderKeys(folderId).iterator();
		while (iterator.hasNext())
		{
			entryIds.addItem(ByteStringConverter.fromBytes(MapiPropertyHelper.buildHeader((PackedKey) iterator.next(), getStoreEntryId())));
			if (entryIds.size() != 50)
			{
				continue;
			}
			int num = getStreamFlags();
			if (num == 1 || num == 0 && LicenseVerifier.checkLicenseStatus() == 0)
			{
				break;
			}
		}
		return entryIds;
	}

	/**
	 * Scans the node's entries linearly and returns the first entry whose tag matches, wrapped in
	 * a new property. It returns null when no entry matches.
	 */
	final MapiProperty findProperty(long nodeId, long tag)
	{
		IGenericEnumerator entries = getSession().openEntries(nodeId, false);
		while (entries.hasNext())
		{
			PropertyEntry entry = (PropertyEntry) entries.next();
			if (entry != null && tag == entry.getTag())
			{
				return new MapiProperty(tag, entry.getValue());
			}
		}
		return null;
	}

	/**
	 * Builds a path by walking up the parents recursively and prefixing each parent's name through
	 * a format string. The walk stops without adding anything at node 32802 when the item count is
	 * 0, or when a node is its own parent.
	 */
	final String getFolderPath(PackedKey folderId, String path)
	{
		if (reader.getItemCount() == 0 && (folderId.getPacked() & 0xffffffffL) == 32802L)
		{
			return path;
		}
		PackedKey parentId = reader.getParentKey(folderId.getPacked());
		if (parentId != null)
		{
			if (folderId.getPacked() == parentId.getPacked())
			{
				return path;
			}
			if (parentId.getLowBits() == 2)
			{
				// The name tag depends on code mode. A missing name becomes an empty-valued
				// property, so the recursion still continues.
				long nameTag = getCodeMode() == 0 ? 805371935L : 805371934L;
				MapiProperty property = findProperty(parentId.getPacked(), nameTag);
				if (property == null)
				{
					property = new MapiProperty(nameTag);
				}
				return getFolderPath(parentId,
						StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{property.getString(), path}));
			}
		}
		// Reached when the parent is missing or the parent key's low bits are not 2.
		throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
	}

	/**
	 * Walks up the parent chain. A node that is its own parent ends the walk with false, and a
	 * parent equal to ancestorId ends it with true.
	 */
	final boolean isAncestorOf(PackedKey ancestorId, PackedKey folderId)
	{
		PackedKey parentId = reader.getParentKey(folderId.getPacked());
		if (parentId.getPacked() == folderId.getPacked())
		{
			return false;
		}
		if (ancestorId.getPacked() == parentId.getPacked())
		{
			return true;
		}
		return isAncestorOf(ancestorId, new FolderInfo(parentId, this).getNodeId());
	}

	final PackedKey getParent(long nodeId)
	{
		return reader.getParentKey(nodeId);
	}

	/**
	 * The abort check happens before any folder is read. The callback receives the folder id, and
	 * an enumerator is still returned.
	 */
	final IGenericEnumerable<FolderInfo> enumerateSubFolders(PackedKey folderId, MailQuery query, int kind)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		IGenericEnumerator entries = reader.openSubFolders(folderId, kind);
		if (getFilter() != null && getFilter().isAborted())
		{
			getFilter().invokeWithData(folderId);
		}
		// Filtering and the building of each FolderInfo happen lazily inside
		// FilteredFolderInfoEnumerator.
		return new FilteredFolderInfoEnumerator(entries, this, query, folderId);
	}

	final IGenericEnumerable<MessageInfo> enumerateMessages(PackedKey folderId)
	{
		return enumerateMessages(folderId, 0, -1, null, 1);
	}

	/**
	 * Paging is handed to the session here, while query filtering happens lazily in
	 * FilteredMessageInfoEnumerator.
	 */
	final IGenericEnumerable<MessageInfo> enumerateMessages(PackedKey folderId, int startIndex, int count, MailQuery query, int kind)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		IGenericEnumerator entries = reader.openMessages(folderId, startIndex, count, kind);
		if (getFilter() != null && getFilter().isAborted())
		{
			getFilter().invokeWithData(folderId);
		}
		return new FilteredMessageInfoEnumerator(folderId, entries, this.storeEntryId, query, this);
	}

	/**
	 * Each hasNext of the returned enumerator reads one message's properties, attachments and
	 * recipients directly from the session.
	 */
	final IGenericEnumerable<MessageObject> enumerateMessageObjects(PackedKey folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		IGenericEnumerator ids = reader.listMessageIds(folderId, -1);
		return new MessageObjectEnumerator(ids, this);
	}

	final IGenericEnumerable<MapiMessage> enumerateMapiMessages(PackedKey folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		IGenericEnumerator ids = reader.listMessageIds(folderId, -1);
		return new MapiMessageEnumerator(ids, this);
	}

	final IGenericEnumerable<String> enumerateEntryIds(PackedKey folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}
		IGenericEnumerator ids = reader.listMessageIds(folderId, -1);
		return new EntryIdEnumerator(ids, this);
	}

	final void removeNode(PackedKey nodeId)
	{
		reader.removeNode(nodeId);
	}

	final void removeSubtree(PackedKey nodeId)
	{
		reader.removeSubtree(nodeId);
	}

	final void updateFolderProperties(PackedKey folderId, MapiPropertyCollection props)
	{
		reader.updateProperties(folderId, props);
	}

	/**
	 * Updates the folder node, then updates the folder's row under its parent with the same
	 * properties.
	 */
	final void updateFolderAndParent(PackedKey folderId, MapiPropertyCollection props)
	{
		updateFolderProperties(folderId, props);
		PackedKey parentId = getParent(folderId.getPacked());
		IGenericList ids = new List<>();
		ids.addItem(folderId.getPacked());
		reader.updateFoldersInParent(parentId, ids, props);
	}

	/**
	 * Copies the message from another reader's session, then refreshes the target folder's
	 * counters from the copied properties.
	 */
	final MapiPropertyCollection copyMessageFrom(MapiStoreReader source, long messageId, PackedKey folderId)
	{
		MapiPropertyCollection props = reader.copyMessage(source, messageId, folderId);
		reader.refreshFolderCounts(folderId, props);
		return props;
	}

	/**
	 * Stores a message after normalising it. A copy is converted to Unicode when needed, a null
	 * subject becomes empty, and a missing conversation topic (tag 7340063) takes the subject.
	 * Folder counters are refreshed, and the return value is the new message's entry id.
	 */
	final byte[] addMessage(PackedKey folderId, MapiMessage message)
	{
		MapiMessage msg = !message.isStoreUnicodeOk() ? message.toUnicodeMessage() : message;
		if (msg.getSubject() == null)
		{
			msg.setSubject(StringHelper.EMPTY);
		}
		if (msg.getConversationTopic() == null)
		{
			msg.setStringPropertyValue(7340063L, msg.getSubject());
		}
		MapiPropertyCollection props = MapiPropertyHelper.collectProperties(msg);
		PackedKey messageId = reader.createMessage(folderId, props, msg.getAttachments(), msg.getRecipients());
		reader.refreshFolderCounts(folderId, props);
		return MapiPropertyHelper.buildHeader(messageId, storeEntryId);
	}

	/**
	 * Replaces the message's contents, then updates its row in the folder's contents table with
	 * folderProps.
	 */
	final void updateMessage(PackedKey folderId, PackedKey messageId, MapiMessage message, MapiPropertyCollection folderProps)
	{
		MapiMessage msg = !message.isStoreUnicodeOk() ? message.toUnicodeMessage() : message;
		MapiPropertyCollection props = MapiPropertyHelper.collectProperties(msg);
		reader.replaceMessage(messageId, props, msg.getAttachments(), msg.getRecipients());
		List ids = new List<>();
		ids.addItem(messageId.getPacked());
		reader.updateItems(folderId, ids, folderProps);
	}

	/**
	 * Creates the node, links it under its parent and commits at once, so the folder is written
	 * out by the time this returns.
	 */
	final PackedKey createFolder(PackedKey parentId, MapiPropertyCollection props)
	{
		PackedKey folderId = reader.createFolderNode(parentId, props);
		reader.linkFolder(parentId, props);
		commit();
		return folderId;
	}

	/**
	 * Where the new folder's entry id is recorded depends on entryIdTag. With 0, the folder
	 * becomes the root. Tags 904003842 and 904134914 go on the store properties. Any other tag is
	 * recorded on node 290, where getSpecialFolderId reads special folder entry ids.
	 */
	final PackedKey createPredefinedFolder(PackedKey parentId, MapiPropertyCollection props, long entryIdTag, MessageStore store)
	{
		PackedKey folderId = createFolder(parentId, props);
		if (entryIdTag == 0L)
		{
			reader.setRootFolder(folderId, true);
		}
		else if (entryIdTag != 904003842L && entryIdTag != 904134914L)
		{
			FolderInfo specialFolderIds = new FolderInfo(new PackedKey(290L), this);
			MapiPropertyCollection changed = new MapiPropertyCollection();
			byte[] entryId = MapiPropertyHelper.buildHeader(folderId, storeEntryId);
			// The extended tag keeps entry ids as records inside one blob, so the record for
			// 0x8001 is replaced or added rather than the whole property being set.
			if (entryIdTag == KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag())
			{
				changed.add(entryIdTag, createEntryIdProperty(specialFolderIds, entryId, entryIdTag));
			}
			else
			{
				MapiProperty property = new MapiProperty(entryIdTag, entryId);
				specialFolderIds.getProperties().add(entryIdTag, property);
				changed.add(entryIdTag, property);
				// A plain entry id is also stored on the root folder, found through the store
				// properties, and written there at once.
				PackedKey rootId = getSpecialFolderId(0, store.getProperties());
				if (rootId != null)
				{
					FolderInfo rootFolder = new FolderInfo(rootId, this);
					rootFolder.getProperties().add(entryIdTag, property);
					updateFolderProperties(rootFolder.getNodeId(), changed);
				}
			}
			// When node 290 lacks tag 805371935, an empty value is added and sent in the same
			// update.
			if (!specialFolderIds.getProperties().containsKey(805371935L))
			{
				MapiProperty property = new MapiProperty(805371935L, new byte[0]);
				specialFolderIds.getProperties().add(property.getTag(), property);
				changed.add(property.getTag(), property);
			}
			updateFolderProperties(specialFolderIds.getNodeId(), changed);
		}
		else
		{
			store.setProperty(new MapiProperty(entryIdTag, MapiPropertyHelper.buildHeader(folderId, storeEntryId)));
		}
		return folderId;
	}

	final void updateFolderInfo(PackedKey folderId, MapiPropertyCollection props)
	{
		reader.writeFolderInfo(folderId, props);
	}

	/**
	 * Adds the low 32 bits of the parent key as tag 1743912963 when the caller did not supply it.
	 * This changes the caller's collection before the row is written.
	 */
	final void addFolderRow(PackedKey folderId, MapiPropertyCollection props, PackedKey parentId)
	{
		if (!props.containsKey(1743912963L))
		{
			props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, parentId.getPacked() & 0xffffffffL));
		}
		reader.addHierarchyRow(folderId, props);
	}

	final void deleteItems(PackedKey folderId, IGenericList<PackedKey> items)
	{
		reader.deleteItems(folderId, items);
	}

	final void deleteItem(PackedKey folderId, PackedKey itemId)
	{
		IGenericList items = new List<>();
		items.addItem(itemId);
		reader.deleteItems(folderId, items);
	}

	final boolean deleteSubFolders(PackedKey folderId, IGenericList<PackedKey> folders)
	{
		return reader.deleteSubFolders(folderId, folders);
	}

	final void deleteSubFolder(PackedKey folderId, PackedKey subFolderId)
	{
		IGenericList folders = new List<>();
		folders.addItem(subFolderId);
		this.reader.deleteSubFolders(folderId, folders);
	}

	final void updateItemsInFolder(PackedKey folderId, IGenericList<Long> ids, MapiPropertyCollection props)
	{
		reader.updateItems(folderId, ids, props);
	}

	final void remapItems(PackedKey folderId, IGenericDictionary<Long, Long> mapping)
	{
		reader.remapItems(folderId, mapping);
	}

	final void moveNode(PackedKey nodeId, PackedKey targetId)
	{
		reader.moveNode(nodeId, targetId);
	}

	final void copyNode(PackedKey nodeId, PackedKey targetId)
	{
		reader.copyNode(nodeId, targetId);
	}

	final void clearContents(PackedKey folderId)
	{
		reader.clearContents(folderId);
	}

	final void clearSubFolders(PackedKey folderId)
	{
		reader.clearSubFolders(folderId);
	}

	final void updateStoreProperties(MapiPropertyCollection props)
	{
		reader.updateStoreProperties(props);
	}

	/**
	 * Writes the properties to store node 33, refreshes the store header and commits, in that
	 * order.
	 */
	final void saveStoreProperties(MapiPropertyCollection props)
	{
		updateFolderProperties(new PackedKey(33L), props);
		reader.updateStoreHeader();
		commit();
	}

	final void saveTo(Stream stream)
	{
		reader.saveTo(stream);
	}

	/**
	 * Pending changes are written before the session's state is reset, so nothing is discarded
	 * before it has been written.
	 */
	final void commit()
	{
		reader.writeChanges();
		reader.resetState();
	}

	final void closeResources()
	{
		dispose();
	}

	/**
	 * dispose(true) releases the session and clears the field, so a second call finds null and
	 * does nothing.
	 */
	@Override
	public final void dispose()
	{
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}

	protected final void dispose(boolean disposing)
	{
		if (disposing && reader != null)
		{
			reader.dispose();
		}
		reader = null;
	}

	/**
	 * Maps a folder number to a folder key. Folder 0 is the session's root, folders 1 to 3 come
	 * from the store properties, and folders 4 to 9 come from node 290. Folders 10 and 12 are
	 * null, 11 and 13 are read from multi-entry properties, and any other number throws. A found
	 * entry id is turned into a key through readHeaderCrc.
	 */
	private PackedKey getSpecialFolderId(int folder, MapiPropertyCollection storeProps)
	{
		PackedKey folderId = null;
		MapiProperty wantedFolder;
		switch (folder)
		{
			case 0:
				return reader.getRootKey();
			case 1:
				wantedFolder = storeProps.get_Item(904069378L);
				break;
			case 2:
				wantedFolder = storeProps.get_Item(904003842L);
				break;
			case 3:
				wantedFolder = storeProps.get_Item(904134914L);
				break;
			case 4:
				wantedFolder = (new FolderInfo(new PackedKey(290L), this)).getProperties().get_Item(919601410L);
				break;
			case 5:
				wantedFolder = (new FolderInfo(new PackedKey(290L), this)).getProperties().get_Item(919666946L);
				break;
			case 6:
				wantedFolder = (new FolderInfo(new PackedKey(290L), this)).getProperties().get_Item(920060162L);
				break;
			case 7:
				wantedFolder = (new FolderInfo(new PackedKey(290L), this)).getProperties().get_Item(919732482L);
				break;
			case 8:
				wantedFolder = (new FolderInfo(new PackedKey(290L), this)).getProperties().get_Item(919798018L);
				break;
			case 9:
				wantedFolder = (new FolderInfo(new PackedKey(290L), this)).getProperties().get_Item(919863554L);
				break;
			case 10:
			case 12:
				return null;
			case 11:
				{
					MapiProperty favFolderStrings = (new FolderInfo(new PackedKey(290L), this)).getProperties()
							.get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
					// Needs at least five entries. The fifth entry holds the entry id whose key
					// part becomes the folder key.
					return favFolderStrings != null && favFolderStrings.getMVEntries().size() >= 5
							? new PackedKey(MapiPropertyHelper.readHeaderCrc(TypeHelper.cast(favFolderStrings.getMVEntries().get_Item(4), byte[].class)))
							: null;
				}
			case 13:
				{
					MapiProperty favFolderStrings2 = (new FolderInfo(new PackedKey(290L), this)).getProperties()
							.get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
					if (favFolderStrings2 != null && favFolderStrings2.getData() != null)
					{
						// 32769 is 0x8001, the record id that createEntryIdProperty writes.
						byte[] siBlob = findRecordValue(favFolderStrings2.getData(), 32769);
						return siBlob != null ? new PackedKey(MapiPropertyHelper.readHeaderCrc(siBlob)) : null;
					}
					return null;
				}
			default:
				throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (wantedFolder != null)
		{
			folderId = new PackedKey(MapiPropertyHelper.readHeaderCrc(wantedFolder.getData()));
		}
		return folderId;
	}

	/**
	 * Scans a list of records laid out as a 16-bit id, a 16-bit size and size payload bytes,
	 * stopping at id 0. A matching payload must start with type 1 and a 16-bit length. For
	 * example, id 0x8001, size 8, type 1, length 4, then four bytes yields those four bytes. A
	 * wrong type or no match yields null.
	 */
	private byte[] findRecordValue(byte[] data, int record)
	{
		int offset = 0;
		while (offset < data.length)
		{
			int id = BitConverter.toUInt16(data, offset);
			if ((id & 0xFFFF) == 0)
			{
				return null;
			}
			offset += 2;
			int size = BitConverter.toUInt16(data, offset);
			offset += 2;
			if ((id & 0xFFFF) != (record & 0xFFFF))
			{
				offset += (size & 0xFFFF);
				continue;
			}
			if ((BitConverter.toUInt16(data, offset) & 0xFFFF) != 0x0001)
			{
				return null;
			}
			offset += 2;
			int binSize = BitConverter.toUInt16(data, offset);
			offset += 2;
			byte[] value = new byte[(binSize & 0xFFFF)];
			ArrayCopier.copy(Array.boxing(data), offset, Array.boxing(value), 0, (binSize & 0xFFFF));
			return value;
		}
		return null;
	}

	/**
	 * Builds one record: id, size (entry id length + 4), type 1, entry id length, then the entry
	 * id. A 16-byte entry id gives a size field of 20 and a 24-byte record. Lengths are cut to 16
	 * bits.
	 */
	private byte[] buildEntryIdBlob(int recordId, byte[] entryId)
	{
		int entryIdSize = entryId.length & 0xFFFF;
		int blobSize = (entryIdSize & 0xFFFF) + 4;
		blobSize = (blobSize & 0xFFFF);

		// Build new entry id
		byte[] sentBlob = MapiPropertyHelper.concatBytes(BitConverter.getBytesUInt16(0x0001), BitConverter.getBytesUInt16(entryIdSize), entryId);
		byte[] siBlob = MapiPropertyHelper.concatBytes(BitConverter.getBytesUInt16(recordId), BitConverter.getBytesUInt16(blobSize), sentBlob);
		return siBlob;
	}

	/**
	 * Returns a copy of the record list with the record for recordId set to entryId, in the layout
	 * that findRecordValue reads.
	 */
	private byte[] rebuildEntryId(byte[] entryIdSix, int recordId, byte[] entryId)
	{
		byte[] siBlob = buildEntryIdBlob(recordId, entryId);

		MemoryStream bo = new MemoryStream();
		try
		{
			BinaryWriter writer = new BinaryWriter(bo);
			try
			{
				// With no blob yet, the result is the new record followed by four zero bytes,
				// whose first two read as the terminating id 0.
				if (entryIdSix == null || entryIdSix.length == 0)
				{
					writer.write(siBlob);
					writer.write(BitConverter.getBytesInt32(0));  // add terminator
					writer.flush();
					return bo.toArray();
				}

				boolean added = false;

				int offset = 0;
				while (offset < entryIdSix.length)
				{
					int id = BitConverter.toUInt16(entryIdSix, offset);
					// Id 0 ends the list. The new record is inserted here when no existing record
					// was replaced, and the terminator is kept after it.
					if ((id & 0xFFFF) == 0)
					{
						if (!added)
						{
							writer.write(siBlob);
						}
						writer.write(BitConverter.getBytesUInt16(id));
						writer.flush();
						return bo.toArray();
					}
					// An existing record with the same id is dropped, and the new record is
					// written in its place.
					if (id == recordId)
					{
						writer.write(siBlob);
						offset += 2;
						int size = BitConverter.toUInt16(entryIdSix, offset);
						offset += (size & 0xFFFF);
						added = true;
						continue;
					}

					// Every other record is copied unchanged as id, size and payload.
					writer.write(BitConverter.getBytesUInt16(id));
					offset += 2;
					int binSize = BitConverter.toUInt16(entryIdSix, offset);
					writer.write(BitConverter.getBytesUInt16(binSize));
					offset += 2;
					byte[] value = new byte[(binSize & 0xFFFF)];
					ArrayCopier.copy(Array.boxing(entryIdSix), offset, Array.boxing(value), 0, (binSize & 0xFFFF));
					writer.write(value);
					offset += (binSize & 0xFFFF);
				}

				writer.flush();
				return bo.toArray();
			}
			finally
			{
				if (writer != null)
				{
					writer.dispose();
				}
			}
		}
		finally
		{
			if (bo != null)
			{
				bo.dispose();
			}
		}
	}

	/**
	 * Sets record 0x8001 of node 290's extended entry-id blob to the given entry id. It updates
	 * node 290's in-memory properties and returns the new property under tag so that the caller
	 * can write it.
	 */
	private MapiProperty createEntryIdProperty(FolderInfo specialFolderIds, byte[] entryId, long tag)
	{
		int PR_AD_EXTENDED_ENTRY_ID = 0x8001;
		MapiProperty propRenEx = specialFolderIds.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
		byte[] newEidsEx = rebuildEntryId(propRenEx == null ? null : propRenEx.getData(), PR_AD_EXTENDED_ENTRY_ID, entryId);
		MapiProperty newProp = new MapiProperty(tag, newEidsEx);
		specialFolderIds.getProperties().setOrUpdate(newProp);
		return newProp;
	}

	/**
	 * Works like getSpecialFolderId, but reads the raw entry id from node 8578. Folder 10 takes
	 * the second entry and folder 11 the fifth, and each needs at least five entries.
	 */
	private byte[] getSpecialFolderEntryId(int folderType)
	{
		byte[] entryId = null;
		FolderInfo fi = new FolderInfo(new PackedKey(8578L), this);
		MapiProperty prop;
		switch (folderType)
		{
			case 4:
				prop = fi.getProperties().get_Item(919601410L);
				break;
			case 5:
				prop = fi.getProperties().get_Item(919666946L);
				break;
			case 6:
				prop = fi.getProperties().get_Item(920060162L);
				break;
			case 7:
				prop = fi.getProperties().get_Item(919732482L);
				break;
			case 8:
				prop = fi.getProperties().get_Item(919798018L);
				break;
			case 9:
				prop = fi.getProperties().get_Item(919863554L);
				break;
			case 10:
				{
					MapiProperty favFolderStrings = fi.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
					return favFolderStrings != null && favFolderStrings.getMVEntries().size() >= 5
							? TypeHelper.cast(favFolderStrings.getMVEntries().get_Item(1), byte[].class)
							: null;
				}
			case 11:
				{
					MapiProperty favFolderStrings2 = fi.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
					return favFolderStrings2 != null && favFolderStrings2.getMVEntries().size() >= 5
							? TypeHelper.cast(favFolderStrings2.getMVEntries().get_Item(4), byte[].class)
							: null;
				}
			case 12:
				return null;
			case 13:
				{
					MapiProperty recovers2 = fi.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag());
					return recovers2 != null && recovers2.getData() != null ? findRecordValue(recovers2.getData(), 32769) : null;
				}
			default:
				throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		}
		if (prop != null)
		{
			entryId = prop.getData();
		}
		return entryId;
	}

	/**
	 * Finds a folder under node 8514 by comparing the 8 bytes at offset 38 of the entry id with
	 * bits 16 to 63 of the folder's tag 1744044052. For example, a tag value of 0x123456780001
	 * matches an entry id whose value at offset 38 is 0x12345678.
	 */
	private FolderInfo findFolderByEntryId(byte[] entryId)
	{
		long folderKeyTag = 1744044052L;
		long parentFolderId = 8514L;
		long guidPropId = BitConverter.toInt64(entryId, 38);
		FolderInfo rootFolder = new FolderInfo(new PackedKey(parentFolderId), this);
		for (FolderInfo fsi : rootFolder.enumerateFolders())
		{
			FolderInfo folder = new FolderInfo(fsi.getNodeId(), this);
			if (folder.getProperties().containsKey(folderKeyTag)
					&& guidPropId == ((folder.getProperties().get_Item(folderKeyTag).getLong() >> 16) & 0xFFFFFFFFFFFFL))
			{
				return folder;
			}
		}
		return null;
	}

	/**
	 * Sorts entries into three groups; entries with no value are skipped. Private tags go to the
	 * first collection for renumbering. The six body and subject tags are held back and written
	 * last by writeBodyProperties. SENT_MAIL_SVR_EID is dropped, and every other entry is written
	 * to messageNode at once and recorded in the second collection.
	 */
	private void collectMessageProperties(IGenericEnumerator<PropertyEntry> entries, MapiPropertyCollection mapiProperties, MapiPropertyCollection namedProperties, CompoundFileWriter namedWriter, DirectoryNode messageNode)
	{
		IGenericDictionary tailProperties = new Dictionary<>();
		while (entries.hasNext())
		{
			PropertyEntry item = entries.next();
			if (item == null || item.getValue() == null)
			{
				continue;
			}
			if (MailMessageUtils.isPrivateTag(item.getTag()))
			{
				mapiProperties.add(item.getTag(), item.toMapiProperty());
			}
			else if (item.getTag() == 3604510L || item.getTag() == 3604511L || item.getTag() == 3997726L || item.getTag() == 3997727L || item.getTag() == 236781598L || item.getTag() == 236781599L)
			{
				tailProperties.addItem(Long.valueOf(item.getTag()), item);
			}
			else if (item.getTag() != KnownPropertyList.SENT_MAIL_SVR_EID.getTag())
			{
				namedWriter.writeSourceProperty(item, messageNode, namedProperties);
			}
		}
		writeBodyProperties(tailProperties, messageNode, namedProperties, namedWriter);
	}

	/**
	 * Derives a prefix and a remainder from the value under tag 3604510 + u, where u is 1 in code
	 * mode 0 and 0 otherwise. The prefix is written under 3997726 + u and the remainder under
	 * 236781598 + u. Mode 0 uses Unicode and other modes use ANSI. If header stripping returns
	 * null, nothing is written.
	 */
	private void writeBodyProperties(IGenericDictionary<Long, PropertyEntry> tailProperties, DirectoryNode messageNode, MapiPropertyCollection namedProperties, CompoundFileWriter namedWriter)
	{
		String pidTagSubject = null;
		String pidTagNormalizedSubject = null;
		int unicode = getCodeMode() == 0 ? 1 : 0;
		Encodings encoding = (unicode == 1) ? Encodings.unicode() : Encodings.ansi();
		PropertyEntry[] out_pidtagBody = new PropertyEntry[1];
		boolean idTagBody = tailProperties.tryGetValue(3604510L + unicode, out_pidtagBody);
		PropertyEntry rawBodyIdTagBody = out_pidtagBody[0];
		if (idTagBody)
		{
			byte[] pidTagBodyData = MapiPropertyHelper.stripHeader(rawBodyIdTagBody.getValue(), getCodeMode());
			if (pidTagBodyData == null)
			{
				return;
			}
			pidTagNormalizedSubject = encoding.decode(pidTagBodyData);
			namedWriter.writeTaggedStream(3604510L + unicode, pidTagBodyData, messageNode, namedProperties);
		}
		byte[] pidTagSubjectData = null;
		if (tailProperties.containsKey(3997726L + unicode) && tailProperties.get_Item(3997726L + unicode) != null)
		{
			pidTagSubjectData = tailProperties.get_Item(3997726L + unicode).getValue();
			if (pidTagSubjectData != null)
			{
				pidTagSubject = encoding.decode(pidTagSubjectData);
			}
		}
		String strippedSubject;
		if (pidTagSubject != null)
		{
			if (!StringHelper.isEqual(pidTagSubject, StringHelper.EMPTY) && !isZeroFilled(pidTagSubjectData))
			{
				// A stored prefix that leads the text is cut off directly. Otherwise the prefix is
				// parsed again from the text itself.
				if (StringHelper.startsWith(pidTagNormalizedSubject, pidTagSubject, (short) 4))
				{
					strippedSubject = StringHelper.substring(pidTagNormalizedSubject, pidTagSubject.length());
				}
				else
				{
					pidTagSubject = parseSubjectPrefix(pidTagNormalizedSubject);
					strippedSubject = pidTagSubject != null && StringHelper.startsWith(pidTagNormalizedSubject, pidTagSubject)
							? StringHelper.substring(pidTagNormalizedSubject, pidTagSubject.length())
							: pidTagNormalizedSubject;
				}
			}
			else
			{
				strippedSubject = pidTagNormalizedSubject;
			}
		}
		else
		{
			// With no stored prefix, a "12: " style prefix is parsed. "12: hello" writes "12: "
			// and "hello", while text without such a prefix writes an empty prefix and the whole
			// text.
			String pidTagSubjectPrefix = parseSubjectPrefix(pidTagNormalizedSubject);
			if (pidTagSubjectPrefix != null && StringHelper.startsWith(pidTagNormalizedSubject, pidTagSubjectPrefix))
			{
				pidTagSubject = pidTagSubjectPrefix;
				strippedSubject = StringHelper.substring(pidTagNormalizedSubject, pidTagSubjectPrefix.length());
			}
			else
			{
				pidTagSubject = StringHelper.EMPTY;
				strippedSubject = pidTagNormalizedSubject;
			}
		}
		if (pidTagSubject != null)
		{
			namedWriter.writeTaggedStream(3997726L + unicode, encoding.encode(pidTagSubject), messageNode, namedProperties);
		}
		if (strippedSubject != null)
		{
			namedWriter.writeTaggedStream(236781598L + unicode, encoding.encode(strippedSubject), messageNode, namedProperties);
		}
	}

	/**
	 * Accepts one to three leading digits followed by a colon and a space, returning the digits
	 * together with ": ". "123: x" gives "123: ", and "1: " gives "1: ". "1234: x" gives null
	 * because the fourth character is not a colon, and strings shorter than 3 give null.
	 */
	private static String parseSubjectPrefix(String normalizedSubject)
	{
		if (StringHelper.isNullOrEmpty(normalizedSubject) || normalizedSubject.length() < 3)
		{
			return null;
		}
		int threshold = 3;
		int digitCount = 0;
		while (digitCount < normalizedSubject.length() && digitCount < threshold && CharUtil.isDigit(normalizedSubject.charAt(digitCount)))
		{
			digitCount++;
		}
		if (digitCount <= 0 || digitCount > threshold)
		{
			return null;
		}
		if (normalizedSubject.length() > digitCount + 1 && normalizedSubject.charAt(digitCount) == ':' && normalizedSubject.charAt(digitCount + 1) == ' ')
		{
			return StringHelper.substring(normalizedSubject, 0, digitCount + 2);
		}
		return null;
	}

	/**
	 * A null buffer throws. An empty buffer counts as zero-filled.
	 */
	public static boolean isZeroFilled(byte[] buffer)
	{
		if (buffer == null)
		{
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		for (int i = 0; i < buffer.length; i++)
		{
			if (((int)buffer[i] & 0xFF) != 0)
			{
				return false;
			}
		}
		return true;
	}

	/**
	 * Writes a message embedded in an attachment into root, in the same order as a top-level save:
	 * properties, the code-mode tag, named properties, recipients and attachments, then the root
	 * stream. Its recipient and attachment storages hang off the attachment's block, found through
	 * getAttachmentBlock.
	 */
	private void writeMessageBody(BlockId firstId, PackedKey parentFolderId, CompoundFileWriter compoundWriter, DirectoryNode root)
	{
		MapiPropertyCollection mapiProperties = new MapiPropertyCollection();
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();

		collectMessageProperties(this.reader.openAttachmentEntries(firstId.copy(), parentFolderId), mapiProperties, namedProperties, compoundWriter, root);
		compoundWriter.writeTaggedStream(873267203L, BitConverter.getBytesInt64(getCodeMode() == 0 ? 265849L : 134777L), root, namedProperties);

		if (namedProperties.get_Item(269025538L) != null)
		{
			compoundWriter.writeTaggedStream(236912651L, BitConverter.getBytesInt64(1L), root, namedProperties);
		}

		Iterator iterator = buildNamedProperties((IGenericDictionary) mapiProperties).getValues().iterator();
		while (iterator.hasNext())
		{
			MapiNamedProperty prop = (MapiNamedProperty) (MapiProperty) iterator.next();
			if (prop.getData() != null)
			{
				compoundWriter.writeTaggedStream(prop.getTag(), prop.getData(), root, namedProperties);
			}
		}

		BlockId next = this.reader.getAttachmentBlock(firstId.copy(), parentFolderId).copy();
		int recipientCount = writeRecipientProperties(next.copy(), compoundWriter, root);
		int attachmentCount = writeAttachmentsBlock(next.copy(), compoundWriter, root);

		byte[] state = new MapiMessagePropertyStream(namedProperties).buildStream(recipientCount, attachmentCount).toArray();

		// the embedded message header is 8 bytes shorter than a top-level one
		byte[] stream = new byte[state.length - 8];
		// Bytes 0 to 23 are kept and bytes 24 to 31 are dropped. A 100-byte stream becomes 92
		// bytes: its first 24 bytes followed by bytes 32 to 99.
		ArrayCopier.copy(Array.boxing(state), 0, Array.boxing(stream), 0, 24);
		ArrayCopier.copy(Array.boxing(state), 32, Array.boxing(stream), 24, state.length - 32);

		compoundWriter.writeRootStream(stream, root);
	}

	/**
	 * Renumbers private-tag properties into consecutive named slots, using node 97's tables. For
	 * each property it reads its source entry, resolves its GUID and name, assigns a new slot and
	 * tag, and appends the rewritten entry and name to the shared state. It returns the properties
	 * keyed by their new tags.
	 */
	private MapiPropertyCollection buildNamedProperties(IGenericDictionary<Long, MapiProperty> unmapped)
	{
		try
		{
			MapiPropertyCollection mapped = new MapiPropertyCollection();
			GuidGenerator lastGuid = new GuidGenerator();
			// Node 97 supplies the tables: entry type 2 is the GUID table, type 3 the id table
			// with 8 bytes per slot, and type 4 the string table. A later entry of the same type
			// replaces an earlier one.
			IGenericEnumerator properties = reader.openEntries(97L, true);
			byte[] id20Blob = null;
			byte[] guidBlob = null;
			byte[] strBlob = null;
			int strOff = 0;
			while (properties.hasNext())
			{
				PropertyEntry pe = (PropertyEntry) properties.next();
				if (pe == null)
				{
					continue;
				}
				switch (pe.getType())
				{
					case 2:
						guidBlob = pe.getValue();
						continue;
					case 3:
						id20Blob = pe.getValue();
						continue;
					case 4:
						strBlob = pe.getValue();
						continue;
					default:
						continue;
				}
			}
			if (id20Blob == null)
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}
			if (guidBlob == null)
			{
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
			}

			List encodedIds = new List<>();
			encodedIds.addItem(namedPropertyIds);

			List strings = new List<>();
			strings.addItem(stringBlob);
			int streamPos = stringBlob == null ? 0 : stringBlob.length;
			for (MapiProperty unmappedProp : unmapped.getValues())
			{
				MapiNamedProperty prop = new MapiNamedProperty();
				// The source slot comes from the tag's upper 16 bits. Tag 0x8005001F gives (0x8005
				// - 0x8000) * 8 = 40, so the entry lies at bytes 40 to 47. Once a slot falls past
				// the table, every remaining property is skipped too.
				int tagIndex = (int)((unmappedProp.getTag() >> 16) - 32768L) * 8;
				// stop once the index runs past the end of the id table
				if (tagIndex >= id20Blob.length)
				{
					break;
				}
				prop.readHeader(id20Blob, tagIndex);
				if (prop.index != 1 && prop.index != 2)
				{
					if (prop.index >= 3)
					{
						byte[] guidData = new byte[16];
						// GUID n lies at byte (n - 3) * 16 of the GUID table, and the entry is
						// renumbered to this reader's own GUID list.
						Array.copy(Array.boxing(guidBlob), (prop.index - 3) * 16, Array.boxing(guidData), 0, guidData.length);

						lastGuid = new GuidGenerator(guidData);
						if (!guidList.containsItem(lastGuid.copy()))
						{
							guidList.addItem(lastGuid.copy());
						}

						prop.index = guidList.indexOfItem(lastGuid.copy()) + 3;
					}
				}
				else
				{
					lastGuid = new GuidGenerator(ResourceStringDecoder.decode(new byte[]{}));
				}
				// The entry's flags field takes the new slot number.
				prop.flags = nextPropertyId;
				String propName;
				if (prop.getKind() == 0)
				{
					// A numeric name is the entry's value formatted as a number. A string name is
					// read from the string table at the offset held in value.
					propName = LongFormatter.format(prop.value, "");
				}
				else
				{
					if (strBlob == null)
					{
						throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
					}
					int strIdx = (int)(prop.value & 0xffffffffL);
					// Both the offset and the length must fit inside the string table, so a
					// corrupt entry throws instead of reading past the end.
					if (strIdx < 0 || strIdx > strBlob.length - 4)
					{
						throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
					}
					int strLen = BitConverter.toInt32(strBlob, strIdx);
					if (strLen < 0 || strLen > strBlob.length - strIdx - 4)
					{
						throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
					}
					// The name is padded to a multiple of 4. A 10-byte name gets 2 pad bytes, and
					// the stream position advances by 4 + 12 = 16.
					strOff = strLen % 4 > 0 ? 4 - (strLen % 4) : 0;
					byte[] strBytes = new byte[strLen + strOff];
					ArrayCopier.copy(Array.boxing(strBlob), strIdx + 4, Array.boxing(strBytes), 0, strLen);
					propName = Encodings.unicode().decode(strBytes, 0, strLen);
					prop.value = streamPos;
					byte[] lenBytes = BitConverter.getBytesInt32(strLen);
					int lenEnd = streamPos + lenBytes.length;
					strings.addItem(lenBytes);
					streamPos = lenEnd + strBytes.length;
					strings.addItem(strBytes);
				}
				// The new tag combines id 0x8000 + slot with the source data type, so the
				// properties of one message get consecutive ids.
				long tagId = MapiPropertyHelper.xorFold(32768 + (nextPropertyId & 0xFFFF), unmappedProp.getDataType()) & 0xffffffffL;
				String name = MapiPropertyHelper.resolveTagName(tagId);
				MapiProperty mappedProp = new MapiProperty(name, tagId, 6L, unmappedProp.getData());
				prop.init(lastGuid.copy(), propName, mappedProp);
				prop.setMultiValueEntries(unmappedProp.getMVEntries());
				encodedIds.addItem(prop.toRawBytes());
				mapped.add(prop.getTag(), prop);
				propertyCollection.add(prop.getTag(), prop);

				nextPropertyId++;
			}
			stringBlob = ByteArrays.concat(strings);
			namedPropertyIds = ByteArrays.concat(encodedIds);
			// Only the padding of the last name appended is trimmed from the end of the stream;
			// earlier names keep their padding.
			if (strOff != 0)
			{
				byte[] shrunken = new byte[stringBlob.length - strOff];
				ArrayCopier.copy(Array.boxing(stringBlob), 0, Array.boxing(shrunken), 0, shrunken.length);
				stringBlob = shrunken;
			}
			return mapped;
		}
		catch (RuntimeException ex)
		{
			return new MapiPropertyCollection();
		}
	}

	/**
	 * Adjusts the read properties before building the message. In code mode 1 with 269680898
	 * present, 236912651 is set to 1. SENT_MAIL_SVR_EID is removed, the code-mode value is added
	 * under 873267203, and the subject and body properties are completed.
	 */
	private MapiMessage buildMessage(IGenericEnumerator<PropertyEntry> entries)
	{
		MapiPropertyCollection props = readMessageProperties(entries);
		if (getCodeMode() == 1 && props.containsKey(269680898L))
		{
			if (props.containsKey(236912651L))
			{
				props.get_Item(236912651L).setValue(1L);
			}
			else
			{
				props.add(236912651L, MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
			}
		}
		props.remove(KnownPropertyList.SENT_MAIL_SVR_EID.getTag());
		props.add(873267203L, MapiProperty.createMapiPropertyFromLong(873267203L, getCodeMode() == 0 ? 265849 : 134777, 0L));
		fixupSubjectProperties(props);
		return MapiMessage.fromPropertyCollection(props, false);
	}

	/**
	 * Entries with tags 3604510 and 3604511 are split by setAttachmentBody. Named properties are
	 * renumbered together after the loop, and every other property with data is set directly on
	 * the attachment.
	 */
	private void readAttachmentProperties(MapiAttachment target, IGenericEnumerator<PropertyEntry> attachmentEntries)
	{
		MapiPropertyCollection namedProps = new MapiPropertyCollection();
		while (attachmentEntries.hasNext())
		{
			PropertyEntry entry = attachmentEntries.next();
			if (entry == null)
			{
				continue;
			}
			String name = MapiPropertyHelper.resolveTagName(entry.getTag());
			switch ((int)entry.getTag())
			{
				case 3604510:
				case 3604511:
					setAttachmentBody(target, entry.getValue());
					break;
				default:
					MapiProperty prop = entry.toMapiProperty(name, 6L);
					if (prop != null && prop.getData() != null)
					{
						if (prop.isNamed())
						{
							namedProps.add(prop.getTag(), prop);
						}
						else
						{
							target.setProperty(prop);
						}
					}
					break;
			}
		}
		Iterator iterator = buildNamedProperties((IGenericDictionary) namedProps).getValues().iterator();
		try
		{
			while (iterator.hasNext())
			{
				MapiProperty prop = (MapiProperty) iterator.next();
				if (prop.getData() != null)
				{
					target.setProperty(prop);
				}
			}
		}
		finally
		{
			if (TypeHelper.isInstance(iterator, IDisposable.class))
			{
				((IDisposable) iterator).dispose();
			}
		}
	}

	/**
	 * Collects a message's properties. Tags 3604510 and 3604511 are split by addAttachmentBody,
	 * and plain properties with data are kept. Named properties are renumbered, and any with null
	 * data get an empty array, so they still appear in the result.
	 */
	final MapiPropertyCollection readMessageProperties(IGenericEnumerator<PropertyEntry> entries)
	{
		MapiPropertyCollection namedProps = new MapiPropertyCollection();
		MapiPropertyCollection collectedNamedProperties = new MapiPropertyCollection();
		while (entries.hasNext())
		{
			PropertyEntry item = entries.next();
			if (item == null)
			{
				continue;
			}
			String name = MapiPropertyHelper.resolveTagName(item.getTag());
			switch ((int)item.getTag())
			{
				case 3604510:
				case 3604511:
					addAttachmentBody(namedProps, item.getValue());
					break;
				default:
					MapiProperty property = item.toMapiProperty(name, 6L);
					if (property != null)
					{
						if (property.isNamed())
						{
							collectedNamedProperties.add(property.getTag(), property);
						}
						else
						{
							if (property.getData() != null)
							{
								namedProps.add(property.getTag(), property);
							}
						}
					}
					break;
			}
		}
		Iterator iterator = buildNamedProperties((IGenericDictionary) collectedNamedProperties).getValues().iterator();
		while (iterator.hasNext())
		{
			MapiNamedProperty npe = (MapiNamedProperty) (MapiProperty) iterator.next();
			if (npe.getData() == null)
			{
				npe.setData(new byte[0]);
			}
			namedProps.add(npe.getTag(), npe);
		}

		return namedProps;
	}

	/**
	 * Maps the entry-id string of each resolvable standard folder to its folder number. Store
	 * properties are read only up to the first null entry, because the loop breaks there rather
	 * than skipping it.
	 */
	final IGenericDictionary<String, Integer> getEntryIdIndex()
	{
		IGenericDictionary folders = new Dictionary<>();
		MapiPropertyCollection storeProps = new MapiPropertyCollection();
		IGenericEnumerator entryList = enumerateFolders2();
		while (entryList.hasNext())
		{
			PropertyEntry entry = (PropertyEntry) entryList.next();
			if (entry == null)
			{
				break;
			}
			storeProps.add(entry.getTag(), entry.toMapiProperty());
		}
		Iterator iterator = com.aspose.email.system.Enum.getValues(TypeHelper.typeOf(StandardIpmFolder.class)).iterator();
		while (iterator.hasNext())
		{
			long folder = (Long) iterator.next();
			FolderInfo specialFolder = getSpecialFolder((int)folder, storeProps);
			if (specialFolder != null)
			{
				folders.addItem(specialFolder.getEntryIdString(), Integer.valueOf((int) folder));
			}
		}
		return folders;
	}

	/**
	 * Properties of data type 13 are objects, and the first 4 bytes of their data give the inner
	 * key. Key low bits 4 mean an embedded message, built with its own attachments and recipients.
	 * Low bits 9 mean an object whose bytes are parsed by createObjectProperty.
	 */
	private MapiAttachmentCollection readAttachmentCollection(BlockId firstId)
	{
		MapiAttachmentCollection attachments = new MapiAttachmentCollection();
		for (KeyValuePair<PackedKey, MapiAttachment> entry : listAttachments(firstId.copy(), true))
		{
			PackedKey entryKey = entry.getKey();
			MapiAttachment value = entry.getValue();
			attachments.addMapiAttachment(value);
			// Loops over a copy because set_Item replaces values in the collection during the
			// loop.
			for (MapiProperty prop : new List<MapiProperty>(value.getProperties().getValues()))
			{
				if (prop.getDataType() != 13)
				{
					continue;
				}
				PackedKey msgKey = new PackedKey(BitConverter.toUInt32(prop.getData(), 0));
				BlockId nextId = reader.getAttachmentBlock(firstId.copy(), entryKey).copy();
				if (msgKey.getLowBits() == 4)
				{
					MapiMessage innerMsg = buildMessage(reader.openAttachmentEntries(nextId.copy(), msgKey));
					BlockId msgBlock = reader.getAttachmentBlock(nextId.copy(), msgKey).copy();
					addAttachments(msgBlock.copy(), innerMsg);
					addRecipients(msgBlock.copy(), innerMsg);
					value.getProperties().set_Item(prop.getTag(), new MapiObjectProperty(innerMsg));
					continue;
				}
				if (msgKey.getLowBits() == 9)
				{
					byte[] objectData = reader.readAttachmentBytes(nextId.copy());
					if (objectData != null)
					{
						value.getProperties().set_Item(prop.getTag(), createObjectProperty(prop.getTag(), objectData));
					}
				}
			}
		}
		return attachments;
	}

	/**
	 * Skips recipient entries of types 26610 and 26611, as well as entries without a value. Each
	 * recipient then gets tags 267780354 and 805306371 computed from the final count: with 2
	 * recipients, every recipient gets 2399141894 and 2.
	 */
	private MapiRecipientCollection readRecipientCollection(BlockId objectId)
	{
		MapiRecipientCollection recipients = new MapiRecipientCollection();
		IGenericEnumerator recEntries = reader.openRecipients(objectId.copy());
		while (recEntries.hasNext())
		{
			MapiRecipient recipient = new MapiRecipient();
			for (PropertyEntry pe : (Iterable<PropertyEntry>) recEntries.next())
			{
				if (((pe.getType() & 0xFFFF) == 26610) || ((pe.getType() & 0xFFFF) == 26611) || pe.getValue() == null)
				{
					continue;
				}
				recipient.setProperty(pe.toMapiProperty(MapiPropertyHelper.resolveTagName(pe.getTag()), 6L));
			}
			recipients.addMapiRecipient(recipient);
		}
		for (MapiRecipient recipient : recipients)
		{
			recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L,
					MailMessageUtils.longToBytes(recipients.size() * 3 + 2399141888L & 0xffffffffL)));
			recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, recipients.size(), 0L));
		}
		return recipients;
	}

	/**
	 * Reads the attachments below firstId in key order. A null firstId gives an empty dictionary.
	 * Tag 237043715 takes the 0-based position. The check at exactly 3 attachments may stop the
	 * loop under the same rule as getMessageInfos.
	 */
	private Dictionary<PackedKey, MapiAttachment> listAttachments(BlockId firstId, boolean embedFileName)
	{
		Dictionary<PackedKey, MapiAttachment> attachments = new Dictionary<PackedKey, MapiAttachment>();
		if (firstId.isNull())
		{
			return attachments;
		}
		IGenericEnumerator entries = reader.listAttachmentKeys(firstId.copy());
		while (entries.hasNext())
		{
			MapiAttachment attachment = new MapiAttachment();
			PackedKey key = new PackedKey(((Long) entries.next()).longValue());
			Iterator iterator = readMessageProperties(reader.openAttachmentEntries(firstId.copy(), key)).getValues().iterator();
			while (iterator.hasNext())
			{
				attachment.setProperty((MapiProperty) iterator.next());
			}
			attachment.updateValue(237043715L, attachments.size());
			if (embedFileName)
			{
				AttachmentPropertyWriter.applyFileNames(attachment, getCodeMode() == 0);
			}
			attachments.addItem(key, attachment);
			if (attachments.size() != 3)
			{
				continue;
			}
			int num = getStreamFlags();
			if (num == 1 || num == 0 && LicenseVerifier.checkLicenseStatus() == 0)
			{
				break;
			}
		}
		return attachments;
	}

	/**
	 * Wraps object data and parses it as a compound file when possible. Root streams whose names
	 * give a tag (getCharsetId is not -1) become sub-properties, and the format is taken from the
	 * root entry's class id. Data that fails to parse keeps only its raw content, with an unknown
	 * format.
	 */
	private static MapiObjectProperty createObjectProperty(long tag, byte[] objectData)
	{
		MapiObjectProperty obj = new MapiObjectProperty(tag);
		obj.setContent(objectData);
		long position = 0L;
		CompoundFile compoundFile;
		try
		{
			compoundFile = new CompoundFile(new MemoryStream(objectData));
		}
		catch (InvalidOperationException ex)
		{
			compoundFile = null;
		}
		if (compoundFile != null)
		{
			for (String streamKey : compoundFile.getRootProperties().getKeys())
			{
				MemoryStream input = TypeHelper.asType(compoundFile.getRootProperties().findEntry(streamKey), MemoryStream.class);
				if (input != null)
				{
					byte[] streamData = input.toArray();
					long key = MailMessageUtils.getCharsetId(streamKey);
					if (key != -1L)
					{
						MapiProperty prop = new MapiProperty(streamKey, key, 6L, null);
						prop.setContent(streamData);
						obj.getProperties().add(key, prop);
					}
				}
			}
			obj.setOleDocumentFormat(new OleDocumentFormat(compoundFile.getRootProperties().getRootEntry().getClassId()));
		}
		else
		{
			obj.setOleDocumentFormat(OleDocumentFormat.getUnknown());
		}
		return obj;
	}

	private void addAttachmentsTo(PackedKey objectId, MapiMessage msg)
	{
		for (MapiAttachment attachment : readAttachments(objectId))
		{
			msg.getAttachments().addMapiAttachment(attachment);
		}
	}

	private void addAttachments(BlockId firstId, MapiMessage msg)
	{
		for (MapiAttachment attachment : readAttachmentCollection(firstId))
		{
			msg.getAttachments().addMapiAttachment(attachment);
		}
	}

	/**
	 * Writes each attachment in its own storage and adds a per-attachment result to thisResult.
	 * count is 1-based, so tag 237043715 starts at 1 here, and the storage name uses count - 1.
	 */
	private int writeAttachments(long messageId, CompoundFileWriter namedWriter, DirectoryNode messageNode, SaveResult thisResult)
	{
		int count = 0;
		BlockId attachFirst = BlockId.empty().copy();
		try
		{
			reader.getMessageCursor(new PackedKey(messageId)).copyTo(attachFirst);
		}
		catch (RuntimeException ex)
		{
			// Without a callback the error propagates. With one, the error is reported,
			// attachFirst stays empty, and the method returns 0.
			if (getFilter() == null)
			{
				throw ex;
			}
			getFilter().invokeError(getSession().createTraversalException(6, 3, ResourceStringDecoder.decode(new byte[]{}), ex));
		}
		if (attachFirst.isNull())
		{
			return 0;
		}
		IGenericEnumerator attachKeys = reader.listAttachmentKeys(attachFirst.copy());
		// After an abort, a status-2 child result is recorded and nothing is written.
		if (getFilter() != null && getFilter().isAborted())
		{
			SaveResult resultOfTraversal = new SaveResult();
			resultOfTraversal.setStatus(2);
			thisResult.getChildResults().addItem(resultOfTraversal);
			return 0;
		}
		boolean hasItem;
		while (true)
		{
			SaveResult result = new SaveResult();
			try
			{
				hasItem = attachKeys.hasNext();
			}
			catch (RuntimeException ex)
			{
				if (getFilter() != null)
				{
					TraversalAsposeException abortReason = getSession().createTraversalException(6, 3, ResourceStringDecoder.decode(new byte[]{}), ex);
					getFilter().invokeError(abortReason);
				}
				result.setStatus(2);
				thisResult.getChildResults().addItem(result);
				hasItem = false;
			}

			if (!hasItem)
			{
				break;
			}

			MapiAttachment attachment = new MapiAttachment();
			count++;
			PackedKey key = new PackedKey(((Long) attachKeys.next()).longValue());
			PropertyLookup.Result[] attachResult = new PropertyLookup.Result[1];
			// An attachment that cannot be opened still counts toward count. Its status-2 result
			// goes into the attachments list instead of the child results.
			if (!reader.tryOpenAttachment(attachFirst, key, attachResult))
			{
				result.setStatus(2);
				thisResult.getAttachments().add(result);
				continue;
			}
			readAttachmentProperties(attachment, attachResult[0]);
			if (attachResult[0].getErrors() != null && attachResult[0].getErrors().size() > 0)
			{
				result.addErrors(attachResult[0].getErrors());
				result.setStatus(1);
			}

			attachment.updateValue(237043715L, count);
			DirectoryNode attachmentNode = namedWriter.createChild(namedWriter.indexName(count - 1), messageNode);
			Iterator iterator = attachment.getProperties().getValues().iterator();
			try
			{
				while (iterator.hasNext())
				{
					MapiProperty prop = (MapiProperty) iterator.next();
					// Tag 922812429 is not written as a plain value. When its key has low bits 4,
					// the embedded message is written into a child storage after the property
					// value is updated.
					if (prop.getTag() == 922812429L)
					{
						String attachName = ResourceStringDecoder.decode(new byte[]{});
						PackedKey msgKey = new PackedKey(BitConverter.toUInt32(prop.getData(), 0));
						if (msgKey.getLowBits() == 4)
						{
							DirectoryNode msgNode = namedWriter.createChild(attachName, attachmentNode);
							prop.updateValue(4294967295L, 16777216L);
							writeMessageBody(reader.getAttachmentBlock(attachFirst.copy(), key).copy(), msgKey, namedWriter, msgNode);
						}
						continue;
					}
					namedWriter.writePropertyValue(prop.getTag(), prop.getData(), attachmentNode);
				}
			}
			finally
			{
				if (TypeHelper.isInstance(iterator, IDisposable.class))
				{
					((IDisposable) iterator).dispose();
				}
			}
			namedWriter.writeRootStream(((MemoryStream)attachment.getPropertyStream().getContent()).toArray(), attachmentNode);
			thisResult.getChildResults().addItem(result);
			// The check runs only at the third attachment, under the same rule as the listing
			// methods.
			if (count == 3)
			{
				int num2 = getStreamFlags();
				if (num2 == 1 || num2 == 0 && LicenseVerifier.checkLicenseStatus() == 0)
				{
					break;
				}
			}
		}
		return count != 0 ? count : 0;
	}

	/**
	 * Works like the other attachment writer, but from a block id and without results. Storage
	 * names use the 0-based count, and tag 922812429 is handled the same way.
	 */
	private int writeAttachmentsBlock(BlockId firstId, CompoundFileWriter namedWriter, DirectoryNode messageNode)
	{
		int count = 0;
		for (KeyValuePair<PackedKey, MapiAttachment> entry : listAttachments(firstId.copy(), false))
		{
			PackedKey entryKey = entry.getKey();
			MapiAttachment value = entry.getValue();
			DirectoryNode attachmentNode = namedWriter.createChild(namedWriter.indexName(count), messageNode);
			for (MapiProperty prop : (IGenericCollection<MapiProperty>)value.getProperties().getValues())
			{
				if (prop.getTag() == 922812429L)
				{
					String attachName = ResourceStringDecoder.decode(new byte[]{});
					PackedKey msgKey = new PackedKey(BitConverter.toUInt32(prop.getData(), 0));
					if (msgKey.getLowBits() == 4)
					{
						DirectoryNode msgNode = namedWriter.createChild(attachName, attachmentNode);
						prop.updateValue(4294967295L, 16777216L);
						writeMessageBody(reader.getAttachmentBlock(firstId.copy(), entryKey).copy(), msgKey, namedWriter, msgNode);
					}
				}
				else
				{
					namedWriter.writePropertyValue(prop.getTag(), prop.getData(), attachmentNode);
				}
			}
			namedWriter.writeRootStream(((MemoryStream)value.getPropertyStream().getContent()).toArray(), attachmentNode);
			count++;
		}
		return count != 0 ? count : 0;
	}

	/**
	 * A block index of 0 means the message has no recipients. Each recipient takes the message's
	 * code page. Tags 267780354 and 805306371 come from the count before adding: the third
	 * recipient gets 2399141894 and 2.
	 */
	private void addRecipients(BlockId objectId, MapiMessage msg)
	{
		if (objectId.getBlockIndex() == 0L)
		{
			return;
		}
		IGenericEnumerator recEntries = reader.openRecipients(objectId);
		while (recEntries.hasNext())
		{
			MapiRecipient recipient = new MapiRecipient();
			recipient.codePage = msg.getCodePage();
			for (PropertyEntry pe : (Iterable<PropertyEntry>) recEntries.next())
			{
				if (((pe.getType() & 0xFFFF) == 26610) || ((pe.getType() & 0xFFFF) == 26611) || pe.getValue() == null)
				{
					continue;
				}
				recipient.setProperty(pe.toMapiProperty(MapiPropertyHelper.resolveTagName(pe.getTag()), 6L));
			}
			recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, MailMessageUtils.longToBytes(msg.getRecipients().size() * 3 + 2399141888L)));
			recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L, msg.getRecipients().size(), 0L));
			msg.getRecipients().addMapiRecipient(recipient);
		}
		// Registers each distinct recipient type on the message once, in first-seen order.
		IGenericList<Integer> creatorCodes = new List<Integer>();
		for (MapiRecipient r : msg.getRecipients())
		{
			if (!creatorCodes.containsItem(r.getRecipientType()))
			{
				msg.addRecipientType(r.getRecipientType());
				creatorCodes.addItem(r.getRecipientType());
			}
		}
	}

	/**
	 * Writes each recipient into its own storage named by multiValueName, returning the count of
	 * recipients written, or 0 when the block index is 0.
	 */
	private int writeRecipientProperties(BlockId objectId, CompoundFileWriter namedWriter, DirectoryNode messageNode)
	{
		if (objectId.getBlockIndex() == 0L)
		{
			return 0;
		}
		MapiPropertyCollection namedProps = new MapiPropertyCollection();
		int count = 0;
		IGenericEnumerator recEntries = reader.openRecipients(objectId);
		while (recEntries.hasNext())
		{
			DirectoryNode recNode = namedWriter.createChild(namedWriter.multiValueName(count), messageNode);
			for (PropertyEntry pe : (Iterable<PropertyEntry>) recEntries.next())
			{
				if (((pe.getType() & 0xFFFF) == 26610) || ((pe.getType() & 0xFFFF) == 26611))
				{
					continue;
				}
				if (((EntryEnumerator) recEntries.next()).getData() != null && pe.getValue() != null)
				{
					namedWriter.writeTaggedStream(pe.getTag(), pe.getValue(), recNode, namedProps);
				}
			}
			// The second recipient (count 1) gets 267780354 as 2399141892 and 805306371 as 2.
			namedWriter.writeTaggedStream(267780354L, MailMessageUtils.longToBytes(count + 3 + 2399141888L), recNode, namedProps);
			namedWriter.writeTaggedStream(805306371L, BitConverter.getBytesInt64(count + 1L), recNode, namedProps);
			namedWriter.writeRootStream(((MemoryStream)new MapiRecipientPropertyStream(namedProps).getContent()).toArray(), recNode);
			count++;
		}
		return count != 0 ? count : 0;
	}

	/**
	 * Packages the current shared state. It must be called after buildNamedProperties has run for
	 * the same message.
	 */
	private MapiNamedPropertyMappingStorage buildNamedPropertyMapping()
	{
		return new MapiNamedPropertyMappingStorage(propertyCollection, guidList, namedPropertyIds, stringBlob);
	}

	/**
	 * Completes the related body properties. The source tag is 268435486 in code mode 1 and
	 * 268435487 otherwise. The text comes from 269680898, falling back to 269680670, and is
	 * decoded with the detected encoding. It is stored compressed under the source tag and as a
	 * CompressedProperty under 269025538 when those are missing. 236912651 is set to 0 when
	 * 269680898 exists and to 1 otherwise.
	 */
	private void fixupSubjectProperties(MapiPropertyCollection props)
	{
		if (props.get_Item(269025538L) != null)
		{
			props.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(1L)));
		}
		if (props.get_Item(269680898L) != null || props.get_Item(269680670L) != null || props.get_Item(268435486L) != null)
		{
			long sourceTag = 268435486L + (getCodeMode() == 1 ? 0 : 1);
			Encodings encoding = detectCodePage(props);
			if (props.get_Item(269680898L) != null || props.get_Item(269680670L) != null)
			{
				String bdy = StringHelper.EMPTY;
				MapiProperty rptBdy = props.get_Item(269680898L);
				MapiProperty txtBdy = props.get_Item(269680670L);
				if (rptBdy != null)
				{
					if (rptBdy.getData() != null)
					{
						bdy = encoding.decode(rptBdy.getData());
					}
				}
				else
				{
					if (txtBdy != null && txtBdy.getData() != null)
					{
						bdy = encoding.decode(txtBdy.getData());
					}
				}
				if (!props.containsKey(sourceTag))
				{
					String cmpBody = TextCodec.compressText(bdy, encoding);
					props.add(sourceTag, MapiProperty.createMapiPropertyFromBytes(sourceTag, getCodeMode() == 1 ? encoding.encode(cmpBody) : Encodings.unicode().encode(cmpBody)));
				}
				if (!props.containsKey(269025538L))
				{
					props.add(269025538L, new CompressedProperty(bdy));
					if (!props.containsKey(236912651L))
					{
						byte[] compValue = BitConverter.getBytesInt64(props.get_Item(269680898L) != null ? 0 : 1);
						props.add(236912651L, new MapiProperty(236912651L, 6L, compValue));
					}
				}
				else
				{
					if (!props.containsKey(236912651L))
					{
						props.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(0L)));
					}
				}
			}
			else if (!props.containsKey(269025538L))
			{
				// Without either report or text body, 269025538 is built from 268435486 when the
				// source tag exists.
				if (props.containsKey(sourceTag))
				{
					String dbd = TextCodec.encode(encoding.decode((props.get_Item(268435486L)).getData()));
					byte[] valueData;
					if (getCodeMode() == 1)
					{
						valueData = encoding.encode(dbd);
					}
					else
					{
						valueData = Encodings.unicode().encode(dbd);
					}
					props.add(269025538L, new CompressedProperty(valueData));
				}
			}
		}
	}

	/**
	 * Tag 1071513603 gives the code page. The value 50000 defers to tag 1073545219, and any other
	 * value is used directly, with lookup errors ignored. With no usable page, the result is ANSI.
	 */
	private static Encodings detectCodePage(MapiPropertyCollection props)
	{
		Encodings zone = null;
		if (props.get_Item(1071513603L) != null)
		{
			long g = props.get_Item(1071513603L).getLong();
			if (g == 50000L)
			{
				if (props.get_Item(1073545219L) != null)
				{
					zone = EncodingHelper.getEncodingByCodePage((int)props.get_Item(1073545219L).getLong());
				}
			}
			else
			{
				try
				{
					zone = EncodingHelper.getEncodingByCodePage((int)g);
				}
				catch (RuntimeException ex)
				{
				}
			}
		}
		return zone != null ? zone : Encodings.ansi();
	}

	private void addMessageAttachments(long messageId, MapiMessage message)
	{
		// Keys with low 32 bits equal to zero are rejected here, the same as in loadMessage.
		if ((messageId & 0xffffffffL) == 0L)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		if (message == null)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		addAttachmentsTo(new PackedKey(messageId), message);
	}

	private int writeAttachments(long messageId, CompoundFileWriter namedWriter)
	{
		if ((messageId & 0xffffffffL) == 0L)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		if (namedWriter == null)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		return writeAttachmentsBlock(reader.getMessageCursor(new PackedKey(messageId)), namedWriter, namedWriter.getRoot());
	}

	private void addMessageRecipients(long messageId, MapiMessage message)
	{
		if ((messageId & 0xffffffffL) == 0L)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		if (message == null)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		addRecipients(reader.getMessageNode(new PackedKey(messageId)), message);
	}

	/**
	 * When the recipient node cannot be found and a callback exists, the error is reported with
	 * kind (4, 1, 6) and the message is written without recipients.
	 */
	private int writeRecipientsFor(long messageId, CompoundFileWriter namedWriter)
	{
		if ((messageId & 0xffffffffL) == 0L)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}), ResourceStringDecoder.decode(new byte[]{}));
		}
		if (namedWriter == null)
		{
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}
		BlockId messageBlock = new BlockId();
		try
		{
			reader.getMessageNode(new PackedKey(messageId)).copyTo(messageBlock);
		}
		catch (RuntimeException ex)
		{
			if (getFilter() == null)
			{
				throw ex;
			}
			TraversalFailureKind kind = new TraversalFailureKind(4, 1, 6);
			TraversalAsposeException abortReason = new TraversalAsposeException(ResourceStringDecoder.decode(new byte[]{}), kind, ex);
			getFilter().invokeError(abortReason);
			return 0;
		}
		return writeRecipientProperties(messageBlock.copy(), namedWriter, namedWriter.getRoot());
	}

	/**
	 * Strips the stored header from the body and stores the result under 3604510 + u, where u is 1
	 * in code mode 0. When the text matches the pattern, the matched text goes under 3997726 + u
	 * and the rest under 236781598 + u. Otherwise the whole data goes under 236781598 + u.
	 */
	private void setAttachmentBody(MapiAttachment attachment, byte[] bodyValue)
	{
		int unicode = 0;
		if (getCodeMode() == 0)
		{
			unicode = 1;
		}
		String oleSubj = NumberFormatter.format(30 + unicode, "");

		byte[] pidTagBodyData = MapiPropertyHelper.stripHeader(bodyValue, getCodeMode());
		if (pidTagBodyData == null)
		{
			return;
		}
		attachment.setProperty(new MapiProperty(StringHelper.join(new String[]{}), 3604510L + unicode, 6L, pidTagBodyData));
		String pattern = ResourceStringDecoder.decode(new byte[]{});
		String bodyValue2 = (attachment.getProperties().get_Item(3604510L + unicode)).getString();
		byte[] reservedNames;
		byte[] tagName;
		if (StringHelper.isNullOrEmpty(bodyValue2))
		{
			return;
		}
		if (PatternMatcher.isMatch(bodyValue2, pattern))
		{
			PatternMatch match = PatternMatcher.findMatch(bodyValue2, pattern);
			reservedNames = unicode == 1 ? Encodings.unicode().encode(match.getText()) : Encodings.ansi().encode(match.getText());
			attachment.setProperty(new MapiProperty(StringHelper.join(new String[]{}), 3997726L + unicode, 6L, reservedNames));
			tagName = unicode == 1 ? Encodings.unicode().encode(StringHelper.substring(bodyValue2, match.getText().length(), bodyValue2.length() - match.getText().length())) : Encodings.ansi().encode(StringHelper.substring(bodyValue2, match.getText().length(), bodyValue2.length() - match.getText().length()));
			attachment.setProperty(new MapiProperty(StringHelper.join(new String[]{}), 236781598L + unicode, 6L, tagName));
		}
		else
		{
			attachment.setProperty(new MapiProperty(StringHelper.join(new String[]{}), 236781598L + unicode, 6L, pidTagBodyData));
		}
	}

	/**
	 * Does the same split as setAttachmentBody, but into a property collection, for
	 * readMessageProperties.
	 */
	private void addAttachmentBody(MapiPropertyCollection namedProps, byte[] bodyValue)
	{
		int unicode = 0;
		if (getCodeMode() == 0)
		{
			unicode = 1;
		}
		String oleSubj = NumberFormatter.format(30 + unicode, "");

		byte[] pidTagBodyData = MapiPropertyHelper.stripHeader(bodyValue, getCodeMode());
		if (pidTagBodyData == null)
		{
			return;
		}
		namedProps.add(3604510L + unicode, new MapiProperty(StringHelper.join(new String[]{}), 3604510L + unicode, 6L, pidTagBodyData));
		String pattern = ResourceStringDecoder.decode(new byte[]{});
		String bodyValue2 = (namedProps.get_Item(3604510L + unicode)).getString();
		byte[] reservedNames;
		byte[] tagName;
		if (StringHelper.isNullOrEmpty(bodyValue2))
		{
			return;
		}
		if (PatternMatcher.isMatch(bodyValue2, pattern))
		{
			PatternMatch match = PatternMatcher.findMatch(bodyValue2, pattern);
			reservedNames = unicode == 1 ? Encodings.unicode().encode(match.getText()) : Encodings.ansi().encode(match.getText());
			namedProps.add(3997726L + unicode, new MapiProperty(StringHelper.join(new String[]{}), 3997726L + unicode, 6L, reservedNames));
			tagName = unicode == 1 ? Encodings.unicode().encode(StringHelper.substring(bodyValue2, match.getText().length(), bodyValue2.length() - match.getText().length())) : Encodings.ansi().encode(StringHelper.substring(bodyValue2, match.getText().length(), bodyValue2.length() - match.getText().length()));
			namedProps.add(236781598L + unicode, new MapiProperty(StringHelper.join(new String[]{}), 236781598L + unicode, 6L, tagName));
		}
		else
		{
			namedProps.add(236781598L + unicode, new MapiProperty(StringHelper.join(new String[]{}), 236781598L + unicode, 6L, pidTagBodyData));
		}
	}

	/**
	 * Registers the six table tags used by the later init steps and sets an empty root before the
	 * first flush.
	 */
	private void initStoreStructure()
	{
		reader.registerTagF(1549L);
		reader.registerTagE(1550L);
		reader.registerTagD(1551L);
		reader.registerTagC(1552L);
		reader.registerTagB(1682L);
		reader.registerTagA(1649L);
		reader.setRootFolder((PackedKey) null, false);
		reader.flush();
	}

	/**
	 * Stores node 8739's properties with parent 290. Later steps add rows pointing to this node.
	 */
	private void initFolderTree()
	{
		MapiPropertyCollection props = createSearchProperties(false);
		reader.storeProperties(props, 8739L, 290L);
		reader.flush();
	}

	/**
	 * Stores node 32802, then adds entries 13 to 15 for the three tags registered first.
	 */
	private void initMessageTemplates()
	{
		MapiPropertyCollection props = createFolderProperties(false);
		reader.storeFolderProperties(props, (short) 2, 32802L);
		reader.addTagEntry(1549L, (short) 13);
		reader.addTagEntry(1550L, (short) 14);
		reader.addTagEntry(1551L, (short) 15);
		reader.flush();
	}

	private void initRootFolder()
	{
		MapiPropertyCollection props = createSentProperties(false);
		reader.storeFolderProperties(props, (short) 2, 290L);
		reader.addTagEntry(1549L, (short) 13);
		reader.addTagEntry(1550L, (short) 14);
		reader.addTagEntry(1551L, (short) 15);
		reader.flush();
	}

	/**
	 * The row passed with tag 1549 names node 32866 as a child of this folder.
	 */
	private void initInboxFolder()
	{
		MapiPropertyCollection props = createRootProperties(false);
		reader.storeFolderProperties(props, (short) 2, 290L);

		IGenericList tags = new List<>();
		tags.addItem(createFolderProperties(true));

		reader.addTagEntry(1549L, (short) 13, tags);
		reader.addTagEntry(1550L, (short) 14);
		reader.addTagEntry(1551L, (short) 15);
		reader.flush();
	}

	/**
	 * Node 290 gets three rows, for nodes 32802, 32834 and 8739, under tag 1549, and tags 1550 and
	 * 1551 get table entries 302 and 303.
	 */
	private void initSpecialFolders()
	{
		MapiPropertyCollection props = MapiPropertyHelper.createMessageProperties(StringHelper.EMPTY, true, null);
		reader.storeProperties(props, 290L, 290L);

		IGenericList tags = new List<>();
		tags.addItem(createRootProperties(true));
		tags.addItem(createSentProperties(true));
		tags.addItem(createSearchProperties(true));

		reader.addTableEntry(1549L, 301L, tags);
		reader.addTableEntry(1550L, 302L);
		reader.addTableEntry(1551L, 303L);
		reader.flush();
	}

	/**
	 * With isPublic set, the collection becomes a table row by adding the parent id 32802 and the
	 * session key's low 32 bits. The other three builders differ only in the parent id and in the
	 * flag passed to createMessageProperties.
	 */
	private MapiPropertyCollection createRootProperties(boolean isPublic)
	{
		MapiPropertyCollection props = MapiPropertyHelper.createMessageProperties(ResourceStringDecoder.decode(new byte[]{}), true, null);
		if (isPublic)
		{
			props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
			props.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getSessionKey() & 0xffffffffL));
		}
		return props;
	}

	private MapiPropertyCollection createFolderProperties(boolean isPublic)
	{
		MapiPropertyCollection props = MapiPropertyHelper.createMessageProperties(ResourceStringDecoder.decode(new byte[]{}), false, null);
		if (isPublic)
		{
			props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
			props.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getSessionKey() & 0xffffffffL));
		}
		return props;
	}

	private MapiPropertyCollection createSentProperties(boolean isPublic)
	{
		MapiPropertyCollection props = MapiPropertyHelper.createMessageProperties(ResourceStringDecoder.decode(new byte[]{}), false, null);
		if (isPublic)
		{
			props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
			props.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getSessionKey() & 0xffffffffL));
		}
		return props;
	}

	private MapiPropertyCollection createSearchProperties(boolean isPublic)
	{
		MapiPropertyCollection props = MapiPropertyHelper.createMessageProperties(ResourceStringDecoder.decode(new byte[]{}), false, null);
		if (isPublic)
		{
			props.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
			props.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, reader.getSessionKey() & 0xffffffffL));
		}
		return props;
	}

	private void initStore()
	{
		reader.prepareStructure();
		reader.finishStructure();
		reader.flush();
	}

	/**
	 * Creates a fresh random store key and builds entry ids from it for nodes 32802, 32866 and
	 * 32834, the same nodes the other init steps create. These are stored with the display name on
	 * node 33, under parent 0.
	 */
	private void initStoreMetadata()
	{
		MapiPropertyCollection storeProperties = new MapiPropertyCollection();
		byte[] instKey = GuidGenerator.create().toBytes();
		storeProperties.add(267976962L, new MapiProperty(267976962L, instKey));
		byte[] displayName = Encodings.unicode().encode(ResourceStringDecoder.decode(new byte[]{}));
		storeProperties.add(805371935L, new MapiProperty(805371935L, displayName));
		byte[] rootFolderId = MapiPropertyHelper.buildHeader(new PackedKey(32802L), instKey);
		storeProperties.add(903872770L, new MapiProperty(903872770L, rootFolderId));
		byte[] deletedFolderId = MapiPropertyHelper.buildHeader(new PackedKey(32866L), instKey);
		storeProperties.add(904069378L, new MapiProperty(904069378L, deletedFolderId));
		byte[] sentFolderId = MapiPropertyHelper.buildHeader(new PackedKey(32834L), instKey);
		storeProperties.add(904331522L, new MapiProperty(904331522L, sentFolderId));
		storeProperties.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));
		reader.storeProperties(storeProperties, 33L, 0L);
		reader.flush();
	}

	/**
	 * Fills the named-property tables that buildNamedProperties later reads from node 97.
	 */
	private void initNamedProperties()
	{
		NamedPropertyInitializer fieldMapper = new NamedPropertyInitializer(reader);
		fieldMapper.populateProperties();
		reader.flush();
	}

	/**
	 * Serves as both the enumerable and the enumerator, so iterator() returns the same object and
	 * it can be walked only once. next() returns the item found by the last hasNext, so hasNext
	 * must come before each next, and a second hasNext skips an item. reset is not supported.
	 */
	private static class FilteredMessageInfoEnumerator implements IGenericEnumerable<MessageInfo>, IGenericEnumerator
	{
		private final byte[] storeKey;
		private FolderNode filter;
		private MessageInfo current;
		private final IGenericEnumerator<EntryEnumerator> source;
		private final MailQuery query;
		private final MapiStoreReader store;
		private final PackedKey folderId;

		public FilteredMessageInfoEnumerator(PackedKey id, IGenericEnumerator<EntryEnumerator> enumerator, byte[] storeKey, MailQuery query, MapiStoreReader store)
		{
			this.storeKey = storeKey;
			this.query = query;
			this.store = store;
			this.source = enumerator;
			this.folderId = id;

			// The query is written as XML into memory, loaded and compiled against the root and
			// child element names, giving the filter that hasNext applies.
			if (query != null)
			{
				String expr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Tokens.ROOT_ELEMENT, Tokens.CHILD_ELEMENT});
				ContactEncoder contact = new ContactEncoder();
				MemoryStream inputStream = new MemoryStream();
				try
				{
					XmlStreamWriter queryWriter = XmlStreamWriter.create(inputStream);
					queryWriter.writeStartElement(Tokens.ROOT_ELEMENT);
					query.writeXml(queryWriter);
					queryWriter.writeEndElement();
					queryWriter.flush();
					inputStream.seek(0L, 0);
					contact.load(inputStream);
					queryWriter.close();
				}
				finally
				{
					if (inputStream != null)
					{
						inputStream.dispose();
					}
				}
				filter = contact.compile(expr);
			}
		}

		public final MessageInfo getCurrent()
		{
			return current;
		}

		/**
		 * With a filter, items are fetched, enriched as the query needs and tested until one
		 * matches or the source ends. Without a filter, one fetch is made.
		 */
		@Override
		public final boolean hasNext()
		{
			MessageInfo info;
			if (filter != null)
			{
				do
				{
					info = fetchNextInfo();
					loadBody(info);
					loadRecipientInfo(info);
					loadSenderInfo(info);
				} while (info != null && !info.matchesRestriction(filter));
			}
			else
			{
				info = fetchNextInfo();
			}
			if (info != null)
			{
				current = info;
				return true;
			}
			return false;
		}

		/**
		 * Loads the full message only when the query text equals one particular name. With a
		 * callback, a failure leaves the item unchanged.
		 */
		private void loadBody(MessageInfo target)
		{
			if (target == null || query == null
					|| !StringHelper.equalsIgnoreCase(query.getQuery(), ResourceStringDecoder.decode(new byte[]{})))
			{
				return;
			}

			try
			{
				target.setLabel(store.loadMessage(target.getNodeId().getPacked()).getBody());
			}
			catch (RuntimeException e)
			{
				if (store.getFilter() == null)
				{
					throw e;
				}
			}
		}

		private void loadSenderInfo(MessageInfo target)
		{
			if (target == null || query == null
					|| !StringHelper.equalsIgnoreCase(query.getQuery(), ResourceStringDecoder.decode(new byte[]{})))
			{
				return;
			}

			try
			{
				MapiMessage msg = store.loadMessage(target.getNodeId().getPacked());
				target.recipientSummary = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[]{msg.getSenderName(), msg.getSenderEmailAddress()});
			}
			catch (RuntimeException e)
			{
				if (store.getFilter() == null)
				{
					throw e;
				}
			}
		}

		/**
		 * Reads recipients only for three particular query names, under the same failure rule.
		 */
		private void loadRecipientInfo(MessageInfo target)
		{
			if (target == null || query == null
					|| (!StringHelper.equalsIgnoreCase(query.getQuery(), ResourceStringDecoder.decode(new byte[]{}))
					&& !StringHelper.equalsIgnoreCase(query.getQuery(), ResourceStringDecoder.decode(new byte[]{}))
					&& !StringHelper.equalsIgnoreCase(query.getQuery(), ResourceStringDecoder.decode(new byte[]{}))))
			{
				return;
			}

			try
			{
				target.recipients = store.readRecipients(target.getNodeId());
			}
			catch (RuntimeException e)
			{
				if (store.getFilter() == null)
				{
					throw e;
				}
			}
		}

		/**
		 * Builds the info for the next entry. When the filter asks for certain properties the info
		 * lacks, they are fetched from the node directly: 271908895, falling back to 271908894;
		 * 3735616; and 268435486, falling back to 268435487.
		 */
		private MessageInfo fetchNextInfo()
		{
			if (source != null && source.hasNext())
			{
				try
				{
					EntryEnumerator props = source.next();
					MessageInfo retval = new MessageInfo(props, folderId, storeKey, store.getItemCount());
					if (this.filter != null)
					{
						if (StringHelper.equalsIgnoreCase(this.filter.getValue(), ResourceStringDecoder.decode(new byte[]{}))
								&& !retval.getProperties().containsKey(271908895L)
								&& !retval.getProperties().containsKey(271908894L))
						{
							PropertyEntry entry = findEntryProperty(props.getNodeId(), 271908895L);
							if (entry == null)
							{
								entry = findEntryProperty(props.getNodeId(), 271908894L);
							}
							if (entry != null)
							{
								retval.getProperties().add(entry.getTag(), entry.toMapiProperty());
							}
						}

						if (!retval.getProperties().containsKey(3735616L)
								&& StringHelper.equalsIgnoreCase(this.filter.getValue(), ResourceStringDecoder.decode(new byte[]{})))
						{
							PropertyEntry flags = findEntryProperty(props.getNodeId(), 3735616L);
							if (flags != null)
							{
								retval.getProperties().add(flags.getTag(), flags.toMapiProperty());
							}
						}

						if (StringHelper.equalsIgnoreCase(this.filter.getValue(), ResourceStringDecoder.decode(new byte[]{})))
						{
							PropertyEntry text = findEntryProperty(props.getNodeId(), 268435486L);
							if (text == null)
							{
								text = findEntryProperty(props.getNodeId(), 268435487L);
							}
							if (text != null)
							{
								retval.getProperties().add(text.getTag(), text.toMapiProperty());
							}
						}
					}
					return retval;
				}
				catch (RuntimeException e)
				{
					// With a callback, the error is reported with kind (1, 0, 7), and null ends
					// the enumeration, so later entries are not visited.
					if (store.getFilter() == null)
					{
						throw e;
					}
					TraversalFailureKind kind = new TraversalFailureKind(1, 0, 7);
					TraversalAsposeException abortReason = new TraversalAsposeException(ResourceStringDecoder.decode(new byte[]{}), kind, e);
					store.getFilter().invokeErrorWithData(abortReason, folderId);
					return null;
				}
			}
			return null;
		}

		/**
		 * Scans the message's entries and returns the first one whose tag matches, or null.
		 */
		private PropertyEntry findEntryProperty(long messageId, long findTag)
		{
			IGenericEnumerator entries = store.getSession().openEntries(messageId, false);
			while (entries.hasNext())
			{
				PropertyEntry entry = (PropertyEntry) entries.next();
				if (entry != null && findTag == entry.getTag())
				{
					return entry;
				}
			}
			return null;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<MessageInfo> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}

	/**
	 * Has the same single-pass, hasNext-first contract as FilteredMessageInfoEnumerator. Folders
	 * are matched with matchesFolder against the compiled query.
	 */
	private static class FilteredFolderInfoEnumerator implements IGenericEnumerable<FolderInfo>, IGenericEnumerator
	{
		private final MapiStoreReader store;
		private FolderNode filter;
		private FolderInfo current;
		private final IGenericEnumerator<EntryEnumerator> source;
		private PackedKey folderId;

		public FilteredFolderInfoEnumerator(IGenericEnumerator<EntryEnumerator> source, MapiStoreReader store, MailQuery query, PackedKey folderId)
		{
			this.folderId = folderId;
			if (query != null)
			{
				String expr = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[]{Tokens.ROOT_ELEMENT, Tokens.CHILD_ELEMENT});
				ContactEncoder contact = new ContactEncoder();
				MemoryStream inputStream = new MemoryStream();
				try
				{
					XmlStreamWriter queryWriter = XmlStreamWriter.create(inputStream);
					queryWriter.writeStartElement(Tokens.ROOT_ELEMENT);
					query.writeXml(queryWriter);
					queryWriter.writeEndElement();
					queryWriter.flush();
					inputStream.seek(0L, 0);
					contact.load(inputStream);
					queryWriter.close();
				}
				finally
				{
					if (inputStream != null)
					{
						inputStream.dispose();
					}
				}
				filter = contact.compile(expr);
			}
			this.store = store;
			this.source = source;
		}

		@Override
		public final boolean hasNext()
		{
			FolderInfo info;
			if (filter != null)
			{
				do
				{
					info = fetchNextInfo();
				} while (info != null && !MapiPropertyHelper.matchesFolder(filter, info));
			}
			else
			{
				info = fetchNextInfo();
			}
			if (info != null)
			{
				current = info;
				return true;
			}
			return false;
		}

		private FolderInfo fetchNextInfo()
		{
			if (source != null && source.hasNext())
			{
				try
				{
					EntryEnumerator props = source.next();
					return new FolderInfo(props, store);
				}
				catch (RuntimeException e)
				{
					// A failure with a callback installed is reported and ends the enumeration.
					if (store.getFilter() == null)
					{
						throw e;
					}
					TraversalFailureKind kind = new TraversalFailureKind(1, 0, 7);
					TraversalAsposeException abortReason = new TraversalAsposeException(ResourceStringDecoder.decode(new byte[]{}), kind, e);
					store.getFilter().invokeErrorWithData(abortReason, this.folderId);
					return null;
				}
			}
			return null;
		}

		public final FolderInfo getCurrent()
		{
			return current;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<FolderInfo> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}

	/**
	 * Builds one MessageObject per hasNext straight from the session. Tag 873267203 is added with
	 * the code-mode value when missing, and attachments and recipients are read only when the
	 * message cursor's block index is non-zero.
	 */
	private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>, IGenericEnumerator
	{
		private MessageObject current;
		private final int propertyType;
		private final IGenericEnumerator<Long> ids;
		private final MapiStoreReader store;

		public MessageObjectEnumerator(IGenericEnumerator<Long> ids, MapiStoreReader store)
		{
			this.store = store;
			propertyType = 6;
			this.ids = ids;
		}

		@Override
		public final boolean hasNext()
		{
			if (ids.hasNext())
			{
				MessageObjectPropertiesCollection props = store.reader.readMessageObjectProperties(ids.next().longValue(), null);
				int accessValue = store.getCodeMode() == 0 ? 265849 : 134777;
				if (!props.containsKey(873267203L))
				{
					props.addItem(new MessageObjectProperty(873267203L, propertyType, Integer.valueOf(accessValue)));
				}
				MessageObjectAttachmentsCollection attachments = new MessageObjectAttachmentsCollection();
				MessageObjectRecipientsCollection recipients = new MessageObjectRecipientsCollection();
				BlockId next = store.reader.getMessageCursor(new PackedKey(ids.next().longValue()));
				if (next.getBlockIndex() != 0L)
				{
					IGenericEnumerator attachEntries = store.reader.listAttachmentKeys(next);
					while (attachEntries.hasNext())
					{
						MessageObjectPropertiesCollection objectProps = store.reader.readAttachmentObjectProperties(next,
								new PackedKey(((Long) attachEntries.next()).longValue()));
						attachments.addItem(new MessageObjectAttachmentEntity(objectProps));
					}

					IGenericEnumerator recipientEntries = store.reader.openRecipients(next);
					while (recipientEntries.hasNext())
					{
						MessageObjectPropertiesCollection recipientProps = store.reader.readRecipientObjectProperties((EntryEnumerator) recipientEntries.next());
						// The recipient id and number come from the count before adding, so the
						// first recipient gets 2399141888 and 0.
						byte[] recipId = MailMessageUtils.longToBytes(recipients.size() * 3 + 2399141888L);
						recipientProps.addItem(new MessageObjectProperty(267780354L, propertyType, recipId));
						recipientProps.addItem(new MessageObjectProperty(805306371L, propertyType, Integer.valueOf(recipients.size())));
						recipients.addItem(new MessageObjectRecipientEntity(recipientProps));
					}
				}
				current = new MessageObject(props, recipients, attachments);
				if (MeteringPolicy.isMeteringEnabled())
				{
					Metered.reportUsage();
				}
				return true;
			}
			return false;
		}

		public final MessageObject getCurrent()
		{
			return current;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<MessageObject> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}

	/**
	 * Reads one full message per hasNext. A failure propagates to the caller.
	 */
	private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>, IGenericEnumerator
	{
		private MapiMessage current;
		private final IGenericEnumerator<Long> ids;
		private final MapiStoreReader store;

		public MapiMessageEnumerator(IGenericEnumerator<Long> ids, MapiStoreReader store)
		{
			this.store = store;
			this.ids = ids;
		}

		@Override
		public final boolean hasNext()
		{
			if (ids.hasNext())
			{
				current = store.readMessage(ids.next().longValue());
				if (MeteringPolicy.isMeteringEnabled())
				{
					Metered.reportUsage();
				}
				return true;
			}
			return false;
		}

		public final MapiMessage getCurrent()
		{
			return current;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<MapiMessage> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}

	/**
	 * Turns each message id into an entry-id string using the store key captured at construction.
	 */
	private static class EntryIdEnumerator implements IGenericEnumerable<String>, IGenericEnumerator
	{
		private String current;
		private final IGenericEnumerator<Long> ids;
		private final byte[] storeKey;

		public EntryIdEnumerator(IGenericEnumerator<Long> ids, MapiStoreReader store)
		{
			this.ids = ids;
			this.storeKey = store.storeEntryId;
		}

		@Override
		public final boolean hasNext()
		{
			if (ids.hasNext())
			{
				current = ByteStringConverter.fromBytes(MapiPropertyHelper.buildHeader(new PackedKey(ids.next().longValue()), storeKey));
				return true;
			}
			return false;
		}

		public final String getCurrent()
		{
			return current;
		}

		@Override
		public final void reset()
		{
			throw new NotSupportedException();
		}

		@Override
		public final void dispose()
		{
		}

		@Override
		public final IGenericEnumerator<String> iterator()
		{
			return this;
		}

		@Override
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next()
		{
			return getCurrent();
		}
	}
}
