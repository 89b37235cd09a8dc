/*
 * Finds the palette index whose colour is closest to a given RGB colour. The constructor builds a
 * ColorTree in which each entry is stored at the root and along a path of eight child levels, one
 * level per bit of red, green and blue from the top bit down. Each node keeps every index and
 * colour pair that passes through it. findNearestIndex follows the query colour's bits as deep as
 * nodes exist, then scans only that node's entries and picks the smallest sum of channel
 * differences.
 */
package com.belvovio.parser.internal.c.a.ms.core.System.Drawing.imagecodecs.core;

import com.belvovio.parser.exceptions.System.ArgumentNullException;
import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.internal.common.runtime.ms.System.MathHelper;
import com.belvovio.parser.internal.common.runtime.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.common.runtime.ms.System.Collections.Generic.KeyValuePair;
import com.belvovio.parser.internal.common.runtime.ms.System.IDisposable;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

import java.util.Iterator;

public class PaletteLookup
{
    //#region Fields

    private final ColorTree tree;

    //#endregion

    //#region Constructors

    public PaletteLookup(int[] entries)
    {
        // Rejecting an empty array keeps the root's bucket non-empty, and each node created by an
        // insert holds that entry, so every bucket scanned has at least one candidate.
        if (entries == null)
            throw new ArgumentNullException("entries");
        if (entries.length == 0)
            throw new ArgumentOutOfRangeException("entries", "At least one palette entry should be specified.");

        tree = new ColorTree();
        tree.addEntries(entries);
    }

    //#endregion

    //#region Methods

    public int findNearestIndex(int color)
    {
        return tree.findNearest(color);
    }

    //#endregion

    //#region Nested Types

    private static class ColorTree
    {
        //#region Fields

        private final ColorTreeNode root;

        //#endregion

        //#region Constructors

        public ColorTree()
        {
            root = new ColorTreeNode();
        }

        //#endregion

        //#region Methods

        public void addEntries(int[] entries)
        {
            // The positions in the input array are the indices that findNearestIndex returns.
            for (int index = 0; index < entries.length; index++)
            {
                root.insert(entries[index], index, 0);
            }
        }

        public int findNearest(int color)
        {
            // Only the low 24 bits count, and any alpha bits are ignored.
            int red = (color >> 16) & 255;
            int green = (color >> 8) & 255;
            int blue = color & 255;

            // Example: for a black and white palette and query 0x101010, the first set bit is mask
            // 16 at depth 3, where the black path has no child 7, so the bucket is that node,
            // holding only black, index 0.
            Dictionary<Integer, Integer> bucket = root.getBucket(color, 0);

            int bestIndex = -1;
            // Starts at 765, the largest possible sum of three channel differences.
            int bestScore = 255 * 3;
            Iterator<KeyValuePair<Integer, Integer>> iterator = bucket.iterator();
            try
            {
                while (iterator.hasNext())
                {
                    KeyValuePair<Integer, Integer> item = iterator.next();
                    int score =
                        (MathHelper.abs(red - ((item.getValue() >> 16) & 255)) +
                        MathHelper.abs(green - ((item.getValue() >> 8) & 255)) +
                        MathHelper.abs(blue - (item.getValue() & 255)));
                    // The strict comparison keeps the first entry met on ties.
                    if (score < bestScore)
                    {
                        bestScore = score;
                        bestIndex = item.getKey();
                    }
                }
            }
            finally
            {
                if (TypeCast.is(iterator, IDisposable.class))
                    ((IDisposable)iterator).dispose();
            }

            return bestIndex;
        }

        //#endregion

        //#region Nested Types

        private static class ColorTreeNode
        {
            //#region Static Fields

            private static final byte[] masks = new byte[] { (byte)128, 64, 32, 16, 8, 4, 2, 1 };

            //#endregion

            //#region Fields

            private final Dictionary<Integer, Integer> entries;
            /**
             * Eight children, indexed by the 3-bit code from childIndex.
             */
            private final PaletteLookup.ColorTree.ColorTreeNode[] children = new PaletteLookup.ColorTree.ColorTreeNode[8];

            //#endregion

            //#region Constructors

            public ColorTreeNode()
            {
                entries = new Dictionary<Integer, Integer>();
            }

            //#endregion

            //#region Methods

            public void insert(int color, int index, int depth)
            {
                // Every node on the path records the entry, so a bucket holds all entries that
                // share the query's bits down to that depth; duplicate colours with different
                // indices are all kept.
                entries.addItem(index, color);

                // Depth 8 nodes are leaves with all eight bits used, so their entries have
                // identical RGB.
                if (depth < 8)
                {
                    int childIndex = childIndex(color, depth);
                    if (children[childIndex] == null)
                        children[childIndex] = new PaletteLookup.ColorTree.ColorTreeNode();
                    children[childIndex].insert(color, index, depth + 1);
                }
            }

            public Dictionary<Integer, Integer> getBucket(int color, int depth)
            {
                // When the next child is missing, this node's entries are as far as the tree can
                // narrow the match.
                Dictionary<Integer, Integer> result = entries;

                if (depth < 8)
                {
                    int childIndex = childIndex(color, depth);
                    if (children[childIndex] != null)
                        result = children[childIndex].getBucket(color, depth + 1);
                }

                return result;
            }

            private static int childIndex(int color, int depth)
            {
                // The & 255 turns (byte)128, which Java stores as -128, back into 128. The red bit
                // adds 4, green 2 and blue 1, so 0xFF8000 gives 6 at depth 0 and 4 at depth 1 with
                // mask 64.
                return
                    ((((color >> 16) & (masks[depth] & 255)) == (masks[depth] & 255)) ? 4 : 0) |
                        ((((color >> 8) & (masks[depth] & 255)) == (masks[depth] & 255)) ? 2 : 0) |
                        (((color & (masks[depth] & 255)) == (masks[depth] & 255)) ? 1 : 0);
            }

            //#endregion
        }

        //#endregion
    }

    //#endregion
}
