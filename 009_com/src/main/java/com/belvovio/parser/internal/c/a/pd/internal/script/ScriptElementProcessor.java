/*
 * Prepares and runs a script element: it checks a security bit on the browser context, updates the
 * element's parser-insertion flags, and maps the type or language attribute to "classic" or
 * "module". It then builds a LoadResult, either by fetching the src URL in a scheduled task or by
 * loading the inline text at once, and stores it on the element through setContext. Finally the
 * element goes onto the tree builder's scope stack, list stack or pending nodes, becomes the
 * document's pendingTask, or runs at once through runResult. runResult checks that result, runs it
 * through dispatchResponse and fires error or load events. The element's ScriptFlags carry state
 * between these steps.
 */
package com.belvovio.parser.internal.c.a.pd.internal.script;

import com.belvovio.parser.internal.c.a.pd.internal.callbacks.CallbackChains;
import com.belvovio.parser.internal.c.a.pd.internal.common.ContentOperatorSet;
import com.belvovio.parser.internal.c.a.pd.internal.encoding.CodePageDecoder;
import com.belvovio.parser.internal.c.a.pd.internal.exceptions.DomException;
import com.belvovio.parser.internal.html.BrowserContext;
import com.belvovio.parser.internal.html.CharsetHelper;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.collections.CssRuleList;
import com.belvovio.parser.internal.html.dom.HtmlDocument;
import com.belvovio.parser.internal.html.dom.HtmlElement;
import com.belvovio.parser.internal.html.dom.Node;
import com.belvovio.parser.internal.html.dom.events.ErrorEvent;
import com.belvovio.parser.internal.html.dom.events.Event;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.html.services.NetworkServices;
import com.belvovio.parser.internal.html.services.ResourceLoader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextStreamReader;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.html.parsing.TreeBuilder;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.StringFlagSet;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.ExecutionContext;
import com.belvovio.parser.internal.c.a.pd.internal.threading.CompletionFlag;

import java.util.concurrent.atomic.AtomicReference;

public class ScriptElementProcessor {

    //region Helper classes
    public static class ScriptFlags extends Node.ElementFlags {

        /**
         * Each flag holds the value returned by the shared string table when the static block
         * registered its name, so the values depend on the order of the add calls.
         */
        public static final int isAlreadyStarted;

        public static final int parserInserted;

        public static final int wasParserInserted;

        public static final int nonBlocking;

        public static final int readyToBeParserExecuted;

        public static final int fromExternalFile;

        public static final int scriptIsReady;

        public static final int ready;

        /**
         * Holds the table built in the static block so the constructor can pass it to the
         * superclass; class initialization sets it before any instance exists.
         */
        private static AtomicReference<StringFlagSet.StringTable> flagRegistry = new AtomicReference<StringFlagSet.StringTable>(null);

        static {
            // The table is built from a plain Node.ElementFlags before the script-specific names
            // are added to it.
            StringFlagSet.StringTable table = new StringFlagSet.StringTable(new Node.ElementFlags());
            isAlreadyStarted = table.add("ALREADY_STARTED");

            parserInserted = table.add("PARSER_INSERTED");

            wasParserInserted = table.add("WAS_PARSER_INSERTED");

            nonBlocking = table.add("NON_BLOCKING");

            readyToBeParserExecuted = table.add("READY_TO_BE_PARSER_EXECUTED");

            fromExternalFile = table.add("FROM_EXTERNAL_FILE");

            scriptIsReady = table.add("SCRIPT_IS_READY");

            ready = table.add("READY");
            flagRegistry.set(table);
        }

        public ScriptFlags() {
            super(flagRegistry.get());
        }
    }

    //endregion
    //region Static data

    private static final ContentOperatorSet scriptTypes = new ContentOperatorSet("application/ecmascript",
            "application/javascript",
            "application/x-ecmascript",
            "application/x-javascript",
            "text/ecmascript",
            "text/javascript",
            "text/javascript1.0",
            "text/javascript1.1",
            "text/javascript1.2",
            "text/javascript1.3",
            "text/javascript1.4",
            "text/javascript1.5",
            "text/jscript",
            "text/livescript",
            "text/x-ecmascript",
            "text/x-javascript",
            "module",
            "classic");

