/*
 * Converts a tree of OpNode formatting nodes into tagged output through an HtmlWriter. The base
 * FormatOutput walks the tree and calls the start and end handlers here, which open or close tags
 * by numeric code and build attributes from resolved node properties. Text runs go through
 * visitText, which maps run kinds to writer calls and turns link-like text into link tags. When a
 * CodeSink is present, link, head and image tags are built in one shared LinkTagState and handed
 * to the sink. The frames stack and linkDepth pair each startHyperlink with its endHyperlink.
 * setStackFix and writeEndFormats open and close a node's formatting tags and must mirror each
 * other.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.CharClassifier;
import com.aspose.email.internal.convert.FormatHelper;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.text.EncodingBase;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.types.BitHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.InvalidOperationException;

/**
 * Each start handler either writes its tags directly through the writer or, when a sink is set,
 * stages them in linkState, which is created with this emitter as its owner.
 */
class OperatorCodeWriter extends FormatOutput implements CodeEmitter
{
    /**
     * Package-visible and set to null by dispose; isReady and flush check it for null, while the
     * other members use it directly.
     */
    HtmlWriter writer;
    /**
     * Looked up by startList with the list-style enum value of property 42, for ordered lists
     * only.
     */
    private static String[] listTypes;
    /**
     * Optional; when non-null, link, head and image tags go through linkState and sink.process
     * instead of direct writer calls, and the sink may supply the tag's text or its end.
     */
    private CodeSink sink;
    /**
     * Created on first use and reused for every sink call; each use runs begin, optional
     * setAttribute calls, finish, sink.process and close, in that order.
     */
    private LinkTagState linkState;
    /**
     * Stack of records for hyperlinks whose sink reported a custom end or a finished tag, read
     * back by endHyperlink; it starts with 4 slots and doubles when full.
     */
    private FrameState[] frames;
    /**
     * Number of used entries in frames; the top entry is at frameCount - 1.
     */
    private int frameCount;
    /**
     * Number of hyperlinks currently open: raised in startHyperlink, lowered in endHyperlink and
     * set to 0 by reset. Automatic link detection in visitText runs only while it is 0, so link
     * text inside a real hyperlink is not wrapped in a second link.
     */
    private int linkDepth;
    private ScopeTracker scopeTracker;
    /**
     * When true, startDocument and endDocument write only the single wrapper tag 54 instead of the
     * full structure built from tags 167, 85, 170 and 185.
     */
    private boolean fragmentOnly;

    static {
        // Indexes 0 and 1 are left unset
        String[] types = new String[7];
        // startList reads this table only for ordered lists whose enum value is not 2, so although
        // entry 2 is filled, startList does not read it.
        types[2] = LiteralStringsA.decode("");
        types[3] = LiteralStringsA.decode("");
        types[4] = LiteralStringsA.decode("");
        types[5] = LiteralStringsA.decode("");
        types[6] = LiteralStringsA.decode("");
        listTypes = types;
    }
    
    /**
     * Only stores its collaborators; the flag argument is not kept, and frames, linkState and
     * linkDepth start empty and are filled on demand.
     */
    OperatorCodeWriter(final HtmlWriter writer, final ScopeTracker scopeTracker, final boolean fragmentOnly, final boolean flag, final CodeSink sink) {
        this.writer = writer;
        this.scopeTracker = scopeTracker;
        this.fragmentOnly = fragmentOnly;
        this.sink = sink;
    }
    
    /**
     * Output is enabled exactly when the underlying writer says so.
     */
    @Override
    boolean isOutputEnabled() {
        return this.writer.isEnabled();
    }
    
    @Override
    boolean canSetEncoding() {
        return false;
    }
    
    /**
     * Consistent with canSetEncoding returning false, any call fails with
     * InvalidOperationException, whatever the argument.
     */
    @Override
    void setEncoding(final EncodingBase encoding) {
        throw new InvalidOperationException();
    }
    
    /**
     * The writer's block is completed only when the base class accepts the end of block, so a
     * rejected call leaves the writer untouched.
     */
    @Override
    public boolean endBlock() {
        if (!super.endBlock()) {
            return false;
        }
        this.writer.completeBlock();
        return true;
    }
    
    @Override
    public boolean isReady() {
        return this.writer != null && this.writer.isReady();
    }
    
    @Override
    public void flush() {
        if (this.writer != null) {
            this.writer.flush();
        }
    }
    
    /**
     * Resets the writer before the base state, then the optional scope tracker, and finally clears
     * the open-hyperlink count so link detection works again in the next document.
     */
    @Override
    public void reset() {
        this.writer.reset();
        super.reset();
        if (this.scopeTracker != null) {
            this.scopeTracker.reset();
        }
        this.linkDepth = 0;
    }
    
