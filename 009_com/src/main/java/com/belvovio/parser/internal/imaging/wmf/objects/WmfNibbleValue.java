package com.belvovio.parser.internal.imaging.wmf.objects;

import com.belvovio.parser.internal.c.a.i.t.util2.ObjectHelper;
import com.belvovio.parser.internal.c.a.i.t.reflection2.ValueHolder;

/**
 * Class WmfNibbleValue.
 */
public class WmfNibbleValue extends ValueHolder {
    private byte upper;
    private byte lower;
    private byte packed;


    /**
     * Gets the packed.
     *
     */
    public byte getPacked() {
        return this.packed;
    }

    /**
     * Initializes a new instance of the WmfNibbleValue class.
     *
     */
    public WmfNibbleValue() {
    }

    /**
     * Initializes a new instance of the WmfNibbleValue class.
     *
     * @param value The value.
     */
    public WmfNibbleValue(byte value) {
        this.upper = (byte) ((value & 0xff) >> 4);
        // Only the four lowest bits are kept here, while upper takes the top four. For example,
        // 0x2F gives upper 2 and lower 15.
        this.lower = (byte) ((value & 0xff) & 0x0f);
        // The original byte is stored unchanged rather than rebuilt from upper and lower.
        this.packed = value;
    }

    /**
     * Initializes a new instance of the WmfNibbleValue class.
     *
     * @param lower The lower.
     * @param upper The upper.
     */
    public WmfNibbleValue(byte lower, byte upper) {
        this.lower = lower;
        this.upper = upper;
        // The parts are not masked first. For example, lower 5 and upper 3 give 0x35, but a lower
        // above 15 overlaps the upper bits.
        this.packed = (byte) ((upper << 4 | lower));
    }


    /**
     * Computes the packed byte from the upper and lower parts.
     */
    public byte computePacked() {
        // Each part is masked with 0xff before shifting, so a negative byte does not sign-extend.
        // For example, upper 3 and lower 5 give 0x35.
        return (byte) (((this.upper & 0xff) << 4) | (this.lower & 0xff));
    }


    /**
     * Copy current <see cref="WmfNibbleValue" /> to target <see cref="WmfNibbleValue" />.
     *
     * @param target Target <see cref="WmfNibbleValue" />
     */
    public void copyTo(WmfNibbleValue target) {
        target.upper = this.upper;
        target.lower = this.lower;
        target.packed = this.packed;
    }


    /**
     * Create copy of this instance.
     *
     */
    public WmfNibbleValue duplicate() {
        // A new instance is made, so the copy is independent of this one.
        WmfNibbleValue copy = new WmfNibbleValue();
        this.copyTo(copy);

        return copy;
    }

    @Override
    public int hashCode() {
        // The three fields occupy separate bytes: packed in bits 16-23, upper in 8-15 and lower in
        // 0-7. Values that are equal under equals therefore hash the same.
        return ((this.packed & 0xff) << 16) ^ ((this.upper & 0xff) << 8) ^ (this.lower & 0xff);
    }

    private boolean sameAs(WmfNibbleValue obj) {
        // All three fields must match, so two values with the same packed byte but different parts
        // are not equal.
        return (obj.upper == this.upper) && (obj.lower == this.lower) && (obj.packed == this.packed);
    }

    @Override
    public boolean equals(Object obj) {
        if (ObjectHelper.referenceEquals(null, obj)) {
            return false;
        }

        if (ObjectHelper.referenceEquals(this, obj)) {
            return true;
        }

        // Any object that is not a WmfNibbleValue is never equal to this one, and that includes
        // other ValueHolder types.
        if (!(obj instanceof WmfNibbleValue)) {
            return false;
        }

        return sameAs((WmfNibbleValue) obj);
    }

    /**
     * Creates a new object that is a copy of this instance.
     *
     */
    @Override
    public Object Clone()
    {
        return duplicate();
    }

    /**
     * Copies the values of this instance to the specified object.
     *
     * @param targetObject The target object.
     */
    @Override
    public void CloneTo(Object targetObject)
    {
        // A target that is not a WmfNibbleValue throws ClassCastException, and a null target
        // throws NullPointerException in copyTo.
        copyTo((WmfNibbleValue) targetObject);
    }
}
