/*
 * Builds a PackageList from an XMP document. Namespaces are read first, then every rdf:Description
 * is scanned, attributes before child elements. Each property goes to the package for its
 * namespace URI, and findOrAdd creates that package on first use, so properties under one
 * namespace from several descriptions land in one package. Nodes whose prefix or URI cannot be
 * resolved are dropped. readArray decides whether a child element is stored as an array or as
 * text.
 */
package com.aspose.email.internal.xmp.parse;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.xml.OlmXmlReader;
import com.aspose.email.internal.xml.XmlAttribute;
import com.aspose.email.internal.xml.XmlElement;
import com.aspose.email.internal.xml.XmlNode;
import com.aspose.email.internal.xml.XmlNodeList;
import com.aspose.email.internal.xmp.model.PackageList;
import com.aspose.email.internal.xmp.model.XmpArray;
import com.aspose.email.internal.xmp.model.XmpNamespaces;
import com.aspose.email.internal.xmp.model.XmpPackage;
import com.aspose.email.internal.xmp.model.XmpPackageFactory;
import com.aspose.email.system.exceptions.ArgumentNullException;

/**
 * Reads the properties of every rdf:Description into one package per namespace. A property is
 * either an attribute of the description (prefix:name="value") or a child element; a child
 * element holding an rdf:Bag, rdf:Seq or rdf:Alt becomes an XmpArray of its rdf:li texts,
 * any other child element gives its text.
 */
class XmpPropertyParser implements XmpPropertiesParser {
    /**
     * rdf attributes and containers are recognized by this URI, not by their prefix.
     */
    private static final String RDF_NS = "http://www.w3.org/1999/02/22-rdf-syntax-ns#";
    /**
     * Namespace URI the DOM gives to xmlns declaration attributes.
     */
    private static final String XMLNS_NS = "http://www.w3.org/2000/xmlns/";

    private final XmpNamespaceParser namespaceParser;

    /**
     * The namespace parser resolves prefixes that carry no namespace in the document itself.
     */
    public XmpPropertyParser(XmpNamespaceParser namespaceParser) {
        this.namespaceParser = namespaceParser;
    }

    @Override
    public final PackageList parseProperties(OlmXmlReader xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        // findOrAdd allows this to be null; it then uses only the URIs the nodes themselves carry.
        XmpNamespaces namespaces = namespaceParser.parseNamespaces(xmlDocument);
        PackageList packages = new PackageList();
        // Matches the literal qualified name rdf:Description, prefix included.
        XmlNodeList descriptions = xmlDocument.getElementsByTagName("rdf:Description");
        for (int i = 0; i < descriptions.getLength(); i++) {
            XmlNode description = descriptions.item(i);
            if (description.hasAttributes()) {
                for (XmlAttribute attribute : description.getAttributes()) {
                    String uri = attribute.getNamespaceUri();
                    // namespace declarations and rdf:about are not properties
                    if (XMLNS_NS.equals(uri) || RDF_NS.equals(uri) || attribute.getName().indexOf(':') < 0) {
                        continue;
                    }
                    XmpPackage pkg = findOrAdd(packages, attribute, namespaces);
                    if (pkg != null) {
                        // Stored under the qualified name, e.g. the key dc:format, not the local
                        // name.
                        pkg.setStringProperty(attribute.getName(), attribute.getValue());
                    }
                }
            }
            for (XmlNode child : description.getChildNodes()) {
                if (!(child instanceof XmlElement)) {
                    continue;
                }
                XmpPackage pkg = findOrAdd(packages, child, namespaces);
                if (pkg == null) {
                    continue;
                }
                // Only the first rdf Bag, Seq or Alt child is read; any other content of the
                // element is then ignored.
                XmpArray array = readArray(child);
                if (array != null) {
                    pkg.setXmpProperty(child.getName(), array);
                } else {
                    // getInnerText joins all descendant text, so nested markup that is not a
                    // container is flattened into one string.
                    pkg.setStringProperty(child.getName(), child.getInnerText());
                }
            }
        }
        return packages;
    }

    private static XmpPackage findOrAdd(PackageList packages, XmlNode node, XmpNamespaces namespaces) {
        String prefix = node.getPrefix();
        String uri = node.getNamespaceUri();
        // The node's own URI wins. The parsed namespaces fill in only when the node has no URI but
        // does have a prefix.
        if (StringUtil.isNullOrEmpty(uri) && namespaces != null && !StringUtil.isNullOrEmpty(prefix)) {
            uri = namespaces.getNamespaceUri(prefix);
        }
        if (StringUtil.isNullOrEmpty(prefix) || StringUtil.isNullOrEmpty(uri)) {
            return null;
        }
        // Lookup is by URI, not prefix. For example, x:a and y:b bound to one URI share the
        // package created with whichever prefix came first.
        XmpPackage pkg = packages.findByNamespaceUri(uri);
        if (pkg == null) {
            pkg = XmpPackageFactory.createPackage(prefix, uri, false);
            packages.addPackage(pkg);
        }
        return pkg;
    }

    /**
     * The rdf:Bag (0), rdf:Seq (1) or rdf:Alt (2) container below the property, or null.
     */
    private static XmpArray readArray(XmlNode property) {
        for (XmlNode container : property.getChildNodes()) {
            // Text nodes and elements outside the rdf namespace are skipped.
            if (!(container instanceof XmlElement) || !RDF_NS.equals(container.getNamespaceUri())) {
                continue;
            }
            int type;
            String local = container.getLocalName();
            if ("Bag".equals(local)) {
                type = 0;
            } else if ("Seq".equals(local)) {
                type = 1;
            } else if ("Alt".equals(local)) {
                type = 2;
            } else {
                // Any other rdf element, e.g. rdf:value, is passed over and the search goes on to
                // the next child.
                continue;
            }
            XmpArray array = new XmpArray(type);
            for (XmlNode item : container.getChildNodes()) {
                // li is matched by local name in any namespace. A container with no li items gives
                // an empty array, not null.
                if (item instanceof XmlElement && "li".equals(item.getLocalName())) {
                    array.addItem(item.getInnerText());
                }
            }
            return array;
        }
        return null;
    }
}
