/*
 * Declares a two-step contract: canRead tests a SliceStream, then readBlock parses one GifBlock
 * using a ScanState.
 */
package com.belvovio.parser.internal.gif.decoder;

import com.belvovio.parser.internal.codec.jpeg.api.ScanState;
import com.belvovio.parser.internal.drawing2.SliceStream;

public interface GifBlockReader
{
	boolean canRead(SliceStream stream);

	GifBlock readBlock(SliceStream stream, ScanState palette);
}
