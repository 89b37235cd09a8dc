/*
 * Holds JPEG encoder settings: the color mode (default 1) and the quality with its derived table
 * scale (default 75, scale 50). It also holds a restart count fixed at 0 and the two stream tables
 * that ColorConverter needs for mode 3.
 */
package com.aspose.email.internal.jpeg3;

import com.aspose.email.internal.streams2.StreamWrapper;
import com.aspose.email.system.exceptions.ArgumentOutOfRangeException;

public class EncoderOptions {
    private StreamWrapper luminanceTable;
    private StreamWrapper chromaTable;
    private int scaleFactor;
    private int quality;
    private int restartCount = 0;
    private int colorMode = 1;

    public EncoderOptions() {
        setQuality(75);
    }

    public int getRestartCount() {
        return this.restartCount;
    }

    public int getColorMode() {
        return this.colorMode;
    }

    public void setColorMode(int value) {
        this.colorMode = value;
    }

    public void setQuality(int value) {
        // Rejects values outside 1 to 100 before touching either field, so a failed call leaves
        // the old quality and scale in place.
        if (value > 100 || value < 1) {
            throw new ArgumentOutOfRangeException("Quality must be between 1 and 100.");
        }
        this.quality = value;
        this.scaleFactor = qualityToScale(value);
    }

    public int getScaleFactor() {
        return this.scaleFactor;
    }

    public StreamWrapper getLuminanceTable() {
        return this.luminanceTable;
    }

    public StreamWrapper getChromaTable() {
        return this.chromaTable;
    }

    // Maps a 1..100 quality to the percentage used to scale quantization tables
    private static int qualityToScale(int quality) {
        int clamped;
        if (quality <= 0) {
            quality = 1;
        }
        if (quality > 100) {
            clamped = 100;
        } else {
            clamped = quality;
        }
        // Below 50 the scale is 5000 divided by quality, so 10 gives 500. From 50 up it is 200
        // minus twice the quality, so 50 gives 100 and 100 gives 0.
        if (clamped < 50) {
            return 5000 / clamped;
        }
        return 200 - (clamped * 2);
    }
}
