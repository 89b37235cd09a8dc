/*
 * Exposes a gradient style element's attributes as typed properties: name, display name, style,
 * start and end colors and intensities, angle, border and center offsets. Each getter reads
 * through a StyledXmlElement helper with a fixed default value. Each setter writes through the
 * matching helper, so values live in the XML document rather than in fields.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.internal.system.drawing.NamedColors;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

/*
 * Gradient element whose attributes live in the element's own namespace.
 */
class GradientFillElement extends StyledXmlElement
{
    /**
     * A style byte is an index into this list, so 0 is linear and 5 is rectangular, the same
     * numbering as GradientShapeType LINEAR through RECTANGULAR.
     */
    static final ValueList STYLE_NAMES = new ValueList(new String[]
        {
            "linear", "axial", "radial", "ellipsoid", "square", "rectangular",
        }
    );
    static final String GRADIENT_TAG = "gradient";

    public GradientFillElement(String prefix, String localName, String ns, XmlDocument doc)
    {
        super(prefix, localName, ns, doc);
    }

    public String getName()
    {
        return getString("name", getNamespaceURI());
    }

    public void setName(String value)
    {
        setString("name", getNamespaceURI(), value);
    }

    public String getDisplayName()
    {
        return getString("display-name", getNamespaceURI()
        );
    }

    public void setDisplayName(String value)
    {
        setString("display-name", getNamespaceURI(), value);
    }

    /**
     * The default 0 is the linear style.
     */
    public byte getStyle()
    {
        return (byte)getEnum(STYLE_NAMES, "style", getNamespaceURI(), 0);
    }

    public void setStyle(byte value)
    {
        setEnum(STYLE_NAMES, "style", getNamespaceURI(), value);
    }

    /**
     * Start and end colors have different defaults, built with NamedColors.fromRgb from 0 and 255;
     * the setters store only the color's value.
     */
    public ColorValue getStartColor()
    {
        return getColor5
            (
                "start-color",
                getNamespaceURI(),
                NamedColors.fromRgb(0)
                    .getValue()
            );
    }

    public void setStartColor(ColorValue value)
    {
        setColor("start-color", getNamespaceURI(), value.getValue());
    }

    public ColorValue getEndColor()
    {
        return getColor5
            (
                "end-color",
                getNamespaceURI(),
                NamedColors.fromRgb(255)
                    .getValue()
            );
    }

    public void setEndColor(ColorValue value)
    {
        setColor("end-color", getNamespaceURI(), value.getValue());
    }

    /**
     * Intensities default to 100 percent, while border, cx and cy default to 0.
     */
    public int getStartIntensity()
    {
        return getPercent("start-intensity", getNamespaceURI(), 100);
    }

    public void setStartIntensity(int value)
    {
        setPercent("start-intensity", getNamespaceURI(), value);
    }

    public int getEndIntensity()
    {
        return getPercent("end-intensity", getNamespaceURI(), 100);
    }

    public void setEndIntensity(int value)
    {
        setPercent("end-intensity", getNamespaceURI(), value);
    }

    public int getAngle()
    {
        return getInt("angle", getNamespaceURI(), 0);
    }

    /**
     * Passes the same default of 0 that getAngle reads with, so reader and writer agree on the
     * default angle.
     */
    public void setAngle(int value)
    {
        setIntIfNotDefault("angle", getNamespaceURI(), value, 0);
    }

    public int getBorder()
    {
        return getPercent("border", getNamespaceURI(), 0);
    }

    public void setBorder(int value)
    {
        setPercent("border", getNamespaceURI(), value);
    }

    public int getCx()
    {
        return getPercent("cx", getNamespaceURI(), 0);
    }

    public void setCx(int value)
    {
        setPercent("cx", getNamespaceURI(), value);
    }

    public int getCy()
    {
        return getPercent("cy", getNamespaceURI(), 0);
    }

    public void setCy(int value)
    {
        setPercent("cy", getNamespaceURI(), value);
    }
}
