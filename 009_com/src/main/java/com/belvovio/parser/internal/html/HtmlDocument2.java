/*
 * Extends the core HTML document with browser-style accessors for the title, body and named
 * element collections, and resolves computed CSS styles for elements. The public constructors
 * chain down to one private constructor: an address string becomes an HtmlUrl built with the base
 * directory, a URL alone gains default HtmlSettings, and a URL with settings becomes a request
 * passed on with flags 3. The private constructor then gives the superclass a BrowsingContext
 * built from those settings and a load request carrying the listener, request and flags. The
 * collection getters build a new FilteredElementList over this document with a name filter on
 * every call.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.html.collections.FilteredElementList;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.css.CssResolver;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.events.DocumentListener;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.ElementNameFilter;
import com.belvovio.parser.internal.c.a.pd.internal.html.dom.traversal.filters.MultiNameFilter;

public class HtmlDocument2 extends com.belvovio.parser.internal.core.lib.pd.internal.html.dom.HtmlDocument implements CssResolver {
    /**
     * Starts from the "about:blank" address, so it goes through the same HtmlUrl and
     * base-directory handling as any other address string.
     */
    public HtmlDocument2() {
        this(
                "about:blank");
    }

    public HtmlDocument2(HtmlUrl url) {
        this(url,
                new HtmlSettings());
    }

    public HtmlDocument2(HtmlUrl url, HtmlSettings settings) {
        this(com.belvovio.parser.internal.core.lib.pd.internal.requests.RequestFactory.createRequest(url), settings,
                (byte) 3);
    }

    /**
     * The base directory gets the path separator appended before it becomes the second argument of
     * the HtmlUrl.
     */
    public HtmlDocument2(String address) {
        this(new HtmlUrl(address,
                com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.appendSeparator(
                        com.belvovio.parser.internal.core.lib.pd.internal.paths.PathHelper.getBaseDirectory(),
                        com.belvovio.parser.internal.core.lib.pd.internal.ms.System.IO.PathConstants.SEPARATOR)));
    }

    /**
     * The initializer block of the anonymous load request sets the listener, request and flags
     * before the object reaches the superclass constructor.
     */
    private HtmlDocument2(final com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest request, HtmlSettings settings, final byte flags) {
        super(new BrowsingContext(settings), new com.belvovio.parser.internal.core.lib.pd.internal.html.dom.HtmlDocument.ListenableLoadRequest() {
            {
                setListener(DocumentListener.ELEMENT_ATTRIBUTES);
                setUri(request);
                setFlags(flags);
            }
        });
    }

    /**
     * Wraps an existing BrowsingContext; unlike the other constructors, no load request is handed
     * to the superclass.
     */
    public HtmlDocument2(BrowsingContext context) {
        super(context);
    }

    /**
     * Returns the text of the first TITLE element found by tag name, or an empty string when the
     * document has none.
     */
    public String getTitle() {
        com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Element title = com.belvovio.parser.internal.core.lib.pd.internal.sequences.CollectionUtil.firstOrNull(this.getElementsByTagName(HtmlTags.TagNames.TITLE.getName()));
        return (title != null)
                ? title.getTextContent()
                : com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY;
    }

    /**
     * Acts only when a document element exists and its namespace matches
     * HtmlTags.Namespaces.qualifiedName; in every other case the call changes nothing.
     */
    public void setTitle(String value) {
        if (getDocumentElement() != null
                && com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.isEqual(getDocumentElement().getNamespaceURI(), HtmlTags.Namespaces.qualifiedName)) {
            com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Element title = com.belvovio.parser.internal.core.lib.pd.internal.sequences.CollectionUtil.firstOrNull(getElementsByTagName(TagName.nameOf(HtmlTags.TagNames.TITLE)));
            // An existing title keeps its place in the tree; only its text is replaced.
            if (title != null) {
                title.setTextContent(value);
                return;
            }

            com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Element head = com.belvovio.parser.internal.core.lib.pd.internal.sequences.CollectionUtil.firstOrNull(getElementsByTagName(TagName.nameOf(HtmlTags.TagNames.HEAD)));
            // Without a HEAD there is no place for a new title, so the value is dropped without
            // error.
            if (head == null) {
                return;
            }

            // A new TITLE is appended as the last child of the first HEAD found.
            title = createElement(HtmlTags.TagNames.TITLE.getName());
            title.setTextContent(value);
            head.appendChild(title);
        }
    }

    public String getCharset2() {
        return com.belvovio.parser.internal.core.lib.pd.internal.ms.System.StringUtils.EMPTY;
    }

    public String getHostname() {
        return this.getLocation().getHost();
    }

    /**
     * Returns the first element the BODY/FRAMESET filter yields, cast to HtmlElement, or null when
     * neither is present.
     */
    public HtmlElement getBody() {
        return (HtmlElement) com.belvovio.parser.internal.core.lib.pd.internal.sequences.CollectionUtil.firstOrNull(new FilteredElementList(this,
                new MultiNameFilter("BODY", "FRAMESET")));
    }

    /**
     * A null value is rejected by Guard before the tree is touched.
     */
    public void setBody(HtmlElement value) {
        com.belvovio.parser.internal.core.lib.pd.internal.guards.Guard.checkNotNull(value,
                "value");

        HtmlElement body = getBody();
        // The document element is the parent in both branches: an existing body is replaced in
        // place through it, otherwise the new body is appended as its last child.
        if (body != null) {
            getDocumentElement().replaceChild(value, body);
        } else {
            getDocumentElement().appendChild(value);
        }
    }

    /**
     * Unlike the other collections, images come straight from getElementsByTagName rather than a
     * FilteredElementList.
     */
    public ElementCollectionBase getImages() {
        return getElementsByTagName("IMG");
    }

    /**
     * The returned list selects APPLET, OBJECT and EMBED elements by name through MultiNameFilter.
     */
    public ElementCollectionBase getObjects() {
        // The attribute map is filled but not passed to the filter below.
        com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.Dictionary tagAttributes = new com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.Dictionary<>(2);
        tagAttributes.addItem("APPLET", null);

        com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.List objectAttributes = new com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.List<>(2);

        objectAttributes.addItem(new com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.KeyValuePair<String, String>("classid",
                "clsid:CAFEEFAC-00"));
        objectAttributes.addItem(new com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.KeyValuePair<String, String>("classid",
                "clsid:8AD9C840-044E-11D1-B3E9-00805F499D93"));
        tagAttributes.addItem("OBJECT", objectAttributes);

        com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.List embedAttributes = new com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.List<>(3);

        embedAttributes.addItem(new com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.KeyValuePair<String, String>("type",
                "application/x-java-applet"));
        embedAttributes.addItem(new com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.KeyValuePair<String, String>("type",
                "application/x-java-bean"));
        embedAttributes.addItem(new com.belvovio.parser.internal.core.lib.pd.internal.ms.System.Collections.Generic.KeyValuePair<String, String>("type",
                "application/x-java-vm"));
        tagAttributes.addItem("EMBED", embedAttributes);

        return new FilteredElementList(this,
                new MultiNameFilter("APPLET",
                        "OBJECT",
                        "EMBED"));
    }

    /**
     * Links are the A and AREA elements yielded by the name filter.
     */
    public ElementCollectionBase getLinks() {
        return new FilteredElementList(this,
                new MultiNameFilter("A", "AREA"));
    }

    public ElementCollectionBase getForms() {
        return new FilteredElementList(this,
                new ElementNameFilter("FORM"));
    }

    /**
     * Anchors use the multi-name filter with the single name A.
     */
    public ElementCollectionBase getAnchors() {
        return new FilteredElementList(this,
                new MultiNameFilter("A"));
    }

    /**
     * Computes the style by delegating to the style provider of this document's context, passing
     * the element and pseudo-element through unchanged.
     */
    @Override
    public com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration resolveValue(com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Element element, String pseudoElement) {
        return this.getContext2().getStyleProvider().computeStyle(element,
                pseudoElement);
    }
}
