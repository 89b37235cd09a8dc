/*
 * Checks that ZigZag.ORDER visits each of the 64 cells of an 8 by 8 block exactly once, moving
 * along the anti-diagonals.
 */
package com.aspose.email.internal.jpegconstants;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ZigZagTest {
    @Test
    void isAPermutationWalkingTheAntiDiagonals() {
        boolean[] seen = new boolean[64];
        int previousDiagonal = 0;
        for (int k = 0; k < 64; k++) {
            int n = ZigZag.ORDER[k];
            seen[n] = true;
            // Row plus column gives the diagonal index; for example, cell 10 is row 1, column 2,
            // diagonal 3. Each step either stays on the same diagonal or moves to the next one.
            int diagonal = n / 8 + n % 8;
            assertEquals(true, diagonal == previousDiagonal || diagonal == previousDiagonal + 1);
            previousDiagonal = diagonal;
        }
        for (boolean b : seen) {
            assertEquals(true, b);
        }
    }
}
