package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UnicodeHelperTest {

    @Test
    void splitsASupplementaryCodePointIntoItsSurrogatePair() {
        int clef = 0x1D11E;
        assertEquals('\uD834', UnicodeHelper.getHighSurrogate(clef));
        assertEquals('\uDD1E', UnicodeHelper.getLowSurrogate(clef));
    }
}
