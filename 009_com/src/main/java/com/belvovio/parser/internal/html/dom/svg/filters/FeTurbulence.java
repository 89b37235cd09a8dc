package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;

/**
 * The SVGFETurbulenceElement interface corresponds to the feTurbulence element in the SVG DOM
 */
public class FeTurbulence extends SvgElement implements SvgFilterPrimitive
{
    /**
     * x and y are created with "0%" and width and height with "100%", so when none of the four
     * attributes is written, the subregion spans the whole filter region.
     */
    private final SvgClampedAttribute xLength = new SvgClampedAttribute(this, "x", "0%");
    private final SvgClampedAttribute yLength = new SvgClampedAttribute(this, "y", "0%");
    private final SvgClampedAttribute widthLength = new SvgClampedAttribute(this, "width", "100%");
    private final SvgClampedAttribute heightLength = new SvgClampedAttribute(this, "height", "100%");
    /**
     * Unlike the four lengths, this attribute is created with only a name and no default text.
     */
    private final SvgStringAttribute resultName = new SvgStringAttribute(this, "result");

    public FeTurbulence(QualifiedName qualifiedName, HtmlDocument ownerDocument)
    {
        // Field initializers run only after this call returns. Until then every attribute field is
        // still null, so nothing reached from the superclass constructor may call these getters.
        super(qualifiedName, ownerDocument);
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the
     * corresponding x, y, width or height attribute on the filter primitive for
     * which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getX()
    {
        // Every call reads from the same final attribute object, which was bound to this element
        // when it was built.
        return xLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the
     * corresponding x, y, width or height attribute on the filter primitive for
     * which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getY()
    {
        return yLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the
     * corresponding x, y, width or height attribute on the filter primitive for
     * which this region establishes the filter primitive subregion.
     */
    @Override
    public NodeProperty getWidth()
    {
        return widthLength.getValue5();
    }

    /**
     * A length property. X, Y, WIDTH and HEIGHT represent values relative to the
     * corresponding x, y, width or height attribute on the filter primitive for
     * which this region establishes the filter primitive subregion.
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
}
