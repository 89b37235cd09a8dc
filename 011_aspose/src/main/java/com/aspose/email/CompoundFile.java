/*
 * Reads and writes a compound file. load parses the header and uses the FAT to pull in the mini
 * FAT, the directory entries and the mini stream, then rebuilds a tree of LegacyContext storages
 * that hold MemoryStream contents. save walks that tree back into directory entries, copies each
 * stream into the main stream or the mini stream, and appends FAT chains for both as it goes. The
 * fields hold state that the private helpers share. header and fat must be set before readStream
 * or writeStream runs, and miniStream must exist before any small stream is read or written.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.private_.diagnostics.Assertions;
import com.aspose.email.private_.collections.ListUtil;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.internal.util.Guid;
import com.aspose.email.internal.io.BinaryReader;
import com.aspose.ms.System.IO.File;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

/// Reads and writes files in the structured storage format.
/// 
final class CompoundFile {
    private Stream stream;
    private CompoundHeader header;
    private SectorChainWriter fat;
    private SectorChain miniFat;
    private EntryList directoryEntries;
    private MemoryStream miniStream;
    private LegacyContext rootStorage;

    public CompoundFile(Guid rootClsId) {
        this(new LegacyContext(rootClsId.copy()));
    }

    public CompoundFile(LegacyContext rootStorage) {
        this.rootStorage = rootStorage;
    }

    /// Opens the structured storage file with the given name.
    /// 
    public CompoundFile(String fileName) {
        // The file stream is closed once load returns, so everything used afterwards must already
        // be copied into the in-memory mini stream and the storage tree's MemoryStreams.
        Stream docStream = File.open(fileName);
        try {
            load(docStream);
        } finally {
            if (docStream != null) {
                docStream.close();
            }
        }
    }

    /// Opens an existing structured storage file on the stream.
    /// 
    public CompoundFile(Stream stream) {
        load(stream);
    }

    private void load(Stream stream) {
        Assertions.isTrue(stream != null);
        this.stream = stream;
        // The header is read from offset 0 wherever the caller left the stream.
        this.stream.setPosition(0L);
        // Read the header.
        header = new CompoundHeader(new BinaryReader(this.stream, TextEncoding.getUtf16Le()));

        // Read full fat.
        fat = new SectorChainWriter(stream, header);
        // This must run before the mini FAT is read, because every chain walk after this point
        // asks fat for the next sector. The mini FAT itself is forced through the main FAT and
        // spans miniFatSectorCount whole sectors.
        fat.writeSectors();
        // Read the whole minifat.
        miniFat = new SectorChain(
                readStream(header.firstMiniFatSector, header.miniFatSectorCount * SectorUtil.getSectorSize(), true));

        // Read all directory entries.
        readDirectoryEntries();


        // Load the file root.
        DirectoryEntry3 root = directoryEntries.getEntry(0L);
        // The mini stream is always read through the main FAT. It must be in place before
        // readDirectoryEntry runs, because stream entries that the header judges small are read
        // out of it.
        if (root.startSector != 4294967295L) {
            // Read the mini stream if any.
            miniStream = readStream(root.startSector, (int) root.size, true);
        }
        // The root goes in with a null parent. A type 5 entry sets rootStorage instead of adding
        // itself to a parent.
        readDirectoryEntry(root, null);
    }

    // Reads the directory entries by following the directory sector chain.
    private void readDirectoryEntries() {
        Assertions.isTrue(header != null, "Header must be read before.");
        Assertions.isTrue(fat != null, "Fat must be read before.");
        directoryEntries = new EntryList();
        BinaryReader reader = new BinaryReader(stream, TextEncoding.getUtf16Le());
        // Each directory entry takes 128 bytes, so a 512-byte sector holds 4 entries. Every slot
        // in each sector is read.
        int entriesPerSector = SectorUtil.getSectorSize() / 128;
        // The walk stops at 4294967294, the same value writeStream appends to close a chain.
        for (long sector = header.firstDirectorySector; sector != 4294967294L; sector = fat.getNextSector(sector)) {
            // A seek is needed for each sector because chain sectors need not be adjacent. The
            // reader then takes consecutive entries from that offset.
            stream.setPosition(SectorUtil.sectorToOffset(sector, true));
            for (int i = 0; i < entriesPerSector; i++) {
                directoryEntries.add(new DirectoryEntry3(reader));
            }
        }
    }

    public final void save(Stream stream) {
        // SectorUtil's shared size drives every offset conversion below, so it is fixed before any
        // of them.
        SectorUtil.setSectorSize(512);


        Assertions.isTrue(stream != null);
        this.stream = stream;
        // Writing starts one sector in. That first sector is left for the header, which is written
        // last, once its counts and start sectors are known.
        this.stream.setPosition(SectorUtil.getSectorSize());
        // Create the default header and fat.

        header = new CompoundHeader();

        fat = new SectorChainWriter(stream, header);


        miniFat = new SectorChain();
        // Initialize the ministream.
        miniStream = new MemoryStream();

        // Create directory.
        directoryEntries = new EntryList();
        // Fills directoryEntries and writes each stream's bytes. Large streams go into the file at
        // its current position, small ones go into miniStream, and a chain is added to fat or
        // miniFat for each.
        buildDirectoryEntries(rootStorage, null);

        // Write the minifat and ministream.
        if (miniStream.getLength() > 0L) {
            // The mini stream goes into the file only after all small streams are collected. Its
            // start sector and length become the root entry's start sector and size.
            directoryEntries.getEntry(0L).startSector = writeStream(miniStream, true);
            // This one-element array serves as an out parameter, which writeStream fills with the
            // number of sectors the mini FAT took.
            int[] miniFatSectors = new int[]{header.miniFatSectorCount};
            directoryEntries.getEntry(0L).size = miniStream.getLength();


            // Write minifat.
            header.firstMiniFatSector =
                    writeStream(miniFat.toStream(), true, miniFatSectors);
            header.miniFatSectorCount = miniFatSectors[0];
        } else {
            // With no small streams no mini FAT is written, and its first sector is set to the
            // chain end value.
            header.firstMiniFatSector = 4294967294L;
        }


        // Write the directory.
        header.firstDirectorySector = writeStream(directoryEntries.serialize(), true);


        // Write all the fat.
        fat.writeAllocationTable();


        // Write the header.
        this.stream.setPosition(0L);


        CompoundHeader header = this.header;
        // The header fields are written in fixed order from offset 0. Each unsigned 32-bit value
        // is masked to its low 32 bits.
        ListUtil writer = new ListUtil(this.stream, TextEncoding.getUtf16Le());

        // Write the header data.
        writer.writeInt64(-2226271756974174256L);
        writer.write(new byte[16]);
        writer.writeUInt16(header.minorVersion & 0xffff);
        writer.writeUInt16(header.majorVersion & 0xffff);
        writer.writeUInt16(65534);
        writer.writeUInt16(header.sectorShift & 0xffff);
        writer.writeUInt16(header.miniSectorShift & 0xffff);
        writer.writeInt16((short) 0);
        writer.writeInt32(0);
        writer.writeInt32(header.directorySectorCount);
        writer.writeInt32(header.fatSectorCount);
        writer.writeUInt32(header.firstDirectorySector & 4294967295L);
        writer.writeInt32(0);
        writer.writeUInt32(header.miniStreamCutoff & 4294967295L);
        writer.writeUInt32(header.firstMiniFatSector & 4294967295L);
        writer.writeInt32(header.miniFatSectorCount);
        writer.writeUInt32(header.firstDifatSector & 4294967295L);
        writer.writeInt32(header.difatSectorCount);


        // Leaves the stream at its end instead of just past the header.
        this.stream.setPosition(this.stream.getLength());
    }

    public final LegacyContext getRootStorage() {
        return rootStorage;
    }

    /**
     * Flattens the storage tree depth-first into directoryEntries. Each storage's first child is
     * linked by childId, and each child is linked to the next by rightSiblingId, so siblings form
     * a chain. Example: root holds storage A (which holds stream X) and stream B. The root gets
     * index 0 with childId 1, A gets 1 with childId 2, and X gets 2. After A's subtree,
     * A.rightSiblingId is 3, and B gets 3.
     */
    private void buildDirectoryEntries(LegacyContext storage, DirectoryEntry3 parentEntry) {
        // Add the entry for this storage.
        DirectoryEntry3 storageEntry = parentEntry;
        // Only the top call has no parent entry, so only it creates the root entry. Nested calls
        // reuse the entry their caller just added.
        if (storageEntry == null) {
            storageEntry = new DirectoryEntry3("Root Entry", true, storage.getDispatcher().copy());
            directoryEntries.add(storageEntry);
        }
        // If we need to add children entry, set the pointer to the first child.
        if (storage.getCount() > 0) {
            // This is the index the next added entry will get, which is the first child.
            storageEntry.childId = directoryEntries.size();
        }
        // Add the sub content.
        for (int i = 0; i < storage.getCount(); i++) {
            String name = (String) ObjectCaster.cast(storage.getKey(i), String.class);
            Object content;
            DirectoryEntry3 currentEntry;
            if ((content = storage.getValue(i)) instanceof LegacyContext) {
                LegacyContext subStorage = (LegacyContext) ObjectCaster.cast(content, LegacyContext.class);
                currentEntry = new DirectoryEntry3(name, false, subStorage.getDispatcher().copy());
                directoryEntries.add(currentEntry);
                buildDirectoryEntries(subStorage, currentEntry);
            } else if (content instanceof MemoryStream) {
                MemoryStream subStream = (MemoryStream) ObjectCaster.cast(content, MemoryStream.class);
                currentEntry = new DirectoryEntry3(name, 2, subStream.getLength());
                directoryEntries.add(currentEntry);
                // The FAT is not forced here, so a stream the header judges small goes into
                // miniStream with mini FAT entries.
                currentEntry.startSector = writeStream(subStream, false);
            } else {
                // Any value that is neither a storage nor a MemoryStream aborts the save.
                throw new IllegalStateException("Unknown object in memory storage.");
            }


            // If we are not the last entry, set the pointer to the right sibling.
            if (i < storage.getCount() - 1) {
                // The size is taken after any nested subtree has been added, so it points past the
                // child's descendants to the next sibling.
                currentEntry.rightSiblingId = directoryEntries.size();
            }
        }
    }

    /**
     * Copies the stream to the current position of the main or mini stream and appends its sector
     * chain. It returns the first sector and passes the sector count back in sectorCount[0].
     */
    private long writeStream(MemoryStream stream, boolean guaranteeSafeSize, int[] sectorCount) {
        sectorCount[0] = 0;

        long sum;

        {
            sum = stream.getLength();
        }

        if (sum == 0L) {
            // An empty stream takes no sectors and no chain entries. Its start sector is the chain
            // end value and its count stays 0.
            return 4294967294L;
        }

        // Get the FAT and the matching stream.
        SectorChain fatChain;
        Stream streamToWrite;
        int sectorSize;
        boolean useFat;

        {
            // The main FAT is used when the header judges the size large or the caller forces it.
            // Otherwise the data goes into miniStream, tracked by the mini FAT, in 64-byte
            // sectors.
            fatChain = (useFat = header.isLargeStream(sum) || guaranteeSafeSize) ? fat : miniFat;
            streamToWrite = useFat ? this.stream : miniStream;
            sectorSize = useFat ? SectorUtil.getSectorSize() : 64;
        }


        // Take the first sector from the current position in the target stream.
        long firstSector = SectorUtil.offsetToSector(streamToWrite.getPosition(), useFat);


        // Rewind the source stream.
        stream.setPosition(0L);


        // Write the stream in dat.
        Stream destination = streamToWrite;
        Stream source = stream;
        if (stream == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("srcStream");
        }
        if (destination == null) {
            throw new com.aspose.ms.System.IllegalArgumentException("dstStream");
        }
        // Copies in 4096-byte chunks until a read returns 0.
        byte[] buffer = new byte[4096];
        int bytesRead;
        while ((bytesRead = source.read(buffer, 0, buffer.length)) != 0) {
            destination.write(buffer, 0, bytesRead);
        }

        // Align.
        long position = streamToWrite.getPosition();
        // Rounds the end position up to a sector boundary and extends the length if needed, so the
        // next stream starts on a fresh sector. For example, ending at 1812 with 512-byte sectors
        // gives 2048.
        int alignedPosition = MathUtil.divideRoundUp(position, sectorSize) * sectorSize;
        if (streamToWrite.getLength() < alignedPosition) {
            streamToWrite.setLength(alignedPosition);
        }
        streamToWrite.setPosition(alignedPosition);


        // Add the sectors to the allocation table.
        sectorCount[0] = MathUtil.divideRoundUp(stream.getLength(), sectorSize);
        // The bytes were written contiguously from firstSector, so each chain entry just names the
        // following sector. A 1300-byte stream with 512-byte sectors takes 3 sectors, which adds
        // firstSector+1 and firstSector+2 before the chain end.
        for (long i = 1L; (i & 0xffffffffL) < sectorCount[0]; i += 1L) {
            ListUtil.add(fatChain, _Long.valueOf((firstSector & 0xffffffffL) + (i & 0xffffffffL)));
        }


        // Closes the chain. This is the value that readStream and readDirectoryEntries stop at.
        ListUtil.add(fatChain, _Long.valueOf(4294967294L));
        return firstSector;
    }

    private long writeStream(MemoryStream stream, boolean guaranteeSafeSize) {
        int[] sectors = {0};
        return writeStream(stream, guaranteeSafeSize, sectors);
    }

    /**
     * Gathers a stream by following its sector chain through the main file or the mini stream. The
     * bytes are copied into a MemoryStream preallocated to streamSize.
     */
    private MemoryStream readStream(long streamSector, int streamSize, boolean forceDatStream) {
        SectorChain fatChain;
        Stream streamToRead;
        int sectorSize;
        boolean useFat;

        {
            fatChain = (useFat = header.isLargeStream(streamSize) || forceDatStream) ? fat : miniFat;
            streamToRead = useFat ? stream : miniStream;
            sectorSize = useFat ? SectorUtil.getSectorSize() : 64;
        }

        long availableBytes = streamToRead.getLength();
        // A size beyond what the source holds is clamped. Asking for 5000 bytes from a 4096-byte
        // source yields 4096, and a negative size yields 0.
        if (streamSize < 0 || streamSize > availableBytes) {
            Assertions.warn(
                    "The structured file is probably corrupt. The stream size exceeds the available data, but continue.");
            streamSize = (int) Math.max(0L, Math.min((long) Math.max(streamSize, 0), availableBytes));
        }

        MemoryStream result = new MemoryStream(streamSize);
        // The length is set up front so that reads can go straight into the result's buffer at
        // copiedBytes.
        result.setLength(streamSize);

        int copiedBytes = 0;

        long currentDatOffset = streamToRead.getPosition();


        for (long currentSector = streamSector; currentSector != 4294967294L; currentSector = fatChain.getNextSector(currentSector)) {
            // Find offset.
            long offset = SectorUtil.sectorToOffset(currentSector, useFat);
            // Seeks only when the next sector does not follow the last bytes read, so adjacent
            // sectors are read without repositioning.
            if (currentDatOffset != offset) {
                currentDatOffset = offset;
                streamToRead.setPosition(offset);
            }


            int bytesLeft = streamSize - copiedBytes;
            // Stops once streamSize bytes are copied, even if the chain goes on.
            if (bytesLeft == 0) {
                break;
            }


            // The last sector may be read in part. A 1300-byte stream over 512-byte sectors reads
            // 512, 512, then 276.
            int bytesToRead = Math.min(sectorSize, bytesLeft);
            int bytesRead = streamToRead.read(result.getBuffer(), copiedBytes, bytesToRead);
            if (bytesRead != bytesToRead) {
                Assertions.warn(
                        "The structured file is probably corrupt. Cannot read all data that was expected, but continue.");
            }
            copiedBytes += bytesToRead;
            currentDatOffset += (long) bytesToRead;
        }
        return result;
    }

    /**
     * Rebuilds storages from one entry. It follows right siblings in a loop and recurses into each
     * entry's child and left sibling, adding every storage or stream to parentContext.
     */
    private void readDirectoryEntry(DirectoryEntry3 entry, LegacyContext parent) {

        DirectoryEntry3 currentEntry = entry;
        LegacyContext parentContext = parent;
        do {
            // The visited flag keeps an entry reached twice from looping forever or being added
            // twice.
            if (currentEntry.visited) {
                Assertions.warn(
                        "The structured storage file seems to be corrupt. This directory entry was already read, ignoring.");
                break;
            }
            currentEntry.visited = true;

            switch (currentEntry.type) {
                case 1:
                case 5:
                    // A type 5 entry becomes rootStorage, and a type 1 entry is added to its
                    // parent under its name. Either one then loads its children into the new
                    // storage.
                    LegacyContext storage = new LegacyContext(currentEntry.classId.copy());
                    if (currentEntry.type == 5) {
                        rootStorage = storage;
                    } else {
                        parentContext.add(currentEntry.name, storage);
                    }
                    DirectoryEntry3 leftChild;
                    if ((leftChild = directoryEntries.getEntryOrNull(currentEntry.childId)) != null) {
                        readDirectoryEntry(leftChild, storage);
                    }
                    break;
                case 2:
                    // Read the stream.
                    MemoryStream entryStream = readStream(currentEntry.startSector,
                            (int) currentEntry.size, false);
                    // Add it to the parent storage.
                    parentContext.add(currentEntry.name, entryStream);
                    break;
                default:
                    // Any other entry type aborts loading.
                    throw new IllegalStateException("Unknown type of directory entry in the structured storage.");

            }
            DirectoryEntry3 leftSibling;
            // The current entry is added first, then its left-sibling subtree, then the entries
            // along its right chain.
            if ((leftSibling = directoryEntries.getEntryOrNull(currentEntry.leftSiblingId)) != null) {
                readDirectoryEntry(leftSibling, parentContext);
            }
            if ((currentEntry = directoryEntries.getEntryOrNull(currentEntry.rightSiblingId)) == null) {
                break;
            }
        } while (true);
    }
}
