/*
 * Checks that CultureInfo.getParent drops the last subtag, and that the chain ends at the single
 * invariant culture.
 */
package com.aspose.email.internal.globalization;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import org.junit.jupiter.api.Test;

class CultureInfoParentTest
{
    @Test
    void parentDropsTheLastSubtagDownToTheInvariantCulture()
    {
        assertEquals("en", new CultureInfo(0x0409).getParent().getName());
        assertSame(CultureInfo.getInvariantCulture(), new CultureInfo("en").getParent());
        // The invariant culture is its own parent, so a loop that walks up through parents stops
        // there.
        assertSame(CultureInfo.getInvariantCulture(), CultureInfo.getInvariantCulture().getParent());
    }
}
