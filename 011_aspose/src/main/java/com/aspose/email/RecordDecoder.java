/*
 * Splits a buffered byte stream into batches of parsed tokens that share one codec kind, and hands
 * each batch's token array and byte span to a CompressedTextDecoder. While doing so it tracks
 * formatting state as tokens open and close groups. applyDefaultCodePage drives the work: it
 * refills the buffer through readSource, pulls tokens with the inherited parseNext, and for
 * certain token kinds calls ParseState.beginGroup, commitPending or processOperator.
 * processOperator updates a table of RunInfo entries keyed by a numeric code, and a ParseState
 * whose current slot is saved on a stack copy-on-write whenever a value shared with an enclosing
 * group changes. refreshState turns the selected entry and state into a code page and charset
 * passed to the superclass through setFontState, and parseText resets the superclass and every
 * table before a new parse.
 */
package com.aspose.email;

import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.ms.java.Struct;
import com.aspose.ms.System.ObjectUtil;

/**
 * writer, codePage, fontCodePage, fontIndex, pendingSpace, charWidth and mode are not declared
 * here, so they come from RtfDecoder, along with the byte buffer and its mark and read positions
 * that every segment bound is measured against.
 */
class RecordDecoder extends RtfDecoder {

    /**
     * Token slots filled per batch; the same array is given to the output decoder, so the output
     * reads whatever the last batch left in its first tokenCount slots.
     */
    private ObjectAttributes[] tokens;
    /**
     * Number of slots filled in the current batch; applyDefaultCodePage resets it to 0 at the
     * start of each call.
     */
    private int tokenCount;

    /**
     * Entry table; slot 0 is the default entry with code -1, and entries up to entryCount are
     * live. When full it is replaced by an array twice the size.
     */
    private RunInfo[] entries;
    private short entryCount;

    /**
     * Direct lookup from small codes 0..64 to entry index, -1 when no entry has that code; larger
     * codes are found by a linear scan in findEntryIndex.
     */
    private short[] indexMap;

    /**
     * Reset after each non-empty read from the plain stream; the seekable path does not touch it.
     */
    private Resettable listener;

    /**
     * Only one of source and seekableSource is set, chosen by the constructor's bRandom flag;
     * readSource tests seekableSource to pick the path.
     */
    private com.aspose.email.system.io.Stream source;

    private TransformStream seekableSource;

    /**
     * Running total of bytes copied into the buffer from either source.
     */
    private int bytesConsumed;

    private CompressedTextDecoder output;

    /**
     * Collects bytes while script code 1 is active; its length becomes the extra value of the
     * entry being defined when that definition ends.
     */
    private ValueBuffer accumulator = new ValueBuffer();

    /**
     * Code last given by operator 279; when operator 112 later creates an entry with this code,
     * that entry becomes the base code.
     */
    private short lastRef;

    /**
     * True when the writer still holds a parsed token that was not placed in the finished batch
     * and must open the next one.
     */
    private boolean hasPending;

    private ParseState state = new ParseState();

    /**
     * With bRandom the stream is cast to TransformStream, so passing another Stream type then
     * throws ClassCastException.
     */
    RecordDecoder(com.aspose.email.system.io.Stream istream,
                  boolean bRandom,
                  int size,
                  Resettable listener) {
        super(size);
        this.listener = listener;

        if (bRandom) {
            seekableSource = (TransformStream) istream;
        } else {
            source = istream;
        }

        // tokens must exist before output is built, because the output decoder is handed this
        // array.
        tokens = (ObjectAttributes[]) SubnodeRecord.createArray(ObjectAttributes.class, 256);
        output = new CompressedTextDecoder(getBuffer(), tokens);

        entries = (RunInfo[]) SubnodeRecord.createArray(RunInfo.class, 16);
        // 65 slots cover codes 0 through 64.
        indexMap = new short[65];
        // resetTables uses entries, indexMap and output, so it must run after all three are
        // created.
        resetTables();
    }

    /**
     * No bounds check: the caller must pass an index between 0 and entryCount - 1, and -1 from
     * findEntryIndex must be replaced before use.
     */
    private byte getEntryType(short id) {
        return entries[id].charType;
    }

    final byte getEntryFlags(short id) {
        return entries[id].widthClass;
    }

    /**
     * Negative ids give -1. Ids 0..64 are answered from indexMap, for example id 10 returns
     * indexMap[10], which is -1 when nothing was defined. Larger ids are scanned from the newest
     * entry back, so with two entries for id 100 the later one wins.
     */
    final short findEntryIndex(short id) {
        if (id >= 0) {
            if (id < indexMap.length) {
                return indexMap[id];
            }

            for (int i = entryCount - 1; i >= 0; --i) {
                if (entries[i].code == id) {
                    return (short) i;
                }
            }
        }

        return -1;
    }

    /**
     * Clears the batch, the held-back token, the output configuration and the code map, and leaves
     * only default entry 0 (code -1, code page 1252) before the ParseState is reset.
     */
    private void resetTables() {
        tokenCount = 0;
        hasPending = false;
        output.clearConfig();
        entries[0].initialize((short) -1, 1252);
        entryCount = 1;
        for (int i = 0; i < indexMap.length; i++) {
            indexMap[i] = -1;
        }
        state.resetState();
    }

