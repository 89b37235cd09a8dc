/*
 * A value type that pairs an int code with a PoolKey. It keeps its own PoolKey instance and fills
 * it through PoolKey.copyTo, never storing a caller's key reference. equals and hashCode both use
 * the code and the key. The static block registers a factory with TypeCaster that builds empty
 * instances.
 */
package com.aspose.email;

import com.aspose.email.internal.core.IntFormatter;
import com.aspose.email.internal.b.ObjectUtils;
import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.ky.Factory;
import com.aspose.email.internal.ky.TypeCaster;
import com.aspose.email.system.Struct;

class TaggedValue extends Struct {
    private int code;
    private PoolKey value = new PoolKey();
    static TaggedValue empty = new TaggedValue();

    static {
        empty = new TaggedValue();
        TypeCaster.register(TaggedValue.class, new Factory() {
            public TaggedValue newInstance() {
                return new TaggedValue();
            }

            @Override
            public Object create() {
                return newInstance();
            }
        });
    }

    public TaggedValue() {
    }

    TaggedValue(int code, PoolKey value) {
        this.code = code;
        value.copyTo(this.value);
    }

    final boolean isZeroCode() {
        return this.code == 0;
    }

    final int getCode() {
        return this.code;
    }

    final PoolKey getValue() {
        return this.value;
    }

    /**
     * Despite its name, this copies arg0 into this value's own key, like set but without changing
     * the code.
     */
    final void copyValueTo(PoolKey arg0) {
        arg0.copyTo(this.value);
    }

    final void set(int code, PoolKey value) {
        this.code = code;
        value.copyTo(this.value);
    }

    @Override public String toString() {
        return StringUtil.join(new String[]{IntFormatter.format(code), zbny.a(new byte[]{}), this.value.toString()});
    }

    /**
     * Copies into target's existing key rather than sharing this value's key.
     */
    public void copyTo(TaggedValue target) {
        target.code = this.code;
        this.value.copyTo(target.value);
    }

    public TaggedValue copy() {
        TaggedValue target = new TaggedValue();
        this.copyTo(target);
        return target;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    /**
     * Two values are equal when their codes match and their keys are equal by ObjectUtils.equals.
     */
    private boolean sameAs(TaggedValue other) {
        return other.code == this.code && ObjectUtils.equals(other.value, this.value);
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + this.code;
        result = prime * result + ((this.value == null) ? 0 : this.value.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        assert obj != null;
        if (ObjectUtils.referenceEquals(null, obj))
            return false;
        if (ObjectUtils.referenceEquals(this, obj))
            return true;
        if (!TaggedValue.class.isInstance(obj))
            return false;
        return this.sameAs((TaggedValue) obj);
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    @Override
    public void CloneTo(Object arg0) {
        // arg0 must be a TaggedValue, or the cast throws ClassCastException.
        this.copyTo((TaggedValue) arg0);
    }
}
