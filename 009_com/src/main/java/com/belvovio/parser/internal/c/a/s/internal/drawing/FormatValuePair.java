/*
 * Reads a Format child and a Value child from an XmlReader into two strings, each with a getter;
 * the no-argument constructor leaves both null. For a non-empty element the text is gathered
 * across several reads, concatenating each readString result until the reader reaches the end
 * node.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;

public class FormatValuePair extends XmlParserBase {
    private String format;
    private String value;

    private static final AttributeNames elementNames;

    public FormatValuePair(XmlReader reader) {
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (FormatValuePair.elementNames.lookup(reader.getLocalName())) {
                    case 0: {
                        // An empty element keeps only this first readString result; otherwise the
                        // loop below appends further text.
                        format = reader.readString();
                        if (reader.isEmptyElement()) {
                            break;
                        }
                        // append text until the end element (node type 15) is reached
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            format = StringHelper.concat(format, reader.readString());
                        }
                        break;
                    }
                    case 1: {
                        // Value is gathered the same way as Format. A repeated Format or Value
                        // element replaces the earlier string rather than adding to it.
                        value = reader.readString();
                        if (reader.isEmptyElement()) {
                            break;
                        }
                        while (reader.getNodeType() != 15) {
                            reader.read();
                            value = StringHelper.concat(value, reader.readString());
                        }
                        break;
                    }
                    default: {
                        return false;
                    }
                }
                return true;
            }
        });
    }

    public FormatValuePair() {
    }

    public final String getFormat() {
        return format;
    }

    public final String getValue() {
        return value;
    }

    static {
        elementNames = new AttributeNames("Format", "Value");
    }
}
