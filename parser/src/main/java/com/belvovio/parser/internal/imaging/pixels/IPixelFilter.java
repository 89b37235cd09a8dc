/*
 * Takes an int pixel array with a start index, width and height, and returns an int array.
 */
package com.belvovio.parser.internal.imaging.pixels;

public interface IPixelFilter {
    int[] filter(int[] currentPixels, int startIndex, int width, int height);
}
