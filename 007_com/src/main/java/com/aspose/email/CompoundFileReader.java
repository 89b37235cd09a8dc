/*
 * Reads and writes compound-file containers and maps their directory tree onto nested SectionList
 * bags, whose values are child bags or MemoryStream contents. Loading reads the header, the FAT,
 * the mini FAT, the directory and the root's mini stream in that order. It then walks the
 * directory breadth-first through two parallel queues that pair each entry with the bag it belongs
 * to. Saving writes every stream's bytes first, then the mini stream, mini FAT, directory and FAT,
 * and writes the header last once all its start sectors are known.
 */
package com.aspose.email;

import com.aspose.email.internal.core.MathUtil;
import com.aspose.email.internal.diagnostics.Debug;
import com.aspose.email.internal.lang.Operators;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.io.FileStream;
import com.aspose.email.system.io.MemoryStream;
import com.aspose.email.system.io.Stream;

class CompoundFileReader {
  /**
   * Holds directory entries still to be processed; kept in step with bagQueue, so each pair of
   * dequeues yields an entry and the bag it is placed into.
   */
  private final com.aspose.email.internal.collections.Queue entryQueue = new com.aspose.email
      .internal.collections.Queue();

  private final com.aspose.email.internal.collections.Queue bagQueue = new com.aspose.email.internal
      .collections.Queue();

  /**
   * Wraps the group's properties in a SectionList for a later save; nothing is read here.
   */
  public CompoundFileReader(com.aspose.email.internal.common.PropertyGroup group) {
    this(new SectionList(group.getProperties()));
  }

  public CompoundFileReader(SectionList rootBag) {
    this.rootBag = rootBag;
  }

  public CompoundFileReader(String path) {
    open(path);
  }

  public CompoundFileReader(Stream source) {
    load(source);
  }

  /**
   * All stream contents are copied into MemoryStreams during load, so disposing the file afterward
   * leaves the loaded bags usable.
   */
  public final void open(String path) {
    FileStream file;
    file = com.aspose.email.internal.io.FileHelper.openFile(path);
    try {
      Metered.reportStreamUsage(file);
      load(file);
    } finally {
      if (file != null) {
        file.dispose();
      }

    }
  }

  public final void load(Stream source) {
    Logger2.check(source != null);
    stream = source;
    DirectoryEntry root;
    // Reading always starts at offset 0, whatever the caller's position was.
    stream.setPosition(0);
    header = new CompoundFileHeader(new com.aspose.email.internal.io.BinaryReader(this
        .stream, TextEncoding.getEncoding()));
    fat = new SectorStream(this.stream, header);
    fat.readBlocks();
    // The mini FAT itself is read from main sectors (forceMain), never from the mini stream.
    miniFat = new IntegerStreamList(readStream(header.firstMiniFatSector,
        header.getMiniFatEntryCount(), true));
    // Fills the directory list by walking its sector chain; item 0 is the root entry used below.
    writeDirectory();
    // 4294967295L marks a root entry without a mini stream
    if ((root = (DirectoryEntry) directory.get_Item(0)).startSector != 4294967295L) 
    {
      // This must be loaded before processQueue, because small streams are read out of it.
      miniStream = readStream(root.startSector, (int) root.streamSize, true);
    }

    // The root has no parent bag; processQueue turns it into rootBag.
    enqueue(root, null);
    processQueue();
  }

  public final void save(Stream source) {
    Logger2.check(source != null);
    stream = source;
    // Fresh header and empty tables are built, so save uses only rootBag from any earlier state.
    header = new CompoundFileHeader();
    // the header occupies the first sector
    stream.setPosition(header.getSectorInfo().getSectorSize());
    fat = new SectorStream(stream, header);
    miniFat = new IntegerStreamList();
    miniStream = new MemoryStream();
    directory = new DirectoryEntryList();
    // Writes each stream's bytes now and records its start sector; the directory itself is
    // serialized later.
    queueEntries(rootBag, null);
    if (miniStream.getLength() > 0) {
      ((DirectoryEntry) directory.get_Item(0)).startSector = writeStream(miniStream
          , true);
      ((DirectoryEntry) directory.get_Item(0)).streamSize = miniStream
          .getLength();
      // sectorCounts acts as an out parameter: writeStream stores in it how many sectors the mini
      // FAT took.
      final int[] sectorCounts = {header.miniFatSectorCount};
      header.firstMiniFatSector = writeStream(miniFat
          .toStream(), true, sectorCounts);
      header.miniFatSectorCount = sectorCounts[0];
    } else {
      // With no mini stream, the mini FAT start is set to the end-of-chain marker.
      header.firstMiniFatSector = 4294967294L;
    }

    // The directory must be written after every start sector and the root's stream size are filled
    // in.
    header.directoryStartSector = writeStream(directory.toStream(header
        .getSectorInfo()), true);
    // The FAT is written only after every chain has been appended to it.
    fat.writeBlocks();
    // The header goes in last at offset 0 because it stores the start sectors found above; the
    // position is then left at the end of the stream.
    stream.setPosition(0);
    header.write(new com.aspose.email.internal.io.BinaryWriter(stream, TextEncoding
        .getEncoding()));
    stream.setPosition(stream.getLength());
  }

