/*
 * Wraps an optional extLst child. Reading keeps the last extLst child, matched by local name, and
 * writing emits the wrapper element with the list inside it under the prefix cx, but only when a
 * list is set.
 */
package com.belvovio.parser.internal.c.a.s.internal.drawing;

import com.belvovio.parser.internal.c.a.s.ms.System.Xml.XmlReader;
import com.belvovio.parser.internal.c.a.s.internal.util.AttributeNames;
import com.belvovio.parser.internal.c.a.s.internal.workbook.UriMappingWriter;

public class ExtensionListHolder extends XmlParserBase {
    /**
     * There is no initFields step, so extLst stays null when the element has no extLst child.
     */
    public ExtensionListHolder(XmlReader reader) {
        skipElements(reader, new XmlParserBase.ChildHandler() {
            @Override
            public boolean accept(XmlReader unused) {
                switch (EXT_LST_NAME.indexOf(reader.getLocalName())) {
                    case 0:
                        extLst = new ExtensionList(reader);
                        return true;
                }
                return false;
            }
        });
    }

    public ExtensionListHolder() {
    }

    /**
     * The caller chooses the wrapper's prefix and name, while the inner list is always written as
     * "cx:extLst".
     */
    public void writeXml(String prefix, final UriMappingWriter writer, String localName) {
        writer.writeStartElement(prefix, localName, null);
        if (extLst != null) {
            extLst.writeXml("cx", writer, "extLst");
        }
        writer.writeEndElement();
    }

    private ExtensionList extLst;

    /**
     * Passing null makes writeXml emit an empty wrapper element.
     */
    public final void setExtLst(ExtensionList value) {
        extLst = value;
    }

    public final ExtensionList getExtLst() {
        return extLst;
    }

    private static final AttributeNames EXT_LST_NAME = new AttributeNames("extLst");
}