    //endregion
    //region Static utils

    public static void process(final ResultHolder element_) {
        // The element is wrapped in one-element arrays so the anonymous callbacks below can reach
        // it; the cast requires every ResultHolder passed in to be an HtmlElement.
        HtmlElement[] element = new HtmlElement[]{(HtmlElement) element_};

        // security flag 0x80 disables script execution
        if ((element[0].ownerDocument.getBrowserContext().getSecurity() & 0x80) == 128) {
            return;
        }

        // This tree builder owns the scope stack, list stack and pending node list that the
        // element may be queued on at the end, and its document is compared with the element's
        // owner document.
        final TreeBuilder treeBuilder = element[0].getOwnerDocument().getResourceLoader();

        String scriptType = "classic";

        String scriptTypeModule = "module";

        Node.ElementFlags[] flags = new Node.ElementFlags[]{element[0].flags};

        BrowserContext document = (BrowserContext) (treeBuilder.getDocument().getBrowserContext());
        // isAlreadyStarted is only set once the type is accepted, so after that any further call
        // on the same element returns here.
        if (flags[0].isSet(ScriptFlags.isAlreadyStarted)) {
            return;
        }

        // parserInserted is moved into wasParserInserted and stays cleared until the type check
        // passes; an early return below leaves it cleared.
        if (flags[0].isSet(ScriptFlags.parserInserted)) {
            flags[0].enable(ScriptFlags.wasParserInserted);
            flags[0].disable(ScriptFlags.parserInserted);
        } else {
            flags[0].disable(ScriptFlags.wasParserInserted);
        }

        // A parser-inserted script without async is marked nonBlocking for now; the flag is
        // cleared again once the type is accepted.
        if ((flags[0].isSet(ScriptFlags.wasParserInserted)) && (!element[0].hasAttribute("async"))) {
            flags[0].enable(ScriptFlags.nonBlocking);
        }

        final String text = element[0].getTextContent();
        // With no src and empty text the method returns before isAlreadyStarted is set, so a later
        // call on the same element is handled again.
        if ((!element[0].hasAttribute("src")) && StringUtils.isEmpty(text)) {
            return;
        }

        // The type attribute takes priority; otherwise language is prefixed, so
        // language="JavaScript1.2" is looked up as "text/JavaScript1.2".
        String detectedType = "text/javascript";

        if (!(StringUtils.isEmpty(element[0].getAttribute("type"))) || (!StringUtils.isEmpty(element[0].getAttribute("language")))) {
            if (!StringUtils.isEmpty(element[0].getAttribute("type"))) {
                detectedType = element[0].getAttribute("type");
            } else {
                detectedType = StringUtils.concat("text/", element[0].getAttribute("language"));
            }
        }

        // Indices 0 to 15 are the JavaScript media types and become "classic", index 16 becomes
        // "module", and anything else, including index 17 ("classic" itself) and types not in the
        // set, ends processing.
        switch (scriptTypes.indexOf(detectedType)) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            case 7:
            case 8:
            case 9:
            case 10:
            case 11:
            case 12:
            case 13:
            case 14:
            case 15:

                detectedType = scriptType;
                break;
            case 16:
                detectedType = scriptTypeModule;
                break;
            default:
                return;
        }

        // The parserInserted flag cleared earlier is restored here, and nonBlocking is dropped.
        if (flags[0].isSet(ScriptFlags.wasParserInserted)) {
            flags[0].enable(ScriptFlags.parserInserted);
            flags[0].disable(ScriptFlags.nonBlocking);
        }

        flags[0].enable(ScriptFlags.isAlreadyStarted);
        // A parser-inserted script is skipped when its owner document is not the tree builder's
        // document.
        if (flags[0].isSet(ScriptFlags.parserInserted) && (element[0].ownerDocument != treeBuilder.getDocument())) {
            return;
        }

