/*
 * Opens, creates and edits a personal storage file through a PstFile, and keeps the message store
 * record and root folder that are read when the storage is opened. Every factory path ends in open
 * or createOnStream, which wrap a stream in a PstFile, read the message store, then pick the root
 * folder from the store's entry ID or from node 0x122. Standard folders are found by entry IDs
 * held as binary properties, either on the message store record or on folder 0x122, and the
 * methods that create them write those same tags so later lookups find them. Merging and splitting
 * classify top-level folders by standard type and treat type 10 as an ordinary folder matched by
 * display name. After dispose the PstFile reference is null, so any member that reaches it throws
 * NullPointerException.
 */
package com.aspose.email;

import com.aspose.email.internal.core.ByteConverter;
import com.aspose.email.internal.core.GarbageCollector;
import com.aspose.email.internal.core.HexEncoding;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.streams.OutputStreamAction;
import com.aspose.email.internal.streams.OutputStreamActions;
import com.aspose.email.internal.text.ByteEncoding;
import com.aspose.email.system.Event;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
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
 * <p>Represents a standard PST structure in the storage file.</p>
 
*/
public class PersonalStorage implements IDisposable {
    /**
     * <p>Gets the MessageStore object (root structure)</p>
     
     *
     * @return The MessageStore object.
     */
    public MessageStore getStore() {
        // Set only by open or createOnStream, from the PstFile's message store record.
        return this.messageStore;
    }

    /**
     * Root structure read from the file; its properties hold the entry IDs of several standard
     * folders and are written back by convertTo and createFolderForProperty.
     */
    private MessageStore messageStore;

    /**
     * <p>Gets root folder metadata tree.</p>
     
     *
     * @return The root folder metadata tree.
     */
    public FolderInfo getRootFolder() {
        // Resolved once when the storage is opened and not refreshed afterwards.
        return this.rootFolder;
    }

    /**
     * Used as the parent for every folder that this class creates, and as the folder that moveItem
     * refuses to move.
     */
    private FolderInfo rootFolder;

    /**
     * <p>Gets the display name registered in Unicode.</p>
     
     * This property is obsolete.
     *
     * @return The display name.
     */
    @Deprecated
    public String getDisplayName() {
        // Throws NullPointerException if the message store was never read, unlike
        // getMessageStoreProperties, which returns null in that case.
        return this.messageStore.getDisplayName();
    }

    /**
     * <p>The PST file reference.</p>
     */
    PstFile pstFile;

    /**
     * <p>Gets the Storage format</p>
     
     *
     * @return The format of storage file
     */
    public int getFormat() {
        // The format is read from the file store on each call, so it reflects the file store's
        // current state rather than a cached value.
        return pstFile.getFileStore().getFormat();
    }

    /**
     * <p>Gets true if the storage opened for writing.</p>
     
     *
     * @return The can write status.
     */
    public boolean canWrite() {
        // Reflects the writable flag that was passed to PstFile when the storage was opened.
        return pstFile.isWritable();
    }

    /**
     * <p>Gets the message store allocation table properties.</p>
     
     * This property is obsolete.
     *
     * @return The message store Properties.
     */
    @Deprecated
    public MapiPropertyCollection getMessageStoreProperties() {
        // Returns null rather than throwing when no message store has been read.
        return messageStore != null ? messageStore.getProperties() : null;
    }

    /**
     * <p>Gets the flag that indicates whether storage uses Unicode format.</p>
     
     *
     * @return The Unicode flag.
     */
    public boolean isUnicode() {
        // Version 0 counts as Unicode; version 1 is the one rejected elsewhere with an ANSI
        // not-implemented message.
        return pstFile.getVersion() == 0;
    }

    /**
     * <p>Returns a new instance of the PersonalStorage class.</p>
     
     *
     * @param fileName The file name.
     * @return The personal storage object.
     */
    public static PersonalStorage fromFile(String fileName) {
        // Opens the file for writing by default.
        return fromFile(fileName, true);
    }

    /**
     * <p>Returns a new instance of the PersonalStorage class.</p>
     
     *
     * @param fileName The file name.
     * @param writable The writable flag.
     * @return The personal storage object.
     */
    @SuppressWarnings("resource")
    public static PersonalStorage fromFile(String fileName, boolean writable) {
        // A null or empty name is rejected before any stream is opened.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException("fileName", "File name can not be null or empty");
        }

