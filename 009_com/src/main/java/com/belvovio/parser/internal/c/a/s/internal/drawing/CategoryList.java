/*
 * Holds a list of TypeAndPriority entries read from the cat children of an element and writes them
 * back in the same order. The reading constructor hands each child named cat to TypeAndPriority,
 * which consumes it, and lets skipElements skip any other child; writeTo wraps the entries in one
 * start and end element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.helpers.TypeCheck;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class CategoryList extends XmlParserBase {
    private static final AttributeNames attributeNames = new AttributeNames("cat");
    private GenericList<TypeAndPriority> categories;

    public CategoryList(XmlReader reader) {
        initDefaults();
        skipElements(reader, new ChildHandler() {
            public boolean accept(XmlReader element) {
                // Matching uses the reader's current local name; cat sits at index 0 of the name
                // table.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0: {
                        TypeAndPriority k = new TypeAndPriority(reader);
                        categories.addItem(k);
                        return true;
                    }
                    default:
                        return false;
                }
            }
        });
    }

    public CategoryList() {
        initDefaults();
    }

    private void initDefaults() {
        categories = new GenericList<TypeAndPriority>();
    }

    public void writeTo(String localName, UriMappingWriter writer, String defaultNS) {
        writer.writeStartElement(localName, defaultNS, null);
        // Each entry is written with the dgm prefix and local name cat, and the iterator is
        // disposed in finally when it implements Disposable, even if a write throws.
        Iterator iterator = categories.iterator();
        try {
            while (iterator.hasNext()) {
                ((TypeAndPriority) iterator.next()).writeElement("dgm", writer, "cat");
            }
        } finally {
            if (TypeCheck.isInstance(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writer.writeEndElement();
    }
}
