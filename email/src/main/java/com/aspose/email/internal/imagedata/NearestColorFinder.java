/*
 * Maps an RGB color to the index of a close palette entry, using an eight-level tree keyed by
 * color bits. Entries are inserted once, at construction. Each node keeps every entry whose
 * leading red, green and blue bits match its path. A query descends along the color's own bits as
 * far as nodes exist, then scans only that deepest node's entries by summed channel difference;
 * bits above the low 24 play no part.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.util.MathHelper;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.collections.generic.Dictionary;
import com.aspose.email.system.collections.generic.KeyValuePair;

class NearestColorFinder {
    private final ColorTree tree;

    /**
     * Null or empty entries are rejected, so the root always holds a candidate; every node a
     * lookup reaches exists because an entry passed through it, so findNearest never returns -1.
     */
    public NearestColorFinder(int[] entries) {
        if (entries == null) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentNullException("entries");
            }
        }

        if (entries.length == 0) {
             {
                throw new com.aspose.email.system.exceptions.ArgumentOutOfRangeException("entries",
                        "At least one palette entry should be specified.");
            }
        }

        this.tree = new ColorTree();
        this.tree.addEntries(entries);
    }

    public final int findNearest(int color) {
        return tree.findNearest(color);
    }

    private static class ColorTree {
        private final ColorTreeNode root;

        public ColorTree() {
            root = new ColorTreeNode();
        }

        public final void addEntries(int[] entries) {
            for (int x = 0; x < entries.length; x++) {
                root.addEntry(entries[x], x, 0);
            }
        }

        /**
         * Distance is the sum of the absolute red, green and blue differences, at most 765, so the
         * starting minDiff of 1024 lets the first candidate win; on a tie the one seen first
         * stays.
         */
        public final int findNearest(int color) {
            int red = (color >> 16) & 0xFF;
            int green = (color >> 8) & 0xFF;
            int blue = color & 0xFF;
            Dictionary<Integer, Integer> closests = root.lookup(color, 0);
            int minDiff = 1024;
            int index = -1;
            java.util.Iterator tempVar = closests.iterator();
            try {
                while (tempVar.hasNext()) {
                    KeyValuePair<Integer, Integer> pair = (KeyValuePair<Integer, Integer>) tempVar.next();
                    int diff = MathHelper.abs(red - ((pair.getValue() >> 16) & 0xFF)) +
                            MathHelper.abs(green - ((pair.getValue() >> 8) & 0xFF)) +
                            MathHelper.abs(blue - (pair.getValue() & 0xFF));

                    if (diff < minDiff) {
                        minDiff = diff;
                        index = pair.getKey();
                    }
                }
            } finally {
                if (com.aspose.email.internal.runtime.Operators.isInstance(tempVar, IDisposable.class)) {
                    ((IDisposable) tempVar).dispose();
                }
            }

            return index;
        }

        private static class ColorTreeNode {
            /**
             * Masked with 0xff before use, because 0x80 stored in a byte is negative and would
             * sign-extend.
             */
            private static final byte[] bitMasks = new byte[]{(byte) 0x80, (byte) 0x40, (byte) 0x20, (byte) 0x10,
                    (byte) 0x08, (byte) 0x04, (byte) 0x02, (byte) 0x01};
            private final Dictionary<Integer, Integer> entries;
            private final ColorTreeNode[] children;

            public ColorTreeNode() {
                entries = new Dictionary<Integer, Integer>();
                children = new ColorTreeNode[8];
            }

            /**
             * Records the entry at this node and at every node below it along its path, down to
             * level 8, so each node knows all entries sharing its prefix.
             */
            public final void addEntry(int entry, int index, int level) {
                entries.addItem(index, entry);
                if (level < 8) {
                    int routing = childSlot(entry, level);

                    if (children[routing] == null) {
                        children[routing] = new ColorTreeNode();
                    }

                    children[routing].addEntry(entry, index, level + 1);
                }
            }

            /**
             * Returns the entries of the deepest existing node on the color's path, or this node's
             * own entries when the next child is absent.
             */
            public final Dictionary<Integer, Integer> lookup(int color, int level) {
                Dictionary<Integer, Integer> closests = entries;
                if (level < 8) {
                    int routing = childSlot(color, level);
                    if (children[routing] != null) {
                        closests = children[routing].lookup(color, level + 1);
                    }
                }

                return closests;
            }

            // Picks one of eight children from the red, green and blue bits at the given level.
            private static int childSlot(int rgbEntry, int level) {
                // Example: 0xFF8000 at level 0 tests bit 0x80 of each channel; red and green have
                // it and blue does not, giving 4|2 = 6. At level 1, bit 0x40 leaves only red,
                // giving 4.
                return (((rgbEntry >> 16) & (bitMasks[level] & 0xff)) == (bitMasks[level] & 0xff) ? 4 : 0) |
                        (((rgbEntry >> 8) & (bitMasks[level] & 0xff)) == (bitMasks[level] & 0xff) ? 2 : 0) |
                        ((rgbEntry & (bitMasks[level] & 0xff)) == (bitMasks[level] & 0xff) ? 1 : 0);
            }
        }
    }
}
