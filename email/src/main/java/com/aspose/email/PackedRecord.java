/*
 * Value-style record of six package-visible fields. copyTo copies each field, and copy and both
 * clone forms build a new record through it. equals and hashCode cover the same six fields, so
 * equal records always hash alike.
 */
package com.aspose.email;

import com.aspose.email.internal.b.ObjectComparer;
import com.aspose.email.system.Struct;

class PackedRecord extends Struct {
    public PackedRecord()
    {
    }
    /**
     * Stores the arguments in order into code, kind, symbol, index, enabled and label.
     */
    PackedRecord(short algorithmId, short sessionKeyType, char hashType, short initializationVectorSize, boolean salt, String vendor)
    {
        code = algorithmId;
        kind = sessionKeyType;
        symbol = hashType;
        index = initializationVectorSize;
        enabled = salt;
        label = vendor;
    }

    short code;
    short kind;
    char symbol;
    short index;
    boolean enabled;
    String label;

    public void copyTo(PackedRecord target)
    {
        target.code = code;
        target.kind = kind;
        target.symbol = symbol;
        target.index = index;
        target.enabled = enabled;
        // label is assigned by reference, so the copy and the source share the same String.
        target.label = label;
    }
    public PackedRecord copy()
    {
        PackedRecord dest = new PackedRecord();
        copyTo(dest);
        return dest;
    }
    @Override
    public Object clone() {
        return copy();
    }
    private boolean sameAs(PackedRecord other)
    {
        // Compares the five primitive fields with == and the label through
        // ObjectComparer.areEqual.
        return other.code == this.code && other.kind == this.kind && other.symbol == this.symbol && other.index == this.index && other.enabled == this.enabled && ObjectComparer.areEqual(other.label, this.label);
    }
    @Override
    public int hashCode()
    {
        int prime = 31;
        int result = 1;
        // 1231 and 1237 are the constants Boolean.hashCode uses. Each later field is folded in
        // with the multiplier 31, and a null label adds 0.
        result = prime * result + (this.enabled?1231:1237);
        result = prime * result + this.symbol;
        result = prime * result + this.index;
        result = prime * result + this.code;
        result = prime * result + this.kind;
        result = prime * result + ((this.label == null)?0:this.label.hashCode());
        return result;
    }
    @Override
    public boolean equals(Object obj)
    {
        // With assertions enabled, a null argument fails here before the null check below can
        // return false.
        assert obj != null;
        if (ObjectComparer.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectComparer.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof PackedRecord)) {
            return false;
        }
        return sameAs((PackedRecord)obj);
    }
    @Override
    public Object Clone() {
        return copy();
    }
    /**
     * Throws ClassCastException when the target is not a PackedRecord.
     */
    @Override
    public void CloneTo(Object target) {
        copyTo((PackedRecord)target);
    }
}
