package com.aspose.email.internal.quantization;

import com.aspose.email.system.exceptions.IndexOutOfRangeException;

/**
 Statistics collected for the pixels of a block of one color component
*/
class BlockStatistics {
    /**
     Initializes new <see cref="BlockStatistics"/> container with specified number of pixels in block

     @param numSamples Pixel units count per block
     @param index Block index
    */
    public BlockStatistics(int numSamples, int index) {
        // One histogram slot per pixel, each created lazily on the pixel's first value.
        this.histograms = new CoefficientHistogram[numSamples];
        this.setIndex(index);
    }

    /**
     Histograms

    */
    private final CoefficientHistogram[] histograms;

    /**
     Index

    */
    private int index;

    /**
     Index

    */
    public final int getIndex()
    {
        return index;
    }
    /**
     Index

    */
    private void setIndex(int value)
    {
        index = value;
    }

    /**
     Add value in histogram

     @param v Coefficient values
     @param pixel Pixel unit position in block
    */
    public final void addValue(double v, int pixel) {
        if (pixel > this.histograms.length) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        if (this.histograms[pixel] == null) {
            this.histograms[pixel] = new CoefficientHistogram(pixel);
        }

        this.histograms[pixel].addValue(v);
    }

    /**
     Gets histogram for pixel

     @param pixel Pixel index
     @return Statistic histogram
    */
    public final CoefficientHistogram getHistogram(int pixel) {
        if (pixel > this.histograms.length) {
            throw new IndexOutOfRangeException("Pixel number exceeds block size");
        }

        // A pixel that never received a value cannot be read.
        if (this.histograms[pixel] == null) {
            throw new IndexOutOfRangeException("The statistics for pixel is not ready");
        }

        return this.histograms[pixel];
    }

    /**
     Finds the bounds for histograms in block. A bound is a pair of two bordering values
     that specify upper and lower limits for range.

     @param depth Pixel depth
     @param height Maximum quantization value
     @param bits Bit count
     @return Computed bounds for each pixel unit histogram in block
    */
    public final int[][] computeBounds(int depth, int height, int bits) {
        int[][] bounds = new int[2][];
        bounds[0] = new int[this.histograms.length];
        bounds[1] = new int[this.histograms.length];
        // Every histogram must exist before bounds are computed, or the loop fails on a null slot.
        for (int i = 0; i < this.histograms.length; i++) {
            // The lower bound is the depth value for every pixel, whatever the histogram holds.
            bounds[0][i] = this.histograms[i].identityValue(depth); 
            bounds[1][i] = this.histograms[i].computeLimit(height, bits);
            // The upper bound is raised to the lower bound, so each range holds at least one
            // value.
            if (bounds[1][i] < bounds[0][i]) {
                bounds[1][i] = bounds[0][i];
            }
        }

        return bounds;
    }
}
