/*
 * Opens, creates, reads, edits, converts, merges and splits a personal storage file by turning
 * entry ids into node numbers and passing the work to a MessageStoreReader held in the engine
 * field. The static factories adapt the caller's stream and funnel into openWithOptions or
 * createStorage, which build the reader; the private constructor then reads the MessageStore and
 * finds the root folder. The callback-built instance takes a different route: load and loadStream
 * report failures to the reader's traversal callback and return false instead of throwing. Byte
 * entry ids are decoded with PropertyCodec.readChecksum, while several String overloads hash the
 * text with computeStringHash. Write methods finish with flushStore. Merge and split walk folder
 * trees across two storages and raise the StorageProcessing, StorageProcessed and ItemMoved
 * events.
 */
package com.aspose.email;

import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.core.HexParser;
import com.aspose.email.internal.b.StringExtensions;
import com.aspose.email.internal.io.BlockStream;
import com.aspose.email.internal.io.File;
import com.aspose.email.internal.io.Path;
import com.aspose.email.internal.output.StreamCallback;
import com.aspose.email.internal.output.StreamFlusher;
import com.aspose.email.internal.reflection.TypeHelper;
import com.aspose.email.internal.streams.StreamWrapper;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.xml.PropertyReader;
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
 * <p>Represents an Outlook personal storage file (.pst).</p>
 *
 * <p>
 * The PersonalStorage class implements a disk-based container for Outlook store data, such as emails, contacts,
 * calendar entries, and other structured data.
 * </p>
 */
public class PersonalStorage implements IDisposable, Closeable {
    /**
     * Gets the message store root folder.
     * 
     * @return the root folder.
     */
    public final FolderInfo getRootFolder() {
        // Null on an instance made by the callback constructor until loadStream succeeds, and null
        // again after dispose.
        return rootFolder;
    }

    /**
     * Gets the message store object.
     * 
     * @return the message store object.
     */
    public final MessageStore getStore() {
        // Built from the reader when the storage is opened and cleared by dispose, on the same
        // schedule as the root folder.
        return messageStore;
    }

    /**
     * Gets the message store format.
     * 
     * @return the message store format.
     */
    public final int getFormat() {
        // The reader's store type; convertTo and createPredefinedFolder compare this value with 0
        // and 1 to choose their branch.
        return engine.getStoreType();
    }

    /**
     * Tells if the message store can be written to.
     * 
     * @return a value indicating if the message store can be written to.
     */
    public final boolean canWrite() {
        // Answered by the reader's Unicode flag; createPredefinedFolder tests this before it
        // writes anything.
        return engine.isUnicode();
    }

    /**
     * Tells if the message store is Unicode.
     * 
     * @return a value indicating if the message store is Unicode.
     */
    public final boolean isUnicode() {
        // True only when the reader reports store version 0; separately, several write methods
        // reject version 1 with NotImplementedException.
        return engine.getStoreVersion() == 0;
    }

    /**
     * Creates a new writable PersonalStorage object based on a file name.
     *
     * @param fileName The file name.
     * @return PersonalStorage
     */
    public static PersonalStorage fromFile(String fileName) {
        // Defaults to writable, so the FileStream is opened the same way as in the two-argument
        // overload with true.
        return fromFile(fileName, true);
    }

    /**
     * <p>Creates a new PersonalStorage object based on a file name.</p> <p>If the <em>writable</em> flag is set to
     * <c>False</c>, modification methods cannot be used.</p>
     *
     * @param fileName The file name.
     * @param writable If set to true, modification methods can be used.
     * @return PersonalStorage
     */
    public static PersonalStorage fromFile(String fileName, boolean writable) {
        // Null and empty names are refused together, before any file handle is created.
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        FileStream fs = null;
        try {
            if (writable) {
                // The two FileStream calls differ only in their last argument, and that choice
                // always matches the writable flag passed on to openFromStream.
                fs = new FileStream(fileName, 3, 3);
            } else {
                fs = new FileStream(fileName, 3, 1);
            }

            return openFromStream(fs, writable);
        } catch (RuntimeException exp) {
            // No PersonalStorage exists yet to own the stream when opening fails, so it is
            // disposed here; on success the returned storage owns it.
            if (fs != null) {
                fs.dispose();
            }
            throw exp;
        }
    }

    /**
     * Creates a new PersonalStorage object based on a file name and load options.
     *
     * @param fileName    The file name.
     * @param loadOptions The options parameter.
     * @return PersonalStorage
     */
    public static PersonalStorage fromFile(String fileName, PersonalStorageLoadOptions loadOptions) {
        // Leaving the stream open is refused because this overload creates the stream itself, and
        // the caller would hold no reference with which to close it.
        if (loadOptions.getLeaveStreamOpen()) {
            throw new ArgumentException(zbpi.a(new byte[]{}));
        }

        PersonalStorage pst = fromFile(fileName, loadOptions.getWritable());
        // Only the writable flag and the backing store are taken from the options; the backing
        // store is registered after the storage has been built around its reader.
        pst.registerObject(loadOptions.getBackingStore());
        return pst;
    }

    /**
     * <p>Creates a new PersonalStorage object instance based on a stream.</p> <p>If the <em>writable</em> flag is set
     * to <c>False</c>, modification methods cannot be used.</p>
     *
     * @param stream   The input stream.
     * @param writable If set to true, modification methods can be used.
     * @return PersonalStorage
     */
    public static PersonalStorage fromStream(java.io.InputStream stream, boolean writable) {
        // The flag chooses the adapter: writable opens wrap the Java stream with StreamWrapper,
        // read-only opens convert it with Stream.fromJava. Both then go through openFromStream.
        if (writable) {
            return openFromStream(StreamWrapper.wrap(stream), true);
        } else {
            return openFromStream(com.aspose.email.system.io.Stream.fromJava(stream), false);
        }
    }

    /**
     * <p>Creates a new PersonalStorage object instance based on a stream.</p> <p>If the <em>writable</em> flag is set
     * to <c>False</c>, modification methods cannot be used.</p>
     *
     * @param stream   The input stream.
     * @param writable If set to true, modification methods can be used.
     * @return PersonalStorage
     */
    public static PersonalStorage fromStream(com.aspose.email.system.io.Stream stream, boolean writable) {
        return openFromStream(stream, writable);
    }

    /**
     * Builds default load options that carry only the writable flag, so every flag-based factory
     * shares the openWithOptions construction path.
     */
    static PersonalStorage openFromStream(com.aspose.email.system.io.Stream inputStream, boolean writable) {
        PersonalStorageLoadOptions options = new PersonalStorageLoadOptions();
        options.setWritable(writable);

        return openWithOptions(inputStream, options);
    }

    /**
     * Loads a file to PersonalStorage.
     *
     * @param fileName The file name.
     * @return true if load successfully.
     */
    public final boolean load(String fileName) {

        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        FileStream fs = null;
        try {
            fs = new FileStream(fileName, 3, 1);

            return loadStream(fs);
        } catch (RuntimeException exp) {
            if (fs != null) {
                fs.dispose();
            }
            throw exp;
        }
    }

    /**
     * Loads an input stream to PersonalStorage.
     *
     * @param stream The input stream.
     * @return true if load successfully.
     */
    public final boolean load(java.io.InputStream stream) {
        return loadStream(StreamWrapper.wrap(stream));
    }

    /**
     * Loads an input stream to PersonalStorage.
     *
     * @param stream The input stream.
     * @return true if load successfully.
     */
    public final boolean load(com.aspose.email.system.io.Stream stream) {
        return loadStream(stream);
    }

    /**
     * Fills an instance made by the callback constructor and reports failures instead of throwing
     * them. The header is probed first, and if the traversal callback records any failure it is
     * reset and false is returned. Otherwise the message store and root folder are built. A
     * runtime failure at that stage is wrapped in a TraversalAsposeException whose failure kind
     * carries the step that was running, the wrapped failure is reported, and false is returned.
     */
    boolean loadStream(com.aspose.email.system.io.Stream inputStream) {
        if (inputStream == null) {
            // Only null is refused here; a stream that cannot be read shows up as a failure
            // reported to the callback.
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }
        // The reader is created non-writable and without leave-open. It receives the callback from
        // the public constructor, which is null when this instance came from a factory.
        engine = new MessageStoreReader(inputStream, false, false, exceptionsCallback);
        // probe returns a failure or null. A non-null failure is reported before hasFailed is
        // consulted, so the single hasFailed test covers both that header failure and any earlier
        // report.
        TraversalAsposeException headerFailure = engine.getTraversalCallback().probe(0, 3);
        if (headerFailure != null) {
            engine.getTraversalCallback().report(headerFailure, null);
        }
        if (engine.getTraversalCallback().hasFailed()) {
            engine.getTraversalCallback().reset((NodeId) null);
            return false;
        }
        // step is the last value of the failure kind built in the catch block. It stays 3 while
        // the message store is read and keyed, and becomes 4 just before the root folder is built.
        int step = 3;
        try {
            messageStore = new MessageStore(engine);
            // The store entry id becomes both the reader's record key and the traversal callback's
            // key.
            engine.setRecordKey(messageStore.getEntryId());
            engine.getTraversalCallback().setKey(messageStore.getEntryId());
            // With no search key the root node number defaults to 290; otherwise it is decoded
            // from the search key with readChecksum, the same decoding this class applies to byte
            // entry ids.
            long rootNodeTag = messageStore.getSearchKey() == null
                    ? 290L
                    : PropertyCodec.readChecksum(messageStore.getSearchKey());
            step = 4;
            rootFolder = new FolderInfo(new NodeId(rootNodeTag), engine, false);
            return true;
        } catch (RuntimeException exception) {
            TraversalFailureKind failureType = new TraversalFailureKind(0, 2, step);
            TraversalAsposeException failure = new TraversalAsposeException(
                    zbpi.a(new byte[]{}), failureType, exception);
            engine.getTraversalCallback().report(failure, null);
            return false;
        }
    }

    /**
     * Creates a new PersonalStorage object instance based on a stream and stream read behaviour.
     *
     * @param stream      The input stream
     * @param loadOptions The options parameter.
     * @return PersonalStorage
     */

