/*
 * Round-trips property and table contexts through their writers and readers. The writers turn
 * values into heap blocks and pass large values to a subnode sink; the readers parse the blocks
 * through NodeHeap and fetch subnode data back from the same in-memory store. The property case
 * mixes small, empty and oversized values; the table case writes enough rows to need several
 * blocks.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class HeapWriterRoundTripTest {
    /** Subnodes kept in memory: the sink hands out NIDs, the source gives their blocks back. */
    private static final class Subnodes implements SubnodeDataSink, SubnodeDataSource {
        final Map<Integer, List<byte[]>> nodes = new HashMap<Integer, List<byte[]>>();

        @Override
        public int addSubnode(List<byte[]> blocks) {
            // Ids start at (1 << 5) | 0x1F = 0x3F and step by 32, so each subnode gets a distinct
            // id with the low five bits set.
            int nid = ((nodes.size() + 1) << 5) | 0x1F;
            nodes.put(nid, new ArrayList<byte[]>(blocks));
            return nid;
        }

        @Override
        public List<byte[]> getSubnodeBlocks(int nid) {
            // Gives null for an id that was never added.
            return nodes.get(nid);
        }
    }

    @Test
    void propertyContextReadsBackWhatWasWritten() {
        Map<Long, byte[]> props = new LinkedHashMap<Long, byte[]>();
        props.put(0x3001001FL, "Inbox".getBytes(StandardCharsets.UTF_16LE));
        props.put(0x0E070003L, new byte[] {1, 2, 3, 4});
        props.put(0x36020003L, new byte[] {9, 0, 0, 0});
        props.put(0x0E080014L, new byte[] {1, 2, 3, 4, 5, 6, 7, 8});
        // Of all the values only these 20000 bytes leave the heap, as the single subnode counted
        // below shows.
        byte[] big = new byte[20000];
        Arrays.fill(big, (byte) 0x5A);
        props.put(0x10000102L, big);
        // An empty value must read back as an empty array, not null.
        props.put(0x1001001FL, new byte[0]);
        Subnodes subnodes = new Subnodes();

        PropertyContextReader pc = new PropertyContextReader(new NodeHeap(PropertyContextWriter.write(props, subnodes)), subnodes);

        Map<Long, byte[]> read = pc.getProperties();
        assertEquals(props.size(), read.size());
        for (Map.Entry<Long, byte[]> p : props.entrySet()) {
            assertArrayEquals(p.getValue(), read.get(p.getKey()), Long.toHexString(p.getKey()));
        }
        assertEquals(1, subnodes.nodes.size());
        // getValue takes the 16-bit property id, the upper half of the 0x10000102 tag, and returns
        // all 20000 bytes from the subnode.
        assertArrayEquals(big, pc.getValue(0x1000));
    }

    @Test
    void tableContextReadsBackRowsOverManyHeapBlocksAndMatrixBlocks() {
        long name = 0x3001001FL;
        long count = 0x36020003L;
        long flag = 0x360A000BL;
        TableContextWriter writer = new TableContextWriter(Arrays.asList(name, count, flag));
        int rows = 1000;
        for (int r = 0; r < rows; r++) {
            Map<Long, byte[]> cells = new HashMap<Long, byte[]>();
            // Every third row (r = 0, 3, 6, ...) has no name cell, so a missing cell must read
            // back as null.
            if (r % 3 != 0) {
                cells.put(name, ("Folder number " + r).getBytes(StandardCharsets.UTF_16LE));
            }
            cells.put(count, new byte[] {(byte) r, (byte) (r >> 8), 0, 0});
            cells.put(flag, new byte[] {(byte) (r % 2)});
            // Row ids fall as r rises, from 0x8000 + 32000 for row 0 down to 0x8020 for row 999,
            // so the reader must keep rows in the order added, not sorted by id.
            writer.addRow(0x8000 + 32 * (rows - r), cells);
        }
        Subnodes subnodes = new Subnodes();
        List<byte[]> blocks = writer.write(subnodes);
        // A thousand rows must be split over more than one block, each no longer than 8176 bytes.
        assertTrue(blocks.size() > 1);
        for (byte[] b : blocks) {
            assertTrue(b.length <= 8176);
        }

        TableContextReader tc = new TableContextReader(new NodeHeap(blocks), subnodes);

        assertEquals(rows, tc.getRowCount());
        // The writer adds two columns of its own to the three given, making five.
        assertEquals(5, tc.getColumnCount());
        for (int r = 0; r < rows; r++) {
            assertEquals(0x8000 + 32 * (rows - r), tc.getRowId(r));
            byte[] expected = r % 3 != 0 ? ("Folder number " + r).getBytes(StandardCharsets.UTF_16LE) : null;
            if (expected == null) {
                assertNull(tc.getCell(r, name));
            } else {
                assertArrayEquals(expected, tc.getCell(r, name));
            }
            // The count cell holds r as a little-endian 32-bit value, low byte first.
            assertArrayEquals(new byte[] {(byte) r, (byte) (r >> 8), 0, 0}, tc.getCell(r, count));
            assertArrayEquals(new byte[] {(byte) (r % 2)}, tc.getCell(r, flag));
        }
    }
}
