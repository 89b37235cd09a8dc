/*
 * Final queued step of a document load, sharing the sink and response arrays with
 * LoadDocumentHandler.
 */
package com.belvovio.parser.internal.html.dom;

import com.belvovio.parser.internal.shaded.vendor.pd.internal.html.net.HttpResponse;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.Callback;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;

class ScriptRunCallback extends Callback {

    final OutputSink[] sinks;
    final HttpResponse[] responses;
    final LoadDocumentHandler handler;

    ScriptRunCallback(LoadDocumentHandler handler, OutputSink[] sinks, HttpResponse[] responses) {
        this.handler = handler;
        this.sinks = sinks;
        this.responses = responses;
    }

    @Override
    public void invoke(Object state) {
        // The charset-resolved sink replaces the shared array slot before the document loader
        // receives it along with the load task.
        sinks[0] = HtmlDocument.CharsetResolver.resolve(sinks[0], handler.document, responses[0]);
        handler.document.documentLoader.load(sinks[0], handler.task);
    }

}
