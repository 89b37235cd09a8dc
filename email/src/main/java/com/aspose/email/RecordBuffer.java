/*
 * Stores a stream of typed runs in a circular char buffer, alongside pooled tables of header,
 * font, style and list entries that the runs and a tree of headers refer to. Writers such as
 * writeStart, writeSkip and writeChars append a one-char run header (3-bit type, 13-bit length),
 * growing the previous header instead when the type matches and the sum still fits, and text runs
 * are followed by their chars. Offsets are unsigned 32-bit positions counted in chars, and viewAt
 * maps one back to a RangeTuple view of the run stored there. Pool entries are handed out by index
 * inside handle objects, freed slots are reused through a linked free list, and reference counts
 * are raised and lowered through activate, deactivate and the free methods. dump walks the header
 * tree from index 1 and prints each node, its properties and the runs it covers.
 */
package com.aspose.email;

import com.aspose.email.internal.convert.ArrayCopier;
import com.aspose.email.internal.helpers.IntegerHelper;
import com.aspose.email.internal.b.NullSafeEquality;
import com.aspose.ms.System.StringHelper;
import com.aspose.email.internal.propertyaccess.ActivatorFactory;
import com.aspose.email.internal.propertyaccess.TypeConverter;
import com.aspose.email.system.Array;
import com.aspose.email.system.EnumExtensions;
import com.aspose.email.system.Struct;
import com.aspose.email.system.io.Stream;
import com.aspose.email.system.io.StreamWriter;

import java.util.Arrays;

/**
 * Each pool pairs an array, a count of slots ever handed out and a free-list head that is -1 when
 * no freed slot waits. The slots below the starting count are reserved: 28 fonts, 2 styles, 1
 * list, and for headers slot 0, which is never handed out, plus the root at slot 1.
 */
