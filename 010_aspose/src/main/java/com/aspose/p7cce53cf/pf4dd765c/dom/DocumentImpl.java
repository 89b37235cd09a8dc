package com.aspose.p7cce53cf.pf4dd765c.dom;

import com.aspose.slides.Collections.Generic.IGenericDictionary;
import com.aspose.slides.Collections.Generic.IGenericEnumerable;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.p6a2feef8.convert.NotSupportedException2;
import com.aspose.slides.p6a2feef8.convert.StringHelper;
import com.aspose.slides.p6a2feef8.pbdb106a0.dtd.DtdOwner;
import com.aspose.slides.runtime.convert.dtd.TreeBuilder;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;
import com.aspose.html.core.dom.xpath.XPathContext;
import com.aspose.defaultstyles.markup.dom.traversal.Navigator;
import com.aspose.defaultstyles.markup.dom.traversal.MutableNavigator;
import com.aspose.defaultstyles.markup.dom.traversal.Selector;
import com.aspose.defaultstyles.markup.dom.traversal.impl.NodeNavigator;
import com.aspose.defaultstyles.markup.dom.traversal.impl.NodeWalker;
import com.aspose.defaultstyles.markup.dom.traversal.impl.TypeSelector;
import com.aspose.defaultstyles.markup.dom.traversal.impl.ValueSelector;
import com.aspose.html.core.dom.ext.DomExtension;
import com.aspose.html.core.dom.ext.NamedItemLookup;

/** 
 <p>Represents the DOM Document object.</p>
 <p>
 <code>Document</code> is the root of the DOM hierarchy and holds the entire content. 
 Besides giving access to the data itself, it also contains the factory methods needed 
 to create these objects. The <code>Node2</code> objects created have a 
 <code>ownerDocument</code> attribute which associates them with the <code>Document</code> 
 within whose context they were created.
 </p>
 
*/
public class DocumentImpl extends Node2 implements XPathContext, DomExtension
{
    /**
     * Set only in the constructor. The name table, tree builder and element factory are all read
     * through this field, so it must be assigned before any of them is used.
     */
    private DOMImplementation implementation;

    protected DocumentImpl()
    {
        // With no implementation given, a new DOMImplementation is built from null and "html" and
        // passed to the main constructor.
        this(new DOMImplementation(null, "html"));
    }

    protected DocumentImpl(DOMImplementation implementation)
    {
        // This must come before getNameTable below, which reads the name table through this field.
        this.implementation = implementation;

        // The built-in node names and namespace URIs are added to the name table once, here, and
        // the returned strings are kept in fields. getNodeName of this document and of its
        // fragments returns these stored strings. The final name fields can only be assigned in a
        // constructor, so they must stay here.
        DtdOwner nameTable = getNameTable();
        documentName = nameTable.addName("#document");
        documentFragmentName = nameTable.addName("#document-fragment");
        commentName = nameTable.addName("#comment");
        textName = nameTable.addName("#text");
        cdataSectionName = nameTable.addName("#cdata-section");
        entityName = nameTable.addName("#entity");
        xmlnsAttributeName = nameTable.addName("xmlns");
        xmlName = nameTable.addName("xml");
        xmlnsNamespace = nameTable.addName("http://www.w3.org/2000/xmlns/");
        xmlNamespace = nameTable.addName("http://www.w3.org/XML/1998/namespace");
        xhtmlNamespace = nameTable.addName("http://www.w3.org/1999/xhtml");
    }

    /** 
     Gets the name table.
    */
    public DtdOwner getNameTable()
    {
        return implementation.getNameTable();
    }

    /** 
     Gets the tree builder.
    */
    public TreeBuilder getTreeBuilder()
    {
        return implementation.getTreeBuilder();
    }

    /** 
     Gets the Document Type Declaration associated with this document.
    */
    public DocumentTypeImpl getDoctype()
    {
        // Node type 10 is the DOM code for a document type node. Only direct children of the
        // document are searched.
        return ValueConverter.cast(findNodeByType((byte) 10), DocumentTypeImpl.class);
    }

    /** 
     Gets the DOMImplementation object that handles this document.
    */
    public DOMImplementation getImplementation()
    {
        return implementation;
    }

