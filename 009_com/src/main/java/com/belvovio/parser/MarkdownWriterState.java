package com.belvovio.parser;

import com.belvovio.parser.internal.core.runtime.ms.System.BooleanConverter;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.IEnumerable;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Queue;
import com.belvovio.parser.internal.core.runtime.ms.System.Collections.Generic.Stack;
import com.belvovio.parser.internal.core.runtime.ms.System.Globalization.CultureInfo;
import com.belvovio.parser.internal.core.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.core.runtime.ms.System.IntegerConverter;
import com.belvovio.parser.internal.core.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.core.runtime.ms.System.Strings;
import com.belvovio.parser.internal.core.runtime.ms.System.SystemArray;
import com.belvovio.parser.internal.core.runtime.ms.System.Text.RegularExpressions.Regex;
import com.belvovio.parser.internal.runtime.lang.TypeCast;
import java.util.Iterator;

/**
 * Holds the block state used while turning parsed markdown lines into writer elements: the open
 * list kinds, the lines waiting to be written and whether a fenced code block is open.
 */
final class MarkdownWriterState
{
    private final DocumentOpener markupOptions;

    /**
     * Counts lines flushed since the current list item opened. Once it exceeds one, every later
     * flush inside that item is wrapped in its own block.
     */
    private int pendingLineCount;

    public MarkdownWriterState(XmlWriter writer)
    {
        this(writer, null);
        pendingLineCount = 0;
    }

    public MarkdownWriterState(XmlWriter writer, DocumentOpener markupOptions)
    {
        this.markupOptions = markupOptions;
        setNestingDepth(0);
        setListStack(new Stack<Integer>());
        setPendingItems(new Queue<MarkdownLine>());
        setWriter(writer);
    }

    private int NestingDepth;

    public final int getNestingDepth()
    {
        return NestingDepth;
    }

    private void setNestingDepth(int value)
    {
        NestingDepth = value;
    }

    private Stack<Integer> ListStack;

    public final Stack<Integer> getListStack()
    {
        return ListStack;
    }

    private void setListStack(Stack<Integer> value)
    {
        ListStack = value;
    }

    private Queue<MarkdownLine> PendingItems;

    public final Queue<MarkdownLine> getPendingItems()
    {
        return PendingItems;
    }

    private void setPendingItems(Queue<MarkdownLine> value)
    {
        PendingItems = value;
    }

    private boolean InCodeBlock;

    private XmlWriter Writer;

    public final XmlWriter getWriter()
    {
        return Writer;
    }

    private void setWriter(XmlWriter value)
    {
        Writer = value;
    }

    // Checks if the provided markdown line should start a new list item
    // block. Only list item lines qualify, depending on nesting depth
    // and other factors.
    public final boolean isListItemStart(MarkdownLine line)
    {
        if (line == null || !line.isListItem())
        {
            return false;
        }

        // Four columns make one level. Indent 0-3 gives depth 1, 4-7 gives depth 2 and 8 gives
        // depth 3.
        int nestDepth = this.effectiveIndent(line) / 4 + 1;
        int currDepth = this.getListStack().size();

        // Item may be at most one level deeper or shallower than the open list
        if (MathHelper.abs(nestDepth - currDepth) <= 1)
        {

            // Special treatment for ordered lists here. If the indent increases,
            // we should allow only lists that start with 1
            boolean newDepth = nestDepth > currDepth;
            boolean newlistSame =
                    (line.getKind() == MarkdownLine.Kind_Ordered &&
                            Strings.startsWith(line.getText(), "1.", true, CultureInfo.getInvariantCulture()));

            // For example, with one list open, an indented "2. x" is not treated as a new item.
            if (newDepth && line.getKind() == MarkdownLine.Kind_Ordered)
            {
                return newlistSame;
            }
            else
            {
                return true;
            }
        }

        return false;
    }

    // Checks if the provided markdown line is part of existing open block.
    public final boolean isContinuation(MarkdownLine line)
    {
        // Little extra logic here, we can treat lines that are indented
        // less than the lowest closed list as lines in headings after a list
        boolean lessIndentedThanOpenList = this.effectiveIndent(line) / 4 <= this.getListStack().size();
        boolean isHeading = line.getKind() == MarkdownLine.Kind_Heading;
        // An underline only counts while there are queued lines for it to underline.
        boolean isUnderlinedText = line.isUnderline() && this.getPendingItems().size() > 0;
        return lessIndentedThanOpenList && (isHeading || isUnderlinedText);
    }

