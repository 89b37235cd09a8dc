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

/**
 * This class is used to reduce the number of colors in an image to an IndexColorModel.
 * This is done by using a color histogram implemented as an Octree.
 */
public class OctreeQuantizer {
    /**
     * Returns an indexed copy of the image. Images with fewer than 256 pixels get
     * a palette of their exact colors, larger ones are quantized through the Octree.
     */
    public static RenderedImage quantize(RenderedImage src) {
        // Returns the indexed image; dst is only set on the Octree path.
        RenderedImage dst = null;
        
        // Fewer than 256 pixels can hold at most 255 distinct colors, so an exact palette always
        // fits the 8-bit index.
        if (src.getWidth() * src.getHeight() < 256) {
            int transparency = -1;
            List<Color> colorList = new List<Color>();
            int[] indexList = new int[src.getWidth() * src.getHeight()];
            for (int y = 0; y < src.getHeight(); y++) {
                for (int x = 0; x < src.getWidth(); x++) {
                    // This path casts src to BufferedImage, so any other RenderedImage throws
                    // ClassCastException here.
                    int index = x + y * src.getWidth();
                    // Read as ARGB through the color model, so any band layout gives the color
                    // setRGB matches below, and opaque images get alpha 255.
                    Color col = new Color(((BufferedImage)src).getRGB(x, y), true);
                    if (!colorList.contains(col)) {
                        // When several new colors have alpha 0, the last one added becomes the
                        // transparent index; -1 means none.
                        if (col.getAlpha() == 0) {
                            transparency = colorList.size();
                        }
                        indexList[index] = colorList.size();
                        colorList.addItem(col);
                    } else {
                        indexList[index] = colorList.indexOf(col);
                    }
                    
                } 
            }
            byte[] r = new byte[colorList.size()];
            byte[] g = new byte[colorList.size()];
            byte[] b = new byte[colorList.size()];
            for (int i = 0; i < colorList.size(); i++) {
                // The byte cast keeps the low 8 bits and IndexColorModel reads them back as
                // unsigned, e.g. 200 becomes -56 and is read as 200.
                r[i] = (byte)colorList.get_Item(i).getRed();
                g[i] = (byte)colorList.get_Item(i).getGreen();
                b[i] = (byte)colorList.get_Item(i).getBlue();
            }
            // Only RGB goes into the palette, so alpha values other than the transparent entry are
            // lost.
            IndexColorModel cm = new IndexColorModel(8, colorList.size(), r, g, b, transparency);
            
            BufferedImage bi = new BufferedImage(src.getWidth(), src.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, cm);
            for (int y = 0; y < src.getHeight(); y++) {
                for (int x = 0; x < src.getWidth(); x++) {
                    int index = x + y * src.getWidth();
                    // setRGB lets the IndexColorModel pick the palette entry that matches each
                    // source ARGB value.
                    bi.setRGB(x, y, ((BufferedImage)src).getRGB(x, y));
                }
            }
            return bi;
        }
        // buildTree must run before createImage, because createImage reads root and colorCount.
        OctreeQuantizer quantizer = new OctreeQuantizer(src);
        quantizer.buildTree();
        dst = quantizer.createImage();
        return dst;
    }
    
    /**
     * Creates the indexed image. createColorModel() fills in the palette indexes
     * of the leaves, which are then used to look up each pixel.
     */
    protected RenderedImage createImage() {
        // This call must come first, because fillPalette stores the paletteIndex values that
        // findColorIndex returns below.
        IndexColorModel colorModel = createColorModel();
        // now we need to create another image
        // with the new color model.
        BufferedImage dstImage = new BufferedImage(source.getWidth(), source.getHeight(), BufferedImage.TYPE_BYTE_INDEXED, colorModel);
        WritableRaster ras = dstImage.getRaster();
        
        // Now we fill the pixels with the appropriate
        // color table indexes.  leaves of the tree
        // contain the color table index.
        for (int y = 0; y < dstImage.getHeight(); y++) {
            for (int x = 0; x < dstImage.getWidth(); x++) {
                Color color = getColor(x, y);
                // Band 0 of a TYPE_BYTE_INDEXED raster holds the palette index.
                ras.setSample(x, y, 0, findColorIndex(root, color));
            }
        }
        return dstImage;
    }
    

    /**
     *  Creates a quantizer with at most 256 colors, or fewer when the image has fewer pixels.
     */
    protected OctreeQuantizer(RenderedImage src) {
        // A 10x10 image gives min(256, 100) = 100 colors; quantize only gets here with 256 or more
        // pixels, so it passes 256.
        this(src, Math.min(256, src.getHeight() * src.getWidth()));
    }
    
