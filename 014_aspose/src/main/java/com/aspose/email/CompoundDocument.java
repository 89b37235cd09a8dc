/*
 * Reads and writes structured storage in the compound file layout: a header, a sector allocation
 * table (fat), a mini table for small streams that live inside one mini stream, and a directory of
 * 128-byte entries. Loading parses the header, the table, the mini table and the directory, reads
 * the root's mini stream, then walks the directory breadth-first through paired queues to rebuild
 * a tree of NamedStreamCollection containers holding streams. Saving does the reverse:
 * writeEntries flattens the tree into directory entries while writing stream data, then the mini
 * stream, mini table, directory and table follow, and the header is written last at offset zero.
 * baseStream, header, fat, miniFat and miniStream are shared state that each step reads or
 * replaces.
 */
package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.EnvironmentInfo;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.diagnostics.Logger;
import com.aspose.email.internal.io.FileOpener;
import com.aspose.email.internal.io.StreamReader2;
import com.aspose.email.internal.io.StreamWriter2;
import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

import java.util.HashSet;

class CompoundDocument {
    Stream baseStream;
    CompoundFileHeader header;
    CompoundFileStream fat;

    private UintList miniFat;
    private DirectoryEntryList directory;
    private MemoryStream miniStream;
    static final String signature = ResourceStringReader.decodeString(new byte[]{});
    /**
     * Handed to each ChunkedStream created during loading, so all of them share this one object
     * while reading baseStream.
     */
    final Object lock = new Object();

    /**
     * Gate for usesLargeStorage: while false, streams are copied into memory or wrapped as
     * RangeStream, never as ChunkedStream.
     */
    private boolean thresholdEnabled;

    final boolean isCompleted() {
        return thresholdEnabled;
    }

    final void setCompleted(boolean value) {
        thresholdEnabled = value;
    }

    /**
     * Minimum stream size in bytes that usesLargeStorage accepts once completed is set.
     */
    private int threshold;

    final int getThreshold() {
        return threshold;
    }

    final void setThreshold(int value) {
        threshold = value;
    }

    /**
     * Top container: set by the constructors, replaced during load by the collection built for the
     * root entry, and flattened by save.
     */
    private NamedStreamCollection root;

    CompoundDocument() {
    }

    /**
     * Starts an empty document whose top container gets a copy of the given environment.
     */
    public CompoundDocument(EnvironmentInfo environment) {
        this(new NamedStreamCollection(environment.copy()));
    }

    public CompoundDocument(NamedStreamCollection start) {
        this.root = start;
    }

    public CompoundDocument(String path) {
        open(path);
    }

    public CompoundDocument(Stream stream) {
        load(stream);
    }

    /**
     * Opens the file for reading, reports its usage only when licensed, then loads it; the file
     * stream is disposed in finally whether load returns or throws.
     */
    public final void open(String path) {
        FileStream stream = FileOpener.openRead(path);

        try {
            if (LicenseManager.isLicensed()) {
                Metered.reportStreamUsage(stream);
            }
            load(stream);
        } finally {
            if (stream != null) {
                stream.dispose();
            }
        }
    }

    public final void load(Stream stream) {
        DebugChecks.require(stream != null);
        // The stream is kept because later reads of large streams, and any ChunkedStream made
        // below, go back to it.
        this.baseStream = stream;

        this.baseStream.setPosition(0);
        header = new CompoundFileHeader(new StreamReader2(baseStream, Encoding.getUnicode()));
        fat = new CompoundFileStream(baseStream, header);
        // The table is read first because every chain walk after it, including the mini table's,
        // follows its entries.
        fat.readItems();

        // The mini table's own chain is always read through the main table (useFat true), whatever
        // its size.
        miniFat = new UintList(readStream(header.firstMiniFatSector, checkedStreamSize(header.getMiniFatByteSize()), true));
        loadDirectory();

        DirectoryEntry rootEntry = directory.get_Item(0);
        // 0xFFFFFFFF marks a root with no mini stream, in which case miniStream is not read here.
        if (rootEntry.startSector != 0xFFFFFFFFL) {
            // The mini stream must be in memory before the walk, since readData takes small
            // streams from it.
            miniStream = readStream(rootEntry.startSector, checkedStreamSize(rootEntry.streamSize), true);
        }

        // The root is queued with no container; getResponse creates the top collection when it
        // reaches object type 5.
        enqueue(rootEntry, null);
        getResponse();
    }

