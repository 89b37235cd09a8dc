/*
 * Samples a gradient with several colour stops at arbitrary positions into a uniform colour table.
 * sampleRamp chooses an interval count from the number of stops and scaleFactor. buildRamp first
 * resamples the stops into that many plus one evenly spaced colours. It then fills intervals times
 * samplesPerStep entries, capped at maxSamples, by blending linearly between neighbouring
 * resampled colours.
 */
package com.aspose.email.internal.palette;

import com.aspose.email.internal.drawing.Color2;

public class MultiStopRamp {

    private final int maxSamples;
    private final int samplesPerStep;

    public MultiStopRamp(int maxSamples, int samplesPerStep) {
        this.maxSamples = maxSamples;
        this.samplesPerStep = samplesPerStep;
    }

    public Color2[] sampleRamp(Color2[] colorStops, float[] positions, double scaleFactor) {
        int sampleCount = sampleCount(colorStops.length - 1, scaleFactor);
        return buildRamp(colorStops, positions, sampleCount);
    }

    /**
     * The argument is the number of intervals. Examples: three colours give 16; four colours with
     * scaleFactor 200 give 64; six colours with scaleFactor 300 give 64.
     */
    private int sampleCount(int stopsMinusOne, double scaleFactor) {
        if (stopsMinusOne == 2) {
            return 16;
        } else if (stopsMinusOne == 3) {
            return (scaleFactor < 128.0) ? 16 : 64;
        } else {
            if (scaleFactor < 128.0) {
                return 48;
            } else if (scaleFactor < 512.0) {
                return 64;
            } else {
                return 256;
            }
        }
    }

    /**
     * stops here is the interval count. With ColorRamp's settings (4096, 256), 16 intervals give
     * 4096 entries and a span of 256, while 64 intervals give 16384, capped to 4096, with a span
     * of 64.
     */
    public Color2[] buildRamp(Color2[] colorStops, float[] positions, int stops) {
        enforceMonotonic(positions);
        int sampleCount = stops * samplesPerStep;
        int rampSize = Math.min(maxSamples, sampleCount);
        Color2[] sampledStops = interpolateStops(stops + 1, colorStops, positions);
        return interpolateUniform(rampSize, sampledStops, (double) rampSize / stops);
    }

    /**
     * Writes into the array it is given, raising any position that falls below its predecessor;
     * {0, 0.6, 0.4, 1} becomes {0, 0.6, 0.6, 1}.
     */
    private void enforceMonotonic(float[] positions) {
        for (int i = 0; i < positions.length - 1; i++) {
            float currentPos = positions[i];
            if (positions[i + 1] < currentPos) {
                positions[i + 1] = currentPos;
            }
        }
    }

    /**
     * Evenly spaced sample points are located among the stop positions; the scan relies on the
     * last position being at least 1, or it runs past the array. With stops at 0, 0.5 and 1 and
     * four samples, the point 2/3 falls in the second segment with t = (0.667-0.5)/0.5 = 0.333.
     */
    private Color2[] interpolateStops(int stopCount, Color2[] colorStops, float[] positions) {
        Color2[] output = new Color2[stopCount];
        int currentStop = 0;

        for (int i = 0; i < output.length; i++) {
            double currentPos = (double) i / (output.length - 1);

            while (positions[currentStop + 1] < currentPos) {
                currentStop++;
            }

            Color2 c1 = colorStops[currentStop];
            Color2 c2 = colorStops[currentStop + 1];
            double startPos = positions[currentStop];
            double t = (currentPos - startPos) / (positions[currentStop + 1] - startPos);
            output[i] = ColorMixer.blend(c1, c2, 1 - t, t);
        }

        return output;
    }

    private Color2[] interpolateUniform(int sampleCount, Color2[] colorStops, double span) {
        Color2[] output = new Color2[sampleCount];
        Color2 startColor = colorStops[0];
        Color2 endColor = colorStops[1];
        int startIndex = 0;
        double segmentStart = 0;

        for (int i = 0; i < output.length; i++) {
            // The comparison is strict, so an index exactly on a boundary stays in the earlier
            // segment with t = 1. With a span of 64, i = 64 gives endColor and i = 65 starts the
            // next segment at t = 1/64.
            if ((startIndex + 1) * span < i) {
                startIndex++;
                segmentStart = startIndex * span;
                startColor = colorStops[startIndex];
                endColor = colorStops[startIndex + 1];
            }

            double t = (i - segmentStart) / span;
            output[i] = ColorMixer.blend(startColor, endColor, 1 - t, t);
        }

        return output;
    }
}
