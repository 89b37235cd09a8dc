/*
 * Reduces an image to an 8-bit indexed BufferedImage. Images under 256 pixels take an exact path
 * that gives each distinct colour its own palette entry. Larger images go through an octree:
 * buildTree feeds every pixel into a tree keyed by RGB bits, and reduceTree folds a deepest
 * reducible node into a leaf whenever the leaves exceed maxColors. createColorModel then numbers
 * the leaves and averages their colours, and createImage maps each pixel to its leaf's index. The
 * fields are working state for one run, so buildTree must run before createImage.
 */
package com.aspose.email.internal.quantize;

import com.aspose.email.system.collections.generic.List;

import java.awt.Color;
import java.awt.Transparency;
import java.awt.image.BufferedImage;
import java.awt.image.ColorModel;
import java.awt.image.IndexColorModel;
import java.awt.image.Raster;
import java.awt.image.RenderedImage;
import java.awt.image.WritableRaster;

public class OctreeQuantizer
{
    protected RenderedImage image;
    protected ColorModel colorModel;
    protected Raster raster;
    protected int maxColors;
    protected OctreeNode root;
    protected int nodeCount;
    protected int maxNodeCount;
    protected int nextPaletteIndex;
    protected int leafCount;
    protected OctreeNode[] reducibleNodes;
    protected OctreeNode[] paletteNodes;
    protected int transparency;
    protected OctreeNode transparentNode;


    public static RenderedImage quantize(RenderedImage image)
    {
        // With fewer than 256 pixels there are at most 255 distinct colours, so all of them fit an
        // 8-bit palette without merging. A 10x20 image (200 pixels) takes this path; a 16x16 image
        // (256 pixels) does not.
        if (image.getWidth() * image.getHeight() < 256)
        {
            int transparentIndex = -1;
            List list = new List();
            int[] numArray = new int[image.getWidth() * image.getHeight()];
            int num2 = 0;
            int index = 0;
            while (index < image.getHeight())
            {
                for (int x = 0; x < image.getWidth(); x = (short) (x + 1))
                {
                    num2 = (short) (x + ((short) (index * image.getWidth())));
                    // Read as ARGB through the colour model, so any band layout gives the colour
                    // setRGB matches below, and opaque images get alpha 255.
                    Color emptyColor = new Color(((BufferedImage)image).getRGB(x, index), true);
                    // List.contains compares Color values, so a repeated colour reuses its first
                    // index and the palette keeps the order in which colours were first seen.
                    if (!list.contains(emptyColor))
                    {
                        // If several distinct fully transparent colours occur, the last one added
                        // becomes the transparent index. If none occur, -1 means there is no
                        // transparent entry.
                        if (emptyColor.getAlpha() == 0)
                        {
                            transparentIndex = list.size();
                        }
                        numArray[num2] = list.size();
                        list.addItem(emptyColor);
                    }
                    else
                    {
                        numArray[num2] = list.indexOf(emptyColor);
                    }
                }
                index = (short) (index + 1);
             }
            byte[] bValue = new byte[list.size()];
            byte[] gValue = new byte[list.size()];
            byte[] bbValue = new byte[list.size()];
            for (int k = 0; k < list.size(); k++)
            {
                bValue[k] = (byte) ((Color)list.get_Item(k)).getRed();
                gValue[k] = (byte) ((Color)list.get_Item(k)).getGreen();
                bbValue[k] = (byte) ((Color)list.get_Item(k)).getBlue();
            }
            ColorModel model = new IndexColorModel(8, list.size(), bValue, gValue, bbValue, transparentIndex);
            // Type 13 is BufferedImage.TYPE_BYTE_INDEXED, so the image stores palette indices
            // under the supplied IndexColorModel.
            BufferedImage indexImage = new BufferedImage(image.getWidth(), image.getHeight(), 13, (IndexColorModel) model);
            int index0 = 0;
            while (index0 < image.getHeight())
            {
                for (int x = 0; x < image.getWidth(); x = (short) (x + 1))
                {
                    num2 = (short) (x + ((short) (index0 * image.getWidth())));
                    // setRGB lets the index colour model choose the entry for each ARGB value; the
                    // indices collected in the first pass are not used here.
                    indexImage.setRGB(x, index0, ((BufferedImage)image).getRGB(x, index0));
                }
                index0 =(short) (index0 + 1);
            }
            return indexImage;
        }
        OctreeQuantizer quantizer = new OctreeQuantizer(image);
        quantizer.buildTree();
        return quantizer.createImage();
    }


