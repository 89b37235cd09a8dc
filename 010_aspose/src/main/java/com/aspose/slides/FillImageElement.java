/*
 * Gives typed access to the attributes of a fill image element. Opacity lives in the drawing
 * namespace, filter name and repeat mode in the element's own namespace, and href, actuate, show
 * and type in the XLink namespace. Enumerated attributes are stored as text but handled as byte
 * indexes into the EnumValues tables, so each table's order fixes the meaning of every index.
 */
package com.aspose.slides;

class FillImageElement extends StyledXmlElement
{
    /**
     * Table order is the index contract for getType and setType; reordering entries changes what
     * existing indexes read and write.
     */
    static final EnumValues showTypes = new EnumValues(new String[]{"simple",
        "extended", "title", "resource", "locator", "arc"});

    static final EnumValues newWindowTypes = new EnumValues(new String[]{"new",
        "replace", "embed", "other", "none"});

    static final EnumValues actuateTypes = new EnumValues(new String[]{
        "onRequest", "onLoad", "other", "none"});

    /**
     * The getRepeatMode fallback, index 0, maps to no-repeat.
     */
    static final EnumValues repeatModes = new EnumValues(new String[]{"no-repeat",
        "repeat", "stretch"});

    static final String backgroundImageName = "background-image";

    static final String foNamespace = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

    static final String drawNamespace = "urn:oasis:names:tc:opendocument:xmlns:drawing:1.0";

    static final String xlinkNamespace = "http://www.w3.org/1999/xlink";

    @Override
    void normalizeChildren()
    {
        super.normalizeChildren();
    }

    public FillImageElement(String ns, String qName, String localName,
                            com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument doc)
    {
        super(ns, qName, localName, doc);
    }

    public int getOpacity()
    {
        // An absent opacity attribute reads as 100.
        return getPercent("opacity", drawNamespace, 100);
    }

    public void setOpacity(int value)
    {
        setPercent("opacity", drawNamespace, value);
    }

    public String getFilterName()
    {
        // Filter name and repeat mode use getNamespaceURI, so they follow whatever namespace this
        // element was created in.
        return getString("filter-name", getNamespaceURI(), "");
    }

    public void setFilterName(String value)
    {
        setString("filter-name", getNamespaceURI(), value);
    }

    public byte getRepeatMode()
    {
        return (byte)getEnum(repeatModes, "repeat", getNamespaceURI(), 0);
    }

    public void setRepeatMode(byte value)
    {
        setEnum(repeatModes, "repeat", getNamespaceURI(), value);
    }

    public byte getActuate()
    {
        // Fallback index 1 reads as onLoad from actuateTypes.
        return (byte)getEnum(actuateTypes, "actuate", xlinkNamespace, 1);
    }

    public void setActuate(byte value)
    {
        setEnum(actuateTypes, "actuate", xlinkNamespace, value);
    }

    public String getHref()
    {
        return getString("href", xlinkNamespace, "");
    }

    public void setHref(String value)
    {
        setString("href", xlinkNamespace, value);
    }

    public byte getShow()
    {
        // Fallback index 2 reads as embed from newWindowTypes.
        return (byte)getEnum(newWindowTypes, "show", xlinkNamespace, 2);
    }

    public void setShow(byte value)
    {
        setEnum(newWindowTypes, "show", xlinkNamespace, value);
    }

    /**
     * Reads xlink:type through showTypes. Fallback index 0 maps to "simple".
     */
    public byte getType()
    {
        return (byte)getEnum(showTypes, "type", xlinkNamespace, 0);
    }

    public void setType(byte value)
    {
        setEnum(showTypes, "type", xlinkNamespace, value);
    }
}
