package com.belvovio.parser.internal.c.a.i.t.ccitt.bits;

import com.belvovio.parser.internal.codecs.imaging.core.impl.arrays.ArrayFactory;
import com.belvovio.parser.internal.codecs.imaging.core.impl.buffers.LengthResolver;
import com.belvovio.parser.internal.buffers.MemoryUtil;
import com.belvovio.parser.internal.c.a.i.t.imaging.codec.SequentialWriter;

/// <summary>
/// Encapsulates the logic for writing to a bit stream.
/// 
/// You must call <see cref="finish"/> at the end to ensure all bits 
/// are written to the output stream.
/// </summary>
public class BitWriter extends BitStream
{
	/**
	 * Bits are packed most significant first into buffer; bytePos is the byte being filled and
	 * freeBits how many of its low bits are still unused.
	 */
	private final SequentialWriter sink;
	/// <summary>
	/// Internal buffer to avoid writing to the stream when outputting just a few bits at a time.
	/// </summary>
	private final byte[] buffer;
	private final int capacity;

	/// <summary>
	/// Indicates the number of bits that are available in the current byte.
	/// </summary>
	private int freeBits = 8;

	/// <summary>
	/// Initializes a new instance of the <see cref="BitWriter"/> class.
	/// </summary>
	/// <param name="sink">The primary stream to send compressed bit data to.</param>
	/// <param name="bufferSize">Size of the buffer for holding progressive changes before flushing to the stream.</param>
	public BitWriter(SequentialWriter sink, int bufferSize)
	{
		this.sink = sink;
		buffer = MemoryUtil.allocateBytes(bufferSize);
		this.capacity = buffer.length;
	}

	public void alignToByte()
	{
		// The unused low bits of the partial byte stay zero because the buffer is cleared on every
		// flush, so skipping to the next byte pads with zeros.
		if (freeBits != 8)
		{
			bytePos++;
			freeBits = 8;
		}
	}

	public void finish()
	{
		flushBuffer();
		sink.start();
	}

	/// <summary>
	/// Appends the code bits to the bit array in the correct endian format.
	/// </summary>
	/// <param name="code">The code holding the bit length and the value.</param>
	public void writeBits(BitCode code)
	{
		int length = code.getLength();
		int value = code.getValue();

		while (length > freeBits)
		{
			// Writes the highest freeBits of the remaining code into the current byte. Example: a
			// 10-bit code with 3 free bits puts bits 9 to 7 here, then the low 7 bits go
			// left-aligned into the next byte, leaving 1 free.
			buffer[this.bytePos] |= (byte) (value >> (length - freeBits));
			length -= freeBits;
			bytePos++;
			freeBits = 8;
		}
		// The rest now fits: mask it to length bits and shift it up against the bits already in
		// this byte.
		buffer[this.bytePos] |= (byte) ((((value) & (LengthResolver.masks[length])) << (freeBits - length)) & 0xFF);
		freeBits -= (length);
		if (freeBits == 0)
		{
			bytePos++;
			freeBits = 8;
		}
		// Keeps at least three whole bytes from bytePos on, so the next code of up to freeBits +
		// 16 bits cannot run past the buffer.
		if (bytePos + 3 > capacity)
		{
			flushBuffer();
		}
	}

	/// <summary>
	/// Writes the current buffer to the file stream.
	/// </summary>
	private void flushBuffer()
	{
		// Only the bytes before bytePos are sent; a partly filled byte at bytePos stays and moves
		// to index 0. Clearing afterwards is required because writeBits ORs bits in instead of
		// assigning them.
		if (this.bytePos > 0)
		{
			// Write the whole buffer at once
			sink.writeBytes(buffer, bytePos);

			if (this.freeBits == 8)
			{
				// Case 1: no bits remaining.
				ArrayFactory.clear(buffer, 0, buffer.length); // clear buffer
			}
			else
			{
				// Case 2: partial byte remaining. Move the remaining byte to the first index.
				// Next write will append remaining bits.
				buffer[0] = buffer[bytePos];

				// Clear the rest of the buffer
				ArrayFactory.clear(buffer, 1, buffer.length - 1);
			}

			// Either way we reset the position
			bytePos = 0;
		}
	}
}
