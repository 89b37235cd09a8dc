/*
 * Checks that BitVector32 sections are laid out one after another and that setting a section
 * changes only its own bits.
 */
package com.aspose.email.internal.f;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class BitVector32Test {
    @Test
    void sectionsFollowEachOtherAndSetOnlyTheirBits() {
        BitVector32.Section low = BitVector32.createSection((short) 15);
        BitVector32.Section flag = BitVector32.createSection((short) 1, low);
        // The flag section follows the four bits of low (mask 15), so it starts at bit 4.
        assertEquals(4, flag.getOffset());
        BitVector32 bits = new BitVector32(0xFFFF);
        bits.set(flag, 0);
        // 0x13 is cut to 3 by the 4-bit section, so bit 4 stays clear from the line before: 0xFFFF
        // becomes 0xFFE3.
        bits.set(low, 0x13);
        assertEquals(0xFFE3, bits.getData());
    }
}
