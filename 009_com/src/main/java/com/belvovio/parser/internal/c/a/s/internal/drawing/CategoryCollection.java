/*
 * Collects every cat child of an element as a TextExtractor, in document order, and writes them
 * back as dgm:cat children inside an element whose prefix and name the caller chooses. Both
 * constructors start with an empty list, so a collection with no categories writes an empty
 * element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

import java.util.Iterator;

public class CategoryCollection extends XmlParserBase {
    private GenericList<TextExtractor> categories;

    public CategoryCollection(XmlReader reader) {
        initFields();

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader unused) {
                // The match is on the local name, so a cat child with any prefix is accepted. Each
                // one is appended, duplicates included.
                switch (CAT_NAME.indexOf(reader.getLocalName())) {
                    case 0:
                        TextExtractor category = new TextExtractor(reader);
                        categories.addItem(category);
                        return true;
                }
                return false;
            }
        });
    }

    public CategoryCollection() {
        initFields();
    }

    private void initFields() {
        categories = new GenericList<TextExtractor>();
    }

    public void writeXml(String prefix, final UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // The iterator is disposed in the finally block when it implements Disposable, even if
        // writing a category throws.
        Iterator<TextExtractor> iterator = categories.getEnumerator();
        try {
        while (iterator.hasNext()) {
            TextExtractor category = iterator.next();
            // Every category is written as "dgm:cat", whatever prefix the outer element uses.
            category.writeXml("dgm", writer, "cat");
        }
        } finally {
            if (TypeHelper.is(iterator, Disposable.class)) {
                ((Disposable)iterator).dispose();
            }
        }
        writer.writeEndElement();
    }

    private static final AttributeNames CAT_NAME = new AttributeNames("cat");
}
