/*
 * Reads a MAPI message out of a compound file opened from a path or a stream. readMessage
 * classifies each root entry as a sub-section or a stream and wraps it in a FolderEntry or
 * FileEntry. It passes each entry's info to ObjectParser and lets PropertyHandlerBase try to
 * handle the resulting node before falling back to the node's own read. readAttachments follows
 * the same path but keeps only sub-sections whose names start with a given prefix. save strips
 * root entries that match another prefix and writes the container to a file. Every read builds its
 * message from propertyMap, so setPropertyMap must be called before reading for the map to take
 * effect.
 */
package com.aspose.email;

import com.aspose.email.internal.runtime.GcHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.IGenericEnumerator;
import com.aspose.email.system.collections.generic.IGenericList;
import com.aspose.email.system.collections.specialized.StringCollection;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.ArgumentNullException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.io.InputStream;

public final class MapiMessageReader implements IDisposable {
    /**
     * The root section is captured once at construction, and both reads iterate its keys.
     */
    private final SectionList storage; 
    private final CompoundFile container; 
    /**
     * Starts as an empty CheckedBlob until setPropertyMap replaces it.
     */
    private CheckedBlob propertyMap = new CheckedBlob(); 
    private boolean disposed;

    public MapiMessageReader(String fileName) {
        if (StringHelper.isNullOrEmpty(fileName)) {
            // Null or empty names are rejected before any container is opened.
            throw new ArgumentException(StringDecoder.decode(new byte[] {}));
        }
        this.container = new CompoundFile(fileName);
        this.storage = container.getRoot();
    }

    MapiMessageReader(Stream stream) {
        if (stream == null) {
            throw new ArgumentNullException(StringDecoder.decode(new byte[] {}));
        }
        this.container = new CompoundFile(stream);
        this.storage = container.getRoot();
    }

    public MapiMessageReader(InputStream stream) {
        // Wraps the Java stream and delegates to the Stream-based constructor.
        this(com.aspose.email.system.io.Stream.fromJava(stream));
    }

    public final MapiMessage readMessage() {

        // Each call builds a new message, so repeated calls parse the storage again.
        MapiMessage message = MapiMessage.createFromSource(propertyMap);
        NodeEntryList nodes = new NodeEntryList();

        // Parse all the entries and sections from the root.
        IGenericList<String> names = storage.getKeys();
        for (String key : names) {
            Object subNode = storage.getValue(key);
            boolean isSubSection = subNode instanceof SectionList;

            MessageInfoStruct info = new MessageInfoStruct();
            // Priority 1 marks a sub-section and 2 marks a stream; the parser receives this
            // through the info copy.
            info.priority = isSubSection ? 1 : 2;
            info.subject = key.toString();

            if (isSubSection) {
                nodes.addEntry(new FolderEntry(info.copy()));
            } else {
                // Any value that is not a SectionList is cast to MemoryStream, so another type
                // would throw ClassCastException here.
                info.size = ((MemoryStream)subNode).getLength();
                nodes.addEntry(new FileEntry(info.copy()));
            }
        }

        if (nodes.size() > 0) {
            for (int i = 0; i < nodes.size(); i++) {
                ChunkDescriptor currentNode = (ChunkDescriptor) nodes.get_Item(i);
                MapiNode node = ObjectParser.getInstance().parse(currentNode.getInfo());
                // tryRead returns true when it has handled the node itself; otherwise the node
                // reads its own data into the message.
                if (!PropertyHandlerBase.tryRead(node, message, currentNode, storage)) {
                    node.read(message, currentNode, storage);
                }
            }
        }

        return message;
    }

    public final MapiAttachmentCollection readAttachments() {

        MapiMessage message = MapiMessage.createFromSource(propertyMap);
        NodeEntryList nodes = new NodeEntryList();

        for(String key : (Iterable<String>) storage.getKeys()) {

            Object subNode = storage.getValue(key);

            boolean isSubSection = subNode instanceof SectionList;

            MessageInfoStruct info = new MessageInfoStruct();
            info.priority = isSubSection ? 1 : 2;
            info.subject = key.toString();

            // Streams are skipped entirely here, so only matching sub-sections reach the parser
            // and only the message's attachment list is returned.
            if (isSubSection && info.subject != null && StringHelper.startsWith(info.subject, StringDecoder.decode(new byte[] {}))) {
                nodes.addEntry(new FolderEntry(info.copy()));
            }
        }

        // Extract only attachment nodes.

        for (ChunkDescriptor currentNode : (Iterable<ChunkDescriptor>) nodes) {
            MapiNode node = ObjectParser.getInstance().parse(currentNode.getInfo());
            if (!PropertyHandlerBase.tryRead(node, message, currentNode, storage)) {
                node.read(message, currentNode, storage);
            }
        }

        return message.getAttachments();
    }

    final void save(String outfile) {

        IGenericEnumerator nameIter = container.getRoot().getKeys().iterator();
        StringCollection keysToRemove = new StringCollection();

        while (nameIter.hasNext()) {
            String name = (String) nameIter.next();
            // Only the first 17 characters are compared, ignoring case, so any root name beginning
            // with the prefix is selected.
            if (StringHelper.compare(name, 0, StringDecoder.decode(new byte[] {}), 0, 17, true) == 0) {
                keysToRemove.addItem(name);
            }
        }

        // Names are gathered first and removed afterwards, so the root is not changed while its
        // keys are being iterated.
        for (String key : (Iterable<String>) keysToRemove) {
            container.getRoot().removeItemByKey(key);
        }

        FileStream fileStream = new FileStream(outfile, 2);
        try {
            container.save(fileStream);
            Metered.reportUsage(fileStream);
        }
        finally {
            // The file stream is released even when writing or usage reporting throws.
            fileStream.dispose();
        }
    }

    final MapiAttachmentCollection extractAttachments(String outfile) {
        // Attachments are read before save alters the root's entries.
        MapiAttachmentCollection attachments = readAttachments();
        save(outfile);
        return attachments;
    }

    @Override
    public final void dispose() {
        // disposeResources only marks the reader as disposed; later calls have no further effect.
        disposeResources(true);
        GcHelper.suppressFinalize(this);
    }

    private void disposeResources(boolean release) {

        if (!disposed) {
            disposed = true;
        }
    }

    /**
     * Affects only messages built by later readMessage or readAttachments calls.
     */
    final void setPropertyMap(CheckedBlob value) {
        propertyMap = value;
    }
}
