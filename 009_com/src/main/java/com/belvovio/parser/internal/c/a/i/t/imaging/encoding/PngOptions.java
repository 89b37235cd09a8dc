/*
 * Holds encoder settings for color type, interlacing, filter method, compression level and bit
 * depth, which default to 2, false, 0, 6 and 8. Only setCompressionLevel checks its input when it
 * is called. Color type and bit depth are set freely and only checked together by validate, so a
 * caller sets both before validating. The defaults pass, because type 2 requires depth 8.
 */
package com.belvovio.parser.internal.c.a.i.t.imaging.encoding;

import com.belvovio.parser.internal.buffers.PaletteHolder;
import com.belvovio.parser.internal.core.imaging.Exceptions.ArgumentOutOfRangeException2;
import com.belvovio.parser.internal.core.imaging.errors.ImageException;
import com.belvovio.parser.internal.c.a.i.t.reflection2.TypeHelper;

public class PngOptions extends PaletteHolder {
    private int colorType = 2;
    private boolean interlaced;
    /**
     * Has no setter, so getFilterMethod always returns 0.
     */
    private int filterMethod = 0;
    private int compressionLevel = 6;
    private byte bitDepth = 8;

    public int getColorType() {
        return colorType;
    }

    public void setColorType(int cType) {
        colorType = cType;
    }


    public boolean isInterlaced() {
        return interlaced;
    }

    public void setInterlaced(boolean value) {
        interlaced = value;
    }


    public int getFilterMethod() {
        return filterMethod;
    }

    public int getCompressionLevel() {
        return compressionLevel;
    }

    /**
     * Accepts 0 through 9 inclusive; for example, 10 or -1 throws ArgumentOutOfRangeException2 and
     * keeps the previous level.
     */
    public void setCompressionLevel(int value) {
        if (value > 9 || value < 0) {
            throw new ArgumentOutOfRangeException2("value", "Compresion must be in 0-9 range.");
        }
        compressionLevel = value;
    }

    public byte getBitDepth() {
        return bitDepth;
    }

    public void setBitDepth(byte value) {
        bitDepth = value;
    }


    /**
     * Throws ImageException when the bit depth does not suit the color type, and
     * ArgumentOutOfRangeException2 when the type is not 0, 2, 3, 4 or 6. For example, type 3 with
     * depth 4 passes, while type 3 with depth 16 fails and type 4 with depth 1 fails.
     */
    public void validate() {
        switch (getColorType()) {
            case 0:
                // Grayscale accepts the same four depths as palette type 3, namely 1, 2, 4 and 8.
                if (TypeHelper.toInt(Byte.valueOf(bitDepth), 6) != 1 && TypeHelper.toInt(Byte.valueOf(bitDepth), 6) != 2 && TypeHelper.toInt(Byte.valueOf(bitDepth), 6) != 4 && TypeHelper.toInt(Byte.valueOf(bitDepth), 6) != 8) {
                    throw new ImageException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
                }
                break;

            case 2:
                if (bitDepth != 8) {
                    throw new ImageException("Bit depth of 8 bits are supported for RGB images.");
                }
                break;

            case 3:
                if (bitDepth != 1 && bitDepth != 2 && bitDepth != 4 && bitDepth != 8) {
                    throw new ImageException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
                }
                break;

            case 4:
                if (bitDepth != 8) {
                    throw new ImageException("Bit depth of 8 bits are supported for grayscale images with alpha channel.");
                }
                break;

            case 6:
                if (bitDepth != 8) {
                    throw new ImageException("Bit depth of 8 bits are supported for RGBA images.");
                }
                break;

            // Types 1 and 5, negative types and anything above 6 all end up here.
            default:
                throw new ArgumentOutOfRangeException2();
        }
    }

}
