/*
 * Serialises the node tree held by the base class's Context into a brace-grouped document, sending
 * all control words and text through one RtfTextWriter. The base class drives the walk: the
 * canHandleTokenN hooks open a node of type N and the handleTokenN hooks close it, as the paired
 * push and pop of stateStack and tableDepth show. Before any body output, canHandleToken3 walks
 * the whole tree through writeParagraphProps to fill the font and colour registries and then
 * writes both tables, so later index lookups point at entries already emitted. Fields such as
 * inParagraph, listDepth, tableDepth, levelStack, stateStack and outputLength carry context from
 * one hook to the next.
 */
package com.aspose.email;

import com.aspose.email.internal.ae.Encoding;
import com.aspose.email.internal.ae.StringBuilder;
import com.aspose.email.internal.b.CharHelper;
import com.aspose.email.internal.b.Int16Helper;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.ObjectHelper;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.collections.Stack;
import com.aspose.email.internal.collections.CategoryMapping;
import com.aspose.email.internal.hu.ResponseCodeFormatter;
import com.aspose.email.internal.hu.StructFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Implements the Cursor3 hooks (matchesCurrent, dispatchCurrent, restartPending) on top of the
 * FormatOutput walk. Hook order matters: a paragraph opened by beginParagraph stays open, with
 * inParagraph true, until advanceChild or handleToken22 closes it, and most block-level hooks
 * close it first.
 */
class RtfFormatOutput extends FormatOutput implements Cursor3 {
    /**
     * Per-depth list state: kind selects the numbered layout in writeListProperties when it equals
     * 2, and number is the counter written before each item and bumped by handleToken16 after it.
     */
    private static class ListLevel extends Struct {
        byte kind;
        short number;

        static {
            // Registers a factory for this struct type with ResponseCodeFormatter, so
            // Array.createInstance on the type returned by getType can build ListLevel arrays such
            // as listLevels.
            ResponseCodeFormatter.register(ListLevel.class, new StructFactory() {
                public ListLevel newInstance() {
                    return new ListLevel();
                }

                @Override
                public Object create() {
                    return newInstance();
                }
            });
        }

        public ListLevel() {
        }

        /**
         * Starting values for a newly entered list level; canHandleToken15 then overrides them
         * from properties 42 and 43 when those are present.
         */
        final void reset() {
            this.kind = (byte) 1;
            this.number = (short) 1;
        }

        public void copyTo(ListLevel dst) {
            dst.kind = this.kind;
            dst.number = this.number;
        }

        public ListLevel copy() {
            ListLevel result = new ListLevel();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameValues(ListLevel sv) {
            return sv.kind == this.kind && sv.number == this.number;
        }

        @Override
        public int hashCode() {
            int i = 31;
            // Same field mix as equals uses; for example kind 2 and number 3 give 31 * (31 + 2) +
            // 3 = 1026.
            return 31 * (31 * 1 + kind) + number;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ListLevel)) {
                return false;
            }
            return sameValues((ListLevel) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dstObj) {
            copyTo((ListLevel) dstObj);
        }
    }

    /**
     * One slot of the font table: the face name, how many nodes use it (counted by registerFont),
     * and whether it is treated as reserved, which changes its charset and how it is referenced in
     * writeCharFormat.
     */
    private static class FontEntry extends Struct {
        String name;
        int count;
        /**
         * Set by registerFont when the name matches reservedNames, and for the second built-in
         * font in canHandleToken3; reserved fonts are left out of maxFontCount.
         */
        boolean reserved;

        static {
            ResponseCodeFormatter.register(FontEntry.class, new StructFactory() {
                public FontEntry newInstance() {
                    return new FontEntry();
                }

                @Override
                public Object create() {
                    return newInstance();
                }
            });
        }

        public FontEntry() {
        }

        public void copyTo(FontEntry dst) {
            dst.name = this.name;
            dst.count = this.count;
            dst.reserved = this.reserved;
        }

        public FontEntry copy() {
            FontEntry result = new FontEntry();
            copyTo(result);
            return result;
        }

        @Override
        public Object clone() {
            return copy();
        }

        private boolean sameValues(FontEntry sv) {
            return ObjectHelper.areEqual(sv.name, this.name)
                    && sv.count == this.count
                    && sv.reserved == this.reserved;
        }

