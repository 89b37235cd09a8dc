package com.aspose.email.internal.jpeg2;

import com.aspose.email.internal.xmp.XmpException;
import com.aspose.email.internal.imagedata.StreamContainer;

public class BitStreamReader implements TileCodec
{
	private final StreamContainer source;

	private TileSink[] tables;

	private byte[] buffer;

	private int pos;

	private int limit;

	/** 
	 Represents a bit buffer, based on a 32-bit unsigned value. 
	 Bits are stored left to right.
	*/
	private long bits;

	/** 
	 
	 The number of valid bits in on the left side of the buffer.
	 
	 @remark Zero bits at the right side are considered to be invalid.
	*/
	private int validBits;

	/** 
	 Contains the offset of the marker or a stop location, if any.
	 The stop location is the end of the buffered data.
	*/
	private int markerPos;

	/** 
	 Initializes a new instance of the {@link BitStreamReader} class.
	 
	 @param source The stream.
	*/
	public BitStreamReader(StreamContainer source)
	{
		this.source = source;
		// Holds 40000 bytes.
		this.buffer = new byte[0x9c40]; // 40000
		this.pos = 0;
		this.limit = 0;
	}

	/** 
	 Attaches the tile decoders.
	 
	 @param decoders The tile decoders.
	*/
	@Override
	public final void attachTiles(TileSink[] decoders)
	{
		this.tables = decoders;
	}

	/** 
	 
	 Does nothing; the reader does not encode tiles.
	 
	 @param componentIndex The component index.
	 @param pixels The pixels.
	 @param sourceIndex The source index.
	 @param width The width.
	 @param height The height.
	*/
	@Override
	public final void encodeTile(int componentIndex, byte[] pixels, int sourceIndex, int width, int height)
	{

	}

	/** 
	 
	 Decodes the tile.
	 
	 @param componentIndex The component index.
	 @param pixels The pixels.
	 @param sourceIndex The source index.
	 @param width The width.
	 @param height The height.
	*/
	@Override
	public final void decodeTile(int componentIndex, byte[] pixels, int sourceIndex, int width, int height)
	{
		this.tables[componentIndex].decodeBlock(pixels, sourceIndex, width, height);
	}

	/** 
	 
	 Verifies that all compressed data has been consumed.
	 
	*/
	@Override
	public final void flush()
	{
		// If the next byte is not 0xFF, one padding bit is consumed and a 0xFF must then follow.
		// Any leftover buffered bits must be zero.
		if ((this.buffer[this.pos] & 0xff) != 0xff)
		{
			this.readBit();

			if ((this.buffer[this.pos] & 0xff) != 0xff)
			{
				throw new XmpException("TooMuchCompressedData");
			}
		}

		if ((this.bits & 0xffffffffL) != 0L)
		{
			throw new XmpException("TooMuchCompressedData");
		}
	}

	/** 
	 
	 Gets the number of buffered bytes that have not been consumed.
	 
	 @return The number of unconsumed bytes.
	*/
	public final int remaining()
	{
		int unread = this.countUnread();
		// countUnread returns the index of the first byte not yet fully consumed, so this counts
		// the bytes from there to limit.
		int result = this.limit - unread;
		return result;
	}

	/** 
	 
	 Reads the specified number of bits from the stream.
	 
	 @param count The number of bits.
	 @return The bits.
	 @remark The bits are returned as least significant bits.
	*/
	public final int readBits(int count)
	{
		if (this.validBits < count)
		{
			this.refill();

			if (this.validBits < count)
			{
				throw new XmpException("InvalidCompressedData");
			}
		}

		com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(count != 0 && count <= this.validBits, "Invalid number of bits for reading.");
		com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(count < 32, "Invalid number of bits for reading.");

		// The top count bits of the 32-bit window come back as low bits, and count must be 1..31.
		// Example: bits 0xB0000000, count 3 gives 5.
		int result = (int)((this.bits & 0xFFFFFFFFL) >> (32 - count));
		/* Don't forget to adjust buffer and validBits! */
		this.skipBits(count);
		return result;
	}

	/** 
	 
	 Reads a single bit from the stream.
	 
	 @return true if the bit was set; otherwise false.
	*/
	public final boolean readBit()
	{
		if (this.validBits <= 0)
		{
			this.refill();
		}

		// Tests bit 31, the leftmost buffered bit.
		boolean val = (this.bits & 0xffffffffL & ~0x7fffffffL & 0xffffffffL) != 0L;
		this.skipBits(1);
		return val;
	}

	/** 
	 
	 Peeks at the current byte in the buffer.
	 
	 @return The next byte.
	*/
	public final int peekByte()
	{
		if (this.validBits < 8)
		{
			this.refill();
		}

		// Near the end of data fewer than 8 bits may be valid, and the unfilled low bits read as
		// zero.
		return (int)((this.bits & 0xFFFFFFFFL) >> 24);
	}

	/** 
	 
	 Reads a unary code from the stream.
	 
	 @return The number of zeros read.
	 @remark The caller should make sure that at least one non-zero bit is available in the stream.
	*/
	public final int readUnary()
	{
		int zeros = this.countLeadingZeros();

		if (zeros >= 0)
		{
			this.skipBits(zeros + 1);
			return zeros;
		}

		// Only 15 of the 16 zeros are skipped. The loop reads the 16th and later zeros plus the
		// terminating 1.
		this.skipBits(15);
		int lgt = 15;

		while (!this.readBit())
		{
			++lgt;
		}

		return lgt;
	}

