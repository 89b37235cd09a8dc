/*
 * Maps the link element's attributes to getters and setters and, when setRelation receives a rel
 * value that matches the "stylesheet" entry, attaches a StyleSheetLoader that fetches and parses
 * the linked sheet. setRelation disposes any earlier loader before choosing a new one, and
 * getRules hands out the loader's sheet only while a stylesheet loader is attached. The loader
 * registers its sheet with the document's style sheet list up front, then schedules a task that
 * downloads the resolved href and parses the body into that sheet. When the task ends it marks the
 * sheet ready and queues a load or error event on the element. While a load is pending the element
 * carries the LOADING flag, which is cleared at most once, by whichever comes first: the end of
 * loading or disposal of the loader.
 */
package com.belvovio.parser.internal.html;

import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.DisposeHelper;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.cascade.StyleSheet;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.callbacks.CallbackChains;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.TaskScheduler;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.ExecutionContext;
import com.belvovio.parser.internal.c.a.pd.internal.collections.ContentOperatorSet;
import com.belvovio.parser.internal.html.collections.CssRuleList;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.html.dom.QualifiedName;
import com.belvovio.parser.internal.html.dom.css.CssRuleProvider;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheet;
import com.belvovio.parser.internal.html.dom.css.CssStyleSheetLink;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.html.services.NetworkServices;

import java.util.concurrent.atomic.AtomicReference;

public class LinkElement extends HtmlElement implements CssRuleProvider {

    /**
     * Known rel keywords, all lowercase, so setRelation lowercases its input before the lookup;
     * "StyleSheet" and "stylesheet" both match the same entry.
     */
    private static final ContentOperatorSet relTypes;
    /**
     * Current relation handler, or null when no rel has been set, the rel is null, or the rel is
     * not one that setRelation handles.
     */
    private LinkHolder loader;

    static {
        relTypes = new ContentOperatorSet(
            "alternate", "author", "bookmark", "external", "help", "icon",
            "license", "next", "nofollow", "noopener", "noreferrer", "prev",
            "search", "tag", "stylesheet");
    }

    public LinkElement(QualifiedName qualifiedName, HtmlDocument document) {
        super(qualifiedName, document);
    }

    /**
     * Presence-based flag: any disabled attribute, whatever its value, reads as true, and the
     * setter adds or removes the attribute.
     */
    public boolean getDisabled() {
        return this.hasAttribute("disabled");
    }
    public void setDisabled(boolean value) {
        this.toggleAttribute("disabled", value);
    }

    public String getCharset() {
        return this.getAttributeValue("charset", StringUtils.EMPTY);
    }
    public void setCharset(String value) {
        this.setAttribute("charset", value);
    }

    /**
     * Only the "&amp;" entity is decoded. For example, "a.css?x=1&amp;y=2" is returned as
     * "a.css?x=1&y=2".
     */
    public String getHref() {
        String href = this.getAttributeValue("href", StringUtils.EMPTY);
        if (href != null && StringUtils.indexOf(href, "&amp;") != -1)
            href = StringUtils.replace(href, "&amp;", "&");
        return href;
    }
    public void setHref(String value) {
        this.setAttribute("href", value);
    }

    public String getHreflang() {
        return this.getAttributeValue("hreflang", StringUtils.EMPTY);
    }
    public void setHreflang(String value) {
        this.setAttribute("hreflang", value);
    }

    public String getMedia() {
        return this.getAttributeValue("media", StringUtils.EMPTY);
    }
    public void setMedia(String value) {
        this.setAttribute("media", value);
    }

    public String getRel() {
        return this.getAttributeValue("rel", StringUtils.EMPTY);
    }
    public void setRel(String value) {
        this.setAttribute("rel", value);
    }

    public String getRev() {
        return this.getAttributeValue("rev", StringUtils.EMPTY);
    }
    public void setRev(String value) {
        this.setAttribute("rev", value);
    }

    public String getTarget() {
        return this.getAttributeValue("target", StringUtils.EMPTY);
    }
    public void setTarget(String value) {
        this.setAttribute("target", value);
    }

    public String getType() {
        return this.getAttributeValue("type", StringUtils.EMPTY);
    }
    public void setType(String value) {
        this.setAttribute("type", value);
    }

