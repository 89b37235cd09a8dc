/*
 * Defines a GIF stream element that can write itself to a binary stream.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.fileformats.gif;

import com.belvovio.parser.internal.compat.port.ms.System.IO.BinaryStream;

public interface GifBlock
{
	void writeTo(BinaryStream stream);
}
