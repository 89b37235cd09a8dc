/*
 * Reads alpha from a flat byte array by pixel index, ignores x and y, and moves the byte to the
 * top byte.
 */
package com.belvovio.parser.internal.annotation.appearance;

class ByteAlphaMask extends AlphaMask {

    byte[] alphaData;

    ByteAlphaMask() {
    }

    ByteAlphaMask(byte[] alphaData) {
        this.alphaData = alphaData;
    }

    @Override
    public int getAlpha(int x, int y, int index) {
        byte alpha = alphaData[index];
        return (alpha & 255) << 24;
    }
}
