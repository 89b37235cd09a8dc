/*
 * Holds a 64-bit file-time value and exposes it raw, wrapped as a NodeId, or as its lowest five
 * bits.
 */
package com.aspose.email;

class PackedFileTime {
    public PackedFileTime(long fileTime) {
        rawValue = fileTime;
    }

    private long rawValue;

    public final short getLowBits() {
        // Only the low five bits survive; for example, raw 0x2B gives 0x0B (11).
        return (short) ((rawValue & 0xFFFFFFFFL) & 0x1FL);//extract last 5 bits
    }

    public final NodeId getFileTime() {
        return new NodeId(rawValue);
    }

    public final void setFileTime(NodeId value) {
        rawValue = value.getValue();
    }

    public final long getRawValue() {
        return rawValue;
    }
}
