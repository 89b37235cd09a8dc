/*
 * Keeps an ordered list of ext children, reading them from XML by walking the nodes directly and
 * writing each one back with the p prefix. The reading constructor loops until the end tag of the
 * element it started on, creating an ExtensionElement for each ext child and skipping every other
 * element. addExtension appends a blank entry, getExtensions returns the entries as an array, and
 * createEmpty supplies a fresh empty instance.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.shared.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.shared.internal.util.AttributeNames;
import com.belvovio.parser.internal.chart.render.shared.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.shared.ms.System.StringHelper;
import com.belvovio.parser.internal.chart.render.shared.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class ExtensionList5 extends ExtensionBase {
    private GenericList<ExtensionElement> extensions;

    private final static AttributeNames extNames = new AttributeNames(
            "ext" //0
    );

    public ExtensionList5(XmlReader reader) {
        // The list is created before the empty-element check, so an empty element still yields a
        // usable empty list.
        initExtensions();

        // A self-closing element has no end tag, so the loop below would otherwise never find its
        // own end.
        if (reader.isEmptyElement()) {
            return;
        }

        // Remembered so that the loop stops only at this element's own end tag.
        String rootName = reader.getLocalName();
        boolean elementRead = false;

        while (true) {
            // a child that was just parsed already left the reader on the next node
            if (!(elementRead && !reader.isEOF()) && !reader.read()) {
                break;
            }

            // 15: end element
            if (reader.getNodeType() == 15 && StringHelper.equals(reader.getLocalName(), rootName)) {
                break;
            }

            // Cleared before each node so that a text or other non-element node leads to a fresh
            // read on the next pass.
            elementRead = false;

            // 1: element
            if (reader.getNodeType() == 1) {
                switch (extNames.indexOf(reader.getLocalName())) {
                    case 0:
                        ExtensionElement ext = new ExtensionElement(reader);
                        extensions.addItem(ext);
                        break;

                    default:
                        // skip passes over the whole unrecognised element, including its children,
                        // which leaves the reader already on the following node.
                        reader.skip();
                        break;
                }

                elementRead = true;
            }
        }
    }

    public ExtensionList5() {
        initExtensions();
    }

    private void initExtensions() {
        extensions = new GenericList<ExtensionElement>();
    }

    public void writeTo(String namespacePrefix, UriMappingWriter writer, String nodeName) {
        writer.writeStartElement(namespacePrefix, nodeName, null);

        // The iterator is disposed in the finally block when it implements Disposable, even if
        // writing an entry throws.
        Iterator iterator = extensions.iterator();
        try {
            while (iterator.hasNext()) {
                ((ExtensionElement) iterator.next()).writeTo("p", writer, "ext");
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }

        writer.writeEndElement();
    }

    @Override
    protected ExtensionBase createEmpty() {
        // Returns a new instance with an empty list; none of the current entries are carried over.
        return new ExtensionList5();
    }

    @Override
    public ExtensionItem addExtension() {
        // Appends a blank entry at the end of the list and returns it so the caller can fill it
        // in.
        ExtensionElement ee = new ExtensionElement();
        extensions.addItem(ee);
        return ee;
    }

    @Override
    public ExtensionItem[] getExtensions() {
        ExtensionElement[] temp = new ExtensionElement[]{};
        return extensions.toArray(temp);
    }

}
