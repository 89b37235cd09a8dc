/*
 * Finds circle candidates along one scan line at a time. It extracts the pixels under the line and
 * runs the detection strategy on four derived layers: plain, stress, depth and blind. Each layer's
 * circles are mapped back to image coordinates and merged with those found by earlier layers
 * before being appended. The sweep flag decides whether uncompressed samples are scanned in
 * addition to the compressed ones.
 */
package com.belvovio.parser.internal.barcode.locate;

import com.belvovio.parser.internal.licensing.internal.detect.Circle;
import com.belvovio.parser.internal.licensing.internal.detect.CircleFinder;
import com.belvovio.parser.internal.licensing.internal.detect.DetectionStrategy;
import com.belvovio.parser.internal.licensing.internal.detect.LayerScanner;
import com.belvovio.parser.internal.licensing.internal.imaging.Bitmap;
import com.belvovio.parser.internal.licensing.internal.processing.BitUtils;
import com.belvovio.parser.internal.licensing.internal.processing.LineExtractor;
import com.belvovio.parser.internal.licensing.internal.processing.PointPair;
import com.belvovio.parser.internal.components.imaging.barcode.internal.cancellation.CancelToken;

import java.util.ArrayList;
import java.util.List;

class LineScanner extends LayerScanner.LineScan {

    private boolean sweep = true;

    public LineScanner(Bitmap image, List<PointPair> lines, DetectionStrategy strategy, int lineWidth, int[] factors, boolean fast, CancelToken progress) {
        super(image, lines, strategy, lineWidth, factors, progress);

        // large images skip the full sweep and use coarser compression only
        if (!fast && image.height > 1000 && image.width > 1000) {
            this.factors = new int[]{2, 3};
            sweep = false;
        }
    }

    @Override
    protected List<Circle> scanLine(DetectionStrategy strategy, PointPair line) {
        Bitmap layer;

        layer = LineExtractor.extract(image, line.start, line.end, (byte) 0xFF);

        List<Circle> circles = new ArrayList<>();
        // The plain layer always uses factor 3 alone, whatever this.factors holds. The
        // accumulating list is passed in so new circles are merged against it.
        circles.addAll(decodeLayer(circles, line, LayerScanner.plainLayer(layer), strategy, new int[]{3}, sweep));

        // The stress, depth and blind layers use this.factors. Each call sees every circle
        // appended so far.
        circles.addAll(decodeLayerWithLength(circles, line, LayerScanner.stressLayer(layer, LayerScanner.DEFAULT_STRESS, 15, 0.9f), strategy, factors, sweep));

        circles.addAll(decodeLayerWithLength(circles, line, LayerScanner.depthLayer(layer), strategy, factors, sweep));

        circles.addAll(decodeLayerWithLength(circles, line, LayerScanner.blindLayer(layer, 2, true, 30, 0.9f), strategy, factors, sweep));

        return circles;
    }

    /**
     * The same as decodeLayer except that it passes the layer length to the coordinate mapping.
     */
    private static List<Circle> decodeLayerWithLength(List<Circle> circles, PointPair line, byte[] layer, DetectionStrategy strategy, int[] factors, boolean fullScan) {
        List<BitUtils.Sample> samples = BitUtils.toSamples(layer);

        float optimalDeviation = 2.1f;
        List<Circle> curCircles = scanLayers(samples, strategy, optimalDeviation, factors, fullScan);

        LayerScanner.toImageCoordinates(curCircles, line.start, line.end, layer.length);

        // overlap
        if (null != circles) {
            // scanLine always passes its list, so in this file the merge always runs.
            curCircles = CircleFinder.merge(circles, curCircles, optimalDeviation);
        }

        return curCircles;
    }

    private static List<Circle> decodeLayer(List<Circle> circles, PointPair line, byte[] layer, DetectionStrategy strategy, int[] factors, boolean fullScan) {
        List<BitUtils.Sample> samples = BitUtils.toSamples(layer);

        float optimalDeviation = 2.1f;
        List<Circle> curCircles = scanLayers(samples, strategy, optimalDeviation, factors, fullScan);

        LayerScanner.toImageCoordinates(curCircles, line.start, line.end);

        // overlap
        if (null != circles) {
            curCircles = CircleFinder.merge(circles, curCircles, optimalDeviation);
        }

        return curCircles;
    }

    /**
     * With fullScan, detects on the raw samples first. Each factor then compresses the samples and
     * merges its circles with those gathered so far. For example, factors {1, 2} with fullScan
     * true make three detect calls. Null factors leave only the raw pass.
     */
    private static List<Circle> scanLayers(List<BitUtils.Sample> samples, DetectionStrategy strategy, float optimalDeviation, int[] factors, boolean fullScan) {
        List<Circle> circles = new ArrayList<>();

        if (fullScan)
            circles.addAll(strategy.detect(samples));

        if (null != factors) {
            for (int i = 0; i < factors.length; i++) {
                List<BitUtils.Sample> compressed = BitUtils.compress(samples, factors[i], true);
                circles.addAll(CircleFinder.merge(circles, strategy.detect(compressed), optimalDeviation));
            }
        }

        return circles;
    }

}
