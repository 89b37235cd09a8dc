/*
 * Blurs a bitmap with a separable integer kernel, run as a horizontal pass and then a vertical
 * pass. The constructor builds the weights, their sum and a weight-times-value lookup table once,
 * and blur reuses them, so one instance can blur many images at the same radius. The mode field
 * picks the horizontal pass alone, the vertical pass alone on the unblurred pixels, or both in
 * sequence. Samples past an edge take the nearest pixel in the same row or column.
 */
package com.aspose.email.internal.blur;

import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.Image2;
import com.aspose.email.internal.convert.TypeCaster;

public class GaussianBlur {
    /**
     * Holds the sum of all kernel weights; both passes divide by it, so each output stays within
     * 0..255.
     */
    private int KernelInit;
    /**
     * kernelTable[k][v] holds kernelWeights[k] * v for every byte value v, so the blur loops use
     * lookups instead of multiplications.
     */
    private int[][] kernelTable;
    private float radius;
    // 1: horizontal pass only, 2: vertical pass only, otherwise both passes
    private int mode;
    /**
     * Weights rise as squares towards the centre: radius 2 gives 1, 4, 9, 4, 1 with sum 19.
     */
    private int[] kernelWeights;

    public GaussianBlur(float radius, int mode) {
        this.radius = radius;
        this.mode = mode;
        this.initKernel();
    }

    /**
     * Uses mode 0, which runs both passes.
     */
    public GaussianBlur(int radius) {
        this(radius, 0);
    }

    /**
     * GaussianBlur(radius = 1, mode = 0)
     */
    public GaussianBlur() {
        // With radius 1 the weights are 1, 4, 1 and the divisor is 6.
        this(1, 0);
    }

    /**
     * For i from 1 to radius, fills positions radius - i and radius + i with (radius - i + 1)
     * squared, then fills the centre with (radius + 1) squared. Each weight is added to
     * KernelInit, and its table row is filled for all 256 values.
     */
    private void initKernel() {
        int size = TypeCaster.toInt(radius * 2 + 1, 13);
        this.kernelWeights = new int[size];
        this.kernelTable = new int[size][256];

        for (int i = 1; i <= this.radius; ++i) {
            int il = TypeCaster.toInt((this.radius - i), 13);
            int ir =  TypeCaster.toInt((this.radius + i), 13);
            this.kernelWeights[il]
                    = this.kernelWeights[ir]
                    = (int) ((il + 1) * (il + 1));

            this.KernelInit += this.kernelWeights[ir] + this.kernelWeights[il];

            for (int j = 0; j < 256; ++j) {
                this.kernelTable[il][j]
                        = this.kernelTable[ir][j]
                        = this.kernelWeights[ir] * j;
            }
        }

        this.kernelWeights[TypeCaster.toInt(this.radius, 13)] = TypeCaster.toInt((this.radius + 1) * (this.radius + 1), 13);
        this.KernelInit += this.kernelWeights[TypeCaster.toInt(this.radius, 13)];

        for (int k = 0; k < 256; ++k) {
            this.kernelTable[TypeCaster.toInt(this.radius, 13)][k] = this.kernelWeights[TypeCaster.toInt(this.radius, 13)] * k;
        }
    }


