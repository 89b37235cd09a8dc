/*
 * Manages free space in a file laid out as chunks from offset 0x4400, each 31 << 13 = 253952 bytes
 * and tracked by a 496-byte bitmap at its start whose bits cover 64 bytes each (3968 × 64 =
 * 253952). readBytes reserves space, moving to later chunks or appending one through extendChunk
 * when full; writeBytes clears the bits of a released range. Both adjust the header's free byte
 * count, and bitmaps are cached per chunk index.
 */
package com.aspose.email;

import com.aspose.email.internal.io.BinaryStreamReader;
import com.aspose.email.internal.io.BinaryStreamWriter;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.exceptions.NotImplementedException;

class SegmentCursor
{

    private final BinaryStreamReader reader;
    private final BinaryStreamWriter writer;
    private final OlkStream owner;

    private BitmapAllocator currentChunk;
    /**
     * Whole chunks between 0x4400 and the file end, which is also the index the next appended
     * chunk gets; a file end of 0x4400 + 2 × 253952 gives 2.
     */
    private long chunkCount; 

    private final Dictionary chunkCache = new Dictionary(10000);
    /**
     * 0xFF matches neither mode used below (0 and 2), so the first setMode call always writes the
     * header byte.
     */
    private byte lastMode = (byte)0xFF;

    public SegmentCursor(OlkStream olkStream)
    {
        owner = olkStream;
        reader = owner.getReader();
        writer = owner.getWriter();
        // chunks start at 0x4400 and are (31 << 13) bytes long
        chunkCount = (owner.header.getAllocation().getFileEnd() - 0x4400) / (31 << 13);
        if (chunkCount > 0)
            currentChunk = loadChunk(chunkCount - 1);
    }

    final long readBytes(int bytesNeeded)
    {
                    // Version 0x24 is rejected; the header must also report a nonzero allocator
                    // state, and a chunk must be loaded.
                    if (owner.header.getVersion() == 0x24)
                    {
                        throw new NotImplementedException();
                    }

                    if (owner.header.getAllocation().getAllocatorState() == 0)
                    {
                        throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
                    }
                    if (currentChunk == null)
                    {
                        throw new AsposeException(XorStringDecoder.decode(new byte[]{}));
                    }

                    // The header's map state byte goes to 0 before the bitmap changes; writeChunk
                    // sets it to 2.
                    setMode((byte)0);
                    // writeBytes takes this value back to release the space and treats it as a
                    // file offset.
                    long invertedOffset = allocateSlot(bytesNeeded);
                    owner.header.getAllocation().setFreeBytes(owner.header.getAllocation().getFreeBytes() - bytesNeeded);
                    return invertedOffset;
    }

    final void writeBytes(int bytesToDealloc, long invertedOffset)
    {
        long invoffs = invertedOffset;
        // chunkBase is a chunk index: offset 0x4400 + 253952 + 640 gives index 1, a bit position
        // of 640 / 64 = 10, and releasing 128 bytes clears 2 bits.
        long chunkBase = ((invoffs - 0x4400) / (31 << 13));
        long chunkOffset = 0x4400 + (chunkBase * (31 << 13));
        if (currentChunk.getBaseOffset() != chunkBase)
        {
            flushChunk(currentChunk);
            currentChunk = loadChunk(chunkBase);
        }

        // Integer division truncates to whole 64-byte units, so releasing 100 bytes clears one
        // bit.
        int chunkRelativeOffset = (int) (invoffs - chunkOffset) / 64;
        int bitItemsToRemove = bytesToDealloc / 64;
        currentChunk.clearBits(chunkRelativeOffset, bitItemsToRemove);
        owner.header.getAllocation().setFreeBytes(owner.header.getAllocation().getFreeBytes() + bytesToDealloc);
    }

    /**
     * Appends one chunk at the file end; chunkCount still equals the new chunk's index here, since
     * allocateSlot increments it only after this returns.
     */
    final void extendChunk()
    {
        long chunkbase = owner.header.getAllocation().getFileEnd();

                    // extra control pages are placed at fixed chunk intervals
                    int controlMarkerCount = 1;
                    boolean start = false;
                    // Extra marker pages: every 8th chunk adds a 0x83 page, chunk 128 and every
                    // 496th after it add a 0x82 page, and chunk 8192 and every 31744th after it
                    // add a 0x85 page instead of the 0x82 one; chunk 0 gets two pages.
                    if ((int)chunkCount % 8 == 0) controlMarkerCount++;
                    if ((int)chunkCount == 128 || (int)(chunkCount - 128) % 496 == 0) controlMarkerCount++;
                    if ((int)chunkCount == 8192 || (int)(chunkCount - 8192) % 31744 == 0)
                    {
                        controlMarkerCount++;
                        start = true;
                    }

                    writer.getStream().seek(chunkbase, 0);

                    // The chunk's own bitmap page comes first; its first controlMarkerCount bytes
                    // are 0xFF, each covering 8 × 64 = 512 bytes, the space of one marker page.
                    initChunk(chunkbase, controlMarkerCount, 0x84);


                    if (controlMarkerCount > 1) initChunk(writer.getStream().getPosition(), 31 << 4, 0x83);
                    if (!start && controlMarkerCount > 2) initChunk(writer.getStream().getPosition(), 31 << 4, 0x82);
                    if (start) initChunk(writer.getStream().getPosition(), 31 << 4, 0x85);

                    // The zero fill is the chunk size less 512 bytes per marker page, e.g. 253952
                    // − 2 × 512 = 250928, and only this fill is added to the free count.
                    int extra = ((31 << 13) - ((controlMarkerCount) << 9));
                    ByteArrayUtils2.writeZeros(writer.getStream(), extra);
                    owner.header.getAllocation().setFileEnd(writer.getStream().getPosition());
                    owner.header.getAllocation().setLastChunkBase(chunkbase);
                    owner.header.getAllocation().setFreeBytes(owner.header.getAllocation().getFreeBytes() + extra);
                    owner.header.getAllocation().setAllocationHint(0L);

                    writer.flush();
    }

