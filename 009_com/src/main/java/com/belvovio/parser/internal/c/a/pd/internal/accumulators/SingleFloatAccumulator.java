/*
 * Accepts exactly one float and raises a DOM syntax error for a second value or a missing one.
 * Between setting and reading, the value can be scaled by a power of ten or divided by 100.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

public class SingleFloatAccumulator extends NodeValueHolder {
    private Float singleValue;
    
    public SingleFloatAccumulator(final BrowsingContext context) {
        super(context);
        this.singleValue = null;
    }
    
    public void setValueOnce(float value) {
        if (this.singleValue == null) {
            this.singleValue = Float.valueOf(value);
            return;
        }
        throw DomExceptions.createSyntaxError();
    }
    
    public void scaleByPowerOfTen(long p) {
        // Requires setValueOnce to have run first; with no value, unboxing the null field throws
        // NullPointerException instead of the syntax error.
        this.singleValue = this.singleValue * (float)MathUtils.pow(10.0, p);
    }
    
    public void divideByHundred() {
        // Same requirement as scaleByPowerOfTen; for example 50 becomes 0.5.
        this.singleValue = this.singleValue / 100.0f;
    }
    
    public Float getSingleValue() {
        if (this.singleValue == null) {
            throw DomExceptions.createSyntaxError();
        }
        return this.singleValue;
    }
    
    @Override
    public Object getResult() {
        return this.getSingleValue();
    }
}
