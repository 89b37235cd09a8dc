/*
 * Models an HTML document on top of the generic DOM document and also acts as the CSS context for
 * its elements. The title, body and frameset accessors follow the direct children of the HTML
 * root, and the collection getters wrap tag lookups in NamedItemCollection. normalize reshapes any
 * parsed tree into an HTML root holding HEAD and either BODY or FRAMESET, moving metadata elements
 * into HEAD and other content into BODY. It then repairs invalid nesting through the recursive
 * fixTreeNode. On the CSS side the class keeps a style sheet model set through setErrorHandler, a
 * keyed table of page rule blocks and a lazily built helper, and the model must be set before rule
 * sets are created or namespaces are changed.
 */
package com.aspose.p7cce53cf.p6a2feef8.htmltree;

import com.aspose.css.Context;
import com.aspose.css.Context2;
import com.aspose.css.Helper;
import com.aspose.css.RuleSet;
import com.aspose.handlers.StyleSheetModel;
import com.aspose.handlers.ValueFactory;
import com.aspose.css.handlers.values.PageRuleBlock;
import com.aspose.p7cce53cf.pf4dd765c.dom.DOMImplementation;
import com.aspose.p7cce53cf.pf4dd765c.dom.DocumentImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.ElementImpl;
import com.aspose.p7cce53cf.pf4dd765c.dom.Node2;
import com.aspose.p7cce53cf.pf4dd765c.dom.NodeList3;
import com.aspose.markup.dom.HtmlElement;
import com.aspose.markup.dom.NodeVisitor;
import com.aspose.markup.dom.css.DocumentHelper;
import com.aspose.markup.util.Preconditions;
import com.aspose.slides.Collections.Generic.Dictionary;
import com.aspose.slides.Collections.Generic.KeyValuePair;
import com.aspose.slides.Collections.Generic.List;
import com.aspose.slides.Collections.Hashtable;
import com.aspose.slides.internal.convert.StringUtils;
import com.aspose.slides.p6a2feef8.p6a2feef8.DrawingElementNames;
import com.aspose.slides.p6a2feef8.p6a2feef8.ValueConverter;

/**
 * Represents an HTML document.
 */
public class HtmlDocument extends DocumentImpl implements Context {
    /**
     * Held only in this field through getBase and setBase; no BASE element in the tree is read or
     * updated.
     */
    private String base;

    /**
     * Style sheet model returned by getStyleSheetModel and passed into every rule set that
     * createRuleSet builds; it stays null until setErrorHandler is called.
     */
    private StyleSheetModel errorHandler;

    /**
     * Page rule blocks, stored under the key mapping shared by getPageRuleBlock and
     * setPageRuleBlock.
     */
    private Hashtable models = new Hashtable();

    /**
     * Used in place of a null or empty key, so all such callers share one page rule block entry.
     */
    private String defaultKey = "DEFAULT_ELEMENT";

    /**
     * Builds the RuleSet in createRuleSet from an element's page rule block and the style sheet
     * model.
     */
    private ValueFactory resolver = new ValueFactory();

    /**
     * Created on the first getHelper call and reused after that.
     */
    private Helper helper;

    /**
     * Names of the metadata HTML elements.
     */
    private static final DrawingElementNames metadataTags =
            new DrawingElementNames("BASE", "COMMAND", "LINK", "META", "STYLE", "TITLE");

    public HtmlDocument(DOMImplementation domImpl) {
        super(domImpl);
    }

    /**
     * Gets document title.
     */
    public String getTitle() {
        // Only the path HTML, then HEAD, then TITLE is searched, and only through direct children,
        // so a TITLE placed anywhere else gives null here.
        HtmlElement titleElem = findTitleElement();

        return titleElem == null ? null : titleElem.getTextContent();
    }

    /**
     * Sets the document title. Does nothing when <title> element is absent.
     */
    public void setTitle(String value)
    {
        HtmlElement titleElem = findTitleElement();
        // Without a TITLE element the value is dropped; no element is created for it.
        if (titleElem == null) {
            return;
        }

        titleElem.setTextContent(value);
    }

