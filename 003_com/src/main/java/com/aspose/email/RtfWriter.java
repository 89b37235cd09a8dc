/*
 * Writes a node tree out as RTF by acting as a visitor whose callbacks the traversal calls in
 * document order. onDocumentStart must run first: it reserves two fonts and one colour, walks the
 * whole tree once through writeNestedProps to fill the fixed 100-slot font and colour tables, and
 * only then writes the RTF header, font table and colour table, so every later \f or \cf number
 * already has an entry. The other callbacks then emit paragraphs, runs, lists, tables, pictures,
 * hyperlinks and bookmarks through RtfOutput. They share state: paragraphOpen, listDepth with its
 * ListLevel stack, tableDepth and the running position counter. beginRun opens a paragraph, and
 * endParagraph, onSectionEnd, onObjectBreak and the list and table starts close it; resetState
 * returns everything to the pre-document state so the writer can be reused.
 */
package com.aspose.email;

import com.aspose.email.internal.lang.Chars;
import com.aspose.email.private_.text.Encoding;
import com.aspose.email.internal.types.ObjectFactory;
import com.aspose.email.internal.types.TypeFactory;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.io.Stream;

class RtfWriter extends NodeVisitor implements ResettableWriter {
    /**
     * Maps a colour key to its slot in colors. The number written to RTF is the slot plus
     * colorBase, because \colortbl is opened with an empty first entry, so slot 0 becomes index 1.
     */
    private Dictionary<Long, Integer> colorIndexes = new Dictionary<Long, Integer>();
    /**
     * Fixed capacity of 100 colours. Once all are used, registerColor drops new colours, and
     * getColorIndex then yields 0, the empty default entry of the colour table.
     */
    private Color[] colors = (Color[]) Array.unboxing(Array.createInstance(TypeFactory.getType(Color.class), 100));
    /**
     * Number of slots in colors that are filled, in registration order. writeColorTable writes
     * exactly these.
     */
    private int colorCount;
    /**
     * Offset added to a colour slot to get its RTF colour index. onDocumentStart sets it to 1 to
     * skip the empty leading \colortbl entry; picture borders also use it directly as a colour
     * index.
     */
    private int colorBase;
    /**
     * Offset added to a font slot to get the \f number written in the font table, in runs and in
     * list bullets. Reads and writes of font numbers must both apply it, or they would disagree.
     */
    private int fontBase;
    /**
     * Font name to slot lookup, using an ordinal ignore-case comparer, so names that differ only
     * in letter case share one slot.
     */
    private Dictionary<String, Integer> fontIndexes = new Dictionary<String, Integer>(com.aspose.email.internal.core.StringComparers.ordinalIgnoreCase());
    /**
     * Fixed capacity of 100 font entries. Slots 0 and 1 are taken in onDocumentStart, which leaves
     * 98 for fonts found in the tree.
     */
    private FontEntry[] fonts = (FontEntry[]) Array.unboxing(Array.createInstance(TypeFactory.getType(FontEntry.class), 100));
    private int fontCount;
    /**
     * Suffixes tested by splitCharsetSuffix. A font whose name ends in one is written with its
     * full name in \fname and the shortened name as its table name.
     */
    private static final String[] charsetSuffixes = new String[]{" CE", " Cyr", " Greek", " Tur", " Baltic", " UPC"};
    private Stream auxStream;
    private ObjectFilter objectFilter;
    /**
     * Count of open list levels, and the index of the next free ListLevel. onListPop sets it to -1
     * when it is already 0, and onListPush or onParagraphEnd turn that back into 0.
     */
    private int listDepth;
    /**
     * Stack of list levels, created lazily with 8 entries and doubled by onListPush whenever it is
     * full.
     */
    private ListLevel[] listLevels;
    /**
     * Highest usage count seen for any non-symbol font. registerFont updates it as it counts font
     * references.
     */
    private int maxFontUsage;
    private RtfOutput output;
    /**
     * Taken from the constructor and cleared by flushOutput and resetState. isComplete reports
     * true only while it is set.
     */
    private boolean enabled;
    private Listener callback;
    /**
     * True between beginRun, which writes \pard and the paragraph and run keywords, and the \par
     * of endParagraph or the cell mark written by onCellEnd. Most handlers test it so that no
     * paragraph is opened twice and no \par is written without an open paragraph.
     */
    boolean paragraphOpen;
    /**
     * Slot of the symbol font reserved in onDocumentStart. writeListLevel uses it as \pnf so that
     * the bullet character is drawn from that font.
     */
    private int symbolFontIndex;
    /**
     * Names compared against each newly registered font. A match sets isSymbol, which leads to
     * \fcharset2 in the font table and to the extra \loch\af and \dbch keywords in runs.
     */
    private static String[] symbolFontNames = new String[]{"Symbol", "Wingdings", "Wingdings 2", "Wingdings 3",
            "Webdings", "Marlett", "Map Symbols", "ZapfDingbats", "Monotype Sorts", "MT Extra", "Bookshelf Symbol 1",
            "Bookshelf Symbol 2", "Bookshelf Symbol 3", "Sign Language", "Shapes1", "Shapes2", "Bullets1", "Bullets2",
            "Bullets3", "Common Bullets", "Geographic Symbols", "Carta", "MICR", "Musical Symbols", "Sonata",
            "Almanac MT", "Bon Apetit MT", "Directions MT", "Holidays MT", "Keystrokes MT", "MS Outlook", "Parties MT",
            "Signs MT", "Sports Three MT", "Sports Two MT", "Transport MT", "Vacation MT"};
    /**
     * Nesting level of tables. At 1 the plain \cell and \row keywords are used; above 1 the nested
     * forms are used and beginParagraph adds \itap.
     */
    private int tableDepth;
    /**
     * Running counter advanced alongside output: by text and whitespace counts, by 2 for each \par
     * or \row, by 1 for each cell mark, and by fixed amounts elsewhere. onPictureEnd hands its
     * current value to objectFilter.tryAttach.
     */
    private int position;

    /**
     * flag1 and enabledFlag are passed to RtfOutput, and enabledFlag is also kept for isComplete.
     * auxStream and filter may be null; the code checks both for null before use.
     */
    RtfWriter(Stream stream, boolean flag1, boolean enabledFlag, Listener callback, ConverterOptions options,
              ObjectFilter filter, Stream auxStream) {
        this.auxStream = auxStream;
        this.output = new RtfOutput(stream, flag1, enabledFlag, options);
        this.callback = callback;
        this.enabled = enabledFlag;
        this.objectFilter = filter;
    }

    /**
     * Adds a colour only once per key, so repeated colours reuse the first slot. Nodes that are
     * not colours are ignored. A new colour is dropped once all 100 slots are full, and any later
     * lookup of it gives index 0.
     */
    private void registerColor(Node node) {
        if (node.isColor()) {
            if (!colorIndexes.containsKey(node.getColor().getKey())) {
                if (colorCount < colors.length) {
                    node.getColor().copyTo(colors[colorCount]);
                    colorIndexes.addItem(node.getColor().getKey(), colorCount);
                    colorCount++;
                }
            }
        }
    }

