/*
 * Opens, creates, queries and reorganizes a mail storage file through one MapiStoreReader session
 * that every operation shares. The factory methods wrap a file or stream in that session, and the
 * constructor then resolves the message store and root folder from it. Extraction methods turn
 * entry ids into packed node ids and ask the session for messages, attachments or properties.
 * Write operations (folder creation, moves, message changes, merge, split, consolidate) change
 * entries through the session and then call commit. ItemMoved and StorageProcessed handlers are
 * raised during merge, split and consolidate, and dispose releases the session.
 */
package com.aspose.email;

import com.aspose.email.internal.core.BooleanConverter;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.util.StringUtils;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathUtils;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.internal.text.EncodingHelper;
import com.aspose.email.internal.threading.TaskRunner;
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
 * Wraps one open storage. The constructor is private, so instances come only from the static
 * factories, and each instance must be disposed to release its session.
 */
public class PersonalStorage implements IDisposable
{
	/**
	 * The store and the root folder are resolved once, at construction, and are never replaced
	 * afterwards.
	 */
	private final MessageStore store;
	private final FolderInfo rootFolder;

	/**
	 * The order of steps matters here. The store is read from the session first, then the session
	 * is given the store entry id, and only after that is the root folder located.
	 */
	private PersonalStorage(MapiStoreReader session)
	{
		this.session = session;
		this.store = new MessageStore(session);
		this.session.setStoreEntryId(this.store.getEntryId());
		// With a record key, the root node comes from MessageFilters.toNodeId applied to that key.
		// Without one, the fixed node 290 is used.
		long rootFolderId = store.getRecordKey() == null ? 290 : MessageFilters.toNodeId(store.getRecordKey());
		this.rootFolder = new FolderInfo(new NodeId(rootFolderId), this.session);
	}

	public final FolderInfo getRootFolder()
	{
		return rootFolder;
	}

	public final MessageStore getStore()
	{
		return store;
	}

	/**
	 * Returns the store type reported by the session. convertTo and createPredefinedFolder branch
	 * on the values 0 and 1.
	 */
	public final int getFormat()
	{
		return session.getStoreType();
	}

	public final boolean canWrite()
	{
		return session.isWritable();
	}

