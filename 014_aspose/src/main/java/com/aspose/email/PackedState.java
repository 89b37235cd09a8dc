package com.aspose.email;

class PackedState {

    public PackedState(long value) {
        this.value = value;
    }

    public final short getLowBits() {
        short value = (short) (this.value & 0xFFFFFFFF & 0x1F);
        return value;
    }

    private long value;

    public final StateRecord toStateRecord() {
        return new StateRecord(value);
    }

    public final void setState(StateRecord value) {
        this.value = value.getValue();
    }

    public final long getValue() {
        return value;
    }
}
