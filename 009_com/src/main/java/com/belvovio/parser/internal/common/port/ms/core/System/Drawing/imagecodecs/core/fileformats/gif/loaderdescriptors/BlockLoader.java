/*
 * Common base for the GIF block loaders; it adds nothing to GifBlockReader's canRead and
 * readBlock.
 */
package com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.loaderdescriptors;

import com.belvovio.parser.internal.common.port.ms.core.System.Drawing.imagecodecs.core.fileformats.gif.GifBlockReader;

public abstract class BlockLoader implements GifBlockReader {
}
