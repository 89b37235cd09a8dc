package com.aspose.email.internal.f;

/**
 * A 32-bit word read and written in sections: small unsigned fields of consecutive bits. A section made for
 * the biggest value N takes as many bits as N needs; each next section starts just above the previous one.
 */
public final class BitVector32 {
    private int data;

    public BitVector32() {
    }

    public BitVector32(int data) {
        this.data = data;
    }

    public int getData() {
        return data;
    }

    /** Stores value (cut to the section's bits) into the section, leaving the other bits as they are. */
    public void set(Section section, int value) {
        int mask = section.mask << section.offset;
        data = (data & ~mask) | ((value & section.mask) << section.offset);
    }

    /** The first section (at bit 0), wide enough for maxValue. */
    public static Section createSection(short maxValue) {
        return createSection(maxValue, (short) 0, (short) 0);
    }

    /** The section following previous, wide enough for maxValue. */
    public static Section createSection(short maxValue, Section previous) {
        return createSection(maxValue, previous.mask, previous.offset);
    }

    private static Section createSection(short maxValue, short priorMask, short priorOffset) {
        if (maxValue < 1) {
            throw new IllegalArgumentException("maxValue must be at least 1");
        }
        int offset = priorOffset + bitCount(priorMask);
        if (offset >= 16) {
            throw new IllegalArgumentException("sections go past 16 bits");
        }
        Section section = new Section();
        section.mask = (short) ((1 << bitCount(maxValue)) - 1);
        section.offset = (short) offset;
        return section;
    }

    private static int bitCount(short value) {
        return 32 - Integer.numberOfLeadingZeros(value & 0xFFFF);
    }

    /** A mask and the bit offset where it starts; a value copied with copy()/copyTo(). */
    public static final class Section {
        private short mask;
        private short offset;

        public Section() {
        }

        public short getMask() {
            return mask;
        }

        public short getOffset() {
            return offset;
        }

        public Section copy() {
            Section section = new Section();
            copyTo(section);
            return section;
        }

        public void copyTo(Section target) {
            target.mask = mask;
            target.offset = offset;
        }
    }
}