    /**
     * A cached bitmap comes back as the same object, so edits through currentChunk persist across
     * switches; otherwise the 496 bytes at 0x4400 + index × 253952 are read, skipping padding for
     * format type 1.
     */
    final BitmapAllocator loadChunk(long index)
    {
        BitmapAllocator[] orFindChunk = {null};
        chunkCache.tryGetValue(index, orFindChunk);
        BitmapAllocator chunk = orFindChunk[0];
        if (chunk != null) return chunk;

        reader.getStream().seek(0x4400 + index * (31 << 13), 0);

        if (owner.header.getFormatType() == 1)
            reader.skipPadding();

        byte[] bitmapContents = reader.readBytes(31 << 4);
        PageTrailer source =  owner.createTrailer();
        
        chunk = new BitmapAllocator(bitmapContents, source, index);
        chunkCache.addItem(index, chunk);
        return chunk;
    }
    
    private long allocateSlot(int bytesNeeded)
    {
        long newIndex = -1;
        // A full chunk is written out and later chunks are tried in order; after an append, the
        // next pass fails again on the old chunk and the inner loop then reaches the new one
        // because chunkCount grew.
        while ((newIndex = currentChunk.allocate(bytesNeeded)) == -1L)
        {
            flushChunk(currentChunk);                        
            while((currentChunk.getBaseOffset() + 1) < chunkCount)
            {
                currentChunk = loadChunk(currentChunk.getBaseOffset() + 1);
                long tryLoadIndex;
                if ((tryLoadIndex = currentChunk.allocate(bytesNeeded)) != -1L)
                {
                    return tryLoadIndex;
                }
            }
            extendChunk();
            chunkCount++;
        }
        return newIndex;
    }

    private void flushChunk(BitmapAllocator bitmapAlloc)
    {
        long prevAddress = bitmapAlloc.getSource().getOwner().getRaw();
        writeChunk(prevAddress, bitmapAlloc.getBits(), bitmapAlloc.getSource());
    }
    
    final void flush()
    {
    	flushChunk(currentChunk);
    }

    /**
     * The bitmap and its trailer are written only when the CRC differs from the value kept in the
     * descriptor's offset field; the map state becomes 2 either way.
     */
    private void writeChunk(long address, byte[] chunk, PageTrailer chunkDescriptor)
    {
        long newCrc = 0;
                    if ((newCrc = ByteArrayUtils.computeCrc(chunk)) != chunkDescriptor.getOffset())
                    {
                        chunkDescriptor.setOffset(newCrc);
                        writer.getStream().seek(address, 0);
                        writer.write(chunk);

                        writer.write((byte) chunkDescriptor.getKind());
                        writer.write((byte) chunkDescriptor.getKind());
                        writer.write(chunkDescriptor.getIndex());
                        // Format type 0 writes the CRC and then a 64-bit owner offset; other types
                        // write a 32-bit owner offset before the CRC.
                        if (owner.header.getFormatType() == 0)
                        {
                            writer.write(chunkDescriptor.getOffset());
                            writer.writeLong(chunkDescriptor.getOwner().getOffset());
                        }
                        else
                        {
                            writer.writeInt((int) chunkDescriptor.getOwner().getOffset());
                            writer.write(chunkDescriptor.getOffset());
                        }

                        writer.flush();
                    }

                    setMode((byte) 2);
    }

    // writes the allocation map state byte to the header only when it changes
    private void setMode(int mode)
    {
        byte modeByte = (byte) mode;
        if (lastMode == modeByte) return;
        writer.getStream().seek(owner.header.getMapValidOffset(), 0);
        writer.write(modeByte);
        writer.flush();
        lastMode = modeByte;
    }

    /**
     * Writes one marker page at the stream's current position, so callers seek first; address is
     * only handed to updateChunkMarker.
     */
    private void initChunk(long address, int bitmapLoc, int type)
    {
        byte[] bytes = new byte[31 << 4];
        for (int i = 0; i < bitmapLoc; i++)
        {
                        bytes[i] = (byte)0xFF;
                    }
        // With crypt method 1 the bitmap is encoded first, and the CRC covers the bytes as
        // written.
        if (owner.getCryptMethod() == 1)
           bytes = ByteArrayUtils.encode(new byte[4], bytes);

        long crcADler = ByteArrayUtils.computeCrc(bytes);
        writer.write(bytes);
        writer.write((byte) type);
        writer.write((byte) type);
        writer.write(0);
        writer.write(crcADler);

                    OlkStream.updateChunkMarker(owner, address);

    }



}
