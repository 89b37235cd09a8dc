/*
 * Collects floats in the order addValue receives them, keeping duplicates, and boxes each one.
 * getValues and getResult hand back the same live list, so values added after a call also appear
 * in a list that was already returned.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.IGenericList;

public class FloatListAccumulator extends NodeValueHolder {
    private GenericList<Float> values;
    
    public FloatListAccumulator(BrowsingContext context) {
        super(context);
        this.values = new GenericList<Float>();
    }
    
    public void addValue(float value) {
        this.values.addItem(Float.valueOf(value));
    }
    
    public IGenericList<Float> getValues() {
        return this.values;
    }
    
    @Override
    public Object getResult() {
        return this.getValues();
    }
}
