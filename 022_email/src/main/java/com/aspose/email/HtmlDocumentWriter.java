/*
 * Renders a parsed document tree as brace-grouped control output through an HtmlBuffer, using
 * paired callbacks for each node type: acceptTokenN runs when a node is entered and handleTokenN
 * when it is left. On entering the root, acceptToken3 first walks the whole tree with
 * collectStyles to fill a style-name table and a color table, then writes a header holding the
 * code page, both tables and an optional name. Later callbacks emit block, run and list markup,
 * looking up table indexes by style name or color key. pendingBreak, listDepth, listNesting,
 * indentStack and listStates carry state between the entry and exit callbacks, and charCount keeps
 * a running position that is handed to an AnchorRegistry.
 */
package com.aspose.email;

import com.aspose.email.internal.text.TextBuilder;
import com.aspose.email.internal.text.TextEncoding;
import com.aspose.email.internal.b.CharClass;
import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.internal.b.NumberFormatter;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.core.StringComparers;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.d.ValueStack;
import com.aspose.email.internal.collections.ColorIndex;
import com.aspose.email.internal.ky.Factory;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Array;
import com.aspose.email.system.Struct;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.List;
import com.aspose.email.system.io.Stream;

/**
 * Two fixed-capacity tables, 100 styles and 100 colors, are filled before the header is written
 * and are then read by index. restart empties them so the same writer can render again.
 */
