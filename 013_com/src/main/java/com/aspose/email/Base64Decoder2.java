/*
 * Decodes a line-based text encoding, in which six-bit characters carry run-length-escaped bytes,
 * and it can resume across processBlock calls. processLines gathers input into m_line up to each
 * newline. The first non-blank line must carry the header text, and later lines are decoded one
 * character at a time, with every four characters giving three bytes. Each decoded byte passes a
 * run-length stage and then fillOutput, which sends it to the caller's buffer or to m_chunk
 * according to m_state. advanceState steps through header, data and checksum sections, checking
 * each two-byte CRC-16 from CrcUtil, and the stream must reach S_END by its final block. All
 * progress lives in fields, so an instance decodes one stream at a time and is reset when that
 * stream ends.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ArrayHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.lang.TypeCaster;
import com.aspose.email.internal.text.EncodingProvider;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Implements Cloneable so that cloneSelf can use Object.clone, which copy then completes by
 * replacing the buffers.
 */
class Base64Decoder2 extends ContentDecoder implements Cloneable
{
	/**
	 * Defaults to headerless output: only the first data section is written, without the rebuilt
	 * chunk header, the padding or the second section.
	 */
	public Base64Decoder2()
	{
		m_headerless = true;
	}

	public Base64Decoder2(boolean isHeaderless)
	{
		setHeaderless(isHeaderless);
	}
	
