/*
 * Checks that EnumExtensions.toString names enum values by number: platform 2 is Win32NT and
 * operating system type 4 is Unix.
 */
package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.aspose.email.system.EnumExtensions;
import org.junit.jupiter.api.Test;

class PlatformIdTest {
    @Test
    void platformNumbersNameThePlatform() {
        assertEquals("Win32NT", EnumExtensions.toString(PlatformId.class, 2));
        assertEquals("Unix", EnumExtensions.toString(OsType.class, 4));
    }
}
