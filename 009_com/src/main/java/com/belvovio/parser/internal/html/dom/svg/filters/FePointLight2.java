/*
 * Element with three coordinate attributes, x, y and z, each held in an SvgLengthAttribute bound
 * to this element and read as a float property whenever a getter is called.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;

public class FePointLight2 extends SvgElement
{

    private final SvgLengthAttribute xNumber = new SvgLengthAttribute(this, "x");
    private final SvgLengthAttribute yNumber = new SvgLengthAttribute(this, "y");
    private final SvgLengthAttribute zNumber = new SvgLengthAttribute(this, "z");

    public FePointLight2(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }

    public FloatProperty getX()
    {
        // No fallback string is passed for any coordinate, unlike the spot-light fields that
        // supply one; each call returns whatever getValue gives at that moment.
        return (FloatProperty) this.xNumber.getValue();
    }

    public FloatProperty getY()
    {
        return (FloatProperty) this.yNumber.getValue();
    }

    public FloatProperty getZ()
    {
        return (FloatProperty) this.zNumber.getValue();
    }
}
