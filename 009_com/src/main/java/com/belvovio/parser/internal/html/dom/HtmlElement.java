package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.CssStyleDeclaration;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleProvider;
import com.belvovio.parser.internal.c.a.pd.internal.conversion.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.html.HtmlBrowsingContext;
import com.belvovio.parser.internal.html.TagName;
import com.belvovio.parser.internal.html.collections.AttributeCollection;
import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.html.collections.NodeListBase;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.traversal.NodeIterator;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ClassFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ElementNameFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ParentNodeFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.QualifiedNameFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.SubtreeExcludeFilter;
import com.belvovio.parser.internal.html.services.SerializationService;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Dictionary;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.text.TextBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.xml.NameValidator;

import java.util.Iterator;

/**
 * Implementation of the element interface.
 */
public class HtmlElement extends Node2 {
    /**
     * Tag kinds allowed to host a shadow root; attachShadow rejects every other kind. Filled once
     * in the static block below.
     */
    private static final Future2<TagName> knownTags = new Future2<>();
    private final String tagName;
    /**
     * Derived from the local name, not the normalized tag name, so the prefix never affects it.
     * Public and mutable, so isKind and attachShadow see any reassignment.
     */
    public TagName kind;
    private ShadowRoot shadowRoot;
    private AttributeCollection attributes;
    private StyleProvider extras;
    private String localName;
    private String namespaceURI;
    private String prefix;
    /**
     * Per-element store for setUserData and getUserData. Values that are Disposable are disposed
     * along with the element.
     */
    private Dictionary<String, Object> userData = new Dictionary<>();

    static {
        knownTags.addItem(HtmlTags.TagNames.ARTICLE);
        knownTags.addItem(HtmlTags.TagNames.ASIDE);
        knownTags.addItem(HtmlTags.TagNames.BLOCKQUOTE);
        knownTags.addItem(HtmlTags.TagNames.BODY);
        knownTags.addItem(HtmlTags.TagNames.DIV);
        knownTags.addItem(HtmlTags.TagNames.FOOTER);
        knownTags.addItem(HtmlTags.TagNames.H1);
        knownTags.addItem(HtmlTags.TagNames.H2);
        knownTags.addItem(HtmlTags.TagNames.H3);
        knownTags.addItem(HtmlTags.TagNames.H4);
        knownTags.addItem(HtmlTags.TagNames.H5);
        knownTags.addItem(HtmlTags.TagNames.H6);
        knownTags.addItem(HtmlTags.TagNames.HEADER);
        knownTags.addItem(HtmlTags.TagNames.MAIN);
        knownTags.addItem(HtmlTags.TagNames.NAV);
        knownTags.addItem(HtmlTags.TagNames.P);
        knownTags.addItem(HtmlTags.TagNames.SECTION);
        knownTags.addItem(HtmlTags.TagNames.SPAN);
    }