    public static PersonalStorage fromStream(java.io.InputStream stream, PersonalStorageLoadOptions loadOptions) {
        // As in the flag-based overload, the writable option decides between StreamWrapper and
        // Stream.fromJava before the options are passed on unchanged.
        if (loadOptions.getWritable()) {
            return openWithOptions(StreamWrapper.wrap(stream), loadOptions);
        } else {
            return openWithOptions(com.aspose.email.system.io.Stream.fromJava(stream), loadOptions);
        }
    }

    /**
     * Creates a new PersonalStorage object instance based on a stream and stream read behaviour.
     *
     * @param stream      The input stream
     * @param loadOptions The options parameter.
     * @return PersonalStorage
     */

    public static PersonalStorage fromStream(com.aspose.email.system.io.Stream stream,
                                             PersonalStorageLoadOptions loadOptions) {
        return openWithOptions(stream, loadOptions);
    }

    /**
     * Central open path: it checks the stream, records a metered transaction when licensed, and
     * then builds the reader from the writable and leave-open options with no exceptions callback.
     * registerObject runs after the constructor because it needs the reader that the new instance
     * holds.
     */
    static PersonalStorage openWithOptions(com.aspose.email.system.io.Stream inputStream,
                                           PersonalStorageLoadOptions options) {
        if (inputStream == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }
        PersonalStorage pst = new PersonalStorage(
                new MessageStoreReader(inputStream, options.getWritable(), options.getLeaveStreamOpen(), null));
        pst.registerObject(options.getBackingStore());
        return pst;
    }

    /**
     * Reads the message store through the reader, stores its entry id as the record key and
     * locates the root folder the same way as loadStream, with node 290 when there is no search
     * key. Failures propagate to the factory, and fromFile disposes its stream in that case.
     */
    private PersonalStorage(MessageStoreReader engine) {
        this.engine = engine;
        messageStore = new MessageStore(engine);
        this.engine.setRecordKey(messageStore.getEntryId());
        long rootNodeTag = messageStore.getSearchKey() == null
                ? 290L
                : PropertyCodec.readChecksum(messageStore.getSearchKey());
        rootFolder = new FolderInfo(new NodeId(rootNodeTag), this.engine);
    }

    /**
     * Makes an instance with no reader, so load must succeed before any other member is used. The
     * callback given here is the one loadStream passes to the reader it creates.
     */
    public PersonalStorage(TraversalExceptionsCallback callback) {
        this.exceptionsCallback = callback;
    }

    /**
     * Hands a value to the reader's writeValue. It is used for the backing store option and must
     * run after engine is assigned.
     */
    private void registerObject(Object value) {
        engine.writeValue(value);
    }

    /**
     * Package view of the reader's limit state, the same value that splitInto tests before it
     * allows large chunks.
     */
    final int getStatus() {
        return engine.getLimitState();
    }

    /**
     * Creates a writable PersonalStorage in a stream
     *
     * @param stream The input stream.
     * @return PersonalStorage.
     */

    public static PersonalStorage fromStream(java.io.InputStream stream) {
        // Opens an existing store for writing through openWritable; nothing new is created despite
        // the overload's description.
        return openWritable(StreamWrapper.wrap(stream));
    }

    /**
     * Creates a writable PersonalStorage in a stream
     *
     * @param stream The input stream.
     * @return PersonalStorage.
     */

    public static PersonalStorage fromStream(com.aspose.email.system.io.Stream stream) {
        // Same writable open as the Java-stream overload, without any adapter.
        return openWritable(stream);
    }

    /**
     * Creates a writable PersonalStorage in a stream
     *
     * @param inputStream The input stream.
     * @return PersonalStorage.
     */

    static PersonalStorage openWritable(com.aspose.email.system.io.Stream inputStream) {
        // Shared by the writable fromStream overloads and mergeStream; it is openFromStream with
        // the flag fixed to true.
        return openFromStream(inputStream, true);
    }

