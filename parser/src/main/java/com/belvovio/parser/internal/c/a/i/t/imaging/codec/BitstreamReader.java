/*
 * Declares palette queries; GifReader holds one as the global palette and hands it to each block
 * creator.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.codec;

public interface BitstreamReader {

    int getCount();

    int[] getPalette();

    boolean isOpaque();

    int getPixel(int value);

    int getColorIndex(int value);

}
