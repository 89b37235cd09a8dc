/*
 * Holds a character buffer cut into runs and reads, matches and trims text across them. Each
 * RunEntry is a tag run, a text run or a special run. A Span picks runs from startRun up to but
 * excluding endRun, together with the chars offset where startRun begins. A Position is a cursor
 * made of a run index, that run's chars offset and an offset inside it. The walking methods skip
 * tag runs while still adding their lengths, so the offset stays in step with chars. Scanner,
 * Seeker, Walker and RunView all act on the owner's single range and position, so moving one
 * cursor moves them all.
 */
package com.aspose.email;

import com.aspose.ms.java.Struct;

class Token {

    /**
     * Backing text. The walking code advances the offset by getLength() for runs of every type, so
     * a run starts where the previous one ended: runs of length 3 and 4 from offset 0 put the
     * second at offset 3.
     */
    char[] chars;
    /**
     * Run table indexed by Span and Position run numbers; skipWhitespace may shorten an entry in
     * place.
     */
    RunEntry[] runs;
    /**
     * The token's current span, read and rewritten by the nested cursors through their owner.
     */
    Span range = new Span();
    /**
     * Shared cursor: setFrom places it just before range.startRun, and reset leaves it at run
     * index -2.
     */
    Position position = new Position();

    int count;
    /**
     * Created on the first readText call that needs it, then reset with the requested maximum
     * length on each later use.
     */
    private BoundedTextBuffer builder;
    private PatternMatcher caseMatcher;
    private LiteralMatcher textMatcher;
    /**
     * Streams the range into a LiteralMatcher, which is created once and restarted with the
     * pattern on each call, then returns its isMatched result.
     */
    final boolean  matchText(Span[] range, String pattern)
    {
        if (textMatcher == null)
            textMatcher = new LiteralMatcher();
        textMatcher.start(pattern);
        readInto(range, textMatcher);
        return textMatcher.isMatched();
    }
    /**
     * Compares chars from startIndex against the pattern from index flags to its end, lowering
     * each char with CharTables.toLowerAscii first. The pattern itself is not lowered, so chars
     * "Ab" match pattern "ab" but not "AB". chars must hold pattern.length() - flags chars from
     * startIndex, or indexing fails.
     */
    boolean  matchAt(int startIndex, String pattern, int flags)
    {
        
        for (int idx = flags; idx < pattern.length();)
        {
            if (CharTables.toLowerAscii(chars[startIndex++]) != pattern.charAt(idx++))
                return false;
        }
        return true;
        
    }
    /**
     * Same flow as matchText, with a reusable PatternMatcher whose isComplete result is returned.
     */
    final boolean  matchIgnoreCase(Span[] range, String pattern)
    {

        if (caseMatcher == null)
            caseMatcher = new PatternMatcher();
        caseMatcher.setPattern(pattern);
        readInto(range, caseMatcher);
        return caseMatcher.isComplete();
    }
    /**
     * Counts the chars the range would produce: a text run adds its length, a special run one or
     * two by charCount, a tag run nothing. A text run of 4 and a special run valued 0x1F600 give
     * 6; an empty range gives 0.
     */
    private int countChars(Span[] range)
    {

        int run = range[0].startRun;
        int count = 0;
        if (run != range[0].endRun) {
            int offset = range[0].startOffset;
            // Leading tag runs are skipped first, so the loop starts on a text or special run.
            if (runs[run].getType() < RunEntry.TypeText) {
                int[] run_ref = new int[]{run};
                int[] offset_ref = new int[]{offset};
                skipRunsTo(run_ref, offset_ref, range[0].endRun);
                run = run_ref[0];
                offset = offset_ref[0];
            }
            while (run != range[0].endRun) {
                if (runs[run].getType() == RunEntry.TypeSpecialChar) {
                    count += charCount(runs[run].getValue());
                }
                else
                    count += runs[run].getLength();
                run++;
                if (run != range[0].endRun && runs[run].getType() < RunEntry.TypeText) {
                    int[] run_ref1 = new int[]{run};
                    int[] offset_ref1 = new int[]{offset};
                    skipRunsTo(run_ref1, offset_ref1, range[0].endRun);
                    run = run_ref1[0];
                    offset = offset_ref1[0];
                }
            }
        }
        return count;

    }
    /**
     * Returns the range's text. An empty range or one with only tag runs gives "". A single text
     * run gives a String taken straight from chars. Any other range gives readInto's output,
     * collected in the reusable buffer bounded by maxLength.
     */
    final String readText(Span[] range, int maxLength)
    {
        int run = range[0].startRun;
        int offset = range[0].startOffset;
        if (run == range[0].endRun) return "";
        if (run + 1 == range[0].endRun && runs[run].getType() == RunEntry.TypeText)
            return new String(chars, offset, runs[run].getLength());
        
        // A tag-only range returns here, before the buffer is created or reset.
        if (countChars(range) == 0)
            return "";
        if (builder == null)
            builder = new BoundedTextBuffer();
        builder.reset(maxLength);
        readInto(range, builder);
        return builder.toString();
    }
    /**
     * True only for a range of exactly one run, and that run must be of text type; special and tag
     * runs give false.
     */
    final boolean  isTextRun(Span[] range)
    {
        if (range[0].startRun + 1 == range[0].endRun && runs[range[0].startRun].getType() == RunEntry.TypeText)
            return true;
        else
            return false;
    }
    /**
     * True when the range is empty or holds nothing but runs below TypeText.
     */
    final boolean  isAtEnd(Span[] range)
    {
        int run;
        if ((run = range[0].startRun) == range[0].endRun)
            return true;
        int offset = range[0].startOffset;
        if (runs[run].getType() < RunEntry.TypeText) {
            int[] run_ref = new int[]{run};
            int[] offset_ref = new int[]{offset};
            skipRunsTo(run_ref, offset_ref, range[0].endRun);
            run = run_ref[0];
            offset = offset_ref[0];
        }
        return run == range[0].endRun;
    }
    
