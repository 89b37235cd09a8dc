package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.private_.lang.ObjectCaster;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;

final class HtmlTokenizer extends ByteSource2 implements IEncodingSink, IDisposable {
    private boolean detectEncoding;
    private boolean endOfInput;
    private short[] entityHashes;
    private AbstractMatcher input;
    private long prevCharClass;
    private boolean literalAmpersand;
    private OpCode rawTextTag = new OpCode();
    private boolean inRawText;
    private int nameHash;
    private int nameLength;
    private TextEncoding metaEncoding;
    private char[] buffer;
    private int position;
    private int end;
    private int tokenStart;
    private short state;
    private int lookahead = 1;
    private boolean plainText;
    private IEncodingSink sink;
    private boolean metaCharsetSeen;
    private char openQuote;
    private boolean slowPath = true;
    private TokenTable token;
    private TokenBuilder builder;
    private char valueQuote;

    HtmlTokenizer(AbstractMatcher input, boolean detectEncoding, boolean plainText, int initialSize, int maxSize) {
        this.input = input;
        this.detectEncoding = detectEncoding;
        input.stepIn(this);
        builder = new TokenBuilder(null, initialSize, maxSize);
        token = builder.getToken();
        this.plainText = plainText;
        literalAmpersand = plainText;
    }

    // Looks for the end marker of a comment, conditional comment, directive or processing instruction.
    private boolean matchCommentEnd(int index, char ch, int[] skip, int[] markLength, boolean[] closed) {
        while (true) {
            skip[0] = 1;
            markLength[0] = 0;
            closed[0] = false;
            switch (state) {
                case 12:
                    break;
                case 13:
                case 14:
                    if (ch != '>') {
                        if (ch == '-' && state == 14) {
                            break;
                        }
                        if (ch != ']') {
                            return true;
                        }
                        char next;
                        if ((next = buffer[index + 1]) == '>') {
                            skip[0] = 0;
                            markLength[0] = 2;
                            closed[0] = true;
                            return true;
                        }
                        int count = 1;
                        if (next == '-') {
                            count++;
                            if ((next = buffer[index + 2]) == '-') {
                                count++;
                                if ((next = buffer[index + 3]) == '>') {
                                    skip[0] = 0;
                                    markLength[0] = 4;
                                    closed[0] = true;
                                    return true;
                                }
                            }
                        }
                        if (!CharTables.isNull(CharTables.classify(next))) {
                            skip[0] = count;
                            return true;
                        }
                        skip[0] = 0;
                        markLength[0] = count;
                        return false;
                    }
                    state = state == 14 ? (short) 12 : (short) 15;
                    builder.setCommentMode(state == 12);
                    continue;
                case 15:
                case 16:
                    if (ch == '>' && openQuote == '\0') {
                        skip[0] = 0;
                        markLength[0] = 1;
                        closed[0] = true;
                    }
                    return true;
                case 17:
                    if (ch == '%') {
                        char next;
                        if ((next = buffer[index + 1]) == '>') {
                            skip[0] = 0;
                            markLength[0] = 2;
                            closed[0] = true;
                            return true;
                        }
                        if (!CharTables.isNull(CharTables.classify(next))) {
                            return true;
                        }
                        skip[0] = 0;
                        markLength[0] = 1;
                        return false;
                    }
                    return true;
                default:
                    return true;
            }
            if (ch != '-') {
                return true;
            }
            int scan = index;
            char following;
            while ((following = buffer[++scan]) == '-') {}
            if (following == '>' && scan - index >= 2) {
                if (state == 14) {
                    state = 12;
                    builder.setCommentMode(true);
                }
                skip[0] = scan - index - 2;
                markLength[0] = 3;
                closed[0] = true;
                return true;
            }
            if (!CharTables.isNull(CharTables.classify(following))) {
                skip[0] = scan - index;
                return true;
            }
            skip[0] = scan - index > 2 ? scan - index - 2 : 0;
            markLength[0] = scan - index - skip[0];
            return false;
        }
    }

    // Parses a named or numeric character reference; returns false when more input is needed.
    private boolean parseCharRef(int start, boolean inAttribute, int[] value, int[] length) {
        char[] buffer = this.buffer;
        int nameStart;
        int pos = nameStart = start + 1;
        int count = 0;
        int code = 0;
        char ch;
        long charClass = CharTables.classify(ch = buffer[nameStart]);
        if (ch != '#') {
            short[] hashes;
            if ((hashes = this.entityHashes) == null) {
                hashes = this.entityHashes = new short[8];
            }
            short hash = 0;
            for (; CharTables.isEntityNameChar(charClass) && count < 8; charClass = CharTables.classify(ch = buffer[pos])) {
                hash = CssFlags.entityHash(hash, ch);
                hashes[count++] = hash;
                pos++;
            }
            if (CharTables.isNull(charClass) && (!endOfInput || pos < end)) {
                value[0] = 0;
                length[0] = 0;
                return false;
            }
            if (count <= 1) {
                value[0] = 0;
                length[0] = 1;
                return true;
            }
            int[] found = {0};
            int matched = lookupEntity(hashes[count - 1], buffer, nameStart, count, found) && (ch == ';' || found[0] <= 255) ? 1 : 0;
            int result = found[0];
            if (matched != 0) {
                code = result;
            } else if (!inAttribute) {
                for (int k = count - 2; k >= 0; k--) {
                    found[0] = result;
                    int prefixMatched = lookupEntity(hashes[k], buffer, nameStart, k + 1, found) && found[0] <= 255 ? 1 : 0;
                    result = found[0];
                    if (prefixMatched != 0) {
                        code = result;
                        count = k + 1;
                        break;
                    }
                }
            }
            if (code != 0) {
                value[0] = code;
                length[0] = count + 1;
                if (buffer[nameStart + count] == ';') {
                    length[0]++;
                }
                return true;
            }
            value[0] = 0;
            length[0] = 1;
            return true;
        }
        pos++;
        char digit;
        long digitClass = CharTables.classify(digit = buffer[pos]);
        if (digit != 'x' && digit != 'X') {
            for (; CharTables.isDigit(digitClass); digitClass = CharTables.classify(digit = buffer[pos])) {
                count++;
                code = code * 10 + CharTables.digitValue(digit);
                pos++;
            }
            if (CharTables.isNull(digitClass) && (!endOfInput || pos < end) && count <= 8) {
                value[0] = 0;
                length[0] = 0;
                return false;
            }
            if (code != 0 && count <= 8) {
                if (count <= 7) {
                    resolveCodePoint(code, value);
                } else {
                    value[0] = 63;
                }
                length[0] = pos - start;
                if (digit == ';') {
                    length[0]++;
                }
                return true;
            }
            value[0] = 0;
            length[0] = 1;
            return true;
        }
        char hexChar;
        long hexClass;
        while (true) {
            pos++;
            if (!CharTables.isHexDigit(hexClass = CharTables.classify(hexChar = buffer[pos]))) {
                break;
            }
            count++;
            code = (code << 4) + CharTables.hexValue(hexChar);
        }
        if (CharTables.isNull(hexClass) && (!endOfInput || pos < end) && count < 6) {
            value[0] = 0;
            length[0] = 0;
            return false;
        }
        if (!inAttribute && hexChar != ';' || code == 0 || count >= 6) {
            value[0] = 0;
            length[0] = 1;
            return true;
        }
        if (count <= 6) {
            resolveCodePoint(code, value);
        } else {
            value[0] = 63;
        }
        length[0] = pos - start;
        if (hexChar == ';') {
            length[0]++;
        }
        return true;
    }

    private static boolean lookupEntity(short hash, char[] chars, int offset, int length, int[] value) {
        value[0] = 0;
        int index;
        if ((index = CssFlags.entityIndex[hash]) > 0) {
            do {
                if (CssFlags.entities[index].name.length() == length) {
                    int k;
                    for (k = 0; k < length && CssFlags.entities[index].name.charAt(k) == chars[offset + k]; k++) {}
                    if (k == length) {
                        value[0] = CssFlags.entities[index].value;
                        return true;
                    }
                }
                index++;
            } while (CssFlags.entities[index].hash == hash);
        }
        return false;
    }

