/*
 * Chooses the concrete writers used to serialize a document node and CSS output. Markup goes to an
 * XmlMarkupWriter when the node's media type matches the XML, XHTML or XML-text content type, and
 * to an HtmlMarkupWriter otherwise. Each call builds new writers over the given output.
 */
package com.belvovio.parser.internal.c.a.pd.internal.serializer;

import com.belvovio.parser.internal.c.a.pd.internal.cssserializer.CssWriterOptions;
import com.belvovio.parser.internal.c.a.pd.internal.csswriter.BasicCssWriter;
import com.belvovio.parser.internal.c.a.pd.internal.csswriter.CssWriter;
import com.belvovio.parser.internal.c.a.pd.internal.csswriter.WrappingCssWriter;
import com.belvovio.parser.internal.html.UrlUtil;
import com.belvovio.parser.internal.html.dom.HtmlTags;
import com.belvovio.parser.internal.html.dom.Node2;
import com.belvovio.parser.internal.c.a.pd.internal.ms.System.IO.TextWriter;
import com.belvovio.parser.internal.pdf.annotations.pd.internal.serialization.DomSerializerSettings;

public class DefaultSerializerFactory extends SerializerFactory {

    @Override
    public MarkupSerializer createWriter(Node2 node, DomSerializerSettings settings, TextWriter output) {
        MarkupSerializer baseWriter = UrlUtil.matches(HtmlTags.ContentType.Xml, node.contentType.getMediaType())
                || UrlUtil.matches(HtmlTags.ContentType.Xhtml, node.contentType.getMediaType())
                || UrlUtil.matches(HtmlTags.ContentType.XmlText, node.contentType.getMediaType())
                ? new XmlMarkupWriter(output) : new HtmlMarkupWriter(output);

        // When the settings ask for a base URI, the chosen markup writer becomes the inner writer
        // of a ResourceInliningSerializer, so the format decision above is made first.
        return settings.getEmitBaseUri() ? new ResourceInliningSerializer(baseWriter) : baseWriter;
    }

    @Override
    public CssWriter createOutputWriter(CssWriterOptions options, TextWriter output) {
        // External CSS output gets a WrappingCssWriter layered over a BasicCssWriter; otherwise
        // the BasicCssWriter writes to the output directly.
        return options.isExternal()
                ? new WrappingCssWriter(new BasicCssWriter(output)) : new BasicCssWriter(output);
    }
}
