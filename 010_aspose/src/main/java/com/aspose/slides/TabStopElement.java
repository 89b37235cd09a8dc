/*
 * Exposes the attributes of a tab-stop XML element as typed properties. Each getter reads an
 * attribute in the element's own namespace through a StyledXmlElement helper and passes a fallback
 * default. Each setter writes the same attribute back. Enumerated attributes go through the static
 * EnumValues tables, and every enum getter passes 0 as its default, which is the first entry of
 * its table.
 */
package com.aspose.slides;

import com.aspose.slides.internal.system.drawing.NamedColors;
import com.aspose.slides.internal.system.drawing.ColorValue;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.XmlDocument;

class TabStopElement extends StyledXmlElement
{
    /* const */ static final EnumValues leaderStyles = new EnumValues(new String[] {
        "none",
        "dash",
        "dot-dash",
        "dot-dot-dash",
        "dotted",
        "long-dash",
        "solid",
        "wave"
    });

    /* const */ static final EnumValues leaderWidths = new EnumValues(new String[] {
        "auto",
        "normal",
        "bold",
        "thin",
        "medium",
        "thick"
    });

    /* const */ static final EnumValues leaderTypes = new EnumValues(new String[] {
        "none",
        "single",
        "double"
    });

    /* const */ static final EnumValues tabAlignments = new EnumValues(new String[] {
        "left",
        "center",
        "right",
        "char"
    });

    /* const */ static final String tabStopName = "tab-stop";
    
    /* const */ static final String namespaceUri = "urn:oasis:names:tc:opendocument:xmlns:xsl-fo-compatible:1.0";

    /**
     * Hands the names and owning document straight to StyledXmlElement.
     */
    public TabStopElement(String localName, String qualifiedName, String namespaceUri, XmlDocument ownerDoc)
    {
        super(localName, qualifiedName, namespaceUri, ownerDoc);
    }

    public double getPosition()
    {
        return getPointLength("position", getNamespaceURI(), 0.0);
    }

    public void setPosition(double value)
    {
        setCentimeters("position", getNamespaceURI(), value);
    }

    /**
     * The default 0 is the position of "left" in tabAlignments.
     */
    public byte getType()
    {
        return (byte)getEnum(tabAlignments, "type", getNamespaceURI(), 0);
    }

    public void setType(byte value)
    {
        setEnum(tabAlignments, "type", getNamespaceURI(), value);
    }

    public char getChar()
    {
        return getChar2("char", getNamespaceURI(), '\u0020');
    }

    public void setChar(char value)
    {
        setChar("char", getNamespaceURI(), value);
    }

    public byte getLeaderType()
    {
        return (byte)getEnum(leaderTypes, "leader-type", getNamespaceURI(), 0);
    }

    public void setLeaderType(byte value)
    {
        setEnum(leaderTypes, "leader-type", getNamespaceURI(), value);
    }

    public byte getLeaderStyle()
    {
        return (byte)getEnum(leaderStyles, "leader-style", getNamespaceURI(), 0);
    }

    public void setLeaderStyle(byte value)
    {
        setEnum(leaderStyles, "leader-style", getNamespaceURI(), value);
    }

    /**
     * Leader width defaults to 0, the "auto" entry of leaderWidths, while leader type and leader
     * style default to their "none" entries.
     */
    public byte getLeaderWidth()
    {
        return (byte)getEnum(leaderWidths, "leader-width", getNamespaceURI(), 0);
    }

    public void setLeaderWidth(byte value)
    {
        setEnum(leaderWidths, "leader-width", getNamespaceURI(), value);
    }

    public ColorValue getLeaderColor()
    {
        return getColor5("leader-color", getNamespaceURI(), NamedColors.fromRgb(0).copy());
    }

    /**
     * value must be non-null, since copy() is called on it before it is stored.
     */
    public void setLeaderColor(ColorValue value)
    {
        setColor("leader-color", getNamespaceURI(), value.copy());
    }

    public String getLeaderText()
    {
        return getString("leader-text", getNamespaceURI(), "");
    }

    /**
     * Unlike the other setters, this one passes the raw string straight to setAttribute without a
     * typed helper.
     */
    public void setLeaderText(String value)
    {
        setAttribute("leader-text", getNamespaceURI(), value);
    }
}
