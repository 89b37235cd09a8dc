/*
 * Reads and writes a list element of tmpl children, keeping each one as a TemplateItem2 in
 * document order. The reading constructor appends one item per tmpl child. writeTo emits the
 * wrapper and then every item under the "p" prefix, in the same order. Both constructors run
 * initialize, so the list is never null.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;
import com.belvovio.parser.internal.core.interop.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.interop.shared.internal.helpers.AttributeNames;
import com.belvovio.parser.internal.core.interop.shared.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.interop.shared.ms.System.Disposable;

public class TemplateList extends XmlParserBase {

    /**
     * Nothing in this class adds items after construction, so an instance made with the
     * no-argument constructor writes an empty element.
     */
    private GenericList<TemplateItem2> templates;
    private static final AttributeNames attributeNames = new AttributeNames("tmpl");

    public TemplateList(XmlReader xmlReader) {
        initialize();

        skipElements(xmlReader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader reader) {
                switch (attributeNames.indexOf(xmlReader.getLocalName())) {
                    case 0:
                        TemplateItem2 templateItem2 = new TemplateItem2(xmlReader);
                        templates.addItem(templateItem2);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public TemplateList() {
        initialize();
    }

    private void initialize() {
        templates = new GenericList<TemplateItem2>();
    }


    public void writeTo(String prefix, UriMappingWriter xmlWriter, String localName) {
        xmlWriter.writeStartElement(prefix, localName, null);

        Iterator<TemplateItem2> i = templates.getIterator();
        try {
            while (i.hasNext())
                i.next().writeTo("p", xmlWriter, "tmpl");
        } finally {
            // Disposes the iterator when it is disposable, even if an item's writeTo throws.
            if (TypeHelper.isInstanceOf(i, Disposable.class))
                ((Disposable) i).dispose();
        }

        xmlWriter.writeEndElement();
    }
}
