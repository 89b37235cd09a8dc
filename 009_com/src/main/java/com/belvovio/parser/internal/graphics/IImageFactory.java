/*
 * Builds an Image2 from an OffsetStream, options and compression settings.
 */
package com.belvovio.parser.internal.graphics;

public interface IImageFactory {
    Image2 createImage(OffsetStream stream, ImageOptionsBase imageOptions, int compressionLevel, int alternateBlackWhiteColor);
}
