/*
 * Wraps a MapiStoreReader engine to open, create, read, change, convert, merge and split a
 * personal message storage. Every static factory ends in the private constructor, which reads the
 * MessageStore, gives its entry id back to the engine and builds the root FolderInfo from the
 * store's record key. The load methods rebuild those same three fields on an instance made with a
 * traversal exceptions callback. Entry-id strings and bytes become node ids through
 * MapiPropertyHelper (computeStringCrc for strings, readHeaderCrc for bytes), and reads and writes
 * go to the engine, with most changing methods ending in commitChanges. Merging and splitting copy
 * folders and messages between two PersonalStorage instances and raise ItemMoved,
 * StorageProcessing and StorageProcessed, and dispose leaves the instance without an engine.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encodings;
import com.aspose.email.internal.ah.ContentReader;
import com.aspose.email.internal.core.ByteStringConverter;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hr.EnumLookup;
import com.aspose.email.internal.ht.StreamCallback;
import com.aspose.email.internal.ky.TypeConverter;
import com.aspose.email.internal.n.BlockStream;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.binaryio.FileSystemPaths;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
import com.aspose.email.system.exceptions.FileNotFoundException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.KeyNotFoundException;
import com.aspose.email.system.exceptions.NotImplementedException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.channels.SeekableByteChannel;
import java.util.Iterator;
import java.util.List;

/** 
 Allows working with Outlook storages, such as PST files.
*/
public class PersonalStorage implements IDisposable,Closeable
{
	/**
	 * Reader and writer over the storage stream. It is package-visible because other instances
	 * reach into it directly: split targets copy through storage.engine, and the OutputStream
	 * factories set fields on engine.reader.
	 */
	MapiStoreReader engine;
	/**
	 * Store-level object. Its properties are what getPredefinedFolder resolves types against, and
	 * its entry id is combined with node keys by buildHeader to form folder entry ids.
	 */
	private MessageStore messageStore;
	private FolderInfo rootFolder;
	/**
	 * Only the public callback constructor sets this, and only loadFromStream passes it to
	 * MapiStoreReader; the factory path passes null instead.
	 */
	private TraversalExceptionsCallback exceptionsCallback;
	/**
	 * Steps run in a fixed order: the engine gets the store's entry id before the root FolderInfo
	 * is built. The root node id is 290 when the store has no record key; otherwise readHeaderCrc
	 * derives it from the key bytes.
	 */
	private PersonalStorage(MapiStoreReader input)
	{
		engine = input;
		messageStore = new MessageStore(engine);
		engine.setStoreEntryId(messageStore.getEntryIdBytes());
		long rootId = messageStore.getRecordKeyBytes() == null? 290L : MapiPropertyHelper.readHeaderCrc(
				messageStore.getRecordKeyBytes());

		rootFolder = new FolderInfo((new PackedKey(rootId)), engine);
	}


	/** 
	 Initializes a new instance of the PersonalStorage class.
	 
	 @param callback The exceptions callback class to handle parsing exceptions.*/
	public PersonalStorage(TraversalExceptionsCallback callback)
	{
		this.exceptionsCallback = callback;
	}
	/** 
	 Gets the root folder of the storage.
	*/
	public final FolderInfo getRootFolder()
	{
		return rootFolder;
	}

	/** 
	 Gets the message store.
	*/
	public final MessageStore getStore()
	{
		return messageStore;
	}

	/** 
	 Gets format of the storage.
	*/
	public final int getFormat()
	{
		// Returns the engine's item count, which this class treats as a format code: convertTo
		// compares it with 0 and 1, and createPredefinedFolder only creates folders when it is 0.
		return engine.getItemCount();
	}

	/** 
	 Gets a value indicating whether the
	 user can write to the storage.
	*/
	public final boolean canWrite()
	{
		// Reflects engine.isLoaded(); createPredefinedFolder and addAttachmentBytes refuse to
		// write when it is false, and changeMessage checks the same engine flag.
		return engine.isLoaded();
	}

