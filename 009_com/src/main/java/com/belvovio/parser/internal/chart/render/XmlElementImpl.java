package com.belvovio.parser.internal.chart.render;

import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlDocument;
import com.belvovio.parser.internal.chart.render.ms.System.Xml.XmlElement2;

/**
 * Element node produced by XmlElementFactory.
 */
class XmlElementImpl extends XmlNode {
    /**
     * Initializes a new instance of the XmlElementImpl class
     * with the specified name and containing owner document.
     *
     * @param prefix        Prefix.
     * @param localName     Name.
     * @param namespaceUri  Namespace URI.
     * @param ownerDocument Container document.
     */
    public XmlElementImpl(String prefix, String localName, String namespaceUri,
                          XmlDocument ownerDocument) {
        super(prefix, localName, namespaceUri, ownerDocument);
    }

    /**
     * Builds a new factory on every call. The factory creates XmlElementImpl nodes, so a document
     * can make these elements without naming the class.
     */
    static ElementCreator createFactory() {
        return new XmlElementFactory();
    }

    static class XmlElementFactory implements ElementCreator {
        @Override
        public final XmlElement2 createElement(String prefix, String localName, String namespaceUri,
                                               XmlDocument ownerDocument) {
            // Each call creates a new node owned by the given document.
            return new XmlElementImpl(prefix, localName, namespaceUri, ownerDocument);
        }
    }


}
