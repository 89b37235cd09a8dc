/*
 * Packs two integer parts into one long key and unpacks them again. Equality and hashing depend
 * only on the packed value, so a key built from a value and one built from parts are equal when
 * their values agree.
 */
package com.aspose.email;

import com.aspose.ms.System.StringHelper;
import com.aspose.email.OctetFormatter;
import com.aspose.email.internal.hu.ResponseCodeFormatter;

// The packed value keeps the low part in bits 5..15 and the high part from bit 16 up.
class PackedCellKey {
    protected int lowPart;
    protected int highPart;
    protected long value;

    protected PackedCellKey() {
    }

    PackedCellKey(long value) {
        // Mask 65504 keeps bits 5 to 15, so value 0x12340060 gives lowPart 3 and highPart 0x1234.
        this.lowPart = (int) (((value & 4294967295L) & 65504) >> 5);
        this.highPart = (int) ((value & 4294967295L) >> 16);
        this.value = value;
    }

    PackedCellKey(int lowPart, int highPart) {
        this.lowPart = lowPart;
        this.highPart = highPart;
        this.value = ((highPart & 65535) << 16) | ((lowPart & 65535) << 5);
    }

    final int getHighPart() {
        return this.highPart;
    }

    final int getLowPart() {
        return this.lowPart;
    }

    final long getValue() {
        return this.value;
    }

    public final boolean matches(PackedCellKey packedCellKey) {
        return packedCellKey != null && getValue() == packedCellKey.getValue();
    }

    @Override
    public boolean equals(Object obj) {
        // Any object that is not a key becomes null, which matches turns into false.
        PackedCellKey other = ResponseCodeFormatter.castOrNull(obj, PackedCellKey.class);
        return matches(other);
    }

    @Override
    public int hashCode() {
        // Only the low 32 bits of the value feed the hash.
        return (int) (getValue() & 4294967295L);
    }

    @Override
    public String toString() {
        return StringHelper.concat(new String[]{"", OctetFormatter.format(this.value, "")});
    }
}