    public final void save(Stream stream) {
        DebugChecks.require(stream != null);

        this.baseStream = stream;
        header = new CompoundFileHeader();
        // Sector zero is skipped so the header can be written there last, once every start sector
        // and count is known.
        baseStream.setPosition(header.getSectorSizeInfo().getSectorSize());
        fat = new CompoundFileStream(baseStream, header);
        miniFat = new UintList();
        miniStream = new MemoryStream();
        directory = new DirectoryEntryList();

        // Streams below the large-stream size go into miniStream here, larger ones straight into
        // baseStream.
        writeEntries(root, null);

        // The collected mini stream is itself stored through the main table (forced large) and its
        // place recorded in the root entry; with no small streams the mini table start becomes
        // end-of-chain.
        if (miniStream.getLength() > 0) {
            directory.get_Item(0).startSector = writeData(miniStream, true);
            directory.get_Item(0).streamSize = miniStream.getLength();

            // One-element array serves as an out parameter for the mini table's sector count.
            int[] n = new int[1];
            n[0] = header.numMiniFatSectors;
            header.firstMiniFatSector = writeDataBlocks(miniFat.toStream(), true, n);
            header.numMiniFatSectors = n[0];
        } else {
            header.firstMiniFatSector = 0xFFFFFFFEL;
        }

        // The directory is written after the data so it carries every start sector set above,
        // including the root's.
        header.firstDirectorySector =
                writeData(directory.toStream(header.getSectorSizeInfo()), true);
        fat.writeTable();

        baseStream.setPosition(0);
        header.write(new StreamWriter2(baseStream, Encoding.getUnicode()));
        // Leaves the stream positioned at its end after the header is rewritten.
        baseStream.setPosition(baseStream.getLength());
    }

    public final NamedStreamCollection start() {
        return root;
    }

    /**
     * Recursively appends one directory entry per container and stream, depth-first in key order.
     * A container's first child is the entry appended right after it, so childId is the list size
     * before the loop; each entry but the last at a level gets rightSiblingId equal to the list
     * size after it and its subtree are added, which is the next sibling's index. Example: root
     * with keys A (holding x) and B gives A=1, x=2, B=3, root.childId=1, A.childId=2,
     * A.rightSiblingId=3. No left siblings are set.
     */
    private void writeEntries(NamedStreamCollection names, DirectoryEntry parent) {
        if (parent == null) {
            parent = new DirectoryEntry(ResourceStringReader.decodeString(
                    new byte[]{}), true, names.getRegistry().copy());
            directory.addItem(parent);
        }

        if (names.size() > 0) {
            parent.childId = directory.size();
        }

        int i = 0;
        for (String itemName : names.getKeys()) {
            Object item = names.getItem(itemName);
            DirectoryEntry newEntry;

            if (item instanceof NamedStreamCollection) {
                // Container case
                NamedStreamCollection subContainer = TypeHelper.cast(item, NamedStreamCollection.class);
                newEntry = new DirectoryEntry(itemName, false, subContainer.getRegistry().copy());
                directory.addItem(newEntry);
                writeEntries(subContainer, newEntry);
            } else if (item instanceof Stream) {
                // Stream case
                Stream stream = TypeHelper.cast(item, Stream.class);
                newEntry = new DirectoryEntry(itemName, 0x02, stream.getLength());
                directory.addItem(newEntry);
                newEntry.startSector = writeData(stream, false);
            } else {
                // Items that are neither containers nor streams are rejected.
                throw new InvalidOperationException(ResourceStringReader.decodeString(
                        new byte[]{}));
            }

            // Chain all the entries at this level together
            if (i < names.size() - 1) {
                newEntry.rightSiblingId = directory.size();
            }
            i++;
        }
    }

