/*
 * Reads a compound file, from a path or a stream, and rebuilds a MapiMessage or its attachment
 * collection from the root storage. Both read methods first list each root entry as a directory
 * entry. Each entry is then passed to a property chunk chosen by its name, which either applies a
 * typed value or writes its properties into the message. The messageData set through
 * setMessageData seeds every message these reads create, so it must be set before reading.
 * saveToFile removes matching root entries and writes out what remains.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.io.InputStream;

public final class MapiMessageReader implements IDisposable, Closeable {
    /**
     * The root storage of the compound file, shared by every read call and keyed by entry name.
     */
    private final StorageNode storage;
    private final CompoundFile compoundFile;

    final CompoundFile getCompoundFile() {
        return compoundFile;
    }

    /**
     * Stays null unless setMessageData is called, and is passed as is to
     * MapiMessage.createFromObject.
     */
    private ConversionSettings messageData = null;

    public MapiMessageReader(String path) {
        if (StringHelper.isNullOrEmpty(path)) {
            throw new ArgumentException((ResourceStringDecoder.decode(new byte[]{})));
        }

        compoundFile = new CompoundFile(path);
        storage = compoundFile.getRootProperties();
    }

    public MapiMessageReader(InputStream stream) {
        this(Stream.fromJava(stream));
    }

    MapiMessageReader(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(ResourceStringDecoder.decode(new byte[]{}));
        }
        compoundFile = new CompoundFile(stream);
        storage = compoundFile.getRootProperties();
    }

    public final MapiMessage readMessage() {
        MapiMessage msg = MapiMessage.createFromObject(messageData);
        DirectoryEntryCollection nodes = new DirectoryEntryCollection();
        for (String elementName : storage.getKeys()) {
            Object content = storage.getValue(elementName);
            boolean isStorage = content instanceof StorageNode;
            PropertyRecord pr = new PropertyRecord();
            // A count of 1 marks a storage entry and 2 marks a stream entry. Only stream entries
            // also record a size, taken from their MemoryStream length.
            pr.count = isStorage ? 1 : 2;
            pr.label = elementName.toString();

            if (isStorage) {
                nodes.addEntry(new StorageDirectoryEntry(pr.copy()));
            } else {
                pr.size = ((MemoryStream) content).getLength();
                nodes.addEntry(new StreamDirectoryEntry(pr.copy()));
            }
        }

        if (nodes.size() > 0) {
            for (int i = 0; i < nodes.size(); i++) {
                DirectoryEntry item = nodes.get_Item(i);
                PropertyChunk chunk = PropertyFactory.getInstance().createForName(item.getName());
                // When the typed value is applied, writeProperties is skipped for this entry, so
                // each entry is handled by exactly one of the two paths.
                if (TypedValueHelper.applyTypedValue(chunk, msg, item, storage))
                    continue;

                chunk.writeProperties(msg, item, storage);
            }
        }
        // Runs after every entry has been written, so the body sync sees the complete set of
        // properties.
        BodySyncHelper.syncMapiItem(msg);
        return msg;
    }

    public final MapiAttachmentCollection readAttachments() {
        MapiMessage msg = MapiMessage.createFromObject(messageData);
        DirectoryEntryCollection nodes = new DirectoryEntryCollection();
        for (String elementName : storage.getKeys()) {
            Object content = storage.getValue(elementName);
            boolean isStorage = content instanceof StorageNode;
            PropertyRecord pr = new PropertyRecord();
            pr.count = isStorage ? 1 : 2;
            pr.label = elementName.toString();

            // Only storages whose label starts with the decoded prefix are kept. Streams and other
            // storages are ignored, so the message built here gets only those entries.
            if (isStorage &&
                    pr.label != null &&
                    StringHelper.startsWith(pr.label, (ResourceStringDecoder.decode(new byte[]{})))) {
                nodes.addEntry(new StorageDirectoryEntry(pr.copy()));
            }
        }

        for (DirectoryEntry item : nodes) {
            PropertyChunk chunk = PropertyFactory.getInstance().createForName(item.getName());
            if (TypedValueHelper.applyTypedValue(chunk, msg, item, storage))
                continue;

            chunk.writeProperties(msg, item, storage);
        }
        // The message exists only to collect the attachments, and is otherwise discarded.
        return msg.getAttachments();
    }


    final void saveToFile(String fileName) {
        // Collect root entries whose first 17 characters match the prefix (ignoring case) and remove them
        IGenericEnumerator de = compoundFile.getRootProperties().getKeys().iterator();
        // Matching keys are gathered first and removed in a second loop, so the key collection is
        // not changed while it is being enumerated.
        StringCollection toDelete = new StringCollection();
        while (de.hasNext()) {
            String key = (String) de.next();
            if (StringHelper.compare(key, 0, (ResourceStringDecoder.decode(new byte[]{})), 0, 17, true) == 0) {
                toDelete.addItem(key);
            }
        }
        for (String key : toDelete) {
            compoundFile.getRootProperties().removeItemByKey(key);
        }
        FileStream fs = new FileStream(fileName, 2, 2);
        try {
            compoundFile.writeTo(fs);
            // Usage is reported with the stream just written, before the finally block disposes
            // it.
            if (LicenseState.isMetered()) {
                Metered.reportStreamUsage(fs);
            }
        } finally {
            if (fs != null)
                fs.dispose();
        }
    }

    final MapiAttachmentCollection readAttachmentsAndSave(String fileName) {
        MapiAttachmentCollection attachments = readAttachments();
        // Attachments are read first, so the read sees the root storage before saveToFile removes
        // entries from it.
        saveToFile(fileName);
        return attachments;
    }

    /**
     * Marks this MapiMessageReader object as disposed.
     */
    @Override
    public final void dispose() {
        // Only sets the disposed flag. Repeated calls leave it true and do nothing more.
        markDisposed(true);
        DisposeHelper.suppressFinalize(this);
    }

    @Override
    public void close() {
        // Delegates to dispose, so try-with-resources and explicit disposal behave the same.
        dispose();
    }

    private void markDisposed(boolean disposing) {
        if (!disposed) {
            disposed = true;
        }
    }

    final void setMessageData(ConversionSettings messageData) {
        this.messageData = messageData;
    }

    private boolean disposed;
}
