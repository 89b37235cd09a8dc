package com.belvovio.parser.internal.pdf.annotations;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ArgumentNullException;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlAttribute2;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmlElement2;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmpDocument;
import com.belvovio.parser.internal.c.a.pd.internal.xml.XmpNode;
import java.util.Iterator;

/**
 * PDF/A data type definition.
 */
public final class XmpTypeDefinition extends XmpBaseNode {

    private final String type;

    /**
     * Type name.
     * @return the type.
     */
    public String getType() {
        return this.type;
    }

    private final String namespaceUri;

    /**
     * Namespace URI.
     * @return the namespaceUri.
     */
    public String getNamespaceUri() {
        return this.namespaceUri;
    }

    private final String prefix;

    /**
     * Namespace prefix.
     * @return the prefix.
     */
    public String getPrefix() {
        return this.prefix;
    }
    
    private final Future2<XmpProperty> fields = new Future2<XmpProperty>();
    
    /**
     * Fields collection.
     * @return the fields collection.
     */
    public Future2<XmpProperty> getFields() {
        return this.fields;
    }
    
    /**
     * Initializes a new instance of the {@link XmpTypeDefinition} class.
     * @param type Type name.
     * @param namespaceUri Namespace URI.
     * @param prefix Namespace prefix.
     * @param description Type description.
     */
    public XmpTypeDefinition(String type, String namespaceUri, String prefix, String description) {
        // The base node gets an empty name and keeps only the description.
        super(StringUtils.EMPTY, description);
        // All three identifiers are required, because buildNodes writes them unconditionally and
        // copy() passes them back through this constructor.
        if (StringUtils.isNullOrEmpty(type)) {
            throw new ArgumentNullException("type");
        }
        if (StringUtils.isNullOrEmpty(namespaceUri)) {
            throw new ArgumentNullException("namespaceUri");
        }
        if (StringUtils.isNullOrEmpty(prefix)) {
            throw new ArgumentNullException("prefix");
        }
        this.type = type;
        this.namespaceUri = namespaceUri;
        this.prefix = prefix;
    }

    /**
     * Adds new field to the list of fields.
     * @param field The field to add.
     */
    public void addField(XmpProperty field) {
        // This skips a field that containsItem already finds. Code that adds through getFields()
        // directly, such as parse, does not get this check.
        if (!this.fields.containsItem(field)) {
            this.fields.addItem(field);
        }
    }


