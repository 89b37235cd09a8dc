package com.aspose.email;

import com.aspose.email.system.BitConverter;

class SectionDescriptor {
    /**
     * The address.
     */
    private final long address;

    /**
     * The size.
     */
    private final int size;

    /**
     * The kind.
     */
    private final byte kind;

    /**
     * The flags.
     */
    private final byte flags;

    /**
     * Initializes a new instance of the {@link SectionDescriptor} class.
     *
     * @param address The address.
     * @param size The size.
     * @param kind The kind.
     * @param flags The flags.
     */
    public SectionDescriptor(long address, int size, byte kind, byte flags) {
        this.address = address;
        this.size = size;
        this.kind = kind;
        this.flags = flags;
    }

    /**
     * Initializes a new instance of the {@link SectionDescriptor} class.
     *
     * @param value The value.
     */
    public SectionDescriptor(long value) {
        byte[] data = BitConverter.getBytesUInt64(value);
        address = BitConverter.toUInt32(data, 0);
        size = BitConverter.toUInt16(data, 4);
        kind = data[6];
        flags = data[7];
    }

    /**
     * Gets the flags.
     *
     * @return The flags.
     */
    public final byte getFlags() {
        return flags;
    }

    /**
     * Gets the kind.
     *
     * @return The kind.
     */
    public final byte getKind() {
        return kind;
    }

    /**
     * Gets the size.
     *
     * @return The size.
     */
    public final int getSize() {
        return size;
    }

    /**
     * Gets the address.
     *
     * @return The address.
     */
    public final long getAddress() {
        return address;
    }

    /**
     * Gets the low 16 bits of the address.
     *
     * @return The low 16 bits of the address.
     */
    public final int getLow16() {
        return (int) (address & 0x0000ffffffffL & 0x000000000000ffffL);
    }
}