    // Collects a batch of tokens that share one codec kind and hands it to the output
    final int applyDefaultCodePage() {
        // Returns the codec kind of the batch, 5 when no token set one, and 0 when the buffer
        // could not be refilled. A kind whose low 16 bits are 4 or less ends the batch after a
        // single token.
        int scriptFlags = 0;
        tokenCount = 0;

        // Consume the token held back when a codec change interrupted the previous batch
        if (hasPending) {
            // The held-back token fixes this batch's codec kind and gets the same group, close and
            // operator handling as tokens in the loop below, so its effects take place when it is
            // placed in the batch.
            scriptFlags = CompressedTextDecoder.codecForFlags(writer.getKind());
            writer.copyInto(tokens[tokenCount++]);
            hasPending = false;

            // Kind 8192 opens a state group, 12288 closes one through commitPending, and 20480
            // runs processOperator only when ControlTable marks its code with flag.
            if (writer.getKind() == 8192) {
                state.beginGroup();
            } else if (writer.getKind() == 12288) {
                commitPending();
            } else if (writer.getKind() == 20480 && ControlTable.table[writer.getCode()].flag) {
                processOperator();
            }

            // A single-token kind goes out at once: its span runs from the mark to the read
            // position, and the mark moves past it.
            if ((scriptFlags & 0xffff) <= 4) {
                int pendingEncoding = getReadPos() - getMarkPos();
                output.setSegmentBounds(scriptFlags, tokenCount, getMarkPos(), getReadPos() - getMarkPos());

                shiftMark(pendingEncoding);

                return scriptFlags;
            }
        }

        // Refills only when not at end of input and the lookahead is short. If the refill fails, a
        // token already taken from the held-back slot is marked pending again, the output
        // configuration is cleared and 0 is returned.
        if (!isEndOfInput() && isLookaheadShort()) if (!readSource(true)) {
            if (tokenCount != 0) {
                hasPending = true;
            }

            output.clearConfig();
            return 0;
        }

        int k = 0;
        // Stops one slot short of the array, so a batch holds at most 255 tokens, or stops when
        // parseNext reports no token.
        while (tokenCount < tokens.length - 1 && parseNext()) {
            int kindOnIncoming = CompressedTextDecoder.codecForFlags(writer.getKind());

            if ((scriptFlags == 0)) {
                scriptFlags = kindOnIncoming;
            } else if (kindOnIncoming != scriptFlags && kindOnIncoming != 0) {
                hasPending = true;
                k = writer.getSize();
                break;
            }

            writer.copyInto(tokens[tokenCount++]);

            if (writer.getKind() == 8192) {
                state.beginGroup();
            } else if (writer.getKind() == 12288) {
                commitPending();
            } else if (writer.getKind() == 20480 && ControlTable.table[writer.getCode()].flag) {
                processOperator();
            }

            // Same single-token rule as for the held-back token: stop right after it is added.
            if (((scriptFlags & 0xffff) <= 4)) {
                break;
            }
        }

        if (scriptFlags == 0) {
            scriptFlags = 5;
        } else if (scriptFlags == 7) {
            output.setCodePage(fontCodePage & 0xffff, fontIndex);

            // While script code 1 is active the batch is walked from the mark. Kind 28672 tokens
            // append their raw bytes and every other token appends one -1 byte, except kinds 0 and
            // 40960. Sizes 3 (28672), 2 (other) and 1 (0) add 3 bytes, then -1, then nothing, as
            // the walk advances 3, 2 and 1.
            if (state.getScriptCode() == 1) {
                int lpCurrToken = getMarkPos();

                for (int i = 0; i < tokenCount; i++) {
                    if (tokens[i].getKind() == 28672) {
                        for (int l = 0; l < (tokens[i].getSize() & 0xffff); l++) {
                            accumulator.append(getBuffer()[lpCurrToken + l]);
                        }
                    } else if (tokens[i].getKind() != 0 && tokens[i].getKind() != 40960) {
                        accumulator.append((byte) -1);
                    }

                    lpCurrToken += tokens[i].getSize() & 0xffff;
                }
            } else if (!hasPending && pendingSpace) {
                if (tokens[tokenCount - 1].getKind() != 0) {
                    hasPending = true;
                    k = writer.getSize();
                    --tokenCount;
                }
            }
        }

        // Example: mark 100, read position 160 and a held-back token of 6 bytes give a segment of
        // 54 bytes. The mark moves 54, so the held-back bytes start the next segment.
        k = (getReadPos() - (k & 0xffff) - getMarkPos());
        output.setSegmentBounds(scriptFlags, tokenCount, getMarkPos(), k);

        shiftMark(k);

        return scriptFlags;
    }

    /**
     * Closes one state group. When the closed group was defining entries under script code 1 and
     * the restored state no longer has script code 1, it finishes the entry being defined and may
     * seed the decoder-wide code page.
     */
    private void commitPending() {
        if (state.depth != 0) {
            short prevIndex = state.getLatinFont();
            short prevScript = state.getScriptCode();
            state.endGroup();
            // The accumulated byte count becomes the entry's extra value; a count of 0 on an entry
            // whose charType is 10 is stored as 3 instead.
            if (prevScript == 1) {
                if (state.getScriptCode() != 1) {
                    if (prevIndex >= 0) {
                        entries[prevIndex].extra = accumulator.length();
                        if ((entries[prevIndex].extra == 0) &&
                                (entries[prevIndex].charType == 10)) {
                            entries[prevIndex].extra = 3;
                        }
                    }
                    // A fresh accumulator and latin and east-asia font 0 leave no entry under
                    // definition after the script code 1 region ends.
                    accumulator = new ValueBuffer();
                    state.setLatinFont((short) 0);
                    state.setEastAsiaFont((short) 0);

                    // derive a default code page from the language ids when none is set yet
                    if ((codePage & 0xffff) == 0) {
                        // The preferred code is tried before the last code, and -1 or 1033 in
                        // either is skipped; if neither qualifies, codePage stays 0.
                        if ((state.getPreferredCode() != -1) &&
                                (state.getPreferredCode() != 1033)) {
                            codePage = CharsetUtil.codePageForCharset(CharsetUtil.charsetForScript(state.getPreferredCode()));
                        } else if ((state.getLastCode() != -1) &&
                                (state.getLastCode() != 1033)) {
                            codePage = CharsetUtil.codePageForCharset(CharsetUtil.charsetForScript(state.getLastCode()));
                        }
                    }
                    // Recomputes the code page from the font selected after the group closed.
                    refreshState();
                } else {
                    // nested group, remember it
                    state.setLatinFont(prevIndex);
                }
            }

            // Whatever branch ran, the restored group's code page and charset go to the
            // superclass, and its mode and encoding are copied back into charWidth and mode.
            super.setFontState(state.getCodePage(), state.getCharset());
            charWidth = state.getMode();
            mode = state.getEncoding();
        }
    }