        FileStream stream = null;
        try {
            // The writable flag only selects the access argument passed to FileStream; open then
            // receives the same flag for PstFile.
            stream = writable ? new FileStream(fileName, 3, 3) : new FileStream(fileName, 3, 1);
            // On success the stream belongs to the returned storage and is released only through
            // dispose.
            return open(stream, writable);
        } catch (RuntimeException e) {
            // If opening or parsing fails, the stream is closed here so the file handle is not
            // left open while the exception propagates.
            if (stream != null) {
                stream.close();
                stream = null;
            }

            throw e;
        }
    }

    /**
     * <p>Save a copy of PersonalStorage to a local file with specified format type.</p>
     
     *
     * @param fileName The path to file for saving.
     * @param format The format of file.
     */
    public void saveAs(String fileName, int format) {
        // The file store header validates the target path before any file is touched.
        this.pstFile.getFileStore().getHeader().validatePath(fileName);

        // The conversion runs only when a file already exists at the path: that file is opened for
        // writing and converted in place to the requested format.
        if (FileHelper.exists(fileName)) {
            PersonalStorage storage = PersonalStorage.fromFile(fileName, true);
            try {
                storage.convertTo(format);
            }
            finally {
                // The finally block disposes the opened storage so its file stream is released
                // even when convertTo throws.
                if (storage != null) {
                    storage.dispose();
                }
            }
        }
    }

    /**
     * Shared by fromFile and fromStream: parses the stream into a PstFile, reads the message
     * store, then resolves the root folder.
     */
    @SuppressWarnings("resource")
    static PersonalStorage open(Stream stream, boolean writable) {
        // A null stream is rejected before anything is allocated.
        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        PersonalStorage storage = new PersonalStorage();
        storage.pstFile = new PstFile(stream, writable);
        storage.messageStore = storage.pstFile.readMessageStore();

        // With no entry ID on the store, node 0x122 is used as the root; otherwise the entry ID is
        // decoded to a node ID by EntryIdCodec.
        long rootId = storage.messageStore.getEntryId() == null
            ? 0x122
            : EntryIdCodec.decode(storage.messageStore.getEntryId());
        storage.rootFolder = storage.pstFile.getFolder(rootId);

        return storage;
    }

    /**
     * Opens the stream for writing.
     */
    static PersonalStorage open(Stream stream) {
        return open(stream, true);
    }

    /**
     * Returns an instance of the PersonalStorage class.
     */
    public static PersonalStorage fromStream(InputStream stream) {
        // The Java stream is adapted with Stream.fromJava and opened for writing.
        return open(Stream.fromJava(stream));
    }

    /**
     * Same as the one-argument overload, but the caller chooses the writable flag.
     */
    public static PersonalStorage fromStream(InputStream stream, boolean writable) {
        return open(Stream.fromJava(stream), writable);
    }

    /**
     * <p>Creates a new instance of the PersonalStorage class.</p>
     
     *
     * @param fileName The file path.
     * @param version The file version.
     * @return The personal storage object.
     */
    public static PersonalStorage create(String fileName, int version) {
        // Version 1 is rejected before the file name is checked, so an ANSI request with an empty
        // name reports not implemented rather than a null argument.
        if (version == 1) {
            throw new NotImplementedException("The ANSI file version creation is not implemented.");
        }

        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException("fileName", "File name can not be null or empty");
        }

        // Creates the file on disk before the PST structure is written into it.
        FileStream stream = new FileStream(fileName, 1, 3);
        try {
            return createOnStream(stream, version);
        } catch (RuntimeException e) {
            // When creating the structure fails, any file left at the path is deleted before the
            // exception is rethrown.
            if (FileHelper.exists(fileName)) {
                FileHelper.delete(fileName);
            }

            throw e;
        }
    }

    /**
     * <p>Converts PersonalStorage to selected storage format.</p>
     
     *
     * @param format The output format.
     */
    public void convertTo(int format) {
        // Only Unicode storages are converted; anything else throws NotImplementedException.
        if (!this.isUnicode()) {
            throw new NotImplementedException();
        }

        // Converting from format 0 to format 1 is not supported; any other pair that is not format
        // 1 to format 0 falls through and changes nothing.
        if ((this.getFormat() == 0) && (format == 1)) {
            throw new NotImplementedException();
        }

        // In the format 1 to 0 case, the entry IDs of the IPM container, Inbox and Sent folders
        // are collected and then written to the message store record under the tags that
        // getPredefinedEntryId reads.
        if ((this.getFormat() == 1) && (format == 0)) {
            // find IPM folder
            byte[] ipmId = null;
            byte[] inboxId = null;
            byte[] sentId = null;

            // The IPM container is looked up as the IPM_SUBTREE subfolder of node 0x20A2, whose
            // entry ID is built with the message store key.
            FolderInfo folder = this
                .getFolderById(EntryIdCodec.encode(new NodeId(0x20A2L), this.messageStore.getKey()));
            if (folder != null) {
                FolderInfo container = folder.getSubFolder("IPM_SUBTREE");
                if (container != null) {
                    ipmId = container.getEntryId();
                }
            }

            // find Inbox
            folder = this.getPredefinedFolder(1);
            // In format 1, getPredefinedFolder(1) reads the fixed node 0x2162.
            if (folder != null) {
                inboxId = folder.getEntryId();
            }

            // find Sent folder
            folder = this.getPredefinedFolder(2);
            // In format 1, getPredefinedFolder(2) reads the fixed node 0x21A2.
            if (folder != null) {
                sentId = folder.getEntryId();
            }

            // The store is updated only when both the IPM container and the Inbox were found;
            // otherwise the method returns without writing anything.
            if ((ipmId != null) && (inboxId != null)) {
                messageStore.setDisplayName("Personal folders");
                // Create new record
                if (messageStore.getDisplayName().length() == 0) {
                    // When the display name still reads as empty after the setter, the display
                    // name property is added directly as UTF-16 bytes.
                    messageStore.getProperties()
                        .add(0x3001001FL, new MapiProperty(0x3001001FL, ByteEncoding.getUnicode().getBytes("Personal folders")));
                }

                // Tag 0x35E30102 matches case 1 of getPredefinedEntryId and tag 0x35E20102 matches
                // case 2, so after the update getPredefinedFolder can find the Inbox and Sent
                // folders through the store record.
                messageStore.getProperties().add(0x35E00102L, new MapiProperty(0x35E00102L, ipmId));
                messageStore.getProperties().add(0x35E30102L, new MapiProperty(0x35E30102L, inboxId));
                messageStore.getProperties().add(0x35E20102L, new MapiProperty(0x35E20102L, sentId));

                // Writes the modified store properties back through the PstFile.
                this.pstFile.updateMessageStore(messageStore);
            }
        }
    }

    /**
     * Same steps as open, but the PstFile is built for a new file of the given version; if any
     * step fails, the stream is closed before the exception is rethrown.
     */
    @SuppressWarnings("resource")
    static PersonalStorage createOnStream(Stream stream, int version) {
        // This check repeats the one in create(String, int) because create(OutputStream, int)
        // calls this method directly.
        if (version == 1) {
            throw new NotImplementedException("The ANSI file version creation is not implemented.");
        }

        if (stream == null) {
            throw new ArgumentNullException("stream", "The stream can not be null");
        }

        try {
            PersonalStorage storage = new PersonalStorage();
            // This PstFile constructor takes a version rather than a writable flag, which lays out
            // a new file on the stream.
            storage.pstFile = new PstFile(stream, version);
            storage.messageStore = storage.pstFile.readMessageStore();

            // The root is resolved the same way as in open: node 0x122 when the store has no entry
            // ID, otherwise the decoded entry ID.
            long rootId = storage.messageStore.getEntryId() == null
                ? 0x122
                : EntryIdCodec.decode(storage.messageStore.getEntryId());
            storage.rootFolder = storage.pstFile.getFolder(rootId);

            return storage;
        }
        catch (RuntimeException e) {
            if (stream != null) {
                stream.close();
                stream = null;
            }

            throw e;
        }
    }

    /**
     * <p>Creates a new instance of the PersonalStorage class in memory.</p>
     
     *
     * @param stream The output stream.
     * @param version The file version.
     * @return The personal storage object.
     */
    public static PersonalStorage create(
        OutputStream stream,
        int version
    ) {
        // The storage is built on an in-memory stream, and the caller's stream is not written to
        // here.
        PersonalStorage storage = createOnStream(new MemoryStream(), version);
        // Points the file store's sink at the caller's stream, so whatever the sink emits goes
        // there instead of staying only in memory.
        storage.pstFile.store.getSink().output = stream;
        return storage;
    }

    /**
     * <p>Extracts the message as MapiMessage object.</p>
     
     *
     * @param messageInfo The message info.
     * @return The MapiMessage object.
     */
    public MapiMessage extractMessage(MessageInfo messageInfo) {
        // The message's entry ID is decoded to a node ID, and PstFile reads that node as a
        // MapiMessage.
        long nodeId = EntryIdCodec.decode(messageInfo.getEntryId());
        return pstFile.readMessage(nodeId);
    }

    /**
     * <p>Extracts the message as MapiMessage object.</p>
     
     *
     * @param entryId The message entryId.
     * @return The MapiMessage object.
     */
    public MapiMessage extractMessage(byte[] entryId) {
        return pstFile.readMessage(EntryIdCodec.decode(entryId));
    }

    /**
     * <p>Extracts the message as MapiMessage object.</p>
     
     *
     * @param entryId The message entryId.
     * @return The MapiMessage object.
     */
    public MapiMessage extractMessage(String entryId) {
        // The string is hex-decoded first, so a value like "0A1B" becomes the two bytes 0x0A and
        // 0x1B before the entry ID itself is decoded.
        return this.extractMessage(HexEncoding.decode(entryId));
    }

    /**
     * Shared by the two save methods: validates the arguments, then turns the hex entry ID into a
     * node ID and has PstFile write the message to the stream.
     */
    void writeMessageTo(String entryId, Stream stream) {
        if (StringHelper.isNullOrEmpty(entryId)) {
            throw new ArgumentException("The entryId can't be null or empty.", "entryId");
        }

        if (stream == null) {
            throw new ArgumentNullException("stream");
        }

        // Two decodes happen here: hex text to bytes, then entry ID bytes to a node ID.
        long nodeId = EntryIdCodec.decode(HexEncoding.decode(entryId));
        pstFile.writeMessage(nodeId, stream);
    }

    /**
     * <p>Writes the message identified by string version of entryId to a stream.</p>
     
     *
     * @param entryId The string entryId.
     * @param stream The stream object.
     */
    public void saveMessageToStream(final String entryId, OutputStream stream) {
        // OutputStreamActions.run supplies a Stream wrapper around the Java output stream, and the
        // callback writes the message into it.
        OutputStreamActions.run(new OutputStreamAction(stream) {
            @Override
            public void write(Stream outStream) {
                // The qualified this is needed because, inside the anonymous class, this refers to
                // the OutputStreamAction.
                PersonalStorage.this.writeMessageTo(entryId, outStream);
            }
        });
    }

    /**
     * <p>Writes the message identified by string version of entryId to a file.</p>
     
     *
     * @param entryId The entryId string.
     * @param fileName The filename string.
     */
    public void saveMessageToFile(String entryId, String fileName) {
        // The file is opened with mode argument 2 and disposed in the finally block, even when
        // writing fails.
        FileStream fs = new FileStream(fileName, 2);
        try {
            this.writeMessageTo(entryId, fs);
        }
        finally {
            fs.dispose();
        }
    }

    /**
     * <p>Moves a message to another folder.</p>
     
     *
     * @param message The source message.
     * @param newFolder The NewFolder value.
     */
    public void moveItem(MessageInfo message, FolderInfo newFolder) {
        // Both arguments are required; moving and any bookkeeping are delegated to
        // PstFile.moveMessage.
        if (message == null) {
            throw new ArgumentNullException("message", "The message cannot be null");
        }

        if (newFolder == null) {
            throw new ArgumentNullException("newFolder", "The folder cannot be null");
        }

        pstFile.moveMessage(message, newFolder);
    }

    /**
     * <p>Moves folder to the another folder.</p>
     
     *
     * @param folder The source folder.
     * @param newFolder The destination folder.
     */
    public void moveItem(FolderInfo folder, FolderInfo newFolder) {
        if (folder == null) {
            throw new ArgumentNullException("folder", "The message cannot be null");
        }

        if (newFolder == null) {
            throw new ArgumentNullException("newFolder", "The folder cannot be null");
        }

        // The root is identified by comparing node ID values, so a different FolderInfo instance
        // for the root is still refused.
        if (folder.getNodeId().getValue() == rootFolder.getNodeId().getValue()) {
            throw new InvalidOperationException("The root folder can't be moved");
        }

        pstFile.moveFolder(folder, newFolder);
    }

    /**
     * Public event for item moves; subscribers are dispatched through itemMovedHandler.
     */
    public final Event<ItemMovedEventHandler> ItemMoved;

    /**
     * Assigned while the ItemMoved event is constructed and used by raiseItemMoved.
     */
    ItemMovedEventHandler itemMovedHandler;

    {
        // The anonymous Event subclass sets itemMovedHandler in its own initializer, so the
        // adapter exists as soon as the storage instance is built.
        ItemMoved = new Event<ItemMovedEventHandler>() {
            {
                itemMovedHandler = new ItemMovedHandlerAdapter(this);
            }
        };
    }

    /**
     * Creates a predefined IPM folder (common folder) by type identifier, e.g. Inbox.
     */
    public FolderInfo createPredefinedFolder(String name, int defaultFolder) {
        // Creation needs a writable file, Unicode version and format 0; each failed condition
        // throws a different exception.
        if (!canWrite()) {
            throw new InvalidOperationException("The PST is open for reading only.");
        }

        if (pstFile.getVersion() == 1) {
            throw new NotImplementedException("The ANSI file version editing is not implemented.");
        }

        if (getFormat() == 0) {
            // make sure folder does not exist
            if (getPredefinedEntryId(defaultFolder) != null) {
                // Each standard folder can be created once: a stored entry ID for the type makes
                // creation fail.
                throw new InvalidOperationException(
                    "Failed to create the folder. This standard folder already exists.");
            }

            // Type 0 creates the IPM container, types 2 and 3 are linked from the message store
            // record, and types 4 to 9 are linked from folder 0x122 and the IPM container; type 1,
            // type 10 and unknown values fall to the default and throw.
            switch (defaultFolder) {
                case 0:
                    // IPM container
                    return createIpmFolder(name);

                // Types 2 and 3 share a helper that chooses the store tag from the type.
                case 2:
                case 3:
                    // these are linked from the message store record
                    return createFolderForProperty(defaultFolder, name);

                // Each case pairs a link tag with a message class; the tag is the same one that
                // getPredefinedEntryId reads for the matching type.
                case 4:
                    return createFolderAndLink(0x36D00102L, "IPF.Appointment", name);

                case 5:
                    return createFolderAndLink(0x36D10102L, "IPF.Contact", name);

                case 6:
                    return createFolderAndLink(0x36D70102L, "IPF.Note", name);

                case 7:
                    return createFolderAndLink(0x36D20102L, "IPF.Journal", name);

                case 8:
                    return createFolderAndLink(0x36D30102L, "IPF.StickyNote", name);

                case 9:
                    return createFolderAndLink(0x36D40102L, "IPF.Task", name);

                default:
                    throw new ArgumentOutOfRangeException("defaultFolder");
            }
        }

        // Reached for any format other than 0.
        throw new NotImplementedException("The OST file format is not supported for this method.");
    }

    /**
     * <p>Returns the predefined folder metadata tree.</p>
     
     *
     * @param defaultFolder The predefined folder type.
     * @return The corresponding Predefined folder metadata tree.
     */
    public FolderInfo getPredefinedFolder(int defaultFolder) {
        // Format 0 resolves the type through stored entry IDs and returns null when no entry ID is
        // stored.
        if (this.getFormat() == 0) {
            // Unknown types throw ArgumentOutOfRangeException from getPredefinedEntryId rather
            // than returning null.
            byte[] entryId = getPredefinedEntryId(defaultFolder);
            if (entryId == null) {
                return null;
            }

            return getFolderById(entryId);
        }

        // Format 1 reads types 1 to 3 from fixed node IDs and resolves the other types by scanning
        // folders for a matching ID.
        if (this.getFormat() == 1) {
            long nodeId;
            // For example, type 2 reads node 0x21A2 directly, with no entry ID lookup.
            switch (defaultFolder) {
                case 1:
                    nodeId = 0x2162;
                    return pstFile.getFolder(nodeId);

                case 2:
                    nodeId = 0x21A2;
                    return pstFile.getFolder(nodeId);

                case 3:
                    nodeId = 0x21C2;
                    return pstFile.getFolder(nodeId);

                // Types 4 to 9 take their entry ID from folder 0x2182; type 10 gives null, and
                // other values throw.
                default:
                    byte[] entryId = getDefaultEntryId(defaultFolder);
                    if (entryId == null) {
                        return null;
                    }

                    return findFolderByEntryId(entryId);
            }
        }

        // Any other format has no predefined folders and returns null.
        return null;
    }

    /**
     * <p>Returns the folder metadata tree by specified folder entryId.</p>
     
     *
     * @param entryId The folder entry ID.
     * @return The folder metadata tree.
     */
    public FolderInfo getFolderById(byte[] entryId) {
        // The entry ID is decoded to a node ID, and PstFile returns the folder for that node.
        if (entryId == null) {
            throw new ArgumentNullException("entryId", "Entry ID can not be null");
        }

        return pstFile.getFolder(EntryIdCodec.decode(entryId));
    }

    /**
     * Splits the storage into chunk files whose names come from the path plus the store's display
     * name.
     */
    public void splitInto(int chunkSize, String path) {
        // In evaluation license mode, chunk sizes above 100,000,000 bytes are refused.
        if (chunkSize > 100000000 && LicenseManager.getMode() == LicenseMode.Evaluation) {
            throw new InvalidOperationException(
                "The evaluation version of Aspose.Email cannot create the chunks with size of more than 100mb.");
        }

        if (StringHelper.isNullOrEmpty(path)) {
            throw new ArgumentException("The path cannot be null or empty.", "path");
        }

        // The size must be strictly greater than MinPstLength, so 271360 itself is rejected.
        if (chunkSize <= MinPstLength) {
            throw new ArgumentException("The chunk size cannot be less than the minimum size of pst file.");
        }

        String pattern = PathHelper.combine(path, this.messageStore.getDisplayName());

        // The first target starts from the path pattern; further chunks come from the split
        // process.
        ChunkedStorageTarget initialTarget = new ChunkedStorageTarget(chunkSize, pattern);

        // The first chunk receives a copy of the folder tree without messages, and is then
        // attached to the target so messages can be written into it.
        PersonalStorage storage = copyFoldersTo(initialTarget);
        initialTarget.attachStorage(storage);

        // Maps each source folder node ID to the matching node ID in the new chunk, so
        // splitFolders knows where each message should go.
        Dictionary<Long, Long> mapping = buildFolderMapping(storage);
        rootFolder.splitFolders(this, new ChunkedStorageTarget[] { initialTarget }, mapping);
    }

    /**
     * <p>Merges the multiple pst together.</p>
     
     *
     * @param sourceFileNames The source file names.
     */
    public void mergeWith(String[] sourceFileNames) {
        // A null array is rejected; an empty array does nothing.
        if (sourceFileNames == null) {
            throw new ArgumentNullException("sourceFileNames", "The filename collection cannot be null.");
        }

        PersonalStorage storage;
        Dictionary<Integer, Long> sourceIds, targetIds;
        int sourceType;
        boolean added;
        // Sources are merged one file at a time, each opened for writing and disposed in the
        // finally block even when merging it fails.
        for (String filename : sourceFileNames) {
            if (StringHelper.isNullOrEmpty(filename)) {
                throw new ArgumentException("The filename cannot be null or empty.");
            }

            storage = PersonalStorage.fromFile(filename);
            try {
                // StorageProcessed is raised before the source's folders are merged.
                raiseStorageProcessed(new StorageProcessedEventArgs(storage, filename));
                // The target's standard IDs are rebuilt for every source file, so folders created
                // while merging an earlier file are seen by later ones.
                sourceIds = storage.getStandardFolderIds();
                targetIds = this.getStandardFolderIds();

                Iterable sourceFolders = storage.rootFolder.getSubFolders();
                Iterable targetFolders = this.rootFolder.getSubFolders();
                for (Iterator it$sourceFolders = sourceFolders.iterator(); it$sourceFolders.hasNext();) {
                    FolderInfo source = (FolderInfo) it$sourceFolders.next();
                    added = false;
                    // Each top-level source folder gets a standard type; type 10 means it is not
                    // one of the standard folders.
                    sourceType = source.getStandardType(sourceIds);

                    for (Iterator it$targetFolders = targetFolders.iterator(); it$targetFolders.hasNext();) {
                        FolderInfo target = (FolderInfo) it$targetFolders.next();
                        int targetType = target.getStandardType(targetIds);

                        // Standard folders match by type alone, while type 10 folders match by
                        // display name ignoring case; for example, a type 10 "Archive" merges into
                        // a type 10 "archive", but never into an Inbox.
                        if (((targetType != 10) && (targetType == sourceType))
                            || ((targetType == 10) && (sourceType == 10)
                                && StringHelper.equalsIgnoreCase(target.getDisplayName(), source.getDisplayName()))) {
                            added = true;
                            target.mergeFrom(source, this);
                            break;
                        }
                    }

                    // Unmatched folders get a new target: an ordinary child of the root for type
                    // 10, or a newly created standard folder of the same type.
                    if (!added) {
                        // Properties from a version 1 source are normalized before they are used
                        // to create a folder in this storage.
                        if (storage.pstFile.getVersion() == 1) {
                            EntryIdCodec.normalizeProperties(source.getProperties());
                        }

                        // Creates common folder if needed
                        FolderInfo targetFolder = sourceType == 10
                            ? this.pstFile.createFolder(this.rootFolder, source.getProperties())
                            : this.createPredefinedFolder(source.getDisplayName(), sourceType);
                        targetFolder.mergeFrom(source, this);
                    }
                }
            }
            finally {
                // Disposing the source closes its file before the next name is processed.
                if (storage != null) {
                    storage.dispose();
                }
            }
        }
    }

    /**
     * Pairs each top-level folder of this storage with its counterpart in the new storage, then
     * recurses into subfolders.
     */
    private Dictionary<Long, Long> buildFolderMapping(PersonalStorage newStorage) {
        Dictionary<Long, Long> result = new Dictionary<Long, Long>();
        Dictionary<Integer, Long> targetIds = this.getStandardFolderIds();

        FolderInfo targetFolder;
        int standardType;
        // Only this storage's top-level folders are walked here; deeper levels are handled by
        // mapSubFolders.
        Iterable subFolders = this.rootFolder.getSubFolders();
        for (Iterator it$subFolders = subFolders.iterator(); it$subFolders.hasNext();) {
            FolderInfo source = (FolderInfo) it$subFolders.next();
            standardType = source.getStandardType(targetIds);

            // Standard folders are matched by type, and other folders by the display name of a
            // direct child of the new root.
            targetFolder = (standardType != 10) ? newStorage.getPredefinedFolder(standardType)
                : newStorage.rootFolder.getSubFolder(source.getDisplayName());
            // Folders with no counterpart are left out of the mapping, along with their
            // subfolders.
            if (targetFolder != null) {
                result.addItem(source.getNodeId().getValue(), targetFolder.getNodeId().getValue());

                if (source.hasSubFolders()) {
                    source.mapSubFolders(targetFolder, result);
                }
            }
        }

        return result;
    }

    /**
     * 271360 bytes equals 265 × 1024; splitInto rejects chunk sizes at or below this value.
     */
    private static final int MinPstLength = 271360;

    /**
     * Creates the first chunk file as a new version 0 storage and recreates this storage's
     * top-level folders and their subfolder trees in it, without messages.
     */
    PersonalStorage copyFoldersTo(ChunkedStorageTarget initialTarget) {
        String firstPath = initialTarget.getPath();
        // Uses the public create, so a failure deletes the partial chunk file.
        PersonalStorage newStorage = create(firstPath, 0);

        FolderInfo targetFolder;
        Dictionary<Integer, Long> targetIds;
        int standardType;
        targetIds = this.getStandardFolderIds();
        Iterable folders = this.rootFolder.getSubFolders();
        for (Iterator it$folders = folders.iterator(); it$folders.hasNext();) {
            FolderInfo source = (FolderInfo) it$folders.next();
            standardType = source.getStandardType(targetIds);
            // Type 1 is not created; the existing folder of that type in the new storage is used
            // instead.
            if (standardType != 1) {
                // Property 0x36020003 is overwritten in the source folder's own property
                // collection with the bytes of a converted zero before the collection is used to
                // create the new folder.
                if (source.getProperties().contains(0x36020003L)) {
                    source.getProperties()
                        .get_Item(0x36020003L)
                        .setValue(ByteConverter.getBytes(Operators.convert(Integer.valueOf(0), 9)));
                }

                // Properties from a version 1 storage are normalized first, as in mergeWith.
                if (this.pstFile.getVersion() == 1) {
                    EntryIdCodec.normalizeProperties(source.getProperties());
                }

                // Creates common folder if needed
                targetFolder = standardType == 10
                    ? newStorage.rootFolder.createFolder(source.getProperties())
                    : newStorage.createPredefinedFolder(source.getDisplayName(), standardType);
            } else {
                // If the new storage has no type 1 folder, targetFolder is null here and is then
                // passed to copySubFolders.
                targetFolder = newStorage.getPredefinedFolder(1);
            }

            // Subfolder trees are copied under the chosen target folder.
            if (source.hasSubFolders()) {
                source.copySubFolders(targetFolder);
            }
        }

        // Subscribers see the new chunk before the caller attaches it to the target.
        raiseStorageProcessed(new StorageProcessedEventArgs(newStorage, firstPath));
        return newStorage;
    }

    /**
     * Builds a map from standard type to node ID for each type whose folder exists; type 10 is
     * never present, because the lookups return null for it.
     */
    private Dictionary<Integer, Long> getStandardFolderIds() {
        Dictionary<Integer, Long> result = new Dictionary<Integer, Long>();

        // Each value of StandardIpmFolder is read as a Long and narrowed to an int type code.
        Iterator iterator = com.aspose.email.system.Enum.getValues(Operators.typeOf(StandardIpmFolder.class))
            .iterator();
        while (iterator.hasNext()) {
            int item = (int) ((Long) iterator.next()).longValue();
            // A value that is not a known type would throw inside getPredefinedFolder rather than
            // being skipped.
            FolderInfo folder = this.getPredefinedFolder(item);
            if (folder != null) {
                result.addItem(item, folder.getNodeId().getValue());
            }
        }

        return result;
    }

    /**
     * <p>Returns the folder metadata tree by specified folder entryId.</p>
     
     *
     * @param entryIdString The entry id of folder.
     * @return The folder metadata tree.
     */
    public FolderInfo getFolderById(String entryIdString) {
        if (StringHelper.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException("entryIdString", "Entry ID can not be null or empty");
        }

        return getFolderById(HexEncoding.decode(entryIdString));
    }

    /**
     * <p>Gets the specified message property.</p>
     
     *
     * @param entryId The message entry id.
     * @param tag The requested property tag.
     * @return The property value.
     */
    public MapiProperty extractProperty(byte[] entryId, long tag) {
        if (entryId == null) {
            throw new ArgumentNullException("entryId");
        }

        return pstFile.readProperty(EntryIdCodec.decode(entryId), tag);
    }

    /**
     * Change display name of the storage.
     *
     * This method is obsolete.
     */
    @Deprecated
    public void changeDisplayName(String newName) {
        if (StringHelper.isNullOrEmpty(newName)) {
            throw new ArgumentNullException("newName",
                "The display name of message store could not be null or empty.");
        }

        if (messageStore == null) {
            throw new InvalidOperationException("The message store could not be null.");
        }

        messageStore.changeDisplayName(newName);
    }

    /**
     * Returns the stored entry ID for a standard type in format 0, or null when it is not stored;
     * an unknown type throws.
     */
    private byte[] getPredefinedEntryId(int defaultFolder) {
        byte[] entryId = null;
        MapiProperty entryProperty = null;
        switch (defaultFolder) {
            // The IPM container has no stored link, so it is found by scanning the table at node
            // 0x62B for a row whose string property equals "IPM".
            case 0:
            {
                // look for the folder whose message class is "IPM"
                MapiPropertyTable table = this.pstFile.getFileStore().openTable(new NodeId(0x62BL));
                if (table != null) {
                    // The reader steps through the table's rows; the first four bytes of each
                    // row's buffer give the row key used with findProperty.
                    MapiPropertyTable.ChunkedDataReader reader = table.createReader();
                    while (reader.readNext()) {
                        // Which string tag is read depends on the same version test that isUnicode
                        // uses.
                        MapiProperty property = table
                            .findProperty(this.pstFile.getVersion() == 0 ? 0x001A001FL : 0x001A001EL, ByteConverter.toInt32(
                                reader.getBuffer(), 0));
                        if (property != null) {
                            String value = property.getString();
                            // The comparison ignores case, so "ipm" also matches; null or empty
                            // values are skipped.
                            if (!StringHelper.isNullOrEmpty(value)
                                && StringHelper.compareIgnoreCase(value, "IPM", true) == 0) {
                                // Column 0x66050003 of the matching row gives the folder's node
                                // ID, which is encoded with the message store key to form an entry
                                // ID.
                                property = table.findProperty(0x66050003L, ByteConverter.toInt32(reader.getBuffer(), 0));
                                if (property != null) {
                                    long nodeId = property.getLong();
                                    return EntryIdCodec.encode(new NodeId(nodeId), this.messageStore.getKey());
                                }
                            }
                        }
                    }
                }

                // Reached when the table is missing or no row matches.
                return null;

            }

            // Types 1 to 3 are linked from message store properties; types 4 to 9 are linked from
            // the properties of folder 0x122.
            case 1:
                entryProperty = this.messageStore.getProperties().get_Item(0x35E30102L);
                break;

            case 2:
                entryProperty = this.messageStore.getProperties().get_Item(0x35E20102L);
                break;

            case 3:
                entryProperty = this.messageStore.getProperties().get_Item(0x35E40102L);
                break;

            // These tags are the same ones that createFolderAndLink writes for types 4 to 9.
            case 4:
                entryProperty = this.pstFile.getFolder(0x122).getProperties().get_Item(0x36D00102L);
                break;

            case 5:
                entryProperty = this.pstFile.getFolder(0x122).getProperties().get_Item(0x36D10102L);
                break;

            case 6:
                entryProperty = this.pstFile.getFolder(0x122).getProperties().get_Item(0x36D70102L);
                break;

            case 7:
                entryProperty = this.pstFile.getFolder(0x122).getProperties().get_Item(0x36D20102L);
                break;

            case 8:
                entryProperty = this.pstFile.getFolder(0x122).getProperties().get_Item(0x36D30102L);
                break;

            case 9:
                entryProperty = this.pstFile.getFolder(0x122).getProperties().get_Item(0x36D40102L);
                break;

            // Type 10 has no link and returns null without throwing.
            case 10:
                return null;

            default:
                throw new ArgumentOutOfRangeException("defaultFolder");
        }

        // A missing property leaves the result null.
        if (entryProperty != null) {
            entryId = entryProperty.getData();
        }

        return entryId;
    }

    /**
     * Matches a format 1 entry ID against the folders under node 0x2142 by comparing an embedded
     * value.
     */
    private FolderInfo findFolderByEntryId(byte[] entryId) {
        // The property whose value is compared against the entry ID.
        long correctResult = 0x67F40014L;
        // A 48-bit mask that keeps the low six bytes after the shift.
        long mask = 0xFFFFFFFFFFFFL;
        long pattern = 0x2142;
        // Reads the eight bytes that start at offset 38 of the entry ID.
        long value = ByteConverter.toInt64(entryId, 38);

        // iterate each folder and match it by entryId
        FolderInfo root = this.pstFile.getFolder(pattern);
        // The scan returns the first folder whose shifted property matches, so for two matches the
        // one enumerated first wins.
        for (FolderInfo record : root.enumerateFolders()) {
            // Each enumerated record is loaded again by node ID so that its full property
            // collection is available.
            FolderInfo folder = this.pstFile.getFolder(record.getNodeId().getValue());
            if (folder.getProperties().contains(correctResult)) {
                // For example, a property value of 0x0001234567890000 shifted right by 16 gives
                // 0x0000000123456789, and the mask keeps it unchanged, so the folder matches only
                // if the value read from the entry ID equals 0x123456789.
                if (value == ((folder.getProperties().get_Item(correctResult).getLong() >> 16) & mask)) {
                    return folder;
                }
            }
        }

        return null;
    }

    /**
     * The format 1 counterpart of getPredefinedEntryId for types 4 to 9, reading the links from
     * folder 0x2182.
     */
    private byte[] getDefaultEntryId(int defaultFolder) {
        byte[] entryId = null;
        // Folder 0x2182 is loaded before the type is checked, so it is read even when the type is
        // then rejected.
        FolderInfo defFolder = this.pstFile.getFolder(0x2182);
        MapiProperty externalId;
        switch (defaultFolder) {
            case 4:
                externalId = defFolder.getProperties().get_Item(0x36D00102L);
                break;

            case 5:
                externalId = defFolder.getProperties().get_Item(0x36D10102L);
                break;

            case 6:
                externalId = defFolder.getProperties().get_Item(0x36D70102L);
                break;

            case 7:
                externalId = defFolder.getProperties().get_Item(0x36D20102L);
                break;

            case 8:
                externalId = defFolder.getProperties().get_Item(0x36D30102L);
                break;

            case 9:
                externalId = defFolder.getProperties().get_Item(0x36D40102L);
                break;

            // Type 10 returns null; any other value outside 4 to 9 throws.
            case 10:
                return null;

            default:
                throw new ArgumentOutOfRangeException("defaultFolder");
        }

        // Returns the raw bytes of the link property, or null when it is missing.
        if (externalId != null) {
            entryId = externalId.getData();
        }

        return entryId;
    }

    /**
     * Creates the IPM container as a child of the root and copies into it the links to whichever
     * standard folders of types 4 to 9 already exist.
     */
    private FolderInfo createIpmFolder(String displayName) {
        // Created with message class IPF.Note, like the folders for types 2 and 3.
        FolderInfo ipm = this.pstFile.createFolder(this.rootFolder, displayName, "IPF.Note");
        // The folder is marked in the file store right after creation, before its properties are
        // saved.
        this.pstFile.getFileStore().markFolder(ipm.getNodeId(), true);

        // Each existing standard folder is linked under the same tag that createFolderAndLink uses
        // for its type, and missing ones are skipped.
        FolderInfo folder = this.getPredefinedFolder(4);
        if (folder != null) {
            ipm.getProperties().add(0x36D00102L, new MapiProperty(0x36D00102L, folder.getEntryId()));
        }

        folder = this.getPredefinedFolder(5);
        if (folder != null) {
            ipm.getProperties().add(0x36D10102L, new MapiProperty(0x36D10102L, folder.getEntryId()));
        }

        folder = this.getPredefinedFolder(6);
        if (folder != null) {
            ipm.getProperties().add(0x36D70102L, new MapiProperty(0x36D70102L, folder.getEntryId()));
        }

        folder = this.getPredefinedFolder(7);
        if (folder != null) {
            ipm.getProperties().add(0x36D20102L, new MapiProperty(0x36D20102L, folder.getEntryId()));
        }

        folder = this.getPredefinedFolder(8);
        if (folder != null) {
            ipm.getProperties().add(0x36D30102L, new MapiProperty(0x36D30102L, folder.getEntryId()));
        }

        folder = this.getPredefinedFolder(9);
        if (folder != null) {
            ipm.getProperties().add(0x36D40102L, new MapiProperty(0x36D40102L, folder.getEntryId()));
        }

        // The properties are saved to the new folder's node and the header is flushed, so the
        // additions reach the file.
        this.pstFile.getFileStore().saveProperties(ipm.getProperties(), ipm.getNodeId());
        this.pstFile.getFileStore().getHeader().flush();
        return ipm;
    }

    /**
     * Creates a standard folder of type 2 or 3 and records its entry ID in the message store
     * record.
     */
    private FolderInfo createFolderForProperty(int defaultFolder, String displayName) {
        // Type 2 uses 0x35E20102; any other value, in practice 3, uses 0x35E40102, matching the
        // tags that getPredefinedEntryId reads.
        long tagId = defaultFolder == 2 ? 0x35E20102L : 0x35E40102L;

        FolderInfo folder = this.pstFile.createFolder(this.rootFolder, displayName, "IPF.Note");

        // update the property
        this.messageStore.getProperties().add(tagId, new MapiProperty(tagId, folder.getEntryId()));

        // Store properties are saved to node 0x21, and the header is flushed afterwards.
        this.pstFile.getFileStore().saveProperties(messageStore.getProperties(), new NodeId(0x21L));
        this.pstFile.getFileStore().getHeader().flush();

        return folder;
    }

    /**
     * Creates a standard folder of types 4 to 9 and records its entry ID on folder 0x122 and, when
     * present, on the IPM container.
     */
    private FolderInfo createFolderAndLink(long tagId, String messageClass, String displayName) {
        FolderInfo target = this.pstFile.createFolder(this.rootFolder, displayName, messageClass);

        // Link to root container
        FolderInfo folder = this.pstFile.getFolder(0x122);
        // Adding under the same tag puts the new entry ID in place of any earlier one in the
        // collection.
        folder.getProperties().add(tagId, new MapiProperty(tagId, target.getEntryId()));
        // Folder 0x122 is given an empty display name property when it has none, before its
        // properties are saved.
        if (!folder.getProperties().contains(0x3001001FL)) {
            folder.getProperties()
                .add(0x3001001FL,
                    new MapiProperty(0x3001001FL, new byte[0]));
        }
        this.pstFile.getFileStore().saveProperties(folder.getProperties(), folder.getNodeId());

        // Link to IPM folder
        folder = this.getPredefinedFolder(0);
        // The IPM link is written only if the IPM container already exists; otherwise
        // createIpmFolder adds it later.
        if (folder != null) {
            folder.getProperties().add(tagId, new MapiProperty(tagId, target.getEntryId()));
            this.pstFile.getFileStore().saveProperties(folder.getProperties(), folder.getNodeId());
        }

        // A single header flush covers both property saves.
        this.pstFile.getFileStore().getHeader().flush();
        return target;
    }

    /**
     * Invokes the handler with this storage as the sender.
     */
    final void raiseItemMoved(ItemMovedEventArgs e) {
        if (this.itemMovedHandler != null) {
            itemMovedHandler.invoke(this, e);
        }
    }

    /**
     * Assigned while StorageProcessed is constructed and used by raiseStorageProcessed.
     */
    StorageProcessedEventHandler storageProcessedHandler;

    /**
     * As with ItemMoved, the adapter is created inside the event's initializer, so the handler is
     * set during construction.
     */
    public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>() {
        {
            storageProcessedHandler = new StorageProcessedHandlerAdapter(this);
        }
    };

    /**
     * Raised once for each merged source file and once for the first chunk created by
     * copyFoldersTo.
     */
    private void raiseStorageProcessed(StorageProcessedEventArgs e) {
        if (this.storageProcessedHandler != null) {
            storageProcessedHandler.invoke(this, e);
        }
    }

    /**
     * Releases the PstFile and suppresses finalization; calling it again is harmless because
     * pstFile is already null.
     */
    @Override
    public void dispose() {
        this.dispose(true);
        GarbageCollector.suppressFinalize(this);
    }

    /**
     * The PstFile is disposed only when disposing is true, but the reference is cleared in both
     * cases.
     */
    protected void dispose(boolean disposing) {
        if (disposing && this.pstFile != null) {
            this.pstFile.dispose();
        }

        // After this, members that use pstFile throw NullPointerException.
        this.pstFile = null;
    }
}
