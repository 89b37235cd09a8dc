/*
 * Converts a parsed content tree held in a ContentBuffer into RTF text, driven by the callbacks of
 * ContentParser. checkName writes the RTF header, and that header must come before any other
 * output: it picks the text encoding from the buffer's code page, walks the whole tree once
 * through collectFonts to fill the font and color tables, and writes both tables. The other
 * check*, match* and on* callbacks then emit paragraphs, lists, tables, links, bookmarks and
 * pictures as nodes are entered and left. All output goes through one PdfEncodingWriter. Shared
 * counters (paragraphPending, listDepth, tableDepth, outputLength) carry state between callbacks,
 * so their paired increments, decrements and resets must stay matched, and restart clears them so
 * the instance can be reused.
 */
package com.aspose.email;

import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Integer;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Iterable;
import com.aspose.email.net.sf.retrotranslator.runtime.java.lang._Long;
import com.aspose.email.private_.collections.Dictionary;
import com.aspose.email.private_.encoding.TextEncoding;
import com.aspose.email.system.io.Stream;
import com.aspose.ms.System.ObjectUtil;
import com.aspose.ms.System.StringComparison;
import com.aspose.ms.System.StringHelper;
import com.aspose.ms.java.Struct;

import java.util.Iterator;
import java.util.TreeMap;

class RtfWriter extends ContentParser implements IEncodingSink
{
    /**
     * One font-table slot: the name written in \fonttbl, how many nodes use it (counted by
     * collectFonts), and whether it is a symbol font, which gets \fcharset2 in the table and the
     * \loch\af prefix in pushState.
     */
    private static class FontInfo extends Struct
    {
        String name;
        int useCount;
        boolean isSymbol;

        public FontInfo()
        {
        }

        private void copyTo(FontInfo other)
        {
            other.name = name;
            other.useCount = useCount;
            other.isSymbol = isSymbol;
        }

        private FontInfo copy()
        {
            FontInfo result = new FontInfo();

            copyTo(result);
            return result;
        }

        public Object clone()
        {
            return copy();
        }

