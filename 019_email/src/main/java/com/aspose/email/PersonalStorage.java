package com.aspose.email;

import com.aspose.email.internal.ac.XmlTagReader;
import com.aspose.email.internal.b.Base64Util;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hf.ActionRunner;
import com.aspose.email.internal.hf.StreamAction;
import com.aspose.email.internal.n.BlockMemoryStream;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.FileNameHelper;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.BitConverter;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.IGenericEnumerable;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;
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
 An access point to a Personal Storage File.

 All PersonalStorage objects must be disposed by calling dispose or close,
 or by using the java try-with-resources construction.
 */
public class PersonalStorage implements IDisposable, Closeable
{
    /**
     Occurs when an item is moved while merging or splitting storages.
     */
    public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>()
    {
        {
            itemMovedHandler = new ItemMovedForwarder(this);
        }
    };
    /**
     An event fired after a source storage has been processed.
     */
    public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>()
    {
        {
            storageProcessedHandler = new StorageProcessedHandler(this);
        }
    };
    /**
     An event fired before a source storage is processed.
     */
    public final Event<StorageProcessingEventHandler> StorageProcessing = new Event<StorageProcessingEventHandler>()
    {
        {
            storageProcessingHandler = new StorageProcessingForwarder(this);
        }
    };
    private MessageStore store;
    private FolderInfo rootFolder;
    private TraversalExceptionsCallback traversalCallback;
    MapiMessageStore pstFile;
    ItemMovedEventHandler itemMovedHandler;
    StorageProcessedEventHandler storageProcessedHandler;
    StorageProcessingEventHandler storageProcessingHandler;

    private PersonalStorage(MapiMessageStore doer)
    {
        pstFile = doer;
        store = new MessageStore(doer);
        pstFile.setStoreKey(store.getStoreKeyBytes());
        long rootKey = store.getProviderBytes() == null ? 0x122L : MapiPropertyUtils.readChecksum(store.getProviderBytes());
        rootFolder = new FolderInfo(new PackedKey(rootKey), pstFile);
    }

    /**
     Initializes a new instance of the&nbsp{@link PersonalStorage} class.
     */
    public PersonalStorage(TraversalExceptionsCallback callback)
    {
        traversalCallback = callback;
    }


    /**
     Gets the folder that is the root of this storage.

     @return The folder that is the root of this storage.
     */
    public final FolderInfo getRootFolder()
    {
        return rootFolder;
    }

    /**
     Gets the message store information for this storage.

     @return The message store information for this storage.
     */
    public final MessageStore getStore()
    {
        return store;
    }

    /**
     Gets the PersonalStorage format version.

     @return The PersonalStorage format version.
     */
    public final int getFormat()
    {
        return pstFile.getItemCount();
    }

    /**
     Gets a value indicating whether changes are allowed
      to this PersonalStorage.

     @return true if changes are allowed
      to this PersonalStorage; otherwise, false.
     */
    public final boolean canWrite()
    {
        return pstFile.isCreated();
    }

    /**
     Gets a value indicating whether this PersonalStorage
     is in Unicode format.

     @return true if this PersonalStorage is in
     Unicode format; otherwise, false
     */
    public final boolean isUnicode()
    {
        return pstFile.getStoreType() == 0;
    }


