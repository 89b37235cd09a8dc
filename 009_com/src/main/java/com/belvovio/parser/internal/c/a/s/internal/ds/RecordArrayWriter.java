/*
 * Serializes arrays of small records onto a BinaryWriter, with one static method per element type.
 * Pairs, ranges, points and packed indices are written field by field. Entries, nodes and items go
 * through one writer object that each call creates and reuses for every element. No element count
 * or separator is written, so a reader of this data must learn the array length some other way; an
 * empty array writes nothing.
 */
package com.belvovio.parser.internal.c.a.s.internal.ds;

import com.belvovio.parser.internal.c.a.s.internal.dt.Entry;
import com.belvovio.parser.internal.c.a.s.internal.gl.Index;
import com.belvovio.parser.internal.c.a.s.internal.gl.Item;
import com.belvovio.parser.internal.c.a.s.internal.gl.Node;
import com.belvovio.parser.internal.c.a.s.internal.gl.Pair;
import com.belvovio.parser.internal.c.a.s.internal.gl.PointRecord;
import com.belvovio.parser.internal.c.a.s.internal.gl.Range;
import com.belvovio.parser.internal.c.a.s.internal.gs.EntryWriter;
import com.belvovio.parser.internal.c.a.s.internal.gs.ItemWriter;
import com.belvovio.parser.internal.c.a.s.internal.gs.NodeWriter;
import com.belvovio.parser.internal.io.streams.BinaryWriter;

public class RecordArrayWriter {
    public static void writeEntries(Entry[] entries, BinaryWriter binaryWriter) {
        EntryWriter entryWriter = new EntryWriter();
        for (int i = 0; i < entries.length; i++) {
            entryWriter.write(entries[i], binaryWriter);
        }
    }

    /**
     * Example: row 3 and column 5 pack to (3 << 12) | 5 = 12293. A column above 4095 spills into
     * the row bits, and a row that needs more than 20 bits is shifted past the top of the int.
     */
    public static void writeIndex(Index index, BinaryWriter binaryWriter) {
        // Row index goes above the 12 low bits that hold the column index.
        binaryWriter.writeInt32((index.getRowIndex() << 12) | index.getColumnIndex());
    }

    /**
     * Each pair takes two 16-bit values, first then second, with nothing between consecutive
     * pairs.
     */
    public static void writePairs(Pair[] pairs, BinaryWriter binaryWriter) {
        for (int i = 0; i < pairs.length; i++) {
            binaryWriter.writeInt16(pairs[i].getFirst());
            binaryWriter.writeInt16(pairs[i].getSecond());
        }
    }

    public static void writeRanges(Range[] ranges, BinaryWriter binaryWriter) {
        for (int i = 0; i < ranges.length; i++) {
            binaryWriter.writeInt32(ranges[i].getStartIndex());
            binaryWriter.writeInt32(ranges[i].getCount());
        }
    }

    public static void writePoints(PointRecord[] points, BinaryWriter binaryWriter) {
        for (int i = 0; i < points.length; i++) {
            binaryWriter.writeFloat(points[i].getX());
            binaryWriter.writeFloat(points[i].getY());
        }
    }

    public static void writeNodes(Node[] nodes, BinaryWriter binaryWriter) {
        NodeWriter nodeWriter = new NodeWriter();
        for (int i = 0; i < nodes.length; i++) {
            nodeWriter.write(nodes[i], binaryWriter);
        }
    }

    public static void writeItems(Item[] items, BinaryWriter binaryWriter) {
        ItemWriter itemWriter = new ItemWriter();
        for (int i = 0; i < items.length; i++) {
            itemWriter.write(items[i], binaryWriter);
        }
    }
}
