/*
 * Reads and writes a file made of 512-byte pages: a fixed header, allocation map regions that
 * track space in 64-byte slots, and two B-trees, one keyed by block id with DirectoryEntry2 leaves
 * (kind 0x80) and one by node key with PairRecord leaves (kind 0x81). PstReader either opens an
 * existing stream by parsing the header and both tree roots, or lays out a new empty file and then
 * creates both trees. The nested PageAllocator reserves and frees space by editing map pages and
 * the free-byte figure held in the header. The nested BTree writes fresh copies of the pages on
 * the path to a changed leaf and queues the old positions. Writer methods first store a block
 * through allocateBlock and writeBlock, then record it in the trees and call flushPending, which
 * frees the queued pages and stores the new root in the header. Most field widths, and the order
 * of CRC and id in trailers, branch on isAnsi(): 0 means 8-byte offsets and 1 means 4-byte ones.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Byte;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.net.sf.retrotranslator.runtime.java.math._BigDecimal;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.private_.util.Dictionary;
import com.aspose.email.private_.collections.ListUtil;
import com.aspose.ms.System.ArrayHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.IO.BaseStream;
import com.aspose.email.BinaryStreamReader;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Owns one reader and one writer over the same stream, and shares them and the parsed header with
 * its nested classes; dispose closes both.
 */
final class PstReader implements IDisposable {
  
  /**
   * Works on map regions that start at 17408 and are 253952 bytes apart: the 496 map bytes of a
   * region, at 8 slots of 64 bytes each, span 496 × 8 × 64 = 253952 bytes. Reserving space sets
   * slot bits and lowers the header's free figure (getEndOffset); markAllocated clears the bits
   * and raises the figure again.
   */
  private static final class PageAllocator {
    private PstReader owner;
    private ListUtil writer;
    private BinaryStreamReader stream;
    
    public PageAllocator(PstReader owner) {
      this.owner = owner;
      this.stream = PstReader.getStream(owner);
      this.writer = PstReader.getWriter(owner);
    }
    
    /**
     * Requires the header's map flags to be nonzero. Marker 0 is written first, and 2 only after
     * the map page and the lowered free figure are on disk, so an allocation that stops part-way
     * leaves 0 behind. Example: size 128 with a free figure of 241536 leaves 241408. Returns the
     * file position of the reserved space.
     */
    final long allocateSpace(int size) {
      if (PstReader.getHeader(owner).getBuffer().getFlags() == 0) {
        throw new RuntimeException("Impossible to perform the operation");
        
      }
      
      writeAllocationMarker((short) 0);
      PstReader.PageAllocator.AllocatedSpace allocated = growAllocationMap(size);
      PstReader.getHeader(owner).getBuffer().setEndOffset(PstReader.getHeader(owner).getBuffer().getEndOffset() - size);
      writeFreeOffset(PstReader.getHeader(owner).getBuffer().getEndOffset());
      writeAllocationMarker((short) 2);
      return allocated.getOffset();
    }
    
    // Clears the 8 slots (512 bytes) starting at the given offset
    final void markAllocated(int size, long offset) {
      writer.seek((int) offset, 0);
      writer.flush();
      
      long pos = 0;
      // Number of existing regions. With a start offset of 271360 this is 1, so only 17408 <
      // offset < 271360 matches; offset 20000 gives pos 17408 and slot (20000 − 17408) / 64 = 40.
      // pos stays 0 when no region holds the offset, including an offset exactly on a region
      // start.
      int pages = (int) (PstReader.getHeader(owner).getBuffer().getStartOffset() - 17408) / 253952;
      
      for (int i = 0; i < pages; i++) {
        if ((offset > 17408 + i * 253952) && (offset < 17408 + (i + 1) * 253952)) {
          pos = 17408 + i * 253952;
          break;
          
        }
        
      }
      
      AllocationPage page = readAllocationPage(pos);
      int offs = (int) (offset - pos) / 64; // one slot per 64 bytes
      for (int i = 0; i < 8; i++) {
        page.getBits()[i + offs] = 0;
        
      }
      
      writeAllocationPage(pos, page);
      // The free figure grows by 512 to match the eight cleared slots and is written back at once,
      // keeping the header in step with the map.
      PstReader.getHeader(owner).getBuffer().setEndOffset(PstReader.getHeader(owner).getBuffer().getEndOffset() + 512);
      writeFreeOffset(PstReader.getHeader(owner).getBuffer().getEndOffset());
      
    }
    
    /**
     * In the 4-byte layout (isAnsi 1) four leading bytes are skipped. The trailer that follows the
     * 496 map bytes carries the page's own position as its target, which findFreeSpace uses as the
     * region's base address.
     */
    private AllocationPage readAllocationPage(long offset) {
      stream.getBaseStream().seek(offset, 0);
      
      if (PstReader.getHeader(owner).isAnsi() == 1)
        stream.readUInt32();
      
      byte[] data = stream.readBytes(496);
      FieldState record = PstReader.readPageTrailer(owner);
      return new AllocationPage(data, record);
      
    }
    
    /**
     * Returns null when nothing fits. A 512-byte request looks for a packed map byte of zero,
     * meaning eight free slots aligned to a 512-byte boundary; any other request scans single slot
     * bits for size / 64 zeros in a row.
     */
    private PstReader.PageAllocator.AllocatedSpace findFreeSpace(AllocationPage page, int size) {
      int baseAddress = (int) page.getSource().getTarget().getRawValue();
      
      if (size == 512) {
        byte[] bibs = page.packBits();
        for (int i = 0; i < bibs.length; i++) {
          if (bibs[i] == 0) {
            // 0xFF marks all eight slots of this byte, and the packed bytes are written back as
            // they are. Example: byte 3 free gives baseAddress + 3 × 512 = baseAddress + 1536.
            bibs[i] = (byte) 0xFF;
            writeAllocationPageData(baseAddress, bibs, page.getSource());
            return new PstReader.PageAllocator.AllocatedSpace(baseAddress + (i << 9), baseAddress, page);
            
          }
        }
        
      }
      else {
        // A remainder below 64 is dropped here; allocateBlock always passes a multiple of 64,
        // because computePadding rounds the data plus 16 up to one.
        int blocks = size / 64;
        int found = 0;
        // Scanning starts at slot 8, so this branch never hands out the first 512 bytes of a
        // region. Example: size 128 gives blocks 2; if slots 8 and 9 are zero, i reaches 9 with
        // found 2, start is 8 and the result is baseAddress + 8 × 64 = baseAddress + 512.
        for (int i = 8; i < page.getBits().length; i++) {
          if (page.getBits()[i] == 0x00) {
            found++;
            
          }
          else {
            // Any used slot restarts the count, so only an unbroken run of free slots qualifies.
            found = 0;
          }
          
          if (found == blocks) {
            int start = i - (blocks - 1);
            for (int j = 0; j < blocks; j++) {
              page.getBits()[start + j] = 1;
            }
            
            writeAllocationPage(baseAddress, page);
            return new PstReader.PageAllocator.AllocatedSpace(baseAddress + (start << 6), baseAddress, page);
            
          }
          
        }
        
      }
      return null;
    }
    
    /**
     * Carries only the chosen file position back to allocateSpace; the page arguments are not
     * kept.
     */
    private static final class AllocatedSpace {
      private long offset;
      
      public AllocatedSpace(long offset, int pageAddress, AllocationPage page) {
        this.offset = offset;
      }
      
      public final long getOffset() {
        return offset;
      }
      
    }
    
    /**
     * Tries each existing region in file order and returns the first fit. Example: a start offset
     * of 525312 gives (525312 − 17408) / 253952 = 2 regions, checked at 17408 and 271360.
     */
    private AllocatedSpace growAllocationMap(int size) {
      int pageNumber = 1 + (int) (PstReader.getHeader(owner).getBuffer().getStartOffset() - 17408) / 253952;
      for (int i = 0; i < pageNumber - 1; i++) {
        AllocatedSpace result = findFreeSpace(readAllocationPage(17408 + i * 253952), size);
        if (result != null)
          return result;
        
      }
      
      // No free space in the existing pages: append a new region with its map pages
      long mapOffset = PstReader.getHeader(owner).getBuffer().getStartOffset();
      // count is the index of the region being appended, and depth is the number of map pages
      // written at its head, from 1 to 4.
      int count = (int) (mapOffset - 17408) / 253952;
      int depth = 1;
      // Example: count 8 gives depth 2 (8 % 8 == 0); count 0x80 also passes the test by 8 and the
      // test for 0x80, giving depth 3.
      if (count % 0x08 == 0x00)
        depth++;
      
      if ((count == 0x80) || ((count % 0x1F0) == 0x00))
        depth++;
      
      if ((count == 0x0400) || ((count % 0xF80) * 2 == 0x00))
        depth++;
      
      // Moves the writer to the end of the stream. The new region is read back at mapOffset below,
      // so this relies on the file ending at the current start offset.
      writer.seek(0, 2);
      // The first map page records mapOffset as its own position and sets depth bytes to 0xFF,
      // marking depth × 512 bytes, the map pages written here, as used.
      writeMarkerPage(mapOffset, depth, (short) 0x84);
      if (depth > 1)
        writeMarkerPage(writer.getBaseStream().getPosition(), 496, (short) 0x83);
      
      if (depth > 2)
        writeMarkerPage(writer.getBaseStream().getPosition(), 496, (short) 0x82);
      
      if (depth == 4)
        writeMarkerPage(writer.getBaseStream().getPosition(), 0, (short) 0x85);
      
      // The rest of the region is zero-filled: 253952 − depth × 512 bytes, e.g. 252928 when depth
      // is 2.
      byte[] pageData = new byte[253952 - (depth << 9)];
      writer.writeBytes(pageData);
      // residual is the new end of the region, which becomes the next start offset.
      long residual = writer.getBaseStream().getPosition();
      
      // The header gets the new start offset, mapOffset at the index position, the free figure
      // raised by the zeroed bytes, and a zero at the table position. The in-memory buffer is
      // updated to match before the writes.
      writer.getBaseStream().seek(PstReader.getHeader(owner).getRowOffset(), 0);
      writer.writeInt64(residual);
      PstReader.getHeader(owner).getBuffer().setStartOffset(residual);
      writer.getBaseStream().seek(PstReader.getHeader(owner).getIndexOffset(), 0);
      writer.writeInt64(mapOffset);
      writer.getBaseStream().seek(PstReader.getHeader(owner).getPropertyOffset(), 0);
      PstReader.getHeader(owner).getBuffer().setEndOffset(PstReader.getHeader(owner).getBuffer().getEndOffset() + pageData.length);
      writer.writeInt64(PstReader.getHeader(owner).getBuffer().getEndOffset());
      writer.getBaseStream().seek(PstReader.getHeader(owner).getTableOffset(), 0);
      writer.writeInt32(0);
      writer.flush();
      
      // Searches only the newly appended region, whose slots after its map pages are all free.
      return findFreeSpace(readAllocationPage((long) (int) mapOffset), size);
    }
    
