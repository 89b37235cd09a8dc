/*
 * Wraps a 64-bit value whose low five bits give a type code, and which converts to and from a
 * PackedOffset.
 */
package com.aspose.email;

class PackedValue {
    public PackedValue(long value) {
        this.value = value;
    }

    private long value;

    public final short getType() {
        // Masking to the low five bits limits the type code to the range 0 to 31.
        return (short) ((value & 0xFFFFFFFFL) & 0x0000001FL);
    }

    public final PackedOffset toTimestamp() {
        return new PackedOffset(this.value);
    }

    public final void setTimestamp(PackedOffset value) {
        this.value = value.getValue();
    }

    public final long getValue() {
        return this.value;
    }
}