    /**
     * Walks the runs between the node's start and end positions, dispatching on each run's kind;
     * the position advances by the run size treated as an unsigned 32-bit value, and the method
     * always returns true.
     */
    @Override
    protected boolean visitText(final OpNode node, final int level) {
        long position = node.getStart();
        // The loop ends only when the position lands exactly on the node's end, so run sizes must
        // add up to the span.
        while (position != node.getEnd()) {
            final InstructionRef run = super.getDocument().getRun(position).getInstruction();
            int length = run.getLength();
            switch (run.getKind()) {
                // Each unit of the run's length is written as a tag-92 close; when the writer has
                // no open element, a tag-92 start is written first so the close has something to
                // end.
                case 8192: {
                    while (length-- != 0) {
                        if (this.writer.getDepth() == 0) {
                            this.writer.startTag((short)92);
                        }
                        this.writer.closeTag(false);
                    }
                    break;
                }
                case 16384: {
                    // Tab runs pass their length to tabTo rather than writing characters.
                    this.writer.tabTo(length);
                    break;
                }
                case 24576: {
                    // Kind 24576 is also the run kind startParagraph tests to spot a paragraph
                    // that holds only one such run.
                    this.writer.writeIndent(length);
                    break;
                }
                case 32768: {
                    this.writer.writeSpaces(length);
                    break;
                }
                // Plain text: an optional link prefix is written first, then writeRemaining writes
                // whatever characters the link did not consume.
                case 40960: {
                    // Counts characters of this run already written; it stays 0 when no link is
                    // found, so the whole run goes through writeRemaining.
                    int written = 0;
                    // Text that starts like a URL, mail address or UNC path is written as a hyperlink
                    if (this.linkDepth == 0 && length > 10 && length < 4096) {
                        // The first ten characters are copied into the document's shared buffer
                        // for the prefix test; requiring more than 10 leaves at least one
                        // character for the later copy from index 10.
                        final char[] chars = super.getDocument().getBuffer();
                        run.getChars(0, chars, 0, 10);
                        int start;
                        for (start = 0; start < 3 && (chars[start] == '<' || chars[start] == '\"' || chars[start] == '\'' || chars[start] == '('
                                || chars[start] == '['); start++) {}
                        boolean isLink = false;
                        boolean isUnc = false;
                        boolean isWww = false;
                        // A UNC path needs two backslashes followed by a name character, as
                        // CharClassifier.isNameChar decides.
                        if (chars[start] == '\\') {
                            if (chars[start + 1] == '\\' && CharClassifier.isNameChar(chars[start + 2])) {
                                isLink = true;
                                isUnc = true;
                            }
                        }
                        else {
                            switch (chars[start]) {
                                case 'f': {
                                    if (chars[start + 1] == 't' && chars[start + 2] == 'p' && chars[start + 3] == ':') {
                                        isLink = true;
                                        break;
                                    }
                                    if (chars[start + 1] == 'i' && chars[start + 2] == 'l' && chars[start + 3] == 'e' && chars[start + 4] == ':' && chars[start + 5] == '/' && chars[start + 6] == '/') {
                                        isLink = true;
                                    }
                                    break;
                                }
                                case 'h': {
                                    if (chars[start + 1] == 't' && chars[start + 2] == 't' && chars[start + 3] == 'p'
                                            && (chars[start + 4] == ':' || chars[start + 4] == 's' && chars[start + 5] == ':')) {
                                        isLink = true;
                                    }
                                    break;
                                }
                                case 'm': {
                                    if (chars[start + 1] == 'a' && chars[start + 2] == 'i' && chars[start + 3] == 'l' && chars[start + 4] == 't' && chars[start + 5] == 'o' && chars[start + 6] == ':') {
                                        isLink = true;
                                    }
                                    break;
                                }
                                case 'w': {
                                    if (chars[start + 1] == 'w' && chars[start + 2] == 'w' && chars[start + 3] == '.') {
                                        isLink = true;
                                        isWww = true;
                                    }
                                    break;
                                }
                                default:
                                    break;
                            }
                        }
                        if (isLink) {
                            int end;
                            // Trailing punctuation is not part of the link
                            for (end = 10 + run.getChars(10, chars, 10, chars.length - 10); chars[end - 1] == '>' || chars[end - 1] == '\"'
                                    || chars[end - 1] == '\'' || chars[end - 1] == ')' || chars[end - 1] == ']'
                                    || chars[end - 1] == '.' || chars[end - 1] == ',' || chars[end - 1] == ';'; end--) {}
                            // Leading punctuation skipped by the prefix test is written as plain
                            // text before the link.
                            if (start != 0) {
                                this.writer.writeCharArray(chars, 0, start);
                            }
                            // Sink path: tag 78 is staged with attribute 139 set to the link text,
                            // which gets a fixed prefix when it is a www or UNC form.
                            if (this.sink != null) {
                                if (this.linkState == null) {
                                    this.linkState = new LinkTagState(this);
                                }
                                this.linkState.begin(false, (short)78, false);
                                final TextBuilder textBuilder = new TextBuilder(StringUtil.fromCharRange(chars, start, end - start));
                                if (isWww) {
                                    textBuilder.insertString(0, ErrorMessages.decode(""));
                                }
                                else if (isUnc) {
                                    textBuilder.insertString(0, ErrorMessages.decode(""));
                                }
                                this.linkState.setAttribute((short)139, textBuilder.toString());
                                this.linkState.finish(false);
                                this.sink.process(this.linkState, this.writer);
                                this.linkState.close();
                                // Any tag state the writer still holds after the sink ran is ended
                                // before the link text is written.
                                if (this.writer.hasState()) {
                                    this.writer.endTag();
                                }
                                // The sink may supply the link's text itself; only when it does
                                // not are the original characters written.
                                if (!this.linkState.hasText()) {
                                    this.writer.writeCharArray(chars, start, end - start);
                                }
                                // The end of the link is written by the sink when it asked for a
                                // custom end, else as an empty tag 78 unless the sink marked the
                                // tag done.
                                if (this.linkState.hasEnd()) {
                                    this.linkState.begin(true, (short)78, this.linkState.isDone());
                                    this.linkState.finish(false);
                                    this.sink.process(this.linkState, this.writer);
                                    this.linkState.close();
                                }
                                else if (!this.linkState.isDone()) {
                                    this.writer.writeEmptyTag((short)78);
                                }
                                if (this.writer.hasState()) {
                                    this.writer.endTag();
                                }
                            }
                            else {
                                // Direct path: start tag, attribute 139 built from an optional
                                // prefix plus the raw link characters, the link text, then the end
                                // tag.
                                this.writer.startTag((short)78);
                                this.writer.writeTagName((short)139);
                                if (isWww) {
                                    this.writer.writeAttributeValue(ErrorMessages.decode(""));
                                }
                                else if (isUnc) {
                                    this.writer.writeAttributeValue(ErrorMessages.decode(""));
                                }
                                this.writer.writeAttributeChars(chars, start, end - start);
                                this.writer.endTag();
                                this.writer.writeCharArray(chars, start, end - start);
                                this.writer.writeEmptyTag((short)78);
                            }
                            // The link consumed characters 0 to end, leading punctuation included;
                            // in the 13-character example written becomes 11, and writeRemaining
                            // later writes the trimmed "),".
                            written += end;
                            // When the whole run was consumed, the position is advanced here,
                            // because continue skips the advance at the bottom of the loop.
                            if (written == length) {
                                position = (position & 0xFFFFFFFFL) + (run.getSize() & 0xFFFFFFFFL);
                                continue;
                            }
                        }
                    }
                    // One-element arrays serve as in/out parameters so writeRemaining can update
                    // its offset, count and run reference.
                    final int[] offset = { 0 };
                    final int[] done = { written };
                    final InstructionRef[] runs = { run };
                    this.writeRemaining(offset, done, runs, length);
                    // The run reference, possibly changed by writeRemaining, is copied back so the
                    // later getSize call reads the updated run.
                    runs[0].copyTo(run);
                    break;
                }
                default:
                    break;
            }
            position = (position & 0xFFFFFFFFL) + (run.getSize() & 0xFFFFFFFFL);
        }
        return true;
    }
    
    @Override
    protected void dispose(final boolean disposing) {
        if (this.writer != null && BitHelper.isInstance(this.writer, IDisposable.class)) {
            this.writer.dispose();
        }
        this.writer = null;
        super.dispose(disposing);
    }
    
