/*
 * Reads and writes a shadow description made of three numeric attributes and at most one color
 * child, chosen from six color kinds. Reading divides blurRad and dist by 12700 and dir by 60000,
 * and writeElement multiplies by the same factors and rounds, so whole values survive a round
 * trip. One attributeNames table covers both the attribute lookup (indexes 0 to 2) and the color
 * element lookup (3 to 8). The color is stored as a NamedChoice, whose name selects the cast when
 * writing.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.shared.exceptions.EditException;
import com.belvovio.parser.internal.core.ported.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.ported.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.shared.ms.System.MathUtil;
import com.belvovio.parser.internal.core.ported.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Xml.XmlReader;

/// <summary>
/// Outer Shadow Class
/// </summary>
public class OuterShadow extends XmlParserBase {
    private double blurRadius;
    private double distance;
    /**
     * Held as a float. For example, dir="5400000" is read as 5400000 / 60000 = 90.0f, and 90.0f *
     * 60000 writes back 5400000.
     */
    private float direction;
    /**
     * Null until a color child is parsed or createColor is called. Once set, its choice name is
     * one of the six color element names and its choice object is the matching color class.
     */
    private NamedChoice color;
    private final static AttributeNames attributeNames = new AttributeNames("blurRad", "dist", "dir", "scrgbClr", "srgbClr", "hslClr", "sysClr", "schemeClr", "prstClr");

    public OuterShadow(final XmlReader xmlReader) {
        initDefaults();

        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (attributeNames.indexOf(attrName)) {
                    case 0:
                        // For example, blurRad="63500" gives 63500 / 12700.0 = 5.0; dist is
                        // converted the same way.
                        blurRadius = XmlConvert.toLong(attrValue) / 12700.0;
                        return true;

                    case 1:
                        distance = XmlConvert.toLong(attrValue) / 12700.0;
                        return true;

                    case 2:
                        direction = XmlConvert.toInt(attrValue) / 60000.0f;
                        return true;

                    default:
                        return false;
                }
            }
        });

        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader childReader) {
                // If several color children appear, each one replaces the previous one, so only
                // the last is kept.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    case 3:
                        color = new NamedChoice("scrgbClr", new ScrgbColor(xmlReader));
                        break;

                    case 4:
                        color = new NamedChoice("srgbClr", new SrgbColor(xmlReader));
                        break;

                    case 5:
                        color = new NamedChoice("hslClr", new HslColor(xmlReader));
                        break;

                    case 6:
                        color = new NamedChoice("sysClr", new SysColor(xmlReader));
                        break;

                    case 7:
                        color = new NamedChoice("schemeClr", new SchemeColor(xmlReader));
                        break;

                    case 8:
                        color = new NamedChoice("prstClr", new PresetColor(xmlReader));
                        break;

                    default:
                        return false;
                }
                // Reached only for the six color names; any other child has already returned
                // false.
                return true;
            }
        });
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="OuterShadow"/> class.
    /// </summary>
    public OuterShadow() {
        initDefaults();
    }

    /**
     * Zero is both the default and the value that writeElement treats as absent.
     */
    private void initDefaults() {
        blurRadius = 0.0000;
        distance = 0.0000;
        direction = 0.00000000f;
    }

    /// <summary>
    /// Writes to element by using the specified XML writer.
    /// </summary>
    /// <param name="prefix">The prefix.</param>
    /// <param name="xmlWriter">The XML writer.</param>
    /// <param name="elementName">Name of the element.</param>
    public void writeElement(String prefix, UriMappingWriter xmlWriter, String elementName) {
        xmlWriter.writeStartElement(prefix, elementName, null);

        // Attributes equal to zero are left out, so an explicit blurRad="0" read in is not written
        // back.
        if (blurRadius != 0.0) {
            // For example, 5.0 is written as round(5.0 * 12700.0) = 63500.
            xmlWriter.writeAttribute("blurRad", XmlConvert.longToString(TypeHelper.castToInt64(MathUtil.round(blurRadius * 12700.0), 14)));
        }
        if (distance != 0.0) {
            xmlWriter.writeAttribute("dist", XmlConvert.longToString(TypeHelper.castToInt64(MathUtil.round(distance * 12700.0), 14)));
        }
        if (direction != 0.0f) {
            xmlWriter.writeAttribute("dir", XmlConvert.intToString(TypeHelper.castToInt32(MathUtil.round(direction * 60000.0f), 14)));
        }
        if (color != null) {
            // The stored choice name is looked up in the same table to pick the cast, and each
            // color is written with prefix a under that name.
            switch (attributeNames.indexOf(color.getChoiceName())) {
                case 3:
                    ((ScrgbColor) color.getChoice()).writeElement("a", xmlWriter, color.getChoiceName());
                    break;

                case 4:
                    ((SrgbColor) color.getChoice()).writeElement("a", xmlWriter, color.getChoiceName());
                    break;

                case 5:
                    ((HslColor) color.getChoice()).writeElement("a", xmlWriter, color.getChoiceName());
                    break;

                case 6:
                    ((SysColor) color.getChoice()).writeElement("a", xmlWriter, color.getChoiceName());
                    break;

                case 7:
                    ((SchemeColor) color.getChoice()).writeElement("a", xmlWriter, color.getChoiceName());
                    break;

                case 8:
                    ((PresetColor) color.getChoice()).writeElement("a", xmlWriter, color.getChoiceName());
                    break;

            }
        }

        xmlWriter.writeEndElement();
    }

    /// <summary>
    /// Creates the color.
    /// </summary>
    /// <returns>Named choice</returns>
    public final NamedChoice createColor(String choiceName) {
        // Only one color may exist. Calling this after a color child was parsed, or after an
        // earlier call, throws EditException.
        if (color != null)
            throw new EditException("Color already is initialized.");

        // Any name other than the six color names throws, including blurRad, dist and dir at
        // indexes 0 to 2.
        switch (attributeNames.indexOf(choiceName)) {
            case 3:
                color = new NamedChoice("scrgbClr", new ScrgbColor());
                break;

            case 4:
                color = new NamedChoice("srgbClr", new SrgbColor());
                break;

            case 5:
                color = new NamedChoice("hslClr", new HslColor());
                break;

            case 6:
                color = new NamedChoice("sysClr", new SysColor());
                break;

            case 7:
                color = new NamedChoice("schemeClr", new SchemeColor());
                break;

            case 8:
                color = new NamedChoice("prstClr", new PresetColor());
                break;

            default:
                throw new EditException(StringHelper.concatAll("Wrong element: ", choiceName));
        }
        return color;
    }

    /// <summary>
    /// Gets or sets the blur radius.
    /// </summary>
    public final double getBlurRadius() {
        return blurRadius;
    }

    /**
     * Setting 0 makes writeElement omit blurRad, and the same holds for distance and direction.
     */
    public final void setBlurRadius(double value) {
        blurRadius = value;
    }

    /// <summary>
    /// Gets or sets the distance.
    /// </summary>
    public final double getDistance() {
        return distance;
    }

    public final void setDistance(double value) {
        distance = value;
    }

    /// <summary>
    /// Gets or sets the direction.
    /// </summary>
    public final float getDirection() {
        return direction;
    }

    public final void setDirection(float value) {
        direction = value;
    }

    /// <summary>
    /// Gets the color.
    /// </summary>
    public final NamedChoice getColor() {
        return color;
    }
}
