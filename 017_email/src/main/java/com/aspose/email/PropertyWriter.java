/*
 * Builds a compound-file image of MAPI property storages in the given stream. Property data is
 * written as soon as it is added. Streams that header.isLargeStream accepts go into 512-byte
 * sectors of the storage, tracked by the FAT; smaller ones go into 64-byte sectors of an in-memory
 * mini stream, tracked by miniFat. Each stream becomes a PropertyContext node in the root tree.
 * finish has to run last: it writes the mini stream, mini FAT, directory and FAT into the storage,
 * then writes the header into the first sector, which the constructor left free.
 */
package com.aspose.email;

import com.aspose.email.internal.checks.Debug;
import com.aspose.email.internal.io.BinaryWriter;
import com.aspose.email.internal.text.CodePage;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.util.StringArrayUtil;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.ICollection;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

final class PropertyWriter {
    private final Stream storage;
    private final CfbHeader header;
    private final FatTable fat;
    private final SectorChain miniFat;
    private final MemoryStream miniStream;
    private PropertyContext root;

    public PropertyContext getRoot() {
        return root;
    }

    public void setRoot(PropertyContext value) {
        root = value;
    }


    public PropertyWriter(Stream aDataSource) {
        CfbConstants.setSectorSize(512);
        Debug.assertTrue(aDataSource != null);
        storage = aDataSource;
        // The first sector is kept free for the header that finish writes.
        storage.setPosition(CfbConstants.getSectorSize());
        header = new CfbHeader();
        fat = new FatTable(storage, header);
        miniFat = new SectorChain();
        miniStream = new MemoryStream();
        setRoot(new PropertyContext("Root Entry"));
    }

    String getAttachmentStorageName(int position) {
        // Position 1 gives __attach_version1.0_#00000001.
        return StringArrayUtil.format("__attach_version1.0_#{0:X8}", new Object[]{Integer.valueOf(position)});
    }

    String getRecipientStorageName(int position) {
        return StringArrayUtil.format("__recip_version1.0_#{0:X8}", new Object[]{Integer.valueOf(position)});
    }

    void writePropertiesStream(byte[] data, PropertyContext currentStorage) {
        writeEntryFor("__properties_version1.0", new MemoryStream(data), currentStorage);
    }

    void writeProperty(MapiProperty property, String storagePath) {
        writeStreamUnder(property.getTag(), property.getData(), storagePath);
    }

    void writeNameIdStorage() {
        addStorage("__nameid_version1.0", "Root Entry");
    }

    void writePropertyValue(long searchKey, byte[] data, PropertyContext storage, MapiPropertyStream propertyStream) {
        // The low 16 bits of the key are the property type. The string8, unicode and binary cases
        // store their data as a separate stream and put only a size entry in the property stream;
        // every other type is stored inline.
        switch ((int) (searchKey & 0xFFFF)) {
            case 30:
                writeStreamEntry(searchKey, data, storage);
                MapiProperty string8 = new MapiProperty(searchKey, (byte[]) null);
                // Size is the data length plus one encoded NUL terminator, so 5 bytes of data give
                // 6.
                string8.setInt32(Array.boxing(data).getLength() + Array.boxing(CodePage.getASCII().getBytes("\0")).getLength());
                propertyStream.getProperties().add(searchKey, string8);
                break;
            case 31:
                writeStreamEntry(searchKey, data, storage);
                MapiProperty unicode = new MapiProperty(searchKey, (byte[]) null);
                // Same rule, with the terminator length taken in the Unicode encoding.
                unicode.setInt32(Array.boxing(data).getLength() + Array.boxing(CodePage.getUnicode().getBytes("\0")).getLength());
                propertyStream.getProperties().add(searchKey, unicode);
                break;
            case 258:
                writeStreamEntry(searchKey, data, storage);
                MapiProperty binary = new MapiProperty(searchKey, (byte[]) null);
                binary.setInt64(Array.boxing(data).getLength(), 50391559L);
                propertyStream.getProperties().add(searchKey, binary);
                break;
            default:
                propertyStream.getProperties().add(searchKey, new MapiProperty(searchKey, data));
        }
    }

    void writePropertyRecord(PropertyRecord record, PropertyContext currentStorage, MapiPropertyStream propertyStream) {
        writePropertyValue(record.getId(), record.getData(), currentStorage, propertyStream);
    }

    /**
     * Must be called after every storage and stream has been added; it clears the root, so the
     * tree is not available afterwards.
     */
    void finish() {
        DirectoryEntryList directories = new DirectoryEntryList();
        writeDirectory(getRoot(), directories, true);
        setRoot(null);
        int nextSectorId = 0;
        if (miniStream.getLength() > 0) {
            int count[] = new int[]{nextSectorId};

            ((DirectoryEntryRecord) directories.get_Item(0)).startSector = writeStreamData(miniStream, true, count);
            nextSectorId = count[0];
            ((DirectoryEntryRecord) directories.get_Item(0)).size = miniStream.getLength();
            count = new int[]{header.miniFatCount};

            // The mini stream and mini FAT are written with the directory flag, so they always use
            // big sectors.
            header.miniFatStart = writeStreamData(miniFat.toStream(), true, count);
            header.miniFatCount = count[0];

        } else {
            // The same marker that writeStreamData returns for empty data and appends at the end
            // of each chain.
            header.miniFatStart = 4294967294L;
        }
        int[] count = new int[]{nextSectorId};

        header.directoryStart = writeStreamData(directories.toStream(), true, count);
        int directoryId = count[0];

        // The FAT is written only after every chain has been added to it.
        fat.writeFatSectors();
        // The header goes into the reserved first sector, and the position is then moved back to
        // the end.
        storage.setPosition(0);
        header.write(new BinaryWriter(storage, CodePage.getUnicode()));
        storage.setPosition(storage.getLength());
    }