    /**  
     <p>Gets the string representing XML  namespace.</p>
    */
    public String xmlNamespace;
    /**  
     <p>Gets the string representing XHTML  namespace.</p>
    */
    public String xhtmlNamespace;
    /**  
     <p>Gets the string representing XMLNS attribute  namespace.</p>
    */
    public String xmlnsNamespace;
    public String xmlnsName;
    public String longName;
    /**  
     <p>Gets the string representing XML name.</p>
    */
    public String xmlName;
    /**  
     <p>Gets the string representing XMLNS attribute name.</p>
    */
    public String xmlnsAttributeName;

    /**  
     <p>Gets the string representing empty name.</p>
    */
    public final String emptyString = "";
    /**  
     <p>Gets the string representing document name.</p>
    */
    public final String documentName;
    /**  
     <p>Gets the string representing DocumentFragment name.</p>
    */
    public final String documentFragmentName;
    /**  
     <p>Gets the string representing comment name.</p>
    */
    public final String commentName;
    /**  
     <p>Gets the string representing text name.</p>
    */
    public final String textName;
    /**  
     <p>Gets the string representing CDATA section name.</p>
    */
    public final String cdataSectionName;
    /**  
     <p>Gets the string representing entity name.</p>
    */
    public final String entityName;

    /**  
     <p>Returns the first child node of the given node type, or <code>null</code>.</p>
    */
    protected Node2 findNodeByType(byte nodeType)
    {
        // Walks direct children only, in sibling order, and returns the first match. Deeper
        // descendants are never visited, and a document with no children gives null.
        for (Node2 node = getFirstChildNode(); node != null; 
                node = node.getNextSiblingNode())
        {
            if (node.getNodeType() == nodeType)
                return node;
        }

        return null;
    }

    /**  
     <p>Returns the first child element matching the given tag name, or <code>null</code>.</p>
    */
    protected ElementImpl findElement(String tagName)
    {
        // Selection starts at the first child with axis 1 and a value selector on the tag name.
        // Only the first node the navigator yields is returned.
        Navigator navigator = selectNodes(getFirstChildNode(), 1, 
            new ValueSelector(tagName), false);
        try
        {
            return ValueConverter.cast(navigator.nextNode(), ElementImpl.class);
        }
        finally
        {
            if (navigator != null)
            {
                navigator.dispose();
            }
        }
    }

    /** 
     Gets this document's <see cref="T:com.aspose.html.core.dom.ElementImpl"/>.
     This is a convenience attribute that allows direct access to the child node that is the 
     root element of the document. Element in the root of document matching 'HTML' is tried at 
     first, if not found only first child node that is an element is returned.
    */
    public ElementImpl getDocumentElement()
    {
        // An element matching "HTML" wins. Otherwise the first child of DOM type 1 (element) is
        // returned, which is null when the document has no element child.
        ElementImpl element = findElement("HTML");
        if (element != null)
            return element;

        return ValueConverter.cast(findNodeByType((byte) 1), ElementImpl.class);
    }

    /** 
     Creates an element of the type specified. Note that the instance returned implements the 
     <see cref="T:com.aspose.html.core.dom.ElementImpl"/> interface, so attributes can be specified directly on the returned object.
    */
    public ElementImpl createElement(String tagName)
    {
        // The one-element arrays act as out parameters for splitQualifiedName. The element is
        // created with a null prefix.
        String[] namespaceUri = {null}, localName = {null};
        splitQualifiedName(tagName, namespaceUri, localName);
        return createElementNs(namespaceUri[0], localName[0], null);
    }

    public ElementImpl createElementNs(String namespaceUri, String name, String prefix)
    {
        // An element factory on the implementation, when present, builds the element; otherwise a
        // plain ElementImpl is made. Either way each call creates a new QualifiedName2 bound to
        // this document.
        return (implementation.getElementFactory() != null)
            ? implementation.getElementFactory().createElement(new QualifiedName2(namespaceUri, name, prefix, this), this)
            : new ElementImpl(new QualifiedName2(namespaceUri, name, prefix, this), this);
    }

    /**
     * 
        creates an empty DocumentFragment object.
         
        @return Returns the new DocumentFragment.
    */
    public DocumentFragmentImpl createDocumentFragment()
    {
        return new DocumentFragmentImpl(this);
    }

