/*
 * Reads a message from an MSG compound file, opened from a file name or a stream, into a
 * MapiMessage. readMessage records each root entry as either a directory or a stream. For each
 * entry it asks MapiValueFactory for a processor based on the entry name and lets MultiValueLoader
 * apply it, falling back to the processor's own applyProperty. readAttachments does the same only
 * for directories whose names start with a set prefix, and returns the resulting attachments.
 * saveToFile removes matching entries from the root in place and writes the storage to a file, so
 * it must come after any read that needs those entries.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

/** 
 <summary>Represents a MSG file reader.</summary>
*/
public final class MapiMessageReader implements IDisposable
{
    private final StorageNode rootStorage;
    private final CompoundFileStorage compoundReader;
    /**
     * Passed to every new message built by the read methods, so set it with
     * setNamedPropertyMapping before reading for it to apply.
     */
    private SignedPayload namedPropertyMapping = new SignedPayload();

   /** 
   Initializes a new instance of the <see cref="MapiMessageReader" /> class.</summary>
   <param name="fileName">The MSG file name.</param>
    */
    public MapiMessageReader(String fileName)
    {
        // A null or empty name fails here, before any storage is opened.
        if (StringHelper.isNullOrEmpty(fileName))
        {
            throw new ArgumentException(zbfb.a(new byte[] { }));
        }

        this.compoundReader = new CompoundFileStorage(fileName);
        this.rootStorage = this.compoundReader.getRoot();
    }

   /** 
   Initializes a new instance of the <see cref="MapiMessageReader" />  class.</summary>
   <param name="mem">The MSG stream reader.</param>
    */
    public MapiMessageReader(InputStream mem)
    {
        this(Stream.fromJava(mem));
    }

    MapiMessageReader(Stream mem)
    {
        if (mem == null)
        {
            throw new ArgumentNullException(zbfb.a(new byte[] { }));
        }

        this.compoundReader = new CompoundFileStorage(mem);
        this.rootStorage = this.compoundReader.getRoot();
    }

   /** 
   Reads the message.</summary>
   <returns>Returns the <see cref="MapiMessage" /> object.</returns>
    */
    public final MapiMessage readMessage()
    {
        // Each call builds a new message from the root, so repeated calls return separate objects.
        MapiMessage msg = MapiMessage.withContext(this.namedPropertyMapping);
        PropertyEntryList entries = new PropertyEntryList();
        java.util.Iterator<String> childEnum = this.rootStorage.getKeys().iterator();
        while (childEnum.hasNext())
        {
            String key = childEnum.next();
            Object data = this.rootStorage.getValue(key);
            boolean isDirectory = data instanceof StorageNode;
            StreamInfo entry = new StreamInfo();
            // Type 1 marks a directory node and 2 a stream; only streams are given a size.
            entry.type = isDirectory ? 1 : 2;
            entry.name = key.toString();
            if (isDirectory)
            {
                entries.addEntry(new NestedContainer(entry.copy()));
            }
            else
            {
                // Every non-directory value must be a MemoryStream, or this cast throws.
                entry.size = ((MemoryStream)data).getLength();
                entries.addEntry(new SimpleStreamInfo(entry.copy()));
            }

        }

        if (entries.size() > 0)
        {
            for (int i = 0; i < entries.size(); i++)
            {
                MsgStreamInfo entry = entries.get_Item(i);
                // The processor is chosen from the entry name alone.
                PropertyWriter2 processor = MapiValueFactory.getInstance().parseValue(entry.getName());
                // A false result means multi-value handling did not apply, so the entry is loaded
                // as a single property instead.
                boolean implemented = MultiValueLoader.applyMultiValue(processor, msg, entry, this.rootStorage);
                if (!implemented)
                {
                    processor.applyProperty(msg, entry, this.rootStorage);
                }

            }

        }

        return msg;
    }

   /** 
   Reads the attachments from the MSG stream.</summary>
   <returns>Returns the <see cref="MapiAttachmentCollection" /> instance.</returns>
    */
    public final MapiAttachmentCollection readAttachments()
    {
        MapiMessage msg = MapiMessage.withContext(this.namedPropertyMapping);
        PropertyEntryList entries = new PropertyEntryList();
        java.util.Iterator<String> childEnum = this.rootStorage.getKeys().iterator();
        while (childEnum.hasNext())
        {
            String key = childEnum.next();
            Object data = this.rootStorage.getValue(key);
            boolean isDirectory = data instanceof StorageNode;
            StreamInfo entry = new StreamInfo();
            entry.type = isDirectory ? 1 : 2;
            entry.name = key.toString();
            // Only directories with the prefix are kept; streams and other directories are
            // ignored.
            if (isDirectory && entry.name != null && StringHelper.startsWith(entry.name, zbfb.a(new byte[] { })))
            {
                entries.addEntry(new NestedContainer(entry.copy()));
            }

        }

        for (MsgStreamInfo entry : entries)
        {
            PropertyWriter2 processor = MapiValueFactory.getInstance().parseValue(entry.getName());
            boolean implemented = MultiValueLoader.applyMultiValue(processor, msg, entry, this.rootStorage);
            if (!implemented)
            {
                processor.applyProperty(msg, entry, this.rootStorage);
            }

        }

        return msg.getAttachments();
    }

    final void saveToFile(String fileName)
    {
        java.util.Iterator<String> enumerator = this.compoundReader.getRoot().getKeys().iterator();
        StringCollection removeKeys = new StringCollection();
        while (enumerator.hasNext())
        {
            String current = enumerator.next();
            // Keys that match the name in their first 17 characters, ignoring case, are collected
            // for removal.
            if (StringHelper.compare(current, 0, zbfb.a(new byte[] { }), 0, 17, true) == 0)
            {
                removeKeys.addItem(current);
            }

        }

        // Removal runs after the scan so the key set is not changed while it is being iterated.
        for (String key : removeKeys)
        {
            this.compoundReader.getRoot().removeItemByKey(key);
        }

        FileStream ms = new FileStream(fileName, 2);
        try
        {
            this.compoundReader.save(ms);
            Metered.reportStreamUsage(ms);
        }
        finally
        {
            // The file stream is disposed even if saving fails.
            if (ms != null)
                ms.dispose();
        }
    }

    final MapiAttachmentCollection readAttachmentsAndSave(String fileName)
    {
        // Attachments must be read first, because saveToFile deletes the entries they are read
        // from.
        MapiAttachmentCollection attachments = this.readAttachments();
        this.saveToFile(fileName);
        return attachments;
    }

    /** Reads the attachments, then saves the message without them to the given file. */
    final MapiAttachmentCollection removeAttachments(String fileName)
    {
        return this.readAttachmentsAndSave(fileName);
    }

    /** Saves the message without its attachments to the given file. */
    final void destroyAttachments(String fileName)
    {
        this.saveToFile(fileName);
    }

   /** 
   Releases all resources.</summary>
    */
    @Override
    public final void dispose()
    {
        // Only sets the disposed flag and suppresses finalization.
        this.markDisposed(true);
        com.aspose.email.internal.core.DisposeHelper.suppressFinalize(this);
    }

    private void markDisposed(boolean disposed)
    {
        // The flag is set once, and later calls leave it unchanged.
        if (!this.disposed)
        {
            this.disposed = true;
        }
    }

    private boolean disposed;

    final void setNamedPropertyMapping(SignedPayload value)
    {
        this.namedPropertyMapping = value;
    }

}
