/*
 * Holds an ordered list of integer modes read from "entityType" child elements and writes them
 * back as a wrapper element with one text child per mode. The reading constructor fills the list
 * in document order, and writeElement turns each stored index back into a name with
 * LocationTypes.nameOf, so LocationTypes.locationIndex and nameOf must stay paired for a round
 * trip.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.StringHelper;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

import java.util.Iterator;

public final class CalcModeList extends XmlParserBase {
    /**
     * Initialized at its declaration, so both constructors start with an empty list; the reading
     * constructor chains to this() before parsing.
     */
    private GenericList<Integer> calcModes
            = new GenericList<Integer>();

    public CalcModeList(XmlReader reader) {
        this();
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                switch (entityTypeKeys.indexOf(reader.getLocalName())) {
                    case 0:
                        String text = reader.readString();
                        // An empty element adds no mode; otherwise text pieces are concatenated
                        // until the end element, and then the joined string is mapped to an index.
                        if (!reader.isEmptyElement()) {
                            // 15: end element
                            while (reader.getNodeType() != 15) {
                                reader.read();
                                text = StringHelper.concat(text, reader.readString());
                            }
                            int mode = LocationTypes.locationIndex(text);
                            calcModes.addItem(mode);
                        }
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public CalcModeList() {}

    private static final AttributeNames entityTypeKeys
            = new AttributeNames("entityType");

    public void writeElement(String prefix, UriMappingWriter writer, String elementName) {
        writer.writeStartElement(prefix, elementName, null);
        Iterator iterator = calcModes.getIterator();
        try {
            while (iterator.hasNext()) {
                writeTextElement("cx", writer, "entityType",
                        LocationTypes.nameOf(TypeHelper.cast(iterator.next(), int.class).intValue()), false);
            }
        } finally {
            // The iterator is disposed in finally, so it is released even when writing an item
            // throws.
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writer.writeEndElement();
    }
}