    /**
     * Mirrors startParagraph: property 12 true closes tag 132, else a nonzero property 27 closes
     * that many tag 54 (property 27 = 3 gives three closings, matching three openings), and
     * neither of these branches closes formatting tags.
     */
    @Override
    protected void endParagraph(final OpNode node, final int level) {
        final OperandInfo o = node.getProperty(12).resolve();
        final OperandInfo o2 = node.getProperty(27).resolve();
        if (!o.isEmpty() && o.isTrue()) {
            this.writer.writeEmptyTag((short)132);
        }
        else if (!o2.isEmpty() && o2.intValue() != 0) {
            int n2 = 0;
            while (n2 < o2.intValue()) {
                this.writer.writeEmptyTag((short)54);
                ++n2;
            }
        }
        else {
            // Formatting tags are closed on the inner side of tag 54: startParagraph opens them
            // before the tag in mode 0 and inside it otherwise, so the closings here keep the
            // nesting.
            if (super.getMode() != 0) {
                this.writeEndFormats(node.getNode());
            }
            this.writer.writeEmptyTag((short)54);
            if (super.getMode() == 0) {
                this.writeEndFormats(node.getNode());
            }
        }
        this.writer.closeTag(true);
    }
    
    /**
     * Closes the document's formatting tags and any active tracker scope, then the tags opened by
     * startDocument: 185 and then 167 for a full document, or tag 54 for a fragment.
     */
    @Override
    protected void endDocument(final OpNode node, final int level) {
        this.writeEndFormats(node.getNode());
        if (this.scopeTracker != null && this.scopeTracker.isActive()) {
            this.scopeTracker.close(false, this.writer);
        }
        if (!this.fragmentOnly) {
            this.writer.closeTag(true);
            this.writer.writeEmptyTag((short)185);
            this.writer.closeTag(true);
            this.writer.writeEmptyTag((short)167);
        }
        else {
            this.writer.closeTag(true);
            this.writer.writeEmptyTag((short)54);
        }
        this.writer.closeTag(true);
    }
    
    /**
     * startObject returns false, and nothing is written on either side.
     */
    @Override
    protected void endObject(final OpNode node, final int level) {
    }
    
    @Override
    protected void endListParagraph(final OpNode node, final int level) {
        this.endParagraph(node.getNode(), level);
    }
    
    @Override
    protected void endSpan(final OpNode node, final int level) {
        this.writeEndFormats(node.getNode());
    }
    
    /**
     * linkDepth is lowered first so it equals the value startHyperlink recorded before raising it:
     * an outermost link stores level 0, runs its children at depth 1, and is back at 0 here.
     */
    @Override
    protected void endHyperlink(final OpNode node, final int level) {
        boolean done = false;
        boolean customEnd = false;
        --this.linkDepth;
        // A frame is popped only when its level matches; links the sink left alone have no frame,
        // so both flags stay false and a plain tag-78 end is written.
        if (this.frameCount != 0 && this.frames[this.frameCount - 1].level == this.linkDepth) {
            --this.frameCount;
            done = this.frames[this.frameCount].done;
            customEnd = this.frames[this.frameCount].customEnd;
        }
        // A custom end is produced by the sink through the same begin, finish, process and close
        // sequence used at the start, with done passed along.
        if (customEnd) {
            this.linkState.begin(true, (short)78, done);
            this.linkState.finish(false);
            this.sink.process(this.linkState, this.writer);
            this.linkState.close();
        }
        else if (!done) {
            this.writer.writeEmptyTag((short)78);
        }
        if (this.writer.hasState()) {
            this.writer.endTag();
        }
    }
    
    @Override
    protected void endGroup(final OpNode node, final int level) {
        this.writeEndFormats(node.getNode());
    }
    
    @Override
    protected void endList(final OpNode node, final int level) {
        this.writeEndFormats(node.getNode());
        final OperandInfo o = node.getProperty(42).resolve();
        this.writer.closeTag(true);
        if (!o.isEmpty() && o.enumValue() != 1) {
            this.writer.writeEmptyTag((short)213);
        }
        else {
            this.writer.writeEmptyTag((short)182);
        }
        this.writer.closeTag(true);
    }
    
    @Override
    protected void endIndentBlock(final OpNode node, final int level) {
        this.writeEndFormats(node.getNode());
        this.writer.writeEmptyTag((short)29);
        this.writer.closeTag(true);
    }
    
    /**
     * Headers, footers, footnotes and comments get no tags: their start handlers return true and
     * these end handlers write nothing.
     */
    @Override
    protected void endHeader(final OpNode node, final int level) {
    }
    
    @Override
    protected void endFooter(final OpNode node, final int level) {
    }
    
    @Override
    protected void endFootnote(final OpNode node, final int level) {
    }
    
    @Override
    protected void endComment(final OpNode node, final int level) {
    }
    
    @Override
    protected void endTable(final OpNode node, final int level) {
        this.writer.closeTag(true);
        this.writer.writeEmptyTag((short)135);
        this.writer.closeTag(true);
    }
    
    @Override
    protected void endContainer(final OpNode node, final int level) {
        this.writeEndFormats(node.getNode());
        this.writer.closeTag(true);
        this.writer.writeEmptyTag((short)68);
        this.writer.closeTag(true);
    }
    
    @Override
    protected void endCell(final OpNode node, final int level) {
        final OperandInfo o = node.getProperty(16).resolve();
        if (o.isEmpty() || !o.isTrue()) {
            this.writeEndFormats(node.getNode());
            this.writer.writeEmptyTag((short)180);
            this.writer.closeTag(true);
        }
        node.getProperty(25);
    }
    
    @Override
    protected void endRow(final OpNode node, final int level) {
        this.writer.closeTag(true);
        this.writer.writeEmptyTag((short)198);
        this.writer.closeTag(true);
    }
    
    @Override
    protected void endField(final OpNode node, final int level) {
        this.writer.writeNewlineIfPending();
        this.writeEndFormats(node.getNode());
    }
    
    @Override
    protected void endSymbol(final OpNode node, final int level) {
        this.writeEndFormats(node.getNode());
    }
    
