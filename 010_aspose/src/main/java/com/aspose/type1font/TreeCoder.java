package com.aspose.type1font;

/**
 * Helper class for writing symbols with Huffman codes
 */
class TreeCoder
{
	private BitWriter bitWriter;
	private HuffmanTree tree;

	/**
	 * Ctor
	 *
	 * @param bitWriter bit writer to write Huffman code to
	 * @param leafCount leaf count in the Huffman tree
	 */
	public TreeCoder(BitWriter bitWriter, int leafCount)
	{
		this.bitWriter = bitWriter;
		tree = new HuffmanTree(leafCount);
	}

	/**
	 * Returns the code length of the given symbol, shifted left by 16 bits
	 */
	public int getCodeLength(int symbol)
	{
		short pNumber = tree.leafIndex[symbol];
		int codeSize = 0;

		do
		{
			pNumber = tree.nodes[pNumber].parent;
			codeSize++;
		} while (pNumber != 1);

		return (codeSize << 16);
	}

	/**
	 * Writes the code for the given symbol and updates the Huffman tree
	 * @param symbol code must be written
	 */
	public void writeSymbol(int symbol)
	{
		// The path is collected from leaf to root and then written in reverse, so the bit nearest
		// the root goes out first. Codes longer than 50 bits overflow this array.
		boolean[] tmp = new boolean[50];
		short startIndex = tree.leafIndex[symbol];
		int tmpStorage = 0;

		short pNumber = startIndex;
		do
		{
			short pNumberParent = tree.nodes[pNumber].parent;
			// The bit is true when this node is its parent's child link.
			tmp[tmpStorage++] = (tree.nodes[pNumberParent].child == pNumber);
			pNumber = pNumberParent;
		} while (pNumber != 1);
		do
			bitWriter.writeBit(tmp[--tmpStorage]);
			while (tmpStorage > 0);

		// The tree adapts only after the code is written, so the code emitted reflects the tree as
		// it stood before this symbol.
		tree.update(startIndex);
	}
}