    /**
     * Dispatches on writer's code with cw as its parameter. Branches that test script code 1 and a
     * latin font of 0 or more write into the entry under definition; the others change the
     * ParseState or decoder-wide fields.
     */
    private void processOperator() {
        int cw = writer.getParam();

        switch (writer.getCode()) {
            case 1: {
                // Script code 1 becomes 4 only when the operator's set flag is on.
                if (writer.isSet() && state.getScriptCode() == 1) {
                    state.setScriptCode((short) 4);
                }
                return;
            }
            case 18:
            case 30:
            case 48:
            case 71:
            case 92:
            case 93:
            case 265:
            case 307: {
                updateEntryType();
                return;
            }
            // The parameter goes through charsetForCodePage to the entry's charType, and that
            // charType back through codePageForCharset to its code page. If not overridden and
            // that code page is not 42, it also becomes the state's code page.
            case 34: {
                if (state.getScriptCode() == 1 && (state.getLatinFont() >= 0)) {
                    entries[state.getLatinFont()].charType =
                            CharsetUtil.charsetForCodePage(cw);

                    entries[state.getLatinFont()].codePage =
                            CharsetUtil.codePageForCharset(entries[state.getLatinFont()].charType);

                    if (!state.isOverridden() &&
                            ((entries[state.getLatinFont()].codePage & 0xffff) != 42)) {
                        state.setCodePage(entries[state.getLatinFont()].codePage);
                        state.setCharset((byte) 0);

                        // The first such entry seeds the decoder-wide code page when none is set.
                        if ((this.codePage & 0xffff) == 0) {
                            this.codePage = state.getCodePage();
                        }

                        super.setFontState(state.getCodePage(), state.getCharset());
                    }

                    // level only changes when cw is a charset code and level is not already a
                    // special charset.
                    if (!CharsetUtil.isCharsetCode(cw) ||
                            CharsetUtil.isSpecialCharset(state.getLevel())) {
                        return;
                    }
                    state.setLevel(entries[state.getLatinFont()].charType);
                }
                return;
            }
            case 37:
            case 291:
            case 328: {
                state.requestFlush();
                return;
            }
            case 42: {
                // Only alignments 0, 1 and 2 are stored, and only on an entry under definition.
                if (state.getScriptCode() == 1 &&
                        (state.getLatinFont() >= 0) && cw >= 0 && cw <= 2) {
                    entries[state.getLatinFont()].alignment =
                            ((byte) cw);
                }
                return;
            }
            case 59:
            case 213: {
                // applyCode records cw as the last code only when TypeNode.containsType accepts
                // it; the one-slot array only receives output.
                applyCode(cw, new TypeNode[] { null });
                return;
            }
            case 70:
            case 237:
            case 280: {
                applyCharCode(cw);
                return;
            }
            case 80: {
                // Accepts 0..2 and writes both the state encoding and the inherited mode field in
                // one assignment.
                if (cw >= 0 && cw <= 2 && (state.getEncoding() & 0xff) != cw) {
                    state.setEncoding(mode = (byte) cw);
                }
                return;
            }
            case 94:
            case 136:
            case 221: {
                applyTypeValue();
                return;
            }
            case 108:
            case 306: {
                applyDecorations(cw);
                return;
            }
            case 112: {
                // Under script code 1 this defines or selects an entry for code cw; otherwise it
                // selects the entry with that code as the current font.
                if (state.getScriptCode() == 1) {
                    if (state.getLatinFont() >= 0) {
                        entries[state.getLatinFont()].extra =
                                accumulator.length();
                        if ((entries[state.getLatinFont()].extra == 0) &&
                                (entries[state.getLatinFont()].charType == 10)) {
                            entries[state.getLatinFont()].extra = 3;
                        }
                    }
                    // Each new definition starts counting bytes from zero.
                    accumulator = new ValueBuffer();

                    // Codes outside 0..0x7fff neither create nor select an entry, so the latin
                    // font keeps the value set before the check.
                    if ((cw >= 0) && (cw <= 0x7fff)) {
                        state.setLatinFont(findEntryIndex((short) cw));

                        // A code already in the table is reused rather than defined twice.
                        if (state.getLatinFont() >= 0) {
                            return;
                        }

                        // The table doubles when full, for example 16 slots grow to 32 and the
                        // live entries are copied over.
                        if (entryCount == entries.length) {
                            RunInfo[] newHashEntries = (RunInfo[]) SubnodeRecord.createArray(RunInfo.class, entries.length << 1);
                            SubnodeRecord.copyArray(entries, 0, newHashEntries, 0, entryCount);
                            entries = newHashEntries;
                        }

                        // If this code was named earlier by operator 279, the new entry becomes
                        // the base that unknown codes fall back to.
                        if (lastRef == (short) cw) {
                            state.setBaseCode(entryCount);
                        }

                        // Example: entryCount 3 and cw 7 create entry 3 with code 7 and the
                        // current decoder code page, leave entryCount at 4 and set indexMap[7] to
                        // 3.
                        state.setLatinFont(entryCount++);

                        entries[state.getLatinFont()].initialize((short) cw, this.codePage);

                        entries[state.getLatinFont()].code =
                                ((short) cw);
                        // Codes of 65 and above are not mapped and will be found by
                        // findEntryIndex's scan.
                        if (entries[state.getLatinFont()].code >= indexMap.length) {
                            return;
                        }
                        indexMap[entries[state.getLatinFont()].code] =
                                state.getLatinFont();
                    }
                    return;
                }

                short zPos = findEntryIndex((short) cw);
                // Codes with no entry fall back to the base entry.
                if (zPos == -1) {
                    zPos = state.getBaseCode();
                }
                applyOperands(
                    new short[] { zPos });
                return;
            }
            case 114:
            case 290: {
                applyScriptFlags(cw);
                return;
            }
            case 133:
            case 163:
            case 286: {
                applyAttribute(cw);
                return;
            }
            case 148: {
                if (TypeNode.containsType((short) cw, new TypeNode[] { null }) &&
                        CharsetUtil.isSupportedCharset(CharsetUtil.charsetForScript((short) cw))) {
                    state.setPreferredCode((short) cw);
                }
                return;
            }
            case 164: {
                // 0 and 65535 and above are ignored, and once a code page is overridden this no
                // longer replaces the decoder-wide one.
                if ((cw > 0) && (cw < 65535) &&
                        !state.isOverridden()) {
                    codePage = cw;
                }
                return;
            }
            case 168:
            case 184:
            case 264: {
                decrementDepth(cw);
                return;
            }
            case 169: {
                // initDefaults saves the current slot if it is shared, then resets fonts, sizes
                // and flags; refreshState then applies the base entry's code page.
                state.initDefaults();
                refreshState();
                return;
            }
            case 174: {
                // Entering script code 1 from 0 clears the latin font to -1, so no entry is under
                // definition until operator 112 names one.
                if (writer.isSet() && state.getScriptCode() == 0) {
                    state.setScriptCode((short) 1);
                    state.setLatinFont((short) -1);
                    // The superclass is only updated when a decoder-wide code page exists and no
                    // override is active.
                    if ((this.codePage & 0xffff) == 0 || state.isOverridden()) {
                        return;
                    }
                    super.setFontState(this.codePage, (byte) 0);
                }
                return;
            }
            case 209: {
                // Script codes 2 and 3, like 4, are only entered from script code 1 with an entry
                // under definition.
                if (writer.isSet() && state.getScriptCode() == 1 && (state.getLatinFont() >= 0)) {
                    state.setScriptCode((short) 2);
                }
                return;
            }
            case 222: {
                short zPos = findEntryIndex((short) cw);
                if (zPos == -1) {
                    zPos = state.getBaseCode();
                }
                applyOperands(new short[] { zPos });
                return;
            }
            case 239: {
                // An unknown code page other than 42 is replaced by the decoder-wide one;
                // dummyEncoding only receives the lookup's output.
                if ((cw > 0) && (cw < 65535)) {
                    TextEncoding[] dummyEncoding = { null };
                    if ((cw != 42) &&
                            !CodePageEncoding.tryGetCharsetByCodePage(cw, dummyEncoding)) {
                        cw = this.codePage & 0xffff;
                    }
                    if (!state.isOverridden()) {
                        state.setCodePage(cw);
                        state.setCharset((byte) 0);
                        // With code page 42 under script code 1 the state changes but the
                        // superclass is left as it was.
                        if (cw != 42 || state.getScriptCode() != 1) {
                            super.setFontState(cw, (byte) 0);
                        }
                    }

                    if (state.getScriptCode() != 1 ||
                            (state.getLatinFont() < 0)) {
                        return;
                    }

                    // The entry under definition takes the code page and the charType derived from
                    // it, and the decoder-wide code page is seeded if still 0.
                    entries[state.getLatinFont()].codePage = cw;
                    entries[state.getLatinFont()].charType =
                            CharsetUtil.charsetForCode(cw);

                    if (((this.codePage & 0xffff) == 0) &&
                            (cw != 42)) {
                        this.codePage = cw;
                    }

                    if (!CharsetUtil.isSpecialCharset(entries[state.getLatinFont()].charType) ||
                            CharsetUtil.isSpecialCharset(state.getLevel())) {
                        return;
                    }

                    state.setLevel(entries[state.getLatinFont()].charType);
                }
                return;
            }
            case 267: {
                if (writer.isSet() && (state.getScriptCode() == 1) && (state.getLatinFont() >= 0)) {
                    state.setScriptCode((short) 3);
                }
                return;
            }
            case 270: {
                // Only at depth 1: the state and decoder switch to 65001 and the override is set,
                // so later operators 164, 239 and 34 and refreshState no longer change the state
                // code page.
                if (state.depth == 1 && writer.isSet()) {
                    state.setCodePage(65001);
                    state.setCharset((byte) 0);
                    state.markOverridden(true);

                    this.codePage = 65001;
                    super.setFontState(65001, (byte) 0);
                }
                return;
            }
            case 279: {
                // The code is remembered even when no entry has it yet; the base code moves only
                // when an entry exists.
                if ((cw < 0) || (cw > 0x7fff)) {
                    return;
                }

                lastRef = ((short) cw);

                short zPos = findEntryIndex((short) cw);

                if (zPos == -1) {
                    return;
                }

                state.setBaseCode(zPos);
                return;
            }
            case 311: {
                short zPos = findEntryIndex((short) cw);
                if (zPos == -1) {
                    zPos = state.getBaseCode();
                }
                // With no bold or italic toggle pending and a target slot chosen, the code only
                // fills that slot, and the target slot returns to 255 without changing the latin
                // font.
                if (!state.hasUnderlineOverride() &&
                        (state.getTargetSlot() != 255)) {
                    // Slot 4 only accepts an entry whose charType is a supported charset;
                    // otherwise the base entry is used.
                    if ((state.getTargetSlot() == 4) &&
                            !CharsetUtil.isSupportedCharset(getEntryType(zPos))) {
                        zPos = state.getBaseCode();
                    }

                    state.setActiveFont(zPos);
                    state.setTargetSlot((short) 255);
                    return;
                }

                applyOperands(new short[] { zPos });
                return;
            }
            default:
                return;
        }
    }