    /**
     Reads a PersonalStorage from a file.

     @param fileName The path of the file to open.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromFile(String fileName)
    {
        return fromFile(fileName, true);
    }


    /**
     Reads a PersonalStorage from a file and
     indicates whether changes are allowed to the PersonalStorage.

     @param fileName The path of the file to open.
     @param writable true if changes are allowed
      to the PersonalStorage; otherwise,
      false.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromFile(String fileName, boolean writable)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }

        FileStream stream = null;
        try
        {
            stream = writable
                    ? new FileStream(fileName, 3, 3)
                    : new FileStream(fileName, 3, 1);
            return openStream(stream, writable);
        }
        catch (RuntimeException e)
        {
            if (stream != null)
            {
                stream.dispose();
            }
            throw e;
        }
    }

    /**
     Reads a PersonalStorage with using of load options.

     @param fileName The path of the file to open.
     @param loadOptions The load options.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromFile(String fileName, PersonalStorageLoadOptions loadOptions)
    {
        if (loadOptions.getLeaveStreamOpen())
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}));
        }
        PersonalStorage storage = fromFile(fileName, loadOptions.getWritable());
        storage.attach(loadOptions.getStorageSource());

        return storage;
    }

    /**
     Reads a PersonalStorage from a stream.

     @param stream The stream where the PersonalStorage is written.
     @param writable true if changes are allowed to the PersonalStorage; otherwise, false.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromStream(InputStream stream, boolean writable)
    {
        return openStream(Stream.fromJava(stream), writable);
    }

    /**
     Reads a PersonalStorage from a stream.

     @param stream The stream where the PersonalStorage is written.
     @param writable true if changes are allowed to the PersonalStorage; otherwise, false.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromStream(Stream stream, boolean writable)
    {
        return openStream(stream, writable);
    }

    static PersonalStorage openStream(Stream stream, boolean writable)
    {
        PersonalStorageLoadOptions options = new PersonalStorageLoadOptions();
        options.setWritable(writable);
        return openStreamWithOptions(stream, options);
    }

    /**
     Verifies the content and properties of an isolated PST instance.
     Returns <c>true</c> if the content was successfully read; otherwise, <c>false</c>.

     @param fileName The path of the file to open.
     @return true if the content was successfully read; otherwise, false.
     @throws ArgumentNullException <c>fileName</c> is <c>null</c> or empty.
     */
    public final boolean load(String fileName)
    {
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }
        FileStream stream = null;
        try
        {
            stream = new FileStream(fileName, 3, 1);
            return loadStream(stream);
        }
        catch (RuntimeException e)
        {
            if (stream != null)
            {
                stream.dispose();
            }
            throw e;
        }
    }

    /**
     Verifies the content and properties of an isolated PST instance.
     Returns <c>true</c> if the content was successfully read; otherwise, <c>false</c>.

     @param stream The stream to read.
     @return true if the content was successfully read; otherwise, false.
     @throws ArgumentNullException <c>stream</c> is <c>null</c>.
     */
    public final boolean load(InputStream stream)
    {
        return loadStream(Stream.fromJava(stream));
    }

    /**
     Verifies the content and properties of an isolated PST instance.
     Returns <c>true</c> if the content was successfully read; otherwise, <c>false</c>.

     @param stream The stream to read.
     @return true if the content was successfully read; otherwise, false.
     @throws ArgumentNullException <c>stream</c> is <c>null</c>.
     */
    public final boolean load(Stream stream)
    {
        return loadStream(stream);
    }

    // Reads the storage structure; failures are reported to the traversal callback
    boolean loadStream(Stream stream)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));

        }

        if (LicenseManager.isLicensed())
        {
            Metered.reportSingleUnit();
        }

        pstFile = new MapiMessageStore(stream, false, false, traversalCallback);

        // Extract root structure of PST
        TraversalAsposeException e = pstFile.getRoot().verify(0, 3);
        if (e != null)
        {
            pstFile.getRoot().report(e, null);
        }

        if (pstFile.getRoot().hasFailed())
        {
            // unable to detect correct structure
            pstFile.getRoot().setRootNode((PackedKey) null);
            return false;
        }

        int stage = 3;
        try
        {
            store = new MessageStore(pstFile);
            pstFile.setStoreKey(store.getStoreKeyBytes());
            pstFile.getRoot().setStoreKey(store.getStoreKeyBytes());

            long rootKey = store.getProviderBytes() == null ? 0x122L : MapiPropertyUtils.readChecksum(store.getProviderBytes());
            stage++;
            rootFolder = new FolderInfo(new PackedKey(rootKey), pstFile, false);

            return true;
        }
        catch (RuntimeException ex)
        {
            TraversalFailureKind kind = new TraversalFailureKind(0, 2, stage);
            TraversalAsposeException asposeEx = new TraversalAsposeException(XorStringDecoder.decode(new byte[]{}), kind, ex);
            pstFile.getRoot().report(asposeEx, null);
            return false;
        }
    }

    /**
     Reads a PersonalStorage from a stream with the specified load options.

     @param stream The stream where the PersonalStorage is written.
     @param loadOptions The load options.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromStream(InputStream stream, PersonalStorageLoadOptions loadOptions)
    {
        return openStreamWithOptions(Stream.fromJava(stream), loadOptions);
    }


    /**
     Reads a PersonalStorage from a stream with the specified load options.

     @param stream The stream where the PersonalStorage is written.
     @param loadOptions The load options.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromStream(Stream stream, PersonalStorageLoadOptions loadOptions)
    {
        return openStreamWithOptions(stream, loadOptions);
    }

    static PersonalStorage openStreamWithOptions(Stream stream, PersonalStorageLoadOptions options)
    {
        if (stream == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }

        if (LicenseManager.isLicensed())
        {
            Metered.reportSingleUnit();
        }
        PersonalStorage storage = new PersonalStorage(
                new MapiMessageStore(stream, options.getWritable(), options.getLeaveStreamOpen(), null));
        storage.attach(options.getStorageSource());

        return storage;
    }

    private void attach(Object o)
    {
        pstFile.addObject(o);
    }

    final int getStoreKind()
    {
        return pstFile.getProgressState();
    }


    /**
     Reads a PersonalStorage from a stream.

     @param stream The stream where the PersonalStorage is written.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromStream(InputStream stream)
    {
        return openWritable(Stream.fromJava(stream));
    }


    /**
     Reads a PersonalStorage from a stream.

     @param stream The stream where the PersonalStorage is written.
     @return A PersonalStorage object.
     */
    public static PersonalStorage fromStream(Stream stream)
    {
        return openWritable(stream);
    }

    static PersonalStorage openWritable(Stream stream)
    {
        return openStream(stream, true);
    }

    /**
     Creates a new PersonalStorage at the specified file path.

     @param fileName The path where the new PersonalStorage
      resides.
     @param version Indicates PersonalStorage format version.
     @return A PersonalStorage object.
     */
    public static PersonalStorage create(String fileName, int version)
    {
        if (version == 1)
        {
            throw new NotImplementedException(//
                    XorStringDecoder.decode(new byte[]{}));
        }
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }
        FileStream stream = new FileStream(fileName, 1, 3);
        try
        {
            return create(stream, version);
        }
        catch (RuntimeException e)
        {
            if (FileHelper.exists(fileName))
            {
                FileHelper.delete(fileName);

            }
            throw e;
        }
    }

    /**
     Creates a new PersonalStorage to the specified stream.

     @param stream The stream to which to write the PersonalStorage.
     @param version Indicates PersonalStorage format version.
     @return A PersonalStorage object.
     */
    public static PersonalStorage create(Stream stream, int version)
    {
        return createFromStream(stream, version, false);
    }

    /**
     Creates a new PersonalStorage to the specified stream, also indicating
     whether to leave the stream open after the PersonalStorage object is disposed.

     @param stream The stream to which to write the PersonalStorage.
     @param version Indicates PersonalStorage format version.
     @param leaveStreamOpen true to leave the stream open after
      the PersonalStorage object is disposed; otherwise,
      false.
     @return A PersonalStorage object.
     */
    public static PersonalStorage create(Stream stream, int version, boolean leaveStreamOpen)
    {
        return createFromStream(stream, version, leaveStreamOpen);
    }

    static PersonalStorage createFromStream(Stream stream, int version)
    {
        return createFromStream(stream, version, false);
    }

    static PersonalStorage createFromStream(Stream stream, int version, boolean leaveStreamOpen)
    {
        if (version == 1)
        {
            throw new NotImplementedException(//
                    XorStringDecoder.decode(new byte[]{}));
        }
        if (stream == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }
        try
        {
            PersonalStorage storage = new PersonalStorage(new MapiMessageStore(stream, version, leaveStreamOpen));
            if (LicenseManager.isLicensed())
            {
                Metered.reportSingleUnit();
            }
            return storage;
        }
        catch (RuntimeException e)
        {
            if (!leaveStreamOpen)
            {
                stream.close();
            }
            throw e;
        }
    }

    /**
     Creates a new PersonalStorage to the specified output stream.

     @param stream The output stream to which to write the PersonalStorage.
     @param version Indicates PersonalStorage format version.
     @return A PersonalStorage object.
     */
    public static PersonalStorage create(OutputStream stream, int version)
    {
        PersonalStorage storage = create(new MemoryStream(), version);
        storage.pstFile.reader.getWriter().outputStream = stream;
        return storage;
    }

    public static PersonalStorage create(SeekableByteChannel channel, int version)
    {
        return create(new SeekableChannelStream(channel), version);
    }

    /**
     Creates a new PersonalStorage to the specified output stream, also indicating
     whether to leave the stream open after the PersonalStorage object is disposed.

     @param stream The output stream to which to write the PersonalStorage.
     @param version Indicates PersonalStorage format version.
     @param leaveStreamOpen true to leave the stream open after disposing the PersonalStorage object; otherwise, false.
     @return A PersonalStorage object.
     */
    public static PersonalStorage create(OutputStream stream, int version, boolean leaveStreamOpen)
    {
        PersonalStorage storage = create(new MemoryStream(), version, leaveStreamOpen);
        storage.pstFile.reader.getWriter().outputStream = stream;
        return storage;
    }

    /**
     Creates a new PersonalStorage to the specified output stream with the specified block size and version.
     @param stream The output stream to which to write the PersonalStorage.
     @param blockSize The block size to use for intermediate cache.
     @param version Indicates PST format version.
     @return A PersonalStorage object.
     */
    public static PersonalStorage create(OutputStream stream, int blockSize, int version)
    {
        PersonalStorage storage = create(new BlockMemoryStream(blockSize), version);
        storage.pstFile.reader.getWriter().outputStream = stream;
        return storage;
    }

    /**
     Saves the PersonalStorage in a specified file in a specified Personal Storage format version.

     @param fileName The path of a file where the PersonalStorage is saved.
     @param format Personal Storage version to save to.
     */
    public final void saveAs(String fileName, int format)
    {
        FileStream stream = FileHelper.open(fileName, 2);
        try
        {
            convertAndSave(stream, format);
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }


    /**
     Saves the PersonalStorage to the specified stream in the specified format.

     @param stream A stream where to save the PersonalStorage to.
     @param format Personal Storage version to save to.
     */
    public final void saveAs(OutputStream stream, int format)
    {
        Checks.requireNonNull(stream, XorStringDecoder.decode(new byte[]{}));
        // write the storage into an intermediate stream first
        BlockMemoryStream workingStream = new BlockMemoryStream(100 * 1024);
        pstFile.loadStream(workingStream);
        workingStream.seek(0L, 0);
        PersonalStorage storage = openStream(workingStream, true);
        try
        {
            storage.pstFile.reader.getWriter().outputStream = stream;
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

    void convertAndSave(Stream stream, int format)
    {
        Checks.requireNonNull(stream, XorStringDecoder.decode(new byte[]{}));
        pstFile.loadStream(stream);
        stream.seek(0L, 0);

        PersonalStorage storage = openStream(stream, true);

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

    /**
     Converts current PersonalStorage to the specified format.

     @param format The PersonalStorage format to convert to.
     */
    public final void convertTo(int format)
    {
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
            byte[] categoriesEntryId = getCategoriesEntryId();
            byte[] interpersonalFolderId = null;
            byte[] outboxId = null;
            FolderInfo specialFolder = getPredefinedFolder(1);
            if (specialFolder != null)
            {
                interpersonalFolderId = specialFolder.getEntryId();
            }
            specialFolder = getPredefinedFolder(2);
            if (specialFolder != null)
            {
                outboxId = specialFolder.getEntryId();
            }
            if (categoriesEntryId != null && interpersonalFolderId != null)
            {
                MapiPropertyCollection newProperties = new MapiPropertyCollection();
                if (store.getDisplayName().length() == 0)
                {
                    store.getProperties().add(805371935L,
                            new MapiProperty(805371935L, TextEncoding.getInstance().getBytes(//
                                    XorStringDecoder.decode(new byte[]{}))));
                }
                else
                {
                    store.getProperties().get_Item(805371935L)
                            .setDataCopy(TextEncoding.getInstance().getBytes(//
                                    XorStringDecoder.decode(new byte[]{})));
                }
                newProperties.add(805371935L, store.getProperties().get_Item(805371935L));

                store.getProperties().add(903872770L, new MapiProperty(903872770L, categoriesEntryId));
                newProperties.add(903872770L, store.getProperties().get_Item(903872770L));

                store.getProperties().add(904069378L, new MapiProperty(904069378L, interpersonalFolderId));
                newProperties.add(904069378L, store.getProperties().get_Item(904069378L));

                store.getProperties().add(904003842L, new MapiProperty(904003842L, outboxId));
                newProperties.add(904003842L, store.getProperties().get_Item(904003842L));


                if (store.getProperties().containsKey(1744764931L) && store.getProperties().get_Item(1744764931L).getLong() != 0L)
                {
                    store.getProperties().get_Item(1744764931L).setDataCopy(new byte[8]);
                }
                newProperties.add(1744764931L, store.getProperties().get_Item(1744764931L));

                pstFile.initializeRootFolder(newProperties);
            }
            return;
        }
    }

    private byte[] getCategoriesEntryId()
    {
        FolderInfo dataFolder = getFolderById(MapiPropertyUtils.wrapWithChecksum(new PackedKey(0x20A2), store.getStoreKeyBytes()));

        if (dataFolder == null)
        {
            return null;
        }
        FolderInfo categoriesFolder = dataFolder.getSubFolder(//
                XorStringDecoder.decode(new byte[]{}));

        return categoriesFolder != null ? categoriesFolder.getEntryId() : null;
    }

    /**
     Extracts the raw {@link MapiProperty} object data from the PersonalStorage.

     @param entryId The entryId of the item whose data is to be extracted.
     @param tag The property Tag of the property requested.
     @return A MapiProperty object representing the requested property.
     @throws ArgumentNullException ArgumentNullException
     */
    public final MapiProperty extractProperty(byte[] entryId, long tag)
    {
        if (entryId == null)
        {
            throw new ArgumentNullException(XorStringDecoder.decode(new byte[]{}));
        }
        long checkSum = MapiPropertyUtils.readChecksum(entryId);
        return pstFile.findProperty(checkSum, tag);
    }


    /**
     Extract message from the PersonalStorage by message information.

     @param messageInfo Message information.
     @return A MapiMessage object.
     */
    public final MapiMessage extractMessage(MessageInfo messageInfo)
    {
        Checks.requireNonNull(messageInfo, //
                XorStringDecoder.decode(new byte[]{}));

        if (messageInfo.getNodeId() == null)
        {
            throw new AsposeArgumentException(//
                    XorStringDecoder.decode(new byte[]{}));
        }
        MapiMessage result = pstFile.loadMessage(messageInfo.getNodeId().getKey());
        if (LicenseManager.isLicensed())
        {
            Metered.reportSingleUnit();

        }
        return result;
    }


    /**
     Extract item from current PersonalStorage by entryId.

     @param entryId Message entry Id.
     @return A MapiMessage object.
     */
    public final MapiMessage extractMessage(byte[] entryId)
    {
        MapiMessage result = pstFile.loadMessage(MapiPropertyUtils.readChecksum(entryId));
        if (LicenseManager.isLicensed())
        {
            Metered.reportSingleUnit();

        }
        return result;
    }

    /**
     Extract item from current PersonalStorage by entryId.

     @param entryId Message entry Id.
     @return A MapiMessage object.
     */
    public final MapiMessage extractMessage(String entryId)
    {
        return extractMessage(Base64Util.decode(entryId));
    }


    /**
     Delete item from PersonalStorage by entryId.

     @param entryId Entry ID of deleting item.
     */
    public final void deleteItem(String entryId)
    {
        if (entryId == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }

        if (pstFile.getStoreType() == 1)
        {
            throw new NotImplementedException(//
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (MapiPropertyUtils.readChecksumOfString(entryId) == rootFolder.getFolderNodeId().getKey())
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));
        }

        getParentFolder(entryId).deleteChildItem(Base64Util.decode(entryId));
    }


    /**
     Saves a single message to the stream.

     @param entryId Entry Id message that is extracted.
     @param stream The stream where the message is saved.
     */
    public final void saveMessageToStream(final String entryId, OutputStream stream)
    {
        ActionRunner.run(new StreamAction(stream)
        {
            @Override
            public void invoke(Stream streamT)
            {
                writeMessage(entryId, streamT);
            }
        });
    }

    void writeMessage(String entryId, Stream stream)
    {
        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        if (stream == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}));

        }
        long messageId = MapiPropertyUtils.readChecksumOfString(entryId);
        this.pstFile.exportMessage(messageId, stream);
    }

    /**
     Gets the sequence of MessageInfo objects that represent all the messages in the folder identified by the entryId parameter value.

     @param entryId The entryId of the folder whose messages are being mapped.
     @return The sequence of MessageInfo objects that represent all the messages in the specified folder.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(String entryId)
    {
        long folderId = MapiPropertyUtils.readChecksumOfString(entryId);
        IGenericEnumerable<MessageInfo> e = pstFile.enumerateMessages(new PackedKey(folderId));


        return e;
    }

    /**
     Gets the sequence of MessageInfo objects that represent the messages in the folder identified by the entryId parameter value.

     @param entryId The entryId of the folder whose messages are being mapped.
     @param startIndex Index of the first item to be included in the result.
     @param count Number of items to be included in the result.
     @return The sequence of MessageInfo objects that represent the messages in the specified folder.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(String entryId, int startIndex, int count)
    {
        long folderId = MapiPropertyUtils.readChecksumOfString(entryId);
        IGenericEnumerable<MessageInfo> e = pstFile.enumerateMessagesFiltered(
                new PackedKey(folderId), startIndex, count, null, 1);

        return e;
    }

    /**
     Extracts a message from PST and saves it into the stream.

     @param entryId Entry ID of message to be extracted.
     @param stream The stream in which to save a message.
     @return The SaveResult object, which indicates how successfully the saving was performed.
     */
    public final SaveResult tryToSaveMessage(final String entryId, OutputStream stream)
    {
        final SaveResult[] results =
                {
                     null
                };
        ActionRunner.run(new StreamAction(stream)
        {
            @Override
            public void invoke(Stream streamT)
            {
                results[0] = tryWriteMessage(entryId, streamT);
            }
        });
        return results[0];
    }

    SaveResult tryWriteMessage(String entryId, Stream stream)
    {
        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        if (stream == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}));

        }
        long messageId = MapiPropertyUtils.readChecksumOfString(entryId);
        if ((messageId & 0xffffffffL) == 0L)
        {
            throw new ArgumentException(XorStringDecoder.decode(new byte[]{}), XorStringDecoder.decode(new byte[]{}));
        }
        return this.pstFile.exportMessageWithResult(messageId, stream);
    }


    /**
     Gets a collection of the attachments of the message.

     @param messageInfo The MessageInfo object, which identifies the message to retrieve attachments from.
     @return A collection of the attachments of the message.
     */
    public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo)
    {
        if (messageInfo == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        if (messageInfo.getEntryId() == null)
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));

        }
        return pstFile.getAttachments(messageInfo.getNodeId());
    }


    /**
     Gets a collection of the recipients of the message.

     @param messageInfo The MessageInfo object, which identifies the message to retrieve recipients from.
     @return A collection of the recipients of the message.
     */
    public final MapiRecipientCollection extractRecipients(MessageInfo messageInfo)
    {
        if (messageInfo == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        if (messageInfo.getEntryId() == null)
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));

        }
        return pstFile.getRecipients(messageInfo.getNodeId());
    }

    /**
     Gets a collection of the recipients of the message.

     @param entryId The entryId of the message to retrieve recipients from.
     @return A collection of the recipients of the message represented by the entryId parameter.
     */
    public final MapiRecipientCollection extractRecipients(String entryId)
    {
        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        long key = MapiPropertyUtils.readChecksum(Base64Util.decode(entryId));
        PackedKey packedKey = new PackedKey(key);
        if (packedKey.getType() != 4)
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));

        }
        return pstFile.getRecipients(packedKey);
    }


    /**
     Gets a collection of the attachments of the message.

     @param entryId The entryId of the message to retrieve attachments from.
     @return A collection of the attachments of the message represented by the entryId parameter.
     */
    public final MapiAttachmentCollection extractAttachments(String entryId)
    {
        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        long key = MapiPropertyUtils.readChecksum(Base64Util.decode(entryId));
        PackedKey packedKey = new PackedKey(key);
        if (packedKey.getType() != 4)
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));

        }
        return pstFile.getAttachments(packedKey);
    }


    /**
     Get a PST folder by a given folder Entry Id.

     @param entryId Folder entry Id.
     @return A FolderInfo object.
     */
    public final FolderInfo getFolderById(byte[] entryId)
    {
        if (entryId == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        return new FolderInfo(new PackedKey(MapiPropertyUtils.readChecksum(entryId)), pstFile);
    }



    /**
     Tries to get a PST folder by a given folder entry Id.

     @param entryIdString Folder entry Id.
     @param folder When this method returns, contains the FolderInfo object corresponding to the folder with the specified entry Id, if it exists; otherwise, the null reference.
     @return true if the operation was successful; otherwise, false.
     */
    public final boolean tryToGetFolderById(String entryIdString, FolderInfo[] folder)
    {
        byte[] entryId = Base64Util.decode(entryIdString);
        folder[0] = pstFile.loadFolder(MapiPropertyUtils.readChecksum(entryId));
        return folder[0] != null;
    }


    /**
     Get a PST folder by a given folder Entry Id.

     @param entryIdString Folder Entry Id.
     @return A FolderInfo object.
     */
    public final FolderInfo getFolderById(String entryIdString)
    {
        if (StringHelper.isNullOrEmpty(entryIdString))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        return getFolderById(Base64Util.decode(entryIdString));
    }


    /**
     Gets information about a folder's child folders.

     @param parentEntryId Folder entry Id.
     @return The list of information about a folder's child folders.
     */
    public final IGenericList<String> findSubfolders(String parentEntryId)
    {
        if (StringHelper.isNullOrEmpty(parentEntryId))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        return pstFile.listSubfolderIds(new PackedKey(MapiPropertyUtils.readChecksum(Base64Util.decode(parentEntryId))));
    }


    /**
     Gets information about a folder's messages.

     @param parentEntryId Folder entry Id.
     @return The list of information about a folder's messages.
     */
    public final IGenericList<String> findMessages(String parentEntryId)
    {
        if (StringHelper.isNullOrEmpty(parentEntryId))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        return pstFile.listEntryIds(new PackedKey(MapiPropertyUtils.readChecksum(Base64Util.decode(parentEntryId))));
    }


    /**
     Gets a list of soft deleted items in the PST.

     @return The list of soft deleted items.
     */
    public final IGenericList<RestoredItemEntry> findAndExtractSoftDeletedItems()
    {
        return pstFile.getRestoredItems();
    }


    /**
     Gets folder containing the specified item.

     @param entryIdString Items entry Id.
     @return A FolderInfo object.
     */
    public final FolderInfo getParentFolder(String entryIdString)
    {
        if (StringHelper.isNullOrEmpty(entryIdString))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }

        return getParentFolder(Base64Util.decode(entryIdString));
    }


    /**
     Gets folder containing the specified item.

     @param entryId Items entry Id.
     @return A FolderInfo object.
     */
    public final FolderInfo getParentFolder(byte[] entryId)
    {
        if (entryId == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        long checkSum = MapiPropertyUtils.readChecksum(entryId);
        if (checkSum == rootFolder.getFolderNodeId().getKey())
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));
        }
        return new FolderInfo(pstFile.getFolderId(checkSum), pstFile);
    }


    /**
     Gets a predefined folder.

     @param defaultFolder The kind of a folder to get.
     @return The predefined folder.
     */
    public final FolderInfo getPredefinedFolder(int defaultFolder)
    {
        return pstFile.getSpecialFolder(defaultFolder, store.getProperties());
    }


    /**
     Gets list of the categories defined on the PST.
     The list is read from the RoamingXmlStream property of a matching message.

     @return List of the categories defined on the PST.
     */
    public final List<PstItemCategory> getCategories()
    {
        return com.aspose.email.system.collections.generic.List.toJava(readCategories());
    }

    com.aspose.email.system.collections.generic.List<PstItemCategory> readCategories()
    {
        Stream roamingXmlStream = buildCategoriesStream();
        com.aspose.email.system.collections.generic.List<PstItemCategory> result = new com.aspose.email.system.collections.generic.List<PstItemCategory>();

        if (roamingXmlStream == null)
            return result;

        String categoryName = null;
        int categoryColor = -1;
        // try to read data according to the category xml format
        try
        {
            XmlTagReader reader = XmlTagReader.create(roamingXmlStream);
            try
            {
                while (reader.read())
                {
                    if (!reader.isStartElement())
                    {
                        continue;
                    }

                    if (XorStringDecoder.decode(new byte[]{}).equals((reader.getName())))
                    {
                        categoryName = null;
                        categoryColor = -1;
                        if (reader.hasAttributes())
                        {
                            while (reader.moveToNextAttribute())
                            {
                                if (XorStringDecoder.decode(new byte[]{}).equals((reader.getName())))
                                {
                                    categoryName = reader.getValue();
                                }
                                else if (XorStringDecoder.decode(new byte[]{}).equals((reader.getName())))
                                {
                                    try
                                    {
                                        int value = Integer.parseInt(reader.getValue());
                                        categoryColor = com.aspose.email.system.Enum.isDefined(com.aspose.email.internal.hg.TypeHelper.getType(OutlookCategoryColor.class), value) ? value : -1;
                                    }
                                    catch (NumberFormatException ex)
                                    {
                                        // a color that can't be parsed leaves the category without color (-1)
                                    }
                                }
                            }
                        }
                        if (!StringHelper.isNullOrEmpty(categoryName))
                        {
                            result.addItem(new PstItemCategory(categoryName, categoryColor));
                        }
                    }

                }
            }
            finally
            {
                if (reader != null)
                {
                    reader.dispose();
                }
            }
        }
        catch (RuntimeException ex)
        {
            // a stream that cannot be parsed gives the categories read so far
            return result;
        }

        return result;
    }


    /**
     Creates a predefined folder.

     @param name The name of the folder to create.
     @param defaultFolder The kind of predefined folder.
     @param createHierarchy When true, ensures that there is a folder with the specified name in the folders hierarchy.
      When false, creates the folder in the root node.
     @return The new folder.
     */
    public final FolderInfo createPredefinedFolder(String name, int defaultFolder, boolean createHierarchy)
    {
        FolderInfo newFolder;
        if (createHierarchy)
        {
            newFolder = ensurePredefinedFolderPath(name, defaultFolder);

        }
        else
        {
            newFolder = createPredefinedFolder(name, defaultFolder);
        }

        return newFolder;
    }


    /**
     Saves the message to the disk file.

     @param entryId Message entry Id.
     @param fileName A path to a file to which the message will be saved.
     */
    public void saveMessageToFile(String entryId, String fileName)
    {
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

    public final FolderInfo createPredefinedFolder(String name, int defaultFolder)
    {
        if (!canWrite())
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));
        }
        if (pstFile.getStoreType() == 1)
        {
            throw new NotImplementedException(//
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (getFormat() == 0)
        {
            //if folder exists
            if (getPredefinedFolder(defaultFolder) != null)
            {
                throw new InvalidOperationException(//
                        XorStringDecoder.decode(new byte[]{}));
            }

            long entryIdTag = 0L;
            MapiPropertyCollection folderCollection;
            switch (defaultFolder)
            {
                case 0:
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    addPredefinedFolderIds(folderCollection);
                    break;
                case 2:
                    entryIdTag = 904003842L;
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                case 3:
                    entryIdTag = 904134914L;
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                case 4:
                    entryIdTag = 919601410L;
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                case 5:
                    entryIdTag = 919666946L;
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                case 6:
                    entryIdTag = 920060162L;
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                case 7:
                    entryIdTag = 919732482L;
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                case 8:
                    entryIdTag = 919798018L;
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                case 9:
                    entryIdTag = 919863554L;
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                case 10:
                case 11:
                    return rootFolder.addSubFolder(name, //
                            XorStringDecoder.decode(new byte[]{}));
                case 13:
                    entryIdTag = KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag();
                    folderCollection = MapiPropertyUtils.createPropertyCollection(name, false, //
                            XorStringDecoder.decode(new byte[]{}));
                    break;
                default:
                    throw new ArgumentOutOfRangeException(//
                            XorStringDecoder.decode(new byte[]{}));
            }
            PackedKey id = pstFile.addFolderWithProperty(getRootFolder().getFolderNodeId(), folderCollection, entryIdTag, store);
            pstFile.commitChanges();
            return new FolderInfo(id, pstFile);
        }
        else
        {
            throw new NotImplementedException(//
                    XorStringDecoder.decode(new byte[]{}));
        }
    }

    private void addPredefinedFolderIds(MapiPropertyCollection newProperties)
    {
        FolderInfo folder = getPredefinedFolder(4);
        if (folder != null)
        {
            MapiProperty property = new MapiProperty(919601410L, folder.getEntryId());
            newProperties.add(property.getTag(), property);
        }

        folder = getPredefinedFolder(5);
        if (folder != null)
        {
            MapiProperty property = new MapiProperty(919666946L, folder.getEntryId());
            newProperties.add(property.getTag(), property);
        }

        folder = getPredefinedFolder(6);
        if (folder != null)
        {
            MapiProperty property = new MapiProperty(920060162L, folder.getEntryId());
            newProperties.add(property.getTag(), property);
        }

        folder = getPredefinedFolder(7);
        if (folder != null)
        {
            MapiProperty property = new MapiProperty(919732482L, folder.getEntryId());
            newProperties.add(property.getTag(), property);
        }

        folder = getPredefinedFolder(8);
        if (folder != null)
        {
            MapiProperty property = new MapiProperty(919798018L, folder.getEntryId());
            newProperties.add(property.getTag(), property);
        }

        folder = getPredefinedFolder(9);
        if (folder != null)
        {
            MapiProperty property = new MapiProperty(919863554L, folder.getEntryId());
            newProperties.add(property.getTag(), property);
        }
    }


    /**
     Moves item to a new folder.

     @param message Information about the item to be moved.
     @param newFolder The new folder into which the item will be moved.
     */
    public final void moveItem(MessageInfo message, FolderInfo newFolder)
    {

        // check if format is ANSI
        if (pstFile.getStoreType() == 1)
        {
            throw new NotImplementedException(//
                    XorStringDecoder.decode(new byte[]{}));
        }

        // check null arguments
        if (message == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }
        if (newFolder == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }

        pstFile.writeFolderProperties(newFolder.getFolderNodeId(), message.getProperties());

        int unread = (message.getProperties().get_Item(235339779L).getLong() & 1L) != 1L ? 1 : 0;
        newFolder.updateContentCounts(1, unread, false);

        pstFile.addChild(message.getParentNodeId(), message.getNodeId());
        FolderInfo oldFolder = new FolderInfo(message.getParentNodeId(), pstFile);
        oldFolder.updateContentCounts(1, unread, true);

        pstFile.commitChanges();
    }

    /**
     Moves a folder to a new folder.

     @param folder The folder to be moved.
     @param newFolder The new folder into which the folder will be moved.
     */
    public final void moveItem(FolderInfo folder, FolderInfo newFolder)
    {

        // check if format is ANSI
        if (pstFile.getStoreType() == 1)
        {
            throw new NotImplementedException(//
                    XorStringDecoder.decode(new byte[]{}));
        }

        // check null arguments
        if (folder == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }
        if (newFolder == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }
        // check if folder is root folder
        if (folder.getFolderNodeId().getKey() == rootFolder.getFolderNodeId().getKey())
        {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        }
        // check if folders are equal
        if (folder.getFolderNodeId().getKey() == newFolder.getFolderNodeId().getKey())
        {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        }
        // check if the target is inside the moved folder
        if (pstFile.isDescendant(folder.getFolderNodeId(), newFolder.getFolderNodeId()))
        {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));

        }
        PackedKey oldParentFolder = pstFile.getFolderId(folder.getFolderNodeId().getKey());

        // update properties
        pstFile.setFolderParent(newFolder.getFolderNodeId(), folder.getProperties(),
                folder.getFolderNodeId());

        // mark the new parent as having subfolders
        if (newFolder.getSubFolders().size() == 0)
        {
            newFolder.updateHasSubFolders((byte) 1);
        }

        // detach from the old parent
        pstFile.removeChild(oldParentFolder, folder.getFolderNodeId());

        FolderInfo oldFolder = new FolderInfo(oldParentFolder, pstFile);
        if (oldFolder.getSubFolders().size() == 0)
        {
            oldFolder.updateHasSubFolders((byte) 0);
        }

        pstFile.commitChanges();
    }


    /**
     Merges this storage with the specified storage files.

     @throws ArgumentNullException <b>sourceFileNames</b> is a null reference.
     @throws ArgumentException If one of the passed paths is null or empty.
     @param sourceFileNames The paths of the storages to merge.
     */
    public final void mergeWith(String[] sourceFileNames)
    {
        if (sourceFileNames == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        for (String path : sourceFileNames)
        {
            if (StringHelper.isNullOrEmpty(path))
            {
                throw new ArgumentException(//
                        XorStringDecoder.decode(new byte[]{}));
            }
            mergeFile(path);
        }
    }

    /**
     Merges this storage with the specified storage streams.

     @param sourceStreams The array of streams to merge.
     */
    public final void mergeWith(InputStream[] sourceStreams)
    {
        Stream[] transformed = new Stream[sourceStreams.length];
        for (int i = 0; i < sourceStreams.length; i++)
        {
            transformed[i] = Stream.fromJava(sourceStreams[i]);
        }
        mergeStreams(transformed);
    }

    void mergeStreams(Stream[] streams)
    {
        if (streams == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }
        for (Stream stream : streams)
        {
            if (stream == null)
            {
                throw new ArgumentException(//
                        XorStringDecoder.decode(new byte[]{}));
            }
            mergeStream(stream);
        }
    }

    private void mergeFile(String path)
    {
        PersonalStorage storage = fromFile(path, false);
        try
        {
            onStorageProcessing(new StorageProcessingEventArgs(path));
            mergeFolders(storage);
            onStorageProcessed(new StorageProcessedEventArgs(storage, path));

        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void mergeStream(Stream stream)
    {
        PersonalStorage storage = openWritable(stream);

        try
        {
            onStorageProcessing(new StorageProcessingEventArgs(storage.getStore().getDisplayName()));
            mergeFolders(storage);
            onStorageProcessed(new StorageProcessedEventArgs(storage, storage.getStore().getDisplayName()));
        }
        finally
        {
            if (storage != null)
            {
                storage.dispose();
            }
        }
    }

    private void mergeFolders(PersonalStorage otherStorage)
    {
        if (otherStorage.getRootFolder().getContentCount() != 0)
        {
            mergeFolder(otherStorage.getRootFolder(), getRootFolder());
        }
        Dictionary<Integer, Long> otherPublicFolders = otherStorage.buildPredefinedFolderMap();
        Dictionary<Integer, Long> currentPublicFolders = buildPredefinedFolderMap();
        Iterable<FolderInfo> folders = otherStorage.rootFolder.getSubFolders();
        Iterable<FolderInfo> currentfolders = rootFolder.getSubFolders();
        for (FolderInfo currentfolder : folders)
        {
            boolean merved = false;
            int folderType = findStandardFolderType(otherPublicFolders, currentfolder.getFolderNodeId());
            for (FolderInfo subfolder : currentfolders)
            {
                int subFolderType = findStandardFolderType(currentPublicFolders, subfolder.getFolderNodeId());
                if (subFolderType != 12 && subFolderType == folderType
                        || subFolderType == 12 && folderType == 12 //
                                && StringHelper.areEqual(subfolder.getDisplayName(), currentfolder.getDisplayName()))
                {
                    merved = true;
                    mergeFolder(currentfolder, subfolder);
                    break;
                }
            }
            if (!merved)
            {
                if (otherStorage.pstFile.getStoreType() == 1)
                {
                    MapiPropertyUtils.ensureCodePage(currentfolder.getProperties());
                }
                if (currentfolder.getProperties().containsKey(906100739L))
                {
                    currentfolder.getProperties().get_Item(906100739L).setLong(0L);
                }
                mergeFolder(currentfolder, folderType == 12
                        ? createFolderCopy(rootFolder, currentfolder) : createPredefinedFolder(currentfolder.getDisplayName(), folderType));
            }
        }
    }

    /**
     Splits the storage into several storage files.

     @param chunkSize The size of one part in bytes.
     @param path The directory where to store the parts.
     */
    public final void splitInto(long chunkSize, String path)
    {
        splitInto(chunkSize, StringHelper.isNullOrEmpty(this.store.getDisplayName()) ? XorStringDecoder.decode(new byte[]{}) : StringHelper.concat(new String[]{this.store.getDisplayName(), "_"}), path);
    }

    /**
     Splits the storage into several storage files, one for each query.

     @param criteria The queries that define criteria for messages to be added to each part.
     @param path The directory where to store the parts.
     */
    public final void splitInto(final IGenericList<MailQuery> criteria, final String path)
    {
        splitInto(criteria, StringHelper.isNullOrEmpty(this.store.getDisplayName()) ? XorStringDecoder.decode(new byte[]{}) : StringHelper.concat(new String[]{this.store.getDisplayName(), "_"}), path);
    }

    /**
     Splits the storage into several storage files.

     @throws ArgumentException chunkSize is not greater than 265KB.
     @throws ArgumentException {@code path} is <strong>null</strong> or empty.
     @throws InvalidOperationException chunkSize is too large for the current license state.
     @param chunkSize The size of one part in bytes.
     @param partFileNamePrefix The prefix to use for the names of the parts.
     @param path The directory where to store the parts.
     */
    public final void splitInto(long chunkSize, String partFileNamePrefix, String path)
    {
        // chunk size limit that applies depending on the license state
        int storeKind = pstFile.getProgressState();
        if (chunkSize > 100000000L && (storeKind == 1 || storeKind == 0 //
            && LicenseLoader.getLicenseStatus() == 0))
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));

        }

        if (chunkSize <= 271360L)
        {
            throw new ArgumentException(//
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (!StringHelper.endsWith(path, PathHelper.charToString(FileNameHelper.directorySeparator)))
        {
            path = StringHelper.append(path, FileNameHelper.directorySeparator);

        }
        SplitWriter writer = new SplitWriter(chunkSize, FileNameHelper.combine(path,
                StringHelper.isNullOrEmpty(partFileNamePrefix) ? StringHelper.EMPTY : partFileNamePrefix),
                this);

        writer.startNextPart();
        writer.setCurrentFolder(new PackedKey((Long) writer.getFolderMap().get_Item(Long.valueOf(getRootFolder().getFolderNodeId().getKey()))));

        SplitWriter[] wrappper =
                {
                     writer
                };

        //Copy message recursively
        copyMessages(getRootFolder(), wrappper, writer.getFolderMap());

        // Close and Save the pst
        wrappper[0].finish();

    }

    /**
     Splits the storage into several storage files, one for each query.

     @throws ArgumentException {@code path} is <strong>null</strong> or empty.
     @param criteria The queries that define criteria for messages to be added to each part.
     @param partFileNamePrefix The prefix to use for the names of the parts.
     @param path The directory where to store the parts.
     */
    public final void splitInto(final IGenericList<MailQuery> criteria, final String partFileNamePrefix, String path)
    {
        if (StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (!StringHelper.endsWith(path, PathHelper.charToString(FileNameHelper.directorySeparator)))
        {
            path = StringHelper.append(path, FileNameHelper.directorySeparator);

        }

        SplitWriter writer = new SplitWriter(-1L, FileNameHelper.combine(path,
                StringHelper.isNullOrEmpty(partFileNamePrefix) ? StringHelper.EMPTY : partFileNamePrefix),
                this);

        for (MailQuery mailQuery : criteria)
        {
            writer.startNextPart();
            writer.setCurrentFolder(new PackedKey((Long) writer.getFolderMap().get_Item(Long.valueOf(getRootFolder().getFolderNodeId().getKey()))));
            if (writer.isStopped())
            {
                return;
            }
                copyMessagesByQuery(getRootFolder(), writer, writer.getFolderMap(), mailQuery);
        }
    }

    /**
     Updates a message according to the specified set of properties.

     @throws ArgumentNullException <b>entryId</b> is null or empty.
     @throws ArgumentNullException <b>updatedProperties</b> is a null reference.
     @throws NotImplementedException if format of this document is ANSI.
     @throws InvalidOperationException if <b>canWrite</b> is <b>false</b>.
     @throws InvalidOperationException if the target item is not a message.
     @param entryId The target entryId.
     @param updatedProperties The properties collection with the set of properties to set.
     */
    public final void changeMessage(String entryId, MapiPropertyCollection updatedProperties)
    {
        if (pstFile.getStoreType() == 1)
        {
            throw new NotImplementedException(//
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (!canWrite())
        {
            throw new InvalidOperationException(XorStringDecoder.decode(new byte[]{}));
        }

        if (StringHelper.isNullOrEmpty(entryId))
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }

        if (updatedProperties == null)
        {
            throw new ArgumentNullException(//
                    XorStringDecoder.decode(new byte[]{}), //
                    XorStringDecoder.decode(new byte[]{}));
        }

        pstFile.saveProperties(updatedProperties);

        PackedKey folderKey = new PackedKey(MapiPropertyUtils.readChecksum(Base64Util.decode(entryId)));
        if (folderKey.getType() == 4)
        {
            pstFile.setFolderProperties(folderKey, updatedProperties);
            FolderInfo folder = getParentFolder(entryId);

            IGenericList<Long> items = new com.aspose.email.system.collections.generic.List<Long>();
            items.addItem(folderKey.getKey());
            pstFile.linkFolderProperties(folder.getFolderNodeId(), items, updatedProperties);

            boolean read = true;
            if (updatedProperties.containsKey(235339779L))
            {
                MapiProperty flags = updatedProperties.get_Item(235339779L);
                // value 0x01 means that read MessageFlags is set
                if (flags != null && flags.getData() != null && (flags.getLong() & 1L) != 1L)
                {
                    read = false;
                }

                folder.updateContentCounts(0, 1, read);
            }

            pstFile.commitChanges();

        }
        else
        {
            throw new InvalidOperationException(//
                    XorStringDecoder.decode(new byte[]{}));
        }
    }

    // Merging messages between two folders
    private void mergeFolder(FolderInfo source, FolderInfo target)
    {
        ItemMovedEventHandler handler = new ItemMovedEventHandler()
        {
            @Override
            public void invoke(Object sender, ItemMovedEventArgs e)
            {
                relayItemMoved(sender, e);

            }
        };
        target.ItemMoved.add(handler);
        target.mergeWith(source, true);
        target.ItemMoved.remove(handler);
    }

    private void relayItemMoved(Object sender, ItemMovedEventArgs e)
    {
        onItemMoved(e);
    }

    private void copyMessages(FolderInfo sourceFolder, SplitWriter[] writerWrapper,
                              Dictionary<Long, Long> skippedFolders)
    {
        int messageCount = 0;
        int unread = 0;
        FolderInfo current = null;

        Iterable<String> messageIds = sourceFolder.enumerateMessagesEntryId();
        for (String messageId : messageIds)
        {
            PersonalStorage store = writerWrapper[0].getStorage();

            if (current == null)
            {
                current = store.getFolderById(MapiPropertyUtils.wrapWithChecksum(writerWrapper[0].getCurrentFolder(),
                        store.getStore().getStoreKeyBytes()));
            }
            MapiPropertyCollection mp = store.pstFile.copyFolderFrom(pstFile, MapiPropertyUtils.readChecksum(Base64Util.decode(messageId)), current.getFolderNodeId());

            if (mp.get_Item(235339779L) != null)
            {
                if ((mp.get_Item(235339779L).getInt32() & 1L) != 1L)
                {
                    unread++;
                }
            }

            byte[] entryId = MapiPropertyUtils.wrapWithChecksum(new PackedKey(mp.get_Item(1743912963L).getInt32()), store.getStore().getStoreKeyBytes());

            String entryIdString = entryId == null ? StringHelper.EMPTY : Base64Util.encode(entryId);
            this.onItemMoved(new ItemMovedEventArgs(entryIdString, mp, current));
            messageCount++;

            // the current part is full: store it and start the next one
            if (store.pstFile.getStoreOffset() >= writerWrapper[0].getChunkSize())
            {
                current.updateContentCounts(messageCount, unread, false);
                // ensure we have latest changes stored
                store.pstFile.commitChanges();
                if (writerWrapper[0].isStopped())
                {
                    return;
                }
                writerWrapper[0].startNextPart();

                current = null;
                messageCount = 0;
                unread = 0;
            }
        }

        // store the messages written to a part that is not full yet
        if (current != null)
        {
            current.updateContentCounts(messageCount, unread, false);
            PersonalStorage store = writerWrapper[0].getStorage();
            // ensure we have latest changes stored
            store.pstFile.commitChanges();
        }

        // process with sub-folders
        if (sourceFolder.hasSubFolders())
        {
            copySubfolders(sourceFolder, writerWrapper, skippedFolders);
        }
    }

    private void copyMessagesByQuery(FolderInfo sourceFolder, SplitWriter writer, Dictionary<Long, Long> skippedFolders, MailQuery query)
    {
        int messageCount = 0;
        int unread = 0;
        FolderInfo current = null;

        PersonalStorage store = writer.getStorage();
        current = store.getFolderById(MapiPropertyUtils.wrapWithChecksum(writer.getCurrentFolder(), store.getStore().getStoreKeyBytes()));

        IGenericEnumerable<MessageInfo> messages = sourceFolder.enumerateMessages(query);
        for (MessageInfo messageInfo : messages)
        {
            store = writer.getStorage();

            MapiPropertyCollection mp = store.pstFile.copyFolderFrom(pstFile, messageInfo.getNodeId().getKey(), current.getFolderNodeId());

            if ((mp.get_Item(235339779L).getInt32() & 1L) != 1L)
            {
                unread++;
            }

            byte[] entryId = MapiPropertyUtils.wrapWithChecksum(new PackedKey(mp.get_Item(1743912963L).getInt32()), store.getStore().getStoreKeyBytes());

            String entryIdString = entryId == null ? StringHelper.EMPTY : Base64Util.encode(entryId);
            this.onItemMoved(new ItemMovedEventArgs(entryIdString, mp, current));
            messageCount++;


        }
        current.updateContentCounts(messageCount, unread, false);
        store = writer.getStorage();
        // ensure we have latest changes stored
        store.pstFile.commitChanges();

        // process with sub-folders
        if (sourceFolder.hasSubFolders())
        {
            copySubfoldersByQuery(sourceFolder, writer, skippedFolders, query);
        }
    }


    private void copySubfolders(FolderInfo sourceFolder, SplitWriter[] writerWrapper,
                                Dictionary<Long, Long> skippedFolders)
    {
        Iterable<FolderInfo> subfolders = sourceFolder.getSubFolders();
        for (FolderInfo subfolder : subfolders)
        {
            try
            {
                    writerWrapper[0].setCurrentFolder(new PackedKey(skippedFolders.get_Item(Long.valueOf(subfolder.getFolderNodeId().getKey())).longValue()));
            }
            catch (KeyNotFoundException e)
            {
                // In case of problem to access subfolder
                System.out.println(subfolder.getDisplayName());
            }
            copyMessages(subfolder, writerWrapper, skippedFolders);
        }
    }

    private void copySubfoldersByQuery(FolderInfo sourceFolder, SplitWriter writer, Dictionary<Long, Long> skippedFolders, MailQuery query)
    {
        Iterable<FolderInfo> subfolders = sourceFolder.getSubFolders();
        for (FolderInfo subfolder : subfolders)
        {
            writer.setCurrentFolder(new PackedKey(skippedFolders.get_Item(Long.valueOf(subfolder.getFolderNodeId().getKey())).longValue()));

            copyMessagesByQuery(subfolder, writer, skippedFolders, query);
        }
    }


    // Makes a copy of the folder structure of this storage in memory
    final PersonalStorage cloneToMemory(Dictionary<Long, Long> folderIds)
    {
        // first create memory version of PST
        MemoryStream memStream = new MemoryStream();
        try
        {
            PersonalStorage memPst = createFromStream(memStream, 0);

            Dictionary<Integer, Long> sentItemsFolders = buildPredefinedFolderMap();


            for (FolderInfo folder : getRootFolder().enumerateFolders(1))
            {
                int folderType = findStandardFolderType(sentItemsFolders, folder.getFolderNodeId());
                FolderInfo destination = null;
                if (folderType != 1)
                {
                    if (folder.getProperties().containsKey(906100739L))
                    {
                        folder.getProperties().get_Item(906100739L).setDataCopy(BitConverter.getBytesInt64(0L));
                    }
                    if (folder.getProperties().containsKey(906166275L))
                    {
                        folder.getProperties().get_Item(906166275L).setDataCopy(BitConverter.getBytesInt64(0L));
                    }

                    if (this.pstFile.getStoreType() == 1)
                    {
                        MapiPropertyUtils.ensureCodePage(folder.getProperties());
                    }

                    if (folderType == 12)
                    {
                        destination = memPst.createFolderCopy(memPst.rootFolder, folder);
                    }
                    else
                    {
                        destination = memPst.createPredefinedFolder(folder.getDisplayName(), folderType);
                    }
                    if (folderIds != null)
                    {
                        folderIds.addItem(folder.getFolderNodeId().getKey(), destination.getFolderNodeId().getKey());
                    }
                }
                else
                {
                    destination = memPst.getPredefinedFolder(1);
                }

                if (folder.hasSubFolders())
                {
                    memPst.copyFolderTree(destination, folder, folderIds);
                }
            }
            return memPst;
        }

        finally
        {
            if (memStream != null)
            {
                memStream.dispose();
            }
        }
    }

    final PersonalStorage exportToFile(String fileName, Dictionary<Long, Long> folderIds)
    {
        onStorageProcessing(new StorageProcessingEventArgs(fileName));
        PersonalStorage memPst = create(fileName, 0);
        Dictionary<Integer, Long> sentItemsFolders = buildPredefinedFolderMap();

        for (FolderInfo folder : getRootFolder().enumerateFolders(1))
        {
            int folderType = findStandardFolderType(sentItemsFolders, folder.getFolderNodeId());
            FolderInfo destination = null;
            if (folderType != 1)
            {
                if (folder.getProperties().containsKey(906100739L))
                {
                    folder.getProperties().get_Item(906100739L).setDataCopy(BitConverter.getBytesInt64(0L));
                }
                if (folder.getProperties().containsKey(906166275L))
                {
                    folder.getProperties().get_Item(906166275L).setDataCopy(BitConverter.getBytesInt64(0L));
                }

                if (this.pstFile.getStoreType() == 1)
                {
                    MapiPropertyUtils.ensureCodePage(folder.getProperties());
                }

                if (folderType == 12)
                {
                    destination = memPst.createFolderCopy(memPst.rootFolder, folder);
                }
                else
                {
                    destination = memPst.createPredefinedFolder(folder.getDisplayName(), folderType);
                }
                if (folderIds != null)
                {
                    folderIds.addItem(folder.getFolderNodeId().getKey(), destination.getFolderNodeId().getKey());
                }
            }
            else
            {
                destination = memPst.getPredefinedFolder(1);
            }

            if (folder.hasSubFolders())
            {
                memPst.copyFolderTree(destination, folder, folderIds);
            }
        }
        return memPst;
    }

    private void onItemMoved(ItemMovedEventArgs args)
    {
        if (this.itemMovedHandler != null)
        {
            this.itemMovedHandler.invoke(this, args);
        }
    }

    private int findStandardFolderType(Dictionary<Integer, Long> specialFolderKeys, PackedKey nodeId)
    {
        for (int folderType : specialFolderKeys.getKeys())
        {
            if (nodeId.getKey() == specialFolderKeys.get_Item(folderType))
            {
                // kinds 10 and 11 are handled like unknown folders
                return folderType != 11 && folderType != 10
                        ? folderType : 12;
            }
        }
        return 12;
    }

    private void copyFolderTree(FolderInfo parentFolder, FolderInfo folder, Dictionary<Long, Long> folderIds)
    {
        for (FolderInfo subfolder : folder.enumerateFolders(1))
        {
            // reset the child folder count to 0
            if (subfolder.getProperties().containsKey(906100739L))
            {
                subfolder.getProperties().get_Item(906100739L).setDataCopy(BitConverter.getBytesInt64(0L));
            }

            if (!subfolder.isWritable())
            {
                MapiPropertyUtils.ensureCodePage(subfolder.getProperties());
            }

            FolderInfo newFolder = createFolderCopy(parentFolder, subfolder);
            if (folderIds != null)
            {
                folderIds.addItem(subfolder.getFolderNodeId().getKey(), newFolder.getFolderNodeId().getKey());
            }

            if (subfolder.hasSubFolders())
            {
                copyFolderTree(newFolder, subfolder, folderIds);
            }
        }
    }

    private Dictionary<Integer, Long> buildPredefinedFolderMap()
    {
        Dictionary<Integer, Long> predefinedFolderMap = new Dictionary<Integer, Long>();
        Iterator specialFolderTypes = com.aspose.email.system.Enum.getValues(com.aspose.email.internal.hg.TypeHelper.getType(StandardIpmFolder.class))
                .iterator();

        while (specialFolderTypes.hasNext())
        {
            long specialType = (Long) specialFolderTypes.next();
            FolderInfo specialFolder = getPredefinedFolder((int) specialType);
            if (specialFolder != null)
            {
                predefinedFolderMap.addItem((int) specialType, specialFolder.getFolderNodeId().getKey());
            }
        }
        return predefinedFolderMap;
    }

    final void onStorageProcessed(StorageProcessedEventArgs args)
    {
        if (this.storageProcessedHandler != null)
        {
            this.storageProcessedHandler.invoke(this, args);
        }
    }

    private void onStorageProcessing(StorageProcessingEventArgs args)
    {
        if (this.storageProcessingHandler != null)
        {
            this.storageProcessingHandler.invoke(this, args);
        }
    }

    // This method creates a copy of the existing folder
    private FolderInfo createFolderCopy(final FolderInfo parent, FolderInfo source)
    {
        PackedKey fKey = pstFile.addFolder(parent.getFolderNodeId(), source.getProperties());
        return new FolderInfo(fKey, pstFile);
    }

    // Creates the nested folder structure below a predefined folder; missing subfolders are created
    private FolderInfo ensurePredefinedFolderPath(String definition, int rootDefinition)
    {
        String[] nested = StringHelper.split(definition, new char[] {}, (short) 1);

        // check for existance of requested root folder
        FolderInfo currentFolder = getPredefinedFolder(rootDefinition);

        if (currentFolder != null)
        {
            if (!StringHelper.areEqual(currentFolder.getDisplayName(), nested[0]))
            {
                currentFolder.changeDisplayName(nested[0]);

            }
        }
        else
        {
            currentFolder = createPredefinedFolder(nested[0], rootDefinition);
        }

        for (int i = 1; i < nested.length; i++)
        {
            FolderInfo folder = currentFolder.getSubFolder(nested[i]);
            if (folder == null)
            {
                folder = currentFolder.addSubFolder(nested[i]);
            }
            currentFolder = folder;
        }
        return currentFolder;
    }

    private void collectMessages(FolderInfo folder, IGenericList<MapiMessage> msgs)
    {
        for (MessageInfo msgInfo : folder.getContents(2))
        {
            if (StringHelper.areEqual(msgInfo.getMessageClass(), //
                    XorStringDecoder.decode(new byte[]{})))
            {
                msgs.addItem(extractMessage(msgInfo));
            }
        }
        for (FolderInfo subFolder : folder.enumerateFolders())
        {
            collectMessages(subFolder, msgs);
        }
    }

    // This method creates a stream of categories
    private Stream buildCategoriesStream()
    {
        com.aspose.email.system.collections.generic.List<MapiMessage> metaMessages = new com.aspose.email.system.collections.generic.List<MapiMessage>();
        collectMessages(getRootFolder(), metaMessages);
        return metaMessages.size() != 0 ? new MemoryStream(metaMessages.get_Item(0).getProperties().get_Item(//
                KnownPropertyList.ROAMING_XML_STREAM).getData()) : null;
    }

    @Override
    public final void dispose()
    {
        dispose(true);
        DisposeHelper.suppressFinalize(this);
    }

    @Override
    public void close()  {
        dispose();
    }

    protected void dispose(boolean disposing)
    {
        if (disposing)
        {
            // if pst file is not disposed
            if (pstFile != null)
            {
                pstFile.dispose();
            }
        }

        pstFile = null;
        rootFolder = null;
        store = null;
    }
}
