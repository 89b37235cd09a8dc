/*
 * Checks that BufferHelper.blockCopy counts offsets and lengths in bytes: with two-byte chars,
 * offset 2 is index 1 and 4 bytes are 2 chars.
 */
package com.aspose.email.ms.System;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class BufferHelperTest
{
    @Test
    void offsetsAndCountAreBytes()
    {
        char[] src = {'a', 'b', 'c', 'd'};
        char[] dst = new char[4];
        BufferHelper.blockCopy(src, 1 << 1, dst, 0, 2 << 1);
        assertArrayEquals(new char[]{'b', 'c', 0, 0}, dst);
    }
}