    protected RenderedImage createImage()
    {

        // The colour model must be built first, because fillPalette, called from it, assigns the
        // paletteIndex values that mapColor returns.
        ColorModel model = createColorModel();
        BufferedImage indexImage = new BufferedImage(image.getWidth(), image.getHeight(), 13, (IndexColorModel) model);
        WritableRaster raster = indexImage.getRaster();
        for (int y = 0; y <indexImage.getHeight(); y = (int) (y + 1))
        {
            for (int x = 0; x < indexImage.getWidth(); x =(int) (x + 1))
            {
                Color pixel = getColor(x, y);
                // Band 0 of the indexed raster holds the palette index.
                raster.setSample(x, y, 0, mapColor(root, pixel));
            }
        }
        return indexImage;
    }


    protected OctreeQuantizer(RenderedImage image)
    {
        // At most 256 colours are requested, and fewer when the image has fewer pixels.
        this(image, Math.min(256, image.getHeight() * image.getWidth()));
    }

    protected OctreeQuantizer(RenderedImage image, int colors)
    {
        super();
        this.image = image;
        colorModel = image.getColorModel();
        raster = image.getData();
        transparency = colorModel.getTransparency();
        if (transparency != Transparency.OPAQUE)
        {
            // One palette entry is reserved for transparent pixels.
            maxColors = (int) (colors - 1);
            transparentNode = new OctreeNode();
            transparentNode.leaf = true;
        }
        else
        {
            maxColors = colors;
        }
    }

    private Color getColor(int x, int y)
    {
        // Decoding through the image's own colour model gives ARGB for any pixel layout. Alpha is
        // kept only for non-opaque images, so opaque pixels read as alpha 255.
        int argb = colorModel.getRGB(raster.getDataElements(x, y, null));
        return new Color(argb, transparency != Transparency.OPAQUE);
    }

    /**
     * In a non-opaque image, any pixel that is not fully opaque maps to entry 0, the entry
     * createColorModel reserves for transparency. Other pixels follow their bits down to
     * the leaf that holds them.
     */
    protected int mapColor(OctreeNode node, Color c)
    {
        if (transparency != Transparency.OPAQUE && c.getAlpha() != 255)
        {
            return 0;
        }
        if (node.leaf)
        {
            return node.paletteIndex;
        }
        // An opaque colour always finds a child here, because buildTree inserted every opaque
        // pixel along its path, and reductions only turn nodes on that path into leaves.
        int index = getChildIndex(c, node.depth);
        return mapColor( node.children[index],  c);
    }


    protected void buildTree()
    {
        // There is one list head for each depth from 0 to 8, the depths at which nodes can have
        // children.
        reducibleNodes = new OctreeNode[9];
        for (int i = 0; i < reducibleNodes.length; i = (int) (i + 1))
        {
            reducibleNodes[i] = null;
        }
        nodeCount = 0;
        maxNodeCount = 0;
        root = null;
        leafCount = 0;
        nextPaletteIndex = 8;
        boolean isAlphaAdded = false;
        int width = image.getWidth();
        int height = image.getHeight();
        for (int y = 0; y < height; y = (int) (y + 1))
        {
            for (int x = 0; x < width; x = (int) (x + 1))
            {
                // Pixels are visited backwards from the bottom-right corner. Final sums do not
                // depend on order, but which nodes get reduced mid-run can.
                Color color = getColor(width - x - 1, height - y - 1);
                if (transparency != Transparency.OPAQUE && color.getAlpha() != 255)
                {
                    // Only the first non-opaque pixel enters the main tree. Every non-opaque pixel
                    // also accumulates in transparentNode, a leaf kept outside the main tree.
                    if (!isAlphaAdded)
                    {
                        root = addColor(root, color, 0);
                        isAlphaAdded = true;
                    }
                    transparentNode = addColor(transparentNode, color, 0);
                }
                else
                {
                    root = addColor(root, color, 0);
                }
                // This check runs after every pixel, so a reduction is attempted as soon as one
                // new leaf pushes the count past maxColors.
                if (leafCount > maxColors)
                {
                    reduceTree();
                }
            }
        }
    }


