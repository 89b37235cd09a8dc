package com.belvovio.parser.internal.thirdparty.libs.pd.internal.imaging.internal.common;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringsTest {

    @Test
    void formatReplacesNumberedPlaceholdersAndKeepsEscapedBraces() {
        assertEquals("Could not load type 'T' from assembly 'A'. {x}",
                Strings.format("Could not load type '{0}' from assembly '{1}'. {{x}}", "T", "A"));
    }
}
