/*
 * Writes a document tree as RTF-style markup, with FormatOutput calling one start or end handler
 * per node, and each handler writes control words, groups and escaped text through an
 * RtfTextWriter. Before any body output, startDocument walks the whole tree once to collect font
 * names and colors into fixed 100-slot tables. It then writes the header with both tables, so runs
 * can later refer to fonts and colors by number. State shared between handlers lives in fields:
 * paragraphOpen and fieldOpen pair start and end handlers, listLevels tracks list numbering, and
 * listContexts with indentStack carry per-table border bits and cell widths. outputLength counts
 * text positions as output proceeds and is handed to the image resolver.
 */
package com.aspose.email;

import com.aspose.email.internal.collections.ObjectStack;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.core.NumberHelper;
import com.aspose.email.internal.b.StringComparer;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.KeywordLookup;
import com.aspose.email.internal.runtime.Operators;
import com.aspose.email.internal.text.ItemTarget;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.system.Array;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

import java.util.Iterator;

/**
 * Also serves as a ByteSink: hasPending, flush and reset act on the wrapped RtfTextWriter, and the
 * enabled flag gates hasPending. Every start handler here returns true, so children are always
 * visited.
 */
class RtfWriter extends FormatOutput implements ByteSink {
    private final RtfTextWriter writer;
    private ConversionReporter reporter;
    private boolean enabled;
    /**
     * Stack of widths. Each row pushes the width available to it and then its cell widths in
     * reverse, so the top is the current cell's width; endCell pops one entry per cell and endRow
     * pops the row entry.
     */
    private final List indentStack = new List();
    /**
     * Number of open tables, raised in startTable and lowered in endTable; 1 means a top-level
     * table and anything above 1 a nested one.
     */
    private int listNestLevel;
    /**
     * True from beginParagraph until closeSpan, visitRule or endCell closes the paragraph; start
     * handlers test it to close a pending paragraph before a new block begins.
     */
    boolean paragraphOpen;
    /**
     * Set while a hyperlink is open; closeSpan then leaves out its paragraph-end control.
     */
    private boolean fieldOpen;
    /**
     * Number of open lists, used to index listLevels. startListItem sets it to -1 as a marker when
     * no list is open, startList turns that back to 0, and endListItem resets it to 0.
     */
    private int listDepth;
    /**
     * Kind and running item number for each open list level, created with 8 slots on first use and
     * doubled whenever it is full.
     */
    private ListLevel[] listLevels;
    /**
     * Entries that stripPrefix tests as name endings.
     */
    private static final String[] prefixes = new String[] { beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}) };
    /**
     * Names that make registerStyle mark a new style as a symbol style.
     */
    private static final String[] specialNames = new String[] {};
    /**
     * One ListGroup per open table, pushed in startTable and popped in endTable; the top entry
     * holds the current table's border bits and cached cell widths.
     */
    private final ObjectStack listContexts = new ObjectStack();
    /**
     * Optional; when it accepts an image source, visitImage writes a one-position placeholder
     * instead of a picture group.
     */
    private ImageResolver resolver;
    /**
     * Loaded into the document by startDocument when not null.
     */
    private final Stream resourceStream;
    /**
     * Running count of text positions: piece lengths, 2 per paragraph end, 1 per cell, 2 per row,
     * 36 per rule and 5 per placeholder. Its current value is passed to the image resolver.
     */
    private int outputLength;
    /**
     * Highest use count of any non-symbol style seen by registerStyle.
     */
    private int maxRunCount;
    /**
     * Maps a color's bit pattern to its slot in colors.
     */
    private final Dictionary indexById;
    /**
     * Fixed 100-slot color table filled in registration order and written in that order by
     * writeColorTable.
     */
    private final CompactId[] colors;
    private int colorCount;
    /**
     * Added to a style slot to form the font number written in the style table and in runs.
     */
    private int styleOffset;
    /**
     * Added to a color slot to form the color number; startDocument sets it to 1, so getColorIndex
     * can return 0 for an unknown color without clashing with slot 0.
     */
    private int styleBase;
    /**
     * Maps a font name to its slot in styles, compared with StringComparer's comparer.
     */
    private final Dictionary styleIndex;
    /**
     * Fixed 100-slot style table; uses counts references and isSymbol selects the charset written
     * for it.
     */
    private final StyleEntry[] styles;
    private int styleCount;
    /**
     * Slot of the symbol style seeded in startDocument; bullet labels in writeListLabel reference
     * it.
     */
    private int defaultStyleIndex;
    /**
     * Holds three keywords; a border property whose text matches any of them is treated as not
     * visible.
     */
    private static final KeywordLookup symbolTable;

    /**
     * Both tables are preallocated at 100 entries, and registration stops without error once they
     * are full. flag configures the text writer and also sets enabled.
     */
    RtfWriter(Stream output, BufferedPipeStream output2, boolean flag, ConversionReporter reporter, OutputSettings writer, ImageResolver resolver, Stream resourceStream) {
        this.styleIndex = new Dictionary(StringComparer.getComparer());
        this.indexById = new Dictionary();
        this.styles = (StyleEntry[]) Array.unboxing(Array.createInstance(Operators.typeOf(StyleEntry.class), 100));
        this.colors = (CompactId[]) Array.unboxing(Array.createInstance(Operators.typeOf(CompactId.class), 100));
        this.resourceStream = resourceStream;
        this.writer = new RtfTextWriter(output, output2, flag, writer);
        this.reporter = reporter;
        this.enabled = flag;
        this.resolver = resolver;
    }

    /**
     * Records a color once, keyed by its bits. Only fraction-kind measurements count as colors.
     * Once 100 are stored, further new colors are dropped, so getColorIndex later yields 0 for
     * them.
     */
    private void registerColor(Measurement c) {
        if (c.isFraction()) {
            final long n = c.toMeasure().getBits();
            if (!this.indexById.containsKey(n)) {
                if (this.colorCount < this.colors.length) {
                    c.toMeasure().copyTo(this.colors[this.colorCount]);
                    this.indexById.addItem(n, this.colorCount);
                    ++this.colorCount;
                }
            }
        }
    }

    /**
     * Takes the font name from a string value or from the first entry of a value list, adds it to
     * the style table once, and counts every use. Example: three runs naming the same font leave
     * one slot with uses 3.
     */
    private void registerStyle(final Measurement font) {
        if (font.isNil()) {
            return;
        }
        if (this.styleCount >= this.styles.length) {
            return;
        }
        String name = null;
        if (font.isPercentage()) {
            name = this.getDocument().getString(font.copy()).getText();
        }
        else if (font.isCountable()) {
            final ValueList values = this.getDocument().getValueList(font.copy()).getValues();
            if (values.getCount() > 0) {
                name = values.getItemValue(0).getText();
            }
        }
        if (name == null) {
            return;
        }
        // Single-element holder for tryGetValue's out value.
        final Integer[] array = { 0 };
        final boolean isNew = !this.styleIndex.tryGetValue(name, array);
        int n = array[0];
        if (isNew) {
            n = this.styleCount;
            this.styles[n].name = name;
            this.styleIndex.addItem(name, n);
            // A new name that matches any specialNames entry (comparison mode 5) becomes a symbol
            // style. Symbol styles are written with charset 2 and are left out of maxRunCount.
            for (final String s : RtfWriter.specialNames) {
                if (StringHelper.matches(name, s, (short) 5)) {
                    this.styles[n].isSymbol = true;
                    break;
                }
            }
            ++this.styleCount;
        }
        final StyleEntry[] styles = this.styles;
        final int n2 = n;
        styles[n2].uses++;
        if (this.styles[n].uses > this.maxRunCount && !this.styles[n].isSymbol) {
            this.maxRunCount = this.styles[n].uses;
        }
    }

    /**
     * Text nodes stream their piece range straight to the output through writeRange.
     */
    @Override
    protected boolean visitText(final Node3 node3, final int n) {
        this.writeRange(node3.getStart(), node3.getEnd());
        return true;
    }

    /**
     * Collects a node's plain text for width estimates. Kind 32768 pieces become no-break spaces,
     * kind 40960 pieces are copied in the chunks getChars hands back, and the first piece of kind
     * 8192, 16384 or 24576 ends the text early. Other kinds add nothing but are still stepped over
     * by their size. The loop stops only when the position equals the node end exactly.
     */
    private String readText(final Node3 node3) {
        long n = node3.getStart();
        final long n2 = node3.getEnd();
        final ItemTarget itemTarget = new ItemTarget();
        while (n != n2) {
            final PieceBuffer.ChunkView e = this.getDocument().getPiece(n).getChunk();
            final int b = e.getLength();
            switch (e.getKind()) {
                case 32768: {
                    int length = 0;
                    do {
                        itemTarget.append('\u00a0');
                    } while (++length != b);
                    break;
                }
                case 8192:
                case 16384:
                case 24576: {
                    return itemTarget.toString();
                }
                case 40960: {
                    int n3 = 0;
                    do {
                        // Single-element arrays receive getChars' three outputs: buffer, offset
                        // and count. The count advances n3 until the whole chunk length is
                        // consumed.
                        final char[][] array = { null };
                        final int[] array2 = { 0 };
                        final int[] array3 = { 0 };
                        e.getChars(n3, array, array2, array3);
                        final char[] array4 = array[0];
                        final int n4 = array2[0];
                        final int n5 = array3[0];
                        itemTarget.append(array4, n4, n5);
                        n3 += n5;
                    } while (n3 != b);
                    break;
                }
            }
            n += e.getSize();
        }
        return itemTarget.toString();
    }

    /**
     * Turns a font-size measurement into the number written for it, by unit. Unit 10 uses the raw
     * value and units 12 and 14 the scaled value, each divided by 8 and then by 10. Unit 15 uses
     * the twips table divided by 10. Every other unit gives 0, which writeRunFormatting skips.
     * Example: unit 10 with raw value 240 gives 240 / 8 / 10 = 3.
     */
    private static int getSpacing(final Measurement measurement) {
        switch (measurement.getUnit()) {
            default: {
                return 0;
            }
            case 10: {
                return measurement.getRawValue() / 8 / 10;
            }
            case 12:
            case 14: {
                return measurement.getScaledValue() / 8 / 10;
            }
            case 15: {
                return Measurement.getTwipsFromIndex(measurement.getRepeatValue()) / 10;
            }
            case 9:
            case 11:
            case 13:
            case 16: {
                return 0;
            }
        }
    }

    /**
     * Shared end handler for inline nodes. An empty node still opens a paragraph, so it produces
     * output. The paragraph is closed here unless the node is its parent's last child; in that
     * case the parent's own end handler closes it.
     */
    @Override
    protected void endInline(final Node3 node3, final int n) {
        if (node3.firstChild().isNull()) {
            this.beginParagraph(node3.copy());
        }
        if (this.paragraphOpen && Node3.areDifferent(node3, node3.parent().lastChild())) {
            this.closeSpan();
        }
    }

    /**
     * Writes the closing control, ends the line and lets the text writer finish.
     */
    @Override
    protected void endDocument(final Node3 node3, final int n) {
        this.writeControlFlag(beg.a(new byte[]{}), false);
        this.writer.endLine(0);
        this.writer.finish();
    }

    /**
     * Closes two groups in one call.
     */
    @Override
    protected void endGroup(final Node3 node3, final int n) {
        this.writeControlFlag("}}", false);
    }

    /**
     * Handled exactly as endInline.
     */
    @Override
    protected void endSpan(final Node3 node3, final int n) {
        this.endInline(node3.copy(), n);
    }

    /**
     * Unwinds startHyperlink in the same order. For a target (key 46) it closes the field groups
     * and adds the target length plus 2 to outputLength. For a name (key 48) it writes the escaped
     * name in its own group, unless the name equals the skipped value. It then closes the
     * paragraph if an inline sibling of type 6, 15, 7 or 22 follows. Finally it clears fieldOpen,
     * so closeSpan writes its end control again.
     */
    @Override
    protected void endHyperlink(final Node3 node3, final int n) {
        final Measurement o = node3.getProperty(46).copy();
        if (!o.isNil()) {
            this.writeControlFlag("}}", false);
            final String c = this.getDocument().getString(o.copy()).getText();
            this.outputLength += c.length() + 2;
        }
        // o is reused to hold the second property.
        node3.getProperty(48).copyTo(o);
        if (!o.isNil()) {
            final String c2 = this.getDocument().getString(o.copy()).getText();
            if (!beg.a(new byte[]{}).equals(c2)) {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                this.writeEscaped(c2);
                this.writeControlFlag("}}", false);
            }
        }
        final Node3 u = node3.nextSibling().copy();
        if (!u.isNull() && (u.getType() == 6 || u.getType() == 15 || u.getType() == 7 || u.getType() == 22)) {
            this.endInline(node3.copy(), n);
        }
        this.fieldOpen = false;
    }

    /**
     * Pops one list level. The slot's data stays in listLevels until startList resets it for the
     * next list at that depth.
     */
    @Override
    protected void endList(final Node3 node3, final int n) {
        --this.listDepth;
    }

    /**
     * Empty items still get a paragraph, and any open paragraph is then closed. Inside a list, the
     * current level's number advances for the next label; example: a level starting at 1 labels
     * three items 1, 2, 3. Outside a list, the -1 marker set by startListItem goes back to 0.
     */
    @Override
    protected void endListItem(final Node3 node3, final int n) {
        if (node3.firstChild().isNull()) {
            this.beginParagraph(node3.copy());
        }
        if (this.paragraphOpen) {
            this.closeSpan();
        }
        if (this.listDepth > 0) {
            final ListLevel[] listLevels = this.listLevels;
            final int n2 = this.listDepth - 1;
            listLevels[n2].count = (short)(listLevels[n2].count + 1);
        }
        else {
            this.listDepth = 0;
        }
    }

    /**
     * Drops the table's ListGroup and then lowers the nesting level; the extra control is written
     * only when leaving a top-level table.
     */
    @Override
    protected void endTable(final Node3 node3, final int n) {
        this.listContexts.pop();
        if (this.listNestLevel < 2) {
            this.writeControlFlag(beg.a(new byte[]{}), true);
        }
        --this.listNestLevel;
    }

    /**
     * Handled exactly as endInline.
     */
    @Override
    protected void endInlineBlock(final Node3 node3, final int n) {
        this.endInline(node3.copy(), n);
    }

    /**
     * Pops this cell's width from indentStack. A cell that never opened a paragraph still gets a
     * paragraph break and the cell's own paragraph properties. The cell end is then written as the
     * nested or the top-level control, chosen by listNestLevel.
     */
    @Override
    protected void endCell(final Node3 node3, final int n) {
        this.indentStack.removeAt(this.indentStack.size() - 1);
        if (!this.paragraphOpen) {
            this.writeParagraphBreak();
            this.writeRunProperties(node3.copy());
        }
        if (this.listNestLevel > 1) {
            this.writeControlFlag(beg.a(new byte[]{}), false);
        }
        else {
            this.writeControlFlag(beg.a(new byte[]{}), true);
        }
        ++this.outputLength;
        this.paragraphOpen = false;
    }

    /**
     * Top-level rows wrote their definition in startRow, so only the row end follows here. Nested
     * rows write their definition now, after their cells, between two controls. Both paths count 2
     * in outputLength, and the row width pushed by pushIndent is popped last.
     */
    @Override
    protected void endRow(final Node3 node3, final int n) {
        this.writeParagraphBreak();
        if (this.listNestLevel > 1) {
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeTableCell(node3.copy(), n);
            this.writeControlFlag(beg.a(new byte[]{}), false);
            this.outputLength += 2;
            this.writer.endLine(0);
        }
        else {
            this.writeControlFlag(beg.a(new byte[]{}), false);
            this.outputLength += 2;
            this.writer.endLine(0);
        }
        this.indentStack.removeAt(this.indentStack.size() - 1);
    }

    /**
     * Mirrors startFormatting: both skip nodes whose parent is type 4, so every opening brace
     * written there gets exactly one closing brace here.
     */
    @Override
    protected void endFormatting(final Node3 node3, final int n) {
        if (node3.parent().getType() != 4) {
            this.writeControlFlag("}", false);
        }
    }

    /**
     * Returns the color number used in output: slot + styleBase for a registered color, otherwise
     * 0. Sentinel colors are never looked up. Example: the gray seeded first in startDocument sits
     * in slot 0 and comes out as 1.
     */
    private int getColorIndex(final Measurement measurement) {
        final Integer[] array = { 0 };
        boolean b = false;
        if (measurement.isFraction() && !measurement.toMeasure().isSentinel()) {
            b = this.indexById.tryGetValue(measurement.toMeasure().getBits(), array);
        }
        final int n = array[0];
        if (b) {
            return n + this.styleBase;
        }
        return 0;
    }

    /**
     * Resolves a font property the same way registerStyle does. It returns slot + styleOffset, or
     * 0 when the value is nil, has no name or was never registered. array[0] reports whether the
     * style is a symbol style.
     */
    private int getStyleIndex(final Measurement measurement, final boolean[] array) {
        array[0] = false;
        if (measurement.isNil()) {
            return 0;
        }
        String name = null;
        if (measurement.isPercentage()) {
            name = this.getDocument().getString(measurement.copy()).getText();
        }
        else if (measurement.isCountable()) {
            final ValueList values = this.getDocument().getValueList(measurement.copy()).getValues();
            if (values.getCount() > 0) {
                name = values.getItemValue(0).getText();
            }
        }
        final Integer[] array2 = { 0 };
        boolean b2 = false;
        if (name != null) {
            b2 = this.styleIndex.tryGetValue(name, array2);
        }
        final int n = array2[0];
        if (b2) {
            array[0] = this.styles[n].isSymbol;
            return n + this.styleOffset;
        }
        return 0;
    }

    /**
     * The piece buffer is closed once the base save has run.
     */
    @Override
    void save(final PieceBuffer pieceBuffer, final int n, final String s) {
        super.save(pieceBuffer, n, s);
        pieceBuffer.close();
    }

    /**
     * Tests whether s ends with one of the prefixes entries, using mode-5 comparison and only
     * entries strictly shorter than s; the first match wins. array[0] receives the length without
     * that ending, or the full length when nothing matches. Example: a 12-character name ending in
     * a 4-character entry gives 8.
     */
    private static boolean stripPrefix(final String s, final int[] array) {
        array[0] = s.length();
        for (int i = 0; i < RtfWriter.prefixes.length; ++i) {
            if (RtfWriter.prefixes[i].length() < s.length() && StringHelper.endsWith(s, RtfWriter.prefixes[i], (short)5)) {
                array[0] -= RtfWriter.prefixes[i].length();
                return true;
            }
        }
        return false;
    }

    /**
     * Reports pending output only while enabled.
     */
    @Override
    public final boolean hasPending() {
        return this.enabled && this.writer.hasPending();
    }

    /**
     * After a flush, hasPending reports false, since enabled is set to true only in the
     * constructor.
     */
    @Override
    public final void flush() {
        this.writer.flush();
        this.enabled = false;
    }

    /**
     * Returns the writer to a blank state for reuse. It clears list and paragraph state, both
     * lookup maps and the counters, and blanks only the style slots in use. Color slots are simply
     * overwritten on the next registration because colorCount restarts at 0.
     */
    @Override
    public final void reset() {
        this.writer.reset();
        super.reset();
        int n = 0;
        this.listDepth = n;
        this.listNestLevel = n;
        this.paragraphOpen = false;
        this.styleIndex.clear();
        this.indexById.clear();
        this.colorCount = 0;
        for (int i = 0; i < this.styleCount; i++) {
            this.styles[i].name = null;
            this.styles[i].uses = 0;
            this.styles[i].isSymbol = false;
        }
        this.styleCount = 0;
        this.enabled = false;
    }

    /**
     * Writes a node's paragraph-level properties. Key 24 is written whenever it is a length, and
     * keys 28 to 31 only below 10000 eighths. Key 25 is written as a color number and key 23
     * through writeAlignment. Key 30 is skipped when the node is its parent's first child. When no
     * key 23 is present, a fallback control is written instead.
     */
    private void writeRunProperties(final Node3 node3) {
        boolean b = false;
        final Iterator iterator = node3.getProperties().iterator();
        while (iterator.hasNext()) {
            final PropertyValue propertyValue = (PropertyValue) iterator.next();
            switch (propertyValue.getKey()) {
                default: {
                    continue;
                }
                case 24: {
                    this.writeIfSet(beg.a(new byte[]{}), propertyValue.getData().copy());
                    continue;
                }
                case 29: {
                    this.writeIfBelow(beg.a(new byte[]{}), propertyValue.getData().copy(), 10000);
                    continue;
                }
                case 31: {
                    this.writeIfBelow(beg.a(new byte[]{}), propertyValue.getData().copy(), 10000);
                    continue;
                }
                case 28: {
                    this.writeIfBelow(beg.a(new byte[]{}), propertyValue.getData().copy(), 10000);
                    continue;
                }
                case 30: {
                    if (!node3.parent().isNull() && !Node3.areDifferent(node3.parent().firstChild(), node3)) {
                        continue;
                    }
                    this.writeIfBelow(beg.a(new byte[]{}), propertyValue.getData().copy(), 10000);
                    continue;
                }
                case 25: {
                    this.writeControlNumber(beg.a(new byte[]{}), this.getColorIndex(propertyValue.getData().copy()));
                    continue;
                }
                case 23: {
                    b = true;
                    this.writeAlignment(propertyValue.getEntry());
                    continue;
                }
            }
        }
        if (!b) {
            this.writeControlFlag(beg.a(new byte[]{}), true);
        }
    }

    /**
     * Any length qualifies, because the limit is Integer.MAX_VALUE.
     */
    private void writeIfSet(final String s, final Measurement measurement) {
        this.writeIfBelow(s, measurement.copy(), Integer.MAX_VALUE);
    }

    /**
     * Writes the eighths value only for length-like measurements strictly below n; with n = 10000,
     * 9999 is written and 10000 is dropped.
     */
    private void writeIfBelow(final String s, final Measurement measurement, final int n) {
        if (measurement.isLengthLike() && measurement.getEighthsValue() < n) {
            this.writeControlNumber(s, measurement.getEighthsValue());
        }
    }

    /**
     * Alignment codes 1, 2 and 3 each map to their own control; any other code takes the fallback
     * control.
     */
    private void writeAlignment(final PropertyValue propertyValue) {
        switch (propertyValue.getData().toInt()) {
            case 1: {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                break;
            }
            case 2: {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                break;
            }
            case 3: {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                break;
            }
            default: {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                break;
            }
        }
    }

    /**
     * Writes a cell's own properties and returns its key 36 value in array[0] and its key 37 value
     * in array2[0]. Both are reset to EMPTY first, so absent keys come back nil. Keys 32 to 35 are
     * written only as lengths under 4000 eighths, and key 26 only for code 2.
     */
    private void writeFrameProperties(final Node3 node3, final Measurement[] array, final Measurement[] array2) {
        boolean b = false;
        Measurement.EMPTY.copyTo(array[0]);
        Measurement.EMPTY.copyTo(array2[0]);
        final Iterator iterator = node3.getProperties().iterator();
        while (iterator.hasNext()) {
            final PropertyValue propertyValue = (PropertyValue) iterator.next();
            switch (propertyValue.getKey()) {
                case 32: {
                    if (!propertyValue.getData().isLengthLike() || propertyValue.getData().getEighthsValue() >= 4000) {
                        continue;
                    }
                    this.writeControlNumber(beg.a(new byte[]{}), propertyValue.getData().getEighthsValue());
                    this.writeControlFlag(beg.a(new byte[]{}), true);
                    continue;
                }
                case 33:
                case 34: {
                    if (!propertyValue.getData().isLengthLike() || propertyValue.getData().getEighthsValue() >= 4000) {
                        continue;
                    }
                    this.writeControlNumber(beg.a(new byte[]{}), propertyValue.getData().getEighthsValue());
                    this.writeControlFlag(beg.a(new byte[]{}), true);
                    continue;
                }
                case 35: {
                    if (!propertyValue.getData().isLengthLike() || propertyValue.getData().getEighthsValue() >= 4000) {
                        continue;
                    }
                    this.writeControlNumber(beg.a(new byte[]{}), propertyValue.getData().getEighthsValue());
                    this.writeControlFlag(beg.a(new byte[]{}), true);
                    continue;
                }
                case 26: {
                    if (propertyValue.getData().toInt() != 2) {
                        continue;
                    }
                    this.writeControlFlag(beg.a(new byte[]{}), true);
                    continue;
                }
                // A cell with its own color skips the fallback below.
                case 25: {
                    this.writeControlNumber(beg.a(new byte[]{}), this.getColorIndex(propertyValue.getData().copy()));
                    b = true;
                    continue;
                }
                case 37: {
                    propertyValue.getData().copyTo(array2[0]);
                    continue;
                }
                case 36: {
                    propertyValue.getData().copyTo(array[0]);
                    continue;
                }
            }
        }
        if (b) {
            return;
        }
        // Fall back to the background of the row or the table
        final Node3[] array3 = { node3.parent(), node3.parent().parent() };
        for (int i = 0; i < 2; ++i) {
            final Measurement o = array3[i].getProperty(25).copy();
            if (!o.isNil()) {
                this.writeControlNumber(beg.a(new byte[]{}), this.getColorIndex(o.copy()));
                return;
            }
        }
    }

    /**
     * Writes each registered color as three numbered components (high, mid and low octet) followed
     * by ';'. Colors go out in slot order, matching the slots that getColorIndex offsets.
     */
    private void writeColorTable() {
        for (int i = 0; i < this.colorCount; ++i) {
            this.writeControlNumber(beg.a(new byte[]{}), (int) this.colors[i].getHighOctet());
            this.writeControlNumber(beg.a(new byte[]{}), (int) this.colors[i].getMidOctet());
            this.writeControlNumber(beg.a(new byte[]{}), (int) this.colors[i].getLowOctet());
            this.writeControlFlag(";", false);
        }
    }

    /**
     * Writes one entry per style slot, numbered slot + styleOffset, with charset n for ordinary
     * styles and 2 for symbol styles. '&' in names is replaced. A name ending in one of the
     * prefixes entries is written twice: once whole in an extra group, and once without that
     * ending; each copy is closed with ';}'.
     */
    private void writeStyleTable(final int n) {
        for (int i = 0; i < this.styleCount; ++i) {
            this.writeControlNumber(beg.a(new byte[]{}), i + this.styleOffset);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            if (!this.styles[i].isSymbol) {
                this.writeControlNumber(beg.a(new byte[]{}), n);
            }
            else {
                this.writeControlNumber(beg.a(new byte[]{}), 2);
            }
            String s = this.styles[i].name;
            if (StringHelper.indexOf(s, '&') >= 0) {
                s = StringHelper.replace(s, "&", beg.a(new byte[]{}));
            }
            final int[] array = { 0 };
            final boolean stripPrefix = stripPrefix(s, array);
            final int n2 = array[0];
            if (stripPrefix) {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                this.writeEscaped(s);
                this.writeControlFlag(";}", false);
                this.writeEscaped(s, 0, n2);
                this.writeControlFlag(";}", false);
            }
            else {
                this.writeEscaped(s);
                this.writeControlFlag(";}", false);
            }
        }
    }

    /**
     * Writes indentation and the label for a paragraph inside a list. It first climbs to the
     * enclosing type-16 node, noting whether any type-6 ancestor on the way has a previous
     * sibling. Such continuation paragraphs get indentation but no label. If the type-16 node is
     * its parent's first or last child, the parent's key 30 or key 31 is written. The indent is
     * 600 per level, for example 1200 at depth 2.
     */
    private void writeListLabel(Node3 u) {
        boolean b = false;
        while (!u.isNull() && u.getType() != 16) {
            if (u.getType() == 6 && !u.previousSibling().isNull()) {
                b = true;
            }
            u.parent().copyTo(u);
        }
        if (!u.isNull()) {
            final boolean a = Node3.areSame(u, u.parent().firstChild());
            final boolean a2 = Node3.areSame(u, u.parent().lastChild());
            u.parent().copyTo(u);
            if (!u.isNull()) {
                if (a) {
                    this.writeIfSet(beg.a(new byte[]{}), u.getProperty(30).copy());
                }
                if (a2) {
                    this.writeIfSet(beg.a(new byte[]{}), u.getProperty(31).copy());
                }
            }
        }
        this.writeControlNumber(beg.a(new byte[]{}), this.listDepth * 600);
        // Only a depth-1 list of kind 2 gets a number label, with a -360 hanging indent. Deeper
        // levels and other kinds take the symbol-style branch with -240.
        if (this.listDepth == 1 && this.listLevels[this.listDepth - 1].kind == 2) {
            this.writeControlNumber(beg.a(new byte[]{}), -360);
            if (b) {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                this.writeControlFlag(beg.a(new byte[]{}), true);
                return;
            }
            this.writeControlFlag(beg.a(new byte[]{}), true);
            // The label is the current count plus '. ', with one extra space for single digits: 7
            // gives '7.  ' and 12 gives '12. '.
            final String b2 = NumberHelper.toText(this.listLevels[this.listDepth - 1].count);
            this.writeEscaped(b2);
            this.writeControlFlag(". ", false);
            if (b2.length() == 1) {
                this.writeControlFlag(" ", false);
            }
            this.writeControlFlag("}", false);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlNumber(beg.a(new byte[]{}), this.listLevels[this.listDepth - 1].count);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlFlag(beg.a(new byte[]{}), false);
        }
        else {
            this.writeControlNumber(beg.a(new byte[]{}), -240);
            if (b) {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                this.writeControlFlag(beg.a(new byte[]{}), true);
                return;
            }
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlFlag(beg.a(new byte[]{}), false);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            // References the symbol style seeded in startDocument.
            this.writeControlNumber(beg.a(new byte[]{}), this.styleOffset + this.defaultStyleIndex);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlFlag(beg.a(new byte[]{}), false);
        }
    }

    /**
     * Returns a copy of the value stored under key n, or EMPTY when the node has no property array
     * or no such key; if a key appears twice, the last value wins.
     */
    private static Measurement findProperty(final Node3 node3, final int n) {
        final Measurement copy = Measurement.EMPTY.copy();
        if (node3.getPropertyArray() == null) {
            return copy;
        }
        for (final PropertyValue propertyValue : node3.getPropertyArray()) {
            if (propertyValue.getKey() == n) {
                propertyValue.getData().copyTo(copy);
            }
        }
        return copy;
    }

    /**
     * Counts u and every sibling after it; u is advanced in place, so callers pass a copy.
     */
    private int countSiblings(Node3 u) {
        int n = 0;
        while (!u.isNull()) {
            ++n;
            u.nextSibling().copyTo(u);
        }
        return n;
    }

    /**
     * Splits the row width n among the cells starting at u. Each cell receives at most what is
     * still left, so the widths never add up to more than n. Example: with n = 9170 and sized
     * widths 3000, none, none, 6170 remains and the result is 3000, 3085, 3085. With sized widths
     * 3000 and 3000, the result is 4585 twice. Integer division may leave a few units unused.
     */
    private List computeCellWidths(Node3 u, final int n) {
        final List list = new List();
        final List list2 = new List();
        int n2 = n;
        while (!u.isNull()) {
            final Measurement copy = findProperty(u.copy(), 36).copy();
            int n3 = 0;
            if (!copy.isNil()) {
                if (copy.isPoints()) {
                    // getWidthValue / 10000 is treated as a percent; example: 500000 with n = 9170
                    // gives 9170 * 50 / 100 = 4585.
                    n3 = n * (copy.getWidthValue() / 10000) / 100;
                }
                else if (copy.isInches() || copy.isPointsFine()) {
                    n3 = copy.getEighthsValue();
                }
                // Only cells that have a width property are measured against their text; cells
                // without one start at 0.
                if (!u.firstChild().isNull() && u.firstChild().hasText()) {
                    final int n4 = n3;
                    final int[] array = { n4 };
                    this.adjustWidth(u.firstChild().copy(), array);
                    n3 = array[0];
                }
            }
            // Clamped to the width still left; a result of 0 marks the cell for a share of the
            // remainder.
            final int b = MathHelper.min(n3, n2);
            n2 -= b;
            if (b == 0) {
                list.addItem(list2.size());
            }
            list2.addItem(b);
            u.nextSibling().copyTo(u);
        }
        if (list2.size() == 0) {
            return list2;
        }
        // The remaining width goes to cells without a width, or to all cells if every cell has one
        final boolean b2 = list.size() > 0;
        final int n5 = n2 / (b2 ? list.size() : list2.size());
        for (int i = 0; i < list2.size(); ++i) {
            if ((b2 && (int)list2.get_Item(i) == 0) || !b2) {
                final int index = i;
                list2.set_Item(index, (int)list2.get_Item(index) + n5);
            }
        }
        return list2;
    }

    /**
     * Raises array[0] to the text's estimated width: measureText units times a per-unit factor.
     * The factor is 15 by default, or it comes from the key 21 font size: point size / 1.33 for
     * fine points, or twips / 16 for em units. Example: 'abc' measures 27, which gives 405 with
     * the default factor.
     */
    private void adjustWidth(Node3 node3, final int[] array) {
        int n = 15;
        final Measurement copy = findProperty(node3.copy(), 21).copy();
        if (!copy.isNil()) {
            if (copy.isPointsFine()) {
                n = Operators.castToInt(Double.valueOf(copy.getPointSizeInt() / 1.33), 14);
            }
            else if (copy.isEmUnit()) {
                n = Measurement.getTwipsFromIndex(copy.getRepeatValue()) / 16;
            }
        }
        final String text = this.readText(node3.copy());
        final int measureText = measureText(text);
        array[0] = MathHelper.max(array[0], measureText * n);
    }

    /**
     * Counts 18 for each character that is wide and not narrow, and 9 for any other, so 'abc'
     * gives 27.
     */
    private static int measureText(final String s) {
        int n = 0;
        for (int i = 0; i < s.length(); ++i) {
            final char char1 = s.charAt(i);
            if (!CharHelper.isNarrow(char1) && CharHelper.isWide(char1)) {
                n += 18;
            }
            else {
                n += 9;
            }
        }
        return n;
    }

    /**
     * Works out a row's available width: the enclosing cell's width on top of the stack, or 9240
     * at top level, minus 70. Only in a nested table does a percentage width on the table scale
     * this. The row width is pushed, then the cell widths. Widths for a given cell count are
     * computed by the first such row and reused by later rows of the table. Example: a top-level
     * row with two unsized cells pushes 9170, then 4585 and 4585.
     */
    private void pushIndent(final Node3 node3) {
        int n = (this.indentStack.size() > 0) ? (int)this.indentStack.get_Item(this.indentStack.size() - 1) : 9240;
        n -= 70;
        final Iterator iterator = node3.parent().getProperties().iterator();
        while (iterator.hasNext()) {
            final PropertyValue propertyValue = (PropertyValue) iterator.next();
            if (propertyValue.getKey() == 36 && propertyValue.getData().isPoints() && this.indentStack.size() > 0) {
                n = Operators.castToInt(Float.valueOf(n * propertyValue.getData().toPercentFloat() / 100.0F), 13);
            }
        }
        this.indentStack.addItem(n);
        List list = this.computeCellWidths(node3.firstChild().copy(), n);
        final Dictionary byCount = ((ListGroup)this.listContexts.peek()).byCount;
        if (!byCount.containsKey(list.size())) {
            byCount.set_Item(list.size(), list);
        }
        else {
            list = (List)byCount.get_Item(list.size());
        }
        // Pushed last to first, so the first cell's width is on top when its endCell pops.
        for (int i = list.size() - 1; i >= 0; --i) {
            this.indentStack.addItem(list.get_Item(i));
        }
    }

    /**
     * Writes a row definition. After the opening control come the table's key 11 flag and color,
     * then the row's own color and its key 37 value in eighths when it is in inches or fine
     * points. Each cell is then written through writeRowCells. A row with no cells stops after the
     * opening control.
     */
    private void writeTableCell(final Node3 node3, final int n) {
        this.writeControlFlag(beg.a(new byte[]{}), true);
        if (node3.firstChild().isNull()) {
            return;
        }
        final Iterator iterator = node3.parent().getProperties().iterator();
        while (iterator.hasNext()) {
            final PropertyValue propertyValue = (PropertyValue) iterator.next();
            switch (propertyValue.getKey()) {
                case 11: {
                    if (!propertyValue.getData().getFlag()) {
                        continue;
                    }
                    this.writeControlFlag(beg.a(new byte[]{}), true);
                    continue;
                }
                case 25: {
                    this.writeControlNumber(beg.a(new byte[]{}), this.getColorIndex(propertyValue.getData().copy()));
                    continue;
                }
            }
        }
        final Iterator iterator2 = node3.getProperties().iterator();
        while (iterator2.hasNext()) {
            final PropertyValue propertyValue2 = (PropertyValue) iterator2.next();
            switch (propertyValue2.getKey()) {
                case 25: {
                    this.writeControlNumber(beg.a(new byte[]{}), this.getColorIndex(propertyValue2.getData().copy()));
                    continue;
                }
                case 37: {
                    if (!propertyValue2.getData().isInches() && !propertyValue2.getData().isPointsFine()) {
                        continue;
                    }
                    this.writeControlNumber(beg.a(new byte[]{}), propertyValue2.getData().getEighthsValue());
                    continue;
                }
            }
        }
        this.writeRowCells(node3.copy());
    }

    /**
     * Writes each cell's properties and its right edge. Widths come from the current table's cache
     * for this row's cell count, which pushIndent filled earlier in startRow. Right edges
     * accumulate: widths 3000 and 4000 give edges 3000 and 7000.
     */
    private void writeRowCells(final Node3 node3) {
        final int siblings = this.countSiblings(node3.firstChild().copy());
        final ListGroup listGroup = (ListGroup)this.listContexts.peek();
        final List list = (List)listGroup.byCount.get_Item(siblings);
        Node3 u = node3.firstChild().copy();
        int n = 0;
        int n2 = 0;
        while (!u.isNull()) {
            final Measurement measurement = new Measurement();
            final Measurement measurement2 = new Measurement();
            final Measurement[] array = { measurement };
            final Measurement[] array2 = { measurement2 };
            this.writeFrameProperties(u.copy(), array, array2);
            array[0].copyTo(measurement);
            array2[0].copyTo(measurement2);
            // A single-cell row whose empty cell has a key 37 value writes that value: in eighths
            // for fine points, or in whole points for inches.
            if (list.size() == 1 && !measurement2.isNil() && u.firstChild().isNull()) {
                this.writeControlNumber(beg.a(new byte[]{}), 4);
                if (measurement2.isPointsFine()) {
                    this.writeControlNumber(beg.a(new byte[]{}), measurement2.getEighthsValue());
                }
                else if (measurement2.isInches()) {
                    this.writeControlNumber(beg.a(new byte[]{}), measurement2.getPointsInt());
                }
            }
            n2 += (int)list.get_Item(n);
            this.writeBorderFlags(this.computeBorderFlags(node3.copy(), listGroup, u.copy()));
            this.writeControlNumber(beg.a(new byte[]{}), n2);
            u.nextSibling().copyTo(u);
            ++n;
        }
    }

    /**
     * Adds the table's outer border bits to the cell's own bits where the cell's position calls
     * for them: bit 1 in the first row, 2 in the last row, 4 for a row's first cell and 8 for its
     * last. Example: in a one-row table with flags 15, the row's only cell gets all four bits.
     */
    private int computeBorderFlags(final Node3 node3, final ListGroup listGroup, final Node3 node4) {
        int n = this.getBorderFlags(node4.copy());
        if (node3.previousSibling().isNull()) {
            n |= (listGroup.flags & 0x1);
        }
        if (node3.nextSibling().isNull()) {
            n |= (listGroup.flags & 0x2);
        }
        if (node4.previousSibling().isNull()) {
            n |= (listGroup.flags & 0x4);
        }
        if (node4.nextSibling().isNull()) {
            n |= (listGroup.flags & 0x8);
        }
        return n;
    }

    /**
     * Writes one border control for each set bit, in the order 1, 4, 2, 8.
     */
    private void writeBorderFlags(final int n) {
        final String s = StringHelper.concat(new String[]{beg.a(new byte[]{}),
                beg.a(new byte[]{}), "30",
                beg.a(new byte[]{}), "30",
                beg.a(new byte[]{}), "30",
                beg.a(new byte[]{}), "30"});
        if ((n & 0x1) == 0x1) {
            this.writeControlFlag(StringHelper.concat(new String[]{}), true);
        }
        if ((n & 0x4) == 0x4) {
            this.writeControlFlag(StringHelper.concat(new String[]{}), true);
        }
        if ((n & 0x2) == 0x2) {
            this.writeControlFlag(StringHelper.concat(new String[]{}), true);
        }
        if ((n & 0x8) == 0x8) {
            this.writeControlFlag(StringHelper.concat(new String[]{}), true);
        }
    }

    /**
     * Writes the break control. Inside a table (listNestLevel above 0) one more control follows,
     * and from nesting level 2 on the level itself is written as a number.
     */
    private void writeParagraphBreak() {
        this.writeControlFlag(beg.a(new byte[]{}), true);
        if (this.listNestLevel <= 0) {
            return;
        }
        this.writeControlFlag(beg.a(new byte[]{}), true);
        if (this.listNestLevel > 1) {
            this.writeControlNumber(beg.a(new byte[]{}), this.listNestLevel);
        }
    }

    /**
     * Writes character formatting from a node's properties. Keys 2 to 7 and 11 become on or off
     * controls chosen by their flag, and key 17 is written as a number. Keys 18 and 20 become
     * color numbers, key 21 a size from getSpacing (skipped when 0), and key 22 a font number.
     * Other keys are ignored.
     */
    private void writeRunFormatting(final Node3 node3) {
        final Iterator iterator = node3.getProperties().iterator();
        while (iterator.hasNext()) {
            final PropertyValue propertyValue = (PropertyValue) iterator.next();
            switch (propertyValue.getKey()) {
                default: {
                    continue;
                }
                case 2: {
                    this.writeControlFlag(propertyValue.getData().getFlag() ? beg.a(new byte[]{}) : beg.a(new byte[]{}), true);
                    continue;
                }
                case 3: {
                    this.writeControlFlag(propertyValue.getData().getFlag() ? beg.a(new byte[]{}) : beg.a(new byte[]{}), true);
                    continue;
                }
                case 4: {
                    this.writeControlFlag(propertyValue.getData().getFlag() ? beg.a(new byte[]{}) : beg.a(new byte[]{}), true);
                    continue;
                }
                case 5: {
                    this.writeControlFlag(propertyValue.getData().getFlag() ? beg.a(new byte[]{}) : beg.a(new byte[]{}), true);
                    continue;
                }
                case 6: {
                    this.writeControlFlag(propertyValue.getData().getFlag() ? beg.a(new byte[]{}) : beg.a(new byte[]{}), true);
                    continue;
                }
                case 7: {
                    this.writeControlFlag(propertyValue.getData().getFlag() ? beg.a(new byte[]{}) : beg.a(new byte[]{}), true);
                    continue;
                }
                case 11: {
                    this.writeControlFlag(propertyValue.getData().getFlag() ? beg.a(new byte[]{}) : beg.a(new byte[]{}), true);
                    continue;
                }
                case 17: {
                    this.writeControlNumber(beg.a(new byte[]{}), propertyValue.getData().getLineValue());
                    continue;
                }
                case 18: {
                    this.writeControlNumber(beg.a(new byte[]{}), this.getColorIndex(propertyValue.getData().copy()));
                    continue;
                }
                case 20: {
                    this.writeControlNumber(beg.a(new byte[]{}), this.getColorIndex(propertyValue.getData().copy()));
                    continue;
                }
                case 21: {
                    final int spacing = getSpacing(propertyValue.getData().copy());
                    if (spacing != 0) {
                        this.writeControlNumber(beg.a(new byte[]{}), spacing);
                        continue;
                    }
                    continue;
                }
                case 22: {
                    // A symbol font writes its number an extra time, with an added control, before
                    // the plain font number.
                    final boolean[] array = { false };
                    final int styleIndex = this.getStyleIndex(propertyValue.getData().copy(), array);
                    if (array[0]) {
                        this.writeControlNumber(beg.a(new byte[]{}), styleIndex);
                        this.writeControlFlag(beg.a(new byte[]{}), true);
                    }
                    this.writeControlNumber(beg.a(new byte[]{}), styleIndex);
                    continue;
                }
            }
        }
    }

    /**
     * Streams the pieces from n to n2 into the output. Kinds 32768 and 24576 become spaces, kinds
     * 8192 and 16384 one control per unit (8192 also ends the line), and kind 40960 becomes
     * character data. Every piece's length is added to outputLength. The loop stops only when the
     * position reaches n2 exactly.
     */
    private void writeRange(final long n, final long n2) {
        long n3 = n;
        while (n3 != n2) {
            final PieceBuffer.ChunkView e = this.getDocument().getPiece(n3).getChunk();
            final int b = e.getLength();
            switch (e.getKind()) {
                case 32768: {
                    this.outputLength += b;
                    int length = 0;
                    do {
                        this.writeEscaped(" ");
                    } while (++length != b);
                    break;
                }
                case 8192: {
                    this.outputLength += b;
                    int length2 = 0;
                    do {
                        this.writeControlFlag(beg.a(new byte[]{}), false);
                    } while (++length2 != b);
                    this.writer.endLine(0);
                    break;
                }
                case 16384: {
                    this.outputLength += b;
                    int length3 = 0;
                    do {
                        this.writeControlFlag(beg.a(new byte[]{}), true);
                    } while (++length3 != b);
                    break;
                }
                case 24576: {
                    this.outputLength += b;
                    int n4 = b;
                    do {
                        this.writeEscaped(" ");
                    } while (--n4 != 0);
                    break;
                }
                case 40960: {
                    this.outputLength += b;
                    int n5 = 0;
                    do {
                        final char[][] array = { null };
                        final int[] array2 = { 0 };
                        final int[] array3 = { 0 };
                        e.getChars(n5, array, array2, array3);
                        final char[] array4 = array[0];
                        final int n6 = array2[0];
                        final int n7 = array3[0];
                        this.writeChars(array4, n6, n7);
                        n5 += n7;
                    } while (n5 != b);
                    break;
                }
            }
            // Positions are advanced as unsigned 32-bit values
            n3 = (n3 & 0xffffffffL) + (e.getSize() & 0xffffffffL);
        }
    }

    /**
     * Ends the open paragraph. The end control is left out while a hyperlink field is open, or
     * when the current node is type 6 and has no children. The 2 positions and the line end are
     * counted either way.
     */
    private void closeSpan() {
        if (!this.fieldOpen && (this.getContext().node.getType() != 6 || !this.getContext().node.lastChild().isNull())) {
            this.writeControlFlag(beg.a(new byte[]{}), false);
        }
        this.outputLength += 2;
        this.writer.endLine(0);
        this.paragraphOpen = false;
    }

    /**
     * Opens a paragraph for node3 using its parent's formatting. It writes the break control, then
     * a list label when listDepth is non-zero. Next come the parent's paragraph properties (unless
     * the parent is type 3) and the parent's run formatting. An extra control follows when the
     * parent sets no font under key 22.
     */
    private void beginParagraph(final Node3 node3) {
        this.writeParagraphBreak();
        if (this.listDepth != 0) {
            this.writeListLabel(node3.copy());
        }
        if (node3.parent().getType() != 3) {
            this.writeRunProperties(node3.parent().copy());
        }
        this.writeControlFlag(beg.a(new byte[]{}), true);
        this.writeRunFormatting(node3.parent().copy());
        if (node3.parent().getProperty(22).isNil()) {
            this.writeControlFlag(beg.a(new byte[]{}), true);
        }
        this.paragraphOpen = true;
    }

    /**
     * Depth-first pre-pass over the whole subtree. It registers the key 22 font and the key 20,
     * 18, 25 and 40 colors, so the header tables are complete before any body output.
     */
    private void visitNode(final Node3 o) {
        this.registerStyle(o.getProperty(22).copy());
        this.registerColor(o.getProperty(20).copy());
        this.registerColor(o.getProperty(18).copy());
        this.registerColor(o.getProperty(25).copy());
        this.registerColor(o.getProperty(40).copy());
        final Node3 node3 = o.firstChild().copy();
        while (!node3.isNull()) {
            this.visitNode(node3.copy());
            node3.nextSibling().copyTo(node3);
        }
    }

    /**
     * Block starts close any open paragraph; startDivision and startBlockQuote reuse this handler.
     */
    @Override
    protected boolean startBlock(final Node3 node3, final int n) {
        if (this.paragraphOpen) {
            this.closeSpan();
        }
        return true;
    }

    /**
     * Prepares and writes the header. The document's code page picks the text encoding, falling
     * back to EncodingResolver's default, and the encoding is reported as event 1. Two styles are
     * seeded before the pre-pass: the first becomes the header's default font number, and the next
     * becomes the symbol style used by bullets. The tables are written only after visitNode has
     * filled them.
     */
    @Override
    protected boolean startDocument(final Node3 node3, final int n) {
        if (this.resourceStream != null) {
            this.getDocument().load(this.resourceStream);
        }
        final int a = this.getDocument().getCodePage();
        final TextEncoding[] array = { null };
        final boolean tryGetEncodingByCodePage = CodePage.tryGetEncodingByCodePage(a, array);
        TextEncoding textEncoding = array[0];
        if (!tryGetEncodingByCodePage) {
            textEncoding = EncodingResolver.getDefault();
        }
        this.writer.setEncoding(textEncoding);
        if (this.reporter != null) {
            this.reporter.report(1, textEncoding);
        }
        final int d = CharsetTable.getCharset(a);
        this.styles[this.styleCount].name = beg.a(new byte[]{});
        this.styleIndex.addItem(this.styles[this.styleCount].name, this.styleCount);
        final int styleCount = this.styleCount;
        ++this.styleCount;
        this.styles[this.styleCount].name = beg.a(new byte[]{});
        this.styles[this.styleCount].isSymbol = true;
        this.styleIndex.addItem(this.styles[this.styleCount].name, this.styleCount);
        this.defaultStyleIndex = this.styleCount;
        ++this.styleCount;
        this.styleBase = 1;
        // Registered ahead of the tree's colors so it lands in slot 0; visitImage refers to it as
        // color styleBase.
        this.registerColor(new Measurement(new CompactId(192L, 192L, 192L)));
        this.visitNode(node3.copy());
        this.writeControlFlag(beg.a(new byte[]{}), true);
        this.writeControlFlag(beg.a(new byte[]{}), true);
        this.writeControlNumber(beg.a(new byte[]{}), a);
        this.writeControlNumber(beg.a(new byte[]{}), styleCount);
        // Document kind 0 adds one more header control.
        if (this.getDocumentKind() == 0) {
            this.writeControlFlag(beg.a(new byte[]{}), true);
        }
        this.writeControlFlag(beg.a(new byte[]{}), true);
        this.writeStyleTable(d);
        this.writeControlFlag(beg.a(new byte[]{}), false);
        this.writer.endLine(0);
        this.writeControlFlag(beg.a(new byte[]{}), false);
        this.writeColorTable();
        this.writeControlFlag(beg.a(new byte[]{}), false);
        this.writer.endLine(0);
        this.writer.endLine(0);
        // Optional extra header text is written as given, between two controls.
        if (this.getExtraHeader() != null) {
            this.writeControlFlag(beg.a(new byte[]{}), false);
            this.writeControlFlag(this.getExtraHeader(), false);
            this.writeControlFlag(beg.a(new byte[]{}), false);
            this.writer.endLine(0);
        }
        this.writeControlFlag(beg.a(new byte[]{}), false);
        this.writer.endLine(0);
        this.writeControlFlag(beg.a(new byte[]{}), false);
        return true;
    }

    /**
     * One control precedes the body content.
     */
    @Override
    protected boolean startBody(final Node3 node3, final int n) {
        this.writeControlFlag(beg.a(new byte[]{}), true);
        return true;
    }

    /**
     * Closes any open paragraph directly, counting 2 positions. The rule is then written in its
     * own paragraph and counted as 36 positions.
     */
    @Override
    protected void visitRule(final Node3 node3, final int n) {
        if (this.paragraphOpen) {
            this.writeControlFlag(beg.a(new byte[]{}), false);
            this.outputLength += 2;
            this.writer.endLine(0);
            this.paragraphOpen = false;
        }
        this.writeParagraphBreak();
        this.writeControlFlag(beg.a(new byte[]{}), true);
        this.writeControlFlag(beg.a(new byte[]{}), false);
        this.outputLength += 36;
        this.writer.endLine(0);
    }

    /**
     * Writes an image inside a paragraph. Keys 36 and 37 give its sizes and key 49 a source
     * string. If the resolver accepts the source at the current outputLength, only a one-position
     * placeholder control is written. Otherwise sizes not in inches or fine points are dropped. A
     * picture group is then written with the source text, four references to color styleBase, and
     * the remaining sizes.
     */
    @Override
    protected void visitImage(Node3 u, final int n) {
        if (!this.paragraphOpen) {
            this.beginParagraph(u.copy());
        }
        Measurement copy = Measurement.EMPTY.copy();
        Measurement copy2 = Measurement.EMPTY.copy();
        Measurement copy3 = Measurement.EMPTY.copy();
        final Iterator iterator = u.getProperties().iterator();
        while (iterator.hasNext()) {
            final PropertyValue propertyValue = (PropertyValue) iterator.next();
            switch (propertyValue.getKey()) {
                case 36: {
                    propertyValue.getData().copyTo(copy);
                    continue;
                }
                case 37: {
                    propertyValue.getData().copyTo(copy2);
                    continue;
                }
                case 49: {
                    propertyValue.getData().copyTo(copy3);
                    continue;
                }
            }
        }
        String s = null;
        if (!copy3.isNil()) {
            s = this.getDocument().getString(copy3.copy()).getText();
        }
        boolean b = false;
        if (this.resolver != null && s != null) {
            b = this.resolver.resolve(s, this.outputLength);
        }
        if (b) {
            this.writeControlFlag(beg.a(new byte[]{}), false);
            ++this.outputLength;
        }
        else {
            if (copy.isNil() || (!copy.isInches() && !copy.isPointsFine())) {
                Measurement.EMPTY.copyTo(copy);
            }
            else if (copy.getEighthsValue() == 0) {
                // A zero size is replaced through setScaled(8, 1.0), so a size control is still
                // written.
                copy.setScaled((short)8, 1.0f);
            }
            if (copy2.isNil() || (!copy2.isInches() && !copy2.isPointsFine())) {
                Measurement.EMPTY.copyTo(copy2);
            }
            else if (copy2.getEighthsValue() == 0) {
                copy2.setScaled((short)8, 1.0f);
            }
            if (s != null) {
                this.writeControlFlag(beg.a(new byte[]{}), false);
                this.writeText(s);
                this.writeControlFlag(beg.a(new byte[]{}), true);
            }
            this.writeControlFlag(beg.a(new byte[]{}), false);
            this.writeControlFlag("}", false);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlNumber(beg.a(new byte[]{}), this.styleBase);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlNumber(beg.a(new byte[]{}), this.styleBase);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlNumber(beg.a(new byte[]{}), this.styleBase);
            this.writeControlFlag(beg.a(new byte[]{}), true);
            this.writeControlNumber(beg.a(new byte[]{}), this.styleBase);
            if (!copy.isNil()) {
                this.writeControlNumber(beg.a(new byte[]{}), copy.getEighthsValue());
            }
            if (!copy2.isNil()) {
                this.writeControlNumber(beg.a(new byte[]{}), copy2.getEighthsValue());
            }
            this.writeControlFlag(beg.a(new byte[]{}), false);
            this.writeText((s == null) ? "" : s);
            this.writeControlFlag(beg.a(new byte[]{}), false);
            if (s != null) {
                this.writeControlFlag("}}", false);
            }
            // The source length plus 2 is counted only when a source exists and both sizes are
            // either nil or at least 8 points.
            if (((copy2.isNil() || copy2.getPointSizeInt() >= 8) && (copy.isNil() || copy.getPointSizeInt() >= 8)) && s != null) {
                this.outputLength += s.length() + 2;
            }
        }
        // An inline sibling of type 6, 15, 7 or 22 after the image closes the paragraph, as
        // endInline does.
        final Node3 next = u.nextSibling().copy();
        if (!next.isNull() && (next.getType() == 6 || next.getType() == 15 || next.getType() == 7 || next.getType() == 22)) {
            this.endInline(u.copy(), n);
        }
    }

    /**
     * Treated exactly as a block start.
     */
    @Override
    protected boolean startDivision(final Node3 node3, final int n) {
        this.startBlock(node3.copy(), n);
        return true;
    }

    /**
     * Opens a link; fieldOpen is set first, so closeSpan leaves the field alone. A key 48 name is
     * written in its own group, prefixed when it starts with a non-letter. A key 46 target opens a
     * paragraph if needed, then starts a field whose instruction holds the quoted target.
     */
    @Override
    protected boolean startHyperlink(final Node3 node3, final int n) {
        this.fieldOpen = true;
        final Measurement o = node3.getProperty(48).copy();
        if (!o.isNil()) {
            final String c = this.getDocument().getString(o.copy()).getText();
            if (!beg.a(new byte[]{}).equals(c)) {
                this.writeControlFlag(beg.a(new byte[]{}), true);
                if (c.length() > 0 && !CharHelper.isLetter(c.charAt(0))) {
                    this.writeEscaped(beg.a(new byte[]{}));
                }
                this.writeEscaped(c);
                this.writeControlFlag("}", false);
            }
        }
        node3.getProperty(46).copyTo(o);
        if (!o.isNil()) {
            if (!this.paragraphOpen) {
                this.beginParagraph(node3.copy());
            }
            if (!node3.firstChild().isNull() && node3.firstChild().getType() == 6 && !node3.firstChild().firstChild().isNull()) {
                this.writeControlFlag(beg.a(new byte[]{}), false);
            }
            this.writeControlFlag(beg.a(new byte[]{}), false);
            String c2 = this.getDocument().getString(o.copy()).getText();
            boolean b = false;
            // A leading '#' points to a bookmark in the same document
            if (c2.length() > 0 && c2.charAt(0) == '#') {
                this.writeControlFlag(beg.a(new byte[]{}), false);
                // Examples: '#intro' becomes 'intro', '#1abc' keeps its '1abc' with the prefix in
                // front, and '#' alone leaves an empty target.
                if (c2.length() > 1) {
                    if (!CharHelper.isLetter(c2.charAt(1))) {
                        c2 = StringHelper.concat(new String[]{beg.a(new byte[]{}), StringHelper.substring(c2, 1)});
                    }
                    else {
                        c2 = StringHelper.substring(c2, 1);
                    }
                }
                else {
                    c2 = StringHelper.EMPTY;
                }
                b = true;
            }
            this.writeControlFlag("\"", false);
            // A plain target whose first child is type 7 writes nothing between the quotes.
            // Otherwise the target text is written with one substring replaced, or a fallback
            // control is written when the text is empty.
            if (!b && !node3.firstChild().isNull() && node3.firstChild().getType() == 7) {
                this.writeControlFlag(StringHelper.EMPTY, false);
            }
            else if (c2.length() != 0) {
                this.writeText(StringHelper.replace(c2, beg.a(new byte[]{}), beg.a(new byte[]{})));
            }
            else if (b) {
                this.writeControlFlag(beg.a(new byte[]{}), false);
            }
            else {
                this.writeControlFlag(beg.a(new byte[]{}), false);
            }
            if (!node3.firstChild().isNull() && node3.firstChild().getType() != 7) {
                this.writeControlFlag(beg.a(new byte[]{}), true);
            }
            // The link's own formatting applies to the link text that follows.
            this.writeRunFormatting(node3.copy());
        }
        return true;
    }

    /**
     * Closes any open paragraph and makes room for one more level: 8 slots at first, then
     * doubling, e.g. 8 to 16 with the 8 slots in use copied over. The new level is reset to kind 1
     * and count 1. Key 42 then sets its kind and key 43 its starting number.
     */
    @Override
    protected boolean startList(final Node3 node3, final int n) {
        if (this.paragraphOpen) {
            this.closeSpan();
        }
        if (this.listLevels == null) {
            this.listLevels = (ListLevel[]) Array.unboxing(Array.createInstance(Operators.typeOf(ListLevel.class), 8));
        }
        else if (this.listLevels.length == this.listDepth) {
            final ListLevel[] listLevels = (ListLevel[]) Array.unboxing(Array.createInstance(Operators.typeOf(ListLevel.class),
                    Array.boxing(this.listLevels).getLength() << 1));
            Array.copy(Array.boxing(this.listLevels), 0, Array.boxing(listLevels), 0, this.listDepth);
            this.listLevels = listLevels;
        }
        // Clears the marker that startListItem leaves outside any list.
        if (this.listDepth == -1) {
            this.listDepth = 0;
        }
        this.listLevels[this.listDepth].reset();
        final Measurement o = node3.getProperty(42).copy();
        if (!o.isNil()) {
            this.listLevels[this.listDepth].kind = (byte)o.toInt();
        }
        node3.getProperty(43).copyTo(o);
        if (!o.isNil()) {
            this.listLevels[this.listDepth].count = (short)o.getLineValue();
        }
        ++this.listDepth;
        return true;
    }

    /**
     * Closes any open paragraph. An item with no open list sets listDepth to -1, so beginParagraph
     * still calls writeListLabel; endListItem later sets it back to 0.
     */
    @Override
    protected boolean startListItem(final Node3 node3, final int n) {
        if (this.paragraphOpen) {
            this.closeSpan();
        }
        if (this.listDepth == 0) {
            this.listDepth = -1;
        }
        return true;
    }

    /**
     * Builds border bits from visible border properties: key 88 gives 1, 89 gives 2, 90 gives 4
     * and 91 gives 8. Key 38 returns 15 at once, covering all four sides. A node without a
     * property array gives 0.
     */
    private int getBorderFlags(final Node3 node3) {
        if (node3.getPropertyArray() == null) {
            return 0;
        }
        int n = 0;
        for (final PropertyValue propertyValue : node3.getPropertyArray()) {
            if (this.isVisibleProperty(propertyValue.getEntry())) {
                switch (propertyValue.getKey()) {
                    case 88: {
                        n |= 0x1;
                        continue;
                    }
                    case 90: {
                        n |= 0x4;
                        continue;
                    }
                    case 89: {
                        n |= 0x2;
                        continue;
                    }
                    case 91: {
                        n |= 0x8;
                        continue;
                    }
                    case 38: {
                        return 15;
                    }
                }
            }
        }
        return n;
    }

    /**
     * A border counts only when it is explicitly set to non-empty text that is not one of
     * symbolTable's three keywords; defaults and non-string values count as not visible.
     */
    private boolean isVisibleProperty(final PropertyValue propertyValue) {
        if (propertyValue.isDefault() || !propertyValue.getData().isPercentage()) {
            return false;
        }
        final String c = this.getDocument().getString(propertyValue.getData().copy()).getText();
        if (StringHelper.isNullOrEmpty(c)) {
            return false;
        }
        switch (RtfWriter.symbolTable.indexOf(c)) {
            case 0:
            case 1:
            case 2: {
                return false;
            }
            default: {
                return true;
            }
        }
    }

    /**
     * Pushes a ListGroup holding the table's own border bits, then closes any paragraph and raises
     * the nesting level; rows read it through listContexts.peek.
     */
    @Override
    protected boolean startTable(final Node3 node3, final int n) {
        final ListGroup listGroup = new ListGroup();
        listGroup.flags = this.getBorderFlags(node3.copy());
        this.listContexts.push(listGroup);
        if (this.paragraphOpen) {
            this.closeSpan();
        }
        ++this.listNestLevel;
        return true;
    }

    @Override
    protected boolean startBlockQuote(final Node3 node3, final int n) {
        this.startBlock(node3.copy(), n);
        return true;
    }

    /**
     * Counts 5 positions and writes nothing.
     */
    @Override
    protected boolean visitPlaceholder(final Node3 node3, final int n) {
        this.outputLength += 5;
        return true;
    }

    /**
     * pushIndent must run before writeTableCell, because writeRowCells reads the widths it caches.
     * Only top-level rows write their definition here; nested rows do so in endRow.
     */
    @Override
    protected boolean startRow(final Node3 node3, final int n) {
        this.pushIndent(node3.copy());
        if (this.listNestLevel == 1) {
            this.writeTableCell(node3.copy(), n);
        }
        return true;
    }

    /**
     * Formatting directly under a type-4 parent writes nothing. Otherwise a paragraph is opened if
     * needed, and the formatting goes into its own group, which endFormatting closes.
     */
    @Override
    protected boolean startFormatting(final Node3 node3, final int n) {
        if (node3.parent().getType() == 4) {
            return true;
        }
        if (!this.paragraphOpen) {
            this.beginParagraph(node3.copy());
        }
        this.writeControlFlag("{", false);
        this.writeRunFormatting(node3.copy());
        return true;
    }

    /**
     * This and the wrappers below forward to the RtfTextWriter; the boolean argument is passed
     * through unchanged.
     */
    private void writeControlFlag(final String s, final boolean b) {
        this.writer.writeControl(s, b);
    }

    final void writeText(final String s) {
        this.writeText(s, 0, s.length());
    }

    final void writeText(final String s, final int n, final int n2) {
        this.writer.writeText(s, n, n2);
    }

    private void writeControlNumber(final String s, final int n) {
        this.writer.writeControlNumber(s, n);
    }

    final void writeEscaped(final String s) {
        this.writeEscaped(s, 0, s.length());
    }

    final void writeEscaped(final String s, final int n, final int n2) {
        this.writer.writeEscaped(s, n, n2);
    }

    final void writeChars(final char[] array, final int n, final int n2) {
        this.writer.writeChars(array, n, n2);
    }

    @Override
    boolean hasOutput() {
        return this.writer.hasOutput();
    }

    static {
        symbolTable = new KeywordLookup(beg.a(new byte[]{}), beg.a(new byte[]{}), beg.a(new byte[]{}));
    }
}
