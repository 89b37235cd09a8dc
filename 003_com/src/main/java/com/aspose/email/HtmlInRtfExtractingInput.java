/*
 * Pulls tokens from an RtfReader and writes the plain text they carry into a growable char buffer,
 * which a TextInput caller reads through readChars, moveText and skip. readChars makes room,
 * finishes any node cut short by a full buffer, and then dispatches tokens to the group,
 * control-word and text handlers. It stops when the parse ends or fewer than 6 chars are free.
 * RtfState tracks group nesting, skipped groups and the current destination, and only text in
 * destinations 0 and 33 reaches the buffer. The live text lies between bufferStart and bufferEnd,
 * with a 0 char kept at bufferEnd.
 */
package com.aspose.email;

import com.aspose.email.internal.reflection.StructFactory;
import com.aspose.email.internal.reflection.TypeRegistry;
import com.aspose.email.internal.runtime.BufferHelper;
import com.aspose.email.internal.runtime.GcHelper;
import com.aspose.email.internal.runtime.ObjectHelper;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.Struct;

class HtmlInRtfExtractingInput extends TextInput implements IDisposable {
    private RtfReader parser;
    /**
     * True after a group opens outside a skipped region, so the first control word of that group
     * is tested as a destination word.
     */
    private boolean skipDestination;
    /**
     * Set by control id 1; after that, an unknown first word skips the whole group.
     */
    private boolean skipDestinationPending;
    private RtfState rtfState;
    /**
     * Set by control 152 with a nonzero value; it hides line breaks, tabs and destination-0 text,
     * but not destination-33 text.
     */
    private boolean hiddenText;
    private char[] buffer;
    private int bufferStart;
    private int bufferEnd;
    /**
     * Node whose output stopped because the buffer was full; readChars passes it back before
     * parsing new tokens.
     */
    private RtfNode2 pendingNode;

    public HtmlInRtfExtractingInput(RtfReader parser, int maxParseToken) {
        rtfState = new RtfState();
        this.parser = parser;
        rtfState = new RtfState(16);
        maxTokenSize = maxParseToken;
        // The size is maxParseToken + 1 chars, one of them for the terminator, but at most 4096;
        // the long sum cannot overflow.
        buffer = new char[(int) Math.min(maxParseToken + 1L, 4096L)];
    }

    private boolean ensureCapacity() {
        // Compacts when at least 6 chars would be free and either there is consumed space before
        // bufferStart or the buffer is already at maxTokenSize + 1. E.g. with length 4096,
        // bufferStart 100 and bufferEnd 4093, 103 chars are free, so the text moves to 0 and
        // bufferEnd becomes 3993.
        if (buffer.length - (this.bufferEnd - this.bufferStart) >= 6 &&
                (this.bufferStart >= 1 || buffer.length >= maxTokenSize + 1L)) {
            // Shift the text at bufferStart..bufferEnd (with its terminator) to the start of the buffer.
            BufferHelper.blockCopy(Array.boxing(buffer), this.bufferStart * 2, Array.boxing(buffer), 0, (this.bufferEnd - this.bufferStart + 1) * 2);
            this.bufferEnd -= this.bufferStart;
            this.bufferStart = 0;
        } else {
            // At maxTokenSize + 6 chars the buffer may not grow, so false tells readChars that no
            // room can be made.
            if (buffer.length >= maxTokenSize + 5L + 1)
                return false;
            // Doubling is capped at maxTokenSize + 6: with maxTokenSize 10000, a 4096 buffer
            // becomes 8192, then 10006 rather than 16384.
            long newSize = buffer.length * 2;
            if (newSize > maxTokenSize + 5L + 1)
                newSize = maxTokenSize + 5L + 1;
            if (newSize > Integer.MAX_VALUE)
                newSize = Integer.MAX_VALUE;
            char[] newBuffer = new char[(int) newSize];
            // Offsets are in bytes, 2 per char, and the + 1 moves the terminator too.
            BufferHelper.blockCopy(Array.boxing(buffer), this.bufferStart * 2, Array.boxing(newBuffer), 0, (this.bufferEnd - this.bufferStart + 1) * 2);
            buffer = newBuffer;
            this.bufferEnd -= this.bufferStart;
            this.bufferStart = 0;
        }
        return true;
    }

    private void appendText(String text) {
        // Relies on the 6-char reserve: at most 2 chars are appended here, which leaves room for
        // the terminator.
        StringHelper.copyTo(text, 0, buffer, this.bufferEnd, text.length());
        this.bufferEnd += text.length();
        buffer[this.bufferEnd] = 0;
    }

