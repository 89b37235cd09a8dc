/*
 * Resolves link strings from an HTML document into links to their exported copies. resolve and
 * resolveRequest differ only in the LinkState they create; both go through resolveInternal, which
 * parses the link, and resolveUri. resolveUri strips the query and fragment, pushes per-document
 * settings, checks the depth limit and the URL filter, finds or creates the state for the URL, and
 * runs the handler chain once for that state. It then restores the previous settings. The result
 * is either the original string or a relative link with the stripped query and fragment put back.
 * linkStates is shared by all calls: states are found by their source URL, and their target URIs
 * keep generated file names unique.
 */
package com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving;

import com.belvovio.parser.internal.pdf.annotations.pd.internal.disposal.DisposableFactory;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Condition;
import com.belvovio.parser.internal.c.a.pd.internal.handlers.HandlerContext;
import com.belvovio.parser.internal.html.HtmlDocument;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.DomException2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.Future2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Collections.Generic.List2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.IO.PathConstants;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.MathUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.runtime.ValueConverter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.states.LinkState;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.states.TypedLinkState;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.text.TextBuilder;

import java.util.Iterator;

public class LinkResolver {
    /**
     * One entry per distinct source URL, in insertion order. An entry is removed when its handler
     * run finishes the context.
     */
    private final List2<LinkState> linkStates;
    /**
     * Settings of the document being resolved; null until the first beginDocument. Nested
     * resolutions replace it and restore it on dispose.
     */
    private ExportSettings settings;
    private HtmlDocument document;

    public LinkResolver(HtmlDocument aHtmlDocument) {
        this.setDocument(aHtmlDocument);
        this.linkStates = new Future2<>();
    }

    public ExportSettings getSettings() {
        return this.settings;
    }

    private void setSettings(ExportSettings aExportSettings) {
        this.settings = aExportSettings;
    }

    public HtmlDocument getDocument() {
        return this.document;
    }

    private void setDocument(HtmlDocument aHtmlDocument) {
        this.document = aHtmlDocument;
    }

    public String resolve(String aString) {
        // With no node filters and a plain LinkState, the result is rewritten only if a handler
        // sets the state's rewritten flag.
        return this.resolve(aString, (Future2<UrlUtil>) null);
    }

    public String resolve(String aString, Future2<UrlUtil> aFuture2) {
        // The anonymous Condition is the state factory. getOrCreateLink calls it only when no
        // state exists yet for the URL.
        return this.resolveInternal(aString, new Condition() {
            public LinkState createState() {
                return new LinkState();
            }

            @Override
            public Object invoke() {
                return this.createState();
            }
        }, aFuture2);
    }

    public <TData> String resolveRequest(final ResolveRequest<TData> aResolveRequest, Class<TData> aClass) {
        // Builds a TypedLinkState, which starts rewritten, from the request's data, and passes no
        // node filters.
        return this.resolveWithFactory(aResolveRequest.getLink(), new Condition() {
            public LinkState createState() {
                return new TypedLinkState<>(aResolveRequest.getData(), aClass);
            }

            @Override
            public Object invoke() {
                return this.createState();
            }
        });
    }

    public Disposable beginDocument(HtmlUrl aHtmlUrl) {
        // Held in an array so the anonymous callback can read the previous settings when it is
        // disposed.
        final ExportSettings[] previous = new ExportSettings[]{this.getSettings()};
        // The first call creates fresh settings; later calls copy the current ones with the new
        // URI. Callers must dispose the result, or the nested settings stay in place.
        this.setSettings(this.getSettings() == null ? new ExportSettings(aHtmlUrl) : previous[0].copyForDocument(aHtmlUrl));
        return DisposableFactory.create(new Callback() {
            @Override
            public void invoke(Object object) {
                LinkResolver.this.setSettings(previous[0]);
            }
        });
    }

    private String resolveWithFactory(String aString, Condition<LinkState> aCondition) {
        return this.resolveInternal(aString, aCondition, (Future2<UrlUtil>) null);
    }