    /**
     * Appends data at the current position of baseStream or miniStream, pads it to a whole sector
     * and appends its chain to the matching table, returning the first sector id and storing the
     * block count in numBlocksOut[0]. Example: 1300 bytes with 512-byte sectors from sector s take
     * 3 blocks and append s+1, s+2 and end-of-chain. Entries are appended, not placed by index, so
     * the chain describes sectors s onward only when the table already holds exactly s entries.
     */
    private long writeDataBlocks(Stream data, boolean forceLargeStream, int[] numBlocksOut) {
        numBlocksOut[0] = 0;
        // Empty data takes no sectors and no table entries, and its start is end-of-chain.
        if (data.getLength() == 0) {
            return 0xFFFFFFFEL;
        }

        boolean isLargeStream = header.isLargeStream(data.getLength()) || forceLargeStream;
        UintList destMap = isLargeStream ? fat : miniFat;
        Stream destStream = isLargeStream ? baseStream : miniStream;
        // Mini sectors are 64 bytes.
        int sectorSize = isLargeStream ? header.getSectorSizeInfo().getSectorSize() : 64;

        // The start sector comes from where the destination currently stands, since the copy below
        // writes from there.
        long startSector = header.getSectorSizeInfo().getSectorId(destStream.getPosition(), isLargeStream);
        data.setPosition(0);
        StreamCopier.copy(data, destStream);
        BlockUtil.padToBlockSize(destStream, sectorSize);
        numBlocksOut[0] = BlockUtil.getBlockCount(data.getLength(), sectorSize);

        for (long i = 1; (i & 0xFFFFFFFFL) < numBlocksOut[0]; i++) {
            destMap.addItem((startSector & 0xFFFFFFFFL) + (i & 0xFFFFFFFFL));
        }

        // last sector
        destMap.addItem(0xFFFFFFFEL);
        return startSector;
    }

    /**
     * Same as writeDataBlocks for callers that need no block count.
     */
    private long writeData(Stream data, boolean forceLargeStream) {
        int[] refArray = {0};
        return writeDataBlocks(data, forceLargeStream, refArray);
    }

    /**
     * Follows the directory's sector chain from the header, reading sectorSize/128 entries per
     * sector (4 for 512-byte sectors). A sector seen twice throws FileCorruptedException, and a
     * sector whose table entry points to itself ends the walk after it is read.
     */
    private void loadDirectory() {
        DebugChecks.require(header != null,
                ResourceStringReader.decodeString(new byte[]{}));
        DebugChecks.require(fat != null,
                ResourceStringReader.decodeString(new byte[]{}));

        this.directory = new DirectoryEntryList();
        StreamReader2 buffer = new StreamReader2(baseStream, Encoding.getUnicode());

        int entriesPerSector = header.getSectorSizeInfo().getSectorSize() / 128;
        long sid = header.firstDirectorySector;
        // guards against cyclic sector chains
        HashSet<Long> knownSectors = new HashSet<Long>();

        while (sid != 0xFFFFFFFEL) {
            if (!knownSectors.add(sid)) {
                throw new FileCorruptedException(ResourceStringReader.decodeString(
                        new byte[]{}));
            }

            baseStream.setPosition(header.getSectorSizeInfo().getSectorOffset(sid, true));
            if (this.directory.size() > 0 && sid == header.firstDirectorySector) {
                throw new FileCorruptedException(ResourceStringReader.decodeString(
                        new byte[]{}));
            }

            for (int i = 0; i < entriesPerSector; i++) {
                this.directory.addItem(new DirectoryEntry(buffer));
            }

            if (fat.getUnsignedItem(sid) == sid) {
                break;
            }
            sid = fat.getUnsignedItem(sid);
        }
    }

