/*
 * Turns a tree of styled nodes into control words, brace groups and text, all written through one
 * OutputWriter. The base traversal drives it by calling the accept and on hooks as it enters and
 * leaves each node. Entering the top group first picks the output encoding, then walks the whole
 * tree once to collect fonts and colors into fixed tables of 100, and writes those tables; later
 * hooks refer to fonts and colors by table number. Paragraph state (pending), list levels, table
 * depth, a stack of cell widths and a running text position are shared across hooks, so each
 * opening hook relies on its matching closing hook running later in tree order. restart clears
 * most of this state for reuse.
 */
package com.aspose.email;

import com.aspose.email.internal.text.Encoding;
import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.b.Alignment;
import com.aspose.email.internal.b.ArrayComparer;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.b.HashProvider;
import com.aspose.email.internal.b.ShortParser;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.Queue;
import com.aspose.email.internal.ky.DayNameTable;
import com.aspose.email.internal.ky.Factory;
import com.aspose.email.internal.ky.TypeHelper;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

class WriterOptions extends FormatOutput implements ConnectionStateHandler {
    /**
     * Maps a packed color value to its slot in colors; the slot plus colorOffset is the number
     * written whenever the color is referenced.
     */
    private final Dictionary<Long, Integer> colorIndices;
    /**
     * Color slots in registration order, written by emitColorTable; the size is fixed at 100 and
     * registerColor stops adding once all are used.
     */
    private final Packed64[] colors;
    /**
     * Number of used color slots, which is also the slot the next new color takes.
     */
    private int colorCount;
    /**
     * Added to every color slot when it is referenced; acceptGroup sets it to 1, so slot 0 is
     * referenced as 1 and the result 0 from colorIndex stays distinct from any real color.
     */
    private int colorOffset;
    /**
     * Added to font slots both when emitStyles declares them and when fontIndex refers to them, so
     * declarations and references stay in step.
     */
    private int fontOffset;
    /**
     * Maps a font name to its slot in fonts; filled by the two fixed entries in acceptGroup and by
     * registerFont.
     */
    private final Dictionary<String, Integer> fontIndices;
    private final ItemState[] fonts;
    private int fontCount;
    /**
     * Endings that skipPrefix looks for at the end of a font name; they are checked in array order
     * and the first match wins.
     */
    private static final String[] NAME_SUFFIXES = {StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})};
    /**
     * When non-null, acceptGroup writes a dump of the context to it before any header output.
     */
    private final Stream dumpStream;
    /**
     * Asked by onSuffix whether a reference is known at the current textPosition; when null, no
     * reference is treated as known.
     */
    private StringIntDelegate anchorChecker;
    /**
     * Number of open list levels in listLevels; acceptItem sets -1 when no list is open, and
     * acceptField and onList turn -1 back into 0.
     */
    private int listDepth;
    /**
     * Type and current item number for each open list level, allocated by acceptField with 8 slots
     * on first use and doubled whenever it is full.
     */
    private EntryState[] listLevels;
    /**
     * Highest use count that registerFont has seen among fonts that are not marked reserved.
     */
    private int maxFontUsage;
    private final OutputWriter writer;
    /**
     * Set by the constructor and read by tryEnter; dispatchEvent and restart clear it.
     */
    private boolean tableOfContent;
    /**
     * Receives the chosen encoding under key 1 in acceptGroup; it may be null, in which case
     * nothing is sent.
     */
    private ValueSink sink;
    /**
     * True between beginParagraph and the end of that paragraph; hooks that start a new block call
     * end() first while it is set.
     */
    boolean pending;
    /**
     * Slot of the second fixed font that acceptGroup adds; emitRow writes it in the marker of
     * lists that are not numbered.
     */
    private int reservedFontIndex;
    private static final String[] RESERVED_NAMES = {};
    /**
     * Nesting depth of open tables; acceptNode raises it and onNested lowers it, and several
     * writes differ between depth 1 and deeper tables.
     */
    private int tableDepth;
    /**
     * Running count of output positions, advanced by fixed amounts for some constructs and by the
     * length of each written run; onSuffix passes it to anchorChecker.
     */
    private int textPosition;
    /**
     * Set by acceptMarker and cleared by onGroup; while it is set, end() leaves out its closing
     * control.
     */
    private boolean inMarker;

    /**
     * The font and color tables are sized at 100 here; baos, chunkBuffers, tableOfContent and
     * decodeJob go straight to the OutputWriter, and debugOut may be null.
     */
    WriterOptions(Stream baos, ByteBufferStream2 chunkBuffers, boolean tableOfContent, ValueSink decorations, DecodeJob decodeJob, StringIntDelegate checker, Stream debugOut) {
        fontIndices = new Dictionary<>(HashProvider.getDefault());
        colorIndices = new Dictionary<>();
        fonts = (ItemState[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(ItemState.class), 100));
        colors = (Packed64[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(Packed64.class), 100));
        dumpStream = debugOut;
        writer = new OutputWriter(baos, chunkBuffers, tableOfContent, decodeJob);
        this.sink = decorations;
        this.tableOfContent = tableOfContent;
        this.anchorChecker = checker;
    }

    /**
     * Adds a color the first time its packed value is seen. Values that are not colors, repeats,
     * and anything after the 100th distinct color are ignored, so a later reference to a dropped
     * color resolves to 0.
     */
    private void registerColor(Measure color) {
        if (color.isColor() && !colorIndices.containsKey(color.getColor().getValue()) && colorCount < colors.length) {
            // The value goes into the slot object already at colorCount, and that slot's position
            // is recorded under the packed value.
            color.getColor().copyTo(colors[colorCount]);
            colorIndices.addItem(Long.valueOf(color.getColor().getValue()), Integer.valueOf(colorCount));
            colorCount++;
        }
    }

    /**
     * Counts one use of the font named by fontRef, taking the first entry when the value is a
     * list; a name seen for the first time takes the next free slot. Empty values, empty lists and
     * values of any other kind are ignored, as is every font once 100 slots are used.
     */
    private void registerFont(Measure fontRef) {
        if (!fontRef.isEmpty() && fontCount < fonts.length) {
            String name = null;
            if (fontRef.isString()) {
                name = getContext().getString(fontRef.copy()).getText();
            } else if (fontRef.isStringList()) {
                ValueRef names = getContext().getList(fontRef.copy()).getValues();
                if (names.size() > 0) {
                    name = names.get(0).getText();
                }
            }
            if (name == null) {
                return;
            }
            // tryGetValue writes the found slot through the one-element array; its boolean result
            // tells whether the name was already known.
            Integer[] indexRef = {0};
            boolean isNew = !fontIndices.tryGetValue(name, indexRef);
            int index = indexRef[0];
            if (isNew) {
                index = fontCount;
                fonts[index].name = name;
                fontIndices.addItem(name, Integer.valueOf(index));
                // Check if name is a reserved name
                for (String reserved : RESERVED_NAMES) {
                    if (StringHelper.equals(name, reserved, (short) 5)) {
                        fonts[index].reserved = true;
                        break;
                    }
                }
                fontCount++;
            }

            // This runs for new and repeated names alike, so a font's first use leaves its count
            // at 1.
            fonts[index].count++;
            // Reserved fonts are counted but never raise maxFontUsage.
            if (fonts[index].count > maxFontUsage && !fonts[index].reserved) {
                maxFontUsage = fonts[index].count;
            }
        }
    }

    @Override
    protected boolean canStart(Node start, int level) {
        // Writes the node's content range directly and always lets the traversal continue.
        writeRange(start.getStart(), start.getEnd());
        return true;
    }

    /**
     * Rebuilds the plain text of a node from its content cells; adjustWidth uses it to estimate
     * cell width. Kinds 8192, 16384 and 24576 end the text early, 32768 yields one no-break space
     * per unit of length, 40960 copies its characters, and other kinds add nothing.
     */
    private String collectText(Node source) {
        long begin = source.getStart();
        long end = source.getEnd();
        TextBuilder sr = new TextBuilder();
        ChunkStore.Cell cell;
        // The loop steps by each cell's size, so as a precondition begin must reach end exactly.
        for (; begin != end; begin += (long) cell.size()) {
            cell = getContext().cellAt(begin).cloneCell();
            int length = cell.length();
            switch (cell.kind()) {
                case 8192:
                case 16384:
                case 24576:
                    return sr.toString();
                case 32768: {
                    int i = 0;
                    do {
                        sr.append('\u00a0');
                    }
                    while (++i != length);
                    break;
                }
                case 40960: {
                    int count = 0;
                    do {
                        // locateText hands back a slice of a backing array through the three
                        // one-element arrays; the inner loop repeats until the slices add up to
                        // the cell length.
                        char[][] tempRef_result = {null};
                        int[] tempRef_offset = {0};
                        int[] tempRef_length = {0};
                        cell.locateText(count, tempRef_result, tempRef_offset, tempRef_length);
                        sr.append(tempRef_result[0], tempRef_offset[0], tempRef_length[0]);
                        count += tempRef_length[0];
                    }
                    while (count != length);
                    break;
                }
                default:
                    break;
            }
        }

        return sr.toString();
    }

    /**
     * Converts a size value to the font-size number that is written. Units 10, 12 and 14 divide
     * the value by 8 and then by 10, so 960 gives 12, and 975 also gives 12 through integer
     * division. Unit 15 looks up a named width and divides it by 10. Every other unit gives 0,
     * which emitProperties treats as nothing to write.
     */
    private static int toFontSize(Measure value) {
        int points;
        switch (value.getUnit()) {
            case 9:
                points = 0;
                break;
            case 10:
                points = value.getRawValue() / 8 / 10;
                break;
            case 11:
                points = 0;
                break;
            case 12:
                points = value.getIntValue() / 8 / 10;
                break;
            case 13:
                points = 0;
                break;
            case 14:
                points = value.getIntValue() / 8 / 10;
                break;
            case 15:
                points = Measure.lookupWidth(value.getNamedValue()) / 10;
                break;
            case 16:
                points = 0;
                break;
            default:
                points = 0;
                break;
        }
        return points;
    }

    @Override
    protected void onBegin(Node position, int level) {
        // A node with no children opens a paragraph for itself; an open paragraph is closed when
        // this node is its parent's last child, so the last leaf of a block both opens and closes
        // one.
        if (position.firstChild().isNull()) beginParagraph(position.copy());
        if (pending && Node.isEqual(position, position.parent().lastChild())) end();
    }

    @Override
    protected void onEnd(Node position, int level) {
        // Closes the document with a final control and a zero byte, then flushes the writer.
        write(StringDecoder.decode(new byte[]{}), false);
        writer.writeByte(0);
        writer.flush();
    }

    @Override
    protected void onSection(Node position, int level) {
        // Closes two groups at once.
        write("}}", false);
    }

    @Override
    protected void onItem(Node position, int level) {
        // Handled exactly as onBegin, like onLeaf.
        onBegin(position.copy(), level);
    }

    @Override
    protected void onGroup(Node position, int level) {
        // Closes what acceptMarker opened for the same node. When property 46 is set, "}}" is
        // written and textPosition grows by the text length plus 2, so a 10-character value adds
        // 12. Property 48, unless it equals the fixed constant, produces a separate reference
        // group.
        Measure sym = position.getProperty(46).copy();
        if (!sym.isEmpty()) {
            write("}}", false);
            String bookmark = getContext().getString(sym.copy()).getText();
            textPosition += bookmark.length() + 2;
        }
        position.getProperty(48).copyTo(sym);
        if (!sym.isEmpty()) {
            String reference = getContext().getString(sym.copy()).getText();
            if (!StringDecoder.decode(new byte[]{}).equals(reference)) {
                write(StringDecoder.decode(new byte[]{}), true);
                writeRaw(reference);
                write("}}", false);
            }
        }
        Node content = position.nextSibling().copy();
        // A following sibling of type 6, 15, 7 or 22 makes this node run the onBegin logic, so an
        // open paragraph can be closed here.
        if (!content.isNull() && (content.getType() == 6 || content.getType() == 15 || content.getType() == 7 || content.getType() == 22))
            onBegin(position.copy(), level);
        inMarker = false;
    }

    @Override
    protected void onField(Node position, int level) {
        // Leaves the list level that acceptField opened.
        listDepth--;
    }

    @Override
    protected void onList(Node item, int level) {
        // Ends a list item. A childless item still gets its paragraph, the open paragraph is
        // closed, and the innermost level's number is advanced so the next item shows, for
        // example, 3 after 2.
        if (item.firstChild().isNull()) beginParagraph(item.copy());

        if (pending) end();
        if (listDepth > 0) listLevels[listDepth - 1].index = (short) (listLevels[listDepth - 1].index + 1);
        else listDepth = 0;
    }

    @Override
    protected void onNested(Node item, int level) {
        // Leaves a table by dropping its GroupInfo. The closing control is written only while
        // tableDepth is below 2 before the decrement, that is, for the outermost table.
        groupStack.pop();

        if (tableDepth < 2) {
            write(StringDecoder.decode(new byte[]{}), true);
        }

        tableDepth--;
    }

    @Override
    protected void onLeaf(Node position, int level) {
        onBegin(position.copy(), level);
    }

    @Override
    protected void onMarker(Node item, int level) {
        widths.removeAt(widths.size() - 1);
        if (!pending) {
            resetParagraph();
            applyProperties(item.copy());
        }

        if (tableDepth > 1) {
            write(StringDecoder.decode(new byte[]{}), false);
        } else {
            write(StringDecoder.decode(new byte[]{}), true);
        }

        // Each cell end counts as one position, and no paragraph is left open after it.
        textPosition++;
        pending = false;
    }

    @Override
    protected void onSpan(Node item, int level) {
        resetParagraph();
        if (tableDepth > 1) {
            write(StringDecoder.decode(new byte[]{}), true);
            emitHeader(item.copy(), level);
            write(StringDecoder.decode(new byte[]{}), false);
            textPosition += 2;
            writer.writeByte(0);
        } else {
            write(StringDecoder.decode(new byte[]{}), false);
            textPosition += 2;
            writer.writeByte(0);
        }
        widths.removeAt(widths.size() - 1);
    }

    @Override
    protected void onTail(Node position, int level) {
        // Closes the brace that acceptTail opened; both skip tails whose parent has type 4, which
        // keeps the braces balanced.
        if (position.parent().getType() != 4) {
            write("}", false);
        }
    }

    /**
     * Last color number returned by colorIndex or colorIndexIfChanged; it is 0 after a lookup that
     * found no color.
     */
    private int lastColor = 0;

    // Returns the color table index, or 0 when it repeats the previous one
    private int colorIndexIfChanged(Measure color) {
        Integer[] indexRef = {0};
        boolean hasColor = color.isColor() && !color.getColor().isEmpty() && colorIndices.tryGetValue(Long.valueOf(color.getColor().getValue()), indexRef);
        int colorIndex = indexRef[0];

        // Example with colorOffset 1: slot 2 returns 3 on the first call and 0 on an immediate
        // repeat. A missing or empty color returns 0 and clears lastColor, so the next hit returns
        // its number again.
        if (hasColor) {
            if (lastColor == colorIndex + colorOffset) return 0;
            lastColor = colorIndex + colorOffset;
            return lastColor;
        }
        lastColor = 0;
        return 0;
    }

    /**
     * Works like colorIndexIfChanged but always returns the number. It still updates lastColor, so
     * a following colorIndexIfChanged call for the same color returns 0.
     */
    private int colorIndex(Measure color) {
        Integer[] indexRef = {0};
        boolean hasColor = color.isColor() && !color.getColor().isEmpty() && colorIndices.tryGetValue(Long.valueOf(color.getColor().getValue()), indexRef);
        int colorIndex = indexRef[0];

        if (hasColor) {
            lastColor = colorIndex + colorOffset;
            return lastColor;
        }
        lastColor = 0;
        return 0;
    }

    /**
     * Looks up the font number to write, using the first name of a list. needDecl is set when the
     * font is reserved, which tells emitProperties to write an extra declaration first. Unknown
     * names, empty values and empty lists return 0.
     */
    private int fontIndex(Measure fontRef, boolean[] needDecl) {
        needDecl[0] = false;
        if (fontRef.isEmpty()) {
            return 0;
        }
        String name = null;
        if (fontRef.isString()) {
            name = getContext().getString(fontRef.copy()).getText();
        } else if (fontRef.isStringList()) {
            ValueRef names = getContext().getList(fontRef.copy()).getValues();
            if (names.size() > 0) {
                name = names.get(0).getText();
            }
        }

        Integer[] indexRef = {0};
        boolean hasIndex = name != null && fontIndices.tryGetValue(name, indexRef);
        int index = indexRef[0];
        if (hasIndex) {
            needDecl[0] = fonts[index].reserved;
            return index + fontOffset;
        }
        return 0;
    }

    @Override
    void begin(ChunkStore store, int level, String text) {
        // Runs the base setup, then calls ensureSink on the same store.
        super.begin(store, level, text);
        store.ensureSink();
    }

    /**
     * Checks the text against NAME_SUFFIXES. On the first suffix that is shorter than the text and
     * ends it, rest receives the text length minus the suffix length and the result is true;
     * otherwise rest holds the full length. For example, a 12-character name ending in a
     * 4-character suffix gives rest 8.
     */
    private static boolean skipPrefix(String text, int[] rest) {
        rest[0] = text.length();
        for (int i = 0; i < NAME_SUFFIXES.length; i++) {
            if (NAME_SUFFIXES[i].length() < text.length() && StringHelper.endsWith(text, NAME_SUFFIXES[i], (short) 5)) {
                rest[0] -= NAME_SUFFIXES[i].length();
                return true;
            }
        }

        return false;
    }

    @Override
    public final boolean tryEnter() {
        // Returns true only while tableOfContent is still set and the writer reports it is ready.
        return tableOfContent && writer.isReady();
    }

    @Override
    public final void dispatchEvent() {
        // Finishes the writer and clears tableOfContent, so later tryEnter calls return false.
        writer.finish();
        tableOfContent = false;
    }

    @Override
    public final void restart() {
        // Resets the writer and the base traversal, zeroes the depths and paragraph state, and
        // empties both lookups. Font slots are cleared up to fontCount. Color slots keep their old
        // values, but they are overwritten because colorCount restarts at 0.
        writer.reset();
        super.restart();
        tableDepth = 0;
        listDepth = 0;
        pending = false;

        fontIndices.clear();
        colorIndices.clear();
        colorCount = 0;
        for (int i = 0; i < fontCount; i++) {
            fonts[i].name = null;
            fonts[i].count = 0;
            fonts[i].reserved = false;
        }
        fontCount = 0;

        tableOfContent = false;
    }

    /**
     * Writes paragraph-level settings from the node's properties. Property 23 writes an alignment
     * and suppresses the default written at the end. Property 24 has no upper limit. Properties
     * 28, 29 and 31 are written only below 10000, and 30 likewise, but only on a first child or on
     * a node without a parent.
     */
    private void applyProperties(Node item) {
        boolean nonJustifyRegEx = false;
        for (ResultRecord prop : item.properties()) {
            switch (prop.getId()) {
                case 23:
                    nonJustifyRegEx = true;
                    emitAlignment(prop.target());
                    continue;
                case 24:
                    writeValue(StringDecoder.decode(new byte[]{}), prop.getValue().copy());
                    continue;
                case 25:
                    write(StringDecoder.decode(new byte[]{}), colorIndex(prop.getValue().copy()));
                    continue;
                case 28:
                    writeValueBelow(StringDecoder.decode(new byte[]{}), prop.getValue().copy(), 10000);
                    continue;
                case 29:
                    writeValueBelow(StringDecoder.decode(new byte[]{}), prop.getValue().copy(), 10000);
                    continue;
                case 30:
                    if (item.parent().isNull() || Node.isEqual(item.parent().firstChild(), item))
                        writeValueBelow(StringDecoder.decode(new byte[]{}), prop.getValue().copy(), 10000);
                    continue;
                case 31:
                    writeValueBelow(StringDecoder.decode(new byte[]{}), prop.getValue().copy(), 10000);
                    continue;
                default:
                    continue;
            }
        }

        if (!nonJustifyRegEx) {
            write(StringDecoder.decode(new byte[]{}), true);
        }
    }

    /**
     * Same as writeValueBelow with Integer.MAX_VALUE as the ceiling.
     */
    private void writeValue(String keyword, Measure sym) {
        writeValueBelow(keyword, sym.copy(), Integer.MAX_VALUE);
    }

    /**
     * Writes the keyword with the value only when the value is numeric and strictly below ceiling:
     * with a ceiling of 10000, 9999 is written and 10000 is not.
     */
    private void writeValueBelow(String keyword, Measure sym, int ceiling) {
        if (sym.isNumeric() && sym.getMeasure() < ceiling) {
            write(keyword, sym.getMeasure());
        }
    }

    private void emitAlignment(ResultRecord prop) {
        // Enum values 1, 2 and 3 each pick their own alignment control, and any other value picks
        // the fallback control.
        switch (prop.getValue().getEnum()) {
            case 1:
                write(StringDecoder.decode(new byte[]{}), true);
                break;
            case 2:
                write(StringDecoder.decode(new byte[]{}), true);
                break;
            case 3:
                write(StringDecoder.decode(new byte[]{}), true);
                break;
            default:
                write(StringDecoder.decode(new byte[]{}), true);
                break;
        }
    }

    /**
     * Writes a cell's own formatting and hands back its width (36) and indent (37) through the
     * one-element arrays, both empty when absent. Settings 32 to 35 are written, each with a
     * following flag, only when numeric and below 4000. A cell without its own color (25) takes
     * the first non-empty color of its row, then of the row's parent.
     */
    private void captureSizes(Node item, Measure[] width, Measure[] indent) {
        boolean nonPAPCell = false;
        Measure.empty.copyTo(width[0]);
        Measure.empty.copyTo(indent[0]);
        for (ResultRecord prop : item.properties()) {
            switch (prop.getId()) {
                case 25:
                    writeValueColor(prop);
                    nonPAPCell = true;
                    continue;
                case 26:
                    if (prop.getValue().getEnum() == 2)
                        write(StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 32:
                    if (prop.getValue().isNumeric() && prop.getValue().getMeasure() < 4000) {
                        write(StringDecoder.decode(new byte[]{}), prop.getValue().getMeasure());
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    continue;
                case 33:
                case 34:
                    if (prop.getValue().isNumeric() && prop.getValue().getMeasure() < 4000) {
                        write(StringDecoder.decode(new byte[]{}), prop.getValue().getMeasure());
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    continue;
                case 35:
                    if (prop.getValue().isNumeric() && prop.getValue().getMeasure() < 4000) {
                        write(StringDecoder.decode(new byte[]{}), prop.getValue().getMeasure());
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    continue;
                case 36:
                    prop.getValue().copyTo(width[0]);
                    continue;
                case 37:
                    prop.getValue().copyTo(indent[0]);
                    continue;
                default:
                    continue;
            }
        }

        if (nonPAPCell) return;

        Node[] rows = {item.parent(), item.parent().parent()};
        for (Node r : rows) {
            Measure sym = r.getProperty(25).copy();
            if (!sym.isEmpty()) {
                write(StringDecoder.decode(new byte[]{}), colorIndex(sym.copy()));
                break;
            }
        }
    }

    private void writeValueColor(ResultRecord prop) {
        write(StringDecoder.decode(new byte[]{}), colorIndex(prop.getValue().copy()));
    }

    /**
     * Writes each registered color in slot order as red, green and blue values followed by ';'.
     * Each component is widened as an unsigned 32-bit value before the int cast, so its bits stay
     * the same.
     */
    private void emitColorTable() {
        for (int i = 0; i < colorCount; i++) {
            long color = colors[i].red() & 0xffffffffL;
            write(StringDecoder.decode(new byte[]{}), (int) color);

            color = colors[i].green() & 0xffffffffL;
            write(StringDecoder.decode(new byte[]{}), (int) color);

            color = colors[i].blue() & 0xffffffffL;
            write(StringDecoder.decode(new byte[]{}), (int) color);

            write(";", false);
        }
    }

    /**
     * Writes one declaration per font slot in slot order, numbered slot plus fontOffset to match
     * fontIndex. Reserved fonts get the fixed value 2 where the others get charset. A name ending
     * in a known suffix is written as two entries, full and shortened, and every entry ends with
     * ';}'.
     */
    private void emitStyles(int charset) {
        for (int i = 0; i < fontCount; i++) {
            write(StringDecoder.decode(new byte[]{}), i + fontOffset);
            write(StringDecoder.decode(new byte[]{}), true);
            if (!fonts[i].reserved) {
                write(StringDecoder.decode(new byte[]{}), charset);
            } else {
                write(StringDecoder.decode(new byte[]{}), 2);
            }

            String name = fonts[i].name;

            // Each '&' is replaced by a fixed constant before the name is written.
            if (StringHelper.indexOf(name, '&') >= 0) {
                name = StringHelper.replace(name, "&", StringDecoder.decode(new byte[]{}));
            }

            int[] tempRef_namelen = {0};
            final boolean tempVar = skipPrefix(name, tempRef_namelen);
            int namelen = tempRef_namelen[0];
            if (tempVar) {
                write(StringDecoder.decode(new byte[]{}), true);
                writeRaw(name);

                write(";}", false);

                // Emit the name without its suffix as well
                writeRaw(name, 0, namelen);

                write(";}", false);
            } else {
                writeRaw(name);

                write(";}", false);
            }
        }
    }

    /**
     * Writes the list indent and item marker for a paragraph inside a list. It first climbs to the
     * nearest ancestor of type 16 and notes whether a type-6 node with a previous sibling lies on
     * the way; if so, only two controls are written in place of the marker. If that ancestor is
     * its parent's first or last child, the parent's property 30 or 31 is written.
     */
    private void emitRow(Node row) {
        boolean needSeqNumHack = false;
        while (!row.isNull() && row.getType() != 16) {
            if (row.getType() == 6 && !row.previousSibling().isNull())
                needSeqNumHack = true;
            row.parent().copyTo(row);
        }

        if (!row.isNull()) {
            boolean para = Node.isSame(row, row.parent().firstChild());
            boolean run = Node.isSame(row, row.parent().lastChild());
            row.parent().copyTo(row);
            if (!row.isNull()) {
                if (para) writeValue(StringDecoder.decode(new byte[]{}), row.getProperty(30).copy());
                if (run) writeValue(StringDecoder.decode(new byte[]{}), row.getProperty(31).copy());
            }
        }

        // The indent grows by 600 per open level, so a depth of 2 gives 1200.
        write(StringDecoder.decode(new byte[]{}), listDepth * 600);

        // Only a first-level list of type 2 writes a number; deeper levels and other types write a
        // marker in the reserved font.
        if (listDepth == 1 && listLevels[listDepth - 1].type == 2) {
            write(StringDecoder.decode(new byte[]{}), -360);

            if (needSeqNumHack) {
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
            } else {
                write(StringDecoder.decode(new byte[]{}), true);
                // The item number is followed by '. ' and one more space when it has a single
                // digit, so both 7 and 12 take four characters.
                String number = ShortParser.format(listLevels[listDepth - 1].index);
                writeRaw(number);
                write(". ", false);
                if (number.length() == 1)
                    write(" ", false);
                write("}", false);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), listLevels[listDepth - 1].index);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), false);
            }
        } else {
            write(StringDecoder.decode(new byte[]{}), -240);
            if (needSeqNumHack) {
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
            } else {
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), false);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), fontOffset + reservedFontIndex);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), false);
            }
        }
    }

    /**
     * Reads only ownProperties, returning an empty value when there are none or the code is
     * absent; when the code occurs more than once, the last value wins.
     */
    private static Measure findProperty(Node source, int propCode) {
        Measure sym = Measure.empty.copy();
        if (source.ownProperties() == null) return sym;

        for (ResultRecord prop : source.ownProperties())
            if (prop.getId() == propCode) prop.getValue().copyTo(sym);

        return sym;
    }

    /**
     * Counts item and all its following siblings. The node passed in is advanced in place, so
     * callers pass a copy.
     */
    private int countSteps(Node item) {
        int count = 0;
        while (!item.isNull()) {
            count++;
            item.nextSibling().copyTo(item);
        }
        return count;
    }

    /**
     * Splits totalWidth among a row's cells. Each cell takes its declared width, as a percent of
     * totalWidth or a length or pixel value, raised for text content by adjustWidth. That width is
     * combined with the remaining free space by Alignment.min, and cells that end at 0 are noted
     * in spans. The free space is then shared among those cells, or among all cells when every
     * cell has a width.
     */
    private List<Integer> computeWidths(Node cell, int totalWidth) {
        List<Integer> spans = new List<Integer>();
        List<Integer> widths = new List<Integer>();
        int freePixels = totalWidth;
        while (!cell.isNull()) {
            Measure sym = findProperty(cell.copy(), 36).copy();
            int width = 0;
            if (!sym.isEmpty()) {
                if (sym.isPercent()) {
                    width = totalWidth * (sym.getPercentValue() / 10000) / 100;
                } else if (sym.isLength() || sym.isPixels()) {
                    width = sym.getMeasure();
                }

                if (!cell.firstChild().isNull() && cell.firstChild().isText()) {
                    int[] tempRef_width = {width};
                    adjustWidth(cell.firstChild().copy(), tempRef_width);
                    width = tempRef_width[0];
                }
            }

            int intent = Alignment.min(width, freePixels);
            freePixels -= intent;
            // Cells without a width share the remaining space
            if (intent == 0) spans.addItem(widths.size());
            widths.addItem(intent);
            cell.nextSibling().copyTo(cell);
        }

        if (widths.size() == 0) return widths; // empty row, ignore

        int spanCount = (spans.size() > 0) ? 1 : 0;
        // Example: widths [3000, 0, 0] with 6170 left give 3085 to each of the last two, while
        // widths [4000, 4000] with 1170 left give 585 to both; integer division drops any
        // remainder.
        int roundUpWidth = freePixels / (spanCount != 0 ? spans.size() : widths.size());
        for (int i = 0; i < widths.size(); i++) {
            if ((spanCount != 0 && widths.get_Item(i).intValue() == 0) || spanCount == 0)
                widths.set_Item(i, widths.get_Item(i).intValue() + roundUpWidth);
        }
        return widths;
    }

    /**
     * Estimates a cell's text width as textWidth times a per-character factor from property 21: 15
     * by default, pixel sizes divided by 1.33, named sizes looked up and divided by 16. Two ASCII
     * letters with no size give 18 times 15, which is 270. result receives the Alignment.max of
     * its old value and this estimate.
     */
    private void adjustWidth(Node frame, int[] result) {
        Measure sym = findProperty(frame.copy(), 21).copy();
        int charWidth;

        if (sym.isEmpty())
            charWidth = 15;
        else if (sym.isPixels())
            charWidth = TypeHelper.convert(Double.valueOf(sym.getSize() / 1.33), 14);
        else if (sym.isNamed())
            charWidth = Measure.lookupWidth(sym.getNamedValue()) / 16;
        else
            charWidth = 15;

        int textWidth = textWidth(collectText(frame.copy())) * charWidth;

        result[0] = Alignment.max(result[0], textWidth);
    }

    /**
     * Counts 9 units per ASCII or ordinary character and 18 per wide character, so "ab" scores 18.
     */
    private static int textWidth(String text) {
        int result = 0;
        for (int i = 0; i < text.length(); i++) {
            char ch = text.charAt(i);
            if (CharClass.isAscii(ch))
                result += 9;
            else if (CharClass.isWide(ch))
                result += 18;
            else
                result += 9;
        }
        return result;
    }

    /**
     * Starts a row by computing its usable width and its cells' widths and pushing them onto
     * widths. The row width is the innermost open width minus 70, or 9240 minus 70, which is 9170,
     * when none is open. It is scaled by the table's percent width only when it is inside another
     * width.
     */
    private void pushWidth(Node paragraph) {
        int width = widths.size() > 0 ? widths.get_Item(widths.size() - 1).intValue() : 9240;
        width -= 70;

        for (ResultRecord prop : paragraph.parent().properties()) {
            if (prop.getId() == 36 && prop.getValue().isPercent() && widths.size() > 0)
                width = TypeHelper.convert(Float.valueOf(width * prop.getValue().getPercent() / 100.0F), 13);
        }

        widths.addItem(width);

        List<Integer> sized = computeWidths(paragraph.firstChild().copy(), width);

        // Rows with the same number of cells reuse the first computed layout
        Dictionary<Integer, List<Integer>> repeat = groupStack.peek().widthsByCount;

        // A layout is cached per cell count in the current GroupInfo, so later rows of this table
        // with as many cells reuse the first row's widths.
        if (!repeat.containsKey(sized.size())) repeat.set_Item(sized.size(), sized);
        else sized = repeat.get_Item(sized.size());

        // Cell widths are pushed in reverse, so the first cell's width ends up last, where
        // onMarker removes it first.
        for (int i = sized.size() - 1; i >= 0; i--)
            widths.addItem(sized.get_Item(i));
    }

    /**
     * A stack kept as a list: each row pushes its width and then its cell widths, onMarker pops
     * one entry per cell, and onSpan pops the row width.
     */
    private final List<Integer> widths = new List<Integer>();
    /**
     * One GroupInfo per open table: acceptNode pushes it, onNested pops it, and peek gives the
     * innermost table's state.
     */
    private final Queue<GroupInfo> groupStack = new Queue<GroupInfo>();

    /**
     * Per-table state: cell width layouts cached by cell count, and the table's own border bits in
     * the layout classifyFlags uses.
     */
    private static class GroupInfo {
        public final Dictionary<Integer, List<Integer>> widthsByCount = new Dictionary<Integer, List<Integer>>();
        public int flags;
    }

    /**
     * Writes a row header: one leading control, then, for a row with cells, table settings 11 and
     * 25 from the parent, row settings 25 and 37 (37 only as a length or pixel value), and finally
     * the cell definitions via emitCells.
     */
    private void emitHeader(Node row, int level) {
        write(StringDecoder.decode(new byte[]{}), true);

        if (row.firstChild().isNull()) return;

        for (ResultRecord prop : row.parent().properties()) {
            switch (prop.getId()) {
                case 11:
                    if (prop.getValue().isTrue())
                        write(StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 25:
                    write(StringDecoder.decode(new byte[]{}), colorIndex(prop.getValue().copy()));
                    continue;
                default:
                    continue;
            }
        }

        for (ResultRecord prop : row.properties()) {
            switch (prop.getId()) {
                case 25:
                    write(StringDecoder.decode(new byte[]{}), colorIndex(prop.getValue().copy()));
                    continue;
                case 37:
                    if (!prop.getValue().isLength() && !prop.getValue().isPixels()) {
                        continue;
                    }
                    write(StringDecoder.decode(new byte[]{}), prop.getValue().getMeasure());
                    continue;
                default:
                    continue;
            }
        }
        emitCells(row.copy());
    }

    /**
     * Writes each cell's formatting, borders and right edge. The widths come from the layout that
     * pushWidth cached for this cell count, so pushWidth must have run for this table first. pos
     * accumulates them: widths [3000, 3085, 3085] give edges 3000, 6085 and 9170.
     */
    private void emitCells(Node prev) {
        int count = countSteps(prev.firstChild().copy());
        GroupInfo group = groupStack.peek();
        List<Integer> widths = group.widthsByCount.get_Item(count);
        Node cell = prev.firstChild().copy();
        int column = 0;
        int pos = 0;
        while (!cell.isNull()) {
            Measure width = new Measure();
            Measure indent = new Measure();
            Measure[] tempRef_width = {width};
            Measure[] tempRef_indent = {indent};
            captureSizes(cell.copy(), tempRef_width, tempRef_indent);
            tempRef_width[0].copyTo(width);
            tempRef_indent[0].copyTo(indent);

            // A lone empty cell with an indent writes a fixed value of 4 and then the indent, in
            // pixels or as a length.
            if (widths.size() == 1 && !indent.isEmpty() && cell.firstChild().isNull()) {
                write(StringDecoder.decode(new byte[]{}), 4);
                if (indent.isPixels())
                    write(StringDecoder.decode(new byte[]{}), indent.getMeasure());
                else if (indent.isLength())
                    write(StringDecoder.decode(new byte[]{}), indent.getLength());
            }

            pos += widths.get_Item(column).intValue();
            writeBorders(combineFlags(prev.copy(), group, cell.copy()));
            write(StringDecoder.decode(new byte[]{}), pos);
            cell.nextSibling().copyTo(cell);
            column++;
        }
    }

    /**
     * Adds the table's own border bits to a cell's bits only on the table's outer edges: bit 1 in
     * the first row, 2 in the last row, 4 for the first cell of a row and 8 for the last. A table
     * with one row and one cell therefore takes all four table bits.
     */
    private int combineFlags(Node row, GroupInfo group, Node frame) {
        int flags = classifyFlags(frame.copy());
        if (row.previousSibling().isNull()) flags |= group.flags & 1;
        if (row.nextSibling().isNull()) flags |= group.flags & 2;
        if (frame.previousSibling().isNull()) flags |= group.flags & 4;
        if (frame.nextSibling().isNull()) flags |= group.flags & 8;
        return flags;
    }

    private void writeBorders(int flags) {
        String attrs = "30";
        String css = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}),
                StringDecoder.decode(new byte[]{}), "30",
                StringDecoder.decode(new byte[]{}),
                "30",
                StringDecoder.decode(new byte[]{}),
                "30",
                StringDecoder.decode(new byte[]{}),
                "30"});

        // One border control is written per set bit, in the order 1, 4, 2, 8.
        if ((flags & 1) == 1) {
            write(StringHelper.concat(new String[]{}), true);
        }
        if ((flags & 4) == 4) {
            write(StringHelper.concat(new String[]{}), true);
        }
        if ((flags & 2) == 2) {
            write(StringHelper.concat(new String[]{}), true);
        }
        if ((flags & 8) == 8) {
            write(StringHelper.concat(new String[]{}), true);
        }
    }

    private void resetParagraph() {
        // Starts from default paragraph formatting; inside a table one more control follows, and
        // deeper than one table level also the nesting depth.
        write(StringDecoder.decode(new byte[]{}), true);
        if (tableDepth <= 0) return;

        write(StringDecoder.decode(new byte[]{}), true);
        if (tableDepth > 1)
            write(StringDecoder.decode(new byte[]{}), tableDepth);
    }

    /**
     * Writes a node's character-level settings. Codes 2 to 7 and 11 choose between two controls by
     * the boolean value. Code 18 writes a color only for text nodes and only when it differs from
     * the last one written, though the lookup updates lastColor in every case. Code 21 skips sizes
     * that convert to 0, and 22 writes the font number, preceded by a declaration for reserved
     * fonts.
     */
    private void emitProperties(Node entity) {
        for (ResultRecord prop : entity.properties()) {
            switch (prop.getId()) {
                case 2:
                    write(prop.getValue().isTrue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 3:
                    write(prop.getValue().isTrue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 4:
                    write(prop.getValue().isTrue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 5:
                    write(prop.getValue().isTrue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 6:
                    write(prop.getValue().isTrue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 7:
                    write(prop.getValue().isTrue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 11:
                    write(prop.getValue().isTrue() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    continue;
                case 17:
                    write(StringDecoder.decode(new byte[]{}), prop.getValue().getInteger());
                    continue;
                case 18: {
                    int color = colorIndexIfChanged(prop.getValue().copy());
                    if (entity.isText())
                        write(StringDecoder.decode(new byte[]{}), color);
                    continue;
                }
                case 20:
                    write(StringDecoder.decode(new byte[]{}), colorIndex(prop.getValue().copy()));
                    continue;
                case 21: {
                    int height = toFontSize(prop.getValue().copy());
                    if (height != 0) write(StringDecoder.decode(new byte[]{}), height);
                    continue;
                }
                case 22: {
                    boolean[] needDecl = {false};
                    int fontIndex = fontIndex(prop.getValue().copy(), needDecl);
                    if (needDecl[0]) {
                        write(StringDecoder.decode(new byte[]{}), fontIndex);
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    write(StringDecoder.decode(new byte[]{}), fontIndex);
                    continue;
                }
                default:
                    continue;
            }
        }
    }

    /**
     * Writes a content range cell by cell, advancing textPosition by each cell's length. Kinds
     * 8192 and 16384 write one control per unit, 8192 followed by a zero byte; 24576 and 32768
     * write one space per unit; 40960 writes its text slices. Offsets are added as unsigned 32-bit
     * values.
     */
    private void writeRange(long begin, long end) {
        ChunkStore.Cell cell;
        for (; begin != end; begin = (begin & 0xffffffffL) + (cell.size() & 0xffffffffL)) {
            cell = getContext().cellAt(begin).cloneCell();
            int count = cell.length();

            switch (cell.kind()) {
                case 8192: {
                    textPosition += count;
                    int i = 0;
                    do {
                        write(StringDecoder.decode(new byte[]{}), false);
                    }
                    while (++i != count);
                    writer.writeByte(0);
                    break;
                }
                case 16384: {
                    textPosition += count;
                    int i = 0;
                    do {
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    while (++i != count);
                    break;
                }
                case 24576:
                    textPosition += count;
                    do {
                        writeRaw(" ");
                    }
                    while (--count != 0);
                    break;
                case 32768: {
                    textPosition += count;
                    int i = 0;
                    do {
                        writeRaw(" ");
                    }
                    while (++i != count);
                    break;
                }
                case 40960: {
                    textPosition += count;
                    int i = 0;
                    do {
                        char[][] tempRef_result = {null};
                        int[] tempRef_offset = {0};
                        int[] tempRef_length = {0};
                        cell.locateText(i, tempRef_result, tempRef_offset, tempRef_length);
                        write(tempRef_result[0], tempRef_offset[0], tempRef_length[0]);
                        i += tempRef_length[0];
                    }
                    while (i != count);
                    break;
                }
                default:
                    break;
            }
        }
    }

    private void end() {
        // The closing control is left out inside a marker and when the current node has type 6
        // with no children; the position still advances by 2 and pending is cleared either way.
        if (!inMarker && (current().node.getType() != 6 || !current().node.lastChild().isNull())) {
            write(StringDecoder.decode(new byte[]{}), false);
        }
        textPosition += 2;
        writer.writeByte(0);
        pending = false;
    }

    /**
     * Opens a paragraph for item. It writes defaults, the list marker when a list is open, the
     * parent's paragraph settings unless the parent has type 3, then the parent's character
     * settings. A parent without a font (22) gets a default control, and pending is set so the
     * matching end() runs later.
     */
    private void beginParagraph(Node item) {
        resetParagraph();

        if (listDepth != 0) emitRow(item.copy());

        if (item.parent().getType() != 3) applyProperties(item.parent().copy());

        write(StringDecoder.decode(new byte[]{}), true);

        emitProperties(item.parent().copy());

        if (item.parent().getProperty(22).isEmpty()) {
            write(StringDecoder.decode(new byte[]{}), true);
        }

        pending = true;
    }

    // Collects the fonts and colors used anywhere below the entry
    private void emitTree(Node entry) {
        registerFont(entry.getProperty(22).copy());
        registerColor(entry.getProperty(20).copy());
        registerColor(entry.getProperty(18).copy());
        registerColor(entry.getProperty(25).copy());
        registerColor(entry.getProperty(40).copy());
        // Children are visited in order after the node itself, so the recursion depth equals the
        // tree depth.
        Node list = entry.firstChild().copy();
        while (!list.isNull()) {
            emitTree(list.copy());
            list.nextSibling().copyTo(list);
        }
    }

    @Override
    protected boolean acceptList(Node item, int level) {
        // Closes any open paragraph before the new block; acceptPart and acceptBlock reuse this.
        if (pending) end();
        return true;
    }

    @Override
    protected boolean acceptGroup(Node item, int level) {
        Encoding encoding = null;
        if (dumpStream != null) getContext().writeDump(dumpStream);

        int code = getContext().sinkLength();
        Encoding[] tempRef_encoding = {encoding};
        final boolean nonStandard = !CodePageInfo.tryGetEncodingByCodePage(code, tempRef_encoding);
        encoding = tempRef_encoding[0];
        if (nonStandard)
            encoding = TextEncodingUtils.getDefaultEncoding();
        writer.setEncoding(encoding);
        if (sink != null) sink.put(1, encoding);

        int charset = CodePageMapper.toCharset(code);

        fonts[fontCount].name = StringDecoder.decode(new byte[]{});
        fontIndices.addItem(fonts[fontCount].name, Integer.valueOf(fontCount));
        int baseStyleClass = fontCount;
        fontCount++;

        fonts[fontCount].name = StringDecoder.decode(new byte[]{});
        fonts[fontCount].reserved = true;
        fontIndices.addItem(fonts[fontCount].name, Integer.valueOf(fontCount));
        reservedFontIndex = fontCount;
        fontCount++;

        // Color table
        colorOffset = 1;
        // Grey 192,192,192 takes color slot 0 and is referenced as 1 through colorOffset; onSuffix
        // writes that number four times.
        registerColor(new Measure(new Packed64(192L, 192L, 192L)));

        emitTree(item.copy());

        write(StringDecoder.decode(new byte[]{}), true);
        write(StringDecoder.decode(new byte[]{}), true);
        write(StringDecoder.decode(new byte[]{}), code);
        write(StringDecoder.decode(new byte[]{}), baseStyleClass);
        // One extra control is written only at level 0.
        if (getLevel() == 0)
            write(StringDecoder.decode(new byte[]{}), true);
        write(StringDecoder.decode(new byte[]{}), true);
        emitStyles(charset);

        write(StringDecoder.decode(new byte[]{}), false);
        writer.writeByte(0);
        write(StringDecoder.decode(new byte[]{}), false);
        emitColorTable();
        write(StringDecoder.decode(new byte[]{}), false);
        writer.writeByte(0);
        writer.writeByte(0);
        // Optional text from getText is written in its own group, followed by a zero byte.
        if (getText() != null) {
            write(StringDecoder.decode(new byte[]{}), false);
            write(getText(), false);
            write(StringDecoder.decode(new byte[]{}), false);
            writer.writeByte(0);
        }

        write(StringDecoder.decode(new byte[]{}), false);
        writer.writeByte(0);
        write(StringDecoder.decode(new byte[]{}), false);
        return true;
    }

    @Override
    protected boolean acceptOther(Node item, int position) {
        // Writes a single control and lets the traversal continue.
        write(StringDecoder.decode(new byte[]{}), true);
        return true;
    }

    @Override
    protected void onHeader(Node position, int level) {
        // Closes an open paragraph with its own control, resets paragraph formatting, and writes
        // the construct, which counts as 36 positions.
        if (pending) {
            write(StringDecoder.decode(new byte[]{}), false);
            textPosition += 2;
            writer.writeByte(0);
            pending = false;
        }

        resetParagraph();

        write(StringDecoder.decode(new byte[]{}), true);
        write(StringDecoder.decode(new byte[]{}), false);
        textPosition += 36;
        writer.writeByte(0);
    }

    @Override
    protected void onSuffix(Node paragraph, int level) {
        if (!pending) beginParagraph(paragraph.copy());

        Measure horz = Measure.empty.copy();
        Measure vert = Measure.empty.copy();
        Measure ref = Measure.empty.copy();
        for (ResultRecord prop : paragraph.properties()) {
            switch (prop.getId()) {
                case 36:
                    prop.getValue().copyTo(horz);
                    continue;
                case 37:
                    prop.getValue().copyTo(vert);
                    continue;
                case 49:
                    prop.getValue().copyTo(ref);
                    continue;
                default:
                    continue;
            }
        }

        String w = null;
        if (!ref.isEmpty()) {
            w = getContext().getString(ref.copy()).getText();
        }
        boolean knownAnchor = false;
        if (anchorChecker != null && w != null) {
            knownAnchor = anchorChecker.check(w, textPosition);
        }
        if (knownAnchor) {
            write(StringDecoder.decode(new byte[]{}), false);
            textPosition++;
        } else {
            // Sizes other than length or pixel values are dropped, and a zero size becomes 1 in
            // unit 8, so an explicit 0 is still written as a size.
            if (!horz.isEmpty() && (horz.isLength() || horz.isPixels())) {
                if (horz.getMeasure() == 0) {
                    horz.set((short) 8, 1.0F);
                }
            } else {
                Measure.empty.copyTo(horz);
            }

            if (!vert.isEmpty() && (vert.isLength() || vert.isPixels())) {
                if (vert.getMeasure() == 0) {
                    vert.set((short) 8, 1.0F);
                }
            } else {
                Measure.empty.copyTo(vert);
            }

            if (w != null) {
                write(StringDecoder.decode(new byte[]{}), false);
                write(w);
                write(StringDecoder.decode(new byte[]{}), true);
            }

            write(StringDecoder.decode(new byte[]{}), false);
            write("}", false);

            write(StringDecoder.decode(new byte[]{}), true);
            write(StringDecoder.decode(new byte[]{}), colorOffset);
            write(StringDecoder.decode(new byte[]{}), true);
            write(StringDecoder.decode(new byte[]{}), colorOffset);
            write(StringDecoder.decode(new byte[]{}), true);
            write(StringDecoder.decode(new byte[]{}), colorOffset);
            write(StringDecoder.decode(new byte[]{}), true);
            write(StringDecoder.decode(new byte[]{}), colorOffset);

            if (!horz.isEmpty())
                write(StringDecoder.decode(new byte[]{}), horz.getMeasure());

            if (!vert.isEmpty())
                write(StringDecoder.decode(new byte[]{}), vert.getMeasure());

            write(StringDecoder.decode(new byte[]{}), false);
            write(w == null ? "" : w);

            write(StringDecoder.decode(new byte[]{}), false);

            if (w != null) {
                write("}}", false);
            }
            // Positions advance by the reference length plus 2 only when each size is absent or at
            // least 8; a 6-character reference then adds 8.
            if ((vert.isEmpty() || vert.getSize() >= 8) && (horz.isEmpty() || horz.getSize() >= 8) && w != null) {
                textPosition += w.length() + 2;
            }
        }

        Node position = paragraph.nextSibling().copy();
        // As in onGroup, a following sibling of type 6, 15, 7 or 22 lets onBegin close the
        // paragraph here.
        if (!position.isNull() && (position.getType() == 6 || position.getType() == 15 || position.getType() == 7 || position.getType() == 22)) {
            onBegin(paragraph.copy(), level);
        }
    }

    @Override
    protected boolean acceptPart(Node item, int position) {
        acceptList(item.copy(), position);
        return true;
    }

    @Override
    protected boolean acceptMarker(Node item, int position) {
        inMarker = true;
        Measure link = item.getProperty(48).copy();
        if (!link.isEmpty()) {
            String bookmark = getContext().getString(link.copy()).getText();
            if (!StringDecoder.decode(new byte[]{}).equals(bookmark)) {
                write(StringDecoder.decode(new byte[]{}), true);
                if (!CharClass.isLetter(bookmark.charAt(0)))
                    writeRaw(StringDecoder.decode(new byte[]{}));
                writeRaw(bookmark);
                write("}", false);
            }
        }
        item.getProperty(46).copyTo(link);
        if (!link.isEmpty()) {
            if (!pending) beginParagraph(item.copy());
            if (!item.firstChild().isNull() && item.firstChild().getType() == 6 && !item.firstChild().firstChild().isNull()) {
                write(StringDecoder.decode(new byte[]{}), false);
            }

            write(StringDecoder.decode(new byte[]{}), false);

            String bookmark = getContext().getString(link.copy()).getText();
            boolean tooltip = false;
            // A target starting with '#' is handled separately: the '#' is removed, a constant is
            // prefixed when the next character is not a letter, and a lone '#' becomes empty;
            // tooltip records this case.
            if (bookmark.length() > 0 && bookmark.charAt(0) == '#') {
                write(StringDecoder.decode(new byte[]{}), false);

                if (bookmark.length() > 1) {
                    if (!CharClass.isLetter(bookmark.charAt(1)))
                        bookmark = StringHelper.concat(new String[]{StringDecoder.decode(new byte[]{}), StringHelper.substring(bookmark, 1)});
                    else
                        bookmark = StringHelper.substring(bookmark, 1);
                } else
                    bookmark = StringHelper.EMPTY;
                tooltip = true;
            }

            write("\"", false);
            if (!tooltip && !item.firstChild().isNull() && item.firstChild().getType() == 7) {
                write(StringHelper.EMPTY, false);
            } else if (bookmark.length() != 0) {
                write(StringHelper.replace(bookmark, StringDecoder.decode(new byte[]{}),
                        StringDecoder.decode(new byte[]{})));
            } else if (tooltip) {
                write(StringDecoder.decode(new byte[]{}), false);
            } else {
                write(StringDecoder.decode(new byte[]{}), false);
            }
            if (!item.firstChild().isNull() && item.firstChild().getType() != 7) {
                write(StringDecoder.decode(new byte[]{}), true);
            }
            emitProperties(item.copy());
        }
        return true;
    }

    @Override
    protected boolean acceptField(Node item, int level) {
        if (pending) end();

        if (listLevels == null) {
            listLevels = (EntryState[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(EntryState.class), 8));
        } else if (listLevels.length == listDepth) {
            EntryState[] temp = (EntryState[]) Array.unboxing(Array.createInstance(TypeHelper.typeOf(EntryState.class),
                    Array.boxing(listLevels).getLength() * 2));
            Array.copy(Array.boxing(listLevels), 0, Array.boxing(temp), 0, listDepth);
            listLevels = temp;
        }

        if (listDepth == -1) listDepth = 0;
        listLevels[listDepth].reset();

        Measure level0 = item.getProperty(42).copy();
        if (!level0.isEmpty()) {
            listLevels[listDepth].type = (byte) level0.getEnum();
        }

        item.getProperty(43).copyTo(level0);
        if (!level0.isEmpty()) {
            listLevels[listDepth].index = (short) level0.getInteger();
        }

        listDepth++;

        return true;
    }

    @Override
    protected boolean acceptItem(Node item, int level) {
        if (pending) end();
        if (listDepth == 0) listDepth = -1;
        return true;
    }

    /**
     * Collects border bits from the node's own visible border properties: 88, 89, 90 and 91 set
     * bits 1, 2, 4 and 8, while a visible 38 returns all four bits, 15, at once. A node without
     * its own properties gives 0.
     */
    private int classifyFlags(Node item) {
        if (item.ownProperties() == null) {
            return 0;
        }
        int flags = 0;
        for (ResultRecord prop : item.ownProperties()) {
            if (isBorderVisible(prop.target())) {
                switch (prop.getId()) {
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

    private boolean isBorderVisible(ResultRecord prop) {
        // A border counts only when it is set directly rather than inherited, as a non-empty
        // string that matches none of the first three entries of keywords.
        if (!prop.isInherited() && prop.getValue().isString()) {
            String s = getContext().getString(prop.getValue().copy()).getText();
            if (StringHelper.isNullOrEmpty(s)) {
                return false;
            }
            switch (keywords.indexOf(s)) {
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
    protected boolean acceptNode(Node item, int level) {
        GroupInfo group = new GroupInfo();
        group.flags = classifyFlags(item.copy());
        groupStack.push(group);
        if (pending) end();
        tableDepth++;
        return true;
    }

    @Override
    protected boolean acceptBlock(Node item, int level) {
        acceptList(item.copy(), level);
        return true;
    }

    @Override
    protected boolean acceptEntry(Node entry, int level) {
        // Each entry counts as 5 positions, and nothing is written.
        textPosition += 5;
        return true;
    }

    @Override
    protected boolean acceptRun(Node paragraph, int level) {
        // Widths are pushed before the header because emitCells reads them back from the cache;
        // only rows of a top-level table write their header here, and nested rows do so in onSpan.
        pushWidth(paragraph.copy());
        if (tableDepth == 1) emitHeader(paragraph.copy(), level);
        return true;
    }

    @Override
    protected boolean acceptTail(Node tail, int level) {
        // Tails whose parent has type 4 write nothing; any other tail opens a paragraph if none is
        // open, then a brace group with its character settings.
        if (tail.parent().getType() == 4) return true;

        if (!pending) beginParagraph(tail.copy());

        write("{", false);
        emitProperties(tail.copy());

        return true;
    }

    private void write(String value, boolean useEnd) {
        // The write and writeRaw overloads only forward to the writer: write for controls,
        // numbered controls and text, writeRaw for escaped text.
        writer.writeControl(value, useEnd);
    }

    final void write(String value) {
        this.write(value, 0, value.length());
    }

    final void write(String value, int start, int length) {
        writer.writeText(value, start, length);
    }

    private void write(String keyword, int number) {
        writer.writeControl(keyword, number);
    }

    final void writeRaw(String value) {
        this.writeRaw(value, 0, value.length());
    }

    final void writeRaw(String value, int start, int length) {
        writer.writeEscaped(value, start, length);
    }

    final void write(char[] value, int offset, int length) {
        writer.writeText(value, offset, length);
    }

    @Override
    boolean isActive() {
        // Reports whether the writer is still open.
        return writer.isOpen();
    }

    /**
     * Three fixed values checked by isBorderVisible; a border string equal to any of them is not
     * visible.
     */
    private static final DayNameTable keywords = new DayNameTable(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * State of one list level, holding the type from property 42 and the current item number,
     * copied by value; the static block registers a factory for this type with TypeHelper.
     */
    private static class EntryState extends Struct {
        byte type;
        short index;

        static {
            TypeHelper.register(EntryState.class, new Factory() {
                public EntryState createEntry() {
                    return new EntryState();
                }

                @Override
                public Object create() {
                    return createEntry();
                }
            });
        }

        public EntryState() {
        }

        final void reset() {
            // A fresh level has type 1 and numbering starts at 1.
            type = 1;
            index = 1;
        }

        public void copyTo(EntryState other) {
            other.type = type;
            other.index = index;
        }

        public EntryState copy() {
            EntryState result = new EntryState();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Equality compares both fields, matching hashCode.
         */
        private boolean isEqualTo(EntryState rhs) {
            return rhs.type == type &&
                    rhs.index == index;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + type;
            result = prime * result + index;
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ArrayComparer.referenceEquals(null, obj)) return false;
            if (ArrayComparer.referenceEquals(this, obj)) return true;
            return obj instanceof EntryState &&
                    isEqualTo((EntryState) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object source) {
            copyTo((EntryState) source);
        }
    }

    /**
     * One font slot, holding the name, the use count from registerFont, and whether it is
     * reserved; the reserved flag changes its declaration in emitStyles and makes fontIndex ask
     * for a declaration.
     */
    private static class ItemState extends Struct {
        String name;
        int count;
        boolean reserved;

        static {
            TypeHelper.register(ItemState.class, new Factory() {
                public ItemState createItem() {
                    return new ItemState();
                }

                @Override
                public Object create() {
                    return createItem();
                }
            });
        }

        public ItemState() {
        }

        public void copyTo(ItemState other) {
            other.name = name;
            other.count = count;
            other.reserved = reserved;
        }

        public ItemState copy() {
            ItemState result = new ItemState();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        /**
         * Equality compares all three fields, matching hashCode.
         */
        private boolean isEqualTo(ItemState rhs) {
            return ArrayComparer.areEqual(rhs.name, name) &&
                    rhs.count == count &&
                    rhs.reserved == reserved;
        }

        @Override
        public int hashCode() {
            final int prime = 31;
            int result = 1;
            result = prime * result + count;
            result = prime * result + ((name == null) ? 0 : name.hashCode());
            // 1231 and 1237 are the values Boolean.hashCode gives for true and false.
            result = prime * result + (reserved ? 1231 : 1237);
            return result;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ArrayComparer.referenceEquals(null, obj)) return false;
            if (ArrayComparer.referenceEquals(this, obj)) return true;
            return obj instanceof ItemState &&
                    isEqualTo((ItemState) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object source) {
            copyTo((ItemState) source);
        }
    }
}
