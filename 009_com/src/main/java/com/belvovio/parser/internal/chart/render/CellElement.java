/*
 * XML element wrapper for a worksheet cell that reads its type, value, reference and shared index
 * from attributes and from the v child; the nested factory lets the document create it.
 */
package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.c.a.s.internal.workbook.NameIndex;
import com.belvovio.parser.internal.chart.render.model.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.chart.render.model.ms.System.Xml.XmlElement2;

class CellElement extends XmlNode {
    /**
     * The order of these names matters, because getCellType returns a position in this list as a
     * byte: b is 0 and inlineStr is 5.
     */
    static final NameIndex cellTypeNames = new NameIndex(new String[] { "b", "n", "e", "s", "str", "inlineStr" });

    public CellElement(String localName, String qualifier, String namespaceUri, XmlDocument document) {
        super(localName, qualifier, namespaceUri, document);
    }

    static ElementCreator createFactory() {
        return new CellElement.Factory();
    }

    final byte getCellType() {
        return (byte)this.getIndexAttribute(cellTypeNames, "t", "", 1);
    }

    final Object getValue() {
        // The v child is looked up in this element's own namespace; when there is no such child,
        // the result is null.
        XmlNode value = this.findChild("v", this.getNamespaceURI());
        return value != null ? value.getContent() : null;
    }

    final String getReference() {
        return this.getAttribute("r", "");
    }

    /**
     * The int attribute is widened as unsigned, so -1 reads as 4294967295.
     */
    final long getSharedIndex() {
        return this.getIntAttribute("s", "", 0) & 0xffffffffL;
    }

    static class Factory implements ElementCreator {
        @Override
        public final XmlElement2 create(String localName, String qualifier, String namespaceUri, XmlDocument document) {
            return new CellElement(localName, qualifier, namespaceUri, document);
        }
    }
}