    /**
     * Token 1 ends the parse, 2 and 3 open and close a group, 5 carries control words and 7
     * carries text; all other ids are ignored.
     */
    private void dispatchToken(int tokenId) {
        switch (tokenId) {
            case 0:
            case 6:
                break;
            case 1:
                finish();
                break;
            case 2:
                beginGroup();
                return;
            case 3:
                endGroup();
                return;
            case 4:
                ignoreNode(parser.currentNode());
                return;
            case 5:
                translateControlWords(parser.currentNode());
                return;
            case 7:
                emitNodeText(parser.currentNode());
                return;
            default:
                return;
        }
    }

    private void beginGroup() {
        this.rtfState.pushGroup();
        if (!rtfState.isSkipping()) {
            this.skipDestination = true;
            this.skipDestinationPending = false;
        }
    }

    private void ignoreNode(RtfNode2 node) {
    }

    private void endGroup() {
        // markSkip pushes an extra level, so leaving a skipped group pops twice. At level 2,
        // markSkip sets skipLevel to 2 and level to 3; the close pops to 2, which clears
        // skipLevel, then falls through and pops to 1. A group nested inside the skipped one pops
        // once and returns here, still skipping.
        if (rtfState.isSkipping()) {
            rtfState.popGroup();
            if (rtfState.isSkipping())
                return;
        }
        this.skipDestination = false;

        if (rtfState.hasOpenGroups())
            rtfState.popGroup();
    }

    private void finish() {
        // Close every group that is still open.
        while (rtfState.hasOpenGroups())
            endGroup();
        finished = true;
    }

    /**
     * Walks the controls of one run in order. The first control of a new group may pick a
     * destination or skip the group; later controls emit line breaks or tabs, or toggle hidden
     * text. pendingNode is cleared only when the run is used up.
     */
    private void translateControlWords(RtfNode2 node) {
        if (rtfState.isSkipping())
            return;

        RtfNode2.RtfNodeCursor cursor = node.getRun().getControls().cursor();
        while (cursor.moveNext()) {
            RtfControl ctrl = cursor.current().getControl();
            if (skipDestination) {
                if (ctrl.getId() == 1) {
                    skipDestinationPending = true;
                    continue;
                }
                skipDestination = false;

                // Ids 15, 24, 49, 245 and 314 skip the group. 174 turns destination 0 into 1, 209
                // and 267 turn 1 into 2 and 3, 251 turns 0 into 4, and 176 and 318 set 33 and 12
                // from any destination. All of these continue past the text handling and the
                // free-space check below.
                switch (ctrl.getId()) {
                    case 15:
                    case 24:
                    case 49:
                    case 245:
                    case 314:
                        rtfState.markSkip();
                        return;
                    case 174:
                        if (rtfState.getDestination() == 0)
                            rtfState.setDestination((byte) 1);
                        continue;
                    case 176:
                        rtfState.setDestination((byte) 33);
                        continue;
                    case 209:
                        if (rtfState.getDestination() == 1)
                            rtfState.setDestination((byte) 2);
                        continue;
                    case 251:
                        if (rtfState.getDestination() == 0)
                            rtfState.setDestination((byte) 4);
                        continue;
                    case 267:
                        if (rtfState.getDestination() == 1)
                            rtfState.setDestination((byte) 3);
                        continue;
                    case 318:
                        rtfState.setDestination((byte) 12);
                        continue;
                    default:
                        // After control id 1, any other first word skips the group; otherwise the
                        // word is handled as an ordinary control below.
                        if (skipDestinationPending) {
                            rtfState.markSkip();
                            return;
                        }
                        break;
                }
            }

            switch (ctrl.getId()) {
                case 40:
                case 47:
                case 67:
                    if (!hiddenText && (rtfState.getDestination() == 0 ||
                            rtfState.getDestination() == 33))
                        appendText("\r\n");
                    break;

                case (int) 118:
                    if (!hiddenText && (rtfState.getDestination() == 0 ||
                            rtfState.getDestination() == 33))
                        appendText("\t");
                    break;

                case (int) 125:
                    if (!hiddenText && (rtfState.getDestination() == 0 ||
                            rtfState.getDestination() == 33))
                        appendText("\t");
                    break;
                case (int) 152:
                    hiddenText = ctrl.getValue() != 0;
                    break;
            }
            // Stops before the 6-char reserve that appendText needs is used up.
            if (buffer.length - bufferEnd < 6) {
                pendingNode = node;
                return;
            }
        }
        pendingNode = null;
    }

