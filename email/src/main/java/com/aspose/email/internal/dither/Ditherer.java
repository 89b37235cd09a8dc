/*
 * Base for ditherers that take ARGB pixel chunks through FrameDataListener.dither, reduce them to
 * a palette and pass the result to another listener, so ditherers can sit in a chain of listeners.
 * create picks the concrete ditherer from a method code, and the transparency fields let one
 * chosen color bypass quantization while quantized output equal to it is swapped for a
 * replacement.
 */
package com.aspose.email.internal.dither;

import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.FrameDataListener;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public abstract class Ditherer implements FrameDataListener {

    /**
     * When true, pixels equal to transparentColor are left unquantized and any quantized color
     * equal to it becomes replacementColor.
     */
    protected boolean transparencyEnabled;
    protected int transparentColor = 0;
    protected int replacementColor = 0;

    private final int width;
    private final int height;
    private final FrameDataListener output;

    protected Ditherer(int width, int height, FrameDataListener output) {
        this.width = width;
        this.height = height;
        this.output = output;
    }

    protected Ditherer(int width, int height, FrameDataListener output, boolean transparencyEnabled, int transparentColor, int replacementColor) {
        this(width, height, output);
        this.transparencyEnabled = transparencyEnabled;
        this.transparentColor = transparentColor;
        this.replacementColor = replacementColor;
    }

    public int getWidth() {
        return this.width;
    }

    @Override
    public abstract void dither(FrameRectangle rect, int[] argb, Point offset, Point stride);

    public static Ditherer create(int ditheringMethod, int bits, ColorPalette quantizer,
                                  int width, int height, FrameDataListener output,
                                  boolean transparencyEnabled, int transparentColor, int replacementColor) {
        // 0 selects per-pixel nearest-color mapping, which ignores quantizer; 1 selects error
        // diffusion; any other code throws ArgumentOutOfRangeException.
        switch (ditheringMethod) {
            case 0:
                return new PlainDitherer(width, height, bits, output, transparencyEnabled, transparentColor, replacementColor);
            case 1:
                return new ErrorDiffusionDitherer(width, height, bits, quantizer, output, transparencyEnabled, transparentColor, replacementColor);
            default:
                throw new ArgumentOutOfRangeException("ditheringMethod");
        }
    }

    public static Ditherer create(int ditheringMethod, int bits, ColorPalette quantizer,
                                  int width, int height, FrameDataListener output) {
        // Transparency handling off, with both colors 0.
        return create(ditheringMethod, bits, quantizer, width, height, output, false, 0, 0);
    }
}
