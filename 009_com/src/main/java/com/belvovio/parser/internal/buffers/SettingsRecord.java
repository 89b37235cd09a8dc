/*
 * Value record of a flag, a width and a label, with copying, equality and hashing all built from
 * those three fields. copy, clone and the ValueHolder Clone and CloneTo overrides all go through
 * copyTo.
 */
package com.belvovio.parser.internal.buffers;

import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class SettingsRecord extends ValueHolder {
    public boolean enabled;
    public int width;
    public String label;

    public void copyTo(SettingsRecord target) {
        target.enabled = this.enabled;
        target.width = this.width;
        target.label = this.label;
    }

    public SettingsRecord copy() {
        SettingsRecord clone = new SettingsRecord();
        copyTo(clone);
        return clone;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean isEqualTo(SettingsRecord other) {
        return other.enabled == this.enabled
                && other.width == this.width
                && ObjectHelper.objectsEqual(other.label, this.label);
    }

    @Override
    public boolean equals(Object obj) {
        // With assertions enabled, a null argument fails here; otherwise the next check returns
        // false for it.
        assert (obj != null);
        if (ObjectHelper.referenceEquals(null, obj)) return false;
        if (ObjectHelper.referenceEquals(this, obj)) return true;
        if (!(obj instanceof SettingsRecord)) return false;
        return isEqualTo((SettingsRecord) obj);
    }

    @Override
    public int hashCode() {
        int result = 0;
        // Folds the fields in with multiplier 31: enabled true, width 5 and a null label give
        // (1*31+5)*31+0 = 1116.
        result = 31 * result + (this.enabled ? 1 : 0);
        result = 31 * result + this.width;
        result = 31 * result + (this.label != null ? this.label.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object dest) {
        copyTo((SettingsRecord) dest);
    }
}
