package com.aspose.email;

import com.aspose.email.internal.util.ArrayCopy;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.reflection.ObjectFactory;
import com.aspose.email.internal.reflection.TypeRegistry;
import com.aspose.email.internal.text.CharDecoder;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;

class ByteTextDecoder {
    static private class DecoderCacheEntry extends Struct {
        static {
            TypeRegistry.register(DecoderCacheEntry.class, new ObjectFactory() {
                public DecoderCacheEntry newEntry() {
                    return new DecoderCacheEntry();
                }

                @Override
                public Object create() {
                    return newEntry();
                }
            });
        }

        public DecoderCacheEntry() {
            super();
        }

        int codePage;
        CharDecoder decoder;

        public void copyTo(DecoderCacheEntry entryCopy) {
            entryCopy.codePage = this.codePage;
            entryCopy.decoder = this.decoder;
        }

        public DecoderCacheEntry deepClone() {
            DecoderCacheEntry entryCopy = new DecoderCacheEntry();
            entryCopy.codePage = this.codePage;
            entryCopy.decoder = this.decoder;
            return entryCopy;
        }

        @Override
        public Object clone() {
            return this.deepClone();
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + this.codePage;
            result = prime * result + ((this.decoder == null) ? 0 : this.decoder.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (EncodingComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (EncodingComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof DecoderCacheEntry)) {
                return false;
            }
            return this.SameAs((DecoderCacheEntry) obj);
        }

        private boolean SameAs(DecoderCacheEntry other) {
            return other.codePage == this.codePage && EncodingComparer.areEqual(other.decoder, this.decoder);
        }

        @Override
        public Object Clone() {
            return this.deepClone();
        }

        @Override
        public void CloneTo(Object target) {
            ((DecoderCacheEntry) target).codePage = this.codePage;
            ((DecoderCacheEntry) target).decoder = this.decoder;
        }
    }

    static class DecoderCursor extends Struct {
        private ByteTextDecoder owner;

        public DecoderCursor() {
            super();
        }

        DecoderCursor(ByteTextDecoder owner) {
            this.owner = owner;
        }

        SegmentTokenizer newTokenizer() {
            return new SegmentTokenizer(owner);
        }

        DecoderCursor asCursor() {
            return (DecoderCursor) this;
        }

        boolean advance() {
            if (owner.segmentIndex != owner.endIndex) {
                owner.advanceSegment();
                return owner.segmentIndex != owner.endIndex;
            }
            return false;
        }

        public void copyTo(DecoderCursor iterCopy) {
            iterCopy.owner = this.owner;
        }

        public DecoderCursor deepClone() {
            DecoderCursor iterCopy = new DecoderCursor();
            iterCopy.owner = this.owner;
            return iterCopy;
        }

        @Override
        public Object clone() {
            return this.deepClone();
        }

        @Override
        public Object Clone() {
            return this.deepClone();
        }

        @Override
        public void CloneTo(Object target) {
            ((DecoderCursor) target).owner = this.owner;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.owner == null) ? 0 : this.owner.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (EncodingComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (EncodingComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof DecoderCursor)) {
                return false;
            }
            return this.SameAs((DecoderCursor) obj);
        }

        private boolean SameAs(DecoderCursor other) {
            return EncodingComparer.areEqual(other.owner, this.owner);
        }
    }

    static class TokenReader extends Struct {
        private ByteTextDecoder owner;

        public TokenReader() {
            super();
        }

        TokenReader(ByteTextDecoder owner) {
            this.owner = owner;
        }

        public final TokenIterator newTokenIterator() {
            return new TokenIterator(owner);
        }

        public final void emitTo(TokenSink destination, boolean wrap) {
            owner.emitTokens(destination, wrap);
        }

        public final void reset() {
            owner.resetState();
        }

        public final boolean readToken() {
            return owner.scanToken();
        }

        public void copyTo(TokenReader readerCopy) {
            readerCopy.owner = this.owner;
        }

        public TokenReader deepClone() {
            TokenReader readerCopy = new TokenReader();
            readerCopy.owner = this.owner;
            return readerCopy;
        }

        @Override
        public Object clone() {
            return this.deepClone();
        }