    /**
     * Returns null as soon as the HTML or HEAD step is missing.
     */
    private HtmlElement findTitleElement()
    {
        ElementImpl htmlElem = findElement("HTML");
        if (htmlElem == null) {
            return null;
        }

        ElementImpl headElem = htmlElem.findChildElement("HEAD");
        return headElem == null
                ? null
                : ValueConverter.cast(headElem.findChildElement("TITLE"), HtmlElement.class);
    }

    /**
     * Gets the background color for the document.
     * TODO: this property is not implemented and returns always null.
     */
    public String getBgColor() {
        return null;
    }

    /**
     * TODO: this property is not implemented and returns always null.
     */
    public String getText() {
        return null;
    }

    /**
     * Specifies the color of links in the document that the user has clicked.
     * TODO: this property is not implemented and returns always null.
     */
    public String getLink() {
        return null;
    }

    /**
     * Retrieves the <body> element of the document.
     */
    public Body getBody() {
        ElementImpl htmlElem = findElement("HTML");
        return htmlElem == null
                ? null
                : ValueConverter.cast(htmlElem.findChildElement("BODY"), Body.class);
    }

    /**
     * Sets the <body> element of the document.
     */
    public void setBody(Body value) {
        // A null body is rejected before the tree is touched.
        Preconditions.checkNotNull(value, "value");
        HtmlRootElement htmlElem = (HtmlRootElement)(findElement("HTML"));
        // An existing BODY is replaced in place and keeps its position among the root's children;
        // otherwise the new body becomes the root's last child.
        Body body = getBody();
        if (body != null) {
            htmlElem.replaceChild(value, body);
        } else {
            htmlElem.appendChild(value);
        }
    }

    /**
     * Retrieves a <frameset> element for the document.
     */
    public FrameSetElement getFrameset() {
        ElementImpl htmlElem = findElement("HTML");
        return htmlElem == null
                ? null
                : ValueConverter.cast(htmlElem.findChildElement("FRAMESET"), FrameSetElement.class);
    }

    /**
     * Retrieves a collection of all <img> elements for the document.
     */
    public ElementCollection getImages() {
        return new NamedItemCollection(getElementsByTagName("IMG"));
    }

    /**
     * Retrieves a collection of all applet objects in the document.
     */
    public ElementCollection getApplets() {

        // Each key is a tag name and each value a list of attribute name/value pairs: APPLET
        // carries no list, while OBJECT and EMBED carry the pairs built below.
        Dictionary dic = new Dictionary(2);

        dic.addItem("APPLET", null);

        List obj = new List(2);
        obj.addItem(new KeyValuePair("classid", "clsid:CAFEEFAC-00"));
        obj.addItem(new KeyValuePair("classid", "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93"));

        dic.addItem("OBJECT", obj);


        List emb = new List(3);
        emb.addItem(new KeyValuePair("type", "application/x-java-applet"));
        emb.addItem(new KeyValuePair("type", "application/x-java-bean"));
        emb.addItem(new KeyValuePair("type", "application/x-java-vm"));

        dic.addItem("EMBED", emb);

        // createNodeListFromDictionary turns the tag and attribute table into the node list that
        // is wrapped for callers.
        return new NamedItemCollection(this.createNodeListFromDictionary(dic));
    }

    /**
     * Retrieves all Anchor objects in the document that have HREF attributes.
     */
    public ElementCollection getLinks() {

        // A is paired with an href entry whose value is null, and AREA has no pair list; the
        // indexed node list builder is used, as in getAnchors.
        Dictionary dic = new Dictionary(2);
        List lst = new List();
        lst.add(new KeyValuePair("href", null));

        dic.addItem("A", lst);
        dic.addItem("AREA", null);

        return new NamedItemCollection(this.createNodeListFromDictionaryIndexed(dic));
    }

    /**
     * Retrieves a collection of all form objects in the document.
     */
    public ElementCollection getForms() {
        return new NamedItemCollection(getElementsByTagName("FORM"));
    }

    /**
     * Retrieves a collection of all a objects that specify the
     * NAME attribute in the document.
     */
    public ElementCollection getAnchors() {

        // Only A elements are requested, each paired with a name entry whose value is null.
        Dictionary dic = new Dictionary(1);

        List lst = new List();
        lst.add(new KeyValuePair("name", null));

        dic.addItem("A", lst);

        return new NamedItemCollection(this.createNodeListFromDictionaryIndexed(dic));
    }

