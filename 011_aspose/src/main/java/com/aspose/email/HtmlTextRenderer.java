/*
 * Converts a token stream from an HTML source into formatted plain text on a ContentWriter, one
 * token per processNext call. The constructor binds the source and writer. Callers then call
 * isDone repeatedly until the end token sets finished, and writeElement or reset restart the same
 * instance on new input. Start and end tokens change shared layout flags (prefixPending,
 * pendingBreak, blockOpen, list depth, the skip region and the whitespace-preserving mode), and
 * the text branch and startPending read those flags to decide where line breaks, indents and
 * spaces go. In passThrough mode the container is not kept, and reset, flushOutput and dispose
 * leave the writer untouched.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._String;
import com.aspose.email.system.IDisposable;
import com.aspose.ms.java.Struct;

class HtmlTextRenderer extends ContentReader implements IEncodingSink, IDisposable
{
    private ContentWriter writer;
    private ByteSource2 source;
    /**
     * Its opening part is written by the constructor and by reset, and its closing part just
     * before the document ends. It is kept only when passThrough is false.
     */
    private DisposableResource container;
    /**
     * Set only by the end token, after which processNext does nothing until reset clears it.
     */
    private boolean finished;

    /**
     * Whitespace-collapsing state for the default text path, also changed by the markup hooks
     * updateState and handleStateFlag.
     */
    private RenderState state = new RenderState();
    /**
     * True when the source is a PatternParser. Such sources get simpler text handling and skip the
     * markup state hooks.
     */
    private boolean isAlternate;

    /**
     * While true, text keeps its line breaks and tabs and bypasses the collapsing state. Codes 67,
     * 83, 84 and 115 switch it on at their start and off at their end.
     */
    private boolean skipStyles;
    /**
     * Decides whether the end of code 81 adds a block gap. The "msonormal" check in
     * readTokenAttributes clears it.
     */
    private boolean atLineStart = true;
    private boolean passThrough;
    /**
     * Chooses ordinary spaces over non-breaking spaces when writing space runs.
     */
    private boolean spaceBeforeText;
    /**
     * True only right after a list item marker, so that a code 81 start immediately after it does
     * not break the line the marker began.
     */
    private boolean afterIndent;
    /**
     * True once something has been written on the current line; set by startPending and cleared
     * whenever a line break ends the line. Code 103/106 ends also set it directly.
     */
    private boolean prefixPending;
    /**
     * Link text for the open anchor. It is created lazily in readTokenAttributes before
     * hasPendingText is set, so it is non-null whenever hasPendingText is true.
     */
    private LinkTextBuffer textBuffer;
    /**
     * A block gap owed before the next output. startPending emits it only if blockOpen, so no gap
     * ever leads the document.
     */
    private boolean pendingBreak;
    /**
     * Parsed from attributes of codes 57 and 58, passed to writeImage, then reset to 0.
     */
    private int colSpan;
    private int rowSpan;
    /**
     * Collects one attribute value, up to 4096 characters, for an anchor or image.
     */
    private CharBuffer3 bodyBuffer = new CharBuffer3();
    private boolean hasPendingText;
    private TokenTable currentNode;
    /**
     * Nesting depth of list tokens, capped at 10.
     */
    private int listDepth;
    /**
     * Next number to print for the outermost ordered list.
     */
    private int listItemNumber;
    /**
     * Charset byte passed with every write. It is set from code 42's Code43 attribute and cleared
     * at that token's end and in reset.
     */
    private byte charSet;
    private boolean readCellData = true;
    private boolean readBodyText = true;
    private CharBuffer3 tokenBuffer = new CharBuffer3();
    private boolean orderedList;
    /**
     * True once any line has been started since reset. It gates the gap emitted by startPending
     * and the owed space after line breaks.
     */
    private boolean blockOpen;
    /**
     * Text tokens are dropped while true. Codes 31, 74, 75, 91, 97 and 108 set it at their start
     * and clear it at their end.
     */
    private boolean inSkipRegion;

    //==========================================================================
    // Construction

    HtmlTextRenderer(ByteSource2 source2, ContentWriter writer2, DisposableResource container2, boolean passThrough2, boolean skipStyles2, boolean spaceBeforeText2)
    {
        // A PatternParser source switches text and token handling to the alternate paths.
        if (source2 instanceof PatternParser)
        {
            this.isAlternate = true;
        }

        this.spaceBeforeText = spaceBeforeText2;
        this.passThrough = passThrough2;
        this.writer = writer2;
        source = source2;
        // Passes this renderer to the source before any token is read.
        source.writeTo(this);

        // Only a non-passThrough renderer keeps the container and writes its opening part here;
        // reset writes it again.
        if (!passThrough2)
        {
            container = container2;
            if(container!=null && container.hasName())
            {
                container.serializeTo(true, writer);
            }
        }
        else
        {
            // skipStyles is taken from the argument only in passThrough mode; otherwise it starts
            // false.
            skipStyles = skipStyles2;
        }
    }

    //==========================================================================
    // Output management

    private void flushText()
    {
        // Non-empty link text ends the anchor, starting the line first if needed. Empty link text
        // drops the anchor through discardAnchor instead.
        if (!textBuffer.isEmpty())
        {
            if (!prefixPending) startPending();
            writer.endAnchor();
        }
        else
        {
            writer.discardAnchor();
        }
        hasPendingText = false;
        textBuffer.clear();
    }

    private void resetParagraph()
    {
        // Writes a line break unconditionally, even on an empty line, and drops any owed gap.
        writer.writeLineBreak();
        prefixPending = false;
        pendingBreak = false;
    }

    /**
     * Ends the current line if it has content and records a gap when block is true. A false
     * argument never clears a gap already owed. Example: closing a block after "a" writes "a" and
     * one line break; the next text then gets a second line break from startPending, leaving a
     * blank line between blocks.
     */
    private void closeSegment(boolean block)
    {
        if (hasPendingText)
        {
            flushText();
        }
        if (prefixPending)
        {
            writer.writeLineBreak();
            prefixPending = false;
        }
        pendingBreak = pendingBreak || block;
    }

    //==========================================================================
    // Public API

    public final boolean isDone()
    {
        // Pulls one token per call, so callers loop on !isDone(). Once finished, no more tokens
        // are read.
        if (!finished) processNext();
        return finished;
    }

    public final void writeElement(String str, boolean utf8IsOK)
    {
        // Loads new input into whichever source type was detected, then resets all layout state so
        // the renderer can be reused for the next string.
        if (isAlternate)
            ((PatternParser) source).parseText(str, utf8IsOK);
        else
            ((HtmlTokenizer) source).reset(str, utf8IsOK);
        reset();
    }

    //==========================================================================
    // Token processing - token handlers, one type of token per method

    private void handleStartToken(OpTable.OpInfo opInfo)
    {
        // Applies layout for a start token by its op code. Codes not listed fall to the default
        // case, which ends the line only for block ops.
        switch (opInfo.code)
        {
            case 8:
                // Flushes any anchor still open before readTokenAttributes, which runs after this
                // handler, starts the next one.
                if (hasPendingText) flushText();
                break;
            case 67:
            case 83:
            case 84:
            case 115:
                closeSegment(true);
                // Enters the whitespace-preserving mode; the matching end token leaves it.
                skipStyles = true;
                break;
            case 81:
                // A list item marker just written must stay on the same line as the content that
                // follows it.
                if (!afterIndent) closeSegment(true);
                atLineStart = true;
                break;
            case 32:
                if (prefixPending) resetParagraph();
                break;
            case 38:
                if (prefixPending) resetParagraph();
                break;
            case 53:
                closeSegment(false);
                // Draws a rule of 32 underscores on a line of its own.
                writeText("________________________________");
                closeSegment(false);
                break;
            case 23:
            case 80:
                resetParagraph();
                break;
            case 31:
            case 74:
            case 75:
            case 91:
            case 97:
            case 108:
                inSkipRegion = true;
                break;
            case 42:
            case 57:
            case 58:
                break;
            case 103:
            case 106:
                // Separates a cell from text already on the line with one tab.
                if (prefixPending) writer.writeTabs(1);
                break;
            case 35:
            case 70:
            case 78:
            case 112:
                // Only the outermost list gets a block gap; nested lists just end the line.
                closeSegment(listDepth == 0);
                if (listDepth < 10)
                {
                    listDepth++;
                    if (listDepth == 1)
                    {
                        listItemNumber = 1;
                        // Numbering applies only when the outermost list token has level 78.
                        // Deeper items always use bullets because the numbered branch requires
                        // listDepth <= 1.
                        orderedList = currentNode.level == 78;
                    }
                }
                atLineStart = false;
                break;
            case 37:
                closeSegment(true);
                break;
            case 65:
                {
                    // list item: indentation followed by a number or a bullet
                    closeSegment(false);
                    writeText(" ");
                    // The indent is one space plus three more per nesting level beyond the first.
                    // Example: outermost ordered item 3 gives " 3.  " and item 12 gives " 12. ",
                    // so the text lines up. A second-level item gives "    *   ".
                    for (int i = 0; i < (listDepth - 1); i++)
                    {
                        writeText("   ");
                    }
                    if (listDepth <= 1 && orderedList)
                    {
                        String str = Integer.toString(listItemNumber);
                        writeText(str);
                        writeText(".");
                        writer.writeSpaces(str.length() == 1 ? 2 : 1);
                        listItemNumber++;
                        break;
                    }
                    writeText("*");
                    writer.writeSpaces(3);
                    break;
                }
            default:
                if (opInfo.isBlock) closeSegment(false);
                break;
        }
        afterIndent = false;

        // afterIndent is cleared above for every start token and set again only for a list item.
        if (opInfo.code == 65)
        {
            afterIndent = true;
        }
    }

    private void handleEndToken(OpTable.OpInfo opInfo)
    {
        // Mirrors handleStartToken for end tokens, with these differences: code 81 adds a gap only
        // if atLineStart survived, code 42 clears charSet, and codes 103/106 mark the line as
        // started.
        switch (opInfo.code)
        {
            case 8:
                if (hasPendingText) flushText();
                break;
            case 67:
            case 83:
            case 84:
            case 115:
                closeSegment(true);
                skipStyles = false;
                break;
            case 81:
                // atLineStart is still true unless the "msonormal" check cleared it. In that case
                // the line ends with no block gap.
                closeSegment(atLineStart);
                atLineStart = true;
                break;

            case 42:
                charSet = 0;
                break;
            case 32:
            case 38:
                break;
            case 23:
            case 80:
                resetParagraph();
                break;
            case 31:
            case 74:
            case 75:
            case 91:
            case 97:
            case 108:
                inSkipRegion = false;
                break;
            case 53:
                closeSegment(false);
                writeText("________________________________");
                closeSegment(false);
                break;
            case 35:
            case 70:
            case 78:
            case 112:
                // The guard keeps stray end tokens from pushing the depth below zero. The gap is
                // added only when the outermost list closes.
                if (listDepth != 0) listDepth--;
                closeSegment(listDepth == 0);
                break;
            
            case 58:
            case 57:
                break;
            case 103:
            case 106:
                // Marking the line as started means the next cell's text skips startPending, so it
                // stays on this line without the owed gap.
                prefixPending = true;
                break;
            default:
                if (opInfo.isBlock) closeSegment(false);
                break;
        }
        afterIndent = false;
    }

    private void updateState(byte code)
    {
        // Clearing lastChar means a line break across a tag never becomes a pending space.
        state.lastChar = '\0';
        // When a space is owed at line start, code 1 writes it now and records a break. lineStart
        // stays set only for code 0.
        if (state.lineStart)
        {
            if (code == 1)
            {
                if (!prefixPending) startPending();
                writer.writeSpaces(1);
                state.hasBreak = true;
            }
            state.lineStart = code == 0;
        }
    }

    private void readTokenAttributes(OpTable.OpInfo opInfo)
    {

        // Runs after the start handler. Only codes 8, 42, 57, 58 and 81 use their attributes here.
        byte b = opInfo.code;
        switch (b & 255)
        {
        case 8:
            if (!readBodyText) return;

            TokenTable.Iterator i;
            for (i = currentNode.newCursor().getIterator().duplicate(); i.moveNext();)
            {
                TokenAccessor tokenAccessor2;

                tokenAccessor2 = i.toAccessor().duplicate();

                if (tokenAccessor2.getKey().equals(OpCode.Code139))
                {

                    {
                        // Only the first Code139 attribute is read.
                        bodyBuffer.readFromByteWriter(tokenAccessor2.duplicate(), 4096);
                    }
                    break;
                }
            }

            if (currentNode.isAttr6Set())
            {
                CharSegment seg = bodyBuffer.asSpan().copy();
                seg.trimWhitespace();
                // Empty values, and values starting with '#', '?' or ';', produce no anchor.
                if (seg.getLength() != 0 && seg.charAt(0) != '#' && seg.charAt(0) != '?' && seg.charAt(0) != ';')
                {
                    if (!prefixPending) startPending();

                    String text = seg.toString();

                    // Spaces are escaped as %20 before the value is written and stored as link
                    // text; for example "a b" becomes "a%20b".
                    if (text.indexOf(32) != -1)
                    {
                        text = _String.replace(text, " ", "%20");
                    }

                    writer.writeAnchor(text);

                    // hasPendingText makes a later flushText or closeSegment end this anchor.
                    hasPendingText = true;
                    if (textBuffer == null) textBuffer = new LinkTextBuffer();
                    textBuffer.append(text);
                }
                bodyBuffer.clear();
            }

            break;
        case 42:
            for (i = currentNode.newCursor().getIterator().duplicate(); i.moveNext();)
            {
                TokenAccessor tokenAccessor3;

                tokenAccessor3 = i.toAccessor().duplicate();

                if (tokenAccessor3.getKey().equals(OpCode.Code43))
                {

                    {
                        tokenBuffer.clear();
                        tokenBuffer.readFromByteWriter(tokenAccessor3.duplicate(), 4096);

                        ValueBuffer charSetStr = new ValueBuffer();
                        // Characters are fed in until ValueBuffer reports complete. Its value
                        // becomes the charset byte for later writes.
                        for (int ix = 0; ix < tokenBuffer.getLength() && !charSetStr.isComplete(); ix++)
                        {
                            charSetStr.append(tokenBuffer.getChars()[ix]);
                        }

                        charSet = charSetStr.getValue();
                    }
                    break;
                }
            }

            break;
        case 57:
        case 58:
            if (!readCellData) return;

            for (i = currentNode.newCursor().getIterator().duplicate(); i.moveNext();)
            {
                TokenAccessor tokenAccessor;

                tokenAccessor = i.toAccessor().duplicate();

                if (tokenAccessor.getKey().equals(OpCode.Code50))
                {
                    {
                        bodyBuffer.readFromByteWriter(tokenAccessor.duplicate(), 4096);
                    }
                    // The scan continues so that the span attributes can still be read after the
                    // Code50 value.
                    continue;
                }

                if (tokenAccessor.getKey().equals(OpCode.Code201))
                {
                    CssValue value = new CssValue();
                    if (tokenAccessor.newValueRef().hasSpan())
                    {
                        Converter.parse(tokenAccessor.newValueRef().getSpan().copy(), 28).copyTo(value);
                    }
                    else
                    {
                        tokenBuffer.clear();
                        tokenBuffer.readFromByteWriter(tokenAccessor.duplicate(), 4096);
                        Converter.parse(tokenBuffer.asSpan().copy(), 28).copyTo(value);
                    }
                    if (value.isPoints())
                    {
                        // Only point values are used; 0 whole pixels becomes 1.
                        colSpan = value.getWholePixels();
                        if (colSpan == 0) colSpan = 1;
                    }
                    continue;
                }

                if (tokenAccessor.getKey().equals(OpCode.Code47))
                {
                    CssValue value = new CssValue();
                    if (tokenAccessor.newValueRef().hasSpan())
                    {
                        Converter.parse(tokenAccessor.newValueRef().getSpan().copy(), 28).copyTo(value);
                    }
                    else
                    {
                        tokenBuffer.clear();
                        tokenBuffer.readFromByteWriter(tokenAccessor.duplicate(), 4096);
                        Converter.parse(tokenBuffer.asSpan().copy(), 28).copyTo(value);
                    }
                    if (value.isPoints())
                    {
                        rowSpan = value.getWholePixels();
                        if (rowSpan == 0) rowSpan = 1;
                    }
                }
            }

            if (currentNode.isAttr6Set())
            {
                CharSegment seg = bodyBuffer.asSpan().copy();
                seg.trimWhitespace();
                if (seg.getLength() != 0)
                {
                    if (!prefixPending) startPending();

                    String text = seg.toString();

                    if (text.indexOf(32) != -1)
                    {
                        text = _String.replace(text, " ", "%20");
                    }

                    writer.writeImage(text, rowSpan, colSpan);
                }
                bodyBuffer.clear();
                // The span values are reset after each element so they do not carry over to the
                // next one.
                colSpan = 0;
                rowSpan = 0;
            }
            break;
        case 81:
            TokenTable.Cursor cursor = currentNode.newCursor();
            if (cursor.find(OpCode.Code24))
            {
                TokenTable.Cursor cur = currentNode.newCursor();
                // A "msonormal" match cancels the owed gap and atLineStart, so the matching end
                // token only ends the line.
                if (cur.toAccessor().newValueRef().matches("msonormal")) {
                    pendingBreak = false;
                    atLineStart = false;
                }
            }
            break;
        default:
            break;
        }
    }

    /**
     * Applies a markup after-code: 2 cancels any owed space and records a break, 1 clears the
     * break flag, and any other value leaves the state alone.
     */
    private void handleStateFlag(byte code)
    {
        if (code == 2)
        {
            state.lineStart = false;
            state.hasBreak = true;
        }
        else
        {
            if (code == 1) state.hasBreak = false;
        }
    }

    // Reads the next token from the source and renders it.
    public final void processNext()
    {
        if (finished) return;
        byte code = source.readByte();

        // A zero code gives no work; callers simply call again.
        if (code == 0) return;

        currentNode = source.open();
        switch (code)
        {
            // End of input. The open line is finished; a renderer that owns the writer then emits
            // the owed gap and the container's closing part before ending the text and the
            // document.
            case 1:
                if (prefixPending)
                {
                    writer.writeLineBreak();
                    prefixPending = false;
                }
                if (!passThrough)
                {
                    if (container != null && container.hasName())
                    {
                        if (pendingBreak)
                        {
                            writer.writeLineBreak();
                            pendingBreak = false;
                        }

                        container.serializeTo(false, writer);
                    }
                    writer.endText();
                    writer.endDocument();
                }
                finished = true;
                return;

            case 2:
                if (inSkipRegion) break;
                // Link text that is still open is attached to this text token's link targets while
                // it is valid.
                if (hasPendingText && textBuffer.isValid())
                {
                    currentNode.getLinkTargets().add(textBuffer);
                }

                // Whitespace-preserving mode writes every run as it is. Breaks of kind 268435456
                // become line breaks, kind 402653184 becomes tabs, and other break kinds become
                // spaces.
                if (skipStyles)
                {
                    if (!prefixPending) startPending();

                    Token.Accessor seek = currentNode.getTextRange().getToken().newAccessor();
                    while (seek.seekNextText())
                    {
                        PropertyRecord run = seek.getSpan().getRecord();
                        if (!run.isLineBreak())
                        {
                            if (run.getKind() == 671088640L)
                            {
                                if (spaceBeforeText) writer.writeSpaces(run.getCount());
                                else writer.writeNonBreakingSpaces(run.getCount());
                            }
                            else if (run.hasString())
                            {
                                writer.write(run.getString(), charSet);
                            }
                            else
                            {
                                writer.write(run.getBuffer(), run.getOffset(), run.getLength(), charSet);
                            }
                            continue;
                        }
                        long flag = run.getKind();
                        if (flag != 134217728L)
                        {
                            if (flag == 268435456L)
                            {
                                writer.writeLineBreak();
                                continue;
                            }
                            if (flag == 402653184L)
                            {
                                writer.writeTabs(run.getCount());
                                continue;
                            }
                        }
                        if (spaceBeforeText) writer.writeSpaces(run.getCount());
                        else writer.writeNonBreakingSpaces(run.getCount());
                    }

                    return;
                }
                else if (isAlternate)
                {
                    if (!prefixPending) startPending();

                    Token.Accessor seek = currentNode.getTextRange().getToken().newAccessor();
                    while (seek.seekNextText())
                    {
                        PropertyRecord run = seek.getSpan().getRecord();
                        if (run.isLineBreak())
                        {
                            writer.writeSpaces(1);
                            continue;
                        }
                        if (run.getKind() == 671088640L)
                        {
                            if (spaceBeforeText) writer.writeSpaces(run.getCount());
                            else writer.writeNonBreakingSpaces(run.getCount());
                            continue;
                        }
                        if (run.hasString())
                        {
                            writer.write(run.getString(), charSet);
                            continue;
                        }
                        writer.write(run.getBuffer(), run.getOffset(), run.getLength(), charSet);
                    }

                    return;
                }
                else {
                    // The default path collapses whitespace across runs using state.
                    Token.Walker walker = currentNode.getToken().newWalker();
                    walker.advance(true);
                    while (walker.hasMore())
                    {
                        PropertyRecord run = walker.getSpan().getRecord();
                        if (run.isLineBreak())
                        {
                            int breaks = 0;
                            // Consecutive break runs are merged: a run of kind 268435456 counts 1
                            // and any other counts 2, so breaks == 1 means exactly one simple
                            // break. Example: one such run before text gives 1, two give 2.
                            do
                            {
                                breaks += walker.getSpan().getKind() == 268435456L ? 1 : 2;
                            }
                            while (walker.advance(true) && walker.getSpan().getKind() <= 536870912L);
                            boolean singleBreak = breaks == 1;
                            // Once output has begun, a break with no break already recorded owes
                            // one space before the next text.
                            if (!state.hasBreak && blockOpen)
                            {
                                state.lineStart = true;
                            }
                            // After text, a single break sets pendingSpace so the next text can
                            // skip the owed space. Anything more clears lastChar, and the space is
                            // then always written.
                            if (state.lastChar != '\0')
                            {
                                if (singleBreak && !state.pendingSpace)
                                {
                                    state.pendingSpace = true;
                                    continue;
                                }
                                state.lastChar = '\0';
                            }
                            continue;
                        }

                        if (run.getKind() == 671088640L)
                        {
                            int spaceCount = run.getCount();
                            if (!prefixPending) startPending();
                            if (state.lineStart)
                            {
                                state.lineStart = false;
                                writer.writeSpaces(1);
                            }
                            if (spaceBeforeText) writer.writeSpaces(spaceCount);
                            else writer.writeNonBreakingSpaces(spaceCount);
                            state.hasBreak = false;
                            // A non-breaking space is recorded as lastChar, so a break after
                            // spaces can still set pendingSpace.
                            state.lastChar = '\u00a0';
                            state.pendingSpace = false;
                            walker.advance(true);
                            continue;
                        }

                        PropertyRecord t = run.getTextRecord();
                        if (!prefixPending) startPending();
                        if (state.lineStart)
                        {
                            state.lineStart = false;
                            // The owed space is skipped only after a single break between
                            // characters that CharTables.bothWideNonHangul accepts.
                            if ((state.lastChar == '\0') || !state.pendingSpace || !CharTables.bothWideNonHangul(state.lastChar, t.getFirstChar()))
                            {
                                writer.writeSpaces(1);
                            }
                        }

                        if (t.hasString())
                        {
                            writer.write(t.getString(), charSet);
                        }
                        else
                        {
                            writer.write(t.getBuffer(), t.getOffset(), t.getLength(), charSet);
                        }
                        state.hasBreak = false;
                        // The last character is kept for the same check on the next text run.
                        state.lastChar = t.getLastChar();
                        state.pendingSpace = false;
                        walker.advance(true);
                    }
                    return;
                }

            case 3:
                // The source's code page is applied only while the writer still awaits an
                // encoding; later code-page tokens are ignored.
                if (writer.isEncodingPending())
                {
                    int page = currentNode.getCodePage();
                    writer.setEncoding(CodePageEncoding.getCharset(page));
                    return;
                }
                break;

            case 4:
                // Only op codes above 7 are rendered.
                if ((currentNode.level & 255) > 7)
                {
                    OpTable.OpInfo info = currentNode.level == 0 ? null : OpTable.infos[currentNode.level & 255];
                    if (isAlternate)
                    {
                        // With flag 10 unset, attr3 gates the start handler and attributes are
                        // read either way. With it set, attr3 gates the end handler.
                        if (!currentNode.isFlag10Set())
                        {
                            if (currentNode.isAttr3Set())
                                handleStartToken(info);
                            readTokenAttributes(info);
                            return;
                        }

                        if (currentNode.isAttr3Set())
                        {
                            handleEndToken(info);
                            return;
                        }
                        break;
                    }
                    else
                    {
                        if (!currentNode.isFlag10Set())
                        {
                            if (currentNode.isAttr3Set())
                            {
                                // Markup codes wrap the handler: updateState runs before it and
                                // handleStateFlag after it, and both are skipped in
                                // whitespace-preserving mode.
                                if (!skipStyles) updateState(info.markup.getStartBefore());
                                handleStartToken(info);
                                if (!skipStyles) handleStateFlag(info.markup.getStartAfter());
                            }
                            readTokenAttributes(info);
                            return;
                        }

                        if (currentNode.isAttr3Set())
                        {
                            if (!skipStyles) updateState(info.markup.getEndBefore());
                            handleEndToken(info);
                            if (!skipStyles) handleStateFlag(info.markup.getEndAfter());
                            return;
                        }
                        break;
                    }
                }
                return;
            // Codes 5, 6 and 7 are consumed without output.
            case 5:
            case 6:
            case 7:
                return;
            default:
                break;
        }
    }

    //==========================================================================
    // Helper methods

    private void startPending()
    {
        // Called before any output on a line. It emits the owed gap as one line break unless
        // nothing has been written yet, then marks the line and the document as started.
        if (pendingBreak)
        {
            if (blockOpen)
            {
                writer.writeLineBreak();
            }
            pendingBreak = false;
        }
        prefixPending = true;
        blockOpen = true;
    }

    private void writeText(String text)
    {
        if (!prefixPending) startPending();
        writer.write(text, charSet);
    }

    public final boolean isReady()
    {
        // A passThrough renderer reports ready whatever the writer's state.
        return !passThrough ? writer.isReady() : true;
    }

    public final void flushOutput()
    {
        if (!passThrough) writer.flushOutput();
    }

    public final void reset()
    {
        // Restores all layout and whitespace state for fresh input and rewrites the container's
        // opening part; the writer is reset only when not passThrough. readCellData, readBodyText,
        // colSpan and rowSpan are left unchanged.
        if (!passThrough) writer.reset();
        finished = false;
        state.lineStart = false;
        state.hasBreak = false;
        state.pendingSpace = false;
        state.lastChar = '\0';
        prefixPending = false;
        pendingBreak = false;
        atLineStart = true;
        blockOpen = false;
        afterIndent = false;
        inSkipRegion = false;
        skipStyles = false;
        hasPendingText = false;
        if (textBuffer != null) textBuffer.clear();
        listDepth = 0;
        listItemNumber = 0;
        orderedList = false;
        if (!passThrough)
        {
            if (container != null && container.hasName())
            {
                container.serializeTo(true, writer);
            }
        }
        charSet = 0;
    }

    public void dispose()
    {
        if (source != null)
        {
            ((IDisposable) source).dispose();
        }
        // The writer is disposed only when not passThrough. All references are then dropped.
        if (!passThrough)
        {
            if (writer != null)
            {
                writer.dispose();
            }
        }
        if (currentNode != null && currentNode instanceof IDisposable)
        {
            ((IDisposable) currentNode).dispose();
        }
        source = null;
        writer = null;
        currentNode = null;
    }

    /**
     * Value-style holder for the whitespace state. equals compares all four fields, and clone,
     * Clone and CloneTo copy them field by field.
     */
    private static final class RenderState extends Struct
    {
        
		public char lastChar;
        public boolean pendingSpace;
        public boolean lineStart;
        public boolean hasBreak;

        public RenderState()
        {
        }

		private void copyTo(RenderState renderState)
		{
			renderState.lastChar = lastChar;
			renderState.pendingSpace = pendingSpace;
			renderState.lineStart = lineStart;
			renderState.hasBreak = hasBreak;
		}

		private RenderState copy()
		{
			RenderState renderState = new RenderState();
			this.copyTo(renderState);
			return renderState;
        }

        public final Object clone()
        {
	            return copy();
        }

        public final boolean equals(Object obj) {
            // With assertions enabled, a null argument fails here; otherwise the next check
            // returns false.
            assert (obj != null);
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (com.aspose.ms.System.ObjectUtil.referenceEquals(this,
                obj)) {
                return true;
            }
            if (!(obj instanceof RenderState)) {
                return false;
            }
            RenderState value = ((RenderState) obj);
            RenderState other = this;
            return (value.lastChar == other.lastChar) &&
                   (value.pendingSpace == other.pendingSpace) &&
                   (value.lineStart == other.lineStart) &&
                   (value.hasBreak == other.hasBreak);
        }

        public final Object Clone()
        {
            return this.copy();
        }

        public final void CloneTo(Object obj)
        {
            this.copyTo((RenderState)obj);
        }
    }
}
