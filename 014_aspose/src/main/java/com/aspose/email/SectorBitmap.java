package com.aspose.email;

import com.aspose.email.internal.core.Alignment;

class SectorBitmap
{
	private final byte[] bitmap;
	
	private final StorageBlock owner;
	
	SectorBitmap(final byte[] bitmap, StorageBlock owner, long baseOffset)
	{
		this.owner = owner;
		
		this.bitmap = bitmap;
		
		this.baseOffset = baseOffset;
	}
	
	public final byte[] getData()
	{
		return this.bitmap;
	}
	
	final StorageBlock getOwner()
	{
		return this.owner;
	}
	
	private final long baseOffset;
	
	public final long getLength()
	{
		return this.baseOffset;
	}
	
	/**
	 * Marks the sectors represented by the specified range of bits in this bitmap as allocated.
	 * 
	 * @param firstSectorIndex The index of the first sector that should be marked as allocated.
	 * @param sectorCount The number of sectors that should be marked as allocated.
	 */
	public final void setBits(int firstSectorIndex, int sectorCount)
	{
		for (int i = 0; i < sectorCount; i++)
		{
			int index = i + firstSectorIndex;
			int mask = 1 << (7 - (index % 8));
			
			this.bitmap[index / 8] |= mask;
		}
	}
	
	/**
	 * Marks the sectors represented by the specified range of bits in this bitmap as free.
	 */
	public final void clearBits(int firstSectorIndex, int sectorCount)
	{
		for (int i = 0; i < sectorCount; i++)
		{
			int index = i + firstSectorIndex;
			int mask = 1 << (7 - (index % 8));
			
			this.bitmap[index / 8] &= ~mask; 
		}
		
		this.nextFreeSector = Alignment.clamp(Integer.MAX_VALUE, this.nextFreeSector + sectorCount);
	}
	
	public final long allocate(int chunkSize)
	{
		// if we already know that there are no free sectors in that range,
		// just indicate that the additional sectors are needed besides this
		// bitmap block. 
		if (chunkSize >= this.nextFreeSector)
			return -1;
		
		long baseOffset = this.owner.getPayload().getPosition();

		int firstSector = chunkSize / 512;
		if (firstSector * 512 == chunkSize)
			return this.allocateBlock(baseOffset, firstSector);
		
		// number of bits per block allocation unit.
		int units = chunkSize / 64;
		// Number of consecutive bits which are currently found free.
		int currentCount = 0;
		int endIndex = 8 * 496;
		// Index of the bit currently being checked.
		int idx;
		// Offset of the current bit from the beginning of the byte.
		int offset;
		
		for (idx = 8; idx < endIndex && currentCount != units; idx += offset)
		{
			// Skipping full bytes
			int curCnt = countSetBytes(idx);
			
			if (curCnt != 0)
			{
				currentCount = 0;
				idx += curCnt * 8;
			}

			if (idx >= endIndex)
				break;
			
			// Skipping whole free bytes while at least a byte of bits is still needed.
			int remaining = units - currentCount;
			int k = (remaining < 8 ? 0 : countZeroBytes(idx, remaining / 8)) * 8;
				
			currentCount += k;
			idx += k;

			if (idx >= endIndex || currentCount == units)
				break;
			
			byte b = this.bitmap[idx / 8];

			// These bits might be free.
			offset = 0;
			while (offset != 8)
			{
				boolean nonzeroBitFound = false;

				// Detecting consecutive free bits.
				for (; offset < 8 && currentCount < units; offset++, currentCount++)
				{
					int v = 1 << (7 - offset);
					if ((b & 255 & v) != 0)
					{
						nonzeroBitFound = true;
						break;
					}
				}

				if (!nonzeroBitFound)
					// If currentCount >= units then we'll exit from the outer loop.
					break;

				currentCount = 0;

				// Skipping consecutive occupied bits.

				for (; offset < 8; offset++)
				{
					int v = 1 << (7 - offset);
					if ((b & 255 & v) == 0)
						break;
				}
				
			}
		}
		
		if (currentCount == units)
		{
			int index = idx - units;
			this.setBits(index, units);
			
			return baseOffset + index * 64;
		}
			
		this.nextFreeSector = chunkSize;
		return -1;
	}
	
	private int countSetBytes(int index)
	{
		// index is a bit index; counting starts at the byte containing it.
		int start = index / 8;
		int cInd = start;
		
		while (cInd < this.bitmap.length && (this.bitmap[cInd] & 255) == 255)
			cInd++;
		
		return cInd - start;
	}
	
	private int countZeroBytes(int index, int max)
	{
		// index is a bit index; counting starts at the byte containing it.
		int start = index / 8;
		int cInd = start;
		int ceil = Alignment.min(start + max, this.bitmap.length);
		
		while (cInd < ceil && (this.bitmap[cInd] & 255) == 0)
			cInd++;
		
		return cInd - start;			
	}

	// smallest request size known not to fit; such and larger requests fail fast
	private int nextFreeSector = Integer.MAX_VALUE;
	
	private long allocateBlock(long baseOffset, int sectorCount)
	{
		// Whole-sector requests take entire free bytes of the bitmap.
		int len = 496;
        int i = 1;
		
        len -= sectorCount;
			
        while (i < len + 1)
        {
        	int j = 0;
				
        	while (j < sectorCount && (this.bitmap[j + i] & 255) == 0)
        		j++;
				
        	if (j == sectorCount)
        	{
        		for (j = 0; j < sectorCount; j++)
        			this.bitmap[j + i] = (byte)255;
        		
        		return baseOffset + i * 512;
        	}
        	else i += j;
        		
        	i++;
        }

		// Remember that requests of this size no longer fit.
		this.nextFreeSector = sectorCount * 512;
		
		return -1;
	}
}
