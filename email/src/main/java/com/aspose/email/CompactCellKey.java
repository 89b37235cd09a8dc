package com.aspose.email;

// Same layout as PackedCellKey, but the high part starts at bit 19.
class CompactCellKey extends PackedCellKey {
    CompactCellKey(long value) {
        this.lowPart = (int) (((value & 4294967295L) & 65504) >> 5);
        this.highPart = (int) ((value & 4294967295L) >> 19);
        this.value = value;
    }
}
