/*
 * Builds and walks a binary Huffman tree. insert adds one code as a path from the root, taking
 * code bits from the most significant down, and marks the end node as a leaf holding its symbol.
 * HuffmanDecoder.decodeTree then follows getChild one input bit at a time until it reaches a leaf.
 */
package com.aspose.ms.compression.deflate;

class HuffmanNode {
    private int symbol;
    private boolean leaf;
    private HuffmanNode[] children = new HuffmanNode[2];

    private HuffmanNode() {
    }

    public boolean isLeaf() {
        return this.leaf;
    }

    private void setLeaf(boolean value) {
        this.leaf = value;
        // A leaf drops its children array, so it holds no children.
        if (value)
            children = null;
    }

    public int getSymbol() {
        return this.symbol;

    }

    private void setSymbol(int value) {
        this.symbol = value;
    }

    /**
     * The root sits in a one-element array so that insert can create it for the caller. Example:
     * code 5 with length 3 follows children 1, 0 and 1.
     */
    public static void insert(HuffmanNode[] currentNode, int code, int length, int symbol) {
        if (currentNode[0] == null)
            currentNode[0] = new HuffmanNode();

        HuffmanNode current = currentNode[0];

        do {
            --length;

            int bit = (code >> length) & 1;
            HuffmanNode child = current.getChild(bit);

            if (child == null) {
                child = new HuffmanNode();
                current.setChild(bit, child);
            }

            current = child;
        } while (length > 0);

        current.setSymbol(symbol);
        current.setLeaf(true);
    }

    public HuffmanNode getChild(int index) {
        return this.children[index];
    }

    private void setChild(int index, HuffmanNode value) {
        this.children[index] = value;
    }
}
