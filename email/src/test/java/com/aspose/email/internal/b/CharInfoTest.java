package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class CharInfoTest
{
    @Test
    void numbersCategoriesAsCallersCompareThem()
    {
        assertEquals(0, CharInfo.getUnicodeCategory('A'));
        assertEquals(14, CharInfo.getUnicodeCategory('\u0001'));
        assertEquals(15, CharInfo.getUnicodeCategory('\u200B'));
        assertEquals(29, CharInfo.getUnicodeCategory('\u0378'));
    }
}
