/*
 * Combines an inherited alpha mask with a second byte mask that covers a rectangle taken from the
 * header. getAlpha first asks the parent class for its alpha, then scales it by the second mask's
 * byte at that pixel. Outside the rectangle, or past the end of the byte array, it returns the
 * header opacity instead.
 */
package com.belvovio.parser.internal.annotation.appearance;

class ChannelMask extends MaskedAlphaMask {

    private byte[] mask;
    private int offsetX;
    private int offsetY;
    private int width2;
    private int height2;
    private int defaultAlpha2;

    /**
     * alpha and mask go to the parent, and alpha1 becomes this class's own mask. Columns run from
     * getOffsetY to getExtentY and rows from getOffsetX to getExtentX. The opacity is stored
     * already shifted into the top byte.
     */
    ChannelMask(byte[] alpha, byte[] mask, byte[] alpha1, ObjectHeader header) {
        super(alpha, mask, header);
        this.mask = alpha1;

        offsetX = ((ExtendedHeader) header).getOffsetY();
        width2 = ((ExtendedHeader) header).getExtentY() - offsetX;
        offsetY = ((ExtendedHeader) header).getOffsetX();
        height2 = ((ExtendedHeader) header).getExtentX() - offsetY;
        defaultAlpha2 = ((((ExtendedHeader) header).getOpacity()) & 0xFF) << 24;
    }

    @Override
    public int getAlpha(int x_, int y_, int defaultAlpha) {
        int defaultAlpha1 = super.getAlpha(x_, y_, defaultAlpha) >> 24;

        int x = x_ - offsetX;
        int y = y_ - offsetY;
        if (x < 0 || y < 0 || x >= width2 || y >= height2) {
            return defaultAlpha2;
        }

        int lpos = x + y * width2;
        if (lpos >= mask.length) {
            return defaultAlpha2;
        }

        int alpha = mask[lpos] & 0xFF;
        // Scales the parent alpha by the mask byte. For example, a parent alpha of 200 and a mask
        // byte of 128 give 200*128/255 = 100, which is returned as 100 << 24.
        return (((defaultAlpha1 & 0xFF) * alpha / 255) & 0xFF) << 24;
    }
}
