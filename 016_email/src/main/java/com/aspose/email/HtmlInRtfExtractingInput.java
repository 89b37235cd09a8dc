/*
 * Turns a stream of RtfTokenizer tokens into plain characters for a TextInputBase consumer.
 * readChars first frees space through makeRoom and resumes any node left half-written. It then
 * pulls tokens and dispatches them through handleToken until the stream ends or fewer than six
 * slots are free. Group tokens drive RtfState, which tracks nesting depth, a skip region and the
 * current destination. The first control word of a group picks the destination, later control
 * words add tabs or line breaks, and text nodes are copied only for destinations 0 and 33 when not
 * hidden.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BufferUtil;
import com.aspose.email.system.IDisposable;
import com.aspose.email.ms.System.ObjectUtil;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.system.Struct;

class HtmlInRtfExtractingInput extends TextInputBase implements IDisposable {
    private RtfTokenizer parser;

    /**
     * The constructor replaces this instance with a sized one, so the no-argument RtfState never
     * takes part in parsing.
     */
    private RtfState rtfState = new RtfState();
    private boolean ignoreText;
    private boolean pendingText;
    private boolean hiddenDestination;
    private RtfNode pendingNode;

    /**
     * Chars from readPos up to writePos have not yet been consumed. Every write puts '\0' at
     * buffer[writePos], so one slot beyond the text is always reserved.
     */
    private char[] buffer;
    private int readPos;
    private int writePos;

    /**
     * The buffer size is capped at 4096 characters. For example, maxParseToken 100 gives a
     * 101-char buffer, while 10000 starts at 4096 and relies on makeRoom to grow.
     */
    public HtmlInRtfExtractingInput(RtfTokenizer parser, int maxParseToken) {
        this.parser = parser;
        // The sized state starts at tokenDepth 0, levelsDeep 1 and destination 0, with 16 saved
        // slots that pushSaved doubles when full.
        this.rtfState = new RtfState(16);

        maxTokenSize = maxParseToken;
        // Reserve one additional character for null terminator
        buffer = new char[Math.min(maxParseToken + 1, 4096)];
    }

    /**
     * The buffer grows when fewer than six slots remain beyond the unread text, or when nothing
     * has been consumed yet and the buffer is still below maxTokenSize + 1. Otherwise the unread
     * text is slid to the front. For example, with maxTokenSize 10000 a 4096 buffer becomes 8192,
     * then 10006.
     */
    private boolean makeRoom() {
        if (buffer.length - (writePos - readPos) < 6 ||
                readPos < 1 && buffer.length < maxTokenSize + 1L) {

            // Once the buffer already holds maxTokenSize + 6 chars it cannot grow, and false tells
            // readChars to stop without reading.
            if (buffer.length >= maxTokenSize + 5L + 1L)
                return false; // Can't make any more room

            long newLen = buffer.length * 2;

            if (newLen > maxTokenSize + 5L + 1L)
                newLen = maxTokenSize + 5L + 1L;

            if (newLen > Integer.MAX_VALUE)
                newLen = Integer.MAX_VALUE;

            char[] newBuffer = new char[(int) newLen];
            // blockCopy takes byte offsets, hence the factor 2 per char. The count includes one
            // extra char so the '\0' terminator moves along with the unread text.
            BufferUtil.blockCopy(buffer, readPos * 2, newBuffer, 0, (writePos - readPos + 1) * 2);
            buffer = newBuffer;
            writePos -= readPos;
            readPos = 0;
            return true;
        }

        // Compacts in place by shifting the unread chars and the terminator to index 0, which
        // frees the consumed prefix.
        BufferUtil.blockCopy(buffer, readPos * 2, buffer, 0, (writePos - readPos + 1) * 2);
        writePos -= readPos;
        readPos = 0;

        return true;
    }

    /**
     * The caller must leave text.length() + 1 free slots. writeTokens appends at most two chars
     * and keeps at least six free before each control word.
     */
    private void appendText(String text) {
        StringHelper.copyToChars(text, 0, buffer, writePos, text.length());
        writePos += text.length();
        buffer[writePos] = '\0';
    }

    /**
     * Tokens 0 and 6 are ignored. Token 4 reaches skipObject, which has an empty body.
     */
    private void handleToken(int token) {
        switch (token) {
            case 1:
                finish();
                break;

            case 2:
                pushGroup();
                break;

            case 3:
                popGroup();
                break;

            case 0:
                break;

            case 5:
                writeTokens(parser.getToken());
                break;

            case 4:
                skipObject(parser.getToken());
                break;

            case 6:
                break;

            case 7:
                writeFromPending(parser.getToken());
                break;
        }
    }

    /**
     * When not already skipping, ignoreText makes the next control words of this group choose its
     * destination. pendingText is reset so that an earlier group's state cannot leak in.
     */
    private void pushGroup() {
        rtfState.enterGroup();

        if (!rtfState.isSkipping()) {
            // assume we are in some anonymous destination, but any control word
            // might change this assumption
            ignoreText = true;
            pendingText = false;
        }
    }

    // Embedded objects are not extracted.
    private void skipObject(RtfNode node) {
    }

    /**
     * Inside a skipped group, inner closes only unwind depth. For example, beginSkip at depth 2
     * sets skipDepth 2 and tokenDepth 3. The matching close drops tokenDepth to 2, which clears
     * skipDepth, and then the nested branch exits once more to depth 1.
     */
    private void popGroup() {
        if (rtfState.isSkipping()) {
            rtfState.exitGroup();

            if (rtfState.isSkipping())
                return;
        }

        ignoreText = false;

        if (rtfState.isNested()) {
            rtfState.exitGroup();
        }
    }

    /**
     * Closes every group still open, so that any saved destinations are restored before endOfFile
     * stops readChars.
     */
    private void finish() {
        while (rtfState.isNested()) {
            popGroup();
        }

        endOfFile = true;
    }

    /**
     * Control runs of a skipped group are dropped whole. Otherwise each control word first settles
     * the group's destination while ignoreText is set, and then may emit characters.
     */
    private void writeTokens(RtfNode node) {
        if (rtfState.isSkipping())
            return;

        RtfNode.RtfNodeIterator iterator = node.getContent().getControlRuns().getIterator();
        while (iterator.moveNext()) {
            RtfControlWord control = iterator.current().getControlWord();
            // Control word 1 only marks pendingText and leaves the destination undecided. The next
            // non-1 word then decides, and under pendingText an unknown word skips the group.
            if (ignoreText) {
                if (control.getId() == 1) {
                    pendingText = true;
                    continue;
                }

                // the first control word of the group decides its destination
                ignoreText = false;

                switch (control.getId()) {
                    case 15:
                    case 24:
                    case 49:
                    case 245:
                    case 314:
                        // The rest of the group is skipped, and return abandons the remaining runs
                        // of this node.
                        rtfState.beginSkip();
                        return;

                    // 174 and 251 apply only from destination 0, while 209 and 267 apply only from
                    // destination 1. 176 and 318 always apply. setDest saves the outer state, so
                    // exiting the group restores it.
                    case 174:
                        if (rtfState.getDest() == 0) {
                            rtfState.setDest((short) 1);
                        }
                        continue;

                    case 176:
                        rtfState.setDest((short) 33);
                        continue;

                    case 209:
                        if (rtfState.getDest() == 1) {
                            rtfState.setDest((short) 2);
                        }
                        continue;

                    case 251:
                        if (rtfState.getDest() == 0) {
                            rtfState.setDest((short) 4);
                        }
                        continue;

                    case 267:
                        if (rtfState.getDest() == 1) {
                            rtfState.setDest((short) 3);
                        }
                        continue;

                    case 318:
                        rtfState.setDest((short) 12);
                        continue;

                    default:
                        if (pendingText) {
                            rtfState.beginSkip();
                            return;
                        }
                        break;
                }
            }

            // Separators are emitted only outside hidden text and only in destinations 0 or 33.
            // 152 turns hiding on for a nonzero value and off for zero.
            switch (control.getId()) {
                case 152:
                    hiddenDestination = (control.getValue() != 0);
                    break;

                case 118:
                    if (!hiddenDestination && (rtfState.getDest() == 0 || rtfState.getDest() == 33)) {
                        appendText("\t");
                    }

                    break;

                case 40:
                case 47:
                case 67:
                    if (!hiddenDestination && (rtfState.getDest() == 0 || rtfState.getDest() == 33)) {
                        appendText("\r\n");
                    }

                    break;

                case 125:
                    if (!hiddenDestination && (rtfState.getDest() == 0 || rtfState.getDest() == 33)) {
                        appendText("\t");
                    }

                    break;
            }

            // With fewer than six free slots the node is kept, and readChars passes it back to
            // writeTokens on its next call.
            if (buffer.length - writePos < 6) {
                pendingNode = node;
                return;
            }
        }

        pendingNode = null;
    }

    private void writeFromPending(RtfNode node) {
        if (rtfState.isSkipping())
            return;

        // A text node seen in any other destination is dropped and only clears ignoreText. In
        // destination 0, hidden text is dropped without touching the flag.
        switch (rtfState.getDest()) {
            case 0:
                if (hiddenDestination)
                    return;
                break;

            case 33:
                break;

            default:
                ignoreText = false;
                return;
        }

        node.setTextMode(true);
        // One slot is held back for the terminator. For example, with length 4096 and writePos
        // 4000, up to 95 chars are read. If writePos reaches 4095, the buffer is full and the node
        // stays pending.
        int written = node.getTextReader().read(buffer, writePos, buffer.length - writePos - 1);
        writePos += written;
        buffer[writePos] = '\0';

        // If the whole thing doesn't fit in the buffer, remember
        // the node to continue from
        if (writePos == buffer.length - 1) {
            pendingNode = node;
            return;
        }

        pendingNode = null;
    }

    @Override
    public boolean readChars(char[][] buffer, int[] localStart, int[] localEnd, int[] localOrigin) {
        // The four array parameters act as out values. If the buffer cannot be enlarged or
        // compacted, the call returns true without reading or setting them.
        if (this.buffer.length - writePos < 6 && !makeRoom()) {
            return true;
        }

        int startPos = writePos;

        // A node left pending by a full buffer is finished first. Token 5 nodes go back to
        // writeTokens and all other nodes to writeFromPending.
        if (pendingNode != null) {
            if (pendingNode.getTokenId() == 5) {
                writeTokens(pendingNode);
            } else {
                writeFromPending(pendingNode);
            }
        }

        // Stops early on token 0, on end of stream, or when fewer than six slots remain, which is
        // the space writeTokens relies on.
        while (!endOfFile && this.buffer.length - writePos >= 6) {
            int token = parser.nextToken();
            if (token == 0)
                break;

            handleToken(token);
        }

        buffer[0] = this.buffer;

        // makeRoom may have moved the unread text to index 0, so the caller's range is shifted
        // while keeping its length. For example, start 10 and end 14 with readPos 0 become start 0
        // and end 4.
        if (localStart[0] != readPos) {
            localEnd[0] = readPos + (localEnd[0] - localStart[0]);
            localStart[0] = readPos;
        }
        localOrigin[0] = this.writePos;

        // When no chars were added, only endOfFile tells the caller whether to stop.
        if (localOrigin[0] == startPos)
            return endOfFile;

        return true;
    }

    @Override
    public int moveRange(int dstOffset, int srcOffset) {
        // When the source is already the end, the call only truncates. Otherwise the tail moves
        // down. For example, dst 5, src 8 and writePos 12 copy 4 chars to index 5, which gives
        // writePos 9.
        if (srcOffset == writePos) {
            writePos = dstOffset;
            buffer[dstOffset] = '\0';
            return dstOffset;
        }

        BufferUtil.blockCopy(buffer, srcOffset * 2, buffer, dstOffset * 2, (writePos - srcOffset) * 2);
        writePos = dstOffset + (writePos - srcOffset);
        buffer[writePos] = '\0';

        return writePos;
    }

    @Override
    public void advance(int charCount) {
        // Consumed chars before readPos are reclaimed by the next makeRoom compaction.
        readPos += charCount;
    }

    @Override
    public void dispose() {
        // The tokenizer is disposed only if it implements IDisposable, and the field is cleared in
        // either case.
        if (parser != null && parser instanceof IDisposable) {
            ((IDisposable) parser).dispose();
        }

        parser = null;
        com.aspose.email.ms.System.GcUtil.suppressFinalize(this);
    }

    /**
     * tokenDepth counts open groups and skipDepth, when nonzero, marks the depth where skipping
     * ends. current.levelsDeep counts the levels since the last save, and saved is a stack of
     * outer states.
     */
    private static class RtfState extends com.aspose.email.system.Struct {
        public static class State extends Struct<State> {
            public short dest;
            public short levelsDeep;

            public State() {
            }

            @Override
            public void CloneTo(State that) {
                that.dest = dest;
                that.levelsDeep = levelsDeep;
            }

            @Override
            public State Clone() {
                State copy = new State();
                CloneTo(copy);
                return copy;
            }

            @Override
            public Object clone() {
                return Clone();
            }


            private boolean sameAs(State obj) {
                return obj.dest == dest && obj.levelsDeep == levelsDeep;
            }

            @Override
            public boolean equals(Object obj) {
                assert obj != null;
                if (ObjectUtil.referenceEquals(null, obj)) return false;
                //noinspection SimplifiableIfStatement
                if (ObjectUtil.referenceEquals(this, obj)) return true;
                if (!(obj instanceof State)) return false;
                return sameAs((State) obj);
            }

            public static boolean equals(State obj1, State obj2) {
                return obj1.equals(obj2);
            }
        }

        private State current = new State();
        private int tokenDepth;
        private int skipDepth;
        private State[] saved;
        private int savedCount;

        public RtfState() {
        }

        public RtfState(int initSavedDepth) {
            tokenDepth = 0;
            skipDepth = 0;
            current = new State();
            saved = StructArrayUtil.newArray(State.class, initSavedDepth);
            savedCount = 0;
            current.levelsDeep = 1;
            current.dest = 0;
        }

        public short getDest() {
            return current.dest;
        }

        /**
         * Scopes the destination to the current group. For example, from levelsDeep 2 and
         * destination 0, setDest(1) saves {0, 1} and resets levelsDeep to 1. On exit levelsDeep
         * falls to 0, and the saved {0, 1} comes back.
         */
        public void setDest(short dest) {
            flushCurrent();
            current.dest = dest;
        }

        public boolean isSkipping() {
            return skipDepth != 0;
        }

        public boolean isNested() {
            return tokenDepth > 1;
        }

        /**
         * levelsDeep is a short. At 32767 the state spills, saving 32766 levels and restarting the
         * count at 1.
         */
        public void enterGroup() {
            ++tokenDepth;
            current.levelsDeep += 1;

            // if the depth exceeds the range of the field, we have to spill to the stack
            if (current.levelsDeep == Short.MAX_VALUE) {
                pushSaved();
            }
        }

        /**
         * The recorded depth is the one before the extra level, so the exitGroup that returns to
         * it ends the skip.
         */
        public void beginSkip() {
            skipDepth = tokenDepth;
            enterGroup();
        }

        /**
         * The outermost level is never exited. A saved state is restored only when the current
         * count runs out and the stack is not empty.
         */
        public void exitGroup() {
            if (tokenDepth > 1) {
                if (--current.levelsDeep == 0 && savedCount != 0) {
                    saved[--savedCount].CloneTo(current);
                }

                if (--tokenDepth == skipDepth) {
                    skipDepth = 0;
                }
            }
        }

        public void flushCurrent() {
            if (current.levelsDeep > 1) {
                pushSaved();
            }
        }

        /**
         * The saved entry holds one level fewer, because the level in progress stays counted in
         * current, which restarts at 1.
         */
        private void pushSaved() {

            if (savedCount == saved.length) {
                State[] args = StructArrayUtil.newArray(State.class, savedCount * 2);
                StructArrayUtil.copyArray(saved, 0, args, 0, savedCount);
                saved = args;
            }

            current.CloneTo(saved[savedCount]);
            saved[savedCount].levelsDeep -= 1;
            savedCount++;
            current.levelsDeep = 1;
        }

        /**
         * The saved array is shared by reference, so both states push into and restore from the
         * same array.
         */
        public void copyTo(RtfState that) {
            that.tokenDepth = tokenDepth;
            that.skipDepth = skipDepth;
            current.CloneTo(that.current);
            that.saved = saved;
            that.savedCount = savedCount;
        }

        public RtfState copy() {
            RtfState copy = new RtfState();
            copyTo(copy);
            return copy;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameAs(RtfState obj) {
            return obj.tokenDepth == tokenDepth && obj.skipDepth == skipDepth && ObjectUtil.equals(obj.current, current) && ObjectUtil.equals(obj.saved, saved) && obj.savedCount == savedCount;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here, and otherwise the reference
            // check below returns false.
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) return false;
            //noinspection SimplifiableIfStatement
            if (ObjectUtil.referenceEquals(this, obj)) return true;
            if (!(obj instanceof RtfState)) return false;
            return sameAs((RtfState) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object that) {
            copyTo((RtfState) that);
        }
    }
}