    // Checks if the line is indented enough so that it at least matches
    // the current open list.
    public final boolean isAtOrBeyondListDepth(MarkdownLine line)
    {
        if (line == null || this.getListStack().size() == 0)
        {
            return false;
        }

        // For example, indent 4 with one open list gives 1 >= 1, which is true.
        int indent = this.effectiveIndent(line) / 4;
        return indent >= this.getListStack().size();
    }

    public final boolean isIndentedCode(MarkdownLine line)
    {
        if (line == null)
        {
            return false;
        }

        // Once a fence has opened a block, every line is code whatever its indent.
        if (this.InCodeBlock)
        {
            return true;
        }

        // Line indentation beyond the open list levels
        int indent = this.effectiveIndent(line) - this.getListStack().size() * 4;
        // For example, with one open list, indent 8 leaves 8 - 4 = 4, so the line is code.
        return indent >= 4;
    }

    public final boolean isTableStart(MarkdownLineReader reader)
    {
        // A table needs a delimiter row below the header, so the last line can never start one.
        if (reader.getIndex() == reader.getCount() - 1)
        {
            return false;
        }

        IEnumerable<String> headerTokens = this.splitTableCells(reader.getCurrent());

        IEnumerable<String> tokens = this.splitTableCells(reader.getLine(reader.getIndex() + 1));
        Iterator iterator = tokens.iterator();
        try
        {
            while (iterator.hasNext())
            {
                String trimmedToken = Strings.trim((String) iterator.next());
                // Every cell of the next line must match a run of hyphens, as in "---". An empty
                // cell list passes this loop and then fails the size check below.
                if (!Regex.isMatch(trimmedToken, "\\-+"))
                {
                    return false;
                }
            }
        }
        finally
        {
            if (TypeCast.isOfType(iterator, IDisposable.class))
            {
                ((IDisposable) iterator).dispose();
            }
        }

        // The header and delimiter rows must have the same non-zero number of cells.
        return headerTokens.size() > 0
                && headerTokens.size() == tokens.size();
    }

    public final void writeTable(MarkdownLineReader reader)
    {
        if (!this.isTableStart(reader))
        {
            return;
        }

        LabelledElement labelledElement = new LabelledElement();
        // This element wraps the whole table and is closed after the row loop.
        this.getWriter().addElement(labelledElement);

        IEnumerable<String> tokens = this.splitTableCells(reader.getCurrent());
        // This step consumes the delimiter row. The header is written as row 0 from tokens split
        // before the move.
        reader.moveNext();

        int rowIdx = 0;
        do
        {
            IndexedElement indexedElement = new IndexedElement(rowIdx);
            this.getWriter().addElement(indexedElement);

            int cellIdx = 0;
            Iterator iterator = tokens.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    String token = (String) iterator.next();
                    CellPosition position = new CellPosition(rowIdx, cellIdx);
                    this.getWriter().addElement(position);

                    InlineRenderer.render(this.getWriter(), token);
                    // Closes the cell element added just above.
                    this.getWriter().endElement();

                    cellIdx = cellIdx + 1;
                }
            }
            finally
            {
                if (TypeCast.isOfType(iterator, IDisposable.class))
                {
                    ((IDisposable) iterator).dispose();
                }
            }

            this.getWriter().endElement();

