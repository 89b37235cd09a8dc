/*
 * Reads alpha from a byte array laid out over the layer mask's rectangle. Outside the rectangle it
 * uses a default alpha taken from the mask flags.
 */
package com.belvovio.parser.internal.annotation.appearance;

class RectAlphaMask extends ByteAlphaMask{
    private int left;
    private int top;
    private int width;
    private int height;
    private int defaultAlpha;

    RectAlphaMask(byte[] alphaData, ObjectHeader layerMask) {
        this.alphaData = alphaData;
        left = layerMask.getLeft();
        width =layerMask.getRight() - layerMask.getLeft();
        top = layerMask.getTop();
        height =layerMask.getBottom() - layerMask.getTop();
        defaultAlpha = (layerMask.getFlags() & 255) << 24;
    }

    @Override
    public int getAlpha(int x, int y, int index) {
        x -= left;
        y -= top;
        int maskAlpha;
        if (x >= 0 && y >= 0 && x < width && y < height) {
            // Indexes by position relative to the rectangle and ignores index. For example, with
            // left 10, top 5 and width 4, pixel (12, 7) reads byte 10.
            byte maskAlpha1 = alphaData[y * width + x];
            maskAlpha = (maskAlpha1 & 255) << 24;
        } else {
            maskAlpha = defaultAlpha;
        }

        return maskAlpha;
    }

}
