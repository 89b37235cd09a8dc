package com.belvovio.parser.internal.c.a.i.t.jpeg;

/**
 * Represents scan decoding algorithm.
 */
public interface ScanDecoder {
	/**
	 * Finalizes decoding.
	 */
	void finish();

	/**
	 * Sets components.
	 * 
	 * @param components The components.
	 */
	void setComponents(ComponentSink[] components);

	/**
	 * Decodes the specified block.
	 * 
	 * @param scanIndex
	 *            Index of the scan.
	 * @param block
	 *            The block.
	 * @param blockOffset
	 *            The block offset.
	 * @param component
	 *            The component index.
	 * @param pitch
	 *            The pitch.
	 */
	void decodeBlock(int scanIndex, byte[] block, int blockOffset, int component, int pitch);

	/**
	 * Decodes the refine.
	 * 
	 * @param scanIndex
	 *            Index of the scan.
	 * @param block
	 *            The block.
	 * @param blockOffset
	 *            The block offset.
	 * @param component
	 *            The component index.
	 * @param pitch
	 *            The pitch.
	 */
	void decodeRefine(int scanIndex, byte[] block, int blockOffset, int component, int pitch);
}
