/*
 * Bundles an HTML document with a base URI string, option flags and two deferred values: the
 * network services looked up from the document, and the base URL read from the DOM document's base
 * URI. URL resolution runs from resolveUrl to getBaseUrl to combineUrl, which hands the base and
 * the relative string to the services' request handler. withUrl derives a child context whose base
 * URL is fixed to a resolved address. The document, base URI string and options are copied over
 * unchanged.
 */
package com.belvovio.parser.internal.c.a.pd.internal.cascade;

import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.services.LayoutServices;
import com.belvovio.parser.internal.html.services.NetworkServices;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Lazy;
import com.belvovio.parser.internal.c.a.pd.internal.lang.StringSwitchMap;

/**
 * Контекст документа, в котором выполняются операции.
 *
 */
public class DocumentContext {

    private static final StringSwitchMap HTML401_DOCTYPE = new StringSwitchMap("-//W3C//DTD HTML 4.01//EN");
    private HtmlDocument document;
    private int options;
    private String baseUri;
    private Lazy<HtmlUrl> lazyBaseUrl;
    private Lazy<NetworkServices> lazyServices;

    public DocumentContext(final HtmlDocument document, String baseUri, int options) {
        setDocument(document);
        setBaseUri(baseUri);
        setOptions(options);
        // The factory runs only when getUrlServices calls getValue, so constructing a context does
        // not touch the document's services.
        lazyServices = new Lazy<NetworkServices>(new Condition() {

            public NetworkServices create() {
                return document.getService(NetworkServices.class);
            }

            @Override
            public Object invoke() {
                return create();
            }
        });
        // By default the base URL comes from the DOM document's base URI, not from the baseUri
        // argument. That argument is only stored and returned by getBaseUri.
        lazyBaseUrl = new Lazy<HtmlUrl>(new Condition() {

            public HtmlUrl create() {
                return new HtmlUrl(document.getDomDocument().getBaseURI());
            }

            @Override
            public Object invoke() {
                return create();
            }
        });
    }

    private DocumentContext(HtmlDocument document, final HtmlUrl baseUrl, String baseUri, int options) {
        this(document, baseUri, options);
        // This runs after the delegated constructor and replaces the document-derived base URL
        // with the given one. If the order were swapped, the default would overwrite the fixed
        // URL.
        lazyBaseUrl = new Lazy<HtmlUrl>(new Condition() {

            public HtmlUrl create() {
                return baseUrl;
            }

            @Override
            public Object invoke() {
                return create();
            }
        });
    }

    public DocumentContext withUrl(String url) {
        // The new context's base URL is this context's resolution of url. Relative references
        // resolved through the new context therefore combine against that address.
        return new DocumentContext(getDocument(), resolveUrl(url), getBaseUri(), getOptions());
    }

    public HtmlDocument getDocument() {
        return document;
    }

    private void setDocument(HtmlDocument value) {
        document = value;
    }

    public int getOptions() {
        return options;
    }

    private void setOptions(int value) {
        options = value;
    }

    public String getBaseUri() {
        return baseUri;
    }

    private void setBaseUri(String value) {
        baseUri = value;
    }

    public HtmlUrl getBaseUrl() {
        return lazyBaseUrl.getValue();
    }

    public LayoutServices getStyleSettings() {
        return getDocument().getLayoutServices();
    }

    public HtmlUrl resolveUrl(String url) {
        return combineUrl(getBaseUrl(), url);
    }

    public HtmlUrl combineUrl(HtmlUrl baseUrl, String url) {
        return getUrlServices().getRequestHandler().combine(baseUrl, url);
    }

    public boolean isQuirksMode() {
        // True for any compatibility mode other than 1.
        return (getDocument().getDomDocument().getCompatibilityMode() != 1);
    }

    private NetworkServices getUrlServices() {
        return lazyServices.getValue();
    }
}
