/*
 * Applies Floyd-Steinberg error diffusion to rows of ARGB pixels that arrive in chunks, forwarding
 * each finished row to the sink. Because each row's error spills into the row below, dither needs
 * two rows at once: it joins any carried pixels with the new chunk, dithers every full row that
 * has a successor, and keeps the last full row (already holding the error pushed into it) plus any
 * partial row in errors for the next call. position counts emitted rows, so chunks must arrive in
 * row order for one image.
 */
package com.aspose.email.internal.dither;

import com.aspose.email.internal.imaging.Point;
import com.aspose.email.internal.imaging.FrameRectangle;
import com.aspose.email.internal.imaging2.ColorUtil;
import com.aspose.email.internal.raster.PaletteFactory;
import com.aspose.email.internal.imaging.ColorPalette;
import com.aspose.email.internal.imaging.FrameDataListener;
import com.aspose.email.internal.raster.ArrayCopier;
import com.aspose.email.internal.util.BitUtils;
import com.aspose.email.system.Array;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

class ErrorDiffusionDitherer extends Ditherer {

    private final FrameDataListener sink;
    /**
     * Pixels carried between calls, not error values: the last unemitted row with the error it
     * received plus any incomplete row; null before the first call.
     */
    private int[] errors;
    private Point position = new Point();
    private final ColorPalette quantizer;

    public ErrorDiffusionDitherer(int width, int height, int bits, ColorPalette quantizer, FrameDataListener sink, boolean transparencyEnabled, int transparentColor, int replacementColor) {
        super(width, height, sink, transparencyEnabled, transparentColor, replacementColor);
        this.sink = sink;
        // Without a palette, bits selects a black-and-white, 16-gray or 256-gray palette and any
        // other bit depth throws; a supplied palette is used as is and bits is ignored.
        if (quantizer == null) {
            switch (bits) {
                case 1:
                    this.quantizer = new ColorPalette(PaletteFactory.createBlackAndWhite().copyEntries());
                    break;
                case 4:
                    this.quantizer = new ColorPalette(PaletteFactory.createGrayscale16(false).copyEntries());
                    break;
                case 8:
                    this.quantizer = new ColorPalette(PaletteFactory.createGrayscale256(false).copyEntries());
                    break;
                default:
                    throw new ArgumentOutOfRangeException("bits");
            }
        } else {
            this.quantizer = quantizer;
        }
        this.errors = null;
    }

    @Override
    public void dither(FrameRectangle rect, int[] pixels, Point offset, Point stride) {
        int[] prevErrors = errors;
        // toDither is the carried pixels followed by the new chunk.
        int[] toDither = new int[(pixels.length + (errors == null ? 0 : errors.length))];
        int h = 0;
        if (prevErrors != null) {
            Array.copy(Array.boxing(prevErrors), 0, Array.boxing(toDither), 0, Array.boxing(prevErrors).getLength());
            Array.copy(Array.boxing(pixels), 0, Array.boxing(toDither), Array.boxing(prevErrors).getLength(), Array.boxing(pixels).getLength());
            // less than two rows and not the last chunk: keep the pixels for the next call
            if (Array.boxing(toDither).getLength() < this.getWidth() * 2 && (rect.getRight() != stride.getX() || rect.getBottom() != stride.getY())) {
                errors = toDither;
                return;
            }
        } else {
            Array.copy(Array.boxing(pixels), 0, Array.boxing(toDither), 0, Array.boxing(pixels).getLength());
        }
        // Needs at least two rows. Otherwise nothing is emitted, h stays 0, and every pixel is
        // carried to the next call.
        if (toDither.length >= this.getWidth() * 2) {
            // Rows are padded by one slot on each side, filled with replacementColor, so diffusion
            // at the first and last column can write its left or right share without bounds
            // checks; the pads are never emitted.
            int[] currentRow = ArrayCopier.allocate(this.getWidth() + 2);
            int[] errNextRow = ArrayCopier.allocate(this.getWidth() + 2);
            Array.copy(Array.boxing(toDither), 0, Array.boxing(currentRow), 1, this.getWidth());
            currentRow[0] = replacementColor;
            currentRow[this.getWidth() + 1] = replacementColor;
            h = this.getWidth();
            // Each pass needs a full next row to dither the current one against. E.g. width 4 and
            // 10 pixels: row 0 is emitted with row 1 as its successor, then 8 + 4 > 10 ends the
            // loop.
            while (h + this.getWidth() <= toDither.length) {
                Array.copy(Array.boxing(toDither), h, Array.boxing(errNextRow), 1, this.getWidth());
                errNextRow[this.getWidth() + 1] = replacementColor;
                errNextRow[0] = replacementColor;
                int[][] thisAndNextRows = diffuse(currentRow, errNextRow);
                int[] outRow = ArrayCopier.allocate(this.getWidth());
                Array.copy(Array.boxing(thisAndNextRows[0]), 1, Array.boxing(outRow), 0, this.getWidth());
                // Emits one row as a one-pixel-high rectangle at the current output row index,
                // with stride (width - 1, row).
                sink.dither(new FrameRectangle(position.getX(), position.getY(), this.getWidth(), 1), outRow, position.copy(), new Point(this.getWidth() - 1, position.getY()));
                position.setY(position.getY() + 1);
                h += this.getWidth();
                // The next row, now holding the error diffused into it, becomes the current row,
                // pads included.
                Array.copy(Array.boxing(thisAndNextRows[1]), 0, Array.boxing(currentRow), 0, Array.boxing(errNextRow).getLength());
            }
            int[] newErrors = ArrayCopier.allocate(this.getWidth());
            Array.copy(Array.boxing(currentRow), 1, Array.boxing(newErrors), 0, Array.boxing(newErrors).getLength());
            // Steps h back to the start of the last full row and overwrites it in toDither with
            // its error-adjusted pixels, so the carried row keeps the error it received; in the
            // width 4, 10 pixel example h goes from 8 to 4.
            h -= this.getWidth();
            Array.copy(Array.boxing(newErrors), 0, Array.boxing(toDither), h, Array.boxing(newErrors).getLength());
        }
        // Everything from h on is carried: with h at 0 the whole input, in the example the 4
        // pixels of row 1 and the first 2 of row 2.
        int[] rest = ArrayCopier.allocate(toDither.length - h);
        Array.copy(Array.boxing(toDither), h, Array.boxing(rest), 0, Array.boxing(toDither).getLength() - h);
        this.errors = rest;
    }