    /**
     * Destination 0 text is written unless hidden, and destination 33 text always; other
     * destinations drop the text and end the destination-word check for the group.
     */
    private void emitNodeText(RtfNode2 node) {
        if (rtfState.isSkipping())
            return;

        byte currentDestination = rtfState.getDestination();
        switch (currentDestination) {
            case 0:
                if (!hiddenText) {
                    node.setTextMode(true);
                    // One slot stays free for the terminator. With length 4096 and bufferEnd 4000,
                    // up to 95 chars are read; reading all 95 leaves bufferEnd at 4095, so the
                    // node stays pending for the next call.
                    int count = node.getTextReader().read(buffer, bufferEnd, buffer.length -
                            bufferEnd - 1);
                    bufferEnd += count;
                    buffer[bufferEnd] = 0; // Safe because of the -1 above.
                    if (bufferEnd == buffer.length - 1) // Out of space.
                        pendingNode = node;
                    else
                        pendingNode = null;
                }
                break;

            case 33:
                {
                    node.setTextMode(true);
                    int count = node.getTextReader().read(buffer, bufferEnd, buffer.length -
                            bufferEnd - 1);
                    bufferEnd += count;
                    buffer[bufferEnd] = 0; // Safe because of the -1 above.
                    if (bufferEnd == buffer.length - 1) // Out of space.
                        pendingNode = node;
                    else
                        pendingNode = null;
                }
                break;

            default:
                skipDestination = false;
                break;
        }
    }

    /**
     * Out values travel in one-element arrays, and textLengthRef gets the end index bufferEnd, not
     * a count from bufferStart. Returns true if text was added and finished otherwise, so false
     * means no new text while the parse is still open.
     */
    @Override
    public boolean readChars(char[][] bufferRef,
                             int[] bufferStartRef,
                             int[] textPositionRef,
                             int[] textLengthRef) {
        // If the buffer can neither compact nor grow, the method returns true without touching the
        // out values.
        if (buffer.length - this.bufferEnd < 6) {
            if (!ensureCapacity())
                return true;
        }

        int oldBufferEnd = this.bufferEnd;

        // Kind 5 nodes go back to translateControlWords, just as token 5 does in dispatchToken.
        if (pendingNode != null) {
            if (pendingNode.getKind() == 5)
                translateControlWords(pendingNode);
            else
                emitNodeText(pendingNode);
        }

        while (!finished && buffer.length - this.bufferEnd >= 6) {
            int tokenId = parser.parseToken();
            if (tokenId == 0)
                break;
            dispatchToken(tokenId);
        }

        bufferRef[0] = buffer;

        // Keeps the caller's position on the same text after compaction: bufferStart 100 and
        // position 130 become 0 and 30.
        if (bufferStartRef[0] != this.bufferStart) {
            textPositionRef[0] = this.bufferStart + (textPositionRef[0] - bufferStartRef[0]);
            bufferStartRef[0] = this.bufferStart;
        }
        textLengthRef[0] = this.bufferEnd;
        if (textLengthRef[0] == oldBufferEnd)
            return finished;

        return true;
    }

    /**
     * Moves the text from start up to the end of the buffer to destination.
     *
     * @param destination the position the text is moved to
     * @param start the position of the text to move
     * @return The ending position (where the null character should appear)
     */
    @Override
    public int moveText(int destination, int start) {
        if (start == this.bufferEnd) {
            this.bufferEnd = destination;
            buffer[destination] = 0;
            return destination;
        }

        // E.g. destination 10, start 20 and bufferEnd 50 move 30 chars and set bufferEnd to 40.
        BufferHelper.blockCopy(Array.boxing(buffer), start * 2, Array.boxing(buffer), destination * 2, (this.bufferEnd - start) * 2);
        this.bufferEnd = destination + (this.bufferEnd - start);
        buffer[this.bufferEnd] = 0;
        return this.bufferEnd;
    }

    @Override
    public void skip(int count) {
        // The consumed chars before bufferStart are reclaimed by the next compaction.
        this.bufferStart += count;
    }

    /**
     * level counts open groups starting from 0, and skipLevel holds the level markSkip recorded,
     * or 0 when nothing is skipped. Nested groups share one State until one of them changes it.
     */
    private static class RtfState extends Struct {
        private int level;
        private int skipLevel;

        private State current = new State();
        private State[] stack;
        private int stackSize;

        public RtfState() {

        }
        public RtfState(int initialStackSize) {
            this.level = 0;
            this.skipLevel = 0;
            this.current = new State();
            this.stack = (State[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(State.class), initialStackSize));
            this.stackSize = 0;
            this.current.levelsDeep = 1;
            this.current.dest = 0;
        }

