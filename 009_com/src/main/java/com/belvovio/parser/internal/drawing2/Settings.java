/*
 * Mutable record of a flag, a number and a label, with copy, clone and field-wise equality. copyTo
 * overwrites every field of the destination, and copy, clone and Clone each fill a fresh instance
 * through it.
 */
package com.belvovio.parser.internal.drawing2;

import com.belvovio.parser.internal.conversion.ObjectHelper;
import com.belvovio.parser.internal.c.a.e.system.CloneableBase;

public class Settings extends CloneableBase {
    public boolean flag;

    public int number;

    public String label;

    public void copyTo(Settings destination) {
        destination.flag = this.flag;
        destination.number = this.number;
        destination.label = this.label;
    }

    public Settings copy() {
        Settings settings = new Settings();
        this.copyTo(settings);
        return settings;
    }

    @Override
    public Object clone() {
        return copy();
    }

    private boolean equalsFields(Settings other) {
        return other.flag == this.flag &&
                other.number == this.number &&
                ObjectHelper.areEqual(other.label, this.label);
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;

        if (ObjectHelper.isSameReference(null, obj)) {
            return false;
        }
        if (ObjectHelper.isSameReference(this, obj)) {
            return true;
        }

        if (!(obj instanceof Settings)) {
            return false;
        }

        return equalsFields((Settings) obj);
    }

    @Override
    public int hashCode() {
        // Combined with the usual multiplier of 31, so flag true, number 2 and a null label give
        // (31 * 1 + 2) * 31 + 0 = 1023.
        int result = flag ? 1 : 0;
        result = 31 * result + number;
        result = 31 * result + ((label != null) ? label.hashCode() : 0);
        return result;
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object o) {
        // A non-Settings argument throws ClassCastException, and a null one fails inside copyTo
        // when it writes the first field.
        copyTo((Settings) o);
    }
}
