/*
 * Checks that changes made to a point returned by Point.getEmpty are not seen by later calls,
 * which still give 0,0.
 */
package com.aspose.email.internal.imaging;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class PointTest {
    @Test
    void changingTheEmptyPointLeavesLaterEmptyPointsAtZero() {
        Point.getEmpty().offset(3, 4);
        assertEquals(0, Point.getEmpty().getX());
        assertEquals(0, Point.getEmpty().getY());
    }
}