    protected OctreeNode addColor(OctreeNode node, Color c, int depth)
    {
        // Nodes are created lazily along the colour's path, and depth 9 is the first leaf depth.
        // Under an empty root, a new colour therefore creates nine internal nodes (depths 0 to 8)
        // and one leaf.
        if (node == null)
        {
            node = new OctreeNode();
            nodeCount = (int)(nodeCount + 1);
            if (nodeCount > maxNodeCount)
            {
                maxNodeCount = nodeCount;
            }
            node.depth = depth;
            node.leaf = (depth > 8);
            if (node.leaf)
            {
                leafCount = (int)(leafCount + 1);
            }
        }
        // Every node on the path adds the colour to its sums, so an internal node already holds
        // the totals of all pixels below it. reduceTree relies on this when it turns that node
        // into a leaf.
        node.pixelCount = (int)(node.pixelCount + 1);
        node.redSum = (long)(node.redSum + c.getRed());
        node.greenSum = (long)(node.greenSum + c.getGreen());
        node.blueSum = (long)(node.blueSum + c.getBlue());
        if (!node.leaf)
        {
            int index = getChildIndex(c, depth);
            if (node.children[index] == null)
            {
                node.childCount = (int)(node.childCount + 1);
                // A node becomes reducible once it has two children.
                if (node.childCount == 2)
                {
                    // The node is pushed onto its depth's singly linked list once, at its second
                    // child, and not again for later children.
                    node.nextReducible = reducibleNodes[depth];
                    reducibleNodes[depth] = node;
                }
            }
            node.children[index] = addColor(node.children[index], c, depth + 1);
        }
        return node;
    }



    /**
     * Non-opaque images reserve entry 0 for transparency. The arrays start zeroed, so that entry is
     * black, and leaves fill from entry 1; 200 leaves give 201 entries.
     */
    protected IndexColorModel createColorModel()
    {

        IndexColorModel indexMap;
        int size = leafCount;

        if (transparency != Transparency.OPAQUE)
        {
            size++;
        }

        byte[] r = new byte[size];
        byte[] g = new byte[size];
        byte[] b = new byte[size];

        int i = 0;
        paletteNodes = new OctreeNode[size];
        if (transparency != Transparency.OPAQUE)
        {
            // Starting at 1 leaves entry 0 zeroed for the transparent index.
            i++;
        }
        fillPalette(root, i, r, g, b);
        indexMap = null;
        if (transparency != Transparency.OPAQUE)
        {
            // The last argument marks entry 0 as transparent.
            indexMap = new IndexColorModel(8, size, r, g, b, 0);
        }
        else
        {
            // For opaque images every entry is a leaf colour and there is no
            // transparent index.
            indexMap = new IndexColorModel(8, leafCount, r, g, b);
        }
        return indexMap;
    }

    protected int fillPalette(OctreeNode node, int index, byte[] r, byte[] g, byte[] b)
    {
        if (node.leaf)
        {
            // A leaf's colour is the average of its pixels: two pixels with red 100 and 201 give
            // redSum 301 and red 150 by integer division. The byte cast keeps the low 8 bits,
            // which IndexColorModel reads as unsigned.
            r[index] = (byte)(node.redSum / node.pixelCount);
            g[index] = (byte)(node.greenSum / node.pixelCount);
            b[index] = (byte)(node.blueSum / node.pixelCount);
            node.paletteIndex = index;
            paletteNodes[index] = node;
            index++;
        }
        else
        {
            // Children are visited in order 0 to 7 and the returned index is threaded through, so
            // leaves get consecutive entries in depth-first order.
            for (int i = 0; i < 8; i = (int) (i + 1))
            {
                if (node.children[i] != null)
                {
                    index = fillPalette(node.children[i], index, r, g, b);
                }
            }
        }
        return index;
    }


    protected int getChildIndex(Color c, int depth)
    {

        if (depth > 8 || depth < 0)
        {
            throw new IllegalArgumentException("Invalid octree node depth: " + depth);
        }
        // Depth d reads bit 8-d of each channel and packs red, green and blue into bits 2, 1 and
        // 0. At depth 1, red 200, green 100 and blue 50 have top bits 1, 0 and 0, which gives
        // child 4.
        int shift = 8 - depth;
        return (((1 & (0xFF & c.getRed()) >> shift) << 2) | ((1 & (0xFF & c.getGreen()) >> shift) << 1) | 1 & (0xFF & c.getBlue()) >> shift);
    }

