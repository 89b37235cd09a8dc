/*
 * Parses a table style element into its name, two flags, a count and an ordered list of child
 * style elements, and writes the same shape back. Attributes are read first, then
 * "tableStyleElement" children are parsed one by one into the list. On output, the flags and count
 * are written only when they differ from the defaults set in resetDefaults, so a style that keeps
 * them writes just its name and children.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.chart.render.Collections.Generic.GenericList;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.c.a.s.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;

import java.util.Iterator;

public class TableStyle extends XmlParserBase {
    private String name;
    private boolean pivot;
    private boolean table;
    private long count;
    private GenericList<TableStyleElementItem> tableStyleElements;

    public TableStyle(XmlReader reader) {
        resetDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String name, String value) {
                switch (attributeKeys.indexOf(name)) {
                    case 0:
                        TableStyle.this.name = value;
                        return true;
                    case 1:
                        TableStyle.this.pivot = XmlConvert.toBoolean(value);
                        return true;
                    case 2:
                        TableStyle.this.table = XmlConvert.toBoolean(value);
                        return true;
                    case 3:
                        // The parsed count is held in a long, which can hold values above the int
                        // range.
                        TableStyle.this.count = parseUnsignedInt(value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader child) {
                // The child switch reuses the attribute table, where index 4 is
                // "tableStyleElement"; any other child, including one named like an attribute,
                // returns false.
                switch (attributeKeys.indexOf(reader.getLocalName())) {
                    case 4:
                        TableStyleElementItem element = new TableStyleElementItem(reader);
                        tableStyleElements.addItem(element);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public TableStyle() {
        resetDefaults();
    }

    private void resetDefaults() {
        this.pivot = true;
        this.table = true;
        // 4294967295 is the largest unsigned 32-bit value and marks "no count"; writeElement tests
        // for it again.
        this.count = 4294967295L;
        this.tableStyleElements = new GenericList<TableStyleElementItem>();
    }

    private static final AttributeNames attributeKeys
            = new AttributeNames("name",
            "pivot",
            "table",
            "count",
            "tableStyleElement"); // 0 ... 4

    public void writeElement(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        writer.writeRelationshipAttribute("name", name);
        // pivot and table are written only when false, the opposite of their default true, so each
        // is then written as "0".
        if (!this.pivot) {
            writer.writeRelationshipAttribute("pivot", (pivot) ? "1" : "0");
        }
        if (!this.table) {
            writer.writeRelationshipAttribute("table", (table) ? "1" : "0");
        }
        // The mask keeps the low 32 bits before comparing with the marker; a count of 4 writes
        // "count" as "4", while the default writes nothing.
        if ((count & 0xffffffffL) != 4294967295L) {
            writer.writeRelationshipAttribute("count", XmlConvert.toString(count));
        }
        // Children are written in list order with the "ssml" prefix, and the iterator is disposed
        // in finally even if a write throws.
        Iterator iterator = tableStyleElements.getIterator();
        try {
            while (iterator.hasNext()) {
                ((TableStyleElementItem) iterator.next()).writeElement("ssml", writer, "tableStyleElement");
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writer.writeEndElement();
    }
}