    // Updates raw text and plain text modes and picks up a charset declared in a META tag.
    private void onTagClosed() {
        TokenTable current;
        if (CssFlags.tags[(current = this.token).lookupKey.getValue()].rawText) {
            inRawText = !this.token.isEndTag();
            TokenTable current1;
            rawTextTag = inRawText ? (current1 = this.token).lookupKey : OpCode.UNKNOWN;
            TokenTable current2;
            if (CssFlags.tags[(current2 = this.token).lookupKey.getValue()].literalText) {
                literalAmpersand = !this.token.isEndTag() && !this.token.isEmptyElement();
            }
            slowPath = slowPath || inRawText;
        }
        TokenTable current3;
        OpCode tagId;
        if ((tagId = (current3 = this.token).lookupKey).equals(OpCode.PLAINTEXT)) {
            if (!this.token.isEndTag()) {
                plainText = true;
                literalAmpersand = true;
                if (this.token.isClosed()) {
                    state = 0;
                    return;
                }
            }
        } else if (tagId.equals(OpCode.META) && this.input instanceof CharStreamDecoder && detectEncoding && canSwitchEncoding()) {
            if (this.token.isPartial()) {
                metaCharsetSeen = false;
                metaEncoding = null;
            }
            this.token.getAttributes().rewind();
            int attrIndex = -1;
            int needsParse = 0;
            TokenTable.AttributeIterator iterator = this.token.getAttributes().all().iterator();
            while (iterator.moveNext()) {
                TagAttribute attribute;
                if ((attribute = iterator.current().toAttribute()).getNameId().equals(OpCode.HTTP_EQUIV)) {
                    if (attribute.getValue().matches("content-type") || attribute.getValue().matches("charset")) {
                        metaCharsetSeen = true;
                        if (attrIndex == -1) {
                            continue;
                        }
                    }
                } else if (attribute.getNameId().equals(OpCode.CONTENT)) {
                    attrIndex = attribute.getIndex();
                    needsParse = 1;
                    if (!metaCharsetSeen) {
                        continue;
                    }
                } else {
                    if (!attribute.getNameId().equals(OpCode.CHARSET)) {
                        continue;
                    }
                    attrIndex = attribute.getIndex();
                    needsParse = 0;
                    metaCharsetSeen = true;
                }
                break;
            }
            if (attrIndex != -1) {
                TagAttribute attribute;
                String text = (attribute = this.token.getAttributes().get(attrIndex).toAttribute()).getValue().getText(100);
                int parseMode = needsParse;
                String content = text;
                int pos = 0;
                String charset;
                while (true) {
                    notFound: {
                        if (pos < content.length()) {
                            for (; pos < content.length() && CharTables.isWhitespace(CharTables.classify(content.charAt(pos))); pos++) {}
                            if (pos != content.length()) {
                                if (parseMode == 0 || content.length() - pos >= 7 && StringHelper.equals(content.substring(pos,
                                        pos + 7), "charset", StringComparison.OrdinalIgnoreCase)) {
                                    if (parseMode != 0) {
                                        if ((pos = content.indexOf(61, pos + 7)) < 0) {
                                            break notFound;
                                        }
                                        do {
                                            pos++;
                                        } while (pos < content.length() && CharTables.isWhitespace(CharTables.classify(content.charAt(pos))));
                                        if (pos == content.length()) {
                                            break notFound;
                                        }
                                    }
                                    int valueEnd;
                                    for (valueEnd = pos; valueEnd < content.length() && content.charAt(valueEnd) != ';' && !CharTables.isWhitespace(CharTables.classify(content.charAt(valueEnd))); valueEnd++) {}
                                    charset = content.substring(pos, pos + (valueEnd - pos));
                                    break;
                                }
                                if ((pos = content.indexOf(59, pos)) >= 0) {
                                    pos++;
                                    continue;
                                }
                            }
                        }
                    }
                    charset = null;
                    break;
                }
                String found = charset;
                if (charset != null) {
                    TextEncoding[] encodings = {metaEncoding};
                    CharsetResolver.tryGetEncoding(found, encodings);
                    metaEncoding = encodings[0];
                }
            }
            if (metaCharsetSeen && metaEncoding != null) {
                AbstractMatcher source = this.input;
                if (((CharStreamDecoder) ObjectCaster.tryCast(source, CharStreamDecoder.class)).getEncoding() != TextEncoding.getUnicode()
                        || metaEncoding != TextEncoding.getUtf8()) {
                    AbstractMatcher source1 = this.input;
                    ((CharStreamDecoder) ObjectCaster.tryCast(source1, CharStreamDecoder.class)).setEncoding(metaEncoding);
                }
            }
            this.token.getAttributes().rewind();
            return;
        }
    }

    private void resetState() {
        endOfInput = false;
        inRawText = false;
        rawTextTag = OpCode.NONE;
        literalAmpersand = false;
        plainText = false;
        state = 0;
        buffer = null;
        tokenStart = 0;
        position = 0;
        end = 0;
        lookahead = 1;
        slowPath = true;
        openQuote = '\0';
        valueQuote = '\0';
        prevCharClass = 0L;
        nameLength = 0;
        builder.reset();
        builder.complete((byte) 5);
    }

    final void load(String text, boolean plainText) {
        AbstractMatcher source = this.input;
        ((StringInput) ObjectCaster.tryCast(source, StringInput.class)).setText(text);
        resetState();
        this.plainText = plainText;
        literalAmpersand = plainText;
    }

    public final boolean canSwitchEncoding() {
        if (sink != null && sink.canSwitchEncoding()) {
            return true;
        }
        return false;
    }

    public final void detach() {
        if (sink != null) {
            sink.detach();
            sink = null;
        }
    }

    public final void reset() {
        if (sink != null) {
            sink.reset();
        }
        resetState();
    }

