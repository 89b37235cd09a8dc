/*
 * Reads a count attribute and any number of dxf child elements into an ordered list of DxfEntry
 * objects, and writes them back in the same order. The count is kept as parsed or defaulted and is
 * never recomputed from the list. Input whose count differs from the number of dxf children is
 * therefore written back with that same mismatch.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.chart.render.core.Collections.Generic.GenericList;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.NameLookup;
import com.belvovio.parser.internal.chart.render.core.internal.helpers.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.chart.render.core.ms.System.Disposable;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.chart.render.core.ms.System.Xml.XmlReader;

public class DxfList extends XmlParserBase {
    // @count
    private long count;
    // <dxf>
    private GenericList<DxfEntry> dxfs;
    private static final NameLookup names = new NameLookup("count",
            "dxf");

    public DxfList(final XmlReader reader) {
        this.initFields();
        this.skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String attrName, String attrValue) {
                switch (names.indexOf(attrName)) {
                    case 0:
                        // Held as a long so the whole unsigned 32-bit range fits; 4294967295
                        // doubles as the unset marker set in initFields.
                        count = parseUnsignedInt(attrValue);
                        return true;

                    default:
                        return false;
                }
            }
        });
        this.skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                switch (names.indexOf(reader.getLocalName())) {
                    case 1:
                        // Each dxf child is parsed in place and appended, so document order is
                        // kept and duplicate entries are all kept.
                        DxfEntry dxfEntry = new DxfEntry(reader);
                        dxfs.addItem(dxfEntry);
                        return true;

                    default:
                        return false;
                }
            }
        });
    }

    public DxfList() {
        this.initFields();
    }

    private void initFields() {
        this.count = 4294967295L;
        this.dxfs = new GenericList<DxfEntry>();
    }

    public void writeTo(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);

        // Only the low 32 bits are compared with 0xFFFFFFFF, so an unset count writes no attribute
        // while the entries are still written.
        if ((this.count & 0xFFFFFFFFL) != 4294967295L)
            writer.writeRelationshipAttribute("count", XmlConvert.fromUInt32(this.count));

        // The iterator is disposed in the finally block when it implements Disposable, even if
        // writing an entry throws.
        Iterator iterator = this.dxfs.getIterator();
        try {
            while (iterator.hasNext()) {
                DxfEntry item = (DxfEntry) iterator.next();
                // Entries always use the ssml prefix, regardless of the prefix argument.
                item.writeTo("ssml", writer, "dxf");

            }
        } finally {
            if (TypeHelper.isInstance(iterator, Disposable.class))
                ((Disposable) iterator).dispose();
        }

        writer.writeEndElement();
    }
}
