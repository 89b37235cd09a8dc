package com.aspose.email.internal.b;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Base64Test
{
    @Test
    void encodesIntoACharArrayWithPadding()
    {
        char[] out = new char[8];
        int n = Base64.encode(new byte[] {'x', 'a', 'b', 'c', 'd'}, 1, 4, out, 0);
        assertEquals("YWJjZA==", new String(out, 0, n));
        assertEquals("abcd", new String(Base64.decode("YWJj\r\nZA==")));
    }

    @Test
    void convertsBoxedValuesAsTheInvariantCulture()
    {
        assertEquals(2, Base64.toInt32(Double.valueOf(2.5)));
        assertEquals(true, Base64.toBoolean(" True "));
        assertEquals((byte) 0xAB, Base64.toByte("ab", 16));
    }
}
