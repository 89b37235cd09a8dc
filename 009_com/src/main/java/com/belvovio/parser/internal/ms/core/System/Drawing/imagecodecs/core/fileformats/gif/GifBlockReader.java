/*
 * Contract for GIF block parsers: a caller checks canRead on the stream first, then calls
 * readBlock, passing the palette currently in effect.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.fileformats.gif;

import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.OffsetStream;
import com.belvovio.parser.internal.compat.port.ms.core.System.Drawing.imagecodecs.core.interfaces.ColorPalette;

public interface GifBlockReader 
{
	boolean canRead(OffsetStream stream);

	GifBlock readBlock(OffsetStream stream, ColorPalette currentPalette);
}
