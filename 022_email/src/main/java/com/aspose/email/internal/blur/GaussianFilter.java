/*
 * Blurs a bitmap with the same squared-weight kernel as GaussianBlur, taking the radius per call
 * and returning a new 32bpp ARGB bitmap. buildKernel hands back the weights, their sum and a
 * product lookup table through one-element arrays, and splitChannels unpacks the locked source
 * into four channel arrays. blur then runs a horizontal pass into intermediate arrays and a
 * vertical pass straight into the locked output buffer. At the edges, samples are clamped to the
 * nearest pixel of the row or column.
 */
package com.aspose.email.internal.blur;

import com.aspose.email.internal.drawing.Bitmap;
import com.aspose.email.internal.drawing.Rectangle2;
import com.aspose.email.internal.imaging4.BitmapData;
import com.aspose.email.internal.system.DataBuffer;
import com.aspose.email.internal.marshal.ArrayCopier;

public class GaussianFilter {

    public static Bitmap blur(Bitmap source, int radius) {
        // 2498570: 32bpp ARGB
        Bitmap img = new Bitmap(source.getWidth(), source.getHeight(), 2498570);
        int[] kernelWeights = null;
        int[][] kernelTable = null;
        // One-element arrays serve as out parameters for buildKernel, and the locals are
        // reassigned from them afterwards.
        int[][] m_KernelWeights = {kernelWeights};
        int[] m_KernelInit = {0};
        int[][][] m_KernelTable = {kernelTable};
        buildKernel(radius, m_KernelWeights, m_KernelInit, m_KernelTable);
        kernelWeights = m_KernelWeights[0];
        kernelTable = m_KernelTable[0];

        Rectangle2 rect_Src = new Rectangle2(0, 0, source.getWidth(), source.getHeight());
        // lock mode 1: read only
        BitmapData srcData = source.lockBits(rect_Src.copy(), 1, source.getPixelFormat());
        int size = srcData.getWidth() * srcData.getHeight();
        int[] r = new int[size];
        int[] g = new int[size];
        int[] b = new int[size];
        int[] a = new int[size];
        int[] rv = new int[size];
        int[] gv = new int[size];
        int[] bv = new int[size];
        int[] av = new int[size];
        splitChannels(r, g, b, a, srcData);
        // The source is unlocked right after unpacking; the loops below still read srcData for its
        // width and height.
        source.unlockBits(srcData);

        // Horizontal pass: i is the current row's first index and yLocation is the running pixel
        // index. n starts radius places before yLocation and is clamped to the row's first and
        // last pixel.
        int i = 0;
        int yLocation = 0;
        for (int j = 0; j < srcData.getHeight(); ++j) {
            for (int k = 0; k < srcData.getWidth(); ++k) {
                int sr = 0;
                int sg = 0;
                int sb = 0;
                int sa = 0;
                int n = yLocation - radius;
                for (int l = 0; l < kernelWeights.length; ++l) {
                    if (n < i) {
                        sr = sr + kernelTable[l][r[i]];
                        sg = sg + kernelTable[l][g[i]];
                        sb = sb + kernelTable[l][b[i]];
                        sa = sa + kernelTable[l][a[i]];

                    } else if (n > i + srcData.getWidth() - 1) {
                        sr = sr + kernelTable[l][r[i + srcData.getWidth() - 1]];
                        sg = sg + kernelTable[l][g[i + srcData.getWidth() - 1]];
                        sb = sb + kernelTable[l][b[i + srcData.getWidth() - 1]];
                        sa = sa + kernelTable[l][a[i + srcData.getWidth() - 1]];
                    } else {
                        sr = sr + kernelTable[l][r[n]];
                        sg = sg + kernelTable[l][g[n]];
                        sb = sb + kernelTable[l][b[n]];
                        sa = sa + kernelTable[l][a[n]];
                    }
                    ++n;
                }
                // Dividing by the weight sum keeps each intermediate value in 0..255, which the
                // 256-column table lookups in the vertical pass need.
                rv[yLocation] = sr / m_KernelInit[0];
                gv[yLocation] = sg / m_KernelInit[0];
                bv[yLocation] = sb / m_KernelInit[0];
                av[yLocation] = sa / m_KernelInit[0];
                ++yLocation;
            }
            i += srcData.getWidth();
        }
        // lock mode 2: write only
        BitmapData dstData = img.lockBits(rect_Src.copy(), 2, source.getPixelFormat());
        DataBuffer buffer = dstData.getBuffer();
        int m = 0;
        for (int j = 0; j < srcData.getHeight(); ++j) {
            // yLocation is now the top row of the vertical window. Rows above the image read
            // column k of row 0, and rows below read index size - (width - k), column k of the
            // last row.
            yLocation = j - radius;
            i = yLocation * srcData.getWidth();
            for (int k = 0; k < srcData.getWidth(); ++k) {
                int sr = 0;
                int sg = 0;
                int sb = 0;
                int sa = 0;
                int n = i + k;
                int l = yLocation;

                for (int p = 0; p < kernelWeights.length; ++p) {
                    int idx;
                    if (l < 0) {
                        idx = k;
                    } else if (l > srcData.getHeight() - 1) {
                        idx = size - (srcData.getWidth() - k);
                    } else {
                        idx = n;
                    }
                    sr = sr + kernelTable[p][rv[idx]];
                    sg = sg + kernelTable[p][gv[idx]];
                    sb = sb + kernelTable[p][bv[idx]];
                    sa = sa + kernelTable[p][av[idx]];

                    n += srcData.getWidth();
                    ++l;
                }
                // All four channels are blurred and written, with m advancing one byte at a time
                // through the buffer as a packed run of four bytes per pixel.
                ArrayCopier.writeByte(buffer, m++, (byte) (sr / m_KernelInit[0]));
                ArrayCopier.writeByte(buffer, m++, (byte) (sg / m_KernelInit[0]));
                ArrayCopier.writeByte(buffer, m++, (byte) (sb / m_KernelInit[0]));
                ArrayCopier.writeByte(buffer, m++, (byte) (sa / m_KernelInit[0]));
            }
        }
        img.unlockBits(dstData);

        return img;
    }


