/*
 * Holds at most one fill choice for a DrawingML shape property, stored as a NamedChoice that pairs
 * the element name with its object. Reading keeps the fill from a recognised child element, and
 * building from code goes through setFillType, which picks the object type from the name.
 * writeContent reverses this: it uses the stored name both to pick the cast and as the child
 * element's local name, so the name set at read or build time drives the output.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.runtime.support.exceptions.InvalidOperationException;
import com.belvovio.parser.internal.core.runtime.support.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.runtime.support.ms.System.StringHelper;
import com.belvovio.parser.internal.core.runtime.support.ms.System.Xml.XmlReader;

public class FillPropertiesHolder extends XmlParserBase {
    private NamedChoice fillProperties;
    /**
     * The switches in all three methods depend on this order, from noFill at position 0 to grpFill
     * at position 5.
     */
    private static final AttributeNames fillKeys = new AttributeNames("noFill", "solidFill", "gradFill", "blipFill", "pattFill", "grpFill");

    public FillPropertiesHolder(final XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // Each recognised child replaces any earlier fill, so if several appear the last
                // one read is kept.
                switch (fillKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        fillProperties = new NamedChoice("noFill", new NoFillElement(reader));
                        return true;
                    case 1:
                        fillProperties = new NamedChoice("solidFill", new ColorChoice(reader));
                        return true;
                    case 2:
                        fillProperties = new NamedChoice("gradFill", new GradientFill(reader));
                        return true;
                    case 3:
                        fillProperties = new NamedChoice("blipFill", new BlipFill3(reader));
                        return true;
                    case 4:
                        fillProperties = new NamedChoice("pattFill", new PatternFillElement(reader));
                        return true;
                    case 5:
                        fillProperties = new NamedChoice("grpFill", new GroupFill(reader));
                        return true;
                }
                return false;
            }
        });
    }

    public FillPropertiesHolder() {
    }

    public void writeContent(String prefix, UriMappingWriter writer, String localName) {
        // The namespace URI is passed only when the writer does not already map it to the prefix
        // a; when it does, null is passed and that existing mapping serves.
        if (!"a".equals(writer.lookupPrefix("http://schemas.openxmlformats.org/drawingml/2006/main"))) {
            writer.writeStartElement(prefix, localName, "http://schemas.openxmlformats.org/drawingml/2006/main");
        } else {
            writer.writeStartElement(prefix, localName, null);
        }
        // With no fill set, the element is written empty, and a fill child always uses prefix a
        // whatever prefix argument is given.
        if (fillProperties != null) {
            // Example: after setFillType("solidFill"), the name gives position 1, so the value is
            // cast to ColorChoice and written through writeElement as a solidFill element.
            switch (fillKeys.indexOf(fillProperties.getName())) {
                case 0:
                    ((NoFillElement) fillProperties.getValue()).writeContent("a", writer, fillProperties.getName());
                    break;
                case 1:
                    ((ColorChoice) fillProperties.getValue()).writeElement("a", writer, fillProperties.getName());
                    break;
                case 2:
                    ((GradientFill) fillProperties.getValue()).writeContent("a", writer, fillProperties.getName());
                    break;
                case 3:
                    ((BlipFill3) fillProperties.getValue()).writeContent("a", writer, fillProperties.getName());
                    break;
                case 4:
                    ((PatternFillElement) fillProperties.getValue()).writeElement("a", writer, fillProperties.getName());
                    break;
                case 5:
                    ((GroupFill) fillProperties.getValue()).writeContent("a", writer, fillProperties.getName());
                    break;
            }
        }
        writer.writeEndElement();
    }

    /**
     * Can succeed only once per holder, and only when no fill was read. An unrecognised name
     * throws with that name in the message and leaves the field null. The returned choice holds
     * the new empty object for the caller to fill in.
     */
    public final NamedChoice setFillType(String type) {
        if (fillProperties != null) {
            throw new InvalidOperationException("FillProperties already is initialized.");
        }

        switch (fillKeys.indexOf(type)) {
            case 0:
                fillProperties = new NamedChoice("noFill", new NoFillElement());
                break;
            case 1:
                fillProperties = new NamedChoice("solidFill", new ColorChoice());
                break;
            case 2:
                fillProperties = new NamedChoice("gradFill", new GradientFill());
                break;
            case 3:
                fillProperties = new NamedChoice("blipFill", new BlipFill3());
                break;
            case 4:
                fillProperties = new NamedChoice("pattFill", new PatternFillElement());
                break;
            case 5:
                fillProperties = new NamedChoice("grpFill", new GroupFill());
                break;
            default:
                throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", type));
        }

        return fillProperties;
    }

    public final NamedChoice getFillProperties() {
        return this.fillProperties;
    }
}
