/*
 * Checks that KeySizes.isLegalKeySize accepts only sizes within a range that also fall on its
 * step.
 */
package com.aspose.email.internal.crypto3;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

class KeySizesTest {

    @Test
    void legalSizesLieInARangeOnItsSteps() {
        KeySizes[] rsa = {new KeySizes(384, 16384, 8)};
        assertTrue(KeySizes.isLegalKeySize(rsa, 2048));
        // 2050 lies within the range but is not a multiple of the 8-bit step counted from 384.
        assertFalse(KeySizes.isLegalKeySize(rsa, 2050));
        assertFalse(KeySizes.isLegalKeySize(rsa, 256));

        // With a step of zero and equal minimum and maximum, only the size 64 is legal.
        KeySizes[] des = {new KeySizes(64, 64, 0)};
        assertTrue(KeySizes.isLegalKeySize(des, 64));
        assertFalse(KeySizes.isLegalKeySize(des, 128));
    }
}
