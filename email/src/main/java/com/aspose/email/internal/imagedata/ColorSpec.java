/*
 * A value struct of an enabled flag and a label. Copying, cloning and equality all work over
 * exactly these two fields.
 */
package com.aspose.email.internal.imagedata;

import com.aspose.email.internal.common.ObjectUtils;
import com.aspose.email.system.Struct;

public class ColorSpec extends Struct {

    public boolean enabled;
    public String label;

    public void copyTo(ColorSpec
    target) {
        ColorSpec dest = target == null ? new ColorSpec() : target;
        dest.enabled = this.enabled;
        dest.label = this.label;
    }

    public ColorSpec copy() {
        ColorSpec stub = new ColorSpec();
        this.copyTo(stub);
        return stub;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * The label is compared through ObjectUtils.areEqual rather than by reference.
     */
    private boolean matches(ColorSpec other) {
        return other.enabled == this.enabled
                && ObjectUtils.areEqual(other.label, this.label);
    }

    @Override
    public boolean equals(Object obj) {
        // A null argument and any object that is not a ColorSpec compare unequal; the same
        // instance compares equal without checking fields.
        if (ObjectUtils.referenceEquals(null, obj))
            return false;
        if (ObjectUtils.referenceEquals(this, obj))
            return true;
        if (!(obj instanceof ColorSpec))
            return false;

        return this.matches((ColorSpec) obj);
    }

    /**
     * Clone, clone and copy all return a new ColorSpec holding the same flag and label.
     */
    @Override
	public Object Clone() {
		return this.copy();
	}

	@Override
	public void CloneTo(Object o) {
		// A target that is not a ColorSpec fails with a ClassCastException.
		this.copyTo((ColorSpec) o);
	}
}
