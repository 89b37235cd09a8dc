/*
 * Wraps a long that can be read raw, as a PstPageId, or as its low five bits.
 */
package com.aspose.email;

class NodeId {
    private long value;

    public NodeId(long v) {
        this.value = v;
    }

    public final short getKind() {
        // Keeps bits 0 to 4, so the kind is 0..31; e.g. 0x25 gives 5.
        return (short) ((int) ((this.value & 4294967295L) & 31));
    }

    public final PstPageId getFlagSet() {
        return new PstPageId(this.value);
    }

    public final void setFlagSet(PstPageId value) {
        this.value = value.getRaw();
    }

    public final long getValue() {
        return this.value;
    }
}
