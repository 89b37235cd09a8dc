/*
 * Builds an XmpNamespaces from the attributes of the document's single rdf:RDF element. A missing
 * or duplicated rdf:RDF, or a first match that is not an element, yields null, and XmpParser turns
 * that null into an "Rdf root not found" error. An rdf:RDF bound to a URI other than the RDF
 * syntax namespace throws XmpStructureException here instead.
 */
package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.util.TypeCaster;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.internal.xmp.XmpStructureException;
import com.aspose.email.internal.xmp.model.XmpNamespaces;
import com.aspose.email.system.IDisposable;
import com.aspose.email.system.exceptions.ArgumentNullException;

import java.util.Iterator;

/**
 * Xmp namespace parser implementation
 */
class XmpNamespaceParserImpl extends XmpParserCore implements XmpNamespaceParser {
    /**
     * Parses namespace information from xml package
     *
     * @param xmlDocument Source xml package
     * @return Found namespace
     */
    @Override
    public final XmpNamespaces parseNamespaces(OlmXmlReader xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        // get rdf:RDF element
        XmlNodeList rdfElements = xmlDocument.getElementsByTagName("rdf:RDF");

        if (rdfElements.getLength() != 1) {
            return null;
        }

        // cast to xml element
        XmlElement rdfElement = TypeCaster.cast(rdfElements.item(0), XmlElement.class);
        if (rdfElement == null) {
            return null;
        }

        // check namespace correct
        if (!"http://www.w3.org/1999/02/22-rdf-syntax-ns#".equals(rdfElement.getNamespaceUri())) {
            throw new XmpStructureException(
                    StringUtil.format("XmpMeta does not contain correct uri. XMP: {0}",
                            new Object[]{xmlDocument.getXmlText()}));
        }

        // The new container already holds the rdf entry, so the parsed attributes are added on top
        // of it.
        XmpNamespaces namespaces = new XmpNamespaces();

        // try process header attributes
        if (rdfElement.hasAttributes()) {
            Iterator iterator = rdfElement.getAttributes().iterator();
            try {
                while (iterator.hasNext()) {
                    XmlAttribute attribute = (XmlAttribute) iterator.next();
                    // addNamespace normalizes each attribute name: "xmlns:dc" is stored as "dc",
                    // while a name that is not a declaration, such as "rdf:about", keeps its full
                    // name. An attribute with an empty value makes addNamespace throw
                    // ArgumentNullException, which ends the parse.
                    namespaces.addNamespace(attribute.getName(), attribute.getValue());
                }
            } finally {
                if (TypeCaster.isInstance(iterator, IDisposable.class)) {
                    ((IDisposable) iterator).dispose();
                }
            }
        }

        return namespaces;
    }
}
