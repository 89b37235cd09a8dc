/*
 * Splits buffered RTF bytes into tokens, one per call, and records each token's kind, length and
 * value in the ObjectAttributes writer. A caller gets the free region and write offset from
 * compact, copies input bytes there, and commits them with extendBuffer. extendBuffer writes a
 * zero byte after the data, so every scan loop stops at the end of the buffered bytes. parseNext
 * is then called until it returns false; it handles braces, line breaks, control symbols and
 * control words itself and passes plain text to parseText. The fields depth, pendingRun,
 * pendingSpace and charMap carry counts and byte pairing from one call to the next.
 */
package com.aspose.email;

import com.aspose.ms.System.ArrayHelper;

/**
 * RTF byte-stream decoder.
 */
class RtfDecoder {
    /**
     * Every path in parseNext that returns true writes a new token here, so callers must read it
     * through the getters before the next call.
     */
    protected ObjectAttributes writer = new ObjectAttributes();
    /**
     * Holds one byte more than the data capacity, because extendBuffer writes a zero at writePos
     * after the data.
     */
    private byte[] buffer;
    /**
     * Start of the bytes still needed; compact discards everything before it.
     */
    private int markPos;
    private int readPos;
    /**
     * Index just past the valid data, and also where the zero terminator sits.
     */
    private int writePos;
    /**
     * Set by extendBuffer; when the buffer runs out, it decides between returning false to wait
     * for more input and emitting an end token.
     */
    private boolean endOfInput;
    protected static short initialState = 240;

    protected byte mode;
    /**
     * True only for the token that comes straight after a '{', and cleared by every other token,
     * so setStandard can flag a control word that opens a group.
     */
    private boolean groupOpen;
    /**
     * While nonzero, tokens are flagged and their consumed byte count is subtracted through
     * decrementDepth; a '{' or '}' resets it to zero.
     */
    private int depth;
    /**
     * Bytes still to be emitted unparsed after control-table entry 46 set a positive value.
     */
    private int pendingRun;
    protected int codePage;
    protected int fontCharset;
    protected byte fontIndex;
    /**
     * Flags from CharTables.codePageFlags for fontCharset; zero selects the single-byte text scan
     * in parseText.
     */
    private byte charMap;
    /**
     * True when the previous byte passed isLeadByteCompatible and was not itself the second byte
     * of a pair, so the next byte is kept with it, even a brace or tab.
     */
    protected boolean pendingSpace;
    protected byte charWidth;