        if ((element[0].getOwnerDocument().getBrowserContext().getSecurity() & 0x80) == 128) {
            return;
        }

        // A charset attribute is resolved against the document's input encoding; without one, the
        // default for that encoding is used. fetchResult may still replace it with the response's
        // charset.
        final CodePageDecoder[] charset = new CodePageDecoder[]{
                (element[0].hasAttribute("charset"))
                        ? CharsetHelper.resolveCharset(element[0].getAttribute("charset"), element[0].ownerDocument.getInputEncoding())
                        : CharsetHelper.getDefaultCharset(element[0].ownerDocument.getInputEncoding())};

        // Records on the tree builder whether this script came from the parser.
        if (flags[0].isSet(ScriptFlags.parserInserted)) {
            treeBuilder.scriptAttributes.enable(TreeBuilder.ScriptAttributeNames.parserInsertedName);
        } else {
            treeBuilder.scriptAttributes.enable(TreeBuilder.ScriptAttributeNames.notParserInsertedName);
        }

        // The completion flag is completed once the content is ready and deferred in the queued
        // branches at the end of this method.
        final CompletionFlag[] completion = new CompletionFlag[]{new CompletionFlag(false)};
        if (element[0].hasAttribute("src")) {
            String source = element[0].getAttribute("src");
            // An empty src queues a plain "error" event on the owner document and stops; the
            // element remains marked as started.
            if (StringUtils.isEmpty(source)) {
                document.getTaskScheduler().enqueueNew(new Callback() {

                    @Override
                    public void invoke(Object context) {
                        element[0].ownerDocument.dispatchEvent(Event.createSimpleEvent("error"));
                    }
                }, 1);
                return;
            }

            flags[0].enable(ScriptFlags.fromExternalFile);
            final HtmlUrl[] uri = new HtmlUrl[1];
            try {
                // src is resolved against the document's base URI; if resolution throws, an
                // ErrorEvent carrying that exception is dispatched on the owner document and
                // processing stops.
                uri[0] = document.getService(NetworkServices.class).getRequestHandler().resolve(element[0].ownerDocument.getBaseURI(), source);
            } catch (Exception e) {
                document.getTaskScheduler().unregisterTask(new Callback() {

                    @Override
                    public void invoke(Object context) {
                        element[0].ownerDocument.dispatchEvent(new ErrorEvent(e));
                    }
                });
                return;
            }

            // By this point detectedType is "module" or "classic", so indexOf yields 16 or 17.
            // Both cases schedule the same fetch.
            ExecutionContext task = null;
            switch (scriptTypes.indexOf(detectedType)) {
                case 16:
                    task = document.getTaskScheduler().createTask(new Callback() {

                        @Override
                        public void invoke(Object context) {
                            // fetchResult gives null for an unsuccessful response, and runResult
                            // later turns that null into an "error" event.
                            element_.setContext(fetchResult(element[0], uri[0], charset[0]));
                        }
                    });
                    break;
                case 17:
                    task = document.getTaskScheduler().createTask(new Callback() {

                        @Override
                        public void invoke(Object context) {
                            element_.setContext(fetchResult(element[0], uri[0], charset[0]));
                        }
                    });
                    break;
            }
            // When the fetch task succeeds, the script is marked ready and the completion flag is
            // completed.
            ExecutionContext callbacks = CallbackChains.attachCallbacksDefaultError(task, new Callback() {

                @Override
                public void invoke(Object context) {
                    flags[0].enable(ScriptFlags.scriptIsReady);
                    completion[0].complete();
                }
            });
            document.getTaskScheduler().unregisterTask(callbacks);

        } else {
            // Inline text is loaded synchronously, so the script is ready as soon as inlineResult
            // returns.
            final String baseUrl = element[0].ownerDocument.getBaseURI();
            switch (scriptTypes.indexOf(detectedType)) {
                case 16:
                    element_.setContext(inlineResult(document, text, baseUrl));
                    break;
                case 17:
                    element_.setContext(inlineResult(document, text, baseUrl));
                    break;
            }
            flags[0].enable(ScriptFlags.scriptIsReady);
            completion[0].complete();
        }

