/*
 * Holds one PDF/A extension schema: its PdfaSchema namespace plus a single list that mixes
 * property definitions and value-type definitions. parseSchemas and parseSchema build schemas from
 * an existing pdfaExtension description. applyPropertyValue then fills a matching property's value
 * and, through findValueType and assignStructureValues, its structured fields. On output, toXml
 * writes the schema description itself (namespace nodes, then property and value-type sequences),
 * while writeProperties writes the property values under a given element. createRdfDescription and
 * createExtensionDescription build the rdf:Description containers for these outputs.
 */
package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.collections.ContentStreamDict;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xml.XmlAttribute2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xml.XmlNode;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.xml.XmpDocument;
import java.util.Iterator;

public class XmpSchema {
    /**
     * Property definitions and type definitions share this list in insertion order, and positions
     * returned by indexOfProperty count both kinds.
     */
    private final Future2<XmpBaseNode> properties = new Future2<XmpBaseNode>();
    private final PdfaSchema namespace;

    public PdfaSchema getNamespace() {
        return this.namespace;
    }

    public Future2<XmpBaseNode> getProperties() {
        return this.properties;
    }

    public XmpSchema(PdfaSchema namespace) {
        this.namespace = namespace;
    }

    public void addProperty(XmpBaseNode node) {
        // Null and items the list already contains are ignored, so adding the same definition
        // twice leaves a single entry.
        if (node != null && !this.properties.containsItem(node)) {
            this.properties.addItem(node);
        }
    }

