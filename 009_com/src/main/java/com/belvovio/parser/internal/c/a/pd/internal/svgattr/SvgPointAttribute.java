package com.belvovio.parser.internal.c.a.pd.internal.svgattr;

import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgListPropertyBase;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.bundled.thirdparty.pd.internal.html.dom.svg.collections.SvgList;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func1;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.ConvertibleValue;
import com.belvovio.parser.internal.html.dom.svg.datatypes.RectProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.SvgTransformList;

/**
 * Represents a list wrapper with SVG datatypes.
 */
public class SvgPointAttribute extends SvgListPropertyBase {
    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     */
    public SvgPointAttribute(SvgElement owner, String attributeName) {
        // The default is empty and the list mode is 0.
        this(owner, attributeName, StringUtils.EMPTY, 0);
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param listSemicolon The list mode.
     */
    public SvgPointAttribute(SvgElement owner, String attributeName, int listSemicolon) {
        // The default is empty and the list mode is the one given.
        this(owner, attributeName, StringUtils.EMPTY, listSemicolon);
    }

    /**
     * Creates a new wrapper instance with a default value.
     *
     * @param owner         The owner attribute.
     * @param attributeName Name of the attribute.
     * @param defaultValue  The default value.
     * @param listSemicolon The list mode.
     */
    public SvgPointAttribute(SvgElement owner, String attributeName, String defaultValue, int listSemicolon) {
        super(owner, attributeName, defaultValue, listSemicolon);
    }

    /**
     * Creates the "rect" value.
     *
     * @param value     The initial value.
     * @param wrapper   The wrapper to wrap.
     */
    protected RectProperty createPoint(SvgTransformList value, Func1<SvgTransformList, SvgTransformList> wrapper) {
        return new RectProperty(value, wrapper);
    }

    /**
     * Creates a new empty list.
     */
    protected SvgTransformList newPoint() {
        // Each call returns a fresh list, so two values never share the list created here.
        return new SvgTransformList();
    }

    @Override
    protected SvgList createList() {
        // The base class gets its empty list from here, so that list is always an
        // SvgTransformList.
        return newPoint();
    }

    @Override
    protected ConvertibleValue createValue(SvgList list, Func1 wrapper) {
        // list must be an SvgTransformList. Lists built by createList meet this.
        return createPoint((SvgTransformList) list, wrapper);
    }
}
