package com.belvovio.parser.internal.c.a.s.internal.blockstats;

import com.belvovio.parser.internal.common.api.shared.exceptions.TiffEmptyFrame;

/**
 * Block of pixels that collects statistics for each pixel.
 */
class PixelBlock {
    /**
     * One slot per pixel index; a slot stays null until the first value for that pixel arrives.
     */
    private final PixelSizeChunk[] pixelStats;

    private int depth;

    public final int getDepth() {
        return this.depth;
    }

    private void setDepth(int value) {
        this.depth = value;
    }

    /**
     * Creates a new block of pixels.
     */
    public PixelBlock(int pixelCount, int pixelDepth) {
        this.pixelStats = new PixelSizeChunk[pixelCount];
        setDepth(pixelDepth);
    }

    /**
     * Adds a value to the statistics of the given pixel, creating them on first use.
     */
    public final void addValue(double value, int pixelIndex) {
        // Indexes at or beyond the block size are rejected with TiffEmptyFrame rather than an
        // array error.
        if (pixelIndex >= pixelStats.length) {
            throw new TiffEmptyFrame("Pixel number exceeds block size");
        }

        if (pixelStats[pixelIndex] == null) {
            pixelStats[pixelIndex] = new PixelSizeChunk(pixelIndex);
        }

        pixelStats[pixelIndex].addSample(value);
    }

    /**
     * Returns the statistics of the pixel.
     */
    public final PixelSizeChunk getPixelStatistics(int pixelIndex) {
        if (pixelIndex >= pixelStats.length) {
            throw new TiffEmptyFrame("Pixel number exceeds block size");
        }

        // A pixel that never received a value has no statistics, so reading it throws instead of
        // returning null.
        if (pixelStats[pixelIndex] == null) {
            throw new TiffEmptyFrame("The statistics for pixel is not ready");
        }
        return pixelStats[pixelIndex];
    }

    /**
     * Calculates the range for the threshold.
     *
     * @return Two-dimensional array of the lower and upper limits per pixel of the block. {Lower, Upper}
     */
    public final int[][] computeRanges(int darkness, int lightness, int contrast) {
        int[][] ranges = {new int[pixelStats.length], new int[pixelStats.length]};

        for (int i = 0; i < pixelStats.length; i++) {
            ranges[0][i] = this.pixelStats[i].getLowerBound(darkness);
            ranges[1][i] = this.pixelStats[i].getUpperBound(lightness, contrast);
            // An upper bound below the lower one is raised to it, so no range is inverted: lower
            // 120 and upper 100 give 120..120.
            if (ranges[1][i] < ranges[0][i]) {
                ranges[1][i] = ranges[0][i];
            }
        }
        return ranges;
    }
}