    /**
     * Build XML nodes for internal data.
     * @param xmpDocument XML document to use for node construction.
     * @return PDF/A type and properties definitions collection.
     */
    public Future2<XmpNode> buildNodes(XmpDocument xmpDocument) {
        if (xmpDocument == null) {
            throw new ArgumentNullException("xmlDocument");
        }
        
        Future2<XmpNode> result = new Future2<XmpNode>();
        
        // <rdf:li>
        XmpNode elRdfLi = xmpDocument.createElement(StringUtils.concat("rdf", ":li"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        XmlAttribute2 attrLiParseType = xmpDocument.createAttribute(StringUtils.concat("rdf", ":parseType"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        attrLiParseType.setValue("Resource");
        elRdfLi.getAttributes().append(attrLiParseType);
        
        // <rdf:li><pdfaType:type>
        XmpNode elRdfType = xmpDocument.createElement(StringUtils.concat("pdfaType", ":type"), "http://www.aiim.org/pdfa/ns/type#");
        elRdfType.setInnerText(this.type);
        elRdfLi.appendChild(elRdfType);
        
        // <rdf:li><pdfaType:namespaceURI>
        XmpNode elRdfNamespace = xmpDocument.createElement(StringUtils.concat("pdfaType", ":namespaceURI"), "http://www.aiim.org/pdfa/ns/type#");
        elRdfNamespace.setInnerText(this.namespaceUri);
        elRdfLi.appendChild(elRdfNamespace);
        
        // <rdf:li><pdfaType:prefix>
        XmpNode elRdfPrefix = xmpDocument.createElement(StringUtils.concat("pdfaType", ":prefix"), "http://www.aiim.org/pdfa/ns/type#");
        elRdfPrefix.setInnerText(this.prefix);
        elRdfLi.appendChild(elRdfPrefix);
        
        // <rdf:li><pdfaType:description>
        XmpNode elRdfDescription = xmpDocument.createElement(StringUtils.concat("pdfaType", ":description"), "http://www.aiim.org/pdfa/ns/type#");
        elRdfDescription.setInnerText(super.getDescription());
        elRdfLi.appendChild(elRdfDescription);
        
        // <rdf:li><pdfaType:field>
        XmpNode elField = xmpDocument.createElement(StringUtils.concat("pdfaType", ":field"), "http://www.aiim.org/pdfa/ns/type#");
        
        // <rdf:li><pdfaType:field><rdf:Seq>
        XmpNode elSeq = xmpDocument.createElement(StringUtils.concat("rdf", ":Seq"), "http://www.w3.org/1999/02/22-rdf-syntax-ns#");
        Iterator<XmpProperty> itFields = this.fields.itemIterator();
        while (itFields.hasNext()) {
            XmpProperty field = itFields.next();
            // <rdf:li><pdfaType:field><rdf:Seq><rdf:li>
            Iterator<XmpNode> itFieldNodes = field.buildNodes(xmpDocument).itemIterator();
            while (itFieldNodes.hasNext()) {
                elSeq.appendChild(itFieldNodes.next());
            }
        }
        elField.appendChild(elSeq);
        elRdfLi.appendChild(elField);
        
        result.addItem(elRdfLi);
        
        return result;
    }

    /**
     * Parse the list of type definitions from XML node.
     * @param parent XML node to parse type definitions from.
     * @return Type definitions list, or null if the node has no child container.
     */
    static Future2<XmpTypeDefinition> parseList(XmlElement2 parent)
    {
        Future2<XmpTypeDefinition> result = new Future2<XmpTypeDefinition>();
        
        // Container element holding the rdf:li items
        XmlElement2 bag = parent.getFirstChild();
        // Returns null only when there is no container at all. A container with no li children
        // gives an empty list, so callers must handle both cases.
        if (bag == null) {
            return null;
        }
        
        Iterator<XmlElement2> itLiElements = bag.getChildNodes().nodeIterator();
        while (itLiElements.hasNext()) {
            XmlElement2 li = itLiElements.next();
            // Children of the container that are not li are skipped without error.
            if ("li".equals(li.getLocalName())) {
                XmpTypeDefinition type = parse(li);
                if (type != null) {
                    result.addItem(type);
                }
            }
        }
        
        return result;
    }

    /**
     * Parse data type definition from XML node.
     * @param parent XML node to parse the type definition from.
     * @return PDF/A type definition object.
     */
    static XmpTypeDefinition parse(XmlElement2 parent) {
        String namespaceUri = StringUtils.EMPTY;
        String type = StringUtils.EMPTY;
        String prefix = StringUtils.EMPTY;
        String description = StringUtils.EMPTY;

        // The basic fields may appear anywhere among the children. This pass skips other
        // names, so a description placed after a field element is still read. A missing type,
        // namespaceURI or prefix makes the constructor throw ArgumentNullException.
        Iterator<XmlElement2> itBasicFields = parent.getChildNodes().nodeIterator();
        while (itBasicFields.hasNext()) {
            XmlElement2 node = itBasicFields.next();
            if ("type".equals(node.getLocalName())) { 
                type = node.getInnerText();
            }
            else if ("namespaceURI".equals(node.getLocalName())) { 
                namespaceUri = node.getInnerText();
            }
            else if ("prefix".equals(node.getLocalName())) { 
                prefix = node.getInnerText();
            }
            else if ("description".equals(node.getLocalName())) { 
                description = node.getInnerText();
            }
            else {
                continue;
            }
        }
        
        XmpTypeDefinition typeDef;
        typeDef = new XmpTypeDefinition(type, namespaceUri, prefix, description);
        
        // The second pass scans all children again, so field elements are found wherever they sit.
        // The properties of several field elements are added together.
        Iterator<XmlElement2> itFields = parent.getChildNodes().nodeIterator();
        while (itFields.hasNext()) {
            XmlElement2 node = itFields.next();
            if ("field".equals(node.getLocalName())) {
                Iterator<XmpProperty> itPropertyList = XmpProperty.parseList(node).itemIterator();
                while (itPropertyList.hasNext()) {
                    XmpProperty property = itPropertyList.next();
                    // This adds through getFields() rather than addField, so it does no duplicate
                    // check.
                    typeDef.getFields().addItem(property);
                }
            }
        }
        
        return typeDef;
    }

    /**
     * Copy object to another instance.
     * @return Copied object.
     */
    XmpTypeDefinition copy() {
    	// The copy gets its own field list and new XmpProperty objects. Each property's value is
    	// passed to the new object as returned by getValue.
    	XmpTypeDefinition result = new XmpTypeDefinition(getType(), getNamespaceUri(), getPrefix(), getDescription());
        Iterator<XmpProperty> itProperties = this.getFields().itemIterator();
    	while (itProperties.hasNext()) {
    		XmpProperty property = itProperties.next();
    		result.addField(new XmpProperty(property.getName(), property.getValue(), property.getValueType(), property.getDescription()));
    	}
    	return result;
    }
}