        public byte getDestination() {
            return this.current.dest;

        }

        /**
         * Spills first so the change stays inside the current group. At destination 0 with
         * levelsDeep 2, setting 33 saves {0, 1} and leaves {33, 1}; the next pop drops levelsDeep
         * to 0 and restores {0, 1}.
         */
        public void setDestination(byte value) {
            flushState();
            this.current.dest = value;

        }

        public boolean isSkipping() {
            return skipLevel != 0;
        }

        public boolean hasOpenGroups() {
            return level > 1;
        }

        /**
         * Entering a group copies nothing; spilling at Short.MAX_VALUE keeps the short count from
         * overflowing.
         */
        public void pushGroup() {
            level++;
            this.current.levelsDeep++;
            if (this.current.levelsDeep == Short.MAX_VALUE)
                spillState();
        }

        /**
         * The extra push lets popGroup clear skipLevel when the level falls back to the recorded
         * one.
         */
        public void markSkip() {
            skipLevel = level;
            this.pushGroup();
        }

        public void popGroup() {
            if (level > 1) {
                if (--this.current.levelsDeep == 0)
                    if (stackSize != 0)
                        this.stack[--stackSize].CloneTo(this.current);
                if (--level == skipLevel)
                    skipLevel = 0;
            }
        }

        /** Saves the shared state on the stack so that a change does not reach the enclosing groups. */
        public void flushState() {
            if (this.current.levelsDeep > 1)
                spillState();
        }

        /**
         * Saves current, minus its innermost level, into the existing stack element and doubles
         * the stack when it is full, so current then owns that level alone.
         */
        private void spillState() {
            if (stackSize == stack.length) {
                State[] copy = (State[]) Array.unboxing(Array.createInstance(TypeRegistry.typeOf(State.class), stackSize * 2));
                Array.copy(Array.boxing(stack), 0, Array.boxing(copy), 0, stackSize);
                stack = copy;
            }
            this.current.CloneTo(this.stack[stackSize]);
            this.stack[stackSize].levelsDeep--;
            stackSize++;
            this.current.levelsDeep = 1;
        }

        /**
         * target gets the same stack array, not a copy of it.
         */
        public void copyTo(RtfState target) {
            target.level = level;
            target.skipLevel = skipLevel;
            current.CloneTo(target.current);
            target.stack = stack;
            target.stackSize = stackSize;
        }

        public RtfState copy() {
            RtfState retValue = new RtfState();
            copyTo(retValue);
            return retValue;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(RtfState rhs) {
            return rhs.level == level
                    && rhs.skipLevel == skipLevel
                    && ObjectHelper.areEqual(rhs.current, current)
                    && ObjectHelper.areEqual(rhs.stack, stack)
                    && rhs.stackSize == stackSize;
        }

        @Override
        public boolean equals(Object rhs) {
            assert rhs != null;

            if (ObjectHelper.referenceEquals(null, rhs))
                return false;
            if (ObjectHelper.referenceEquals(this, rhs))
                return true;

            if (!(rhs instanceof RtfState))
                return false;

            return sameAs((RtfState) rhs);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object generic) {

            copyTo((RtfState) generic);
        }

        public static class State extends Struct<State> {
            public byte dest;
            public short levelsDeep;

            @Override
            public void CloneTo(State that) {
                that.dest = this.dest;
                that.levelsDeep = this.levelsDeep;
            }

            @Override
            public State Clone() {
                State that = new State();
                this.CloneTo(that);
                return that;
            }

            @Override
            public Object clone() {
                return Clone();
            }

            private boolean sameAs(State rhs) {
                return rhs.dest == this.dest
                        && rhs.levelsDeep == this.levelsDeep;
            }

            @Override
            public boolean equals(Object rhs) {
                assert rhs != null;

                if (ObjectHelper.referenceEquals(null, rhs))
                    return false;
                if (ObjectHelper.referenceEquals(this, rhs))
                    return true;

                if (!(rhs instanceof State))
                    return false;

                return sameAs((State) rhs);
            }

            public static boolean equals(State lhs, State rhs) {
                return lhs.equals(rhs);
            }

            static {
                TypeRegistry.registerFactory(State.class, new StructFactory() {
                    public State newInstance() {
                        return new State();
                    }

                    @Override
                    public Object create() {
                        return newInstance();
                    }
                });

            }
        }
    }

    /**
     * Drops the parser reference even when the parser is not disposable.
     */
    @Override
    public void dispose() {
        if (parser != null && parser instanceof IDisposable)
            ((IDisposable) parser).dispose();
        parser = null;

        GcHelper.suppressFinalize(this);
    }
}
