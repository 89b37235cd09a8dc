/*
 * A growable byte buffer that is also a stream-type directory entry: size counts the bytes in use,
 * while buffer may be longer. Bytes arrive through writeByte, insertByte, append or setByte, or by
 * loading a whole sector chain. They leave through split into padded sectors, or toByteArray.
 * Loading from a chain fills buffer but leaves size at zero, so such streams are read through
 * getBuffer, as DirectoryBuilder.readBlock does.
 */
package com.aspose.slides.compoundfile;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.binary.Utilities;
import com.aspose.slides.p6a2feef8.convert.InvalidColorIndexException;
import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.StringHelper;

public class SectorStream extends DirectoryEntry implements SectorProvider
{

    private byte[] buffer = null;

	/**
	 * Rejects indexes at or past size by throwing InvalidColorIndexException; negative indexes are
	 * left to the array access.
	 */
	private void checkIndex(int idx) {
		if (idx >= size)
			throw new InvalidColorIndexException(StringHelper
					.concat("Index: ", Integer.valueOf(idx),
							", Size: ", Integer.valueOf(size)));
	}

    public SectorStream() {
        this(10);
    }


    public SectorStream(String name) {
        this(10);
        setName(name);
    }

    /**
     * Size is not set here, so getSize stays 0 after loading.
     */
    public SectorStream(int startSector, SectorChain chain, SectorSource source) {
        loadFromChain(startSector, chain, source);
        entryType = DirectoryBuilder.typeStream;
    }

    public SectorStream(int initialCapacity) {
        this.buffer = new byte[initialCapacity];
        entryType = DirectoryBuilder.typeStream;
    }

    public void reset() {
        buffer = new byte[10];
        size = 0;
    }

    public boolean writeByte(byte value) {
        ensureCapacity(size + 1);
        buffer[size++] = value;
        return true;
    }

    /**
     * An index equal to size appends; otherwise the tail from index on is shifted one byte right
     * before the write.
     */
    public void insertByte(int index, byte value) {
		if (index > size || index < 0) {
			throw new InvalidColorIndexException(StringHelper
					.concat("Index: ", Integer.valueOf(index),
							", Size: ", Integer.valueOf(size)));
		}

        ensureCapacity(size + 1);
        System.arraycopy(buffer, index, buffer, index + 1, size - index);
        buffer[index] = (byte)value;
        size++;
    }

    public boolean append(byte[] bytes) {
        int l = bytes.length;
        ensureCapacity(size + l);
        System.arraycopy(bytes, 0, buffer, size, l);
        size += l;
        // Returns false only for an empty array, which changes nothing.
        return l != 0;
    }

    public byte getByte(int index) {
        checkIndex(index);
        return buffer[index];
    }

    /**
     * Writing past size extends size to index + 1, so checkIndex passes for any non-negative
     * index. The byte previously held is returned.
     */
    public byte setByte(int index, byte value) {
        ensureCapacity(index + 1);
        if (index > size-1) size = index + 1;
        checkIndex(index);
        byte prev = buffer[index];
        buffer[index] = value;
        return prev;
    }

    private void ensureCapacity(int minCapacity) {
        int oldCapacity = buffer.length;
        if (minCapacity > oldCapacity) {
            // Grows by half plus one (10 becomes 16, for example), or straight to minCapacity when
            // that is larger. The whole old array is copied, including bytes past size.
            int newCapacity = (oldCapacity * 3) / 2 + 1;
            if (newCapacity < minCapacity)
                newCapacity = minCapacity;
            byte [] newBuf = new byte[newCapacity];
            System.arraycopy(buffer,0,newBuf,0,buffer.length);
            buffer = newBuf;
        }
    }

    /**
     * Always returns at least one sector because the loop test comes after the body, so an empty
     * stream gives one sector of 0xff bytes. Example: size 1000 with sector size 512 gives 512
     * bytes, then 488 bytes followed by 24 bytes of 0xff.
     */
    @Override
    public List<Sector> split(int sectorSize) {

        List<Sector> list = new List<Sector>();
        int pos = 0;

        do {
            byte[] sectorData = new byte[sectorSize];
            Utilities.fillBytes(sectorData, (byte)0xff);

            int count = (pos + sectorSize < size) ? sectorSize : size - pos;

            System.arraycopy(buffer, pos, sectorData, 0, count);
            list.addItem(new Sector(sectorData));
            pos = pos + sectorSize;

        } while (pos < size);


        return list;
    }
	

    @Override
    public int getSectorCount(int sectorSize) {

        // Example: 1000 bytes at 512 per sector gives ceil(1.95) = 2; size 0 gives 0.
        return (int)MathHelper.ceil((double)size / (double)sectorSize);
    }

    /**
     * Sector length is taken from sector 0 of the source, and every chain sector is copied whole
     * in chain order, so the buffer length is the chain length times that size.
     */
    public void loadFromChain(int index, SectorChain chain, SectorSource source) {

        int[] indexes = chain.getChainIndexes(index);
		
        int sectorSize = source.getSector(0).getData().length;
		
        buffer = new byte[indexes.length * sectorSize];

        for (int i = 0; i < indexes.length; i++) {

            int dataIndex = indexes[i];
            Sector sector = source.getSector(dataIndex);
            byte[] data = sector.getData();

            System.arraycopy(data, 0, buffer, i * sectorSize, sectorSize);
        }
    }

    /**
     * A negative start index leaves buffer unchanged. Otherwise, chain indexes pick entries of
     * data by position, with the sector length taken from its first item.
     */
    public void loadFromSectors(int index, SectorChain chain, List<Sector> data) {

        if (index < 0)
            return;

        int[] indexes = chain.getChainIndexes(index);
		int sectorSize = data.get_Item(0).getData().length;
		
        buffer = new byte[indexes.length * sectorSize];
		
        for (int i = 0; i < indexes.length; i++) {

            int dataIndex = indexes[i];
            Sector sector = data.get_Item(dataIndex);
            byte[] sectorData = sector.getData();

            System.arraycopy(sectorData, 0, buffer, i * sectorSize, sectorSize);
        }
    }

    /**
     * Returns the internal array, which may be longer than size.
     */
    public byte[] getBuffer() {
		return buffer;
	}
	
	/**
	 * Copies exactly size bytes, dropping unused capacity.
	 */
	public byte[] toByteArray() {
		byte[] data = new byte[size];
		System.arraycopy(buffer, 0, data, 0, size);
        return data;
    }
}
