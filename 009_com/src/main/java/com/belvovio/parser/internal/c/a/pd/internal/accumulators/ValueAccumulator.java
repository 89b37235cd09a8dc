/*
 * Reports AccumulatorBase's current number and count as an SvgLength; with nothing set this is 0
 * with count 1.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;

public class ValueAccumulator extends AccumulatorBase {
    public ValueAccumulator(final BrowsingContext context) {
        super(context);
    }
    
    public SvgLength getValueObject() {
        // Builds a new SvgLength on each call from the current state.
        return new SvgLength(this.getNode(), this.getNumber(), this.getCount());
    }
    
    @Override
    public Object getResult() {
        return this.getValueObject();
    }
}