        /**
         * Compares all three fields, the name through ObjectUtil.equals. With assertions enabled a
         * null argument fails the assert; otherwise null returns false.
         */
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof FontInfo)) {
                return false;
            }
            FontInfo other = (FontInfo) obj;

            if (ObjectUtil.equals(other.name, name) && other.useCount == useCount
                && other.isSymbol == isSymbol) {
                return true;
            }
            return false;
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object other)
        {
            copyTo((FontInfo) other);
        }
    }
    /**
     * Per-depth list state pushed by checkAttribute. A kind of 2 selects decimal numbering in
     * writeParagraphFormat and other kinds give bullets; startNumber is the number shown on the
     * next item and is raised by onTag.
     */
    private static class ListLevel extends Struct
    {
        byte kind;
        private boolean continued;
        short startNumber;

        public ListLevel()
        {
        }

        /**
         * Defaults applied before checkAttribute copies node properties over them: kind 1,
         * numbering from 1, not continued.
         */
        final void reset()
        {
            kind = 1;
            continued = false;
            startNumber = 1;
        }

        private void copyTo(ListLevel other)
        {
            other.kind = kind;
            other.continued = continued;
            other.startNumber = startNumber;
        }

        private ListLevel copy()
        {
            ListLevel result = new ListLevel();

            copyTo(result);
            return result;
        }

        public Object clone()
        {
            return copy();
        }

        public boolean equals(Object obj)
        {
            assert obj != null;
            if (ObjectUtil.referenceEquals(null, obj)) {
                return false;
            }
            if (ObjectUtil.referenceEquals(this, obj)) {
                return true;
            }
            if (!(obj instanceof ListLevel)) {
                return false;
            }
            ListLevel other = (ListLevel) obj;

            if (other.kind == kind && other.continued == continued
                && other.startNumber == startNumber) {
                return true;
            }
            return false;
        }

        public Object Clone()
        {
            return copy();
        }

        public void CloneTo(Object other)
        {
            copyTo((ListLevel) other);
        }
    }

    /**
     * Maps a color's long value to its slot in colors, so each distinct color is stored only once.
     */
    private Dictionary idToIndex = new Dictionary();
    /**
     * Fixed capacity of 100. registerColor stops adding once it is full, and colorIndex returns 0
     * for colors that were never registered.
     */
    private ColorValue[] colors = (ColorValue[]) ArrayUtil.newArray(ColorValue.class, 100);
    private int colorCount;
    /**
     * Added to a slot number to get the RTF color index, because the color table opens with an
     * empty entry 0 ("{\colortbl;"). checkName sets it to 1.
     */
    private int colorOffset;
    /**
     * Case-insensitive ordering, so font names that differ only in letter case share one font
     * index.
     */
    private TreeMap fontIndexByName = new TreeMap(String.CASE_INSENSITIVE_ORDER);
    /**
     * Fields of fontTable[i] are assigned directly, so the code relies on every slot holding an
     * object. collectFonts stops adding names at 100 entries.
     */
    private FontInfo[] fontTable = (FontInfo[]) ArrayUtil.newArray(FontInfo.class, 100);
    private int fontCount;
    /**
     * Trailing name parts that checkName strips to get a base font name, which it writes after a
     * {\fname ...} entry holding the full name.
     */
    private static String[] codePageSuffixes = {" CE", " Cyr", " Greek",
        " Tur", " Baltic", " UPC"};

    private Stream stream;
    private PictureHandler pictureHandler;
    /**
     * Number of open list levels. checkText sets it to -1 as a marker when no list is open, and
     * checkAttribute and onTag turn -1 back into 0.
     */
    private int listDepth;
    private ListLevel[] listLevels;
    /**
     * Highest useCount seen among non-symbol fonts during collectFonts.
     */
    private int maxFontUses;
    private PdfEncodingWriter rtfWriter;
    private boolean hasPending;
    private StreamCopier progressListener;
    /**
     * True once writeParagraphFormat has opened a paragraph whose \par has not been written yet.
     * Several callbacks close it with writeParagraphBreak before they start new structure.
     */
    private boolean paragraphPending;
    private int symbolFontIndex;
    /**
     * Matched case-insensitively in collectFonts to mark symbol fonts, which get \fcharset2
     * instead of the code-page charset.
     */
    private static String[] symbolFontNames = {"Symbol", "Wingdings",
        "Wingdings 2", "Wingdings 3", "Webdings", "Marlett", "Map Symbols",
        "ZapfDingbats", "Monotype Sorts", "MT Extra", "Bookshelf Symbol 1",
        "Bookshelf Symbol 2", "Bookshelf Symbol 3", "Sign Language",
        "Shapes1", "Shapes2", "Bullets1", "Bullets2", "Bullets3",
        "Common Bullets", "Geographic Symbols", "Carta", "MICR",
        "Musical Symbols", "Sonata", "Almanac MT", "Bon Apetit MT",
        "Directions MT", "Holidays MT", "Keystrokes MT", "MS Outlook",
        "Parties MT", "Signs MT", "Sports Three MT", "Sports Two MT",
        "Transport MT", "Vacation MT"};

    /**
     * Table nesting level, raised by checkComment and lowered by onFlush. Values above 1 select
     * the nested-table RTF forms (\itap, \nestcell, \nestrow).
     */
    private int tableDepth;
    /**
     * Running count added to by text runs, breaks, cells, links, pictures and entities.
     */
    private int outputLength;

    /**
     * outputStream, canSeek, hasPending and resettable configure the PdfEncodingWriter that
     * receives all RTF. The separate stream, when not null, receives only a dump of the buffer in
     * checkName.
     */
    RtfWriter(Stream outputStream, boolean canSeek,
        boolean hasPending, StreamCopier progressListener, Resettable resettable,
        PictureHandler pictureHandler, Stream stream)
    {
        this.stream = stream;
        rtfWriter = new PdfEncodingWriter(outputStream, canSeek, hasPending,
            resettable);
        this.progressListener = progressListener;
        this.hasPending = hasPending;
        this.pictureHandler = pictureHandler;
    }

    /**
     * A value is added only if it is a color, is not already mapped, and there is room left; its
     * slot is its order of first appearance. Example: checkName registers gray first, so gray
     * takes slot 0, which colorIndex turns into RTF index 1.
     */
    private void registerColor(CssValue prop)
    {
        if (prop.isColor()
            && !idToIndex.containsKey(_Long.valueOf(prop.getColor().getValue()))
            && colorCount < colors.length) {
            prop.getColor().copyTo(colors[colorCount]);
            idToIndex.put(_Long.valueOf(prop.getColor().getValue()), _Integer.valueOf(colorCount));
            colorCount++;
        }
    }

    /**
     * Walks buffer cursors from node.getCount() to node.getOffset(), moving each step by the
     * cursor's span, and writes each run according to its kind. count is the run's repeat or
     * character count and is also added to outputLength. The loop ends only when position equals
     * end exactly, and both values are masked to unsigned 32 bits before being added.
     */
    protected final boolean acceptToken(NodeCursor node)
    {
        long start = node.getCount();
        long end = node.getOffset();
        ContentBuffer.BufferCursor content;

        for (long position = start; position != end;
            position = (position & 0xffffffffL) + (content.getSpan() & 0xffffffffL)) {
            int count = (content = super.getBuffer().cursorAt(position).copy()).getCount();

            switch (content.getKind())
            {
            // Writes \line count times, then resets the writer's column because "\r\n" starts a
            // new output line. This loop and the ones below write before they test, so they rely
            // on count being at least one.
            case 8192:
                outputLength += count;
                for (int written = 0; true; ) {
                    writeText("\\line\r\n", false);
                    written++;
                    if (written == count) {
                        break;
                    }
                }
                rtfWriter.resetColumn(0);
                break;
            // Writes one \tab control word per count.
            case 16384:
                outputLength += count;
                for (int written = 0; true; ) {
                    writeText("\\tab", true);
                    written++;
                    if (written == count) {
                        break;
                    }
                }
                break;
            // Writes count spaces.
            case 24576:
                outputLength += count;
                do {
                    writeEscapedText(" ");
                }
                while (--count != 0);
                break;
            // Writes count spaces, the same as the case above.
            case 32768:
            {
                outputLength += count;
                for (int written = 0; true; ) {
                    writeEscapedText(" ");
                    written++;
                    if (written == count) {
                        break;
                    }
                }
                break;
            }
            // locate hands back the chunk's array, offset and length through one-element arrays.
            // The loop runs until the summed chunk lengths equal count, so the chunks must cover
            // the run exactly.
            case 40960:
            {
                outputLength += count;
                int index = 0;
                int chunkLength;

                // the text run is delivered in chunks
                do {
                    char[][] chars = {null};
                    int[] offset = {0};
                    int[] length = {0};

                    content.locate(index, chars, offset, length);
                    chunkLength = length[0];
                    rtfWriter.writeCharArray(chars[0], offset[0], chunkLength);
                }
                while ((index += chunkLength) != count);
                break;
            }
            default:
                break;
            }
        }
        return true;
    }

    /**
     * Disposes the writer and drops the tables before the base release. The instance must not
     * write anything after this.
     */
    protected final void release(boolean disposing)
    {
        if (rtfWriter != null && rtfWriter != null) {
            rtfWriter.dispose();
        }
        fontTable = null;
        fontIndexByName = null;
        colors = null;
        idToIndex = null;
        rtfWriter = null;
        super.release(disposing);
    }

    /**
     * Opens paragraph formatting for a node that has no children. It writes \par for an open
     * paragraph unless the node is its parent's last child; in that case the break stays pending
     * for the next callback that checks paragraphPending.
     */
    protected final void onBlockBegin(NodeCursor node)
    {
        if (node.getFirstChild().isNil()) {
            writeParagraphFormat(node.copy());
        }
        if (paragraphPending
            && !NodeCursor.sameNode(node, node.getParent().getLastChild())) {
            writeParagraphBreak();
        }
    }

    /**
     * Closes a group, ends the output line and resets the column, then calls finish on the writer.
     */
    protected final void onBlockEnd(NodeCursor node)
    {
        writeText("}\r\n", false);
        rtfWriter.resetColumn(0);
        rtfWriter.finish();
    }

    /**
     * Closes two groups.
     */
    protected final void onNewline()
    {
        writeText("}}", false);
    }

    /**
     * Runs the same paragraph handling as onBlockBegin.
     */
    protected final void onSpan(NodeCursor node, int chars)
    {
        onBlockBegin(node.copy());
    }

    protected final void onText(NodeCursor node)
    {
    }

    /**
     * Property 46 closes with "}}" the \field and \fldrslt groups that checkDeclaration opened for
     * a hyperlink, and counts the target name plus 2. Property 48 ends a bookmark using the same
     * BM_ prefix rule checkDeclaration uses at its start, so both names match. BM_BEGIN is skipped
     * because checkName writes only its start.
     */
    protected final void onAttribute(NodeCursor node, int value)
    {
        CssValue prop;

        if (!(prop = node.getProperty(46).copy()).isNull()) {
            writeText("}}", false);
            String name = super.getBuffer().namedOf((prop).copy()).getName();

            outputLength += name.length() + 2;
        }
        (node.getProperty(48)).copyTo(prop);
        if (!prop.isNull()) {
            String name = super.getBuffer().namedOf((prop).copy()).getName();

            if (!("BM_BEGIN".equals(name)) ) {
                writeText("{\\*\\bkmkend", true);
                if (name.length() > 0 && !Character.isLetter(name.charAt(0))) {
                    writeEscapedText("BM_");
                }
                writeEscapedText(name);
                writeText("}}", false);
            }
        }
        NodeCursor next;

        // When the next sibling has tag 6, 15, 7 or 22, the paragraph handling of onBlockBegin
        // runs here; onSkip applies the same rule.
        if (!(next = node.getNextSibling().copy()).isNil()
            && (next.getTag() == 6 || next.getTag() == 15 || next
            .getTag() == 7 || next.getTag() == 22)) {
            onBlockBegin(node.copy());
        }
    }

    protected final void onEntity(NodeCursor node)
    {
    }

    /**
     * Closes one list level opened by checkAttribute.
     */
    protected final void onValue(NodeCursor node)
    {
        listDepth--;
    }

    /**
     * After the item's paragraph is formatted, the current level's startNumber goes up, so
     * consecutive numbered items show 1, then 2. Outside a list, listDepth is reset to 0, which
     * clears the -1 marker from checkText.
     */
    protected final void onTag(NodeCursor node)
    {
        if (node.getFirstChild().isNil()) {
            writeParagraphFormat(node.copy());
        }
        if (paragraphPending) {
            writeParagraphBreak();
        }
        if (listDepth > 0) {
            (listLevels[listDepth - 1])
            .startNumber = (short) (listLevels[listDepth - 1]
                .startNumber + 1);
        }
        else {
            listDepth = 0;
        }
    }

    /**
     * Closes one table level opened by checkComment.
     */
    protected final void onFlush()
    {
        tableDepth--;
    }

    protected final void onComment(NodeCursor node, int options)
    {
        onBlockBegin(node.copy());
    }

    /**
     * Ends a cell. If no paragraph is open, it starts one and writes the cell node's paragraph
     * properties so the cell mark carries formatting. Nested tables use \nestcell followed by
     * {\nonesttables\tab}, and the top level uses \cell. paragraphPending is cleared because the
     * cell mark ends the paragraph.
     */
    protected final void onCdata(NodeCursor node)
    {
        if (!paragraphPending) {
            writeParagraphStart();
            enter(node.copy());
        }
        if (tableDepth > 1) {
            writeText("\\nestcell{\\nonesttables\\tab}", false);
        }
        else {
            writeText("\\cell", true);
        }
        outputLength++;
        paragraphPending = false;
    }

    /**
     * Ends a row. In a nested table the row properties must be repeated inside {\*\nesttableprops
     * ...} before \nestrow. At the top level only \row is written, because checkDeclarationEx
     * wrote the properties when the row started.
     */
    protected final void onProcessingInstruction(NodeCursor node, int span)
    {
        writeParagraphStart();
        if (tableDepth > 1) {
            writeText("{\\*\\nesttableprops", true);
            writeTableRowProps(node.copy(), span);
            writeText("\\nestrow}{\\nonesttables\\par}\r\n", false);
            outputLength += 2;
            rtfWriter.resetColumn(0);
        }
        else {
            writeText("\\row\r\n", false);
            outputLength += 2;
            rtfWriter.resetColumn(0);
        }
    }

    /**
     * Closes the group opened by checkEnd. Both methods skip nodes whose parent has tag 4, which
     * keeps the braces balanced.
     */
    protected final void onDoctype(NodeCursor node)
    {
        if (node.getParent().getTag() != 4) {
            writeText("}", false);
        }
    }

    /**
     * Returns the registered slot plus colorOffset for a non-transparent color that registerColor
     * stored. Anything else, whether not a color, transparent or unregistered, gives 0. Example:
     * slot 2 with offset 1 gives 3.
     */
    private int colorIndex(CssValue prop)
    {
        int noColor = 0;
        Integer[] found = {_Integer.valueOf(0)};

        if (prop.isColor()
            && !prop.getColor().isTransparent()
            && (DataHeader.tryGetValue(idToIndex, _Long.valueOf(prop.getColor().getValue()), found))) {
            return found[0] + colorOffset;
        }
        return noColor;
    }

    final void open(ContentBuffer buffer, int kind, String name)
    {
        super.open(buffer, kind, name);
        buffer.ensureSink();
    }

    /**
     * True only while the pending flag is set and the writer reports itself active.
     */
    public final boolean popState()
    {
        if (hasPending && rtfWriter.isActive()) {
            return true;
        }
        return false;
    }

    /**
     * Cancels the writer and clears hasPending, so popState returns false afterwards.
     */
    public final void flushOutput()
    {
        rtfWriter.cancel();
        hasPending = false;
    }

    /**
     * Resets the writer, the base parser, both depths and the font and color tables. FontInfo
     * slots are cleared in place for reuse by the next collectFonts. colorOffset and
     * symbolFontIndex keep their old values until checkName sets them again.
     */
    public final void restart()
    {
        rtfWriter.reset();
        super.restart();
        tableDepth = 0;
        listDepth = 0;
        paragraphPending = false;
        fontIndexByName.clear();

        idToIndex.clear();
        colorCount = 0;
        for (int i = 0; i < fontCount; i++) {
            fontTable[i].name = null;
            fontTable[i].useCount = 0;
            fontTable[i].isSymbol = false;
        }
        fontCount = 0;
        hasPending = false;
    }

    /**
     * Writes paragraph-level properties. For alignment (23), enum values 1, 2 and 3 map to \qc,
     * \qr and \qj, and any other value writes nothing. Indents and spacing are written, converted
     * with getEighths, only when the value is in points.
     */
    private void enter(NodeCursor node)
    {
        for (Iterator it = _Iterable.iterator(node.getProperties()); it.hasNext(); ) {
            IntIoPair item = ((IntIoPair) it.next());

            switch (item.getValue())
            {
            case 23:
                switch (item.getData().getEnumValue())
                {
                case 1:
                    writeText("\\qc", true);
                    break;
                case 2:
                    writeText("\\qr", true);
                    break;
                case 3:
                    writeText("\\qj", true);
                }
                break;
            case 25:
                writeNumberedText("\\cbpat", colorIndex(item.getData()
                    .copy()));
                break;
            case 24:
                if (item.getData().isPoints()) {
                    writeNumberedText("\\fi", item.getData().getEighths());
                }
                break;
            case 28:
                if (item.getData().isPoints()) {
                    writeNumberedText("\\li", item.getData().getEighths());
                }
                break;
            case 29:
                if (item.getData().isPoints()) {
                    writeNumberedText("\\ri", item.getData().getEighths());
                }
                break;
            // Space before is written only when the node has no parent or is not its parent's
            // first child.
            case 30:
                if (item.getData().isPoints()
                    && (node.getParent().isNil()
                    || !NodeCursor.sameNode(node
                        .getParent().getFirstChild(),
                    node))) {
                    writeNumberedText("\\sb", item.getData()
                        .getEighths());
                }
                break;
            case 31:
                if (item.getData().isPoints()) {
                    writeNumberedText("\\sa", item.getData().getEighths());
                }
            }
        }
    }

    /**
     * Writes \trowd with index as both \irow and \irowband, then the table's properties (from the
     * parent), then the row's own properties, then each cell's properties ending with its \cellx
     * right boundary.
     */
    private void writeTableRowProps(NodeCursor node, int index)
    {
        writeText("\\trowd", true);
        writeNumberedText("\\irow", index);
        writeNumberedText("\\irowband", index);
        writeText("\\ts11", true);
        writeText("\\trleft40", true);

        for (Iterator it = _Iterable.iterator(node.getParent().getProperties()); it.hasNext(); ) {
            IntIoPair item = ((IntIoPair) it.next());

            switch (item.getValue())
            {
            case 11:
                if (item.getData().isNonZero()) {
                    writeText("\\rtlrow", true);
                }
                break;
            case 25:
                writeNumberedText("\\trcbpat", colorIndex(item.getData()
                    .copy()));
                break;
            case 36:
                // For a percentage width, writes \trftsWidth2 and textValue / 200 as \trwWidth.
                // Example: 10000 gives \trwWidth50.
                if (item.getData().isPercent()) {
                    writeText("\\trftsWidth2", true);
                    writeNumberedText("\\trwWidth",
                        item.getData().getTextValue() / 200);
                }
            }
        }

        for (Iterator it = _Iterable.iterator(node.getProperties()); it.hasNext(); ) {
            IntIoPair item = ((IntIoPair) it.next());

            switch (item.getValue())
            {
            case 25:
                writeNumberedText("\\trcbpat", colorIndex(item.getData()
                    .copy()));
                break;
            case 37:
                if (item.getData().isAbsolute()
                    || item.getData().isPixels()) {
                    writeNumberedText("\\trrh", item.getData()
                        .getEighths());
                }
            }
        }
        NodeCursor cell;

        // Cells are counted first so the default width w can split 8856 evenly. Example: three
        // cells give w = 2952.
        if (!(cell = node.getFirstChild().copy()).isNil()) {
            int cellCount = 0;

            for (; !(cell).isNil(); ) {
                cellCount++;
                cell.getNextSibling().copyTo(cell);
            }

            int w = 8856 / cellCount;
            int left = 0;

            node.getFirstChild().copyTo(cell);
            for (int remaining = cellCount; true; ) {
                CssValue background;
                CssValue width = new CssValue();
                CssValue height = new CssValue();
                int bgIndex = 0;

                CssValue.DEFAULT.copyTo(width);
                CssValue.DEFAULT.copyTo(height);
                // A cell's own background (25) writes \clcbpat and sets bgIndex so the inherited
                // background is skipped. Each padding word is paired with its \clpadf* companion,
                // and width and height are kept for later steps.
                for (Iterator it = _Iterable.iterator(cell.getProperties()); it.hasNext(); ) {
                    IntIoPair item = ((IntIoPair) it.next());

                    switch (item.getValue())
                    {
                    case 25:
                        writeNumberedText("\\clcbpat", colorIndex(item
                            .getData().copy()));
                        bgIndex = 1;
                        break;
                    case 32:
                        if (item.getData().isPoints()) {
                            writeNumberedText("\\clpadt", item.getData()
                                .getEighths());
                            writeText("\\clpadft3", true);
                        }
                        break;
                    case 33:
                        if (item.getData().isPoints()) {
                            writeNumberedText("\\clpadr", item.getData()
                                .getEighths());
                            writeText("\\clpadfr3", true);
                        }
                        break;
                    case 34:
                        if (item.getData().isPoints()) {
                            writeNumberedText("\\clpadl", item.getData()
                                .getEighths());
                            writeText("\\clpadfl3", true);
                        }
                        break;
                    case 35:
                        if (item.getData().isPoints()) {
                            writeNumberedText("\\clpadb", item.getData()
                                .getEighths());
                            writeText("\\clpadfb3", true);
                        }
                        break;
                    case 36:
                        item.getData().copyTo(width);
                        break;
                    case 37:
                        item.getData().copyTo(height);
                        break;
                    case 26:
                        if (item.getData().getEnumValue() == 2) {
                            writeText("\\clvertalb", true);
                        }
                    }
                }
                // Without its own background, a cell takes the row's (parent) background, or else
                // the table's (grandparent).
                if (bgIndex == 0) {
                    if (!(background = cell.getParent().getProperty(25)
                        .copy()).isNull()) {
                        writeNumberedText("\\clcbpat", colorIndex(background
                            .copy()));
                    }
                    else {
                        (cell.getParent().getParent())
                        .getProperty(25).copyTo(background);
                        if (!background.isNull()) {
                            writeNumberedText("\\clcbpat", colorIndex(background
                                .copy()));
                        }
                    }
                }
                // For a single cell that is empty and has a height, writes \fs4 and, for absolute
                // or pixel heights, \trrh from that height.
                if (cellCount == 1 && !height.isNull()
                    && (cell.getFirstChild()).isNil()) {
                    writeNumberedText("\\fs", 4);
                    if (height.isAbsolute()
                        || height.isPixels()) {
                        writeNumberedText("\\trrh", height
                            .getEighths());
                    }
                }
                int cellWidth;

                // The last cell takes whatever remains of 8856 when that is more than 360, and
                // otherwise takes w. Example with three cells and no widths: 2952, then 5904, and
                // the last gets 8856 - 5904 = 2952, ending at \cellx8856.
                if (remaining == 1) {
                    cellWidth = ((8856 - left) > 360) ? (8856 - left) : w;
                }
                else if (!width.isNull()) {
                    if (width.isPercent()) {
                        cellWidth = 8856 * (width.getTextValue() / 100) / 100 / 100;
                    }
                    else if (width.isAbsolute() || width.isPixels()) {
                        cellWidth = width.getEighths();
                    }
                    else {
                        cellWidth = w;
                    }
                }
                else {
                    cellWidth = w;
                }
                // \cellx values are cumulative right edges, so each cell's width is added to left
                // before it is written.
                left += cellWidth;
                writeNumberedText("\\cellx", left);
                cell.getNextSibling().copyTo(cell);
                // Returns after the last cell, so the trailing \cellx8856 and \cell are written
                // only for a row that has no cells.
                if (--remaining == 0) {
                    return;
                }
            }
        }
        // A row without cells gets a single cell of the full width.
        writeNumberedText("\\cellx", 8856);
        writeText("\\cell", true);
    }

    /**
     * \pard resets paragraph properties. Inside a table it adds \intbl, and for nesting deeper
     * than 1 it adds the depth as \itap, for example \itap2.
     */
    private void writeParagraphStart()
    {
        writeText("\\pard", true);
        if (tableDepth > 0) {
            writeText("\\intbl", true);
            if (tableDepth > 1) {
                writeNumberedText("\\itap", tableDepth);
            }
        }
    }

    /**
     * Writes character-level properties. Each boolean property writes its keyword, or the
     * keyword's "0" form when the value is zero.
     */
    private void pushState(NodeCursor node)
    {
        for (Iterator it = _Iterable.iterator(node.getProperties()); it.hasNext(); ) {
            IntIoPair span = ((IntIoPair) it.next());

            switch (span.getValue())
            {
            case 22:
            {
                // The font name comes from a string value or from the first item of a group. Names
                // not found in fontIndexByName keep index 0. For a symbol font,
                // \loch\afN\dbch\af0\hich is written before \fN.
                boolean isSymbol = false;
                int fontIndex = 0;
                CssValue family = span.getData();
                String name = null;

                isSymbol = false;
                if (!family.isNull()) {
                    if (family.isString()) {
                        name = super.getBuffer().namedOf((family).copy())
                            .getName();
                    }
                    else {
                        GenericRef group;

                        if (family.isMulti()
                            && (group = super.getBuffer().groupOf(family
                            .copy()).getItems()).getCount() > 0) {
                            name = group.getItem(0).getName();
                        }
                    }
                    Integer[] found = {_Integer.valueOf(0)};

                    if ((name != null)
                        && (DataHeader.tryGetValue(fontIndexByName, name, found))) {
                        fontIndex = found[0];
                        isSymbol = fontTable[fontIndex].isSymbol;
                    }
                }

                if (isSymbol) {
                    writeNumberedText("\\loch\\af", fontIndex);
                    writeText("\\dbch\\af0\\hich", true);
                }
                writeNumberedText("\\f", fontIndex);
                break;
            }
            case 2:
                writeText(span.getData().isNonZero() ? "\\b" : "\\b0",
                    true);
                break;
            case 3:
                writeText(span.getData().isNonZero() ? "\\i" : "\\i0",
                    true);
                break;
            case 4:
                writeText(span.getData().isNonZero() ? "\\ul" : "\\ul0",
                    true);
                break;
            case 5:
                writeText(span.getData().isNonZero() ? "\\sub" : "\\sub0",
                    true);
                break;
            case 6:
                writeText(span.getData().isNonZero() ? "\\super" : "\\super0",
                    true);
                break;
            case 7:
                writeText(span.getData().isNonZero() ? "\\strike" : "\\strike0",
                    true);
                break;
            case 11:
                writeText(span.getData().isNonZero() ? "\\rtlch" : "\\ltrch",
                    true);
                break;
            case 17:
                writeNumberedText("\\lang", span.getData()
                    .getMultiValue());
                break;
            case 18:
                writeNumberedText("\\highlight", colorIndex(span
                    .getData().copy()));
                break;
            case 20:
                writeNumberedText("\\cf", colorIndex(span.getData()
                    .copy()));
                break;
            case 21:
            {
                int size = 0;
                CssValue fontSize = span.getData().copy();

                switch (fontSize.getType())
                {
                case 12:
                size = fontSize.getValue() / 8 / 10;
                break;
                case 15:
                size = CssValue.borderWidthFor(fontSize.getRawValue()) / 10;
                break;
                case 13:
                size = fontSize.getValue() / 8 / 10;
                break;
                case 14:
                size = fontSize.getValue() / 8 / 10;
                break;
                case 10:
                size = fontSize.getAtomValue() / 8 / 10;
                break;
                case 9:
                size = 0;
                break;
                case 11:
                size = 0;
                break;
                case 16:
                size = 0;
                }
                if (size != 0) {
                    writeNumberedText("\\fs", size);
                }
            }
            }
        }
    }

    /**
     * Writes \par and a line end, counts 2 in outputLength, resets the column and clears
     * paragraphPending.
     */
    private void writeParagraphBreak()
    {
        writeText("\\par\r\n", false);
        outputLength += 2;
        rtfWriter.resetColumn(0);
        paragraphPending = false;
    }

    /**
     * Writes \pard and the list numbering or bullet, then the parent's paragraph properties, then
     * \plain and the parent's character properties. It sets paragraphPending so that a later
     * writeParagraphBreak closes the paragraph.
     */
    private void writeParagraphFormat(NodeCursor node)
    {
        writeParagraphStart();
        if (listDepth != 0) {
            boolean isContinuation = false;
            NodeCursor current = node.copy();

            // Walks up to the nearest ancestor with tag 16. Any tag-6 node on the way whose
            // findCommonAncestor is not nil marks a continuation, which gets \pnlvlcont and no new
            // number or bullet.
            for (; !(current).isNil() && current.getTag() != 16; ) {
                if (current.getTag() == 6) {
                    if (!current.findCommonAncestor().isNil()) {
                        isContinuation = true;
                    }
                }
                current.getParent().copyTo(current);
            }
            // The found node's place among its siblings decides whether its parent's space before
            // (first child) or space after (last child) is written.
            if (!current.isNil()) {
                boolean isFirst = NodeCursor.sameNode(current, current
                    .getParent().getFirstChild());
                boolean isLast = NodeCursor.sameNode(current, current
                    .getParent().getLastChild());

                current.getParent().copyTo(current);
                if (!current.isNil()) {
                    if (isFirst) {
                        CssValue spaceBefore;

                        if ((spaceBefore = current.getProperty(30)
                            .copy()).isPoints()) {
                            writeNumberedText("\\sb", spaceBefore
                                .getEighths());
                        }
                    }
                    if (isLast) {
                        CssValue spaceAfter;

                        if ((spaceAfter = current.getProperty(31)
                            .copy()).isPoints()) {
                            writeNumberedText("\\sa", spaceAfter
                                .getEighths());
                        }
                    }
                }
            }
            // Numbering is used only at depth 1 with kind 2: \li600 and \fi-360. The \pntext shows
            // the number and a period, plus an extra space for single-digit numbers: 7 gives "7.
            // " and 12 gives "12. ". \pnstart repeats startNumber.
            if (listDepth == 1
                && listLevels[listDepth - 1].kind == 2) {
                writeNumberedText("\\li", listDepth * 600);
                writeNumberedText("\\fi", -360);
                if (isContinuation) {
                    writeText("\\pnlvlcont", true);
                    writeText("\\pnindent360", true);
                }
                else {
                    writeText("{\\pntext", true);
                    String count = Short
                        .toString(listLevels[listDepth - 1].startNumber);

                    writeEscapedText(count);
                    writeText(". ", false);
                    if (count.length() == 1) {
                        writeText(" ", false);
                    }
                    writeText("}", false);
                    writeText("{\\*\\pn", true);
                    writeText("\\pnlvlbody", true);
                    writeText("\\pndec", true);
                    writeNumberedText("\\pnstart",
                        listLevels[listDepth - 1].startNumber);
                    writeText("\\pnindent360", true);
                    writeText("\\pnql", true);
                    writeText("{\\pntxta.}}", false);
                }
            }
            else {
                // Bullets are used in every other case. The indent grows by 600 per level, so
                // depth 3 gives \li1800, and the bullet is drawn with the symbol font at
                // symbolFontIndex through \pnf.
                writeNumberedText("\\li", listDepth * 600);
                writeNumberedText("\\fi", -240);
                if (isContinuation) {
                    writeText("\\pnlvlcont", true);
                    writeText("\\pnindent240", true);
                }
                else {
                    writeText("{\\pntext", true);
                    writeText("*   }", false);
                    writeText("{\\*\\pn", true);
                    writeText("\\pnlvlblt", true);
                    writeNumberedText("\\pnf", 0 + symbolFontIndex);
                    writeText("\\pnindent240", true);
                    writeText("\\pnql", true);
                    writeText("{\\pntxtb\\'B7}}", false);
                }
            }
        }
        // Paragraph properties come from the parent unless the parent has tag 3. \plain resets
        // character formatting before the parent's properties are pushed, and \f0 is added when
        // the parent sets no font, so the text falls back to font 0.
        if (node.getParent().getTag() != 3) {
            enter(node.getParent().copy());
        }
        writeText("\\plain", true);
        pushState(node.getParent().copy());
        if (node.getParent().getProperty(22)
            .isNull()) {
            writeText("\\f0", true);
        }
        paragraphPending = true;
    }

    /**
     * Visits the node and then all its descendants recursively, so the recursion depth follows the
     * tree depth. Each node's font name is registered, along with the color values of properties
     * 20, 18, 25 and 40, so the tables are complete before checkName writes them.
     */
    private void collectFonts(NodeCursor node)
    {
        CssValue family = node.getProperty(22).copy();

        if (!family.isNull() && fontCount < fontTable.length) {
            String name = null;

            if (family.isString()) {
                name = super.getBuffer().namedOf((family).copy()).getName();
            }
            else {
                GenericRef group;

                if (family.isMulti()
                    && (group = super.getBuffer().groupOf((family)
                    .copy()).getItems()).getCount() > 0) {
                    name = group.getItem(0).getName();
                }
            }

            if (name != null) {
                int fontIndex = 0;
                Integer[] found = {_Integer.valueOf(0)};

                // A new name is appended at fontCount and compared with symbolFontNames ignoring
                // case; a name already known reuses its index. useCount is raised in both cases.
                if (!(DataHeader.tryGetValue(fontIndexByName, name, found))) {
                    fontIndex = fontCount;

                    fontTable[fontIndex].name = name;
                    fontIndexByName.put(name, _Integer.valueOf(fontIndex));
                    for (String sf : symbolFontNames) {
                        if (StringHelper.equals(name, sf,
                            StringComparison.ORDINAL_IGNORE_CASE)) {
                            fontTable[fontIndex].isSymbol = true;
                            break;
                        }
                    }
                    fontCount++;
                }
                else {
                    fontIndex = found[0];
                }
                fontTable[fontIndex].useCount++;
                if (fontTable[fontIndex].useCount > maxFontUses
                    && !fontTable[fontIndex].isSymbol) {
                    maxFontUses = fontTable[fontIndex].useCount;
                }
            }
        }
        // Colors are registered for every node, including nodes with no font property.
        registerColor(node.getProperty(20).copy());
        registerColor(node.getProperty(18).copy());
        registerColor(node.getProperty(25).copy());
        registerColor(node.getProperty(40).copy());
        for (NodeCursor it = node.getFirstChild().copy(); !it.isNil(); it
            .getNextSibling().copyTo(it)) {
            collectFonts(it.copy());
        }
    }

    /**
     * Closes any open paragraph. matchSpan and matchBlock both pass through this method.
     */
    protected final boolean checkStart(NodeCursor node, int options)
    {
        if (paragraphPending) {
            writeParagraphBreak();
        }
        return true;
    }

    /**
     * The code page comes from buffer.getLength(). When no charset matches it, the default
     * encoding is used, and the progress listener is told which encoding was chosen. Font 0
     * becomes Times New Roman (the \deff default) and the next slot becomes Symbol. Gray is
     * registered first, so RTF color 1 is gray; picture borders and the closing rule in onClose
     * use it.
     */
    protected final boolean checkName(NodeCursor node)
    {
        if (stream != null) {
            super.getBuffer().dump(stream);
        }

        int codePage = super.getBuffer().getLength();
        TextEncoding[] found = {null};
        boolean unknown = !CodePageEncoding.tryGetCharsetByCodePage(codePage,
            found);

        TextEncoding encoding = (unknown) ? (TextEncoding.getDefault()) : (found[0]);

        rtfWriter.attach(encoding);
        if (progressListener != null) {
            progressListener.setValue(1, encoding);
        }
        int charset = FontCharset.fromCodePage(codePage);

        fontTable[fontCount].name = "Times New Roman";
        fontIndexByName.put(fontTable[fontCount].name, _Integer
            .valueOf(fontCount));

        int defaultFont = fontCount;

        fontCount++;
        fontTable[fontCount].name = "Symbol";
        fontTable[fontCount].isSymbol = true;
        fontIndexByName.put(fontTable[fontCount].name, _Integer
            .valueOf(fontCount));
        symbolFontIndex = fontCount;
        fontCount++;
        colorOffset = 1;
        registerColor(new CssValue(new ColorValue(192L, 192L, 192L)));
        collectFonts(node.copy());
        writeText("{\\rtf1\\ansi", true);
        writeText("\\fbidis", true);
        writeNumberedText("\\ansicpg", codePage);
        writeNumberedText("\\deff", defaultFont);
        // \deftab720\fromtext is written only when the source kind is 0.
        if (super.getSourceKind() == 0x00) {
            writeText("\\deftab720\\fromtext", true);
        }
        writeText("{\\fonttbl", true);

        // Symbol fonts get \fcharset2, and all other fonts get the charset derived from the code
        // page.
        for (int i = 0; i < fontCount; i++) {
            writeNumberedText("{\\f", i);
            writeText("\\fswiss", true);
            if (!fontTable[i].isSymbol) {
                writeNumberedText("\\fcharset", charset);
            }
            else {
                writeNumberedText("\\fcharset", 2);
            }
            int baseLength = fontTable[i].name.length();
            boolean hasSuffix = false;

            // A suffix is stripped only when it is shorter than the name, and the first match
            // wins. Example: "Sans CE" (7 characters) minus " CE" (3) leaves base length 4, so
            // "Sans" is written after {\fname Sans CE;}.
            for (int j = 0; j < codePageSuffixes.length; j++) {
                if (codePageSuffixes[j].length() < baseLength
                    && StringHelper.endsWith(fontTable[i].name,
                        codePageSuffixes[j],
                        StringComparison.ORDINAL_IGNORE_CASE)) {
                    baseLength -= codePageSuffixes[j].length();
                    hasSuffix = true;
                    break;
                }
            }
            if (hasSuffix) {
                writeText("{\\fname", true);
                writeEscapedText(fontTable[i].name);
                writeText(";}", false);
                writeChars(fontTable[i].name, 0, baseLength);
                writeText(";}", false);
            }
            else {
                writeEscapedText(fontTable[i].name);
                writeText(";}", false);
            }
        }
        writeText("}\r\n", false);
        rtfWriter.resetColumn(0);
        // The leading ";" is entry 0, and registered colors follow in slot order, which matches
        // colorIndex = slot + colorOffset.
        writeText("{\\colortbl;", false);

        for (int i = 0; i < colorCount; i++) {
            writeNumberedText("\\red", (int) colors[i].getRed());
            writeNumberedText("\\green", (int) colors[i].getGreen());
            writeNumberedText("\\blue", (int) colors[i].getBlue());
            writeText(";", false);
        }
        writeText("}\r\n", false);
        rtfWriter.resetColumn(0);
        rtfWriter.resetColumn(0);
        // When a name is set, it is written into a \*\formatConverter destination.
        if (super.getName() != null) {
            writeText("{\\*\\formatConverter ", false);
            writeText(super.getName(), false);
            writeText(";}\r\n", false);
            rtfWriter.resetColumn(0);
        }
        writeText("\\viewkind5\\viewscale100\r\n", false);
        rtfWriter.resetColumn(0);
        // Starts the BM_BEGIN bookmark at the top of the document; links of just "#" point to it.
        writeText("{\\*\\bkmkstart BM_BEGIN}", false);
        return true;
    }

    /**
     * Writes the opening of the \info and \title groups.
     */
    protected final boolean hasPendingEnd()
    {
        writeText("{\\info{\\title", true);
        return true;
    }

    /**
     * Closes any pending paragraph inline, then writes a centered, underlined line in font 0 and
     * color 1, counted as 36.
     */
    protected final void onClose()
    {
        if (paragraphPending) {
            writeText("\\par\r\n", false);
            outputLength += 2;
            rtfWriter.resetColumn(0);
            paragraphPending = false;
        }
        writeParagraphStart();
        writeText("\\plain", true);
        writeText("{\\f0\\qc\\qd\\cf1\\ulth\\~ ________________________________ \\~\\par}\r\n",
            false);
        outputLength += 36;
        rtfWriter.resetColumn(0);
    }

    /**
     * Handles a picture. Width (36), height (37) and source (49) are read from the node's
     * properties. When a handler exists and there is a source, usePlaceholder decides the path; if
     * it returns true, only \objattph is written and 1 is counted.
     */
    protected final void onSkip(NodeCursor node, int value)
    {
        if (!paragraphPending) {
            writeParagraphFormat(node.copy());
        }

        CssValue width = CssValue.DEFAULT.copy();
        CssValue residualHeight = CssValue.DEFAULT.copy();
        CssValue href = CssValue.DEFAULT.copy();
        String src = null;
        boolean handedOff = false;

        for (Iterator it = _Iterable.iterator(node.getProperties()); it.hasNext(); ) {
            IntIoPair item = ((IntIoPair) it.next());

            switch (item.getValue())
            {
            case 36:
                item.getData().copyTo(width);
                break;
            case 37:
                item.getData().copyTo(residualHeight);
                break;
            case 49:
                item.getData().copyTo(href);
            }
        }
        if (!href.isNull()) {
            src = super.getBuffer().namedOf((href).copy()).getName();
        }
        if (pictureHandler != null && src != null) {
            handedOff = pictureHandler.usePlaceholder();
        }
        if (handedOff) {
            writeText("\\objattph  ", false);
            outputLength++;
        }
        else {
            // An absolute or pixel size of zero is set to 1 in the ALTERNATE unit, and any other
            // kind of value is replaced with CssValue.DEFAULT. Height follows the same rule.
            if (!width.isNull()
                && (width.isAbsolute() || width.isPixels())) {
                if ((width.getEighths()) == 0) {
                    width.setUnitValue(ParameterType.ALTERNATE, 1F);
                }
            }
            else {
                CssValue.DEFAULT.copyTo(width);
            }
            if (!residualHeight.isNull()
                && (residualHeight.isAbsolute() || residualHeight
                .isPixels())) {
                if ((residualHeight.getEighths()) == 0) {
                    residualHeight.setUnitValue(ParameterType.ALTERNATE, 1F);
                }
            }
            else {
                CssValue.DEFAULT.copyTo(residualHeight);
            }
            // With a source, the picture becomes the result of an INCLUDEPICTURE field, and the
            // "}}" written after it closes \fldrslt and \field.
            if (src != null) {
                writeText("{\\field{\\*\\fldinst INCLUDEPICTURE \"", false);
                writeRaw(src);
                writeText("\" \\\\d \\\\* MERGEFORMAT}{\\fldrslt", true);
            }
            writeText(
                "{\\pict{\\*\\picprop{\\sp{\\sn fillColor}{\\sv 14286846}}{\\sp{\\sn fillOpacity}{\\sv 16384}}{\\sp{\\sn fFilled}{\\sv 1}}",
                false);
            writeText("}", false);
            // All four borders use color colorOffset, the gray that checkName registered first.
            writeText("\\brdrt\\brdrs\\brdrw10", true);
            writeNumberedText("\\brdrcf", colorOffset);
            writeText("\\brdrl\\brdrs\\brdrw10", true);
            writeNumberedText("\\brdrcf", colorOffset);
            writeText("\\brdrb\\brdrs\\brdrw10", true);
            writeNumberedText("\\brdrcf", colorOffset);
            writeText("\\brdrr\\brdrs\\brdrw10", true);
            writeNumberedText("\\brdrcf", colorOffset);
            if (!width.isNull()) {
                writeNumberedText("\\picwgoal", width.getEighths());
            }
            if (!residualHeight.isNull()) {
                writeNumberedText("\\pichgoal", residualHeight.getEighths());
            }
            writeText("{\\*\\InlineImg ", false);
            if (src != null) {
                writeRaw(src);
            }
            writeText(";}}", false);
            if (src != null) {
                writeText("}}", false);
            }
            // The source length plus 2 is counted only when every known dimension is at least 8
            // whole pixels.
            if ((residualHeight.isNull() || residualHeight
                .getWholePixels() >= 8)
                && (width.isNull() || width
                .getWholePixels() >= 8)
                && src != null) {
                outputLength += src.length() + 2;
            }
        }
        NodeCursor next;

        if (!(next = node.getNextSibling().copy()).isNil()
            && (next.getTag() == 6 || next.getTag() == 15 || next
            .getTag() == 7 || next.getTag() == 22)) {
            onBlockBegin(node.copy());
        }
    }

    protected final boolean matchSpan(NodeCursor node, int options)
    {
        checkStart(node.copy(), options);
        return true;
    }

    protected final boolean matchAll(NodeCursor node)
    {
        return true;
    }

    /**
     * A bookmark start opens with "{{", and its single "}" leaves the outer group open; the
     * \bkmkend written in onAttribute closes it with its second brace.
     */
    protected final boolean checkDeclaration(NodeCursor node)
    {
        CssValue name;

        if (!(name = node.getProperty(48).copy()).isNull()) {
            String bookmark = super.getBuffer().namedOf((name).copy()).getName();

            if (!("BM_BEGIN".equals(bookmark)) ) {
                writeText("{{\\*\\bkmkstart", true);
                // Names not starting with a letter get a BM_ prefix.
                if (bookmark.length() > 0 && !Character.isLetter(bookmark.charAt(0))) {
                    writeEscapedText("BM_");
                }
                writeEscapedText(bookmark);
                writeText("}", false);
            }
        }
        (node.getProperty(46)).copyTo(name);
        if (!name.isNull()) {
            if (!paragraphPending) {
                writeParagraphFormat(node.copy());
            }
            writeText("{\\field{\\*\\fldinst HYPERLINK ", false);

            String target = super.getBuffer().namedOf((name).copy()).getName();
            boolean isFragment = false;

            if (target.length() > 0 && target.charAt(0) == '#') {
                writeText("\\\\l ", false);
                if (target.length() > 1) {
                    if (!Character.isLetter(target.charAt(1))) {
                        target = new StringBuffer().append("BM_").append(target.substring(1))
                            .toString();
                    }
                    else {
                        target = target.substring(1);
                    }
                }
                else {
                    target = "";
                }
                isFragment = true;
            }
            writeText("\"", false);
            if (target.length() != 0) {
                writeRaw(target);
            }
            else if (isFragment) {
                writeText("BM_BEGIN", false);
            }
            else {
                writeText("http://", false);
            }
            writeText("\" }{\\fldrslt", true);
            pushState(node.copy());
        }
        return true;
    }

    protected final boolean checkValue(NodeCursor node)
    {
        return true;
    }

    /**
     * Opens a list level. The array is created with 8 slots and doubles when full, so the ninth
     * level grows it to 16 and copies the open levels across. A -1 marker from checkText becomes 0
     * before the level is reset and filled from properties 42 and 43.
     */
    protected final boolean checkAttribute(NodeCursor node)
    {
        if (paragraphPending) {
            writeParagraphBreak();
        }
        if (listLevels == null) {
            listLevels = (ListLevel[]) ArrayUtil.newArray(ListLevel.class, 8);
        }
        else if ((listLevels.length) == listDepth) {
            ListLevel[] grown = (ListLevel[]) ArrayUtil.newArray(ListLevel.class,
                (listLevels.length) << 1);

            ArrayUtil.copy(listLevels, 0, grown, 0, listDepth);
            listLevels = grown;
        }
        if (listDepth == -1) {
            listDepth = 0;
        }
        (listLevels[listDepth]).reset();
        CssValue prop;

        if (!(prop = node.getProperty(42).copy()).isNull()) {
            listLevels[listDepth].kind = (byte) prop.getEnumValue();
        }
        (node.getProperty(43)).copyTo(prop);
        if (!prop.isNull()) {
            listLevels[listDepth].startNumber = (short) prop.getMultiValue();
        }
        listDepth++;
        return true;
    }

    /**
     * Closes any open paragraph. When no list is open, listDepth is set to -1 as a marker.
     */
    protected final boolean checkText(NodeCursor node)
    {
        if (paragraphPending) {
            writeParagraphBreak();
        }
        if (listDepth == 0) {
            listDepth = -1;
        }
        return true;
    }

    /**
     * Closes any open paragraph, then opens a table level that onFlush later closes.
     */
    protected final boolean checkComment(NodeCursor node)
    {
        if (paragraphPending) {
            writeParagraphBreak();
        }
        tableDepth++;
        return true;
    }

    protected final boolean matchBlock(NodeCursor node, int options)
    {
        checkStart(node.copy(), options);
        return true;
    }

    protected final boolean checkEntity(NodeCursor node)
    {
        outputLength += 5;
        return true;
    }

    /**
     * Writes row properties here only for top-level rows; nested rows get theirs in
     * onProcessingInstruction.
     */
    protected final boolean checkDeclarationEx(NodeCursor node, int options)
    {
        if (tableDepth == 1) {
            writeTableRowProps(node.copy(), options);
        }
        return true;
    }

    /**
     * Unless the parent has tag 4, makes sure a paragraph is open, then opens a character group
     * holding the node's properties; onDoctype closes it.
     */
    protected final boolean checkEnd(NodeCursor node)
    {
        if (node.getParent().getTag() != 4) {
            if (!paragraphPending) {
                writeParagraphFormat(node.copy());
            }
            writeText("{", false);
            pushState(node.copy());
        }
        return true;
    }

    /**
     * The command flag is passed through to the writer together with the text.
     */
    private void writeText(String text, boolean command)
    {
        rtfWriter.writeText(text, command);
    }

    /**
     * Writes the whole string through the writer's writeSubstring.
     */
    private void writeRaw(String text)
    {
        rtfWriter.writeSubstring(text, 0, text.length());
    }

    private void writeNumberedText(String text, int number)
    {
        rtfWriter.writeInt(text, number);
    }

    /**
     * Writes part of a string through the writer's writeSubstringRaw.
     */
    private void writeChars(String content, int offset, int length)
    {
        rtfWriter.writeSubstringRaw(content, offset, length);
    }

    /**
     * Writes the whole string through writeChars.
     */
    private void writeEscapedText(String text)
    {
        writeChars(text, 0, text.length());
    }

    /**
     * Reports whether the writer is ready.
     */
    final boolean canContinue()
    {
        return rtfWriter.isReady();
    }
}
