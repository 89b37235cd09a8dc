/*
 * Hands out space inside a store by tracking used units in a bitmap: one bit per 64-byte unit,
 * most significant bit of each byte first. allocate takes whole 512-byte blocks (whole bitmap
 * bytes) when the size is a multiple of 512. Otherwise it scans for a run of clear bits. In both
 * cases it marks what it finds as used and returns the store's current map offset plus the byte
 * offset of the run. A failed search sets limit so that later requests of that size or larger fail
 * at once. markFree updates limit from the freed count.
 */
package com.aspose.email;

import com.belvovio.parser.internal.conversion.E;

class BitmapAllocator
{
	private final BlockStore store;
	private final long baseOffset;
	private final byte[] bitmap;

	/**
	 * Requests of this size or more are refused without scanning; it starts at the largest int.
	 */
	private int limit = Integer.MAX_VALUE;

	BitmapAllocator(byte[] bitmap, BlockStore store, long baseOffset)
	{
		this.store = store;
		this.bitmap = bitmap;
		this.baseOffset = baseOffset;
	}

	public final byte[] getBitmap()
	{
		return bitmap;
	}

	final BlockStore getStore()
	{
		return store;
	}

	public final long getBaseOffset()
	{
		return baseOffset;
	}

	/**
	 * Bit n lives in byte n/8 at position 7 - n%8. For example, bit 10 gives mask 0x20 in byte 1.
	 */
	public final void markUsed(int offset, int count)
	{
		for (int i = 0; i < count; ++i)
		{
			int bit = offset + i;

			int mask = 1 << (7 - (bit % 8));

			bitmap[bit / 8] |= (byte)(255 & mask);
		}
	}

	public final void markFree(int offset, int count)
	{
		for (int i = 0; i < count; ++i)
		{
			int bit = offset + i;

			int mask = 1 << (7 - (bit % 8));

			bitmap[bit / 8] &= (byte)(255 & ~mask);
		}

		// The freed count is added to limit before passing through E.a, so a size refused earlier
		// can be tried again after a free.
		limit = E.a(Integer.MAX_VALUE, limit + count);
	}

	public final long allocate(int size)
	{
		if (size >= limit)
		{
			return -1;
		}

		// Results are relative to the store's current map offset, which is read on every call.
		long baseOffset = this.store.getCurrentMap().getOffset();

		// The bit search starts at bit 8, so it never hands out bits of byte 0. blockCount and
		// bitCount round down; a 100-byte request, for example, looks for one 64-byte unit.
		int start = 8;
		int blockCount = size / 512;
		int bitCount = size / 64;
		int freeBitCount = 0;

		// Blocks

		if ((blockCount * 512) == size)
		{
			// Exact multiples of 512 (1024 gives 2 blocks) take whole zero bytes instead of a bit
			// run. Size 0 also lands here, and with count 0 the first candidate, byte 1, is
			// returned without marking anything.
			return allocateWholeBlocks(baseOffset, blockCount);
		}

		// As byte portions are less desired check only them in first place and clarify later with bits if needed

		int maxBitMapIndex = 3968;

		// 3968 bits is 496 bytes, the same bound that allocateWholeBlocks uses. Each pass does
		// three things: it skips fully used bytes (which restarts the run), adds whole zero bytes
		// to the run, then checks single bits in the following byte.
		while (start < maxBitMapIndex && freeBitCount != bitCount)
		{
			int fullFreeBytes = this.countFullBytes(start);
			if (fullFreeBytes != 0)
			{
				freeBitCount = 0;
				start += fullFreeBytes * 8;

				if (start >= maxBitMapIndex)
					break;
			}

			// Whole zero bytes are taken only while at least 8 more units are needed, and at most
			// (missing units / 8) of them.
			int bytes = (bitCount - freeBitCount) < 8 ? 0 : countZeroBytes(start, (bitCount - freeBitCount) / 8);
			if (bytes != 0)
			{
				freeBitCount += bytes * 8;
				start += bytes * 8;

				if (start >= maxBitMapIndex)
					break;
			}

			if (freeBitCount == bitCount)
				break;

			// now we need to explicitly check the remaining bits in next byte portion

			byte checkByte = bitmap[start / 8];
			// Clear bits extend the run until it is long enough. A set bit resets the run to zero,
			// and the set bits after it are stepped over before counting resumes.
			int index = 0;

			while (index != 8)
			{
				boolean set = false;
				while (index < 8 && freeBitCount < bitCount)
				{
					if ((checkByte & 255 & (1 << (7 - index))) != 0)
					{
						set = true;
						break;
					}
					freeBitCount++;
					index++;
					start++;
				}

				if (!set)
					break;

				freeBitCount = 0;
				while (index < 8 && (checkByte & 255 & (1 << (7 - index))) != 0)
				{
					index++;
					start++;
				}
			}
		}

		// start points just past the run. For example, bitCount 3 ending at start 20 gives offset
		// 17, and a result of base + 17*64 = base + 1088.
		if (freeBitCount == bitCount)
		{
			int offset = start - bitCount;
			markUsed(offset, bitCount);
			return baseOffset + offset * 64;
		}

		// Remembers the failed size, so any request this large or larger fails fast until markFree
		// changes limit.
		limit = size;
		return -1;
	}

	private int countFullBytes(int start)
	{
		int from = start / 8;

		int to = from;
		// Works on whole bytes: the byte holding start is counted from its first bit, whatever
		// start%8 is.
		while ((to < bitmap.length) && ((bitmap[to] & 255) == 255))
		{
			to++;
		}

		int result = to - from;
		return result;
	}

	private int countZeroBytes(int start, int countBytes)
	{
		int from = start / 8;
		// Stops at the first nonzero byte or after countBytes bytes, bounded through E.b by the
		// bitmap length.
		int till = E.b(from + countBytes, bitmap.length);

		int to = from;
		while (to < till && (bitmap[to] & 255) == 0)
		{
			to++;
		}

		int result = to - from;
		return result;
	}

	private long allocateWholeBlocks(long baseOffset, int count)
	{
		// i indexes bitmap bytes, one per 512-byte block; byte 0 is never used and a run must end
		// before byte 496. Example of the skip: with count 2, start 1 and byte 2 nonzero, j is 1,
		// so the next try starts at byte 3.
		int j;
		// skip past the first non-free byte of a failed run
		for (int i = 1; i < 496 - count + 1; i += j, i++)
		{
			for (j = 0; j < count; j++)
			{
				if ((bitmap[i + j] & 255) != 0)
					break;
			}

			if (j == count)
			{
				for (j = 0; j < count; j++)
				{
					// -1 is 0xFF, which marks all eight 64-byte units of the block as used.
					bitmap[i + j] = -1;
				}

				return baseOffset + i * 512;
			}
		}

		// A failed search records the block size in limit so that equal or larger requests are
		// refused early.
		this.limit = count * 512;
		return -1;
	}
}
