package com.aspose.ms.pbdb106a0.lzw;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

/**
 Represents class for Huffman code symbols decoding

 */
class HuffmanDecoder
{

    //#region Private Fields

    private final int initialBits;
    private final int maxCodeLength;
    /**
     * decodeSymbol returns the X value and compares Y with the number of bits read so far.
     */
    private final IntPoint[] lookupEntries; // '[x][y] x - code val. y - code len'
    private final HuffmanTreeNode[] trees;
    private final BitReader bitReader;

    //#endregion

    //#region Constructor


    /**
     Initialize an instance of the HuffmanDecoder class
     */
    public HuffmanDecoder(IntPoint[] loopkupEntries, HuffmanTreeNode[] decodeTrees, int bitCount, int maxLength, BitReader bitReader)
    {
        lookupEntries = loopkupEntries;
        trees = decodeTrees;
        // At most 8 bits are read up front, matching the one-byte reverse table.
        initialBits = MathHelper.minInt(bitCount, 8);
        maxCodeLength = maxLength;
        this.bitReader = bitReader;
    }

    //#endregion

    //#region Methods

    /**
     Decodes single symbol
     */
    public int decodeSymbol()
    {
        int index = 0;
        int readBits = initialBits;

        // Reads inititial amount of bits
        index = bitReader.readBits(readBits);

        // Reverses bits
        index = (BitReverseTable.table[index] & 0xFF) >> (8 - readBits);

        // Each step appends the next bit at the low end, so index grows most-significant-bit
        // first. After 8 bits it is at most 255, and lookupEntries needs that many non-null
        // entries.
        while (readBits < 8)
        {

            // if a code of current bit length is found - returns its symbol
            // code has a bit length equal to processed bit lengths
            if (lookupEntries[index].getYCoord() == readBits)
            {
                return lookupEntries[index].getXCoord();
            }

            // Shifts the index by one to left and appends a digit
            index = index << 1;
            index |= bitReader.readBits(1);

            // Increases bit count to look for bigger code
            readBits += 1;
        }

        // if a code of max bit length is found - returns its symbol
        // code has a bit length equal to processed bit lengths
        if (lookupEntries[index].getYCoord() == readBits)
        {
            return lookupEntries[index].getXCoord();
        }

        // Otherwise no code is found - thus follows the tree
        return decodeTree(trees[index]);
    }

    /**
     Descends the huffman tree to find a code
     */
    private int decodeTree(HuffmanTreeNode currentNode)
    {
        while (!currentNode.isLeaf())
        {
            // One bit is read per level until a leaf is reached.
            currentNode = currentNode.getChild(bitReader.readBits(1));
        }
        return currentNode.getSymbol();
    }

    //#endregion
}