    private void applyCode(int targetId, TypeNode[] nodes) {
        if ((TypeNode.containsType((short) targetId, nodes))) {
            state.setLastCode((short) targetId);
        }
    }

    /**
     * Only acts on an entry under definition: the width class comes from ControlTable's value for
     * the code, and code 265 also changes charType 9 to 10.
     */
    private void updateEntryType() {
        if (state.getScriptCode() == 1 &&
                (state.getLatinFont() >= 0)) {
            entries[state.getLatinFont()].widthClass =
                    (byte) ControlTable.table[writer.getCode()].value;
            if (writer.getCode() == 265 &&
                    entries[state.getLatinFont()].charType == 9) {
                entries[state.getLatinFont()].charType = 10;
            }
        }
    }

    /**
     * Accepts 0..3276 so the value times ten, at most 32760, fits in a short; for example 12 sets
     * width and base size to 120.
     */
    private void decrementDepth(int targetId) {
        if (targetId >= 0 && targetId <= 3276) {
            state.setWidth((short) (targetId * 10));
            state.setBaseSize(state.getWidth());
        }
    }

    /**
     * Code 163 sets italic from the parameter, while the other codes set bold to whether the code
     * is 286. Then the saved values for the mode chosen by needsFontChange are copied into the
     * latin font, base size, underline and superscript.
     */
    private void applyAttribute(int targetId) {
        if (writer.getCode() == 163) {
            state.setItalic(targetId != 0);
        } else {
            state.setBold((writer.getCode() == 286));
        }

        if (state.needsFontChange()) {
            if (state.getComplexFont() != -1) {
                state.setLatinFont(state.getComplexFont());
            }
            if (state.getSpacing() != 0) {
                state.setBaseSize(state.getSpacing());
            }
            state.setUnderline(state.isStrikeout());
            state.setSuperscript(state.isSubscript());
        } else {
            if (state.getHAnsiFont() != -1) {
                state.setLatinFont(state.getHAnsiFont());
            }
            if (state.getWidth() != 0) {
                state.setBaseSize(state.getWidth());
            }
            state.setUnderline(state.isHidden());
            state.setSuperscript(state.isCapsLocked());
        }

        refreshState();
    }

    /**
     * Selects a target slot from ControlTable and copies the slot's saved font, width, hidden and
     * capsLocked values into the visible latin font, base size, underline and superscript.
     */
    private void applyTypeValue() {
        state.setTargetSlot(ControlTable.table[writer.getCode()].value);
        if (state.getActiveFont() != -1) {
            state.setLatinFont(state.getActiveFont());
        }
        if (state.getWidth() != 0) {
            state.setBaseSize(state.getWidth());
        }
        state.setUnderline(state.isHidden());
        state.setSuperscript(state.isCapsLocked());
    }

    /**
     * Only codes 1..0x7fff that TypeNode.containsTypeId accepts are used. They set the ascii font,
     * and font codes also set level and slot 1 if no slot was chosen. The entry's charType is
     * written only when the level is above 20 and a latin font is selected.
     */
    private void applyCharCode(int targetId) {
        boolean custom = false;

        TypeNode[] custNodes = { null };

        if (targetId > 0 && targetId <= 0x7fff && (TypeNode.containsTypeId(targetId, custNodes))) {
            custom = true;
        }
        if (custom) {
            state.setAsciiFont((short) targetId);

            if (!CharsetUtil.isFontCode(targetId)) {
                return;
            }
            state.setLevel(CharsetUtil.charsetForScript(targetId));

            if (state.getTargetSlot() == 0) {
                state.setTargetSlot((short) 1);
            }
            if ((state.getLevel() & 0xff) <= 20 || state.getLatinFont() < 0) {
                return;
            }
            entries[state.getLatinFont()].charType = state.getLevel();
        }
    }