    private String resolveInternal(String aString, Condition<LinkState> aCondition, Future2<UrlUtil> aFuture2) {
        HtmlUrl url;
        try {
            // A relative link is resolved against the current document's href when one is set;
            // otherwise it must parse as an absolute URL.
            url = this.getSettings() != null && this.getSettings().getDocumentUri() != null ? new HtmlUrl(aString, this.getSettings().getDocumentUri().getHref()) : new HtmlUrl(aString);
        } catch (DomException2 e) {
            // Only a TypeError, meaning the link could not be parsed, is absorbed, and the input
            // is returned unchanged. Other DOM errors propagate.
            if (!"TypeError".equals(e.getName())) {
                throw e;
            }
            return aString;
        }

        return this.resolveUri(aString, url, aCondition, aFuture2);
    }

    private String resolveUri(String aString, HtmlUrl aHtmlUrl, Condition<LinkState> aCondition, Future2<UrlUtil> aFuture2) {
        // For "img/a.png?x=1#top", params becomes "?x=1#top" and the URL keeps only "img/a.png".
        // States are therefore found by path alone, and params is appended to the returned link.
        String params = StringUtils.concat(aHtmlUrl.getSearch(), aHtmlUrl.getHash());
        aHtmlUrl.setSearch(StringUtils.EMPTY);
        aHtmlUrl.setHash(StringUtils.EMPTY);
        // Runs before the checks, so every exit below restores the previous settings in the
        // finally block.
        Disposable disposable = this.beginDocument(aHtmlUrl);

        label53:
        {
            LinkState state;
            try {
                // An indent of -1 means no limit. With an indent of 2, depths 0 to 2 continue and
                // depth 3 returns the original string.
                if (this.getSettings().getSavingOptions().getIndent() != -1 && this.getSettings().getDepth() > this.getSettings().getSavingOptions().getIndent()) {
                    break label53;
                }

                // Raises the depth on this document's copy, which nested resolutions started by
                // the handlers inherit through copyForDocument.
                this.getSettings().setDepth(this.getSettings().getDepth() + 1);
                if (!this.getSettings().getOutputFilter().accepts(aHtmlUrl)) {
                    break label53;
                }

                // Overrides the node filters that copyForDocument cleared, even when the caller
                // passed null.
                this.getSettings().setNodeFilters(aFuture2);
                state = this.getOrCreateLink(aHtmlUrl, aCondition);
                // The flag is set before the handlers run, so a repeated or recursive link to the
                // same URL reuses the state without running them again.
                if (!state.isVisited()) {
                    state.setVisited(true);
                    HandlerContext context = new HandlerContext(state, this);
                    this.getSettings().getHandler().run(context);
                    // The response stream is disposed before the response that holds it.
                    if (context.getResponse() != null) {
                        if (context.getResponse().getStream() != null) {
                            context.getResponse().getStream().dispose();
                        }

                        context.getResponse().dispose();
                    }

                    // A finished context discards the state, so a later link to the same URL
                    // creates a new one, and its target no longer counts as taken. The original
                    // string is returned.
                    if (context.isFinished()) {
                        this.linkStates.removeItem(state);
                        break label53;
                    }
                }
            } finally {
                if (disposable != null) {
                    disposable.dispose();
                }
            }

            // Only rewritten states give a relative link to their target; all others return the
            // input string unchanged.
            return !state.isRewritten() ? aString : StringUtils.concat(this.getRelativeLink(state.getTargetUri()), params);
        }

        return aString;
    }

    public String getRelativeLink(HtmlUrl aHtmlUrl) {
        // With no settings, no base URI, or a data: URL, the absolute form of the URL is returned.
        return this.getSettings() != null && this.getSettings().getBaseUri() != null && !"data:".equals(aHtmlUrl.getProtocol()) ? this.computeRelativePath(this.getSettings().getBaseUri(), aHtmlUrl) : aHtmlUrl.toString();
    }

