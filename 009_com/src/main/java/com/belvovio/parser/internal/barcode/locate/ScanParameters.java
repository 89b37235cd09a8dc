/*
 * Fixed detection parameters that scanDirection passes, together with BarcodeFilter, to region
 * grouping. Every inherited field set here gets a constant.
 */
package com.belvovio.parser.internal.barcode.locate;

import com.belvovio.parser.internal.licensing.internal.detect.Detection;

class ScanParameters extends Detection.Parameters {
    public ScanParameters() {
        minCoverage = 0.5F;
        maxStretch = 2.5F;
        maxScale = 2.5F;
        minDensity = 0.1F;
        densityStep = 0.1F;
        overlapRatio = 0.5F;
        maxGap = 3.0F;
        maxAngle = (float) Math.PI / 2.0F;
        minScore = -1.0F;
        spacing = 1.5F;
        tolerance = 1.5;
    }
}
