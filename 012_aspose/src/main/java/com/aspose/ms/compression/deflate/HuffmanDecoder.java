package com.aspose.ms.compression.deflate;

import com.aspose.slides.runtime.runtime.TypeUtil;
import com.aspose.slides.runtime.system.NumberCast;

/**
 * Decodes codes up to 8 bits through a quick table and longer ones through per-prefix trees. Each
 * table entry holds the symbol (first) and the code length (second).
 */
class HuffmanDecoder {
    private final BitReader bitReader;
    private final IntPair[] table;
    private final HuffmanNode[] trees;
    private final int maxBits;
    private final int rootBits;

    /**
     * Creates a Huffman Decoder object.
     *
     * @param table    the precalculated quick find table
     * @param trees    the precalculated Huffman Tree
     * @param rootBits width of root table in bits.
     * @param maxBits  maximum number of bits as value's length.
     * @param bitReader bit input stream.
     */
    public HuffmanDecoder(IntPair[] table, HuffmanNode[] trees, int rootBits, int maxBits, BitReader bitReader) {
        this.table = table;
        this.trees = trees;
        this.rootBits = NumberCast.toInt(rootBits, 8);
        this.maxBits = maxBits;
        this.bitReader = bitReader;
    }

    /**
     * This method will decode a symbol from the stream
     *
     * @return the decoded symbol.
     */
    public int decodeSymbol() {
        int bits = this.rootBits;

        int code = bitReader.readBits(bits);
        // The reversal puts the first-read bit at the top. With rootBits 7, the reversed byte is
        // shifted right by 1. rootBits must be between 1 and 8.
        int huffChar = TypeUtil.toInt(BlockInflater.BIT_REVERSE_TABLE[code], 6) >> (8 - bits);

        // read further bits until the table holds an entry of the current length
        for (; bits < 8; ++bits) {
            if (table[huffChar].getSecond() == bits) {
                return table[huffChar].getFirst();
            }
            // Appends the next stream bit as the new low bit of the prefix.
            huffChar = (huffChar << 1) | bitReader.readBits(1);
        }

        if (table[huffChar].getSecond() == bits)
            return table[huffChar].getFirst();

        // Codes longer than 8 bits continue in the tree for this 8-bit prefix.
        return decodeTree(trees[huffChar]);
    }

    /**
     * Traverse Tree to find a symbol
     *
     * @param node the node to start the traversal from
     * @return the symbol corresponding to huffman tree
     */
    private int decodeTree(HuffmanNode node) {
        HuffmanNode current = node;

        // Consumes one bit per level until a leaf is reached.
        while (!current.isLeaf()) {
            int bit = bitReader.readBits(1);
            current = current.getChild(bit);
        }
        return current.getSymbol();
    }
}