    protected void reduceTree()
    {

        int i;
        // Find the deepest level that has reducible nodes.
        for (i = reducibleNodes.length - 1; reducibleNodes[i] == null && i >= 0; i = (int) (i - 1))
        {

        }
        OctreeNode node = reducibleNodes[i];
        if (node == null)
        {
            return;
        }
        OctreeNode prev = node;
        int pixelCount = prev.pixelCount;
        int count = 1;
        // Walks the list at the chosen depth. Whenever the running count exceeds the next node's
        // count, node moves to the current element, so node ends as either the head or the
        // predecessor of the element to reduce.
        while (prev.nextReducible != null)
        {
            if (pixelCount > prev.nextReducible.pixelCount)
            {
                node = prev;
                pixelCount = prev.pixelCount;
            }
            prev = prev.nextReducible;
            count++;
        }
        // A head is unlinked directly; otherwise the successor of node is spliced out and becomes
        // the node to reduce.
        if (node == reducibleNodes[i])
        {
            reducibleNodes[i] = node.nextReducible;
        }
        else
        {
            OctreeNode next = node.nextReducible;
            node.nextReducible = next.nextReducible;
            node = next;
        }
        // If the chosen node is already a leaf, it is only dropped from the list and the counts
        // stay unchanged.
        if (node.leaf)
        {
            return;
        }
        // A node with three leaf children becomes one leaf, so leafCount falls by 3 - 1 = 2, and
        // its own sums already cover those pixels.
        int leaves = node.countLeaves();
        node.leaf = true;
        leafCount = (int)(leafCount - (leaves - 1));
        int i3 = node.depth;
        for (int i2 = 0; i2 < 8; i2 = (int) (i2 + 1))
        {
            // Each child subtree is discarded, and nodeCount drops by one for every node removed.
            node.children[i2] = pruneNode(node.children[i2]);
        }
        node.childCount=0;
    }


    /**
     * Clears children depth first and always returns null, so the caller's slot is emptied.
     */
    protected OctreeNode pruneNode(OctreeNode node)
    {
        if (node == null)
        {
            return null;
        }
        for (int i = 0; i < 8; i = (int) (i + 1))
        {
            node.children[i] = pruneNode(node.children[i]);
        }
        nodeCount = (int)(nodeCount - 1);
        return null;

    }

    /**
     * Leaves carry palette colours, while internal nodes route colours to children through
     * getChildIndex.
     */
    protected class OctreeNode
    {

        public boolean leaf;
        /**
         * Counts distinct children created; reaching 2 makes the node reducible.
         */
        public int childCount;
        OctreeNode[] children;
        public int pixelCount;
        /**
         * These hold channel totals over every pixel that passed through the node. A long holds
         * totals beyond int range, such as 255 times ten million pixels.
         */
        public long redSum;
        public long blueSum;
        public long greenSum;
        /**
         * fillPalette sets this for leaves; it stays 0 until then.
         */
        public int paletteIndex;
        public int depth;
        /**
         * Links to the next node of the same depth in reducibleNodes.
         */
        OctreeNode nextReducible;

        public OctreeNode()
        {
            super();
            leaf = false;
            depth = 0;
            childCount = 0;
            children = new OctreeNode[8];
            for (int i = 0; i < 8; i = (int) (i + 1))
            {
                children[i] = null;
            }
            pixelCount = 0;
            blueSum = 0L;
            greenSum = 0L;
            redSum = 0L;
            paletteIndex = 0;
        }


        public int countLeaves()
        {

            // Counts leaf descendants and returns 0 when called on a leaf itself.
            if (leaf)
            {
                return 0;
            }
            else
            {
                int leaves = 0;
                for (int i = 0; i < children.length; i = (int) (i + 1))
                {
                    if (children[i] != null)
                    {
                        if (children[i].leaf)
                        {
                            leaves = (int)(leaves + 1);
                        }
                        else
                        {
                            leaves = (int)(leaves + children[i].countLeaves());
                        }
                    }
                }
                return leaves;
            }
        }
    }


}