        @Override
        public Object Clone() {
            return this.deepClone();
        }

        @Override
        public void CloneTo(Object target) {
            ((TokenReader) target).owner = this.owner;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.owner == null) ? 0 : this.owner.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (EncodingComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (EncodingComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof TokenReader)) {
                return false;
            }
            return this.SameAs((TokenReader) obj);
        }

        private boolean SameAs(TokenReader other) {
            return EncodingComparer.areEqual(other.owner, this.owner);
        }
    }

    static class CharReader extends Struct {
        private ByteTextDecoder owner;

        public CharReader() {
            super();
        }

        CharReader(ByteTextDecoder owner) {
            this.owner = owner;
        }

        public final int readChars(char[] buffer, int start, int length) {
            int startIndex = start;

            if (!owner.isExhausted()) {
                do {
                    if (owner.charCount != 0) {
                        int readCount = MathUtils.min(length, owner.charCount);
                        // Offsets and length are in bytes, two per char.
                        ArrayCopy.blockCopy(Array.boxing(owner.chars), owner.charPos * 2, Array.boxing(buffer),
                                start * 2, readCount * 2);
                        start += readCount;
                        length -= readCount;
                        owner.charPos += readCount;
                        owner.charCount -= readCount;
                        if (length == 0) {
                            break;
                        }
                    }
                } while (owner.fillChars());
            }

            return start - startIndex;
        }

        public final void reset() {
            owner.resetState();
        }

        public final int drain(CharSink writer) {
            return owner.drainTo(writer);
        }

        public void copyTo(CharReader readerCopy) {
            readerCopy.owner = this.owner;
        }

        public CharReader deepClone() {
            CharReader readerCopy = new CharReader();
            readerCopy.owner = this.owner;
            return readerCopy;
        }

        @Override
        public Object clone() {
            return this.deepClone();
        }

        @Override
        public Object Clone() {
            return this.deepClone();
        }

        @Override
        public void CloneTo(Object target) {
            ((CharReader) target).owner = this.owner;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((this.owner == null) ? 0 : this.owner.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert (obj != null);
            if (EncodingComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (EncodingComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof CharReader)) {
                return false;
            }
            return this.SameAs((CharReader) obj);
        }

        private boolean SameAs(CharReader other) {
            return EncodingComparer.areEqual(other.owner, this.owner);
        }
    }

    private final TextSegment[] segments;
    private final byte[] source;
    private byte nbspMode;
    private int codePage;
    private int tabWidth;
    private int indent;
    private int baseOffset;
    private int endIndex;
    private boolean fillSpaces;

    private int sourceOffset;
    private int segmentIndex;
    private int segmentOffset;
    private char[] chars;
    private byte[] buffer;
    private int charPos;
    private int charCount;

    private int bufferOffset;
    private int bufferCount;
    private DecoderCacheEntry[] decoderSlots;
    private int slotIndex;
    private Dictionary<Integer, CharDecoder> decoderCache;
    private int matchStart;
    private int matchLength;

    private long flags;

    ByteTextDecoder(byte[] source, TextSegment[] segments) {
        this.source = source;
        this.segments = segments;
    }

    private CharDecoder getDecoder() {
        if (decoderSlots == null) {
            decoderSlots = (DecoderCacheEntry[]) Array.unboxing(
                    Array.createInstance(TypeRegistry.getType(DecoderCacheEntry.class), 4));
            slotIndex = decoderSlots.length - 1;
        }
        if (codePage == 0) {
            codePage = 1252;
        }
        if (decoderSlots[slotIndex].codePage == codePage) {
            return decoderSlots[slotIndex].decoder;
        }
        for (int i = 0; i < decoderSlots.length; ++i) {
            if (decoderSlots[i].codePage == codePage) {
                slotIndex = i;
                return decoderSlots[i].decoder;
            }
        }

        CharDecoder decoder = null;
        if (decoderCache != null && decoderCache.containsKey(codePage)) {
            decoder = decoderCache.get_Item(codePage);
        }
        if (decoder == null) {
            int cp = codePage;
            if (cp == 42) {
                cp = 28591;
            }
            decoder = Charset3.getEncodingById(cp).getDecoder();
        }

        if (++slotIndex == decoderSlots.length) {
            slotIndex = 0;
        }
        if (decoderSlots[slotIndex].decoder != null) {
            if (decoderCache == null) {
                decoderCache = new Dictionary<Integer, CharDecoder>();
            }
            if (!decoderCache.containsKey(decoderSlots[slotIndex].codePage)) {
                decoderCache.set_Item(decoderSlots[slotIndex].codePage, decoderSlots[slotIndex].decoder);
            }
        }
        decoderSlots[slotIndex].decoder = decoder;
        decoderSlots[slotIndex].codePage = codePage;
        return decoder;
    }

    static int getSegmentKind(int value) {
        if ((value & 65535) >= 28672) {
            return 7;
        }
        return value >> 12;
    }

    private boolean copySegment() {
        if (buffer == null) {
            buffer = new byte[256];
        }
        if (buffer.length == bufferCount) {
            return false;
        }

        int kind = segments[segmentIndex].getKind();
        switch (kind) {
            case 28672:
                if (true) {
                    int count = segments[segmentIndex].getLength() & 65535;
                    int readCount = MathUtils.min(count - segmentOffset,
                            Array.boxing(buffer).getLength() -
                                    bufferCount);

                    ArrayCopy.blockCopy(Array.boxing(source), sourceOffset + segmentOffset, Array.boxing(buffer),
                            bufferOffset +
                                    bufferCount, readCount);

                    bufferCount += readCount;

                    segmentOffset += readCount;
                    count = segments[segmentIndex].getLength() & 65535;
                    return segmentOffset == count;
                }
            case 32768:
                if (true) {
                    int currByte = segments[segmentIndex].getValue();
                    buffer[bufferOffset + bufferCount] = (byte) currByte;
                    ++bufferCount;
                    return true;
                }

            case 40960:
                if (true) {
                    int count = segments[segmentIndex].getLength() & 65535;
                    int readCount = MathUtils.min(count - segmentOffset,
                            Array.boxing(buffer).getLength() -
                                    bufferCount);

                    if (!fillSpaces) {
                        for (int i = 0; i < readCount; i++) {
                            buffer[bufferOffset + bufferCount] = ((byte) (0x20));
                            ++bufferCount;
                        }
                    }
                    segmentOffset += readCount;

                    count = segments[segmentIndex].getLength() & 65535;
                    return segmentOffset == count;
                }
            default:
                if (true) {
                    break;
                }
        }

        int count = segments[segmentIndex].getLength() & 65535;
        return segmentOffset == count;
    }

    private boolean isSkipSegment() {
        return segments[segmentIndex].isSkipped();
    }

    private boolean isRepeatSegment() {
        return segments[segmentIndex].isRepeated();
    }

    private boolean isEscapeSegment() {
        return segments[segmentIndex].isEscaped();
    }

    private void advanceSegment() {
        if (segmentIndex >= 0) {
            sourceOffset += segments[segmentIndex].getLength() & 65535;
        }
        segmentOffset = 0;
        ++segmentIndex;
    }

    private boolean isBreakSegment(int index) {
        return index == endIndex || segments[index].getKind() == 36864;
    }

    private boolean fillChars() {
        if (chars == null) {
            chars = new char[1025];
        }

        int index = chars.length - 1;
        int count = 0;
        charPos = 0;
        while (index >= 32) {
            int consumed = 0;
            int produced = 0;
            boolean completed = false;
            // Decode the bytes still waiting in the conversion buffer.
            if (bufferCount != 0 || bufferOffset != 0) {
                CharDecoder decoder = getDecoder();

                boolean isFinal = isBreakSegment(segmentIndex);
                int[] consumedRef = {consumed};
                int[] producedRef = {produced};
                boolean[] completedRef = {completed};

                decoder.convert(buffer, bufferOffset, bufferCount, chars, count, index, isFinal, consumedRef,
                        producedRef, completedRef);
                consumed = consumedRef[0];
                produced = producedRef[0];
                completed = completedRef[0];

                count += produced;
                index -= produced;
                bufferOffset += consumed;
                bufferCount -= consumed;

                if (!completed) {
                    charCount = count;
                    chars[charCount] = 0;
                    return count != 0;
                }
                bufferOffset = 0;

                if (index < 32) {
                    charCount = count;
                    chars[charCount] = 0;
                    return count != 0;
                }
            }

            if (segmentIndex == endIndex) {
                break;
            }
            if (segmentIndex == -1 || isSkipSegment()) {
                do {
                    advanceSegment();
                } while (segmentIndex != endIndex && isSkipSegment());
                if (segmentIndex == endIndex) {
                    charCount = count;
                    chars[charCount] = 0;
                    return count != 0;
                }
            }

            // Gather byte-producing segments into the conversion buffer.
            if (isRepeatSegment()) {
                do {
                    if (!isSkipSegment() && (!isRepeatSegment() || !copySegment())) {
                        break;
                    }
                    advanceSegment();
                } while (segmentIndex != endIndex);
                continue;
            }

            // Handle the general case processing a data segment.
            if (!isEscapeSegment()) {
                int srcPos = sourceOffset + segmentOffset;
                int segmentLength = (segments[segmentIndex].getLength() & 65535) - segmentOffset;

                CharDecoder decoder = getDecoder();

                boolean isFinal = isBreakSegment((segmentIndex + 1) % segments.length);
                int[] consumedRef = {consumed};
                int[] producedRef = {produced};
                boolean[] completedRef = {completed};

                decoder.convert(source, srcPos, segmentLength, chars, count, index, isFinal, consumedRef,
                        producedRef, completedRef);

                count += producedRef[0];
                index -= producedRef[0];
                segmentOffset += consumedRef[0];
                if (!completedRef[0]) {
                    charCount = count;
                    chars[charCount] = 0;
                    return count != 0;
                }
                advanceSegment();
                continue;
            }

            // Escape segments carry their code point directly.
            do {
                if (!isSkipSegment()) {
                    if (!isEscapeSegment()) {
                        break;
                    }
                    int currentChar = segments[segmentIndex].getValue();

                    // Stop while a surrogate pair would not fit.
                    if (index < 2) {
                        break;
                    }

                    if (currentChar > 65535) {
                        chars[count++] = CharHelper.highSurrogate(currentChar);
                        chars[count++] = CharHelper.lowSurrogate(currentChar);
                        index -= 2;
                    } else {
                        chars[count++] = (char) currentChar;
                        index -= 1;
                    }
                }
                advanceSegment();
            } while (segmentIndex != endIndex);
        }

        charCount = count;
        chars[charCount] = 0;
        return count != 0;
    }

    boolean isExhausted() {
        return charCount == 0 && bufferCount == 0 && segmentIndex == endIndex;
    }

    boolean isAtBaseSegment() {
        return endIndex == 0;
    }

    void setLayout(int indent, int endIndex, int start, int tabWidth) {
        this.indent = indent;
        this.baseOffset = start;
        this.tabWidth = tabWidth;
        this.endIndex = endIndex;
        resetState();
    }

    int getIndent() {
        return indent;
    }

    long getFlags() {
        return flags;
    }

    int getMatchLength() {
        return matchLength;
    }

    int getMatchStart() {
        return matchStart;
    }

    TokenReader newTokenReader() {
        return new TokenReader(this);
    }

    DecoderCursor newSegmentCursor() {
        return new DecoderCursor(this);
    }

    CharReader newCharReader() {
        return new CharReader(this);
    }

    char[] getChars() {
        return chars;
    }

    int getSegmentIndex() {
        return segmentIndex;
    }

    TextSegment[] getSegments() {
        return segments;
    }

    void resetAll() {
        indent = 0;
        baseOffset = 0;
        tabWidth = 0;
        endIndex = 0;
        codePage = 0;
        resetState();
    }

    void resetState() {
        charCount = 0;
        charPos = 0;
        bufferCount = 0;
        bufferOffset = 0;
        segmentIndex = -1;
        sourceOffset = baseOffset;
        segmentOffset = 0;
        matchLength = 0;
        matchStart = 0;
    }

    private boolean scanToken() {
        if (charCount == 0) {
            if (!fillChars()) {
                return false;
            }
        }

        int currPos = charPos;
        matchStart = currPos;

        char currentChar = chars[currPos];
        if (currentChar <= ' ' || currentChar == 160) {
            switch (currentChar) {
                case '\t':
                case '\n':
                case '\u000b':
                case '\f':
                case '\r':
                    if (true) {
                        flags = 536870912L;
                        do {
                            currentChar = chars[++currPos];
                        } while (CharHelper.isWhiteSpace(currentChar) && currentChar != ' ');
                        break;
                    }
                case ' ':
                    if (true) {
                        flags = 134217728L;
                        while (chars[++currPos] == ' ') {
                        }
                        break;
                    }
                case '\u00A0':
                    if (true) {
                        if (nbspMode != 0) {
                            flags = 805306368L;
                            do {
                                currentChar = chars[++currPos];
                            } while (currentChar > 32 && currentChar != 160);
                            break;
                        }
                        flags = 671088640L;
                        while (chars[++currPos] == 160) {
                        }
                        break;
                    }
                default:
                    if (true) {
                        flags = 805306368L;
                        while (CharHelper.isControlCategory(CharHelper.getUnicodeCategory(chars[++currPos]))) {
                        }
                        break;
                    }
            }
        } else {
            flags = 805306368L;
            do {
                currentChar = chars[++currPos];
            } while (currentChar > 32 && currentChar != 160);
        }

        matchLength = currPos - matchStart;
        charPos = currPos;
        charCount -= matchLength;
        return true;
    }

    private void emitTokens(TokenSink destination, boolean hyphenate) {
        int currPos = 0;
        char currentChar = 0;

        while (true) {
            if (charCount == 0) {
                if (!fillChars()) {
                    break;
                }
                currPos = charPos;
                currentChar = chars[currPos];
            }
            int startIndex = currPos;
            if (currentChar <= ' ' || currentChar == '\u00A0') {
                switch (currentChar) {
                    case '\0':
                        if (true) {
                            currPos = startIndex;
                            break;
                        }
                    case '\t':
                    case '\n':
                    case '\u000b':
                    case '\f':
                    case '\r':
                        if (true) {
                            do {
                                currentChar = chars[++currPos];
                            } while (CharHelper.isWhiteSpace(currentChar) && currentChar != ' ');
                            destination.addSpaces(1);
                            break;
                        }
                    case ' ':
                        if (true) {
                            do {
                                currentChar = chars[++currPos];
                            } while (currentChar == ' ');

                            destination.addSpaces(currPos - startIndex);
                            break;
                        }
                    case '\u00A0':
                        if (true) {
                            if (nbspMode != 0) {
                                do {
                                    currentChar = chars[++currPos];
                                } while (currentChar > 32);
                                destination.addWord(chars, startIndex, currPos - startIndex, nbspMode);
                                break;
                            }
                            do {
                                currentChar = chars[++currPos];
                            } while (currentChar == 160);

                            if (hyphenate) {
                                destination.addSpaces(currPos - startIndex);
                            } else {
                                destination.addNonBreakingSpaces(currPos - startIndex);
                            }

                            break;
                        }

                    default:
                        if (true) {
                            do {
                                currentChar = chars[++currPos];
                            } while (CharHelper.isControlCategory(CharHelper.getUnicodeCategory(currentChar)));

                            destination.addWord(chars, startIndex, currPos - startIndex, nbspMode);

                            break;
                        }
                }
            } else {
                do {
                    currentChar = chars[++currPos];
                } while (currentChar > 32 && currentChar != 160);
                destination.addWord(chars, startIndex, currPos - startIndex, nbspMode);
            }
            charPos = currPos;
            charCount -= currPos - startIndex;
        }
    }

    private int drainTo(CharSink writer) {
        int totalRead = 0;
        do {
            if (charCount == 0 && !fillChars()) {
                break;
            }
            writer.write(chars, charPos, charCount);
            totalRead += charCount;
            charCount = charPos = 0;
        } while (true);
        return totalRead;
    }

    void setCodePageAndMode(int codePage, byte nbspMode) {
        this.codePage = codePage;
        this.nbspMode = nbspMode;
    }

    void setFillSpaces(boolean fillSpaces) {
        this.fillSpaces = fillSpaces;
    }

    byte getMode() {
        return nbspMode;
    }
}
