/*
 * A mutable value holding an enabled flag and a label, with copying, cloning and value equality
 * over both fields.
 */
package com.belvovio.parser.internal.imaging.pixels;

import com.belvovio.parser.internal.core.graphics.imaging.tools.reflection2.ValueHolder;
import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;

public class StyleOptions extends ValueHolder {
    public boolean enabled;
    public String label;

    @Override
    public int hashCode() {
        // 1231 and 1237 are the values Boolean.hashCode uses. A null label hashes to 0,
        // matching equals, which accepts null labels.
        return (enabled ? 1231 : 1237) ^ (label == null ? 0 : label.hashCode());
    }

    /**
     * The label reference is shared with the target.
     */
    public void copyTo(StyleOptions target) {
        target.enabled = enabled;
        target.label = label;
    }

    public StyleOptions copy() {
        StyleOptions clone = new StyleOptions();
        copyTo(clone);
        return clone;
    }

    private boolean isSameAs(StyleOptions other) {
        // Both fields must match, with the label compared through ObjectHelper.objectsEqual.
        return other.enabled == enabled && ObjectHelper.objectsEqual(other.label, label);
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }

        if (!(obj instanceof StyleOptions)) {
            return false;
        }

        return isSameAs((StyleOptions) obj);
    }

    @Override
    public Object Clone() {
        return copy();
    }

    @Override
    public void CloneTo(Object target) {
        // A target that is not a StyleOptions causes a ClassCastException.
        copyTo((StyleOptions) target);
    }
}
