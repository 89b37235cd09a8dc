/*
 * Decodes a line-based text encoding into bytes, and can resume from any point. convert takes
 * newline-terminated lines from processLine and turns each character into a 6-bit value, so every
 * four characters give three bytes. It also expands 0x90 run-length markers. The bytes go to
 * chunkBuffer for structural fields, or to the caller's output for data sections. When a field's
 * byte count runs out, advanceState parses the length byte, the header and the 16-bit checksums,
 * and in non-raw mode queues header bytes and zero padding in outBuffer. All progress is kept in
 * fields, so calls may split input and output anywhere.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.lang.MathUtils;
import com.aspose.email.internal.types.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

class EncodedBlockDecoder extends ContentDecoder implements Cloneable
{
	// -------------------------------------------------------------------
	// 1. Fields & Constants
	// -------------------------------------------------------------------

	private static final int[] SHIFTS = { 0, 4, 2, 0 };
	/**
	 * Decoded byte that starts a run: the next decoded byte is a repeat count, not data.
	 */
	private static final int PAD_SENTINEL = 0x90;

	/**
	 * When true, only the data section is written to output. When false, the header bytes, the
	 * extra section and 128-byte padding are written as well.
	 */
	private boolean raw;

	// --- Line-level scan state ---
	private byte[] lineBuffer = new byte[128]; 
	private int lineLength;
	private int readPos;
	private boolean lineReady;

	// --- Bitstream decode state ---
	private int bitBuffer;
	private int bitCount;
	private byte pendingByte;
	/**
	 * Number of copies of pendingByte still to be written. While it is non-zero, no new characters
	 * are decoded.
	 */
	private int bytesPending;               
	/**
	 * Set after a 0x90 byte, so that the next decoded byte is read as a run count.
	 */
	private boolean skipNext;               

	// --- Output drain ---
	private byte[] outBuffer = new byte[128]; 
	private int outPos;
	private int pendingCount;

	// --- Structural tracking ---
	private BlockHeader header;
	/**
	 * Current ST_* value. It decides where decoded bytes go and how advanceState reads
	 * chunkBuffer.
	 */
	private int state;                    
	/**
	 * Decoded bytes still owed to the current field. When it reaches zero, advanceState runs.
	 */
	private int chunkRemaining;             
	/**
	 * Running checksum over every byte passed through fillBytes in the current section.
	 */
	private int crcAcc;                        
	private byte[] chunkBuffer = new byte[128]; 
	private int chunkLength;               
	private int chunkPos;               
	private int crc;                      

	// --- State machine states ---
	private static final int ST_HEADER = 0;            
	private static final int ST_BLOCK_START = 1;           
	private static final int ST_BLOCK_SIZE = 3;          
	private static final int ST_META_NAME = 4;            
	private static final int ST_META_DATA = 6;         
	private static final int ST_META_VERIFY = 7;      
	private static final int ST_EXTRA_DATA = 8;        
	private static final int ST_EXTRA_VERIFY = 9;     
	private static final int ST_DONE = 10;                

	/**
	 * Marker that a header-state line must begin with, after leading whitespace, before block
	 * decoding starts.
	 */
	private static final byte[] TERMINATOR = TextEncoding.getEncoding().getBytes(ByteStringDecoder.decode(new byte[]{}));

	/**
	 * Maps a character value minus 32 to a 6-bit value. An index past the end, or an entry of
	 * 0x7F, rejects the character.
	 */
	private static final byte[] DECODE_TABLE = new byte[]{};

	public EncodedBlockDecoder()
	{
		raw = true;
	}

	// -------------------------------------------------------------------
	// 2. Parameterized Constructor
	// -------------------------------------------------------------------

	public EncodedBlockDecoder(boolean rawMode)
	{
		setRaw(rawMode);
	}

	// -------------------------------------------------------------------
	// 3. Methods
	// -------------------------------------------------------------------

	@Override
	final ContentDecoder copy()
	{
		// The shallow clone shares arrays, so each buffer and the header are then replaced with
		// their own copies through deepClone and copy().
		EncodedBlockDecoder copy = (EncodedBlockDecoder) this.cloneDecoder();
		copy.lineBuffer = TypeCaster.safeCast(Array.boxing(this.lineBuffer).deepClone(), byte[].class);
		copy.chunkBuffer = TypeCaster.safeCast(Array.boxing(this.chunkBuffer).deepClone(), byte[].class);
		copy.outBuffer = TypeCaster.safeCast(Array.boxing(this.outBuffer).deepClone(), byte[].class);
		copy.header = this.header != null ? this.header.copy() : null;
		return copy;
	}

	@Override
	final void convert(byte[] input, int inputOff, int inputLen,
				 byte[] output, int outputOff, int outputLen,
				 boolean needMore, DecodeProgress result)
	{
		checkArguments(input, inputOff, inputLen, output, outputOff,
			outputLen);

		// The start offsets are recorded here so that the counts reported at the end can be worked
		// out as differences.
		result.setBytesRead(inputOff);
		result.setBytesWritten(outputOff);

		while (true)
		{
			decodeStep:
			{
				// Phase 2: Drain bytes queued in outBuffer
				if (pendingCount != 0)
				{
					int n2 = MathUtils.min(pendingCount, outputLen);
					ArrayCopy.copy(Array.boxing(outBuffer), outPos, Array.boxing(output), outputOff, n2);

					outputLen -= n2;
					outputOff += n2;
					pendingCount -= n2;

					// Output is full, but queued bytes remain. Keep the read position and stop
					// decoding, so input is not consumed while bytes are still owed.
					if (pendingCount != 0)
					{
						outPos += n2;
						break decodeStep; 
					}
					else
					{
						outPos = 0;
					}
				}

				// Phase 3: Decode text line -> bitstream -> bytes
				if (bytesPending == 0)
				{
					// 3a: Read next byte from text line
					if (lineReady)
					{
						byte textByte = lineBuffer[readPos++];
						if (--lineLength == 0)
							lineReady = false;

						// 3b: Whitespace is skipped
						if (!isWhitespace(textByte))
						{
							if (ST_BLOCK_START == state)
							{
								// 3c: ':' opens the block
								if (58 == textByte)
								{
									// After ':', one byte is collected: the length byte of the
									// header, which advanceState checks.
									state = ST_BLOCK_SIZE;
									chunkRemaining = 1;
									chunkLength = chunkBuffer.length;
									chunkPos = 0;
									crcAcc = 0;
								}
								else
								{
									throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
								}
							}
							else
							{
								// 3d: Normal encoded bytes -> 6-bit values -> bytes
								// After a 0x90 marker the next decoded byte is the run length
								// of the previous byte; a zero count stands for a literal 0x90.
								int encoded = textByte & 0xFF;
								// Characters are offset by 32 before the table lookup, so any byte
								// below 32 wraps to an index of 224 or more.
								encoded -= 32;
								byte b = (encoded & 0xFF) >= DECODE_TABLE.length ? (byte)0x7F : DECODE_TABLE[encoded & 0xFF];
								if ((byte)0x7F == b)
								{
									throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
								}

								// Accumulate 6-bit values, extract bytes at rotating boundary
								if (bitCount == 0)
								{
									// The first value of each group of four only loads the buffer
									// and gives no byte yet.
									bitBuffer = b & 0xFF;
									bitCount++;
									continue; 
								}

								// Example: values a, b, c, d give bytes (a<<2|b>>4),
								// ((b&15)<<4|c>>2) and ((c&3)<<6|d). bitCount then wraps to 0, and
								// the next character starts a fresh buffer.
								bitBuffer = (bitBuffer << 6) | (b & 0xFF);
								byte decoded = (byte)((bitBuffer >> SHIFTS[bitCount]) & 0xFF);
								bitCount++;
								bitCount %= 4;

								if (skipNext)
								{
									skipNext = false;
									if (0 == decoded)
									{
										pendingByte = (byte)0x90;
										bytesPending = 1;
									}
									else
									{
										// The byte before the marker has already been written
										// once, so count-1 more copies follow. A count of 1 adds
										// nothing. For example, 'A', 0x90, 0x04 gives four 'A's.
										bytesPending = decoded & 0xFF;
										bytesPending--;
									}
									continue; 
								}

								if (PAD_SENTINEL == (decoded & 0xFF))
								{
									skipNext = true;
									continue; 
								}

								pendingByte = decoded;
								bytesPending = 1;
							}
						}
						continue; 
					}
				}
				else
				{
					// Phase 4: Copy decoded bytes to the output or the chunk buffer
					ChunkInfo ci = new ChunkInfo();
					// Data sections write straight to the caller's output. Every other state
					// collects bytes into chunkBuffer at chunkPos.
					switch (state)
					{
						case ST_META_DATA:
						case ST_EXTRA_DATA:
							ci.setOffset(outputOff);
							ci.setCount(outputLen);
							fillBytes(output, ci);
							outputOff = ci.getOffset();
							outputLen = ci.getCount();
							break;
						default:
							ci.setOffset(chunkPos);
							ci.setCount(chunkLength);
							fillBytes(chunkBuffer, ci);
							chunkPos = ci.getOffset();
							chunkLength = ci.getCount();
							break;
					}

					// The field is complete, so the next structural step can consume chunkBuffer
					// or the checksum.
					if (chunkRemaining == 0)
						this.advanceState();

					// Output still has room, so decoding continues. Otherwise control falls
					// through, and a pending line stops the loop.
					if (outputLen != 0)
						continue; 
				}
			}

			// Phase 5: Feed new text lines
			if (lineReady)
				break;

			// The current line is used up, so the next complete line is taken from the input. If
			// none can be formed, the call returns.
			ChunkInfo ci = new ChunkInfo();
			ci.setOffset(inputOff);
			ci.setCount(inputLen);
			lineReady = processLine(input, ci, needMore);
			inputOff = ci.getOffset();
			inputLen = ci.getCount();
			if (!lineReady)
				break;
		}

		// Phase 6: Report progress
		result.setBytesWritten(outputOff - result.getBytesWritten());
		result.setBytesRead(inputOff - result.getBytesRead());
		// Completed means every input byte was taken and no queued, pending or line bytes remain.
		result.setCompleted(0 == inputLen && 0 == pendingCount && 0 == bytesPending && !lineReady);

		// On a flushing call whose work is complete, the stream must have reached ST_DONE.
		// Otherwise the input ended inside the encoded block.
		if (!needMore || !result.isCompleted())
			return;

		if (ST_DONE == state)
			reset(); 
		else
			throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
	}

	private void fillBytes(byte[] buffer, ChunkInfo ci)
	{
		// Writes the fewest of: bytes left in the field, pending repeats, and space in the target.
		// For example, with 5 left, 3 pending and room for 10, it writes 3. When buffer is null,
		// only the checksum and counters move.
		int n2 = MathUtils.min(chunkRemaining, bytesPending);
		int n3 = MathUtils.min(ci.getCount(), n2);

		if (buffer != null)
		{
			for (int i2 = 0; i2 < n3; i2++)
				buffer[takeIndex(ci)] = pendingByte;

			ci.setCount(ci.getCount() - n3);
		}
		crcAcc = CrcUtils.crcRepeat(pendingByte, n3, crcAcc);
		chunkRemaining -= n3;
		bytesPending -= n3;
	}

	private int takeIndex(ChunkInfo ci)
	{
		int n2 = ci.getOffset();
		ci.setOffset(n2 + 1);
		return n2;
	}

	/**
	 * Adds input bytes to lineBuffer up to a newline, and returns true once a non-empty encoded
	 * line is ready from readPos 0.
	 */
	private boolean processLine(byte[] text, ChunkInfo ci, boolean flush)
	{
		// After the end of the block, any further input is skipped without being decoded.
		if (ST_DONE == state)
		{
			ci.setOffset(ci.getOffset() + ci.getCount());
			ci.setCount(0);
			return false; 
		}

		boolean recognized = false;
		// With flush set and input used up, a line still being built is closed by the newline that
		// current defaults to.
		while (0 != ci.getCount() || flush && 0 != lineLength)
		{
			byte current = (byte)0x0A;
			if (0 != ci.getCount())
			{
				ci.setCount(ci.getCount() - 1);
				current = (byte)text[(int)takeIndex(ci) & (int)0xFFFFFFFFL];
			}

			if ((byte)0x0A != current)
			{
				// Lines longer than 128 bytes are rejected instead of being split.
				if (lineLength < lineBuffer.length)
				{
					lineBuffer[(int)lineLength++ & (int)0xFFFFFFFFL] = current;
					continue;
				}
				throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
			}

			// Newline encountered -> process completed line
			if (state == ST_HEADER)
			{
				long i2;
				// Blank lines are ignored in the header state. The first non-whitespace byte of
				// any other line must begin the marker, or decoding fails.
				for (i2 = 0; i2 < lineLength; i2++)
				{
					if (isWhitespace(lineBuffer[(int)i2]))
						continue;

					if (lineLength - i2 >= TERMINATOR.length && regionMatches(lineBuffer, (int)(i2 & 0xFFFFFFFFL), TERMINATOR, TERMINATOR.length))
					{
						state = ST_BLOCK_START;
						skipNext = false;
						bitCount = 0;
						bitBuffer = 0;
						header = null;
						break;
					}
					throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
				}
				lineLength = 0; 
			}
			else
			{
				// Trailing CR, space and tab are removed, so CRLF line endings and trailing blanks
				// do not reach the decoder. Lines that are empty after trimming are skipped.
				while (0 != lineLength && ((byte)0x0D == lineBuffer[(int)(lineLength - 1) & (int)0xFFFFFFFFL] || (byte)0x20 == lineBuffer[(int)(lineLength - 1) & (int)0xFFFFFFFFL] || (byte)0x09 == lineBuffer[(int)(lineLength - 1) & (int)0xFFFFFFFFL]))
					lineLength--;

				if (0 != lineLength)
				{
					recognized = true;
					readPos = 0;
					break;
				}
			}
		}
		return recognized;
	}

	// -------------------------------------------------------------------
	// 4. Lifecycle / Internal Helpers
	// -------------------------------------------------------------------

	@Override
	final void reset()
	{
		// Returns to waiting for the marker line and drops any partial line and queued output. Bit
		// and checksum state are set again later, when the marker or ':' is found.
		state = ST_HEADER;
		lineReady = false;
		lineLength = 0;
		bytesPending = 0;
		outPos = 0;
		pendingCount = 0;
	}

	private void advanceState()
	{
		int padding;
		switch (state)
		{
			case ST_BLOCK_SIZE:
				// The length byte may be 0 to 63. Together with the 21 fixed header bytes, this
				// gives at most 85 bytes in chunkBuffer, which fits in its 128.
				if ((chunkBuffer[0] & 0xFF) > 0x3F)
				{
					throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
				}
				state = ST_META_NAME;
				chunkRemaining = 21 + (chunkBuffer[0] & 0xFF);
				break;

			case ST_META_NAME:
				// Parse the block header
				header = new BlockHeader(chunkBuffer);

				// In full mode, emit the header bytes as output
				if (!raw)
				{
					byte[] headerBytes = header.toBytes();
					ArrayCopy.copy(Array.boxing(headerBytes), 0, Array.boxing(outBuffer), 0, Array.boxing(headerBytes).getLength());
					outPos = 0;
					pendingCount = headerBytes.length;
				}

				// Transition to data or verify
				if (0L != header.getDataSize())
				{
					// A non-empty data section streams to output, and its checksum starts again
					// from zero.
					state = ST_META_DATA;
					chunkRemaining = (int)header.getDataSize();
					crcAcc = 0;
				}
				else
				{
					// Empty data -> verify immediately
					crc = crcAcc;
					crc = CrcUtils.crcOfZeros(crc);
					state = ST_META_VERIFY;
					chunkRemaining = 2;
					chunkLength = chunkBuffer.length;
					chunkPos = 0;
				}
				break;

			case ST_META_DATA:
				crc = crcAcc;
				crc = CrcUtils.crcOfZeros(crc);
				state = ST_META_VERIFY;
				chunkRemaining = 2;
				chunkLength = chunkBuffer.length;
				chunkPos = 0;
				break;

			case ST_META_VERIFY:
				// The stored checksum is compared high byte first against the two bytes just
				// collected.
				if ((crc & 0xFFFF & 0xFF00) >> 8 == (chunkBuffer[0] & 0xFF) && (crc & 0xFFFF & 0xFF) == (chunkBuffer[1] & 0xFF))
				{
					if (raw)
					{
						// Raw mode: done
						state = ST_DONE;
						bytesPending = 0;
						lineLength = 0;
						lineReady = false;
						break;
					}

					// Full mode: pad meta-region to block boundary (128 bytes)
					if (header.getDataSize() % 128L != 0L)
						padding = (int)(128L - header.getDataSize() % 128L);
					else
						padding = 0;

					// Padding is queued as zeros in outBuffer and is drained before any later
					// output. For example, 300 data bytes give 84 bytes of padding.
					if (padding != 0)
					{
						Array.clear(Array.boxing(outBuffer), 0, padding);
						pendingCount = padding;
					}

					// If extra data exists, read it; otherwise go straight to its checksum
					if (header.getExtent() > 0L)
					{
						state = ST_EXTRA_DATA;
						chunkRemaining = (int)header.getExtent();
						crcAcc = 0;
					}
					else
					{
						// No extra data -> verify the checksum of the empty section
						crc = 0; // crcOfZeros starts from 0 for the extra section
						crc = CrcUtils.crcOfZeros(crc);
						state = ST_EXTRA_VERIFY;
						chunkRemaining = 2;
						chunkLength = chunkBuffer.length;
						chunkPos = 0;
					}
				}
				else
				{
					throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
				}
				break;

			case ST_EXTRA_DATA:
				crc = crcAcc;
				crc = CrcUtils.crcOfZeros(crc);
				state = ST_EXTRA_VERIFY;
				chunkRemaining = 2;
				chunkLength = chunkBuffer.length;
				chunkPos = 0;
				break;

			case ST_EXTRA_VERIFY:
				// This check covers the extra section, and then non-raw output is padded to a
				// multiple of 128 bytes in the same way.
				if ((crc & 0xFFFF & 0xFF00) >> 8 == (chunkBuffer[0] & 0xFF) && (crc & 0xFFFF & 0xFF) == (chunkBuffer[1] & 0xFF))
				{
					{
						// Pad extras to block boundary
						if (header.getExtent() % 128L != 0L)
							padding = (int)(128L - header.getExtent() % 128L);
						else
							padding = 0;

						if (padding != 0)
						{
							Array.clear(Array.boxing(outBuffer), 0, padding);
							pendingCount = padding;
						}

						// Done
						state = ST_DONE;
						bytesPending = 0;
						lineLength = 0;
						lineReady = false;
						break;
					}
				}
				else
				{
					throw new DecodeException(ByteStringDecoder.decode(new byte[]{}));
				}
			default:
				throw new InvalidOperationException(ByteStringDecoder.decode(new byte[]{}));
		}
	}

	// -------------------------------------------------------------------
	// Properties
	// -------------------------------------------------------------------

	public final void setRaw(boolean value)
	{
		raw = value;
	}

	/**
	This method is not JDK clone method, use copy(). It returns copy of current object.
	*/
	protected Object cloneDecoder()
	{
		// Object.clone copies every field. copy() then replaces the mutable arrays and the header.
		try
		{
			return super.clone();
		}
		catch (CloneNotSupportedException ex)
		{
			throw new IllegalStateException(ex);
		}
	}

}