    /**
     * Main constructor
     * @param src source image
     * @param maxcolors max number of colors
     */
    protected OctreeQuantizer(RenderedImage src, int maxcolors) {
        source = src;
        colorModel = src.getColorModel();
        raster = src.getData();
        transparency = colorModel.getTransparency();
        
        // A non-opaque image keeps one palette entry back for transparency, e.g. 256 becomes 255
        // tree colors.
        if (transparency != Transparency.OPAQUE) {
            // We have a transparent pixel so make room for it.
            maxColors = maxcolors - 1;
            transparentRoot = new OctreeQuantizer.OctreeNode();
            transparentRoot.isLeaf = true;
        } else {
            maxColors = maxcolors;
        }
    }
    
    /**
     * get a color at a given location
     */
    private Color getColor(int x, int y) {
        // getDataElements returns the pixel in the raster's transfer type, and the color model
        // turns it into default sRGB ARGB.
        Object pixel = raster.getDataElements(x, y, null);
        int rgb = colorModel.getRGB(pixel);
            	
         // For opaque images the alpha flag is false, so every color reads as alpha 255.
         return new Color(rgb, transparency != Transparency.OPAQUE);
    }
    
    
    /**
     * Walks the tree down to the leaf of the color and returns
     * the palette index stored in that leaf.
     */
    protected int findColorIndex(OctreeQuantizer.OctreeNode octree, Color color) {
        
        // In a non-opaque image, any alpha below 255 maps to index 0, which is the transparent
        // entry that createColorModel reserves.
        if ((transparency != Transparency.OPAQUE) && (color.getAlpha() != 255)) {
            // non-opaque pixels always get index 0
            return 0;
        }
        
        if (octree.isLeaf) {
            // found the leaf.  get the result and return it
            return octree.paletteIndex;
        } else {
            
            // Every opaque color was added by buildTree, so its path exists down to a leaf,
            // whether original or collapsed.
            int index = childIndex(color, octree.depth);
            return findColorIndex(octree.children[index], color);
        }
    }
    
    /**
     * Recursively find or build the node corresponding to the pixel color.
     */
    protected OctreeQuantizer.OctreeNode addColor(OctreeQuantizer.OctreeNode octree, Color color, int depth) {
        
        if (octree == null) {
            octree = new OctreeQuantizer.OctreeNode();
            
            // leafCount counts every created node, interior ones too; pruneNode decrements it the
            // same way.
            leafCount++;
            if (leafCount > peakLeafCount) {
                peakLeafCount = leafCount;
            }
            
            octree.depth = depth;
            
            // Depths 0 to 8 are interior nodes, so full-resolution leaves sit at depth 9.
            if (depth > 8) {
                octree.isLeaf = true;
            } else {
                octree.isLeaf = false;
            }
            
            if (octree.isLeaf) {
                // colorCount counts only leaves, which is the number of palette entries the tree
                // would produce.
                colorCount++;
            }
        }
        
        // Sums build up on every node along the path, so an interior node always holds its
        // subtree's totals, and collapsing it yields their average.
        octree.pixelCount++;
        octree.redSum += color.getRed();
        octree.greenSum += color.getGreen();
        octree.blueSum += color.getBlue();
        
        if (!octree.isLeaf) {
            int index = childIndex(color, depth);
            if (octree.children[index] == null) {
                octree.childCount++;
                // A node is listed as reducible only once it has two children; collapsing a node
                // with one child would not lower the color count.
                if (octree.childCount == 2) {
                    octree.nextReducible = reducibleNodes[depth];
                    reducibleNodes[depth] = octree;
                }
            }
            // The recursive call creates the child if it is missing and returns it, so the slot is
            // always filled afterwards.
            octree.children[index] = addColor(octree.children[index], color, depth + 1);
        }
        
        return octree;
    }
    