    @Override
    public CssStyleSheetLink getRules() {
        // No loader means no rel was applied, so there are no rules to offer.
        if (this.loader == null)
            return null;

        // setRelation builds a StyleSheetLoader only when indexOf returns 14, and that loader is
        // created with type code 14, so this check is what makes the cast safe.
        if (this.loader.getTypeCode() == 14)
            return ((StyleSheetLoader)this.loader).getStyleSheet();

        return null;
    }

    @Override
    protected void dispose(boolean disposing) {
        // The loader goes first so that it can still reach this element and its document while it
        // removes its sheet and clears the loading flag.
        if (this.loader != null) this.loader.dispose();
        super.dispose(disposing);
    }

    public void setRelation(String relation) {
        // A new relation always replaces the old one, so the previous loader is torn down before
        // anything else; this aborts its task and removes its sheet.
        if (this.loader != null) {
            this.loader.dispose();
            this.loader = null;
        }

        if (relation == null)
            return;

        // Any rel that is not matched here leaves loader null, and getRules then returns null.
        switch (relTypes.indexOf(StringUtils.toLowerCase(relation))) {
        case 14: this.loader = new StyleSheetLoader(this); break;
        }
    }

    /**
     * Owns one linked style sheet from the moment it is registered until it is disposed; its
     * constructor performs every step of the load setup.
     */
    private static class StyleSheetLoader extends LinkHolder {
        /**
         * Stays null when href is empty, and getRules then yields null even though a loader
         * exists.
         */
        private StyleSheet styleSheet;
        /**
         * Starts as the bare download task and is then replaced by the chained task from
         * attachCallbacks; onDispose aborts the chained one.
         */
        private ExecutionContext loadTask;
        /**
         * Holds the callback that clears the LOADING flag; getAndSet(null) lets the completion
         * path and onDispose race without running it twice.
         */
        private AtomicReference<Callback> pendingCallback;

        public StyleSheetLoader(LinkElement link) {
            super(link, (byte)14);
            // Created before the empty-href return so that onDispose can always call getAndSet on
            // it without a null check.
            this.pendingCallback = new AtomicReference<Callback>();

            // With no href nothing is fetched or registered, and no loading flag is set.
            if (StringUtils.isNullOrEmpty(link.getHref()))
                return;

            // Single-element arrays give the anonymous callbacks below final references they can
            // capture.
            final BrowsingContext[] doc = { (BrowsingContext)link.getOwnerHtmlDocument().getBrowserContext() };
            final TaskScheduler[] scheduler = { doc[0].getTaskScheduler() };

            this.styleSheet = ((StyleSheet)doc[0].getStyleSheetFactory()
                .create(link));

            // Register the sheet with the document's style sheet list
            ((CssRuleList)link.getOwnerHtmlDocument().getStyleSheet()).waitForReady(this.styleSheet);

            // The href is resolved against the document's base URI by the network service's
            // request handler, so a relative "a.css" becomes an absolute URL.
            final HtmlUrl[] url = {
                doc[0].getService(NetworkServices.class).getRequestHandler().resolve(
                    link.getOwnerHtmlDocument().getBaseURI(),
                    link.getHref())
            };

            // The sheet records the resolved URL rather than the raw attribute text.
            this.styleSheet.setHref(url[0].getHref());
            this.loadTask = scheduler[0].createTask(new Callback() {
                @Override
                public void call(Object sender) {
                    // Runs on the scheduler: it sends a request and, on success only, parses the
                    // body into the already registered sheet. A failed response leaves the sheet
                    // without rules and raises no exception here.
                    HttpRequest request = new HttpRequest(url[0]);
                    try {
                        HttpResponse response = doc[0].getNetwork().send(request);
                        try {
                            if (response.isSuccess()) {
                                // Text is decoded with the charset named in the response's
                                // Content-Type header.
                                TextStreamReader sr = new TextStreamReader(
                                    response.getBody().getStream(),
                                    CharsetHelper.getEncoding(
                                        response.getHeaders().getContentType().getCharSet()));
                                try {
                                    doc[0].getStyleSheetFactory()
                                          .parse(styleSheet, sr.readToEnd());
                                }
                                finally {
                                    // Reader, response and request are released in reverse order
                                    // of creation, each in its own finally, so every one is freed
                                    // even when parsing throws.
                                    if (sr != null) sr.dispose();
                                }
                            }

                        }
                        finally {
                            if (response != null) response.dispose();
                        }
                    }
                    finally {
                        if (request != null) request.dispose();
                    }
                }
            });

            // Written by the error callback and read by the completion callback; it decides
            // whether a load event is queued.
            final boolean[] failed = { false };
            this.loadTask = CallbackChains.attachCallbacks(loadTask, new Callback() {
                    @Override
                    public void call(Object sender) {
                        // The sheet is marked ready whether or not the download succeeded.
                        styleSheet.constants.enable(
                            StyleSheet.StyleSheetConstants.STYLE_SHEET_READY);

                        // Dispatch load unless loading failed
                        if (!failed[0]) {
                            // The load event is queued on the scheduler rather than raised inside
                            // this callback.
                            scheduler[0].enqueueNew(new Callback() {
                                    @Override
                                    public void call(Object sender) {
                                        link.raiseEvent(
                                            Event.createWithInit("load",
                                                                 new Event.EventInit()));
                                    }
                                }, 1);
                        }

                        // Run any pending (loading) callback
                        Object unused = null;
                        Callback c;
                        // Clears the LOADING flag only if onDispose has not already taken and run
                        // the callback.
                        if ((c = (Callback)pendingCallback.getAndSet(null)) != null)
                            c.call(this);
                    }
                }, new Callback() {
                        public void onError(Exception e) {
                            // Marks the load as failed, so the completion callback skips the load
                            // event.
                            failed[0] = true;

                            scheduler[0].enqueueNew(new Callback() {
                                    @Override
                                    public void call(Object sender) {
                                        link.raiseEvent(Event.createSimpleEvent("error"));
                                    }
                                }, 1);
                        }

                        @Override
                        public void call(Object sender) {
                            // The error path receives the failure through the sender argument,
                            // which is cast to Exception.
                            onError((Exception)sender);
                        }
                    });

            // Installed before the flag is set, so every path that clears the flag finds this
            // callback in place.
            this.pendingCallback.set(new Callback() {
                    @Override
                    public void call(Object sender) {
                        link.node.flags.clearFlag(Node2.ElementFlags.LOADING);
                    }
                });
            link.node.flags.setFlag(Node2.ElementFlags.LOADING);
            scheduler[0].unregisterTask(this.loadTask);
        }

