/*
 * Wraps each added float in its own SvgNumber and keeps them in arrival order. getItems and
 * getResult return the same live list instead of a copy.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumber;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

public class FloatWrapperAccumulator extends NodeValueHolder {
    private final GenericList<SvgNumber> items;
    
    public FloatWrapperAccumulator(final BrowsingContext context) {
        super(context);
        this.items = new GenericList<SvgNumber>();
    }
    
    public void addValue(float value) {
        this.items.addItem(new SvgNumber(value));
    }
    
    public void scaleLast(long p) {
        // Changes the last SvgNumber in place through setValue, so at least one value must have
        // been added; the change also shows in any list getItems returned earlier.
        this.items.get_Item(this.items.size() - 1).setValue(this.items.get_Item(this.items.size() - 1).getValue() * (float)MathUtils.pow(10.0, p));
    }
    
    public GenericList<SvgNumber> getItems() {
        return this.items;
    }
    
    @Override
    public Object getResult() {
        return this.getItems();
    }
}
