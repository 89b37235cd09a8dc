/*
 * Converts between a compound file held in a Stream and a tree of StorageFolder objects whose
 * values are sub-folders or streams. Loading parses the header, reads the sector table, the
 * mini-sector chain table, the directory entries and the root's mini stream. It then walks the
 * directory with the paired pendingEntries and pendingStorages stacks to rebuild the tree. Saving
 * goes the other way: writeTree flattens the tree into directory entries while copying stream data
 * into sectors or the mini stream. Then the mini stream, its chain table, the directory and the
 * sector tables are written, and the header goes last into the reserved first sector.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntRange;
import com.aspose.email.internal.core.Bytes;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class OleStorage {
    private Stream baseStream;
    private CompoundFileHeader header;
    private CompoundStreamWriter sectorIo;
    private StreamLongList miniSectorChain;
    private DirectoryEntryList directory;
    private MemoryStream miniStream;
    private StorageFolder rootStorage;

    public OleStorage(Bytes contents) {
        this(new StorageFolder(contents.copy()));
    }

    public OleStorage(StorageFolder rootStorage) {
        this.rootStorage = rootStorage;
    }

    public OleStorage(String filename) {
        loadFile(filename);
    }

    public OleStorage(Stream source) {
        loadStream(source);
    }

    public final void loadFile(String filename) {
        FileStream stream = com.aspose.email.internal.io.FileUtils.openRead(filename);
        try {
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(stream);
            }
            loadStream(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    /**
     * The order is fixed: the header must exist before sectorIo, the sector table must be read
     * before any chain is followed, and miniSectorChain and miniStream must be ready before
     * processQueue reads small streams from them.
     */
    public final void loadStream(Stream source) {
        DebugChecks.check(source != null);
        baseStream = source;
        baseStream.setPosition(0);
        header = new CompoundFileHeader(new com.aspose.email.internal.io.BinaryReader(baseStream, com.aspose.email.internal.text.Encodings.getStorageEncoding()));
        sectorIo = new CompoundStreamWriter(baseStream, header);
        sectorIo.readSectors();
        miniSectorChain = new StreamLongList(readStream(header.firstMiniFatSector, header.getMiniSectorSize(), true));
        readDirectory();
        DirectoryEntry rootEntry = directory.get_Item(0);
        // The root entry's own chain holds the mini stream; when its start sector is 0xFFFFFFFF
        // the mini stream is not read at all.
        if (rootEntry.startSector != 0xFFFFFFFFL) {
            miniStream = readStream(rootEntry.startSector, toStreamSize(rootEntry.streamSize), true);
        }
        queueEntry(rootEntry, null);
        processQueue();
    }

    public final void save(Stream target) {
        DebugChecks.check(target != null);
        baseStream = target;
        header = new CompoundFileHeader();
        // Skips the first sector so the header, whose fields are known only after everything else
        // is written, can be put at position 0 at the end.
        baseStream.setPosition(header.getSectorInfo().getSectorSize());
        sectorIo = new CompoundStreamWriter(baseStream, header);
        miniSectorChain = new StreamLongList();
        miniStream = new MemoryStream();
        directory = new DirectoryEntryList();
        writeTree(rootStorage, null);
        if (miniStream.getLength() > 0) {
            directory.get_Item(0).startSector = writeStream(miniStream, true);
            directory.get_Item(0).streamSize = miniStream.getLength();
            // A one-element array acts as an out parameter, so writeStream can return the first
            // sector and also report how many sectors it used.
            int[] miniFatSectorCount = new int[] { header.miniFatSectorCount };
            header.firstMiniFatSector = writeStream(miniSectorChain.toStream(), true, miniFatSectorCount);
            header.miniFatSectorCount = miniFatSectorCount[0];
        } else {
            header.firstMiniFatSector = 0xFFFFFFFEL;
        }
        // The directory is serialized only after every stream, the mini stream included, has its
        // start sector and size set on its entry.
        header.firstDirectorySector = writeStream(directory.toStream(header.getSectorInfo()), true);
        sectorIo.writeSectors();
        baseStream.setPosition(0);
        header.write(new com.aspose.email.internal.io.BinaryWriter(baseStream, com.aspose.email.internal.text.Encodings.getStorageEncoding()));
        baseStream.setPosition(baseStream.getLength());
    }

    public final StorageFolder getRootStorage() {
        return rootStorage;
    }

    /**
     * Adds entries depth first, so a folder's first child always gets the next index, which is why
     * childId is directory.size() before the loop. Siblings are chained through rightSiblingId
     * only, set after the child's subtree is added, so it again names the next index. Example: a
     * root holding folder A (with stream x) and stream B gives root 0, A 1, x 2, B 3, with
     * root.childId 1, A.childId 2 and A.rightSiblingId 3.
     */
    private void writeTree(StorageFolder settings, DirectoryEntry storageEntry) {
        if (storageEntry == null) {
            storageEntry = new DirectoryEntry(StringDecoder.decode(new byte[] {}), true, settings.getSettings().copy());
            directory.addItem(storageEntry);
        }
        if (settings.size() > 0) {
            storageEntry.childId = directory.size();
        }
        int index = 0;
        for (String key : settings.getKeys()) {
            Object val = settings.getValue(key);
            DirectoryEntry subEntry;
            if (val instanceof StorageFolder) {
                StorageFolder subSettings = com.aspose.email.internal.lang.Operators.cast(val, StorageFolder.class);
                subEntry = new DirectoryEntry(key, false, subSettings.getSettings().copy());
                directory.addItem(subEntry);
                writeTree(subSettings, subEntry);
            } else if (val instanceof Stream) {
                Stream subStream = com.aspose.email.internal.lang.Operators.cast(val, Stream.class);
                subEntry = new DirectoryEntry(key, 2, subStream.getLength());
                directory.addItem(subEntry);
                subEntry.startSector = writeStream(subStream, false);
            } else {
                throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
            if (index < settings.size() - 1) {
                subEntry.rightSiblingId = directory.size();
            }
            index++;
        }
    }

    /**
     * Copies the whole stream at the target's current position, pads it to whole sectors and
     * appends one chain entry per sector to the matching table. The chain is contiguous: with
     * start sector 10 and 3 sectors it appends 11, 12 and the 0xFFFFFFFE marker. This relies on
     * each table growing in step with the sectors written to its target.
     */
    private long writeStream(Stream stream, boolean forceBigSectors, int[] sectorCount) {
        sectorCount[0] = 0;
        // An empty stream takes no sector: the count stays 0 and the end-of-chain marker serves as
        // its start.
        if (stream.getLength() == 0) {
            return 0xFFFFFFFEL;
        }
        boolean largeSectors = header.isMiniStream(stream.getLength()) || forceBigSectors;
        StreamLongList sectorWriter = (largeSectors) ? sectorIo : miniSectorChain;
        Stream targetStream = (largeSectors) ? baseStream : miniStream;
        // the mini stream is split into 64-byte sectors
        int size = (largeSectors) ? header.getSectorInfo().getSectorSize() : 64;
        long start = header.getSectorInfo().toSectorId(targetStream.getPosition(), largeSectors);
        stream.setPosition(0);
        StreamHelper.copyTo(stream, targetStream);
        SectorAlignment.padToMultiple(targetStream, size);
        sectorCount[0] = SectorAlignment.blockCount(stream.getLength(), size);
        for (long x = 1; (x & 0xffffffffL) < sectorCount[0]; x++) {
            sectorWriter.addItem((long) ((start & 0xffffffffL) + (x & 0xffffffffL)));
        }
        sectorWriter.addItem(0xFFFFFFFEL);
        return start;
    }

    private long writeStream(Stream stream, boolean forceBigSectors) {
        return writeStream(stream, forceBigSectors, new int[1]);
    }

    private void readDirectory() {
        DebugChecks.check(header != null, StringDecoder.decode(new byte[] {}));
        DebugChecks.check(sectorIo != null, StringDecoder.decode(new byte[] {}));
        directory = new DirectoryEntryList();
        com.aspose.email.internal.io.BinaryReader reader = new com.aspose.email.internal.io.BinaryReader(baseStream, com.aspose.email.internal.text.Encodings.getStorageEncoding());
        // Each entry takes 128 bytes, so a 512-byte sector holds 4 entries and a 4096-byte one 32,
        // and every slot is read.
        int nEntrysPerSector = header.getSectorInfo().getSectorSize() / 128;
        long sectorSid = header.firstDirectorySector;
        while (sectorSid != 0xFFFFFFFEL) {
            baseStream.setPosition(header.getSectorInfo().toPosition(sectorSid, true));
            // Returning to the first directory sector after entries were read means the chain
            // loops, so the file is rejected.
            if (directory.size() > 0 && sectorSid == header.firstDirectorySector) {
                throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
            }
            for (int n = 0; n < nEntrysPerSector; n++) {
                directory.addItem(new DirectoryEntry(reader));
            }
            // A sector whose table entry points to itself would loop forever, so reading stops
            // there.
            if (sectorIo.getEntry(sectorSid) == sectorSid) {
                break;
            }
            sectorSid = sectorIo.getEntry(sectorSid);
        }
    }

    private int toStreamSize(long streamSize) {
        // The size will allocate a MemoryStream, so negative values, values beyond int range and
        // values larger than the whole base stream are refused.
        if (streamSize < 0 || streamSize > Integer.MAX_VALUE || streamSize > baseStream.getLength()) {
            throw new FileCorruptedException(StringDecoder.decode(new byte[] {}));
        }
        return (int) streamSize;
    }

    private MemoryStream readStream(long start, int size, boolean forceBigSectors) {
        MemoryStream dest = new MemoryStream(size);
        readChain(dest, start, size, forceBigSectors);
        return dest;
    }

    void readChain(Stream dest, long start, int size, boolean forceBigSectors) {
        boolean largeSectors = header.isMiniStream(size) || forceBigSectors;
        StreamLongList sectorReader = (largeSectors) ? sectorIo : miniSectorChain;
        Stream source = (largeSectors) ? baseStream : miniStream;
        if (!source.canRead()) {
            throw new AsposeInvalidOperationException(StringDecoder.decode(new byte[] {}));
        }
        int nSectorSize = (largeSectors) ? header.getSectorInfo().getSectorSize() : 64;
        byte[] sector;
        // A MemoryStream destination is sized up front and filled straight through its backing
        // buffer at offset i; any other destination goes through a one-sector scratch buffer.
        if (dest instanceof MemoryStream) {
            dest.setLength(size);
            sector = ((MemoryStream) dest).getBuffer();
        } else {
            sector = new byte[nSectorSize];
        }
        int i = 0;
        long pos = source.getPosition();
        long sid = start;
        // 0xFFFFFFFE ends a chain, 0xFFFFFFFD marks a FAT sector
        while (sid != 0xFFFFFFFEL && sid != 0xFFFFFFFDL) {
            long bsStart = header.getSectorInfo().toPosition(sid, largeSectors);
            // Seeks only when the next sector is not where the last read ended and lies inside the
            // source; otherwise reading continues in place.
            if (pos != bsStart && bsStart < source.getLength()) {
                pos = bsStart;
                source.setPosition(bsStart);
            }
            int remainingSize = size - i;
            if (remainingSize == 0) {
                break;
            }
            int len = IntRange.min(nSectorSize, remainingSize);
            int read;
            if (dest instanceof MemoryStream) {
                read = source.read(sector, i, len);
            } else {
                read = source.read(sector, 0, len);
                dest.write(sector, 0, read);
            }
            // A short read is only reported; i and pos still advance by len, so that part of the
            // result is left unfilled.
            if (read != len) {
                com.aspose.email.internal.diagnostics.Debug.report(StringDecoder.decode(new byte[] {}));
            }
            i += len;
            pos += len;
            // A sector id outside the table cannot be followed; if tryHandle accepts the error the
            // bytes read so far are kept, otherwise it is thrown.
            if (sid < sectorReader.size()) {
                sid = sectorReader.getEntry(sid);
            } else {
                AsposeException e = new FileCorruptedException(StringDecoder.decode(new byte[] {}));
                e.addContext(StringDecoder.decode(new byte[] {}));
                if (e.tryHandle(StringDecoder.decode(new byte[] {}), "")) {
                    break;
                }
                throw e;
            }
        }
    }

    private void queueEntry(DirectoryEntry item, StorageFolder currentSettings) {
        pendingEntries.push(item);
        pendingStorages.push(currentSettings);
    }

    /**
     * Walks the directory without recursion. Siblings are pushed before children, so a popped
     * entry's children come next, depth first. Each entry is marked dirty; meeting one twice
     * reports a cycle and returns, leaving queued entries unread.
     */
    private void processQueue() {
        while (pendingEntries.size() != 0) {
            DirectoryEntry entry = pendingEntries.pop();
            StorageFolder currentSettings = pendingStorages.pop();
            if (entry.dirty) {
                com.aspose.email.internal.diagnostics.Debug.report(StringDecoder.decode(new byte[] {}));
                return;
            }
            entry.dirty = true;
            DirectoryEntry right = directory.tryGetEntry(entry.rightSiblingId);
            if (right != null) {
                queueEntry(right, currentSettings);
            }
            DirectoryEntry left = directory.tryGetEntry(entry.leftSiblingId);
            if (left != null) {
                queueEntry(left, currentSettings);
            }
            switch (entry.objectType) {
                case 1:
                case 5: {
                    StorageFolder childSettings = new StorageFolder(entry.classId.copy());
                    if (entry.objectType == 5) {
                        this.rootStorage = childSettings;
                    } else {
                        currentSettings.addBag(entry.name, childSettings);
                    }
                    DirectoryEntry child = directory.tryGetEntry(entry.childId);
                    if (child != null) {
                        queueEntry(child, childSettings);
                    }
                }
                break;
                case 2:
                    // When the folder already has a value under this name, the later entry is
                    // skipped and the first kept.
                    if (currentSettings.getValue(entry.name) == null) {
                        // With DeferredLoadOptions.notFound positive, streams larger than it
                        // become a DeferredStream holding this storage and the start sector
                        // instead of being read now.
                        if (DeferredLoadOptions.notFound > 0 && entry.streamSize > DeferredLoadOptions.notFound) {
                            currentSettings.addStream(entry.name, new DeferredStream(this, entry.startSector, entry.streamSize, false));
                        } else {
                            currentSettings.addStream(entry.name, readStream(entry.startSector, toStreamSize(entry.streamSize), false));
                        }
                    }
                    break;
                case 0xFF:
                    break;
                default:
                    throw new InvalidOperationException(StringDecoder.decode(new byte[] {}));
            }
        }
    }

    private final com.aspose.email.internal.collections.ObjectStack<DirectoryEntry> pendingEntries = new com.aspose.email.internal.collections.ObjectStack<DirectoryEntry>();
    private final com.aspose.email.internal.collections.ObjectStack<StorageFolder> pendingStorages = new com.aspose.email.internal.collections.ObjectStack<StorageFolder>();
}