    /**
     * hidden and strikeout hold underline for the two modes that applyAttribute switches between;
     * when no bold or italic is emittable both copies change, otherwise only the one for the
     * current mode does.
     */
    private void applyDecorations(int i32LineNumber) {
        if (!state.isEmittable()) {
            state.setHidden((i32LineNumber != 0));
            state.setStrikeout((i32LineNumber != 0));
        } else if (!state.needsFontChange()) {
            state.setHidden((i32LineNumber != 0));
        } else {
            state.setStrikeout((i32LineNumber != 0));
        }
        state.setUnderline((i32LineNumber != 0));
    }

    /**
     * capsLocked and subscript hold superscript for the two modes in the same way as
     * applyDecorations.
     */
    private void applyScriptFlags(int i32LineNumber) {
        if (!state.isEmittable()) {
            state.setCapsLocked((i32LineNumber != 0));
            state.setSubscript((i32LineNumber != 0));
        } else if (!state.needsFontChange()) {
            state.setCapsLocked((i32LineNumber != 0));
        } else {
            state.setSubscript((i32LineNumber != 0));
        }
        state.setSuperscript((i32LineNumber != 0));
    }

    /**
     * The one-element array lets the slot-4 rule swap the index for the base code. Whatever branch
     * runs, the final index becomes the latin font and refreshState is called.
     */
    private void applyOperands(short[] zPos) {
        if (state.getTargetSlot() != 255) {
            if (state.getTargetSlot() == 4 &&
                    !CharsetUtil.isSupportedCharset(getEntryType(zPos[0]))) {
                zPos[0] = state.getBaseCode();
            }

            state.setActiveFont(zPos[0]);
            if (!state.isEmittable()) {
                state.setComplexFont(zPos[0]);
            }
            state.setTargetSlot((short) 255);
        } else if (state.isEmittable()) {
            if (state.needsFontChange()) {
                state.setComplexFont(zPos[0]);
            } else {
                state.setEastAsiaFont(zPos[0]);
                if (!CharsetUtil.isSupportedCharset(getEntryType(zPos[0]))) {
                    state.setHAnsiFont(zPos[0]);
                } else {
                    state.setSymbolFont(zPos[0]);
                }
            }
        } else {
            // Without an emittable toggle, only special charsets also set the complex font, while
            // east-asia is set every time and then either hAnsi or symbol by charset support.
            if (CharsetUtil.isSpecialCharset(getEntryType(zPos[0]))) {
                state.setComplexFont(zPos[0]);
            }
            state.setEastAsiaFont(zPos[0]);
            if (!CharsetUtil.isSupportedCharset(getEntryType(zPos[0]))) {
                state.setHAnsiFont(zPos[0]);
            } else {
                state.setSymbolFont(zPos[0]);
            }
        }

        state.setLatinFont(zPos[0]);
        refreshState();
    }

    /**
     * compact returns how many bytes may be added and writes the free offset into pos[0]; with 0
     * nothing is read and true is returned. false is returned only when the transform stream has
     * no output to peek.
     */
    final boolean readSource(boolean bCanExpand) {
        int[] pos = new int[] { 0 };

        int maxBytes =
                super.compact(bCanExpand, pos);
        int offset = pos[0];
        if (maxBytes != 0) {
            boolean endStream;
            int bytesRead;

            // take data either from the transform stream's output or from the plain stream
            if (seekableSource != null) {
                byte[][] data = new byte[][] { null };
                int[] streamOffset = new int[] { 0 };
                int[] streamLength = new int[] { 0 };
                boolean[] eos = new boolean[] { false };

                boolean loopThen = !(seekableSource.peekOutput(data,
                                                               streamOffset,
                                                               streamLength, eos));

                byte[] dataBuffer = data[0];
                int dataOffset = streamOffset[0];
                int dataLength = streamLength[0];
                endStream = eos[0];

                if (loopThen) {
                    return false;
                }

                // Takes no more than both the peeked length and the free space, and consumes
                // exactly what was copied from the transform stream.
                bytesRead = Math.min(dataLength, maxBytes);

                if (bytesRead != 0) {
                    com.aspose.ms.System.ByteHelper.copyBytes(dataBuffer, dataOffset,
                                         getBuffer(), offset,
                                         bytesRead);
                    seekableSource.consumeInput(bytesRead);
                    bytesConsumed += bytesRead;
                }
            } else {
                bytesRead = source.read(getBuffer(), offset, maxBytes);
                // A read of 0 bytes is taken as end of stream.
                if (bytesRead == 0) {
                    endStream = true;
                } else {
                    endStream = false;
                    bytesConsumed += bytesRead;
                    listener.reset();
                }
            }

            // Called even when 0 bytes arrived, so the superclass learns the end-of-stream state.
            super.extendBuffer(bytesRead, endStream);
        }

        return true;
    }

    /**
     * Must run before parsing new input: the superclass is reset before the entry table and state
     * are reset.
     */
    final void parseText() {
        super.reset();
        resetTables();
    }

    private void refreshState() {
        // A latin font of -1 means none was chosen, so the base entry is used before any entry
        // lookup.
        if (state.getLatinFont() == -1) {
            state.setLatinFont(
                    state.getBaseCode());
        }
        // Outside script code 1 the mode comes from the entry's charType. A charType of 9 with an
        // ascii font is replaced by that font's charset when above 20, and it also becomes the
        // complex font when it equals level.
        if (state.getScriptCode() != 1) {
            state.setMode(
                    entries[state.getLatinFont()].charType);

            charWidth = state.getMode();

            if (state.getMode() == 9 &&
                    state.getAsciiFont() != -1) {
                byte forceCharset = CharsetUtil.charsetForScript(state.getAsciiFont());

                if ((forceCharset & 0xff) > 20) {
                    charWidth = forceCharset;

                    state.setMode(forceCharset);

                    if (forceCharset == state.getLevel()) {
                        state.setComplexFont(state.getLatinFont());
                    }
                }
            }
            // Entries still on code page 1252 whose mode is a special charset get the code page
            // for that charset.
            if (CharsetUtil.isSpecialCharset(state.getMode()) &&
                    (entries[state.getLatinFont()].codePage & 0xffff) == 1252) {
                entries[state.getLatinFont()].codePage =
                        CharsetUtil.codePageForCharset(state.getMode());
            }
        }
        // Without an override the code page comes from the entry, or from the decoder-wide value
        // when the entry's is 0. A result of 0 becomes 1252, and 1255, 1256 and 874 move the ascii
        // font to 13, 1 or 30 unless it already matches.
        if (!state.isOverridden()) {
            if ((entries[state.getLatinFont()].codePage & 0xffff) == 0) {
                state.setCodePage(codePage);
                state.setCharset((byte) 0);
            } else {
                state.setCodePage(
                        entries[state.getLatinFont()].codePage);
                state.setCharset(
                        entries[state.getLatinFont()].extra);
            }

            // update correct fontlevel if necessary:
            if ((state.getCodePage() & 0xffff) <= 0) {
                state.setCodePage(1252);
                state.setCharset((byte) 0);
            } else if (((state.getCodePage() & 0xffff) == 1255)) {
                if (!CharsetUtil.isHebrew(state.getAsciiFont())) {
                    state.setAsciiFont((short) 13);
                }
            } else if (((state.getCodePage() & 0xffff) == 1256)) {
                if (!CharsetUtil.isArabic(state.getAsciiFont())) {
                    state.setAsciiFont((short) 1);
                }
            } else if (((state.getCodePage() & 0xffff) == 874)) {
                if (!CharsetUtil.isThai(state.getAsciiFont())) {
                    state.setAsciiFont((short) 30);
                }
            }

            // The superclass is only skipped when a toggle is both emittable and pending.
            if (!state.isEmittable() ||
                    !state.hasUnderlineOverride()) {
                super.setFontState(state.getCodePage(), state.getCharset());
            }
        }
    }

