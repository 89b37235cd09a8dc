package com.aspose.imaging.colormatrix;

import com.aspose.slides.p6a2feef8.convert.MathHelper;

public class FractalNoise
{
	private double frequency = 0.0625;
	private double amplitude = 1.00;
	private double persistence = 0.65;
	private int octaves = 4;
	
    public FractalNoise()
    {
        
    }
    
    /**
     * Unlike setOctaves, octaves is stored as given. Zero or below makes both sums return 0.
     */
    public FractalNoise(double frequency, double amplitude, double persistence, int octaves)
    {
        this.frequency = frequency;
        this.amplitude = amplitude;
        this.persistence = persistence;
        this.octaves = octaves;
    }
	
    // Gets or sets the frequency of the noise.
    public double getFrequency(){
        return frequency;
    }
    
    public void setFrequency(double value)
    {
        this.frequency = value;
    }

    // Gets or sets the impact of higher octaves in 'Fractal Brownian Motion'.
    public double getAmplitude(){
        return amplitude;
    }
    
    public void setAmplitude(double value)
    {
        this.amplitude = value;
    }

    // Gets or sets how much each octave of the 'Fractal Brownian Motion' contributes the sum. 
    // In other words, how quickly each octave's contribution decays.
    public double getPersistence(){
        return persistence;
    }
    
    public void setPersistence(double value)
    {
        this.persistence = value;
    }
    
    // Gets or sets the number of octaves in the 'Fractal Brownian Motion'.  High values here degrade performance.
    public int getOctaves(){
        return octaves;
    }
    
    /**
     * At least one octave is kept.
     */
    public void setOctaves(int value)
    {
        this.octaves = MathHelper.max(1, value);
    }
    
    /**
     * Sums the octaves of 1D noise for the point along a line.
     */
    public double fractalNoise1D(double x)
    {
        double value = 0.0;
        double amp = this.amplitude;
        double scale = this.frequency;

        for (int i = 0; i < this.octaves; i++)
        {
            value += noise1D(x * scale) * amp;
            scale *= 2.0;
            amp *= this.persistence;
        }
        return value;
    }
    /**
     * Sums the octaves of 2D noise for the point on a plane.
     */
    public double fractalNoise2D(double x, double y)
    {
        double value = 0.0;
        double amp = this.amplitude;
        double scale = this.frequency;

        for (int i = 0; i < this.octaves; i++)
        {
            value += noise2D(x * scale, y * scale) * amp;
            scale *= 2.0;
            amp *= this.persistence;
        }
        return value;
    }
    /**
     * Return a pseudo-random value from -1 to +1 for the integer x.
     */
    public double hash1D(int x)
    {
        // All integer arithmetic here wraps at 32 bits. The mask keeps 0..2^31−1, and dividing by
        // 2^30 yields a result in (−1, 1].
        x = (x << 13) ^ x;

        return 1.0 - ((x * (x * x * 15731 + 789221) + 1376312589) & 0x7fffffff) / 1073741824.0;
    }

    public double hash2D(int x, int y)
    {
        // Folds both coordinates into one integer before the same hash as hash1D.
        int n = (x + y * 57);
        n = (n << 13) ^ n;

        return 1.0 - ((n * (n * n * 15731 + 789221) + 1376312589) & 0x7fffffff) / 1073741824.0;
    }

    public double noise1D(double x)
    {
        // The cast truncates towards zero.
        int intX = (int)x;
        double lerpX = x - intX;

        return interpolate(hash1D(intX), hash1D(intX + 1), lerpX);
    }

    public double interpolate(double a, double b, double x)
    {
        // Cosine interpolation: x=0 gives a, x=1 gives b, x=0.5 the midpoint. The slope is zero at
        // both ends, so neighbouring cells meet smoothly.
        double ft = x * Math.PI;
        double f = (1.0 - MathHelper.cos(ft)) * 0.5;

        return a * (1.0 - f) + b * f;
    }
    public double noise2D(double x, double y)
    {
        int intX = (int)x;
        double lerpX = x - intX;

        int intY = (int)y;
        double lerpY = y - intY;

        double p1 = hash2D(intX, intY);
        double p2 = hash2D(intX + 1, intY);
        double p3 = hash2D(intX, intY + 1);
        double p4 = hash2D(intX + 1, intY + 1);

        // Blends along x on the two rows, then along y between them.
        double i1 = interpolate(p1, p2, lerpX);
        double i2 = interpolate(p3, p4, lerpX);

        return interpolate(i1, i2, lerpY);
    }
}
