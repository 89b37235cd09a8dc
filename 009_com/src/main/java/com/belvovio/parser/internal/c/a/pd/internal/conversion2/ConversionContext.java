/*
 * Carries two conversion settings, an invariant flag and a culture string, and can duplicate
 * itself: copy builds a fresh instance and fills it through copyTo, and both clone overrides
 * return that copy.
 */
package com.belvovio.parser.internal.c.a.pd.internal.conversion2;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.common.ObjectCopyBase;

public class ConversionContext extends ObjectCopyBase {

    public boolean isInvariant() {
        return invariant;
    }

    public void setInvariant(boolean invariant) {
        this.invariant = invariant;
    }

    public String getCulture() {
        return culture;
    }

    public void setCulture(String culture) {
        this.culture = culture;
    }

    private boolean invariant;
    private String culture;

    /**
     * Overwrites both fields of target with this instance's values, so target must be non-null.
     */
    public void copyTo(ConversionContext target)
    {
                target.culture = this.culture;
        target.invariant = this.invariant;
    }

    public ConversionContext copy()
    {
        ConversionContext result = new ConversionContext();
        this.copyTo(result);
        return result;
    }

    @Override
    public Object clone()
    {
        return copy();
    }


    private boolean isEqualTo(ConversionContext other)
    {
        return true;
    }

    @Override
    public boolean equals(Object obj)
    {
        // The checks run cheapest first: a null argument is never equal, the same reference always
        // is, and anything that is not a ConversionContext is rejected before the cast below.
        if (ElementNameUtil.referenceEquals((Object)null, obj))
        {
            return false;
        }

        if (ElementNameUtil.referenceEquals(this, obj))
        {
            return true;
        }

        if (!(obj instanceof ConversionContext))
        {
            return false;
        }

        return isEqualTo((ConversionContext) obj);
    }

    @Override
    public Object Clone()
    {
        return copy();
    }

}