    /**
     * Opens a paragraph as tag 132 when property 12 is true, as a count of tag-54 openings when
     * property 27 is nonzero, or as one tag 54 with attributes and formatting tags otherwise.
     */
    @Override
    protected boolean startParagraph(final OpNode node, final int level) {
        this.writer.closeTag(true);
        final OperandInfo o = node.getProperty(12).resolve();
        final OperandInfo o2 = node.getProperty(27).resolve();
        if (!o.isEmpty() && o.isTrue()) {
            this.writer.startTag((short)132);
        }
        else if (!o2.isEmpty() && o2.intValue() != 0) {
            int n2 = 0;
            while (n2 < o2.intValue()) {
                this.writer.startTag((short)54);
                ++n2;
            }
        }
        else {
            // In mode 0 the formatting tags go outside tag 54 and the tag gets attribute 24; in
            // other modes they are opened after the attributes, inside the tag.
            if (super.getMode() == 0) {
                this.setStackFix(node.getNode());
            }
            this.writer.startTag((short)54);
            if (super.getMode() == 0) {
                this.writer.writeTagName((short)24, LiteralStringsA.decode(""));
            }
            final OperandInfo o3 = node.getProperty(30).resolve();
            final OperandInfo o4 = node.getProperty(31).resolve();
            final OperandInfo o5 = node.getProperty(28).resolve();
            final OperandInfo o6 = node.getProperty(29).resolve();
            final OperandInfo o7 = node.getProperty(32).resolve();
            final OperandInfo o8 = node.getProperty(33).resolve();
            final OperandInfo o9 = node.getProperty(24).resolve();
            final OperandInfo o10 = node.getProperty(23).resolve();
            final OperandInfo o11 = node.getProperty(25).resolve();
            final OperandInfo o12 = node.getProperty(11).resolve();
            // Property 11 is a boolean choosing one of two fixed values for attribute 52.
            if (!o12.isEmpty()) {
                this.writer.writeTagName((short)52, o12.isTrue() ? LiteralStringsA.decode("") : LiteralStringsA.decode(""));
            }
            // Attribute 192 is written only when at least one of the nine style properties is
            // present; each present one then appends a name, its value and a suffix through
            // successive writeAttributeValue calls.
            if (!o3.isEmpty() || !o4.isEmpty() || !o5.isEmpty() || !o6.isEmpty() || !o7.isEmpty() || !o8.isEmpty() || !o9.isEmpty() || !o10.isEmpty() || !o11.isEmpty()) {
                this.writer.writeTagName((short)192);
                if (!o3.isEmpty()) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(FormatHelper.toText(o3.measureValue()));
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
                if (!o4.isEmpty()) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(FormatHelper.toText(o4.measureValue()));
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
                if (!o5.isEmpty()) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(FormatHelper.toText(o5.measureValue()));
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
                if (!o6.isEmpty()) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(FormatHelper.toText(o6.measureValue()));
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
                if (!o7.isEmpty()) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(FormatHelper.toText(o7.measureValue()));
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
                if (!o8.isEmpty()) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(FormatHelper.toText(o8.measureValue()));
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
                // Property 24 contributes only when its measure is below 1000; larger values are
                // dropped.
                if (!o9.isEmpty() && o9.measureValue() < 1000) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(FormatHelper.toText(o9.measureValue()));
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
                // Property 23 is an index into EntityTables.entries; values at or past the table's
                // end are skipped rather than read.
                if (!o10.isEmpty() && o10.enumValue() < EntityTables.entries.length) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(EntityTables.entries[o10.enumValue()].name);
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
                if (!o11.isEmpty()) {
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    // The colour is formatted from its red, green and blue parts, widened to long
                    // for the format call.
                    this.writer.writeAttributeValue(StringUtil.format(LiteralStringsA.decode(""), (long)o11.colorValue().red(), (long)o11.colorValue().green(), (long)o11.colorValue().blue()));
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                }
            }
            if (super.getMode() != 0) {
                this.setStackFix(node.getNode());
            }
        }
        // An empty paragraph gets a no-break space U+00A0 so it has visible content.
        if (node.getFirstChild().isEmpty()) {
            this.writer.writeCharacter('\u00a0');
        }
        else if (OpNode.same(node.getFirstChild(), node.getLastChild()) && node.getFirstChild().getType() == 30) {
            final OpNode child = node.getFirstChild().getNode();
            // Positions are compared as unsigned 32-bit values: a start of 7 and an end of 8 make
            // the child exactly one position wide.
            if ((child.getStart() & 0xFFFFFFFFL) + 1L == (child.getEnd() & 0xFFFFFFFFL) && super.getDocument().getRun(child.getStart()).getKind() == 24576) {
                this.writer.writeCharacter('\u00a0');
                // endParagraph is called here directly before returning false, so this method both
                // opens and closes the paragraph.
                this.endParagraph(node.getNode(), level);
                return false;
            }
        }
        return true;
    }
    
    @Override
    protected boolean startDocument(final OpNode node, final int level) {
        if (!this.fragmentOnly) {
            boolean customEnd = false;
            boolean hasText = false;
            boolean done = false;
            this.writer.startTag((short)167);
            if (this.sink != null) {
                if (this.linkState == null) {
                    this.linkState = new LinkTagState(this);
                }
                this.linkState.begin(false, (short)85, false);
            }
            else {
                this.writer.startTag((short)85);
            }
            // The sink's three answers are copied to locals right after process, before anything
            // else uses the shared linkState.
            if (this.sink != null) {
                this.linkState.finish(false);
                this.sink.process(this.linkState, this.writer);
                this.linkState.close();
                if (this.linkState.hasEnd()) {
                    customEnd = true;
                }
                if (this.linkState.hasText()) {
                    hasText = true;
                }
                if (this.linkState.isDone()) {
                    done = true;
                }
            }
            // When the sink supplied its own head text, the buffered-data tag, the second tag 170
            // and the header text are all left out.
            if (!hasText) {
                // The buffered content is passed through EncodedData and written as the value
                // after attribute 157's raw prefix.
                if (this.writer.isBuffered()) {
                    this.writer.startTag((short)170);
                    this.writer.writeTagName((short)168, LiteralStringsA.decode(""));
                    this.writer.writeTagName((short)157);
                    this.writer.writeRawValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(EncodedData.of(this.writer.getBufferedData().getContent()).asText());
                    this.writer.closeTag(true);
                }
                this.writer.startTag((short)170);
                this.writer.closeTag(true);
                if (super.getHeaderText() != null) {
                    this.writer.writeText(StringUtil.concatAll(LiteralStringsA.decode(""), super.getHeaderText(), LiteralStringsA.decode("")));
                    this.writer.closeTag(true);
                }
            }
            // The head is closed by the sink when it asked for a custom end, else by an empty tag
            // 85 unless the sink marked it done.
            if (customEnd) {
                this.linkState.begin(true, (short)85, done);
                this.linkState.finish(false);
                this.sink.process(this.linkState, this.writer);
                this.linkState.close();
            }
            else if (!done) {
                this.writer.writeEmptyTag((short)85);
                this.writer.closeTag(true);
            }
            this.writer.startTag((short)185);
            this.writer.closeTag(true);
        }
        else {
            this.writer.startTag((short)54);
            this.writer.writeTagName((short)24, LiteralStringsA.decode(""));
            this.writer.closeTag(true);
        }
        // A scope the tracker still has pending is closed only after the document's wrapper tags
        // are open.
        if (this.scopeTracker != null && this.scopeTracker.hasPending()) {
            this.scopeTracker.close(true, this.writer);
        }
        // Formatting tags for the whole document are opened last, inside the wrapper tags that
        // endDocument closes after them.
        this.setStackFix(node.getNode());
        return true;
    }
    
    @Override
    protected boolean startObject(final OpNode node, final int level) {
        return false;
    }
    
    /**
     * Page and column breaks produce no output.
     */
    @Override
    protected void writePageBreak(final OpNode node, final int level) {
    }
    
    @Override
    protected void writeColumnBreak(final OpNode node, final int level) {
    }
    
    @Override
    protected void writeLineBreak(final OpNode node, final int level) {
        this.writer.closeTag(true);
        this.writer.startTag((short)33);
        if (this.writer.getDepth() == 0) {
            this.writer.closeTag(true);
        }
    }
    