    // Fast path for a simple tag; falls back to the state machine on anything unusual.
    final byte nextToken() {
        if (slowPath) {
            return readSlow();
        }
        if (builder.needsFlush()) {
            this.input.skip(this.position - tokenStart);
            tokenStart = this.position;
            builder.reset();
        }
        if (!builder.ensureCapacity(4)) {
            slowPath = true;
            return readSlow();
        }
        char[] buffer = this.buffer;
        int pos;
        int tagStart = pos = this.position;
        int isEndTag = 0;
        pos++;
        char ch;
        if ((ch = buffer[pos]) == '/') {
            isEndTag = 1;
            pos++;
            ch = buffer[pos];
        }
        if (!CharTables.isLetter(CharTables.classify(ch))) {
            slowPath = true;
            return readSlow();
        }
        builder.start(OpCode.UNKNOWN, tagStart);
        if (isEndTag != 0) {
            builder.setEndTag();
        }
        builder.addRun(805306368L, 167772160L, tagStart, pos);
        builder.beginToken();
        builder.beginTagName();
        int hash = 0;
        int nameStart = pos;
        long charClass;
        do {
            hash = CssFlags.nameHash(hash, ch);
            pos++;
        } while (CharTables.isTagNameChar(charClass = CharTables.classify(ch = buffer[pos])));
        int nameLen = pos - nameStart;
        builder.addRun(805306368L, 184549376L, nameStart, pos);
        state = 2;
        if (!CharTables.isTagNameEnd(charClass)) {
            return switchToSlowPath(buffer, pos, nameLen, hash);
        }
        builder.setTagName(nameLen, CssFlags.finishHash(hash));
        if (CharTables.isWhitespace(charClass)) {
            int wsStart = pos;
            do {
                pos++;
            } while (CharTables.isWhitespace(charClass = CharTables.classify(ch = buffer[pos])));
            builder.addRun(134217728L, 201326592L, wsStart, pos);
        }
        while (ch != '>' && (ch != '/' || buffer[pos + 1] != '>')) {
            state = 3;
            if (CharTables.isAttrNameChar(charClass) && builder.canAddAttribute() && builder.ensureCapacity(9)) {
                builder.beginAttribute();
                hash = 0;
                int attrStart = pos;
                do {
                    hash = CssFlags.nameHash(hash, ch);
                    pos++;
                } while (CharTables.isAttrNameChar(charClass = CharTables.classify(ch = buffer[pos])));
                builder.addRun(805306368L, 218103808L, attrStart, pos);
                nameLen = pos - attrStart;
                state = 4;
                if (CharTables.isAttrNameEnd(charClass)) {
                    builder.setAttrName(nameLen, CssFlags.finishHash(hash));
                    if (CharTables.isWhitespace(charClass)) {
                        int wsStart = pos;
                        do {
                            pos++;
                        } while (CharTables.isWhitespace(charClass = CharTables.classify(ch = buffer[pos])));
                        builder.addRun(134217728L, 201326592L, wsStart, pos);
                        state = 5;
                        if (CharTables.isNull(charClass)) {
                            return switchToSlowPath(buffer, pos, nameLen, hash);
                        }
                    }
                    if (ch != '=') {
                        builder.endAttribute();
                        continue;
                    }
                    builder.addRun(805306368L, 234881024L, pos, pos + 1);
                    pos++;
                    char valueChar;
                    long valueClass;
                    if (CharTables.isWhitespace(valueClass = CharTables.classify(valueChar = buffer[pos]))) {
                        int wsStart = pos;
                        do {
                            pos++;
                        } while (CharTables.isWhitespace(valueClass = CharTables.classify(valueChar = buffer[pos])));
                        builder.addRun(134217728L, 201326592L, wsStart, pos);
                        state = 6;
                        if (CharTables.isNull(valueClass)) {
                            return switchToSlowPath(buffer, pos, nameLen, hash);
                        }
                    }
                    if (CharTables.isQuote(valueClass)) {
                        valueQuote = valueChar;
                        builder.addRun(805306368L, 251658240L, pos, pos + 1);
                        builder.beginValue();
                        builder.setQuote(valueQuote);
                        pos++;
                        char quotedChar;
                        if (CharTables.isQuotedValueChar(CharTables.classify(quotedChar = buffer[pos]))) {
                            int valueStart = pos;
                            do {
                                pos++;
                            } while (CharTables.isQuotedValueChar(CharTables.classify(quotedChar = buffer[pos])));
                            builder.addRun(0L, 268435456L, valueStart, pos);
                        }
                        if (quotedChar != valueQuote) {
                            openQuote = valueQuote;
                            state = 7;
                            return switchToSlowPath(buffer, pos, nameLen, hash);
                        }
                        valueQuote = '\0';
                        builder.endValue();
                        builder.addRun(805306368L, 301989888L, pos, pos + 1);
                        pos++;
                        charClass = CharTables.classify(ch = buffer[pos]);
                        builder.endAttribute();
                        if (CharTables.isWhitespace(charClass)) {
                            int wsStart = pos;
                            do {
                                pos++;
                            } while (CharTables.isWhitespace(charClass = CharTables.classify(ch = buffer[pos])));
                            builder.addRun(134217728L, 201326592L, wsStart, pos);
                        }
                        continue;
                    }
                    if (CharTables.isUnquotedValueChar(valueClass)) {
                        builder.beginValue();
                        int valueStart = pos;
                        do {
                            pos++;
                        } while (CharTables.isUnquotedValueChar(charClass = CharTables.classify(ch = buffer[pos])));
                        builder.addRun(805306368L, 268435456L, valueStart, pos);
                        state = 7;
                        if (!CharTables.isUnquotedValueEnd(charClass)) {
                            return switchToSlowPath(buffer, pos, nameLen, hash);
                        }
                        builder.endValue();
                        builder.endAttribute();
                        if (CharTables.isWhitespace(charClass)) {
                            int wsStart = pos;
                            do {
                                pos++;
                            } while (CharTables.isWhitespace(charClass = CharTables.classify(ch = buffer[pos])));
                            builder.addRun(134217728L, 201326592L, wsStart, pos);
                        }
                        continue;
                    }
                    state = 6;
                }
            }
            return switchToSlowPath(buffer, pos, nameLen, hash);
        }
        int closeStart = pos;
        if (ch == '/') {
            pos++;
            builder.setEmptyElement();
        }
        pos++;
        builder.addRun(805306368L, 335544320L, closeStart, pos);
        builder.close(true);
        if (buffer[pos] == '<') {
            state = 1;
        } else {
            state = 0;
            slowPath = true;
        }
        this.position = pos;
        onTagClosed();
        return token.getType();
    }

    private byte switchToSlowPath(char[] chars, int position, int nameLength, int nameHash) {
        this.position = position;
        prevCharClass = CharTables.classify(chars[position - 1]);
        this.nameLength = nameLength;
        this.nameHash = nameHash;
        slowPath = true;
        return readSlow();
    }

    private byte readSlow() {
        char ch = '\0';
        char nextChar = '\0';
        long nextClass = 0L;
        TokenBuilder builder;
        if ((builder = this.builder).needsFlush()) {
            if (builder.hasTail()) {
                int tailStart = builder.getTailStart();
                this.input.skip(tailStart - tokenStart);
                tokenStart = tailStart;
            } else {
                this.input.skip(this.position - tokenStart);
                tokenStart = this.position;
                builder.reset();
            }
        }
        char[] chars = this.buffer;
        int pos = this.position;
        int limit = this.end;
        int need = this.lookahead;
        while (true) {
            if (pos + need <= limit) {
                boolean[] done = {false};
                int[] posRef = {pos};
                int[] limitRef = {limit};
                int[] needRef = {need};
                char[] chRef = {ch};
                char[] nextRef = {nextChar};
                long[] nextClassRef = {nextClass};
                byte type = stepState(done, builder, chars, posRef, limitRef, needRef, chRef, nextRef, nextClassRef);
                boolean finished = done[0];
                pos = posRef[0];
                limit = limitRef[0];
                need = needRef[0];
                ch = chRef[0];
                nextChar = nextRef[0];
                nextClass = nextClassRef[0];
                if (finished) {
                    return type;
                }
                continue;
            }
            if (!endOfInput) {
                this.position = pos;
                char[][] bufferRef = {this.buffer};
                int[] startRef = {tokenStart};
                int[] positionRef = {this.position};
                int[] endRef = {this.end};
                int failed = !this.input.tryMatch(bufferRef, startRef, positionRef, endRef) ? 1 : 0;
                this.buffer = bufferRef[0];
                tokenStart = startRef[0];
                this.position = positionRef[0];
                this.end = endRef[0];
                if (failed != 0) {
                    return 0;
                }
                builder.setBuffer(this.buffer, tokenStart);
                AbstractMatcher source = this.input;
                CharStreamDecoder decoder;
                if ((decoder = (CharStreamDecoder) ObjectCaster.tryCast(source, CharStreamDecoder.class)) != null && decoder.isRestartPending()) {
                    decoder.restart();
                    return builder.completeWithEncoding((byte) 3, decoder.getEncoding().getCodePage());
                }
                chars = this.buffer;
                pos = this.position;
                limit = this.end;
                if (this.input.isEndOfInput()) {
                    endOfInput = true;
                }
                if (!endOfInput && limit - tokenStart < this.input.getMinimumRead()) {
                    continue;
                }
            }
            boolean[] finalDone = {true};
            int[] finalPos = {pos};
            int[] finalLimit = {limit};
            int[] finalNeed = {need};
            char[] finalCh = {ch};
            char[] finalNext = {nextChar};
            long[] finalNextClass = {nextClass};
            stepState(finalDone, builder, chars, finalPos, finalLimit, finalNeed, finalCh, finalNext, finalNextClass);
            boolean finished = finalDone[0];
            pos = finalPos[0];
            limit = finalLimit[0];
            need = finalNeed[0];
            ch = finalCh[0];
            nextChar = finalNext[0];
            nextClass = finalNextClass[0];
            if (finished) {
                return token.getType();
            }
        }
    }

