package com.aspose.email;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A table context (TC) of a storage file: the table header (TCINFO: columns and their places in a
 * row, the row index B-tree and the row matrix) on the node's heap. Each row holds the fixed-size
 * cells, the 4-byte HNIDs of the variable-size ones and a cell existence bitmap (CEB). The row
 * matrix stands in a heap item, or in a subnode whose blocks each hold whole rows.
 */
final class TableContextReader {
    private final NodeHeap heap;
    private final SubnodeDataSource subnodes;
    private final long[] tags;
    private final int[] offsets;
    private final int[] sizes;
    private final int[] bits;
    private final int rowSize;
    private final int bitmapOffset;
    private final List<byte[]> rows = new ArrayList<byte[]>();
    private final List<Integer> rowIds = new ArrayList<Integer>();

    TableContextReader(NodeHeap heap, SubnodeDataSource subnodes) {
        if (heap.getClientSignature() != NodeHeap.CLIENT_TABLE_CONTEXT) {
            throw new IllegalArgumentException("The heap holds no table context.");
        }
        this.heap = heap;
        this.subnodes = subnodes;
        byte[] info = heap.getItem(heap.getUserRoot());
        if (info.length < 22 || (info[0] & 0xff) != NodeHeap.CLIENT_TABLE_CONTEXT) {
            throw new IllegalArgumentException("The table header is damaged.");
        }
        int columns = info[1] & 0xff;
        this.bitmapOffset = NodeHeap.readShort(info, 6);
        this.rowSize = NodeHeap.readShort(info, 8);
        int rowIndex = NodeHeap.readInt(info, 10);
        int rowMatrix = NodeHeap.readInt(info, 14);
        tags = new long[columns];
        offsets = new int[columns];
        sizes = new int[columns];
        bits = new int[columns];
        for (int i = 0; i < columns; i++) {
            int p = 22 + 8 * i;
            tags[i] = NodeHeap.readInt(info, p) & 0xffffffffL;
            offsets[i] = NodeHeap.readShort(info, p + 4);
            sizes[i] = info[p + 6] & 0xff;
            bits[i] = info[p + 7] & 0xff;
        }
        List<byte[]> matrix = new ArrayList<byte[]>();
        if (rowMatrix != 0) {
            if (NodeHeap.isHeapId(rowMatrix)) {
                matrix.add(heap.getItem(rowMatrix));
            } else {
                List<byte[]> blocks = subnodes == null ? null : subnodes.getSubnodeBlocks(rowMatrix);
                if (blocks == null) {
                    throw new IllegalArgumentException("The row matrix subnode is missing.");
                }
                matrix.addAll(blocks);
            }
        }
        // rows in matrix order; a block holds whole rows only
        List<byte[]> all = new ArrayList<byte[]>();
        if (rowSize > 0) {
            for (byte[] block : matrix) {
                for (int p = 0; p + rowSize <= block.length; p += rowSize) {
                    all.add(Arrays.copyOfRange(block, p, p + rowSize));
                }
            }
        }
        // the row index gives the rows that stand in the table: row ID -> place in the matrix
        List<int[]> index = new ArrayList<int[]>();
        if (rowIndex != 0) {
            HeapTree tree = new HeapTree(heap, rowIndex);
            for (byte[][] record : tree.getRecords()) {
                int place = record[1].length >= 4 ? NodeHeap.readInt(record[1], 0) : NodeHeap.readShort(record[1], 0);
                index.add(new int[] {NodeHeap.readInt(record[0], 0), place});
            }
        }
        Collections.sort(index, new Comparator<int[]>() {
            @Override
            public int compare(int[] a, int[] b) {
                return Integer.compare(a[1], b[1]);
            }
        });
        for (int[] entry : index) {
            if (entry[1] >= 0 && entry[1] < all.size()) {
                rowIds.add(entry[0]);
                rows.add(all.get(entry[1]));
            }
        }
    }

    int getColumnCount() {
        return tags.length;
    }

    long getColumnTag(int column) {
        return tags[column];
    }

    int getRowCount() {
        return rows.size();
    }

    /** The row ID (dwRowID) of the row: for hierarchy and contents tables the node ID of the folder or message. */
    int getRowId(int row) {
        return rowIds.get(row);
    }

    /** True for the property types whose cell value stands in the row itself. */
    static boolean isInlineType(int type) {
        switch (type) {
            case 0x0002:
            case 0x0003:
            case 0x0004:
            case 0x0005:
            case 0x0006:
            case 0x0007:
            case 0x000A:
            case 0x000B:
            case 0x0014:
            case 0x0040:
                return true;
            default:
                return false;
        }
    }

    /** The value of the cell of column tag in the row, or null when the table has no such column or the cell is empty. */
    byte[] getCell(int row, long tag) {
        for (int c = 0; c < tags.length; c++) {
            if (tags[c] == tag) {
                return getCellAt(row, c);
            }
        }
        return null;
    }

    /** The value of the cell of the column number column in the row, or null when the cell is empty. */
    byte[] getCellAt(int row, int column) {
        byte[] r = rows.get(row);
        int bit = bits[column];
        if (bitmapOffset + bit / 8 >= r.length || (r[bitmapOffset + bit / 8] & (0x80 >>> (bit % 8))) == 0) {
            return null;
        }
        int type = (int) (tags[column] & 0xffff);
        if (isInlineType(type)) {
            return Arrays.copyOfRange(r, offsets[column], offsets[column] + sizes[column]);
        }
        return PropertyContextReader.resolve(heap, subnodes, NodeHeap.readInt(r, offsets[column]));
    }
}