    /**
     * Works out the font name from either a string or the first entry of a string list. An unseen
     * name gets the next slot and is checked against symbolFontNames; every call adds one use to
     * the slot, whether it is new or existing. When the table is full, the whole body is skipped,
     * so even known fonts stop being counted.
     */
    private void registerFont(Node node) {
        if (node.isEmpty() == false) {
            if (fontCount < fonts.length) {
                String fontName = null;
                if (node.isString()) {
                    fontName = getStore().getStringEntry(node.copy()).getText();
                } else if (node.isStringList()) {
                    StringTable fontTable = getStore().getListEntry(node.copy()).getItems();
                    if (fontTable.getCount() > 0)
                        fontName = fontTable.get(0).getText();
                }
                if (fontName != null) {
                    Integer[] fontIndex = {0};
                    // tryGetValue returns false for an unknown name, so found is true exactly when
                    // the name is new and needs a slot.
                    boolean found = !fontIndexes.tryGetValue(fontName, fontIndex);
                    int fIndex = fontIndex[0];
                    if (found) {
                        fIndex = fontCount;
                        fonts[fIndex].fontName = fontName;
                        fontIndexes.addItem(fontName, fIndex);
                        // The loop stops at the first match. Only a newly added name is checked,
                        // so each font is classified once.
                        for (String symbolFontName : symbolFontNames) {
                            if (com.aspose.email.internal.lang.Strings.areEqual(fontName, symbolFontName, (short) 5)) {
                                fonts[fIndex].isSymbol = true;
                                break;
                            }
                        }
                        fontCount++;
                    }
                    // For example, a font met three times in the tree ends with usageCount 3,
                    // whether or not it was also newly added in this call.
                    fonts[fIndex].usageCount++;
                    // Symbol fonts are left out of the maximum. With one text font used 3 times
                    // and the symbol font used 5 times, maxFontUsage becomes 3.
                    if (fonts[fIndex].usageCount > maxFontUsage) {
                        if (fonts[fIndex].isSymbol == false) {
                            maxFontUsage = fonts[fIndex].usageCount;
                        }
                    }
                }
            }
        }
    }

    /**
     * Text is written straight from the store between the node's range start and end.
     */
    @Override
    protected boolean onTextRange(RtfNode rtfNode, int count) {
        writeRange(rtfNode.getRangeStart(), rtfNode.getRangeEnd());
        return true;
    }

    /**
     * Turns a size node into the value written after \fs. Kinds 10, 12, 13 and 14 divide the raw
     * value by 8 and then by 10 with integer division, so a raw 1920 gives 240 and then 24. Kind
     * 15 maps the size index through Node.sizeFromIndex and divides by 10. All other kinds give 0,
     * which writeRunProps treats as no size.
     */
    private static int getFontSize(Node node) {
        switch (node.getKind()) {
            case 9:
                return 0;
            case 10:
                return (node.getScaledValue() / 8 / 10);
            case 11:
                return 0;
            case 12:
                return (node.getIntValue() / 8 / 10);
            case 13:
                return (node.getIntValue() / 8 / 10);
            case 14:
                return (node.getIntValue() / 8 / 10);
            case 15:
                return (Node.sizeFromIndex(node.getSizeIndex()) / 10);
            case 16:
                return 0;
            default:
                return 0;
        }
    }

    /**
     * Disposes the output and drops every table. Because output becomes null, the writer cannot be
     * used again afterwards, not even through resetState.
     */
    @Override
    protected void disposeResources(boolean disposing) {
        if (output != null) {
            if (output != null) {
                output.dispose();
            }
        }

        fonts = null;
        fontIndexes = null;
        colors = null;
        colorIndexes = null;
        output = null;
        super.disposeResources(disposing);
    }

    /**
     * Also used for property ends, paragraph starts and objects followed by certain siblings. A
     * node with no children still gets beginRun, so an empty paragraph carries \pard and its
     * formatting. The open paragraph is closed only when this node is its parent's last child, so
     * sibling runs stay in the same paragraph.
     */
    @Override
    protected void onSectionEnd(RtfNode rtfNode, int count) {
        if (rtfNode.getFirstChild().isNull()) {
            beginRun(rtfNode.copy());
        }
        if (paragraphOpen == true) {
            if (RtfNode.isSame(rtfNode, rtfNode.getParent().getLastChild()) == true) {
                endParagraph();
            }
        }
    }

    /**
     * Closes the outermost group opened by {\rtf1 in onDocumentStart, then finishes the output. It
     * must be the last callback, since nothing written later would be inside the document group.
     */
    @Override
    protected void onDocumentEnd(RtfNode rtfNode, int count) {
        writeText("}\r\n", false);
        output.setColumn(0);
        output.finish();
    }

    @Override
    protected void onGroupEnd(RtfNode rtfNode, int count) {
        writeText("}}", false);
    }

    /**
     * Property ends get exactly the same paragraph handling as section ends.
     */
    @Override
    protected void onPropertyEnd(RtfNode rtfNode, int count) {
        onSectionEnd(rtfNode.copy(), count);
    }

    @Override
    protected void onBlockEnd(RtfNode rtfNode, int count) {
    }

    /**
     * Ends a hyperlink and its bookmark. Property 46 holds the link target: when present, "}}"
     * closes the {\fldrslt group and the {\field group left open by onHyperlinkStart, and position
     * grows by the target length plus 2. Property 48 holds the bookmark name: \bkmkend is written
     * with the same BM_ prefix rule as \bkmkstart, and its "}}" also closes the outer group that
     * "{{" left open.
     */
    @Override
    protected void onHyperlinkOrBookmark(RtfNode rtfNode, int count) {
        Node handle = rtfNode.getProperty(46).copy();
        if (handle.isEmpty() == false) {
            writeText("}}", false);
            String hlStr = getStore().getStringEntry(handle.copy()).getText();
            position += (hlStr.length() + 2);
        }
        rtfNode.getProperty(48).copyTo(handle);
        if (handle.isEmpty() == false) {
            String hlStr = getStore().getStringEntry(handle.copy()).getText();
            // BM_BEGIN is skipped here just as in onHyperlinkStart, because onDocumentStart writes
            // that bookmark start itself.
            if (!"BM_BEGIN".equals(hlStr)) {
                writeText("{\\*\\bkmkend", true);
                if (hlStr.length() > 0 && Chars.isLetter(hlStr.charAt(0)) == false) {
                    writeEscapedText("BM_");
                }
                writeEscapedText(hlStr);
                writeText("}}", false);
            }
        }
        // When the next sibling has one of the listed types, the open paragraph is handled as at a
        // section end, so that sibling does not continue the current paragraph.
        RtfNode nextProp = rtfNode.getNextSibling().copy();
        if (!nextProp.isNull()) {
            switch (nextProp.getType()) {
                case 6:
                case 15:
                case 7:
                case 22: {
                    onSectionEnd(rtfNode.copy(), count);
                    break;
                }
            }
        }
    }

    @Override
    protected void onEmptyStart(RtfNode rtfNode, int count) {
    }

    /**
     * Only removes one level here. The ListLevel entry is left as it was and is overwritten by
     * setDefaults on the next push at that depth.
     */
    @Override
    protected void onListEnd(RtfNode rtfNode, int count) {
        listDepth--;
    }

    /**
     * An empty paragraph is first given a run so that \pard and its formatting exist before \par.
     * Inside a list, the innermost level's startNumber is increased, so a list starting at 1
     * prints 1, 2, 3 on successive items. Outside a list, the -1 left by onListPop becomes 0
     * again.
     */
    @Override
    protected void onParagraphEnd(RtfNode rtfNode, int count) {
        if (rtfNode.getFirstChild().isNull()) {
            beginRun(rtfNode.copy());
        }
        if (paragraphOpen == true) {
            endParagraph();
        }
        if (listDepth > 0) {
            listLevels[listDepth - 1].startNumber++;
        } else {
            listDepth = 0;
        }
    }

    @Override
    protected void onIgnoredStart(RtfNode rtfNode, int count) {
    }

    @Override
    protected void onIgnoredEnd(RtfNode rtfNode, int count) {
    }

    @Override
    protected void onReservedStart(RtfNode rtfNode, int count) {
    }

    @Override
    protected void onReservedEnd(RtfNode rtfNode, int count) {
    }

    /**
     * Matches the increment in onTableStart. A wrong count would change how beginParagraph and the
     * cell and row handlers choose between plain and nested keywords.
     */
    @Override
    protected void onTableDepthEnd(RtfNode rtfNode, int count) {
        tableDepth--;
    }

    /**
     * A new paragraph closes the previous one by the same rules as a section end, applied to the
     * starting node.
     */
    @Override
    protected void onParagraphStart(RtfNode rtfNode, int count) {
        onSectionEnd(rtfNode.copy(), count);
    }

