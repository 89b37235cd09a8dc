/*
 * Reads an Outlook MSG compound file from a path or stream into a MapiMessage, or reads only its
 * attachments. Each constructor opens a CompoundFile and keeps its root storage, and both read
 * methods walk that storage. Every top-level entry is wrapped as a storage or stream node.
 * MapiNodeFactory then picks a MapiNode from the entry's name, and that node loads the entry into
 * a new MapiMessage. Multi-value string and binary entries can first be handled by helpers that
 * append to a property the message already holds.
 */
package com.aspose.email;

import com.aspose.email.ms.System.ArrayUtil;
import com.aspose.email.ms.System.BitConverterHelper;
import com.aspose.email.ms.System.GC;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.StringHelper;

import java.io.InputStream;

public final class MapiMessageReader implements IDisposable {
    private PropertyStorage rootStorage;
    private CompoundFile storageReader;

    private MapiMessageReader() {
    }

    /**
     * Both the empty path and the null path are rejected before any file access.
     */
    public MapiMessageReader(String fileName) {
        if (fileName == null || fileName.length() == 0) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("path should not be null orempty.");
        }
        storageReader = new CompoundFile(fileName);
        rootStorage = storageReader.getRootStorage();
    }

    MapiMessageReader(Stream stream) {
        if (stream == null) {
            throw new com.aspose.email.ms.System.IllegalArgumentException("stream");
        }
        storageReader = new CompoundFile(stream);
        rootStorage = storageReader.getRootStorage();
    }

    public MapiMessageReader(InputStream stream) {
        this(Stream.fromInputStream(stream));
    }

    public MapiMessage readMessage() {
        MapiMessage message = new MapiMessage();

//Read and create nodes from the input msg file
        MsgEntryList entries = new MsgEntryList();
        // Nodes are collected in the root storage's own entry order, and properties are later
        // loaded in that same order.
        for (Object entryName : rootStorage.getEntryNames()) {
            Object item = rootStorage.getEntry(entryName);
            boolean isStorage = item instanceof PropertyStorage;
            NodeInfo nodeInfo = new NodeInfo();
            // 1 = storage, 2 = stream
            nodeInfo.type = isStorage ? 1 : 2;
            nodeInfo.name = entryName.toString();

            if (isStorage) {
                entries.addNode(new AttachmentStorageNode(nodeInfo.build()));
                continue;
            }
            // Stream entries are cast to MemoryStream so that their length can be stored as the
            // node size, which the multi-value helpers later use as the read length.
            nodeInfo.size = ((MemoryStream) item).getLength();
            entries.addNode(new PropertyStreamNode(nodeInfo.build()));
        }
        //Read properties and attachments from the nodes
        if (entries != null && entries.size() > 0) {
            for (int index = 0; index < entries.size(); index++) {
                MsgEntryNode entry = entries.getNode(index);

                MapiNode node = MapiNodeFactory.getInstance().createMapiNode(entry.getName());
                // The low 16 bits of the tag are the property type. For example, tag 0x8001101F
                // gives 0x101F, so the entry is routed to the string helper.
                long propertyId = (long) node.getTag() & 0xFFFF;
                switch ((int) propertyId) {
                    case 0x101e:
                    case 0x101f:
                        // When a helper returns true, the entry counts as consumed and node.load
                        // is skipped. When it returns false, control breaks out of the switch and
                        // the node loads the entry normally.
                        if (readMultiValueStringEntry(message, entry, rootStorage, node.getTag())) {
                            continue;
                        }

                        break;
                    case 0x1102:
                        if (readMultiValueBinaryEntry(message, entry, rootStorage, node.getTag())) {
                            continue;
                        }

                        break;
                }

                node.load(message, entry, rootStorage);
            }
        }

        return message;
    }

    private boolean readMultiValueStringEntry(MapiMessage message, MsgEntryNode entry, PropertyStorage rootStorage,
                                              long tag) {
        // The helper returns false only when the name is not 29 characters long and also lacks the
        // prefix, so any 29-character name passes. For tag 0x8001101F the prefix is
        // "__substg1.0_8001101F-".
        if (entry.getName().length() != 29 && !entry.getName()
                .startsWith(StringHelper.format("__substg1.0_{0:X8}-", new Object[]{(Long) tag}))) {
            return false;
        }

        // A value is appended only if the message already has a sub-storage property for this tag.
        // Otherwise the entry is still reported as handled, so its data is not loaded.
        MapiProperty property = message.getSubStorages().get(tag);
        if (property != null) {
            byte[] data = new byte[(int) entry.getSize()];
            rootStorage.getStream(entry.getName()).read(data, 0, (int) entry.getSize());
            MapiProperty prop = new MapiProperty(entry.getName(), tag, MapiProperty.signedMarker, data);
            // The stream bytes are decoded as a string using the message's code page.
            property.getMVEntries().add(prop.getString(message.getCodePage()));
            byte[] countBytes = new byte[8];
            // The first 4 of the 8 data bytes are set to the entry count times 4. For example,
            // after the third value has been appended they hold 12.
            ArrayUtil.copyArray(BitConverterHelper.toBytes(property.getMVEntries().size() * 4), 0, countBytes, 0, 4);
            property.setData(countBytes);
        }
        return true;
    }

    private boolean readMultiValueBinaryEntry(MapiMessage message, MsgEntryNode entry, PropertyStorage rootStorage,
                                              long tag) {
        if (entry.getName().length() != 29 && !entry.getName()
                .startsWith(StringHelper.format("__substg1.0_{0:X8}-", new Object[]{(Long) tag}))) {
            return false;
        }

        MapiProperty property = message.getSubStorages().get(tag);
        if (property != null) {
            byte[] data = new byte[(int) entry.getSize()];
            rootStorage.getStream(entry.getName()).read(data, 0, (int) entry.getSize());
            MapiProperty prop = new MapiProperty(entry.getName(), tag, MapiProperty.signedMarker, data);
            // Binary values are stored as the raw bytes of the stream.
            property.getMVEntries().add(prop.getData());
            byte[] countBytes = new byte[8];
            ArrayUtil.copyArray(BitConverterHelper.toBytes(property.getMVEntries().size() * 4), 0, countBytes, 0, 4);
            property.setData(countBytes);
        }

        return true;
    }

    /**
     * Only storages whose names start with "__attach_" are collected. They load into a temporary
     * MapiMessage, and only that message's attachment collection is returned.
     */
    public MapiAttachmentCollection readAttachments() {
        MapiMessage mapiMessage = new MapiMessage();

//Read and create nodes from the input msg file
        MsgEntryList entries = new MsgEntryList();
        for (Object entryName : rootStorage.getEntryNames()) {
            boolean isStorage = rootStorage.getEntry(entryName) instanceof PropertyStorage;
            NodeInfo nodeInfo = new NodeInfo();
            // 1 = storage, 2 = stream
            nodeInfo.type = isStorage ? 1 : 2;
            nodeInfo.name = entryName.toString();

            if (isStorage && nodeInfo.name != null && nodeInfo.name.startsWith("__attach_")) {
                entries.addNode(new AttachmentStorageNode(nodeInfo.build()));
            }
        }

        // read attachments from the nodes
        for (MsgEntryNode entry : (Iterable<MsgEntryNode>) entries) {
            MapiNode node = MapiNodeFactory.getInstance().createMapiNode(entry.getName());
            node.load(mapiMessage, entry, rootStorage);
        }

        return mapiMessage.getAttachments();
    }

    @Override
    public void dispose() {
        // The disposed flag is set once through markDisposed, and the GC is told to skip
        // finalization for this object.
        markDisposed(true);
        GC.suppressFinalize(this);
    }

    private boolean disposed;

    private void markDisposed(boolean disposing) {
        if (!this.disposed) {
            this.disposed = true;
        }
    }
}
