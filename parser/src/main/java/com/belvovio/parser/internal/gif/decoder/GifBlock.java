package com.belvovio.parser.internal.gif.decoder;

import com.belvovio.parser.internal.imaging.stream.ByteStream;

/**
 * Declares API of blocks of GIF image.
 */
public interface GifBlock
{
	/**
		Writes block to the stream provided.
		@param stream The stream to write data to.
	*/
	void writeBlock(ByteStream stream);
}
