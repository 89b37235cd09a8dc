/*
 * Collects longs in the order addLong receives them, keeping duplicates, and boxes each one.
 * getLongValues and getResult return the same live list, so longs added after a call also appear
 * in a list that was already returned.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IGenericList;

public class LongListAccumulator extends NodeValueHolder {
    private GenericList<Long> values;
    
    public LongListAccumulator(BrowsingContext context) {
        super(context);
        this.values = new GenericList<Long>();
    }
    
    public void addLong(long value) {
        this.values.addItem(Long.valueOf(value));
    }
    
    public IGenericList<Long> getLongValues() {
        return this.values;
    }
    
    @Override
    public Object getResult() {
        return this.getLongValues();
    }
}
