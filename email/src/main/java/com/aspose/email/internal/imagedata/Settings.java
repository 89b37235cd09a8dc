/*
 * Mutable value type holding a flag, a count and a text. copy, Clone and clone each build a new
 * instance and fill it through copyTo, and equals compares all three fields.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.util.ObjectUtils;
import com.aspose.email.system.Struct;

public class Settings extends Struct {
    public boolean flag;
    public int count;
    public String text;

    public void copyTo(Settings target) {
        // A null target makes copyTo fill a fresh local instance that no caller receives, so a
        // null target has no visible effect.
        Settings settings = (settings = target) == null ? new Settings() : settings;
        settings.flag = this.flag;
        settings.count = this.count;
        settings.text = this.text;
    }

    public Settings copy() {
        Settings result = new Settings();
        copyTo(result);
        return result;
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object target) {
        // Casts without a check, so a target that is not a Settings causes ClassCastException.
        this.copyTo((Settings) target);
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    private boolean equalsFields(Settings other) {
        boolean result = true;
        result &= other.flag == this.flag;
        result &= other.count == this.count;
        // text is compared through ObjectUtils.equals and not by reference.
        result &= ObjectUtils.equals(other.text, this.text);
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectUtils.referenceEquals(null, obj)) {
            return false;
        }
        if (ObjectUtils.referenceEquals(this, obj)) {
            return true;
        }
        // Any object of another type compares unequal, even if it has the same field values.
        if (!(obj instanceof Settings)) {
            return false;
        }
        return equalsFields((Settings) obj);
    }
}
