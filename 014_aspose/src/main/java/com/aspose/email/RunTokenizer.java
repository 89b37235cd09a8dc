package com.aspose.email;

import com.aspose.email.internal.core.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.ArrayUtil;
import com.aspose.email.internal.types.Factory;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.internal.text.Decoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class RunTokenizer {
	/**
	 * Text buffer.
	 */
	private char[] chars;
	/**
	 * Number of unread chars in the text buffer.
	 */
	private int charCount;
	/**
	 * Index of the first unread char in the text buffer.
	 */
	private int charPos;
	/**
	 * Byte buffer collected from gap runs.
	 */
	private byte[] buffer;
	/**
	 * Number of bytes in the buffer.
	 */
	private int bufferLength;
	/**
	 * Index of the first byte in the buffer.
	 */
	private int bufferOffset;

	private static class CodecEntry extends Struct{
		int codePage;
		Decoder decoder;
		
		static {
			TypeHelper.registerFactory(CodecEntry.class, new Factory() {
				public CodecEntry createEntry() {
					return new CodecEntry();
				}

				@Override
				public Object create() {
					return createEntry();
				}
			});
		}
		
		public CodecEntry() {}
		
		public void copyInto(CodecEntry dst) {
			dst.codePage = this.codePage;
			dst.decoder = this.decoder;
		}
		
		public CodecEntry copy() {
			CodecEntry dst = new CodecEntry();
			copyInto(dst);
			return dst;
		}
		
		@Override
		public Object clone() { return copy(); }
		
		private boolean matches(CodecEntry other) {
			return other.codePage == this.codePage && ArrayComparer.equal(other.decoder, this.decoder);
		}
		
		@Override public int hashCode() {
			final int prime = 31; int result = 1;
			result = prime * result + this.codePage;
			result = prime * result + (decoder == null ? 0 : decoder.hashCode());
			return result;
		}
		@Override public boolean equals(Object obj) {
			assert obj != null ;
			if (ArrayComparer.referenceEquals(null, obj)) {
				return false;
			}
			if (ArrayComparer.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof CodecEntry)) {
				return false;
			}
			return matches((CodecEntry) obj);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object dst) {
			CodecEntry wrapper = (CodecEntry) dst;
			copyInto(wrapper);
		}
	}


	/**
	 * Source buffer.
	 */
	private final byte[] source;
	/**
	 * Offset of the current run in the source array.
	 */
	private int sourceOffset;
	private int lineOffset;
	private int pageWidth;
	/**
	 * Codec cache.
	 */
	private Dictionary<Integer, Decoder> codecCache;
	/**
	 * Recently used codecs.
	 */
	private CodecEntry[] codecs;
	/**
	 * Index of the last used codec.
	 */
	private int codecIndex;
	/**
	 * Source offset at which reading starts.
	 */
	private int startOffset;
	/**
	 * Array of text runs.
	 */
	private final TextRun[] runs;
	/**
	 * Index of the run at which reading stops.
	 */
	private int endRunIndex;
	private boolean skipGaps;
	/**
	 * Index of the current text run.
	 */
	private int runIndex;
	/**
	 * Offset within the current run.
	 */
	private int runOffset;
	private int codePage;
	private byte nonBreakingMode;
	private int tokenLength;
	private int tokenStart;
	
	private long flags;
	
	RunTokenizer(byte[] source, TextRun[] runs) {
		super();
		this.source = source;
		this.runs = runs;
	}
	
	private boolean copyRun() {
		if(buffer == null) {
			buffer = new byte[256];
		}
		if(buffer.length == bufferLength) return false;
		switch(runs[runIndex].getType()) {
			case 32768:{
				// single byte value
				buffer[bufferOffset + bufferLength] = (byte) runs[runIndex].getValue();
				bufferLength++;
				return true;
			}
			case 40960:{
				// filled with spaces unless gaps are skipped
				int count = Alignment.min((runs[runIndex].getLength() & 0xFFFF) - runOffset, 
						Array.boxing(buffer).getLength() - bufferLength);
				if(!skipGaps) {
					for(int i = 0; i < count; ++i) {
						buffer[bufferOffset + bufferLength] = 32; bufferLength++;
					}
				}
				runOffset += count;
				break;
			}
			case 28672:{
				// bytes copied from the source
				int count = Alignment.min((runs[runIndex].getLength() & 0xFFFF) - runOffset, 
						Array.boxing(buffer).getLength() - bufferLength);
				ArrayUtil.copy(Array.boxing(source), sourceOffset + runOffset, 
						Array.boxing(buffer), bufferOffset + bufferLength, count);
				bufferLength += count;
				runOffset += count;
				break;
			}
			default:
				break;
		}
		return runOffset == (runs[runIndex].getLength() & 0xFFFF);
	}
	
	private boolean isCharRun() {
		return runs[runIndex].isChar();
	}
	
	private boolean isGapRun() {
		return runs[runIndex].isGap();
	}
	
	private boolean isSymbolRun() {
		return runs[runIndex].isSymbol();
	}
	
	private boolean fillChars() {
		if(chars == null) {
			chars = new char[1025];
		}
		int i = chars.length - 1;
		int count = 0;
		charPos = 0;
		while(i >= 32) {
			int consumed = 0;
			int produced = 0;
			boolean end = false;
			if(bufferLength != 0 || bufferOffset != 0) {
				Decoder decoder = getCodec();
				boolean encoded = isEncodedAt(runIndex);
				int[] consumedRef = new int[]{0};
				int[] producedRef = new int[]{0};
				boolean[] endRef = new boolean[] { false };
				decoder.decode(buffer, bufferOffset, bufferLength, chars, count, i, encoded, 
						consumedRef, producedRef, endRef);
				consumed = consumedRef[0];
				produced = producedRef[0];
				end = endRef[0];
				count += produced;
				i -= produced;
				bufferOffset += consumed;
				bufferLength -= consumed;
				if(!end) {
					break;
				}
				bufferOffset = 0;
				if(i < 32) {
					break;
				}
			}
			if(runIndex == endRunIndex) {
				break;
			}
			if(runIndex == -1 || isCharRun()) {
				do {
					advanceRun();
				} while(runIndex != endRunIndex && isCharRun());
				if(runIndex == endRunIndex) {
					break;
				}
			}
			if(isGapRun()) {
				do {
					if(!isCharRun() && (!isGapRun() || !copyRun())) {
						break;
					}
					advanceRun();
				} while(runIndex != endRunIndex);
				continue;
			}
			if (!isSymbolRun()) {
				int offset = sourceOffset + runOffset;
				int srcCount = (runs[runIndex].getLength() & 0xFFFF) - runOffset;
				Decoder decoder = getCodec();
				boolean isEncoded = isEncodedAt((runIndex + 1) % runs.length);
				int[] consumedRef = new int[] { consumed };
				int[] producedRef = new int[] { produced };
				boolean[] endRef = new boolean[] { end };
				decoder.decode(source, offset, srcCount, chars, count, i, isEncoded, 
						consumedRef, producedRef, endRef);
				consumed = consumedRef[0];
				produced = producedRef[0];
				end = endRef[0];
				count += produced;
				i -= produced;
				runOffset += consumed;
				if(!end) {
					break;
				}
				advanceRun();
				continue;
			}
			do {
				if(!isCharRun()) {
					if(!isSymbolRun()) {
						break;
					}
					int ucs = runs[runIndex].getValue();
					if(i < 2) {
						break;
					}
					if(ucs > 65535) {
						chars[count++] = CharClassifier.highSurrogate(ucs);
						chars[count++] = CharClassifier.lowSurrogate(ucs);
						i -= 2;
					} else {
						chars[count++] = (char) ucs;
						--i;
					}
				}
				advanceRun();
			} while(runIndex != endRunIndex);
		}
		charCount = count;
		chars[charCount] = '\0';
		return count != 0;
	}
	
	private Decoder getCodec() {
		if(codecs == null) {
			codecs = (CodecEntry[]) Array.unboxing(
					Array.createInstance(TypeHelper.getType(CodecEntry.class), 4));
			codecIndex = codecs.length - 1;
		}
		if(codePage == 0) {
			codePage = 1252;
		}
		if(codecs[codecIndex].codePage == codePage) {
			return codecs[codecIndex].decoder;
		}
		for(int i = 0; i < codecs.length; i++) {
			if(codecs[i].codePage == codePage) {
				codecIndex = i;
				return codecs[i].decoder;
			}
		}
		Decoder decoder = null;
		if(codecCache != null && codecCache.containsKey(codePage)) {
			decoder = codecCache.get_Item(codePage);
		}
		if(decoder == null) {
			int cp = codePage;
			if(cp == 42) {
				cp = 28591;
			}
			decoder = CodePageInfo.getEncodingByCodePage(cp).getEncoder();
		}
		codecIndex = (codecIndex + 1) % codecs.length;
		if(codecs[codecIndex].decoder != null) {
			if(codecCache == null) {
				codecCache = new Dictionary<Integer, Decoder>() ;
			}
			if(!codecCache.containsKey(codecs[codecIndex].codePage)) {
				codecCache.set_Item(codecs[codecIndex].codePage, codecs[codecIndex].decoder);
			}
		}
		
		codecs[codecIndex].decoder = decoder;
		codecs[codecIndex].codePage = codePage;
		return decoder;
		
	}
	
	final void configure(int lineOffset, int runIndex, int sourceOffset, int pageWidth) {
		this.lineOffset = lineOffset;
		this.startOffset = sourceOffset;
		this.pageWidth = pageWidth;
		this.endRunIndex = runIndex;
		
		resetPosition();
	}
	
	private void advanceRun() {
		if(runIndex >= 0) {
			sourceOffset += runs[runIndex].getLength() & 0xFFFF;
		}
		runOffset = 0;
		runIndex++;
	}
	
	private boolean readToken() {
		if(charCount != 0 || fillChars()) {
			int i = charPos;
			tokenStart = i;
			char ch = chars[i];
			if(ch > 32 && ch != 160) {
				flags = 805306368L;
				do {
					ch = chars[++i];
				} while (ch > 32 && ch != 160);
			} else {
				switch(ch) {
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:{
					flags = 536870912L;
					do {
						ch = chars[++i];
					} while (CharClassifier.isWhitespace(ch) && ch != 32);
					break;
				}
				case 32:{
					flags = 134217728L;
					do {
						i++;
					} while (chars[i] == 32);
					break;
				}
				case 160:{
					if(nonBreakingMode != 0) {
						flags = 805306368L;
						do {
							ch = chars[++i];
						} while (ch > 32 && ch != 160);
						break;
					}
					flags = 671088640L;
					do {
						i++;
					} while (chars[i] == 160);
					break;
				}
				default:{
					flags = 805306368L;
					do {
						i++;
					} while (CharClassifier.isWordChar(CharClassifier.lowSurrogate(chars[i])));
					break;
				}
				}
			}
			tokenLength = i - tokenStart;
			charPos = i;
			charCount -= tokenLength;
			return true;
		}
		return false;
	}
	
	private boolean isEncodedAt(int runIndex) {
		if(runIndex != endRunIndex) {
			return runs[runIndex].getType() == 36864;
		}
		return true;
	}
	
	private void copyTo(SerializerContext writer, boolean compressSpaces) {
		char ch = 0;
		int i = 0;
		while(true) {
			if(charCount == 0) {
				if(!fillChars()) {
					return;
				}
				i = charPos;
				ch = chars[i];
			}
			int ts = i;
			if(ch > 32 && ch != 160) {
				do {
					ch = chars[++i];
				}
				while(ch > 32 && ch != 160);
				writer.writeText(chars, ts, i - ts, nonBreakingMode);
			} else {
				switch(ch) {
					case 0:
						// nothing is consumed
						break;
					case '\t':
					case '\n':
					case '\u000b':
					case '\f':
					case '\r':
						do {
							ch = chars[++i];
						}
						while(CharClassifier.isWhitespace(ch) && ch != 32);
						writer.writeSpaces(1);
						break;
					case 32:
						do {
							ch = chars[++i];
						}
						while(ch == 32);
						writer.writeSpaces(i - ts);
						break;
					case 160:
						if(nonBreakingMode != 0) {
							do {
								ch = chars[++i];
							}
							while(ch > 32);
							writer.writeText(chars, ts, i - ts, nonBreakingMode);
							break;
						}
						do {
							ch = chars[++i];
						}
						while(ch == 160);
						if(compressSpaces) {
							writer.writeSpaces(i - ts);
						} else {
							writer.writeNonBreaking(i - ts);
						}
						break;
					default:
						do {
							ch = chars[++i];
						} while (CharClassifier.isWordChar(CharClassifier.lowSurrogate(ch)));
						writer.writeText(chars, ts, i - ts, nonBreakingMode);
						break;
				}
			}
			charPos = i;
			charCount -= i - ts;
		}
	}
	
	final void resetAll() {
		lineOffset = startOffset = pageWidth = endRunIndex = codePage = 0;
		resetPosition();
	}
	
	final void resetPosition() {
		charCount = charPos = bufferLength = bufferOffset = tokenLength = tokenStart = 0;
		runIndex = -1;
		sourceOffset = startOffset;
		runOffset = 0;
	}
	
	final void setCodePage(int codePage, byte nonBreakingMode) {
		this.codePage = codePage;
		this.nonBreakingMode = nonBreakingMode;
	}
	
	static int runType(int runValue) {
		if((runValue & 0xFFFF) >= 28672) {
			return 7;
		}
		return runValue >> 12;
	}
	
	private int readAllChars(CharWriter writer) {
		int count = 0;
		while(charCount != 0 || fillChars()) {
			writer.writeChars(chars, charPos, charCount);
			count += charCount;
			charPos = charCount = 0;
		}
		return count;
	}
	
	final char[] getChars() {
		return chars;
	}
	
	final int getRunIndex() {
		return runIndex;
	}
	
	final long getFlags() {
		return flags;
	}
	
	final int getTokenLength() {
		return tokenLength;
	}
	
	final int getTokenStart() {
		return tokenStart;
	}
	
	final int getLineOffset() {
		return lineOffset;
	}
	
	final boolean hasNoEndRun() {
		return endRunIndex == 0;
	}
	
	final boolean isAtEnd() {
		return charCount == 0 && bufferLength == 0 && runIndex == endRunIndex;
	}
	
	final TokenPosition getPosition() {
		return new TokenPosition(this);
	}
	
	final TextRun[] getRuns() {
		return runs;
	}
	
	final void setSkipGaps(boolean value) {
		skipGaps = value;
	}
	
	final CharReader getCharReader() {
		return new CharReader(this);
	}
	
	final TokenReader getTokenReader() {
		return new TokenReader(this);
	}
	
	final byte getNonBreakingMode() {
		return nonBreakingMode;
	}
	
	static class CharReader extends Struct {
		private RunTokenizer tokenizer;
		
		public CharReader() {
			super();
		}

		CharReader(RunTokenizer tokenizer) { this.tokenizer = tokenizer; }
		
		public final int readChars(char[] destination, int offset, int length) {
			int pos = offset;
			if(!tokenizer.isAtEnd()) {
				do {
					if(tokenizer.charCount != 0) {
						int count = Alignment.min(length, tokenizer.charCount);
						ArrayUtil.copy(Array.boxing(tokenizer.chars), tokenizer.charPos * 2, 
								Array.boxing(destination), offset * 2, count * 2);
						offset += count; length -= count;
						tokenizer.charPos += count; tokenizer.charCount -= count;
						if(length == 0) {
							break;
						}
					}
				}
				while(tokenizer.fillChars());
			}
			return offset - pos;
		}
		
		public final void reset() {
			tokenizer.resetPosition();
		}
		
		public final int readAll(CharWriter writer) {
			return tokenizer.readAllChars(writer);
		}

		public void copyInto(CharReader dst) {
			dst.tokenizer = this.tokenizer;
		}

		public CharReader copy() {
			CharReader dst = new CharReader();
			copyInto(dst);
			return dst;
		}
		
		
		@Override
		public Object clone() { return copy(); }
		
		private boolean matches(CharReader other) {
			return ArrayComparer.equal(other.tokenizer, this.tokenizer);
		}
		
		@Override public int hashCode() {
			final int prime = 31; int result = 1;
			result = prime * result + ((tokenizer == null) ? 0 : tokenizer.hashCode());
			return result;
		}
		@Override public boolean equals(Object obj) {
			assert obj != null ;
			if (ArrayComparer.referenceEquals(null, obj)) {
				return false;
			}
			if (ArrayComparer.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof CharReader)) {
				return false;
			}
			return matches((CharReader) obj);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object dst) {
			CharReader wrapper = (CharReader) dst;
			copyInto(wrapper);
		}
		
		
	}
	
	
	static class TokenReader extends Struct{
		private RunTokenizer tokenizer;
	
		public TokenReader() {
			super();
		}
	
		TokenReader(RunTokenizer tokenizer) { this.tokenizer = tokenizer; }
		
		public final TokenScanner getScanner() {
			return new TokenScanner(tokenizer);
		}
		
		public final boolean readToken() {
			return tokenizer.readToken();
		}
		
		public final void reset() {
			tokenizer.resetPosition();
		}
		
		public final void copyTo(SerializerContext writer, boolean optimize) {
			tokenizer.copyTo(writer, optimize);
		}
		
		
		public void copyInto(TokenReader dst) {
			dst.tokenizer = this.tokenizer;
		}
		public TokenReader copy() {
			TokenReader dst = new TokenReader();
			copyInto(dst);
			return dst;
		}
		@Override
		public Object clone() { return copy(); }
		private boolean matches(TokenReader other) {
			return ArrayComparer.equal(other.tokenizer, this.tokenizer);
		}
		@Override public int hashCode() {
			final int prime = 31; int result = 1;
			result = prime * result + ((tokenizer == null) ? 0 : tokenizer.hashCode());
			return result;
		}
		@Override public boolean equals(Object obj) {
			assert obj != null ;
			if (ArrayComparer.referenceEquals(null, obj)) {
				return false;
			}
			if (ArrayComparer.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof TokenReader)) {
				return false;
			}
			return matches((TokenReader) obj);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object dst) {
			TokenReader wrapper = (TokenReader) dst;
			copyInto(wrapper);
		}
	
	}
	
	static class TokenPosition extends Struct {
		private RunTokenizer tokenizer;

		public TokenPosition() {
			super();
		}
		
		TokenPosition(RunTokenizer tokenizer) { this.tokenizer = tokenizer;}
		
		final TokenCursor getCursor() {
			return new TokenCursor(tokenizer);
		}
		
		final boolean advance() {
			if(tokenizer.runIndex != tokenizer.endRunIndex) {
				tokenizer.advanceRun();
				if(tokenizer.runIndex != tokenizer.endRunIndex) {
					return true;
				}
			}
			return false;
		}
		
		final TokenPosition asReader() {
			return this;
		}
		
		public void copyInto(TokenPosition dst) {dst.tokenizer = this.tokenizer;}
		public TokenPosition copy() {
			TokenPosition dst = new TokenPosition();
			copyInto(dst);
			return dst;
		}
		@Override
		public Object clone() { return copy(); }
		private boolean matches(TokenPosition other) {
			return ArrayComparer.equal(other.tokenizer, this.tokenizer);
		}
		@Override public int hashCode() {
			final int prime = 31; int result = 1;
			result = prime * result + ((tokenizer == null) ? 0 : tokenizer.hashCode());
			return result;
		}
		@Override public boolean equals(Object obj) {
			assert obj != null ;
			if (ArrayComparer.referenceEquals(null, obj)) {
				return false;
			}
			if (ArrayComparer.referenceEquals(this, obj)) {
				return true;
			}
			if (!(obj instanceof TokenPosition)) {
				return false;
			}
			return matches((TokenPosition) obj);
		}
		@Override
		public Object Clone() { return copy(); }
		@Override
		public void CloneTo(Object dst) {
			TokenPosition wrapper = (TokenPosition) dst;
			copyInto(wrapper);
		}

	}
}
