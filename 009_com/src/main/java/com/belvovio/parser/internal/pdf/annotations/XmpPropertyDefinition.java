/*
 * Represents one property entry of a PDF/A extension schema in XMP. parseDefinitions and
 * parseDefinition read the name, value type, category and description from an rdf list of
 * pdfaProperty items. toXmlNodes writes the same four fields back as an rdf:li resource, and
 * buildStructureNodes emits the fields of a structured value. The structure slot stays null until
 * XmpSchema.applyPropertyValue attaches a type definition, and while it is null
 * buildStructureNodes yields an empty list.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xml.XmlAttribute2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xml.XmlNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xml.XmpDocument;
import java.util.Iterator;

public final class XmpPropertyDefinition extends XmpProperty {

    // 0 = internal, 1 = external
    private final int category;
    /**
     * Type definition describing this property's structured value; null means the value is written
     * as plain text.
     */
    private XmpTypeDefinition structure;

    XmpTypeDefinition getStructure() {
        return this.structure;
    }

    void setStructure(XmpTypeDefinition value) {
        this.structure = value;
    }

    public XmpPropertyDefinition(String name, String namespaceUri, String valueType, int category, String description) {
        super(name, namespaceUri, valueType, description);
        this.category = category;
    }

    /**
     * Returns null when the root has no child element at all, but an empty list when that child
     * (normally an rdf:Seq) holds no li items, so callers must tell these two cases apart.
     */
    static Future2<XmpPropertyDefinition> parseDefinitions(XmlElement2 rootElement) {
        Future2<XmpPropertyDefinition> definitions = new Future2<XmpPropertyDefinition>();
        XmlElement2 subElement = rootElement.getFirstChildElement();
        if (subElement == null) {
            return null;
        }

        // Only direct children of the first child element are visited, so li items nested deeper
        // are not reached.
        for (XmlElement2 child : (Iterable<XmlElement2>) subElement.getChildNodes()) {
            if ("li".equals(child.getLocalName())) {
                XmpPropertyDefinition definition = parseDefinition(child);
                if (definition != null) {
                    definitions.addItem(definition);
                }
            }
        }

        return definitions;
    }

    static XmpPropertyDefinition parseDefinition(XmlElement2 rootElement) {
        String name = StringUtils.EMPTY;
        String valueType = StringUtils.EMPTY;
        int category = 0;
        String description = StringUtils.EMPTY;
        // Fields are read in document order, and any field that is absent keeps its empty-string
        // or zero default.
        for (XmlElement2 child : (Iterable<XmlElement2>) rootElement.getChildNodes()) {
            if ("name".equals(child.getLocalName())) {
                name = child.getInnerText();
            } else if ("valueType".equals(child.getLocalName())) {
                valueType = child.getInnerText();
            } else if ("category".equals(child.getLocalName())) {
                // Only the exact text "internal" gives 0; any other text, including "Internal" or
                // an empty element, gives 1 (external).
                category = "internal".equals(child.getInnerText()) ? 0 : 1;
            } else if ("description".equals(child.getLocalName())) {
                description = child.getInnerText();
            } else {
                // Reading stops at the first unrecognised child, so a known field placed after it
                // is not read and keeps its default.
                break;
            }
        }

        // The namespace URI is always empty here, so definitions parsed this way carry no
        // namespace.
        return new XmpPropertyDefinition(name, StringUtils.EMPTY, valueType, category, description);
    }

    @Override
    public Future2<XmlNode> toXmlNodes(XmpDocument xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        Future2<XmlNode> nodes = new Future2<XmlNode>();
        // The returned list holds exactly this one rdf:li element, with the four fields as
        // children in the order name, valueType, category, description.
        XmlNode xmlNode = xmlDocument.createElement(StringUtils.concat("rdf", ":li"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");

        XmlAttribute2 parseType = xmlDocument.createAttribute(StringUtils.concat("rdf", ":parseType"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        parseType.setValue("Resource");
        xmlNode.getAttributes().add(parseType);

        XmlNode name = xmlDocument.createElement(StringUtils.concat("pdfaProperty", ":name"), "http://www.aiim.org/pdfa/ns/property#");
        name.setValue(super.getName());
        xmlNode.appendChild(name);

        XmlNode valueType = xmlDocument.createElement(StringUtils.concat("pdfaProperty", ":valueType"), "http://www.aiim.org/pdfa/ns/property#");
        valueType.setValue(super.getValueType());
        xmlNode.appendChild(valueType);

        XmlNode category = xmlDocument.createElement(StringUtils.concat("pdfaProperty", ":category"), "http://www.aiim.org/pdfa/ns/property#");
        // Only 1 is written as "external"; 0 or any other number becomes "internal", so a category
        // read by parseDefinition round-trips unchanged.
        category.setValue(this.category == 1 ? "external" : "internal");
        xmlNode.appendChild(category);

        XmlNode description = xmlDocument.createElement(StringUtils.concat("pdfaProperty", ":description"), "http://www.aiim.org/pdfa/ns/property#");
        description.setValue(super.getDescription());
        xmlNode.appendChild(description);
        nodes.addItem(xmlNode);
        return nodes;
    }

    Future2<XmlNode> buildStructureNodes(XmpDocument xmlDocument) {
        Future2<XmlNode> nodes = new Future2<XmlNode>();
        if (getStructure() == null) {
            return nodes;
        }

        // Each field becomes one element named prefix:field in the structure's namespace; for
        // example, prefix "ex" and field "city" give "ex:city" holding that field's value.
        Iterator iterator = getStructure().getFields().getEnumerator();
        while (iterator.hasNext()) {
            XmpProperty field = (XmpProperty) iterator.next();
            XmlNode xmlNode = xmlDocument.createElement(StringUtils.concat(getStructure().getPrefix(), ":", field.getName()), getStructure().getNamespaceUri());
            xmlNode.setValue(field.getValue());
            nodes.addItem(xmlNode);
        }

        return nodes;
    }
}