    // Floyd-Steinberg error diffusion: 7/16 to the right, 3/16, 5/16 and 1/16 to the row below
    private int[][] diffuse(int[] currentRow, int[] errNextRow) {
        // Works in place on both arrays and returns them. With transparency on, a position where
        // any of the five pixels involved equals transparentColor is skipped entirely, leaving its
        // pixel unquantized and its neighbours unchanged.
        for (int i = 1; i < this.getWidth() + 1; i++) {
            int pix00 = currentRow[i];
            int pix01 = currentRow[i + 1];
            int pix10 = errNextRow[i - 1];
            int pix11 = errNextRow[i];
            int pix12 = errNextRow[i + 1];
            if (!transparencyEnabled || (pix00 != transparentColor && pix01 != transparentColor
                    && pix10 != transparentColor && pix11 != transparentColor && pix12 != transparentColor)) {
                int quant00 = quantizer.getNearestIndex(pix00);
                int pix2 = mapTransparent(quantizer.getColor(quant00));
                // Per-channel error is original minus quantized, divided by 16; alpha takes no
                // error. E.g. red 200 quantized to 255 gives -55 / 16 = -3.4375, so a right
                // neighbour with red 100 becomes (int)(100 - 24.0625) = 75.
                int q2r = ((pix00 >> 16) & 255) - ((pix2 >> 16) & 255);
                double r0 = ((double) q2r) / 16.0;
                double r1 = ((double) (((pix00 >> 8) & 255) - ((pix2 >> 8) & 255))) / 16.0;
                double r2 = ((double) ((pix00 & 255) - (pix2 & 255))) / 16.0;
                currentRow[i] = pix2;
                // Each channel is truncated toward zero by the int cast, clamped to 0..255, and
                // the & 255 undoes the byte's sign, so 200 comes back as 200, not -56.
                currentRow[i + 1] = mapTransparent(ColorUtil.toArgb(ColorUtil.fromRgb(clampToByte((int) (((double) ((pix01 >> 16) & 255)) + (7.0 * r0))) & 255, clampToByte((int) (((double) ((pix01 >> 8) & 255)) + (7.0 * r1))) & 255, clampToByte((int) (((double) (pix01 & 255)) + (7.0 * r2))) & 255)));
                errNextRow[i - 1] = mapTransparent(ColorUtil.toArgb(ColorUtil.fromRgb(clampToByte((int) (((double) ((pix10 >> 16) & 255)) + (3.0 * r0))) & 255, clampToByte((int) (((double) ((pix10 >> 8) & 255)) + (3.0 * r1))) & 255, clampToByte((int) (((double) (pix10 & 255)) + (3.0 * r2))) & 255)));
                errNextRow[i] = mapTransparent(ColorUtil.toArgb(ColorUtil.fromRgb(clampToByte((int) (((double) ((pix11 >> 16) & 255)) + (5.0 * r0))) & 255, clampToByte((int) (((double) ((pix11 >> 8) & 255)) + (5.0 * r1))) & 255, clampToByte((int) (((double) (pix11 & 255)) + (5.0 * r2))) & 255)));
                errNextRow[i + 1] = mapTransparent(ColorUtil.toArgb(ColorUtil.fromRgb(clampToByte((int) (((double) ((pix12 >> 16) & 255)) + (1.0 * r0))) & 255, clampToByte((int) (((double) ((pix12 >> 8) & 255)) + (1.0 * r1))) & 255, clampToByte((int) (((double) (pix12 & 255)) + (1.0 * r2))) & 255)));
            }
        }
        return new int[][]{currentRow, errNextRow};
    }

    /**
     * Swaps a result equal to transparentColor for replacementColor when transparency is on; other
     * colors pass through.
     */
    private int mapTransparent(int color) {
        // map target color to another one
        if (transparencyEnabled && color == transparentColor)
            color = replacementColor;
        return color;
    }

    private byte clampToByte(int value) {
        // Clamps to 0..255 before the narrowing cast; values 128..255 become negative bytes, which
        // callers mask back with & 255.
        return (byte) BitUtils.max(0, BitUtils.min(255, value));
    }

}
