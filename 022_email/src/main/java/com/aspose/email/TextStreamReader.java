package com.aspose.email;

import com.aspose.email.internal.ad.Encoding;
import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.ky.Factory;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class TextStreamReader
{
	private final TextRun[] runs;
	private final byte[] source;
	private int sourceOffset;
	private byte[] buffer;
	private int bufferStart;
	private int bufferUsed;
	private int runIndex;
	private int runOffset;
	private int endIndex;
	private int lastValue;
	private int sourceLength;
	private int mode;
	private byte nbspMode;
	private char[] charBuffer;
	private int charPos;
	private int charCount;
	private int codePage;
	private Dictionary<Integer, Encoding> decoderCache;
	private long tokenFlags;
	private int tokenLength;
	private int tokenStart;
	private CodePageSlot[] codePageSlots;
	private int slotIndex;
	private boolean skipSpaces;

	private static class CodePageSlot extends Struct
	{
		int codePage;
		Encoding decoder;

		// registers the factory used when arrays of this struct are created
		static
		{
			TypeCaster.register(CodePageSlot.class, new Factory()
			{
				public CodePageSlot createSlot()
				{
					return new CodePageSlot();
				}

				@Override
				public Object create()
				{
					return createSlot();
				}
			});
		}

		public CodePageSlot()
		{
		}

		public void copyTo(CodePageSlot other)
		{
			other.codePage = codePage;
			other.decoder = decoder;
		}

		public CodePageSlot copy()
		{
			CodePageSlot slot = new CodePageSlot();
			copyTo(slot);
			return slot;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean fieldsEqual(CodePageSlot other)
		{
			return other.codePage == codePage && ObjectUtils.areEqual(other.decoder, decoder);
		}

		@Override
		public int hashCode()
		{
			int prime = 31;
			return 31 * (31 * 1 + codePage) + (decoder == null ? 0 : decoder.hashCode());
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;

			if (ObjectUtils.referenceEquals(null, obj))
				return false;

			if (ObjectUtils.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof CodePageSlot))
				return false;

			return fieldsEqual((CodePageSlot)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object o)
		{
			copyTo((CodePageSlot)o);
		}
	}

	TextStreamReader(byte[] source, TextRun[] textRuns)
	{
		this.source = source;
		this.runs = textRuns;
	}

	private boolean fillBuffer()
	{
		if (buffer == null)
			buffer = new byte[256];

		if (buffer.length == bufferUsed)
			return false;

		switch (runs[runIndex].getType())
		{
			// bytes copied from the source
			case 28672:
			{
				int len = MathHelper.min((runs[runIndex].getLength() & 0xffff) - runOffset, Array.boxing(buffer).getLength() - bufferUsed);
				ArrayCopier.copy(Array.boxing(source), sourceOffset + runOffset, Array.boxing(buffer), bufferStart + bufferUsed, len);
				bufferUsed += len;
				runOffset += len;
				return runOffset == (runs[runIndex].getLength() & 0xffff);
			}

			// run of spaces
			case 40960:
			{
				int len = MathHelper.min((runs[runIndex].getLength() & 0xffff) - runOffset, Array.boxing(buffer).getLength() - bufferUsed);

				if (!skipSpaces)
				{
					for (int i = 0; i < len; i++)
					{
						buffer[bufferStart + bufferUsed] = 32;
						bufferUsed++;
					}
				}

				runOffset += len;
				return runOffset == (runs[runIndex].getLength() & 0xffff);
			}

			// single literal byte
			case 32768:
			{
				buffer[bufferStart + bufferUsed] = (byte)runs[runIndex].getValue();
				bufferUsed++;
				return true;
			}

			default:
				return runOffset == (runs[runIndex].getLength() & 0xffff);
		}
	}

	private boolean isRunCopy()
	{
		return runs[runIndex].isCopy();
	}

	private boolean isRunRepeat()
	{
		return runs[runIndex].isRepeat();
	}

	private boolean isRunLiteral()
	{
		return runs[runIndex].isLiteral();
	}

	private boolean fillCharBuffer()
	{
		if (charBuffer == null)
			charBuffer = new char[1025];

		int remaining = charBuffer.length - 1;
		int pos = 0;
		charPos = 0;

		while (remaining >= 32)
		{
			int consumed = 0;
			int produced = 0;
			boolean more = false;

			if (bufferUsed != 0 || bufferStart != 0)
			{
				Encoding encoding = currentCodec();
				boolean flush = isDirectRun(runIndex);
				int[] c = new int[] { consumed };
				int[] p = new int[] { produced };
				boolean[] m = new boolean[] { more };
				encoding.decode(buffer, bufferStart, bufferUsed, charBuffer, pos, remaining, flush, c, p, m);
				consumed = c[0];
				produced = p[0];
				more = m[0];
				pos += produced;
				remaining -= produced;
				bufferStart += consumed;
				bufferUsed -= consumed;

				if (!more)
				{
					charCount = pos;
					charBuffer[charCount] = 0;
					return pos != 0;
				}

				bufferStart = 0;

				if (remaining < 32)
				{
					charCount = pos;
					charBuffer[charCount] = 0;
					return pos != 0;
				}
			}

			if (runIndex == endIndex)
				break;

			if (runIndex == -1 || isRunCopy())
			{
				do
				{
					advanceRun();

					if (runIndex == endIndex)
					{
						charCount = pos;
						charBuffer[charCount] = 0;
						return pos != 0;
					}
				} while (isRunCopy());
			}

			if (isRunRepeat())
			{
				do
				{
					if (isRunCopy() || (isRunRepeat() && fillBuffer()))
					{
						advanceRun();

						if (runIndex == endIndex)
							break;

						continue;
					}

					break;
				} while (true);
			}
			else if (isRunLiteral())
			{
				do
				{
					if (isRunCopy())
					{
						advanceRun();

						if (runIndex == endIndex)
							break;

						continue;
					}

					if (isRunLiteral())
					{
						int value = runs[runIndex].getValue();

						if (remaining < 2)
							break;

						if (value > 0xffff)
						{
							charBuffer[pos++] = CharUtils.highSurrogate(value);
							charBuffer[pos++] = CharUtils.lowSurrogate(value);
							remaining -= 2;
						}
						else
						{
							charBuffer[pos++] = (char)value;
							remaining -= 1;
						}

						advanceRun();

						if (runIndex == endIndex)
							break;

						continue;
					}

					break;
				} while (true);
			}
			else
			{
				int location = sourceOffset + runOffset;
				int remainingLen = (runs[runIndex].getLength() & 0xffff) - runOffset;
				Encoding encoding = currentCodec();
				boolean flush = isDirectRun((runIndex + 1) % runs.length);
				int[] c = new int[] { consumed };
				int[] p = new int[] { produced };
				boolean[] m = new boolean[] { more };
				encoding.decode(source, location, remainingLen, charBuffer, pos, remaining, flush, c, p, m);
				int read = c[0];
				int written = p[0];
				boolean advance = m[0];
				pos += written;
				remaining -= written;
				runOffset += read;

				if (!advance)
				{
					charCount = pos;
					charBuffer[charCount] = 0;
					return pos != 0;
				}

				advanceRun();
			}
		}

		charCount = pos;
		charBuffer[charCount] = 0;
		return pos != 0;
	}

	private Encoding currentCodec()
	{
		if (codePageSlots == null)
		{
			codePageSlots = (CodePageSlot[])(CodePageSlot[])Array.unboxing(Array.createInstance(TypeCaster.classOf(CodePageSlot.class), 4));
			slotIndex = codePageSlots.length - 1;
		}

		if (codePage == 0)
			codePage = 1252;

		if (codePageSlots[slotIndex].codePage == codePage)
			return codePageSlots[slotIndex].decoder;

		for (int i = 0; i < codePageSlots.length; i++)
		{
			if (codePageSlots[i].codePage == codePage)
			{
				slotIndex = i;
				return codePageSlots[i].decoder;
			}
		}

		Encoding encoding = null;

		if (decoderCache != null && decoderCache.containsKey(codePage))
			encoding = decoderCache.get_Item(codePage);

		if (encoding == null)
		{
			int actualCodePage = codePage;

			if (actualCodePage == 42)
				actualCodePage = 28591;

			encoding = EncodingInfo.getEncodingByCodePage(actualCodePage).loadEncoding();
		}

		slotIndex = (slotIndex + 1) % codePageSlots.length;

		if (codePageSlots[slotIndex].decoder != null)
		{
			if (decoderCache == null)
				decoderCache = new Dictionary<Integer, Encoding>();

			if (!decoderCache.containsKey(codePageSlots[slotIndex].codePage))
				decoderCache.set_Item(codePageSlots[slotIndex].codePage, codePageSlots[slotIndex].decoder);
		}

		codePageSlots[slotIndex].decoder = encoding;
		codePageSlots[slotIndex].codePage = codePage;
		return encoding;
	}

	final void configure(int lastValue, int endIndex, int sourceLength, int mode)
	{
		this.lastValue = lastValue;
		this.sourceLength = sourceLength;
		this.mode = mode;
		this.endIndex = endIndex;
		resetState();
	}

	private void advanceRun()
	{
		if (runIndex >= 0)
			sourceOffset += runs[runIndex].getLength() & 0xffff;

		runOffset = 0;
		runIndex++;
	}

	private boolean readToken()
	{
		if (charCount == 0 && !fillCharBuffer())
			return false;

		int index = charPos;
		tokenStart = index;
		char ch = charBuffer[index];

		if (ch <= ' ' || ch == (char)0xA0)
		{
			switch (ch)
			{
				case ' ':
				{
					tokenFlags = 134217728L;

					while (charBuffer[++index] == ' ')
					{
					}

					break;
				}

				case (char)0xA0:
				{
					if (nbspMode != 0)
					{
						tokenFlags = 805306368L;

						do
						{
							ch = charBuffer[++index];
						} while (ch > ' ' && ch != (char)0xA0);
					}
					else
					{
						tokenFlags = 671088640L;

						while (charBuffer[++index] == (char)0xA0)
						{
						}
					}

					break;
				}

				case '\t':
				case '\n':
				case '\u000b':
				case '\f':
				case '\r':
				{
					tokenFlags = 536870912L;

					do
					{
						ch = charBuffer[++index];
					} while (CharUtils.isSpaceChar(ch) && ch != ' ');

					break;
				}

				case '\0':
				default:
				{
					tokenFlags = 805306368L;

					while (CharUtils.isTextChar(CharUtils.normalize(charBuffer[++index])))
					{
					}

					break;
				}
			}
		}
		else
		{
			tokenFlags = 805306368L;

			do
			{
				ch = charBuffer[++index];
			} while (ch > ' ' && ch != (char)0xA0);
		}

		tokenLength = index - tokenStart;
		charPos = index;
		charCount -= tokenLength;
		return true;
	}

	private boolean isDirectRun(int index)
	{
		if (index != endIndex)
			return runs[index].getType() == 36864;

		return true;
	}

	private void readInto(TextSink sink, boolean transparent)
	{
		int index = 0;
		char ch = 0;

		for (;;)
		{
			if (charCount == 0)
			{
				if (!fillCharBuffer())
					break;

				index = charPos;
				ch = charBuffer[index];
			}

			int start = index;

			if (ch <= ' ' || ch == (char)0xA0)
			{
				switch (ch)
				{
					case ' ':
					{
						do
						{
							ch = charBuffer[++index];
						} while (ch == ' ');

						sink.appendSpaces(index - start);
						break;
					}

					case (char)0xA0:
					{
						if (nbspMode != 0)
						{
							do
							{
								ch = charBuffer[++index];
							} while (ch > ' ');

							sink.appendText(charBuffer, start, index - start, nbspMode);
						}
						else
						{
							do
							{
								ch = charBuffer[++index];
							} while (ch == (char)0xA0);

							if (transparent)
								sink.appendSpaces(index - start);
							else
								sink.appendNbsp(index - start);
						}

						break;
					}

					case '\t':
					case '\n':
					case '\u000b':
					case '\f':
					case '\r':
					{
						do
						{
							ch = charBuffer[++index];
						} while (CharUtils.isSpaceChar(ch) && ch != ' ');

						sink.appendSpaces(1);
						break;
					}

					case '\0':
						break;

					default:
					{
						do
						{
							ch = charBuffer[++index];
						} while (CharUtils.isTextChar(CharUtils.normalize(ch)));

						sink.appendText(charBuffer, start, index - start, nbspMode);
						break;
					}
				}
			}
			else
			{
				do
				{
					ch = charBuffer[++index];
				} while (ch > ' ' && ch != (char)0xA0);

				sink.appendText(charBuffer, start, index - start, nbspMode);
			}

			charPos = index;
			charCount -= index - start;
		}
	}

	final void reset()
	{
		lastValue = 0;
		sourceLength = 0;
		mode = 0;
		endIndex = 0;
		codePage = 0;
		resetState();
	}

	final void resetState()
	{
		charCount = 0;
		charPos = 0;
		bufferUsed = 0;
		bufferStart = 0;
		runIndex = -1;
		sourceOffset = sourceLength;
		runOffset = 0;
		tokenLength = 0;
		tokenStart = 0;
	}

	final void setCodePage(int codePage, byte nbspMode)
	{
		this.codePage = codePage;
		this.nbspMode = nbspMode;
	}

	static int classifyRun(int value)
	{
		if ((value & 0xffff) >= 28672)
			return 7;

		return value >> 12;
	}

	private int readAllInto(CharWriter writer)
	{
		int total = 0;

		while (charCount != 0 || fillCharBuffer())
		{
			writer.write(charBuffer, charPos, charCount);
			total += charCount;
			charPos = 0;
			charCount = 0;
		}

		return total;
	}

	final char[] getCharBuffer()
	{
		return charBuffer;
	}

	final int getRunIndex()
	{
		return runIndex;
	}

	final long getTokenFlags()
	{
		return tokenFlags;
	}

	final int getTokenLength()
	{
		return tokenLength;
	}

	final int getTokenStart()
	{
		return tokenStart;
	}

	final int getLastValue()
	{
		return lastValue;
	}

	final boolean isUnbounded()
	{
		return endIndex == 0;
	}

	final boolean isExhausted()
	{
		return charCount == 0 && bufferUsed == 0 && runIndex == endIndex;
	}

	final TextCursor newCursor()
	{
		return new TextCursor(this);
	}

	final TextRun[] getRuns()
	{
		return runs;
	}

	final void setSkipSpaces(boolean skipSpaces)
	{
		this.skipSpaces = skipSpaces;
	}

	final TextBlockReader newSource()
	{
		return new TextBlockReader(this);
	}

	final TokenReader newToken()
	{
		return new TokenReader(this);
	}

	final byte getNbspMode()
	{
		return nbspMode;
	}

	static class TextBlockReader extends Struct
	{
		private TextStreamReader owner;

		public TextBlockReader()
		{
		}

		TextBlockReader(TextStreamReader owner)
		{
			this.owner = owner;
		}

		public final int readChars(char[] buffer, int offset, int charCount)
		{
			int start = offset;

			if (!owner.isExhausted())
			{
				for (;;)
				{
					if (owner.charCount != 0)
					{
						int count = MathHelper.min(charCount, owner.charCount);
						ArrayCopier.copy(Array.boxing(owner.charBuffer), owner.charPos * 2, Array.boxing(buffer), offset * 2, count * 2);
						offset += count;
						charCount -= count;
						owner.charPos += count;
						owner.charCount -= count;

						if (charCount == 0)
							break;
					}

					if (!owner.fillCharBuffer())
						break;
				}
			}

			return offset - start;
		}

		public final void reset()
		{
			owner.resetState();
		}

		public final int readAllInto(CharWriter writer)
		{
			return owner.readAllInto(writer);
		}

		public void copyTo(TextBlockReader other)
		{
			other.owner = owner;
		}

		public TextBlockReader copy()
		{
			TextBlockReader reader = new TextBlockReader();
			copyTo(reader);
			return reader;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean fieldsEqual(TextBlockReader other)
		{
			return ObjectUtils.areEqual(other.owner, owner);
		}

		@Override
		public int hashCode()
		{
			int prime = 31;
			return 31 * 1 + (owner == null ? 0 : owner.hashCode());
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;

			if (ObjectUtils.referenceEquals(null, obj))
				return false;

			if (ObjectUtils.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof TextBlockReader))
				return false;

			return fieldsEqual((TextBlockReader)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object o)
		{
			copyTo((TextBlockReader)o);
		}
	}

	static class TextCursor extends Struct
	{
		private TextStreamReader owner;

		public TextCursor()
		{
		}

		TextCursor(TextStreamReader owner)
		{
			this.owner = owner;
		}

		final CursorState newState()
		{
			return new CursorState(owner);
		}

		final boolean advance()
		{
			if (owner.runIndex != owner.endIndex)
			{
				owner.advanceRun();

				if (owner.runIndex != owner.endIndex)
					return true;
			}

			return false;
		}

		final TextCursor asReader()
		{
			return this;
		}

		public void copyTo(TextCursor other)
		{
			other.owner = owner;
		}

		public TextCursor copy()
		{
			TextCursor cursor = new TextCursor();
			copyTo(cursor);
			return cursor;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean fieldsEqual(TextCursor other)
		{
			return ObjectUtils.areEqual(other.owner, owner);
		}

		@Override
		public int hashCode()
		{
			int prime = 31;
			return 31 * 1 + (owner == null ? 0 : owner.hashCode());
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;

			if (ObjectUtils.referenceEquals(null, obj))
				return false;

			if (ObjectUtils.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof TextCursor))
				return false;

			return fieldsEqual((TextCursor)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object o)
		{
			copyTo((TextCursor)o);
		}
	}

	static class TokenReader extends Struct
	{
		private TextStreamReader owner;

		public TokenReader()
		{
		}

		TokenReader(TextStreamReader owner)
		{
			this.owner = owner;
		}

		public final Token newToken()
		{
			return new Token(owner);
		}

		public final boolean readNext()
		{
			return owner.readToken();
		}

		public final void reset()
		{
			owner.resetState();
		}

		public final void readInto(TextSink sink, boolean transparent)
		{
			owner.readInto(sink, transparent);
		}

		public void copyTo(TokenReader other)
		{
			other.owner = owner;
		}

		public TokenReader copy()
		{
			TokenReader reader = new TokenReader();
			copyTo(reader);
			return reader;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean fieldsEqual(TokenReader other)
		{
			return ObjectUtils.areEqual(other.owner, owner);
		}

		@Override
		public int hashCode()
		{
			int prime = 31;
			return 31 * 1 + (owner == null ? 0 : owner.hashCode());
		}

		@Override
		public boolean equals(Object obj)
		{
			assert obj != null;

			if (ObjectUtils.referenceEquals(null, obj))
				return false;

			if (ObjectUtils.referenceEquals(this, obj))
				return true;

			if (!(obj instanceof TokenReader))
				return false;

			return fieldsEqual((TokenReader)obj);
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object o)
		{
			copyTo((TokenReader)o);
		}
	}
}