    public final Bitmap blur(Image2 img) {
        int yLocation;
        int i;
        int k;
        int j;
        int sr;
        int sg;
        int sb;
        int sa;
        int l;
        int index;
        // Reads from a PixelBuffer over a new Bitmap built from img and writes to one over a blank
        // bitmap of the same size. Both are disposed in the finally blocks, after toBitmap has
        // produced the result.
        PixelBuffer pbi = new PixelBuffer(new Bitmap(img));
        try {
            PixelBuffer pbo = new PixelBuffer(new Bitmap(img.getWidth(), img.getHeight()));
            try {
                int w = pbi.getWidth();
                int h = pbi.getHeight();
                int s = w * h;
                int[] rr = new int[s];
                int[] r = new int[s];
                int[] rg = new int[s];
                int[] g = new int[s];
                int[] rb = new int[s];
                int[] b = new int[s];
                int[] ra = new int[s];
                int[] a = new int[s];
                int n = 0;
                // Unpacks four bytes per pixel, in buffer order and masked to 0..255, into rr, rg,
                // rb and ra, so each channel has its own array.
                for (i = 0; i < s; ++i) {
                    rr[i] = pbi.getData()[n] & 0xFF;
                    rg[i] = pbi.getData()[++n] & 0xFF;
                    rb[i] = pbi.getData()[++n] & 0xFF;
                    ra[i] = pbi.getData()[++n] & 0xFF;
                    ++n;
                }
                i = 0;
                index = 0;
                // Runs the horizontal pass unless mode is 2. i is the current row's first index,
                // and n runs from j - radius across the kernel, clamped to the row's ends: with
                // width 10 and radius 2, pixel 0 samples 0, 0, 0, 1, 2.
                if (this.mode != 2) {
                    for (j = 0; j < s; ++j) {
                        sr = 0;
                        sg = 0;
                        sb = 0;
                        sa = 0;
                        n = j - TypeCaster.toInt(this.radius, 13);
                        for (k = 0; k < this.kernelWeights.length; ++k) {
                            if (n < i) {
                                l = i;
                            } else if (n > i + pbi.getWidth() - 1) {
                                l = i + pbi.getWidth() - 1;
                            } else {
                                l = n;
                            }
                            sr += this.kernelTable[k][rr[l]];
                            sg += this.kernelTable[k][rg[l]];
                            sb += this.kernelTable[k][rb[l]];
                            sa += this.kernelTable[k][ra[l]];
                            ++n;
                        }
                        r[j] = sr / this.KernelInit;
                        g[j] = sg / this.KernelInit;
                        b[j] = sb / this.KernelInit;
                        a[j] = sa / this.KernelInit;
                        // Mode 1 writes the horizontal result, fourth byte included, straight to
                        // the output, then returns after this loop.
                        if (this.mode == 1) {
                            pbo.getData()[index] = (byte) (sr / this.KernelInit);
                            ++index;
                            pbo.getData()[index] = (byte) (sg / this.KernelInit);
                            ++index;
                            pbo.getData()[index] = (byte) (sb / this.KernelInit);
                            ++index;
                            pbo.getData()[index] = (byte) (sa / this.KernelInit);
                            ++index;
                        }
                        // i advances to the next row only after the row's last pixel.
                        if ((j + 1) % pbi.getWidth() != 0) continue;
                        i += pbi.getWidth();
                    }
                }
                if (this.mode == 1) {
                    return pbo.toBitmap();
                }
                index = 0;
                // Vertical pass: yLocation is the window's top row and i its start index, which is
                // negative near the top. Rows above the image map to index k and rows below to s -
                // (width - k): with width 10, height 5 and k = 3 these are 3 and 43.
                for (j = 0; j < pbi.getHeight(); ++j) {
                    yLocation = j - TypeCaster.toInt(this.radius, 13);
                    i = yLocation * pbi.getWidth();
                    for (k = 0; k < pbi.getWidth(); ++k) {
                        sr = 0;
                        sg = 0;
                        sb = 0;
                        sa = 0;
                        n = i + k;
                        l = yLocation;
                        for (int p = 0; p < this.kernelWeights.length; ++p) {
                            int m;
                            // Mode 2 sums the unblurred channels; any other mode sums the
                            // horizontal results in r, g, b and a.
                            if (this.mode == 2) {
                                if (l < 0) {
                                    m = k;
                                } else if (l > pbi.getHeight() - 1) {
                                    m = s - (pbi.getWidth() - k);
                                } else {
                                    m = n;
                                }
                                sr += this.kernelTable[p][rr[m]];
                                sg += this.kernelTable[p][rg[m]];
                                sb += this.kernelTable[p][rb[m]];
                                sa += this.kernelTable[p][ra[m]];
                            } else {
                                if (l < 0) {
                                    m = k;
                                } else if (l > pbi.getHeight() - 1) {
                                    m = s - (pbi.getWidth() - k);
                                } else {
                                    m = n;
                                }
                                sr += this.kernelTable[p][r[m]];
                                sg += this.kernelTable[p][g[m]];
                                sb += this.kernelTable[p][b[m]];
                                sa += this.kernelTable[p][a[m]];
                            }
                            n += pbi.getWidth();
                            ++l;
                        }
                        pbo.getData()[index] = (byte) (sr / this.KernelInit);
                        ++index;
                        pbo.getData()[index] = (byte) (sg / this.KernelInit);
                        ++index;
                        pbo.getData()[index] = (byte) (sb / this.KernelInit);
                        ++index;
                        // The vertical pass writes 255 as the fourth byte of every pixel instead
                        // of a blurred value.
                        pbo.getData()[index] = (byte) 255;
                        ++index;
                    }
                }
                return pbo.toBitmap();
            } finally {
                if (pbo != null) {
                    pbo.dispose();
                }
            }
        } finally {
            if (pbi != null) {
                pbi.dispose();
            }
        }
    }
}
