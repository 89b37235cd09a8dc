package com.aspose.email;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Writes a table context (TC): the table header (TCINFO) with the columns sorted by tag, the rows
 * (row ID and row version first, then the 8-byte, 4-byte, 2-byte and 1-byte cells and the cell
 * existence bitmap), the row index B-tree and the row matrix (in a heap item, or in a subnode of
 * whole-row blocks when larger). See TableContextReader for the reading side.
 */
final class TableContextWriter {
    static final long TAG_ROW_ID = 0x67F20003L;
    static final long TAG_ROW_VERSION = 0x67F30003L;

    private final List<Long> tags = new ArrayList<Long>();
    private final List<Integer> rowIds = new ArrayList<Integer>();
    private final List<Map<Long, byte[]>> rows = new ArrayList<Map<Long, byte[]>>();

    /** @param columns the tags of the columns (row ID and row version are added) */
    TableContextWriter(Iterable<Long> columns) {
        TreeSet<Long> sorted = new TreeSet<Long>();
        for (Long t : columns) {
            sorted.add(t & 0xffffffffL);
        }
        sorted.remove(TAG_ROW_ID);
        sorted.remove(TAG_ROW_VERSION);
        tags.addAll(sorted);
    }

    /** Adds a row: its ID (for folders and messages their node ID) and its cells (a missing or null value leaves the cell empty). */
    void addRow(int rowId, Map<Long, byte[]> cells) {
        rowIds.add(rowId);
        rows.add(cells);
    }

    static int cellSize(int type) {
        switch (type) {
            case 0x0002:
                return 2;
            case 0x000B:
                return 1;
            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x0014:
            case 0x0040:
                return 8;
            default:
                return 4; // 4-byte values and the HNIDs of the others
        }
    }

    /** The heap blocks of the table context. */
    List<byte[]> write(SubnodeDataSink subnodes) {
        int end4 = 8;
        int end2 = 8;
        int end1 = 8;
        // the columns in tag order; row ID and row version have the first cells and bits
        TreeSet<Long> all = new TreeSet<Long>(tags);
        all.add(TAG_ROW_ID);
        all.add(TAG_ROW_VERSION);
        int n = all.size();
        long[] colTags = new long[n];
        int[] offsets = new int[n];
        int[] sizes = new int[n];
        int[] bits = new int[n];
        int c0 = 0;
        for (Long t : all) {
            colTags[c0] = t;
            sizes[c0] = cellSize((int) (t & 0xffff));
            c0++;
        }
        int nextBit = 2;
        int p = 8;
        for (int size : new int[] {8, 4, 2, 1}) {
            for (int i = 0; i < n; i++) {
                if (colTags[i] == TAG_ROW_ID) {
                    offsets[i] = 0;
                    bits[i] = 0;
                } else if (colTags[i] == TAG_ROW_VERSION) {
                    offsets[i] = 4;
                    bits[i] = 1;
                } else if (sizes[i] == size) {
                    offsets[i] = p;
                    bits[i] = nextBit++;
                    p += size;
                }
            }
            if (size == 4) {
                end4 = p;
            } else if (size == 2) {
                end2 = p;
            } else if (size == 1) {
                end1 = p;
            }
        }
        int rowSize = end1 + (n + 7) / 8;

        NodeHeapWriter heap = new NodeHeapWriter(NodeHeap.CLIENT_TABLE_CONTEXT);
        byte[] matrix = new byte[rows.size() * rowSize];
        for (int r = 0; r < rows.size(); r++) {
            int base = r * rowSize;
            Map<Long, byte[]> cells = rows.get(r);
            for (int c = 0; c < n; c++) {
                byte[] value;
                if (colTags[c] == TAG_ROW_ID) {
                    value = new byte[4];
                    NodeHeapWriter.putInt(value, 0, rowIds.get(r));
                } else if (colTags[c] == TAG_ROW_VERSION) {
                    value = cells.containsKey(TAG_ROW_VERSION) ? cells.get(TAG_ROW_VERSION) : new byte[4];
                } else {
                    value = cells.get(colTags[c]);
                }
                if (value == null) {
                    continue;
                }
                int type = (int) (colTags[c] & 0xffff);
                if (TableContextReader.isInlineType(type)) {
                    System.arraycopy(value, 0, matrix, base + offsets[c], Math.min(sizes[c], value.length));
                } else {
                    NodeHeapWriter.putInt(matrix, base + offsets[c], PropertyContextWriter.storeValue(heap, subnodes, value));
                }
                matrix[base + end1 + bits[c] / 8] |= (byte) (0x80 >>> (bits[c] % 8));
            }
        }
        int rowMatrix = 0;
        if (matrix.length > 0) {
            if (matrix.length <= NodeHeapWriter.MAX_ITEM) {
                rowMatrix = heap.allocate(matrix);
            } else {
                if (subnodes == null) {
                    throw new IllegalArgumentException("The row matrix needs a subnode.");
                }
                int perBlock = NodeHeapWriter.MAX_BLOCK / rowSize;
                List<byte[]> blocks = new ArrayList<byte[]>();
                for (int r = 0; r < rows.size(); r += perBlock) {
                    int count = Math.min(perBlock, rows.size() - r);
                    // every block but the last is filled up to the full block size
                    byte[] b = new byte[r + count < rows.size() ? NodeHeapWriter.MAX_BLOCK : count * rowSize];
                    System.arraycopy(matrix, r * rowSize, b, 0, count * rowSize);
                    blocks.add(b);
                }
                rowMatrix = subnodes.addSubnode(blocks);
            }
        }
        // the row index: row ID -> place in the matrix, in row ID order
        java.util.TreeMap<Long, Integer> index = new java.util.TreeMap<Long, Integer>();
        for (int r = 0; r < rowIds.size(); r++) {
            index.put(rowIds.get(r) & 0xffffffffL, r);
        }
        List<byte[][]> records = new ArrayList<byte[][]>();
        for (Map.Entry<Long, Integer> e : index.entrySet()) {
            byte[] key = new byte[4];
            NodeHeapWriter.putInt(key, 0, e.getKey().intValue());
            byte[] data = new byte[4];
            NodeHeapWriter.putInt(data, 0, e.getValue());
            records.add(new byte[][] {key, data});
        }
        int rowIndex = HeapTreeWriter.write(heap, 4, 4, records);

        byte[] info = new byte[22 + 8 * n];
        info[0] = (byte) NodeHeap.CLIENT_TABLE_CONTEXT;
        info[1] = (byte) n;
        NodeHeapWriter.putShort(info, 2, end4);
        NodeHeapWriter.putShort(info, 4, end2);
        NodeHeapWriter.putShort(info, 6, end1);
        NodeHeapWriter.putShort(info, 8, rowSize);
        NodeHeapWriter.putInt(info, 10, rowIndex);
        NodeHeapWriter.putInt(info, 14, rowMatrix);
        NodeHeapWriter.putInt(info, 18, 0);
        for (int c = 0; c < n; c++) {
            int q = 22 + 8 * c;
            NodeHeapWriter.putInt(info, q, (int) colTags[c]);
            NodeHeapWriter.putShort(info, q + 4, offsets[c]);
            info[q + 6] = (byte) sizes[c];
            info[q + 7] = (byte) bits[c];
        }
        heap.setUserRoot(heap.allocate(info));
        return heap.toBlocks();
    }
}
