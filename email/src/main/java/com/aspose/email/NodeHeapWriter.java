package com.aspose.email;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds the data blocks of a heap on a node (HN): items are packed into blocks of at most 8176
 * bytes; block 0 starts with the heap header (HNHDR), block 8 and every 128th after it with a
 * bitmap header (HNBITMAPHDR), the others with a page header (HNPAGEHDR); each block ends with its
 * page map (HNPAGEMAP). See NodeHeap for the reading side.
 */
final class NodeHeapWriter {
    /** The largest data block. */
    static final int MAX_BLOCK = 8176;
    /** The largest heap item; larger values go to subnodes. */
    static final int MAX_ITEM = 3580;

    private final int clientSignature;
    private final List<List<byte[]>> blocks = new ArrayList<List<byte[]>>();
    private final List<Integer> used = new ArrayList<Integer>();
    private int userRoot;

    NodeHeapWriter(int clientSignature) {
        this.clientSignature = clientSignature;
        newBlock();
    }

    private static int headerSize(int blockIndex) {
        if (blockIndex == 0) {
            return 12;
        }
        return (blockIndex - 8) % 128 == 0 && blockIndex >= 8 ? 66 : 2;
    }

    private void newBlock() {
        blocks.add(new ArrayList<byte[]>());
        used.add(headerSize(blocks.size() - 1));
    }

    /** Adds an item; gives its heap ID. */
    int allocate(byte[] item) {
        if (item.length > MAX_ITEM) {
            throw new IllegalArgumentException("A heap item holds at most " + MAX_ITEM + " bytes.");
        }
        int b = blocks.size() - 1;
        int count = blocks.get(b).size();
        // the block must still hold the item and a page map of count + 2 offsets (2-byte aligned)
        if (align(used.get(b) + item.length) + 4 + 2 * (count + 2) > MAX_BLOCK) {
            newBlock();
            b++;
            count = 0;
        }
        blocks.get(b).add(item);
        used.set(b, used.get(b) + item.length);
        return (b << 16) | ((count + 1) << 5);
    }

    /** Replaces the content of an item (the blocks are laid out when they are built). */
    void set(int hid, byte[] item) {
        int b = (hid >>> 16) & 0xffff;
        int i = ((hid >>> 5) & 0x7ff) - 1;
        byte[] old = blocks.get(b).get(i);
        used.set(b, used.get(b) - old.length + item.length);
        blocks.get(b).set(i, item);
    }

    void setUserRoot(int hid) {
        this.userRoot = hid;
    }

    private static int align(int n) {
        return (n + 1) & ~1;
    }

    /** The fill level nibble of a block with the given free space. */
    static int fillLevel(int free) {
        final int[] limits = {3584, 2560, 2048, 1792, 1536, 1280, 1024, 768, 512, 256, 128, 64, 32, 16, 8};
        for (int i = 0; i < limits.length; i++) {
            if (free >= limits[i]) {
                return i;
            }
        }
        return 15;
    }

    /** The data blocks of the heap. */
    List<byte[]> toBlocks() {
        List<byte[]> out = new ArrayList<byte[]>();
        int[] free = new int[blocks.size()];
        for (int b = 0; b < blocks.size(); b++) {
            List<byte[]> items = blocks.get(b);
            int map = align(used.get(b));
            int size = map + 4 + 2 * (items.size() + 1);
            free[b] = MAX_BLOCK - size;
            byte[] block = new byte[size];
            int p = headerSize(b);
            int[] starts = new int[items.size() + 1];
            for (int i = 0; i < items.size(); i++) {
                starts[i] = p;
                System.arraycopy(items.get(i), 0, block, p, items.get(i).length);
                p += items.get(i).length;
            }
            starts[items.size()] = p;
            putShort(block, 0, map);
            putShort(block, map, items.size());
            putShort(block, map + 2, 0);
            for (int i = 0; i <= items.size(); i++) {
                putShort(block, map + 4 + 2 * i, starts[i]);
            }
            out.add(block);
        }
        byte[] first = out.get(0);
        first[2] = (byte) NodeHeap.SIGNATURE;
        first[3] = (byte) clientSignature;
        putInt(first, 4, userRoot);
        for (int b = 0; b < Math.min(8, free.length); b++) {
            first[8 + b / 2] |= (byte) (fillLevel(free[b]) << (4 * (b % 2)));
        }
        for (int b = 8; b < out.size(); b += 128) {
            for (int k = 0; k < 128 && b + k < free.length; k++) {
                out.get(b)[2 + k / 2] |= (byte) (fillLevel(free[b + k]) << (4 * (k % 2)));
            }
        }
        return out;
    }

    static void putShort(byte[] b, int off, int v) {
        b[off] = (byte) v;
        b[off + 1] = (byte) (v >>> 8);
    }

    static void putInt(byte[] b, int off, int v) {
        putShort(b, off, v);
        putShort(b, off + 2, v >>> 16);
    }
}
