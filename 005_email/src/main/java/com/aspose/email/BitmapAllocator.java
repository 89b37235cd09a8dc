/*
 * Hands out space in a region by tracking used units in a bitmap whose bits run from the high bit
 * of each byte down, each bit covering 64 units and each byte 512. allocate uses a whole-byte
 * search when the request is a multiple of 512 and a bit-level search otherwise, marks the chosen
 * run as used, and returns the region's offset plus the run's position. clearBits releases runs.
 * freeLimit is shared state: once a size fails, requests of that size or larger fail at once until
 * clearBits raises it.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ArrayOps;

class BitmapAllocator
{
	private final Segment source;
	public final byte[] getBitmap()
	{
		return _bitmap;
	}
	private final byte[] _bitmap;
	final Segment getSource()
	{
		return source;
	}

	public final long getLength()
	{
		return _length;
	}
	private final long _length;

	BitmapAllocator(byte[] _bitmap, Segment source, long length)
	{
		this.source = source;
		this._bitmap = _bitmap;
		this._length = length;
	}

	public final void setBits(int index, int count)
	{
		for (int i = 0; i < count; i++)
		{
			int pos = index + i;
			// Bit order example: pos 10 falls in byte 1 with mask 1 << 5, which is the third bit
			// from the top.
			int bit = 1 << (7 - (pos % 8));
			_bitmap[pos / 8] = (byte)(_bitmap[pos / 8] & 0xFF | bit);
		}
	}

	public final void clearBits(int index, int count)
	{
		for (int i = 0; i < count; i++)
		{
			int pos = index + i;
			int bit = 1 << (7 - (pos % 8));
			_bitmap[pos / 8] = (byte)(((int)_bitmap[pos / 8] & 0xFF) & ~bit);
		}

		// Freeing space raises freeLimit, so sizes that failed before are searched again.
		freeLimit = ArrayOps.max(Integer.MAX_VALUE, freeLimit + count);
	}
	
	public final long allocate(int blocks)
	{
		// A size at least as large as one that already failed returns -1 without scanning.
		if (blocks >= freeLimit)
		{
			return -1;
		}

		long offset = source.getParent().getOffset();
		int length = blocks / 512;
		if (length * 512 == blocks)
		{
			return allocateBlock(offset, length);
		}

		// Scans bit positions 8 up to 3968, that is bytes 1 to 495. total is the length of the
		// current free run in bits. For example, blocks 1000 is not a multiple of 512, so needed
		// is 15 bits.
		int i = 8;
		int total = 0;
		int limit = 3968;
		int needed = blocks / 64;

		while (i < limit && total != needed)
		{
			int free = countFullBytes(i);
			if (free != 0)
			{
				total = 0;
				i += free * 8;
			}

			if (i >= limit)
			{
				break;
			}
			
			int remaining = needed - total;
			int zeros;
			if (remaining < 8)
			{
				zeros = 0;
			}
			else
			{
				zeros = countZeroBytes(i, remaining / 8);
			}

			total += zeros * 8;
			i += zeros * 8;
			if (i >= limit || total == needed)
			{
				break;
			}
			
			int bit = 0;
			byte b = _bitmap[i / 8];
			while (bit != 8)
			{
				boolean space = false;
				while (bit < 8 && total < needed)
				{
					if (((int)b & 0xFF & (1 << (7 - bit))) != 0)
					{
						space = true;
						break;
					}

					bit++;
					total++;
				}

				if (!space)
				{
					break;
				}

				total = 0;
				for (; bit < 8 && ((int)b & 0xFF & (1 << (7 - bit))) != 0; bit++)
				{
				}
			}

			i += bit;
		}

		if (total == needed)
		{
			// At this point i is just past the run, so subtracting needed gives its first bit; bit
			// 20 would return offset + 1280.
			i -= needed;
			setBits(i, needed);
			return offset + i * 64;
		}
		
		freeLimit = blocks;

		return -1;
	}

	private int countFullBytes(int bit)
	{
		int pos = bit / 8;
		while (pos < _bitmap.length && (_bitmap[pos] & 0xFF) == 255)
		{
			pos++;
		}

		return pos - bit / 8;
	}

	private int countZeroBytes(int bit, int count)
	{
		int pos = bit / 8;
		int limit = ArrayOps.min(pos + count, _bitmap.length);
		while (pos < limit && (_bitmap[pos] & 0xFF) == 0)
		{
			pos++;
		}

		return pos - bit / 8;
	}

	private int freeLimit = Integer.MAX_VALUE;
	
	private long allocateBlock(long offset, int blocks)
	{
		int i = 1;
		// Looks for a run of blocks zero bytes that starts at byte 1 or later and ends at or
		// before byte 495. On a miss, i jumps past the nonzero byte that broke the run.
		int limit = 496 - blocks + 1;
		while(i < limit)
		{
			int j = 0;
			while (j < blocks && (_bitmap[j + i] & 0xFF) == 0)
			{
				j++;
			}

			if (j == blocks)
			{
				for (j = 0; j < blocks; j++)
				{
					_bitmap[j + i] = (byte)255;
				}

				return offset + i * 512;
			}

			i += j + 1;
		}

		freeLimit = blocks * 512;

		return -1;
	}
}
