/*
 * Turns a tree of element nodes into a rich-text stream of brace groups and control words, driven
 * by the visit callbacks inherited from FormatOutput. visitDocumentStart runs first. It walks the
 * whole tree through writeBlockProps to gather distinct font names into entries/nameIndexMap and
 * distinct colors into colors/idIndexMap. It then writes the header, the font table and the color
 * table. Later visits refer back to these tables by position plus styleOffset or indexOffset.
 * Paragraph state (paragraphOpen, skipText), list state (listDepth, listLevels) and table state
 * (nestingLevel, widthStack, contextStack) are shared across callbacks, so start and end visits
 * must arrive in tree order and in matching pairs. All bytes go out through TokenWriter by way of
 * the small write helpers near the end.
 */
package com.aspose.email;

import com.aspose.email.internal.text.MessageBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.CharUtil;
import com.aspose.email.internal.b.EncodingComparer;
import com.aspose.email.internal.b.KeyComparerFactory;
import com.aspose.email.internal.b.MathUtils;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.ContextStack;
import com.aspose.email.internal.collections.MediaTypeTable;
import com.aspose.email.internal.hu.StructFactory;
import com.aspose.email.internal.hu.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Implements DocumentWriter on top of the FormatOutput visitor; one instance keeps its tables
 * between visits until reset is called.
 */
class RtfWriter2 extends FormatOutput implements DocumentWriter {
    /**
     * Maps a color's packed value (toDimension().getValue()) to its slot in colors; used both to
     * skip duplicate colors and to find the number written for a color reference.
     */
    private final Dictionary<Long, Integer> idIndexMap;
    /**
     * Fixed table of 100 color slots filled in first-seen order; once full, assignColorIndex adds
     * nothing more, and references to unlisted colors resolve to 0.
     */
    private final PackedValue[] colors;
    /**
     * Number of used slots in colors; the next new color goes at this index.
     */
    private int colorCount;
    /**
     * Added to a color slot to give the number written in output; visitDocumentStart sets it to 1,
     * so slot 0 is written as 1, slot 4 as 5.
     */
    private int indexOffset;
    /**
     * Added to each entry index both in the font table and in font references, so the two
     * numbering schemes stay in step.
     */
    private int styleOffset;
    /**
     * Font name to index in entries, compared with the comparer from
     * KeyComparerFactory.stringComparer().
     */
    private final Dictionary<String, Integer> nameIndexMap;
    /**
     * Fixed table of 100 font entries; countStyleUsage stops adding names at 100, and later code
     * sets fields on entries[i] directly, so every slot must already hold a StyleEntry.
     */
    private final StyleEntry[] entries;
    /**
     * Number of used entries; entries past this index are not written and are not cleared by
     * reset.
     */
    private int entryCount;
    /**
     * Endings checked by stripFontPrefix; a font name that ends with one of these and is longer
     * than it also gets a shortened alternate name in the font table.
     */
    private static final String[] DEFAULT_FONT_FAMILIES = {
        ByteStringDecoder.decode(new byte[]{}),
        ByteStringDecoder.decode(new byte[]{}),
        ByteStringDecoder.decode(new byte[]{}),
        ByteStringDecoder.decode(new byte[]{}),
        ByteStringDecoder.decode(new byte[]{}),
        ByteStringDecoder.decode(new byte[]{})
    };
    /**
     * When non-null, visitDocumentStart has the buffer write its dump into this stream before any
     * output is produced.
     */
    private final Stream pictureStream;
    /**
     * Consulted by visitTextRun with the run's anchor name and columnPosition; when it accepts,
     * the run is replaced by a single control word.
     */
    private StyleFilter styleFilter;
    /**
     * Count of open list levels and the index of the next free slot in listLevels;
     * visitListItemEnd may set it to -1, and visitListStart turns -1 back into 0.
     */
    private int listDepth;
    /**
     * Per-depth list state, created lazily with 8 slots and doubled by visitListStart when full.
     */
    private ListLevel[] listLevels;
    /**
     * Highest usage count among non-reserved font entries, raised in countStyleUsage.
     */
    private int maxUsage;
    private final TokenWriter writer;
    /**
     * Starts as the keepBuffer flag; finish and reset clear it, and hasPendingOutput reports
     * pending data only while it is set.
     */
    private boolean hasOutput;
    private ProgressListener listener;
    /**
     * True between beginBlock and endParagraph; most structural visits close an open paragraph
     * before writing their own output.
     */
    boolean paragraphOpen;
    /**
     * Index of the reserved font entry that visitDocumentStart adds; bullet list items refer to
     * it.
     */
    private int defaultEntryIndex;

    /**
     * Names that mark a font entry reserved in countStyleUsage; with this empty array, that loop
     * marks no entry, so only the entry added by visitDocumentStart is reserved.
     */
    private static final String[] reservedNames = {};

    /**
     * Table nesting depth. visitGroupStart raises it when it pushes a ListContext, and visitRowEnd
     * lowers it when it pops one, so a value of 1 means the outermost table.
     */
    private int nestingLevel;
    /**
     * Running position counter advanced by most visits (text length, fixed amounts for control
     * sequences) and passed to styleFilter.accept.
     */
    private int columnPosition;
    /**
     * Set by visitStringField and cleared by visitFieldStart; while set, endParagraph omits its
     * paragraph-ending control word.
     */
    private boolean skipText;

    /**
     * Stores the picture stream, listener and filter, and wraps output, adapter and settings in a
     * new TokenWriter that receives every byte this class writes.
     */
    RtfWriter2(Stream output,
               FilterStream adapter,
               boolean keepBuffer,
               ProgressListener events,
               ContextSettings settings,
               StyleFilter styleFilter,
               Stream inlineStream)
    {
        super();
        // Keys are font names, compared with the comparer from
        // KeyComparerFactory.stringComparer().
        this.nameIndexMap = new Dictionary<String, Integer>(KeyComparerFactory.stringComparer());
        this.idIndexMap = new Dictionary<Long, Integer>();
        // 100 slots; countStyleUsage checks entryCount against this length before adding.
        this.entries = (StyleEntry[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(StyleEntry.class), 100));
        this.colors = (PackedValue[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(PackedValue.class), 100));
        this.pictureStream = inlineStream;
        this.writer = new TokenWriter(output, adapter, keepBuffer, settings);
        this.listener = events;
        // Output counts as pending only if the caller asked to keep the buffer; see
        // hasPendingOutput.
        this.hasOutput = keepBuffer;
        this.styleFilter = styleFilter;
    }

    /**
     * Registers a color only for type-6 descriptors whose packed value is not yet known and only
     * while a slot is free. Example: with gray already in slot 0, the first new color lands in
     * slot 1 and is later written as 2 once indexOffset is 1; a second descriptor with the same
     * value changes nothing.
     */
    private void assignColorIndex(ElementDescriptor entry) {
        if (entry.isType6()
            && !this.idIndexMap.containsKey(entry.toDimension().getValue())
            && this.colorCount < this.colors.length) {
            // Copies the value into the existing slot object rather than storing the descriptor,
            // so the color table keeps its own copy of the components.
            entry.toDimension().copyTo(this.colors[this.colorCount]);
            this.idIndexMap.addItem(Long.valueOf(entry.toDimension().getValue()), Integer.valueOf(this.colorCount));
            this.colorCount++;
        }
    }

    /**
     * Resolves a font name from either a type-3 string descriptor or the first item of a type-4
     * slot range. A name seen for the first time takes the next entry; every call then adds one to
     * that entry's count. Example: a name found on three nodes ends with count 3. Descriptors that
     * yield no name are ignored.
     */
    private void countStyleUsage(ElementDescriptor entry) {
        if (!entry.isNone() && this.entryCount < this.entries.length) {
            String name = null;
            if (entry.isType3()) {
                name = super.getBuffer().stringOf(entry.duplicate()).getText();
            } else if (entry.isType4()) {
                ProjectRange range = super.getBuffer().slotOf(entry.duplicate()).getRange();
                // An empty range gives no name, and the method returns without counting.
                if (range.getCount() > 0) {
                    name = range.getItem(0).getText();
                }
            }
            if (name == null) {
                return;
            }
            // One-element array used as the out-parameter of tryGetValue; the initial 0 is read
            // only when the lookup succeeds.
            Integer[] indexBox = new Integer[] { 0 };
            boolean hasIndex = this.nameIndexMap.tryGetValue(name, indexBox);
            int index = indexBox[0];
            if (!hasIndex) {
                // New entries are appended in first-seen order, which becomes their order in the
                // font table.
                index = this.entryCount;
                this.entries[index].text = name;
                this.nameIndexMap.addItem(name, Integer.valueOf(index));
                for (String reserved : RtfWriter2.reservedNames) {
                    if (StringHelper.areEqual(name, reserved, (short) 5)) {
                        this.entries[index].reserved = true;
                        break;
                    }
                }
                // entryCount grows only for new names, so duplicate names share one entry and one
                // font-table number.
                this.entryCount++;
            }
            this.entries[index].count++;
            // Reserved entries are left out of maxUsage so the built-in entry cannot dominate it.
            if (this.entries[index].count > this.maxUsage && !this.entries[index].reserved) {
                this.maxUsage = this.entries[index].count;
            }
        }
    }

