/*
 * Feeds a character parser with text pulled from an RTF token stream, keeping only text in
 * selected destinations and dropping groups marked for skipping. readMore drives the loop: it
 * makes room in one shared char buffer, replays any token left unfinished, then asks the RtfParser
 * for tokens and dispatches each through handleToken to the group, keyword and text handlers. The
 * nested RtfState tracks group depth, the skipped region and the current destination with a
 * compact stack. The consumer reports consumed characters through reportProcessed, which lets
 * growBuffer compact the buffer before it has to enlarge it.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.ArrayOps;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.reflection.ObjectFactory;
import com.aspose.email.internal.reflection.TypeCast;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class HtmlInRtfExtractingInput extends ParserInput {
    private final RtfParser parser;
    /**
     * Index just past the last written character; after each write buffer[writePos] is set to 0 as
     * a terminator.
     */
    private int writePos;
    /**
     * Start of the characters the consumer has not yet reported as processed; everything before it
     * may be discarded by compaction in growBuffer.
     */
    private int startOffset;
    /**
     * Set when a group opens outside a skipped region, meaning its first keyword has not been
     * examined yet; processTokens clears it at the first keyword of any kind other than 1, and
     * writeChunk clears it for text outside destinations 0 and 33.
     */
    private boolean skipping;
    /**
     * Set when kind 1 leads a group; an unrecognized keyword after it then causes the whole group
     * to be skipped.
     */
    private boolean skipText;
    /**
     * Set by keyword kind 152 with a nonzero size; while set, tabs are dropped and text in
     * destination 0 is dropped, but text in destination 33 is still written.
     */
    private boolean hidden;
    private RtfState state = new RtfState();
    private char[] buffer;
    /**
     * Group or text run whose output did not fit; readMore replays it first on the next call,
     * through processTokens for id 5 and writeChunk otherwise.
     */
    private ElementTable resumeToken;

    /**
     * The buffer starts at chunkSize + 1 characters, capped at 4096, leaving one slot for the
     * terminator: chunkSize 100 gives 101, chunkSize 10000 gives 4096. The state from the field
     * initializer is replaced by one with a 16-entry saved-state stack.
     */
    public HtmlInRtfExtractingInput(RtfParser tokenInput, int chunkSize) {
        parser = tokenInput;
        state = new RtfState(16);
        maxTokenSize = chunkSize;
        buffer = new char[(int) ArrayOps.min(chunkSize + 1L, 4096L)];
    }

    /**
     * Tries to leave at least 6 free slots after writePos. If dropping the processed prefix frees
     * that much and there is a prefix to drop (or the buffer is already full size), the
     * unprocessed text moves to index 0. Otherwise the buffer doubles, capped at maxTokenSize + 6
     * and Integer.MAX_VALUE; with maxTokenSize 10000 it goes 4096, 8192, then 10006, after which
     * false is returned.
     */
    private boolean growBuffer() {
        if (((buffer.length - (writePos - startOffset)) >= 6) && (startOffset >= 1 || (buffer.length >= (maxTokenSize + 1L)))) {
            // The length covers the 0 terminator at writePos too; offsets and lengths are in
            // bytes, two per char.
            ArrayCopier.blockCopy(Array.boxing(buffer), startOffset * 2, Array.boxing(buffer), 0, (writePos - startOffset + 1) * 2);
            writePos -= startOffset;
            startOffset = 0;
        } else {
            if (buffer.length >= (maxTokenSize + 5L + 1L))
                return false;
            long newSize = buffer.length * 2;
            if (newSize > (maxTokenSize + 5L + 1L))
                newSize = maxTokenSize + 5L + 1L;
            if (newSize > Integer.MAX_VALUE)
                newSize = Integer.MAX_VALUE;

            char[] newArr = new char[(int) newSize];
            ArrayCopier.blockCopy(Array.boxing(buffer), startOffset * 2, Array.boxing(newArr), 0, (writePos - startOffset + 1) * 2);

            buffer = newArr;

            writePos -= startOffset;
            startOffset = 0;
        }

        return true;
    }

    /**
     * The caller must make sure str and one terminator fit after writePos; every caller here
     * appends one tab at a time and relies on the 6-slot margin checked in readMore and
     * processTokens.
     */
    private void appendText(String str) {
        StringHelper.copyTo(str, 0, buffer, writePos, str.length());

        writePos += str.length();

        buffer[writePos] = 0;
    }

    /**
     * Token codes: 1 closes all groups and ends input, 2 and 3 open and close a group, 5 handles
     * the current keyword group, 7 writes the current text run, and 0 and 6 do nothing. The token
     * object is read from the parser at the moment of dispatch.
     */
    private void handleToken(int token) {
        switch (token) {
            case 0:
                return;
            case 1:
                finish();
                return;
            case 6:
                return;
            case 2:
                enterGroup();
                return;
            case 3:
                exitGroup();
                return;
            case 5:
                processTokens(parser.getToken());
                return;
            case 4:
                onFlush(parser.getToken());
                return;
            case 7:
                writeChunk(parser.getToken());
                return;
        }
    }

    /**
     * Inside a skipped region only the depth grows; otherwise the new group's first keyword is
     * flagged for inspection.
     */
    private void enterGroup() {
        state.incrementLevel();

        if (!state.isSkipping()) {
            skipping = true;
            skipText = false;
        }
    }

    private void onFlush(ElementTable group) {
    }

    /**
     * Inside a skipped region a close pops one level and returns while still skipped. When that
     * pop ends the skip it falls through and pops again, removing the extra level beginSkip added:
     * a skip begun at depth 2 puts the group at depth 3, the first pop lands on 2 and clears
     * skipDepth, and the second returns to 1.
     */
    private void exitGroup() {
        if (state.isSkipping()) {
            state.decrementLevel();

            if (state.isSkipping())
                return;
        }

        skipping = false;

        if (state.hasOpenGroup())
            state.decrementLevel();
    }

    /**
     * Closes every open group, bringing the depth back to 1, before end of input is flagged.
     */
    private void finish() {
        while (state.hasOpenGroup())
            exitGroup();

        endOfFile = true;
    }

    /**
     * Walks the keywords of one group. While the group's first keyword is pending, a kind from the
     * skip list starts a skipped region and drops the rest of the group, and destination kinds set
     * the destination and move on without the emission switch or the room check. Destinations
     * chain: kind 174 turns 0 into 1, then 209 or 267 turn 1 into 2 or 3. Other keywords fall
     * through to emission, which writes only when not hidden and the destination is 0 or 33.
     */
    private void processTokens(ElementTable group) {
        if (state.isSkipping())
            return;

        ElementTable.KeywordIterator iterator = group.getKeywords().getItems().iterator();

        while (iterator.moveNext()) {
            ElementPointer ptr = iterator.current().getPointer();

            // Only the first keyword after a group opens is examined here; leading kind 1 keywords
            // only set skipText and are passed over.
            if (skipping) {
                if (ptr.getKind() == (short) 1) {
                    skipText = true;
                    continue;
                }

                skipping = false;

                switch (ptr.getKind()) {
                    case 24:
                    case (short) 314:
                    case 245:
                    case 15:
                    case 49:
                        state.beginSkip();
                        return;
                    case 176:
                        state.setDestination((byte) 33);
                        continue;
                    case 174:
                        if (state.getDestination() == 0)
                            state.setDestination((byte) 1);
                        continue;
                    case 209:
                        if (state.getDestination() == 1)
                            state.setDestination((byte) 2);
                        continue;
                    case 251:
                        if (state.getDestination() == 0)
                            state.setDestination((byte) 4);
                        continue;
                    case 267:
                        if (state.getDestination() == 1)
                            state.setDestination((byte) 3);
                        continue;
                    case 318:
                        state.setDestination((byte) 12);
                        continue;
                    default:
                        // An unrecognized first keyword in a group led by kind 1 causes that group
                        // to be skipped.
                        if (skipText) {
                            state.beginSkip();
                            return;
                        }

                        break;
                }
            }

            switch (ptr.getKind()) {
                case 118:
                    if (!hidden && (state.getDestination() == 0 || state.getDestination() == 33))
                        appendText("\t");
                    break;
                case 125:
                    if (!hidden && (state.getDestination() == 0 || state.getDestination() == 33))
                        appendText("\t");
                    break;
                case 152:
                    // A zero size clears hidden; any other size sets it.
                    hidden = (ptr.getSize() != 0);
                    break;
                case 67:
                case 40:
                case 47:
                    if (!hidden && (state.getDestination() == 0 || state.getDestination() == 33))
                        appendText(EncodedStrings.decode(new byte[]{}));
                    break;
            }

            // Without room for the next token's characters, stop here and resume with this group later.
            if (buffer.length - writePos < 6) {
                resumeToken = group;

                return;
            }
        }

        // Every keyword of the group was handled, so nothing is left to replay.
        resumeToken = null;
    }

    /**
     * Copies the current text run into the buffer when the destination is 0 and not hidden, or 33;
     * in any other destination the text is dropped. The read takes at most the free space minus
     * one slot, keeping room for the terminator, and if it fills the buffer to that last slot the
     * row is kept so readMore calls writeChunk with it again.
     */
    private void writeChunk(ElementTable row) {
        byte dest = state.getDestination();

        if (state.isSkipping())
            return;

        switch (dest) {
            case 0:
                if (hidden)
                    return;
                break;
            case 33:
                break;
            default:
                skipping = false;

                return;
        }

        row.setTextOnly(true);

        int offset = row.getText().read(buffer, writePos, buffer.length - writePos - 1);

        writePos += offset;
        buffer[writePos] = 0;

        if (writePos == buffer.length - 1) {
            resumeToken = row;
        } else {
            resumeToken = null;
        }
    }

    /**
     * Hands the buffer to the consumer through one-element arrays. When no 6-slot room can be made
     * it returns true without parsing. Otherwise parsing stops at end of input, a 0 token, or
     * under 6 free slots. count receives writePos, and index is shifted with offset when
     * startOffset moved: offset 100, index 130 and startOffset 0 give index 30. The result is true
     * when text was added, otherwise the end-of-input flag.
     */
    @Override
    public boolean readMore(char[][] chunk, int[] offset, int[] index, int[] count) {
        if (((buffer.length - writePos) >= 6) || growBuffer()) {
            // Write position before parsing, compared at the end to tell whether this call
            // produced text.
            int wrote = writePos;

            if (resumeToken != null) {
                if (resumeToken.getId() == 5) {
                    processTokens(resumeToken);
                } else {
                    writeChunk(resumeToken);
                }
            }

            while (!endOfFile && (buffer.length - writePos) >= 6) {
                int token = parser.parse();

                if (token == 0)
                    break;

                handleToken(token);
            }

            chunk[0] = buffer;

            if (offset[0] != startOffset) {
                index[0] = startOffset + (index[0] - offset[0]);
                offset[0] = startOffset;
            }

            count[0] = writePos;

            return (count[0] == wrote) ? endOfFile : true;
        } else {
            return true;
        }
    }

    @Override
    public int removeGap(int toOffset, int fromOffset) {
        if (fromOffset == writePos) {
            writePos = toOffset;
            buffer[toOffset] = 0;
            return toOffset;
        }

        ArrayCopier.blockCopy(Array.boxing(buffer), fromOffset * 2, Array.boxing(buffer), toOffset * 2, (writePos - fromOffset) * 2);
        writePos = toOffset + (writePos - fromOffset);
        buffer[writePos] = 0;
        return writePos;
    }

    @Override
    public void reportProcessed(int delta) {
        startOffset += delta;
    }

    /**
     * Holds group depth, the depth at which a skipped region began, and the destination as a
     * run-length stack: current covers levelsDeep consecutive levels sharing one destination. A
     * State is pushed only when a nested level changes the destination or levelsDeep reaches
     * Short.MAX_VALUE, and closing a group restores the last saved State once current's levels are
     * used up.
     */
    private static class RtfState extends Struct {
        private State current = new State();
        /**
         * Number of open groups; decrementLevel never takes it below 1, and hasOpenGroup is true
         * only above 1.
         */
        private int depth;
        /**
         * Depth recorded by beginSkip; 0 means nothing is being skipped, and decrementing back to
         * this depth ends the skip.
         */
        private int skipDepth;
        private State[] savedStates;
        private int savedCount;

        public RtfState() {
        }

        public RtfState(int capacity) {
            depth = 0;
            skipDepth = 0;
            current = new State();
            savedStates = (State[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(State.class), capacity));
            savedCount = 0;

            // The first run covers one level with destination 0.
            current.levelsDeep = 1;
            current.dest = 0;
        }

        public final byte getDestination() {
            return current.dest;
        }

        /**
         * If current already spans enclosing levels it is pushed first so they keep their
         * destination: with levelsDeep 3 the saved copy gets 2 and current restarts at 1 before
         * dest changes. With levelsDeep 1 the level owns current and dest is simply overwritten.
         */
        public final void setDestination(byte value) {
            saveIfDeep();

            current.dest = value;
        }

        public final boolean isSkipping() {
            return skipDepth != 0;
        }

        public final boolean hasOpenGroup() {
            return depth > 1;
        }

        public final void incrementLevel() {
            depth++;
            current.levelsDeep++;

            // levelsDeep is a short, so the run is pushed and restarted before it can overflow.
            if (current.levelsDeep == Short.MAX_VALUE)
                pushState();
        }

        /**
         * Records the current depth as the skip start, then adds one level that exitGroup pops
         * together with the group's own level.
         */
        public final void beginSkip() {
            skipDepth = depth;

            incrementLevel();
        }

        /**
         * Does nothing at depth 1 or below. When current's run reaches 0 levels and a State is
         * saved, that saved State becomes current again.
         */
        public final void decrementLevel() {
            if (depth > 1) {
                if ((--current.levelsDeep) == 0 && savedCount != 0)
                    savedStates[--savedCount].CloneTo(current);

                if ((--depth) == skipDepth)
                    skipDepth = 0;
            }
        }

        public final void saveIfDeep() {
            if (current.levelsDeep > 1) {
                pushState();
            }
        }

        /**
         * Doubles the saved array when it is full, copies current into the next slot with one
         * level fewer (the level being entered stays with current), and resets current to span one
         * level. CloneTo writes into the existing slot object, so each slot used must already hold
         * a State.
         */
        private void pushState() {
            if (savedCount == savedStates.length) {
                State[] oldArray = savedStates;
                State[] newArray = (State[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(State.class), savedCount * 2));
                Array.copy(Array.boxing(oldArray), 0, Array.boxing(newArray), 0, savedCount);

                savedStates = newArray;
            }

            current.CloneTo(savedStates[savedCount]);
            savedStates[savedCount].levelsDeep--;
            savedCount++;

            current.levelsDeep = 1;
        }

        /**
         * The counters and current's fields are copied, while savedStates is assigned by
         * reference, so both objects then use one saved array.
         */
        public void copyTo(RtfState obj) {
            obj.depth = depth;
            obj.skipDepth = skipDepth;
            current.CloneTo(obj.current);
            obj.savedStates = savedStates;
            obj.savedCount = savedCount;
        }

        public RtfState copyState() {
            RtfState copy = new RtfState();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copyState();
        }

        private boolean isEqualTo(RtfState o) {
            return (o.depth == depth && o.skipDepth == skipDepth && ObjectComparer.areEqual(o.current, current) && ObjectComparer.areEqual(o.savedStates, savedStates) && o.savedCount == savedCount);
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + ((current == null) ? 0 : current.hashCode());
            result = prime * result + depth;
            result = prime * result + skipDepth;
            result = prime * result + Arrays.hashCode(savedStates);
            result = prime * result + savedCount;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions disabled a null argument reaches the next check and returns false.
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof RtfState)) {
                return false;
            }
            return isEqualTo((RtfState) obj);
        }

        @Override
        public Object Clone() {
            return copyState();
        }

        //Copies the fields of this state structure into the given structure.
        @Override
        public void CloneTo(Object obj) {
            copyTo((RtfState) obj);
        }

        /**
         * One run of group levels: dest is the destination they share and levelsDeep how many
         * levels the run still covers. The static block registers with TypeCast a factory that
         * creates State instances.
         */
        public static class State extends Struct<State> {
            static {
                TypeCast.registerFactory(State.class, new ObjectFactory() {
                    public State createState() {
                        return new State();
                    }

                    @Override
                    public Object create() {
                        return createState();
                    }
                });
            }

            public byte dest;
            public short levelsDeep;

            @Override
            public void CloneTo(State obj) {
                obj.dest = dest;
                obj.levelsDeep = levelsDeep;
            }

            @Override
            public State Clone() {
                State result = new State();

                CloneTo(result);

                return result;
            }

            @Override
            public Object clone() {
                return Clone();
            }

            private boolean matches(State other) {
                return other.dest == dest && other.levelsDeep == levelsDeep;
            }

            @Override
            public int hashCode() {
                final int prime = 31;
                int result = 1;
                result = prime * result + ((int) dest);
                result = prime * result + ((int) levelsDeep);
                return result;
            }

            @Override
            public boolean equals(Object obj) {
                assert obj != null;
                if (ObjectComparer.referenceEquals(null, obj)) {
                    return false;
                }
                if (ObjectComparer.referenceEquals(this, obj)) {
                    return true;
                }
                if (!(obj instanceof State)) {
                    return false;
                }
                return matches((State) obj);
            }

            /**
             * objA must not be null, since the call is made on it.
             */
            public static boolean equals(State objA, State objB) {
                return objA.equals(objB);
            }
        }
    }
}