    RtfDecoder(int inputLength) {
        // Example: an inputLength of 100000 gives 32767 data bytes, and 0 gives a one-byte buffer
        // with no free space.
        int bufferSize = Math.min(32767, inputLength);
        buffer = new byte[1 + bufferSize];
        // Puts the positions, parser state and writer into their starting values before the first
        // compact call.
        reset();
    }

/**
 * Applies the document code page (or 1252 if none) when no font charset is set.
*/
    private void applyDefaultCodePage() {
        // Only the low 16 bits are compared, so a charset already chosen by a font is never
        // overridden here.
        if ((fontCharset & 0xFFFF) == 0) {
            int cp = ((codePage & 0xFFFF) == 0) ? 1252 : codePage;
            cp = cp & 0xFFFF;
            // Uses font index 0; setFontState recomputes charMap only when the charset actually
            // changes.
            setFontState(cp, (byte) 0);
        }
    }

/**
 * Compacts the buffer by discarding data before the mark.
 * @param ensureCapacity if true, compacts when fewer than 128 bytes are buffered or less than 128 bytes are free
 * @param outputRef receives the current write position after compaction
 * @return number of free write bytes before the buffer end
 */
    final int compact(boolean ensureCapacity, int[] outputRef) {
        if (ensureCapacity) {
            // With the mark already at zero, nothing can be discarded.
            if (markPos != 0) {
                // Example with a buffer length of 32768: mark 30000 and write 32700 leaves 67
                // bytes free, which is under 128, so the data is moved.
                if (writePos - markPos < 128 ||
                    writePos + 128 > buffer.length - 1) {
                    if (writePos != markPos) {
                        // Only the bytes from mark to write are moved, so the zero terminator is
                        // written again by the next extendBuffer call.
                        ArrayHelper.copy(buffer, markPos, buffer, 0, writePos - markPos);
                    }
                    // Shifting all three positions by the same amount keeps their offsets: mark
                    // 1000, read 1200 and write 1300 become 0, 200 and 300.
                    readPos -= markPos;
                    writePos -= markPos;
                    markPos = 0;
                }
            }
        }
        outputRef[0] = writePos;
        // The last slot is left out of the count because it is kept for the terminator.
        return buffer.length - 1 - writePos;
    }

/**
 * Resets decoder state for a new document.
 */
    protected final void reset() {
        markPos = 0;
        readPos = 0;
        writePos = 0;
        endOfInput = false;

        mode = 1;

        groupOpen = false;
        depth = 0;
        pendingRun = 0;
        codePage = 0;
        fontCharset = 0;
        fontIndex = 0;
        charMap = 0;
        pendingSpace = false;
        charWidth = 9;

        // The writer is cleared along with the positions, so no token from the previous document
        // stays readable.
        writer.reset();
    }

/**
 * Looks up a control word in the control table by linear search within its group.
 * Returns 0 if the word is not found.
 */
    private short lookupControlWord(short state, int startPos, int length) {
        // firstIndex gives the first table entry of the group reached by the keyword's state; zero
        // means the group is empty and the result is 0.
        short fwdPos = ControlTable.firstIndex[state];
        if (fwdPos != 0) {
            boolean found = false;
            // entry 332 is matched separately when the group starts at 263
            if (fwdPos == 263) {
                // Only the characters after the first are compared here, and the entry's length is
                // not checked.
                int cmp = 1;
                while (cmp < length &&
                    ControlTable.entries[332].keyword.charAt(cmp) ==
                    (buffer[startPos + cmp] & 0xff)) {
                    cmp++;
                }
                if (cmp == length) {
                    return (short) 332;
                }
            }
            // A continue jumps to the loop condition, which moves fwdPos on, so entries of the
            // wrong length or first letter are skipped; the scan stops when the group changes or
            // the table ends.
            do {
                if (ControlTable.entries[fwdPos].keyword.length() != length ||
                    ControlTable.entries[fwdPos].keyword.charAt(0) != (buffer[startPos] & 0xff)) {
                    continue;
                }
                int cmp = 1;
                while (cmp < length &&
                    ControlTable.entries[fwdPos].keyword.charAt(cmp) ==
                    (buffer[startPos + cmp] & 0xff)) {
                    cmp++;
                }
                if (cmp == length) {
                    found = true;
                    break;
                }
            } while (++fwdPos < ControlTable.entries.length &&
                ControlTable.entries[fwdPos].group == state);
            if (!found) {
                // Zero makes the caller use entries[0]'s symbol and default value for an unknown
                // word.
                fwdPos = 0;
            }
        }
        return (short) fwdPos;
    }

/**
 * Tokenizes the next item from the buffer.
 * Returns true if a token was produced, false if more data is needed.
 * When false is returned, caller must extend the buffer via extendBuffer().
 */
    final boolean parseNext() {
        // No unread bytes: at end of input an end token of kind 4096 is written again on every
        // call, otherwise false asks for more data.
        if (writePos == readPos) {
            if (endOfInput) {
                writer.set(4096,
                    0, 0);
                return true;
            }
            return false;
        }
        if (pendingRun != 0) {
            // Example: pendingRun 10 with 4 bytes buffered emits a 4-byte chunk and leaves 6 for
            // later calls.
            int exportLen = Math.min(writePos - readPos, pendingRun);
            writer.setWithFlags(16384, exportLen, 0,
                depth != 0, false);
            pendingRun -= exportLen;
            readPos += exportLen;
            // The whole run counts as a single unit against depth, taken off once the run is
            // finished.
            if (pendingRun == 0 && depth != 0) {
                depth--;
            }
            return true;
        }
        int pos = readPos;
        // Dispatch on the first byte: tab (9), CR/LF (10, 13), backslash (92), '{' (123), '}'
        // (125), or text.
        byte endPos = buffer[pos];
        switch (endPos) {
            case 9:
                // When the previous byte opened a pair, the tab is the second byte of that pair
                // and is sent to parseText as text.
                if (!pendingSpace) {
                    writer.setStandard((short) 125,
                        0, 1, decrementDepth(1), groupOpen);
                    readPos++;
                    groupOpen = false;
                    return true;
                }
                break;
            case 10:
            case 13:
                // Consumes the whole run of CR and LF bytes as one token; the zero terminator ends
                // the loop at the buffer end.
                while ((endPos = buffer[++pos]) == 13 ||
                    endPos == 10) {
                }
                writer.setWithFlags(0,
                    pos - readPos, 0, false, false);
                readPos = pos;
                return true;
            case 92:
                boolean status;
                // A lone backslash at the end of the buffer waits for its next byte, or is emitted
                // as a one-byte text token once input has ended.
                if (1 == writePos - readPos) {
                    if (endOfInput) {
                        writer.setWithFlags(28672, 1, 0,
                            decrementDepth(1), false);
                        readPos += 1;
                        status = true;
                    }
                    else {
                        status = false;
                    }
                }
                else {
                    endPos = buffer[readPos + 1];
                    switch ((char) (endPos & 0xFF)) {
                        case '\t':
                            pendingSpace = false;
                            writer.setStandard((short) 125,
                                0, 2, decrementDepth(1), groupOpen);
                            readPos += 2;
                            status = true;
                            break;
                        case '\n':
                        case '\r':
                            pendingSpace = false;
                            writer.setStandard((short) 67,
                                0, 2, decrementDepth(1), groupOpen);
                            readPos += 2;
                            status = true;
                            break;
                        case '\'': {
                            applyDefaultCodePage();
                            // A hex escape needs four bytes: backslash, quote and two hex digits.
                            if (writePos - readPos < 4) {
                                if (endOfInput) {
                                    writer.setWithFlags(28672, 1, 0,
                                        decrementDepth(1), false);
                                    readPos += 1;
                                    pendingSpace = false;
                                    status = true;
                                }
                                else {
                                    status = false;
                                }
                            }
                            else {
                                int dataFlags;
                                // A result above 255 marks an invalid digit pair.
                                if ((dataFlags = CharsetUtil.decodeHexPair(buffer[readPos + 2], buffer[readPos + 3])) > 255) {
                                    // When a pair is open, only the backslash is emitted as text,
                                    // and the rest is parsed again on the next call.
                                    if (pendingSpace) {
                                        pendingSpace = false;
                                        writer.setWithFlags(28672, 1, 0,
                                            decrementDepth(1), false);
                                        readPos += 1;
                                        status = true;
                                        break;
                                    }
                                    dataFlags = (int) '?';
                                }
                                else {
                                    // An escaped CR or LF gives the same table index 67 as a
                                    // backslash followed by a real line break.
                                    if ((dataFlags == 13 ||
                                        dataFlags == 10) && !pendingSpace) {
                                        writer.setStandard((short) 67,
                                            0, 4, decrementDepth(1), groupOpen);
                                        readPos += 4;
                                        status = true;
                                        break;
                                    }
                                    if (dataFlags == 0) {
                                        dataFlags = (int) ' ';
                                    }
                                    // pendingSpace turns true only if it was false and the byte
                                    // passes isLeadByteCompatible; any other case clears it, so
                                    // pairs never chain.
                                    pendingSpace = (pendingSpace ||
                                        !CharTables.isLeadByteCompatible((byte) dataFlags, charMap)) ? false : true;
                                }
                                writer.setWithFlags(32768,
                                    4, dataFlags, decrementDepth(1), pendingSpace);
                                readPos += 4;
                                status = true;
                            }
                            break;
                        }
                        case '*':
                            pendingSpace = false;
                            // The control symbols \*, \| and \: map straight to the table indexes
                            // 1, 2 and 3 without a lookup.
                            writer.setStandard((short) 1,
                                0, 2, decrementDepth(1), groupOpen);
                            readPos += 2;
                            status = true;
                            break;
                        case '-':
                            applyDefaultCodePage();
                            pendingSpace = false;
                            // \-, \_ and \~ become character tokens with fixed values (173, 8209,
                            // 160), and they close any open byte pair.
                            writer.setWithFlags(36864,
                                2, 173, decrementDepth(1), false);
                            readPos += 2;
                            status = true;
                            break;
                        case ':':
                            pendingSpace = false;
                            writer.setStandard((short) 3,
                                0, 2, decrementDepth(1), groupOpen);
                            readPos += 2;
                            status = true;
                            break;
                        case '\\':
                        case '{':
                        case '}': {
                            // An escaped backslash or brace is emitted as that literal byte, and
                            // it takes part in byte pairing like any other text byte.
                            int code = (endPos & 0xFF);
                            applyDefaultCodePage();
                            pendingSpace = (pendingSpace ||
                                !CharTables.isLeadByteCompatible((byte) code, charMap)) ? false : true;
                            writer.setWithFlags(32768,
                                2, code, decrementDepth(1), pendingSpace);
                            readPos += 2;
                            status = true;
                            break;
                        }
                        case '_':
                            applyDefaultCodePage();
                            pendingSpace = false;
                            writer.setWithFlags(36864,
                                2, 8209, decrementDepth(1), false);
                            readPos += 2;
                            status = true;
                            break;
                        case '|':
                            pendingSpace = false;
                            writer.setStandard((short) 2,
                                0, 2, decrementDepth(1), groupOpen);
                            readPos += 2;
                            status = true;
                            break;
                        case '~':
                            applyDefaultCodePage();
                            pendingSpace = false;
                            writer.setWithFlags(36864,
                                2, 160, decrementDepth(1), false);
                            readPos += 2;
                            status = true;
                            break;
                        default:
                            // Bytes whose table value has bit 3 set begin a control word; any
                            // other byte is handled in the else branch as a quoted character.
                            if (CharTables.hasBit3(CharTables.tableValue(endPos))) {
                                pendingSpace = false;
                                RtfDecoder dec = this;
                                StringBuffer keywordBuf = new StringBuffer();
                                pos = dec.readPos + 1;
                                short state = 0;
                                do {
                                    keywordBuf.append((char) (endPos & 0xFF));
                                    // The lookup state moves forward with each letter, so
                                    // lookupControlWord only has to search one group.
                                    state = ControlTable.nextState(state, endPos);
                                }
                                while ((((endPos = dec.buffer[++pos]) & 0xFF) >= (int) 'A' &&
                                    (endPos & 0xFF) <= (int) 'Z') ||
                                    ((endPos & 0xFF) >= (int) 'a' &&
                                        (endPos & 0xFF) <= (int) 'z'));
                                "fcharset".equals(keywordBuf.toString());
                                // Example: for "\fs24 ", the keyword length is 2, the value is 24,
                                // and the trailing space is consumed, so the token is 6 bytes
                                // long.
                                int keywordLen = pos - (dec.readPos + 1);
                                boolean hasVal = false;
                                boolean negative = false;
                                int val = 0;
                                // A '-' (45) makes the value negative and counts as having a value
                                // even if no digits follow.
                                if (endPos == 45) {
                                    hasVal = true;
                                    negative = true;
                                    pos++;
                                    endPos = dec.buffer[pos];
                                }
                                if ((endPos & 0xFF) >= (int) '0' &&
                                    (endPos & 0xFF) <= (int) '9') {
                                    hasVal = true;
                                    do {
                                        val = val * 10 + ((endPos & 0xFF) - '0');
                                    }
                                    while ((((endPos = dec.buffer[++pos]) & 0xFF) >= (int) '0') &&
                                        (endPos & 0xFF) <= (int) '9');
                                    if (negative) {
                                        val = -val;
                                    }
                                }
                                // A control word longer than 127 bytes is cut at that point and
                                // its value is dropped.
                                if (pos > dec.readPos + 128 - 1) {
                                    pos = dec.readPos + 128 - 1;
                                    endPos = dec.buffer[pos];
                                    val = 0;
                                    keywordLen = Math.min(keywordLen, pos - (dec.readPos + 1));
                                }
                                // A single space after a control word is part of that control
                                // word.
                                if (endPos == 32) {
                                    pos++;
                                }
                                else if (endPos == 0) {
                                    // Stopping on the terminator at writePos means the word may
                                    // continue in the next read, so the call waits unless input
                                    // has ended.
                                    if ((pos == dec.writePos) && (!dec.endOfInput)) {
                                        status = false;
                                        break;
                                    }
                                }
                                int mass = 0;
                                if (keywordLen == 1 &&
                                    ((dec.buffer[dec.readPos + 1] & 0xFF) == (int) 'U' ||
                                        (dec.buffer[dec.readPos + 1] & 0xFF) == (int) 'u')) {
                                    mass = dec.mode & 0xFF;
                                    if (val < 0) {
                                        // A negative value is read as an unsigned 16-bit number:
                                        // -4064 becomes 61472 (0xF020).
                                        val = val & 0xFFFF;
                                    }
                                    else if (val > UNICODE_LIMIT) {
                                        val = (int) '?';
                                    }
                                    if (dec.charWidth == 10 && 0xF000 <= val && val <= 0xF0FF) {
                                        // Example: 0xF020 becomes 0x20 when charWidth is 10.
                                        val -= 0xF000;
                                    }
                                    if (val == 0) {
                                        val = (int) ' ';
                                    }
                                }
                                else {
                                    short entryIdx = dec.lookupControlWord(state,
                                            dec.readPos + 1, keywordLen);
                                    // A zero symbol marks a word that carries a value and is
                                    // emitted through setStandard; any other entry is emitted as
                                    // its symbol character.
                                    if (ControlTable.entries[entryIdx].symbol == '\0') {
                                        if (!hasVal) {
                                            val = ControlTable.entries[entryIdx].defaultValue;
                                        }
                                        if (entryIdx == 46) {
                                            // A negative value gives no run, so nothing after it
                                            // is passed through unparsed.
                                            dec.pendingRun = (val > 0) ? val : 0;
                                        }
                                        // When a run starts, depth is left alone here, because the
                                        // run takes off one unit when it ends.
                                        dec.writer.setStandard(entryIdx, val,
                                            pos - dec.readPos,
                                            entryIdx == 46 &&
                                            dec.pendingRun != 0 ? false :
                                            dec.decrementDepth(1), dec.groupOpen);
                                        dec.readPos = pos;
                                        status = true;
                                        break;
                                    }
                                    val = ControlTable.entries[entryIdx].symbol;
                                }
                                dec.writer.setWithFlags(36864,
                                    pos - dec.readPos,
                                    val,
                                    dec.decrementDepth(1),
                                    CharTables.isHighSurrogate((char) val));
                                dec.readPos = pos;
                                dec.depth += mass;
                                status = true;
                            }
                            else {
                                // A backslash followed by a byte that is not a control-word letter
                                // quotes that byte; a zero becomes a space.
                                int code = endPos & 0xFF;
                                if (code == 0) {
                                    code = (int) ' ';
                                }
                                applyDefaultCodePage();
                                pendingSpace = (pendingSpace ||
                                    !CharTables.isLeadByteCompatible((byte) code, charMap)) ? false : true;
                                writer.setWithFlags(32768,
                                    2, code, decrementDepth(1), pendingSpace);
                                readPos += 2;
                                status = true;
                            }
                            break;
                    }
                }
                if (!status) {
                    return false;
                }
                else {
                    // Any token that starts with a backslash ends the group-open state.
                    groupOpen = false;
                    return true;
                }
            case 123:
                if (!pendingSpace) {
                    writer.set(8192,
                        1, 0);
                    readPos++;
                    groupOpen = true;
                    // Entering or leaving a group cancels any remaining depth count.
                    depth = 0;
                    return true;
                }
                break;
            case 125:
                if (!pendingSpace) {
                    writer.set(12288,
                        1, 0);
                    readPos++;
                    groupOpen = false;
                    depth = 0;
                    return true;
                }
                break;
            default:
                applyDefaultCodePage();
                groupOpen = false;
                return parseText();
            }
        // Reached only when a tab, '{' or '}' was the second byte of a pair, so it is read as
        // text.
        applyDefaultCodePage();
        groupOpen = false;
        return parseText();
    }

