/*
 * Turns the event stream from an RtfReader into calls on the inherited RecordDecoder segment tree,
 * attaching style properties, list-marker constructs, table rows, and image or object
 * placeholders. Each processNext call handles one event: an opening pushes ParserState; a closing
 * runs finishing work for its group state and pops; a token batch either selects a group state or
 * goes to handleToken; a text chunk is written, buffered or dropped by state. Group, paragraph and
 * character values live in ParserState's copy-on-write stacks, while open table levels live in
 * nodeStack under depth. applyPendingFormat must run before new content so the open segments match
 * the current values.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Byte;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Short;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.java.Struct;

/**
 * All output goes through the segment stack inherited from RecordDecoder (addSegment, popSegment,
 * lastIndex, currentIndex, openBlock and the write methods); dispose releases the two text buffers
 * and the reader.
 */
class RtfConverter extends RecordDecoder implements IDisposable
{
    /**
     * Maps the number carried by token 218 to a fontTable entry. Slot 0 points at entry 0, token
     * 202 in state 9 appends a slot mapped to 0, and token 172 in state 10 remaps the last slot to
     * the entry whose charSetCode matches.
     */
    private short[] fontSlots;
    /**
     * Count of used fontSlots, starting at 1; token 202 appends only while it is below
     * fontTable.length, which is also 128, and token 218 falls back to slot 0 for numbers at or
     * past it.
     */
    private short fontCount;
    /**
     * Index of the fontTable entry opened by token 53 in state 6; kind-9 selectors in state 7 and
     * tokens 43, 172 and 295 write into this entry.
     */
    private short curFontIdx;
    /**
     * Glyph slot claimed by the last kind-9 selector in state 7; tokens 43 and 295 in state 8 then
     * set that glyph's width counter and kind.
     */
    private short tmpFontIdx;
    /**
     * Up to 128 entries, each holding nine GlyphEntry records; charSetFlag counts how many glyphs
     * are in use and charSetCode is the number token 172 matches on. The constructor prefills
     * entries 0 and 1 with all nine glyphs used.
     */
    private CharSetEntry[] fontTable;
    /**
     * Number of used fontTable entries, 2 after construction; because token 245 enters state 6
     * only while it is exactly 2, once an entry has been added no further run of state-6
     * definitions starts.
     */
    private short fontTableSize;
    /**
     * Default for getFontSize, set to 240 in the static block and exposed through ensureWritten;
     * resetParaState stores it, and applyPendingFormat writes property 21 at the first write only
     * when the size differs from it.
     */
    private static short defaultWidth;
    /**
     * Indexed by input.getGenericFamily in loadFont; entries 1 to 5 supply a generic family
     * string, and the null entries leave the font value as the bare name.
     */
    private static String[] genericFamilyNames;
    /**
     * True while the next piece of content must first run applyPendingFormat; the constructor and
     * the group-closing paths set it, and applyPendingFormat clears it at its end.
     */
    private boolean pendingFlush;
    /**
     * Selector taken from ControlTable codes by the tokens of handleToken's 7..217 group. The
     * byte-code token group, token 166 and token 219 route their value by it: 0 to 3 into
     * ParserState style slots, 4 to 9 into StyleRun attribute slots, 10 to 13 into the current
     * ShapeProps holders.
     */
    private byte stackMode;
    /**
     * Accumulates one value for intRegisters while in state 4: tokens 87, 147 and 308 each replace
     * one 8-bit lane chosen by their ControlTable code, and each ';' in state-4 text stores the
     * result and clears it to 0.
     */
    private int bitFlags;
    /**
     * Holds at most 64 values filled from state-4 text; color tokens index it by their parameter
     * after checking the index against registerCount, and several of them treat index 0 specially
     * instead of reading it.
     */
    private int[] intRegisters;
    /**
     * Number of filled intRegisters; state-4 parsing stops storing once it equals the array length
     * of 64.
     */
    private int registerCount;
    /**
     * Value applyPendingFormat last took from getCharColor; text output compares getBgColor
     * against it to decide whether property 18 must be written again.
     */
    private int lastSpacing;
    /**
     * Paragraph color last recorded as written through property 20, so text output repeats the
     * property only when getColor differs.
     */
    private int lastColor;
    /**
     * Paragraph font index last recorded by applyPendingFormat; text output writes property 22
     * again only when getParaFontIdx differs from it and is not -1.
     */
    private short lastFontIdx;
    /**
     * Font size last recorded by applyPendingFormat, compared against getFontSize when text is
     * output so property 21 is only repeated on change.
     */
    private short lastSize;
    /**
     * Character values used when the current kind-15 segment was opened; lineStart -1 means none
     * is open, and any mismatch found in applyPendingFormat closes it through clearLastState.
     */
    private CursorState lastState;
    /**
     * Number of open levels in nodeStack; openNode raises it, finishRow lowers it, and syncSegment
     * moves it toward depthMarker.
     */
    private int depth;
    /**
     * True until the starting font and size have been written; applyPendingFormat writes them on
     * its first call, and several emitting paths clear it so that write is skipped once other
     * content exists.
     */
    private boolean writePending;
    /**
     * Font index recorded by the initial write in applyPendingFormat, or -1 when that font was not
     * written; later font writes are suppressed when the paragraph index equals it.
     */
    private short lastFontOut;
    /**
     * Font size recorded by the initial write; applyPendingFormat writes property 21 again only
     * when the current size differs from it.
     */
    private short lastSizeOut;
    /**
     * Set by the end event; afterwards processNext reads no more events and isDone can report
     * completion.
     */
    private boolean finished;
    /**
     * Free list of StyleRun objects chained through parentState; token 199 pushes the previous row
     * definition here and then takes the head, so definitions are reused rather than reallocated.
     */
    private StyleRun freeStates;
    /**
     * True from an opening event until the first token, text or closing that follows; while it
     * holds, the next token is treated in processNext as the group's selector instead of going
     * straight to handleToken.
     */
    private boolean inText;
    /**
     * Font records indexed by paragraph font index, each with the decoded name and the encoded
     * property value that loadFont builds on demand.
     */
    private PropertyBag[] fonts;
    /**
     * Number of fonts entries in use, starting at 1 for the default entry; token 112 raises it
     * past any new index it resolves.
     */
    private short fontCountDefined;
    /**
     * Set when a kind-1 token directly follows an opening; an unrecognized selector token then
     * makes the whole group skipped through markBreak instead of being handled.
     */
    private boolean hasFlag;
    /**
     * True while an object segment opened from state 16 is active; it stops state-15 text output
     * and keeps selectors 29 and 192 and tokens 47, 67 and 125 from acting in state 15.
     */
    private boolean inObject;

    /**
     * Set to null by the constructor; the end event only checks it with hasKey before
     * finishStream.
     */
    private DisposableResource currentField;
    /**
     * Row definition that receives the table tokens in handleToken; token 199 creates or recycles
     * it and points pendingStateA or pendingStateB at it.
     */
    private StyleRun curState;
    /**
     * Row definition created while the group state is 19; closeTable uses it for levels deeper
     * than 1 and sets it to null after use.
     */
    private StyleRun pendingStateA;
    /**
     * Row definition for level 1; closeTable reads it without clearing it, and endItem compares it
     * with the stored columns to decide whether a fresh level is needed.
     */
    private StyleRun pendingStateB;
    /**
     * Receives the parse calls that processNext makes while the base reports it is finalized.
     */
    private ContentParser sink;
    /**
     * Supplies events, tokens, text and the reader's current formatting values; dispose nulls it.
     */
    private RtfReader input;

    /**
     * Image width collected by token 6 in state 27, zeroed when selector 49 enters that state and
     * written as property 37 when the state closes.
     */
    private int widthValue;
    /**
     * Image height collected by token 153 in state 27, zeroed on entry and written as property 36
     * when the state closes.
     */
    private int heightValue;
    /**
     * Percent scale applied to heightValue by token 153; the value 100 skips scaling, and closing
     * state 27 resets it.
     */
    private int scaleX = 100;
    /**
     * Percent scale applied to widthValue by token 6, reset to 100 when state 27 closes.
     */
    private int scaleY = 100;
    /**
     * Number of levels content should sit in; tokens 100 (0 to 9), 190 and 183 set it, and
     * applyPendingFormat calls syncSegment whenever depth differs from it.
     */
    private int depthMarker;

    /**
     * Gathers text for states 1, 4, 16 and 32 from the decoder output; the closing of those states
     * consumes and clears it.
     */
    private CharBuffer3 textBuffer = new CharBuffer3();
    /**
     * Second buffer, cleared when states 2 or 3 close and released by dispose.
     */
    private CharBuffer3 textBuffer2 = new CharBuffer3();
    /**
     * Group state code, paragraph values and character values, each kept on its own copy-on-write
     * stack that follows the nesting of opening and closing events.
     */
    private ParserState parserState = new ParserState();
    /**
     * One ColumnState per open level, created and grown by openNode; entry depth - 1 is the
     * innermost level.
     */
    private ColumnState[] nodeStack;
    /**
     * When true, text pieces of kind 671088640 fall through to writeInt instead of writeShort in
     * both text loops.
     */
    private boolean skipFlag = false;

    static
    {
        defaultWidth = 240;
        genericFamilyNames = new String[]
        {
            null, "serif", "sans-serif", "monospace", "cursive", "fantasy", null, null
        };
    }