    /**
     * Writes tag 189 with attribute 50 from the string entry of property 49 and attributes 47 and
     * 201 from the sizes in properties 36 and 37, each only when present.
     */
    @Override
    protected void writeImage(final OpNode node, final int level) {
        if (this.sink != null) {
            if (this.linkState == null) {
                this.linkState = new LinkTagState(this);
            }
            this.linkState.begin(false, (short)189, false);
        }
        else {
            this.writer.startTag((short)189);
        }
        final OperandInfo o = node.getProperty(49).resolve();
        if (!o.isEmpty()) {
            final String source = super.getDocument().getStringEntry(o.resolve()).getText();
            if (this.sink != null) {
                this.linkState.setAttribute((short)50, source);
            }
            else {
                this.writer.writeTagName((short)50);
                this.writer.writeAttributeValue(source);
            }
        }
        // The same OperandInfo is refilled by resolveInto for each property, so o holds only the
        // latest property.
        node.getProperty(36).resolveInto(o);
        if (!o.isEmpty()) {
            if (this.sink != null) {
                this.linkState.setAttribute((short)47, FormatHelper.toText(o.sizeValue()));
            }
            else {
                this.writer.writeTagName((short)47);
                this.writer.writeAttributeValue(FormatHelper.toText(o.sizeValue()));
            }
        }
        node.getProperty(37).resolveInto(o);
        if (!o.isEmpty()) {
            if (this.sink != null) {
                this.linkState.setAttribute((short)201, FormatHelper.toText(o.sizeValue()));
            }
            else {
                this.writer.writeTagName((short)201);
                this.writer.writeAttributeValue(FormatHelper.toText(o.sizeValue()));
            }
        }
        if (this.sink != null) {
            // Images pass true to finish, unlike the link and head tags, which pass false, and no
            // closing tag follows.
            this.linkState.finish(true);
            this.sink.process(this.linkState, this.writer);
            this.linkState.close();
        }
        if (this.writer.hasState()) {
            this.writer.endTag();
        }
    }
    
    @Override
    protected void writeHorizontalRule(final OpNode node, final int level) {
        this.writer.startTag((short)174);
        final OperandInfo o = node.getProperty(36).resolve();
        if (!o.isEmpty()) {
            this.writer.writeTagName((short)47, StringUtil.concatAll(FormatHelper.toText(o.sizeValue()), LiteralStringsA.decode("")));
        }
        final OperandInfo o2 = node.getProperty(25).resolve();
        if (!o2.isEmpty()) {
            this.writer.writeTagName((short)192);
            if (!o2.isEmpty()) {
                this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                this.writer.writeAttributeValue(StringUtil.format(LiteralStringsA.decode(""), (long)o2.colorValue().red(), (long)o2.colorValue().green(), (long)o2.colorValue().blue()));
            }
        }
        this.writer.closeTag(true);
    }
    
    @Override
    protected boolean startListParagraph(final OpNode node, final int level) {
        return this.startParagraph(node.getNode(), level);
    }
    
    @Override
    protected boolean startSpan(final OpNode node, final int level) {
        this.setStackFix(node.getNode());
        return true;
    }
    
    /**
     * Opens tag 78 with attribute 55 from property 48 and attribute 139 from property 46, directly
     * or through the sink, and returns false when the sink supplied the link text, so the node's
     * own text is not wanted.
     */
    @Override
    protected boolean startHyperlink(final OpNode node, final int level) {
        boolean done = false;
        boolean hasText = false;
        boolean customEnd = false;
        if (this.sink != null) {
            if (this.linkState == null) {
                this.linkState = new LinkTagState(this);
            }
            this.linkState.begin(false, (short)78, false);
        }
        else {
            this.writer.startTag((short)78);
        }
        final OperandInfo o = node.getProperty(48).resolve();
        if (!o.isEmpty()) {
            final String target = super.getDocument().getStringEntry(o.resolve()).getText();
            if (this.sink != null) {
                this.linkState.setAttribute((short)55, target);
            }
            else {
                this.writer.writeTagName((short)55);
                this.writer.writeAttributeValue(target);
            }
        }
        node.getProperty(46).resolveInto(o);
        if (!o.isEmpty()) {
            final String href = super.getDocument().getStringEntry(o.resolve()).getText();
            if (this.sink != null) {
                this.linkState.setAttribute((short)139, href);
            }
            else {
                this.writer.writeTagName((short)139);
                // Only the direct path checks for a null href; the attribute name is still written
                // when it is null.
                if (href != null) {
                    this.writer.writeAttributeValue(href);
                }
            }
        }
        if (this.sink != null) {
            this.linkState.finish(false);
            this.sink.process(this.linkState, this.writer);
            this.linkState.close();
            if (this.linkState.hasEnd()) {
                customEnd = true;
            }
            if (this.linkState.hasText()) {
                hasText = true;
            }
            if (this.linkState.isDone()) {
                done = true;
            }
            // A frame is pushed only when endHyperlink will need it, that is when the sink marked
            // the tag done or asked for a custom end; other links leave the stack unchanged.
            if (done || customEnd) {
                if (this.frames == null) {
                    this.frames = (FrameState[])Array.unboxing(Array.createInstance(BitHelper.typeOf(FrameState.class), 4));
                }
                else if (this.frames.length == this.frameCount) {
                    // Capacity doubles when full: 4, then 8, then 16, copying only the frameCount
                    // used entries.
                    final FrameState[] grown = (FrameState[])Array.unboxing(Array.createInstance(BitHelper.typeOf(FrameState.class), this.frames.length * 2));
                    Array.copy(Array.boxing(this.frames), 0, Array.boxing(grown), 0, this.frameCount);
                    this.frames = grown;
                }
                // The frame records linkDepth before the increment below, which is the value
                // endHyperlink sees after its decrement.
                this.frames[this.frameCount].level = this.linkDepth;
                this.frames[this.frameCount].done = done;
                this.frames[this.frameCount].customEnd = customEnd;
                ++this.frameCount;
            }
        }
        if (this.writer.hasState()) {
            this.writer.endTag();
        }
        ++this.linkDepth;
        return !hasText;
    }
    
    @Override
    protected boolean startGroup(final OpNode node, final int level) {
        this.setStackFix(node.getNode());
        return true;
    }
    
