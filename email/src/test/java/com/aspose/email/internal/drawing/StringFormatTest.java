/*
 * Checks that a trimming value set on StringFormat, here 5, is returned unchanged by getTrimming.
 */
package com.aspose.email.internal.drawing;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class StringFormatTest {
    @Test
    void ellipsisTrimmingCanBeSet() {
        StringFormat format = new StringFormat();
        format.setTrimming(5);
        assertEquals(5, format.getTrimming());
    }
}
