/*
 * Abstract PngChunk subtype with no members, extended by the three background chunks.
 */
package com.belvovio.parser.internal.shared.platform.ms.core.System.Drawing.imagecodecs.core.fileformats.png.chunks;

public abstract class ImageChunk extends PngChunk {

}
