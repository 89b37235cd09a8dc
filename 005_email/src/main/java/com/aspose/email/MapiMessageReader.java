/*
 * Reads a compound-file message from a path or a stream and turns its root storage into a
 * MapiMessage, or into just its attachment collection. The root maps entry names to nested
 * storages or in-memory streams. Each read pass wraps these entries and hands each one to a
 * serializer chosen by name, trying the multi-value processor first. saveTo strips matching root
 * entries and writes the rest out, so readAttachmentsTo must read before that removal. A
 * replacement named-property context takes effect only for reads that start after it is set.
 */
package com.aspose.email;

import com.aspose.email.internal.core.GcUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class MapiMessageReader implements IDisposable {

    /**
     * Root storage of fileReader, fetched once at construction and used by both read methods.
     */
    private final PropertyMap storage;
    private final CompoundFile fileReader;
    private boolean disposed;

    public MapiMessageReader(String fileName) {
        // Rejects a null or empty path before any file is opened.
        if (StringHelper.isNullOrEmpty(fileName)) {
            throw new ArgumentException(EncodedStrings.decode(new byte[]{}));
        }
        fileReader = new CompoundFile(fileName);
        storage = fileReader.getRoot();
    }

    public MapiMessageReader(InputStream inputStream) {
        this(Stream.fromJava(inputStream));
    }

    MapiMessageReader(Stream dataStream) {
        if (dataStream == null) {
            throw new ArgumentNullException(EncodedStrings.decode(new byte[]{}));
        }
        fileReader = new CompoundFile(dataStream);
        storage = fileReader.getRoot();
    }

    public final MapiMessage readMessage() {
        // Each call parses the storage again into the message returned by fromStorage, using the
        // current named-property context.
        MapiMessage message = MapiMessage.fromStorage(namedPropertyMapping);
        PropertyEntryList entryList = new PropertyEntryList();
        for (String entry : storage.getKeys()) {
            Object streamEntry = storage.getValue(entry);
            boolean isStorage = streamEntry instanceof PropertyMap;
            EntryInfo entryInfo = new EntryInfo();
            // Entry type 1 marks a nested storage and 2 a stream. Only streams carry a length,
            // taken from the MemoryStream that holds their content.
            entryInfo.entryType = isStorage ? 1 : 2;
            entryInfo.name = entry.toString();
            if (isStorage) {
                entryList.addEntry(new StoragePropertyEntry(entryInfo.build()));
            } else {
                entryInfo.length = ((MemoryStream) streamEntry).getLength();
                entryList.addEntry(new StreamPropertyEntry(entryInfo.build()));
            }
        }
        if (entryList.size() > 0) {
            for (int i = 0; i < entryList.size(); i++) {
                PropertyEntry entry = entryList.get_Item(i);
                MapiPropertySerializer serializer = PropertyHandlerFactory.getInstance().createHandler(entry.getName());
                // The multi-value processor gets the first chance at each entry, and the
                // serializer writes the properties only when dispatch returns false.
                if (!MultiValuePropertyProcessor.dispatch(serializer, message, entry, storage)) {
                    serializer.writeProperties(message, entry, storage);
                }

            }
        }
        return message;
    }

    public final MapiAttachmentCollection readAttachments() {
        MapiMessage message = MapiMessage.fromStorage(namedPropertyMapping);
        PropertyEntryList _entryList = new PropertyEntryList();
        for (String entry : storage.getKeys()) {
            Object streamEntry = storage.getValue(entry);
            boolean isStorage = streamEntry instanceof PropertyMap;
            EntryInfo entryInfo = new EntryInfo();
            entryInfo.entryType = isStorage ? 1 : 2;
            entryInfo.name = entry.toString();
            // Only storages whose names begin with the expected prefix are kept, so plain streams
            // and other storages are skipped.
            if (!isStorage || entryInfo.name == null || !StringHelper.startsWith(entryInfo.name,
                    EncodedStrings.decode(new byte[]{}))) {
                continue;
            }
            _entryList.addEntry(new StoragePropertyEntry(entryInfo.build()));
        }

        for (PropertyEntry entry : _entryList) {
            MapiPropertySerializer serializer = PropertyHandlerFactory.getInstance().createHandler(entry.getName());
            if (MultiValuePropertyProcessor.dispatch(serializer, message, entry, storage)) {
                continue;
            }
            serializer.writeProperties(message, entry, storage);
        }
        // Only the attachments are returned, and no other root entries are read in this pass.
        return message.getAttachments();
    }

    final void saveTo(String fileName) {
        // Matching keys are collected first and removed afterwards, so the root is not modified
        // while it is being iterated.
        IGenericEnumerator<String> streamIterator = fileReader.getRoot().getKeys().iterator();
        StringCollection strCollection = new StringCollection();
        while (streamIterator.hasNext()) {
            String key = streamIterator.next();
            // Compares the first 17 characters of each key, and the final true requests a
            // case-insensitive match. Only matching keys are collected for removal.
            if (StringHelper.compare(key, 0,
                    EncodedStrings.decode(new byte[]{}),
                    0, 17, true) != 0) {
                continue;
            }
            strCollection.addItem(key);
        }
        for (String key : strCollection) {
            fileReader.getRoot().removeItemByKey(key);
        }
        // The stripped compound file is written to the target path. The removal also changes the
        // in-memory root, so later reads through this reader no longer see those entries.
        FileStream fileStream = new FileStream(fileName, 2);
        try {
            fileReader.save(fileStream);
            Metered.trackOutput(fileStream);
        } finally {
            if (fileStream != null) {
                fileStream.dispose();
            }
        }
    }

    /**
     * Field initializers run before any constructor body regardless of where they are declared, so
     * every reader starts with its own fresh context.
     */
    private MessageReadContext namedPropertyMapping = new MessageReadContext();

    @Override
    public final void dispose() {
        disposeInternal(true);
        GcUtil.suppressFinalize(this);
        return;
    }

    private void disposeInternal(boolean disposing) {
        if (!disposed) {
            disposed = true;
        }
        return;
    }

    final MapiAttachmentCollection readAttachmentsTo(String fileName) {
        // Attachments must be read before saveTo runs, because saveTo removes entries from the
        // same root storage.
        MapiAttachmentCollection attachmentCollection = readAttachments();
        saveTo(fileName);
        return attachmentCollection;
    }

    final void setNamedPropertyMapping(MessageReadContext value) {
        namedPropertyMapping = value;
    }

}