    /**
     * Builds the default font, the two prefilled fontTable entries and the first fontSlots
     * mapping, then starts the output stream and writes the default font and size onto the first
     * segment, so later writes only need to state differences.
     */
    RtfConverter(RtfReader input, ContentParser sink, DisposableResource field, boolean flag)
    {
        // The first content must go through applyPendingFormat, which opens the first kind-6 block
        // under the kind-3 segment.
        this.pendingFlush = true;
        this.lastState = new CursorState();
        this.parserState = new ParserState();
        this.input = input;
        currentField = null;
        this.sink = sink;
        ContentParser parser = this.sink;
        // The sink is opened with the inherited encoder before any segment is written.
        parser.open(encoder, 2, null);
        parserState = new ParserState();
        // initState sets every share counter to 1, fills the character style slots that setStyleA,
        // setStyleB and setStyleC unbox, resets paragraph values and selects group state 0; it
        // must run before any setter.
        parserState.initState();
        // Fixed capacities: 64 registers, 32 fonts that token 112 can grow, and 128 fontTable
        // entries and fontSlots that are not resized.
        intRegisters = new int[64];
        // Elements are used straight after createArray without allocation, so each slot is
        // expected to hold an instance.
        fonts = (PropertyBag[]) SubnodeRecord.createArray(PropertyBag.class, 32);
        fontTable = (CharSetEntry[]) SubnodeRecord.createArray(CharSetEntry.class, 128);
        fontSlots = new short[128];
        // Font 0 is the default font with a fixed name; loadFont encodes its value at once so the
        // first segment can carry it.
        fonts[0] = new PropertyBag("Times New Roman");
        fontCountDefined++;
        loadFont((short) 0);
        // Entry 0 gets nine glyphs whose kinds cycle 2, 3, 5, each with width counter 1;
        // charSetFlag 9 marks all nine as used.
        fontTable[0].glyphs = (GlyphEntry[]) SubnodeRecord.createArray(GlyphEntry.class, 9);
        fontTable[0].glyphs[0].glyphKind = 2;
        fontTable[0].glyphs[0].glyphWidth = 1;
        fontTable[0].glyphs[1].glyphKind = 3;
        fontTable[0].glyphs[1].glyphWidth = 1;
        fontTable[0].glyphs[2].glyphKind = 5;
        fontTable[0].glyphs[2].glyphWidth = 1;
        fontTable[0].glyphs[3].glyphKind = 2;
        fontTable[0].glyphs[3].glyphWidth = 1;
        fontTable[0].glyphs[4].glyphKind = 3;
        fontTable[0].glyphs[4].glyphWidth = 1;
        fontTable[0].glyphs[5].glyphKind = 5;
        fontTable[0].glyphs[5].glyphWidth = 1;
        fontTable[0].glyphs[6].glyphKind = 2;
        fontTable[0].glyphs[6].glyphWidth = 1;
        fontTable[0].glyphs[7].glyphKind = 3;
        fontTable[0].glyphs[7].glyphWidth = 1;
        fontTable[0].glyphs[8].glyphKind = 5;
        fontTable[0].glyphs[8].glyphWidth = 1;
        fontTable[0].charSetFlag = 9;
        fontTableSize++;
        // Entry 1 gets nine glyphs of kind 1, all marked used; together with entry 0 this brings
        // fontTableSize to 2.
        fontTable[1].glyphs = (GlyphEntry[]) SubnodeRecord.createArray(GlyphEntry.class, 9);
        fontTable[1].glyphs[0].glyphKind = 1;
        fontTable[1].glyphs[0].glyphWidth = 1;
        fontTable[1].glyphs[1].glyphKind = 1;
        fontTable[1].glyphs[1].glyphWidth = 1;
        fontTable[1].glyphs[2].glyphKind = 1;
        fontTable[1].glyphs[2].glyphWidth = 1;
        fontTable[1].glyphs[3].glyphKind = 1;
        fontTable[1].glyphs[3].glyphWidth = 1;
        fontTable[1].glyphs[4].glyphKind = 1;
        fontTable[1].glyphs[4].glyphWidth = 1;
        fontTable[1].glyphs[5].glyphKind = 1;
        fontTable[1].glyphs[5].glyphWidth = 1;
        fontTable[1].glyphs[6].glyphKind = 1;
        fontTable[1].glyphs[6].glyphWidth = 1;
        fontTable[1].glyphs[7].glyphKind = 1;
        fontTable[1].glyphs[7].glyphWidth = 1;
        fontTable[1].glyphs[8].glyphKind = 1;
        fontTable[1].glyphs[8].glyphWidth = 1;
        fontTable[1].charSetFlag = 9;
        fontTableSize++;
        // fontSlots[0] maps to entry 0, the slot token 218 falls back to for an out-of-range
        // number.
        fontSlots[0] = 0;
        fontCount++;
        // resetParaState gives font index 0 and size 240, the values written onto the first
        // segment next.
        parserState.resetParaState();
        // beginStream must run before currentIndex can take properties.
        super.beginStream();
        // Property 22 receives the encoded default font and property 21 the default size of 240.
        super.currentIndex().setValue((byte) 0, 22, fonts[parserState.getParaFontIdx()].values.copy());
        super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, parserState.getFontSize()));
        // -1 marks that no kind-15 segment is open; clearLastState restores this marker whenever
        // it closes one.
        this.lastState.lineStart = -1;
        // writePending makes the first applyPendingFormat write the starting font and size.
        this.writePending = true;
    }

    /**
     * Advances one step and reports completion: true only once the end event has been handled and
     * the base is not finalized. While the base is finalized each call goes to the sink branch of
     * processNext, so callers keep calling this method until it returns true.
     */
    public final boolean isDone()
    {
        processNext();
        if (finished && !super.isFinalized())
        {
            return true;
        }
        return false;
    }

    /**
     * Handles exactly one unit of work: one sink step while the base is finalized, otherwise one
     * event from input.applyDefaultCodePage(). Event 1 ends the stream, 2 opens a level, 3 closes
     * one, 5 delivers a token batch and 7 a text chunk; 4 and 6 return at once, and 0 or any other
     * value does nothing.
     */
    public final void processNext()
    {
        if (super.isFinalized())
        {
            // A sink step that parse reports as successful clears the finalized state, so the next
            // call reads events again.
            if (sink.canContinue())
            {
                RecordDecoder writer = this;
                if (sink.parse())
                {
                    writer.resetFinalized(false);
                }
                return;
            }
        }
        else
        {
            int kind;
            // After the end event, or when the reader returns 0, the call returns without work.
            if (!finished && (kind = input.applyDefaultCodePage()) != 0)
            {
                int opcode = kind;
                exit1: switch (opcode)
                {
                    // End of input: segments above the kind-3 segment are popped so finishStream
                    // sees a closed tree, and finished stops further reads.
                    case 1:
                    {
                        RtfConverter conv = this;
                        while (super.lastIndex().getKind() != 3)
                        {
                            // Each pass removes one segment until the kind-3 segment is on top.
                            super.popSegment();
                        }
                        // The second loop runs when currentField reports a key and pops toward the
                        // same kind-3 segment.
                        if (conv.currentField != null && conv.currentField.hasKey())
                        {
                            while (super.lastIndex().getKind() != 3)
                            {
                                super.popSegment();
                            }
                        }
                        super.finishStream();
                        conv.finished = true;
                        return;
                    }
                    // Opening: inside a skipped group only pendingCount grows, so the matching
                    // closings can tell nested levels apart; otherwise state is pushed and the
                    // next token becomes the group's selector.
                    case 2:
                    {
                        RtfConverter conv = this;
                        if (conv.parserState.flagBits != 0)
                        {
                            conv.parserState.pendingCount++;
                            break;
                        }
                        // pushState only raises share counters; copies are made later, by setters
                        // that actually change a value.
                        conv.parserState.pushState();
                        // inText marks that no token has been seen in this group yet, and hasFlag
                        // starts clear for it.
                        conv.inText = true;
                        conv.hasFlag = false;
                        return;
                    }
                    // Closing: while skipping, levels opened inside the skipped group only lower
                    // pendingCount; the closing that finds pendingCount equal to flagBits ends the
                    // skip and continues as a normal closing. Example: markBreak at pendingCount 3
                    // sets flagBits 3, a nested opening makes it 4, its closing returns it to 3,
                    // and the next closing clears flagBits and pops to 2.
                    case 3:
                    {
                        RtfConverter conv = this;
                        if (conv.parserState.flagBits != 0)
                        {
                            if (conv.parserState.pendingCount != conv.parserState.flagBits)
                            {
                                conv.parserState.pendingCount--;
                                break;
                            }
                            conv.parserState.flagBits = 0;
                        }
                        conv.inText = false;
                        // With no open level, the closing does nothing beyond clearing inText.
                        if (conv.parserState.pendingCount > 0)
                        {
                            RtfConverter tgt = conv;
                            CharSegment segment = new CharSegment();
                            // Runs the finishing work for the group state being closed before
                            // popState restores the enclosing one; peekCharFont returns the
                            // enclosing level's group state, so work that belongs to a whole
                            // construct only runs when the enclosing state differs.
                            switch (tgt.parserState.getFontIdx())
                            {
                                // State 1: a nested state-1 group keeps the current paragraph font
                                // index alive past the pop; otherwise the text gathered in
                                // textBuffer becomes the name of that font.
                                case 1:
                                {
                                    if (tgt.parserState.peekCharFont() == 1)
                                    {
                                        if (tgt.parserState.getParaFontIdx() >= 0)
                                        {
                                            // overrideParaFontIdx writes both the live value and
                                            // the saved copy, so the index survives popState.
                                            tgt.parserState.overrideParaFontIdx(tgt.parserState.getParaFontIdx());
                                        }
                                    }
                                    else if (tgt.parserState.getParaFontIdx() >= 0)
                                    {
                                        // CharsetUtil.decode turns the buffered text into the font
                                        // name, and the buffer is cleared for the next font.
                                        tgt.fonts[tgt.parserState.getParaFontIdx()].name = CharsetUtil.decode(tgt.textBuffer.copy());
                                        tgt.textBuffer.clear();
                                    }
                                    short prevState = tgt.parserState.getFontIdx();
                                    // popState also restores any paragraph and character values
                                    // copied at this level, and marks the state dirty when
                                    // paragraph values come back.
                                    tgt.parserState.popState();
                                    if (prevState == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont((short) -1);
                                        tgt.parserState.setCharByteA((byte) 0);
                                        tgt.parserState.setCharByteB((byte) 0);
                                        tgt.parserState.setColor(0);
                                        tgt.parserState.setFontSize((short) 0);
                                        tgt.parserState.setParaFontIdx((short) 0);
                                    }
                                    break exit1;
                                }
                                case 2:
                                {
                                    // States 2 and 3 clear textBuffer2 only when leaving the
                                    // construct while the enclosing paragraph font index is valid;
                                    // the text event drops their text anyway.
                                    if (tgt.parserState.peekCharFont() != 2 && tgt.parserState.peekParaFont() >= 0)
                                    {
                                        tgt.textBuffer2.clear();
                                    }
                                    short prevState = tgt.parserState.getFontIdx();
                                    tgt.parserState.popState();
                                    if (prevState == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont((short) -1);
                                        tgt.parserState.setCharByteA((byte) 0);
                                        tgt.parserState.setCharByteB((byte) 0);
                                        tgt.parserState.setColor(0);
                                        tgt.parserState.setFontSize((short) 0);
                                        tgt.parserState.setParaFontIdx((short) 0);
                                    }
                                    break exit1;
                                }
                                case 3:
                                {
                                    if (tgt.parserState.peekCharFont() != 3 && tgt.parserState.peekParaFont() >= 0)
                                    {
                                        tgt.textBuffer2.clear();
                                    }
                                    short prevState = tgt.parserState.getFontIdx();
                                    tgt.parserState.popState();
                                    if (prevState == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont((short) -1);
                                        tgt.parserState.setCharByteA((byte) 0);
                                        tgt.parserState.setCharByteB((byte) 0);
                                        tgt.parserState.setColor(0);
                                        tgt.parserState.setFontSize((short) 0);
                                        tgt.parserState.setParaFontIdx((short) 0);
                                    }
                                    break exit1;
                                }
                                // State 14: leaving the construct ends the object context and pops
                                // a kind-19 and then a kind-32 segment when each is on top.
                                case 14:
                                {
                                    if (tgt.parserState.peekCharFont() != 14)
                                    {
                                        tgt.inObject = false;
                                        if (super.lastIndex().getKind() == 19)
                                        {
                                            super.popSegment();
                                        }
                                        if (super.lastIndex().getKind() == 32)
                                        {
                                            super.popSegment();
                                        }
                                    }
                                    short prevState = tgt.parserState.getFontIdx();
                                    tgt.parserState.popState();
                                    if (prevState == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont((short) -1);
                                        tgt.parserState.setCharByteA((byte) 0);
                                        tgt.parserState.setCharByteB((byte) 0);
                                        tgt.parserState.setColor(0);
                                        tgt.parserState.setFontSize((short) 0);
                                        tgt.parserState.setParaFontIdx((short) 0);
                                    }
                                    break exit1;
                                }
                                // State 16 inside state 14: the buffered text decides which
                                // segment is produced; outside state 14 the level is only popped.
                                case 16:
                                {
                                    if (tgt.parserState.peekCharFont() != 14)
                                    {
                                        short prevState = tgt.parserState.getFontIdx();
                                        tgt.parserState.popState();
                                        if (prevState == 17 && tgt.parserState.getFontIdx() != 17)
                                        {
                                            tgt.parserState.setCharFont((short) -1);
                                            tgt.parserState.setCharByteA((byte) 0);
                                            tgt.parserState.setCharByteB((byte) 0);
                                            tgt.parserState.setColor(0);
                                            tgt.parserState.setFontSize((short) 0);
                                            tgt.parserState.setParaFontIdx((short) 0);
                                        }
                                        break exit1;
                                    }
                                    // One-element arrays act as by-reference arguments; after each
                                    // CharsetUtil call, any replaced buffer or segment is copied
                                    // back into the field and the local segment.
                                    CharBuffer3[] texts = {tgt.textBuffer};
                                    boolean[] flags = {false};
                                    CharSegment[] segments = {segment};
                                    // ready is 1 when tryMatchStart does not match; a match skips
                                    // the checks below and goes straight to the kind-19 output.
                                    int ready = !CharsetUtil.tryMatchStart(texts, flags, segments) ? 1 : 0;
                                    texts[0].copyTo(tgt.textBuffer);
                                    segments[0].copyStateTo(segment);
                                    if (ready != 0)
                                    {
                                        texts[0] = tgt.textBuffer;
                                        segments[0] = segment;
                                        // A successful tryMatchEnd opens a kind-20 object segment
                                        // with the trimmed text as property 49 and sets inObject,
                                        // which holds until state 14 closes.
                                        boolean matched = CharsetUtil.tryMatchEnd(texts, segments);
                                        texts[0].copyTo(tgt.textBuffer);
                                        segments[0].copyStateTo(segment);
                                        if (matched)
                                        {
                                            if (tgt.pendingFlush)
                                            {
                                                tgt.applyPendingFormat();
                                            }
                                            segment.trimWhitespace();
                                            super.addSegment((short) 20, true);
                                            super.currentIndex().setValue((byte) 0, 49, segment.copy());
                                            tgt.writePending = false;
                                            tgt.inObject = true;
                                        }
                                        else
                                        {
                                            texts[0] = tgt.textBuffer;
                                            byte[] bytes = {0};
                                            char[] chars = {'\0'};
                                            // Without an end match, tryDecodeChar may turn the
                                            // text into one character plus a byte that
                                            // FontFamilyNames maps to property 22; the character
                                            // becomes property 50 of a kind-32 segment that stays
                                            // open.
                                            boolean decoded = CharsetUtil.tryDecodeChar(texts, bytes, chars, new short[]{0});
                                            texts[0].copyTo(tgt.textBuffer);
                                            byte codeByte = bytes[0];
                                            char codeChar = chars[0];
                                            if (decoded)
                                            {
                                                super.addSegment((short) 32, false);
                                                super.currentIndex().setValue((byte) 0, 50, com.aspose.ms.System.StringHelper.repeat(codeChar, 1));
                                                super.currentIndex().setValue((byte) 0, 22, FontFamilyNames.getName(codeByte));
                                                tgt.writePending = false;
                                                tgt.textBuffer.clear();
                                                short prevState = tgt.parserState.getFontIdx();
                                                tgt.parserState.popState();
                                                if (prevState == 17 && tgt.parserState.getFontIdx() != 17)
                                                {
                                                    tgt.parserState.setCharFont((short) -1);
                                                    tgt.parserState.setCharByteA((byte) 0);
                                                    tgt.parserState.setCharByteB((byte) 0);
                                                    tgt.parserState.setColor(0);
                                                    tgt.parserState.setFontSize((short) 0);
                                                    tgt.parserState.setParaFontIdx((short) 0);
                                                }
                                                break exit1;
                                            }
                                        }
                                        // Both the end-match path and the undecoded path clear the
                                        // buffer and pop here, then continue to the kind-19 output
                                        // below.
                                        tgt.textBuffer.clear();
                                        short prevState3 = tgt.parserState.getFontIdx();
                                        tgt.parserState.popState();
                                        if (prevState3 == 17 && tgt.parserState.getFontIdx() != 17)
                                        {
                                            tgt.parserState.setCharFont((short) -1);
                                            tgt.parserState.setCharByteA((byte) 0);
                                            tgt.parserState.setCharByteB((byte) 0);
                                            tgt.parserState.setColor(0);
                                            tgt.parserState.setFontSize((short) 0);
                                            tgt.parserState.setParaFontIdx((short) 0);
                                        }
                                    }
                                    // Before the kind-19 segment is added, an open kind-19 or
                                    // kind-32 segment is popped when no format is pending;
                                    // otherwise applyPendingFormat prepares the segments.
                                    if (!tgt.pendingFlush)
                                    {
                                        if (super.lastIndex().getKind() == 19)
                                        {
                                            super.popSegment();
                                        }
                                        if (super.lastIndex().getKind() == 32)
                                        {
                                            super.popSegment();
                                        }
                                    }
                                    else
                                    {
                                        tgt.applyPendingFormat();
                                    }
                                    segment.trimWhitespace();
                                    // The trimmed text becomes property 46 of a new kind-19
                                    // segment, which stays open until a later pop.
                                    super.addSegment((short) 19, false);
                                    super.currentIndex().setValue((byte) 0, 46, segment.copy());
                                    tgt.writePending = false;
                                    tgt.textBuffer.clear();
                                    short prevState4 = tgt.parserState.getFontIdx();
                                    tgt.parserState.popState();
                                    if (prevState4 == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont((short) -1);
                                        tgt.parserState.setCharByteA((byte) 0);
                                        tgt.parserState.setCharByteB((byte) 0);
                                        tgt.parserState.setColor(0);
                                        tgt.parserState.setFontSize((short) 0);
                                        tgt.parserState.setParaFontIdx((short) 0);
                                    }
                                    break;
                                }
                                // States 17 and 18 save the character values before the pop and
                                // write them back when a state-17 level closes into a different
                                // state, so values set inside it outlive the level instead of
                                // returning to the enclosing copy.
                                case 17:
                                case 18:
                                {
                                    short savedFont = tgt.parserState.getCharFont();
                                    byte savedByteA = tgt.parserState.getCharByteA();
                                    byte savedByteB = tgt.parserState.getCharByteB();
                                    int savedColor = tgt.parserState.getColor();
                                    short savedSize = tgt.parserState.getFontSize();
                                    short savedFontIdx = tgt.parserState.getParaFontIdx();
                                    short prevState5 = tgt.parserState.getFontIdx();
                                    tgt.parserState.popState();
                                    if (prevState5 == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont(savedFont);
                                        tgt.parserState.setCharByteA(savedByteA);
                                        tgt.parserState.setCharByteB(savedByteB);
                                        tgt.parserState.setColor(savedColor);
                                        tgt.parserState.setFontSize(savedSize);
                                        tgt.parserState.setParaFontIdx(savedFontIdx);
                                    }
                                    break exit1;
                                }
                                // State 27: when the image construct ends and no object is active,
                                // a kind-20 segment is opened with a fixed placeholder string as
                                // property 49; the collected height and width are then added as
                                // properties 36 and 37 when nonzero.
                                case 27:
                                {
                                    if (tgt.parserState.peekCharFont() != 27)
                                    {
                                        if (!tgt.inObject)
                                        {
                                            if (tgt.pendingFlush)
                                            {
                                                tgt.applyPendingFormat();
                                            }
                                            super.addSegment((short) 20, true);
                                            super.currentIndex().setValue((byte) 0, 49, "rtfimage://");
                                            tgt.writePending = false;
                                        }
                                        // The size is attached only when the current segment is
                                        // kind 20, which also covers an object opened earlier from
                                        // state 16.
                                        if (super.currentIndex().getKind() == 20)
                                        {
                                            if (tgt.heightValue != 0)
                                            {
                                                super.currentIndex().setValue((byte) 0, 36, new CssValue(ParameterType.THIRD, tgt.heightValue));
                                            }
                                            if (tgt.widthValue != 0)
                                            {
                                                super.currentIndex().setValue((byte) 0, 37, new CssValue(ParameterType.THIRD, tgt.widthValue));
                                            }
                                        }
                                    }
                                    // Both scales return to 100 on every state-27 closing so they
                                    // do not carry into the next image.
                                    tgt.scaleX = 100;
                                    tgt.scaleY = 100;
                                    short prevState6 = tgt.parserState.getFontIdx();
                                    tgt.parserState.popState();
                                    if (prevState6 == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont((short) -1);
                                        tgt.parserState.setCharByteA((byte) 0);
                                        tgt.parserState.setCharByteB((byte) 0);
                                        tgt.parserState.setColor(0);
                                        tgt.parserState.setFontSize((short) 0);
                                        tgt.parserState.setParaFontIdx((short) 0);
                                    }
                                    break exit1;
                                }
                                // State 32: when the construct ends, trimmed non-empty text
                                // becomes property 48 of a kind-19 segment that is popped at once;
                                // the buffer is cleared either way.
                                case 32:
                                {
                                    if (tgt.parserState.peekCharFont() != 32)
                                    {
                                        CharSegment seg;
                                        (seg = tgt.textBuffer.asSpan().copy()).trimWhitespace();
                                        if (seg.getLength() != 0)
                                        {
                                            super.addSegment((short) 19, false);
                                            super.currentIndex().setValue((byte) 0, 48, seg.copy());
                                            super.popSegment();
                                            tgt.writePending = false;
                                        }
                                        tgt.textBuffer.clear();
                                    }
                                    short prevState7 = tgt.parserState.getFontIdx();
                                    tgt.parserState.popState();
                                    if (prevState7 == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont((short) -1);
                                        tgt.parserState.setCharByteA((byte) 0);
                                        tgt.parserState.setCharByteB((byte) 0);
                                        tgt.parserState.setColor(0);
                                        tgt.parserState.setFontSize((short) 0);
                                        tgt.parserState.setParaFontIdx((short) 0);
                                    }
                                    break exit1;
                                }
                                default:
                                {
                                    short prevState8 = tgt.parserState.getFontIdx();
                                    tgt.parserState.popState();
                                    if (prevState8 == 17 && tgt.parserState.getFontIdx() != 17)
                                    {
                                        tgt.parserState.setCharFont((short) -1);
                                        tgt.parserState.setCharByteA((byte) 0);
                                        tgt.parserState.setCharByteB((byte) 0);
                                        tgt.parserState.setColor(0);
                                        tgt.parserState.setFontSize((short) 0);
                                        tgt.parserState.setParaFontIdx((short) 0);
                                    }
                                    break exit1;
                                }
                            }
                        }
                        return;
                    }
                    case 4:
                        return;
                    // Token batch, ignored while skipping. Each token is either the group's
                    // selector, when it is the first after an opening, or goes to handleToken; a
                    // break out of the selector switch ends the batch, so the rest of a skipped
                    // group's tokens are dropped.
                    case 5:
                    {
                        CompressedTextDecoder decoder = this.input.getOutput();
                        RtfConverter conv = this;
                        if (conv.parserState.flagBits == 0 || conv.parserState.pendingCount < conv.parserState.flagBits)
                        {
                            CompressedTextDecoder.Position pos = decoder.newPosition().asPosition().copy();
                            while (pos.advanceToEnd())
                            {
                                RtfToken token = pos.toRun().token();
                                // Tokens after the first go straight to handleToken; the array box
                                // lets handleToken replace the token, and the result is copied
                                // back.
                                if (!conv.inText)
                                {
                                    RtfToken[] box = {token};
                                    conv.handleToken(box);
                                    box[0].copyTo(token);
                                    continue;
                                }
                                // A kind-1 token right after an opening only sets hasFlag and
                                // leaves inText set, so the token after it is still treated as the
                                // selector.
                                if (token.getKind() == 1)
                                {
                                    conv.hasFlag = true;
                                    continue;
                                }
                                // From here the token is the selector: inText ends, and each case
                                // either switches the group state code and continues with the next
                                // token, passes the token to handleToken, or calls markBreak so
                                // the group is skipped.
                                conv.inText = false;
                                short kindCode;
                                // The range tests only split the kind codes for dispatch; kind 300
                                // falls through them all to the final markBreak.
                                if ((kindCode = token.getKind()) <= 192)
                                {
                                    switch (kindCode)
                                    {
                                        // These kinds always mark the group for skipping.
                                        case 8:
                                            conv.parserState.markBreak();
                                            break;
                                        case 9:
                                        {
                                            // Kind 9 in state 7 claims the next unused glyph of
                                            // the current fontTable entry and moves to state 8; an
                                            // entry already holding nine glyphs is left alone and
                                            // the token is dropped. Example: charSetFlag 3 becomes
                                            // 4, tmpFontIdx becomes 3, and glyph 3 gets width
                                            // counter 1.
                                            if (conv.parserState.getFontIdx() == 7)
                                            {
                                                if (conv.fontTable[conv.curFontIdx].charSetFlag == 9)
                                                {
                                                    continue;
                                                }
                                                // tmpFontIdx takes the count before the increment,
                                                // which is the index of the newly claimed glyph.
                                                conv.parserState.setFontIdx((short) 8);
                                                byte prevFlag = conv.fontTable[conv.curFontIdx].charSetFlag;
                                                conv.fontTable[conv.curFontIdx].charSetFlag = (byte) (prevFlag + 1);
                                                conv.tmpFontIdx = (short) (prevFlag & 0xff);
                                                conv.fontTable[conv.curFontIdx].glyphs[conv.tmpFontIdx].glyphWidth = 1;
                                            }
                                            RtfToken[] box = {token};
                                            conv.handleToken(box);
                                            box[0].copyTo(token);
                                            continue;
                                        }
                                        case 15:
                                        case 24:
                                            conv.parserState.markBreak();
                                            break;
                                        // Kind 29 switches to state 14 at state 0, or at state 15
                                        // with no object active; in both outcomes the break ends
                                        // the batch without marking a skip.
                                        case 29:
                                            if (conv.parserState.getFontIdx() != 0 && (conv.parserState.getFontIdx() != 15 || conv.inObject))
                                            {
                                                break;
                                            }
                                            conv.parserState.setFontIdx((short) 14);
                                            break;
                                        case 39:
                                        case 91:
                                            conv.parserState.markBreak();
                                            break;
                                        // Kind 49 starts an image construct (state 27) at state 0
                                        // or 15 and zeroes the collected size; in any other state
                                        // the group is skipped.
                                        case 49:
                                            if (conv.parserState.getFontIdx() != 0 && conv.parserState.getFontIdx() != 15)
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            conv.parserState.setFontIdx((short) 27);
                                            conv.heightValue = 0;
                                            conv.widthValue = 0;
                                            continue;
                                        // Kind 53 in state 6 opens a new fontTable entry with nine
                                        // fresh glyphs and moves to state 7; once all 128 entries
                                        // are used it is ignored.
                                        case 53:
                                            if (conv.parserState.getFontIdx() == 6 && conv.fontTableSize < conv.fontTable.length)
                                            {
                                                conv.fontTable[conv.fontTableSize].glyphs = (GlyphEntry[]) SubnodeRecord.createArray(GlyphEntry.class, 9);
                                                conv.curFontIdx = conv.fontTableSize;
                                                conv.fontTableSize++;
                                                conv.parserState.setFontIdx((short) 7);
                                            }
                                            continue;
                                        // Kind 64 moves to state 19, in which token 199 fills
                                        // pendingStateA.
                                        case 64:
                                            conv.parserState.setFontIdx((short) 19);
                                            continue;
                                        // Kind 122 outside state 27 moves to state 17 and resets
                                        // the character font to entry 0, glyph 0, before the token
                                        // is also handled normally.
                                        case 122:
                                        {
                                            if (conv.parserState.getFontIdx() != 27)
                                            {
                                                conv.parserState.setCharFont((short) 0);
                                                conv.parserState.setCharByteA((byte) 0);
                                                conv.parserState.setFontIdx((short) 17);
                                            }
                                            RtfToken[] box = {token};
                                            conv.handleToken(box);
                                            box[0].copyTo(token);
                                            continue;
                                        }
                                        // Kind 174 at state 0 enters state 1 with no font index
                                        // chosen yet.
                                        case 174:
                                            if (conv.parserState.getFontIdx() == 0)
                                            {
                                                conv.parserState.setParaFontIdx((short) -1);
                                                conv.parserState.setFontIdx((short) 1);
                                            }
                                            continue;
                                        // Kind 192 enters state 32 under the same condition as
                                        // kind 29; elsewhere the group is skipped.
                                        case 192:
                                            if (conv.parserState.getFontIdx() != 0 && (conv.parserState.getFontIdx() != 15 || conv.inObject))
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            conv.parserState.setFontIdx((short) 32);
                                            continue;
                                        // Any other selector is skipped when hasFlag is set and
                                        // otherwise handled as an ordinary token.
                                        default:
                                        {
                                            if (conv.hasFlag)
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            RtfToken[] box = {token};
                                            conv.handleToken(box);
                                            box[0].copyTo(token);
                                            continue;
                                        }
                                    }
                                    // A break out of the inner switch lands here and ends the
                                    // whole batch, so later tokens and the trailing reader sync
                                    // are not processed.
                                    break exit1;
                                }
                                if (kindCode <= 251)
                                {
                                    switch (kindCode)
                                    {
                                        case 200:
                                        case 226:
                                        case 232:
                                            conv.parserState.markBreak();
                                            break;
                                        case 201:
                                        case 210:
                                        {
                                            if (conv.hasFlag)
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            RtfToken[] box = {token};
                                            conv.handleToken(box);
                                            box[0].copyTo(token);
                                            continue;
                                        }
                                        // Kind 202 in state 9 appends a fontSlots entry mapped to
                                        // entry 0 and moves to state 10, where token 172 can remap
                                        // it.
                                        case 202:
                                            if (conv.parserState.getFontIdx() == 9)
                                            {
                                                if (conv.fontCount < conv.fontTable.length)
                                                {
                                                    conv.fontSlots[conv.fontCount] = 0;
                                                    conv.fontCount++;
                                                }
                                                conv.parserState.setFontIdx((short) 10);
                                            }
                                            continue;
                                        // Kinds 209 and 267 inside state 1 with a valid font index
                                        // move to states 2 and 3, whose text is dropped.
                                        case 209:
                                            if (conv.parserState.getFontIdx() == 1 && conv.parserState.getParaFontIdx() >= 0)
                                            {
                                                conv.parserState.setFontIdx((short) 2);
                                            }
                                            continue;
                                        case 211:
                                            conv.parserState.markBreak();
                                            break;
                                        // Kind 245 at state 0 moves to state 6 only while no
                                        // entries have been added to the two prefilled ones.
                                        case 245:
                                            if (conv.parserState.getFontIdx() == 0 && conv.fontTableSize == 2)
                                            {
                                                conv.parserState.setFontIdx((short) 6);
                                            }
                                            continue;
                                        // Kind 251 at state 0 moves to state 4, in which ';'
                                        // separators in the text fill intRegisters.
                                        case 251:
                                            if (conv.parserState.getFontIdx() == 0)
                                            {
                                                conv.parserState.setFontIdx((short) 4);
                                            }
                                            continue;
                                        default:
                                        {
                                            if (conv.hasFlag)
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            RtfToken[] box = {token};
                                            conv.handleToken(box);
                                            box[0].copyTo(token);
                                            continue;
                                        }
                                    }
                                    break exit1;
                                }
                                if (kindCode <= 282)
                                {
                                    switch (kindCode)
                                    {
                                        case 256:
                                            conv.parserState.markBreak();
                                            break;
                                        case 267:
                                            if (conv.parserState.getFontIdx() == 1 && conv.parserState.getParaFontIdx() >= 0)
                                            {
                                                conv.parserState.setFontIdx((short) 3);
                                            }
                                            continue;
                                        // Kind 268 refines state 14 into state 15; outside state
                                        // 14 the group is skipped.
                                        case 268:
                                            if (conv.parserState.getFontIdx() != 14)
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            conv.parserState.setFontIdx((short) 15);
                                            continue;
                                        case 282:
                                            conv.parserState.markBreak();
                                            break;
                                        default:
                                        {
                                            if (conv.hasFlag)
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            RtfToken[] box = {token};
                                            conv.handleToken(box);
                                            box[0].copyTo(token);
                                            continue;
                                        }
                                    }
                                    break exit1;
                                }
                                if (kindCode != 300)
                                {
                                    switch (kindCode)
                                    {
                                        // Kind 305 inside state 14 moves to state 16, whose text
                                        // is matched when it closes; elsewhere the group is
                                        // skipped.
                                        case 305:
                                            if (conv.parserState.getFontIdx() == 14)
                                            {
                                                conv.parserState.setFontIdx((short) 16);
                                                continue;
                                            }
                                            conv.parserState.markBreak();
                                            break;
                                        case 314:
                                            conv.parserState.markBreak();
                                            break;
                                        // Kind 315 at state 0 moves to state 9 only while
                                        // fontSlots holds just its first entry.
                                        case 315:
                                            if (conv.parserState.getFontIdx() == 0 && conv.fontCount == 1)
                                            {
                                                conv.parserState.setFontIdx((short) 9);
                                            }
                                            continue;
                                        case 316:
                                        case 317:
                                        {
                                            if (conv.hasFlag)
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            RtfToken[] box = {token};
                                            conv.handleToken(box);
                                            box[0].copyTo(token);
                                            continue;
                                        }
                                        case 318:
                                            conv.parserState.markBreak();
                                            break;
                                        default:
                                        {
                                            if (conv.hasFlag)
                                            {
                                                conv.parserState.markBreak();
                                                break;
                                            }
                                            RtfToken[] box = {token};
                                            conv.handleToken(box);
                                            box[0].copyTo(token);
                                            continue;
                                        }
                                    }
                                    break exit1;
                                }
                                conv.parserState.markBreak();
                                break exit1;
                            }
                            // Reached only when the batch ends without a break: the reader's
                            // current font index, when within fontCountDefined, is copied into the
                            // paragraph state.
                            if (conv.input.currentFontIndex() < conv.fontCountDefined)
                            {
                                conv.parserState.setParaFontIdx(conv.input.currentFontIndex());
                            }
                            // Size, spacing and flags are copied unconditionally; each setter acts
                            // only on a changed value, and then marks the state dirty.
                            conv.parserState.setFontSize(conv.input.currentFontSize());
                            conv.parserState.setFlagBit4(conv.input.currentFlagBit4());
                            conv.parserState.setParaSpace(conv.input.currentParaSpace());
                            conv.parserState.setFlagBit8(conv.input.currentFlagBit8());
                            conv.parserState.setFlagBit1(conv.input.currentFlagBit1());
                            conv.parserState.setFlagBit2(conv.input.currentFlagBit2());
                        }
                        return;
                    }
                    case 6:
                        return;
                    // Text chunk, ignored while skipping, otherwise handled by group state: states
                    // 0 and 15 write the text into the tree, states 1, 4, 16 and 32 buffer or
                    // parse it, and the others drop it.
                    case 7:
                    {
                        CompressedTextDecoder decoder = this.input.getOutput();
                        RtfConverter conv = this;
                        if (conv.parserState.flagBits == 0 || conv.parserState.pendingCount < conv.parserState.flagBits)
                        {
                            exit8: switch (conv.parserState.getFontIdx())
                            {
                                case 0:
                                {
                                    // Text is dropped while paragraph flag bit 0x400, set by token
                                    // 135, is on.
                                    if (!conv.parserState.hasFlagBit400())
                                    {
                                        CompressedTextDecoder.Cursor cursor;
                                        // Nothing is written for an empty chunk, so it does not
                                        // trigger applyPendingFormat either.
                                        if ((cursor = decoder.newCursor().copy()).advance())
                                        {
                                            ProxyStruct tok = new ProxyStruct();
                                            if (conv.pendingFlush)
                                            {
                                                conv.applyPendingFormat();
                                            }
                                            // When paragraph values changed since the last output,
                                            // flushPending runs first and then only properties
                                            // that differ from the last written values, or set
                                            // flag bits, are added.
                                            if (conv.parserState.isDirty())
                                            {
                                                super.flushPending();
                                                // A size that differs from the last recorded one
                                                // becomes property 21.
                                                if (conv.parserState.getFontSize() != conv.lastSize)
                                                {
                                                    super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, conv.parserState.getFontSize()));
                                                }
                                                // Bits 0x4 to 0x200 each become a boolean property 2
                                                // to 9 when set; cleared bits write nothing.
                                                if (conv.parserState.hasFlagBit4())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 2, new CssValue(conv.parserState.hasFlagBit4()));
                                                }
                                                if (conv.parserState.hasFlagBit8())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 3, new CssValue(conv.parserState.hasFlagBit8()));
                                                }
                                                if (conv.parserState.hasFlagBit10())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 4, new CssValue(conv.parserState.hasFlagBit10()));
                                                }
                                                // Bits 0x20 and 0x40 are exclusive, and each also
                                                // writes property 21 as two thirds of the size: a
                                                // size of 24 gives (24 << 1) / 3 = 16.
                                                if (conv.parserState.hasFlagBit20())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 5, new CssValue(conv.parserState.hasFlagBit20()));
                                                    super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, (conv.parserState.getFontSize() << 1) / 3));
                                                }
                                                if (conv.parserState.hasFlagBit40())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 6, new CssValue(conv.parserState.hasFlagBit40()));
                                                    super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, (conv.parserState.getFontSize() << 1) / 3));
                                                }
                                                if (conv.parserState.hasFlagBit80())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 7, new CssValue(conv.parserState.hasFlagBit80()));
                                                }
                                                if (conv.parserState.hasFlagBit100())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 8, new CssValue(conv.parserState.hasFlagBit100()));
                                                }
                                                if (conv.parserState.hasFlagBit200())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 9, new CssValue(conv.parserState.hasFlagBit200()));
                                                }
                                                // The font is written when the paragraph index
                                                // changed and is not -1; an entry without an encoded
                                                // value is built by loadFont first.
                                                if (conv.parserState.getParaFontIdx() != conv.lastFontIdx && conv.parserState.getParaFontIdx() != -1)
                                                {
                                                    if (conv.fonts[conv.parserState.getParaFontIdx()].values.isNull())
                                                    {
                                                        conv.loadFont(conv.parserState.getParaFontIdx());
                                                    }
                                                    super.currentIndex().setValue((byte) 0, 22, conv.fonts[conv.parserState.getParaFontIdx()].values.copy());
                                                }
                                                if (conv.parserState.getColor() != conv.lastColor)
                                                {
                                                    super.currentIndex().setValue((byte) 0, 20, new CssValue(new ColorValue(conv.parserState.getColor())));
                                                }
                                                // getBgColor is compared with lastSpacing, which
                                                // applyPendingFormat fills from getCharColor.
                                                if (conv.parserState.getBgColor() != conv.lastSpacing)
                                                {
                                                    super.currentIndex().setValue((byte) 0, 18, new CssValue(new ColorValue(conv.parserState.getBgColor())));
                                                }
                                                // Clearing dirty lets following chunks with
                                                // unchanged paragraph values skip this block.
                                                conv.parserState.setDirty(false);
                                            }
                                            // When this text is the group's first output, inText
                                            // is cleared only if the first piece is not a single
                                            // piece of kind 134217728 and a second piece exists;
                                            // the cursor is then rewound to the first piece.
                                            if (conv.inText)
                                            {
                                                cursor.toCursor().fill(tok);
                                                if (tok.position() != 134217728L || tok.getLength() != 1)
                                                {
                                                    if (cursor.advance())
                                                    {
                                                        conv.inText = false;
                                                    }
                                                    cursor.reset();
                                                    cursor.advance();
                                                }
                                            }
                                            // Each piece goes to the base by kind: 671088640
                                            // through writeShort, 134217728 and 536870912 through
                                            // writeInt with the piece length, and 805306368 as a
                                            // character range through writeChars; other kinds are
                                            // dropped.
                                            do
                                            {
                                                cursor.toCursor().fill(tok);
                                                switch ((int) tok.position())
                                                {
                                                    // With skipFlag set, this case falls through to the
                                                    // writeInt case.
                                                    case 671088640:
                                                        if (!conv.skipFlag)
                                                        {
                                                            int value = tok.getLength();
                                                            super.writeShort(value);
                                                            break;
                                                        }
                                                    case 134217728:
                                                    case 536870912:
                                                    {
                                                        int value = tok.getLength();
                                                        super.writeInt(value);
                                                        break;
                                                    }
                                                    case 805306368:
                                                    {
                                                        char[] chars = tok.getChars();
                                                        int count = tok.getCount();
                                                        int offset = tok.getOffset();
                                                        super.writeChars(chars, count, offset);
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                            }
                                            while (cursor.advance());
                                        }
                                        break exit1;
                                    }
                                    break;
                                }
                                // State 1: up to 256 characters of font name are read into
                                // textBuffer, which the closing of state 1 or token 112 consumes.
                                case 1:
                                {
                                    conv.inText = false;
                                    conv.textBuffer.readFromStream(decoder, 256);
                                    break exit1;
                                }
                                // States 2 and 3 drop their text.
                                case 2:
                                case 3:
                                {
                                    conv.inText = false;
                                    break exit1;
                                }
                                // State 4: every ';' stores bitFlags into the next register and
                                // clears it, and other characters are ignored. Storing stops with
                                // break exit8 once all 64 registers are filled, leaving the rest
                                // of the chunk unread.
                                case 4:
                                {
                                    conv.inText = false;
                                    conv.textBuffer.clear();
                                    while (conv.textBuffer.readFromStream(decoder, conv.textBuffer.getCapacity()))
                                    {
                                        for (int index = 0; index < conv.textBuffer.getLength(); index++)
                                        {
                                            if (conv.textBuffer.charAt(index) == ';')
                                            {
                                                // The register count is checked before each store so
                                                // nothing is written past the 64th register.
                                                if (conv.registerCount == conv.intRegisters.length)
                                                {
                                                    break exit8;
                                                }
                                                conv.intRegisters[conv.registerCount] = conv.bitFlags;
                                                conv.registerCount++;
                                                conv.bitFlags = 0;
                                            }
                                        }
                                        // Each pass reads up to the buffer's capacity; the loop
                                        // ends when readFromStream reports no more data.
                                        conv.textBuffer.clear();
                                    }
                                    break exit1;
                                }
                                // State 15 writes text exactly as state 0 does, except that
                                // nothing is written while an object is active.
                                case 15:
                                {
                                    if (!conv.inObject)
                                    {
                                        if (conv.parserState.hasFlagBit400())
                                        {
                                            break;
                                        }
                                        CompressedTextDecoder.Cursor cursor;
                                        if ((cursor = decoder.newCursor().copy()).advance())
                                        {
                                            ProxyStruct tok = new ProxyStruct();
                                            if (conv.pendingFlush)
                                            {
                                                conv.applyPendingFormat();
                                            }
                                            // Same property block as in state 0: changed paragraph
                                            // values are written before the text.
                                            if (conv.parserState.isDirty())
                                            {
                                                super.flushPending();
                                                if (conv.parserState.getFontSize() != conv.lastSize)
                                                {
                                                    super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, conv.parserState.getFontSize()));
                                                }
                                                if (conv.parserState.hasFlagBit4())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 2, new CssValue(conv.parserState.hasFlagBit4()));
                                                }
                                                if (conv.parserState.hasFlagBit8())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 3, new CssValue(conv.parserState.hasFlagBit8()));
                                                }
                                                if (conv.parserState.hasFlagBit10())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 4, new CssValue(conv.parserState.hasFlagBit10()));
                                                }
                                                if (conv.parserState.hasFlagBit20())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 5, new CssValue(conv.parserState.hasFlagBit20()));
                                                    super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, (conv.parserState.getFontSize() << 1) / 3));
                                                }
                                                if (conv.parserState.hasFlagBit40())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 6, new CssValue(conv.parserState.hasFlagBit40()));
                                                    super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, (conv.parserState.getFontSize() << 1) / 3));
                                                }
                                                if (conv.parserState.hasFlagBit80())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 7, new CssValue(conv.parserState.hasFlagBit80()));
                                                }
                                                if (conv.parserState.hasFlagBit100())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 8, new CssValue(conv.parserState.hasFlagBit100()));
                                                }
                                                if (conv.parserState.hasFlagBit200())
                                                {
                                                    super.currentIndex().setValue((byte) 0, 9, new CssValue(conv.parserState.hasFlagBit200()));
                                                }
                                                if (conv.parserState.getParaFontIdx() != conv.lastFontIdx && conv.parserState.getParaFontIdx() != -1)
                                                {
                                                    if (conv.fonts[conv.parserState.getParaFontIdx()].values.isNull())
                                                    {
                                                        conv.loadFont(conv.parserState.getParaFontIdx());
                                                    }
                                                    super.currentIndex().setValue((byte) 0, 22, conv.fonts[conv.parserState.getParaFontIdx()].values.copy());
                                                }
                                                if (conv.parserState.getColor() != conv.lastColor)
                                                {
                                                    super.currentIndex().setValue((byte) 0, 20, new CssValue(new ColorValue(conv.parserState.getColor())));
                                                }
                                                if (conv.parserState.getBgColor() != conv.lastSpacing)
                                                {
                                                    super.currentIndex().setValue((byte) 0, 18, new CssValue(new ColorValue(conv.parserState.getBgColor())));
                                                }
                                                conv.parserState.setDirty(false);
                                            }
                                            if (conv.inText)
                                            {
                                                cursor.toCursor().fill(tok);
                                                if (tok.position() != 134217728L || tok.getLength() != 1)
                                                {
                                                    if (cursor.advance())
                                                    {
                                                        conv.inText = false;
                                                    }
                                                    cursor.reset();
                                                    cursor.advance();
                                                }
                                            }
                                            // Pieces are written exactly as in state 0, by the
                                            // same kind values.
                                            do
                                            {
                                                cursor.toCursor().fill(tok);
                                                switch ((int) tok.position())
                                                {
                                                    case 671088640:
                                                        if (!conv.skipFlag)
                                                        {
                                                            int value = tok.getLength();
                                                            super.writeShort(value);
                                                            break;
                                                        }
                                                    case 134217728:
                                                    case 536870912:
                                                    {
                                                        int value = tok.getLength();
                                                        super.writeInt(value);
                                                        break;
                                                    }
                                                    case 805306368:
                                                    {
                                                        char[] chars = tok.getChars();
                                                        int count = tok.getCount();
                                                        int offset = tok.getOffset();
                                                        super.writeChars(chars, count, offset);
                                                        break;
                                                    }
                                                    default:
                                                        break;
                                                }
                                            }
                                            while (cursor.advance());
                                        }
                                    }
                                    break exit1;
                                }
                                // States 16 and 32 buffer up to 4096 characters for matching or
                                // output when they close.
                                case 16:
                                {
                                    conv.inText = false;
                                    conv.textBuffer.readFromStream(decoder, 4096);
                                    break exit1;
                                }
                                case 32:
                                {
                                    conv.inText = false;
                                    conv.textBuffer.readFromStream(decoder, 4096);
                                    break exit1;
                                }
                                // Any other state drops the text but still ends the first-output
                                // condition.
                                default:
                                    conv.inText = false;
                                    break;
                            }
                        }
                        return;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Releases both text buffers and disposes the reader when it implements IDisposable; input is
     * nulled so a second call skips the reader.
     */
    public void dispose()
    {
        textBuffer.release();
        textBuffer2.release();
        if (input != null && input instanceof IDisposable)
        {
            ((IDisposable) input).dispose();
        }
        input = null;
    }

    /**
     * Moves depth to targetDepth: it first closes any open kind-15 construct and inline segments,
     * then either opens levels, each with a row, an item and nothing else, or closes levels one by
     * one. Both loops are do-while, so callers only use it when depth differs from the target:
     * applyPendingFormat on a mismatch with depthMarker, and closeGroup at depth 2 or more.
     */
    private void syncSegment(int targetDepth)
    {
        if (-1 != lastState.lineStart)
        {
            clearLastState();
        }
        if (super.lastIndex().getKind() == 19)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 32)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 6)
        {
            super.popSegment();
        }
        // Before deeper levels open, a pending kind-7 row start is completed by endItem and a
        // kind-13 row gets a kind-14 item, so the new level nests inside an item.
        if (depth < targetDepth)
        {
            if (super.lastIndex().getKind() == 7)
            {
                endItem();
            }
            if (super.lastIndex().getKind() == 13)
            {
                startItem();
            }
            // Each new level gets openNode (kind 7), endItem (kind 13) and startItem (kind 14), so
            // content lands in the innermost item; depth 1 with target 3 runs the body twice.
            do
            {
                openNode();
                endItem();
                startItem();
            }
            while (depth < targetDepth);
            writePending = false;
            return;
        }
        // Closing side: each pass closes an open item, ends the row with closeTable(true) and
        // writes the column widths with finishRow, which lowers depth by one.
        do
        {
            if (super.lastIndex().getKind() == 14)
            {
                closeNode();
            }
            if (super.lastIndex().getKind() == 13)
            {
                // closeTable(true) leaves the level open because finishRow follows directly.
                closeTable(true);
            }
            finishRow();
        }
        while (depth > targetDepth);
    }

    /**
     * Pops the kind-14 item of the innermost level and clears the position startItem saved for it.
     */
    private void closeNode()
    {
        super.popSegment();
        TreeCursor.empty.copyTo(nodeStack[depth - 1].borderRight);
    }

    /**
     * Pops inline kinds 19, 32 and 6, then a kind-16 entry and the kind-15 construct, each only
     * when it is on top, and marks that no construct is open.
     */
    private void clearLastState()
    {
        if (super.lastIndex().getKind() == 19)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 32)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 6)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 16)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 15)
        {
            super.popSegment();
        }
        lastState.lineStart = -1;
    }

    /**
     * Applies the row definition to the row just closed at the innermost level. The first row of a
     * level fixes its column boundaries, widths and shared attributes; later rows with the same
     * left edge and width are matched to those boundaries, inserting new ones and widening spans;
     * rows with other geometry leave cells as they are. The kind-13 row is then popped, and with
     * flag false and isFinal set the level is finished too.
     */
    private void closeTable(boolean flag)
    {
        StyleRun style;
        // Level 1 uses pendingStateB, which stays for later rows; deeper levels use pendingStateA
        // once and drop it.
        if (depth == 1)
        {
            style = pendingStateB;
        }
        else
        {
            style = pendingStateA;
            pendingStateA = null;
        }

        int index = depth - 1;
        boolean wasInObject = false;
        if (style != null)
        {
            wasInObject = style.isFinal;

            // rowCursor is the level's kind-7 segment and cellCursor the row's kind-13 segment,
            // both saved when they were added.
            NodeCursor rowCursor = nodeStack[index].borderTop.getPosition().copy();
            NodeCursor cellCursor = nodeStack[index].borderLeft.getPosition().copy();

            // A nonzero rightEdge from token 150 becomes property 37 of the row.
            if (style.rightEdge != 0)
            {
                cellCursor.setProperty(37, new CssValue(ParameterType.THIRD, style.rightEdge));
            }
            if (nodeStack[index].isVisible)
            {
                if (style.leftEdge != 0)
                {
                    rowCursor.setProperty(28, new CssValue(ParameterType.THIRD, style.leftEdge));
                }
                // Property 36 is the width from the left edge to the last cell boundary: leftEdge
                // 100 and widthHint 5100 give 5000.
                rowCursor.setProperty(36, new CssValue(ParameterType.THIRD, style.widthHint - style.leftEdge));

                // Room is made for as many cells as the definition lists or items were started,
                // whichever is more; startItem counts up from the -1 endItem set, so rowSpan + 1
                // items exist. Example: 3 defined cells and rowSpan 4 give 5.
                short cellStart = (short) Math.max(style.cellCount, (short) (nodeStack[index].rowSpan + 1));

                // The first row's border flag, edges, attribute sets and colorValue become the
                // level's shared values.
                nodeStack[index].isLocked = style.hasBorder;
                nodeStack[index].widthA = style.leftEdge;
                nodeStack[index].widthB = (short) (style.widthHint - style.leftEdge);

                // cellStart from token 236 is kept only when alignKind from token 319 is 2.
                if (style.alignKind == 2)
                {
                    nodeStack[index].widthC = style.cellStart;
                }

                nodeStack[index].colorCode = style.colorValue;

                style.byteAttrs.copyTo(nodeStack[index].topProps);
                style.byteAttrs2.copyTo(nodeStack[index].leftProps);
                style.intAttrs.copyTo(nodeStack[index].rightProps);

                nodeStack[index].ensureCells(cellStart);

                NodeCursor cell = cellCursor.getFirstChild().copy();
                int cellIndex = 0;
                // Widths are measured from the left edge: boundaries 1100 and 2100 after leftEdge
                // 100 store colIndex 1000 and 1000.
                short prevOffset = nodeStack[index].widthA;

                int i4;
                for (i4 = 0; i4 < style.cellCount && !cell.isNil(); i4++)
                {
                    NodeCursor next = cell.getNextSibling().copy();
                    nodeStack[index].cells[cellIndex].rowIndex = style.cells[i4].sCode;
                    nodeStack[index].cells[cellIndex].colIndex = (short) (style.cells[i4].sCode - prevOffset);
                    // sByte 2 from token 102 makes sSize the stored spanCount.
                    if (style.cells[i4].sByte == 2)
                    {
                        nodeStack[index].cells[cellIndex].spanCount = style.cells[i4].sSize;
                    }
                    // A cell flagged by token 159, other than the first, is merged into its
                    // previous sibling: its children move over, it leaves the tree, and the
                    // sibling's property 44 grows by one, counting an unset value as 1.
                    if (i4 != 0 && style.cells[i4].sFlagA)
                    {
                        // The merged column takes the previous column's shade.
                        nodeStack[index].cells[cellIndex].shadeColor = nodeStack[index].cells[i4 - 1].shadeColor;
                        NodeCursor rest = cell.getPreviousSibling().copy();
                        while (!cell.getFirstChild().isNil())
                        {
                            NodeCursor moved;
                            (moved = cell.getFirstChild().copy()).removeFromTree();
                            rest.addChild(moved.copy());
                        }
                        cell.removeFromTree();
                        int spanCount = 1;
                        CssValue spanValue;
                        if (!(spanValue = rest.getProperty(44).copy()).isNull())
                        {
                            spanCount = spanValue.getMultiValue();
                        }
                        rest.setProperty(44, new CssValue((byte) 7, spanCount + 1));
                        // The merged column has no node of its own, so its contentRef is nulled.
                        NodeCursor.nullNode.assignTo(nodeStack[index].cells[cellIndex].contentRef);
                    }
                    else
                    {
                        nodeStack[index].cells[cellIndex].shadeColor = style.cells[i4].sInt;
                        // An unmerged cell's node is stored for later rows, and a color other than
                        // 16777215 becomes property 25.
                        cell.assignTo(nodeStack[index].cells[cellIndex].contentRef);
                        if (style.cells[i4].sInt != 16777215)
                        {
                            cell.setProperty(25, new CssValue(new ColorValue(style.cells[i4].sInt)));
                        }
                    }
                    prevOffset = style.cells[i4].sCode;
                    cellIndex++;
                    next.assignTo(cell);
                }
                // cellTotal counts the definitions processed, which stops early when the row has
                // fewer child nodes than definitions.
                nodeStack[index].cellTotal = (short) i4;
            }
            else if (style.leftEdge == nodeStack[index].widthA && style.widthHint - style.leftEdge == nodeStack[index].widthB)
            {
                NodeCursor cell = cellCursor.getFirstChild().copy();
                int cellIndex = 0;
                // Later row with matching geometry: cellIndex walks the stored columns while i4
                // walks this row's definitions and cell nodes.
                for (int i4 = 0; i4 < style.cellCount && !cell.isNil() && cellIndex < nodeStack[index].cellTotal; i4++)
                {
                    int i5 = cellIndex;
                    // Stored columns whose boundary lies before this cell's boundary are covered
                    // by it, and their contentRef is nulled. Example: stored boundaries 1000,
                    // 2000, 3000 and a first cell ending at 2000 stop i5 at 1, so the cell spans
                    // columns 0 and 1.
                    while (i5 < nodeStack[index].cellTotal && style.cells[i4].sCode > nodeStack[index].cells[i5].rowIndex)
                    {
                        i5++;
                        if (i5 < nodeStack[index].cellTotal)
                        {
                            NodeCursor.nullNode.assignTo(nodeStack[index].cells[i5].contentRef);
                        }
                    }

                    // A boundary inside a stored column splits it: insertCell adds the boundary,
                    // and in every earlier row the cell covering column i5 gets one more span so
                    // those rows stay aligned.
                    if (i5 < nodeStack[index].cellTotal && style.cells[i4].sCode < nodeStack[index].cells[i5].rowIndex)
                    {
                        nodeStack[index].insertCell(i5, style.cells[i4].sCode);
                        NodeCursor split = rowCursor.getFirstChild().copy();
                        // Walks each earlier row of the level until rowCursor's end.
                        while (!NodeCursor.sameNode(split, rowCursor.getEnd()))
                        {
                            NodeCursor splitCell = split.getFirstChild().copy();
                            int offset = 0;
                            while (!splitCell.isNil())
                            {
                                int span = 1;
                                CssValue spanValue;
                                if (!(spanValue = splitCell.getProperty(44).copy()).isNull())
                                {
                                    span = spanValue.getMultiValue();
                                }
                                // offset + span > i5 finds the cell whose span covers column i5,
                                // counting an unset span as 1.
                                if (offset + span > i5)
                                {
                                    splitCell.setProperty(44, new CssValue((byte) 7, span + 1));
                                    break;
                                }
                                offset += span;
                                splitCell.getNextSibling().assignTo(splitCell);
                            }
                            split.getNextSibling().assignTo(split);
                        }
                    }

                    NodeCursor nextCell = cell.getNextSibling().copy();
                    // A merged cell adds the columns it covers to its previous sibling's span.
                    if (i4 != 0 && style.cells[i4].sFlagA)
                    {
                        NodeCursor.nullNode.assignTo(nodeStack[index].cells[cellIndex].contentRef);
                        NodeCursor rest = cell.getPreviousSibling().copy();
                        while (!cell.getFirstChild().isNil())
                        {
                            NodeCursor moved;
                            (moved = cell.getFirstChild().copy()).removeFromTree();
                            rest.addChild(moved.copy());
                        }
                        cell.removeFromTree();
                        int spanCount = 1;
                        CssValue spanValue;
                        if (!(spanValue = rest.getProperty(44).copy()).isNull())
                        {
                            spanCount = spanValue.getMultiValue();
                        }
                        // Example: a sibling span of 1 and a merged cell covering two stored
                        // columns give 1 + 2 = 3.
                        rest.setProperty(44, new CssValue((byte) 7, spanCount + (i5 - cellIndex + 1)));
                    }
                    else
                    {
                        // An unmerged cell covering several stored columns gets property 44 equal
                        // to the count, i5 - cellIndex + 1.
                        if (i5 != cellIndex)
                        {
                            cell.setProperty(44, new CssValue((byte) 7, i5 - cellIndex + 1));
                        }
                        // A cell flagged by token 77 sets property 16 on itself and adds one to
                        // property 45 of the node stored for that column in an earlier row; with
                        // no stored node nothing changes.
                        if (style.cells[i4].sFlagB)
                        {
                            NodeCursor spanCell;
                            if (!(spanCell = nodeStack[index].cells[cellIndex].contentRef.copy()).isNil())
                            {
                                cell.setProperty(16, new CssValue(true));
                                int spanCount = 1;
                                CssValue spanValue;
                                if (!(spanValue = spanCell.getProperty(45).copy()).isNull())
                                {
                                    spanCount = spanValue.getMultiValue();
                                }
                                spanCell.setProperty(45, new CssValue((byte) 7, spanCount + 1));
                            }
                        }
                        else
                        {
                            // Otherwise this cell's node replaces the stored node for the column.
                            cell.assignTo(nodeStack[index].cells[cellIndex].contentRef);
                            if (style.cells[i4].sInt != 16777215)
                            {
                                cell.setProperty(25, new CssValue(new ColorValue(style.cells[i4].sInt)));
                            }
                        }
                    }
                    // The next cell starts after the last column this one covered.
                    cellIndex = i5 + 1;
                    nextCell.assignTo(cell);
                }
            }
        }
        // The row's kind-13 segment is popped and isVisible cleared, so the level's next row takes
        // the matching branch.
        super.popSegment();
        TreeCursor.empty.copyTo(nodeStack[index].borderLeft);
        nodeStack[index].isVisible = false;
        // With flag false and isFinal set by token 72, the level ends here through finishRow.
        if (!flag && wasInObject)
        {
            finishRow();
        }
    }

    /**
     * Closes the innermost level: a kind-9 block is added after the level's kind-7 segment with
     * one kind-10 child per stored column, each carrying its width as property 36; the segment is
     * then popped, its saved position cleared and depth lowered.
     */
    private void finishRow()
    {
        NodeCursor rowCursor = nodeStack[depth - 1].borderTop.getPosition().copy();
        NodeCursor rowCell = super.openBlock((short) 9).copy();
        rowCursor.addSibling(rowCell.copy());
        for (int index = 0; index < nodeStack[depth - 1].cellTotal; index++)
        {
            NodeCursor cellRef;
            (cellRef = super.openBlock((short) 10).copy()).setProperty(36, new CssValue(ParameterType.THIRD, nodeStack[depth - 1].cells[index].colIndex));
            rowCell.addChild(cellRef.copy());
        }
        super.popSegment();
        TreeCursor.empty.copyTo(nodeStack[depth - 1].borderTop);
        // Lowering depth exposes the enclosing level's ColumnState as the innermost entry.
        depth--;
    }

    /**
     * Handles tokens 104 (flag true) and 118 (flag false) by closing the current item of a level;
     * token 118 first returns to level 1, and token 104 only acts above level 1. Outside any level
     * token 118 writes byte 1 instead.
     */
    private void closeGroup(boolean flag)
    {
        if (pendingFlush)
        {
            applyPendingFormat();
        }
        // flag true needs depth 2 or more; flag false needs at least 1.
        if (depth > ((flag) ? 1 : 0))
        {
            // Token 118 inside nested levels returns to level 1 first; otherwise an open kind-15
            // construct, or else the inline segments, are closed.
            if (!flag && 1 != depth)
            {
                syncSegment(1);
            }
            else if (-1 != lastState.lineStart)
            {
                clearLastState();
            }
            else
            {
                if (super.lastIndex().getKind() == 19)
                {
                    super.popSegment();
                }
                if (super.lastIndex().getKind() == 32)
                {
                    super.popSegment();
                }
                if (super.lastIndex().getKind() == 6)
                {
                    super.popSegment();
                }
            }
            // A pending kind-7 row start is completed and a kind-13 row gets an item, so closeNode
            // finds a kind-14 item to pop.
            if (super.lastIndex().getKind() == 7)
            {
                endItem();
            }
            if (super.lastIndex().getKind() == 13)
            {
                startItem();
            }
            closeNode();
            // The next content opens a new item or block through applyPendingFormat.
            pendingFlush = true;
            return;
        }
        if (!flag)
        {
            // With no level open, token 118 becomes a single byte written through writeByte.
            super.writeByte(1);
            this.writePending = false;
        }
    }

    /**
     * Ends the current block without touching levels: pending format is applied, inline kinds 19,
     * 32, 6 and 16 are popped when on top, and pendingFlush makes the next content open a new
     * block.
     */
    private void endPlainGroup()
    {
        if (pendingFlush)
        {
            applyPendingFormat();
        }
        if (super.lastIndex().getKind() == 19)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 32)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 6)
        {
            super.popSegment();
        }
        if (super.lastIndex().getKind() == 16)
        {
            super.popSegment();
        }
        pendingFlush = true;
    }

    /**
     * Handles tokens 40 (flag false) and 54 (flag true) by closing the current row: the item is
     * completed, closeTable(false) applies the row definition and the level stays open for the
     * next row. When no applicable level exists it falls back to endPlainGroup.
     */
    private void closeGroupEx(boolean flag)
    {
        // Pending format is skipped only when depth already equals depthMarker and a kind-13 row
        // with a non-nil end is on top; applying it there would start another item in the row
        // being closed.
        if (pendingFlush && (depthMarker != depth || super.lastIndex().getKind() != 13 || super.lastIndex().getPosition().getEnd().isNil()))
        {
            applyPendingFormat();
        }
        if (depth > ((flag) ? 1 : 0))
        {
            if (!flag && 1 != depth)
            {
                syncSegment(1);
            }
            else if (-1 != lastState.lineStart)
            {
                clearLastState();
            }
            else
            {
                if (super.lastIndex().getKind() == 19)
                {
                    super.popSegment();
                }
                if (super.lastIndex().getKind() == 32)
                {
                    super.popSegment();
                }
                if (super.lastIndex().getKind() == 6)
                {
                    super.popSegment();
                }
            }
            // An open kind-7 row start is turned into a row with an item before it is closed.
            if (super.lastIndex().getKind() == 7)
            {
                endItem();
                startItem();
            }
            if (super.lastIndex().getKind() == 14)
            {
                closeNode();
            }
            // closeTable(false) lets a row marked by token 72 also finish the level.
            closeTable(false);
            pendingFlush = true;
            return;
        }
        endPlainGroup();
    }

    /**
     * Counts one more item in the innermost row and opens a kind-14 segment, saving its position
     * for closeNode.
     */
    private void startItem()
    {
        nodeStack[depth - 1].rowSpan = (short) (nodeStack[depth - 1].rowSpan + 1);
        super.addSegment((short) 14, false).copyTo(nodeStack[depth - 1].borderRight);
    }

    /**
     * Opens a kind-13 row at the innermost level and resets the item count to -1. At level 1, when
     * the first row is already closed and pendingStateB lists cells whose count, left edge or
     * width differs from the stored columns, the level is finished and a fresh one opened so the
     * new geometry gets its own columns.
     */
    private void endItem()
    {
        if (depth == 1 && !nodeStack[depth - 1].isVisible && pendingStateB != null && pendingStateB.cellCount != 0
                && (pendingStateB.cellCount != nodeStack[depth - 1].cellTotal || pendingStateB.leftEdge != nodeStack[depth - 1].widthA
                || pendingStateB.widthHint - pendingStateB.leftEdge != nodeStack[depth - 1].widthB))
        {
            finishRow();
            openNode();
        }
        // The row's position is saved in borderLeft for closeTable.
        super.addSegment((short) 13, false).copyTo(nodeStack[depth - 1].borderLeft);
        nodeStack[depth - 1].rowSpan = -1;
    }

    /**
     * Opens a new level: nodeStack is allocated with 4 entries and doubled when full, so depth 4
     * grows it to 8 with the existing entries copied; the new entry is reset and the position of
     * its kind-7 segment saved.
     */
    private void openNode()
    {
        if (nodeStack == null)
        {
            nodeStack = (ColumnState[]) SubnodeRecord.createArray(ColumnState.class, 4);
        }
        else if (depth == nodeStack.length)
        {
            ColumnState[] grown = (ColumnState[]) SubnodeRecord.createArray(ColumnState.class, depth << 1);
            SubnodeRecord.copyArray(nodeStack, 0, grown, 0, depth);
            nodeStack = grown;
        }
        depth++;
        nodeStack[depth - 1].resetColumn();
        super.addSegment((short) 7, false).copyTo(nodeStack[depth - 1].borderTop);
    }

    /**
     * Prepares the open segments before new content: writes the starting font and size once, moves
     * depth to depthMarker, closes or opens the kind-15 construct to match the character values,
     * opens the next block, item or entry, and writes properties that differ from those last
     * recorded. It ends by marking the paragraph state dirty and clearing pendingFlush.
     */
    private void applyPendingFormat()
    {
        if (writePending)
        {
            short fontIdx = parserState.getParaFontIdx();
            // The starting font is written only for a named font outside the two excluded
            // symbol-font names; otherwise -1 is recorded, so any later valid index differs from
            // it and gets written.
            if (parserState.getParaFontIdx() != -1 || fonts[0].values.isNull())
            {
                if (fonts[parserState.getParaFontIdx()].name != null
                        && !com.aspose.ms.System.StringHelper.equals(fonts[parserState.getParaFontIdx()].name, "Wingdings", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)
                        && !com.aspose.ms.System.StringHelper.startsWith(fonts[parserState.getParaFontIdx()].name, "Symbol", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
                {
                    if (fonts[parserState.getParaFontIdx()].values.isNull())
                    {
                        loadFont(parserState.getParaFontIdx());
                    }
                    super.currentIndex().setValue((byte) 0, 22, fonts[parserState.getParaFontIdx()].values.copy());
                }
                else
                {
                    fontIdx = -1;
                }
            }
            // A size equal to the 240 already on the first segment is not repeated.
            if (parserState.getFontSize() != defaultWidth)
            {
                super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, parserState.getFontSize()));
            }
            // These baselines decide whether later font and size writes are needed.
            lastFontOut = fontIdx;
            lastSizeOut = parserState.getFontSize();
            writePending = false;
        }
        RtfConverter conv = this;
        // Levels are opened or closed until depth matches depthMarker before content is placed.
        if (depthMarker != conv.depth)
        {
            conv.syncSegment(conv.depthMarker);
        }
        // Any change in the character values that opened the current kind-15 construct closes it,
        // so a new one can open with the new values.
        if (conv.parserState.getCharFont() != conv.lastState.lineStart || conv.parserState.getCharByteA() != conv.lastState.alignKind
                || conv.parserState.getCharByteB() != conv.lastState.wrapKind || conv.parserState.getCharSizeB() != conv.lastState.spaceBefore
                || conv.parserState.getCharSizeC() != conv.lastState.spaceAfter || conv.parserState.getCharSizeA() != conv.lastState.indentLevel
                || conv.parserState.hasCharFlag1() != conv.lastState.keepTogether)
        {
            conv.clearLastState();
        }
        // A character font other than -1 puts content in a kind-15 construct: inline segments are
        // closed first, and a new construct opens unless one is still on top.
        if (conv.parserState.getCharFont() != -1)
        {
            if (super.lastIndex().getKind() == 19)
            {
                super.popSegment();
            }
            if (super.lastIndex().getKind() == 32)
            {
                super.popSegment();
            }
            if (super.lastIndex().getKind() == 6)
            {
                super.popSegment();
            }
            if (super.lastIndex().getKind() == 16)
            {
                super.popSegment();
            }
            if (super.lastIndex().getKind() != 15)
            {
                // Inside levels the construct must sit in an item, so a kind-7 or kind-13 top gets
                // its row and item first.
                if (super.lastIndex().getKind() == 7)
                {
                    conv.endItem();
                }
                if (super.lastIndex().getKind() == 13)
                {
                    conv.startItem();
                }
                super.addSegment((short) 15, false);
                // The values are recorded so the next call can detect a change.
                conv.lastState.lineStart = conv.parserState.getCharFont();
                conv.lastState.alignKind = conv.parserState.getCharByteA();
                conv.lastState.wrapKind = conv.parserState.getCharByteB();
                conv.lastState.spaceBefore = conv.parserState.getCharSizeB();
                conv.lastState.spaceAfter = conv.parserState.getCharSizeC();
                conv.lastState.indentLevel = conv.parserState.getCharSizeA();
                conv.lastState.keepTogether = conv.parserState.hasCharFlag1();
                // The glyph's width counter, raised by one for each kind-16 entry added under it,
                // becomes property 43 when it is not 1. Example: after three entries it is 4, so a
                // construct reopened for that glyph gets 43 = 4.
                if (conv.fontTable[conv.lastState.lineStart].glyphs[conv.lastState.alignKind & 0xff].glyphWidth != 1)
                {
                    super.currentIndex().setValue((byte) 0, 43, new CssValue((byte) 7, conv.fontTable[conv.lastState.lineStart].glyphs[conv.lastState.alignKind & 0xff].glyphWidth));
                }
                if (conv.parserState.getCharColor() != 16777215)
                {
                    super.currentIndex().setValue((byte) 0, 25, new CssValue(new ColorValue(conv.parserState.getCharColor())));
                }
                conv.lastSpacing = conv.parserState.getCharColor();
                // charByteB values other than 1 become property 42 through ListMarkerType.toEnum.
                if (conv.parserState.getCharByteB() != 1)
                {
                    TreeCursor current = super.currentIndex();
                    int enumValue = conv.parserState.getCharByteB() & 0xff;
                    current.setValue((byte) 0, 42, new CssValue(ListMarkerType.toEnum(enumValue, ListMarkerType.class)));
                }
                if (conv.parserState.getCharSizeB() != 0)
                {
                    super.currentIndex().setValue((byte) 0, 28, new CssValue(ParameterType.THIRD, conv.parserState.getCharSizeB()));
                }
                if (conv.parserState.getCharSizeC() != 0)
                {
                    super.currentIndex().setValue((byte) 0, 29, new CssValue(ParameterType.THIRD, conv.parserState.getCharSizeC()));
                }
                // charFlagB values 1 to 3 become property 23 through TextAlignment.toEnum; 0, and
                // any byte whose unsigned value is 4 or more, write nothing.
                if (conv.parserState.getCharFlagB() != 0 && (conv.parserState.getCharFlagB() & 0xff) < 4)
                {
                    TreeCursor current = super.currentIndex();
                    int enumValue = conv.parserState.getCharFlagB() & 0xff;
                    current.setValue((byte) 0, 23, new CssValue(TextAlignment.toEnum(enumValue, TextAlignment.class)));
                }
                if (conv.parserState.hasCharFlag1())
                {
                    super.currentIndex().setValue((byte) 0, 11, new CssValue(conv.parserState.hasCharFlag1()));
                }
                // The construct repeats the font, size and color so its content starts with the
                // current paragraph values.
                short fontIdx = conv.parserState.getParaFontIdx();
                if (conv.parserState.getParaFontIdx() != -1 && conv.parserState.getParaFontIdx() != conv.lastFontOut
                        && conv.fonts[conv.parserState.getParaFontIdx()].name != null
                        && !com.aspose.ms.System.StringHelper.equals(conv.fonts[conv.parserState.getParaFontIdx()].name, "Wingdings", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)
                        && !com.aspose.ms.System.StringHelper.startsWith(conv.fonts[conv.parserState.getParaFontIdx()].name, "Symbol", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
                {
                    if (conv.fonts[conv.parserState.getParaFontIdx()].values.isNull())
                    {
                        conv.loadFont(conv.parserState.getParaFontIdx());
                    }
                    super.currentIndex().setValue((byte) 0, 22, conv.fonts[conv.parserState.getParaFontIdx()].values.copy());
                }
                else
                {
                    fontIdx = conv.lastFontOut;
                }
                conv.lastFontIdx = fontIdx;
                if (conv.parserState.getFontSize() != conv.lastSizeOut)
                {
                    super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, conv.parserState.getFontSize()));
                }
                conv.lastSize = conv.parserState.getFontSize();
                if (conv.parserState.getColor() != 0)
                {
                    super.currentIndex().setValue((byte) 0, 20, new CssValue(new ColorValue(conv.parserState.getColor())));
                }
                conv.lastColor = conv.parserState.getColor();
                conv.writePending = false;
            }
        }
        // Next block: under the kind-3 segment a kind-6 block, in a kind-7 or kind-13 row a new
        // item, and in a kind-15 construct a kind-16 entry whose glyph counter rises by one.
        if (super.lastIndex().getKind() == 3)
        {
            super.addSegment((short) 6, false);
        }
        else if (super.lastIndex().getKind() == 7)
        {
            endItem();
            startItem();
        }
        else if (super.lastIndex().getKind() == 13)
        {
            startItem();
        }
        else if (super.lastIndex().getKind() == 15)
        {
            super.addSegment((short) 16, false);
            fontTable[lastState.lineStart].glyphs[lastState.alignKind & 0xff].glyphWidth = (short) (fontTable[lastState.lineStart].glyphs[lastState.alignKind & 0xff].glyphWidth + 1);
        }
        // Content of a fresh item goes straight into the kind-14 segment, while later content in
        // the same item gets its own kind-6 block.
        if (super.lastIndex().getKind() == 14 && !super.lastIndex().getPosition().getFirstChild().isNil())
        {
            super.addSegment((short) 6, false);
        }
        // Outside kind-16 entries the paragraph font, size and colors are written when they differ
        // from the starting write or defaults, and the last-written trackers are updated.
        if (super.lastIndex().getKind() != 16)
        {
            short fontIdx = parserState.getParaFontIdx();
            if (parserState.getParaFontIdx() != -1 && parserState.getParaFontIdx() != lastFontOut && fonts[parserState.getParaFontIdx()].name != null
                    && !com.aspose.ms.System.StringHelper.equals(fonts[parserState.getParaFontIdx()].name, "Wingdings", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE)
                    && !com.aspose.ms.System.StringHelper.startsWith(fonts[parserState.getParaFontIdx()].name, "Symbol", com.aspose.ms.System.StringComparison.ORDINAL_IGNORE_CASE))
            {
                if (fonts[parserState.getParaFontIdx()].values.isNull())
                {
                    loadFont(parserState.getParaFontIdx());
                }
                super.currentIndex().setValue((byte) 0, 22, fonts[parserState.getParaFontIdx()].values.copy());
            }
            else
            {
                fontIdx = lastFontOut;
            }
            lastFontIdx = fontIdx;
            if (parserState.getFontSize() != lastSizeOut)
            {
                super.currentIndex().setValue((byte) 0, 21, new CssValue(ParameterType.THIRD, parserState.getFontSize()));
            }
            lastSize = parserState.getFontSize();
            if (parserState.getColor() != 0)
            {
                super.currentIndex().setValue((byte) 0, 20, new CssValue(new ColorValue(parserState.getColor())));
            }
            lastColor = parserState.getColor();
            if (parserState.getCharColor() != 16777215)
            {
                super.currentIndex().setValue((byte) 0, 25, new CssValue(new ColorValue(parserState.getCharColor())));
            }
            lastSpacing = parserState.getCharColor();
        }
        // Properties 30 and 31 come from the character sizes set by tokens 141 and 138 and are
        // written on any block.
        if (parserState.getCharSizeD() != 0)
        {
            super.currentIndex().setValue((byte) 0, 30, new CssValue(ParameterType.THIRD, parserState.getCharSizeD()));
        }
        if (parserState.getCharSizeE() != 0)
        {
            super.currentIndex().setValue((byte) 0, 31, new CssValue(ParameterType.THIRD, parserState.getCharSizeE()));
        }
        // Blocks other than kind-16 entries also get the sizes from tokens 205, 137 and 283 as
        // properties 32, 33 and 24, plus alignment and flag 11.
        if (super.lastIndex().getKind() != 16)
        {
            if (parserState.getCharSizeB() != 0)
            {
                super.currentIndex().setValue((byte) 0, 32, new CssValue(ParameterType.THIRD, parserState.getCharSizeB()));
            }
            if (parserState.getCharSizeC() != 0)
            {
                super.currentIndex().setValue((byte) 0, 33, new CssValue(ParameterType.THIRD, parserState.getCharSizeC()));
            }
            if (parserState.getCharSizeA() != 0)
            {
                super.currentIndex().setValue((byte) 0, 24, new CssValue(ParameterType.THIRD, parserState.getCharSizeA()));
            }
            if (parserState.getCharFlagB() != 0 && (parserState.getCharFlagB() & 0xff) < 4)
            {
                TreeCursor current = super.currentIndex();
                int enumValue = parserState.getCharFlagB() & 0xff;
                current.setValue((byte) 0, 23, new CssValue(TextAlignment.toEnum(enumValue, TextAlignment.class)));
            }
            if (parserState.hasCharFlag1())
            {
                super.currentIndex().setValue((byte) 0, 11, new CssValue(parserState.hasCharFlag1()));
            }
        }
        // dirty makes the next text chunk run its property block in processNext; pendingFlush
        // stays clear until a closing path sets it again.
        parserState.setDirty(true);
        pendingFlush = false;
    }

    /**
     * Applies one ordinary token: the kind picks a setter and getParam supplies the value, and
     * many kinds act only in a given group state. Values go into ParserState, the current row
     * definition, or the font and glyph tables; a few kinds close blocks, rows or items, or write
     * directly. Kinds not listed, and the long run that returns at once, are ignored.
     */
    private void handleToken(RtfToken[] box)
    {
        switch (box[0].getKind())
        {
            case 4:
            case 5:
            case 19:
            case 60:
            case 62:
            case 75:
            case 149:
            case 154:
            case 158:
            case 177:
            case 189:
            case 224:
            case 277:
            case 278:
            case 293:
            case 298:
            case 309:
            case 312:
            case 325:
                // All these kinds set or clear paragraph flag bit 0x10 from a nonzero parameter.
                parserState.setFlagBit10(0 != box[0].getParam());
                return;
            case 6:
                // Token 6 sets the image width in state 27, scaled by scaleY as a percent: 1440
                // with scaleY 50 gives 720.
                if (parserState.getFontIdx() == 27)
                {
                    widthValue = box[0].getParam();
                    if (scaleY != 100)
                    {
                        widthValue = box[0].getParam() * scaleY / 100;
                        return;
                    }
                    widthValue = box[0].getParam();
                }
                return;
            case 7:
            case 10:
            case 12:
            case 16:
            case 22:
            case 25:
            case 180:
            case 185:
            case 187:
            case 193:
            case 194:
            case 195:
            case 214:
            case 217:
                // These kinds only set the selector stackMode from their ControlTable code; the
                // value arrives with a later token.
                this.stackMode = (byte) ControlTable.entries[box[0].getKind()].code;
                return;
            case 8:
            case 9:
            case 15:
            case 18:
            case 20:
            case 24:
            case 26:
            case 27:
            case 28:
            case 29:
            case 30:
            case 31:
            case 32:
            case 33:
            case 34:
            case 35:
            case 37:
            case 38:
            case 39:
            case 42:
            case 44:
            case 46:
            case 48:
            case 49:
            case 52:
            case 53:
            case 55:
            case 56:
            case 58:
            case 59:
            case 61:
            case 64:
            case 66:
            case 68:
            case 69:
            case 70:
            case 71:
            case 73:
            case 74:
            case 78:
            case 80:
            case 82:
            case 83:
            case 84:
            case 86:
            case 91:
            case 92:
            case 93:
            case 94:
            case 95:
            case 103:
            case 105:
            case 106:
            case 107:
            case 108:
            case 109:
            case 113:
            case 114:
            case 116:
            case 122:
            case 123:
            case 124:
            case 126:
            case 127:
            case 128:
            case 129:
            case 132:
            case 133:
            case 134:
            case 136:
            case 144:
            case 145:
            case 146:
            case 148:
            case 151:
            case 152:
            case 157:
            case 161:
            case 163:
            case 164:
            case 165:
            case 167:
            case 168:
            case 174:
            case 176:
            case 181:
            case 182:
            case 184:
            case 186:
            case 188:
            case 191:
            case 192:
            case 196:
            case 200:
            case 201:
            case 202:
            case 203:
            case 206:
            case 207:
            case 209:
            case 211:
            case 213:
            case 216:
            case 221:
            case 222:
            case 223:
            case 225:
            case 226:
            case 229:
            case 230:
            case 231:
            case 232:
            case 233:
            case 234:
            case 235:
            case 237:
            case 239:
            case 240:
            case 241:
            case 243:
            case 244:
            case 245:
            case 248:
            case 251:
            case 252:
            case 254:
            case 256:
            case 257:
            case 259:
            case 262:
            case 274:
            case 276:
            case 294:
            case 296:
            case 297:
            case 301:
            case 310:
            case 311:
            case 313:
            case 314:
            case 315:
            case 316:
            case 318:
            case 323:
            case 324:
            case 326:
            case 328:
                // Every kind in this run is ignored here; several of them act as selectors in
                // processNext instead.
                return;
            case 11:
            case 14:
            case 23:
            case 45:
            case 51:
            case 63:
            case 79:
            case 88:
            case 89:
            case 96:
            case 121:
            case 131:
            case 155:
            case 170:
            case 208:
            case 215:
            case 238:
            case 242:
            case 246:
            case 250:
            case 253:
            case 255:
            case 260:
            case 275:
            case 288:
            case 320:
            case 327:
            case 329:
            {
                // These kinds carry their value as their ControlTable code and store it where
                // stackMode points: 0 to 3 into ParserState style C, 4 to 9 into byteAttrs slots A
                // to F of the row definition, 10 to 13 into the current cell's third holder. With
                // no row definition, or when isActive reports the 64-cell limit, the value is
                // dropped.
                byte codeByte = (byte) ControlTable.entries[box[0].getKind()].code;
                RtfConverter conv = this;
                switch (this.stackMode)
                {
                    case 0:
                    case 1:
                    case 2:
                    case 3:
                        // setStyleC copies the character state first when the slot changes.
                        conv.parserState.setStyleC(conv.stackMode, codeByte);
                        return;
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        if (conv.curState != null)
                        {
                            StyleRun style = conv.curState;
                            byte mode = conv.stackMode;
                            byte value = codeByte;
                            switch (mode)
                            {
                                case 4:
                                    style.byteAttrs.slotA = _Byte.valueOf(value);
                                    break;
                                case 5:
                                    style.byteAttrs.slotB = _Byte.valueOf(value);
                                    break;
                                case 6:
                                    style.byteAttrs.slotC = _Byte.valueOf(value);
                                    break;
                                case 7:
                                    style.byteAttrs.slotD = _Byte.valueOf(value);
                                    break;
                                case 8:
                                    style.byteAttrs.slotE = _Byte.valueOf(value);
                                    break;
                                case 9:
                                    style.byteAttrs.slotF = _Byte.valueOf(value);
                                    break;
                                default:
                                    break;
                            }
                            return;
                        }
                        break;
                    case 10:
                    case 11:
                    case 12:
                    case 13:
                        if (conv.curState != null && conv.curState.isActive())
                        {
                            // cells[cellCount] is the cell being defined; its boundary is added
                            // later by token 227.
                            conv.curState.cells[conv.curState.cellCount].setShapeByte(conv.stackMode, codeByte);
                            return;
                        }
                        break;
                    default:
                        break;
                }
                return;
            }
            case 13:
                return;
            case 17:
                // Token 17 sets or clears flag bit 0x200 from its parameter.
                parserState.setFlagBit200(0 != box[0].getParam());
                return;
            case 21:
            case 36:
            case 76:
            case 247:
            case 273:
                // In state 17 these kinds set charByteB to their code, which applyPendingFormat
                // writes as property 42.
                if (parserState.getFontIdx() == 17)
                {
                    parserState.setCharByteB((byte) ControlTable.entries[box[0].getKind()].code);
                }
                return;
            case 40:
                // Tokens 40 and 54 close the current row, 54 only above level 1; see closeGroupEx.
                closeGroupEx(false);
                return;
            case 41:
            case 90:
                // Tokens 41 and 90 mark the row definition, which closeTable copies into isLocked.
                if (curState != null)
                {
                    curState.hasBorder = true;
                }
                return;
            case 43:
                // In state 8 a positive parameter sets the width counter of the glyph claimed by
                // the last kind-9 selector.
                if (parserState.getFontIdx() == 8 && 0 < box[0].getParam())
                {
                    fontTable[curFontIdx].glyphs[tmpFontIdx].glyphWidth = (short) box[0].getParam();
                }
                return;
            case 47:
                // By precedence this accepts state 0, or state 15 with no object; pending format
                // is applied first so the byte lands in the current block.
                if (parserState.getFontIdx() == 0 || parserState.getFontIdx() == 15 && !inObject)
                {
                    if (pendingFlush)
                    {
                        applyPendingFormat();
                    }
                    super.writeByte(1);
                }
                return;
            case 50:
                // Token 50 in state 17 selects entry 1, glyph 0, with charByteB 1.
                if (parserState.getFontIdx() == 17)
                {
                    parserState.setCharFont((short) 1);
                    parserState.setCharByteA((byte) 0);
                    parserState.setCharByteB((byte) 1);
                }
                return;
            case 54:
                closeGroupEx(true);
                return;
            case 57:
                // Color index into intRegisters: index 0 stores 16777215 instead of reading
                // register 0, and indices at or past registerCount are ignored.
                if (box[0].getParam() >= 0 && box[0].getParam() < this.registerCount)
                {
                    if (box[0].getParam() == 0)
                    {
                        parserState.setCharColor(16777215);
                        return;
                    }
                    parserState.setCharColor(intRegisters[box[0].getParam()]);
                }
                return;
            case 65:
                // The row's left edge and starting widthHint come from the parameter, accepted
                // only in the short range and before any cell boundary exists.
                if (box[0].getParam() >= -32768 && box[0].getParam() < 32767 && curState != null && curState.cellCount == 0)
                {
                    curState.leftEdge = curState.widthHint = (short) box[0].getParam();
                }
                return;
            case 67:
                // Token 67 ends the current block in text states; see endPlainGroup.
                if (parserState.getFontIdx() == 0 || parserState.getFontIdx() == 15 && !inObject)
                {
                    endPlainGroup();
                }
                return;
            case 72:
                // Token 72 marks the row definition, so closeTable(false) also finishes the level.
                if (curState != null)
                {
                    curState.isFinal = true;
                }
                return;
            case 77:
                // Token 77 flags the current cell; closeTable then links it to the node stored for
                // that column in an earlier row.
                if (curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sFlagB = true;
                }
                return;
            case 81:
            case 284:
                // Tokens 81 and 284 set the background from a register; index 0 copies the current
                // character color instead.
                if (box[0].getParam() >= 0 && box[0].getParam() < this.registerCount)
                {
                    if (box[0].getParam() != 0)
                    {
                        parserState.setBgColor(intRegisters[box[0].getParam()]);
                        return;
                    }
                    parserState.setBgColor(parserState.getCharColor());
                }
                return;
            case 85:
                // In state 17 with a character font chosen, the parameter becomes that glyph's
                // width counter, which property 43 reports when it is not 1.
                if (parserState.getFontIdx() == 17 && parserState.getCharFont() != -1)
                {
                    fontTable[parserState.getCharFont()].glyphs[parserState.getCharByteA() & 0xff].glyphWidth = (short) box[0].getParam();
                }
                return;
            case 87:
            case 147:
            case 308:
                // In state 4 each token replaces one byte lane of bitFlags: the ControlTable code
                // times 8 gives the shift, the lane is cleared, and the low 8 bits of the
                // parameter are written. Example: code 1 and parameter 300 clear bits 8 to 15 and
                // store 300 & 0xff = 44 there, adding 11264.
                if (parserState.getFontIdx() == 4)
                {
                    bitFlags &= ~(255 << (ControlTable.entries[box[0].getKind()].code << 3));
                    bitFlags |= (box[0].getParam() & 0xff) << (ControlTable.entries[box[0].getKind()].code << 3);
                }
                return;
            case 97:
            case 99:
                // The register index is only range-checked; the cell stores the token's
                // ControlTable code.
                if (box[0].getParam() >= 0 && box[0].getParam() < this.registerCount && curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sShort = (byte) ControlTable.entries[box[0].getKind()].code;
                }
                return;
            case 98:
            case 197:
                parserState.setFlagBit80(0 != box[0].getParam());
                return;
            case 100:
                // depthMarker accepts 0 to 9; applyPendingFormat then opens or closes levels to
                // match.
                if (box[0].getParam() >= 0 && box[0].getParam() < 10)
                {
                    depthMarker = box[0].getParam();
                }
                return;
            case 101:
                // Token 101 in state 17 with no character font yet selects entry 0 and glyph
                // parameter - 1, so 1 to 9 map to glyphs 0 to 8.
                if (parserState.getFontIdx() == 17 && 1 <= box[0].getParam() && box[0].getParam() <= 9 && parserState.getCharFont() == -1)
                {
                    parserState.setCharFont((short) 0);
                    parserState.setCharByteA((byte) (box[0].getParam() - 1));
                }
                return;
            case 102:
                // sByte takes 0 to 3; closeTable uses sSize as the span count only when it is 2.
                if (box[0].getParam() >= 0 && box[0].getParam() <= 3 && curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sByte = (byte) box[0].getParam();
                }
                return;
            case 104:
                // Tokens 104 and 118 close the current item; see closeGroup.
                closeGroup(true);
                return;
            case 110:
            case 111:
            case 115:
            case 119:
            case 139:
            case 140:
                // These kinds set charFlagB to their code; values 1 to 3 become the alignment
                // property 23.
                parserState.setCharFlagB((byte) ControlTable.entries[box[0].getKind()].code);
                return;
            case 112:
                // Token 112 in states 1, 2 or 3 first names the font gathered so far, then
                // switches to the index the reader maps the parameter to, growing fonts when
                // needed.
                if (parserState.getFontIdx() == 1 || parserState.getFontIdx() == 3 || parserState.getFontIdx() == 2)
                {
                    // The buffered text belongs to the previous font; it is stored and the index
                    // set to -1 before the new index is chosen.
                    if (parserState.getParaFontIdx() >= 0 && parserState.getParaFontIdx() < fontCountDefined)
                    {
                        fonts[parserState.getParaFontIdx()].name = CharsetUtil.decode(textBuffer.copy());
                        textBuffer.clear();
                        parserState.setParaFontIdx((short) -1);
                    }
                    short fontIdx;
                    if ((fontIdx = input.getFontIndex((short) box[0].getParam())) >= 0)
                    {
                        parserState.setParaFontIdx(fontIdx);
                        if (fontIdx >= fontCountDefined)
                        {
                            if (fontIdx >= fonts.length)
                            {
                                // fonts grows to the larger of double its length and index + 1:
                                // length 32 with index 40 gives 64, index 100 gives 101. Only the
                                // first fontCountDefined entries are copied.
                                PropertyBag[] grown = (PropertyBag[]) SubnodeRecord.createArray(PropertyBag.class, Math.max(fonts.length << 1, fontIdx + 1));
                                SubnodeRecord.copyArray(fonts, 0, grown, 0, fontCountDefined);
                                fonts = grown;
                            }
                            fontCountDefined = (short) (fontIdx + 1);
                        }
                        // A font that already holds a string or list value is passed to
                        // encoder.validate and reset to CssValue.DEFAULT, so loadFont rebuilds it
                        // with the new name.
                        if (fonts[fontIdx].values.isStringOrMulti())
                        {
                            CssValue value = fonts[fontIdx].values.copy();
                            encoder.validate(value.copy());
                            CssValue.DEFAULT.copyTo(fonts[fontIdx].values);
                        }
                    }
                }
                return;
            case 117:
                // Tokens 117, 120, 130 and 143 fill objAttrs slots vC, vB, vA and vD of the row
                // definition with a parameter from 0 to 32766.
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null)
                {
                    curState.objAttrs.vC = _Short.valueOf((short) box[0].getParam());
                }
                return;
            case 118:
                closeGroup(false);
                return;
            case 120:
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null)
                {
                    curState.objAttrs.vB = _Short.valueOf((short) box[0].getParam());
                }
                return;
            case 125:
                // Token 125 writes through writeLong under the same state test as token 47.
                if (parserState.getFontIdx() == 0 || parserState.getFontIdx() == 15 && !inObject)
                {
                    if (pendingFlush)
                    {
                        applyPendingFormat();
                    }
                    super.writeLong(1);
                }
                return;
            case 130:
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null)
                {
                    curState.objAttrs.vA = _Short.valueOf((short) box[0].getParam());
                }
                return;
            case 135:
                // Flag bit 0x400 suppresses text output in states 0 and 15.
                parserState.setFlagBit400(box[0].getParam() != 0);
                return;
            case 137:
                // Tokens 137, 138, 141, 205 and 283 store the character sizes that
                // applyPendingFormat writes as properties 33, 31, 30, 32 and 24.
                parserState.setCharSizeC((short) box[0].getParam());
                return;
            case 138:
                parserState.setCharSizeE((short) box[0].getParam());
                return;
            case 141:
                parserState.setCharSizeD((short) box[0].getParam());
                return;
            case 142:
                if (box[0].getParam() >= 0 && box[0].getParam() < this.registerCount && curState != null)
                {
                    // The row definition's colorValue becomes the level's colorCode when
                    // closeTable handles the first row.
                    curState.colorValue = intRegisters[box[0].getParam()];
                }
                return;
            case 143:
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null)
                {
                    curState.objAttrs.vD = _Short.valueOf((short) box[0].getParam());
                }
                return;
            case 150:
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null)
                {
                    // rightEdge becomes property 37 of the row in closeTable.
                    curState.rightEdge = (short) box[0].getParam();
                }
                return;
            case 153:
                // Token 153 sets the image height in state 27, scaled by scaleX: 2000 with scaleX
                // 150 gives 3000.
                if (parserState.getFontIdx() == 27)
                {
                    if (scaleX != 100)
                    {
                        heightValue = box[0].getParam() * scaleX / 100;
                        return;
                    }
                    heightValue = box[0].getParam();
                }
                return;
            case 156:
            {
                // Token 156 opens a kind-20 object placeholder with a fixed string as property 49,
                // after pending format so it lands in the current block.
                if (pendingFlush)
                {
                    applyPendingFormat();
                }
                super.addSegment((short) 20, true);
                super.currentIndex().setValue((byte) 0, 49, "objattph://");
                writePending = false;
                return;
            }
            case 159:
                // Token 159 marks the current cell for merging into its previous sibling in
                // closeTable.
                if (curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sFlagA = true;
                }
                return;
            case 160:
                // Tokens 160, 162, 171 and 178 fill the current cell's sValueA slots with a
                // parameter from 0 to 32766.
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sValueA.vC = _Short.valueOf((short) box[0].getParam());
                }
                return;
            case 162:
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sValueA.vB = _Short.valueOf((short) box[0].getParam());
                }
                return;
            case 166:
                // Token 166 takes a register value and routes it by stackMode: ParserState style
                // B, the row definition's intAttrs, or the current cell's int holder.
                if (box[0].getParam() >= 0 && box[0].getParam() < this.registerCount)
                {
                    int intValue = intRegisters[box[0].getParam()];
                    RtfConverter conv = this;
                    switch (this.stackMode)
                    {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            conv.parserState.setStyleB(conv.stackMode, intValue);
                            return;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            if (conv.curState != null)
                            {
                                StyleRun style = conv.curState;
                                byte mode = conv.stackMode;
                                switch (mode)
                                {
                                    case 4:
                                        style.intAttrs.slotA = _Integer.valueOf(intValue);
                                        break;
                                    case 5:
                                        style.intAttrs.slotB = _Integer.valueOf(intValue);
                                        break;
                                    case 6:
                                        style.intAttrs.slotC = _Integer.valueOf(intValue);
                                        break;
                                    case 7:
                                        style.intAttrs.slotD = _Integer.valueOf(intValue);
                                        break;
                                    case 8:
                                        style.intAttrs.slotE = _Integer.valueOf(intValue);
                                        break;
                                    case 9:
                                        style.intAttrs.slotF = _Integer.valueOf(intValue);
                                        break;
                                    default:
                                        break;
                                }
                                return;
                            }
                            break;
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            if (conv.curState != null && conv.curState.isActive())
                            {
                                conv.curState.cells[conv.curState.cellCount].setShapeInt(conv.stackMode, intValue);
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 169:
                // Token 169 returns paragraph values to defaults: font 0, size 240, no flags,
                // background 16777215.
                parserState.resetParaState();
                return;
            case 171:
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sValueA.vA = _Short.valueOf((short) box[0].getParam());
                }
                return;
            case 172:
                // In state 7 the parameter becomes the entry's charSetCode; in state 10 the last
                // fontSlot is pointed at the first entry from 1 with that code, and without a
                // match the slot keeps its value.
                if (parserState.getFontIdx() == 7)
                {
                    fontTable[curFontIdx].charSetCode = box[0].getParam();
                    return;
                }
                if (parserState.getFontIdx() == 10 && fontTableSize != 1)
                {
                    for (short s = 1; s < fontTableSize; s++)
                    {
                        if (fontTable[s].charSetCode == box[0].getParam())
                        {
                            // fontCount - 1 is the slot appended by kind 202 when state 10 began.
                            fontSlots[fontCount - 1] = s;
                            return;
                        }
                    }
                }
                return;
            case 173:
            case 330:
                // Register colors for the paragraph; a register equal to 16777215 is stored as
                // 13619151 instead.
                if (box[0].getParam() >= 0 && box[0].getParam() < this.registerCount)
                {
                    parserState.setColor(intRegisters[box[0].getParam()]);
                    if (parserState.getColor() == 16777215)
                    {
                        parserState.setColor(13619151);
                    }
                }
                return;
            case 175:
                // Token 175 sets character flag 1, which only resetShapeState clears.
                parserState.setCharFlag1(true);
                return;
            case 178:
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sValueA.vD = _Short.valueOf((short) box[0].getParam());
                }
                return;
            case 179:
                parserState.setFlagBit100(0 != box[0].getParam());
                return;
            case 183:
                // Token 183 resets the character values and returns depthMarker to 0, so the next
                // content leaves all levels.
                parserState.resetShapeState();
                depthMarker = 0;
                return;
            case 190:
                // Token 190 raises depthMarker to at least 1.
                if (depthMarker == 0)
                {
                    depthMarker = 1;
                }
                return;
            case 198:
                // isActive is called for its effect of growing the cell array; the result is not
                // used.
                if (curState != null)
                {
                    curState.isActive();
                }
                return;
            case 199:
            {
                // Token 199 starts a new row definition. The previous one in the same slot,
                // pendingStateA in state 19 or pendingStateB otherwise, is pushed onto freeStates,
                // then the head is taken and reset, so usually the same object is reused; with an
                // empty list a new one is created.
                RtfConverter conv = this;
                if (parserState.getFontIdx() == 19)
                {
                    if (conv.pendingStateA != null)
                    {
                        conv.pendingStateA.parentState = conv.freeStates;
                        conv.freeStates = conv.pendingStateA;
                    }
                }
                else if (conv.pendingStateB != null)
                {
                    conv.pendingStateB.parentState = conv.freeStates;
                    conv.freeStates = conv.pendingStateB;
                }
                if (conv.freeStates != null)
                {
                    conv.curState = conv.freeStates;
                    conv.freeStates = conv.curState.parentState;
                    conv.curState.parentState = null;
                    // reset clears edges, counts, flags and every cell slot so no values carry
                    // over from the previous row.
                    conv.curState.reset();
                }
                else
                {
                    conv.curState = new StyleRun();
                }
                if (conv.parserState.getFontIdx() == 19)
                {
                    conv.pendingStateA = conv.curState;
                    return;
                }
                conv.pendingStateB = conv.curState;
                return;
            }
            case 204:
                // Token 204 picks a glyph of the current character font when the index is below
                // that entry's used count, and copies the glyph's kind into charByteB.
                if (parserState.getCharFont() >= 0 && 0 <= box[0].getParam() && box[0].getParam() < (fontTable[parserState.getCharFont()].charSetFlag & 0xff))
                {
                    parserState.setCharByteA((byte) box[0].getParam());
                    parserState.setCharByteB(fontTable[parserState.getCharFont()].glyphs[parserState.getCharByteA() & 0xff].glyphKind);
                }
                return;
            case 205:
                parserState.setCharSizeB((short) box[0].getParam());
                return;
            case 210:
                // Token 210 clears flag bit 0x10.
                parserState.setFlagBit10(false);
                return;
            case 212:
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null && curState.isActive())
                {
                    curState.cells[curState.cellCount].sSize = (short) box[0].getParam();
                }
                return;
            case 218:
                // Token 218 outside state 10 selects the entry mapped by fontSlots; a number
                // outside 0 to fontCount - 1 after the short cast uses slot 0, so 70000, which
                // casts to 4464, falls back. Glyph 0 is selected and its kind copied into
                // charByteB.
                if (parserState.getFontIdx() != 10 && box[0].getParam() > 0)
                {
                    short index;
                    if ((index = (short) box[0].getParam()) < 0 || index >= fontCount)
                    {
                        index = 0;
                    }
                    parserState.setCharFont(fontSlots[index]);
                    parserState.setCharByteA((byte) 0);
                    parserState.setCharByteB(fontTable[parserState.getCharFont()].glyphs[parserState.getCharByteA() & 0xff].glyphKind);
                }
                return;
            case 219:
                // Token 219 accepts 0 to 75 and routes it by stackMode: ParserState style A,
                // byteAttrs2 of the row definition, or the current cell's first holder.
                if (box[0].getParam() >= 0 && box[0].getParam() <= 75)
                {
                    byte codeByte = (byte) box[0].getParam();
                    RtfConverter conv = this;
                    switch (this.stackMode)
                    {
                        case 0:
                        case 1:
                        case 2:
                        case 3:
                            conv.parserState.setStyleA(conv.stackMode, codeByte);
                            return;
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            if (conv.curState != null)
                            {
                                StyleRun style = conv.curState;
                                byte mode = conv.stackMode;
                                byte value = codeByte;
                                switch (mode)
                                {
                                    case 4:
                                        style.byteAttrs2.slotA = _Byte.valueOf(value);
                                        break;
                                    case 5:
                                        style.byteAttrs2.slotB = _Byte.valueOf(value);
                                        break;
                                    case 6:
                                        style.byteAttrs2.slotC = _Byte.valueOf(value);
                                        break;
                                    case 7:
                                        style.byteAttrs2.slotD = _Byte.valueOf(value);
                                        break;
                                    case 8:
                                        style.byteAttrs2.slotE = _Byte.valueOf(value);
                                        break;
                                    case 9:
                                        style.byteAttrs2.slotF = _Byte.valueOf(value);
                                        break;
                                    default:
                                        break;
                                }
                                return;
                            }
                            break;
                        case 10:
                        case 11:
                        case 12:
                        case 13:
                            if (conv.curState != null && conv.curState.isActive())
                            {
                                conv.curState.cells[conv.curState.cellCount].setShapeByteB(conv.stackMode, codeByte);
                                return;
                            }
                            break;
                        default:
                            break;
                    }
                }
                return;
            case 220:
                return;
            case 227:
                // Token 227 adds a cell boundary and boundaries never decrease: a parameter below
                // widthHint reuses widthHint. Example: with widthHint 1000, parameter 900 stores
                // 1000, while 1500 stores 1500 and raises widthHint.
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null && curState.isActive())
                {
                    if (box[0].getParam() < curState.widthHint)
                    {
                        curState.cells[curState.cellCount].sCode = curState.widthHint;
                        curState.cellCount = (short) (curState.cellCount + 1);
                        return;
                    }
                    curState.widthHint = curState.cells[curState.cellCount].sCode = (short) box[0].getParam();
                    curState.cellCount = (short) (curState.cellCount + 1);
                    return;
                }
                return;
            case 228:
                // Token 228 in state 17 clears the character font, so the next applyPendingFormat
                // closes the construct and opens none.
                if (parserState.getFontIdx() == 17)
                {
                    parserState.setCharByteB((byte) 0);
                    parserState.setCharFont((short) -1);
                }
                return;
            case 236:
                // cellStart becomes the level's widthC when alignKind is 2.
                if (box[0].getParam() >= 0 && box[0].getParam() < 32767 && curState != null)
                {
                    curState.cellStart = (short) box[0].getParam();
                }
                return;
            case 249:
                return;
            case 258:
                if (curState != null)
                {
                    curState.isActive();
                }
                return;
            case 261:
                // Flags 0x20 and 0x40 are exclusive, and token 263 clears both.
                parserState.setFlagBit20(0 != box[0].getParam());
                return;
            case 263:
                parserState.setFlagBit20(false);
                parserState.setFlagBit40(false);
                return;
            case 283:
                parserState.setCharSizeA((short) box[0].getParam());
                return;
            case 292:
                return;
            case 295:
                // Token 295 in state 8 sets the claimed glyph's kind: 0 to 2, 1 to 6, 2 to 5, 3 to
                // 4, 4 to 3, and any other value, 23 included, to 1.
                if (parserState.getFontIdx() == 8 && 0 <= box[0].getParam() && box[0].getParam() <= 255)
                {
                    GlyphEntry glyph = fontTable[curFontIdx].glyphs[tmpFontIdx];
                    byte glyphKind;
                    switch (box[0].getParam())
                    {
                        case 0:
                            glyphKind = 2;
                            break;
                        case 1:
                            glyphKind = 6;
                            break;
                        case 2:
                            glyphKind = 5;
                            break;
                        case 3:
                            glyphKind = 4;
                            break;
                        case 4:
                            glyphKind = 3;
                            break;
                        case 23:
                            glyphKind = 1;
                            break;
                        default:
                            glyphKind = 1;
                            break;
                    }
                    glyph.glyphKind = glyphKind;
                }
                return;
            case 317:
                // Token 317 sets the current cell's color from a register; index 0 stores
                // 16777215, which closeTable does not write.
                if (box[0].getParam() >= 0 && box[0].getParam() < this.registerCount && curState != null && curState.isActive())
                {
                    if (box[0].getParam() == 0)
                    {
                        curState.cells[curState.cellCount].sInt = 16777215;
                        return;
                    }
                    curState.cells[curState.cellCount].sInt = intRegisters[box[0].getParam()];
                }
                return;
            case 319:
                // alignKind takes 0 to 3; closeTable keeps cellStart only when it is 2.
                if (box[0].getParam() >= 0 && box[0].getParam() <= 3 && curState != null)
                {
                    curState.alignKind = (byte) box[0].getParam();
                }
                return;
            case 321:
                // Token 321 in state 17 selects entry 0, glyph 0, when no character font is chosen
                // yet.
                if (parserState.getFontIdx() == 17 && parserState.getCharFont() == -1)
                {
                    parserState.setCharFont((short) 0);
                    parserState.setCharByteA((byte) 0);
                }
                return;
            case 322:
                parserState.setFlagBit40(0 != box[0].getParam());
                return;
            case 331:
                // Tokens 331 and 332 set the percent scales in state 27; they only affect size
                // tokens that come after them.
                if (parserState.getFontIdx() == 27)
                {
                    scaleX = box[0].getParam();
                }
                return;
            case 332:
                if (parserState.getFontIdx() == 27)
                {
                    scaleY = box[0].getParam();
                }
                return;
            default:
                return;
        }
    }

    /**
     * Builds the encoded value for one fonts entry: with both a name and a generic family, a
     * two-item list of name then family is made through openReader; otherwise the one available
     * string is encoded, and with neither the value is serif. Example: a named font with generic
     * family 3 gives a list of the name and monospace.
     */
    private void loadFont(short fontIndex)
    {
        CssValue value = new CssValue();
        // The reader's generic family number indexes genericFamilyNames, so it must lie from 0 to
        // 7.
        String name = genericFamilyNames[input.getGenericFamily(fontIndex)];
        if (fonts[fontIndex].name != null && name != null)
        {
            ListCursor list = new ListCursor();
            CssValue nameValue = super.encodeString(false, fonts[fontIndex].name).copy();
            CssValue genericValue = super.encodeString(false, name).copy();
            ListCursor[] cursors = {list};
            // openReader hands back a list cursor through the box; saveValue completes the list
            // and the reference's target is the finished value.
            GenericRef ref = super.openReader(false, cursors).resolve();
            cursors[0].copyTo(list);
            list.addItem(nameValue.copy());
            list.addItem(genericValue.copy());
            list.saveValue();
            ref.target().copyTo(value);
        }
        else if (fonts[fontIndex].name != null)
        {
            super.encodeString(false, fonts[fontIndex].name).copyTo(value);
        }
        else if (name != null)
        {
            super.encodeString(false, name).copyTo(value);
        }
        else
        {
            super.encodeString(false, "serif").copyTo(value);
        }
        // Once the value is stored, callers that test isNull skip loadFont for this entry.
        value.copyTo(fonts[fontIndex].values);
    }

    /**
     * Exposes the default size so ParserState.resetParaState can read it.
     */
    static short ensureWritten()
    {
        return defaultWidth;
    }

    /**
     * Row definition collected from the tokens after token 199: edges, cell boundaries in cells up
     * to cellCount, attribute slots and flags. closeTable applies it to the row, and parentState
     * links unused ones on the free list.
     */
    static final class StyleRun
    {
        int colorValue = 16777215;
        AttributeSet intAttrs = new AttributeSet();
        AttributeSet byteAttrs = new AttributeSet();
        AttributeSet byteAttrs2 = new AttributeSet();
        ValueHolder objAttrs = new ValueHolder();
        ShapeProps[] cells;
        short widthHint;
        short leftEdge;
        short rightEdge;
        short cellCount;
        short cellStart;
        byte alignKind;
        boolean hasBorder;
        boolean isFinal;
        StyleRun parentState;

        // Ensures room for the next cell; fails once 64 cells are reached.
        final boolean isActive()
        {
            // The array starts at 4 cells and doubles through 8, 16, 32 and 64; every new slot is
            // reset so cell tokens find default values.
            if (cells == null)
            {
                cells = (ShapeProps[]) SubnodeRecord.createArray(ShapeProps.class, 4);
                resetFrom(0);
            }
            else if (cellCount == cells.length)
            {
                if (cellCount >= 64)
                {
                    // Callers test the result before indexing cells[cellCount], which would be
                    // past the end at this point.
                    return false;
                }
                ShapeProps[] grown = (ShapeProps[]) SubnodeRecord.createArray(ShapeProps.class, cells.length << 1);
                SubnodeRecord.copyArray(cells, 0, grown, 0, cellCount);
                cells = grown;
                resetFrom(cellCount);
            }
            return true;
        }

        /**
         * Clears the definition for reuse through freeStates, keeping the cell array but resetting
         * every slot.
         */
        final void reset()
        {
            cellCount = 0;
            if (cells != null)
            {
                resetFrom(0);
            }
            hasBorder = false;
            isFinal = false;
            leftEdge = 0;
            widthHint = 0;
            cellStart = 0;
            alignKind = 0;
            rightEdge = 0;
            colorValue = 16777215;
            objAttrs.setAllValues(_Short.valueOf((short) 0));
            byteAttrs2.setAll(_Byte.valueOf((byte) 0));
            intAttrs.setAll(_Integer.valueOf(0));
            byteAttrs.setAll(_Byte.valueOf((byte) 0));
        }

        /**
         * Resets cells from index to the end of the array.
         */
        private void resetFrom(int index)
        {
            for (int i = index; i < cells.length; i++)
            {
                cells[i].resetShape();
            }
        }
    }

    /**
     * Stored column of a level: rowIndex holds the column's right boundary, colIndex its width,
     * spanCount and shadeColor come from the defining row, and contentRef points at the cell node
     * currently covering the column.
     */
    static class CellState extends Struct
    {
        short rowIndex;
        short colIndex;
        short spanCount;
        int shadeColor;
        NodeCursor contentRef = new NodeCursor();

        public CellState()
        {
        }

        /**
         * shadeColor 16777215 is the same default the row tokens use for an unset color.
         */
        final void resetCell()
        {
            rowIndex = 0;
            colIndex = 0;
            spanCount = 0;
            shadeColor = 16777215;
            NodeCursor.nullNode.assignTo(contentRef);
        }

        /**
         * Copies field by field; contentRef is assigned through NodeCursor.assignTo.
         */
        private void copyTo(CellState other)
        {
            other.rowIndex = rowIndex;
            other.colIndex = colIndex;
            other.spanCount = spanCount;
            other.shadeColor = shadeColor;
            contentRef.assignTo(other.contentRef);
        }

        private CellState copy()
        {
            CellState other = new CellState();
            copyTo(other);
            return other;
        }

        public Object clone()
        {
            return copy();
        }

        /**
         * With assertions enabled a null argument fails the assertion; otherwise null returns
         * false and other objects compare field by field.
         */
        public boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof CellState))
            {
                return false;
            }
            CellState other = (CellState) o;
            CellState self = this;
            if (other.rowIndex == self.rowIndex && other.colIndex == self.colIndex && other.spanCount == self.spanCount && other.shadeColor == self.shadeColor && com.aspose.ms.System.ObjectUtil.valuesEqual(other.contentRef, self.contentRef))
            {
                return true;
            }
            return false;
        }

        /**
         * Clone and CloneTo repeat clone and copyTo under the capitalized names.
         */
        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object o)
        {
            copyTo((CellState) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
    }

    /**
     * State of one open level: isVisible stays true until the first row is closed, widthA and
     * widthB are that row's left edge and width, the attribute sets and colorCode its shared
     * values, and cells up to cellTotal the stored columns. The three cursors point at the level's
     * kind-7, current kind-13 and current kind-14 segments.
     */
    static class ColumnState extends Struct
    {
        boolean isVisible;
        boolean isLocked;
        short widthA;
        short widthB;
        short widthC;
        int colorCode;
        AttributeSet leftProps = new AttributeSet();
        AttributeSet rightProps = new AttributeSet();
        AttributeSet topProps = new AttributeSet();
        short cellTotal;
        CellState[] cells;
        short rowSpan;
        TreeCursor borderTop = new TreeCursor();
        TreeCursor borderLeft = new TreeCursor();
        TreeCursor borderRight = new TreeCursor();

        public ColumnState()
        {
        }

        /**
         * Prepares a reused entry for a new level; the cell array is kept but cleared.
         */
        final void resetColumn()
        {
            isVisible = true;
            isLocked = false;
            widthA = 0;
            widthB = 0;
            widthC = 0;
            colorCode = 16777215;
            leftProps.setAll(_Byte.valueOf((byte) 0));
            rightProps.setAll(_Integer.valueOf(0));
            topProps.setAll(_Byte.valueOf((byte) 0));
            cellTotal = 0;
            if (cells != null)
            {
                clearCellsFrom(0);
            }
        }

        /**
         * Makes room for count cells: a first allocation has at least 4, and a growth takes the
         * larger of count and double the length; only the cellTotal used cells are copied and the
         * rest are reset.
         */
        final void ensureCells(int count)
        {
            if (cells == null)
            {
                cells = (CellState[]) SubnodeRecord.createArray(CellState.class, Math.max(count, 4));
                clearCellsFrom(0);
                return;
            }
            if (cells.length < count)
            {
                CellState[] grown = (CellState[]) SubnodeRecord.createArray(CellState.class, Math.max(count, cells.length << 1));
                if (cellTotal != 0)
                {
                    SubnodeRecord.copyArray(cells, 0, grown, 0, cellTotal);
                }
                cells = grown;
                clearCellsFrom(cellTotal);
            }
        }

        /**
         * Inserts boundary value at index, shifting later columns right, and recomputes the widths
         * of the new column and the one after it; a nonzero spanCount is scaled by new width over
         * old width, so spans of 50 with old width 1000 split into 400 and 600 become 20 and 30.
         */
        final void insertCell(int index, short value)
        {
            ensureCells(cellTotal + 1);
            SubnodeRecord.copyArray(cells, index, cells, index + 1, cellTotal - index);
            cellTotal++;
            cells[index].rowIndex = value;
            // The old width is read before colIndex is overwritten because both scaled spans
            // divide by it.
            short oldWidth = cells[index].colIndex;
            cells[index].colIndex = (short) (cells[index].rowIndex - (index == 0 ? widthA : cells[index - 1].rowIndex));
            cells[index + 1].colIndex = (short) (cells[index + 1].rowIndex - value);
            if (cells[index].spanCount != 0)
            {
                cells[index].spanCount = (short) (cells[index].spanCount * cells[index].colIndex / oldWidth);
                cells[index + 1].spanCount = (short) (cells[index + 1].spanCount * cells[index + 1].colIndex / oldWidth);
            }
        }

        private void clearCellsFrom(int index)
        {
            for (int i = index; i < cells.length; i++)
            {
                cells[i].resetCell();
            }
        }

        /**
         * The cells array is shared rather than copied, while attribute sets and cursors are
         * copied into the other object's instances.
         */
        private void copyTo(ColumnState other)
        {
            other.isVisible = isVisible;
            other.isLocked = isLocked;
            other.widthA = widthA;
            other.widthB = widthB;
            other.widthC = widthC;
            other.colorCode = colorCode;
            leftProps.copyTo(other.leftProps);
            rightProps.copyTo(other.rightProps);
            topProps.copyTo(other.topProps);
            other.cellTotal = cellTotal;
            other.cells = cells;
            other.rowSpan = rowSpan;
            borderTop.copyTo(other.borderTop);
            borderLeft.copyTo(other.borderLeft);
            borderRight.copyTo(other.borderRight);
        }

        private ColumnState copy()
        {
            ColumnState other = new ColumnState();
            copyTo(other);
            return other;
        }

        public Object clone()
        {
            return copy();
        }

        public boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof ColumnState))
            {
                return false;
            }
            ColumnState other = (ColumnState) o;
            ColumnState self = this;
            if (other.isVisible == self.isVisible && other.isLocked == self.isLocked && other.widthA == self.widthA && other.widthB == self.widthB && other.widthC == self.widthC && other.colorCode == self.colorCode && com.aspose.ms.System.ObjectUtil.valuesEqual(other.leftProps, self.leftProps) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.rightProps, self.rightProps) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.topProps, self.topProps) && other.cellTotal == self.cellTotal && com.aspose.ms.System.ObjectUtil.valuesEqual(other.cells, self.cells) && other.rowSpan == self.rowSpan && com.aspose.ms.System.ObjectUtil.valuesEqual(other.borderTop, self.borderTop) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.borderLeft, self.borderLeft) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.borderRight, self.borderRight))
            {
                return true;
            }
            return false;
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object o)
        {
            copyTo((ColumnState) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
    }

    /**
     * Per-cell values from the row tokens: sFlagA merge with the previous cell (159), sFlagB link
     * to an earlier row (77), sCode the right boundary (227), sSize and sByte (212, 102), sInt the
     * color (317), sValueA (160, 162, 171, 178), sShort (97, 99), and three holders filled through
     * stackMode 10 to 13.
     */
    static class ShapeProps extends Struct
    {
        boolean sFlagA;
        boolean sFlagB;
        short sCode;
        short sSize;
        byte sByte;
        int sInt;
        private ValueHolder sHolderA = new ValueHolder();
        private ValueHolder sHolderB = new ValueHolder();
        private ValueHolder sHolderC = new ValueHolder();
        ValueHolder sValueA = new ValueHolder();
        short sShort;

        public ShapeProps()
        {
        }

        /**
         * Defaults: color 16777215, sShort 255, sValueA and the first two holders -1, the third
         * holder 0.
         */
        final void resetShape()
        {
            sInt = 16777215;
            sSize = 0;
            sByte = 0;
            sCode = 0;
            sShort = 255;
            sFlagA = false;
            sFlagB = false;
            sValueA.setAllValues(_Short.valueOf((short) -1));
            sHolderA.setAllValues(_Byte.valueOf((byte) -1));
            sHolderB.setAllValues(_Integer.valueOf(-1));
            sHolderC.setAllValues(_Byte.valueOf((byte) 0));
        }

        /**
         * Selectors 10 to 13 fill vA to vD of sHolderC with the code bytes of handleToken's
         * byte-code group; other selectors are ignored.
         */
        final void setShapeByte(byte selector, byte value)
        {
            switch (selector)
            {
                case 10:
                    sHolderC.vA = _Byte.valueOf(value);
                    return;
                case 11:
                    sHolderC.vB = _Byte.valueOf(value);
                    return;
                case 12:
                    sHolderC.vC = _Byte.valueOf(value);
                    return;
                case 13:
                    sHolderC.vD = _Byte.valueOf(value);
                    return;
                default:
                    return;
            }
        }

        /**
         * Same mapping for token 219 values into sHolderA.
         */
        final void setShapeByteB(byte selector, byte value)
        {
            switch (selector)
            {
                case 10:
                    sHolderA.vA = _Byte.valueOf(value);
                    return;
                case 11:
                    sHolderA.vB = _Byte.valueOf(value);
                    return;
                case 12:
                    sHolderA.vC = _Byte.valueOf(value);
                    return;
                case 13:
                    sHolderA.vD = _Byte.valueOf(value);
                    return;
                default:
                    return;
            }
        }

        /**
         * Same mapping for register values from token 166 into sHolderB.
         */
        final void setShapeInt(byte selector, int value)
        {
            switch (selector)
            {
                case 10:
                    sHolderB.vA = _Integer.valueOf(value);
                    return;
                case 11:
                    sHolderB.vB = _Integer.valueOf(value);
                    return;
                case 12:
                    sHolderB.vC = _Integer.valueOf(value);
                    return;
                case 13:
                    sHolderB.vD = _Integer.valueOf(value);
                    return;
                default:
                    return;
            }
        }

        /**
         * Copies every field; the holders are copied into the other object's holders rather than
         * shared.
         */
        private void copyTo(ShapeProps other)
        {
            other.sFlagA = sFlagA;
            other.sFlagB = sFlagB;
            other.sCode = sCode;
            other.sSize = sSize;
            other.sByte = sByte;
            other.sInt = sInt;
            sHolderA.copyTo(other.sHolderA);
            sHolderB.copyTo(other.sHolderB);
            sHolderC.copyTo(other.sHolderC);
            sValueA.copyTo(other.sValueA);
            other.sShort = sShort;
        }

        private ShapeProps copy()
        {
            ShapeProps other = new ShapeProps();
            copyTo(other);
            return other;
        }

        public Object clone()
        {
            return copy();
        }

        public boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof ShapeProps))
            {
                return false;
            }
            ShapeProps other = (ShapeProps) o;
            ShapeProps self = this;
            if (other.sFlagA == self.sFlagA && other.sFlagB == self.sFlagB && other.sCode == self.sCode && other.sSize == self.sSize && other.sByte == self.sByte && other.sInt == self.sInt && com.aspose.ms.System.ObjectUtil.valuesEqual(other.sHolderA, self.sHolderA) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.sHolderB, self.sHolderB) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.sHolderC, self.sHolderC) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.sValueA, self.sValueA) && other.sShort == self.sShort)
            {
                return true;
            }
            return false;
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object o)
        {
            copyTo((ShapeProps) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
    }

    /**
     * Snapshot of the character values that opened a kind-15 construct: lineStart is the fontTable
     * entry (-1 for none), alignKind the glyph, wrapKind the charByteB, plus the sizes and flag 1;
     * applyPendingFormat compares each with ParserState.
     */
    private static final class CursorState extends Struct
    {
        short lineStart;
        byte alignKind;
        byte wrapKind;
        boolean keepTogether;
        short spaceBefore;
        short spaceAfter;
        short indentLevel;

        public CursorState()
        {
        }

        private void copyTo(CursorState other)
        {
            other.lineStart = lineStart;
            other.alignKind = alignKind;
            other.wrapKind = wrapKind;
            other.keepTogether = keepTogether;
            other.spaceBefore = spaceBefore;
            other.spaceAfter = spaceAfter;
            other.indentLevel = indentLevel;
        }

        private CursorState copy()
        {
            CursorState other = new CursorState();
            copyTo(other);
            return other;
        }

        public final Object clone()
        {
            return copy();
        }

        public final boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof CursorState))
            {
                return false;
            }
            CursorState other = (CursorState) o;
            CursorState self = this;
            if (other.lineStart == self.lineStart && other.alignKind == self.alignKind && other.wrapKind == self.wrapKind && other.keepTogether == self.keepTogether && other.spaceBefore == self.spaceBefore && other.spaceAfter == self.spaceAfter && other.indentLevel == self.indentLevel)
            {
                return true;
            }
            return false;
        }

        public final Object Clone()
        {
            return copy();
        }

        public final void CloneTo(Object o)
        {
            copyTo((CursorState) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
    }

    /**
     * Three stacked value groups that follow nesting: charState holds the group state code,
     * paraState the paragraph values, shapeState the character values. Each live value carries a
     * share count (stackByte, pShort, cValue) of the levels using it; pushState only raises
     * counts, a changing setter first saves the shared version on its stack, and popState lowers
     * counts and restores from the stack at 0. pendingCount is the depth and flagBits the depth
     * where skipping began.
     */
    static final class ParserState extends Struct
    {
        int pendingCount;
        int flagBits;
        private StackEntry charState = new StackEntry();
        private StackEntry[] charStack;
        private int charStackSize;
        private ParagraphState paraState = new ParagraphState();
        private ParagraphState[] paraStack;
        private int paraStackSize;
        private CharacterState shapeState = new CharacterState();
        private CharacterState[] shapeStack;
        private int shapeStackSize;
        private boolean dirtyFlag;

        public ParserState()
        {
        }

        final boolean isDirty()
        {
            return dirtyFlag;
        }

        final void setDirty(boolean value)
        {
            this.dirtyFlag = value;
        }

        final short getFontIdx()
        {
            return charState.stackShort;
        }

        /**
         * Copy-on-write for the group state. Example: count 1 and two pushes give 3; setFontIdx(5)
         * saves the old value with count 2 and leaves 5 with count 1; the next pop drops the count
         * to 0 and restores the old value, and the pop after that reduces it to 1.
         */
        final void setFontIdx(short value)
        {
            if (charState.stackShort != value)
            {
                ParserState self = this;
                if (charState.stackByte > 1)
                {
                    ParserState target = self;
                    // The stack starts at 16 entries and doubles when full.
                    if (self.charStack == null || target.charStackSize == target.charStack.length)
                    {
                        StackEntry[] grown;
                        if (target.charStack != null)
                        {
                            grown = (StackEntry[]) SubnodeRecord.createArray(StackEntry.class, target.charStackSize << 1);
                            SubnodeRecord.copyArray(target.charStack, 0, grown, 0, target.charStackSize);
                        }
                        else
                        {
                            grown = (StackEntry[]) SubnodeRecord.createArray(StackEntry.class, 16);
                        }
                        target.charStack = grown;
                    }
                    target.charState.copyTo(target.charStack[target.charStackSize]);
                    target.charStack[target.charStackSize].stackByte = (short) (target.charStack[target.charStackSize].stackByte - 1);
                    target.charStackSize++;
                    // The live value now belongs to the innermost level alone.
                    target.charState.stackByte = 1;
                }
                charState.stackShort = value;
            }
        }

        /**
         * Bits 1 and 2 take the reader's values after each token batch; only a change copies the
         * paragraph state and marks it dirty.
         */
        final void setFlagBit1(boolean flag)
        {
            if (((paraState.flagBits & 1) != 0) != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 1;
            }
        }

        final void setFlagBit2(boolean flag)
        {
            if (((paraState.flagBits & 2) != 0) != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 2;
            }
        }

        final boolean hasFlagBit4()
        {
            if ((paraState.flagBits & 4) != 0)
            {
                return true;
            }
            return false;
        }

        final void setFlagBit4(boolean flag)
        {
            if (hasFlagBit4() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 4;
            }
        }

        final boolean hasFlagBit8()
        {
            if ((paraState.flagBits & 8) != 0)
            {
                return true;
            }
            return false;
        }

        final void setFlagBit8(boolean flag)
        {
            if (hasFlagBit8() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 8;
            }
        }

        final boolean hasFlagBit10()
        {
            if ((paraState.flagBits & 0x10) != 0)
            {
                return true;
            }
            return false;
        }

        final void setFlagBit10(boolean flag)
        {
            if (hasFlagBit10() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 0x10;
            }
        }

        final boolean hasFlagBit20()
        {
            if ((paraState.flagBits & 0x20) != 0)
            {
                return true;
            }
            return false;
        }

        /**
         * Turning 0x20 on turns 0x40 off, and setFlagBit40 does the reverse, so at most one of
         * them is set.
         */
        final void setFlagBit20(boolean flag)
        {
            if (hasFlagBit20() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 0x20;
                if (flag)
                {
                    setFlagBit40(false);
                }
            }
        }

        final boolean hasFlagBit40()
        {
            if ((paraState.flagBits & 0x40) != 0)
            {
                return true;
            }
            return false;
        }

        final void setFlagBit40(boolean flag)
        {
            if (hasFlagBit40() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 0x40;
                if (flag)
                {
                    setFlagBit20(false);
                }
            }
        }

        final boolean hasFlagBit80()
        {
            if ((paraState.flagBits & 0x80) != 0)
            {
                return true;
            }
            return false;
        }

        final void setFlagBit80(boolean flag)
        {
            if (hasFlagBit80() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 0x80;
            }
        }

        final boolean hasFlagBit100()
        {
            if ((paraState.flagBits & 0x100) != 0)
            {
                return true;
            }
            return false;
        }

        final void setFlagBit100(boolean flag)
        {
            if (hasFlagBit100() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 0x100;
            }
        }

        final boolean hasFlagBit200()
        {
            if ((paraState.flagBits & 0x200) != 0)
            {
                return true;
            }
            return false;
        }

        final void setFlagBit200(boolean flag)
        {
            if (hasFlagBit200() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 0x200;
            }
        }

        final boolean hasFlagBit400()
        {
            if ((paraState.flagBits & 0x400) != 0)
            {
                return true;
            }
            return false;
        }

        final void setFlagBit400(boolean flag)
        {
            if (hasFlagBit400() != flag)
            {
                ensureParaCopy();
                paraState.flagBits = paraState.flagBits ^ 0x400;
            }
        }

        /**
         * Paragraph font index, -1 inside state 1 before a font is chosen and after token 112 has
         * stored a name.
         */
        final short getParaFontIdx()
        {
            return paraState.pFlags;
        }

        final void setParaFontIdx(short value)
        {
            if (paraState.pFlags != value)
            {
                ensureParaCopy();
                paraState.pFlags = value;
            }
        }

        /**
         * The size is kept in pIndent; resetParaState sets it to 240.
         */
        final short getFontSize()
        {
            return paraState.pIndent;
        }

        final void setFontSize(short value)
        {
            if (paraState.pIndent != value)
            {
                ensureParaCopy();
                paraState.pIndent = value;
            }
        }

        /**
         * Paragraph color lives in pTabs and the background in pBorder, both filled from
         * intRegisters.
         */
        final int getColor()
        {
            return paraState.pTabs;
        }

        final void setColor(int value)
        {
            if (paraState.pTabs != value)
            {
                ensureParaCopy();
                paraState.pTabs = value;
            }
        }

        final int getBgColor()
        {
            return paraState.pBorder;
        }

        final void setBgColor(int value)
        {
            if (paraState.pBorder != value)
            {
                ensureParaCopy();
                paraState.pBorder = value;
            }
        }

        final void setParaSpace(short value)
        {
            if (paraState.pSpace != value)
            {
                ensureParaCopy();
                paraState.pSpace = value;
            }
        }

        /**
         * Character flag 1 is bit 1 of cFlagA.
         */
        final boolean hasCharFlag1()
        {
            if ((short) (shapeState.cFlagA & 1) != 0)
            {
                return true;
            }
            return false;
        }

        /**
         * Only turns the bit on: when it is already set nothing happens, and the argument is not
         * read; resetShapeState clears it.
         */
        final void setCharFlag1(boolean flag)
        {
            if (!hasCharFlag1())
            {
                ensureShapeCopy();
                shapeState.cFlagA = (byte) (shapeState.cFlagA ^ 1);
            }
        }

        final short getCharSizeA()
        {
            return shapeState.cSizeA;
        }

        final void setCharSizeA(short value)
        {
            if (shapeState.cSizeA != value)
            {
                ensureShapeCopy();
                shapeState.cSizeA = value;
            }
        }

        final short getCharSizeB()
        {
            return shapeState.cSizeB;
        }

        final void setCharSizeB(short value)
        {
            if (shapeState.cSizeB != value)
            {
                ensureShapeCopy();
                shapeState.cSizeB = value;
            }
        }

        final short getCharSizeC()
        {
            return shapeState.cSizeC;
        }

        final void setCharSizeC(short value)
        {
            if (shapeState.cSizeC != value)
            {
                ensureShapeCopy();
                shapeState.cSizeC = value;
            }
        }

        final short getCharSizeD()
        {
            return shapeState.cSizeD;
        }

        final void setCharSizeD(short value)
        {
            if (shapeState.cSizeD != value)
            {
                ensureShapeCopy();
                shapeState.cSizeD = value;
            }
        }

        final short getCharSizeE()
        {
            return shapeState.cSizeE;
        }

        final void setCharSizeE(short value)
        {
            if (shapeState.cSizeE != value)
            {
                ensureShapeCopy();
                shapeState.cSizeE = value;
            }
        }

        final byte getCharFlagB()
        {
            return shapeState.cFlagB;
        }

        final void setCharFlagB(byte value)
        {
            if (shapeState.cFlagB != value)
            {
                ensureShapeCopy();
                shapeState.cFlagB = value;
            }
        }

        final short getCharFont()
        {
            return shapeState.cFont;
        }

        final void setCharFont(short value)
        {
            if (shapeState.cFont != value)
            {
                ensureShapeCopy();
                shapeState.cFont = value;
            }
        }

        final byte getCharByteA()
        {
            return shapeState.cByteA;
        }

        final void setCharByteA(byte value)
        {
            if (shapeState.cByteA != value)
            {
                ensureShapeCopy();
                shapeState.cByteA = value;
            }
        }

        final byte getCharByteB()
        {
            return shapeState.cByteB;
        }

        final void setCharByteB(byte value)
        {
            if (shapeState.cByteB != value)
            {
                ensureShapeCopy();
                shapeState.cByteB = value;
            }
        }

        final int getCharColor()
        {
            return shapeState.cColor;
        }

        final void setCharColor(int value)
        {
            if (shapeState.cColor != value)
            {
                ensureShapeCopy();
                shapeState.cColor = value;
            }
        }

        /**
         * Returns the enclosing level's group state: when the live value is not shared and a saved
         * one exists, the saved one belongs to the enclosing level; otherwise the live value is
         * shared with it.
         */
        final short peekCharFont()
        {
            if (charState.stackByte <= 1 && charStackSize != 0)
            {
                return charStack[charStackSize - 1].stackShort;
            }
            return charState.stackShort;
        }

        /**
         * Same lookup for the paragraph font index.
         */
        final short peekParaFont()
        {
            if (paraState.pShort <= 1 && paraStackSize != 0)
            {
                return paraStack[paraStackSize - 1].pFlags;
            }
            return paraState.pFlags;
        }

        final void initState()
        {
            charState.stackByte = 1;
            paraState.pShort = 1;
            shapeState.cValue = 1;
            resetShapeState();
            resetParaState();
            setFontIdx((short) 0);
        }

        /**
         * Selectors 0 to 3 update one slot of cStyleA, copying the character state only on change;
         * slots are unboxed as Byte, so they must hold Byte objects as resetShapeState leaves
         * them.
         */
        final void setStyleA(byte selector, byte value)
        {
            switch (selector)
            {
                case 0:
                {
                    byte newValue = value;
                    ParserState self = this;
                    if (((Byte) shapeState.cStyleA.vA).byteValue() != newValue)
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleA.vA = _Byte.valueOf(newValue);
                    }
                    return;
                }
                case 1:
                {
                    byte newValue = value;
                    ParserState self = this;
                    if (((Byte) shapeState.cStyleA.vB).byteValue() != newValue)
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleA.vB = _Byte.valueOf(newValue);
                    }
                    return;
                }
                case 2:
                {
                    byte newValue = value;
                    ParserState self = this;
                    if (((Byte) shapeState.cStyleA.vC).byteValue() != newValue)
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleA.vC = _Byte.valueOf(newValue);
                    }
                    return;
                }
                case 3:
                {
                    byte newValue = value;
                    ParserState self = this;
                    if (((Byte) shapeState.cStyleA.vD).byteValue() != newValue)
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleA.vD = _Byte.valueOf(newValue);
                    }
                    return;
                }
                default:
                    return;
            }
        }

        /**
         * Same for cStyleB with Integer slots, whose reset value is -1.
         */
        final void setStyleB(byte selector, int value)
        {
            switch (selector)
            {
                case 0:
                {
                    int newValue = value;
                    ParserState self = this;
                    if (((Integer) shapeState.cStyleB.vA).intValue() != newValue)
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleB.vA = _Integer.valueOf(newValue);
                    }
                    return;
                }
                case 1:
                {
                    int newValue = value;
                    ParserState self = this;
                    if (((Integer) shapeState.cStyleB.vB).intValue() != newValue)
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleB.vB = _Integer.valueOf(newValue);
                    }
                    return;
                }
                case 2:
                {
                    int newValue = value;
                    ParserState self = this;
                    if (((Integer) shapeState.cStyleB.vC).intValue() != newValue)
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleB.vC = _Integer.valueOf(newValue);
                    }
                    return;
                }
                case 3:
                {
                    int newValue = value;
                    ParserState self = this;
                    if (((Integer) shapeState.cStyleB.vD).intValue() != newValue)
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleB.vD = _Integer.valueOf(newValue);
                    }
                    return;
                }
                default:
                    return;
            }
        }

        /**
         * Same for cStyleC, except the stored byte is compared with the new value read as
         * unsigned, so a negative value always counts as a change.
         */
        final void setStyleC(byte selector, byte value)
        {
            switch (selector)
            {
                case 0:
                {
                    byte newValue = value;
                    ParserState self = this;
                    if (((Byte) shapeState.cStyleC.vA).byteValue() != (newValue & 0xff))
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleC.vA = _Byte.valueOf(newValue);
                    }
                    return;
                }
                case 1:
                {
                    byte newValue = value;
                    ParserState self = this;
                    if (((Byte) shapeState.cStyleC.vB).byteValue() != (newValue & 0xff))
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleC.vB = _Byte.valueOf(newValue);
                    }
                    return;
                }
                case 2:
                {
                    byte newValue = value;
                    ParserState self = this;
                    if (((Byte) shapeState.cStyleC.vC).byteValue() != (newValue & 0xff))
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleC.vC = _Byte.valueOf(newValue);
                    }
                    return;
                }
                case 3:
                {
                    byte newValue = value;
                    ParserState self = this;
                    if (((Byte) shapeState.cStyleC.vD).byteValue() != (newValue & 0xff))
                    {
                        self.ensureShapeCopy();
                        self.shapeState.cStyleC.vD = _Byte.valueOf(newValue);
                    }
                    return;
                }
                default:
                    return;
            }
        }

        /**
         * Writes the paragraph font index into the live state and the top saved copy without
         * copy-on-write, so it survives the next popState.
         */
        final void overrideParaFontIdx(short value)
        {
            paraState.pFlags = value;
            if (paraStackSize > 0)
            {
                paraStack[paraStackSize - 1].pFlags = value;
            }
        }

        /**
         * Defaults for paragraph values; ensureParaCopy keeps enclosing levels intact and marks
         * the state dirty.
         */
        final void resetParaState()
        {
            ensureParaCopy();
            paraState.flagBits = 0;
            paraState.pFlags = 0;
            paraState.pIndent = RtfConverter.ensureWritten();
            paraState.pSpace = 0;
            paraState.pTabs = 0;
            paraState.pBorder = 16777215;
        }

        /**
         * Character defaults: no character font (-1), color 16777215, cleared flags and sizes, and
         * style slots 0, -1 and 0.
         */
        final void resetShapeState()
        {
            ensureShapeCopy();
            shapeState.cFlagA = 0;
            shapeState.cFlagB = 0;
            shapeState.cSizeD = 0;
            shapeState.cSizeE = 0;
            shapeState.cSizeB = 0;
            shapeState.cSizeC = 0;
            shapeState.cSizeA = 0;
            shapeState.cFont = -1;
            shapeState.cByteA = 0;
            shapeState.cByteB = 0;
            shapeState.cColor = 16777215;
            shapeState.cStyleA.setAllValues(_Byte.valueOf((byte) 0));
            shapeState.cStyleB.setAllValues(_Integer.valueOf(-1));
            shapeState.cStyleC.setAllValues(_Byte.valueOf((byte) 0));
        }

        /**
         * Opening a level copies nothing: only pendingCount and the three share counts rise.
         */
        final void pushState()
        {
            pendingCount++;
            charState.stackByte = (short) (charState.stackByte + 1);
            paraState.pShort = (short) (paraState.pShort + 1);
            shapeState.cValue = (short) (shapeState.cValue + 1);
        }

        final void popState()
        {
            // The outermost level is never popped, so closings at pendingCount 1 or less change
            // nothing.
            if (pendingCount > 1)
            {
                charState.stackByte = (short) (charState.stackByte - 1);
                if (charState.stackByte == 0)
                {
                    charStack[--charStackSize].copyTo(charState);
                }
                paraState.pShort = (short) (paraState.pShort - 1);
                if (paraState.pShort == 0)
                {
                    paraStack[--paraStackSize].copyTo(paraState);
                    // Restoring paragraph values marks the state dirty so text output rewrites the
                    // properties.
                    dirtyFlag = true;
                }
                shapeState.cValue = (short) (shapeState.cValue - 1);
                if (shapeState.cValue == 0)
                {
                    shapeStack[--shapeStackSize].copyTo(shapeState);
                }
                pendingCount--;
            }
        }

        /**
         * Records the current depth as the level whose closing ends skipping; processNext treats
         * any nonzero flagBits as skip mode.
         */
        final void markBreak()
        {
            flagBits = pendingCount;
        }

        // Copy-on-write: detaches the shared paragraph state before it is modified.
        private void ensureParaCopy()
        {
            // Any paragraph change marks the state dirty, whether or not a copy is needed.
            dirtyFlag = true;
            // A shared value is saved with one fewer share on the stack, which starts at 8 entries
            // and doubles, and the live value keeps a count of 1.
            if (paraState.pShort > 1)
            {
                ParserState self = this;
                if (paraStack == null || self.paraStackSize == self.paraStack.length)
                {
                    ParagraphState[] grown;
                    if (self.paraStack != null)
                    {
                        grown = (ParagraphState[]) SubnodeRecord.createArray(ParagraphState.class, self.paraStackSize << 1);
                        SubnodeRecord.copyArray(self.paraStack, 0, grown, 0, self.paraStackSize);
                    }
                    else
                    {
                        grown = (ParagraphState[]) SubnodeRecord.createArray(ParagraphState.class, 8);
                    }
                    self.paraStack = grown;
                }
                self.paraState.copyTo(self.paraStack[self.paraStackSize]);
                self.paraStack[self.paraStackSize].pShort = (short) (self.paraStack[self.paraStackSize].pShort - 1);
                self.paraStackSize++;
                self.paraState.pShort = 1;
            }
        }

        // Copy-on-write: detaches the shared character state before it is modified.
        private void ensureShapeCopy()
        {
            // Same scheme for character values with a starting stack of 4 entries; unlike
            // ensureParaCopy it does not mark the state dirty.
            if (shapeState.cValue > 1)
            {
                ParserState self = this;
                if (shapeStack == null || self.shapeStackSize == self.shapeStack.length)
                {
                    CharacterState[] grown;
                    if (self.shapeStack != null)
                    {
                        grown = (CharacterState[]) SubnodeRecord.createArray(CharacterState.class, self.shapeStackSize << 1);
                        SubnodeRecord.copyArray(self.shapeStack, 0, grown, 0, self.shapeStackSize);
                    }
                    else
                    {
                        grown = (CharacterState[]) SubnodeRecord.createArray(CharacterState.class, 4);
                    }
                    self.shapeStack = grown;
                }
                self.shapeState.copyTo(self.shapeStack[self.shapeStackSize]);
                self.shapeStack[self.shapeStackSize].cValue = (short) (self.shapeStack[self.shapeStackSize].cValue - 1);
                self.shapeStackSize++;
                self.shapeState.cValue = 1;
            }
        }

        /**
         * Copies counts and live values but shares the three stack arrays with the other object.
         */
        private void copyTo(ParserState other)
        {
            other.pendingCount = pendingCount;
            other.flagBits = flagBits;
            charState.copyTo(other.charState);
            other.charStack = charStack;
            other.charStackSize = charStackSize;
            paraState.copyTo(other.paraState);
            other.paraStack = paraStack;
            other.paraStackSize = paraStackSize;
            shapeState.copyTo(other.shapeState);
            other.shapeStack = shapeStack;
            other.shapeStackSize = shapeStackSize;
            other.dirtyFlag = dirtyFlag;
        }

        private ParserState cloneState()
        {
            ParserState other = new ParserState();
            copyTo(other);
            return other;
        }

        public final Object clone()
        {
            return cloneState();
        }

        public final boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof ParserState))
            {
                return false;
            }
            ParserState other = (ParserState) o;
            ParserState self = this;
            if (other.pendingCount == self.pendingCount && other.flagBits == self.flagBits && com.aspose.ms.System.ObjectUtil.valuesEqual(other.charState, self.charState) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.charStack, self.charStack) && other.charStackSize == self.charStackSize && com.aspose.ms.System.ObjectUtil.valuesEqual(other.paraState, self.paraState) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.paraStack, self.paraStack) && other.paraStackSize == self.paraStackSize && com.aspose.ms.System.ObjectUtil.valuesEqual(other.shapeState, self.shapeState) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.shapeStack, self.shapeStack) && other.shapeStackSize == self.shapeStackSize && other.dirtyFlag == self.dirtyFlag)
            {
                return true;
            }
            return false;
        }

        public final Object Clone()
        {
            return cloneState();
        }

        public final void CloneTo(Object o)
        {
            copyTo((ParserState) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();

        /**
         * Live character values: cValue is the share count, cFont and cByteA pick a fontTable
         * entry and glyph, cByteB the marker kind, cFlagA holds flag 1 and cFlagB the alignment,
         * cSizeA to cSizeE the sizes, cColor the character color, and cStyleA to cStyleC the
         * selector-routed slots.
         */
        static class CharacterState extends Struct
        {
            short cValue;
            byte cFlagA;
            byte cFlagB;
            short cSizeA;
            short cSizeB;
            short cSizeC;
            short cSizeD;
            short cSizeE;
            ValueHolder cStyleA = new ValueHolder();
            ValueHolder cStyleB = new ValueHolder();
            ValueHolder cStyleC = new ValueHolder();
            int cColor;
            short cFont;
            byte cByteA;
            byte cByteB;

            public CharacterState()
            {
            }

            /**
             * Copies every field; the style holders are copied into the other object's holders.
             */
            public final void copyTo(CharacterState other)
            {
                other.cValue = cValue;
                other.cFlagA = cFlagA;
                other.cFlagB = cFlagB;
                other.cSizeA = cSizeA;
                other.cSizeB = cSizeB;
                other.cSizeC = cSizeC;
                other.cSizeD = cSizeD;
                other.cSizeE = cSizeE;
                cStyleA.copyTo(other.cStyleA);
                cStyleB.copyTo(other.cStyleB);
                cStyleC.copyTo(other.cStyleC);
                other.cColor = cColor;
                other.cFont = cFont;
                other.cByteA = cByteA;
                other.cByteB = cByteB;
            }

            private CharacterState copy()
            {
                CharacterState other = new CharacterState();
                copyTo(other);
                return other;
            }

            public Object clone()
            {
                return copy();
            }

            public boolean equals(Object o)
            {
                if (!assertionsDisabled && o == null)
                {
                    throw new AssertionError();
                }
                if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
                {
                    return false;
                }
                if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
                {
                    return true;
                }
                if (!(o instanceof CharacterState))
                {
                    return false;
                }
                CharacterState other = (CharacterState) o;
                CharacterState self = this;
                if (other.cValue == self.cValue && other.cFlagA == self.cFlagA && other.cFlagB == self.cFlagB && other.cSizeA == self.cSizeA && other.cSizeB == self.cSizeB && other.cSizeC == self.cSizeC && other.cSizeD == self.cSizeD && other.cSizeE == self.cSizeE && com.aspose.ms.System.ObjectUtil.valuesEqual(other.cStyleA, self.cStyleA) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.cStyleB, self.cStyleB) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.cStyleC, self.cStyleC) && other.cColor == self.cColor && other.cFont == self.cFont && other.cByteA == self.cByteA && other.cByteB == self.cByteB)
                {
                    return true;
                }
                return false;
            }

            public Object Clone()
            {
                return copy();
            }

            public void CloneTo(Object o)
            {
                copyTo((CharacterState) o);
            }

            private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
        }

        /**
         * Live paragraph values: pShort is the share count, flagBits the style bits, pFlags the
         * font index, pIndent the size, pSpace the reader's spacing, pTabs the color and pBorder
         * the background.
         */
        static class ParagraphState extends Struct
        {
            short pShort;
            int flagBits;
            short pFlags;
            short pIndent;
            short pSpace;
            int pTabs;
            int pBorder;

            public ParagraphState()
            {
            }

            public final void copyTo(ParagraphState other)
            {
                other.pShort = pShort;
                other.flagBits = flagBits;
                other.pFlags = pFlags;
                other.pIndent = pIndent;
                other.pSpace = pSpace;
                other.pTabs = pTabs;
                other.pBorder = pBorder;
            }

            private ParagraphState copy()
            {
                ParagraphState other = new ParagraphState();
                copyTo(other);
                return other;
            }

            public Object clone()
            {
                return copy();
            }

            public boolean equals(Object o)
            {
                if (!assertionsDisabled && o == null)
                {
                    throw new AssertionError();
                }
                if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
                {
                    return false;
                }
                if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
                {
                    return true;
                }
                if (!(o instanceof ParagraphState))
                {
                    return false;
                }
                ParagraphState other = (ParagraphState) o;
                ParagraphState self = this;
                if (other.pShort == self.pShort && other.flagBits == self.flagBits && other.pFlags == self.pFlags && other.pIndent == self.pIndent && other.pSpace == self.pSpace && other.pTabs == self.pTabs && other.pBorder == self.pBorder)
                {
                    return true;
                }
                return false;
            }

            public Object Clone()
            {
                return copy();
            }

            public void CloneTo(Object o)
            {
                copyTo((ParagraphState) o);
            }

            private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
        }

        /**
         * Group state entry: stackShort is the state code and stackByte its share count.
         */
        static class StackEntry extends Struct
        {
            short stackByte;
            short stackShort;

            public StackEntry()
            {
            }

            public final void copyTo(StackEntry other)
            {
                other.stackByte = stackByte;
                other.stackShort = stackShort;
            }

            private StackEntry copy()
            {
                StackEntry other = new StackEntry();
                copyTo(other);
                return other;
            }

            public Object clone()
            {
                return copy();
            }

            public boolean equals(Object o)
            {
                if (!assertionsDisabled && o == null)
                {
                    throw new AssertionError();
                }
                if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
                {
                    return false;
                }
                if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
                {
                    return true;
                }
                if (!(o instanceof StackEntry))
                {
                    return false;
                }
                StackEntry other = (StackEntry) o;
                StackEntry self = this;
                if (other.stackByte == self.stackByte && other.stackShort == self.stackShort)
                {
                    return true;
                }
                return false;
            }

            public Object Clone()
            {
                return copy();
            }

            public void CloneTo(Object o)
            {
                copyTo((StackEntry) o);
            }

            private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
        }
    }

    /**
     * Six untyped slots filled through stackMode 4 to 9 in row definitions and copied into the
     * level's ColumnState when the first row closes.
     */
    static final class AttributeSet extends Struct
    {
        Object slotA;
        Object slotB;
        Object slotC;
        Object slotD;
        Object slotE;
        Object slotF;

        public AttributeSet()
        {
        }

        /**
         * Sets all six slots to the same object.
         */
        final void setAll(Object value)
        {
            slotF = value;
            slotE = value;
            slotD = value;
            slotB = value;
            slotC = value;
            slotA = value;
        }

        public final void copyTo(AttributeSet other)
        {
            other.slotA = slotA;
            other.slotB = slotB;
            other.slotC = slotC;
            other.slotD = slotD;
            other.slotE = slotE;
            other.slotF = slotF;
        }

        private AttributeSet copy()
        {
            AttributeSet other = new AttributeSet();
            copyTo(other);
            return other;
        }

        public final Object clone()
        {
            return copy();
        }

        public final boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof AttributeSet))
            {
                return false;
            }
            AttributeSet other = (AttributeSet) o;
            AttributeSet self = this;
            if (com.aspose.ms.System.ObjectUtil.valuesEqual(other.slotA, self.slotA) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.slotB, self.slotB) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.slotC, self.slotC) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.slotD, self.slotD) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.slotE, self.slotE) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.slotF, self.slotF))
            {
                return true;
            }
            return false;
        }

        public final Object Clone()
        {
            return copy();
        }

        public final void CloneTo(Object o)
        {
            copyTo((AttributeSet) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
    }

    /**
     * Four untyped slots used for character styles, object attributes and cell values, filled with
     * boxed values through the retrotranslator helpers.
     */
    static final class ValueHolder extends Struct
    {
        Object vA;
        Object vB;
        Object vC;
        Object vD;

        public ValueHolder()
        {
        }

        /**
         * Sets all four slots to the same object.
         */
        final void setAllValues(Object value)
        {
            vD = value;
            vB = value;
            vC = value;
            vA = value;
        }

        public final void copyTo(ValueHolder other)
        {
            other.vA = vA;
            other.vB = vB;
            other.vC = vC;
            other.vD = vD;
        }

        private ValueHolder copy()
        {
            ValueHolder other = new ValueHolder();
            copyTo(other);
            return other;
        }

        public final Object clone()
        {
            return copy();
        }

        public final boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof ValueHolder))
            {
                return false;
            }
            ValueHolder other = (ValueHolder) o;
            ValueHolder self = this;
            if (com.aspose.ms.System.ObjectUtil.valuesEqual(other.vA, self.vA) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.vB, self.vB) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.vC, self.vC) && com.aspose.ms.System.ObjectUtil.valuesEqual(other.vD, self.vD))
            {
                return true;
            }
            return false;
        }

        public final Object Clone()
        {
            return copy();
        }

        public final void CloneTo(Object o)
        {
            copyTo((ValueHolder) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
    }

    /**
     * One glyph of a fontTable entry: glyphKind is copied into charByteB when the glyph is chosen,
     * and glyphWidth is a counter that applyPendingFormat raises per kind-16 entry and reports as
     * property 43.
     */
    static class GlyphEntry extends Struct
    {
        byte glyphKind;
        short glyphWidth;

        public GlyphEntry()
        {
        }

        private void copyTo(GlyphEntry other)
        {
            other.glyphKind = glyphKind;
            other.glyphWidth = glyphWidth;
        }

        private GlyphEntry copy()
        {
            GlyphEntry other = new GlyphEntry();
            copyTo(other);
            return other;
        }

        public Object clone()
        {
            return copy();
        }

        public boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof GlyphEntry))
            {
                return false;
            }
            GlyphEntry other = (GlyphEntry) o;
            GlyphEntry self = this;
            if (other.glyphKind == self.glyphKind && other.glyphWidth == self.glyphWidth)
            {
                return true;
            }
            return false;
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object o)
        {
            copyTo((GlyphEntry) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
    }

    /**
     * fontTable entry: charSetCode is matched by token 172 in state 10, charSetFlag counts used
     * glyphs up to 9, and glyphs holds the nine GlyphEntry records.
     */
    static class CharSetEntry extends Struct
    {
        int charSetCode;
        byte charSetFlag;
        GlyphEntry[] glyphs;

        public CharSetEntry()
        {
        }

        /**
         * The glyphs array is shared with the other entry, not copied.
         */
        private void copyTo(CharSetEntry other)
        {
            other.charSetCode = charSetCode;
            other.charSetFlag = charSetFlag;
            other.glyphs = glyphs;
        }

        private CharSetEntry copy()
        {
            CharSetEntry other = new CharSetEntry();
            copyTo(other);
            return other;
        }

        public Object clone()
        {
            return copy();
        }

        public boolean equals(Object o)
        {
            if (!assertionsDisabled && o == null)
            {
                throw new AssertionError();
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, o))
            {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this, o))
            {
                return true;
            }
            if (!(o instanceof CharSetEntry))
            {
                return false;
            }
            CharSetEntry other = (CharSetEntry) o;
            CharSetEntry self = this;
            if (other.charSetCode == self.charSetCode && other.charSetFlag == self.charSetFlag && com.aspose.ms.System.ObjectUtil.valuesEqual(other.glyphs, self.glyphs))
            {
                return true;
            }
            return false;
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object o)
        {
            copyTo((CharSetEntry) o);
        }

        private static boolean assertionsDisabled = !RtfConverter.class.desiredAssertionStatus();
    }
}
