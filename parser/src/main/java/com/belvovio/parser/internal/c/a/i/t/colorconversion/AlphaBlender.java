/*
 * Computes (255 - channel) * (255 - pixel[3]) / 255, rounded to nearest, for channels 0-2.
 */
package com.belvovio.parser.internal.c.a.i.t.colorconversion;

final class AlphaBlender {
    static void blend(int[] pixel, int[] tempPixel) {
        tempPixel[0] = (255 - pixel[0]) * (255 - pixel[3]);
        // Channel 10 with pixel[3] at 20 gives 245 * 235 = 57575, which is 225 remainder 200, so
        // 226.
        tempPixel[0] = tempPixel[0] / 255 + ((tempPixel[0] % 255) > 127 ? 1 : 0);

        tempPixel[1] = (255 - pixel[1]) * (255 - pixel[3]);
        tempPixel[1] = tempPixel[1] / 255 + (((tempPixel[1] % 255) > 127 ? 1 : 0));

        tempPixel[2] = (255 - pixel[2]) * (255 - pixel[3]);
        tempPixel[2] = tempPixel[2] / 255 + (((tempPixel[2] % 255) > 127 ? 1 : 0));
    }
}
