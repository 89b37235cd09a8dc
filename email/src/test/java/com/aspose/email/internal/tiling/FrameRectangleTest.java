/*
 * Checks FrameRectangle.intersect on overlapping and on disjoint rectangles.
 */
package com.aspose.email.internal.tiling;

import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class FrameRectangleTest {
    @Test
    void intersectGivesTheOverlapOrEmpty() {
        // The arguments are x, y, width and height: the overlap runs from x 5 to 10 and from y 8
        // to 10, which gives 5, 8, 5, 2.
        FrameRectangle overlap = FrameRectangle.intersect(new FrameRectangle(0, 0, 10, 10), new FrameRectangle(5, 8, 10, 10));
        assertTrue(FrameRectangle.areEqual(new FrameRectangle(5, 8, 5, 2), overlap));
        FrameRectangle none = FrameRectangle.intersect(new FrameRectangle(0, 0, 2, 2), new FrameRectangle(5, 5, 1, 1));
        assertTrue(FrameRectangle.areEqual(FrameRectangle.getEmpty(), none));
    }
}
