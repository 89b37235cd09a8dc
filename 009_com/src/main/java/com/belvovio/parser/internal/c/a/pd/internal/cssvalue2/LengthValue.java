/*
 * Pairs a float with a CSS unit and treats two lengths as equal when both parts match. Equality
 * compares unit and number, the hash code mixes both, and the text form writes the number followed
 * by the unit's name, formatted with the resolver's invariantCulture setting.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cssvalue2;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CascadeResolver;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.FloatFormatter;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.typeinfo.TypeDescriptor;
import com.belvovio.parser.internal.c.a.pd.internal.units.CssUnit;

public class LengthValue {
    private final float value;
    /**
     * The default unit created here is always replaced by the constructor argument.
     */
    private CssUnit unit = new CssUnit();

    public CssUnit getUnit() {
        return this.unit;
    }

    public float getValue() {
        return this.value;
    }

    public LengthValue(float value, CssUnit unit) {
        this.value = value;
        this.unit = unit;
    }

    @Override
    public String toString() {
        // The number is formatted with the resolver's invariantCulture and followed directly by
        // the unit name from the type descriptor, with no space between them.
        return StringUtils.format(CascadeResolver.invariantCulture, "{0}{1}", Float.valueOf(getValue()),
                TypeDescriptor.forClass(CssUnit.class).nameOf(getUnit()));
    }

    @Override
    public boolean equals(Object obj) {
        if (ElementNameUtil.referenceEquals(null, obj)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, obj)) {
            return true;
        }
        // Anything that does not cast to a length gives null here and compares unequal.
        LengthValue other = ValueConverter.cast(obj, LengthValue.class);
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        return sameAs(other);
    }

    public boolean sameAs(LengthValue other) {
        if (ElementNameUtil.referenceEquals(null, other)) {
            return false;
        }
        if (ElementNameUtil.referenceEquals(this, other)) {
            return true;
        }
        // Units compare by value, and the two floats through sameFloat rather than the ==
        // operator.
        return ElementNameUtil.valuesEqual(other.unit, this.unit)
                && FloatFormatter.sameFloat(other.value, this.value);
    }

    @Override
    public int hashCode() {
        // The unit hash is multiplied by 397 before the XOR with the float hash, so a unit hash of
        // 1 contributes 397.
        return (this.unit.hashCode() * 397) ^ FloatFormatter.hashFloat(this.value);
    }
}