    /** 
     Creates a text node given the specified string.
    */
    public TextImpl createTextNode(String data)
    {
        return new TextImpl(data, this);
    }

    /** 
     Creates a comment node given the specified string.
    */
    public CommentImpl createComment(String data)
    {
        return new CommentImpl(data, this);
    }

    /** 
     Creates a CDATASection node whose value is the specified string.
    */
    public CDATASectionImpl createCDataSection(String data)
    {
        return new CDATASectionImpl(data, this);
    }

    /** 
     Creates a <see cref="T:com.aspose.html.core.dom.DomProcessingInstruction"/> node given the specified name and data strings.
    */
    public DomProcessingInstruction createProcessingInstruction(
            String target, String data)
    {
        return new DomProcessingInstruction(target, data, this);
    }

    /** 
     Creates a <see cref="T:com.aspose.html.core.dom.SelectorNode"/> attribute of the given name. Note that the attribute instance 
     can then be set on an <see cref="T:com.aspose.html.core.dom.ElementImpl"/> using the 
     <code>setAttribute</code> method.
    */
    public SelectorNode createAttribute(String name)
    {
        String namespaceUri = StringHelper.EMPTY, localName = StringHelper.EMPTY, value = 
            StringHelper.EMPTY;
        // The arrays act as out parameters. The split results replace the initial values before
        // createAttributeInternal is called.
        String[] ns = {namespaceUri}, ln = {localName};
        splitQualifiedName(name, ns, ln);
        return createAttributeInternal(ns[0], ln[0], value);
    }

    /** 
     Creates an attribute of the given qualified name and namespace URI.
    */
    public SelectorNode createAttributeNs(String namespaceUri, String name)
    {
        String namespa = StringHelper.EMPTY, local = StringHelper.EMPTY;
        // As in createAttribute, the arrays carry the split results. The namespaceUri argument is
        // passed on as the third argument of createAttributeInternal.
        String[] ns = {namespa}, ln = {local};
        splitQualifiedName(name, ns, ln);
        return createAttributeInternal(ns[0], ln[0], namespaceUri);
    }

    protected SelectorNode createAttributeInternal(String namespaceUri, String name, String predicate)
    {
        QualifiedName2 qualifiedName = new QualifiedName2(namespaceUri, name, predicate, this);

        SelectorNode attr = new SelectorNode(qualifiedName, this);
        // The hidden flag is set only when an element factory exists, from its isDefaultAttribute
        // answer. Without a factory the attribute keeps the SelectorNode default.
        if (implementation.getElementFactory() != null)
            attr.setHidden(implementation.getElementFactory().isDefaultAttribute(qualifiedName));

        return attr;
    }

    /** 
     Creates an <see cref="T:com.aspose.html.core.dom.IdentifierNode"/> object
    */
    public IdentifierNode createEntityReference(String name)
    {
        return new IdentifierNode(name, this);
    }

    /** 
     Creates a <see cref="T:com.aspose.html.core.dom.XmlDeclarationImpl"/> node.
    */
    public XmlDeclarationImpl createXmlDeclaration(
            String version, String encoding, String standalone)
    {
        return new XmlDeclarationImpl(version, encoding, standalone, this);
    }

    /** 
     Creates an empty <see cref="T:com.aspose.html.core.dom.DocumentTypeImpl"/> node.
    */
    public DocumentTypeImpl createDoctype(
            String name, String publicId, String systemId, String source)
    {
        return new DocumentTypeImpl(name, publicId, systemId, source, this);
    }

    /** 
        Returns a NodeList of all the Elements with a given tag name in the
     order in which they are encountered in a preorder traversal of the Document tree.
    */
    public NodeList3 getElementsByTagName(String tagName)
    {
        // Each call returns a new list object for this document; no list is cached here.
        return new NodeList2(this, tagName);
    }

    /** 
     Returns a NodeList of all the Elements with any of the given tag names in the
     order in which they are encountered in a preorder traversal of the Document tree.
    */
    public NodeList3 createNodeList(IGenericEnumerable<String> nodeNames)
    {
        return new NodeList2(this, nodeNames);
    }

    protected NodeList3 createNodeListFromDictionary(IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> nodeNames)
    {
        // The two dictionary forms differ only in the last constructor argument: 0 here and 1 in
        // the indexed form.
        return new NodeList2(this, nodeNames, 0);
    }

