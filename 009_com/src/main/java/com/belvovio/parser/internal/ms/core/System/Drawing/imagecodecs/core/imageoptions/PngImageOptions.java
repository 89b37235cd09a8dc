/*
 * Holds PNG encode settings (color type, interlacing, filter method, compression level and bit
 * depth) and checks that the bit depth suits the color type. The setters store values unchecked,
 * so a mismatched pair surfaces when validate is called. Filter method and compression level have
 * getters only and keep the constructor values 0 and 6.
 */
package com.belvovio.parser.internal.ms.core.System.Drawing.imagecodecs.core.imageoptions;

import com.belvovio.parser.exceptions.System.ArgumentOutOfRangeException;
import com.belvovio.parser.exceptions.core.System.Drawing.imagecodecs.core.exceptions.FrameworkException;
import com.belvovio.parser.internal.compat.ported.ms.core.System.Drawing.imagecodecs.core.PaletteHolder;
import com.belvovio.parser.internal.runtime.lang.TypeCast;

public class PngImageOptions extends PaletteHolder {
    /**
     * Codes follow the messages in validate: 0 grayscale, 2 RGB, 3 palette, 4 grayscale with
     * alpha, and 6 RGBA.
     */
    private int colorType;
    private boolean interlaced;
    private int filterMethod;
    private int compressionLevel;
    private byte bitDepth;

    public int getColorType() {
        return this.colorType;
    }

    public void setColorType(int value) {
        this.colorType = value;
    }

    public boolean isInterlaced() {
        return this.interlaced;
    }

    public void setInterlaced(boolean value) {
        this.interlaced = value;
    }

    public int getFilterMethod() {
        return this.filterMethod;
    }

    public int getCompressionLevel() {
        return this.compressionLevel;
    }

    public byte getBitDepth() {
        return this.bitDepth;
    }

    public void setBitDepth(byte value) {
        this.bitDepth = value;
    }

    /**
     * Throws FrameworkException when the depth does not fit the color type, and
     * ArgumentOutOfRangeException for any unlisted color type. Otherwise it returns normally.
     */
    public void validate() {
        switch (getColorType()) {
            case 0:
                // Grayscale here and palette below both allow 1, 2, 4 or 8, so a depth of 16
                // fails.
                if (TypeCast.toInt32(this.bitDepth, 6) != 1 && TypeCast.toInt32(this.bitDepth, 6) != 2 && TypeCast.toInt32(this.bitDepth, 6) != 4 && TypeCast.toInt32(this.bitDepth, 6) != 8) {
                    throw new FrameworkException("Bit depth of 1, 2, 4 or 8 bits are supported for grayscale images.");
                }
                return;
            case 2:
                // RGB, grayscale with alpha and RGBA accept a depth of 8 only.
                if (TypeCast.toInt32(this.bitDepth, 6) != 8) {
                    throw new FrameworkException("Bit depth of 8 bits are supported for RGB images.");
                }
                return;
            case 3:
                if (TypeCast.toInt32(this.bitDepth, 6) != 1 && TypeCast.toInt32(this.bitDepth, 6) != 2 && TypeCast.toInt32(this.bitDepth, 6) != 4 && TypeCast.toInt32(this.bitDepth, 6) != 8) {
                    throw new FrameworkException("Bit depth of 1, 2, 4 or 8 bits are supported for palette images.");
                }
                return;
            case 4:
                if (TypeCast.toInt32(this.bitDepth, 6) != 8) {
                    throw new FrameworkException("Bit depth of 8 bits are supported for grayscale images with alpha channel.");
                }
                return;
            case 6:
                if (TypeCast.toInt32(this.bitDepth, 6) != 8) {
                    throw new FrameworkException("Bit depth of 8 bits are supported for RGBA images.");
                }
                return;
            // Covers 1, 5 and any other code not listed above.
            default:
                throw new ArgumentOutOfRangeException();
        }
    }

    /**
     * The defaults form an 8-bit RGB pair, which passes validate unchanged.
     */
    public PngImageOptions() {
        this.colorType = 2;
        this.filterMethod = 0;
        this.compressionLevel = 6;
        this.bitDepth = (byte) 8;
    }
}