    /**
     * Writes the node's chunk range through writeRangeContent and always reports that the visit
     * was handled.
     */
    @Override
    protected boolean visitRange(ElementNode node, int maxTokens) {
        writeRangeContent(node.getStart(), node.getEnd());
        return true;
    }

    /**
     * Gathers the plain text of a node's range for width estimates. It walks chunk by chunk and
     * stops at the first chunk of kind 8192, 16384 or 24576. Kind 32768 becomes that many
     * non-breaking spaces, and kind 40960 contributes its characters. Other kinds add nothing.
     */
    private String readText(ElementNode node) {
        long start = node.getStart();
        long end = node.getEnd();
        MessageBuilder sb = new MessageBuilder();
        NodeTreeBuffer.Chunk chunk;
        // Advances by each chunk's size, so start must land exactly on end for the loop to finish.
        for (; start != end; start += (long) chunk.getSize()) {
            chunk = super.getBuffer().nodeAt(start).getChunk();
            int count = chunk.getLength();
            switch (chunk.getKind()) {
                case 8192:
                case 16384:
                case 24576:
                    return sb.toString();
                case 32768: {
                    int i = 0;
                    do {
                        sb.append('\u00a0');
                    } while (++i != count);
                    break;
                }
                case 40960: {
                    int i = 0;
                    do {
                        char[][] chunkBox = new char[][] { null };
                        int[] offsetBox = new int[] { 0 };
                        int[] countBox = new int[] { 0 };
                        // getChars may hand back only part of the chunk, so the loop asks again
                        // from the next offset until count characters have been appended.
                        chunk.getChars(i, chunkBox, offsetBox, countBox);
                        char[] chars = chunkBox[0];
                        int offset = offsetBox[0];
                        int charCount = countBox[0];
                        sb.append(chars, offset, charCount);
                        i += charCount;
                    } while (i != count);
                    break;
                }
                default:
                    break;
            }
        }
        return sb.toString();
    }

    /**
     * Converts a size descriptor to the whole number written for property 21. Types 10, 12 and 14
     * divide the value by 8 and then by 10; type 15 maps its index through widthFromIndex and
     * divides by 10. Example: a value of 960 gives 960/8 = 120, then 12. Integer division
     * truncates, so 79 gives 9 and then 0. Every other type yields 0, which the caller takes as
     * "write nothing".
     */
    private static int measureWidth(ElementDescriptor entry) {
        int tag = entry.getType();
        switch (tag) {
            case 10:
                return entry.getIntValue7() / 8 / 10;
            case 12:
                return entry.getValue() / 8 / 10;
            case 15:
                return ElementDescriptor.widthFromIndex(entry.getIntValue8()) / 10;
            case 14:
                return entry.getValue() / 8 / 10;
            case 11:
                return 0;
            case 16:
                return 0;
            case 13:
                return 0;
            case 9:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * A childless node never triggers visitTextRun, so the block is opened here to still emit its
     * paragraph and character properties. The paragraph is closed only when the node is the last
     * child of its parent.
     */
    @Override
    protected void visitBlockEnd(ElementNode node, int maxTokens) {
        if (node.getFirstChild().isNull()) {
            beginBlock(node.copy());
        }
        if (this.paragraphOpen && ElementNode.equal(node, node.getParent().getLastChild())) {
            endParagraph();
        }
    }

    /**
     * Writes a control word, then starts a new line and records it as a line start in the token
     * writer.
     */
    @Override
    protected void visitBeginBlock(ElementNode node, int maxTokens) {
        writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        this.writer.newLine(0);
        this.writer.markLineStart();
    }

    /**
     * Closes two groups at once; the counterpart opening is written by other visits.
     */
    @Override
    protected void visitCloseGroup(ElementNode node, int maxTokens) {
        writeRaw("}}", false);
    }

    /**
     * Treated exactly like the end of a block.
     */
    @Override
    protected void visitNested(ElementNode node, int maxTokens) {
        visitBlockEnd(node.copy(), maxTokens);
    }

    /**
     * Property 46, when present, closes two open groups and advances columnPosition by its text
     * length plus 2. Property 48 is written as escaped text inside its own group unless it equals
     * a fixed value. If the next sibling is of kind 6, 15, 7 or 22, the block is ended here so its
     * paragraph closes before that sibling. The field is then finished, so skipText is cleared.
     */
    @Override
    protected void visitFieldStart(ElementNode node, int maxTokens) {
        ElementDescriptor scratch = node.getProperty(46).duplicate();
        if (!scratch.isNone()) {
            writeRaw("}}", false);
            String fieldName = super.getBuffer().stringOf(scratch.duplicate()).getText();
            this.columnPosition += fieldName.length() + 2;
        }
        // The same scratch descriptor is reused; copyTo overwrites it with property 48.
        node.getProperty(48).copyTo(scratch);
        if (!scratch.isNone()) {
            String label = super.getBuffer().stringOf(scratch.duplicate()).getText();
            if (!ByteStringDecoder.decode(new byte[]{}).equals(label)) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeEscapedText(label);
                writeRaw("}}", false);
            }
        }
        ElementNode next = node.getNext().copy();
        if (!next.isNull()
                && (next.getKind() == 6 || next.getKind() == 15 || next.getKind() == 7 || next.getKind() == 22)) {
            visitBlockEnd(node.copy(), maxTokens);
        }
        this.skipText = false;
    }

    /**
     * Drops the innermost list level; its slot in listLevels is reset again by the next
     * visitListStart.
     */
    @Override
    protected void visitListEnd(ElementNode node, int maxTokens) {
        this.listDepth--;
    }

    /**
     * Opens an empty paragraph so it is still written, closes any open paragraph, then advances
     * the innermost list counter so the next item gets the next number. Example: counter 3 becomes
     * 4.
     */
    @Override
    protected void visitParagraphEnd(ElementNode node, int maxTokens) {
        if (node.getFirstChild().isNull()) {
            beginBlock(node.copy());
        }
        if (this.paragraphOpen) {
            endParagraph();
        }
        if (this.listDepth > 0) {
            this.listLevels[this.listDepth - 1].counter = (short) (this
                .listLevels[this.listDepth - 1].counter + 1);
        } else {
            // Outside a list this brings -1, left by visitListItemEnd, back to 0.
            this.listDepth = 0;
        }
    }

    /**
     * Pops the ListContext pushed by visitGroupStart. The closing control word is written only at
     * the outermost level, when nestingLevel is 0 or 1 before the decrement.
     */
    @Override
    protected void visitRowEnd(ElementNode node, int maxTokens) {
        this.contextStack.pop();
        if (this.nestingLevel < 2) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        }
        this.nestingLevel--;
    }

    @Override
    protected void visitInner(ElementNode node, int maxTokens) {
        visitBlockEnd(node.copy(), maxTokens);
    }