    public String getBase() {
        return base;
    }

    public void setBase(String value) {
        base = value;
    }

    /**
     * Not implemented; does nothing.
     */
    public void open() {
    }

    /**
     * Not implemented; does nothing.
     */
    public void close() {
    }

    /**
     * Not implemented; does nothing.
     */
    public void setDomain(String value) {
    }

    /**
     * Not implemented; does nothing.
     */
    public void setReferrer(String value) {
    }

    /**
     * Accesses a collection of elements defined by the given name.
     */
    public NodeList3 getElementsByTagName2(String string) {
        // Gives the same result as getElementsByTagName; this name only forwards the call.
        return getElementsByTagName(string);
    }

    public void accept(NodeVisitor visitor) {
        // Visiting starts at the document element, and nothing is visited when the cast yields no
        // HtmlElement.
        HtmlElement elem = ValueConverter.cast(getDocumentElement(), HtmlElement.class);
        if (elem != null) {
            elem.accept(visitor);
        }
    }

    /**
     * The steps run in a fixed order: ensure an HTML root, unwrap nested HTML, ensure BODY unless
     * a FRAMESET exists, ensure HEAD, sort the root's elements into HEAD or BODY, pull trailing
     * nodes into BODY, repair nesting inside BODY, then run the base normalization. Later steps
     * rely on earlier ones; the sorting pass, for example, needs head and body already in place.
     */
    @Override
    public void normalize() {

        // use HTML element. Create a new if absent
        HtmlRootElement htmlElement = ValueConverter.cast(findElement("HTML"), HtmlRootElement.class);
        if (htmlElement == null) {
            // A missing root is built from every element and text child of the document, while
            // other node types such as comments stay at document level; NodeIterator keeps going
            // after each child is moved away.
            htmlElement = (HtmlRootElement)this.createElement("HTML");
            NodeIterator it = new NodeIterator(this);
            while (it.hasNext()) {
                // node types: 1 is an element, 3 is a text node
                switch (it.getCurrent().getNodeType()) {
                case 1:
                case 3:
                    htmlElement.appendChild(it.getCurrent());
                    break;
                }
            }
            this.appendChild(htmlElement);
        }

        // Element and text nodes still lying beside the root are moved into it.
        for (Node2 child = this.getFirstChild(); child != null; child = child.getNextSibling()) {
            if (child != htmlElement && (child.getNodeType() == 1 || child.getNodeType() == 3)) {
                htmlElement.appendChild(child);
            }
        }

        // correct nested HTML elements
        NodeList3 nestedHtmlElements = htmlElement.getElementsByTagName("HTML");
        // Each pass unwraps the first nested HTML element still listed: its children move in front
        // of it and it is then removed, so the loop ends once the list reports none left.
        while (nestedHtmlElements.getLength() != 0) {
            Node2 nestedHtmlElement = nestedHtmlElements.item(0);
            while (nestedHtmlElement.getFirstChild() != null) {
                nestedHtmlElement.getParentNode().insertBefore(nestedHtmlElement.getFirstChild(), nestedHtmlElement);
            }
            nestedHtmlElement.getParentNode().removeChild(nestedHtmlElement);
        }

        // When a FRAMESET exists but BODY does not, body stays null and the BODY steps below are
        // skipped.
        Body body = ValueConverter.cast(htmlElement.findChildElement("BODY"), Body.class);
        FrameSetElement frameset = ValueConverter.cast(htmlElement.findChildElement("FRAMESET"), FrameSetElement.class);
        if (body == null && frameset == null) {
            // The new BODY collects all text nodes and every non-metadata element directly under
            // the root; metadata elements stay behind for the HEAD pass.
            body = (Body)this.createElement("BODY");
            NodeIterator it = new NodeIterator(htmlElement);
            while (it.hasNext()) {
                if (it.getCurrent().getNodeType() != 1) {
                    // text nodes
                    body.appendChild(it.getCurrent());
                    continue;
                }

                ElementImpl elem = (ElementImpl)it.getCurrent();
                // The six metadata names match positions 0 to 5 of metadataTags; any other result
                // falls to default, and the element moves into BODY.
                switch (metadataTags.indexOf(elem.getTagName())) {
                // metadata tags, do nothing
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                case 5:
                case 6:
                    break;

                default:
                    body.appendChild(it.getCurrent());
                    break;
                }
            }

            // BODY is appended after its content has been moved, so it becomes the root's last
            // child.
            htmlElement.appendChild(body);
        }

        // use HEAD element. Create a new if absent
        HeadElement head = ValueConverter.cast(htmlElement.findChildElement("HEAD"), HeadElement.class);
        if (head == null) {
            // A created HEAD is inserted as the root's first child, ahead of BODY.
            head = (HeadElement)this.createElement("HEAD");
            if (htmlElement.getFirstChild() != null) {
                htmlElement.insertBefore(head, htmlElement.getFirstChild());
            } else {
                htmlElement.appendChild(head);
            }
        }

        // Tracks the last element moved into BODY, so each later stray element follows it and all
        // of them keep their order at the front of BODY. Example: root children P1, BODY, P2 give
        // BODY children P1, P2 followed by its old content.
        ElementImpl previousBodyChild = null;
        NodeIterator it = new NodeIterator(htmlElement);
        while (it.hasNext()) {
            // Only elements are sorted here; text nodes stay under the root in this pass.
            if (it.getCurrent().getNodeType() != 1) {
                continue;
            }

            ElementImpl elem = ValueConverter.cast(it.getCurrent(), ElementImpl.class);
            switch (metadataTags.indexOf(elem.getTagName())) {
            // metadata tags, put to HEAD tag
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                // Metadata elements go into HEAD in document order, after anything HEAD already
                // holds.
                head.appendChild(elem);
                break;

            default:
                // With no BODY, as in the FRAMESET case, other elements stay under the root.
                if (elem != body && elem != head && body != null) {
                    if (previousBodyChild == null) {
                        body.insertBefore(elem, body.getFirstChild());
                    } else {
                        body.insertAfter(elem, previousBodyChild);
                    }
                    previousBodyChild = elem;
                }
                break;
            }
        }

        if (body != null) {
            // Each pass takes the root's current last child, so trailing nodes X then Y are
            // appended to BODY as Y then X.
            while (htmlElement.getLastChild() != body) {
                body.appendChild(htmlElement.getLastChild());
            }

            // BODY is fetched again through getBody, and each of its element children is then
            // checked against BODY as its parent.
            Body newBody = this.getBody();
            NodeIterator newBodyChildrenIterator = new NodeIterator(newBody);
            while (newBodyChildrenIterator.hasNext()) {
                if (newBodyChildrenIterator.getCurrent().getNodeType() == 1) {
                    fixTreeNode((ElementImpl)newBodyChildrenIterator.getCurrent(), newBody, newBody, head);
                }
            }
        }

        // The base DocumentImpl normalization runs last, on the reshaped tree.
        super.normalize();
    }

