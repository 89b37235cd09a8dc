/*
 * Finds the palette position of the entry closest to a given color. The constructor inserts every
 * entry into an octree that branches on successive red, green and blue bits. indexOf walks the
 * tree along the query color's bits as far as nodes exist, then scans only the entries at that
 * node for the smallest sum of absolute channel differences. Alpha is ignored both in the tree and
 * in the distance.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.core.graphics.imaging.engine.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;
import com.belvovio.parser.internal.c.a.i.t.util2.MathHelper;
import com.belvovio.parser.internal.runtime.Disposable;
import com.belvovio.parser.internal.core.graphics.imaging.system.collections.Generic.Dictionary;
import com.belvovio.parser.internal.core.graphics.imaging.system.collections.Generic.DictionaryEntry;

import java.util.Iterator;

public class PaletteIndexer {
    private final Octree octree;

    public PaletteIndexer(int[] entries) {
        if (entries == null)
            throw new ArgumentNullException2("entries");
        if (entries.length == 0)
            throw new ArgumentOutOfRangeException2("entries", "At least one palette entry should be specified.");
        this.octree = new Octree();
        this.octree.insertAll(entries);
    }

    public int indexOf(int color) {
        return this.octree.findNearest(color);
    }

    private static class Octree {
        // Each level splits the entries by one bit of the red, green and blue channels
        private static class OctreeNode {
            /**
             * Masks for bits 7 down to 0 of a channel; -128 is the byte 0x80, so every use masks
             * with 0xFF to get the unsigned bit back.
             */
            private static final byte[] bitMasks = {-128, 64, 32, 16, 8, 4, 2, 1};
            private final Dictionary<Integer, Integer> entries;
            private final OctreeNode[] children;

            public OctreeNode() {
                this.children = new OctreeNode[8];
                this.entries = new Dictionary();
            }

            public void insert(int color, int paletteIndex, int bitIndex) {
                // Every node on a color's path records that color, so the root holds the whole
                // palette. Entries are keyed by palette position, so equal colors stay separate
                // entries.
                this.entries.addItem(Integer.valueOf(paletteIndex), Integer.valueOf(color));
                // Depth 8 is a leaf, where entries with the same 24-bit RGB share one node.
                if (bitIndex < 8) {
                    int index = childIndex(color, bitIndex);
                    if (this.children[index] == null)
                        this.children[index] = new OctreeNode();
                    this.children[index].insert(color, paletteIndex, bitIndex + 1);
                }
            }

            /**
             * Follows the query color down while a matching child exists, and takes the entries of
             * the node where that stops. If no palette color shares the query's top red, green and
             * blue bits, the whole palette is searched.
             */
            public Dictionary<Integer, Integer> collectCandidates(int color, int bitIndex) {
                if (bitIndex < 8) {
                    int i = childIndex(color, bitIndex);
                    if (this.children[i] != null)
                        return this.children[i].collectCandidates(color, bitIndex + 1);
                }
                return this.entries;
            }

            private static int childIndex(int color, int mask) {
                // Packs one bit of each channel into a child slot from 0 to 7, with red as 4,
                // green as 2 and blue as 1; for 0xFF8000 at bit index 0, red and green have the
                // top bit set and blue does not, giving 6.
                return (((color >> 16 & (bitMasks[mask] & 0xFF)) == (bitMasks[mask] & 0xFF)) ? 4 : 0) | (
                        ((color >> 8 & (bitMasks[mask] & 0xFF)) == (bitMasks[mask] & 0xFF)) ? 2 : 0) | (
                        ((color & (bitMasks[mask] & 0xFF)) == (bitMasks[mask] & 0xFF)) ? 1 : 0);
            }
        }

        private final OctreeNode root = new OctreeNode();

        public void insertAll(int[] entries) {
            for (int i = 0; i < entries.length; i++)
                this.root.insert(entries[i], i, 0);
        }

        public int findNearest(int color) {
            int r = color >> 16 & 0xFF;
            int g = color >> 8 & 0xFF;
            int b = color & 0xFF;

            Dictionary<Integer, Integer> entries = this.root.collectCandidates(color, 0);
            // Larger than any possible sum of channel differences (3 * 255)
            int number = 768;
            // Any node reached holds at least one entry and every distance is at most 765, so a
            // real position always replaces -1.
            int index = -1;
            Iterator<DictionaryEntry<Integer, Integer>> iterator = entries.getIterator();
            try {
                while (iterator.hasNext()) {
                    DictionaryEntry<Integer, Integer> current = iterator.next();
                    int diff = MathHelper.abs(r - (((Integer) current.getValue()).intValue() >> 16 & 0xFF)) + MathHelper.abs(g - (((Integer) current.getValue()).intValue() >> 8 & 0xFF)) + MathHelper.abs(b - (((Integer) current.getValue()).intValue() & 0xFF));
                    // The strict comparison keeps the first candidate, in the dictionary's
                    // iteration order, among those tied for the smallest distance.
                    if (diff < number) {
                        number = diff;
                        index = ((Integer) current.getKey()).intValue();
                    }
                }
            } finally {
                if (TypeHelper.IsInstance(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }
            return index;
        }
    }
}
