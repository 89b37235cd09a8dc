/*
 * Opens, creates and edits a personal message storage held by a StorageCore, exposing its message
 * store, root folder and lookups of folders, messages, attachments and properties by entry id. The
 * factories wrap a file or stream in a StorageCore; the private constructor then reads the
 * MessageStore, gives its primary bytes to the core as the message key, and resolves the root
 * folder's node. Instance methods turn entry ids, as byte arrays or strings parsed by
 * ValueConverter, into node ids with EntryIdUtil.readCrc and pass the work to the shared core,
 * calling refreshIndexes after changes to the structure. Merge, copy and split operations walk
 * folder trees and pair folders by predefined folder type or by display name, raising ItemMoved
 * and StorageProcessed along the way. dispose releases the core and nulls it, so later calls that
 * reach the core fail.
 */
package com.aspose.email;

import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.core.GcUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.b.ValueConverter;
import com.aspose.email.internal.hu.TypeCast;
import com.aspose.email.internal.ht.SaveDispatcher;
import com.aspose.email.internal.ht.StreamSaveCallback;
import com.aspose.email.internal.io.FileHelper;
import com.aspose.email.internal.io.PathHelper;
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
 * Every FolderInfo built here is constructed over the same core reference, so they all read and
 * write through the storage that dispose releases.
 */
public class PersonalStorage implements IDisposable {
    /**
     * Read once in the constructor; convertTo changes its properties in place, and
     * getPredefinedFolder passes those properties to the core to find predefined folders.
     */
    private final MessageStore store;
    /**
     * Fixed at construction; getParentFolder and moveItem compare its node id value to refuse
     * working on the root.
     */
    private final FolderInfo rootFolder;

    /**
     * The MessageStore must be built before setMessageKey, because the key is taken from the
     * store's primary bytes. The root node id is then derived from the store's secondary bytes
     * through readCrc.
     */
    private PersonalStorage(StorageCore doer) {
        this.core = doer;
        this.store = new MessageStore(doer);
        doer.setMessageKey(this.store.getPrimaryBytes());
        // node id 290 is used when the store has no secondary bytes
        long rootId = this.store.getSecondaryBytes() == null ? 290L : EntryIdUtil.readCrc(this.store.getSecondaryBytes());
        this.rootFolder = new FolderInfo(new PackedOffset(rootId), doer);
    }

    public final FolderInfo getRootFolder() {
        return this.rootFolder;
    }

    public final MessageStore getStore() {
        return this.store;
    }

    /**
     * convertTo and createPredefinedFolder branch on the values 0 and 1 returned here.
     */
    public final int getFormat() {
        return this.core.getFormatVersion();
    }

    /**
     * The result is the core's isUnicode flag, not whether the stream was opened for writing;
     * createPredefinedFolder refuses to run when it is false.
     */
    public final boolean canWrite() {
        return this.core.isUnicode();
    }

    /**
     * True only when the core's reader type is 0. Reader type 1 is refused by changeMessage and
     * createPredefinedFolder, and makes merge and copy call EntryIdUtil.applyEncoding on folder
     * properties.
     */
    public final boolean isUnicode() {
        return this.core.getReaderType() == 0;
    }

    /**
     * Opens the file writable.
     */
    public static PersonalStorage fromFile(String fileName) {
        return fromFile(fileName, true);
    }

    /**
     * A null or empty name is refused before the file system is touched. Both branches pass 3 as
     * the first int argument to FileStream; the second is 3 when writable and 1 otherwise.
     */
    public static PersonalStorage fromFile(String fileName, boolean writable) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            FileStream stream = null;

            PersonalStorage storage;
            try {
                if (writable) {
                    stream = new FileStream(fileName, 3, 3);
                } else {
                    stream = new FileStream(fileName, 3, 1);
                }

                storage = openStream(stream, writable);
            } catch (RuntimeException e) {
                if (stream != null) {
                    stream.dispose();
                }

                throw e;
            }

