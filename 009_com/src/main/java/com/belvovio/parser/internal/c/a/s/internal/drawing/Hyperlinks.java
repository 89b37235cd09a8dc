/*
 * Reads and writes an XML element whose only recognised children are repeated hyperlink elements,
 * kept in a list in document order. The reader constructor lets the base class's skipElements walk
 * the children and appends a Hyperlink for each one named hyperlink. writeTo writes them back in
 * list order inside a wrapper element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlReader;

public class Hyperlinks extends XmlParserBase {
    private GenericList<Hyperlink> hyperlinks;
    private final static AttributeNames elementNames;

    /**
     * Loads an instance of the element Hyperlinks from XML reader.
     */
    public Hyperlinks(XmlReader reader) {
        this.initCollections();

        // skipElements calls accept for each child and handles any child for which accept returns
        // false.
        this.skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader current) {
                // There is only one known name, so index 0 is the only case that consumes a child.
                switch (elementNames.indexOf(reader.getLocalName())) {
                    case 0: // hyperlink
                        Hyperlink hyperlink = new Hyperlink(
                                reader);
                        hyperlinks.addItem(hyperlink);
                        break;

                    default:
                        return false;
                }

                return true;
            }
        });
    }

    public void writeTo(String prefix, UriMappingWriter writer, String name) {
        writer.writeStartElement(prefix, name, null);

        Iterator<Hyperlink> iterator = this.hyperlinks.getEnumerator();
        try {
            while (iterator.hasNext()) {
                // Children are written with the "ssml" prefix, whereas the wrapper element uses
                // whatever prefix the caller passes.
                iterator.next().writeTo("ssml", writer, "hyperlink");
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }

    /**
     * Initializes the fields with collections.
     */
    private void initCollections() {
        this.hyperlinks = new GenericList<Hyperlink>();
    }

    /**
     * Creates an instance of the class.
     */
    public Hyperlinks() {
        // The list is created here so that writeTo on a new instance writes just an empty wrapper
        // element.
        this.initCollections();
    }

    static {
        elementNames = new AttributeNames("hyperlink");
    }
}