	/**
	 * Loops until output space or complete input lines run out, alternating between draining
	 * m_out, decoding one character of the active line, emitting m_pending through fillOutput and
	 * fetching the next line. On return, the input and output indexes of state hold the counts
	 * consumed and produced, not positions.
	 */
	@Override
	final void processBlock(byte[] in, int inOffset, int inLen, byte[] out, int outOffset, int outLen, boolean end, StreamState state)
	{
		ContentDecoder.checkBounds(in, inOffset, inLen, out, outOffset, outLen);

		// The start positions are stored so that the totals can be taken as differences at the
		// end.
		state.setInputIndex(inOffset);
		state.setOutputIndex(outOffset);

		while (true)
		{
			readMore:
			{
				// Header bytes or zero padding queued in m_out go out before any newly decoded
				// byte, so they keep their place in the output.
				if (m_pendingCount != 0)
				{
					int count = MathHelper.min(m_pendingCount, outLen);
					ArrayHelper.copy(Array.boxing(m_out), m_outPos, Array.boxing(out), outOffset, count);

					outLen -= count;
					outOffset += count;

					m_pendingCount -= count;
					// The output is full; m_outPos records how much of m_out has been sent, so the
					// next call resumes from there.
					if (m_pendingCount != 0)
					{
						m_outPos += count;
						break readMore;
					}
					m_outPos = 0;
				}

				// A zero m_skipCount means no decoded byte is waiting, so the next character of
				// the current line is decoded.
				if (m_skipCount == 0)
				{
					if (m_lineActive)
					{
						byte b = m_line[m_lineIdx++];
						--m_lineLen;
						
						// This was the line's last character, so processLines must supply the next
						// line.
						if (m_lineLen == 0)
							m_lineActive = false;
						// Whitespace inside a line is skipped without touching the bit
						// accumulator.
						if ( ! ContentDecoder.isWhitespace(b))
						{
							// The first non-whitespace character after the header line must be
							// QUOTE_UU; it opens the header section with a one-byte read into
							// m_chunk[0] and a fresh CRC.
							if (m_state == S_HEADER)
							{
								if (QUOTE_UU != b)
									throw new DecodeException(StringDecoder.decode(new byte[]{}));

								m_state = S_HEADER_2;
								m_remaining = 1;
								m_cb = m_chunk.length;
								m_chunkPos = 0;
								m_crc = 0;
							}
							else
							{
								// Characters are offset by 32 before the table lookup, and any
								// index past DEC_TBL or any entry of 127 is rejected.
								b = (byte)((b & 0xff) - 32);
								b = (byte)((b & 0xff) >= DEC_TBL.length ? 127 : DEC_TBL[(b & 0xff)]);
								if (b == 127)
									throw new DecodeException(StringDecoder.decode(new byte[]{}));

								// The first character of a group only loads six bits, because a
								// byte needs at least twelve.
								if (m_bacc == 0)
								{
									m_acc = (b & 0xff);
									m_bacc++;
								}
								else
								{
									m_acc = m_acc << 6 | ((b & 0xff));
									// SHIFT_TBL selects the eight complete bits. After the second
									// character the accumulator holds 12 bits and shift 4 takes
									// the top eight. After the third it holds 18 bits with shift
									// 2, and after the fourth 24 bits with shift 0.
									byte dec = (byte)(m_acc >> SHIFT_TBL[m_bacc] & 0xff);

									m_bacc++;
									// The count wraps to 0 after the fourth character, so the next
									// character starts a new group and overwrites m_acc.
									m_bacc = m_bacc % 4;

									if (m_escape)
									{
										m_escape = false;
										// a zero count after the escape byte stands for the escape byte itself
										if (dec == 0)
										{
											m_pending = (byte)ESC;
											m_skipCount = 1;
										}
										else
										{
											// A count n repeats m_pending n-1 more times, because
											// it was already written once: bytes 65, ESC, 4 yield
											// 65 four times, and a count of 1 adds nothing.
											m_skipCount = (dec & 0xff) - 1;
										}
									}
									else
									{
										// The escape byte itself is never output; it only marks
										// the next decoded byte as a count.
										if (ESC == (dec & 0xff))
											m_escape = true;
										else
										{
											// m_pending keeps its value after it is written, which
											// is what a following escape count repeats.
											m_pending = dec;
											m_skipCount = 1;
										}
									}
								}
							}
						}
						
						// Restarts the loop either to emit the byte just decoded or to decode the
						// next character.
						continue;
					}
				}
				else
				{
					Cursor cin = new Cursor();

					// Data sections go straight into the caller's buffer, while header and
					// checksum sections collect in m_chunk for advanceState to inspect.
					switch (m_state)
					{
					case S_DECODING:
					case S_CHECKSUM_DEC:
						cin.setIndex(outOffset);
						cin.setLength(outLen);

						fillOutput(out, cin);
						
						outOffset = cin.getIndex();
						outLen = cin.getLength();
						
						break;

					default:
						cin.setIndex(m_chunkPos);
						cin.setLength(m_cb);
						
						fillOutput(m_chunk, cin);
						
						m_chunkPos = cin.getIndex();
						m_cb = cin.getLength();
						
						break;
					}

					// The section is complete, so the next state sets its own m_remaining.
					if (m_remaining == 0)
					{
						advanceState();
					}

					// With output space left the loop goes on; otherwise control falls to the line
					// check below.
					if (outLen != 0)
					{
						continue;
					}
				}
			}

			// An unfinished line is kept for the next call instead of more input being read.
			if (m_lineActive)
				break;

			Cursor cin = new Cursor();
			cin.setIndex(inOffset);
			cin.setLength(inLen);

			// Consumes input up to the end of the next usable line and reports whether one is
			// ready in m_line.
			m_lineActive = processLines(in, cin, end);

			inOffset = cin.getIndex();
			inLen = cin.getLength();

			// No complete line is available, so the call returns and waits for more input.
			if ( ! m_lineActive)
				break;
		}

		// Indexes become counts: starting at output offset 10 and ending at 42 reports 32 bytes
		// produced.
		state.setOutputIndex(outOffset - state.getOutputIndex());
		state.setInputIndex(inOffset - state.getInputIndex());
		// Finished only when all input is read and no queued, repeated or line bytes remain.
		state.setFinished(inLen == 0 && m_pendingCount == 0 && m_skipCount == 0 && ! m_lineActive);

		// When end is set, the decoder must have reached S_END and is then reset for the next
		// stream; any other state throws DecodeException.
		if (end && state.isEnd())
		{
			if (m_state == S_END)
				reset();
			else
				throw new DecodeException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * Writes m_pending into buff at the cursor, limited by m_remaining, by the repeats still owed
	 * in m_skipCount and by the cursor's room. For example, remaining 2, skip 5 and room 10 write
	 * 2 bytes and leave 3 repeats for the next section. Each written byte also goes into m_crc.
	 */
	private void fillOutput(byte[] buff, Cursor in)
	{
		int count = MathHelper.min(m_remaining, m_skipCount);
		count = MathHelper.min(in.getLength(), count);
		
		if (buff != null)
		{
			for (int i = 0; i < count; i++)
				buff[nextIndex(in)] = m_pending;

			in.setLength(in.getLength() - count);
		}

		m_crc = CrcUtil.updateCrcRun(m_pending, count, m_crc);

		m_remaining -= +count;
		m_skipCount -= +count;
	}

	/**
	 * Returns the cursor's index and then advances it by one; the length is adjusted by the
	 * callers.
	 */
	private int nextIndex(Cursor in)
	{
		int result = in.getIndex();
		in.setIndex(result + 1);
		return result;
	}

	/**
	 * Returns to waiting for the header line and drops queued output and any partial line.
	 * m_escape, m_bacc, m_acc and m_chunkHeader are set again when processLines matches the next
	 * header.
	 */
	@Override
	final void reset()
	{
		m_state = S_INIT;
		m_lineActive = false;
		m_lineLen = 0;
		m_skipCount = 0;

		m_outPos = 0;
		m_pendingCount = 0;
	}
	
	/**
	 * Object.clone leaves the copy pointing at this instance's arrays and chunk header, so those
	 * fields are replaced with deepClone results and ChunkHeader.copy before the copy is returned.
	 */
	@Override
	final ContentDecoder copy()
	{
		Base64Decoder2 copy = (Base64Decoder2)this.cloneSelf();

		copy.m_line = TypeCaster.cast(Array.boxing(m_line).deepClone(), byte[].class);
		copy.m_chunk = TypeCaster.cast(Array.boxing(m_chunk).deepClone(), byte[].class);
		copy.m_out = TypeCaster.cast(Array.boxing(m_out).deepClone(), byte[].class);
		copy.m_chunkHeader = m_chunkHeader != null ? m_chunkHeader.copy() : null;
		
		return copy;
	}

	/**
	 * Moves input bytes into m_line until a newline completes a usable line. It returns true with
	 * m_lineIdx at 0, or false once the input is used up.
	 */
	private boolean processLines(byte[] in, Cursor cin, boolean end)
	{
		// After the end of the data, all further input is consumed and ignored.
		if (m_state == S_END)
		{
			cin.setIndex(cin.getIndex() + cin.getLength());
			cin.setLength(0);
			
			return false;
		}

		long i = 0;
		boolean hit = false;
		
		for ( ; cin.getLength() != 0 || end && m_lineLen != 0 ; )
		{
			// Defaults to a newline so that, once input runs out with end set, a last line without
			// a terminator is still processed.
			byte b = '\n';

			if (cin.getLength() != 0)
			{
				cin.setLength(cin.getLength() - 1);
				b = in[nextIndex(cin)];
			}

			if (b == '\n')
			{
				// Before the header, each line is checked and then dropped. Blank lines are
				// skipped, a line whose first non-whitespace bytes match HEADER moves to S_HEADER
				// and clears the decoding state, and any other line throws.
				if (m_state == S_INIT)
				{
					i = 0;
					
					// skip leading whitespace, then the line must start with the header text
					while ((i & 0xffffffffL) < m_lineLen)
					{
						if (ContentDecoder.isWhitespace(m_line[(int)i]))
							++i;
						else
						{
							// Only a prefix match is needed, so text after the header on the same
							// line is ignored.
							if (m_lineLen - (i & 0xffffffffL) >= HEADER.length && ContentDecoder.matchesAt(m_line, (int)(i & 0xffffffffL), HEADER, HEADER.length))
							{
								m_state = S_HEADER;
								m_escape = false;
								
								m_bacc = 0;
								m_acc = 0;
								m_chunkHeader = null;
							}
							else
								throw new DecodeException(StringDecoder.decode(new byte[]{}));

							break;
						}
					}

					m_lineLen = 0;
				}
				else
				{
					// Trailing CR, space and tab are trimmed so that CRLF input does not reach the
					// decoder, and a line that becomes empty is skipped.
					while (m_lineLen != 0 && (m_line[m_lineLen - 1] == '\r' || m_line[m_lineLen - 1] == ' ' || m_line[m_lineLen - 1] == '\t'))
						--m_lineLen;

					if (m_lineLen != 0)
					{
						this.m_lineIdx = 0;
						hit = true;
						
						break;
					}
				}
			}
			else
			{
				// m_line is fixed at 128 bytes, so a longer line throws instead of growing the
				// buffer.
				if (m_lineLen >= m_line.length)
					throw new DecodeException(StringDecoder.decode(new byte[]{}));

				m_line[m_lineLen++] = b;
			}
		}

		return hit;
	}

	/**
	 * Called when m_remaining reaches zero: it checks the section just read and sets m_state and
	 * m_remaining for the next one, plus m_cb and m_chunkPos when that section goes to m_chunk.
	 */
	private void advanceState()
	{
		switch (m_state)
		{
		case S_HEADER_2:
			// The rest of the header is the length byte plus 21 bytes, appended after it since
			// m_chunkPos is not reset, so the whole header is length + 22 bytes: length 5 gives
			// 27.
			if ((m_chunk[0] & 0xff) > DATA_MAX)
				throw new DecodeException(StringDecoder.decode(new byte[]{}));

			m_state = S_HEADER_3;
			m_remaining = (m_chunk[0] & 0xff) + 21;
			
			break;

		case S_HEADER_3:
			// ChunkHeader checks the id length, the version byte and the header CRC, and throws
			// DecodeException on a mismatch.
			m_chunkHeader = new ChunkHeader(m_chunk);
			// When headers are kept, the header is serialized again into m_out and queued ahead of
			// the data; at most 63 + 22 = 85 bytes, it fits the 128-byte buffer.
			if ( ! m_headerless )
			{
				byte[] header = this.m_chunkHeader.toBytes();

				ArrayHelper.copy(Array.boxing(header), 0, Array.boxing(m_out), 0, Array.boxing(header).getLength());
				
				m_outPos = 0;
				m_pendingCount = header.length;
			}

			// An empty data section skips S_DECODING, and the expected checksum then comes from
			// m_crc as it stands.
			if (0L != m_chunkHeader.getOriginalSize())
			{
				m_state = S_DECODING;
				m_remaining = (int)m_chunkHeader.getOriginalSize();
				m_crc = 0;
			}
			else
			{
				m_checksum = m_crc;
				m_checksum = CrcUtil.zeroCrc(m_checksum);
				m_state = S_CHECKSUM;
				m_remaining = 2;
				m_cb = m_chunk.length;
				m_chunkPos = 0;
			}

			break;

		case S_DECODING:
			// zeroCrc feeds two zero bytes to finish the running CRC before it is compared with
			// the next two bytes read.
			m_checksum = m_crc;
			m_checksum = CrcUtil.zeroCrc(m_checksum);
			m_state = S_CHECKSUM;
			m_remaining = 2;
			m_cb = m_chunk.length;
			m_chunkPos = 0;
			
			break;

		case S_CHECKSUM:
			// The stored checksum is big-endian: its first byte must match the high byte of
			// m_checksum and its second byte the low byte.
			if (((m_checksum & 0xffff) & 0xff00) >> 8 != (m_chunk[0] & 0xff) || ((m_checksum & 0xffff) & 0xff) != (m_chunk[1] & 0xff))
				throw new DecodeException(StringDecoder.decode(new byte[]{}));

			// Headerless output ends after the first data section, and S_END makes processLines
			// ignore all remaining input.
			if (m_headerless)
			{
				m_state = S_END;

				m_skipCount = 0;
				m_lineLen = 0;
				m_lineActive = false;
			}
			else
			{
				// pad the output to a multiple of 128 bytes
				int padd = m_chunkHeader.getOriginalSize() % 128L != 0L ? (int)(128L - m_chunkHeader.getOriginalSize() % 128L) : 0;

				// An original size of 300 leaves 300 % 128 = 44, so 84 zero bytes are queued, and
				// a multiple of 128 adds none.
				if (padd != 0)
				{
					Array.clear(Array.boxing(m_out), 0, padd);
					m_pendingCount = padd;
				}

				// A second section follows with its length from the header and its own CRC; when
				// it is empty, zeroCrc(0) stays 0, so both checksum bytes must be 0.
				if (m_chunkHeader.getDecodedSize() > 0L)
				{
					m_state = S_CHECKSUM_DEC;
					m_remaining = (int)m_chunkHeader.getDecodedSize();
					m_crc = 0;
				}
				else
				{
					m_checksum = 0;
					m_checksum = CrcUtil.zeroCrc(m_checksum);

					m_state = S_CHECKSUM_2;
					m_remaining = 2;
					m_cb = m_chunk.length;
					m_chunkPos = 0;
				}
			}

			break;

		case S_CHECKSUM_DEC:
			m_checksum = m_crc;
			m_checksum = CrcUtil.zeroCrc(m_checksum);
			m_state = S_CHECKSUM_2;
			m_remaining = 2;
			m_cb = m_chunk.length;
			m_chunkPos = 0;

			break;

		// The same big-endian test as in S_CHECKSUM, after which the second section is padded to a
		// multiple of 128 bytes and decoding ends.
		case S_CHECKSUM_2:
			if (((m_checksum & 0xffff) & 0xff00) >> 8 != (m_chunk[0] & 0xff) || ((m_checksum & 0xffff) & 0xff) != (m_chunk[1] & 0xff))
				throw new DecodeException(StringDecoder.decode(new byte[]{}));

			int padd = m_chunkHeader.getDecodedSize() % 128L != 0L ? (int)(128L - m_chunkHeader.getDecodedSize() % 128L) : 0;
			if (padd != 0)
			{
				Array.clear(Array.boxing(m_out), 0, padd);
				m_pendingCount = padd;
			}

			m_state = S_END;

			m_skipCount = 0;
			m_lineLen = 0;
			m_lineActive = false;

			break;

		// Any other state has no section to complete, so arriving here throws
		// InvalidOperationException.
		default:
			throw new InvalidOperationException(StringDecoder.decode(new byte[]{}));
		}
	}

	/**
	 * When false, the output also carries the rebuilt chunk header, zero padding and the second
	 * section. It is read in advanceState, so a change takes effect at the next section boundary.
	 */
	private boolean m_headerless;
	/**
	 * Read position in m_out and the number of queued bytes still to send.
	 */
	private int m_outPos;
	private int m_pendingCount;
	private byte[] m_out = new byte[128];
	/**
	 * Text that a line must start with before any character is decoded.
	 */
	private static final byte[] HEADER = EncodingProvider.getInstance().getBytes(StringDecoder.decode(new byte[]{}));
	private ChunkHeader m_chunkHeader;
	// running CRC of the bytes written so far
	private int m_crc;
	/**
	 * Collects header and checksum bytes; 128 bytes hold the longest header of 85 bytes.
	 */
	private byte[] m_chunk = new byte[128];
	/**
	 * Write position in m_chunk and the room left there, both advanced by fillOutput.
	 */
	private int m_chunkPos;
	private int m_cb;
	/**
	 * Bytes still due in the current section; zero triggers advanceState.
	 */
	private int m_remaining;
	private int m_state;
	private final static int S_INIT = 0;
	private final static int S_HEADER = 1;
	private final static int S_HEADER_2 = 3;
	private final static int S_HEADER_3 = 4;
	private final static int S_DECODING = 6;
	private final static int S_CHECKSUM = 7;
	private final static int S_CHECKSUM_DEC = 8;
	private final static int S_CHECKSUM_2 = 9;
	private final static int S_END = 10;
	/**
	 * Largest id length accepted, the same limit ChunkHeader enforces.
	 */
	private final static int DATA_MAX = 63;
	// run-length escape byte
	private final static int ESC = 144;
	private final static int QUOTE_UU = 58;
	/**
	 * Last decoded byte, written m_skipCount times and repeated by escape counts.
	 */
	private byte m_pending;
	private int m_skipCount;
	private boolean m_escape;
	/**
	 * Number of characters already in the current four-character group, and their accumulated
	 * bits.
	 */
	private int m_bacc;
	private int m_acc;
	// CRC to compare with the stored checksum bytes
	private int m_checksum;
	/**
	 * Current line without its newline; m_lineIdx is the next character and m_lineLen the count
	 * left once decoding starts.
	 */
	private byte[] m_line = new byte[128];
	private int m_lineLen;
	private int m_lineIdx;
	private boolean m_lineActive;
	/**
	 * Indexed by character minus 32, where 127 marks an invalid character.
	 */
	private final static byte[] DEC_TBL = { };
	private final static int[] SHIFT_TBL = { 0, 4, 2, 0 };

	/**
	 * The class implements Cloneable, so the catch only wraps the checked exception.
	 */
	protected Object cloneSelf() {
		try {
			return (Object) this.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	final public void setHeaderless(boolean value)
	{
		m_headerless = value;
	}

}