    final boolean isUnderline() {
        return state.isUnderlineFlag();
    }

    final short getCurrentIndex() {
        return state.getLatinFont();
    }

    final boolean isSuperscript() {
        return state.isSuperscript();
    }

    /**
     * Returns the current base size.
     */
    final short getGroupId() {
        return state.getBaseSize();
    }

    final short getLastCharCode() {
        return state.getAsciiFont();
    }

    final boolean isBold() {
        return state.isBoldFlag();
    }

    final boolean isItalic() {
        return state.isItalicFlag();
    }

    final CompressedTextDecoder getOutput() {
        return output;
    }

    /**
     * Group-scoped formatting state. current is shared by nested groups until one changes it;
     * refCount counts the groups sharing it, and the stack keeps saved slots for groups to restore
     * on close.
     */
    static final class ParseState extends Struct {
        static class ParseStateSlot extends Struct {
            /**
             * Number of open groups that share this slot; 1 means the owner may change it in
             * place.
             */
            short refCount;
            /**
             * Bit flags: 1 bold, 2 italic, 4 underline, 8 strikeout, 0x10 hidden, 0x20
             * superscript, 0x40 subscript, 0x80 capsLocked.
             */
            short flags;
            short scriptCode;
            byte encoding;
            byte kind;
            int codePage;
            byte charset;
            short asciiFont;
            short latinFont;
            short eastAsiaFont;
            short symbolFont;
            short complexFont;
            short hAnsiFont;
            short baseSize;
            short spacing;
            short width;
            short targetSlot;

            public ParseStateSlot() {
            }

            /**
             * Copies every field, refCount included; pushCurrent adjusts the saved count
             * afterward.
             */
            public final void copyInto(ParseStateSlot target) {
                target.refCount = this.refCount;
                target.flags = this.flags;
                target.scriptCode = this.scriptCode;
                target.encoding = this.encoding;
                target.kind = this.kind;
                target.codePage = this.codePage;
                target.charset = this.charset;
                target.asciiFont = this.asciiFont;
                target.latinFont = this.latinFont;
                target.eastAsiaFont = this.eastAsiaFont;
                target.symbolFont = this.symbolFont;
                target.complexFont = this.complexFont;
                target.hAnsiFont = this.hAnsiFont;
                target.baseSize = this.baseSize;
                target.spacing = this.spacing;
                target.width = this.width;
                target.targetSlot = this.targetSlot;
            }

            private ParseStateSlot duplicate() {
                ParseStateSlot structCopy = new ParseStateSlot();
                copyInto(structCopy);
                return structCopy;
            }

            public Object clone() {
                return this.duplicate();
            }

            /**
             * Compares every field; the same instance is equal at once.
             */
            public boolean equals(Object object) {
                assert object != null;
                ParseStateSlot value = (ParseStateSlot)((object instanceof ParseStateSlot) ? object : null);
                if (value == null) {
                    return false;
                }
                return this == value ||
                        (
                                value.refCount == this.refCount &&
                                        value.flags == this.flags &&
                                        value.scriptCode == this.scriptCode &&
                                        value.encoding == this.encoding &&
                                        value.kind == this.kind &&
                                        value.codePage == this.codePage &&
                                        value.charset == this.charset &&
                                        value.asciiFont == this.asciiFont &&
                                        value.latinFont == this.latinFont &&
                                        value.eastAsiaFont == this.eastAsiaFont &&
                                        value.symbolFont == this.symbolFont &&
                                        value.complexFont == this.complexFont &&
                                        value.hAnsiFont == this.hAnsiFont &&
                                        value.baseSize == this.baseSize &&
                                        value.spacing == this.spacing &&
                                        value.width == this.width &&
                                        value.targetSlot == this.targetSlot
                        );
            }

            public Object Clone() {
                return this.duplicate();
            }

            /**
             * CloneTo copies into an existing slot, so the argument must be a ParseStateSlot.
             */
            public void CloneTo(Object object) {
                copyInto((ParseStateSlot) object);
            }
        }

        /**
         * Number of open groups; endGroup never takes it below 1 once a group has opened.
         */
        int depth;
        private ParseStateSlot current = new ParseStateSlot();
        private ParseStateSlot[] stack;
        private int stackSize;

        /**
         * Set by operator 270; it keeps later code page changes from reaching the state.
         */
        private boolean overridden;
        private short baseCode;
        private short lastCode;
        private short preferredCode;
        private byte level;
        private boolean flushRequested;

        /**
         * boldSet and italicSet become true on the first setBold or setItalic, while the toggles
         * flip on every call.
         */
        private boolean boldSet;
        private boolean italicSet;
        private boolean boldToggle;
        private boolean italicToggle;

        public ParseState() {
        }

        /**
         * baseCode, lastCode and preferredCode are reset before initDefaults, which reads them for
         * the latin, hAnsi and ascii fonts. refCount 1 lets initDefaults change the slot in place.
         */
        final void resetState() {
            depth = 0;
            stackSize = 0;

            baseCode = 0;
            lastCode = -1;
            preferredCode = -1;
            level = 0;
            overridden = false;

            current.refCount = 1;
            current.scriptCode = 0;
            current.encoding = 1;

            initDefaults();
        }

        /**
         * True once italic was set, or once bold was set while no flush has been requested.
         */
        final boolean isEmittable() {
            return (italicSet || (boldSet && !flushRequested));
        }

        /**
         * True when both bold and italic flags are on, or one is on while the other's toggle is
         * off.
         */
        final boolean needsFontChange() {
            return (isBoldFlag() && isItalicFlag()) || (isBoldFlag() && !italicToggle) ||
                    (isItalicFlag() && !boldToggle);
        }

