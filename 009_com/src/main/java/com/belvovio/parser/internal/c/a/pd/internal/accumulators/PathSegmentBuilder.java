/*
 * Builds a list of SvgTransform objects from buffered numbers. Callers add a transform's numbers,
 * optionally scaling the last one with scaleLast, and then call exactly one flush method. The
 * flush method reads the buffer, appends one transform and clears the buffer for the next
 * transform. Each flush method needs at least one buffered value, and any values past the ones it
 * reads are dropped.
 */
package com.belvovio.parser.internal.c.a.pd.internal.accumulators;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.converter.NodeValueHolder;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgMatrix;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransform;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.MathUtils;

public class PathSegmentBuilder extends NodeValueHolder {
    private final GenericList<SvgTransform> segments;
    private final GenericList<Float> values;
    
    public PathSegmentBuilder(final BrowsingContext context) {
        super(context);
        this.segments = new GenericList<SvgTransform>();
        this.values = new GenericList<Float>();
    }
    
    public void addValue(final float item) {
        this.values.addItem(item);
    }
    
    /**
     * Uses only the first buffered value, as the transform's skewY.
     */
    public void flushHorizontal() {
        final SvgTransform svgTransform = new SvgTransform();
        svgTransform.setSkewY(this.values.get_Item(0));
        this.segments.addItem(svgTransform);
        this.values.clear();
    }
    
    /**
     * Uses only the first buffered value, as the transform's skewX.
     */
    public void flushVertical() {
        final SvgTransform svgTransform = new SvgTransform();
        svgTransform.setSkewX(this.values.get_Item(0));
        this.segments.addItem(svgTransform);
        this.values.clear();
    }
    
    public void flushCubic() {
        final SvgTransform svgTransform = new SvgTransform();
        // With exactly one value the last two arguments are 0, so [30] gives (30, 0, 0). Any other
        // count reads indexes 1 and 2, so three values are expected then.
        svgTransform.setRotate(this.values.get_Item(0).floatValue(), (this.values.size() == 1) ? 0.0f : this.values.get_Item(1).floatValue(), (this.values.size() == 1) ? 0.0f : this.values.get_Item(2).floatValue());
        this.segments.addItem(svgTransform);
        this.values.clear();
    }
    
    public void flushArc() {
        final SvgTransform svgTransform = new SvgTransform();
        // A single value is used for both arguments, so [2] gives scale (2, 2) and [2, 3] gives
        // (2, 3).
        svgTransform.setScale(this.values.get_Item(0).floatValue(), (this.values.size() == 1) ? this.values.get_Item(0) : this.values.get_Item(1));
        this.segments.addItem(svgTransform);
        this.values.clear();
    }
    
    public void flushMatrix() {
        final SvgTransform svgTransform = new SvgTransform();
        // Reads buffer indexes 0 through 5 in order, so six values must be buffered.
        svgTransform.setMatrix(new SvgMatrix(this.values.get_Item(0).floatValue(), this.values.get_Item(1).floatValue(), this.values.get_Item(2).floatValue(), this.values.get_Item(3).floatValue(), this.values.get_Item(4).floatValue(), this.values.get_Item(5).floatValue()));
        this.segments.addItem(svgTransform);
        this.values.clear();
    }
    
    public void flushQuadratic() {
        final SvgTransform svgTransform = new SvgTransform();
        // A single value gets 0 as its second argument, so [5] gives translate (5, 0).
        svgTransform.setTranslate(this.values.get_Item(0).floatValue(), (this.values.size() == 1) ? 0.0f : this.values.get_Item(1).floatValue());
        this.segments.addItem(svgTransform);
        this.values.clear();
    }
    
    public void scaleLast(long p) {
        // Multiplies the last buffered value by MathUtils.pow(10.0, p), so a value must already be
        // buffered.
        this.values.set_Item(this.values.size() - 1, this.values.get_Item(this.values.size() - 1) * (float)MathUtils.pow(10.0, p));
    }
    
    public GenericList<SvgTransform> getSegments() {
        return this.segments;
    }
    
    @Override
    public Object getResult() {
        return this.getSegments();
    }
}
