/*
 * Routes document and node creation to an SVG or HTML factory according to the namespace, with
 * both factories built on the same BrowsingContext. Namespace comparisons ignore case.
 * createDocument sends the HtmlTags.Namespaces.prefix namespace to the SVG factory and everything
 * else to the HTML factory, while createNode adds a third case for names in neither namespace.
 * Parsing from an input string and creating events always go to the HTML factory.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.BaseNodeFactory;
import com.belvovio.parser.internal.html.dom.DocumentType;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.Element;
import com.belvovio.parser.internal.html.dom.EventTargetNode;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElementFactory;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.events.EventCallback;
import com.belvovio.parser.internal.core.lib.pd.internal.html.dom.svg.SvgElementFactory;
import com.belvovio.parser.internal.core.lib.pd.internal.ms.System.ElementNameUtil;
import com.belvovio.parser.internal.core.lib.pd.internal.values.PropertyValue;

public class NamespaceAwareFactory extends BaseNodeFactory {
    private final SvgElementFactory svgFactory;
    private final HtmlElementFactory htmlFactory;

    public NamespaceAwareFactory(BrowsingContext context) {
        super(context);
        this.svgFactory = new SvgElementFactory(context);
        this.htmlFactory = new HtmlElementFactory(context);
    }

    @Override
    public HtmlDocument createDocument(String namespace, String qualifiedName, DocumentType doctype) {
        if (ElementNameUtil.equalsIgnoreCase(HtmlTags.Namespaces.prefix, namespace)) {
            return this.svgFactory.createDocument(namespace, qualifiedName, doctype);
        }
        return this.htmlFactory.createDocument(namespace, qualifiedName, doctype);
    }

    @Override
    public HtmlDocument createDocumentOf(String input) {
        return this.htmlFactory.createDocumentOf(input);
    }

    @Override
    public EventCallback createEvent(EventTargetNode target, PropertyValue value) {
        return this.htmlFactory.createEvent(target, value);
    }

    @Override
    public Element createNode(QualifiedName qualifiedName, HtmlDocument document) {
        // The SVG namespace is checked first, so a name matching it never reaches the HTML
        // factory.
        if (ElementNameUtil.equalsIgnoreCase(HtmlTags.Namespaces.prefix, qualifiedName.getNamespaceURI())) {
            return this.svgFactory.createNode(qualifiedName, document);
        }
        if (ElementNameUtil.equalsIgnoreCase(HtmlTags.Namespaces.qualifiedName, qualifiedName.getNamespaceURI())) {
            return this.htmlFactory.createNode(qualifiedName, document);
        }
        // Elements outside both namespaces are built directly as a generic Element, without going
        // through either factory.
        return new Element(qualifiedName, document);
    }
}
