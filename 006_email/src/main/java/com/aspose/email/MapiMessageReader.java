/*
 * Opens an MSG compound file from a path or a stream and rebuilds a MapiMessage, or only its
 * attachments, from the entries under the root storage; it can then write the file back out.
 * Reading starts from the ValidatedBlob given through setProperties, which is an empty blob if
 * none was set. Each root entry is listed as a storage or stream node and handed to a writer
 * chosen by its name. save removes root entries that match a name prefix before writing, so
 * saveAndReadAttachments reads first and saves second.
 */
package com.aspose.email;

import com.aspose.email.internal.core.DisposeHelper;
import com.aspose.email.internal.util.StringUtils;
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
    private final StreamDictionary storage;
    private final CompoundFileWriter compoundFile;
    /**
     * Both read methods pass this to MapiMessage.fromSource, so replace it through setProperties
     * before reading.
     */
    private ValidatedBlob properties = new ValidatedBlob();

    /** 
     Initializes a new instance of the MapiMessageReader class.
     
     @param path Path to msg file
     @throws ArgumentException path parameter is null or empty
    */
    public MapiMessageReader(String path) {
        // Null or empty paths are rejected before any file is opened.
        if (StringUtils.isNullOrEmpty(path)) {
            throw new ArgumentException(StringDecoder.decode(new byte[]{}));
        }

        compoundFile = new CompoundFileWriter(path);
        storage = compoundFile.getRoot();
    }

    public MapiMessageReader(InputStream inputStream) {
        this(Stream.fromJava(inputStream));
    }

    MapiMessageReader(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[]{}));
        }

        compoundFile = new CompoundFileWriter(stream);
        storage = compoundFile.getRoot();
    }

    /** 
     Reads and returns MapiMessage class instance from msg file.
     
     @return MapiMessage class instance
    */
    public final MapiMessage readMessage() {
        MapiMessage message = MapiMessage.fromSource(properties);
        NodeList Nodes = new NodeList();
        // Only direct children of the root become nodes; each writer also receives the root
        // dictionary so it can reach the node's contents.
        for (Object keyItem : storage.getKeys()) {
            String key = (String)keyItem;
            Object obj = storage.getValue(key);
            boolean isDir = false;

            if (obj instanceof StreamDictionary) {
                isDir = true;
            }

            FileMetadata Metadata = new FileMetadata();

            // Attribute 1 marks a storage and 2 a stream. Stream nodes also record their length,
            // which assumes every entry that is not a storage is a MemoryStream.
            Metadata.attributes = isDir ? 1 : 2;
            Metadata.name = key.toString();

            if (isDir) {
                Nodes.add(new StorageNode(Metadata.copy()));
            } else {
                Metadata.fileSize = ((MemoryStream) obj).getLength();
                Nodes.add(new StreamNode(Metadata.copy()));
            }

        }

        if (Nodes.size() > 0) {
            for (int idx = 0; idx < Nodes.size(); idx++) {
                NodeInfo Node = (NodeInfo) Nodes.get_Item(idx);
                MapiNodePropertyWriter Writer = ValueFormatFactory.getInstance().parseValue(Node.getName());
                // PropertyValueProcessor.dispatch gets the first chance at each node; the writer's
                // own writeProperties runs only when dispatch returns false.
                if (!PropertyValueProcessor.dispatch(Writer, message, Node, storage)) {
                    Writer.writeProperties(message, Node, storage);
                }
            }

        }

        return message;
    }

    /** 
     Reads and returns MapiAttachmentCollection class instance from msg file.
     
     @return MapiAttachmentCollection class instance
    */
    public final MapiAttachmentCollection readAttachments() {
        MapiMessage message = MapiMessage.fromSource(properties);
        NodeList Nodes = new NodeList();
        for (Object keyItem : storage.getKeys()) {
            String key = (String)keyItem;
            Object obj = storage.getValue(key);
            boolean isDir = false;

            if (obj instanceof StreamDictionary) {
                isDir = true;
            }

            FileMetadata Metadata = new FileMetadata();

            Metadata.attributes = isDir ? 1 : 2;
            Metadata.name = key.toString();

            if (isDir) {
                // Unlike readMessage, this keeps only sub-storages whose names contain a fixed
                // substring, and skips streams entirely.
                if (Metadata.name != null && StringUtils.contains(Metadata.name, 
                        StringDecoder.decode(new byte[]{}))) {
                    Nodes.add(new StorageNode(Metadata.copy()));
                }

            }
        }

        for (NodeInfo Node : (Iterable<NodeInfo>) Nodes) {
            MapiNodePropertyWriter Writer = ValueFormatFactory.getInstance().parseValue(Node.getName());
            if (!PropertyValueProcessor.dispatch(Writer, message, Node, storage)) {
                Writer.writeProperties(message, Node, storage);
            }

        }

        return message.getAttachments();
    }

    final void save(String path) {
        IGenericEnumerator<String> enumerator = compoundFile.getRoot().getKeys().iterator();
        StringCollection propsToRemove = new StringCollection();
        String strTemp;
        while (enumerator.hasNext()) {
            // Compares the first 17 characters of each root key against a fixed prefix, ignoring
            // case. Matches are collected first and removed after the loop, so the key enumeration
            // does not change while it is being iterated.
            if (0 == StringUtils.compare(strTemp = (String) enumerator.next(), 0,
                    StringDecoder.decode(new byte[]{}), 0,
                    17, true)) {
                propsToRemove.addItem(strTemp);
            }
        }

        for (String prop : (Iterable<String>) propsToRemove) {
            compoundFile.getRoot().removeItemByKey(prop);
        }
        // The file is opened with mode 2 and disposed in the finally block, even when saving or
        // metering throws.
        FileStream fileStream = new FileStream(path, 2);
        try {
            compoundFile.save(fileStream);
            Metered.reportStreamConsumption(fileStream);
        } finally {
            fileStream.dispose();
        }
    }

    final MapiAttachmentCollection saveAndReadAttachments(String path) {
        // Attachments are read before save removes the matching root entries, so the read sees the
        // storage as it was loaded.
        MapiAttachmentCollection result = readAttachments();
        save(path);

        return result;
    }

    /** 
     Releases all resources used by this MapiMessageReader class instance.
    */
    @Override
    public final void dispose() {
        // releaseResources only sets the disposed flag; DisposeHelper.dispose is then applied to
        // this instance.
        releaseResources(true);
        DisposeHelper.dispose(this);
    }

    private boolean disposed;

    private void releaseResources(boolean disposing) {
        if (disposed == false) {
            disposed = true;
        }
    }

    // Sets the properties the message is created from
    final void setProperties(ValidatedBlob value) {
        properties = value;
    }
}
