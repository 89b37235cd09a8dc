package com.aspose.ms.pbdb106a0.lzw;

/**
 Represents a node of a Huffman decoding tree

 */
class HuffmanTreeNode
{

    //#region Fields

    private int symbol;
    private boolean isLeaf;
    /**
     * Index 0 is followed on a 0 bit, index 1 on a 1 bit.
     */
    private HuffmanTreeNode[] children = new HuffmanTreeNode[2];
    //#endregion

    //#region Constructors


    private HuffmanTreeNode()
    {
    }

    //#endregion

    //#region Properties

    public boolean isLeaf()
    {
        return this.isLeaf;
    }

    private void setLeaf(boolean value)
    {
        isLeaf = value;

        // A leaf drops its children array, so getChild on a leaf throws NullPointerException.
        // Callers must test isLeaf first.
        if (isLeaf)
        {
            children = null;
        }
    }

    public int getSymbol()
    {
        return this.symbol;
    }

    private void setSymbol(int value)
    {
        symbol = value;
    }
    //#endregion

    //#region Static Methods

    /**
     Inserts a code into the tree, creating the path from its bits (most significant first)
     */
    public static void insertCode(HuffmanTreeNode[] root, int code, int codeLength, int symbol)
    {
        int index;

        // The one-element array lets the first insertion create the root in place for the caller.
        if (root[0] == null)
        {
            root[0] = new HuffmanTreeNode();
        }

        HuffmanTreeNode currentNode = root[0];

        // Bits are taken from bit codeLength - 1 down to bit 0. For example, code 0b101 of length
        // 3 goes right, left, right.
        index = codeLength;

        do
        {
            int pathDirection = (code >> --index) & 1;
            // Codes must be prefix-free. Walking through an existing leaf would hit its null
            // children array.
            HuffmanTreeNode child = currentNode.getChild(pathDirection);

            if (child == null)
            {
                child = new HuffmanTreeNode();
                currentNode.setChild(pathDirection, child);
            }

            currentNode = child;
        }
        while (index > 0);

        currentNode.setSymbol(symbol);
        currentNode.setLeaf(true);
    }

    //#endregion


    //#region Methods

    public HuffmanTreeNode getChild(int index)
    {
        return this.children[index];
    }

    private void setChild(int index, HuffmanTreeNode value)
    {
        children[index] = value;
    }
    //#endregion
}
