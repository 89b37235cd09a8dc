package com.aspose.email.internal.colors;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class ResolutionDefaultsTest {

    @Test
    void gammaCorrectRaisesEachColourChannelAndKeepsAlpha() {
        // 0.5^(1/2.2) = 0.7297 -> 186; 0 and 255 stay put.
        assertEquals(0x80BAFF00, ResolutionDefaults.gammaCorrect(0x8080FF00, 1 / 2.2));
        assertEquals(0xFF808080, ResolutionDefaults.gammaCorrect(0xFF808080, 1.0));
    }
}
