/*
 * Mutable value struct of three floats with copy, clone and value equality. copy and both clone
 * methods build a new instance through copyTo, which overwrites all three fields of its target.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.core.internal.common.StructBase;
import com.belvovio.parser.internal.graphics2.HashCodeUtils;
import com.belvovio.parser.internal.chart.render.core.ms.System.ObjectUtil;

class Triple3 extends StructBase {
    public float first;
    public float second;
    public float row;

    public Triple3() {
    }

    public void copyTo(Triple3 value) {
        value.first = this.first;
        value.second = this.second;
        value.row = this.row;
    }

    public Triple3 copy() {
        Triple3 result = new Triple3();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone() {
        return this.copy();
    }

    @Override
    public Object Clone() {
        return this.copy();
    }

    /**
     * Uses float ==, so a NaN field never equals itself and 0.0f equals -0.0f.
     */
    private boolean sameValues(Triple3 other) {
        return other.first == first && other.second == second && other.row == row;
    }

    @Override
    public int hashCode() {
        return HashCodeUtils.hashOf(first, second, row);
    }

    @Override
    public boolean equals(Object obj) {
        // Null is unequal and the same reference is equal; any other Triple3 compares field by
        // field.
        if (ObjectUtil.referenceEquals(null, obj)) return false;
        if (ObjectUtil.referenceEquals(this, obj)) return true;
        if (!(obj instanceof Triple3)) return false;
        return sameValues((Triple3) obj);
    }
}