            // The table ends at the first line that yields no cells. The reader is left positioned
            // on that line.
            if (reader.moveNext())
            {
                tokens = this.splitTableCells(reader.getCurrent());
                rowIdx = rowIdx + 1;
            }
            else
            {
                tokens = SystemArray.asGenericList(new String[0]);
            }
        }
        while (tokens.size() > 0);

        this.getWriter().endElement();
    }

    // Opens or closes code block if the current line is a code fence
    public final boolean toggleCodeBlock(MarkdownLine line)
    {
        if (line.isCodeFence()
                && (line.getIndent() < 4 || this.isAtOrBeyondListDepth(line)))
        {
            if (!this.InCodeBlock)
            {
                // The flag is set before openCodeBlock runs, so isIndentedCode returns true there
                // and the code element opens whatever the fence's indent.
                this.InCodeBlock = true;
                this.openCodeBlock(line);
            }
            else
            {
                // Lines are flushed while the flag is still set, so they still get code-indent
                // stripping in getLineText.
                this.closeCodeBlock();
                this.InCodeBlock = false;
            }
            return true;
        }

        return false;
    }

    // Opens new code block
    public final void openCodeBlock(MarkdownLine line)
    {
        if (line == null || !this.isIndentedCode(line))
        {
            return;
        }

        TagElement block = TypeCast.as(this.getWriter().getElement(0), TagElement.class);
        if (block == null || !"code".equals(block.getTagName()))
        {
            // Text queued before the fence is written as its own block, so it doesn't end up
            // inside the code element.
            this.flushLinesAsBlock(true);
            this.getWriter().addElement(new TagElement("code"));
        }
    }

    // Closes existing code block
    public final void closeCodeBlock()
    {
        TagElement block = TypeCast.as(this.getWriter().getElement(0), TagElement.class);
        if (block != null && "code".equals(block.getTagName()))
        {
            this.flushLines();
            this.getWriter().endElement();
        }
    }

    public final void writeListItem(MarkdownLine line)
    {
        if (line == null || !this.isListItemStart(line))
        {
            return;
        }

        int ordered = line.getKind() == MarkdownLine.Kind_Ordered ? 1 : 0;
        // With a list open, the previous item's lines are written and that item element is closed
        // first.
        if (this.getListStack().size() > 0)
        {
            this.flushLines();
            this.getWriter().endElement();
        }

        // If the nesting level got deeper, create new list elements
        if (line.getListLevel() > this.getListStack().size())
        {
            ListElement listElement = new ListElement(ordered);
            this.getWriter().addElement(listElement);
            this.getListStack().push(ordered);
        }

        // If the nesting level got shallower, close current lists
        if (line.getListLevel() < this.getListStack().size())
        {
            this.getWriter().endElement();
            this.getListStack().pop();
        }

        // Create a new item
        this.pendingLineCount = 0;
        ListItemElement itemElement = new ListItemElement();
        if (line.getTaskState().hasValue())
        {
            itemElement.setAttribute("task_state",
                    BooleanConverter.toString(line.getTaskState().getValue()));
        }

        this.getWriter().addElement(itemElement);
        // The item's own line is written on the next flush, inside the item element.
        this.getPendingItems().enqueue(line);
    }

    // Clears any open lists
    public final void closeAllLists()
    {
        this.pendingLineCount = 0;
        if (this.getListStack().size() > 0)
        {
            this.flushLines();
            // The first endElement closes the open list item. The loop then closes one list
            // element per stack entry.
            this.getWriter().endElement();

            while (this.getListStack().size() > 0)
            {
                this.getWriter().endElement();
                this.getListStack().pop();
            }
        }
    }

    // Opens a quote block, if the provided quoteDepth is greater
    // than zero
    public final void openQuote(int quoteDepth)
    {
        String quoteName = "";

        if (quoteDepth > 0)
        {
            if (quoteDepth == 1)
            {
                quoteName = "quote";
            }
            else
            {
                // For example, depth 3 gives "quote:3". A depth of zero or less adds nothing.
                quoteName = Strings.concat("quote:",
                        IntegerConverter.toString(quoteDepth, CultureInfo.getInvariantCulture()));
            }

            this.flushLines();
            TagElement tagElement = new TagElement(quoteName);
            this.getWriter().addElement(tagElement);
        }
    }

    // Closes all quote elements recursively since we don't keep track
    // of individual quote levels
    public final void closeQuotes()
    {
        // This always ends at least one element. It keeps ending elements until the writer reports
        // none at index 0.
        do
        {
            this.flushLines();
            this.getWriter().endElement();
        }
        while (this.getWriter().getElement(0) != null);
    }

    // Flushes pending items in the queue by writing them at top of
    // the current block in output
    public final void flushLines()
    {
        this.writeQueued(0, false);
    }

    // Flushes pending items in the queue by writing them as blocks at
    // the top of the current block in output
    public final void flushLinesAsBlock(boolean newOriginalBlock)
    {
        this.writeQueued(0, newOriginalBlock);
    }

    // Flushes pending items in the queue by writing them as blocks at
    // the container for the current quote depth in output
    public final void flushQuoteLevel(int level)
    {
        // For example, quote level 1 is written at block level 2.
        this.writeQueued(toListLevel(level), true);
    }

    // Iterates pending items in the queue and adds them to the appropriate
    // blocks / containers for the current open quote depth.
    // We pass in a level in case there are some quote elements to match,
    // the level will then represent the depth inside the quote block
    public final void writeQueued(int level, boolean newOriginalBlock)
    {
        if (this.getPendingItems().size() == 0)
        {
            return;
        }

        // The count keeps growing across flushes until writeListItem or closeAllLists resets it.
        this.pendingLineCount += this.getPendingItems().size();
        BlockElement parentMarker = null;

        // Peek to see if there are continuation items
        boolean continuation = this.isContinuation(this.getPendingItems().peek())
                || this.isListItemStart(this.getPendingItems().peek());

        // Write a block when forced, when not inside a list item, or when
        // several lines are pending
        boolean itemSpecific = TypeCast.isOfType(this.getWriter().getElement(0), ListItemElement.class);
        // Inside a list item, the first single line goes straight into the item. Later lines each
        // get a BlockElement.
        if (newOriginalBlock || !itemSpecific || this.pendingLineCount > 1)
        {
            // If we are inside a quote and the continuation block contains
            // a heading, we need to match the level to the heading level
            if (continuation && level == 0)
            {
                // For example, heading level 2 becomes block level 3. A non-heading line gives 0
                // and a plain block.
                level = toListLevel(this.getPendingItems().peek().getHeadingLevel());
            }

            parentMarker = (level == 0 ? new BlockElement() : new BlockElement(level));
            this.getWriter().addElement(parentMarker);
        }

        while (this.getPendingItems().size() > 0)
        {
            // Every dequeued line uses the continuation flag taken from the first queued line.
            this.writeLine(this.getPendingItems().dequeue(), continuation);
        }

        if (parentMarker != null)
        {
            this.getWriter().endElement();
        }
    }

    private static int toListLevel(int level)
    {
        // Maps heading levels 1-6 to block levels 2-7, anything else to 0
        final int maxLevel = 7 - LEVEL_OFFSET + 1;
        // maxLevel evaluates to 6. Heading 1 gives 2 and heading 6 gives 7, while 0 or 7 gives 0.
        return (0 < level && level <= maxLevel) ? level + LEVEL_OFFSET - 1 : 0;
    }
    private static final int LEVEL_OFFSET = 2;


    /**
     * Cells are the text between unescaped pipes. "| a | b |" gives " a " and " b ". "a|b" gives
     * only "a", because text after the last pipe is dropped and a pipe at position 0 adds no cell.
     */
    private IEnumerable<String> splitTableCells(MarkdownLine line)
    {
        GenericList<String> parts = new GenericList<String>();
        if (Strings.isNullOrEmpty(line.getContent()))
        {
            return parts;
        }

        int offset = 0;
        int searchFrom = 0;
        while (searchFrom < line.getContent().length())
        {
            int pipeLocation = Strings.indexOf(line.getContent(), '|', searchFrom);

            // No more pipes, the rest of the line is not a cell
            if (pipeLocation == -1)
            {
                return parts;
            }

            // An escaped pipe belongs to the cell text
            boolean escaped = pipeLocation > 0 && line.getContent().charAt(pipeLocation - 1) == '\\';

            // Value 0 means it's empty, other extract the substring
            if (pipeLocation > 0 && !escaped)
            {
                String cell = Strings.substring(line.getContent(), offset, pipeLocation - offset);
                parts.addItem(cell);
            }

            // An unescaped pipe starts the next cell; the search always
            // continues after the found pipe
            if (!escaped)
            {
                offset = pipeLocation + 1;
            }
            searchFrom = pipeLocation + 1;
        }

        return parts;
    }

    // In case of indented code lines and quotes, we need to apply the indentation
    // logic to wherever the line was nested, not just the indent of current line.
    private int effectiveIndent(MarkdownLine line)
    {
        // When the state's nesting depth is above zero, the whitespace after the quote markers
        // stands in for the line's indent.
        return this.getNestingDepth() > 0 ? line.getQuoteDepth() : line.getIndent();
    }

    private void writeLine(MarkdownLine line, boolean continuation)
    {
        String lineText = this.getLineText(line, continuation);
        InlineRenderer.render(this.getWriter(), lineText, this.markupOptions);
    }

    private String getLineText(MarkdownLine line, boolean continuation)
    {
        // Line contains indentation for code, we need to remove because we
        // are putting this into a <code/> block
        String lineText = continuation ? line.getContent() : line.getText();
        if (this.isIndentedCode(line))
        {
            // Indented code is taken from the original line, before tabs were expanded. It
            // replaces both text and content.
            lineText = Strings.stripCodeIndent(line.getOriginalLine());
        }
        return lineText;
    }
}
