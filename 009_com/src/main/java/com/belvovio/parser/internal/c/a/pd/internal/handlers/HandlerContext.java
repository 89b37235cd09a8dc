/*
 * Mutable state carried along the chain: the request and environment are fixed at construction,
 * while the other fields are filled in by handlers as the pipeline proceeds.
 */
package com.belvovio.parser.internal.c.a.pd.internal.handlers;

import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.states.LinkState;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.Stream;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.LinkResolver;

public class HandlerContext {
    private LinkState request;
    private LinkResolver environment;
    /**
     * Null until ResourceLoadHandler loads the source or a render handler builds a synthetic
     * response; ContentTypeHandler uses null to pick a type from the request instead.
     */
    private HttpResponse response;
    /**
     * Set by FilterHandler from the URI filter and consumed by DocumentDisposeHandler.
     */
    private Stream stream;
    /**
     * Set to true by ResourceLoadHandler when the response's content type is blocked.
     */
    private boolean finished;
    /**
     * Set by CachedDocumentRenderHandler; when null, DocumentDisposeHandler uses the environment's
     * document.
     */
    private HtmlDocument document;

    public HandlerContext(LinkState request, LinkResolver environment) {
        setRequest(request);
        setEnvironment(environment);
    }

    public LinkState getRequest() {
        return request;
    }

    private void setRequest(LinkState request) {
        this.request = request;
    }

    public LinkResolver getEnvironment() {
        return environment;
    }

    private void setEnvironment(LinkResolver environment) {
        this.environment = environment;
    }

    public HttpResponse getResponse() {
        return this.response;
    }

    public void setResponse(HttpResponse response) {
        this.response = response;
    }

    public Stream getStream() {
        return this.stream;
    }

    public void setStream(Stream stream) {
        this.stream = stream;
    }

    public boolean isFinished() {
        return this.finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public HtmlDocument getDocument() {
        return this.document;
    }

    public void setDocument(HtmlDocument document) {
        this.document = document;
    }
}