    public XmlNode toXml(XmpDocument xmlDocument) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        // Child order is fixed: the namespace nodes from buildNodes come first, then the property
        // sequence, then the value-type sequence. Either sequence is left out when the schema has
        // no entries of that kind.
        XmlNode xmlNode = xmlDocument.createElement(StringUtils.concat("rdf", ":li"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        XmlAttribute2 parseType = xmlDocument.createAttribute(StringUtils.concat("rdf", ":parseType"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        parseType.setValue("Resource");
        xmlNode.getAttributes().add(parseType);
        Iterator iterator = this.namespace.buildNodes(xmlDocument).getEnumerator();
        while (iterator.hasNext()) {
            xmlNode.appendChild((XmlNode) iterator.next());
        }

        // The casts let the helpers append to the new rdf:li element, which createElement returns
        // typed as XmlNode.
        appendPropertyNodes(xmlDocument, (XmlElement2) xmlNode);
        appendValueTypeNodes(xmlDocument, (XmlElement2) xmlNode);
        return xmlNode;
    }

    private void appendPropertyNodes(XmpDocument xmlDocument, XmlElement2 xmlNode) {
        // Walks the mixed list in order and keeps only property definitions, so their output order
        // matches their insertion order.
        Future2<XmpPropertyDefinition> items = new Future2<XmpPropertyDefinition>();
        Iterator iterator = this.properties.getEnumerator();
        while (iterator.hasNext()) {
            XmpBaseNode property = (XmpBaseNode) iterator.next();
            if (property instanceof XmpPropertyDefinition) {
                items.addItem((XmpPropertyDefinition) property);
            }
        }

        // Returning here means no empty pdfaSchema:property wrapper is written.
        if (items.size() == 0) {
            return;
        }

        XmlNode propertySchema = xmlDocument.createElement(StringUtils.concat("pdfaSchema", ":property"), "http://www.aiim.org/pdfa/ns/schema#");
        XmlNode propertySeq = xmlDocument.createElement(StringUtils.concat("rdf", ":Seq"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        Iterator defIterator = items.getEnumerator();
        while (defIterator.hasNext()) {
            Iterator nodeIterator = ((XmpPropertyDefinition) defIterator.next()).toXmlNodes(xmlDocument).getEnumerator();
            while (nodeIterator.hasNext()) {
                propertySeq.appendChild((XmlNode) nodeIterator.next());
            }
        }

        propertySchema.appendChild(propertySeq);
        xmlNode.appendChild(propertySchema);
    }

    private void appendValueTypeNodes(XmpDocument xmlDocument, XmlElement2 xmlNode) {
        // Follows the same pattern as appendPropertyNodes but collects type definitions and wraps
        // them in pdfaSchema:valueType.
        Future2<XmpTypeDefinition> items = new Future2<XmpTypeDefinition>();
        Iterator iterator = this.properties.getEnumerator();
        while (iterator.hasNext()) {
            XmpBaseNode property = (XmpBaseNode) iterator.next();
            if (property instanceof XmpTypeDefinition) {
                items.addItem((XmpTypeDefinition) property);
            }
        }

        if (items.size() == 0) {
            return;
        }

        XmlNode valueTypeSchema = xmlDocument.createElement(StringUtils.concat("pdfaSchema", ":valueType"), "http://www.aiim.org/pdfa/ns/schema#");
        XmlNode valueTypeSeq = xmlDocument.createElement(StringUtils.concat("rdf", ":Seq"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        Iterator typeIterator = items.getEnumerator();
        while (typeIterator.hasNext()) {
            Iterator nodeIterator = ((XmpTypeDefinition) typeIterator.next()).toXmlNodes(xmlDocument).getEnumerator();
            while (nodeIterator.hasNext()) {
                valueTypeSeq.appendChild((XmlNode) nodeIterator.next());
            }
        }

        valueTypeSchema.appendChild(valueTypeSeq);
        xmlNode.appendChild(valueTypeSchema);
    }

    public void writeProperties(XmpDocument xmlDocument, XmlNode rootElement) {
        if (xmlDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }

        if (rootElement == null) {
            throw new ArgumentNullException("rootElement");
        }

        // Writes property values, not their definitions, as children of rootElement, named with
        // the schema prefix; for example, prefix "ex" and property "city" give element "ex:city".
        Iterator iterator = this.properties.getEnumerator();
        while (iterator.hasNext()) {
            XmpBaseNode node = (XmpBaseNode) iterator.next();
            // The xmlns declaration for the schema prefix is added to rootElement once per list
            // entry, type definitions included, before the entry's kind is checked.
            XmlAttribute2 xa = xmlDocument.createAttribute(StringUtils.concat("xmlns:", this.namespace.getPrefix()));
            xa.setValue(this.namespace.getNamespaceURI());
            rootElement.getAttributes().add(xa);

            XmpPropertyDefinition pr = ValueConverter.cast(node, XmpPropertyDefinition.class);
            if (pr != null) {
                XmlNode propElement = xmlDocument.createElement(StringUtils.concat(this.namespace.getPrefix(), ":", pr.getName()), this.namespace.getNamespaceURI());
                // A property with an attached structure becomes an rdf:parseType="Resource"
                // element whose children are its fields; otherwise its plain value is written as
                // the element's text.
                if (pr.getStructure() != null) {
                    XmlAttribute2 pt = xmlDocument.createAttribute(StringUtils.concat("rdf", ":parseType"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
                    pt.setValue("Resource");
                    propElement.getAttributes().add(pt);

                    Iterator structureIterator = pr.buildStructureNodes(xmlDocument).getEnumerator();
                    while (structureIterator.hasNext()) {
                        propElement.appendChild((XmlNode) structureIterator.next());
                    }
                } else {
                    propElement.setValue(pr.getValue());
                }

                rootElement.appendChild(propElement);
            }
        }
    }

    public final int indexOfProperty(String name) {
        // A linear search returns the first property definition whose name matches, or -1. Type
        // definitions are skipped but still counted, so with [type, "city"] looking up "city"
        // gives 1.
        int index = -1;
        for (int i = 0; i < getProperties().size(); i++) {
            XmpBaseNode schemaProperty = getProperties().get_Item(i);
            if (ValueConverter.isOfType(schemaProperty, XmpPropertyDefinition.class) && StringUtils.equals(ValueConverter.cast(schemaProperty, XmpPropertyDefinition.class).getName(), name)) {
                index = i;
                break;
            }
        }

        return index;
    }

    public final XmpPropertyDefinition findProperty(String name) {
        int index = indexOfProperty(name);
        // -1 is the only not-found result, so any other index points at a property definition and
        // the cast applies.
        if (index != -1) {
            return ValueConverter.cast(getProperties().get_Item(index), XmpPropertyDefinition.class);
        }

        return null;
    }

    public static boolean isKnownSchemaName(String name) {
        // Null or empty names are rejected before comparing, and the five accepted names are the
        // prefixes that createExtensionDescription declares.
        if (StringUtils.isNullOrEmpty(name)) {
            return false;
        }

        return "pdfaExtension".equals(name) || "pdfaSchema".equals(name) || "pdfaProperty".equals(name) || "pdfaType".equals(name) || "pdfaField".equals(name);
    }

    public static ContentStreamDict<String, XmpSchema> parseSchemas(XmlElement2 rootElement) {
        ContentStreamDict<String, XmpSchema> schemas = new ContentStreamDict<String, XmpSchema>();
        // As with property lists, null means the root had no child element, while an empty map
        // means no li item yielded a schema. Schemas are keyed by their namespace prefix.
        XmlElement2 subElement = rootElement.getFirstChildElement();
        if (subElement == null) {
            return null;
        }

        for (XmlElement2 child : (Iterable<XmlElement2>) subElement.getChildNodes()) {
            if ("li".equals(child.getLocalName())) {
                XmpSchema schema = parseSchema(child);
                if (schema != null) {
                    schemas.addItem(schema.getNamespace().getPrefix(), schema);
                }
            }
        }

        return schemas;
    }

    /**
     * Assigns the value of a parsed property element to the matching property definition of the schema.
     *
     * @param pr     the property element.
     * @param schema the schema holding the property definitions.
     */
    public static void applyPropertyValue(XmlElement2 pr, XmpSchema schema) {
        // Only the first property definition whose name equals the element's local name is
        // updated, and the method returns after it. An element with no matching name changes
        // nothing.
        Iterator iterator = schema.getProperties().getEnumerator();
        while (iterator.hasNext()) {
            XmpPropertyDefinition pdef = ValueConverter.cast((XmpBaseNode) iterator.next(), XmpPropertyDefinition.class);
            if (pdef != null && StringUtils.equals(pdef.getName(), pr.getLocalName())) {
                XmpTypeDefinition[] defs = new XmpTypeDefinition[1];
                // The structure is attached only when a type definition for the property's value
                // type exists and the out slot is non-null.
                boolean typeFound = findValueType(pdef.getValueType(), schema, defs) && defs[0] != null;
                XmpTypeDefinition def = defs[0];
                if (typeFound) {
                    // The property stores the result of copy() rather than the type definition
                    // held in the schema list, and its fields are then filled from the element.
                    pdef.setStructure(def.copy());
                    assignStructureValues(pr, pdef);
                }

                // The element's inner text is stored as the value whether or not a structure was
                // attached.
                pdef.setValue(pr.getInnerText());
                return;
            }
        }
    }

    /// <summary>
    /// Used for finding XMP structure definition, that describes value type for parsed property.
    /// </summary>
    private static boolean findValueType(String type, XmpSchema schema, XmpTypeDefinition[] value) {
        // The one-element array acts as an out parameter: slot 0 receives the first type
        // definition whose type matches, or null on a miss.
        Iterator iterator = schema.getProperties().getEnumerator();
        while (iterator.hasNext()) {
            XmpTypeDefinition tdef = ValueConverter.cast((XmpBaseNode) iterator.next(), XmpTypeDefinition.class);
            if (tdef != null && StringUtils.equals(tdef.getType(), type)) {
                value[0] = tdef;
                return true;
            }
        }

        value[0] = null;
        return false;
    }

    /// <summary>
    /// Assigns values for XMP structure fields.
    /// </summary>
    /// <param name="pr">Property element.</param>
    /// <param name="pdef">Property definition.</param>
    private static void assignStructureValues(XmlElement2 pr, XmpPropertyDefinition pdef) {
        // Fields are matched by position, not by name: the first child fills the first field, its
        // next sibling the second, and so on. With three fields and two children, the third field
        // keeps its earlier value.
        XmlElement2 fld = pr.getFirstChild();
        Iterator iterator = pdef.getStructure().getFields().getEnumerator();
        while (iterator.hasNext()) {
            XmpProperty sfDef = (XmpProperty) iterator.next();
            if (fld != null) {
                sfDef.setValue(fld.getInnerText());
                fld = fld.getNextSibling();
            }
        }
    }

    /// <summary>
    /// Parses schema definition from its XmlNode.
    /// </summary>
    /// <param name="description">Description XmlNode.</param>
    /// <returns>Returns XmpSchema.</returns>
    private static XmpSchema parseSchema(XmlElement2 description) {
        PdfaSchema schemaNamespace = PdfaSchema.parse(description);
        if (schemaNamespace != null) {
            XmpSchema schema = new XmpSchema(schemaNamespace);
            // Order matters here: the loop stops after the first pdfaSchema:valueType child, so
            // any pdfaSchema:property child placed after it is never read.
            for (XmlElement2 child : (Iterable<XmlElement2>) description.getChildNodes()) {
                // parseDefinitions runs twice, once for the null check and once to iterate, so the
                // definitions added to the schema come from the second call.
                if ("pdfaSchema:property".equals(child.getQualifiedName()) && XmpPropertyDefinition.parseDefinitions(child) != null) {
                    Iterator iterator = XmpPropertyDefinition.parseDefinitions(child).getEnumerator();
                    while (iterator.hasNext()) {
                        schema.addProperty((XmpBaseNode) iterator.next());
                    }
                }

                if ("pdfaSchema:valueType".equals(child.getQualifiedName()) && XmpTypeDefinition.parseList(child) != null) {
                    Iterator iterator = XmpTypeDefinition.parseList(child).getEnumerator();
                    while (iterator.hasNext()) {
                        schema.addProperty((XmpBaseNode) iterator.next());
                    }

                    break;
                }
            }

            return schema;
        }

        // A description that PdfaSchema.parse cannot read yields null, which parseSchemas skips.
        return null;
    }

    public static XmlNode createRdfDescription(XmpDocument xmlDocument) {
        XmlNode result = xmlDocument.createElement("rdf", "Description", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        // The rdf:about attribute is added without a value being set.
        XmlAttribute2 xa = xmlDocument.createAttribute("rdf", "about", "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        result.getAttributes().add(xa);
        return result;
    }

    public static XmlNode createExtensionDescription(XmpDocument xmlDocument) {
        // Starts from the plain rdf:Description and adds xmlns declarations for the five pdfa
        // prefixes, the same names that isKnownSchemaName recognises.
        XmlNode result = XmpSchema.createRdfDescription(xmlDocument);
        XmlAttribute2 xa1 = xmlDocument.createAttribute(StringUtils.concat("xmlns:", "pdfaExtension"));
        xa1.setValue("http://www.aiim.org/pdfa/ns/extension/");
        XmlAttribute2 xa2 = xmlDocument.createAttribute(StringUtils.concat("xmlns:", "pdfaSchema"));
        xa2.setValue("http://www.aiim.org/pdfa/ns/schema#");
        XmlAttribute2 xa3 = xmlDocument.createAttribute(StringUtils.concat("xmlns:", "pdfaProperty"));
        xa3.setValue("http://www.aiim.org/pdfa/ns/property#");
        XmlAttribute2 xa4 = xmlDocument.createAttribute(StringUtils.concat("xmlns:", "pdfaType"));
        xa4.setValue("http://www.aiim.org/pdfa/ns/type#");
        XmlAttribute2 xa5 = xmlDocument.createAttribute(StringUtils.concat("xmlns:", "pdfaField"));
        xa5.setValue("http://www.aiim.org/pdfa/ns/field#");
        result.getAttributes().add(xa1);
        result.getAttributes().add(xa2);
        result.getAttributes().add(xa3);
        result.getAttributes().add(xa4);
        result.getAttributes().add(xa5);
        return result;
    }
}
