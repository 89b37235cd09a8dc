/*
 * Finds circles in a sample sequence with CircleFinder, using the kernel, 2 iterations, tolerance
 * 0.7 and minimum ratio 0.5 from DefaultConfig.DEFAULT. Because getConfig is protected, a subclass
 * can supply other settings.
 */
package com.belvovio.parser.internal.barcode.locate;

import com.belvovio.parser.internal.licensing.internal.detect.Circle;
import com.belvovio.parser.internal.licensing.internal.detect.CircleFinder;
import com.belvovio.parser.internal.licensing.internal.detect.DetectionStrategy;
import com.belvovio.parser.internal.licensing.internal.processing.BitUtils;

import java.util.ArrayList;
import java.util.List;

public class ScanStrategy implements DetectionStrategy {

    protected DefaultConfig getConfig() {
        return DefaultConfig.DEFAULT;
    }

    public ScanStrategy() {

    }

    /**
     * The class has no fields, so a copy has nothing to take from source.
     */
    public ScanStrategy(ScanStrategy source) {
    }

    @Override
    public List<Circle> detect(List<BitUtils.Sample> samples) {
        List<Circle> circles = new ArrayList<>();
        // The results are copied into a new ArrayList, so callers can append to what they get
        // back.
        circles.addAll(CircleFinder.find(samples, getConfig().kernel, getConfig().getIterations(), getConfig().getTolerance(), getConfig().getMinRatio(), 0f));
        return circles;
    }

    @Override
    public double getWeight() {
        return 4;
    }

    @Override
    public DetectionStrategy copy() {
        return new ScanStrategy(this);
    }
}