	/**
	 * Returns true only when the session version is 0. Any other version counts as not Unicode,
	 * including version 1, which several write methods reject.
	 */
	public final boolean isUnicode()
	{
		if (session.getVersion() == 0)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	/**
	 * Opens the file writable by default.
	 */
	public static PersonalStorage fromFile(String path)
	{
		return fromFile(path, true);
	}

	/**
	 * A null or empty path is rejected before the file system is touched. A read-only request
	 * passes 1 instead of 3 as the second FileStream mode argument.
	 */
	public static PersonalStorage fromFile(String path, boolean writable)
	{
		if (StringUtils.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}),
				StringExtensions.decode(new byte[]{}));
		}
		FileStream stream = null;
		try
		{
			stream = writable ? new FileStream(path, 3, 3)
				: new FileStream(path, 3, 1);
			return PersonalStorage.openStream(stream, writable);
		}
		catch (RuntimeException ex)
		{
			if (stream != null)
			{
				stream.dispose();
			}
			throw ex;
		}
	}

	/**
	 * Adapts the Java stream and defers to openStream. Closing the InputStream is left to the
	 * caller.
	 */
	public static PersonalStorage fromStream(InputStream stream, boolean writable)
	{
		return PersonalStorage.openStream(Stream.fromJava(stream), writable);
	}

	/**
	 * Every open path goes through here: a null stream is rejected, usage is counted, and a
	 * MapiStoreReader is built over the stream before the constructor resolves the store.
	 */
	static PersonalStorage openStream(Stream stream, boolean writable)
	{
		if (stream == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}));
		}
		Metered.countUsage();
		return new PersonalStorage(new MapiStoreReader(stream, writable));
	}

	public static PersonalStorage fromStream(InputStream stream)
	{
		return PersonalStorage.openStreamDefault(Stream.fromJava(stream));
	}

	/**
	 * Uses writable mode, matching the single-argument fromStream overload.
	 */
	static PersonalStorage openStreamDefault(Stream stream)
	{
		return PersonalStorage.openStream(stream, true);
	}

	/**
	 * Format 1 is checked before the path. A call with format 1 and an empty path therefore
	 * reports the format rather than the path.
	 */
	public static PersonalStorage create(String path, int format)
	{
		if (format == 1)
		{
			throw new NotImplementedException(StringExtensions.decode(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(path))
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}),
				StringExtensions.decode(new byte[]{}));
		}
		FileStream stream = new FileStream(path, 1, 3);
		try
		{
			return PersonalStorage.createFromStream(stream, format);
		}
		catch (RuntimeException ex)
		{
			if (FileHelper.exists(path))
			{
				FileHelper.delete(path);
			}
			throw ex;
		}
	}

	public static PersonalStorage create(Stream stream, int format)
	{
		return PersonalStorage.createFromStream(stream, format);
	}

	/**
	 * Repeats the format 1 check because the stream overloads reach this method without passing
	 * through create(String, int).
	 */
	static PersonalStorage createFromStream(Stream stream, int format)
	{
		if (format == 1)
		{
			throw new NotImplementedException(StringExtensions.decode(new byte[]{}));
		}
		if (stream == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}),
				StringExtensions.decode(new byte[]{}));
		}
		try
		{
			PersonalStorage ost = new PersonalStorage(new MapiStoreReader(stream, format));
			Metered.countUsage();
			return ost;
		}
		catch (RuntimeException ex)
		{
			stream.close();
			throw ex;
		}
	}

	public static PersonalStorage create(OutputStream stream, int format)
	{
		// The storage is built in a MemoryStream. The caller's OutputStream is attached only
		// afterwards, as the session's output target.
		MemoryStream buffer = new MemoryStream();
		PersonalStorage ost = PersonalStorage.createFromStream(buffer, format);
		// the storage is built in memory and written to the given stream
		ost.session.dataStream.getOutputHolder().output = stream;
		return ost;
	}

	/**
	 * Works in two steps. The session first writes a copy to path; that copy is then reopened
	 * writable and converted to FileFormat. This instance stays bound to its original stream. If
	 * no file exists after the save, conversion is skipped without an error.
	 */
	public final void saveAs(String path, int FileFormat)
	{
		session.saveAs(path);
		if (FileHelper.exists(path))
		{
			PersonalStorage ostStorage = PersonalStorage.fromFile(path, true);
			try
			{
				ostStorage.convertTo(FileFormat);
			}
			finally
			{
				if (ostStorage != null)
				{
					ostStorage.dispose();
				}
			}
		}
	}

	/**
	 * Only Unicode storages can be converted. A format 0 storage asked for format 1 throws, while
	 * format 1 to format 0 rewrites store-level properties. Any other combination, such as
	 * converting to the same format, changes nothing.
	 */
	public final void convertTo(int format)
	{
		if (!isUnicode())
		{
			throw new NotImplementedException();
		}
		if (getFormat() == 0)
		{
			if (format == 1)
			{
				throw new NotImplementedException();
			}
		}
		if (getFormat() == 1)
		{
			// Conversion to format 0 needs the entry ids of the subtree folder and of predefined
			// folder 1. When either is missing, nothing is written.
			if (format == 0)
			{
				byte[] ipmSubtreeId = findDefaultFolderEntryId();
				byte[] outboxEntryId = null;
				byte[] deletedItemsEntryId = null;
				FolderInfo deletedItemsFolder;
				if ((deletedItemsFolder = getPredefinedFolder(1)) != null)
				{
					deletedItemsEntryId = deletedItemsFolder.getEntryId();
				}
				FolderInfo outboxFolder;
				if ((outboxFolder = getPredefinedFolder(2)) != null)
				{
					outboxEntryId = outboxFolder.getEntryId();
				}
				if (ipmSubtreeId != null && deletedItemsEntryId != null)
				{
					// properties collects only the store properties changed below, so
					// saveStoreProperties writes just that set.
					MapiPropertyCollection properties = new MapiPropertyCollection();
					// The display-name property is added when the display name is empty and
					// updated in place otherwise, so the get_Item(805371935L) that follows can
					// find it.
					if (this.store.getDisplayName().length() == 0)
					{
						this.store.getProperties().add(805371935L, 
							new MapiProperty(805371935L, EncodingHelper.getEncoding().getBytes(StringExtensions.decode(new byte[]{}))));
					}
					else
					{
						this.store.getProperties().get_Item(805371935L).updateData(EncodingHelper.getEncoding().getBytes(StringExtensions.decode(new byte[]{})));
					}
					properties.add(805371935L, this.store.getProperties().get_Item(805371935L));
					this.store.getProperties().add(903872770L, new MapiProperty(903872770L, ipmSubtreeId));
					properties.add(903872770L, this.store.getProperties().get_Item(903872770L));
					this.store.getProperties().add(904069378L, new MapiProperty(904069378L, deletedItemsEntryId));
					properties.add(904069378L, this.store.getProperties().get_Item(904069378L));
					this.store.getProperties().add(904003842L, new MapiProperty(904003842L, outboxEntryId));
					properties.add(904003842L, this.store.getProperties().get_Item(904003842L));
					// Property 1744764931 is reset to eight zero bytes when it holds a nonzero
					// value; a zero value is kept as it is.
					if (this.store.getProperties().containsKey(1744764931L) && this.store.getProperties().get_Item(1744764931L).getLong() != 0)
					{
						this.store.getProperties().get_Item(1744764931L).updateData(new byte[8]);
					}
					properties.add(1744764931L, this.store.getProperties().get_Item(1744764931L));
					session.saveStoreProperties(properties);
				}
			}
		}
	}

	/**
	 * Looks up node 8354 in this store, then its subfolder with a fixed name. Returns that
	 * subfolder's entry id, or null when the subfolder is absent. convertTo uses the result as the
	 * subtree id.
	 */
	private byte[] findDefaultFolderEntryId()
	{
		FolderInfo rootFolder;
		if ((rootFolder = getFolderById(MessageFilters.toEntryId(new NodeId(8354L), store.getEntryId()))) == null)
		{
			return null;
		}
		FolderInfo subtree;
		if ((subtree = rootFolder.getSubFolder(StringExtensions.decode(new byte[]{}))) != null)
		{
			return subtree.getEntryId();
		}
		return null;
	}

	/**
	 * Reads a single property from the node the entry id maps to, without loading the whole
	 * message.
	 */
	public final MapiProperty extractProperty(byte[] entryId, long propertyTag)
	{
		if (entryId == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}));
		}
		return session.getProperty(MessageFilters.toNodeId(entryId), propertyTag);
	}

	/**
	 * The MessageInfo must carry a node id; its packed value is passed to the session. Each
	 * successful extraction is counted for usage.
	 */
	public final MapiMessage extractMessage(MessageInfo messageInfo)
	{
		ArgumentChecks.requireNonNull(messageInfo, StringExtensions.decode(new byte[]{}));
		if (messageInfo.getNodeId() == null)
		{
			throw new AsposeArgumentException(StringExtensions.decode(new byte[]{}));
		}
		MapiMessage message = session.getMessage(messageInfo.getNodeId().getPacked());
		Metered.countUsage();
		return message;
	}

	public final MapiMessage extractMessage(byte[] entryId)
	{
		MapiMessage message = session.getMessage(MessageFilters.toNodeId(entryId));
		Metered.countUsage();
		return message;
	}

	/**
	 * Accepts the text form of an entry id. BooleanConverter.parseBytes turns it into bytes before
	 * the byte overload runs.
	 */
	public final MapiMessage extractMessage(String entryId)
	{
		return extractMessage(BooleanConverter.parseBytes(entryId));
	}

	/**
	 * Runs saveMessageTo through TaskRunner.run with the Java stream adapted. Argument errors come
	 * from saveMessageTo.
	 */
	public final void saveMessageToStream(String entryId, OutputStream stream)
	{
		TaskRunner.run(() -> saveMessageTo(entryId, Stream.fromJava(stream)));
	}

	/**
	 * Checks both arguments, converts the text entry id to a packed node id, and lets the session
	 * write the message into the stream. The stream is not closed here.
	 */
	void saveMessageTo(String entryId, Stream stream)
	{
		if (StringUtils.isNullOrEmpty(entryId))
		{
			throw new ArgumentException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		if (stream == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}));
		}
		long messageId = MessageFilters.toNodeId(BooleanConverter.parseBytes(entryId));
		session.writeMessage(messageId, stream);
	}

	/**
	 * The entry id must be present, but the attachments are looked up by node id.
	 */
	public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo)
	{
		if (messageInfo == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		if (messageInfo.getEntryId() == null)
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		return session.getAttachments(messageInfo.getNodeId());
	}

	/**
	 * Only ids whose NodeId index is 4 are accepted. Any other index throws
	 * InvalidOperationException before the session is asked.
	 */
	public final MapiAttachmentCollection extractAttachments(String entryId)
	{
		if (StringUtils.isNullOrEmpty(entryId))
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		long aDef = MessageFilters.toNodeId(BooleanConverter.parseBytes(entryId));
		NodeId oid = new NodeId(aDef);
		if (oid.getIndex() != 4)
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		return session.getAttachments(oid);
	}

	/**
	 * Builds a FolderInfo for whatever node the id maps to; whether that node is a folder is not
	 * checked here.
	 */
	public final FolderInfo getFolderById(byte[] folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		return new FolderInfo(new NodeId(MessageFilters.toNodeId(folderId)), session);
	}

	public final FolderInfo getFolderById(String folderId)
	{
		if (StringUtils.isNullOrEmpty(folderId))
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		return getFolderById(BooleanConverter.parseBytes(folderId));
	}

	public final FolderInfo getParentFolder(String folderId)
	{
		if (StringUtils.isNullOrEmpty(folderId))
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		return getParentFolder(BooleanConverter.parseBytes(folderId));
	}

	/**
	 * The root folder has no parent, so it is rejected by comparing packed node ids. For any other
	 * node, session.getEntry yields the parent node, which moveItem relies on as well.
	 */
	public final FolderInfo getParentFolder(byte[] folderId)
	{
		if (folderId == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		long entryId;
		if ((entryId = MessageFilters.toNodeId(folderId)) == rootFolder.getNodeId().getPacked())
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		return new FolderInfo(session.getEntry(entryId), session);
	}

	/**
	 * Resolves a predefined folder from the store's properties. A null result means the storage
	 * has no folder of that type; createPredefinedFolder and the merge code test for this.
	 */
	public final FolderInfo getPredefinedFolder(int folderType)
	{
		return session.getSpecialFolder(folderType, store.getProperties());
	}

	/**
	 * With createPath, the whole path is walked and missing parts are created. Without it, path
	 * becomes the display name of one new folder under the root.
	 */
	public final FolderInfo createPredefinedFolder(String path, int folderType, boolean createPath)
	{
		if (createPath)
		{
			return ensurePredefinedFolder(path, folderType);
		}
		return createPredefinedFolder(path, folderType);
	}

	/**
	 * Opens the target file with FileStream mode 2. The stream is disposed in finally, so the file
	 * is closed even when the entry id is rejected.
	 */
	public void saveMessageToFile(String entryId, String filePath)
	{
		FileStream output = new FileStream(filePath, 2);
		try
		{
			saveMessageTo(entryId, output);
		}
		finally
		{
			output.dispose();
		}
	}

	/**
	 * Predefined folders can be added only to a writable storage whose session version is not 1
	 * and whose format is 0, and each type may exist only once.
	 */
	public final FolderInfo createPredefinedFolder(String path, int folderType)
	{
		if (!this.canWrite())
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		if (session.getVersion() == 1)
		{
			throw new NotImplementedException(StringExtensions.decode(new byte[]{}));
		}
		if (getFormat() == 0)
		{
			if (getPredefinedFolder(folderType) != null)
			{
				throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
			}
			MapiPropertyCollection properties = null;
			// tag under which the new folder's entry id is stored in the message store
			long entryIdTag = 0;
			// Type 0 takes the entry ids of the other predefined folders into its own properties
			// and stores no id of its own, since entryIdTag stays 0. Types 2 to 9 pair the new
			// folder with a store tag. Types 10 and 11 return null without creating anything. Type
			// 1 and every other value throw ArgumentOutOfRangeException.
			switch (folderType)
			{
				case 0:
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));
					addPredefinedFolderIds(properties);
					break;
				case 2:
					entryIdTag = 904003842L;
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));

					break;
				case 3:
					entryIdTag = 904134914L;
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));
					break;
				case 4:
					entryIdTag = 919601410L;
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));
					break;
				case 5:
					entryIdTag = 919666946L;
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));
					break;
				case 6:
					entryIdTag = 920060162L;
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));
					break;
				case 7:
					entryIdTag = 919732482L;
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));

					break;
				case 8:
					entryIdTag = 919798018L;
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));
					break;
				case 9:
					entryIdTag = 919863554L;
					properties = MessageFilters.createFolderProperties(path, false, StringExtensions.decode(new byte[]{}));
					break;
				case 10:
				case 11:
					return null;
				default:
					throw new ArgumentOutOfRangeException(StringExtensions.decode(new byte[]{}));
			}
			// One session call creates the folder under the root and records its entry id under
			// entryIdTag in the store; the commit then persists both.
			NodeId oid = session.createEntryWithProperty(this.getRootFolder().getNodeId(), properties, entryIdTag, store);
			session.commit();
			return new FolderInfo(oid, session);
		}
		else
		{
			throw new NotImplementedException(StringExtensions.decode(new byte[]{}));
		}
	}

	/**
	 * For each predefined folder 4 to 9 that exists, copies its entry id into properties under the
	 * same tag that createPredefinedFolder uses for that type. Missing folders are skipped.
	 */
	private void addPredefinedFolderIds(MapiPropertyCollection properties)
	{
		FolderInfo folder;
		if ((folder = getPredefinedFolder(4)) != null)
		{
			MapiProperty pr = new MapiProperty(919601410L, folder.getEntryId());
			properties.add(pr.getTag(), pr);
		}
		if ((folder = getPredefinedFolder(5)) != null)
		{
			MapiProperty pr = new MapiProperty(919666946L, folder.getEntryId());
			properties.add(pr.getTag(), pr);
		}
		if ((folder = getPredefinedFolder(6)) != null)
		{
			MapiProperty pr = new MapiProperty(920060162L, folder.getEntryId());
			properties.add(pr.getTag(), pr);
		}
		if ((folder = getPredefinedFolder(7)) != null)
		{
			MapiProperty pr = new MapiProperty(919732482L, folder.getEntryId());
			properties.add(pr.getTag(), pr);
		}
		if ((folder = getPredefinedFolder(8)) != null)
		{
			MapiProperty pr = new MapiProperty(919798018L, folder.getEntryId());
			properties.add(pr.getTag(), pr);
		}
		if ((folder = getPredefinedFolder(9)) != null)
		{
			MapiProperty pr = new MapiProperty(919863554L, folder.getEntryId());
			properties.add(pr.getTag(), pr);
		}
	}

	/**
	 * Writes the message's properties into the destination through the session, adjusts the counts
	 * of both folders, and commits once at the end.
	 */
	public final void moveItem(MessageInfo info, FolderInfo destination)
	{
		if (info == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		if (destination == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		session.writeEntryProperties(destination.getNodeId(), info.getProperties());
		// Bit 0 of the value under tag 235339779 decides read state. With flags 5 the bit is set,
		// so the message counts as read and unread is 0. With flags 4 the bit is clear, so unread
		// is 1.
		long flags = info.getProperties().get_Item(235339779L).getLong();
		boolean unread = (flags & 1L) != 1L;
		destination.updateMessageCounts(1, unread ? 1 : 0, false);
		// The session receives the old parent and message node ids. The old parent's counts are
		// then adjusted with the same numbers, but with true as the last argument where the
		// destination got false.
		session.addEntryId(info.getParentNodeId(), info.getNodeId());
		FolderInfo folder = new FolderInfo(info.getParentNodeId(), session);
		folder.updateMessageCounts(1, unread ? 1 : 0, true);
		session.commit();
	}

	/**
	 * Guards run in this order: null arguments, moving the root, moving a folder into itself, and
	 * moving it into one of its own descendants, which session.isAncestor detects.
	 */
	public final void moveItem(FolderInfo item, FolderInfo destination)
	{
		if (item == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		if (destination == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		if (item.getNodeId().getPacked() == rootFolder.getNodeId().getPacked())
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		if (item.getNodeId().getPacked() == destination.getNodeId().getPacked())
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		if (session.isAncestor(item.getNodeId(), destination.getNodeId()))
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		// The current parent node is captured before addEntry relinks the folder, because the old
		// parent must be updated afterwards.
		NodeId from = session.getEntry(item.getNodeId().getPacked());
		session.addEntry(destination.getNodeId(), item.getProperties(), item.getNodeId());
		// Keeps the subfolder flags consistent. The destination is set to 1 when getSubFolders
		// reports none, and the old parent is set to 0 once it has no subfolders left.
		if (destination.getSubFolders().size() == 0)
		{
			destination.setSubfolderFlag((byte)1);
		}
		session.addChildEntry(from, item.getNodeId());
		FolderInfo source = new FolderInfo(from, session);
		if (source.getSubFolders().size() == 0)
		{
			source.setSubfolderFlag((byte)0);
		}
		session.commit();
	}

	/**
	 * Files are merged one at a time in array order. An empty entry throws only when it is
	 * reached, so the files before it stay merged into this storage.
	 */
	public final void mergeWith(String[] path)
	{
		if (path == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		for (String entry : path)
		{
			if (StringUtils.isNullOrEmpty(entry))
			{
				throw new ArgumentException(StringExtensions.decode(new byte[]{}));
			}
			mergeWithFile(entry);
		}
	}

	/**
	 * Each source file is opened writable, announced through StorageProcessed before any merging,
	 * merged, and disposed in finally even if merging fails.
	 */
	private void mergeWithFile(String mainPath)
	{
		PersonalStorage secondStorage = PersonalStorage.fromFile(mainPath);
		try
		{
			raiseStorageProcessed(new StorageProcessedEventArgs(secondStorage, mainPath));
			// Messages held directly in the source root are merged into this root before the
			// top-level folders are matched.
			if (secondStorage.getRootFolder().getContentCount() != 0)
			{
				mergeFolder(secondStorage.getRootFolder(), this.getRootFolder());
			}
			// Both maps hold folder type to packed node id for the predefined folders each storage
			// has, so findFolderType can classify folders of either storage.
			Dictionary<Integer, Long> secondStandardIpmFolders = secondStorage.buildPredefinedFolderMap();
			Dictionary<Integer, Long> mainStandardIpmFolders = buildPredefinedFolderMap();

			FolderInfoCollection secondMessageFolders = secondStorage.rootFolder.getSubFolders();
			FolderInfoCollection mainMessageFolders = this.rootFolder.getSubFolders();
			for (FolderInfo mf : secondMessageFolders)
			{
				boolean folderFound = false;
				int secondFolderType = findFolderType(secondStandardIpmFolders, mf.getNodeId());
				for (FolderInfo cf : mainMessageFolders)
				{
					int subFolderType = findFolderType(mainStandardIpmFolders, cf.getNodeId());
					// predefined folders match by type, other folders by display name
					if ((subFolderType != 12 && subFolderType == secondFolderType) ||
						(secondFolderType == 12 && subFolderType == 12 &&
							StringUtils.areEqual(cf.getDisplayName(), mf.getDisplayName())))
					{
						folderFound = true;
						mergeFolder(mf, cf);
						break;
					}
				}
				// An unmatched folder is added. A non-predefined folder is copied under this root,
				// a predefined one is created as the matching type, and its contents are then
				// merged into the new folder.
				if (!folderFound)
				{
					// Properties from a version 1 source are normalized, and property 906100739 is
					// reset to 0 before the folder is copied or created.
					if (secondStorage.session.getVersion() == 1)
					{
						MessageFilters.normalizeProperties(mf.getProperties());
					}
					if (mf.getProperties().containsKey(906100739L))
					{
						mf.getProperties().get_Item(906100739L).updateLong(0L);
					}
					mergeFolder(mf, secondFolderType == 12
						? copyFolder(this.rootFolder, mf) : createPredefinedFolder(mf.getDisplayName(), secondFolderType));
				}
			}
		}
		finally
		{
			if (secondStorage != null)
			{
				secondStorage.dispose();
			}
		}
	}

	/**
	 * sizeLimit is compared with the target file size after each message. A limit above 100000000
	 * requires a license, and limits up to 271360 are rejected: 271360 throws, while 271361
	 * passes.
	 */
	public final void splitInto(long sizeLimit, String pathTemplate)
	{
		if (sizeLimit > 100000000 && LicenseLoader.checkLicensed() == 0)
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(pathTemplate))
		{
			throw new ArgumentException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		if (sizeLimit <= 271360L)
		{
			throw new ArgumentException(StringExtensions.decode(new byte[]{}));
		}
		// Output file names come from pathTemplate combined with getStorageFileName, and
		// StorageSlot opens the files in sequence.
		StorageSlot storageSlot = new StorageSlot(sizeLimit,
			PathUtils.combine(pathTemplate, getStorageFileName()), this);
		storageSlot.openNextStorage();
		// The folder map is built once, against the first target storage, and is keyed by source
		// packed node id.
		Dictionary<Long, Long> targetFolderMap = buildFolderMap(storageSlot.getStorage());
		storageSlot.setCurrentFolderId(new NodeId((long)targetFolderMap.get_Item(rootFolder.getNodeId().getPacked())));
		// The slot is wrapped in a one-element array so copyMessages can move on to the next
		// storage. The caller then reads back, and disposes, the last storage used.
		StorageSlot[] targetStorageSlots = new StorageSlot[] { storageSlot };
		copyMessages(this.rootFolder, targetStorageSlots, targetFolderMap);
		storageSlot = targetStorageSlots[0];
		storageSlot.disposeStorage();
	}

	/**
	 * Each query fills its own target storage with no size limit (-1). Once StorageSlot reports
	 * exhaustion, the remaining queries are skipped.
	 */
	public final void splitInto(IGenericList<MailQuery> queries, String pathTemplate)
	{
		if (StringUtils.isNullOrEmpty(pathTemplate))
		{
			throw new ArgumentException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		StorageSlot storageSlot = new StorageSlot(-1,
			PathUtils.combine(pathTemplate, getStorageFileName()), this);
		for (MailQuery query : queries)
		{
			storageSlot.openNextStorage();
			Dictionary<Long, Long> targetFolderMap = buildFolderMap(storageSlot.getStorage());
			storageSlot.setCurrentFolderId(new NodeId((long)targetFolderMap.get_Item(rootFolder.getNodeId().getPacked())));
			if (storageSlot.isExhausted())
			{
				break;
			}
			copyMessagesByQuery(this.rootFolder, storageSlot, targetFolderMap, query);
		}
	}

	/**
	 * The name after the last '/', '\\' or ':' is kept. For example, "Archive/old:Box" has '/' at
	 * 7 and ':' at 11, giving "Box". With no separator the whole name is kept. An empty name, "."
	 * or ".." falls back to a fixed default.
	 */
	private String getStorageFileName()
	{
		String name = store.getDisplayName();
		if (!StringUtils.isNullOrEmpty(name))
		{
			int separator = Math.max(Math.max(name.lastIndexOf('/'), name.lastIndexOf('\\')), name.lastIndexOf(':'));
			name = name.substring(separator + 1);
		}
		if (StringUtils.isNullOrEmpty(name) || ".".equals(name) || "..".equals(name))
		{
			return StringExtensions.decode(new byte[]{});
		}
		return name;
	}

	/**
	 * Requires a session version other than 1, a writable session, a non-empty message id and a
	 * properties collection. The properties are saved to the session before the id's index is
	 * checked.
	 */
	public final void changeMessage(String messageId, MapiPropertyCollection properties)
	{
		if (session.getVersion() == 1)
		{
			throw new NotImplementedException(StringExtensions.decode(new byte[]{}));
		}
		if (!session.isWritable())
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
		if (StringUtils.isNullOrEmpty(messageId))
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		if (properties == null)
		{
			throw new ArgumentNullException(StringExtensions.decode(new byte[]{}), StringExtensions.decode(new byte[]{}));
		}
		session.saveProperties(properties);
		long aDef = MessageFilters.toNodeId(BooleanConverter.parseBytes(messageId));
		NodeId oid = new NodeId(aDef);
		// Only node index 4 is handled. The properties go to the message entry and, through
		// writeEntries with a one-element id list, to the message's row in the parent folder.
		if (oid.getIndex() == 4)
		{
			session.setEntryProperties(oid, properties);
			FolderInfo folder = getParentFolder(messageId);
			List<Long> entryIDs = new List<Long>();
			entryIDs.addItem((Long)oid.getPacked());
			session.writeEntries(folder.getNodeId(), entryIDs, properties);
			// Counts change only when the properties contain tag 235339779. A value with bit 0 set
			// turns unread to false; a null property or null data leaves it true.
			boolean unread = true;
			if (properties.containsKey(235339779L))
			{
				MapiProperty pr = properties.get_Item(235339779L);
				if (pr != null && pr.getData() != null && ((pr.getLong() & 1L) != 1L))
				{
					unread = false;
				}
				folder.updateMessageCounts(0, 1, unread);
			}
			session.commit();
		}
		else
		{
			throw new InvalidOperationException(StringExtensions.decode(new byte[]{}));
		}
	}

	/**
	 * Registers an ItemMovedRelay on the destination so that items moved by destination.mergeWith
	 * reach this storage's ItemMoved handlers.
	 */
	private void mergeFolder(FolderInfo source, FolderInfo destination)
	{
		destination.ItemMoved.add(new ItemMovedRelay(this));
		destination.mergeWith(source);
		destination.ItemMoved.remove(new ItemMovedForwarder(this));
	}

	private void forwardItemMoved(java.lang.Object sender, ItemMovedEventArgs e)
	{
		raiseItemMoved(e);
	}

	/**
	 * Copies each message of sourceFolder into the target folder mapped for it, counting messages
	 * and unread ones so each target folder's counts are updated in one call per storage. After
	 * the messages, it recurses into subfolders using the same slot array.
	 */
	private void copyMessages(FolderInfo sourceFolder, StorageSlot[] storageSlotWrapper, Dictionary<Long, Long> targetFolderMap)
	{
		long currentSize;
		int processedMessages = 0;
		int processedUnreadMessages = 0;
		FolderInfo targetFolder = null;
		for (String entryId : (Iterable<String>) sourceFolder.enumerateMessagesEntryId())
		{
			PersonalStorage targetStorage = storageSlotWrapper[0].getStorage();
			if (targetFolder == null)
			{
				// The target folder is resolved lazily from the slot's current folder id. After a
				// switch to the next storage, it is therefore looked up again in the new file.
				targetFolder = targetStorage.getFolderById(MessageFilters.toEntryId(storageSlotWrapper[0].getCurrentFolderId(), targetStorage.getStore().getEntryId()));
			}
			long entryIDPacked = MessageFilters.toNodeId(BooleanConverter.parseBytes(entryId));
			// The target session is given this session, the source node and the target folder
			// node. It returns the message properties used below for counting and for the event.
			MapiPropertyCollection messageProperties = targetStorage.session.readProperties(session, entryIDPacked, targetFolder.getNodeId());
			MapiProperty flags = messageProperties.get_Item(235339779L);
			if ((flags.getInt32() & 1L) != 1L)
			{
				processedUnreadMessages++;
			}
			// The new node comes from the int value of property 1743912963 and is turned into an
			// entry id of the target store. A null entry id gives an empty id in the event.
			NodeId entryIDPackedObject = new NodeId(messageProperties.get_Item(1743912963L).getInt32());
			byte[] storeIDPacked = MessageFilters.toEntryId(entryIDPackedObject, targetStorage.getStore().getEntryId());
			String targetEntryId = storeIDPacked == null ? StringUtils.EMPTY : BooleanConverter.formatBytes(storeIDPacked);
			raiseItemMoved(new ItemMovedEventArgs(targetEntryId, messageProperties, targetFolder));
			processedMessages++;
			currentSize = targetStorage.session.getFileSize();
			// the current target storage is full: finish it and continue in the next one
			if (currentSize >= storageSlotWrapper[0].getSizeLimit())
			{
				targetFolder.updateMessageCounts(processedMessages, processedUnreadMessages, false);
				targetStorage.session.commit();
				// When StorageSlot has no further storage, this returns without copying this
				// folder's subfolders.
				if (storageSlotWrapper[0].isExhausted())
				{
					return;
				}
				storageSlotWrapper[0].openNextStorage();
				// Counts restart at zero because they belong to the folder of the storage just
				// finished.
				targetFolder = null;
				processedMessages = 0;
				processedUnreadMessages = 0;
			}
		}
		// A null targetFolder means no message was copied since the last switch, so the counts
		// update and the commit are skipped.
		if (targetFolder != null)
		{
			targetFolder.updateMessageCounts(processedMessages, processedUnreadMessages, false);
			storageSlotWrapper[0].getStorage().session.commit();
		}
		if (sourceFolder.hasSubFolders())
		{
			copySubFolders(sourceFolder, storageSlotWrapper, targetFolderMap);
		}
	}

	/**
	 * Copies the messages matched by query into the slot's single storage with no size checks. It
	 * then updates counts and commits once per folder, even when nothing matched.
	 */
	private void copyMessagesByQuery(FolderInfo sourceFolder, StorageSlot storageSlot, Dictionary<Long, Long> targetFolderMap, MailQuery query)
	{
		int processedMessages = 0;
		int processedUnreadMessages = 0;
		FolderInfo targetFolder = storageSlot.getStorage().getFolderById(MessageFilters.toEntryId(storageSlot.getCurrentFolderId(), storageSlot.getStorage().getStore().getEntryId()));
		for (MessageInfo msgInfo : (Iterable<MessageInfo>) sourceFolder.queryMessages(query))
		{
			MapiPropertyCollection messageProperties = storageSlot.getStorage().session.readProperties(session, msgInfo.getNodeId().getPacked(), targetFolder.getNodeId());
			MapiProperty flags = messageProperties.get_Item(235339779L);
			if ((flags.getInt32() & 1L) != 1L)
			{
				processedUnreadMessages++;
			}
			NodeId entryIDPackedObject = new NodeId(messageProperties.get_Item(1743912963L).getInt32());
			byte[] storeIDPacked = MessageFilters.toEntryId(entryIDPackedObject, storageSlot.getStorage().getStore().getEntryId());
			String targetEntryId = storeIDPacked == null ? StringUtils.EMPTY : BooleanConverter.formatBytes(storeIDPacked);
			raiseItemMoved(new ItemMovedEventArgs(targetEntryId, messageProperties, targetFolder));
			processedMessages++;
		}
		targetFolder.updateMessageCounts(processedMessages, processedUnreadMessages, false);
		storageSlot.getStorage().session.commit();
		if (sourceFolder.hasSubFolders())
		{
			copySubFoldersByQuery(sourceFolder, storageSlot, targetFolderMap, query);
		}
	}

	/**
	 * For each subfolder, sets the slot's current folder to the mapped target before copying, so
	 * copyMessages resolves the right target folder.
	 */
	private void copySubFolders(FolderInfo sourceFolder, StorageSlot[] storageSlotWrapper, Dictionary<Long, Long> targetFolderMap)
	{
		for (FolderInfo folder : sourceFolder.getSubFolders())
		{
			storageSlotWrapper[0].setCurrentFolderId(new NodeId((long)targetFolderMap.get_Item(folder.getNodeId().getPacked())));
			copyMessages(folder, storageSlotWrapper, targetFolderMap);
		}
	}

	private void copySubFoldersByQuery(FolderInfo sourceFolder, StorageSlot storageSlot, Dictionary<Long, Long> targetFolderMap, MailQuery query)
	{
		for (FolderInfo folder : sourceFolder.getSubFolders())
		{
			storageSlot.setCurrentFolderId(new NodeId((long)targetFolderMap.get_Item(folder.getNodeId().getPacked())));
			copyMessagesByQuery(folder, storageSlot, targetFolderMap, query);
		}
	}

	/**
	 * Creates a new format 0 storage at path and rebuilds this storage's folders in it. Predefined
	 * folder 1 maps onto the new storage's own folder 1. Other folders are copied, or created by
	 * type, after properties 906100739 and 906166275 are zeroed. The returned storage is open, and
	 * the caller must dispose it.
	 */
	final PersonalStorage consolidate(String path)
	{
		PersonalStorage resultStorage = PersonalStorage.create(path, 0);
		Dictionary<Integer, Long> standardIpmFolders = buildPredefinedFolderMap();
		for (FolderInfo folder : (Iterable<FolderInfo>) this.getRootFolder().enumerateFolders(1))
		{
			int folderType;
			FolderInfo targetFolder;
			if ((folderType = findFolderType(standardIpmFolders, folder.getNodeId())) == 1)
			{
				targetFolder = resultStorage.getPredefinedFolder(1);
			}
			else
			{
				if (folder.getProperties().containsKey(906100739L))
				{
					folder.getProperties().get_Item(906100739L).updateData(BitConverter.getBytesInt64(0L));
				}
				if (folder.getProperties().containsKey(906166275L))
				{
					folder.getProperties().get_Item(906166275L).updateData(BitConverter.getBytesInt64(0L));
				}
				if (this.session.getVersion() == 1)
				{
					MessageFilters.normalizeProperties(folder.getProperties());
				}
				targetFolder = folderType == 12 ? resultStorage.copyFolder(resultStorage.rootFolder, folder) : resultStorage.createPredefinedFolder(folder.getDisplayName(), folderType);
			}
			if (folder.hasSubFolders())
			{
				resultStorage.mergeSubFolders(targetFolder, folder);
			}
		}
		// StorageProcessed is raised once, after all folders are in place.
		raiseStorageProcessed(new StorageProcessedEventArgs(resultStorage, path));
		return resultStorage;
	}

	/**
	 * Does nothing when no handler has been set.
	 */
	private void raiseItemMoved(ItemMovedEventArgs e)
	{
		if (itemMovedHandler != null)
		{
			itemMovedHandler.invoke(this, e);
		}
	}

	// returns 12 when the folder is not one of the predefined folders
	private int findFolderType(Dictionary<Integer, Long> folders, NodeId entryId)
	{
		// Scans the predefined map linearly; the first type whose node id equals entryId is
		// returned.
		for (int key : folders.getKeys())
		{
			if (entryId.getPacked() == (long)folders.get_Item(key))
			{
				return key;
			}
		}
		return 12;
	}

	/**
	 * Maps source packed node ids to target ids: root to root, top-level predefined folders by
	 * type, other top-level folders by display name, and deeper levels by display name through
	 * mapSubFolders. A folder with no counterpart in the target is left out, together with its
	 * whole subtree.
	 */
	private Dictionary<Long, Long> buildFolderMap(PersonalStorage destinationStorage)
	{
		Dictionary<Long, Long> result = new Dictionary<Long, Long>();
		result.addItem(getRootFolder().getNodeId().getPacked(), destinationStorage.getRootFolder().getNodeId().getPacked());
		Dictionary<Integer, Long> sourceStandardIpmFolders = buildPredefinedFolderMap();
		for (FolderInfo folder : rootFolder.getSubFolders())
		{
			int folderType = findFolderType(sourceStandardIpmFolders, folder.getNodeId());
			FolderInfo targetFolder = folderType == 12 ? destinationStorage.rootFolder.getSubFolder(folder.getDisplayName()) : destinationStorage.getPredefinedFolder(folderType);
			if (targetFolder != null)
			{
				result.addItem(folder.getNodeId().getPacked(), targetFolder.getNodeId().getPacked());
				if (folder.hasSubFolders())
				{
					mapSubFolders(folder, targetFolder, result);
				}
			}
		}
		return result;
	}

	/**
	 * Descends recursively, matching child folders by display name.
	 */
	private void mapSubFolders(FolderInfo sourceFolder, FolderInfo targetFolder, Dictionary<Long, Long> map)
	{
		for (FolderInfo folder : sourceFolder.getSubFolders())
		{
			FolderInfo destination = targetFolder.getSubFolder(folder.getDisplayName());
			if (destination != null)
			{
				map.addItem(folder.getNodeId().getPacked(), destination.getNodeId().getPacked());
				if (folder.hasSubFolders())
				{
					mapSubFolders(folder, destination, map);
				}
			}
		}
	}

	/**
	 * Recursively copies every folder under sourceFolderToProcess beneath resultRootFolder, first
	 * resetting property 906100739 and normalizing non-Unicode folders. consolidate calls it on
	 * the result storage, so copyFolder writes into that storage.
	 */
	private void mergeSubFolders(FolderInfo resultRootFolder, FolderInfo sourceFolderToProcess)
	{
		FolderInfo folder;
		for (FolderInfo folder1 : (Iterable<FolderInfo>) sourceFolderToProcess.enumerateFolders(1))
		{
			folder = folder1;
			if (folder.getProperties().containsKey(906100739L))
			{
				folder.getProperties().get_Item(906100739L).updateData(BitConverter.getBytesInt64(0L));
			}
			if (!folder.isUnicode())
			{
				MessageFilters.normalizeProperties(folder.getProperties());
			}
			FolderInfo target = copyFolder(resultRootFolder, folder);
			if (folder.hasSubFolders())
			{
				mergeSubFolders(target, folder);
			}
		}
	}

	private Dictionary<Integer, Long> buildPredefinedFolderMap()
	{
		Dictionary<Integer, Long> result = new Dictionary<Integer, Long>();
		// Tries every StandardIpmFolder value, each read as a Long and narrowed to an int folder
		// type. Only types present in this storage enter the map.
		Iterator enumerator = com.aspose.email.system.Enum.getValues(TypeHelper.getType(StandardIpmFolder.class)).iterator();
		while (enumerator.hasNext())
		{
			long item = (Long) enumerator.next();
			FolderInfo temp;
			if ((temp = getPredefinedFolder((int)item)) != null)
			{
				result.addItem((int)item, temp.getNodeId().getPacked());
			}
		}
		return result;
	}

	private void raiseStorageProcessed(StorageProcessedEventArgs e)
	{
		// Does nothing when no handler has been set.
		if (storageProcessedHandler != null)
		{
			storageProcessedHandler.invoke(this, e);
		}
	}

	/**
	 * Creates a folder entry under parentFolder in this storage's session from the source folder's
	 * properties. Messages and subfolders are not copied here; callers merge them afterwards.
	 */
	private FolderInfo copyFolder(FolderInfo parentFolder, FolderInfo sourceFolder)
	{
		NodeId resultFolderEntryId = session.createEntry(parentFolder.getNodeId(), sourceFolder.getProperties());
		return new FolderInfo(resultFolderEntryId, session);
	}

	/**
	 * Walks the path segment by segment. If the path splits into A, B and C, the predefined folder
	 * is renamed to A or created as A, then B and C are found or added beneath it, and C is
	 * returned.
	 */
	private FolderInfo ensurePredefinedFolder(String fullPath, int standardFolder)
	{
		FolderInfo destination;
		FolderInfo folder;
		String[] path = StringUtils.split(fullPath, new char[]{}, (short) 1);
		if ((destination = getPredefinedFolder(standardFolder)) != null)
		{
			if (!StringUtils.areEqual(destination.getDisplayName(), path[0]))
			{
				destination.changeDisplayName(path[0]);
			}
		}
		else
		{
			destination = createPredefinedFolder(path[0], standardFolder);
		}
		for (int i = 1; i < path.length; i++)
		{
			FolderInfo subFolder;
			if ((subFolder = destination.getSubFolder(path[i])) == null)
			{
				subFolder = destination.addSubFolder(path[i]);
			}
			folder = subFolder;
			destination = subFolder;
		}
		return destination;
	}
	/**
	 * Set to null by dispose, after which every method that uses the session throws
	 * NullPointerException.
	 */
	MapiStoreReader session;
	/**
	 * raiseItemMoved invokes this handler only when it is non-null.
	 */
	ItemMovedEventHandler itemMovedHandler;
	/**
	 * The event objects are built with this instance; raising goes through the handler fields.
	 */
	public final Event ItemMoved = new PersonalStorageEvents(this);
	StorageProcessedEventHandler storageProcessedHandler;
	public final Event StorageProcessed = new StorageProcessedEvents(this);

	@Override
	public final void dispose()
	{
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}

	/**
	 * Only a disposing call releases the session, but the reference is cleared either way. A
	 * second dispose finds it null and skips the release.
	 */
	protected void dispose(boolean disposing)
	{
		if (disposing && session != null)
		{
			session.dispose();
		}
		session = null;
	}
}
