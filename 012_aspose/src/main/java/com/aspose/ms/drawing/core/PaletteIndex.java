package com.aspose.ms.drawing.core;

import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.p6a2feef8.convert.ArgumentNullException2;
import com.aspose.slides.ms.system.ArgumentOutOfRangeException2;
import com.aspose.slides.ms.system.MathUtil;

/**
 An index of palette entries optimized for quick nearest color lookups.
 */
class PaletteIndex {
    /**
     * Sorted by grayScale in ascending order; nodes with the same gray value are linked into a
     * ring through next.
     */
    private final PaletteNode[] nodes;
    /**
     * The caller's array, kept by reference; node indices point into it.
     */
    private final int[] colors;

    public PaletteIndex(int[] entries) {
        if (entries == null)
            throw new ArgumentNullException2("entries");
        if (entries.length == 0)
            throw new ArgumentOutOfRangeException2("entries", "At least one palette entry should be specified.");
        com.aspose.slides.Collections.Generic.List list = new com.aspose.slides.Collections.Generic.List<PaletteNode>();
        boolean zeroNodeExists = false;
        for (int i = 0; i < entries.length; i++) {
            int color = entries[i];
            // Weighted gray in hundredths, ignoring alpha: white gives 100 * 255 = 25500, which
            // still fits a short, and pure red gives 30 * 255 = 7650.
            short grayScale = (short) (30 * ((color >> 16) & 0xff) + 59 * ((color >> 8) & 0xff) + 11 * ((color) & 0xff));
            PaletteNode node = new PaletteNode();
            node.grayScale = grayScale;
            node.index = i;
            // After the first entry with gray 0, later zero-gray entries (black, with any alpha)
            // are skipped and can never be returned.
            zeroNodeExists = insertNode(list, node, zeroNodeExists);
        }
        this.nodes = (PaletteNode[]) (list.toArray(new PaletteNode[0]));
        this.colors = entries;
    }

    //Inserts a node into the grayScale sorting list.
    private static boolean insertNode(List<PaletteNode> nodes, PaletteNode addedNode, boolean isZeroExists) {
        if (!isZeroExists || addedNode.grayScale > 0) {
            int min, max, mid;
            min = 0;
            max = nodes.size();
            // A node pointing at itself is the only one with its gray value.
            addedNode.next = addedNode; //Marks that this node is the first one.
            while (max != min) {
                mid = (max + min) / 2;
                PaletteNode currNode = nodes.get_Item(mid);
                if (addedNode.grayScale == currNode.grayScale) {
                    PaletteNode traceNode = currNode;
                    while (traceNode.next != currNode)
                        traceNode = traceNode.next;
                    // Walks the ring to the node before currNode and links the new node in after
                    // it, keeping the ring closed.
                    traceNode.next = addedNode;
                    addedNode.next = currNode;
                    //Inserted in mid position.
                    min = mid;
                    break;
                }
                else if (addedNode.grayScale > currNode.grayScale) {
                    // Rounds the midpoint up: min 0 and max 3 give min 2, while min 0 and max 4
                    // give min 2.
                    min = (int) ((max + min) / (double) 2 + 0.5);
                }
                else {
                    max = mid;
                }
            }
            //min now points at the last not-equal or equal (merged) gray value node.
            //max+min now point as last not-equal gray value node plus 1, so value can be inserted at max or min position.
            nodes.insertItem(min, addedNode);
        }
        // Stays true once any zero-gray node has been seen.
        return isZeroExists || addedNode.grayScale == 0;
    }

    //Looks for the nearest color using a binary search on grayscale color values.
    public int findNearestIndex(int color) {

        // Alpha bits are ignored, as they are when the index is built.
        final int r = (color >> 16) & 0xff;
        final int g = (color >> 8) & 0xff;
        final int b = (color & 0xff);
        short grayScaledColor = (short) (30 * r + 59 * g + 11 * b);

        int min, max, mid;

        min = 0;
        max = nodes.length;

        int resultIndex = -1;

        while (min != max) {
            mid = (max + min) / 2;
            PaletteNode trackedNode = nodes[mid];
            if (grayScaledColor == trackedNode.grayScale) {
                if (trackedNode.next == trackedNode) //There's only one index of such a gray value.
                    resultIndex = trackedNode.index;
                else {
                    //There are multiple indices of the same gray value. Have to choose one with the least RGB difference.
                    PaletteNode currNode = trackedNode;
                    // 765 is the largest possible sum of the three channel differences.
                    int minDiff = 3 * 255;
                    int currDiff;
                    do {
                        //		Find difference.
                        int currColor = colors[currNode.index];
                        currDiff = MathUtil.abs(((currColor >> 16) & 0xff) - r) + MathUtil.abs(((currColor >> 8) & 0xff) - g) + MathUtil.abs((currColor & 0xff) - b);
                        //		Compare.
                        if (currDiff < minDiff) {
                            resultIndex = currNode.index;
                            minDiff = currDiff;
                        }
                        currNode = currNode.next;
                    } while (currNode.next != trackedNode.next);
                }
                break;
            }
            else if (grayScaledColor > trackedNode.grayScale) {
                min = (int) ((max + min) / (double) 2 + 0.5);
            }
            else {
                max = mid;
            }
        }
        // There is no exact gray match; max is where the gray value would be inserted.
        if (resultIndex < 0) {
            //From this moment, max must be the last == trackedGrayScaleValue or the first > trackedGrayScaleValue.
            if (max == nodes.length)
                max--;
            else if (max > 0)
                //Marks up difference with next and previous values for comparison.
                if (nodes[max].grayScale - grayScaledColor > grayScaledColor - nodes[max - 1].grayScale)
                    max--;
            // Picks the nearer neighbour, and on a tie the higher gray wins: with neighbours 100
            // and 300 around 200, 300 is chosen.
            resultIndex = nodes[max].index;
        }
        return resultIndex;
    }
}