    /**
     * Creates a new PersonalStorage in specified format with path to the file.
     *
     * @param fileName The file name.
     * @param version  The new storage type.
     * @return PersonalStorage
     */
    public static PersonalStorage create(String fileName, int version) {
        // Format 1 is refused before the file is created, so no empty file is left behind for that
        // case.
        if (version == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        // The stream becomes the new store's storage. If creation throws, the partly written file
        // is deleted and the exception is rethrown.
        FileStream fs = new FileStream(fileName, 1, 3);
        try {
            return create(fs, version);
        } catch (RuntimeException exp) {
            if (File.exists(fileName)) {
                File.delete(fileName);
            }
            throw exp;
        }
    }

    /**
     * Creates a new PersonalStorage in specified format with a stream.
     *
     * @param stream  The new storage buffer.
     * @param version The new storage type.
     * @return PersonalStorage
     */
    public static PersonalStorage create(com.aspose.email.system.io.Stream stream, int version) {
        // Passes leave-open false, so this overload behaves like the three-argument one called
        // with false.
        return createStorage(stream, version, false);
    }

    /**
     * Creates a new PersonalStorage in specified format with a stream.
     *
     * @param stream          The new storage buffer.
     * @param version         The new storage type.
     * @param leaveStreamOpen If set to true, the stream will be left open.
     * @return PersonalStorage
     */
    public static PersonalStorage create(com.aspose.email.system.io.Stream stream, int version,
                                         boolean leaveStreamOpen) {
        // The leave-open flag is passed through unchanged to createStorage.
        return createStorage(stream, version, leaveStreamOpen);
    }

    /**
     * Used by createCopy to create a store of the given type without leave-open.
     */
    static PersonalStorage createStorageVersion(com.aspose.email.system.io.Stream outputStream, int storageType) {
        return createStorage(outputStream, storageType, false);
    }

    /**
     * Builds a new store on the stream through the reader's (stream, type, leave-open)
     * constructor. Metering happens only after construction succeeds. If construction throws, the
     * stream is closed unless the caller asked to keep it open, and the exception is rethrown.
     */
    static PersonalStorage createStorage(com.aspose.email.system.io.Stream outputStream, int storageType,
                                         boolean bLeaveStreamOpen) {
        if (storageType == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
        if (outputStream == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        try {
            PersonalStorage pst = new PersonalStorage(new MessageStoreReader(outputStream, storageType, bLeaveStreamOpen));
            if (LicenseManager.isLicensed()) {
                Metered.recordTransaction();
            }
            return pst;
        } catch (RuntimeException rexp) {
            if (!bLeaveStreamOpen) {
                outputStream.close();
            }
            throw rexp;
        }
    }

    /**
     * The store is built inside a MemoryStream; the caller's Java stream is not written during
     * creation and is only attached afterwards as the backend's outputStream.
     */
    public static PersonalStorage create(java.io.OutputStream stream, int version) {
        PersonalStorage personalStorage = create(new MemoryStream(), version);

        personalStorage.engine.store.getBackend().outputStream = stream;

        return personalStorage;
    }

    /**
     * Adapts the channel with ChannelStream and uses the Stream overload, so the store is built
     * directly on the channel rather than in memory.
     */
    public static PersonalStorage create(SeekableByteChannel channel, int version) {
        ChannelStream stream = new ChannelStream(channel);
        return create(stream, version);
    }

    public static PersonalStorage create(java.io.OutputStream stream, int version, boolean leaveStreamOpen) {
        // Same as the two-argument OutputStream overload, except that leaveStreamOpen is passed to
        // the in-memory store.
        PersonalStorage personalStorage = create(new MemoryStream(), version, leaveStreamOpen);

        personalStorage.engine.store.getBackend().outputStream = stream;

        return personalStorage;
    }

    /**
     * Builds the store in a BlockStream of the given block size instead of a MemoryStream. The int
     * arguments here are blockSize then version, which differs from create(OutputStream, int,
     * boolean), where the int is the version.
     */
    public static PersonalStorage create(java.io.OutputStream stream, int blockSize, int version) {
        PersonalStorage personalStorage = create(new BlockStream(blockSize), version);

        personalStorage.engine.store.getBackend().outputStream = stream;

        return personalStorage;
    }

    /**
     * Creates a copy of the existing pst by the specified path and format.
     *
     * @param fileName The path to create.
     * @param format   The updated pst format.
     */
    public final void saveAs(String fileName, int format) {
        // Opens the target with File.open mode 2 and lets convertToStream copy and convert into
        // it; the stream is disposed whether or not that succeeds.
        FileStream fs = File.open(fileName, 2);
        try {
            convertToStream(fs, format);
        } finally {
            if (fs != null) {
                fs.dispose();
            }
        }
    }

    /**
     * Creates a copy of the existing pst by the specified stream and format.
     *
     * @param stream The pst stream to create.
     * @param format The updated pst format.
     */
    public final void saveAs(java.io.OutputStream stream, int format) {
        // Writes the current store into a temporary BlockStream with 102400-byte blocks (100 ×
        // 1024) and reopens that copy writable. The caller's stream is attached as the copy's
        // backend output, and the copy is converted and then disposed, so the conversion runs on
        // the copy and not on this storage.
        Preconditions.requireNonNull(stream, zbpi.a(new byte[]{}));

        BlockStream temporaryStream = new BlockStream(102400);
        engine.readStream(temporaryStream);
        // Rewinds so that the reopened store reads the copy from its first byte.
        temporaryStream.seek(0L, 0);

        PersonalStorage pst = openFromStream(temporaryStream, true);
        try {
            pst.engine.store.getBackend().outputStream = stream;
            pst.convertTo(format);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Like the OutputStream saveAs, except that the copy is written straight into globalStream,
     * which is rewound, reopened writable and converted in place. The reopened storage is disposed
     * in the finally block whether or not the conversion succeeds.
     */
    void convertToStream(com.aspose.email.system.io.Stream globalStream, int globalFormat) {
        Preconditions.requireNonNull(globalStream, zbpi.a(new byte[]{}));

        engine.readStream(globalStream);
        globalStream.seek(0L, 0);

        PersonalStorage pst = openFromStream(globalStream, true);
        try {
            pst.convertTo(globalFormat);
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Changes pst format.
     *
     * @param format The target format.
     */
    public final void convertTo(int format) {
        // Works only on version-0 stores. The single conversion with an effect is format 1 to
        // format 0; converting to the current format, or to any other value, returns without
        // changes.
        if (!isUnicode()) {
            throw new NotImplementedException();
        }

        if (getFormat() == 0 && format == 1) {
            throw new NotImplementedException();
        }

        if (getFormat() == 1 && format == 0) {
            // The settings entry id and the entry ids of predefined folders 1 and 2 are gathered
            // first. Store properties are rewritten only when both the settings id and the folder
            // 1 id exist.
            byte[] settingsEntryId = getSettingsEntryId();
            byte[] interpersonalHeader = null;
            byte[] outboxHeader = null;

            FolderInfo folder1 = getPredefinedFolder(1);
            if (folder1 != null) {
                interpersonalHeader = folder1.getEntryId();
            }
            folder1 = getPredefinedFolder(2);
            if (folder1 != null) {
                outboxHeader = folder1.getEntryId();
            }

            if (settingsEntryId != null && interpersonalHeader != null) {
                // changed collects only the rewritten properties, so commitStoreProperties
                // receives those while messageStore keeps its full property set in memory.
                MapiPropertyCollection changed = new MapiPropertyCollection();

                // Tag 805371935L is added when the display name is empty and overwritten
                // otherwise; both branches store the same Unicode-encoded text.
                if (messageStore.getDisplayName().length() == 0) {
                    messageStore.getProperties().add(805371935L, new MapiProperty(
                            805371935L, Encoding.getUnicode().encode(zbpi.a(new byte[]{}))));
                } else {
                    messageStore.getProperties()
                            .get_Item(805371935L)
                            .setData(Encoding.getUnicode().encode(zbpi.a(new byte[]{})));
                }
                changed.add(805371935L,
                        messageStore.getProperties().get_Item(805371935L));

                // add is called whether or not these tags already exist. The entry then read back
                // with get_Item is the one placed in changed, so whatever the collection keeps for
                // a duplicate tag is what gets committed.
                messageStore.getProperties()
                        .add(903872770L, new MapiProperty(903872770L,
                                settingsEntryId));
                changed.add(903872770L,
                        messageStore.getProperties().get_Item(903872770L));

                messageStore.getProperties()
                        .add(904069378L, new MapiProperty(
                                904069378L, interpersonalHeader));
                changed.add(904069378L,
                        messageStore.getProperties().get_Item(904069378L));

                messageStore.getProperties()
                        .add(904003842L, new MapiProperty(904003842L,
                                outboxHeader));
                changed.add(904003842L,
                        messageStore.getProperties().get_Item(904003842L));

                // Tag 1744764931L is reset to eight zero bytes only when it is present and
                // non-zero. A present value of zero is left as it is.
                if (messageStore.getProperties().containsKey(1744764931L)) {
                    if (messageStore.getProperties().get_Item(1744764931L).getLong() != 0L) {
                        messageStore.getProperties()
                                .get_Item(1744764931L)
                                .setData(new byte[8]);
                    }
                }
                changed.add(1744764931L,
                        messageStore.getProperties().get_Item(1744764931L));

                // A single commit writes every property collected above.
                engine.commitStoreProperties(changed);
            }
        }
    }

    /**
     * Builds an entry id for node 8354 under this store's entry id, opens it as a folder and
     * returns the entry id of one named subfolder, or null when that subfolder is not found.
     */
    private byte[] getSettingsEntryId() {
        FolderInfo folder =
                getFolderById(PropertyCodec.buildHeader(new NodeId(8354L), messageStore.getEntryId()));
        if (folder == null) {
            return null;
        }

        folder = folder.getSubFolder(zbpi.a(new byte[]{}));
        if (folder != null) {
            return folder.getEntryId();
        }
        return null;
    }

    /**
     * Gets the message property content.
     *
     * @param entryId The message entry id.
     * @param tag     The content property tag.
     * @return MapiProperty
     */
    public final MapiProperty extractProperty(byte[] entryId, long tag) {
        if (entryId == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        // The entry id bytes are reduced to a node number with readChecksum, and the property is
        // looked up in the reader by that node and the tag.
        long nodeTag = PropertyCodec.readChecksum(entryId);
        MapiProperty result = engine.findProperty(nodeTag, tag);
        return result;
    }

    /**
     * Extract an in memory message.
     *
     * @param messageInfo The MessageInfo such as from getContents.
     * @return MapiMessage
     */
    public final MapiMessage extractMessage(MessageInfo messageInfo) {
        Preconditions.requireNonNull(messageInfo, zbpi.a(new byte[]{}));

        // A MessageInfo without a message node id cannot be resolved, so it is refused before the
        // reader is asked.
        if (messageInfo.getMessageNodeId() == null) {
            throw new AsposeArgumentException(zbpi.a(new byte[]{}));
        }

        // Metering is recorded after the read, so a read that throws is not counted.
        MapiMessage message = engine.readMessageWithProperties(messageInfo.getMessageNodeId().getValue());
        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }

        return message;
    }

    /**
     * Extract an in memory message.
     *
     * @param entryId The entry id.
     * @return MapiMessage
     */
    public final MapiMessage extractMessage(byte[] entryId) {
        // Byte entry ids are decoded with readChecksum, while String ids in writeMessage and
        // trySaveMessage are hashed with computeStringHash.
        MapiMessage message = engine.readMessageWithProperties(PropertyCodec.readChecksum(entryId));
        if (LicenseManager.isLicensed()) {
            Metered.recordTransaction();
        }

        return message;
    }

    /**
     * Extract an in memory message.
     *
     * @param entryId The entry id hex string.
     * @return MapiMessage
     */
    public final MapiMessage extractMessage(String entryId) {
        // The hex text is parsed into bytes, so this overload follows the byte-array path.
        return extractMessage(HexParser.parse(entryId));
    }

    /**
     * Deletes the folder, subfolder, and contents.
     *
     * @param entryId The item entry id.
     */
    public final void deleteItem(String entryId) {
        // Refuses null, version-1 stores and the root folder. The root test compares the
        // computeStringHash of the text with the root node number.
        if (entryId == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }
        if (engine.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
        if (PropertyCodec.computeStringHash(entryId) == rootFolder.getNodeId().getValue()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }
        FolderInfo parent = getParentFolder(entryId);
        // Deletion is carried out by the parent folder, which receives the parsed bytes rather
        // than the text.
        parent.deleteChildItem(HexParser.parse(entryId));
    }

    /**
     * Saves a message using the entry id specified.
     *
     * @param entryId The message entry id.
     * @param stream  The stream to keep message.
     */
    public final void saveMessageToStream(final String entryId,
                                          java.io.OutputStream stream) {
        // StreamFlusher invokes the callback with a Stream target for the caller's Java stream,
        // and writeMessage does the writing inside accept.
        StreamFlusher.execute(new StreamCallback(stream) {
            @Override
            public void accept(com.aspose.email.system.io.Stream target) {
                writeMessage(entryId, target);
            }
        });
    }

    /**
     * Rejects an empty id and a null stream, then hashes the text with computeStringHash to get
     * the node number the reader writes out.
     */
    void writeMessage(String messageEntryId, com.aspose.email.system.io.Stream outputStream) {
        if (StringExtensions.isNullOrEmpty(messageEntryId)) {
            throw new ArgumentException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        if (outputStream == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        long messageNodeId = PropertyCodec.computeStringHash(messageEntryId);

        engine.writeMessage(messageNodeId, outputStream);
    }

    /**
     * Enumerates messages from the specified folder.
     *
     * @param entryId The folder entry id.
     * @return The enumerable collection of messages.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(String entryId) {
        // The hash of the id text selects the folder node, and the reader builds the lazy
        // enumeration from it.
        long entryIdNumber = PropertyCodec.computeStringHash(entryId);

        return engine.enumerateMessages(new NodeId(entryIdNumber));
    }

    /**
     * Enumerates messages from the specified folder.
     *
     * @param entryId    The folder entry id.
     * @param startIndex The first message index to return.
     * @param count      The number of messages to return.
     * @return The enumerable collection of messages.
     */
    public final IGenericEnumerable<MessageInfo> enumerateMessages(String entryId, int startIndex,
                                                                  int count) {

        long entryIdNumber = PropertyCodec.computeStringHash(entryId);
        // startIndex and count go to the reader's range enumeration, together with the fixed
        // values null and 1.
        return engine.enumerateMessagesRange(new NodeId(entryIdNumber), startIndex, count, null, 1);
    }

    /**
     * Tries to save a message.
     *
     * @param entryId The message entry id.
     * @param stream  The stream output.
     * @return SaveResult
     */
    public final SaveResult tryToSaveMessage(final String entryId,
                                             java.io.OutputStream stream) {
        // A one-element array carries the result out of the anonymous callback, because a captured
        // local must be effectively final. It still holds null if execute never invokes accept.
        final SaveResult[] result = new SaveResult[]{null};
        StreamFlusher.execute(new StreamCallback(stream) {
            @Override
            public void accept(com.aspose.email.system.io.Stream target) {
                result[0] = trySaveMessage(entryId, target);
            }
        });
        return result[0];
    }

    SaveResult trySaveMessage(String messageEntryId, com.aspose.email.system.io.Stream output) {
        if (StringExtensions.isNullOrEmpty(messageEntryId)) {
            throw new ArgumentException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        if (output == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        long messageNodeId = PropertyCodec.computeStringHash(messageEntryId);
        // A node number whose low 32 bits are all zero is refused before saving. For example,
        // 0x500000000 has zero low bits and is refused, while 0x500000024 passes.
        if ((messageNodeId & 0xffffffffL) == 0L) {
            throw new ArgumentException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }
        return engine.saveMessage(messageNodeId, output);
    }

    /**
     * Adds an attachment to the message.
     *
     * @param messageInfo The message information to which attachment is to be added.
     * @param name        The filename of the attachment.
     * @param stream      The attachment stream.
     */
    public final void addAttachmentToMessage(MessageInfo messageInfo, String name,
                                             java.io.InputStream stream) {
        // All three arguments are checked before the stream is read, so a bad name never consumes
        // the stream.
        if (messageInfo == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(name)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        if (stream == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        // The whole attachment stream is read into memory before any store data changes.
        byte[] attachmentBuffer = PropertyCodec.readAllBytes(stream);
        addAttachmentData(messageInfo.getEntryIdString(), name, attachmentBuffer);
    }

    /**
     * Adds an attachment to the message.
     *
     * @param messageInfo The message information to which attachment is to be added.
     * @param filePath    The attachment file location.
     */
    public final void addAttachmentToMessage(MessageInfo messageInfo, String filePath) {
        if (messageInfo == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(filePath)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        // Existence is checked first so that a missing file gives FileNotFoundException with its
        // path. Only the file-name part of the path becomes the attachment name.
        if (!File.exists(filePath)) {
            throw new FileNotFoundException(zbpi.a(new byte[]{}), filePath);
        }

        String filename = Path.getFileName(filePath);
        byte[] fileBuffer = File.readAllBytes(filePath);

        addAttachmentData(messageInfo.getEntryIdString(), filename, fileBuffer);
    }

    /**
     * Adds an attachment to the message.
     *
     * @param entryId The unique entry id of the message.
     * @param name    The filename of the attachment.
     * @param stream  The attachment stream.
     */
    public final void addAttachmentToMessage(String entryId, String name,
                                             java.io.InputStream stream) {
        // Same flow as the MessageInfo overloads, but the caller supplies the entry id text
        // directly.
        if (StringExtensions.isNullOrEmpty(entryId)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(name)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (stream == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        byte[] buff = PropertyCodec.readAllBytes(stream);
        addAttachmentData(entryId, name, buff);
    }

    /**
     * Adds an attachment to the message.
     *
     * @param entryId  The unique entry id of the message.
     * @param filePath The attachment file location.
     */
    public final void addAttachmentToMessage(String entryId, String filePath) {
        if (StringExtensions.isNullOrEmpty(entryId)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(filePath)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}));
        }

        if (!File.exists(filePath)) {
            throw new FileNotFoundException(zbpi.a(new byte[]{}), filePath);
        }

        // Existence is checked before reading; the attachment is named after the file-name part of
        // the path.
        addAttachmentData(entryId, Path.getFileName(filePath), File.readAllBytes(filePath));
    }

    /**
     * Writes by copy and difference: the message is read and deep-cloned, the attachment is added
     * to the clone, and diffProperties computes what changed between the original and the clone.
     * The reader writes the clone and that difference into the parent folder, and flushStore
     * persists the result. A NotImplementedException from any step is replaced by one carrying
     * this method's own message.
     */
    private void addAttachmentData(String messageEntryId, String attachmentName,
                                   byte[] attachmentBuffer) {
        if (!engine.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (engine.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        try {
            // The parent is looked up first, so an id equal to the root's fails in getParentFolder
            // before any message is read.
            FolderInfo parentFolder = getParentFolder(messageEntryId);
            MapiMessage message = engine.readMessageWithProperties(PropertyCodec.computeStringHash(messageEntryId));
            MapiMessage modified = message.deepClone();
            modified.getAttachments().add(attachmentName, attachmentBuffer);
            MapiPropertyCollection prop = PropertyCodec.diffProperties(message, modified);

            NodeId messageNodeId = new NodeId(PropertyCodec.computeStringHash(messageEntryId));
            engine.writeMessageInto(parentFolder.getNodeId(), messageNodeId, modified, prop);
            engine.flushStore();

        } catch (NotImplementedException ni) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
    }

    /**
     * Enumerates attachments of a message.
     *
     * @param messageInfo The MessageInfo of the message that contains the attachments.
     * @return The MapiAttachmentCollection of extracted attachments.
     */
    public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo) {
        // A null MessageInfo and one without an entry id are refused; the attachments themselves
        // are found through its message node id.
        if (messageInfo == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        if (messageInfo.getEntryId() == null) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        return engine.getAttachments(messageInfo.getMessageNodeId());
    }

    /**
     * Enumerates recipients of a message.
     *
     * @param messageInfo The MessageInfo of the message to enumerate recipients.
     * @return The collection of MapiRecipients.
     */
    public final MapiRecipientCollection extractRecipients(MessageInfo messageInfo) {
        // Same checks as extractAttachments; the recipients are read by the message node id.
        if (messageInfo == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        if (messageInfo.getEntryId() == null) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        return engine.getRecipients(messageInfo.getMessageNodeId());
    }

    /**
     * Enumerates recipients of a message.
     *
     * @param entryId The entry id of the message.
     * @return The collection of MapiRecipients.
     */
    public final MapiRecipientCollection extractRecipients(String entryId) {
        if (StringExtensions.isNullOrEmpty(entryId)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        // Hex text becomes bytes, readChecksum gives the node number, and the node's getOffset has
        // to be 4.
        byte[] entryIdArray = HexParser.parse(entryId);
        long nodeId = PropertyCodec.readChecksum(entryIdArray);
        NodeId node = new NodeId(nodeId);

        // Any getOffset value other than 4 raises InvalidOperationException before the reader is
        // called.
        if (node.getOffset() != 4) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }
        return engine.getRecipients(node);
    }

    /**
     * Enumerates attachments of a message.
     *
     * @param entryId The entry id of the message.
     * @return The MapiAttachmentCollection of extracted attachments.
     */
    public final MapiAttachmentCollection extractAttachments(String entryId) {
        if (StringExtensions.isNullOrEmpty(entryId)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        // Same decoding and offset-4 test as extractRecipients(String).
        byte[] entryIdArray = HexParser.parse(entryId);
        long nodeId = PropertyCodec.readChecksum(entryIdArray);
        NodeId node = new NodeId(nodeId);

        if (node.getOffset() != 4) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        return engine.getAttachments(node);
    }

    /**
     * Gets the folder by identifier.
     *
     * @param entryId The entry identifier.
     * @return FolderInfo
     */
    public final FolderInfo getFolderById(byte[] entryId) {

        if (entryId == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        // No lookup happens here: a FolderInfo is constructed for the decoded node number, so the
        // result is never null. tryToGetFolderById, by contrast, asks the reader and can report
        // that nothing was found.
        return new FolderInfo(new NodeId(PropertyCodec.readChecksum(entryId)), engine);
    }

    /**
     * Out-parameter style: element 0 of the array receives the reader's folder or null, and the
     * return value says whether one was found. The caller must pass an array with at least one
     * element.
     */
    public final boolean tryToGetFolderById(String entryIdString, FolderInfo[] folder) {
        byte[] entryIdArray = HexParser.parse(entryIdString);
        folder[0] = engine.getFolder(PropertyCodec.readChecksum(entryIdArray));
        return folder[0] != null;
    }

    /**
     * Gets the folder by identifier.
     *
     * @param entryIdString The entry identifier.
     * @return FolderInfo
     */
    public final FolderInfo getFolderById(String entryIdString) {
        // Only empty text is refused; the parsed bytes then follow the byte-array overload.
        if (StringExtensions.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        byte[] entryIdArray = HexParser.parse(entryIdString);
        return getFolderById(entryIdArray);
    }

    /**
     * Enumerates all first-level subfolders of the specified folder.
     *
     * @param parentEntryId The directory tree entry id.
     * @return String entry id list of folders.
     */
    public final IGenericList<String> findSubfolders(String parentEntryId) {
        if (StringExtensions.isNullOrEmpty(parentEntryId)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        // The hex text is parsed and decoded with readChecksum, and the reader returns the
        // first-level subfolder entry ids as strings.
        long entryIdNumber = PropertyCodec.readChecksum(HexParser.parse(parentEntryId));
        return engine.listFolderEntryIds(new NodeId(entryIdNumber));
    }

    /**
     * Enumerates the messages of the specified folder.
     *
     * @param parentEntryId The folder entry id.
     * @return String entry id list of messages.
     */
    public final IGenericList<String> findMessages(String parentEntryId) {
        if (StringExtensions.isNullOrEmpty(parentEntryId)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        // Same decoding as findSubfolders; the reader lists the folder's message entry ids
        // instead.
        long folderCode = PropertyCodec.readChecksum(HexParser.parse(parentEntryId));
        return engine.listMessageEntryIds(new NodeId(folderCode));
    }

    /**
     * The method to find and read the soft deleted mail items.
     *
     * @return The list of the restored items.
     */
    public final IGenericList<RestoredItemEntry> findAndExtractSoftDeletedItems() {
        // Returns the reader's list of restored items; findAndEnumerateSoftDeletedItems exposes
        // the reader's enumerable form instead.
        return engine.getRestoredItems();
    }

    /**
     * The method to find and enumerate the soft deleted mail items.
     *
     * @return The enumerable collection of the restored items.
     */
    public final IGenericEnumerable<RestoredItemEntry> findAndEnumerateSoftDeletedItems() {
        return engine.enumerateRestoredItems();
    }

    /**
     * Gets the parent folder.
     *
     * @param entryIdString The entry ID.
     * @return FolderInfo
     */
    public final FolderInfo getParentFolder(String entryIdString) {

        if (StringExtensions.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        // Hex text is parsed first, so both overloads share the root check and the parent lookup.
        return getParentFolder(HexParser.parse(entryIdString));
    }

    /**
     * Gets the parent folder.
     *
     * @param entryId The entry identifier.
     * @return FolderInfo
     */
    public final FolderInfo getParentFolder(byte[] entryId) {

        if (entryId == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        long entryIdNumber = PropertyCodec.readChecksum(entryId);

        // The root has no parent, so its node number is refused. Every other id is resolved by
        // asking the reader for the parent node.
        if (entryIdNumber == rootFolder.getNodeId().getValue()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        return new FolderInfo(engine.getFolderParent(entryIdNumber), engine);
    }

    /**
     * Gets the predefined folder of the given type.
     *
     * @param defaultFolder The default folder type.
     * @return FolderInfo
     */
    public final FolderInfo getPredefinedFolder(int defaultFolder) {

        // The store properties and the requested type go to the reader's getSpecialFolder. Callers
        // such as getPredefinedFolderMap and createPredefinedFolder treat a null result as meaning
        // the folder does not exist.
        return engine.getSpecialFolder(defaultFolder, messageStore.getProperties());
    }

    /**
     * Gets the categories.
     *
     * @return The list of categories.
     */

    public final List<PstItemCategory> getCategories() {
        // Converts the internal list built by readCategories into a java.util.List.
        return com.aspose.email.system.collections.generic.List.toJava(readCategories());
    }

    /**
     * Category entries come from the roaming XML stream found by getRoamingXmlStream, and an empty
     * list is returned when there is none. The stream is scanned property by property. Each
     * matching multi-value property yields a name and an optional colour, and an entry is added
     * only when the name is non-empty. Any runtime failure while reading returns the categories
     * collected up to that point.
     */
    com.aspose.email.system.collections.generic.List<PstItemCategory> readCategories() {
        Stream stream = getRoamingXmlStream();
        com.aspose.email.system.collections.generic.List<PstItemCategory> categories =
                new com.aspose.email.system.collections.generic.List<PstItemCategory>();

        if (stream == null) {
            return categories;
        }

        try {
            PropertyReader mapi = PropertyReader.open(stream);
            try {
                while (mapi.advance()) {
                    if (mapi.isProperty() && zbpi.a(new byte[]{}).equals(mapi.getName())) {
                        String category = null;
                        // -1 means no colour. For example, a colour text of 99 that is not a
                        // defined OutlookCategoryColor value gives -1, while text that does not
                        // parse keeps whatever colour was read earlier in the same property.
                        int color = -1;

                        if (mapi.isMultiValue()) {
                            while (mapi.nextItem()) {
                                if (zbpi.a(new byte[]{}).equals(mapi.getName())) {
                                    category = mapi.readValue();
                                } else if (zbpi.a(new byte[]{}).equals(mapi.getName())) {
                                    try {
                                        int parsedColor = Integer.parseInt(mapi.readValue());

                                        color = com.aspose.email.system.Enum.isDefined(
                                                TypeHelper.toJavaClass(OutlookCategoryColor.class),
                                                parsedColor) ? parsedColor : -1;
                                    } catch (NumberFormatException nfexp) {
                                        // an unparsable color keeps the previous value
                                    }
                                }
                            }
                        }

                        // A property that is not multi-value leaves category null and so adds
                        // nothing.
                        if (!StringExtensions.isNullOrEmpty(category)) {
                            categories.addItem(new PstItemCategory(category, color));
                        }
                    }
                }
            } finally {
                if (mapi != null) {
                    mapi.dispose();
                }
            }
        } catch (RuntimeException rexp) {
            return categories;
        }
        return categories;
    }

    /**
     * Adds a predefined folder to pst.
     *
     * @param name             The folder path.
     * @param defaultFolder    The folder type.
     * @param createHierarchy  If set to true, the missing folders of the path are created.
     * @return Created FolderInfo.
     */

    public final FolderInfo createPredefinedFolder(String name, int defaultFolder,
                                                   boolean createHierarchy) {
        // createHierarchy chooses between walking a path of names with ensurePredefinedFolder and
        // creating a single folder directly.
        if (createHierarchy) {
            return ensurePredefinedFolder(name, defaultFolder);
        } else {
            return createPredefinedFolder(name, defaultFolder);
        }
    }

    public void saveMessageToFile(String entryId, String fileName) {
        // Opens the file with FileStream mode 2 and writes through writeMessage; the stream is
        // disposed even when the write throws.
        FileStream fileStream = new FileStream(fileName, 2);
        try {
            writeMessage(entryId, fileStream);
        } finally {
            fileStream.dispose();
        }
    }

    /**
     * Adds a predefined folder to pst.
     *
     * @param name          The folder name.
     * @param defaultFolder The default folder type.
     * @return The created FolderInfo.
     */
    public final FolderInfo createPredefinedFolder(String name, int defaultFolder) {
        // Accepts only writable, non-version-1 stores of format 0, and refuses a type whose folder
        // already exists. Types 10 and 11 become plain subfolders of the root. Every other
        // accepted type builds a property collection for the name and pairs it with one store
        // property tag, which the reader's addMessageWithEntry receives together with the message
        // store before the store is flushed.
        if (!canWrite()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (engine.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }

        if (getFormat() == 0) {
            if (getPredefinedFolder(defaultFolder) != null) {
                throw new InvalidOperationException(zbpi.a(new byte[]{}));
            }

            // 0 means no store tag and stays 0 for type 0, whose collection instead gains the
            // entry ids of existing folders 4 to 9.
            long specificPropertyTag = 0L;
            MapiPropertyCollection folderProperties = null;

            switch (defaultFolder) {
                case 10:
                case 11:
                    return rootFolder.addSubFolder(name, zbpi.a(new byte[]{}));
                case 0:
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    addPredefinedFolderProperties(folderProperties);
                    break;
                case 2:
                    // Types 4 to 9 below use the same tags that addPredefinedFolderProperties
                    // writes for those types, so the two places must change together.
                    specificPropertyTag = 904003842L;
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                case 3:
                    specificPropertyTag = 904134914L;
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                case 4:
                    specificPropertyTag = 919601410L;
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                case 5:
                    specificPropertyTag = 919666946L;
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                case 6:
                    specificPropertyTag = 920060162L;
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                case 7:
                    specificPropertyTag = 919732482L;
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                case 8:
                    specificPropertyTag = 919798018L;
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                case 9:
                    specificPropertyTag = 919863554L;
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                case 13:
                    specificPropertyTag = KnownPropertyList.ADDITIONAL_REN_ENTRY_IDS_EX.getTag();
                    folderProperties = PropertyCodec.createPropertyCollection(name, false, zbpi.a(new byte[]{}));
                    break;
                // Every type not listed, including 1 and 12, reaches this branch, but only after
                // the existing-folder check above.
                default:
                    throw new ArgumentOutOfRangeException(zbpi.a(new byte[]{}));
            }
            NodeId nodeId = engine.addMessageWithEntry(getRootFolder()
                            .getNodeId(), folderProperties,
                    specificPropertyTag, messageStore);
            engine.flushStore();
            return new FolderInfo(nodeId, engine);
        } else {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
    }

    /**
     * Adds the entry id of each existing predefined folder of types 4 to 9, each under the tag
     * createPredefinedFolder uses for that type. Missing folders are skipped.
     */
    private void addPredefinedFolderProperties(MapiPropertyCollection folderProperties) {
        FolderInfo folder = getPredefinedFolder(4);

        if (folder != null) {
            MapiProperty pair = new MapiProperty(919601410L, folder.getEntryId());
            folderProperties.add(pair.getTag(), pair);
        }

        folder = getPredefinedFolder(5);

        if (folder != null) {
            MapiProperty pair = new MapiProperty(919666946L, folder.getEntryId());
            folderProperties.add(pair.getTag(), pair);
        }

        folder = getPredefinedFolder(6);

        if (folder != null) {
            MapiProperty pair = new MapiProperty(920060162L, folder.getEntryId());
            folderProperties.add(pair.getTag(), pair);
        }

        folder = getPredefinedFolder(7);

        if (folder != null) {
            MapiProperty pair = new MapiProperty(919732482L, folder.getEntryId());
            folderProperties.add(pair.getTag(), pair);
        }

        folder = getPredefinedFolder(8);

        if (folder != null) {
            MapiProperty pair = new MapiProperty(919798018L, folder.getEntryId());
            folderProperties.add(pair.getTag(), pair);
        }

        folder = getPredefinedFolder(9);

        if (folder != null) {
            MapiProperty pair = new MapiProperty(919863554L, folder.getEntryId());
            folderProperties.add(pair.getTag(), pair);
        }
    }

    /**
     * Moves the message into the specified folder.
     *
     * @param message   The message info.
     * @param newFolder Target folder.
     */
    public final void moveItem(MessageInfo message, FolderInfo newFolder) {
        // Updates the message properties under the new folder, adjusts the content counts of both
        // folders, calls addChild with the message's parent and node, and then flushes.
        if (engine.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
        if (message == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        if (newFolder == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        engine.updateMessageProperties(newFolder.getNodeId(), message.getProperties());

        long messageFlag = message.getProperties().get_Item(235339779L).getLong();
        // The low bit of the flags property marks a message as read. For example, flags 0x1 give
        // unread false and an unread delta of 0, while flags 0x0 give unread true and a delta of
        // 1.
        boolean unread = (messageFlag & 1L) != 1L;

        // The target folder is updated with false as the last argument and the old folder with
        // true; both use a content delta of 1 and the same unread delta.
        newFolder.updateContentCounts(1, unread ? 1 : 0, false);
        engine.addChild(message.getParentNodeId(), message.getMessageNodeId());
        FolderInfo oldFolder = new FolderInfo(message.getParentNodeId(), engine);
        oldFolder.updateContentCounts(1, unread ? 1 : 0, true);
        engine.flushStore();
    }

    /**
     * Moves the folder to the specified new folder.
     *
     * @param folder    The folder to be moved.
     * @param newFolder The parent folder to move to.
     */
    public final void moveItem(FolderInfo folder, FolderInfo newFolder) {
        // Refuses to move the root, to move a folder into itself, and to move it into one of its
        // own descendants as reported by isDescendantFolder.
        if (engine.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
        if (folder == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }
        if (newFolder == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }
        if (folder.getNodeId().getValue() == rootFolder.getNodeId().getValue()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }
        if (folder.getNodeId().getValue() == newFolder.getNodeId().getValue()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (engine.isDescendantFolder(folder.getNodeId(), newFolder.getNodeId())) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }
        // The original parent is read before setFolderEntry places the folder under the new
        // parent, so it is still known when the folder is detached from it.
        NodeId originParentNode = engine.getFolderParent(folder.getNodeId().getValue());
        engine.setFolderEntry(newFolder.getNodeId(), folder.getProperties(), folder.getNodeId());
        // The target's has-subfolders flag is set only when it listed no subfolders before the
        // move, and the old parent's flag is cleared only when none remain after the removal.
        if (newFolder.getSubFolders().size() == 0) {
            newFolder.setHasSubFolders((byte) 1);
        }
        engine.removeChild(originParentNode, folder.getNodeId());
        FolderInfo originParentFolder = new FolderInfo(originParentNode, engine);
        if (originParentFolder.getSubFolders().size() == 0) {
            originParentFolder.setHasSubFolders((byte) 0);
        }
        engine.flushStore();
    }

    /**
     * Files are merged in array order. An empty name throws when it is reached, after the earlier
     * files have already been merged into this store.
     */
    public final void mergeWith(String[] sourceFileNames) {
        if (sourceFileNames == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        for (String file : sourceFileNames) {
            if (StringExtensions.isNullOrEmpty(file)) {
                throw new ArgumentException(zbpi.a(new byte[]{}));
            }

            mergeFile(file);
        }
    }

    public final void mergeWith(java.io.InputStream[] sourceStreams) {
        Stream[] inputStreamArray = new Stream[sourceStreams.length];
        for (int i = 0; i < sourceStreams.length; ++i) {
            // Each Java stream is converted with Stream.fromJava, and mergeStreams then checks and
            // merges the converted streams in order.
            inputStreamArray[i] = Stream.fromJava(sourceStreams[i]);
        }
        mergeStreams(inputStreamArray);
    }

    void mergeStreams(com.aspose.email.system.io.Stream[] inputStreams) {
        if (inputStreams == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        // As with file names, a null element throws only when it is reached, after the earlier
        // streams have been merged.
        for (com.aspose.email.system.io.Stream inputStream : inputStreams) {
            if (inputStream == null) {
                throw new ArgumentException(zbpi.a(new byte[]{}));
            }

            mergeStream(inputStream);
        }
    }

    /**
     * Source files are opened read-only, while mergeStream opens its sources writable. Both raise
     * StorageProcessing before the content merge and StorageProcessed after it, and dispose the
     * source even on failure.
     */
    private void mergeFile(String fileName) {
        PersonalStorage pst = fromFile(fileName, false);
        try {
            raiseStorageProcessing(new StorageProcessingEventArgs(fileName));
            mergeStorageContents(pst);
            raiseStorageProcessed(new StorageProcessedEventArgs(pst, fileName));
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    private void mergeStream(com.aspose.email.system.io.Stream inputStream) {
        PersonalStorage pst = openWritable(inputStream);
        try {
            // A stream has no file name, so the source store's display name is used in both
            // events.
            raiseStorageProcessing(new StorageProcessingEventArgs(pst.getStore().getDisplayName()));
            mergeStorageContents(pst);
            raiseStorageProcessed(new StorageProcessedEventArgs(pst, pst.getStore()
                    .getDisplayName()));
        } finally {
            if (pst != null) {
                pst.dispose();
            }
        }
    }

    /**
     * Root-level items are merged first when the source root has content. Each source subfolder of
     * the root is then matched against this store's root subfolders: two predefined folders match
     * when their types are equal, and two ordinary folders (type 12) match when their display
     * names are equal ignoring case. A matched pair is merged. An unmatched source folder is
     * copied as an ordinary folder or created as a predefined folder of its type, and then merged
     * into that new folder.
     */
    private void mergeStorageContents(PersonalStorage pst) {
        if (pst.getRootFolder().getContentCount() != 0) {
            mergeFolder(pst.getRootFolder(), getRootFolder());
        }

        Dictionary<Integer, Long> pstPredefinedFolder = pst.getPredefinedFolderMap();
        Dictionary<Integer, Long> localPredefinedFolder = getPredefinedFolderMap();
        boolean isNamedEqual = false;

        Iterable<FolderInfo> srcSubFolders = pst.rootFolder.getSubFolders();
        Iterable<FolderInfo> targetSubFolders = rootFolder.getSubFolders();
        for (FolderInfo srcSubFolder : srcSubFolders) {
            isNamedEqual = false;
            // findPredefinedType resolves the source folder through the source store's map and
            // gives 12 for ordinary folders.
            int srcType = findPredefinedType(pstPredefinedFolder, srcSubFolder.getNodeId());
            for (FolderInfo targetSubFolder : targetSubFolders) {

                int targetType = findPredefinedType(localPredefinedFolder, targetSubFolder.getNodeId());

                if (targetType != 12 && targetType == srcType || targetType == 12 && srcType == 12 && StringExtensions.equalsIgnoreCase(targetSubFolder.getDisplayName(),
                                srcSubFolder.getDisplayName())) {
                    isNamedEqual = true;
                    mergeFolder(srcSubFolder, targetSubFolder);

                    // Only the first matching target is merged, even if more than one target would
                    // match.
                    break;
                }
            }
            if (!isNamedEqual) {
                // Version-1 sources have a code page ensured on the folder properties before those
                // properties are written into this store.
                if (pst.engine.getStoreVersion() == 1) {
                    PropertyCodec.ensureCodePage(srcSubFolder.getProperties());
                }

                //clear delete messageCount
                if (srcSubFolder.getProperties().containsKey(906100739L)) {
                    srcSubFolder.getProperties()
                            .get_Item(906100739L)
                            .setLong(0L);
                }

                mergeFolder(srcSubFolder,
                        (srcType) == 12 ? copyFolder(rootFolder, srcSubFolder)
                                : createPredefinedFolder(srcSubFolder.getDisplayName(), srcType));
            }
        }
    }

    /**
     * Splits to multiple pst files by recursively traversing the source folder and moves all items from the source
     * folder to folders in the split pst files.
     *
     * @param chunkSize Each pst file size
     * @param path      The folder location.
     */
    public final void splitInto(long chunkSize, String path) {
        // The default prefix is the store display name followed by an underscore, or fixed text
        // when the display name is empty. For example, a store named Archive gives Archive_.
        splitInto(chunkSize, StringExtensions.isNullOrEmpty(messageStore.getDisplayName())
                ? zbpi.a(new byte[]{})
                : StringExtensions.concat(new String[]{messageStore.getDisplayName(), "_"}), path);
    }

    /**
     * The method splits the source pst data according to the conditions imposed by the queries list. All objects
     * matching several queries are copied within several split files.
     *
     * @param criteria The list of queries.
     * @param path     The output file base path.
     */
    public final void splitInto(IGenericList<MailQuery> criteria, String path) {
        splitInto(criteria,
                StringExtensions.isNullOrEmpty(messageStore.getDisplayName()) ? zbpi.a(new byte[]{}) : StringExtensions.concat(new String[]{messageStore.getDisplayName(), "_"}),
                path);
    }

    /**
     * Splits to multiple pst files by recursively traversing the source folder and moves all items from the source
     * folder to the split pst files.
     *
     * @param chunkSize          Each pst file size.
     * @param partFileNamePrefix The name prefix.
     * @param path               The folder location.
     */
    public final void splitInto(long chunkSize, String partFileNamePrefix, String path) {
        // Chunk sizes above 100,000,000 are refused in limited states (limit state 1, or state 0
        // with verifier status 0), and sizes of 271,360 or less are always refused. So 271,361 is
        // the smallest accepted size, and 100,000,000 itself passes the first test.
        int status = engine.getLimitState();
        if (chunkSize > 100000000L && (status == 1 || (status == 0 && LicenseVerifier.getStatus() == 0))) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }
        if (StringExtensions.isNullOrEmpty(path)) {
            throw new ArgumentException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }
        if (chunkSize <= 271360L) {
            throw new ArgumentException(zbpi.a(new byte[]{}));
        }
        // A separator is appended when the path lacks one, so Path.combine places the prefix
        // inside the folder.
        if (!StringExtensions.endsWithAny(path,
                CharClass.toCharArray(Path.separator))) {
            path = StringExtensions.appendSeparator(path, Path.separator);
        }
        // One session owns the part files. nextStage runs before the code map is read, and the
        // code map translates source folder node numbers into node numbers of the current part;
        // the root's entry becomes the first handler.
        StorageSession session = new StorageSession(chunkSize, Path.combine(path,
                StringExtensions.isNullOrEmpty(partFileNamePrefix)
                        ? StringExtensions.EMPTY
                        : partFileNamePrefix), this);
        session.nextStage();
        session.setHandler(new NodeId(((Long) session.getCodeMap()
                .get_Item(Long.valueOf(getRootFolder().getNodeId().getValue())))
                .longValue()));

        // The session is held in a one-element array so that the recursive helpers all share the
        // same slot.
        StorageSession[] sessions = new StorageSession[]{session};

        splitFolderMessages(getRootFolder(), sessions, sessions[0].getCodeMap());
        // closeStorage runs once after the walk, including when splitFolderMessages returned early
        // because the session was ready.
        sessions[0].closeStorage();
    }

    /**
     * Splits the source pst data according to the conditions imposed by the queries list. All objects matching
     * several queries are copied within several split files.
     *
     * @param criteria           The list of queries.
     * @param partFileNamePrefix The name prefix.
     * @param path               The folder location.
     */
    public final void splitInto(IGenericList<MailQuery> criteria, String partFileNamePrefix,
                               String path) {
        if (StringExtensions.isNullOrEmpty(path)) {
            throw new ArgumentException(zbpi.a(new byte[]{}), zbpi.a(new byte[]{}));
        }

        if (!StringExtensions.endsWithAny(path,
                CharClass.toCharArray(Path.separator))) {
            path = StringExtensions.appendSeparator(path, Path.separator);
        }
        // The query split passes -1 as the chunk size, and nothing in the query path compares part
        // sizes.
        StorageSession session = new StorageSession(-1L, Path.combine(path,
                StringExtensions.isNullOrEmpty(partFileNamePrefix) ? StringExtensions.EMPTY : partFileNamePrefix), this);

        // Each query gets its own stage and reads the root mapping again. The loop stops once the
        // session reports ready, before that query is processed.
        for (MailQuery query : criteria) {
            session.nextStage();
            session.setHandler(new NodeId(((Long) session.getCodeMap().get_Item(Long.valueOf(getRootFolder().getNodeId().getValue()))).longValue()));
            if (session.isReady()) {
                break;
            }
            splitFolderByQuery(getRootFolder(), session, session.getCodeMap(), query);
        }
    }

    /**
     * Changes the message by using list of properties.
     *
     * @param entryId           The entry id of the message to change.
     * @param updatedProperties The changed message properties.
     */
    public final void changeMessage(String entryId,
                                    MapiPropertyCollection updatedProperties) {
        // Version-1 and non-Unicode stores are refused before the arguments are checked.
        // setStoreProperties runs before the node is decoded and tested for getOffset 4. An
        // accepted node is updated with setFolderProperties and, through setListProperties, in its
        // parent's content list.
        if (engine.getStoreVersion() == 1) {
            throw new NotImplementedException(zbpi.a(new byte[]{}));
        }
        if (!engine.isUnicode()) {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        if (StringExtensions.isNullOrEmpty(entryId)) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        if (updatedProperties == null) {
            throw new ArgumentNullException(zbpi.a(new byte[]{}),
                    zbpi.a(new byte[]{}));
        }

        engine.setStoreProperties(updatedProperties);

        byte[] entryIdArray = HexParser.parse(entryId);
        long nodeIdNumber = PropertyCodec.readChecksum(entryIdArray);
        NodeId node = new NodeId(nodeIdNumber);

        if (node.getOffset() == 4) {
            engine.setFolderProperties(node, updatedProperties);
            FolderInfo parentFolder = getParentFolder(entryId);

            IGenericList<Long> citedNodes = new com.aspose.email.system.collections.generic.List<Long>();
            citedNodes.addItem(node.getValue());

            engine.setListProperties(parentFolder.getNodeId(), citedNodes, updatedProperties);
            boolean isRead = true;
            // The parent's counts change only when the update contains the flags tag.
            if (updatedProperties.containsKey(235339779L)) {
                MapiProperty messageFlags = updatedProperties.get_Item(235339779L);
                // A flags property with null data or with the low bit set counts as read. For
                // example, flags 0 give isRead false, while flags 1 leave it true.
                if (messageFlags != null && messageFlags.getData() != null && (messageFlags.getLong() & 1L) != 1L) {
                    isRead = false;
                }
                parentFolder.updateContentCounts(0, 1, isRead);
            }
        } else {
            throw new InvalidOperationException(zbpi.a(new byte[]{}));
        }

        engine.flushStore();
    }

    /**
     * Subscribes a forwarder to the destination folder's ItemMoved for the duration of the merge,
     * so each move the folder reports is raised again on this storage's ItemMoved. The forwarder
     * is removed after mergeWith returns.
     */
    private void mergeFolder(FolderInfo source, FolderInfo destination) {
        ItemMovedEventHandler forwarder = new ItemMovedEventHandler() {
            @Override
            public void invoke(Object sender, ItemMovedEventArgs e) {
                forwardItemMoved(sender, e);
            }
        };
        destination.ItemMoved.add(forwarder);
        destination.mergeWith(source, true);
        destination.ItemMoved.remove(forwarder);
    }

    /**
     * Drops the folder as sender; subscribers see this storage as the sender through
     * raiseItemMoved.
     */
    private void forwardItemMoved(Object sender, ItemMovedEventArgs e) {
        raiseItemMoved(e);
    }

    /**
     * Copies each message of the source folder into the part folder named by the session handler,
     * counts totals and unread messages, and raises ItemMoved for each copy. When the part's root
     * id reaches the session's owner id, the counts are written and the part is flushed. Then the
     * split either ends, if the session is ready, or moves to the next stage with fresh counts and
     * no folder. Any counts left after the loop are written, and subfolders are handled
     * recursively.
     */
    private void splitFolderMessages(FolderInfo sourceFolder, StorageSession[] sessions,
                                     Dictionary<Long, Long> entryId2Node) {
        int count = 0;
        int unReadCount = 0;
        FolderInfo current = null;
        PersonalStorage storage;
        for (String messageId : sourceFolder.enumerateMessagesEntryId()) {
            storage = sessions[0].getStorage();
            // The destination folder is resolved lazily, so after a stage change it is looked up
            // again in the new part's store.
            if (current == null) {
                current = storage.getFolderById(PropertyCodec.buildHeader(sessions[0].getHandler(), storage.getStore()
                        .getEntryId()));
            }
            long id = PropertyCodec.readChecksum(HexParser.parse(messageId));
            MapiPropertyCollection propertyPacket = storage.engine.readItemProperties(engine, id,
                    current.getNodeId());
            // A missing flags property counts as read; a present one with its low bit clear counts
            // as unread.
            if (propertyPacket.get_Item(235339779L) != null && (propertyPacket.get_Item(
                                    235339779L)
                            .getInt32() & 1L) != 1L) {
                ++unReadCount;
            }
            // The copy's id in the part store is built from property 1743912963L of the returned
            // packet and the part store's entry id; its hex form goes into the event.
            byte[] anotherPstHeader = PropertyCodec.buildHeader(new NodeId(propertyPacket.get_Item(
                            1743912963L)
                            .getInt32()), storage.getStore()
                    .getEntryId());
            String moveItemHex = anotherPstHeader == null ? StringExtensions.EMPTY : HexParser.toHex(anotherPstHeader);
            ItemMovedEventArgs moved = new ItemMovedEventArgs(moveItemHex, propertyPacket, current);
            raiseItemMoved(moved);
            ++count;

            // Reaching the owner id ends the current part. For example, with an owner id of 1000,
            // a root id of 1000 or more triggers the flush and the stage change.
            if (storage.engine.getStoreRootId() >= sessions[0].getOwnerId()) {
                current.updateContentCounts(count, unReadCount, false);
                storage.engine.flushStore();
                if (sessions[0].isReady()) {
                    return;
                }
                sessions[0].nextStage();
                count = 0;
                current = null;
                unReadCount = 0;
            }
        }
        if (current != null) {
            current.updateContentCounts(count, unReadCount, false);
            sessions[0].getStorage().engine.flushStore();
        }
        if (sourceFolder.hasSubFolders()) {
            splitSubFolders(sourceFolder, sessions, entryId2Node);
        }
    }

    /**
     * Same copy-and-count loop as splitFolderMessages, limited to the messages that match the
     * query and without stage changes, so everything for one query goes into the current part.
     */
    private void splitFolderByQuery(FolderInfo sourceFolder, StorageSession session,
                                    Dictionary<Long, Long> entryId2Node, MailQuery query) {
        int count = 0;
        int unReadCount = 0;
        FolderInfo current = session.getStorage().getFolderById(PropertyCodec.buildHeader(session.getHandler(),
                session.getStorage().getStore().getEntryId()));

        for (MessageInfo message : sourceFolder.enumerateMessages(query)) {

            MapiPropertyCollection propertyPacket = session.getStorage().engine.readItemProperties(engine, message.getMessageNodeId()
                    .getValue(), current.getNodeId());
            if ((propertyPacket.get_Item(235339779L).getInt32() & 1L) != 1L) {
                ++unReadCount;
            }
            byte[] anotherPstHeader = PropertyCodec.buildHeader(new NodeId(propertyPacket.get_Item(
                            1743912963L)
                            .getInt32()), session.getStorage().getStore()
                    .getEntryId());
            String moveItemHex = anotherPstHeader == null ? StringExtensions.EMPTY : HexParser.toHex(anotherPstHeader);
            ItemMovedEventArgs moved = new ItemMovedEventArgs(moveItemHex, propertyPacket, current);
            raiseItemMoved(moved);
            ++count;
        }
        // The counts are written once per folder, even when no message matched, and then the part
        // is flushed.
        current.updateContentCounts(count, unReadCount, false);
        session.getStorage().engine.flushStore();

        if (sourceFolder.hasSubFolders()) {
            splitSubFoldersByQuery(sourceFolder, session, entryId2Node, query);
        }
    }

    /**
     * Before recursing, sets the handler to the destination node that the code map gives for each
     * subfolder's node number.
     */
    private void splitSubFolders(FolderInfo sourceFolder, StorageSession[] sessions,
                                 Dictionary<Long, Long> entryId2Node) {
        for (FolderInfo folder : sourceFolder.getSubFolders()) {
            try {
                sessions[0].setHandler(new NodeId(entryId2Node.get_Item(Long.valueOf(folder.getNodeId().getValue()))
                        .longValue()));
            } catch (KeyNotFoundException kexp) {
                System.out.println(folder.getDisplayName());
            }
            splitFolderMessages(folder, sessions, entryId2Node);
        }

    }

    /**
     * Same mapping step as splitSubFolders, for the query split.
     */
    private void splitSubFoldersByQuery(FolderInfo sourceFolder, StorageSession session,
                                        Dictionary<Long, Long> entryId2Node, MailQuery query) {
        for (FolderInfo folder : sourceFolder.getSubFolders()) {
            session.setHandler(new NodeId(entryId2Node.get_Item(Long.valueOf(folder.getNodeId().getValue()))
                    .longValue()));
            splitFolderByQuery(folder, session, entryId2Node, query);
        }
    }

    /**
     * Builds an empty format-0 store in a MemoryStream with the same folder tree as this one, and
     * fills outMap, when it is given, with pairs of source and copy node numbers. Predefined type
     * 1 at the root is reused from the new store rather than created, and it is not added to
     * outMap, though its subfolders are. Other predefined types are created by type, and ordinary
     * folders are copied.
     */
    final PersonalStorage createCopy(Dictionary<Long, Long> outMap) {
        MemoryStream memoryStream = new MemoryStream();
        try {
            PersonalStorage pst = createStorageVersion(memoryStream, 0);
            Dictionary<Integer, Long> predefinedFolderMap = getPredefinedFolderMap();

            for (FolderInfo sourceFolder : getRootFolder().enumerateFolders(1)) {
                FolderInfo destFolder;
                int predefinedType = findPredefinedType(predefinedFolderMap, sourceFolder.getNodeId());

                if (predefinedType != 1) {
                    // Properties 906100739L and 906166275L are set to eight zero bytes on the
                    // source folder properties before they are used for the copy.
                    if (sourceFolder.getProperties().containsKey(906100739L)) {
                        sourceFolder.getProperties()
                                .get_Item(906100739L)
                                .setData(BitConverter.getBytesInt64(0L));
                    }
                    if (sourceFolder.getProperties()
                            .containsKey(906166275L)) {
                        sourceFolder.getProperties()
                                .get_Item(906166275L)
                                .setData(BitConverter.getBytesInt64(0L));
                    }
                    if (engine.getStoreVersion() == 1) {
                        PropertyCodec.ensureCodePage(sourceFolder.getProperties());
                    }

                    // copyFolder and createPredefinedFolder are called on pst, so the new folders
                    // are created by the new store's reader.
                    destFolder = (predefinedType) == 12 ? pst.copyFolder(pst.rootFolder, sourceFolder)
                            : pst.createPredefinedFolder(sourceFolder.getDisplayName(), predefinedType);
                    if (outMap != null) {
                        outMap.addItem(Long.valueOf(sourceFolder.getNodeId().getValue()),
                                Long.valueOf(destFolder.getNodeId().getValue()));
                    }
                } else {
                    destFolder = pst.getPredefinedFolder(1);
                }

                if (sourceFolder.hasSubFolders()) {
                    pst.copySubFolders(destFolder, sourceFolder, outMap);
                }
            }
            return pst;
        } finally {
            if (memoryStream != null) {
                memoryStream.dispose();
            }
        }
    }

    /**
     * Same tree copy as createCopy, but into a new file made with create(fileName, 0), after
     * raising StorageProcessing with that file name. The caller owns the returned store.
     */
    final PersonalStorage createCopyAt(final String fileName, Dictionary<Long, Long> outMap) {
        raiseStorageProcessing(new StorageProcessingEventArgs(fileName));
        PersonalStorage pst = create(fileName, 0);
        Dictionary<Integer, Long> predefinedFolderMap = getPredefinedFolderMap();

        for (FolderInfo sourceFolder : getRootFolder().enumerateFolders(1)) {
            FolderInfo destFolder;
            int predefinedType = findPredefinedType(predefinedFolderMap, sourceFolder.getNodeId());

            if (predefinedType != 1) {
                if (sourceFolder.getProperties().containsKey(906100739L)) {
                    sourceFolder.getProperties()
                            .get_Item(906100739L)
                            .setData(BitConverter.getBytesInt64(0L));
                }
                if (sourceFolder.getProperties()
                        .containsKey(906166275L)) {
                    sourceFolder.getProperties()
                            .get_Item(906166275L)
                            .setData(BitConverter.getBytesInt64(0L));
                }
                if (engine.getStoreVersion() == 1) {
                    PropertyCodec.ensureCodePage(sourceFolder.getProperties());
                }

                destFolder = (predefinedType) == 12 ? pst.copyFolder(pst.rootFolder, sourceFolder)
                        : pst.createPredefinedFolder(sourceFolder.getDisplayName(), predefinedType);
                if (outMap != null) {
                    outMap.addItem(Long.valueOf(sourceFolder.getNodeId().getValue()),
                            Long.valueOf(destFolder.getNodeId().getValue()));
                }
            } else {
                destFolder = pst.getPredefinedFolder(1);
            }

            if (sourceFolder.hasSubFolders()) {
                pst.copySubFolders(destFolder, sourceFolder, outMap);
            }
        }
        return pst;
    }

    /**
     * Raises the event through the handler field set by the ItemMoved initializer; nothing happens
     * if that field is null.
     */
    private void raiseItemMoved(ItemMovedEventArgs moved) {
        if (itemMovedHandler != null) {
            itemMovedHandler.invoke(this, moved);
        }
    }

    /**
     * Linear search of the type-to-node map for the node number. Types 10 and 11, and nodes not in
     * the map, both give 12, the ordinary-folder value. For example, the map {3: 500} gives 3 for
     * node 500 and 12 for node 501.
     */
    private int findPredefinedType(Dictionary<Integer, Long> map, NodeId nodeId) {
        Iterator iterator = map.getKeys().iterator();
        while (iterator.hasNext()) {
            int key = (Integer) iterator.next();
            if (nodeId.getValue() == map.get_Item(Integer.valueOf(key))
                    .longValue()) {
                if (key == 11 || key == 10) {
                    return 12;
                }
                return key;
            }
        }
        return 12;
    }

    /**
     * Recursive depth-first copy under destFolder, with each source and copy pair recorded in
     * outMap when it is given.
     */
    private void copySubFolders(FolderInfo destFolder, FolderInfo sourceFolder,
                                Dictionary<Long, Long> outMap) {
        for (FolderInfo folder : sourceFolder.enumerateFolders(1)) {
            if (folder.getProperties().containsKey(906100739L)) {
                folder.getProperties()
                        .get_Item(906100739L)
                        .setData(BitConverter.getBytesInt64(0L));
            }
            // Source folders that are not writable have a code page ensured on their properties
            // before the copy.
            if (!folder.isWritable()) {
                PropertyCodec.ensureCodePage(folder.getProperties());
            }
            FolderInfo subFolder = copyFolder(destFolder, folder);
            if (outMap != null) {
                outMap.addItem(Long.valueOf(folder.getNodeId().getValue()), Long.valueOf(subFolder.getNodeId().getValue()));
            }
            if (folder.hasSubFolders()) {
                copySubFolders(subFolder, folder, outMap);
            }
        }
    }

    /**
     * Tries every StandardIpmFolder value and keeps the types that resolve to a folder, keyed by
     * type with the folder's node number as the value. Enum.getValues yields Long values here,
     * which are narrowed to int.
     */
    private Dictionary<Integer, Long> getPredefinedFolderMap() {
        Dictionary<Integer, Long> map = new Dictionary<Integer, Long>();
        Iterator iterator = com.aspose.email.system.Enum.getValues(TypeHelper.toJavaClass(StandardIpmFolder.class))
                .iterator();
        while (iterator.hasNext()) {
            long type = (Long) iterator.next();
            FolderInfo subFolder = getPredefinedFolder((int) type);
            if (subFolder != null) {
                map.addItem(Integer.valueOf((int) type), Long.valueOf(subFolder.getNodeId().getValue()));

            }
        }
        return map;
    }

    /**
     * The new node is created by this store's reader with the given folder's properties, so the
     * method must be called on the destination store, as createCopy does with pst.copyFolder.
     */
    private FolderInfo copyFolder(FolderInfo parentFolder, FolderInfo folderToCopy) {
        NodeId nodeId = engine.addMessage(parentFolder.getNodeId(), folderToCopy.getProperties());

        return new FolderInfo(nodeId, engine);
    }

    /**
     * Splits the name into segments with option 1. The first segment names the predefined folder,
     * which is renamed if it exists under a different name ignoring case and created otherwise.
     * The remaining segments are found or added as nested subfolders.
     */
    private FolderInfo ensurePredefinedFolder(String name, int defaultFolderType) {
        String[] names = StringExtensions.split(name, new char[]{}, (short) 1);
        FolderInfo current = getPredefinedFolder(defaultFolderType);

        if (current != null) {
            if (!StringExtensions.equalsIgnoreCase(current.getDisplayName(), names[0])) {
                current.changeDisplayName(names[0]);
            }
        } else {
            current = createPredefinedFolder(names[0], defaultFolderType);
        }

        FolderInfo subFolder;
        // For segments A, B and C, A is the predefined folder, B is found or added under A, C is
        // found or added under B, and the folder for C is returned.
        for (int i = 1; i < names.length; ++i) {
            subFolder = current.getSubFolder(names[i]);
            if (subFolder == null) {
                current = current.addSubFolder(names[i]);
            } else {
                current = subFolder;
            }
        }

        return current;
    }

    /**
     * Depth-first collection of messages whose class equals a fixed name ignoring case. Each match
     * is fully extracted, and so metered when licensed.
     */
    private void collectMessages(FolderInfo folder, IGenericList<MapiMessage> messages) {
        for (MessageInfo messageInfo : folder.getContents(2)) {
            if (StringExtensions.equalsIgnoreCase(messageInfo.getMessageClass(),
                    zbpi.a(new byte[]{}))) {
                messages.addItem(extractMessage(messageInfo));
            }
        }

        Iterator iterator = folder.enumerateFolders().iterator();
        while (iterator.hasNext()) {
            collectMessages((FolderInfo) iterator.next(), messages);
        }
    }

    /**
     * Only the first collected message is used. Its roaming XML property data becomes a
     * MemoryStream, and null means no message of that class exists.
     */
    private Stream getRoamingXmlStream() {
        com.aspose.email.system.collections.generic.List<MapiMessage> messages =
                new com.aspose.email.system.collections.generic.List<MapiMessage>();
        collectMessages(getRootFolder(), messages);
        if (messages.size() != 0) {
            return new MemoryStream(messages.get_Item(0)
                    .getProperties()
                    .get_Item(KnownPropertyList.ROAMING_XML_STREAM).getData());
        } else {
            return null;
        }
    }

    /**
     * Read from the reader during opening; convertTo edits its properties in memory and commits
     * the changed ones.
     */
    private MessageStore messageStore;

    /**
     * Node number taken from the search key, or 290; the root checks in deleteItem,
     * getParentFolder and moveItem compare against it.
     */
    private FolderInfo rootFolder;

    /**
     * Occurs when the moving of a message has been performed.
     */
    public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>() {
        {
            // Runs while this field is initialized and assigns the handler field declared after
            // it, with this referring to the event object.
            itemMovedHandler = new ItemMovedForwarder(this);
        }
    };

    /**
     * Has no initializer of its own, because field initializers run in textual order and one here
     * would overwrite the value set by the ItemMoved initializer.
     */
    ItemMovedEventHandler itemMovedHandler;
    /**
     * Occurs when a storage has been processed.
     */
    public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>() {
        {
            // Sets the handler that raiseStorageProcessed calls, following the same pattern as
            // ItemMoved.
            storageProcessedHandler = new StorageProcessedForwarder(this);
        }
    };
    /**
     * Left uninitialized for the same ordering reason as itemMovedHandler.
     */
    StorageProcessedEventHandler storageProcessedHandler;
    /**
     * Occurs before a storage is processed.
     */
    public final Event<StorageProcessingEventHandler> StorageProcessing = new Event<StorageProcessingEventHandler>() {
        {
            // Sets the handler that raiseStorageProcessing calls.
            storageProcessingHandler = new StorageProcessingForwarder(this);
        }
    };
    /**
     * Left uninitialized for the same ordering reason as itemMovedHandler.
     */
    StorageProcessingEventHandler storageProcessingHandler;

    /**
     * The reader that every operation delegates to. It is package-visible because the split
     * helpers reach the part stores' readers directly. It is null after dispose, and null before
     * load on an instance made by the callback constructor.
     */
    MessageStoreReader engine;

    /**
     * Raises the <see cref="PersonalStorage.StorageProcessed"/> event.
     *
     * @param e The instance containing the event data.
     */
    final void raiseStorageProcessed(StorageProcessedEventArgs e) {
        // Package-visible, unlike raiseStorageProcessing; nothing is raised if the handler is
        // null.
        if (storageProcessedHandler != null) {
            storageProcessedHandler.invoke(this, e);
        }
    }

    /**
     * Raises the <see cref="E:PersonalStorage.StorageProcessing"/> event.
     *
     * @param e The instance containing the event data.
     */
    private void raiseStorageProcessing(StorageProcessingEventArgs e) {
        // Raised before a merge source or a copy target is processed.
        if (storageProcessingHandler != null) {
            storageProcessingHandler.invoke(this, e);
        }
    }

    @Override
    public final void dispose() {
        // Releases the reader first and then calls DisposeHelper.release; close delegates here, so
        // try-with-resources disposes as well.
        dispose(true);
        DisposeHelper.release(this);
    }

    @Override
    public void close() {
        // Lets the Closeable contract and dispose share one path.
        dispose();
    }

    protected void dispose(boolean disposing) {
        // Only a true disposing value disposes the reader, but the references are cleared either
        // way, so later calls on this instance meet a null reader.
        if (disposing) {
            if (engine != null) {
                engine.dispose();
            }
        }

        this.engine = null;
        this.rootFolder = null;
        this.messageStore = null;
    }

    /**
     * Supplied only by the public callback constructor and read only by loadStream.
     */
    private TraversalExceptionsCallback exceptionsCallback;
}
