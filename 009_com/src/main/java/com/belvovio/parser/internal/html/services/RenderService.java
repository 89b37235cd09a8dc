/*
 * Declares a Service that builds a RenderContext for one page of an HtmlDocument from a page index
 * and a string guid, returns a MarkupSerializer and an OutputSink without arguments, and gives a
 * LinkResolver per HtmlDocument.
 */
package com.belvovio.parser.internal.html.services;

import com.belvovio.parser.internal.thirdparty.libs.pd.internal.html.HtmlDocument;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.resolving.LinkResolver;
import com.belvovio.parser.internal.c.a.pd.internal.filter.MarkupSerializer;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.OutputSink;
import com.belvovio.parser.internal.c.a.pd.internal.outputs.RenderContext;

public interface RenderService extends Service
{
    RenderContext createContext(HtmlDocument doc, int pageIndex, String guid);

    MarkupSerializer getSerializer();

    OutputSink getOutputSink();

    LinkResolver getLinkResolver(HtmlDocument document);
}
