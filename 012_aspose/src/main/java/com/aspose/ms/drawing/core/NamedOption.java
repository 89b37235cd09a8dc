/*
 * Holds a flag, an integer level and a label as a mutable struct, with copying and field-by-field
 * equality; duplicate, clone and Clone all build a new instance and fill it through copyTo.
 */
package com.aspose.ms.drawing.core;

import com.aspose.slides.ms.system.ObjectUtil;

public class NamedOption extends com.aspose.slides.ms.lang.StructBase {
    public boolean enabled;
    public int level;
    public String label;

    /**
     * The label reference is shared rather than copied, which leaves the copies independent
     * because Java strings are immutable.
     */
    public void copyTo(NamedOption other) {
        other.enabled = this.enabled;
        other.level = this.level;
        other.label = this.label;
    }

    public NamedOption duplicate() {
        NamedOption namedOption = new NamedOption();
        this.copyTo(namedOption);
        return namedOption;
    }

    @Override
    public Object clone() {
        return duplicate();
    }

    private boolean valuesEqual(NamedOption other) {
        return (other.enabled == this.enabled && other.level == this.level && (ObjectUtil.areEqual(other.label, label)));
    }

    @Override
    public boolean equals(Object obj) {

        // With JVM assertions enabled a null argument fails here with AssertionError; without them
        // the next check returns false.
        assert obj != null;
        if (ObjectUtil.referenceEquals(null, obj))
            return false;
        if (ObjectUtil.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof NamedOption))
            return false;
        return valuesEqual((NamedOption) obj);
    }

    /**
     * A null o1 throws NullPointerException, since equals is called on it.
     */
    public static boolean areEqual(NamedOption o1, NamedOption o2) {
        return o1.equals(o2);
    }

    @Override
    public Object Clone() {
        return this.duplicate();
    }

    @Override
    public void CloneTo(Object value) {
        this.copyTo((NamedOption) value);
    }
}
