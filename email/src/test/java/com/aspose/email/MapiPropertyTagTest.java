/*
 * Checks that getPropertyName maps a full 32-bit tag (id in the high 16 bits, type in the low 16)
 * to a constant name. The 0x001E and 0x001F types give different names, and an unknown tag gives
 * null.
 */
package com.aspose.email;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import org.junit.jupiter.api.Test;

class MapiPropertyTagTest {

    @Test
    void namesATagByItsShortestConstant() {
        assertEquals("PR_ATTACH_CONTENT_ID", MapiPropertyTag.getPropertyName(0x3712001EL));
        assertEquals("PR_ATTACH_CONTENT_ID_W", MapiPropertyTag.getPropertyName(0x3712001FL));
        assertNull(MapiPropertyTag.getPropertyName(0x7FFF0000L));
    }
}
