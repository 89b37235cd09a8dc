/*
 * Wraps a NodeStore and converts its node-level property streams into MAPI objects, and back
 * again. It loads messages, attachments and recipients into MapiMessage objects, and writes
 * messages out through a MapiPropertyWriter into a stream. Folders, messages and entry-id strings
 * are listed through single-pass enumerator classes. Named properties all pass through
 * buildNamedProperties, which remaps them into the 0x8000 id range and builds up the properties,
 * guids, nameTable and stringTable state that createNamedPropertyMapping later packages.
 * clearState empties that state, and each load or save calls it first. One constructor opens an
 * existing store; the other builds a new store by running its init steps in a fixed order, then
 * flushing.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.regex.CharsetMatch;
import com.aspose.email.internal.regex.CharsetProbe;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.ai.ContactReader;
import com.aspose.email.internal.ai.XmlStreamWriter;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.BinaryValue;
import com.aspose.email.internal.b.BoolConverter;
import com.aspose.email.internal.core.GcHelper;
import com.aspose.email.internal.b.IntHolder;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.TypeCaster;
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

class StorageProvider implements IDisposable {
	/**
	 * Backing store that most operations delegate to; releaseStore sets it to null, so any later
	 * call that reaches the store fails.
	 */
	NodeStore store;
	IGenericList<String> pathList = null;
	/**
	 * Named properties collected by buildNamedProperties during one load or save, keyed by their
	 * reassigned tags; cleared by clearState and handed to createNamedPropertyMapping.
	 */
	private final MapiPropertyCollection properties = new MapiPropertyCollection();
	/**
	 * Distinct 16-byte GUIDs met while remapping; a remapped property's name index is its GUID's
	 * position here plus 3, so the order of first appearance decides the index.
	 */
	private final IGenericList<BinaryValue> guids = new List<BinaryValue>();
	/**
	 * Counter for remapped named-property ids: the new id is 0x8000 plus its low 16 bits, so the
	 * first remapped property gets 0x8000 and the second 0x8001.
	 */
	private int nextPropertyId;
	/**
	 * Name-entry and string tables rebuilt by buildNamedProperties; each call puts the previous
	 * table first, so within one clearState cycle both tables grow cumulatively.
	 */
	private byte[] nameTable, stringTable;
	/**
	 * True when the creating constructor was used, otherwise the isnew argument; isInitialized
	 * returns it.
	 */
	private final boolean isNew;
	/**
	 * Key mixed into every entry id this class builds with MapiUtils.buildHeader; it stays null
	 * until setSessionKey is called.
	 */
	private byte[] sessionKey;

	/**
	 * Opens an existing store without running any init steps. The callback handed to NodeStore is
	 * what the getCallback checks throughout this class test to decide between reporting an error
	 * and throwing it.
	 */
	StorageProvider(Stream olestream, boolean isnew, boolean isItem, TraversalExceptionsCallback callback) {
		store = new NodeStore(olestream, isItem, callback);
		isNew = isnew;
	}

	final void addRecord(Object record) {
		getStore().addRecord(record);
	}

	final int getCount() {
		return store.getCount();
	}

	/**
	 * Builds a new store from scratch, and the order matters. Templates, header and maps come
	 * first, then the store properties on node 33 and the named-property defaults, before
	 * initializeNodes and initializeBlocks run. The folder nodes and their tables follow, and a
	 * single flush at the end writes everything.
	 */
	StorageProvider(Stream olestream, int flags, boolean isItem) {
		store = new NodeStore(olestream, flags, isItem);
		initRoot();
		initStore();
		initStoreProperties();
		initPropertyMappings();
		initNamedMappings();
		store.initializeNodes();
		store.initializeBlocks();
		initSpecialFolders();
		initStoreTree();
		initFolderTree();
		initContainers();
		store.flush();
		isNew = true;
	}

	final int getStoreFormat() {
		return store.getFormat();
	}

	final int getStoreKind() {
		return store.getKind();
	}

	final boolean isInitialized() {
		return isNew;
	}

	final byte[] getSessionKey() {
		return sessionKey;
	}

	final void setSessionKey(byte[] value) {
		sessionKey = value;
	}

	final long getNextId() {
		return store.getNextId();
	}

	final NodeStore getStore() {
		return store;
	}

	final TraversalMonitor getCallback() {
		return store.getCallback();
	}

	final MapiAttachmentCollection getAttachments(NodeId folderId) {
		return readAttachmentCollection(store.getAttachmentsNode(folderId));
	}

	/**
	 * Node 33 is the store-properties node created by initStoreProperties. Without a callback, a
	 * read failure closes the whole provider and is rethrown wrapped in InvalidOperationException;
	 * with a callback, the original exception passes through and the provider stays open.
	 */
	final IGenericEnumerator<EncodedProperty> enumerateRootProperties() {
		try {
			return store.enumerateProperties(33L, true);
		} catch (InvalidOperationException ioex) {
			if (getCallback() == null) {
				close();
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), ioex);
			} else {
				throw ioex;
			}
		} catch (ArgumentException arex) {
			if (getCallback() == null) {
				close();
				throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), arex);
			} else {
				throw arex;
			}
		}
	}

	/**
	 * Restarts remapped ids at 0x8000 and empties the mapping tables; without this, the mapping
	 * written for one message would also carry named properties from messages handled earlier.
	 */
	private void clearState() {
		nextPropertyId = 0;
		properties.clear();
		guids.clear();
		nameTable = null;
		stringTable = null;
	}

	/**
	 * Builds the message from its own properties, then adds recipients and attachments. Reading
	 * attachments also goes through buildNamedProperties, so the mapping attached here covers
	 * their named properties too. The mapping is attached only when at least one named property
	 * was remapped.
	 */
	final MapiMessage loadMessage(long id) {
		MapiMessage message = createMessage(id);
		try {
			addRecipientsById(id, message);
			addAttachments(id, message);
			if (properties.size() != 0) {
				message.setNamedPropertyMapping(createNamedPropertyMapping());
			}
		} catch (ArgumentException arex) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), arex);
		} catch (InvalidOperationException invalidop) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), invalidop);
		}
		return message;
	}

	/**
	 * A node id whose low 32 bits are zero is rejected before any state changes; for example
	 * 0x100000000 fails because its low half is 0. The result has the node's own properties only,
	 * without recipients or attachments.
	 */
	final MapiMessage createMessage(long id) {
		if ((id & 0xFFFFFFFFL) == 0) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
					ResourceStringDecoder.decode(new byte[]{}));
		}

		clearState();

		try {
			return buildMessage(store.enumerateProperties(id, true));
		} catch (ArgumentException arex) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), arex);
		} catch (InvalidOperationException invalidop) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), invalidop);
		}

	}

	/**
	 * Returns null instead of throwing when the node's properties can't be enumerated; the
	 * one-element array receives the source entry from tryEnumerateProperties.
	 */
	final FolderInfo loadFolder(long id) {
		NodePropertyReader.SourceEntry[] source = new NodePropertyReader.SourceEntry[1];
		if (!store.tryEnumerateProperties(id, true, source)) {
			return null;
		}
		return new FolderInfo(new NodeId(id), this, source[0]);
	}

	/**
	 * Tolerant save: problems are recorded in the SaveResult instead of being thrown. State 2
	 * means the message's own properties could not be read; state 1 means they were read with
	 * errors. The steps run in order: plain properties, store flags, remapped named properties,
	 * recipients, attachments, then the stream header, the root entry and the mapping. The mapping
	 * comes last because reading attachments can add named properties.
	 */
	final SaveResult saveMessage(long id, Stream olestream) {
		MapiPropertyCollection propertyContent = new MapiPropertyCollection();
		MapiPropertyCollection properties1 = new MapiPropertyCollection();
		MapiPropertyWriter writer = new MapiPropertyWriter(olestream);
		clearState();
		SaveResult result = new SaveResult();
		NodePropertyReader.SourceEntry[] source = new NodePropertyReader.SourceEntry[1];
		// Even when state 2 is set, recipients and attachments are still written below.
		if (!store.tryEnumerateProperties(id, true, source)) {
			result.setState(2);
		} else {
			copyPropertiesToCollections(source[0], properties1, propertyContent, writer, writer.getRootNode());
			if (source[0].getErrors() != null && source[0].getErrors().size() > 0) {
				result.setErrors(source[0].getErrors());
				result.setState(1);
			}

			writeFolderFlags(writer, propertyContent);

			// Named properties gathered in properties1 are remapped. Data type 4354 goes through
			// addMultiValueProperty; every other type is written only when it carries data.
			for (MapiNamedProperty _property : (IGenericCollection<MapiNamedProperty>) (IGenericCollection) buildNamedProperties(
					(IGenericDictionary) properties1).get_Values()) {
				if (_property.getDataType() == 4354) {
					writer.addMultiValueProperty(_property, writer.getRootNode(), propertyContent);
				} else {
					if (_property.getData() != null) {
						writer.addBinaryProperty(_property.getTag(), _property.getData(), writer.getRootNode(),
								propertyContent);
					}
				}
			}
		}

		// Both counts go into the property stream header written below, so recipients and
		// attachments must be written before it.
		int recipientsCount = writeRecipientsById(id, writer);
		// An aborted traversal is only reported to the callback together with the message node;
		// writing still continues.
		if (getCallback() != null && getCallback().isAborted()) {
			getCallback().invokeCallback(new NodeId(id));
		}
		int attachmentsCount = writeAttachments(id, writer, writer.getRootNode(), result);

		if (getCallback() != null && getCallback().isAborted()) {
			getCallback().invokeCallback(new NodeId(id));
		}

		writer.writeBytes(new MapiMessagePropertyStream(propertyContent).toStream(recipientsCount, attachmentsCount).toArray(),
				writer.getRootNode());
		writer.writeRootEntry();
		// The mapping is taken after the attachments are written so that it includes every named
		// property remapped for this message; the iterator is disposed in finally when it supports
		// disposal.
		Iterator iterator = createNamedPropertyMapping().getProperties().getValues().iterator();
		try {
			while (iterator.hasNext()) {
				MapiProperty _property = (MapiProperty) iterator.next();
				if (_property.getData() != null) {
					writer.writeProperty(_property, MapiPropertyWriter.propertiesName);
				}
			}
		} finally {
			if (TypeCaster.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}
		writer.flush();
		return result;
	}

	/**
	 * Strict counterpart of saveMessage: failures propagate, and argument errors are wrapped in
	 * InvalidOperationException. Attachments are written by writeAttachmentsFrom, which records no
	 * per-attachment results. One metered unit is reported only after the whole write has
	 * succeeded, and only when licensed.
	 */
	final void writeMessage(long id, Stream olestream) {
		try {
			if ((id & 0xFFFFFFFFL) == 0) {
				throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
						ResourceStringDecoder.decode(new byte[]{}));
			}

			MapiPropertyCollection propertyContent = new MapiPropertyCollection();
			MapiPropertyCollection properties1 = new MapiPropertyCollection();
			MapiPropertyWriter writer = new MapiPropertyWriter(olestream);

			clearState();

			copyPropertiesToCollections(store.enumerateProperties(id, true), properties1, propertyContent, writer,
					writer.getRootNode());

			writeFolderFlags(writer, propertyContent);

			for (MapiProperty property : buildNamedProperties((IGenericDictionary) properties1).getValues()) {
				if (((MapiNamedProperty) property).getDataType() == 4354) {
					writer.addMultiValueProperty((MapiNamedProperty) property, writer.getRootNode(), propertyContent);
				} else {
					if (property.getData() != null) {
						writer.addBinaryProperty(property.getTag(), property.getData(), writer.getRootNode(),
								propertyContent);
					}
				}
			}

			int recipientsCount = writeRecipientsById(id, writer);
			int attachmentsCount = writeAttachmentsById(id, writer);

			writer.writeBytes(new MapiMessagePropertyStream(propertyContent).toStream(recipientsCount, attachmentsCount)
					.toArray(), writer.getRootNode());
			writer.writeRootEntry();
			for (MapiProperty property : (IGenericCollection<MapiProperty>) createNamedPropertyMapping().getProperties()
					.getValues()) {
				if (property.getData() != null) {
					writer.writeProperty(property, MapiPropertyWriter.propertiesName);
				}
			}
			writer.flush();
		} catch (InvalidOperationException unsEx) {
			throw unsEx;
		} catch (ArgumentException arex) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), arex);
		}

		if (LicenseManager.isLicensed())
			Metered.reportSingleUnit();
	}

	/**
	 * Writes tag 873267203 with 265849 for store kind 0 and 134777 otherwise. If 269025538 is
	 * already present, only 236912651 set to 1 is added. Otherwise computeMessageProperties may
	 * derive 269025538, and the derived value is written only if it now exists.
	 */
	private void writeFolderFlags(MapiPropertyWriter writer, MapiPropertyCollection propertyContent) {
		writer.addPropertyFromBytes(873267203L, BitConverter.getBytesInt64((getStoreKind() == 0) ? 265849L : 134777L),
				writer.getRootNode(), propertyContent);

		if (propertyContent.get_Item(269025538L) != null) {
			writer.addPropertyFromBytes(236912651L, BitConverter.getBytesInt64(1L), writer.getRootNode(), propertyContent);
		} else {
			computeMessageProperties(propertyContent);
			MapiProperty prop = propertyContent.get_Item(269025538L);
			if (prop != null) {
				writer.writeBinaryProperty(269025538L, prop.getData(), writer.getRootNode());
			}
		}
	}

	/**
	 * A read failure is rethrown as a new InvalidOperationException that does not carry the
	 * original exception.
	 */
	final IGenericEnumerator<EncodedProperty> enumerateFolderProperties(NodeId folderId) {
		try {
			return store.enumerateProperties(folderId.getValue(), true);
		} catch (InvalidOperationException invalidop) {
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
		}

	}

	/**
	 * Format 0 resolves the folder node through getSpecialFolderId. If FolderInfo fails with an
	 * ArgumentNullExceptionEx whose data entry equals a particular resource value, the result is
	 * null; other failures propagate. Format 1 maps types 0 to 3 to fixed nodes and finds the rest
	 * by matching entry ids. Any other format returns null.
	 */
	final FolderInfo getSpecialFolder(int specialFolderType, MapiPropertyCollection props) {
		if (getStoreFormat() == 0) {
			NodeId specialFolderId = getSpecialFolderId(specialFolderType, props);
			FolderInfo folder = null;
			try {
				folder = specialFolderId == null ? null : new FolderInfo(specialFolderId, this, false);
			} catch (RuntimeException rex) {
				if (rex instanceof ArgumentNullExceptionEx) {
					Object o = ((ArgumentNullExceptionEx) rex).getData()
							.get_Item(ResourceStringDecoder.decode(new byte[]{}));
					if (o != null
							&& ResourceStringDecoder.decode(new byte[]{})
									.equals(o.toString())) {
						return null;
					}
				}
				throw rex;
			}
			return folder;
		} else if (getStoreFormat() == 1) {
			final long specialFoldersRootFolderId = 8578L;
			final long recoverableItemsRootFolderId = 8546L;
			final long calendarsRootFolderId = 8610L;
			final long searchFoldersRootFolderId = 8642L;

			switch (specialFolderType) {
			case 0:
				return new FolderInfo(new NodeId(specialFoldersRootFolderId), this);
			case 1:
				return new FolderInfo(new NodeId(recoverableItemsRootFolderId), this);
			case 2:
				return new FolderInfo(new NodeId(calendarsRootFolderId), this);
			case 3:
				return new FolderInfo(new NodeId(searchFoldersRootFolderId), this);
			default:
				// Types from 4 up are looked up through entry ids stored on node 8578; a type that
				// getSpecialFolderEntryId doesn't know throws ArgumentOutOfRangeException there.
				byte[] bs = getSpecialFolderEntryId(specialFolderType);
				return bs != null ? findFolderByEntryId(bs) : null;
			}
		} else {
			return null;
		}
	}

	/**
	 * Reads the whole lazy enumeration into a collection. On any failure the provider disposes
	 * itself, so it can't be used after an exception from here.
	 */
	final FolderInfoCollection listSubfolders(NodeId folderId, MailQuery filter, int scope) {
		if (folderId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		FolderInfoCollection folders = new FolderInfoCollection();
		try {
			for (FolderInfo fld : enumerateSubfolders(folderId, filter, scope)) {
				folders.addItem(fld);
			}
		} catch (InvalidOperationException unsolex) {
			dispose();
			throw unsolex;
		} catch (ArgumentException arex) {
			dispose();
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), arex);
		}

		return folders;
	}

	final MessageInfoCollection listMessages(NodeId folderId, int access) {
		return listMessagesInRange(folderId, 0, -1, null, access);
	}

	/**
	 * access is a bit mask. Bit 1 lists items of file type 1; bit 2 adds items of file type 2, but
	 * only when the folder id's type is 2. With access 3 on a type-2 folder, both enumerations run
	 * and the type-1 results come first. FileCorruptedException passes through with the provider
	 * still open; other failures dispose it, since close calls dispose.
	 */
	final MessageInfoCollection listMessagesInRange(NodeId folderId, int offset, int limit, MailQuery filter, int access) {
		MessageInfoCollection emailInfos = new MessageInfoCollection();
		try {

			if ((access & 1) == 1) {
				for (MessageInfo info : enumerateMessagesInRange(folderId, offset, limit, filter, 1)) {
					emailInfos.addItem(info);
				}
			}

			if ((access & 2) == 2) {
				if (folderId.getType() == 2) {
					for (MessageInfo info : enumerateMessagesInRange(folderId, offset, limit, filter, 2)) {
						emailInfos.addItem(info);
					}
				}
			}

		} catch (FileCorruptedException fcex) {
			throw fcex;
		} catch (InvalidOperationException unsolex) {
			close();
			throw unsolex;
		} catch (ArgumentException arex) {
			dispose();
			throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}), arex);
		}

		return emailInfos;
	}

	/**
	 * Reads each message's properties eagerly; a message that fails to read is skipped without
	 * notice.
	 */
	final MessageInfoCollection getMessageInfos(NodeId folderId) {
		if (folderId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		MessageInfoCollection list = new MessageInfoCollection();
		for (NodeId id : store.getMessageIds(folderId)) {
			MessageInfo item;
			try {
				item = new MessageInfo(store.enumerateProperties(id.getValue(), true), id, folderId, sessionKey);
			} catch (RuntimeException e) {
				continue;
			}
			list.addItem(item);
			// After exactly 50 items the loop stops when getCount() returns 1, or returns 0 while
			// LicenseLoader reports status 0; otherwise it continues to the end.
			if (list.size() == 50) {
				int count = getCount();
				if (count == 1 || (count == 0 && LicenseLoader.getLicenseStatus() == 0)) {
					break;
				}
			}
		}

		return list;
	}

	/**
	 * Returns each message's entry id as a string, built from its node id and sessionKey without
	 * reading any message properties. It uses the same 50-item cut-off as getMessageInfos.
	 */
	final IGenericList<String> listEntryIds(NodeId folderId) {
		if (folderId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericList<String> list = new List<String>();
		for (NodeId id : store.getMessageIds(folderId)) {
			list.addItem(BoolConverter.bytesToString(MapiUtils.buildHeader(id, getSessionKey())));
			if (list.size() == 50) {
				int count = getCount();
				if (count == 1 || (count == 0 && LicenseLoader.getLicenseStatus() == 0)) {
					break;
				}
			}
		}

		return list;

	}

	/**
	 * Same as listEntryIds, but over the child folder ids of the folder.
	 */
	final IGenericList<String> listFolderEntryIds(NodeId folderId) {
		if (folderId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericList<String> list = new List<String>();
		for (NodeId id : store.getFolderIds(folderId)) {
			list.addItem(BoolConverter.bytesToString(MapiUtils.buildHeader(id, getSessionKey())));
			if (list.size() == 50) {
				int count = getCount();
				if (count == 1 || (count == 0 && LicenseLoader.getLicenseStatus() == 0)) {
					break;
				}
			}

		}

		return list;
	}

	/**
	 * Linear scan of the node's properties, read with false where most reads here pass true. The
	 * tag is compared whole, so a tag that differs only in its low bits doesn't match. Returns the
	 * first match, or null.
	 */
	final MapiProperty findProperty(long nodeId, long propertyTag) {
		IGenericEnumerator<EncodedProperty> propertyEnumerator = getStore().enumerateProperties(nodeId, false);
		while (propertyEnumerator.hasNext()) {
			EncodedProperty currentSrc = propertyEnumerator.next();
			if (currentSrc == null) {
				continue;
			}

			if ((propertyTag == currentSrc.getHandle())) {
				return new MapiProperty(propertyTag, currentSrc.getData());
			}
		}

		return null;
	}

	/**
	 * Walks up the parent links. At each parent whose id type is 2, it combines that parent's
	 * path-tag string with the path so far through a resource format string. The walk stops at the
	 * format-0 node whose low 32 bits are 0x8022, or at a node that is its own parent. Any other
	 * parent, missing or of another type, throws.
	 */
	final String resolvePath(NodeId folderId, String path) {
		if (store.getFormat() == 0 && ((folderId.getValue() & 0xFFFFFFFFL) == 0x00008022)) {
			return path;
		}

		NodeId containerId = store.getParentId(folderId.getValue());
		if (containerId != null) {
			if (folderId.getValue() == containerId.getValue()) {
				return path;
			}
			if (containerId.getType() == 2) {
				// The two store kinds use tags that differ only in the last hex digit, so the
				// right one must be chosen before the lookup.
				long pstPathTag = (getStoreKind() == 0) ? 0x3003001FL : 0x3003001EL;
				MapiProperty p = findProperty(containerId.getValue(), pstPathTag);
				if (p == null) {
					// A parent without the tag contributes the string of a tag-only MapiProperty.
					p = new MapiProperty(pstPathTag);
				}
				return resolvePath(containerId,
						StringHelper.format(ResourceStringDecoder.decode(new byte[]{}), new Object[] {
								p.getString(),
								path }));
			}
		}
		throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
	}

	/**
	 * Returns true when folderId appears on the parent chain above ancestor, one level per
	 * recursive call. With the chain C to B to A, where A is its own parent, isDescendantOf(A, C)
	 * checks B, then A, and returns true. Reaching a node that is its own parent gives false, and
	 * each level builds a FolderInfo.
	 */
	final boolean isDescendantOf(NodeId folderId, NodeId ancestor) {
		NodeId parentId = store.getParentId(ancestor.getValue());
		if (parentId.getValue() == ancestor.getValue()) {
			return false;
		}

		if (folderId.getValue() == parentId.getValue()) {
			return true;
		}

		return isDescendantOf(folderId, new FolderInfo(parentId, this).getNodeId());
	}

	final NodeId getParentId(long nodeId) {
		return store.getParentId(nodeId);
	}

	/**
	 * The store's folder enumerator is created now, but FolderInfo objects are built only as the
	 * caller advances. An aborted traversal is reported to the callback before returning, not
	 * thrown.
	 */
	final IGenericEnumerable<FolderInfo> enumerateSubfolders(NodeId folderId, MailQuery filter, int scope) {
		if (folderId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericEnumerator<EncodedSource> files = store.enumerateFolders(folderId, scope);

		if (getCallback() != null && getCallback().isAborted()) {
			getCallback().invokeCallback(folderId);
		}

		return new FolderInfoEnumerator(files, this, filter, folderId);

	}

	final IGenericEnumerable<MessageInfo> enumerateMessages(NodeId folderId) {
		return enumerateMessagesInRange(folderId, 0, -1, null, 1);
	}

	/**
	 * enumerateMessages passes offset 0, limit -1, no filter and file type 1; all of these are
	 * passed on unchanged to the store.
	 */
	final IGenericEnumerable<MessageInfo> enumerateMessagesInRange(NodeId folderId, int offset, int limit,
			MailQuery filter, int fileType) {
		if (folderId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericEnumerator<EncodedSource> files = store.enumerateMessages(folderId, offset, limit, fileType);
		if (getCallback() != null && getCallback().isAborted()) {
			getCallback().invokeCallback(folderId);
		}
		return new FilteredMessageInfoEnumerator(folderId, files, sessionKey, filter, this);
	}

	/**
	 * Like enumerateMapiMessages and enumerateEntryIds, this passes -1 through to
	 * enumerateChildIds and does its per-item work lazily inside the returned enumerator.
	 */
	final IGenericEnumerable<MessageObject> enumerateMessageObjects(NodeId folderId) {
		if (folderId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericEnumerator<Long> files = store.enumerateChildIds(folderId, -1);
		return new MessageObjectEnumerator(files, this);
	}

	final IGenericEnumerable<MapiMessage> enumerateMapiMessages(NodeId folderId) {
		if (folderId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericEnumerator<Long> files = store.enumerateChildIds(folderId, -1);
		return new MapiMessageEnumerator(files, this);
	}

	final IGenericEnumerable<String> enumerateEntryIds(NodeId nodeId) {
		if (nodeId == null) {
			throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
		}

		IGenericEnumerator<Long> children = store.enumerateChildIds(nodeId, -1);
		return new EntryIdStringEnumerator(children, this);
	}

	final void openFolder(NodeId folderId) {
		store.open(folderId);
	}

	final void closeFolder(NodeId folderId) {
		store.close(folderId);
	}

	final void loadFolderProperties(NodeId folderId, MapiPropertyCollection additions) {
		store.setProperties(folderId, additions);
	}

	/**
	 * Writes the properties to the folder node and then updates the folder's row in its parent's
	 * child table, so listings of the parent show the same values as the folder itself.
	 */
	final void saveFolderProperties(NodeId folderId, MapiPropertyCollection newProperties) {
		loadFolderProperties(folderId, newProperties);
		NodeId parentFolderId = getParentId(folderId.getValue());
		IGenericList<Long> idsList = new List<Long>();
		idsList.addItem(folderId.getValue());
		store.updateChildRows(parentFolderId, idsList, newProperties);
	}

	/**
	 * Copies a node's properties from another provider into destion, adds them as a row to
	 * destion's contents table, and returns the copied collection.
	 */
	final MapiPropertyCollection copyProperties(StorageProvider source, long nodeId, NodeId destion) {
		MapiPropertyCollection props = store.copyProperties(source, nodeId, destion);
		store.addToContents(destion, props);
		return props;
	}

	/**
	 * When the message doesn't report store-unicode support, it is replaced by the result of
	 * getMessageFlags before its properties are extracted. The node is created before its row is
	 * added to the folder's contents. Unlike createEntry, nothing is committed here.
	 */
	final byte[] serializeMessage(NodeId folderId, MapiMessage msg) {
		if (!msg.isStoreUnicodeOk()) {
			msg = msg.getMessageFlags();
		}

		MapiPropertyCollection props = MapiUtils.extractProperties(msg);
		NodeId entryId = store.createMessage(folderId, props, msg.getAttachments(), msg.getRecipients());
		store.addToContents(folderId, props);
		return MapiUtils.buildHeader(entryId, getSessionKey());
	}

	/**
	 * Creates a folder node, adds its row to the parent's hierarchy table, and commits and flushes
	 * at once, so each call reaches the stream.
	 */
	final NodeId createEntry(NodeId folderId, MapiPropertyCollection properties) {
		NodeId id = store.createFolder(folderId, properties);
		store.addToHierarchy(folderId, properties);
		commitChanges();
		return id;
	}

	/**
	 * Creates a folder and stores its entry id under containerPropertyTag. Tags 904003842 and
	 * 904134914 are set on the container object. Any other non-zero tag is written to node 290
	 * and, when the store has a root folder id, to that folder too.
	 */
	final NodeId addEntry(NodeId containerId, MapiPropertyCollection destination, long containerPropertyTag,
			MessageStore container) {
		NodeId newNodeId = createEntry(containerId, destination);
		if (containerPropertyTag == 0L) {
			// the node is not linked to any containers.
			store.markUnlinked(newNodeId, true);
		} else {
			byte[] headerData = MapiUtils.buildHeader(newNodeId, getSessionKey());
			MapiProperty concreteProperty = new MapiProperty(containerPropertyTag, headerData);
			if (containerPropertyTag == 904003842L || containerPropertyTag == 904134914L)
			{
				container.setProperty(concreteProperty);
			} else {
				// the property is stored on the root folder and, if present, on the special folders root
				FolderInfo folder = new FolderInfo(new NodeId(290), this);
				// prp holds only the changed properties, so loadFolderProperties writes just
				// these, while the FolderInfo collections keep the in-memory copies in step.
				MapiPropertyCollection prp = new MapiPropertyCollection();
				folder.getProperties().add(containerPropertyTag, concreteProperty);
				prp.add(containerPropertyTag, concreteProperty);
				NodeId folderId2 = getSpecialFolderId(0, container.getProperties());
				if (folderId2 != null) {
					FolderInfo folder2 = new FolderInfo(folderId2, this);
					folder2.getProperties().add(containerPropertyTag, concreteProperty);
					// folder2 is written before the 805371935 property is added to prp, so only
					// node 290 can receive that property.
					loadFolderProperties(folder2.getNodeId(), prp);
				}

				if (!folder.getProperties().containsKey(805371935L)) {
					MapiProperty folderProp = new MapiProperty(805371935L, new byte[0]);
					folder.getProperties().add(folderProp.getTag(), folderProp);
					prp.add(folderProp.getTag(), folderProp);
				}

				loadFolderProperties(folder.getNodeId(), prp);
			}
		}

		return newNodeId;
	}

	final void writeEntryProperties(NodeId nodeId, MapiPropertyCollection properties) {
		store.writeProperties(nodeId, properties);
	}

	/**
	 * Tag 1743912963 is added only if it is absent, so an existing value is kept. It holds the low
	 * 32 bits of newChildId; for example, child id 0x100008062 stores 0x8062. The whole collection
	 * is written afterwards.
	 */
	final void setEntryIdProperty(NodeId nodeId, MapiPropertyCollection folderProps, NodeId newChildId) {
		if (!folderProps.containsKey(1743912963)) {
			folderProps.add(1743912963,
					MapiProperty.createMapiPropertyFromLong(1743912963, newChildId.getValue() & 0xFFFFFFFFL));

		}
		store.writeFolderProperties(nodeId, folderProps);
	}

	final void addChildren(NodeId container, IGenericList<NodeId> children) {
		store.addChildren(container, children);
	}

	final void addChild(NodeId container, NodeId child) {
		IGenericList<NodeId> list = new List<NodeId>();
		list.addItem(child);
		store.addChildren(container, list);
	}

	final boolean removeChildren(NodeId container, IGenericList<NodeId> children) {
		return store.removeChildren(container, children);
	}

	final void removeChild(NodeId container, NodeId child) {
		IGenericList<NodeId> list = new List<NodeId>();
		list.addItem(child);
		store.removeChildren(container, list);
	}

	final void updateProperties(NodeId folderId, IGenericList<Long> propertyTags, MapiPropertyCollection toRead) {
		store.readProperties(folderId, propertyTags, toRead);
	}

	final void moveEntry(NodeId id, NodeId newContainerId) {
		store.move(id, newContainerId);
	}

	final void copyEntry(NodeId id, NodeId destination) {
		store.copy(id, destination);
	}

	final void deleteEntry(NodeId id) {
		store.delete(id);
	}

	final void releaseEntry(NodeId id) {
		store.release(id);
	}

	final void writeStoreProperties(MapiPropertyCollection props) {
		store.writeStoreProperties(props);
	}

	/**
	 * Writes the properties to node 33, updates the root, then commits and flushes.
	 */
	final void saveRootProperties(MapiPropertyCollection props) {
		loadFolderProperties(new NodeId(33), props);
		store.updateRoot();
		commitChanges();
	}

	final void loadFromStream(Stream olestream) {
		store.load(olestream);
	}

	/**
	 * Commit comes before flush, so the committed changes are what reaches the stream.
	 */
	final void commitChanges() {
		store.commit();
		store.flush();
	}

	final void close() {
		dispose();
	}

	/**
	 * A second call finds store already null and skips store.dispose.
	 */
	@Override
	final public void dispose() {
		releaseStore(true);
		GcHelper.suppressFinalize(this);
	}

	/**
	 * Passing false only drops the reference, without disposing the store.
	 */
	protected final void releaseStore(boolean disposing) {
		if (disposing) {
			if (store != null) {
				store.dispose();
			}
		}

		store = null;
	}

	/**
	 * Type 0 is the store's root folder id. Types 1 to 3 read an entry id from the given store
	 * properties, types 4 to 9 from node 290's properties, and type 11 from the fifth entry of
	 * node 290's ADDITIONAL_REN_ENTRY_IDS list. Types 10 and 12 give null. MapiUtils.readChecksum
	 * turns the entry-id bytes into a node id; an absent property gives null, and an unknown type
	 * throws.
	 */
	private NodeId getSpecialFolderId(int specialFolderType, MapiPropertyCollection prop) {
		NodeId rd = null;
		MapiProperty p;
		switch (specialFolderType) {
		case 0:
			return store.getRootFolderId();
		case 1:
			p = prop.get_Item(904069378L);
			break;
		case 2:
			p = prop.get_Item(904003842L);
			break;
		case 3:
			p = prop.get_Item(904134914L);
			break;
		case 4:
			p = new FolderInfo(new NodeId(290), this).getProperties().get_Item(919601410L);
			break;
		case 5:
			p = new FolderInfo(new NodeId(290), this).getProperties().get_Item(919666946L);
			break;
		case 6:
			p = new FolderInfo(new NodeId(290), this).getProperties().get_Item(920060162L);
			break;
		case 7:
			p = new FolderInfo(new NodeId(290), this).getProperties().get_Item(919732482L);
			break;
		case 8:
			p = new FolderInfo(new NodeId(290), this).getProperties().get_Item(919798018L);
			break;
		case 9:
			p = new FolderInfo(new NodeId(290), this).getProperties().get_Item(919863554L);
			break;
		case 10:
		case 12:
			return null;
		case 11: {
			p = new FolderInfo(new NodeId(290), this).getProperties()
					.get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
			// With fewer than five entries, index 4 doesn't exist, so null is returned instead of
			// failing on the lookup.
			if (p == null || p.getMVEntries().size() < 5) {
				return null;
			}
			rd = new NodeId(MapiUtils.readChecksum(TypeCaster.cast(p.getMVEntries().get_Item(4), byte[].class)));
			return rd;
		}
		default:
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (p != null) {
			rd = new NodeId(MapiUtils.readChecksum(p.getData()));
		}
		return rd;
	}

	/**
	 * Format-1 counterpart that returns raw entry-id bytes from node 8578 without converting them.
	 * Type 10 takes entry 1 and type 11 entry 4 of ADDITIONAL_REN_ENTRY_IDS. Node 8578's
	 * FolderInfo is built before the switch, so even type 12 and an unknown type read it first.
	 */
	private byte[] getSpecialFolderEntryId(int specialFolderType) {
		byte[] rd = null;
		MapiProperty p = null;

		FolderInfo folder = new FolderInfo(new NodeId(8578), this);
		switch (specialFolderType) {
		case 4:
			p = folder.getProperties().get_Item(919601410L);
			break;
		case 5:
			p = folder.getProperties().get_Item(919666946L);
			break;
		case 6:
			p = folder.getProperties().get_Item(920060162L);
			break;
		case 7:
			p = folder.getProperties().get_Item(919732482L);
			break;
		case 8:
			p = folder.getProperties().get_Item(919798018L);
			break;
		case 9:
			p = folder.getProperties().get_Item(919863554L);
			break;
		case 10: {
			p = folder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
			if (p == null || p.getMVEntries().size() < 5) {
				return null;
			}
			rd = TypeCaster.cast(p.getMVEntries().get_Item(1), byte[].class);
			return rd;
		}

		case 11: {
			p = folder.getProperties().get_Item(KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS.getTag());
			if (p == null || p.getMVEntries().size() < 5) {
				return null;
			}
			rd = TypeCaster.cast(p.getMVEntries().get_Item(4), byte[].class);
			return rd;
		}
		case 12:
			return null;
		default:
			throw new ArgumentOutOfRangeException(ResourceStringDecoder.decode(new byte[]{}));
		}

		if (p != null) {
			rd = p.getData();
		}
		return rd;
	}

	/**
	 * Reads 8 bytes at offset 38 of the entry id and compares them with property 1744044052 of
	 * each folder under node 8514, shifted right by 16 and masked to 48 bits. For example,
	 * 0x123456789ABCDEF0 becomes 0x123456789ABC. The first match wins; none gives null.
	 */
	private FolderInfo findFolderByEntryId(byte[] entryId) {
		long filetime = BitConverter.toInt64(entryId, 38);
		for (FolderInfo folder1 : new FolderInfo(new NodeId(8514), this).enumerateFolders()) {
			FolderInfo folder = new FolderInfo(folder1.getNodeId(), this);
			if (folder.getProperties().containsKey(1744044052L)
					&& filetime == ((folder.getProperties().get_Item(1744044052L).getLong() >> 16) & 0x0000FFFFFFFFFFFFL)) {
				return folder;
			}
		}

		return null;
	}

	/**
	 * Sorts each property with data onto one of four paths. Properties for which isInPrivateRange
	 * holds go into destination for later remapping. The two body handles 3604510 and 3604511 are
	 * split by writeNamedProperty. SENT_MAIL_SVR_EID is dropped. All others are written to root
	 * and recorded in namedMap.
	 */
	private void copyPropertiesToCollections(IGenericEnumerator<EncodedProperty> props, MapiPropertyCollection destination,
			MapiPropertyCollection namedMap, MapiPropertyWriter writer, StorageNode root) {
		while (props.hasNext()) {
			EncodedProperty currentSrc = props.next();
			if (currentSrc == null) {
				continue;
			}

			if (currentSrc.getData() == null) {
				continue;
			}

			if (PropertyTagHelper.isInPrivateRange(currentSrc.getHandle())) {
				destination.add(currentSrc.getHandle(), currentSrc.toMapiProperty());
			} else if (currentSrc.getHandle() == 3604510L || currentSrc.getHandle() == 3604511L)
			{
				writeNamedProperty(currentSrc, root, namedMap, writer);
			} else if (currentSrc.getHandle() != KnownPropertyList.SENT_MAIL_SVR_EID.getTag()) {
				writer.addProperty(currentSrc, root, namedMap);
			}
		}
	}

	/**
	 * Writes a message stored in an attachment subnode into storage node root. It follows the same
	 * steps as a top-level message, but reads through enumerateSubnodeProperties and getSubnode,
	 * and derives no missing 269025538.
	 */
	private void writeEmbeddedMessage(BlockRef id, NodeId folder, MapiPropertyWriter writer, StorageNode root) {
		MapiPropertyCollection destination = new MapiPropertyCollection();
		MapiPropertyCollection namedMap = new MapiPropertyCollection();
		copyPropertiesToCollections(store.enumerateSubnodeProperties(id.copy(), folder), destination, namedMap, writer, root);

		writer.addPropertyFromBytes(873267203L, BitConverter.getBytesInt64(getStoreKind() == 0 ? 265849L : 134777L),
				root, namedMap);

		if (namedMap.get_Item(269025538L) != null) {
			writer.addPropertyFromBytes(236912651L, BitConverter.getBytesInt64(1L), root, namedMap);
		}

		for (MapiProperty property : buildNamedProperties((IGenericDictionary) destination).getValues()) {
			if (property.getData() != null) {
				writer.addPropertyFromBytes(property.getTag(), property.getData(), root, namedMap);
			}
		}

		// id now points to the embedded message's own subnode, which holds its recipients and
		// attachment tables.
		id = store.getSubnode(id.copy(), folder).copy();
		int recipientsCount = writeRecipients(id.copy(), writer, root);
		int attachmentsCount = writeAttachmentsFrom(id.copy(), writer, root);

		byte[] stream = new MapiMessagePropertyStream(namedMap).toStream(recipientsCount, attachmentsCount).toArray();
		// The embedded stream is 8 bytes shorter: bytes 0 to 23 are kept, bytes 24 to 31 dropped,
		// and the rest moved down. A 40-byte stream becomes 32 bytes, with its old bytes 32 to 39
		// at positions 24 to 31.
		byte[] data = new byte[(stream.length - 8)];
		ArrayCopy.copy(Array.boxing(stream), 0, Array.boxing(data), 0, 24);
		ArrayCopy.copy(Array.boxing(stream), 32, Array.boxing(data), 24, stream.length - 32);
		writer.writeBytes(data, root);
	}

	/**
	 * Remaps one object's named properties onto new ids and records them in the shared mapping
	 * state. Node 97 supplies three streams: kind 3 holds 8-byte entries indexed by property id
	 * minus 0x8000, kind 2 holds 16-byte GUIDs, and kind 4 holds length-prefixed names. Any
	 * runtime failure returns an empty collection, so the named properties are dropped instead of
	 * thrown.
	 */
	private MapiPropertyCollection buildNamedProperties(IGenericDictionary<Long, MapiProperty> namedMap) {
		try {
			MapiPropertyCollection destination = new MapiPropertyCollection();
			BinaryValue value = new BinaryValue();
			IGenericEnumerator<EncodedProperty> replica = store.enumerateProperties(97L, true);
			byte[] idMapStream = null;
			byte[] guidStream = null;
			byte[] stringStream = null;
			int pad = 0;
			while (replica.hasNext()) {
				EncodedProperty current = replica.next();
				if (current == null) {
					continue;
				}

				switch (current.getKind()) {
				case 2:
					guidStream = current.getData();
					break;
				case 3:
					idMapStream = current.getData();
					break;
				case 4:
					stringStream = current.getData();
					break;
				default:
					break;
				}
			}

			// Both the id-map and GUID streams are required; the string stream is checked only
			// when a string-named entry needs it.
			if (idMapStream == null) {
				throw new InvalidOperationException(
						ResourceStringDecoder.decode(new byte[]{}));
			} else if (guidStream == null) {
				throw new InvalidOperationException(
						ResourceStringDecoder.decode(new byte[]{}));
			}

			IGenericList<byte[]> nameData = new List<byte[]>();
			nameData.addItem(nameTable);
			IGenericList<byte[]> namePropertyData = new List<byte[]>();
			namePropertyData.addItem(stringTable);
			int offset = (stringTable == null) ? 0 : stringTable.length;

			for (MapiProperty p : namedMap.getValues()) {

				MapiNamedProperty info = new MapiNamedProperty();

				// For example, tag 0x80050003 has id 0x8005, so its entry starts at byte (0x8005 -
				// 0x8000) * 8 = 40.
				int idx = (int) ((p.getTag() >> 16) - 32768L) * 8;
				// break ends the whole loop, so every property after the first one without an
				// entry is also left out.
				if (idx >= idMapStream.length) {
					// no mapping entry for this property id
					break;
				}

				info.loadFromBytes(idMapStream, idx);

				// Indexes 1 and 2 take a fixed resource value; 3 and above address guidStream, so
				// index 5 reads bytes 32 to 47.
				if (info.nameIndex == 1 || info.nameIndex == 2) {
					value = new BinaryValue(ResourceStringDecoder.decode(new byte[]{}));
				} else if (info.nameIndex >= 3) {
					// Rejects a GUID index whose 16 bytes would run past the stream; index 3 needs
					// at least 16 bytes.
					if ((long) (info.nameIndex - 3) * 16L + 16L > guidStream.length) {
						throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
					}
					byte[] data = new byte[16];
					ArrayCopy.copy(Array.boxing(guidStream), (info.nameIndex - 3) * 16, Array.boxing(data), 0,
							data.length);
					value = new BinaryValue(data);
					if (!this.guids.containsItem(value.copy())) {
						this.guids.addItem(value.copy());
					}

					// The GUID is renumbered by its position in this provider's list, which can
					// differ from its index in the source stream; the first distinct GUID seen
					// gets 3.
					info.nameIndex = this.guids.indexOfItem(value.copy()) + 3;
				}

				info.propertyType = this.nextPropertyId;
				String name;
				if (info.getKind() == 0) {
					name = NumberFormatter.format(info.nameNumber, "");
				} else {
					// For string names, nameNumber is a byte offset into stringStream where a
					// 4-byte length precedes the name bytes; the offset and the length are both
					// checked against the stream size before copying.
					if (stringStream != null) {
						int sourceIdx = (int) (info.nameNumber & 0xFFFFFFFFL);
						if (sourceIdx < 0 || sourceIdx > stringStream.length - 4) {
							throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
						}
						int length = BitConverter.toInt32(stringStream, sourceIdx);
						if (length < 0 || length > stringStream.length - sourceIdx - 4) {
							throw new InvalidOperationException(ResourceStringDecoder.decode(new byte[]{}));
						}

						// The stored name is padded to a multiple of 4, so length 10 gives pad 2
						// and a 12-byte copy. nameNumber is rewritten to the entry's new offset in
						// stringTable.
						pad = ((length % 4) > 0) ? (4 - (length % 4)) : 0;

						byte[] nameProper = new byte[length + pad];
						ArrayCopy.copy(Array.boxing(stringStream), sourceIdx + 4, Array.boxing(nameProper), 0, length);
						name = TextEncoding.getUnicode().getStringRange(nameProper, 0,
								length);
						info.nameNumber = offset;
						byte[] size = BitConverter.getBytesInt32(length);
						offset += size.length;
						namePropertyData.addItem(size);
						offset += nameProper.length;
						namePropertyData.addItem(nameProper);
					} else {
						throw new InvalidOperationException(
								ResourceStringDecoder.decode(new byte[]{}));
					}
				}

				idx = this.nextPropertyId;
				// The counter supplies the new id, so counter 3 yields 0x8003; it is combined with
				// the original data type into the new tag.
				int newId = (32768 + (idx & 0xFFFF));
				long newTag = MapiUtils.combineToLong(newId, p.getDataType()) & 0x00000000FFFFFFFFL;
				String tagName = MapiUtils.getPropertyName(((long) newTag));
				MapiProperty prp = new MapiProperty(tagName, newTag, 6L, p.getData());
				info.initialize(value.copy(), name, prp);
				info.setMultiValueEntries(p.getMVEntries());
				nameData.addItem(info.toRawBytes());
				destination.add(info.getTag(), info);
				this.properties.add(info.getTag(), info);
				this.nextPropertyId++;
			}

			// pad keeps the value from the most recent string-named property, so only that padding
			// is trimmed from the end of the table.
			stringTable = ByteArrayUtils.concat(namePropertyData);
			nameTable = ByteArrayUtils.concat(nameData);
			if (pad != 0) {
				byte[] newNameData = new byte[(stringTable.length - pad)];
				ArrayCopy.copy(Array.boxing(stringTable), 0, Array.boxing(newNameData), 0, newNameData.length);
				stringTable = newNameData;
			}
			return destination;
		} catch (RuntimeException rx) {
			return new MapiPropertyCollection();
		}
	}

	/**
	 * For store kind 1, when 269680898 is present, 236912651 is forced to 1. SENT_MAIL_SVR_EID is
	 * removed and 873267203 is set from the store kind before computeMessageProperties fills in
	 * derived body properties.
	 */
	private MapiMessage buildMessage(IGenericEnumerator<EncodedProperty> replica) {
		MapiPropertyCollection propertyCollection = readProperties(replica);
		if (getStoreKind() == 1 && propertyCollection.containsKey(269680898L)) {
			if (propertyCollection.containsKey(236912651L)) {
				propertyCollection.get_Item(236912651L).setLongValue(1L);
			} else {
				propertyCollection.add(236912651L,
						MapiProperty.createMapiPropertyFromLong(236912651L, 1L));
			}
		}

		propertyCollection.remove(KnownPropertyList.SENT_MAIL_SVR_EID.getTag());
		propertyCollection.add(873267203L,
				MapiProperty.createMapiPropertyFromLong(873267203L, (getStoreKind() == 0) ? 265849 : 134777, 0L));
		computeMessageProperties(propertyCollection);

		return MapiMessage.fromPropertyCollection(propertyCollection, false);

	}

	/**
	 * Same split as readProperties, but onto the attachment: body handles go through
	 * setAttachmentBody, plain properties are set directly, and named ones are remapped at the
	 * end, which also adds them to the shared mapping state.
	 */
	private void readAttachmentProperties(MapiAttachment att, IGenericEnumerator<EncodedProperty> subNodes) {
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();

		while (subNodes.hasNext()) {
			EncodedProperty item = subNodes.next();
			if (item == null) {
				continue;
			}

			String name = MapiUtils.getPropertyName(((long) item.getHandle()));

			switch ((int) item.getHandle()) {
			case 3604510:
			case 3604511:
				setAttachmentBody(att, item.getData());
				break;
			default:
				MapiProperty _property = item.toProperty(name, 6L);
				if ((_property != null) && (_property.getData() != null)) {
					if (_property.isNamed()) {
						namedProperties.add(_property.getTag(), _property);
					} else {
						att.setProperty(_property);
					}

				}
				break;
			}
		}

		Iterator iterator = buildNamedProperties((IGenericDictionary) namedProperties).getValues().iterator();
		try {
			while (iterator.hasNext()) {
				MapiProperty _property = (MapiProperty) iterator.next();
				if (_property.getData() != null) {
					att.setProperty(_property);
				}
			}
		} finally {
			if (TypeCaster.isInstance(iterator, IDisposable.class)) {
				((IDisposable) iterator).dispose();
			}
		}

	}

	/**
	 * Null entries and properties without data are skipped, and the two body handles are split by
	 * addAttachmentBody. Named properties are held back and added only after remapping, so in the
	 * result they carry their new 0x8000-range tags.
	 */
	final MapiPropertyCollection readProperties(IGenericEnumerator<EncodedProperty> replica) {
		MapiPropertyCollection props = new MapiPropertyCollection();
		MapiPropertyCollection namedProperties = new MapiPropertyCollection();

		while (replica.hasNext()) {
			EncodedProperty item = replica.next();
			if (item == null) {
				continue;
			}

			String name = MapiUtils.getPropertyName(((long) item.getHandle()));

			switch ((int) item.getHandle()) {
			case 3604510:
			case 3604511:
				addAttachmentBody(props, item.getData());
				break;
			default:
				MapiProperty _property = item.toProperty(name, 6L);
				if ((_property != null) && (_property.getData() != null)) {
					if (_property.isNamed()) {
						namedProperties.add(_property.getTag(), _property);
					} else {
						props.add(_property.getTag(), _property);
					}
				}
				break;
			}
		}

		for (MapiProperty _property : buildNamedProperties((IGenericDictionary) namedProperties).getValues()) {
			if (_property.getData() != null) {
				props.add(_property.getTag(), _property);
			}
		}

		return props;
	}

	/**
	 * Root properties are loaded up to the first null entry, which ends the read. Then every
	 * StandardIpmFolder value is tried, and the entry id string of each special folder found is
	 * kept.
	 */
	final IGenericList<String> listSpecialFolderIds() {
		IGenericList<String> list = new List<String>();
		MapiPropertyCollection desiredPropeties = new MapiPropertyCollection();
		IGenericEnumerator<EncodedProperty> topProperties = enumerateRootProperties();

		while (topProperties.hasNext()) {
			EncodedProperty current = topProperties.next();
			if (current == null) {
				break;
			}

			desiredPropeties.add(current.getHandle(), current.toMapiProperty());
		}

		Iterator iterator = com.aspose.email.system.Enum.getValues(TypeCaster.getType(StandardIpmFolder.class))
				.iterator();
		while (iterator.hasNext()) {
			FolderInfo folder = getSpecialFolder((int) ((Long) iterator.next()).longValue(), desiredPropeties);
			if (folder != null) {
				list.addItem(folder.getEntryIdString());
			}
		}

		return list;
	}

	/**
	 * Reads the attachments, then resolves data-type-13 properties, whose first 4 bytes are a node
	 * id. Id type 4 is an embedded message, loaded recursively with its own attachments and
	 * recipients and stored as a MapiObjectProperty. Id type 9 is raw data parsed by
	 * parseOleObject. Other types keep the original property.
	 */
	private MapiAttachmentCollection readAttachmentCollection(BlockRef subnode) {
		MapiAttachmentCollection destination = new MapiAttachmentCollection();
		Dictionary<NodeId, MapiAttachment> map = readAttachmentMap(subnode.copy(), true);
		for (KeyValuePair<NodeId, MapiAttachment> kvp : map) {
			NodeId key = kvp.getKey();
			MapiAttachment value = kvp.getValue();
			destination.addMapiAttachment(value);

			// The values are copied into a list first because set_Item replaces entries of the
			// same collection inside the loop.
			List peps = new List(value.getProperties().getValues());
			for (MapiProperty p : (IGenericEnumerable<MapiProperty>) peps) {
				if (p.getDataType() != 13) {
					continue;
				}

				NodeId id = new NodeId(BitConverter.toUInt32(p.getData(), 0));
				BlockRef agencyNode = store.getSubnode(subnode.copy(), key).copy();
				if (id.getType() == 4) {
					MapiMessage message = buildMessage(store.enumerateSubnodeProperties(agencyNode.copy(), id));
					agencyNode = store.getSubnode(agencyNode.copy(), id).copy();
					addAttachmentsFromEntry(agencyNode.copy(), message);
					addRecipients(agencyNode.copy(), message);
					value.getProperties().set_Item(p.getTag(), new MapiObjectProperty(message));
				} else if (id.getType() == 9) {
					byte[] typedInfo = store.readBytes(agencyNode.copy());
					if (typedInfo != null) {
						value.getProperties().set_Item(p.getTag(), parseOleObject(p.getTag(), typedInfo));
					}
				}
			}
		}

		return destination;
	}

	/**
	 * An empty subnode gives an empty map. Each attachment's properties come through
	 * readProperties, so named properties join the shared state. Attachment number 237043715 is
	 * set zero-based, so the third attachment gets 2, while writeAttachments numbers from 1.
	 * writeFiles lets AttachmentNameWriter derive file names.
	 */
	private Dictionary<NodeId, MapiAttachment> readAttachmentMap(BlockRef subnode, boolean writeFiles) {
		Dictionary<NodeId, MapiAttachment> destination = new Dictionary<NodeId, MapiAttachment>();
		if (subnode.isEmpty()) {
			return destination;
		}

		IGenericEnumerator<Long> children = store.enumerateAttachmentIds(subnode.copy());
		while (children.hasNext()) {
			MapiAttachment item = new MapiAttachment();
			NodeId nodeId = new NodeId(children.next());
			for (MapiProperty prop : readProperties(store.enumerateSubnodeProperties(subnode.copy(), nodeId)).getValues()) {
				item.setProperty(prop);
			}

			long attachNumTag = 237043715L;
			item.setIntProperty(attachNumTag, destination.size());
			if (writeFiles) {
				AttachmentNameWriter.writeFileNames(item, (getStoreKind() == 0));
			}
			destination.addItem(nodeId, item);

			// After exactly three attachments, the same getCount and LicenseLoader rule as in
			// getMessageInfos can stop the read.
			if (destination.size() == 3) {
				int count = getCount();
				if (count == 1 || (count == 0 && LicenseLoader.getLicenseStatus() == 0)) {
					break;
				}
			}
		}

		return destination;
	}

	/**
	 * Keeps the raw bytes, then tries to open them as a compound file. Each stream entry whose
	 * name mapHeaderId maps to a value other than -1 becomes a property under that tag, and the
	 * root class id sets the document format. Bytes that don't open as a compound file give the
	 * unknown format.
	 */
	private static MapiObjectProperty parseOleObject(long objectTag,
			byte[] typedInfo) {
		MapiObjectProperty obj = new MapiObjectProperty(objectTag);
		obj.setRawData(typedInfo);

		long dataType = 0;
		CompoundFile compoundFile;

		try {
			compoundFile = new CompoundFile(new MemoryStream(typedInfo));
		} catch (InvalidOperationException e) {
			compoundFile = null;
		}

		if (compoundFile != null) {
			for (String key : compoundFile.getRoot().getKeys()) {
				MemoryStream s = TypeCaster.tryCast(
						compoundFile.getRoot().getEntry(key), MemoryStream.class);
				if (s != null) {
					byte[] bs = s.toArray();
					dataType = PropertyTagHelper.mapHeaderId(key);
					if ((dataType == -1))
						continue;
					MapiProperty p = new MapiProperty(key, dataType, 6L, null);
					p.setRawData(bs);
					obj.getProperties().add(dataType, p);
				}
			}

			obj.setDocumentFormat(new OleDocumentFormat(compoundFile.getRoot().getClassId().getValue()));
		} else {
			obj.setDocumentFormat(OleDocumentFormat.getUnknown());
		}

		return obj;
	}

	private void addAttachmentsTo(NodeId id, MapiMessage message) {
		for (MapiAttachment att : getAttachments(id)) {
			message.getAttachments().addMapiAttachment(att);
		}
	}

	private void addAttachmentsFromEntry(BlockRef subnode, MapiMessage message) {
		for (MapiAttachment att : readAttachmentCollection(subnode)) {
			message.getAttachments().addMapiAttachment(att);
		}
	}

	/**
	 * Tolerant attachment writer used by saveMessage; it adds a SaveResult element per attachment.
	 * If the attachments node can't be found, the failure is rethrown without a callback, or
	 * reported and treated as no attachments with one. Each attachment goes to a child storage
	 * node, and embedded messages are written through writeEmbeddedMessage.
	 */
	private int writeAttachments(long messageId, MapiPropertyWriter writer, StorageNode root, SaveResult result) {
		int counter = 0;
		BlockRef subnode = BlockRef.empty().copy();
		try {
			store.getAttachmentsNode(new NodeId(messageId)).copyTo(subnode);
		} catch (RuntimeException ex) {
			if (getCallback() == null) {
				throw ex;
			}

			TraversalAsposeException tae = getStore().createTraversalException(6, 3,
					ResourceStringDecoder.decode(new byte[]{}), ex);
			getCallback().reportException(tae);
		}

		if (subnode.isEmpty()) {
			return 0;
		}
		IGenericEnumerator<Long> children = store.enumerateAttachmentIds(subnode.copy());
		// An abort before the loop records one state-2 element and writes no attachments.
		if (getCallback() != null && getCallback().isAborted()) {
			SaveResult element = new SaveResult();
			element.setState(2);
			result.getItems().addItem(element);
			return counter;
		}
		// Each round starts a fresh element. A failure in hasNext is reported, recorded with state
		// 2, and sets wasException, which ends the loop at the start of the next round.
		boolean wasException = false;
		do {
			SaveResult element = new SaveResult();
			if (wasException) {
				break;
			}

			try {
				if (children.hasNext() == false)
					break;
			} catch (RuntimeException ex) {
				if (getCallback() != null) {
					TraversalAsposeException tae = getStore().createTraversalException(6, 3,
							ResourceStringDecoder.decode(new byte[]{}), ex);
					getCallback().reportException(tae);
				}
				element.setState(2);
				result.getItems().addItem(element);
				wasException = true;
				continue;
			}

			MapiAttachment att = new MapiAttachment();
			// counter rises before the read, so an unreadable attachment still counts toward the
			// total returned and shifts the child names of later ones.
			counter++;
			NodeId nodeId = new NodeId(children.next());
			NodePropertyReader.SourceEntry[] source = new NodePropertyReader.SourceEntry[1];
			// Unreadable attachments are recorded in getAttachments() with state 2; readable ones
			// go to getItems().
			if (!store.tryEnumerateSubnodeProperties(subnode, nodeId, source)) {
				element.setState(2);
				result.getAttachments().add(element);
				continue;
			}

			readAttachmentProperties(att, source[0]);
			if (source[0].getErrors() != null && source[0].getErrors().size() > 0) {
				element.setErrors(source[0].getErrors());
				element.setState(1);
			}

			att.setIntProperty(237043715L, counter);

			// Child node names come from counter - 1, so the first attachment uses
			// formatPropertyName(0).
			StorageNode newRoot = writer.addChild(writer.formatPropertyName(counter - 1), root);
			Iterator iterator = att.getProperties().getValues().iterator();
			try {
				while (iterator.hasNext()) {
					MapiProperty p = (MapiProperty) iterator.next();
					// Tag 922812429 holds a node id in its first 4 bytes. Only a type-4 id is
					// handled: updateLong is applied with the two constants, and the embedded
					// message is written under a named child node. Other ids under this tag are
					// not written.
					if (p.getTag() == 922812429L) {
						String entityName = ResourceStringDecoder.decode(new byte[]{});
						NodeId newNodeId = new NodeId(BitConverter.toUInt32(p.getData(), 0));
						if (newNodeId.getType() == 4) {
							StorageNode st = writer.addChild(entityName, newRoot);
							p.updateLong(4294967295L, 16777216L);
							writeEmbeddedMessage(store.getSubnode(subnode.copy(), nodeId).copy(), newNodeId, writer, st);
						}
					} else {
						writer.writeBinaryProperty(p.getTag(), p.getData(), newRoot);
					}
				}
			} finally {
				if (TypeCaster.isInstance(iterator, IDisposable.class)) {
					((IDisposable) iterator).dispose();
				}
			}

			writer.writeBytes(((MemoryStream) att.getPropertyStream().getContent()).toArray(), newRoot);
			result.getItems().addItem(element);

			// Same cut-off as readAttachmentMap, applied once three attachments have been written.
			if (counter == 3) {
				int count = getCount();
				if (count == 1 || (count == 0 && LicenseLoader.getLicenseStatus() == 0)) {
					break;
				}
			}
		} while (true);

		return counter != 0 ? counter : 0;
	}

	/**
	 * Strict attachment writer: it reads all attachments through readAttachmentMap without
	 * deriving file names, then writes each to a child node named from a zero-based counter,
	 * handling embedded messages as writeAttachments does.
	 */
	private int writeAttachmentsFrom(BlockRef subnode, MapiPropertyWriter writer, StorageNode root) {
		int counter = 0;

		Dictionary<NodeId, MapiAttachment> map = readAttachmentMap(subnode.copy(), false);
		for (KeyValuePair<NodeId, MapiAttachment> kvp : map) {
			NodeId key = kvp.getKey();
			MapiAttachment value = kvp.getValue();
			StorageNode attRoot = writer.addChild(writer.formatPropertyName(counter), root);
			for (MapiProperty p : (IGenericCollection<MapiProperty>) value.getProperties().getValues()) {
				if (p.getTag() == 922812429L) {
					String entityName = ResourceStringDecoder.decode(new byte[]{});
					NodeId id = new NodeId(BitConverter.toUInt32(p.getData(), 0));
					if (id.getType() == 4) {
						StorageNode st = writer.addChild(entityName, attRoot);
						p.updateLong(4294967295L, 16777216L);
						writeEmbeddedMessage(store.getSubnode(subnode.copy(), key).copy(), id, writer, st);
					}
				} else {
					writer.writeBinaryProperty(p.getTag(), p.getData(), attRoot);
				}
			}

			writer.writeBytes(((MemoryStream) value.getPropertyStream().getContent()).toArray(), attRoot);
			counter++;
		}

		return counter != 0 ? counter : 0;
	}

	/**
	 * A subnode id of 0 means there is no recipient table. Handles whose kind has low 16 bits
	 * 26610 or 26611 are skipped, as are properties without data. Each recipient then gets
	 * 267780354 = 2399141888 + 3 × position and 805306371 = position, so the second recipient gets
	 * 2399141891 and 1.
	 */
	private void addRecipients(BlockRef subnode, MapiMessage message) {
		if (subnode.getId() == 0) {
			return;
		}

		IGenericEnumerator recipients = this.store.enumerateRecipients(subnode);

		while (recipients.hasNext()) {
			MapiRecipient recipient = new MapiRecipient();
			recipient.cachedCodePage = message.getCodePage();

			for (EncodedProperty item : (Iterable<EncodedProperty>) recipients.next()) {
				if ((item.getKind() & 0xFFFF) != 26610 && (item.getKind() & 0xFFFF) != 26611) {
					if (item.getData() != null) {
						recipient.setProperty(item.toProperty(MapiUtils.getPropertyName(((long) item.getHandle())), 6L));
					}
				}
			}

			recipient.setProperty(MapiProperty.createMapiPropertyFromBytes(267780354L, PropertyTagHelper
					.toBytes32(2399141888L + ((message.getRecipients().size()) * 3))));
			recipient.setProperty(MapiProperty.createMapiPropertyFromLong(805306371L,
					message.getRecipients().size(), 0L));

			message.getRecipients().addMapiRecipient(recipient);
		}

		// setBodyText is called once for each distinct recipient type, in order of first
		// appearance.
		IGenericList<Integer> types = new List<Integer>();
		for (MapiRecipient recipient : message.getRecipients()) {
			if (!types.containsItem(recipient.getRecipientType())) {
				message.setBodyText(recipient.getRecipientType());
				types.addItem(recipient.getRecipientType());
			}
		}
	}

	/**
	 * Writes each recipient row to a child node named from a zero-based counter, skipping the same
	 * kinds as addRecipients. 267780354 gets 2399141888 + counter + 3, which is 2399141891 for the
	 * first recipient and 2399141892 for the second, and 805306371 gets counter + 1. destination
	 * is created once and never cleared, so each stream is built from a collection shared with
	 * earlier recipients.
	 */
	private int writeRecipients(BlockRef subnode, MapiPropertyWriter writer, StorageNode root) {
		if (subnode.getId() == 0) {
			return 0;
		}
		MapiPropertyCollection destination = new MapiPropertyCollection();
		int counter = 0;
		IGenericEnumerator recipients = this.store.enumerateRecipients(subnode);
		while (recipients.hasNext()) {
			StorageNode data = writer.addChild(writer.formatNamedPropertyName(counter), root);
			for (EncodedProperty p : (Iterable<EncodedProperty>) recipients.next()) {
				if (((p.getKind() & 0xFFFF) != 26610)) {
					if (((p.getKind() & 0xFFFF) != 26611)) {
						if ((((EncodedSource) recipients.next()).getContent() != null)) {
							if ((p.getData() != null)) {
								writer.addPropertyFromBytes(p.getHandle(), p.getData(), data, destination);
							}
						}
					}
				}
			}

			writer.addPropertyFromBytes(267780354L, PropertyTagHelper.toBytes32(counter + 3 + 2399141888L), data, destination);
			writer.addPropertyFromBytes(805306371L, BitConverter.getBytesInt64(counter + 1L), data,
					destination);

			byte[] dataArray = ((MemoryStream) new MapiRecipientPropertyStream(destination).getContent())
					.toArray();
			writer.writeBytes(dataArray, data);
			counter++;
		}

		return counter != 0 ? counter : 0;
	}

	/**
	 * Packages the shared named-property state as it stands, so call it only after every remapping
	 * for the message is done.
	 */
	private MapiNamedPropertyMappingStorage createNamedPropertyMapping() {
		return new MapiNamedPropertyMappingStorage(properties, guids, nameTable, stringTable);
	}

	/**
	 * Derives missing body-related properties. If 269680898 or 269680670 exists, its bytes are
	 * decoded, with 269680898 preferred, to fill a missing store-kind text tag and a missing
	 * CompressedRtfProperty under 269025538. 236912651 is then set to 0 when 269680898 existed and
	 * to 1 otherwise. If neither exists but the store-kind tag does, 269025538 is built from
	 * 268435486.
	 */
	private void computeMessageProperties(MapiPropertyCollection props) {
		if (props.get_Item(269025538L) != null) {

			props.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(1L)));

		}

		if (props.get_Item(269680898L) == null && props.get_Item(269680670L) == null
				&& props.get_Item(268435486L) == null) {
			return;
		}

		// Store kind 1 uses 268435486 (0x1000001E); every other kind uses 268435487 (0x1000001F).
		long propertyTag = 0x1000001EL + (getStoreKind() == 1 ? 0L : 1L);
		TextEncoding encoding = getStringEncoding(props);

		if (props.get_Item(269680898L) != null || props.get_Item(269680670L) != null) {
			String body = StringHelper.Empty;
			MapiProperty bodyProp = props.get_Item(269680898L);
			MapiProperty gzipProp = props.get_Item(269680670L);

			if (bodyProp != null) {
				if (bodyProp.getData() != null) {
					body = encoding.getString(bodyProp.getData());
				}
			} else if (gzipProp != null && gzipProp.getData() != null) {
				body = encoding.getString(gzipProp.getData());
			}

			if (!props.containsKey(propertyTag)) {
				String str = CodecHelper.compressSafe(body, encoding);
				// Kind 1 stores the compressSafe output in the message's own encoding, and other
				// kinds store it in the Unicode encoding.
				byte[] compressedBuf = (getStoreKind() == 1) ? encoding.getBytes(str) : TextEncoding.getUnicode().getBytes(str);

				props.add(propertyTag, MapiProperty.createMapiPropertyFromBytes(propertyTag, compressedBuf));
			}

			if (!props.containsKey(269025538L)) {
				props.add(269025538L, new CompressedRtfProperty(body));
				if (!props.containsKey(236912651L)) {
					byte[] compressedBuf = BitConverter
							.getBytesInt64(props.get_Item(269680898L) != null ? 0 : 1);

					props.add(236912651L, new MapiProperty(236912651L, 6L, compressedBuf));
				}
			} else if (!props.containsKey(236912651L)) {
				props.add(236912651L, new MapiProperty(236912651L, 6L, BitConverter.getBytesInt64(0L)));
			}

		} else if (!props.containsKey(269025538L) && props.containsKey(propertyTag)) {
			String decompressedStr = encoding.getString(props.get_Item(268435486L).getData());
			String str = CodecHelper.compressString(decompressedStr);
			byte[] compressedBuf = (getStoreKind() == 1) ? encoding.getBytes(str)
					: TextEncoding.getUnicode().getBytes(str);
			props.add(269025538L, new CompressedRtfProperty(compressedBuf));
		}

	}

	/**
	 * Reads the code page value in 1071513603. Value 50000 defers to property 1073545219, and any
	 * other value is looked up directly, with a failed lookup swallowed. With no usable result,
	 * for example when 1071513603 is absent, the default encoding is returned.
	 */
	private static TextEncoding getStringEncoding(
			MapiPropertyCollection propertyCollection) {
		TextEncoding stringEncoding = null;
		if (propertyCollection.get_Item(1071513603L) != null) {
			long stringCodePage = propertyCollection.get_Item(1071513603L)
					.getLong();

			if (stringCodePage == 50000) {
				if (propertyCollection.get_Item(1073545219L) != null) {
					stringEncoding = EncodingProvider.getEncoding(
							(int) propertyCollection.get_Item(1073545219L)
									.getLong());
				}
			} else {
				try {
					stringEncoding = EncodingProvider
							.getEncoding((int) stringCodePage);
				} catch (RuntimeException rex) {
				}
			}
		}

		TextEncoding encoding = stringEncoding != null ? stringEncoding
				: TextEncoding.getDefault();
		return encoding;
	}

	/**
	 * addAttachments, writeAttachmentsById, addRecipientsById and writeRecipientsById all reject
	 * an id whose low 32 bits are zero and a null target before doing any work.
	 */
	private void addAttachments(long id, com.aspose.email.MapiMessage msg) {
		if ((id & 0xFFFFFFFFL) == 0) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
					ResourceStringDecoder.decode(new byte[]{}));
		}

		if (msg == null) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		addAttachmentsTo(new NodeId(id), msg);
	}

	private int writeAttachmentsById(long id, MapiPropertyWriter writer) {
		if ((id & 0xFFFFFFFFL) == 0) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
					ResourceStringDecoder.decode(new byte[]{}));
		}

		if (writer == null) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		return writeAttachmentsFrom(store.getAttachmentsNode(new NodeId(id)), writer, writer.getRootNode());
	}

	private void addRecipientsById(long id, com.aspose.email.MapiMessage msg) {
		if ((id & 0xFFFFFFFFL) == 0) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
					ResourceStringDecoder.decode(new byte[]{}));
		}

		if (msg == null) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		addRecipients(store.getRecipientsNode(new NodeId(id)), msg);
	}

	private int writeRecipientsById(long id, MapiPropertyWriter writer) {
		if ((id & 0xFFFFFFFFL) == 0) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}),
					ResourceStringDecoder.decode(new byte[]{}));
		}

		if (writer == null) {
			throw new ArgumentException(ResourceStringDecoder.decode(new byte[]{}));
		}

		// When the recipients node can't be found and a callback exists, the failure is reported
		// and 0 recipients are written, so the message is still saved.
		BlockRef subnode = new BlockRef();

		try {
			store.getRecipientsNode(new NodeId(id)).copyTo(subnode);
		} catch (RuntimeException rex) {
			if (getCallback() == null) {
				throw rex;
			}

			TraversalFailureKind tfk = new TraversalFailureKind(4, 1, 6);
			TraversalAsposeException tar = new TraversalAsposeException(
					ResourceStringDecoder.decode(new byte[]{}), tfk, rex);
			getCallback().reportException(tar);
			return 0;
		}

		return writeRecipients(subnode.copy(), writer, writer.getRootNode());
	}

	/**
	 * nativePt is 1 for store kind 0 and 0 otherwise, and it is added to each target tag, so kind
	 * 0 writes 3604511, 3997727 and 236781599. After stripHeader, if the string matches
	 * CharsetProbe with the resource pattern, the match goes under the 3997726-based tag and the
	 * remainder under the 236781598-based tag. Otherwise the whole buffer goes under the
	 * 236781598-based tag.
	 */
	private void setAttachmentBody(MapiAttachment att, byte[] value) {
		int nativePt = (getStoreKind() == 0) ? 1 : 0;
		String skipcpid = IntHolder.format(30 + nativePt, "");
		byte[] htmlbuffer = MapiUtils.stripHeader(value, getStoreKind());
		if (htmlbuffer != null) {
			att.setProperty(new MapiProperty(StringHelper.concat(new String[] {}),
					3604510L + nativePt, 6L, htmlbuffer));

			String defHtmlCodePage = ResourceStringDecoder.decode(new byte[]{});
			String htmlString = att.getProperties().get_Item(3604510L + nativePt).getString();
			if (StringHelper.isNullOrEmpty(htmlString)) {
				return;
			}

			if (CharsetProbe.isMatch(htmlString, defHtmlCodePage)) {
				CharsetMatch r = CharsetProbe.match(htmlString,
						defHtmlCodePage);

				byte[] cpid = (nativePt == 1) ? TextEncoding.getUnicode().getBytes(r.getValue())
						: TextEncoding.getDefault().getBytes(r.getValue());

				att.setProperty(new MapiProperty(StringHelper.concat(new String[] {}),
						3997726L + nativePt, 6L, cpid));

				cpid = (nativePt == 1)
						? TextEncoding.getUnicode().getBytes(
								StringHelper.substring(htmlString, r.getValue().length(),
										htmlString.length() - r.getValue().length()))
						: TextEncoding.getDefault()
								.getBytes(StringHelper.substring(htmlString, r.getValue().length(),
										htmlString.length() - r.getValue().length()));

				att.setProperty(new MapiProperty(StringHelper.concat(new String[] {}),
						236781598L + nativePt, 6L, cpid));
			} else {
				att.setProperty(new MapiProperty(StringHelper.concat(new String[] {}),
						236781598L + nativePt, 6L, htmlbuffer));
			}
		}
	}

	/**
	 * Same split as setAttachmentBody, but into a collection; readProperties uses it for both
	 * messages and attachments.
	 */
	private void addAttachmentBody(MapiPropertyCollection props, byte[] value) {
		int nativePt = (getStoreKind() == 0) ? 1 : 0;
		String skipcpid = IntHolder.format(30 + nativePt, "");
		byte[] htmlbuffer = MapiUtils.stripHeader(value, getStoreKind());
		if (htmlbuffer != null) {
			props.add(3604510L + nativePt,
					new MapiProperty(StringHelper.concat(new String[] {}),
							3604510L + nativePt, 6L, htmlbuffer));

			String defHtmlCodePage = ResourceStringDecoder.decode(new byte[]{});
			String htmlString = props.get_Item(3604510L + nativePt).getString();
			if (StringHelper.isNullOrEmpty(htmlString)) {
				return;
			}

			if (CharsetProbe.isMatch(htmlString, defHtmlCodePage)) {
				CharsetMatch r = CharsetProbe.match(htmlString,
						defHtmlCodePage);

				byte[] cpid = (nativePt == 1) ? TextEncoding.getUnicode().getBytes(r.getValue())
						: TextEncoding.getDefault().getBytes(r.getValue());
				props.add(3997726L + nativePt,
						new MapiProperty(StringHelper.concat(new String[] {}),
								3997726L + nativePt, 6L, cpid));

				cpid = (nativePt == 1)
						? TextEncoding.getUnicode().getBytes(
								StringHelper.substring(htmlString, r.getValue().length(),
										htmlString.length() - r.getValue().length()))
						: TextEncoding.getDefault()
								.getBytes(StringHelper.substring(htmlString, r.getValue().length(),
										htmlString.length() - r.getValue().length()));

				props.add(236781598L + nativePt,
						new MapiProperty(StringHelper.concat(new String[] {}),
								236781598L + nativePt, 6L, cpid));
			} else {
				props.add(236781598L + nativePt,
						new MapiProperty(StringHelper.concat(new String[] {}),
								236781598L + nativePt, 6L, htmlbuffer));
			}

		}

	}

	/**
	 * Writer-side counterpart of addAttachmentBody, with the same three target tags. It decodes
	 * the stripped bytes with Unicode for store kind 0 and the default encoding otherwise, and
	 * passes destination along on each write.
	 */
	private void writeNamedProperty(EncodedProperty currentSrc, StorageNode root,
			MapiPropertyCollection destination, MapiPropertyWriter writer) {
		boolean isPstObsolete = (getStoreKind() == 0);
		TextEncoding encoding = (isPstObsolete) ? TextEncoding.getUnicode()
				: TextEncoding.getDefault();

		byte[] htmlbuffer = MapiUtils.stripHeader(currentSrc.getData(), getStoreKind());
		if (htmlbuffer != null) {
			writer.addPropertyFromBytes((isPstObsolete ? 1 : 0) + 3604510L, htmlbuffer, root,
					destination);

			String defHtmlCodePage = ResourceStringDecoder.decode(new byte[]{});

			String htmlString = encoding.getString(htmlbuffer);
			if (StringHelper.isNullOrEmpty(htmlString)) {
				return;
			}

			if (CharsetProbe.isMatch(htmlString, defHtmlCodePage)) {
				CharsetMatch r = CharsetProbe.match(htmlString,
						defHtmlCodePage);

				byte[] cpid = encoding.getBytes(r.getValue());
				writer.addPropertyFromBytes((isPstObsolete ? 1 : 0) + 3997726L, cpid, root, destination);

				cpid = encoding.getBytes(
						StringHelper.substring(htmlString, r.getValue().length(), htmlString.length() - r.getValue().length()));
				writer.addPropertyFromBytes((isPstObsolete ? 1 : 0) + 236781598L, cpid, root, destination);
			} else {
				writer.addPropertyFromBytes((isPstObsolete ? 1 : 0) + 236781598L, htmlbuffer, root,
						destination);
			}
		}
	}

	/**
	 * Registers the six table templates by fixed ids; 1549, 1550 and 1551 are reused by the
	 * table-building steps that follow.
	 */
	private void initRoot() {
		store.setHierarchyTemplate(1549L);
		store.setContentsTemplate(1550L);
		store.setAssociatedContentsTemplate(1551L);
		store.setSearchContentsTemplate(1552L);
		store.setRecipientTemplate(1682L);
		store.setAttachmentTemplate(1649L);
		store.markUnlinked((NodeId) null, false);
		store.endUpdate();
	}

	/**
	 * Creates a node from the non-meta search properties using ids 8739 and 290.
	 */
	private void initSpecialFolders() {
		MapiPropertyCollection props = buildSearchProperties(false);
		store.createNode(props, 8739L, 290L);
		store.endUpdate();
	}

	/**
	 * Builds table node 32802 (0x8022, the node resolvePath stops at in format 0). The short codes
	 * 13, 14 and 15 pair with templates 1549, 1550 and 1551, here and in initFolderTree and
	 * initStoreTree.
	 */
	private void initContainers() {
		MapiPropertyCollection folderFlags = buildMessageProperties(false);
		store.createTableNode(folderFlags, (short) 2, 32802L);
		store.addTable(1549L, (short) 13);
		store.addTable(1550L, (short) 14);
		store.addTable(1551L, (short) 15);
		store.endUpdate();
	}

	private void initFolderTree() {
		MapiPropertyCollection folderFlags = buildContainerProperties(false);
		store.createTableNode(folderFlags, (short) 2, 290L);
		store.addTable(1549L, (short) 13);
		store.addTable(1550L, (short) 14);
		store.addTable(1551L, (short) 15);
		store.endUpdate();
	}

	/**
	 * Like initFolderTree, except that its 1549 table starts with one row: the meta version of
	 * buildMessageProperties, pointing at 32866.
	 */
	private void initStoreTree() {

		MapiPropertyCollection folderFlags = buildRootProperties(false);
		store.createTableNode(folderFlags, (short) 2, 290L);
		IGenericList<MapiPropertyCollection> descendants = new List<MapiPropertyCollection>();
		descendants.addItem(buildMessageProperties(true));
		store.addTableWithRows(1549L, (short) 13, descendants);
		store.addTable(1550L, (short) 14);
		store.addTable(1551L, (short) 15);
		store.endUpdate();

	}

	/**
	 * Node 290's root table 1549 gets three rows from the meta builders, pointing at 32802, 32834
	 * and 8739; tables 1550 and 1551 start empty under ids 302 and 303.
	 */
	private void initNamedMappings() {
		MapiPropertyCollection nameMappings = MapiUtils.buildPropertyCollection(StringHelper.Empty, true, null);
		store.createNode(nameMappings, 290L, 290L);
		IGenericList<MapiPropertyCollection> variants = new List<MapiPropertyCollection>();
		variants.addItem(buildRootProperties(true));
		variants.addItem(buildContainerProperties(true));
		variants.addItem(buildSearchProperties(true));
		store.addRootTableWithRows(1549L, 301L, variants);
		store.addRootTable(1550L, 302L);
		store.addRootTable(1551L, 303L);
		store.endUpdate();
	}

	/**
	 * With isMeta, 1743912963 holds the target node id and 1743978499 a fresh row version; every
	 * meta call to these four builders takes one row version from the store.
	 */
	private MapiPropertyCollection buildRootProperties(boolean isMeta) {
		MapiPropertyCollection nodeProps = MapiUtils.buildPropertyCollection(
				ResourceStringDecoder.decode(new byte[]{}), true, null);
		if (isMeta) {
			nodeProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32802L));
			nodeProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, store.nextRowVersion() & 0xFFFFFFFFL));
		}

		return nodeProps;
	}

	private MapiPropertyCollection buildMessageProperties(boolean isMeta) {
		MapiPropertyCollection nodeProps = MapiUtils.buildPropertyCollection(
				ResourceStringDecoder.decode(new byte[]{}),
				false, null);
		if (isMeta) {
			nodeProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32866L));
			nodeProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, store.nextRowVersion() & 0xFFFFFFFFL));
		}

		return nodeProps;
	}

	private MapiPropertyCollection buildContainerProperties(boolean isMeta) {
		MapiPropertyCollection nodeProps = MapiUtils.buildPropertyCollection(
				ResourceStringDecoder.decode(new byte[]{}), false, null);
		if (isMeta) {
			nodeProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 32834L));
			nodeProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, store.nextRowVersion() & 0xFFFFFFFFL));
		}

		return nodeProps;
	}

	private MapiPropertyCollection buildSearchProperties(boolean isMeta) {
		MapiPropertyCollection nodeProps = MapiUtils.buildPropertyCollection(
				ResourceStringDecoder.decode(new byte[]{}), false, null);
		if (isMeta) {
			nodeProps.add(1743912963L, MapiProperty.createMapiPropertyFromLong(1743912963L, 8739L));
			nodeProps.add(1743978499L, MapiProperty.createMapiPropertyFromLong(1743978499L, store.nextRowVersion() & 0xFFFFFFFFL));
		}

		return nodeProps;
	}

	private void initStore() {
		store.initializeHeader();
		store.initializeMaps();
		store.endUpdate();
	}

	/**
	 * Creates node 33. The value from BinaryValue.newValue() is stored under 267976962 and also
	 * used to build the entry ids for nodes 32802, 32866 and 32834.
	 */
	private void initStoreProperties() {
		MapiPropertyCollection p7 = new MapiPropertyCollection();
		byte[] tmp = BinaryValue.newValue().toByteArray();
		p7.add(267976962L, new MapiProperty(267976962L, tmp));

		byte[] displayName = TextEncoding.getUnicode()
				.getBytes(ResourceStringDecoder.decode(new byte[]{}));
		p7.add(805371935L, new MapiProperty(805371935L, displayName));

		byte[] entryId = MapiUtils.buildHeader(new NodeId(32802L), tmp);
		p7.add(903872770L, new MapiProperty(903872770L, entryId));

		entryId = MapiUtils.buildHeader(new NodeId(32866L), tmp);
		p7.add(904069378L, new MapiProperty(904069378L, entryId));

		entryId = MapiUtils.buildHeader(new NodeId(32834L), tmp);
		p7.add(904331522L, new MapiProperty(904331522L, entryId));

		p7.add(1744764931L, MapiProperty.createMapiPropertyFromLong(1744764931L, 0L));
		store.createNode(p7, 33L, 0L);
		store.endUpdate();
	}

	private void initPropertyMappings() {
		NamedPropertyMapper mapper = new NamedPropertyMapper(store);
		mapper.populateDefaults();
		store.endUpdate();
	}

	/**
	 * Single-pass enumerator: hasNext advances and caches a folder, and next returns that cached
	 * folder, so hasNext must be called once before each next. With a filter, folders are read
	 * until one matches. A load failure is reported when a callback exists, and readNext then
	 * returns null, which ends the enumeration instead of skipping the folder.
	 */
	private static class FolderInfoEnumerator implements IGenericEnumerable<FolderInfo>,
			IGenericEnumerator {

		private final StorageProvider o;
		private NodeId folderId;

		private ContactReader filter;
		private FolderInfo current;
		private final IGenericEnumerator<EncodedSource> _source;

		@Override
		public final boolean hasNext() {
			FolderInfo info;
			if (filter != null) {
				do {
					info = readNext();
				} while (info != null && !MapiUtils.matchesFolder(filter, info));
			} else {
				info = readNext();
			}
			if (info != null) {
				current = info;
				return true;
			} else {
				return false;
			}
		}

		private FolderInfo readNext() {
			FolderInfo info = null;
			if (_source != null && _source.hasNext()) {
				try {
					EncodedSource current = _source.next();
					info = new FolderInfo(current, this.o);
				} catch (RuntimeException rx) {
					if (this.o.getCallback() == null) {
						throw rx;
					}

					TraversalFailureKind tfk = new TraversalFailureKind(1, 0, 7);
					TraversalAsposeException tar = new TraversalAsposeException(
							ResourceStringDecoder.decode(new byte[]{}),
							tfk, rx);
					this.o.getCallback().invokeExceptionCallback(tar, folderId);
				}
			}
			return info;
		}

		/**
		 * The MailQuery is written as XML into memory, loaded into xReader, and the node at a
		 * resource-formatted xpath is kept as the filter; the stream is disposed in finally.
		 */
		public FolderInfoEnumerator(IGenericEnumerator<EncodedSource> _source, StorageProvider o, MailQuery filter, NodeId folder) {
			folderId = folder;
			if (filter != null) {
				String xpath = StringHelper.format(
						ResourceStringDecoder.decode(new byte[]{}),
						new Object[] { StringConstants.queryRootName, StringConstants.queryItemName });
				BinaryWriter xReader = new BinaryWriter();
				MemoryStream s = new MemoryStream();
				try {
					XmlStreamWriter writer = XmlStreamWriter
							.create(s);
					writer.writeStartElement(StringConstants.queryRootName);
					filter.writeXml(writer);
					writer.writeEndElement();
					writer.flush();
					// Rewinds the stream so xReader reads the XML that was just written.
					s.seek(0L, 0);
					xReader.load(s);
					writer.close();
				} finally {
					if (s != null) {
						s.dispose();
					}

				}
				this.filter = xReader.selectSingleNode(xpath);
			}

			this.o = o;
			this._source = _source;

		}

		/**
		 * Returns the value cached by the last hasNext; it is null before the first call.
		 */
		public final FolderInfo a() {
			return this.current;
		}

		public final void reset() {
			throw new NotSupportedException();
		}

		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<FolderInfo> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	/**
	 * Turns child node ids into entry id strings. sessionKey is captured at construction, so a
	 * later setSessionKey call doesn't affect an enumeration already in progress.
	 */
	private static class EntryIdStringEnumerator implements IGenericEnumerable<String>,
			IGenericEnumerator {
		private String current;
		private final IGenericEnumerator<Long> source;
		private final byte[] sessionKey;

		public EntryIdStringEnumerator(IGenericEnumerator<Long> _source, StorageProvider o) {
			source = _source;
			sessionKey = o.sessionKey;
		}

		@Override
		public final boolean hasNext() {
			if (source.hasNext()) {
				NodeId id = new NodeId(source.next());
				byte[] entryid = MapiUtils.buildHeader(id, sessionKey);
				current = BoolConverter.bytesToString(entryid);
				return true;
			} else {
				return false;
			}
		}

		public final String a() {
			return current;
		}

		public final void reset() {
			throw new NotSupportedException();
		}

		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<String> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	/**
	 * Builds one MessageObject per child id, with attachments and recipients read from the
	 * attachments node. One metered unit is reported per object when licensed.
	 */
	private static class MessageObjectEnumerator implements IGenericEnumerable<MessageObject>,
			IGenericEnumerator {
		private final StorageProvider o;
		private MessageObject current;
		private final IGenericEnumerator<Long> source;
		private final int dataType;

		public MessageObjectEnumerator(IGenericEnumerator<Long> _source, StorageProvider o) {
			this.o = o;
			this.dataType = 6;
			this.source = _source;
		}

		@Override
		public final boolean hasNext() {
			if (source.hasNext()) {
				MessageObjectPropertiesCollection src = o.store.readMessageObject(source.next().longValue(), null);
				int inStd = (o.getStoreKind() == 0) ? 265849 : 134777;
				// 873267203 with the store-kind value is added only when the object lacks it, as
				// buildMessage does for MapiMessage.
				if (!src.containsKey(873267203L)) {
					src.addItem(new MessageObjectProperty(873267203L, dataType, Integer.valueOf(inStd)));
				}

				MessageObjectAttachmentsCollection attachment = new MessageObjectAttachmentsCollection();
				MessageObjectRecipientsCollection recipient = new MessageObjectRecipientsCollection();

				BlockRef ti = o.store.getAttachmentsNode(new NodeId(source.next().longValue()));
				if (ti.getId() != 0) {
					IGenericEnumerator<Long> attachments = o.store.enumerateAttachmentIds(ti);
					while (attachments.hasNext()) {
						MessageObjectPropertiesCollection att = o.store.readAttachmentObject(ti,
								new NodeId(attachments.next().longValue()));
						MessageObjectAttachmentEntity item = new MessageObjectAttachmentEntity(att);
						attachment.addItem(item);
					}

					IGenericEnumerator recipients = o.store.enumerateRecipients(ti);
					while (recipients.hasNext()) {
						MessageObjectPropertiesCollection recipientProps = o.store
								.readRecipientObject((EncodedSource) recipients.next());
						// Position-derived values as in addRecipients: 2399141888 + 3 × position
						// and the position itself.
						byte[] data = PropertyTagHelper.toBytes32(recipient.size() * 3 + 2399141888L);
						recipientProps.addItem(new MessageObjectProperty(267780354L, dataType, data));
						recipientProps.addItem(new MessageObjectProperty(805306371L, dataType,
								Integer.valueOf(recipient.size())));
						MessageObjectRecipientEntity item = new MessageObjectRecipientEntity(recipientProps);
						recipient.addItem(item);
					}
				}

				current = new MessageObject(src, recipient, attachment);
				if (LicenseManager.isLicensed()) {
					Metered.reportSingleUnit();
				}
				return true;

			} else {
				return false;
			}
		}

		public final MessageObject a() {
			return current;
		}

		public final void reset() {
			throw new NotSupportedException();
		}

		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<MessageObject> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	/**
	 * Loads a full MapiMessage per child id through loadMessage, which clears and rebuilds the
	 * provider's named-property state each time; one metered unit is reported per message when
	 * licensed.
	 */
	private static class MapiMessageEnumerator implements IGenericEnumerable<MapiMessage>,
			IGenericEnumerator {
		private final StorageProvider o;
		private MapiMessage current;
		private final IGenericEnumerator<Long> source;

		public MapiMessageEnumerator(IGenericEnumerator<Long> _source, StorageProvider o) {
			this.o = o;
			source = _source;
		}

		@Override
		public final boolean hasNext() {
			if (source.hasNext()) {
				current = o.loadMessage(source.next());

				if (LicenseManager.isLicensed())
					Metered.reportSingleUnit();
				return true;

			} else {
				return false;
			}
		}

		public final MapiMessage a() {
			return current;
		}

		public final void reset() {
			throw new NotSupportedException();
		}

		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<MapiMessage> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}
	}

	/**
	 * Same hasNext and next contract as FolderInfoEnumerator. With a filter, readNext fetches
	 * properties the filter text asks for that the listing lacked, and applyBody may load the
	 * whole message, so filtered listings can cost a full read per item.
	 */
	private static class FilteredMessageInfoEnumerator implements IGenericEnumerable<MessageInfo>,
			IGenericEnumerator {
		private final byte[] sessionKey;
		private final MailQuery query;
		private final NodeId folderId;
		private final StorageProvider owner;
		private ContactReader filter;
		private MessageInfo current;
		private final IGenericEnumerator<EncodedSource> source;

		public FilteredMessageInfoEnumerator(NodeId folder, IGenericEnumerator<EncodedSource> _source, byte[] sessionKey,
				MailQuery filter, StorageProvider owner) {
			this.sessionKey = sessionKey;
			this.query = filter;
			this.owner = owner;
			this.source = _source;
			folderId = folder;
			if (filter != null) {
				String xpath = StringHelper.format(ResourceStringDecoder.decode(new byte[]{}),
						new Object[] { StringConstants.queryRootName, StringConstants.queryItemName });

				BinaryWriter xReader = new BinaryWriter();
				MemoryStream s = new MemoryStream();
				try {
					XmlStreamWriter writer = XmlStreamWriter.create(s);
					writer.writeStartElement(StringConstants.queryRootName);
					filter.writeXml(writer);
					writer.writeEndElement();
					writer.flush();
					s.seek(0L, 0);
					xReader.load(s);
					writer.close();
				} finally {
					if (s != null)
						s.dispose();
				}

				this.filter = xReader.selectSingleNode(xpath);
			}
		}

		public final MessageInfo a() {
			return current;
		}

		@Override
		public final boolean hasNext() {
			MessageInfo info;
			if (filter != null) {
				do {
					info = readNext();
					// applyBody runs before the match test so that the body is available to
					// info.matches.
					applyBody(info);
				} while (info != null && !info.matches(filter));
			} else {
				info = readNext();
			}
			if (info != null) {
				current = info;
				return true;
			} else {
				return false;
			}
		}

		/**
		 * The body is loaded through createMessage, which clears the provider's named-property
		 * state; a failure is swallowed when a callback exists.
		 */
		private void applyBody(MessageInfo info) {
			if (info != null && query != null
					&& StringHelper.matches(query.getQuery(),
							ResourceStringDecoder.decode(new byte[]{}))) {
				try {
					MapiMessage msg = owner.createMessage(info.getNodeId().getValue());
					info.setBody(msg.getBody());
				} catch (RuntimeException rex) {
					if (owner.getCallback() == null) {
						throw rex;
					}
				}
			}

		}

		/**
		 * A failure returns null after it is reported, which ends the enumeration in hasNext.
		 */
		private MessageInfo readNext() {
			MessageInfo info = null;
			if (source != null && source.hasNext()) {
				try {
					EncodedSource current = source.next();
					info = new MessageInfo(current, folderId, sessionKey);
					if (filter != null) {
						if (StringHelper.matches(filter.getText(),
								ResourceStringDecoder.decode(new byte[]{}))) {
							// When neither variant is present, each one is tried in turn, and
							// every lookup rescans all of the node's properties.
							if (!info.getProperties().containsKey(271908895L)
									&& !info.getProperties().containsKey(271908894L)) {
								EncodedProperty src = findPropertyById(current.getNodeId(), 271908895L);
								if (src == null) {
									src = findPropertyById(current.getNodeId(),
											271908894L);
								}
								if (src != null) {
									info.getProperties().add(src.getHandle(), src.toMapiProperty());
								}
							}
						}

						if (!info.getProperties().containsKey(3735616L)) {
							if (StringHelper.matches(filter.getText(),
									ResourceStringDecoder.decode(new byte[]{}))) {
								EncodedProperty src = findPropertyById(current.getNodeId(),
										3735616L);
								if (src != null) {
									info.getProperties().add(src.getHandle(), src.toMapiProperty());
								}
							}
						}

						if (StringHelper.matches(filter.getText(),
								ResourceStringDecoder.decode(new byte[]{}))) {
							EncodedProperty src = findPropertyById(current.getNodeId(), 268435486L);
							if (src == null) {
								src = findPropertyById(current.getNodeId(), 268435487L);
							}

							if (src != null) {
								info.getProperties().add(src.getHandle(), src.toMapiProperty());
							}
						}
					}
				} catch (RuntimeException rx) {
					if (owner.getCallback() == null) {
						throw rx;
					}

					TraversalFailureKind tfk = new TraversalFailureKind(1, 0, 7);
					TraversalAsposeException tar = new TraversalAsposeException(
							ResourceStringDecoder.decode(new byte[]{}), tfk,
							rx);
					owner.getCallback().invokeExceptionCallback(tar, folderId);
					return null;
				}
			}
			return info;
		}

		/**
		 * Same linear scan as StorageProvider.findProperty, but it returns the raw EncodedProperty
		 * instead of a MapiProperty.
		 */
		private EncodedProperty findPropertyById(long nodeId, long propertyTag) {
			IGenericEnumerator<EncodedProperty> propertyEnumerator = owner.getStore().enumerateProperties(nodeId, false);
			while (propertyEnumerator.hasNext()) {
				EncodedProperty currentSrc = propertyEnumerator.next();
				if (currentSrc == null) {
					continue;
				}

				if (propertyTag == currentSrc.getHandle()) {
					return currentSrc;
				}
			}

			return null;
		}

		public final void reset() {
			throw new NotSupportedException();
		}

		public final void dispose() {
		}

		@Override
		public final IGenericEnumerator<MessageInfo> iterator() {
			return this;
		}

		@Override
		public void remove() {
			throw new UnsupportedOperationException();
		}

		@Override
		public Object next() {
			return a();
		}

	}
}