        final boolean hasUnderlineOverride() {
            return boldToggle || italicToggle;
        }

        final void requestFlush() {
            flushRequested = true;
        }

        /**
         * Each call flips boldToggle; the bold bit only flips, after saving a shared slot, when it
         * differs from flag.
         */
        final void setBold(boolean flag) {
            boldSet = true;
            boldToggle = !boldToggle;

            if (isBoldFlag() != flag) {
                pushCurrent();
                current.flags ^= 1;
            }
        }

        final void setItalic(boolean flag) {
            italicSet = true;
            italicToggle = !italicToggle;

            if (isItalicFlag() != flag) {
                pushCurrent();
                current.flags ^= 2;
            }
        }

        final boolean isOverridden() {
            return overridden;
        }

        final void markOverridden(boolean flag) {
            overridden = true;
        }

        final short getBaseCode() {
            return baseCode;
        }

        final void setBaseCode(short index) {
            baseCode = index;
        }

        final short getLastCode() {
            return lastCode;
        }

        final void setLastCode(short index) {
            lastCode = index;
        }

        final short getPreferredCode() {
            return preferredCode;
        }

        final void setPreferredCode(short index) {
            preferredCode = index;
        }

        final byte getLevel() {
            return level;
        }

        final void setLevel(byte level) {
            this.level = level;
        }

        final short getScriptCode() {
            return current.scriptCode;
        }

        /**
         * Like every setter here, it saves a shared slot before writing and does nothing when the
         * value is unchanged, so equal writes never grow the stack.
         */
        final void setScriptCode(short scriptCode) {
            if (current.scriptCode != scriptCode) {
                pushCurrent();

                current.scriptCode = scriptCode;
            }
        }

        final boolean isBoldFlag() {
            if (((short) (current.flags & 1) != 0)) {
                return true;
            } else {
                return false;
            }
        }

        final boolean isItalicFlag() {
            if (((short) (current.flags & 2) != 0)) {
                return true;
            } else {
                return false;
            }
        }

        final boolean isUnderlineFlag() {
            if (((short) (current.flags & 4) != 0)) {
                return true;
            } else {
                return false;
            }
        }

        final void setUnderline(boolean flag) {
            if (isUnderlineFlag() != flag) {
                pushCurrent();

                current.flags ^= 4;
            }
        }

        final boolean isStrikeout() {
            if (((short) (current.flags & 8) != 0)) {
                return true;
            } else {
                return false;
            }
        }

        final void setStrikeout(boolean flag) {
            if (isStrikeout() != flag) {
                pushCurrent();

                current.flags ^= 8;
            }
        }

        final boolean isHidden() {
            if (((short) (current.flags & 0x10) != 0)) {
                return true;
            } else {
                return false;
            }
        }

        final void setHidden(boolean flag) {
            if (isHidden() != flag) {
                pushCurrent();

                current.flags ^= 0x10;
            }
        }

        final boolean isSuperscript() {
            if (((short) (current.flags & 0x20) != 0)) {
                return true;
            } else {
                return false;
            }
        }

        final void setSuperscript(boolean flag) {
            if (isSuperscript() != flag) {
                pushCurrent();

                current.flags ^= 0x20;
            }
        }

        final boolean isSubscript() {
            if (((short) (current.flags & 0x40) != 0)) {
                return true;
            } else {
                return false;
            }
        }

        final void setSubscript(boolean flag) {
            if (isSubscript() != flag) {
                pushCurrent();

                current.flags ^= 0x40;
            }
        }

        final boolean isCapsLocked() {
            if (((short) (current.flags & 0x80) != 0)) {
                return true;
            } else {
                return false;
            }
        }

        final void setCapsLocked(boolean flag) {
            if (isCapsLocked() != flag) {
                pushCurrent();

                current.flags ^= 0x80;
            }
        }

        final byte getEncoding() {
            return current.encoding;
        }

        final void setEncoding(byte encoding) {
            if (current.encoding != encoding) {
                pushCurrent();

                current.encoding = encoding;
            }
        }

        final int getCodePage() {
            return current.codePage;
        }

        final void setCodePage(int codePage) {
            if (current.codePage != codePage) {
                pushCurrent();

                current.codePage = codePage;
            }
        }

        final byte getCharset() {
            return current.charset;
        }

        final void setCharset(byte charset) {
            if (current.charset != charset) {
                pushCurrent();

                current.charset = charset;
            }
        }

        final byte getMode() {
            return current.kind;
        }

        final void setMode(byte code) {
            if (current.kind != code) {
                pushCurrent();

                current.kind = code;
            }
        }

        final short getAsciiFont() {
            return current.asciiFont;
        }

        final void setAsciiFont(short index) {
            if (current.asciiFont != index) {
                pushCurrent();

                current.asciiFont = index;
            }
        }

        final short getLatinFont() {
            return current.latinFont;
        }

        final void setLatinFont(short index) {
            if (current.latinFont != index) {
                pushCurrent();

                current.latinFont = index;
            }
        }

        final void setEastAsiaFont(short index) {
            if (current.eastAsiaFont != index) {
                pushCurrent();

                current.eastAsiaFont = index;
            }
        }

        final void setSymbolFont(short index) {
            if (current.symbolFont != index) {
                pushCurrent();

                current.symbolFont = index;
            }
        }

        final short getComplexFont() {
            return current.complexFont;
        }

        final void setComplexFont(short index) {
            if (current.complexFont != index) {
                pushCurrent();

                current.complexFont = index;
            }
        }

        final short getHAnsiFont() {
            return current.hAnsiFont;
        }

        final void setHAnsiFont(short index) {
            if (current.hAnsiFont != index) {
                pushCurrent();

                current.hAnsiFont = index;
            }
        }

        final short getBaseSize() {
            return current.baseSize;
        }

        final void setBaseSize(short size) {
            if (current.baseSize != size) {
                pushCurrent();

                current.baseSize = size;
            }
        }

        final short getSpacing() {
            return current.spacing;
        }

        final short getWidth() {
            return current.width;
        }

        final void setWidth(short width) {
            if (current.width != width) {
                pushCurrent();

                current.width = width;
            }
        }

        final short getTargetSlot() {
            return current.targetSlot;
        }

        final void setTargetSlot(short slot) {
            if (current.targetSlot != slot) {
                pushCurrent();

                current.targetSlot = slot;
            }
        }

        /**
         * Slot 255 maps to the latin font, 4 to symbol and 2 to east-asia; any other value maps to
         * hAnsi.
         */
        final short getActiveFont() {
            if (current.targetSlot == 255) {
                return current.latinFont;
            }

            if (current.targetSlot == 4) {
                return current.symbolFont;
            }

            if (current.targetSlot == 2) {
                return current.eastAsiaFont;
            }

            return current.hAnsiFont;
        }