    private boolean parseText() {
        boolean depthActive;
        int endPos = readPos;
        int pos = writePos;
        byte posChar = buffer[endPos];
        // While depth is active, the scan may not go past the bytes still counted.
        if (depth != 0) {
            pos = Math.min(pos, endPos + depth);
        }
        if (posChar == 0) {
            pendingSpace = false;
            // A run of zero bytes is one token of kind 40960; it stops at the first nonzero byte
            // or at the limit.
            while ((posChar = buffer[++endPos]) == 0) {
                if (endPos != pos) {
                    continue;
                }
                break;
            }
            depthActive = decrementDepth(endPos - readPos);
            writer.setWithFlags(40960,
                endPos - readPos, 0, depthActive, pendingSpace);
            readPos = endPos;
            return true;
        }
        // With no charset flags, bytes are not paired: the scan runs until a byte whose table
        // value has the 0x20000000 bit.
        if ((byte) charMap == 0) {
            pendingSpace = false;
            if (depth != 0) {
                long tableRow;
                do {
                    posChar = buffer[++endPos];
                    tableRow = CharTables.tableValue(posChar);
                    if (endPos != pos) {
                        continue;
                    }
                    break;
                } while (!CharTables.hasBit20000000(tableRow));
                depthActive = decrementDepth(endPos - readPos);
            }
            else {
                // With no depth limit, only the table bit ends this scan.
                long tableRow;
                do {
                    posChar = buffer[++endPos];
                    tableRow = CharTables.tableValue(posChar);
                } while (!CharTables.hasBit20000000(tableRow));
                depthActive = false;
            }
            writer.setWithFlags(28672,
                endPos - readPos, 0, depthActive, pendingSpace);
            readPos = endPos;
            return true;
        }
        // Paired scan: pendingSpace toggles per byte, and a '{' or '}' that follows an opening
        // byte is kept inside the run.
        do {
            pendingSpace = (pendingSpace ||
                !CharTables.isLeadByteCompatible(posChar, charMap)) ? false : true;
            posChar = buffer[++endPos];
        }
        // The loop ends at the limit or at a stop byte, unless that stop byte is a brace that
        // completes an open pair.
        while (!((endPos == pos) ||
            CharTables.hasBit20000000(CharTables.tableValue(posChar))) ||
             (pendingSpace && endPos != pos && ((posChar == 123) ||
            (posChar == 125))));
        if (!pendingSpace) {
            depthActive = decrementDepth(endPos - readPos);
            writer.setWithFlags(28672,
                endPos - readPos, 0, depthActive, pendingSpace);
            readPos = endPos;
            return true;
        }
        // An unpaired opening byte at the end of the run is held back, so it starts the next token
        // together with its partner.
        if (endPos - readPos > 1) {
            pendingSpace = false;
            --endPos;
        }
        else {
            // A single opening byte at the end of the buffered data waits for more input;
            // pendingSpace is cleared so the byte is scanned again.
            if (((endPos == pos) &&
                (!endOfInput)) && (pos == writePos)) {
                pendingSpace = false;
                return false;
            }
        }
        // Reached at end of input or at the depth limit, so the single byte is emitted with the
        // pair flag still set.
        depthActive = decrementDepth(endPos - readPos);
        writer.setWithFlags(28672,
            endPos - readPos, 0, depthActive, pendingSpace);
        readPos = endPos;
        return true;
    }

/**
 * Shifts the marker position forward.
 */
    final protected void shiftMark(int delta) {
        // A larger mark lets compact discard more of the buffer.
        markPos += delta;
    }

/**
 * Extends the buffer after data has been read into the free region.
 * @param byteCount number of bytes read
 * @param filterClosed true if the input stream has ended
 */
    final void extendBuffer(int byteCount, boolean filterClosed) {
        writePos += byteCount;
        // The zero terminator stops the scan loops in parseNext and parseText at the end of the
        // new data.
        buffer[(int) writePos] = 0;
        endOfInput = filterClosed;
    }