  public final SectionList getRoot() {
    return rootBag;
  }

  /**
   * Assigns directory indices in preorder: a bag's entry, then each child followed by its whole
   * subtree. Example: a root holding bag A (which holds stream X) and stream B gives root 0 with
   * childId 1, A 1 with childId 2, X 2 and B 3, and A.rightSibling is 3, so siblings are chained
   * through rightSibling alone.
   */
  private void queueEntries(SectionList sections, DirectoryEntry entry) {
    int i;
    i = 0;
    if (entry == null) {
      // A null entry means this call handles the root, which becomes directory item 0.
      entry = new DirectoryEntry(StringDecoder.decode(new byte[]{}), true, sections
          .getSettings().copy());
      directory.addItem(entry);
    }

    if (sections.size() > 0) {
      // The first child will be the next item added; an empty bag leaves childId unchanged.
      entry.childId = directory.size();
    }

    for (final String key : (Iterable<String>) sections.getKeys()) {
      Object value;
      DirectoryEntry child;
      value = sections.getValue(key);
      if (value instanceof SectionList) {
        final SectionList childSections = (SectionList) Operators.castTo(value,
            SectionList.class);
        child = new DirectoryEntry(key, false, childSections.getSettings()
            .copy());
        directory.addItem(child);
        queueEntries(childSections, child);
      } else if (value instanceof MemoryStream) {
        final MemoryStream content = (MemoryStream) Operators.castTo(value,
            MemoryStream.class);
        child = new DirectoryEntry(key, 2, content.getLength());
        directory.addItem(child);
        child.startSector = writeStream(content, false);
      } else {
        // Any value that is neither a bag nor a MemoryStream cannot be stored.
        throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
      }

      if (i < sections.size() - 1) {
        // Set after the recursion, so it points past this child's subtree to the next sibling; the
        // last child gets none.
        child.rightSibling = directory.size();
      }

      i++;
    }

  }

  /**
   * Appends content to the main stream or the mini stream and records a contiguous chain in the
   * matching table, returning the first sector. Example: 1000 bytes with 512-byte sectors gives
   * sectorCount 2, so it adds firstSector+1 and then the end marker. Table entries are appended,
   * so a table index matches its sector index only while sectors are written in order.
   */
  private long writeStream(MemoryStream content, boolean forceMain,
      int[] sectorCount) {
    IntegerStreamList table;
    Stream target;
    int blockSize;
    long firstSector;
    long i;
    boolean useMain;
    sectorCount[0] = 0;
    // 4294967294L marks the end of a sector chain
    if (content.getLength() == 0L) {
      return 4294967294L;
    }

    // forceMain keeps a stream out of the mini stream; save passes it for the mini stream, mini
    // FAT and directory.
    useMain = (header.isStandardSize(content.getLength()) || forceMain);
    table = (useMain ? fat : miniFat);
    target = (useMain ? stream : miniStream);
    blockSize = (useMain ? header.getSectorInfo().getSectorSize() : 64);
    firstSector = header.getSectorInfo().getSectorIndex(target.getPosition(),
        useMain);
    content.setPosition(0);
    com.aspose.email.StreamHelper.copy(content, target);
    // Padding to a whole block makes the next write start on a block boundary.
    com.aspose.email.AlignmentHelper.alignStream(target, blockSize);
    sectorCount[0] = com.aspose.email.AlignmentHelper.divideRoundUp(content
        .getLength(), blockSize);
    i = 1L;
    // The masks treat both values as unsigned 32-bit; the loop links sector k to k+1 for all but
    // the last sector.
    while ((i & 0xffffffffL) < sectorCount[0]) {
      table.addItem((firstSector & 0xffffffffL) + (i & 0xffffffffL));
      i++;
    }

    table.addItem(4294967294L);
    return firstSector;
  }

  private long writeStream(MemoryStream content, boolean forceMain) {
    return writeStream(content, forceMain, new int[]{0});
  }

  private void writeDirectory() {
    com.aspose.email.internal.io.BinaryReader reader;
    int perSector;
    long sector;
    Logger2.check(header != null, StringDecoder.decode(new byte[]{}
        ));
    Logger2.check(fat != null, StringDecoder.decode(new byte[]{}
        ));
    directory = new DirectoryEntryList();
    reader = new com.aspose.email.internal.io.BinaryReader(stream, TextEncoding
        .getEncoding());
    // each directory entry takes 128 bytes
    perSector = header.getSectorInfo().getSectorSize() / 128;
    sector = header.directoryStartSector;
    // Reads perSector entries from every sector of the chain, so unused slots in the last sector
    // are added as well.
    while (sector != 4294967294L) {
      stream.setPosition(header.getSectorInfo().getSectorOffset(sector, true));
      for (int j = 0; j < perSector; j++) {
        directory.addItem(new DirectoryEntry(reader));
      }

      // A sector whose FAT entry points to itself would loop forever, so the walk stops there.
      if (fat.getEntry(sector) == sector) {
        break;
      }

      sector = fat.getEntry(sector);
    }

  }

