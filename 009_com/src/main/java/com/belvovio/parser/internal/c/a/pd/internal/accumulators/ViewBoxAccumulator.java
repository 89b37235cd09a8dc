/*
 * Collects up to four floats and turns them into an SvgRect in the order they arrived. The third
 * and fourth values must not be negative.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgRect;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

public class ViewBoxAccumulator extends NodeValueHolder {
    private final GenericList<Float> values;
    
    public ViewBoxAccumulator(final BrowsingContext context) {
        super(context);
        this.values = new GenericList<Float>();
    }
    
    public void addValue(final float item) {
        // A fifth value is rejected with a syntax error, so the list never holds more than four.
        if (this.values.size() == 4) {
            throw DomExceptions.createSyntaxError();
        }
        this.values.addItem(item);
    }
    
    public void scaleLast(long p) {
        this.values.set_Item(this.values.size() - 1, this.values.get_Item(this.values.size() - 1) * (float)MathUtils.pow(10.0, p));
    }
    
    public SvgRect buildViewBox() {
        // Reads indexes 0 to 3, so four values are expected here. A negative third or fourth
        // value, such as -1, gives a syntax error; zero is accepted.
        if (this.values.get_Item(2) < 0.0f || this.values.get_Item(3) < 0.0f) {
            throw DomExceptions.createSyntaxError();
        }
        return new SvgRect(this.values.get_Item(0), this.values.get_Item(1), this.values.get_Item(2), this.values.get_Item(3));
    }
    
    @Override
    public Object getResult() {
        return this.buildViewBox();
    }
}
