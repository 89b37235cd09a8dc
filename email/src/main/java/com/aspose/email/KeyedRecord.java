/*
 * Value record of a kind byte, an integer key and a RecordItem array, registered with
 * StructRegistry when the class loads so the registry's factory can create empty instances.
 * Equality compares kind, key and the arrays through ObjectUtils.arrayEquals, and hashCode
 * combines the same three fields.
 */
package com.aspose.email;

import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.internal.types.Factory;
import com.aspose.email.internal.types.StructRegistry;
import com.aspose.email.system.Struct;

import java.util.Arrays;

class KeyedRecord extends Struct {
    private byte kind;
    private int key;
    private RecordItem[] items;

    static {
        StructRegistry.register(KeyedRecord.class, new Factory() {
            public KeyedRecord createRecord() {
                return new KeyedRecord();
            }

            @Override
            public Object create() {
                return createRecord();
            }
        });
    }

    public KeyedRecord() {
    }

    /**
     * copy, clone, Clone and CloneTo all go through copyTo, which assigns the items reference, so
     * the original and the copy share one array and both see changes to its elements.
     */
    public KeyedRecord copy() {
        KeyedRecord keyedRecord = new KeyedRecord();
        copyTo(keyedRecord);
        return keyedRecord;
    }

    public void copyTo(KeyedRecord keyedRecord) {
        keyedRecord.kind = this.kind;
        keyedRecord.key = this.key;
        keyedRecord.items = this.items;
    }

    private boolean isEqualTo(KeyedRecord keyedRecord) {
        return keyedRecord.kind == this.kind && keyedRecord.key == this.key && ObjectUtils.arrayEquals(keyedRecord.items, this.items);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier fold: for an items hash h, kind 2 and key 5, the result is ((31 +
        // h) * 31 + 2) * 31 + 5.
        return (((((1 * 31) + Arrays.hashCode(this.items)) * 31) + this.kind) * 31) + this.key;
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here; without them, the check below
        // returns false.
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        if (!(obj instanceof KeyedRecord)) {
            return false;
        }
        return isEqualTo((KeyedRecord) obj);
    }

    KeyedRecord(byte kind, int key, RecordItem[] items) {
        this.kind = kind;
        this.key = key;
        this.items = items;
    }

    final byte getKind() {
        return this.kind;
    }

    final int getKey() {
        return this.key;
    }

    final RecordItem[] getItems() {
        return this.items;
    }

    @Override
    public Object clone() {
        return copy();
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        copyTo((KeyedRecord) target);
    }
}
