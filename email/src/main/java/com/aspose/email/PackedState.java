/*
 * Wraps a long that converts to and from a PackedKey.
 */
package com.aspose.email;

class PackedState {

    public PackedState(long value) {
        this.value = value;
    }

    public final short getLowBits() {
        // The 0xFFFFFFFF int mask widens to -1L and changes nothing. The result is the low five
        // bits, so 69 gives 5.
        return (short) (this.value & 0xFFFFFFFF & 0x1F);
    }

    private long value;

    public final PackedKey toStateRecord() {
        return new PackedKey(value);
    }

    public final void setState(PackedKey value) {
        this.value = value.getPacked();
    }

    public final long getValue() {
        return value;
    }
}
