/*
 * Decodes a compressed byte array into characters segment by segment, then splits the result into
 * runs of word, space, no-break-space or control characters. Each ObjectAttributes entry describes
 * one segment. Some segments are skipped; some contribute raw bytes, a single byte or spaces to a
 * 256-byte staging buffer; some are decoded straight from the data through a code-page decoder;
 * and some yield one character directly. decodeChunk fills a 1025-char buffer ending in a 0
 * sentinel, and the nested CharReader, Cursor and Position wrappers read it through the static
 * helpers. These wrappers copy only the decoder reference, so all copies share one decoding state.
 * A freshly constructed decoder has segIndex and segEnd both 0, so it reports end until
 * setSegmentBounds is called.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.ms.java.Struct;
import com.aspose.ms.System.ObjectUtil;

class CompressedTextDecoder
{
	/**
	 * Staging bytes from copy segments that await code-page decoding; the pending range starts at
	 * outStart and spans outCount bytes.
	 */
	private byte[] outBuffer;
	private int outCount;
	private int outStart;
	/**
	 * Decoded characters: valid chars run from charPos for charCount chars and are followed by a 0
	 * sentinel.
	 */
	private char[] charBuffer;
	private int charCount;
	private int charPos;
	/**
	 * Current segment: -1 before the first advanceSegment, and equal to segEnd once all segments
	 * are consumed.
	 */
	private int segIndex;
	private int segOffset;
	/**
	 * Offset in data where the current segment starts; advanceSegment adds each finished segment's
	 * size to it.
	 */
	private int dataBase;
	private byte[] data;
	/**
	 * Decoders evicted from the four-slot cache, keyed by code page, so later lookups can reuse
	 * them.
	 */
	private com.aspose.email.private_.collections.Hashtable codePageMap;
	/**
	 * flags, runLength and tokenStart describe the last run found by readToken.
	 */
	private long flags;
	private int runLength;
	private int tokenStart;
	private int limit;
	private CodePageEntry[] codePages;
	private int codePageIndex;
	private int base;
	private ObjectAttributes[] segments;
	private int segEnd;
	private boolean suppressSpaces;
	private int codePage;
	/**
	 * A nonzero value makes a leading no-break space start a word run in readToken.
	 */
	private byte nbspMode;

	CompressedTextDecoder(byte[] compressedText, ObjectAttributes[] segments)
	{
		this.data = compressedText;
		this.segments = segments;
	}

	/**
	 * Segments for which isNamed holds produce no output, but their size still advances dataBase
	 * when they are passed.
	 */
	private boolean hasRepeatSegment()
	{
		return segments[segIndex].isNamed();
	}

	private boolean isCopySegment()
	{
		return segments[segIndex].isFile();
	}

	private boolean isCharSegment()
	{
		return segments[segIndex].isFolder();
	}

	// Decodes pending bytes and the following segments into the char buffer;
	// returns true when any characters were produced.
	private boolean decodeChunk()
	{
		// Allocated once: 1024 usable chars plus one slot for the 0 sentinel written after the
		// last char.
		if (charBuffer == null)
		{
			charBuffer = new char[1025];
		}

		int dstOff = 0;
		int dstCount = charBuffer.length - 1;
		// Each call refills from index 0. readToken and CharReader.read call it only once
		// charCount has reached 0, so no unread chars are lost.
		charPos = 0;
		// Filling stops once fewer than 32 free slots remain; for example, after 993 chars only 31
		// slots are left and the chunk ends.
		while (dstCount >= 32)
		{
			int bytesUsed = 0;
			int charsProduced = 0;
			boolean completed = false;

			// Bytes staged by copy segments are decoded first, before any further segment is read.
			if (outCount != 0 || outStart != 0)
			{
				com.aspose.email.private_.encoding.StatefulDecoder codec = currentCodec();
				int[] tempVar = { bytesUsed };
				int[] tempVar2 = { charsProduced };
				boolean[] tempVar3 = { completed };
				// decodeAll reports bytes used, chars produced and completion through the
				// one-element arrays.
				codec.decodeAll(outBuffer, outStart, outCount, charBuffer, dstOff, dstCount, tempVar, tempVar2, tempVar3);
				bytesUsed = tempVar[0];
				charsProduced = tempVar2[0];
				completed = tempVar3[0];

				dstOff += charsProduced;
				dstCount -= charsProduced;
				outStart += bytesUsed;
				outCount -= bytesUsed;

				// When not completed, the chunk ends here and the rest of the staged bytes stays
				// pending for the next call.
				if (!completed)
				{
					charCount = dstOff;
					charBuffer[charCount] = 0;
					return dstOff != 0;
				}

				// The staged bytes are decoded, so new bytes are written from the buffer start
				// again.
				outStart = 0;

				if (dstCount < 32)
				{
					charCount = dstOff;
					charBuffer[charCount] = 0;
					return dstOff != 0;
				}
			}

			if (segIndex == segEnd)
			{
				break;
			}

			// Right after a reset segIndex is -1, so the first advance moves to segment 0; skipped
			// segments are passed over in the same loop.
			if (segIndex == -1 || hasRepeatSegment())
			{
				do
				{
					advanceSegment();
				} while (segIndex != segEnd && hasRepeatSegment());

				if (segIndex == segEnd)
				{
					charCount = dstOff;
					charBuffer[charCount] = 0;
					return dstOff != 0;
				}
			}

			// Copy segments gather bytes into outBuffer until it fills or a segment of another
			// kind comes up; the outer loop then decodes what was gathered.
			if (isCopySegment())
			{
				do
				{
					if (!hasRepeatSegment())
					{
						if (!isCopySegment())
						{
							break;
						}
						if (outBuffer == null)
						{
							outBuffer = new byte[256];
						}
						boolean advance;
						// A full staging buffer stops gathering without advancing, so a partly
						// copied segment resumes once the buffer has been decoded.
						if (outBuffer.length != outCount)
						{
							int type = segments[segIndex].getType();

							if (type == 28672)
							{
								// raw bytes copied from the data
								int copyLen = Math.min((segments[segIndex].getSize() & 0xffff) - segOffset, outBuffer.length - outCount);
								// copyLen is bounded by both the bytes left in the segment and the
								// free staging space. For example, a size of 300 with segOffset 0
								// and an empty buffer copies 256 bytes, leaving 44 for later.
								com.aspose.ms.System.Buffer.blockCopy(data, dataBase + segOffset, outBuffer, outStart + outCount, copyLen);
								outCount += copyLen;
								segOffset += copyLen;
								advance = segOffset == (segments[segIndex].getSize() & 0xffff);
							}
							else if (type == 32768)
							{
								// a single byte value
								outBuffer[outStart + outCount] = (byte)segments[segIndex].getOffset();
								// The cast keeps only the low 8 bits of getOffset.
								outCount++;
								advance = true;
							}
							else if (type != 40960)
							{
								// Any other type contributes no bytes and advances only if
								// segOffset already equals its masked size.
								advance = segOffset == (segments[segIndex].getSize() & 0xffff);
							}
							else
							{
								// a run of spaces
								int fillLen = Math.min((segments[segIndex].getSize() & 0xffff) - segOffset, outBuffer.length - outCount);
								// With suppressSpaceFill(true), the space run is consumed without
								// writing any bytes.
								if (!suppressSpaces)
								{
									for (int i = 0; i < fillLen; i++)
									{
										outBuffer[outStart + outCount] = 32;
										outCount++;
									}
								}
								segOffset += fillLen;
								advance = segOffset == (segments[segIndex].getSize() & 0xffff);
							}
						}
						else
						{
							advance = false;
						}

						if (!advance)
						{
							break;
						}
					}

					advanceSegment();
				} while (segIndex != segEnd);
				continue;
			}

			if (!isCharSegment())
			{
				// Remaining non-character segments are decoded straight from data, starting at
				// dataBase + segOffset, with the current code page.
				int srcOff = dataBase + segOffset;
				int remaining = (segments[segIndex].getSize() & 0xffff) - segOffset;
				com.aspose.email.private_.encoding.StatefulDecoder codec = currentCodec();
				int[] tempVar4 = { bytesUsed };
				int[] tempVar6 = { charsProduced };
				boolean[] tempVar7 = { completed };
				codec.decodeAll(data, srcOff, remaining, charBuffer, dstOff, dstCount, tempVar4, tempVar6, tempVar7);
				bytesUsed = tempVar4[0];
				charsProduced = tempVar6[0];
				completed = tempVar7[0];

				dstOff += charsProduced;
				dstCount -= charsProduced;
				segOffset += bytesUsed;

				// When not completed, segOffset stays at the bytes used, so the next call resumes
				// inside this segment.
				if (!completed)
				{
					charCount = dstOff;
					charBuffer[charCount] = 0;
					return dstOff != 0;
				}
				advanceSegment();
				continue;
			}
			do
			{
				if (!hasRepeatSegment())
				{
					if (!isCharSegment())
					{
						break;
					}
					// Character segments carry the character value in getOffset; values above
					// 0xFFFF become a surrogate pair.
					int charVal = segments[segIndex].getOffset();
					// Two free slots are required even for a single char, so a surrogate pair
					// always fits.
					if (dstCount < 2)
					{
						break;
					}
					if (charVal > 0xffff)
					{
						charBuffer[dstOff++] = CharTables.highSurrogate(charVal);
						charBuffer[dstOff++] = CharTables.lowSurrogate(charVal);
						dstCount -= 2;
					}
					else
					{
						charBuffer[dstOff++] = (char)charVal;
						dstCount--;
					}
				}
				advanceSegment();
			} while (segIndex != segEnd);
		}

		// charCount counts from index 0 here because charPos was reset at the start of the call.
		charCount = dstOff;
		charBuffer[charCount] = 0;
		return dstOff != 0;
	}

	// Returns the decoder for the current code page, using a small rotating cache of recent decoders.
	private com.aspose.email.private_.encoding.StatefulDecoder currentCodec()
	{
		// Four cache slots; the index starts at the last slot, so the first new decoder lands in
		// slot 0.
		if (codePages == null)
		{
			codePages = (CodePageEntry[])SubnodeRecord.createArray(CodePageEntry.class, 4);
			codePageIndex = codePages.length - 1;
		}

		if (codePage == 0)
		{
			// Code page 0 (as after clearConfig) is stored back as 1252, so later calls see 1252
			// too.
			codePage = 1252;
		}

		// Fast path: the most recently used slot.
		if (codePages[codePageIndex].codePage == codePage)
		{
			return codePages[codePageIndex].codec;
		}

		for (int i = 0; i < codePages.length; i++)
		{
			if (codePages[i].codePage == codePage)
			{
				codePageIndex = i;
				return codePages[i].codec;
			}
		}
		com.aspose.email.private_.encoding.StatefulDecoder codec = null;
		if (codePageMap != null && codePageMap.containsKey(_Integer.valueOf(codePage)))
		{
			codec = (com.aspose.email.private_.encoding.StatefulDecoder)codePageMap.get(_Integer.valueOf(codePage));
		}
		if (codec == null)
		{
			// Code page 42 is looked up as 28591, while the cache still keys the decoder by 42.
			int cp = codePage == 42 ? 28591 : codePage;
			codec = CodePageEncoding.getCharset(cp).getDecoder();
		}

		// Eviction is round-robin: the slot after the current one is replaced, and its old decoder
		// is kept in codePageMap unless that code page already has an entry.
		codePageIndex = (codePageIndex + 1) % codePages.length;
		if (codePages[codePageIndex].codec != null)
		{
			if (codePageMap == null)
			{
				codePageMap = new com.aspose.email.private_.collections.Hashtable();
			}
			if (!codePageMap.containsKey(_Integer.valueOf(codePages[codePageIndex].codePage)))
			{
				codePageMap.put(_Integer.valueOf(codePages[codePageIndex].codePage), codePages[codePageIndex].codec);
			}
		}

		codePages[codePageIndex].codec = codec;
		codePages[codePageIndex].codePage = codePage;
		return codec;
	}

	/**
	 * Sets the limit, segment bounds and base, then resets; base must be assigned before
	 * resetState, which copies it into dataBase.
	 */
	final void setSegmentBounds(int limit, int segEnd, int base, int reserved)
	{
		this.limit = limit;
		this.base = base;
		this.segEnd = segEnd;
		resetState();
	}

	/**
	 * From -1 only the index moves. Otherwise the finished segment's low 16 size bits are added to
	 * dataBase; for example, base 100 with a size of 0x10020 moves dataBase to 132.
	 */
	private void advanceSegment()
	{
		if (segIndex >= 0)
		{
			dataBase += segments[segIndex].getSize() & 0xffff;
		}
		segOffset = 0;
		segIndex++;
	}

	/**
	 * Also zeroes the code page, so the next decode falls back to 1252.
	 */
	final void clearConfig()
	{
		limit = 0;
		base = 0;
		segEnd = 0;
		codePage = 0;
		resetState();
	}

	/**
	 * Drops all buffered chars and staged bytes and rewinds to before the first segment; the code
	 * page, nbsp mode and decoder cache are kept.
	 */
	final void resetState()
	{
		charCount = 0;
		charPos = 0;
		outCount = 0;
		outStart = 0;
		segIndex = -1;
		dataBase = base;
		segOffset = 0;
		runLength = 0;
		tokenStart = 0;
	}

	final void setCodePage(int codePage, byte nbspMode)
	{
		this.codePage = codePage;
		this.nbspMode = nbspMode;
	}

	/**
	 * When the low 16 bits are 28672 or more the result is 7; otherwise it is the full value
	 * shifted right by 12. For example, 0x3000 gives 3 and 0x10000 gives 16.
	 */
	static int codecForFlags(int value)
	{
		if ((value & 0xFFFF) >= 28672)
		{
			return 7;
		}
		return value >> 12;
	}

	final char[] getChars()
	{
		return charBuffer;
	}

	final int getSegIndex()
	{
		return segIndex;
	}

	final long getFlags()
	{
		return flags;
	}

	final int getRunLength()
	{
		return runLength;
	}

	final int getTokenStart()
	{
		return tokenStart;
	}

	final int getLimit()
	{
		return limit;
	}

	/**
	 * True only when no chars are buffered, no staged bytes remain and every segment is consumed.
	 */
	final boolean isAtEnd()
	{
		return charCount == 0 && outCount == 0 && segIndex == segEnd;
	}

	final Position newPosition()
	{
		return new Position(this);
	}

	final ObjectAttributes[] getSegments()
	{
		return segments;
	}

	final void suppressSpaceFill(boolean value)
	{
		suppressSpaces = value;
	}

	final CharReader newCharReader()
	{
		return new CharReader(this);
	}

	final Cursor newCursor()
	{
		return new Cursor(this);
	}

	/**
	 * Reads decoded chars into a caller's array. It holds only a decoder reference, so copies and
	 * clones all read from the same shared state.
	 */
	final static class CharReader extends Struct
	{
		private CompressedTextDecoder decoder;

		CharReader(CompressedTextDecoder decoder)
		{
			this.decoder = decoder;
		}

		public CharReader()
		{
		}

		/**
		 * Copies buffered chars and refills via decodeChunk until count chars are copied or
		 * nothing more decodes, returning the number copied (0 at end). Buffer.blockCopy takes
		 * byte offsets, hence the factor of 2 per char.
		 */
		public final int read(char[] chars, int offset, int count)
		{
			int dstStart = offset;
			if (!decoder.isAtEnd())
			{
				do
				{
					if (getCharCount(decoder) != 0)
					{
						int n = Math.min(count, getCharCount(decoder));

						com.aspose.ms.System.Buffer.blockCopy(getCharBuffer(decoder), getCharPos(decoder) * 2, chars, offset * 2, n * 2);

						offset += n;
						count -= n;
						addCharPos(decoder, n);
						subtractCharCount (decoder, n);

						if (count == 0)
						{
							break;
						}
					}
				} while (decodeChunkOf(decoder));
			}

			return offset - dstStart;
		}

		private void copyStateTo(CharReader other)
		{
			other.decoder = decoder;
		}

		private CharReader copyState()
		{
			CharReader other = new CharReader();

			copyStateTo(other);
			return other;
		}

		private static boolean assertionsDisabled;
		static
		{
			assertionsDisabled = !CompressedTextDecoder.class.desiredAssertionStatus();
		}

		public final Object clone()
		{
			return copyState();
		}

		public final boolean equals(Object other)
		{
			// With Java assertions enabled, a null argument throws AssertionError; otherwise null
			// gives false, and two readers are equal when their decoders are.
			if (!assertionsDisabled && other == null)
			{
				throw new AssertionError();
			}

			if (ObjectUtil.referenceEquals(null, other))
			{
				return false;
			}

			if (ObjectUtil.referenceEquals(this, other))
			{
				return true;
			}

			if (!(other instanceof CharReader))
			{
				return false;
			}

			return ObjectUtil.objectsEqual(((CharReader) other).decoder, decoder);
		}

		public final Object Clone()
		{
			return copyState();
		}

		public final void CloneTo(Object otherHandle)
		{
			copyStateTo((CharReader) otherHandle);
		}
	}

	/**
	 * One cache slot, pairing a code page number with its decoder.
	 */
	private static class CodePageEntry extends Struct
	{
		int codePage;
		com.aspose.email.private_.encoding.StatefulDecoder codec;

		public CodePageEntry()
		{
		}

		private void copyStateTo(CodePageEntry other)
		{
			other.codePage = codePage;
			other.codec = codec;
		}

		private CodePageEntry copyState()
		{
			CodePageEntry other = new CodePageEntry();

			copyStateTo(other);
			return other;
		}

		private static boolean assertionsDisabled; static
		{
			assertionsDisabled = !CompressedTextDecoder.class.desiredAssertionStatus();
		}

		public Object clone()
		{
			return copyState();
		}

		public boolean equals(Object other)
		{
			if (!assertionsDisabled && other == null)
			{
				throw new AssertionError();
			}

			if (ObjectUtil.referenceEquals(null, other))
			{
				return false;
			}

			if (ObjectUtil.referenceEquals(this, other))
			{
				return true;
			}

			if (!(other instanceof CodePageEntry))
			{
				return false;
			}

			CodePageEntry peer = (CodePageEntry)other;
			CodePageEntry self = this;

			if (peer.codePage != self.codePage)
			{
				return false;
			}
			if (!ObjectUtil.objectsEqual(peer.codec, self.codec))
			{
				return false;
			}
			return true;
		}

		public Object Clone()
		{
			return copyState();
		}

		public void CloneTo(Object otherHandle)
		{
			copyStateTo((CodePageEntry)otherHandle);
		}
	}

	/**
	 * Steps through runs via readToken. reset rewinds the shared decoder, which affects every copy
	 * of this cursor.
	 */
	static final class Cursor extends Struct
	{
		private CompressedTextDecoder decoder;

		Cursor(CompressedTextDecoder decoder)
		{
			this.decoder = decoder;
		}

		public Cursor()
		{
		}

		public final ProxyStruct toCursor()
		{
			return new ProxyStruct(decoder);
		}

		public final boolean advance()
		{
			return readToken(decoder);
		}

		public final void reset()
		{
			decoder.resetState();
		}

		private void copyStateTo(Cursor other)
		{
			other.decoder = decoder;
		}

		public final Cursor copy()
		{
			Cursor other = new Cursor();
			copyStateTo(other);
			return other;
		}

		private static boolean assertionsDisabled;

		static
		{
			assertionsDisabled = !CompressedTextDecoder.class.desiredAssertionStatus();
		}

		public final Object clone()
		{
			return copy();
		}

		public final boolean equals(Object other)
		{
			if (!assertionsDisabled && other == null)
			{
				throw new AssertionError();
			}

			if (ObjectUtil.referenceEquals(null, other))
			{
				return false;
			}

			if (ObjectUtil.referenceEquals(this, other))
			{
				return true;
			}

			if (!(other instanceof Cursor))
			{
				return false;
			}

			Cursor peer = (Cursor)other;
			Cursor self = this;

			if (!ObjectUtil.objectsEqual(peer.decoder, self.decoder))
			{
				return false;
			}
			return true;
		}

		public final Object Clone()
		{
			return copy();
		}

		public final void CloneTo(Object otherHandle)
		{
			copyStateTo((Cursor)otherHandle);
		}
	}

	static final class Position extends Struct
	{
		private CompressedTextDecoder decoder;

		Position(CompressedTextDecoder decoder)
		{
			this.decoder = decoder;
		}

		public Position()
		{
		}

		final RtfToken toRun()
		{
			return new RtfToken(decoder);
		}

		/**
		 * Moves past the current segment and returns true only if another segment remains; when
		 * already at the end it returns false without moving.
		 */
		final boolean advanceToEnd()
		{
			if (getSegIndexOf(decoder) != getSegEnd(decoder))
			{
				advanceSegmentOf(decoder);
				if (getSegIndexOf(decoder) != getSegEnd(decoder))
				{
					return true;
				}
			}

			return false;
		}

		final Position asPosition()
		{
			return this;
		}

		private void copyStateTo(Position other)
		{
			other.decoder = decoder;
		}

		public final Position copy()
		{
			Position other = new Position();

			copyStateTo(other);
			return other;
		}

		private static boolean assertionsDisabled;
		static
		{
			assertionsDisabled = !CompressedTextDecoder.class.desiredAssertionStatus();
		}

		public final Object clone()
		{
			return copy();
		}

		public final boolean equals(Object other)
		{
			if (!assertionsDisabled && other == null)
			{
				throw new AssertionError();
			}

			if (ObjectUtil.referenceEquals(null, other))
			{
				return false;
			}

			if (ObjectUtil.referenceEquals(this, other))
			{
				return true;
			}

			if (!(other instanceof Position))
			{
				return false;
			}

			Position peer = (Position)other;
			Position self = this;

			if (!ObjectUtil.objectsEqual(peer.decoder, self.decoder))
			{
				return false;
			}

			return true;
		}

		public final Object Clone()
		{
			return copy();
		}

		public final void CloneTo(Object otherHandle)
		{
			copyStateTo((Position)otherHandle);
		}
	}

	static int getSegEnd(CompressedTextDecoder ctd)
	{
		return ctd.segEnd;
	}
	static int getSegIndexOf(CompressedTextDecoder ctd)
	{
		return ctd.segIndex;
	}
	static void advanceSegmentOf(CompressedTextDecoder ctd)
	{
		ctd.advanceSegment();
	}
	static int getCharPos(CompressedTextDecoder ctd)
	{
		return ctd.charPos;
	}
	static int addCharPos(CompressedTextDecoder ctd, int value)
	{
		return ctd.charPos += value;
	}
	static char[] getCharBuffer(CompressedTextDecoder ctd)
	{
		return ctd.charBuffer;
	}
	static int getCharCount(CompressedTextDecoder ctd)
	{
		return ctd.charCount;
	}
	static int subtractCharCount(CompressedTextDecoder ctd, int value)
	{
		return ctd.charCount -= value;
	}
	// Reads the next run of characters of one kind and records its kind, start and length.
	static boolean readToken(CompressedTextDecoder ctd)
	{
		// Uses buffered chars if any are left, otherwise decodes a new chunk; false means no more
		// text.
		if (ctd.charCount != 0 || ctd.decodeChunk())
		{
			int t = ctd.charPos;
			int hd = ctd.tokenStart = t;

			char ch;
			// A char above 0x20 other than 0xA0 starts a word run. For example, "ab  c" yields
			// "ab" (length 2), and the next call yields "  " (length 2). The 0 sentinel ends the
			// word, space and no-break-space scans.
			if ((ch = getCharBuffer(ctd)[t]) > 0x20 && ch != 0xA0)
			{
				ctd.flags = 0x30000000L;

				while ((ch = getCharBuffer(ctd)[++t]) > 0x20 && ch != 0xA0)
				{
				}
			}
			else
			{
				switch (ch)
				{
					case 0x0020:
						ctd.flags = 0x8000000L;
						while (getCharBuffer(ctd)[++t] == 0x20)
						{
						}
						break;

					case 0x00A0:
						// With nbspMode set, a no-break space starts a word run that takes the
						// following word chars, so nbsp+"ab" is one run of 3; otherwise only
						// consecutive no-break spaces are taken.
						if (ctd.nbspMode != 0)
						{
							ctd.flags = 0x30000000L;
							while ((ch = getCharBuffer(ctd)[++t]) > 0x20 && ch != 0xA0)
							{
							}
						}
						else
						{
							ctd.flags = 0x28000000L;
							while (getCharBuffer(ctd)[++t] == 0xA0)
							{
							}
						}
						break;

					case 0x0009:
					case 0x000A:
					case 0x000B:
					case 0x000C:
					case 0x000D:
						ctd.flags = 0x20000000L;

						// The run continues while the char table marks the char and the char is
						// not a plain space.
						while (CharTables.hasBit4(CharTables.charFlags(ch = getCharBuffer(ctd)[++t])) && ch != 0x20)
						{
						}
						break;

					default:
						ctd.flags = 0x30000000L;
						while (CharTables.hasBit2(CharTables.charFlags(getCharBuffer(ctd)[++t])))
						{
						}
						break;
				}
			}

			// Consumes the run: charPos moves past it and charCount shrinks by its length.
			ctd.runLength = t - hd;
			ctd.charPos = t;
			ctd.charCount -= ctd.runLength;
			return true;
		}

		return false;
	}
	static boolean decodeChunkOf(CompressedTextDecoder ctd)
	{
		return ctd.decodeChunk();
	}
}
