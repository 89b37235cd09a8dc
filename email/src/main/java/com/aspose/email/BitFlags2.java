package com.aspose.email;

//
//  Бит флаг для API внутреннего использования
//
class BitFlags2 {
    private long bits;

    /**
     * 
     * @param bits
     */
    public BitFlags2(long bits) {
        this.bits = bits;
    }

    /**
     * Returns the five least-significant bits.
     * 
     * @return short
     */
    public short getFlags() {
        return (short) (bits & 0xFFFFFFFFL & 0x1FL);
    }

    /**
     * Returns the bits as a packed key.
     * 
     * @return PackedKey
     */
    public PackedKey toPackedKey() {
        return new PackedKey(bits);
    }

    /**
     * Sets the bits from a packed key.
     * 
     * @param value the packed key
     */
    public void setPackedKey(PackedKey value) {
        this.bits = value.getPacked();
    }

    /**
     * Returns the raw bits.
     * 
     * @return long
     */
    public long getBits() {
        return this.bits;
    }
}