	/** 
	 
	 Discards the specified number of bits that were peeked before.
	 
	 @param bitCount The number of bits to skip.
	*/
	public final void skipBits(int bitCount)
	{
		this.validBits -= bitCount;
		// The mask makes a 32-bit skip shift by 0, so bitCount must stay below 32.
		this.bits = (this.bits & 0xffffffffL) << (bitCount & 0x1F) & 0xffffffffL;
	}

	/** 
	 
	 Fills the buffer with data used for reading.
	 
	*/
	private void fillBuffer()
	{
		// The buffer is refilled only when at most 64 unread bytes remain.
		int freeSpace = this.limit - this.pos;

		// Compaction runs only once at most 64 unread bytes remain. Those bytes move to the front,
		// and markerPos is shifted with them.
		if (freeSpace > 64)
		{
			// Enough data is still buffered.
			return;
		}

		for (int i = 0; i < freeSpace; i++)
		{
			this.buffer[i] = this.buffer[this.pos + i];
		}

		this.limit -= this.pos;
		this.markerPos -= this.pos;
		this.pos = 0;

		// After compaction, limit equals freeSpace, so this length is exactly the room left.
		int bytesRead = this.source.readRange(this.buffer, this.limit, this.buffer.length - freeSpace);
		this.limit += bytesRead;
	}

	private boolean refillFast()
	{
		// The fast path needs at least 4 bytes before the next 0xFF, so the word read holds no
		// marker or stuffed bit.
		if (this.pos < this.markerPos - 3)
		{
			long value = (this.bits | (((this.readWord(this.pos)) & 0xffffffffL) >> this.validBits)) & 0xffffffffL; // combine old with new
			this.bits = value;
			// Only whole bytes are counted. Example: 10 valid bits take 2 bytes and end at 26, so
			// at most 24 on entry always leaves at least 24.
			int bytesUsed = (32 - this.validBits) >> 3;
			this.pos += bytesUsed;
			this.validBits += bytesUsed * 8;
			com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(this.validBits >= 24, "Condition validBits >= 24 is violated.");
			return true;
		}

		return false;
	}

	/** 
	 
	 Attempts to refill the bit buffer.
	 
	 @remark The number of valid bits in the buffer should be less than or equal to 24.
	*/
	private void refill()
	{
		com.aspose.email.internal.diagnostics.Debug.assertTrueWithMessage(this.validBits <= 24, "The number of valid bits should be less than or equal to 24.");

		// try a quick path
		if (this.refillFast())
		{
			return;
		}

		// compact the buffer and read more data
		this.fillBuffer();

		// choose the next byte
		do
		{
			if (this.pos >= this.limit)
			{
				// There is no data. Another stop condition is reached.
				if (this.validBits <= 0)
				{
					throw new XmpException("InvalidCompressedData");
				}

				return;
			}

			long nextByte = this.buffer[this.pos] & 0xff;

			// The next byte is a marker
			if ((nextByte & 0xffffffffL) == 255 && (this.pos == this.limit - 1
				|| (this.buffer[this.pos + 1] & 0xff & 0x80) != 0))
			{
				// Another stop condition is reached.
				if (this.validBits <= 0)
				{
					throw new XmpException("InvalidCompressedData");
				}

				return;
			}

			// Add the next byte to the valid bits.
			this.bits = (this.bits | (((nextByte) & 0xffffffffL) << ((24 - this.validBits) & 0x1F))) & 0xffffffffL;
			this.pos++;
			this.validBits += 8;

			if ((nextByte & 0xffffffffL) == 255)
			{
				// Counting one bit less makes the next byte's top bit, which is zero here, overlap
				// the last 1 of the 0xFF and drop out.
				this.validBits--;
			}
		}
		while (this.validBits < 24);

		// After the slow path, refillFast needs the position of the next 0xFF.
		this.markerPos = this.findMarker();
	}

	private int findMarker()
	{
		int candidate = this.pos;

		while (candidate < this.limit)
		{
			if (0xff == (this.buffer[candidate] & 0xff))
			{
				return candidate;
			}

			++candidate;
		}

		return candidate;
	}

	/** 
	 
	 Reads the number of zero bits before the next non-zero bit.
	 
	 @return The number of zero bits, or -1 if sixteen zeros were found.
	*/
	private int countLeadingZeros()
	{
		/* Make sure that at least 16 valid bits are available. */
		if (this.validBits < 16)
		{
			this.refill();
		}

		long remaining = this.bits;

		for (int i = 0; i < 16; ++i)
		{
			if (((remaining & 0xffffffffL & (~0x7fffffffL)) & 0xffffffffL) != 0)
			{
				return i;
			}

			remaining = ((remaining & 0xffffffffL) << 1) & 0xffffffffL;
		}

		return -1;
	}

	/** 
	 
	 Counts the number of bytes used for reading.
	 
	 @return The number of bytes used.
	*/
	private int countUnread()
	{
		int bitCount = this.validBits;
		int bytes = this.pos;

		// Count the number of unread bytes.
		while (bytes > 0)
		{
			// refill added 7 valid bits for a 0xFF byte, so 7 are given back here.
			final int length = ((this.buffer[bytes - 1] & 0xff) == 0xff) ? 7 : 8;

			if (bitCount < length)
			{
				break;
			}

			bitCount -= length;
			--bytes;
		}

		return bytes;
	}

	private long readWord(int index)
	{
		// Reads 4 bytes big-endian from index to index + 3.
		return ((this.buffer[index + 0] & 0xff) << 24 |
			(this.buffer[index + 1] & 0xff) << 16 |
			(this.buffer[index + 2] & 0xff) << 8 |
			this.buffer[index + 3] & 0xff) & 0xffffffffL;
	}

}
