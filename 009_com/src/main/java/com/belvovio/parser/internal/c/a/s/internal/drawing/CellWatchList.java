/*
 * Holds the cellWatch children of an element. The reader constructor collects each cellWatch child
 * as a ReferenceElement, and writeElement writes them back one by one in iterator order inside a
 * single wrapper element.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Disposable;
import com.belvovio.parser.internal.core.office.spreadsheet.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.core.office.spreadsheet.Collections.Generic.GenericList;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.AttributeNames;
import com.belvovio.parser.internal.core.office.spreadsheet.internal.util.TypeHelper;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

import java.util.Iterator;

public class CellWatchList extends XmlParserBase {
    /**
     * initFields creates this list empty before any parsing, so both constructors leave it
     * non-null and writeElement can iterate it even when no child was found.
     */
    private GenericList<ReferenceElement> cellWatches;

    private final static AttributeNames attributeNames = new AttributeNames(
            "cellWatch"
    );

    public CellWatchList(final XmlReader reader) {
        initFields();

        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader element) {
                // Index 0 is the only recognized name; any other child makes the handler return
                // false and is not added to the list.
                switch (attributeNames.indexOf(reader.getLocalName())) {
                    case 0:
                        ReferenceElement cellWatch = new ReferenceElement(reader);
                        cellWatches.addItem(cellWatch);
                        return true;
                    default:
                        return false;
                }
            }
        });
    }

    public CellWatchList() {
        initFields();
    }

    private void initFields() {
        cellWatches = new GenericList<ReferenceElement>();
    }

    public void writeElement(String namespacePrefix, UriMappingWriter writer, String localName) {
        writer.writeStartElement(namespacePrefix, localName, null);
        Iterator<ReferenceElement> referenceElementIterator = cellWatches.getEnumerator();
        try {
            while (referenceElementIterator.hasNext()) {
                ReferenceElement reference = referenceElementIterator.next();
                // Every entry is written with the fixed prefix "ssml" and the name "cellWatch",
                // whatever prefix the caller gave the wrapper.
                reference.writeElement("ssml", writer, "cellWatch");
            }
        } finally {
            // This runs in finally, so an iterator that is Disposable is disposed even when
            // writing an entry throws.
            if (TypeHelper.isInstanceOf(referenceElementIterator, Disposable.class)) {
                ((Disposable) referenceElementIterator).dispose();
            }
        }
        writer.writeEndElement();
    }
}