class HtmlDocumentWriter extends FormatOutput implements DocumentVisitor
{
    /**
     * Maps a color key to its slot in colorTable; the index that gets written is the slot plus
     * indexBase.
     */
    private final Dictionary<Long, Integer> objectIndexes;
    /**
     * Colors in first-seen order; only the first colorCount entries are written or looked up.
     */
    private final PackedBytes[] colorTable;
    private int colorCount;
    /**
     * Offset added to a color slot to form its written index; acceptToken3 sets it to 1, so slot 0
     * is written as 1.
     */
    private int indexBase;
    /**
     * Offset added to a style slot wherever a style index is written: writeStyles,
     * getStyleNameIndex and writeListItem.
     */
    private int styleBase;
    /**
     * Maps a style name to its slot in styleEntries, comparing names with the default string
     * comparer.
     */
    private final Dictionary<String, Integer> styleIndexByName;
    /**
     * Style slots; those below styleCount are in use, and restart clears their fields but keeps
     * the slot objects.
     */
    private final StyleEntry[] styleEntries;
    private int styleCount;
    /**
     * Suffixes checked by isPrefixed in array order; the first one that matches decides how much
     * of a style name is kept.
     */
    private static final String[] prefixes = new String[] { StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}) };
    /**
     * Holds the constructor's last stream argument, not its first; when it is non-null,
     * acceptToken3 installs it as the context source before reading the code page.
     */
    private final Stream sourceStream;
    /**
     * handleToken32 asks it to register a name at the current charCount; a true answer replaces
     * the full run markup with a single control.
     */
    private AnchorRegistry styleResolver;
    /**
     * Number of open levels in listLevels. acceptToken16 sets it to -1 to mark an item outside any
     * list, and handleToken16 turns that back into 0.
     */
    private int listDepth;
    /**
     * Created lazily with 8 levels and doubled when full; entry i holds the format and the next
     * item number of level i.
     */
    private ListLevel[] listLevels;
    /**
     * Highest useCount of any non-excluded style, as tracked by registerStyle.
     */
    private int maxStyleUses;
    private final HtmlBuffer htmlBuffer;
    /**
     * Starts as the constructor's unicode flag; once close or restart clears it, hasContent
     * reports nothing.
     */
    private boolean enabled;
    private EncodingListener listener;
    /**
     * True while a block opened by startBlock still waits for endParagraph or another closer;
     * several callbacks close it before they open new output.
     */
    boolean pendingBreak;
    /**
     * Slot of the second built-in style registered in acceptToken3, which writeListItem uses for
     * labels of non-numbered lists.
     */
    private int defaultStyleIndex;
    /**
     * Style names that start with any of these strings are marked excluded by registerStyle.
     */
    private static final String[] skipStrings = new String[] { };
    /**
     * Depth of nested type-7 nodes, raised by acceptToken7 and lowered by handleToken7; the value
     * 1 means the outermost level.
     */
    private int listNesting;
    /**
     * Running output position: text tokens add their length, and fixed markup adds fixed amounts,
     * such as 2 for each paragraph end.
     */
    private int charCount;
    /**
     * Set on entering a type-19 node and cleared on leaving it; while it is set, endParagraph
     * leaves out its closing control.
     */
    private boolean inHyperlink;
    /**
     * The HtmlBuffer receives the first stream and the sourceStream field receives the last one.
     * Both tables are allocated at full size up front, and later code writes into their slots
     * without creating objects, so every slot is expected to hold an instance from the start.
     */
    HtmlDocumentWriter(Stream sourceStream, ParseOptions options, boolean unicode, EncodingListener listener,
            WriterPreferences preferences, AnchorRegistry styleResolver, Stream stream)
    {
        super();
        styleIndexByName = new Dictionary<String, Integer>(StringComparers.defaultComparer());
        objectIndexes = new Dictionary<Long, Integer>();
        styleEntries = (StyleEntry[]) Array.unboxing(Array.createInstance(TypeCaster.toType(StyleEntry.class), 100));
        colorTable = (PackedBytes[]) Array.unboxing(Array.createInstance(TypeCaster.toType(PackedBytes.class), 100));
        this.sourceStream = stream;
        this.htmlBuffer = new HtmlBuffer(sourceStream, options, unicode, preferences);
        this.listener = listener;
        this.enabled = unicode;
        this.styleResolver = styleResolver;
    }

    /**
     * Adds a color the first time its key is seen. Example: starting from an empty table, silver
     * from acceptToken3 takes slot 0 and a second color takes slot 1, while seeing silver again
     * changes nothing. Once 100 colors are stored, new ones are dropped, and later lookups for
     * them return 0.
     */
    private void assignColor(PoolKey color)
    {
        // Skip non-color values, colors already in the table and a full table.
        if (!color.isColor()
            || objectIndexes.containsKey(color.colorValue().getKey())
            || colorCount >= colorTable.length)
        {
            return;
        }
        // The color is copied into the slot object already there instead of replacing it.
        color.colorValue().copyTo(colorTable[colorCount]);
        objectIndexes.addItem(color.colorValue().getKey(), colorCount);
        colorCount++;

    }

    /**
     * Counts one use of the style name held in c, taking the first entry when c holds a list of
     * names. A new name gets the next free slot, while a known name only has its useCount raised.
     * Empty keys, non-string values, empty lists and a full table are ignored.
     */
    private void registerStyle(PoolKey c)
    {
        if (c.isEmpty() || styleCount >= styleEntries.length)
        {
            return;
        }
        String name = null;
        if (c.isString())
        {
            name = super.getContext().getString(c.copy()).getText();
        }
        else if (c.isStringList())
        {
            ValueList chain = super.getContext().getList(c.copy()).getValues();
            if (chain.size() > 0)
            {
                name = chain.get(0).getText();
            }
        }
        if (name == null)
        {
            return;
        }
        Integer[] index = new Integer[] { 0 };
        // tryGetValue reports through a one-element array; registered is true when the name was
        // not found.
        boolean registered = !styleIndexByName.tryGetValue(name, index);
        int localIndex = index[0];
        if (registered)
        {
            localIndex = styleCount;
            styleEntries[localIndex].name = name;
            styleIndexByName.addItem(name, localIndex);
            for (String skipString : skipStrings)
            {
                if (StringUtil.startsWith(name, skipString, (short)5))
                {
                    styleEntries[localIndex].excluded = true;
                    break;
                }
            }
            styleCount++;
        }
        // Runs for new and known names alike, so a name seen three times ends with a useCount of
        // 3.
        styleEntries[localIndex].useCount++;
        // Excluded styles are never allowed to raise maxStyleUses.
        if (styleEntries[localIndex].useCount > maxStyleUses && !styleEntries[localIndex].excluded)
        {
            maxStyleUses = styleEntries[localIndex].useCount;
        }
    }

    /**
     * Writes the raw tokens covered by the node before its children are visited; returning true
     * lets the visit go on.
     */
    @Override
    protected boolean acceptStart(NodeCursor node, int options)
    {
        writeRange(node.startToken(), node.endToken());
        return true;
    }

    /**
     * Despite its name, changes no state: it gathers the visible text of the node's token range
     * into a string used for width estimates. Kind 32768 adds one non-breaking space per unit, and
     * kind 40960 adds its characters chunk by chunk. Kinds 8192, 16384 and 24576 end the scan
     * early with the text gathered so far, and any other kind adds nothing.
     */
    private String pushState(NodeCursor document)
    {
        long currentTokenIndex = document.startToken();
        long endTokenIndex = document.endToken();
        TextBuilder builder = new TextBuilder();
        while (currentTokenIndex != endTokenIndex)
        {
            TraceBuffer.Cursor cursor = super.getContext().getToken(currentTokenIndex).getCursor();
            // Moves the index past the whole token before its content is read; the cursor still
            // refers to the current token.
            currentTokenIndex += (long) cursor.getSize();
            final int length = cursor.getLength();
            switch (cursor.getKind())
            {
                case 32768:
                {
                    int i = 0;
                    // The do-while appends before it tests, so a token of this kind is expected to
                    // have a length of at least one.
                    do
                    {
                        builder.append('\u00a0');
                    } while (++i != length);
                    break;
                }
                case 40960:
                {
                    int i = 0;
                    do
                    {
                        char[][] characters = new char[][] { null };
                        int[] characters2 = new int[] { 0 };
                        int[] length2 = new int[] { 0 };
                        // getChars returns one chunk through three out arrays (buffer, offset,
                        // count); i moves on by each chunk's count until it reaches the token
                        // length.
                        cursor.getChars(i, characters, characters2, length2);
                        builder.append(characters[0], characters2[0], length2[0]);
                        i += length2[0];
                    } while (i != length);
                    break;
                }
                case 8192:
                case 16384:
                case 24576:
                    return builder.toString();
            }
        }
        return builder.toString();


    }

    /**
     * Converts a size value to whole output units according to its kind, truncating toward zero.
     * Kinds without a size give 0, and writeNodeFormat writes nothing for 0. Example: kind 14 with
     * a rawSize of 960 gives 960 / 8 / 10 = 12, while a rawSize of 79 gives 0.
     */
    private static int getFontSize(PoolKey color)
    {
        switch (color.kind())
        {
            case 11:
                return 0;
            case 14:
                return color.rawSize() / 8 / 10;
            case 9:
                return 0;
            case 16:
                return 0;
            case 15:
                // Keyword sizes come from PoolKey.keywordSize and are divided only by 10, not by 8
                // as well.
                return PoolKey.keywordSize(color.keyword()) / 10;

            case 13:
                return 0;
            case 10:
                return color.sizeValue() / 8 / 10;
            case 12:
                return color.rawSize() / 8 / 10;
            default:
                return 0;
        }
    }

    /**
     * Exit callback for type-6 nodes; types 8 and 26 reuse it, and so do handleToken19 and
     * handleToken32. An empty node still opens a block so that it produces output. The pending
     * block is closed only when this node is its parent's last child, so siblings keep sharing the
     * open block until then.
     */
    @Override
    protected void handleToken6(NodeCursor document, int options)
    {
        if (document.firstChild().isNull())
        {
            startBlock(document.copy());
        }
        if (pendingBreak && NodeCursor.isEqual(document, document.parent().lastChild()))
        {
            endParagraph();
        }
    }

    /**
     * Exit of the root: writes the closing markup, ends the line and flushes the buffer so that
     * all output reaches the stream.
     */
    @Override
    protected void handleToken3(NodeCursor document, int options)
    {
        write(StringDecoder.decode(new byte[]{}), false);
        htmlBuffer.newLine(0);
        htmlBuffer.flush();
    }

    /**
     * Closes two groups for a type-4 node, matching the single control written by acceptToken4.
     */
    @Override
    protected void handleToken4(NodeCursor document, int options)
    {
        write("}}", false);
    }

    @Override
    protected void handleToken26(NodeCursor document, int options)
    {
        handleToken6(document.copy(), options);
    }

    /**
     * Exit of a type-19 node, undoing what acceptToken19 opened. Property 46 closes two groups and
     * adds its text length plus 2 to charCount. Property 48 is written again as text unless it
     * equals a fixed marker. If the next sibling is of type 6, 7, 15 or 22, the open block is
     * finished as handleToken6 would finish it, before that sibling starts its own.
     */
    @Override
    protected void handleToken19(NodeCursor document, int options)
    {
        PoolKey key = document.getProperty(46).copy();
        if (!key.isEmpty())
        {
            write("}}", false);
            String name = super.getContext().getString(key.copy()).getText();
            charCount += name.length() + 2;
        }

        document.getProperty(48).copyTo(key);
        if (!key.isEmpty())
        {
            String name = super.getContext().getString(key.copy()).getText();
            if (!StringDecoder.decode(new byte[]{}).equals(name))
            {
                write(StringDecoder.decode(new byte[]{}), true);
                writeText(name);
                write("}}", false);
            }
        }

        NodeCursor last = document.nextSibling().copy();
        if (!last.isNull()
            && (last.getType() == 6 || last.getType() == 15
            || last.getType() == 7
            || last.getType() == 22))
        {
            handleToken6(document.copy(), options);
        }
        inHyperlink = false;
    }

    /**
     * Drops one list level; acceptToken15 resets a level's slot whenever it reuses it.
     */
    @Override
    protected void handleToken18(NodeCursor document, int options)
    {
        listDepth--;
    }

    /**
     * Exit of a type-16 item. After its block is closed, the counter of the innermost list moves
     * on so that the next item gets the next number, for example 3 becomes 4. Outside any list, it
     * clears the -1 marker left by acceptToken16.
     */
    @Override
    protected void handleToken16(NodeCursor document, int options)
    {

        if (document.firstChild().isNull())
        {
            startBlock(document.copy());
        }
        if (pendingBreak)
        {
            endParagraph();
        }
        if (listDepth > 0)
        {
            // The short cast wraps around: 32767 plus one becomes -32768.
            listLevels[listDepth - 1].number = (short)(listLevels[listDepth - 1].number + 1);
            return;

        }

        listDepth = 0;
    }

    /**
     * Exit of a type-7 node: pops the ListState pushed by acceptToken7, writes a closing control
     * only at the outermost level, then lowers listNesting.
     */
    @Override
    protected void handleToken7(NodeCursor document, int options)
    {
        listStates.pop();
        if (listNesting < 2)
        {
            write(StringDecoder.decode(new byte[]{}), true);
        }
        listNesting--;
    }

    @Override
    protected void handleToken8(NodeCursor document, int options)
    {
        handleToken6(document.copy(), options);

    }

    /**
     * Exit of a type-14 node. It drops the indent entry pushed for it. When no block is pending,
     * it writes closeBlock and the node's own text properties. It then writes a nested or an outer
     * terminator according to listNesting, counted as one character, and clears pendingBreak.
     */
    @Override
    protected void handleToken14(NodeCursor document, int options)
    {
        indentStack.removeAt(indentStack.size() - 1);
        if (!pendingBreak)
        {
            closeBlock();
            writeNodeText(document.copy());
        }
        if (listNesting > 1)
        {
            write(StringDecoder.decode(new byte[]{}), false);
        }
        else
        {
            write(StringDecoder.decode(new byte[]{}), true);
        }
        charCount++;
        pendingBreak = false;
    }

    /**
     * Exit of a type-13 node. At nested levels (listNesting above 1), the list body is written
     * here between two controls, because acceptToken29 writes bodies only at the outermost level.
     * Both paths count 2 characters and end the line, and the last indentStack entry is removed
     * afterward.
     */
    @Override
    protected void handleToken13(NodeCursor document, int options)
    {
        closeBlock();
        if (listNesting > 1)
        {
            write(StringDecoder.decode(new byte[]{}), true);
            writeListBody(document.copy(), options);
            write(StringDecoder.decode(new byte[]{}), false);
            charCount += 2;
            htmlBuffer.newLine(0);
        }
        else
        {
            write(StringDecoder.decode(new byte[]{}), false);
            charCount += 2;
            htmlBuffer.newLine(0);
        }
        indentStack.removeAt(indentStack.size() - 1);
    }

    /**
     * Closes the group opened by acceptToken30; nodes with a type-4 parent got no group there, so
     * none is closed here.
     */
    @Override
    protected void handleToken30(NodeCursor node, int options)
    {
        if (node.parent().getType() != 4)
        {
            write("}", false);
        }
    }

    /**
     * Last color index returned by getIndex or getStyleIndex, or 0 after a miss; getIndex compares
     * against it to drop repeats.
     */
    private int lastCount = 0;

    /**
     * Returns the written index (slot plus indexBase) of a stored color, or 0 for non-colors,
     * empty colors and unknown keys. A result equal to the previous one is returned as 0 instead.
     * Example with indexBase 1: slot 2 gives 3, the same color again gives 0, then slot 0 gives 1.
     * getStyleIndex also updates lastCount, so a color looked up there suppresses the same index
     * in the next getIndex call.
     */
    private int getIndex(PoolKey o)
    {

        Integer[] i = new Integer[] { 0 };
        boolean b =
            o.isColor() && !o.colorValue().isEmpty() && objectIndexes.tryGetValue(o.colorValue().getKey(), i);
        int countUnique = i[0];
        if (b)
        {
            if (lastCount == countUnique + indexBase)
                return 0;
            lastCount = countUnique + indexBase;
            return countUnique + indexBase;
        }
        lastCount = 0;
        return 0;
    }

    /**
     * Same lookup as getIndex but without the repeat check, so a stored color always yields its
     * index; lastCount is still recorded.
     */
    private int getStyleIndex(PoolKey o)
    {

        Integer[] i = new Integer[] { 0 };
        boolean b =
            o.isColor() && !o.colorValue().isEmpty() && objectIndexes.tryGetValue(o.colorValue().getKey(), i);
        int countUnique = i[0];
        if (b)
        {
            lastCount = countUnique + indexBase;
            return countUnique + indexBase;
        }
        lastCount = 0;
        return 0;
    }

    /**
     * Returns styleBase plus the slot of the style named by the value (the first name of a list)
     * and reports through isSparse whether that style is excluded. Empty values, non-string values
     * and names never registered return 0 with isSparse false; when styleBase is 0, that equals
     * the number of slot 0, the first built-in style from acceptToken3.
     */
    private int getStyleNameIndex(PoolKey undefSpanColor, boolean[] isSparse)
    {
        isSparse[0] = false;
        if (undefSpanColor.isEmpty())
        {
            return 0;
        }
        String styleName = null;
        if (undefSpanColor.isString())
        {
            styleName = super.getContext().getString(undefSpanColor.copy()).getText();
        }
        else if (undefSpanColor.isStringList())
        {
            ValueList chain = super.getContext().getList(undefSpanColor.copy()).getValues();
            if (chain.size() > 0)
            {
                styleName = chain.get(0).getText();
            }
        }
        Integer[] index = new Integer[] { 0 };
        boolean found = styleName != null && styleIndexByName.tryGetValue(styleName, index);
        int localIndex = index[0];
        if (found)
        {
            isSparse[0] = styleEntries[localIndex].excluded;
            return styleBase + localIndex;
        }
        return 0;
    }

    /**
     * Rewinds the trace buffer after base setup so that token reads start from the beginning.
     */
    @Override
    void initialize(TraceBuffer traceBuffer, int options, String name)
    {
        super.initialize(traceBuffer, options, name);
        traceBuffer.rewind();


    }

    /**
     * Despite its name, tests whether value ends with one of the prefixes, tried in array order,
     * and only entries strictly shorter than value are tried. On a match, i[0] becomes the length
     * without the suffix, so 12 minus 4 gives 8. Otherwise i[0] stays at the full length and false
     * is returned.
     */
    private static boolean isPrefixed(String value, int[] i)
    {
        i[0] = value.length();
        for (int j = 0; j < prefixes.length; ++j)
        {
            if (prefixes[j].length() < value.length()
                && StringUtil.endsWith(value, prefixes[j], (short)5))
            {
                i[0] -= prefixes[j].length();
                return true;
            }
        }
        return false;
    }

    /**
     * Reports content only while enabled, so after close or restart this is false even if the
     * buffer still holds data.
     */
    @Override
    public final boolean hasContent()
    {
        return enabled && htmlBuffer.hasContent();
    }

    /**
     * The buffer is closed first and only then is the writer disabled.
     */
    @Override
    public final void close()
    {
        htmlBuffer.close();
        enabled = false;
    }

    /**
     * Prepares the writer for another render by resetting the buffer, the base state, the list
     * counters and both lookup maps. Style slots keep their objects and only have their fields
     * cleared, because acceptToken3 and registerStyle write into existing slots. charCount,
     * maxStyleUses, indentStack, listStates and listLevels keep their values.
     */
    @Override
    public final void restart()
    {
        htmlBuffer.reset();
        super.restart();
        listNesting = 0;
        listDepth = 0;
        pendingBreak = false;
        styleIndexByName.clear();
        objectIndexes.clear();
        colorCount = 0;
        for (int i = 0; i < styleCount; i++)
        {
            styleEntries[i].name = null;
            styleEntries[i].useCount = 0;
            styleEntries[i].excluded = false;
        }
        styleCount = 0;
        enabled = false;
    }

    /**
     * Writes a node's text-level properties in their stored order: ids 24, 28, 29, 30 and 31 as
     * integers, id 25 as a color index, and id 23 as an alignment. For ids 28 to 31, values of
     * 10000 and above are skipped. Id 30 is written only for a node that has no parent or is its
     * parent's first child. fontSet records whether id 23 was seen; if it was not, a default
     * alignment control ends the output.
     */
    private void writeNodeText(NodeCursor document)
    {
        boolean fontSet = false;
        for (StyleProperty wrapper : document.properties())
        {
            switch (wrapper.getId())
            {
                case 24:
                    writeIfSet(StringDecoder.decode(new byte[]{}), wrapper.getValue().copy());
                    break;
                case 25:
                    write(StringDecoder.decode(new byte[]{}), getStyleIndex(wrapper.getValue().copy()));
                    break;
                case 30:
                    if (document.parent().isNull()
                        || NodeCursor.isEqual(document.parent().firstChild(), document))
                    {
                        writeIfBelow(StringDecoder.decode(new byte[]{}), wrapper.getValue().copy(), 10000);
                    }
                    break;
                case 28:
                    writeIfBelow(StringDecoder.decode(new byte[]{}), wrapper.getValue().copy(), 10000);
                    break;
                case 29:
                    writeIfBelow(StringDecoder.decode(new byte[]{}), wrapper.getValue().copy(), 10000);
                    break;
                case 23:
                    fontSet = true;
                    applyAlignment(wrapper.getDeclaration());
                    break;
                case 31:
                    writeIfBelow(StringDecoder.decode(new byte[]{}), wrapper.getValue().copy(), 10000);
                    break;
                default:

                    break;
            }
        }
        if (!fontSet)
        {
            write(StringDecoder.decode(new byte[]{}), true);
        }
    }

    /**
     * Any integer passes except Integer.MAX_VALUE itself, since the bound is strict.
     */
    private void writeIfSet(String cmd, PoolKey key)
    {
        writeIfBelow(cmd, key.copy(), Integer.MAX_VALUE);
    }

    /**
     * Writes cmd with the value when key holds an integer strictly below threshold; for example,
     * 9999 passes a threshold of 10000 and 10000 does not. Non-integer values write nothing.
     */
    private void writeIfBelow(String cmd, PoolKey key, int threshold)
    {
        if (key.isInteger() && key.intValue() < threshold)
        {
            write(cmd, key.intValue());
        }
    }

    /**
     * Enum values 1, 2 and 3 each select their own control, and any other value falls to the
     * default one.
     */
    private void applyAlignment(StyleProperty wrapper)
    {
        switch (wrapper.getValue().enumValue())
        {
            case 2:
                write(StringDecoder.decode(new byte[]{}), true);
                break;
            case 1:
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
     * Writes a child's properties and returns two values through one-element arrays: id 36 goes
     * into result and id 37 into result2, and both are reset to empty first. Ids 32 to 35 are
     * written, each followed by a control, when they are integers below 4000. When the node has no
     * id 25, the first non-empty id 25 of its parent, and then of its grandparent, is written
     * instead.
     */
    private void applyColorOverrides(NodeCursor node, PoolKey[] result, PoolKey[] result2)
    {
        boolean b2 = false;
        PoolKey.EMPTY.copyTo(result[0]);
        PoolKey.EMPTY.copyTo(result2[0]);
        for (StyleProperty wrapper : node.properties())
        {
            switch (wrapper.getId())
            {
                case 33:
                    if (wrapper.getValue().isInteger() && wrapper.getValue().intValue() < 4000)
                    {
                        write(StringDecoder.decode(new byte[]{}), wrapper.getValue().intValue());
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 34:
                    if (wrapper.getValue().isInteger() && wrapper.getValue().intValue() < 4000)
                    {
                        write(StringDecoder.decode(new byte[]{}), wrapper.getValue().intValue());
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 35:
                    if (wrapper.getValue().isInteger() && wrapper.getValue().intValue() < 4000)
                    {
                        write(StringDecoder.decode(new byte[]{}), wrapper.getValue().intValue());
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 32:
                    if (wrapper.getValue().isInteger() && wrapper.getValue().intValue() < 4000)
                    {
                        write(StringDecoder.decode(new byte[]{}), wrapper.getValue().intValue());
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                case 37:
                    wrapper.getValue().copyTo(result2[0]);
                    break;
                case 36:
                    wrapper.getValue().copyTo(result[0]);
                    break;
                case 25:
                    write(StringDecoder.decode(new byte[]{}), getStyleIndex(wrapper.getValue().copy()));
                    b2 = true;
                    break;
                case 26:
                    if (wrapper.getValue().enumValue() == 2)
                    {
                        write(StringDecoder.decode(new byte[]{}), true);

                    }
                    break;
                default:

                    break;
            }
        }
        // The node's own id 25 takes precedence, so the ancestors are not consulted.
        if (b2)
        {
            return;
        }

        NodeCursor[] lookup = new NodeCursor[] { node.parent(), node.parent().parent() };
        for (NodeCursor property : lookup)
        {
            PoolKey key = property.getProperty(25).copy();
            if (key.isEmpty())
            {
                continue;
            }

            write(StringDecoder.decode(new byte[]{}), getStyleIndex(key.copy()));
            break;
        }

    }

    /**
     * Writes one entry per stored color in slot order, giving red, green and blue and then ";".
     * The n-th entry written is slot n-1, which is referenced elsewhere as n-1 plus indexBase.
     */
    private void writeColorTable()
    {
        for (int i = 0; i < colorCount; ++i)
        {
            write(StringDecoder.decode(new byte[]{}),
                (int)(colorTable[i].getRed() & 0xffffffffL));
            write(StringDecoder.decode(new byte[]{}),
                (int)(colorTable[i].getGreen() & 0xffffffffL));
            write(StringDecoder.decode(new byte[]{}),
                (int)(colorTable[i].getBlue() & 0xffffffffL));
            write(";", false);
        }
    }

    /**
     * Writes one entry per style slot, numbered as the slot plus styleBase. Non-excluded styles
     * carry the charset value that acceptToken3 passes in as fontSize, and excluded ones carry 2.
     * A name that ends with one of the prefixes is written twice, first in full and then cut
     * before the suffix, each copy followed by ";}".
     */
    private void writeStyles(int fontSize)
    {
        for (int i = 0; i < styleCount; ++i)
        {
            write(StringDecoder.decode(new byte[]{}), i + styleBase);
            write(StringDecoder.decode(new byte[]{}), true);
            if (!styleEntries[i].excluded)
            {
                write(StringDecoder.decode(new byte[]{}), fontSize);
            }
            else
            {
                write(StringDecoder.decode(new byte[]{}), 2);
            }
            String name = styleEntries[i].name;
            // Ampersands are replaced before the suffix test, so the cut length is measured on the
            // replaced name.
            if (StringUtil.indexOf(name, '&') >= 0)
            {
                name = StringUtil.replace(name, "&", StringDecoder.decode(new byte[]{}));
            }

            int[] offset = new int[] { 0 };

            boolean isPrefixed = isPrefixed(name, offset);
            // The name length minus the matched suffix, as computed by isPrefixed.
            int offsetUnique = offset[0];
            if (isPrefixed)
            {
                write(StringDecoder.decode(new byte[]{}), true);
                writeText(name);
                write(";}", false);
                writeText(name, 0, offsetUnique);
                write(";}", false);
            }
            else
            {
                writeText(name);
                write(";}", false);
            }
        }


    }

    /**
     * Writes the indent and label for a list item. It climbs from the given node to its nearest
     * type-16 ancestor, or to the node itself, and sets plainText when a type-6 node on the way
     * has a previous sibling. Such continuation blocks get the indent but no label. The item's
     * parent then supplies id 30 when the item is its first child and id 31 when the item is its
     * last child.
     */
    private void writeListItem(NodeCursor item)
    {
        boolean plainText = false;
        while (!item.isNull()
            && item.getType() != 16)
        {
            if (item.getType() == 6 && !item.previousSibling().isNull())
            {
                plainText = true;
            }
            // Moves the cursor in place to its parent; the loop stops at a type-16 node or at a
            // null cursor.
            item.parent().copyTo(item);
        }

        if (!item.isNull())
        {
            boolean fontSet = NodeCursor.isSame(item, item.parent().firstChild());
            boolean bold = NodeCursor.isSame(item, item.parent().lastChild());
            item.parent().copyTo(item);
            if (!item.isNull())
            {
                if (fontSet)
                {
                    writeIfSet(StringDecoder.decode(new byte[]{}), item.getProperty(30).copy());
                }
                if (bold)
                {
                    writeIfSet(StringDecoder.decode(new byte[]{}), item.getProperty(31).copy());
                }
            }
        }

        // The indent grows by 600 per level, so depth 2 gives 1200.
        write(StringDecoder.decode(new byte[]{}), listDepth * 600);
        // Only a top-level list with format 2 gets a numbered label with a -360 hanging indent;
        // every other list uses -240 and a label in the second built-in style.
        if (listDepth == 1 && listLevels[listDepth - 1].format == 2)
        {
            write(StringDecoder.decode(new byte[]{}), -360);
            if (plainText)
            {
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
            }
            else
            {
                write(StringDecoder.decode(new byte[]{}), true);
                String label = NumberFormatter.format(listLevels[listDepth - 1].number);
                writeText(label);
                write(". ", false);
                // Single-character labels get an extra space so that "7. " lines up with "12. ".
                if (label.length() == 1)
                {
                    write(" ", false);
                }
                write("}", false);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), listLevels[listDepth - 1].number);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), false);
            }
        }
        else
        {
            write(StringDecoder.decode(new byte[]{}), -240);
            if (plainText)
            {
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
            }
            else
            {
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), false);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), styleBase + defaultStyleIndex);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), true);
                write(StringDecoder.decode(new byte[]{}), false);
            }
        }

    }

    /**
     * Returns a copy of the value of the node's own property with the given id, or an empty key
     * when there is none or ownProperties is null. The loop does not stop at the first match, so
     * among duplicate ids the last one wins.
     */
    private static PoolKey findProperty(NodeCursor node, int internalValue)
    {
        PoolKey color = PoolKey.EMPTY.copy();
        if (node.ownProperties() == null)
        {
            return color;
        }

        for (StyleProperty wrapper : node.ownProperties())
        {
            if (wrapper.getId() == internalValue)
            {
                wrapper.getValue().copyTo(color);
            }
        }
        return color;
    }

    /**
     * Counts the node and all of its following siblings; the cursor passed in is moved to the end,
     * so callers hand over a copy.
     */
    private int countChildren(NodeCursor node)
    {
        int count = 0;
        while (!node.isNull())
        {
            count++;
            node.nextSibling().copyTo(node);

        }

        return count;
    }

    /**
     * Splits width among the given node and its following siblings, giving one entry per node in
     * order. Each node's id 36 yields a percentage of width or a fixed length, which is raised to
     * fit its first child's text when that child has layout and then capped at what is left.
     * Example: a width of 9000 with values 3000, none and none gives 3000, 0 and 0, and the
     * remaining 6000 turns that into 3000, 3000 and 3000.
     */
    private List<Integer> computeListWidths(NodeCursor node, int width)
    {
        List<Integer> result = new List<Integer>();
        // result holds the positions of the zero-width entries, while secondaryResult holds the
        // widths that are returned.
        List<Integer> secondaryResult = new List<Integer>();

        int remaining = width;
        while (!node.isNull())
        {
            PoolKey layoutPoint = findProperty(node.copy(), 36).copy();
            int currentWidth = 0;
            if (!layoutPoint.isEmpty())
            {
                if (layoutPoint.isPercent())
                {
                    // percentValue is scaled by 10000, so the integer division keeps whole
                    // percents: 50% of 9000 gives 4500, and 33.5% counts as 33.
                    currentWidth = width * (layoutPoint.percentValue() / 10000) / 100;
                }
                else if (layoutPoint.isLength() || layoutPoint.isPoints())
                {
                    currentWidth = layoutPoint.intValue();
                }
                if (!node.firstChild().isNull()
                    && node.firstChild().hasLayout())
                {
                    int[] previousReference = new int[] { currentWidth };
                    adjustWidth(node.firstChild().copy(), previousReference);
                    currentWidth = previousReference[0];
                }
            }
            // An entry wider than the remainder is cut down to it, so later entries may get 0.
            int assigned = MathHelper.min(currentWidth, remaining);
            remaining -= assigned;
            if (assigned == 0)
            {
                result.addItem(secondaryResult.size());
            }
            secondaryResult.addItem(assigned);
            node.nextSibling().copyTo(node);
        }
        if (secondaryResult.size() == 0)
        {
            return secondaryResult;
        }

        // Leftover width goes to the zero-width columns, or to all columns if none is zero.
        boolean b = result.size() > 0;
        // Integer division drops the remainder, so 6001 shared by two entries gives 3000 each.
        width = remaining / (b ? result.size() : secondaryResult.size());
        for (int i = 0; i < secondaryResult.size(); ++i)
        {
            if ((b && secondaryResult.get_Item(i) == 0)
                || !b)
            {
                secondaryResult.set_Item(i, secondaryResult.get_Item(i) + width);
            }
        }
        return secondaryResult;
    }

    /**
     * Raises totalWidth to the estimated width of the node's text when that is larger. The
     * per-unit factor comes from id 21: points are divided by 1.33, keyword sizes by 16, and any
     * other case uses 15. Example: three narrow characters give 27 units, and 27 times 15 gives
     * 405.
     */
    private void adjustWidth(NodeCursor list, int[] totalWidth)
    {
        PoolKey font = findProperty(list.copy(), 21).copy();
        int factor;
        if (font.isEmpty())
        {
            factor = 15;
        }
        else if (font.isPoints())
        {
            factor = TypeCaster.toInt(Double.valueOf((font.floatValue() / 1.33)), 14);
        }
        else if (font.isKeyword())
        {
            factor = PoolKey.keywordSize(font.keyword()) / 16;
        }
        else
        {
            factor = 15;
        }
        int width =
            estimateWidth(this.pushState(list.copy())) * factor;
        totalWidth[0] = MathHelper.max(totalWidth[0], width);
    }

    /**
     * Adds 9 per character, or 18 for characters that CharClass marks as wide; narrow is tested
     * first. For example, two narrow characters and one wide one give 36.
     */
    private static int estimateWidth(String name)
    {
        int width = 0;
        for (int i = 0; i < name.length(); ++i)
        {
            char c = name.charAt(i);
            if (CharClass.isNarrow(c))
            {
                width += 9;
            }
            else if (CharClass.isWide(c))
            {
                width += 18;
            }
            else
            {
                width += 9;
            }
        }
        return width;
    }

    /**
     * Sets up widths for a list. The available width is the top of indentStack, or 9240 when the
     * stack is empty, less 70, so an empty stack gives 9170. A percentage in the parent's id 36
     * scales it, but only when the stack is not empty: a top of 8000 at 50% gives 7930 and then
     * 3965. That width is pushed, then the widths of the list's children are pushed in reverse so
     * the first child's width ends up on top.
     */
    private void pushIndent(NodeCursor list)
    {
        int indent = indentStack.size() > 0 ? indentStack.get_Item(indentStack.size() - 1) : 9240;
        indent -= 70;
        for (StyleProperty wrapper : list.parent().properties())
        {
            if (wrapper.getId() == 36)
            {
                if (wrapper.getValue().isPercent() && indentStack.size() > 0)
                {
                    indent = TypeCaster.toInt(Float.valueOf((indent * wrapper.getValue().percentFloat() / 100.0F)), 13);
                }
            }
        }
        indentStack.addItem(indent);
        List<Integer> listWidths = computeListWidths(list.firstChild().copy(), indent);
        // Widths are cached per child count in the current ListState, so a later list with the
        // same count reuses the first list's widths.
        Dictionary<Integer, List<Integer>> map = listStates.peek().widths;
        if (!map.containsKey(listWidths.size()))
        {
            map.set_Item(listWidths.size(), listWidths);
        }
        else
        {
            listWidths = map.get_Item(listWidths.size());
        }
        for (int i = listWidths.size() - 1; i >= 0; --i)
        {
            indentStack.addItem(listWidths.get_Item(i));
        }


    }

    /**
     * Width stack shared by pushIndent and by the exit handlers for types 13 and 14, each of which
     * removes one entry.
     */
    private final List<Integer> indentStack = new List<Integer>();
    /**
     * Holds one ListState per open type-7 node, pushed by acceptToken7 and popped by handleToken7;
     * pushIndent and writeListEntries read the top entry.
     */
    private final ValueStack<ListState> listStates =
        new ValueStack<ListState>();

    /**
     * Per-list state: widths cached by child count, and the outer edge bits from getFlags that
     * combineFlags adds to the edge entries.
     */
    private static class ListState
    {
        public final Dictionary<Integer, List<Integer>> widths = new Dictionary<Integer, List<Integer>>();
        public int flags;
    }

    /**
     * Writes a list body. It starts with an opening control and stops there if the node has no
     * children. Otherwise it writes the parent's id 25 and a true id 11, then the node's own id 25
     * and an id 37 given as a length or in points, and finally one entry per child.
     */
    private void writeListBody(NodeCursor node, int options)
    {
        write(StringDecoder.decode(new byte[]{}), true);
        if (node.firstChild().isNull())
        {
            return;
        }

        for (StyleProperty wrapper : node.parent().properties())
        {
            switch (wrapper.getId())
            {
                case 25:
                    write(StringDecoder.decode(new byte[]{}), getStyleIndex(wrapper.getValue().copy()));
                    break;
                case 11:
                    if (wrapper.getValue().booleanValue())
                    {
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    break;
                default:

                    break;
            }
        }

        for (StyleProperty wrapper : node.properties())
        {
            switch (wrapper.getId())
            {
                case 25:
                    write(StringDecoder.decode(new byte[]{}), getStyleIndex(wrapper.getValue().copy()));
                    break;
                case 37:
                    if (wrapper.getValue().isLength() || wrapper.getValue().isPoints())
                    {
                        write(StringDecoder.decode(new byte[]{}), wrapper.getValue().intValue());
                    }
                    break;
                default:

                    break;
            }

        }

        this.writeListEntries(node.copy());
    }

    /**
     * Writes one entry per child and closes each at its running right edge. Widths come from the
     * ListState cache by child count, so pushIndent must already have cached widths for that
     * count. Example: widths of 3000 and 2000 give positions 3000 and 5000.
     */
    private void writeListEntries(NodeCursor node)
    {
        int children = countChildren(node.firstChild().copy());
        ListState state = listStates.peek();
        List<Integer> listWidths = state.widths.get_Item(children);
        NodeCursor child = node.firstChild().copy();

        int index = 0;
        int position = 0;
        while (!child.isNull())
        {
            PoolKey fore = new PoolKey();
            PoolKey back = new PoolKey();
            PoolKey[] foreResult = new PoolKey[] { fore };
            PoolKey[] backResult = new PoolKey[] { back };
            this.applyColorOverrides(child.copy(), foreResult, backResult);
            // applyColorOverrides uses the arrays as out parameters; copy the results into the local keys.
            foreResult[0].copyTo(fore);
            backResult[0].copyTo(back);

            // back (id 37) is written only for a single child that has no children itself; points
            // and lengths are read with different getters.
            if (listWidths.size() == 1
                && !back.isEmpty()
                && child.firstChild().isNull())
            {
                write(StringDecoder.decode(new byte[]{}), 4);
                if (back.isPoints())
                {
                    write(StringDecoder.decode(new byte[]{}), back.intValue());
                }
                else if (back.isLength())
                {
                    write(StringDecoder.decode(new byte[]{}), back.lengthValue());
                }
            }

            // The running sum of widths, which is the right edge of this entry.
            position = position + listWidths.get_Item(index);

            this.writeBorders(this.combineFlags(node.copy(), state, child.copy()));
            write(StringDecoder.decode(new byte[]{}), position);
            child.nextSibling().copyTo(child);
            ++index;
        }

    }

    /**
     * Adds the list's outer edge bits to the child's own flags where that edge is real. Bit 0 is
     * added when node is the first sibling, bit 1 when it is the last, bit 2 when node2 is the
     * first child and bit 3 when node2 is the last. Example: state flags of 15, with a lone child
     * inside a lone node, give all four bits.
     */
    private int combineFlags(NodeCursor node, ListState state, NodeCursor node2)
    {
        int flags = getFlags(node2.copy());

        if (node.previousSibling().isNull())
        {
            flags |= state.flags & (int)(1 << 0);
        }
        if (node.nextSibling().isNull())
        {
            flags |= state.flags & (int)(1 << 1);
        }
        if (node2.previousSibling().isNull())
        {
            flags |= state.flags & (int)(1 << 2);
        }
        if (node2.nextSibling().isNull())
        {
            flags |= state.flags & (int)(1 << 3);
        }
        return flags;
    }


    /**
     * Writes one control per set bit, tested in the order bit 0, 2, 1, 3; any higher bits are
     * ignored.
     */
    private void writeBorders(int value)
    {
        final String width = "30";

        String borderWidth = StringUtil.concat(new String[]
            {
                StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}),
                width, StringDecoder.decode(new byte[]{}),
                width, StringDecoder.decode(new byte[]{}),
                width, StringDecoder.decode(new byte[]{}),
                width
            });

        if ((value & 1 << 0) == 1 << 0)
        {
            write(StringUtil.concat(new String[] { }), true);
        }
        if ((value & 1 << 2) == 1 << 2)
        {
            write(StringUtil.concat(new String[] { }), true);
        }

        if ((value & 1 << 1) == 1 << 1)
        {
            write(StringUtil.concat(new String[] { }), true);
        }

        if ((value & 1 << 3) == 1 << 3)
        {
            write(StringUtil.concat(new String[] { }), true);
        }

    }

    /**
     * Writes a control. Inside lists it writes a second one, and below the outermost level it also
     * writes the nesting depth.
     */
    private void closeBlock()
    {
        write(StringDecoder.decode(new byte[]{}), true);
        if (listNesting <= 0)
        {
            return;
        }
        write(StringDecoder.decode(new byte[]{}), true);
        if (listNesting > 1)
        {
            write(StringDecoder.decode(new byte[]{}), listNesting);
        }

    }

    /**
     * Writes a node's formatting properties in their stored order. Id 18 colors go through
     * getIndex, so a repeat of the previous index writes 0, and getIndex runs even when the node
     * has no layout and nothing is written. Id 21 sizes of 0 are skipped. For id 22, an excluded
     * style writes its index with an extra control before the usual one. Ids 2 to 7 and 11 are
     * on/off switches that choose between two controls.
     */
    private void writeNodeFormat(NodeCursor node)
    {
        for (StyleProperty wrapper : node.properties())
        {
            switch (wrapper.getId())
            {
                case 17:
                    write(StringDecoder.decode(new byte[]{}), wrapper.getValue().numberValue());
                    break;
                case 18:
                    int index = getIndex(wrapper.getValue().copy());
                    if (node.hasLayout())
                    {
                        write(StringDecoder.decode(new byte[]{}), index);
                    }
                    break;
                case 20:
                    write(StringDecoder.decode(new byte[]{}), getStyleIndex(wrapper.getValue().copy()));
                    break;
                case 21:
                    int fontSize = getFontSize(wrapper.getValue().copy());
                    if (fontSize != 0)
                    {
                        write(StringDecoder.decode(new byte[]{}), fontSize);
                    }
                    break;
                case 22:
                    boolean[] state = new boolean[] { false };
                    int styleToExclude = getStyleNameIndex(wrapper.getValue().copy(), state);
                    if (state[0])
                    {
                        write(StringDecoder.decode(new byte[]{}), styleToExclude);
                        write(StringDecoder.decode(new byte[]{}), true);
                    }
                    write(StringDecoder.decode(new byte[]{}), styleToExclude);
                    break;
                case 2:
                    write(
                        wrapper.getValue().booleanValue()
                            ? StringDecoder.decode(new byte[]{})
                            : StringDecoder.decode(new byte[]{}),
                        true);
                    break;
                case 3:
                    write(
                        wrapper.getValue().booleanValue()
                            ? StringDecoder.decode(new byte[]{})
                            : StringDecoder.decode(new byte[]{}),
                        true);
                    break;
                case 4:
                    write(
                        wrapper.getValue().booleanValue()
                            ? StringDecoder.decode(new byte[]{})
                            : StringDecoder.decode(new byte[]{}),
                        true);
                    break;
                case 5:
                    write(
                        wrapper.getValue().booleanValue()
                            ? StringDecoder.decode(new byte[]{})
                            : StringDecoder.decode(new byte[]{}),
                        true);
                    break;
                case 6:
                    write(
                        wrapper.getValue().booleanValue()
                            ? StringDecoder.decode(new byte[]{})
                            : StringDecoder.decode(new byte[]{}),
                        true);
                    break;
                case 7:
                    write(
                        wrapper.getValue().booleanValue()
                            ? StringDecoder.decode(new byte[]{})
                            : StringDecoder.decode(new byte[]{}),
                        true);
                    break;
                case 11:
                    write(
                        wrapper.getValue().booleanValue()
                            ? StringDecoder.decode(new byte[]{})
                            : StringDecoder.decode(new byte[]{}),
                        true);
                    break;
                default:

                    break;
            }

        }

    }

    /**
     * Writes the tokens from first up to, but not including, last, adding each written token's
     * length to charCount. Kinds 16384 and 8192 repeat a control once per unit, and 8192 then ends
     * the line. Kinds 32768 and 24576 write one space per unit, and kind 40960 writes its
     * characters in chunks. Other kinds are skipped and not counted.
     */
    private void writeRange(long first, long last)
    {
        while (first != last)
        {
            TraceBuffer.Cursor cursor = super.getContext().getToken(first).getCursor();
            int tokenLength = cursor.getLength();
            // Token positions advance as unsigned 32-bit values.
            first = (first & 0xffffffffL) + (cursor.getSize() & 0xffffffffL);
            switch (cursor.getKind())
            {
                case 16384:
                {
                    charCount += tokenLength;
                    int i = 0;
                    do
                    {
                        write(StringDecoder.decode(new byte[]{}), true);
                    } while (++i != tokenLength);
                    break;
                }
                case 8192:
                {
                    charCount += tokenLength;
                    int i = 0;
                    do
                    {
                        write(StringDecoder.decode(new byte[]{}), false);
                    } while (++i != tokenLength);
                    htmlBuffer.newLine(0);
                    break;
                }
                case 32768:
                {
                    charCount += tokenLength;
                    int i = 0;
                    do
                    {
                        this.writeText(" ");
                    } while (++i != tokenLength);
                    break;
                }
                case 24576:
                    charCount += tokenLength;
                    // Counting down from tokenLength repeats the loop the same number of times as
                    // the counting-up loops above.
                    do
                    {
                        this.writeText(" ");
                    } while (--tokenLength != 0);
                    break;
                case 40960:
                {
                    charCount += tokenLength;
                    int i = 0;
                    do
                    {
                        char[][] characters = new char[][] { null };
                        int[] characters2 = new int[] { 0 };
                        int[] length2 = new int[] { 0 };
                        cursor.getChars(i, characters, characters2, length2);
                        writeChars(characters[0], characters2[0], length2[0]);
                        i += length2[0];
                    } while (i != tokenLength);
                    break;
                }
            }
        }
    }

    /**
     * Ends the pending block, counting 2 characters and starting a new line in every case. The
     * closing control is left out while inHyperlink is set, and also when the current node is of
     * type 6 and has no children.
     */
    private void endParagraph()
    {
        if (!inHyperlink
            && (getCurrent().node.getType() != 6
            || !getCurrent().node.lastChild().isNull()))
        {
            write(StringDecoder.decode(new byte[]{}), false);
        }
        charCount += 2;
        htmlBuffer.newLine(0);
        pendingBreak = false;


    }

    /**
     * Opens a block for a node, mostly using its parent's properties. It writes the list label
     * when listDepth is not 0, the text properties unless the parent is of type 3, and then the
     * formatting, adding a default style control when the parent has no id 22. It then sets
     * pendingBreak so that the next closer ends the block.
     */
    private void startBlock(NodeCursor child)
    {
        closeBlock();


        if (listDepth != 0)
        {
            writeListItem(child.copy());
        }
        if (child.parent().getType() != 3)
        {
            writeNodeText(child.parent().copy());
        }
        write(StringDecoder.decode(new byte[]{}), true);
        writeNodeFormat(child.parent().copy());
        if (child.parent().getProperty(22).isEmpty())
        {
            write(StringDecoder.decode(new byte[]{}), true);
        }
        pendingBreak = true;


    }

    /**
     * Pre-order walk of the subtree that records its style names and the colors held in ids 20,
     * 18, 25 and 40. It must finish before writeStyles and writeColorTable run, because later
     * index lookups return 0 for anything not recorded here. The recursion goes as deep as the
     * tree.
     */
    private void collectStyles(NodeCursor child)
    {
        registerStyle(child.getProperty(22).copy());
        assignColor(child.getProperty(20).copy());
        assignColor(child.getProperty(18).copy());
        assignColor(child.getProperty(25).copy());
        assignColor(child.getProperty(40).copy());
        child = child.firstChild().copy();
        while (!child.isNull())
        {
            this.collectStyles(child.copy());
            child.nextSibling().copyTo(child);
        }
    }

    /**
     * Closes a block that is still open before the next type-6 node starts.
     */
    @Override
    protected boolean acceptToken6(NodeCursor node, int options)
    {
        if (pendingBreak)
        {
            endParagraph();
        }
        return true;
    }

    /**
     * Entry of the root. It picks the text encoding for the context's code page, falls back to the
     * system encoding when the lookup fails, and tells the listener. It registers two built-in
     * styles, the second one excluded and used for list labels, sets indexBase to 1 and adds
     * silver as color slot 0. It then collects all styles and colors and writes the header: code
     * page, first built-in style, style table, color table and the optional name.
     */
    @Override
    protected boolean acceptToken3(NodeCursor node, int options)
    {
        TextEncoding encoding = null;
        if (sourceStream != null)
        {
            super.getContext().setSource(sourceStream);
        }
        int codePage = super.getContext().getCodePage();
        TextEncoding[] encodings = new TextEncoding[] { encoding };

        // The lookup returns true on success, so hasEncoding is true when no encoding was found.
        boolean hasEncoding = !EncodingInfo.tryGetEncodingByCodePage(codePage, encodings);
        TextEncoding globalTreeView = encodings[0];

        if (hasEncoding)
        {
            globalTreeView = CodePages.getSystemEncoding();
        }

        htmlBuffer.setEncoding(globalTreeView);

        if (listener != null)
        {
            listener.onEncoding(1, globalTreeView);
        }
        // The charset for the code page, which writeStyles later writes into each non-excluded
        // style entry.
        int fontSize = CharsetMapper.getCharset(codePage);

        // The two built-in styles bypass registerStyle, so they start with a useCount of 0 and get
        // no capacity check.
        styleEntries[styleCount].name = StringDecoder.decode(new byte[]{});
        styleIndexByName.addItem(styleEntries[styleCount].name, styleCount);

        int indexWidthUndef = styleCount;
        styleCount++;

        styleEntries[styleCount].name = StringDecoder.decode(new byte[]{});
        styleEntries[styleCount].excluded = true;
        styleIndexByName.addItem(styleEntries[styleCount].name, styleCount);

        defaultStyleIndex = styleCount;
        styleCount++;

        indexBase = 1;

        // Silver is added before collectStyles runs, so it takes slot 0 and is written as index 1.
        assignColor(new PoolKey(new PackedBytes(192L, 192L, 192L)));

        this.collectStyles(node.copy());
        write(StringDecoder.decode(new byte[]{}), true);
        write(StringDecoder.decode(new byte[]{}), true);
        write(StringDecoder.decode(new byte[]{}), codePage);
        write(StringDecoder.decode(new byte[]{}), indexWidthUndef);
        // When the base options are 0, one extra header control is written.
        if (super.getOptions() == 0)
        {
            write(StringDecoder.decode(new byte[]{}), true);
        }
        write(StringDecoder.decode(new byte[]{}), true);
        writeStyles(fontSize);
        write(StringDecoder.decode(new byte[]{}), false);
        htmlBuffer.newLine(0);
        write(StringDecoder.decode(new byte[]{}), false);
        writeColorTable();
        write(StringDecoder.decode(new byte[]{}), false);
        htmlBuffer.newLine(0);
        htmlBuffer.newLine(0);
        if (super.getName() != null)
        {
            write(StringDecoder.decode(new byte[]{}), false);
            write(super.getName(), false);
            write(StringDecoder.decode(new byte[]{}), false);
            htmlBuffer.newLine(0);
        }
        write(StringDecoder.decode(new byte[]{}), false);
        htmlBuffer.newLine(0);
        write(StringDecoder.decode(new byte[]{}), false);


        return true;
    }

    /**
     * Opens a type-4 node with a single control; handleToken4 later writes the matching "}}".
     */
    @Override
    protected boolean acceptToken4(NodeCursor node, int options)
    {
        write(StringDecoder.decode(new byte[]{}), true);

        return true;
    }

    /**
     * Exit of a type-31 node: ends any pending block, writes a standalone block and adds 36 to
     * charCount.
     */
    @Override
    protected void handleToken31(NodeCursor child, int options)
    {
        if (pendingBreak)
        {
            write(StringDecoder.decode(new byte[]{}), false);
            charCount += 2;
            htmlBuffer.newLine(0);
            pendingBreak = false;
        }
        closeBlock();
        write(StringDecoder.decode(new byte[]{}), true);
        write(StringDecoder.decode(new byte[]{}), false);
        charCount += 36;
        htmlBuffer.newLine(0);
    }

    /**
     * Exit of a type-32 node. Ids 36 and 37 are read as lengths or points, and id 49 as a name. If
     * styleResolver accepts the name at the current charCount, only one control is written,
     * counted as one character. Otherwise the full markup is written: indexBase four times as a
     * color index, then the two sizes and the name.
     */
    @Override
    protected void handleToken32(NodeCursor child, int options)
    {

        if (!pendingBreak)
        {
            startBlock(child.copy());
        }

        PoolKey fontSize = PoolKey.EMPTY.copy();
        PoolKey fontWeight = PoolKey.EMPTY.copy();
        PoolKey fontColor = PoolKey.EMPTY.copy();

        for (StyleProperty wrapper : child.properties())
        {
            switch (wrapper.getId())
            {
                case 36:
                    wrapper.getValue().copyTo(fontSize);
                    break;
                case 37:
                    wrapper.getValue().copyTo(fontWeight);
                    break;
                case 49:
                    wrapper.getValue().copyTo(fontColor);
                    break;
                default:

                    break;
            }
        }
        String name = null;
        if (!fontColor.isEmpty())
        {
            name = super.getContext().getString(fontColor.copy()).getText();
        }
        boolean registered = false;
        if (styleResolver != null && name != null)
        {
            registered = styleResolver.register(name, charCount);
        }
        if (registered)
        {
            write(StringDecoder.decode(new byte[]{}), false);
            charCount++;
        }
        else
        {
            // Values that are not lengths or points are dropped, and a zero is replaced through
            // set((short)8, 1.0f) instead of being written as zero.
            if (fontSize.isEmpty()
                || !(fontSize.isLength() || fontSize.isPoints()))
            {
                PoolKey.EMPTY.copyTo(fontSize);
            }
            else if (fontSize.intValue() == 0)
            {
                fontSize.set((short)8, 1.0f);
            }

            if (fontWeight.isEmpty()
                || !(fontWeight.isLength() || fontWeight.isPoints()))
            {
                PoolKey.EMPTY.copyTo(fontWeight);
            }
            else if (fontWeight.intValue() == 0)
            {
                fontWeight.set((short)8, 1.0f);
            }

            if (name != null)
            {
                write(StringDecoder.decode(new byte[]{}), false);
                write(name);
                write(StringDecoder.decode(new byte[]{}), true);
            }
            write(StringDecoder.decode(new byte[]{}), false);
            write(
                "}",
                false);
            write(StringDecoder.decode(new byte[]{}), true);
            write(StringDecoder.decode(new byte[]{}), indexBase);
            write(StringDecoder.decode(new byte[]{}), true);
            write(StringDecoder.decode(new byte[]{}), indexBase);
            write(StringDecoder.decode(new byte[]{}), true);
            write(StringDecoder.decode(new byte[]{}), indexBase);
            write(StringDecoder.decode(new byte[]{}), true);
            write(StringDecoder.decode(new byte[]{}), indexBase);
            if (!fontSize.isEmpty())
            {
                write(StringDecoder.decode(new byte[]{}), fontSize.intValue());
            }
            if (!fontWeight.isEmpty())
            {
                write(StringDecoder.decode(new byte[]{}), fontWeight.intValue());
            }
            write(StringDecoder.decode(new byte[]{}), false);
            write(name == null ? "" : name);
            write(StringDecoder.decode(new byte[]{}), false);
            if (name != null)
            {
                write(
                    "}}",
                    false);
            }
            // The name counts toward charCount only when both sizes are absent or at least 8.
            if ((fontWeight.isEmpty() || fontWeight.floatValue() >= 8)
                && (fontSize.isEmpty() || fontSize.floatValue() >= 8)
                && name != null)
            {
                charCount += name.length() + 2;
            }


        }

        // As in handleToken19, the open block is finished before a following sibling of type 6, 7,
        // 15 or 22.
        NodeCursor last = child.nextSibling().copy();
        if (!last.isNull()
            && (last.getType() == 6 || last.getType() == 15
            || last.getType() == 7
            || last.getType() == 22))
        {
            handleToken6(child.copy(), options);
        }
    }

    /**
     * Ends any pending block, exactly as for type 6.
     */
    @Override
    protected boolean acceptToken26(NodeCursor node, int options)
    {
        acceptToken6(node.copy(), options);
        return true;
    }

    /**
     * Entry of a type-19 node. It sets inHyperlink and writes id 48 as a group unless it equals a
     * fixed marker. When id 46 is set, it opens a block if needed and writes a quoted target built
     * from id 46. A leading '#' is stripped, so "#top" becomes "top", a rest starting with a
     * non-letter such as "#1a" gets a fixed prefix, and "#" alone becomes empty.
     */
    @Override
    protected boolean acceptToken19(NodeCursor node, int options)
    {
        inHyperlink = true;
        PoolKey fontFamily = node.getProperty(48).copy();
        if (!fontFamily.isEmpty())
        {
            String name = super.getContext().getString(fontFamily.copy()).getText();
            if (!StringDecoder.decode(new byte[]{}).equals(name))
            {
                write(StringDecoder.decode(new byte[]{}), true);
                if (!CharClass.isLetter(name.charAt(0)))
                {
                    writeText(StringDecoder.decode(new byte[]{}));
                }
                writeText(name);
                write(
                    "}",
                    false);
            }

        }
        node.getProperty(46).copyTo(fontFamily);
        if (!fontFamily.isEmpty())
        {
            if (!pendingBreak)
            {
                startBlock(node.copy());
            }
            if (!node.firstChild().isNull()
                && node.firstChild().getType() == 6
                && !node.firstChild().firstChild().isNull())
            {
                write(StringDecoder.decode(new byte[]{}), false);
            }
            write(StringDecoder.decode(new byte[]{}), false);
            String name = super.getContext().getString(fontFamily.copy()).getText();
            boolean b = false;
            if (name.length() > 0 && name.charAt(0) == '#')
            {
                write(StringDecoder.decode(new byte[]{}), false);
                if (name.length() > 1)
                {
                    if (!CharClass.isLetter(name.charAt(1)))
                    {
                        name = StringUtil.concat(new String[] { StringDecoder.decode(new byte[]{}), (StringUtil.substring(name, 1)) });
                    }
                    else
                    {
                        name = StringUtil.substring(name, 1);
                    }
                }
                else
                {
                    name = StringUtil.EMPTY;
                }
                b = true;
            }
            write(
                "\"",
                false);
            // A target without '#' is written as empty when the first child is of type 7.
            if (!b
                && !node.firstChild().isNull()
                && node.firstChild().getType() == 7)
            {
                write(StringUtil.EMPTY, false);
            }
            else if (name.length() != 0)
            {
                write(StringUtil.replace(name, StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{})));
            }
            else if (b)
            {
                write(StringDecoder.decode(new byte[]{}), false);
            }
            else
            {
                write(StringDecoder.decode(new byte[]{}), false);
            }
            if (!node.firstChild().isNull()
                && node.firstChild().getType() != 7)
            {
                write(StringDecoder.decode(new byte[]{}), true);
            }
            writeNodeFormat(node.copy());
        }
        return true;
    }

    /**
     * Entry of a type-15 list: ends any pending block and pushes a new level with format 1 and
     * number 1, which ids 42 and 43 replace when they are set. The array starts with 8 levels and
     * doubles when full, copying the listDepth levels in use; for example, a ninth level grows it
     * to 16.
     */
    @Override
    protected boolean acceptToken15(NodeCursor node, int options)
    {
        if (pendingBreak)
        {
            endParagraph();
        }
        if (listLevels == null)
        {
            listLevels =
                (ListLevel[])Array.unboxing(Array.createInstance(TypeCaster.toType(ListLevel.class), 8));
        }
        else if ((int)listLevels.length == listDepth)
        {

            ListLevel[] einRay = (ListLevel[])Array.unboxing(Array.createInstance(TypeCaster
                .toType(ListLevel.class), Array.boxing(listLevels).getLength() * 2));
            Array.copy(Array.boxing(listLevels), 0, Array.boxing(einRay), 0, listDepth);
            listLevels = einRay;
        }
        // The -1 marker from acceptToken16 is cleared so that the level lands in slot 0.
        if (listDepth == -1)
        {
            listDepth = 0;
        }
        listLevels[listDepth].reset();
        PoolKey listType = node.getProperty(42).copy();
        if (!listType.isEmpty())
        {
            listLevels[listDepth].format = (byte) listType.enumValue();
        }
        node.getProperty(43).copyTo(listType);
        if (!listType.isEmpty())
        {
            listLevels[listDepth].number = (short)listType.numberValue();
        }
        listDepth++;
        return true;
    }

    /**
     * Entry of a type-16 item: ends any pending block and, outside any list, sets listDepth to -1
     * until handleToken16 restores 0.
     */
    @Override
    protected boolean acceptToken16(NodeCursor node, int options)
    {
        if (pendingBreak)
        {
            endParagraph();
        }
        if (listDepth == 0)
        {
            listDepth = -1;
        }
        return true;
    }

    /**
     * Collects edge bits from a node's own properties: ids 88 to 91 set bits 0 to 3, and id 38
     * returns 15, all four bits, at once. Only properties that pass isFlagAttribute count.
     * Example: ids 88 and 91 give 9.
     */
    private int getFlags(NodeCursor list)
    {
        if (list.ownProperties() == null)
        {
            return 0;
        }
        int flags = 0;

        for (StyleProperty wrapper : list.ownProperties())
        {
            if (isFlagAttribute(wrapper.getDeclaration()))
            {
                switch (wrapper.getId())
                {
                    case 88:
                        flags |= 1 << 0;
                        break;
                    case 89:
                        flags |= 1 << 1;
                        break;
                    case 90:
                        flags |= 1 << 2;
                        break;
                    case 91:
                        flags |= 1 << 3;
                        break;
                    case 38:
                        return 15;
                    default:
                        break;
                }
            }

        }
        return flags;
    }

    /**
     * Accepts only non-inherited string values whose text is not empty and does not sit at
     * position 0, 1 or 2 of FORMAT_RULES; any other indexOf result counts as a flag.
     */
    private boolean isFlagAttribute(StyleProperty wrapper)
    {
        if (!wrapper.isInherited() && wrapper.getValue().isString())
        {
            String name = super.getContext().getString(wrapper.getValue().copy()).getText();
            if (StringUtil.isNullOrEmpty(name))
            {
                return false;
            }

            switch (FORMAT_RULES.indexOf(name))
            {
                case 0:
                case 2:
                case 1:
                    return false;
                default:
                    return true;
            }

        }

        return false;
    }

    /**
     * Entry of a type-7 node: pushes its ListState first so that pushIndent and writeListEntries
     * find it, then ends any pending block and raises listNesting.
     */
    @Override
    protected boolean acceptToken7(NodeCursor node, int options)
    {
        ListState state = new ListState();
        state.flags = getFlags(node.copy());
        listStates.push(state);

        if (pendingBreak)
        {
            endParagraph();
        }
        listNesting++;

        return true;
    }

    @Override
    protected boolean acceptToken8(NodeCursor node, int options)
    {
        acceptToken6(node.copy(), options);
        return true;
    }

    /**
     * Entry of a type-14 node only adds 5 to the running character count.
     */
    @Override
    protected boolean acceptToken14(NodeCursor node, int options)
    {
        charCount += 5;
        return true;
    }

    /**
     * Entry of a type-29 node: pushes its widths and, at the outermost nesting level, writes its
     * body right away; deeper levels write theirs in handleToken13.
     */
    @Override
    protected boolean acceptToken29(NodeCursor node, int options)
    {
        pushIndent(node.copy());
        if (listNesting == 1)
        {
            writeListBody(node.copy(), options);
        }
        return true;
    }

    /**
     * Opens a group with formatting unless the parent is of type 4; handleToken30 closes it under
     * the same test.
     */
    @Override
    protected boolean acceptToken30(NodeCursor node, int options)
    {

        if (node.parent().getType() == 4)
        {
            return true;
        }

        if (!pendingBreak)
        {
            startBlock(node.copy());
        }

        write("{", false);
        writeNodeFormat(node.copy());

        return true;
    }

    /**
     * Control word written through the buffer, with trimSpace passed through unchanged.
     */
    private void write(String value, boolean trimSpace)
    {
        htmlBuffer.writeControl(value, trimSpace);
    }

    /**
     * Writes the whole string through writeRaw, unlike writeText.
     */
    final void write(String value)
    {
        write(value, 0, value.length());
    }

    final void write(String value, int startIndex, int count)
    {
        htmlBuffer.writeRaw(value, startIndex, count);
    }

    /**
     * Control word followed by a number.
     */
    private void write(String leading, int value)
    {
        htmlBuffer.writeControl(leading, value);
    }

    /**
     * Text routed through the buffer's text path rather than writeRaw.
     */
    final void writeText(String value)
    {
        this.writeText(value, 0, value.length());

    }

    final void writeText(String value, int startIndex, int count)
    {
        htmlBuffer.writeText(value, startIndex, count);
    }

    final void writeChars(char[] characters, int index, int totalWidth)
    {
        htmlBuffer.writeChars(characters, index, totalWidth);
    }

    @Override
    boolean isTruncated()
    {
        return htmlBuffer.isTruncated();
    }

    /**
     * Three names that isFlagAttribute rejects by their position.
     */
    private static final ColorIndex FORMAT_RULES = new ColorIndex(StringDecoder.decode(new byte[]{}),
        StringDecoder.decode(new byte[]{}), StringDecoder.decode(new byte[]{}));

    /**
     * Style slot holding a name, a use count and an excluded mark, copied field by field.
     */
    private static class StyleEntry extends Struct
    {


        String name;
        int useCount;
        boolean excluded;

        public StyleEntry()
        {
            super();
        }

        public void copyTo(StyleEntry dst)
        {
            dst.name = this.name;
            dst.useCount = this.useCount;
            dst.excluded = this.excluded;
        }

        public StyleEntry copy()
        {
            StyleEntry clone = new StyleEntry();
            this.copyTo(clone);
            return clone;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean equalsValue(StyleEntry rhs)
        {
            // Two entries are equal when all three fields match.
            return ObjectUtils.areEqual(rhs.name, this.name) && rhs.useCount == this.useCount && rhs.excluded == this.excluded;
        }

        @Override
        public int hashCode()
        {
            // 31-based hash over all three fields; 1231 and 1237 are the values Boolean.hashCode
            // gives for true and false.
            return 31 * (31 * (31 * 1 + this.useCount) + ((this.name == null) ? 0 : this.name
                .hashCode())) + (this.excluded ? 1231 : 1237);
        }

        @Override
        public boolean equals(Object obj)
        {
            // With assertions enabled, a null argument fails here before the null check below can
            // return false.
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof StyleEntry))
            {
                return false;
            }
            return this.equalsValue((StyleEntry)obj);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object obj)
        {
            this.copyTo((StyleEntry)obj);
        }

        /**
         * Registers a factory so that TypeCaster can create StyleEntry instances from the type
         * alone.
         */
        static
        {
            TypeCaster.register(HtmlDocumentWriter.StyleEntry.class, new Factory()
            {


                public StyleEntry newValue()
                {
                    return new StyleEntry();
                }

                @Override
                public Object create()
                {
                    return newValue();
                }

            });
        }
    }

    /**
     * List level holding its format and the number its next item will get.
     */
    private static class ListLevel extends Struct
    {
        byte format;


        short number;

        public ListLevel()
        {
            super();
        }

        /**
         * Default level: format 1, with numbering starting at 1.
         */
        final void reset()
        {
            this.format = 1;
            this.number = 1;
        }

        public void copyTo(ListLevel dst)
        {
            dst.format = this.format;
            dst.number = this.number;
        }

        public ListLevel copy()
        {
            ListLevel clone = new ListLevel();
            this.copyTo(clone);
            return clone;
        }

        @Override
        public Object clone()
        {
            return this.copy();
        }

        private boolean equalsValue(ListLevel rhs)
        {
            return (rhs.format == this.format && rhs.number == this.number);
        }

        @Override
        public int hashCode()
        {
            // Hash combining both fields in the same 31-based scheme as StyleEntry.
            return 31 * (31 * 1 + this.format) + this.number;
        }

        @Override
        public boolean equals(Object obj)
        {
            // With assertions enabled, a null argument fails here before the null check can return
            // false.
            assert obj != null;
            if (ObjectUtils.referenceEquals(null, obj))
            {
                return false;
            }
            if (ObjectUtils.referenceEquals(this, obj))
            {
                return true;
            }
            if (!(obj instanceof ListLevel))
            {
                return false;
            }
            return this.equalsValue((ListLevel)obj);
        }

        @Override
        public Object Clone()
        {
            return this.copy();
        }

        @Override
        public void CloneTo(Object obj)
        {
            this.copyTo((ListLevel)obj);
        }

        /**
         * Registers a factory so that TypeCaster can create ListLevel instances from the type
         * alone.
         */
        static
        {
            TypeCaster.register(HtmlDocumentWriter.ListLevel.class, new Factory()
            {


                public ListLevel newValue()
                {
                    return new ListLevel();
                }

                @Override
                public Object create()
                {
                    return newValue();
                }

            });
        }
    }
}
