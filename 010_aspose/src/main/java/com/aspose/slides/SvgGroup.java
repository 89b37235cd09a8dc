/*
 * Represents an SVG group element (tag g) holding a ShapeStyleInfo effect and a y coordinate
 * stored as an attribute in the svg-compatible namespace.
 */
package com.aspose.slides;

import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class SvgGroup extends StyledXmlElement
{
    protected String svgNamespace = "urn:oasis:names:tc:opendocument:xmlns:svg-compatible:1.0";
    protected ShapeStyleInfo effect;
    
    static final String groupTag = "g";

    /**
     * Initializes a new instance of the SvgGroup class.
     */
    public SvgGroup(String name, String prefix, String ns, XmlDocument doc)
    {
        super(name, prefix, ns, doc);

    }

    @Override
    void normalizeChildren() {
        super.normalizeChildren();
        // Runs after the base normalization and replaces any effect set earlier through setEffect.
        effect = new ShapeStyleInfo(this);
    }
    
    /**
     * Gets the effect.
     */
    public ShapeStyleInfo getEffect()
    {
        return effect;
    }

    /**
     * Sets the effect.
     */
    public void setEffect(ShapeStyleInfo value)
    {
        effect = value;
    }

    /**
     * Gets the y-coordinate.
     */
    public double getY()
    {
        // NaN is the default passed to getPointLength for the y attribute.
        return getPointLength("y", svgNamespace, Double.NaN);
    }

    /**
     * Sets the y-coordinate.
     */
    public void setY(double value)
    {
        setCentimeters("y", svgNamespace, value);
    }
    
}
