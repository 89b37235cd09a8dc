/*
 * Checks Array's copy and clear over boxed Java arrays, the copying of Struct elements, and
 * createInstance.
 */
package com.aspose.email.system;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class ArrayTest {

    @Test
    void overlappingCopyWithinOneArrayKeepsTheSourceValues() {
        Integer[] a = {1, 2, 3, 4, 5};
        // Source and target are the same array, shifted by one; the result matches a copy from an
        // untouched snapshot, so no element is overwritten before it is read.
        Array.copy(Array.boxing(a), 0, Array.boxing(a), 1, 4);
        assertArrayEquals(new Integer[] {1, 1, 2, 3, 4}, a);
    }

    @Test
    void clearOfATwoDimensionalRangeStartsAtTheFlatIndex() {
        int[][] a = {{1, 2, 3}, {4, 5, 6}};
        // Clearing treats the two rows as one flat run: index 2 is a[0][2], and three elements
        // clear a[0][2], a[1][0] and a[1][1].
        Array.clear(Array.boxing(a, 2), 2, 3);
        assertArrayEquals(new int[] {1, 2, 0}, a[0]);
        assertArrayEquals(new int[] {0, 0, 6}, a[1]);
    }

    /**
     * A one-field Struct whose Clone copies x through CloneTo, so the copy test can tell a clone
     * from the original.
     */
    static final class Point extends Struct<Point> {
        int x;

        @Override
        public void CloneTo(Point target) {
            target.x = x;
        }

        @Override
        public Point Clone() {
            Point p = new Point();
            CloneTo(p);
            return p;
        }
    }

    @Test
    void copyOfAStructArrayKeepsItsEmptySlots() {
        Point p = new Point();
        p.x = 7;
        Point[] source = {p, null};
        Point[] target = new Point[2];
        Array.copy(Array.boxing(source), 0, Array.boxing(target), 0, 2);
        assertEquals(7, target[0].x);
        assertNotSame(p, target[0]);
        assertNull(target[1]);
    }

    @Test
    void createInstanceTakesTheElementClass() {
        Array array = Array.createInstance(String.class, 3);
        assertEquals(3, array.getLength());
        assertEquals(String[].class, Array.unboxing(array).getClass());
    }
}
