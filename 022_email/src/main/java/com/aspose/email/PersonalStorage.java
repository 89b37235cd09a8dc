package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.xml.XmlParserReader;
import com.aspose.email.internal.b.Base64;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.core.ObjectDisposer;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.streams.InputToMemoryStream;
import com.aspose.email.internal.kx.SaveAction;
import com.aspose.email.internal.kx.SaveRunner;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.internal.n.BlockMemoryStream;
import com.aspose.email.internal.io.FileStreamFactory;
import com.aspose.email.internal.io.PathUtil;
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

/// The Outlook PST file.
/// 
public class PersonalStorage implements IDisposable, Closeable {
    private MessageStore store;
    private FolderInfo rootFolder;
    private TraversalExceptionsCallback exceptionsCallback;
    
    StorageEngine engine;
    
    ItemMovedEventHandler itemMovedHandler;
    
    StorageProcessedEventHandler storageProcessedHandler;
    
    StorageProcessingEventHandler storageProcessingHandler;
    
    private PersonalStorage(StorageEngine doer) {
        engine = doer;
        store = new MessageStore(doer);
        engine.setStoreKey(store.getBinaryPropertyOne());
        // 290 is the node id of the root folder
        long value =    store.getBinaryPropertyTwo() == null ? 290L : MapiUtils.readChecksum(store.getBinaryPropertyTwo());
        rootFolder = new FolderInfo(new BlockParent(value), engine);
    }
    
    /// 
    /// Initializes a new instance of the PersonalStorage class. 
    /// 
    /// <param name="callback">The traversal exceptions callback.</param>
    public PersonalStorage(TraversalExceptionsCallback callback) {
        this.exceptionsCallback = callback;
    }
    
    /// 
    /// This event occurs when an item is moved during extraction
    /// of messages from a PST with or without a filter. 
    /// 
    public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>()
    {
        {
            PersonalStorage.this.itemMovedHandler = new ItemMovedEventDispatcher(this);
        }
    };
    
    /// 
    /// Event handler for events when the storage processing is finished. 
    /// 
    public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>()
    {
        {
            PersonalStorage.this.storageProcessedHandler = new StorageProcessedEventDispatcher(this);
        }
    };
    
    /// 
    /// Event handler for events when the storage processing starts. 
    /// 
    public final Event<StorageProcessingEventHandler> StorageProcessing = new Event<StorageProcessingEventHandler>()
    {
        {
            PersonalStorage.this.storageProcessingHandler = new StorageProcessingEventDispatcher(this);
        }
    };
    
    /// 
    /// Gets a reference to the root folder.
    /// 
    public final FolderInfo getRootFolder() {
        return rootFolder;
    }
    
    /// 
    /// Gets the store associated with this storage.
    /// 
    public final MessageStore getStore() {
        return store;
    }
    
    /// 
    /// Gets the data format.
    /// 
    public final int getFormat() {
        return engine.getFormatType();
    }
    
    /// 
    /// Gets a value indicating whether this storage is writable.
    /// 
    public final boolean canWrite() {
        return engine.isCreated();
    }
    
    /// 
    /// This property checks if File format stored is 
    /// unicode format
    /// 
    public final boolean isUnicode() {
        return (engine.getStoreVariant() == 0);
    }

    /// 
    /// Opens a personal folder file and returns it as PersonalStorage.
    /// 
    /// <param name="fileName">The folder name.</param>
    /// <returns>The folder from the file.</returns>
    public static PersonalStorage fromFile(String fileName) {
        return fromFile(fileName, true);
    }
    
    /// 
    /// Opens a personal folder file and returns it as PersonalStorage.
    /// 
    /// <param name="fileName">The folder name.</param>
    /// <param name="canWrite">True - if access need be writable.</param>
    /// <returns>The folder from the file.</returns>
    public static PersonalStorage fromFile(String fileName, boolean canWrite) {
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        FileStream stream = null;

        try {
            if (canWrite) {
                stream = new FileStream(fileName, 3, 3);
            } else {
                stream = new FileStream(fileName, 3, 1);
            }
                
            return openStream(stream, canWrite);
        }
        catch (RuntimeException e) {
            if (stream != null) {
                stream.dispose();
            }
            
            throw e;
        }
    }
    
    /// 
    /// Opens a personal folder file and returns it as PersonalStorage with specified options.
    /// 
    /// <param name="fileName">The folder name.</param>
    /// <param name="options">The personal storage options.</param>
    /// <returns>The folder from the file.</returns>
    public static PersonalStorage fromFile(String fileName, PersonalStorageLoadOptions options) {
        if (options.getLeaveStreamOpen()) {
            throw new ArgumentException(zbny.a(new byte[]{}));
        }
        
        PersonalStorage storage = fromFile(fileName, options.getWritable());
        
        // Write passed options to the file storage
        storage.notifyEngine(options.getOptions());
        return storage;
    }
    
    /// 
    /// Opens a personal folder from the stream and returns it as PersonalStorage.
    /// 
    /// <param name="stream">The stream containing the folder data.</param>
    /// <param name="canWrite">True - if access need be writable.</param>
    /// <returns>The folder from the stream.</returns>
    public static PersonalStorage fromStream(InputStream stream, boolean canWrite) {
        // Handle Java input using internal Stream API
        
        if (canWrite) {
            // For writable access, wrap Java InputStream into memory stream
            return openStream(InputToMemoryStream.wrap(stream), true);
        } else {
            // Convert Java InputStream to Stream on the fly (for read-only access)
            return openStream(Stream.fromJava(stream), false);
        }
    }
    
    /// 
    /// Opens a personal folder from the stream and returns it as PersonalStorage.
    /// 
    /// <param name="stream">The stream containing the folder data.</param>
    /// <param name="canWrite">True - if access need be writable.</param>
    /// <returns>The folder from the stream.</returns>
    public static PersonalStorage fromStream(Stream stream, boolean canWrite) {
        return openStream(stream, canWrite);
    }
    
    static PersonalStorage openStream(Stream stream, boolean canWrite) {
        PersonalStorageLoadOptions options = new PersonalStorageLoadOptions();
        options.setWritable(canWrite);
        return openWithOptions(stream, options);
    }
    
