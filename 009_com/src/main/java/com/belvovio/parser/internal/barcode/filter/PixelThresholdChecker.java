/*
 * Tests whether one bitmap pixel is darker than a threshold, and treats positions outside the
 * bitmap as not dark.
 */
package com.belvovio.parser.internal.barcode.filter;

import com.belvovio.parser.internal.external.vendor.barcode.internal.geometry.Point2;
import com.belvovio.parser.internal.external.vendor.barcode.internal.imaging.Bitmap;

public class PixelThresholdChecker {

    public static boolean isPixelBelowThreshold(Point2 position, Bitmap bitmap, int thresholdScore) {
        // A non-positive threshold falls back to the midpoint 128
        int threshold = thresholdScore <= 0 ? 128 : thresholdScore;

        // Off-bitmap positions on any side return false instead of reaching getPixel.
        if (position.getX() < 0 || position.getY() < 0) {
            return false;
        }
        if (position.getX() >= bitmap.width || position.getY() >= bitmap.height) {
            return false;
        }

        // The mask keeps the low eight bits, so a value of -56 compares as 200 against the default
        // 128 and gives false.
        return (bitmap.getPixel(position) & 0xff) < threshold;
    }
}
