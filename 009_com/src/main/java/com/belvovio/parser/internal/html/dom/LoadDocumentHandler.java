/*
 * Continues a document load once its HTTP exchange has finished. On a failed response it
 * dispatches an error event and stops, throwing only when load flag 1 is set. On success it copies
 * the content type, cookies and location into the document, adds resource and HTML loader
 * services, picks the language and wraps the response body in an output sink. The last step is
 * queued as a ScriptRunCallback, with a LoadErrorCallback attached; the sink and response travel
 * in one-element arrays shared with that callback.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.c.a.pd.internal.cascade.DocumentContext;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.exceptions.DomExceptions;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func2;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.delegates.Func4;
import com.belvovio.parser.internal.html.dom.BrowsingContext;
import com.belvovio.parser.internal.html.HtmlUrl;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.events.ErrorEventWithFilename;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpRequest;
import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.html.services.HtmlLoaderService;
import com.belvovio.parser.internal.html.services.OutputService;
import com.belvovio.parser.internal.html.services.ResourceLoader;
import com.belvovio.parser.internal.html.services.UserStyleSheetService;
import com.belvovio.parser.internal.c.a.pd.internal.html.window.WindowLocation;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Disposable;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.StringUtils;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.DocumentLoader;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;
import com.belvovio.parser.internal.c.a.pd.internal.pages.DocumentLocale;
import com.belvovio.parser.internal.c.a.pd.internal.reactive.NamedRegistry;
import com.belvovio.parser.internal.c.a.pd.internal.taskqueue.ExecutionContext;
import com.belvovio.parser.internal.c.a.pd.internal.callbacks.CallbackChains;

class LoadDocumentHandler extends Callback {

    final HtmlDocument document;
    final HtmlDocument.LoadTask task;

    LoadDocumentHandler(HtmlDocument document, HtmlDocument.LoadTask task) {
        this.document = document;
        this.task = task;
    }

    @Override
    public void invoke(Object state) {
        final BrowsingContext context = document.getContext();
        // Held in a one-element array so ScriptRunCallback later reads this same response.
        final HttpResponse[] responses = new HttpResponse[]{task.getLoadRequest().getResponse()};
        HttpRequest request = task.getLoadRequest().getRequest();

        if (!task.getLoadRequest().getResponse().isSuccess()) {
            document.dispatchEvent(new ErrorEventWithFilename(request.getUrl().getHref()));

            // Load flag 1 turns a failed load into an exception.
            if ((task.getLoadRequest().getFlags() & 1) == 1) {
                throw DomExceptions.createNetworkErrorWithMessage(StringUtils.format("'{0}' could not be found.",
                        new Object[]{request.getUrl().getHref()}));
            }

            return;
        }

        final DocumentLocale textService = (DocumentLocale) context.getService(UserStyleSheetService.class);
        document.contentType = responses[0].getHeaders().getContentType().getMediaType();

        // Cookies go into the document's net session only when the response carries any.
        if (responses[0].getCookies() != null) {
            document.getNetSession().addCookies(responses[0].getCookies());
        }

        final Func2 resetSetup = (Func2) NamedRegistry.lookup("Func3<Document,Boolean, IDisposable>");
        // The registry function is applied to the document with true; a disposable it returns is
        // disposed at once, and a null result is skipped.
        Disposable temp = (Disposable) resetSetup.apply(document, true);
        if (temp != null) {
            temp.dispose();
        }

        // Location prefers header 15 of the request body when the body exists and has it;
        // otherwise it falls back to the request URL.
        if (request.getBody() != null && request.getBody().getHeaders().getHeader(15) != null) {
            document.setLocation(new WindowLocation(new HtmlUrl(request.getBody().getHeaders().getHeader(15))));
        } else {
            document.setLocation(new WindowLocation(request.getUrl()));
        }

        // Security flag 0x80 skips the resource loader service.
        if ((document.context.getSecurity() & 0x80) != 128) {
            // Example: security 0x81 masks to 128, so this is skipped; 0x01 masks to 0, so the
            // loaded resource service is added.
            context.addService(context.getService(ResourceLoader.class).load(document.context));
        }

        // Language precedence, lowest to highest: empty, the locale's language if it was changed,
        // then a non-empty Content-Language header; a changed locale "fr" with header "de" gives
        // "de".
        String finalisedLanguage = StringUtils.EMPTY;

        if (textService.isLanguageChanged()) {
            finalisedLanguage = textService.getLanguage();
        }

        if (!StringUtils.isNullOrEmpty(responses[0].getHeaders().get_Item("Content-Language"))) {
            finalisedLanguage = responses[0].getHeaders().get_Item("Content-Language");
        }

        // The HTML loader gets a DocumentContext built from the chosen language and the locale's
        // CSS engine mode, and its result is added as a service.
        context.addService(context.getService(HtmlLoaderService.class).load(document, new DocumentContext(context, finalisedLanguage, textService.getCssEngineMode())));

        // The base URI is copied into the context only when the service has one.
        if (context.getService(UserStyleSheetService.class).getBaseUri() != null) {
            context.getDocumentContext().setBaseUri(context.getService(UserStyleSheetService.class).getBaseUri());
        }

        // The sink is filled before the second registry function runs, so that function receives
        // the response body stream through it.
        final OutputSink[] sinks = new OutputSink[]{document.context.getService(OutputService.class).createOutput()};
        sinks[0].setStream(responses[0].getBody().getStream());

        final Func4 documentReset = (Func4) NamedRegistry.lookup("Func5<Document, BrowsingContext, Stream, Boolean, IDisposable>.System.Int16");
        temp = (Disposable) documentReset.apply(document, document.getContext(), sinks[0].getStream(), true);

        if (temp != null) {
            temp.dispose();
        }

        // Must be assigned here, since ScriptRunCallback calls document.documentLoader.load when
        // the queued task runs.
        document.documentLoader = (DocumentLoader) document.context.getService(OutputService.class).createLoader(document.context, 1, UrlUtil.toUrl(document.contentType));
        final ExecutionContext prepare = context.getTaskQueue().enqueue(new ScriptRunCallback(this, sinks, responses));

        // If the queued step fails, LoadErrorCallback still calls the task's onLoaded, so the load
        // is marked finished.
        CallbackChains.attachErrorOnly(prepare, new LoadErrorCallback(this));
        context.getTaskQueue().schedule(prepare, 4);
    }


}
