/*
 * Pulls text out of a stream of RtfParser tokens and hands it out in chunks through one reusable
 * char buffer. nextChunk drives the parser and routes each token through processToken: group
 * starts and ends go to the group handlers, control words to scanTokens and text runs to readText.
 * These handlers append text between bufferStart and bufferEnd and write a '\0' after the last
 * char. RtfState tracks group nesting, the destination value that decides whether text is kept,
 * and a skip depth under which whole groups are ignored. When fewer than 6 chars are free, the
 * working decoder is parked in pendingParser and resumed on the next nextChunk call. The consumer
 * releases read chars with advance or cuts a range out with convert, and compactBuffer later
 * reclaims or grows space up to a cap set from maxParseToken.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.b.IntRange;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;

import java.util.Arrays;

/*package*/ class HtmlInRtfExtractingInput extends ChunkConverter
{
    /**
     * Set when a group opens outside a skip, so scanTokens checks the group's first control word
     * as a possible destination. Cleared by the first word other than id 1, by a group end, or by
     * text that arrives in an unhandled destination.
     */
    private boolean skipText;
    /**
     * Set when id 1 comes first in a group; after that, any first word outside the known list
     * causes the whole group to be skipped.
     */
    private boolean hasPendingDest;
    /**
     * Follows control word 152; while true, tabs, inserted strings and text in destination 0 are
     * dropped.
     */
    private boolean hiddenText;
    /**
     * Decoder whose output did not fit; nextChunk feeds it again before it parses new tokens. Null
     * when nothing is left over.
     */
    private ByteTextDecoder pendingParser;
    /**
     * Pending text runs from bufferStart up to bufferEnd, and a '\0' is written at bufferEnd after
     * every write, so one slot is always held back for it.
     */
    private char[] buffer;
    private int bufferEnd;
    private final RtfParser parser;
    private int bufferStart;
    private RtfState state = new RtfState();
    
    public HtmlInRtfExtractingInput(RtfParser parser, int maxParseToken)
    {
        this.parser = parser;
        state = new RtfState(16);
        // super.position keeps maxParseToken as the size cap; compactBuffer never grows the buffer
        // past maxParseToken + 6 chars.
        super.position = maxParseToken;
        // Starts at maxParseToken + 1 chars, limited to 4096; for example, 100 gives 101 and
        // 100000 gives 4096.
        this.buffer = new char[(int) IntRange.min(maxParseToken + 1L, 4096L)];
    }
    
    // Moves the pending text to the start of the buffer or grows the buffer; false when it cannot grow any more.
    private boolean compactBuffer()
    {
        // Compacts in place when at least 6 chars would be free after the shift, and either some
        // chars were consumed or the buffer already holds maxParseToken + 1 chars.
        if (this.buffer.length - (this.bufferEnd - this.bufferStart) >= 6 && (this.bufferStart >= 1 || this.buffer.length >= super.position + 1L))
        {
            // Offsets and lengths are doubled at two bytes per char, and the + 1 also moves the
            // '\0' terminator.
            ArrayCopier.blockCopy(Array.boxing(this.buffer), this.bufferStart * 2, Array.boxing(this.buffer), 0, (this.bufferEnd - this.bufferStart + 1) * 2);
            this.bufferEnd -= this.bufferStart;
            this.bufferStart = 0;
        }
        else
        {
            // The buffer has reached its cap of maxParseToken + 6 chars and shifting gains
            // nothing, so this reports failure.
            if (this.buffer.length >= super.position + 5L + 1L)
            {
                return false;
            }
            // Doubles the size, clipped to the cap and to Integer.MAX_VALUE; with maxParseToken
            // 10000, 4096 chars grow to 8192 and then to 10006 rather than 16384.
            long l = this.buffer.length * 2;
            if (l > super.position + 5L + 1L)
            {
                l = super.position + 5L + 1L;
            }
            if (l > Integer.MAX_VALUE)
            {
                l = Integer.MAX_VALUE;
            }
            final char[] cs = new char[(int) l];
            ArrayCopier.blockCopy(Array.boxing(this.buffer), this.bufferStart * 2, Array.boxing(cs), 0, (this.bufferEnd - this.bufferStart + 1) * 2);
            this.buffer = cs;
            this.bufferEnd -= this.bufferStart;
            this.bufferStart = 0;
        }
        return true;
    }
    
    /**
     * Needs room for the text plus the '\0'; callers first check that at least 6 chars are free.
     */
    private void appendText(final String text)
    {
        StringHelper.copyTo(text, 0, this.buffer, this.bufferEnd, text.length());
        this.bufferEnd += text.length();
        this.buffer[this.bufferEnd] = '\0';
    }
    
    /**
     * Dispatches one token kind returned by parseNext; kinds 0 and 6, and any unlisted value,
     * change nothing.
     */
    private void processToken(final int token)
    {
        switch (token)
        {
            case 0:
            case 6:
            {
                return;
            }
            case 4:
            {
                this.attachParser(this.parser.getTokenDecoder());
                return;
            }
            case 5:
            {
                this.scanTokens(this.parser.getTokenDecoder());
                return;
            }
            case 7:
            {
                this.readText(this.parser.getTokenDecoder());
                return;
            }
            case 2:
            {
                this.handleGroupStart();
                return;
            }
            case 3:
            {
                this.handleGroupEnd();
                return;
            }
            case 1:
            {
                this.finish();
                return;
            }
            default:
            {
                return;
            }
        }
    }
    
    /**
     * Every group deepens RtfState; outside a skip, scanTokens then examines the group's first
     * control word as a destination.
     */
    private void handleGroupStart()
    {
        this.state.openGroup();
        if (!this.state.isSkipping())
        {
            this.skipText = true;
            this.hasPendingDest = false;
        }
    }
    
    private void attachParser(final ByteTextDecoder decoder)
    {
    }
    
    /**
     * Inside a skip, this closes only the extra level from beginSkip and the skipped groups, until
     * the skip ends. Example: a group opens at depth 3, and beginSkip sets skipDepth 3 and depth
     * 4; at the closing token, closeGroup drops depth to 3 and ends the skip, then the nested
     * branch closes the group itself, leaving depth 2.
     */
    private void handleGroupEnd()
    {
        if (this.state.isSkipping())
        {
            this.state.closeGroup();
            if (this.state.isSkipping())
            {
                return;
            }
        }
        this.skipText = false;
        if (this.state.isNested())
        {
            this.state.closeGroup();
        }
    }
    
    /**
     * Closes every group still open above depth 1, so saved destinations are popped before
     * finished stops the loop in nextChunk.
     */
    private void finish()
    {
        while (this.state.isNested())
        {
            this.handleGroupEnd();
        }
        super.finished = true;
    }
    
    private void scanTokens(final ByteTextDecoder decoder)
    {
        // Nothing is recorded while a group is being skipped.
        if (this.state.isSkipping())
        {
            return;
        }
        final ByteTextDecoder.Cursor copy = decoder.newCursor().asCursor().copy();
        while (copy.advance())
        {
            final ChunkReader controlWord = copy.getReader().getChunk();
            // Only the first control word after a group opens, or words that follow id 1, pass
            // through this block.
            if (this.skipText)
            {
                // Id 1 flags the group so an unknown first word will skip it, and the next word is
                // still treated as the first.
                if (controlWord.getId() == 1)
                {
                    this.hasPendingDest = true;
                    continue;
                }
                this.skipText = false;
                switch (controlWord.getId())
                {
                    // These ids skip the rest of the group, including its text and nested groups.
                    case 15:
                    case 24:
                    case 49:
                    case 245:
                    case 314:
                    {
                        this.state.beginSkip();
                        return;
                    }
                    // Destinations change through setDest, which saves the outer state so the
                    // change is undone when this group ends. Some ids only act on a given value:
                    // 174 and 251 need 0, while 209 and 267 need 1.
                    case 174:
                    {
                        if (this.state.getDest() == 0)
                        {
                            this.state.setDest((byte)1);
                        }
                        continue;
                    }
                    case 176:
                    {
                        this.state.setDest((byte)33);
                        continue;
                    }
                    case 209:
                    {
                        if (this.state.getDest() == 1)
                        {
                            this.state.setDest((byte)2);
                        }
                        continue;
                    }
                    case 251:
                    {
                        if (this.state.getDest() == 0)
                        {
                            this.state.setDest((byte)4);
                        }
                        continue;
                    }
                    case 267:
                    {
                        if (this.state.getDest() == 1)
                        {
                            this.state.setDest((byte)3);
                        }
                        continue;
                    }
                    case 318:
                    {
                        this.state.setDest((byte)12);
                        continue;
                    }
                    // An unlisted first word skips the group only after id 1; otherwise it falls
                    // through and is handled below like any other word.
                    default:
                    {
                        if (this.hasPendingDest)
                        {
                            this.state.beginSkip();
                            return;
                        }
                        break;
                    }
                }
            }
            switch (controlWord.getId())
            {
                // Inserted output is kept only when text is visible and the destination is 0 or
                // 33.
                case 125:
                {
                    if (!this.hiddenText && (this.state.getDest() == 0 || this.state.getDest() == 33))
                    {
                        this.appendText("\t");
                    }
                    break;
                }
                case 40:
                case 47:
                {
                    if (!this.hiddenText && (this.state.getDest() == 0 || this.state.getDest() == 33))
                    {
                        this.appendText(StringDecoder.decode(new byte[] { 46, 85 }));
                    }
                    break;
                }
                case 118:
                {
                    if (!this.hiddenText && (this.state.getDest() == 0 || this.state.getDest() == 33))
                    {
                        this.appendText("\t");
                    }
                    break;
                }
                case 67:
                {
                    if (!this.hiddenText && (this.state.getDest() == 0 || this.state.getDest() == 33))
                    {
                        this.appendText(StringDecoder.decode(new byte[] { 46, 85 }));
                    }
                    break;
                }
                case 152:
                {
                    // The hidden flag follows the word's value, so a value of 0 shows text again.
                    this.hiddenText = (controlWord.getValue() != 0);
                    break;
                }
            }
            // Stops once fewer than 6 chars are free and parks the decoder, so nextChunk can call
            // scanTokens with it after room is made.
            if (this.buffer.length - this.bufferEnd < 6)
            {
                this.pendingParser = decoder;
                return;
            }
        }
        // The whole token was consumed, so there is nothing to resume.
        this.pendingParser = null;
    }
    
    private void readText(final ByteTextDecoder decoder)
    {
        if (this.state.isSkipping())
        {
            return;
        }
        // Destination 0 keeps text unless it is hidden, 33 always keeps it, and any other value
        // drops the text and clears skipText.
        switch (this.state.getDest())
        {
            case 0:
            {
                if (this.hiddenText)
                {
                    return;
                }
                // visible text is read like destination 33
            }
            case 33:
            {
                decoder.setPadSpaces(true);
                // Reads at most the free space minus one slot, which keeps room for the '\0'.
                final int read = decoder.newCharCursor().read(this.buffer, this.bufferEnd, this.buffer.length - this.bufferEnd - 1);
                this.bufferEnd += read;
                this.buffer[this.bufferEnd] = '\0';
                // A full buffer means the run may continue, so the decoder is parked for the next
                // nextChunk call.
                if (this.bufferEnd == this.buffer.length - 1)
                {
                    this.pendingParser = decoder;
                    break;
                }
                this.pendingParser = null;
                break;
            }
            default:
            {
                this.skipText = false;
                break;
            }
        }
    }
    
    /**
     * Fills the buffer and publishes the window through element 0 of each array: chunks gets the
     * buffer, starts and ends get the bounds, and offsets moves along with starts. Returns true
     * when new text was added; with nothing new, it returns whether parsing has finished.
     */
    @Override
    public boolean nextChunk(final char[][] chunks, final int[] starts, final int[] offsets, final int[] ends)
    {
        // Needs 6 free chars at the end and compacts or grows the buffer if they are missing; when
        // that fails, it returns true without touching the arrays.
        if (this.buffer.length - this.bufferEnd >= 6 || this.compactBuffer())
        {
            final int prevEnd = this.bufferEnd;
            // Leftover output is drained first so it keeps its place ahead of new tokens; width 5
            // routes it to scanTokens and any other width to readText.
            if (this.pendingParser != null)
            {
                if (this.pendingParser.getWidth() == 5)
                {
                    this.scanTokens(this.pendingParser);
                }
                else
                {
                    this.readText(this.pendingParser);
                }
            }
            while (!super.finished && this.buffer.length - this.bufferEnd >= 6)
            {
                final int token = this.parser.parseNext();
                // Kind 0 ends this round even when parsing has not finished.
                if (token == 0)
                {
                    break;
                }
                this.processToken(token);
            }
            chunks[0] = this.buffer;
            // After a compaction has moved text, offsets[0] shifts by the same distance as
            // starts[0]; for example, starts 100, offsets 130 and bufferStart 0 give offsets 30.
            if (starts[0] != this.bufferStart)
            {
                offsets[0] = this.bufferStart + (offsets[0] - starts[0]);
                starts[0] = this.bufferStart;
            }
            ends[0] = this.bufferEnd;
            // An unchanged end means this round produced no text.
            if (ends[0] == prevEnd)
            {
                return super.finished;
            }
            return true;
        }
        else
        {
            return true;
        }
    }
    
    /**
     * Cuts the chars from newEnd up to start out of the buffer by moving the tail from start to
     * bufferEnd down to newEnd, then returns the new end. Example: bufferEnd 50, start 40 and
     * newEnd 35 move 10 chars and give 45. When start equals bufferEnd, the text is only
     * truncated.
     */
    @Override
    public int convert(final int newEnd, final int start)
    {
        if (start == this.bufferEnd)
        {
            this.bufferEnd = newEnd;
            this.buffer[newEnd] = '\0';
        }
        else
        {
            ArrayCopier.blockCopy(Array.boxing(this.buffer), start * 2, Array.boxing(this.buffer), newEnd * 2, (this.bufferEnd - start) * 2);
            this.bufferEnd = newEnd + (this.bufferEnd - start);
            this.buffer[this.bufferEnd] = '\0';
        }
        return this.bufferEnd;
    }
    
    /**
     * Marks count chars as consumed; the next compactBuffer call reclaims their space.
     */
    @Override
    public void advance(final int count)
    {
        this.bufferStart += count;
    }
    
    /**
     * Tracks group nesting: depth counts open groups, current holds the destination shared by its
     * innermost levelsDeep groups, and saved stacks the outer states that are restored as groups
     * close.
     */
    private static class RtfState extends Struct
    {
        private int depth;
        /**
         * Depth at which the current skip started, or 0 when not skipping.
         */
        private int skipDepth;
        private State current = new State();
        private State[] saved;
        private int savedCount;
        
        public RtfState()
        {
        }
        
        /**
         * Starts at one level with destination 0 and room for initialStackSize saved states;
         * pushState doubles that room when it fills.
         */
        public RtfState(final int initialStackSize)
        {
            this.depth = 0;
            this.skipDepth = 0;
            this.current = new State();
            this.saved = (State[])Array.unboxing(Array.createInstance(TypeHelper.typeOf(State.class), initialStackSize));
            this.savedCount = 0;
            this.current.levelsDeep = 1;
            this.current.dest = 0;
        }
        
        public final byte getDest()
        {
            return this.current.dest;
        }
        
        /**
         * Pushes first when current covers more than one level, so the new destination applies
         * only to the innermost group and the outer value returns when that group closes.
         */
        public final void setDest(final byte dest)
        {
            this.pushIfDeep();
            this.current.dest = dest;
        }
        
        public final boolean isSkipping()
        {
            return this.skipDepth != 0;
        }
        
        public final boolean isNested()
        {
            // Depth 1 is the outermost level, which closeGroup never closes.
            return this.depth > 1;
        }
        
        /**
         * Before the short counter can reach past Short.MAX_VALUE, the state is pushed so current
         * restarts at 1.
         */
        public final void openGroup()
        {
            ++this.depth;
            ++this.current.levelsDeep;
            if (this.current.levelsDeep == Short.MAX_VALUE)
            {
                this.pushState();
            }
        }
        
        /**
         * Records the depth before opening an extra level; closeGroup ends the skip when depth
         * returns to it.
         */
        public final void beginSkip()
        {
            this.skipDepth = this.depth;
            this.openGroup();
        }
        
        /**
         * Closing at depth 1 or less changes nothing. When current covers no more levels, the last
         * saved state is restored; for example, with dest 0 over 3 levels, setDest(1) saves {0,
         * 2}, and closing that group brings back dest 0 for 2 levels.
         */
        public final void closeGroup()
        {
            if (this.depth > 1)
            {
                final State current = this.current;
                --current.levelsDeep;
                if (this.current.levelsDeep == 0 && this.savedCount != 0)
                {
                    this.saved[--this.savedCount].CloneTo(this.current);
                }
                --this.depth;
                if (this.depth == this.skipDepth)
                {
                    this.skipDepth = 0;
                }
            }
        }
        
        public final void pushIfDeep()
        {
            if (this.current.levelsDeep > 1)
            {
                this.pushState();
            }
        }
        
        /**
         * Saves current with one level fewer, because the innermost level stays with current,
         * which restarts at 1. The stack doubles when full, and the slot's existing object is
         * overwritten through CloneTo rather than replaced.
         */
        private void pushState()
        {
            if (this.savedCount == this.saved.length)
            {
                final State[] states = (State[])Array.unboxing(Array.createInstance(TypeHelper.typeOf(State.class), this.savedCount * 2));
                Array.copy(Array.boxing(this.saved), 0, Array.boxing(states), 0, this.savedCount);
                this.saved = states;
            }
            this.current.CloneTo(this.saved[this.savedCount]);
            final short[] array = new short[1];
            final int index = 0;
            final short n = this.saved[this.savedCount].levelsDeep;
            array[index] = (short)(n - 1);
            this.saved[this.savedCount].levelsDeep = array[index];
            ++this.savedCount;
            this.current.levelsDeep = 1;
        }
        
        /**
         * The copy shares the saved array instead of getting its own.
         */
        public void copyTo(final RtfState state)
        {
            state.depth = this.depth;
            state.skipDepth = this.skipDepth;
            this.current.CloneTo(state.current);
            state.saved = this.saved;
            state.savedCount = this.savedCount;
        }
        
        public RtfState copy()
        {
            final RtfState state = new RtfState();
            this.copyTo(state);
            return state;
        }
        
        public Object clone()
        {
            return this.copy();
        }
        
        private boolean equalsState(final RtfState state)
        {
            return state.depth == this.depth && state.skipDepth == this.skipDepth && ObjectComparer.areEqual(state.current, this.current) && ObjectComparer.areEqual(state.saved, this.saved) && state.savedCount == this.savedCount;
        }
        
        @Override
        public int hashCode()
        {
            final int prime = 31;
            int result = 1;
            result = 31 * result + ((this.current == null) ? 0 : this.current.hashCode());
            result = 31 * result + this.depth;
            result = 31 * result + this.skipDepth;
            result = 31 * result + Arrays.hashCode(this.saved);
            result = 31 * result + this.savedCount;
            return result;
        }
        
        @Override
        public boolean equals(final Object obj)
        {
            assert obj != null;
            if (ObjectComparer.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectComparer.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof RtfState))
            {
                return false;
            }
            return this.equalsState((RtfState)obj);
        }
        
        public Object Clone()
        {
            return this.copy();
        }
        
        public void CloneTo(final Object o)
        {
            this.copyTo((RtfState)o);
        }
        
        /**
         * dest is the destination value; levelsDeep counts the group levels that use it.
         */
        public static class State extends Struct<State>
        {
            public byte dest;
            public short levelsDeep;
            
            static
            {
                // Registers with TypeHelper a factory that creates State instances.
                TypeHelper.registerFactory(State.class, new ObjectFactory()                {
                    public State create()
                    {
                        return new State();
                    }
                    
                    @Override
                    public Object newInstance()
                    {
                        return this.create();
                    }
                });
            }
            
            public void CloneTo(final State that)
            {
                that.dest = this.dest;
                that.levelsDeep = this.levelsDeep;
            }
            
            public State Clone()
            {
                final State state = new State();
                this.CloneTo(state);
                return state;
            }
            
            public Object clone()
            {
                return this.Clone();
            }
            
            private boolean equalsState(final State state)
            {
                return state.dest == this.dest && state.levelsDeep == this.levelsDeep;
            }
            
            @Override
            public int hashCode()
            {
                final int prime = 31;
                int result = 1;
                result = 31 * result + this.dest;
                result = 31 * result + this.levelsDeep;
                return result;
            }
            
            @Override
            public boolean equals(final Object obj)
            {
                assert obj != null;
                if (ObjectComparer.referenceEquals(null, obj))
                {
                    return false;
                }
                if (ObjectComparer.referenceEquals(this, obj))
                {
                    return true;
                }
                if (!(obj instanceof State))
                {
                    return false;
                }
                return this.equalsState((State)obj);
            }
            
            public static boolean equals(final State obj1, final State obj2)
            {
                return obj1.equals(obj2);
            }
        }
    }
}