    // Runs the tokenizer state machine from the current state; done[0] tells whether a token was produced.
    private byte stepState(boolean[] done, TokenBuilder builder, char[] chars, int[] pos, int[] limit, int[] need, char[] current, char[] next, long[] nextClass) {
        next[0] = '\0';
        nextClass[0] = 0L;
        current[0] = chars[pos[0]];
        long charClass;
        if (CharTables.isNull(charClass = CharTables.classify(current[0])) || need[0] > 1) {
            long[] classRef = {charClass};
            int[] posRef = pos;
            long[] classRef2 = classRef;
            char[] currentRef = current;
            HtmlTokenizer self = this;
            int scan = posRef[0];
            int available = self.end;
            while (CharTables.isNull(classRef2[0]) && scan < available) {
                currentRef[0] = self.buffer[++scan];
                classRef2[0] = CharTables.classify(currentRef[0]);
            }
            if (self.lookahead > 1 && scan + 1 < available) {
                int write;
                int read;
                for (read = write = scan + 1; read < available && write < scan + self.lookahead; read++) {
                    char c;
                    if (!CharTables.isNull(CharTables.classify(c = self.buffer[read]))) {
                        if (read != write) {
                            self.buffer[write] = c;
                            self.buffer[read] = '\0';
                        }
                        write++;
                    }
                }
                if (read == available) {
                    available = self.end = self.input.shrink(write, available);
                }
            }
            posRef[0] = scan;
            int starved = (scan + self.lookahead <= available ? 1 : 0) == 0 ? 1 : 0;
            charClass = classRef[0];
            if (starved != 0) {
                limit[0] = this.end;
                if (!done[0]) {
                    done[0] = false;
                    return 0;
                }
                if (pos[0] == limit[0] && !builder.hasContent() && endOfInput) {
                    position = pos[0];
                    done[0] = true;
                    return builder.complete((byte) 1);
                }
            }
            if (this.token.isText()) {
                this.input.skip(pos[0] - tokenStart);
                tokenStart = pos[0];
                if (builder.hasTail()) {
                    builder.setBuffer(this.buffer, tokenStart);
                }
            }
            limit[0] = this.end;
            lookahead = 1;
            need[0] = 1;
        }
        int runStart = pos[0];
        int step = 0;
        int dashCount = 0;
        while (step != 21) {
            switch (step) {
                case 0:
                    switch (state) {
                        case 0:
                            builder.startText(runStart);
                            scanText(current[0], charClass, pos);
                            need[0] = lookahead;
                            if (this.token.isText() && !done[0]) {
                                builder.reset();
                                slowPath = true;
                                done[0] = false;
                                return 0;
                            }
                            builder.endText();
                            position = pos[0];
                            done[0] = true;
                            return this.token.getType();
                        case 1:
                            {
                                next[0] = chars[pos[0] + 1];
                                nextClass[0] = CharTables.classify(next[0]);
                                int isEndTag = 0;
                                if (next[0] != '/') {
                                    if (!CharTables.isLetter(nextClass[0]) || inRawText) {
                                        if (next[0] == '!') {
                                            state = 11;
                                            step = 16;
                                            continue;
                                        }
                                        if (next[0] == '?' && !inRawText) {
                                            pos[0] += 2;
                                            builder.start(OpCode.PROCESSING_INSTRUCTION, runStart);
                                            builder.addRun(805306368L, 167772160L, runStart, pos[0]);
                                            builder.beginToken();
                                            prevCharClass = nextClass[0];
                                            current[0] = chars[pos[0]];
                                            charClass = CharTables.classify(current[0]);
                                            runStart = pos[0];
                                            state = 16;
                                            step = 18;
                                            continue;
                                        }
                                        if (next[0] == '%') {
                                            pos[0] += 2;
                                            builder.start(OpCode.ASP, runStart);
                                            builder.addRun(805306368L, 167772160L, runStart, pos[0]);
                                            builder.beginToken();
                                            current[0] = chars[pos[0]];
                                            charClass = CharTables.classify(current[0]);
                                            runStart = pos[0];
                                            state = 17;
                                            step = 18;
                                            continue;
                                        }
                                        if (CharTables.isNull(nextClass[0]) && (!endOfInput || pos[0] + 1 < limit[0])) {
                                            lookahead = 2;
                                            need[0] = 2;
                                            done[0] = false;
                                            return 0;
                                        }
                                        builder.startText(runStart);
                                        pos[0]++;
                                        current[0] = next[0];
                                        charClass = nextClass[0];
                                        builder.addTextRun(805306368L, runStart, pos[0]);
                                        state = 0;
                                        step = 2;
                                        continue;
                                    }
                                } else {
                                    pos[0]++;
                                    isEndTag = 1;
                                    next[0] = chars[pos[0] + 1];
                                    nextClass[0] = CharTables.classify(next[0]);
                                }
                                pos[0]++;
                                prevCharClass = charClass;
                                current[0] = next[0];
                                charClass = nextClass[0];
                                builder.start(OpCode.UNKNOWN, runStart);
                                if (isEndTag != 0) {
                                    builder.setEndTag();
                                }
                                builder.addRun(805306368L, 167772160L, runStart, pos[0]);
                                nameLength = 0;
                                this.nameHash = 0;
                                builder.beginToken();
                                builder.beginTagName();
                                runStart = pos[0];
                                state = 2;
                                step = 3;
                                continue;
                            }
                        case 2:
                            step = 3;
                            continue;
                        case 3:
                            step = 4;
                            continue;
                        case 4:
                            step = 5;
                            continue;
                        case 5:
                            step = 6;
                            continue;
                        case 6:
                            step = 8;
                            continue;
                        case 7:
                            step = 9;
                            continue;
                        case 8:
                            step = 10;
                            continue;
                        case 9:
                            step = 11;
                            continue;
                        case 10:
                            step = 12;
                            continue;
                        case 11:
                            step = 16;
                            continue;
                        case 12:
                        case 13:
                        case 14:
                        case 15:
                        case 16:
                        case 17:
                            step = 18;
                            continue;
                        default:
                            position = pos[0];
                            throw new InternalException();
                    }
                case 1:
                    step = 2;
                    builder.startText(runStart);
                    continue;
                case 2:
                    scanText(current[0], charClass, pos);
                    need[0] = lookahead;
                    if (this.token.isText() && !done[0]) {
                        builder.reset();
                        slowPath = true;
                        done[0] = false;
                        return 0;
                    }
                    builder.endText();
                    position = pos[0];
                    done[0] = true;
                    return this.token.getType();
                case 3:
                    {
                        if (!builder.checkCapacity(1, runStart)) {
                            step = 14;
                            continue;
                        }
                        long[] classRef = {charClass};
                        char currentChar = current[0];
                        int[] posRef = pos;
                        long[] classRef2 = classRef;
                        char c = currentChar;
                        HtmlTokenizer self = this;
                        int hash = this.nameHash;
                        char[] buf = self.buffer;
                        while (CharTables.isTagNameOrQuoteChar(classRef2[0])) {
                            if (CharTables.isQuote(classRef2[0])) {
                                if (c == self.openQuote) {
                                    self.openQuote = '\0';
                                } else if (self.openQuote == '\0' && CharTables.canOpenQuote(self.prevCharClass)) {
                                    self.openQuote = c;
                                }
                            } else if (c == '<' && self.inRawText) {
                                break;
                            }
                            hash = CssFlags.nameHash(hash, c);
                            self.prevCharClass = classRef2[0];
                            int index;
                            posRef[0] = index = posRef[0] + 1;
                            c = buf[index];
                            classRef2[0] = CharTables.classify(c);
                        }
                        self.nameHash = hash;
                        current[0] = c;
                        charClass = classRef[0];
                        if (pos[0] != runStart) {
                            nameLength += pos[0] - runStart;
                            if (inRawText && (nameLength > 14 || current[0] == '<')) {
                                step = 15;
                                continue;
                            }
                            builder.addRun(805306368L, 184549376L, runStart, pos[0]);
                        }
                        if (CharTables.isNull(charClass)) {
                            step = 13;
                            continue;
                        }
                        builder.setTagName(nameLength, CssFlags.finishHash(this.nameHash));
                        TokenTable tokenRef;
                        if (inRawText && !(tokenRef = this.token).lookupKey.equals(rawTextTag)) {
                            step = 15;
                            continue;
                        }
                        runStart = pos[0];
                        switch (current[0]) {
                            case '/':
                                state = 8;
                                step = 10;
                                continue;
                            case '>':
                                state = 9;
                                step = 11;
                                continue;
                            default:
                                prevCharClass = charClass;
                                state = 3;
                                step = 4;
                                continue;
                        }
                    }
                case 4:
                    {
                        if (!builder.checkCapacity(1, runStart)) {
                            step = 14;
                            continue;
                        }
                        long[] classRef = {charClass};
                        current[0] = skipWhitespace(current[0], classRef, pos);
                        charClass = classRef[0];
                        if (pos[0] != runStart) {
                            builder.addRun(134217728L, 201326592L, runStart, pos[0]);
                        }
                        if (CharTables.isNull(charClass)) {
                            step = 13;
                            continue;
                        }
                        runStart = pos[0];
                        switch (current[0]) {
                            case '/':
                                state = 8;
                                step = 10;
                                continue;
                            case '>':
                                state = 9;
                                step = 11;
                                continue;
                            default:
                                if (builder.canAddAttribute() && builder.ensureCapacity(2)) {
                                    nameLength = 0;
                                    this.nameHash = 0;
                                    builder.beginAttribute();
                                    state = 4;
                                    step = 5;
                                    continue;
                                }
                                step = 14;
                                continue;
                        }
                    }
                case 5:
                    {
                        step = 6;
                        if (!builder.checkCapacity(2, runStart)) {
                            step = 14;
                            continue;
                        }
                        long[] classRef = {charClass};
                        char currentChar = current[0];
                        int[] posRef = pos;
                        long[] classRef2 = classRef;
                        char c = currentChar;
                        HtmlTokenizer self = this;
                        int hash = this.nameHash;
                        char[] buf = self.buffer;
                        while (CharTables.isAttrNameOrQuoteChar(classRef2[0])) {
                            if (CharTables.isQuote(classRef2[0])) {
                                if (c == self.openQuote) {
                                    self.openQuote = '\0';
                                } else if (self.openQuote == '\0' && CharTables.canOpenQuote(self.prevCharClass)) {
                                    self.openQuote = c;
                                }
                                if (c != '`') {
                                    buf[posRef[0]] = '?';
                                }
                            }
                            hash = CssFlags.nameHash(hash, c);
                            self.prevCharClass = classRef2[0];
                            int index;
                            posRef[0] = index = posRef[0] + 1;
                            c = buf[index];
                            classRef2[0] = CharTables.classify(c);
                        }
                        self.nameHash = hash;
                        current[0] = c;
                        charClass = classRef[0];
                        if (pos[0] != runStart) {
                            nameLength += pos[0] - runStart;
                            builder.addRun(805306368L, 218103808L, runStart, pos[0]);
                        }
                        if (CharTables.isNull(charClass)) {
                            step = 13;
                            continue;
                        }
                        builder.setAttrName(nameLength, CssFlags.finishHash(this.nameHash));
                        runStart = pos[0];
                        state = 5;
                        if (current[0] == '=') {
                            step = 7;
                            continue;
                        }
                        prevCharClass = charClass;
                        continue;
                    }
                case 6:
                    {
                        step = 7;
                        if (!builder.checkCapacity(2, runStart)) {
                            step = 14;
                            continue;
                        }
                        long[] classRef = {charClass};
                        current[0] = skipWhitespace(current[0], classRef, pos);
                        charClass = classRef[0];
                        if (pos[0] != runStart) {
                            builder.addRun(134217728L, 201326592L, runStart, pos[0]);
                        }
                        if (CharTables.isNull(charClass)) {
                            step = 13;
                            continue;
                        }
                        runStart = pos[0];
                        if (current[0] != '=') {
                            builder.endAttribute();
                            switch (current[0]) {
                                case '/':
                                    state = 8;
                                    step = 10;
                                    continue;
                                case '>':
                                    state = 9;
                                    step = 11;
                                    continue;
                                default:
                                    state = 3;
                                    if (builder.canAddAttribute() && builder.ensureCapacity(2)) {
                                        nameLength = 0;
                                        this.nameHash = 0;
                                        builder.beginAttribute();
                                        state = 4;
                                        step = 5;
                                        continue;
                                    }
                                    step = 14;
                                    continue;
                            }
                        }
                        continue;
                    }
                case 7:
                    step = 8;
                    prevCharClass = charClass;
                    current[0] = chars[++pos[0]];
                    charClass = CharTables.classify(current[0]);
                    builder.addRun(805306368L, 234881024L, runStart, pos[0]);
                    runStart = pos[0];
                    state = 6;
                    continue;
                case 8:
                    {
                        step = 9;
                        if (!builder.checkCapacity(2, runStart)) {
                            step = 14;
                            continue;
                        }
                        long[] classRef = {charClass};
                        current[0] = skipWhitespace(current[0], classRef, pos);
                        charClass = classRef[0];
                        if (pos[0] != runStart) {
                            builder.addRun(134217728L, 201326592L, runStart, pos[0]);
                        }
                        if (CharTables.isNull(charClass)) {
                            step = 13;
                            continue;
                        }
                        runStart = pos[0];
                        if (CharTables.isQuote(charClass)) {
                            if (current[0] == openQuote) {
                                openQuote = '\0';
                            } else if (openQuote == '\0') {
                                openQuote = current[0];
                            }
                            valueQuote = current[0];
                            prevCharClass = charClass;
                            current[0] = chars[++pos[0]];
                            charClass = CharTables.classify(current[0]);
                            builder.addRun(805306368L, 251658240L, runStart, pos[0]);
                            runStart = pos[0];
                        }
                        builder.beginValue();
                        if (valueQuote != '\0') {
                            builder.setQuote(valueQuote);
                        }
                        state = 7;
                        continue;
                    }
                case 9:
                    {
                        if (!builder.checkCapacity(2, runStart)) {
                            step = 14;
                            continue;
                        }
                        char currentChar = current[0];
                        int[] posRef = pos;
                        long cls = charClass;
                        char c = currentChar;
                        HtmlTokenizer self = this;
                        int valueStart = posRef[0];
                        char[] buf = self.buffer;
                        TokenBuilder tokens = self.builder;
                        int complete;
                        while (true) {
                            long[] classRef = {cls};
                            int[] posRef2 = posRef;
                            long[] classRef2 = classRef;
                            char c2 = c;
                            HtmlTokenizer self2 = self;
                            char[] buf2 = self.buffer;
                            while (CharTables.isPlainValueChar(classRef2[0])) {
                                self2.prevCharClass = classRef2[0];
                                int index;
                                posRef2[0] = index = posRef2[0] + 1;
                                c2 = buf2[index];
                                classRef2[0] = CharTables.classify(c2);
                            }
                            char stopChar = c2;
                            long stopClass;
                            if (CharTables.isQuote(stopClass = classRef[0])) {
                                if (stopChar == self.openQuote) {
                                    self.openQuote = '\0';
                                } else if (self.openQuote == '\0' && CharTables.canOpenQuote(self.prevCharClass)) {
                                    self.openQuote = stopChar;
                                }
                                self.prevCharClass = stopClass;
                                if (stopChar != self.valueQuote) {
                                    int index;
                                    posRef[0] = index = posRef[0] + 1;
                                    cls = CharTables.classify(c = buf[index]);
                                    continue;
                                }
                                if (posRef[0] != valueStart) {
                                    tokens.addRun(0L, 268435456L, valueStart, posRef[0]);
                                }
                                complete = 1;
                            } else {
                                if (stopChar != '&') {
                                    if (stopChar == '>') {
                                        self.prevCharClass = stopClass;
                                        if (self.valueQuote == '\0') {
                                            if (posRef[0] != valueStart) {
                                                tokens.addRun(0L, 268435456L, valueStart, posRef[0]);
                                            }
                                            complete = 1;
                                            break;
                                        }
                                        if (self.openQuote == '\0') {
                                            self.valueQuote = '\0';
                                            if (posRef[0] != valueStart) {
                                                tokens.addRun(0L, 268435456L, valueStart, posRef[0]);
                                            }
                                            complete = 1;
                                            break;
                                        }
                                        posRef[0]++;
                                    } else {
                                        if (!CharTables.isWhitespace(stopClass)) {
                                            if (posRef[0] != valueStart) {
                                                tokens.addRun(0L, 268435456L, valueStart, posRef[0]);
                                            }
                                            complete = 1;
                                            break;
                                        }
                                        self.prevCharClass = stopClass;
                                        if (self.valueQuote == '\0') {
                                            if (posRef[0] != valueStart) {
                                                tokens.addRun(0L, 268435456L, valueStart, posRef[0]);
                                            }
                                            complete = 1;
                                            break;
                                        }
                                        posRef[0]++;
                                    }
                                    cls = CharTables.classify(c = buf[posRef[0]]);
                                    continue;
                                }
                                self.prevCharClass = stopClass;
                                int[] codeRef = {0};
                                int[] lengthRef = {0};
                                boolean parsed = self.parseCharRef(posRef[0], true, codeRef, lengthRef);
                                int code = codeRef[0];
                                int refLength = lengthRef[0];
                                if (parsed) {
                                    if (refLength == 1) {
                                        int index;
                                        posRef[0] = index = posRef[0] + 1;
                                        cls = CharTables.classify(c = buf[index]);
                                        continue;
                                    }
                                    if (posRef[0] != valueStart) {
                                        tokens.addRun(0L, 268435456L, valueStart, posRef[0]);
                                    }
                                    tokens.addCharRef(0L, 285212672L, posRef[0], posRef[0] + refLength, code);
                                    posRef[0] += refLength;
                                    if (tokens.ensureCapacity(2)) {
                                        valueStart = posRef[0];
                                        cls = CharTables.classify(c = buf[posRef[0]]);
                                        continue;
                                    }
                                    complete = 0;
                                } else {
                                    self.lookahead = 10;
                                    if (posRef[0] != valueStart) {
                                        tokens.addRun(0L, 268435456L, valueStart, posRef[0]);
                                    }
                                    complete = 1;
                                }
                            }
                            break;
                        }
                        if (complete == 0) {
                            need[0] = lookahead;
                            step = 14;
                            continue;
                        }
                        need[0] = lookahead;
                        current[0] = chars[pos[0]];
                        if (!CharTables.isNull(charClass = CharTables.classify(current[0])) && need[0] <= 1) {
                            builder.endValue();
                            runStart = pos[0];
                            if (current[0] == valueQuote) {
                                prevCharClass = charClass;
                                current[0] = chars[++pos[0]];
                                charClass = CharTables.classify(current[0]);
                                builder.addRun(805306368L, 301989888L, runStart, pos[0]);
                                valueQuote = '\0';
                                runStart = pos[0];
                            }
                            builder.endAttribute();
                            switch (current[0]) {
                                case '/':
                                    state = 8;
                                    step = 10;
                                    continue;
                                case '>':
                                    state = 9;
                                    step = 11;
                                    continue;
                                default:
                                    state = 3;
                                    step = 4;
                                    continue;
                            }
                        }
                        step = 13;
                        continue;
                    }
                case 10:
                    step = 11;
                    if (!builder.checkCapacity(1, runStart)) {
                        step = 14;
                        continue;
                    }
                    next[0] = chars[pos[0] + 1];
                    nextClass[0] = CharTables.classify(next[0]);
                    if (next[0] == '>') {
                        builder.setEmptyElement();
                        pos[0]++;
                        prevCharClass = charClass;
                        current[0] = next[0];
                        charClass = nextClass[0];
                        state = 9;
                        continue;
                    }
                    if (CharTables.isNull(nextClass[0]) && (!endOfInput || pos[0] + 1 < limit[0])) {
                        lookahead = 2;
                        need[0] = 2;
                        step = 13;
                        continue;
                    }
                    prevCharClass = charClass;
                    pos[0]++;
                    current[0] = next[0];
                    charClass = nextClass[0];
                    runStart = pos[0];
                    state = 3;
                    step = 4;
                    continue;
                case 11:
                    step = 12;
                    if (!builder.checkCapacity(1, runStart)) {
                        step = 14;
                        continue;
                    }
                    builder.markEnd();
                    prevCharClass = charClass;
                    pos[0]++;
                    builder.addRun(805306368L, 335544320L, runStart, pos[0]);
                    if (openQuote != '\0') {
                        runStart = pos[0];
                        current[0] = chars[pos[0]];
                        charClass = CharTables.classify(current[0]);
                        state = 10;
                        continue;
                    }
                    builder.close(true);
                    if (chars[pos[0]] == '<') {
                        state = 1;
                        slowPath = false;
                    } else {
                        state = 0;
                    }
                    position = pos[0];
                    onTagClosed();
                    done[0] = true;
                    return this.token.getType();
                case 12:
                    {
                        step = 13;
                        if (!builder.checkCapacity(1, runStart)) {
                            step = 14;
                            continue;
                        }
                        long[] classRef = {charClass};
                        char currentChar = current[0];
                        int[] posRef = pos;
                        long[] classRef2 = classRef;
                        char c = currentChar;
                        HtmlTokenizer self = this;
                        char[] buf = this.buffer;
                        while (!CharTables.isNull(classRef2[0]) && (c != '>' || self.openQuote != '\0')) {
                            if (CharTables.isQuote(classRef2[0])) {
                                if (c == self.openQuote) {
                                    self.openQuote = '\0';
                                } else if (self.openQuote == '\0' && CharTables.canOpenQuote(self.prevCharClass)) {
                                    self.openQuote = c;
                                }
                            }
                            self.prevCharClass = classRef2[0];
                            int index;
                            posRef[0] = index = posRef[0] + 1;
                            c = buf[index];
                            classRef2[0] = CharTables.classify(c);
                        }
                        current[0] = c;
                        charClass = classRef[0];
                        if (pos[0] != runStart) {
                            builder.addRun(0L, 352321536L, runStart, pos[0]);
                        }
                        if (!CharTables.isNull(charClass)) {
                            pos[0]++;
                            builder.close(true);
                            if (chars[pos[0]] == '<') {
                                state = 1;
                                slowPath = false;
                            } else {
                                state = 0;
                            }
                            position = pos[0];
                            onTagClosed();
                            done[0] = true;
                            return this.token.getType();
                        }
                        continue;
                    }
                case 13:
                    step = 14;
                    if (done[0] && pos[0] + need[0] >= limit[0]) {
                        if (endOfInput) {
                            if (pos[0] < limit[0]) {
                                int scan = pos[0];
                                HtmlTokenizer self = this;
                                char[] buf = this.buffer;
                                char c;
                                while (!CharTables.isNull(CharTables.classify(c = buf[scan++]))) {}
                                scan--;
                                if ((scan < self.end ? 1 : 0) != 0) {
                                    done[0] = false;
                                    return 0;
                                }
                                pos[0] = limit[0];
                            }
                            if (!this.token.isPartial()) {
                                builder.close(true);
                                position = pos[0];
                                onTagClosed();
                                state = 0;
                                done[0] = true;
                                return this.token.getType();
                            }
                            step = 15;
                        }
                        continue;
                    }
                    done[0] = false;
                    return 0;
                case 14:
                    {
                        step = 15;
                        TokenTable tokenRef;
                        if (inRawText && (tokenRef = this.token).lookupKey.equals(OpCode.UNKNOWN)) {
                            continue;
                        }
                        builder.close(false);
                        position = pos[0];
                        onTagClosed();
                        done[0] = true;
                        return this.token.getType();
                    }
                case 15:
                    pos[0] = tokenStart;
                    valueQuote = '\0';
                    openQuote = '\0';
                    builder.reset();
                    runStart = pos[0];
                    builder.startText(runStart);
                    current[0] = chars[++pos[0]];
                    charClass = CharTables.classify(current[0]);
                    builder.addTextRun(805306368L, runStart, pos[0]);
                    state = 0;
                    step = 2;
                    continue;
                case 16:
                    {
                        step = 17;
                        builder.ensureCapacity(3);
                        dashCount = 2;
                        next[0] = chars[pos[0] + 2];
                        if (next[0] == '-') {
                            dashCount++;
                            next[0] = chars[pos[0] + 3];
                            if (next[0] != '-') {
                                step = 17;
                                continue;
                            }
                            dashCount++;
                            next[0] = chars[pos[0] + 4];
                            if (next[0] == '>') {
                                pos[0] += 5;
                                builder.start(OpCode.COMMENT, runStart);
                                builder.addRun(805306368L, 167772160L, runStart, pos[0] - 1);
                                builder.beginToken();
                                builder.markEnd();
                                builder.addRun(805306368L, 335544320L, pos[0] - 1, pos[0]);
                                builder.close(true);
                                state = 0;
                                position = pos[0];
                                done[0] = true;
                                return this.token.getType();
                            }
                            if (next[0] == '-') {
                                dashCount++;
                                next[0] = chars[pos[0] + 5];
                                if (next[0] == '>') {
                                    pos[0] += 6;
                                    builder.start(OpCode.COMMENT, runStart);
                                    builder.addRun(805306368L, 167772160L, runStart, pos[0] - 2);
                                    builder.beginToken();
                                    builder.markEnd();
                                    builder.addRun(805306368L, 335544320L, pos[0] - 2, pos[0]);
                                    builder.close(true);
                                    state = 0;
                                    position = pos[0];
                                    done[0] = true;
                                    return this.token.getType();
                                }
                            }
                            if (CharTables.isNull(CharTables.classify(next[0]))) {
                                step = 17;
                                continue;
                            }
                            pos[0] += 4;
                            builder.start(OpCode.COMMENT, runStart);
                            builder.addRun(805306368L, 167772160L, runStart, pos[0]);
                            builder.beginToken();
                            current[0] = chars[pos[0]];
                            charClass = CharTables.classify(current[0]);
                            runStart = pos[0];
                            state = 12;
                            step = 18;
                            continue;
                        }
                        if (next[0] == '[') {}
                        continue;
                    }
                case 17:
                    step = 18;
                    if (CharTables.isNull(CharTables.classify(next[0]))) {
                        if (endOfInput && pos[0] + dashCount >= limit[0]) {
                            current[0] = chars[++pos[0]];
                            charClass = CharTables.classify(current[0]);
                            state = 0;
                            step = 1;
                            continue;
                        }
                        need[0] = lookahead = dashCount + 1;
                        done[0] = false;
                        return 0;
                    }
                    pos[0] += 2;
                    builder.start(OpCode.DIRECTIVE, runStart);
                    builder.addRun(805306368L, 167772160L, runStart, pos[0]);
                    builder.beginToken();
                    prevCharClass = CharTables.classify('!');
                    current[0] = chars[pos[0]];
                    charClass = CharTables.classify(current[0]);
                    runStart = pos[0];
                    state = 15;
                    continue;
                case 18:
                    if (builder.checkCapacity(2, runStart)) {
                        while (!CharTables.isNull(charClass)) {
                            if (CharTables.isQuote(charClass)) {
                                if (current[0] == openQuote) {
                                    openQuote = '\0';
                                } else if (openQuote == '\0' && CharTables.canOpenQuote(prevCharClass)) {
                                    openQuote = current[0];
                                }
                            } else if (CharTables.isMarkupEndChar(charClass)) {
                                int[] skipRef = {0};
                                int[] markRef = {0};
                                boolean[] closedRef = {false};
                                boolean matched = matchCommentEnd(pos[0], current[0], skipRef, markRef, closedRef);
                                int skip = skipRef[0];
                                int markLength = markRef[0];
                                boolean closed = closedRef[0];
                                if (matched) {
                                    if (closed) {
                                        openQuote = '\0';
                                        pos[0] += skip;
                                        if (pos[0] != runStart) {
                                            builder.addRun(0L, 318767104L, runStart, pos[0]);
                                        }
                                        builder.markEnd();
                                        if (markLength != 0) {
                                            int markStart = pos[0];
                                            pos[0] += markLength;
                                            builder.addRun(805306368L, 335544320L, markStart, pos[0]);
                                        }
                                        builder.close(true);
                                        state = 0;
                                        position = pos[0];
                                        done[0] = true;
                                        return this.token.getType();
                                    }
                                    pos[0] += skip;
                                    prevCharClass = charClass;
                                    current[0] = chars[pos[0]];
                                    charClass = CharTables.classify(current[0]);
                                    continue;
                                }
                                pos[0] += skip;
                                need[0] = lookahead = markLength + 1;
                                break;
                            }
                            prevCharClass = charClass;
                            current[0] = chars[++pos[0]];
                            charClass = CharTables.classify(current[0]);
                        }
                        step = 20;
                        continue;
                    }
                    step = 14;
                    continue;
                case 20:
                    step = 21;
                    if (pos[0] != runStart) {
                        builder.addRun(0L, 318767104L, runStart, pos[0]);
                        if (!builder.ensureCapacity(2)) {
                            step = 14;
                        }
                    }
                    continue;
                default:
                    continue;
            }
        }
        if (done[0] && pos[0] + need[0] > limit[0]) {
            if (endOfInput && pos[0] < limit[0]) {
                builder.addRun(0L, 318767104L, pos[0], limit[0]);
                pos[0] = limit[0];
            }
            builder.close(endOfInput);
            position = pos[0];
            done[0] = true;
            return this.token.getType();
        }
        done[0] = false;
        return 0;
    }