    /**
     * A cell with no open paragraph still gets \pard and paragraph keywords, so its cell mark has
     * a paragraph to end. Nested tables use \nestcell with a \tab fallback for readers without
     * nested-table support. The cell mark ends the paragraph, so paragraphOpen is cleared without
     * writing \par.
     */
    @Override
    protected void onCellEnd(RtfNode rtfNode, int count) {
        if (paragraphOpen == false) {
            beginParagraph();
            writeCharProps(rtfNode.copy());
        }
        if (tableDepth > 1) {
            writeText("\\nestcell{\\nonesttables\\tab}", false);
        } else {
            writeText("\\cell", true);
        }
        position++;
        paragraphOpen = false;
    }

    /**
     * Nested rows must repeat their row definition inside {\*\nesttableprops just before \nestrow.
     * Top-level rows had theirs written earlier by onRowProps, which acts only at depth 1, so here
     * they only need \row. Both cases add 2 to position and reset the output column after the line
     * break.
     */
    @Override
    protected void onRowEnd(RtfNode rtfNode, int count) {
        beginParagraph();
        if (tableDepth > 1) {
            writeText("{\\*\\nesttableprops", true);
            writeTableRow(rtfNode.copy(), count);
            writeText("\\nestrow}{\\nonesttables\\par}\r\n", false);
            position += 2;
            output.setColumn(0);
        } else {
            writeText("\\row\r\n", false);
            position += 2;
            output.setColumn(0);
        }
    }

    /**
     * Closes the brace group opened by onGroupOpen. The same parent-type test is used there, so
     * the braces stay balanced.
     */
    @Override
    protected void onRunEnd(RtfNode rtfNode, int count) {
        if (rtfNode.getParent().getType() != 4) {
            writeText("}", false);
        }
    }

    /**
     * Returns 0 for a node that is not a colour, for an empty colour, or for a colour that was
     * never registered. Otherwise it returns slot plus colorBase, so the grey reserved first in
     * onDocumentStart gets index 0 + 1 = 1.
     */
    private int getColorIndex(Node node) {
        Integer[] index = {0};
        if (node.isColor()) {
            if (node.getColor().isEmpty() == false) {
                if (colorIndexes.tryGetValue(node.getColor().getKey(), index)) {
                    return (index[0] + colorBase);
                }
            }
        }
        return 0;
    }

    /**
     * Finds the font name the same way registerFont does, but never adds a slot. An unknown or
     * empty font gives 0, which is \deff, the default font. isSymbol[0] is always reset first, so
     * callers see false unless a known symbol font is found.
     */
    private int getFontIndex(Node node, boolean[] isSymbol) {
        isSymbol[0] = false;
        if (node.isEmpty() == false) {
            String fontName = null;
            if (node.isString()) {
                fontName = getStore().getStringEntry(node.copy()).getText();
            } else if (node.isStringList()) {
                StringTable fontTable = getStore().getListEntry(node.copy()).getItems();
                if (fontTable.getCount() > 0) {
                    fontName = fontTable.get(0).getText();
                }
            }
            Integer[] index = {0};
            if (fontName != null && fontIndexes.tryGetValue(fontName, index)) {
                isSymbol[0] = fonts[index[0]].isSymbol;
                return (index[0] + fontBase);
            }
        }
        return 0;
    }

    /**
     * The fragment is finished only after the base class has handled it.
     */
    @Override
    void onTextFragment(TextFragment fragment, int count, String s) {
        super.onTextFragment(fragment, count, s);
        fragment.finish();
    }

