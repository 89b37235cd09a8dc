/*
 * Supplies the list types for an SVG list attribute: an empty SvgLengthList as the starting base
 * value, and a PointProperty around a base list and its animation function. All other behaviour
 * comes from SvgListPropertyBase.
 */
package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgListPropertyBase;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgValueList;
import com.belvovio.parser.internal.html.dom.svg.datatypes.AnimatedProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.PointProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgLengthList;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;

public class SvgNumberListAttribute extends SvgListPropertyBase {
    /**
     * This is the only constructor, so the default text is always empty.
     */
    public SvgNumberListAttribute(SvgElement owner, String name) {
        super(owner, name, StringUtils.EMPTY);
    }
    /**
     * Each call returns a new empty list.
     */
    protected SvgLengthList createLengthList(){
        return new SvgLengthList();
    }
    protected PointProperty createAnimatedNumbers(SvgLengthList baseValue, Func1<SvgLengthList, SvgLengthList> animatedValue){
        return new PointProperty(baseValue, animatedValue);
    }
    /**
     * Expects an SvgLengthList, as returned by createBaseValue; any other list type fails the
     * cast.
     */
    @Override
    protected AnimatedProperty createAnimatedList(SvgValueList baseValue, Func1 animatedValue){
        return createAnimatedNumbers((SvgLengthList) baseValue, animatedValue);
    }
    @Override
    protected SvgValueList createBaseValue(){
        return createLengthList();
    }
}