    /**
     * Chooses tag 213 when property 42 is present and not 1, otherwise tag 182, so an absent style
     * and style 1 both give tag 182.
     */
    @Override
    protected boolean startList(final OpNode node, final int level) {
        this.writer.closeTag(true);
        final OperandInfo o = node.getProperty(25).resolve();
        final OperandInfo o2 = node.getProperty(28).resolve();
        final OperandInfo o3 = node.getProperty(29).resolve();
        final OperandInfo o4 = node.getProperty(11).resolve();
        final OperandInfo o5 = node.getProperty(42).resolve();
        final OperandInfo o6 = node.getProperty(43).resolve();
        boolean unordered = true;
        if (!o5.isEmpty() && o5.enumValue() != 1) {
            this.writer.startTag((short)213);
            unordered = false;
        }
        else {
            this.writer.startTag((short)182);
        }
        if (!o4.isEmpty()) {
            this.writer.writeTagName((short)52, o4.isTrue() ? LiteralStringsA.decode("") : LiteralStringsA.decode(""));
        }
        // Ordered lists get attribute 20 from listTypes unless the style value is 2.
        if (!unordered && o5.enumValue() != 2) {
            this.writer.writeTagName((short)20, OperatorCodeWriter.listTypes[o5.enumValue()]);
        }
        // A start number from property 43 is written only for ordered lists and only when it is
        // not 1: a value of 5 gives attribute 26 "5".
        if (!unordered && !o6.isEmpty() && o6.intValue() != 1) {
            this.writer.writeTagName((short)26, FormatHelper.toText(o6.intValue()));
        }
        // Attribute 192 is always written with two fixed parts, then the optional colour from
        // property 25 and measures from properties 28 and 29.
        this.writer.writeTagName((short)192);
        this.writer.writeAttributeValue(LiteralStringsA.decode(""));
        this.writer.writeAttributeValue(LiteralStringsA.decode(""));
        if (!o.isEmpty()) {
            this.writer.writeAttributeValue(LiteralStringsA.decode(""));
            this.writer.writeAttributeValue(StringUtil.format(LiteralStringsA.decode(""), (long)o.colorValue().red(), (long)o.colorValue().green(), (long)o.colorValue().blue()));
        }
        if (!o2.isEmpty()) {
            this.writer.writeAttributeValue(LiteralStringsA.decode(""));
            this.writer.writeAttributeValue(FormatHelper.toText(o2.measureValue()));
            this.writer.writeAttributeValue(LiteralStringsA.decode(""));
        }
        if (!o3.isEmpty()) {
            this.writer.writeAttributeValue(LiteralStringsA.decode(""));
            this.writer.writeAttributeValue(FormatHelper.toText(o3.measureValue()));
            this.writer.writeAttributeValue(LiteralStringsA.decode(""));
        }
        this.writer.closeTag(true);
        // Formatting tags are opened inside the list tag, after it has been closed off with
        // closeTag(true).
        this.setStackFix(node.getNode());
        return true;
    }
    
    @Override
    protected boolean startIndentBlock(final OpNode node, final int level) {
        this.writer.closeTag(true);
        // Tag 29 gets a style attribute only when property 30 or 31 is present, each adding a
        // name, a measure and a suffix.
        this.writer.startTag((short)29);
        final OperandInfo o = node.getProperty(30).resolve();
        final OperandInfo o2 = node.getProperty(31).resolve();
        if (!o.isEmpty() || !o2.isEmpty()) {
            this.writer.writeTagName((short)192);
            if (!o.isEmpty()) {
                this.writer.writeAttributeValue(MimeExceptionStrings.decode(""));
                this.writer.writeAttributeValue(FormatHelper.toText(o.measureValue()));
                this.writer.writeAttributeValue(MimeExceptionStrings.decode(""));
            }
            if (!o2.isEmpty()) {
                this.writer.writeAttributeValue(MimeExceptionStrings.decode(""));
                this.writer.writeAttributeValue(FormatHelper.toText(o2.measureValue()));
                this.writer.writeAttributeValue(MimeExceptionStrings.decode(""));
            }
        }
        this.setStackFix(node.getNode());
        return true;
    }
    
    @Override
    protected boolean startHeader(final OpNode node, final int level) {
        return true;
    }
    
    @Override
    protected boolean startFooter(final OpNode node, final int level) {
        return true;
    }
    
    @Override
    protected boolean startFootnote(final OpNode node, final int level) {
        return true;
    }
    
    @Override
    protected boolean startComment(final OpNode node, final int level) {
        return true;
    }
    
    @Override
    protected boolean startTable(final OpNode node, final int level) {
        this.writer.closeTag(true);
        this.writer.startTag((short)135);
        final OperandInfo o = node.getProperty(36).resolve();
        if (!o.isEmpty()) {
            this.writer.writeTagName((short)47, StringUtil.concatAll(FormatHelper.toText(o.sizeValue()), ErrorMessages.decode("")));
        }
        final OperandInfo o2 = node.getProperty(11).resolve();
        if (!o2.isEmpty()) {
            this.writer.writeTagName((short)52, o2.isTrue() ? ErrorMessages.decode("") : ErrorMessages.decode(""));
        }
        final OperandInfo o3 = node.getProperty(39).resolve();
        final OperandInfo o4 = node.getProperty(28).resolve();
        final OperandInfo o5 = node.getProperty(25).resolve();
        // Property 39 only matters by being present: it adds attribute 86 and a style part
        // formatted with the fixed number 1, whatever its value.
        if (!o3.isEmpty()) {
            this.writer.writeTagName((short)86, ErrorMessages.decode(""));
        }
        if (!o4.isEmpty() || !o5.isEmpty() || !o3.isEmpty()) {
            this.writer.writeTagName((short)192);
            if (!o3.isEmpty()) {
                this.writer.writeAttributeValue(StringUtil.format(ErrorMessages.decode(""), BitHelper.box(Integer.valueOf(1))));
            }
            if (!o4.isEmpty()) {
                this.writer.writeAttributeValue(ErrorMessages.decode(""));
                this.writer.writeAttributeValue(FormatHelper.toText(o4.measureValue()));
                this.writer.writeAttributeValue(ErrorMessages.decode(""));
            }
            if (!o5.isEmpty()) {
                this.writer.writeAttributeValue(ErrorMessages.decode(""));
                this.writer.writeAttributeValue(StringUtil.format(ErrorMessages.decode(""), (long)o5.colorValue().red(), (long)o5.colorValue().green(), (long)o5.colorValue().blue()));
            }
        }
        // Tables open no formatting tags, matching endTable, which closes none.
        this.writer.closeTag(true);
        return true;
    }
    
    @Override
    protected boolean startContainer(final OpNode node, final int level) {
        this.writer.closeTag(true);
        this.writer.startTag((short)68);
        this.writer.closeTag(true);
        this.setStackFix(node.getNode());
        return true;
    }
    
