/*
 * Builds heap blocks in memory and reads them back through NodeHeap, PropertyContextReader and
 * TableContextReader. The little-endian helpers lay out a block header, the items, and a page map
 * of item start offsets; items are then addressed by HID (item i is i << 5). One test resolves a
 * property context with inline, heap and subnode values. The other walks a table context through
 * its column info, its row-id index and its row matrix.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class NodeHeapTest {
    /** Builds one heap block: header, the items, then the page map; item i (from 1) gets HID i << 5. */
    private static byte[] heapBlock(int clientSignature, int userRoot, byte[]... items) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(0);
        // These two bytes are patched at the end, once the page map's position is known.
        out.write(0); // page map offset, set below
        out.write(0xEC);
        // The client signature byte is the only thing that differs between the property-context
        // block (0xBC) and the table-context block (0x7C) in these tests.
        out.write(clientSignature);
        // The user root is a HID; both tests pass 0x20, which points at item 1, the first item
        // given.
        writeInt(out, userRoot);
        writeInt(out, 0);
        List<Integer> starts = new ArrayList<Integer>();
        for (byte[] item : items) {
            starts.add(out.size());
            out.write(item, 0, item.length);
        }
        int end = out.size();
        // Pads to an even offset so that the 16-bit page map entries start on a 2-byte boundary.
        if (end % 2 != 0) {
            out.write(0);
        }
        int map = out.size();
        // The page map holds the allocation count, a zero count, each item's start offset, then
        // the end offset, so item i spans from its own start to the next entry. In the property
        // test, items start at 12, 20 and 44, the end is 54, and the map is at 54.
        writeShort(out, items.length);
        writeShort(out, 0);
        for (int s : starts) {
            writeShort(out, s);
        }
        writeShort(out, end);
        byte[] block = out.toByteArray();
        // Stores the page map offset little-endian in the two placeholder bytes.
        block[0] = (byte) map;
        block[1] = (byte) (map >>> 8);
        return block;
    }

    private static byte[] bytes(int... values) {
        byte[] b = new byte[values.length];
        for (int i = 0; i < values.length; i++) {
            b[i] = (byte) values[i];
        }
        return b;
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] p : parts) {
            out.write(p, 0, p.length);
        }
        return out.toByteArray();
    }

    private static byte[] le(long value, int size) {
        byte[] b = new byte[size];
        for (int i = 0; i < size; i++) {
            b[i] = (byte) (value >>> (8 * i));
        }
        return b;
    }

    private static void writeShort(ByteArrayOutputStream out, int v) {
        out.write(v);
        out.write(v >>> 8);
    }

    private static void writeInt(ByteArrayOutputStream out, int v) {
        writeShort(out, v);
        writeShort(out, v >>> 16);
    }

    @Test
    void propertyContextGivesInlineHeapAndSubnodeValues() {
        byte[] name = "Inbox".getBytes(StandardCharsets.UTF_16LE);
        // BTH header with 2-byte keys, 6-byte values and zero index levels, so the root it names
        // is a leaf of records.
        byte[] bthHeader = concat(bytes(0xB5, 2, 6, 0), le(0x40, 4)); // root: item 2
        // Each leaf record is a 2-byte property id, a 2-byte type and a 4-byte value. 0x0E07 with
        // type 0x0003 keeps its value inline. 0x3001 holds 0x60, which points at heap item 3 (the
        // name). 0x3002 holds 0x3F, which the lambda below resolves as a subnode.
        byte[] leaf = concat(
                le(0x0E07, 2), le(0x0003, 2), le(0x12345678, 4),
                le(0x3001, 2), le(0x001F, 2), le(0x60, 4),   // item 3
                le(0x3002, 2), le(0x0102, 2), le(0x3F, 4));  // subnode 0x3F
        NodeHeap heap = new NodeHeap(Collections.singletonList(heapBlock(0xBC, 0x20, bthHeader, leaf, name)));
        final byte[] big = new byte[9000];
        Arrays.fill(big, (byte) 7);
        // The lambda returns subnode 0x3F as two chunks of 8176 and 824 bytes and null for any
        // other id. A 9000-byte value can only come back whole if the reader joins the chunks in
        // order.
        PropertyContextReader pc = new PropertyContextReader(heap, nid -> nid == 0x3F
                ? Arrays.asList(Arrays.copyOf(big, 8176), Arrays.copyOfRange(big, 8176, 9000)) : null);

        Map<Long, byte[]> all = pc.getProperties();
        // Keys are full tags, (id << 16) | type, e.g. 0x0E07 and 0x0003 give 0x0E070003.
        assertEquals(3, all.size());
        assertArrayEquals(le(0x12345678, 4), all.get(0x0E070003L));
        assertArrayEquals(name, all.get(0x3001001FL));
        assertArrayEquals(big, pc.getValue(0x3002));
        // An id with no record gives null, not an empty array.
        assertNull(pc.getValue(0x1000));
    }

    @Test
    void tableContextGivesRowsInMatrixOrderAndOnlyExistingCells() {
        byte[] name = "Inbox".getBytes(StandardCharsets.UTF_16LE);
        // TCINFO: 3 columns; 4-byte cells end at 12, CEB at 12, row size 13; row index item 2, row matrix item 4
        byte[] info = concat(bytes(0x7C, 3), le(12, 2), le(12, 2), le(12, 2), le(13, 2), le(0x40, 4), le(0x80, 4), le(0, 4),
                le(0x67F20003L, 4), le(0, 2), bytes(4, 0),
                le(0x67F30003L, 4), le(4, 2), bytes(4, 1),
                le(0x3001001FL, 4), le(8, 2), bytes(4, 2));
        // The row index is a BTH with 4-byte keys (row ids) and 4-byte values (row numbers).
        byte[] indexHeader = concat(bytes(0xB5, 4, 4, 0), le(0x60, 4)); // leaf: item 3
        // Key 0x8022 maps to row 1 and 0x8042 maps to row 0; keys are given in ascending order,
        // not row order.
        byte[] indexLeaf = concat(le(0x8022, 4), le(1, 4), le(0x8042, 4), le(0, 4));
        // Each 13-byte row holds the row id, the second column, the name HID and one existence
        // byte read from its most significant bit. 0xC0 sets bits 0 and 1 only, so row 0 has no
        // name. 0xE0 also sets bit 2, so row 1's name at HID 0xA0 (item 5) exists.
        byte[] matrix = concat(
                le(0x8042, 4), le(1, 4), le(0, 4), bytes(0xC0),      // row 0: no name
                le(0x8022, 4), le(1, 4), le(0xA0, 4), bytes(0xE0));  // row 1: name in item 5
        NodeHeap heap = new NodeHeap(Collections.singletonList(heapBlock(0x7C, 0x20, info, indexHeader, indexLeaf, matrix, name)));
        // A null subnode lookup is enough here because every value sits in the heap block.
        TableContextReader tc = new TableContextReader(heap, null);

        assertEquals(3, tc.getColumnCount());
        assertEquals(2, tc.getRowCount());
        // Rows come back in matrix order: row 0 is 0x8042 even though 0x8022 sorts first in the
        // index.
        assertEquals(0x8042, tc.getRowId(0));
        assertEquals(0x8022, tc.getRowId(1));
        assertNull(tc.getCell(0, 0x3001001FL));
        assertArrayEquals(name, tc.getCell(1, 0x3001001FL));
        assertArrayEquals(le(1, 4), tc.getCell(1, 0x67F30003L));
        // A tag that is not one of the three columns gives null, just as a cell with a clear
        // existence bit does.
        assertNull(tc.getCell(1, 0x0E070003L));
    }
}