    /**
     * A BMP value comes back as itself, so highSurrogate and lowSurrogate then agree; larger
     * values are split by CharTables.
     */
    static char highSurrogate(int value)
    {
        if (value <= 0xFFFF)
            return (char)value;
        else
            return CharTables.highSurrogate(value);
    }
    
    static char lowSurrogate(int value)
    {
        if (value <= 0xFFFF)
            return (char)value;
        else
            return CharTables.lowSurrogate(value);
    }
    
    /**
     * Two UTF-16 units for values above 0xFFFF, one otherwise.
     */
    static int charCount(int value)
    {
        if (value <= 0xFFFF)
            return 1;
        else
            return 2;
    }
    /**
     * Moves the cursor to the next run and returns whether it now stands on a run inside the
     * range. When it is already at endRun, returns false and changes nothing.
     */
    final boolean  advance(Span[] range, Position[] position, boolean skipTags)
    {
        int idx;
        if ((idx = position[0].runIndex) == range[0].endRun)
        {
            
            return false;
        }
        // From the before-start index startRun - 1, runOffset is not bumped. The first advance
        // after setFrom therefore lands on startRun with runOffset still equal to startOffset.
        if (idx >= range[0].startRun)
        {
            position[0].runOffset += runs[idx].getLength();
            position[0].charOffset = 0;
        }
        idx++;
        // Only runs whose type is exactly TypeTag are skipped here, each adding its length to
        // runOffset.
        if (skipTags)
            while (idx != range[0].endRun && runs[idx].getType() == RunEntry.TypeTag)
            {
                
                position[0].runOffset += runs[idx].getLength();
                idx++;
            }
        
        position[0].runIndex = idx;
        if (idx != range[0].endRun)
            
            return true;
        else
        {
            return false;
        }
    }
    /**
     * Moves the range start past leading chars that CharTables flags with bit 4, together with any
     * tag runs among them, and writes the new start back into range[0].
     */
    final void  skipWhitespace(Span[] range)
    {
        int run;
        if ((run = range[0].startRun) == range[0].endRun)
            return;
        int offset = range[0].startOffset;
        if (runs[run].getType() < RunEntry.TypeText) {
            int[] run_ref = new int[]{run};
            int[] offset_ref = new int[]{offset};
            skipRunsTo(run_ref, offset_ref, range[0].endRun);
            run = run_ref[0];
            offset = offset_ref[0];
        }
        // Only tag runs remain: returns without writing back, so the range start stays where it
        // was.
        if (run == range[0].endRun)
            return;
        do {
            if (runs[run].getType() == RunEntry.TypeSpecialChar)
            {
                // A special run stops the scan when its value is above 0xFFFF or its char lacks
                // the flag; otherwise the whole run is passed over.
                if (runs[run].getValue() > 0xFFFF || !CharTables.hasBit4(CharTables.charFlags((char)runs[run].getValue())))
                    break;
            }
            else
            {
                
                int index;
                for (index = offset; index < offset + runs[run].getLength(); index++)
                {
                    if (!CharTables.hasBit4(CharTables.charFlags(chars[index])))
                        break;
                }
                // A flagged prefix inside a text run is trimmed by shortening the shared run entry
                // and moving the offset. With offset 10, length 5 and the first unflagged char at
                // 12, the run is left with length 3 at offset 12.
                if (index < offset + runs[run].getLength())
                {
                    
                    runs[run].setLength(runs[run].getLength() - (index - offset));
                    offset = index;
                    break;
                }
            }
            // Whole run consumed: the offset moves past it before the next run is checked.
            offset += runs[run].getLength();
            run++;
            if (run != range[0].endRun && runs[run].getType() < RunEntry.TypeText) {
                int[] run_ref = new int[]{run};
                int[] offset_ref = new int[]{offset};
                skipRunsTo(run_ref, offset_ref, range[0].endRun);
                run = run_ref[0];
                offset = offset_ref[0];
            }
        }
        while (run != range[0].endRun);
        // If every run was consumed, startRun now equals endRun and the range is empty.
        range[0].startRun = run;
        range[0].startOffset = offset;
    }
    
