/*
 * Supplies the list types for an SVG attribute: an empty SegmentList as the starting base value,
 * and a PathProperty that pairs a base list with its animation function. The type number is passed
 * through to SvgListPropertyBase unchanged, and shared list handling lives there.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgListPropertyBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgValueList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.PathProperty;
import com.belvovio.parser.internal.html.dom.svg.paths.SegmentList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class SvgPathAttribute extends SvgListPropertyBase {
    /**
     * Uses an empty default text and forwards the type number.
     */
    public SvgPathAttribute(SvgElement owner, String name, int type) {
        this(owner, name, StringUtils.EMPTY, type);
    }
    public SvgPathAttribute(SvgElement owner, String name, String defaultValue, int type) {
        super(owner, name, defaultValue, type);
    }
    protected SegmentList createSegmentList(){
        return new SegmentList();
    }
    protected PathProperty createAnimatedPath(SegmentList baseValue, Func1<SegmentList,SegmentList> animatedValue) {
        return new PathProperty(baseValue, animatedValue);
    }
    /**
     * The base list must be a SegmentList, the type createBaseValue returns, or the cast fails.
     */
    @Override
    protected AnimatedProperty createAnimatedList(SvgValueList baseValue, Func1 animatedValue){
        return createAnimatedPath((SegmentList) baseValue, animatedValue);
    }
    @Override
    protected SvgValueList createBaseValue(){
        return createSegmentList();
    }
}
