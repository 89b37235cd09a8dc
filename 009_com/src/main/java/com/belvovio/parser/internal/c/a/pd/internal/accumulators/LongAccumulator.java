/*
 * Holds one long set through setLongValue and returns it boxed as the result; before any set it is
 * 0.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;

public class LongAccumulator extends NodeValueHolder {
    private long longValue;
    
    public LongAccumulator(final BrowsingContext context) {
        super(context);
    }
    
    public void setLongValue(long value) {
        this.longValue = value;
    }
    
    public Long getLongValue() {
        return Long.valueOf(this.longValue);
    }
    
    @Override
    public Object getResult() {
        return this.getLongValue();
    }
}
