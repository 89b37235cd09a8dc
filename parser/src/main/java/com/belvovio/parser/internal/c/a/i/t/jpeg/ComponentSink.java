package com.belvovio.parser.internal.c.a.i.t.jpeg;

/**
 * Provides component information. Intermediate decoding step.
 */
public interface ComponentSink {
	/**
	 * Writes line into the internal buffer.
	 * 
	 * @param block
	 *            The block.
	 * @param startIndex
	 *            The start index.
	 * @param count
	 *            The count.
	 * @param x
	 *            The x.
	 */
	void writeLine(byte[] block, int startIndex, int count, int x);

	/**
	 * Writes a refinement line into the internal buffer.
	 * 
	 * @param block
	 *            The block.
	 * @param startIndex
	 *            The start index.
	 * @param count
	 *            The count.
	 * @param x
	 *            The x.
	 */
	void writeLineRefine(byte[] block, int startIndex, int count, int x);
}