    /**
     * Build the tree and reduce as necessary..
     */
    protected void buildTree() {
        // Initialize reducible nodes list, leafCount, colorCount,
        // and nextPaletteIndex.
        reducibleNodes = new OctreeQuantizer.OctreeNode[9];
        // There is one list per depth, 0 to 8, matching the interior levels.
        for (int i = 0; i < reducibleNodes.length; i++) {
            reducibleNodes[i] = null;
        }
        
        leafCount = 0;
        peakLeafCount = 0;
        root = null;
        colorCount = 0;
        nextPaletteIndex = 8;
        boolean hastransparent = false;
        
        int width = source.getWidth();
        int height = source.getHeight();
        for (int y = 0; y < height; y++) {
            
            for (int x = 0; x < width; x++) {
                // Pixels are read from the bottom-right corner backwards, and because reduction
                // happens during the scan, this order affects which subtrees get merged.
                Color color = getColor(width - x - 1, height - y - 1);
                
                if ((transparency != Transparency.OPAQUE) && (color.getAlpha() != 255)) {
                    // if image is transparent, then let's make sure
                    // we put the first transparent pixel in the tree
                    // ..otherwise skip it
                    if (!hastransparent) {
                        // The first non-opaque pixel also enters the main tree so its color gets a
                        // leaf; later ones go only to transparentRoot.
                        root = addColor(root, color, 0);
                        hastransparent = true;
                    }
                    
                    // transparentRoot was made a leaf in the constructor, so this only adds to its
                    // sums and never grows children.
                    transparentRoot = addColor(transparentRoot, color, 0);
                } else {
                    root = addColor(root, color, 0);
                }
                
                // Each reduceTree call collapses one node, so the check runs after every pixel to
                // keep colorCount near maxColors.
                if (colorCount > maxColors) {
                    reduceTree();
                }
            }
        }
    }
    
    /**
     * Scan the tree to get the palletized colors and create a color model.
     */
    protected IndexColorModel createColorModel() {
        byte[] red;
        byte[] green;
        byte[] blue;
        int ncolors = colorCount;
        int offset = 0;
        
        // Non-opaque images get an extra palette entry at index 0, left zero-filled, for the
        // transparent color.
        if (transparency != Transparency.OPAQUE) {
            ncolors++;
        }
        
        red = new byte[ncolors];
        green = new byte[ncolors];
        blue = new byte[ncolors];
        paletteNodes = new OctreeQuantizer.OctreeNode[ncolors];
        
        if (transparency != Transparency.OPAQUE) {
            // Leaves then start at index 1, so index 0 stays the transparent entry.
            offset++;
        }
        
        fillPalette(root, offset, red, green, blue);
        IndexColorModel dstColorModel = null;
        if (transparency != Transparency.OPAQUE) {
            // Transparent index 0 matches the 0 that findColorIndex returns for non-opaque pixels.
            dstColorModel = new IndexColorModel(8, ncolors, red, green, blue, 0);
        } else {
            dstColorModel = new IndexColorModel(8, colorCount, red, green, blue);
        }
        
        return dstColorModel;
    }
    
    /**
     * Now iterate the tree to get the colors out.
     */
    protected int fillPalette(OctreeQuantizer.OctreeNode octree, int cnt, byte[] red, byte[] green, byte[] blue) {
        // Leaves are numbered depth-first in child order 0 to 7; cnt is the next free index and is
        // returned to the caller.
        if (octree.isLeaf) {
            // This stores the average channel, e.g. redSum 300 over 2 pixels gives 150, stored as
            // byte -106 and read back unsigned as 150.
            red[cnt] = (byte)(octree.redSum / octree.pixelCount);
            green[cnt] = (byte)(octree.greenSum / octree.pixelCount);
            blue[cnt] = (byte)(octree.blueSum / octree.pixelCount);
            octree.paletteIndex = cnt;
            paletteNodes[cnt] = octree;
            cnt++;
        } else {
            for (int i = 0; i < 8; i++) {
                if (octree.children[i] != null) {
                    cnt = fillPalette(octree.children[i], cnt, red, green, blue);
                }
            }
        }
        
        return cnt;
    }
    
    /**
     * Return the child corresponding to the color at depth 'depth'
     */
    protected int childIndex(Color color, int depth) {
        // Valid depths are 0 to 8 inclusive, so mask runs from 8 to 0.
        if ((depth > 8) || (depth < 0)) {
            throw new IllegalArgumentException("Invalid octree node depth: " + depth);
        }
        int index = 0;
        // Depth d tests bit 8-d of each channel. At depth 0 the shift is 8, so any value from 0 to
        // 255 yields 0 there.
        int mask = 8 - depth;
        
        // Red supplies bit 2, green bit 1 and blue bit 0. At depth 1, red 0x80, green 0x00 and
        // blue 0xFF give index 4|0|1 = 5.
        index = index | ((0x01 & ((0xFF & color.getRed()) >> mask)) << 2);
        
        index = index | ((0x01 & ((0xFF & color.getGreen()) >> mask)) << 1);
        
        index = index | (0x01 & ((0xFF & color.getBlue()) >> mask));
        
        return index;
    }
    
