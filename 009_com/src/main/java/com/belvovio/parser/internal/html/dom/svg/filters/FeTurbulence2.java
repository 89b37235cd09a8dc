/*
 * Exposes an SVG turbulence primitive's attributes as typed properties: the shared subregion and
 * result name, a two-part baseFrequency, numOctaves as a long, seed as a float, and two keyword
 * attributes read as integers. It has no in attribute, unlike the other subregion primitives here.
 * Every attribute sits in its own object bound to this element. The getters only read those
 * objects and cast the result, so calls can come in any order once the element is built.
 */
package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgClampedAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLongAttribute;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgStringAttribute;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.IntegerProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.LongProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.NodeProperty;
import com.belvovio.parser.internal.html.dom.svg.datatypes.StringProperty;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.BaseFrequencyAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.StitchTilesAttribute;
import com.belvovio.parser.internal.bundled.engine.pd.internal.svgattributes.TurbulenceTypeAttribute;

public class FeTurbulence2 extends SvgElement implements SvgFilterPrimitive
{

    private final SvgClampedAttribute xLength = new SvgClampedAttribute(this, "x", "0%");
    private final SvgClampedAttribute yLength = new SvgClampedAttribute(this, "y", "0%");
    private final SvgClampedAttribute widthLength = new SvgClampedAttribute(this, "width", "100%");
    private final SvgClampedAttribute heightLength = new SvgClampedAttribute(this, "height", "100%");
    private final SvgStringAttribute resultLink = new SvgStringAttribute(this, "result");
    /**
     * A single object holds both parts of baseFrequency; getBaseFrequencyX and getBaseFrequencyY
     * read its first and second values.
     */
    private final BaseFrequencyAttribute baseFrequency = new BaseFrequencyAttribute(this);
    /**
     * Passed the fallback text "1", the SVG default for numOctaves; it is the only attribute here
     * held as a long.
     */
    private final SvgLongAttribute numOctavesNumber = new SvgLongAttribute(this, "numOctaves", "1");
    private final SvgLengthAttribute seedNumber = new SvgLengthAttribute(this, "seed");
    private final StitchTilesAttribute typeValue = new StitchTilesAttribute(this);
    private final TurbulenceTypeAttribute stitchTilesValue = new TurbulenceTypeAttribute(this);

    public FeTurbulence2(QualifiedName qualifiedName, HtmlDocument ownerDocument)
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

    /**
     * Both frequency getters read the same attribute object on every call, so they always reflect
     * one parse of the baseFrequency attribute.
     */
    public FloatProperty getBaseFrequencyX()
    {
        return (FloatProperty) this.baseFrequency.getFirstValue();
    }

    public FloatProperty getBaseFrequencyY()
    {
        return (FloatProperty) this.baseFrequency.getSecondValue();
    }

    /**
     * The cast throws ClassCastException if the attribute object ever returns something other than
     * a LongProperty.
     */
    public LongProperty getNumOctaves()
    {
        return (LongProperty) this.numOctavesNumber.getValue();
    }

    public FloatProperty getSeed()
    {
        return (FloatProperty) this.seedNumber.getValue();
    }

    /**
     * Returns the keyword held by the typeValue field as an integer property, read fresh on each
     * call like every other getter.
     */
    public IntegerProperty getType()
    {
        return (IntegerProperty) this.typeValue.getValue();
    }

    public IntegerProperty getStitchTiles()
    {
        // Returns the keyword held by the stitchTilesValue field as an integer property.
        return (IntegerProperty) this.stitchTilesValue.getValue();
    }
}
