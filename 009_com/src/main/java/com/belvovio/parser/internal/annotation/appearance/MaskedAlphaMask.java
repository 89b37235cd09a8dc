/*
 * Combines a flat per-pixel alpha array with a mask that covers only the layer mask's rectangle.
 * Pixels outside that rectangle, or beyond the end of the mask data, get a default alpha.
 */
package com.belvovio.parser.internal.annotation.appearance;

 class MaskedAlphaMask extends ByteAlphaMask {
    protected int left;
    protected int top;
    protected int width;
    protected int height;
    private int defaultAlpha;

    private byte[] maskData;

    MaskedAlphaMask(byte[] alphaData, byte[] maskData, ObjectHeader layerMask) {
        this.alphaData = alphaData;
        this.maskData = maskData;
        left = layerMask.getLeft();
        width = layerMask.getRight() - layerMask.getLeft();
        top =layerMask.getTop();
        height = layerMask.getBottom() - layerMask.getTop();
        // The low byte of the mask flags, moved to the top byte, is the alpha used outside the
        // rectangle; for example, flags 0x1FF give 0xFF000000.
        defaultAlpha = (layerMask.getFlags() & 255) << 24;
    }

    /**
     * Inside the rectangle, the alpha at the flat index is multiplied by the mask at the
     * rectangle-relative index. For example, 0xFF and 0x80 give 0x80, which becomes 0x80000000.
     */
    @Override
    public int getAlpha(int x, int y, int index) {
        x -= left;
        y -= top;
        int rowIndex;
        int maskIndex;
        int alphaValue;
        if (x >= 0 && y >= 0 && x < width && y < height) {
            rowIndex = y * width;
            maskIndex = rowIndex + x;
            // Handles a mask shorter than width times height by falling back to the default rather
            // than throwing.
            if (maskIndex >= maskData.length) {
                return defaultAlpha;
            } else {
                byte mask = maskData[maskIndex];
                byte newMask = alphaData[index];
                byte editMask = ( byte) ((newMask & 255) * (mask & 255) / 255);
                alphaValue = (editMask & 255) << 24;
            }
        } else {
            alphaValue = defaultAlpha;
        }

        return alphaValue;
    }
}
