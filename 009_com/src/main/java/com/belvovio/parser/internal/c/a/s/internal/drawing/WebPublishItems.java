/*
 * Holds a count attribute and an ordered list of webPublishItem children. Both constructors set
 * count to the unset marker and create the empty list. Reading fills count from the attribute and
 * appends one PublishItemElement per matching child, in document order. writeXml writes count only
 * when it differs from the marker, then every item under "ssml" in list order.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import java.util.Iterator;

import com.belvovio.parser.internal.core.ported.office.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.ported.office.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.ported.office.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;
import com.belvovio.parser.internal.core.ported.office.ms.System.Disposable;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlConvert;
import com.belvovio.parser.internal.core.ported.office.ms.System.Xml.XmlReader;

public class WebPublishItems extends XmlParserBase {
    /**
     * A long lets the full unsigned 32-bit range fit without going negative.
     */
    private long count;

    private GenericList<PublishItemElement> webPublishItems;

    private static final AttributeNames ATTRIBUTE_NAMES = new AttributeNames(
        "count",
        "webPublishItem"
    );

    public WebPublishItems(XmlReader reader) {
        initDefaults();
        skipAttributes(reader, new AttributeHandler() {
            @Override
            public boolean handleAttribute(String $name, String $value) {
                switch (ATTRIBUTE_NAMES.indexOf($name)) {
                    case 0:
                        // Example: count="3" stores 3; the value is not checked against the number
                        // of items actually read.
                        count = parseUnsignedInt($value);
                        return true;
                    default:
                        return false;
                }
            }
        });
        skipElements(reader, new ChildHandler() {
            @Override
            public boolean accept(XmlReader $reader) {
                switch (ATTRIBUTE_NAMES.indexOf(reader.getLocalName())) {
                    case 1:
                        PublishItemElement item = new PublishItemElement(reader);
                        // Repeated children are all kept in order rather than replacing one
                        // another.
                        webPublishItems.addItem(item);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public WebPublishItems() {
        initDefaults();
    }

    private void initDefaults() {
        // 0xffffffff marks the count as unset
        count = 0xffffffffL;
        webPublishItems = new GenericList<PublishItemElement>();
    }

    @Override
    public void writeXml(String prefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        // Masking to the low 32 bits before comparing means any long whose low 32 bits are all
        // ones also counts as unset.
        if ((count & 0xffffffffL) != 0xffffffffL) {
            writer.writeRelationshipAttribute("count",
                XmlConvert.toStringLong(count));
        }
        // The iterator is disposed in finally when it implements Disposable, so it is released
        // even if writing an item throws.
        Iterator iterator = webPublishItems.iterator();
        try {
            while (iterator.hasNext()) {
                PublishItemElement item = (PublishItemElement) iterator.next();
                item
                    .writeXml("ssml", writer, "webPublishItem");
            }
        } finally {
            if (TypeHelper.isInstanceOf(iterator, Disposable.class)) {
                ((Disposable) iterator).dispose();
            }
        }
        writer.writeEndElement();
    }
}
