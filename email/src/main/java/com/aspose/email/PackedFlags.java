/*
 * Holds a packed long flag value that can be read whole, as a PackedKey, or as its low five bits.
 */
package com.aspose.email;

class PackedFlags {
    private long value;
    public PackedFlags(long flags){
    	value = flags;
    }
    public final short getMask() {
    	// For example, a value of 42 gives 42 & 31 = 10.
    	return (short)((value & 0xFFFFFFFFL) & 0x1F);
    }
    public final PackedKey getFlags() {
        return new PackedKey(value);
    }
    public final void setFlags(PackedKey key) {
        value = key.getPacked();
    }
    
    public final long getValue() {
    	return value;
    }
}
