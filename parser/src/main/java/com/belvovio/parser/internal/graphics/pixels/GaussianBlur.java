/*
 * Applies a separable Gaussian blur to a grid of four-channel pixels, with one pass along each
 * index and a radius for each pass. Each pass weights neighbours by a kernel, skips taps outside
 * the grid and divides by the weights actually used. Edge pixels are therefore averaged over fewer
 * samples rather than pulled towards zero.
 */
package com.belvovio.parser.internal.graphics.pixels;

public class GaussianBlur {

    /**
     * Kernel length is ceil(2 × radius) made odd, sigma is (1 + length/2) / 3, and the centre
     * weight is 1. Example: radius 1.5 gives length 3, sigma 0.667 and weights of about 0.325, 1
     * and 0.325. Radius 0 gives the single weight 1, which leaves the pixels unchanged.
     */
    private static float[] createGaussianKernel(float radius) {
        int size = (int) Math.ceil((2.0f * radius));
        if (size % 2 == 0) size += 1;
        float sigma = (1 + size / 2) / 3.0f;
        float[] kernel = new float[size];
        // Starts at minus half the length so that the offsets run symmetrically, from -1 to 1 for
        // length 3.
        int offset = -((1+kernel.length) / 2) + 1;
        for (int k = 0; k < kernel.length; offset++) {
            if (offset == 0)
                kernel[k] = 1.0f;
            else
            {
                float exponent = (-offset * offset / (2.0f * sigma * sigma));
                double d = Math.E;
                kernel[k] = ((float) Math.pow(d, exponent));
            }
            k++;
        }
        return kernel;

    }

    /**
     * Blurs the pixels in place, first along the first index and then along the second index.
     * Each pixel holds four channels.
     */
    public static void blur(int[][][]pixels, float firstRadius, float secondRadius)
    {
        // Expects a non-empty rectangular grid in which every inner array has pixels[0].length
        // entries, each with at least four channels.
        float[] firstKernel = createGaussianKernel(firstRadius);
        float[] secondKernel = createGaussianKernel(secondRadius);
        // The centre is length/2, so tap m reads the pixel m - centre places away.
        int center = 1 + firstKernel.length / 2 - 1;
        int[][]line;
        for (int j = 0; j<pixels[0].length; j++)
        {
            // Results go to a separate line and are written back only after the whole line is
            // done, so blurred values never feed later taps of the same pass.
            line = new int[pixels.length][4];
            for (int k = 0; k < pixels.length; k++)
            {
                float weightSum = 0.0f;
                float[] sum = new float[4];
                for (int m = 0; m < firstKernel.length; m++)
                {
                    int n = k + m - center;
                    if ((n < 0) || (n >= pixels.length))
                        continue;
                    sum[0] += pixels[n][j][0] * firstKernel[m];
                    sum[1] += pixels[n][j][1] * firstKernel[m];
                    sum[2] += pixels[n][j][2] * firstKernel[m];
                    sum[3] += pixels[n][j][3] * firstKernel[m];

                    weightSum += firstKernel[m];
                }
                // Channel values are rounded back to int.
                line[k][0] = Math.round(sum[0] / weightSum);
                line[k][1] = Math.round(sum[1] / weightSum);
                line[k][2] = Math.round(sum[2] / weightSum);
                line[k][3] = Math.round(sum[3] / weightSum);
            }
            for (int k = 0; k < pixels.length; k++)
            {
                // Assigns the new channel arrays, which replace the original inner arrays rather
                // than overwriting them.
                pixels[k][j] = line[k];
            }
        }

        center = 1 + secondKernel.length / 2 - 1;

        for (int m = 0; m < pixels.length; m++)
        {
            line = new int[pixels[0].length][4];
            for (int n = 0; n < pixels[0].length; n++)
            {
                float weightSum = 0.0F;
                float[] sum = new float[4];
                for (int i1 = 0; i1 < secondKernel.length; i1++)
                {
                    int i2 = n + i1 - center;
                    if ((i2 < 0) || (i2 >= pixels[0].length))
                        continue;
                    sum[0] += pixels[m][i2][0] * secondKernel[i1];
                    sum[1] += pixels[m][i2][1] * secondKernel[i1];
                    sum[2] += pixels[m][i2][2] * secondKernel[i1];
                    sum[3] += pixels[m][i2][3] * secondKernel[i1];

                    weightSum += secondKernel[i1];
                }
                line[n][0] = Math.round(sum[0] / weightSum);
                line[n][1] = Math.round(sum[1] / weightSum);
                line[n][2] = Math.round(sum[2] / weightSum);
                line[n][3] = Math.round(sum[3] / weightSum);
            }
            for (int n = 0; n < pixels[0].length; n++)
            {
                pixels[m][n] = line[n];
            }
        }
    }
}