        /**
         * Uses the same slot mapping as getActiveFont, saving a shared slot only when the chosen
         * field changes.
         */
        final void setActiveFont(short index) {
            if (current.targetSlot == 255) {
                if (current.latinFont != index) {
                    pushCurrent();

                    current.latinFont = index;
                }
            } else if (current.targetSlot == 4) {
                if (current.symbolFont != index) {
                    pushCurrent();

                    current.symbolFont = index;
                }
            } else if (current.targetSlot == 2) {
                if (current.eastAsiaFont != index) {
                    pushCurrent();

                    current.eastAsiaFont = index;
                }
            } else {
                if (current.hAnsiFont != index) {
                    pushCurrent();

                    current.hAnsiFont = index;
                }
            }
        }

        /**
         * Saves a shared slot before resetting. The ascii font takes the preferred code, or the
         * last code when the preferred code is -1.
         */
        final void initDefaults() {
            pushCurrent();

            current.flags = 0;
            current.targetSlot = 255;
            current.latinFont = baseCode;
            current.complexFont = -1;
            current.eastAsiaFont = -1;
            current.symbolFont = -1;
            current.hAnsiFont = baseCode;

            current.baseSize =
                    RtfDecoder.initialState;

            current.spacing = 0;
            current.width = 0;
            current.codePage = 0;
            current.charset = 0;

            current.asciiFont =
                    preferredCode != -1 ?
                            preferredCode :
                            lastCode;

            current.kind = 9;
        }

        /**
         * Opening a group copies nothing; it only raises the share count so the first change in
         * the group saves a copy.
         */
        final void beginGroup() {
            ++depth;

            ++current.refCount;
        }

        /**
         * Example: after resetState, two beginGroup calls give depth 2 and refCount 3. setBold
         * saves a copy with refCount 2 and leaves current at 1, so endGroup drops current to 0,
         * restores the saved slot and returns to depth 1.
         */
        final void endGroup() {
            if (depth > 1) {
                if (--current.refCount == 0 && stackSize != 0) {
                    stack[--stackSize].copyInto(current);
                }
                --depth;
            }
        }

        // copy-on-write: a slot shared with enclosing groups is saved before it is changed
        private void pushCurrent() {
            // The saved copy's count drops by one because this group no longer shares it; the
            // stack starts at 8 slots and doubles when full.
            if (current.refCount > 1) {
                if (stack == null || stackSize == stack.length) {
                    ParseStateSlot[] destArray;

                    if (stack != null) {
                        destArray = (ParseStateSlot[]) SubnodeRecord.createArray(ParseStateSlot.class, stackSize << 1);
                        SubnodeRecord.copyArray(stack, 0, destArray, 0, stackSize);
                    } else {
                        destArray = (ParseStateSlot[]) SubnodeRecord.createArray(ParseStateSlot.class, 8);
                    }

                    stack = destArray;
                }
                current.copyInto(stack[stackSize]);
                --stack[stackSize].refCount;
                ++stackSize;
                current.refCount = 1;
            }
        }

        /**
         * The target gets the same stack array reference, not a copy, so slots saved through
         * either object are stored in one array.
         */
        private void copyInto(ParseState target) {
            target.depth = this.depth;
            this.current.copyInto(target.current);
            target.stack = this.stack;
            target.stackSize = this.stackSize;

            target.overridden = this.overridden;
            target.baseCode = this.baseCode;
            target.lastCode = this.lastCode;
            target.preferredCode = this.preferredCode;
            target.level = this.level;
            target.flushRequested = this.flushRequested;

            target.boldSet = this.boldSet;
            target.italicSet = this.italicSet;
            target.boldToggle = this.boldToggle;
            target.italicToggle = this.italicToggle;
        }

        private ParseState duplicate() {
            ParseState structCopy = new ParseState();
            copyInto(structCopy);
            return structCopy;
        }

        public final Object clone() {
            return this.duplicate();
        }

        /**
         * Compares the scalar fields directly and current and stack through ObjectUtil.equals.
         */
        public final boolean equals(Object object) {
            assert object != null;
            ParseState value = (ParseState)((object instanceof ParseState) ? object : null);
            if (value == null)
                return false;
            return this == value ||
                    (
                        value.depth == this.depth &&
                            ObjectUtil.equals(value.current, this.current) &&
                            ObjectUtil.equals(value.stack, this.stack) &&
                            value.stackSize == this.stackSize &&
                            value.overridden == this.overridden &&
                            value.baseCode == this.baseCode &&
                            value.lastCode == this.lastCode &&
                            value.preferredCode == this.preferredCode &&
                            value.level == this.level &&
                            value.flushRequested == this.flushRequested &&
                            value.boldSet == this.boldSet &&
                            value.italicSet == this.italicSet &&
                            value.boldToggle == this.boldToggle &&
                            value.italicToggle == this.italicToggle
                    );
        }

        public final Object Clone() {
            return this.duplicate();
        }

        public final void CloneTo(Object object) {
            copyInto((ParseState) object);
        }
    }

    /**
     * One entry of the code table: its code, code page and per-entry attributes filled in while
     * script code 1 is active.
     */
    static class RunInfo extends Struct {
        short code;
        int codePage;
        byte charType;
        byte widthClass;
        byte alignment;
        byte extra;

        public RunInfo() {
        }

        /**
         * charType starts at 9, which refreshState treats as replaceable by the ascii font's
         * charset; the other attributes start at 0.
         */
        final void initialize(short controlCode, int codePage) {
            this.code = controlCode;
            this.codePage = codePage;
            charType = 9;
            widthClass = 0;
            alignment = 0;
            extra = 0;
        }

        private void copyInto(RunInfo target) {
            target.code = this.code;
            target.codePage = this.codePage;
            target.charType = this.charType;
            target.widthClass = this.widthClass;
            target.alignment = this.alignment;
            target.extra = this.extra;
        }

        private RunInfo duplicate() {
            RunInfo structCopy = new RunInfo();
            copyInto(structCopy);
            return structCopy;
        }

        public Object clone() {
            return this.duplicate();
        }

        /**
         * Compares all six fields; the same instance is equal at once.
         */
        public boolean equals(Object object) {
            assert object != null;
            RunInfo value = (RunInfo)((object instanceof RunInfo) ? object : null);
            if (value == null)
                return false;
            return this == value || (
                                        value.code == this.code &&
                                        value.codePage == this.codePage &&
                                        value.charType == this.charType &&
                                        value.widthClass == this.widthClass &&
                                        value.alignment == this.alignment &&
                                        value.extra == this.extra
                                    );
        }

        public Object Clone() {
            return this.duplicate();
        }

        public void CloneTo(Object object) {
            copyInto((RunInfo) object);
        }
    }
}
