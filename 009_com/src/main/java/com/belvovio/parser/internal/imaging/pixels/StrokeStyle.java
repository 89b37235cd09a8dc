/*
 * A mutable value made of an enabled flag, an integer weight and a text label. Copying, cloning
 * and equality all work on these three fields.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.graphics.imaging.tools.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class StrokeStyle extends ValueHolder {
    private boolean enabled;
    private int weight;
    private String label;

    @Override
    public int hashCode() {
        // Sets the sign bit when enabled and ORs in the weight; enabled with weight 3 gives
        // 0x80000003. The label is left out of the hash, which stays consistent with equals
        // because equal objects share enabled and weight.
        return (enabled ? Integer.MIN_VALUE : 0) | weight;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean value) {
        enabled = value;
    }

    public int getWeight() {
        return weight;
    }

    public void setWeight(int value) {
        weight = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String value) {
        label = value;
    }

    /**
     * The label reference is shared with the target, not duplicated.
     */
    public void copyTo(StrokeStyle target) {
        target.enabled = enabled;
        target.weight = weight;
        target.label = label;
    }

    public StrokeStyle copy() {
        StrokeStyle clone = new StrokeStyle();
        copyTo(clone);
        return clone;
    }

    private boolean isSameAs(StrokeStyle other) {
        // Equal only when all three fields match, with the label compared through
        // ObjectHelper.objectsEqual.
        return other.enabled == enabled && other.weight == weight && ObjectHelper.objectsEqual(other.label, label);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof StrokeStyle)) {
            return false;
        }

        return isSameAs((StrokeStyle) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a StrokeStyle causes a ClassCastException.
        copyTo((StrokeStyle) target);
    }
}