    /**
     * Reduce the tree by one level.
     */
    protected void reduceTree() {
        OctreeQuantizer.OctreeNode node = null;
        OctreeQuantizer.OctreeNode reduceNode = null;
        OctreeQuantizer.OctreeNode prevNode = null;
        
        // The deepest non-empty level is searched first, so merges join the closest colors.
        int i = reducibleNodes.length - 1;
        for (; (reducibleNodes[i] == null) && (i >= 0); i--) {
            // do nothing here, just decrement.
        }
        
        node = reducibleNodes[i];
        if (node == null) {
            return;
        }
        reduceNode = node;
        
        // Find the node with the fewest pixels
        int pixels = node.pixelCount;
        int count = 1;
        
        while (node.nextReducible != null) {
            if (pixels > node.nextReducible.pixelCount) {
                pixels = node.pixelCount;
                reduceNode = node;
            }
            
            node = node.nextReducible;
            count++;
        }
        
        if (reduceNode == reducibleNodes[i]) {
            reducibleNodes[i] = reduceNode.nextReducible;
        } else {
            // In this branch reduceNode is the predecessor, and the node after it is unlinked from
            // the list and reduced.
            prevNode = reduceNode;
            reduceNode = reduceNode.nextReducible;
            prevNode.nextReducible = reduceNode.nextReducible;
        }
        
        // A node that is already a leaf was collapsed earlier, so there is nothing left to merge.
        if (reduceNode.isLeaf) {
            return;
        } else {
            // all leaves below the node collapse into the node itself
            int nPruned = reduceNode.countLeaves();
            
            reduceNode.isLeaf = true;
            // n leaves become one, e.g. 3 leaves lower colorCount by 2.
            colorCount -= (nPruned - 1);
            int level = reduceNode.depth;
            
            for (i = 0; i < 8; i++) {
                // The node keeps the sums it gathered in addColor, so once its children are
                // dropped it stands for their average color.
                reduceNode.children[i] = pruneNode(reduceNode.children[i]);
            }
            
            reduceNode.childCount = 0;
        }
    }
    
    /**
     * Really, all we need to do here is keep track of leaf count
     */
    protected OctreeQuantizer.OctreeNode pruneNode(OctreeQuantizer.OctreeNode node) {
        
        // Every node in the subtree, interior ones too, lowers leafCount once, matching the
        // increment in addColor.
        if (node == null) {
            return null;
        }
        
        for (int i = 0; i < 8; i++) {
            node.children[i] = pruneNode(node.children[i]);
        }
        
        leafCount--;
        
        // The method always returns null, so the caller's child slot is cleared.
        return null;
    }
    
    protected RenderedImage source;
    protected ColorModel colorModel;
    protected Raster raster;
    protected int transparency;
    
    protected int leafCount;
    protected int peakLeafCount;
    
    protected int nextPaletteIndex;
    protected int colorCount;
    protected int maxColors;
    
    protected OctreeQuantizer.OctreeNode[] reducibleNodes;
    protected OctreeQuantizer.OctreeNode root;
    protected OctreeQuantizer.OctreeNode transparentRoot;
     
    protected OctreeQuantizer.OctreeNode[] paletteNodes;
    
    // the Octree...
    protected class OctreeNode {
        
        /**
         * Returns an OctreeNode which will be, in this 
         * implementation, all zeros with no color (transparent),
         * not a leaf, and no palette index.
         */
        public OctreeNode() {
            isLeaf = false;
            childCount = 0;
            children = new OctreeQuantizer.OctreeNode[8];
            for (int i = 0; i < 8; i++) {
                children[i] = null;
            }
            
            pixelCount = 0;
            depth = 0;
            blueSum = greenSum = redSum = 0;
            
            paletteIndex = 0;
        }
        
        /**
         * Returns the number of leaf children (nodes without children) 
         * of this node.
         */
        public int countLeaves() {
            int leaves = 0;
            
            // A leaf returns 0 rather than 1; for other nodes, leaves at every depth below are
            // counted.
            if (isLeaf) {
                return leaves;
            } else {
                for (int i = 0; i < children.length; i++) {
                    if (children[i] != null) {
                        if (children[i].isLeaf) {
                            leaves++;
                        } else {
                            leaves += children[i].countLeaves();
                        }
                    }
                }
            }
            
            return leaves;
        }
        
        public boolean isLeaf = false; // leaves don't have children
        
        public int childCount;
        OctreeNode[] children; // the 8 children of this node
        
        public int pixelCount;
        /**
         * The sums are long because 255 times about 8.4 million pixels already exceeds the int
         * range.
         */
        public long redSum, greenSum, blueSum;
        
        public int paletteIndex;
        public int depth = 0;
        
        OctreeQuantizer.OctreeNode nextReducible;
    }
}