    /**
     * Base segments [a, b, page.html] and target segments [a, c, img.png] share one segment. That
     * adds one "../" for b, then "c/" and "img.png/", and the trailing slash is cut, giving
     * "../c/img.png".
     */
    private String computeRelativePath(HtmlUrl aHtmlUrl1, HtmlUrl aHtmlUrl2) {
        Future2 localPath = aHtmlUrl1.url.pathSegments;
        Future2 visitorPath = aHtmlUrl2.url.pathSegments;
        TextBuilder sb = new TextBuilder();
        int matchIndex = 0;

        // skip the leading path segments both URLs share
        int count;
        for(count = MathUtils.min(localPath.size(), visitorPath.size()); matchIndex < count && StringUtils.equals(((TextBuilder) localPath.get_Item(matchIndex)).toString(), ((TextBuilder) visitorPath.get_Item(matchIndex)).toString()); ++matchIndex) {
        }

        if (matchIndex == count && localPath.size() == visitorPath.size()) {
            // When both paths are identical, the result is empty if common prefixes are omitted,
            // or else the last segment (the file name).
            return this.getSettings().isOmitCommonPrefix() ? StringUtils.EMPTY : ((TextBuilder) visitorPath.get_Item(visitorPath.size() - 1)).toString();
        } else {
            // The base's last segment is its file name and is not a directory, so it adds no
            // "../".
            for(int i = matchIndex; i < localPath.size() - 1; ++i) {
                sb.append("../");
            }

            for(int i = matchIndex; i < visitorPath.size(); ++i) {
                sb.append(visitorPath.get_Item(i) + "/");
            }

            // Removes the "/" appended after the last segment.
            return sb.substring(0, sb.length() - 1);
        }
    }

    private LinkState getOrCreateLink(HtmlUrl aHtmlUrl, Condition<LinkState> aCondition) {
        LinkState existingLink = null;
        LinkState[] existingLinkOut = new LinkState[]{existingLink};
        // The result comes back through a one-element array, which stands in for an out parameter.
        boolean exists = this.tryFindLink(aHtmlUrl, existingLinkOut);
        existingLink = existingLinkOut[0];
        if (exists) {
            return existingLink;
        } else {
            // A new state is keyed by the URL with its query and fragment already stripped, and is
            // appended so later lookups find it.
            LinkState result = (LinkState)aCondition.invoke();
            result.setSourceUri(aHtmlUrl);
            this.linkStates.addItem(result);
            return result;
        }
    }

    public HtmlUrl createUniqueUri(HtmlUrl aHtmlUrl, String aExtension) {
        // The configured output file name takes precedence. Otherwise the last part of the URL's
        // path is used.
        String fileName = StringUtils.isNullOrEmpty(this.getSettings().getOutputFileName()) ? PathConstants.getFileName(aHtmlUrl.getPathname()) : this.getSettings().getOutputFileName();
        String ext = PathConstants.getExtension(fileName);
        String baseName = PathConstants.getFileNameWithoutExtension(fileName);
        // The given extension is used only when the file name has none.
        ext = StringUtils.isNullOrEmpty(ext) ? aExtension : ext;
        HtmlUrl uri = new HtmlUrl(StringUtils.concat(baseName, ext), this.getSettings().getOutputDirectory());
        // A taken name gets a counter starting at 0: with base "photo" and extension ".jpg", it
        // tries "photo(0).jpg", then "photo(1).jpg", until no state's target matches.
        if (this.isUriTaken(uri)) {
            int i = 0;

            do {
                fileName = StringUtils.format("{0}({1}){2}", baseName, i++, ext);
                uri = new HtmlUrl(fileName, this.getSettings().getOutputDirectory());
            } while(this.isUriTaken(uri));
        }

        return uri;
    }


    private boolean isUriTaken(HtmlUrl aHtmlUrl) {
        // Linear scan over all states, comparing the URL with each target URI.
        Iterator<LinkState> iter = this.linkStates.iterator();

        boolean result;
        try {
            LinkState state;

            do {
                if (!iter.hasNext()) {
                    return false;
                }

                state = iter.next();
            } while(!aHtmlUrl.isSameUrl(state.getTargetUri()));

            result = true;
        } finally {
            // The iterator is disposed on every exit, including the early false return.
            if (ValueConverter.isInstance(iter, Disposable.class)) {
                ((Disposable)iter).dispose();
            }

        }

        return result;
    }

   private boolean tryFindLink(HtmlUrl aHtmlUrl, LinkState[] aResult) {
        Iterator<LinkState> iter = this.linkStates.iterator();
        try {
            LinkState linkState;
            do {
                if (!iter.hasNext()) {
                    return false;
                }
                linkState = iter.next();
            } while(!linkState.getSourceUri().isSameUrl(aHtmlUrl));
            aResult[0] = linkState;
            return true;
        }
        finally {
            if (ValueConverter.isInstance(iter, Disposable.class)) ((Disposable)iter).dispose();
        }
    }
}