        public CssStyleSheet getStyleSheet() {
            return this.styleSheet;
        }

        @Override
        protected void onDispose(boolean disposing) {
            // Work is done only for an explicit dispose; it aborts any pending load, unregisters
            // the sheet and clears the loading flag.
            if (disposing) {
                if (this.loadTask != null)
                    this.loadTask.abort();

                // Undoes the registration made through waitForReady in the constructor.
                if (this.styleSheet != null)
                    ((CssRuleList)this.getOwner().getOwnerHtmlDocument()
                         .getStyleSheet()).removeRule(this.styleSheet);

                // Run the pending callback so the loading flag is cleared
                Object unused = null;
                Callback c;
                if ((c = this.pendingCallback.getAndSet(null)) != null)
                    c.call(this);
            }
            // Called last because it clears the owner, and the steps above need getOwner() to
            // reach the document.
            super.onDispose(disposing);
        }
    }

    /**
     * Base for relation handlers; it stores the owning element and a type code that LinkElement
     * uses to choose a downcast.
     */
    private static class LinkHolder implements Disposable {
        private LinkElement owner;
        private byte typeCode;

        protected LinkHolder(LinkElement owner, byte typeCode) {
            this.setOwner(owner);
            this.setTypeCode(typeCode);
        }

        public LinkElement getOwner() {
            return this.owner;
        }

        private void setOwner(LinkElement owner) {
            this.owner = owner;
        }

        public byte getTypeCode() { return this.typeCode; }

        private void setTypeCode(byte typeCode) {
            this.typeCode = typeCode;
        }

        protected void onDispose(boolean disposing) {
            if (disposing)
                this.setOwner(null);
        }

        @Override
        public void dispose() {
            // Subclass cleanup runs first, while the owner is still set, and DisposeHelper runs
            // after it.
            this.onDispose(true);
            DisposeHelper.dispose(this);
        }
    }
}