    /**
     * Repairs one element against the parent it was found under, then recurses into its children
     * with this element as their parent. Invalid placements are resolved only by moving nodes: a
     * nested BODY and misplaced rows or cells are unwrapped into their parent, disallowed nesting
     * is lifted to the grandparent, and rows or cells directly inside a table go into its TBODY.
     */
    private void fixTreeNode(ElementImpl currentNode, ElementImpl parentNode, ElementImpl rootNode, ElementImpl headNode)
    {

        // Fix HTML nesting
        if (currentNode.getTagName().equals("HTML")) {
            // Children of a nested HTML element are fixed against it, but only those whose own
            // first child is an element.
            Node2 child = currentNode.getFirstChild();
            while (child != null) {
                if (child.getFirstChild().getNodeType() == 1) {
                    fixTreeNode((ElementImpl)child, (ElementImpl)child.getParentNode(), rootNode, headNode);
                }
                child = child.getNextSibling();
            }
        }

        if (StringUtils.isEqual(currentNode.getTagName(), "BODY"))
        {
            // A nested BODY is unwrapped: each child moves in front of it inside parentNode, and
            // each moved element is fixed against parentNode before the next child moves; the
            // emptied BODY is then removed and nothing else is done for it.
            while (currentNode.getFirstChild() != null) {

                // remember next child to fix
                ElementImpl nodeToFix = null;
                // The first child is captured before it moves, because after insertBefore it is no
                // longer the first child.
                if (currentNode.getFirstChild().getNodeType() == 1) {
                    nodeToFix = (ElementImpl)currentNode.getFirstChild();
                }

                // append next child
                parentNode.insertBefore(currentNode.getFirstChild(), currentNode);

                // fix child
                if (nodeToFix != null) {
                    fixTreeNode(nodeToFix, parentNode, rootNode, headNode);
                }
            }
            parentNode.removeChild(currentNode);
            return;
        }

        String nodeTag = currentNode.getTagName();
        String parentNodeTag = parentNode.getTagName();

        // An element nested in one of these disallowed parents is lifted out as the last child of
        // its grandparent, and parentNode is updated so the checks below see the new parent.
        // Example: an LI inside an LI inside a UL ends up as the UL's last child.
        if ((StringUtils.isEqual(nodeTag, "LI") && StringUtils.isEqual(parentNodeTag, "LI")) ||
                (StringUtils.isEqual(nodeTag, "TD") && StringUtils.isEqual(parentNodeTag, "TH")) ||
                (StringUtils.isEqual(nodeTag, "TD") && StringUtils.isEqual(parentNodeTag, "TD")) ||
                (StringUtils.isEqual(nodeTag, "TH") && StringUtils.isEqual(parentNodeTag, "TH")) ||
                (StringUtils.isEqual(nodeTag, "TR") && StringUtils.isEqual(parentNodeTag, "TD")) ||
                (StringUtils.isEqual(nodeTag, "TR") && StringUtils.isEqual(parentNodeTag, "TH")) ||
                (StringUtils.isEqual(nodeTag, "TR") && StringUtils.isEqual(parentNodeTag, "TR")) ||
                (StringUtils.isEqual(nodeTag, "DD") && StringUtils.isEqual(parentNodeTag, "DT")) ||
                (StringUtils.isEqual(nodeTag, "DD") && StringUtils.isEqual(parentNodeTag, "DD")) ||
                (StringUtils.isEqual(nodeTag, "DT") && StringUtils.isEqual(parentNodeTag, "DD")))
        {
            currentNode = (ElementImpl)parentNode.getParentNode().appendChild(currentNode);
            parentNode = (ElementImpl)(currentNode.getParentNode());
        }

        // A TR that is not in a table section is unwrapped when its parent is not a table either;
        // when it sits directly in a table it moves into the table's TBODY, and one is appended
        // first if the table has none.
        if (currentNode instanceof TableRow) {
            if (!(parentNode instanceof TableSection)) {
                if (!(parentNode instanceof Table)) {
                    while (currentNode.getFirstChild() != null) {

                        // remember next child to fix
                        ElementImpl nodeToFix = null;
                        if (currentNode.getFirstChild().getNodeType() == 1) {
                            nodeToFix = (ElementImpl) currentNode.getFirstChild();
                        }

                        // append next child
                        parentNode.insertBefore(currentNode.getFirstChild(), currentNode);

                        // fix child
                        if (nodeToFix != null) {
                            fixTreeNode(nodeToFix, parentNode, rootNode, headNode);
                        }
                    }
                    parentNode.removeChild(currentNode);
                } else {
                    Table table = ValueConverter.cast(parentNode, Table.class);
                    if (table.getTBody() == null) {
                        parentNode.appendChild(this.createElement("TBODY"));
                    }
                    table.getTBody().appendChild(currentNode);
                }
            }
        } else if (currentNode instanceof TableCellElement) {
            // A cell outside a row is wrapped in a new TR inside a section, unwrapped outside any
            // table, or moved into the TBODY when it sits directly in a table.
            if (!(parentNode instanceof TableRow)) {
                if (parentNode instanceof TableSection) {
                    // The new TR takes the cell's place and collects it plus each directly
                    // following TD sibling, stopping at the end, at a text node or at any non-TD
                    // element. Example: TD, TD, TH under a TBODY become TR(TD, TD) followed by the
                    // TH.
                    Node2 trEl = this.createElement("TR");
                    parentNode.insertBefore(trEl, currentNode);
                    Node2 n = currentNode;
                    while (n != null) {
                        Node2 nextNode = n.getNextSibling();
                        trEl.appendChild(n);
                        n = nextNode;
                        if (n == null || n.getNodeType() != 1 || !"TD".equals(((ElementImpl)n).getTagName())) {
                            break;
                        }
                    }
                } else if (!(parentNode instanceof Table)) {
                    while (currentNode.getFirstChild() != null) {

                        // remember next child to fix
                        ElementImpl nodeToFix = null;
                        if (currentNode.getFirstChild().getNodeType() == 1)
                        {
                            nodeToFix = (ElementImpl)currentNode.getFirstChild();
                        }

                        // append next child
                        parentNode.insertBefore(currentNode.getFirstChild(), currentNode);

                        // fix child
                        if (nodeToFix != null) {
                            fixTreeNode(nodeToFix, parentNode, rootNode, headNode);
                        }
                    }
                    parentNode.removeChild(currentNode);
                } else {
                    Table table = ValueConverter.cast(parentNode, Table.class);
                    if (table.getTBody() == null) {
                        parentNode.appendChild(this.createElement("TBODY"));
                    }
                    table.getTBody().appendChild(currentNode);
                }
            }
        }

        // recurse into children and fix them
        NodeIterator it = new NodeIterator(currentNode);
        while (it.hasNext()) {

            if (it.getCurrent().getNodeType() == 1) {
                fixTreeNode((ElementImpl)it.getCurrent(), currentNode,rootNode, headNode);
            } else if (it.getCurrent().getNodeType() == 3) {
                // text directly inside a table row is moved before the table
                TableRow row = ValueConverter.cast(currentNode, TableRow.class);
                if (row != null) {
                    Table table = row.findAncestor(Table.class);
                    if (table != null && table.getParent() != null) {
                        table.getParent().insertBefore(it.getCurrent(), table);
                    }
                }
            }
        }
    }

