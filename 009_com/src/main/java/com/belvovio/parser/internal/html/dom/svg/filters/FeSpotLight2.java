/*
 * Element whose position (x, y, z), target point (pointsAtX, pointsAtY, pointsAtZ),
 * specularExponent and limitingConeAngle are each held in an SvgLengthAttribute bound to this
 * element. Every getter returns that attribute's current value as a float property. There is no
 * shared state beyond these eight fields.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;

public class FeSpotLight2 extends SvgElement
{

    private final SvgLengthAttribute xNumber = new SvgLengthAttribute(this, "x");
    private final SvgLengthAttribute yNumber = new SvgLengthAttribute(this, "y");
    private final SvgLengthAttribute zNumber = new SvgLengthAttribute(this, "z");
    private final SvgLengthAttribute pointsAtXNumber = new SvgLengthAttribute(this, "pointsAtX");
    private final SvgLengthAttribute pointsAtYNumber = new SvgLengthAttribute(this, "pointsAtY");
    private final SvgLengthAttribute pointsAtZNumber = new SvgLengthAttribute(this, "pointsAtZ");
    /**
     * Only this field and limitingConeAngle pass a fallback string, "1" and "90"; the six
     * coordinate fields pass none.
     */
    private final SvgLengthAttribute specularExponentNumber = new SvgLengthAttribute(this, "specularExponent", "1");
    private final SvgLengthAttribute limitingConeAngleNumber = new SvgLengthAttribute(this, "limitingConeAngle", "90");

    /**
     * Construction only forwards the name and owner document; the eight attribute fields are set
     * up right after the superclass constructor returns.
     */
    public FeSpotLight2(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }

    public FloatProperty getX()
    {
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

    public FloatProperty getPointsAtX()
    {
        return (FloatProperty) this.pointsAtXNumber.getValue();
    }

    public FloatProperty getPointsAtY()
    {
        return (FloatProperty) this.pointsAtYNumber.getValue();
    }

    public FloatProperty getPointsAtZ()
    {
        return (FloatProperty) this.pointsAtZNumber.getValue();
    }

    public FloatProperty getSpecularExponent()
    {
        return (FloatProperty) this.specularExponentNumber.getValue();
    }

    public FloatProperty getLimitingConeAngle()
    {
        // The cast assumes the attribute yields a FloatProperty, as the other seven getters do,
        // and throws ClassCastException otherwise.
        return (FloatProperty) this.limitingConeAngleNumber.getValue();
    }
}