class RecordBuffer
{
    /**
     * Receives a copy of every char written through appendChars except in runs of type 57344. It
     * stays null until ensureTracker runs, so currentTrackerValue needs that call first.
     */
    private TextAppender tracker;
    /**
     * Built-in list placed at index 0 of lists; it comes from the default constructor, so its
     * refCount is 0.
     */
    static final ListEntry[] sentinelLists = { new ListEntry() };
    /**
     * Built-in styles for indices 0 and 1. The second uses the name constructor and so gets
     * refCount Integer.MAX_VALUE, the same value allocStyle gives permanent styles.
     */
    static final StyleEntry[] sentinelStyles = { new StyleEntry(), new StyleEntry(StringDecoder.decode(new byte[]{})) };
    static final FontEntry[] sentinelFonts;
    /**
     * Buffer index of the most recent run header; appendToRun and appendChars enlarge that header
     * in place while lastRunOp matches the new run's type.
     */
    private int lastRunPos;
    /**
     * Type of the most recent run header. No writer uses 0 as a type, so setting it to 0
     * (breakRun, reset) makes the next write start a new header.
     */
    private int lastRunOp;
    ListEntry[] lists;
    /**
     * Index of the first freed list slot, chained through each entry's nextFree; -1 means none.
     */
    private int freeListHead;
    private int listCount;
    /**
     * Starts with 16 slots. The constructor writes fields of headers[1] right after this array is
     * made, so each slot must already hold an entry.
     */
    HeaderEntry[] headers = (HeaderEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(HeaderEntry.class), 16));
    private int freeHeaderHead = -1;
    private int headerCount;
    private char[] wcBuf;
    StyleEntry[] styles;
    private int freeStyleHead;
    private int styleCount;
    /**
     * Starts with 44 slots, of which the constructor fills the first 28 from sentinelFonts.
     */
    FontEntry[] fonts = (FontEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(FontEntry.class), 44));
    private int freeFontHead;
    private int fontCount;
    /**
     * Index of the oldest stored char. With bufUsed chars held, the next write goes to (bufStart +
     * bufUsed) % buffer.length.
     */
    private int bufStart;
    private char[] buffer;
    private int bufUsed;
    /**
     * Logical offset of the char at bufStart, read as an unsigned 32-bit value; currentOffset()
     * adds bufUsed to it to get the offset of the next write.
     */
    private long currentOffset;

    /**
     * Fills each pool with its built-in entries and empties every free list. It then sets up the
     * root header at index 1, spanning offset 0 to 4294967295, the largest unsigned 32-bit value,
     * which allocHeader also uses as an open end.
     */
    RecordBuffer()
    {
        Array.copy(Array.boxing(sentinelFonts), 0, Array.boxing(fonts), 0, 28);
        fontCount = 28;
        freeFontHead = -1;
        styles = (StyleEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(StyleEntry.class), 18));
        Array.copy(Array.boxing(sentinelStyles), 0, Array.boxing(styles), 0, 2);
        styleCount = 2;
        freeStyleHead = -1;
        lists = (ListEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ListEntry.class), 17));
        Array.copy(Array.boxing(sentinelLists), 0, Array.boxing(lists), 0, 1);
        listCount = 1;
        freeListHead = -1;
        headerCount = 1;
        headers[1].kind = 1;
        headers[1].flags = 5;
        headers[1].extraFlags = 0;
        headers[1].firstChild = 0;
        // An in-use header has nextFree pointing at its own index, as allocHeader also does with
        // entryIdx.
        headers[1].nextFree = 1;
        headers[1].lastChild = 0;
        headers[1].beginOffset = 0L;
        headers[1].endOffset = 4294967295L;
        headers[1].fontRefs = new PackedBitFlags();
        headers[1].styleRefs = new FieldFlags();
        headers[1].properties = null;
        headerCount++;
        currentOffset = 0L;
        // One char only. For example, a first writeChars of one char calls ensureRoom(2), and
        // growBuffer(2) picks max(2, (1 + 2 + 4095) & ~0xfff) = 4096.
        buffer = new char[1];
    }

    /**
     * Appends a run of type 8192 (type code 1 in bits 13-15). Like every non-text run, it takes
     * one buffer char whatever its length, and dumpText breaks the line after it.
     */
    final void writeStart(int length)
    {
        appendToRun(8192, length);
    }

    /**
     * Appends a run of type 32768 (code 4), a one-char header whose 13-bit length is all it
     * carries.
     */
    final void writeEnd(int length)
    {
        appendToRun(32768, length);
    }

    /**
     * Adds a reference to the style or list that value points at and ignores any other value;
     * deactivate is the matching release.
     */
    final void activate(UnitValue value)
    {
        if (value.refersToStyle())
        {
            styleOf(value.duplicate()).addRef();
        }
        else if (value.refersToList())
        {
            listOf(value.duplicate()).addRef();
        }
    }

    /**
     * Merges into the last header when it has the same type and the summed length stays within 13
     * bits, so three writeSkip(5) calls in a row leave one header of length 15. A run of 8000
     * followed by 200 gives 8200 > 8191, so a second header starts instead. The length passed must
     * itself be at most 8191, since makeRunHeader does no masking.
     */
    private void appendToRun(int runType, int length)
    {
        int currentLength;
        // currentLength is only assigned and read when the types already match, thanks to the
        // short-circuit &&.
        if (lastRunOp == runType && (currentLength = runLength(buffer[lastRunPos])) + length <= 8191)
        {
            buffer[lastRunPos] = makeRunHeader(runType, currentLength + length);
        }
        else
        {
            // Only a header is added here, so one free char is enough; non-text runs carry no
            // chars after the header.
            ensureRoomForHeader();
            lastRunOp = runType;
            // The tail position wraps to the array start when bufStart + bufUsed passes the end.
            lastRunPos = (bufStart + bufUsed) % buffer.length;
            buffer[lastRunPos] = makeRunHeader(runType, length);
            bufUsed++;
        }
    }

    /**
     * Appends a run of type 24576 (code 3), stored as a single header char.
     */
    final void writeSkip(int length)
    {
        appendToRun(24576, length);
    }

    /**
     * Appends a run of type 16384 (code 2); the count itself is kept as the run length.
     */
    final void writeCount(int nlCount)
    {
        appendToRun(16384, nlCount);
    }

    /**
     * Appends a text run of type 40960 (code 5). These chars are passed to the tracker when one
     * exists, unlike type 57344 text runs.
     */
    final void writeChars(char[] src, int start, int len)
    {
        appendChars(40960, src, start, len);
    }

    /**
     * Room for the chars and a possible header is reserved before the tail index is computed,
     * because growBuffer moves the data to index 0 and would make an earlier index stale. If the
     * last run is text of the same type and the total still fits in 13 bits, the chars go straight
     * after it and only its length grows. Otherwise a new header is placed at the tail first.
     */
    private void appendChars(int runType, char[] src, int start, int len)
    {
        // 1 + len is reserved even when the run merges and no header is written.
        ensureRoom(1 + len);
        int writePos = (bufStart + bufUsed) % buffer.length;
        // bufUsed grows by len here, and by one more below only when a new header is written.
        bufUsed += len;
        if (lastRunOp == runType && len + runLength(buffer[lastRunPos]) <= 8191)
        {
            buffer[lastRunPos] = makeRunHeader(runType, len + runLength(buffer[lastRunPos]));
        }
        else
        {
            bufUsed++;
            lastRunOp = runType;
            lastRunPos = writePos;
            buffer[writePos++] = makeRunHeader(runType, len);
        }
        // A single char is stored directly, without the block copy.
        if (len == 1)
        {
            char ch = src[start];
            if (tracker != null && runType != 57344)
            {
                tracker.append(ch);
            }
            buffer[writePos] = ch;
        }
        else
        {
            if (tracker != null && runType != 57344)
            {
                tracker.append(src, start, len);
            }
            // Copies up to the array end, then wraps the rest to index 0. Example: length 16 and
            // header at 13 with four chars gives firstPart = min(4, 16 - 14) = 2, stored at 14 and
            // 15, and the other 2 at 0 and 1. Positions and counts are doubled because blockCopy
            // counts bytes and a char is two bytes.
            int firstPart = IntegerHelper.min(len, buffer.length - writePos);
            ArrayCopier.blockCopy(Array.boxing(src), 2 * start, Array.boxing(buffer), 2 * writePos, 2 * firstPart);
            if (len != firstPart)
            {
                ArrayCopier.blockCopy(Array.boxing(src), 2 * (start + firstPart), Array.boxing(buffer), 0, 2 * (len - firstPart));
            }
        }
    }

    /**
     * Reuses the head of the free list after clearing it, or else takes the next never-used slot,
     * doubling the array when every slot is taken (17 becomes 34). A permanent entry gets refCount
     * Integer.MAX_VALUE and any other starts at 1.
     */
    final SpanHandle allocList(boolean permanent)
    {
        int entryIdx = freeListHead;
        if (entryIdx != -1)
        {
            freeListHead = lists[entryIdx].getNextFree();
            lists[entryIdx].clear();
        }
        else
        {
            if (lists != null)
            {
                if (listCount == lists.length)
                {
                    ListEntry[] newEntries = (ListEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ListEntry.class), lists.length * 2));
                    Array.copy(Array.boxing(lists), 0, Array.boxing(newEntries), 0, lists.length);
                    lists = newEntries;
                }
            }
            else
            {
                lists = (ListEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(ListEntry.class), 32));
            }
            entryIdx = listCount++;
        }
        lists[entryIdx].refCount = permanent ? Integer.MAX_VALUE : 1;
        return new SpanHandle(this, entryIdx);
    }

    /**
     * A reused header is not cleared first as in the other pools; instead every field is
     * overwritten below. The new header begins at the current write offset and keeps the open end
     * 4294967295 until something sets its end. Its nextFree points at its own index, as the root's
     * does. The headers array has no null branch, as its field initializer creates it.
     */
    final ContainerReader allocHeader(byte kind)
    {
        int entryIdx = freeHeaderHead;
        if (entryIdx != -1)
        {
            freeHeaderHead = headers[entryIdx].getNextFree();
        }
        else
        {
            if (headerCount == headers.length)
            {
                HeaderEntry[] newEntries = (HeaderEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(HeaderEntry.class), headers.length * 2));
                Array.copy(Array.boxing(headers), 0, Array.boxing(newEntries), 0, headers.length);
                headers = newEntries;
            }
            entryIdx = headerCount++;
        }
        headers[entryIdx].kind = kind;
        headers[entryIdx].flags = 0;
        headers[entryIdx].extraFlags = 0;
        headers[entryIdx].firstChild = 0;
        headers[entryIdx].lastChild = 0;
        headers[entryIdx].nextFree = entryIdx;
        headers[entryIdx].beginOffset = currentOffset();
        headers[entryIdx].endOffset = 4294967295L;
        // fontRefs and styleRefs are cleared in place, so the objects already in the slot are
        // reused.
        headers[entryIdx].fontRefs.clear();
        headers[entryIdx].styleRefs.clear();
        headers[entryIdx].properties = null;
        return new ContainerReader(this, entryIdx);
    }

    /**
     * Same pool scheme as allocList: freed slot first, otherwise the next unused slot, doubling
     * styles when it is full (18 becomes 36).
     */
    final HandleRef allocStyle(boolean permanent)
    {
        int entryIdx = freeStyleHead;
        if (entryIdx != -1)
        {
            freeStyleHead = styles[entryIdx].getNextFree();
            styles[entryIdx].clear();
        }
        else
        {
            if (styles != null)
            {
                if (styleCount == styles.length)
                {
                    StyleEntry[] newEntries = (StyleEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(StyleEntry.class), styles.length * 2));
                    Array.copy(Array.boxing(styles), 0, Array.boxing(newEntries), 0, styles.length);
                    styles = newEntries;
                }
            }
            else
            {
                styles = (StyleEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(StyleEntry.class), 32));
            }
            entryIdx = styleCount++;
        }
        styles[entryIdx].refCount = permanent ? Integer.MAX_VALUE : 1;
        return new HandleRef(this, entryIdx);
    }

    /**
     * The name is written through the index into styles, so it lands on the pooled entry that the
     * handle refers to.
     */
    final HandleRef allocNamedStyle(boolean permanent, String name)
    {
        HandleRef range = allocStyle(permanent).copy();
        styles[range.getIndex()].name = name;
        return range;
    }

    /**
     * Same pool scheme. With 44 starting slots and 28 built in, the 17th new font finds fontCount
     * at 44 and doubles the array to 88. A freed font keeps its next free index in flags, so
     * clear() on reuse also resets those flags.
     */
    final FontRange allocFont(boolean permanent)
    {
        int entryIdx = freeFontHead;
        if (entryIdx != -1)
        {
            freeFontHead = fonts[entryIdx].getNextFree();
            fonts[entryIdx].clear();
        }
        else
        {
            if (fonts != null)
            {
                if (fontCount == fonts.length)
                {
                    FontEntry[] newEntries = (FontEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(FontEntry.class), fonts.length * 2));
                    Array.copy(Array.boxing(fonts), 0, Array.boxing(newEntries), 0, fonts.length);
                    fonts = newEntries;
                }
            }
            else
            {
                fonts = (FontEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(FontEntry.class), 32));
            }
            entryIdx = fontCount++;
        }
        fonts[entryIdx].refCount = permanent ? Integer.MAX_VALUE : 1;
        return new FontRange(this, entryIdx);
    }

    /**
     * Writes a readable tree of the headers from the root and then closes the writer. lastOffset
     * is a one-element array so every recursive call reads and updates the same offset where
     * printed text last ended.
     */
    final void dump(Stream stream)
    {
        StreamWriter writer = new StreamWriter(stream);
        long[] lastOffset = { 0L };
        dumpNode(writer, rootHeader().copy(), 0, false, lastOffset);
        writer.close();
    }

    /**
     * Prints the text between the end of node and the next content sibling, or the parent's end
     * when there is none, comparing offsets as unsigned 32-bit values. A range that ends before
     * lastOffset was already printed and is skipped. A range that starts before lastOffset gets a
     * line reporting the overlap, and printing resumes at lastOffset. Example: begin 10, end 30
     * and lastOffset 20 give an overlap line for 10..20, then the text 20..30, and lastOffset
     * becomes 30.
     */
    private void dumpTextAfter(StreamWriter writer, ContainerReader node, int depth, long[] lastOffset)
    {
        long begin = node.getEndOffset();
        ContainerReader next = node.getNextSibling().copy();
        // Siblings that are not content do not end the gap, so the search passes over them.
        while (!next.isNull() && !next.isContent())
        {
            next.getNextSibling().copyTo(next);
        }
        long end = !next.isNull() ? next.getBeginOffset() : node.getParent().getEndOffset();
        if ((begin & 0xffffffffL) < (end & 0xffffffffL))
        {
            if ((end & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
            {
                return;
            }
            if ((begin & 0xffffffffL) < (lastOffset[0] & 0xffffffffL))
            {
                writeIndent(writer, depth + 1);
                writer.writeLine(StringDecoder.decode(new byte[]{}), Long.valueOf(begin), Long.valueOf(lastOffset[0]));
                writer.flush();
                begin = lastOffset[0];
            }
            if (begin != end)
            {
                dumpText(begin, end, writer, depth);
                lastOffset[0] = end;
            }
        }
        else if (begin != end)
        {
            writeIndent(writer, depth + 1);
            writer.writeLine(StringDecoder.decode(new byte[]{}), Long.valueOf(begin), Long.valueOf(end));
        }
    }

    /**
     * Writes one indent string per level. From depth 20 on it also writes a formatted string with
     * the depth number after the indent.
     */
    private static void writeIndent(StreamWriter writer, int depth)
    {
        if (depth < 20)
        {
            for (int i = 0; i < depth; i++)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }
        }
        else
        {
            for (int i = 0; i < depth; i++)
            {
                writer.write(StringDecoder.decode(new byte[]{}));
            }
            writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(depth));
        }
    }

    /**
     * Prints a line with the node's kind, index and offsets, where the last argument differs for
     * nodes that are not content. Then comes one line per property: a style reference adds the
     * style's value, and a list reference adds a line per item. Text nodes print their own range,
     * while other nodes recurse into their children. Content nodes also print the text before
     * their first content child and after themselves. Below any non-content node outOfOrder
     * becomes true, and from there lastOffset stays untouched and no gap text is printed.
     */
    private void dumpNode(StreamWriter writer, ContainerReader node, int depth, boolean outOfOrder, long[] lastOffset)
    {
        writeIndent(writer, depth);
        writer.writeLine(StringDecoder.decode(new byte[]{}),
                EnumExtensions.toString(HeaderKind.class, node.getType()), Integer.valueOf(node.getIndex()), Long.valueOf(node.getBeginOffset()),
                Long.valueOf(node.getEndOffset()),
                node.isContent() ? "" : StringDecoder.decode(new byte[]{}));
        for (FontAttr attr : new PropertyIterable(node.copy()))
        {
            writeIndent(writer, depth + 1);
            writer.writeLine(StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}), attr.toString() }));
            if (attr.getValue().refersToStyle())
            {
                writeIndent(writer, depth + 1);
                writer.writeLine(StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}), styleOf(attr.getValue().duplicate()).getValue(),
                        "\"" }));
                // A style reference is fully printed here, so the list check below is skipped.
                continue;
            }
            if (attr.getValue().refersToList())
            {
                SpanHandle list = listOf(attr.getValue().duplicate()).copy();
                for (int i = 0; i < list.getCount(); i++)
                {
                    writeIndent(writer, depth + 1);
                    writer.writeLine(StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}),
                            list.get(i).toString() }));
                    if (list.get(i).duplicate().refersToStyle())
                    {
                        writeIndent(writer, depth + 1);
                        writer.writeLine(StringHelper.concat(new String[] { StringDecoder.decode(new byte[]{}),
                                styleOf(list.get(i).duplicate()).getValue(), "\"" }));
                    }
                }
            }
        }
        // Text nodes are left out because their whole range is printed just below.
        if (!outOfOrder && !node.isText() && node.isContent())
        {
            dumpTextBefore(writer, node.copy(), depth, lastOffset);
        }
        if (node.isText())
        {
            dumpText(node.getBeginOffset(), node.getEndOffset(), writer, depth);
            if (!outOfOrder)
            {
                lastOffset[0] = node.getEndOffset();
            }
        }
        else
        {
            // Children are walked through getNextSibling, copying each next sibling into the same
            // reader instead of allocating a new one per step.
            ContainerReader child = node.getFirstChild().copy();
            while (!child.isNull())
            {
                dumpNode(writer, child.copy(), depth + 1, outOfOrder || !node.isContent(), lastOffset);
                child.getNextSibling().copyTo(child);
            }
        }
        // The root has a null parent, so no trailing gap is printed for it.
        if (!outOfOrder && node.isContent() && !node.getParent().isNull())
        {
            dumpTextAfter(writer, node.copy(), depth, lastOffset);
        }
    }

    /**
     * Prints the text from node's begin to the begin of its first content child, or to node's end
     * when no child is content, and records in lastOffset where printing stopped.
     */
    private void dumpTextBefore(StreamWriter writer, ContainerReader node, int depth, long[] lastOffset)
    {
        long begin = node.getBeginOffset();
        ContainerReader child = node.getFirstChild().copy();
        while (!child.isNull() && !child.isContent())
        {
            child.getNextSibling().copyTo(child);
        }
        long end;
        if (!child.isNull())
        {
            end = child.getBeginOffset();
        }
        else
        {
            end = node.getEndOffset();
        }
        if (begin != end)
        {
            dumpText(begin, end, writer, depth);
            lastOffset[0] = end;
        }
    }

    /**
     * Prints the runs from begin to end on one line, separated by commas. It steps by each run's
     * size: 1 for a non-text run, and the length plus 1 for text. After a start run (8192), the
     * next run goes on a new indented line. Text runs are written quoted, chunk by chunk, so a run
     * that wraps past the array end comes out in two pieces. Both begin and end must fall on run
     * boundaries.
     */
    private void dumpText(long begin, long end, StreamWriter writer, int depth)
    {
        writeIndent(writer, depth + 1);
        writer.write("| ");
        long start = begin;
        int lineBreak = 0;
        RangeTuple run;
        for (; begin != end; begin = (begin & 0xffffffffL) + (run.getSize() & 0xffffffffL))
        {
            run = viewAt(begin).copy();
            if (begin != start && lineBreak == 0)
            {
                writer.write(", ");
            }
            else if (lineBreak != 0)
            {
                writer.writeLine();
                writeIndent(writer, depth + 1);
                writer.write(StringDecoder.decode(new byte[]{}));
                lineBreak = 0;
            }
            switch (run.getType())
            {
                case 8192:
                    writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(run.getLength()));
                    lineBreak = 1;
                    break;
                case 16384:
                    writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(run.getLength()));
                    break;
                case 24576:
                    writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(run.getLength()));
                    break;
                case 32768:
                    writer.write(StringDecoder.decode(new byte[]{}), Integer.valueOf(run.getLength()));
                    break;
                case 40960:
                case 57344:
                {
                    int pos = 0;
                    writer.write("\"");
                    int count;
                    // Example: array length 16, header at 14, length 4. The first chunk is index
                    // 15 with count 1, and the second starts at (14 + 1 + 1) % 16 = 0 with count
                    // 3.
                    for (; pos != run.getLength(); pos += count)
                    {
                        char[][] chunkChars = { null };
                        int[] chunkOffset = { 0 };
                        int[] chunkCount = { 0 };
                        run.getChunk(pos, chunkChars, chunkOffset, chunkCount);
                        count = chunkCount[0];
                        writer.write(chunkChars[0], chunkOffset[0], count);
                    }
                    writer.write("\"");
                    break;
                }
                // Other type codes, such as 0, print nothing.
                default:
                    break;
            }
        }
        writer.writeLine();
    }

    /**
     * Moves the stored chars to the front of a larger array so bufStart becomes 0. It first copies
     * the piece from bufStart to the old end, then any wrapped piece from index 0. The new size is
     * the larger of twice the old size and old size plus extraLen rounded up to a multiple of
     * 4096. For example, 4096 with extraLen 5000 gives max(8192, 12288) = 12288. lastRunPos is
     * shifted by bufStart first so it still names the same header.
     */
    private void growBuffer(int extraLen)
    {
        lastRunPos = (lastRunPos - bufStart) % buffer.length;
        // + binds tighter than &, so the rounding applies to the whole sum.
        char[] newBuf = new char[IntegerHelper.max(buffer.length * 2, buffer.length + extraLen + 4095 & ~0xfff)];
        ArrayCopier.blockCopy(Array.boxing(buffer), 2 * bufStart, Array.boxing(newBuf), 0, 2 * IntegerHelper.min(buffer.length - bufStart, bufUsed));
        if (buffer.length - bufStart < bufUsed)
        {
            ArrayCopier.blockCopy(Array.boxing(buffer), 0, Array.boxing(newBuf), 2 * (buffer.length - bufStart),
                    2 * (bufUsed - (buffer.length - bufStart)));
        }
        // RangeTuple views made before this point keep reading the old array.
        buffer = newBuf;
        bufStart = 0;
    }

    /**
     * Releases every style or list that the entry's values refer to. It then pushes the slot onto
     * the free list by storing the old head in its nextFree. The values stay in the slot until
     * allocList clears it on reuse.
     */
    final void freeList(SpanHandle list)
    {
        if (lists[list.getIndex()].values != null)
        {
            for (int i = 0; i < lists[list.getIndex()].values.length; i++)
            {
                if (lists[list.getIndex()].values[i].refersToStyle())
                {
                    styleOf(lists[list.getIndex()].values[i].duplicate()).release();
                }
                else if (lists[list.getIndex()].values[i].refersToList())
                {
                    listOf(lists[list.getIndex()].values[i].duplicate()).release();
                }
            }
        }
        lists[list.getIndex()].setNextFree(freeListHead);
        freeListHead = list.getIndex();
    }

    /**
     * Pushes the slot onto the style free list; its name stays until allocStyle clears the entry
     * on reuse.
     */
    final void freeStyle(HandleRef ref)
    {
        styles[ref.getIndex()].setNextFree(freeStyleHead);
        freeStyleHead = ref.getIndex();
    }

    /**
     * Releases the styles or lists named by the entry's attributes, then links the slot into the
     * free chain. setNextFree writes the next index into flags, which allocFont's clear() later
     * resets.
     */
    final void freeFont(FontRange range)
    {
        if (fonts[range.getIndex()].attrs != null)
        {
            for (int i = 0; i < fonts[range.getIndex()].attrs.length; i++)
            {
                if (fonts[range.getIndex()].attrs[i].getValue().refersToStyle())
                {
                    styleOf(fonts[range.getIndex()].attrs[i].getValue().duplicate()).release();
                }
                else if (fonts[range.getIndex()].attrs[i].getValue().refersToList())
                {
                    listOf(fonts[range.getIndex()].attrs[i].getValue().duplicate()).release();
                }
            }
        }
        fonts[range.getIndex()].setNextFree(freeFontHead);
        freeFontHead = range.getIndex();
    }

    /**
     * Requires ensureTracker to have run; until then tracker is null.
     */
    final int currentTrackerValue()
    {
        return tracker.getLength();
    }

    /**
     * Builds a handle from the list index held in value; activate and deactivate check
     * refersToList before calling it.
     */
    final SpanHandle listOf(UnitValue value)
    {
        return new SpanHandle(this, value.getListIndex());
    }

    /**
     * Creates one 4096-char scratch array on first use and returns that same array on every later
     * call, so all callers share it and must not expect its contents to survive another caller's
     * use.
     */
    final char[] getWcBuf()
    {
        if (wcBuf == null)
        {
            wcBuf = new char[4096];
        }
        return wcBuf;
    }

    final HandleRef styleOf(UnitValue value)
    {
        return new HandleRef(this, value.getStyleIndex());
    }

    /**
     * Resolves through the style pool exactly as styleOf does.
     */
    final HandleRef nameOf(UnitValue value)
    {
        return styleOf(value);
    }

    final FontRange fontAt(int index)
    {
        return new FontRange(this, index);
    }

    /**
     * Returns a view of the run at offset when that offset lies before the next write position,
     * compared as unsigned 32-bit values. Otherwise it returns RangeTuple.empty, which holds no
     * array.
     */
    final RangeTuple viewAt(long offset)
    {
        if ((offset & 0xffffffffL) < (currentOffset() & 0xffffffffL))
        {
            return viewAtOffset(offset);
        }
        return RangeTuple.empty;
    }

    /**
     * Maps a logical offset to a buffer index by adding its distance from the offset of bufStart
     * to bufStart and wrapping. Example: length 4096, bufStart 4090, currentOffset 0 and offset 10
     * give (4090 + 10) % 4096 = 4. Unlike viewAt, it does not compare offset with the write
     * position.
     */
    final RangeTuple viewAtOffset(long offset)
    {
        return new RangeTuple(buffer, (int) ((bufStart + ((offset & 0xffffffffL) - (currentOffset & 0xffffffffL))) % Array.boxing(buffer).getLength()));
    }

    /**
     * Brings the buffer back to the counts and root the constructor sets up, without shrinking any
     * array. The pools count only their built-in slots again and have empty free lists. The run
     * buffer is emptied, the tracker is emptied but kept, and the root header is rebuilt at index
     * 1. Slots above the counts are cleared or overwritten when they are handed out again.
     */
    void reset()
    {
        freeHeaderHead = -1;
        fontCount = 0;
        fontCount = 28;
        freeFontHead = -1;
        styleCount = 0;
        styleCount = 2;
        freeStyleHead = -1;
        listCount = 0;
        listCount = 1;
        freeListHead = -1;
        bufStart = 0;
        bufUsed = 0;
        currentOffset = 0L;
        // With lastRunOp at 0, the next write cannot merge into a header that is no longer part of
        // the stored data.
        lastRunOp = 0;
        lastRunPos = 0;
        if (tracker != null)
        {
            tracker.clear();
        }
        headerCount = 1;
        headers[1].kind = 1;
        headers[1].flags = 5;
        headers[1].extraFlags = 0;
        headers[1].firstChild = 0;
        headers[1].nextFree = 1;
        headers[1].lastChild = 0;
        headers[1].beginOffset = 0L;
        headers[1].endOffset = 4294967295L;
        headers[1].fontRefs = new PackedBitFlags();
        headers[1].styleRefs = new FieldFlags();
        headers[1].properties = null;
        headerCount++;
    }

    /**
     * Creates the tracker once; after that every tracked char written is appended to it.
     */
    final void ensureTracker()
    {
        if (tracker == null)
        {
            tracker = new TextAppender();
        }
    }

    // The low 13 bits of a run header hold the run length.
    private static int runLength(char header)
    {
        return header & 0x1fff;
    }

    /**
     * Puts the type in bits 13-15 and the length in bits 0-12, so 40960 | 3 is a text run of three
     * chars. A length of 8192 or more would spill into the type bits.
     */
    private static char makeRunHeader(int runType, int length)
    {
        return (char) (runType | length);
    }

    private void ensureRoomForHeader()
    {
        // A header needs one char; growBuffer(1) still grows to at least double the size.
        if (bufUsed + 1 > buffer.length)
        {
            growBuffer(1);
        }
    }

    private void ensureRoom(int extraLen)
    {
        // Grows only when extraLen more chars do not fit, and passes extraLen on so the new size
        // covers them.
        if (bufUsed + extraLen > buffer.length)
        {
            growBuffer(extraLen);
        }
    }

    /**
     * Releases the reference that activate added for a style or list value, and ignores any other
     * value.
     */
    final void deactivate(UnitValue value)
    {
        if (value.refersToStyle())
        {
            styleOf(value.duplicate()).release();
        }
        else if (value.refersToList())
        {
            listOf(value.duplicate()).release();
        }
    }

    /**
     * Makes the next write start a fresh header even if its type matches the last one.
     */
    final void breakRun()
    {
        lastRunOp = 0;
    }

    // The high 3 bits of a run header hold the run type.
    private static int runType(char header)
    {
        return header & 0xe000;
    }

    /**
     * Offset the next written char will get: the offset of bufStart plus the number of chars held.
     */
    final long currentOffset()
    {
        return (currentOffset & 0xffffffffL) + bufUsed;
    }

    /**
     * The root always lives at index 1, as the constructor and reset set it up.
     */
    final ContainerReader rootHeader()
    {
        return new ContainerReader(this, 1);
    }

    /**
     * Builds the 28 built-in font entries that every buffer copies into its fonts pool. Slot 0
     * comes from the default constructor and has refCount 0. The other 27 use the three-argument
     * constructor, which sets refCount to Integer.MAX_VALUE. Entries 19 to 24 differ only in the
     * value of their first attribute.
     */
    static
    {
        FontEntry[] tmpFonts = (FontEntry[]) Array.unboxing(Array.createInstance(TypeConverter.toType(FontEntry.class), 28));
        tmpFonts[0] = new FontEntry();
        tmpFonts[1] = new FontEntry(new PackedBitFlags(0L), new FieldFlags(0L), null);
        tmpFonts[2] = new FontEntry(new PackedBitFlags(12L), new FieldFlags(0L), null);
        tmpFonts[3] = new FontEntry(new PackedBitFlags(12L), new FieldFlags(16L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 16, 1)) });
        tmpFonts[4] = new FontEntry(new PackedBitFlags(12288L), new FieldFlags(0L), null);
        tmpFonts[5] = new FontEntry(new PackedBitFlags(48L), new FieldFlags(0L), null);
        tmpFonts[6] = new FontEntry(new PackedBitFlags(192L), new FieldFlags(0L), null);
        tmpFonts[7] = new FontEntry(new PackedBitFlags(8L), new FieldFlags(16L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 16, -1)) });
        tmpFonts[8] = new FontEntry(new PackedBitFlags(768L), new FieldFlags(16L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 16, -1)) });
        tmpFonts[9] = new FontEntry(new PackedBitFlags(3072L), new FieldFlags(16L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 16, -1)) });
        tmpFonts[10] = new FontEntry(new PackedBitFlags(0L), new FieldFlags(48L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 16, -1)), new FontAttr(22, new UnitValue((byte) 3, 1)) });
        tmpFonts[11] = new FontEntry(new PackedBitFlags(50331648L), new FieldFlags(0L), null);
        tmpFonts[12] = new FontEntry(new PackedBitFlags(192L), new FieldFlags(8L), new FontAttr[] { new FontAttr(20, new UnitValue((byte) 6, 255)) });
        tmpFonts[13] = new FontEntry(new PackedBitFlags(0L), new FieldFlags(24576L), new FontAttr[] { new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[14] = new FontEntry(new PackedBitFlags(0L), new FieldFlags(64L), new FontAttr[] { new FontAttr(23, new UnitValue((byte) 5, 1)) });
        tmpFonts[15] = new FontEntry(new PackedBitFlags(62914560L), new FieldFlags(24624L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 16, -1)), new FontAttr(22, new UnitValue((byte) 3, 1)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[16] = new FontEntry(new PackedBitFlags(62914560L), new FieldFlags(24624L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 16, -2)), new FontAttr(22, new UnitValue((byte) 3, 1)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[17] = new FontEntry(new PackedBitFlags(62914560L), new FieldFlags(8240L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 16, -1)), new FontAttr(22, new UnitValue((byte) 3, 1)), new FontAttr(30, new UnitValue((byte) 10, 4160)) });
        tmpFonts[18] = new FontEntry(new PackedBitFlags(0L), new FieldFlags(30720L), new FontAttr[] { new FontAttr(28, new UnitValue((byte) 10, 4800)), new FontAttr(29, new UnitValue((byte) 10, 4800)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[19] = new FontEntry(new PackedBitFlags(12L), new FieldFlags(24592L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 15, 6)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[20] = new FontEntry(new PackedBitFlags(12L), new FieldFlags(24592L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 15, 5)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[21] = new FontEntry(new PackedBitFlags(12L), new FieldFlags(24592L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 15, 4)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[22] = new FontEntry(new PackedBitFlags(12L), new FieldFlags(24592L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 15, 3)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[23] = new FontEntry(new PackedBitFlags(12L), new FieldFlags(24592L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 15, 2)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[24] = new FontEntry(new PackedBitFlags(12L), new FieldFlags(24592L), new FontAttr[] { new FontAttr(21, new UnitValue((byte) 15, 1)), new FontAttr(30, new UnitValue((byte) 10, 2240)), new FontAttr(31, new UnitValue((byte) 10, 2240)) });
        tmpFonts[25] = new FontEntry(new PackedBitFlags(0L), new FieldFlags(100663296L), new FontAttr[] { new FontAttr(42, new UnitValue((byte) 5, 2)), new FontAttr(43, new UnitValue((byte) 7, 1)) });
        tmpFonts[26] = new FontEntry(new PackedBitFlags(0L), new FieldFlags(33554432L), new FontAttr[] { new FontAttr(42, new UnitValue((byte) 5, 1)) });
        tmpFonts[27] = new FontEntry(new PackedBitFlags(0L), new FieldFlags(24576L), new FontAttr[] { new FontAttr(30, new UnitValue((byte) 10, 0)), new FontAttr(31, new UnitValue((byte) 10, 0)) });
        sentinelFonts = tmpFonts;
    }

    /**
     * Pooled list slot: refCount counts users, nextFree chains the slot while it is free, and
     * values holds the items whose style or list references freeList releases.
     */
    static class ListEntry extends Struct
    {
        int refCount;
        private int nextFree;
        UnitValue[] values;

        static
        {
            // Registers a factory that builds a default ListEntry with TypeConverter; the pool
            // arrays are created through TypeConverter.toType for this class.
            TypeConverter.registerFactory(ListEntry.class, new ActivatorFactory()
            {
                public ListEntry create()
                {
                    return new ListEntry();
                }

                @Override
                public Object createInstance()
                {
                    return create();
                }
            });
        }

        public ListEntry()
        {
        }

        final int getNextFree()
        {
            return nextFree;
        }

        final void setNextFree(int nextFree)
        {
            this.nextFree = nextFree;
        }

        /**
         * Copies a fresh entry over this one, so refCount, nextFree and values all return to their
         * defaults.
         */
        final void clear()
        {
            new ListEntry().copyTo(this);
        }

        /**
         * The values array is shared with the target, not duplicated.
         */
        public void copyTo(ListEntry target)
        {
            target.refCount = refCount;
            target.nextFree = nextFree;
            target.values = values;
        }

        public ListEntry copy()
        {
            ListEntry entry = new ListEntry();
            copyTo(entry);
            return entry;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(ListEntry other)
        {
            return other.refCount == refCount && other.nextFree == nextFree && NullSafeEquality.areEqual(other.values, values);
        }

        @Override
        public int hashCode()
        {
            // Combines nextFree, refCount and the contents of values with the usual multiply-by-31
            // scheme.
            return 31 * (31 * (31 * 1 + nextFree) + refCount) + Arrays.hashCode(values);
        }

        /**
         * Null and other classes compare unequal; two ListEntry objects compare field by field,
         * with values checked through NullSafeEquality.
         */
        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (NullSafeEquality.areSame(null, obj))
            {
                return false;
            }
            if (NullSafeEquality.areSame(this, obj))
            {
                return true;
            }
            if (!(obj instanceof ListEntry))
            {
                return false;
            }
            return contentEquals((ListEntry) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((ListEntry) o);
        }
    }

    /**
     * Node of the header tree, stored by index in headers. New headers start with firstChild and
     * lastChild at 0, an index that is never handed out, and with beginOffset and endOffset as an
     * unsigned 32-bit range of run offsets.
     */
    static class HeaderEntry extends Struct
    {
        byte kind;
        byte flags;
        byte extraFlags;
        int firstChild;
        int lastChild;
        int nextFree;
        long beginOffset;
        long endOffset;
        PackedBitFlags fontRefs = new PackedBitFlags();
        FieldFlags styleRefs = new FieldFlags();
        FontAttr[] properties;

        static
        {
            TypeConverter.registerFactory(HeaderEntry.class, new ActivatorFactory()
            {
                public HeaderEntry create()
                {
                    return new HeaderEntry();
                }

                @Override
                public Object createInstance()
                {
                    return create();
                }
            });
        }

        public HeaderEntry()
        {
        }

        final int getNextFree()
        {
            return nextFree;
        }

        /**
         * fontRefs and styleRefs are copied into the target's own objects, while the properties
         * array is shared.
         */
        public void copyTo(HeaderEntry target)
        {
            target.kind = kind;
            target.flags = flags;
            target.extraFlags = extraFlags;
            target.firstChild = firstChild;
            target.lastChild = lastChild;
            target.nextFree = nextFree;
            target.beginOffset = beginOffset;
            target.endOffset = endOffset;
            fontRefs.copyTo(target.fontRefs);
            styleRefs.copyTo(target.styleRefs);
            target.properties = properties;
        }

        public HeaderEntry copy()
        {
            HeaderEntry entry = new HeaderEntry();
            copyTo(entry);
            return entry;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(HeaderEntry other)
        {
            return other.kind == kind && other.flags == flags && other.extraFlags == extraFlags && other.firstChild == firstChild
                    && other.lastChild == lastChild && other.nextFree == nextFree && other.beginOffset == beginOffset
                    && other.endOffset == endOffset && NullSafeEquality.areEqual(other.fontRefs, fontRefs)
                    && NullSafeEquality.areEqual(other.styleRefs, styleRefs) && NullSafeEquality.areEqual(other.properties, properties);
        }

        @Override
        public int hashCode()
        {
            // Folds every field into the hash with the multiply-by-31 scheme, splitting each long
            // offset into its two halves with a xor.
            return 31 * (31 * (31 * (31 * (31 * (31 * (31 * (31 * (31
                    * (31 * (31 * 1 + (int) (beginOffset ^ beginOffset >>> 32)) + (int) (endOffset ^ endOffset >>> 32))
                    + (fontRefs == null ? 0 : fontRefs.hashCode())) + lastChild) + nextFree) + flags) + firstChild) + Arrays.hashCode(properties))
                    + (styleRefs == null ? 0 : styleRefs.hashCode())) + extraFlags) + kind;
        }

        /**
         * Same null, identity and class checks as the other entries, then a field-by-field
         * comparison.
         */
        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (NullSafeEquality.areSame(null, obj))
            {
                return false;
            }
            if (NullSafeEquality.areSame(this, obj))
            {
                return true;
            }
            if (!(obj instanceof HeaderEntry))
            {
                return false;
            }
            return contentEquals((HeaderEntry) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((HeaderEntry) o);
        }
    }

    /**
     * Pooled style slot: refCount counts users, nextFree chains the slot while it is free, and
     * name is set by allocNamedStyle.
     */
    static class StyleEntry extends Struct
    {
        int refCount;
        private int nextFree;
        String name;

        static
        {
            TypeConverter.registerFactory(StyleEntry.class, new ActivatorFactory()
            {
                public StyleEntry create()
                {
                    return new StyleEntry();
                }

                @Override
                public Object createInstance()
                {
                    return create();
                }
            });
        }

        public StyleEntry()
        {
        }

        /**
         * Constructor for built-in named styles. It sets refCount to Integer.MAX_VALUE and
         * nextFree to 0.
         */
        StyleEntry(String name)
        {
            refCount = Integer.MAX_VALUE;
            this.name = name;
            nextFree = 0;
        }

        final int getNextFree()
        {
            return nextFree;
        }

        final void setNextFree(int nextFree)
        {
            this.nextFree = nextFree;
        }

        /**
         * Copies a fresh entry over this one, resetting refCount, nextFree and name.
         */
        final void clear()
        {
            new StyleEntry().copyTo(this);
        }

        public void copyTo(StyleEntry target)
        {
            target.refCount = refCount;
            target.nextFree = nextFree;
            target.name = name;
        }

        public StyleEntry copy()
        {
            StyleEntry entry = new StyleEntry();
            copyTo(entry);
            return entry;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(StyleEntry other)
        {
            return other.refCount == refCount && other.nextFree == nextFree && NullSafeEquality.areEqual(other.name, name);
        }

        @Override
        public int hashCode()
        {
            return 31 * (31 * (31 * 1 + nextFree) + refCount) + (name == null ? 0 : name.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (NullSafeEquality.areSame(null, obj))
            {
                return false;
            }
            if (NullSafeEquality.areSame(this, obj))
            {
                return true;
            }
            if (!(obj instanceof StyleEntry))
            {
                return false;
            }
            return contentEquals((StyleEntry) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((StyleEntry) o);
        }
    }

    /**
     * Pooled font slot holding two bit sets, an attribute array and a use count. While the slot is
     * free, flags also serves as the link to the next free slot.
     */
    static class FontEntry extends Struct
    {
        PackedBitFlags flags = new PackedBitFlags();
        FieldFlags mask = new FieldFlags();
        FontAttr[] attrs;
        int refCount;

        static
        {
            TypeConverter.registerFactory(FontEntry.class, new ActivatorFactory()
            {
                public FontEntry create()
                {
                    return new FontEntry();
                }

                @Override
                public Object createInstance()
                {
                    return create();
                }
            });
        }

        public FontEntry()
        {
        }

        /**
         * Constructor for built-in fonts. It copies the given flags and mask into this entry's own
         * objects, keeps attrs as given, and starts refCount at Integer.MAX_VALUE.
         */
        FontEntry(PackedBitFlags flags, FieldFlags mask, FontAttr[] attrs)
        {
            refCount = Integer.MAX_VALUE;
            flags.copyTo(this.flags);
            mask.copyTo(this.mask);
            this.attrs = attrs;
        }

        // A free entry keeps the next free index in its flags.
        final int getNextFree()
        {
            return flags.toInt();
        }

        final void setNextFree(int nextFree)
        {
            flags.setValue(nextFree);
        }

        /**
         * Copies a fresh entry over this one, which also wipes a next-free index left in flags.
         */
        final void clear()
        {
            new FontEntry().copyTo(this);
        }

        /**
         * flags and mask are copied into the target's objects, while the attrs array is shared.
         */
        public void copyTo(FontEntry target)
        {
            flags.copyTo(target.flags);
            mask.copyTo(target.mask);
            target.attrs = attrs;
            target.refCount = refCount;
        }

        public FontEntry copy()
        {
            FontEntry entry = new FontEntry();
            copyTo(entry);
            return entry;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        private boolean contentEquals(FontEntry other)
        {
            return NullSafeEquality.areEqual(other.flags, flags) && NullSafeEquality.areEqual(other.mask, mask)
                    && NullSafeEquality.areEqual(other.attrs, attrs) && other.refCount == refCount;
        }

        @Override
        public int hashCode()
        {
            return 31 * (31 * (31 * (31 * 1 + (flags == null ? 0 : flags.hashCode())) + Arrays.hashCode(attrs)) + refCount)
                    + (mask == null ? 0 : mask.hashCode());
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (NullSafeEquality.areSame(null, obj))
            {
                return false;
            }
            if (NullSafeEquality.areSame(this, obj))
            {
                return true;
            }
            if (!(obj instanceof FontEntry))
            {
                return false;
            }
            return contentEquals((FontEntry) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((FontEntry) o);
        }
    }

    /**
     * View of one run: the array it was made from and the index of the run's header. It keeps that
     * array, so after growBuffer replaces buffer an older view still reads the old one.
     */
    static class RangeTuple extends Struct
    {
        private char[] chars;
        private int position;
        /**
         * Returned by viewAt for offsets at or past the write position; it has no array.
         */
        static RangeTuple empty;

        static
        {
            empty = new RangeTuple();
            empty = new RangeTuple();
        }

        public RangeTuple()
        {
        }

        RangeTuple(char[] chars, int position)
        {
            this.chars = chars;
            this.position = position;
        }

        final int getType()
        {
            return RecordBuffer.runType(chars[position]);
        }

        final int getLength()
        {
            return RecordBuffer.runLength(chars[position]);
        }

        /**
         * Chars the run occupies in the buffer: 1 for a header-only run, and the header plus its
         * chars for text. dumpText steps offsets by this value.
         */
        final int getSize()
        {
            if (!isText())
            {
                return 1;
            }
            return getLength() + 1;
        }

        /**
         * Only types 40960 and 57344 carry chars after their header.
         */
        final boolean isText()
        {
            if (getType() != 40960)
            {
                return getType() == 57344;
            }
            return true;
        }

        /**
         * Gives the array, start index and count of the longest unwrapped piece of the run's text,
         * starting offset chars into it. Callers advance offset by the count and call again until
         * the whole length is covered.
         */
        final void getChunk(int offset, char[][] outChars, int[] outOffset, int[] outCount)
        {
            outChars[0] = chars;
            outOffset[0] = (position + 1 + offset) % chars.length;
            outCount[0] = getLength() - offset;
            if (outOffset[0] + outCount[0] > chars.length)
            {
                outCount[0] = chars.length - outOffset[0];
            }
        }

        /**
         * Copies up to count chars of the text, starting at offset, into dest, using two block
         * copies when the text wraps. It returns how many chars it copied. Example: array length
         * 16, header at 12, length 6, offset 0, count 10 give pos 13 and 6 chars: 3 from 13..15,
         * then 3 from 0, so it returns 6.
         */
        final int copyChars(int offset, char[] dest, int destOffset, int count)
        {
            int pos = (position + 1 + offset) % chars.length;
            int remaining = IntegerHelper.min(getLength() - offset, count);
            int copied = remaining;
            if (pos + remaining > chars.length)
            {
                int firstPart = chars.length - pos;
                ArrayCopier.blockCopy(Array.boxing(chars), pos * 2, Array.boxing(dest), destOffset * 2, firstPart * 2);
                remaining -= firstPart;
                pos = 0;
                destOffset += firstPart;
            }
            ArrayCopier.blockCopy(Array.boxing(chars), pos * 2, Array.boxing(dest), destOffset * 2, remaining * 2);
            return copied;
        }

        public void copyTo(RangeTuple target)
        {
            target.chars = chars;
            target.position = position;
        }

        public RangeTuple copy()
        {
            RangeTuple tuple = new RangeTuple();
            copyTo(tuple);
            return tuple;
        }

        @Override
        public Object clone()
        {
            return copy();
        }

        /**
         * Compares the arrays through NullSafeEquality, then the header positions.
         */
        private boolean contentEquals(RangeTuple other)
        {
            return NullSafeEquality.areEqual(other.chars, chars) && other.position == position;
        }

        @Override
        public int hashCode()
        {
            return 31 * (31 * 1 + Arrays.hashCode(chars)) + position;
        }

        @Override
        public boolean equals(Object obj)
        {
            assert obj != null;
            if (NullSafeEquality.areSame(null, obj))
            {
                return false;
            }
            if (NullSafeEquality.areSame(this, obj))
            {
                return true;
            }
            if (!(obj instanceof RangeTuple))
            {
                return false;
            }
            return contentEquals((RangeTuple) obj);
        }

        @Override
        public Object Clone()
        {
            return copy();
        }

        @Override
        public void CloneTo(Object o)
        {
            copyTo((RangeTuple) o);
        }
    }
}
