/*
 * Runs a state machine whose steps are numbered modes, over one shared LzState, and records match
 * entries and literal entries whose ranges begin at the state's cursor position. The start methods
 * fill the entry at the current count and set the next mode. advanceBlock and
 * incrementLiteralCount move the counts on. growMatches and growLiterals enlarge the arrays when
 * they are full. Code lookups scan CodeTables or CharacterTables for entries that share a code and
 * whose text matches the char buffer. flushPending closes any open match step and then emits the
 * cursor value.
 */
package com.aspose.email;

import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.system.Array;

class LzEncoder2 extends LzEncoder {

	/**
	 * Caps how far growMatches enlarges the matches array, and sets the span that hasLiteralRoom
	 * compares against.
	 */
	protected int windowLimit;
	/**
	 * Caps how far growLiterals enlarges the literals array, and sets the span that hasMatchRoom
	 * compares against.
	 */
	protected int literalLimit;

	/**
	 * The base state, held with the LzState type so that its match and literal arrays and counters
	 * can be reached.
	 */
	protected LzState state2;
	
	LzEncoder2(char[] chars, int windowLimit, int literalLimit, int mode) {
		super(new LzState(), chars, mode);
        this.state2 = (LzState)(Object)super.getState();
        this.windowLimit = windowLimit;
        this.literalLimit = literalLimit;

        // Both arrays start with 16 slots; growMatches and growLiterals make them larger once the
        // count equals the length.
        state2.matches = (MatchEntry[])(Object)Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(MatchEntry.class), 16));
        state2.literals = (LiteralEntry[])(Object)Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(LiteralEntry.class), 16));
	}

    /**
     * Prepares the literal slot at literalCount, then starts it with length 0 and code 0, which
     * leaves the mode at 25.
     */
    final void finishBlock() {
        growLiterals();
        startLiteral(0, (short)0);
    }

    /**
     * True while fewer than windowLimit matches follow windowStart; for example, windowLimit 8,
     * windowStart 2 and matchCount 9 gives 7 < 8, so true.
     */
    final boolean hasLiteralRoom() {
        if ((state2.matchCount - state2.windowStart) < windowLimit)
            return true;

        return false;
    }

    /**
     * True while fewer than literalLimit literals follow literalBase; for example, literalLimit 4,
     * literalBase 0 and literalCount 4 gives false.
     */
    final boolean hasMatchRoom() {
        if ((state2.literalCount - state2.literalBase) < literalLimit)
            return true;

        return false;
    }

    /**
     * Closes whatever match step is open, leaving the mode at 43 and the finished flag set; in
     * modes 44 and 46 the cursor position is first stored as the end of the distance or length
     * range.
     */
    final void endPendingState() {
        if (mode != 20)
        {
            if (mode == 44)
                state2.matches[state2.matchCount].distance.position = state2.cursor.position;
            else if (mode == 46) 
                state2.matches[state2.matchCount].length.position = state2.cursor.position;
        }

        if (mode == 44)
            startMatch(0, (short)0);
        else if (mode == 46)
            startDistance();

        // startMatch leaves the mode at 45 and startDistance leaves it at 47, so entering in mode
        // 44 or 46 also reaches advanceBlock here; for example, 44 becomes 45, then the block
        // advances.
        if (mode == 45 || mode == 47) 
            advanceBlock();

        mode = 43;
        state2.stateFlags |= 6;
        finished = true;
    }

    /**
     * Seals the current match, moves matchCount on, and updates matchFlags: 24 becomes 128, 16
     * becomes 48, and any other value gains bit 128.
     */
    final void advanceBlock() {
        state2.matches[state2.matchCount].lengthFlags |= 6;
        state2.matchCount++;

        // A next slot exists only while the count is below the array length; when the array is
        // full, growMatches enlarges it and fills the slot.
        if (state2.matchCount < state2.matches.length)
        {
		    state2.matches[state2.matchCount].lengthFlags = 0;
		    state2.matches[state2.matchCount].distanceFlags = 0;
        }

        if (state2.matchFlags == 24) 
        {
            state2.matchFlags = 128;
        }
        else if (state2.matchFlags == 16)
            state2.matchFlags = 48;
        else 
            state2.matchFlags |= 128;

        mode = 43;
    }

    /**
     * Marks the distance range as started at the cursor, and gives an active entry the static code
     * found for this length and code (0 if none is found).
     */
    final void startMatch(int length, short code) {
        state2.matches[state2.matchCount].distance.position = state2.cursor.position;
        state2.matches[state2.matchCount].distanceFlags |= 6;
        if (state2.matches[state2.matchCount].isActive()) 
            state2.matches[state2.matchCount].code = findStaticCode(length, code, state2.matches[state2.matchCount].distance.getRange());

        mode = 45;
    }

    /**
     * Moves into mode 47, which endPendingState closes by advancing the block.
     */
    final void startDistance() {
        state2.matches[state2.matchCount].length.position = state2.cursor.position;
        state2.matches[state2.matchCount].distanceFlags |= 0x30;
        mode = 47;
    }

    /**
     * Stores the code found in CharacterTables for the literal's range; 6 means no glyph matched.
     */
    final void startLiteral(int length, short code) {
        state2.literals[state2.literalCount].range.position = state2.cursor.position;
        state2.literals[state2.literalCount].code = findDistanceCode(length, code, state2.literals[state2.literalCount].range.getRange());
        mode = 25;
    }

    final void startLiteralByte(byte prefix) {
        state2.literals[state2.literalCount].length.start(state2.cursor.position, lastPosition);
        state2.literals[state2.literalCount].prefix = prefix;
        mode = 26;
    }

    final void startLength() {
        state2.literals[state2.literalCount].length.position = state2.cursor.position;
        mode = 27;
    }

    final void incrementLiteralCount() {
        state2.literalCount ++;
    }
    
    /**
     * Walks back from the cursor to the nearest entry with a nonzero code. If that entry's offset
     * equals value, it is rewritten with code 0 and its other fields are kept. The search stops at
     * that first such entry whether or not it matched.
     */
    final void removeMatchedEntry(long value) {
        // search back for previous entry
        int index = state.cursor.position;

        do {
        	CodeEntry entry;

            // The pre-decrement means the entry at the cursor position itself is never examined.
            if ((entry = state.entries[-- index].getEntry()).getCode() != 0) {
                if (value == entry.getOffset()) {
                    state.entries[index].update(0, entry.getDistance(), entry.getOffset(), entry.getBits(), entry.getFlags());
                }

                return;
            }
        } while (index > 0);
    }

    /**
     * Only lengths up to 26 are looked up. The code index gives the first table slot for the code,
     * and 0 means none. Entries are scanned while they keep the same code, and the first one whose
     * text has this length and matches the chars at the range position wins. The result is 0 if
     * nothing matches.
     */
    final int findStaticCode(int length, short code, CodeRange range) {
    	int index;

        if (length <= 26) 
        {
            // Masking reads the stored index as an unsigned 16-bit value.
            if ((index = (CodeTables.instance.getCodeIndex()[(int)code] & 0xffff)) > 0) 
            {
            	String text;

                do 
                {
                    if (((text = CodeTables.instance.getEntries()[index].text).length() == length) && state.matchesAt(range.position, text, 0))
                        return index;

                    index ++;
                } while (CodeTables.instance.getEntries()[index].code == code);
            }
        }

        return 0;
    }

    /**
     * Only lengths up to 14 are looked up, and the scan runs over glyph entries that share the
     * code. When the range's end is one past its start, the first char is compared after
     * normalizeChar and the rest with matchesAt from offset 1. Otherwise matchesRange tests the
     * whole range.
     */
    final short findDistanceCode(int length, short code, CodeRange range) {
    	int index;

        if (length <= 14) 
        {
            if ((index = CharacterTables.indexTable[(int)code]) > 0) 
            {
            	String text;
                do 
                {
                    if ((text = CharacterTables.glyphTable[index].text).length() == length) 
                    {
                        if (range.end == range.start + 1) 
                        {
                            // When length is 1, only the normalized first char has to match.
                            if ((text.charAt(0) == CharClassifier.normalizeChar(state.chars[range.position])) && ((length == 1) || state.matchesAt(range.position + 1, text, 1)))
                                return (short)index;
                        }
                        else 
                        {
                            CodeRange[] tmp = new CodeRange[] { range };
                            boolean result = state.matchesRange(tmp, text);
                            tmp[0].copyFrom(range);

                            if (result)
                                return (short)index;
                        }
                    }

                    index ++;
                }
                while (CharacterTables.glyphTable[index].code == code);
            }
        }

        // Returns 6 when nothing matches; growLiterals uses the same value as a new literal's
        // starting code.
        return 6;
    }

    @Override
    public final byte setType(byte type) {
        return super.setType((byte)type);
    }
    
    /**
     * Starts the match's length range at the cursor and enters mode 46, which endPendingState
     * closes through startDistance.
     */
    final void beginLength() {
        state2.matches[state2.matchCount].length.start(state2.cursor.position, lastPosition);
        state2.matches[state2.matchCount].distanceFlags |= 0x18;
        mode = 46;
    }

    final void markFinalBlock() {
        state2.matches[state2.matchCount].markFinal(true);
    }

    /**
     * Emits nothing and returns true when distance equals length. Otherwise one entry is emitted,
     * with its first flag 0x80000000 unless value is 0, and 0x8000000 instead of 0x30000000 when
     * value is exactly 134217728. Returns false when there is no room for that entry.
     */
    final boolean tryCopyRange(long value, int length, int distance) {
        if (distance != length) 
        {
            if (!super.ensureCapacity(1)) 
                return false;

            super.emitEntry((value == 0) ? 0 : 0x80000000L, (value == 134217728) ? 0x8000000 : 0x30000000, value, length, distance, 0);
        }

        return true;
    }
 
    @Override
    public void reset() {
        // Clears the entries before the base reset only when the low byte of the mode is at least
        // 6.
        if ((mode & 0xff) >= 6) 
            state2.clearEntries();
        super.reset();
    }

    /**
     * With isLiteral set, writes into the last literal already counted; otherwise it writes into
     * the uncounted slot. For example, with literalCount 3, true writes literals[2] and false
     * writes literals[3].
     */
    final void setLiteralByte(byte value, boolean isLiteral) {
    	int n = state2.literalCount;
        if (isLiteral) 
            n --;
        state2.literals[n].value = value;
    }
    
    /**
     * Resets the flags and sets the cursor and lastPosition to one value. A pendingType of 0
     * becomes 5; any other pendingType is kept. Clearing matchFlags lets the next growMatches set
     * it to 24.
     */
    final void initialize(int value) {
        mode = 43;
        if (state2.pendingType == 0) 
            state2.pendingType = 5;

        state2.stateFlags = (short)3;
        state2.matchFlags = 0;
        state2.cursor.value = value;
        lastPosition = value;
    }

    /**
     * When full, the array doubles while half of windowLimit still exceeds its length, and jumps
     * to windowLimit after that. With windowLimit 100, 16 slots become 32, then 64, then 100. Only
     * the first matchCount entries are copied.
     */
    final void growMatches() {
        if (state2.matchCount == state2.matches.length) 
        {
            // grow match stack if we need more room
        	int size = (windowLimit / 2 > state2.matches.length) ? (state2.matches.length << 1) : windowLimit;

            MatchEntry[] newArray = (MatchEntry[])(Object)Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(MatchEntry.class), size));
            Array.copy(Array.boxing(state2.matches), 0, Array.boxing(newArray), 0, state2.matchCount);
            state2.matches = newArray;
        }

        // Zero means no match has been opened since initialize; 24 is the value that advanceBlock
        // later turns into 128.
        if (state2.matchFlags == 0) 
            state2.matchFlags = (short)24;

        // Clears the slot at matchCount and starts its distance range at the cursor; mode 44 then
        // marks a match as open.
        state2.matches[state2.matchCount].code = 0;
        state2.matches[state2.matchCount].lengthFlags = 3;
        state2.matches[state2.matchCount].distanceFlags = 3;
        state2.matches[state2.matchCount].extra = 0;
        state2.matches[state2.matchCount].distance.start(state2.cursor.position, lastPosition);
        state2.matches[state2.matchCount].length.finish();
        mode = 44;
    }

	final void flushPending() {
        // Low-byte modes 43 and up are the match steps, so an open match is closed before the
        // cursor value is emitted.
        if ((mode & 0xff) >= 43) 
            endPendingState();

        finished = true;
        mode = 6;
        state.emitter.emit(state.cursor.getValue());
    }

    /**
     * Enters mode 23 with the given pending type, and moves both the cursor value and lastPosition
     * to value.
     */
    final void setMode(int value, byte type) {
        mode = 23;
        state2.pendingType = (byte)type;
        state2.cursor.value = value;
        lastPosition = value;
    }

    /**
     * Applies the same growth rule as growMatches, capped by literalLimit; a new literal starts
     * with code 6 and its range at the cursor, in mode 24.
     */
    final void growLiterals() {
        if (state2.literalCount == state2.literals.length) 
        {
            // grow literal stack if we need more room
        	int size = (literalLimit / 2 > state2.literals.length) ? (state2.literals.length << 1) : literalLimit;

            LiteralEntry[] newArray = (LiteralEntry[])(Object)Array.unboxing(Array.createInstance(ResponseCodeFormatter.typeOf(LiteralEntry.class), size));;
            Array.copy(Array.boxing(state2.literals), 0, Array.boxing(newArray), 0, state2.literalCount);
            state2.literals = (LiteralEntry[])newArray;
        }

        state2.literals[state2.literalCount].code = 6;
        state2.literals[state2.literalCount].range.start(state2.cursor.position, lastPosition);
        state2.literals[state2.literalCount].length.finish();
        mode = 24;
    }

    /**
     * Of the modes this class sets, only mode 6 (set by flushPending) gives false here.
     */
    final boolean isPastHeader() {
        if ((mode & 0xff) > 10) 
            return true;

        return false;
    }

    final LzState getState2() {
        return state2;
    }
}