    /**
     * Removes the column width that pushWidth placed on top of widthStack for this cell; widths
     * were pushed in reverse, so cells pop them left to right. A cell with no open paragraph still
     * gets indentation and run properties. Nested tables (nestingLevel above 1) use a different
     * cell-end word than the outermost table.
     */
    @Override
    protected void visitCellEnd(ElementNode node, int maxTokens) {
        this.widthStack.removeAt(this.widthStack.size() - 1);
        if (!this.paragraphOpen) {
            writeIndentation();
            writeRunProperties(node.copy());
        }
        if (this.nestingLevel > 1) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        } else {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        }
        this.columnPosition++;
        this.paragraphOpen = false;
    }

    /**
     * For nested tables the row definition is written after the cells by calling writeCell,
     * instead of in visitRowStart as for the outermost table. Both paths add 2 to columnPosition
     * and start a new line. The final removeAt drops the available width that pushWidth pushed
     * below the column widths.
     */
    @Override
    protected void visitTableEnd(ElementNode node, int maxTokens) {
        writeIndentation();
        if (this.nestingLevel > 1) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            writeCell(node.copy(), maxTokens);
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            this.columnPosition += 2;
            this.writer.newLine(0);
        } else {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            this.columnPosition += 2;
            this.writer.newLine(0);
        }
        this.widthStack.removeAt(this.widthStack.size() - 1);
    }

    /**
     * Closes the group opened by visitInlineGroupStart; both skip nodes whose parent is kind 4, so
     * the braces stay balanced.
     */
    @Override
    protected void visitGroupEnd(ElementNode node, int maxTokens) {
        if (node.getParent().getKind() != 4) {
            writeRaw("}", false);
        }
    }

    /**
     * Last color number returned by nextSequenceIndex or currentSequenceIndex; 0 after a lookup
     * fails.
     */
    private int lastSequenceIndex = 0;

    /**
     * Returns the color number (slot plus indexOffset) only when it differs from the previous
     * result, and 0 otherwise. Example: slot 2 with indexOffset 1 gives 3 on the first call and 0
     * on an immediate repeat. Unknown, reserved or non-type-6 colors return 0 and reset the
     * remembered value, so the next known color is reported again.
     */
    private int nextSequenceIndex(ElementDescriptor entry) {
        Integer[] positionBox = new Integer[] { 0 };
        boolean hasPosition = entry.isType6()
            && !entry.toDimension().isReserved()
            && this.idIndexMap.tryGetValue(Long.valueOf(entry.toDimension().getValue()), positionBox);
        int position = positionBox[0];
        if (!hasPosition) {
            this.lastSequenceIndex = 0;
            return 0;
        }
        if (this.lastSequenceIndex == position + this.indexOffset) {
            return 0;
        }
        this.lastSequenceIndex = position + this.indexOffset;
        return this.lastSequenceIndex;
    }

    /**
     * Like nextSequenceIndex but always returns the color number, even on repeats; it still
     * updates lastSequenceIndex, so a later nextSequenceIndex sees it as the previous value.
     */
    private int currentSequenceIndex(ElementDescriptor entry) {
        Integer[] positionBox = new Integer[] { 0 };
        boolean hasPosition = entry.isType6()
            && !entry.toDimension().isReserved()
            && this.idIndexMap.tryGetValue(Long.valueOf(entry.toDimension().getValue()), positionBox);
        int position = positionBox[0];
        if (!hasPosition) {
            this.lastSequenceIndex = 0;
            return 0;
        }
        this.lastSequenceIndex = position + this.indexOffset;
        return this.lastSequenceIndex;
    }

    /**
     * Resolves the font name the same way countStyleUsage does and returns its entry index plus
     * styleOffset. found[0] receives the entry's reserved flag, not whether the name was found. A
     * missing descriptor, an unresolved name or an unknown name returns 0 with found[0] false.
     */
    private int lookupStyleIndex(ElementDescriptor entry, boolean[] found) {
        found[0] = false;
        if (entry.isNone()) {
            return 0;
        }
        String name = null;
        if (entry.isType3()) {
            name = super.getBuffer().stringOf(entry.duplicate()).getText();
        } else if (entry.isType4()) {
            ProjectRange range = super.getBuffer().slotOf(entry.duplicate()).getRange();
            if (range.getCount() > 0) {
                name = range.getItem(0).getText();
            }
        }
        Integer[] indexBox = new Integer[] { 0 };
        boolean hasIndex = name != null && this.nameIndexMap.tryGetValue(name, indexBox);
        int index = indexBox[0];
        if (!hasIndex) {
            return 0;
        }
        found[0] = this.entries[index].reserved;
        return index + this.styleOffset;
    }

    /**
     * After the base handling, makes sure the tree has its tracker in place for later size
     * tracking.
     */
    @Override
    void visitSymbol(NodeTreeBuffer tree, int node, String value) {
        super.visitSymbol(tree, node, value);
        tree.ensureTracker();
    }

    /**
     * Checks the end of the name, not the start. trimmedLength[0] becomes the name's length minus
     * the first matching ending, and the method returns true. Example: a 12-character name ending
     * in a 6-character entry gives 6. An ending at least as long as the name never matches, so the
     * trimmed length is always at least 1.
     */
    private static boolean stripFontPrefix(String installedFont, int[] trimmedLength) {
        trimmedLength[0] = installedFont.length();
        for (int j = 0; j < RtfWriter2.DEFAULT_FONT_FAMILIES.length; j++) {
            if (RtfWriter2.DEFAULT_FONT_FAMILIES[j].length() < installedFont.length()
                && StringHelper.endsWith(installedFont, RtfWriter2.DEFAULT_FONT_FAMILIES[j], (short) 5)) {
                trimmedLength[0] -= RtfWriter2.DEFAULT_FONT_FAMILIES[j].length();
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean hasPendingOutput() {
        return this.hasOutput && this.writer.hasPending();
    }

    /**
     * Flushes the token writer and clears hasOutput, so hasPendingOutput returns false afterwards.
     */
    @Override
    public final void finish() {
        this.writer.finish();
        this.hasOutput = false;
    }

    /**
     * Returns the writer to its initial state for another document. It clears the font and color
     * lookups, the counters and the used entries, so visitDocumentStart can again place its two
     * built-in fonts at the lowest indices.
     */
    @Override
    public final void reset() {
        this.writer.reset();
        super.reset();
        this.nestingLevel = 0;
        this.listDepth = 0;
        this.paragraphOpen = false;
        this.nameIndexMap.clear();
        this.idIndexMap.clear();
        this.colorCount = 0;
        // Only entries below entryCount were written, so only those need clearing.
        for (int i = 0; i < this.entryCount; i++) {
            this.entries[i].text = null;
            this.entries[i].count = 0;
            this.entries[i].reserved = false;
        }
        this.entryCount = 0;
        this.hasOutput = false;
    }

    /**
     * Writes paragraph-level properties of a node. Key 23 is alignment. Key 24 is a length with no
     * limit. Key 25 is a color number. Keys 28, 29 and 31 are lengths below 10000 eighths. Key 30
     * is written only when the node is its parent's first child or has no parent, so that spacing
     * appears once per group. If no alignment property was seen, a default alignment word is
     * written.
     */
    private void writeRunProperties(ElementNode runProps) {
        boolean aligned = false;
        for (TypedValue prop : runProps.getProperties()) {
            switch (prop.getKey()) {
                case 23:
                    aligned = true;
                    writeAlignment(prop.cloneValue());
                    break;
                case 24:
                    writeIfSet(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().duplicate());
                    break;
                case 25:
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                        currentSequenceIndex(prop.getDescriptor().duplicate()));
                    break;
                case 28:
                    writeIfLessThan(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().duplicate(), 10000);
                    break;
                case 29:
                    writeIfLessThan(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().duplicate(), 10000);
                    break;
                case 30:
                    if (runProps.getParent().isNull()
                            || ElementNode.equal(runProps.getParent().getFirstChild(), runProps)) {
                        writeIfLessThan(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().duplicate(), 10000);
                    }
                    break;
                case 31:
                    writeIfLessThan(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().duplicate(), 10000);
                    break;
                default:
                    break;
            }
        }
        if (!aligned) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        }
    }

    /**
     * Uses Integer.MAX_VALUE as the limit, so any length-type value is written.
     */
    private void writeIfSet(String keyword, ElementDescriptor entry) {
        writeIfLessThan(keyword, entry.duplicate(), Integer.MAX_VALUE);
    }

    /**
     * Writes the keyword with the value in eighths only for length-type descriptors below the
     * threshold. Example: with 10000, a value of 12000 is skipped and 240 is written.
     */
    private void writeIfLessThan(String keyword, ElementDescriptor entry, int threshold) {
        if (entry.isLengthType() && entry.getEighths() < threshold) {
            writeTextWithCount(keyword, entry.getEighths());
        }
    }

    /**
     * Raw values 1, 2 and 3 each select their own control word; any other value falls back to the
     * default word.
     */
    private void writeAlignment(TypedValue prop) {
        switch (prop.getDescriptor().getRawInt()) {
            case 1:
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                break;
            case 2:
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                break;
            case 3:
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                break;
            default:
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                break;
        }
    }

    /**
     * Writes cell-level properties and returns properties 36 and 37 through the one-element
     * arrays. Both arrays are reset to Empty first, so a missing property reads as none. Keys 32
     * to 35 are written only for length types below 4000 eighths, each followed by a companion
     * word.
     */
    private void writeParagraphProps(ElementNode paraProps,
                                     ElementDescriptor[] outSpaceBefore,
                                     ElementDescriptor[] outSpaceAfter)
    {
        boolean colorSet = false;
        ElementDescriptor.Empty.copyTo(outSpaceBefore[0]);
        ElementDescriptor.Empty.copyTo(outSpaceAfter[0]);
        for (TypedValue prop : paraProps.getProperties()) {
            switch (prop.getKey()) {
                case 25:
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                        currentSequenceIndex(prop.getDescriptor().duplicate()));
                    colorSet = true;
                    break;
                case 26:
                    if (prop.getDescriptor().getRawInt() == 2) {
                        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 32:
                    if (prop.getDescriptor().isLengthType() && prop.getDescriptor().getEighths() < 4000) {
                        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().getEighths());
                        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 33:
                case 34:
                    if (prop.getDescriptor().isLengthType() && prop.getDescriptor().getEighths() < 4000) {
                        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().getEighths());
                        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 35:
                    if (prop.getDescriptor().isLengthType() && prop.getDescriptor().getEighths() < 4000) {
                        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().getEighths());
                        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 36:
                    prop.getDescriptor().copyTo(outSpaceBefore[0]);
                    break;
                case 37:
                    prop.getDescriptor().copyTo(outSpaceAfter[0]);
                    break;
                default:
                    break;
            }
        }
        // A color found on the node itself takes priority over inherited ones.
        if (colorSet) {
            return;
        }
        // Falls back to the parent's and then the grandparent's color property 25; the first one
        // present is written and the search stops.
        ElementNode[] parents = new ElementNode[] { paraProps.getParent(), paraProps.getParent().getParent() };
        for (ElementNode parent : parents) {
            ElementDescriptor colorValue = parent.getProperty(25).duplicate();
            if (!colorValue.isNone()) {
                writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                    currentSequenceIndex(colorValue.duplicate()));
                break;
            }
        }
    }

    /**
     * Writes each used color as three components in slot order, each followed by ';', so a color's
     * position here equals its slot and its number in output is slot plus indexOffset. Components
     * are masked to their unsigned 32-bit value before the int cast.
     */
    private void writeColorTable() {
        for (int c = 0; c < this.colorCount; c++) {
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                (int) (this.colors[c].getHigh() & 0xFFFFFFFFL));
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                (int) (this.colors[c].getMid() & 0xFFFFFFFFL));
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                (int) (this.colors[c].getLow() & 0xFFFFFFFFL));
            writeRaw(";", false);
        }
    }

    /**
     * Writes one font-table record per used entry, numbered entry index plus styleOffset. Reserved
     * entries carry a fixed value of 2 instead of the document charset. Every '&' in the name is
     * replaced before writing.
     */
    private void writeFontTable(int charset) {
        for (int i = 0; i < this.entryCount; i++) {
            int searchIndex = 0;
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), i + this.styleOffset);
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            if (!this.entries[i].reserved) {
                writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), charset);
            } else {
                writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), 2);
            }
            String fontName = this.entries[i].text;
            if (StringHelper.indexOf(fontName, '&') >= 0) {
                fontName = StringHelper.replace(fontName, "&", ByteStringDecoder.decode(new byte[]{}));
            }
            // searchIndex only seeds the out-parameter; stripFontPrefix overwrites it with the
            // name's length or the trimmed length.
            int[] trimmedLengthBox = new int[] { searchIndex };
            boolean hasPrefix = stripFontPrefix(fontName, trimmedLengthBox);
            int trimmedLength = trimmedLengthBox[0];
            // A name with a matching ending is written in full inside a nested group, followed by
            // an alternate name cut to trimmedLength characters. Example: a 12-character name with
            // a 6-character ending also yields its first 6 characters.
            if (hasPrefix) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeEscapedText(fontName);
                writeRaw(";}", false);
                writeEscapedRange(fontName, 0, trimmedLength);
                writeRaw(";}", false);
            } else {
                writeEscapedText(fontName);
                writeRaw(";}", false);
            }
        }
    }

    /**
     * Writes the prefix of a list item. It climbs from the paragraph content to the nearest
     * ancestor of kind 16. On the way it notes whether a kind-6 node there has an earlier sibling;
     * in that case no new number or bullet is emitted. The first and last items take spacing
     * properties 30 and 31 from the enclosing node. Indentation is listDepth × 600, so depth 2
     * gives 1200.
     */
    private void writeListItem(ElementNode listItem) {
        boolean hasInlineRun = false;
        while (!listItem.isNull() && listItem.getKind() != 16) {
            if (listItem.getKind() == 6 && !listItem.getPrevious().isNull()) {
                hasInlineRun = true;
            }
            // Moves the local handle up in place; callers pass a copy so their own node is not
            // moved.
            listItem.getParent().copyTo(listItem);
        }
        if (!listItem.isNull()) {
            boolean isFirst = ElementNode.isSame(listItem, listItem.getParent().getFirstChild());
            boolean isLast = ElementNode.isSame(listItem, listItem.getParent().getLastChild());
            // Spacing is read from the node that holds the items, one level above the item itself.
            listItem.getParent().copyTo(listItem);
            if (!listItem.isNull()) {
                if (isFirst) {
                    writeIfSet(ByteStringDecoder.decode(new byte[]{}), listItem.getProperty(30).duplicate());
                }
                if (isLast) {
                    writeIfSet(ByteStringDecoder.decode(new byte[]{}), listItem.getProperty(31).duplicate());
                }
            }
        }
        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), this.listDepth * 600);
        // Only a level of kind 2 at depth 1 writes its counter as a number, with a first-line
        // indent of -360. Every other case writes a bullet in the reserved default font with an
        // indent of -240.
        if (this.listDepth == 1 && this.listLevels[this.listDepth - 1].kind == 2) {
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), -360);
            if (hasInlineRun) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            } else {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                String counterText = NumberFormatter.format(this.listLevels[this.listDepth - 1].counter);
                writeEscapedText(counterText);
                writeRaw(". ", false);
                // Single-digit numbers get one extra space so their text lines up with two-digit
                // numbers; "7. " becomes "7.  ".
                if (counterText.length() == 1) {
                    writeRaw(" ", false);
                }
                writeRaw("}", false);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), this.listLevels[this.listDepth - 1].counter);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            }
        } else {
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), -240);
            if (hasInlineRun) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            } else {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                // The bullet refers to the reserved entry added in visitDocumentStart, offset like
                // every other font reference.
                writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), this.styleOffset + this.defaultEntryIndex);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            }
        }
    }

    /**
     * Scans only the node's own properties, not inherited ones. If a key occurs more than once,
     * the last occurrence wins. With no local properties, or no match, the result is an Empty
     * copy.
     */
    private static ElementDescriptor findOperand(ElementNode paraProps, int slot) {
        ElementDescriptor found = ElementDescriptor.Empty.duplicate();
        if (paraProps.getLocalProperties() == null) {
            return found;
        }
        for (TypedValue prop : paraProps.getLocalProperties()) {
            if (prop.getKey() == slot) {
                prop.getDescriptor().copyTo(found);
            }
        }
        return found;
    }

    /**
     * Counts the node and all its following siblings by moving the given handle forward, so
     * callers pass a copy. A null start gives 0.
     */
    private int countSiblings(ElementNode node) {
        int count = 0;
        while (!node.isNull()) {
            count++;
            node.getNext().copyTo(node);
        }
        return count;
    }

    /**
     * Gives one width per cell from local property 36. Type 9 is read as a share of containerWidth
     * and types 10 and 12 as eighths. An active first child can raise the width to fit its text.
     * Each width is capped by the space left. What remains is split evenly among zero-width cells,
     * or among all cells if none is zero. Example: container 9170 with cells 3000, unset and unset
     * leaves 6170, giving 3000, 3085 and 3085.
     */
    private List<Integer> computeColumnWidths(ElementNode cell, int containerWidth) {
        List<Integer> emptyIndexes = new List<Integer>();
        List<Integer> widths = new List<Integer>();
        int x = containerWidth;
        while (!cell.isNull()) {
            ElementDescriptor width = findOperand(cell.copy(), 36).duplicate();
            int val = 0;
            if (!width.isNone()) {
                if (width.isType9()) {
                    // Integer division runs left to right: getIntValue2 500000 gives 50, and a
                    // container of 9170 then gives 9170 × 50 / 100 = 4585.
                    val = containerWidth * (width.getIntValue2() / 10000) / 100;
                } else if (width.isType10() || width.isType12()) {
                    val = width.getEighths();
                }
                if (!cell.getFirstChild().isNull() && cell.getFirstChild().isActive()) {
                    int[] currentWidthBox = new int[] { val };
                    adjustWidth(cell.getFirstChild().copy(), currentWidthBox);
                    val = currentWidthBox[0];
                }
            }
            // Capping by the remaining width keeps the sum of explicit widths within
            // containerWidth.
            int assigned = MathUtils.min(val, x);
            x -= assigned;
            if (assigned == 0) {
                emptyIndexes.addItem(widths.size());
            }
            widths.addItem(assigned);
            cell.getNext().copyTo(cell);
        }
        if (widths.size() == 0) {
            return widths;
        }
        boolean hasEmpty = emptyIndexes.size() > 0;
        // The remainder of the integer division is dropped. Example: 100 left over for 3 cells
        // gives 33 each.
        int share = x / (hasEmpty ? emptyIndexes.size() : widths.size());
        for (int i = 0; i < widths.size(); i++) {
            if (hasEmpty && widths.get_Item(i).intValue() == 0 || !hasEmpty) {
                widths.set_Item(i, widths.get_Item(i).intValue() + share);
            }
        }
        return widths;
    }

    /**
     * Raises currentWidth[0] to the minimum the cell's text needs: the measured text units times a
     * character width. The character width is 15 by default, pixels / 1.33 for type 12, and
     * widthFromIndex / 16 for type 15. Example: two narrow characters give 18 units, and 18 × 15 =
     * 270. The width is never lowered.
     */
    private void adjustWidth(ElementNode cell, int[] currentWidth) {
        ElementDescriptor width = findOperand(cell.copy(), 21).duplicate();
        int unusedCount = 0;
        int charWidth;
        if (width.isNone()) {
            charWidth = 15;
        } else if (width.isType12()) {
            charWidth = TypeCaster.castToInt(Double.valueOf(width.getPixelsInt() / 1.33), 14);
        } else if (width.isType15()) {
            charWidth = ElementDescriptor.widthFromIndex(width.getIntValue8()) / 16;
        } else {
            charWidth = 15;
        }
        int cellMin = measureTextWidth(readText(cell.copy())) * charWidth;
        currentWidth[0] = MathUtils.max(currentWidth[0], cellMin);
    }

    /**
     * Counts 18 units for each character that CharUtil reports as wide and 9 for every other
     * character. Example: one wide and one narrow character give 27.
     */
    private static int measureTextWidth(String text) {
        int units = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (CharUtil.isNarrowChar(ch)) {
                units += 9;
            } else if (CharUtil.isWideChar(ch)) {
                units += 18;
            } else {
                units += 9;
            }
        }
        return units;
    }

    /**
     * Starts from the width on top of widthStack, or 9240 for an outermost table, and subtracts
     * 70. Example: 9240 - 70 = 9170. A percentage width on the parent is applied only when nested.
     * The result is pushed, then the row's column widths follow in reverse so the first column
     * ends on top for visitCellEnd. The current ListContext must exist, so visitGroupStart has to
     * run first.
     */
    private void pushWidth(ElementNode row) {
        int available = this.widthStack.size() > 0 ? this.widthStack.get_Item(this.widthStack.size() - 1).intValue() :
            9240;
        available -= 70;
        for (TypedValue prop : row.getParent().getProperties()) {
            if (prop.getKey() == 36 && prop.getDescriptor().isType9() && this.widthStack.size() > 0) {
                available = TypeCaster
                    .castToInt(Float.valueOf(available * prop.getDescriptor().getPercent() / 100.0F), 13);
            }
        }
        this.widthStack.addItem(available);
        List<Integer> colWidths = computeColumnWidths(row.getFirstChild().copy(), available);
        Dictionary<Integer, List<Integer>> groups = this.contextStack.peek().groups;
        // The first row with a given cell count fixes the widths for that count; later rows with
        // the same count reuse them, so their columns line up.
        if (!groups.containsKey(colWidths.size())) {
            groups.set_Item(colWidths.size(), colWidths);
        } else {
            colWidths = groups.get_Item(colWidths.size());
        }
        for (int i = colWidths.size() - 1; i >= 0; i--) {
            this.widthStack.addItem(colWidths.get_Item(i));
        }
    }

    /**
     * Stack of widths: each row leaves its available width under its column widths; cells pop
     * columns and the row end pops the available width.
     */
    private final List<Integer> widthStack = new List<Integer>();
    /**
     * One ListContext per open visitGroupStart, popped in visitRowEnd.
     */
    private final ContextStack<ListContext> contextStack = new ContextStack<ListContext>();

    /**
     * Per-table state: groups caches column widths by cell count, and flags holds edge border bits
     * from computeStyleFlags. Bit 1 applies to the first row, 2 to the last row, 4 to the first
     * cell and 8 to the last cell.
     */
    private static class ListContext {
        public final Dictionary<Integer, List<Integer>> groups = new Dictionary<Integer, List<Integer>>();
        public int flags;
    }

    /**
     * Writes a row definition. A leading word always comes first, and a row with no cells stops
     * there. The parent's properties 11 and 25 follow, then the row's own color (25) and its
     * type-10/12 property 37 in eighths, then one definition per cell through writeRowCells.
     */
    private void writeCell(ElementNode row, int maxTokens) {
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        if (row.getFirstChild().isNull()) {
            return;
        }
        for (TypedValue prop : row.getParent().getProperties()) {
            switch (prop.getKey()) {
                case 11:
                    if (prop.getDescriptor().hasRawValue()) {
                        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 25:
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                        currentSequenceIndex(prop.getDescriptor().duplicate()));
                    break;
                default:
                    break;
            }
        }
        for (TypedValue prop : row.getProperties()) {
            switch (prop.getKey()) {
                case 25:
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                        currentSequenceIndex(prop.getDescriptor().duplicate()));
                    break;
                case 37:
                    if (prop.getDescriptor().isType10()
                            || prop.getDescriptor().isType12()) {
                        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().getEighths());
                    }
                    break;
                default:
                    break;
            }
        }
        writeRowCells(row.copy());
    }

    /**
     * Uses the widths that pushWidth cached for this cell count, so pushWidth must already have
     * run for a row with the same number of cells. Each cell writes its properties and borders,
     * then its right edge as a running total. Example: widths 3000, 3085 and 3085 give edges 3000,
     * 6085 and 9170.
     */
    private void writeRowCells(ElementNode row) {
        int cellCount = countSiblings(row.getFirstChild().copy());
        ListContext ctx = this.contextStack.peek();
        List<Integer> widths = ctx.groups.get_Item(cellCount);
        ElementNode cell = row.getFirstChild().copy();
        int ci = 0;
        int totalWidth = 0;
        while (!cell.isNull()) {
            ElementDescriptor spaceBefore = new ElementDescriptor();
            ElementDescriptor spaceAfter = new ElementDescriptor();
            ElementDescriptor[] spaceBeforeBox = { spaceBefore };
            ElementDescriptor[] spaceAfterBox = { spaceAfter };
            writeParagraphProps(cell.copy(), spaceBeforeBox, spaceAfterBox);
            spaceBeforeBox[0].copyTo(spaceBefore);
            spaceAfterBox[0].copyTo(spaceAfter);
            // Only a lone, empty cell with spacing after gets the extra pair of values, written in
            // eighths for type 12 and in points for type 10.
            if (widths.size() == 1
                    && !spaceAfter.isNone()
                    && cell.getFirstChild().isNull()) {
                writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), 4);
                if (spaceAfter.isType12()) {
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), spaceAfter.getEighths());
                } else if (spaceAfter.isType10()) {
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), spaceAfter.getPointsInt());
                }
            }
            totalWidth += widths.get_Item(ci).intValue();
            writeBorders(computeBorderFlags(row.copy(), ctx, cell.copy()));
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), totalWidth);
            cell.getNext().copyTo(cell);
            ci++;
        }
    }

    /**
     * Combines the cell's own border bits with the table's edge bits; each edge bit is added only
     * where the cell sits on that outer edge. Example: with table flags 15, a middle cell in a
     * middle row keeps only its own bits, and a top-left cell also gains bits 1 and 4.
     */
    private int computeBorderFlags(ElementNode row, ListContext ctx, ElementNode cell) {
        int bits = computeStyleFlags(cell.copy());
        if (row.getPrevious().isNull()) {
            bits |= ctx.flags & 1;
        }
        if (row.getNext().isNull()) {
            bits |= ctx.flags & 2;
        }
        if (cell.getPrevious().isNull()) {
            bits |= ctx.flags & 4;
        }
        if (cell.getNext().isNull()) {
            bits |= ctx.flags & 8;
        }
        return bits;
    }

    /**
     * Each set bit writes one border word, checked in the order 1, 4, 2, 8; a value of 0 writes
     * nothing.
     */
    private void writeBorders(int bits) {
        String width = "30";
        String thickBorders = StringHelper.concat(new String[] {
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            "30",
            ByteStringDecoder.decode(new byte[]{}), "30",
            ByteStringDecoder.decode(new byte[]{}), "30",
            ByteStringDecoder.decode(new byte[]{}), "30"
        });
        if ((bits & 1) == 1) {
            writeRaw(StringHelper.concat(new String[] {}), true);
        }
        if ((bits & 4) == 4) {
            writeRaw(StringHelper.concat(new String[] {}), true);
        }
        if ((bits & 2) == 2) {
            writeRaw(StringHelper.concat(new String[] {}), true);
        }
        if ((bits & 8) == 8) {
            writeRaw(StringHelper.concat(new String[] {}), true);
        }
    }

    /**
     * Always writes one base word. Inside a table it adds a second word, and deeper than the
     * outermost table it also writes the nesting level. Example: level 2 writes the level as 2.
     */
    private void writeIndentation() {
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        if (this.nestingLevel <= 0) {
            return;
        }
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        if (this.nestingLevel > 1) {
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), this.nestingLevel);
        }
    }

    /**
     * Writes character properties. Keys 2 to 7 and 11 choose between an on and an off word by
     * hasRawValue. Key 17 writes an integer. Keys 18 and 20 are color numbers. Key 21 is a size
     * from measureWidth, skipped when it is 0. Key 22 is a font number; reserved fonts also get an
     * extra number and word before it.
     */
    private void writeCharacterProperties(ElementNode propsBlock) {
        for (TypedValue prop : propsBlock.getProperties()) {
            switch (prop.getKey()) {
                case 2:
                    writeRaw(prop.getDescriptor().hasRawValue() ? ByteStringDecoder.decode(new byte[]{})
                        : ByteStringDecoder.decode(new byte[]{}), true);
                    break;
                case 3:
                    writeRaw(prop.getDescriptor().hasRawValue() ? ByteStringDecoder.decode(new byte[]{})
                        : ByteStringDecoder.decode(new byte[]{}), true);
                    break;
                case 4:
                    writeRaw(prop.getDescriptor().hasRawValue() ? ByteStringDecoder.decode(new byte[]{})
                        : ByteStringDecoder.decode(new byte[]{}), true);
                    break;
                case 5:
                    writeRaw(prop.getDescriptor().hasRawValue() ? ByteStringDecoder.decode(new byte[]{})
                        : ByteStringDecoder.decode(new byte[]{}), true);
                    break;
                case 6:
                    writeRaw(prop.getDescriptor().hasRawValue() ? ByteStringDecoder.decode(new byte[]{})
                        : ByteStringDecoder.decode(new byte[]{}), true);
                    break;
                case 7:
                    writeRaw(prop.getDescriptor().hasRawValue() ? ByteStringDecoder.decode(new byte[]{})
                        : ByteStringDecoder.decode(new byte[]{}), true);
                    break;
                case 11:
                    writeRaw(prop.getDescriptor().hasRawValue() ? ByteStringDecoder.decode(new byte[]{})
                        : ByteStringDecoder.decode(new byte[]{}), true);
                    break;
                case 17:
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), prop.getDescriptor().getIntValue3());
                    break;
                case 18: {
                    // Computed even when not written so lastSequenceIndex stays in step with what
                    // the stream has seen.
                    int transientId = nextSequenceIndex(prop.getDescriptor().duplicate());
                    if (propsBlock.isActive()) {
                        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), transientId);
                    }
                    break;
                }
                case 20:
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}),
                        currentSequenceIndex(prop.getDescriptor().duplicate()));
                    break;
                case 21: {
                    int widthVal = measureWidth(prop.getDescriptor().duplicate());
                    if (widthVal != 0) {
                        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), widthVal);
                    }
                    break;
                }
                case 22: {
                    boolean[] reservedBox = new boolean[] { false };
                    int styleIndex = lookupStyleIndex(prop.getDescriptor().duplicate(), reservedBox);
                    if (reservedBox[0]) {
                        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), styleIndex);
                        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                    }
                    // The font number is written in every case; for unknown fonts it is 0.
                    writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), styleIndex);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Writes the chunks between start and end. Every chunk advances columnPosition by its length.
     * Kind 8192 repeats an undelimited word and then breaks the line. Kind 16384 repeats a
     * delimited word. Kinds 24576 and 32768 write one escaped space per unit. Kind 40960 copies
     * its characters. Other kinds write nothing.
     */
    private void writeRangeContent(long start, long end) {
        NodeTreeBuffer.Chunk chunk;
        // Both the position and the chunk size are masked to unsigned 32-bit values before being
        // added.
        for (; start != end; start = (start & 0xFFFFFFFFL) + (chunk.getSize() & 0xFFFFFFFFL)) {
            chunk = super.getBuffer().nodeAt(start).getChunk();
            int count = chunk.getLength();
            switch (chunk.getKind()) {
                case 8192: {
                    this.columnPosition += count;
                    int i = 0;
                    do {
                        writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
                    } while (++i != count);
                    this.writer.newLine(0);
                    break;
                }
                case 16384: {
                    this.columnPosition += count;
                    int i = 0;
                    do {
                        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                    } while (++i != count);
                    break;
                }
                case 24576:
                    this.columnPosition += count;
                    do {
                        writeEscapedText(" ");
                    } while (--count != 0);
                    break;
                case 32768: {
                    this.columnPosition += count;
                    int i = 0;
                    do {
                        writeEscapedText(" ");
                    } while (++i != count);
                    break;
                }
                case 40960: {
                    this.columnPosition += count;
                    int i = 0;
                    do {
                        char[][] chunkBox = new char[][] { null };
                        int[] offsetBox = new int[] { 0 };
                        int[] countBox = new int[] { 0 };
                        // As in readText, characters may arrive in several pieces, each copied
                        // straight to the token writer.
                        chunk.getChars(i, chunkBox, offsetBox, countBox);
                        char[] chars = chunkBox[0];
                        int offset = offsetBox[0];
                        int charCount = countBox[0];
                        writeCharArray(chars, offset, charCount);
                        i += charCount;
                    } while (i != count);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Writes the paragraph-end word unless a string field is still open (skipText) or the current
     * node is an empty kind-6 node. The line break, the 2-column advance and clearing
     * paragraphOpen happen in every case.
     */
    private void endParagraph() {
        if (!this.skipText
                && (getState().current.getKind() != 6 || !getState().current.getLastChild().isNull())) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        }
        this.columnPosition += 2;
        this.writer.newLine(0);
        this.paragraphOpen = false;
    }

    /**
     * Opens a paragraph. It writes indentation, then the list prefix inside a list, then run
     * properties unless the parent is kind 3. A reset word follows, then the parent's character
     * properties, and a default font word when the parent names no font (property 22).
     * paragraphOpen is set last so that endParagraph will close this block.
     */
    private void beginBlock(ElementNode paragraphContent) {
        writeIndentation();
        if (this.listDepth != 0) {
            writeListItem(paragraphContent.copy());
        }
        if (paragraphContent.getParent().getKind() != 3) {
            writeRunProperties(paragraphContent.getParent().copy());
        }
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        writeCharacterProperties(paragraphContent.getParent().copy());
        if (paragraphContent.getParent().getProperty(22).isNone()) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        }
        this.paragraphOpen = true;
    }

    // Collects the fonts and colors used by the node and its descendants.
    private void writeBlockProps(ElementNode blockProps) {
        // The font is counted first, then colors 20, 18, 25 and 40 are registered in that order,
        // which fixes their slots. Children are handled depth-first, so recursion is as deep as
        // the tree.
        countStyleUsage(blockProps.getProperty(22).duplicate());
        assignColorIndex(blockProps.getProperty(20).duplicate());
        assignColorIndex(blockProps.getProperty(18).duplicate());
        assignColorIndex(blockProps.getProperty(25).duplicate());
        assignColorIndex(blockProps.getProperty(40).duplicate());
        ElementNode child = blockProps.getFirstChild().copy();
        while (!child.isNull()) {
            writeBlockProps(child.copy());
            child.getNext().copyTo(child);
        }
    }

    @Override
    protected boolean visitParagraphBreak(ElementNode node, int maxTokens) {
        if (this.paragraphOpen) {
            endParagraph();
        }
        return true;
    }

    @Override
    protected boolean visitDocumentStart(ElementNode node, int maxTokens) {
        TextEncoding encoding = null;
        if (this.pictureStream != null) {
            super.getBuffer().writeDump(this.pictureStream);
        }
        int codePage = super.getBuffer().trackedSize();
        TextEncoding[] encodingBox = new TextEncoding[] { encoding };
        // tryGetEncodingById fills encodingBox only on success; on failure the default encoding
        // from CodecHelper2 is used.
        boolean notFound = !Charset3.tryGetEncodingById(codePage, encodingBox);
        encoding = encodingBox[0];
        if (notFound) {
            encoding = CodecHelper2.getDefault();
        }
        this.writer.setEncoding(encoding);
        if (this.listener != null) {
            this.listener.onEvent(1, encoding);
        }
        int charset = CodePageMapper.toCharset(codePage);
        // Adding these before writeBlockProps gives them the lowest indices, and later nodes that
        // use the same names share these entries.
        this.entries[this.entryCount].text = ByteStringDecoder.decode(new byte[]{});
        this.nameIndexMap.addItem(this.entries[this.entryCount].text, Integer.valueOf(this.entryCount));
        int regularFontIndex = this.entryCount;
        this.entryCount++;
        this.entries[this.entryCount].text = ByteStringDecoder.decode(new byte[]{});
        this.entries[this.entryCount].reserved = true;
        this.nameIndexMap.addItem(this.entries[this.entryCount].text, Integer.valueOf(this.entryCount));
        this.defaultEntryIndex = this.entryCount;
        this.entryCount++;
        // Set before the first assignColorIndex so every color number written later is its slot
        // plus 1.
        this.indexOffset = 1;
        // The gray taken here occupies slot 0 and is written as color 1, which visitTextRun uses
        // through indexOffset.
        assignColorIndex(new ElementDescriptor(new PackedValue(192L, 192L, 192L)));
        writeBlockProps(node.copy());
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), codePage);
        writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), regularFontIndex);
        // Mode 0 adds one more header word before the font table.
        if (super.getMode() == 0) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        }
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        writeFontTable(charset);
        writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        this.writer.newLine(0);
        writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        writeColorTable();
        writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        this.writer.newLine(0);
        this.writer.newLine(0);
        // The prefix text is written through writeRaw, not through the escaping helpers.
        if (super.getPrefixText() != null) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            writeRaw(super.getPrefixText(), false);
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            this.writer.newLine(0);
        }
        writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        this.writer.newLine(0);
        writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        return true;
    }

    @Override
    protected boolean visitSectionStart(ElementNode node, int maxTokens) {
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        return true;
    }

    @Override
    protected void visitTableStart(ElementNode table, int maxTokens) {
        if (this.paragraphOpen) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            this.columnPosition += 2;
            this.writer.newLine(0);
            this.paragraphOpen = false;
        }
        writeIndentation();
        writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
        writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
        this.columnPosition += 36;
        this.writer.newLine(0);
    }

    @Override
    protected void visitTextRun(ElementNode textRunNode, int maxTokens) {
        if (!this.paragraphOpen) {
            beginBlock(textRunNode.copy());
        }
        ElementDescriptor fontSize = ElementDescriptor.Empty.duplicate();
        ElementDescriptor charSpacing = ElementDescriptor.Empty.duplicate();
        ElementDescriptor styleTag = ElementDescriptor.Empty.duplicate();
        for (TypedValue prop : textRunNode.getProperties()) {
            switch (prop.getKey()) {
                case 36:
                    prop.getDescriptor().copyTo(fontSize);
                    break;
                case 37:
                    prop.getDescriptor().copyTo(charSpacing);
                    break;
                case 49:
                    prop.getDescriptor().copyTo(styleTag);
                    break;
                default:
                    break;
            }
        }
        String anchorName = null;
        if (!styleTag.isNone()) {
            anchorName = super.getBuffer().stringOf(styleTag.duplicate()).getText();
        }
        boolean skipOutput = false;
        if (this.styleFilter != null && anchorName != null) {
            skipOutput = this.styleFilter.accept(anchorName, this.columnPosition);
        }
        if (skipOutput) {
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            this.columnPosition++;
        } else {
            // Only type-10 and type-12 sizes are kept; any other type is treated as unset. A zero
            // size is replaced through setScaled((short) 8, 1.0F), so 0 is never written.
            if (!fontSize.isNone() && (fontSize.isType10() || fontSize.isType12())) {
                if (fontSize.getEighths() == 0) {
                    fontSize.setScaled((short) 8, 1.0F);
                }
            } else {
                ElementDescriptor.Empty.copyTo(fontSize);
            }
            if (!charSpacing.isNone() && (charSpacing.isType10() || charSpacing.isType12())) {
                if (charSpacing.getEighths() == 0) {
                    charSpacing.setScaled((short) 8, 1.0F);
                }
            } else {
                ElementDescriptor.Empty.copyTo(charSpacing);
            }
            if (anchorName != null) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
                writeText(anchorName);
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            }
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            writeRaw("}", false);
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), this.indexOffset);
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), this.indexOffset);
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), this.indexOffset);
            writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), this.indexOffset);
            if (!fontSize.isNone()) {
                writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), fontSize.getEighths());
            }
            if (!charSpacing.isNone()) {
                writeTextWithCount(ByteStringDecoder.decode(new byte[]{}), charSpacing.getEighths());
            }
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            // Runs without an anchor still write their text section, with empty text.
            writeText(anchorName == null ? "" : anchorName);
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            if (anchorName != null) {
                writeRaw("}}", false);
            }
            // Column advance counts the anchor's length plus 2 only when both sizes are unset or
            // at least 8 pixels.
            if ((charSpacing.isNone() || charSpacing.getPixelsInt() >= 8)
                    && (fontSize.isNone() || fontSize.getPixelsInt() >= 8)
                    && anchorName != null) {
                this.columnPosition += anchorName.length() + 2;
            }
        }
        ElementNode next = textRunNode.getNext().copy();
        if (!next.isNull()
                && (next.getKind() == 6 || next.getKind() == 15 || next.getKind() == 7 || next.getKind() == 22)) {
            visitBlockEnd(textRunNode.copy(), maxTokens);
        }
    }

    @Override
    protected boolean visitPlainText(ElementNode node, int maxTokens) {
        visitParagraphBreak(node.copy(), maxTokens);
        return true;
    }

    @Override
    protected boolean visitStringField(ElementNode node, int maxTokens) {
        this.skipText = true;
        ElementDescriptor scratch = node.getProperty(48).duplicate();
        if (!scratch.isNone()) {
            String label = super.getBuffer().stringOf(scratch.duplicate()).getText();
            if (!ByteStringDecoder.decode(new byte[]{}).equals(label)) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
                if (label.length() > 0 && !CharUtil.isWordChar(label.charAt(0))) {
                    writeEscapedText(ByteStringDecoder.decode(new byte[]{}));
                }
                writeEscapedText(label);
                writeRaw("}", false);
            }
        }
        node.getProperty(46).copyTo(scratch);
        if (!scratch.isNone()) {
            if (!this.paragraphOpen) {
                beginBlock(node.copy());
            }
            if (!node.getFirstChild().isNull()
                    && node.getFirstChild().getKind() == 6
                    && !node.getFirstChild().getFirstChild().isNull()) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            }
            writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            String hyperlink = super.getBuffer().stringOf(scratch.duplicate()).getText();
            boolean hasBookmarkPrefix = false;
            // A target starting with '#' drops the '#'. Example: "#top" becomes "top" and is
            // flagged as a bookmark. A lone "#" becomes empty, and a non-word character after '#'
            // gets a fixed prefix.
            if (hyperlink.length() > 0 && hyperlink.charAt(0) == '#') {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
                if (hyperlink.length() > 1) {
                    if (!CharUtil.isWordChar(hyperlink.charAt(1))) {
                        hyperlink = StringHelper.concat(new String[] {ByteStringDecoder.decode(new byte[]{}),
                            StringHelper.substring(hyperlink, 1)});
                    } else {
                        hyperlink = StringHelper.substring(hyperlink, 1);
                    }
                } else {
                    hyperlink = StringHelper.Empty;
                }
                hasBookmarkPrefix = true;
            }
            writeRaw("\"", false);
            // A non-bookmark field whose first child is kind 7 writes an empty string instead of
            // the target; an empty target writes one of two fixed words depending on the bookmark
            // flag.
            if (!hasBookmarkPrefix && !node.getFirstChild().isNull() && node.getFirstChild().getKind() == 7) {
                writeRaw(StringHelper.Empty, false);
            } else if (hyperlink.length() != 0) {
                writeText(StringHelper.replace(hyperlink, ByteStringDecoder.decode(new byte[]{}),
                    ByteStringDecoder.decode(new byte[]{})));
            } else if (hasBookmarkPrefix) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            } else {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), false);
            }
            if (!node.getFirstChild().isNull() && node.getFirstChild().getKind() != 7) {
                writeRaw(ByteStringDecoder.decode(new byte[]{}), true);
            }
            // Character properties of the field node follow the target so they apply to the
            // field's result.
            writeCharacterProperties(node.copy());
        }
        return true;
    }

    @Override
    protected boolean visitListStart(ElementNode node, int maxTokens) {
        if (this.paragraphOpen) {
            endParagraph();
        }
        if (this.listLevels == null) {
            this.listLevels = (ListLevel[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(ListLevel.class), 8));
        } else if (this.listLevels.length == this.listDepth) {
            ListLevel[] resizedLevels = (ListLevel[]) Array.unboxing(Array.createInstance(TypeCaster.typeOf(ListLevel.class),
                Array.boxing(this.listLevels).getLength() * 2));
            Array.copy(Array.boxing(this.listLevels), 0, Array.boxing(resizedLevels), 0, this.listDepth);
            this.listLevels = resizedLevels;
        }
        if (this.listDepth == -1) {
            this.listDepth = 0;
        }
        // reset overwrites whatever the slot held from an earlier list at this depth.
        this.listLevels[this.listDepth].reset();
        ElementDescriptor scratch = node.getProperty(42).duplicate();
        if (!scratch.isNone()) {
            this.listLevels[this.listDepth].kind = (byte) scratch.getRawInt();
        }
        node.getProperty(43).copyTo(scratch);
        if (!scratch.isNone()) {
            this.listLevels[this.listDepth].counter = (short) scratch.getIntValue3();
        }
        this.listDepth++;
        return true;
    }

    @Override
    protected boolean visitListItemEnd(ElementNode node, int maxTokens) {
        if (this.paragraphOpen) {
            endParagraph();
        }
        if (this.listDepth == 0) {
            this.listDepth = -1;
        }
        return true;
    }

    /**
     * Border bits from the node's own significant properties. Key 38 returns 15 (all four edges)
     * at once. Keys 88, 89, 90 and 91 set bits 1, 2, 4 and 8. A node without local properties
     * gives 0.
     */
    private int computeStyleFlags(ElementNode layoutNode) {
        if (layoutNode.getLocalProperties() == null) {
            return 0;
        }
        int flags = 0;
        for (TypedValue prop : layoutNode.getLocalProperties()) {
            if (isStyleSignificant(prop.cloneValue())) {
                switch (prop.getKey()) {
                    case 38:
                        return 15;
                    case 88:
                        flags |= 1;
                        break;
                    case 89:
                        flags |= 2;
                        break;
                    case 90:
                        flags |= 4;
                        break;
                    case 91:
                        flags |= 8;
                        break;
                    default:
                        break;
                }
            }
        }
        return flags;
    }

    /**
     * A property counts only if it is a non-empty type-3 string whose text is neither null nor
     * empty. It must also not be at position 0, 1 or 2 of mediaTypes; any other result of indexOf
     * counts as significant.
     */
    private boolean isStyleSignificant(TypedValue prop) {
        if (!prop.isEmpty() && prop.getDescriptor().isType3()) {
            String styleName = super.getBuffer().stringOf(prop.getDescriptor().duplicate()).getText();
            if (StringHelper.isNullOrEmpty(styleName)) {
                return false;
            }
            switch (mediaTypes.indexOf(styleName)) {
                case 0:
                case 1:
                case 2:
                    return false;
                default:
                    return true;
            }
        }
        return false;
    }

    @Override
    protected boolean visitGroupStart(ElementNode node, int maxTokens) {
        ListContext ctx = new ListContext();
        ctx.flags = computeStyleFlags(node.copy());
        this.contextStack.push(ctx);
        if (this.paragraphOpen) {
            endParagraph();
        }
        this.nestingLevel++;
        return true;
    }

    @Override
    protected boolean visitCellStart(ElementNode node, int maxTokens) {
        visitParagraphBreak(node.copy(), maxTokens);
        return true;
    }

    @Override
    protected boolean visitSpacing(ElementNode node, int maxTokens) {
        this.columnPosition += 5;
        return true;
    }

    @Override
    protected boolean visitRowStart(ElementNode row, int maxTokens) {
        pushWidth(row.copy());
        if (this.nestingLevel == 1) {
            writeCell(row.copy(), maxTokens);
        }
        return true;
    }

    @Override
    protected boolean visitInlineGroupStart(ElementNode node, int maxTokens) {
        if (node.getParent().getKind() == 4) {
            return true;
        }
        if (!this.paragraphOpen) {
            beginBlock(node.copy());
        }
        writeRaw("{", false);
        writeCharacterProperties(node.copy());
        return true;
    }

    /**
     * Passes a control word straight to the token writer; delimit is handed to
     * TokenWriter.writeControl unchanged.
     */
    private void writeRaw(String keyword, boolean delimit) {
        this.writer.writeControl(keyword, delimit);
    }

    /**
     * Writes the whole string; text must be non-null because its length is read first.
     */
    final void writeText(String text) {
        writeTextRange(text, 0, text.length());
    }

    final void writeTextRange(String value, int offset, int length) {
        this.writer.writeText(value, offset, length);
    }

    /**
     * Writes a control word with an integer parameter through TokenWriter.writeControlWithValue.
     */
    private void writeTextWithCount(String keyword, int value) {
        this.writer.writeControlWithValue(keyword, value);
    }

    /**
     * Writes the whole string through TokenWriter.writeEscaped, unlike writeText, which calls
     * TokenWriter.writeText.
     */
    final void writeEscapedText(String text) {
        writeEscapedRange(text, 0, text.length());
    }

    final void writeEscapedRange(String text, int offset, int length) {
        this.writer.writeEscaped(text, offset, length);
    }

    /**
     * Copies len characters from offset straight through TokenWriter.writeChars.
     */
    final void writeCharArray(char[] cArr, int offset, int len) {
        this.writer.writeChars(cArr, offset, len);
    }

    @Override
    boolean hasBufferedData() {
        return this.writer.hasBuffered();
    }

    /**
     * Table of three fixed names; isStyleSignificant treats a style name at position 0, 1 or 2 of
     * it as not significant.
     */
    private static final MediaTypeTable mediaTypes;

    static {
        mediaTypes = new MediaTypeTable(ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}),
            ByteStringDecoder.decode(new byte[]{}));
    }

    /**
     * State of one list depth: kind (2 at depth 1 selects numbering in writeListItem) and counter
     * (the current item number). It is a value-type struct copied field by field.
     */
    private static class ListLevel extends Struct {
        byte kind;
        short counter;

        static {
            // Registers a factory so TypeCaster can create instances of this struct, for example
            // for the array built in visitListStart.
            TypeCaster.registerFactory(ListLevel.class, new StructFactory() {
                public ListLevel newValue() {
                    return new ListLevel();
                }

                @Override
                public Object create() {
                    return newValue();
                }
            });
        }

        public ListLevel() {}

        /**
         * Defaults applied when a list level starts: kind 1 and counter 1.
         */
        final void reset() {
            this.kind = 1;
            this.counter = 1;
        }

        public void copyTo(ListLevel obj) {
            obj.kind = this.kind;
            obj.counter = this.counter;
        }

        public ListLevel copy() {
            ListLevel value = new ListLevel();
            copyTo(value);
            return value;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(ListLevel obj) {
            return (obj.kind == this.kind)
                    && (obj.counter == this.counter);
        }

        /**
         * Combines the same two fields that isEqualTo compares, so equal levels hash alike.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            result = 31 * result + this.kind;
            result = 31 * result + this.counter;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // The assertion is checked only when assertions are enabled; otherwise a null argument
            // returns false on the next line.
            assert (obj != null);
            if (EncodingComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (EncodingComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ListLevel)) {
                return false;
            }
            return isEqualTo((ListLevel) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Casts its argument, so passing anything other than a ListLevel throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object o) {
            copyTo((ListLevel) o);
        }
    }

    /**
     * One font-table entry: the font name, how many nodes use it, and whether it is reserved,
     * which changes its charset value and adds extra output in font references.
     */
    private static class StyleEntry extends Struct {
        String text;
        int count;
        boolean reserved;

        static {
            // Registers a factory so TypeCaster can create StyleEntry instances for the entries
            // array.
            TypeCaster.registerFactory(StyleEntry.class, new StructFactory() {
                public StyleEntry newValue() {
                    return new StyleEntry();
                }

                @Override
                public Object create() {
                    return newValue();
                }
            });
        }

        public StyleEntry() {}

        public void copyTo(StyleEntry obj) {
            obj.text = this.text;
            obj.count = this.count;
            obj.reserved = this.reserved;
        }

        public StyleEntry copy() {
            StyleEntry value = new StyleEntry();
            copyTo(value);
            return value;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean isEqualTo(StyleEntry obj) {
            return (EncodingComparer.equal(obj.text, this.text)) && (obj.count == this.count)
                    && (obj.reserved == this.reserved);
        }

        /**
         * Uses count, text and reserved, the same fields isEqualTo compares; 1231 and 1237 are the
         * Boolean.hashCode values for true and false.
         */
        @Override
        public int hashCode() {
            int prime = 31;
            int result = 1;
            result = 31 * result + this.count;
            result = 31 * result + (this.text == null ? 0 : this.text.hashCode());
            result = 31 * result + (this.reserved ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            // As in ListLevel, the assertion is active only with assertions enabled; null
            // otherwise returns false.
            assert (obj != null);
            if (EncodingComparer.referenceEquals(null, obj)) {
                return false;
            }
            if (EncodingComparer.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof StyleEntry)) {
                return false;
            }
            return isEqualTo((StyleEntry) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        /**
         * Casts its argument, so passing anything other than a StyleEntry throws
         * ClassCastException.
         */
        @Override
        public void CloneTo(Object o) {
            copyTo((StyleEntry) o);
        }
    }
}