    /**
     * Appends data to the big-sector storage or the mini stream, pads it to a whole sector, and
     * links its sectors as one contiguous chain. It returns the first sector id and puts the
     * sector count in count[0]. Example: 1300 bytes in 512-byte sectors starting at id n give a
     * count of 3 and add chain entries n+1, n+2 and the end marker. Empty data writes nothing and
     * returns the end marker with a count of 0.
     */
    private long writeStreamData(MemoryStream data, boolean isDirectory, int count[]) {
        count[0] = 0;
        if (data.getLength() == 0)
            return 4294967294L;
        // The directory flag forces big sectors whatever the size.
        boolean isLarge = header.isLargeStream(data.getLength()) || isDirectory;

        SectorChain fatChain = isLarge ? fat : miniFat;
        Stream directoryStream = isLarge ? storage : miniStream;
        int sectorSize = isLarge ? CfbConstants.getSectorSize() : 64;
        // The id comes from the current end of the target stream, and the sectors that follow are
        // consecutive.
        long id = CfbConstants.toSectorId(directoryStream.getPosition(), isLarge);

        data.setPosition(0);
        StreamUtil.copyStream(data, directoryStream);
        StreamUtil.padToBlock(directoryStream, sectorSize);

        count[0] = StreamUtil.blockCount(data.getLength(), sectorSize);

        for (long i = 1; (i & 0xFFFFFFFFL) < count[0]; i++) {
            fatChain.addItem((id & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
        }

        fatChain.addItem(4294967294L);

        return id;
    }

    private String getStreamName(long aTag) {
        // Tag 0x0037001F gives __substg1.0_0037001F.
        return StringArrayUtil.format("__substg1.0_{0:X8}", new Object[]{Long.valueOf(aTag)});
    }

    private void writeStreamUnder(long aTag, byte[] aData, String anOldPath) {
        addStreamToPath(getStreamName(aTag), new MemoryStream(aData), anOldPath);
    }

    private void writeStreamEntry(long searchKey, byte[] data, PropertyContext currentStorage) {
        writeEntryFor(getStreamName(searchKey), new MemoryStream(data), currentStorage);
    }

    private void writeEntryFor(String entryName, MemoryStream data, PropertyContext currentStorage) {
        int count[] = new int[]{0};
        long id = writeStreamData(data, false, count);

        // The recorded size is the unpadded data length.
        PropertyContext identifier = new PropertyContext(entryName, id, data.getLength());

        currentStorage.getChildren().addItem(entryName, identifier);
    }

    private void addStreamToPath(String aStreamName, MemoryStream bytes, String anOldPath) {
        int count[] = new int[]{0};
        long id = writeStreamData(bytes, false, count);

        PropertyContext identifier = new PropertyContext(aStreamName, id, bytes.getLength());

        // A path equal to the root name attaches the stream to the root; any other path is looked
        // up with getStorage.
        if (StringArrayUtil.equals(getRoot().getName(), anOldPath)) {
            getRoot().getChildren().addItem(aStreamName, identifier);
        } else {
            getRoot().getStorage(anOldPath).getChildren().addItem(aStreamName, identifier);
        }
    }

    void addStorage(String name, String path) {
        PropertyContext context = new PropertyContext(name);
        if (StringArrayUtil.equals(getRoot().getName(), path)) {
            getRoot().getChildren().addItem(name, context);
        } else {
            getRoot().getStorage(path).getChildren().addItem(name, context);
        }
    }

    PropertyContext addChildStorage(String name, PropertyContext parent) {
        PropertyContext context = new PropertyContext(name);
        parent.getChildren().addItem(name, context);
        return context;
    }

    /**
     * Flattens the tree depth first, so each storage record is followed by its children's records,
     * and childId points at the first child. Children of one storage are linked in order through
     * siblingId. A storage's siblingId is the index after its whole subtree, which is where its
     * next sibling lands; isLast leaves siblingId unset for the final child. The root is
     * recognised by the name Root Entry and gets a fixed class id.
     */
    private void writeDirectory(PropertyContext storage, DirectoryEntryList directories, boolean isLast) {
        boolean isRoot = "Root Entry".equals(storage.getName());
        Guid id = isRoot ? new Guid("{00020d0b-0000-0000-c000-000000000046}") : Guid.EMPTY.copy();
        DirectoryEntryRecord record = new DirectoryEntryRecord(storage.getName(), isRoot, id.copy());
        directories.addItem(record);
        if (storage.getChildren().size() > 0) {
            record.childId = directories.size();
        }

        int i = 0;

        for (PropertyContext propertyContext : (ICollection<PropertyContext>) storage.getChildren().getValues()) {
            // A size of -1 marks a storage, which is recursed into; every other node becomes a
            // stream record.
            if (propertyContext.getSize() == -1) {
                writeDirectory(propertyContext, directories, i == storage.getChildren().size() - 1);
            } else {
                DirectoryEntryRecord entry = new DirectoryEntryRecord(propertyContext.getName(), 2, propertyContext.getSize());

                entry.startSector = propertyContext.getStartSector();
                directories.addItem(entry);
                if (i < storage.getChildren().size() - 1) {
                    entry.siblingId = directories.size();
                }
            }
            i++;
        }

        if (!isLast) {
            record.siblingId = directories.size();
        }

    }

}