    protected NodeList3 createNodeListFromDictionaryIndexed(IGenericDictionary<String, IGenericEnumerable<KeyValuePair<String, String>>> nodeNames)
    {
        return new NodeList2(this, nodeNames, 1);
    }

    /** 
     Imports a node from another document to this document. The returned node has no 
     parent; (<code>parentNode</code> is <code>null</code>).
    */
    public Node2 importNode(Node2 importedNode, boolean deep)
    {
        // The source node makes the clone and the clone is then re-owned. Only the returned top
        // node gets its owner document set here, and it has no parent.
        Node2 copy = importedNode.cloneNode(deep);
        copy.setOwnerDocument(this);
        return copy;
    }

    /** 
     <p>Returns an element node whose <code>tagName</code> attribute of the given 
     <code>tagName</code> and the evaluated namespace mapping. This namespace mapping 
     defines the namespace URI associated with the specified namespace prefix.</p>
    */
    public ElementImpl createElementAt(String tagName, String xmlns)
    {
        String[] ns = {null}, ln = {null};
        splitQualifiedName(xmlns, ns, ln);
        String nsUri = ns[0], local = ln[0];

        // The element is created between the builder's startElement and endElement calls, after an
        // attribute is added from the split namespace and the given tag name. Keep the start and
        // end calls paired around the creation.
        getTreeBuilder().startElement();
        getTreeBuilder().addAttribute(nsUri, tagName);
        ElementImpl element = createElementNs(nsUri, local, tagName);
        getTreeBuilder().endElement();
        return element;
    }

    /** 
     <p>Returns an attribute node of the given <code>name</code> and the evaluated 
     namespace mapping. This namespace mapping defines the namespace URI associated
     with the specified namespace <code>name</code>.</p>
    */
    public SelectorNode createAttributeQualified(String value, String xmlnsAttr)
    {
        String[] ns = {null}, ln = {null};
        splitQualifiedName(xmlnsAttr, ns, ln);

        return createAttributeInternal(ns[0], ln[0], value);
    }

    /** 
     <p>Returns a <code>NodeList</code> of all descendant <code>Element</code>s with a given
     <code>namespaceUri</code> and local name, in document order.</p>
    */
    public NodeList3 getElementsByTagNameNs(
            String namespaceUri, String localName)
    {
        return new NodeList2(this, namespaceUri, localName);
    }

    public ElementImpl getElementById(String name)
    {
        // The navigator is disposed in the finally block whatever the cast returns.
        MutableNavigator navigator = getOwnerDocument().selectSingleNode(this, 1, 
            new TypeSelector(name), false);
        try
        {
            return ValueConverter.cast(navigator.preceding(), ElementImpl.class);
        }
        finally
        {
            if (navigator != null)
            {
                navigator.dispose();
            }
        }
    }

    /** 
     Gets the XML declaration when it is the first child of this document, otherwise <code>null</code>.
    */
    public XmlDeclarationImpl getXmlDeclaration()
    {
        // Only the first child counts. A declaration anywhere else is not found, and the XML
        // getters below then report their defaults.
        return ValueConverter.cast(getFirstChildNode(), XmlDeclarationImpl.class);
    }

    public String getXmlVersionDefault()
    {
        // Always null; no default version is supplied.
        return null;
    }

    public String getXmlEncoding()
    {
        XmlDeclarationImpl decl = getXmlDeclaration();
        if (decl != null)
            return decl.getEncoding();

        return null;
    }

    public boolean isXmlStandalone()
    {
        XmlDeclarationImpl decl = getXmlDeclaration();
        // Only the exact string "yes" gives true. "no", null, any other value, or a missing
        // declaration all give false.
        if (decl != null)
            return "yes".equals(decl.getStandalone());

        return false;
    }

    public void setXmlStandalone(boolean value)
    {
        XmlDeclarationImpl decl = getXmlDeclaration();
        // Without a declaration this setter does nothing; no declaration is created.
        if (decl != null)
            decl.setStandalone(value ? "yes" : "no");
    }

    public String getXmlVersion()
    {
        XmlDeclarationImpl decl = getXmlDeclaration();
        if (decl != null)
            return decl.getVersion();

        return null;
    }

