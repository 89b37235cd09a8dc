/*
 * Turns a run of numbers into SvgLength items, each built from the node and the stored number and
 * count that AccumulatorBase keeps.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLength;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;

public class MultiSegmentAccumulator extends AccumulatorBase {
    private final GenericList<SvgLength> items;
    private boolean hasPending;
    
    public MultiSegmentAccumulator(final BrowsingContext context) {
        super(context);
        this.items = new GenericList<SvgLength>();
    }
    
    @Override
    public void addValue(float v) {
        // Each number is held back until the next one arrives, so a count set through setScale in
        // between still applies to it. Only then is it stored, and reset restores 0 and 1.
        // Example: addValue(1) then addValue(2) stores one length and keeps 2 pending.
        if (this.hasPending) {
            this.items.addItem(new SvgLength(this.getNode(), this.getNumber(), this.getCount()));
            this.reset();
        }
        else {
            this.hasPending = true;
        }
        super.addValue(v);
    }
    
    public GenericList<SvgLength> getItems() {
        // Stores the held-back number; clearing hasPending keeps a second call from adding it
        // twice.
        if (this.hasPending) {
            this.items.addItem(new SvgLength(this.getNode(), this.getNumber(), this.getCount()));
            this.reset();
            this.hasPending = false;
        }
        return this.items;
    }
    
    @Override
    public Object getResult() {
        return this.getItems();
    }
}
