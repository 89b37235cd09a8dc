/*
 * Builds a compound-file image of MAPI properties on an output stream. Property data is written as
 * soon as it is added. Streams the header judges standard size go straight to the output in
 * sectors chained through the sector writer. Smaller ones go into an in-memory mini stream chained
 * through the mini FAT list. A tree of DirectoryNode storages records names and locations. save
 * must come last: it flattens the tree, writes the mini stream, mini FAT, directory and FAT, and
 * only then returns to position 0 to write the header.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.lang.PropertyGroup;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

final class MapiStorageWriter {

    final static String rootName = StringDecoder.decode(new byte[] {}); 

    final static String streamName = StringDecoder.decode(new byte[] {}); final static String binaryStreamName = StringDecoder.decode(new byte[] {});

    private final static String propertyNameFormat = StringDecoder.decode(new byte[] {}); 

    private final static String multiValueNameFormat = StringDecoder.decode(new byte[] {}); 

    private final static String longStreamNameFormat = StringDecoder.decode(new byte[] {}); 


    ///#region Fields

    private final Stream outputStream;

    private final CompoundFileHeader header;

    private final SectorStream sectorWriter;

    private final IntegerStreamList miniFatEntries;

    private final MemoryStream miniStream;

    ///#endregion


    ///#region Properties

    private DirectoryNode pRoot;

    public final DirectoryNode getRoot() {
        return pRoot; 
    }

    public final void setRoot(DirectoryNode value) {
        pRoot = value; 
    }

    ///#endregion


    ///#region Constructors

    public MapiStorageWriter(Stream outputStream) {
        Checks.checkNotNull(outputStream, StringDecoder.decode(new byte[] {}));
        this.outputStream = outputStream;

        this.header = new CompoundFileHeader();
        // Data starts one sector in, which leaves the first sector free for the header that save
        // writes last.
        this.outputStream.setPosition(this.header.getSectorInfo().getSectorSize());

        this.sectorWriter = new SectorStream(this.outputStream, this.header);
        this.miniFatEntries = new IntegerStreamList();
        this.miniStream = new MemoryStream();

        this.setRoot(new DirectoryNode(MapiStorageWriter.rootName));
    }

    ///#endregion


    ///#region Methods

    final String getPropertyName(int index) {
        return StringHelper.format(MapiStorageWriter.propertyNameFormat, new Object[] {Integer.valueOf(index)});
    }

    final String getMultiValueEntryName(int index) {
        return StringHelper.format(MapiStorageWriter.multiValueNameFormat, new Object[] {Integer.valueOf(index)});
    }

    final void writeBytes(byte[] value, DirectoryNode storage) {
        addStreamEntry(MapiStorageWriter.binaryStreamName, new MemoryStream(value), storage);
    }

    final void writeProperty(MapiProperty property, String storageName) {
        writePropertyToEntry(property.getTag(), property.getData(), storageName);
    }

    final void writeHeader() {
        createStorage(MapiStorageWriter.streamName, MapiStorageWriter.rootName);
    }

    final void writePropertyWithCollection(long tag, byte[] data, DirectoryNode storage, MapiPropertyCollection propertyCollection) {
        propertyCollection.add(tag, MapiProperty.createMapiPropertyFromBytes(tag, data));
        writeTypedProperty(tag, data, storage);
    }

    final void writeTypedProperty(long tag, byte[] data, DirectoryNode storage) {
        // The low 16 bits of the tag are the property type. Only types 30, 31, 258 and 4099 get a
        // stream; for example, tag 0x0037001F has type 31. Any other type writes nothing here.
        switch ((int) (tag & 65535)) {
            case 30:
            case 31:
            case 258:
            case 4099:
                writeStreamProperty(tag, data, storage);
                break;
            default:
                break;
        }
    }

    final void writeMultiValueProperty(MapiProperty property, DirectoryNode storage, MapiPropertyCollection propertyCollection) {
        MapiProperty newObj = MapiProperty.createMapiPropertyFromBytes(property.getTag(), property.getData());
        // The collection gets a fresh property built from the tag and data; the loop below appends
        // the entry data to that new object, not to the one passed in.
        propertyCollection.add(newObj.getTag(), newObj);

        // Only multivalue PT_BINARY is supported.
        if ((int) (property.getTag() & 65535) == 4354) {
            // first part of stream
            writeStreamProperty(property.getTag(), property.getData(), storage);

            // subsequent parts
            for (int v = 0; v < property.getMVEntries().size(); v++) {
                byte[] data = (byte[]) property.getMVEntries().get_Item(v);
                // Each extra entry is its own stream, named from a format of the tag's stream name
                // and the entry index, so indexes 0, 1 and 2 give three distinct names.
                addStreamEntry(StringHelper.format(StringDecoder.decode(new byte[] {}),
                        new Object[] {this.getStreamNameForTag(property.getTag()), ResponseCodeFormatter.toString(v)}),
                        new MemoryStream(data), storage);
                newObj.getMVEntries().addItem(data);
            }
        }
    }

    final void writeEntryProperty(MapiRawProperty rawProperty, DirectoryNode storage, MapiPropertyCollection propertyCollection) {
        writePropertyWithCollection(rawProperty.getTag(), rawProperty.getData(), storage, propertyCollection);
    }

    final void save() {
        DirectoryEntryList entries = new DirectoryEntryList();
        // The tree is flattened first so that entry 0, the root, exists before the mini stream
        // location is stored in it below.
        writeDirectoryEntries(this.getRoot(), entries, true);

        // The directory tree is no longer needed.
        setRoot(null);

        int[] miniStreamSectors = new int[1];

        // The mini stream is forced into main sectors, and its start and size are stored on the
        // root entry. This must happen before the entries are serialized for the directory below,
        // or the written directory would not carry these values.
        if (miniStream.getLength() > 0) {
            // Write the miniStream if non-empty.
            ((DirectoryEntry) entries.get_Item(0)).startSector = writeStreamData(miniStream, true, miniStreamSectors);
            ((DirectoryEntry) entries.get_Item(0)).streamSize = miniStream.getLength();

            // If there is one, write the miniSectors list.
            // Currently, only needed when miniStream is written.
            int[] miniFatSectors = new int[1];
            miniFatSectors[0] = this.header.miniFatSectorCount;
            // By this point every mini stream chain is in miniFatEntries, because forced writes,
            // including the mini stream itself, chain through the sector writer instead.
            this.header.firstMiniFatSector = writeStreamData(this.miniFatEntries.toStream(), true, miniFatSectors);
            this.header.miniFatSectorCount = miniFatSectors[0];
        } else {
            // Use end of chain (0xFFFFFFFE) for empty miniSector stream.
            this.header.firstMiniFatSector = 4294967294L;
        }

        // Store the directory entries in the sector stream.
        int[] directorySectors = new int[1];
        directorySectors[0] = miniStreamSectors[0];


        this.header.directoryStartSector = this.writeStreamData(entries.toStream(this.header.getSectorInfo()), true, directorySectors);


        // Write the now completed FAT.
        this.sectorWriter.writeBlocks();

        // Finally, write the header once its fields are filled in.
        this.outputStream.setPosition(0);

        this.header.write(new BinaryWriter(this.outputStream, TextEncoding.getEncoding()));

        // Move to the end of the output.
        this.outputStream.setPosition(this.outputStream.getLength());
    }

    private long writeStreamData(MemoryStream stream, boolean forceMainStream, int[] sectorCount) {
        // The count is reset first, so callers get 0 back for an empty stream.
        sectorCount[0] = 0;

        // If the stream is empty, return the "end of chain" value instead
        // of a valid sector.
        if (stream.getLength() == 0)
            return 4294967294L;

        // Forced writes always use main sectors; otherwise the header's size test chooses between
        // main sectors and 64-byte mini sectors.
        boolean useMainStream = this.header.isStandardSize(stream.getLength()) || forceMainStream;
        IntegerStreamList sectorList = useMainStream ? this.sectorWriter : this.miniFatEntries;
        Stream writerStream = useMainStream ? this.outputStream : this.miniStream;
        int blockSize = useMainStream ? this.header.getSectorInfo().getSectorSize() : 64;

        // The start sector comes from the writer's position before copying; this works because
        // every write is padded to a whole block.
        long startSector = this.header.getSectorInfo().toSectorIndex(writerStream.getPosition(), useMainStream);

        stream.setPosition(0);
        StreamCopier.copy(stream, writerStream);

        StreamAlignment.alignStream(writerStream, blockSize);

        // Worked example: a 150-byte stream in the mini stream takes ceil(150/64) = 3 blocks.
        // Starting at sector s, the loop adds s+1 and s+2, and the end-of-chain marker follows,
        // giving the chain s, s+1, s+2.
        sectorCount[0] = StreamAlignment.divideRoundUp(stream.getLength(), blockSize);

        // Both offset and startSector are masked to their low 32 bits, so sector numbers behave as
        // unsigned 32-bit values.
        for (long offset = 1; (offset & 0xFFFFFFFFL) < sectorCount[0]; offset++) {
            sectorList.addItem((startSector & 0xFFFFFFFFL) + (offset & 0xFFFFFFFFL));
        }

        // This is the last block in the chain.
        sectorList.addItem(4294967294L);

        return startSector;
    }

    private String getStreamNameForTag(long tag) {
        return StringHelper.format(MapiStorageWriter.longStreamNameFormat, new Object[] {Long.valueOf(tag)});
    }

    private void writePropertyToEntry(long tag, byte[] stream, String storageName) {
        addStreamEntryTo(this.getStreamNameForTag(tag), new MemoryStream(stream), storageName);
    }

    private void writeStreamProperty(long tag, byte[] stream, DirectoryNode storage) {
        this.addStreamEntry(this.getStreamNameForTag(tag), new MemoryStream(stream), storage);
    }

    private void addStreamEntry(String name, MemoryStream stream, DirectoryNode storage) {
        long startSector = this.writeStreamData(stream, false, new int[] {0});

        // The data is written before the name check, so a name that is already present keeps its
        // first entry while the new data still takes space in the file.
        DirectoryNode entry = new DirectoryNode(name, startSector, stream.getLength());
        if (!storage.getChildren().containsKey(name))
            storage.getChildren().addItem(name, entry);
    }

    private void addStreamEntryTo(String name, MemoryStream stream, String storageName) {
        long startSector = this.writeStreamData(stream, false, new int[] {0});

        DirectoryNode entry = new DirectoryNode(name, startSector, stream.getLength());

        // The storage name is matched against the root first; any other name is looked up with
        // findChild on the root.
        if (StringHelper.areEqual(getRoot().getName(), storageName))
            getRoot().getChildren().addItem(name, entry);


        else {
            DirectoryNode targetStorage = getRoot().findChild(storageName);
            targetStorage.getChildren().addItem(name, entry);
        }
    }

    final void createStorage(String name, String storageName) {
        DirectoryNode storage = new DirectoryNode(name);

        if (StringHelper.areEqual(getRoot().getName(), storageName))
            getRoot().getChildren().addItem(name, storage);


        else {
            DirectoryNode sourceStorage = getRoot().findChild(storageName);
            sourceStorage.getChildren().addItem(name, storage);
        }
    }

    final DirectoryNode createChildStorage(String name, DirectoryNode storage) {
        DirectoryNode newStorage = new DirectoryNode(name);
        storage.getChildren().addItem(name, newStorage);

        return newStorage;
    }

    /**
     * Flattens the tree in pre-order: each storage entry is added, then its children in iteration
     * order. childId gets the index of the first child, and rightSibling the index just past the
     * previous sibling's subtree. Example: a root holding storage A (which holds stream x) and
     * then stream b gives entries root 0, A 1, x 2 and b 3. Here root.childId is 1, A.childId is 2
     * and A.rightSibling is 3, while x and b, as last children, get no sibling.
     */
    private void writeDirectoryEntries(DirectoryNode storage, DirectoryEntryList dirEntries, boolean rightSibling) {
        boolean isRoot = MapiStorageWriter.rootName.equals(storage.getName());
        // Only the root entry gets a named PropertyGroup; every other storage gets a copy of
        // PropertyGroup.EMPTY.
        PropertyGroup group = isRoot ? new PropertyGroup(StringDecoder.decode(new byte[] {})) : PropertyGroup.EMPTY.copy();

        DirectoryEntry entry = new DirectoryEntry(storage.getName(), isRoot, group.copy());
        dirEntries.addItem(entry);

        if (storage.getChildren().size() > 0)
            entry.childId = dirEntries.size();

        int index = 0;
        Iterator iterator = storage.getChildren().getValues().iterator();
        while (iterator.hasNext()) {
            DirectoryNode child = (DirectoryNode) iterator.next();
            // The recursive call is told whether this storage is the last child, which decides
            // whether it receives a rightSibling.
            if (child.getIndex() == -1) {
                // If the index is -1, this is a storage
                this.writeDirectoryEntries(child, dirEntries, index == storage.getChildren().size() - 1);
            } else {
                // Otherwise, it is a stream.
                DirectoryEntry childEntry = new DirectoryEntry(child.getName(), 2, child.getIndex());
                childEntry.startSector = child.getLength();
                dirEntries.addItem(childEntry);

                if (index < storage.getChildren().size() - 1)
                    childEntry.rightSibling = dirEntries.size();
            }

            index++;
        }

        if (!rightSibling)
            entry.rightSibling = dirEntries.size();
    }

    ///#endregion
}