    public void setXmlEncoding(String value)
    {
        XmlDeclarationImpl decl = getXmlDeclaration();
        // As with setXmlStandalone, nothing happens when there is no declaration.
        if (decl != null)
            decl.setEncoding(value);
    }

    /**
     * A plain flag. Nothing in this class checks it before changing the tree.
     */
    private boolean readOnly;
    /** 
     <p>Gets or sets a value that indicates whether a read only mode.</p> 
    */
    public boolean isReadOnly()
    {
        return readOnly;
    }

    public void setReadOnly(boolean value)
    {
        readOnly = value;
    }

    /**
     * getBaseUri and getDocumentBaseUri both return this field unchanged. No resolution against
     * another URI is done.
     */
    private String baseUri;
    /** 
     Gets an absolute base URI of this document.
    */
    public String getBaseUri()
    {
        return baseUri;
    }

    public void setBaseUri(String value)
    {
        baseUri = value;
    }

    /** 
     Gets the base URI of this document.
    */
    @Override
    public String getDocumentBaseUri()
    {
        return baseUri;
    }

    /** 
     Gets the name of this document node, which is "#document".
    */
    @Override
    public String getNodeName()
    {
        return documentName;
    }

    /** 
     Gets a value indicating type of the current node.
    */
    @Override
    public byte getNodeType()
    {
        // 9 is the DOM node type code for a document.
        return 9;
    }

    /** 
     <p>Returns a duplicate of this node.</p>
     <p>This function serves as a generic copy constructor for nodes. The duplicate
     node has no parent; (<code>parentNode</code> is <code>null</code>.)</p>
    */
    @Override
    public Node2 cloneNode(boolean deep)
    {
        // The new document comes from the same implementation, uses this document's local name,
        // node name and doctype, and then takes on this document's base URI.
        DocumentImpl document = getImplementation().createDocument(getLocalName(), getNodeName(), getDoctype());
        document.setBaseUri(getBaseUri());
        return document;
    }

    /** 
     Given a context to evaluate in, and an XPath expression, 
     <code>selectNodes</code> returns a node navigator holding the
     matched nodes.
    */
    @Override
    public Navigator selectNodes(Node2 context, 
            int axis, Selector pattern, boolean reverse)
    {
        // Returns a new navigator on each call. The caller owns it and disposes it when done, as
        // ElementImpl does.
        return new NodeNavigator(context, axis, pattern, reverse);
    }

    /** 
     Given a context to evaluate in, and an XPath expression, 
     <code>selectSingleNode</code> returns a node selector holding the first 
     matching node.
    */
    @Override
    public MutableNavigator selectSingleNode(
            Node2 context, int axis, Selector pattern, boolean reverse)
    {
        // Returns a new walker on each call. Callers in this package dispose it in a finally
        // block.
        return new NodeWalker(context, axis, pattern, reverse);
    }

    @Override
    public NamedItemLookup getNamedItem(String name)
    {
        // This document exposes no named items; the lookup always returns null.
        return null;
    }

    /**
     * Head of this document's own child list, kept separately from other node kinds. setFirstChild
     * replaces only the head and does not relink siblings.
     */
    private Node2 firstChild;
    /** 
     <p>Return the first child of the <code>node</code> node, 
     or <code>null</code> if there is no such node.</p>
     <p>Internal use only.</p>
    */
    @Override
    public Node2 getFirstChild()
    {
        return firstChild;
    }

    @Override
    public void setFirstChild(Node2 value)
    {
         firstChild = value;
    }

    /** 
     Not supported.
    */
    public Node2 adoptNode(Node2 node)
    {
        // Always throws. Nodes from another document are brought in through importNode instead.
        throw new NotSupportedException2();
    }

    /** 
     Not supported.
    */
    public Node2 renameNode(Node2 node, 
            String namespaceUri, String qualifiedName)
    {
        // Always throws, for any arguments.
        throw new NotSupportedException2();
    }

    /**
     * Does nothing, so adjacent text nodes are not merged.
     */
    public void normalize()
    {
    }

    private DOMConfiguration userData;

    /** 
     Gets user data associated with this node.
    */
    public DOMConfiguration getUserData()
    {
        // Created on the first request, and the same instance is returned afterwards. A document
        // that never asks for it never allocates one.
        if (userData == null)
        {
            userData = new DOMConfiguration();
        }

        return userData;
    }
}