            return storage;
        }
    }

    /**
     * Unlike fromFile, nothing here closes the wrapped stream when parsing fails.
     */
    public static PersonalStorage fromStream(InputStream stream, boolean writable) {
        return openStream(Stream.fromJava(stream), writable);
    }

    /**
     * Metered.trackUsage runs before the StorageCore is built, so a stream that fails to parse is
     * still counted.
     */
    static PersonalStorage openStream(Stream stream, boolean writable) {
        if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else {
            Metered.trackUsage();
            PersonalStorage storage = new PersonalStorage(new StorageCore(stream, writable));
            return storage;
        }
    }

    /**
     * Opens the stream writable through openWritable.
     */
    public static PersonalStorage fromStream(InputStream stream) {
        return openWritable(Stream.fromJava(stream));
    }

    static PersonalStorage openWritable(Stream stream) {
        return openStream(stream, true);
    }

    /**
     * Version 1 is refused before the name is checked, so create(null, 1) throws
     * NotImplementedException rather than ArgumentNullException.
     */
    public static PersonalStorage create(String fileName, int version) {
        if (version == 1) {
            throw new NotImplementedException(EncodedStrings.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            FileStream stream = new FileStream(fileName, 1, 3);

            PersonalStorage storage;
            try {
                storage = createFromStream(stream, version);
            } catch (RuntimeException e) {
                if (FileHelper.exists(fileName)) {
                    FileHelper.delete(fileName);
                }

                throw e;
            }

            return storage;
        }
    }

    public static PersonalStorage create(Stream stream, int version) {
        return createFromStream(stream, version);
    }

    /**
     * Usage is tracked only after a successful construction, unlike openStream. On failure the
     * caller's stream is closed before the error is rethrown.
     */
    static PersonalStorage createFromStream(Stream stream, int version) {
        if (version == 1) {
            throw new NotImplementedException(EncodedStrings.decode(new byte[]{}));
        } else if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            try {
                PersonalStorage storage = new PersonalStorage(new StorageCore(stream, version));
                Metered.trackUsage();
                return storage;
            } catch (RuntimeException e) {
                stream.close();
                throw e;
            }
        }
    }

    /**
     * The storage is created over a new MemoryStream, and only afterwards is the caller's
     * OutputStream assigned to the reader sink's output field.
     */
    public static PersonalStorage create(OutputStream stream, int version) {
        PersonalStorage storage = createFromStream(new MemoryStream(), version);
        storage.core.reader.getSink().output = stream;
        return storage;
    }

    /**
     * The store name is set on this core first. Only when fileName already exists is that file
     * opened writable, converted to format and disposed in the finally block; when it does not
     * exist, nothing else happens.
     */
    public final void saveAs(String fileName, int format) {
        this.core.setStoreName(fileName);
        if (FileHelper.exists(fileName)) {
            PersonalStorage storage = fromFile(fileName, true);

            try {
                storage.convertTo(format);
            } finally {
                if (storage != null) {
                    storage.dispose();
                }

            }
        }

    }

    /**
     * Only a format 1 to format 0 change does any work; 0 to 1 and any storage that is not
     * isUnicode throw, and every other pair of values returns without change. Even for 1 to 0,
     * properties are written only when both the named subfolder's entry id and predefined folder
     * 1's entry id are found.
     */
    public final void convertTo(int format) {
        if (!this.isUnicode()) {
            throw new NotImplementedException();
        } else if (this.getFormat() == 0 && format == 1) {
            throw new NotImplementedException();
        } else if (this.getFormat() == 1 && format == 0) {
            byte[] subFolderEntryId = this.getSubFolderEntryId();
            byte[] firstFolderEntryId = null;
            byte[] secondFolderEntryId = null;
            FolderInfo firstFolder = this.getPredefinedFolder(1);
            if (firstFolder != null) {
                firstFolderEntryId = firstFolder.getEntryId();
            }

            FolderInfo secondFolder = this.getPredefinedFolder(2);
            if (secondFolder != null) {
                secondFolderEntryId = secondFolder.getEntryId();
            }

            if (subFolderEntryId != null && firstFolderEntryId != null) {
                MapiPropertyCollection changedProperties = new MapiPropertyCollection();
                // With an empty display name a new property is added at tag 805371935; otherwise
                // the existing property's data is overwritten. Either way it ends up holding the
                // same ASCII bytes.
                if (this.store.getDisplayName().length() == 0) {
                    this.store.getProperties().add(805371935L, new MapiProperty(805371935L, AsciiEncoder.getInstance().getBytes(EncodedStrings.decode(new byte[]{}))));
                } else {
                    this.store.getProperties().get_Item(805371935L).setData(AsciiEncoder.getInstance().getBytes(EncodedStrings.decode(new byte[]{})));
                }

                // changedProperties collects references to the properties just set on the store,
                // so writeRootProperties receives only these tags and not the whole collection.
                changedProperties.add(805371935L, this.store.getProperties().get_Item(805371935L));
                this.store.getProperties().add(903872770L, new MapiProperty(903872770L, subFolderEntryId));
                changedProperties.add(903872770L, this.store.getProperties().get_Item(903872770L));
                this.store.getProperties().add(904069378L, new MapiProperty(904069378L, firstFolderEntryId));
                changedProperties.add(904069378L, this.store.getProperties().get_Item(904069378L));
                // secondFolderEntryId stays null when predefined folder 2 does not exist; it is
                // stored as it is.
                this.store.getProperties().add(904003842L, new MapiProperty(904003842L, secondFolderEntryId));
                changedProperties.add(904003842L, this.store.getProperties().get_Item(904003842L));
                // Tag 1744764931 is reset to eight zero bytes only when it is present and
                // non-zero; a value that is already zero is left alone.
                if (this.store.getProperties().containsKey(1744764931L) && this.store.getProperties().get_Item(1744764931L).getLong() != 0L) {
                    this.store.getProperties().get_Item(1744764931L).setData(new byte[8]);
                }

                changedProperties.add(1744764931L, this.store.getProperties().get_Item(1744764931L));
                this.core.writeRootProperties(changedProperties);
            }
        }
    }

    /**
     * Builds an entry id header from node 8354 and the store's primary bytes, looks that folder up
     * and then asks it for a subfolder by a fixed name. The result is null when that subfolder is
     * missing.
     */
    private byte[] getSubFolderEntryId() {
        FolderInfo parent = this.getFolderById(EntryIdUtil.buildHeader(new PackedOffset(8354L), this.store.getPrimaryBytes()));
        if (parent == null) {
            return null;
        } else {
            FolderInfo subFolder = parent.getSubFolder(EncodedStrings.decode(new byte[]{}));
            return subFolder != null ? subFolder.getEntryId() : null;
        }
    }

    /**
     * readCrc turns the entry id into the node id that the core reads the single property from.
     */
    public final MapiProperty extractProperty(byte[] entryId, long tag) {
        if (entryId == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else {
            return this.core.getPropertyValue(EntryIdUtil.readCrc(entryId), tag);
        }
    }

    /**
     * Uses the node id stored on the MessageInfo directly, so its entry id is never parsed on this
     * path.
     */
    public final MapiMessage extractMessage(MessageInfo messageInfo) {
        MessageValidator.requireNonNull(messageInfo, EncodedStrings.decode(new byte[]{}));
        if (messageInfo.getNodeId() == null) {
            throw new AsposeArgumentException(EncodedStrings.decode(new byte[]{}));
        } else {
            MapiMessage message = this.core.readMessage(messageInfo.getNodeId().getValue());
            Metered.trackUsage();
            return message;
        }
    }

    /**
     * The entry id goes to readCrc without a null check here.
     */
    public final MapiMessage extractMessage(byte[] entryId) {
        MapiMessage message = this.core.readMessage(EntryIdUtil.readCrc(entryId));
        Metered.trackUsage();
        return message;
    }

    /**
     * The hex or text form is parsed to bytes by ValueConverter.parseBytes and then takes the byte
     * array path.
     */
    public final MapiMessage extractMessage(String entryId) {
        return this.extractMessage(ValueConverter.parseBytes(entryId));
    }

    /**
     * SaveDispatcher adapts the OutputStream into a Stream and calls save with it; self is
     * captured so the anonymous callback can reach saveMessage.
     */
    public final void saveMessageToStream(
            final String entryId, final OutputStream stream) {
        final PersonalStorage self = this;
        SaveDispatcher.execute(new StreamSaveCallback(stream) {
            @Override
            public void save(Stream target) {
                self.saveMessage(entryId, target);
            }
        });
    }

    /**
     * The entry id is checked before the stream, so a call with both invalid reports the entry id.
     */
    void saveMessage(String entryId, Stream stream) {
        if (StringHelper.isNullOrEmpty(entryId)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else if (stream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        } else {
            long messageId = EntryIdUtil.readCrc(ValueConverter.parseBytes(entryId));
            this.core.writeMessage(messageId, stream);
        }
    }

    /**
     * The entry id must be non-null, but the core is given the node id, not the parsed entry id.
     */
    public final MapiAttachmentCollection extractAttachments(MessageInfo messageInfo) {
        if (messageInfo == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else if (messageInfo.getEntryId() == null) {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        } else {
            return this.core.getAttachments(messageInfo.getNodeId());
        }
    }

    /**
     * The parsed node id must have low bits equal to 4, the same test changeMessage uses to accept
     * a message; any other kind of node is refused with InvalidOperationException.
     */
    public final MapiAttachmentCollection extractAttachments(String entryId) {
        if (StringHelper.isNullOrEmpty(entryId)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            long messageId = EntryIdUtil.readCrc(ValueConverter.parseBytes(entryId));
            PackedOffset nodeId = new PackedOffset(messageId);
            if (nodeId.getLowBits() != 4) {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            } else {
                return this.core.getAttachments(nodeId);
            }
        }
    }

    /**
     * No existence check is made: any byte array gives a FolderInfo around whatever node id
     * readCrc derives from it.
     */
    public final FolderInfo getFolderById(byte[] entryId) {
        if (entryId == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            return new FolderInfo(new PackedOffset(EntryIdUtil.readCrc(entryId)), this.core);
        }
    }

    public final FolderInfo getFolderById(String entryIdString) {
        if (StringHelper.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            return this.getFolderById(ValueConverter.parseBytes(entryIdString));
        }
    }

    public final FolderInfo getParentFolder(String entryIdString) {
        if (StringHelper.isNullOrEmpty(entryIdString)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            return this.getParentFolder(ValueConverter.parseBytes(entryIdString));
        }
    }

    /**
     * The root has no parent, so its node id is refused; the parent reference for any other node
     * comes from core.getFolderRef.
     */
    public final FolderInfo getParentFolder(byte[] entryId) {
        if (entryId == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            long nodeId = EntryIdUtil.readCrc(entryId);
            if (nodeId == this.rootFolder.getNodeId().getValue()) {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            } else {
                PackedOffset parentId = this.core.getFolderRef(nodeId);
                FolderInfo parent = new FolderInfo(parentId, this.core);
                return parent;
            }
        }
    }

    /**
     * Callers treat a null result as a folder of that type that does not exist.
     */
    public final FolderInfo getPredefinedFolder(int defaultFolder) {
        return this.core.getFolderInfo(defaultFolder, this.store.getProperties());
    }

    /**
     * With createHierarchy the name is treated as a path and split by createFolderHierarchy;
     * otherwise one predefined folder is created with that name.
     */
    public final FolderInfo createPredefinedFolder(String name, int defaultFolder, boolean createHierarchy) {
        return createHierarchy ? this.createFolderHierarchy(name, defaultFolder) : this.createPredefinedFolder(name, defaultFolder);
    }

    /**
     * The stream is disposed in finally, so the file handle is released even when saveMessage
     * throws.
     */
    public void saveMessageToFile(String entryId, String fileName) {
        FileStream stream = new FileStream(fileName, 2);

        try {
            this.saveMessage(entryId, stream);
        } finally {
            stream.dispose();
        }

    }

    /**
     * Checks run in this order: canWrite, reader type 1 and then format 0, so only format 0
     * storages on reader type 0 get past them. A type that already exists is refused. Types 10 and
     * 11 return null without creating anything, and unknown types throw.
     */
    public final FolderInfo createPredefinedFolder(String name, int defaultFolder) {
        if (!this.canWrite()) {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        } else if (this.core.getReaderType() == 1) {
            throw new NotImplementedException(EncodedStrings.decode(new byte[]{}));
        } else if (this.getFormat() == 0) {
            if (this.getPredefinedFolder(defaultFolder) != null) {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            } else {
                long entryIdTag = 0L;
                MapiPropertyCollection properties;
                switch (defaultFolder) {
                    // Type 0 leaves entryIdTag at 0 but copies the entry ids of existing
                    // predefined folders 4 to 9 into its own properties.
                    case 0:
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        this.setPredefinedFolderIds(properties);
                        break;
                    case 10:
                    case 11:
                        return null;
                    case 2:
                        entryIdTag = 904003842L;
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        break;
                    case 3:
                        entryIdTag = 904134914L;
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        break;
                    case 4:
                        entryIdTag = 919601410L;
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        break;
                    case 5:
                        entryIdTag = 919666946L;
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        break;
                    case 6:
                        entryIdTag = 920060162L;
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        break;
                    case 7:
                        entryIdTag = 919732482L;
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        break;
                    case 8:
                        entryIdTag = 919798018L;
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        break;
                    case 9:
                        entryIdTag = 919863554L;
                        properties = EntryIdUtil.createPropertyCollection(name, false, EncodedStrings.decode(new byte[]{}));
                        break;
                    default:
                        throw new ArgumentOutOfRangeException(EncodedStrings.decode(new byte[]{}));
                }

                // The new folder is always placed under the root, and entryIdTag and the store go
                // to the core with it. refreshIndexes must follow so that later lookups see the
                // folder.
                PackedOffset folderId = this.core.createFolder(this.getRootFolder().getNodeId(), properties, entryIdTag, this.store);
                this.core.refreshIndexes();
                FolderInfo folder = new FolderInfo(folderId, this.core);
                return folder;
            }
        } else {
            throw new NotImplementedException(EncodedStrings.decode(new byte[]{}));
        }
    }

    /**
     * Each predefined folder of types 4 to 9 that exists adds its entry id under the same tag the
     * switch in createPredefinedFolder uses for that type; missing folders are skipped.
     */
    private void setPredefinedFolderIds(MapiPropertyCollection properties) {
        FolderInfo folder = this.getPredefinedFolder(4);
        MapiProperty property;
        if (folder != null) {
            property = new MapiProperty(919601410L, folder.getEntryId());
            properties.add(property.getTag(), property);
        }

        folder = this.getPredefinedFolder(5);
        if (folder != null) {
            property = new MapiProperty(919666946L, folder.getEntryId());
            properties.add(property.getTag(), property);
        }

        folder = this.getPredefinedFolder(6);
        if (folder != null) {
            property = new MapiProperty(920060162L, folder.getEntryId());
            properties.add(property.getTag(), property);
        }

        folder = this.getPredefinedFolder(7);
        if (folder != null) {
            property = new MapiProperty(919732482L, folder.getEntryId());
            properties.add(property.getTag(), property);
        }

        folder = this.getPredefinedFolder(8);
        if (folder != null) {
            property = new MapiProperty(919798018L, folder.getEntryId());
            properties.add(property.getTag(), property);
        }

        folder = this.getPredefinedFolder(9);
        if (folder != null) {
            property = new MapiProperty(919863554L, folder.getEntryId());
            properties.add(property.getTag(), property);
        }

    }

    /**
     * The message is added to the new folder before it is removed from the old one, and both
     * folders' counts are changed by one message. The last updateCounts argument is false for the
     * folder that gains it and true for the folder that loses it.
     */
    public final void moveItem(MessageInfo message, FolderInfo newFolder) {
        if (message == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else if (newFolder == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            this.core.addMessage(newFolder.getNodeId(), message.getProperties());
            // Bit 0 of tag 235339779 decides unread: flags 0 gives unread 1 and flags 1 gives
            // unread 0, so a read message leaves the unread counts alone.
            int unread = (message.getProperties().get_Item(235339779L).getLong() & 1L) != 1L ? 1 : 0;
            newFolder.updateCounts(1, unread != 0 ? 1 : 0, false);
            this.core.removeMessage(message.getParentNodeId(), message.getNodeId());
            FolderInfo oldFolder = new FolderInfo(message.getParentNodeId(), this.core);
            oldFolder.updateCounts(1, unread != 0 ? 1 : 0, true);
            this.core.refreshIndexes();
        }
    }

    /**
     * The root, a move onto itself and a move into the folder's own descendant are refused, in
     * that order. The old parent's id is taken before the entry is relinked, so it still names the
     * folder being left.
     */
    public final void moveItem(FolderInfo folder, FolderInfo newFolder) {
        if (folder == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else if (newFolder == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else if (folder.getNodeId().getValue() == this.rootFolder.getNodeId().getValue()) {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        } else if (folder.getNodeId().getValue() == newFolder.getNodeId().getValue()) {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        } else if (this.core.isDescendantOf(folder.getNodeId(), newFolder.getNodeId())) {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        } else {
            PackedOffset oldParentId = this.core.getFolderRef(folder.getNodeId().getValue());
            this.core.addFolderEntry(newFolder.getNodeId(), folder.getProperties(), folder.getNodeId());
            if (newFolder.getSubFolders().size() == 0) {
                newFolder.setHasSubFolders((byte) 1);
            }

            this.core.removeFolderEntry(oldParentId, folder.getNodeId());
            FolderInfo oldParent = new FolderInfo(oldParentId, this.core);
            // The old parent's has-subfolders flag is cleared once it has no subfolders left.
            if (oldParent.getSubFolders().size() == 0) {
                oldParent.setHasSubFolders((byte) 0);
            }

            this.core.refreshIndexes();
        }
    }

    /**
     * Each name is checked just before it is merged, so when a later entry is null or empty the
     * earlier files have already been merged into this storage.
     */
    public final void mergeWith(String[] sourceFileNames) {
        if (sourceFileNames == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            String[] fileNames = sourceFileNames;
            int count = sourceFileNames.length;

            for (int i = 0; i < count; ++i) {
                String fileName = fileNames[i];
                if (StringHelper.isNullOrEmpty(fileName)) {
                    throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
                }

                this.mergeFile(fileName);
            }

        }
    }

    /**
     * The source opens writable and StorageProcessed is raised before any merging. Items directly
     * in the source root merge into this root. Each top-level source folder then merges into the
     * first target folder that matches it, or else into a new folder created for it. The source is
     * disposed in finally even when a merge fails.
     */
    private void mergeFile(String fileName) {
        PersonalStorage source = fromFile(fileName);

        try {
            this.raiseStorageProcessed(new StorageProcessedEventArgs(source, fileName));
            if (source.getRootFolder().getContentCount() != 0) {
                this.mergeFolder(source.getRootFolder(), this.getRootFolder());
            }

            Dictionary sourceFolderMap = source.buildPredefinedFolderMap();
            Dictionary targetFolderMap = this.buildPredefinedFolderMap();
            Iterable sourceSubFolders = source.rootFolder.getSubFolders();
            Iterable targetSubFolders = this.rootFolder.getSubFolders();
            Iterator sourceIterator = sourceSubFolders.iterator();

            while (sourceIterator.hasNext()) {
                FolderInfo sourceFolder = (FolderInfo) sourceIterator.next();
                boolean merged = false;
                int sourceType = this.findStandardFolderType(sourceFolderMap, sourceFolder.getNodeId());
                Iterator targetIterator = targetSubFolders.iterator();

                while (targetIterator.hasNext()) {
                    FolderInfo targetFolder = (FolderInfo) targetIterator.next();
                    int targetType = this.findStandardFolderType(targetFolderMap, targetFolder.getNodeId());
                    // Predefined folders pair by type alone, whatever their names; two ordinary
                    // folders (type 12) pair only when their display names are equal, and a
                    // predefined folder never pairs with an ordinary one.
                    if (targetType != 12 && targetType == sourceType || targetType == 12 && sourceType == 12 && StringHelper.areEqual(targetFolder.getDisplayName(), sourceFolder.getDisplayName())) {
                        merged = true;
                        this.mergeFolder(sourceFolder, targetFolder);
                        break;
                    }
                }

                if (!merged) {
                    if (source.core.getReaderType() == 1) {
                        EntryIdUtil.applyEncoding(sourceFolder.getProperties());
                    }

                    // The property at tag 906100739 is reset to 0 on the source folder's in-memory
                    // properties before they are copied into the new folder.
                    if (sourceFolder.getProperties().containsKey(906100739L)) {
                        sourceFolder.getProperties().get_Item(906100739L).setValue(0L);
                    }

                    FolderInfo newFolder;
                    if (sourceType != 12) {
                        newFolder = this.createPredefinedFolder(sourceFolder.getDisplayName(), sourceType);
                    } else {
                        newFolder = this.createFolderCopy(this.rootFolder, sourceFolder);
                    }

                    this.mergeFolder(sourceFolder, newFolder);
                }
            }
        } finally {
            if (source != null) {
                source.dispose();
            }

        }
    }

    /**
     * Chunks over 100000000 need a license status other than 0, and that check runs before the
     * path check. chunkSize must exceed 271360, so 271360 is refused and 271361 accepted. The
     * output name is path combined with the store's display name, or a fixed name when that is
     * empty.
     */
    public final void splitInto(long chunkSize, String path) {
        if (chunkSize > 100000000L && LicenseState.getLicenseStatus() == 0) {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(path)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else if (chunkSize <= 271360L) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        } else {
            PersonalStorageHolder holder = new PersonalStorageHolder(chunkSize, PathHelper.combine(path, StringHelper.isNullOrEmpty(this.store.getDisplayName()) ? EncodedStrings.decode(new byte[]{}) : this.store.getDisplayName()), this);
            holder.reset();
            Dictionary folderIdMap = this.buildFolderIdMap(holder.getStorage());
            // The observer starts at the target node mapped from this root; it tells
            // splitFolderMessages which target folder receives the messages.
            holder.setObserver(new PackedOffset((Long) folderIdMap.get_Item(this.getRootFolder().getNodeId().getValue())));
            // A single-element array lets the recursive calls share one holder and see the resets
            // they make to it.
            PersonalStorageHolder[] holders = new PersonalStorageHolder[]{holder};
            this.splitFolderMessages(this.getRootFolder(), holders, folderIdMap);
            holders[0].disposeStorage();
        }
    }

    /**
     * The holder gets chunk size -1. For each query it is reset, the folder map is rebuilt against
     * its new storage and the observer is set to the mapped root. If needsRebuild reports true,
     * the method returns and the remaining queries are skipped.
     */
    public final void splitInto(IGenericList<MailQuery> criteria, String path) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            PersonalStorageHolder holder = new PersonalStorageHolder(-1L, PathHelper.combine(path, StringHelper.isNullOrEmpty(this.store.getDisplayName()) ? EncodedStrings.decode(new byte[]{}) : this.store.getDisplayName()), this);
            Iterator iterator = criteria.iterator();

            while (iterator.hasNext()) {
                MailQuery query = (MailQuery) iterator.next();
                holder.reset();
                Dictionary folderIdMap = this.buildFolderIdMap(holder.getStorage());
                holder.setObserver(new PackedOffset((Long) folderIdMap.get_Item(this.getRootFolder().getNodeId().getValue())));
                if (holder.needsRebuild()) {
                    return;
                }

                this.splitFolderMessagesByQuery(this.getRootFolder(), holder, folderIdMap, query);
            }
        }
    }

    /**
     * setStoreProperties runs before the entry id is tested, so the store properties are already
     * updated when an id with low bits other than 4 is refused.
     */
    public final void changeMessage(String entryId, MapiPropertyCollection updatedProperties) {
        if (this.core.getReaderType() == 1) {
            throw new NotImplementedException(EncodedStrings.decode(new byte[]{}));
        } else if (!this.core.isUnicode()) {
            throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
        } else if (StringHelper.isNullOrEmpty(entryId)) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else if (updatedProperties == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}), EncodedStrings.decode(new byte[]{}));
        } else {
            this.core.setStoreProperties(updatedProperties);
            PackedOffset messageId = new PackedOffset(EntryIdUtil.readCrc(ValueConverter.parseBytes(entryId)));
            if (messageId.getLowBits() == 4) {
                this.core.updateMessage(messageId, updatedProperties);
                FolderInfo parentFolder = this.getParentFolder(entryId);
                IGenericList ids = new List();
                ids.addItem(messageId.getValue());
                // The parent folder's contents table is updated with a list that holds only this
                // message's id.
                this.core.updateContentsTable(parentFolder.getNodeId(), ids, updatedProperties);
                boolean isRead = true;
                if (updatedProperties.containsKey(235339779L)) {
                    MapiProperty flags = updatedProperties.get_Item(235339779L);
                    // A flags property with data and bit 0 clear makes isRead false; flags 1, or a
                    // null property or data, keeps it true. Counts change only when the update
                    // carries tag 235339779.
                    if (flags != null && flags.getData() != null && (flags.getLong() & 1L) != 1L) {
                        isRead = false;
                    }

                    parentFolder.updateCounts(0, 1, isRead);
                }

                this.core.refreshIndexes();
            } else {
                throw new InvalidOperationException(EncodedStrings.decode(new byte[]{}));
            }
        }
    }

    /**
     * While mergeWith runs, ItemMoved events from the target folder are passed to this storage's
     * own ItemMoved handler.
     */
    private void mergeFolder(FolderInfo source, FolderInfo target) {
        target.ItemMoved.add(new ItemMovedEventHandler() {
            @Override
            public void invoke(Object sender, ItemMovedEventArgs e) {
                PersonalStorage.this.onItemMoved(sender, e);
            }
        });
        target.mergeWith(source);
        target.ItemMoved.remove(new ItemMovedEventHandler() {
            @Override
            public void invoke(Object sender, ItemMovedEventArgs e) {
                PersonalStorage.this.onItemMoved(sender, e);
            }
        });
    }

    private void onItemMoved(Object sender, ItemMovedEventArgs args) {
        this.raiseItemMoved(args);
    }

    /**
     * Messages are copied one at a time into the folder named by the holder's observer, resolved
     * when the first message of a chunk is copied. Once the core's stream offset reaches
     * holders[0].getFolderId(), the counts are written, indexes refreshed and the holder reset;
     * then the next message finds its folder again. Example: when the limit is reached on the
     * third message, counts of 3 are written and the next message starts again at 0.
     */
    private void splitFolderMessages(FolderInfo folder, PersonalStorageHolder[] holders, Dictionary<Long, Long> folderIdMap) {
        int messageCount = 0;
        int unreadCount = 0;
        FolderInfo targetFolder = null;
        Iterator iterator = folder.enumerateMessagesEntryId().iterator();

        while (iterator.hasNext()) {
            String entryId = (String) iterator.next();
            PersonalStorage storage = holders[0].getStorage();
            if (targetFolder == null) {
                targetFolder = storage.getFolderById(EntryIdUtil.buildHeader(holders[0].getObserver(), storage.getStore().getPrimaryBytes()));
            }

            long messageId = EntryIdUtil.readCrc(ValueConverter.parseBytes(entryId));
            MapiPropertyCollection properties = storage.core.copyMessage(this.core, messageId, targetFolder.getNodeId());
            if ((properties.get_Item(235339779L).getInt32() & 1L) != 1L) {
                ++unreadCount;
            }

            // The new entry id is built from the int at tag 1743912963 in the copied properties; a
            // null header gives an empty string in the event.
            byte[] newEntryIdBytes = EntryIdUtil.buildHeader(new PackedOffset(properties.get_Item(1743912963L).getInt32()), storage.getStore().getPrimaryBytes());
            String newEntryId = newEntryIdBytes == null ? StringHelper.EMPTY : ValueConverter.formatBytes(newEntryIdBytes);
            this.raiseItemMoved(new ItemMovedEventArgs(newEntryId, properties, targetFolder));
            ++messageCount;
            if (storage.core.getStreamOffset() >= holders[0].getFolderId()) {
                targetFolder.updateCounts(messageCount, unreadCount, false);
                storage.core.refreshIndexes();
                // Returning here also skips this folder's subfolders and any folders the caller
                // has not yet reached.
                if (holders[0].needsRebuild()) {
                    return;
                }

                holders[0].reset();
                targetFolder = null;
                messageCount = 0;
                unreadCount = 0;
            }
        }

        // Writes the counts for the last partial chunk; it stays null when the folder held no
        // messages.
        if (targetFolder != null) {
            targetFolder.updateCounts(messageCount, unreadCount, false);
            holders[0].getStorage().core.refreshIndexes();
        }

        if (folder.hasSubFolders()) {
            this.splitSubFolders(folder, holders, folderIdMap);
        }

    }

    /**
     * Unlike the size split, the target folder is resolved once at the start and never changes,
     * and its counts are updated even when the query matched nothing.
     */
    private void splitFolderMessagesByQuery(FolderInfo folder, PersonalStorageHolder holder, Dictionary<Long, Long> folderIdMap, MailQuery query) {
        int messageCount = 0;
        int unreadCount = 0;
        FolderInfo targetFolder = holder.getStorage().getFolderById(EntryIdUtil.buildHeader(holder.getObserver(), holder.getStorage().getStore().getPrimaryBytes()));

        MapiPropertyCollection properties;
        byte[] newEntryIdBytes;
        String newEntryId;
        // The update clause raises ItemMoved after each body, so each event carries the entry id,
        // properties and folder set for that message.
        for (Iterator iterator = folder.enumerateMessagesByQuery(query).iterator(); iterator.hasNext(); this.raiseItemMoved(new ItemMovedEventArgs(newEntryId, properties, targetFolder))) {
            MessageInfo message = (MessageInfo) iterator.next();
            properties = holder.getStorage().core.copyMessage(this.core, message.getNodeId().getValue(), targetFolder.getNodeId());
            if ((properties.get_Item(235339779L).getInt32() & 1L) != 1L) {
                ++unreadCount;
            }

            newEntryIdBytes = EntryIdUtil.buildHeader(new PackedOffset(properties.get_Item(1743912963L).getInt32()), holder.getStorage().getStore().getPrimaryBytes());
            newEntryId = newEntryIdBytes == null ? StringHelper.EMPTY : ValueConverter.formatBytes(newEntryIdBytes);
            ++messageCount;
        }

        targetFolder.updateCounts(messageCount, unreadCount, false);
        holder.getStorage().core.refreshIndexes();
        if (folder.hasSubFolders()) {
            this.splitSubFoldersByQuery(folder, holder, folderIdMap, query);
        }

    }

    /**
     * Before recursing, the observer is moved to the target node mapped from each subfolder.
     */
    private void splitSubFolders(FolderInfo folder, PersonalStorageHolder[] holders, Dictionary<Long, Long> folderIdMap) {
        Iterator iterator = folder.getSubFolders().iterator();

        while (iterator.hasNext()) {
            FolderInfo subFolder = (FolderInfo) iterator.next();
            holders[0].setObserver(new PackedOffset((Long) folderIdMap.get_Item(subFolder.getNodeId().getValue())));
            this.splitFolderMessages(subFolder, holders, folderIdMap);
        }

    }

    private void splitSubFoldersByQuery(FolderInfo folder, PersonalStorageHolder holder, Dictionary<Long, Long> folderIdMap, MailQuery query) {
        Iterator iterator = folder.getSubFolders().iterator();

        while (iterator.hasNext()) {
            FolderInfo subFolder = (FolderInfo) iterator.next();
            holder.setObserver(new PackedOffset((Long) folderIdMap.get_Item(subFolder.getNodeId().getValue())));
            this.splitFolderMessagesByQuery(subFolder, holder, folderIdMap, query);
        }

    }

    /**
     * Creates a format 0 file and copies the folder structure; predefined folder 1 is reused in
     * the target instead of being created. For other folders the tags 906100739 and 906166275 are
     * set to eight-byte zeros on this storage's in-memory folder properties before copying. This
     * method copies no messages, and the caller owns the returned storage.
     */
    final PersonalStorage copyTo(String fileName) {
        PersonalStorage target = create(fileName, 0);
        Dictionary folderMap = this.buildPredefinedFolderMap();
        Iterator iterator = this.getRootFolder().enumerateFolders(1).iterator();

        while (iterator.hasNext()) {
            FolderInfo folder = (FolderInfo) iterator.next();
            int folderType = this.findStandardFolderType(folderMap, folder.getNodeId());
            FolderInfo targetFolder;
            if (folderType != 1) {
                if (folder.getProperties().containsKey(906100739L)) {
                    folder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64(0L));
                }

                if (folder.getProperties().containsKey(906166275L)) {
                    folder.getProperties().get_Item(906166275L).setData(BitConverter.getBytesInt64(0L));
                }

                if (this.core.getReaderType() == 1) {
                    EntryIdUtil.applyEncoding(folder.getProperties());
                }

                if (folderType != 12) {
                    targetFolder = target.createPredefinedFolder(folder.getDisplayName(), folderType);
                } else {
                    targetFolder = target.createFolderCopy(target.rootFolder, folder);
                }
            } else {
                targetFolder = target.getPredefinedFolder(1);
            }

            if (folder.hasSubFolders()) {
                target.mergeSubFolders(targetFolder, folder);
            }
        }

        this.raiseStorageProcessed(new StorageProcessedEventArgs(target, fileName));
        return target;
    }

    /**
     * The handler is assigned while the ItemMoved field is initialized, so it is present for every
     * object built normally.
     */
    private void raiseItemMoved(ItemMovedEventArgs args) {
        if (this.itemMovedHandler != null) {
            this.itemMovedHandler.invoke(this, args);
        }

    }

    /**
     * A linear search over the map: the first type whose node id equals nodeId is returned.
     * Example: with {3: 8226, 4: 8258}, node 8258 gives 4 and node 9000 gives 12.
     */
    private int findStandardFolderType(Dictionary<Integer, Long> folderMap, PackedOffset nodeId) {
        Iterator iterator = folderMap.getKeys().iterator();

        Integer key;
        do {
            if (!iterator.hasNext()) {
                // 12 marks a folder that is not one of the predefined folders
                return 12;
            }

            key = (Integer) iterator.next();
        } while (nodeId.getValue() != (Long) folderMap.get_Item(key));

        return key;
    }

    /**
     * The root maps to the target root. Each top-level folder maps to the target's predefined
     * folder of the same type, or to the target root subfolder with the same display name. A
     * folder with no match is left out together with its whole subtree.
     */
    private Dictionary<Long, Long> buildFolderIdMap(PersonalStorage target) {
        Dictionary folderIdMap = new Dictionary();
        folderIdMap.addItem(this.getRootFolder().getNodeId().getValue(), target.getRootFolder().getNodeId().getValue());
        Dictionary folderMap = this.buildPredefinedFolderMap();
        Iterator iterator = this.rootFolder.getSubFolders().iterator();

        while (iterator.hasNext()) {
            FolderInfo folder = (FolderInfo) iterator.next();
            int folderType = this.findStandardFolderType(folderMap, folder.getNodeId());
            FolderInfo targetFolder;
            if (folderType != 12) {
                targetFolder = target.getPredefinedFolder(folderType);
            } else {
                targetFolder = target.rootFolder.getSubFolder(folder.getDisplayName());
            }

            if (targetFolder != null) {
                folderIdMap.addItem(folder.getNodeId().getValue(), targetFolder.getNodeId().getValue());
                if (folder.hasSubFolders()) {
                    this.mapSubFolders(folder, targetFolder, folderIdMap);
                }
            }
        }

        return folderIdMap;
    }

    /**
     * Below the top level, folders pair by display name alone; an unmatched subfolder's subtree is
     * not mapped.
     */
    private void mapSubFolders(FolderInfo folder, FolderInfo targetFolder, Dictionary<Long, Long> folderIdMap) {
        Iterator iterator = folder.getSubFolders().iterator();

        while (iterator.hasNext()) {
            FolderInfo subFolder = (FolderInfo) iterator.next();
            FolderInfo targetSubFolder = targetFolder.getSubFolder(subFolder.getDisplayName());
            if (targetSubFolder != null) {
                folderIdMap.addItem(subFolder.getNodeId().getValue(), targetSubFolder.getNodeId().getValue());
                if (subFolder.hasSubFolders()) {
                    this.mapSubFolders(subFolder, targetSubFolder, folderIdMap);
                }
            }
        }

    }

    /**
     * Copies each folder returned by enumerateFolders(1) under the new parent, resetting tag
     * 906100739 to zero and applying the encoding when the folder cannot be modified, then
     * recurses.
     */
    private void mergeSubFolders(FolderInfo targetParent, FolderInfo sourceParent) {
        Iterator iterator = sourceParent.enumerateFolders(1).iterator();

        while (iterator.hasNext()) {
            FolderInfo sourceFolder = (FolderInfo) iterator.next();
            if (sourceFolder.getProperties().containsKey(906100739L)) {
                sourceFolder.getProperties().get_Item(906100739L).setData(BitConverter.getBytesInt64(0L));
            }

            if (!sourceFolder.canModify()) {
                EntryIdUtil.applyEncoding(sourceFolder.getProperties());
            }

            FolderInfo newFolder = this.createFolderCopy(targetParent, sourceFolder);
            if (sourceFolder.hasSubFolders()) {
                this.mergeSubFolders(newFolder, sourceFolder);
            }
        }

    }

    /**
     * Keys are StandardIpmFolder values as ints and values are node ids; types whose folder does
     * not exist are left out, so the map can be empty.
     */
    private Dictionary<Integer, Long> buildPredefinedFolderMap() {
        Dictionary folderMap = new Dictionary();
        Iterator iterator = com.aspose.email.system.Enum.getValues(TypeCast.toType(StandardIpmFolder.class)).iterator();

        while (iterator.hasNext()) {
            long value = (Long) iterator.next();
            FolderInfo folder = this.getPredefinedFolder((int) value);
            if (folder != null) {
                folderMap.addItem((int) value, folder.getNodeId().getValue());
            }
        }

        return folderMap;
    }

    private void raiseStorageProcessed(StorageProcessedEventArgs args) {
        if (this.storageProcessedHandler != null) {
            this.storageProcessedHandler.invoke(this, args);
        }

    }

    /**
     * No refreshIndexes is done here; the callers that need it refresh the indexes themselves.
     */
    private FolderInfo createFolderCopy(FolderInfo parent, FolderInfo source) {
        PackedOffset folderId = this.core.createSubFolder(parent.getNodeId(), source.getProperties());
        FolderInfo folder = new FolderInfo(folderId, this.core);
        return folder;
    }

    /**
     * The first part names the predefined folder: it is renamed when its name differs and created
     * when it is missing. Each later part is found or added under the previous one. Example: three
     * parts give the predefined folder, then a child, then a grandchild, and the grandchild is
     * returned.
     */
    private FolderInfo createFolderHierarchy(String path, int defaultFolder) {
        String[] parts = StringHelper.split(path, new char[0], (short) 1);
        FolderInfo folder = this.getPredefinedFolder(defaultFolder);
        if (folder != null) {
            if (!StringHelper.areEqual(folder.getDisplayName(), parts[0])) {
                folder.changeDisplayName(parts[0]);
            }
        } else {
            folder = this.createPredefinedFolder(parts[0], defaultFolder);
        }

        for (int i = 1; i < parts.length; ++i) {
            FolderInfo subFolder = folder.getSubFolder(parts[i]);
            if (subFolder == null) {
                subFolder = folder.addSubFolder(parts[i]);
            }

            folder = subFolder;
        }

        return folder;
    }

    /**
     * Disposes the core and then stops the finalizer from running.
     */
    @Override
    public final void dispose() {
        this.dispose(true);
        GcUtil.suppressFinalize(this);
    }

    /**
     * core is nulled even when disposing is false, so a second dispose does not dispose the core
     * again.
     */
    protected void dispose(boolean disposing) {
        if (disposing && this.core != null) {
            this.core.dispose();
        }

        this.core = null;
    }

    /**
     * The instance initializer sets the outer itemMovedHandler field; because that field has no
     * initializer of its own, the value stays in place after construction.
     */
    public final Event<ItemMovedEventHandler> ItemMoved = new Event<ItemMovedEventHandler>() {
        {
            itemMovedHandler = new ItemMovedEventRelay(this);
        }
    };
    ItemMovedEventHandler itemMovedHandler;
    public final Event<StorageProcessedEventHandler> StorageProcessed = new Event<StorageProcessedEventHandler>() {
        {
            storageProcessedHandler = new StorageProcessedEventRelay(this);
        }
    };
    StorageProcessedEventHandler storageProcessedHandler;
    /**
     * Not final, because dispose sets it to null. Other storages reach it directly, such as
     * storage.core in the split methods and source.core in mergeFile.
     */
    StorageCore core;
}
