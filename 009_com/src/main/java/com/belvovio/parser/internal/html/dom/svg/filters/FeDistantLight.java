package com.belvovio.parser.internal.html.dom.svg.filters;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.svg.SvgElement;
import com.belvovio.parser.internal.html.dom.svg.datatypes.FloatProperty;
import com.belvovio.parser.internal.c.a.pd.internal.svgattr.SvgLengthAttribute;

/**
 * Defines a distant light source.
 */
public class FeDistantLight extends SvgElement {

    /**
     * This element does not implement SvgFilterPrimitive, so it holds no subregion, result or
     * input, only the two angles.
     */
    private final SvgLengthAttribute azimuth;
    private final SvgLengthAttribute elevation;

    public FeDistantLight(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        // Neither angle is given a default string.
        azimuth = new SvgLengthAttribute(this, "azimuth");
        elevation = new SvgLengthAttribute(this, "elevation");
    }

    /**
     * Gets the direction angle for the light source on the XY plane, in degrees.
     */
    public FloatProperty getAzimuth() {
        return (FloatProperty) azimuth.getPropertyValue();
    }

    /**
     * Gets the direction angle for the light source on the YZ plane, in degrees.
     */
    public FloatProperty getElevation() {
        return (FloatProperty) elevation.getPropertyValue();
    }
}