    private void writeAllocationPage(long offset, AllocationPage page) {
      writeAllocationPageData(offset, page.packBits(), page.getSource());
      
    }
    
    /**
     * The CRC of the map bytes is stored in the record before writing, and writeTrailer lays the
     * record out right after the map bytes, which start 4 bytes in for the 4-byte layout.
     */
    private void writeAllocationPageData(long offset, byte[] bibs, FieldState record) {
      record.setOffset(ByteCipher.computeHash(bibs));
      writer.seek((int) offset + (PstReader.getHeader(owner).isAnsi() == 1 ? 4 : 0), 0);
      writer.writeBytes(bibs);
      writeTrailer(owner, record);
      writer.flush();
      
    }
    
    /**
     * Writes one marker byte at the header's marker position and flushes at once, so each state
     * reaches the stream before the next step.
     */
    private void writeAllocationMarker(short marker) {
      writer.getBaseStream().seek(PstReader.getHeader(owner).getHeaderOffset(), 0);
      writer.writeByte((byte) marker);
      writer.flush();
      
    }
    
    /**
     * Stores the free figure at the header's property position, 8 or 4 bytes wide depending on the
     * layout.
     */
    private void writeFreeOffset(long offset) {
      writer.getBaseStream().seek(PstReader.getHeader(owner).getPropertyOffset(), 0);
      writeOffsetTo(owner, offset);
      writer.flush();
      
    }
    
    /**
     * Writes a 512-byte map page at the writer's position. It holds 496 bitmap bytes (500 with the
     * 4-byte prefix for version 1), the marker twice, a zero word, the bitmap CRC and the given
     * offset (the offset first in version 1). The first frames bytes are set to 0xFF.
     */
    private void writeMarkerPage(long offset, int frames, short marker) {
      byte[] bibs = new byte[0x01F0];
      for (int i = 0; i < frames; i++) {
        bibs[i] = (byte) 0xFF;
        
      }
      
      if (owner.getVersion() == 0x01)
        bibs = ByteCipher.concat(new byte[4], bibs);
      
      long crc = ByteCipher.computeHash(bibs);
      writer.writeBytes(bibs);
      writer.writeByte((byte) marker);
      writer.writeByte((byte) marker);
      writer.writeUInt16(0);
      if (PstReader.getHeader(owner).isAnsi() == 0) {
        writer.writeUInt32(crc);
        writeOffsetTo(owner, offset);
      }
      else {
        writeOffsetTo(owner, offset);
        writer.writeUInt32(crc);
      }
      
    }
    
  }
  
  /**
   * Copy-on-write B-tree over 512-byte pages. Byte A of a page holds its entry count, B its
   * capacity, C its entry size and D its level, with 0 for leaves. Leaves of kind 0x81 hold
   * PairRecord entries and leaves of kind 0x80 hold DirectoryEntry2 entries; index pages hold
   * FileOffsetRecord keys that point at child pages. Each change writes new copies of the pages on
   * its path and queues the old positions for flushPending.
   */
  private static final class BTree {
    private BinaryStreamReader stream;
    private ListUtil writer;
    /**
     * File positions, as Long values, of the pages replaced since the last flushPending.
     */
    private ArrayList pendingFlushes;
    /**
     * Parsed copy of the page at rootRef; every mutation reassigns the two together.
     */
    private PropertyRecordBuilder rootPage;
    private BlockRef rootRef;
    private PstReader owner;
    private PageAllocator allocator;
    
    /**
     * Builds an empty tree: a leaf at level 0 and a root at level 1 holding one entry that points
     * at it.
     */
    public BTree(PstReader owner, short kind) {
      this.pendingFlushes = new ArrayList();
      this.owner = owner;
      this.stream = PstReader.getStream(owner);
      this.writer = PstReader.getWriter(owner);
      this.allocator = new PageAllocator(owner);
      short pageKind = kind;
      PropertyRecordBuilder fragment = new PropertyRecordBuilder();
      fragment.setHeaderByteA((byte) 0x0);
      // Kind 0x80 leaves hold up to 0x14 entries of 0x18 bytes and other leaves up to 0x0F entries
      // of 0x20 bytes; both fill 480 bytes of the page.
      fragment.setHeaderByteB((byte) (pageKind == 0x80 ? 0x14 : 0x0F));
      fragment.setHeaderByteC((byte) (pageKind == 0x80 ? 0x18 : 0x20));
      fragment.setHeaderByteD((byte) 0x0);
      BlockRef fragmentRef = writePage(fragment.serialize(PstReader.getHeader(owner).isAnsi()), kind);
      PropertyRecordBuilder indexer = new PropertyRecordBuilder();
      // The root's only key is 0x04 for kind 0x80 and 0x21 otherwise, so findChildRef finds no
      // child for any smaller key.
      indexer.getItems().add(new FileOffsetRecord(pageKind == 0x80 ? 0x04 : 0x21, fragmentRef));
      indexer.setHeaderByteA((byte) 0x1);
      indexer.setHeaderByteB((byte) 0x14);
      indexer.setHeaderByteC((byte) 0x18);
      indexer.setHeaderByteD((byte) 0x1);
      rootRef = writePage(indexer.serialize(PstReader.getHeader(owner).isAnsi()), kind);
      rootPage = readPage(rootRef);
      // This constructor stores the root pointer in the header at once; the opening constructor
      // takes the root as given.
      writeRootRef(rootRef);
    }
    
    /**
     * Opens an existing tree at block. Reading the root page also checks its CRC and signature, so
     * a damaged root throws here.
     */
    public BTree(PstReader owner, BlockRef block) {
      this.pendingFlushes = new ArrayList();
      this.owner = owner;
      this.stream = PstReader.getStream(owner);
      this.writer = PstReader.getWriter(owner);
      this.rootRef = block;
      rootPage = readPage(block);
      this.allocator = new PageAllocator(owner);
    }
    
    /**
     * Returns null when the key is absent, or when the path reaches a page whose kind is neither
     * 0x80 nor 0x81.
     */
    public final SeekableStream findEntry(long key) {
      return searchPage(rootPage, key);
    }
    