    /**
     * Cursor over the owner's range that reads it and trims its leading flagged chars.
     */
    static final class Scanner extends Struct {

        private Token owner;

        public Scanner()
        {
        }

        Scanner(Token owner)
        {
            this.owner = owner;
        }
        /**
         * The holder wraps owner.range itself, so the final copyTo writes the range onto itself.
         */
        final void  readInto(CharSink destination)
        {
            Span[] r = new Span[] {owner.range};
            owner.readInto(r, destination);
            r[0].copyTo(owner.range);
        }
        final void  skipWhitespace()
        {
            Span[] r = new Span[] {owner.range};
            {
                owner.skipWhitespace(r);
                r[0].copyTo(owner.range);
            }
            // Puts the position just before the trimmed start, so a following advance or readChars
            // begins there.
            owner.position.setFrom(owner.range.copy());
        }
        private void copyTo(Scanner destination)
        {
            destination.owner = this.owner;
        }
        private Scanner copy()
        {
            Scanner scanner = new Scanner();
            copyTo(scanner);
            return scanner;
        }
        public final Object clone()
        {
            return copy();
        }
        /**
         * Two scanners are equal when their owners are equal by ObjectHelper.areEqual; copies made
         * by copy or clone share the owner and so compare equal.
         */
        public final boolean equals(Object o)
        {
            assert o != null;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(null, o))
                return false;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(this, o))
                return true;
            if (!(o instanceof Scanner))
                return false;
            return com.aspose.ms.System.ObjectHelper.areEqual(((Scanner) o).owner, owner);
        }
        public final Object Clone()
        {
            return copy();
        }
        public final void CloneTo(Object o)
        {
            copyTo((Scanner) o);
        }
    }
    
    // Skips tag runs, adding their lengths to the offset.
    private void skipRunsTo(int[] indexRef, int[] offsetRef, int end)
    {
        // Runs at least once, so the caller must stand on a run below TypeText; it stops at end or
        // at the first text or special run.
        do {
            offsetRef[0] += runs[indexRef[0]].getLength();
            indexRef[0]++;
        }
        while (indexRef[0] != end && runs[indexRef[0]].getType() < RunEntry.TypeText);
    }
    /**
     * Cursor that moves the owner's position forward to the next text or special run.
     */
    static final class Seeker extends Struct {

        private Token owner;

        public Seeker()
        {
        }

        Seeker(Token owner)
        {
            this.owner = owner;
        }
        final RunView  getSpan()
        {
            return new RunView(owner);
        }
        final Seeker  self()
        {
            return this;
        }
        /**
         * Calls advance with tag skipping until the position lands on a run of type TypeText or
         * above, or no run is left. Returns true only when it stopped before endRun.
         */
        final boolean  seekNextText()
        {
            
            boolean endTextReached;
            do
            {
                
                Span[] r = new Span[] {owner.range};
                Position[] pos = new Position[] {owner.position};
                endTextReached = !owner.advance(r, pos, true);
                r[0].copyTo(owner.range);
                pos[0].copyTo(owner.position);
            }
            while (!endTextReached && owner.runs[owner.position.runIndex].getType() < RunEntry.TypeText);
            return owner.position.runIndex != owner.range.endRun;
        }
        private void copyTo(Seeker destination)
        {
            destination.owner = this.owner;
        }
        public final Seeker copy()
        {
            Seeker seeker = new Seeker();
            copyTo(seeker);
            return seeker;
        }
        public final Object clone()
        {
            return copy();
        }
        public final boolean equals(Object o)
        {
            assert o != null;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(null, o))
                return false;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(this, o))
                return true;
            if (!(o instanceof Seeker))
                return false;
            return com.aspose.ms.System.ObjectHelper.areEqual(((Seeker) o).owner, owner);
        }
        public final Object Clone()
        {
            return copy();
        }
        public final void CloneTo(Object o)
        {
            copyTo((Seeker) o);
        }
    }
    
    /**
     * Cursor that reports and advances the owner's position run by run.
     */
    final static class Walker extends Struct {

        private Token owner;

        public Walker()
        {
        }

        Walker(Token owner)
        {
            this.owner = owner;
        }
        final RunView  getSpan()
        {
            return new RunView(owner);
        }
        /**
         * False at the before-start index startRun - 1 and at endRun.
         */
        final boolean  isOnRun()
        {
            {
                return owner.position.runIndex >= owner.range.startRun && owner.position.runIndex < owner.range.endRun;
            }
        }
        final int getIndex()
        {
            return owner.position.runIndex;
        }
        final int getOffset()
        {
            return owner.position.runOffset;
        }
        /**
         * Delegates to Token.advance with tag skipping and returns whether a run inside the range
         * is now current.
         */
        final boolean  advance(boolean skipTags)
        {
            Span[] span = new Span[] {owner.range};
            Position[] pos = new Position[] {owner.position};
            return owner.advance(span, pos, true);
        }
        private void copyTo(Walker destination)
        {
            destination.owner = this.owner;
        }
        public final Walker copy()
        {
            Walker walker = new Walker();
            copyTo(walker);
            return walker;
        }
        public final Object clone()
        {
            return copy();
        }
        public final boolean equals(Object o)
        {
            assert o != null;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(null, o))
                return false;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(this, o))
                return true;
            if (!(o instanceof Walker))
                return false;
            return com.aspose.ms.System.ObjectHelper.areEqual(((Walker) o).owner, owner);
        }
        public final Object Clone()
        {
            return copy();
        }
        public final void CloneTo(Object o)
        {
            copyTo((Walker) o);
        }
    }

    /**
     * The run at the owner's position: a special run gives its value's surrogates as first and
     * last char, a text run its first and last chars.
     */
    static final class RunView {

        private final Token owner;

        RunView(Token owner)
        {
            this.owner = owner;
        }
        /**
         * Only the three flag bits of the current run, masked by 0x38000000, without type or
         * length.
         */
        final long getRunKind()
        {
            return owner.runs[owner.position.runIndex].getFlagBits();
        }
        final char firstChar()
        {
            RunEntry run = owner.runs[owner.position.runIndex];
            if (run.getType() == RunEntry.TypeSpecialChar)
                return highSurrogate(run.getValue());
            // The position must be on a real run; after reset its index of -2 makes the runs
            // lookup throw.
            return owner.chars[owner.position.runOffset];
        }
        final char lastChar()
        {
            RunEntry run = owner.runs[owner.position.runIndex];
            if (run.getType() == RunEntry.TypeSpecialChar)
                return lowSurrogate(run.getValue());
            // The last char sits at runOffset + length - 1, so offset 8 and length 3 give
            // chars[10].
            return owner.chars[owner.position.runOffset + run.getLength() - 1];
        }
    }
    /**
     * Zeroes flags, count and the range, and sets the position's run index to -2, so it stands on
     * no run until setFrom.
     */
    final void reset()
    {
        flags = 0;
        count = 0;
        range.clear();
        position.reset();
    }
    /**
     * Sends the range to destination: text runs as char slices, special runs as their value
     * through writeByte, tag runs not at all. Stops early once destination reports itself closed.
     */
    final void  readInto(Span[] range, CharSink destination)
    {
        int startRun = range[0].startRun;
        int startOffset = range[0].startOffset;
        if (startRun == range[0].endRun)
            
            return;
        // A single text run goes out in one write, without the loop.
        if (startRun + 1 == range[0].endRun && runs[startRun].getType() == RunEntry.TypeText)
        {
            destination.write(chars, startOffset, runs[startRun].getLength());
            return;
        }
        
        // Leading tag runs are skipped while their lengths move startOffset, so the first write
        // starts at the right chars index.
        if (runs[startRun].getType() < RunEntry.TypeText) {
            int[] ss_run_ref = new int[]{startRun};
            int[] ss_offset_ref = new int[]{startOffset};
            skipRunsTo(ss_run_ref, ss_offset_ref, range[0].endRun);
            startRun = ss_run_ref[0];
            startOffset = ss_offset_ref[0];
        }
        int run = startRun;
        while (run != range[0].endRun && !destination.isClosed())
        {
            
            if (runs[run].getType() == RunEntry.TypeSpecialChar) {
                int value = runs[run].getValue();
                destination.writeByte(value);
            }
            else
            {
                
                destination.write(chars, startOffset, runs[run].getLength());
            }
            // Special runs also occupy chars, so every run's length is added to keep the offset
            // aligned.
            startOffset += runs[run].getLength();
            run++;
            if (run != range[0].endRun && runs[run].getType() < RunEntry.TypeText) {
                int[] run_ref = new int[]{run};
                int[] offset_ref = new int[]{startOffset};
                skipRunsTo(run_ref, offset_ref, range[0].endRun);
                run = run_ref[0];
                startOffset = offset_ref[0];
            }
        }
    }
    /**
     * Copies up to length chars from the cursor into buffer at startIndex, moving the cursor
     * across runs, and returns how many were copied. Returns 0 when the cursor is at endRun.
     */
    final int readChars(Span[] range, Position[] position, char[] buffer, int startIndex, int length)
    {
        int idx = startIndex;
        int run;
        if ((run = position[0].runIndex) == range[0].endRun)
            
            return 0;
        int runOffset = position[0].runOffset;
        // Cursor at the before-start index: move onto startRun, skipping tag runs, and return 0 if
        // nothing but tags remained.
        if (run == range[0].startRun - 1)
        {
            run++;
            if (run != range[0].endRun && runs[run].getType() < RunEntry.TypeText) {
                int[] run_ref = new int[]{run};
                int[] runOffset_ref = new int[]{runOffset};
                skipRunsTo(run_ref, runOffset_ref, range[0].endRun);
                run = run_ref[0];
                runOffset = runOffset_ref[0];
            }
            if (run == range[0].endRun)
            
            {
                return 0;
            }
        }
        int charOffset = position[0].charOffset;
        do
        {
            
            if (runs[run].getType() == RunEntry.TypeSpecialChar)
            {
                int l = charCount(runs[run].getValue());
                // A charOffset equal to the unit count means this special run was already fully
                // read, so it adds nothing.
                if (charOffset != l)
                {
                    if (l == 1)
                    {
                        buffer[idx++] = (char)runs[run].getValue();
                        length--;
                    }
                    else
                    {
                        // A surrogate pair may be split across calls. When length runs out after
                        // the high half, charOffset 1 is kept, and the next call starts with the
                        // low half.
                        if (charOffset == 0)
                        {
                            buffer[idx++] = highSurrogate(runs[run].getValue());
                            if (--length == 0)
                            {
                                charOffset = 1;
                                break;
                            }
                        }
                        buffer[idx++] = lowSurrogate(runs[run].getValue());
                        --length;
                    }
                }
            }
            else
            {
                
                int count;
                if ((count = Math.min(length, runs[run].getLength() - charOffset)) != 0)
                {
                    // Buffer.blockCopy counts bytes, so char indexes are doubled. The shift binds
                    // after the addition: runOffset 10 and charOffset 3 give byte 26, which is
                    // char 13.
                    com.aspose.ms.System.Buffer.blockCopy(chars, runOffset + charOffset << 1, buffer, idx << 1, count << 1);
                    idx += count;
                    length -= count;
                    // Run only partly copied: the cursor stays on it with the advanced charOffset
                    // and the loop stops. A run of 5 with 3 requested leaves charOffset 3.
                    if (charOffset + count != runs[run].getLength())
                    {
                        charOffset += count;
                        break;
                    }
                }
            }
            // Run finished: step to the next non-tag run with charOffset back at 0.
            runOffset += runs[run].getLength();
            charOffset = 0;
            run++;
            if (run != range[0].endRun && runs[run].getType() < RunEntry.TypeText) {
                int[] run_ref = new int[]{run};
                int[] runOffset_ref = new int[]{runOffset};
                skipRunsTo(run_ref, runOffset_ref, range[0].endRun);
                run = run_ref[0];
                runOffset = runOffset_ref[0];
            }
        }
        while (run != range[0].endRun && length != 0);
        // The cursor is written back, so a later call continues where this one stopped.
        position[0].runIndex = run;
        position[0].runOffset = runOffset;
        position[0].charOffset = charOffset;
        return idx - startIndex;
    }
    /**
     * Like readChars but limited to the current run, which must be a real run. Only charOffset
     * changes; the run index stays put.
     */
    final int readCharsFromRun(Position[] position, char[] buffer, int startIndex, int length)
    {
        
        int run = position[0].runIndex;
        if (runs[run].getType() == RunEntry.TypeSpecialChar)
        {
            int l = charCount(runs[run].getValue());
            // Special run already fully read.
            if (position[0].charOffset == l)
            {
                
                return 0;
            }
            else
            {
                
                if (l == 1)
                {
                    buffer[startIndex] = (char)runs[run].getValue();
                    position[0].charOffset++;
                    return 1;
                }
                else
                {
                    
                    // Second half of a pair whose high half an earlier call returned.
                    if (position[0].charOffset != 0)
                    {
                        buffer[startIndex] = lowSurrogate(runs[run].getValue());
                        position[0].charOffset++;
                        return 1;
                    }
                    else
                    {
                        
                        buffer[startIndex++] = highSurrogate(runs[run].getValue());
                        --length;
                        position[0].charOffset++;
                        // Room for only the high surrogate; the low one comes on the next call.
                        if (length == 0)
                            
                            return 1;
                        buffer[startIndex] = lowSurrogate(runs[run].getValue());
                        position[0].charOffset++;
                        return 2;
                    }
                }
            }
        }
        else
        {
            
            int count;
            // Copies what remains of the text run, up to length; gives 0 once the run is
            // exhausted.
            if ((count = Math.min(length, runs[run].getLength() - position[0].charOffset)) != 0)
            {
                com.aspose.ms.System.Buffer.blockCopy(chars, position[0].runOffset + position[0].charOffset << 1, buffer, startIndex << 1, count << 1);
                position[0].charOffset += count;
            }
            return count;
        }
    }
    final int getCount()
    {
        return count;
    }
    final boolean isEmpty()
    {
        // True when the token's own range covers no runs.
        return range.endRun == range.startRun;
    }
    /**
     * True unless some non-tag run in the token's range has flag bits above 0x20000000, that is
     * 0x28000000, 0x30000000 or 0x38000000. An empty or tag-only range counts as simple.
     */
    final boolean  isSimple()
    {
        Span[] r = new Span[] {range};
        {
            int run;
            if ((run = r[0].startRun) != r[0].endRun)
            {
                int offset = r[0].startOffset;
                if (runs[run].getType() < RunEntry.TypeText) {
                    int[] run_ref = new int[]{run};
                    int[] offset_ref = new int[]{offset};
                    skipRunsTo(run_ref, offset_ref, r[0].endRun);
                    run = run_ref[0];
                    offset = offset_ref[0];
                }
                while (run != r[0].endRun)
                {
                    if (runs[run].getFlagBits() > 0x20000000L)
                        return false;
                    run++;
                    if (run != r[0].endRun && runs[run].getType() < RunEntry.TypeText) {
                        int[] run_ref = new int[]{run};
                        int[] offset_ref = new int[]{offset};
                        skipRunsTo(run_ref, offset_ref, r[0].endRun);
                        run = run_ref[0];
                        offset = offset_ref[0];
                    }
                }
            }
        }
        return true;
    }
    
    /**
     * Each cursor factory returns a new wrapper over this token's shared range and position, not a
     * snapshot of them.
     */
    final Walker newReader()
    {
        return new Walker(this);
    }
    
    final Scanner newScanner()
    {
        return new Scanner(this);
    }
    
    final Seeker newSeeker()
    {
        return new Seeker(this);
    }

    final byte getFlags()
    {
        return flags;
    }
    
    /**
     * Run interval from startRun inclusive to endRun exclusive, plus the chars offset where
     * startRun begins; Token methods take it in a one-element array.
     */
    static final class Span extends Struct {

        int startRun;
        int endRun;
        int startOffset;

        public Span()
        {
        }

        final boolean  isEmpty()
        {
            return startRun == endRun;
        }
        final void clear()
        {
            startRun = endRun = startOffset = 0;
        }
        /**
         * Makes an empty span at the given run with the given chars offset.
         */
        final void  set(int run, int offset)
        {
            startRun = endRun = run;
            startOffset = offset;
        }
        public final void  copyTo(Span dest)
        {
            dest.startRun = this.startRun;
            dest.endRun = this.endRun;
            dest.startOffset = this.startOffset;
        }
        public final Span copy()
        {
            Span span = new Span();
            copyTo(span);
            return span;
        }
        public final Object clone()
        {
            return copy();
        }
        /**
         * Equal when all three fields match.
         */
        public final boolean equals(Object o)
        {
            assert o != null;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(null, o))
                return false;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(this, o))
                return true;
            if (!(o instanceof Span))
                return false;
            Span other = (Span) o;
            return other.startRun == startRun && other.endRun == endRun && other.startOffset == startOffset;
        }
        public final Object Clone()
        {
            return copy();
        }
        public final void CloneTo(Object o)
        {
            copyTo((Span) o);
        }
    }

    /**
     * Cursor state: the current run index, that run's chars offset, and the units already read
     * inside it.
     */
    static final class Position extends Struct {

        int runIndex;
        int runOffset;
        /**
         * For a special run this counts surrogate units consumed, from 0 up to charCount of its
         * value.
         */
        int charOffset;

        public Position()
        {
        }

        final void reset()
        {
            runIndex = -2;
            runOffset = 0;
            charOffset = 0;
        }
        final void  setFrom(Span range)
        {
            // Index startRun - 1 marks the cursor as before the range; advance and readChars step
            // onto startRun from there.
            runIndex = range.startRun - 1;
            runOffset = range.startOffset;
            charOffset = 0;
        }
        public final void  copyTo(Position dest)
        {
            dest.runIndex = this.runIndex;
            dest.runOffset = this.runOffset;
            dest.charOffset = this.charOffset;
        }
        private Position copy()
        {
            Position pos = new Position();
            copyTo(pos);
            return pos;
        }
        public final Object clone()
        {
            return copy();
        }
        public final boolean equals(Object o)
        {
            assert o != null;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(null, o))
                return false;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(this, o))
                return true;
            if (!(o instanceof Position))
                return false;
            Position other = (Position) o;
            return other.runIndex == runIndex && other.runOffset == runOffset && other.charOffset == charOffset;
        }
        public final Object Clone()
        {
            return copy();
        }
        public final void CloneTo(Object o)
        {
            copyTo((Position) o);
        }
    }
    
    private static char[] WHITESPACE = new char[] {' ', '\r', '\n'};
    byte flags;
    /**
     * Packs a run into two words. lowBits holds the length in bits 0 to 23, flag bits 27 to 29 and
     * the type in bits 30 and 31. highBits holds a 24-bit value and a top byte.
     */
    public static class RunEntry extends Struct {

        private long lowBits;
        private long highBits;
        /**
         * Types below TypeText, namely TypeTag and 0x40000000, are skipped as tags by the walking
         * code; TypeSpecialChar marks a run whose value, not its chars, is what the readers emit.
         */
        static final long TypeTag = 0;
        static final long TypeText = 0x80000000L;
        static final long TypeSpecialChar = 0xC0000000L;

        /**
         * Arguments are ORed in unmasked, so typeBits and flagBits must already sit in their bit
         * positions and length must fit in 24 bits. TypeText with length 5 gives lowBits
         * 0x80000005.
         */
        final void setAll(long typeBits, long flagBits, long highByte, int length, int value)
        {
            lowBits = ((long) length) | typeBits | flagBits;

            highBits = ((long) value) | (highByte & 0xFFFFFFFFL);
        } 
        final long getType()
        {
            // Masking to 32 bits first limits the result to 0, 0x40000000, 0x80000000 or
            // 0xC0000000.
            return (lowBits & 0xFFFFFFFFL)& 0xC0000000L;
        }
        final long getFlagBits()
        {
            return (lowBits & 0xFFFFFFFFL)& 0x38000000L;
        }
        final int getLength()
        {
            return 0x00FFFFFF & (int)lowBits;
        }
        final void  setLength(int length)
        {
            // Keeps bits 27 to 31 (type and flags), replaces the length and clears bits 24 to 26;
            // 0x80000005 with length 3 becomes 0x80000003.
            lowBits = length | lowBits & 0xFFFFFFFFL & 0xF8000000L;
        }
        final long getHighByte()
        {
            // Top byte of the 32-bit high word, as stored by setAll.
            return (highBits & 0xFFFFFFFFL)& 0xFF000000L;
        }
        final int getValue()
        {
            return 0x00FFFFFF & (int)highBits;
        }
        public void CloneTo(RunEntry dest)
        {
            dest.lowBits = this.lowBits;
            dest.highBits = this.highBits;
        }
        public RunEntry Clone()
        {
            RunEntry entry = new RunEntry();
            CloneTo(entry);
            return entry;
        }
        public Object clone()
        {
            return Clone();
        }
        /**
         * Equal when both packed words match.
         */
        public boolean equals(Object o)
        {
            assert o != null;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(null, o))
                return false;
            if (com.aspose.ms.System.ObjectHelper.referenceEquals(this, o))
                return true;
            if (!(o instanceof RunEntry))
                return false;
            RunEntry other = (RunEntry) o;
            return other.lowBits == lowBits && other.highBits == highBits;
        }
        public static boolean equals(RunEntry entry, RunEntry other)
        {
            return entry.equals(other);
        }
        public void CloneTo(Object o)
        {
            CloneTo((RunEntry) o);
        }
    }
    
}