    @Override
    public Helper getHelper() {
        // Built on the first request and cached for later calls.
        if(helper == null)
        {
        	helper = new DocumentHelper(this);
        }
        return helper;
    }

    @Override
    public RuleSet getRuleSet(ElementImpl e, String pseudoClass) {
        // The element must implement Context2, otherwise the cast throws ClassCastException.
        return ((Context2) e).getRuleSet();
    }

    @Override
    public StyleSheetModel getStyleSheetModel() {
        return errorHandler;
    }

    public void setErrorHandler(StyleSheetModel value) {
        this.errorHandler = value;
    }

    /**
     * Get the pageRuleBlock model.
     *
     * @param key The key.
     *
     * @return Returns the model for the specified key.
     */
    @Override
    public PageRuleBlock getPageRuleBlock(String key) {
        // Null or empty keys map to defaultKey and others go through StringUtils.normalizeKey;
        // setPageRuleBlock applies the same mapping, so a block stored under one key is found
        // under any key that normalizes the same way.
        String tmp = StringUtils.isNullOrEmpty(key) ? this.defaultKey : StringUtils.normalizeKey(key);

        PageRuleBlock ret = null;
        if (models.containsKey(tmp)) {
            ret = (PageRuleBlock) models.get_Item(tmp);
        }

        // Null when nothing is stored under the key.
        return ret;
    }