    private boolean usesLargeStorage(DirectoryEntry entry) {
        if (!isCompleted()) {
            return false;
        }

        return entry.streamSize >= getThreshold()
                && header.isLargeStream(entry.streamSize)
                && StringHelper.equals(entry.name, signature, (short) 5);
    }

    /**
     * Accepts sizes from 0 up to the smaller of the file length and Integer.MAX_VALUE, so the int
     * cast cannot overflow; e.g. 5000 on a 4096-byte file throws FileCorruptedException.
     */
    private int checkedStreamSize(long size) {
        long limit = Math.min(baseStream.getLength(), (long) Integer.MAX_VALUE);
        if (size < 0 || size > limit) {
            throw new FileCorruptedException(ResourceStringReader.decodeString(new byte[]{}));
        }
        return (int) size;
    }

    /**
     * Allocates a memory stream of exactly streamSize bytes and fills it by walking the chain.
     */
    private MemoryStream readStream(long startSectorID, int streamSize, boolean useFat) {
        MemoryStream ms = new MemoryStream(streamSize);
        readData(ms, startSectorID, streamSize, useFat);
        return ms;
    }

    /**
     * Copies streamSize bytes along a sector chain, from baseStream through fat, or from
     * miniStream through miniFat when the size is small and useFat is false. Reading stops at
     * either terminator id or once streamSize bytes are counted; e.g. 150 bytes in 64-byte mini
     * sectors take 64, 64, then 22.
     */
    void readData(Stream outFile, long startSectorID, int streamSize, boolean useFat) {
        boolean isLarge = header.isLargeStream(streamSize) || useFat;

        UintList fatTable = isLarge ? fat : miniFat;
        Stream sourceFile = isLarge ? baseStream : miniStream;

        if (!sourceFile.canRead()) {
            throw new AsposeInvalidOperationException(
                    ResourceStringReader.decodeString(new byte[]{}));
        }

        byte[] buf;
        int sectorSize = isLarge ? header.getSectorSizeInfo().getSectorSize() : 64;

        // A memory stream target is sized first and filled directly through its backing buffer at
        // offset dataCopied; other targets go through one sector-sized buffer.
        if (outFile instanceof MemoryStream) {
            outFile.setLength(streamSize);
            buf = ((MemoryStream) outFile).getBuffer();
        } else {
            buf = new byte[sectorSize];
        }

        int dataCopied = 0;
        long filePosition = sourceFile.getPosition();
        long sid = startSectorID;

        while (sid != 0xFFFFFFFEL && sid != 0xFFFFFFFDL) {
            long startPosition = header.getSectorSizeInfo().getSectorOffset(sid, isLarge);
            // Seeks only when the next sector is not where the last read ended and lies inside the
            // source; otherwise reading goes on from the current position.
            if (filePosition != startPosition && startPosition < sourceFile.getLength()) {
                filePosition = startPosition;
                sourceFile.setPosition(filePosition);
            }

            int remaining = streamSize - dataCopied;
            if (remaining == 0) {
                break;
            }

            int actual;
            int numBytesToCopy = Alignment.min(sectorSize, remaining);
            if (outFile instanceof MemoryStream) {
                actual = sourceFile.read(buf, dataCopied, numBytesToCopy);
            } else {
                actual = sourceFile.read(buf, 0, numBytesToCopy);
                outFile.write(buf, 0, actual);
            }

            // Short reads are only logged; both counters still advance by the full amount.
            if (actual != numBytesToCopy) {
                Logger.debug(ResourceStringReader.decodeString(new byte[]{}));
            }

            dataCopied += numBytesToCopy;
            filePosition += (long) numBytesToCopy;

            // A next id past the table is reported as corruption; if report returns true the copy
            // ends with what it has, otherwise the exception is thrown.
            if (sid < fatTable.size()) {
                sid = fatTable.getUnsignedItem(sid);
            } else {
                AsposeException exception = new FileCorruptedException(
                        ResourceStringReader.decodeString(new byte[]{}));

                exception.setOwner(ResourceStringReader.decodeString(new byte[]{}));
                if (!exception.report(
                        ResourceStringReader.decodeString(new byte[]{}),
                        "")) {
                    throw exception;
                }
                break;
            }
        }
    }