    /**
     * Radius 3 gives weights 1, 4, 9, 16, 9, 4, 1 with sum 44. Radius 0 gives a single weight of
     * 1, so blur then copies the channels unchanged.
     */
    static void buildKernel(int radius, int[][] kernelWeights, int[] m_KernelInit, int[][][] m_KernelTable) {
        int size = radius * 2 + 1;
        kernelWeights[0] = new int[size];
        m_KernelInit[0] = 0;
        m_KernelTable[0] = new int[size][256];
        for (int i = 1; i <= radius; ++i) {
            int il = radius - i;
            int ir = radius + i;
            kernelWeights[0][il] = kernelWeights[0][ir] = (int) ((il + 1) * (il + 1));
            m_KernelInit[0] = m_KernelInit[0] + kernelWeights[0][ir] + kernelWeights[0][il];

            for (int j = 0; j < 256; ++j) {
                m_KernelTable[0][il][j] = m_KernelTable[0][ir][j] = kernelWeights[0][ir] * j;
            }
        }
        kernelWeights[0][radius] = (radius + 1) * (radius + 1);
        m_KernelInit[0] = m_KernelInit[0] + kernelWeights[0][radius];
        for (int k = 0; k < 256; ++k) {
            m_KernelTable[0][radius][k] = kernelWeights[0][radius] * k;
        }
    }

    /**
     * Fills the four arrays pixel by pixel from consecutive bytes, masked to 0..255, reading the
     * buffer as rows packed back to back at four bytes per pixel.
     */
    static void splitChannels(int[] c0, int[] c1, int[] c2, int[] c3, BitmapData bitmap) {
        DataBuffer buffer = bitmap.getBuffer();
        int i = 0;
        int m = 0;
        for (int yLocation = 0; yLocation < bitmap.getHeight(); ++yLocation) {
            for (int xLocation = 0; xLocation < bitmap.getWidth(); ++xLocation) {
                c0[i] = ArrayCopier.readByte(buffer, m++) & 0xFF;
                c1[i] = ArrayCopier.readByte(buffer, m++) & 0xFF;
                c2[i] = ArrayCopier.readByte(buffer, m++) & 0xFF;
                c3[i] = ArrayCopier.readByte(buffer, m++) & 0xFF;
                ++i;
            }
        }
    }
}
