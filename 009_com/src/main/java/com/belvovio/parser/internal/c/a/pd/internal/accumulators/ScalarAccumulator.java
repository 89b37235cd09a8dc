/*
 * Holds one float and a count, which starts at 1 and is changed only by setCount, and turns them
 * into an SvgAngle on demand. setValue overwrites the float, and scaleByPowerOfTen multiplies it
 * by MathUtils.pow(10.0, p) cast to float.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgAngle;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

public class ScalarAccumulator extends NodeValueHolder {
    private float value;
    private int count;
    
    public ScalarAccumulator(final BrowsingContext context) {
        super(context);
        this.count = 1;
    }
    
    public void setValue(final float value) {
        this.value = value;
    }
    
    public void setCount(final int count) {
        this.count = count;
    }
    
    public void scaleByPowerOfTen(final long p) {
        this.value *= (float)MathUtils.pow(10.0, p);
    }
    
    /**
     * Builds a new SvgAngle from the node, value and count on each call, so later changes do not
     * affect angles already returned.
     */
    public SvgAngle buildDatatype() {
        return new SvgAngle(this.getNode(), this.value, this.count);
    }
    
    @Override
    public Object getResult() {
        return this.buildDatatype();
    }
}
