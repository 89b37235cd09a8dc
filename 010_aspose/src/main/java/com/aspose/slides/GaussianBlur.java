/*
 * Produces a blurred grayscale copy of a bitmap; the source is only read. blurImage turns each
 * pixel gray, splits alpha, red, green and blue into width-by-height grids, and blurs each grid
 * with convolveSeparable. That method builds a normalized one-dimensional Gaussian kernel (sized
 * by kernelSize, sampled by gaussianKernel, scaled by normalize) and applies it through
 * convolve1D, first along x and then along y.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.convert.MathHelper;
import com.aspose.slides.p6a2feef8.convert.ArrayUtil2;
import com.aspose.slides.internal.system.drawing.Bitmap;
import com.aspose.slides.internal.system.drawing.ColorValue;

class GaussianBlur
{
    /**
     * Here radius is the tap count, not a half-width; samples are centered on index radius/2, so 7
     * taps cover offsets -3 to 3, stored as one column read as g[i][0].
     */
    private static double[][] gaussianKernel(double sigma, int radius)
    {
        double[][] kernel = new double[radius][1];
        int length = radius /2;

        for (int i = 0; i < radius; i++)
            kernel[i][0] = 1 / (MathHelper.sqrt(6.283185307179586) * sigma) * MathHelper.exp(-(i - length) * (i - length) / (2 * sigma * sigma));

        return kernel;
    }

    private static double[][] kernelSize(double sigma)
    {
        int radius;
        // Always odd so there is a center tap: sigma 1 gives 7 taps, sigma 1.5 gives ceil(4.5)=5
        // and 11 taps.
        radius = (int) MathHelper.ceiling(sigma * 3) * 2 + 1;
        return gaussianKernel(sigma, radius);
    }

    private static double[][] normalizedKernel(double sigma)
    {
        double[][] kernel = kernelSize(sigma);
        return normalize(kernel);
    }

    private static double[][] normalize(double[][] x)
    {
        double[][] y = new double[ArrayUtil2.wrap(x, 2).getLength(0)][ArrayUtil2.wrap(x, 2).getLength(1)];
        double sum = 0;
        int i, j;

        for (i = 0; i < ArrayUtil2.wrap(y, 2).getLength(0); i++)
        {
            for (j = 0; j < ArrayUtil2.wrap(y, 2).getLength(1); j++)
            {
                sum += x[i][j];
            }
        }

        // A zero sum leaves the fresh output array all zeros instead of dividing by zero.
        if (sum != 0)
        {
            for (i = 0; i < ArrayUtil2.wrap(y, 2).getLength(0); i++)
            {
                for (j = 0; j < ArrayUtil2.wrap(y, 2).getLength(1); j++)
                {
                    y[i][j] = x[i][j] / sum;
                }
            }
        }

        return y;
    }

    private static ColorValue toGrayscale(ColorValue color)
    {
        // Gray is 0.3R + 0.59G + 0.11B truncated and written to all three color channels with
        // alpha kept; the weights sum to one, so R=200, G=100, B=50 gives 124.5, stored as 124.
        return ColorValue.fromArgb(color.getA() & 0xff, (int) ((((int) color.getR() & 0xff)) * 0.3 + (((int) color.getG() & 0xff) * 0.59) + (((int) color.getB() & 0xff) * 0.11)), (int) ((((int) color.getR() & 0xff)) * 0.3 + (((int) color.getG() & 0xff) * 0.59) + (((int) color.getB() & 0xff) * 0.11)), (int) ((((int) color.getR() & 0xff)) * 0.3 + (((int) color.getG() & 0xff) * 0.59) + (((int) color.getB() & 0xff) * 0.11)));
    }

    static Bitmap blurImage(double sigma, Bitmap srcImage)
    {
        int i, j;
        Bitmap blurImage = new Bitmap(srcImage.getWidth(), srcImage.getHeight());
        // Grids are indexed [x][y], matching convolve1D's dim 0 for x and dim 1 for y.
        double[][] aColor = new double[srcImage.getWidth()][srcImage.getHeight()];
        double[][] rColor = new double[srcImage.getWidth()][srcImage.getHeight()];
        double[][] gColor = new double[srcImage.getWidth()][srcImage.getHeight()];
        double[][] bColor = new double[srcImage.getWidth()][srcImage.getHeight()];

        for (i = 0; i < srcImage.getWidth(); i++)
        {
            for (j = 0; j < srcImage.getHeight(); j++)
            {
                ColorValue color = toGrayscale(srcImage.getPixel(i, j).copy()).copy();

                aColor[i][j] = color.getA() & 0xff;
                rColor[i][j] = color.getR() & 0xff;
                gColor[i][j] = color.getG() & 0xff;
                bColor[i][j] = color.getB() & 0xff;

            }
        }

        double[][] aTemp;
        double[][] rTemp;
        double[][] gTemp;
        double[][] bTemp;

        aTemp = convolveSeparable(aColor, sigma);
        rTemp = convolveSeparable(rColor, sigma);
        gTemp = convolveSeparable(gColor, sigma);
        bTemp = convolveSeparable(bColor, sigma);

        for (i = 0; i < srcImage.getWidth(); i++)
        {
            for (j = 0; j < srcImage.getHeight(); j++)
            {
                // min caps floating overshoot above 255 and the cast truncates.
                blurImage.setPixel(i, j, ColorValue.fromArgb((int) MathHelper.min(255, aTemp[i][j]), (int) MathHelper.min(255, rTemp[i][j]), (int) MathHelper.min(255, gTemp[i][j]), (int) MathHelper.min(255, bTemp[i][j])).copy());
            }
        }

        return blurImage;
    }

    /**
     * Blurs along the first index, then blurs that intermediate along the second; together this
     * equals a two-dimensional Gaussian with equal sigma on both axes.
     */
    private static double[][] convolveSeparable(double[][] f2, double sigma)
    {
        int i, j;
        double[][] k2 = normalizedKernel(sigma);
        double[][] tempX = new double[ArrayUtil2.wrap(f2, 2).getLength(0)][ArrayUtil2.wrap(f2, 2).getLength(1)];
        double[][] tempY = new double[ArrayUtil2.wrap(f2, 2).getLength(0)][ArrayUtil2.wrap(f2, 2).getLength(1)];

        for (i = 0; i < ArrayUtil2.wrap(f2, 2).getLength(0); i++)
        {
            for (j = 0; j < ArrayUtil2.wrap(f2, 2).getLength(1); j++)
            {
                tempX[i][j] = convolve1D(f2, i, j, k2, 0);
            }
        }

        for (i = 0; i < ArrayUtil2.wrap(f2, 2).getLength(0); i++)
        {
            for (j = 0; j < ArrayUtil2.wrap(f2, 2).getLength(1); j++)
            {
                tempY[i][j] = convolve1D(tempX, i, j, k2, 1);
            }
        }

        return tempY;
    }

    private static double convolve1D(double[][] f2, int x, int y, double[][] g, int dim)
    {
        int i;
        double sum = 0;
        // For 7 taps radius is 3, so tap i samples offset i - 3, spanning x-3..x+3 or y-3..y+3.
        int radius = ArrayUtil2.wrap(g, 2).getLength(0) / 2;

        for (i = 0; i < ArrayUtil2.wrap(g, 2).getLength(0); i++)
        {
            // dim 0 shifts along the first index, dim 1 along the second
            int a = x;
            int b = y;
            if (dim == 0)
            {
                a = x + i - radius;
            }
            else if (dim == 1)
            {
                b = y + i - radius;
            }

            // Taps outside the grid are skipped without renormalizing, so border results come out
            // lower than interior ones.
            if ((a >= 0) && (a < ArrayUtil2.wrap(f2, 2).getLength(0)))
            {
                if ((b >= 0) && (b < ArrayUtil2.wrap(f2, 2).getLength(1)))
                {
                    sum += f2[a][b] * g[i][0];
                }
            }
        }

        return sum;
    }
}
