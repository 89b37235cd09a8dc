package com.aspose.email.internal.blocks;

import com.aspose.email.internal.convert.StringUtil;
import com.aspose.email.internal.globalization.CultureInfo;
import com.aspose.email.internal.collections.AlgorithmSet;
import com.aspose.email.system.Event;
import com.aspose.email.system.collections.ArrayList;
import com.aspose.email.system.collections.Hashtable;
import com.aspose.email.system.exceptions.ArgumentException;
import com.aspose.email.system.exceptions.InvalidOperationException;
import com.aspose.email.system.exceptions.NullReferenceException;
import com.aspose.email.system.exceptions.XmlException;
import com.aspose.email.system.io.Stream;
import java.lang.reflect.Method;

/**
 Represents an XML document.
*/

public class XmlDocument extends XmlNode implements XmlNodeContainer {
    XmlNodeChangedEventHandler valueChangingHandler;
    XmlNodeChangedEventHandler nameChangingHandler;
    XmlNodeChangedEventHandler childInsertedHandler;
    XmlNodeChangedEventHandler childRemovedHandler;
    XmlNodeChangedEventHandler textChangedHandler;
    XmlNodeChangedEventHandler siblingChangedHandler;
    // True while the create methods for elements and attributes are not overridden by a subclass.
    private boolean useDefaultCreateElement;
    private boolean useDefaultCreateAttribute;
    private String baseUri = StringUtil.EMPTY;

    public final Event<XmlNodeChangedEventHandler> valueChangingEvent = new ValueChangingEvent(this);

    public final Event<XmlNodeChangedEventHandler> nameChangingEvent = new NameChangingEvent(this);

    public final Event<XmlNodeChangedEventHandler> childInsertedEvent = new ChildInsertedEvent(this);

    public final Event<XmlNodeChangedEventHandler> childRemovedEvent = new ChildRemovedEvent(this);

    public final Event<XmlNodeChangedEventHandler> textChangedEvent = new TextChangedEvent(this);

    public final Event<XmlNodeChangedEventHandler> siblingChangedEvent = new SiblingChangedEvent(this);