    /**
     * A cell with property 16 true writes nothing, yet returns true, so its children still go to
     * the output.
     */
    @Override
    protected boolean startCell(final OpNode node, final int level) {
        final OperandInfo o = node.getProperty(16).resolve();
        final OperandInfo o2 = node.getProperty(44).resolve();
        final OperandInfo o3 = node.getProperty(45).resolve();
        if (!o.isEmpty() && o.isTrue()) {
            return true;
        }
        this.writer.closeTag(true);
        this.writer.startTag((short)180);
        // Spans from properties 44 and 45 are written as attributes 65 and 199 only when they are
        // not 1.
        if (!o2.isEmpty() && o2.intValue() != 1) {
            this.writer.writeTagName((short)65, FormatHelper.toText(o2.intValue()));
        }
        if (!o3.isEmpty() && o3.intValue() != 1) {
            this.writer.writeTagName((short)199, FormatHelper.toText(o3.intValue()));
        }
        final OperandInfo o4 = node.getProperty(25).resolve();
        if (!o4.isEmpty()) {
            this.writer.writeTagName((short)192);
            if (!o4.isEmpty()) {
                this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                this.writer.writeAttributeValue(StringUtil.format(LiteralStringsA.decode(""), (long)o4.colorValue().red(), (long)o4.colorValue().green(), (long)o4.colorValue().blue()));
            }
        }
        final OperandInfo o5 = node.getProperty(22).resolve();
        final OperandInfo o6 = node.getProperty(21).resolve();
        final OperandInfo o7 = node.getProperty(20).resolve();
        // Font face, size and colour from properties 22, 21 and 20 share one tag 62, written with
        // the same helpers setStackFix uses.
        if (!o5.isEmpty() || !o6.isEmpty() || !o7.isEmpty()) {
            this.writer.closeTag(true);
            this.writer.startTag((short)62);
            if (!o5.isEmpty()) {
                this.writeFaceAttribute(o5.resolve());
            }
            if (!o6.isEmpty()) {
                this.writeSizeAttribute(o6.resolve());
            }
            if (!o7.isEmpty()) {
                this.writeColorAttribute(o7.resolve());
            }
        }
        // An empty cell gets a fixed text so it is not written empty.
        if (node.getFirstChild().isEmpty()) {
            this.writer.writeText(LiteralStringsA.decode(""));
        }
        return true;
    }
    
    @Override
    protected boolean startRow(final OpNode node, final int level) {
        this.writer.closeTag(true);
        this.writer.startTag((short)198);
        final OperandInfo o = node.getProperty(37).resolve();
        if (!o.isEmpty()) {
            this.writer.writeTagName((short)201, FormatHelper.toText(o.sizeValue()));
        }
        final OperandInfo o2 = node.getProperty(25).resolve();
        if (!o2.isEmpty()) {
            this.writer.writeTagName((short)192);
            if (!o2.isEmpty()) {
                this.writer.writeAttributeValue(MimeExceptionStrings.decode(""));
                this.writer.writeAttributeValue(StringUtil.format(MimeExceptionStrings.decode(""), (long)o2.colorValue().red(), (long)o2.colorValue().green(), (long)o2.colorValue().blue()));
            }
        }
        this.writer.closeTag(true);
        return true;
    }
    
    @Override
    protected boolean startField(final OpNode node, final int level) {
        this.setStackFix(node.getNode());
        // Starts a line in the writer after opening the formats; endField resolves it before
        // closing them.
        this.writer.beginLine();
        return true;
    }
    
    @Override
    protected boolean startSymbol(final OpNode node, final int level) {
        // Without property 50 the symbol is skipped: nothing is written and false is returned.
        final OperandInfo o = node.getProperty(50).resolve();
        if (o.isEmpty()) {
            return false;
        }
        final String symbol = super.getDocument().getStringEntry(o.resolve()).getText();
        this.setStackFix(node.getNode());
        // Only the first character of the symbol text is used, as its integer code: a symbol "A"
        // passes 65 to the format.
        this.writer.writeText(StringUtil.format(MimeExceptionStrings.decode(""), Integer.valueOf(symbol.charAt(0))));
        return true;
    }
    