        // Parser-inserted classic scripts with src and defer but no async, and parser-inserted
        // module scripts without async, are pushed onto the scope stack for later execution.
        if ((scriptType.equals(detectedType)) && (element[0].hasAttribute("src")) && (element[0].hasAttribute("defer")) && (!element[0].hasAttribute("async")) && (flags[0].isSet(ScriptFlags.parserInserted))
                || (scriptTypeModule.equals(detectedType)) && (!element[0].hasAttribute("async")) && (flags[0].isSet(ScriptFlags.parserInserted))) {

            treeBuilder.getScopeStack().push(element_);
            completion[0].defer();

            if (flags[0].isSet(ScriptFlags.scriptIsReady)) {
                flags[0].enable(ScriptFlags.readyToBeParserExecuted);
            }
        } else if ((scriptType.equals(detectedType)) && (element[0].hasAttribute("src")) && (flags[0].isSet(ScriptFlags.parserInserted)) && (!element[0].hasAttribute("async"))) {

            // A parser-inserted classic script with src and no async becomes the document's single
            // pendingTask.
            element[0].ownerDocument.pendingTask = element_;
            completion[0].defer();

            if (flags[0].isSet(ScriptFlags.scriptIsReady)) {
                flags[0].enable(ScriptFlags.readyToBeParserExecuted);
            }
        } else if ((scriptType.equals(detectedType)) && (element[0].hasAttribute("src")) && (!element[0].hasAttribute("async")) && (!flags[0].isSet(ScriptFlags.nonBlocking))
                || (scriptTypeModule.equals(detectedType)) && (!element[0].hasAttribute("async")) && (!flags[0].isSet(ScriptFlags.nonBlocking))) {

            // Remaining scripts without async that are not nonBlocking go onto the list stack,
            // which is run from its top.
            treeBuilder.getListStack().push(element_);
            completion[0].defer();

            if (flags[0].isSet(ScriptFlags.scriptIsReady)) {
                // If another element is on top, this one is only marked ready. Otherwise it runs
                // and is popped, and the loop keeps running elements beneath it while they are
                // already marked ready. Example: if this element is on top and the one under it is
                // marked ready, both run in this call.
                if (treeBuilder.getListStack().peek() != element_) {
                    flags[0].enable(ScriptFlags.ready);
                    return;
                }

                do {
                    runResult((ResultHolder) treeBuilder.getListStack().peek(), treeBuilder.getDocument());
                    treeBuilder.getListStack().pop();
                } while ((treeBuilder.getListStack().size() != 0) && ((HtmlElement) treeBuilder.getListStack().peek()).flags.isSet(ScriptFlags.ready));
            }
        } else if ((scriptType.equals(detectedType)) && (element[0].hasAttribute("src")) || (scriptTypeModule.equals(detectedType))) {

            // Any other external classic script or module script runs at once and is listed in the
            // pending nodes only while it runs.
            treeBuilder.getPendingNodes().addItem(element_);
            completion[0].defer();
            runResult(element_, treeBuilder.getDocument());
            treeBuilder.getPendingNodes().removeItem(element_);
        } else if (!element[0].hasAttribute("src") && flags[0].isSet(ScriptFlags.parserInserted) && ((CssRuleList) element[0].getOwnerDocument().getStyleSheet()).hasReadyItem()) {

            // An inline parser-inserted script waits as the document's pendingTask while the style
            // sheet list reports a ready item.
            element[0].ownerDocument.pendingTask = element_;
        } else {
            // All other inline scripts run immediately.
            runResult(element_, treeBuilder.getDocument());
        }
    }


    /**
     * Runs a prepared script against owner, applying the same security and document checks as
     * process, and reports a missing result or a stored error as an event on owner.
     */
    public static void runResult(final ResultHolder element_,
                                 final HtmlDocument owner) {
        final HtmlElement element = (HtmlElement) element_;
        if ((element.ownerDocument.getBrowserContext().getSecurity() & 0x80) == 128) {
            return;
        }

        if ((element.flags.isSet(ScriptFlags.parserInserted)) && (element.ownerDocument != owner)) {
            return;
        }

        if (element_.getResult() == null) {
            owner.dispatchEvent(Event.createSimpleEvent("error"));
            return;
        }

        if (element_.getResult().getError() != null) {
            owner.dispatchEvent(Event.createErrorEvent(element_.getResult().getError()));
            return;
        }

        HtmlDocument loading = null;
        // For an external script, or a result with status 2, owner.nodeCount is raised for the
        // duration of execution and lowered afterwards.
        if (element.flags.isSet(ScriptFlags.fromExternalFile) || (element_.getResult().getStatus() == 2)) {

            loading = owner;
            loading.nodeCount++;
        }

        // completedTask is saved and put back so that running this script leaves the document's
        // value unchanged.
        ResultHolder prev = owner.completedTask;
        // Only status 1, the status inlineResult sets, is executed; any other status skips
        // execution but still reaches the load check below.
        switch (element_.getResult().getStatus()) {
            default:
                break;
            case 1:
                dispatchResponse(element_.getResult(), element.getOwnerDocument().getContext());
                break;
        }

        owner.completedTask = prev;

        if (loading != null) {
            loading.nodeCount--;
        }

        // The "load" event goes to the element itself, and only for external scripts or results
        // with status 2.
        if (element.flags.isSet(ScriptFlags.fromExternalFile) || (element_.getResult().getStatus() == 2)) {
            element.dispatchEvent(Event.createSimpleEvent("load"));
        }
    }

    /**
     * Builds a status-1 LoadResult: the script text is stored as url and the given address as
     * baseUrl. Any exception from the resource loader is kept as the result's error, which
     * runResult reports instead of executing.
     */
    public static LoadResult inlineResult(BrowserContext document, String text, String url) {
        LoadResult result = new LoadResult();
        result.setStatus(1);
        result.setUrl(text);
        result.setBaseUrl(url);
        try {
            result.setResponse(document.getService(ResourceLoader.class).load(document, text));
        } catch (Exception e) {
            result.setError(e);
        }
        return result;
    }

    /**
     * Sends a request for url and, on success, decodes the whole body and passes it to
     * inlineResult; any other response gives null. The reader, response and request are disposed
     * in that order in finally blocks, and exceptions from send propagate to the task.
     */
    private static LoadResult fetchResult(HtmlElement element, HtmlUrl url, CodePageDecoder charset) {
        BrowserContext document = (BrowserContext) element.getOwnerDocument().getBrowserContext();
        HttpRequest request = new HttpRequest(url);
        try {
            HttpResponse response = document.getNetwork().send(request);
            try {
                if (response.isSuccess()) {
                    // A charset in the response's Content-Type header is used in preference to the
                    // charset chosen from the element.
                    charset = CharsetHelper.getCharset(response.getHeaders().getContentType().getCharSet(), charset);

                    TextStreamReader reader = new TextStreamReader(response.getBody().getStream(), charset);
                    try {
                        return inlineResult(document, reader.readToEnd(), url.getHref());
                    } finally {
                        if (reader != null) {
                            reader.dispose();
                        }
                    }

                }

                return null;

            } finally {
                if (response != null) {
                    response.dispose();
                }
            }
        } finally {
            if (request != null) {
                request.dispose();
            }
        }
    }

    /**
     * Executes the loaded response in the context's script engine unless the security bit is set;
     * a DomException becomes an error event on the context's document, while other exceptions
     * propagate to the caller.
     */
    public static void dispatchResponse(LoadResult response, BrowserContext document) {
        if ((document.getSecurity() & 0x80) == 128) {
            return;
        }

        try {
            document.getScriptEngine().execute(response.getResponse());
        } catch (DomException error) {
            document.getDocument().dispatchEvent(Event.createErrorEvent(error));
        }
    }
    //endregion

}