    /**
     * Removes the leaf entry whose key equals key and rewrites each page on the path from the
     * bottom up; throws IllegalStateException when the leaf lacks the key. A page that becomes
     * empty is not written: a zero reference stands for it, and its entry is then dropped from the
     * parent.
     */
    public final void removeEntry(long key) {
      Dictionary path = buildPathMap(key);
      BlockRef current = null;
      LongFlagPair offset = null;
      long k = key;
      for (int i = 0; i < ((PropertyRecordBuilder) path.get(_Byte.valueOf((byte) 0x00))).getItems().size(); i++) {
        if (((SeekableStream) ((PropertyRecordBuilder) path.get(_Byte.valueOf((byte) 0x00))).getItems().get(i)).getLength() == k) {
          boolean first = (i == 0) ? true : false;
          if (first && (((PropertyRecordBuilder) path.get(_Byte.valueOf((byte) 0x00))).getItems().size() != 1)) {
            // the removed key heads the upper pages too; they take the next key instead
            long tail = ((SeekableStream) ((PropertyRecordBuilder) path.get(_Byte.valueOf((byte) 0x00))).getItems().get(1)).getLength();
            // Climbs only while the matched entry is the first on its page, since only then does
            // the level above carry the removed key. Example: removing 10 from the leaf 10, 25, 40
            // re-keys the parent's entry 10 to 25 through seek.
            for (byte level = 1; ((level & 0xFF) < path.size()) && first; level++) {
              for (int index = 0; index < ((PropertyRecordBuilder) path.get(_Byte.valueOf(level))).getItems().size(); index++) {
                if (((SeekableStream) ((PropertyRecordBuilder) path.get(_Byte.valueOf(level))).getItems().get(index)).getLength() == key) {
                  first = (index == 0) ? true : false;
                  ((SeekableStream) ((PropertyRecordBuilder) path.get(_Byte.valueOf(level))).getItems().get(index)).seek(tail);
                  break;
                }
              }
            }
          }
          
          // Bottom-up pass: offset holds the trailer id of the page just replaced at the level
          // below, which this level uses to find the entry to repoint.
          for (byte depth = 0; (depth & 0xFF) < path.size(); depth++) {
            short flags = ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getFormat().getFlags();
            if (depth != 0) {
              boolean fragmented = false;
              int idx = 0;
              List items = ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems();
              for (Iterator iterator = _Iterable.iterator(items); iterator.hasNext(); idx++)
              {
                FileOffsetRecord item = (FileOffsetRecord) iterator.next();
                if (item.getHeader().getAddress().getLowBits() == offset.getLowBits()) {
                  // A zero reference (address 0, size 0) means the child page emptied, so its
                  // entry leaves this page.
                  if ((current.getAddress().getLowBits() == 0) && (current.getSize() == 0))
                  {
                    fragmented = true;
                    break;
                  }
                  
                  ((FileOffsetRecord) ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().get(idx)).setHeader(current);
                  
                }
              
              }
              
              // The count byte A is lowered along with the removal, so it stays equal to the
              // number of items.
              if (fragmented)
              {
                ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().remove(idx);
                ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).setHeaderByteA((byte) (((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getHeaderByteA() - 1));
                
              }
              
              // Each level is written to a new location, and the old position is queued so
              // flushPending can free it.
              current = (((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().size() == 0) ? new BlockRef(0L, 0L, PstReader.getHeader(owner).isAnsi()) : writePage(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).serialize(PstReader.getHeader(owner).isAnsi()), flags);
              pendingFlushes.add(_Long.valueOf(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getRecord().getSize()));
            }
            else {
              removeFromPage((PropertyRecordBuilder) path.get(_Byte.valueOf(depth)), k);
              current = (((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().size() == 0) ? new BlockRef(0L, 0L, PstReader.getHeader(owner).isAnsi()) : writePage(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).serialize(PstReader.getHeader(owner).isAnsi()), flags);
              pendingFlushes.add(_Long.valueOf(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getRecord().getSize()));
            }
            
            offset = ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getFormat().getTarget();
          }
          
          // The top level's result becomes the root in memory; the header pointer changes only in
          // flushPending.
          rootRef = current;
          rootPage = readPage(rootRef);
          return;
        }
        
      }
      
      throw new IllegalStateException("Cannot find entry");
    }
    
    /**
     * Inserts rec by its key (getLength), from the leaf up over the path collected for that key.
     * Once a page with room takes the record, span is set and the levels above only repoint their
     * entry to the rewritten child. A full page leaves the record to a new one-entry page, and the
     * level above then gets a new key entry for that page.
     */
    public final void insertEntry(SeekableStream rec) {
      Dictionary path = buildPathMap(rec.getLength());
      boolean span = false;
      BlockRef current = null;
      LongFlagPair offset = null;
      short pageKind = rootPage.getFormat().getFlags();
      for (byte depth = 0; (depth & 0xFF) < path.size(); depth++) {
        // Above the leaf, the record is an index entry with the same key that points at the page
        // just written below.
        SeekableStream record = (depth == 0) ? rec : new FileOffsetRecord(rec.getLength(), current);
        if (span) {
          
          int idx = 0;
          List items = ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems();
          for (Iterator iterator = _Iterable.iterator(items); iterator.hasNext(); idx++)
          {
            FileOffsetRecord item = (FileOffsetRecord) iterator.next();
            // Finds the entry for the child replaced at the level below by comparing with that
            // child's old id (offset).
            if (item.getHeader().getAddress().getRawValue() == offset.getRawValue()) {
              ((FileOffsetRecord) ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().get(idx)).setHeader(current);
              
            }
          }
          
          current = writePage(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).serialize(PstReader.getHeader(owner).isAnsi()), pageKind);
          pendingFlushes.add(_Long.valueOf(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getRecord().getSize()));
        }
        else if ((((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getHeaderByteA() & 0xFF) < (((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getHeaderByteB() & 0xFF)) {
          int pos = ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().size();
          // An empty page just takes the record; otherwise the record goes before the first larger
          // key or at the end. Example: keys 10, 30 and a new 20 give 10, 20, 30, while a new 40
          // is appended at index 2.
          if (((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getHeaderByteA() == 0x00)
            ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().add(record);
          
          for (int index = 0; index < pos; index++) {
            if (((SeekableStream) ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().get(index)).getLength() > rec.getLength()) {
              ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().add(index, record);
              
              break;
            }
            else if (index == (pos - 1)) {
              ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().add(record);
              
            }
            
          }
          
          ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).setHeaderByteA((byte) (((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getHeaderByteA() + 1));
          current = writePage(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).serialize(PstReader.getHeader(owner).isAnsi()), pageKind);
          span = true;
          pendingFlushes.add(_Long.valueOf(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getRecord().getSize()));
        }
        else {
          // page is full: the record goes to a new page
          PropertyRecordBuilder fragment = new PropertyRecordBuilder();
          fragment.getItems().add(record);
          fragment.setHeaderByteA((byte) 0x1);
          // Index pages and kind 0x80 leaves get capacity 0x14 with 0x18-byte entries; other
          // leaves get 0x0F with 0x20-byte entries.
          fragment.setHeaderByteB((byte) ((pageKind == 0x80) || (depth != 0) ? 0x14 : 0x0F));
          fragment.setHeaderByteC((byte) ((pageKind == 0x80) || (depth != 0) ? 0x18 : 0x20));
          fragment.setHeaderByteD(depth);
          current = writePage(fragment.serialize(PstReader.getHeader(owner).isAnsi()), pageKind);
          byte maxDepth = (byte) (path.size() - 1);
          // When the full page is the top index page, the tree grows by one level. The new root
          // holds the old top page's first key and rec's key, pointing at the old and the new
          // page. Example: an old top starting at key 5 and rec key 900 give a root with entries 5
          // and 900 at level D + 1.
          if ((depth != 0) && (depth == maxDepth)) {
            PropertyRecordBuilder indexer = new PropertyRecordBuilder();
            indexer.getItems().add(new FileOffsetRecord(((SeekableStream) ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().get(0)).getLength(), ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getRecord()));
            indexer.getItems().add(new FileOffsetRecord(rec.getLength(), current));
            indexer.setHeaderByteA((byte) 0x2);
            indexer.setHeaderByteB((byte) ((pageKind == 0x80) || (depth != 0) ? 0x14 : 0x0F));
            indexer.setHeaderByteC((byte) ((pageKind == 0x80) || (depth != 0) ? 0x18 : 0x20));
            indexer.setHeaderByteD((byte) ((depth & 0xFF) + 1));
            current = writePage(indexer.serialize(PstReader.getHeader(owner).isAnsi()), pageKind);
          }
          
        }
        
        // offset is the trailer id of this level's page as it was read; the next level uses it to
        // find its child entry.
        offset = ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getFormat().getTarget();
      }
      
      rootRef = current;
      rootPage = readPage(rootRef);
    }
    
    /**
     * Replaces the leaf entry that has rec's key and rewrites every page on the path, so the tree
     * shape and the counts do not change. When no leaf entry matches, the leaf is still rewritten
     * as it was.
     */
    public final void updateEntry(SeekableStream rec) {
      Dictionary path = buildPathMap(rec.getLength());
      BlockRef current = null;
      LongFlagPair offset = null;
      for (byte depth = 0; (depth & 0xFF) < path.size(); depth++) {
        if (depth == 0) {
          // Only the first A items are searched, A being the page's count byte.
          for (int i = 0; i < (((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getHeaderByteA() & 0xFF); i++) {
            if (((SeekableStream) ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().get(i)).getLength() == rec.getLength()) {
              ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().set(i, rec);
              break;
            }
            
          }
          
        }
        else {
          for (int i = 0; i < (((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getHeaderByteA() & 0xFF); i++) {
            if (((FileOffsetRecord) ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().get(i)).getHeader().getAddress().getLowBits() == offset.getLowBits()) {
              ((FileOffsetRecord) ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getItems().get(i)).setHeader(current);
              break;
            }
            
          }
          
        }
        
        // Here the old id comes from the page's BlockRef rather than from its trailer, as it does
        // in insertEntry and removeEntry.
        offset = ((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getRecord().getAddress();
        // Every level is written with the root page's kind.
        current = writePage(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).serialize(PstReader.getHeader(owner).isAnsi()), rootPage.getFormat().getFlags());
        pendingFlushes.add(_Long.valueOf(((PropertyRecordBuilder) path.get(_Byte.valueOf(depth))).getRecord().getSize()));
      }
      
      rootRef = current;
      rootPage = readPage(rootRef);
    }
    
    /**
     * Frees each queued old page, 512 bytes each, then writes the current root into the header.
     * The PstReader methods call it after each tree change; until then the header still points at
     * the old root, and the old pages are still marked used.
     */
    public final void flushPending() {
      Iterator iterator = _Iterable.iterator(pendingFlushes);
      while (iterator.hasNext()) {
        long pageOffset = ((Long) iterator.next()).longValue();
        allocator.markAllocated(512, pageOffset);
      }
      
      pendingFlushes.clear();
      writeRootRef(rootRef);
    }
    
    /**
     * Returns the entry whose key equals key, otherwise the one with the largest key below it, or
     * null when every key is larger. Example: keys 10, 40, 90 give 40 for key 50 and null for key
     * 5.
     */
    private static FileOffsetRecord findChildRef(PropertyRecordBuilder page, long key) {
      FileOffsetRecord result = null;
      for (Iterator iterator = _Iterable.iterator(page.getItems()); iterator.hasNext(); )
      {
        FileOffsetRecord item = (FileOffsetRecord) iterator.next();
        if (item.getValue() == key) {
          result = item;
          break;
        }
        else if (item.getValue() < key) {
          if (result == null || item.getValue() > result.getValue()) {
            result = item;
            
          }
          
        }
        
      }
      
      return result;
    }
    
    /**
     * Descends through findChildRef until it reaches a leaf; readChildPage throws if a child's
     * level is not below its parent's, so the loop cannot revisit a page.
     */
    private SeekableStream searchPage(PropertyRecordBuilder page, long key) {
      PropertyRecordBuilder current = page;
      while (current.getItems().size() != 0) {
        if ((current.getFormat().getFlags() != 0x81) && (current.getFormat().getFlags() != 0x80)) {
          return null;
        }
        else if ((current.getHeaderByteD() & 0xFF) > 0) {
          FileOffsetRecord child = findChildRef(current, key);
          if (child != null)
            current = readChildPage(current, child);
          else
            return null;
          
        }
        else if (current.getHeaderByteD() == 0x00) {
          switch (current.getFormat().getFlags()) {
            case 0x81:
              for (Iterator iterator = _Iterable.iterator(current.getItems()); iterator.hasNext(); )
              {
                PairRecord ri = (PairRecord) iterator.next();
                // Node leaves compare the low 32 bits of the first key; block leaves compare the
                // low bits of the block address.
                if ((ri.getFirst().getPacked() & 0xFFFFFFFFL) == key) {
                  return ri;
                }
                
              }
              
              break;
            case 0x80:
              for (Iterator iterator = _Iterable.iterator(current.getItems()); iterator.hasNext(); )
              {
                DirectoryEntry2 di = (DirectoryEntry2) iterator.next();
                if (di.getStream().getAddress().getLowBits() == key) {
                  return di;
                }
                
              }
              
              break;
          }
          
          return null;
        }
        
      }
      
      return null;
    }
    
    /**
     * Records each page visited under its level byte. If an index page has no child for key, the
     * recursion stops there and no level-0 page is recorded.
     */
    private void collectPath(PropertyRecordBuilder page, long key, ObjectCaster path) {
      if ((page.getFormat().getFlags() == 0x81) || (page.getFormat().getFlags() == 0x80)) {
        if ((page.getHeaderByteD() & 0xFF) > 0) {
          FileOffsetRecord child = findChildRef(page, key);
          if (child != null) {
            Dictionary map = (Dictionary) path.value;
            map.put(_Byte.valueOf(page.getHeaderByteD()), page);
            collectPath(readChildPage(page, child), key, path);
          }
          
        } else if (page.getHeaderByteD() == 0x00) {
          Dictionary map = (Dictionary) path.value;
          map.put(_Byte.valueOf(page.getHeaderByteD()), page);
        }
      }
    }
    
    // Maps each page level on the way to the key to its page
    private Dictionary buildPathMap(long key) {
      Dictionary result = new Dictionary();
      ObjectCaster path = new ObjectCaster(result);
      collectPath(rootPage, key, path);
      result = (Dictionary) path.value;
      return result;
    }
    
    /**
     * Writes one 512-byte page to freshly allocated space and returns a BlockRef holding the id
     * taken from the header counter and the location. content must be the whole page body before
     * the trailer, 496 bytes or 500 in the 4-byte layout, because readPage checks the CRC over
     * that length.
     */
    private BlockRef writePage(byte[] content, short kind) {
      long location = allocator.allocateSpace(512);
      BlockRef block = new BlockRef(PstReader.getHeader(owner).getRootOffset(), location, PstReader.getHeader(owner).isAnsi());
      writer.seek(PstReader.getHeader(owner).getCountOffset(), 0);
      // advance the counter to the next even value
      do {
        PstReader.getHeader(owner).setRootOffset(PstReader.getHeader(owner).getRootOffset() + 1);
        
      }
      while (PstReader.getHeader(owner).getRootOffset() != (PstReader.getHeader(owner).getRootOffset() & ~1));
      // Example: with the counter at 6 the page gets id 6, and the loop stores 8 in the header for
      // the next page.
      writeOffsetTo(owner, PstReader.getHeader(owner).getRootOffset());
      writer.flush();
      LongFlagPair offset = block.getAddress();
      // The CRC covers the content exactly as written; readPage recomputes it from the same bytes.
      long key = ByteCipher.computeHash(content);
      writer.getBaseStream().seek(location, 0);
      writer.writeBytes(content);
      // The trailer records the kind twice, a checksum of location and id, the CRC of the content
      // and the id (the id first in version 1). These are the same fields readPage checks.
      writeBlockRef(owner, kind, key, location, offset);
      writer.flush();
      return block;
    }
    
    /**
     * Parses the page at the block's position (getSize holds the file position). Throws when a
     * page with entries has entry size 0, when the CRC differs, or when the signature differs and
     * the trailer's id is nonzero.
     */
    private PropertyRecordBuilder readPage(BlockRef block) {
      PropertyRecordBuilder page = new PropertyRecordBuilder();
      page.setRecord(block);
      stream.getBaseStream().seek(block.getSize(), 0);
      // hcrc is the size of the entry area, 488 bytes or 492 in the 4-byte layout; header spans
      // the same start for 496 or 500 bytes, the range the CRC covers.
      int hcrc = PstReader.getHeader(owner).isAnsi() == 0 ? 0x01E8 : 0x01EC;
      byte[] header = stream.readBytes(PstReader.getHeader(owner).isAnsi() == 0 ? 496 : 500);
      stream.getBaseStream().seek(block.getSize(), 0);
      stream.getBaseStream().getPosition();
      byte[] content = stream.readBytes(hcrc);
      page.setHeaderByteA(stream.readByte());
      page.setHeaderByteB(stream.readByte());
      page.setHeaderByteC(stream.readByte());
      page.setHeaderByteD(stream.readByte());
      // An entry size below 0x0C means these four bytes are not the page header, which is then
      // read from the next four; otherwise the next four bytes are skipped. Either way the trailer
      // starts at byte 496, or 500 in the 4-byte layout.
      if ((page.getHeaderByteC() & 0xFF) < 0x0C) {
        page.setHeaderByteA(stream.readByte());
        page.setHeaderByteB(stream.readByte());
        page.setHeaderByteC(stream.readByte());
        page.setHeaderByteD(stream.readByte());
        
      }
      else {
        stream.readUInt32();
      }
      
      page.setFormat(PstReader.readPageTrailer(owner));
      if (((page.getHeaderByteC() & 0xFF) == 0) && ((page.getHeaderByteA() & 0xFF) != 0)) {
        throw new RuntimeException("Page data is not valid " + page.getFormat().getTarget().getLowBits());
      }
      
      int offset = 0;
      byte[] buffer = new byte[page.getHeaderByteC() & 0xFF];
      // Entries are cut C bytes at a time up to A × C bytes. Example: A = 3 and C = 0x18 parse
      // bytes 0 to 71 as three entries.
      while ((offset < ((page.getHeaderByteA() & 0xFF) * (page.getHeaderByteC() & 0xFF))) && (offset < content.length)) {
        ArrayHelper.copy(content, offset, buffer, 0, (content.length - offset) < (page.getHeaderByteC() & 0xFF) ? content.length - offset : (page.getHeaderByteC() & 0xFF));
        if (page.getHeaderByteD() == 0) {
          if (page.getFormat().getFlags() == 0x81) {
            PairRecord ri = new PairRecord(buffer, PstReader.getHeader(owner).isAnsi());
            page.getItems().add(ri);
          }
          else if (page.getFormat().getFlags() == 0x80) {
            DirectoryEntry2 di = new DirectoryEntry2(buffer, PstReader.getHeader(owner).isAnsi());
            page.getItems().add(di);
          }
          
        }
        else if ((page.getHeaderByteD() & 0xFF) > 0) {
          FileOffsetRecord ii = new FileOffsetRecord(buffer, PstReader.getHeader(owner).isAnsi());
          page.getItems().add(ii);
        }
        
        offset += page.getHeaderByteC() & 0xFF;
      }
      
      long hash = ByteCipher.computeHash(header);
      if (page.getFormat().getOffset() != hash) {
        throw new RuntimeException("Page data is not valid " + page.getFormat().getTarget().getLowBits());
      }
      
      // The signature is derived from the position and the trailer's id; a zero id skips the
      // check.
      int psig = ByteCipher.checksum16(block.getSize(), page.getFormat().getTarget().getRawValue());
      if (psig != page.getFormat().getIndex()) {
        if (page.getFormat().getTarget().getRawValue() != 0) {
          throw new RuntimeException("Signature in page is not valid " + (psig & 0xFFFF) + " " + (page.getFormat().getIndex() & 0xFFFF));
          
        }
        
      }
      
      return page;
    }
    
    // Reads a child page; its level must be below the level of its parent page
    private PropertyRecordBuilder readChildPage(PropertyRecordBuilder parent, FileOffsetRecord child) {
      PropertyRecordBuilder page = readPage(child.getHeader());
      if ((page.getHeaderByteD() & 0xFF) >= (parent.getHeaderByteD() & 0xFF)) {
        throw new RuntimeException("Page level is not valid " + page.getFormat().getTarget().getLowBits());
      }
      
      return page;
    }
    
    /**
     * Writes the root's id and position, 8 or 4 bytes each, to the header slot for kind 0x81 trees
     * or to the other slot, and mirrors the ref through setPrevBlock on the header buffer.
     */
    private void writeRootRef(BlockRef ref) {
      writer.seek(rootPage.getFormat().getFlags() == 0x81 ? PstReader.getHeader(owner).getLeafOffset() : PstReader.getHeader(owner).getDataOffset(), 0);
      writeBlockPointer(owner, ref);
      writer.flush();
      PstReader.getHeader(owner).getBuffer().setPrevBlock(ref);
    }
    
    /**
     * Visits every leaf of a kind 0x81 tree depth first and adds each PairRecord whose second key
     * equals id and whose first key's type equals kind. Kind 0x80 trees throw
     * IllegalStateException, and empty pages add nothing.
     */
    private void collectNodes(PropertyRecordBuilder page, PropertyKey id, short kind, ArrayList list) {
      if (list == null)
        list = new ArrayList();
      
      if (page.getFormat().getFlags() == 0x80) {
        throw new IllegalStateException("SearchNbtEntries(). This operation does not apply to BBtPage.");
      }
      else if (page.getItems().size() == 0) {
        return;
      }
      else if (page.getFormat().getFlags() == 0x81) {
        if ((page.getHeaderByteD() & 0xFF) > 0) {
          for (Iterator iterator = _Iterable.iterator(page.getItems()); iterator.hasNext(); )
          {
            FileOffsetRecord item = (FileOffsetRecord) iterator.next();
            collectNodes(readChildPage(page, item), id, kind, list);
            
          }
          
        }
        else if (page.getHeaderByteD() == 0) {
          for (Iterator iterator = _Iterable.iterator(page.getItems()); iterator.hasNext(); ) {
            PairRecord ri = (PairRecord) iterator.next();
            if ((ri.getSecond().getPacked() == id.getPacked()) && (ri.getFirst().getType() == kind)) {
              list.add(ri);
              
            }
            
          }
          
        }
        
      }
      
    }
    
    public final ArrayList collectEntries(PropertyKey id, short kind) {
      ArrayList result = new ArrayList();
      collectNodes(rootPage, id, kind, result);
      return result;
    }
    
    /**
     * When nothing matches, idx stays −1 and the list lookup throws.
     */
    private static void removeFromPage(PropertyRecordBuilder page, long key) {
      int idx = -1;
      switch (page.getFormat().getFlags()) {
        case 0x81:
          for (byte i = 0; (i & 0xFF) < page.getItems().size(); i++) {
            if ((((PairRecord) page.getItems().get(i & 0xFF)).getFirst().getPacked() & 0xFFFFFFFFL) == key) {
              idx = i & 0xFF;
              break;
            }
            
          }
          
          break;
        case 0x80:
          // the last matching entry is removed
          for (byte i = 0; (i & 0xFF) < page.getItems().size(); i++) {
            if (((DirectoryEntry2) page.getItems().get(i & 0xFF)).getStream().getAddress().getLowBits() == key) {
              idx = i & 0xFF;
            }
            
          }
          
          break;
      }
      
      page.getItems().remove(page.getItems().get(idx));
      page.setHeaderByteA((byte) (page.getHeaderByteA() - 1));
    }
    
  }
  
  /**
   * These static accessors give the nested classes the reader's private stream, writer and header.
   */
  static BinaryStreamReader getStream(PstReader reader) {
    return reader.stream;
  }
  
  static ListUtil getWriter(PstReader reader) {
    return reader.writer;
  }
  
  static PstHeader getHeader(PstReader reader) {
    return reader.header;
  }
  
  static void writeOffsetTo(PstReader reader, long offset) {
    reader.writeOffset(offset);
  }
  
  /**
   * Writes the page trailer that readPageTrailer parses, 16 bytes in the 8-byte layout and 12 in
   * the 4-byte one: kind twice, a 16-bit checksum of offset and block, then id and the block id in
   * the order the layout uses.
   */
  static void writeBlockRef(PstReader reader, short kind, long id, long offset, LongFlagPair block) {
    reader.writer.writeByte((byte) kind);
    reader.writer.writeByte((byte) kind);
    reader.writer.writeUInt16(ByteCipher.checksum16(offset, block.getRawValue()));
    if (reader.header.isAnsi() == 0) {
      reader.writer.writeUInt32(id);
      reader.writeOffset(block.getRawValue());
    }
    else {
      reader.writeOffset(block.getRawValue());
      reader.writer.writeUInt32(id);
    }
  }
  
  /**
   * Writes a root pointer as id, then file position, 8 bytes each in the 8-byte layout and 4 in
   * the 4-byte one.
   */
  static void writeBlockPointer(PstReader reader, BlockRef ref) {
    if (reader.header.isAnsi() == 0) {
      reader.writer.writeInt64(ref.getAddress().getLowBits());
      reader.writer.writeInt64(ref.getSize());
    }
    else {
      reader.writer.writeInt32((int) ref.getAddress().getLowBits());
      reader.writer.writeInt32((int) ref.getSize());
    }
    
  }
  
  /**
   * Uses the same layout as writeBlockRef, taken from a FieldState: flags twice, index, then
   * offset (the CRC) and target in the layout's order.
   */
  static void writeTrailer(PstReader reader, FieldState record) {
    reader.writer.writeByte((byte) record.getFlags());
    reader.writer.writeByte((byte) record.getFlags());
    reader.writer.writeUInt16(record.getIndex());
    if (reader.header.isAnsi() == 0) {
      reader.writer.writeUInt32(record.getOffset());
      reader.writer.writeInt64(record.getTarget().getLowBits());
    }
    else {
      reader.writer.writeInt32((int) record.getTarget().getLowBits());
      reader.writer.writeUInt32(record.getOffset());
    }
    
  }
  
  /**
   * Reads that trailer back; the second copy of the kind byte is skipped, not compared.
   */
  static FieldState readPageTrailer(PstReader reader) {
    FieldState record = new FieldState();
    record.setFlags((short) (reader.stream.readByte() & 0xFF));
    reader.stream.readByte();
    record.setIndex(reader.stream.readUInt16());
    if (reader.header.isAnsi() == 0) {
      record.setOffset(reader.stream.readUInt32());
      record.setTarget(reader.readRootRef());
    }
    else {
      record.setTarget(reader.readRootRef());
      record.setOffset(reader.stream.readUInt32());
    }
    
    return record;
  }
  
  /**
   * Parsed header. Its counters, id and free figure change in memory as the allocator and the
   * trees write to the stream.
   */
  private PstHeader header;
  /**
   * Allocator used for data blocks; each BTree has its own, and all of them share this header and
   * writer.
   */
  private PageAllocator pageCache;
  private BTree blockTree;
  private BTree nodeTree;
  private BinaryStreamReader stream;
  private ListUtil writer;
  
  
  /**
   * Opens an existing file. The writer exists only when the stream can write. Any failure closes
   * the reader, the writer and the stream and is rethrown wrapped in a RuntimeException.
   */
  public PstReader(BaseStream stream) {
    try {
      if (stream == null)
      {
        throw new com.aspose.ms.System.IllegalArgumentException("stream");
      }
      
      if (!stream.canRead()) throw new IllegalStateException("The stream can not be read.");
      if (this.stream == null) this.stream = new BinaryStreamReader(stream);
      if (stream.canWrite() && (this.writer == null)) writer = new ListUtil(stream);
      header = readHeader();
      // Both trees read and check their root pages now, so a damaged root fails the constructor.
      blockTree = new BTree(this, header.getBuffer().getBlockTreeRoot());
      nodeTree = new BTree(this, header.getBuffer().getNodeTreeRoot());
      pageCache = new PageAllocator(this);
    }
    catch (Exception err) {
      if (this.stream != null) this.stream.close();
      if (this.writer != null) writer.close();
      if (stream != null) stream.close();
      this.stream = null;
      this.writer = null;
      throw new RuntimeException(err);
    }
  }
  
  /**
   * Creates a new empty file in stream for the given layout, 0 for 8-byte offsets and 1 for 4-byte
   * ones. The stream must be writable, since every step writes through writer.
   */
  public PstReader(BaseStream stream, int version) {
    if (stream == null)
    {
      throw new com.aspose.ms.System.IllegalArgumentException("stream");
    }
    
    if (!stream.canRead())
    {
      throw new IllegalStateException("The stream can not be read.");
    }
    
    this.stream = new BinaryStreamReader(stream);
    if (stream.canWrite())
    {
      writer = new ListUtil(stream);
    }
    
    // Layout order: header, map pages 0x82 and 0x85, zero padding to 0x4200, the 512-byte
    // allocation map, map pages 0x84 (at 17408) and 0x83, then zero fill.
    writeHeader(version);
    writePageMarkers((short) 0x82, version);
    writePageMarkers((short) 0x85, version);
    padToMarker();
    writeAllocationMap(version);
    writePageMarkers((short) 0x84, version);
    writePageMarkers((short) 0x83, version);
    // Zero-fills the area after the map pages, which belongs to the first region that the
    // allocator hands out from.
    for (int i = 0; i < 15808; i++) {
      writer.writeDecimal(_BigDecimal.ZERO);
    }
    
    // The checksums are computed only once all the header bytes they cover are in place; the
    // header is then re-read, so offsets and counters come from the bytes just written.
    writeChecksums();
    stream.seek(0, 0);
    header = readHeader();
    pageCache = new PageAllocator(this);
    // The trees come after the header is read, because writing their pages uses the header
    // counters and the allocator; 128 is kind 0x80 and 129 is kind 0x81.
    blockTree = new BTree(this, (short) 128);
    nodeTree = new BTree(this, (short) 129);
  }
  
  /**
   * Returns the value of isAnsi(): 0 for 8-byte offsets, 1 for 4-byte ones.
   */
  final int getVersion() {
    return header.isAnsi();
    
  }
  
  final int getEncryption() {
    return header.getEncryptionFlag();
  }
  
  /**
   * Reads the block at the entry's position. Without the address flag it is a raw data block,
   * decoded according to the header's page type. With the flag, its first two bytes choose one of
   * four structures, and any other pair returns null. Each branch then skips to the next 64-byte
   * boundary and reads the trailer.
   */
  public final ContentFactory readBlock(DirectoryEntry2 entry) {
    
    stream.getBaseStream().seek(entry.getStream().getSize(), 0);
    if (!entry.getStream().getAddress().isFlag())
    {
        byte[] data = null;
        byte[] padding = null;
        long offset = entry.getStream().getSize() - stream.getBaseStream().getPosition();
        stream.getBaseStream().seek(offset, 0x01);
        data = stream.readBytes(entry.getCount() & 0xFFFF);
        // Page type 1 applies transform, and type 2 applies encrypt keyed by the low 32 bits of
        // the block id; other types leave the data as read.
        if (header.getPageType() == 1) {
          ByteCipher.transform(data, false);
        }
        else if (header.getPageType() == 2) {
          ByteCipher.encrypt(data, entry.getStream().getAddress().getLowBits() & 0xFFFFFFFFL);
        }
        
        // Example: count 100 with a headerSize of 16 gives 116 bytes, so (116 / 64 + 1) × 64 − 116
        // = 12 padding bytes are read. Nothing is read when count plus headerSize is a multiple of
        // 64.
        int headerSize = header.isAnsi() == 0 ? 16 : 12;
        if (((entry.getCount() & 0xFFFF) + headerSize) % 0x40 != 0x00) {
          padding = stream.readBytes((((((entry.getCount() & 0xFFFF) + headerSize) / 0x40 + 1) << 6) - ((entry.getCount() & 0xFFFF) + headerSize)));
          
        }
        
        EntityInfo record = readNodeRecord();
        return  new DataBlock(data, padding, record);

    }
    else
    {
        // kind and signature are read only to choose the structure; each branch seeks back and
        // skips the two bytes again.
        byte kind = stream.readByte();
        byte signature = stream.readByte();
        if (kind == 1)
        {
            if (signature == 1)
            {
                stream.getBaseStream().seek(entry.getStream().getSize(), 0);
              
                BlockChain chain = new BlockChain();
                stream.readByte();
                stream.readByte();
                // Layout: two bytes, a 16-bit count, a 32-bit data size, then count block ids of 8
                // or 4 bytes each.
                chain.setCount( stream.readUInt16() );
                chain.setDataSize( stream.readUInt32() );
                
                for (int i = 0; i < (chain.getCount() & 0xFFFF); i++)
                {
                  chain.getBlockIds().add(new LongFlagPair(readOffset(), header.isAnsi()));
                }
                
                int headerSize = header.isAnsi() == 0 ? 16 : 12;
                if (((entry.getCount() & 0xFFFF) + headerSize) % 0x40 != 0x00)
                {
                  stream.readBytes((((((entry.getCount() & 0xFFFF) + headerSize) / 0x40 )+1) << 6) - ((entry.getCount() & 0xFFFF) + headerSize));
      
                }
                chain.setLastBlock(readNodeRecord());
                return chain;

            }
            else if (signature == 2)
            {
                stream.getBaseStream().seek(entry.getStream().getSize(), 0);
                ChainDescriptor descriptor = new ChainDescriptor();
                stream.readByte();
                stream.readByte();
                descriptor.setCount(stream.readUInt16());
                descriptor.setDataSize(stream.readUInt32());
                for (int i = 0; i < (descriptor.getCount() & 0xFFFF); i++)
                {
                	descriptor.getBlockIds().add(new LongFlagPair(readOffset(), header.isAnsi()));
                }
                int headerSize = header.isAnsi() == 0 ? 16 : 12;
                if (((entry.getCount() & 0xFFFF) + headerSize) % 0x40 != 0x00)
                {
                  stream.readBytes((((((entry.getCount() & 0xFFFF) + headerSize) / 0x40 )+1) << 6) - ((entry.getCount() & 0xFFFF) + headerSize));

                  
                }
                descriptor.setLastBlock(readNodeRecord());
                return descriptor;

            }
            
        }
        else if (kind == 2)
        {
            if (signature == 0)
            {
                stream.getBaseStream().seek(entry.getStream().getSize(), 0);
                EntryCollection collection = new EntryCollection();
                stream.readByte();
                stream.readByte();
                // Each subnode entry holds a 32-bit id (padded to 8 bytes in the 8-byte layout),
                // an offset and a size.
                collection.setCount( stream.readUInt16() );
               if (header.isAnsi() == 0)
                {
                  stream.readUInt32(); // Padding
                }
                
				for (int i = 0; i < (collection.getCount() & 0xFFFF); i++)
                {
                  long id =  stream.readUInt32();
                  if (header.isAnsi() == 0)
                  {
					  stream.readUInt32(); // Padding
                 }
                
                  long offset = readOffset();
                  long size = readOffset();
                  collection.put(new SubnodeRecord(id, offset, size, header.isAnsi()));
              }
                
				if (header.isAnsi() == 1)
                {
                  stream.readUInt32();// Padding
                }
              
				int headerSize = header.isAnsi() == 0 ? 16 : 12;
				if (((entry.getCount() & 0xFFFF) + headerSize) % 0x40 != 0x00)
				{
					stream.readBytes((((((entry.getCount() & 0xFFFF) + headerSize) / 0x40 )+1) << 6) - ((entry.getCount() & 0xFFFF) + headerSize));
				}
                
				collection.setHandler(readNodeRecord());
                return collection;
            }
            else if (signature == 1)
            {
                stream.getBaseStream().seek(entry.getStream().getSize(), 0);
                ObjectSegment segment = new ObjectSegment();
                stream.readByte();
                stream.readByte();
                // Entries are (id, offset) pairs: the 8-byte layout stores id, padding and an
                // 8-byte offset, and the 4-byte layout stores a 4-byte offset before the id.
                segment.setIndex( stream.readUInt16() );
                stream.readUInt32(); // Padding
                
				for (int i = 0; i < (segment.getIndex() & 0xFFFF); i++)
                {
                	List list = segment.getItems();
                	long id, offset;
                	if (header.isAnsi() == 0)
                	{
                		id = stream.readUInt32();
	                    stream.readUInt32(); // Padding
	                    offset = stream.readInt64();
                	}
                	else
                	{
	                    offset = stream.readUInt32() & 0xFFFFFFFFL;
	                    id =  stream.readUInt32();
                	}

                	list.add(new MapiPropertyInfo(id, offset, header.isAnsi()));
                }
				int headerSize = header.isAnsi() == 0 ? 16 : 12;
				if (((entry.getCount() & 0xFFFF) + headerSize) % 0x40 != 0x00)
				{
					stream.readBytes((((((entry.getCount() & 0xFFFF) + headerSize) / 0x40 )+1) << 6) - ((entry.getCount() & 0xFFFF) + headerSize));
				}
               
				segment.setParent(readNodeRecord());
                return segment;
            }
            
        }
       
        return null;
    }
}
  
  /**
   * Walks the whole node tree and returns every leaf entry whose second key equals id and whose
   * first key has type 4.
   */
  public final ArrayList findNodeEntries(PropertyKey id, short kind) {
    return nodeTree.collectEntries(id, (short) 4);
  }
  
  
  /**
   * Looks up the node tree by the packed key; searchPage compares only its low 32 bits.
   */
  public final PairRecord findNodeEntry(PropertyKey id) {
    SeekableStream rec = nodeTree.findEntry(id.getPacked());
    PairRecord ri = (PairRecord) ObjectCaster.cast(rec, PairRecord.class);
    
    return ri;
  }
  
  /**
   * Looks up the block tree by the low bits of the block id.
   */
  public final DirectoryEntry2 findBlockEntry(LongFlagPair offset) {
	  
	  SeekableStream rec = blockTree.findEntry(offset.getLowBits());
      DirectoryEntry2 di = (DirectoryEntry2) ObjectCaster.cast(rec, DirectoryEntry2.class);
      
      return di;
  }
  
  /**
   * Fields are nulled after closing, so a second call does nothing.
   */
  public final void dispose() {
    if (stream != null) stream.close();
    if (writer != null) writer.close();
    stream = null;
    writer = null;
  }
  
  /**
   * Writes a data block at the position held in ref: the bytes, encoded when useXor is set, then
   * zero padding and a trailer of size, signature, CRC and block id. The CRC covers the bytes
   * after encoding. The trailer is 16 bytes in the 8-byte layout and 12 in the 4-byte one.
   */
  final void writeBlock(byte[] block, BlockRef ref, boolean useXor) {
    LongFlagPair offset = ref.getAddress();
    long location = ref.getSize();
    writer.getBaseStream().seek(location, 0);
    if (useXor) {
      switch (header.getPageType()) {
        case 1:
          ByteCipher.transform(block, true);
          break;
        case 2:
          ByteCipher.encrypt(block, offset.getLowBits() & 0xFFFFFFFFL);
          break;
      }
      
    }
    
    long key = ByteCipher.computeHash(block);
    writer.writeBytes(block);
    writer.writeBytes(new byte[computePadding(block.length)]);
    // block trailer: size, signature, then CRC and block id in the order of the file version
    writer.writeUInt16(block.length);
    writer.writeUInt16(ByteCipher.computeSignature(location, offset));
    if (header.isAnsi() == 0) {
      writer.writeUInt32(key);
      writeOffset(offset.getLowBits());
    }
    else {
      writeOffset(offset.getLowBits());
      writer.writeUInt32(key);
    }
    writer.flush();
  }
  
  /**
   * Writes buffer as an encoded block under the header's current id.
   */
  final BlockRef appendBlock(byte[] buffer, boolean append) {
    return allocateBlock(buffer, true, false);
  }
  
  /**
   * Writes buffer unencoded under the header's current id plus 2.
   */
  final BlockRef appendSubBlock(byte[] buffer, boolean xor) {
    return allocateBlock(buffer, false, true);
  }
  
  /**
   * Advances the counter for kind, then inserts a node entry keyed by the new counter value under
   * the node id.
   */
  final PropertyKey allocateNode(long id, short kind, long parent, long type) {
    incrementNodeCounter(kind);
    return insertNodeEntry(id, nodeIdFor(kind).getPacked(), 0, 0);
  }
  
  /**
   * Finds the block that node id references, adds a node entry for node that points at that block,
   * then raises that block's count by one in the block tree. Each tree change is flushed before
   * the next one begins.
   */
  final PropertyKey insertNodeEntry(long id, long node, long t1, long t2) {
    DirectoryEntry2 entry = findBlockEntry(findNodeEntry(new PropertyKey(id)).getFirstRef());
    PairRecord node2 = new PairRecord(node, entry.getStream().getAddress().getLowBits(), t2, t1, header.isAnsi());
    nodeTree.insertEntry(node2);
    nodeTree.flushPending();
    entry.setIndex(entry.getIndex() + 1);
    blockTree.updateEntry(entry);
    blockTree.flushPending();
    return new PropertyKey(node);
  }
  
  /**
   * Takes the next key from counter 2, writes data as an encoded block, adds a node entry linking
   * the new key to that block and to id, and adds a block entry with count 2.
   */
  final PropertyKey appendNodeBlock(byte[] data, short kind, PropertyKey id, long type) {
    incrementNodeCounter((short) 2);
    PropertyKey result = new PropertyKey(((short) 2), header.getPageOffsets()[2]);
    BlockRef block = allocateBlock(data, true, false);
    nodeTree.insertEntry(new PairRecord(result, block.getAddress(), 0, id, header.isAnsi()));
    nodeTree.flushPending();
    addBlockEntry(new DirectoryEntry2(block, data.length, 2));
    return result;
  }
  
  /**
   * Builds the key from kind and its current counter; no counter is advanced.
   */
  final PropertyKey nodeIdFor(short kind) {
    return new PropertyKey(kind, header.getPageOffsets()[kind]);
  }
  
  /**
   * Example: kind 2 is written at sizeOffset + 8.
   */
  final void incrementNodeCounter(short kind) {
    header.getPageOffsets()[kind] += 1;
    writer.seek(header.getSizeOffset() + (kind * 4), 0);
    writer.writeUInt32(header.getPageOffsets()[kind]);
  }
  
  /**
   * Points the node at the new block in the node tree first, then replaceBlock lowers or removes
   * the old block entry and inserts the new one.
   */
  final void replaceBlockEntry(PropertyKey id, DirectoryEntry2 entry) {
    PairRecord node = findNodeEntry(id);
    DirectoryEntry2 old = findBlockEntry(node.getFirstRef());
    node.setFirstRef(entry.getStream().getAddress());
    nodeTree.updateEntry(node);
    nodeTree.flushPending();
    replaceBlock(old, entry);
  }
  
  final void updateNodeEntry(PairRecord node) {
    nodeTree.updateEntry(node);
    nodeTree.flushPending();
  }
  
  /**
   * Points the node at entry's block and adds entry to the block tree; the previous block entry
   * stays as it is.
   */
  final void updateBlockEntry(PropertyKey id, DirectoryEntry2 entry, boolean update) {
    PairRecord node = findNodeEntry(id);
    node.setFirstRef(entry.getStream().getAddress());
    nodeTree.updateEntry(node);
    nodeTree.flushPending();
    blockTree.insertEntry(entry);
    blockTree.flushPending();
  }
  
  /**
   * Example: an old count of 5 drops to 4 and the entry stays in the tree, while a count of 2 or
   * less removes the old entry. The new entry is set to count 2 only in the first case.
   */
  final void replaceBlock(DirectoryEntry2 oldBlock, DirectoryEntry2 newBlock) {
    if ((oldBlock.getIndex() & 0xFFFF) > 2) {
      newBlock.setIndex(2);
      oldBlock.setIndex(oldBlock.getIndex() - 1);
      blockTree.updateEntry(oldBlock);
      blockTree.flushPending();
    }
    else {
      blockTree.removeEntry(oldBlock.getStream().getAddress().getLowBits());
    }
    
    blockTree.insertEntry(newBlock);
    blockTree.flushPending();
  }
  
  final void addNodeEntry(PairRecord node) {
    nodeTree.insertEntry(node);
    nodeTree.flushPending();
  }
  
  final void addBlockEntry(DirectoryEntry2 entry) {
    blockTree.insertEntry(entry);
    blockTree.flushPending();
  }
  
  /**
   * Serializes the subnode list, writes it unencoded under the current id plus 2, and adds a block
   * entry with count 2.
   */
  final BlockRef writeSubnodeBlock(EntryCollection slblock) {
    if (slblock == null) {
      throw new com.aspose.ms.System.IllegalArgumentException("slblock");
    }
    
    byte[] data = slblock.serialize(header.isAnsi());
    BlockRef block = allocateBlock(data, false, true);
    addBlockEntry(new DirectoryEntry2(block, data.length, 0x02));
    return block;
  }
  
  /**
   * Example: with counter nodeKind at 5, the counter becomes 6 and the returned record's key uses
   * 7. The block is encoded and takes the header's current id.
   */
  final SubnodeRecord writeDataBlock(byte[] data, LongFlagPair parent, short nodeKind) {
    if (data == null) {
      throw new com.aspose.ms.System.IllegalArgumentException("data");
    }
    
    if (parent == null)
      parent = new LongFlagPair();
    
    incrementNodeCounter(nodeKind);
    BlockRef block = allocateBlock(data, true, false);
    addBlockEntry(new DirectoryEntry2(block, data.length, 0x02));
    return new SubnodeRecord(new PropertyKey(nodeKind, (header.getPageOffsets()[nodeKind] & 0xFFFFFFFFL) + 1L).getPacked(), block.getAddress().getRawValue(), parent.getRawValue(), header.isAnsi());
  }
  
  /**
   * A missing xbref or parent defaults to a zero value. The block is written encoded, then the
   * node entry and the block entry are added, each flushed.
   */
  final PairRecord writeNodeData(byte[] data, PropertyKey node, PropertyKey parent, LongFlagPair xbref) {
    if (data == null) {
      throw new com.aspose.ms.System.IllegalArgumentException("data");
    }
    
    if (xbref == null)
      xbref = new LongFlagPair();
    if (parent == null)
      parent = new PropertyKey(0L);
    
    BlockRef block = allocateBlock(data, true, false);
    PairRecord entry = new PairRecord(node, block.getAddress(), xbref.getLowBits(), parent, header.isAnsi());
    nodeTree.insertEntry(entry);
    nodeTree.flushPending();
    addBlockEntry(new DirectoryEntry2(block, data.length, 0x02));
    return entry;
  }
  
  /**
   * The first sum covers 471 bytes from offset 8 and is stored at offset 4; the second covers 516
   * bytes from offset 8 and is stored at 524, right after its range. Both must be written after
   * every byte they cover.
   */
  final void writeChecksums() {
    stream.getBaseStream().seek(8, 0);
    byte[] header = stream.readBytes(471);
    long headerSum = ByteCipher.computeHash(header);
    writer.seek(4, 0);
    writer.writeUInt32(headerSum);
    writer.flush();
    stream.getBaseStream().seek(8, 0);
    byte[] footer = stream.readBytes(516);
    long footerSum = ByteCipher.computeHash(footer);
    writer.seek(524, 0);
    writer.writeUInt32(footerSum);
    writer.flush();
  }
  
  
  /**
   * Returns the bytes needed to round length plus a 16-byte trailer up to a multiple of 64.
   * Example: 100 gives 116, rounded up to 128, so 12; 48 gives 64 and 0.
   */
  private static int computePadding(int length) {
	    return (int)(Math.ceil((length + 16) / 64.0) * 64.0) - (length + 16);
	  }
  
  /**
   * parent decides whether writeBlock encodes the data, and append picks the id current + 2
   * instead of current. The size data + padding + 16 is always a multiple of 64. Afterwards the
   * header id rises by 4 and is written, e.g. from 100 to 104, whichever id was used.
   */
  private BlockRef allocateBlock(byte[] data, boolean parent, boolean append) {
    int padding = computePadding(data.length);
    int size = data.length + padding + 16;
    long location = pageCache.allocateSpace(size);
    if (append) {
      writeBlock(data, new BlockRef(header.getBackupOffset() + 2, location, header.isAnsi()), parent);
    }
    else {
      writeBlock(data, new BlockRef(header.getBackupOffset(), location, header.isAnsi()), parent);
    }
    
    LongFlagPair offset = append ? new LongFlagPair(header.getBackupOffset() + 2, header.isAnsi()) : new LongFlagPair(header.getBackupOffset(), header.isAnsi());
    BlockRef result = new BlockRef(offset.getLowBits(), location, header.isAnsi());
    writer.seek(header.getPaddingOffset(), 0);
    header.setBackupOffset(header.getBackupOffset() + 4);
    writeOffset(header.getBackupOffset());
    return result;
  }
  
  /**
   * Writes the 512-byte allocation map at 0x4200: an 8-byte lead, 0x77 or 0x78 words of which only
   * the first is nonzero, 12 zero bytes, a trailer of 0x86 twice with zero fields, then its own
   * position. 8 + 476 + 12 + 8 + 8 = 512 in the 8-byte layout and 8 + 480 + 12 + 8 + 4 = 512 in
   * the 4-byte one.
   */
  private void writeAllocationMap(int version) {
    writer.writeByte((byte) 0x00);
    writer.writeByte((byte) 0x01);
    writer.writeUInt16(0);
    writer.writeInt32(0x01);
    int iterations = version == 0 ? 0x77 : 0x78;
    for (int i = 0; i < iterations; i++) {
      if (i == 0) {
        writer.writeUInt32(4160749568L);
      }
      else {
        writer.writeInt32(0);
      }
      
    }
    
    writer.writeBytes(new byte[12]);
    writer.writeByte((byte) 0x86);
    writer.writeByte((byte) 0x86);
    writer.writeUInt16(0);
    writer.writeInt32(0);
    if (version == 0) {
      writer.writeInt64(0x4200L);
    }
    else {
      writer.writeUInt32(0x4200L);
    }
    
  }
  
  /**
   * Must be called at or below position 0x4200, or the loop does not end.
   */
  private void padToMarker() {
    while (writer.getBaseStream().getPosition() != 0x4200) {
      writer.writeByte((byte) 0x00);
      
    }
    
  }
  
  /**
   * Writes a 512-byte map page at the current position and records that position in it. Marker
   * 0x84 sets the first two bytes, 1024 bytes of slots covering the 0x84 and 0x83 pages; 0x83 sets
   * every byte, and other markers set none. Here the CRC always comes before the position.
   */
  private void writePageMarkers(short marker, int version) {
    long offset = writer.getBaseStream().getPosition();
    byte[] mapBits = new byte[0x01F0];
    if (marker == 0x84) {
      mapBits[0] = (byte) 0xFF;
      mapBits[1] = (byte) 0xFF;
      
    }
    
    if (marker == 0x83) {
      for (int i = 0; i < mapBits.length; i++) {
        mapBits[i] = (byte) 0xFF;
        
      }
      
    }
    
    if (version == 0x01)
      mapBits = ByteCipher.concat(new byte[4], mapBits);
    
    long crc = ByteCipher.computeHash(mapBits);
    writer.writeBytes(mapBits);
    writer.writeByte((byte) marker);
    writer.writeByte((byte) marker);
    writer.writeUInt16(0);
    writer.writeUInt32(crc);
    if (version == 0) {
      writer.writeInt64(offset);
    }
    else {
      writer.writeUInt32(offset);
    }
    
  }
  
  /**
   * Writes the fixed header from offset 0, with a zero checksum that writeChecksums fills in
   * later. readHeader reads the 32 words written after 0x24 back as the counters that
   * incrementNodeCounter advances.
   */
  private void writeHeader(int version) {
    
    if (writer.getBaseStream().getPosition() != 0) {
      writer.seek(0, 0);
    }
    
    writer.writeInt32(0x4e444221);
    writer.writeInt32(0);
    writer.writeUInt16(0x4D53);
    writer.writeUInt16((version == 0) ? 0x17 : 0x0F);
    writer.writeUInt16(0x13);
    writer.writeByte((byte) 0x01);
    writer.writeByte((byte) 0x01);
    writer.writeInt64(0L);
    if (version == 0) {
      writer.writeInt64(4294967300L);
      writer.writeInt64(2L);
    }
    else {
      writer.writeUInt32(4L);
      writer.writeUInt32(2L);
    }
    
    writer.writeInt32(0x24);
    for (int i = 0; i < 32; i++) {
      switch (i) {
        case 8:
          writer.writeInt32(0x8000);
          break;
        case 3:
          writer.writeInt32(0x00004000);
          break;
        case 4:
          writer.writeInt32(0x00010000);
          break;
        default:
          writer.writeInt32(0x00000400);
          break;
      }
      
    }
    
    if (version == 0)
      writer.writeUInt64(0L);
    
    writer.writeInt32(0);
    if (version == 0) {
      // readBTreeHeader reads these back as the start offset 271360 (17408 + 253952, which
      // growAllocationMap counts as one region), a skipped 17408 and the free figure 241536. The
      // 0x02 written below becomes the map flags that allocateSpace requires to be nonzero.
      writer.writeInt64(271360L);
      writer.writeInt64(17408L);
      writer.writeInt64(241536L);
      writer.writeInt64(0L);
      writer.writeDecimal(_BigDecimal.ZERO);
      writer.writeDecimal(_BigDecimal.ZERO);
    }
    else {
      writer.writeUInt32(271360L);
      writer.writeUInt32(17408L);
      writer.writeUInt32(241536L);
      writer.writeUInt32(0L);
      writer.writeInt64(0L);
      writer.writeInt64(0L);
    }
    
    writer.writeByte((byte) 0x02);
    writer.writeByte((byte) 0x00);
    writer.writeUInt16(0);
    if (version == 0) {
      writer.writeInt32(0);
    }
    
    for (int i = 0; i < 64; i++) {
      writer.writeUInt32(4294967295L);
      
    }
    
    writer.writeByte((byte) 0x80);
    writer.writeByte((byte) 0x01);
    writer.writeUInt16(0x0000);
    if (version == 0) {
      writer.writeInt64(4L);
      writer.writeInt32(0);
    }
    else {
      writer.writeUInt64(0L);
      writer.writeInt32(0x0000);
    }
    
    for (int i = 0; i < 9; i++) {
      writer.writeInt32(0);
    }
    
  }
  
  
  /**
   * Parses the header, skipping fields it does not keep; the fields after the version branch on
   * isAnsi(). verifyHeader then checks the header CRC, and the position reached before that check
   * is restored.
   */
  private PstHeader readHeader() {
    PstHeader result = new PstHeader();
    long signature = stream.readUInt32();
    if (signature != 0x4e444221) {
      throw new FormatNotSupportedException("The file is not in PST format");
    }
    
    result.setHeaderChecksum(stream.readUInt32());
    result.setMagic(stream.readUInt16());
    result.setVersion(stream.readUInt16());
    result.setFormatType(stream.readUInt16());
    result.validateEncoding(stream.readByte());
    result.validateCryptMethod(stream.readByte());
    stream.readUInt32();
    stream.readUInt32();
    if (result.isAnsi() == 0) {
      stream.readInt64();
    }
    else {
      result.setBackupOffset(stream.readUInt32());
    }
    
    result.setRootOffset(result.isAnsi() == 0 ? stream.readInt64() : stream.readUInt32() & 0xFFFFFFFFL);
    stream.readUInt32();
    result.setPageOffsets(new long[32]);
    for (int i = 0; i < 32; i++) {
      result.getPageOffsets()[i] = stream.readUInt32();
    }
    
    if (result.isAnsi() == 0) {
      stream.readInt64();
      result.setBuffer(readBTreeHeader(result.isAnsi()));
      stream.readUInt32();
      stream.readBytes(128);
      stream.readBytes(128);
      result.checkSignature(stream.readByte());
      result.setPageType(stream.readByte() & 0xFF);
      stream.readUInt16();
      result.setBackupOffset(stream.readInt64());
      result.setChecksum(stream.readUInt32());
      stream.readBytes(3);
      stream.readByte();
      stream.readBytes(32);
    }
    else {
      result.setBuffer(readBTreeHeader(result.isAnsi()));
      stream.readBytes(128);
      stream.readBytes(128);
      result.checkSignature(stream.readByte());
      result.setPageType(stream.readByte() & 0xFF);
      stream.readUInt16();
      stream.readUInt16();
      stream.readBytes(8);
      stream.readUInt32();
      stream.readBytes(3);
      stream.readByte();
      stream.readBytes(32);
    }
    
    long pos = stream.getBaseStream().getPosition();
    if (!result.verifyHeader(stream)) {
    	throw new RuntimeException("Header CRC is not valid !");
    }
    
    stream.getBaseStream().seek(pos, 0);
    return result;
  }
  
  /**
   * Reads 8 signed bytes in the 8-byte layout, or 4 bytes masked to an unsigned value in the
   * 4-byte layout.
   */
  private long readOffset() {
    if (header.isAnsi() == 0)
    {
      return stream.readInt64();
    }
    else
    {
      return stream.readUInt32() & 0xFFFFFFFFL;
    }
  }
  
  private LongFlagPair readRootRef() {
    return new LongFlagPair(readOffset(), header.isAnsi());
  }
  
  private void writeOffset(long offset) {
    if (header.isAnsi() == 0)
    {
      writer.writeInt64(offset);
    }
    else
    {
      writer.writeUInt32(offset);
    }
    
  }
  
  /**
   * Reads the start offset, the free figure, two BlockRef pairs (id, position) and the flags byte,
   * skipping the fields between them; widths follow ansi.
   */
  private BlockInfo readBTreeHeader(int ansi) {
    BlockInfo result = new BlockInfo();
    stream.readUInt32();
    result.setStartOffset(ansi == 0 ? stream.readInt64() : stream.readUInt32() & 0xFFFFFFFFL);
    if (ansi == 0) {
      stream.readInt64();
    }
    else {
      stream.readUInt32();
    }
    
    stream.getBaseStream().getPosition();
    result.setEndOffset(ansi == 0 ? stream.readInt64() : stream.readUInt32() & 0xFFFFFFFFL);
    if (ansi == 0) {
      stream.readInt64();
    }
    else {
      stream.readUInt32();
    }
    
    long lfo1 = ansi == 0 ? stream.readInt64() : stream.readUInt32() & 0xFFFFFFFFL;
    long lsa1 = ansi == 0 ? stream.readInt64() : stream.readUInt32() & 0xFFFFFFFFL;
    result.setPrevBlock(new BlockRef(lfo1, lsa1, ansi));
    long lfo2 = ansi == 0 ? stream.readInt64() : stream.readUInt32() & 0xFFFFFFFFL;
    long lsa2 = ansi == 0 ? stream.readInt64() : stream.readUInt32() & 0xFFFFFFFFL;
    result.setNextBlock(new BlockRef(lfo2, lsa2, ansi));
    stream.getBaseStream().getPosition();
    result.setFlags((short) (stream.readByte() & 0xFF));
    stream.readByte();
    stream.readUInt16();
    return result;
  }
  
  /**
   * Reads the trailer that writeBlock writes: two 16-bit fields, then a 32-bit value and an
   * offset-width value, in the layout's order.
   */
  private EntityInfo readNodeRecord() {
    EntityInfo result = null;
    int parent = stream.readUInt16();
    int types = stream.readUInt16();
    long nodeID;
    LongFlagPair offset;
    if (header.isAnsi() == 0) {
      nodeID = stream.readUInt32();
      offset = readRootRef();
    }
    else {
      offset = readRootRef();
      nodeID = stream.readUInt32();
    }
    
    result = new EntityInfo(parent, types, nodeID, offset);
    return result;
  }
  
}