    private XmlImplementation context;
    private boolean preserveWhitespace = false;
    private XmlNameTable nameTable;
    private static final AlgorithmSet reservedNames = new AlgorithmSet(LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""));
    private XmlResolver resolver;
    private Hashtable attributeMap = new Hashtable();
    private NodeFactory nodeFactory;
    private XmlSchemaInfo schemaInfo;
    private XmlAttribute xmlnsAttribute;
    private DocumentTypeInfo documentType;
    private XmlTypeInfo typeInfo;
    private boolean loading;

    /**
     Initializes a new instance of the document.
    */

    public XmlDocument() {
        this(null, null);
    }

    /**
     Initializes a new instance of the document with the specified implementation.
     @param table The implementation to use.
    */
    protected XmlDocument(XmlImplementation table) {
        this(table, null);
    }

    private XmlDocument(XmlImplementation table, XmlNameTable nameTable) {
        super(null);

        if (table == null) {
            this.context = new XmlImplementation();
        } else {
            this.context = table;
        }

        this.nameTable = (nameTable != null) ? nameTable : this.context.nameTable;
        nodeFactory = new NodeFactory(this.nameTable);
        registerReservedNames();
        resolver = new DefaultXmlResolver();

        // A subclass that overrides a create method gets its own method called instead of the direct constructor.
        useDefaultCreateElement = true;
        useDefaultCreateAttribute = true;

        if (this.getClass() != XmlDocument.class) {
            try {
                Method method = this.getClass().getMethod(LocalizedStrings.get("")
                        , String.class
                        , String.class
                        , String.class);

                useDefaultCreateElement = method.getDeclaringClass().equals(XmlDocument.class);
            } catch (NoSuchMethodException e) {

            }

            try {
                Method method = this.getClass().getMethod(LocalizedStrings.get("")
                        , String.class
                        , String.class
                        , String.class);

                useDefaultCreateAttribute = method.getDeclaringClass().equals(XmlDocument.class);
            } catch (NoSuchMethodException e) {

            }
        }
    }

    XmlAttribute getXmlnsAttribute() {
        if (xmlnsAttribute == null) {
            xmlnsAttribute = createAttributeWithPrefix(LocalizedStrings.get(""), LocalizedStrings.get(""), LocalizedStrings.get(""));
            xmlnsAttribute.setValue(LocalizedStrings.get(""));
        }

        return xmlnsAttribute;
    }

    @Override
    public XmlSchemaInfo getSchemaInfo() {
        return schemaInfo;
    }

    @Override
    public void setSchemaInfo(XmlSchemaInfo value) {
        schemaInfo = value;
    }

    /**
     Gets the base URI of the current node.
    */
    @Override
    public String getBaseUri() {
        return baseUri;
    }

    public XmlElement getFirstElement() {
        XmlNode child = getFirstChild();

        while (child != null) {
            if (child instanceof XmlElement) {
                return (XmlElement) child;
            }

            child = child.getNextSibling();
        }

        return null;
    }

    public XmlDocumentType getDocType() {
        XmlNode child = getFirstChild();

        while (child != null) {
            if (child.getNodeType() == 10) {
                return (XmlDocumentType) child;
            }

            if (child.getNodeType() == 1) {
                //only allowed before the root element
                return null;
            }

            child = child.getNextSibling();
        }

        return null;
    }

    @Override
    public String getNodeValue() {
        return super.getNodeValue();
    }

    /**
     Gets a value indicating whether the current node is read-only.
    */
    @Override
    public boolean isReadOnly() {
        return false;
    }

    @Override
    public String getLocalName() {
        return LocalizedStrings.get("");
    }

    @Override
    public String getName() {
        return StringDecrypter.decrypt("");
    }

    NodeFactory getNodeFactory() {
        return nodeFactory;
    }

    /**
     Gets the name table associated with this document.
    */
    public XmlNameTable getNameTable() {
        return nameTable;
    }

    /**
     Gets the type of the current node.
    */
    @Override
    public int getNodeType() {
        return 9;
    }

    public boolean getPreserveWhitespace() {
        return preserveWhitespace;
    }

    XmlResolver getResolver() {
        return resolver;
    }

    @Override
    String getDefaultPrefix() {
        return StringUtil.EMPTY;
    }

    @Override
    int getDepth() {
        return 0;
    }

    /**
     A document has no parent node.
    */
    @Override
    public XmlNode getParentNode() {
        return null;
    }

    @Override
    void setTypeInfo(XmlTypeInfo value) {
        typeInfo = value;
    }

    @Override
    int getIndex() {
        return 0;
    }

    void addAttribute(XmlAttribute node) {
        attributeMap.set_Item(node.getValue(), node);
    }

    /**
     Creates a duplicate of this node.
     @param deep true to recursively clone the subtree under the specified 
     node; false to clone only the node itself.
     @return The cloned document.
    */
    @Override
    public XmlNode cloneNode(boolean deep) {
        XmlDocument clone;

        if (context != null) {
            clone = context.createDocument();
        } else {
            clone = new XmlDocument();
        }

        clone.baseUri = baseUri;

        if (deep) {
            XmlNode child = getFirstChild();

            while (child != null) {
                clone.addChild(clone.importNode(child, deep), false);
                child = child.getNextSibling();
            }
        }

        return clone;
    }

    /**
     A document has no owner document.
    */
    @Override
    public XmlDocument getOwnerDocument() {
        return null;
    }

    /**
     Creates an attribute with the specified qualified name.
     @param qualifiedName The qualified name of the attribute.
     @return The new attribute.
    */
    public XmlAttribute createAttributeFromQualifiedName(String qualifiedName) {
        String prefix = null;
        String localName = null;
        String namespaceURI = StringUtil.EMPTY;

        // 
        // split the name into prefix & localname
        // 
        String[] xupAltVar = new String[]{prefix};
        String[] xupAltVar2 = new String[]{localName};
        splitQualifiedName(qualifiedName, xupAltVar, xupAltVar2);
        prefix = xupAltVar[0];
        localName = xupAltVar2[0];

        // 
        // determine the namespace URI
        // 
        if (StringDecrypter.decrypt("").equals(prefix) || ("".equals(prefix) && StringDecrypter.decrypt("").equals(localName))) {
            namespaceURI = StringDecrypter.decrypt("");
        } else if (StringDecrypter.decrypt("").equals(prefix)) {
            namespaceURI = StringDecrypter.decrypt("");
        }

        return createAttributeWithPrefix(prefix, localName, namespaceURI);
    }

    /**
     Creates an attribute with the specified qualified name and namespace URI.
     @param qualifiedName The qualified name of the attribute.
     @param namespaceURI The namespace URI of the attribute.
     @return The new attribute.
    */
    public XmlAttribute createAttribute(String qualifiedName, String namespaceURI) {
        String prefix = null;
        String localName = null;
        // 
        // split the name into prefix & localname
        // 
        String[] xupAltVar = new String[]{prefix};
        String[] xupAltVar2 = new String[]{localName};
        splitQualifiedName(qualifiedName, xupAltVar, xupAltVar2);
        prefix = xupAltVar[0];
        localName = xupAltVar2[0];

        return createAttributeWithPrefix(prefix, localName, namespaceURI);
    }

    /**
     Creates an attribute with the specified prefix, local name, and namespace URI.
     @param prefix The prefix of the new attribute.
     @param localName The local name of the new attribute.
     @param namespaceURI The namespace URI of the new attribute.
     @return The new attribute.
    */
    public XmlAttribute createAttributeWithPrefix(String prefix, String localName, String namespaceURI) {
        if (localName == null || StringUtil.equalsOrdinal(localName, StringUtil.EMPTY)) {
            throw new ArgumentException(LocalizedStrings.get(""));
        }

        return new XmlAttribute(prefix, localName, namespaceURI, this, false, true);
    }

    XmlAttribute createAttributeInternal(String prefix, String localName, String namespaceURI, boolean atomizedNames, boolean throwExceptionIfReserved) {
        if (useDefaultCreateAttribute) {
            return new XmlAttribute(prefix, localName, namespaceURI, this, atomizedNames, throwExceptionIfReserved);
        } else {
            return createAttributeWithPrefix(prefix, localName, namespaceURI);
        }
    }

    /**
     Creates a CDATA section with the specified data.
     @param data The content of the new section.
     @return The new CDATA section.
    */
    public XmlCDataSection createCDataSection(String data) {
        return new XmlCDataSection(data, this);
    }

    /**
     Creates a comment containing the specified data.
     @param data The content of the new comment.
     @return The new comment node.
    */
    public XmlComment createComment(String data) {
        return new XmlComment(data, this);
    }

    /**
     Creates a document fragment.
     @return The new document fragment.
    */
    public XmlDocumentFragment createDocumentFragment() {
        return new XmlDocumentFragment(this);
    }

    /**
     Creates a document type declaration with the specified name and identifiers.
     @param name The qualified name of the document type declaration.
     @param publicId The public identifier of the external subset.
     @param systemId The system identifier of the external subset.
     @param internalSubset The internal subset of the declaration.
     @return The new document type.
    */
    public XmlDocumentType createDocumentType(String name, String publicId, String systemId, String internalSubset) {
        return new XmlDocumentType(name, publicId, systemId, internalSubset, this);
    }

    private XmlDocumentType createDocumentTypeFromDtd(DtdModel dtd) {
        return new XmlDocumentType(dtd, this);
    }

    /**
     Creates an element with the specified name.
     @param name The qualified name of the element.
     @return The new element.
    */
    public XmlElement createElement(String name) {
        return createElementWithNamespace(name, StringUtil.EMPTY);
    }

    /**
     Creates an element with the specified qualified name and namespace URI.
     @param name The qualified name of the element.
     @param namespaceUri The namespace URI of the element.
     @return The new element.
    */
    public XmlElement createElementWithNamespace(String name, String namespaceUri) {
        String prefix = null;
        String localName = null;

        // 
        // split the name into prefix & localname
        // 
        String[] xupAltVar = new String[]{prefix};
        String[] xupAltVar2 = new String[]{localName};
        splitQualifiedName(name, xupAltVar, xupAltVar2);
        prefix = xupAltVar[0];
        localName = xupAltVar2[0];

        return createElementQualified(prefix, localName, namespaceUri);
    }

    /**
     Creates an element with the specified prefix, local name, and namespace URI.
     @param prefix The prefix of the new element.
     @param localName The local name of the new element.
     @param namespaceUri The namespace URI of the element.
     @return The new element.
    */
    public XmlElement createElementQualified(String prefix, String localName, String namespaceUri) {
        return new XmlElement((prefix != null) ? prefix : StringUtil.EMPTY, localName, (namespaceUri != null) ? namespaceUri : StringUtil.EMPTY, this, false);
    }

    XmlElement createElementInternal(String prefix, String localName, String namespaceUri, boolean atomizedNames) {
        if (localName == null || StringUtil.equalsOrdinal(localName, StringUtil.EMPTY)) {
            throw new ArgumentException(LocalizedStrings.get(""));
        }

        if (useDefaultCreateElement) {
            return new XmlElement((prefix != null) ? prefix : StringUtil.EMPTY, localName, (namespaceUri != null) ? namespaceUri : StringUtil.EMPTY, this, atomizedNames);
        } else {
            return createElementQualified(prefix, localName, namespaceUri);
        }
    }

    /**
     Creates an entity reference with the specified name.
     @param name The name of the entity reference.
     @return The new entity reference.
    */
    public XmlEntityReference createEntityReference(String name) {
        return new XmlEntityReference(name, this);
    }

    /**
     Creates a navigator for this document.
    */
    @Override
    public XPathNavigator createNavigator() {
        return createNavigatorFor(this);
    }

    protected XPathNavigator createNavigatorFor(XmlNode node) {
        return new XPathNavigatorBuilder(node).build();
    }

    /**
     Creates a processing instruction with the specified name and data.
     @param target The name of the processing instruction.
     @param data The data for the processing instruction.
     @return The new processing instruction node.
    */
    public XmlProcessingInstruction createProcessingInstruction(String target, String data) {
        return new XmlProcessingInstruction(target, data, this);
    }

    /**
     Creates a significant whitespace node.
     @param text The string that contains the white space characters.
     @return The new node.
    */
    public XmlSignificantWhitespace createSignificantWhitespace(String text) {
        if (!XmlCharType.isOnlyWhitespace(text)) {
            throw new ArgumentException(StringPool.get(""));
        }

        return new XmlSignificantWhitespace(text, this);
    }

    /**
     Creates a text node with the specified data.
     @param text The content of the new text node.
     @return The new text node.
    */
    public XmlText createTextNode(String text) {
        return new XmlText(text, this);
    }

    /**
     Creates a whitespace node.
    */
    public XmlWhitespace createWhitespace(String text) {
        if (!XmlCharType.isOnlyWhitespace(text)) {
            throw new ArgumentException(LocalizedStrings.get(""));
        }

        return new XmlWhitespace(text, this);
    }

    /**
     Creates an XML declaration node with the specified values.
     @param version The version of the declaration.
     @param encoding The value of the encoding attribute.
     @param standalone The value of the standalone attribute; may be null or empty.
     @return The new XML declaration.
    */
    public XmlDeclaration createXmlDeclaration(String version, String encoding, String standalone) {
        if (!CipherHelper.decrypt("").equals(version)) {
            throw new ArgumentException(CipherHelper.decrypt(""));
        }

        if (standalone != null && !StringUtil.equalsOrdinal(standalone, StringUtil.EMPTY) && !CipherHelper.decrypt("").equals(standalone) && !CipherHelper.decrypt("").equals(standalone)) {
            throw new ArgumentException(CipherHelper.decrypt(""));
        }

        return new XmlDeclaration(version, encoding, standalone, this);
    }

    /**
     Gets the rooted element that owns the attribute registered under the given value.
     @param attrName The value the attribute is registered under.
     @return The owning element, or null.
    */
    public XmlElement getAttributeOwner(String attrName) {
        XmlAttribute attr = findAttribute(attrName);

        return (attr != null) ? attr.getOwnerElement() : null;
    }

    /**
     Gets an ordered list of all descendant elements matching the given name.
     @param name The qualified name to match.
     @return A list of the matching nodes.
    */
    public XmlNodeList getElementsByTagName(String name) {
        ArrayList elemList = new ArrayList();
        collectElementsByName(name, CipherHelper.decrypt("").equals(name), elemList);

        return new XmlNodeArrayList(elemList);
    }

    XmlAttribute findAttribute(String attrName) {
        Object obj = attributeMap.get_Item(attrName);
        XmlAttribute attr = obj instanceof XmlAttribute ? (XmlAttribute) obj : null;

        if (attr == null) {
            return null;
        }

        if (attr.getOwnerElement() != null && attr.getOwnerElement().isRooted()) {
            return attr;
        }

        return null;
    }

    /**
     Imports a node from another document to the current document.
     @param node The node being imported.
     @param deep true to perform a deep clone. false to perform a shallow clone.
     @return The imported node.
    */
    public XmlNode importNode(XmlNode node, boolean deep) {
        XmlNode impNode = null;


        if (node == null) {
            throw new NullReferenceException(LocalizedStrings.get(""));
        } else {
            switch (node.getNodeType()) {
                case 0:
                    throw new XmlException(LocalizedStrings.get(""));
                case 1: {
                    XmlElement elem = (XmlElement) node;
                    XmlElement impElem = createElementQualified(elem.getPrefix(), elem.getLocalName(), elem.getNamespaceUri());
                    for (int i = 0; i < elem.getAttributes().size(); i++) {
                        XmlAttribute attr = elem.getAttributes().getItem(i);
                        if (attr.isSpecified()) {
                            impElem.setAttributeNode((XmlAttribute) importNode(attr, deep));
                        }
                    }

                    if (deep) {
                        XmlNode c = elem.getFirstChild();

                        while (c != null) {
                            impElem.appendChild(importNode(c, deep));
                            c = c.getNextSibling();
                        }
                    }

                    impNode = impElem;
                    break;
                }
                case 2: {
                    XmlAttribute attr = (node instanceof XmlAttribute) ? (XmlAttribute) node : null;
                    XmlAttribute impAttr = createAttributeWithPrefix(attr.getPrefix(), attr.getLocalName(), attr.getNamespaceUri());
                    XmlNode c = attr.getFirstChild();

                    while (c != null) {
                        impAttr.appendChild(importNode(c, deep));
                        c = c.getNextSibling();
                    }

                    impNode = impAttr;
                    break;
                }
                case 3: {
                    impNode = createTextNode(node.getValue());
                    break;
                }
                case 4: {
                    impNode = createCDataSection(node.getValue());
                    break;
                }
                case 5: {
                    impNode = createEntityReference(node.getName());
                    break;
                }
                case 7: {
                    XmlProcessingInstruction pi = (node instanceof XmlProcessingInstruction) ? (XmlProcessingInstruction) node : null;
                    impNode = createProcessingInstruction(pi.getTarget(), pi.getData());
                    break;
                }
                case 8: {
                    impNode = createComment(node.getValue());
                    break;
                }
                case 9: {
                    throw new XmlException(LocalizedStrings.get(""));
                }
                case 10: {
                    XmlDocumentType dtype = (XmlDocumentType) node;
                    impNode = dtype.cloneNode(deep);
                    break;
                }
                case 11: {
                    XmlDocumentFragment dfrag = createDocumentFragment();
                    if (deep) {
                        XmlNode c = node.getFirstChild();

                        while (c != null) {
                            dfrag.appendChild(importNode(c, deep));
                            c = c.getNextSibling();
                        }
                    }

                    impNode = dfrag;
                    break;
                }
                case 13: {
                    impNode = createWhitespace(node.getValue());
                    break;
                }
                case 14: {
                    impNode = createSignificantWhitespace(node.getValue());
                    break;
                }
                case 15:
                    throw new XmlException(LocalizedStrings.get(""));
                case 16:
                    throw new XmlException(LocalizedStrings.get(""));
                case 17: {
                    XmlDeclaration decl = (node instanceof XmlDeclaration) ? (XmlDeclaration) node : null;
                    impNode = createXmlDeclaration(decl.getVersion(), decl.getEncoding(), decl.getStandalone());
                    break;
                }
                default:
                    throw new InvalidOperationException(StringUtil.concatAll(new String[]{LocalizedStrings.get(""), com.aspose.email.system.Enum.getName(XmlNodeType.class, node.getNodeType())}));
            }
        }

        return impNode;
    }

    /**
     Loads the XML document from the specified stream.
     @param stream The stream that contains the XML document to load.
    */
    public void load(Stream stream) {
        XmlTextReader xr = new XmlTextReader(stream, getNameTable());
        xr.setResolver(resolver);
        XmlValidatingReader vr = new XmlValidatingReader(xr);
        vr.setEntityHandling(2);
        vr.setValidationType(0);

        readFrom(vr);
    }

    /**
     Loads the XML document from the specified reader.
     @param reader The reader that contains the XML document to load.
    */
    public void readFrom(XmlReader reader) {
        removeAll();

        baseUri = reader.getBaseUri();

        try {
            loading = true;
            XmlNode node;

            do {
                if ((node = readNode(reader)) == null) {
                    break;
                }

                // whitespace nodes are only kept when whitespace is preserved
                if (preserveWhitespace || node.getNodeType() != 13) {
                    addChild(node, false);
                }
            }
            while (reader.getNodeType() != 15);

            if (reader.getSettings() != null) {
                documentType = reader.getSettings().getDocumentType();
            }
        } finally {
            loading = false;
        }
    }

    /**
     Loads the XML document from the specified string.
     @param xml The string that contains the XML document to load.
    */
    public void loadXml(String xml) {
        XmlTextReader xr = new XmlTextReader(xml, 9, new XmlParserContext(getNameTable(), new XmlNamespaceManager(getNameTable()), null, 0));

        try {
            xr.setResolver(resolver);
            readFrom(xr);
        } finally {
            xr.close();
        }
    }

    void raiseValueChanging(XmlNode src, XmlNode value, String oldValue, String newValue) {
        if (valueChangingHandler != null) {
            valueChangingHandler.invoke(src, new XmlNodeChangedEventArgs(src, value, value, oldValue, newValue, 2));
        }
    }

    void raiseNameChanging(XmlNode src, XmlNode value, String oldValue, String newValue) {
        if (src.isReadOnly()) {
            throw new ArgumentException(StringPool.get(""));
        }

        if (nameChangingHandler != null) {
            nameChangingHandler.invoke(src, new XmlNodeChangedEventArgs(src, value, value, oldValue, newValue, 2));
        }
    }

    void raiseChildInserted(XmlNode src, XmlNode value) {
        if (childInsertedHandler != null) {
            childInsertedHandler.invoke(src, new XmlNodeChangedEventArgs(src, null, value, null, null, 0));
        }
    }

    void raiseChildRemoved(XmlNode src, XmlNode value) {
        if (childRemovedHandler != null) {
            childRemovedHandler.invoke(src, new XmlNodeChangedEventArgs(src, null, value, null, null, 0));
        }
    }

    void raiseTextChanged(XmlNode src, XmlNode value) {
        if (textChangedHandler != null) {
            textChangedHandler.invoke(src, new XmlNodeChangedEventArgs(src, value, null, null, null, 1));
        }
    }

    void raiseSiblingChanged(XmlNode src, XmlNode value) {
        if (siblingChangedHandler != null) {
            siblingChangedHandler.invoke(src, new XmlNodeChangedEventArgs(src, value, null, null, null, 1));
        }
    }

    private void splitQualifiedName(String name, String[] prefix, String[] localName) {
        try {
            int pos = StringUtil.indexOfChar(name, ':');

            if (pos != -1) {
                prefix[0] = StringUtil.substring(name, 0, pos);
                localName[0] = StringUtil.substringFrom(name, pos + 1);
            } else {
                prefix[0] = "";
                localName[0] = name;
            }
        } catch (NullPointerException e) {
            throw new NullReferenceException(e.getMessage(), e);
        }
    }

    private XmlAttribute readAttribute(XmlReader reader) {
        if (reader.getNodeType() == 1) {
            reader.moveToFirstAttribute();
        } else if (reader.getNodeType() != 2) {
            throw new InvalidOperationException(formatErrorMessage(CipherHelper.decrypt(""), reader));
        }

        XmlAttribute attr = createAttributeWithPrefix(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceUri());
        if (reader.getSchemaInfo() != null) {
            setSchemaInfo(reader.getSchemaInfo());
        }

        boolean isDefault = reader.isDefault();
        readAttributes(reader, attr);

        if (isDefault) {
            attr.markAsDefault();
        }

        return attr;
    }

    void readAttributes(XmlReader reader, XmlAttribute parent) {
        while (reader.readAttributeValue()) {
            if (reader.getNodeType() == 5) {
                parent.addChild(createEntityReference(reader.getName()), false);
            } else {
                parent.addChild(createTextNode(reader.getValue()), false);
            }
        }
    }

    /**
     Creates a node from the current state of the reader passed in.
     @param reader The reader being used to construct the node.
     @return The new node.
    */
    public XmlNode readNode(XmlReader reader) {
        if (getPreserveWhitespace()) {
            return readNodeInternal(reader);
        } else {
            XmlTextReader tw = reader instanceof XmlTextReader ? (XmlTextReader) reader : null;
            if (tw != null && tw.getWhitespaceHandling() == 0) {
                try {
                    tw.setWhitespaceHandling(1);
                    return readNodeInternal(reader);
                } finally {
                    tw.setWhitespaceHandling(0);
                }
            } else {
                return readNodeInternal(reader);
            }
        }
    }

    private XmlNode readNodeInternal(XmlReader reader) {
        XmlNode node = null;

        switch (reader.getReadState()) {
            case 0: {
                if (reader.getSchemaInfo() != null) {
                    setSchemaInfo(reader.getSchemaInfo());
                }

                // move to the first node, then continue as if interactive
                reader.read();
            }

            case 1: {
                switch (reader.getNodeType()) {
                    case 0: {
                        return null;
                    }
                    case 1: {
                        XmlElement elem = createElementInternal(reader.getPrefix(), reader.getLocalName(), reader.getNamespaceUri(), reader.getNameTable() == getNameTable());

                        if (reader.getSchemaInfo() != null) {
                            setSchemaInfo(reader.getSchemaInfo());
                        }

                        // 
                        // read the attributes
                        // 
                        elem.setIsEmpty(reader.isEmptyElement());
                        for (int i = 0; i < reader.getAttributeCount(); i++) {
                            reader.moveToAttributeAt(i);
                            elem.setAttributeNode(readAttribute(reader));
                            reader.moveToElement();
                        }
                        reader.moveToElement();

                        node = elem;

                        // 
                        // depth of the element itself; deeper nodes are its children
                        // 
                        int refDepth = reader.getDepth();

                        // 
                        // cannot have children if empty
                        // 
                        if (!reader.isEmptyElement()) {
                            reader.read();
                            while (reader.getDepth() > refDepth) {
                                XmlNode childNode = readNodeInternal(reader);
                                if (preserveWhitespace || childNode.getNodeType() != 13) {
                                    elem.addChild(childNode, false);
                                }
                            }
                        }

                        break;
                    }
                    case 2: {
                        // just return an attribute node.
                        String localName = reader.getLocalName();
                        String namespaceUri = reader.getNamespaceUri();

                        XmlAttribute attr = readAttribute(reader);
                        reader.moveToAttribute(localName, namespaceUri);
                        return attr;
                    }
                    case 3: {
                        node = createTextNode(reader.getValue());
                        break;
                    }
                    case 4: {
                        node = createCDataSection(reader.getValue());
                        break;
                    }
                    case 5: {
                        if (loading && getDocType() != null && getDocType().getEntities().getNamedItem(reader.getName()) == null) {
                            throw new XmlException(StringDecrypter.decrypt(""));
                        }

                        node = createEntityReference(reader.getName());
                        if (reader.canResolveEntity()) {
                            reader.resolveEntity();
                            reader.read();
                            XmlNode child;
                            while (reader.getNodeType() != 16) {
                                if ((child = readNode(reader)) == null) {
                                    break;
                                } else {
                                    node.insertBefore(child, null, false, false);
                                }
                            }
                        }

                        break;
                    }
                    case 7: {
                        node = createProcessingInstruction(reader.getName(), reader.getValue());
                        break;
                    }
                    case 8: {
                        node = createComment(reader.getValue());
                        break;
                    }
                    case 10: {
                        DtdModel dtd = null;
                        XmlParserContextHolder contextReader = reader instanceof XmlParserContextHolder ? (XmlParserContextHolder) reader : null;
                        if (contextReader != null) {
                            dtd = contextReader.getParserContext().getDtd();
                        }

                        if (dtd != null) {
                            node = createDocumentTypeFromDtd(dtd);
                        } else {
                            node = createDocumentType(reader.getName(), reader.getAttribute(StringDecrypter.decrypt("")), reader.getAttribute(StringDecrypter.decrypt("")), reader.getValue());
                        }

                        break;
                    }
                    case 13: {
                        node = createWhitespace(reader.getValue());
                        break;
                    }
                    case 14: {
                        node = createSignificantWhitespace(reader.getValue());
                        break;
                    }
                    case 17: {
                        node = createXmlDeclaration(StringDecrypter.decrypt(""), StringUtil.EMPTY, StringUtil.EMPTY);
                        node.setValue(reader.getValue());
                        break;
                    }

                    default: {
                        throw new NullReferenceException(StringUtil.concatAll(new String[]{StringDecrypter.decrypt(""), com.aspose.email.system.Enum.getName(XmlNodeType.class, reader.getNodeType()), StringDecrypter.decrypt("")}));
                    }
                }

                reader.read();

                break;
            }
            default:
                return null;
        }

        return node;
    }

    private String formatErrorMessage(String msg, XmlReader reader) {
        XmlLineInfo lineInfo = reader instanceof XmlLineInfo ? (XmlLineInfo) reader : null;

        if (lineInfo != null) {
            return StringUtil.formatWith(CultureInfo.getInvariant()
                    , StringPool.get("")
                    , new Object[]{
                            msg
                            , Integer.valueOf(lineInfo.getLineNumber())
                            , Integer.valueOf(lineInfo.getLinePosition())});
        } else {
            return msg;
        }
    }

    void removeAttribute(String name) {
        attributeMap.removeItem(name);
    }

    @Override
    public void traverse(XmlNodeVisitor nv) {
        XmlNode node = getFirstChild();

        while (node != null) {
            node.accept(nv);
            node = node.getNextSibling();
        }
    }

    @Override
    public void accept(XmlNodeVisitor cv) {
        traverse(cv);
    }

    private void registerReservedNames() {
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
        nameTable.add(LocalizedStrings.get(""));
    }

    void renameAttribute(XmlAttribute attr, String oldName, String newName) {
        if (attributeMap.get_Item(oldName) == attr) {
            attributeMap.removeItem(oldName);
            attributeMap.set_Item(newName, attr);
        }
    }
}