    // Detects a charset suffix such as " CE" at the end of a font name.
    private static boolean splitCharsetSuffix(String fontName, int[] lenWithoutSuffix) {
        // The out value starts at the full length, so it is unchanged when no suffix matches and
        // false is returned.
        lenWithoutSuffix[0] = fontName.length();
        for (int igrp = 0; igrp < charsetSuffixes.length; igrp++) {
            // A suffix must be shorter than the name, so a name that equals a suffix is left
            // whole. Only the first suffix that matches, in array order, is removed: "Sans CE" (7
            // characters) gives 4 and true.
            if (charsetSuffixes[igrp].length() < fontName.length()) {
                if (com.aspose.email.internal.lang.Strings.endsWith(fontName, charsetSuffixes[igrp], (short) 5)) {
                    lenWithoutSuffix[0] -= charsetSuffixes[igrp].length();
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Requires both the enabled flag and a complete output, so it is false after flushOutput or
     * resetState.
     */
    @Override
    public boolean isComplete() {
        return enabled && output.isComplete();
    }

    /**
     * After flushing, enabled is cleared, so isComplete reports false from then on.
     */
    @Override
    public void flushOutput() {
        output.flush();
        enabled = false;
    }

    /**
     * Clears the output, the depths, the open paragraph and both tables so that a new document can
     * be written. Font slots are emptied field by field because the array is kept and reused.
     * Colour slots need no clearing: colorCount returns to 0, and registerColor copies a new value
     * over each slot it reuses.
     */
    @Override
    public void resetState() {
        output.reset();
        super.resetState();
        tableDepth = 0;
        listDepth = 0;
        paragraphOpen = false;
        fontIndexes.clear();
        colorIndexes.clear();
        colorCount = 0;
        for (int i = 0; i < fontCount; i++) {
            fonts[i].fontName = null;
            fonts[i].usageCount = 0;
            fonts[i].isSymbol = false;
        }
        fontCount = 0;
        enabled = false;
    }

    /**
     * Writes paragraph-level keywords from a node's properties. Alignment values 1, 2 and 3 become
     * \qc, \qr and \qj; other values write nothing and leave the default alignment. Indents and
     * spacing are written in twips, and only when the value has a length.
     */
    private void writeCharProps(RtfNode rtfNode) {
        for (NodeProperty property : rtfNode.getProperties()) {
            switch (property.getId()) {
                case 23: {
                    switch (property.getValue().getEnumValue()) {
                        case 1: {
                            writeText("\\qc", true);
                            break;
                        }
                        case 2: {
                            writeText("\\qr", true);
                            break;
                        }
                        case 3: {
                            writeText("\\qj", true);
                            break;
                        }
                    }
                    break;
                }
                case 24:
                    if (property.getValue().hasLength()) {
                        writeKeywordValue("\\fi", property.getValue().toTwips());
                    }
                    break;
                case 25:
                    writeKeywordValue("\\cbpat", getColorIndex(property.getValue().copy()));
                    break;
                case 28:
                    if (property.getValue().hasLength()) {
                        writeKeywordValue("\\li", property.getValue().toTwips());
                    }
                    break;
                case 29:
                    if (property.getValue().hasLength()) {
                        writeKeywordValue("\\ri", property.getValue().toTwips());
                    }
                    break;
                case 30:
                    if (property.getValue().hasLength()) {
                        // Space before is written only for a node with no parent or for its
                        // parent's first child, so consecutive sibling paragraphs do not each add
                        // \sb.
                        if ((rtfNode.getParent().isNull() || RtfNode.isSame(rtfNode.getParent().getFirstChild(), rtfNode))) {
                            writeKeywordValue("\\sb", property.getValue().toTwips());
                        }
                    }
                    break;
                case 31:
                    if (property.getValue().hasLength()) {
                        writeKeywordValue("\\sa", property.getValue().toTwips());
                    }
                    break;
            }
        }
    }

    /**
     * Returns the first property 36 value, which writeCellProps also treats as the cell width, or
     * Node.EMPTY when there is none. writeTableRow uses it only to add up percentage widths.
     */
    private Node findShapeWidth(RtfNode rtfNode) {
        for (NodeProperty property : rtfNode.getProperties()) {
            switch (property.getId()) {
                case 36: {
                    return property.getValue();
                }
            }
        }
        return Node.EMPTY;
    }

    /**
     * Writes cell keywords and hands back the width (property 36) and height (property 37) through
     * the one-element arrays. Both arrays start as EMPTY, so a cell without those properties
     * reports none. Each padding value is followed by its \clpadf*3 keyword, which in RTF marks
     * the padding unit as twips.
     */
    private void writeCellProps(RtfNode rtfNode, Node[] width, Node[] height) {
        boolean colorWritten = false;
        Node.EMPTY.copyTo(width[0]);
        Node.EMPTY.copyTo(height[0]);
        for (NodeProperty property : rtfNode.getProperties()) {
            switch (property.getId()) {
                case 25: {
                    writeKeywordValue("\\clcbpat", getColorIndex(property.getValue().copy()));
                    colorWritten = true;
                    break;
                }
                case 26: {
                    if (property.getValue().getEnumValue() == 2) {
                        writeText("\\clvertalb", true);
                    }
                    break;
                }
                case 32: {
                    if (property.getValue().hasLength()) {
                        writeKeywordValue("\\clpadt", property.getValue().toTwips());
                        writeText("\\clpadft3", true);
                    }
                    break;
                }
                case 33: {
                    if (property.getValue().hasLength()) {
                        writeKeywordValue("\\clpadr", property.getValue().toTwips());
                        writeText("\\clpadfr3", true);
                    }
                    break;
                }
                case 34: {
                    if (property.getValue().hasLength()) {
                        writeKeywordValue("\\clpadl", property.getValue().toTwips());
                        writeText("\\clpadfl3", true);
                    }
                    break;
                }
                case 35: {
                    if (property.getValue().hasLength()) {
                        writeKeywordValue("\\clpadb", property.getValue().toTwips());
                        writeText("\\clpadfb3", true);
                    }
                    break;
                }
                case 36: {
                    property.getValue().copyTo(width[0]);
                    break;
                }
                case 37: {
                    property.getValue().copyTo(height[0]);
                    break;
                }
            }
        }
        // When the cell has no colour of its own, the parent's property 25 is used, and failing
        // that the grandparent's. A colour set only two levels up therefore gives every cell of
        // the row a \clcbpat.
        if (colorWritten == false) {
            Node scan = rtfNode.getParent().getProperty(25).copy();
            if (scan.isEmpty() == false) {
                writeKeywordValue("\\clcbpat", getColorIndex(scan.copy()));
            }
            else {
                rtfNode.getParent().getParent().getProperty(25).copyTo(scan);
                if (scan.isEmpty() == false) {
                    writeKeywordValue("\\clcbpat", getColorIndex(scan.copy()));
                }
            }
        }
    }

    /**
     * Writes one ;-terminated entry per filled slot in slot order, so entry i + colorBase matches
     * the index that getColorIndex returns.
     */
    private void writeColorTable() {
        for (int i = 0; i < colorCount; i++) {
            writeKeywordValue("\\red", (int) (colors[i].getRed() & 0xffffffffL));
            writeKeywordValue("\\green", (int) (colors[i].getGreen() & 0xffffffffL));
            writeKeywordValue("\\blue", (int) (colors[i].getBlue() & 0xffffffffL));
            writeText(";", false);
        }
    }

    /**
     * Writes one {\fN ...;} entry per slot, numbered from fontBase. Symbol fonts get charset 2 and
     * all others the charset passed in. For a name with a charset suffix, "Sans CE" is written as
     * {\fname Sans CE;}Sans;} so that the table name is the base name.
     */
    private void writeFontTable(int charset) {
        int face = 0;
        for (int i = 0; i < this.fontCount; i++) {
            writeKeywordValue("{\\f", i + fontBase);
            writeText("\\fswiss", true);
            if (fonts[i].isSymbol == false) {
                writeKeywordValue("\\fcharset", charset);
            } else {
                writeKeywordValue("\\fcharset", 2);
            }
            int[] face2 = {face};
            boolean suffix = splitCharsetSuffix(fonts[i].fontName, face2);
            face = face2[0];
            if (suffix) {
                writeText("{\\fname", true);
                writeEscapedText(fonts[i].fontName);
                writeText(";}", false);
                writeEscapedRange(fonts[i].fontName, 0, face);
                writeText(";}", false);
            } else {
                writeEscapedText(fonts[i].fontName);
                writeText(";}", false);
            }
        }
    }

    /**
     * Climbs from the node through its ancestors to the nearest type-16 node. On the way it notes
     * any type-6 node that has a previous sibling; a paragraph flagged this way is written as a
     * continuation (\pnlvlcont) with no new number or bullet. The climb overwrites rtfNode in
     * place, which is why callers pass a copy.
     */
    private void writeListLevel(RtfNode rtfNode) {
        boolean isAfterParagraphOrListSpacingPresent = false;
        while (!rtfNode.isNull() && rtfNode.getType() != 16) {
            if (rtfNode.getType() == 6 && rtfNode.getPreviousSibling().isNull() == false) {
                isAfterParagraphOrListSpacingPresent = true;
            }
            rtfNode.getParent().copyTo(rtfNode);
        }
        if (!rtfNode.isNull()) {
            // The item's position among its siblings decides whether the \sb and \sa of its parent
            // list are written: before the first item and after the last.
            boolean showBefSpace = RtfNode.areEqual(rtfNode, rtfNode.getParent().getFirstChild());
            boolean showAfterSpace = RtfNode.areEqual(rtfNode, rtfNode.getParent().getLastChild());
            rtfNode.getParent().copyTo(rtfNode);
            if (!rtfNode.isNull()) {
                if (showBefSpace) {
                    Node spacing = rtfNode.getProperty(30).copy();
                    if (spacing.hasLength()) {
                        writeKeywordValue("\\sb", spacing.toTwips());
                    }
                }
                if (showAfterSpace) {
                    Node spacing = rtfNode.getProperty(31).copy();
                    if (spacing.hasLength()) {
                        writeKeywordValue("\\sa", spacing.toTwips());
                    }
                }
            }
        }
        // Only a first-level list of type 2 is numbered. Deeper levels, and levels of any other
        // type, get a bullet. The left indent grows by 600 twips per level, so depth 2 gives
        // \li1200.
        if (listDepth == 1 && listLevels[listDepth - 1].type == 2) {
            writeKeywordValue("\\li", listDepth * 600);
            writeKeywordValue("\\fi", -360);
            if (isAfterParagraphOrListSpacingPresent) {
                writeText("\\pnlvlcont", true);
                writeText("\\pnindent360", true);
            } else {
                writeText("{\\pntext", true);
                // The visible \pntext is the number, a dot and a space. Single-digit numbers get
                // one more space, so "7." is followed by two spaces and "12." by one.
                String fpn = com.aspose.email.internal.lang.Numbers.format(listLevels[listDepth - 1].startNumber);
                writeEscapedText(fpn);
                writeText(". ", false);
                if (fpn.length() == 1) {
                    writeText(" ", false);
                }
                writeText("}", false);
                writeText("{\\*\\pn", true);
                writeText("\\pnlvlbody", true);
                writeText("\\pndec", true);
                writeKeywordValue("\\pnstart", listLevels[listDepth - 1].startNumber);
                writeText("\\pnindent360", true);
                writeText("\\pnql", true);
                writeText("{\\pntxta.}}", false);
            }
        } else {
            writeKeywordValue("\\li", listDepth * 600);
            writeKeywordValue("\\fi", -240);
            if (isAfterParagraphOrListSpacingPresent) {
                writeText("\\pnlvlcont", true);
                writeText("\\pnindent240", true);
            } else {
                // Bullets are drawn with character B7 from the reserved symbol font, selected by
                // \pnf at fontBase plus symbolFontIndex.
                writeText("{\\pntext", true);
                writeText("*   }", false);
                writeText("{\\*\\pn", true);
                writeText("\\pnlvlblt", true);
                writeKeywordValue("\\pnf", fontBase + symbolFontIndex);
                writeText("\\pnindent240", true);
                writeText("\\pnql", true);
                writeText("{\\pntxtb\\'B7}}", false);
            }
        }
    }

    /**
     * Writes a \trowd row definition, with level used for both \irow and \irowband. Table-wide
     * properties are read from the parent and row properties from the node, and every row gets
     * single borders of width 10 on all four sides. The cell edges that follow are cumulative
     * \cellx positions.
     */
    private void writeTableRow(RtfNode rtfNode, int level) {
        writeText("\\trowd", true);
        writeKeywordValue("\\irow", level);
        writeKeywordValue("\\irowband", level);
        writeText("\\ts11", true);
        writeText("\\trleft40", true);
        int width = 11908;
        boolean rightToLeft = false;
        for (NodeProperty property : rtfNode.getParent().getProperties()) {
            switch (property.getId()) {
                case 11:
                    if (property.getValue().getBoolean()) {
                        writeText("\\rtlrow", true);
                        rightToLeft = true;
                    }
                    break;
                case 25:
                    writeKeywordValue("\\trcbpat", getColorIndex(property.getValue().copy()));
                    break;
                case 36:
                    if (property.getValue().isPercent()) {
                        // A percentage width is divided by 200 and flagged with \trftsWidth2; any
                        // other width is written in twips and flagged with \trftsWidth3.
                        width = (property.getValue().getPercent() / (20 * 10));
                        writeText("\\trftsWidth2", true);
                        writeKeywordValue("\\trwWidth", width);
                    } else {
                        width = property.getValue().toTwips();
                        writeText("\\trftsWidth3", true);
                        writeKeywordValue("\\trwWidth", width);
                    }
                    break;
            }
        }
        for (NodeProperty property : rtfNode.getProperties()) {
            switch (property.getId()) {
                case 25:
                    writeKeywordValue("\\trcbpat", getColorIndex(property.getValue().copy()));
                    break;
                case 37:
                    if (property.getValue().isAbsolute() || property.getValue().isRelative()) {
                        writeKeywordValue("\\trrh", property.getValue().toTwips());
                    }
                    break;
            }
        }
        writeText("\\trbrdrt\\brdrs\\brdrw10", true);
        writeText("\\trbrdrl\\brdrs\\brdrw10", true);
        writeText("\\trbrdrr\\brdrs\\brdrw10", true);
        writeText("\\trbrdrb\\brdrs\\brdrw10", true);
        int boundary = 11908;
        int cellInc = 1;
        float percentMult = 1.0f;
        float percentTotal = 0.0f;
        // The first pass counts the cells and adds up their percentage widths. When percentages
        // are present, every edge is scaled by 100 divided by their total, so percentages adding
        // up to 80 multiply each edge by 1.25.
        RtfNode cellDesc = rtfNode.getFirstChild().copy();
        if (!cellDesc.isNull()) {
            int tot_cells = 0;
            while (!cellDesc.isNull()) {
                Node width2 = findShapeWidth(cellDesc.copy()).copy();
                if (width2.isEmpty() == false) {
                    if (width2.isPercent()) {
                        percentTotal += width2.getPercentValue();
                    }
                }
                tot_cells++;
                cellDesc.getNextSibling().copyTo(cellDesc);
            }
            if (percentTotal > 0) {
                percentMult = 100f / percentTotal;
            }
            // The default cell width is an even share of boundary: with 3 cells, 11908 / 3 gives
            // 3969 each.
            cellInc = (boundary / tot_cells);
            int cells = 0, left_to_write = tot_cells;
            int cellIndex = 0;
            rtfNode.getFirstChild().copyTo(cellDesc);
            while (!cellDesc.isNull()) {
                Node[] wPtr = {new Node()};
                Node[] hPtr = {new Node()};
                Node cellWidth = wPtr[0];
                Node cellHeight = hPtr[0];
                writeCellProps(cellDesc.copy(), wPtr, hPtr);
                wPtr[0].copyTo(cellWidth);
                hPtr[0].copyTo(cellHeight);
                // A single cell that has a height but no content gets \fs4, and its height is
                // written as \trrh.
                if (tot_cells == 1) {
                    if (cellHeight.isEmpty() == false) {
                        if (cellDesc.getFirstChild().isNull()) {
                            writeKeywordValue("\\fs", 4);
                            if (cellHeight.isAbsolute() || cellHeight.isRelative()) {
                                writeKeywordValue("\\trrh", cellHeight.toTwips());
                            }
                        }
                    }
                }
                int cell_width;
                // The last cell takes all the width still unused when that is more than 360 twips,
                // so the row reaches boundary exactly. Otherwise it gets the even share. An
                // absolute or relative width on the last cell takes precedence over both.
                if (left_to_write == 1) {
                    if (cellWidth.isEmpty() == false) {
                        if (cellWidth.isAbsolute() || cellWidth.isRelative()) {
                            cell_width = (cellWidth.toTwips());
                        } else {
                            if ((boundary - cells) > 360) {
                                cell_width = (boundary - cells);
                            } else {
                                cell_width = cellInc;
                            }
                        }
                    } else {
                        if ((boundary - cells) > 360) {
                            cell_width = (boundary - cells);
                        } else {
                            cell_width = cellInc;
                        }
                    }
                } else {
                    cell_width = cellInc;
                    if (cellWidth.isEmpty() == false) {
                        if (cellWidth.isPercent()) {
                            cell_width = ((((boundary * (cellWidth.getPercent() / 100)) / 100) / 100));
                        } else {
                            if (cellWidth.isAbsolute() || cellWidth.isRelative()) {
                                cell_width = (cellWidth.toTwips());
                            }
                        }
                    }
                }
                // cells is the running right edge. For a single-cell, left-to-right table the edge
                // is also capped at the table width found above.
                cells += cell_width;
                writeKeywordValue("\\cellx", (rightToLeft == false && tot_cells <= 1)
                        ? com.aspose.email.internal.lang.MathUtils.min(width, (int) (cells * percentMult))
                        : (int) (cells * percentMult));
                cellDesc.getNextSibling().copyTo(cellDesc);
                cellIndex++;
                left_to_write--;
            }
        } else {
            // A row with no cells still gets one full-width cell and a cell mark, so the row is
            // not left empty.
            writeKeywordValue("\\cellx", boundary);
            writeText("\\cell", true);
        }
    }

    /**
     * \pard resets paragraph formatting to defaults. Inside a table \intbl is added, and for a
     * nested table \itap gives the depth.
     */
    private void beginParagraph() {
        writeText("\\pard", true);
        if (tableDepth > 0) {
            writeText("\\intbl", true);
            if (tableDepth > 1) {
                writeKeywordValue("\\itap", tableDepth);
            }
        }
    }

    /**
     * Boolean properties switch their keyword on or off; 11 chooses between \rtlch and \ltrch.
     * Colours go through getColorIndex, so unregistered ones become 0. A font size of 0 is not
     * written. A symbol font also sets \loch\af and \dbch\af0\hich before \f.
     */
    private void writeRunProps(RtfNode rtfNode) {
        for (NodeProperty property : rtfNode.getProperties()) {
            switch (property.getId()) {
                case 2:
                    writeText(property.getValue().getBoolean() ? "\\b" : "\\b0", true);
                    break;
                case 3:
                    writeText(property.getValue().getBoolean() ? "\\i" : "\\i0", true);
                    break;
                case 4:
                    writeText(property.getValue().getBoolean() ? "\\ul" : "\\ul0", true);
                    break;
                case 5:
                    writeText(property.getValue().getBoolean() ? "\\sub" : "\\sub0", true);
                    break;
                case 6:
                    writeText(property.getValue().getBoolean() ? "\\super" : "\\super0", true);
                    break;
                case 7:
                    writeText(property.getValue().getBoolean() ? "\\strike" : "\\strike0", true);
                    break;
                case 11:
                    writeText(property.getValue().getBoolean() ? "\\rtlch" : "\\ltrch", true);
                    break;
                case 17:
                    writeKeywordValue("\\lang", property.getValue().getInteger());
                    break;
                case 18:
                    writeKeywordValue("\\highlight", getColorIndex(property.getValue().copy()));
                    break;
                case 20:
                    writeKeywordValue("\\cf", getColorIndex(property.getValue().copy()));
                    break;
                case 21: {
                    int fontSize = getFontSize(property.getValue().copy());
                    if (fontSize != 0) {
                        writeKeywordValue("\\fs", fontSize);
                    }
                }
                break;
                case 22: {
                    boolean[] isSymbol = {false};
                    int fi = getFontIndex(property.getValue().copy(), isSymbol);
                    if (isSymbol[0]) {
                        writeKeywordValue("\\loch\\af", fi);
                        writeText("\\dbch\\af0\\hich", true);
                    }
                    writeKeywordValue("\\f", fi);
                }
                break;
            }
        }
    }

    /**
     * Walks the stored fragments from start to end, moving on by each fragment's length masked to
     * an unsigned 32-bit value. Kind 8192 writes \line with CRLF, kind 16384 writes \tab, and
     * kinds 24576 and 32768 write escaped spaces, each repeated count times. Kind 40960 copies
     * character data. Fragments of other kinds add nothing, but the walk still moves past them.
     */
    private void writeRange(long currentRangeStart, long currentRangeEnd) {
        while (currentRangeStart != currentRangeEnd) {
            TextFragment.FragmentInfo fi = getStore().getFragment(currentRangeStart).getInfo();
            int count = fi.getCount();
            switch (fi.getKind()) {
                case 8192:
                    position += count;
                    int i = 0;
                    do {
                        writeText("\\line\r\n", false);
                    } while ((++i) != count);
                    output.setColumn(0);
                    break;
                case 16384: {
                    position += count;
                    i = 0;
                    do {
                        writeText("\\tab", true);
                    } while ((++i) != count);
                    break;
                }
                case 24576:
                    position += count;
                    do {
                        writeEscapedText(" ");
                    } while ((--count) != 0);
                    break;
                case 32768: {
                    position += count;
                    i = 0;
                    do {
                        writeEscapedText(" ");
                    } while ((++i) != count);
                    break;
                }
                case 40960: {
                    position += count;
                    i = 0;
                    do {
                        char[] chars = null;
                        int start = 0;
                        int returnValue = 0;
                        char[][] charsOut = {chars};
                        int[] startOut = {start};
                        int[] countOut = {returnValue};
                        // getChars may return fewer characters than asked for, so the loop keeps
                        // asking from offset i until count characters have been written.
                        fi.getChars(i, charsOut, startOut, countOut);
                        chars = charsOut[0];
                        start = startOut[0];
                        returnValue = countOut[0];
                        writeChars(chars, start, returnValue);
                        i += returnValue;
                    } while ((i) != count);
                    break;
                }
            }
            currentRangeStart = (currentRangeStart & 0xffffffffL) + (fi.getLength() & 0xffffffffL);
        }
    }

    /**
     * Each \par adds 2 to position. The column is reset because the text ends with a line break.
     */
    private void endParagraph() {
        writeText("\\par\r\n", false);
        position += 2;
        output.setColumn(0);
        paragraphOpen = false;
    }

    /**
     * Opens a paragraph for the node's run: \pard, then list formatting when inside a list, then
     * the parent's paragraph keywords unless the parent has type 3. \plain then clears character
     * formatting before the parent's run properties are written. When the parent sets no font, \f0
     * selects the default font.
     */
    private void beginRun(RtfNode con) {
        this.beginParagraph();
        if (listDepth != 0) {
            writeListLevel(con.copy());
        }
        if (con.getParent().getType() != 3) {
            writeCharProps(con.getParent().copy());
        }
        writeText("\\plain", true);
        writeRunProps(con.getParent().copy());
        if (con.getParent().getProperty(22).isEmpty()) {
            writeText("\\f0", true);
        }
        paragraphOpen = true;
    }

    /**
     * Depth-first pre-pass over the whole subtree that registers the font (22) and the colours in
     * properties 20, 18, 25 and 40 of every node. The recursion is as deep as the tree.
     */
    private void writeNestedProps(RtfNode rtfNode) {
        registerFont(rtfNode.getProperty(22).copy());
        registerColor(rtfNode.getProperty(20).copy());
        registerColor(rtfNode.getProperty(18).copy());
        registerColor(rtfNode.getProperty(25).copy());
        registerColor(rtfNode.getProperty(40).copy());
        RtfNode nested = rtfNode.getFirstChild().copy();
        while (!nested.isNull()) {
            writeNestedProps(nested.copy());
            nested.getNextSibling().copyTo(nested);
        }
    }

    /**
     * Any object break ends the open paragraph.
     */
    @Override
    protected boolean onObjectBreak(RtfNode rtfNode, int width) {
        if (paragraphOpen == true) {
            endParagraph();
        }
        return true;
    }

    /**
     * Attaches auxStream when one is given, then chooses the output encoding from the store's code
     * page, falling back to Encoding.getDefault when no mapping exists. The chosen encoding is
     * reported to the callback with code 1.
     */
    @Override
    protected boolean onDocumentStart(RtfNode rtfNode, int position) {
        if (auxStream != null) {
            getStore().attachStream(auxStream);

        }
        int charset = getStore().getCodePage();
        Encoding[] fontInfo = {null};
        boolean useDefault = !PropertyLookup.tryGetEncoding(charset, fontInfo);
        Encoding fInfo = fontInfo[0];
        if (useDefault)
        {
            fInfo = Encoding.getDefault();
        }
        output.setEncoding(fInfo);
        if (callback != null) {
            callback.report(1, fInfo);
        }
        int nativeCharset = Units.toCharset(charset);
        // On a new or reset writer fontCount is 0, so the first reserved font takes slot 0, which
        // \deff names as the default. The symbol font takes slot 1.
        fonts[(fontCount)].fontName = "Times New Roman";
        fontIndexes.addItem(fonts[(fontCount)].fontName, fontCount);
        int defaultIndex = fontCount;
        fontCount++;

        fonts[(fontCount)].fontName = "Symbol";
        fonts[(fontCount)].isSymbol = true;
        fontIndexes.addItem(fonts[(fontCount)].fontName, fontCount);
        symbolFontIndex = fontCount;
        fontCount++;

        colorBase = 1;
        // The grey is registered before the tree is walked, so it gets slot 0, which is colour
        // index 1. Picture borders refer to it through colorBase.
        registerColor(new Node(new Color(192L, 192L, 192L)));
        // The pre-pass must finish before the font and colour tables are written, since both are
        // written only once, here.
        writeNestedProps(rtfNode.copy());
        writeText("{\\rtf1\\ansi", true);
        writeText("\\fbidis", true);
        writeKeywordValue("\\ansicpg", charset);
        writeKeywordValue("\\deff", defaultIndex);
        if (super.getMode() == 0) {
            writeText("\\deftab720\\fromtext", true);
        }
        writeText("{\\fonttbl", true);
        writeFontTable(nativeCharset);
        writeText("}\r\n", false);
        output.setColumn(0);
        writeText("{\\colortbl;", false);
        writeColorTable();
        writeText("}\r\n", false);
        output.setColumn(0);
        output.setColumn(0);
        if (super.getConverterName() != null) {
            writeText("{\\*\\formatConverter ", false);
            writeText(super.getConverterName(), false);
            writeText(";}\r\n", false);
            output.setColumn(0);
        }
        writeText("\\viewkind5\\viewscale100\r\n", false);
        output.setColumn(0);
        // A bookmark that marks the start of the document. An internal link consisting only of "#"
        // points to it in onHyperlinkStart.
        writeText("{\\*\\bkmkstart BM_BEGIN}", false);

        return true;
    }

    @Override
    protected boolean onInfoStart(RtfNode rtfNode, int count) {
        writeText("{\\info{\\title", true);
        return true;
    }

    @Override
    protected void onInfoBody(RtfNode rtfNode, int count) {
    }

    @Override
    protected void onInfoClose(RtfNode rtfNode, int count) {
    }

    /**
     * Closes any open paragraph inline, then writes the rule as a separate centred paragraph
     * inside its own group, using font 0 and colour 1. It ends with its own \par, so paragraphOpen
     * stays false.
     */
    @Override
    protected void onHorizontalRule(RtfNode rtfNode, int count) {
        if (paragraphOpen == true) {
            writeText("\\par\r\n", false);
            position += 2;
            output.setColumn(0);
            paragraphOpen = false;
        }
        this.beginParagraph();
        writeText("\\plain", true);
        writeText("{\\f0\\qc\\qd\\cf1\\ulth\\~ ________________________________ \\~\\par}\r\n", false);
        position += 36;
        output.setColumn(0);
    }

    /**
     * Makes sure a run is open, then collects the width (36), height (37) and local name (49).
     * When objectFilter attaches the name at the current position, only the \objattph placeholder
     * is written and position grows by 1. Otherwise an INCLUDEPICTURE field is written around a
     * \pict that carries the name, grey borders and goal sizes in twips.
     */
    @Override
    protected void onPictureEnd(RtfNode rtfNode, int count) {
        if (paragraphOpen == false) {
            beginRun(rtfNode.copy());
        }
        Node width = Node.EMPTY.copy();
        Node height = Node.EMPTY.copy();
        Node url = Node.EMPTY.copy();
        for (NodeProperty i : rtfNode.getProperties()) {
            switch (i.getId()) {
                case 36:
                    i.getValue().copyTo(width);
                    break;
                case 37:
                    i.getValue().copyTo(height);
                    break;
                case 49:
                    i.getValue().copyTo(url);
                    break;
            }
        }
        String localName = null;
        if (!url.isEmpty()) {
            localName = getStore().getStringEntry(url.copy()).getText();
        }
        boolean imageReplaceSuccess = false;
        if (objectFilter != null && localName != null) {
            imageReplaceSuccess = objectFilter.tryAttach(localName, position);
        }
        if (imageReplaceSuccess) {
            writeText("\\objattph  ", false);
            position++;
        } else {
            if (!width.isEmpty()) {
                if (width.isAbsolute() || width.isRelative()) {
                    // A zero absolute or relative size is replaced by 1.0 in unit 8 before
                    // conversion, so no zero goal size is written.
                    if (width.toTwips() == 0) {
                        width.setLength((short) 8, 1.0f);
                    }
                }
            } else {
                Node.EMPTY.copyTo(width);
            }
            if (!height.isEmpty()) {
                if (height.isAbsolute() || height.isRelative()) {
                    if (height.toTwips() == 0) {
                        height.setLength((short) 8, 1.0f);
                    }
                }
            } else {
                Node.EMPTY.copyTo(height);
            }
            if (localName != null) {
                writeText("{\\field{\\*\\fldinst INCLUDEPICTURE \"", false);
                writeString(localName);
                writeText("\" \\\\d \\\\* MERGEFORMAT}{\\fldrslt", true);
            }
            writeText("{\\pict{\\*\\picprop{\\sp{\\sn fillColor}{\\sv 14286846}}{\\sp{\\sn fillOpacity}{\\sv 16384}}{\\sp{\\sn fFilled}{\\sv 1}}", false);
            writeText("}", false);
            writeText("\\brdrt\\brdrs\\brdrw10", true);
            writeKeywordValue("\\brdrcf", colorBase);
            writeText("\\brdrl\\brdrs\\brdrw10", true);
            writeKeywordValue("\\brdrcf", colorBase);
            writeText("\\brdrb\\brdrs\\brdrw10", true);
            writeKeywordValue("\\brdrcf", colorBase);
            writeText("\\brdrr\\brdrs\\brdrw10", true);
            writeKeywordValue("\\brdrcf", colorBase);
            if (!width.isEmpty()) {
                int explicitW = width.toTwips();
                writeKeywordValue("\\picwgoal", explicitW);
            }
            if (!height.isEmpty()) {
                int explicitH = height.toTwips();
                writeKeywordValue("\\pichgoal", explicitH);
            }
            writeText("{\\*\\InlineImg ", false);
            if (localName != null) {
                writeString(localName);
            }
            writeText(";}}", false);
            if (localName != null) {
                writeText("}}", false);
            }
            // Position grows by the name length plus 2 only when a name exists and both sizes are
            // either empty or in a unit of 8 or above.
            if ((height.isEmpty() || height.getUnit() >= 8) && (width.isEmpty() || width.getUnit() >= 8) && (localName != null)) {
                position += localName.length() + 2;
            }
        }

        RtfNode nextProp = rtfNode.getNextSibling().copy();
        if (!nextProp.isNull()) {
            switch (nextProp.getType()) {
                case 6:
                case 15:
                case 7:
                case 22: {
                    onSectionEnd(rtfNode.copy(), count);
                    break;
                }
            }
        }
    }

    /**
     * Ends the open paragraph, so onPictureEnd opens a new run for the picture.
     */
    @Override
    protected boolean onPictureStart(RtfNode rtfNode, int count) {
        onObjectBreak(rtfNode.copy(), count);
        return true;
    }

    @Override
    protected boolean onSkipStart(RtfNode rtfNode, int count) {
        return true;
    }

    /**
     * Starts a bookmark from property 48 with "{{": the inner group is closed here and the outer
     * one in onHyperlinkOrBookmark. Property 46 opens a HYPERLINK field and leaves {\field and
     * {\fldrslt open for onHyperlinkOrBookmark to close. "#top" becomes \l "top", "#1st" becomes
     * \l "BM_1st" to match the bookmark naming, "#" alone targets BM_BEGIN, and an empty target
     * writes a bare scheme prefix.
     */
    @Override
    protected boolean onHyperlinkStart(RtfNode rtfNode, int count) {
        Node handle = rtfNode.getProperty(48).copy();
        if (handle.isEmpty() == false) {
            String hlStr = getStore().getStringEntry(handle.copy()).getText();
            if (!"BM_BEGIN".equals(hlStr)) {
                writeText("{{\\*\\bkmkstart", true);
                if (hlStr.length() > 0 && Chars.isLetter(hlStr.charAt(0)) == false) {
                    writeEscapedText("BM_");
                }
                writeEscapedText(hlStr);
                writeText("}", false);
            }
        }
        rtfNode.getProperty(46).copyTo(handle);
        if (handle.isEmpty() == false) {
            if (paragraphOpen == false) {
                beginRun(rtfNode.copy());
            }
            writeText("{\\field{\\*\\fldinst HYPERLINK ", false);
            String hlStr = getStore().getStringEntry(handle.copy()).getText();
            boolean internal = false;
            if (hlStr.length() > 0 && hlStr.charAt(0) == '#') {
                internal = true;
                // In the output this is a field switch \l, with its backslash doubled as the field
                // syntax requires; it marks the target as a bookmark in the same document.
                writeText("\\\\l ", false);
                if (hlStr.length() > 1) {
                    if (Chars.isLetter(hlStr.charAt(1)) == false) {
                        hlStr = com.aspose.email.internal.lang.Strings.concat(new String[]{"BM_", com.aspose.email.internal.lang.Strings.substring(hlStr, 1)});
                    } else {
                        hlStr = com.aspose.email.internal.lang.Strings.substring(hlStr, 1);
                    }
                } else {
                    hlStr = com.aspose.email.internal.lang.Strings.EMPTY;
                }
            }
            writeText("\"", false);
            if (hlStr.length() != 0) {
                writeString(hlStr);
            } else if (internal) {
                writeText("BM_BEGIN", false);
            } else {
                writeText("http://", false);
            }
            writeText("\" }{\\fldrslt", true);
            writeRunProps(rtfNode.copy());
        }
        return true;
    }

    @Override
    protected boolean onSkipOther(RtfNode rtfNode, int count) {
        return true;
    }

    /**
     * Ends the open paragraph, makes room for one more level, and resets a -1 depth to 0. The new
     * level starts with type 1 and start number 1, then takes property 42 as its type and property
     * 43 as its start number (cut to short), before the depth is raised.
     */
    @Override
    protected boolean onListPush(RtfNode rtfNode, int count) {
        if (paragraphOpen == true) {
            endParagraph();
        }
        if (listLevels == null) {
            listLevels = (ListLevel[]) Array.unboxing(Array.createInstance(TypeFactory.getType(ListLevel.class), 8));
        } else if (listLevels.length == listDepth) {
            ListLevel[] newLevels = (ListLevel[]) Array.unboxing(Array.createInstance(TypeFactory.getType(ListLevel.class),
                    listLevels.length * 2));
            // Only the listDepth entries in use are copied, so at depth 8 the array grows to 16
            // with entries 0 to 7 carried over.
            Array.copy(Array.boxing(listLevels), 0, Array.boxing(newLevels), 0, listDepth);
            listLevels = newLevels;
        }
        if (listDepth == -1) {
            listDepth = 0;
        }
        listLevels[listDepth].setDefaults();
        Node attr = rtfNode.getProperty(42).copy();
        if (attr.isEmpty() == false) {
            listLevels[listDepth].type = (byte) attr.getEnumValue();
        }
        rtfNode.getProperty(43).copyTo(attr);
        if (attr.isEmpty() == false) {
            listLevels[listDepth].startNumber = (short) attr.getInteger();
        }
        listDepth++;
        return true;
    }

    /**
     * Only ends the open paragraph. The depth itself is lowered in onListEnd, and at depth 0 it is
     * marked -1 until the next push or paragraph end.
     */
    @Override
    protected boolean onListPop(RtfNode rtfNode, int count) {
        if (paragraphOpen == true) {
            endParagraph();
        }
        if (listDepth == 0) {
            listDepth = -1;
        }
        return true;
    }

    @Override
    protected boolean onSkipSection(RtfNode rtfNode, int count) {
        return true;
    }

    @Override
    protected boolean onSkipBlock(RtfNode rtfNode, int count) {
        return true;
    }

    @Override
    protected boolean onSkipItem(RtfNode rtfNode, int count) {
        return true;
    }

    @Override
    protected boolean onSkipEntry(RtfNode rtfNode, int count) {
        return true;
    }

    /**
     * Text before a table must not run into the first cell, so the open paragraph is ended before
     * the depth is raised.
     */
    @Override
    protected boolean onTableStart(RtfNode rtfNode, int count) {
        if (paragraphOpen == true) {
            this.endParagraph();
        }
        tableDepth++;
        return true;
    }

    /**
     * Handled like an object break: the open paragraph is ended.
     */
    @Override
    protected boolean onFieldEnd(RtfNode rtfNode, int count) {
        onObjectBreak(rtfNode.copy(), count);
        return true;
    }

    /**
     * Writes nothing and only moves the position counter on by 5.
     */
    @Override
    protected boolean onTabAdvance(RtfNode rtfNode, int count) {
        position += 5;
        return true;
    }

    /**
     * Only top-level rows get their definition here, before their cells. Nested rows get theirs in
     * onRowEnd, after their cells.
     */
    @Override
    protected boolean onRowProps(RtfNode rtfNode, int count) {
        if (tableDepth == 1) {
            writeTableRow(rtfNode.copy(), count);
        }
        return true;
    }

    /**
     * Unless the parent has type 4, this opens a run when none is open and then a brace group
     * holding the run's own properties. onRunEnd closes that group under the same test.
     */
    @Override
    protected boolean onGroupOpen(RtfNode rtfNode, int count) {
        if (rtfNode.getParent().getType() != 4) {
            if (paragraphOpen == false) {
                beginRun(rtfNode.copy());
            }
            writeText("{", false);
            writeRunProps(rtfNode.copy());
        }
        return true;
    }

    private void writeText(String text, boolean countPosition) {
        output.write(text, countPosition);
    }

    /**
     * Writes the whole string through the output's plain write, without the escaping that
     * writeEscapedText applies.
     */
    void writeString(String text) {
        writeStringRange(text, 0, text.length());
    }

    void writeStringRange(String text, int start, int count) {
        output.write(text, start, count);
    }

    /**
     * Hands a keyword and its numeric parameter to the output together, for example "\fs" with 24.
     */
    private void writeKeywordValue(String text, int counterValue) {
        output.writeKeyword(text, counterValue);
    }

    void writeEscapedText(String text) {
        writeEscapedRange(text, 0, text.length());
    }

    /**
     * Text that may contain RTF control characters, such as font and bookmark names, goes through
     * the output's escaping.
     */
    void writeEscapedRange(String text, int start, int count) {
        output.writeEscaped(text, start, count);
    }

    void writeChars(char[] chars, int start, int count) {
        output.write(chars, start, count);
    }

    @Override
    boolean hasBufferedOutput() {
        return output.hasPendingOutput();
    }

    /**
     * One font-table slot: the font name, how often it is referenced, and whether it is a symbol
     * font. resetState clears these fields in place instead of replacing the entries.
     */
    private static class FontEntry extends Struct {
        String fontName;
        int usageCount;
        boolean isSymbol;

        public FontEntry() {
        }

        public void copyTo(FontEntry dest) {
            dest.fontName = this.fontName;
            dest.usageCount = this.usageCount;
            dest.isSymbol = this.isSymbol;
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

        /**
         * Two entries are equal only when name, usage count and symbol flag all match.
         */
        private boolean isSameAs(FontEntry other) {
            return com.aspose.email.internal.lang.ObjectHelper.areEqual(other.fontName, this.fontName)
                    && other.usageCount == this.usageCount && other.isSymbol == this.isSymbol;
        }

        @Override
        public boolean equals(Object obj) {
            // With assertions enabled a null argument fails here; otherwise the next check returns
            // false for it.
            assert obj != null;
            if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(null, obj)) return false;

            if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(this, obj)) return true;

            if (!(obj instanceof FontEntry)) return false;

            return isSameAs((FontEntry) (obj));
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dest) {
            copyTo((FontEntry) dest);
        }

        static {
            // Registers a factory with TypeFactory that builds FontEntry instances with the
            // no-argument constructor.
            TypeFactory.register(FontEntry.class, new ObjectFactory() {
                public FontEntry newInstance() {
                    FontEntry result = new FontEntry();
                    return result;
                }

                @Override
                public Object create() {
                    return newInstance();
                }
            });

        }
    }

    /**
     * One open list level. type chooses between numbering and bullets in writeListLevel, where 2
     * gives decimal numbering at depth 1. startNumber is the next number to print, and
     * onParagraphEnd increases it after each item.
     */
    private static class ListLevel extends Struct {
        byte type;
        short startNumber;

        public ListLevel() {
        }

        /**
         * Every pushed level starts as type 1 numbered from 1, until properties 42 and 43 in
         * onListPush override those values.
         */
        void setDefaults() {
            this.type = 1;
            this.startNumber = 1;
        }

        public void copyTo(ListLevel dest) {
            dest.type = this.type;
            dest.startNumber = this.startNumber;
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

        /**
         * Two levels are equal when both their type and their next number match.
         */
        private boolean isSameAs(ListLevel other) {
            return other.type == this.type && other.startNumber == this.startNumber;
        }

        @Override
        public boolean equals(Object obj) {
            assert obj != null;
            if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(null, obj)) return false;

            if (com.aspose.email.internal.lang.ObjectHelper.referenceEquals(this, obj)) return true;

            if (!(obj instanceof ListLevel)) return false;

            return isSameAs((ListLevel) (obj));
        }

        @Override
        public Object Clone() {
            return copy();
        }

        @Override
        public void CloneTo(Object dest) {
            copyTo((ListLevel) dest);
        }

        static {
            // Registers a factory with TypeFactory that builds ListLevel instances with the
            // no-argument constructor.
            TypeFactory.register(ListLevel.class, new ObjectFactory() {
                public ListLevel newInstance() {
                    ListLevel result = new ListLevel();
                    return result;
                }

                @Override
                public Object create() {
                    return newInstance();
                }
            });

        }
    }
}
