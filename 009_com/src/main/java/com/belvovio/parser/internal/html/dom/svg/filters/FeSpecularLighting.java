/*
 * Exposes an SVG specular-lighting primitive's attributes as typed properties. These are the
 * shared subregion and result and in names, surfaceScale, specularConstant and specularExponent,
 * and a two-part kernelUnitLength. Each attribute is a separate object bound to this element
 * during field initialization. The getters read those objects on every call. The two kernel
 * getters split a single attribute object into its first and second values.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.KernelUnitLengthAttribute;

public class FeSpecularLighting extends SvgElement implements SvgFilterPrimitive
{

    /**
     * The subregion defaults are given as "0%" for x and y and "100%" for width and height, the
     * SVG values used when these attributes are absent.
     */
    private final SvgClampedAttribute xLength = new SvgClampedAttribute(this, "x", "0%");
    private final SvgClampedAttribute yLength = new SvgClampedAttribute(this, "y", "0%");
    private final SvgClampedAttribute widthLength = new SvgClampedAttribute(this, "width", "100%");
    private final SvgClampedAttribute heightLength = new SvgClampedAttribute(this, "height", "100%");
    private final SvgStringAttribute resultLink = new SvgStringAttribute(this, "result");
    private final SvgStringAttribute inLink = new SvgStringAttribute(this, "in");
    /**
     * Each of the three lighting numbers is given the fallback text "1", which matches the SVG
     * default for surfaceScale, specularConstant and specularExponent on this primitive.
     */
    private final SvgLengthAttribute surfaceScaleNumber = new SvgLengthAttribute(this, "surfaceScale", "1");
    private final SvgLengthAttribute specularConstantNumber = new SvgLengthAttribute(this, "specularConstant", "1");
    private final SvgLengthAttribute specularExponentNumber = new SvgLengthAttribute(this, "specularExponent", "1");
    /**
     * Unlike the other fields, no attribute name or fallback is passed, so one object stands for
     * the whole pair of values that the two kernel getters read.
     */
    private final KernelUnitLengthAttribute kernelUnitLength = new KernelUnitLengthAttribute(this);

    public FeSpecularLighting(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        super(qualifiedName, ownerDocument);
    }

    @Override
    public NodeProperty getX()
    {
        return (NodeProperty) this.xLength.getValue();
    }

    @Override
    public NodeProperty getY()
    {
        return (NodeProperty) this.yLength.getValue();
    }

    @Override
    public NodeProperty getWidth()
    {
        return (NodeProperty) this.widthLength.getValue();
    }

    @Override
    public NodeProperty getHeight()
    {
        return (NodeProperty) this.heightLength.getValue();
    }

    @Override
    public StringProperty getResult()
    {
        return (StringProperty) this.resultLink.getValue();
    }

    public StringProperty getIn()
    {
        return (StringProperty) this.inLink.getValue();
    }

    public FloatProperty getSurfaceScale()
    {
        return (FloatProperty) this.surfaceScaleNumber.getValue();
    }

    public FloatProperty getSpecularConstant()
    {
        return (FloatProperty) this.specularConstantNumber.getValue();
    }

    public FloatProperty getSpecularExponent()
    {
        return (FloatProperty) this.specularExponentNumber.getValue();
    }

    public FloatProperty getKernelUnitLengthX()
    {
        // The X value comes from the first part of kernelUnitLength and the Y value below from the
        // second, so both reflect the same attribute object.
        return (FloatProperty) this.kernelUnitLength.getFirstValue();
    }

    public FloatProperty getKernelUnitLengthY()
    {
        return (FloatProperty) this.kernelUnitLength.getSecondValue();
    }
}
