/*
 * Holds one named-property table row: a packed name id, name and value offsets and a packed
 * property id. It can be read from raw bytes in one of two layouts or built from given values, and
 * it is keyed by its packed name id.
 */
package com.aspose.email;

import com.aspose.email.ms.System.BitConverterHelper;

class NamedPropertyEntry implements Keyed {
    private PackedIndex propertyId;
    private PackedIndex nameId;
    private ItemReference nameOffset;
    private ItemReference valueOffset;
    private long position;

    /**
     * Offset type 0 reads 8-byte offsets at bytes 8 and 16 and the property id at byte 24, so at
     * least 28 bytes are needed. Any other type reads 4-byte offsets at bytes 4 and 8 and the
     * property id at byte 12, so 16 bytes are needed. The name id is always read from byte 0.
     */
    public NamedPropertyEntry(byte[] data, int offsetType) {
        if (offsetType == 0) {
            this.nameId = new PackedIndex(BitConverterHelper.readUInt32(data, 0));
            this.nameOffset = new ItemReference(BitConverterHelper.readInt64(data, 8), offsetType);
            this.valueOffset = new ItemReference(BitConverterHelper.readInt64(data, 16), offsetType);
            this.propertyId = new PackedIndex(BitConverterHelper.readUInt32(data, 24));
        } else {
            this.nameId = new PackedIndex(BitConverterHelper.readUInt32(data, 0));
            this.nameOffset = new ItemReference(BitConverterHelper.readUInt32(data, 4), offsetType);
            this.valueOffset = new ItemReference(BitConverterHelper.readUInt32(data, 8), offsetType);
            this.propertyId = new PackedIndex(BitConverterHelper.readUInt32(data, 12));
        }
    }

    /**
     * <code>NamedPropertyEntry</code> constructor.
     *
     * @param nameId The name id.
     * @param nameOffset The name offset.
     * @param valueOffset The value offset.
     * @param propertyId The property packed index.
     * @param offsetType Type of the offset.
     */
    public NamedPropertyEntry(PackedIndex nameId, ItemReference nameOffset, long valueOffset, PackedIndex propertyId, int offsetType) {
        // nameOffset is kept as passed; only valueOffset is wrapped with offsetType.
        this.nameId = nameId;
        this.nameOffset = nameOffset;
        this.valueOffset = new ItemReference(valueOffset, offsetType);
        this.propertyId = propertyId;
    }

    /**
     * <code>NamedPropertyEntry</code> constructor.
     *
     * @param nameId The name id.
     * @param nameOffset The name offset.
     * @param valueOffset The value offset.
     * @param propertyId The property id.
     * @param offsetType Type of the offset.
     */
    public NamedPropertyEntry(long nameId, long nameOffset, long valueOffset, long propertyId, int offsetType) {
        this.nameId = new PackedIndex(nameId);
        // A zero offset becomes a default ItemReference instead of a reference to offset 0.
        this.nameOffset = nameOffset == 0 ? new ItemReference() : new ItemReference(nameOffset, offsetType);
        this.valueOffset = valueOffset == 0 ? new ItemReference() : new ItemReference(valueOffset, offsetType);
        this.propertyId = new PackedIndex(propertyId);
    }

    public PackedIndex getPropertyId() {
        return propertyId;
    }

    public ItemReference getValueOffset() {
        return valueOffset;
    }

    public void setValueOffset(ItemReference value) {
        valueOffset = value;
    }

    public ItemReference getNameOffset() {
        return nameOffset;
    }

    public void setNameOffset(ItemReference value) {
        nameOffset = value;
    }

    public PackedIndex getNameId() {
        return nameId;
    }

    @Override
    public int getKeyType() {
        return 1;
    }

    @Override
    public long getKey() {
        // The key is the packed name id, so setKey replaces nameId and changes the key together
        // with it.
        return getNameId().getPacked();
    }

    @Override
    public void setKey(long value) {
        nameId = new PackedIndex(value);
    }

    /**
     * Stored here; no getter reads it back in this class.
     */
    public void setPosition(long position) {
        this.position = position;
    }
}
