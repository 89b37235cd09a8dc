/*
 * Reads a MAPI message out of a compound file opened from a path or a stream, and keeps the root
 * storage of that file for as long as the reader lives. readMessage and readAttachments each copy
 * the root's top-level entries into a StorageEntryCollection. They then pass each entry to a
 * PropertyReader chosen by the entry's name, trying the shared dispatch first and falling back to
 * that reader's own read. A MessageReadContext, if set beforehand, seeds the message that each
 * call creates. saveToFile deletes some top-level entries from the in-memory storage before
 * writing it out, which changes what later reads can see.
 */
package com.aspose.email;

import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.Closeable;
import java.util.Iterator;

public final class MapiMessageReader implements IDisposable, Closeable
{
    /**
     * Root storage of storageFile, taken once in the constructor; every read and save walks its
     * keys.
     */
    private final CompoundStorage storage;
    private final CompoundFile storageFile;
    /**
     * Stays null unless setMessageContext is called, and is passed unchanged to
     * MapiMessage.createFromContext on every read.
     */
    private MessageReadContext messageContext = null;

    final CompoundFile getFile()
    {
        return storageFile;
    }

    public MapiMessageReader(java.lang.String path)
    {
        // Null and empty paths are both rejected before any file is opened.
        if (com.aspose.ms.System.StringHelper.isNullOrEmpty(path))
        {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        this.storageFile = new CompoundFile(path);
        this.storage = this.storageFile.getRootStorage();
    }

    public MapiMessageReader(final java.io.InputStream stream)
    {
        this(Stream.fromJava(stream));
    }

    MapiMessageReader(Stream stream)
    {
        // Null is rejected before a CompoundFile is built around the stream.
        if (stream == null)
        {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        this.storageFile = new CompoundFile(stream);
        this.storage = this.storageFile.getRootStorage();
    }

    public final MapiMessage readMessage()
    {
        // Each call builds a new message and parses the storage again; nothing is cached between
        // calls.
        MapiMessage message = MapiMessage.createFromContext(this.messageContext);
        StorageEntryCollection storageCollection = new StorageEntryCollection();

        // First pass: each sub-storage becomes a directory entry with flags 1, and every other
        // value becomes a stream entry with flags 2 plus its byte length.
        for (java.lang.String key : storage.getKeys())
        {
            Object value = storage.getValue(key);
            boolean isCollection = value instanceof CompoundStorage;
            StorageEntryInfo elementInfo = new StorageEntryInfo();
            elementInfo.flags = isCollection ? 1 : 2;
            elementInfo.label = key.toString();

            if (isCollection)
            {
                storageCollection.addEntry(new StorageDirectoryEntry(elementInfo.copy()));
            }
            else
            {
                // Any value that is not a CompoundStorage is cast to MemoryStream, so a value of
                // another type would throw here.
                elementInfo.size = ((MemoryStream) value).getLength();
                storageCollection.addEntry(new StorageStreamEntry(elementInfo.copy()));
            }
        }

        if (storageCollection.size() > 0)
        {
            for (int index = 0; index < storageCollection.size(); index++)
            {
                StorageEntry abstractItem = storageCollection.get_Item(index);
                // Second pass: the entry name alone picks the reader; read runs only when dispatch
                // returns false.
                PropertyReader current = PropertyReaderFactory.getInstance().parseProperty(abstractItem.getName());

                if (!AbstractPropertyReader.dispatch(current, message, abstractItem, this.storage))
                {
                    current.read(message, abstractItem, this.storage);
                }
            }

        }

        // Runs after every entry has been read, so it sees the fully populated message.
        MessageBodyFixer.fixMapiItem(message);
        return message;
    }

    public final MapiAttachmentCollection readAttachments()
    {
        MapiMessage message = MapiMessage.createFromContext(this.messageContext);
        StorageEntryCollection storageCollection = new StorageEntryCollection();

        for (java.lang.String key : storage.getKeys())
        {
            Object value = storage.getValue(key);
            boolean isCollection = value instanceof CompoundStorage;
            StorageEntryInfo elementInfo = new StorageEntryInfo();
            elementInfo.flags = isCollection ? 1 : 2;
            elementInfo.label = key.toString();

            // Keeps only the sub-storages whose name starts with the decoded prefix; streams and
            // all other storages never reach a reader.
            if (isCollection && (elementInfo.label != null && com.aspose.ms.System.StringHelper.startsWith(elementInfo.label, StringDecoder.decode(new byte[]{}))))
            {
                storageCollection.addEntry(new StorageDirectoryEntry(elementInfo.copy()));
            }
        }

        for (StorageEntry abstractItem : storageCollection)
        {
            PropertyReader current = PropertyReaderFactory.getInstance().parseProperty(abstractItem.getName());

            if (!AbstractPropertyReader.dispatch(current, message, abstractItem, this.storage))
            {
                current.read(message, abstractItem, this.storage);
            }
        }

        // The message itself is dropped; only the attachment collection that the readers filled is
        // returned.
        return message.getAttachments();
    }

    final void saveToFile(java.lang.String fileName)
    {
        // Collect the matching top-level entries, remove them, then save the rest
        IGenericEnumerator enumerator = storageFile.getRootStorage().getKeys().iterator();
        StringCollection keys = new StringCollection();
        while (enumerator.hasNext())
        {
            Object item = enumerator.next();
            // Compares the first 17 characters of each key with the decoded name, ignoring case;
            // each matching key is queued for removal.
            if (com.aspose.ms.System.StringHelper.compare((java.lang.String) item, 0, StringDecoder.decode(new byte[]{}), 0, 17, true) == 0)
            {
                keys.addItem((java.lang.String) item);
            }
        }

        // Removal runs in a second loop so the root's key set is not changed while it is still
        // being enumerated.
        Iterator iteratorString = keys.iterator();
        while (iteratorString.hasNext())
        {
            java.lang.String item = (java.lang.String) iteratorString.next();
            storageFile.getRootStorage().removeItemByKey(item);
        }

        FileStream stream = new FileStream(fileName, 2, 2);
        try
        {
            // The finally block disposes the file stream even when saving or usage reporting
            // throws.
            storageFile.save(stream);
            if (LicenseManager.isLicensed())
            {
                Metered.reportStreamUsage(stream);
            }
        }
        finally
        {
            if (stream != null)
            {
                stream.dispose();
            }
        }
    }

    final MapiAttachmentCollection readAttachmentsAndSave(java.lang.String fileName)
    {
        // Attachments must be read first, because saveToFile removes matching entries from the
        // in-memory root storage.
        MapiAttachmentCollection result = readAttachments();
        saveToFile(fileName);
        return result;
    }

    @Override
    public final void dispose()
    {
        markDisposed(true);
        com.aspose.email.internal.b.GCHelper.suppressFinalize(this);
    }

    @Override
    public void close()
    {
        dispose();
    }

    private boolean disposed;

    /**
     * Sets the disposed flag the first time it is called; later calls return at once, and the
     * disposing argument is not read.
     */
    private void markDisposed(boolean disposing)
    {
        if (disposed)
        {
            return;
        }

        disposed = true;
    }

    /**
     * Must be called before readMessage or readAttachments for the context to reach the messages
     * they create.
     */
    final void setMessageContext(MessageReadContext value)
    {
        messageContext = value;
    }

}
