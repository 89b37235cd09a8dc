package com.belvovio.parser.internal.c.a.e.i.gif;

import com.belvovio.parser.internal.gif.decoder.AbstractBlock;
import com.belvovio.parser.internal.gif.decoder.GifStreamUtils;
import com.belvovio.parser.internal.encoding.unicode.Encoding;
import com.belvovio.parser.internal.exceptions.ArgumentNullException2;
import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Comment Extension (GIF89a specification).
 */
public class CommentExtension extends AbstractBlock {
	/**
	 * The default is a single space, so a block built with the no-argument constructor still
	 * carries one data byte.
	 */
	private String comment = " ";

	/**
	 * Initializes a new instance of the {@link CommentExtension} class.
	 */
	public CommentExtension() {
	}

	/**
	 * Initializes a new instance of the {@link CommentExtension} class.
	 * @param commentary A commentary string.
	 */
	public CommentExtension(String commentary) {
		this.comment = commentary;
	}

	/**
	 * Writes block to stream.
	 * @param stream A GIF format stream to write block to.
	 */
	@Override
	public void writeBlock(ByteStream stream) {
		if (stream == null) {
			throw new ArgumentNullException2("stream");
		}

		// Extension identifier
		stream.writeByte((byte) 0x21);

		// Comment extension ID
		stream.writeByte((byte) 0xFE);

		// Write data blocks
		byte[] comment = Encoding.getDefault().getBytes(this.comment);
		// Unlike the other extensions, no block size byte follows the label. The encoded text goes
		// straight into data sub-blocks.
		GifStreamUtils.writeDataBlocks(comment, stream);
	}
}