        @Override
        public int hashCode() {
            int i = 31;
            return 31 * (31 * (31 * 1 + count) + (name == null ? 0 : name.hashCode())) + (reserved ? 1231 : 1237);
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (ObjectHelper.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectHelper.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof FontEntry)) {
                return false;
            }
            return sameValues((FontEntry) obj);
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dstObj) {
            copyTo((FontEntry) dstObj);
        }
    }

    /**
     * Per-table state pushed by canHandleToken7 and popped by handleToken7, so nested tables keep
     * their own cell widths and border flags.
     */
    private static class ScopeState {
        /**
         * Cell widths keyed by cell count: pushIndent stores the first width list computed for a
         * given count, and later rows of the same table with that count reuse it, which keeps
         * their columns aligned.
         */
        public final Dictionary<Integer, List<Integer>> listsBySize = new Dictionary<Integer, List<Integer>>();

        /**
         * Edge border bits of the table itself, from computeFlags: 1 top row, 2 bottom row, 4
         * first cell, 8 last cell, as applied in computeBorderFlags.
         */
        public int flags;
    }

    /**
     * Optional resource source; canHandleToken3 loads it into the Context before reading the code
     * page.
     */
    private final Stream resourceStream;
    private final RtfTextWriter textWriter;
    /**
     * Maps a face name to its slot in fonts; filled by registerFont and canHandleToken3 and read
     * by getFontIndex.
     */
    private final Dictionary<String, Integer> fontIndexByName;
    /**
     * Maps a colour key to its slot in colors, so a colour used many times is registered once.
     */
    private final Dictionary<Long, Integer> indexByKey;
    private final RgbColor[] colors;
    private final FontEntry[] fonts;
    /**
     * One ScopeState per open table, innermost on top.
     */
    private final Stack<ScopeState> stateStack = new Stack<ScopeState>();
    /**
     * Width stack for table layout: pushIndent pushes a row's available width and then its cell
     * widths in reverse, and the cell-end and row-end hooks pop them again.
     */
    private final List<Integer> levelStack = new List<Integer>();
    /**
     * True while this writer has pending output for the Cursor3 hooks; dispatchCurrent and
     * restartPending clear it.
     */
    private boolean active;
    /**
     * Set between canHandleToken19 and handleToken19; while set, advanceChild writes no
     * paragraph-end control.
     */
    private boolean inField;
    boolean inParagraph;
    private EventDispatcher listener;
    private StringIntValidator filter;
    /**
     * Grown on demand by canHandleToken15; index listDepth - 1 is the innermost open list.
     */
    private ListLevel[] listLevels;
    private int colorCount;
    private int fontCount;
    private int defaultFontIndex;
    /**
     * Added to every colour registry index before it is written; canHandleToken3 sets it to 1, so
     * registry slot 0 is written as 1.
     */
    private int indexOffset;
    private int fontOffset;
    /**
     * Highest use count among non-reserved fonts, updated by registerFont.
     */
    private int maxFontCount;
    /**
     * Number of open lists; canHandleToken16 sets it to -1 for an item outside any list, and
     * canHandleToken15 or handleToken16 turn that back into 0.
     */
    private int listDepth;
    /**
     * Number of open tables; 1 means a top-level table, and values above 1 switch descend,
     * handleToken13 and handleToken14 to their nested forms.
     */
    private int tableDepth;
    /**
     * Running output position handed to filter.validate in canHandleToken20; text pieces add their
     * length and structural hooks add fixed amounts (for example +2 per paragraph end, +5 per cell
     * start).
     */
    private int outputLength;
    private static final String[] reservedNames = new String[]{
    };
    /**
     * Candidate face-name endings checked in order by stripSuffix; the first one found decides how
     * much of the name is kept.
     */
    private static final String[] styleSuffixes = new String[]{
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})
    };

    /**
     * Both registries hold at most 100 entries; registerColor and registerFont ignore anything
     * beyond that. The writer gets the output stream, dispatcher, active flag and committer, while
     * this object keeps the listener, the filter and the resource stream.
     */
    RtfFormatOutput(Stream outStream, BufferedPipeStream disp, boolean active, EventDispatcher listener, Committer cm,
                    StringIntValidator accept, Stream rsrcStream) {
        fontIndexByName = new Dictionary<String, Integer>(StringComparers.getDefault());
        indexByKey = new Dictionary<Long, Integer>();
        fonts = (FontEntry[]) ((FontEntry[]) Array.unboxing(
                Array.createInstance(ResponseCodeFormatter.getType(FontEntry.class), 100)));
        colors = (RgbColor[]) ((RgbColor[]) Array.unboxing(
                Array.createInstance(ResponseCodeFormatter.getType(RgbColor.class), 100)));
        resourceStream = rsrcStream;
        textWriter = new RtfTextWriter(outStream, disp, active, cm);
        this.listener = listener;
        this.active = active;
        filter = accept;
    }

    /**
     * Only real colours are registered, and a key already present is skipped, so each distinct
     * colour gets one slot in the order first seen. Once 100 slots are used, new colours are
     * dropped and later lookups for them return 0.
     */
    private void registerColor(PackedValue prop) {
        if (prop.isColor()) {
            if (!indexByKey.containsKey(Long.valueOf(prop.getColor().getKey()))) {
                // Copies the value into the preexisting slot at colorCount and records that slot
                // before incrementing, so the first colour gets index 0.
                if (colorCount < colors.length) {
                    RgbColor color = colors[colorCount];
                    prop.getColor().copyTo(color);
                    indexByKey.addItem(
                            Long.valueOf(prop.getColor().getKey()),
                            Integer.valueOf(colorCount++));
                }
            }
        }
    }

    /**
     * Resolves a face name from a string property or the first entry of a font list; empty
     * properties, empty lists and a full table are ignored. A new name takes the next free slot;
     * every call, new or not, adds one to that slot's use count.
     */
    private void registerFont(PackedValue prop) {
        if (((prop.isEmpty()) || (fontCount >= fonts.length)))
            return;
        String name = null;
        if (prop.isString()) {
            name = super.getContext().getStringItem(prop.copy()).getValue();
        } else if (prop.isFontList()) {
            FontNameList table2 = super.getContext().getFontItem(prop.copy()).getFontNames();
            if (table2.getCount() > 0) {
                name = table2.get(0).getName();
            }
        }
        if (name == null) {
            return;
        }
        Integer[] tempVar = new Integer[]{0};
        // tryGetValue returns true on a hit, so contains is true exactly when the name is new.
        boolean contains = !fontIndexByName.tryGetValue(name, tempVar);
        int i = tempVar[0];
        if (contains) {
            i = fontCount;
            fonts[i].name = name;
            fontIndexByName.addItem(name, Integer.valueOf(i));
            for (String item : reservedNames) {
                if (StringHelper.equals(name, item, (short) 5)) {
                    fonts[i].reserved = true;
                    break;
                }
            }
            fontCount++;
        }
        // Example: a font seen on three nodes ends with count 3; if no other non-reserved font has
        // more, maxFontCount becomes 3.
        fonts[i].count++;
        if (fonts[i].count > maxFontCount) {
            if (!fonts[i].reserved) {
                maxFontCount = fonts[i].count;
            }
        }
    }

    /**
     * Writes the raw character pieces of the node's range and reports the token as handled.
     */
    @Override
    protected boolean acceptToken0(NodeRef n, int start) {
        writeNodeRange(n.getStart(), n.getEnd());
        return (true);
    }

    // Collects the plain text of the node, stopping at the first break piece.
    private String pushState(NodeRef n) {
        // Walks pieces from start to end by each piece's size; used by adjustWidth to measure a
        // cell's text. A piece of kind 8192, 16384 or 24576 ends the collection early, kind 32768
        // adds one non-breaking space per unit of length, and kind 40960 is copied in chunks until
        // its length is reached.
        long node = n.getStart();
        long end = n.getEnd();
        StringBuilder sb = new StringBuilder();
        while (node != end) {
            Context.Piece entry = super.getContext()
                    .getItem(node).getPiece();
            int cnt = entry.getLength();
            switch (entry.getKind()) {
                case 8192:
                case 16384:
                case 24576: {
                    return sb.toString();
                }
                case 32768: {
                    int i = 0;
                    do {
                        sb.append('\u00a0');
                    } while (++i != cnt);
                    break;
                }
                case 40960: {
                    int i = 0;
                    do {
                        char[][] s = new char[][] { null };
                        int[] offset = new int[]{0};
                        int[] tempVar = new int[]{0};
                        entry.getChars(i, s, offset, tempVar);
                        sb.append(s[0], offset[0], tempVar[0]);
                        i += tempVar[0];
                    } while (i != cnt);
                    break;
                }
                default:
                    break;
            }
            node += (long) entry.getSize();
        }
        return (sb.toString());
    }

    /**
     * Converts a size property to the value written for property 21; a result of 0 suppresses
     * output there. Kinds 12 and 14 divide the value by 80, so 960 gives 960 / 8 / 10 = 12; kind
     * 10 does the same with the alternate value, kind 15 divides the converted units by 10, and
     * every other kind yields 0.
     */
    private static int getFontPoints(PackedValue prop) {
        switch (prop.getKind()) {
            case 10:
                return (prop.getAltValue() / 8 / 10);
            case 12:
                return (prop.getValue() / 8 / 10);
            case 14:
                return (prop.getValue() / 8 / 10);
            case 15:
                return (PackedValue.convertUnits(prop.getUnitValue()) / 10);
        }
        return (0);
    }

    /**
     * Closing a type-6 node: one without children still gets a paragraph opened so it produces
     * output. An open paragraph is closed here only when the node is its parent's last child;
     * otherwise the next sibling's opening hook closes it through canHandleToken6.
     */
    @Override
    protected void handleToken6(NodeRef n, int marker) {
        if (n.firstChild().isNull()) {
            beginParagraph(n.copy());
        }
        if (inParagraph) {
            if (NodeRef.sameNode(n, n.parent().lastChild())) {
                advanceChild();
            }
        }
    }

    /**
     * Closes the document: one final control, a line end, then a flush of the writer.
     */
    @Override
    protected void handleToken3(NodeRef n, int marker) {
        writeStringLine(StringDecoder.decode(new byte[]{}), false);
        textWriter.endLine(0);
        textWriter.flush();
    }

    @Override
    protected void handleToken4(NodeRef n, int marker) {
        writeStringLine("}}", false);
    }

    /**
     * Closes a type-26 node exactly like a type-6 one.
     */
    @Override
    protected void handleToken26(NodeRef n, int marker) {
        handleToken6(n.copy(), marker);
    }

    /**
     * Closes a field opened by canHandleToken19. When property 46 was present the result groups
     * are closed and the name length plus 2 is added to outputLength. A non-empty property 48 that
     * differs from a fixed string is written once more, escaped, inside its own group.
     */
    @Override
    protected void handleToken19(NodeRef n, int marker) {
        PackedValue prop = n.getProperty(46).copy();
        if (!prop.isEmpty()) {
            writeStringLine("}}", false);
            String name = super.getContext()
                    .getStringItem(prop.copy()).getValue();
            outputLength += (name.length() + 2);
        }
        n.getProperty(48).copyTo(prop);
        if (!prop.isEmpty()) {
            String help = super.getContext()
                    .getStringItem(prop.copy()).getValue();
            if ((!StringDecoder.decode(new byte[]{}).equals(help))) {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeEscaped(help);
                writeStringLine("}}", false);
            }
        }
        // If a block-like sibling (type 6, 15, 7 or 22) follows, the paragraph holding the field
        // is closed now, because that sibling starts a new block.
        NodeRef k = n.nextSibling().copy();
        if (((!k.isNull())
                && ((((k.getType() == 6) || (k.getType() == 15))
                || (k.getType() == 7)) || (k.getType() == 22)))) {
            handleToken6(n.copy(), marker);
        }
        inField = false;
    }

    /**
     * Leaves one list level; the ListLevel entry stays in the array and is reset when the depth is
     * next reused.
     */
    @Override
    protected void handleToken15(NodeRef n, int marker) {
        --listDepth;
    }

    /**
     * Closes a list item, opening an empty paragraph first if the item had no children. After the
     * item, the innermost level's number goes up by one, so the next item shows 2 after 1.
     */
    @Override
    protected void handleToken16(NodeRef n, int marker) {
        if (n.firstChild().isNull()) {
            beginParagraph(n.copy());
        }
        if (inParagraph) {
            advanceChild();
        }
        // listDepth is 0 or -1 for an item outside any list; it is forced back to 0 here.
        if (listDepth > 0) {
            listLevels[listDepth - 1].number = (short) (listLevels[listDepth - 1].number + 1);
        } else {
            listDepth = 0;
        }
    }

    /**
     * Leaves a table: drops its ScopeState and writes a closing control only for a top-level table
     * (depth below 2) before decrementing.
     */
    @Override
    protected void handleToken7(NodeRef n, int marker) {
        stateStack.pop();
        if (tableDepth < 2) {
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
        }
        --tableDepth;
    }

    /**
     * Closes a type-8 node exactly like a type-6 one.
     */
    @Override
    protected void handleToken8(NodeRef n, int marker) {
        handleToken6(n.copy(), marker);
    }

    /**
     * Closes a cell. The pop removes the width pushIndent stored for this cell, keeping levelStack
     * in step with the row. A cell with no open paragraph still gets the table-paragraph controls
     * and its cell properties, so it is well formed.
     */
    @Override
    protected void handleToken14(NodeRef n, int marker) {
        levelStack.removeAt(levelStack.size() - 1);
        if (inParagraph == false) {
            descend();
            writeCellProperties(n.copy());
        }
        if (tableDepth > 1) {
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
        } else {
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
        }
        ++outputLength;
        inParagraph = false;
    }

    /**
     * Closes a row. A nested table writes its row definition here, after the cells, while a
     * top-level table already did that in canHandleToken29. Each branch adds 2 to outputLength and
     * ends a line.
     */
    @Override
    protected void handleToken13(NodeRef n, int marker) {
        descend();
        if (tableDepth > 1) {
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
            writeTableGrid(n.copy(), marker);
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            outputLength += 2;
            textWriter.endLine(0);
        } else {
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            outputLength += 2;
            textWriter.endLine(0);
        }
        // Removes the row's available width pushed first by pushIndent; together with one pop per
        // cell this returns levelStack to its size before the row.
        levelStack.removeAt(levelStack.size() - 1);
    }

    /**
     * Closes the group opened by canHandleToken30; spans under a type-4 parent opened no group, so
     * none is closed.
     */
    @Override
    protected void handleToken30(NodeRef n, int marker) {
        if (n.parent().getType() != 4) {
            writeStringLine("}", false);
        }
    }

    /**
     * Last colour index returned by nextFontChange or getColorOffset, shared by both.
     */
    private int lastIndex = 0;

    /**
     * Like getColorOffset but returns 0 when the index equals the last one written, so a repeated
     * colour is not emitted again. Example: registry slot 2 with indexOffset 1 returns 3 the first
     * time and 0 on an immediate repeat. Non-colour, automatic or unregistered values return 0 and
     * reset lastIndex.
     */
    private int nextFontChange(PackedValue prop) {
        Integer[] tempVar = new Integer[]{0};
        boolean found = (prop.isColor()) ?
                (((prop.getColor().isAuto())) ? false :
                        indexByKey.tryGetValue(Long.valueOf(prop.getColor().getKey()), tempVar))
                : false;
        int result = tempVar[0];
        if (found) {
            if (lastIndex == result + indexOffset) {
                return (0);
            }
            lastIndex = result + indexOffset;
            return (lastIndex);
        }
        lastIndex = 0;
        return (0);
    }

    /**
     * Looks up the colour in the registry and returns its slot plus indexOffset, also storing it
     * as lastIndex; non-colour, automatic or unregistered values return 0.
     */
    private int getColorOffset(PackedValue prop) {
        Integer[] tempVar = new Integer[]{0};
        boolean found = (prop.isColor()) ?
                (((prop.getColor().isAuto())) ? false :
                        indexByKey.tryGetValue(Long.valueOf(prop.getColor().getKey()), tempVar))
                : false;
        int result = tempVar[0];
        if (found) {
            lastIndex = result + indexOffset;
            return (lastIndex);
        }
        lastIndex = 0;
        return (0);
    }

    /**
     * Resolves the face name the same way registerFont does and returns its slot plus fontOffset,
     * reporting through reserved[0] whether that slot is reserved. Unknown or empty values return
     * 0, the same number as the first font slot when fontOffset is 0.
     */
    private int getFontIndex(PackedValue prop, boolean[] reserved) {
        reserved[0] = false;
        if (prop.isEmpty()) {
            return (0);
        }
        String name = null;
        if (prop.isString()) {
            name = super.getContext().getStringItem(prop.copy()).getValue();
        } else if (prop.isFontList()) {
            FontNameList table2 = super.getContext().getFontItem(prop.copy()).getFontNames();
            if (table2.getCount() > 0) {
                name = table2.get(0).getName();
            }
        }
        Integer[] tempVar = new Integer[]{0};
        boolean found = ((name != null) ?
                fontIndexByName.tryGetValue(name, tempVar)
                : false);
        int index = tempVar[0];
        if (found) {
            reserved[0] = fonts[index].reserved;
            return (index + fontOffset);
        }
        return (0);
    }

    /**
     * Lets the Context prepare itself right after the base class has taken it, before any hook
     * runs.
     */
    @Override
    void start(Context ctx, int page, String styles) {
        super.start(ctx, page, styles);
        ctx.prepare();
    }

    /**
     * Reports whether the name ends with one of styleSuffixes that is strictly shorter than it,
     * setting unstyled[0] to the length without that suffix. Example: a 14-character name ending
     * in a 5-character suffix gives true and 9; with no match the full length is returned with
     * false.
     */
    private static boolean stripSuffix(String name, int[] unstyled) {
        unstyled[0] = name.length();
        for (int i = 0; i < styleSuffixes.length; ++i) {
            if ((styleSuffixes[i].length() < name.length())) {
                if ((StringHelper.endsWith(name, styleSuffixes[i], (short) 5))) {
                    unstyled[0] -= (styleSuffixes[i].length());
                    return (true);
                }
            }
        }
        return (false);
    }

    /**
     * There is something to hand over only while active and the writer still holds pending output.
     */
    @Override
    public final boolean matchesCurrent() {
        return active && textWriter.isPending();
    }

    /**
     * Hands the writer's pending output over and marks this writer inactive.
     */
    @Override
    public final void dispatchCurrent() {
        textWriter.dispatch();
        active = false;
    }

    /**
     * Resets the writer, the base class, the depth counters and both registries so a new run fills
     * font and colour slots from 0 again. Font slots are cleared one by one because fonts[] is
     * reused, not reallocated.
     */
    @Override
    public final void restartPending() {
        textWriter.reset();
        super.restartPending();
        tableDepth = 0;
        listDepth = 0;
        inParagraph = false;
        fontIndexByName.clear();
        indexByKey.clear();
        colorCount = 0;
        for (int i = 0; i < fontCount; i++) {
            fonts[i].name = null;
            fonts[i].count = 0;
            fonts[i].reserved = false;
        }
        fontCount = 0;
        active = false;
    }

    /**
     * Writes the formatting controls of a cell-like node from its properties, in property order.
     * Properties 28 to 31 are written only below 10000; property 30 only when the node is the
     * first child of its parent or has no parent. With no alignment property, a default alignment
     * control is written.
     */
    private void writeCellProperties(NodeRef n) {
        boolean hasAlignment = false;
        for (IndexEntry entry : n.getProperties()) {
            switch (entry.getId()) {
                case 23: {
                    hasAlignment = true;
                    writeAlignment(entry.copy());
                    break;
                }
                case 24: {
                    writeStringIfSet(StringDecoder.decode(new byte[]{}), entry.getValue().copy());
                    break;
                }
                case 25: {
                    writeStringCount(StringDecoder.decode(new byte[]{}), getColorOffset(entry.getValue().copy()));
                    break;
                }
                case 28: {
                    writeBoundedValue(StringDecoder.decode(new byte[]{}), entry.getValue().copy(), 10000);
                    break;
                }
                case 29: {
                    writeBoundedValue(StringDecoder.decode(new byte[]{}), entry.getValue().copy(), 10000);
                    break;
                }
                case 30: {
                    if (!n.parent().isNull() && !NodeRef.sameNode(n.parent().firstChild(), n)) {
                        break;
                    }
                    writeBoundedValue(StringDecoder.decode(new byte[]{}), entry.getValue().copy(), 10000);
                    break;
                }
                case 31: {
                    writeBoundedValue(StringDecoder.decode(new byte[]{}), entry.getValue().copy(), 10000);
                    break;
                }
                default:
                    break;
            }
        }
        if (!hasAlignment) {
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
        }
    }

    /**
     * Writes any integer value: the limit of Integer.MAX_VALUE only excludes that value itself.
     */
    private void writeStringIfSet(String command, PackedValue prop) {
        writeBoundedValue(command, prop.copy(), Integer.MAX_VALUE);
    }

    /**
     * Writes the command with the property's integer only when it has one and it is below
     * upperLimit; for example 12000 with a limit of 10000 writes nothing.
     */
    private void writeBoundedValue(String command, PackedValue prop, int upperLimit) {
        if ((prop.hasInt()) && ((prop.getInt()) < upperLimit)) {
            writeStringCount(command, prop.getInt());
        }
    }

    /**
     * Each enum value 1, 2 and 3 has its own alignment control; any other value takes the default
     * one.
     */
    private void writeAlignment(IndexEntry align) {
        switch (align.getValue().getEnum()) {
            case 1: {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                break;
            }
            case 2: {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                break;
            }
            case 3: {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                break;
            }
            default: {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                break;
            }
        }
    }

    /**
     * Writes a cell's shading colour, property 26 when its enum is 2, and properties 32 to 35 when
     * their integers are below 4000, each followed by a control. Properties 36 and 37 are not
     * written but returned through the two arrays, reset to empty first.
     */
    private void collectProperties(NodeRef n, PackedValue[] runProps, PackedValue[] paraProps) {
        boolean sectionHasFont = false;
        PackedValue.empty.copyTo(runProps[0]);
        PackedValue.empty.copyTo(paraProps[0]);
        for (IndexEntry entry : n.getProperties()) {
            switch (entry.getId()) {
                case 25: {
                    writeStringCount(StringDecoder.decode(new byte[]{}), getColorOffset(entry.getValue().copy()));
                    sectionHasFont = true;
                    break;
                }
                case 26: {
                    if (entry.getValue().getEnum() == 2) {
                        writeStringLine(StringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                }
                case 32: {
                    if ((entry.getValue().hasInt())) {
                        if ((entry.getValue().getInt()) < 4000) {
                            writeStringCount(StringDecoder.decode(new byte[]{}), entry.getValue().getInt());
                            writeStringLine(StringDecoder.decode(new byte[]{}), true);
                        }
                    }
                    break;
                }
                case 33:
                case 34: {
                    if ((entry.getValue().hasInt())) {
                        if ((entry.getValue().getInt()) < 4000) {
                            writeStringCount(StringDecoder.decode(new byte[]{}), entry.getValue().getInt());
                            writeStringLine(StringDecoder.decode(new byte[]{}), true);
                        }
                    }
                    break;
                }
                case 35: {
                    if ((entry.getValue().hasInt())) {
                        if ((entry.getValue().getInt()) < 4000) {
                            writeStringCount(StringDecoder.decode(new byte[]{}), entry.getValue().getInt());
                            writeStringLine(StringDecoder.decode(new byte[]{}), true);
                        }
                    }
                    break;
                }
                case 36: {
                    entry.getValue().copyTo(runProps[0]);
                    break;
                }
                case 37: {
                    entry.getValue().copyTo(paraProps[0]);
                    break;
                }
                default:
                    break;
            }
        }
        if (sectionHasFont) {
            return;
        }
        // Without its own colour the cell inherits the first non-empty property 25 of its parent,
        // then its grandparent.
        NodeRef[] tempVar = new NodeRef[]{n.parent(),
                n.parent().parent()};
        for (NodeRef item : tempVar) {
            PackedValue prop = item.getProperty(25).copy();
            if (!prop.isEmpty()) {
                writeStringCount(StringDecoder.decode(new byte[]{}), getColorOffset(prop.copy()));
                break;
            }
        }
    }

    // Writes one entry per registered colour.
    private void popStack() {
        // Index i here is registry slot i, which getColorOffset writes as i plus indexOffset.
        for (int i = 0; i < colorCount; ++i) {
            writeStringCount(StringDecoder.decode(new byte[]{}), (int) ((colors[i].getRed() & 0xffffffffL)));
            writeStringCount(StringDecoder.decode(new byte[]{}), (int) ((colors[i].getGreen() & 0xffffffffL)));
            writeStringCount(StringDecoder.decode(new byte[]{}), (int) ((colors[i].getBlue() & 0xffffffffL)));
            writeStringLine(";", false);
        }
    }

    /**
     * Writes one font table entry per registered font, numbered i plus fontOffset, in slot order
     * so the numbers match getFontIndex. Reserved fonts take charset 2 instead of the code-page
     * charset.
     */
    private void writeFontTable(int charset) {
        for (int i = 0; i < fontCount; ++i) {
            writeStringCount(StringDecoder.decode(new byte[]{}), i + fontOffset);
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
            if ((!fonts[i].reserved)) {
                writeStringCount(StringDecoder.decode(new byte[]{}), charset);
            } else {
                writeStringCount(StringDecoder.decode(new byte[]{}), 2);
            }
            String name = fonts[i].name;
            // Every '&' in the name is replaced with a fixed string before escaping.
            if ((StringHelper.indexOf(name, '&') >= 0)) {
                name = StringHelper.replace(name, "&", StringDecoder.decode(new byte[]{}));
            }
            int[] tempVar = new int[]{0};
            boolean styled = stripSuffix(name, tempVar);
            int charsToCopy = tempVar[0];
            // A name with a known suffix is written twice: first whole inside an extra group, then
            // only its first charsToCopy characters as the entry's face name.
            if (styled) {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeEscaped(name);
                writeStringLine(";}", false);
                writeEscapedRange(name, 0, charsToCopy);
                writeStringLine(";}", false);
            } else {
                writeEscaped(name);
                writeStringLine(";}", false);
            }
        }
    }

    /**
     * Writes indentation and the item marker for a paragraph inside a list. It first walks up to
     * the nearest type-16 ancestor, noting whether a type-6 node on the way had a previous
     * sibling, which means the paragraph is not the item's first and gets no visible marker.
     */
    private void writeListProperties(NodeRef para) {
        boolean sectionOnlyViaSpan = false;
        while ((!para.isNull() && (para.getType() != 16))) {
            if ((para.getType() == 6)) {
                if (!para.previousSibling().isNull()) {
                    sectionOnlyViaSpan = true;
                }
            }
            para.parent().copyTo(para);
        }
        if (!para.isNull()) {
            // Properties 30 and 31 of the list are written only for its first and last item
            // respectively; an item that is both gets both.
            boolean wantsFirst = NodeRef.equalNodes(para, para.parent().firstChild());
            boolean wantsRest = NodeRef.equalNodes(para, para.parent().lastChild());
            para.parent().copyTo(para);
            if (!para.isNull()) {
                if (wantsFirst) {
                    writeStringIfSet(StringDecoder.decode(new byte[]{}), para.getProperty(30).copy());
                }
                if (wantsRest) {
                    writeStringIfSet(StringDecoder.decode(new byte[]{}), para.getProperty(31).copy());
                }
            }
        }
        // Indent grows by 600 per level; depth 2 gives 1200.
        writeStringCount(StringDecoder.decode(new byte[]{}), listDepth * 600);
        // Only a top-level list whose level kind is 2 is numbered; every other list uses the
        // default font for its marker, from defaultFontIndex.
        if ((listDepth == 1)
                && (listLevels[listDepth - 1].kind == 2)) {
            writeStringCount(StringDecoder.decode(new byte[]{}), -360);
            if (sectionOnlyViaSpan) {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
            } else {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                String value = Int16Helper.toString(listLevels[listDepth - 1].number);
                writeEscaped(value);
                writeStringLine(". ", false);
                // One-digit numbers get an extra space, so "3. " and "12. " take the same width.
                if (value.length() == 1) {
                    writeStringLine(" ", false);
                }
                writeStringLine("}", false);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringCount(StringDecoder.decode(new byte[]{}),
                        listLevels[listDepth - 1].number);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), false);
            }
        } else {
            writeStringCount(StringDecoder.decode(new byte[]{}), -240);
            if (sectionOnlyViaSpan) {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
            } else {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), false);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringCount(StringDecoder.decode(new byte[]{}), fontOffset + defaultFontIndex);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                writeStringLine(StringDecoder.decode(new byte[]{}), false);
            }
        }
    }

    /**
     * Returns the value of the node's own property id, or empty when the node has no own
     * properties or lacks that id; if the id appears more than once, the last one wins.
     */
    private static PackedValue findOrCreateProperty(NodeRef n, int id) {
        PackedValue result = PackedValue.empty.copy();
        if ((n.getOwnProperties() == null)) {
            return (result);
        }
        for (IndexEntry property : n.getOwnProperties()) {
            if ((property.getId() == id)) {
                property.getValue().copyTo(result);
            }
        }
        return (result);
    }

    /**
     * Counts the node and all later siblings by advancing runHolder in place, so the caller must
     * pass a copy.
     */
    private int countSiblings(NodeRef runHolder) {
        int siblings = 0;
        while (!runHolder.isNull()) {
            ++siblings;
            runHolder.nextSibling().copyTo(runHolder);
        }
        return (siblings);
    }

    // Cells without a width share whatever space is left; if every cell has one, all share it.
    private List<Integer> computeWidths(NodeRef tcShd, int fullWidth) {
        // Widths from property 36: a percentage p yields fullWidth * (p / 10000) / 100 with
        // integer division, and twips or pixels are taken as is. A cell whose first child is
        // inline may widen to fit its text through adjustWidth. Each width is clipped to the space
        // still free.
        List<Integer> list = new List<Integer>();
        List<Integer> widths = new List<Integer>();
        int space = fullWidth;
        while (!tcShd.isNull()) {
            PackedValue prop = findOrCreateProperty(tcShd.copy(), 36)
                    .copy();
            int width = 0;
            if (!prop.isEmpty()) {
                if (prop.isPercent()) {
                    width = fullWidth * (prop.getPercent() / 10000) / 100;
                } else if ((prop.isTwips())
                        || (prop.isPixels())) {
                    width = prop.getInt();
                }
                if ((!tcShd.firstChild().isNull())) {
                    if (tcShd.firstChild().isInline()) {
                        int[] tempVar = new int[]{width};
                        adjustWidth(tcShd.firstChild().copy(), tempVar);
                        width = tempVar[0];
                    }
                }
            }
            int size = MathHelper.min(width, space);
            space -= size;
            if (size == 0) {
                list.addItem(widths.size());
            }
            widths.addItem(size);
            tcShd.nextSibling().copyTo(tcShd);
        }
        if (widths.size() == 0) {
            return (widths);
        }
        boolean adjustZeros = list.size() > 0;
        // Example: fullWidth 9000 and widths 3000, 0, 0 leave 6000 for two zero cells, 3000 each,
        // giving 3000, 3000, 3000. With 3000, 3000 the 3000 left is split over both, giving 4500,
        // 4500; any remainder of the division is dropped.
        int mod = adjustZeros ? list.size() : widths.size();

        int sum = space / mod;
        for (int i = 0; i < widths.size(); ++i) {
            if ((adjustZeros && (widths.get_Item(i) == 0)) || (!adjustZeros)) {
                widths.set_Item(i, widths.get_Item(i) + sum);
            }
        }
        return (widths);
    }

    /**
     * Raises right[0] to the estimated width of the node's text. The per-character factor comes
     * from property 21: 15 when absent or of another kind, pixels divided by 1.33, or converted
     * units divided by 16.
     */
    private void adjustWidth(NodeRef r, int[] right) {
        PackedValue szProp = findOrCreateProperty(r.copy(), 21).copy();
        int point = 0;
        if (szProp.isEmpty()) {
            point = 15;
        } else if (szProp.isPixels()) {
            point = ResponseCodeFormatter.convert(Double.valueOf((szProp.getDouble() / 1.33)), 14);
        } else if (szProp.hasUnit()) {
            point = PackedValue.convertUnits(szProp.getUnitValue()) / 16;
        } else {
            point = 15;
        }
        String text = pushState(r.copy());
        // Example: text "Ab" measures 18 + 9 = 27, and with the default factor of 15 gives 405.
        int width = measureTextWidth(text) * point;
        right[0] = MathHelper.max(right[0], width);
    }

    /**
     * Rough width estimate: each uppercase letter counts 18, any other character 9.
     */
    private static int measureTextWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); ++i) {
            char ch = text.charAt(i);
            if (CharHelper.isLower(ch)) {
                width += 9;
            } else if (CharHelper.isUpper(ch)) {
                width += 18;
            } else {
                width += 9;
            }
        }
        return (width);
    }

    /**
     * Pushes the row's available width and its cell widths onto levelStack. The available width is
     * the enclosing cell's width on top of the stack, or 9240 outside any table, minus a margin of
     * 70: 9240 gives 9170.
     */
    private void pushIndent(NodeRef paragraph) {
        final int MARGINS = 70;
        int next = 9240;
        if (levelStack.size() > 0) {
            next = levelStack.get_Item(levelStack.size() - 1);
        }
        next -= MARGINS;
        // A percentage width on the table only scales nested tables; for example 50 on 3000 gives
        // 1500.
        for (IndexEntry property : paragraph.parent().getProperties()) {
            if ((property.getId() == 36)) {
                if (property.getValue().isPercent()) {
                    if (levelStack.size() > 0) {
                        next = ResponseCodeFormatter
                                .convert(Float.valueOf(((float) next
                                        * property.getValue().getFloat()) / 100), 13);
                    }
                }
            }
        }
        levelStack.addItem(next);
        List<Integer> widths = computeWidths(paragraph.firstChild().copy(), next);
        // The first row with a given cell count decides the widths for that count in this table;
        // later rows reuse them.
        Dictionary<Integer, List<Integer>> bySize = stateStack.peek().listsBySize;
        if (!bySize.containsKey(widths.size())) {
            bySize.set_Item(widths.size(), widths);
        } else {
            widths = bySize.get_Item(widths.size());
        }
        // Pushed last to first so the first cell's width is on top; a table nested in that cell
        // reads it in pushIndent, and the cell's closing pop exposes the next one.
        for (int i = widths.size() - 1; i >= 0; --i) {
            levelStack.addItem(widths.get_Item(i));
        }
    }

    /**
     * Writes a row definition: table-level properties 11 and 25, then the row's colour and
     * property 37, then the per-cell entries. A row without cells stops after the first control.
     */
    private void writeTableGrid(NodeRef tr, int runProps) {
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        if (tr.firstChild().isNull()) {
            return;
        }
        for (IndexEntry prop : tr.parent().getProperties()) {
            switch (prop.getId()) {
                case 11: {
                    if ((prop.getValue().getBool())) {
                        writeStringLine(StringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                }
                case 25: {
                    writeStringCount(StringDecoder.decode(new byte[]{}), getColorOffset(prop.getValue().copy()));
                    break;
                }
                default:
                    break;
            }
        }
        for (IndexEntry prop : tr.getProperties()) {
            switch (prop.getId()) {
                case 25: {
                    writeStringCount(StringDecoder.decode(new byte[]{}), getColorOffset(prop.getValue().copy()));
                    break;
                }
                case 37: {
                    if ((prop.getValue().isTwips())
                            || (prop.getValue().isPixels())) {
                        writeStringCount(StringDecoder.decode(new byte[]{}), prop.getValue().getInt());
                    }
                    break;
                }
                default:
                    break;
            }
        }
        writeRowCells(tr.copy());
    }

    /**
     * Writes one entry per cell: its formatting, borders and its right edge as a running total.
     * Example: widths 3000, 3000, 3000 give edges 3000, 6000, 9000. The widths must already be
     * cached by pushIndent for this cell count.
     */
    private void writeRowCells(NodeRef c) {
        int siblings = countSiblings(c.firstChild().copy());
        ScopeState state = stateStack.peek();
        List<Integer> widths = state.listsBySize.get_Item(siblings);
        NodeRef cellHolder = c.firstChild().copy();
        int wi = 0;
        int pos = 0;
        while ((!cellHolder.isNull())) {
            PackedValue cellProps = new PackedValue();
            PackedValue runProps = new PackedValue();
            // collectProperties fills its first array with property 36 and its second with 37, so
            // runProps here holds the cell's property 37.
            PackedValue[] tempVar = new PackedValue[]{cellProps};
            PackedValue[] tempVar2 = new PackedValue[]{runProps};
            collectProperties(cellHolder.copy(), tempVar, tempVar2);
            tempVar[0].copyTo(cellProps);
            tempVar2[0].copyTo(runProps);
            // A single-cell row whose cell is empty and has property 37 writes that value, taking
            // pixels as is and twips scaled.
            if ((((widths.size() == 1) && (!runProps.isEmpty())) && cellHolder.firstChild().isNull())) {
                writeStringCount(StringDecoder.decode(new byte[]{}), 4);
                if ((runProps.isPixels())) {
                    writeStringCount(StringDecoder.decode(new byte[]{}), runProps.getInt());
                } else if ((runProps.isTwips())) {
                    writeStringCount(StringDecoder.decode(new byte[]{}), runProps.getScaledInt());
                }
            }
            pos += widths.get_Item(wi);
            writeBorders(computeBorderFlags(c.copy(), state, cellHolder.copy()));
            writeStringCount(StringDecoder.decode(new byte[]{}), pos);
            cellHolder.nextSibling().copyTo(cellHolder);
            ++wi;
        }
    }

    /**
     * Combines the cell's own border bits with the table's edge bits that apply here: top only in
     * the first row, bottom only in the last, left only for the first cell, right only for the
     * last. Example: a one-cell, one-row table with table flags 0xF gives 0xF.
     */
    private int computeBorderFlags(NodeRef r, ScopeState state, NodeRef cellHolder) {
        int cellFlags = computeFlags(cellHolder.copy());
        if (r.previousSibling().isNull()) {
            cellFlags |= (state.flags & 0x01);
        }
        if (r.nextSibling().isNull()) {
            cellFlags |= (state.flags & 0x02);
        }
        if (cellHolder.previousSibling().isNull()) {
            cellFlags |= state.flags & 0x04;
        }
        if (cellHolder.nextSibling().isNull()) {
            cellFlags |= state.flags & 0x08;
        }
        return (cellFlags);
    }

    /**
     * Checks bits 1, 4, 2 and 8 in that order and writes one border control for each bit set.
     */
    private void writeBorders(int flags) {
        String linestyle = "30";
        String borders = StringHelper.concat(new String[]{ StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                linestyle, StringDecoder.decode(new byte[]{}),
                linestyle, StringDecoder.decode(new byte[]{}), linestyle,
                StringDecoder.decode(new byte[]{}),
                linestyle });
        if ((flags & 0x01) == 1) {
            writeStringLine(StringHelper.concat(new String[]{}), true);
        }
        if ((flags & 0x04) == 4) {
            writeStringLine(StringHelper.concat(new String[]{}), true);
        }
        if ((flags & 0x02) == 2) {
            writeStringLine(StringHelper.concat(new String[]{}), true);
        }
        if ((flags & 0x08) == 8) {
            writeStringLine(StringHelper.concat(new String[]{}), true);
        }
    }

    /**
     * Starts a paragraph's formatting; inside a table it adds an in-table control, and in a nested
     * table also the nesting depth.
     */
    private void descend() {
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        if (tableDepth <= 0) {
            return;
        }
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        if (tableDepth > 1) {
            writeStringCount(StringDecoder.decode(new byte[]{}), tableDepth);
        }
    }

    /**
     * Writes character formatting for each of the node's properties in order: boolean properties
     * choose between two controls, 17 writes its number, 20 a colour index, 21 a nonzero point
     * size, and 22 a font index. Property 18 is written only for inline nodes and only when its
     * colour differs from the last one written.
     */
    private void writeCharFormat(NodeRef t) {
        for (IndexEntry p : t.getProperties()) {
            switch (p.getId()) {
                case 2: {
                    writeStringLine(p.getValue().getBool() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    break;
                }
                case 3: {
                    writeStringLine(p.getValue().getBool() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    break;
                }
                case 4: {
                    writeStringLine(p.getValue().getBool() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    break;
                }
                case 5: {
                    writeStringLine(p.getValue().getBool() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    break;
                }
                case 6: {
                    writeStringLine(p.getValue().getBool() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    break;
                }
                case 7: {
                    writeStringLine(p.getValue().getBool() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    break;
                }
                case 11: {
                    writeStringLine(p.getValue().getBool() ? StringDecoder.decode(new byte[]{}) : StringDecoder.decode(new byte[]{}), true);
                    break;
                }
                case 17: {
                    writeStringCount(StringDecoder.decode(new byte[]{}), p.getValue().getNumber());
                    break;
                }
                case 18: {
                    int i = nextFontChange(p.getValue().copy());
                    if ((t.isInline())) {
                        writeStringCount(StringDecoder.decode(new byte[]{}), i);
                    }
                    break;
                }
                case 20: {
                    int i = getColorOffset(p.getValue().copy());
                    writeStringCount(StringDecoder.decode(new byte[]{}), i);
                    break;
                }
                case 21: {
                    int i = getFontPoints(p.getValue().copy());
                    if (i != 0) {
                        writeStringCount(StringDecoder.decode(new byte[]{}), i);
                    }
                    break;
                }
                // A reserved font writes its index once more with an extra control before the
                // normal font control.
                case 22: {
                    boolean[] reserved = new boolean[]{false};
                    int i = getFontIndex(p.getValue().copy(), reserved);
                    if ((reserved[0])) {
                        writeStringCount(StringDecoder.decode(new byte[]{}), i);
                        writeStringLine(StringDecoder.decode(new byte[]{}), true);
                    }
                    writeStringCount(StringDecoder.decode(new byte[]{}), i);
                    break;
                }
                default:
                    break;
            }
        }
    }

    /**
     * Writes every piece from nm up to nEnd and adds each piece's length to outputLength. Kinds
     * 8192 and 16384 write one control per unit of length, 24576 and 32768 one escaped space per
     * unit, 40960 its characters in chunks; other kinds write nothing.
     */
    private void writeNodeRange(long nm, long nEnd) {
        while (nm != nEnd) {
            Context.Piece die = super.getContext()
                    .getItem(nm).getPiece();
            int count = die.getLength();
            switch (die.getKind()) {
                case 8192: {
                    outputLength += count;
                    int i = 0;
                    do {
                        writeStringLine(StringDecoder.decode(new byte[]{}), false);
                    } while (++i != count);
                    textWriter.endLine(0);
                    break;
                }
                case 16384: {
                    outputLength += count;
                    int i = 0;
                    do {
                        writeStringLine(StringDecoder.decode(new byte[]{}), true);
                    } while (++i != count);
                    break;
                }
                case 24576: {
                    outputLength += count;
                    do {
                        writeEscaped(" ");
                    } while ((--count != 0));
                    break;
                }
                case 32768: {
                    outputLength += count;
                    int i = 0;
                    do {
                        writeEscaped(" ");
                    } while (++i != count);
                    break;
                }
                case 40960: {
                    outputLength += count;
                    int i = 0;
                    do {
                        char[][] v = new char[][] { null };
                        int start = 0;
                        int[] tempVar = new int[]{0};
                        int cnt = 0;
                        int[] tempVar3 = new int[]{0};
                        die.getChars(i, v, tempVar, tempVar3);
                        start = tempVar[0];
                        cnt = tempVar3[0];
                        writeChars(v[0], start, cnt);
                        i += cnt;
                    } while (i != count);
                    break;
                }
                default:
                    break;
            }
            // Positions are treated as unsigned 32-bit values when adding the piece size.
            nm = (nm & 0xffffffffL) + (die.getSize() & 0xffffffffL);
        }
    }

    /**
     * Closes the open paragraph and counts 2 toward outputLength. The closing control is left out
     * inside a field and for a current type-6 node without children.
     */
    private void advanceChild() {
        if (!inField && (getNode().current.getType() != 6 || !getNode().current.lastChild().isNull())) {
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
        }
        outputLength += 2;
        textWriter.endLine(0);
        inParagraph = false;
    }

    /**
     * Opens a paragraph for r: list indentation when a list is open, cell formatting of the parent
     * unless the parent is type 3, and the parent's character formatting. A parent without a font
     * property gets an extra control.
     */
    private void beginParagraph(NodeRef r) {
        descend();
        if (listDepth != 0) {
            writeListProperties(r.copy());
        }
        if (r.parent().getType() != 3) {
            writeCellProperties(r.parent().copy());
        }
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        writeCharFormat(r.parent().copy());
        if (r.parent().getProperty(22).isEmpty()) {
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
        }
        inParagraph = true;
    }

    // Registers the fonts and colours used anywhere below this node.
    private void writeParagraphProps(NodeRef n) {
        // Must run before the font and colour tables are written so that every index looked up
        // later is already in them.
        registerFont(n.getProperty(22).copy());
        registerColor(n.getProperty(20).copy());
        registerColor(n.getProperty(18).copy());
        registerColor(n.getProperty(25).copy());
        registerColor(n.getProperty(40).copy());
        NodeRef c = n.firstChild().copy();
        while (!c.isNull()) {
            writeParagraphProps(c.copy());
            c.nextSibling().copyTo(c);
        }
    }

    /**
     * A new block closes the paragraph still open from the previous sibling.
     */
    @Override
    protected boolean canHandleToken6(NodeRef n, int start) {
        if (inParagraph) {
            advanceChild();
        }
        return (true);
    }

    /**
     * Opens the document. The encoding comes from the Context's code page, falling back to the
     * default when the page has no encoding, and the listener is told about it. Two built-in fonts
     * are registered before the tree walk, and the font and colour tables are written from the
     * registries before any body text.
     */
    @Override
    protected boolean canHandleToken3(NodeRef n, int start) {
        Encoding enc = null;
        if (resourceStream != null) {
            super.getContext().loadResources(resourceStream);
        }
        int page = super.getContext().getCodePage();
        Encoding[] tempVar = new Encoding[]{enc};
        boolean useDefault = !CodePage.tryGetEncoding(page, tempVar);
        enc = tempVar[0];
        if (useDefault) {
            enc = EncodingUtils.getDefault();
        }
        textWriter.setEncoding(enc);
        if (listener != null) {
            listener.dispatch(1, enc);
        }
        int charset = CharsetMapper.fromCodePage(page);
        // The first built-in font takes slot fontCount, normally 0 after a restart; it is the one
        // named in the header.
        fonts[fontCount].name = StringDecoder.decode(new byte[]{});
        fontIndexByName.addItem(fonts[fontCount].name, Integer.valueOf(fontCount));
        int firstFont = fontCount;
        ++fontCount;
        // The second built-in font is reserved and becomes defaultFontIndex, used for list markers
        // in writeListProperties.
        fonts[fontCount].name = StringDecoder.decode(new byte[]{});
        fonts[fontCount].reserved = true;
        fontIndexByName.addItem(fonts[fontCount].name, Integer.valueOf(fontCount));
        defaultFontIndex = fontCount;
        ++fontCount;
        // Shifts every written colour index up by one; the grey registered next takes slot 0 and
        // is written as 1, the index canHandleToken20 uses.
        indexOffset = 1;
        registerColor(new PackedValue(new RgbColor(192L, 192L, 192L)));
        writeParagraphProps(n.copy());
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        writeStringCount(StringDecoder.decode(new byte[]{}), page);
        writeStringCount(StringDecoder.decode(new byte[]{}), firstFont);
        if ((super.getOptions() == 0)) {
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
        }
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        writeFontTable(charset);
        writeStringLine(StringDecoder.decode(new byte[]{}), false);
        textWriter.endLine(0);
        writeStringLine(StringDecoder.decode(new byte[]{}), false);
        popStack();
        writeStringLine(StringDecoder.decode(new byte[]{}), false);
        textWriter.endLine(0);
        textWriter.endLine(0);
        if (!(super.getName() == null)) {
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            writeStringLine(super.getName(), false);
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            textWriter.endLine(0);
        }
        writeStringLine(StringDecoder.decode(new byte[]{}), false);
        textWriter.endLine(0);
        writeStringLine(StringDecoder.decode(new byte[]{}), false);
        return (true);
    }

    /**
     * Opens a type-4 node with a single control.
     */
    @Override
    protected boolean canHandleToken4(NodeRef n, int start) {
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        return (true);
    }

    /**
     * Closes any open paragraph, then writes a standalone paragraph of its own with a fixed output
     * length of 36.
     */
    @Override
    protected void handleToken22(NodeRef para, int start) {
        if (inParagraph) {
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            outputLength += 2;
            textWriter.endLine(0);
            inParagraph = false;
        }

        descend();
        writeStringLine(StringDecoder.decode(new byte[]{}), true);
        writeStringLine(StringDecoder.decode(new byte[]{}), false);
        outputLength += 36;
        textWriter.endLine(0);
    }

    /**
     * Writes a type-20 node inside a paragraph, opening one if needed. Properties 36 and 37 give
     * two dimensions and 49 a name. When a filter exists and validate accepts the name at the
     * current outputLength, only one control is written and the position moves by 1.
     */
    @Override
    protected void canHandleToken20(NodeRef n, int start) {
        if ((inParagraph == false)) {
            beginParagraph(n.copy());
        }
        PackedValue runProps = PackedValue.empty.copy();
        PackedValue paraProps = PackedValue.empty.copy();
        PackedValue codeProps = PackedValue.empty.copy();
        for (IndexEntry prop : n.getProperties()) {
            switch (prop.getId()) {
                case 36: {
                    prop.getValue().copyTo(runProps);
                    break;
                }
                case 37: {
                    prop.getValue().copyTo(paraProps);
                    break;
                }
                case 49: {
                    prop.getValue().copyTo(codeProps);
                    break;
                }
                default:
                    break;
            }
        }
        String name = null;
        if ((!codeProps.isEmpty())) {
            name = super.getContext()
                    .getStringItem(codeProps.copy()).getValue();
        }
        boolean alt = false;
        if ((filter != null)) {
            if ((name != null)) {
                alt = filter.validate(name, outputLength);
            }
        }
        if (alt) {
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            ++outputLength;
        } else {
            // A twips or pixel dimension of 0 becomes 1 of kind 8; any other kind is dropped and
            // not written.
            if (((!runProps.isEmpty()) && ((runProps.isTwips() || runProps.isPixels())))) {
                if ((runProps.getInt() == 0)) {
                    runProps.set((short) 8, (float) 1);
                }
            } else {
                PackedValue.empty.copyTo(runProps);
            }
            if (((!paraProps.isEmpty()) && ((paraProps.isTwips() || paraProps.isPixels())))) {
                if ((paraProps.getInt() == 0)) {
                    paraProps.set((short) 8, (float) 1);
                }
            } else {
                PackedValue.empty.copyTo(paraProps);
            }
            if (!(name == null)) {
                writeStringLine(StringDecoder.decode(new byte[]{}), false);
                writeString(name);
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
            }
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            writeStringLine("}", false);
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
            // Repeats the colour index indexOffset, which is the grey registered in
            // canHandleToken3 at slot 0.
            writeStringCount(StringDecoder.decode(new byte[]{}), indexOffset);
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
            writeStringCount(StringDecoder.decode(new byte[]{}), indexOffset);
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
            writeStringCount(StringDecoder.decode(new byte[]{}), indexOffset);
            writeStringLine(StringDecoder.decode(new byte[]{}), true);
            writeStringCount(StringDecoder.decode(new byte[]{}), indexOffset);
            if ((!runProps.isEmpty())) {
                writeStringCount(StringDecoder.decode(new byte[]{}), runProps.getInt());
            }
            if ((!paraProps.isEmpty())) {
                writeStringCount(StringDecoder.decode(new byte[]{}), paraProps.getInt());
            }
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            writeString(((name == null) ? "" : name));
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            if ((name != null)) {
                writeStringLine("}}", false);
            }
            // The name counts toward outputLength only when it exists and each dimension is absent
            // or at least 8; for example widths 4 and 20 count nothing.
            if (((paraProps.isEmpty()) || (paraProps.getDouble()) >= 8) &&
                    (((runProps.isEmpty()) || (runProps.getDouble()) >= 8)) &&
                    name != null) {
                outputLength += (name.length() + 2);
            }
        }
        // A following block-like sibling (type 6, 15, 7 or 22) closes the paragraph here.
        NodeRef k = n.nextSibling().copy();
        if (((!k.isNull())
                && ((((k.getType() == 6) || (k.getType() == 15))
                || (k.getType() == 7)) || (k.getType() == 22)))) {
            handleToken6(n.copy(), start);
        }
    }

    /**
     * Opening a type-26 node only closes any open paragraph.
     */
    @Override
    protected boolean canHandleToken26(NodeRef hlink, int start) {
        canHandleToken6(hlink.copy(), start);
        return (true);
    }

    /**
     * Opens a field and sets inField. A non-empty property 48 other than a fixed string is written
     * in its own group. Property 46 opens a paragraph when needed and then writes the instruction
     * text in quotes.
     */
    @Override
    protected boolean canHandleToken19(NodeRef f, int start) {
        inField = true;
        PackedValue instr = f.getProperty(48).copy();
        if (!instr.isEmpty()) {
            String help = super.getContext()
                    .getStringItem(instr.copy()).getValue();
            if (!(StringDecoder.decode(new byte[]{}).equals(help))) {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
                // Text that starts with a character that is neither a letter nor a digit gets a
                // fixed string in front.
                if (!CharHelper.isLetterOrDigit(help.charAt(0))) {
                    writeEscaped(StringDecoder.decode(new byte[]{}));
                }
                writeEscaped(help);
                writeStringLine("}", false);
            }
        }
        f.getProperty(46).copyTo(instr);
        if (!instr.isEmpty()) {
            if (!inParagraph) {
                beginParagraph(f.copy());
            }
            if ((!f.firstChild().isNull())) {
                if (f.firstChild().getType() == 6) {
                    if (!f.firstChild().firstChild().isNull()) {
                        writeStringLine(StringDecoder.decode(new byte[]{}), false);
                    }
                }
            }
            writeStringLine(StringDecoder.decode(new byte[]{}), false);
            String help = super.getContext()
                    .getStringItem(instr.copy()).getValue();
            boolean isCommand = false;
            // A leading '#' is stripped and marks the text as a command: "#" alone gives an empty
            // string, and "#-x" keeps "-x" behind a fixed prefix.
            if ((help.length() > 0 && help.charAt(0) == '#')) {
                writeStringLine(StringDecoder.decode(new byte[]{}), false);
                if (help.length() > 1) {
                    if ((!CharHelper.isLetterOrDigit(help.charAt(1)))) {
                        help = StringHelper.concat(new String[]{ StringDecoder.decode(new byte[]{}), StringHelper.substring(help, 1) });
                    } else {
                        help = StringHelper.substring(help, 1);
                    }
                } else {
                    help = StringHelper.EMPTY;
                }
                isCommand = true;
            }
            writeStringLine("\"", false);
            // A non-command field whose first child is type 7 writes an empty string instead of
            // its text.
            if (!isCommand && !f.firstChild().isNull() && f.firstChild().getType() == 7) {
                writeStringLine(StringHelper.EMPTY, false);
            } else if ((help.length() != 0)) {
                writeString(StringHelper.replace(help, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            } else if (isCommand) {
                writeStringLine(StringDecoder.decode(new byte[]{}), false);
            } else {
                writeStringLine(StringDecoder.decode(new byte[]{}), false);
            }
            if ((!((f.firstChild().isNull()) || (f.firstChild().getType() == 7)))) {
                writeStringLine(StringDecoder.decode(new byte[]{}), true);
            }
            writeCharFormat(f.copy());
        }
        return (true);
    }

    /**
     * Enters a list level, first closing any open paragraph. The level array starts at 8 entries
     * and doubles when listDepth reaches its length, copying the open levels. A listDepth of -1
     * left by an item outside a list is treated as 0.
     */
    @Override
    protected boolean canHandleToken15(NodeRef t, int start) {
        if (inParagraph) {
            advanceChild();
        }
        if (listLevels == null) {
            listLevels = (ListLevel[]) ((ListLevel[]) Array.unboxing(
                    Array.createInstance(ResponseCodeFormatter.getType(ListLevel.class), 8)));
        } else if (listLevels.length == listDepth) {
            ListLevel[] next = (ListLevel[]) ((ListLevel[]) Array.unboxing(
                    Array.createInstance(ResponseCodeFormatter.getType(ListLevel.class),
                            (Array.boxing(listLevels).getLength() * 2))));
            Array.copy(Array.boxing(listLevels), 0, Array.boxing(next), 0,
                    listDepth);
            listLevels = next;
        }
        if ((listDepth == -1)) {
            listDepth = 0;
        }
        listLevels[listDepth].reset();
        PackedValue prop = t.getProperty(42).copy();
        if (!prop.isEmpty()) {
            listLevels[listDepth].kind =
                    (byte) prop.getEnum();
        }
        t.getProperty(43).copyTo(prop);
        if (!prop.isEmpty()) {
            listLevels[listDepth].number =
                    (short) prop.getNumber();
        }
        ++listDepth;
        return (true);
    }

    /**
     * An item with no open list sets listDepth to -1, so writeListProperties is still called for
     * it; handleToken16 sets it back to 0.
     */
    @Override
    protected boolean canHandleToken16(NodeRef n, int start) {
        if (inParagraph) {
            advanceChild();
        }
        if (listDepth == 0) {
            listDepth = -1;
        }
        return (true);
    }

    /**
     * Collects border bits from the node's own string properties that pass isStyleFlag: 88, 89, 90
     * and 91 set 1, 2, 4 and 8. A qualifying property 38 returns all four bits at once.
     */
    private int computeFlags(NodeRef node) {
        if ((node.getOwnProperties() == null)) {
            return (0);
        }
        int flags = 0;
        for (IndexEntry entry : node.getOwnProperties()) {
            if (isStyleFlag(entry.copy())) {
                switch (entry.getId()) {
                    case 88: {
                        flags |= 1;
                        break;
                    }
                    case 89: {
                        flags |= 2;
                        break;
                    }
                    case 90: {
                        flags |= 4;
                        break;
                    }
                    case 91: {
                        flags |= 8;
                        break;
                    }
                    case 38: {
                        return 0xF;
                    }
                    default:
                        break;
                }
            }
        }
        return (flags);
    }

    /**
     * A property counts only if it is not deleted and its value is a non-empty string that
     * markerTable does not place at index 0, 1 or 2.
     */
    private boolean isStyleFlag(IndexEntry property) {
        if (((property.isDeleted()) || (!property.getValue().isString()))) {
            return (false);
        }
        String name = super.getContext()
                .getStringItem(property.getValue().copy()).getValue();
        if ((StringHelper.isNullOrEmpty(name))) {
            return (false);
        }
        switch (markerTable.indexOf(name)) {
            case 1:
            case 0:
            case 2: {
                return (false);
            }
        }
        return (true);
    }

    /**
     * Enters a table: its border flags go into a new ScopeState pushed before tableDepth grows,
     * and any open paragraph is closed first.
     */
    @Override
    protected boolean canHandleToken7(NodeRef table, int start) {
        ScopeState state = new ScopeState();
        state.flags = computeFlags(table.copy());
        stateStack.push(state);
        if (inParagraph) {
            advanceChild();
        }
        ++tableDepth;
        return (true);
    }

    /**
     * Opening a type-8 node only closes any open paragraph.
     */
    @Override
    protected boolean canHandleToken8(NodeRef annot, int start) {
        canHandleToken6(annot.copy(), start);
        return (true);
    }

    /**
     * Each cell start counts 5 toward outputLength.
     */
    @Override
    protected boolean canHandleToken14(NodeRef r, int start) {
        outputLength += 5;
        return (true);
    }

    /**
     * Enters a row: widths are pushed every time, but a top-level row writes its definition now,
     * while nested rows wait until handleToken13.
     */
    @Override
    protected boolean canHandleToken29(NodeRef r, int start) {
        pushIndent(r.copy());
        if (tableDepth == 1) {
            writeTableGrid(r.copy(), start);
        }
        return (true);
    }

    /**
     * Opens a span group with its character formatting, opening a paragraph first if needed. Spans
     * under a type-4 parent are skipped here and in handleToken30.
     */
    @Override
    protected boolean canHandleToken30(NodeRef r, int start) {
        if ((r.parent().getType() == 4)) {
            return (true);
        }
        if ((inParagraph == false)) {
            beginParagraph(r.copy());
        }
        writeStringLine("{", false);
        writeCharFormat(r.copy());
        return (true);
    }

    /**
     * Control words go through writeControl; the flag is passed on unchanged.
     */
    private void writeStringLine(String text, boolean first) {
        textWriter.writeControl(text, first);
    }

    final void writeString(String text) {
        writeStringRange(text, 0, text.length());
    }

    final void writeStringRange(String text, int start, int n) {
        textWriter.write(text, start, n);
    }

    /**
     * Writes a control followed by the integer n.
     */
    private void writeStringCount(String text, int n) {
        textWriter.writeControl(text, n);
    }

    /**
     * Escaped text goes through the writer's escaping; writeString and writeChars write the
     * characters as they are.
     */
    final void writeEscaped(String s) {
        writeEscapedRange(s, 0, s.length());
    }

    final void writeEscapedRange(String s, int start, int n) {
        textWriter.writeEscaped(s, start, n);
    }

    final void writeChars(char[] chars, int start, int n) {
        textWriter.write(chars, start, n);
    }

    /**
     * Whether output may continue is decided by the writer alone.
     */
    @Override
    boolean canContinue() {
        return (textWriter.canContinue());
    }

    /**
     * Names that isStyleFlag rejects by their position 0, 1 or 2 in this table.
     */
    private static final CategoryMapping markerTable = new CategoryMapping(StringDecoder.decode(new byte[]{}),
            StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));
}