    // Scans text content, splitting it into plain, whitespace, non-breaking space and character reference runs.
    private void scanText(char ch, long charClass, int[] pos) {
        int refLength = 0;
        int code = 0;
        int runStart = pos[0];
        int end = this.end;
        char[] buffer = this.buffer;
        TokenBuilder builder;
        (builder = this.builder).checkCapacity(3, runStart);
        while (true) {
            long[] classRef = {charClass};
            int[] posRef = pos;
            long[] classRef2 = classRef;
            char c = ch;
            HtmlTokenizer self = this;
            char[] buf = this.buffer;
            while (CharTables.isPlainTextChar(classRef2[0])) {
                int index;
                posRef[0] = index = posRef[0] + 1;
                c = buf[index];
                classRef2[0] = CharTables.classify(c);
            }
            char stopChar = c;
            long stopClass;
            if (CharTables.isWhitespace(stopClass = classRef[0])) {
                if (pos[0] != runStart) {
                    builder.addTextRun(805306368L, runStart, pos[0]);
                }
                int wsStart = pos[0];
                char following;
                long followingClass;
                if (stopChar == ' ' && !CharTables.isWhitespace(followingClass = CharTables.classify(following = buffer[pos[0] + 1]))) {
                    ch = following;
                    charClass = followingClass;
                    pos[0]++;
                    builder.addTextRun(134217728L, wsStart, pos[0]);
                    runStart = pos[0];
                    if (!builder.checkCapacity(3, runStart)) {
                        return;
                    }
                    continue;
                }
                int[] posRef3 = pos;
                char wsChar = stopChar;
                HtmlTokenizer self2 = this;
                int segmentStart = posRef3[0];
                char[] buf2 = self2.buffer;
                TokenBuilder builder2 = self2.builder;
                long wsClass;
                do {
                    switch (wsChar) {
                        case '\t':
                            {
                                int index;
                                do {
                                    posRef3[0] = index = posRef3[0] + 1;
                                } while ((wsChar = buf2[index]) == '\t');
                                builder2.addTextRun(402653184L, segmentStart, posRef3[0]);
                                break;
                            }
                        case '\n':
                            {
                                int index;
                                posRef3[0] = index = posRef3[0] + 1;
                                wsChar = buf2[index];
                                builder2.addTextRun(268435456L, segmentStart, posRef3[0]);
                                break;
                            }
                        case '\r':
                            {
                                if (buf2[posRef3[0] + 1] == '\n') {
                                    posRef3[0]++;
                                    int index;
                                    posRef3[0] = index = posRef3[0] + 1;
                                    wsChar = buf2[index];
                                    builder2.addTextRun(268435456L, segmentStart, posRef3[0]);
                                    break;
                                }
                                if (CharTables.isNull(CharTables.classify(buf2[posRef3[0] + 1])) && (!self2.endOfInput || posRef3[0] + 1 < self2.end)) {
                                    self2.lookahead = 2;
                                    break;
                                }
                                int index;
                                posRef3[0] = index = posRef3[0] + 1;
                                wsChar = buf2[index];
                                builder2.addTextRun(268435456L, segmentStart, posRef3[0]);
                                break;
                            }
                        case ' ':
                            {
                                int index;
                                do {
                                    posRef3[0] = index = posRef3[0] + 1;
                                } while ((wsChar = buf2[index]) == ' ');
                                builder2.addTextRun(134217728L, segmentStart, posRef3[0]);
                                break;
                            }
                        default:
                            {
                                int index;
                                do {
                                    posRef3[0] = index = posRef3[0] + 1;
                                } while ((wsChar = buf2[index]) == '\f' || wsChar == '\u000b');
                                builder2.addTextRun(536870912L, segmentStart, posRef3[0]);
                                break;
                            }
                    }
                    wsClass = CharTables.classify(wsChar);
                    segmentStart = posRef3[0];
                } while (CharTables.isWhitespace(wsClass) && builder2.ensureCapacity(1) && self2.lookahead == 1);
                if (lookahead > 1) {
                    return;
                }
                charClass = CharTables.classify(ch = buffer[pos[0]]);
                runStart = pos[0];
                if (!builder.checkCapacity(3, runStart)) {
                    return;
                }
                continue;
            }
            if (stopChar == '<') {
                if (!plainText) {
                    if (pos[0] != runStart) {
                        builder.addTextRun(805306368L, runStart, pos[0]);
                    }
                    state = 1;
                    slowPath = inRawText;
                    return;
                }
                int index;
                pos[0] = index = pos[0] + 1;
                charClass = CharTables.classify(ch = buffer[index]);
                if (!builder.checkCapacity(3, runStart)) {
                    return;
                }
                continue;
            }
            if (stopChar != '&') {
                if (!CharTables.isNbsp(stopClass)) {
                    if (pos[0] != runStart) {
                        builder.addTextRun(805306368L, runStart, pos[0]);
                    }
                    if (pos[0] >= end) {
                        return;
                    }
                    int index;
                    do {
                        pos[0] = index = pos[0] + 1;
                    } while (CharTables.isNull(charClass = CharTables.classify(ch = buffer[index])) && pos[0] < end);
                } else {
                    if (pos[0] != runStart) {
                        builder.addTextRun(805306368L, runStart, pos[0]);
                    }
                    int nbspStart = pos[0];
                    int index;
                    do {
                        pos[0] = index = pos[0] + 1;
                    } while (CharTables.isNbsp(charClass = CharTables.classify(ch = buffer[index])));
                    builder.addTextRun(671088640L, nbspStart, pos[0]);
                }
                runStart = pos[0];
                if (!builder.checkCapacity(3, runStart)) {
                    return;
                }
                continue;
            }
            if (literalAmpersand) {
                int index;
                pos[0] = index = pos[0] + 1;
                charClass = CharTables.classify(ch = buffer[index]);
                if (!builder.checkCapacity(3, runStart)) {
                    return;
                }
                continue;
            }
            int[] codeRef = {code};
            int[] lengthRef = {refLength};
            int incomplete = !parseCharRef(pos[0], false, codeRef, lengthRef) ? 1 : 0;
            code = codeRef[0];
            refLength = lengthRef[0];
            if (incomplete != 0) {
                if (pos[0] != runStart) {
                    builder.addTextRun(805306368L, runStart, pos[0]);
                }
                lookahead = 10;
                return;
            }
            if (refLength == 1) {
                int index;
                pos[0] = index = pos[0] + 1;
                charClass = CharTables.classify(ch = buffer[index]);
                if (!builder.checkCapacity(3, runStart)) {
                    return;
                }
                continue;
            }
            if (pos[0] != runStart) {
                builder.addTextRun(805306368L, runStart, pos[0]);
            }
            if (code <= 65535 && CharTables.isWhitespace(CharTables.classify((char) code))) {
                switch ((char) code) {
                    case '\t':
                        builder.addTextCharRef(402653184L, pos[0], pos[0] + refLength, code);
                        break;
                    case '\n':
                        builder.addTextCharRef(268435456L, pos[0], pos[0] + refLength, code);
                        break;
                    case '\r':
                        builder.addTextCharRef(268435456L, pos[0], pos[0] + refLength, code);
                        break;
                    case ' ':
                        builder.addTextCharRef(134217728L, pos[0], pos[0] + refLength, code);
                        break;
                    default:
                        builder.addTextCharRef(536870912L, pos[0], pos[0] + refLength, code);
                        break;
                }
            } else if (code == 160) {
                builder.addTextCharRef(671088640L, pos[0], pos[0] + refLength, code);
            } else {
                builder.addTextCharRef(805306368L, pos[0], pos[0] + refLength, code);
            }
            pos[0] += refLength;
            charClass = CharTables.classify(ch = buffer[pos[0]]);
            runStart = pos[0];
            if (!builder.checkCapacity(3, runStart)) {
                return;
            }
        }
    }

    // Maps a numeric reference to a usable code point; '?' (63) replaces invalid ones.
    private static void resolveCodePoint(int code, int[] value) {
        if (code < 65536) {
            if (128 <= code && code <= 159) {
                value[0] = CharTables.mapControlChar(code);
                return;
            }
            if (!CharTables.isNull(CharTables.classify((char) code))) {
                value[0] = code;
                return;
            }
        } else if (code < 1114112) {
            value[0] = code;
            return;
        }
        value[0] = 63;
    }

    private char skipWhitespace(char ch, long[] charClass, int[] pos) {
        char[] buffer = this.buffer;
        while (CharTables.isWhitespace(charClass[0])) {
            prevCharClass = charClass[0];
            int index;
            pos[0] = index = pos[0] + 1;
            ch = buffer[index];
            charClass[0] = CharTables.classify(ch);
        }
        return ch;
    }

    public final void writeTo(IEncodingSink sink) {
        this.sink = sink;
    }

    public final void dispose() {
        if (input != null) {
            input.dispose();
        }
        input = null;
        sink = null;
        buffer = null;
        token = null;
        builder = null;
        entityHashes = null;
    }

    final TokenTable open() {
        return token;
    }
}
