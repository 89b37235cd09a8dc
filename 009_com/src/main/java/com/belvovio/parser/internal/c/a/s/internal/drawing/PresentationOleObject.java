/*
 * Reads and writes an OLE object element with seven attributes, one optional embed-or-link child
 * held as a NamedChoice, and one optional pic child. The reading constructor fills the fields from
 * attributes and children. The no-argument constructor, together with the setters, createOleObject
 * and addPicture, builds one from scratch. writeElement emits attributes that differ from their
 * defaults, then the OLE choice, then the picture, always with prefix p in the presentation
 * namespace. One attributeNames table covers attributes (indexes 0 to 6) and child elements (7 to
 * 9).
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.ported.shared.exceptions.EditException;
import com.belvovio.parser.internal.core.ported.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.ported.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.shared.ms.System.DoubleHelper;
import com.belvovio.parser.internal.core.ported.shared.ms.System.MathUtil;
import com.belvovio.parser.internal.core.ported.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.ported.shared.ms.System.Xml.XmlReader;

/// <summary>
/// Presentation OLE Object Class
/// </summary>
public class PresentationOleObject extends XmlParserBase {
    private String shapeId;
    private String name;
    /**
     * Defaults to false, and only a true value is written.
     */
    private boolean showAsIcon;
    private String relationId;
    /**
     * NaN marks a dimension as not set, so writeElement can skip an imgW or imgH that was never
     * given.
     */
    private double imageWidth;
    private double imageHeight;
    private String progId;
    private NamedChoice oleChoice;
    private PictureElement picture;
    private final static AttributeNames attributeNames = new AttributeNames("spid", "name", "showAsIcon", "r:id", "imgW", "imgH", "progId", "embed", "link", "pic");

    public PresentationOleObject(final XmlReader xmlReader) {
        initDefaults();

        skipAttributes(xmlReader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (attributeNames.indexOf(attrName)) {
                    case 0:
                        shapeId = attrValue;
                        return true;

                    case 1:
                        name = attrValue;
                        return true;

                    case 2:
                        showAsIcon = XmlConvert.toBoolean(attrValue);
                        return true;

                    case 3:
                        relationId = attrValue;
                        return true;

                    case 4:
                        // For example, imgW="1270000" gives 1270000 / 12700.0 = 100.0, and
                        // writeElement turns 100.0 back into 1270000.
                        imageWidth = XmlConvert.toLong(attrValue) / 12700.0;
                        return true;

                    case 5:
                        imageHeight = XmlConvert.toLong(attrValue) / 12700.0;
                        return true;

                    case 6:
                        progId = attrValue;
                        return true;

                    default:
                        return false;
                }
            }
        });

        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader childReader) {
                // A later embed or link child replaces an earlier one, and a later pic replaces an
                // earlier picture, so only the last of each kind is kept.
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    case 7:
                        oleChoice = new NamedChoice("embed", new OleEmbed(xmlReader));
                        break;

                    case 8:
                        oleChoice = new NamedChoice("link", new OleLink(xmlReader));
                        break;

                    case 9:
                        picture = new PictureElement(xmlReader);
                        break;

                    default:
                        return false;
                }
                return true;
            }
        });
    }

    /// <summary>
    /// Initializes a new instance of the <see cref="PresentationOleObject"/> class.
    /// </summary>
    public PresentationOleObject() {
        initDefaults();
    }

    private void initDefaults() {
        // The empty-string name means no name attribute is written. shapeId, relationId and progId
        // stay null and are omitted while null.
        name = "";
        showAsIcon = false;
        imageWidth = Double.NaN;
        imageHeight = Double.NaN;
    }

    /// <summary>
    /// Writes to element by using the specified XML writer.
    /// </summary>
    /// <param name="prefix">The prefix.</param>
    /// <param name="xmlWriter">The XML writer.</param>
    /// <param name="elementName">Name of the element.</param>
    public void writeElement(String prefix, UriMappingWriter xmlWriter, String elementName) {
        // The element is always written with prefix p and the presentation namespace, whatever
        // prefix the caller passes.
        xmlWriter.writeStartElement("p", elementName, "http://schemas.openxmlformats.org/presentationml/2006/main");

        // Declares the r and a prefixes on this element when the writer has no prefix for those
        // namespaces yet, so r:id and a-prefixed content in the children resolve. These
        // declarations must follow the start tag directly, before any child element is started.
        if (xmlWriter.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
            xmlWriter.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
        }
        if (xmlWriter.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main") == null) {
            xmlWriter.writeAttributeString("xmlns", "a", null, "http://schemas.openxmlformats.org/drawingml/2006/main");
        }
        if (shapeId != null) {
            xmlWriter.writeAttribute("spid", shapeId);
        }
        // Omitted while name still holds its empty-string default.
        if (!"".equals(name)) {
            xmlWriter.writeAttribute("name", name);
        }
        // Only true is written, so the output carries showAsIcon="1" or nothing.
        if (showAsIcon != false) {
            xmlWriter.writeAttribute("showAsIcon", showAsIcon ? "1" : "0");
        }
        if (relationId != null) {
            if (xmlWriter.lookupPrefix("http://schemas.openxmlformats.org/officeDocument/2006/relationships") == null) {
                xmlWriter.writeAttributeString("xmlns", "r", null, "http://schemas.openxmlformats.org/officeDocument/2006/relationships");
            }
            xmlWriter.writeAttribute("r:id", relationId);
        }
        // Only NaN is skipped; a width or height of 0 is still written, unlike the zero checks in
        // OuterShadow.
        if (!DoubleHelper.isNaN(imageWidth)) {
            xmlWriter.writeAttribute("imgW", XmlConvert.longToString(TypeHelper.castToInt64(MathUtil.round(imageWidth * 12700.0), 14)));
        }
        if (!DoubleHelper.isNaN(imageHeight)) {
            xmlWriter.writeAttribute("imgH", XmlConvert.longToString(TypeHelper.castToInt64(MathUtil.round(imageHeight * 12700.0), 14)));
        }
        if (progId != null) {
            xmlWriter.writeAttribute("progId", progId);
        }
        // The choice name, embed or link, picks the cast and becomes the child element name,
        // written with prefix p.
        if (oleChoice != null) {
            switch (attributeNames.indexOf(oleChoice.getChoiceName())) {
                case 7:
                    ((OleEmbed) oleChoice.getChoice()).writeElement("p", xmlWriter, oleChoice.getChoiceName());
                    break;

                case 8:
                    ((OleLink) oleChoice.getChoice()).writeElement("p", xmlWriter, oleChoice.getChoiceName());
                    break;

            }
        }

        if (picture != null) {
            picture.writeElement("p", xmlWriter, "pic");
        }

        xmlWriter.writeEndElement();
    }

    /// <summary>
    /// Adds the picture.
    /// </summary>
    /// <returns>
    /// Picture instance
    /// </returns>
    /// <exception cref="EditException">Only one picture can be added.</exception>
    public final PictureElement addPicture() {
        // A second call, or a call after a pic child was parsed, throws EditException instead of
        // replacing the picture.
        if (picture != null)
            throw new EditException("Only one <pic> element can be added.");

        picture = new PictureElement();
        return picture;
    }

    /// <summary>
    /// Creates the OLE object.
    /// </summary>
    /// <returns>Ole object choice</returns>
    public final NamedChoice createOleObject(String choiceName) {
        if (oleChoice != null)
            throw new EditException("OleObject already is initialized.");

        // Only embed and link are accepted; pic and attribute names such as spid fall to the
        // default and throw. An existing choice throws before the name is checked.
        switch (attributeNames.indexOf(choiceName)) {
            case 7:
                oleChoice = new NamedChoice("embed", new OleEmbed());
                break;

            case 8:
                oleChoice = new NamedChoice("link", new OleLink());
                break;

            default:
                throw new EditException(StringHelper.concatAll("Wrong element: ", choiceName));
        }
        return oleChoice;
    }

    /// <summary>
    /// Gets or sets the shape ID.
    /// </summary>
    public final String getShapeId() {
        return shapeId;
    }

    public final void setShapeId(String value) {
        shapeId = value;
    }

    /// <summary>
    /// Gets or sets the name.
    /// </summary>
    public final String getName() {
        return name;
    }

    public final void setName(String value) {
        name = value;
    }

    /// <summary>
    /// Gets or sets a value indicating whether [show as icon].
    /// </summary>
    public final boolean isShowAsIcon() {
        return showAsIcon;
    }

    public final void setShowAsIcon(boolean value) {
        showAsIcon = value;
    }

    /// <summary>
    /// Gets or sets the relation ID.
    /// </summary>
    public final String getRelationId() {
        return relationId;
    }

    public final void setRelationId(String value) {
        relationId = value;
    }

    /// <summary>
    /// Gets or sets the width of the image.
    /// </summary>
    public final double getImageWidth() {
        return imageWidth;
    }

    /**
     * Setting Double.NaN removes imgW from the output again.
     */
    public final void setImageWidth(double value) {
        imageWidth = value;
    }

    /// <summary>
    /// Gets or sets the height of the image.
    /// </summary>
    public final double getImageHeight() {
        return imageHeight;
    }

    public final void setImageHeight(double value) {
        imageHeight = value;
    }

    /// <summary>
    /// Gets or sets the prog id.
    /// </summary>
    public final String getProgId() {
        return progId;
    }

    public final void setProgId(String value) {
        progId = value;
    }

    /// <summary>
    /// Gets the ole choice.
    /// </summary>
    public final NamedChoice getOleChoice() {
        return oleChoice;
    }

    /// <summary>
    /// Gets the picture.
    /// </summary>
    public final PictureElement getPicture() {
        return picture;
    }
}