    /**
     * Set the pageRuleBlock model.
     *
     * @param key   The key.
     * @param model The value.
     */
    @Override
    public void setPageRuleBlock(String key, PageRuleBlock model) {
        String tmp = StringUtils.isNullOrEmpty(key) ? this.defaultKey : StringUtils.normalizeKey(key);

        // An existing entry is overwritten rather than added a second time.
        if (models.containsKey(tmp)) {
            models.set_Item(tmp, model);
        } else {
            models.addItem(tmp, model);
        }
    }

    @Override
    public RuleSet createRuleSet(ElementImpl e, String pseudoClass) {
        Context2 elem = (Context2)e;
        // The page rule block comes from the element itself, looked up with pseudoClass as the
        // key, not from this document's models table.
        PageRuleBlock model = elem.getPageRuleBlock(pseudoClass);

        // The result combines that block with the current style sheet model, which is null if
        // setErrorHandler was never called.
        return resolver.create(model, this.errorHandler);
    }

    /**
     * Both namespace methods dereference errorHandler, so setErrorHandler must have been called
     * first.
     */
    @Override
    public void addNamespace(String url) {
        errorHandler.removeNamespace(url);
    }

    @Override
    public void removeNamespace(String url) {
        errorHandler.addNamespace(url);
    }
}
