/*
 * Generates seeded two-dimensional gradient noise with four gradient sets, one per channel, and
 * sums octaves of it as turbulence. seed must run first: it fills the shared static permutation
 * and gradient tables from a congruential generator, and sampleNoise reads those tables.
 * turbulence optionally snaps frequencies and builds a stitch box, then samples once per octave at
 * doubled coordinates. All state is static, so reseeding changes every later result.
 */
package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class PerlinNoise
{
	private static int TABLE_SIZE;
    private static int TABLE_MASK;
    private static int OFFSET;
    /**
     * Must stay above the array declarations: static initializers run in text order, so TABLE_SIZE
     * is already 256 when permutation is sized 514.
     */
    static 
    {
    	TABLE_SIZE = 256;
        TABLE_MASK = 255;
        OFFSET = 4096;
	}
    static int[] permutation = new int[(TABLE_SIZE + TABLE_SIZE) + 2];
    static double[][][] gradients = new double[4][514][2];
    private static int MODULUS;
    private static int MULTIPLIER;
    private static int QUOTIENT;
    private static int REMAINDER;
    /**
     * Brings a seed into the valid range of the random generator.
     */
    public static int normalizeSeed(int seed)
    {
        // Maps a non-positive seed into 1..MODULUS-1: the remainder keeps the sign of seed, so
        // negating it and adding one gives a positive value, for example 0 becomes 1 and -5
        // becomes 6.
        if (seed <= 0)
        {
            seed = -(seed % (MODULUS - 1)) + 1;
        }
        if (seed > MODULUS - 1)
        {
            seed = MODULUS - 1;
        }
        return seed;
    }
    /**
     * Advances the pseudo-random sequence.
     */
    public static int nextRandom(int prevSeed)
    {
        // MODULUS equals MULTIPLIER * QUOTIENT + REMAINDER, so this Schrage decomposition gives
        // MULTIPLIER * prevSeed modulo MODULUS without int overflow.
        int result = (MULTIPLIER * (prevSeed % QUOTIENT)) - (REMAINDER * (prevSeed / QUOTIENT));
        if (result <= 0)
        {
            result += MODULUS;
        }
        return result;
    }
    /**
     * Fills the permutation and gradient tables from the seed.
     */
    public static void seed(int seed)
    {
        int i = 0;
        int j = 0;
        int temp = 0;
        seed = normalizeSeed(seed);
        for (int k = 0; k < 4; k++)
        {
        	for (i = 0; i < TABLE_SIZE; i++)
            {
                permutation[i] = i;
                for (j = 0; j < 2; j++)
                {
                    seed = nextRandom(seed);
                    // Each component falls in -1 up to just under 1, in steps of 1/256, before the
                    // pair is scaled to unit length.
                    gradients[k][i][j] = (double)((seed % (TABLE_SIZE + TABLE_SIZE)) - TABLE_SIZE) / TABLE_SIZE;
                }
                double s = MathHelper.sqrt((gradients[k][i][0] * gradients[k][i][0]) + (gradients[k][i][1] * gradients[k][i][1]));
                gradients[k][i][0] = gradients[k][i][0] / s;
                gradients[k][i][1] = gradients[k][i][1] / s;
            }
        }
        
        for (; i >= 0; i--)
        {
            temp = permutation[i];
            seed = nextRandom(seed);
            permutation[i] = permutation[j = seed % TABLE_SIZE] ;
            permutation[j] = temp;
        }
        // Mirrors entries 0..257 into 256..513 so lookups such as permutation[i + by0], up to
        // index 510, stay in bounds.
        for (int k = 0; k < TABLE_SIZE + 2; k++)
        {
            permutation[TABLE_SIZE + k] = permutation[k];
            for (int m = 0; m < 4; m++)
            {
                for (int l = 0; l < 2; l++)
                {
                    gradients[m][TABLE_SIZE + k][l] = gradients[m][k][l];
                }
            }
        }
    }
    /**
     * Smoothstep fade curve.
     */
    static double fade(double t)
    {
        return ((t * t) * (3.0 - (2.0 * t)));
    }
    /**
     * Samples 2D gradient noise for one channel, wrapping lattice coordinates when stitching.
     */
    public static double sampleNoise(int channel, double[] vec, IntBox[] stitchSize)
    {
        double rx0 = 0.0;
        double rx1 = 0.0;
        double ry0 = 0.0;
        double ry1 = 0.0;
        double[] q = null;
        double t = 0.0;
        double sy = 0.0;
        double sx = 0.0;
        double a = 0.0;
        double b = 0.0;
        double c = 0.0;
        double d = 0.0;
        // Adding OFFSET keeps coordinates positive so the int cast acts as a floor; vec[0]=2.25
        // gives cell 4098, rx0=0.25 and rx1=-0.75.
        rx0 = vec[0] + OFFSET;
        int bx0 = (int)rx0;
        int bx1 = bx0 + 1;
        rx0 -= (int)rx0;
        rx1 = rx0 - 1;
        ry0 = vec[1] + OFFSET;
        int by0 = (int)ry0;
        int by1 = by0 + 1;
        ry0 -= (int)ry0;
        ry1 = ry0 - 1;
        // A positive left turns stitching on: lattice coordinates reaching the right or bottom
        // edge are pulled back by the tile size, so noise repeats.
        if (stitchSize[0].left > 0)
        {
            if (bx0 >= stitchSize[0].right)
            {
                bx0 -= stitchSize[0].left;
            }
            if (bx1 >= stitchSize[0].right)
            {
                bx1 -= stitchSize[0].left;
            }
            if (by0 >= stitchSize[0].bottom)
            {
                by0 -= stitchSize[0].top;
            }
            if (by1 >= stitchSize[0].bottom)
            {
                by1 -= stitchSize[0].top;
            }
        }
        bx0 &= TABLE_MASK;
        bx1 &= TABLE_MASK;
        by0 &= TABLE_MASK;
        by1 &= TABLE_MASK;
        int i = permutation[bx0];
        int j = permutation[bx1];
        int b00 = permutation[i + by0];
        int b10 = permutation[j + by0];
        int b01 = permutation[i + by1];
        int b11 = permutation[j + by1];
        // Corner dot products are blended along x with sx, then along y with sy; at a lattice
        // point rx0 and ry0 are zero, so the result is 0.
        sx = fade(rx0);
        sy = fade(ry0);
        q = gradients[channel][b00];
        a = (rx0 * q[0]) + (ry0 * q[1]);
        q = gradients[channel][b10];
        b = (rx1 * q[0]) + (ry0 * q[1]);
        t = a + (sx * (b - a));
        q = gradients[channel][b01];
        c = (rx0 * q[0]) + (ry1 * q[1]);
        q = gradients[channel][b11];
        d = (rx1 * q[0]) + (ry1 * q[1]);
        b = c + (sx * (d - c));
        return t + (sy * (b - t));
    }
    /**
     * Sums octaves of noise: the plain sum when fractal is set, the sum of absolute values otherwise.
     */
    public static double turbulence(int channel, double[][] vec, double freq_x, double freq_y, int octaves, boolean fractal, boolean useSeed, double seedX, double seedY, double width, double height)
    {
        double ret = 0.0;
        double factor = 1.0;
        double[] value = new double[2];
        IntBox[] boxes = new IntBox[] { new IntBox() };
        IntBox box = boxes[0];
        if (useSeed)
        {
            double lowX = 0.0;
            double highX = 0.0;
            double lowY = 0.0;
            double highY = 0.0;
            // Snaps freq_x to floor or ceil of width * freq_x over width, whichever is closer in
            // ratio; width 100 and freq_x 0.013 give candidates 0.01 and 0.02, and 1.3 < 1.54
            // picks 0.01.
            if (freq_x != 0.0)
            {
                lowX = MathHelper.floor(width * freq_x) / width;
                highX = MathHelper.ceil(width * freq_x) / width;
                if (freq_x / lowX < highX / freq_x)
                {
                    freq_x = lowX;
                }
                else
                {
                    freq_x = highX;
                }
            }
            if (freq_y != 0.0)
            {
                lowY = MathHelper.floor(height * freq_y) / height;
                highY = MathHelper.ceil(height * freq_y) / height;
                if (freq_y / lowY < highY / freq_y)
                {
                    freq_y = lowY;
                }
                else
                {
                    freq_y = highY;
                }
            }
            box.left = (int)((width * freq_x) + 0.5);
            box.right = (int)((seedX * freq_x) + OFFSET + box.left);
            box.top = (int)((height * freq_y) + 0.5);
            box.bottom = (int)((seedY * freq_y) + OFFSET + box.top);
        }
        value[0] = vec[0][0] * freq_x;
        value[1] = vec[0][1] * freq_y;
        // Octave n samples at 2^n times the frequency with weight 1/2^n; without fractal, absolute
        // values keep every term non-negative.
        for (int i = 0; i < octaves; i++, factor *= 2, value[0] *= 2, value[1] *= 2)
        {
            if (fractal)
            {
                ret += sampleNoise(channel, value, boxes) / factor;
            }
            else
            {
                ret += MathHelper.abs(sampleNoise(channel, value, boxes)) / factor;
            }
            boxes[0].copyFrom(box);
            // box is boxes[0], so doubling here moves the next octave's bounds; OFFSET is
            // subtracted once so right = 4096 + 10 becomes 4096 + 20.
            if (box.left > 0)
            {
                box.left *= 2;
                box.right = (2 * box.right) - OFFSET;
                box.top *= 2;
                box.bottom = (2 * box.bottom) - OFFSET;
            }
        }
        return ret;
    }
    static
    {
        MODULUS = 0x7fffffff;
        MULTIPLIER = 0x41a7;
        QUOTIENT = 0x1f31d;
        REMAINDER = 0xb14;
    }

}
