/*
 * Turns a document tree into rich-text markup as the base FormatOutput walks it and calls the
 * start and end hooks overridden here, with every piece of output passing through one RtfWriter.
 * startDocument runs first: it picks the text encoding, walks the whole tree once to collect every
 * style name and color into fixed tables, and writes a header holding the style table and the
 * color table. Later callbacks refer to those entries by index. Shared fields carry state between
 * callbacks: pendingParagraph marks an open paragraph, depth and groupStates track list nesting
 * and numbering, and listLevel, contexts and lines track table nesting and column widths.
 * charCount keeps a running count of the characters the output stands for, and commit clears the
 * per-document state so the instance can take another document.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ElementStack;
import com.aspose.email.internal.b.CharClassifier;
import com.aspose.email.internal.common.Converter;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.CategoryMapper;
import com.aspose.email.internal.runtime.ObjectFactory;
import com.aspose.email.internal.runtime.TypeCast;
import com.aspose.email.internal.text.AsciiEncoder;
import com.aspose.email.internal.text.HtmlStringBuilder;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Acts as a Transaction: begin and commit pass through to the writer, and commit also resets the
 * tables and counters that startDocument and the callbacks fill.
 */
class RtfFormatOutput extends FormatOutput implements Transaction
{
    /**
     * Maps a style name to its slot in styleEntries, using the comparer from
     * StringComparers.getComparer(); registerStyle fills it and resolveStyleIndex reads it.
     */
    private final Dictionary<String, Integer> styleIndexes;
    /**
     * Maps a color's packed value from toArgb().getValue() to its slot in colorTable, so each
     * distinct color is stored only once.
     */
    private final Dictionary<Long, Integer> objectIndexes;
    /**
     * Holds 100 slots. Once styleCount reaches that length registerStyle adds no more names, and
     * resolveStyleIndex returns 0 for any name it cannot find.
     */
    private final StyleEntry[] styleEntries;
    /**
     * Holds 100 slots. registerColor skips new colors once colorCount reaches the length, and
     * resolveIndex and resolveOffset return 0 for colors that were never registered.
     */
    private final RgbColor[] colorTable;
    /**
     * stripSuffix checks these in array order and stops at the first one that matches.
     */
    private static final String[] suffixes = { zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}), zbfi.a(new byte[]{}) };
    private static final String[] excludedNames = {};
    /**
     * When this is non-null, startDocument writes the text buffer to it before any markup is
     * produced.
     */
    private final Stream inputStream;
    /**
     * Set from the enabled flag in the constructor and cleared by begin and commit; isCommitted
     * reports true only while this is set.
     */
    private boolean active;
    private final RtfWriter writer;
    /**
     * Receives the encoding that startDocument picks, dispatched with code 1; a null listener is
     * skipped.
     */
    private Listener listener;
    /**
     * endImage calls this with the image label and the current charCount; a true result replaces
     * the whole image with a short placeholder.
     */
    private StringIntPredicate fieldFilter;
    /**
     * One entry per open list level, indexed by depth minus one. startList creates it with 8 slots
     * and doubles it when depth reaches the length.
     */
    private GroupState[] groupStates;
    /**
     * Table nesting level: startTable raises it and endTable lowers it. A value of 1 means the
     * outermost table, and values above 1 mean nested tables, which write row properties at row
     * end.
     */
    private int listLevel;
    private int maxRepeat;
    /**
     * True after openGroup has written a paragraph's properties and until flushParagraph, endCell
     * or endHorizontalRule ends that paragraph.
     */
    boolean pendingParagraph;
    /**
     * List nesting depth. startListItem sets it to -1 for an item found outside any list, and
     * startList and endListItem turn that marker back to 0.
     */
    private int depth;
    /**
     * Advanced by text runs and by structural output: 2 for a paragraph or row end, 1 for a cell,
     * 36 for a rule, 5 for spacing, and the length of a link plus 2.
     */
    private int charCount;
    /**
     * Set by startHyperlink and cleared at the end of endHyperlink. While it is set,
     * flushParagraph writes no paragraph terminator.
     */
    private boolean inField;
    /**
     * Number of filled slots in colorTable; its value is also the slot that the next new color
     * takes.
     */
    private int colorCount;
    /**
     * Number of filled slots in styleEntries; its value is also the slot that the next new style
     * name takes.
     */
    private int styleCount;
    private int styleBase;
    /**
     * Set to 1 in startDocument and added to every color slot on output, so slot 0 is written as
     * color index 1.
     */
    private int styleOffset;
    /**
     * Slot of the second built-in style that startDocument creates; writeParagraphProps uses it
     * for unnumbered list markers.
     */
    private int defaultStyle;
    
    /**
     * Builds the writer from the output stream, the pumped stream, the enabled flag and the sink.
     * The enabled flag also starts active, and the two fixed tables are allocated before any
     * document is seen.
     */
    RtfFormatOutput(final Stream stream, final PumpedStream pumpedStream, final boolean enabled, final Listener listener, final OutputSink outputSink, final StringIntPredicate fieldFilter, final Stream inputStream) {
        this.styleIndexes = new Dictionary<String, Integer>(StringComparers.getComparer());
        this.objectIndexes = new Dictionary<Long, Integer>();
        this.styleEntries = (StyleEntry[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(StyleEntry.class), 100));
        this.colorTable = (RgbColor[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(RgbColor.class), 100));
        this.inputStream = inputStream;
        this.writer = new RtfWriter(stream, pumpedStream, enabled, outputSink);
        this.listener = listener;
        this.active = enabled;
        this.fieldFilter = fieldFilter;
    }
    
    /**
     * Registers a color only when its value isPoints. A color that is already known, or a full
     * table, leaves all state unchanged. For example, after startDocument stores grey in slot 0,
     * the next new color takes slot 1 and is written as index 2 once styleOffset is added.
     */
    private void registerColor(final UnitLength unitLength) {
        if (unitLength.isPoints() && !this.objectIndexes.containsKey(unitLength.toArgb().getValue()) && this.colorCount < this.colorTable.length) {
            unitLength.toArgb().copyTo(this.colorTable[this.colorCount]);
            this.objectIndexes.addItem(unitLength.toArgb().getValue(), this.colorCount);
            ++this.colorCount;
        }
    }
    
    /**
     * Takes the name from the label of a percent value, or from the first item of the group of an
     * absolute value. A None value, a full table or a missing name is ignored.
     */
    private void registerStyle(final UnitLength unitLength) {
        if (unitLength.isNone() || this.styleCount >= this.styleEntries.length) {
            return;
        }
        String name = null;
        if (unitLength.isPercent()) {
            name = this.getBuffer().labelOf(unitLength.copy()).getText();
        }
        else if (unitLength.isAbsolute()) {
            final TableEntryRef entries = this.getBuffer().groupOf(unitLength.copy()).duplicate();
            if (entries.getCount() > 0) {
                name = entries.getItemValue(0).getText();
            }
        }
        if (name == null) {
            return;
        }
        // The one-element array receives tryGetValue's result; its value only counts when the name
        // was found.
        final Integer[] found = { 0 };
        final boolean missing = !this.styleIndexes.tryGetValue(name, found);
        int index = found[0];
        // A new name takes the next free slot, and is entered in styleIndexes so later lookups
        // resolve to that same slot.
        if (missing) {
            index = this.styleCount;
            this.styleEntries[index].name = name;
            this.styleIndexes.addItem(name, index);
            final String[] excludedNames = RtfFormatOutput.excludedNames;
            for (int i = 0; i < excludedNames.length; ++i) {
                if (StringHelper.matches(name, excludedNames[i], (short) 5)) {
                    this.styleEntries[index].verbatim = true;
                    break;
                }
            }
            // styleCount is raised only after the slot is filled, so index still names the entry
            // just written.
            ++this.styleCount;
        }
        // Every reference counts as a use, whether the name was new or already known.
        this.styleEntries[index].uses++;
        // maxRepeat keeps the highest use count among non-verbatim entries; for example, a name
        // seen for the third time raises maxRepeat to 3 if it was lower.
        if (this.styleEntries[index].uses > this.maxRepeat && !this.styleEntries[index].verbatim) {
            this.maxRepeat = this.styleEntries[index].uses;
        }
    }
    
    /**
     * Writes the whole run range between the entry's start and end, and returns true in every
     * case.
     */
    @Override
    protected boolean visitText(final EntryHandle entryHandle, final int index) {
        this.writeRange(entryHandle.getStart(), entryHandle.getEnd());
        return true;
    }
    
    /**
     * Collects plain text over the same run ranges that writeRange walks. Runs of kind 32768
     * become that many non-breaking spaces, runs of kind 40960 copy their characters segment by
     * segment, and any run of kind 8192, 16384 or 24576 ends the scan and returns the text
     * gathered so far. fitToText uses the result to measure a cell's first child.
     */
    private String extractText(final EntryHandle entryHandle) {
        long position = entryHandle.getStart();
        final long end = entryHandle.getEnd();
        final HtmlStringBuilder htmlStringBuilder = new HtmlStringBuilder();
        while (position != end) {
            final TextRunBuffer.RunCursor cursor = this.getBuffer().cursorFor(position).duplicate();
            final int count = cursor.getCount();
            switch (cursor.getKind()) {
                case 32768: {
                    int written = 0;
                    do {
                        htmlStringBuilder.append('\u00a0');
                    } while (++written != count);
                    break;
                }
                case 40960: {
                    int offset = 0;
                    do {
                        final char[][] chars = { null };
                        final int[] start = { 0 };
                        final int[] length = { 0 };
                        // readSegment fills the three one-element arrays with a backing char
                        // array, a start and a length. The loop repeats until the offsets add up
                        // to the run's count.
                        cursor.readSegment(offset, chars, start, length);
                        htmlStringBuilder.append(chars[0], start[0], length[0]);
                        offset += length[0];
                    } while (offset != count);
                    break;
                }
                case 8192:
                case 16384:
                case 24576: {
                    return htmlStringBuilder.toString();
                }
            }
            // Moves on to the next run by the current run's length.
            position += cursor.getLength4();
        }
        return htmlStringBuilder.toString();
    }
    
    /**
     * Turns a size value into the number written after the font-size keyword. Types 10, 12 and 14
     * divide a stored value by 8 and then by 10, type 15 converts the raw int to a width and
     * divides by 10, and every other type gives 0, which writeCharProps skips. For example, type
     * 12 with value 960 gives 960/8 = 120, then 12; integer division drops any remainder.
     */
    private static int getFontSize(final UnitLength unitLength) {
        switch (unitLength.getType()) {
            case 10: {
                return unitLength.getOffset() / 8 / 10;
            }
            case 12: {
                return unitLength.getValue() / 8 / 10;
            }
            case 14: {
                return unitLength.getValue() / 8 / 10;
            }
            case 15: {
                return UnitLength.toWidth(unitLength.getRawInt()) / 10;
            }
            case 9:
            case 11:
            case 13:
            case 16: {
                return 0;
            }
            default: {
                return 0;
            }
        }
    }
    
    /**
     * A block with no children still opens a paragraph, so empty blocks produce output. The
     * pending paragraph is closed only when this entry is the last child of its parent.
     */
    @Override
    protected void endBlock(final EntryHandle entryHandle, final int index) {
        if (entryHandle.firstChild().isNull()) {
            this.openGroup(entryHandle.copy());
        }
        if (this.pendingParagraph && EntryHandle.areEqual(entryHandle, entryHandle.parent().lastChild())) {
            this.flushParagraph();
        }
    }
    
    /**
     * Writes the closing text, ends the line, and flushes the writer so everything buffered
     * reaches the stream.
     */
    @Override
    protected void endDocument(final EntryHandle entryHandle, final int index) {
        this.writeRaw(zbfi.a(new byte[]{}), false);
        this.writer.newLine(0);
        this.writer.flush();
    }
    
    /**
     * Closes two groups; startGroup writes the matching opening.
     */
    @Override
    protected void endGroup(final EntryHandle entryHandle, final int index) {
        this.writeRaw("}}", false);
    }
    
    @Override
    protected void endContainer(final EntryHandle entryHandle, final int index) {
        this.endBlock(entryHandle.copy(), index);
    }
    
    /**
     * Undoes what startHyperlink wrote. A link target (property 46) closes two groups and adds the
     * target's length plus 2 to charCount. A name (property 48) that differs from a fixed string
     * is written escaped inside its own group.
     */
    @Override
    protected void endHyperlink(final EntryHandle entryHandle, final int index) {
        final UnitLength value = entryHandle.getProperty(46).copy();
        if (!value.isNone()) {
            this.writeRaw("}}", false);
            final String target = this.getBuffer().labelOf(value.copy()).getText();
            this.charCount += target.length() + 2;
        }
        // The same value holder is reused for property 48, so the target value is no longer needed
        // from here on.
        entryHandle.getProperty(48).copyTo(value);
        if (!value.isNone()) {
            final String name = this.getBuffer().labelOf(value.copy()).getText();
            if (!zbfi.a(new byte[]{}).equals(name)) {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeEscaped(name);
                this.writeRaw("}}", false);
            }
        }
        // If the next sibling has kind 6, 15, 7 or 22, the paragraph is closed now. inField is
        // still true during that endBlock call, so flushParagraph there writes no terminator.
        final EntryHandle next = entryHandle.nextSibling().copy();
        if (!next.isNull() && (next.getKind() == 6 || next.getKind() == 15 || next.getKind() == 7 || next.getKind() == 22)) {
            this.endBlock(entryHandle.copy(), index);
        }
        this.inField = false;
    }
    
    @Override
    protected void endList(final EntryHandle entryHandle, final int index) {
        // Pairs with the increment in startList.
        --this.depth;
    }
    
    /**
     * An item with no children still opens a paragraph, and any open paragraph is closed before
     * the item ends.
     */
    @Override
    protected void endListItem(final EntryHandle entryHandle, final int index) {
        if (entryHandle.firstChild().isNull()) {
            this.openGroup(entryHandle.copy());
        }
        if (this.pendingParagraph) {
            this.flushParagraph();
        }
        // Inside a list, the current level's counter goes up so the next item gets the next
        // number. Outside a list, the -1 marker left by startListItem is reset to 0.
        if (this.depth > 0) {
            final GroupState[] groupStates = this.groupStates;
            final int current = this.depth - 1;
            ++groupStates[current].count;
        }
        else {
            this.depth = 0;
        }
    }
    
    @Override
    protected void endTable(final EntryHandle entryHandle, final int index) {
        // Drops the context that startTable pushed. The closing keyword is written only for the
        // outermost table, because listLevel is still below 2 before the decrement.
        this.contexts.pop();
        if (this.listLevel < 2) {
            this.writeRaw(zbfi.a(new byte[]{}), true);
        }
        --this.listLevel;
    }
    
    @Override
    protected void endSection(final EntryHandle entryHandle, final int index) {
        this.endBlock(entryHandle.copy(), index);
    }
    
    /**
     * pushColumnWidths stores column widths in reverse, so each endCell removes the width of the
     * cell that just ended. If no paragraph was opened in the cell, the paragraph properties are
     * written here so the cell still has them. Nested and outer tables use different cell
     * terminators, and each cell counts as one character.
     */
    @Override
    protected void endCell(final EntryHandle entryHandle, final int index) {
        this.lines.removeAt(this.lines.size() - 1);
        if (!this.pendingParagraph) {
            this.writeSectionBreak();
            this.writeFieldInstructions(entryHandle.copy());
        }
        if (this.listLevel > 1) {
            this.writeRaw(zbfi.a(new byte[]{}), false);
        }
        else {
            this.writeRaw(zbfi.a(new byte[]{}), true);
        }
        ++this.charCount;
        this.pendingParagraph = false;
    }
    
    @Override
    protected void endRow(final EntryHandle entryHandle, final int index) {
        // Outer tables already wrote the row properties in startRow, so only nested tables write
        // them here before the row terminator. The final removal drops the row width that
        // pushColumnWidths added; together with the removals in endCell, this puts lines back to
        // its state before the row.
        this.writeSectionBreak();
        if (this.listLevel > 1) {
            this.writeRaw(zbfi.a(new byte[]{}), true);
            this.writeCellProps(entryHandle.copy(), index);
            this.writeRaw(zbfi.a(new byte[]{}), false);
            this.charCount += 2;
            this.writer.newLine(0);
        }
        else {
            this.writeRaw(zbfi.a(new byte[]{}), false);
            this.charCount += 2;
            this.writer.newLine(0);
        }
        this.lines.removeAt(this.lines.size() - 1);
    }
    
    @Override
    protected void endSpan(final EntryHandle entryHandle, final int index) {
        // Spans under a parent of kind 4 opened no brace in startSpan, so none is closed here.
        if (entryHandle.parent().getKind() != 4) {
            this.writeRaw("}", false);
        }
    }
    
    /**
     * Last color index that resolveIndex or resolveOffset returned; it is 0 after a color that
     * could not be resolved.
     */
    private int lastIndex = 0;
    
    // Returns 0 when the color is the one written last.
    private int resolveIndex(final UnitLength unitLength) {
        // A color is known only if it isPoints, is not extended, and has an entry in
        // objectIndexes. For example, slot 2 with styleOffset 1 returns 3, and the same color
        // asked for again right after returns 0. An unknown color resets lastIndex to 0, so the
        // next known color is written in full.
        final Integer[] found = { 0 };
        final boolean known = unitLength.isPoints() && !unitLength.toArgb().isExtended() && this.objectIndexes.tryGetValue(Long.valueOf(unitLength.toArgb().getValue()), found);
        final int index = found[0];
        if (known) {
            if (this.lastIndex == index + this.styleOffset) {
                return 0;
            }
            this.lastIndex = index + this.styleOffset;
            return this.lastIndex;
        }
        this.lastIndex = 0;
        return 0;
    }
    
    /**
     * Uses the same lookup as resolveIndex but returns the index even when it repeats. It still
     * updates lastIndex, so a resolveIndex call right after this for the same color returns 0.
     */
    private int resolveOffset(final UnitLength unitLength) {
        final Integer[] found = { 0 };
        final boolean known = unitLength.isPoints() && !unitLength.toArgb().isExtended() && this.objectIndexes.tryGetValue(Long.valueOf(unitLength.toArgb().getValue()), found);
        final int index = found[0];
        if (known) {
            this.lastIndex = index + this.styleOffset;
            return this.lastIndex;
        }
        this.lastIndex = 0;
        return 0;
    }
    
    /**
     * Finds the name the same way registerStyle does and returns its slot plus styleBase, or 0
     * when the value is None or the name was never registered. The verbatim flag is returned
     * through the one-element array and is false in every case except a found verbatim entry.
     */
    private int resolveStyleIndex(final UnitLength unitLength, final boolean[] verbatim) {
        verbatim[0] = false;
        if (unitLength.isNone()) {
            return 0;
        }
        String name = null;
        if (unitLength.isPercent()) {
            name = this.getBuffer().labelOf(unitLength.copy()).getText();
        }
        else if (unitLength.isAbsolute()) {
            final TableEntryRef entries = this.getBuffer().groupOf(unitLength.copy()).duplicate();
            if (entries.getCount() > 0) {
                name = entries.getItemValue(0).getText();
            }
        }
        final Integer[] found = { 0 };
        final boolean known = name != null && this.styleIndexes.tryGetValue(name, found);
        final int index = found[0];
        if (known) {
            verbatim[0] = this.styleEntries[index].verbatim;
            return index + this.styleBase;
        }
        return 0;
    }
    
    @Override
    void writeTextRun(final TextRunBuffer textRunBuffer, final int index, final String text) {
        // The base class writes the run first and then the buffer's digest is ensured;
        // startDocument later reads getDigestValue from the same buffer to choose the encoding.
        super.writeTextRun(textRunBuffer, index, text);
        textRunBuffer.ensureDigest();
    }
    
    /**
     * Puts the full length into length[0] and removes the length of the first matching suffix. A
     * suffix must be strictly shorter than the name, so stripping never leaves an empty name. For
     * example, a 12-character name ending in a 4-character suffix gives length 8 and returns true.
     */
    private static boolean stripSuffix(final String name, final int[] length) {
        length[0] = name.length();
        for (int i = 0; i < RtfFormatOutput.suffixes.length; ++i) {
            if (RtfFormatOutput.suffixes[i].length() < name.length() && StringHelper.endsWith(name, RtfFormatOutput.suffixes[i], (short) 5)) {
                length[0] -= RtfFormatOutput.suffixes[i].length();
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final boolean isCommitted() {
        // True only while this instance is active and the writer also reports that it is
        // committed.
        return this.active && this.writer.isCommitted();
    }
    
    @Override
    public final void begin() {
        // The writer starts its transaction, and active is cleared until the next construction.
        this.writer.begin();
        this.active = false;
    }
    
    @Override
    public final void commit() {
        // After the writer and the base class commit, list, table, style and color state go back
        // to empty. Style slots up to styleCount keep their objects but lose their contents, so
        // the next startDocument can reuse them. Color slots are simply overwritten later, because
        // colorCount returns to 0.
        this.writer.commit();
        super.commit();
        this.listLevel = 0;
        this.depth = 0;
        this.pendingParagraph = false;
        this.styleIndexes.clear();
        this.objectIndexes.clear();
        this.colorCount = 0;
        for (int i = 0; i < this.styleCount; i++) {
            this.styleEntries[i].name = null;
            this.styleEntries[i].uses = 0;
            this.styleEntries[i].verbatim = false;
        }
        this.styleCount = 0;
        this.active = false;
    }
    
    /**
     * Writes paragraph-level properties from the entry's attributes. Keys 28, 29, 30 and 31 are
     * written only when below 10000, key 24 has no limit, key 23 picks a text style, and key 25
     * writes a color through resolveOffset. Key 30 applies only to an entry with no parent or to
     * the first child of its parent. If no key 23 is present, a fallback style keyword is written.
     */
    private void writeFieldInstructions(final EntryHandle entryHandle) {
        boolean styled = false;
        for (final AttributeEntry attributeEntry : entryHandle.properties()) {
            switch (attributeEntry.getKey()) {
                case 28: {
                    this.writeTextIfBelow(zbfi.a(new byte[]{}), attributeEntry.getValue().copy(), 10000);
                    break;
                }
                case 24: {
                    this.writeText(zbfi.a(new byte[]{}), attributeEntry.getValue().copy());
                    break;
                }
                case 29: {
                    this.writeTextIfBelow(zbfi.a(new byte[]{}), attributeEntry.getValue().copy(), 10000);
                    break;
                }
                case 23: {
                    styled = true;
                    this.writeTextStyle(attributeEntry.copy());
                    break;
                }
                case 30: {
                    if (entryHandle.parent().isNull() || EntryHandle.areEqual(entryHandle.parent().firstChild(), entryHandle)) {
                        this.writeTextIfBelow(zbfi.a(new byte[]{}), attributeEntry.getValue().copy(), 10000);
                        break;
                    }
                    break;
                }
                case 31: {
                    this.writeTextIfBelow(zbfi.a(new byte[]{}), attributeEntry.getValue().copy(), 10000);
                    break;
                }
                case 25: {
                    this.writeNumber(zbfi.a(new byte[]{}), this.resolveOffset(attributeEntry.getValue().copy()));
                    break;
                }
            }
        }
        if (!styled) {
            this.writeRaw(zbfi.a(new byte[]{}), true);
        }
    }
    
    private void writeText(final String keyword, final UnitLength unitLength) {
        // Same as writeTextIfBelow with no practical upper limit.
        this.writeTextIfBelow(keyword, unitLength.copy(), Integer.MAX_VALUE);
    }
    
    private void writeTextIfBelow(final String keyword, final UnitLength unitLength, final int limit) {
        // Writes the keyword only for isAuto values whose eighths are below the limit; for
        // example, 12000 with a limit of 10000 writes nothing.
        if (unitLength.isAuto() && unitLength.getEighths() < limit) {
            this.writeNumber(keyword, unitLength.getEighths());
        }
    }
    
    private void writeTextStyle(final AttributeEntry attributeEntry) {
        // Payloads 1, 2 and 3 each pick their own keyword, and any other payload picks the default
        // keyword.
        switch (attributeEntry.getValue().getPayloadInt()) {
            case 1: {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                break;
            }
            case 3: {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                break;
            }
            case 2: {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                break;
            }
            default: {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                break;
            }
        }
    }
    
    /**
     * Writes one cell's shading and spacing keywords and returns its width (key 36) and height
     * (key 37) through the one-element arrays, which start out as DEFAULT. Keys 32 to 35 are
     * written only for isAuto values below 4000, each followed by a second keyword, and key 26
     * writes a keyword only for payload 2.
     */
    private void writeStyleRuns(final EntryHandle entryHandle, final UnitLength[] widths, final UnitLength[] heights) {
        boolean colored = false;
        UnitLength.DEFAULT.copyTo(widths[0]);
        UnitLength.DEFAULT.copyTo(heights[0]);
        for (final AttributeEntry attributeEntry : entryHandle.properties()) {
            switch (attributeEntry.getKey()) {
                case 25: {
                    this.writeNumber(zbfi.a(new byte[]{}), this.resolveOffset(attributeEntry.getValue().copy()));
                    colored = true;
                    continue;
                }
                case 26: {
                    if (attributeEntry.getValue().getPayloadInt() == 2) {
                        this.writeRaw(zbfi.a(new byte[]{}), true);
                    }
                    continue;
                }
                case 32: {
                    if (attributeEntry.getValue().isAuto() && attributeEntry.getValue().getEighths() < 4000) {
                        this.writeNumber(zbfi.a(new byte[]{}), attributeEntry.getValue().getEighths());
                        this.writeRaw(zbfi.a(new byte[]{}), true);
                    }
                    continue;
                }
                case 33:
                case 34: {
                    if (attributeEntry.getValue().isAuto() && attributeEntry.getValue().getEighths() < 4000) {
                        this.writeNumber(zbfi.a(new byte[]{}), attributeEntry.getValue().getEighths());
                        this.writeRaw(zbfi.a(new byte[]{}), true);
                    }
                    continue;
                }
                case 35: {
                    if (attributeEntry.getValue().isAuto() && attributeEntry.getValue().getEighths() < 4000) {
                        this.writeNumber(zbfi.a(new byte[]{}), attributeEntry.getValue().getEighths());
                        this.writeRaw(zbfi.a(new byte[]{}), true);
                    }
                    continue;
                }
                case 36: {
                    attributeEntry.getValue().copyTo(widths[0]);
                    continue;
                }
                case 37: {
                    attributeEntry.getValue().copyTo(heights[0]);
                    continue;
                }
                default: {
                    continue;
                }
            }
        }
        // A color on the cell itself (key 25) means the parent and grandparent colors are not
        // written.
        if (colored) {
            return;
        }
        // Fall back to the color of the row or the table.
        final EntryHandle[] ancestors = { entryHandle.parent(), entryHandle.parent().parent() };
        for (final EntryHandle ancestor : ancestors) {
            final UnitLength value = ancestor.getProperty(25).copy();
            // The first ancestor that has a color wins, so a row color takes precedence over the
            // table color.
            if (!value.isNone()) {
                this.writeNumber(zbfi.a(new byte[]{}), this.resolveOffset(value.copy()));
                break;
            }
        }
    }
    
    /**
     * Each registered color is written as three numbered components in the order second byte,
     * first byte, low byte. Each component is masked to a non-negative int, and a semicolon ends
     * the entry; the entry's position gives it slot plus styleOffset.
     */
    private void writeColorTable() {
        for (int i = 0; i < this.colorCount; ++i) {
            this.writeNumber(zbfi.a(new byte[]{}), (int)(this.colorTable[i].getSecondByte() & 0xFFFFFFFFL));
            this.writeNumber(zbfi.a(new byte[]{}), (int)(this.colorTable[i].getFirstByte() & 0xFFFFFFFFL));
            this.writeNumber(zbfi.a(new byte[]{}), (int)(this.colorTable[i].getLowByte() & 0xFFFFFFFFL));
            this.writeRaw(";", false);
        }
    }
    
    /**
     * Each style entry is written as its number (slot plus styleBase), a keyword, and a charset:
     * the document's charset for normal entries and 2 for verbatim ones. The name follows with
     * ampersands replaced. When stripSuffix matches, a nested group carries the full name and the
     * name is written again cut to the shorter length. The cut is measured on the name after
     * replacement, so the length matches what is written.
     */
    private void writeStyleTable(final int charset) {
        for (int i = 0; i < this.styleCount; ++i) {
            this.writeNumber(zbfi.a(new byte[]{}), i + this.styleBase);
            this.writeRaw(zbfi.a(new byte[]{}), true);
            if (!this.styleEntries[i].verbatim) {
                this.writeNumber(zbfi.a(new byte[]{}), charset);
            }
            else {
                this.writeNumber(zbfi.a(new byte[]{}), 2);
            }
            String name = this.styleEntries[i].name;
            if (StringHelper.indexOf(name, '&') >= 0) {
                name = StringHelper.replace(name, "&", zbfi.a(new byte[]{}));
            }
            final int[] length = { 0 };
            final boolean stripped = RtfFormatOutput.stripSuffix(name, length);
            final int shortLength = length[0];
            if (stripped) {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeEscaped(name);
                this.writeRaw(";}", false);
                this.writeEscapedRange(name, 0, shortLength);
                this.writeRaw(";}", false);
            }
            else {
                this.writeEscaped(name);
                this.writeRaw(";}", false);
            }
        }
    }
    
    /**
     * Climbs from the entry to the nearest ancestor of kind 16 and notes whether it passed a
     * kind-6 ancestor that has an earlier sibling, which marks a continuation paragraph. The
     * handle is changed in place, so callers pass a copy. If that ancestor is the first or last
     * child of its parent, the parent's property 30 or 31 is written respectively.
     */
    private void writeParagraphProps(final EntryHandle entryHandle) {
        boolean isContinuation = false;
        while (!entryHandle.isNull() && entryHandle.getKind() != 16) {
            if (entryHandle.getKind() == 6 && !entryHandle.previousSibling().isNull()) {
                isContinuation = true;
            }
            entryHandle.parent().copyTo(entryHandle);
        }
        if (!entryHandle.isNull()) {
            final boolean isFirst = EntryHandle.isSame(entryHandle, entryHandle.parent().firstChild());
            final boolean isLast = EntryHandle.isSame(entryHandle, entryHandle.parent().lastChild());
            entryHandle.parent().copyTo(entryHandle);
            if (!entryHandle.isNull()) {
                if (isFirst) {
                    this.writeText(zbfi.a(new byte[]{}), entryHandle.getProperty(30).copy());
                }
                if (isLast) {
                    this.writeText(zbfi.a(new byte[]{}), entryHandle.getProperty(31).copy());
                }
            }
        }
        // The left indent grows by 600 per level; for example, depth 2 gives 1200.
        this.writeNumber(zbfi.a(new byte[]{}), this.depth * 600);
        // Only a top-level list of kind 2 gets a number. The first line hangs back 360 and the
        // text is "N. " with one extra space for single-digit numbers; for example, count 7 gives
        // "7.  " and count 12 gives "12. ". Continuation paragraphs write no number.
        if (this.depth == 1 && this.groupStates[this.depth - 1].kind == 2) {
            this.writeNumber(zbfi.a(new byte[]{}), -360);
            if (isContinuation) {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), true);
            }
            else {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                final String number = Converter.toText(this.groupStates[this.depth - 1].count);
                this.writeEscaped(number);
                this.writeRaw(". ", false);
                if (number.length() == 1) {
                    this.writeRaw(" ", false);
                }
                this.writeRaw("}", false);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeNumber(zbfi.a(new byte[]{}), this.groupStates[this.depth - 1].count);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), false);
            }
        }
        else {
            // Every other list hangs back 240 and writes a marker group that uses the style
            // numbered styleBase plus defaultStyle. Continuation paragraphs again skip the marker.
            this.writeNumber(zbfi.a(new byte[]{}), -240);
            if (isContinuation) {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), true);
            }
            else {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), false);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeNumber(zbfi.a(new byte[]{}), this.styleBase + this.defaultStyle);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), true);
                this.writeRaw(zbfi.a(new byte[]{}), false);
            }
        }
    }
    
    /**
     * Reads only the entry's own local properties, where a later match replaces an earlier one.
     * DEFAULT comes back when there are none or no key matches.
     */
    private static UnitLength findLocalProperty(final EntryHandle entryHandle, final int key) {
        final UnitLength result = UnitLength.DEFAULT.copy();
        if (entryHandle.localProperties() == null) {
            return result;
        }
        for (final AttributeEntry attributeEntry : entryHandle.localProperties()) {
            if (attributeEntry.getKey() == key) {
                attributeEntry.getValue().copyTo(result);
            }
        }
        return result;
    }
    
    /**
     * Counts the given handle and each sibling after it; the handle is moved as it counts, so
     * callers pass a copy.
     */
    private int countSiblings(final EntryHandle entryHandle) {
        int count = 0;
        while (!entryHandle.isNull()) {
            count++;
            entryHandle.nextSibling().copyTo(entryHandle);
        }
        return count;
    }
    
    // Columns without a width share what is left of the total width.
    private List<Integer> computeColumnWidths(final EntryHandle entryHandle, final int totalWidth) {
        // A percent width requests totalWidth times (fraction/10000) divided by 100, with the
        // fraction divided first using integer division. Em or ex widths request their eighths,
        // and text in the first child can widen the request through fitToText. Each column gets at
        // most what remains, and a column that gets 0 counts as automatic.
        final List<Integer> autoColumns = new List<>();
        final List<Integer> widths = new List<>();
        int remaining = totalWidth;
        while (!entryHandle.isNull()) {
            final UnitLength width = findLocalProperty(entryHandle.copy(), 36).copy();
            int requested = 0;
            if (!width.isNone()) {
                if (width.isFraction()) {
                    requested = totalWidth * (width.getFractionInt() / 10000) / 100;
                }
                else if (width.isEm() || width.isEx()) {
                    requested = width.getEighths();
                }
                if (!entryHandle.firstChild().isNull() && entryHandle.firstChild().hasText()) {
                    final int[] widthRef = { requested };
                    this.fitToText(entryHandle.firstChild().copy(), widthRef);
                    requested = widthRef[0];
                }
            }
            final int allocated = MathHelper.min(requested, remaining);
            remaining -= allocated;
            if (allocated == 0) {
                autoColumns.addItem(widths.size());
            }
            widths.addItem(allocated);
            entryHandle.nextSibling().copyTo(entryHandle);
        }
        if (widths.size() == 0) {
            return widths;
        }
        final boolean hasAuto = autoColumns.size() > 0;
        // The remainder is split over the automatic columns, or over all columns if there are
        // none. For example, a total of 9000 with one 3000 column and two unset columns gives
        // 3000, 3000, 3000. Three columns of 2000 each would gain 1000 apiece.
        final int share = remaining / (hasAuto ? autoColumns.size() : widths.size());
        for (int i = 0; i < widths.size(); i++) {
            if (hasAuto && widths.get_Item(i).intValue() == 0 || !hasAuto) {
                widths.set_Item(i, widths.get_Item(i).intValue() + share);
            }
        }
        return widths;
    }
    
    /**
     * Sets the scale per character from the local font size (key 21): 15 by default, points
     * divided by 1.33 for ex values, or the raw width divided by 16. The width can only grow; for
     * example, three narrow characters give 27 times 15 = 405, which replaces any smaller request.
     */
    private void fitToText(final EntryHandle entryHandle, final int[] width) {
        final UnitLength fontSize = findLocalProperty(entryHandle.copy(), 21).copy();
        int charScale;
        if (fontSize.isNone()) {
            charScale = 15;
        }
        else if (fontSize.isEx()) {
            charScale = TypeCast.castToInt(Double.valueOf(fontSize.getPointsInt() / 1.33), 14);
        }
        else if (fontSize.hasRawValue()) {
            charScale = UnitLength.toWidth(fontSize.getRawInt()) / 16;
        }
        else {
            charScale = 15;
        }
        final int textWidth = measureText(this.extractText(entryHandle.copy())) * charScale;
        width[0] = MathHelper.max(width[0], textWidth);
    }
    
    /**
     * Counts 18 units for each wide character and 9 for every other character.
     */
    private static int measureText(final String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            final char ch = text.charAt(i);
            if (CharClassifier.isNarrow(ch)) {
                width += 9;
            }
            else if (CharClassifier.isWide(ch)) {
                width += 18;
            }
            else {
                width += 9;
            }
        }
        return width;
    }
    
    /**
     * The available width is the last entry in lines (the enclosing cell's width inside a nested
     * table), or 9240 at top level, minus 70; for example, a top-level table gets 9170. A percent
     * width on the table scales it only when nested. The row width is pushed first and the column
     * widths after it in reverse.
     */
    private void pushColumnWidths(final EntryHandle entryHandle) {
        int width = this.lines.size() > 0 ? this.lines.get_Item(this.lines.size() - 1).intValue() : 9240;
        width -= 70;
        for (final AttributeEntry attributeEntry : entryHandle.parent().properties()) {
            if (attributeEntry.getKey() == 36 && attributeEntry.getValue().isFraction() && this.lines.size() > 0) {
                width = TypeCast.castToInt(Float.valueOf(width * attributeEntry.getValue().getFractionFloat() / 100.0F), 13);
            }
        }
        this.lines.addItem(width);
        List<Integer> widths = this.computeColumnWidths(entryHandle.firstChild().copy(), width);
        // The first row with a given column count fixes the widths for every later row with the
        // same count in this table, which keeps the columns aligned.
        final Dictionary<Integer, List<Integer>> cache = this.contexts.peek().styleIndexMap;
        if (!cache.containsKey(widths.size())) {
            cache.set_Item(widths.size(), widths);
        }
        else {
            widths = cache.get_Item(widths.size());
        }
        for (int i = widths.size() - 1; i >= 0; i--) {
            this.lines.addItem(widths.get_Item(i));
        }
    }
    
    /**
     * Width stack: each open row adds its available width followed by its column widths in
     * reverse; endCell and endRow remove them again.
     */
    private final List<Integer> lines = new List<>();
    /**
     * One context per open table, pushed by startTable and popped by endTable.
     */
    private final ElementStack<ListContext> contexts = new ElementStack<>();
    
    /**
     * Writes the row-start keyword; a row with no cells stops there. Otherwise it writes the
     * table's color and key-11 flag, then the row's color and its height (em or ex values only),
     * then each cell's definition.
     */
    private void writeCellProps(final EntryHandle entryHandle, final int index) {
        this.writeRaw(zbfi.a(new byte[]{}), true);
        if (entryHandle.firstChild().isNull()) {
            return;
        }
        for (final AttributeEntry attributeEntry : entryHandle.parent().properties()) {
            switch (attributeEntry.getKey()) {
                case 25: {
                    this.writeNumber(zbfi.a(new byte[]{}), this.resolveOffset(attributeEntry.getValue().copy()));
                    continue;
                }
                case 11: {
                    if (attributeEntry.getValue().getBoolean()) {
                        this.writeRaw(zbfi.a(new byte[]{}), true);
                        continue;
                    }
                    continue;
                }
            }
        }
        for (final AttributeEntry attributeEntry2 : entryHandle.properties()) {
            switch (attributeEntry2.getKey()) {
                case 25: {
                    this.writeNumber(zbfi.a(new byte[]{}), this.resolveOffset(attributeEntry2.getValue().copy()));
                    continue;
                }
                case 37: {
                    if (!attributeEntry2.getValue().isEm() && !attributeEntry2.getValue().isEx()) {
                        continue;
                    }
                    this.writeNumber(zbfi.a(new byte[]{}), attributeEntry2.getValue().getEighths());
                    continue;
                }
            }
        }
        this.writeRowCells(entryHandle.copy());
    }
    
    /**
     * Reads the widths that pushColumnWidths cached for this cell count, so startRow must run
     * before this. right accumulates each column's right edge; for example, widths 3000 and 3000
     * give 3000 and then 6000. In a one-column row, an empty cell with a height also writes the
     * value 4 and that height.
     */
    private void writeRowCells(final EntryHandle entryHandle) {
        final int cellCount = this.countSiblings(entryHandle.firstChild().copy());
        final ListContext context = this.contexts.peek();
        final List<Integer> list = context.styleIndexMap.get_Item(cellCount);
        final EntryHandle cell = entryHandle.firstChild().copy();
        int right = 0;
        for (int column = 0; !cell.isNull(); ++column) {
            final UnitLength width = new UnitLength();
            final UnitLength height = new UnitLength();
            final UnitLength[] widths = { width };
            final UnitLength[] heights = { height };
            this.writeStyleRuns(cell.copy(), widths, heights);
            widths[0].copyTo(width);
            heights[0].copyTo(height);
            if (list.size() == 1 && !height.isNone() && cell.firstChild().isNull()) {
                this.writeNumber(zbfi.a(new byte[]{}), 4);
                if (height.isEx()) {
                    this.writeNumber(zbfi.a(new byte[]{}), height.getEighths());
                }
                else if (height.isEm()) {
                    this.writeNumber(zbfi.a(new byte[]{}), height.getEmInt());
                }
            }
            right += (int)list.get_Item(column);
            this.writeBorderFlags(this.combineBorders(entryHandle.copy(), context, cell.copy()));
            this.writeNumber(zbfi.a(new byte[]{}), right);
            cell.nextSibling().copyTo(cell);
        }
    }
    
    /**
     * Adds the table's outer borders to the cell's own: bit 1 in the first row, bit 2 in the last
     * row, bit 4 for the first cell, and bit 8 for the last cell. A one-row, one-cell table
     * therefore gets every border bit the table has.
     */
    private int combineBorders(final EntryHandle entryHandle, final ListContext listContext, final EntryHandle entryHandle2) {
        int collectBorderFlags = this.collectBorderFlags(entryHandle2.copy());
        if (entryHandle.previousSibling().isNull()) {
            collectBorderFlags |= (listContext.borderFlags & 0x1);
        }
        if (entryHandle.nextSibling().isNull()) {
            collectBorderFlags |= (listContext.borderFlags & 0x2);
        }
        if (entryHandle2.previousSibling().isNull()) {
            collectBorderFlags |= (listContext.borderFlags & 0x4);
        }
        if (entryHandle2.nextSibling().isNull()) {
            collectBorderFlags |= (listContext.borderFlags & 0x8);
        }
        return collectBorderFlags;
    }
    
    private void writeBorderFlags(final int flags) {
        final String width = "30";
        final String borderSpec = StringHelper.concat(new String[] { zbfi.a(new byte[]{}), zbfi.a(new byte[]{}), width, zbfi.a(new byte[]{}), width, zbfi.a(new byte[]{}), width, zbfi.a(new byte[]{}), width });
        // Each set bit writes one border keyword, checked in the order 1, 4, 2, 8.
        if ((flags & 0x1) == 0x1) {
            this.writeRaw(StringHelper.concat(new String[] {}), true);
        }
        if ((flags & 0x4) == 0x4) {
            this.writeRaw(StringHelper.concat(new String[] {}), true);
        }
        if ((flags & 0x2) == 0x2) {
            this.writeRaw(StringHelper.concat(new String[] {}), true);
        }
        if ((flags & 0x8) == 0x8) {
            this.writeRaw(StringHelper.concat(new String[] {}), true);
        }
    }
    
    /**
     * Writes the paragraph-reset keyword; inside a table it adds the in-table keyword, and in a
     * nested table it also adds the nesting level.
     */
    private void writeSectionBreak() {
        this.writeRaw(zbfi.a(new byte[]{}), true);
        if (this.listLevel <= 0) {
            return;
        }
        this.writeRaw(zbfi.a(new byte[]{}), true);
        if (this.listLevel > 1) {
            this.writeNumber(zbfi.a(new byte[]{}), this.listLevel);
        }
    }
    
    /**
     * Boolean keys 2 to 7 and 11 each write an on or off keyword, key 17 writes a span number, and
     * key 20 writes a color through resolveOffset. Key 21 writes a font size unless it is 0. Key
     * 22 writes a style index, preceded by that index and an extra keyword for verbatim styles.
     */
    private void writeCharProps(final EntryHandle entryHandle) {
        for (final AttributeEntry attributeEntry : entryHandle.properties()) {
            switch (attributeEntry.getKey()) {
                case 3: {
                    this.writeRaw(attributeEntry.getValue().getBoolean() ? zbfi.a(new byte[]{}) : zbfi.a(new byte[]{}), true);
                    continue;
                }
                case 2: {
                    this.writeRaw(attributeEntry.getValue().getBoolean() ? zbfi.a(new byte[]{}) : zbfi.a(new byte[]{}), true);
                    continue;
                }
                case 4: {
                    this.writeRaw(attributeEntry.getValue().getBoolean() ? zbfi.a(new byte[]{}) : zbfi.a(new byte[]{}), true);
                    continue;
                }
                case 6: {
                    this.writeRaw(attributeEntry.getValue().getBoolean() ? zbfi.a(new byte[]{}) : zbfi.a(new byte[]{}), true);
                    continue;
                }
                case 5: {
                    this.writeRaw(attributeEntry.getValue().getBoolean() ? zbfi.a(new byte[]{}) : zbfi.a(new byte[]{}), true);
                    continue;
                }
                case 7: {
                    this.writeRaw(attributeEntry.getValue().getBoolean() ? zbfi.a(new byte[]{}) : zbfi.a(new byte[]{}), true);
                    continue;
                }
                case 11: {
                    this.writeRaw(attributeEntry.getValue().getBoolean() ? zbfi.a(new byte[]{}) : zbfi.a(new byte[]{}), true);
                    continue;
                }
                case 17: {
                    this.writeNumber(zbfi.a(new byte[]{}), attributeEntry.getValue().getSpan());
                    continue;
                }
                case 18: {
                    // resolveIndex runs even when the entry has no text, so lastIndex is updated
                    // whether or not the number is written.
                    final int resolveIndex = this.resolveIndex(attributeEntry.getValue().copy());
                    if (entryHandle.hasText()) {
                        this.writeNumber(zbfi.a(new byte[]{}), resolveIndex);
                    }
                    continue;
                }
                case 20: {
                    this.writeNumber(zbfi.a(new byte[]{}), this.resolveOffset(attributeEntry.getValue().copy()));
                    continue;
                }
                case 21: {
                    final int fontSize = getFontSize(attributeEntry.getValue().copy());
                    if (fontSize != 0) {
                        this.writeNumber(zbfi.a(new byte[]{}), fontSize);
                        continue;
                    }
                    continue;
                }
                case 22: {
                    final boolean[] verbatim = { false };
                    final int resolveStyleIndex = this.resolveStyleIndex(attributeEntry.getValue().copy(), verbatim);
                    if (verbatim[0]) {
                        this.writeNumber(zbfi.a(new byte[]{}), resolveStyleIndex);
                        this.writeRaw(zbfi.a(new byte[]{}), true);
                    }
                    this.writeNumber(zbfi.a(new byte[]{}), resolveStyleIndex);
                    continue;
                }
            }
        }
    }
    
    /**
     * Writes runs from position to end and adds each run's count to charCount. Runs of kinds 32768
     * and 24576 become escaped spaces, kind 40960 copies characters, kind 16384 writes one
     * delimited keyword per unit, and kind 8192 writes one keyword per unit and then ends the
     * line.
     */
    private void writeRange(long position, final long end) {
        while (position != end) {
            final TextRunBuffer.RunCursor cursor = this.getBuffer().cursorFor(position).duplicate();
            int count = cursor.getCount();
            switch (cursor.getKind()) {
                case 32768: {
                    this.charCount += count;
                    int written = 0;
                    do {
                        this.writeEscaped(" ");
                    } while (++written != count);
                    break;
                }
                case 40960: {
                    this.charCount += count;
                    int offset = 0;
                    do {
                        final char[][] chars = { null };
                        final int[] start = { 0 };
                        final int[] length = { 0 };
                        cursor.readSegment(offset, chars, start, length);
                        this.writeChars(chars[0], start[0], length[0]);
                        offset += length[0];
                    } while (offset != count);
                    break;
                }
                case 24576: {
                    this.charCount += count;
                    do {
                        this.writeEscaped(" ");
                    } while (--count != 0);
                    break;
                }
                case 16384: {
                    this.charCount += count;
                    int written = 0;
                    do {
                        this.writeRaw(zbfi.a(new byte[]{}), true);
                    } while (++written != count);
                    break;
                }
                case 8192: {
                    this.charCount += count;
                    int written = 0;
                    do {
                        this.writeRaw(zbfi.a(new byte[]{}), false);
                    } while (++written != count);
                    this.writer.newLine(0);
                    break;
                }
            }
            // Both terms are masked to unsigned 32-bit values before they are added.
            position = (position & 0xFFFFFFFFL) + (cursor.getLength4() & 0xFFFFFFFFL);
        }
    }
    
    /**
     * The terminator is skipped inside a field and for a current node of kind 6 with no children.
     * Even then, charCount grows by 2, the line ends and pendingParagraph is cleared.
     */
    private void flushParagraph() {
        if (!this.inField && (this.getState().node.getKind() != 6 || !this.getState().node.lastChild().isNull())) {
            this.writeRaw(zbfi.a(new byte[]{}), false);
        }
        this.charCount += 2;
        this.writer.newLine(0);
        this.pendingParagraph = false;
    }
    
    /**
     * Opens a paragraph. List properties are written when depth is nonzero, field instructions
     * come from the parent unless its kind is 3, and character properties come from the parent. A
     * fallback style keyword is added when the parent has no style (key 22). pendingParagraph then
     * makes the next block start or end close it.
     */
    private void openGroup(final EntryHandle entryHandle) {
        this.writeSectionBreak();
        if (this.depth != 0) {
            this.writeParagraphProps(entryHandle.copy());
        }
        if (entryHandle.parent().getKind() != 3) {
            this.writeFieldInstructions(entryHandle.parent().copy());
        }
        this.writeRaw(zbfi.a(new byte[]{}), true);
        this.writeCharProps(entryHandle.parent().copy());
        if (entryHandle.parent().getProperty(22).isNone()) {
            this.writeRaw(zbfi.a(new byte[]{}), true);
        }
        this.pendingParagraph = true;
    }
    
    /**
     * Visits the subtree in pre-order, registering style key 22 and color keys 20, 18, 25 and 40,
     * so both tables are complete before startDocument writes them. The recursion goes as deep as
     * the tree.
     */
    private void collectStyles(final EntryHandle entryHandle) {
        this.registerStyle(entryHandle.getProperty(22).copy());
        this.registerColor(entryHandle.getProperty(20).copy());
        this.registerColor(entryHandle.getProperty(18).copy());
        this.registerColor(entryHandle.getProperty(25).copy());
        this.registerColor(entryHandle.getProperty(40).copy());
        final EntryHandle child = entryHandle.firstChild().copy();
        while (!child.isNull()) {
            this.collectStyles(child.copy());
            child.nextSibling().copyTo(child);
        }
    }
    
    @Override
    protected boolean startBlock(final EntryHandle entryHandle, final int index) {
        // Any open paragraph is closed so the new block starts its own.
        if (this.pendingParagraph) {
            this.flushParagraph();
        }
        return true;
    }
    
    @Override
    protected boolean startDocument(final EntryHandle entryHandle, final int index) {
        if (this.inputStream != null) {
            this.getBuffer().writeTo(this.inputStream);
        }
        // The digest picks the encoding, with the default used when CodePage has none, and also
        // the charset for the style table.
        final int digest = this.getBuffer().getDigestValue();
        final AsciiEncoder[] encodings = { null };
        AsciiEncoder encoding;
        if (!CodePage.tryGetEncoding(digest, encodings)) {
            encoding = EncodingUtils.getDefault();
        }
        else {
            encoding = encodings[0];
        }
        this.writer.setEncoding(encoding);
        if (this.listener != null) {
            this.listener.dispatch(1, encoding);
        }
        final int charset = CharsetMap.fromCodePage(digest);
        // Two built-in styles come first, in slots 0 and 1 after construction or a commit. The
        // second is verbatim and becomes defaultStyle.
        this.styleEntries[this.styleCount].name = zbfi.a(new byte[]{});
        this.styleIndexes.addItem(this.styleEntries[this.styleCount].name, this.styleCount);
        final int firstStyle = this.styleCount;
        ++this.styleCount;
        this.styleEntries[this.styleCount].name = zbfi.a(new byte[]{});
        this.styleEntries[this.styleCount].verbatim = true;
        this.styleIndexes.addItem(this.styleEntries[this.styleCount].name, this.styleCount);
        this.defaultStyle = this.styleCount;
        ++this.styleCount;
        // Grey is registered before the tree's colors, so it takes slot 0 and is written as color
        // 1 after the offset. endImage writes styleOffset, which is that same index.
        this.styleOffset = 1;
        this.registerColor(new UnitLength(new RgbColor(192L, 192L, 192L)));
        // Collection must finish here, because the style and color tables are written next and
        // later indexes depend on them.
        this.collectStyles(entryHandle.copy());
        this.writeRaw(zbfi.a(new byte[]{}), true);
        this.writeRaw(zbfi.a(new byte[]{}), true);
        this.writeNumber(zbfi.a(new byte[]{}), digest);
        // firstStyle is the slot of the first built-in entry, written as a numbered keyword.
        this.writeNumber(zbfi.a(new byte[]{}), firstStyle);
        if (super.getFlags() == 0) {
            this.writeRaw(zbfi.a(new byte[]{}), true);
        }
        this.writeRaw(zbfi.a(new byte[]{}), true);
        this.writeStyleTable(charset);
        this.writeRaw(zbfi.a(new byte[]{}), false);
        this.writer.newLine(0);
        this.writeRaw(zbfi.a(new byte[]{}), false);
        this.writeColorTable();
        this.writeRaw(zbfi.a(new byte[]{}), false);
        this.writer.newLine(0);
        this.writer.newLine(0);
        // Header text from the base class is written raw, without escaping, between fixed markers.
        if (super.getHeaderText() != null) {
            this.writeRaw(zbfi.a(new byte[]{}), false);
            this.writeRaw(super.getHeaderText(), false);
            this.writeRaw(zbfi.a(new byte[]{}), false);
            this.writer.newLine(0);
        }
        this.writeRaw(zbfi.a(new byte[]{}), false);
        this.writer.newLine(0);
        this.writeRaw(zbfi.a(new byte[]{}), false);
        return true;
    }
    
    @Override
    protected boolean startGroup(final EntryHandle entryHandle, final int index) {
        // Opens what endGroup later closes.
        this.writeRaw(zbfi.a(new byte[]{}), true);
        return true;
    }
    
    /**
     * Closes a pending paragraph like flushParagraph does, but without its inField check. It then
     * writes the rule on its own line and counts it as 36 characters.
     */
    @Override
    protected void endHorizontalRule(final EntryHandle entryHandle, final int index) {
        if (this.pendingParagraph) {
            this.writeRaw(zbfi.a(new byte[]{}), false);
            this.charCount += 2;
            this.writer.newLine(0);
            this.pendingParagraph = false;
        }
        this.writeSectionBreak();
        this.writeRaw(zbfi.a(new byte[]{}), true);
        this.writeRaw(zbfi.a(new byte[]{}), false);
        this.charCount += 36;
        this.writer.newLine(0);
    }
    
    /**
     * Opens a paragraph if none is open and reads width (key 36), height (key 37) and link (key
     * 49); a later attribute replaces an earlier one.
     */
    @Override
    protected void endImage(final EntryHandle entryHandle, final int index) {
        if (!this.pendingParagraph) {
            this.openGroup(entryHandle.copy());
        }
        final UnitLength width = UnitLength.DEFAULT.copy();
        final UnitLength height = UnitLength.DEFAULT.copy();
        final UnitLength link = UnitLength.DEFAULT.copy();
        for (final AttributeEntry attributeEntry : entryHandle.properties()) {
            switch (attributeEntry.getKey()) {
                case 36: {
                    attributeEntry.getValue().copyTo(width);
                    continue;
                }
                case 37: {
                    attributeEntry.getValue().copyTo(height);
                    continue;
                }
                case 49: {
                    attributeEntry.getValue().copyTo(link);
                    continue;
                }
            }
        }
        String label = null;
        if (!link.isNone()) {
            label = this.getBuffer().labelOf(link.copy()).getText();
        }
        boolean filtered = false;
        // The filter sees the link label and the charCount at this point; a true result writes a
        // one-character placeholder instead of the image.
        if (this.fieldFilter != null && label != null) {
            filtered = this.fieldFilter.test(label, this.charCount);
        }
        if (filtered) {
            this.writeRaw(zbfi.a(new byte[]{}), false);
            ++this.charCount;
        }
        else {
            // Only em or ex sizes are kept, and any other size falls back to DEFAULT. A size of 0
            // eighths is replaced with the value 1.0 in unit 8.
            if (width.isNone() || (!width.isEm() && !width.isEx())) {
                UnitLength.DEFAULT.copyTo(width);
            }
            else if (width.getEighths() == 0) {
                width.setFloat((short)8, 1.0f);
            }
            if (height.isNone() || (!height.isEm() && !height.isEx())) {
                UnitLength.DEFAULT.copyTo(height);
            }
            else if (height.getEighths() == 0) {
                height.setFloat((short)8, 1.0f);
            }
            // With a label, the picture is wrapped in an extra group that is opened here and
            // closed with "}}" after it.
            if (label != null) {
                this.writeRaw(zbfi.a(new byte[]{}), false);
                this.writeRawString(label);
                this.writeRaw(zbfi.a(new byte[]{}), true);
            }
            this.writeRaw(zbfi.a(new byte[]{}), false);
            this.writeRaw("}", false);
            this.writeRaw(zbfi.a(new byte[]{}), true);
            this.writeNumber(zbfi.a(new byte[]{}), this.styleOffset);
            this.writeRaw(zbfi.a(new byte[]{}), true);
            this.writeNumber(zbfi.a(new byte[]{}), this.styleOffset);
            this.writeRaw(zbfi.a(new byte[]{}), true);
            this.writeNumber(zbfi.a(new byte[]{}), this.styleOffset);
            this.writeRaw(zbfi.a(new byte[]{}), true);
            this.writeNumber(zbfi.a(new byte[]{}), this.styleOffset);
            if (!width.isNone()) {
                this.writeNumber(zbfi.a(new byte[]{}), width.getEighths());
            }
            if (!height.isNone()) {
                this.writeNumber(zbfi.a(new byte[]{}), height.getEighths());
            }
            this.writeRaw(zbfi.a(new byte[]{}), false);
            this.writeRawString((label == null) ? "" : label);
            this.writeRaw(zbfi.a(new byte[]{}), false);
            if (label != null) {
                this.writeRaw("}}", false);
            }
            // The label counts as its length plus 2 only when neither dimension is set below 8
            // points.
            if ((height.isNone() || height.getPointsInt() >= 8) && (width.isNone() || width.getPointsInt() >= 8)) {
                if (label != null) {
                    this.charCount += label.length() + 2;
                }
            }
        }
        // If the next sibling has kind 6, 15, 7 or 22, the paragraph is ended here.
        final EntryHandle next = entryHandle.nextSibling().copy();
        if (!next.isNull() && (next.getKind() == 6 || next.getKind() == 15 || next.getKind() == 7 || next.getKind() == 22)) {
            this.endBlock(entryHandle.copy(), index);
        }
    }
    
    @Override
    protected boolean startContainer(final EntryHandle entryHandle, final int index) {
        // Containers close any open paragraph as blocks do.
        this.startBlock(entryHandle.copy(), index);
        return true;
    }
    
    /**
     * Marks the field as open for flushParagraph. A name (key 48) that differs from a fixed string
     * is written as an escaped group, with an escaped prefix when its first character is not a
     * letter. A target (key 46) opens a paragraph if needed and then writes a field instruction
     * with the target in quotes.
     */
    @Override
    protected boolean startHyperlink(final EntryHandle entryHandle, final int index) {
        this.inField = true;
        final UnitLength value = entryHandle.getProperty(48).copy();
        if (!value.isNone()) {
            final String name = this.getBuffer().labelOf(value.copy()).getText();
            if (!zbfi.a(new byte[]{}).equals(name)) {
                this.writeRaw(zbfi.a(new byte[]{}), true);
                if (!CharClassifier.isLetter(name.charAt(0))) {
                    this.writeEscaped(zbfi.a(new byte[]{}));
                }
                this.writeEscaped(name);
                this.writeRaw("}", false);
            }
        }
        entryHandle.getProperty(46).copyTo(value);
        if (!value.isNone()) {
            if (!this.pendingParagraph) {
                this.openGroup(entryHandle.copy());
            }
            if (!entryHandle.firstChild().isNull() && entryHandle.firstChild().getKind() == 6 && !entryHandle.firstChild().firstChild().isNull()) {
                this.writeRaw(zbfi.a(new byte[]{}), false);
            }
            this.writeRaw(zbfi.a(new byte[]{}), false);
            String target = this.getBuffer().labelOf(value.copy()).getText();
            boolean isLocal = false;
            // A leading '#' marks a local target and is dropped. For example, "#top" becomes
            // "top", and "#" alone becomes empty. A second character that is not a letter gets a
            // fixed prefix added.
            if (target.length() > 0 && target.charAt(0) == '#') {
                this.writeRaw(zbfi.a(new byte[]{}), false);
                isLocal = true;
                if (target.length() > 1) {
                    if (!CharClassifier.isLetter(target.charAt(1))) {
                        target = StringHelper.concat(new String[] { zbfi.a(new byte[]{}), StringHelper.substring(target, 1) });
                    }
                    else {
                        target = StringHelper.substring(target, 1);
                    }
                }
                else {
                    target = StringHelper.EMPTY;
                }
            }
            this.writeRaw("\"", false);
            // A non-local link whose first child has kind 7 writes an empty string instead of the
            // target.
            if (isLocal || entryHandle.firstChild().isNull() || entryHandle.firstChild().getKind() != 7) {
                if (target.length() != 0) {
                    this.writeRawString(StringHelper.replace(target, zbfi.a(new byte[]{}), zbfi.a(new byte[]{})));
                }
                else if (isLocal) {
                    this.writeRaw(zbfi.a(new byte[]{}), false);
                }
                else {
                    this.writeRaw(zbfi.a(new byte[]{}), false);
                }
                if (!entryHandle.firstChild().isNull() && entryHandle.firstChild().getKind() != 7) {
                    this.writeRaw(zbfi.a(new byte[]{}), true);
                }
            }
            else {
                this.writeRaw(StringHelper.EMPTY, false);
            }
            // The link's own character properties are written last, after the field instruction.
            this.writeCharProps(entryHandle.copy());
        }
        return true;
    }
    
    @Override
    protected boolean startList(final EntryHandle entryHandle, final int index) {
        if (this.pendingParagraph) {
            this.flushParagraph();
        }
        // The array is created with 8 levels and doubled when depth fills it; only the levels in
        // use are copied.
        if (this.groupStates == null) {
            this.groupStates = (GroupState[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(GroupState.class), 8));
        }
        else if (this.groupStates.length == this.depth) {
            final GroupState[] groupStates = (GroupState[]) Array.unboxing(Array.createInstance(TypeCast.typeOf(GroupState.class),
                    Array.boxing(this.groupStates).getLength() * 2));
            Array.copy(Array.boxing(this.groupStates), 0, Array.boxing(groupStates), 0, this.depth);
            this.groupStates = groupStates;
        }
        // An item that started outside any list left the -1 marker, which is treated as level 0.
        if (this.depth == -1) {
            this.depth = 0;
        }
        // A new level starts as kind 1 numbered from 1. Key 42 sets the kind and key 43 the first
        // number; for example, a start of 5 numbers the first item 5, and endListItem then raises
        // it to 6.
        this.groupStates[this.depth].reset();
        final UnitLength value = entryHandle.getProperty(42).copy();
        if (!value.isNone()) {
            this.groupStates[this.depth].kind = (byte)value.getPayloadInt();
        }
        entryHandle.getProperty(43).copyTo(value);
        if (!value.isNone()) {
            this.groupStates[this.depth].count = (short)value.getSpan();
        }
        ++this.depth;
        return true;
    }
    
    @Override
    protected boolean startListItem(final EntryHandle entryHandle, final int index) {
        // Closes the previous paragraph; depth 0 becomes the -1 marker, which the next openGroup
        // sees as nonzero.
        if (this.pendingParagraph) {
            this.flushParagraph();
        }
        if (this.depth == 0) {
            this.depth = -1;
        }
        return true;
    }
    
    /**
     * Maps local keys 88, 89, 90 and 91 to bits 1, 2, 4 and 8 for values that isSkippable accepts.
     * Key 38 returns all four bits (15) at once. An entry with no local properties gives 0.
     */
    private int collectBorderFlags(final EntryHandle entryHandle) {
        if (entryHandle.localProperties() == null) {
            return 0;
        }
        int flags = 0;
        for (final AttributeEntry attributeEntry : entryHandle.localProperties()) {
            if (this.isSkippable(attributeEntry.copy())) {
                switch (attributeEntry.getKey()) {
                    case 88: {
                        flags |= 0x1;
                        continue;
                    }
                    case 89: {
                        flags |= 0x2;
                        continue;
                    }
                    case 91: {
                        flags |= 0x8;
                        continue;
                    }
                    case 90: {
                        flags |= 0x4;
                        continue;
                    }
                    case 38: {
                        return 15;
                    }
                }
            }
        }
        return flags;
    }
    
    /**
     * True only for a non-empty percent value whose label is non-empty and is not one of the first
     * three entries of reservedWords; any other indexOf result counts.
     */
    private boolean isSkippable(final AttributeEntry attributeEntry) {
        if (!attributeEntry.isEmpty() && attributeEntry.getValue().isPercent()) {
            final String style = this.getBuffer().labelOf(attributeEntry.getValue().copy()).getText();
            if (StringHelper.isNullOrEmpty(style)) {
                return false;
            }
            switch (reservedWords.indexOf(style)) {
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
    protected boolean startTable(final EntryHandle entryHandle, final int index) {
        // The context is pushed before any pending paragraph is closed, and its border flags come
        // from the table's local properties.
        final ListContext context = new ListContext();
        context.borderFlags = this.collectBorderFlags(entryHandle.copy());
        this.contexts.push(context);
        if (this.pendingParagraph) {
            this.flushParagraph();
        }
        ++this.listLevel;
        return true;
    }
    
    @Override
    protected boolean startSection(final EntryHandle entryHandle, final int index) {
        this.startBlock(entryHandle.copy(), index);
        return true;
    }
    
    /**
     * Writes nothing; it only adds 5 to charCount.
     */
    @Override
    protected boolean startSpacing(final EntryHandle entryHandle, final int index) {
        this.charCount += 5;
        return true;
    }
    
    @Override
    protected boolean startRow(final EntryHandle entryHandle, final int index) {
        // Widths must be pushed first, because writeRowCells reads them. Only outermost tables
        // write row properties here; nested ones write them in endRow.
        this.pushColumnWidths(entryHandle.copy());
        if (this.listLevel == 1) {
            this.writeCellProps(entryHandle.copy(), index);
        }
        return true;
    }
    
    @Override
    protected boolean startSpan(final EntryHandle entryHandle, final int index) {
        // Spans whose parent has kind 4 write nothing, and endSpan matches this. Other spans open
        // a paragraph if needed and a brace group carrying their character properties.
        if (entryHandle.parent().getKind() == 4) {
            return true;
        }
        if (!this.pendingParagraph) {
            this.openGroup(entryHandle.copy());
        }
        this.writeRaw("{", false);
        this.writeCharProps(entryHandle.copy());
        return true;
    }
    
    /**
     * Passes the text and the delimited flag to the writer unchanged; the following wrappers do
     * the same for ranges, numbers, escaped text and character arrays.
     */
    private void writeRaw(final String text, final boolean delimited) {
        this.writer.writeRaw(text, delimited);
    }
    
    final void writeRawString(final String text) {
        this.writeRawRange(text, 0, text.length());
    }
    
    final void writeRawRange(final String text, final int start, final int length) {
        this.writer.writeRawRange(text, start, length);
    }
    
    private void writeNumber(final String keyword, final int value) {
        this.writer.writeNumber(keyword, value);
    }
    
    final void writeEscaped(final String text) {
        this.writeEscapedRange(text, 0, text.length());
    }
    
    final void writeEscapedRange(final String text, final int start, final int length) {
        this.writer.writeEscapedRange(text, start, length);
    }
    
    final void writeChars(final char[] chars, final int start, final int length) {
        this.writer.writeChars(chars, start, length);
    }
    
    @Override
    boolean isOutputting() {
        return this.writer.isOutputting();
    }
    
    /**
     * isSkippable rejects labels at index 0, 1 or 2 of this mapper.
     */
    private static final CategoryMapper reservedWords = new CategoryMapper(zbfi.a(new byte[]{}), zbfi.a(new byte[]{}),
            zbfi.a(new byte[]{}));
    
    /**
     * One style slot: the name, how often registerStyle saw it, and whether it is verbatim. It has
     * value-style copy, equality and hashing, and its static block registers a factory with
     * TypeCast that makes new instances.
     */
    private static class StyleEntry extends Struct
    {
        String name;
        int uses;
        boolean verbatim;
        
        static {
            TypeCast.register(StyleEntry.class, new ObjectFactory() {
                public StyleEntry newStyleEntry() {
                    return new StyleEntry();
                }
                
                @Override
                public Object create() {
                    return this.newStyleEntry();
                }
            });
        }
        public StyleEntry() {}
        
        public void copyTo(final StyleEntry styleEntry) {
            styleEntry.name = this.name;
            styleEntry.uses = this.uses;
            styleEntry.verbatim = this.verbatim;
        }
        
        public StyleEntry copy() {
            final StyleEntry styleEntry = new StyleEntry();
            this.copyTo(styleEntry);
            return styleEntry;
        }
        
        @Override
        public Object clone() {
            return this.copy();
        }
        
        private boolean sameAs(final StyleEntry styleEntry) {
            return ObjectComparer.areEqual(styleEntry.name, this.name) && styleEntry.uses == this.uses && styleEntry.verbatim == this.verbatim;
        }
        
        @Override
        public int hashCode() {
            // Combines uses, name and verbatim with multipliers of 31; 1231 and 1237 are the same
            // constants Boolean.hashCode uses.
            return 31 * (31 * (31 * 1 + this.uses) + ((this.name == null) ? 0 : this.name.hashCode())) + (this.verbatim ? 1231 : 1237);
        }
        
        @Override
        public boolean equals(final Object o) {
            assert o != null;
            // Another StyleEntry matches when sameAs finds all three fields equal.
            return !ObjectComparer.referenceEquals(null, o) && (ObjectComparer.referenceEquals(this, o)) || (o instanceof StyleEntry && this.sameAs((StyleEntry)o));
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object target) {
            this.copyTo((StyleEntry)target);
        }
    }
    
    /**
     * Numbering state for one list level: kind and the number the next item gets. reset sets both
     * to 1.
     */
    private static class GroupState extends Struct
    {
        byte kind;
        short count;
        
        static {
            TypeCast.register(GroupState.class, new ObjectFactory() {
                public GroupState newGroupState() {
                    return new GroupState();
                }
                
                @Override
                public Object create() {
                    return this.newGroupState();
                }
            });
        }
        public GroupState() {}
        
        final void reset() {
            this.kind = 1;
            this.count = 1;
        }
        
        public void copyTo(final GroupState groupState) {
            groupState.kind = this.kind;
            groupState.count = this.count;
        }
        
        public GroupState copy() {
            final GroupState groupState = new GroupState();
            this.copyTo(groupState);
            return groupState;
        }
        
        @Override
        public Object clone() {
            return this.copy();
        }
        
        private boolean sameAs(final GroupState groupState) {
            return groupState.kind == this.kind && groupState.count == this.count;
        }
        
        @Override
        public int hashCode() {
            // Combines kind and count with a multiplier of 31, matching the fields sameAs
            // compares.
            return 31 * (31 * 1 + this.kind) + this.count;
        }
        
        @Override
        public boolean equals(final Object o) {
            assert o != null;
            return !ObjectComparer.referenceEquals(null, o) && (ObjectComparer.referenceEquals(this, o)) || (o instanceof GroupState && this.sameAs((GroupState)o));
        }
        
        @Override
        public Object Clone() {
            return this.copy();
        }
        
        @Override
        public void CloneTo(final Object target) {
            this.copyTo((GroupState)target);
        }
    }
    
    /**
     * Per-table state. styleIndexMap caches column widths by column count, and borderFlags holds
     * the outer border bits from the table's local properties.
     */
    private static class ListContext
    {
        public final Dictionary<Integer, List<Integer>> styleIndexMap;
        public int borderFlags;
        
        public ListContext() {
            this.styleIndexMap = new Dictionary<Integer, List<Integer>>();
        }
    }
}