	/** 
	 Gets a value indicating whether the storage format is Unicode.
	*/
	public final boolean isUnicode()
	{
		// Code mode 0 counts as Unicode. Code mode 1 is refused with NotImplementedException by
		// deleteItem, addAttachmentBytes, createPredefinedFolder, both moveItem overloads and
		// changeMessage.
		return engine.getCodeMode() == 0;
	}

	
	/**
	 Opens the storage from a file.*/
	public static PersonalStorage fromFile(String fileName)
	{
		// The single-argument file overload opens writable.
		return fromFile(fileName, true);
	}
	/**
	 * Uses FileStream mode 3 with access 3 when writable and access 1 otherwise. If opening or
	 * parsing throws, the stream is disposed before the exception is rethrown, so no file handle
	 * is left behind. On success the stream is handed to the returned storage and is not closed
	 * here.
	 */
	public static PersonalStorage fromFile(String fileName, boolean writable)
	{
		PersonalStorage storage = null;
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));

		Stream S = null;
		try
		{
			S = (writable)
					? new FileStream(fileName, 3, 3)
					: new FileStream(fileName, 3, 1);
			storage = openFromStream(S, writable);
		}
		catch (RuntimeException ex)
		{
			// S is still null when the FileStream constructor itself threw, so there is nothing to
			// dispose.
			if (S != null)
				S.dispose();
			throw ex;
		}
		return storage;
		}


	/**
	 * The file stream is created inside this call, so a request to leave it open is refused up
	 * front. After opening, the options' storage object goes to the engine through registerObject.
	 */
	public static PersonalStorage fromFile(String fileName, PersonalStorageLoadOptions loadOptions)
	{
		if (loadOptions.getLeaveStreamOpen())
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}));

		PersonalStorage storage = fromFile(fileName, loadOptions.getWritable());
		storage.registerObject(loadOptions.getStorage());
		return storage;
	}



		/**
	 Opens the storage from stream.*/
	public static PersonalStorage fromStream(InputStream stream, boolean writable)
	{
		// Writable storages get their Stream from EnumLookup.toStream, while read-only ones wrap
		// the Java stream with Stream.fromJava.
		return (writable)
						   ? openFromStream(EnumLookup.toStream(stream), true)
						   : openFromStream(Stream.fromJava(stream), false);
	}
	public static PersonalStorage fromStream(Stream stream, boolean writable)
	{
		return openFromStream(stream, writable);
	}
	/**
	 * Both boolean overloads end here. The flag is copied into a fresh PersonalStorageLoadOptions,
	 * so leaveStreamOpen and the options' storage object keep their default values.
	 */
	static PersonalStorage openFromStream(Stream inputStream, boolean writable)
	{
		PersonalStorageLoadOptions loadOptions = new PersonalStorageLoadOptions();
		loadOptions.setWritable(writable);
		return openFromStreamWithOptions(inputStream, loadOptions);
	}

	/**
	 * Unlike fromFile, this always opens with access 1 and fills this instance instead of creating
	 * a new one. The stream is disposed only when an exception escapes; a false result returns
	 * without disposing it.
	 */
	public final boolean load(String fileName)
	{
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));

		FileStream stream = null;
		try
		{
			stream = new FileStream(fileName, 3, 1);
			return loadFromStream(stream);
		}
		catch (RuntimeException ex)
		{
			if (stream != null)
				stream.dispose();
			throw ex;
		}
	}
	public final boolean load(InputStream stream)
	{
		return loadFromStream(EnumLookup.toStream(stream));
	}
	public final boolean load(Stream stream)
	{
		return loadFromStream(stream);
	}
	/**
	 * Replaces engine with a reader that carries exceptionsCallback and checks the header through
	 * the engine's filter. Header problems are reported to the filter rather than thrown. If the
	 * filter has failed, it is reset and false is returned. Otherwise the store and root are built
	 * as in the private constructor. A RuntimeException at that point is wrapped in a
	 * TraversalAsposeException, reported, and turned into a false result instead of propagating.
	 */
	boolean loadFromStream(Stream stream)
	{
		if (stream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (LicenseChecker.isActive())
		{
			Metered.reportUsage();
		}
		engine = new MapiStoreReader(stream, false, false, exceptionsCallback);
		// A non-null result is passed to report instead of being thrown, and the hasFailed check
		// below then decides whether loading continues.
		TraversalAsposeException headerException = engine.getFilter().checkHeader(0, 3);
		if (headerException != null)
		{
			engine.getFilter().report(headerException, null);
		}
		if (engine.getFilter().hasFailed())
		{
			engine.getFilter().reset((PackedKey) null);
			return false;
		}
		// Stage 3 covers reading the message store and moves to 4 just before the root folder is
		// built, so the failure kind records which step threw.
		int stage = 3;
		try
		{
			messageStore = new MessageStore(engine);
			engine.setStoreEntryId(messageStore.getEntryIdBytes());
			// Besides the engine, the filter also receives the store entry id, so later reports
			// can be tied to this store.
			engine.getFilter().setStoreId(messageStore.getEntryIdBytes());
			long rootId = messageStore.getRecordKeyBytes() == null
								  ? 290L
								  : MapiPropertyHelper.readHeaderCrc(messageStore.getRecordKeyBytes());
			stage = 4;
			rootFolder = new FolderInfo(new PackedKey(rootId), engine, false);
			return true;
		}
		catch (RuntimeException e)
		{
			// For example, a failure while building the root FolderInfo is reported with stage 4,
			// and a failure inside the MessageStore constructor with stage 3.
			TraversalFailureKind kind = new TraversalFailureKind(0, 2, stage);
			TraversalAsposeException loadingException = new TraversalAsposeException(
					ByteStringHelper.decode(new byte[] {}), kind, e);
			engine.getFilter().report(loadingException, null);
		}
		return false;
	}
	public static PersonalStorage fromStream(InputStream stream, PersonalStorageLoadOptions loadOptions)
	{
		// Same split as the boolean overload: the writable flag from the options chooses between
		// EnumLookup.toStream and Stream.fromJava.
		return (loadOptions.getWritable())
						   ? openFromStreamWithOptions(EnumLookup.toStream(stream), loadOptions)
						   : openFromStreamWithOptions(Stream.fromJava(stream), loadOptions);
	}
	public static PersonalStorage fromStream(Stream stream, PersonalStorageLoadOptions loadOptions)
	{
		return openFromStreamWithOptions(stream, loadOptions);
	}
	/**
	 * Common open path. It rejects a null stream, reports metered usage when licensing is active,
	 * builds the reader with the options' writable and leave-open flags and no exceptions
	 * callback, and then registers the options' storage object.
	 */
	static PersonalStorage openFromStreamWithOptions(Stream inputStream, PersonalStorageLoadOptions loadOptions)
	{
		if (inputStream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (LicenseChecker.isActive())
		{
			Metered.reportUsage();
		}
		PersonalStorage storage = new PersonalStorage(new MapiStoreReader(inputStream, loadOptions.getWritable(),
				loadOptions.getLeaveStreamOpen(), null));
		storage.registerObject(loadOptions.getStorage());
		return storage;

	}

	/**
	 * Hands the options object to engine.writeValue. It runs only after construction, when the
	 * engine already holds the parsed store.
	 */
	private void registerObject(Object o)
	{
		engine.writeValue(o);
	}



	/**
	 * Same engine value that splitInto reads as a format code when deciding its size limit.
	 */
	final int getStorageState()
	{
		return engine.getStreamFlags();
	}

	/** 
	 Opens an existing storage from a stream.
	 
	 @param stream A stream which contains the storage to open.
	 @return A new instance of PersonalStorage.
	*/

	public static PersonalStorage fromStream(InputStream stream)
	{
		// The single-argument stream overloads always open writable.
		return openWritable(EnumLookup.toStream(stream));
	}
	public static PersonalStorage fromStream(Stream stream)
	{
		return openWritable(stream);
	}
	static PersonalStorage openWritable(Stream newStream)
	{
		return openFromStream(newStream, true);
	}
	/**
	 * Version 1 is refused before any file is touched. The file is opened with mode 1 and access
	 * 3. If building the storage throws, an existing file at that name is deleted so no
	 * half-written storage remains, and the exception is rethrown.
	 */
	public static PersonalStorage create(String fileName, int version)
	{
		if (version == 1)
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		if (StringHelper.isNullOrEmpty(fileName))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		FileStream s = new FileStream(fileName, 1, 3);
		try
		{
			return create(s, version);
		}
		catch (RuntimeException e)
		{
			if (FileHelper.exists(fileName))
				FileHelper.delete(fileName);
			throw e;
		}
	}
	public static PersonalStorage create(Stream stream, int version)
	{
		return createWithVersionAndLeaveOpen(stream, version, false);
	}
	public static PersonalStorage create(Stream stream, int version, boolean leaveStreamOpen)
	{
		return createWithVersionAndLeaveOpen(stream, version, leaveStreamOpen);
	}
	static PersonalStorage createWithVersion(Stream newStream, int format)
	{
		return createWithVersionAndLeaveOpen(newStream, format, false);
	}
	/**
	 * Builds the reader in creation mode for the given format. Usage is reported only after the
	 * reader is built. On failure the stream is closed unless the caller asked to keep it open,
	 * and then the original exception is rethrown.
	 */
	static PersonalStorage createWithVersionAndLeaveOpen(Stream newStream, int format, boolean leaveStreamOpen)
	{
		if (format == 1)
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		if (newStream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		// The exception is held so the stream can be closed outside the catch block before it is
		// rethrown.
		RuntimeException thrown = null;
		try
		{
			PersonalStorage storage = new PersonalStorage(new MapiStoreReader(newStream, format, leaveStreamOpen));
			if (LicenseChecker.isActive())
				Metered.reportUsage();
			return storage;
		}
		catch (RuntimeException ex)
		{
			thrown = ex;
		}
		if (!leaveStreamOpen)
			newStream.close();
		throw thrown;
	}
	/**
	 * Builds the storage in a MemoryStream and then records the caller's OutputStream on the
	 * reader's stream-flags object; nothing in this method writes to that stream.
	 */
	public static PersonalStorage create(OutputStream stream, int version)
	{
		MemoryStream newS = new MemoryStream();
		PersonalStorage storage = create(newS, version);
		storage.engine.reader.getStreamFlags().outputStream = stream;
		return storage;
	}
	/**
	 * Wraps the channel in ChannelStream and takes the Stream overload, so leaveStreamOpen is
	 * false.
	 */
	public static PersonalStorage create(SeekableByteChannel channel, int version)
	{
		return create(new ChannelStream(channel), version);
	}
	/**
	 * Same as the two-argument OutputStream overload, but passes leaveStreamOpen through to the
	 * in-memory creation.
	 */
	public static PersonalStorage create(OutputStream stream, int version, boolean leaveStreamOpen)
	{
		MemoryStream newS = new MemoryStream();
		PersonalStorage storage = create(newS, version, leaveStreamOpen);
		storage.engine.reader.getStreamFlags().outputStream = stream;
		return storage;
	}
	/**
	 * Same pattern as the MemoryStream overload, but the storage is built in a BlockStream whose
	 * block size is blockSize.
	 */
	public static PersonalStorage create(OutputStream stream, int blockSize, int version)
	{
		BlockStream newS = new BlockStream(blockSize);
		PersonalStorage storage = create(newS, version);
		storage.engine.reader.getStreamFlags().outputStream = stream;
		return storage;
	}
	/**
	 * Opens the target with FileHelper mode 2, copies and converts into it through
	 * convertStreamTo, and disposes the target stream in every case.
	 */
	public final void saveAs(String fileName, int format)
	{
		Stream stream = FileHelper.open(fileName, 2);
		try
		{
			convertStreamTo(stream, format);
		}
		finally
		{
			if (stream != null)
				stream.dispose();
		}


	}
	/**
	 * Writes the whole store into a BlockStream of 102400-byte blocks, rewinds it and reopens it
	 * as a second writable storage. The caller's stream is recorded on that copy's reader before
	 * convertTo runs on the copy. The copy is disposed in the finally block.
	 */
	public final void saveAs(OutputStream stream, int format)
	{
		ArgumentGuard.requireNonNull(stream, ByteStringHelper.decode(new byte[] {}));
		BlockStream blockStream = new BlockStream(102400);
		engine.writeStore(blockStream);
		// Rewinding to offset 0 lets the copy be parsed from the start of the bytes just written.
		blockStream.seek(0L, 0);
		PersonalStorage storage = openFromStream(blockStream, true);
		try
		{
			storage.engine.reader.getStreamFlags().outputStream = stream;
			storage.convertTo(format);
		}
		finally
		{
			if (storage != null)
				storage.dispose();
		}


	}
	/**
	 * Same copy-then-convert sequence as saveAs(OutputStream), but into the caller's stream. The
	 * copy is opened with default options, so it is not told to leave the stream open when it is
	 * disposed.
	 */
	void convertStreamTo(Stream newStream, int format)
	{
		ArgumentGuard.requireNonNull(newStream, ByteStringHelper.decode(new byte[] {}));
		engine.writeStore(newStream);
		newStream.seek(0L, 0);
		PersonalStorage storage = openFromStream(newStream, true);
		try
		{
			storage.convertTo(format);
		}
		finally
		{
			if (storage != null)
				storage.dispose();
		}
	}
	/**
	 * Handles only Unicode storages. Format 0 to 1 is not implemented. Format 1 to 0 looks up the
	 * folder found by findSpecialFolderEntryId, the type 1 folder (inboxFolder) and the type 2
	 * folder (sentFolder). Only when the special folder and the type 1 folder both exist does it
	 * rewrite a group of store properties and pass them to writeRootProperties. Any other pair of
	 * formats, including converting to the current one, returns without changes.
	 */
	public final void convertTo(int format)
	{
		if (!isUnicode())
			throw new NotImplementedException();
		if (getFormat() == 0 && format == 1)
			throw new NotImplementedException();
		if (getFormat() == 1 && format == 0)
		{
			byte[] outlookArchiveEntryId = findSpecialFolderEntryId();
			byte[] inboxEntryId = null;
			byte[] sentEntryId = null;
			FolderInfo inboxFolder = getPredefinedFolder(1);
			if (inboxFolder != null)
				inboxEntryId = inboxFolder.getEntryId();
			FolderInfo sentFolder = getPredefinedFolder(2);
			if (sentFolder != null)
				sentEntryId = sentFolder.getEntryId();
			if (outlookArchiveEntryId != null && inboxEntryId != null)
			{
				// newProps gathers only the properties touched below. Each one is first added to
				// or updated in the store's own collection, then fetched back from it and added
				// here.
				MapiPropertyCollection newProps = new MapiPropertyCollection();
				// An empty display name means property 805371935 is added as a new entry;
				// otherwise the existing entry is updated in place.
				if (messageStore.getDisplayName().length() == 0)
					messageStore.getProperties().add(805371935L,
					new MapiProperty(805371935L,
							Encodings.getDefault().getBytes(ByteStringHelper.decode(new byte[] {}))));
				else
				{
					messageStore.getProperties().get_Item(805371935L).updateData(
							Encodings.getDefault().getBytes(
									ByteStringHelper.decode(new byte[] {})));
				}
				newProps.add(805371935L, messageStore.getProperties().get_Item(805371935L));
				messageStore.getProperties().add(903872770L,
				new MapiProperty(903872770L, outlookArchiveEntryId));
				newProps.add(903872770L, messageStore.getProperties().get_Item(903872770L));
				messageStore.getProperties().add(904069378L,
				new MapiProperty(904069378L, inboxEntryId));
				newProps.add(904069378L, messageStore.getProperties().get_Item(904069378L));
				messageStore.getProperties().add(904003842L,
				new MapiProperty(904003842L, sentEntryId));
				newProps.add(904003842L, messageStore.getProperties().get_Item(904003842L));
				// Property 1744764931 is replaced by 8 zero bytes only when it is present and not
				// already 0.
				if (messageStore.getProperties().containsKey(1744764931L)
						&& messageStore.getProperties().get_Item(1744764931L).getLong() != 0L)
					messageStore.getProperties().get_Item(1744764931L).updateData(new byte[8]);
				newProps.add(1744764931L, messageStore.getProperties().get_Item(1744764931L));
				engine.writeRootProperties(newProps);
			}
		}
	}


	/**
	 * Builds an entry id for node 8354 with the store entry id, opens that folder and searches it
	 * for a named subfolder. Returns null when either one is null.
	 */
	private byte[] findSpecialFolderEntryId()
	{
		FolderInfo root = getFolderById(
				MapiPropertyHelper.buildHeader(new PackedKey(8354L), messageStore.getEntryIdBytes()));
		if (root == null)
			return null;
		FolderInfo special = root.getSubFolder(ByteStringHelper.decode(new byte[] {}));
		return special != null ? special.getEntryId() : null;
	}
	/**
	 * Turns the entry id into a node id with readHeaderCrc and asks the engine for the single
	 * property with that tag.
	 */
	public final MapiProperty extractProperty(byte[] entryId, long tag)
	{
		if (entryId == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		long nodeId = MapiPropertyHelper.readHeaderCrc(entryId);
		return engine.findProperty(nodeId, tag);
	}
	/** 
	 Extracts message with specified entry identifier.
	 
	 @param messageInfo Contains the entry identifier of the e-mail message to extract.
	 @return The instance of MapiMessage that has been extracted.
	*/

	public final MapiMessage extractMessage(MessageInfo messageInfo)
	{
		ArgumentGuard.requireNonNull(messageInfo, ByteStringHelper.decode(new byte[] {}));
		if (messageInfo.getNodeId() == null)
			throw new AsposeArgumentException(ByteStringHelper.decode(new byte[] {}));
		MapiMessage message = engine.readMessage(messageInfo.getNodeId().getPacked());
		if (LicenseChecker.isActive())
		{
			Metered.reportUsage();
		}
		return message;
	}

	/** 
	 Extracts message with specified entry identifier.
	 
	 @param entryId The entry identifier of the e-mail message to extract.
	 @return The instance of MapiMessage that has been extracted.
	*/

	public final MapiMessage extractMessage(byte[] entryId)
	{
		MapiMessage message = engine.readMessage(MapiPropertyHelper.readHeaderCrc(entryId));
		if (LicenseChecker.isActive())
		{
			Metered.reportUsage();
		}
		return message;
	}


	/**
	 * Converts the string to bytes with ByteStringConverter, the same conversion the other string
	 * overloads use before readHeaderCrc.
	 */
	public final MapiMessage extractMessage(String entryId)
	{
		return extractMessage(ByteStringConverter.toByteArray(entryId));
	}
	/**
	 * Refuses code mode 1 and refuses the root folder, which it detects by comparing
	 * computeStringCrc of the string with the root's packed node id. Then it asks the parent
	 * folder to delete the child by its entry-id bytes.
	 */
	public final void deleteItem(String entryId)
	{
		if (entryId == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (engine.getCodeMode() == 1)
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		if (MapiPropertyHelper.computeStringCrc(entryId) == rootFolder.getNodeId().getPacked())
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		FolderInfo parent = getParentFolder(entryId);
		parent.deleteChildItem(ByteStringConverter.toByteArray(entryId));
	}


	/** 
	 Extracts and saves e-mail message with specified entry identifier to existing stream.
	 
	 @param entryId The entry identifier of the e-mail message to extract.
	 @param stream The stream to save message.
	*/

	public final void saveMessageToStream(String entryId, OutputStream stream)
	{
		// DeferredWriter adapts the Java OutputStream to a Stream and calls back into
		// saveMessageTo. The anonymous class captures entryId, which Java requires to be
		// effectively final.
		com.aspose.email.internal.kx.DeferredWriter.write(new StreamCallback(stream)
		{
			@Override
			public void write(Stream outputStream)
			{
				saveMessageTo(entryId, outputStream);
			}
		});

	}

	/**
	 * Validates the arguments, computes the node id from the string with computeStringCrc and lets
	 * the engine write the message into the stream.
	 */
	void saveMessageTo(String entryId, Stream outputStream)
	{
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (outputStream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		long nodeId = MapiPropertyHelper.computeStringCrc(entryId);
		engine.writeMessage(nodeId, outputStream);
	}

	/** 
	 Enumerates the messages contained in the specified folder.
	 
	 @param entryId The entry identifier of the folder.
	 @return The enumeration of the messages that are contained in the specified folder.
	*/

	public final IGenericEnumerable<MessageInfo> enumerateMessages(String entryId)
	{
		// Computes the folder node id from the string and returns the engine's MessageInfo listing
		// for that node.
		long nodeId = MapiPropertyHelper.computeStringCrc(entryId);
		return engine.listMessageInfos(new PackedKey(nodeId));
	}

	/** 
	 Enumerates a range of the messages contained in the specified folder.
	 
	 @param entryId The entry identifier of the folder.
	 @param startIndex The index of the first message.
	 @param count The number of messages.
	 @return The enumeration of the messages that are contained in the specified folder.
	*/

	public final IGenericEnumerable<MessageInfo> enumerateMessages(String entryId, int startIndex, int count)
	{
		// startIndex and count go to the engine unchanged, together with a null filter and a
		// trailing 1.
		long nodeId = MapiPropertyHelper.computeStringCrc(entryId);
		return engine.enumerateMessageInfos(new PackedKey(nodeId), startIndex, count, null,
				1);
	}

	/** 
	 Extracts and saves e-mail message with specified entry identifier to existing stream.
	 
	 @param entryId The entry identifier of the e-mail message to extract.
	 @param stream The stream to save message.
	 @return The result of the save operation.
	*/

	public final SaveResult tryToSaveMessage(String entryId, OutputStream stream)
	{
		// A one-element array carries the result out of the anonymous callback, because Java does
		// not allow a captured local variable to be assigned.
		final SaveResult[] returnValue = new SaveResult[] { null };
		com.aspose.email.internal.kx.DeferredWriter.write(new StreamCallback(stream)
		{
			@Override
			public void write(Stream outputStream)
			{
				returnValue[0] = trySaveMessageTo(entryId, outputStream);
			}
		});

		return returnValue[0];
	}

	/**
	 * Same checks as saveMessageTo, plus a rule that the low 32 bits of the node id are not zero.
	 * For example, a node id of 0x100000000 masks to 0 and is refused.
	 */
	SaveResult trySaveMessageTo(String entryId, Stream outputStream)
	{
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (outputStream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		long nodeId = MapiPropertyHelper.computeStringCrc(entryId);
		if ((nodeId & 0xFFFFFFFFL) == 0)
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		return engine.saveMessage(nodeId, outputStream);
	}

	/**
	 * Reads the whole stream into a byte array and passes it on under the message's entry-id
	 * string.
	 */
	public final void addAttachmentToMessage(MessageInfo messageInfo, String name, InputStream stream)
	{
		if (messageInfo == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (StringHelper.isNullOrEmpty(name))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (stream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		byte[] m_Data = MapiPropertyHelper.readAllBytes(stream);
		addAttachmentBytes(messageInfo.getEntryIdString(), name, m_Data);
	}


	/**
	 * The attachment name is the file-name part of the path, so a path ending in report.pdf gives
	 * report.pdf. A file that does not exist raises FileNotFoundException before anything is read.
	 */
	public final void addAttachmentToMessage(MessageInfo messageInfo, String filePath)
	{
		if (messageInfo == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (!FileHelper.exists(filePath))
			throw new FileNotFoundException(ByteStringHelper.decode(new byte[] {}), filePath);
		String fileName = FileSystemPaths.getFileName(filePath);
		byte[] m_Data = FileHelper.readBytes(filePath);
		addAttachmentBytes(messageInfo.getEntryIdString(), fileName, m_Data);
	}


	/**
	 * Same as the MessageInfo stream overload, but takes the message entry-id string directly.
	 */
	public final void addAttachmentToMessage(String entryId, String name, InputStream stream)
	{
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (StringHelper.isNullOrEmpty(name))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (stream == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		addAttachmentBytes(entryId, name, MapiPropertyHelper.readAllBytes(stream));
	}


	/**
	 * Same as the MessageInfo path overload, but takes the message entry-id string directly.
	 */
	public final void addAttachmentToMessage(String entryId, String filePath)
	{
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (StringHelper.isNullOrEmpty(filePath))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}));
		if (!FileHelper.exists(filePath))
			throw new FileNotFoundException(ByteStringHelper.decode(new byte[] {}), filePath);
		addAttachmentBytes(entryId, FileSystemPaths.getFileName(filePath), FileHelper.readBytes(filePath));
	}


	/**
	 * Adds one attachment to a stored message. The message is read and deep-cloned, the attachment
	 * goes onto the clone, and diffProperties compares the original with the clone so that only
	 * changed properties are written. writeMessageInto stores them under the parent folder and the
	 * same message node, and commitChanges follows. The untouched original is kept as the baseline
	 * for the diff. A NotImplementedException from any step is rethrown as a new one carrying this
	 * method's message.
	 */
	private void addAttachmentBytes(String parentMessageEntryId, String fileName, byte[] inputData)
	{
		if (!engine.isLoaded())
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		if (engine.getCodeMode() == 1)
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		try
		{
			// The parent is looked up first because writeMessageInto needs the folder's node id.
			FolderInfo folder = getParentFolder(parentMessageEntryId);
			// read the original message from the storage
			MapiMessage origMessage = engine.readMessage(MapiPropertyHelper.computeStringCrc(parentMessageEntryId));
			// work on a copy of the message
			MapiMessage newMessage = origMessage.deepClone();
			// add the attachment to the copy
			newMessage.getAttachments().add(fileName, inputData);
			// get only the changed properties
			MapiPropertyCollection changedProperties = MapiPropertyHelper.diffProperties(origMessage, newMessage);
			// write the changed properties back to the storage
			engine.writeMessageInto(folder.getNodeId(), new PackedKey(MapiPropertyHelper.computeStringCrc(
					parentMessageEntryId)), newMessage, changedProperties);
			engine.commitChanges();
		}
		catch (NotImplementedException e)
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}
	}
	/** 
	 Extracts all attachments of the specified message.
	 
	 @param messageInfo The parent message information object.
	 @return The collection of attachments.
	*/

	public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo)
	{
		// An entry id must be present, but the attachments are read by the info's node id.
		if (messageInfo == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (messageInfo.getEntryId() == null)
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		return engine.readAttachments(messageInfo.getNodeId());
	}

	/** 
	 Extracts list of message MapiRecipients.
	 
	 @param messageInfo The parent message information object.
	 @return The collection of recipients.
	*/

	public final MapiRecipientCollection extractRecipients(MessageInfo messageInfo)
	{
		// Same rule as extractAttachments: an entry id must exist, but reading uses the node id.
		if (messageInfo == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (messageInfo.getEntryId() == null)
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		return engine.readRecipients(messageInfo.getNodeId());
	}


	/**
	 * Only node ids whose low bits equal 4 are accepted. Any other kind of node is refused with
	 * InvalidOperationException before the engine is asked.
	 */
	public final MapiRecipientCollection extractRecipients(String entryId)
	{
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		long nodeId = MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toByteArray(entryId));
		PackedKey key = new PackedKey(nodeId);
		if (key.getLowBits() != 0x04)
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		return engine.readRecipients(key);
	}


	/** 
	 Extracts list of message attachments.
	 
	 @param entryId The entry identifier of the message.
	 @return The collection of attachments.
	*/

	public final MapiAttachmentCollection extractAttachments(String entryId)
	{
		// Same low-bits rule as extractRecipients(String): only a node whose low bits are 4 is
		// read.
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		long nodeId = MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toByteArray(entryId));
		PackedKey folderid = new PackedKey(nodeId);
		if (folderid.getLowBits() != 4)
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		return engine.readAttachments(folderid);
	}

	/** 
	 Extracts folder by specified entry identifier.
	 
	 @param entryId The entry id of the folder to extract.
	 @return The instance of FolderInfo that has been extracted.
	*/

	public final FolderInfo getFolderById(byte[] entryId)
	{
		// Builds a new FolderInfo from the node id in readHeaderCrc. It does not ask the engine
		// whether the folder exists the way tryToGetFolderById does.
		if (entryId == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		return new FolderInfo(new PackedKey(MapiPropertyHelper.readHeaderCrc(entryId)), engine);
	}

	/**
	 * Stores the engine's getFolder result in folder[0] and returns true only when it is not null.
	 */
	public final boolean tryToGetFolderById(String entryIdString, FolderInfo[] folder)
	{
		byte[] arr = ByteStringConverter.toByteArray(entryIdString);
		long nodeId = MapiPropertyHelper.readHeaderCrc(arr);
		folder[0] = engine.getFolder(nodeId);
		return folder[0] != null;
	}


	/** 
	 Extracts folder by specified entry identifier.
	 
	 @param entryIdString The entry id of the folder to extract.
	 @return The instance of FolderInfo that has been extracted.
	*/

	public final FolderInfo getFolderById(String entryIdString)
	{
		if (StringHelper.isNullOrEmpty(entryIdString))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		return getFolderById(ByteStringConverter.toByteArray(entryIdString));
	}


	/** 
	 Finds the subfolders of specified folder.
	 
	 @param parentEntryId The entry id of the parent folder
	 @return The collection of entry identifiers of sub folders.
	*/

	public final IGenericList<String> findSubfolders(String parentEntryId)
	{
		// Decodes the parent's node id and returns the entry-id strings that the engine lists for
		// its child folders.
		if (StringHelper.isNullOrEmpty(parentEntryId))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		long nodeId = MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toByteArray(parentEntryId));
		PackedKey parent = new PackedKey(nodeId);
		return engine.listFolderEntryIds(parent);
	}

	/** 
	 Finds message entry identifiers by specified folder entry identifier.
	 
	 @param parentEntryId The folder entry identifier.
	 @return The collection of message entryIds.
	*/

	public final IGenericList<String> findMessages(String parentEntryId)
	{
		// Decodes the folder's node id and returns the engine's list of message entry-id strings
		// for it.
		if (StringHelper.isNullOrEmpty(parentEntryId))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		long nodeId = MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toByteArray(parentEntryId));
		return engine.listEntryIds(new PackedKey(nodeId));
	}


	/** 
	 Finds and extracts soft-deleted items.
	 
	 @return The list of restored items.
	*/

	public final IGenericList<RestoredItemEntry> findAndExtractSoftDeletedItems()
	{
		// Gathers all recovered items into a list at once; the enumerable variant below returns
		// the engine's enumerable instead.
		return engine.readAllRestoredItems();
	}

	/** 
	 Finds and enumerates soft-deleted items.
	 
	 @return The enumeration of restored items.
	*/

	public final IGenericEnumerable<RestoredItemEntry> findAndEnumerateSoftDeletedItems()
	{
		return engine.readRestoredItemsEnumerable();
	}

	/** 
	 Extracts parent of the folder.
	 
	 @param entryIdString The folder entry ID.
	 @return The instance of FolderInfo that has been extracted.
	*/

	public final FolderInfo getParentFolder(String entryIdString)
	{
		if (StringHelper.isNullOrEmpty(entryIdString))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		return getParentFolder(ByteStringConverter.toByteArray(entryIdString));
	}


	/**
	 * The root has no parent, so its node id is refused. Otherwise engine.findFolder gives the
	 * parent's key, which is wrapped in a new FolderInfo.
	 */
	public final FolderInfo getParentFolder(byte[] entryId)
	{
		if (entryId == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		long nodeId = MapiPropertyHelper.readHeaderCrc(entryId);
		if (nodeId == rootFolder.getNodeId().getPacked())
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		return new FolderInfo(engine.findFolder(nodeId), engine);
	}


	/** 
	 Extracts predefined folder.
	 
	 @param defaultFolder Type of the folder to find.
	 @return The instance of FolderInfo that has been extracted.
	*/

	public final FolderInfo getPredefinedFolder(int defaultFolder)
	{
		// The engine resolves the type against the store properties. Callers such as convertTo,
		// createPredefinedFolder and getStandardFolderMap treat a null result as no folder of that
		// type.
		return engine.getSpecialFolder(defaultFolder, messageStore.getProperties());
	}

	/** 
	 Gets the categories defined in the storage.
	 
	 @return The list of categories.
	*/

	public final List<PstItemCategory> getCategories()
	{
		// Copies the internal list into a java.util.List.
		return com.aspose.email.system.collections.generic.List.toJava(readCategories());
	}
	/**
	 * Takes the roaming XML stream of the first message found by buildCategoriesStream and scans
	 * it with ContentReader. For each category record with the expected name, two named fields
	 * give the category name and color. A record with no name is skipped. With no stream, or when
	 * parsing throws, the list gathered so far is returned, which may be empty.
	 */
	com.aspose.email.system.collections.generic.List<PstItemCategory> readCategories()
	{
		Stream stream = buildCategoriesStream();
		com.aspose.email.system.collections.generic.List<PstItemCategory> list = new com.aspose.email.system.collections.generic.List<PstItemCategory>();
		if (stream == null)
			return list;
		try
		{
			ContentReader tempVar = ContentReader.open(stream);
			try
			{
				ContentReader reader = tempVar;
				while (reader.next())
				{
					if (reader.isCategoryRecord() && ByteStringHelper.decode(new byte[] {}).equals(reader.getName()))
					{
						String name = null;
						// -1 means no color. It remains when the color field is absent or holds a
						// value that is not a defined color.
						int color = -1;
						if (reader.isCategoryBlock())
						{
							while (reader.nextField())
							{
								if (ByteStringHelper.decode(new byte[] {}).equals(
										reader.getName()))
								{
									name = reader.getValue();
								}
								else if (ByteStringHelper.decode(new byte[] {}).equals(reader.getName()))
								{
									try
									{
										// For example, "7" is kept only if 7 is a defined
										// OutlookCategoryColor value; any other number sets color
										// to -1.
										int newColor = Integer.parseInt(reader.getValue());
										color = com.aspose.email.system.Enum.isDefined(
												TypeConverter.ofClass(OutlookCategoryColor.class), newColor)
														? newColor : -1;
									}
									catch (NumberFormatException e)
									{
										// a color that is not a number leaves the previous value
									}
								}

							}

						}

						if (!StringHelper.isNullOrEmpty(name))
							list.addItem(new PstItemCategory(name, color));
					}

				}

			}
			finally
			{
				// The reader is disposed even when a record fails, before the outer catch returns
				// the partial list.
				if (tempVar != null)
					tempVar.dispose();
			}

			return list;
		}
		catch (RuntimeException ex)
		{
		}
		return list;
	}

	/** 
	 Creates a predefined folder.
	 
	 @param name Display name of the folder.
	 @param defaultFolder Type of the folder to create.
	 @param createHierarchy Whether to create the folders of the given path.
	 @return The instance of FolderInfo that has been created.
	*/

	public final FolderInfo createPredefinedFolder(String name, int defaultFolder, boolean createHierarchy)
	{
		// With createHierarchy, the name is treated as a path whose existing folders are reused
		// and whose missing folders are created.
		return (createHierarchy)
						   ?
						   getOrCreateFolderPath(name, defaultFolder)
							: createPredefinedFolder(name, defaultFolder);
	}



	/**
	 * Opens the target file with FileStream mode 2, writes through saveMessageTo and disposes the
	 * file in every case.
	 */
	public void saveMessageToFile(String entryId, String fileName)
	{
		FileStream fs = new FileStream(fileName, 2);
		try
		{
			saveMessageTo(entryId, fs);
		}
		finally
		{
			fs.dispose();
		}
	}

	/** 
	 Creates a predefined folder.
	 
	 @param name Display name of the folder.
	 @param defaultFolder Type of the folder to create.
	 @return The instance of FolderInfo that has been created.
	*/

	public final FolderInfo createPredefinedFolder(String name, int defaultFolder)
	{
		if (!canWrite())
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		if (engine.getCodeMode() == 1)
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		if (getFormat() == 0)
		{
			if (getPredefinedFolder(defaultFolder) != null)
			{
				throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
			}

			MapiPropertyCollection props;
			// Stays 0 for type 0, which has no store tag of its own.
			long specialFolderId = 0;
			switch (defaultFolder)
			{
				case 0:
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					addPredefinedFolderProperties(props);
					break;
				case 2:
					specialFolderId = 904003842L;
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				case 3:
					specialFolderId = 904134914L;
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				case 4:
					specialFolderId = 919601410L;
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				case 5:
					specialFolderId = 919666946L;
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				case 6:
					specialFolderId = 920060162L;
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				case 7:
					specialFolderId = 919732482L;
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				case 8:
					specialFolderId = 919798018L;
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				case 9:
					specialFolderId = 919863554L;
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				case 10:
				case 11:
					// Returns directly, so these types skip engine.createFolder and the commit
					// that follows.
					return rootFolder.addSubFolder(name, ByteStringHelper.decode(new byte[] {}));
				case 13:
					specialFolderId = KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag();
					props = MapiPropertyHelper.createMessageProperties(name, false, ByteStringHelper.decode(new byte[] {}));
					break;
				default:
					throw new ArgumentOutOfRangeException(ByteStringHelper.decode(new byte[] {}));
			}


			PackedKey nodeId = engine.createFolder(getRootFolder().getNodeId(), props, specialFolderId, messageStore);
			engine.commitChanges();
			return new FolderInfo(nodeId, engine);
		}
		else
		{
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		}
	}

	/**
	 * For each of types 4 to 9 that already exists, adds a property holding its entry id under the
	 * same tag that createPredefinedFolder uses for that type; for example, type 4 uses 919601410.
	 */
	private void addPredefinedFolderProperties(MapiPropertyCollection props)
	{
		FolderInfo item = getPredefinedFolder(4);
		if (item != null)
		{
			MapiProperty pr = new MapiProperty(919601410L, item.getEntryId());
			props.add(pr.getTag(), pr);
		}
		item = getPredefinedFolder(5);
		if (item != null)
		{
			MapiProperty pr = new MapiProperty(919666946L, item.getEntryId());
			props.add(pr.getTag(), pr);
		}
		item = getPredefinedFolder(6);
		if (item != null)
		{
			MapiProperty pr = new MapiProperty(920060162L, item.getEntryId());
			props.add(pr.getTag(), pr);
		}
		item = getPredefinedFolder(7);
		if (item != null)
		{
			MapiProperty pr = new MapiProperty(919732482L, item.getEntryId());
			props.add(pr.getTag(), pr);
		}
		item = getPredefinedFolder(8);
		if (item != null)
		{
			MapiProperty pr = new MapiProperty(919798018L, item.getEntryId());
			props.add(pr.getTag(), pr);
		}
		item = getPredefinedFolder(9);
		if (item != null)
		{
			MapiProperty pr = new MapiProperty(919863554L, item.getEntryId());
			props.add(pr.getTag(), pr);
		}
	}
	/**
	 * Adds the message's properties to the destination folder's contents table and updates the
	 * destination's counts with one item, plus one unread when the read bit is clear. It then
	 * calls addChildFolder with the old parent and message node, rebuilds the old parent as a
	 * FolderInfo, updates its counts with the last flag true instead of false, and commits.
	 */
	public final void moveItem(MessageInfo message, FolderInfo newFolder)
	{
		if (engine.getCodeMode() == 1)
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		if (message == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (newFolder == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		// add new message to table of messages of folder
		engine.writeMessageProperties(newFolder.getNodeId(), message.getProperties());
		// check if message is unread
		boolean unread = (message.getProperties().get_Item(235339779L).getLong() & 1L) != 1L;
		// update the destination folder's content counting
		newFolder.updateCounts(1, unread ? 1 : 0, false);
		engine.addChildFolder(message.getParentNodeId(), message.getNodeId());
		// update parent folder messages count
		FolderInfo parent = new FolderInfo(message.getParentNodeId(), engine);
		parent.updateCounts(1, unread ? 1 : 0, true);
		engine.commitChanges();
	}
	/** 
	 Moves folder tree to another folder.
	 
	 @param folder The folder to move.
	 @param newFolder The folder that receives the moved folder.
	*/

	public final void moveItem(FolderInfo folder, FolderInfo newFolder)
	{
		if (engine.getCodeMode() == 1)
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		if (folder == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (newFolder == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (folder.getNodeId().getPacked() == rootFolder.getNodeId().getPacked())
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		if (folder.getNodeId().getPacked() == newFolder.getNodeId().getPacked())
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		if (engine.isDescendantOf(folder.getNodeId(), newFolder.getNodeId()))
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		PackedKey nodeId = engine.findFolder(folder.getNodeId().getPacked());
		engine.setParentFolder(newFolder.getNodeId(), folder.getProperties(), folder.getNodeId());
		if (newFolder.getSubFolders().size() == 0)
			newFolder.setHasSubFolders((byte) 1);
		engine.removeChildFolder(nodeId, folder.getNodeId());
		FolderInfo oldParent = new FolderInfo(nodeId, engine);
		if (oldParent.getSubFolders().size() == 0)
			oldParent.setHasSubFolders((byte) 0);
		engine.commitChanges();
	}
	/**
	 * Each file is opened read-only, merged and disposed in turn. An empty name stops the loop
	 * with ArgumentException, but files before it stay merged.
	 */
	public final void mergeWith(String[] sourceFileNames)
	{
		if (sourceFileNames == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		for (String item : sourceFileNames)
		{
			if (StringHelper.isNullOrEmpty(item))
				throw new ArgumentException(ByteStringHelper.decode(new byte[] {}));
			mergeFile(item);
		}
	}
	/**
	 * Wraps each Java stream with Stream.fromJava before merging them in array order.
	 */
	public final void mergeWith(InputStream[] sourceStreams)
	{
		Stream[] list = new Stream[sourceStreams.length];
		for (int index = 0; index < sourceStreams.length; index++)
		{
			InputStream stream = sourceStreams[index];
			list[index] = Stream.fromJava(stream);
		}
		mergeStreams(list);
	}
	/**
	 * Streams are merged in array order. A null entry throws ArgumentException when it is reached,
	 * after earlier streams have been merged.
	 */
	void mergeStreams(Stream[] streams)
	{
		if (streams == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		for (Stream item : streams)
		{
			if (item == null)
				throw new ArgumentException(ByteStringHelper.decode(new byte[] {}));
			mergeStream(item);
		}

	}
	/**
	 * StorageProcessing is raised with the file name before the merge and StorageProcessed after
	 * it. The source storage is disposed even when merging throws.
	 */
	private void mergeFile(String storageName)
	{
		PersonalStorage newStorage = fromFile(storageName, false);
		try
		{
			raiseStorageProcessing(new StorageProcessingEventArgs(storageName));
			mergeStorage(newStorage);
			raiseStorageProcessed(new StorageProcessedEventArgs(newStorage, storageName));
		}
		finally
		{
			if (newStorage != null)
				newStorage.dispose();
		}
	}
	/**
	 * Opens the stream writable and uses the source store's display name as the name passed to
	 * both events.
	 */
	private void mergeStream(Stream newStorage)
	{
		PersonalStorage storage = openWritable(newStorage);
		try
		{
			raiseStorageProcessing(new StorageProcessingEventArgs(storage.getStore().getDisplayName()));
			mergeStorage(storage);
			raiseStorageProcessed(new StorageProcessedEventArgs(storage, storage.getStore().getDisplayName()));
		}
		finally
		{
			if (storage != null)
				storage.dispose();
		}
	}
	/**
	 * Items stored directly in the source root are merged into this root first. Then each
	 * top-level source folder is matched to a top-level target folder: standard types match by
	 * type alone, and ordinary folders (type 12) match only by equal display name. An unmatched
	 * folder has property 906100739 set to 0, and gets a code page when the source uses code mode
	 * 1. It is then created here, as a plain copy under the root or as a predefined folder of its
	 * type, and its contents are merged into it.
	 */
	private void mergeStorage(PersonalStorage newStorage)
	{
		// copy messages that can not be related to any folder
		if (newStorage.getRootFolder().getContentCount() != 0)
			mergeFolder(newStorage.getRootFolder(), getRootFolder());
		// Type-to-node maps for both storages, used to classify each folder through
		// getStandardFolderType.
		Dictionary<Integer, Long> sourceRef = newStorage.getStandardFolderMap();
		Dictionary<Integer, Long> targetRef = this.getStandardFolderMap();
		// iterate through list of folders
		Iterable<FolderInfo> standardFolders = newStorage.rootFolder.getSubFolders();
		Iterable<FolderInfo> targetStandardFolders = this.rootFolder.getSubFolders();
		for (FolderInfo folder : standardFolders)
		{
			boolean matched = false;
			int fldId = getStandardFolderType(sourceRef, folder.getNodeId());
			for (FolderInfo targetFolder : targetStandardFolders)
			{
				int targetFldId = getStandardFolderType(targetRef, targetFolder.getNodeId());
				// For example, a source folder of type 3 merges into the target's type 3 folder
				// whatever their names, while two type 12 folders merge only when their display
				// names are equal.
				if ((targetFldId != 12 && targetFldId == fldId)
						|| (targetFldId == 12 && fldId == 12
								&& StringHelper.equals(targetFolder.getDisplayName(), folder.getDisplayName())))
				{
					matched = true;
					mergeFolder(folder, targetFolder);
					break;
				}
			}
			if (!matched)
			{
				if (newStorage.engine.getCodeMode() == 1)
					MapiPropertyHelper.setCodePage(folder.getProperties());
				if (folder.getProperties().containsKey(906100739L))
					folder.getProperties().get_Item(906100739L).updateLong(0L);
				mergeFolder(folder, fldId == 12
						? createFolderCopy(rootFolder, folder)
						: createPredefinedFolder(folder.getDisplayName(), fldId));
			}

		}

	}


	/** 
	 Splits the storage into parts of the given size and saves them to the specified folder.
	 
	 @param chunkSize The size limit of each part.
	 @param path Path to the folder in which the parts are saved.
	*/

	public final void splitInto(long chunkSize, String path)
	{
		splitInto(chunkSize,
				StringHelper
						.isNullOrEmpty(getStore().getDisplayName())
							? ByteStringHelper.decode(new byte[] {}) :
							StringHelper.concat(new String[] { getStore().getDisplayName(), "_" }), path);
	}

	/** 
	 Splits the storage into parts selected by the given queries and saves them to the specified folder.
	 
	 @param criteria The queries that select the messages of each part.
	 @param path Path to the folder in which the parts are saved.
	*/

	public final void splitInto(IGenericList<MailQuery> criteria, String path)
	{
		splitInto(criteria,
				StringHelper
						.isNullOrEmpty(getStore().getDisplayName())
							? ByteStringHelper.decode(new byte[] {}) :
							StringHelper.concat(new String[] { getStore().getDisplayName(), "_" }), path);
	}

	/** 
	 Splits the storage into parts of the given size and saves them to the specified folder.
	 
	 @param chunkSize The size limit of each part.
	 @param partFileNamePrefix Prefix of the part file names.
	 @param path Path to the folder in which the parts are saved.
	*/

	public final void splitInto(long chunkSize, String partFileNamePrefix, String path)
	{
		int format = engine.getStreamFlags();
		// For example, a chunkSize of 200000000 with flags value 1 throws, while 50000000 passes
		// this check.
		if (chunkSize > 100000000L
				&& ((format == 1) || (format == 0 && LicenseVerifier.checkLicenseStatus() == 0)))
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		if (StringHelper.isNullOrEmpty(path))
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		// parts must be larger than 265 KB
		if (chunkSize <= 271360L)
			throw new ArgumentException(ByteStringHelper.decode(new byte[] {}));

		if (!StringHelper.endsWith(path, CharUtil.ofSeparator(FileSystemPaths.DIRECTORY_SEPARATOR)))
		{
			path = StringHelper.appendChar(path, FileSystemPaths.DIRECTORY_SEPARATOR);
		}

		StorageWrapper wrapper = new StorageWrapper(chunkSize, FileSystemPaths.combine(path,
				StringHelper.isNullOrEmpty(partFileNamePrefix) ? StringHelper.EMPTY : partFileNamePrefix), this);
		wrapper.advanceStage();
		wrapper.setListener(new PackedKey(wrapper.getFieldMap().get_Item(getRootFolder().getNodeId().getPacked())));
		// The recursion receives the wrapper as a one-element array, and every level reads the
		// shared wrapper[0].
		StorageWrapper[] wrapperArray = new StorageWrapper[] { wrapper };
		splitFolder(this.getRootFolder(), wrapperArray, wrapperArray[0].getFieldMap());
		wrapperArray[0].closeStorage();
	}

	/** 
	 Splits the storage into parts selected by the given queries and saves them to the specified folder.
	 
	 @param criteria The queries that select the messages of each part.
	 @param partFileNamePrefix Prefix of the part file names.
	 @param path Path to the folder in which the parts are saved.
	*/

	public final void splitInto(IGenericList<MailQuery> criteria, String partFileNamePrefix, String path)
	{
		if (StringHelper.isNullOrEmpty(path))
		{
			throw new ArgumentException(
					ByteStringHelper.decode(new byte[] {}),
					ByteStringHelper.decode(new byte[] {}));
		}

		if (!StringHelper.endsWith(path, CharUtil.ofSeparator(FileSystemPaths.DIRECTORY_SEPARATOR)))
		{
			path = StringHelper.appendChar(path, FileSystemPaths.DIRECTORY_SEPARATOR);
		}

		StorageWrapper wrapper = new StorageWrapper(-1L, FileSystemPaths.combine(path,
				StringHelper.isNullOrEmpty(partFileNamePrefix) ? StringHelper.EMPTY : partFileNamePrefix), this);
		for (MailQuery query : criteria)
		{
			wrapper.advanceStage();
			wrapper.setListener(new PackedKey(wrapper.getFieldMap().get_Item(getRootFolder().getNodeId().getPacked())));
			if (wrapper.isReady())
			{
				return;
			}

			splitFolderByQuery(this.getRootFolder(), wrapper, wrapper.getFieldMap(), query);
		}

	}

	/**
	 * Refuses code mode 1, an engine that is not loaded, and null arguments. The properties are
	 * first written at store level. Then, for a node whose low bits are 4, they are written to the
	 * node itself and to the parent's contents row for that node. When the collection holds
	 * property 235339779, the parent's counts are updated with a read flag taken from bit 0. The
	 * store-level write happens before the node kind is checked.
	 */
	public final void changeMessage(String entryId, MapiPropertyCollection updatedProperties)
	{
		if (engine.getCodeMode() == 1)
			throw new NotImplementedException(ByteStringHelper.decode(new byte[] {}));
		if (!engine.isLoaded())
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
		if (StringHelper.isNullOrEmpty(entryId))
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		if (updatedProperties == null)
			throw new ArgumentNullException(ByteStringHelper.decode(new byte[] {}), ByteStringHelper.decode(new byte[] {}));
		engine.writeStoreProperties(updatedProperties);
		PackedKey nodeId = new PackedKey(MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toByteArray(entryId)));
		if (nodeId.getLowBits() == 0x04)
		{
			engine.writeFolderProperties(nodeId, updatedProperties);
			FolderInfo parent = getParentFolder(entryId);
			IGenericList<Long> ids = new com.aspose.email.system.collections.generic.List<Long>();
			ids.addItem(nodeId.getPacked());
			engine.writeFolderList(parent.getNodeId(), ids, updatedProperties);
			boolean isRead = true;
			if (updatedProperties.containsKey(235339779L))
			{
				MapiProperty readFlag = updatedProperties.get_Item(235339779L);
				// A missing or data-less flag property leaves isRead true.
				if (readFlag != null && readFlag.getData() != null && (readFlag.getLong() & 1L) != 1L)
					isRead = false;
				parent.updateCounts(0, 1, isRead);
			}

			engine.commitChanges();
		}
		else
			throw new InvalidOperationException(ByteStringHelper.decode(new byte[] {}));
	}
	/**
	 * For the length of mergeWith, a handler on the target folder's ItemMoved raises each item
	 * move again as this storage's ItemMoved; the handler is removed once mergeWith returns.
	 */
	private void mergeFolder(FolderInfo sourceFolder, FolderInfo targetFolder)
	{
		ItemMovedEventHandler handler = new ItemMovedEventHandler()
		{
			@Override
			public void invoke(Object sender, ItemMovedEventArgs e)
			{
				forwardItemMoved(sender, e);
			}
		};
		targetFolder.ItemMoved.add(handler);
		targetFolder.mergeWith(sourceFolder, true);
		targetFolder.ItemMoved.remove(handler);
	}
	/**
	 * The folder that sent the event is dropped; raiseItemMoved passes this storage as the sender
	 * instead.
	 */
	private void forwardItemMoved(Object sender, ItemMovedEventArgs e)
	{
		raiseItemMoved(e);
	}
	/**
	 * Copies one folder's messages into the current part's destination folder. That folder is
	 * resolved from wrapper[0].getKey when the first message needs it. Copies and unread copies
	 * are counted, and ItemMoved is raised for each. When the part's store offset reaches
	 * chunkSize, the counts are written and the part is committed. Then splitting either stops
	 * (isReady), or advanceStage starts a new part, the destination is cleared and the counters
	 * reset, so the next message lands in the new part. Remaining counts are flushed at the end,
	 * and subfolders are handled after that.
	 */
	private void splitFolder(FolderInfo folder, StorageWrapper[] wrapper, Dictionary<Long, Long> map)
	{
		int inc = 0;
		int unreadInc = 0;
		FolderInfo destinationFolder = null;
		for (String msgStringId : folder.enumerateMessagesEntryId())
		{
			PersonalStorage storage = wrapper[0].getStorage();
			if (destinationFolder == null)
				destinationFolder = storage
						.getFolderById(MapiPropertyHelper.buildHeader(wrapper[0].getKey(), storage.getStore().getEntryIdBytes()));
			long nodeId = MapiPropertyHelper.readHeaderCrc(ByteStringConverter.toByteArray(msgStringId));
			MapiPropertyCollection props = storage.engine.copyFolderFrom(this.engine, nodeId, destinationFolder.getNodeId());
			// A message counts as unread when bit 0 of its 235339779 value is clear.
			if (props.get_Item(235339779L) != null)
				if ((props.get_Item(235339779L).getInt32() & 1L) != 1L)
					unreadInc++;
			// The node in property 1743912963 is combined with the part's store entry id to form
			// the old-folder id reported in the event.
			byte[] folderEntryId = MapiPropertyHelper.buildHeader(new PackedKey(props.get_Item(
					1743912963L).getInt32()), storage.getStore().getEntryIdBytes());
			String oldFolderId = folderEntryId == null ? StringHelper.EMPTY : ByteStringConverter.fromByteArray(folderEntryId);
			ItemMovedEventArgs itemEvent = new ItemMovedEventArgs(oldFolderId, props, destinationFolder);
			raiseItemMoved(itemEvent);
			inc++;
			// For example, with chunkSize 300000, the message whose copy brings the offset to
			// 300000 or more is the last one in that part.
			if (storage.engine.getStoreOffset() >= wrapper[0].getChunkSize())
			{
				destinationFolder.updateCounts(inc, unreadInc, false);
				storage.engine.commitChanges();
				if (wrapper[0].isReady())
					return;
				// continue with the next part
				wrapper[0].advanceStage();
				destinationFolder = null;
				inc = 0;
				unreadInc = 0;
			}

		}

		// destinationFolder is null when the folder had no messages or a part has just been
		// closed, and then there is nothing to flush.
		if (destinationFolder != null)
		{
			destinationFolder.updateCounts(inc, unreadInc, false);
			wrapper[0].getStorage().engine.commitChanges();
		}

		if (folder.hasSubFolders())
			splitSubFolders(folder, wrapper, map);
	}
	/**
	 * Copies like splitFolder but without size checks. Only messages matching mailQuery are
	 * copied, into one destination resolved up front. Counts are updated and committed once per
	 * folder before recursing.
	 */
	private void splitFolderByQuery(FolderInfo folder, StorageWrapper wrapper, Dictionary<Long, Long> map,
			MailQuery mailQuery)
	{
		int inc = 0;
		int unreadInc = 0;
		FolderInfo destinationFolder = wrapper.getStorage()
				.getFolderById(
						MapiPropertyHelper.buildHeader(wrapper.getKey(), wrapper.getStorage().getStore().getEntryIdBytes()));
		for (MessageInfo info : folder.enumerateMessages(mailQuery))
		{
			MapiPropertyCollection props = wrapper.getStorage().engine.copyFolderFrom(this.engine, info.getNodeId().getPacked(),
					destinationFolder.getNodeId());
			if ((props.get_Item(235339779L).getInt32() & 1L) != 1L)
				unreadInc++;
			byte[] folderEntryId = MapiPropertyHelper.buildHeader(new PackedKey(props.get_Item(
					1743912963L).getInt32()), wrapper.getStorage().getStore().getEntryIdBytes());
			String oldFolderId = folderEntryId == null ? StringHelper.EMPTY : ByteStringConverter.fromByteArray(folderEntryId);
			ItemMovedEventArgs itemEvent = new ItemMovedEventArgs(oldFolderId, props, destinationFolder);
			raiseItemMoved(itemEvent);
			inc++;
		}
		destinationFolder.updateCounts(inc, unreadInc, false);
		wrapper.getStorage().engine.commitChanges();
		if (folder.hasSubFolders())
			splitSubFoldersByQuery(folder, wrapper, map, mailQuery);
	}
	/**
	 * For each child, points the listener at the part-side node that map gives for the child's
	 * node id, then splits the child. A child missing from the map has its display name printed
	 * and keeps the previous listener.
	 */
	private void splitSubFolders(FolderInfo folder, StorageWrapper[] wrapper, Dictionary<Long, Long> map)
	{
		for (FolderInfo child : folder.getSubFolders())
		{
			try
			{
				wrapper[0].setListener(new PackedKey(map.get_Item(child.getNodeId().getPacked())));
			}
			catch (KeyNotFoundException e)
			{
				System.out.println(child.getDisplayName());
			}

			splitFolder(child, wrapper, map);
		}

	}
	/**
	 * Same walk as splitSubFolders, but a child missing from the map lets KeyNotFoundException
	 * propagate.
	 */
	private void splitSubFoldersByQuery(FolderInfo folder, StorageWrapper wrapper, Dictionary<Long, Long> map,
			MailQuery mailQuery)
	{
		for (FolderInfo child : folder.getSubFolders())
		{
			wrapper.setListener(new PackedKey(map.get_Item(child.getNodeId().getPacked())));
			splitFolderByQuery(child, wrapper, map, mailQuery);
		}

	}

	/**
	 * Builds an empty format-0 storage over a MemoryStream and recreates this storage's folder
	 * skeleton in it, without messages. Every top-level folder except type 1 has properties
	 * 906100739 and 906166275 reset to 0, and is recreated as a copy (type 12) or as a predefined
	 * folder of its type. Type 1 uses whatever getPredefinedFolder(1) returns in the new storage.
	 * mergeFolderTree copies deeper folders, and map, when given, records old node id to new node
	 * id.
	 */
	final PersonalStorage copyToNewStorage(Dictionary<Long, Long> map)
	{
		MemoryStream ms = new MemoryStream();
		try
		{
			PersonalStorage ps = createWithVersion(ms, 0);
			// get predefined folders map.
			Dictionary<Integer, Long> standardFolders = this.getStandardFolderMap();
			for (FolderInfo rootSubFolder : getRootFolder().enumerateFolders(1))
			{
				int folderType = getStandardFolderType(standardFolders, rootSubFolder.getNodeId());
				FolderInfo destinationFolder = null;
				if (folderType != 1)
				{
					// reset content fields
					if (rootSubFolder.getProperties().containsKey(906100739L))
					{
						rootSubFolder.getProperties().get_Item(906100739L).updateData(
								BitConverter.getBytesInt64(0L));
					}

					if (rootSubFolder.getProperties().containsKey(906166275L))
					{
						rootSubFolder.getProperties().get_Item(906166275L).updateData(
								BitConverter.getBytesInt64(0L));
					}

					if (this.engine.getCodeMode() == 1)
						MapiPropertyHelper.setCodePage(rootSubFolder.getProperties());
					destinationFolder = (folderType == 12)
												? ps.createFolderCopy(ps.rootFolder, rootSubFolder)
												: ps.createPredefinedFolder(rootSubFolder.getDisplayName(), folderType);
					if (map != null)
						map.addItem(rootSubFolder.getNodeId().getPacked(), destinationFolder.getNodeId().getPacked());
				}
				else
				{
					destinationFolder = ps.getPredefinedFolder(1);
				}

				if (rootSubFolder.hasSubFolders())
					ps.mergeFolderTree(destinationFolder, rootSubFolder, map);
			}

			return ps;
		}
		finally
		{
			if (ms != null)
				ms.dispose();
		}
	}
	/**
	 * Same skeleton copy as copyToNewStorage, but into a new format-0 file, after raising
	 * StorageProcessing with the file name; the new storage is returned open.
	 */
	final PersonalStorage copyToNewFile(String fileName, Dictionary<Long, Long> map)
	{
		raiseStorageProcessing(new StorageProcessingEventArgs(fileName));
		PersonalStorage ps = create(fileName, 0);
		// get predefined folders map.
		Dictionary<Integer, Long> standardFolders = this.getStandardFolderMap();
		for (FolderInfo rootSubFolder : this.getRootFolder().enumerateFolders(1))
		{
			int folderType = this.getStandardFolderType(standardFolders, rootSubFolder.getNodeId());
			FolderInfo destinationFolder = null;
			if (folderType != 1)
			{
				// reset content fields
				if (rootSubFolder.getProperties().containsKey(906100739L))
					rootSubFolder.getProperties().get_Item(906100739L).updateData(
							BitConverter.getBytesInt64(0L));
				if (rootSubFolder.getProperties().containsKey(906166275L))
					rootSubFolder.getProperties().get_Item(906166275L).updateData(
							BitConverter.getBytesInt64(0L));
				if (this.engine.getCodeMode() == 1)
					MapiPropertyHelper.setCodePage(rootSubFolder.getProperties());
				destinationFolder = (folderType == 12)
												? ps.createFolderCopy(ps.rootFolder, rootSubFolder)
												: ps.createPredefinedFolder(rootSubFolder.getDisplayName(), folderType);
				if (map != null)
					map.addItem(rootSubFolder.getNodeId().getPacked(), destinationFolder.getNodeId().getPacked());
			}
			else
			{
				destinationFolder = ps.getPredefinedFolder(1);
			}

			if (rootSubFolder.hasSubFolders())
				ps.mergeFolderTree(destinationFolder, rootSubFolder, map);
		}

		return ps;
	}
	/**
	 * Calls the forwarder installed by the ItemMoved initializer; when that field is null the
	 * event is dropped.
	 */
	private void raiseItemMoved(ItemMovedEventArgs e)
	{
		if (itemMovedHandler != null)
		{
			itemMovedHandler.invoke(this, e);
		}
	}
	/**
	 * Reverse lookup by value: returns the type whose folder has this node id. Types 10 and 11 are
	 * reported as 12, and 12 is also returned when no type matches. For example, a node stored
	 * under type 11 yields 12 and is handled as an ordinary folder.
	 */
	private int getStandardFolderType(Dictionary<Integer, Long> allStandardFolders, PackedKey packedKey)
	{
		for (int folderType : allStandardFolders.getKeys())
		{
			if (packedKey.getPacked() == allStandardFolders.get_Item(folderType).longValue())
			{
				// types 10 and 11 are treated like ordinary folders
				return (folderType != 11 && folderType != 10
								? folderType
								: 12);
			}

		}

		return 12;
	}
	/**
	 * Recursively and depth-first recreates the subfolders of folderToCopy under targetFolder.
	 * Property 906100739 is reset to 0, a code page is set on folders that are not writable, and
	 * each old-to-new node pair is recorded in map when map is given.
	 */
	private void mergeFolderTree(FolderInfo targetFolder, FolderInfo folderToCopy, Dictionary<Long, Long> map)
	{
		for (FolderInfo subFolder : folderToCopy.enumerateFolders(1))
		{
			// reset content fields
			if (subFolder.getProperties().containsKey(906100739L))
			{
				subFolder.getProperties().get_Item(906100739L).updateData(
						BitConverter.getBytesInt64(0L));
			}

			if (!subFolder.isWritable())
			{
				MapiPropertyHelper.setCodePage(subFolder.getProperties());
			}

			FolderInfo newFolder = createFolderCopy(targetFolder, subFolder);
			if (map != null)
				map.addItem(subFolder.getNodeId().getPacked(), newFolder.getNodeId().getPacked());
			if (subFolder.hasSubFolders())
				mergeFolderTree(newFolder, subFolder, map);
		}

	}
	/**
	 * Asks getPredefinedFolder for every StandardIpmFolder value and keeps the ones that exist,
	 * keyed by type; each value is read as a Long and cast to int.
	 */
	private Dictionary<Integer, Long> getStandardFolderMap()
	{
		Dictionary<Integer, Long> standardFolders = new Dictionary<Integer, Long>();
		Iterator iterator = com.aspose.email.system.Enum
				.getValues(TypeConverter.ofClass(StandardIpmFolder.class)).iterator();
		while (iterator.hasNext())
		{
			long type = (Long) iterator.next();
			FolderInfo folderInfo = getPredefinedFolder((int) type);
			if (folderInfo != null)
				standardFolders.addItem((int) type, folderInfo.getNodeId().getPacked());
		}

		return standardFolders;
	}
	/**
	 * Calls the forwarder installed by the StorageProcessed initializer when it is set.
	 */
	final void raiseStorageProcessed(StorageProcessedEventArgs e)
	{
		if (storageProcessedHandler != null)
			storageProcessedHandler.invoke(this, e);
	}
	/**
	 * Calls the forwarder installed by the StorageProcessing initializer when it is set.
	 */
	private void raiseStorageProcessing(StorageProcessingEventArgs e)
	{
		if (storageProcessingHandler != null)
			storageProcessingHandler.invoke(this, e);
	}
	/**
	 * Creates a node under targetFolder holding the given folder's properties through
	 * engine.createMessage. Its contents and subfolders are not copied, and no commit happens
	 * here.
	 */
	private FolderInfo createFolderCopy(FolderInfo targetFolder, FolderInfo folderToCopy)
	{
		PackedKey nodeId = engine.createMessage(targetFolder.getNodeId(), folderToCopy.getProperties());
		return new FolderInfo(nodeId, engine);
	}
	/**
	 * Splits the path into segments with split option 1. The predefined folder of rootType is
	 * reused and renamed to the first segment when its name differs, or is created with that name.
	 * The remaining segments are then walked, and missing subfolders are created. For example,
	 * with segments A, B, C and an existing predefined folder named X, X is renamed A, and B and C
	 * are found or added beneath it.
	 */
	private FolderInfo getOrCreateFolderPath(String folderPath, int rootType)
	{
		String[] path = StringHelper.split(folderPath, new char[] {}, (short) 1);
		FolderInfo returnFolder = null;

		returnFolder = getPredefinedFolder(rootType);
		if (returnFolder != null)
		{
			if (!StringHelper.equals(returnFolder.getDisplayName(), path[0]))
				returnFolder.changeDisplayName(path[0]);
		}
		else
			returnFolder = createPredefinedFolder(path[0], rootType);

		for (int itemIndex = 1; itemIndex < path.length; itemIndex++)
		{
			FolderInfo subFolder = returnFolder.getSubFolder(path[itemIndex]);
			if (subFolder != null)
				returnFolder = subFolder;
			else
				returnFolder = returnFolder.addSubFolder(path[itemIndex]);
		}

		return returnFolder;
	}
	/**
	 * Depth-first collection, from folder and all its descendants, of fully extracted messages
	 * whose class equals a fixed value; contents are read with option 2.
	 */
	private void collectMessages(FolderInfo folder, IGenericList<MapiMessage> listToPopulate)
	{
		for (MessageInfo messageInfo : folder.getContents(2))
		{
			if (StringHelper.equals(messageInfo.getMessageClass(),
					ByteStringHelper.decode(new byte[] {})))
			{
				listToPopulate.addItem(extractMessage(messageInfo));
			}

		}

		Iterator iterator = folder.enumerateFolders().iterator();
		while (iterator.hasNext())
		{
			collectMessages((FolderInfo) iterator.next(), listToPopulate);
		}

	}
	/**
	 * Only the first collected message is used: the bytes of its roaming XML stream property are
	 * wrapped in a MemoryStream, and null is returned when no message was found.
	 */
	private Stream buildCategoriesStream()
	{
		com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<MapiMessage>();
		collectMessages(this.getRootFolder(), messages);
		if (messages.size() != 0)
			return new MemoryStream(messages.get_Item(0).getProperties().get_Item(KnownPropertyList.ROAMING_XML_STREAM)
					.getData());
		return null;
	}
	/**
	 * Disposes the engine and suppresses finalization. The fields are cleared, so afterwards only
	 * load can give the instance an engine again.
	 */
	@Override
	public final void dispose()
	{
		dispose(true);
		DisposeHelper.suppressFinalize(this);
	}

	@Override
	public void close()
	{
		// Delegates to dispose so the storage works with try-with-resources.
		dispose();
	}

	/**
	 * With disposing false the engine is dropped but not disposed. Fields are cleared in both
	 * cases, and a second call skips engine.dispose because engine is already null.
	 */
	protected void dispose(boolean disposing)
	{
		if (disposing)
			if (engine != null)
				engine.dispose();
		engine = null;
		rootFolder = null;
		messageStore = null;
	}

	/**
	 * The instance initializer of this anonymous Event sets itemMovedHandler while the field is
	 * being initialized. Inside the anonymous class, this refers to the Event object, so that
	 * object is what ItemMovedForwarder receives.
	 */
	public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>()
	{
		{
			itemMovedHandler = new ItemMovedForwarder(this);
		}
	};
	/**
	 * Declared without an initializer, so the value assigned from the ItemMoved initializer above
	 * is not overwritten.
	 */
	ItemMovedEventHandler itemMovedHandler;
	/**
	 * Same pattern as ItemMoved: the initializer installs a StorageProcessedForwarder built from
	 * this Event object.
	 */
	public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>()
	{
		{
			storageProcessedHandler = new StorageProcessedForwarder(this);
		}
	};
	StorageProcessedEventHandler storageProcessedHandler;
	/**
	 * Same pattern as ItemMoved: the initializer installs a StorageProcessingForwarder built from
	 * this Event object.
	 */
	public final Event<StorageProcessingEventHandler> StorageProcessing = new Event<StorageProcessingEventHandler>()
	{
		{
			storageProcessingHandler = new StorageProcessingForwarder(this);
		}
	};
	StorageProcessingEventHandler storageProcessingHandler;
}
