/*
 * Wraps an XML element that carries a named fill style: its name and display name, a line style
 * chosen from a three-entry enum, a colour, a distance and a rotation. Every accessor reads or
 * writes one attribute in the element's own namespace through the StyledXmlElement helpers. Each
 * getter passes a fallback to its helper: 0 for style and rotation, the colour built from RGB 0,
 * and NaN for distance.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.NamedColors;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class FillStyleElement extends StyledXmlElement
{
    /**
     * getStyle and setStyle work on positions in this array, so the byte 0 means "single", 1
     * "double" and 2 "triple"; reordering the entries changes what stored values mean.
     */
    static final com.aspose.slides.EnumValues TYPE_VALUES = new com.aspose.slides.EnumValues(new String[]{"single", "double", "triple"});
    static final String HATCH = "hatch";

    public FillStyleElement(String prefix, String namespaceUri, String localName, XmlDocument ownerDocument)
    {
        super(prefix, namespaceUri, localName, ownerDocument);
    }

    public String getNameAttribute()
    {
        return getAttributeValue("name", getNamespaceURI());
    }

    public void setNameAttribute(String value)
    {
        setString("name", getNamespaceURI(), value);
    }

    public String getDisplayName()
    {
        return getAttributeValue("display-name", getNamespaceURI());
    }

    public void setDisplayName(String value)
    {
        setString("display-name", getNamespaceURI(), value);
    }

    public byte getStyle()
    {
        // The final 0 is the fallback handed to getEnum, so the result is the index of "single"
        // when that fallback is used.
        return (byte)getEnum(TYPE_VALUES, "style", getNamespaceURI(), 0);
    }

    public void setStyle(byte value)
    {
        setEnum(TYPE_VALUES, "style", getNamespaceURI(), value);
    }

    public ColorValue getColor()
    {
        return getColorAttribute("color", getNamespaceURI(), NamedColors.fromRgb(0).toArgb());
    }

    public void setColor(ColorValue value)
    {
        setColorAttribute("color", getNamespaceURI(), value.toArgb());
    }

    /**
     * NaN is the fallback, so callers must test with Double.isNaN rather than compare with zero to
     * detect a missing distance.
     */
    public double getDistance()
    {
        return getPointLength("distance", getNamespaceURI(), Double.NaN);
    }

    /**
     * Written through the centimetre helper, while getDistance reads through the point-length
     * helper.
     */
    public void setDistance(double value)
    {
        setCentimeters("distance", getNamespaceURI(), value);
    }

    public int getRotation()
    {
        return getInt("rotation", getNamespaceURI(), 0);
    }

    /**
     * Passing 0 as the default to setIntIfNotDefault means a rotation of 0 goes through that
     * helper's default-value path.
     */
    public void setRotation(int value)
    {
        setIntIfNotDefault("rotation", getNamespaceURI(), value, 0);
    }
}