    /**
     * charMap is recomputed only when the charset changes, and it decides how parseText scans text
     * and how bytes are paired.
     */
    protected final void setFontState(int charset, byte fontId) {
        if (charset != fontCharset) {
            fontCharset = charset;
            charMap = CharTables.codePageFlags(charset & 0xffff);
        }
        if (fontId != fontIndex) {
            fontIndex = fontId;
        }
    }

    private boolean decrementDepth(int count) {
        // Example: with depth 2, a one-byte token leaves 1 and the token is flagged; with depth 0,
        // nothing changes and the result is false.
        if (depth != 0) {
            depth -= count;
            return true;
        }
        return false;
    }

    final boolean isEndOfInput() {
        return endOfInput;
    }

    final short getOutputState() {
        return writer.getIndex();
    }

    final int getOutputCount() {
        return writer.getOffset();
    }

    final byte[] getBuffer() {
        return buffer;
    }

    final boolean isBufferNearFull() {
        // True when fewer than 128 slots are left after writePos, counting the terminator slot.
        if ((int) writePos + 128 >= buffer.length) {
            return true;
        }
        return false;
    }

    final boolean isLookaheadShort() {
        // True when fewer than 128 unread bytes remain, which is the limit on control-word length.
        if (writePos - readPos < 128) {
            return true;
        }
        return false;
    }

    final int getReadPos() {
        return readPos;
    }

    final int getMarkPos() {
        return markPos;
    }

    /**
     * Returns the writer's getType() value; no length is computed here.
     */
    final int getOutputLength() {
        return writer.getType();
    }

    private static final int UNICODE_LIMIT = 0x10FFFF;

}
