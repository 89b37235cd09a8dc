/*
 * Hands out byte ranges inside a store by marking a bitmap. allocate either claims whole 512-byte
 * blocks, one bitmap byte per block, or scans bit by bit for a run of free 64-byte units; it marks
 * them and returns an offset counted from the owner's start position. A failed request records its
 * size in searchLimit, so requests of that size or larger return -1 at once until clearBits frees
 * units. Both searches start at block 1 and stop before byte 496, so the first block is never
 * handed out.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntMath;

// Each bit of the map marks one 64-byte unit, so each byte covers one 512-byte block.
class BitmapAllocator
{

	private final BlockStore storage;
	private final byte[]bits;
	private final long baseOffset;
	private int searchLimit = Integer.MAX_VALUE;

	public final byte[]getBits()
	{
		return bits;
	}

	final BlockStore getSource()
	{
		return storage;
	}

	public final long getBaseOffset()
	{
		return baseOffset;
	}
	BitmapAllocator(byte[]bits, BlockStore source, long baseOffset)
	{
		this.storage = source;
		this.bits = bits;
		this.baseOffset = baseOffset;
	}
	public final void setBits(int start, int count)
	{
		for (int j = 0; j < count; j++)
		{
			int offset = start + j;
			// Bits run most significant first: offset 10 lands in byte 1 with mask 1 << 5, that is
			// 0x20.
			int bm = (1 << (7 - offset % 8));
			bits[offset / 8] = (byte)(bits[offset / 8] & 0xFF | bm);
		}
	}
	public final void clearBits(int start, int count)
	{
		for (int j = 0; j < count; j++)
		{
			int offset = start + j;
			int bm = (1 << (7 - offset % 8));
			bits[offset / 8] = (byte)(bits[offset / 8] & 0xFF & ~bm);
		}
		// The max against Integer.MAX_VALUE always yields Integer.MAX_VALUE, so any free drops the
		// cached failure size and later allocate calls search again.
		searchLimit = IntMath.max(Integer.MAX_VALUE, searchLimit + count);
	}

	public final long allocate(int size)
	{
		{
			if (size >= searchLimit)
			{
				return -1;
			}
		}
		long baseOffset = storage.getOwner().getStartPosition();
		{
			int blockCount;
			// Sizes that are exact multiples of 512 take the whole-block path: 1024 gives
			// blockCount 2, and 2 << 9 equals 1024.
			if (((blockCount = size / 512)) << 9 == size)
			{
				return allocateWholeBlocks(baseOffset, blockCount);
			}
		}
		// Other sizes are counted in 64-byte units, so 640 asks for 10 units; the scan covers bits
		// 8 to 3967, which are bitmap bytes 1 to 495.
		int bytesNeeded = size / 64;
		int totalBytesFound = 0;
		int selectedOffset;
		int bit;
		for (selectedOffset = 8; selectedOffset < 3968 && totalBytesFound != bytesNeeded; selectedOffset += bit)
		{
			{
				int contigFullBytes;
				// Full bytes break any free run, so the run count resets and the scan jumps eight
				// bits per full byte.
				if ((contigFullBytes = this.countFullBytes(selectedOffset)) != 0)
				{
					totalBytesFound = 0;
					selectedOffset += (contigFullBytes << 3);
				}
			}
			if (selectedOffset >= 3968)
			{
				break;
			}
			int bytesLeft = bytesNeeded - totalBytesFound;
			// While at least eight units are still needed, whole zero bytes are taken eight units
			// at a time, capped at the bytes still required.
			int freeBytes = bytesLeft < 8 ? 0 : countFreeBytes(selectedOffset, bytesLeft / 8);
			totalBytesFound += (freeBytes << 3);
			selectedOffset += (freeBytes << 3);
			if (selectedOffset >= 3968 || totalBytesFound == bytesNeeded)
			{
				break;
			}
			// Inside the current byte, free bits extend the run; a set bit resets it, and the set
			// bits after it are skipped before counting resumes. The loop step then advances
			// selectedOffset by the bits consumed.
			byte bits = this.bits[selectedOffset / 8];
			bit = 0;
			while (bit != 8)
			{
				boolean setBit = false;
				for (; bit < 8 && totalBytesFound < bytesNeeded; ++bit, ++totalBytesFound)
				{
					if ((bits & 0xFF & 1 << (7 - bit)) != 0)
					{
						setBit = true;
						break;
					}
				}
				if (!setBit)
				{
					break;
				}
				totalBytesFound = 0;
				for (; bit < 8 && (bits & 0xFF & 1 << (7 - bit)) != 0; ++bit)
				{
				}
			}
		}
		if (totalBytesFound == bytesNeeded)
		{
			// selectedOffset sits just past the run, so subtracting the length gives its start: a
			// run of 10 ending at bit 30 starts at bit 20 and yields the owner start plus 1280.
			int selectedOffsetStart = selectedOffset - bytesNeeded;
			this.setBits(selectedOffsetStart, bytesNeeded);
			return baseOffset + (selectedOffsetStart << 6);
		}
		// remember the size that could not be satisfied
		this.searchLimit = size;
		return -1;
	}

	/**
	 * Counts consecutive 0xFF bytes from the byte holding bit1, stopping at the first byte with a
	 * free bit or at the array end.
	 */
	private int countFullBytes(int bit1)
	{
		int i;
		int i2 = (i = bit1 / 8);
		for (; i < this.bits.length; i++)
		{
			if ((this.bits[i] & 0xFF) != 255)
			{
				break;
			}
		}
		return i - i2;
	}

	/**
	 * Counts zero bytes from the byte holding bit1, at most count of them and never past the array
	 * end.
	 */
	private int countFreeBytes(int bit1, int count)
	{
		int i2 = bit1 / 8;
		int e2 = IntMath.min(i2 + count, this.bits.length);
		int i;
		for (i = i2; i < e2; ++i)
		{
			if ((this.bits[i] & 0xFF) != 0)
			{
				break;
			}
		}
		return i - i2;
	}
	/**
	 * Looks for blockCount consecutive zero bytes among bitmap bytes 1 to 495, fills them with
	 * 0xFF and returns the owner start plus 512 per block index. For blockCount 2 with byte 1 free
	 * and byte 2 taken, count stops at 1 and the next attempt starts at byte 3.
	 */
	private long allocateWholeBlocks(long baseOffset, int blockCount)
	{
		int count;
		// after a failed run, continue behind the occupied byte that ended it
		for (int startBlock = 1; startBlock < 496 - blockCount + 1; startBlock += count, ++startBlock)
		{
			for (count = 0; count < blockCount; ++count)
			{
				if ((this.bits[count + startBlock] & 0xFF) != 0)
				{
					break;
				}
			}
			if (count == blockCount)
			{
				int i = 0;
				for (; i < blockCount; ++i)
				{
					this.bits[i + startBlock] = (byte)(-1);
				}
				return baseOffset + (startBlock << 9);
			}
		}
		// remember the size that could not be satisfied
		this.searchLimit = blockCount << 9;
		return -1;
	}
}