  /**
   * Copies length bytes into a buffer sized up front by following the chain from start one block
   * at a time; it stops when length bytes are copied or the end marker is reached. Example: 100
   * bytes from the mini stream are read as chunks of 64 and 36.
   */
  private MemoryStream readStream(long start, int length, boolean forceMain) {
    MemoryStream content;
    IntegerStreamList table;
    Stream source;
    int blockSize;
    int offset;
    long position;
    long sector;
    long sectorPosition;
    boolean useMain;
    useMain = header.isStandardSize(length) || forceMain;
    table = useMain ? fat : miniFat;
    source = useMain ? stream : miniStream;
    // A size above the int range can turn negative when cast to int, and is rejected here along
    // with sizes larger than the whole source.
    if (length < 0 || length > source.getLength()) {
      throw new InvalidOperationException("Stream size exceeds the compound file data.");
    }

    content = new MemoryStream(length);
    content.setLength(length);
    blockSize = useMain ? header.getSectorInfo().getSectorSize() : 64;
    offset = 0;
    // position tracks the source offset, so a seek happens only when the next sector is not
    // contiguous; offsets at or past the source's end are not seeked to.
    position = source.getPosition();
    sector = start;
    while (sector != 4294967294L) {
      int remaining;
      int chunk;
      int bytesRead;
      sectorPosition = header.getSectorInfo().getSectorOffset(sector, useMain);
      if (position != sectorPosition && sectorPosition < source.getLength()) {
        position = sectorPosition;
        source.setPosition(sectorPosition);
      }

      // Checked before reading, so a chain longer than length stops early.
      if ((remaining = length - offset) == 0) {
        break;
      }

      chunk = MathUtil.minOf(blockSize, remaining);
      if ((bytesRead = source.read(content.getBuffer(), offset, chunk)) != chunk
          ) {
        Debug.fail(StringDecoder.decode(new byte[]{}));
      }

      offset += chunk;
      position += chunk;
      sector = table.getEntry(sector);
    }

    return content;
  }

  private void enqueue(DirectoryEntry entry, SectionList sections) {
    entryQueue.enqueue(entry);
    bagQueue.enqueue(sections);
  }

  private void processQueue() {
    SectionList sections;
    DirectoryEntry entry;
    while (entryQueue.size() != 0) {
      entry = (DirectoryEntry) entryQueue.dequeue();
      sections = (SectionList) bagQueue.dequeue();
      // an entry seen twice means the directory tree has a cycle
      if (entry.isMiniStream) {
        Debug.fail(StringDecoder.decode(new byte[]{}));
        return;
      }

      // Marks the entry as visited.
      entry.isMiniStream = true;
      DirectoryEntry right;
      // Siblings are queued with the same bag as this entry, since they share its parent.
      if ((right = directory.tryGetEntry(entry.rightSibling)) != null) {
        enqueue(right, sections);
      }

      DirectoryEntry left;
      if ((left = directory.tryGetEntry(entry.leftSibling)) != null) {
        enqueue(left, sections);
      }

      switch (entry.type) {
        case 5:
        case 1: {
          final SectionList child = new SectionList(entry.clsid
              .copy());
          if (entry.type == 5) {
            rootBag = child;
          } else {
            sections.putSection(entry.name, child);
          }

          DirectoryEntry childEntry;
          // Children are queued with the new bag as their parent.
          if ((childEntry = directory.tryGetEntry(entry.childId)) != null) {
            enqueue(childEntry, child);
          }

        }
        break;
        case 2: {
          // A stream whose name is already in the bag keeps its first content.
          if (sections.getValue(entry.name) == null) {
            sections.putStream(entry.name, readStream(entry.startSector,
                (int) entry.streamSize, false));
          }

        }
        break;
        default:
          // An unknown entry type aborts the load.
          throw new InvalidOperationException(StringDecoder.decode(new byte[]{}
              ));
      }
    }
    return;
  }

  /**
   * Header of the file being read or written; set anew by load and by save.
   */
  private CompoundFileHeader header;

  /**
   * Main sector table; it also reads and writes its own blocks.
   */
  private SectorStream fat;

  private IntegerStreamList miniFat;

  private DirectoryEntryList directory;

  /**
   * Contents of small streams: read through the root entry on load, and filled by queueEntries on
   * save.
   */
  private MemoryStream miniStream;

  private Stream stream;

  /**
   * Root bag: the result of load and the source for save.
   */
  private SectionList rootBag;
}