    // Writes the opening tags for the formats that start at the node
    private void setStackFix(final OpNode node) {
        // Each case reads the next entry into the same token object and continues; the method
        // returns as soon as the iterator runs out.
        final StartFormatIterator iterator = node.getStartFormats().iterator();
        if (!iterator.hasNext()) {
            return;
        }
        final OpcodeToken token = iterator.nextEntry().copy();
        while (true) {
            switch (token.getKind()) {
                // Kinds 2 to 7 open a tag only when their value is true, and writeEndFormats
                // closes them only under the same test, which keeps the pairs balanced.
                case 2: {
                    if (token.getValue().isTrue()) {
                        this.writer.startTag((short)79);
                    }
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 3: {
                    if (token.getValue().isTrue()) {
                        this.writer.startTag((short)88);
                    }
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 4: {
                    if (token.getValue().isTrue()) {
                        this.writer.startTag((short)98);
                    }
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 5: {
                    if (token.getValue().isTrue()) {
                        this.writer.startTag((short)111);
                    }
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 6: {
                    if (token.getValue().isTrue()) {
                        this.writer.startTag((short)103);
                    }
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 7: {
                    if (token.getValue().isTrue()) {
                        this.writer.startTag((short)70);
                    }
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                // Kinds 8, 9, 11 and 18 always open tag 90, whatever their value, so
                // writeEndFormats always closes one tag 90 for each.
                case 8: {
                    this.writer.startTag((short)90);
                    this.writer.writeTagName((short)192);
                    this.writer.writeAttributeValue(token.getValue().isTrue() ? LiteralStringsA.decode("") : LiteralStringsA.decode(""));
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 9: {
                    this.writer.startTag((short)90);
                    this.writer.writeTagName((short)192);
                    this.writer.writeAttributeValue(token.getValue().isTrue() ? LiteralStringsA.decode("") : LiteralStringsA.decode(""));
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                // These kinds open nothing here and are likewise not closed in writeEndFormats.
                case 10:
                case 12:
                case 13:
                case 14:
                case 15:
                case 16:
                case 17:
                case 19: {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 11: {
                    this.writer.startTag((short)90);
                    this.writer.writeTagName((short)52);
                    this.writer.writeAttributeValue(token.getValue().isTrue() ? LiteralStringsA.decode("") : LiteralStringsA.decode(""));
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 18: {
                    this.writer.startTag((short)90);
                    this.writer.writeTagName((short)192);
                    this.writer.writeAttributeValue(LiteralStringsA.decode(""));
                    this.writer.writeAttributeValue(StringUtil.format(LiteralStringsA.decode(""), (long)token.getValue().colorValue().red(), (long)token.getValue().colorValue().green(), (long)token.getValue().colorValue().blue()));
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
                case 20:
                case 21:
                case 22: {
                    // Consecutive font settings share one tag
                    this.writer.startTag((short)62);
                    // Tokens of kinds 20 to 22 in a row each add one attribute to the same tag 62:
                    // a run of 22, 21, then 3 writes face and size into one tag and then handles
                    // kind 3.
                    boolean finished = false;
                    while (true) {
                        if (token.getKind() == 22) {
                            this.writeFaceAttribute(token.getValue().resolve());
                        }
                        else if (token.getKind() == 21) {
                            this.writeSizeAttribute(token.getValue().resolve());
                        }
                        else {
                            // On any other kind the inner loop stops without advancing, and the
                            // continue below hands that same token to the outer switch.
                            if (token.getKind() != 20) {
                                break;
                            }
                            this.writeColorAttribute(token.getValue().resolve());
                        }
                        if (!iterator.hasNext()) {
                            finished = true;
                            break;
                        }
                        iterator.nextEntry().copyTo(token);
                    }
                    // The method returns only when the iterator ran out inside the group;
                    // otherwise the outer loop resumes with the token that ended it.
                    if (finished) {
                        return;
                    }
                    continue;
                }
                default: {
                    if (!iterator.hasNext()) {
                        return;
                    }
                    iterator.nextEntry().copyTo(token);
                    continue;
                }
            }
        }
    }
    
    /**
     * Writes attribute 113 from the value's red, green and blue parts, each boxed as a Long.
     */
    private void writeColorAttribute(final OperandInfo value) {
        this.writer.writeTagName((short)113);
        this.writer.writeAttributeValue(StringUtil.format(MimeExceptionStrings.decode(""), BitHelper.box(Long.valueOf(value.colorValue().red())), BitHelper.box(Long.valueOf(value.colorValue().green())), BitHelper.box(Long.valueOf(value.colorValue().blue()))));
    }
    
    /**
     * Sizes come in three forms, each writing attribute 169: a scaled value rounded by scaleToInt,
     * an absolute number as is, or a nonzero relative number.
     */
    private void writeSizeAttribute(final OperandInfo value) {
        if (value.hasScaledValue()) {
            this.writer.writeTagName((short)169);
            this.writer.writeAttributeValue(FormatHelper.toText(OperandInfo.scaleToInt(value.scaledValue())));
        }
        else if (value.isAbsoluteNumber()) {
            this.writer.writeTagName((short)169);
            this.writer.writeAttributeValue(FormatHelper.toText(value.numberValue()));
        }
        else if (value.isRelativeNumber() && value.numberValue() != 0) {
            this.writer.writeTagName((short)169);
            if (value.numberValue() > 0) {
                this.writer.writeAttributeValue(StringUtil.concatAll(MimeExceptionStrings.decode(""), FormatHelper.toText(value.numberValue())));
            }
            else {
                this.writer.writeAttributeValue(FormatHelper.toText(value.numberValue()));
            }
        }
    }
    
    /**
     * Writes attribute 43 either from a list entry, joining the names with a fixed separator, or
     * from a single string entry.
     */
    private void writeFaceAttribute(final OperandInfo value) {
        this.writer.writeTagName((short)43);
        if (value.isList()) {
            final ConstantPool names = super.getDocument().getListEntry(value.resolve()).getItems();
            for (int i = 0; i < names.size(); ++i) {
                final String name = names.get(i).getText();
                // The separator goes before every name except the first, so two names give name,
                // separator, name.
                if (i != 0) {
                    this.writer.writeAttributeValue(ErrorMessages.decode(""));
                }
                this.writer.writeAttributeValue(name);
            }
        }
        else {
            final String name = super.getDocument().getStringEntry(value.resolve()).getText();
            this.writer.writeAttributeValue(name);
        }
    }
    
    /**
     * Pulls chunks from the run starting at written[0] and writes each until written[0] reaches
     * length; offset and the chunk array are replaced by each getChunk call.
     */
    private void writeRemaining(final int[] offset, final int[] written, final InstructionRef[] runs, final int length) {
        do {
            final char[][] chunk = { null };
            final int[] count = { 0 };
            // For the 13-character link example, written[0] starts at 11 and the loop ends once
            // the chunks have supplied the last 2 characters.
            runs[0].getChunk(written[0], chunk, offset, count);
            this.writer.writeCharArray(chunk[0], offset[0], count[0]);
            // The do-while makes at least one getChunk call, even when nothing is left to write.
            written[0] += count[0];
        } while (written[0] != length);
    }
    
    // Writes the closing tags for the formats that end at the node
    private void writeEndFormats(final OpNode node) {
        // Closes tags in the order the end-format iterator yields them, using the same tests as
        // setStackFix, so each opened tag is closed exactly once.
        final EndFormatIterator iterator = node.getEndFormats().iterator();
        if (!iterator.hasNext()) {
            return;
        }
        final OpcodeToken token = iterator.nextEntry().copy();
        while (true) {
            switch (token.getKind()) {
                // Kinds 2 to 7 are closed only when true, matching the condition under which
                // setStackFix opened them.
                case 2: {
                    if (token.getValue().isTrue()) {
                        this.writer.writeEmptyTag((short)79);
                    }
                    break;
                }
                case 3: {
                    if (token.getValue().isTrue()) {
                        this.writer.writeEmptyTag((short)88);
                    }
                    break;
                }
                case 4: {
                    if (token.getValue().isTrue()) {
                        this.writer.writeEmptyTag((short)98);
                    }
                    break;
                }
                case 5: {
                    if (token.getValue().isTrue()) {
                        this.writer.writeEmptyTag((short)111);
                    }
                    break;
                }
                case 6: {
                    if (token.getValue().isTrue()) {
                        this.writer.writeEmptyTag((short)103);
                    }
                    break;
                }
                case 7: {
                    if (token.getValue().isTrue()) {
                        this.writer.writeEmptyTag((short)70);
                    }
                    break;
                }
                // Kinds 8, 9, 11 and 18 each opened one tag 90, so each closes one tag 90
                // regardless of value.
                case 8: {
                    this.writer.writeEmptyTag((short)90);
                    break;
                }
                case 9: {
                    this.writer.writeEmptyTag((short)90);
                    break;
                }
                case 11: {
                    this.writer.writeEmptyTag((short)90);
                    break;
                }
                case 18: {
                    this.writer.writeEmptyTag((short)90);
                    break;
                }
                case 20:
                case 21:
                case 22: {
                    // Consecutive font settings were opened with one tag
                    this.writer.writeEmptyTag((short)62);
                    // The remaining tokens of the font group are skipped, since one tag 62 close
                    // covers them all.
                    boolean otherKind = false;
                    while (true) {
                        if (token.getKind() != 22 && token.getKind() != 21 && token.getKind() != 20) {
                            otherKind = true;
                            break;
                        }
                        if (!iterator.hasNext()) {
                            break;
                        }
                        iterator.nextEntry().copyTo(token);
                    }
                    // When the group ended on another kind, continue processes that token without
                    // advancing; when the iterator ran out, the check below returns.
                    if (otherKind) {
                        continue;
                    }
                    break;
                }
                default:
                    break;
            }
            // Every other case advances here, and the method returns once the iterator is
            // exhausted.
            if (!iterator.hasNext()) {
                return;
            }
            iterator.nextEntry().copyTo(token);
        }
    }
}