    /// 
    /// Loads a PersonalStorage object from the specified file.
    /// 
    /// <param name="fileName">Location of the file.</param>
    /// <returns>True on success otherwise false.</returns>
    public final boolean load(String fileName) {
        if (StringUtil.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        FileStream stream = null;
        
        try {
            stream = new FileStream(fileName, 3, 1);
            return loadFromStream(stream);
        }
        catch (RuntimeException e) {
            if (stream != null) {
                stream.dispose();
            }

            throw e;
        }
    }
    
    /// 
    /// Loads a PersonalStorage object from the specified Java InputStream.
    /// 
    /// <param name="inputStream">The stream containing PST file.</param>
    /// <returns>True on success otherwise false.</returns>
    public final boolean load(InputStream inputStream) {
        // Handle Java input using internal Stream API
        return loadFromStream(InputToMemoryStream.wrap(inputStream));
    }
    
    /// 
    /// Loads a PersonalStorage object.
    /// 
    /// <param name="inStream">Stream to read data from.</param>
    /// <returns>True on success otherwise false.</returns>
    public final boolean load(Stream inStream) {
        return loadFromStream(inStream);
    }
    
    boolean loadFromStream(Stream inputStream) {
        if (inputStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (MeteredConfig.isLicensed()) {
            Metered.reportRequest();
        }
        
        engine = new StorageEngine(inputStream, false, false, exceptionsCallback);
        TraversalAsposeException ex = engine.getTraversalMonitor()
            .validate(0, 3);
        if (ex != null) {
            engine.getTraversalMonitor().report(ex, null);
        }
        
        if (engine.getTraversalMonitor().isAborted()) {
            engine.getTraversalMonitor().setCurrentNode((BlockParent) null);

            return false;
        }
        
        int currentPhase = 3;
        
        try {
            store = new MessageStore(engine);
            engine.setStoreKey(store.getBinaryPropertyOne());
            engine.getTraversalMonitor().registerStore(store.getBinaryPropertyOne());
            long value =      store.getBinaryPropertyTwo() == null ? 290L : MapiUtils.readChecksum(store.getBinaryPropertyTwo());
            currentPhase = 4;
            rootFolder = new FolderInfo(new BlockParent(value), engine, false);
        } catch (RuntimeException storeParseError) {
            TraversalFailureKind failure = new TraversalFailureKind(
                0,
                2,
                currentPhase);
            TraversalAsposeException exception = new TraversalAsposeException(zbny.a(new byte[]{}), failure, storeParseError);
            engine.getTraversalMonitor().report(exception, null);
            return false;
        }
        
        return true;
    }
    
    /// 
    /// Opens a personal folder from the stream and returns it as PersonalStorage.
    /// 
    /// <param name="inputStream">The stream containing the folder data.</param>
    /// <param name="options">Optional parameters</param>
    /// <returns>The folder from the input stream.</returns>
    public static PersonalStorage fromStream(InputStream inputStream, PersonalStorageLoadOptions options) {
        if (options.getWritable()) {
            // Handle Java input using internal Stream API
            return openWithOptions(InputToMemoryStream.wrap(inputStream), options);
        } else {
            // Convert Java InputStream to Stream on the fly
            return openWithOptions(Stream.fromJava(inputStream), options);
        }
    }
    
    /// 
    /// Opens a personal folder from the stream and returns it as PersonalStorage.
    /// 
    /// <param name="stream">The stream containing the folder data.</param>
    /// <param name="options">Optional parameters</param>
    /// <returns>The folder from the stream.</returns>
    public static PersonalStorage fromStream(Stream stream, PersonalStorageLoadOptions options) {
        return openWithOptions(stream, options);
    }
    
    static PersonalStorage openWithOptions(Stream stream, PersonalStorageLoadOptions options) {
        if (stream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (MeteredConfig.isLicensed()) {
            Metered.reportRequest();
        }
        
        PersonalStorage storage = new PersonalStorage(new StorageEngine(stream, options.getWritable(), options.getLeaveStreamOpen(), null));
        
        // Write passed options to storage
        storage.notifyEngine(options.getOptions());
        return storage;
    }
    
    private void notifyEngine(Object options) {
        engine.writeObject(options);
    }
    
    /// 
    /// Gets a current licensing state
    /// 
    final int getState() {
        return engine.getLimitState();
    }
    
    /// 
    /// Opens a personal folder from the stream and returns it as PersonalStorage.
    /// 
    /// <param name="stream">The stream containing the folder data.</param>
    /// <returns>The folder from the stream.</returns>
    public static PersonalStorage fromStream(InputStream stream) {
        // Handle Java input using internal Stream API
        return openWritable(InputToMemoryStream.wrap(stream));
    }
    
    /// 
    /// Opens a personal folder from the stream and returns it as PersonalStorage.
    /// 
    /// <param name="stream">The stream containing the folder data.</param>
    /// <returns>The folder from the stream.</returns>
    public static PersonalStorage fromStream(Stream stream) {
        return openWritable(stream);
    }
    
    static PersonalStorage openWritable(Stream stream) {
        return openStream(stream, true);
    }
    
    /// 
    /// Creates a new PST file with the specified format.
    /// 
    /// <param name="filePath">Path to the resulting file.</param>
    /// <param name="fileStorageFormat">The file format.</param>
    /// <returns>New storage object instance.</returns>
    public static PersonalStorage create(String filePath, int fileStorageFormat) {
        if (fileStorageFormat == 1) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }
        
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        FileStream fStream = new FileStream(filePath, 1, 3);

        try {
            PersonalStorage storage = create(fStream, fileStorageFormat);
            return storage;
        }
        catch (RuntimeException e) {
            if (FileStreamFactory.exists(filePath)) {
                FileStreamFactory.delete(filePath);
            }
        
            throw e;
        }
    }
    
    /// 
    /// Creates a new PST file in the stream and returns it as PersonalStorage
    /// 
    /// <param name="stream">Stream to write PST to.</param>
    /// <param name="fileStorageFormat">The file format.</param>
    /// <returns>New storage object instance.</returns>
    public static PersonalStorage create(Stream stream, int fileStorageFormat) {
        return createInternal(stream, fileStorageFormat, false);
    }
    
    /// 
    /// Creates a new PST file in the stream and returns it as PersonalStorage
    /// 
    /// <param name="stream">Stream to write PST to.</param>
    /// <param name="fileStorageFormat">The file format.</param>
    /// <param name="leaveStreamOpen">Leaves the stream open after the PersonalStorage is disposed.</param>
    /// <returns>New storage object instance.</returns>
    public static PersonalStorage create(Stream stream, int fileStorageFormat, boolean leaveStreamOpen) {
        return createInternal(stream, fileStorageFormat, leaveStreamOpen);
    }
    
    static PersonalStorage createWithFormat(Stream stream, int fileStorageFormat) {
        return createInternal(stream, fileStorageFormat, false);
    }
    
    static PersonalStorage createInternal(Stream stream, int fileStorageFormat, boolean leaveStreamOpen) {
        if (fileStorageFormat == 1) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }
        
        if (stream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        try {
            PersonalStorage storage = new PersonalStorage(new StorageEngine(stream, fileStorageFormat, leaveStreamOpen));
            
            if (MeteredConfig.isLicensed()) {
                Metered.reportRequest();
            }
            
            return storage;
        }
        catch (RuntimeException e){
            if (!leaveStreamOpen) {
                stream.close();
            }
            
            throw e;
        }
    }
    
    /// 
    /// Creates a new PST file on the OutputStream and returns it as PersonalStorage
    /// 
    /// <param name="stream">Stream to write PST to.</param>
    /// <param name="fileStorageFormat">The file format.</param>
    /// <returns>New storage object instance.</returns>
    public static PersonalStorage create(OutputStream stream, int fileStorageFormat) {
        PersonalStorage storage = PersonalStorage.create(new MemoryStream(), fileStorageFormat);
        storage.engine.reader.getTarget().output = stream;
        return storage;
    }
    
    /// 
    /// Creates a new PST file on a seekable byte channel and returns it as a PersonalStorage
    /// 
    /// <param name="channel">SeekableByteChannel to write PST to.</param>
    /// <param name="fileStorageFormat">The file format.</param>
    /// <returns>New storage object instance.</returns>
    public static PersonalStorage create(SeekableByteChannel channel, int fileStorageFormat) {
        ChannelStream stream = new ChannelStream(channel);
        return create(stream, fileStorageFormat);
    }
    
    /// 
    /// Creates a new PST file on the OutputStream and returns it as PersonalStorage
    /// 
    /// <param name="stream">The OutputStream to write PST to.</param>
    /// <param name="fileStorageFormat">The file format.</param>
    /// <param name="leaveStreamOpen">Leaves the stream open after the PersonalStorage is disposed.</param>
    /// <returns>New storage object instance.</returns>
    public static PersonalStorage create(OutputStream stream, int fileStorageFormat, boolean leaveStreamOpen) {
        PersonalStorage storage =  PersonalStorage.create(new MemoryStream(), fileStorageFormat, leaveStreamOpen);
        storage.engine.reader.getTarget().output = stream;
        return storage;
    }
    
    /// 
    /// Creates the PST file on OutputStream and returns it as <see cref="PersonalStorage"/>.
    /// 
    /// <param name="stream">The OutputStream to write PST to.</param>
    /// <param name="blockSize">The block size of the intermediate stream.</param>
    /// <param name="fileStorageFormat">The file format.</param>
    /// <returns>New storage object instance.</returns>
    public static PersonalStorage create(OutputStream stream, int blockSize, int fileStorageFormat) {
        PersonalStorage storage =  PersonalStorage.create(new BlockMemoryStream(blockSize), fileStorageFormat);
        storage.engine.reader.getTarget().output = stream;
        return storage;
    }
    
    /// 
    /// Saves PST to the file.
    /// 
    /// <param name="fileName">Name of the PST.</param>
    /// <param name="saveFormat">The file format.</param>
    public final void saveAs(String fileName, int saveFormat) {
        FileStream stream = FileStreamFactory.open(fileName, 2);

        try {
            this.saveAsFromStream(stream, saveFormat);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
    
    /// 
    /// Saves PST to the OutputStream requested.
    /// 
    /// <param name="stream">The OutputStream to save the mail to.</param>
    /// <param name="saveFormat">The file format.</param>
    public final void saveAs(OutputStream stream, int saveFormat) {
        ArgumentGuard.requireNonNull(stream, zbny.a(new byte[]{}));
        BlockMemoryStream tmpStream = new BlockMemoryStream(102400);
        engine.readFromStream(tmpStream);
        tmpStream.seek(0L, 0);
        PersonalStorage tempInstance = openStream(tmpStream, true);

        try {
            // Set a new stream
            tempInstance.engine.reader.getTarget().output = stream;
            tempInstance.convertTo(saveFormat);
        } finally {
            if (tempInstance != null) {
                tempInstance.dispose();
            }
        }
    }
    
    void saveAsFromStream(Stream targetStream, int saveFormat) {
        ArgumentGuard.requireNonNull(targetStream, zbny.a(new byte[]{}));
        engine.readFromStream(targetStream);
        targetStream.seek(0L, 0);
        PersonalStorage tempInstance = openStream(targetStream, true);
        
        try {
            tempInstance.convertTo(saveFormat);
        } finally {
            if (tempInstance != null) {
                tempInstance.dispose();
            }
        }
    }

    public final void convertTo(int format) {
        if (!isUnicode()) {
            throw new NotImplementedException();
        }

        if (getFormat() == 0 && format == 1) {
            throw new NotImplementedException();
        }

        if (getFormat() == 1 && format == 0) {
            byte[] subtreeId = getSubtreeFolderEntryId();
            byte[] inId = null;
            byte[] outId = null;
            FolderInfo id = getPredefinedFolder(1);

            if (id != null) {
                inId = id.getEntryId();
            }

            FolderInfo od = getPredefinedFolder(2);

            if (od != null) {
                outId = od.getEntryId();
            }

            if (subtreeId == null) {
                return;
            }

            if (inId == null) {
                return;
            }

            MapiPropertyCollection props = new MapiPropertyCollection();

            // 805371935 is the store display name tag
            if (store.getDisplayName().length() == 0) {
                store.getProperties()
                        .add(
                                805371935L,
                                new MapiProperty(805371935L,
                                        TextEncoding.getUnicode().getBytes(zbny.a(new byte[]{}))));
            } else {
                store.getProperties().get_Item(805371935L)
                        .updateData(TextEncoding.getUnicode().getBytes(zbny.a(new byte[]{})));
            }

            props.add(805371935L,
                    store.getProperties().get_Item(805371935L));
            store.getProperties().add(903872770L, new MapiProperty(903872770L, subtreeId));
            props.add(903872770L, store.getProperties().get_Item(903872770L));
            store.getProperties().add(904069378L, new MapiProperty(904069378L, inId));
            props.add(904069378L, store.getProperties().get_Item(904069378L));
            store.getProperties().add(904003842L, new MapiProperty(904003842L, outId));
            props.add(904003842L, store.getProperties().get_Item(904003842L));

            if (store.getProperties().containsKey(1744764931L) && store.getProperties().get_Item(1744764931L).getLong() != 0L) {
                store.getProperties().get_Item(1744764931L).updateData(new byte[8]);
            }

            props.add(1744764931L, store.getProperties().get_Item(1744764931L));
            engine.saveRootProperties(props);
        }
    }

    private byte[] getSubtreeFolderEntryId() {
        FolderInfo parentFolder = getFolderById(MapiUtils.buildHeader(new BlockParent(8354L), store.getBinaryPropertyOne()));
        if (parentFolder == null) {
            return null;
        }

        FolderInfo subFolder = parentFolder.getSubFolder(zbny.a(new byte[]{}));
        if (subFolder != null) {
            return subFolder.getEntryId();
        }

        return null;
    }
    
    /// 
    /// Returns MAPI property of requested tag
    /// 
    /// <param name="entryId">Entry identifier</param>
    /// <param name="tag">Property tag</param>
    /// <returns>Instance of MapiProperty object</returns>
    public final MapiProperty extractProperty(byte[] entryId, long tag) {
        if (entryId == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        // Convert entryIds in the same format as it is in PST file
        long id = MapiUtils.readChecksum(entryId);
        return engine.getProperty(id, tag);
    }
    
    /// 
    /// Extracts message from the PST
    /// 
    /// <param name="item">Storage item descriptor obtained from enumerateMessages</param>
    /// <returns>Instance of a MapiMessage object</returns>
    public final MapiMessage extractMessage(MessageInfo item) {
        ArgumentGuard.requireNonNull(item, zbny.a(new byte[]{}));
        if (item.getMsgNodeId() == null) {
            throw new AsposeArgumentException(zbny.a(new byte[]{}));
        }
        MapiMessage message = engine.loadMessage(item.getMsgNodeId().getRaw());
        if (MeteredConfig.isLicensed()) {
            Metered.reportRequest();
        }
        return message;
    }
    
    /// 
    /// Extracts message by it's Entry ID
    /// 
    /// <param name="entryId">Message entry identifier</param>
    /// <returns>Instance of a MapiMessage object</returns>
    public final MapiMessage extractMessage(byte[] entryId) {
        // Provide engine with the message tag
        MapiMessage message = engine.loadMessage(MapiUtils.readChecksum(entryId));
        if (MeteredConfig.isLicensed()) {
            Metered.reportRequest();
        }
        return message;
    }
    
    /// 
    /// Extracts message by it's entry identifier
    /// 
    /// <param name="entryId">Message Entry ID</param>
    /// <returns>Instance of a MapiMessage object</returns>
    public final MapiMessage extractMessage(String entryId) {
        return extractMessage(Base64.decode(entryId));
    }

    /// 
    /// Removes item from a PST by it's entry identifier
    /// 
    /// <param name="entryId">Message or folder Entry ID in string representation</param>
    public final void deleteItem(String entryId) {
        if (entryId == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        if (engine.getStoreVariant() == 1) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }

        // Check if user attempts to delete root folder
        if (MapiUtils.readChecksumOfString(entryId) == rootFolder.getFolderNodeId().getRaw()) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }
        
        FolderInfo parent = getParentFolder(entryId);
        parent.deleteChildItem(Base64.decode(entryId));
    }
    
    /// 
    /// Saves a single message to an output stream.
    /// 
    /// <param name="entryId">The message entry identifier.</param>
    /// <param name="targetStream">The target stream.</param>
    public final void saveMessageToStream(String entryId, OutputStream targetStream) {
        SaveRunner.run(new SaveAction(targetStream) {
                @Override
                public void execute(Stream outputStream) {
                    PersonalStorage.this.exportMessage(entryId, outputStream);
                }
            }
        );
    }
    
    void exportMessage(String entryIdString, Stream targetStream) {
        if (StringUtil.isNullOrEmpty(entryIdString)) {
            throw new ArgumentException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        if (targetStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        long id = MapiUtils.readChecksumOfString(entryIdString);
        engine.writeMessage(id, targetStream);
    }
    
    /// 
    /// Enumerates all messages in a specified folder.
    /// 
    /// <param name="folderEntryId">EntryId of the folder to enumerate messages in.</param>
    /// <returns>Collection of message items contained in the folder.</returns>
    public final IGenericEnumerable<MessageInfo> enumerateMessages(String folderEntryId) {
        long id = MapiUtils.readChecksumOfString(folderEntryId);
        return engine.enumerateMessages(new BlockParent(id));
    }
    
    /// 
    /// Enumerates all messages in a specified folder ranged by startIndex and count 
    /// 
    /// <param name="folderEntryId">EntryId of the folder to enumerate messages in.</param>
    /// <param name="startIndex">The zero-based index to start reading messages at.</param>
    /// <param name="count">The maximum number of messages to read.</param>
    /// <returns>Collection of message items contained in the folder.</returns>
    public final IGenericEnumerable<MessageInfo> enumerateMessages(String folderEntryId, int startIndex, int count) {
        long id = MapiUtils.readChecksumOfString(folderEntryId);
        return engine.enumerateMessagesRange(new BlockParent(id), startIndex, count, null, 1);
    }
    
    /// 
    /// Tries to save a message stored in the PST into the target stream.
    /// 
    /// <param name="entryId">Entry id of the message.</param>
    /// <param name="targetStream">The target stream.</param>
    /// <returns>The result of the save.</returns>
    public final SaveResult tryToSaveMessage(String entryId, OutputStream targetStream) {
        SaveResult[] result = { null };
        SaveRunner.run(new SaveAction(targetStream) {
                @Override
                public void execute(Stream outputStream) {
                    result[0] = PersonalStorage.this.exportMessageResult(entryId, outputStream);
                }
            }
        );
        return result[0];
    }
    
    SaveResult exportMessageResult(String entryIdString, Stream targetStream) {
        if (StringUtil.isNullOrEmpty(entryIdString)) {
            throw new ArgumentException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        if (targetStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        long id = MapiUtils.readChecksumOfString(entryIdString);
        if ((id & 0xFFFFFFFFL) == 0) {
            throw new ArgumentException(zbny.a(new byte[]{}), zbny.a(new byte[]{}));
        }
        
        return engine.saveMessage(id, targetStream);
    }
    
    /// 
    /// Adds a new attachment to a message
    /// 
    /// <param name="messageInfo">Message storage descriptor object</param>
    /// <param name="attachmentName">Name of the attachment</param>
    /// <param name="inputStream">Stream with attachment content</param>
    public final void addAttachmentToMessage(MessageInfo messageInfo, String attachmentName, InputStream inputStream) {
        if (messageInfo == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (StringUtil.isNullOrEmpty(attachmentName)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (inputStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        byte[] attachment = MapiUtils.readAllBytes(inputStream);
        addAttachment(messageInfo.getEntryIdString(), attachmentName, attachment);
    }
    
    /// 
    /// Adds a new attachment to a message from a file.
    /// 
    /// <param name="messageInfo">Message storage descriptor object</param>
    /// <param name="filePath">Path to a file to insert</param>
    public final void addAttachmentToMessage(MessageInfo messageInfo, String filePath) {
        if (messageInfo == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (!FileStreamFactory.exists(filePath)) {
            throw new FileNotFoundException(zbny.a(new byte[]{}), filePath);
        }
        
        String attachmentName = PathUtil.getFileName(filePath);
        byte[] attachment = FileStreamFactory.readFile(filePath);
        addAttachment(messageInfo.getEntryIdString(), attachmentName, attachment);
    }
    
    /// 
    /// Adds a new attachment to a message
    /// 
    /// <param name="entryIdString">Entry identifier of a message in form of a string</param>
    /// <param name="name">Name of the attachment</param>
    /// <param name="inputStream">The stream containing attachment content</param>
    public final void addAttachmentToMessage(String entryIdString, String name, InputStream inputStream) {
        if (StringUtil.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (StringUtil.isNullOrEmpty(name)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (inputStream == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }

        byte[] attachment = MapiUtils.readAllBytes(inputStream);

        addAttachment(entryIdString, name, attachment);
    }
    
    /// 
    /// Adds a new attachment to a message from a file.
    /// 
    /// <param name="entryIdString">Entry identifier of a message in form of a string</param>
    /// <param name="filePath">Path to a file to insert</param>
    public final void addAttachmentToMessage(String entryIdString, String filePath) {
        if (StringUtil.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (StringUtil.isNullOrEmpty(filePath)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}));
        }
        
        if (!FileStreamFactory.exists(filePath)) {
            throw new FileNotFoundException(zbny.a(new byte[]{}), filePath);
        }

        String attachmentName = PathUtil.getFileName(filePath);
        byte[] attachment = FileStreamFactory.readFile(filePath);

        addAttachment(entryIdString, attachmentName, attachment);
    }
    
    /// 
    /// Adds a new attachment to the message descriptor by entryId
    /// 
    /// <param name="entryId">Message Entry ID in string representation</param>
    /// <param name="attachmentName">Name of the inserted attachment</param>
    /// <param name="attachmentDataArray">Content of the inserted attachment</param>
    private void addAttachment(String entryId, String attachmentName, byte[] attachmentDataArray) {
        if (!engine.isCreated()) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }
        
        if (engine.getStoreVariant() == 1) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }
        
        try {
            FolderInfo folder = getParentFolder(entryId);
            MapiMessage origMessage = engine.loadMessage(MapiUtils.readChecksumOfString(entryId));
            MapiMessage clone = origMessage.deepClone();
            clone.getAttachments().add(attachmentName, attachmentDataArray);
            MapiPropertyCollection changes = MapiUtils.diffProperties(origMessage, clone);
            engine.importMessage(folder.getFolderNodeId(), new BlockParent(MapiUtils.readChecksumOfString(entryId)), clone, changes);
            engine.commitChanges();
        } catch (NotImplementedException info) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }
    }

    /// 
    /// Extracts attachments from the MessageInfo
    /// 
    /// <param name="message">Message info which contains attachments</param>
    /// <returns>Collection of attachment objects</returns>
    public final MapiAttachmentCollection extractAttachments(MessageInfo message) {
        if (message == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        if (message.getEntryId() == null) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        return engine.getAttachments(message.getMsgNodeId());
    }

    /// 
    /// Extracts recipients from the MessageInfo
    /// 
    /// <param name="messageInfo">Information about the message</param>
    /// <returns>List of recipients</returns>
    public final MapiRecipientCollection extractRecipients(MessageInfo messageInfo) {
        if (messageInfo == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        if (messageInfo.getEntryId() == null) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        return engine.getRecipients(messageInfo.getMsgNodeId());
    }

    /// 
    /// Extracts recipients from the message
    /// 
    /// <param name="messageEntryIdString">Message identifier</param>
    /// <returns>List of recipients</returns>
    public final MapiRecipientCollection extractRecipients(String messageEntryIdString) {
        if (StringUtil.isNullOrEmpty(messageEntryIdString)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        byte[] messageEntryId = Base64.decode(messageEntryIdString);
        long id = MapiUtils.readChecksum(messageEntryId);
        BlockParent key = new BlockParent(id);

        // 4 denotes a message
        if (key.getSlot() != 4) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        return engine.getRecipients(key);
    }

    /// 
    /// Extracts attachments from the message with specified identifier
    /// 
    /// <param name="entryIdString">String message identifier</param>
    /// <returns>Collection of attachment objects</returns>
    public final MapiAttachmentCollection extractAttachments(String entryIdString) {
        if (StringUtil.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        byte[] messageEntryId = Base64.decode(entryIdString);
        long id = MapiUtils.readChecksum(messageEntryId);
        BlockParent key = new BlockParent(id);

        if (key.getSlot() != 4) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        return engine.getAttachments(key);
    }

    /// 
    /// Returns a folder's properties by it's entry id
    /// 
    /// <param name="entryId">Folder entry identifier</param>
    /// <returns>Folder descriptor object</returns>
    public final FolderInfo getFolderById(byte[] entryId) {
        if (entryId == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        return new FolderInfo(new BlockParent(MapiUtils.readChecksum(entryId)), engine);
    }

    public final boolean tryToGetFolderById(String folderEntryId, FolderInfo[] folder) {
        byte[] entryId = Base64.decode(folderEntryId);
        folder[0] = engine.loadFolder(MapiUtils.readChecksum(entryId));
        return folder[0] != null;
    }

    /// 
    /// Returns a folder's properties by it's entry id
    /// 
    /// <param name="entryIdString">Folder entry identifier</param>
    /// <returns>Folder descriptor object</returns>
    public final FolderInfo getFolderById(String entryIdString) {
        if (StringUtil.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        return getFolderById(Base64.decode(entryIdString));
    }

    /// 
    /// Retrieves list of all direct subfolder entry identifiers for the specified folder
    /// 
    /// <param name="folderEntryIdString">Entry identifier of the folder</param>
    /// <returns>Collection of subfolder entry identifiers</returns>
    public final IGenericList<String> findSubfolders(String folderEntryIdString) {
        if (StringUtil.isNullOrEmpty(folderEntryIdString)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        byte[] folderEntryId = Base64.decode(folderEntryIdString);
        IGenericList<String> entryIds = engine.getSubFolderEntryIds(new BlockParent(MapiUtils.readChecksum(folderEntryId)));
        return entryIds;
    }

    /// 
    /// Retrieves list of all messages entry identifiers for the specified folder
    /// 
    /// <param name="folderEntryIdString">Entry identifier of the folder</param>
    /// <returns>Collection of message entry identifiers</returns>
    public final IGenericList<String> findMessages(String folderEntryIdString) {
        if (StringUtil.isNullOrEmpty(folderEntryIdString)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        byte[] folderEntryId = Base64.decode(folderEntryIdString);
        IGenericList<String> result = engine.getMessageEntryIds(new BlockParent(MapiUtils.readChecksum(folderEntryId)));
        return result;
    }
    
    /// 
    /// Retrieves list of all soft deleted items from a PST
    /// 
    /// <returns>Collection of soft deleted items</returns>
    public final IGenericList<RestoredItemEntry> findAndExtractSoftDeletedItems() {
        return engine.getRestoredItems();
    }
    
    /// 
    /// Retrieves a collection of soft deleted items descriptors
    /// 
    /// <returns>Collection of soft deleted items</returns>
    public final IGenericEnumerable<RestoredItemEntry> findAndEnumerateSoftDeletedItems() {
        return engine.enumerateRestoredItems();
    }

    /// 
    /// Returns a parent folder of an item specified in the entryIdString.
    /// 
    /// <param name="entryIdString">The entry ID in string form.</param>
    /// <returns>Parent folder of specified item.</returns>
    public final FolderInfo getParentFolder(String entryIdString) {
        if (StringUtil.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        return getParentFolder(Base64.decode(entryIdString));
    }

    /// 
    /// Returns a parent folder of an item specified in the entryId.
    /// 
    /// <param name="entryId">The entry ID.</param>
    /// <returns>Parent folder of specified item.</returns>
    public final FolderInfo getParentFolder(byte[] entryId) {
        if (entryId == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        long id = MapiUtils.readChecksum(entryId);
        if (id == rootFolder.getFolderNodeId().getRaw()) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }
        
        return new FolderInfo(engine.getParentEntryId(id), engine);
    }

    /// 
    /// Returns a pre-defined folder by type
    /// 
    /// <param name="standardIpmFolder">Selects type of folder to return</param>
    /// <returns>Default folder properties descriptor object</returns>
    public final FolderInfo getPredefinedFolder(int standardIpmFolder) {
        return engine.getWellKnownFolder(standardIpmFolder, store.getProperties());
    }

    /// 
    /// Returns outlook categories contained in the file
    /// 
    /// <returns>List of outlook categories</returns>
    public final List<PstItemCategory> getCategories() {
        return com.aspose.email.system.collections.generic.List.toJava(readCategories());
    }

    com.aspose.email.system.collections.generic.List<PstItemCategory> readCategories() {
        Stream stream = getRoamingXmlStream();
        com.aspose.email.system.collections.generic.List<PstItemCategory> result = new com.aspose.email.system.collections.generic.List<PstItemCategory>();
        if (stream == null) {
            return result;
        }

        try {
            XmlParserReader reader = XmlParserReader.create(stream);

            try {
                while (reader.read()) {
                    if (reader.isStartElement()
                            && zbny.a(new byte[]{}).equals(reader.getLocalName())) {
                        String categoryName = null;
                        int color = -1;

                        if (reader.hasAttributes()) {
                            while (reader.moveToNextAttribute()) {
                                if (zbny.a(new byte[]{}).equals(reader.getLocalName())) {
                                    categoryName = reader.getValue();
                                    continue;
                                }

                                if (zbny.a(new byte[]{}).equals(reader.getLocalName())) {
                                    try {
                                        int parsedColor = Integer.parseInt(reader.getValue());
                                        color = com.aspose.email.system.Enum.isDefined(TypeCaster.toType(OutlookCategoryColor.class), parsedColor) ? parsedColor : -1;
                                    } catch(NumberFormatException e) {}
                                }
                            }
                        }

                        if (!StringUtil.isNullOrEmpty(categoryName)) {
                            result.addItem(new PstItemCategory(categoryName, color));
                        }
                    }
                }
            } finally {
                if (reader != null) {
                    reader.dispose();
                }
            }

            return result;
        }
        catch (RuntimeException exception) {
            return result;
        }
    }
    
    /// 
    /// Creates a predefined folder of specified type and name at the predefined folder location
    /// 
    /// <param name="name">The new folder's name.</param>
    /// <param name="standardIpmFolder">Type of the new folder.</param>
    /// <param name="createHierarchy">
    /// If set to TRUE, the name is treated as a path: the folders along it are created when missing and the last subfolder is returned.
    /// If set to FALSE, a single folder with the given name is created.
    /// </param>
    /// <returns>The matching folder.</returns>
    public final FolderInfo createPredefinedFolder(String name, int standardIpmFolder, boolean createHierarchy) {
        return createHierarchy ? ensurePredefinedFolderPath(name, standardIpmFolder) : createPredefinedFolder(name, standardIpmFolder);
    }
    
    public void saveMessageToFile(String entryIdString, String targetFileName) {
        FileStream file = new FileStream(targetFileName, 2);

        try {
            exportMessage(entryIdString, file);
        }
        finally {
            file.dispose();
        }
    }
    
    /// 
    /// Creates a predefined folder of specified type and name at the predefined folder location
    /// 
    /// <param name="name">The new folder's name</param>
    /// <param name="standardIpmFolder">Type of the new folder</param>
    /// <returns>The created folder</returns>
    public final FolderInfo createPredefinedFolder(String name, int standardIpmFolder) {
        if (!canWrite()) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }
        
        if (engine.getStoreVariant() == 1) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }

        if (getFormat() == 0) {
            // Check if a folder of the specified type already exists
            if (getPredefinedFolder(standardIpmFolder) != null) {
                throw new InvalidOperationException(zbny.a(new byte[]{}));
            }
            
            MapiPropertyCollection mapiProperties = null;
            long itemLinkTag = 0;

            switch (standardIpmFolder) {
                case 0:
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    addPredefinedFolderProperties(mapiProperties);
                    break;

                case 2:
                    itemLinkTag = 904003842L;
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                case 3:
                    itemLinkTag = 904134914L;
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                case 4:
                    itemLinkTag = 919601410L;
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                case 5:
                    itemLinkTag = 919666946L;
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                case 6:
                    itemLinkTag = 920060162L;
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                case 7:
                    itemLinkTag = 919732482L;
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                case 8:
                    itemLinkTag = 919798018L;
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                case 9:
                    itemLinkTag = 919863554L;
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                case 10: // both these types are created as plain subfolders of the root folder
                case 11:
                    return rootFolder.addSubFolder(name, zbny.a(new byte[]{}));

                case 13:
                    itemLinkTag = KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag();
                    mapiProperties = MapiUtils.buildPropertyCollection(name, false, zbny.a(new byte[]{}));
                    break;

                default:
                    throw new ArgumentOutOfRangeException(zbny.a(new byte[]{}));
            }

            // Create folder
            BlockParent folderId = engine.createEntry(getRootFolder().getFolderNodeId(), mapiProperties, itemLinkTag, store);
            engine.commitChanges();
            return new FolderInfo(folderId, engine);
        } else {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }
    }
    
    private void addPredefinedFolderProperties(MapiPropertyCollection mapiProperties) {
        FolderInfo appointments = getPredefinedFolder(4);

        if (appointments != null) {
            MapiProperty appointmentFolderLink = new MapiProperty(919601410L, appointments.getEntryId());
            mapiProperties.add(appointmentFolderLink.getTag(), appointmentFolderLink);
        }

        FolderInfo contacts = getPredefinedFolder(5);

        if (contacts != null) {
            MapiProperty contactsFolderLink = new MapiProperty(919666946L, contacts.getEntryId());
            mapiProperties.add(contactsFolderLink.getTag(), contactsFolderLink);
        }

        FolderInfo drafts = getPredefinedFolder(6);

        if (drafts != null) {
            MapiProperty draftsFolderLink = new MapiProperty(920060162L, drafts.getEntryId());
            mapiProperties.add(draftsFolderLink.getTag(), draftsFolderLink);
        }

        FolderInfo journal = getPredefinedFolder(7);

        if (journal != null) {
            MapiProperty journalFolderLink = new MapiProperty(919732482L, journal.getEntryId());
            mapiProperties.add(journalFolderLink.getTag(), journalFolderLink);
        }

        FolderInfo notes = getPredefinedFolder(8);

        if (notes != null) {
            MapiProperty notesFolderLink = new MapiProperty(919798018L, notes.getEntryId());
            mapiProperties.add(notesFolderLink.getTag(), notesFolderLink);
        }

        FolderInfo tasks = getPredefinedFolder(9);

        if (tasks != null) {
            MapiProperty tasksFolderLink = new MapiProperty(919863554L, tasks.getEntryId());
            mapiProperties.add(tasksFolderLink.getTag(), tasksFolderLink);
        }
    }
    
    /// 
    /// Moves an item to an existing folder
    /// 
    /// <param name="item">Descriptor of a message.</param>
    /// <param name="destinationFolder">Folder descriptor object.</param>
    public final void moveItem(MessageInfo item, FolderInfo destinationFolder) {
        if (engine.getStoreVariant() == 1) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }
        
        if (item == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        if (destinationFolder == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        // store new folder id into the message properties
        engine.updateEntryProperties(destinationFolder.getFolderNodeId(), item.getProperties());

        // if message is moved from one folder to another, the folder counts should be updated in
        // both old and new folders; 235339779 is the message flags tag, bit 1 marks a read message
        boolean isUnread = (item.getProperties().get_Item(235339779L).getLong() & 1L) != 1L;
        // update message count for the destination folder
        destinationFolder.updateContentCounts(1, isUnread ? 1 : 0, false);
        
        engine.addChild(item.getParentNodeId(), item.getMsgNodeId());
        
        FolderInfo parentEntry = new FolderInfo(item.getParentNodeId(), engine);
        parentEntry.updateContentCounts(1, isUnread ? 1 : 0, true);
        engine.commitChanges();
    }
    
    /// 
    /// Moves a folder to an existing folder
    /// 
    /// <param name="folderToMove">FolderInfo instance which will be moved.</param>
    /// <param name="destinationFolder">The destination folder.</param>
    public final void moveItem(FolderInfo folderToMove, FolderInfo destinationFolder) {
        if (engine.getStoreVariant() == 1) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }
        
        if (folderToMove == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        if (destinationFolder == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        if (folderToMove.getFolderNodeId().getRaw() == rootFolder.getFolderNodeId().getRaw()) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        if (folderToMove.getFolderNodeId().getRaw() == destinationFolder.getFolderNodeId().getRaw()) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        if (engine.isDescendantFolder(folderToMove.getFolderNodeId(), destinationFolder.getFolderNodeId())) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        BlockParent oldFolderParentId = engine.getParentEntryId(folderToMove.getFolderNodeId().getRaw());

        // store new parent folder id into the folder properties
        engine.setFolderParentProperties(destinationFolder.getFolderNodeId(), folderToMove.getProperties(), folderToMove.getFolderNodeId());

        if (destinationFolder.getSubFolders().size() == 0) {
            destinationFolder.setSubFoldersFlag((byte)1); // 1 indicates that there is at least one child folder
        }

        engine.removeChild(oldFolderParentId, folderToMove.getFolderNodeId());

        FolderInfo oldFolderParent = new FolderInfo(oldFolderParentId, engine);
        if (oldFolderParent.getSubFolders().size() == 0) {
            oldFolderParent.setSubFoldersFlag((byte)0); // 0 indicates that there are no child folders
        }

        engine.commitChanges();
    }
    
    /// 
    /// Merges current storage with the whole contents of another storage file
    /// 
    /// <param name="sourceFileNames">Names of source files</param>
    public final void mergeWith(String[] sourceFileNames) {
        if (sourceFileNames == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        for (String path : sourceFileNames) {
            if (StringUtil.isNullOrEmpty(path)) {
                throw new ArgumentException(zbny.a(new byte[]{}));
            }
            
            mergeFile(path);
        }
    }
    
    public final void mergeWith(InputStream[] sourceStreams) {
        // Convert Java streams to internal Stream objects
        Stream[] streams = new Stream[sourceStreams.length];
        for (int idx = 0; idx < sourceStreams.length; ++idx) {
            streams[idx] = Stream.fromJava(sourceStreams[idx]);
        }
        
        // Merge Java streams using internal methods
        mergeStreams(streams);
    }
    
    void mergeStreams(Stream[] sourceStreams) {
        if (sourceStreams == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        for (Stream stream : sourceStreams) {
            if (stream == null) {
                throw new ArgumentException(zbny.a(new byte[]{}));
            }
            
            mergeStream(stream);
        }
    }

    private void mergeFile(String filePath) {
        PersonalStorage storage = fromFile(filePath, false);

        try {
            raiseStorageProcessing(new StorageProcessingEventArgs(filePath));
            mergeStorage(storage);
            raiseStorageProcessed(new StorageProcessedEventArgs(storage, filePath));
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    private void mergeStream(Stream sourceStream) {
        PersonalStorage storage = openWritable(sourceStream);

        try {
            raiseStorageProcessing(new StorageProcessingEventArgs(storage.getStore().getDisplayName()));
            mergeStorage(storage);
            raiseStorageProcessed(new StorageProcessedEventArgs(storage, storage.getStore().getDisplayName()));
        } finally {
            if (storage != null) {
                storage.dispose();
            }
        }
    }

    private void mergeStorage(PersonalStorage sourceContainer) {
        if (sourceContainer.getRootFolder().getContentCount() != 0) {
            mergeFolder(sourceContainer.getRootFolder(), getRootFolder());
        }
        
        Dictionary<Integer, Long> sourceFolders = sourceContainer.getPredefinedFolderMap();
        Dictionary<Integer, Long> destFolders = getPredefinedFolderMap();

        Iterable<FolderInfo> subfolders = sourceContainer.rootFolder.getSubFolders();
        Iterable<FolderInfo> destSubfolders = rootFolder.getSubFolders();

        for (FolderInfo folder : subfolders) {
            boolean foundMatch = false;
            int projectedType = mapFolderType(sourceFolders, folder.getFolderNodeId());

            for (FolderInfo destination : destSubfolders) {
                int existingType = mapFolderType(destFolders, destination.getFolderNodeId());

                if (existingType != 12 && existingType == projectedType) {
                    foundMatch = true;
                    mergeFolder(folder, destination);
                    break;
                } else if (existingType == 12 && projectedType == 12 && StringUtil.stringEquals(destination.getDisplayName(), folder.getDisplayName())) {
                    foundMatch = true;
                    mergeFolder(folder, destination);
                    break;
                }
            }

            if (!foundMatch) {
                if (sourceContainer.engine.getStoreVariant() == 1) {
                    MapiUtils.setDefaultCodepage(folder.getProperties());
                }

                // reset content count
                if (folder.getProperties().containsKey(906100739L)) {
                    folder.getProperties().get_Item(906100739L).updateLong(0L);
                }

                FolderInfo newFolder = projectedType == 12 ? copyFolder(rootFolder, folder) : createPredefinedFolder(folder.getDisplayName(), projectedType);
                mergeFolder(folder, newFolder);
            }
        }
    }
    
    /// 
    /// Splits the source store into multiple file stores with each destination part of the given size.
    /// 
    /// <param name="destinationPartSizeInBytes">maximum allowed size in bytes for each of a destination file parts</param>
    /// <param name="outputDirectoryPath">Output file directory for resulting parts of a file</param>
    public final void splitInto(long destinationPartSizeInBytes, String outputDirectoryPath) {
        String displayName = store.getDisplayName();

        if (!StringUtil.isNullOrEmpty(displayName)) {
            displayName += "_";
        } else {
            displayName = zbny.a(new byte[]{});
        }

        splitInto(destinationPartSizeInBytes, displayName, outputDirectoryPath);
    }
    
    /// 
    /// This is a more specific variant of the SplitInto method to split pst files by matching specific conditions, moving matched items into separate parts.
    /// 
    /// <param name="mailQuery">MailQuery object to specify the filters.</param>
    /// <param name="outputDirectoryPath">The target directory path.</param>
    public final void splitInto(IGenericList<MailQuery> mailQuery, String outputDirectoryPath) {
        String displayName = store.getDisplayName();

        if (!StringUtil.isNullOrEmpty(displayName)) {
            displayName += "_";
        } else {
            displayName = zbny.a(new byte[]{});
        }

        splitInto(mailQuery, displayName, outputDirectoryPath);
    }

    public final void splitInto(long destinationPartSizeInBytes, String destinationFileNamePrefix, String outputDirectoryPath) {
        int state = engine.getLimitState();

        if (destinationPartSizeInBytes > 100000000L && (state == 1 || (state == 0 && LicenseValidator.getLicenseStatus() == 0))) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }

        if (StringUtil.isNullOrEmpty(outputDirectoryPath)) {
            throw new ArgumentException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        if (destinationPartSizeInBytes <= 271360L) {
            throw new ArgumentException(zbny.a(new byte[]{}));
        }

        if (!StringUtil.endsWith(outputDirectoryPath, CharClass.asString(PathUtil.DIRECTORY_SEPARATOR))) {
            outputDirectoryPath = StringUtil.append(outputDirectoryPath, PathUtil.DIRECTORY_SEPARATOR);
        }

        StorageRotation rotation = new StorageRotation(destinationPartSizeInBytes, PathUtil.combine(outputDirectoryPath, StringUtil.isNullOrEmpty(destinationFileNamePrefix) ? StringUtil.EMPTY : destinationFileNamePrefix), this);
        rotation.moveToNext();
        rotation.setListener(new BlockParent(((Long) rotation.getMapping().get_Item(Long.valueOf(getRootFolder().getFolderNodeId().getRaw()))).longValue()));
        StorageRotation[] contextHolder = { rotation };
        copyMessages(getRootFolder(), contextHolder, contextHolder[0].getMapping());
        contextHolder[0].releaseCurrent();
    }

    public final void splitInto(IGenericList<MailQuery> mailQuery, String destinationFileNamePrefix, String outputDirectoryPath) {
        if (StringUtil.isNullOrEmpty(outputDirectoryPath)) {
            throw new ArgumentException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }

        if (!StringUtil.endsWith(outputDirectoryPath, CharClass.asString(PathUtil.DIRECTORY_SEPARATOR))) {
            outputDirectoryPath = StringUtil.append(outputDirectoryPath, PathUtil.DIRECTORY_SEPARATOR);
        }

        StorageRotation rotation = new StorageRotation(-1L, PathUtil.combine(outputDirectoryPath, StringUtil.isNullOrEmpty(destinationFileNamePrefix) ? StringUtil.EMPTY : destinationFileNamePrefix), this);

        for (MailQuery query : mailQuery) {
            rotation.moveToNext();
            rotation.setListener(new BlockParent(((Long) rotation.getMapping().get_Item(Long.valueOf(getRootFolder().getFolderNodeId().getRaw()))).longValue()));
            if (rotation.isReadyToSwitch()) {
                return;
            }

            copyMessagesMatching(getRootFolder(), rotation, rotation.getMapping(), query);
        }
    }
    
    /// 
    /// Changes a message in the PST. Message properties are updated according to the collection elements. When property tag of a
    /// collection element coincides with a tag of the message property, current property of the message is updated.
    /// If property of the updated collection does not match one of existing properties of the message,
    /// the property which is to be updated is added to the list of message properties.
    /// 
    /// <param name="messageId">Key of the message to be updated.</param>
    /// <param name="newAttributes">Collection specifying changes of properties.</param>
    public final void changeMessage(String messageId, MapiPropertyCollection newAttributes) {
        if (engine.getStoreVariant() == 1) {
            throw new NotImplementedException(zbny.a(new byte[]{}));
        }
        
        if (!engine.isCreated()) {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }
        
        if (StringUtil.isNullOrEmpty(messageId)) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        if (newAttributes == null) {
            throw new ArgumentNullException(zbny.a(new byte[]{}),
                    zbny.a(new byte[]{}));
        }
        
        engine.setStoreProperties(newAttributes);

        BlockParent key = new BlockParent(MapiUtils.readChecksum(Base64.decode(messageId)));
        if (key.getSlot() == 4) {
            engine.setFolderProperties(key, newAttributes);
            FolderInfo parentFolder = getParentFolder(messageId);

            IGenericList<Long> entryKeys = new com.aspose.email.system.collections.generic.List<Long>();
            entryKeys.addItem(key.getRaw());

            engine.updateLinks(parentFolder.getFolderNodeId(), entryKeys, newAttributes);

            boolean isRead = true;

            // 235339779 is the message flags tag
            if (newAttributes.containsKey(235339779L)) {
                MapiProperty messageFlags = newAttributes.get_Item(235339779L);

                if (messageFlags != null && messageFlags.getData() != null && (messageFlags.getLong() & 1L) != 1L) {
                    isRead = false;
                }

                parentFolder.updateContentCounts(0, 1, isRead);
            }
            engine.commitChanges();
        } else {
            throw new InvalidOperationException(zbny.a(new byte[]{}));
        }
    }

    private void mergeFolder(FolderInfo source, FolderInfo target) {
        target.ItemMoved.add(new ItemMovedEventHandler() {
            @Override
            public void invoke(Object senderEntry, ItemMovedEventArgs args) {
                PersonalStorage.this.forwardItemMoved(senderEntry, args);
            }
        });

        target.mergeWith(source, true);

        target.ItemMoved.remove(new ItemMovedEventHandler() {
            @Override
            public void invoke(Object senderEntry, ItemMovedEventArgs args) {
                PersonalStorage.this.forwardItemMoved(senderEntry, args);
            }
        });
    }
    
    private void forwardItemMoved(Object senderEntry, ItemMovedEventArgs args) {
        raiseItemMoved(args);
    }
    
    private void copyMessages(FolderInfo sourceFolder, StorageRotation[] context, Dictionary<Long, Long> folderMapping) {
        int contentIncrement = 0;
        int unreadCountPartial = 0;

        FolderInfo destinationFolder = null;

        for (String entryIdString : sourceFolder.enumerateMessagesEntryId()) {
            PersonalStorage destination = context[0].getCurrent();

            if (destinationFolder == null) {
                destinationFolder = destination.getFolderById(MapiUtils.buildHeader(context[0].getListener(), destination.getStore().getBinaryPropertyOne()));
            }

            long messageKey = MapiUtils.readChecksum(Base64.decode(entryIdString));
            MapiPropertyCollection movedAttributes = destination.engine.copyPropertiesFrom(engine, messageKey, destinationFolder.getFolderNodeId());

            // 235339779 is the message flags tag, bit 1 marks a read message
            if (movedAttributes.get_Item(235339779L) != null && (movedAttributes.get_Item(235339779L).getInt32() & 1L) != 1L) {
                ++unreadCountPartial;
            }

            byte[] destinationId = MapiUtils.buildHeader(new BlockParent(movedAttributes.get_Item(1743912963L).getInt32()), destination.getStore().getBinaryPropertyOne());
            String parentUUIdString = destinationId == null ? StringUtil.EMPTY : Base64.encode(destinationId);
            raiseItemMoved(new ItemMovedEventArgs(parentUUIdString, movedAttributes, destinationFolder));
 
            ++contentIncrement;

            if (destination.engine.getContentSize() >= context[0].getId()) {
                destinationFolder.updateContentCounts(contentIncrement, unreadCountPartial, false);
                destination.engine.commitChanges();

                if (context[0].isReadyToSwitch()) {
                    return;
                }

                context[0].moveToNext();

                destinationFolder = null;
                unreadCountPartial = 0;
                contentIncrement = 0;
            }
        }

        if (destinationFolder != null) {
            destinationFolder.updateContentCounts(contentIncrement, unreadCountPartial, false);
            context[0].getCurrent().engine.commitChanges();
        }

        if (sourceFolder.hasSubFolders()) {
            copySubFolders(sourceFolder, context, folderMapping);
        }
    }

    private void copyMessagesMatching(FolderInfo sourceFolder, StorageRotation context, Dictionary<Long, Long> folderMapping, MailQuery mailQuery) {
        int contentIncrement = 0;
        int unreadCountPartial = 0;

        FolderInfo destinationFolder = context.getCurrent().getFolderById(MapiUtils.buildHeader(context.getListener(), context.getCurrent().getStore().getBinaryPropertyOne()));

        for (MessageInfo message : sourceFolder.enumerateMessages(mailQuery)) {
            MapiPropertyCollection movedMessageAttributes = context.getCurrent().engine.copyPropertiesFrom(engine, message.getMsgNodeId().getRaw(), destinationFolder.getFolderNodeId());

            if (movedMessageAttributes.get_Item(235339779L) != null && (movedMessageAttributes.get_Item(235339779L).getInt32() & 1L) != 1L) {
                ++unreadCountPartial;
            }

            byte[] destinationId = MapiUtils.buildHeader(new BlockParent(movedMessageAttributes.get_Item(1743912963L).getInt32()), context.getCurrent().getStore().getBinaryPropertyOne());
            String parentUUIdString = destinationId == null ? StringUtil.EMPTY : Base64.encode(destinationId);
            raiseItemMoved(new ItemMovedEventArgs(parentUUIdString, movedMessageAttributes, destinationFolder));

            ++contentIncrement;
        }

        destinationFolder.updateContentCounts(contentIncrement, unreadCountPartial, false);
        context.getCurrent().engine.commitChanges();

        if (sourceFolder.hasSubFolders()) {
            copySubFoldersMatching(sourceFolder, context, folderMapping, mailQuery);
        }
    }
    
    private void copySubFolders(FolderInfo sourceFolder, StorageRotation[] context, Dictionary<Long, Long> folderMapping) {
        for (FolderInfo subfolder : sourceFolder.getSubFolders()) {
            // the folder may be missing from the folder map
            try {
                context[0].setListener(new BlockParent(folderMapping.get_Item(subfolder.getFolderNodeId().getRaw()).longValue()));
            } catch (KeyNotFoundException e) {
                System.out.println(subfolder.getDisplayName());
            }

            copyMessages(subfolder, context, folderMapping);
        }
    }

    private void copySubFoldersMatching(FolderInfo sourceFolder, StorageRotation context, Dictionary<Long, Long> folderMapping, MailQuery mailQuery) {
        for (FolderInfo subfolder : sourceFolder.getSubFolders()) {
            context.setListener(new BlockParent(folderMapping.get_Item(subfolder.getFolderNodeId().getRaw()).longValue()));
            copyMessagesMatching(subfolder, context, folderMapping, mailQuery);
        }
    }

    /// 
    /// Copies the folder structure to a memory-based personal storage.
    /// 
    /// <param name="folderMapping">Contains old-to-new folder IDs mapping.</param>
    /// <returns>Copy of this storage</returns>
    final PersonalStorage copyToMemoryStorage(Dictionary<Long, Long> folderMapping) {
        MemoryStream stream = new MemoryStream();

        try {
            PersonalStorage storage = createWithFormat(stream, 0);

            Dictionary<Integer, Long> sourceFolders = getPredefinedFolderMap();
            for (FolderInfo folder : getRootFolder().enumerateFolders(1)) {
                FolderInfo destination;
                int projectedType = mapFolderType(sourceFolders, folder.getFolderNodeId());
                
                if (projectedType != 1) {
                    // reset content count
                    if (folder.getProperties().containsKey(906100739L)) {
                        folder.getProperties().get_Item(906100739L).updateData(BitConverter.getBytesInt64(0L));
                    }

                    // reset unread count
                    if (folder.getProperties().containsKey(906166275L)) {
                        folder.getProperties().get_Item(906166275L).updateData(BitConverter.getBytesInt64(0L));
                    }

                    if (engine.getStoreVariant() == 1) {
                        MapiUtils.setDefaultCodepage(folder.getProperties());
                    }

                    destination = projectedType == 12 ? storage.copyFolder(storage.rootFolder, folder) : storage.createPredefinedFolder(folder.getDisplayName(), projectedType);

                    if (folderMapping != null) {
                        folderMapping.addItem(folder.getFolderNodeId().getRaw(), destination.getFolderNodeId().getRaw());
                    }
                } else {
                    destination = storage.getPredefinedFolder(1);
                }

                if (folder.hasSubFolders()) {
                    storage.copySubFolderTree(destination, folder, folderMapping);
                }
            }

            return storage;
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }
    
    /// 
    /// Copies the folder structure to a file-based personal storage.
    /// 
    /// <param name="targetFileName">The name of the destination PST file.</param>
    /// <param name="folderMapping">Contains old-to-new folder IDs mapping.</param>
    /// <returns>Copy of this storage.</returns>
    final PersonalStorage copyToFileStorage(String targetFileName, Dictionary<Long, Long> folderMapping) {
        raiseStorageProcessing(new StorageProcessingEventArgs(targetFileName));

        PersonalStorage storage = create(targetFileName, 0);

        Dictionary<Integer, Long> sourceFolders = getPredefinedFolderMap();
        for (FolderInfo folder : getRootFolder().enumerateFolders(1)) {
            FolderInfo destination;
            int projectedType = mapFolderType(sourceFolders, folder.getFolderNodeId());

            if (projectedType != 1) {
                // reset content count
                if (folder.getProperties().containsKey(906100739L)) {
                    folder.getProperties().get_Item(906100739L).updateData(BitConverter.getBytesInt64(0L));
                }

                // reset unread count
                if (folder.getProperties().containsKey(906166275L)) {
                    folder.getProperties().get_Item(906166275L).updateData(BitConverter.getBytesInt64(0L));
                }

                if (engine.getStoreVariant() == 1) {
                    MapiUtils.setDefaultCodepage(folder.getProperties());
                }

                destination = projectedType == 12 ? storage.copyFolder(storage.rootFolder, folder) : storage.createPredefinedFolder(folder.getDisplayName(), projectedType);

                if (folderMapping != null) {
                    folderMapping.addItem(folder.getFolderNodeId().getRaw(), destination.getFolderNodeId().getRaw());
                }
            } else {
                destination = storage.getPredefinedFolder(1);
            }

            if (folder.hasSubFolders()) {
                storage.copySubFolderTree(destination, folder, folderMapping);
            }
        }

        return storage;
    }
    
    private void raiseItemMoved(ItemMovedEventArgs args) {
        if (itemMovedHandler != null) {
            itemMovedHandler.invoke(this, args);
        }
    }

    private int mapFolderType(Dictionary<Integer, Long> predefinedFolderMap, BlockParent folderId) {
        Iterator iterator = predefinedFolderMap.getKeys().iterator();
        while (iterator.hasNext()) {
            int destinationFolderType = (Integer) iterator.next();
            if (folderId.getRaw() == predefinedFolderMap.get_Item(Integer.valueOf(destinationFolderType)).longValue()) {
                switch (destinationFolderType) {
                    case 10:
                    case 11:
                        destinationFolderType = 12;
                        break;

                    default:
                        break;
                }

                return destinationFolderType;
            }
        }

        // 12 denotes a folder without a predefined type
        return 12;
    }

    /// 
    /// Copies the folder structure of a folder recursively.
    /// 
    /// <param name="destinationParentFolder">Destination folder.</param>
    /// <param name="sourceParentFolder">Source folder.</param>
    /// <param name="folderMapping">Old-new folder ID mapping to be filled.</param>
    private void copySubFolderTree(FolderInfo destinationParentFolder, FolderInfo sourceParentFolder, Dictionary<Long, Long> folderMapping) {
        for (FolderInfo folder : sourceParentFolder.enumerateFolders(1)) {
            FolderInfo destination;
            if (folder.getProperties().containsKey(906100739L)) {
                folder.getProperties().get_Item(906100739L).updateData(BitConverter.getBytesInt64(0L));
            }

            if (!folder.isWritable()) {
                MapiUtils.setDefaultCodepage(folder.getProperties());
            }

            destination = copyFolder(destinationParentFolder, folder);

            if (folderMapping != null) {
                folderMapping.addItem(folder.getFolderNodeId().getRaw(), destination.getFolderNodeId().getRaw());
            }

            if (folder.hasSubFolders()) {
                copySubFolderTree(destination, folder, folderMapping);
            }
        }
    }

    /// 
    /// Returns a map of the predefined folders of this storage. 
    /// 
    /// <returns>Map of predefined folder type and the node id of the corresponding folder.</returns>
    private Dictionary<Integer, Long> getPredefinedFolderMap() {
        Dictionary<Integer, Long> result = new Dictionary<Integer, Long>();

        Iterator iterator = com.aspose.email.system.Enum.getValues(TypeCaster.toType(StandardIpmFolder.class)).iterator();
        while (iterator.hasNext()) {
            long folderType = (Long) iterator.next();
            FolderInfo folder = getPredefinedFolder((int) folderType);

            if (folder != null) {
                result.addItem(Integer.valueOf((int) folderType), Long.valueOf(folder.getFolderNodeId().getRaw()));
            }
        }

        return result;
    }

    final void raiseStorageProcessed(StorageProcessedEventArgs args) {
        if (storageProcessedHandler != null) {
            storageProcessedHandler.invoke(this, args);
        }
    }

    private void raiseStorageProcessing(StorageProcessingEventArgs args) {
        if (storageProcessingHandler != null) {
            storageProcessingHandler.invoke(this, args);
        }
    }

    /// 
    /// Copies a folder.
    /// 
    /// <param name="parentDestinationFolder">The parent destination folder.</param>
    /// <param name="sourceFolder">The source folder.</param>
    /// <returns>The copied folder.</returns>
    private FolderInfo copyFolder(FolderInfo parentDestinationFolder, FolderInfo sourceFolder) {
        BlockParent folderId = engine.createFolder(parentDestinationFolder.getFolderNodeId(), sourceFolder.getProperties());
        return new FolderInfo(folderId, engine);
    }

    /// 
    /// Builds or verifies a predefined folder and all its subfolders.
    /// 
    /// <param name="hierarchyName">Full folder name.</param>
    /// <param name="predefinedSlot">The predefined slot.</param>
    /// <returns>The leaf subfolder.</returns>
    private FolderInfo ensurePredefinedFolderPath(String hierarchyName, int predefinedSlot) {
        String[] pathSegments = StringUtil.split(hierarchyName, new char[]{ }, (short)1);
        FolderInfo root = getPredefinedFolder(predefinedSlot);

        if (root != null) {
            if (!StringUtil.stringEquals(root.getDisplayName(), pathSegments[0])) {
                root.changeDisplayName(pathSegments[0]);
            }
        } else {
            root = createPredefinedFolder(pathSegments[0], predefinedSlot);
        }

        for (int index = 1; index < pathSegments.length; ++index) {
            FolderInfo child = root.getSubFolder(pathSegments[index]);

            if (child == null) {
                child = root.addSubFolder(pathSegments[index]);
            }

            root = child;
        }

        return root;
    }

    private void collectMessages(FolderInfo source, IGenericList<MapiMessage> result) {
        // Retrieve messages of specified folder
        for (MessageInfo message : source.getContents(2)) {
            if (StringUtil.stringEquals(message.getMessageClass(),
                    zbny.a(new byte[]{}))) {
                result.addItem(extractMessage(message));
            }
        }

        Iterator iterator = source.enumerateFolders().iterator();
        while (iterator.hasNext()) {
            collectMessages((FolderInfo) iterator.next(), result);
        }
    }

    private Stream getRoamingXmlStream() {
        com.aspose.email.system.collections.generic.List<MapiMessage> messages = new com.aspose.email.system.collections.generic.List<MapiMessage>();
        collectMessages(getRootFolder(), messages);
        return messages.size() != 0 ? new MemoryStream(messages.get_Item(0).getProperties().get_Item(KnownPropertyList.ROAMING_XML_STREAM).getData()) : null;
    }

    /// 
    /// Releases all resources used by this PersonalStorage object.
    /// 
    @Override
    public final void dispose() {
        dispose(true);
        ObjectDisposer.suppressFinalize(this);
    }

    @Override
    public void close() {
        dispose();
    }

    /// 
    /// Releases the unmanaged resources used by the PersonalStorage object and, optionally, releases the managed resources.
    /// 
    /// <param name="disposing">If true, releases both managed and unmanaged resources; if false, releases only unmanaged resources.</param>
    protected void dispose(boolean disposing) {
        if (disposing) {
            if (engine != null) {
                engine.dispose();
            }
        }

        engine = null;
        rootFolder = null;
        store = null;
    }
}
