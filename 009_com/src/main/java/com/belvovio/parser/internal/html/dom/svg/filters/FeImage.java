package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.PreserveAspectRatioAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.TransformProperty;

/**
 * The SVGFEImageElement corresponds to the <code>feImage</code> element in the SVG <code>DOM</code>.
 */
public class FeImage extends SvgElement implements SvgFilterPrimitive
{
    /**
     * The "xlink:href" name is passed alongside "href", so either spelling of the link attribute
     * maps to this one property. The third argument is null.
     */
    private final SvgStringAttribute hrefName = new SvgStringAttribute(this, "href", null, "xlink:href");
    /**
     * x and y are created with "0%" and width and height with "100%", so when none of the four
     * attributes is written, the image's subregion covers the whole filter region.
     */
    private final SvgClampedAttribute xLength = new SvgClampedAttribute(this, "x", "0%");
    private final SvgClampedAttribute yLength = new SvgClampedAttribute(this, "y", "0%");
    private final SvgClampedAttribute widthLength = new SvgClampedAttribute(this, "width", "100%");
    private final SvgClampedAttribute heightLength = new SvgClampedAttribute(this, "height", "100%");
    private final SvgStringAttribute resultName = new SvgStringAttribute(this, "result");
    /**
     * Unlike the string and length attributes, this one takes only the owning element, with no
     * name or default.
     */
    private final PreserveAspectRatioAttribute aspectRatio = new PreserveAspectRatioAttribute(this);

    public FeImage(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        // Field initializers, including the href and aspect-ratio attributes, run only after this
        // call returns. A superclass constructor that reached these getters would find null
        // fields.
        super(qualifiedName, ownerDocument);
    }

    /**
     * A string property. Reflects the href attribute on the filter primitive element.
     */
    public StringProperty getHref()
    {
        return hrefName.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the corresponding x, y, width or height
     * attribute on the filter primitive for which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getX()
    {
        return xLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the corresponding x, y, width or height
     * attribute on the filter primitive for which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getY()
    {
        return yLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the corresponding x, y, width or height
     * attribute on the filter primitive for which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getWidth()
    {
        return widthLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the corresponding x, y, width or height
     * attribute on the filter primitive for which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getHeight()
    {
        return heightLength.getValue5();
    }

    /**
     * A string property. Reflects the result attribute on the filter primitive
     * element.
     */
    @Override
    public StringProperty getResult()
    {
        return resultName.getValue5();
    }

    /**
     * Corresponds to the attribute preserveAspectRatio on this element.
     */
    public TransformProperty getAspectRatio()
    {
        // Although the attribute is about aspect ratio, its value is exposed through a
        // TransformProperty.
        return aspectRatio.getValue5();
    }
}
