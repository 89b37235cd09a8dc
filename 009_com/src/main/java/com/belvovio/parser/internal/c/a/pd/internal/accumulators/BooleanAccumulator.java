/*
 * Holds one boolean set through setFlag and returns it boxed as the result; until setFlag is
 * called the result is false, the field's default.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;

public class BooleanAccumulator extends NodeValueHolder {
    private boolean flag;
    
    public BooleanAccumulator(final BrowsingContext context) {
        super(context);
    }
    
    public void setFlag(final boolean flag) {
        this.flag = flag;
    }
    
    public Boolean getFlag() {
        return this.flag;
    }
    
    @Override
    public Object getResult() {
        return this.getFlag();
    }
}
