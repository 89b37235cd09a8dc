/*
 * Supplies the list types for an SVG attribute: an empty SvgPointList as the starting base value,
 * and a SegmentProperty that pairs a base list with its animation function. List handling itself
 * comes from SvgListPropertyBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgListPropertyBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgValueList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SegmentProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgPointList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class SvgPointsAttribute extends SvgListPropertyBase {
    /**
     * Uses an empty default text when none is given.
     */
    public SvgPointsAttribute(SvgElement owner, String name){
        this(owner, name, StringUtils.EMPTY);
    }
    public SvgPointsAttribute(SvgElement owner, String name, String defaultValue) {
        super(owner, name, defaultValue);
    }
    /**
     * Each call returns a new empty point list.
     */
    protected SvgPointList createPointList(){
        return new SvgPointList();
    }
    protected SegmentProperty createAnimatedPoints(SvgPointList baseValue, Func1<SvgPointList, SvgPointList> animatedValue){
        return new SegmentProperty(baseValue, animatedValue);
    }
    /**
     * Expects an SvgPointList, as produced by createBaseValue; any other list type fails the cast.
     */
    @Override
    protected AnimatedProperty createAnimatedList(SvgValueList baseValue, Func1 animatedValue){
        return createAnimatedPoints((SvgPointList) baseValue, animatedValue);
    }
    @Override
    protected SvgValueList createBaseValue(){
        return createPointList();
    }
}