    public HtmlElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(document);
        this.localName = qualifiedName.getLocalName();
        this.namespaceURI = qualifiedName.getNamespaceURI();
        this.prefix = qualifiedName.getPrefix();
        // The tag name comes from the normalized form, while localName keeps the raw local part,
        // so the two can differ.
        this.tagName = qualifiedName.getNormalizedName();
        this.kind = TagName.of(qualifiedName.getLocalName());
        this.attributes = new AttributeCollection(this);
        this.extras = new StyleProvider(this);
    }

    /**
     * Gets an object that is a live collection of the attributes. By modifying this collection, you
     * can modify the element.
     */
    @Override
    public AttributeCollection getAttributes() {
        return this.attributes;
    }

    /**
     * Checks if the attribute collection contains elements.
     */
    @Override
    public boolean hasAttributes() {
        return this.attributes.getLength() > 0;
    }

    /**
     * Gets the element's local name
     */
    @Override
    public String getLocalName() {
        return this.localName;
    }

    /**
     * Gets the element's namespace URI.
     */
    @Override
    public String getNamespaceURI() {
        return this.namespaceURI;
    }

    /**
     * Gets the element's namespace prefix.
     */
    @Override
    public String getPrefix() {
        return this.prefix;
    }

    /**
     * Gets the name of the node.
     */
    @Override
    public String getNodeName() {
        return this.getTagName();
    }

    @Override
    public int getNodeType() {
        return 1;
    }

    /**
     * Gets the element tag name.
     */
    public String getTagName() {
        return this.tagName;
    }

    /**
     * Gets or sets the id attribute of this element.
     */
    public String getId() {
        // A missing id attribute yields an empty string, never null, so callers cannot tell
        // "absent" from "empty".
        String attr = this.getAttribute("id");
        if (attr == null) {
            attr = StringUtils.EMPTY;
        }
        return attr;
    }

    public void setId(String value) {
        this.setAttribute("id", value);
    }

    /**
     * Gets or sets the class attribute of this element.
     */
    public String getClassName() {
        // A missing class attribute also yields an empty string rather than null.
        String attr = this.getAttribute("class");
        if (attr == null) {
            attr = StringUtils.EMPTY;
        }
        return attr;
    }

    public void setClassName(String value) {
        this.setAttribute("class", value);
    }

    /**
     * Gets or sets the text content of this element.
     */
    @Override
    public String getTextContent() {
        // Mask 4 is the DOM SHOW_TEXT bit, so only descendant text nodes are visited and their
        // contents are joined in document order.
        NodeIterator iterator = ownerDocument.createNodeIterator(this, 4L, null);

        TextBuilder builder = new TextBuilder();
        while (iterator.nextNode() != null) {
            builder.append(iterator.getCurrentNode());
        }

        return builder.toString();
    }

    @Override
    public void setTextContent(String value) {
        // A null or empty value removes all children and inserts no text node, leaving the element
        // empty.
        TextNode node = (!StringUtils.isNullOrEmpty(value)) ? (new TextNode(value, ownerDocument)) : null;
        replaceAllChildren(node, this);
    }

    /*     * Returns the value of the attribute with the specified name, or null if there is no     * attribute with that name.     */
    public String getAttribute(String name) {
        Attr attribute = AttributeCollection.getAttributeByName(name, this);
        if (attribute == null) {
            return null;
        }
        return attribute.getValue();
    }

    /*     * Returns the value of the attribute with the specified local name and namespace URI,     * or null if there is no attribute with that name.     */
    public String getAttributeNS(String namespaceURI, String localName) {
        Attr attribute = AttributeCollection.getAttributeByNameNs(namespaceURI, localName, this);
        if (attribute != null) {
            return attribute.getValue();
        }
        return null;
    }

    /*     * Sets the attribute with the name and value; if not present it is created.     * On elements in the HTML namespace the name is lowercased first.     */
    public void setAttribute(String name, String value) {
        // The name is validated before lowercasing, so a name that is invalid in any case is
        // rejected.
        if (!NameValidator.isValidName(name)) {
            throw DomExceptions.createInvalidCharacterError();
        }

        // Only elements in the HTML namespace fold the name to lower case. "ID" and "id" then
        // resolve to the same attribute; other namespaces stay case-sensitive.
        if (StringUtils.areEqual(HtmlTags.Namespaces.HTML, this.getNamespaceURI())) {
            name = StringUtils.toLower(name);

        }

        // The lookup must use the folded name, or an existing attribute would be duplicated
        // instead of replaced.
        Attr attribute = AttributeCollection.getAttributeByName(name, this);

        if (attribute == null) {
            attribute = new Attr(QualifiedName.createWithNamespace(name, null, null, ownerDocument), ownerDocument);
            Attr.setAttributeValue(this, attribute, value);
            AttributeCollection.addAttribute(attribute, this);
        } else {
            // attribute exists, we should replace it
            Attr.applyAttribute(attribute, this, value);
        }
    }

    /*     * Sets the attribute with the namespace URI and qualified name; the qualified name is     * split into prefix and local name first.     */
    public void setAttributeNS(String namespaceURI, String qualifiedName, String value) {
        String localNameOut = null;
        String prefixOut = null;
        // One-element arrays act as out parameters. validateAndExtract fills in the prefix and
        // local name and may rewrite the namespace.
        String[] namespaceRef = {namespaceURI};
        String[] prefixRef = {prefixOut};
        String[] localNameRef = {localNameOut};

        QualifiedName.validateAndExtract(qualifiedName, namespaceRef, prefixRef, localNameRef, this.ownerDocument);

        namespaceURI = namespaceRef[0];
        String prefix = prefixRef[0];

        AttributeCollection.setAttributeNs(this, localNameRef[0], value, prefix, namespaceURI);

    }

    /*     * Removes the attribute with the specified name from the collection.     */
    public void removeAttribute(String name) {
        AttributeCollection.removeAttributeByName(name, this);
    }

    /*     * Removes the attribute with the local name and namespace URI from the collection.     */
    public void removeAttributeNS(String namespaceURI, String localName) {
        AttributeCollection.removeAttributeByNameNs(namespaceURI, localName, this);
    }

    /*     * Checks if the collection has the specified attribute.     */
    public boolean hasAttribute(String name) {
        return AttributeCollection.getAttributeByName(name, this) != null;
    }

    /*     * Checks if the collection has the specified attribute.     */
    public boolean hasAttributeNS(String namespaceURI, String localName) {
        return AttributeCollection.getAttributeByNameNs(namespaceURI, localName, this) != null;
    }

    /*     * Returns the attribute with the specified name from the collection     */
    public Attr getAttributeNode(String s) {
        return AttributeCollection.getAttributeByName(s, this);
    }

    /*     * Adds an attribute node     */
    public Attr setAttributeNode(Attr attributeNode) {
        return AttributeCollection.setAttributeNode(attributeNode, this);
    }

    /*     * Removes an attribute node     */
    public Attr removeAttributeNode(Attr attributeNode) {
        // Only an attribute owned by this element can be removed; any other one raises a NotFound
        // error instead of being ignored.
        if (!AttributeCollection.containsAttribute(this, attributeNode)) {
            throw DomExceptions.createNotFoundError();
        }

        AttributeCollection.removeAttribute(attributeNode, this);
        return attributeNode;
    }

    /*     * Returns the attribute with the specified namespace URI and local name     */
    public Attr getAttributeNodeNS(String s, String s1) {
        return AttributeCollection.getAttributeByNameNs(s, s1, this);
    }

    /*     * Adds an attribute node     */
    public Attr setAttributeNodeNS(Attr attributeNode) {
        return AttributeCollection.setAttributeNode(attributeNode, this);
    }

    /*     * Creates an element collection of the descendants with the specified tag name.  The     * collection is evaluated live.     */
    public ElementCollectionBase getElementsByTagName(String s) {
        // The list filters on every access, so later changes to the subtree show up without
        // calling this again.
        return new FilteredElementList(this, new ElementNameFilter(s));
    }

    /*     * Creates an element collection of the descendants with the specified namespace URI and     * local name.  The collection is evaluated live.     */
    public ElementCollectionBase getElementsByTagNameNS(String s, String s1) {
        // "*" is interned through the DOM implementation and handed over as the wildcard that
        // matches any namespace or local name.
        return new FilteredElementList(this, new QualifiedNameFilter(s, s1, this.ownerDocument.getDomImplementation().internName("*")));
    }

    /*     * Removes the element from its parent environment.     */
    public void remove() {
        if (this.getParentContainer() != null) {
            this.getParentContainer().removeChildNode(this);
        }
    }

    /*     * Gets the first child of this element that is an element node, or null if there is none.     */
    public HtmlElement getFirstElementChild() {
        // Mask 1 is the DOM SHOW_ELEMENT bit, so text and comment children are skipped. The
        // iterator is disposed even when the lookup throws.
        NodeIterator e = this.ownerDocument.createNodeIterator(this, 1L, null);

        try {
            return ValueConverter.asType(e.firstChild(), HtmlElement.class);
        } finally {
            if (e != null) {
                e.dispose();
            }
        }
    }

    /*     * Gets the last child of this element that is an element node, or null if there is none.     */
    public HtmlElement getLastElementChild() {
        NodeIterator e = this.ownerDocument.createNodeIterator(this, 1L, null);

        try {
            return ValueConverter.asType(e.lastChild(), HtmlElement.class);
        } finally {
            if (e != null) {
                e.dispose();
            }
        }
    }

    /*     * Get the previous sibling element of an element.  The previous sibling element is an element      * node with the same parent. If there is no such sibling, null is returned.     */
    public HtmlElement getPreviousElementSibling() {
        Node2 current = this.getPreviousSiblingNode();

        while (current != null) {
            // Node type 1 is an element; text, comment and other siblings are stepped over.
            if (current.getNodeType() == 1) {
                return (HtmlElement) current;
            }

            current = current.getPreviousSiblingNode();
        }

        return null;
    }

    /*     * Gets the subsequent sibling element of the element. The subsequent sibling element is an     * element with the same parent. If there is no such element, null is returned.     */
    public HtmlElement getNextElementSibling() {
        Node2 current = this.getNextSiblingNode();

        while (current != null) {
            if (current.getNodeType() == 1) {
                return (HtmlElement) current;
            }

            current = current.getNextSiblingNode();
        }

        return null;
    }

    /*     * Gets the number of children of this element that are element nodes.     */
    public int getChildElementCount() {
        // Builds a new filtered list on every call, so the count reflects the children at the
        // moment of the call.
        return this.getChildren().getLength();
    }

    /*     * Gets an element collection of the direct children of this element, in document     * order.     */
    public ElementCollectionBase getChildren() {
        return new FilteredElementList(this, new ParentNodeFilter(this));
    }

    /*     * Gets a list of the elements matching the CSS selector rule.     */
    public NodeListBase querySelectorAll(String s) {
        return this.ownerDocument.getContext2().getSelectorEngine().selectAll(s, this);
    }

    /*     * Gets the first element matching the CSS selector rule.     */
    public HtmlElement querySelector(String s) {
        return this.ownerDocument.getContext2().getSelectorEngine().selectFirst(s, this);
    }

    /*     * Creates a new range over this node.     */
    public Range createRange() {
        return new Range(this);
    }

    /*     * Indicate that this node should be considered an ID node.     */
    public void setIdAttribute(String name, boolean isId) {
        Attr a = this.getAttributeNode(name);

        if (a != null) {
            a.setIdFlag(isId);
        }
    }

    /*     * Indicate that this node should be considered an ID node. A namespace-uri and local name     * is used to specify the attribute.     */
    public void setIdAttributeNS(String namespaceURI, String localName, boolean isId) {
        Attr a = this.getAttributeNodeNS(namespaceURI, localName);

        if (a != null) {
            a.setIdFlag(isId);
        }
    }

    /*     * Indicate that this node should be considered an ID node. The attribute is looked up by     * the name of the given attribute; if there is none, nothing happens.     */
    public void setIdAttributeNode(Attr attributeNode, boolean isId) {
        // The attribute is matched by name, not by identity, so a different Attr object with the
        // same name also gets the flag.
        Attr a = this.getAttributeNode(attributeNode.getName());

        if (a != null) {
            a.setIdFlag(isId);
        }
    }

    /*     * Gets or sets a serialization of the descendants of the element.     */
    public String getInnerHtml() {
        return this.ownerDocument.getBrowserContext().getService(SerializationService.class).getSerializer().serializeChildren(this, new SubtreeExcludeFilter(this), true);
    }

    public void setInnerHtml(String s) {
        // Each next sibling is captured before its node is removed, because removal unlinks the
        // node from its siblings.
        Node2 current = this.getFirstChildNode();

        while (current != null) {
            Node2 next = current.getNextSiblingNode();
            this.removeChildNode(current);
            current = next;
        }

        ((HtmlBrowsingContext) this.ownerDocument.getBrowserContext()).parseInnerHtml(this, s);
    }

    /*     * Gets or sets a serialization of the element and its descendants.     */
    public String getOuterHtml() {
        return this.ownerDocument.getBrowserContext().getService(SerializationService.class).getSerializer().serializeNode(this, true);
    }

    /*     * Gets or sets a serialization of the element and its descendants.     */
    public void setOuterHtml(String value) {
        // no-op!
    }

    /*     * Attaches a shadow root to an element.     */
    public ShadowRoot attachShadow(int mode) {
        // The checks run in this order: namespace, then allowed tag kind, then an existing root.
        // So an unsupported element reports NotSupported even if a root were somehow present.
        if (!StringUtils.areEqual(this.getNamespaceURI(), HtmlTags.Namespaces.HTML)) {
            throw DomExceptions.createNotSupportedError();
        }

        if (!knownTags.containsItem(this.kind)) {
            throw DomExceptions.createNotSupportedError();
        }

        // At most one shadow root per element; a second attach raises an InvalidState error.
        if (this.shadowRoot != null) {
            throw DomExceptions.createInvalidStateError();
        }

        this.shadowRoot = new ShadowRoot(this.ownerDocument, mode, this);
        return this.shadowRoot;
    }

    /*     * Gets the shadow root of the element, or null if there is none or it is closed.     */
    public ShadowRoot getShadowRoot() {
        // Mode 1 is Closed in ShadowRootMode, so a closed root stays attached but is reported as
        // null.
        if (this.shadowRoot != null && this.shadowRoot.getMode() != 1) {
            return this.shadowRoot;
        }

        return null;
    }

    /*     * Gets an element collection of the descendants with the given class name.     */
    public ElementCollectionBase getElementsByClassName(String s) {
        return new FilteredElementList(this, new ClassFilter(s));
    }

    /*     * Returns the style provider of the current element     */
    public StyleProvider getExtras() {
        return extras;
    }

    /*     * Returns the style of the current element     */
    public CssStyleDeclaration getComputedStyle() {
        return this.extras.getDefaultStyle();
    }

    /*     * Returns the style of the given pseudo element of the current element     */
    public CssStyleDeclaration getComputedStyleOf(String pseudoElt) {
        return this.extras.getPseudoStyle(pseudoElt);
    }

    /*     * Sets object related to an element         * Allows users to store data in an element     */
    public void setUserData(String key, Object data) {
        this.userData.set_Item(key, data);
    }

    /*     * Gets object related to an element     * Retrieves an object previously stored with the method setUserData().     */
    public Object getUserData(String key) {
        // A key stored with a null value and a key never stored both return null.
        if (this.userData.containsKey(key)) {
            return this.userData.get_Item(key);
        }

        return null;
    }

    public boolean isKind(TagName kind) {
        // If the given kind counts as the same as null, it never matches, even when this.kind
        // matches it too.
        if (ElementNameUtil.isSame(null, kind)) {
            return false;
        }

        return ElementNameUtil.isSame(this.kind, kind);
    }

    @Override
    protected void dispose(boolean disposing) {
        // Base listeners are released first; attributes and user data follow only on an explicit
        // dispose.
        super.dispose(disposing);

        if (disposing) {
            this.attributes.dispose();
            Iterator iterator = this.userData.getValues().getIterator();
            try {
                while (iterator.hasNext()) {
                    // Values that are not Disposable are left alone and are only dropped from the
                    // map.
                    Disposable entry = ValueConverter.asType(iterator.next(), Disposable.class);
                    if (entry != null) {
                        entry.dispose();
                    }
                }
            } finally {
                if (ValueConverter.isType(iterator, Disposable.class)) {
                    ((Disposable) iterator).dispose();
                }
            }

            // Clearing after disposal makes later getUserData calls return null instead of handing
            // out disposed objects.
            this.userData.clear();
        }
    }
}
