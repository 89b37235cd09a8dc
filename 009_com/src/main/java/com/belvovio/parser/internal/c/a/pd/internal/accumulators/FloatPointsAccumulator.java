/*
 * Collects floats in arrival order and turns them into SvgPoint pairs only when asked. A parser
 * can scale the last value by a power of ten after adding it. getPoints builds a new list on each
 * call, so the stored floats stay unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPoint;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

public class FloatPointsAccumulator extends NodeValueHolder {
    private final GenericList<Float> values;
    
    public FloatPointsAccumulator(final BrowsingContext context) {
        super(context);
        this.values = new GenericList<Float>();
    }
    
    public void addValue(final float item) {
        this.values.addItem(item);
    }
    
    /**
     * Multiplies the most recently added value by MathUtils.pow(10.0, p), so at least one value
     * must already be present.
     */
    public void scaleLast(long p) {
        this.values.set_Item(this.values.size() - 1, this.values.get_Item(this.values.size() - 1) * (float)MathUtils.pow(10.0, p));
    }
    
    public GenericList<SvgPoint> getPoints() {
        final GenericList<SvgPoint> svgPointCollection = new GenericList<SvgPoint>();
        // Pairs values 0-1, 2-3 and so on. The bound size - 1 drops an unpaired last value, so
        // five values give two points and an empty list gives none.
        for (int i = 0; i < this.values.size() - 1; i += 2) {
            svgPointCollection.addItem(new SvgPoint(this.values.get_Item(i), this.values.get_Item(i + 1)));
        }
        return svgPointCollection;
    }
    
    @Override
    public Object getResult() {
        return this.getPoints();
    }
}
