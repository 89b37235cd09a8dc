/*
 * Checks that Rectangle2.intersect returns the overlapping area, or an empty rectangle when the
 * two do not meet.
 */
package com.aspose.email.internal.drawing;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class Rectangle2Test {
    @Test
    void intersectGivesOverlapOrEmpty() {
        // The overlap runs from 5 to 10 on both axes, so it starts at 5,5 with width and height 5.
        assertEquals(new Rectangle2(5, 5, 5, 5), Rectangle2.intersect(new Rectangle2(0, 0, 10, 10), new Rectangle2(5, 5, 10, 10)));
        assertTrue(Rectangle2.intersect(new Rectangle2(0, 0, 2, 2), new Rectangle2(5, 5, 1, 1)).isEmpty());
    }
}
