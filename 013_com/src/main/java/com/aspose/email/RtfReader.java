package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.runtime.IntegerHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.email.internal.propertyaccess.ObjectFactory;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class RtfReader
{
	private byte[] outputBytes;
	private int outputCount;
	private int outputOffset;
	private char[] charBuffer;
	private int charsRemaining;
	private int charPos;
	private int tokenIndex;
	private int tokenOffset;
	private int sourceBase;
	private final byte[] source;
	private Dictionary<Integer, Decoder> decoderCache;
	private long flags;
	private int lastLength;
	private int lastStart;
	private int rangeOffset;
	private int rangeLimit;
	private CodePageEntry[] cacheEntries;
	private int cacheIndex;
	private int rangeSize;
	private final RtfToken2[] tokens;
	private int endIndex;
	private boolean suppressSpaces;
	private int codePage;
	private byte mode;

	RtfReader(byte[] source, RtfToken2[] tokens)
	{
		this.source = source;
		this.tokens = tokens;
	}

	private boolean fillOutput()
	{
		if (this.outputBytes == null)
		{
			this.outputBytes = new byte[256];
		}
		if (this.outputBytes.length == this.outputCount)
		{
			return false;
		}
		else
		{
			switch (tokens[tokenIndex].getType())
			{
				case 28672:
					int copyCount = IntegerHelper.min((tokens[tokenIndex].getLength() & 65535) - tokenOffset, Array.boxing(this.outputBytes).getLength() - this.outputCount);
					ArrayCopier.copy(Array.boxing(this.source), sourceBase + tokenOffset, Array.boxing(this.outputBytes), outputOffset + this.outputCount, copyCount);
					this.outputCount += copyCount;
					tokenOffset += copyCount;
					return tokenOffset == (tokens[tokenIndex].getLength() & 65535);
				case 32768:
					this.outputBytes[outputOffset + this.outputCount] = (byte)tokens[tokenIndex].getValue();
					++this.outputCount;
					return true;
				case 40960:
					int spaceCount = IntegerHelper.min((tokens[tokenIndex].getLength() & 65535) - tokenOffset, Array.boxing(this.outputBytes).getLength() - this.outputCount);
					if (!suppressSpaces)
					{
						for (int index = 0; index < spaceCount; ++index)
						{
							this.outputBytes[outputOffset + this.outputCount] = 32;
							++this.outputCount;
						}
					}
					tokenOffset += spaceCount;
					return tokenOffset == (tokens[tokenIndex].getLength() & 65535);
				default:
					return tokenOffset == (tokens[tokenIndex].getLength() & 65535);
			}
		}
	}

	private boolean isLiteralToken()
	{
		return tokens[tokenIndex].isLiteral();
	}

	private boolean isCopyToken()
	{
		return tokens[tokenIndex].isCopy();
	}

	private boolean isSpecialToken()
	{
		return tokens[tokenIndex].isSpecial();
	}

	private boolean decodeChars()
	{
		if (charBuffer == null)
		{
			charBuffer = new char[1025];
		}
		int freeSpace = charBuffer.length - 1;
		int written = 0;
		charPos = 0;
		while (freeSpace >= 32)
		{
			int bytesUsed = 0;
			int charsUsed = 0;
			boolean completed = false;
			if (outputCount != 0 || outputOffset != 0)
			{
				Decoder decoder = getDecoder();
				boolean flush = isTokenTerminal(tokenIndex);
				int[] bytesUsedOut = new int[]{bytesUsed};
				int[] charsUsedOut = new int[]{charsUsed};
				boolean[] completedOut = new boolean[]{completed};
				decoder.convert(outputBytes, outputOffset, outputCount, charBuffer, written, freeSpace, flush, bytesUsedOut, charsUsedOut, completedOut);
				bytesUsed = bytesUsedOut[0];
				charsUsed = charsUsedOut[0];
				completed = completedOut[0];
				written += charsUsed;
				freeSpace -= charsUsed;
				outputOffset += bytesUsed;
				outputCount -= bytesUsed;
				if (!completed)
				{
					charsRemaining = written;
					charBuffer[charsRemaining] = '\0';
					return written != 0;
				}
				outputOffset = 0;
				if (freeSpace < 32)
				{
					charsRemaining = written;
					charBuffer[charsRemaining] = '\0';
					return written != 0;
				}
			}
			if (tokenIndex == endIndex)
			{
				break;
			}
			if (tokenIndex == -1 || isLiteralToken())
			{
				do
				{
					advanceToken();
				}
				while (tokenIndex != endIndex && isLiteralToken());
				if (tokenIndex == endIndex)
				{
					charsRemaining = written;
					charBuffer[charsRemaining] = '\0';
					return written != 0;
				}
			}
			if (isCopyToken())
			{
				do
				{
					if (!isLiteralToken() && (!isCopyToken() || !fillOutput()))
					{
						break;
					}
					advanceToken();
				}
				while (tokenIndex != endIndex);
				continue;
			}
			if (!isSpecialToken())
			{
				int start = sourceBase + tokenOffset;
				int count = (tokens[tokenIndex].getLength() & 65535) - tokenOffset;
				Decoder decoder = getDecoder();
				boolean flush = isTokenTerminal((tokenIndex + 1) % tokens.length);
				int[] bytesUsedOut = new int[]{bytesUsed};
				int[] charsUsedOut = new int[]{charsUsed};
				boolean[] completedOut = new boolean[]{completed};
				decoder.convert(source, start, count, charBuffer, written, freeSpace, flush, bytesUsedOut, charsUsedOut, completedOut);
				int bytesRead = bytesUsedOut[0];
				int charsRead = charsUsedOut[0];
				boolean done = completedOut[0];
				written += charsRead;
				freeSpace -= charsRead;
				tokenOffset += bytesRead;
				if (!done)
				{
					charsRemaining = written;
					charBuffer[charsRemaining] = '\0';
					return written != 0;
				}
				advanceToken();
				continue;
			}
			do
			{
				if (!isLiteralToken())
				{
					if (!isSpecialToken())
					{
						break;
					}
					int codePoint = tokens[tokenIndex].getValue();
					if (freeSpace < 2)
					{
						break;
					}
					if (codePoint > '\uffff')
					{
						charBuffer[written++] = CodePointUtil.highSurrogate(codePoint);
						charBuffer[written++] = CodePointUtil.lowSurrogate(codePoint);
						freeSpace -= 2;
					}
					else
					{
						charBuffer[written++] = (char)codePoint;
						--freeSpace;
					}
				}
				advanceToken();
			}
			while (tokenIndex != endIndex);
		}
		charsRemaining = written;
		charBuffer[charsRemaining] = '\0';
		return written != 0;
	}

	private Decoder getDecoder()
	{
		if (cacheEntries == null)
		{
			cacheEntries = (CodePageEntry[])(CodePageEntry[])Array.unboxing(Array.createInstance(TypeConverter.getType(CodePageEntry.class), 4));
			cacheIndex = cacheEntries.length - 1;
		}
		if (codePage == 0)
		{
			codePage = 1252;
		}
		if (cacheEntries[cacheIndex].codePage == codePage)
		{
			return cacheEntries[cacheIndex].decoder;
		}
		for (int index = 0; index < cacheEntries.length; ++index)
		{
			if (cacheEntries[index].codePage == codePage)
			{
				cacheIndex = index;
				return cacheEntries[index].decoder;
			}
		}
		Decoder decoder = null;
		if (decoderCache != null && decoderCache.containsKey(Integer.valueOf(codePage)))
		{
			decoder = decoderCache.get_Item(codePage);
		}
		if (decoder == null)
		{
			int page = codePage;
			if (page == 42)
			{
				page = 28591;
			}
			decoder = CodePageInfo.getEncodingFor(page).getDecoder();
		}
		cacheIndex = (cacheIndex + 1) % cacheEntries.length;
		if (cacheEntries[cacheIndex].decoder != null)
		{
			if (decoderCache == null)
			{
				decoderCache = new Dictionary();
			}
			if (!decoderCache.containsKey(Integer.valueOf(cacheEntries[cacheIndex].codePage)))
			{
				decoderCache.set_Item(cacheEntries[cacheIndex].codePage, cacheEntries[cacheIndex].decoder);
			}
		}
		cacheEntries[cacheIndex].decoder = decoder;
		cacheEntries[cacheIndex].codePage = codePage;
		return decoder;
	}

	final void setRange(int rangeOffset, int endIndex, int rangeSize, int rangeLimit)
	{
		this.rangeOffset = rangeOffset;
		this.rangeSize = rangeSize;
		this.rangeLimit = rangeLimit;
		this.endIndex = endIndex;
		resetState();
	}

	private void advanceToken()
	{
		if (tokenIndex >= 0)
		{
			sourceBase += tokens[tokenIndex].getLength() & 65535;
		}
		tokenOffset = 0;
		++tokenIndex;
	}

	private boolean nextToken()
	{
		if (charsRemaining == 0 && !decodeChars())
		{
			return false;
		}
		else
		{
			int pos = charPos;
			lastStart = pos;
			char current = charBuffer[pos];
			if (current > 32 && current != 160)
			{
				flags = 805306368L;
				do
				{
					current = charBuffer[++pos];
				}
				while (current > 32 && current != 160);
			}
			else
			{
				switch (current)
				{
					case '\t':
					case '\n':
					case '\u000b':
					case '\f':
					case '\r':
						flags = 536870912L;
						do
						{
							current = charBuffer[++pos];
						}
						while (CharUtils.isWhitespace(current) && current != 32);
						break;
					case ' ':
						flags = 134217728L;
						while (charBuffer[++pos] == 32)
						{
							;
						}
						break;
					case '\u00a0':
						if (mode != 0)
						{
							flags = 805306368L;
							do
							{
								current = charBuffer[++pos];
							}
							while (current > 32 && current != 160);
						}
						else
						{
							flags = 671088640L;
							while (charBuffer[++pos] == 160)
							{
								;
							}
						}
						break;
					default:
						flags = 805306368L;
						while (Character.isISOControl(charBuffer[++pos]))
						{
							;
						}
				}
			}
			lastLength = pos - lastStart;
			charPos = pos;
			charsRemaining -= lastLength;
			return true;
		}
	}

	private boolean isTokenTerminal(int index)
	{
		return index != endIndex ? tokens[index].getType() == 36864 : true;
	}

	private void writeTo(RtfTextSink sink, boolean nonBreakingAsSpaces)
	{
		int pos;
		char current = 0;
		pos = 0;
		while (true)
		{
			if (charsRemaining == 0)
			{
				if (!decodeChars())
				{
					return;
				}
				pos = charPos;
				current = charBuffer[pos];
			}
			int start = pos;
			if (current > 32 && current != 160)
			{
				do
				{
					current = charBuffer[++pos];
				}
				while (current > 32 && current != 160);
				sink.writeText(charBuffer, start, pos - start, mode);
			}
			else
			{
				switch (current)
				{
					case '\u0000':
						break;
					case '\t':
					case '\n':
					case '\u000b':
					case '\f':
					case '\r':
						do
						{
							current = charBuffer[++pos];
						}
						while (CharUtils.isWhitespace(current) && current != 32);
						sink.writeSpaces(1);
						break;
					case ' ':
						do
						{
							current = charBuffer[++pos];
						}
						while (current == 32);
						sink.writeSpaces(pos - start);
						break;
					case '\u00a0':
						if (mode != 0)
						{
							do
							{
								current = charBuffer[++pos];
							}
							while (current > 32);
							sink.writeText(charBuffer, start, pos - start, mode);
						}
						else
						{
							do
							{
								current = charBuffer[++pos];
							}
							while (current == 160);
							if (nonBreakingAsSpaces)
							{
								sink.writeSpaces(pos - start);
							}
							else
							{
								sink.writeNonBreaking(pos - start);
							}
						}
						break;
					default:
						do
						{
							current = charBuffer[++pos];
						}
						while (Character.isISOControl(current));
						sink.writeText(charBuffer, start, pos - start, mode);
				}
			}
			charPos = pos;
			charsRemaining -= pos - start;
		}
	}

	final void resetAll()
	{
		rangeOffset = 0;
		rangeSize = 0;
		rangeLimit = 0;
		endIndex = 0;
		codePage = 0;
		resetState();
	}

	final void resetState()
	{
		charsRemaining = 0;
		charPos = 0;
		outputCount = 0;
		outputOffset = 0;
		tokenIndex = -1;
		sourceBase = rangeSize;
		tokenOffset = 0;
		lastLength = 0;
		lastStart = 0;
	}

	final void setCodePage(int codePage, byte mode)
	{
		this.codePage = codePage;
		this.mode = mode;
	}

	static int getTokenType(int value)
	{
		return (value & 65535) >= 28672 ? 7 : value >> 12;
	}

	private int readInto(CharWriter writer)
	{
		int total = 0;
		while (charsRemaining != 0 || decodeChars())
		{
			writer.write(charBuffer, charPos, charsRemaining);
			total += charsRemaining;
			charPos = 0;
			charsRemaining = 0;
		}
		return total;
	}

	final char[] getChars()
	{
		return charBuffer;
	}

	final int getTokenIndex()
	{
		return tokenIndex;
	}

	final long getFlags()
	{
		return flags;
	}

	final int getLastLength()
	{
		return lastLength;
	}

	final int getLastStart()
	{
		return lastStart;
	}

	final int getRangeOffset()
	{
		return rangeOffset;
	}

	final boolean hasNoEnd()
	{
		return endIndex == 0;
	}

	final boolean isFinished()
	{
		return charsRemaining == 0 && outputCount == 0 && tokenIndex == endIndex;
	}

	final ReaderPosition newPositionHandle()
	{
		return new ReaderPosition(this);
	}

	final RtfToken2[] getTokens()
	{
		return tokens;
	}

	final void setSuppressSpaces(boolean suppressSpaces)
	{
		this.suppressSpaces = suppressSpaces;
	}

	final CharBufferReader newCharReader()
	{
		return new CharBufferReader(this);
	}

	final TokenReader newTokenReader()
	{
		return new TokenReader(this);
	}

	final byte getMode()
	{
		return mode;
	}

	static class CharBufferReader extends Struct
	{
		private RtfReader owner;

		public CharBufferReader()
		{
		}

		CharBufferReader(RtfReader owner)
		{
			this.owner = owner;
		}

		public final int readChars(char[] destination, int offset, int count)
		{
			int start = offset;
			if (owner.isFinished())
			{
				return 0;
			}
			int chunk;
			do
			{
				if (owner.charsRemaining != 0)
				{
					chunk = IntegerHelper.min(count, owner.charsRemaining);
					ArrayCopier.copy(Array.boxing(owner.charBuffer), owner.charPos * 2, Array.boxing(destination), offset * 2, chunk * 2);
					offset += chunk;
					count -= chunk;
					owner.charPos = owner.charPos + chunk;
					owner.charsRemaining = owner.charsRemaining - chunk;
					if (count == 0)
					{
						break;
					}
				}
			}
			while (owner.decodeChars());
			return offset - start;
		}

		public final void reset()
		{
			owner.resetState();
		}

		public final int readInto(CharWriter writer)
		{
			return owner.readInto(writer);
		}

		public void copyTo(CharBufferReader target)
		{
			target.owner = owner;
		}

		public CharBufferReader copy()
		{
			CharBufferReader result = new CharBufferReader();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameOwner(CharBufferReader other)
		{
			return NullSafeEquality.equals(other.owner, owner);
		}

		public int hashCode()
		{
			byte prime = 31;
			byte seed = 1;
			int result = 31 * seed + (owner == null ? 0 : Integer.valueOf(owner.hashCode()).hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			assert obj != null;

			if (NullSafeEquality.referenceEquals(null, obj))
			{
				return false;
			}
			else if (NullSafeEquality.referenceEquals(this, obj))
			{
				return true;
			}
			else
			{
				return obj instanceof CharBufferReader ? this.sameOwner((RtfReader.CharBufferReader)obj) : false;
			}
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((RtfReader.CharBufferReader)obj);
		}
	}

	static class ReaderPosition extends Struct
	{
		private RtfReader owner;

		public ReaderPosition()
		{
		}

		ReaderPosition(RtfReader owner)
		{
			this.owner = owner;
		}

		final RtfCharSource newSource()
		{
			return new RtfCharSource(owner);
		}

		final boolean advanceAndCheck()
		{
			if (owner.tokenIndex != owner.endIndex)
			{
				owner.advanceToken();
				return owner.tokenIndex != owner.endIndex ? true : false;
			}
			else
			{
				return false;
			}
		}

		final RtfReader.ReaderPosition self()
		{
			return this;
		}

		public void copyTo(ReaderPosition target)
		{
			target.owner = owner;
		}

		public ReaderPosition copy()
		{
			ReaderPosition result = new ReaderPosition();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameOwner(ReaderPosition other)
		{
			return NullSafeEquality.equals(other.owner, owner);
		}

		public int hashCode()
		{
			byte prime = 31;
			byte seed = 1;
			int result = 31 * seed + (owner == null ? 0 : Integer.valueOf(owner.hashCode()).hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			assert obj != null;

			if (NullSafeEquality.referenceEquals(null, obj))
			{
				return false;
			}
			else if (NullSafeEquality.referenceEquals(this, obj))
			{
				return true;
			}
			else
			{
				return obj instanceof ReaderPosition ? this.sameOwner((RtfReader.ReaderPosition)obj) : false;
			}
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((RtfReader.ReaderPosition)obj);
		}
	}

	static class TokenReader extends Struct
	{
		private RtfReader owner;

		public TokenReader()
		{
		}

		TokenReader(RtfReader owner)
		{
			this.owner = owner;
		}

		public final RtfTokenSource newSource()
		{
			return new RtfTokenSource(owner);
		}

		public final boolean readNext()
		{
			return owner.nextToken();
		}

		public final void reset()
		{
			owner.resetState();
		}

		public final void writeTo(RtfTextSink sink, boolean nonBreakingAsSpaces)
		{
			owner.writeTo(sink, nonBreakingAsSpaces);
		}

		public void copyTo(TokenReader target)
		{
			target.owner = owner;
		}

		public TokenReader copy()
		{
			TokenReader result = new TokenReader();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameOwner(TokenReader other)
		{
			return NullSafeEquality.equals(other.owner, owner);
		}

		public int hashCode()
		{
			byte prime = 31;
			byte seed = 1;
			int result = 31 * seed + (owner == null ? 0 : Integer.valueOf(owner.hashCode()).hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			assert obj != null;

			if (NullSafeEquality.referenceEquals(null, obj))
			{
				return false;
			}
			else if (NullSafeEquality.referenceEquals(this, obj))
			{
				return true;
			}
			else
			{
				return obj instanceof TokenReader ? this.sameOwner((RtfReader.TokenReader)obj) : false;
			}
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((RtfReader.TokenReader)obj);
		}
	}

	private static class CodePageEntry extends Struct
	{
		int codePage;
		Decoder decoder;

		static
		{
			TypeConverter.registerFactory(CodePageEntry.class, new ObjectFactory()
			{
				public RtfReader.CodePageEntry create()
				{
					return new RtfReader.CodePageEntry();
				}

				@Override
				public Object createObject()
				{
					return create();
				}
			});
		}

		public CodePageEntry()
		{
		}

		public void copyTo(CodePageEntry target)
		{
			target.codePage = codePage;
			target.decoder = decoder;
		}

		public CodePageEntry copy()
		{
			CodePageEntry result = new CodePageEntry();
			this.copyTo(result);
			return result;
		}

		@Override
		public Object clone()
		{
			return copy();
		}

		private boolean sameEntry(CodePageEntry other)
		{
			return other.codePage == codePage ? NullSafeEquality.equals(other.decoder, decoder) : false;
		}

		public int hashCode()
		{
			byte prime = 31;
			byte seed = 1;
			int result = 31 * seed + codePage;
			result = 31 * result + (decoder == null ? 0 : Integer.valueOf(decoder.hashCode()).hashCode());
			return result;
		}

		public boolean equals(Object obj)
		{
			assert obj != null;

			if (NullSafeEquality.referenceEquals(null, obj))
			{
				return false;
			}
			else if (NullSafeEquality.referenceEquals(this, obj))
			{
				return true;
			}
			else
			{
				return obj instanceof CodePageEntry ? this.sameEntry((RtfReader.CodePageEntry)obj) : false;
			}
		}

		@Override
		public Object Clone()
		{
			return copy();
		}

		@Override
		public void CloneTo(Object obj)
		{
			copyTo((RtfReader.CodePageEntry)obj);
		}
	}
}
