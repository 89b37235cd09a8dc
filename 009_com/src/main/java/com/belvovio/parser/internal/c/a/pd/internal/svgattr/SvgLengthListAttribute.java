/*
 * Supplies the list types for an SVG list attribute: an empty SvgNumberList as the starting base
 * value, and a ShapeProperty around a base list and its animation function. Shared list handling
 * comes from SvgListPropertyBase, and the two hooks only forward to typed factory methods.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgListPropertyBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgValueList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ShapeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgNumberList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class SvgLengthListAttribute extends SvgListPropertyBase {
    /**
     * Uses an empty default text when none is given.
     */
    public SvgLengthListAttribute(SvgElement owner, String name){
        this(owner, name, StringUtils.EMPTY);
    }
    public SvgLengthListAttribute(SvgElement owner, String name, String defaultValue) {
        super(owner, name, defaultValue);
    }
    protected SvgNumberList createNumberList(){
        return new SvgNumberList();
    }
    protected ShapeProperty createAnimatedLengths(SvgNumberList baseValue, Func1<SvgNumberList,SvgNumberList> animatedValue){
        return new ShapeProperty(baseValue, animatedValue);
    }
    /**
     * The base list passed in must be an SvgNumberList, the type createBaseValue returns, or the
     * cast fails.
     */
    @Override
    protected AnimatedProperty createAnimatedList(SvgValueList baseValue, Func1 animatedValue){
        return createAnimatedLengths((SvgNumberList) baseValue, animatedValue);
    }
    @Override
    protected SvgValueList createBaseValue(){
        return createNumberList();
    }
}
