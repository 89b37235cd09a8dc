/*
 * Builds a standalone SVG document on top of HtmlDocument and acts as the CSS resolver that adds
 * SVG attribute defaults to computed styles. The public string constructors funnel into a private
 * one. That constructor wraps the parser in a new BrowsingContext and gives the super constructor
 * a load request carrying the RequestFactory request, the element event listener and the flags.
 * The no-argument form loads an empty svg root at about:blank. getTitle starts from the document
 * element converted to SvgRootElement.
 */
package com.belvovio.parser.internal.html.dom.svg;

import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.engine.core.pd.internal.html.CcittReader;
import com.belvovio.parser.internal.html.collections.ElementCollectionBase;
import com.belvovio.parser.internal.engine.core.pd.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.css.CssResolver;
import com.belvovio.parser.internal.html.dom.css.CssStyleDeclaration;
import com.belvovio.parser.internal.html.dom.events.EventAttributes;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.engine.core.pd.internal.lang.ValueConverter;
import com.belvovio.parser.internal.c.a.pd.internal.attributes.svg.SvgAttributeInfo;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.engine.core.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.engine.core.pd.internal.requests.RequestFactory;

import java.util.Iterator;

public class SvgDocument extends HtmlDocument implements CssResolver {

    private String referrer;
    private String domain;
    private String url;

    public SvgDocument() {
        this("<svg xmlns=\"http://www.w3.org/2000/svg\"/>", "about:blank");
    }

    public SvgDocument(String content, String baseUrl) {
        this(content, baseUrl, new CcittReader());
    }

    public SvgDocument(String content, String baseUrl, CcittReader parser) {
        this(RequestFactory.create(content, baseUrl), parser, (byte) 3);
    }

    private SvgDocument(HttpRequest uri, CcittReader parser, byte flags) {
        // The instance initializer of the anonymous ListenableLoadRequest sets the listener, URI
        // and flags before the request object reaches the super constructor.
        super(new BrowsingContext(parser), new ListenableLoadRequest() {
            {
                setListener(EventAttributes.ELEMENT_ATTRIBUTES);
                setUri(uri);
                setFlags(flags);
            }
        });
    }

    public SvgDocument(BrowsingContext context) {
        super(context);
    }

    /**
     * Returns the text of the first element named title found under the root. It returns an empty
     * string when there is no such element or its text content is null, so it never returns null.
     */
    public String getTitle() {
        ElementCollectionBase elementCollectionBase = getHtmlDocument().getElementsByTagName("title");
        if (elementCollectionBase.getLength() == 0) {
            return StringUtils.EMPTY;
        }
        String textContent = elementCollectionBase.itemAt(0).getTextContent();
        if (textContent == null) {
            textContent = StringUtils.EMPTY;
        }
        return textContent;
    }

    public String getReferrer() {
        return this.referrer;
    }

    public String getDomain() {
        return this.domain;
    }

    public String getURL() {
        return this.url;
    }

    public SvgRootElement getHtmlDocument() {
        return ValueConverter.as(getDocumentElement(), SvgRootElement.class);
    }

    @Override
    public CssStyleDeclaration resolveValue(HtmlElement element, String pseudoElement) {
        CssStyleDeclaration f = getContext().getStyleEngine().getComputedStyle(element, pseudoElement);
        SvgElement svgElement = ValueConverter.as(element, SvgElement.class);
        if (svgElement != null) {
            Iterator it = svgElement.getEntries().getEnumerator();
            try {
                // Attributes with flag bit 1 set are copied into the style declaration
                while (it.hasNext()) {
                    SvgAttributeInfo svgAttributeInfo = (SvgAttributeInfo) it.next();
                    // Only the lowest bit is tested: flags 3 (binary 11) gives 1 and is copied,
                    // while flags 2 (binary 10) gives 0 and is skipped.
                    if ((svgAttributeInfo.getFlags() & 1) == 1) {
                        f.setProperty(svgAttributeInfo.getAttributeName(), svgAttributeInfo.getDefaultValue(), null);
                    }
                }
            } finally {
                // Disposal sits in finally so the iterator is released even when a cast or
                // setProperty throws part-way through the loop.
                if (ValueConverter.is(it, Disposable.class)) {
                    ((Disposable) it).dispose();
                }
            }
        }
        return f;
    }
}
