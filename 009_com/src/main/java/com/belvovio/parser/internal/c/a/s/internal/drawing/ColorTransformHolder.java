/*
 * Wraps at most one color value, either an RGB or an HSL element, tagged by name in a NamedChoice.
 * The reading constructor builds it from matching children, createTransform builds an empty one on
 * request, and writeElement emits it inside a wrapper element. Only these three places assign the
 * choice, and each pairs "rgb" with RgbColorElement and "hsl" with HslColorElement, which is what
 * makes the casts in writeElement hold.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.exceptions2.InvalidOperationException;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

public class ColorTransformHolder extends XmlParserBase {
    private NamedChoice transform;

    public ColorTransformHolder(XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // Each rgb or hsl child replaces any transform set earlier, so with several such
                // children only the last one is kept.
                switch (transformKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        transform = new NamedChoice("rgb", new RgbColorElement(reader));
                        break;
                    case 1:
                        transform = new NamedChoice("hsl", new HslColorElement(reader));
                        break;
                    default:
                        return false;
                }
                return true;
            }
        });
    }

    public ColorTransformHolder() {}

    private static final AttributeNames transformKeys
            = new AttributeNames("rgb",
            "hsl"); // 0 ... 1

    public void writeElement(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // With no transform the wrapper element is written empty.
        if (this.transform != null) {
            switch (transformKeys.indexOf(transform.getName())) {
                case 0:
                    ((RgbColorElement) transform.getValue()).writeElement("p", writer, transform.getName());
                    break;
                case 1:
                    ((HslColorElement) transform.getValue()).writeElement("p", writer, transform.getName());
                    break;
                default:
                    break;
            }
        }
        writer.writeEndElement();
    }

    public final NamedChoice createTransform(String name) {
        // Only one transform may exist: calling this after parsing found one, or calling it twice,
        // throws.
        if (this.transform != null) {
            throw new InvalidOperationException("ColorTransform already is initialized.");
        }
        switch (transformKeys.indexOf(name)) {
            case 0:
                this.transform = new NamedChoice("rgb", new RgbColorElement());
                break;
            case 1:
                this.transform = new NamedChoice("hsl", new HslColorElement());
                break;
            default:
                // Names other than "rgb" and "hsl" throw, with the offending name in the message.
                throw new InvalidOperationException(StringHelper.concatAll("Wrong element: ", name));
        }
        return this.transform;
    }

    public final NamedChoice getTransform() {
        return this.transform;
    }
}