    /**
     * Both queues are pushed and popped together, so each dequeued entry pairs with the container
     * it belongs to.
     */
    private void enqueue(DirectoryEntry entry, NamedStreamCollection current) {
        entryQueue.enqueue(entry);
        containerQueue.enqueue(current);
    }

    /**
     * Breadth-first walk of the directory: right and left siblings are queued into the same
     * container, and a storage's child into its new collection. Type 2 becomes a stream, type 1 a
     * sub-collection and type 5 the new root; 255 is skipped and any other type throws
     * InvalidOperationException.
     */
    private void getResponse() {
        while (entryQueue.size() != 0) {
            DirectoryEntry entry = entryQueue.dequeue();
            NamedStreamCollection current = containerQueue.dequeue();

            DirectoryEntry entryRight, entryLeft;

            // dirty marks visited entries; meeting one again, as in a cyclic tree, logs and ends
            // the walk.
            if (entry.dirty) {
                Logger.debug(ResourceStringReader.decodeString(new byte[]{}));
                return;
            }

            entry.dirty = true;

            entryRight = directory.findEntry(entry.rightSiblingId);
            if (entryRight != null) {
                enqueue(entryRight, current);
            }

            entryLeft = directory.findEntry(entry.leftSiblingId);
            if (entryLeft != null) {
                enqueue(entryLeft, current);
            }

            switch (entry.objectType) {
                case 2:
                    // A name already present in the container keeps its first stream.
                    if (current.getItem(entry.name) == null) {
                        // When the holder's value is positive and the stream exceeds it, the
                        // stream is wrapped as a RangeStream over this document instead of being
                        // copied.
                        if (MapiPropertyWriter.noValueHolder.get().intValue() > 0
                                && entry.streamSize > MapiPropertyWriter.noValueHolder.get().intValue()) {
                            current.addStream(entry.name, new RangeStream(this, entry.startSector, entry.streamSize, false));
                        } else {
                            if (usesLargeStorage(entry)) {
                                // for larger streams, we wrap them transparently as chunked streams
                                current.addStream(entry.name, new ChunkedStream(baseStream, lock, header.getSectorSizeInfo(), fat, entry.startSector, entry.streamSize, true));
                            } else {
                                // Otherwise the whole stream is copied into memory, from the mini
                                // stream when small.
                                current.addStream(entry.name, readStream(entry.startSector, checkedStreamSize(entry.streamSize), false));
                            }
                        }
                    }
                    break;
                case 5:
                case 1:
                    NamedStreamCollection sub = new NamedStreamCollection(entry.clsid.copy());

                    if (entry.objectType == 5) {
                        root = sub;
                    } else {
                        current.addSubCollection(entry.name, sub);
                    }

                    DirectoryEntry entryChild = directory.findEntry(entry.childId);
                    if (entryChild != null) {
                        enqueue(entryChild, sub);
                    }
                    break;
                case 255:
                    break;
                default:
                    throw new InvalidOperationException(ResourceStringReader.decodeString(
                            new byte[]{}));
            }
        }
    }

    /**
     * Entries still to visit and, in step with them, the containers they go into.
     */
    private final com.aspose.email.internal.collections.Queue<DirectoryEntry> entryQueue = new com.aspose.email.internal.collections.Queue<DirectoryEntry>();
    private final com.aspose.email.internal.collections.Queue<NamedStreamCollection> containerQueue = new com.aspose.email.internal.collections.Queue<NamedStreamCollection>();
}
