/*
 * Finds the palette index whose RGB is close to a given colour, using a tree that branches on one
 * bit of red, green and blue at each level. The constructor inserts every entry, recording its
 * index and colour in each node along its path. A query follows its own path as far as nodes exist
 * and compares only the entries held in the last node reached. Distance is the sum of the absolute
 * red, green and blue differences; alpha is ignored.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.shared.imaging.engine.core.types.NumericConverter;
import com.belvovio.parser.internal.c.a.e.system.Disposable;
import com.belvovio.parser.internal.shared.imaging.engine.system.collections.generic.DictionaryEntry;
import com.belvovio.parser.internal.collections.generic.ObjectDictionary;
import com.belvovio.parser.internal.conversion.MathHelper;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.exceptions.ArgumentOutOfRangeException2;
import java.util.Iterator;

public class PaletteLookup {
    private final ColorTree tree;

    public PaletteLookup(int[] entries) {
        if (entries == null) {
            throw new ArgumentNullException2("entries");
        }
        // Rejecting an empty palette is what guarantees that findNearest always has at least one
        // candidate.
        if (entries.length == 0) {
            throw new ArgumentOutOfRangeException2("entries", "At least one palette entry should be specified.");
        }
        this.tree = new ColorTree();
        tree.insertAll(entries);
    }

    public int findClosestIndex(int entry) {
        return this.tree.findNearest(entry);
    }

    private static class ColorTree {
        private final ColorTree.ColorTreeNode root = new ColorTree.ColorTreeNode();

        public ColorTree() {
        }

        public void insertAll(int[] entries) {
            for (int i = 0; i < entries.length; ++i) {
                this.root.insert(entries[i], i, 0);
            }

        }

        public int findNearest(int entry) {
            int r1 = entry >> 16 & 255;
            int g1 = entry >> 8 & 255;
            int b1 = entry & 255;
            ObjectDictionary<Integer, Integer> indices = this.root.collectCandidates(entry, 0);
            // 768 is more than the largest possible distance, 3 × 255 = 765, so the first
            // candidate always replaces it. Because the test is strictly less-than, a tie keeps
            // the candidate met first in iteration order.
            int minDiff = 768;
            // This -1 could only remain if the candidate map were empty, and every node a query
            // can reach holds at least one entry.
            int index = -1;
            Iterator iterator = indices.iterator();

            try {
                while (iterator.hasNext()) {
                    DictionaryEntry<Integer, Integer> curIndex = (DictionaryEntry) iterator.next();
                    int d_r = r1 - ((Integer) curIndex.getValue() >> 16 & 255);
                    int d_g = g1 - ((Integer) curIndex.getValue() >> 8 & 255);
                    int d_b = b1 - ((Integer) curIndex.getValue() & 255);
                    int diff = MathHelper.abs(d_r) + MathHelper.abs(d_g) + MathHelper.abs(d_b);
                    if (diff < minDiff) {
                        minDiff = diff;
                        index = (Integer) curIndex.getKey();
                    }
                }
            } finally {
                // Releases the iterator if it is Disposable, even when the loop throws.
                if (NumericConverter.isInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            return index;
        }

        private static class ColorTreeNode {
            /**
             * -128 is the byte 0x80; masked with 255, these select bits 7 down to 0, one per depth
             * from most to least significant.
             */
            private static final byte[] bitMasks = new byte[]{-128, 64, 32, 16, 8, 4, 2, 1};
            private final ObjectDictionary<Integer, Integer> indexMap = new ObjectDictionary();
            private final ColorTreeNode[] children = new ColorTree.ColorTreeNode[8];

            public ColorTreeNode() {
            }

            public void insert(int entry, int index, int depth) {
                // Every node on the path, root included, maps this index to its colour, so the
                // root holds all entries and deeper nodes hold narrower groups.
                this.indexMap.addItem(index, entry);
                // Only depths 0 to 7 branch, so each path is nine nodes long and childIndex never
                // reads past the eight masks.
                if (depth < 8) {
                    int childIdx = childIndex(entry, depth);
                    if (this.children[childIdx] == null) {
                        this.children[childIdx] = new ColorTree.ColorTreeNode();
                    }

                    this.children[childIdx].insert(entry, index, depth + 1);
                }

            }

            public ObjectDictionary<Integer, Integer> collectCandidates(int entry, int depth) {
                Object indices = this.indexMap;
                if (depth < 8) {
                    int childIdx = childIndex(entry, depth);
                    if (this.children[childIdx] != null) {
                        // Descends while the query's bits lead to an existing child. Stopping at a
                        // missing child returns the group that shares the longest bit prefix with
                        // the query, which can leave out a closer colour in a sibling branch.
                        indices = this.children[childIdx].collectCandidates(entry, depth + 1);
                    }
                }

                return (ObjectDictionary) indices;
            }

            private static int childIndex(int entry, int depth) {
                // Packs the current bit of red, green and blue into 0 to 7 as r·4 + g·2 + b. For
                // 0xFFA05010 at depth 0, red 0xA0 has bit 0x80 set while green 0x50 and blue 0x10
                // do not, giving child 4.
                return ((entry >> 16 & bitMasks[depth] & 255) == (bitMasks[depth] & 255) ? 4 : 0) | ((entry >> 8 & bitMasks[depth] & 255) == (bitMasks[depth] & 255) ? 2 : 0) | ((entry & bitMasks[depth] & 255) == (bitMasks[depth] & 255) ? 1 : 0);
            }
        }
    }
}
