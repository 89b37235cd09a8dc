/*
 * Wraps an object element: it maps its many attributes to typed getters and setters, and it can
 * fetch the document named by its data attribute. Two Lazy holders defer work until a value is
 * requested. The first holds the browsing context reached through the owner document. The second
 * holds the content document produced by loadContentDocument, which resolves data against the base
 * URI, sends the request, and parses a successful response. A parsed document is also stored in
 * DocumentCache under the owner document's key. The form association is computed on first read and
 * can be overridden by setForm.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Lazy;
import com.belvovio.parser.internal.c.a.pd.internal.caching.DocumentCache;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.services.NetworkServices;

public class ObjectElement extends HtmlElement {

    /**
     * Deferred so that the browsing context is looked up through the owner document only when
     * first needed.
     */
    private Lazy<BrowsingContext> lazyDocument;
    /**
     * Deferred so that constructing the element never touches the network; the fetch happens only
     * when this value is requested.
     */
    private Lazy<HtmlDocument> lazyContentDocument;
    /**
     * Cached result of the ancestor search, or a form set explicitly through setForm.
     */
    private FormElement form;

    public ObjectElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
        this.lazyDocument = new Lazy<BrowsingContext>(new Condition() {
                public BrowsingContext evaluateDocument() { return getDefaultDocument(); }

                @Override
                public Object invoke() { return evaluateDocument(); }
            });
        this.lazyContentDocument = new Lazy<HtmlDocument>(new Condition() {
                public HtmlDocument evaluateContentDocument() {
                    return loadContentDocument();
                }

                @Override
                public Object invoke() { return evaluateContentDocument(); }
            });
    }

    public FormElement getForm() {
        // The ancestor search runs while the cache is null, so an element outside any form
        // searches again on every call.
        if (this.form == null)
            this.form = this.getAncestorOfType(FormElement.class);
        return this.form;
    }
    /**
     * Overrides the ancestor search; passing null makes the next getForm search the ancestors
     * again.
     */
    public void setForm(FormElement form) {
        this.form = form;
    }

    public String getCode() {
        return this.getAttributeValue("code", StringUtils.EMPTY);
    }
    public void setCode(String value) {
        this.setAttribute("code", value);
    }

    public String getAlign() {
        return this.getAttributeValue("align", StringUtils.EMPTY);
    }
    public void setAlign(String value) {
        this.setAttribute("align", value);
    }

    public String getArchive() {
        return this.getAttributeValue("archive", StringUtils.EMPTY);
    }
    public void setArchive(String value) {
        this.setAttribute("archive", value);
    }

    public String getBorder() {
        return this.getAttributeValue("border", StringUtils.EMPTY);
    }
    public void setBorder(String value) {
        this.setAttribute("border", value);
    }

    public String getCodeBase() {
        return this.getAttributeValue("codebase", StringUtils.EMPTY);
    }
    public void setCodeBase(String value) {
        this.setAttribute("codebase", value);
    }

    public String getCodeType() {
        return this.getAttributeValue("codetype", StringUtils.EMPTY);
    }
    public void setCodeType(String value) {
        this.setAttribute("codetype", value);
    }

    public String getClassId() {
        return this.getAttributeValue("classid", StringUtils.EMPTY);
    }
    public void setClassId(String classId) {
        this.setAttribute("classid", classId);
    }

    public String getData() {
        return this.getAttributeValue("data", StringUtils.EMPTY);
    }
    public void setData(String value) {
        this.setAttribute("data", value);
    }

    /**
     * Presence-based flag: the attribute's value is ignored.
     */
    public boolean getDeclare() {
        return this.hasAttribute("declare");
    }
    public void setDeclare(boolean value) {
        this.toggleAttribute("declare", value);
    }

    public String getHeight() {
        return this.getAttributeValue("height", StringUtils.EMPTY);
    }
    public void setHeight(String value) {
        this.setAttribute("height", value);
    }

    public int getHspace() {
        // An absent attribute yields 0; the same default applies to tabindex and vspace.
        return this.getIntAttribute("hspace", 0);
    }
    public void setHspace(int value) {
        this.setIntAttribute("hspace", value);
    }

    public String getName() {
        return this.getAttributeValue("name", StringUtils.EMPTY);
    }
    public void setName(String value) {
        this.setAttribute("name", value);
    }

    public String getStandby() {
        return this.getAttributeValue("standby", StringUtils.EMPTY);
    }
    public void setStandby(String value) {
        this.setAttribute("standby", value);
    }

    public int getTabIndex() {
        return this.getIntAttribute("tabindex", 0);
    }
    public void setTabIndex(int value) {
        this.setIntAttribute("tabindex", value);
    }

    public String getType() {
        return this.getAttributeValue("type", StringUtils.EMPTY);
    }
    public void setType(String value) {
        this.setAttribute("type", value);
    }

    public String getUseMap() {
        return this.getAttributeValue("usemap", StringUtils.EMPTY);
    }
    public void setUseMap(String value) {
        this.setAttribute("usemap", value);
    }

    public int getVspace() {
        return this.getIntAttribute("vspace", 0);
    }
    public void setVspace(int value) {
        this.setIntAttribute("vspace", value);
    }

    public String getWidth() {
        return this.getAttributeValue("width", StringUtils.EMPTY);
    }
    public void setWidth(String value) {
        this.setAttribute("width", value);
    }

    /**
     * Resolves lazyDocument, whose first use calls getDefaultDocument.
     */
    private BrowsingContext getDocument() { return this.lazyDocument.getValue(); }

    private HtmlDocument loadContentDocument() {
        // getData supplies StringUtils.EMPTY, not null, when the attribute is absent, so an
        // element without data still goes on to the request step.
        if (this.getData() == null)
            return null;

        try {
            BrowsingContext doc = this.getDocument();
            // The data value is resolved against the owner document's base URI, so a relative
            // "doc.html" is fetched relative to the page.
            HtmlUrl url = doc.getService(NetworkServices.class).getRequestHandler()
                .resolve(this.getOwnerHtmlDocument().getBaseURI(), this.getData());

            HttpRequest request = new HttpRequest(url);
            try {
                HttpResponse response = doc.getNetwork().send(request);
                try {
                    if (response.isSuccess()) {
                        HtmlDocument result = doc.parse(response);
                        // The cache key comes from the owner document, not from the fetched URL,
                        // so a later load for the same owner is stored under the same key.
                        DocumentCache.getInstance().put(
                            DocumentCache.getInstance().keyOf(
                                this.getOwnerHtmlDocument()), result);
                        return result;
                    }
                    // A non-success response yields null rather than an exception.
                    return null;
                }
                finally {
                    // Response and request are released in reverse order, each in its own finally,
                    // even when parsing throws.
                    if (response != null) response.dispose();
                }
            }
            finally {
                if (request != null) request.dispose();
            }
        }
        catch (RuntimeException e) {
            // A document that fails to load yields null
        }

        // Reached only after a RuntimeException, so every failure in resolving, sending or parsing
        // surfaces as null.
        return null;
    }

    /**
     * Walks from the owner document through getContext2 to its browsing context.
     */
    private BrowsingContext getDefaultDocument() {
        return this.getOwnerHtmlDocument().getContext2().getBrowsingContext();
    }
}
